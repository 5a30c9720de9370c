/*
 * Responds to edits of bound fields in the Modelo 600 simulator window. propertyChange compares
 * the event's property name with the field-name constants of the declaration DTOs. For each match
 * it reloads dependent combo lists, enables or disables panels, and clears data that no longer
 * fits the new value. Lists come from the ModuloPA600Impl returned by Locator and reach the
 * ComboBoxAdapter objects of Bindings600 through the Swing event queue. After the field handlers,
 * the same call reapplies date masks for the selected tab. Unless a handler cleared the validar
 * flag, it then recomputes the self-assessment, revalidates the declaration and shows the
 * resulting messages. State is shared with PAModelo600Base: this class writes its sublist fields
 * and reads its frame and bindings through it.
 */
package org.bravanor.ext.pa.mod600;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemFundamentoAccion;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadA;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadC;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelEdicionBien;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod600.logica.Configuracion;

/**
 * Controlador de acontecimientos que se producen al modificar campos editables
 * de la aplicación de simulación del Modelo 600.
 * 
 */
public class ControladorPropertyChange implements PropertyChangeListener {
	
	//Logger 
	static Logger log = null;
	
	/**
	 * Creates the logger on first use and keeps it in the static field, so every controller
	 * instance writes through the one logger obtained for this class name.
	 */
	Logger getLog() {
		if(log == null) 
			log = Logger.getLogger(ControladorPropertyChange.class);
		return log;
	}
	
	
	/**
	 * Static, so one value is shared by every controller instance. cargarSublistaCajaTarifas
	 * resets it to an empty string on each call. For a non-blank concept it then becomes
	 * Configuracion.PREFIJO_TARIFA followed by the concept, and that key is passed to the tariff
	 * lookup.
	 */
	private static String tarifasConcepto = "";
	
	/**
	 * Becomes true once the "press the tariff button" dialog has been shown, so
	 * cargarSublistaCajaTarifas shows it at most once per controller instance, however often the
	 * concept changes. Nothing in this class sets it back to false.
	 */
	boolean cajaTarifa = false;
	
	/**
	 * One-shot flag with the same role for the dialog asking for the exemption, non-subjection or
	 * tax-benefit code in cargarSublistaCajaBeneficioFiscal.
	 */
	boolean cajaFundamento = false;
	
	/**
	 * One-shot flag for the agrarian-reduction dialog shown by cargarSublistaCajaReduccion301.
	 */
	boolean cajaReduccion301 = false;
	
	/**
	 * Lets the end-of-event validation react to the sujeto pasivo message only the first time the
	 * model reports it. Once true it stays true for this instance.
	 */
	boolean rellenaSujetoPasivo = false;
	
	/**
	 * Same guard for the transmitente message. Its first trigger can also switch the tabbed pane
	 * to index 2 before showing the prompt.
	 */
	boolean rellenaTransmitente = false;
	
	boolean rellenaBien = false;
	
	/**
	 * Same guard for the continued-operation asset message.
	 */
	boolean rellenaBienContinuada = false;
	
	/**
	 * Set to true at the start of every event. Handlers set it to false when the form is passing
	 * through a transient state: an empty masked date, an unticked late-filing box being reset, or
	 * a removed base with no assets. When false, the event skips both the recalculation and the
	 * declaration validation at its end.
	 */
	boolean validar = false;
	
	/**
	 * HTML text for the zero-rate notice. The tariff handler shows mensajeTarifaAJQTipoCero for
	 * tariff AJQ, mensajeTarifaAJ5TipoCero for AJ5 and mensajeTarifaTPTTipoCero for TPT. Any other
	 * tariff the model reports as zero-rate gets this text. The leading html tag makes the Swing
	 * dialog render the br and nbsp markup.
	 */
	String mensajeTarifasTipoCero ="<html>Si se beneficia de este tipo impositivo, (cero), junto al resto de la documentación exigida"
			    + " deberá adjuntar de forma obligatoria:<br><br>"
				+ "- Escritura u otro documento que acredite la titularidad del bien destruido, inhabitable o inaccesible de forma definitiva.<br>"
				+ "- Justificante de su destrucción o inhabilitación por los efectos de la erupción del volcán de La Palma del 19/09/2021.";
	
	String mensajeTarifaAJQTipoCero ="<html>Si la Administración Pública o ente integrante del sector público se beneficia de este tipo "
			+ "impositivo, (cero),<br> junto al resto de la documentación exigida deberá adjuntar de forma obligatoria:<br><br>"
			+ "- Escritura u otro documento que acredite que el destino de las viviendas adquiridas es el alojamiento<br> &nbsp; de personas "
			+ "que residían en otras destruidas o inhabilitadas por los efectos de la erupción del<br> &nbsp; volcán de La Palma del 19/09/2021.";
	
	String mensajeTarifaAJ5TipoCero ="<html>Si se beneficia de este tipo impositivo, (cero), junto al resto de la documentación exigida"
		    + " deberá adjuntar de forma obligatoria:<br><br>"
			+ "- Acreditación, por cualquier medio admitido en derecho, de que los inmuebles afectados por la erupción del<br> &nbsp; volcán "
			+ "de La Palma del 19/09/2021, han quedado destruidos o inhabilitados.";

	String mensajeTarifaTPTTipoCero ="<html>Si se beneficia de este tipo impositivo, (cero), junto al resto de la documentación exigida"
		    + " deberá adjuntar de forma obligatoria:<br><br>"
			+ "- Acreditación, por cualquier medio admitido en derecho, de que era titular de una edificación o instalación<br> &nbsp; afecta a una "
			+ "actividad empresarial o profesional y ésta ha quedado destruida o inhabilitada por los efectos del<br> &nbsp; volcán de La Palma "
			+ "del 19/09/2021.";
	
	/**
	 * Lista para almacenar los datos de la tarifa seleccionada Modalidad A
	 */
	private List<ItemTarifaModalidadA> datosTarifaSeleccionadaA;
	
	/**
	 * Lista para almacenar los datos de la tarifa seleccionada Modalidad B
	 */
	private List<ItemTarifaModalidadB> datosTarifaSeleccionadaB;
	
	/**
	 * Lista para almacenar los datos de la tarifa seleccionada Modalidad C
	 */
	private List<ItemTarifaModalidadC> datosTarifaSeleccionadaC;
	
	/**
	 * Lista para almacenar los datos del fundamento de las acciones
	 */
	private List<ItemFundamentoAccion> datosFundamentoAcciones;
	
	/**
	 * Panel de edición del bien
	 */
	private PanelEdicionBien panelEdicionBien;

	/**
	 * Modelo base del controlador de acontecimientos
	 */
	private PAModelo600Base paModelo600Base = null;
	
	/**
	 * Construye un nuevo controlador de acontecimientos
	 * 
	 * @param paModelo600Base
	 *            modelo base de la ventana
	 */
	public ControladorPropertyChange(PAModelo600Base paModelo600Base) {
		// The base model must not be null: getPAModelo600Base, getJFrame and getBindings all go
		// through it, and every handler below uses at least one of them.
		this.paModelo600Base = paModelo600Base;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		// The branches that follow test the property name one after another, with no else between
		// them, so one event runs every branch whose constant matches, in source order. The shared
		// mask, recalculation and validation steps then run for every event, whichever field it
		// came from.
		getLog().debug("source : " + pce.getSource() + ", propertyName:"+ pce.getPropertyName());
		
		// Later branches can only turn this off, never back on, so any single reason to skip
		// validation wins for the rest of this event.
		validar = true;
		
		/*con fechas vacías no se valida la declaración*/
		if (pce.getPropertyName().equals(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre) 
				|| pce.getPropertyName().equals(ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre)) {
			// These casts assume that the birth date and complementary date properties carry
			// String values, as masked text fields do.
			String anterior = (String) pce.getOldValue();
			String nuevo = (String) pce.getNewValue();
			// The mask's empty form is "__/__/____". If the old or the new value is that
			// placeholder, the edit goes to or from an empty date, and the declaration is neither
			// recalculated nor validated for this event.
			if("__/__/____".equals(nuevo) || "__/__/____".equals(anterior)) {
				validar = false;
			}
			
			
		}
		/*al cambiar el país, provincia, municipio y código postal solo se habilitan para España y se resetea la dirección*/
		if(pce.getPropertyName().equals(Direccion.Campos.COD_PAIS.nombre)){
			// Only the code "ES" enables province, municipality and postal code. Any other country
			// disables them. In either case the address of the party on the selected tab is reset
			// through resetearDireccionPais.
			String nuevo = (String) pce.getNewValue();
			
			// The selected tab decides whose address is affected, as the case comments name. Tabs
			// 3, 4 and 6 fall to default, so a country change there alters nothing.
			switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
			case 0: //Solicitante
				//Sujeto Pasivo
				getJFrame().getPanelSujetoPasivo().setHabilitarProvinciaMunicipioCodPostal("ES".equals(nuevo));
				getModuloPA600Impl().resetearDireccionPais(getBindings().getIntervinienteSujetoPasivo().getDireccion());
				break;
			case 1: //Representante
				getJFrame().getPanelRepresentante().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
				getModuloPA600Impl().resetearDireccionPais(getBindings().getDeclaracion().getRepresentante().getDireccion());
				break;
			// On the transmitente tab, both the transmitente address and the continued-operation
			// transmitente address are enabled or disabled and reset together. Tab 5 resets only
			// the continued-operation one.
			case 2: //Transmitente
				getJFrame().getPanelTransmitente().setHabilitarProvinciaMunicipioCodPostal("ES".equals(nuevo));
				getModuloPA600Impl().resetearDireccionPais(getBindings().getIntervinienteTransmitente().getDireccion());
				//Direccion del transmitente operación continuada
				getJFrame().getPanelOperacionContinuada().setHabilitarProvinciaMunicipioCodPostal("ES".equals(nuevo));
				getModuloPA600Impl().resetearDireccionPais(getBindings().getTransmitenteOperacionContinuada().getDatosTransmitenteContinuada().getDireccion());
				break;
			case 5: //Operacion Continuada
				getJFrame().getPanelOperacionContinuada().setHabilitarProvinciaMunicipioCodPostal("ES".equals(nuevo));
				getModuloPA600Impl().resetearDireccionPais(getBindings().getTransmitenteOperacionContinuada().getDatosTransmitenteContinuada().getDireccion());
				break;
			default:
				break;
			}						
		}
		
