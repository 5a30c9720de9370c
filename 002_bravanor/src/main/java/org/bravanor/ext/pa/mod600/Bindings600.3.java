package org.bravanor.ext.pa.mod600;

import java.awt.Component;
import java.util.HashMap;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelNaturalezaBien;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosDocumento;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosObservaciones;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosOperacion;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosTarifa;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Binds the Modelo 600 form fields to their field definitions. Each text field gets a length- or
 * number-limited Document, and each field or combo is registered in componentes under
 * "prefix:nombre".
 */
public class Bindings600 {
	
	/**
	 * Must be assigned before any prepararComponentes method runs. Each method navigates from here
	 * to its panel and would throw NullPointerException while this is still null.
	 */
	public JFrameModelo600 jframe=null;
	
	/**
	 * Also starts as null and must be assigned before the prepararComponentes methods run, since
	 * every one of them calls put on it.
	 */
	HashMap<String, Component> componentes = null; 
		
	/**
	 * Registers the operation subpanel fields under the "04:" prefix. Several fields share one
	 * Campos entry, so they share its length, format and key.
	 */
	protected void prepararComponentesAlSubpanelDatosOperacion(){
		PanelDatosOperacion po = this.jframe.
										getPanelOperacion().
										getPanelDatosOperacion();
		// setDocument swaps out the field's whole model. Document listeners attached to the
		// previous model do not move to this one.
		po.getJtxfFechaDevengo()							
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.FECHA_DEVENGO.tamano, true, DatosOperacion.Campos.FECHA_DEVENGO.formato));
		// The key is the prefix followed by the Campos nombre, so the same nombre can appear under
		// different prefixes without clashing.
		componentes.put(
			"04:" + DatosOperacion.Campos.FECHA_DEVENGO.nombre, po.getJtxfFechaDevengo());
		// Combo boxes are only registered; no Document is set on them.
		componentes.put(
			"04:" + DatosOperacion.Campos.CONCEPTO.nombre, po.getJcmbConcepto());


		po.getJtxfDescripcionTarifa()							
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_TARIFA.tamano, true, DatosOperacion.Campos.DESCRIPCION_TARIFA.formato));
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_TARIFA.nombre, po.getJtxfDescripcionTarifa());
		componentes.put(
			"04:" + DatosOperacion.Campos.TIPO_OPERACION.nombre, po.getJcmbTipoOperacion());

		
		// This field takes its length, format and key from DESCRIPCION_FUNDAMENTO, not from a
		// constant matching its own name.
		po.getJtxfDescripcionBeneficioFiscal()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.tamano, true, DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.formato));
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.nombre, po.getJtxfDescripcionBeneficioFiscal());
		
		
		po.getJtxfDescripcionOperacion()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_OPERACION.tamano, true, DatosOperacion.Campos.DESCRIPCION_OPERACION.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_OPERACION.nombre, po.getJtxfDescripcionOperacion());
		
		
		// The four fundamento text fields below all use the DESCRIPCION_FUNDAMENTO_OTROS length,
		// format and key. HashMap.put replaces any earlier entry with the same key, so only the
		// last of these fields stays in the map. Each field still keeps its own Document.
		po.getJtxfFundamentoLegalNoSujecion50()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalNoSujecion50());		

		
		po.getJtxfFundamentoLegalExencion250()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalExencion250());		

		
		po.getJtxfFundamentoLegalReduccion350()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalReduccion350());
		

		// Both percentage fields use the same DocumentoNumerico settings and the
		// PORCENTAJE_FUNDAMENTO_OTROS key. After the later put, the key points to the
		// Bonificacion450 field.
		po.getJtxfFundamentoLegalPorcentajeReduccion350()
			.setDocument(
				new DocumentoNumerico(false, 3, 2, false));
		componentes.put(
			"04:" + DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalPorcentajeReduccion350());
		

		po.getJtxfFundamentoLegalBonificacion450()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalBonificacion450());


		po.getJtxfFundamentoLegalPorcentajeBonificacion450()
			.setDocument(
					new DocumentoNumerico(false, 3, 2, false));
		componentes.put(
			"04:" + DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalPorcentajeBonificacion450());

		
		po.getJtxfFundamentoLegalReduccion301()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		// Last put for DESCRIPCION_FUNDAMENTO_OTROS, so this field is the one the map returns for
		// that key.
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalReduccion301());

		
	}
	
	

	/**
	 * Only the tarifa code is registered here. It also uses the "04:" prefix, so its nombre must
	 * differ from every operation field name.
	 */
	protected void prepararComponentesAlSubpanelDatosTarifa(){
		PanelDatosTarifa pt = this.jframe.
								getPanelOperacion().
									getPanelDatosTarifa();
		
	    //Codigo de tarifa
		pt.getJtxfCodigoTarifa()							
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.TARIFA.tamano, true, DatosOperacion.Campos.TARIFA.formato));
		componentes.put("04:"+DatosOperacion.Campos.TARIFA.nombre,
				 pt.getJtxfCodigoTarifa());		
	}

	
	/**
	 * Document fields use the "07:" prefix. COD_PROVINCIA therefore does not collide with the
	 * "05:" key the urban property panel registers for its own province combo.
	 */
	protected void prepararComponentesAlSubpanelDatosDocumento(){
		PanelDatosDocumento pd = this.jframe.
									getPanelOperacion().
										getPanelDatosDocumento();																			

		pd.getJtxfFechaDocumento()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano, true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato));
		componentes.put("07:"+DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
				 pd.getJtxfFechaDocumento());		

		componentes.put("07:"+DatosDocumento.Campos.TIPO_DOCUMENTO.nombre,
				 pd.getJcmbTipo());

		pd.getJtxfAutoridad()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, true, 
				DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));
		componentes.put("07:"+DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre,
				 pd.getJtxfAutoridad());		

		pd.getJtxfProtocolo()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.PROTOCOLO.tamano, true, DatosDocumento.Campos.PROTOCOLO.formato));
		componentes.put("07:"+DatosDocumento.Campos.PROTOCOLO.nombre,
				 pd.getJtxfProtocolo());		
		
		pd.getJtxfReferencia()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano, true, 
				DatosDocumento.Campos.REFERENCIA.formato));
		componentes.put("07:"+DatosDocumento.Campos.REFERENCIA.nombre,
				 pd.getJtxfReferencia());		
		
	    //codigo provincia
		componentes.put("07:"+DatosDocumento.Campos.COD_PROVINCIA.nombre,
				 pd.getJcmbProvincia());

		//codigo municipio
		componentes.put("07:"+DatosDocumento.Campos.COD_MUNICIPIO_DOCUMENTO.nombre,
				 pd.getJcmbMunicipio());
		
		//codigo notario
		componentes.put("07:"+DatosDocumento.Campos.COD_NOTARIO.nombre,
				 pd.getJcmbNotario());

	}

	/**
	 * Observation lines share the "07:" prefix with the document fields. Their Autoliquidacion600
	 * names must not repeat any DatosDocumento name, or one entry would replace the other.
	 */
	protected void prepararComponentesAlSubpanelDatosObservaciones(){
		PanelDatosObservaciones po = this.jframe.
									getPanelOperacion().
										getPanelDatosObservaciones();																			
								
		po.getJtxfLinea1()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_1.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_1.formato));
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_1.nombre,
		 po.getJtxfLinea1());		
		
		po.getJtxfLinea2()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_2.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_2.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_2.nombre,
				po.getJtxfLinea2());		

		po.getJtxfLinea3()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_3.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_3.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_3.nombre,
				po.getJtxfLinea3());		
		
		po.getJtxfLinea4()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_4.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_4.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_4.nombre,
				po.getJtxfLinea4());		

		po.getJtxfLinea5()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_5.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_5.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_5.nombre,
				po.getJtxfLinea5());		

		po.getJtxfLinea6()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_6.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_6.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_6.nombre, 
				po.getJtxfLinea6());

	}
	
	
	
	
	/**
	 * Runs each property subpanel in turn. If two of them registered the same key, the one called
	 * later would win.
	 */
	protected void prepararComponentesAlPanelBien(){
		prepararComponentesAlSubpanelNaturalezaBien();
		prepararComponentesAlSubpanelBienInmuebleUrbano();
		prepararComponentesAlSubpanelBienInmuebleRustico();
		prepararComponentesAlSubpanelBienBienesMuebles();
		prepararComponentesAlSubpanelGarantiaHipotecaria();    	
    }
	
	
	/**
	 * Registers only the nature combo, under "05:".
	 */
	protected void prepararComponentesAlSubpanelNaturalezaBien(){
		PanelNaturalezaBien pn = this.jframe.
										getPanelBien().
											getPanelDatosBienes().
												getPanelEdicionEntidad().getPanelNaturalezaBien();

		componentes.put("05:"+DatosBien.Campos.NATURALEZA_BIEN.nombre, pn.getJcmbNaturalezaBien());
		
	}


	/**
	 * Registers the urban property fields under "05:". Names from DatosBien and DatosBienUrbano
	 * share this prefix, so the two sets must not overlap.
	 */
	protected void prepararComponentesAlSubpanelBienInmuebleUrbano(){
		PanelBienInmuebleUrbano piu = 
								this.jframe.
										getPanelBien().
											getPanelDatosBienes().
												getPanelEdicionEntidad().
													getPanelBienInmuebleUrbano();														
		
		//Inmueble Urbano
		
	    //descipcion naturaleza del inmueble urbano
		piu.getJtxfDescNaturaleza()							
				.setDocument(
					new TamMaximo(
							DatosBien.Campos.DESC_NATURALEZA_BIEN.tamano, 
								true, DatosBien.Campos.DESC_NATURALEZA_BIEN.formato));		
		componentes.put("05:"+DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre,
				piu.getJtxfDescNaturaleza());		


		componentes.put("05:"+DatosBien.Campos.TIPO_BIEN.nombre, piu.getJcmbTipoBien());
		
		
	    //Descripcion Tipo de bien a declarar
		piu.getJtxfDescTipoBien()							
			.setDocument(
				new TamMaximo(DatosBien.Campos.DESC_TIPO_BIEN.tamano, true, DatosBien.Campos.DESC_TIPO_BIEN.formato));
		componentes.put("05:"+DatosBien.Campos.DESC_TIPO_BIEN.nombre, piu.getJtxfDescTipoBien());		
	    

		piu.getJtxfDescripcionBien()							
			.setDocument(
				new TamMaximo(DatosBien.Campos.DESCRIPCION_BIEN.tamano, true, DatosBien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put("05:"+DatosBien.Campos.DESCRIPCION_BIEN.nombre, piu.getJtxfDescripcionBien());		
		    
		    // From here the combos for via type, province, municipality and postal code are
		    // registered without a Document.
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_SIGLA.nombre, piu.getJcmbTipoVia());
		    
		    //Nombre de vía
			piu.getJtxfNombreVia()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.NOMBRE_VIA.tamano, true, DatosBienUrbano.Campos.NOMBRE_VIA.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.NOMBRE_VIA.nombre, piu.getJtxfNombreVia());
		    
		    //Número
			piu.getJtxfNumero()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.NUMERO.tamano, true, DatosBienUrbano.Campos.NUMERO.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.NUMERO.nombre, piu.getJtxfNumero());
		    
		    //Escalera 
			piu.getJtxfEscalera()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.ESCALERA.tamano, true, DatosBienUrbano.Campos.ESCALERA.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.ESCALERA.nombre, piu.getJtxfEscalera());
		    
		   //Piso
			piu.getJtxfPiso()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.PISO.tamano, true, DatosBienUrbano.Campos.PISO.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.PISO.nombre, piu.getJtxfPiso());
		    
		    //Número de Puerta
			piu.getJtxfPuerta()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.PUERTA.tamano, true, DatosBienUrbano.Campos.PUERTA.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.PUERTA.nombre, piu.getJtxfPuerta());
		    
		    //País
			piu.getJtxfPais()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.DESC_PAIS.tamano, true, DatosBienUrbano.Campos.DESC_PAIS.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.DESC_PAIS.nombre, piu.getJtxfPais());
		    
		    //Provincia
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_PROVINCIA.nombre, piu.getJcmbProvincia());
		    
		    //Municipio
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_MUNICIPIO.nombre, piu.getJcmbMunicipio());
		    
		    
		    //Código postal
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_POSTAL.nombre, piu.getJcmbCodPostal());
		    
		    
		    //Superficie
		    piu.getJtxfSuperficie()
	    		.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));		      
		    // Surface area and all the amount fields below use the same DocumentoNumerico(false,
		    // 12, 2, false) settings.
		    componentes.put("05:"+DatosBienUrbano.Campos.SUPERFICIE.nombre, piu.getJtxfSuperficie());
		    
		    //Referencia catastral
			piu.getJtxfReferenciaCatastral()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.tamano, true, DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre, piu.getJtxfReferenciaCatastral());

			piu.getJtxfValorTotalDeclaradoBien()
			.setDocument(
					new DocumentoNumerico(
							false, 12, 
								2, false));	
			// The declared-value keys take their nombre from DatosBien, while the price and
			// reference-value keys below take theirs from DatosBienUrbano. All of them use the
			// "05:" prefix.
			componentes.put("05:"+DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre, piu.getJtxfValorTotalDeclaradoBien());


			piu.getJtxfValorDeclaradoParteAdquirida()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));	
			componentes.put("05:"+DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre, piu.getJtxfValorDeclaradoParteAdquirida());
			
			
			
			
			
			piu.getJtxfPrecio()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));	
			componentes.put("05:"+DatosBienUrbano.Campos.PRECIO.nombre, piu.getJtxfPrecio());
			
			piu.getJtxfPrecioDeLaParteAdquirida()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));				
			componentes.put("05:"+DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre, piu.getJtxfPrecioDeLaParteAdquirida());
			
			piu.getJtxfValorDeReferencia()					
			.setDocument(
					new DocumentoNumerico(
							false, 12, 
								2, false));				
			componentes.put("05:"+DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, piu.getJtxfValorDeReferencia());	
					
			piu.getJtxfValorDeReferenciaDeLaParteAdquirida()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));				
			componentes.put("05:"+DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, piu.getJtxfValorDeReferenciaDeLaParteAdquirida());
			
					
	}


}
