package org.bravanor.ext.pa.mod620;

import java.awt.Component;
import java.awt.event.ItemEvent;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoCalendario;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controller for the modelo 620 window. It fills date fields from the calendar dialog and reacts
 * to item events from the message list and the form's checkboxes.
 */
public class PAModelo620 extends PAModeloTransmisiones {

	static Logger log = Logger.getLogger(PAModelo620.class);
		
	/**
	 * Static, so it is shared by every instance. Only the FechaContrato branch sets it, and
	 * nothing here resets it to false.
	 */
	private static boolean CONTRATO = false;
			
	protected Bindings620 bindings = null;

	JFrameModelo620 jframe = null;

	/**
	 * Abre el calendario para el campo de fecha indicado y vuelca la fecha elegida en la declaracion.
	 * @param accionFecha
	 */
	public void accionSegunFechaSeleccionada(String accionFecha){
		
		// Stays 0 for every field except FechaMatriculacion and FechaFabricacionMotor, which read
		// the year from the declaration before opening the calendar.
		int annoFabricacion = 0;
		// This is a separate if, not part of the else-if chain that starts at FechaMatriculacion.
		// "FechaDevengo" therefore also runs through that chain, which matches nothing for it.
		if (accionFecha.equals("FechaDevengo") ){


			// Every branch follows the same order. First it shows the declaration's current value,
			// then it opens the calendar and shows the picked value. If the field then holds a
			// blank value, it shows the declaration value again, so the declaration only changes
			// when a date was actually picked.
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), bindings.getDeclaracion().getFechaDevengo());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), botonCalendario(annoFabricacion,fecha));
			// The value is read back from the field rather than taken from the calendar's return
			// value, and it is cast to String. A non-String field value would throw
			// ClassCastException.
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().setFechaDevengo((String)fecha.getValue());
	
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), bindings.getDeclaracion().getFechaDevengo());
			}	
		}
		if (accionFecha.equals("FechaMatriculacion") ){
			// A blank year becomes 0. A non-numeric year makes Integer.valueOf throw
			// NumberFormatException before the calendar opens.
			if (StringUtils.isBlank(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion()) ) {
				annoFabricacion = 0;
			}else{
				annoFabricacion = Integer.valueOf(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion());				
			}
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion();
            SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getMedioTransporte().setFechaMatriculacion((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());

			}	
		}else if (accionFecha.equals("FechaValoracionPreviaVehiculos")){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(),bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setFechaValoracionPrevia((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(),bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
			}		
		}else if ( accionFecha.equals("FechaValoracionPreviaEmbarcaciones") ){
						
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(),bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank( (String) fecha.getValue() ) ) {						
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaValoracionPrevia( (String)fecha.getValue() );
			}else {
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia() ); 	
			}
		}else if( accionFecha.equals("FechaFabricacionMotor") ){

			// Same year rule as FechaMatriculacion: blank gives 0, non-numeric throws.
			if (StringUtils.isBlank(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion()) ) {
				annoFabricacion = 0;
			}else{
				annoFabricacion = Integer.valueOf(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion());				
			}

			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
			}	
		}else if (accionFecha.equals("FechaComplementaria") ){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), bindings.getDeclaracion().getAutoliquidacion620().getFechaComplementaria());
			JFormattedTextField fecha = this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getAutoliquidacion620().setFechaComplementaria((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), bindings.getDeclaracion().getAutoliquidacion620().getFechaComplementaria());

			}	
		}else if (accionFecha.equals("FechaFinPlazo") ){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo() );
			JFormattedTextField fecha = this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank( (String) fecha.getValue() ) ){
				bindings.getDeclaracion().getAutoliquidacion620().setFechaFinPlazo( (String) fecha.getValue() );
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo() );
			}	
		}else if (accionFecha.equals("FechaPrevistaPresentacion") ){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion() );
			JFormattedTextField fecha = this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getAutoliquidacion620().setFechaPrevistaPresentacion((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion() );
			}
			 
		}else if( accionFecha.equals("FechaContrato") ){
			// Set before the dialog opens, so it stays true even when no date is picked.
			CONTRATO = true;
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelContratoCompraVenta().getJtxfFecha(), bindings.getDeclaracion().getContrato().getFechaCompraVenta());
			JFormattedTextField fecha = this.jframe.getPanelContratoCompraVenta().getJtxfFecha();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelContratoCompraVenta().getJtxfFecha(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getContrato().setFechaCompraVenta((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelContratoCompraVenta().getJtxfFecha(), bindings.getDeclaracion().getContrato().getFechaCompraVenta());

			}	
		}
	}

	/**
	 * Muestra el dialogo de calendario y devuelve la fecha elegida.
	 * @param annoFabricacion
	 * @param fecha
	 * @return
	 */
	public String botonCalendario (int annoFabricacion, JFormattedTextField fecha){
		// The dialog gets the year, the target field and the window's shield image. Whatever
		// setPickedDate returns is handed back unchanged, and callers treat a blank field value as
		// "no date chosen".
		DialogoCalendario dialogoCalendario = new DialogoCalendario(annoFabricacion,fecha, this.getImagenEscudo());
		return dialogoCalendario.setPickedDate();
	}

	/**
	 * 
	 * @param (ItemEvent)e - contiene el mensaje seleccionado en el Jcombo de salida.
	 */
	@Override public void itemStateChanged(ItemEvent e) {
		// Logging is wrapped so that a failure while building or writing the trace message never
		// stops the event from being handled.
		try{
			log.trace("itemStateChanged ["+e.getSource()+"]");
		}catch (Exception ex) { /* NADA */ }		

		// Sources are compared by identity (==), so the getters must return the same component
		// instances that fire the events.
		if ( e.getSource() == this.jframe.getPanelMensajes()) {
			final Mensaje mensaje = (Mensaje) e.getItem();
					// Maps the message section to a tab index. Sections 01-04 map to tabs 1-4,
					// 08-12 to tab 5 and 13 to tab 6. For example, section "10" gives "05" and
					// selects tab index 5.
					String pestana = "";
					if ( "01".equals( mensaje.getSeccion() ) || "01".equals( mensaje.getSeccion() ) ) {
						pestana = "01";
					}						
					if ( "02".equals( mensaje.getSeccion() ) ) {
						pestana = "02";
					}
					if ( "03".equals( mensaje.getSeccion() ) ) {
						pestana = "03";
					}
					if ( "04".equals( mensaje.getSeccion() ) ) {
						pestana = "04";
					}
					if ( "08".equals( mensaje.getSeccion() ) || "09".equals( mensaje.getSeccion() ) || "10".equals( mensaje.getSeccion() ) 
						 || "11".equals( mensaje.getSeccion() ) || "12".equals( mensaje.getSeccion() )) {
						pestana = "05";
					}
					if ( "13".equals( mensaje.getSeccion() ) ) {
						pestana = "06";
					}				
					// A section not listed above leaves pestana as "", and Integer.parseInt("")
					// throws NumberFormatException. Tab index 0 is never selected from here.
					jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(Integer.parseInt(pestana) );
					// Deferred to the event queue so the tooltip refresh and the focus request run
					// after the tab change above has been processed.
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							PAModelo620.this.estableceToolTipText();
							// Components are looked up by the key section + ":" + field. For
							// example, section "13" with field "X" gives "13:X". A missing key
							// makes get return null.
							PAModelo620.this.jframe.seleccionaComponenteVisiblePonerFoco((Component) PAModelo620.this.bindings.getComponentes().get(mensaje.getSeccion()+":"+ mensaje.getCampo()), mensaje.getIterador1() );
						}
					} );
		}else if ( e.getSource() == this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI() ) {
			
			// Checked means the transport's brand is not in the ORMI list. Vehicles and boats are
			// exclusive because of the else-if. If the declaration is neither, only the brand
			// panels below change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if ( bindings.getDeclaracion().isMedioVehiculos() ){ 
					// The previous-valuation certificate is cleared, the ORMI value input is
					// enabled, the previous-valuation date is disabled, and the consolidation
					// message is shown.
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setCertificadoValoracionPrevia("");
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(true);
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(true); // mostrar mensaje
				}else if ( bindings.getDeclaracion().isMedioEmbarcaciones() ){
					// The boat motor date is cleared in the declaration first, and then the field
					// is redrawn from it, so both stay blank together.
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor("");										
					this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().setFechaFabricacionMotor();
					SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor() );
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setCertificadoValoracionPrevia("");					
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(true);
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(true); // mostrar mensaje
				}
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloNoORMI(true);
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(false);
				// The brand toggles. An empty or null brand becomes a single space, and any other
				// brand becomes "".
				if (StringUtils.isEmpty(bindings.getDeclaracion().getMedioTransporte().getMarcaMedioTransporte())) {
					bindings.getDeclaracion().getMedioTransporte().setMarcaMedioTransporte(" ");
				} else {
					bindings.getDeclaracion().getMedioTransporte().setMarcaMedioTransporte("");
				}
			}else { // DESELECCIONADO
				if ( bindings.getDeclaracion().isMedioVehiculos() ){ 
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(false);
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(false); // quitar mensaje				
				}else if ( bindings.getDeclaracion().isMedioEmbarcaciones() ){ 
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor("");
					this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().setFechaFabricacionMotor();
					SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor() );					

					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(false);
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(false); // quitar mensaje 
				}
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloNoORMI(false);
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(true); 				
				// The brand is cleared before the combo is reloaded, so the reload starts from an
				// empty brand.
				bindings.getDeclaracion().getMedioTransporte().setMarcaMedioTransporte("");

				this.cargaComboMarcasMedioTransporte(bindings.getDeclaracion());
			}
		}// fin de jchkMedioTransporteNOenORMI
		else if ( e.getSource() == this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria() ) { 
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The checkbox only enables or disables the complementaria inputs. The declaration
				// is not changed here.
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setEnabledComplementaria(true);
			}else{
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setEnabledComplementaria(false);				
			} 
		}else if ( e.getSource() == this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo() ){ 
			if (e.getStateChange() == ItemEvent.SELECTED) {
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledFueraPlazo(true);
			}else{ 
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setEnabledFueraPlazo(false);				
			}		
		}else if ( e.getSource() == this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo() ){ 	
			// The notice is shown before the flag is set. Unchecking only calls
			// limpiarExtemporaneo; this handler does not set the flag back to false.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				//avisar
				SwingUtils.mostrarDialogoAceptar(this.jframe,
						"<html>El importe de los recargos se reducir\u00e1 en el 25 % siempre que se realice el ingreso total del importe<br/>" 
						+ "de la deuda &nbsp; resultante de la &nbsp; autoliquidaci\u00f3n &nbsp; extempor\u00e1nea &nbsp; al tiempo &nbsp; de su &nbsp; presentaci\u00f3n, o<br/>" 
						+ "siempre que se realice el ingreso total del importe restante del recargo &nbsp; en el plazo del apartado 2<br/>" 
						+ "del art\u00edculo 62 de la Ley 58/2003, abierto con la notificaci\u00f3n de la liquidaci\u00f3n dicho recargo, o en los<br/>" 
						+ "plazos fijados &nbsp; en el acuerdo &nbsp; de aplazamiento o fraccionamiento que &nbsp; la Administraci\u00f3n &nbsp; hubiese<br/>" 
						+ "concedido con garant\u00eda, aval o certificado de  seguro  de  cauci\u00f3n y que el obligado hubiese solicitado<br/>" 
						+ "al tiempo de presentar la autoliquidaci\u00f3n extempor\u00e1nea o con anterioridad a la finalizaci\u00f3n del plazo<br/>" 
						+ "del apartado 2 del art\u00edculo 62 antes citado.<br/>" 
						+ "<br/>" 
						+ "El importe de la reducci\u00f3n practicada de acuerdo con lo dispuesto en &nbsp; este apartado &nbsp; se exigir\u00e1 sin<br/>" 
						+ "m\u00e1s requisito que la notificaci\u00f3n al interesado, cuando no se hayan realizado &nbsp; los ingresos a que se<br/>" 
						+ "refiere el p\u00e1rrafo anterior en los plazos previstos incluidos &nbsp; los &nbsp; correspondientes &nbsp; al &nbsp; acuerdo de<br/>" 
						+ "aplazamiento o fraccionamiento.</html>");					
				bindings.getDeclaracion().getAutoliquidacion620().setExtemporaneo(Boolean.TRUE);
			}else{ 
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().limpiarExtemporaneo();
			}
		}
	}
}
