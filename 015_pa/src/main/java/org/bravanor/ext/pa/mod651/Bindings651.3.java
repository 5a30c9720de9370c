package org.bravanor.ext.pa.mod651;

import java.awt.Component;
import java.util.HashMap;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelAcumulacionDonaciones;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleFueraCanarias;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelOtrosBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelValoresRepresentativosParticipacionFondosPropiosEntidad;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Maps form keys, built as a numeric prefix plus a field's Campos nombre, to the Swing components
 * that edit that field.
 */
public class Bindings651 {

	/**
	 * Stays null until assigned from outside this class. preparaComponentesFormularioBienes calls
	 * put on it directly, so the map must be assigned before that call or it throws
	 * NullPointerException.
	 */
	HashMap<String,Component> componentes = null;
	
	/**
	 * Fills the map of form components for the goods panels, setting document
	 * limits and registering each field under its key.
	 */
	protected void preparaComponentesFormularioBienes(JFrameModelo651 jframe) {
		// Prefix for every key in this method except the cargas keys, which use "3001:". Because
		// each group panel reuses the same Campos names, HashMap.put replaces the earlier entry
		// for a shared key. Each shared key therefore ends up bound to the last panel registered
		// for it, and reordering the blocks below changes which component a key returns.
		final String BIENES = "3000:";
		PanelBienes pb = jframe.getPanelBienes();
		
		// Bienes inmuebles urbanos grupo A
		PanelBienInmuebleUrbano pbiu = (PanelBienInmuebleUrbano)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.A);
		
