package org.bravanor.ext.pa.mod600;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.awt.Component;
import java.text.Format;
import java.util.HashMap;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseGarantia;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseModalidad;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosAutoliquidacion;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosBaseImponible;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosDesgloseGarantias;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosFechaDevengo;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosModalidadA;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosModalidadB;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionComplementaria;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionFueraPlazo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Sets input limits on the form's text fields and registers each field in componentes under a
 * "prefix:field name" key. It also binds values of the declaration model to the panels. Every
 * field starts null, so each must be assigned before any method here runs.
 */
public class Bindings600 {
	
	private ModuloPA600Impl moduloPA600Impl = null;
	
	/**
	 * Source of every ValueModel bound in the mapear methods; a field name missing from the
	 * declaration's Campos breaks the getModel call for that binding.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	
	/**
	 * Every panel and field lookup goes through this frame, so it must hold the frame with all its
	 * panels already built.
	 */
	public JFrameModelo600 jframe = null;
	
	/**
	 * Must be assigned before any preparar method runs; while null, the first put throws
	 * NullPointerException. It is a HashMap, so a put with a key already present replaces the
	 * earlier component without warning.
	 */
	HashMap<String, Component> componentes = null;
	
    // // Subpaneles //////////////////////////////////////////////////////////////////////////////////////
    
