/*
 * Turns Swing action events from the work-area panels into edits of one shared declaration held in
 * the bindings. After each edit it asks the module implementation to validate or recalculate the
 * declaration, then pushes messages, totals and table rows back to the frame. The constructor
 * registers this object as listener on buttons across the sujeto pasivo, transmitente, bien,
 * operación continuada, operación and autoliquidación panels. actionPerformed drops events from
 * unnamed components, and accionBotonesAreaTrabajo picks a handler from the Accion constant that
 * matches the component name. Add, modify, delete and cancel handlers share one order: validate
 * the working entity in the bindings, commit it to the declaration, swap in a fresh empty entity,
 * reset the panels, and queue table changes with invokeLater.
 */
package org.bravanor.ext.pa.mod600;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosFechaDevengo;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelEdicionBien;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosDocumento;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosOperacion;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelBienContinuada;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoCalendario;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoSelectorItems;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionComplementaria;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionFueraPlazo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativosMultiinterviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelSujetoPasivoActuaciones;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.springframework.beans.BeanUtils;

/**
 * Controlador de eventos para la interfaz.
 * 
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {
	
    /**
     * Shared by every instance and null until the first getLog call creates it.
     */
    static Logger log = null;
    
    private PanelEdicionBien panelEdicionBien;

    /**
     * The base constructor receives the model before any listener is registered, because every
     * registration below reaches the panels through getJFrame.
     */
    public ControladorActionPerformed(PAModelo600Base paModelo600Base) {
    	super(paModelo600Base);
        iniciarControladorActionPerformed();
    }
    
    /**
     * Para incluir los controladores comunes al proyecto encapsulamos en métodos el código necesario
     * para añadir las escuchas a los componentes.
     */
    private void iniciarControladorActionPerformed() {
        // The interviniente, bien and operación continuada panels attach their own button sets
        // through addActionListenerBotones. Each button's component name must match an Accion
        // constant, or accionBotonesAreaTrabajo cannot dispatch it.
        getJFrame().getPanelSujetoPasivo()
                .getPanelIntervinienteSujetoPasivo().addActionListenerBotones(this);
        getJFrame().getPanelTransmitente()
                .getPanelIntervinienteTransmitente().addActionListenerBotones(this);
        getJFrame().getPanelBien()
                .getPanelDatosBienes().addActionListenerBotones(this);
        getJFrame().getPanelOperacionContinuada()
                .getPanelBienOperacionContinuada().addActionListenerBotones(this);
        // The transmitente continuada buttons sit inside the bien continuada edit panel, so they
        // are only reachable through this chain of nested panels.
        getJFrame().getPanelOperacionContinuada()
                .getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada()
                .getPanelBienTransmitenteContinuada().getPanelTransmitenteOperacionContinuada()
                .addActionListenerBotones(this);
        
        // Both fraccionamiento buttons share this listener. accionSegunFraccionamientoSeleccionado
        // tells them apart only by action command, either "fraccionamientoAutoliquidacion" or
        // "fraccionamientoActuaciones".
        getJFrame().getPanelAutoliquidacion()
        		.getPanelResultadoIngreso().getJbtnFraccionamiento().addActionListener(this);
        getJFrame().getPanelSujetoPasivo()
        		.getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().getJbtnFraccionamiento().addActionListener(this);
        
        // The IBAN popup menus in the autoliquidación result panel and in the sujeto pasivo
        // actuaciones panel also report to this controller.
        getJFrame().getPanelAutoliquidacion()
				.getPanelResultadoIngreso().addListenerMenuEmergenteIban(this);
        getJFrame().getPanelSujetoPasivo()
    		.getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().addListenerMenuEmergenteIban(this);
        
        // Folder buttons that open item selectors. accionSegunSeleccionCarpeta acts only on the
        // action commands "RelacionTarifas", "RelacionBeneficios" and "RelacionReduccion301"; any
        // other command leaves the declaration unchanged.
        getJFrame().getPanelOperacion().getPanelDatosOperacion().getJbtnRelacionTarifas().addActionListener(this);
        getJFrame().getPanelOperacion().getPanelDatosOperacion().getJbtnRelacionBeneficioFiscal().addActionListener(this);
        getJFrame().getPanelOperacion().getPanelDatosOperacion().getJbtnRelacionReduccion301().addActionListener(this);

        // Calendar buttons. Each must carry an action command that equals one of the literals
        // tested in accionSegunFechaSeleccionada, such as "FechaNacimientoSP" or "FechaDevengo",
        // or the click opens no dialog.
        getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
        	.getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente().getJbtnCalendarioFechaNacimiento().addActionListener(this);        
        getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
    		.getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().getJbtnCalendarioFechaComplementaria().addActionListener(this);
        getJFrame().getPanelTransmitente().getPanelIntervinienteTransmitente()
            .getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente().getJbtnCalendarioFechaNacimiento().addActionListener(this);
        getJFrame().getPanelOperacion().getPanelDatosOperacion().getJbtnCalendarioFechaDevengo().addActionListener(this);
        getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada()
    	    .getPanelBienTransmitenteContinuada().getJbtnCalendarioFechaLibroRegistro().addActionListener(this);
        getJFrame().getPanelOperacion().getPanelDatosDocumento().getJbtnCalendarioFechaDocumento().addActionListener(this);
        getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria()
    		.getJbtnCalendarioFechaComplementaria().addActionListener(this);
        getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().
    		getJbtnCalendarioFechaFinPlazo().addActionListener(this);
        getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().
        	getJbtnCalendarioFechaPrevistaPresentacion().addActionListener(this);
        getJFrame().getPanelAutoliquidacion().getPanelDatosFechaDevengo().
        		getJbtnCalendarioFechaCompraventa().addActionListener(this);
    }

	@Override
    public void actionPerformed(ActionEvent ae) {
		// The base class sees every event first; this class only adds handling for sources that
		// have a component name. The source is cast to Component, so only Component sources may
		// reach this listener.
		super.actionPerformed(ae);
        getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName()
                + ", source = " + ae.getSource() + "]");
        // A null or empty name would make Accion.valueOf fail in accionBotonesAreaTrabajo, so such
        // events stop here after the base class has run.
        if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
            return;
        }
        	accionBotonesAreaTrabajo(ae);
    }

    public void accionBotonesAreaTrabajo(ActionEvent ae) {
        
		// The component name must spell an Accion constant exactly. Enum.valueOf throws
		// IllegalArgumentException for any other text, and that exception leaves the listener
		// uncaught.
		JFrameModeloTransmisiones.Accion accion = JFrameModeloTransmisiones.Accion.valueOf(
                ((Component) ae.getSource()).getName());

        switch (accion) {
        case SOLICITUD_FRACCIONAMIENTO:
        	accionSegunFraccionamientoSeleccionado(ae.getActionCommand());
        	break;
        // After a date is picked, the whole declaration is revalidated so the message panel
        // reflects the new date straight away.
        case CALENDARIO:
        	accionSegunFechaSeleccionada(ae.getActionCommand());
    		try {
    			getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
        		// The table selection is cleared before its message list is replaced, so no
        		// selected row points into the old list.
        		getJFrame().getPanelMensajes().getJTable().clearSelection();
        		getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
        	} catch(ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        	}
            break;
        // The folder selectors change tarifa or fundamento descriptions, which validation depends
        // on, so the declaration is revalidated the same way as after a calendar pick.
        case CARPETA_BUSQUEDA:
        	accionSegunSeleccionCarpeta(ae.getActionCommand());
    		try {
    			getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
        		getJFrame().getPanelMensajes().getJTable().clearSelection();
        		getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
        	} catch(ModeloComunException mce) {
        		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        	}
            break;
        // The interviniente handlers receive the type code "SP" or "TR" and branch on it. Any
        // other string would fall through every branch in them.
        case ANADIR_SUJETOPASIVO: // SUJETO PASIVO
            botonNuevoInterviniente("SP");
            break;
        case MODIFICAR_SUJETOPASIVO:
            botonModificarInterviniente("SP");
            break;
        case ELIMINAR_SUJETOPASIVO:
            botonEliminarInterviniente("SP");
            break;
        case CANCELAR_SUJETOPASIVO:
            botonCancelarInterviniente("SP");
            break;
        case ANADIR_TRANSMITENTE: // TRANSMITENTE
            botonNuevoInterviniente("TR");
            break;
        case MODIFICAR_TRANSMITENTE:
            botonModificarInterviniente("TR");
            break;
        case ELIMINAR_TRANSMITENTE:
            botonEliminarInterviniente("TR");
            break;
        case CANCELAR_TRANSMITENTE:
            botonCancelarInterviniente("TR");
            break;
        // Adding, modifying or deleting a bien changes the amounts, so declaration totals are
        // recomputed and the autoliquidación amounts redrawn. A calculation failure is only logged
        // at fatal level; the user sees no dialog.
        case ANADIR_BIEN: // BIEN
            botonNuevoBien();
        	try {
        		getModuloPA600Impl().completarCalculosDeclaracion(getBindings().getDeclaracion());
        		getPAModelo600Base().mostrarImportesAutoliquidacion();
        	} catch (ModeloComunException mce) {
        		getLog().fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
        	}
            break;
        case MODIFICAR_BIEN:
        	botonModificarBien();
        	try {
        		getModuloPA600Impl().completarCalculosDeclaracion(getBindings().getDeclaracion());
        		getPAModelo600Base().mostrarImportesAutoliquidacion();
        	} catch (ModeloComunException mce) {
        		getLog().fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
        	}
            break;
        // Removing a bien can change the isUrbanaTPO flag and the total to pay, so the
        // payment-form sublist is rebuilt after the totals. The sublist reads the freshly computed
        // getTotalIngresar.
        case ELIMINAR_BIEN:
        	botonEliminarBien();
        	try {
        		getModuloPA600Impl().completarCalculosDeclaracion(getBindings().getDeclaracion());
        		getPAModelo600Base().mostrarImportesAutoliquidacion();
    			getPAModelo600Base().cargaSublistaFormasPago
    			   (getBindings().getDeclaracion().getSujetosPasivos().size(),"",
    			    getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(),
 			                 FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
 			                 getBindings().getDeclaracion().getDatosOperacion().getTarifa()),
 			        getModuloPA600Impl().isAIngresar
 			           (getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), 
 			        	false));
        	} catch (ModeloComunException mce) {
        		getLog().fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
        	}
            break;
        // Cancelling a bien edit changes no stored data, so no recalculation runs.
        case CANCELAR_BIEN:
        	botonCancelarBien();
           	break;
        case ANADIR_OPERACION_CONTINUADA: // OPERACION CONTINUADA
        	botonNuevaOperacionContinuada();
            break;
        case MODIFICAR_OPERACION_CONTINUADA:
        	botonModificarOperacionContinuada();
            break;
        case ELIMINAR_OPERACION_CONTINUADA:
        	botonEliminarOperacionContinuada();
            break;
        case CANCELAR_OPERACION_CONTINUADA:
        	botonCancelarOperacionContinuada();
            break;
        case ANADIR_TRANSMITENTE_CONTINUADA: // TRANSMITENTE OPERACION CONTINUADA
        	botonNuevoTransmitenteContinuada();
            break;
        case MODIFICAR_TRANSMITENTE_CONTINUADA:
        	botonModificarTransmitenteContinuada();
            break;
        case ELIMINAR_TRANSMITENTE_CONTINUADA:
        	botonEliminarTransmitenteContinuada();
            break;
        case CANCELAR_TRANSMITENTE_CONTINUADA:
        	botonCancelarTransmitenteContinuada();
            break;
		default:
			break;
        }

    }
    
    /**
     * Validates the interviniente being edited in the bindings. If it passes, the handler appends
     * it to the declaration, recomputes the participation total and replaces the binding with a
     * fresh interviniente. If it fails, the handler shows the first module message and moves focus
     * to the matching field. The same binding object that was validated is the one stored, so the
     * binding must be replaced before further editing.
     */
    public void botonNuevoInterviniente(String tipoPersona) {
    	boolean resultado = Boolean.FALSE;
  
    	try {
    		if ("SP".equals(tipoPersona)) { // "Sujeto Pasivo"
    			// Validation gets the current count of sujetos pasivos, the fecha de devengo
    			// converted by FechaUtils, fundamento, tarifa, the bienes, the literal code "01"
    			// and the total to pay. The transmitente branch passes the literal "03" instead.
    			resultado = getModuloPA600Impl().isDatosMultiintervinienteValidos(
    					getBindings().getIntervinienteSujetoPasivo(), getBindings().getDeclaracion().getSujetosPasivos().size(),
    					FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
    					getBindings().getDeclaracion().getDatosOperacion().getFundamento(),
    					getBindings().getDeclaracion().getDatosOperacion().getTarifa(), 
    					getBindings().getDeclaracion().getBienes(), "01",
    					getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), tipoPersona);
    			// The fraccionamiento check runs only after basic validation passed and when the
    			// forma de pago of the actuaciones is "04" or "05". Its verdict replaces
    			// resultado, so an otherwise valid sujeto pasivo can still be rejected here.
    			if (resultado &&
                    ("04".equals(getBindings().getIntervinienteSujetoPasivo().getActuaciones().getFormaPagoActuaciones()) 
    				||"05".equals(getBindings().getIntervinienteSujetoPasivo().getActuaciones().getFormaPagoActuaciones()))) {
    				// comprobación de los datos para el fraccionamiento de la actuación
    				getModuloPA600Impl().getControlSAF().setIntervinientePA
    					(getBindings().getIntervinienteSujetoPasivo().clonar());
    				// The control SAF receives the result of clonar(), not the binding itself.
    				// cargarDatosFraccionamiento is called with false here, while the
    				// fraccionamiento button path calls it with true.
    				getModuloPA600Impl().cargarDatosFraccionamiento(false, null);
    				resultado = getModuloPA600Impl().isFraccionamientoSAFValido();
    				// recoger mensajes de fraccionamiento
    				List<Mensaje> mensajesSAF = getModuloPA600Impl().getMensajesFraccionamientoSAF();
    				if (mensajesSAF != null) {
    					// The SAF messages are appended to the module's message list, which the
    					// failure branch later reads.
    					getModuloPA600Impl().getMensajes().addAll(mensajesSAF);
    				}
    			}
    		} else {
        		// Transmitentes skip the fraccionamiento check; only
        		// isDatosMultiintervinienteValidos decides.
        		resultado = getModuloPA600Impl().isDatosMultiintervinienteValidos(
                        getBindings().getIntervinienteTransmitente(), getBindings().getDeclaracion().getTransmitentes().size(),
                        FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                        getBindings().getDeclaracion().getDatosOperacion().getFundamento(),
                        getBindings().getDeclaracion().getDatosOperacion().getTarifa(), getBindings().getDeclaracion().getBienes(),
                        "03", getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), tipoPersona);    			
    		}
    		getLog().info("A\u00d1ADIR INTERVINIENTE, resultado: " + resultado);
    		if (resultado) {
    			// final so the queued Runnable can capture it. The binding is given a new
    			// interviniente before the Runnable runs, so the captured reference is the only
    			// handle on the object just stored.
    			final Interviniente interviniente;
    			if ("SP".equals(tipoPersona)) {
    				interviniente = getBindings().getIntervinienteSujetoPasivo();
    				// Secuencia is one past the current count. For example, with two sujetos
    				// pasivos already stored the new one gets 3, and the list then holds three.
    				interviniente.setSecuencia(getBindings().getDeclaracion().getSujetosPasivos().size() + 1);
    				getBindings().getDeclaracion().addSujetoPasivo(interviniente);
    				// The total is recomputed from the whole declaration after the add, so it
    				// already includes the new participation.
    				getBindings().getDeclaracion().setTotalPorcentajeParticipacionSujetoPasivo
    					(getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), tipoPersona));
    				// Shown with a decimal comma: a total whose text is "75.5" appears as "75,5".
    				getJFrame().getPanelSujetoPasivo().getPanelTotalPorcentajeParticipacion()
    					.getJtxfTotalPorcentajeParticipacion().setText(StringUtils.replace
    							(getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo().toString(), ".", ","));
	        		// The birth-date field is cleared first, because it is not emptied by
	        		// replacing the binding alone.
	        		setLimpiarFechaNacimiento(tipoPersona);
	        		// A fresh interviniente goes into the binding so later edits in the form do
	        		// not change the object now held by the declaration.
	        		getBindings().setIntervinienteSujetoPasivo(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
	        		// The table row is added on the event dispatch thread after this handler
	        		// returns, so the model is already updated when the row appears.
	        		SwingUtilities.invokeLater(new Runnable() {
	                    public void run() {
	                        getJFrame().getPanelSujetoPasivo().addSujetoPasivo(interviniente);
	                    }
	                });
        		} else if ("TR".equals(tipoPersona)) {
        			interviniente = getBindings().getIntervinienteTransmitente();
        			interviniente.setSecuencia(getBindings().getDeclaracion().getTransmitentes().size() + 1);
        			getBindings().getDeclaracion().addTransmitente(interviniente);
        			getBindings().getDeclaracion().setTotalPorcentajeParticipacionTransmitente
    					(getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), tipoPersona));
        			getJFrame().getPanelTransmitente().getPanelTotalPorcentajeParticipacion()
    					.getJtxfTotalPorcentajeParticipacion().setText(StringUtils.replace
    							(getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente().toString(), ".", ","));
        			// Province, municipio and postal-code fields are re-enabled for the next
        			// transmitente; the add, modify, delete and cancel handlers all do this.
        			getJFrame().getPanelTransmitente().setHabilitarProvinciaMunicipioCodPostal(true);
        			setLimpiarFechaNacimiento(tipoPersona);
        			getBindings().setIntervinienteTransmitente(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
        			SwingUtilities.invokeLater(new Runnable() {
	                    public void run() {
	                    	getJFrame().getPanelTransmitente().addTransmitente(interviniente);
	                    }
	                });
        		}
    			/* cargar sublista de formas de pago cuando se incluye un segundo Sujeto Pasivo permitiendo escoger las actuaciones
 			     de Complementaria del mismo */
    			if ("SP".equals(tipoPersona)) {
    			  // Per the comment above, the sublist depends on the number of sujetos pasivos,
    			  // so it is rebuilt from the new count. The isUrbanaTPO flag and the isAIngresar
    			  // flag on the total to pay are also passed in.
    			  getPAModelo600Base().cargaSublistaFormasPago(getBindings().getDeclaracion().getSujetosPasivos().size(),"",
    				getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(),
    			       FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
    			        getBindings().getDeclaracion().getDatosOperacion().getTarifa()),
    			          getModuloPA600Impl().isAIngresar(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(),
    			    		 false));
    		      // Enabling the complementaria data follows the updated list of sujetos pasivos.
    		      getPAModelo600Base().setHabilitaDatosComplementaria(getBindings().getDeclaracion().getSujetosPasivos());
    			}
    		} else {
            	// On failure the sujeto pasivo edit panel is reset even when a transmitente was
            	// rejected. It is opened with true when at least one sujeto pasivo is stored and
            	// with false when none is.
            	if (getBindings().getDeclaracion().getSujetosPasivos().size() > 0) {
            		getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(true);
            	} else {
            		getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(false);
            	}
            	// Reports the first message in the module list. Its section and field build the
            	// key "section:campo" into the component map; for section S and field F the lookup
            	// key is "S:F". Focus moves only when that key is mapped.
            	SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getMensajes().get(0).getDescripcion());
            	Component c = getBindings().getComponentes().get(getModuloPA600Impl().getMensajes().get(0)
            			.getSeccion() + ":" + getModuloPA600Impl().getMensajes().get(0).getCampo());
            	if (c != null) {
            		c.requestFocusInWindow();
            	}            	
    		}    		
    	} catch(ModeloComunException mce) {
    		// A ModeloComunException from any step shows its message. Any changes made before the
    		// throw stay in the declaration.
    		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    	}
    }
    
    /**
     * Same validation as botonNuevoInterviniente, but on success the binding's values are copied
     * onto the interviniente the panel reports as edited, instead of appending a new one. Totals
     * are then recomputed, the binding is replaced, and the whole declaration is revalidated so
     * the message panel is current.
     */
    public void botonModificarInterviniente(String tipoPersona) {
    	boolean resultado = Boolean.FALSE;
    	
    	try {
    		if ("SP".equals(tipoPersona)) { // "Sujeto Pasivo"
    			resultado = getModuloPA600Impl().isDatosMultiintervinienteValidos(
    					getBindings().getIntervinienteSujetoPasivo(), getBindings().getDeclaracion().getSujetosPasivos().size(),
    					FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
    					getBindings().getDeclaracion().getDatosOperacion().getFundamento(),
    					getBindings().getDeclaracion().getDatosOperacion().getTarifa(), 
    					getBindings().getDeclaracion().getBienes(),
    					"01",
    					getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), tipoPersona);
    		
    			// The fraccionamiento check runs under the same rule as when adding: after a pass,
    			// with forma de pago "04" or "05", and its result overrides resultado.
    			if (resultado && 
    			      ("04".equals(getBindings().getIntervinienteSujetoPasivo().getActuaciones().getFormaPagoActuaciones())
       			    || "05".equals(getBindings().getIntervinienteSujetoPasivo().getActuaciones().getFormaPagoActuaciones()))) {
    				// comprobación de los datos para el fraccionamiento de la actuación
    				getModuloPA600Impl().getControlSAF().setIntervinientePA(getBindings().getIntervinienteSujetoPasivo().clonar());
    				getModuloPA600Impl().cargarDatosFraccionamiento(false, null);
    				resultado = getModuloPA600Impl().isFraccionamientoSAFValido();
    				// recoger mensajes de fraccionamiento
    				List<Mensaje> mensajesSAF = getModuloPA600Impl().getMensajesFraccionamientoSAF();
    				if (mensajesSAF != null) {
    					getModuloPA600Impl().getMensajes().addAll(mensajesSAF);
    				}
    			}   	    	
    		} else {
    			resultado = getModuloPA600Impl().isDatosMultiintervinienteValidos(
                        getBindings().getIntervinienteTransmitente(), getBindings().getDeclaracion().getTransmitentes().size(),
                        FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                        getBindings().getDeclaracion().getDatosOperacion().getFundamento(),
                        getBindings().getDeclaracion().getDatosOperacion().getTarifa(), getBindings().getDeclaracion().getBienes(),
                        "03",
                        getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), tipoPersona);
    		}    		
    		getLog().info("MODIFICAR INTERVINIENTE, resultado: " + resultado);
    		if (resultado) {
    			if ("SP".equals(tipoPersona)) {
    				// The panel's edited interviniente is the copy target. When nothing is
    				// selected it is null, nothing is copied, and the totals and binding are still
    				// recomputed and reset below.
    				Interviniente interviniente = getJFrame().getPanelSujetoPasivo().getSujetoPasivoEditado();
    				if (interviniente != null) {
        				try {
        					// Spring's BeanUtils.copyProperties takes the source first, so the
        					// binding's values overwrite the edited object, not the other way
        					// round.
        					BeanUtils.copyProperties(getBindings().getIntervinienteSujetoPasivo(), interviniente);
        				} catch (Exception e) {
        					// Nothing to do.
        				}        				
    				}
    				// The participation total is recomputed after the copy, so it includes the
    				// modified percentage.
    				getBindings().getDeclaracion().setTotalPorcentajeParticipacionSujetoPasivo
    					(getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), tipoPersona));
            		getJFrame().getPanelSujetoPasivo().getPanelTotalPorcentajeParticipacion()
    					.getJtxfTotalPorcentajeParticipacion().setText(StringUtils.replace
    							(getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo().toString(), ".", ","));
            		setLimpiarFechaNacimiento(tipoPersona);
            		getBindings().setIntervinienteSujetoPasivo(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
            		// After a modification the edit panel is closed with false and the sujeto
            		// pasivo buttons are disabled until another row is selected.
            		getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(false);
            		getJFrame().getPanelSujetoPasivo().setHabilitarBotoneraSujetoPasivo(false);
            	} else if ("TR".equals(tipoPersona)) {
            		Interviniente interviniente = getJFrame().getPanelTransmitente().getTransmitenteEditado();
            		if (interviniente != null) {
        				try {
        					BeanUtils.copyProperties(getBindings().getIntervinienteTransmitente(), interviniente);
        				} catch (Exception e) {
        					// Nothing to do.   				
        				}
        			} 
            		getBindings().getDeclaracion().setTotalPorcentajeParticipacionTransmitente
    						(getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), tipoPersona));
    				getJFrame().getPanelTransmitente().getPanelTotalPorcentajeParticipacion()
    					.getJtxfTotalPorcentajeParticipacion().setText(StringUtils.replace
    							(getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente().toString(), ".", ","));
            		// The transmitente branch re-enables the location fields, clears the birth
            		// date and installs a fresh binding, in the same order as the add path.
            		getJFrame().getPanelTransmitente().setHabilitarProvinciaMunicipioCodPostal(true);
            		setLimpiarFechaNacimiento(tipoPersona);
            		getBindings().setIntervinienteTransmitente(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
            		getJFrame().getPanelTransmitente().setHabilitarBotoneraTransmitente(false);
            	}
           		// Revalidation runs for either type once the update is applied; the resulting
           		// messages are only displayed and do not undo the change.
           		getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
            	getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
            	getLog().info("MODIFICAR INTERVINIENTE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
            	if ("SP".equals(tipoPersona)) {
            		// Clearing the table selection is queued on the event dispatch thread, after
            		// the model changes above.
            		SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelSujetoPasivo().limpiarSeleccionSujetoPasivo(true);
                        }
                    });
            	} else if ("TR".equals(tipoPersona)) {
            		SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelTransmitente().limpiarSeleccionTransmitente(true);
                        }
                    });
            	}
    		} else {
    			// Failure here reports getUltimoMensaje, the module's last message, while the add
    			// paths report the first one.
    			SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getUltimoMensaje().getDescripcion());    			
    		}
    	} catch(ModeloComunException mce) {
    		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    	}
    }

    /**
     * Removes the interviniente currently selected in the panel, with no validation, then rebuilds
     * the table from the declaration's entity list and recomputes the participation total. With
     * nothing selected no change is made to the declaration, but the sujeto pasivo panel reset
     * and, for "SP", the payment sublist below still run.
     */
    public void botonEliminarInterviniente(String tipoPersona) {

		if ("SP".equals(tipoPersona)) { //Sujeto Pasivo
			Interviniente interviniente = getJFrame().getPanelSujetoPasivo().getSujetoPasivoEditado();
			getLog().info("ELIMINAR INTERVINIENTE, interviniente seleccionado: " + interviniente);
			if (interviniente != null) {
				getBindings().getDeclaracion().eliminaSujetoPasivo(interviniente);
				getJFrame().getPanelSujetoPasivo().setEntidadesSujetoPasivo(
				getBindings().getDeclaracion().getEntidadesSujetoPasivo());
				getJFrame().getPanelSujetoPasivo().limpiarSeleccionSujetoPasivo(true);
				getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(false);
				getJFrame().getPanelSujetoPasivo().setHabilitarBotoneraSujetoPasivo(false);
				getBindings().getDeclaracion().setTotalPorcentajeParticipacionSujetoPasivo
			    	(getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), tipoPersona));
				// A null or zero total is shown as an empty field rather than "0". For example,
				// deleting the only sujeto pasivo at 100 leaves 0, and the field goes blank.
				if (getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo() != null &&
					getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo().doubleValue() != Double.valueOf(0.0).doubleValue()) {
					getJFrame().getPanelSujetoPasivo().getPanelTotalPorcentajeParticipacion()
						.getJtxfTotalPorcentajeParticipacion().setText(StringUtils.replace
							(getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo().toString(), ".", ","));
				} else {
					getJFrame().getPanelSujetoPasivo().getPanelTotalPorcentajeParticipacion()
						.getJtxfTotalPorcentajeParticipacion().setText("");
				}
				// The birth date and the binding are reset, so a form still showing the deleted
				// person cannot be saved back into the declaration.
				setLimpiarFechaNacimiento(tipoPersona);
				getBindings().setIntervinienteSujetoPasivo(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
			}
		} else if ("TR".equals(tipoPersona)) { //Transmitente
			Interviniente interviniente = getJFrame().getPanelTransmitente().getTransmitenteEditado();
			getLog().info("ELIMINAR INTERVINIENTE, interviniente seleccionado: " + interviniente);
			if (interviniente != null) {
				getBindings().getDeclaracion().eliminaTransmitente(interviniente);
				getJFrame().getPanelTransmitente().setEntidadesTransmitente
					(getBindings().getDeclaracion().getEntidadesTransmitente());
				getJFrame().getPanelTransmitente().limpiarSeleccionTransmitente(true);
				getJFrame().getPanelTransmitente().setHabilitarBotoneraTransmitente(false);
				getBindings().getDeclaracion().setTotalPorcentajeParticipacionTransmitente
				    (getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), tipoPersona));
				// Same display rule as for sujetos pasivos: text only when the total is non-null
				// and non-zero.
				if (getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente() != null &&
					getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente().doubleValue() != Double.valueOf(0.0).doubleValue()) {
					getJFrame().getPanelTransmitente().getPanelTotalPorcentajeParticipacion()
						.getJtxfTotalPorcentajeParticipacion().setText(StringUtils.replace
							(getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente().toString(), ".", ","));
				} else {
					getJFrame().getPanelTransmitente().getPanelTotalPorcentajeParticipacion()
						.getJtxfTotalPorcentajeParticipacion().setText("");
				}
				getJFrame().getPanelTransmitente().setHabilitarProvinciaMunicipioCodPostal(true);
				setLimpiarFechaNacimiento(tipoPersona);
				getBindings().setIntervinienteTransmitente(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
			}
		}
		// For either type, the sujeto pasivo edit panel is reset to false once at most one sujeto
		// pasivo remains.
		if (getBindings().getDeclaracion().getSujetosPasivos().size() <= 1) {
			getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(false);
		}
		// Only a change in sujetos pasivos rebuilds the payment-form sublist, because its first
		// argument is their count.
		if("SP".equals(tipoPersona)) {
		    getPAModelo600Base().cargaSublistaFormasPago(getBindings().getDeclaracion().getSujetosPasivos().size(), "",
			  getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(),
	      		FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
		           getBindings().getDeclaracion().getDatosOperacion().getTarifa()),
			         getModuloPA600Impl().isAIngresar(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), 
			        		                     false));
		    getPAModelo600Base().setHabilitaDatosComplementaria(getBindings().getDeclaracion().getSujetosPasivos());
		}
    }

    /**
     * Discards the current edit: selection cleared with false, birth date emptied and a fresh
     * interviniente placed in the binding. Nothing in the declaration changes.
     */
    public void botonCancelarInterviniente(String tipoPersona) {

		if ("SP".equals(tipoPersona)) { //Sujeto Pasivo
			getJFrame().getPanelSujetoPasivo().limpiarSeleccionSujetoPasivo(false);
			setLimpiarFechaNacimiento(tipoPersona);
			getBindings().setIntervinienteSujetoPasivo(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
			getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(false);
			getJFrame().getPanelSujetoPasivo().setHabilitarBotoneraSujetoPasivo(false);
		} else if ("TR".equals(tipoPersona)) { //Transmitente
			getJFrame().getPanelTransmitente().limpiarSeleccionTransmitente(false);
			getJFrame().getPanelTransmitente().setHabilitarProvinciaMunicipioCodPostal(true);
			setLimpiarFechaNacimiento(tipoPersona);  
			getBindings().setIntervinienteTransmitente(getModuloPA600Impl().crearNuevoInterviniente(tipoPersona));
			getJFrame().getPanelTransmitente().setHabilitarBotoneraTransmitente(false);
		}
    }
    
    /**
     * Validates the bien being edited against the location of the first stored bien. If it passes,
     * the handler numbers it, fills its descriptions, appends it and replaces the binding with a
     * new bien. The naturaleza sublist is reloaded afterwards, because which naturaleza types are
     * offered depends on the stored bienes.
     */
    public void botonNuevoBien() {
		boolean resultado = Boolean.FALSE;  

    	try {
    		// The garantía flag is only set to TRUE when the checkbox is ticked; an unticked box
    		// leaves the bien's existing value as it was.
    		if (getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad()
    				.getPanelGarantiaHipotecaria().getJchkGarantiaHipotecaria().isSelected()) {
    			getBindings().getBien().getGarantiaHipotecaria().setGarantia(Boolean.TRUE);
    		}
    		// The reference municipio comes from the first stored bien: rústico data when its
    		// naturaleza is "IR", urbano data when it is "IU". With no stored bienes, or any other
    		// naturaleza, it stays empty.
    		String provincia = "";
    		String municipio = "";
    		if (getBindings().getDeclaracion().getBienes().size() > 0) {
    			if ("IR".equals(getBindings().getDeclaracion().getBienes().get(0).getDatosBien().getNaturaleza())) {
    				provincia = getBindings().getDeclaracion().getBienes().get(0).getDatosBienRustico().getCodProvincia();
    				municipio = getBindings().getDeclaracion().getBienes().get(0).getDatosBienRustico().getCodMunicipio();
    			}
    			else if ("IU".equals(getBindings().getDeclaracion().getBienes().get(0).getDatosBien().getNaturaleza())) {
    				provincia = getBindings().getDeclaracion().getBienes().get(0).getDatosBienUrbano().getCodProvincia();
    				municipio = getBindings().getDeclaracion().getBienes().get(0).getDatosBienUrbano().getCodMunicipio();
    			}       			
    		}
    		// A bien whose orden is 1 is validated with an empty reference municipio. A null orden
    		// leaves the reference unchanged.
    		if (getBindings().getBien().getDatosBien().getOrden() != null && getBindings().getBien().getDatosBien().getOrden().intValue() == 1) {
    			provincia = "";
    			municipio = "";        			
    		}
    		// Validation also gets the fecha de devengo, concepto, tarifa, fundamento and the
    		// literal code "05".
    		resultado = getModuloPA600Impl().isDatosBienValidos(getBindings().getBien(), 
    												FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
    												municipio,
    												getBindings().getDeclaracion().getDatosOperacion().getConcepto(),
    												getBindings().getDeclaracion().getDatosOperacion().getTarifa(),
    												getBindings().getDeclaracion().getDatosOperacion().getFundamento(),
    												"05");
    		getLog().info("A\u00d1ADIR BIEN, resultado: " + resultado);
    		if (resultado) {
    			final Bien bien = getBindings().getBien();
    			// Orden is one past the current count: with no bienes stored the new one is 1,
    			// with three it is 4.
    			bien.getDatosBien().setOrden(getBindings().getDeclaracion().getBienes().size() + 1);
			
    			// Descriptions are filled for the general, rústico and urbano parts before the
    			// bien enters the declaration.
    			getModuloPA600Impl().getDescripciones(bien.getDatosBien());
    			getModuloPA600Impl().getDescripciones(bien.getDatosBienRustico());
    			getModuloPA600Impl().getDescripciones(bien.getDatosBienUrbano());
    			getBindings().getDeclaracion().addBien(bien);
    			// A new bien goes into the binding so the form stops editing the object just
    			// stored.
    			getBindings().setBien(getModuloPA600Impl().crearNuevoBien());
    			getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
    			getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("","");
       				    			
    			/* recarga de sublistas que dependen del bien (tipo de naturaleza) */
    			getPAModelo600Base().cargarSublistaTiposNaturaleza
    					(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
    					 getBindings().getDeclaracion().getDatosOperacion().getTarifa(),false);
    			// The table row is added on the event dispatch thread after the model is updated.
    			SwingUtilities.invokeLater(new Runnable() {   		    			
    				public void run() {
    					getJFrame().getPanelBien().addBien(bien);
    				}
    			});
    			// Once a bien exists the base imponible field is disabled. botonEliminarBien
    			// enables it again only when getOpcionBien returns "O".
    			getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(false);
    		} else {
                // Failure shows the first module message and focuses the component keyed
                // "section:campo", as the interviniente handlers do.
                SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getMensajes().get(0).getDescripcion());
                Component c = getBindings().getComponentes().get(getModuloPA600Impl().getMensajes().get(0)
                		.getSeccion() + ":" + getModuloPA600Impl().getMensajes().get(0).getCampo());
                if (c != null) {
                	c.requestFocusInWindow();
                }
            }
    	} catch(ModeloComunException mce) {
    		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    	}    	
    }
    
    /**
     * Validates the edited bien, copies it onto the bien selected in the panel, then realigns
     * every later bien with the location of the first. The declaration is revalidated, the binding
     * is replaced, and the bien buttons are set from how many bienes remain.
     */
    public void botonModificarBien() {
    	boolean resultado = Boolean.FALSE;  
    	String provincia = "";
		String municipio = "";
		
    	// The reference municipio is taken from the first stored bien, as in botonNuevoBien.
    	if(getBindings().getDeclaracion().getBienes().size() > 0) {   
    		if ("IR".equals(getBindings().getDeclaracion().getBienes().get(0).getDatosBien().getNaturaleza())) {
    			provincia = getBindings().getDeclaracion().getBienes().get(0).getDatosBienRustico().getCodProvincia();
				municipio = getBindings().getDeclaracion().getBienes().get(0).getDatosBienRustico().getCodMunicipio();
    		}
    		else if ("IU".equals(getBindings().getDeclaracion().getBienes().get(0).getDatosBien().getNaturaleza())) {
    			provincia = getBindings().getDeclaracion().getBienes().get(0).getDatosBienUrbano().getCodProvincia();
				municipio = getBindings().getDeclaracion().getBienes().get(0).getDatosBienUrbano().getCodMunicipio();
    		}// Si naturaleza = IR e IU, el municipio y remerencia tienen que ser iguales.
    	}
    	// Editing the bien with orden 1 clears the reference, so the first bien is not checked
    	// against the location it supplies itself.
    	if (getBindings().getBien().getDatosBien().getOrden().intValue() == 1) {
    		provincia = "";
    		municipio = "";    		
    	}
    	try {
    		resultado = getModuloPA600Impl().isDatosBienValidos(getBindings().getBien(), 
    				FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
    				municipio,
    				getBindings().getDeclaracion().getDatosOperacion().getConcepto(),
    				getBindings().getDeclaracion().getDatosOperacion().getTarifa(),
    				getBindings().getDeclaracion().getDatosOperacion().getFundamento(),
                    "05");
    		getLog().info("MODIFICAR BIEN, resultado: " + resultado);
    		if(resultado) {
    			Bien bienModificado = getBindings().getBien();

    			// Descriptions are refreshed on the binding before its values are copied onto the
    			// stored bien.
    			getModuloPA600Impl().getDescripcionesDatosBien(bienModificado);	
        		Bien bien = getJFrame().getPanelBien().getBienEditado();
        		if(bien != null) {	
        			try {
        				// Copies from the binding (source) onto the selected bien (target); with
        				// no selection, nothing is copied.
        				BeanUtils.copyProperties(getBindings().getBien() , bien);
        			} catch (Exception e) {
        				// Nothing to do.
        			}
        		} 
        		// The first bien's location, read again after the copy, becomes the reference, and
        		// any later rústico or urbano bien with a different province or municipio is moved
        		// to it. For example, if the first is urbano in P/M and the third is urbano in
        		// P/M2, the third is set to P/M with its postal code, sigla, street, number,
        		// escalera, piso and puerta emptied.
        		Bien bienes = null;
        		for(int i = 0; i < getBindings().getDeclaracion().getBienes().size(); i++) {
        			bienes = getBindings().getDeclaracion().getBienes().get(i);      //Hay que coger todos menos el primero
        			if(i == 0) {
        				if("IR".equals(bienes.getDatosBien().getNaturaleza())) {
        					provincia = bienes.getDatosBienRustico().getCodProvincia();
        					municipio = bienes.getDatosBienRustico().getCodMunicipio();
        				}
        				else if("IU".equals(bienes.getDatosBien().getNaturaleza())) {
        					provincia = bienes.getDatosBienUrbano().getCodProvincia();
        					municipio = bienes.getDatosBienUrbano().getCodMunicipio();
        				}
        			}
        			if(i > 0) {
        				if("IR".equals(bienes.getDatosBien().getNaturaleza())) {
        					// Rústico bienes keep paraje, parcela and polígono only when their
        					// province and municipio already match the reference.
        					if(!provincia.equals(bienes.getDatosBienRustico().getCodProvincia()) || 
							   !municipio.equals(bienes.getDatosBienRustico().getCodMunicipio())) {				
    							bienes.getDatosBienRustico().setCodProvincia(provincia);
    							bienes.getDatosBienRustico().setCodMunicipio(municipio);				
    							bienes.getDatosBienRustico().setParaje("");		
    							bienes.getDatosBienRustico().setParcela("");
    							bienes.getDatosBienRustico().setPoligono("");
        					}
        				}
        				else if("IU".equals(bienes.getDatosBien().getNaturaleza())) {
        					if(!provincia.equals(bienes.getDatosBienUrbano().getCodProvincia()) || 
							   !municipio.equals(bienes.getDatosBienUrbano().getCodMunicipio())) {
        						bienes.getDatosBienUrbano().setCodProvincia(provincia);
        						bienes.getDatosBienUrbano().setCodMunicipio(municipio);
        						bienes.getDatosBienUrbano().setCodPostal("");
        						bienes.getDatosBienUrbano().setCodSigla("");
        						bienes.getDatosBienUrbano().setNombreVia("");
        						bienes.getDatosBienUrbano().setNumero("");
        						bienes.getDatosBienUrbano().setEscalera("");
        						bienes.getDatosBienUrbano().setPiso("");
        						bienes.getDatosBienUrbano().setPuerta("");
        					}
        				}
        			}     			
        		}
        		getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("","");
        		// After the realignment the whole declaration is revalidated, and the message
        		// panel shows the result.
        		getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
            	getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
            	getLog().info("MODIFICAR BIEN, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
            	// The selection is cleared on the event dispatch thread after the model changes.
            	SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getJFrame().getPanelBien().setLimpiarSeleccionBien(true);
                    }
                });
            	// The binding is replaced only after the copy and the loop, which both read it.
            	getBindings().setBien(getModuloPA600Impl().crearNuevoBien());
            	getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
            	getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("","");
            	/* recarga de sublistas que dependen del bien (tipo de naturaleza) */
            	getPAModelo600Base().cargarSublistaTiposNaturaleza
            		(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
            		               getBindings().getDeclaracion().getDatosOperacion().getTarifa(),false);
            	// With fewer than two bienes the buttons are turned off through
            	// setHabilitarBotoneraBien(false). With two or more, the naturaleza combo is
            	// locked as well. For example, one bien gives the first path and three give the
            	// second.
            	if (2 > getBindings().getDeclaracion().getBienes().size()) {
            	    getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
            	} else {
            	    getJFrame().getPanelBien().setHabilitarComboNaturaleza(false);
    			    getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
            	}     	    	
    		} else {
                SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getMensajes().get(0).getDescripcion());
                Component c = getBindings().getComponentes().get(getModuloPA600Impl().getMensajes().get(0)
                		.getSeccion() + ":" + getModuloPA600Impl().getMensajes().get(0).getCampo());
                if (c != null) {
                	c.requestFocusInWindow();
                }
            }
    	} catch(ModeloComunException mce) {
    		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    	}
    }
    
    /**
     * Removes the bien selected in the panel, rebuilds the table, resets the form and binding, and
     * allows the naturaleza to change again. Totals are recomputed by the ELIMINAR_BIEN case after
     * this returns. With nothing selected, nothing happens here.
     */
    public void botonEliminarBien() {
    	Bien bien = getJFrame().getPanelBien().getBienEditado();
    	getLog().info("ELIMINAR BIEN, bien seleccionado: " + bien);
    	if (bien != null) {
    		getBindings().getDeclaracion().eliminaBien(bien);
    		getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("","");
    		getJFrame().getPanelBien().setEntidadesBien(getBindings().getDeclaracion().getEntidadesBien());
    		getJFrame().getPanelBien().setLimpiarSeleccionBien(true);
    		getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
    		getBindings().setBien(getModuloPA600Impl().crearNuevoBien());
    		getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
    		getJFrame().getPanelBien().setHabilitarCambioNaturaleza(true);
    		try {
	    		// The base imponible is re-enabled only when getOpcionBien, given the fecha de
	    		// devengo and tarifa, returns "O".
	    		if ("O".equals(getModuloPA600Impl().getOpcionBien(
	    				FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
	    				getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
	    			getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(true);
	    		}
    		} catch(FileNotFoundException fnfe){
    			// A FileNotFoundException from getOpcionBien is printed to standard error and the
    			// deletion stays in place.
    			fnfe.printStackTrace();
    		}
        }
    }
    
    /**
     * Discards the bien being edited without touching the declaration, then sets the bien buttons
     * from the number of stored bienes.
     */
    public void botonCancelarBien() {
    	getJFrame().getPanelBien().setLimpiarSeleccionBien(true);
    	getBindings().setBien(getModuloPA600Impl().crearNuevoBien());
    	getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
    	getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("","");
    	getJFrame().getPanelBien().setHabilitarCambioNaturaleza(true);
    	/* recarga de sublistas que dependen del bien (tipo de naturaleza) */
    	getPAModelo600Base().cargarSublistaTiposNaturaleza
    			(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
    			 getBindings().getDeclaracion().getDatosOperacion().getTarifa(),false);
    	// The two checks work together. With zero or one bien the buttons are turned off; with
    	// two, they are enabled and then setDeshabilitarBotoneraBien runs; with three or more,
    	// they stay enabled.
    	if (2 > getBindings().getDeclaracion().getBienes().size()) {
    	    getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
    	} else {
    	    getJFrame().getPanelBien().setHabilitarBotoneraBien(true);    	    
    	}
        if (2 == getBindings().getDeclaracion().getBienes().size()) {
            getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
        }
    }
    
    /**
     * Counts the transmitentes already linked to the bien continuada before validating it, so the
     * count stored on the bien is current. If it passes, the bien is appended, the purchase-price
     * sum and transmitente relations are refreshed, and a fresh bien replaces the binding.
     */
    public void botonNuevaOperacionContinuada() {
		boolean resultado = Boolean.FALSE;  
   	
		try {
    		obtenerNumeroTransmitentesDelBienOperacionContinuada();
    		// Unlike the bien handlers, this validation gets the fecha de devengo as the raw
    		// string from the bindings; it also gets tarifa and the literal code "06".
    		resultado = getModuloPA600Impl().isDatosBienOperacionContinuadaValidos(getBindings().getDeclaracion(), 
    				getBindings().getBienOperacionContinuada(),
    				getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo(),
					getBindings().getDeclaracion().getDatosOperacion().getTarifa(),
                    "06");
    		getLog().info("A\u00d1ADIR BIEN OPERACION CONTINUADA, resultado: " + resultado);
    		if (resultado) {
    			final BienContinuada bienContinuada = getBindings().getBienOperacionContinuada();
    			// The bien enters the declaration before setSumarPrecioAdquisicion runs, so the
    			// sum includes it.
    			getBindings().getDeclaracion().addBienContinuada(bienContinuada);
    			getPAModelo600Base().setSumarPrecioAdquisicion();
    			getPAModelo600Base().limpiaTablaTemporaldeTransmitentesDelBien();
    			getPAModelo600Base().limpiarRelacionTransmitentesDelBienOperacionContinuada();
    			getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());
    			// The registry-book date field is cleared, because replacing the binding alone
    			// does not empty it.
    			getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada()
    					.getJtxfFechaLibroRegistro().setText("");
   				// The table row is added on the event dispatch thread; the captured reference is
   				// the stored bien, since the binding already holds a new one.
   				SwingUtilities.invokeLater(new Runnable() {   		    			
   					public void run() {
   						getJFrame().getPanelOperacionContinuada().addBienContinuada(bienContinuada);
   					}
   				});
   				// Copies each entry of the declaration's transmitentes bien continuadas into its
   				// transmitentes continuadas once the bien is stored.
   				recargaRelacionTransmitentesDelBienOperacionContinuada();
    		} else {
                // Failure shows the first module message and focuses the matching component, as
                // the other add handlers do.
                SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getMensajes().get(0).getDescripcion());
                Component c = getBindings().getComponentes().get(getModuloPA600Impl().getMensajes().get(0)
                		.getSeccion() + ":" + getModuloPA600Impl().getMensajes().get(0).getCampo());
                if (c != null) {
                	c.requestFocusInWindow();
                }
            }
    	} catch(ModeloComunException mce) {
    		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    	}
    }
    
    /**
     * Validates the edited bien continuada, copies it onto the bien selected in the panel, resets
     * both continuada bindings and their buttons, reloads the transmitente relation and
     * revalidates the declaration.
     */
    public void botonModificarOperacionContinuada() {
	    boolean resultado = Boolean.FALSE;   
   	
	    try {
		    obtenerNumeroTransmitentesDelBienOperacionContinuada();
		    resultado = getModuloPA600Impl().isDatosBienOperacionContinuadaValidos(getBindings().getDeclaracion(), 
		    	getBindings().getBienOperacionContinuada(),
		    		getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo(),
		    	    getBindings().getDeclaracion().getDatosOperacion().getTarifa(),"06");
		    getLog().info("MODIFICAR BIEN OPERACION CONTINUADA, resultado: " + resultado);
	    	if (resultado) {
	    		BienContinuada bienContinuada = getJFrame().getPanelOperacionContinuada()
	    				.getBienContinuadaEditado();
	           	if (bienContinuada != null) {
	           		try {
	           			// Copies from the binding (source) onto the selected bien continuada
	           			// (target); with no selection, nothing is copied, but every reset below
	           			// still runs.
	           			BeanUtils.copyProperties(getBindings().getBienOperacionContinuada(), bienContinuada);
	           		} catch (Exception e) {
	           			// Nothing to do.
	           		}
	           	}
           		// The purchase-price sum is recomputed after the copy, so a changed price is
           		// included.
           		getPAModelo600Base().setSumarPrecioAdquisicion();
           		getPAModelo600Base().limpiaTablaTemporaldeTransmitentesDelBien();
           		getPAModelo600Base().limpiarRelacionTransmitentesDelBienOperacionContinuada();
           		getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());
           		// The transmitente continuada binding is also replaced, because the transmitente
           		// form belongs to the bien that was being edited.
           		getBindings().setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
           		getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);
           		getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada()
    			    .getJtxfFechaLibroRegistro().setText("");
           		recargaRelacionTransmitentesDelBienOperacionContinuada();
	           	getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(false);
	           	// Revalidation runs after the reload, so messages reflect the final transmitente
	           	// lists.
	           	getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
	           	getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
	           	getLog().info("MODIFICAR BIEN OPERACION CONTINUADA, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
	           	SwingUtilities.invokeLater(new Runnable() {
	                public void run() {
	                    getJFrame().getPanelOperacionContinuada().limpiarSeleccionBienContinuada(true);
	                }
	            });
	    	} else {
          		// Failure reports the module's last message, as the other modify handlers do.
          		SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getUltimoMensaje().getDescripcion());    			
	    	}
	    } catch(ModeloComunException mce) {
	      		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());    		
	    }  
    }
    
    /**
     * Removes the selected bien continuada, rebuilds its table, recomputes the purchase-price sum
     * and resets both continuada bindings. Unlike add, modify and cancel, it does not call
     * recargaRelacionTransmitentesDelBienOperacionContinuada. With nothing selected, nothing
     * happens.
     */
    public void botonEliminarOperacionContinuada() {
		BienContinuada bienContinuada = getJFrame().getPanelOperacionContinuada().getBienContinuadaEditado();
		getLog().info("ELIMINAR BIEN OPERACION CONTINUADA, interviniente seleccionado: " + bienContinuada);
		if (bienContinuada != null) {
			getBindings().getDeclaracion().eliminaBienContinuada(bienContinuada);
			getJFrame().getPanelOperacionContinuada().setEntidadesBienContinuada(
					getBindings().getDeclaracion().getEntidadesBienContinuada());
			getJFrame().getPanelOperacionContinuada().limpiarSeleccionBienContinuada(true);
			getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(false);
			getPAModelo600Base().setSumarPrecioAdquisicion();
			getPAModelo600Base().limpiaTablaTemporaldeTransmitentesDelBien();
			getPAModelo600Base().limpiarRelacionTransmitentesDelBienOperacionContinuada();
			getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());
			getBindings().setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
			getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);
			getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada()
			    .getJtxfFechaLibroRegistro().setText("");
		}
	}
    
    /**
     * Discards the bien continuada edit: clears the temporary transmitente table and relation,
     * replaces both continuada bindings, empties the date field, then copies the transmitentes
     * bien continuadas back with the reload.
     */
    public void botonCancelarOperacionContinuada() {
    	getJFrame().getPanelOperacionContinuada().limpiarSeleccionBienContinuada(true);
    	getPAModelo600Base().limpiaTablaTemporaldeTransmitentesDelBien();
    	getPAModelo600Base().limpiarRelacionTransmitentesDelBienOperacionContinuada();
    	getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());
    	getBindings().setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
    	getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);
		getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada()
    	    .getJtxfFechaLibroRegistro().setText("");
		recargaRelacionTransmitentesDelBienOperacionContinuada();
    	getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(false);
    }
    
    /**
     * Validates the transmitente continuada against the bien continuada being edited, using the
     * literal code "06". If it passes, the transmitente is stamped with that bien's registry order
     * number and appended to the declaration.
     */
    public void botonNuevoTransmitenteContinuada() {
		boolean resultado = Boolean.FALSE;

		try {
			resultado = getModuloPA600Impl().isDatosTransmitenteOperacionContinuadaValidos(getBindings().getBienOperacionContinuada(), 
					getBindings().getTransmitenteOperacionContinuada(), 
                        "06");
			getLog().info("AÑADIR TRANSMITENTE OPERACION CONTINUADA, resultado: " + resultado);
			if (resultado) {
				final TransmitenteContinuada transmitenteContinuada = getBindings().getTransmitenteOperacionContinuada();
				// The shared número de orden del libro registro is the only link from a
				// transmitente to its bien; obtenerNumeroTransmitentesDelBienOperacionContinuada
				// counts by it.
				transmitenteContinuada.getDatosTransmitenteContinuada().setNumeroOrdenLibroRegistro
					(getBindings().getBienOperacionContinuada().getDatosBienContinuada().getNumeroOrdenLibroRegistro());
				getBindings().getDeclaracion().addTransmitenteContinuada(transmitenteContinuada);
				getJFrame().getPanelOperacionContinuada().setHabilitarProvinciaMunicipioCodPostal(true);
				// A fresh transmitente goes into the binding, while the queued Runnable keeps the
				// stored one for the table.
				getBindings().setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
				SwingUtilities.invokeLater(new Runnable() {   		    			
					public void run() {
						getJFrame().getPanelOperacionContinuada().addTransmitenteContinuada(transmitenteContinuada);
					}
				});
			} else {
                SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getMensajes().get(0).getDescripcion());
                Component c = getBindings().getComponentes().get(getModuloPA600Impl().getMensajes().get(0)
                		.getSeccion() + ":" + getModuloPA600Impl().getMensajes().get(0).getCampo());
                if (c != null) {
                	c.requestFocusInWindow();
                }
			}
		} catch(ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
    }
    
    /**
     * Validates the edited transmitente continuada, copies it onto the transmitente selected in
     * the panel, resets the binding and buttons, and revalidates the declaration. The registry
     * order number is not reassigned here; it moves only if the binding's value differs.
     */
    public void botonModificarTransmitenteContinuada() {
    	boolean resultado = Boolean.FALSE;  

    	try {  		
  	    	resultado = getModuloPA600Impl().isDatosTransmitenteOperacionContinuadaValidos(getBindings().getBienOperacionContinuada(), 
  	    			getBindings().getTransmitenteOperacionContinuada(), "06");
    		getLog().info("MODIFICAR TRANSMITENTE OPERACION CONTINUADA, resultado: " + resultado);
    		if (resultado) {
    			TransmitenteContinuada transmitenteContinuada = getJFrame().getPanelOperacionContinuada()
    					.getTransmitenteContinuadaEditado();
    			if (transmitenteContinuada != null) {
    				try {
    					// Copies from the binding (source) onto the selected transmitente
    					// (target); with no selection, nothing is copied.
    					BeanUtils.copyProperties(getBindings().getTransmitenteOperacionContinuada(),
    							transmitenteContinuada);
    				} catch (Exception e) {
    					// Nothing to do.
    				}
    			} 
				getJFrame().getPanelOperacionContinuada().setHabilitarProvinciaMunicipioCodPostal(true);
    			getBindings().setTransmitenteOperacionContinuada(
    					getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
    			getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);   			
    			getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
    			getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
    			getLog().info("MODIFICAR TRANSMITENTE OPERACION CONTINUADA, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
    			SwingUtilities.invokeLater(new Runnable() {
    				public void run() {
    					getJFrame().getPanelOperacionContinuada().limpiarSeleccionTransmitenteContinuada(true);
                    }
    			});
    		} else {
    			SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA600Impl().getUltimoMensaje().getDescripcion());    			
    		}
    	} catch(ModeloComunException mce) {
    		SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());    		
    	}
    }
    
    /**
     * Removes the selected transmitente continuada, rebuilds its table, clears the temporary table
     * and reloads the relation for the selected bien through
     * cargarRelacionTransmitentesDelBienSeleccionado. With nothing selected, nothing happens.
     */
    public void botonEliminarTransmitenteContinuada() {
      	TransmitenteContinuada transmitenteContinuada = getJFrame().getPanelOperacionContinuada()
                   .getTransmitenteContinuadaEditado();
      	getLog().info("ELIMINAR TRANSMITENTE OPERACION CONTINUADA, interviniente seleccionado: " + transmitenteContinuada);
      	if (transmitenteContinuada != null) {
      		getBindings().getDeclaracion().eliminaTransmitenteContinuada(transmitenteContinuada);
      		getJFrame().getPanelOperacionContinuada().setEntidadesTransmitenteContinuada(
      			getBindings().getDeclaracion().getEntidadesTransmitenteContinuada());
      		getJFrame().getPanelOperacionContinuada().limpiarSeleccionTransmitenteContinuada(true);
      		getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);
      		getPAModelo600Base().limpiaTablaTemporaldeTransmitentesDelBien();
      		getPAModelo600Base().cargarRelacionTransmitentesDelBienSeleccionado();
      		getBindings().setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
        }
    }
    
    /**
     * Discards the transmitente continuada edit without touching the declaration.
     */
    public void botonCancelarTransmitenteContinuada() {
      	getJFrame().getPanelOperacionContinuada().limpiarSeleccionTransmitenteContinuada(true);
      	getBindings().setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
      	getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);
    }
    
    /**
     * Empties the birth-date text of the matching form. Codes other than "SP" and "TR" do nothing.
     */
    public void setLimpiarFechaNacimiento(String tipoPersona) {
		if ("SP".equals(tipoPersona)) { //Sujeto Pasivo
			getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente()
				.getJtxfFechaNacimiento().setText("");				
		} else if ("TR".equals(tipoPersona)) { 
			getJFrame().getPanelTransmitente().getPanelIntervinienteTransmitente()
				.getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente()
				.getJtxfFechaNacimiento().setText("");				
		}
    }

    /**
     * Counts the declaration's transmitentes continuadas whose registry order number equals the
     * bien's, and stores the count on the bien. An empty number on the bien, or no transmitentes,
     * stores 0. For example, bien "7" with transmitentes "7", "7" and "8" stores 2.
     */
    public void obtenerNumeroTransmitentesDelBienOperacionContinuada() {
    	int i = 0;
    	
    	if (!getBindings().getDeclaracion().getTransmitentesContinuadas().isEmpty()) {
    		for (TransmitenteContinuada transmitenteContinuada : getBindings().getDeclaracion().getTransmitentesContinuadas()) {
    			if (!getBindings().getBienOperacionContinuada().getDatosBienContinuada().getNumeroOrdenLibroRegistro().isEmpty() &&
    			     getBindings().getBienOperacionContinuada().getDatosBienContinuada().getNumeroOrdenLibroRegistro()
    			               .equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
    					i++;
    			}   			
    		}
    	}
    	getBindings().getBienOperacionContinuada().getDatosBienContinuada().setTotalTransmitentesBien(i);
    }

    /**
     * Appends each transmitente from getTransmitentesBienContinuadas to the declaration through
     * addTransmitenteContinuada, in list order. An empty list leaves the declaration unchanged.
     */
    public void recargaRelacionTransmitentesDelBienOperacionContinuada() {
   	
		if(!getBindings().getDeclaracion().getTransmitentesBienContinuadas().isEmpty()) {
		  for(TransmitenteContinuada transmitenteBienContinuada: getBindings().getDeclaracion().getTransmitentesBienContinuadas()) {
			  getLog().info("AÑADIR TRANSMITENTES OPERACION CONTINUADA A TABLA OFICIAL");
			  getBindings().getDeclaracion().addTransmitenteContinuada(transmitenteBienContinuada);
		  }
		}
    }

	/**
	 * Every block follows one pattern. The field is first loaded with the bound value, the
	 * calendar dialog is opened on that field, and the returned date is applied through the mask.
	 * If the field's value is then non-blank it is stored; otherwise the bound value is put back,
	 * so a blank result never clears a stored date. annoFabricacion is always 0 here.
	 */
	public void accionSegunFechaSeleccionada(String accionFecha) {
		int annoFabricacion = 0;
		
        // Each block matches one exact action command. The tests are separate ifs, but only the
        // block whose literal equals accionFecha runs.
        if (accionFecha.equals("FechaNacimientoSP")) {
        	PanelDatosIdentificativosMultiinterviniente psp = getJFrame().getPanelSujetoPasivo()
        			.getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
        			.getPanelDatosIdentificativosMultiinterviniente();
        	SwingUtils.aplicaMascara(psp.getJtxfFechaNacimiento(), 
        			getBindings().getIntervinienteSujetoPasivo().getDatosPersonales().getFechaNacimiento());
        	JFormattedTextField fecha = psp.getJtxfFechaNacimiento();
        	SwingUtils.aplicaMascara(psp.getJtxfFechaNacimiento(), botonCalendario(annoFabricacion, fecha));
        	// getValue is cast to String, so the field must hold a String or null;
        	// StringUtils.isNotBlank treats null as blank.
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getIntervinienteSujetoPasivo().getDatosPersonales().setFechaNacimiento((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(psp.getJtxfFechaNacimiento(),
        				getBindings().getIntervinienteSujetoPasivo().getDatosPersonales().getFechaNacimiento());
        	}
        }
        // "FechaComplementariaActuaciones" targets the sujeto pasivo actuaciones, while
        // "FechaComplementaria" further down targets the autoliquidación; the two write different
        // fields.
        if (accionFecha.equals("FechaComplementariaActuaciones")) {
        	PanelSujetoPasivoActuaciones pspa = getJFrame().getPanelSujetoPasivo()
			.getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
			.getPanelSujetoPasivoActuaciones();
        	SwingUtils.aplicaMascara(pspa.getJtxfFechaComplementaria(), 
        			getBindings().getIntervinienteSujetoPasivo().
        			getActuaciones().getFechaComplementaria());
        	JFormattedTextField fecha = pspa.getJtxfFechaComplementaria();
        	SwingUtils.aplicaMascara(pspa.getJtxfFechaComplementaria(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getIntervinienteSujetoPasivo().getActuaciones().setFechaComplementaria((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(pspa.getJtxfFechaComplementaria(),
        				getBindings().getIntervinienteSujetoPasivo().getActuaciones().getFechaComplementaria());
        	}
        }
        if (accionFecha.equals("FechaNacimientoTR")) {
        	PanelDatosIdentificativosMultiinterviniente ptr = getJFrame().getPanelTransmitente()
        			.getPanelIntervinienteTransmitente().getPanelEdicionEntidad()
        			.getPanelDatosIdentificativosMultiinterviniente();
        	SwingUtils.aplicaMascara(ptr.getJtxfFechaNacimiento(), 
        			getBindings().getIntervinienteTransmitente().getDatosPersonales().getFechaNacimiento());
        	JFormattedTextField fecha = ptr.getJtxfFechaNacimiento();
        	SwingUtils.aplicaMascara(ptr.getJtxfFechaNacimiento(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getIntervinienteTransmitente().getDatosPersonales().setFechaNacimiento((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(ptr.getJtxfFechaNacimiento(),
        				getBindings().getIntervinienteTransmitente().getDatosPersonales().getFechaNacimiento());
        	}
        }
        // The fecha de devengo chosen here is the date the interviniente, bien and sublist methods
        // above convert with FechaUtils.
        if (accionFecha.equals("FechaDevengo")) {
        	PanelDatosOperacion po = getJFrame().getPanelOperacion().getPanelDatosOperacion();
        	SwingUtils.aplicaMascara(po.getJtxfFechaDevengo(), 
        			getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo());
        	JFormattedTextField fecha = po.getJtxfFechaDevengo();     	
        	SwingUtils.aplicaMascara(po.getJtxfFechaDevengo(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getDeclaracion().getDatosOperacion().setFechaDevengo((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(po.getJtxfFechaDevengo(),
        				getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo());
        	}
        }
        if (accionFecha.equals("FechaDocumento")) {
        	PanelDatosDocumento pd = getJFrame().getPanelOperacion().getPanelDatosDocumento();
        	SwingUtils.aplicaMascara(pd.getJtxfFechaDocumento(), 
        			getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento());
        	JFormattedTextField fecha = pd.getJtxfFechaDocumento();
        	SwingUtils.aplicaMascara(pd.getJtxfFechaDocumento(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getDeclaracion().getDatosDocumento().setFechaDocumento((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(pd.getJtxfFechaDocumento(),
        				getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento());
        	}
        }
        // The registry-book date is written on the bien continuada binding, not on the
        // declaration, so it is kept only when that bien is later added or modified.
        if (accionFecha.equals("FechaLibroRegistro")) {
        	PanelBienContinuada pboc = getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada()
        			.getPanelEdicionEntidad().getPanelBienContinuada();
        	SwingUtils.aplicaMascara(pboc.getJtxfFechaLibroRegistro(), 
        			getBindings().getBienOperacionContinuada().getDatosBienContinuada().getFechaLibroRegistro());
        	JFormattedTextField fecha = pboc.getJtxfFechaLibroRegistro();
        	SwingUtils.aplicaMascara(pboc.getJtxfFechaLibroRegistro(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getBienOperacionContinuada().getDatosBienContinuada().setFechaLibroRegistro((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(pboc.getJtxfFechaLibroRegistro(),
        				getBindings().getBienOperacionContinuada().getDatosBienContinuada().getFechaLibroRegistro());
        	}
        }
        if (accionFecha.equals("FechaComplementaria")) {
        	PanelAutoliquidacionComplementaria pac = getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria(); 
        	SwingUtils.aplicaMascara(pac.getJtxfFechaComplementaria(),
        			 getBindings().getDeclaracion().getAutoliquidacion600().getFechaComplementaria());
        	JFormattedTextField fecha = pac.getJtxfFechaComplementaria();
        	SwingUtils.aplicaMascara(pac.getJtxfFechaComplementaria(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getDeclaracion().getAutoliquidacion600().setFechaComplementaria((String)fecha.getValue());  
        	} else {
        		SwingUtils.aplicaMascara(pac.getJtxfFechaComplementaria(),
        				getBindings().getDeclaracion().getAutoliquidacion600().getFechaComplementaria());
        	}
        }
        if (accionFecha.equals("FechaFinPlazo")) {
        	PanelAutoliquidacionFueraPlazo pafp = getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo();
        	SwingUtils.aplicaMascara(pafp.getJtxfFechaFinPlazo(), 
        			getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo());
        	JFormattedTextField fecha = pafp.getJtxfFechaFinPlazo();
        	SwingUtils.aplicaMascara(pafp.getJtxfFechaFinPlazo(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getDeclaracion().getAutoliquidacion600().setFechaFinPlazo((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(pafp.getJtxfFechaFinPlazo(),
        				getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo());
        	}
        }
        // Both fuera de plazo dates share one panel but are stored in separate autoliquidación
        // fields.
        if (accionFecha.equals("FechaPrevistaPresentacion")) {
        	PanelAutoliquidacionFueraPlazo pafp = getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo();
        	SwingUtils.aplicaMascara(pafp.getJtxfFechaPrevistaPresentacion(), 
        			getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion());
        	JFormattedTextField fecha = pafp.getJtxfFechaPrevistaPresentacion();
        	SwingUtils.aplicaMascara(pafp.getJtxfFechaPrevistaPresentacion(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getDeclaracion().getAutoliquidacion600().setFechaPrevistaPresentacion((String)fecha.getValue());
            } else {
        		SwingUtils.aplicaMascara(pafp.getJtxfFechaPrevistaPresentacion(),
        				getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion());
            }
        }
        // The command "FechaCompraVentaVPO" writes fechaCompraventaVPO on the datos de operación,
        // although its field sits in the autoliquidación panel.
        if (accionFecha.equals("FechaCompraVentaVPO")) {
        	PanelDatosFechaDevengo pfd = getJFrame().getPanelAutoliquidacion().getPanelDatosFechaDevengo();
        	SwingUtils.aplicaMascara(pfd.getJtxfFechaCompraventa(), 
        			getBindings().getDeclaracion().getDatosOperacion().getFechaCompraventaVPO());
        	JFormattedTextField fecha = pfd.getJtxfFechaCompraventa();
        	SwingUtils.aplicaMascara(pfd.getJtxfFechaCompraventa(), botonCalendario(annoFabricacion, fecha));
        	if (StringUtils.isNotBlank((String)fecha.getValue())) {
        		getBindings().getDeclaracion().getDatosOperacion().setFechaCompraventaVPO((String)fecha.getValue());
        	} else {
        		SwingUtils.aplicaMascara(pfd.getJtxfFechaCompraventa(),
        				getBindings().getDeclaracion().getDatosOperacion().getFechaCompraventaVPO());
        	}
        }
	}

	/**
	 * Builds the calendar dialog on the given field with the year value and the model's escudo
	 * image, and returns whatever setPickedDate returns. Callers pass that straight to
	 * aplicaMascara.
	 */
	public String botonCalendario(int annoFabricacion, JFormattedTextField fecha) { 
		DialogoCalendario dialogoCalendario = new DialogoCalendario(annoFabricacion, fecha, 
				getPAModelo600Base().getImagenEscudo());
		return dialogoCalendario.setPickedDate();
    }
	
	/**
	 * Opens the item selector that matches the action command and stores the chosen text as a
	 * description on the datos de operación. A null or blank selection leaves the stored
	 * description as it was.
	 */
	public void accionSegunSeleccionCarpeta(String accionCarpeta) {
        if (accionCarpeta.equals("RelacionTarifas")) {
        	// The tarifa selector uses the action command "RelacionTarifas" itself as the dialog
        	// title.
        	String tarifa = botonSeleccionCarpeta(getPAModelo600Base().sublistaCajaTarifas, accionCarpeta);
        	if (StringUtils.isNotBlank(tarifa)) {
        		getBindings().getDeclaracion().getDatosOperacion().setDescripcionTarifa(tarifa);
        	}
        }
        if (accionCarpeta.equals("RelacionBeneficios")) {
        	String cabecera = "";
        	String fundamento;
        	// The dialog title follows the tipo de operación: "NS", "EX", "SR" and "SB" each get a
        	// Spanish heading, and any other value leaves the title empty.
        	if (getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion().equals("NS")) {
        		cabecera = "Relación de no sujeciones";
        	} else if (getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion().equals("EX")) {
        		cabecera = "Relación de exenciones";        		
        	} else if (getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion().equals("SR")) {
        		cabecera = "Relación de reducciones en la base";       		
        	} else if (getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion().equals("SB")) {
        		cabecera = "Relación de bonificaciones en cuota";       		
        	} 
        	fundamento = botonSeleccionCarpeta(getPAModelo600Base().sublistaCajaBeneficioFiscal, cabecera);
        	if (StringUtils.isNotBlank(fundamento)) {
        		getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamento(fundamento);
        	}
        }
        if (accionCarpeta.equals("RelacionReduccion301")) {
        	// The reducción selector writes descripcionFundamentoOtros, a separate field from the
        	// one the beneficios selector fills.
        	String reduccion301 = botonSeleccionCarpeta(getPAModelo600Base().sublistaCajaReduccion301, "Reducciones explotaciones agrarias");
        	if (StringUtils.isNotBlank(reduccion301)) {
        		getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamentoOtros(reduccion301);
        	}
        }
	}

	/**
	 * Shows the selector for the given item list and title, then reads getSeleccionado once
	 * setVisible returns. It returns the text when non-empty and null otherwise; callers check
	 * with isNotBlank, which treats null as blank. The list parameter is used for tarifas,
	 * beneficios and reducciones alike.
	 */
	public String botonSeleccionCarpeta(List <Item>sublistaTarifas, String titulo) {
        DialogoSelectorItems dialogoSelectorItems = null;
        dialogoSelectorItems = new DialogoSelectorItems(getJFrame(), 
        		sublistaTarifas, titulo, true, true);
        dialogoSelectorItems.setVisible(true);
        // Ver si se ha seleccionado algún ítem
        if (!dialogoSelectorItems.getSeleccionado().isEmpty()) {
        	return dialogoSelectorItems.getSeleccionado();
        }
        return null;
	}
	
	/**
	 * Builds a fraccionamiento from either the sujeto pasivo being edited or the first stored
	 * sujeto pasivo, chosen by action command. An unknown command does nothing.
	 */
	public void accionSegunFraccionamientoSeleccionado(String accionFraccionamiento) {
		if (accionFraccionamiento.equals("fraccionamientoActuaciones")) {
		  Interviniente interviniente = getBindings().getIntervinienteSujetoPasivo();
		  /* hay que recalcular el importe a ingresar de las actuaciones para pasarlo al modelo de fraccionamiento */
		  try {
		    // The actuaciones amount is recomputed by coefficient before the fraccionamiento is
		    // loaded. If that fails, the error is logged and the previous amount is used.
		    interviniente.getActuaciones().setImporteAIngresar(
					getModuloPA600Impl().getImporteAIngresarSegunCoeficiente(
					        getBindings().getDeclaracion(), interviniente));
		  } catch (ModeloComunException mce) {
			  getLog().fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
		  }
		  // The control SAF gets the result of clonar(); loading with true and generating stores
		  // the fraccionamiento on the binding, not yet on the declaration.
		  getModuloPA600Impl().getControlSAF().setIntervinientePA(interviniente.clonar());
		  getModuloPA600Impl().cargarDatosFraccionamiento(true, null);
		  interviniente.setFraccionamiento(getModuloPA600Impl().generaFraccionamientoSAF());
		}
		if (accionFraccionamiento.equals("fraccionamientoAutoliquidacion")) {
		  // Requires at least one stored sujeto pasivo, because get(0) throws
		  // IndexOutOfBoundsException on an empty list. Forma de pago, IBAN and importe ingresado
		  // are copied from the autoliquidación onto that first sujeto pasivo's actuaciones.
		  getBindings().getDeclaracion().getSujetosPasivos().get(0)
					  .getActuaciones().setFormaPagoActuaciones(
						  getBindings().getDeclaracion().getAutoliquidacion600().getFormaPago());
		  getBindings().getDeclaracion().getSujetosPasivos().get(0)
					   .getActuaciones().setIbanIngreso(
							   getBindings().getDeclaracion().getAutoliquidacion600().getIbanIngreso());
		  getBindings().getDeclaracion().getSujetosPasivos().get(0)
						 .getActuaciones().setImporteAIngresar(
					                 getBindings().getDeclaracion().getAutoliquidacion600().getImporteIngresado());
		  // Here the stored sujeto pasivo itself is handed over, without clonar.
		  getModuloPA600Impl().getControlSAF().setIntervinientePA
		    (getBindings().getDeclaracion().getSujetosPasivos().get(0));
		  getModuloPA600Impl().cargarDatosFraccionamiento(true, null);
		  // generaFraccionamientoSAF is called twice, once for the first sujeto pasivo and once
		  // for the declaration, each call's result being stored separately.
		  getBindings().getDeclaracion().getSujetosPasivos().get(0)
			.setFraccionamiento(getModuloPA600Impl().generaFraccionamientoSAF());
		  getBindings().getDeclaracion().setFraccionamiento(getModuloPA600Impl().generaFraccionamientoSAF());
		  // The modification time is stamped in milliseconds since the epoch, and then the
		  // declaration is revalidated so the message panel shows the new state.
		  getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		  try {
			  getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
			  getJFrame().getPanelMensajes().getJTable().clearSelection();
			  getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
		  } catch(ModeloComunException mce) {
			  SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		  }
		}
	}
	
	/**
	 * Lazily creates the shared static logger on the first call and returns the same instance
	 * after that.
	 */
	@Override
	Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorActionPerformed.class);
		}
		return log;
	}
	
}
