package org.bravanor.ext.pa.mod416;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * One listener for the declarant and declared panels, the modality and clear checks and the
 * message panel, dispatched by event source.
 */
public class ControladorItemState implements ItemListener {

	// log
	static Logger log = null;

	private PAModelo416Base paModelo416Base = null;

	public ControladorItemState(PAModelo416Base paModelo416Base) {
		this.paModelo416Base = paModelo416Base;
		iniciaControladorItemState();
	}

	private void iniciaControladorItemState() {
		getJFrame().getPanelDeclarante().addItemListener(this);
		// The declarant panel starts with editing off until a row is chosen.
		getJFrame().getPanelDeclarante().setEditando(false);
		getJFrame().getPanelDeclarado().addItemListener(this);
		getJFrame().getPanelDeclarado().getJchkLimpiarDeclarante().addItemListener(this);
		getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().getJchkComplementaria().addItemListener(this);
		getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().getJchkSustitutiva().addItemListener(this);
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	
	@Override
	public void itemStateChanged(ItemEvent ie) {

		// eventos sin origen: se ignoran
		if (ie.getSource() == null) {
			return;
		}

		// debugging
		getLog().trace("itemStateChanged [" + ie.getSource() + "]");

		// A message event carries a Mensaje as its item and always ends with the return below, so
		// it never reaches the checkbox or panel branches.
		if(ie.getSource() == getJFrame().getPanelMensajes()) {
			final Mensaje mensaje = (Mensaje)ie.getItem();
			// The section must be a key of the tabs map; a missing key gives null and the Integer
			// unboxing throws.
			getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
			
			//Realizamos acciones asociadas para seleccionar elemento relacionado con el mensaje en los paneles de
			//declarantes y declarados
			if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DECLARANTE) == Integer.parseInt(mensaje.getSeccion())) {	
				//Seccion 2002 - DECLARANTE. Aplicamos seleccion
				if (getBindings().getDeclaracion().existenDeclarantes() && (!Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre.equals(mensaje.getCampo()))){
					// Iterators are 1-based, so iterator1 = 3 selects index 2. The
					// total-declarants message refers to no single row, so it selects nothing.
					try {
						Presentacion declarante =  getBindings().getDeclaracion().getDeclarante(mensaje.getIterador1()-1);
						//Seleccionamos el declarante 
						getJFrame().getPanelDeclarante().getPanelRelacionDeclarantes().seleccionaDeclarante(declarante);
	
			            Presentacion declaranteEdicion = null;
	
			            // An individual declaration edits the record itself. Otherwise a clone is
			            // edited so the row shown in the table is not touched.
			            if (getBindings().getDeclaracion().isIndividual()) {
			                declaranteEdicion = declarante; 
			            } else {
			                // habrá que clonar el objeto
			                declaranteEdicion = declarante.clonar();
			            }
	
			            // se añade a 'bindings'
			            getBindings().setDeclarante(declaranteEdicion);
	
			            // se activa la edición (habilitando campos)
			            getJFrame().getPanelDeclarante().setEditando(Boolean.TRUE);
		            
					} catch (Exception ex) {
	                    // On failure the selection is cleared and the method returns, so no focus
	                    // step is queued.
	                    getLog().fatal("No se ha podido copiar el declarante al seleccionarlo en la tabla - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
	                    SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el declarante");
	                   
	                    // limpiamos la selección en la tabla
	                    getJFrame().getPanelDeclarante().limpiarSeleccion(false);
	
	                    // nos salimos
	                    return;
	                }
				}
			} else if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DECLARADO) == Integer.parseInt(mensaje.getSeccion())) {
				//Seccion 2004 - DECLARADO. Aplicamos seleccion
				try {
					// In the declared section, iterator2 is the 1-based declarant index and
					// iterator1 the 1-based declared index.
					Presentacion declarante = null;
		            
		            if (!getBindings().getDeclaracion().isIndividual()) {
		            	//Seleccionamos el declarado y el declarante
	            		if (getBindings().getDeclaracion().existenDeclarantes()) {
	            			declarante = getBindings().getDeclaracion().getDeclarante(mensaje.getIterador2()-1);
	            			getJFrame().getPanelDeclarado().getPanelRelacionDeclarantesDeclarados().seleccionaDeclarante(declarante);
		            	}
		            	
		            } else {

		                // Si es individual se referencia al registro
		            	declarante = getBindings().getDeclarante();
		            }
					
					// If no declarant was found, declarante is still null here and the call
					// throws, ending in the catch below.
					getJFrame().getPanelDeclarado().setDeclarados(declarante.getDeclarados());
					getBindings().setDeclaranteDeclarado(declarante);						
					if (declarante.existenDeclarados()) {
						Declarado declarado = declarante.getDeclarado(mensaje.getIterador1()-1);
						//Seleccionamos el declarado
						getJFrame().getPanelDeclarado().getPanelRelacionDeclarados().seleccionaDeclarado(declarado);
						
						//Seleccionamos el declarado para edición - clonado y con campos habilitados
						Declarado declaradoEdicion = declarado.clonar();
						// Property attributes are enabled only for tipoBien "I", and the notarial
						// type only for document type "NT".
						getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble("I".equals(declaradoEdicion.getTipoBien()));
						getJFrame().getPanelDeclarado().setEnabledTipoDocumentoNotarial("NT".equals(declaradoEdicion.getDatosDocumento().getTipoDocumento()));
			        	getBindings().setDeclarado(declaradoEdicion);
			        	getJFrame().getPanelDeclarado().setEditando(true);
					}
					else{
			            // se añade a 'bindings' un declarado vacío y campos inhabilitados
			            getJFrame().getPanelDeclarado().setEditando(Boolean.FALSE);
			            // With no declared records, an empty new one is bound and editing stays
			            // off.
			            getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
			            getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
					}
					
					// máscara de la fecha del documento
					SwingUtils.aplicaMascara(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento(), getBindings().getDeclarado().getDatosDocumento().getFechaDocumento()); 
		            
				} catch (Exception ex) {
                    getLog().fatal("No se ha podido copiar el declarado al seleccionarlo en la tabla - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
                    SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el declarado");
                    
                    // limpiamos la selección en la tabla
                    getJFrame().getPanelDeclarado().limpiarSeleccion(false);
                    return;
                }
			}
			// Bindings keys are "section:field", e.g. section "2004" gives "2004:" followed by the
			// field name.
			final String nombreComponente = mensaje.getSeccion() + ":" + mensaje.getCampo(); 
			
			//Se pone el foco en el componente relacionado con el mensaje una vez
			//procesados los eventos pendientes
			SwingUtilities.invokeLater(new Runnable() {
				// The lookup happens when the task runs; a key with no component passes null.
				public void run() {
					getJFrame().seleccionaComponenteVisiblePonerFoco(ControladorItemState.this.getBindings().getComponentes().get(nombreComponente), true);                    				
				}
			});
			return;
		}
		
