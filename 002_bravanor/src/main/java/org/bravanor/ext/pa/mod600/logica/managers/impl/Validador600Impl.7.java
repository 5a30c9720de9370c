package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Validates the goods of a model 600 return. Errors are added to the inherited mensajes list, not
 * thrown, and moduloImpresion switches between checking a printed form and filling in derived
 * values.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600{

	/**
	 * Valida un bien completo: naturaleza, tipo, descripcion, valores declarados,
	 * valores de referencia y garantia hipotecaria.
	 */
	public boolean isBienValido(Bien bien, Date fechaDevengo, String municipio, String concepto, String tarifa,String fundamento, int numDeclaracion,int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Naturaleza
		try {				
			List<Item> listaNaturalezasBien = getModuloPA600Impl().getListaNaturalezaBien(getModuloPA600Impl().getTiposNaturaleza(fechaDevengo,tarifa));					
			
			validaCampoEnLista(seccion,DatosBien.Campos.NATURALEZA_BIEN.nombre,bien.getDatosBien().getNaturaleza(),listaNaturalezasBien,0);
		} catch (FileNotFoundException fnfe) {			
			fnfe.printStackTrace();
		}
		
		// Tipo de bien			
		try {
			List<Item> listaTiposBien;
			
			// For urban goods whose fundamento restricts the allowed types, the type list is
			// narrowed to those types. Otherwise the full list for the nature is used.
			if(("IU").equals(bien.getDatosBien().getNaturaleza())&&getModuloPA600Impl().isTiposBienFundamento(fechaDevengo,fundamento)){				
				listaTiposBien = getModuloPA600Impl().getListaTiposBienAccion(bien.getDatosBien().getNaturaleza(),getModuloPA600Impl().getTiposBienFundamento(fechaDevengo,fundamento));		
			} else {				
				listaTiposBien = getModuloPA600Impl().getListaTipoBien(bien.getDatosBien().getNaturaleza());
			}
			validaCampoEnLista(seccion,DatosBien.Campos.TIPO_BIEN.nombre,bien.getDatosBien().getTipoBien(),listaTiposBien,0);
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		
		// Descripcion del bien (Libre)
		isCampoValido(seccion,DatosBien.Campos.DESCRIPCION_BIEN.nombre,bien.getDatosBien().getDescripcionBien(),DatosBien.Campos.DESCRIPCION_BIEN.formato,DatosBien.Campos.DESCRIPCION_BIEN.tamano,0,true);
		//Resolucion de Naturaleza de bienes
		bien.getDatosBien().setDescNaturaleza(StringUtils.isEmpty(bien.getDatosBien().getNaturaleza())?null:getLectorItems().obtenerDescripcion("Naturaleza",bien.getDatosBien().getNaturaleza()));
		
		// Apartado Naturaleza URBANA
		if(("IU").equals(bien.getDatosBien().getNaturaleza())){
			//IsNaturalezaUrbanaValida
			isBienUrbanoValido(bien.getDatosBienUrbano(),municipio,concepto,numDeclaracion,orden,seccion, moduloImpresion);					
			// The tariff is checked against the municipality stored in the urban data, not the
			// municipio parameter.
			isTarifaMunicipio(fechaDevengo,tarifa,"BI",bien.getDatosBienUrbano().getCodMunicipio(),seccion);
			// In print mode the nature description set above is passed to label errors for rural
			// boxes that should be empty.
			if (moduloImpresion){
			// El resto de casillas han de estar Vacias
				validarNoPermitidosRustico(bien.getDatosBienRustico(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
			}
			
		}
		// Apartado Naturaleza RUSTICA
		else if(("IR").equals(bien.getDatosBien().getNaturaleza())){
			//IsNaturalezaRusticaValida
			isBienRusticoValido(bien.getDatosBienRustico(),municipio,concepto,numDeclaracion,orden,seccion, moduloImpresion);
			isTarifaMunicipio(fechaDevengo,tarifa,"BI",bien.getDatosBienRustico().getCodMunicipio(),seccion);
			if (moduloImpresion){
			// El resto de casillas han de estar Vacias
				validarNoPermitidosUrbano(bien.getDatosBienUrbano(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
			} 
		} else{
			// For any nature other than "IU" or "IR", including an empty one, both the urban and
			// rural boxes must be empty in print mode.
			if (moduloImpresion){
			// El resto de casillas han de estar Vacias				
				validarNoPermitidosUrbano(bien.getDatosBienUrbano(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
				validarNoPermitidosRustico(bien.getDatosBienRustico(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
			}
		}		

		// Valor total declarado
		validarCasilla(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,bien.getDatosBien().getValorTotalDeclarado(),true,seccion,0,0,false);
		// The branch is taken only for a non-null, non-zero value. A null or a 0 falls to the else
		// and adds error "00" for a missing value.
		if(null!=bien.getDatosBien().getValorTotalDeclarado()&&(bien.getDatosBien().getValorTotalDeclarado()==null||(bien.getDatosBien().getValorTotalDeclarado().doubleValue()!=Double.valueOf(0).doubleValue()))){
			// A value equal to the NO_NUMERICO constant marks input that could not be read as a
			// number. It adds error "01" and does not throw.
			if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getDatosBien().getValorTotalDeclarado().floatValue()) {
				GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,"01","[0-9]");			
			}
			// A value equal to the NO_LONGITUD constant marks input with the wrong digit count and
			// adds error "02".
			if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getDatosBien().getValorTotalDeclarado().doubleValue()) {
				GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,"02"," compruebe número máximo o mínimo de dígitos");
			}			
		}
		else {
			GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,"00","");
		}
		
		
		// Valor declarado de la parte adquirida
		try {
			// The acquired-part value is checked here only when the tariff option is not "S" and
			// the guarantee flag is explicitly false. A null flag skips this whole block.
			if(!"S".equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(fechaDevengo,tarifa))){
				if((bien.getGarantiaHipotecaria().getGarantia()!=null)&&(!bien.getGarantiaHipotecaria().getGarantia())){ 
					// Valor declarado de la parte adquirida
					validarCasilla(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,bien.getDatosBien().getValorDeclaradoParteAdquirida(),true,seccion,0,0,false);
					if(null!=bien.getDatosBien().getValorDeclaradoParteAdquirida()&&(bien.getDatosBien().getValorDeclaradoParteAdquirida()==null||(bien.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue()!=Double.valueOf(0).doubleValue()))){
						if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getDatosBien().getValorDeclaradoParteAdquirida().floatValue()) {
							GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,"01","[0-9]");			
						}
						if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue()) {
							GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,"02"," compruebe número máximo o mínimo de dígitos");
						}			
					}
					else {
						GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,"00","");
					}					
				// Debe estar comprendido dentro de los margenes de la tarifa
				if(getModuloPA600Impl().isLimiteBITarifa(fechaDevengo,tarifa)){
					// Both the declared value and the tariff limits are cast to BigDecimal, so any
					// other Number type throws ClassCastException here.
					if(!OperacionesUtils.isValorDentroMargenes(((BigDecimal)bien.getDatosBien().getValorDeclaradoParteAdquirida()),(((BigDecimal)getModuloPA600Impl().getImporteDesdeTarifa(fechaDevengo,tarifa))),(((BigDecimal) getModuloPA600Impl().getImporteHastaTarifa(fechaDevengo,tarifa))))){				
							String valorImporteDesde = formateadorNumerico.format((((BigDecimal) getModuloPA600Impl().getImporteDesdeTarifa(fechaDevengo,tarifa)))) + "\u20ac";
							String valorImporteHasta = formateadorNumerico.format((((BigDecimal) getModuloPA600Impl().getImporteHastaTarifa(fechaDevengo,tarifa)))) + "\u20ac";
							
							if (moduloImpresion) { 
								// This error always goes to section "07", whatever seccion was
								// passed in. Outside print mode it is reported against the taxable
								// base instead of the acquired-part field.
								GeneradorMensajes.addError(mensajes,"07",DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,"13","para la tarifa "+tarifa,"que el valor declarado de la parte adquirida sea entre "+ valorImporteDesde  +" y "+ valorImporteHasta  +".");
							} else {
								GeneradorMensajes.addError(mensajes,"07",Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,"13","para la tarifa "+tarifa,"que la base imponible sea entre "+ valorImporteDesde  +" y "+ valorImporteHasta  +".");
							}
						}
					}
				}		
			}
		} catch (FileNotFoundException fnfe) {
			// A missing tariff file skips both the acquired-part checks and the tariff margin
			// check.
			fnfe.printStackTrace();
		}
		
		
		//Valor referencia
		try {
			// Reference values are checked only for "IU" and "IR". Goods of any other nature get
			// no reference-value check in either branch.
			if (getModuloPA600Impl().isValorReferencia(fechaDevengo, tarifa)){				
				// Se validan los campos hijos (urbano, rustico)
				if(("IU").equals(bien.getDatosBien().getNaturaleza())){					
					this.validarImportesValorReferenciaUrbano(bien.getDatosBienUrbano(),seccion,fechaDevengo,tarifa);
				} else if(("IR").equals(bien.getDatosBien().getNaturaleza())){
					this.validarImportesValorReferenciaRustico(bien.getDatosBienRustico(),seccion,fechaDevengo,tarifa);
				}					
				
			}
			//caso Tarifa que no nos interesan los valores Referencia
			else {
				// Se validan los campos hijos (urbano, rustico)
				if(("IU").equals(bien.getDatosBien().getNaturaleza())){
					this.validarNoPermitidoImportesValorReferenciaUrbano(bien.getDatosBienUrbano(),seccion);
				} else if(("IR").equals(bien.getDatosBien().getNaturaleza())){
					this.validarNoPermitidoImportesValorReferenciaRustico(bien.getDatosBienRustico(),seccion);
				}
			}
		} catch (FileNotFoundException fnfe) {
			// A missing tariff file skips every reference-value check.
			fnfe.printStackTrace();
		}
			
		
		try {
			// When the tariff option is "S" the guarantee flag is forced to true on the bien
			// itself. This runs after the acquired-part block above has read the flag, so moving
			// it earlier would make that block skip the acquired-part checks for a bien whose flag
			// was false.
			if ( "S".equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(fechaDevengo,tarifa))||((bien.getGarantiaHipotecaria().getGarantia()!=null)&&(bien.getGarantiaHipotecaria().getGarantia()))){
				bien.getGarantiaHipotecaria().setGarantia(true);
							
				// Principal
				validarCasilla(GarantiaHipotecaria.Campos.PRINCIPAL.nombre,bien.getGarantiaHipotecaria().getPrincipal(),true,seccion,0,0,false);
				if(null!=bien.getGarantiaHipotecaria().getPrincipal()&&(bien.getGarantiaHipotecaria().getPrincipal()==null||(bien.getGarantiaHipotecaria().getPrincipal().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getPrincipal().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,"01","[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getPrincipal().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,"02"," compruebe número máximo o mínimo de dígitos");
					}			
				}
				
				// Intereses
				validarCasilla(GarantiaHipotecaria.Campos.INTERESES.nombre,bien.getGarantiaHipotecaria().getIntereses(),true,seccion,0,0,false);
				if(null!=bien.getGarantiaHipotecaria().getIntereses()&&(bien.getGarantiaHipotecaria().getIntereses()==null||(bien.getGarantiaHipotecaria().getIntereses().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getIntereses().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.INTERESES.nombre,"01","[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getIntereses().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.INTERESES.nombre,"02"," compruebe número máximo o mínimo de dígitos");
					}			
				}
				
				// Costas
				validarCasilla(GarantiaHipotecaria.Campos.COSTAS.nombre,bien.getGarantiaHipotecaria().getCostas(),true,seccion,0,0,false);
				if(null!=bien.getGarantiaHipotecaria().getCostas()&&(bien.getGarantiaHipotecaria().getCostas()==null||(bien.getGarantiaHipotecaria().getCostas().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getCostas().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.COSTAS.nombre,"01","[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getCostas().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.COSTAS.nombre,"02"," compruebe número máximo o mínimo de dígitos");
					}			
				}
				
				// Otros
				validarCasilla(GarantiaHipotecaria.Campos.OTROS.nombre,bien.getGarantiaHipotecaria().getOtros(),true,seccion,0,0,false);
				if(null!=bien.getGarantiaHipotecaria().getOtros()&&(bien.getGarantiaHipotecaria().getOtros()==null||(bien.getGarantiaHipotecaria().getOtros().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getOtros().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.OTROS.nombre,"01","[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getOtros().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.OTROS.nombre,"02"," compruebe número máximo o mínimo de dígitos");
					}			
				}	
				
				// A guarantee needs a non-zero breakdown total. Otherwise error "00" is attached
				// to the principal field.
				if(null!=bien.getGarantiaHipotecaria().getTotalGarantiaHipotecaria()&&(bien.getGarantiaHipotecaria().getTotalGarantiaHipotecaria()==null||(bien.getGarantiaHipotecaria().getTotalGarantiaHipotecaria().doubleValue()!=Double.valueOf(0).doubleValue()))){ 
					// Valor Declarado Parte Adquirida = Total Desglose
					if (moduloImpresion) {	
						// If both values are BigDecimal, equals also compares scale, so 1000.0 and
						// 1000.00 count as different and raise the error.
						if(!bien.getDatosBien().getValorDeclaradoParteAdquirida().equals(bien.getTotalGarantiasHipotecarias())){
							GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,"02","la suma de importes de garantía hipotecaria ha de coincidir con el valor declarado de la parte adquirida.");
						}
					} else {
						// Fijo en el modelo la suma del desglose de la garantia hipotecaria
						bien.getDatosBien().setValorDeclaradoParteAdquirida(bien.getTotalGarantiasHipotecarias()); 
					}					
				} else {
					// garantia hipotecaria si dato en garantia hipotecaria requiere dato en el desglose
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,"00",". La garantía hipotecaria requiere al menos un importe del desglose");
				}
			
			} else {
				// Without the guarantee flag, each breakdown amount may be null or zero. Any other
				// value adds error "06".
				if (bien.getGarantiaHipotecaria().getPrincipal()!=null&&bien.getGarantiaHipotecaria().getPrincipal().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,"06","se requiere la marca indicador de garantía hipotecaria");
				}
				
				if(bien.getGarantiaHipotecaria().getIntereses()!=null&&bien.getGarantiaHipotecaria().getIntereses().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.INTERESES.nombre,"06","se requiere la marca indicador de garantía hipotecaria");
				}
				
				if(bien.getGarantiaHipotecaria().getCostas()!=null&&bien.getGarantiaHipotecaria().getCostas().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.COSTAS.nombre,"06","se requiere la marca indicador de garantía hipotecaria");
				}
				
				if(bien.getGarantiaHipotecaria().getOtros()!=null&&bien.getGarantiaHipotecaria().getOtros().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.OTROS.nombre,"06","se requiere la marca indicador de garantía hipotecaria");
				}
			}
			
			// This check runs only when both values are present and non-zero. For example, a total
			// of 100000 with an acquired part of 120000 adds error "02" on the total declared
			// value.
			if(bien.getDatosBien().getValorTotalDeclarado()!=null && bien.getDatosBien().getValorTotalDeclarado().doubleValue()!=Double.valueOf(0).doubleValue() && bien.getDatosBien().getValorDeclaradoParteAdquirida()!=null && bien.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue()!=Double.valueOf(0).doubleValue()){
				BigDecimal valorTotalDeclarado = (BigDecimal) bien.getDatosBien().getValorTotalDeclarado();
				BigDecimal valorDeclaradoParteAdquirida = (BigDecimal) bien.getDatosBien().getValorDeclaradoParteAdquirida();
				if(valorDeclaradoParteAdquirida.compareTo(valorTotalDeclarado) > 0){
					GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,"02"," el valor declarado de la parte adquirida no puede ser superior al valor total declarado");

				}
			}
		} catch (FileNotFoundException fnfe) {
			// A missing file here skips the guarantee and total-versus-part checks, and the method
			// still returns a result.
			fnfe.printStackTrace();
		}

		// Validity is read from the shared mensajes list instead of a local flag. Every error
		// added above, warnings included, counts toward this result.
		return ((!GeneradorMensajes.contieneErrores(mensajes)));
		
	}

}
