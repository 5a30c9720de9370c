/*
 * Builds the Swing form of an IGIC self-assessment on top of BindingsComun and links its fields to
 * a Declaracion bean through JGoodies presentation models. crearModelosDatos must run first,
 * because prepararComponentesFormulario, mapearObjetosAlFormulario and setDeclaracion all use the
 * three models it creates: the declaration model and one model for each of its two IBAN objects.
 * prepararComponentesFormulario sets input limits on the text fields and registers each field in
 * the superclass component map. mapearObjetosAlFormulario then binds each field to a property
 * model. setDeclaracion later swaps the beans behind those same models, so the bindings follow the
 * new declaration without being built again.
 */
package org.bravanor.ext.pa.igic.comun;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelIGICDeducible;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelIGICDevengado;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.igic.comun.logica.dto.item.ItemsIGIC;
import org.bravanor.ext.pa.igic.comun.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Specialises the shared tribute bindings for IGIC declarations. It keeps the declaration model
 * here and uses the superclass fields for the IBAN models, the municipality and postal-code combo
 * adapters, the trigger, the property-change controller and the frame.
 */
public class BindingsIGIC extends BindingsComun {
	
	/** logger */
	static Logger log = null;	
	
	/** modelo con los datos de la autoliquidación */
	private PresentationModel<Declaracion> modeloDeclaracion = null;	
	
	/**
	 * Constructor parametrizado.  La especialización del módulo depende del tipo de concreto de {@link IGICModuloPAImpl} que se le pase.
	 * @param moduloPA tipo concreto de {@link IGICModuloPAImpl}.  
	 */
	public BindingsIGIC(IGICModuloPAImpl moduloPA) {
		// The superclass holds the module. The covariant getModuloPA below casts it back, which is
		// sound only because this constructor accepts nothing but IGICModuloPAImpl.
		super(moduloPA);
	}

