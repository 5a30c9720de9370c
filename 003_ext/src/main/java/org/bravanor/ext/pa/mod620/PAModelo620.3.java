package org.bravanor.ext.pa.mod620;

import java.io.FileNotFoundException;
import java.util.List;
import javax.swing.SwingUtilities;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Presentation controller for model 620. It moves values between the bound declaration and the
 * frame's panels, enabling fields and reloading combos to match the data.
 */
public class PAModelo620 extends PAModeloTransmisiones {

	/** Enlaces de los componentes del modelo 620. */
	protected Bindings620 bindings = null;
	
	/** Frame del modelo 620. */
	JFrameModelo620 jframe = null;

	/**
	 * Metodo que se llama al cambiar de pestanya para enmascarar el 
	 * campo fecha
	 * @param iTab - Pestanya
	 */
	public void aplicaMascaraFechas(int iTab) {
 		// Only tabs 4, 5 and 6 carry date fields. Any other index does nothing.
 		switch (iTab) {
 		case 4:
 			// Medio de transporte
 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), 
 				this.bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());
 			SwingUtils.aplicaMascara
				(this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), 
				this.bindings.getDeclaracion().getFechaDevengo());

 			// Only one valuation date is masked, the one for the selected medium. If neither
 			// vehicles nor vessels is selected, neither field is masked.
 			if (this.bindings.getDeclaracion().isMedioVehiculos()) {
 				SwingUtils.aplicaMascara
					(this.jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), 
					this.bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
 				
 			} else if (this.bindings.getDeclaracion().isMedioEmbarcaciones()) {
 				SwingUtils.aplicaMascara
					(this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), 
					this.bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());

 			}

 			break;
 		case 5:
 			// Datos autoliquidación
 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), 
 				this.bindings.getDeclaracion().getAutoliquidacion620().getFechaComplementaria());

 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), 
 				this.bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo());

 			SwingUtils.aplicaMascara
	 			(this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), 
 				this.bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion());

 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelAutoliquidacion().getPanelTipoOperacion().getJtxfFechaDevengo(), 
 				this.bindings.getDeclaracion().getFechaDevengo());

 			break;
 		case 6:
 			// Contrato compra-venta
 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelContratoCompraVenta().getJtxfFecha(), 
 				this.bindings.getDeclaracion().getContrato().getFechaCompraVenta());
 			
 			break;
 		}
 	}
	
	/**
	 * Actualiza el panel de autoliquidación.
	 */
	protected void actualizarPanelAutoliquidacion() {
		
		// Habilitar panel complementaria
		this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setEnabledComplementaria(
				this.bindings.getDeclaracion().getAutoliquidacion620().isIndicadorComplementaria());

		// Habilitar panel fuera de plazo
		this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledFueraPlazo(				
				this.bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo());
		
		// Extemporaneo starts disabled so it stays off when the fuera de plazo flag is unset or
		// any of the three date checks fails. It is enabled only when all checks pass and the date
		// order test succeeds.
		this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledExtemporaneo(false);
		if(this.bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo()) {
			// Se comprueban la fecha de devengo, la fecha de fin de plazo y la fecha prevista de presentacion
			if(this.bindings.getDeclaracion().isFechaDevengo("77", 0, false) &&
					this.bindings.getDeclaracion().getAutoliquidacion620().isFechaFinPlazo("77", this.bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), this.bindings.getDeclaracion().getFechaDevengo(), 0) &&
					this.bindings.getDeclaracion().getAutoliquidacion620().isFechaPrevistaPresentacion("77", this.bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), this.bindings.getDeclaracion().getFechaDevengo(), 0)) {
				
				// Si la fecha prevista de presentacion es posterior a la fecha fin de plazo se habilita el extemporaneo
				if(FechaUtils.isFechaEnOrden(
						FechaUtils.getFechaDesdeString(this.bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo()),
						FechaUtils.getFechaDesdeString(this.bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion()),
						false)) {
					this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledExtemporaneo(true);
					
				} else {
					this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledExtemporaneo(false);
				}
			}
		}
			
		// Establecer por defecto el tipo de operacion
		if(StringUtils.isBlank(this.bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion())) {
			// Si no se ha establecido el valor del tipo de operacion, establecera el valor por defecto 
			this.bindings.getDeclaracion().getAutoliquidacion620().setTipoOperacion("SU");
		}
			
		// Determinar si se aplica la modalidad de ingreso con cuota fija
		this.getDeterminarCuotaFija();
		// This reads the label visibility that getDeterminarCuotaFija has just set, so that call
		// must come first. The model's cuota fija flag always matches the label, and the
		// calculated value field is enabled only when the label is hidden.
		if(this.jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJlblCuotaFija().isVisible()) {
			this.jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(false);
			this.bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(true);
			
		} else {
			this.jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(true);
			this.bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(false);
		}
		
		// Habilitar el campo del motivo de exencion o no sujeción
		this.jframe.getPanelAutoliquidacion().getPanelTipoOperacion().setEnabledMotivoExencionNoSujecion(				
				"EX".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()) || 
				"NS".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()));
		
		// Cargar el combo del motivo de exencion o no sujeción
		this.cargaComboMotivosExencionNoSujecion(this.bindings.getDeclaracion().getAutoliquidacion620());
		
		// Cambiar el porcentaje de adquisicion
		if( this.bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion()==null ||
			(this.bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() !=null &&
			 this.bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue()==Double.valueOf(0.0).doubleValue())) {
			// A null or zero acquisition percentage is replaced with CIEN. Any other value,
			// including negatives, is kept.
			this.bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeAdquisicion(CIEN.doubleValue());
		}
		
		// Habilitar panel resultado del ingreso
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(
				this.bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta());
		
		// Habilitar panel resultado del ingreso si no sustituye a un siniestrado
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(!this.bindings.getDeclaracion().isSustituyeSiniestrado());
		
		// Cargar el combo de forma de pago
		this.cargaComboFormasPago(this.bindings.getDeclaracion().getAutoliquidacion620());
		
		// Ocultar el boton de fraccionamiento y habilitar el codigo IBAN de la cuenta de cargo del ingreso
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(Boolean.FALSE);
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(Boolean.FALSE);
		// IBAN starts disabled and is enabled only for payment forms "02" and "04". Changing to
		// any other form disables it again.
		if("02".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getFormaPago()) || 
		   "04".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {
			this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(Boolean.TRUE);
			if("04".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {
				this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(Boolean.FALSE);
			}
		}
		
	}

	/**
	 * Carga el combo de motivo de exención o no sujección.
	 * @param autoliquidacion .- Objeto autoliquidación.
	 */
	protected void cargaComboMotivosExencionNoSujecion(Autoliquidacion620 autoliquidacion) {
		// sublista is assigned once on every path, so the anonymous Runnable can capture it.
		List<Item> sublista;
		try {
			// A blank operation type, or a sujeta autoliquidación, gets an empty list. Motives are
			// only listed for the other, non-sujeta operation types.
			if(StringUtils.isNotEmpty(autoliquidacion.getTipoOperacion())) {
				if(autoliquidacion.isAutoliquidacionSujeta()) {
					sublista = Locator.getPA().getListaVacia();
				} else {
					sublista = Locator.getPA().getItemMotivosExencionNoSujecion(autoliquidacion.getTipoOperacion());
				}
			} else {
				sublista = Locator.getPA().getListaVacia();
			}
			// A null adapter is skipped silently, leaving the combo as it was.
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(22);
			if (cba != null) {
				// The combo is filled later on the Swing event thread, not during this call. Code
				// that reads the combo right after this method still sees the old items.
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			// A missing data file is only printed. The combo keeps its previous items.
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Carga el combo de forma de pago.
	 * @param autoliquidacion .- Objeto autoliquidación.
	 */
	protected void cargaComboFormasPago(Autoliquidacion620 autoliquidacion) {
		List<Item> sublista;
		try {
			if(StringUtils.isNotEmpty(autoliquidacion.getTipoOperacion())) {
				if(autoliquidacion.isAutoliquidacionSujeta()) {
					// Payment forms are listed only when the operation is sujeta and the total to
					// pay is set and nonzero. A null or 0.0 total gives an empty list.
					if ((autoliquidacion.getTotalIngresar()!= null) && (autoliquidacion.getTotalIngresar().doubleValue()!= Double.valueOf(0.0).doubleValue())) {
						sublista = Locator.getPA().getItemFormasPago(autoliquidacion.getTipoOperacion());
					} else {
						sublista = Locator.getPA().getListaVacia();
					}
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
			} else {
				sublista = Locator.getPA().getListaVacia();
			}
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(23);
			if (cba != null) {
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Carga el combo de tipo de vehículo.
	 * @param codigoMedioTransporte - Código del medio de transporte.
	 * @param indicadorORMI - Indica si es ORMI.
	 */
	protected void cargaComboTipoVehiculo(String codigoMedioTransporte, boolean indicadorORMI) {
		List<Item> sublista;
		try {
			// The list depends on both the medium code and the ORMI flag, so a change in either
			// needs this method called again.
			sublista = Locator.getPA().getItemTiposTransporte(codigoMedioTransporte, indicadorORMI);
			// Adapter 9 is also filled by getListaTiposVehiculos. Whichever of the two queued
			// updates runs last sets the items.
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(9);
			if (cba != null) {
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Carga el combo de tipos de vehículo según el tipo de vehículo indicado.
	 * Con más de dos elementos deshabilita el tipo de transporte y muestra
	 * el mensaje de consolidación.
	 * 
	 * @param medioTransporteVehiculo - Datos del vehículo.
	 */
	protected void getListaTiposVehiculos(MedioTransporteVehiculo medioTransporteVehiculo) {
		List<Item> sublista;
		try {
			// An empty tipo de vehículo gives an empty list. That is two or fewer items, so the
			// tipo de transporte field is enabled and the consolidation message is hidden.
			if(StringUtils.isNotEmpty(medioTransporteVehiculo.getTipoVehiculo())) {
				sublista = Locator.getPA().getListaTiposVehiculos(medioTransporteVehiculo.getTipoVehiculo());  
			} else {
				sublista = Locator.getPA().getListaVacia();
			}
			
			// With more than two items, for example three, tipo de transporte is disabled and the
			// consolidation message is shown. With exactly two it stays enabled.
			if (sublista.size() > 2) {
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(Boolean.FALSE);
				this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(Boolean.TRUE);
			} else {
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(Boolean.TRUE);
				this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(Boolean.FALSE);
			}
			
			// The enable state above is applied at once, but the combo items are queued for the
			// event thread. The two can briefly disagree.
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(9);
			if (cba != null) {
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
}
