package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Validates a modelo 600 declaration section by section and collects errors in the inherited
 * mensajes list. An instance keeps state between calls (listaNIF and mensajes), so one instance
 * should not validate two declarations at the same time.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {

	/**
	 * NIFs seen so far in the current validation, each followed by "|", in order: sujetos pasivos,
	 * then representante, then transmitentes. Blank NIFs are never added.
	 */
	public String listaNIF = "";

	
	/**
	 * Verificacion completa de la declaración de la autoliquidacion modelo 600
	 * @param declaracion
	 * @param moduloImpresion 
	 * @return true si esta todo correcto
	 * @throws ModeloComunException 
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException{
		getLog().info("------ Validando autoliquidación modelo 600 ------");
		// Reset so that NIFs from the previous declaration do not count as duplicates.
		listaNIF="";
		
		
		///VALIDACIÓN NO NULA
		if(declaracion == null){
			getLog().info("-- Sin datos que validar [autoliquidación vacía] -");
			return false;
		}
				
		// Only reached for a non-null declaration; a null one returns false and leaves the
		// previous messages in place.
		mensajes = new ArrayList<Mensaje>();
		// Validacion de datos identificacion autoliquidacion
		getLog().info("-- Sección Identificación de la autoliquidación --");

		
		
		// If identification fails, nothing else is checked and the method returns false.
		if (isDatosIdentificacionAutoliquidacionValidos(declaracion, "01", moduloImpresion)) {
			
			// Validacion datos sujetos pasivos
			getLog().info("----- Sección del interviniente Sujeto Pasivo ----");
			if (declaracion.getSujetosPasivos() != null && declaracion.getSujetosPasivos().size() > 0) {
				
				Interviniente interviniente = null;
				
				for(int i=0;i<declaracion.getSujetosPasivos().size();i++){
					interviniente = declaracion.getSujetosPasivos().get(i);
					
					if (!isDatosMultiintervinienteValidos(interviniente, 1, (i+1), declaracion.getSujetosPasivos().size(),
						FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(),
						declaracion.getDatosOperacion().getTarifa(), declaracion.getBienes(), "01", "SP", declaracion.getAutoliquidacion600().getTotalIngresar(), moduloImpresion)) {
						
						// In print mode, every message collected so far is tagged, not only this
						// sujeto's. Later sections skip messages that already carry a tag, so the
						// tag texts must stay exactly as written.
						if(moduloImpresion){
							for(Mensaje mensaje:mensajes){
								mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Sujeto pasivo)");
							}
						}
					}
					
					//Envio de NIFS para que no se repita
					if(StringUtils.isNotBlank(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif())) {
						listaNIF += declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif() + "|";
					}
					
					//Validar duplicidad de NIFS
					if (i>0) {
						int k = 0;
						String nifRepetido = "";
						String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIF, "|");
						
						for ( int j = 0 ; j < separaNIF.length ; j++){
							if(separaNIF[j].equals(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif())){
								k++;
								if(k>1){
									nifRepetido = declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif();
								}
							}
						}
						if(k>1){
							GeneradorMensajes.addError(mensajes, "01", DatosPersonales.Campos.NIF.nombre, "06", 1, i+1, "el NIF " + nifRepetido + " ya existe. No se puede duplicar ningún interviniente ");
						}
					}
				}
				
				// no tiene sentido continuar ante tantos errores en intervinientes
				if(getModuloPA600Impl().contieneErrores(mensajes)) {
					GeneradorMensajes.completaMensajes(getDescripcionInterviniente("01"), "01", true, mensajes);
					return false;
				}
				
				//Validación  de la suma de los porcentajes de participación
				BigDecimal valor = getModuloPA600Impl().sumarPorcentajeParticipacion(declaracion, "SP");
				// Checked only after the sujetos pass, and a wrong sum returns at once.
				if(!OperacionesUtils.isValoresIgualesSinMargen(PORCENTAJE_TOTAL, valor)){
					GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO.nombre, "02", "la suma de todos los porcentajes de participación ha de ser del 100 por ciento");
					return false;
				}
				
				// Validacion datos del representante
				getLog().info("----- Sección del interviniente Representante ----");
				//si existe algún campo se valida
				if(StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNombre()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodSigla()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getNombreVia()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getNumero()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getEscalera()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getPiso()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getPuerta()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodProvincia()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodMunicipio()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodPostal()) || 
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getMunicipioExtranjero()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getTelefono()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getEmail())){
					if(!isDatosPersonaValidos(declaracion.getRepresentante(), "02", moduloImpresion)){
						// Outside print mode a bad representante stops validation. In print mode
						// validation goes on, and only untagged messages get the "(Representante)"
						// tag.
						if(!moduloImpresion){
							GeneradorMensajes.completaMensajes(getDescripcionInterviniente("02"), mensajes);
							return false;
						}else{
							for(Mensaje mensaje:mensajes){
								if(!StringUtils.contains(mensaje.getDescripcion(), "(Sujeto pasivo)")){
									mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Representante)");
								}
							}
						}
					}
					
					//Envio de NIFS para que no se repita
					if(StringUtils.isNotBlank(declaracion.getRepresentante().getDatosPersonales().getNif())) {
						listaNIF += declaracion.getRepresentante().getDatosPersonales().getNif() + "|";
					}
					
					//Validar duplicidad de NIFS
					int k = 0;
					String nifRepetido = "";
					String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIF, "|");
					
					for ( int j = 0 ; j < separaNIF.length ; j++){
						if(separaNIF[j].equals(declaracion.getRepresentante().getDatosPersonales().getNif())){
							nifRepetido = declaracion.getRepresentante().getDatosPersonales().getNif();
							k++;
						}
					}
					if(k==1){
						nifRepetido = "";
					}
					
					if(k>1){
						GeneradorMensajes.addError(mensajes, "02", DatosPersonales.Campos.NIF.nombre, "06", 0, "el NIF " + nifRepetido + " ya existe. No se puede duplicar ningún interviniente ");
					}
					
				}
				
				//Fecha Nacimiento, porcentaje participacion comprobar que no exista en el representante
				if(moduloImpresion){
					if(StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getFechaNacimiento())){
						GeneradorMensajes.addError(mensajes, "02", DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "06", "para el interviniente Representante");
					}
					if(declaracion.getRepresentante().getDatosPersonales().getPorcentajeParticipacion()!=null && declaracion.getRepresentante().getDatosPersonales().getPorcentajeParticipacion().doubleValue()!=Double.valueOf(0).doubleValue()){
						GeneradorMensajes.addError(mensajes, "02", DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, "06", "para el interviniente Representante");
					}
				}
				// Validar datos transmisores
				getLog().info("----- Sección del interviniente Transmitente ----");
				
				if (declaracion.getTransmitentes() != null && declaracion.getTransmitentes().size() > 0) {
					Interviniente interviniente1 = null;
					for(int i=0;i<declaracion.getTransmitentes().size();i++){
						interviniente1 = declaracion.getTransmitentes().get(i);
						
						// A total of 0 is passed for transmitentes, unlike the sujeto count above.
						// Tagging happens only in print mode.
						if (!isDatosMultiintervinienteValidos(interviniente1, 1, (i+1), 0,
							FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(),
							declaracion.getDatosOperacion().getTarifa(), declaracion.getBienes(), "03", "TR", declaracion.getAutoliquidacion600().getTotalIngresar(), moduloImpresion) && moduloImpresion) {
							
							for(Mensaje mensaje:mensajes){
								if(!StringUtils.contains(mensaje.getDescripcion(), "(Sujeto pasivo)") && !StringUtils.contains(mensaje.getDescripcion(), "(Representante)")){
									mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Transmitente)");
								}
							}
						}
						
						//Envio de NIFS para que no se repita
						if(StringUtils.isNotBlank(declaracion.getTransmitentes().get(i).getDatosPersonales().getNif())) {
							// The list now also holds the sujeto and representante NIFs, so even
							// the first transmitente is flagged if it shares a NIF with either.
							listaNIF += declaracion.getTransmitentes().get(i).getDatosPersonales().getNif() + "|";
						}
						
						//Validar duplicidad de NIFS
						int k = 0;
						String nifRepetido = "";
						String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIF, "|");
						
						for ( int j = 0 ; j < separaNIF.length ; j++){
							if(separaNIF[j].equals(declaracion.getTransmitentes().get(i).getDatosPersonales().getNif())){
								k++;
								if(k>1){
									nifRepetido = declaracion.getTransmitentes().get(i).getDatosPersonales().getNif();
								}
							}
						}
						if(k>1){
							GeneradorMensajes.addError(mensajes, "03", DatosPersonales.Campos.NIF.nombre, "06", 1, i+1, "el NIF " + nifRepetido + " ya existe. No se puede duplicar ningún interviniente ");
						}
						
					}
					
					// no tiene sentido continuar ante tantos errores en intervinientes
					if(getModuloPA600Impl().contieneErrores(mensajes)) {
						GeneradorMensajes.completaMensajes(getDescripcionInterviniente("03"), "03", true, mensajes);
						return false;
					}
					
					//Validación  de la suma de los porcentajes de participación
					BigDecimal valor1 = getModuloPA600Impl().sumarPorcentajeParticipacion(declaracion, "TR");
					if(!OperacionesUtils.isValoresIgualesSinMargen(PORCENTAJE_TOTAL, valor1)){
						GeneradorMensajes.addError(mensajes, "03", Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_TRANSMITENTE.nombre, "02", "la suma de todos los porcentajes de participación ha de ser del 100 por ciento");
						return false;
					}
					
				} else {
					// If the lookup throws FileNotFoundException, the trace is printed and
					// validation continues as though no transmitente were required.
					try {
						if (getModuloPA600Impl().isObligatorioTransmitente(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getTarifa())) {
							if(moduloImpresion){
								GeneradorMensajes.addError(mensajes, "03", Persona.Campos.TIPO_PERSONA.nombre, "00", "(requiere al menos un transmitente)");
							}else{
								GeneradorMensajes.addError(mensajes, "03", Declaracion.Campos.EDITOR_TRANSMITENTES.nombre, "00", "(requiere al menos un transmitente)");
							}
							return false;
						} 
					} catch (FileNotFoundException fnfe) {
						fnfe.printStackTrace();
					}
				}
				
				// Validacion datos operacion
				getLog().info("----- Sección Operación ----");
				// Unlike the later sections, a failure here returns false in both modes.
				if (!isDatosOperacionValidos(declaracion, "04", moduloImpresion))
					return false;

				// Validar datos documento
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, "04", 0)) {
					getLog().info("----- Sección Datos del documento -----");
					// In print mode errors are only collected and validation continues.
					if (!isDatosDocumentoValidos(declaracion.getDatosDocumento(), declaracion.getDatosOperacion().getFechaDevengo(), declaracion.getDatosOperacion().getConcepto(), "04", 0, moduloImpresion) && !moduloImpresion) 
						return false;
				}

				// Validar datos bien
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, "04", 0) && !declaracion.getDatosOperacion().getTarifa().isEmpty()) {				
					// getTarifa() must be non-null. Tarifas TMP and TMV validate operaciones
					// continuadas instead of bienes. Both calls report only through mensajes.
					if(!declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")){					
						ValidarBienes(declaracion, moduloImpresion);
					}
					else{
						validarOperacionesContinuadas(declaracion, moduloImpresion);
					}
				}

				getLog().info("----- Autoliquidación ----");
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, "04", 0)) {
					getLog().info("-- Sección de la autoliquidación complementaria --");
					if(!isDatosComplementariaValidos(declaracion.getAutoliquidacion600(), "600", declaracion.getDatosOperacion().getFechaDevengo(), "07", moduloImpresion) && !moduloImpresion){
						return false;
					}
				}
				
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, "04", 0)) {
					getLog().info("-- Sección de la autoliquidación fuera de plazo --");						
					if(!isDatosFueraPlazoValidos(declaracion.getAutoliquidacion600(), declaracion.getDatosOperacion().getFechaDevengo(), "07", moduloImpresion) && !moduloImpresion){
						return false;
					}
				}
				
				//Para vivivendas VPO verifica fecha devengo y fecha compra venta
				if(isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, "04", 0) && declaracion.getDatosOperacion().getTarifa().matches("(VPA|VPB|VPC)")){
					getLog().info("-- Sección de la autoliquidación regularización vivienda VPO --");
					if(!isFechaCompraventaVPO(declaracion.getDatosOperacion(), "07") && !moduloImpresion){
						return false;
					}
				}
				
				//Si solo es un sujeto pasivo ver si sus datos son correctos (forma de pago)
				if(moduloImpresion){
					//Obligatoriedad base imponible
					if(isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, "04", 0) && !declaracion.getDatosOperacion().getTarifa().isEmpty()){
						try {
							// In print mode the base imponible is required only when getOpcionBien
							// returns "N". A FileNotFoundException skips this check.
							if("N".equals(getModuloPA600Impl().getOpcionBien(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getTarifa()))){		
								validarCasilla(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, declaracion.getAutoliquidacion600().getBaseImponible(),true, "07",0,0,false);
								if(declaracion.getAutoliquidacion600().getBaseImponible()!=null && (declaracion.getAutoliquidacion600().getBaseImponible()==null || declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()!=Double.valueOf(0).doubleValue())){
									// The base imponible is compared with the
									// ConversorNumericoTransmisiones constants to add a format
									// error ("01") or a digit-count error ("02"). A null or zero
									// value falls to the required error ("00").
									if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().floatValue()){
										GeneradorMensajes.addError(mensajes, "07", Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, "01", "[0-9]");
									}
									if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()){
										GeneradorMensajes.addError(mensajes, "07", Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, "02", " compruebe número máximo o mínimo de dígitos");
									}
								}else{
									GeneradorMensajes.addError(mensajes, "07", Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, "00", "");
								}						
							}
						} catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						}
					}
		
				} else {
					//Si tarifa NSJ o instrumento GT base imponible no. si no es así si
					if(!"NSJ".equals(declaracion.getDatosOperacion().getTarifa()) && !"GT".equals(declaracion.getDatosOperacion().getConcepto())){		
						validarCasilla(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, declaracion.getAutoliquidacion600().getBaseImponible(),true, "07",0,0,false);
							if(declaracion.getAutoliquidacion600().getBaseImponible()!=null && (declaracion.getAutoliquidacion600().getBaseImponible()==null || declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()!=Double.valueOf(0).doubleValue())){
								if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().floatValue()){
									GeneradorMensajes.addError(mensajes, "07", Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, "01", "[0-9]");
								}
								if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()){
									GeneradorMensajes.addError(mensajes, "07", Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, "02", " compruebe número máximo o mínimo de dígitos");
								}
							}else {
								//obligatorio
								GeneradorMensajes.addError(mensajes, "07", Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, "00", "o rellene datos del bien si procede");
							}
					}
				}

				// Forma de pago is validated only when there is exactly one sujeto pasivo.
				if (declaracion.getSujetosPasivos().size() == 1) {
					getLog().info("------- Sección de selección forma de pago -------");
					if (!isResultadoFormaPagoValidos(declaracion.getAutoliquidacion600(),0,declaracion.getBienes(),"07",0,0,FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()),declaracion.getDatosOperacion().getTarifa(),declaracion.getAutoliquidacion600().getTotalIngresar(),  moduloImpresion,"") && !moduloImpresion) {
						return false;
					}
				}
				
			} else {
				GeneradorMensajes.addError(mensajes, "01", Declaracion.Campos.EDITOR_SUJETOS_PASIVOS.nombre, "00", "(requiere al menos un sujeto pasivo)");
				return false;
			}

		} else {
			return false;
		}

		// true only means no check returned early. Errors that do not stop validation (bienes,
		// base imponible, and all the collected errors in print mode) may still be in mensajes.
		return true;
	}
	
}