		/*se asigna una nueva sublista con los municipios actualizados*/	
		if(pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre) || 
				pce.getPropertyName().equals(DatosDocumento.Campos.COD_PROVINCIA.nombre)){
			// The same handler serves the address province and the document province, because both
			// constants are tested together.
			String nuevo = (String)pce.getNewValue();
			try{
				final List<Item> sublista;
				// An empty or null province yields the model's empty list, so the municipality
				// combo is emptied instead of keeping the previous province's towns.
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = getModuloPA600Impl().obtenerListaMunicipios(nuevo);
				} else {
					sublista = getModuloPA600Impl().getListaVacia();
				}
				// Tabs 0 to 3 and tab 5 share the lookup in obtenerComboMunicipio. The assets tab,
				// index 4, has separate urban and rustic combos, and both get the same list. Other
				// indices change no combo, although the list has already been loaded.
				switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				case 0: //Solicitante
				case 1: //Representante
				case 2: //Transmitente
				case 3: //Acción Notarial
				case 5: //Operacion Continuada
					final ComboBoxAdapter cba = obtenerComboMunicipio();
					// setItems runs later on the Swing event thread, so the combo shows its old
					// items for the rest of this call. The list and adapter are final so that the
					// anonymous Runnable can capture them.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() { cba.setItems(sublista); }
					});
					break;
				case 4: //Inmuebles
					final ComboBoxAdapter cbaUrbano = obtenerComboMunicipioUrbano();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() { cbaUrbano.setItems(sublista); }
					});
					final ComboBoxAdapter cbaRustico = obtenerComboMunicipioRustico();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() { cbaRustico.setItems(sublista); }
					});
					break;
				default:
					break;
				}
			}catch(ModeloComunException mce){
				mce.printStackTrace();
			}
		}

		if(pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)){
			String nuevo = (String)pce.getNewValue();
			try{
				final List<Item> sublista;
				// One level further down: a municipality code loads its postal codes, and an empty
				// code loads the empty list.
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = getModuloPA600Impl().leerCodigosPostales(nuevo);
				} else {
					sublista = getModuloPA600Impl().getListaVacia();
				}
				final ComboBoxAdapter cba = obtenerComboCodigoPostal();
				// obtenerComboCodigoPostal returns null on tabs without a postal-code combo (3, 6
				// and any other unlisted index), so the update is skipped there.
				if (cba != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() { cba.setItems(sublista); }
					});
				}
			}catch(ModeloComunException mce){
				mce.printStackTrace();
			}
		}
		
		/*condiciones y acciones a realizar cuando se selecciona municipio en el apartado documento*/
		if(pce.getPropertyName().equals(DatosDocumento.Campos.COD_MUNICIPIO_DOCUMENTO.nombre)){
			/*si cambia la autoridad (o sea, el municipio): limpiamos 
			 * la caja del notario*/
			final List<Item> sublista = getModuloPA600Impl().getListaVacia();
			// Adapter 22 is the notary combo that accionDatosDocumento fills. Both updates go
			// through invokeLater, which runs tasks in the order they were queued, so this
			// emptying is applied before any refill queued by the next call.
			final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(22);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { cba.setItems(sublista); }
			});				
			// Passes the current document type, date and municipality, so that for a notarial
			// document the notary list is reloaded for the newly chosen municipality.
			accionDatosDocumento(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento(), getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(),getBindings().getDeclaracion().getDatosDocumento().getCodMunicipioDocumento());
		}		
		/* si cambia la fecha de devengo se borra la autoliquidación */
		if(pce.getPropertyName().equals(DatosOperacion.Campos.FECHA_DEVENGO.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			
			// Becomes true only when the new accrual date offers more than one concept; in that
			// case accionCambioFechaDevengo then refreshes the lists that depend on the date.
			Boolean activaFecha = false;
			if(nuevo == "" && anterior != ""){
				return;
			}
			
			// Erasing the accrual date (the mask's empty form) while a concept is already chosen
			// keeps the concept but locks its combo. It also clears the self-assessment data tied
			// to the accrual-date field.
			if("__/__/____".equals(nuevo) && StringUtils.isNotBlank(getBindings().getDeclaracion().getDatosOperacion().getConcepto())){
				/*si la fecha se borra y ya está elegido el concepto, no se borra
				 aunque sí se deshabilita el combo de concepto*/
				getJFrame().getPanelOperacion().setHabilitarComboConcepto(false);
				
				getPAModelo600Base().limpiarAutoliquidacion(DatosOperacion.Campos.FECHA_DEVENGO.nombre);
			}else{
				/*se aplica la máscara a la fecha de devengo válida*/
				if(PAValidacionUtils.isPatronFechaValida(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo(), "dd/MM/yyyy")) {
					String fecha = getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo();			
					SwingUtils.aplicaMascara(getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFechaDevengo(), fecha);					
				}
				/*Se comprueba que la fecha ha cambiado */
				if (anterior != "" && !anterior.equals(nuevo)) {
					getPAModelo600Base().limpiarAutoliquidacion(DatosOperacion.Campos.FECHA_DEVENGO.nombre);
				}
				/*Si la fecha de devengo cambia y es fuera de plazo, se quita la marca */
				if(getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().isSelected() && anterior != "" && !"__/__/____".equals(anterior)) {
					/*no cargamos la fecha de fin de plazo ni la de previsión presentación*/
					validar = false;
					getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().setSelected(false);
				}
				try{
					final List<Item> sublistaConceptos;
					// Concepts depend on the accrual date. Without a date, the concept list is
					// empty.
					if(PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {
						sublistaConceptos = getModuloPA600Impl().getListaConcepto(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()));
					} else {
						sublistaConceptos = getModuloPA600Impl().getListaVacia();
					}
					/*si cuando se cambia la fecha de devengo, el Combo Concepto tiene más de un item se actualiza y activa*/
					if(sublistaConceptos.size() > 1){
						getJFrame().getPanelOperacion().setHabilitarComboConcepto(true);
						activaFecha = true;
					}else{/*si no, el Combo Concepto se desactiva (no se podrá cambiar)*/
						getJFrame().getPanelOperacion().setHabilitarComboConcepto(false);
						/* se asigna la fecha de devengo para ser la fecha del documento automáticamente*/
						String fecha = getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo();			
						SwingUtils.aplicaMascara(getJFrame().getPanelOperacion().getPanelDatosDocumento().getJtxfFechaDocumento(), fecha);
						getBindings().getDeclaracion().getDatosDocumento().setFechaDocumento(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo());
					}
					// Adapter 8 is the concept combo. It receives the new list even when it has
					// just been locked.
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(8);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() { cba.setItems(sublistaConceptos);}
					});
				}catch(FileNotFoundException fnfe){
					// A missing configuration file prints the trace. activaFecha stays false, so
					// the dependent lists are not refreshed.
					fnfe.printStackTrace();
				}
				// Runs only when the concept combo was enabled above. accionCambioFechaDevengo
				// itself does nothing when the old and new dates are equal strings.
				if (activaFecha) {    
					accionCambioFechaDevengo(anterior, getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo());
				}
			}
		}		
		/* condiciones y acciones a realizar cuando se cambia el concepto */
		if(pce.getPropertyName().equals(DatosOperacion.Campos.CONCEPTO.nombre)){
			// Both casts assume String values. anterior is the concept selected before this edit.
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			/*si cambia el concepto: limpiamos 
			 * todas las tarifas, de manera que no coincida la tarifa con el concepto*/
			if(anterior != null && StringUtils.isNotBlank(anterior) && (anterior != nuevo)){
				getPAModelo600Base().limpiarAutoliquidacion(DatosOperacion.Campos.TARIFA.nombre);
				getBindings().getDeclaracion().getDatosOperacion().setDescripcionTarifa("");
			}
			// The tariff list is reloaded for the new concept whether or not anything was cleared.
			// A blank concept gives an empty list and disables the tariff button.
			cargarSublistaCajaTarifas(nuevo);
		}		
		if(pce.getPropertyName().equals(DatosOperacion.Campos.DESCRIPCION_TARIFA.nombre)){
			
			// The value is the description shown for the tariff, in the form "code - text". The
			// code part is extracted below.
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			/*si cambia la tarifa: limpiamos 
			 * los beneficios fiscales, tipos tarifas, operaciones, bienes,...*/
			if(anterior != null && StringUtils.isNotBlank(anterior) && anterior != nuevo){
				// Switching from one tariff to another clears everything tied to the tariff
				// (benefits, operation types, assets) before the new tariff is applied.
				getPAModelo600Base().limpiarAutoliquidacion(DatosOperacion.Campos.TARIFA.nombre);

			}
			// The description has the form "code - text", so splitting on the whole " - "
			// separator gives the code first. For example "AJQ - some text" yields "AJQ", which
			// becomes the tariff and is copied into the code field. The result is indexed only
			// when the new value is not blank.
			String[] identificaTarifa = StringUtils.splitByWholeSeparator(nuevo, " - ");
			if(StringUtils.isNotBlank(nuevo)){
				getBindings().getDeclaracion().getDatosOperacion().setTarifa(identificaTarifa[0].toString());
				getJFrame().getPanelOperacion().getPanelDatosTarifa().getJtxfCodigoTarifa().setText(getBindings().getDeclaracion().getDatosOperacion().getTarifa());
				try {
					// For zero-rate tariffs, a dialog lists the extra documents that must be
					// attached. Which text appears depends only on the tariff code.
					if (getModuloPA600Impl().isTarifaTipoCero(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),getBindings().getDeclaracion().getDatosOperacion().getTarifa())) {
						if (getBindings().getDeclaracion().getDatosOperacion().getTarifa().equals("AJQ")) {
							SwingUtils.mostrarDialogoAceptar(getJFrame(), mensajeTarifaAJQTipoCero);
						} else {
							if (getBindings().getDeclaracion().getDatosOperacion().getTarifa().equals("AJ5")) {
								SwingUtils.mostrarDialogoAceptar(getJFrame(), mensajeTarifaAJ5TipoCero);
							} else {
								if (getBindings().getDeclaracion().getDatosOperacion().getTarifa().equals("TPT")) {
									SwingUtils.mostrarDialogoAceptar(getJFrame(), mensajeTarifaTPTTipoCero);
								} else {
									SwingUtils.mostrarDialogoAceptar(getJFrame(), mensajeTarifasTipoCero);
								}
							}
						}
					}	
				}catch(FileNotFoundException fnfe){
					fnfe.printStackTrace();
				}
			}
			// The operation-type list depends on the tariff and the date, so it is reloaded only
			// after the new tariff has been stored.
			cargarSublistaTipoOperacion();
			
			//Se deshabilita el panel del bien cuando se cambia la tarifa
			getJFrame().getPanelHoja().setHabilitarPanelBien(false);
			//Se deshabilita el panel de operación continuada cuando se cambia la tarifa
			getJFrame().getPanelHoja().setHabilitarPanelOperacionContinuada(false);
			
			// Both asset panels were disabled just above. Here one of them is re-enabled, and only
			// when an accrual date exists.
			if(PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {
				// String.matches needs the whole string to match, so this is false only for
				// exactly TMP or TMV. Every other tariff stores the concept as the asset province
				// and goes through HabilitarPanelDatosDelBien. TMP and TMV open the
				// continued-operation panel instead. getTarifa must not be null here.
				if (!getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(TMP|TMV)")) {
					//provincia de bienes para comprobar municipio de naturaleza Urbana
					getBindings().setProvinciaBien(getBindings().getDeclaracion().getDatosOperacion().getConcepto());
					HabilitarPanelDatosDelBien();
				} else {
					/*Se habilita el panel de operación continuada */
					getJFrame().getPanelHoja().setHabilitarPanelOperacionContinuada(true);
					/* Inclusión de literales en tool-tips */
					getJFrame().getPanelOperacionContinuada().setEstablecerToolTipText(getBindings().getDeclaracion().getDatosOperacion().getTarifa());
				}
			}
			
			/*Inclusión fecha compra-venta*/
			getJFrame().getPanelAutoliquidacion().setHabilitarFechaCompraVenta(false);

			/*tool-tip de intereses legales*/
			getJFrame().getPanelAutoliquidacion().setHabilitarToolTipTextInteresesLegales(false);
			
			// The purchase-date field and the legal-interest tooltip are switched off above and
			// turned back on only for tariff VPA, VPB or VPC, which also gets concept tooltips.
			if(getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(VPA|VPB|VPC)")) {
				getJFrame().getPanelAutoliquidacion().setHabilitarFechaCompraVenta(true);
				getJFrame().getPanelAutoliquidacion().setHabilitarToolTipTextInteresesLegales(true);
				/* Inclusión de literales en tool-tips */
				getJFrame().getPanelOperacion().setEstablecerToolTipText(getBindings().getDeclaracion().getDatosOperacion().getConcepto());
			}
			
			/*Actualiza la lista de tipos de documentos dependiendo de la tarifa y la fecha de devengo*/
			if (StringUtils.isNotBlank(nuevo)) {
				// Document types depend on date and tariff. They are not reloaded when the tariff
				// description was cleared.
				cargarSublistaTiposDocumento(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa());
			}
			// Runs again because the document-type list may have changed, which changes whether
			// the notary controls apply.
			accionDatosDocumento(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento(), getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(),getBindings().getDeclaracion().getDatosDocumento().getCodMunicipioDocumento());
			/*formas de pago*/
			getPAModelo600Base().cargaSublistaFormasPago(getBindings().getDeclaracion().getSujetosPasivos().size(), "", getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(), FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()), getModuloPA600Impl().isAIngresar(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), false));
			/*Comprobar cumplimentación datos complementaria*/
			getPAModelo600Base().setHabilitaDatosComplementaria(getBindings().getDeclaracion().getSujetosPasivos());
			
			// The second argument to habilitarEdicion is true only for the TMP and TMV tariffs,
			// the same pair that opens the continued-operation panel.
			if (getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(TMP|TMV)")) {
				getJFrame().habilitarEdicion(true, true);
			} else {
				getJFrame().habilitarEdicion(true, false);
			}
			
		}
		
		if(pce.getPropertyName().equals(DatosOperacion.Campos.TIPO_OPERACION.nombre)){
			// A blank operation type disables its combo. The fundamento list is still reloaded and
			// comes back empty.
			String nuevo = (String)pce.getNewValue();
			/*si no hay tipo de operación, se deshabilita el combo de tipo de operación*/
			if(!StringUtils.isNotBlank(nuevo)){
				getJFrame().getPanelOperacion().setHabilitarComboTipoOperacion(false);
			}
			cargarSublistaCajaBeneficioFiscal(nuevo);
		}
		
		/*condiciones y acciones a realizar cuando se cambia el concepto fiscal (org.bravanor.ext.pa.modelo.vista.dialogos.DTextBotonPulsadoFundamentoLegalExencionNo Sujeccion)*/
		if(pce.getPropertyName().equals(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			// Same "code - text" split as the tariff. Codes 50, 250, 350 and 450 each enable one
			// "other" field. Code 301 enables the agrarian-reduction field and loads its list.
			// These branches leave the other fields as they were. Any other code disables all
			// five.
			String[] identificaFundamento = StringUtils.splitByWholeSeparator(nuevo, " - ");
			if(identificaFundamento.length>0){
				getBindings().getDeclaracion().getDatosOperacion().setFundamento(identificaFundamento[0].toString());
				if(identificaFundamento[0].equals("50")){ 
					getJFrame().getPanelOperacion().setHabilitarNoSujecionOtras(true);
				}
				else if(identificaFundamento[0].equals("250")){ 
					 getJFrame().getPanelOperacion().setHabilitarExencionOtras(true);
				}
				else if(identificaFundamento[0].equals("350")){ 
					getJFrame().getPanelOperacion().setHabilitarReduccionOtras(true);
				}
				else if(identificaFundamento[0].equals("450")){ 
					getJFrame().getPanelOperacion().setHabilitarBonificacionOtras(true);
				}
				else if(identificaFundamento[0].equals("301")){ 
					getJFrame().getPanelOperacion().setHabilitarReduccionAgraria(true);
					cargarSublistaCajaReduccion301();
				}
				else{
					 getJFrame().getPanelOperacion().setHabilitarNoSujecionOtras(false);
					 getJFrame().getPanelOperacion().setHabilitarExencionOtras(false);
					 getJFrame().getPanelOperacion().setHabilitarReduccionOtras(false);
					 getJFrame().getPanelOperacion().setHabilitarBonificacionOtras(false);
					 getJFrame().getPanelOperacion().setHabilitarReduccionAgraria(false);
				}
				// Payment forms are reloaded because their availability depends on the number of
				// sujetos pasivos, the urban TPO check and whether an amount is to be paid.
				getPAModelo600Base().cargaSublistaFormasPago(getBindings().getDeclaracion().getSujetosPasivos().size(), "", getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(), FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()), getModuloPA600Impl().isAIngresar(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), false));
				try {
					// When the model defines a percentage for this fundamento, date and tariff,
					// its operation kind decides the target. "SR" stores it as the reduction
					// percentage. Any other kind clears the reduction and, for "SB", stores it as
					// the bonus. Shown values swap the decimal point for a comma, so 95.5 displays
					// as 95,5. Without a model percentage, an "SR" operation falls back to the
					// user's "Otros" percentage if it is set and non-zero.
					if (getModuloPA600Impl().isPorcentajeFundamento(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getFundamento(), getBindings().getDeclaracion().getDatosOperacion().getTarifa())) {
						if ("SR".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getFundamento(), getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
							getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(getModuloPA600Impl().getPorcentajeFundamento(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getFundamento(), getBindings().getDeclaracion().getDatosOperacion().getTarifa()));
							getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible().getJtxfPorcentajeReduccion().setText(StringUtils.replace(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeReduccion().toString(), ".", ","));
						} else {
							getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(null);
							if ("SB".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getFundamento(), getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
								getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeBonificacion(getModuloPA600Impl().getPorcentajeFundamento(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getFundamento(), getBindings().getDeclaracion().getDatosOperacion().getTarifa()));
								getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfPorcentajeBonificacion().setText(StringUtils.replace(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeBonificacion().toString(), ".", ","));
							}
						}
					} else {
						/*porcentaje visible cuando el desplegable de Otros está seleccionado*/
						if ("SR".equals(getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion())) {
							/*se aplica el porcentaje de Otros como porcentaje de reducción*/
							if (getBindings().getDeclaracion().getDatosOperacion().getPorcentajeFundamentoOtros() != null && getBindings().getDeclaracion().getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != Double.valueOf(0) ) {
								getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(getBindings().getDeclaracion().getDatosOperacion().getPorcentajeFundamentoOtros());
							}
						}
					}
				}catch(FileNotFoundException fnfe){
					fnfe.printStackTrace();
				}
			}else{
				// A blank description splits into no parts, so the stored fundamento code is
				// cleared.
				getBindings().getDeclaracion().getDatosOperacion().setFundamento("");
			}
		}
		/*condiciones y acciones a realizar cuando se cambia la descripción del fundamento Otros (org.bravanor.ext.pa.modelo.vista.dialogos.DTextBotonPulsadoFundamentoLegalExencionNoSujeccion)*/
		if(pce.getPropertyName().equals(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
		
			// Branches on the stored operation type and fundamento code, not on the new text. Only
			// the SR branch with fundamento 301 reads the new description.
			if("NS".equals(getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion())){
				if("50".equals(getBindings().getDeclaracion().getDatosOperacion().getFundamento())){
				}
			}else if("EX".equals(getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion())){
				if("250".equals(getBindings().getDeclaracion().getDatosOperacion().getFundamento())){
				}
			}
			else if ("SR".equals(getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion())) {
				if ("350".equals(getBindings().getDeclaracion().getDatosOperacion().getFundamento())) {
					getBindings().getDeclaracion().getDatosOperacion().setPorcentajeFundamentoOtros(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeReduccion());
					getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeReduccion());
				} else {
					//nueva reducción 301
					if ("301".equals(getBindings().getDeclaracion().getDatosOperacion().getFundamento())) {
						// For reduction 301 the description is "percentage - text". The first part
						// becomes the reduction percentage with two decimals and is shown with a
						// comma. The text goes into the tooltip and the field. In the model, it is
						// finally replaced by the code that getCodigoReduccion301 maps it to for
						// the accrual date. A description without the separator changes nothing.
						String[] identificaDescripcion= StringUtils.splitByWholeSeparator(nuevo, " - ");
						
                        if (identificaDescripcion.length > 1) {
                        	getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(ConversorNumericoTransmisiones.impTypeToNumber(identificaDescripcion[0].toString(), 2));
                        	getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible().getJtxfPorcentajeReduccion().setText(StringUtils.replace(identificaDescripcion[0].toString(), ".", ","));
       					
        					getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFundamentoLegalReduccion301().setToolTipText(identificaDescripcion[1].toString());
                        	
        					getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamentoOtros(identificaDescripcion[1].toString());
        					try{
        						getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamentoOtros(getModuloPA600Impl().getCodigoReduccion301(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), identificaDescripcion[1].toString()));
        						
                                getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFundamentoLegalReduccion301().setToolTipText(identificaDescripcion[1].toString());
                                getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFundamentoLegalReduccion301().setText(identificaDescripcion[1].toString());
        					}catch(FileNotFoundException fnfe){
        						fnfe.printStackTrace();
        					}
                        }
					}
				}
			}
			else if ("SB".equals(getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion())) {
				if ("450".equals(getBindings().getDeclaracion().getDatosOperacion().getFundamento())) {
					getBindings().getDeclaracion().getDatosOperacion().setPorcentajeFundamentoOtros(getBindings().getDeclaracion().getDatosOperacion().getPorcentajeFundamentoOtros());
				}
			}			
		}
		// The new value is cast to BigDecimal, so this property must carry BigDecimal or null.
		if(pce.getPropertyName().equals(DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre)){
			BigDecimal nuevo = (BigDecimal)pce.getNewValue();
			// A non-zero percentage goes to one target chosen by the fundamento. For 350 it sets
			// the reduction and clears the bonus; for 450 it sets the bonus and clears the
			// reduction, in both model and field. Other codes change nothing. Null or zero clears
			// both percentages in the model only; the text fields are not touched.
			if(nuevo!=null && nuevo.doubleValue() != Double.valueOf(0)){
				if ("350".equals(getBindings().getDeclaracion().getDatosOperacion().getFundamento())) {
					getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeBonificacion(null);
					getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfPorcentajeBonificacion().setText("");
					getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(nuevo);
					getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible().getJtxfPorcentajeReduccion().setText(StringUtils.replace(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeReduccion().toString(),".", ","));
				}else{
					if ("450".equals(getBindings().getDeclaracion().getDatosOperacion().getFundamento())) {
						getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(null);
						getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible().getJtxfPorcentajeReduccion().setText("");
						getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeBonificacion(nuevo);
						getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfPorcentajeBonificacion().setText(StringUtils.replace(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeBonificacion().toString(),".", ","));

					}
				}
			}else{
				getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(null);
				getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeBonificacion(null);
			}
		}

		/*se borra la autoliquidación cuando se borra la base imponible de la primera pestaña*/
		if(pce.getPropertyName().equals(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre)){
			// Only a cleared base, with a null new value, is handled. Entering a base just falls
			// through to recalculation.
			BigDecimal nuevo = (BigDecimal)pce.getNewValue();
			if(nuevo == null){
				String modalidad = getModuloPA600Impl().getModalidadTarifa(getBindings().getDeclaracion().getDatosOperacion().getTarifa());
				// Applies only to tariffs whose modalidad is not C and which are not NSJ. With a
				// known modalidad, no assets and an accrual date, a tariff that requires assets
				// opens tab 4 (tab 5 for TMP or TMV) with a prompt to add one. Otherwise the
				// self-assessment is cleared. An empty modalidad or existing assets switches
				// validation off for this event.
				if (!"C".equals(getModuloPA600Impl().getModalidadTarifa(getBindings().getDeclaracion().getDatosOperacion().getTarifa())) && !"NSJ".equals(getBindings().getDeclaracion().getDatosOperacion().getTarifa())) {
					if(StringUtils.isNotEmpty(modalidad) &&  getBindings().getDeclaracion().getBienes().size()==0){
						if(PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {
							try{
								if(getModuloPA600Impl().isRequeridoBien(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa())){
									if (! getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(TMP|TMV)")) {
										getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(4);
										SwingUtils.mostrarDialogoAceptar(getJFrame(),"Rellene los datos del bien y pulse [AÑADIR] para mover a la relación");
									} else {
										getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(5);
				                        SwingUtils.mostrarDialogoAceptar(getJFrame(),"Rellene los datos del bien de operación continuada y pulse [AÑADIR] para mover a la relación");
									}							
								}
								else{
									getPAModelo600Base().limpiarAutoliquidacion(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre);
								}
							}catch(FileNotFoundException fnfe){
								fnfe.printStackTrace();
							}
						}
					}else{
						validar = false;
					}
				}
			}
		}
		
		/*al elegir o cambiar el tipo de bien debe mostrar la lista de los tipos asociados al bien seleccionado*/
		
		if (pce.getPropertyName().equals(DatosBien.Campos.NATURALEZA_BIEN.nombre)) {
			String anterior = (String) pce.getOldValue();
			// anterior and nuevo are nature codes; IU and IR are the ones handled below for
			// location defaults.
			String nuevo = (String) pce.getNewValue();
			String garantia = "";
			/*si se limpia el tipo de bien se deshabilita la botonera del bien*/
			if(StringUtils.isBlank(nuevo)){
				getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
			}else{
				getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
			}
			
			if (anterior != nuevo) {
				
					// After a nature change, the type list is reloaded and every nature-specific
					// section plus the mortgage guarantee is cleared, so data typed for the
					// previous nature does not survive.
					try {
						/*se carga la sublista de tipos de bien*/
						getPAModelo600Base().cargarSublistaTiposBienes(nuevo);
						/*al habilitar un tipo deben borrase el resto de tipos rellenos previamente*/
						getJFrame().getPanelBien().setLimpiarDatosBienesMuebles();
						getJFrame().getPanelBien().setLimpiarDatosInmuebleRustico();
						getJFrame().getPanelBien().setLimpiarDatosInmuebleUrbano();
						/*se limpian los datos de la garantía hipotecaria*/
						getJFrame().getPanelBien().setLimpiarDatosGarantiaHipotecaria();
						// garantia becomes "S" only when the model requires a mortgage guarantee
						// for this date and tariff. It is handed to inicializar below.
						if (getModuloPA600Impl().isRequeridaGarantiaHipotecaria(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa())) {
							garantia = "S";
						}
						// The model's guarantee option sets up the panel. "S" ticks and locks the
						// check and enables the guarantee fields. "O" makes the check editable and
						// leaves the fields off. Any other value enables the declared value of the
						// acquired part.
						if ("S".equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
							getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelGarantiaHipotecaria().getJchkGarantiaHipotecaria().setSelected(true);
							getJFrame().getPanelBien().setHabilitarCheckGarantia(false);
							getJFrame().getPanelBien().setHabilitarGarantiaHipotecaria(true);
							getJFrame().getPanelBien().setHabilitarValorDeclaradoParteAdquirida(nuevo, false);
						} else {
							if ("O".equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
								getJFrame().getPanelBien().setHabilitarCheckGarantia(true);
								getJFrame().getPanelBien().setHabilitarGarantiaHipotecaria(false);
							} else {
								getJFrame().getPanelBien().setHabilitarValorDeclaradoParteAdquirida(nuevo, true);
							}
						}
					} catch (FileNotFoundException fnfe) {
						// A missing file skips the guarantee setup, but the reference-value step
						// and inicializar still run.
						fnfe.printStackTrace();
					}
					try {
						getJFrame().getPanelBien().setHabilitarImportesValorReferencia(nuevo, getModuloPA600Impl().isValorReferencia(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()));
					} catch (FileNotFoundException fnfe) {
						fnfe.printStackTrace();
					}
					// Receives the new nature and either "S" or an empty string, depending on
					// whether the guarantee is required.
					getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar(nuevo, garantia);
			}
			
			//se recupera la provincia y municipio del primer bien si es urbano o rústico
			String provincia = "";
			String municipio = "";
			
			// Only the first asset in the declaration is read, since the loop breaks after one
			// pass. If it is urban (IU) or rustic (IR), its province and municipality are copied
			// to the asset being edited when that asset is also IU or IR. A second urban property
			// therefore starts with the first one's location. Nothing is copied if either value is
			// empty.
			if(!getBindings().getDeclaracion().getBienes().isEmpty()){
				Bien primerBien = null;
				Iterator it = getBindings().getDeclaracion().getBienes().iterator();
				while(it.hasNext()){
					primerBien = (Bien) it.next();
					if("IU".equals(primerBien.getDatosBien().getNaturaleza())) {
						provincia = primerBien.getDatosBienUrbano().getCodProvincia();
						municipio = primerBien.getDatosBienUrbano().getCodMunicipio();
					} else if("IR".equals(primerBien.getDatosBien().getNaturaleza())){
						provincia = primerBien.getDatosBienRustico().getCodProvincia();
						municipio = primerBien.getDatosBienRustico().getCodMunicipio();
					}
					break;
				}
			}
			//se asignan la provincia y municipio al bien en edición
			if(!provincia.isEmpty() && !municipio.isEmpty()) {
				if("IU".equals(nuevo)) {
					getBindings().getBien().getDatosBienUrbano().setCodProvincia(provincia);
					getBindings().getBien().getDatosBienUrbano().setCodMunicipio(municipio);
				} else if("IR".equals(nuevo)) {
					getBindings().getBien().getDatosBienRustico().setCodProvincia(provincia);
					getBindings().getBien().getDatosBienRustico().setCodMunicipio(municipio);
				}
			}
			
			/*formas de pago*/
			getPAModelo600Base().cargaSublistaFormasPago(getBindings().getDeclaracion().getSujetosPasivos().size(), "", getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(), FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()), getModuloPA600Impl().isAIngresar(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), false));
			
    	}
		
		if(pce.getPropertyName().equals(DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			// Renaming a continued-operation asset's order number moves every transmitente that
			// carried the old number to the new one. For example, renaming 3 to 5 updates each
			// transmitente numbered 3. Nothing changes when either value is empty or when a
			// transmitente already has the new number. Both values are dereferenced, so neither
			// may be null.
			if (!getBindings().getDeclaracion().getTransmitentesContinuadas().isEmpty()) {
				for (TransmitenteContinuada transmitenteContinuada : getBindings().getDeclaracion().getTransmitentesContinuadas()) {
					if (!nuevo.isEmpty() && !nuevo.equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
						if (!anterior.isEmpty() && anterior.equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
							transmitenteContinuada.getDatosTransmitenteContinuada().setNumeroOrdenLibroRegistro(nuevo);
						}
					}
				}
			}
		}
		
		/*cuando se selecciona fecha en el apartado documentos*/
		if(pce.getPropertyName().equals(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			
			// Only a complete dd/MM/yyyy date re-masks the field and reloads notary data, because
			// the notary list is looked up by that date.
			if(PAValidacionUtils.isPatronFechaValida(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy")) {
				String fecha = getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento();			
				SwingUtils.aplicaMascara(getJFrame().getPanelOperacion().getPanelDatosDocumento().getJtxfFechaDocumento(), fecha);
				accionDatosDocumento(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento(), getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(),getBindings().getDeclaracion().getDatosDocumento().getCodMunicipioDocumento());
			}
		}
		/*si cambia el tipo de documento habilita la lista de código de notario*/
		if(pce.getPropertyName().equals(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
				/*si cambia el tipo de documento: limpiamos 
				 * todo menos tipo de documento y fecha del documento*/
				if((anterior != null) && (StringUtils.isNotBlank(anterior)) && (anterior != nuevo)){
					getBindings().getDeclaracion().getDatosDocumento().setLimpiaDatosDocumento();
					getJFrame().getPanelOperacion().setLimpiarTodoSalvoTipoDocumentoYFecha();
				}
					
				// The municipality is passed as an empty string. For a notarial document this
				// enables the notary controls but pushes no notary list until a municipality is
				// chosen.
				accionDatosDocumento(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento(), getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "");
		}
		
		if(pce.getPropertyName().equals(DatosDocumento.Campos.COD_NOTARIO.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			try{
				/*Se aplica tras habilitar la caja con la lista de códigos de notarios*/
				if(StringUtils.isNotEmpty(nuevo)){
					getBindings().getDeclaracion().getDatosDocumento().setNotarioAutoridad(getModuloPA600Impl().getNombreNotario(nuevo, FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento())));
					getJFrame().getPanelOperacion().getPanelDatosDocumento().getJtxfAutoridad().setText(getBindings().getDeclaracion().getDatosDocumento().getNotarioAutoridad());
					
				}else{
					getBindings().getDeclaracion().getDatosDocumento().setNotarioAutoridad("");
					getJFrame().getPanelOperacion().setLimpiarAutoridad();		
				}

			}catch(FileNotFoundException fnfe){
				fnfe.printStackTrace();
			}	

		}	
		
		/*Habilitamos el código IBAN cuando seleccionamos la forma de pago 02-04-05*/
		if(pce.getPropertyName().equals(ActuacionesSujetoPasivo.Campos.FORMA_PAGO_ACTUACIONES.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			// Payment forms 02, 04 and 05 need an IBAN, and 04 and 05 also allow split payment. So
			// "02" enables the IBAN and disables the split button. "03" disables both and clears
			// the IBAN fields.
			if("02".equals(nuevo) || "04".equals(nuevo) || "05".equals(nuevo)){
				getJFrame().getPanelSujetoPasivo().setHabilitarCodigoIBAN(true);
				getJFrame().getPanelSujetoPasivo().setHabilitarIBANIngreso(true);
			}else{
				getJFrame().getPanelSujetoPasivo().setHabilitarCodigoIBAN(false);
				getJFrame().getPanelSujetoPasivo().setHabilitarIBANIngreso(false);
				getJFrame().getPanelSujetoPasivo().setLimpiarIBANIngreso();
			}
			//botón fraccionamiento
			if("04".equals(nuevo) || "05".equals(nuevo)){
				getJFrame().getPanelSujetoPasivo().setHabilitarBotonFraccionamiento(true);
			}else{
				getJFrame().getPanelSujetoPasivo().setHabilitarBotonFraccionamiento(false);
				
			}
		}
		
		
		/*iban y boton fraccionamiento */
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FORMA_PAGO.nombre)){
			String anterior = (String)pce.getOldValue();
			String nuevo = (String)pce.getNewValue();
			// Same rule on the self-assessment tab. Here all six IBAN groups are also blanked in
			// the model before the panel fields are cleared.
			if("02".equals(nuevo) || "04".equals(nuevo) || "05".equals(nuevo)){
				getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaCodigoIBAN(true);
				getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(true);
			}else{
				getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaCodigoIBAN(false);
				getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(false);
				getBindings().getDeclaracion().getAutoliquidacion600().getIbanIngreso().setCodigoIbanGrupo1("");
				getBindings().getDeclaracion().getAutoliquidacion600().getIbanIngreso().setCodigoIbanGrupo2("");
				getBindings().getDeclaracion().getAutoliquidacion600().getIbanIngreso().setCodigoIbanGrupo3("");
				getBindings().getDeclaracion().getAutoliquidacion600().getIbanIngreso().setCodigoIbanGrupo4("");
				getBindings().getDeclaracion().getAutoliquidacion600().getIbanIngreso().setCodigoIbanGrupo5("");
				getBindings().getDeclaracion().getAutoliquidacion600().getIbanIngreso().setCodigoIbanGrupo6("");
				//Se limpia iban
				getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().limpiarIban();
			}
			//botón fraccionamiento
			if("04".equals(nuevo) || "05".equals(nuevo)){
				getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaBotonFraccionamiento(true);
				
			}else{
				getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaBotonFraccionamiento(false);
				
			}
			
		}
		
		
		
		/*Borramos los datos de complementaria cuando NO está marcada*/
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.COMPLEMENTARIA.nombre)){
			// Unticking the complementary indicator erases its data. Ticking it leaves existing
			// data as it is.
			if(!getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorComplementaria()){
				getBindings().getDeclaracion().getAutoliquidacion600().borrarDatosComplementaria();
			}
		}
		

		
		
		/*al marcar fuera de plazo se propone la fecha de fin de plazo; al desmarcarlo se borran los datos de fuera de plazo*/
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FUERA_PLAZO.nombre)){
			// Ticking late filing proposes a deadline computed from the accrual date, but only if
			// isFechaDevengo holds and no deadline exists yet. If the model still returns no date,
			// the field mask is reset to empty. Unticking disables the extemporaneous box and
			// clears both the late-filing data and the surcharge percentage.
			if(getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorFueraPlazo()){	
					if(getBindings().getDeclaracion().getDatosOperacion().isFechaDevengo("99", 0, false) &&
							! PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo())){/*si hay fecha de devengo*/
						/*se muestra la fecha máxima dependiendo de la finalidad*/
						getBindings().getDeclaracion().getAutoliquidacion600().setFechaFinPlazo(getModuloPA600Impl().getFechaFinPlazo(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()));
						if(!PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo())){
							SwingUtils.aplicaMascara(getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), "");	
						}
					}
			}else{/*se deshabilitan*/
				getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
				getBindings().getDeclaracion().getAutoliquidacion600().borrarDatosFueraPlazo();
				getBindings().getDeclaracion().getAutoliquidacion600().borrarPorcentajeRecargo();
			}
		}
		
		if (pce.getPropertyName().equals(Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre) || pce.getPropertyName().equals(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre)){
			String anterior = (String) pce.getOldValue();
			String nuevo = (String) pce.getNewValue();
			
			// Outside late filing, an edit to or from an empty masked date skips recalculation, as
			// with the birth date at the top.
			if (! getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorFueraPlazo() && ("__/__/____".equals(nuevo) || "__/__/____".equals(anterior))) {
				validar = false;
			} else {
				// In late-filing mode, a missing expected filing date is first proposed by the
				// model. Without late filing, a non-empty date edit clears the late-filing data
				// and surcharge percentage.
				if(getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorFueraPlazo()){
					/*si hay fecha de devengo la de previsión de hoy*/
					if(getBindings().getDeclaracion().getDatosOperacion().isFechaDevengo("99", 0, false) &&
							! PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion())){
						getBindings().getDeclaracion().getAutoliquidacion600().setFechaPrevistaPresentacion(getModuloPA600Impl().getFechaPrevistaPresentacion());
						if(!PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion())){
							SwingUtils.aplicaMascara(getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), "");		
						}
					}
					/*se aplican las fechas puestas por el usuario al indicar la operación como fuera de plazo*/
					if((getModuloPA600Impl().isFechaFinPlazo("99", getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo(), getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) && 
							(getModuloPA600Impl().isFechaPrevistaPresentacion("99", getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion(), getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()))){
						SwingUtils.aplicaMascara(getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo());
						SwingUtils.aplicaMascara(getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion());
						// Only when the deadline and expected filing date are in order, as judged
						// by FechaUtils.isFechaEnOrden, does the extemporaneous box open and the
						// surcharge percentage get computed. That percentage depends on the
						// accrual date, both dates and the extemporaneous flag.
						if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo()),FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion()), false)){
							/*se habilita el check box para poder marcar Extemporáneo/pagado en plazo*/
							getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(true);
							try{
								/*se muestra el porcentaje de recargo aplicable dependiendo de la finalidad y del caso*/
								getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeRecargo(getModuloPA600Impl().getPorcentajeRecargo(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo(),getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion(), getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorExtemporaneo()));
							}catch(FileNotFoundException fnfe){
								fnfe.printStackTrace();
							}
							// The surcharge amount is kept only when both the percentage and the
							// resulting quota are set and non-zero. A zero or missing value on
							// either side clears the amount.
							if(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeRecargo() != null && 
									(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeRecargo().doubleValue() != Double.valueOf(0))
									&& getBindings().getDeclaracion().getAutoliquidacion600().getCuotaResultante() != null && 
									(getBindings().getDeclaracion().getAutoliquidacion600().getCuotaResultante())
									.doubleValue() != Double.valueOf(0)){
								/*si la cuota líquida no es cero se mantiene el importe de recargo*/
							}else{
								/*se borra el importe de recargo*/
								getBindings().getDeclaracion().getAutoliquidacion600().setImporteRecargo(null);
							}
						}else{
							getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
							getBindings().getDeclaracion().getAutoliquidacion600().borrarPorcentajeRecargo();
							/*se borra el importe de recargo*/
							getBindings().getDeclaracion().getAutoliquidacion600().setImporteRecargo(null);
						}
					}else{
						/*con fechas no válidas se deshabilita el check box extemporáneo*/
						getJFrame().getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
						getBindings().getDeclaracion().getAutoliquidacion600().borrarPorcentajeRecargo();
						/*se borra el importe de recargo*/
						getBindings().getDeclaracion().getAutoliquidacion600().setImporteRecargo(null);
					}
				}else{
					getBindings().getDeclaracion().getAutoliquidacion600().borrarDatosFueraPlazo();
					getBindings().getDeclaracion().getAutoliquidacion600().borrarPorcentajeRecargo();
				}
			}
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion600.Campos.PORCENTAJE_RECARGO.nombre)){
			// With neither the deadline nor the expected filing date set, a surcharge percentage
			// change skips validation.
			if (! PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion()) && ! PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo()) ) {
				validar = false;
			}
		}
		
		// Only tab 6 ends with a break, so the cases run on into each other. Tab 0 applies the
		// masks for 0, 2, 3, 5 and 6. Tab 3 applies those for 3, 5 and 6. Tabs 1 and 4 apply none.
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case 0: //Solicitante
			getPAModelo600Base().aplicarMascaraFechas(0);
		case 2: //Transmitente
			getPAModelo600Base().aplicarMascaraFechas(2);
		case 3: //Acción Notarial
			getPAModelo600Base().aplicarMascaraFechas(3);
		case 5: //Operacion Continuada
			getPAModelo600Base().aplicarMascaraFechas(5);
		case 6: //Autoliquidación
			getPAModelo600Base().aplicarMascaraFechas(6);
			break;
		default:
			break;
		}
		
		/*calculo la autoliquidación actualizada*/ 
		if(validar && StringUtils.isNotBlank(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())){
			try {
				getModuloPA600Impl().completarCalculosDeclaracion(getBindings().getDeclaracion());
				/*Se cargan las formas de pago*/
				getPAModelo600Base().cargaSublistaFormasPago(getBindings().getDeclaracion().getSujetosPasivos().size(), "", getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(), FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()), getModuloPA600Impl().isAIngresar(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), false));
				getPAModelo600Base().mostrarImportesAutoliquidacion();
				getJFrame().getPanelAutoliquidacion().setHabilitarToolTipTextInteresesDemora(false);
				// The late-interest tooltip is cleared and then restored only for VPA, VPB or VPC
				// with a non-zero late interest.
				if (getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(VPA|VPB|VPC)") && getBindings().getDeclaracion().getAutoliquidacion600().getInteresesDemora() != null && getBindings().getDeclaracion().getAutoliquidacion600().getInteresesDemora().doubleValue() != Double.valueOf(0)) {
					getJFrame().getPanelAutoliquidacion().setHabilitarToolTipTextInteresesDemora(true);	
				}
			}catch (ModeloComunException mce){
				getLog().fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
			}
		}
		
		/* Inclusión de literales en tool-tips */
		getPAModelo600Base().setEstablecerToolTipText();
		
		/*se valida la declaración*/
		try {
			// Validation fills the model's message list, which then replaces the message table
			// after its selection is cleared. Each of the three prompts below is considered at
			// most once per controller instance. Its flag is set as soon as the model reports the
			// message, before the window code is compared, so later events do not retry that
			// prompt. A validation failure shows the exception message in an error dialog.
			if (validar) {
				getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
				/* muestra los mensajes que le convienen según acción realizada */
				getJFrame().getPanelMensajes().getJTable().clearSelection();
				getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());
	
				if (getModuloPA600Impl().isHabilitaMensajeSujetoPasivo(getModuloPA600Impl().getMensajes()) && !rellenaSujetoPasivo) {
					rellenaSujetoPasivo = true;
					if ("01000000654321".equals(getModuloPA600Impl().codigoMensajeVentana(getModuloPA600Impl().getMensajes()))) {
						SwingUtils.mostrarDialogoAceptar(getJFrame(), "Rellene los datos del interviniente y pulse [AÑADIR] para mover el sujeto pasivo a la relacion");
					}
				}
	
				if (getModuloPA600Impl().isHabilitaMensajeTransmitente(getModuloPA600Impl().getMensajes()) && !rellenaTransmitente) {
					rellenaTransmitente = true;
					if ("01000000654322".equals(getModuloPA600Impl().codigoMensajeVentana(getModuloPA600Impl().getMensajes()))) {
						getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(2);// ir al elemento transmitente_Id
						SwingUtils.mostrarDialogoAceptar(getJFrame(), "Rellene los datos del interviniente y pulse [AÑADIR] para mover el transmitente a la relacion");
					}
				}
	
				if (getModuloPA600Impl().isHabilitaMensajeBienContinuada(getModuloPA600Impl().getMensajes()) && !rellenaBienContinuada) {
					rellenaBienContinuada = true;
					if ("01000000654324".equals(getModuloPA600Impl().codigoMensajeVentana(getModuloPA600Impl().getMensajes()))) {
						SwingUtils.mostrarDialogoAceptar(getJFrame(), "Rellene los datos del bien de la operación continuada y pulse [AÑADIR] para mover el bien a la relacion");
					}
				}
			}
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}		
	}
	
	/**
	 * Returns the municipality combo for the selected tab, or null for tab 4, tab 6 and any other
	 * index. The caller reaches it only for tabs 0 to 3 and 5. On tab 3 it also clears the notary
	 * authority when the document is notarial, so a province change there empties the authority as
	 * a side effect.
	 */
	private ComboBoxAdapter obtenerComboMunicipio() {
		ComboBoxAdapter comboBoxAdapter = null;

		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case 0: //Solicitante
			comboBoxAdapter = getBindings().getComboBoxAdapter(1);
			break;
		case 1: //Representante
			comboBoxAdapter = getBindings().getComboBoxAdapter(4);
			break;
		case 2: //Transmitente
			comboBoxAdapter = getBindings().getComboBoxAdapter(6);
			break;
		case 3: //Acción Notarial
			//limpio los datos de la acción notarial
			if("NT".equals(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento())){
				getBindings().getDeclaracion().getDatosDocumento().setNotarioAutoridad("");
				getJFrame().getPanelOperacion().setLimpiarAutoridad();		
			}			
			comboBoxAdapter = getBindings().getComboBoxAdapter(21);
			break;
		case 5: //Operacion Continuada
			comboBoxAdapter = getBindings().getComboBoxAdapter(23);
			break;
		}
		return comboBoxAdapter;
	}

	/**
	 * Fixed adapter for the urban asset municipality on the assets tab. It gets the same list as
	 * the rustic one.
	 */
	private ComboBoxAdapter obtenerComboMunicipioUrbano() {
		ComboBoxAdapter comboBoxAdapter = null;
		comboBoxAdapter = getBindings().getComboBoxAdapter(15);
		return comboBoxAdapter;
	}
	/**
	 * Fixed adapter for the rustic asset municipality.
	 */
	private ComboBoxAdapter obtenerComboMunicipioRustico() {
		ComboBoxAdapter comboBoxAdapter = null;
		comboBoxAdapter = getBindings().getComboBoxAdapter(18);
		return comboBoxAdapter;
	}


	/**
	 * Returns the postal-code combo for the selected tab, or null for tabs 3 and 6 and any other
	 * index. The caller checks for null.
	 */
	private ComboBoxAdapter obtenerComboCodigoPostal() {
		ComboBoxAdapter comboBoxAdapter = null;
		
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case 0: //Solicitante
			comboBoxAdapter = getBindings().getComboBoxAdapter(2);
			break;
		case 1: //Representante
			comboBoxAdapter = getBindings().getComboBoxAdapter(5);
			break;
		case 2: //Transmitente
			comboBoxAdapter = getBindings().getComboBoxAdapter(7);
			break;
		case 4: //Bienes
			comboBoxAdapter = getBindings().getComboBoxAdapter(16);	
			break;
		case 5: //Operacion Continuada
			comboBoxAdapter = getBindings().getComboBoxAdapter(24);
			break;
		}
		return comboBoxAdapter;
	}
	
	
	/**
	 * anterior is the accrual date before the edit and must not be null. Equal strings do nothing.
	 * Otherwise the tariff and fundamento lists are reloaded for the new date, and the date is
	 * copied into the document date, in both the masked field and the model.
	 */
	private void accionCambioFechaDevengo(String anterior, String nuevo) {
		if(!anterior.equals(nuevo)){				
			/* actualizo las listas dependiendo de la fecha de devengo */
			// Tarifa
			cargarSublistaCajaTarifas(getBindings().getDeclaracion().getDatosOperacion().getConcepto());
			// Beneficio fiscal
			cargarSublistaCajaBeneficioFiscal(getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion());
			// se actualiza al cambiar la fecha de devengo
			String fecha = getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo();			
			SwingUtils.aplicaMascara(getJFrame().getPanelOperacion().getPanelDatosDocumento().getJtxfFechaDocumento(), fecha);
			/* se asigna la fecha de devengo para ser la fecha del documento automáticamente*/
			getBindings().getDeclaracion().getDatosDocumento().setFechaDocumento(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo());
		}
	 }
	
	
	
	private void cargarSublistaCajaTarifas(String concepto){
		
		//Limpia
		tarifasConcepto= "";
		
		// The base's tariff list is nulled first. For a blank concept it stays null while an empty
		// list is used locally. Only a non-blank concept stores the loaded list on the base, where
		// the tariff selection button reads it.
		getPAModelo600Base().sublistaCajaTarifas = null;
		if(StringUtils.isNotBlank(concepto)){
			/* en función del Concepto tengo una sublista de Tarifas */
			tarifasConcepto = Configuracion.PREFIJO_TARIFA + concepto;
		}
		
		try{
			List<Item> sublistaCajaTarifas;
			if(tarifasConcepto != ""){
				sublistaCajaTarifas =  getModuloPA600Impl().getListaTarifasPorConcepto(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),tarifasConcepto);
				getPAModelo600Base().sublistaCajaTarifas = sublistaCajaTarifas;
			} else {
				/* El usuario ha dejado el Concepto en blanco */
				sublistaCajaTarifas = Locator.getPA().getListaVacia();
			}
			/*por defecto las Tarifas están desactivadas*/
			getJFrame().getPanelOperacion().setHabilitarBotonCajaTarifas(false);
			// With more than one tariff, the button is enabled and, once per instance, a prompt is
			// shown. If a tariff code is already set, the loop looks for it. A match rebuilds its
			// "code - text" description. Reaching the end with j equal to the list size means no
			// match, so the tariff is cleared as contradicting the concept; with three tariffs and
			// no match, j ends at 3. Zero or one tariff disables the button and clears the tariff.
			if(sublistaCajaTarifas.size() > 1){
				/*hay tarifas para elegir*/				
				getJFrame().getPanelOperacion().setHabilitarBotonCajaTarifas(true);
				
				/*Mensaje al usuario*/
				if(!cajaTarifa && getBindings().getDeclaracion().getDatosOperacion().getDescripcionTarifa() == ""){
					SwingUtils.mostrarDialogoAceptar(getJFrame(),"Pulse botón de Código y descripción de la tarifa");
					cajaTarifa = true;
				}
				
				/*pongo la Tarifa elegida o quito la información de Tarifa por estimarse contradictoria a la nueva información de Concepto*/
				if(getBindings().getDeclaracion().getDatosOperacion().getTarifa() != ""){
					int j = 0;
			    	int i = 0;
					for ( i=0; i < sublistaCajaTarifas.size(); i++ ){
						  if(getBindings().getDeclaracion().getDatosOperacion().getTarifa().equals(sublistaCajaTarifas.get(i).getCodigo())){
							  getBindings().getDeclaracion().getDatosOperacion().setDescripcionTarifa(sublistaCajaTarifas.get(i).getCodigo() + " - " + sublistaCajaTarifas.get(i).getDescripcion());
						  	  break;
						  	}
						  else{
							  j=j+1;
						  }					
					}
					/* La lista ha terminado sin coincidir el código de la tarifa contradictoria a las información derivada del Concepto*/
					if(j==sublistaCajaTarifas.size()){
						getPAModelo600Base().limpiarAutoliquidacion("tarifa");
					}
				}
			}else{
				/*sin tarifas para elegir se deshabilita el botón y se limpia la tarifa*/				
				getJFrame().getPanelOperacion().setHabilitarBotonCajaTarifas(false);
				getPAModelo600Base().limpiarAutoliquidacion("tarifa");
			}				
		}catch(FileNotFoundException fnfe){
			fnfe.printStackTrace();
		}
	
			
	}
	
	/**
	 * The operation-type list is empty without a tariff or an accrual date. Combo 9 is enabled
	 * only when there is more than one entry, and the list reaches it later on the event thread.
	 */
	protected void cargarSublistaTipoOperacion() {
		try {
			final List<Item> sublista;
			
			if(StringUtils.isEmpty(getBindings().getDeclaracion().getDatosOperacion().getTarifa())){
				sublista =  getModuloPA600Impl().getListaVacia();
			}else{						
				if(PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())){
					sublista =  getModuloPA600Impl().getListaTipoOperaciones(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),getBindings().getDeclaracion().getDatosOperacion().getTarifa());
				} else {
					sublista = getModuloPA600Impl().getListaVacia();
				}
			}
			
			if (sublista.size() > 1) {
				getJFrame().getPanelOperacion().setHabilitarComboTipoOperacion(true);
			} else {
				getJFrame().getPanelOperacion().setHabilitarComboTipoOperacion(false);
			}
			ComboBoxAdapter cba = getBindings().getComboBoxAdapter(9);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { cba.setItems(sublista); }
			});
	
			
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Se comprueba si se requiere el bien para asociarlo a la declaración
	 */
	private void HabilitarPanelDatosDelBien(){
		try {
			/* Se habilita/deshabilita el tab según la finalidad de la declaración y su tarifa */
			if (!getModuloPA600Impl().isRequeridoBien(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()) && !"NSJ".equals(getBindings().getDeclaracion().getDatosOperacion().getTarifa())) {
				getJFrame().getPanelHoja().setHabilitarPanelBien(false);
				/* si no se pide bien en las PLAs no se requiere la base imponible */
				if ("C".equals(getModuloPA600Impl().getModalidadTarifa(getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
					getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(false);
				} else {
					getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(true);
				}
			} else {
				getJFrame().getPanelHoja().setHabilitarPanelBien(true);
				getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(false);
				/* si no hay bienes y los bienes son optativos se habilita la base imponible */
				if(getBindings().getDeclaracion().getBienes().size()<=0 && "O".equals(getModuloPA600Impl().getOpcionBien(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
						getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(true);
				}
				/* la lista de tipos de bienes es única pero se habilita si tiene más de un elemento */
				getPAModelo600Base().cargarSublistaTiposNaturaleza(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),getBindings().getDeclaracion().getDatosOperacion().getTarifa(),false);
			}
		}catch(FileNotFoundException fnfe){
			fnfe.printStackTrace();
		}
	}
	
	private void cargarSublistaCajaBeneficioFiscal(String tipoOperacion){
		
		/* Desactivamos la caja */
		getJFrame().getPanelOperacion().setHabilitarCamposFundamentoLegal(false);
		// The base's fundamento list is nulled before reloading. Only the operation types NS, EX,
		// SR and SB, together with an accrual date, produce a non-empty list.
		getPAModelo600Base().sublistaCajaBeneficioFiscal = null;
		/* El tipo de beneficio fiscal está condicionado por el tipo de operación */
		try{
			
			final List<Item> sublista;
			
			if (StringUtils.isNotBlank(tipoOperacion) && (tipoOperacion.equals("NS") || tipoOperacion.equals("EX") || tipoOperacion.equals("SR") || tipoOperacion.equals("SB"))) {				
				if(PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {
					sublista =  getModuloPA600Impl().getListaFundamentosDeLaTarifa(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),getBindings().getDeclaracion().getDatosOperacion().getTarifa(),tipoOperacion);
				} else {
					sublista = getModuloPA600Impl().getListaVacia();
				}
			}else{
				sublista =  getModuloPA600Impl().getListaVacia();
			}
			
			// With more than one fundamento, the list is stored on the base, the button is enabled
			// and a prompt is shown once. The current fundamento code is then searched, skipping
			// entries with an empty code. A match rebuilds its description, and a full pass
			// without a match clears it. Zero or one entry disables the button and clears the
			// description.
			if(sublista.size() > 1){
				/* El tipo de operación tiene varios fundamentos y están activos */
				getPAModelo600Base().sublistaCajaBeneficioFiscal = sublista;
				getJFrame().getPanelOperacion().setHabilitarBotonCajaFundamentos(true);
				
				/* Mensaje al usuario */
				if(!cajaFundamento && getBindings().getDeclaracion().getDatosOperacion().getDescripcionFundamento() == ""){
					SwingUtils.mostrarDialogoAceptar(getJFrame(),"Pulse botón de Código de exención, no sujeción o beneficio fiscal");
					cajaFundamento = true;
				}
				
				/* pongo la descripción del fundamento elegido o quito la información de Fundamento por estimarse contradictoria a la nueva información de Tipos de operación */
				if(getBindings().getDeclaracion().getDatosOperacion().getTipoOperacion() != ""){
					/* La descripción del fundamento elegido coincide con los fundamentos asociados al nuevo Tipo de operación seleccionado */
					int j = 0;
			    	int i = 0;
					for ( i=0; i < sublista.size(); i++ ){
						  if( StringUtils.isNotEmpty(sublista.get(i).getCodigo())  && getBindings().getDeclaracion().getDatosOperacion().getFundamento().equals(sublista.get(i).getCodigo())){
							  getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamento(sublista.get(i).getCodigo() + " - " + sublista.get(i).getDescripcion());
						  	  break;
						  	}
						  else{
							  j=j+1;
						  }					
					}
					
					/* El fundamento contradice el Tipo de operación*/
					if(j==sublista.size()){
						getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamento("");
					}
				}
				
			}else{
				/*sin fundamentos para elegir se deshabilita el botón y se limpia la descripción*/
				getPAModelo600Base().sublistaCajaBeneficioFiscal = null;
				getJFrame().getPanelOperacion().setHabilitarBotonCajaFundamentos(false);
				getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamento("");
			}				
		}catch(FileNotFoundException fnfe){
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Carga la lista de reducciones de explotaciones agrarias (fundamento 301)
	 */
	protected void cargarSublistaCajaReduccion301() {
		// The full list is fetched with an empty filter. With more than one entry it is stored on
		// the base and a prompt is shown once. An existing description is fetched again using that
		// description as the filter; a code match refreshes the reduction percentage and the 301
		// field, and no match clears the description. One or zero entries disables the button and
		// clears the description.
		getPAModelo600Base().sublistaCajaReduccion301 = null;
		try {			
			final List<Item> sublista;
			
			if(PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())){
				sublista = getModuloPA600Impl().getListaReduccion301(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), "");
			}else{
				sublista = getModuloPA600Impl().getListaVacia();
			}
			
			if(sublista.size() > 1){
				getPAModelo600Base().sublistaCajaReduccion301 = sublista;		
				/*Mensaje al usuario*/
				if(!cajaReduccion301 && getBindings().getDeclaracion().getDatosOperacion().getDescripcionFundamentoOtros() == ""){
					SwingUtils.mostrarDialogoAceptar(getJFrame(),"Pulse botón de Reducciones explotaciones agrarias");
					cajaReduccion301 = true;
				}
				/*pongo la reducción elegida o quito la información de Reduccion301 si no coincide*/
				if (getBindings().getDeclaracion().getDatosOperacion().getDescripcionFundamentoOtros() != "") {
					List<Item> sublistaOriginal = getModuloPA600Impl().getListaReduccion301(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()), getBindings().getDeclaracion().getDatosOperacion().getDescripcionFundamentoOtros());
					int j = 0;
					int i = 0;
					for (i = 0; i < sublistaOriginal.size(); i++) {
						if (getBindings().getDeclaracion().getDatosOperacion().getDescripcionFundamentoOtros().equals(sublistaOriginal.get(i).getCodigo())) {
							getBindings().getDeclaracion().getAutoliquidacion600().setPorcentajeReduccion(ConversorNumericoTransmisiones.impTypeToNumber(sublista.get(i).getCodigo(), 2));
							getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible().getJtxfPorcentajeReduccion().setText(StringUtils.replace(sublista.get(i).getCodigo(), ".", ","));
							getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamentoOtros(sublistaOriginal.get(i).getCodigo());
							getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFundamentoLegalReduccion301().setToolTipText(sublistaOriginal.get(i).getDescripcion());
							getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFundamentoLegalReduccion301().setText(sublistaOriginal.get(i).getDescripcion());
							break;
						} else {
							j = j + 1;
						}
					}
					/* La lista ha terminado sin coincidir el código de la reducción*/
					if(j==sublistaOriginal.size()){
						getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamentoOtros("");
					}
				}
			} else {
				getPAModelo600Base().sublistaCajaReduccion301 = null;
				getJFrame().getPanelOperacion().setHabilitarBotonCajaReduccion301(false);
				getBindings().getDeclaracion().getDatosOperacion().setDescripcionFundamentoOtros("");
			}		
		}catch(FileNotFoundException fnfe){
			fnfe.printStackTrace();
		}
		
	}

	/**
	 * Método encargado de cargar los tipos de documento desde el modelo
	 */
	private void cargarSublistaTiposDocumento(Date fechaDevengo, String tarifa) {
		try {
			final List<Item> sublista;
			// The model first returns the document types valid for the date and tariff, then turns
			// them into combo items. Combo 19 is enabled only when there is more than one type.
			sublista = getModuloPA600Impl().getListaTiposDocumento(getModuloPA600Impl().getTiposDocumento(fechaDevengo, tarifa));
			if(sublista.size() > 1){
				getJFrame().getPanelOperacion().setHabilitarComboDocumento(true);
			}else{
				getJFrame().getPanelOperacion().setHabilitarComboDocumento(false);
			}
			ComboBoxAdapter cba = getBindings().getComboBoxAdapter(19);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { cba.setItems(sublista);	}
			});
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}	
	}

	private void accionDatosDocumento(String tipoDocumento, String fechaDocumento, String municipio) {				
		// For a notarial document the notary controls are enabled and, given a municipality and a
		// full date, the notary list for that municipality is loaded into combo 22. Types AD, JD
		// and PR disable notary selection but keep the document data. Any other type, including
		// blank, disables the document section and clears its data.
		if("NT".equals(tipoDocumento)){/*si es documento Notarial*/
			getJFrame().getPanelOperacion().setHabilitarNotario(true);
			/*cuando se selecciona el municipio en el apartado documentos se carga el código del notario automáticamente (ya que coinciden)*/
			if (municipio.startsWith("0")) {
				municipio = StringUtils.mid(municipio, 1, 4);
			}
			try{
				final List<Item> sublista;
				if(!StringUtils.isNotEmpty(municipio)){
					getModuloPA600Impl().getListaVacia();
				} else {
					
					// The notary list needs a complete dd/MM/yyyy document date; otherwise the
					// empty list is pushed. The combo is enabled only when there is more than one
					// notary.
					if (PAValidacionUtils.isPatronFechaValida(fechaDocumento, "dd/MM/yyyy")) {
						sublista =  getModuloPA600Impl().getListaNotarios(FechaUtils.getFechaDesdeString(fechaDocumento), municipio);
					} else {
						sublista = getModuloPA600Impl().getListaVacia();
					}

					if(sublista.size() > 1){
						getJFrame().getPanelOperacion().setHabilitarComboNotario(true);
					}else{
						getJFrame().getPanelOperacion().setHabilitarComboNotario(false);
					}
					ComboBoxAdapter cba = getBindings().getComboBoxAdapter(22);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() { cba.setItems(sublista); }
					} );				
				}
			}catch(FileNotFoundException fnfe){
				fnfe.printStackTrace();
			}
		} else if ("AD".equals(tipoDocumento) || "JD".equals(tipoDocumento) || "PR".equals(tipoDocumento)) {
			getJFrame().getPanelOperacion().setHabilitarNotario(false);
		} else {
			/* para el resto de tipos de documento se deshabilitan y limpian los datos del documento */
			getJFrame().getPanelOperacion().setHabilitarDatosDocumento(false);
			getBindings().getDeclaracion().getDatosDocumento().setLimpiaDatosDocumento();
		}
	}
	
	/**
	 * Copies the model's messages onto the base. It returns true as soon as one code, after
	 * dropping its first two characters, parses to a number from 14100 to 17299 inclusive. For
	 * example a remainder of "15000" returns true and "17300" does not. An empty message list
	 * returns false.
	 */
	protected boolean isHabilitaVentanaMensaje() throws ModeloComunException {
			Number codigoErrorNumerico = 0;
		getPAModelo600Base().mensajes = Locator.getPA().getMensajes();
		for (Mensaje mensaje : getPAModelo600Base().mensajes) {
			codigoErrorNumerico = ConversorNumericoTransmisiones.impTypeToNumber(StringUtils.mid(mensaje.getCodigo(), 2,mensaje.getCodigo().length()), 0);
			if (codigoErrorNumerico.intValue() >= 14100 && codigoErrorNumerico.intValue() <= 17299) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return Returns the getPAModelo600Base().
	 */
	public PAModelo600Base getPAModelo600Base() {
		return paModelo600Base;
	}
	
	/**
	 * Obtiene el impl de modelo
	 * 
	 * @return impl de modelo
	 */
	public ModuloPA600Impl getModuloPA600Impl() {
		// Asks Locator on every call instead of caching, so each handler step uses whatever
		// instance Locator returns at that moment.
		return Locator.getPA();
	}
	
	/**
	 * Obtiene el frame de la aplicación
	 * 
	 * @return frame de la aplicación
	 */
	public JFrameModelo600 getJFrame() {
		// Reads the frame through the base on every call, so the controller never holds its own
		// reference to the window.
		return getPAModelo600Base().getJFrame();
	}

	/**
	 * Obtiene los bindings de Swing
	 * 
	 * @return bindings de Swing
	 */
	public Bindings600 getBindings() {
		// Bindings are likewise read through the base each time. The combo adapters and the
		// declaration being edited all come from this object.
		return getPAModelo600Base().getBindings();
	}
	
}