		// Group A is registered first, so any key it shares with a later group is overwritten.
		// Only its address fields that no later panel registers, such as NOMBRE_VIA, NUMERO,
		// ESCALERA, PISO and PUERTA, keep pointing at this panel.
		componentes.put(BIENES + Bien.Campos.TIPO_BIEN.nombre, pbiu.getJcmbTipoBien());
		componentes.put(BIENES + Bien.Campos.TITULARIDAD_DONANTE.nombre, pbiu.getJcmbTitularidadDonante());
		componentes.put(BIENES + Bien.Campos.GANANCIAL.nombre, pbiu.getJcmbGanancial());
		componentes.put(BIENES + Direccion.Campos.COD_SIGLA.nombre, pbiu.getJcmbTipoVia());
		// Each text field gets its length limit and format from its own Campos entry, so changing
		// tamano or formato there changes what the field accepts. setDocument replaces the field's
		// document, and any text already in the old document goes with it.
		pbiu.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
		componentes.put(BIENES + Direccion.Campos.NOMBRE_VIA.nombre, pbiu.getJtxfNombreVia());
		pbiu.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
		componentes.put(BIENES + Direccion.Campos.NUMERO.nombre, pbiu.getJtxfNumero());
		pbiu.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
		componentes.put(BIENES+Direccion.Campos.ESCALERA.nombre, pbiu.getJtxfEscalera()); 
		pbiu.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
		componentes.put(BIENES+Direccion.Campos.PISO.nombre, pbiu.getJtxfPiso());
		pbiu.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
		componentes.put(BIENES+Direccion.Campos.PUERTA.nombre, pbiu.getJtxfPuerta()); 
		componentes.put(BIENES+Direccion.Campos.COD_PROVINCIA.nombre, pbiu.getJcmbProvincia()); 
		componentes.put(BIENES+Direccion.Campos.COD_MUNICIPIO.nombre, pbiu.getJcmbMunicipio());  
		componentes.put(BIENES+Direccion.Campos.COD_POSTAL.nombre, pbiu.getJcmbCodPostal()); 
		pbiu.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.DESC_MUNICIPIO.tamano, true, Direccion.Campos.DESC_MUNICIPIO.formato));
		componentes.put(BIENES+Direccion.Campos.DESC_MUNICIPIO.nombre, pbiu.getJtxfMunicipioExtranjero()); 
		// Urban surface uses the same DocumentoNumerico settings as the amount fields. The rural
		// surface below uses different ones.
		pbiu.getJtxfSuperficie().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Inmueble.Campos.SUPERFICIE.nombre,pbiu.getJtxfSuperficie());
		pbiu.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pbiu.getJtxfReferenciaCatastral());

		pbiu.getJtxfValorCatastral().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_CATASTRAL.nombre,pbiu.getJtxfValorCatastral());
		pbiu.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbiu.getJtxfValorTotal());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbiu.getJcmbDerecho());
		// Percentage fields share these settings. The cargas percentage further down uses the same
		// ones.
		pbiu.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbiu.getJtxfPorcentajeDonado());
		pbiu.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbiu.getJtxfValorDeclaradoDonacion());

		// Bienes inmuebles no urbanos grupo B
		PanelBienInmuebleRustico pbir = (PanelBienInmuebleRustico)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.B);

		// These keys were already put for group A and are replaced here. Example: COD_POSTAL is
		// put for group A and then for group B, and no later panel registers it. After this method
		// it resolves to the group B combo.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pbir.getJcmbTipoBien()); 
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pbir.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pbir.getJcmbGanancial());
		pbir.getJtxfPoligono().setDocument(new TamMaximo(Inmueble.Campos.POLIGONO.tamano, true, Inmueble.Campos.POLIGONO.formato));
		componentes.put(BIENES+Inmueble.Campos.POLIGONO.nombre, pbir.getJtxfPoligono()); 
		pbir.getJtxfParcela().setDocument(new TamMaximo(Inmueble.Campos.PARCELA.tamano, true, Inmueble.Campos.PARCELA.formato));
		componentes.put(BIENES+Inmueble.Campos.PARCELA.nombre, pbir.getJtxfParcela()); 
		pbir.getJtxfNombreParaje().setDocument(new TamMaximo(Inmueble.Campos.NOMBRE_PARAJE.tamano, true, Inmueble.Campos.NOMBRE_PARAJE.formato));
		componentes.put(BIENES+Inmueble.Campos.NOMBRE_PARAJE.nombre, pbir.getJtxfNombreParaje()); 
		componentes.put(BIENES+Direccion.Campos.COD_PROVINCIA.nombre, pbir.getJcmbProvincia()); 
		componentes.put(BIENES+Direccion.Campos.COD_MUNICIPIO.nombre, pbir.getJcmbMunicipio());  
		componentes.put(BIENES+Direccion.Campos.COD_POSTAL.nombre, pbir.getJcmbCodPostal()); 
		pbir.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.DESC_MUNICIPIO.tamano, true, Direccion.Campos.DESC_MUNICIPIO.formato));
		componentes.put(BIENES+Direccion.Campos.DESC_MUNICIPIO.nombre, pbir.getJtxfMunicipioExtranjero()); 
		// Rural surface uses (10,4), unlike the urban surface's (12,2).
		pbir.getJtxfSuperficie().setDocument(new DocumentoNumerico(false,10,4,false));
		componentes.put(BIENES+Inmueble.Campos.SUPERFICIE.nombre,pbir.getJtxfSuperficie());
		pbir.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pbir.getJtxfReferenciaCatastral());
		pbir.getJtxfValorCatastral().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_CATASTRAL.nombre,pbir.getJtxfValorCatastral());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbir.getJcmbDerecho());
		pbir.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbir.getJtxfValorTotal());
		pbir.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbir.getJtxfPorcentajeDonado());
		pbir.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbir.getJtxfValorDeclaradoDonacion());

		// Bienes inmuebles fuera de canarias grupo HU
		PanelBienInmuebleFueraCanarias pbfc = (PanelBienInmuebleFueraCanarias)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.HU);

		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pbfc.getJcmbTipoBien());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pbfc.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pbfc.getJcmbGanancial());
		componentes.put(BIENES+Direccion.Campos.COD_PAIS.nombre, pbfc.getJcmbPais());
		componentes.put(BIENES+Direccion.Campos.COD_PROVINCIA.nombre, pbfc.getJcmbProvincia()); 
		componentes.put(BIENES+Direccion.Campos.COD_MUNICIPIO.nombre, pbfc.getJcmbMunicipio());  
		pbfc.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
		componentes.put(BIENES+Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pbfc.getJtxfMunicipioExtranjero()); 
		pbfc.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pbfc.getJtxfReferenciaCatastral());
		pbfc.getJtxfValorCatastral().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_CATASTRAL.nombre,pbfc.getJtxfValorCatastral());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbfc.getJcmbDerecho());
		pbfc.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbfc.getJtxfValorTotal());
		pbfc.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbfc.getJtxfPorcentajeDonado());
		pbfc.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbfc.getJtxfValorDeclaradoDonacion());

		// Valores representativos de la participación en los fondos propios de una entidad
		PanelValoresRepresentativosParticipacionFondosPropiosEntidad pbvf = pb.getPanelEdicionBienes().getPanelValoresRepresentativosParticipacionFondosPropiosEntidad();

		// This panel comes from its own getter rather than the group lookup, so it needs no cast.
		// Its shared keys again replace the ones put by the groups above.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pbvf.getJcmbTipoBien()); 
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pbvf.getJcmbGanancial());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pbvf.getJcmbTitularidadDonante());
		pbvf.getJtxfDescripcion().setDocument(new TamMaximo(Bien.Campos.DESCRIPCION_BIEN.tamano, true, Bien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pbvf.getJtxfDescripcion());
		// The number of titles is limited through TamMaximo with its Campos size and format, not
		// through DocumentoNumerico.
		pbvf.getJtxfNumeroTitulos().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.nombre, pbvf.getJtxfNumeroTitulos()); 
		pbvf.getJtxfNifEmisor().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.nombre, pbvf.getJtxfNifEmisor()); 
		pbvf.getJtxfRazonSocialEmisor().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.nombre, pbvf.getJtxfRazonSocialEmisor());
		pbvf.getJtxfEntidadDepositaria().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.nombre, pbvf.getJtxfEntidadDepositaria());
		pbvf.getJtxfValorCotizacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.VALOR_COTIZACION.nombre,pbvf.getJtxfValorCotizacion());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbvf.getJcmbDerecho());
		pbvf.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbvf.getJtxfValorTotal());
		pbvf.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbvf.getJtxfPorcentajeDonado());
		pbvf.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbvf.getJtxfValorDeclaradoDonacion());


		// Otros bienes y derechos grupo D
		PanelOtrosBienes pob = (PanelOtrosBienes)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.D);

		// SUBTIPO_BIEN is registered only here, so no other panel overwrites it. VALOR_TOTAL and
		// PORCENTAJE_DONADO end bound to this panel's fields because group G registers neither.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pob.getJcmbTipoBien());
		componentes.put(BIENES+Bien.Campos.SUBTIPO_BIEN.nombre, pob.getJcmbSubtipo());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pob.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pob.getJcmbGanancial());
		pob.getJtxfDescripcion().setDocument(new TamMaximo(Bien.Campos.DESCRIPCION_BIEN.tamano, true, Bien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pob.getJtxfDescripcion());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pob.getJcmbDerecho());
		pob.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pob.getJtxfValorTotal());
		pob.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pob.getJtxfPorcentajeDonado());
		pob.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pob.getJtxfValorDeclaradoDonacion());


		//Acumulación de donaciones grupo G
		PanelAcumulacionDonaciones pacd = (PanelAcumulacionDonaciones)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.G);

		// Group G is the last group panel registered. TIPO_BIEN, TITULARIDAD_DONANTE, GANANCIAL,
		// DESCRIPCION_BIEN, REFERENCIA_CATASTRAL, DERECHO_DONADO and VALOR_DECLARADO_DONACION
		// resolve to its components once this method returns.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pacd.getJcmbTipoBien());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pacd.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pacd.getJcmbGanancial());
		pacd.getJtxfDescripcionBien().setDocument(new TamMaximo(Bien.Campos.DESCRIPCION_BIEN.tamano, true, Bien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pacd.getJtxfDescripcionBien());
		pacd.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pacd.getJtxfReferenciaCatastral());
		
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pacd.getJcmbDerecho());
		pacd.getJtxfValorComprobado().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pacd.getJtxfValorComprobado());

		// The deed fields live in a nested panel of group G and are keyed by DatosDocumento field
		// names under the same prefix.
		componentes.put(BIENES+DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, pacd.getPanelDatosEscritura().getJcmbTipo());
		pacd.getPanelDatosEscritura().getJtxfAutoridad().setDocument(new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, true, DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));   
		componentes.put(BIENES+DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, pacd.getPanelDatosEscritura().getJtxfAutoridad()); 
		pacd.getPanelDatosEscritura().getJtxfProtocolo().setDocument(new TamMaximo(DatosDocumento.Campos.PROTOCOLO.tamano, true, DatosDocumento.Campos.PROTOCOLO.formato));   
		componentes.put(BIENES+DatosDocumento.Campos.PROTOCOLO.nombre, pacd.getPanelDatosEscritura().getJtxfProtocolo()); 
		pacd.getPanelDatosEscritura().getJtxfReferencia().setDocument(new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano, true, DatosDocumento.Campos.REFERENCIA.formato));
		componentes.put(BIENES+DatosDocumento.Campos.REFERENCIA.nombre, pacd.getPanelDatosEscritura().getJtxfReferencia());
		pacd.getPanelDatosEscritura().getJtxfFechaDocumento().setDocument(new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano, true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato)); 
		componentes.put(BIENES+DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, pacd.getPanelDatosEscritura().getJtxfFechaDocumento());
		componentes.put(BIENES+DatosDocumento.Campos.COD_PROVINCIA.nombre, pacd.getPanelDatosEscritura().getJcmbProvincia());
		componentes.put(BIENES+DatosDocumento.Campos.COD_MUNICIPIO.nombre, pacd.getPanelDatosEscritura().getJcmbMunicipio());
		componentes.put(BIENES+DatosDocumento.Campos.CODIGO_NOTARIO.nombre, pacd.getPanelDatosEscritura().getJcmbNotario());

		// These controls belong to the edit panel itself rather than to one group panel. Each is
		// registered once, so nothing later replaces them.
		componentes.put(BIENES + Bien.Campos.GRUPO_BIEN.nombre, pb.getPanelEdicionBienes().getJcmbGrupoBienes());
		componentes.put(BIENES + DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJcmbClaseUsufructo());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfDuracionUsufructo().setDocument(new TamMaximo(DatosUsufructo.Campos.DURACION_USUFRUCTO.tamano, true, DatosUsufructo.Campos.DURACION_USUFRUCTO.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfDuracionUsufructo());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfFechaNacimiento().setDocument(new TamMaximo(DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.tamano, true, DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfFechaNacimiento());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoUsufructo().setDocument(new TamMaximo(DatosUsufructo.Campos.COMPUTO_USUFRUCTO.tamano, true, DatosUsufructo.Campos.COMPUTO_USUFRUCTO.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.COMPUTO_USUFRUCTO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoUsufructo());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoDerechoUsoHabitacion().setDocument(new TamMaximo(DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.tamano, true, DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoDerechoUsoHabitacion());

		// Cargas
		componentes.put("3001:" + Carga.Campos.TIPO_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas());
		// The TIPO_CARGA entry just before binds the whole cargas panel, not a single field. The
		// "3001:" prefix keeps cargas keys separate from the "3000:" keys even where nombre values
		// coincide.
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfDescripcion().setDocument(new TamMaximo(Carga.Campos.DESCRIPCION_CARGA.tamano, true, Carga.Campos.DESCRIPCION_CARGA.formato));
		componentes.put("3001:" + Carga.Campos.DESCRIPCION_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfDescripcion());
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("3001:" + Carga.Campos.VALOR_TOTAL_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorTotal());
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put("3001:" + Carga.Campos.PORCENTAJE_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje());
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorParticipacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("3001:" + Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorParticipacion());

		// Reduccion 
		componentes.put(BIENES + Reduccion.Campos.CONCEPTO_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJcmbConceptoReduccion());
		pb.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES + Reduccion.Campos.BASE_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo());
		pb.getPanelEdicionBienes().getPanelReduccion().getJtxfPorcentaje().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES + Reduccion.Campos.PORCENTAJE_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJtxfPorcentaje());
		componentes.put(BIENES + Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJcmbSubconceptoReduccion());

		// Panel Exenta
		componentes.put(BIENES + Exencion.Campos.TIPO_EXENCION.nombre, pb.getPanelEdicionBienes().getPanelExencion().getJcmbTipo());
		pb.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES + Exencion.Campos.BASE_EXENCION.nombre, pb.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion());

		// Panel Doble imposición
		pb.getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero().setDocument(new DocumentoNumerico(false, 12,2,false));
		// The foreign tax paid field is the only entry for its key, and it uses the same numeric
		// settings as the other amount fields.
		componentes.put(BIENES + Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, pb.getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero());

	}
	
}