	/**
	 * Asks the module for a new declaration and wraps it in a model tied to the superclass trigger
	 * channel. The IBAN models get no trigger. The controller is added to the new bean only, so
	 * later swaps must detach it from the old bean first, as setDeclaracion does.
	 */
	@Override
	public void crearModelosDatos() {
		// presentation model de la autoliquidación
		modeloDeclaracion = new PresentationModel<Declaracion>(getModuloPA().crearNuevaDeclaracion(), getTrigger());
		// presentation models de la superclase
		modeloIbanIngreso = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanIngreso());
		// Both IBAN models wrap the objects held inside the new declaration rather than copies of
		// them, so a field edited through either model changes that declaration's own IBAN.
		modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanDevolucion());
		// escucha los cambios de la autoliquidación
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);		

	}	

	/**
	 * Every registered key joins a two-digit section prefix, a colon and the bean property name,
	 * such as "03:" plus a base name. The data-identification and result sections are handed to
	 * superclass helpers along with their ConstantesSeccionesModelo constants, so their prefixes
	 * come from there. Numeric text fields get a DocumentoNumerico before registration, and the
	 * justificante field gets a TamMaximo sized from its Campos entry.
	 */
	@Override
	public void prepararComponentesFormulario() {
		// cabecera de página: solo administración
		getComponentes().put("00:"+DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, getJFrame().getPanelAdministracion().getJcmbAdministracion());
		// período a liquidar
		getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true, DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		// The justificante and the period combo share the "01:" prefix, while the administration
		// combo alone uses "00:".
		getComponentes().put("01:"+DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante());		
		getComponentes().put("01:"+DeclaracionBaseTributos.Campos.PERIODO.nombre, getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo());
		// datos identificativos del sujeto pasivo
		preparaComponentesDatosIdentificativos(ConstantesSeccionesModelo.SECCION_DATOS_IDENTIFICATIVOS, getJFrame().getPanelDatosIdentificativos());
		// liquidación
		// bases imponibles
		PanelIGICDevengado pDevengado = getJFrame().getPanelLiquidacion().getPanelIGICDevengado();
		// All six bases take DocumentoNumerico with false as the first argument and 12 and 2 as
		// the next two, the same pair later passed to FormateadorDecimal for the bound converters.
		pDevengado.getJtxfBase01().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.BASE_IMPONIBLE_01.nombre, pDevengado.getJtxfBase01());
		pDevengado.getJtxfBase02().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.BASE_IMPONIBLE_02.nombre, pDevengado.getJtxfBase02());
		pDevengado.getJtxfBase03().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.BASE_IMPONIBLE_03.nombre, pDevengado.getJtxfBase03());
		pDevengado.getJtxfBase04().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.BASE_IMPONIBLE_04.nombre, pDevengado.getJtxfBase04());
		pDevengado.getJtxfBase05().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.BASE_IMPONIBLE_05.nombre, pDevengado.getJtxfBase05());
		pDevengado.getJtxfBase06().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.BASE_IMPONIBLE_06.nombre, pDevengado.getJtxfBase06());
		// tipos de gravamen
		getComponentes().put("03:"+Declaracion.Campos.TIPO_GRAVAMEN_01.nombre, pDevengado.getJcmbTipo01());
		// The rate combos are registered under "03:" like the text fields, but they get no
		// Document because their values come only from the item list bound in
		// mapearObjetosAlFormulario.
		getComponentes().put("03:"+Declaracion.Campos.TIPO_GRAVAMEN_02.nombre, pDevengado.getJcmbTipo02());
		getComponentes().put("03:"+Declaracion.Campos.TIPO_GRAVAMEN_03.nombre, pDevengado.getJcmbTipo03());
		getComponentes().put("03:"+Declaracion.Campos.TIPO_GRAVAMEN_04.nombre, pDevengado.getJcmbTipo04());
		getComponentes().put("03:"+Declaracion.Campos.TIPO_GRAVAMEN_05.nombre, pDevengado.getJcmbTipo05());
		getComponentes().put("03:"+Declaracion.Campos.TIPO_GRAVAMEN_06.nombre, pDevengado.getJcmbTipo06());
		// cuotas
		pDevengado.getJtxfCuota07().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTA_DEVENGADA_07.nombre, pDevengado.getJtxfCuota07());
		pDevengado.getJtxfCuota08().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTA_DEVENGADA_08.nombre, pDevengado.getJtxfCuota08());
		pDevengado.getJtxfCuota09().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTA_DEVENGADA_09.nombre, pDevengado.getJtxfCuota09());
		pDevengado.getJtxfCuota10().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTA_DEVENGADA_10.nombre, pDevengado.getJtxfCuota10());
		pDevengado.getJtxfCuota11().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTA_DEVENGADA_11.nombre, pDevengado.getJtxfCuota11());
		pDevengado.getJtxfCuota12().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTA_DEVENGADA_12.nombre, pDevengado.getJtxfCuota12());
		pDevengado.getJtxfCuotasInvSujetoPasivo().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre, pDevengado.getJtxfCuotasInvSujetoPasivo());
		// The first DocumentoNumerico argument switches to true for this rectification field. The
		// same switch appears on the devengadas total, the regularisation, the deducted
		// rectification, the deducibles total, the difference, the a-deducir field and the result.
		// Every other numeric field keeps false.
		pDevengado.getJtxfRectificacionRepercutidas().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, pDevengado.getJtxfRectificacionRepercutidas());
		// The devengadas total gets its Document here but is registered under no key in this
		// method. It is still bound to TOTAL_CUOTAS_DEVENGADAS later.
		pDevengado.getJtxfTotalDevengadas().setDocument(new DocumentoNumerico(true, 12, 2, false));
		// bloque LiquidacionIgicDeduccion
		PanelIGICDeducible pDeducible = getJFrame().getPanelLiquidacion().getPanelIGICDeducible();
		// The deductible block follows the same pattern: a Document first, then the "03:" key with
		// the Declaracion property name.
		pDeducible.getJtxfOperacionesInt().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre, pDeducible.getJtxfOperacionesInt());
		pDeducible.getJtxfImportaciones().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre, pDeducible.getJtxfImportaciones());
		pDeducible.getJtxfCompAgricultura().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre, pDeducible.getJtxfCompAgricultura());
		pDeducible.getJtxfRegularizacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre, pDeducible.getJtxfRegularizacion());
		pDeducible.getJtxfViajeros().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, pDeducible.getJtxfViajeros());
		pDeducible.getJtxfRectificacionDeducidas().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre, pDeducible.getJtxfRectificacionDeducidas());
		pDeducible.getJtxfTotalDeducibles().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, pDeducible.getJtxfTotalDeducibles());
		pDeducible.getJtxfDiferencia().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.DIFERENCIA.nombre, pDeducible.getJtxfDiferencia());
		pDeducible.getJtxfACompensar().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre, pDeducible.getJtxfACompensar());
		pDeducible.getJtxfADeducir().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("03:"+Declaracion.Campos.A_DEDUCIR.nombre, pDeducible.getJtxfADeducir());
		pDeducible.getJtxfResultado().setDocument(new DocumentoNumerico(true, 12, 2, false));
		// The result key uses the property name from DeclaracionBaseTributos.Campos rather than
		// Declaracion.Campos, but it keeps the "03:" liquidation prefix because its field sits in
		// the deductible panel.
		getComponentes().put("03:"+DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, pDeducible.getJtxfResultado());
		// resultado
		preparaComponentesResultado(ConstantesSeccionesModelo.SECCION_TIPO_RESULTADO, getJFrame().getPanelResultado());		
		// Logged only after all sections are prepared, so an exception from any getter or helper
		// above skips this message.
		getLog().debug("fin del listado");
	}

	/**
	 * Binds each form component to a property model of the current declaration or of its IBAN
	 * objects. Combos go through ComboBoxAdapter with items read from the module. Amounts go
	 * through string converters that share a single FormateadorDecimal. A ModeloComunException
	 * from any item read ends the method, so components handled before it stay bound and the rest
	 * stay unbound.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		// Passed as the last argument of each text-field bind. In JGoodies this argument chooses
		// committing the text when the field loses focus instead of on every keystroke. Check
		// boxes and the administration description use the two-argument form.
		boolean flagCommit = true;
		// cabecera de página
		//  - administración
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES),
				getJFrame().getPanelAdministracion().getJcmbAdministracion(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		//  muestra la descripciòn de la administración seleccionada
		Bindings.bind(getJFrame().getPanelAdministracion().getJtxtAdministracion(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		// 1.- período a liquidar
		//  - ejercicio
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJtxfEjercicio(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre), flagCommit);
		// - período
		new ComboBoxAdapter(getModuloPA().leerItems(PAModuloUtils.getPeriodoItem(getModuloPA().getPeriodo())),
				getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));
		// autoliquidación complementaria
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJchkComplementaria(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
		// justificante complementaria
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), flagCommit);
		// indicador de concurso de acreedores
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJchkAcreedores(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.CONCURSO_ACREEDORES.nombre));
		// 2.- datos identificativos del sujeto pasivo
		// bloque autoliquidacionDatosIdentificativos
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNif(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.NIF.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNombre(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.NOMBRE.nombre), flagCommit);
		// The street-type combo takes its items from the module by the ITEM_SIGLAS key, the same
		// way the administration combo uses ITEM_ADMINISTRACIONES.
		new ComboBoxAdapter (getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), 
				getJFrame().getPanelDatosIdentificativos().getJcmbTipoVia(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_SIGLA.nombre));
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNombreVia(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.NOMBRE_VIA.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNumero(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.NUMERO.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfEscalera(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.ESCALERA.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfPiso(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PISO.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfPuerta(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PUERTA.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfTelefono(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.TELEFONO.nombre), flagCommit);
		// desplegables encadenados (provincia, municipio, código postal)
		new ComboBoxAdapter (getModuloPA().obtenerListaProvincias(), 
				getJFrame().getPanelDatosIdentificativos().getJcmbProvincia(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre));
		// The municipality and postal-code combos start with one item whose value is null and
		// whose label is "". Their real lists depend on the province and municipality codes, and
		// setDeclaracion loads them.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		// Kept in a superclass field instead of being discarded like the other adapters, so
		// setDeclaracion can replace its items later.
		cbaCodigoPostal = new ComboBoxAdapter(items,
				getJFrame().getPanelDatosIdentificativos().getJcmbCodPostal(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_POSTAL.nombre));
		// Uses the same one-item array as the postal-code adapter above, so both combos begin with
		// the same placeholder.
		cbaMunicipio = new ComboBoxAdapter(items, 
				getJFrame().getPanelDatosIdentificativos().getJcmbMunicipio(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfFax(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.FAX.nombre), flagCommit);
		// 3.- liquidación.
		// creamos un formateador para los campos numéricos con decimales
		Format formato = new FormateadorDecimal(12,2);
		// bloque Igic devengado
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase01(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_01.nombre), formato), 
						flagCommit);
		// Each base converter wraps the property model with the shared formato instance. A value
		// typed into the field is parsed through that Format before it reaches the bean, and bean
		// values are formatted back with it.
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase02(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_02.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase03(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_03.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase04(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_04.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase05(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_05.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase06(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_06.nombre), formato), 
						flagCommit);
		// cargamos la lista de tipos de gravamen de igic para los desplegables
		List<Item> liTiposGravamen = getModuloPA().leerItems(ItemsIGIC.ITEM_TIPOSGRAVAMENIGIC);
		// The rate list is read once and shared by all six combos, so every combo offers the same
		// items in the same order.
		new ComboBoxAdapter (liTiposGravamen, 
				getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo01(), 
				modeloDeclaracion.getModel(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre));
		new ComboBoxAdapter (liTiposGravamen, 
				getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo02(), 
				modeloDeclaracion.getModel(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre));
		new ComboBoxAdapter (liTiposGravamen, 
				getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo03(), 
				modeloDeclaracion.getModel(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre));
		new ComboBoxAdapter (liTiposGravamen, 
				getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo04(), 
				modeloDeclaracion.getModel(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre));
		new ComboBoxAdapter (liTiposGravamen, 
				getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo05(), 
				modeloDeclaracion.getModel(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre));
		new ComboBoxAdapter (liTiposGravamen, 
				getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo06(), 
				modeloDeclaracion.getModel(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre));
		// bindings con el bloque IgicDevengado .. continua
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuota07(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_07.nombre), formato), 
				flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuota08(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_08.nombre), formato), 
				flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuota09(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_09.nombre), formato), 
				flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuota10(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_10.nombre), formato), 
				flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuota11(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_11.nombre), formato), 
				flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuota12(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_12.nombre), formato), 
				flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuotasInvSujetoPasivo(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre), formato), 
				flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfRectificacionRepercutidas(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre), formato), 
				flagCommit);
		// Bound with a converter and commit flag like the editable amounts. Whether the user can
		// edit it depends on the panel, not on this binding.
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfTotalDevengadas(), 
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre), formato), 
				flagCommit);
		// bloque IgicDeducible
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfOperacionesInt(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfImportaciones(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfCompAgricultura(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfRegularizacion(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfViajeros(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfRectificacionDeducidas(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfTotalDeducibles(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfDiferencia(), 
				ConverterFactory.createStringConverter( 
						modeloDeclaracion.getModel(Declaracion.Campos.DIFERENCIA.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfACompensar(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre), formato), 
						flagCommit);
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfADeducir(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.A_DEDUCIR.nombre), formato), 
						flagCommit);
		// Bound through the base-class property name, matching the key registered for it in
		// prepararComponentesFormulario.
		Bindings.bind(getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfResultado(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre), formato), 
						flagCommit);
		// 4.- resultado
		// bloque ingreso
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre), formato), 
						flagCommit);
		// formas de pago según el modelo de la autoliquidación
		new ComboBoxAdapter(getModuloPA().leerFormasDePago(ItemsTributos.ITEM_FORMASPAGO, modeloDeclaracion.getBean().getModelo()), 
				getJFrame().getPanelResultado().getPanelIngreso().getJcmbFormaPago(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre));
		// The six IBAN groups bind to the ingreso IBAN model, not to the declaration model.
		// Because setDeclaracion swaps that model's bean, these fields follow the new
		// declaration's IBAN.
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01(), 
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02(), 
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03(), 
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04(), 
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05(), 
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06(), 
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), flagCommit);
		// bloque devolucion
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre), formato), 
						flagCommit);
		// Same six-group layout as the ingreso IBAN, bound to the separate devolución model.
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01(), 
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02(), 
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03(), 
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04(), 
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05(), 
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), flagCommit);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06(), 
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), flagCommit);
		// bloque compensar
		Bindings.bind(getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar(), 
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre), formato), 
						flagCommit);
		// Bound without a converter or commit flag, so the check box writes its boolean value to
		// SIN_ACTIVIDAD directly.
		Bindings.bind(getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));
	}

	@Override
	public long getFechaUltimaModificacion() {
		 // Returns -1 when there is no declaration, either because crearModelosDatos has not run
		 // yet or because the model holds a null bean.
		 return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1;
	}

	/**
	 * Swaps the form over to another declaration in three phases: detach listeners from the old
	 * beans, set the new beans on the same models, then reattach. Changes on the beans between the
	 * detach and the reattach do not reach the controller. The casts come after the detach, so an
	 * argument of another type throws ClassCastException with the old bean already detached. A
	 * null argument throws NullPointerException when its IBAN is read.
	 */
	@Override
	public void setDeclaracion(Object declaracion) {
		// desconectamos los listeners de la autoliquidación anterior
		modeloDeclaracion.getBean().removePropertyChangeListener(controladorPropertyChange);
		
		// The old declaration listens to its own IBAN beans. It has to be removed before setBean,
		// because after the swap getBean returns the new objects.
		modeloIbanIngreso.getBean().removePropertyChangeListener(modeloDeclaracion.getBean());
		modeloIbanDevolucion.getBean().removePropertyChangeListener(modeloDeclaracion.getBean());
		
		// cambiamos 
		modeloDeclaracion.setBean((Declaracion) declaracion);
		// Calling setBean on each existing model updates every property model obtained from it, so
		// the bindings built in mapearObjetosAlFormulario need not be redone.
		modeloIbanIngreso.setBean(((Declaracion)declaracion).getIbanIngreso());
		modeloIbanDevolucion.setBean(((Declaracion)declaracion).getIbanDevolucion());
		// tengo que ir a buscar los items municipio/código postal
		try {
			// Postal codes are looked up by the new declaration's municipality code, and
			// municipalities by its province code. If the first lookup throws, the municipality
			// list is not reloaded either.
			cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(modeloDeclaracion.getBean().getCodMunicipio()));
			cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(modeloDeclaracion.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			// The failure is only logged at fatal level with its full stack trace. The method goes
			// on and reattaches the listeners, so the combos keep whatever items they had before.
			getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
		}
		// volvemos a conectar los listeners
		modeloIbanIngreso.getBean().addPropertyChangeListener((Declaracion)declaracion);
		// The new declaration is registered as a listener on its own IBAN beans, mirroring the
		// removal above.
		modeloIbanDevolucion.getBean().addPropertyChangeListener((Declaracion)declaracion);

		// The controller is added back last, so it observes only the new bean.
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
	}

	@Override
	public Declaracion getDeclaracion() {
		// Null only before crearModelosDatos has run. After that it returns whatever bean the
		// model holds.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	@Override
	public JFrameModeloIGIC getJFrame() {
		// Casts the superclass frame. Any frame that is not a JFrameModeloIGIC throws
		// ClassCastException on the first access.
		return (JFrameModeloIGIC) jframe;
	}
	
	@Override
	protected IGICModuloPAImpl getModuloPA() {
		// Narrows the superclass module so IGIC-specific reads such as crearNuevaDeclaracion and
		// leerFormasDePago return IGIC types.
		return (IGICModuloPAImpl) super.getModuloPA();
	}	

	/**
	 * Creates the static logger on first use and reuses it afterwards. Log4j returns the same
	 * logger for the same class, so creating it twice only repeats the lookup.
	 */
	Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(BindingsIGIC.class);
		}
		return log;
	}
}