		// Every registered source other than the message panel must be a JComponent, or this cast
		// throws.
		JComponent component = (JComponent) ie.getSource();


		// si se pulsa el check
		if (component instanceof JCheckBox) {

			// Complementaria and sustitutiva exclude each other: selecting one unchecks the other.
			// The change is deferred so setSelected runs outside the current item event.
			if (ie.getSource() == getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().getJchkComplementaria()) {
				
				// click 'sobre'
				if (ie.getStateChange() == ItemEvent.SELECTED) {

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
						
							// sea como fuere, quito
							getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().getJchkSustitutiva().setSelected(Boolean.FALSE);
							// The justificante is disabled and cleared in the model even if
							// sustitutiva was already unchecked.
							getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().habilitarJustificanteSustitutiva(Boolean.FALSE);
														
							// se cambia el modelo
							getBindings().getDeclarante().setJustificanteComplementariaSustitutiva("");
						}
					});					
					
					

				}
			

			} else if (ie.getSource() == getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().getJchkSustitutiva()) {
				
				// click 'sobre'
				if (ie.getStateChange() == ItemEvent.SELECTED) {

					// Unchecking complementaria here fires a DESELECTED event on it, which has no
					// handler.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
						
							// sea como fuere, quito
							getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().getJchkComplementaria().setSelected(Boolean.FALSE);

							// se habilita el campo
							getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().habilitarJustificanteSustitutiva(Boolean.TRUE);

						}
					});
					
				} else {

					// Deselection, including the one caused by selecting complementaria, disables
					// and clears the justificante.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {

							// inhabilito
							getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelModalidad().habilitarJustificanteSustitutiva(Boolean.FALSE);

							// se cambia el modelo
							getBindings().getDeclarante().setJustificanteComplementariaSustitutiva("");
							
						}
					});
					
				}
				
			} else if (ie.getSource() == getJFrame().getPanelDeclarado().getJchkLimpiarDeclarante()) {
				
				// Only checking acts; unchecking does nothing. The check is unchecked again when a
				// declarant is chosen in the declared panel.
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {

				            // The declarant selection is cleared first, then the bound declarant
				            // is replaced by an empty "SP" presentation and the declared list and
				            // editor are emptied.
				            getJFrame().getPanelDeclarado().getPanelRelacionDeclarantesDeclarados().limpiarSeleccion(false);
							
				            // se borra el contenido del panel de declarados, tanto de lista como de edición
				            getBindings().setDeclaranteDeclarado(getModuloPA().crearNuevaPresentacion("SP"));
				            getJFrame().getPanelDeclarado().limpiarSeleccion(false);
							
				            // se añade el listado vacío
				            getJFrame().getPanelDeclarado().setDeclarados(new ArrayList<Declarado>());
				            getJFrame().getPanelDeclarado().limpiar();
				            
				            // A fresh empty declared keeps the editor bound to a non-null record.
				            getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
				            
				            // optativos
				            getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
				            
				            // botones de edición
				            getJFrame().getPanelDeclarado().habilitarBotonesEdicion(Boolean.FALSE);         

				            
				        }
					});					
					
				}
				
				
			}
			
			
		}

		
		
		
		
		// se cambia el registro declarante, ¿hacemos copia o referenciamos?
		if (ie.getSource() == getPAModelo416Base().getJFrame().getPanelDeclarante()) {

			// Only the panel object itself matches here; checkbox sources never do, so after the
			// checkbox branch no later branch runs.
			try {

				// <Presentacion>
				Presentacion declarante = (Presentacion) ie.getItem();

	            // Same copy-or-reference rule as the message branch: reference when individual,
	            // clone otherwise.
	            Presentacion declaranteEdicion = null;

	            if (getBindings().getDeclaracion().isIndividual()) {
	                declaranteEdicion = declarante; 
	            } else {
	                // habrá que clonar el objeto
	                declaranteEdicion = declarante.clonar();
	            }

	            // se activa la edición
	            getJFrame().getPanelDeclarante().setEditando(true);
				
				// se añade a 'bindings'
	            getBindings().setDeclarante(declaranteEdicion);
				            
			} catch (Exception ex) {
                getLog().fatal("No se ha podido copiar el declarante al seleccionarlo en la tabla: " + ExceptionUtils.getFullStackTrace(ex));
                SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el declarante");
               
                // limpiamos la selección en la tabla
                getJFrame().getPanelDeclarante().limpiarSeleccion(false);

                // nos salimos
                return;
            }
			
		}

		
		// se cambia el registro declarado, ¿hacemos copia o referenciamos?
		if (ie.getSource() == getPAModelo416Base().getJFrame().getPanelDeclarado()) {
			
			// de relación de declarados al declarante
			if (ie.getItem() instanceof Presentacion) {
				
				// se añade el registro
                getBindings().setDeclaranteDeclarado((Presentacion) ie.getItem());
				// The list shown is the one held by the bound declarant.
				getJFrame().getPanelDeclarado().setDeclarados(getBindings().getDeclaranteDeclarado().getDeclarados());
				
                // se borra el panel de edición de declarados
                getJFrame().getPanelDeclarado().setEditando(Boolean.FALSE);
                // Changing declarant always discards the declared under edit and leaves editing
                // off.
                getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
                
                // se desactivan los inputs optativos
                getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
				// se desmarca el check de limpiar declarante
				getJFrame().getPanelDeclarado().getJchkLimpiarDeclarante().setSelected(Boolean.FALSE);
				

			}
			
			// de panel de relación de declarados con el declarado
			if (ie.getItem() instanceof Declarado) {

				try {
					
					// The item may be both a Presentacion and a Declarado only if the types allow
					// it; each test runs independently.
					Declarado declarado = (Declarado) ie.getItem();
		        	
					// optativos según casuística
		        	Declarado declaradoEdicion = declarado.clonar();
					// The clone is edited, so the table row keeps its values.
					getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble("I".equals(declaradoEdicion.getTipoBien()));
					
					// notarial
					getJFrame().getPanelDeclarado().setEnabledTipoDocumentoNotarial("NT".equals(declaradoEdicion.getDatosDocumento().getTipoDocumento()));
					
					// se añade a 'bindings'
		        	getBindings().setDeclarado(declaradoEdicion);
		        	
		        	// se activa
		        	getJFrame().getPanelDeclarado().setEditando(Boolean.TRUE);

	                // máscara de la fecha del documento
	                SwingUtils.aplicaMascara(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento(), getBindings().getDeclarado().getDatosDocumento().getFechaDocumento()); 

				} catch (Exception ex) {
	                // On failure the table selection is cleared and nothing is bound.
	                getLog().fatal("No se ha podido copiar el declarado al seleccionarlo en la tabla: " + ExceptionUtils.getFullStackTrace(ex));
	                SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el declarado");
	               
	                // limpiamos la selección en la tabla
	                getJFrame().getPanelDeclarado().limpiarSeleccion(false);
	                return;

				}
								
			}
			
		}
		
	}

	private PAModelo416Base getPAModelo416Base() {
		return paModelo416Base;
	}

	private JFrameModelo416 getJFrame() {
		return getPAModelo416Base().getJFrame();
	}
	
	private Bindings416 getBindings() {
		return getPAModelo416Base().getBindings();
	}

	private ModuloPA416Impl getModuloPA() {
		return getPAModelo416Base().getModuloPA();
	}

	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorItemState.class);
		}
		return log;
	}
	

}
