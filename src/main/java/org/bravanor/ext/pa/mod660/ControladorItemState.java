package org.bravanor.ext.pa.mod660;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.concurrent.CountDownLatch;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.item.Items660;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.mod660.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de los itemStateChanged
 *
 */
public class ControladorItemState implements ItemListener,
											 DragGestureListener,
											 Transferable {
	
	// log
	static Logger log = null;
	
	// paModelo
	private PAModelo660Base paModelo660Base = null;
		 
	// dragGestureRecognizer
	private DragSource ds = null;
	
	// -------------------------------------------------------------------------
	// Constructor

	// constructor
	public ControladorItemState(PAModelo660Base paModelo660Base) {
		this.paModelo660Base = paModelo660Base;
		// iniciaControladorItemState reads the frame through paModelo660Base, so the field must be
		// set first.
		iniciaControladorItemState();
	}
	
	// -------------------------------------------------------------------------
	// Metodos
	
	/**
	 * Establece todos los itemListeners
	 */
	private void iniciaControladorItemState() {
		// Panels registered here are told apart in itemStateChanged by comparing the event source
		// by identity.
		getPAModelo660Base().getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkComplementaria().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkSustitutiva().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelBienes().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelBienes().addItemListenerPanelBienSeguroVida(this);
		getPAModelo660Base().getJFrame().getPanelReparto().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelReparto().addItemListenerRepartos();
		getPAModelo660Base().getJFrame().getPanelReparto().getPanelRepartoIndividual().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelLiquidaciones().addItemListenerChecksLiquidacion(this);
		getPAModelo660Base().getJFrame().getPanelInteresados().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelLiquidaciones().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelResumen().addItemListener(this);
		getPAModelo660Base().getJFrame().getPanelMensajes().addItemListener(this);
		iniciaDragListener();
	}
		
	/**
	 * Establece todos los dragListener de las tablas del modelo
	 */
	private void iniciaDragListener() {
		getDragSource(getJFrame().getPanelInteresados().getPanelRelacionInteresados().getJTable());
		getDragSource(getJFrame().getPanelBienes().getPanelRelacionBienes().getJTable());
		getDragSource(getJFrame().getPanelReparto().getPanelRelacionBienesReparto().getJTable());
		getDragSource(getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelRelacionRepartos().getJTable());
		getDragSource(getJFrame().getPanelResumen().getPanelRelacionResumenInteresados().getJTable());
		getDragSource(getJFrame().getPanelLiquidaciones().getPanelRelacionLiquidaciones().getJTable());
	}
	
	/**
	 * itemStateChanged
	 */
	@Override
	public void itemStateChanged(ItemEvent ie) {
		
		// Events without a source are ignored.
		if (ie.getSource() == null) return;
		
		getLog().debug("itemStateChanged ["+ie.getSource()+"]");

		
		// -------------------------------
		// Mensajes seleccionados
		// -------------------------------	
		if (ie.getSource() == getJFrame().getPanelMensajes()) {
			
			Mensaje mensaje = (Mensaje)ie.getItem();
			// This stays null unless a worker is launched below. The focus step at the end waits
			// only on a non-null latch.
			CountDownLatch latch = null;			
			
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {

				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_LIQUIDACION);
				
				// iterador1 counts from 1, and 0 means no interesado. Example: iterador1 = 3
				// selects getInteresados().get(2).
				if (mensaje.getIterador1()>0) {
					Interesado interesadoLiquidacion = getBindings().getDeclaracion().getInteresados().get(mensaje.getIterador1()-1);
					getJFrame().getPanelLiquidaciones().getPanelRelacionLiquidaciones().seleccionaInteresado(interesadoLiquidacion);
					// The worker and the SAF steps below receive the result of clonar(), not the
					// list element.
					Interesado interesadoLiquidacionEdicion = interesadoLiquidacion.clonar();	
					
					// Cargando resto de pestañas
			        try {
			            getPAModelo660Base().getDialogoProgreso().setVisible(true);
			            // A single count. The worker receives the latch, and the focus step queued
			            // at the end waits for it before moving the focus.
			            latch = new CountDownLatch(1);
			            new AccionWorker(getPAModelo660Base(),
			                    JFrameModeloComun.Accion.COMPLETAR_LIQUIDACION_INTERESADO,
			                    new Object[] { interesadoLiquidacionEdicion },latch).execute();
			                        
			            // These steps run right after execute(), on the same object handed to the
			            // worker.
			            getModuloPASucesiones().establecerInteresadoSaf(interesadoLiquidacionEdicion);
		                
		                getModuloPASucesiones().cargarDatosFraccionamiento(true, mensaje);
		       
		                // Se actualiza el fraccionamiento calculado del liquidador del interesado
						getBindings().getInteresadoLiquidacion().getLiquidacion650().setFraccionamiento(getModuloPASucesiones().generaFraccionamientoSAF());
						// Se actualiza la fecha de última modificación de la declaración
						getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
						
			            
			        } catch (Exception ex) {
			            getLog().fatal("No se ha podido copiar el interesado/liquidación al seleccionarlo en la tabla - panel mensajes: "
			                   + ExceptionUtils.getFullStackTrace(ex));
			            SwingUtils.mostrarDialogo(getJFrame(),
			                    "error grave: no se pudo copiar el interesado liquidación");
			            getJFrame().getPanelLiquidaciones().limpiarSeleccion(false);
			            // On failure the selection is cleared and the method returns, so the focus
			            // step is never queued.
			            return;
			        }
				}

			
			} else {
			
				// Every section outside the SAF form must have a tab in getTabsModelo(). The Integer
				// value is unboxed for setSelectedIndex.
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(
						  GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
				
				// Cargamos los datos del mensaje en edición, para mostrar los campos seleccionados en el mensaje
				if (Integer.parseInt(ConstantesSeccionesModelo.SECCION_INTERESADOS) == Integer.parseInt(mensaje.getSeccion())) {
					
					// A null or empty list sends the focus to the NIF field instead. With a
					// non-empty list, iterador1 must still be at least 1.
					if (getBindings().getDeclaracion().getInteresados() != null
							&& getBindings().getDeclaracion().getInteresados().size()>0) {
						Interesado interesado = getBindings().getDeclaracion().getInteresados().get(mensaje.getIterador1()-1);
						
						getJFrame().getPanelInteresados().getPanelRelacionInteresados().seleccionaInteresado(interesado);
						
						try {
				
							Interesado interesadoEdicion = interesado.clonar();
				
							getBindings().setInteresado(interesadoEdicion);
							getJFrame().getPanelInteresados().setEditando(true);
							
							// Establecemos enable para el Municipio, Provincia y Codigo Postal de cada interesado en función del pais de residencia.
							getJFrame().getPanelHoja().getPanelInteresados().setEnabledProvinciaMunicipioCodPostal(
								StringUtils.isEmpty(interesadoEdicion.getContribuyente().getPersona().getDireccion().getCodPais()) || 
								"ES".equals(interesadoEdicion.getContribuyente().getPersona().getDireccion().getCodPais()));
							// Establecemos enable para el Apellido 1 y 2 de cada interesado en función del tipo (Física, Jurídica)
							if (interesadoEdicion.getContribuyente().getPersona().getDatosPersonales().isNifFisica()) {
								getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.TRUE);
							} else {	
								getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.FALSE);
							}
				        	// Activamos/Desactivamos el checkbox de "convivencia con el causante"
							if (getModuloPASucesiones().getCalculosModelo660().isConvivenciaCausanteCompatible(interesadoEdicion)) {
								getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(true);
							} else {
								getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(false);
							}

							// Aplicamos máscaras a los campos de fechas del panel de interesados
							getPAModelo660Base().aplicaMascaraFechas(2);
							
						} catch (Exception ex) {
							getLog().fatal("No se ha podido copiar el interesado al seleccionarlo en la tabla - panel mensajes: "
									+ ExceptionUtils.getFullStackTrace(ex));
							SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el interesado");
							getJFrame().getPanelInteresados().limpiarSeleccion(false);
							return;
						}
					} else {
						getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJtxfNif().requestFocus();
					}
				} else if (Integer.parseInt(ConstantesSeccionesModelo.SECCION_LIQUIDACION) == Integer.parseInt(mensaje.getSeccion())) {
					if (mensaje.getIterador1()>0)  {
						
						Interesado interesadoLiquidacion = getBindings().getDeclaracion().getInteresados().get(mensaje.getIterador1()-1);
						getJFrame().getPanelLiquidaciones().getPanelRelacionLiquidaciones().seleccionaInteresado(interesadoLiquidacion);
						Interesado interesadoLiquidacionEdicion = interesadoLiquidacion.clonar();						
				        try {
				            getPAModelo660Base().getDialogoProgreso().setVisible(true);
				            latch = new CountDownLatch(1);
				            new AccionWorker(getPAModelo660Base(),
				                    JFrameModeloComun.Accion.COMPLETAR_LIQUIDACION_INTERESADO,
				                    new Object[] { interesadoLiquidacionEdicion },latch).execute();
				        } catch (Exception ex) {
				            getLog().fatal("No se ha podido copiar el interesado/liquidación al seleccionarlo en la tabla - panel mensajes: "
				                   + ExceptionUtils.getFullStackTrace(ex));
				            SwingUtils.mostrarDialogo(getJFrame(),
				                    "error grave: no se pudo copiar el interesado liquidación");
				            getJFrame().getPanelLiquidaciones().limpiarSeleccion(false);
				            return;
				        }
					}
				} else if (Integer.parseInt(ConstantesSeccionesModelo.SECCION_BIENES) == Integer.parseInt(mensaje.getSeccion())) {
					// Comprobamos si la tabla de los Bienes tiene elementos
					if (getBindings().getDeclaracion().getBienes() != null
							&& getBindings().getDeclaracion().getBienes().size()>0)  {
						try {
							// iterador1 is the 1-based position of the bien, so 1 gives get(0).
							int iteradorBien = mensaje.getIterador1()-1;
					    	Bien bien = getBindings().getDeclaracion().getBienes().get(iteradorBien);
							getJFrame().getPanelBienes().getPanelRelacionBienes().seleccionaBien(bien);
							getBindings().setBien(bien.clonar());
							
							if (Bien.GrupoBien.C1.value().equals(bien.getGrupoBien())) {
								// Comprobamos que el epígrafe de IAE exista en el régimen general
								if (!getModuloPASucesiones().getLectorItemsWrapper().existeCodigo(
										Items660.ITEM_EPIGRAFES_REGIMEN_GENERAL, 
										bien.getActividadEmpresarialProfesional().getEpigrafeIAE())) { 
									// For group C1 the IAE epígrafe must exist in
									// "EpigrafesRegimenGeneral". Otherwise the combo is left with
									// no selection (index -1).
									getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelActividadesEconomicas().getJcmbIae().setSelectedIndex(-1);
								}														
							}
							
							getPAModelo660Base().actualizaPanelEditorBienes(bien, bien.getGrupoBien(), false, false);
							getJFrame().getPanelBienes().setEditando(true);
						} catch (Exception ex) {
							getLog().fatal("No se ha podido copiar el bien al seleccionarlo en la tabla - panel mensajes: "
									+ ExceptionUtils.getFullStackTrace(ex));
							SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el bien");
							getJFrame().getPanelBienes().limpiarSeleccion(false);
							return;
						}
					} else {
						getJFrame().getPanelBienes().getPanelEdicionBienes().getJcmbGrupoBienes().requestFocus();
					}
	
				} else if (Integer.parseInt(ConstantesSeccionesModelo.SECCION_CARGA) == Integer.parseInt(mensaje.getSeccion())) {
					// In this section iterador2 locates the bien and iterador1 the carga, both
					// 1-based. iterador1 = 0 gives iteradorCarga = -1, so only the bien is opened.
					int iteradorBien = mensaje.getIterador2()-1;
					int iteradorCarga = mensaje.getIterador1()-1;
					try {
				    	Bien bien = getBindings().getDeclaracion().getBienes().get(iteradorBien);
						getJFrame().getPanelBienes().getPanelRelacionBienes().seleccionaBien(bien);
						getBindings().setBien(bien.clonar());
						
						getPAModelo660Base().actualizaPanelEditorBienes(bien, bien.getGrupoBien(), false, false);
						getJFrame().getPanelBienes().setEditando(true);

						if (iteradorCarga >= 0) {
							// The carga is read from the bien just placed in the bindings, so
							// setBien must stay before this line.
							Carga carga = getBindings().getBien().getCargas().get(iteradorCarga);
							getBindings().setCarga(carga.clonar());
							
							getPAModelo660Base().setPosicionCargaActual(iteradorCarga);
							getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfNumeroCarga().setText( 
									Integer.toString( iteradorCarga + 1));
							getJFrame().getPanelBienes().setEditandoCargas(true);
						}
					} catch (Exception ex) {
						getLog().fatal("No se ha podido copiar el bien al seleccionarlo en la tabla - panel mensajes: "
								+ ExceptionUtils.getFullStackTrace(ex));
						SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el bien");
						getJFrame().getPanelBienes().limpiarSeleccion(false);
						return;
					}
				} else if (Integer.parseInt(ConstantesSeccionesModelo.SECCION_REPARTO) == Integer.parseInt(mensaje.getSeccion())) {
					try {
						// iterador2 is the bien and iterador1 the reparto within it, both 1-based.
						Bien bien = getBindings().getDeclaracion().getBienes().get(mensaje.getIterador2()-1);
						getJFrame().getPanelReparto().getPanelRelacionBienesReparto().seleccionaBien(bien);
						
						getBindings().setBienReparto(bien);
						getJFrame().getPanelReparto().setEditandoBienReparto(Boolean.TRUE);	
						
						getJFrame().getPanelReparto().setRepartos(bien.getRepartos());
						
						getPAModelo660Base().activarReparto(); 
						getJFrame().getPanelReparto().setEnabledPanelEdicionRepartoIndividual(Boolean.TRUE);
						getJFrame().getPanelReparto().setEnabled(Boolean.FALSE);
						getJFrame().getPanelReparto().setEnabledAdjuntarBienesReparto(Boolean.TRUE);
						
						// Deshabilitar doble imposición
						if (!bien.isDobleImposicion()) {
							getJFrame().getPanelReparto().setEnabledDobleImposicionTitulo(Boolean.FALSE);
						}
						
						// Successive usufructs are offered only when the bien already has a
						// usufruct reparto; otherwise they are also cleared.
						if (bien.existeRepartoUsufructo()) {
							getJFrame().getPanelReparto().setEnabledUsufructosSucesivos(Boolean.TRUE);
						} else {
							getJFrame().getPanelReparto().setEnabledUsufructosSucesivos(Boolean.FALSE);
							getJFrame().getPanelReparto().limpiarUsufructosSucesivos();
						}
						
						// Marcar como no repartible y no seleccionable un bien inmueble afecto o usufructo
						if (!bien.isRepartible() || bien.isBienInmuebleAfecto()) {		

							// desactivar repartos indivisibles
							getJFrame().getPanelReparto().setEditandoReparto(false, false);
							getJFrame().getPanelReparto().setEnabled(Boolean.FALSE);
						    // desactiva panel edición reparto individual
							getJFrame().getPanelReparto().setEnabledPanelEdicionRepartoIndividual(Boolean.FALSE);
							
							// The warning dialog is shown only for an inmueble afecto. A bien that
							// is just non-repartible is disabled without a message.
							if (bien.isBienInmuebleAfecto()) {
								JOptionPane.showMessageDialog(getJFrame(), "El reparto de un inmueble afecto debe aplicarse sobre la actividad a la que pertenece");
							}
						}
						
						// poner la lista de nif, bienes seleccionados = null (es decir, no hay nada seleccionado)
						getPAModelo660Base().setListaNifInteresadosSeleccionados(null);
						// Both selection lists are set to null, meaning nothing is selected, so
						// the opened bien starts with no interesados or bienes chosen.
						getPAModelo660Base().setListaBienesSeleccionados(null);	
					} catch (Exception ex) {
						getLog().fatal("No se ha podido copiar el bien reparto al seleccionarlo en la tabla - panel mensajes: "
								+ ExceptionUtils.getFullStackTrace(ex));
						SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el bien");
						getJFrame().getPanelReparto().limpiarSeleccionBien(false);
						// On failure the reparto part below and the focus step are both skipped.
						return;
					}
					
					// With iterador1 = 0 no reparto is opened, and a fresh one from
					// crearNuevoReparto is bound instead.
					if (mensaje.getIterador1()>0) {
						// Obtenemos el reparto del bien seleccionado
						Reparto reparto = getBindings().getDeclaracion().getBienes().get(mensaje.getIterador2()-1).getRepartos().get(mensaje.getIterador1()-1);
						Reparto repartoEdicion = getModuloPASucesiones().crearNuevoReparto();
				        try {
							// Seleccionamos la fila de la tabla del reparto
				        	getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelRelacionRepartos().seleccionaReparto(reparto);
				        	
				        	// Actualizamos el componente de edicion de reparto				        	
							reparto.copia(repartoEdicion);
							// The bindings receive repartoEdicion, the object built by
							// crearNuevoReparto and passed to copia, not the reparto stored in the
							// bien.
							getBindings().setReparto(repartoEdicion);
							getJFrame().getPanelReparto().setEnabledDobleImposicionTitulo(true);
							// Titulo Sucesorio
							if (!"US".equals(repartoEdicion.getConceptoAdquisicionTitulo()) &&
								!"UH".equals(repartoEdicion.getConceptoAdquisicionTitulo())) {
								// Usufruct class fields apply only to the concepts "US" and "UH".
								// Any other concept disables and clears them.
								getJFrame().getPanelReparto().setEnabledClaseUsufructoTituloSucesorio(Boolean.FALSE);
								getJFrame().getPanelReparto().setEnabledComponentesUsufructoTituloSucesorio(Boolean.FALSE);
								getJFrame().getPanelReparto().limpiarComponentesUsufructoTituloSucesorio(Boolean.TRUE);								
							} else {
								getJFrame().getPanelReparto().setEnabledClaseUsufructoTituloSucesorio(Boolean.TRUE);
								// Usufructos sucesivos
								getJFrame().getPanelReparto().setEnabledUsufructosSucesivos(Boolean.TRUE);
							}
							// Adjudicación
							if (!"US".equals(repartoEdicion.getConceptoAdquisicionAdjudicacion()) &&
								!"UH".equals(repartoEdicion.getConceptoAdquisicionAdjudicacion())) {
								getJFrame().getPanelReparto().setEnabledClaseUsufructoAdjudicacion(Boolean.FALSE);
								getJFrame().getPanelReparto().setEnabledComponentesUsufructoAdjudicacion(Boolean.FALSE);
								getJFrame().getPanelReparto().limpiarComponentesUsufructoAdjudicacion(Boolean.TRUE);
							} else {
								getJFrame().getPanelReparto().setEnabledClaseUsufructoAdjudicacion(Boolean.TRUE);
							}
							
							// Usufructo Título Sucesorio
							if (StringUtils.isNotEmpty(repartoEdicion.getClaseUsufructoTitulo())) {
								// Class "V" disables the usufruct components and blanks the
								// duration field.
								if ("V".equals(repartoEdicion.getClaseUsufructoTitulo())) {
									getJFrame().getPanelReparto().setEnabledComponentesUsufructoTituloSucesorio(Boolean.FALSE);
									getJFrame().getPanelReparto().getJtxfDuracionUsufructoTituloSucesorio().setText("");
								} else {
									getJFrame().getPanelReparto().setEnabledComponentesUsufructoTituloSucesorio(Boolean.TRUE);
								}
							}
							// Usufructo Adjudicación
							if (StringUtils.isNotEmpty(repartoEdicion.getClaseUsufructoAdjudicacion())) {
								if ("V".equals(repartoEdicion.getClaseUsufructoAdjudicacion())) {
									getJFrame().getPanelReparto().setEnabledComponentesUsufructoAdjudicacion(Boolean.FALSE);
									getJFrame().getPanelReparto().getJtxfDuracionUsufructoAdjudicacion().setText("");
								} else {
									getJFrame().getPanelReparto().setEnabledComponentesUsufructoAdjudicacion(Boolean.TRUE);
								}
							}
							
							// Aplicamos máscaras a los campos de fechas del panel de repartos
							getPAModelo660Base().aplicaMascaraFechas(4);
							
							// se actualiza la lista de nif seleccionados a null, es decir, sin ningún nif seleccionado
							getPAModelo660Base().setListaNifInteresadosSeleccionados(null);
							
							// Se activa el panel para editar el reparto y se deshabilita el panel de la lista de repartos
							getJFrame().getPanelReparto().setEditandoReparto(Boolean.TRUE, Boolean.TRUE);
										
				        } catch (Exception ex) {
				            getLog().fatal("No se ha podido copiar el reparto al seleccionarlo en la tabla de repartos: "
				            		+ ExceptionUtils.getFullStackTrace(ex));
				            SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el reparto");
				            // This failure path does not return, so the focus step below is still
				            // queued.
				            getJFrame().getPanelReparto().limpiarSeleccionReparto(Boolean.FALSE);
						}
					} else {
						getBindings().setReparto( getModuloPASucesiones().crearNuevoReparto());
					}
				}
			}
			
			// Seleccionamos y ponemos el foco en el componente correspondiente al mensaje
			SwingUtilities.invokeLater(new HiloSeleccionaComponenteVisiblePonerFoco(latch,mensaje));
			// Message events end here and never reach the checkbox, radio or table branches.
			return;			
		}
		
		// -------------------------------
		// CheckBox seleccionado
		// -------------------------------
		JComponent component = (JComponent)ie.getSource();
		// Every source reaching this point must be a JComponent, or the cast above throws.
		if (component instanceof JCheckBox) {
			// ---------------------
			// Complementaria
			// ---------------------
			if (ie.getSource() == getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkComplementaria()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Deshabilitamos la Sustitutiva y habilitamos los datos de la complementaria
							getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkSustitutiva().setSelected(false);
							getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().setEnabledComplementaria(true);
						}
					});
				}
				else if (getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkSustitutiva().isSelected() == Boolean.FALSE) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Deshabilitamos y limpiamos los datos
							getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().setEnabledComplementaria(false);
							getBindings().getDeclaracion().setFechaDeclaracionAnterior("");
							getBindings().getDeclaracion().setJustificanteAnterior("");
						}
					});
				}
				
			} else if (ie.getSource() == getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkSustitutiva()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Deshabilitamos la Complementaria y habilitamos los datos de la sustitutiva
							getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkComplementaria().setSelected(false);
							getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().setEnabledComplementaria(true);
						}
					});
				}
				else if (getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJchkComplementaria().isSelected() == Boolean.FALSE) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Deshabilitamos y limpiamos los datos de la declaración anterior
							getJFrame().getPanelCausante().getPanelCabecera().getPanelEjercicio().setEnabledComplementaria(false);
							getBindings().getDeclaracion().setFechaDeclaracionAnterior("");
							getBindings().getDeclaracion().setJustificanteAnterior("");
						}
					});
				}
				
			} else if (ie.getSource() == getJFrame().getPanelReparto().getJchkUsufructosSucesivos()) {
				// Only unselecting clears the usufructs; selecting does nothing here.
				if (ie.getStateChange() == ItemEvent.DESELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Limpiamos los usufructos sucesivos
							getJFrame().getPanelReparto().limpiarUsufructosSucesivos();
						}
					});
				}	

			} else if (ie.getSource() == getJFrame().getPanelReparto().getJchkIgualarRepartos()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Igualamos repartos y deshabilitamos el panel de adjudicación
							getPAModelo660Base().igualarRepartoPanelTituloPanelAdjudicacion();
							
							// deshabilitamos los componentes de la adjudicación
							deshabilitarComponentesRepartoAdjudicacion(getBindings().getReparto());
							// The title is copied to adjudication first, and then adjudication is
							// locked.
							getJFrame().getPanelReparto().setEnabledAdjudicacion(Boolean.FALSE);
						}
					});
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Habilitamos los componentes de la adjudicación
							habilitarComponentesRepartoAdjudicacion(getBindings().getReparto());
						}
					});
				}	
				
			} else if (ie.getSource() == getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Habilitamos los datos de la complementaria
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledComplementaria(true);
							// Aplicamos máscaras fecha
							SwingUtils.aplicaMascara(
								getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(), 
								getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaComplementaria());
						}
					});
				}
				else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Deshabilitamos y limpiamos los datos de la complementaria
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledComplementaria(false);
							// Unselecting complementaria empties the date and justificante and
							// sets the paid quota to null. The mask is then reapplied with the
							// empty date.
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarPanelComplementariaFueraPlazo(); 
							getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaComplementaria("");
							getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setJustificanteComplementaria("");
							getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setCuotaIngresadaComplementaria(null);
							// Aplicamos máscaras fecha
							SwingUtils.aplicaMascara(
									getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(), 
									getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaComplementaria());
						}
					});
				}	
				
			} else if (ie.getSource() == getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo()) {
				// Fuera de plazo and prórroga are kept mutually exclusive. Unselecting the
				// prórroga box here raises its DESELECTED event straight away. That nested handler
				// sees fuera de plazo already selected, so it leaves the recargos enabled.
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					
					getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setSelected(false);
					
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Preparamos el panel de la liquidación para incluir recargos
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setSelected(true);
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setEnabled(true);

							// Aplicamos máscara fecha presentación
							if (StringUtils.isEmpty(getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaPresentacion()) ||
								"__/__/____".equals(getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaPresentacion())) {
								// aplicamos máscara fecha con la fecha de presentación predeterminada
								String fechaPresentacion = getModuloPASucesiones().getFechaPresentacionPredeterminada();
								// An empty value and the bare mask "__/__/____" both count as no
								// date. Either is replaced by the default presentation date, which
								// is also written to the bindings.
								SwingUtils.aplicaMascara(
										getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(), 
										fechaPresentacion);
								// Actualizamos la fecha de presentación al interesado
								getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaPresentacion(fechaPresentacion);
							}

							// The end date is computed only when it is missing, so a date already
							// entered is kept.
							if (StringUtils.isEmpty(getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaFinPlazo()) ||
								"__/__/____".equals(getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaFinPlazo())) {
								// Actualizamos fecha de fin de plazo
								actualizaFechaFinPlazo();
							}
						}
					});
				}
				else {
					// Solo si ambos checks están deseleccionados se deshabilitan los recargos
					if (getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().isSelected()) {
							// Prórroga activa => No se deshabilitan recargos
					}
					else {
						// Desactivamos el CheckBox de Aplicar recargo Reducido y el panel de vencimiento plazo
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// Quitamos los recargos del panel de la liquidación
								getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setSelected(false);
								getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setEnabled(false);
								// desactivamos panel vencimiento plazo
								getJFrame().getPanelLiquidaciones().setEnabledFechasPlazos(false);
								// borramos fecha de presentación y fecha de fin de plazo de los datos de liquidación
								getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaPresentacion("");
								// Reached only when neither box stays selected; both dates are
								// then blanked in the bindings.
								getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaFinPlazo("");
							}
						});
					}
				}
				// Actualizamos la liquidación en base a los datos de "declarado fuera de plazo"
				try {
					// This recalculation runs at once, before the Runnable queued above. It reads
					// the liquidation data as it stands at the moment of the event.
					getModuloPASucesiones().actualizarDatosLiquidacion660Interesado(getBindings().getInteresadoLiquidacion());
					getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
				} catch (ModeloComunException mse) {
					getLog().fatal("No se han podido actualizar los datos de fuera de plazo: "
							+ ExceptionUtils.getFullStackTrace(mse));
				}

			} else if (ie.getSource() == getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					// Mirror of the fuera de plazo case. The nested DESELECTED event on fuera de
					// plazo finds prórroga selected and keeps the recargos enabled.
					getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().setSelected(false);
					
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Preparamos el panel de la liquidación para incluir recargos
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setSelected(true);
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setEnabled(true);
							// Aplicamos máscara fecha presentación
							if (StringUtils.isEmpty(getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaPresentacion()) ||
								"__/__/____".equals(getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaPresentacion())) {
								// aplicamos máscara fecha con la fecha de presentación predeterminada
								String fechaPresentacion = getModuloPASucesiones().getFechaPresentacionPredeterminada();
								SwingUtils.aplicaMascara(
										getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(), 
										fechaPresentacion);
								// Actualizamos la fecha de presentación al interesado
								getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaPresentacion(fechaPresentacion);
							}
						}
					});
				}
				else {
					// Solo si ambos checks están deseleccionados se deshabilitan los recargos
					if (getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().isSelected()) {
						// Fuera de plazo activo => No se deshabilitan recargos
					}
					else {
						// Desactivamos el CheckBox de Aplicar recargo Reducido y el panel de vencimiento plazo
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// Quitamos los recargos del panel de la liquidación
								getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setSelected(false);
								getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido().setEnabled(false);
								// desactivamos panel vencimiento plazo
								getJFrame().getPanelLiquidaciones().setEnabledFechasPlazos(false);
								// borramos fecha de presentación y fecha de fin de plazo de los datos de liquidación
								getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaPresentacion("");
								getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaFinPlazo("");
							}
						});
					}	
				}
				
				// Actualizamos la fecha de fin de plazo
				actualizaFechaFinPlazo();

				// Actualizamos la liquidación en base a los datos de "prórroga por fuera de plazo"
				try {
					getModuloPASucesiones().actualizarDatosLiquidacion660Interesado(getBindings().getInteresadoLiquidacion());
					getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
				} catch (ModeloComunException mse) {
					getLog().fatal("No se han podido actualizar los datos por prorroga fuera de plazo: "
							+ ExceptionUtils.getFullStackTrace(mse));
				}

			} else if (ie.getSource() == getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido()) {
				// Actualizamos la base liquidable, cuota, .. de la liquidación
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Actualizamos la liquidación en base a los datos de recargo reducido
						try {
							getModuloPASucesiones().actualizarDatosLiquidacion660Interesado(getBindings().getInteresadoLiquidacion());
							getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
						} catch (ModeloComunException mse) {
							getLog().fatal("No se han podido actualizar los datos de recargo reducido: "
									+ ExceptionUtils.getFullStackTrace(mse));
						}
					}
				});

			} else if (ie.getSource() == getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionNoSujetaPrescritaParcial().getJchkNoSujeto() ||
					ie.getSource() == getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionNoSujetaPrescritaParcial().getJchkPrescrito()) {
				// Toggling either no sujeto or prescrito drops the intereses de demora before the
				// liquidation is rebuilt from liquidador 650.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try {
							getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().limpiaInteresesDemora();
							// borramos los datos de intereses de demora si los hubiera
							getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setInteresesDemora(null);							
							// Actualizamos los datos de la liquidación y el panel de la liquidación
							getModuloPASucesiones().completarDatosLiquidacion660ConLiquidador650Interesado(
									getBindings().getDeclaracion(),getBindings().getInteresadoLiquidacion());
							getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
						} catch (ModeloComunException mse) {						
							// Failures here are only printed, and the panel keeps its previous
							// values.
							mse.printStackTrace();
						}
						
					}
				});
				
			} else if (ie.getSource() == getJFrame().getPanelBienes()
							.getPanelEdicionBienes()
							.getPanelSeguroVida()
							.getJchkCausaActosTerrorismoMisionesHumanitarias()) {
				
				// A life insurance marked as terrorism or humanitarian missions forces the general
				// regime and locks the transitional-provision radio.
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					getJFrame().getPanelBienes()
							.getPanelEdicionBienes()
							.getPanelBonificaciones()
							.getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(false);
					
					getJFrame().getPanelBienes()
					.getPanelEdicionBienes()
					.getPanelBonificaciones()
					.getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(false);

					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral().setSelected(true);
				} else {
					// Unselecting re-enables the transitional-provision radio only if
					// existeSeguroVidaFechaDisposicionTransitoriaBeneficiario allows it. The
					// general regime stays selected either way.
					if (getModuloPASucesiones().existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(getBindings().getDeclaracion(), getBindings().getBien().getSeguroVida().getBeneficiario(), true)) {
						getJFrame().getPanelBienes()
						.getPanelEdicionBienes()
						.getPanelBonificaciones()
						.getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(true);					
					}
				}
			}			
		}
		
		// -------------------------------
		// RadioButton Seleccionado
		// -------------------------------
		if (component instanceof JRadioButton){
			// Codes passed to asignarRepartos: 1 title percentage, 2 title fraction, 3
			// adjudication percentage, 4 adjudication fraction.
			if (ie.getSource() == getJFrame().getPanelReparto().getJradioAsignarPorcentajeTituloSucesorio()) {
				asignarRepartos(PAModelo660Base.RADIO_ASIGNACION_PORCENTAJE_TITULO);
			}	
			else if (ie.getSource() == getJFrame().getPanelReparto().getJradioAsignarFraccionTituloSucesorio()) {
				asignarRepartos(PAModelo660Base.RADIO_ASIGNACION_FRACCION_TITULO);
			}
			else if (ie.getSource() == getJFrame().getPanelReparto().getJradioAsignarPorcentajeAdjudicacion()) {
				asignarRepartos(PAModelo660Base.RADIO_ASIGNACION_PORCENTAJE_ADJUDICACION);
			}
			else if (ie.getSource() == getJFrame().getPanelReparto().getJradioAsignarFraccionAdjudicacion()) {
				asignarRepartos(PAModelo660Base.RADIO_ASIGNACION_FRACCION_ADJUDICACION);
			} else if (ie.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					// The two regime radios are kept with exactly one selected. Selecting one
					// unselects the other, and unselecting one while the other is off selects it
					// again.
					if (getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().isSelected()) 
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(false);
				} else {
					if (getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().isSelected() == Boolean.FALSE) 
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral().setSelected(true);
				}
					
			} else if (ie.getSource() == getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					if (getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral().isSelected()) 
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral().setSelected(false);
				} else {
					if (getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral().isSelected() == Boolean.FALSE) 
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(true);
				}
			} 
		}		

		// -------------------------------------------------------------------------------------------
		// Tablas seleccionadas, ponemos para que se puedan editar un determinado elemento seleccionado
		// -------------------------------------------------------------------------------------------

		// 1/4 - interesados seleccionados
		if (ie.getSource() == getJFrame().getPanelInteresados()) {

			Interesado interesado = (Interesado)ie.getItem();
			
			// The bindings receive the result of clonar(), not the table item.
			Interesado interesadoEdicion = interesado.clonar();
						
			try {
				getBindings().setInteresado(interesadoEdicion);
				
				// Aplicamos máscaras a los campos de fechas del panel de interesados
				getPAModelo660Base().aplicaMascaraFechas(2);
				
				
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar el interesado al seleccionarlo en la tabla: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el interesado");
				getJFrame().getPanelInteresados().limpiarSeleccion(false);
				return;
			}	
			
			// Indicamos que estamos Editando el interesado
			getJFrame().getPanelInteresados().setEditando(true);
			
			// Establecemos enable para el Municipio, Provincia y Codigo Postal de cada interesado en función del pais de residencia.
			getJFrame().getPanelHoja().getPanelInteresados().setEnabledProvinciaMunicipioCodPostal(
					StringUtils.isEmpty(interesadoEdicion.getContribuyente().getPersona().getDireccion().getCodPais()) || 
					"ES".equals(interesadoEdicion.getContribuyente().getPersona().getDireccion().getCodPais()));
			// Establecemos enable para el Apellido 1 y 2 de cada interesado en función del tipo (Física, Jurídica)
			if (interesadoEdicion.getContribuyente().getPersona().getDatosPersonales().isNifFisica()) {
				getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.TRUE);
			} else {	
				getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.FALSE);
			}
			
            // Activamos/Desactivamos el checkbox de "convivencia con el causante"
			if (getModuloPASucesiones().getCalculosModelo660().isConvivenciaCausanteCompatible(interesadoEdicion)) {
				getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(true);
			} else {
				getJFrame().getPanelInteresados().getPanelEdicionInteresados().getJchkConvivenciaCausante().setEnabled(false);
			}
			
			// Establecemos la información de la barra de menú sobre el interesado en edición
			getPAModelo660Base().estableceToolTipText();
			return;
		}
			
		// 2/4 - Interesados seleccionados calculados (para editar la liquidación)
		if (ie.getSource() == getJFrame().getPanelLiquidaciones()) {

			Interesado interesado = (Interesado)ie.getItem();
			
			Interesado interesadoLiquidacionEdicion = interesado.clonar();
						
			try {
			    // Unlike the message path, no latch is passed, so nothing waits for this worker.
			    getPAModelo660Base().getDialogoProgreso().setVisible(true);
		        new AccionWorker(getPAModelo660Base(),
		                JFrameModeloComun.Accion.COMPLETAR_LIQUIDACION_INTERESADO,
		                new Object[] { interesadoLiquidacionEdicion }).execute();
				
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar el interesado al seleccionarlo en la tabla de liquidaciones: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el interesado");
				getJFrame().getPanelLiquidaciones().limpiarSeleccion(false);
			}	
			
			return;
		}		
			
		// 3/4 - Bienes seleccionados
		if (ie.getSource() == getJFrame().getPanelBienes()) {

			Bien bien = (Bien)ie.getItem();
			try {

				Bien bienEdicion = bien.clonar();
			    
				getBindings().setBien(bienEdicion);
				
				// Aplicamos máscaras a los campos de fechas del panel de bienes
				getPAModelo660Base().aplicaMascaraFechas(3);
				
				// Actualizamos el editor de bienes con el bien seleccionado
				getPAModelo660Base().actualizaPanelEditorBienes(bienEdicion, bienEdicion.getGrupoBien(),false,false);
				getJFrame().getPanelBienes().setEditando(true);
				
				// En los bienes C2U o C2R no habilitamos los paneles Reducción, Exención ni Sobreimposición.
				if (Bien.GrupoBien.C2U.value().equals(bienEdicion.getGrupoBien()) ||
					Bien.GrupoBien.C2R.value().equals(bienEdicion.getGrupoBien())) {
					// This comes after the editor refresh, so for C2U and C2R these three panels
					// end disabled whatever the refresh set.
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelReduccion().setEnabled(false);
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelExencion().setEnabled(false);
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSobreimposicion().setEnabled(false);
				}
				
				if (Bien.GrupoBien.C1.value().equals(bienEdicion.getGrupoBien()) ) {
					
					// Comprobamos que el epígrafe de IAE exista en el régimen general
					if (!getModuloPASucesiones().getLectorItemsWrapper().existeCodigo(
							Items660.ITEM_EPIGRAFES_REGIMEN_GENERAL, 
							bienEdicion.getActividadEmpresarialProfesional().getEpigrafeIAE())) { 
						// Same C1 rule as the message path: an epígrafe missing from
						// "EpigrafesRegimenGeneral" leaves the combo with no selection.
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelActividadesEconomicas().getJcmbIae().setSelectedIndex(-1);
					}									
				}
	
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar el bien al seleccionarlo en la tabla: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el bien");
				getJFrame().getPanelBienes().limpiarSeleccion(false);
			}	
			
			// Establecemos la información de la barra de menú sobre el bien en edición
			getPAModelo660Base().estableceToolTipText();
			return;
		}

		// 4/4 - Repartos de Bienes 
		if (ie.getSource() == getJFrame().getPanelReparto()) {
			Bien bien = (Bien)ie.getItem();
			
			getJFrame().getPanelReparto().setEditandoBienReparto(Boolean.TRUE);
			
			// Inicializamos el Bien y el Reparto en edición, para los repartos de este bien
			getBindings().setBienReparto(getModuloPASucesiones().crearNuevoBien());
			getBindings().setReparto(getModuloPASucesiones().crearNuevoReparto());
			
			try {
				
				Bien bienEdicion = bien.clonar();
				
				getBindings().setBienReparto(bienEdicion);
				getJFrame().getPanelReparto().setRepartos(bienEdicion.getRepartos());
				
				// Aplicamos máscaras a los campos de fechas del panel de repartos y activamos el reparto
				getPAModelo660Base().aplicaMascaraFechas(4);
				getPAModelo660Base().activarReparto();
				
				// Habilitamos el reparto de titulo, deshabilitando el de adjudicación
				getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().setEnabledRepartoTitulo(Boolean.TRUE);
				getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().setEnabledRepartoAdjudicacion(Boolean.FALSE);
				
				// Reiniciamos el panel de repartos
				getPAModelo660Base().reiniciarPanelRepartos();
				getJFrame().getPanelReparto().setEnabledAdjuntarBienesReparto(Boolean.TRUE);
				
				// Marcar como no repartible y no seleccionable un bien inmueble afecto o usufructo
				if (!bien.isRepartible() || bien.isBienInmuebleAfecto()) {		

					// desactivar repartos indivisibles
					getJFrame().getPanelReparto().setEditandoReparto(false, false);
					getJFrame().getPanelReparto().setEnabled(Boolean.FALSE);
				    // desactiva panel edición reparto individual
					getJFrame().getPanelReparto().setEnabledPanelEdicionRepartoIndividual(Boolean.FALSE);
					
					if (bienEdicion.isBienInmuebleAfecto()) {
						JOptionPane.showMessageDialog(getJFrame(), "El reparto de un inmueble afecto debe aplicarse sobre la actividad a la que pertenece");
					}
				}
				// poner la lista de nif, bienes seleccionados = null (es decir, no hay nada seleccionado)
				getPAModelo660Base().setListaNifInteresadosSeleccionados(null);
				getPAModelo660Base().setListaBienesSeleccionados(null);	
				
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar el bien al seleccionarlo en la tabla de bienes/repartos: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el bien");
				getJFrame().getPanelReparto().limpiarSeleccionBien(Boolean.FALSE);
			}
			
			return;
		}
		

		// 5/4 - Repartos calculados
		// (tabla con los repartos hechos sobre los bienes)
		if (ie.getSource() == getJFrame().getPanelReparto().getPanelRepartoIndividual()) {

			Reparto reparto = (Reparto)ie.getItem();
			
			
			try {
				
				Reparto repartoEdicion = reparto.clonar();
				
				// This is read before setReparto so the new reparto's assignment types can be
				// compared with those of the one being left. The bindings must already hold a
				// reparto.
				Reparto repartoOld = getBindings().getReparto();

				
				// Actualizamos el componente de edicion de reparto
				getBindings().setReparto(repartoEdicion);
				
				// Si el tipo de asignación (porcentaje o fracción) del título o de la adjudicación
				// coincide con el del reparto anterior, se vuelve a asignar el reparto.
				if ((reparto.getPorcentajeTitulo().booleanValue() == repartoOld.getPorcentajeTitulo().booleanValue())
						&& reparto.getFraccionTitulo().booleanValue() == repartoOld.getFraccionTitulo().booleanValue()) {
					// Re-run only when both title flags match. Example: old and new both have
					// porcentaje true and fracción false, which gives asignarRepartos(1). It works
					// on the bindings reparto, so setReparto must come first.
					asignarRepartos(
							reparto.getPorcentajeTitulo() ? PAModelo660Base.RADIO_ASIGNACION_PORCENTAJE_TITULO : PAModelo660Base.RADIO_ASIGNACION_FRACCION_TITULO);
				}
				if ((reparto.getPorcentajeAdjudicacion().booleanValue() == repartoOld.getPorcentajeAdjudicacion().booleanValue())
						&& (reparto.getFraccionAdjudicacion().booleanValue() == repartoOld.getFraccionAdjudicacion().booleanValue())) {
					// Same check for adjudication: 3 for percentage, 4 for fraction.
					asignarRepartos(
							reparto.getPorcentajeAdjudicacion() ? PAModelo660Base.RADIO_ASIGNACION_PORCENTAJE_ADJUDICACION : PAModelo660Base.RADIO_ASIGNACION_FRACCION_ADJUDICACION);
				}
				
				getJFrame().getPanelReparto().setEnabledDobleImposicionTitulo(true);
				
				// Si el bien está marcado como no repartible se deshabilita el panel de edición				
				if (getBindings().getBienReparto().isRepartible()) { 
					
				    // Habilitamos la parte de título
					habilitarComponentesRepartoTitulo(repartoEdicion);
				    // With repartos igualados, adjudication stays locked, matching the igualar
				    // checkbox.
				    if (repartoEdicion.getRepartosIgualados()) {
				    	// El panel de adjudicación se deshabilita
					    deshabilitarComponentesRepartoAdjudicacion(repartoEdicion);
				    } else {
				    	// habilitamos la parte de adjudicación 
				    	habilitarComponentesRepartoAdjudicacion(repartoEdicion);
				    }
				} else {
				    // desactiva panel edición reparto individual
					getJFrame().getPanelReparto().setEnabledPanelEdicionRepartoIndividual(Boolean.FALSE);
				}

				// Activamos el simbolo del porcentaje, o lo desactivamos
				getJFrame().getPanelReparto().getJlblSimboloPorcentajeTitulo().setVisible(Boolean.FALSE);
				getJFrame().getPanelReparto().getJlblSimboloPorcentajeAdjudicacion().setVisible(Boolean.FALSE);
				
				// The % symbols were hidden just above and are shown again only for percentage
				// assignments.
				if (repartoEdicion.getPorcentajeTitulo()) {
					// Activar el simbolo de %
					getJFrame().getPanelReparto().getJlblSimboloPorcentajeTitulo().setVisible(Boolean.TRUE);
				} 
				if (repartoEdicion.getPorcentajeAdjudicacion()) {
					getJFrame().getPanelReparto().getJlblSimboloPorcentajeAdjudicacion().setVisible(Boolean.TRUE);
				}
				
				// Aplicamos máscaras a los campos de fechas del panel de repartos
				getPAModelo660Base().aplicaMascaraFechas(4);
				
				// se actualiza la lista de nif seleccionados a null, es decir, sin ningún nif seleccionado
				getPAModelo660Base().setListaNifInteresadosSeleccionados(null);

				// Se activa el panel para editar el reparto y se deshabilita el panel de la lista de repartos
				getJFrame().getPanelReparto().setEditandoReparto(Boolean.TRUE, Boolean.TRUE);
				
				// The repartos of a non-repartible bien cannot be deleted.
				if (!getBindings().getBienReparto().isRepartible())
					getJFrame().getPanelReparto().setEditandoEliminarReparto(Boolean.FALSE);
				
		        // Called on both the success and the failure path.
		        getPAModelo660Base().getJFrame().getPanelReparto().addItemListenerRepartos(); 
			} catch (Exception ex) {
	            getLog().fatal("No se ha podido copiar el reparto al seleccionarlo en la tabla de repartos: "
	               + ExceptionUtils.getFullStackTrace(ex));
	            SwingUtils.mostrarDialogo(getJFrame(),"error grave: no se pudo copiar el reparto");
	            getJFrame().getPanelReparto().limpiarSeleccionReparto(Boolean.FALSE);
	            getPAModelo660Base().getJFrame().getPanelReparto().addItemListenerRepartos();
			}

			return;
		}
		
		
		// 6/4 - Resumen seleccionado
		if (ie.getSource() == getJFrame().getPanelResumen()) {

			Interesado interesado = (Interesado)ie.getItem();
			
			try {
				
				getJFrame().getPanelResumen().setResumenBien(getModuloPASucesiones().getResumenBienesInteresado(
						getBindings().getDeclaracion(),interesado));
				
			} catch (ModeloComunException mse) {
	            // A failure is only logged, and the summary keeps its previous content.
	            getLog().fatal("No se ha podido obtener el resumen al seleccionarlo en la tabla de interesados: "
	               + ExceptionUtils.getFullStackTrace(mse));
			}
			
			return;	
		}
		
	}

	
	// ------------------------------------------------------------------------
	// Clases Internas
	// ------------------------------------------------------------------------
	// Hilo que selecciona y pone foco al componente correspondiente
	private class HiloSeleccionaComponenteVisiblePonerFoco extends Thread {
				
		// latch
		CountDownLatch latch = null;
		// mensaje
		Mensaje mensaje = null;
		
		// constructor
		public HiloSeleccionaComponenteVisiblePonerFoco(CountDownLatch latch,
														Mensaje mensaje) {
			this.latch = latch;
			this.mensaje = mensaje;
		}

		@Override
	    public void run() {
			try {
				// await() blocks whichever thread calls run(), and here that is the event dispatch
				// thread. An interrupt ends run() without updating the tooltip or moving the
				// focus.
				if (latch!=null) latch.await();

				// Actualizamos la barra contextual
				getPAModelo660Base().estableceToolTipText();
				// Muestra las pestañas del tab y selecciona el campo correspondiente al mensaje
				getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo()));	
				
			} catch (InterruptedException e) {
				// do nothing
			}
		}
	}
	
	// -------------------------------------------------------------------------
	// Métodos auxiliares
	
	/**
	 * Actualiza la fecha fin de plazo
	 */
	private synchronized void actualizaFechaFinPlazo() {
		
		String fechaFinPlazo = "";
		// Mostramos en el componente la fecha de fin de plazo predeterminada según la fecha de devengo
		// y la prórroga del plazo, y actualizamos el valor del bindings.
		try {
			// On failure fechaFinPlazo stays "", so both the field and the bindings are blanked.
			fechaFinPlazo = getModuloPASucesiones().getFechaFinPlazoPredeterminada(
				getBindings().getInteresadoLiquidacion().getContribuyente().getFechaDevengo(), 
				getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFueraPlazoProrrogada().booleanValue());
			
		} catch (ModeloComunException mse) {
			getLog().error("error al obtener fecha fin plazo predeterminada: "+mse.getMessage());
		}
		SwingUtils.aplicaMascara(
				getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(),
				fechaFinPlazo);
		getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().setFechaFinPlazo(fechaFinPlazo);
		
	}
	
	
	/**
	 * Establece la edición de los componentes de reparto adjudicación a false
	 * @param reparto
	 */
	private void deshabilitarComponentesRepartoAdjudicacion(Reparto reparto) {

		// Deshabilitamos el combo del concepto de adquisición de la adjudicación
		getJFrame().getPanelReparto().getJcmbConceptoAdquisicionAdjudicacion().setEnabled(Boolean.FALSE);
		// Disabled combos get the non-focusable colour. setOpaque(true) on the editor makes that
		// background visible. The editor component must be a JTextField for the cast.
		getJFrame().getPanelReparto().getJcmbConceptoAdquisicionAdjudicacion().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		((JTextField)getJFrame().getPanelReparto().getJcmbConceptoAdquisicionAdjudicacion().getEditor().getEditorComponent()).setOpaque(true);
		// Desactivamos la asignación de la adjudicación
		getJFrame().getPanelReparto().setEnabledAsignacionAdjudicacion(Boolean.FALSE);
		// Así como las clases y componentes de usufructos
		getJFrame().getPanelReparto().setEnabledClaseUsufructoAdjudicacion(Boolean.FALSE);
		getJFrame().getPanelReparto().setEnabledComponentesUsufructoAdjudicacion(Boolean.FALSE);						
	}

	
	/**
	 * Establece la edición de los componentes de reparto de adjudicación a true
	 * @param reparto
	 */
	private void habilitarComponentesRepartoAdjudicacion(Reparto reparto) {
		
		// Habilitamos el combo del concepto de adquisición de la adjudicación
		getJFrame().getPanelReparto().getJcmbConceptoAdquisicionAdjudicacion().setEnabled(Boolean.TRUE);
		// Se aplica el color blanco al textField del jComboBox
		getJFrame().getPanelReparto().getJcmbConceptoAdquisicionAdjudicacion().getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField)getJFrame().getPanelReparto().getJcmbConceptoAdquisicionAdjudicacion().getEditor().getEditorComponent()).setOpaque(true);
		// La clase de usufructo de la adjudicación solo se habilita si el concepto
		// de adquisición es "US" o "UH"
		if (!"US".equals(reparto.getConceptoAdquisicionAdjudicacion()) &&
			!"UH".equals(reparto.getConceptoAdquisicionAdjudicacion())) {
			// As for the título, only "US" and "UH" allow a usufruct class.
			getJFrame().getPanelReparto().setEnabledClaseUsufructoAdjudicacion(Boolean.FALSE);
			getJFrame().getPanelReparto().setEnabledComponentesUsufructoAdjudicacion(Boolean.FALSE);
		} else {
			getJFrame().getPanelReparto().setEnabledClaseUsufructoAdjudicacion(Boolean.TRUE);
		}
				
		// Usufructo Adjudicación
		if (StringUtils.isNotEmpty(reparto.getClaseUsufructoAdjudicacion())) {
			// Class "V" keeps the usufruct components disabled.
			if ("V".equals(reparto.getClaseUsufructoAdjudicacion())) {
				getJFrame().getPanelReparto().setEnabledComponentesUsufructoAdjudicacion(Boolean.FALSE);
			} else {
				getJFrame().getPanelReparto().setEnabledComponentesUsufructoAdjudicacion(Boolean.TRUE);
			}
		}
		// Activamos el panel de asignación de la adjudicación
		getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getPanelRepartoAsignacion().setEnabled(Boolean.TRUE);
	}
	
	/**
	 * Habilita la edición de los componentes de reparto de título
	 * 
	 * @param reparto
	 */
	private void habilitarComponentesRepartoTitulo(Reparto reparto) {
		
		getJFrame().getPanelReparto().getJcmbConceptoAdquisicionTituloSucesorio().setEnabled(Boolean.TRUE);
		getJFrame().getPanelReparto().getJcmbConceptoAdquisicionTituloSucesorio().getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField)getJFrame().getPanelReparto().getJcmbConceptoAdquisicionTituloSucesorio().getEditor().getEditorComponent()).setOpaque(true);				

		// Activamos los componentes de la clase usufructo si el concepto de adquisición del
		// reparto es "US" o "UH", si no se deshabilitan.
		if (!"US".equals(reparto.getConceptoAdquisicionTitulo()) &&
			!"UH".equals(reparto.getConceptoAdquisicionTitulo())) {
			getJFrame().getPanelReparto().setEnabledClaseUsufructoTituloSucesorio(Boolean.FALSE);
			// For the title, the successive-usufruct option follows the same "US"/"UH" rule.
			getJFrame().getPanelReparto().setEnabledUsufructosSucesivos(Boolean.FALSE);
			getJFrame().getPanelReparto().setEnabledComponentesUsufructoTituloSucesorio(Boolean.FALSE);
		} else {
			getJFrame().getPanelReparto().setEnabledClaseUsufructoTituloSucesorio(Boolean.TRUE);
			getJFrame().getPanelReparto().setEnabledUsufructosSucesivos(Boolean.TRUE);
		}
		// Usufructo Título Sucesorio
		if (StringUtils.isNotEmpty(reparto.getClaseUsufructoTitulo())) {
			if ("V".equals(reparto.getClaseUsufructoTitulo())) {
				getJFrame().getPanelReparto().setEnabledComponentesUsufructoTituloSucesorio(Boolean.FALSE);
			} else {
				getJFrame().getPanelReparto().setEnabledComponentesUsufructoTituloSucesorio(Boolean.TRUE);
			}
			
		}		
	}
	
	
	/**
	 * Establece en función del radio button seleccionado la asignación del reparto en porcentaje o fracción
	 * @param radio
	 */
	private void asignarRepartos(int radio) {
		
		// Each case acts only when the bindings already mark that option as chosen. It turns off
		// the opposite radio and flag and converts the assigned value to the new form.
		switch (radio) {
		case PAModelo660Base.RADIO_ASIGNACION_PORCENTAJE_TITULO:
			if (getBindings().getReparto().getPorcentajeTitulo()) {
				// Deseleccionamos el radio de título en fracción
				getJFrame().getPanelReparto().getJradioAsignarFraccionTituloSucesorio().setSelected(Boolean.FALSE);
				getBindings().getReparto().setFraccionTitulo(Boolean.FALSE);	
				// Activar el simbolo de %
				getJFrame().getPanelReparto().getJlblSimboloPorcentajeTitulo().setVisible(Boolean.TRUE);					
				// copiar el valor del número
				getBindings().getReparto().setAsignacionTitulo(getModuloPASucesiones().getAsignacionPorcentaje(getBindings().getReparto().getAsignacionTitulo()));
				getJFrame().getPanelReparto().getJtxfAsignacionTitulo().setText(getBindings().getReparto().getAsignacionTitulo());
			}
			break;
		case PAModelo660Base.RADIO_ASIGNACION_FRACCION_TITULO:
			if (getBindings().getReparto().getFraccionTitulo()) {
				// Deseleccionamos el radio de porcentaje de título 
				getJFrame().getPanelReparto().getJradioAsignarPorcentajeTituloSucesorio().setSelected(Boolean.FALSE);
				getBindings().getReparto().setPorcentajeTitulo(Boolean.FALSE);
				// Desactivar el simbolo de %
				getJFrame().getPanelReparto().getJlblSimboloPorcentajeTitulo().setVisible(Boolean.FALSE);
				// copiar el valor del fracción
				getBindings().getReparto().setAsignacionTitulo(getModuloPASucesiones().getAsignacionFraccion(getBindings().getReparto().getAsignacionTitulo()));
				getJFrame().getPanelReparto().getJtxfAsignacionTitulo().setText(getBindings().getReparto().getAsignacionTitulo());
			}
			break;	
		case PAModelo660Base.RADIO_ASIGNACION_PORCENTAJE_ADJUDICACION:
			if (getBindings().getReparto().getPorcentajeAdjudicacion() ) {
				// Deseleccionamos el radio de adjudicación en fracción
				getJFrame().getPanelReparto().getJradioAsignarFraccionAdjudicacion().setSelected(Boolean.FALSE);
				getBindings().getReparto().setFraccionAdjudicacion(Boolean.FALSE);	
				// Activar el simbolo de %
				getJFrame().getPanelReparto().getJlblSimboloPorcentajeAdjudicacion().setVisible(Boolean.TRUE);					
				// copiar el valor del número
				getBindings().getReparto().setAsignacionAdjudicacion(getModuloPASucesiones().getAsignacionPorcentaje(getBindings().getReparto().getAsignacionAdjudicacion()));
				getJFrame().getPanelReparto().getJtxfAsignacionAdjudicacion().setText(getBindings().getReparto().getAsignacionAdjudicacion());
			}
			break;
		case PAModelo660Base.RADIO_ASIGNACION_FRACCION_ADJUDICACION:
			if (getBindings().getReparto().getFraccionAdjudicacion()) {
				// Deseleccionamos el radio de porcentaje de adjudicación 
				getJFrame().getPanelReparto().getJradioAsignarPorcentajeAdjudicacion().setSelected(Boolean.FALSE);
				getBindings().getReparto().setPorcentajeAdjudicacion(Boolean.FALSE);
				// Desactivar el simbolo de %
				getJFrame().getPanelReparto().getJlblSimboloPorcentajeAdjudicacion().setVisible(Boolean.FALSE);				
				// copiar el valor del fracción
				getBindings().getReparto().setAsignacionAdjudicacion(getModuloPASucesiones().getAsignacionFraccion(getBindings().getReparto().getAsignacionAdjudicacion()));
				getJFrame().getPanelReparto().getJtxfAsignacionAdjudicacion().setText(getBindings().getReparto().getAsignacionAdjudicacion());
			}
			break;
		default:
			break;
		}
		
		// With neither percentage nor fraction chosen, the assigned value is blanked in both the
		// field and the bindings.
		if (!getBindings().getReparto().getPorcentajeTitulo() && !getBindings().getReparto().getFraccionTitulo()) {
			// si no seleccionamos ninguna de las dos asignaciones del título borramos asignacion dada
			getJFrame().getPanelReparto().getJtxfAsignacionTitulo().setText("");
			getBindings().getReparto().setAsignacionTitulo("");
		}
		if (!getBindings().getReparto().getPorcentajeAdjudicacion() && !getBindings().getReparto().getFraccionAdjudicacion()) {
			// si no seleccionamos ninguna de las dos asignaciones de la adjudicación borramos asignacion dada
			getJFrame().getPanelReparto().getJtxfAsignacionAdjudicacion().setText("");
			getBindings().getReparto().setAsignacionAdjudicacion("");
		}
		// With repartos igualados, every change to the title is copied to adjudication.
		if (getBindings().getReparto().getRepartosIgualados()) {
			// Iguala el reparto del título-sucesorio con el de adjudicación.
			getPAModelo660Base().igualarRepartoPanelTituloPanelAdjudicacion();
		}
		
	}
	

	// -------------------------------------------------------------------------
	// getters 


	/**
	 * @return the paModelo660Base
	 */
	private PAModelo660Base getPAModelo660Base() {
		return paModelo660Base;
	}


	/**
	 * @return the moduloPASucesiones
	 */
	private ModuloPA660Impl getModuloPASucesiones() {
		return getPAModelo660Base().getModuloPASucesiones();
	}


	/**
	 * @return the jFrame
	 */
	private JFrameModelo660 getJFrame() {
		return getPAModelo660Base().getJFrame();
	}


	/**
	 * @return the bindings
	 */
	private Bindings660 getBindings() {
		return getPAModelo660Base().getBindings();
	}

	// log
	Logger getLog() {
		// Created on first use and shared by all instances through the static field.
		if (log == null) 
			log = LogManager.getLogger(ControladorItemState.class);
		return log;	
	}	
	
	
	// -------------------------------------------------------------------------
	// DragListener
    
	public void dragGestureRecognized(DragGestureEvent dge) {
        // Creo el cursor para la zona de arrastrar
        dge.startDrag(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR),this);
	}
	
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// The drag offers only stringFlavor, with this controller as the Transferable.
		return new DataFlavor[]{DataFlavor.stringFlavor};
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.stringFlavor.equals(flavor);
	}
	
	@Override
	public Object getTransferData(DataFlavor flavor) {
		return null;
	}
	
	/**
	 * Ponemos a la escucha los arrastres sobre las tablas indicadas
	 * @param tabla
	 * @return DragSource
	 */
	private DragSource getDragSource(JTable tabla) {
		// All six tables share this single DragSource, created on the first call. Each table gets
		// a recognizer for ACTION_LINK only.
		if (ds==null) ds=new DragSource();
	    ds.createDefaultDragGestureRecognizer(tabla,
	                 DnDConstants.ACTION_LINK,				
	                 this);
	    return ds;
	}	
	
}
