package org.bravanor.ext.pa.mod620;
import java.beans.PropertyChangeEvent;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.List;
import javax.swing.SwingUtilities;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporte;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteMoto;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase principal del modelo 620
 */
public class PAModelo620 extends PAModeloTransmisiones {
	
	static Logger log = Logger.getLogger(PAModelo620.class);
	
	/**
	 * Static key of the ORMI model table, rebuilt on every brand change. It is "OM01-" plus the
	 * brand for vehicles and "OM03-" plus the brand for boats, so brand "X" on a vehicle gives
	 * "OM01-X". When it stays empty, the model combo gets the empty list.
	 */
	private static String TABLA_ORMI = "";
	/**
	 * Static, so it is shared by every instance. The contract date branch sets it to true and
	 * nothing in this method sets it back. Once it is set, the final validation step always runs
	 * the contract validation instead of the declaration validation.
	 */
	private static boolean CONTRATO = false;
	
	protected Bindings620 bindings=null;
	JFrameModelo620 jframe = null;
	/**
	 * Rows returned by the last ORMI model lookup. They are kept across events and only replaced
	 * when a non-blank model is chosen while the model combo is visible.
	 */
	private List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI = null;
	
	/**
	 * Single listener for every bound field of the 620 form. Each property name is checked with
	 * its own independent if, so one event can run more than one branch. After the branches,
	 * tooltips are always refreshed and either the contract or the whole declaration is
	 * revalidated, which refreshes the message panel. Combo contents are replaced through
	 * invokeLater, but all other model and panel changes happen on the thread that fired the
	 * event.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent pce) {
		log.debug("source : "+pce.getSource()+", propertyName:" + pce.getPropertyName());
		
        int indice;
		
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PAIS.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			// The address to reset is chosen by the selected tab, not by the event source. Tab 1
			// is the taxpayer, 2 the representative and 3 the transmitter; a country change on any
			// other tab only updates nothing here.
			indice = jframe.getPanelHoja().getJTabbedPane().getSelectedIndex();
			if (1 == indice) {
				// Province and municipality stay enabled only for the "ES" country code. A null
				// code compares as not "ES" and disables them.
				jframe.getPanelSujetoPasivo().setEnabledProvinciaMunicipio("ES".equals(nuevo));
				Locator.getPA().resetearDireccionPais(bindings.getDeclaracion().getSujetoPasivo().getDireccion());
			} else if (2 == indice) {
				jframe.getPanelRepresentante().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
				Locator.getPA().resetearDireccionPais(bindings.getDeclaracion().getRepresentante().getDireccion());
			} else if (3 == indice) {
				jframe.getPanelTransmitente().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
				Locator.getPA().resetearDireccionPais(bindings.getDeclaracion().getTransmitente().getDireccion());
			}
		}
		// Address province and contract province share this branch and both refill the combo
		// returned by obtenerComboMunicipio. An empty code loads the empty list instead of calling
		// the lookup.
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre) || pce.getPropertyName().equals(ContratoCompraVenta.Campos.COD_PROVINCIA_CONTRATO.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			try {
				List<Item> sublista;
				if (StringUtils.isNotEmpty(nuevo)) {								
					sublista = Locator.getPA().leerMunicipios(nuevo);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
				final ComboBoxAdapter cba = obtenerComboMunicipio();
				// The list is built on the calling thread, and only the combo update is deferred
				// to the event dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
				
			} catch (FileNotFoundException fnfe) {
				// On a missing data file the stack trace is printed and the combo keeps its
				// previous items.
				fnfe.printStackTrace();
			}
		}
		if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			try {
				List<Item> sublista;
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = Locator.getPA().leerCodigosPostales(nuevo);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
				final ComboBoxAdapter cba = obtenerComboCodigoPostal();
				// When there is no postal code combo for the current context, the lookup result is
				// discarded.
				if (cba != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista);
						}
					});
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}
		}
		
		if(pce.getPropertyName().equals(MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre)){
			String nuevo = (String) pce.getNewValue();
			List<Item> sublista;
			
			// Cleared first so that any path that does not build a key falls through to the empty
			// model list.
			TABLA_ORMI = "";
			try {
				// A model list is built only when the brand is not blank, the transport is a
				// vehicle or a boat, the item is in ORMI and the model combo is visible.
				if(StringUtils.isNotBlank(nuevo) && (bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())) {
						
					jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(true);
					
					if(!bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
									
						if(jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().isVisible()) {
							
							if(bindings.getDeclaracion().isMedioVehiculos()) {								
								TABLA_ORMI = "OM01-"+nuevo;									
								jframe.getPanelMedioTransporte().getPanelMarcaModelo().setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                                                  P.Comercial    Cilindrada       P.fiscal        Valor OM");
								
							} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {	
								TABLA_ORMI = "OM03-"+nuevo;									
								jframe.getPanelMedioTransporte().getPanelMarcaModelo().setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                         Eslora         Manga        Vela       N.Motores   CV               Valor OM");
								
							}
						}
					}else {							
						if(bindings.getDeclaracion().isMedioVehiculos()) {								
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setValoracionPrevia(0.0);								
						} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {								
							jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(false);
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValoracionPrevia(0.0);
						}							
					}		
				}				
				if(TABLA_ORMI != "") {					
					sublista = Locator.getPA().getItemModelosMedioTransporte(TABLA_ORMI);								
				} else {					
					jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJlblModeloMedioTransporte().setText("Modelo medio de transporte");							
					sublista = Locator.getPA().getListaVacia();
				}
				
				// Adapter 8 receives the model list.
				final ComboBoxAdapter cba = bindings.getComboBoxAdapter(8);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
				
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}					
			// Runs after the lookup even if it failed, so a model from the previous brand never
			// remains selected.
			bindings.getDeclaracion().getMedioTransporte().setModeloMedioTransporte("");
		}
		
		// Model change. A non-blank model replaces the vehicle or boat object with ORMI data; a
		// blank model replaces it with a new empty object. Both paths then zero the stored and
		// current taxable base and calculated value.
		if(pce.getPropertyName().equals(MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre)) {
			String nuevo = (String) pce.getNewValue();
						
			try {				
				if(StringUtils.isNotBlank(nuevo)) {	
					
					if((bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones()) && !bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
						
						if(jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().isVisible()) {							
							
							// Rebuilds the lookup key from the combo text; for example "A * B * C"
							// becomes {"A", "B", "C"}. Separators without the surrounding spaces
							// do not split.
							String[] identificaSeleccion = StringUtils.splitByWholeSeparator(nuevo, " * ");
							datosVehiculoSeleccionadoORMI = Locator.getPA().getDatoTransporteSeleccionadoORMI(identificaSeleccion);
							
							// A null or empty lookup result leaves the current transport object
							// unchanged.
							if(datosVehiculoSeleccionadoORMI != null && datosVehiculoSeleccionadoORMI.size() > 0) {
						
								if(bindings.getDeclaracion().isMedioVehiculos()) {
									
									MedioTransporteVehiculo medioTransporteVehiculo = Locator.getPA().getDatoVehiculoSeleccionadoORMI(datosVehiculoSeleccionadoORMI);									
									// The same new instance is stored in the bindings and in the
									// declaration, so both refer to one object.
									bindings.setMedioTransporteVehiculo(medioTransporteVehiculo);
									bindings.getDeclaracion().getMedioTransporte().setMedioTransporteVehiculo(medioTransporteVehiculo);
	
									// Vehicle types accepted by isVehiculoORMI lock the vehicle
									// panel to the ORMI data. Other types reset its combos and
									// open the annex fields for manual entry.
									if(bindings.getDeclaracion().isVehiculoORMI(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo())) {
										jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(false);
									} else {
										jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCombosPanelVehiculos();	
										jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculosAnexo(true);
									}
									
									getListaTiposVehiculos(medioTransporteVehiculo);			
									
									jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoComboSustituyeVehiculoSiniestrado();
									jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoComboUsoVehiculo();	
									
									// Si no hay tipo de combustible se habilita su combo
									if(StringUtils.isBlank(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible())){										
										jframe.getPanelMedioTransporte().getPanelVehiculos().setHabilitarComboTipoCombustible();
									}
									
									// Fiscal power is locked when the lookup supplied a non-null,
									// non-zero value, and left editable when it is null or zero.
									if(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal() != null && (bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal() == null || bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal().doubleValue() != 0.0)) {										
										jframe.getPanelMedioTransporte().getPanelVehiculos().setHabilitarPotenciaFiscal(false);
									}else {
										jframe.getPanelMedioTransporte().getPanelVehiculos().setHabilitarPotenciaFiscal(true);								
									}
									
								} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {								
									
									SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
									
									MedioTransporteEmbarcacion medioTransporteEmbarcacion = Locator.getPA().getDatoEmbarcacionSeleccionadaORMI(datosVehiculoSeleccionadoORMI);
									bindings.setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
									bindings.getDeclaracion().getMedioTransporte().setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
									
									jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoComboCombustible();
									
									getValorSinMotor();							
								}
							}
						}
					}						
				}else {					
					jframe.getPanelMedioTransporte().getPanelMarcaModelo().setReseteoCombosPanelMarcaModelo();
					
					if(bindings.getDeclaracion().isMedioVehiculos()) {
						
						jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCombosPanelVehiculos();
						MedioTransporteVehiculo medioTransporteVehiculo = new MedioTransporteVehiculo(); 
						bindings.setMedioTransporteVehiculo(medioTransporteVehiculo);
						bindings.getDeclaracion().getMedioTransporte().setMedioTransporteVehiculo(medioTransporteVehiculo);	
					
					} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
						
						jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCombosPanelEmbarcaciones();
						MedioTransporteEmbarcacion medioTransporteEmbarcacion = new MedioTransporteEmbarcacion(); 
						bindings.setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
						bindings.getDeclaracion().getMedioTransporte().setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
						
					}					
				}
				
				// Limpiar base imponible y valor calculado
				bindings.getDeclaracion().getAutoliquidacion620().setBaseImponible(BigDecimal.ZERO);
				bindings.getDeclaracion().getAutoliquidacion620().setBaseImponibleGuardada(BigDecimal.ZERO);
				bindings.getDeclaracion().getAutoliquidacion620().setValorCalculado(BigDecimal.ZERO);
				bindings.getDeclaracion().getAutoliquidacion620().setValorCalculadoGuardado(BigDecimal.ZERO);
											
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}
		}
		
		// ORMI indicator change. Matriculation data and the valuation labels are always reset
		// first. Out of ORMI, the value fields open for manual entry, but the valuation date stays
		// disabled until the certificate answer is "S". In ORMI, the valuation date and CSV are
		// cleared and the panel is locked. Both paths end by resetting the panel combos.
		if(pce.getPropertyName().equals(MedioTransporte.Campos.INDICADOR_ORMI.nombre)) {	
			
			setEtiquetaValoracionPrevia();
			jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);		
			jframe.getPanelMedioTransporte().getPanelMatriculacion().limpiarDatosMatricula();	
			
			if(bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
				
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(true);
				if(bindings.getDeclaracion().isMedioVehiculos()){
					
					// The boolean passed to cargaComboTipoVehiculo follows the ORMI indicator:
					// true when out of ORMI, false when in ORMI.
					cargaComboTipoVehiculo(bindings.getDeclaracion().getCodigoMedioTransporte(), true);
					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);		
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());	
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(true);
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
					
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);	
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());	
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(true);
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
				}
			} else {				
				
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(false);
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {
					
					cargaComboTipoVehiculo(bindings.getDeclaracion().getCodigoMedioTransporte(), false);
					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setFechaValoracionPrevia("");					 
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(false);
					jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCSV();
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
					
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaValoracionPrevia("");					
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(false);
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCSV();
				}				
			}			
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {							
				jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCombosPanelVehiculos();				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCombosPanelEmbarcaciones();				
			}
		}
		
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre)) {
			
			String nuevo = (String) pce.getNewValue();
			String anterior = (String) pce.getOldValue();
			if(anterior != nuevo) {
				setFechaUltimaModificacion(System.currentTimeMillis());
			}
		}
		
		// Accrual date change. When the date is missing after the edit, obligarFechaDevengo is
		// called; if it is still missing, the field is restored to the previous text.
		if(pce.getPropertyName().equals(Declaracion.Campos.FECHA_DEVENGO.nombre)) {
			
			String anterior = (String) pce.getOldValue();
			String nueva = (String) pce.getNewValue();
			
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getFechaDevengo())) {
				Locator.getPA().obligarFechaDevengo(bindings.getDeclaracion());
			}
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getFechaDevengo())){
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), anterior);				
			}
			
			// The "replaces destroyed vehicle" option is disabled when isFechaDevengo rejects the
			// date. In that case the earlier answer is not cleared.
			if(!bindings.getDeclaracion().isFechaDevengo("77", 0, false)) {
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);	
				
			} else if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(nueva), FechaUtils.getFechaDesdeString("01/10/2021"), false)){
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);		
				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setSustituyeSiniestrado("");
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setSustituyeSiniestrado("");
				
			} else if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2026"), FechaUtils.getFechaDesdeString(nueva), false)) {
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);	
				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setSustituyeSiniestrado("");
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setSustituyeSiniestrado("");	
				
			} else {
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(true);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(true);	
			}
			
			// Any accrual date event unticks late filing, so late-filing data based on the old
			// date does not stay selected.
			if(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().isSelected()) {
				jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().setSelected(false);
			}					
		}					
		
		// Displacement change for vehicles or motorbikes.
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.CILINDRADA.nombre) || pce.getPropertyName().equals(MedioTransporteMoto.Campos.CILINDRADA.nombre)) {			
			String nuevo = (String) pce.getNewValue();
				
			if(bindings.getDeclaracion().isMedioVehiculos()) {
				
				// Sets the visibility of the fixed-fee label. That visibility is then the only
				// source of the cuotaFija flag below.
				getDeterminarCuotaFija();
								
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setCilindrada(nuevo);
				
				if(jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJlblCuotaFija().isVisible()) {					
					jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(false);
					bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(true);
				} else {
					jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(true);
					bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(false);
				}
				
				// The tax rate is determined before the self-assessment is completed. A
				// calculation failure is only logged, and the previous figures remain.
				try {					
					// Recalcula datos
					Locator.getPA().getDeterminaTipoImpositivo(bindings.getDeclaracion());
					Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
				} catch(ModeloComunException mce) {					
					log.fatal("No se ha podido calcular: "+ExceptionUtils.getFullStackTrace(mce));
				}
				
			} else if(bindings.getDeclaracion().isMedioMotos()) {				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setCilindrada(nuevo);				
				
				// For motorbikes, the prior valuation comes from the displacement band table and
				// is shown formatted. A blank displacement clears both the text and the value to
				// null.
				if(StringUtils.isNotBlank(nuevo)) {
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setValoracionPrevia(Locator.getPA().getBaseImponibleTramoCilindrada(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().getCilindrada()));
					jframe.getPanelMedioTransporte().getPanelMotos().getJtxfValoracionPrevia().setText(ConversorNumerico.impA15BSTypeToString(ConversorNumerico.numberToImpA15BSType(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().getValoracionPrevia())));
				} else {
					jframe.getPanelMedioTransporte().getPanelMotos().getJtxfValoracionPrevia().setText("");
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setValoracionPrevia(null);
				}
			}
		}
		
		if(pce.getPropertyName().equals(MedioTransporte.Campos.ANNO_FABRICACION.nombre)) {
			
			String nuevo = (String) pce.getNewValue();
			String anterior = (String) pce.getOldValue();
			
			if(anterior != nuevo) {
				
				// Clears the matriculation date and the boat motor date. Both depend on the
				// manufacture year and would otherwise be checked against the old one.
				bindings.getDeclaracion().getMedioTransporte().setFechaMatriculacion("");
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());
				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor("");
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
			}
			
			// For boats, the value without motor is dropped whenever isAnnoFabricacion rejects the
			// year.
			if(bindings.getDeclaracion().isMedioEmbarcaciones() && !bindings.getDeclaracion().getMedioTransporte().isAnnoFabricacion("77", false)) {
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(null);
			}		
		}	
		
		if(pce.getPropertyName().equals(MedioTransporte.Campos.FECHA_MATRICULACION.nombre)) {
						
			if(bindings.getDeclaracion().isMedioEmbarcaciones()) {				
				getValorSinMotor();			
			}			
		}
		
		// "Replaces destroyed vehicle" answer. Only vehicles and motorbikes read the answer; for
		// boats it stays "" and takes the not-"S" path.
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.SUSTITUYE_SINIESTRADO.nombre) || pce.getPropertyName().equals(MedioTransporteMoto.Campos.SUSTITUYE_SINIESTRADO.nombre)) {
			
			String sustituyeSiniestrado = "";
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {				
				sustituyeSiniestrado = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getSustituyeSiniestrado();
				
			} else if(bindings.getDeclaracion().isMedioMotos()) {				
				sustituyeSiniestrado = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().getSustituyeSiniestrado();
			}
			
			// "S" shows the notice and opens the destroyed vehicle plate. Any other value locks
			// the plate and clears it.
			if(sustituyeSiniestrado.equals("S")) {
				SwingUtils.mostrarDialogoAceptar(jframe, "<html>Debe rellenar la matrícula del vehículo destruído por la acción de la erupción del volcán de La Palma del 19/09/2021.<br/>En el registro de la Dirección General de Tráfico (DGT) debe constar como titular del vehículo destruído el<br/>adquirente del vehículo que se autoliquida.<br/>El vehículo destruído no puede constar <b>dado de baja en la DGT</b> con anterioridad a la fecha de la destrucción por<br/>los efectos de la lava, ni embargado por la Administración Pública.</html>");
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(true);
					
				} else if(bindings.getDeclaracion().isMedioMotos()) {					
					jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(true);
				}
				
			} else {
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(false);
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setNumeroMatriculaSiniestrado("");
					
				} else if(bindings.getDeclaracion().isMedioMotos()) {					
					jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(false);
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setNumeroMatriculaSiniestrado("");
				}
			}
			
			// The tax rate follows the answer: the zero rate when isSustituyeSiniestrado,
			// otherwise the normal rate.
			bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);
		}
		
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre) || pce.getPropertyName().equals(MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre)) {
			
			String numeroMatriculaSiniestrado = (String) pce.getNewValue();
			
			// Mensaje informativo de la acción a seguir por parte del usuario relativa al tipo impositivo
			if((bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioMotos()) && StringUtils.isNotBlank(numeroMatriculaSiniestrado)){				
				SwingUtils.mostrarDialogoAceptar(jframe, "<html>Si se beneficia de este tipo impositivo, (cero), junto al resto de la documentación exigida deberá adjuntar de forma obligatoria:<br><br>- Ficha técnica y permiso de circulación del vehículo destruído que se sustituye.<br>- Justificante de su destrucción por los efectos de la erupción del volcán de La Palma del 19/09/2021.</html>");				
			}			
		}
		
		// Prior valuation certificate answer. The date field is disabled first and is re-enabled
		// only by "S".
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.CERTIFICADO_VALORACION_PREVIA.nombre)) {
			
			String certificadoValoracionPrevia = "";
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {
			
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
				certificadoValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia();
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());
				certificadoValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia();
				jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
			}	
			
			setEtiquetaValoracionPrevia();
			jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {			
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
			}
			
			// "N" clears the date and the CSV and shows the notice that the valuation report is
			// optional. Any value other than "N" or "S" leaves the date disabled without clearing
			// it.
			if(certificadoValoracionPrevia.equals("N")) {							
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setFechaValoracionPrevia("");
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
					jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCSV();
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaValoracionPrevia("");
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCSV();
				}
								
				SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para realizar la presentación de esta autoliquidación no será imprescindible disponer de<br/>un <b>informe de valoración previa</b> emitido por la Administración Tributaria; no obstante,<br/>en caso de no disponer del mismo, el valor declarado podrá ser objeto de comprobación.</html>");
				
			} else if(certificadoValoracionPrevia.equals("S")) {			
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(true);
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {					
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(true);
				}						
			}			
		}
		
		// The prior valuation is read back from the panel text with 2 decimals and mirrored into
		// the ORMI value field of the self-assessment panel before the recalculation.
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre)) {
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setValoracionPrevia(ConversorNumericoTransmisiones.impTypeToNumber(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfValoracionPrevia().getText(), 2));
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfValorORMI().setText(ConversorNumerico.impA15BSTypeToString(ConversorNumerico.numberToImpA15BSType(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia())));
				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValoracionPrevia(ConversorNumericoTransmisiones.impTypeToNumber(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfValoracionPrevia().getText(), 2));
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfValorORMI().setText(ConversorNumerico.impA15BSTypeToString(ConversorNumerico.numberToImpA15BSType(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia())));
			}											
			try {				
				// Recalcula datos
				Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
			} catch(ModeloComunException mce) {
				log.fatal("No se ha podido calcular: "+ExceptionUtils.getFullStackTrace(mce));
			}				
		}
							
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.nombre)) {				
			if(bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
				String fechaValoracionPrevia = "";
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {
					fechaValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia();					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
					fechaValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia();
				}			
			}					
		}
		
		// Valor del motor de la embarcación
		if(pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.TIPO_COMBUSTIBLE.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre)) {				
			// The motor value is computed only when the accrual date is accepted and the motor
			// manufacture date is valid against it. It also needs the number of motors, the fuel
			// type and a non-zero fiscal power. Any failed check clears the motor value to null.
			if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				
				if(bindings.getDeclaracion().isFechaDevengo("77", 0, false) && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().isFechaFabricacionMotor(bindings.getDeclaracion().getFechaDevengo(), "77", 0, false)) {
					
					if(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores() != "" && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible() != ""  && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal() != null && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().doubleValue() != 0.0) {
						
						bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(Locator.getPA().getValoracionBaseMotorMarino(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible(), (BigDecimal) bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal()));
															
						// A null or zero base value clears the motor value instead of passing on
						// to the date-based final value.
						if(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor() != null && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor().doubleValue() != 0.0) {							
							
							// Valor final según la fecha de fabricación del motor y la de devengo
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(Locator.getPA().getValorFinalMotorMarino(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor(), bindings.getDeclaracion().getFechaDevengo(), false));														
							
						} else {							
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(null);
						}
					}else {						
						bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(null);
					}					
				} else {					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(null);
				}
			}
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.COMPLEMENTARIA.nombre)) {
			// Unticking "complementary" wipes its data. Ticking it changes nothing here.
			if(!bindings.getDeclaracion().getAutoliquidacion620().isIndicadorComplementaria()) {
				bindings.getDeclaracion().getAutoliquidacion620().borrarDatosComplementaria();
			}
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FUERA_PLAZO.nombre)) {
			// Ticking late filing proposes an end-of-period date from the accrual date, and only
			// when none is set. If the proposal is still missing, the field mask is emptied.
			if(bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo()) {
				// Si existe devengo pero falta fecha fin de plazo se propone una 				
				if(bindings.getDeclaracion().isFechaDevengo("77", 0, false) && !PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo())) {
					bindings.getDeclaracion().getAutoliquidacion620().setFechaFinPlazo(Locator.getPA().getFechaFinPlazo(bindings.getDeclaracion().getFechaDevengo()));
					if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo())){
						SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), "");				
					}
				}
			} else {					
				jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledExtemporaneo(false);
				bindings.getDeclaracion().getAutoliquidacion620().borrarDatosFueraPlazo();
				bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();
			}
		}
		
		// End-of-period date or planned filing date change. This only applies while late filing is
		// ticked; otherwise the late-filing data and the percentage are wiped.
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre) || pce.getPropertyName().equals(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre)) {			
			if(bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo()) {
				// A planned filing date is proposed only when the accrual date is accepted and
				// none is set.
				if(bindings.getDeclaracion().isFechaDevengo("77", 0, false) && !PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion())) {
					bindings.getDeclaracion().getAutoliquidacion620().setFechaPrevistaPresentacion(Locator.getPA().getFechaPrevistaPresentacion());
					if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion())){
						SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), "");				
					}					
				}								
				// A surcharge applies only when both dates pass their checks and isFechaEnOrden
				// puts the end of period before the planned filing date. In every other case the
				// percentage and surcharge amount are cleared.
				if(bindings.getDeclaracion().getAutoliquidacion620().isFechaFinPlazo("77", bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), bindings.getDeclaracion().getFechaDevengo(), 0) && bindings.getDeclaracion().getAutoliquidacion620().isFechaPrevistaPresentacion("77", bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), bindings.getDeclaracion().getFechaDevengo(), 0)) {
					SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo());
					SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion());		
				
					if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo()), FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion()), false)) {					
						
						jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledExtemporaneo(true);
						try {
							// If the percentage lookup fails, the stack trace is printed and the
							// previous percentage is used below.
							bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeRecargo(Locator.getPA().getObtenerPorcentajeRecargo(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().isIndicadorExtemporaneo()));
						} catch (ModeloComunException mce) {								
							mce.printStackTrace();							
						}							
						// A surcharge amount is computed only when both the percentage and the tax
						// quota are non-null and non-zero; otherwise it is null. The total is
						// always recomputed from the quota and this amount, including when the
						// amount is null.
						if (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo().doubleValue() != 0.0 && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria() != null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria().doubleValue() != 0.0) {						
							bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(Locator.getPA().getValorImporteRecargo((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo()));						
						} else {							
							bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);							
						}
						bindings.getDeclaracion().getAutoliquidacion620().setTotalIngresar(Locator.getPA().getValorTotalIngresar((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getImporteRecargo()));
					} else {						
						jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledExtemporaneo(false);
						bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();								
						bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);					
					}
				}  else {					
					jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledExtemporaneo(false);
					bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();								
					bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);
				} 
			} else {					
				bindings.getDeclaracion().getAutoliquidacion620().borrarDatosFueraPlazo();
				bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();
			}
		}
		
		// Toggling untimely filing recomputes the percentage, the surcharge amount and the total
		// with the same rules as a date change.
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.EXTEMPORANEO.nombre)) {
			try {
				bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeRecargo(Locator.getPA().getObtenerPorcentajeRecargo(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().isIndicadorExtemporaneo()));
			} catch (ModeloComunException mce) {								
				mce.printStackTrace();							
			}							
			if (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo().doubleValue() != 0.0 && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria() != null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria().doubleValue() != 0.0) {						
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(Locator.getPA().getValorImporteRecargo((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo()));						
			} else {							
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);							
			}
			bindings.getDeclaracion().getAutoliquidacion620().setTotalIngresar(Locator.getPA().getValorTotalIngresar((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getImporteRecargo()));
		}
					
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.TIPO_OPERACION.nombre)) {
			
			// A subject operation cannot keep an exemption reason or description.
			if(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta()) {
				
				bindings.getDeclaracion().getAutoliquidacion620().setMotivoExencion("");
				bindings.getDeclaracion().getAutoliquidacion620().setDescripcionExencion("");
			}
			
			// As with displacement, the visibility of the fixed-fee label decides the cuotaFija
			// flag and whether the calculated value can be edited.
			getDeterminarCuotaFija();
			
			if(jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJlblCuotaFija().isVisible()) {
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(true);
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(false);
			} else {
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(false);
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(true);
			}					
				
			// The exemption or non-subjection reason is editable only for the "EX" and "NS"
			// operation types.
			jframe.getPanelAutoliquidacion().getPanelTipoOperacion().setEnabledMotivoExencionNoSujecion("EX".equals(bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()) || "NS".equals(bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()));
			
			cargaComboMotivosExencionNoSujecion(bindings.getDeclaracion().getAutoliquidacion620());
			
			jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta());
			
			jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(!bindings.getDeclaracion().isSustituyeSiniestrado());
			
			cargaComboFormasPago(bindings.getDeclaracion().getAutoliquidacion620());
			
			if(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta()) {
				
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(false);
				
				// For a subject operation, the IBAN stays disabled unless the payment method is
				// "02" or "04".
				if("02".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago()) || "04".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {					
					
					jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(true);
					
					if("04".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())){
						jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);
					}									
				} 
				
			} else {					
				// A non-subject operation has no payment method.
				bindings.getDeclaracion().getAutoliquidacion620().setFormaPago("");
			}
			
			try {				
				// Recalcula datos
				Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
			} catch(ModeloComunException mce) {
				log.fatal("No se ha podido calcular: "+ExceptionUtils.getFullStackTrace(mce));
			}			
		}
						
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.MOTIVO_EXENCION.nombre)) {
			
			// The description is derived from the operation type together with the reason code, so
			// it must be looked up again when the reason changes.
			bindings.getDeclaracion().getAutoliquidacion620().setDescripcionExencion(Locator.getPA().getDescripcionExencionNoSujecion(bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion(), bindings.getDeclaracion().getAutoliquidacion620().getMotivoExencion()));				
		}
	
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre)) {
			
			// A null or zero acquisition percentage is replaced by CIEN before the agreed price is
			// derived.
			if(bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() == null || (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue() == 0.0)) {bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeAdquisicion(CIEN.doubleValue());}	
			// The agreed price is derived from the calculated value and the percentage, and only
			// for vehicles, motorbikes and boats.
			if(bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioMotos() || bindings.getDeclaracion().isMedioEmbarcaciones()) {				
				bindings.getDeclaracion().getAutoliquidacion620().setPrecioConvenido(Locator.getPA().getValorPrecioConvenido((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getValorCalculado(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion()));				
			}			
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre)) {				
			// The agreed price becomes the taxable base.
			bindings.getDeclaracion().getAutoliquidacion620().setBaseImponible(bindings.getDeclaracion().getAutoliquidacion620().getPrecioConvenido());				
		}	
		
		// Tax quota. A non-null, non-zero rate is reapplied and the quota is taken from the base.
		// When the rate is null or zero and a fixed fee applies, the quota comes from the
		// displacement and the percentage; if either is missing, the quota is left unchanged.
		// Otherwise the rate is reset and the quota is taken from the base.
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre) || pce.getPropertyName().equals(Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre) || pce.getPropertyName().equals(Autoliquidacion620.Campos.TIPO_IMPOSITIVO.nombre)) {
			
			if(bindings.getDeclaracion().getAutoliquidacion620().getTipoImpositivo() != null && (bindings.getDeclaracion().getAutoliquidacion620().getTipoImpositivo() == null || bindings.getDeclaracion().getAutoliquidacion620().getTipoImpositivo().doubleValue() != 0.0)) {				
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaTributaria(Locator.getPA().getValorSegunTipoImpositivo(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaIngresada(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getBaseImponible()));
			} else if(bindings.getDeclaracion().getAutoliquidacion620().getCuotaFija()) {								
				if(StringUtils.isNotEmpty(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCilindrada()) && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue() != 0.0) {														
					bindings.getDeclaracion().getAutoliquidacion620().setCuotaTributaria(Locator.getPA().getValorSegunCuotaFija(bindings.getDeclaracion().getAutoliquidacion620().getCuotaIngresada(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(), bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion()));								
				}				
			} else {
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaTributaria(Locator.getPA().getValorSegunTipoImpositivo(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaIngresada(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getBaseImponible()));
			}					
					
			// Same surcharge and total rule as in the late-filing branches.
			if (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo().doubleValue() != 0.0 && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria() != null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria().doubleValue() != 0.0) {						
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(Locator.getPA().getValorImporteRecargo((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo()));						
			} else {							
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);							
			}
			bindings.getDeclaracion().getAutoliquidacion620().setTotalIngresar(Locator.getPA().getValorTotalIngresar((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getImporteRecargo()));
		}
		
		// The fixed fee and the tax rate are exclusive. A fixed fee nulls the rate, which routes
		// the quota calculation to the fixed-fee branch.
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.CUOTA_FIJA.nombre)) {		
			if(bindings.getDeclaracion().getAutoliquidacion620().getCuotaFija()) {				
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(null);				
			} else {			
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);				
			}
		}				
					
		// Payment method change.
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FORMA_PAGO.nombre)) {
			
			final String nuevo = (String) pce.getNewValue();			
			// Computed now and captured as final for the deferred update.
			final boolean isEnabledIban = PATransmisionesUtils.isEnabledCodigoIban(nuevo);
							
			if("04".equals(nuevo)) {			
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);	
			} else {
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);	
			}
			
			SwingUtilities.invokeLater(new Runnable() {					
				public void run() {
					
					jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(isEnabledIban);
					
					// When the IBAN is not allowed, both the text field and the stored IBAN are
					// reset, so a hidden IBAN is not kept.
					if(!isEnabledIban) {
						jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().limpiarCodigoIban();
						Locator.getPA().resetearIban(bindings.getDeclaracion().getAutoliquidacion620());
					}
				}
			});
		}				
		
		// Contract date change. It uses the same restore pattern as the accrual date: force the
		// date, then restore the previous text if it is still missing.
		if(pce.getPropertyName().equals(ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre)) {				
			// Switches the final validation to contract mode.
			CONTRATO = true;
			
			String anterior = (String) pce.getOldValue();
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getContrato().getFechaCompraVenta())) {
				Locator.getPA().obligarFechaContrato(bindings.getDeclaracion().getContrato());
			}
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getContrato().getFechaCompraVenta())){				
				SwingUtils.aplicaMascara(jframe.getPanelContratoCompraVenta().getJtxfFecha(), anterior);				
			}						
		}
		
		// Actualiza los tooltips
		estableceToolTipText();

		try {
			if(CONTRATO) {
				Locator.getPA().isContratoValido(bindings.getDeclaracion());
				// The table selection is cleared before its messages are replaced.
				jframe.getPanelMensajes().getJTable().clearSelection();
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				
			} else{
				
				Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());					
				jframe.getPanelMensajes().getJTable().clearSelection();			
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				// In declaration mode, when tab 5 is selected and isHabilitaVentanaMensaje reports
				// errors, the user is warned and sent back to tab 4. A failure of that check is
				// only logged.
				if(5 == jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				
					try {
						if(isHabilitaVentanaMensaje()) {
							SwingUtils.mostrarDialogoAceptar(jframe,"Corrija previamente errores en la pestaña Medio de transporte");
							jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(4);					
						}						
					} catch(ModeloComunException mce) {					
						log.fatal("No se ha podido validar: "+ExceptionUtils.getFullStackTrace(mce));
					}					
				}				
			}			
		} catch (ModeloComunException mce) {
			// A validation failure is shown to the user as an error dialog instead of being
			// logged.
			SwingUtils.mostrarDialogoError(jframe, mce.getMessage());		
		}						
	}
}