    protected void prepararComponentesAlSubpanelAutoliquidacionComplementaria() {
    	
    	PanelAutoliquidacionComplementaria pac = jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria();
    	
    	// COMPLEMENTARIA
    	pac.getJtxfJustificanteComplementaria().setDocument(new TamMaximo(Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.tamano, 
    																	true, 
    																	Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.formato));
    	// Keys are the prefix "07:" followed by the field's nombre. Lookups must use the same
    	// prefix, because one nombre under "04:" is a different key.
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre).toString(), 
    			pac.getJtxfJustificanteComplementaria());
    	// Length and format come from the field definition in Autoliquidacion.Campos. Changing the
    	// definition changes what this field accepts, with no edit needed here.
    	pac.getJtxfFechaComplementaria().setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.tamano, 
																	true, 
																	Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre).toString(), 
    			pac.getJtxfFechaComplementaria());
    	// Uses the numeric document with 12 and 2, the same arguments as every other amount field
    	// here, instead of a TamMaximo like the date fields around it.
    	pac.getJtxfCuotaIngresada().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre).toString(), 
    			pac.getJtxfCuotaIngresada());
    }
    
    protected void prepararComponentesAlSubpanelAutoliquidacionFueraPlazo() {
    	
    	PanelAutoliquidacionFueraPlazo pafp = jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo();
    	
    	// PAGO FUERA PLAZO
    	pafp.getJtxfFechaFinPlazo().setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_FIN_PLAZO.tamano, 
    																true, 
    																Autoliquidacion.Campos.FECHA_FIN_PLAZO.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre).toString(), 
    			pafp.getJtxfFechaFinPlazo());
    	pafp.getJtxfFechaPrevistaPresentacion().setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.tamano, 
										true, 
										Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre).toString(), 
    			pafp.getJtxfFechaPrevistaPresentacion());

    }
    
    protected void prepararComponentesAlSubpanelDatosFechaDevengo() {
    	
    	PanelDatosFechaDevengo pfd = jframe.getPanelAutoliquidacion().getPanelDatosFechaDevengo();
    	
    	// FECHA DE DEVENGO
    	pfd.getJtxfFechaDevengo().setDocument(new TamMaximo(DatosOperacion.Campos.FECHA_DEVENGO.tamano, 
															true, 
															DatosOperacion.Campos.FECHA_DEVENGO.formato));
    	componentes.put(
    			new StringBuilder("07:").append(DatosOperacion.Campos.FECHA_DEVENGO.nombre).toString(), 
    			jframe.getPanelOperacion().getPanelDatosOperacion().getJtxfFechaDevengo());
    	pfd.getJtxfFechaCompraventa().setDocument(new TamMaximo(DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.tamano, 
													true, 
													DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.formato));
    	componentes.put(
    			new StringBuilder("07:").append(DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre).toString(), 
    			pfd.getJtxfFechaCompraventa());
    }

    /**
     * Each call puts only its own keys, so the order matters only if two of them ever register an
     * equal key; the later put would win.
     */
    protected void prepararComponentesAlSubpanelMarcoAutoliquidacion() {
    	prepararComponentesAlSubpanelDatosModalidadA();
    	prepararComponentesAlSubpanelDatosModalidadB();
    	prepararComponentesAlSubpanelDatosBaseImponible();
    	prepararComponentesAlSubpanelDatosDesgloseGarantias();
    	prepararComponentesAlSubpanelDatosAutoliquidacion();
    }
    
    protected void prepararComponentesAlSubpanelDatosModalidadA() {
    	
    	// All fields of modalidad A and B, base imponible and garantías use the "04:" prefix. The
    	// fields of the autoliquidación block use "07:".
    	PanelDatosModalidadA pmama = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadA();
    	
    	// MODALIDAD "A" 
    	pmama.getJtxfTipoImpositivo().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.TIPO_IMPOSITIVO.nombre).toString(), 
    			pmama.getJtxfTipoImpositivo());

    }
    
    protected void prepararComponentesAlSubpanelDatosModalidadB() {
    	
    	PanelDatosModalidadB pmamb = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadB();
    	
    	// MODALIDAD "B" 
    	pmamb.getJtxfImporteDe().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_DE.nombre).toString(), 
    			pmamb.getJtxfImporteDe());
    	pmamb.getJtxfImporteHasta().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_HASTA.nombre).toString(), 
    			pmamb.getJtxfImporteHasta());
    	pmamb.getJtxfImporte401().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_401.nombre).toString(), 
    			pmamb.getJtxfImporte401());
    	pmamb.getJtxfImporteResto().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_RESTO.nombre).toString(), 
    			pmamb.getJtxfImporteResto());
    	// Unlike the other amounts in this panel, this field takes 1 and 6 instead of 12 and 2. It
    	// must not be copied from its neighbours when the field definitions change.
    	pmamb.getJtxfImporteA().setDocument(new DocumentoNumerico(false, 1, 6, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_A.nombre).toString(), 
    			pmamb.getJtxfImporteA());
    	pmamb.getJtxfImportePorCada().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_POR_CADA.nombre).toString(), 
    			pmamb.getJtxfImportePorCada());
    	pmamb.getJtxfImporte402().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_402.nombre).toString(), 
    			pmamb.getJtxfImporte402());
    	pmamb.getJtxfImporteTotal().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_TOTAL.nombre).toString(), 
    			pmamb.getJtxfImporteTotal());
    }
    
    protected void prepararComponentesAlSubpanelDatosBaseImponible() {
    	
    	PanelDatosBaseImponible pbl = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible();
    	
    	// BASE LIQUIDABLE
    	pbl.getJtxfBaseImponible().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre).toString(), 
    			pbl.getJtxfBaseImponible());
    	pbl.getJtxfPorcentajeReduccion().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.PORCENTAJE_REDUCCION.nombre).toString(), 
    			pbl.getJtxfPorcentajeReduccion());
    	pbl.getJtxfReduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.IMPORTE_REDUCCION.nombre).toString(), 
    			pbl.getJtxfReduccion());
    	pbl.getJtxfBaseLiquidable().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.BASE_LIQUIDABLE.nombre).toString(), 
    			pbl.getJtxfBaseLiquidable());

    }
    
    protected void prepararComponentesAlSubpanelDatosDesgloseGarantias() {
    	
    	PanelDatosDesgloseGarantias pdg = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias();
    	
    	// GARANTIAS
    	pdg.getJtxfPrincipal().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_PRINCIPAL.nombre).toString(), 
    			pdg.getJtxfPrincipal());
    	pdg.getJtxfIntereses().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_INTERESES.nombre).toString(), 
    			pdg.getJtxfIntereses());
    	pdg.getJtxfCostas().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_COSTAS.nombre).toString(), 
    			pdg.getJtxfCostas());
    	pdg.getJtxfOtros().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_OTROS.nombre).toString(), 
    			pdg.getJtxfOtros());

    }
    
    protected void prepararComponentesAlSubpanelDatosAutoliquidacion() {
    	
    	PanelDatosAutoliquidacion pa = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion();
    	
    	pa.getJtxfCuotaSegunModalidad().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.CUOTA_SEGUN_MODALIDAD.nombre).toString(), 
    			pa.getJtxfCuotaSegunModalidad());
    	
    	// Percentage fields use 3 and 2, the same pair given to FormateadorDecimal for the total
    	// participation percentage, so typed and formatted values keep one shape.
    	pa.getJtxfPorcentajeBonificacion().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.PORCENTAJE_BONIFICACION.nombre).toString(), 
    			pa.getJtxfPorcentajeBonificacion());

    	pa.getJtxfBonificacionCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.IMPORTE_BONIFICACION.nombre).toString(), 
    			pa.getJtxfBonificacionCuota());
    	
    	pa.getJtxfCuotaResultante().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.CUOTA_RESULTANTE.nombre).toString(), 
    			pa.getJtxfCuotaResultante());

    	pa.getJtxfPorcentajeRecargo().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.PORCENTAJE_RECARGO.nombre).toString(), 
    			pa.getJtxfPorcentajeRecargo());
    	
    	pa.getJtxfRecargo().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.IMPORTE_RECARGO.nombre).toString(), 
    			pa.getJtxfRecargo());
    	
    	pa.getJtxfInteresesDemora().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.INTERESES_DEMORA.nombre).toString(), 
    			pa.getJtxfInteresesDemora());
    	
    	pa.getJtxfInteresesLegales().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.INTERESES_LEGALES.nombre).toString(), 
    			pa.getJtxfInteresesLegales());
    	
    	pa.getJtxfTotalIngresar().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.TOTAL_INGRESAR.nombre).toString(), 
    			pa.getJtxfTotalIngresar());

    }

    protected void prepararComponentesAlSubpanelResultadoIngreso() {
    	
    	PanelResultadoIngreso pri = jframe.getPanelAutoliquidacion().getPanelResultadoIngreso();
    	
    	pri.getJtxfIngreso().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.IMPORTE_INGRESADO.nombre).toString(), 
    			jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfTotalIngresar());
    	
    	// The payment method combo gets no document; it is only registered so it can be found by
    	// key.
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FORMA_PAGO.nombre).toString(), 
    			pri.getJcmbFormaPago());
    	
    	// The IBAN is entered in six separate fields. Each one takes its length and format from
    	// its own Iban.Campos entry, so a change to one group's definition affects only that
    	// field.
    	pri.getJtxfIbanIngreso01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, 
    										  true, 
    										  Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre).toString(), 
    			pri.getJtxfIbanIngreso01());

    	pri.getJtxfIbanIngreso02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre).toString(), 
    			pri.getJtxfIbanIngreso02());
    	
    	pri.getJtxfIbanIngreso03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre).toString(), 
    			pri.getJtxfIbanIngreso03());
    	
    	pri.getJtxfIbanIngreso04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre).toString(), 
    			pri.getJtxfIbanIngreso04());
    	
    	pri.getJtxfIbanIngreso05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre).toString(), 
    			pri.getJtxfIbanIngreso05());
    	
    	pri.getJtxfIbanIngreso06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre).toString(), 
    			pri.getJtxfIbanIngreso06());

    }
    // // Fin componentes //////////////////////////////////////////////////////////////////////////////////
    
    protected void mapearObjetosAlPanel() throws ModeloComunException {
    	
        // One flag for every panel. With true, JGoodies commits a text field's value to the model
        // when the field loses focus, not on every keystroke. Model listeners therefore see
        // partial input only after the user leaves the field.
        final boolean commitOnFocusLost = true;
        
        // A ModeloComunException from any panel stops the sequence, and the panels after it stay
        // unbound.
        mapearObjetosAlPanelSujetoPasivo(commitOnFocusLost);
        mapearObjetosAlPanelRepresentante(commitOnFocusLost);
        mapearObjetosAlPanelTransmitente(commitOnFocusLost);
        mapearObjetosAlPanelOperacion(commitOnFocusLost);
        mapearObjetosAlPanelBien(commitOnFocusLost);
        mapearObjetosAlPanelOperacionContinuada(commitOnFocusLost);
        mapearObjetosAlPanelAutoliquidacion(commitOnFocusLost);        
    }
    
	/**
	 * The administración combo is set up first. If leerItems throws, neither subpanel nor the
	 * participation total gets bound.
	 */
	protected void mapearObjetosAlPanelSujetoPasivo(final boolean commitOnFocusLost) throws ModeloComunException {
		
        // Built once and used only for the participation total, so the field shows and parses the
        // value in the same format.
        final Format format = new FormateadorDecimal(3, 2);
        
		// Administraciones
	    new ComboBoxAdapter(moduloPA600Impl.leerItems("AdministracionesTransmisiones"), 
	    		jframe.getPanelSujetoPasivo().getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(), 
	    		modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		// Receives the same commit flag, so every field in this panel commits on the same event.
		mapearObjetosAlSubpanelDatosSujetoPasivo(commitOnFocusLost);
		mapearObjetosAlSubpanelSujetoPasivoActuaciones(commitOnFocusLost);
        // The string converter formats the model value for display and parses typed text back with
        // the same Format. Text that the Format cannot parse does not reach the model as a valid
        // value.
        Bindings.bind(jframe.getPanelSujetoPasivo().getPanelTotalPorcentajeParticipacion().getJtxfTotalPorcentajeParticipacion(), 
		              	  ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO.nombre), format),
		              	  commitOnFocusLost);
	}
}
