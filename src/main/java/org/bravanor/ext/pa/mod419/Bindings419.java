/*
 * Binds the Swing form for model 419 to its data objects using JGoodies Binding. crearModelosDatos
 * wraps a new declaration, the two IBAN objects it holds and a new entity in presentation models.
 * prepararComponentesFormulario installs input documents on the text fields and registers
 * components under section-prefixed keys. mapearObjetosAlFormulario then binds each widget to a
 * property of those models. setDeclaracion and setEntidad swap the beans behind the models, move
 * property-change listeners from the old beans to the new ones, and reload the postal code and
 * municipality lists. The models must exist before mapping, which reads them, and mapping must run
 * before setDeclaracion, which uses the combo adapters it creates.
 */
package org.bravanor.ext.pa.mod419;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.mod419.vista.paneles.PanelLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod419.logica.Configuracion;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Form bindings for model 419, built on the shared behaviour of BindingsComun, whose fields (the
 * IBAN models, the combo adapters, the listener and the frame) are used here without being
 * declared.
 */
public class Bindings419 extends BindingsComun {

	/**
	 * Static and shared by every instance; stays null until getLog first runs.
	 */
	static Logger log = null;

	/**
	 * Wraps the current declaration; setDeclaracion replaces its bean, so bindings made through it
	 * follow whichever declaration is loaded.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * Wraps the current entity of the settlement section; setEntidad replaces its bean.
	 */
	private PresentationModel<Entidad> modeloEntidad = null;
	/**
	 * Takes the 419 module as its argument, which is what lets getModuloPA narrow its type back to
	 * ModuloPA419Impl.
	 */
	public Bindings419(final ModuloPA419Impl moduloPA419Impl) {
		super(moduloPA419Impl);
	}
	
	@Override
	public void crearModelosDatos() {
		// The declaration model has to exist before mapearObjetosAlFormulario runs, because every
		// value model bound there is taken from it or from the models below.
		modeloDeclaracion = new PresentationModel<Declaracion>(getModuloPA().crearNuevaDeclaracion());
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
		// The IBAN models wrap the objects the declaration already holds, not copies made here, so
		// edits in the IBAN fields reach those objects.
		modeloIbanIngreso = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanIngreso());
		modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanDevolucion());
		modeloEntidad = new PresentationModel<Entidad>(getModuloPA().crearNuevaEntidad());
		// The entity gets the same controller listener as the declaration, so changes to either
		// bean reach it.
		modeloEntidad.getBean().addPropertyChangeListener(controladorPropertyChange);		
	}

	@Override
	public void prepararComponentesFormulario() {
		// Keys are a section code, a colon and the field's nombre. Here the section is "0100",
		// which gives "0100:" followed by the administration code's nombre.
		getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, 
				getJFrame().getPanelAdministracion().getJcmbAdministracion() );
		// The document is built from the field definition's tamano and formato, so the limits live
		// with the field definition and not with the panel.
		getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setDocument(
			new TamMaximo(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true,
				DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, 
				getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante());
		getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.PERIODO.nombre, 
				getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo() );
		// datos personales
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, getJFrame().getPanelDatosIdentificativos());
		// liquidacion
		PanelLiquidacion pLiquidacion = getJFrame().getPanelLiquidacion();
		// Entity text fields use section "1020" and take their document limits from
		// Entidad.Campos.
		pLiquidacion.getJtxfNifEntidad().setDocument(new TamMaximo(Entidad.Campos.NIF_ENTIDAD.tamano, 
				true, Entidad.Campos.NIF_ENTIDAD.formato));
		getComponentes().put("1020:"+Entidad.Campos.NIF_ENTIDAD.nombre, 
				pLiquidacion.getJtxfNifEntidad());
		pLiquidacion.getJtxfNombreEntidad().setDocument(new TamMaximo(Entidad.Campos.NOMBRE_ENTIDAD.tamano, 
				true, Entidad.Campos.NOMBRE_ENTIDAD.formato));
		getComponentes().put("1020:"+Entidad.Campos.NOMBRE_ENTIDAD.nombre, 
				pLiquidacion.getJtxfNombreEntidad());
		pLiquidacion.getJtxfJustificanteEntidad().setDocument(new TamMaximo(Entidad.Campos.JUSTIFICANTE_ENTIDAD.tamano, 
				true, Entidad.Campos.JUSTIFICANTE_ENTIDAD.formato));
		getComponentes().put("1020:"+Entidad.Campos.JUSTIFICANTE_ENTIDAD.nombre, 
				pLiquidacion.getJtxfJustificanteEntidad());

		// The pair 12 and 2 matches the FormateadorDecimal(12, 2) used when this field is bound,
		// so the document and the converter work on the same number shape.
		pLiquidacion.getJtxfResultadoEntidad().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("1020:"+Entidad.Campos.RESULTADO_ENTIDAD.nombre,
				pLiquidacion.getJtxfResultadoEntidad());
		// It gets a document but, unlike the fields above, is not registered in the component map
		// under any key.
		pLiquidacion.getJtxfTotalGrupoEntidades().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// 0211: Liquidacion
		pLiquidacion.getJtxfCuotasIgicCompensarPeriodosAnteriores().setDocument(new DocumentoNumerico(false, 12, 2, false));
		// Unlike the other settlement amounts, this document is built with false as its first
		// argument.
		getComponentes().put("0211:"+Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre, 
				pLiquidacion.getJtxfCuotasIgicCompensarPeriodosAnteriores());
		pLiquidacion.getJtxfDeducir().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0211:"+Declaracion.Campos.A_DEDUCIR.nombre, pLiquidacion.getJtxfDeducir());		
		// The autoliquidation result gets a document but is not registered under a key.
		pLiquidacion.getJtxfResultadoAutoliquidacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
	
		// 0900: Forma de pago del ingreso y/o devoluciones y Compensar
		preparaComponentesResultado(getJFrame().getPanelResultado());
		
		// Logged once every component has been prepared.
		getLog().debug("fin del listado");
	}

	/**
	 * Installs documents on the payment, refund and offset fields and registers the payment method
	 * and the twelve IBAN group fields under section "0900".
	 */
	private void preparaComponentesResultado(final PanelResultado panelResultado) {
		// A null panel leaves every result field without a document or a key.
		if (panelResultado != null) {
			final PanelIngreso pIngreso = panelResultado.getPanelIngreso();
			// 0900: ingreso
			pIngreso.getJtxfIngreso().setDocument(new DocumentoNumerico(false, 12, 2, false) );
			// The payment method combo is registered, but the payment amount field is not.
			getComponentes().put("0900:"+DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, pIngreso.getJcmbFormaPago() );
			
			pIngreso.getJtxfIbanIngreso01().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
			// The "Ingreso" suffix is needed because the refund panel registers the same six IBAN
			// group names. Without it the two keys would be equal, for example "0900:" plus group
			// 1's nombre for both panels.
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Ingreso", pIngreso.getJtxfIbanIngreso01());
			pIngreso.getJtxfIbanIngreso02().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));			
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre+"Ingreso", pIngreso.getJtxfIbanIngreso02());
			pIngreso.getJtxfIbanIngreso03().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre+"Ingreso", pIngreso.getJtxfIbanIngreso03());
			pIngreso.getJtxfIbanIngreso04().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));			
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre+"Ingreso", pIngreso.getJtxfIbanIngreso04());
			pIngreso.getJtxfIbanIngreso05().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre+"Ingreso", pIngreso.getJtxfIbanIngreso05());
			pIngreso.getJtxfIbanIngreso06().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre+"Ingreso", pIngreso.getJtxfIbanIngreso06());

			// The refund fields repeat the payment pattern: the same six group definitions for the
			// documents and keys ending in "Devolucion".
			final PanelDevolucion pDevolucion = panelResultado.getPanelDevolucion();
			// 0900: devoluciones
			pDevolucion.getJtxfDevolucion().setDocument(new DocumentoNumerico(false, 12, 2, false));
			pDevolucion.getJtxfIbanDevolucion01().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));			
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Devolucion", pDevolucion.getJtxfIbanDevolucion01());
			pDevolucion.getJtxfIbanDevolucion02().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));			
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre+"Devolucion", pDevolucion.getJtxfIbanDevolucion02());
			pDevolucion.getJtxfIbanDevolucion03().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre+"Devolucion", pDevolucion.getJtxfIbanDevolucion03());
			pDevolucion.getJtxfIbanDevolucion04().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));			
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre+"Devolucion", pDevolucion.getJtxfIbanDevolucion04());
			pDevolucion.getJtxfIbanDevolucion05().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre+"Devolucion", pDevolucion.getJtxfIbanDevolucion05());
			pDevolucion.getJtxfIbanDevolucion06().setDocument(
					new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
			getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre+"Devolucion", pDevolucion.getJtxfIbanDevolucion06());
			// compensar
			panelResultado.getPanelCompensar().getJtxfCompensar().setDocument(new DocumentoNumerico(false, 12, 2, false));			
		}		
	}
	
	/**
	 * Ties each widget to a property. Text fields go through Bindings.bind, codes go through
	 * ComboBoxAdapter with an item list read from the module, and amounts go through a string
	 * converter. Throws ModeloComunException when the module's item lists cannot be read.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		// Passed to every text binding. With JGoodies this commits the typed value when the field
		// loses focus, not on each keystroke.
		final boolean commitOnFocusLost = true;
		/** Inicializacion Modelo de datos -> formulario de presentacion **/
		// administracion
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES),
				getJFrame().getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre) );
		// The administration code is bound to both the combo and a text field over the same value
		// model, so choosing an item also updates the text, and the reverse.
		Bindings.bind(
			getJFrame().getPanelAdministracion().getJtxtAdministracion(),
			modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		// periodo de liquidacion
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJtxfEjercicio(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre), commitOnFocusLost);
		// The period combo lists the monthly periods read from the module.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_MENSUALES),
				getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre) );
		// Check boxes are bound without the commit flag because they write the value on each
		// toggle.
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJchkComplementaria(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);	
		// parte 1: Datos personales
		Bindings.bind(
			getJFrame().getPanelDatosIdentificativos().getJtxfNif(), 
			modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		Bindings.bind(
			getJFrame().getPanelDatosIdentificativos().getJtxfNombre(), 
			modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);					
		// Direccion completa
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				getJFrame().getPanelDatosIdentificativos().getJcmbTipoVia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre));
		// Address fields are properties of the declaration model itself, reached through
		// Direccion.Campos names.
		Bindings.bind(
				getJFrame().getPanelDatosIdentificativos().getJtxfNombreVia(),
				modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		Bindings.bind(
				getJFrame().getPanelDatosIdentificativos().getJtxfNumero(),
				modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind(
				getJFrame().getPanelDatosIdentificativos().getJtxfEscalera(),
				modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind(
				getJFrame().getPanelDatosIdentificativos().getJtxfPiso(),
				modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind(
				getJFrame().getPanelDatosIdentificativos().getJtxfPuerta(),
				modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		Bindings.bind(
				getJFrame().getPanelDatosIdentificativos().getJtxfTelefono(),
				modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		// provincia, municipio
		new ComboBoxAdapter(
				getModuloPA().obtenerListaProvincias(),
				getJFrame().getPanelDatosIdentificativos().getJcmbProvincia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// codigo postal y municipio empiezan vacios; se cargan en setDeclaracion
		final Item[] items = new Item[1];
		// A single item with a null key and an empty label gives both combos one blank entry until
		// real lists arrive.
		items[0]=new Item(null,"");
		// The adapter is kept in a field because setDeclaracion replaces its items.
		cbaCodigoPostal = new ComboBoxAdapter(
				items,
				getJFrame().getPanelDatosIdentificativos().getJcmbCodPostal(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre) );
		// Shares the same placeholder array as the postal code adapter.
		cbaMunicipio = new ComboBoxAdapter(
				items,
				getJFrame().getPanelDatosIdentificativos().getJcmbMunicipio(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre) );
		Bindings.bind(
				getJFrame().getPanelDatosIdentificativos().getJtxfFax(),
				modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
	
		// One formatter with 12 digits and 2 decimals serves every amount binding below.
		final Format format = new FormateadorDecimal(12, 2);
	
		// parte 2: Liquidacion
		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfNifEntidad(),
				modeloEntidad.getModel(Entidad.Campos.NIF_ENTIDAD.nombre), commitOnFocusLost);
		// Entity fields bind to modeloEntidad, so after setEntidad they show the new entity's
		// values.
		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfNombreEntidad(),
				modeloEntidad.getModel(Entidad.Campos.NOMBRE_ENTIDAD.nombre), commitOnFocusLost);		
		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfJustificanteEntidad(),
				modeloEntidad.getModel(Entidad.Campos.JUSTIFICANTE_ENTIDAD.nombre), commitOnFocusLost);
		// The converter uses the shared format to turn the entity's result into text and back.
		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfResultadoEntidad(),
				ConverterFactory.createStringConverter(
						modeloEntidad.getModel(Entidad.Campos.RESULTADO_ENTIDAD.nombre), format),
				commitOnFocusLost);
		// This is the entity's no-activity flag, separate from the declaration's SIN_ACTIVIDAD
		// bound at the end.
		Bindings.bind(getJFrame().getPanelLiquidacion().getJChkSinActividadEntidad(),
				modeloEntidad.getModel(Entidad.Campos.SIN_ACTIVIDAD_ENTIDAD.nombre));

		// The group total is a declaration property, even though its field sits with the entity
		// fields.
		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfTotalGrupoEntidades(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_GRUPO_ENTIDADES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfCuotasIgicCompensarPeriodosAnteriores(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfDeducir(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(Declaracion.Campos.A_DEDUCIR.nombre), format),
					commitOnFocusLost);
		// The autoliquidation result comes from DeclaracionBaseTributos.Campos and not from
		// Declaracion.Campos like the two amounts above it.
		Bindings.bind(getJFrame().getPanelLiquidacion().getJtxfResultadoAutoliquidacion(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre), format),
				commitOnFocusLost);
	
		// parte 3: Resultado
		// 0900: Ingresos
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso(),
				ConverterFactory.createStringConverter(
					modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre), format), commitOnFocusLost);
		// forma de pago
		new ComboBoxAdapter(
			getModuloPA().leerFormasDePago(ItemsTributos.ITEM_FORMASPAGO,Configuracion.MODELO),
			getJFrame().getPanelResultado().getPanelIngreso().getJcmbFormaPago(),
			modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre) );
		// IBAN del ingreso
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
		// The IBAN fields bind through modeloIbanIngreso. When setDeclaracion changes its bean,
		// these value models follow the new IBAN object without binding again.
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);
	
		// 0900: Devoluciones
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre), format),
				commitOnFocusLost);
		// Refund IBAN fields use their own model, so the six payment and six refund groups never
		// share values even though their property names match.
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		Bindings.bind(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);
		
		// 0900: Compensar
		Bindings.bind(getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre), format),
				commitOnFocusLost);
		// The declaration's no-activity flag, bound without a converter.
		Bindings.bind(getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));
	}

	/**
	 * Falls back to -1 when no declaration exists, which is the case before crearModelosDatos has
	 * run.
	 */
	@Override
	public long getFechaUltimaModificacion() {
		return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1; 
	}
	
	/**
	 * Expects a non-null Declaracion, since the cast and the getBean calls below would fail
	 * otherwise. The model, the IBAN models and both combo adapters must already exist.
	 */
	@Override
	public void setDeclaracion(final Object declaracion) {
		// Listeners come off the old beans before the swap. If they stayed, the old declaration
		// would keep notifying the controller.
		this.modeloDeclaracion.getBean().removePropertyChangeListener(controladorPropertyChange);
		// Called before setBean, so getDeclaracion still returns the old declaration, which is
		// detached here from its IBAN beans.
		this.modeloIbanIngreso.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloIbanDevolucion.getBean().removePropertyChangeListener(getDeclaracion());

		// After this, getDeclaracion returns the new bean, and every value model taken from this
		// presentation model reads and writes it.
		this.modeloDeclaracion.setBean((Declaracion) declaracion);
		// carga el codigo postal y el municipio
		try {
			// The postal code list is looked up from the declaration's municipality code and the
			// municipality list from its province code, so both combos match the loaded address.
			cbaCodigoPostal.setItems( getModuloPA().obtenerListaCodigoPostal(modeloDeclaracion.getBean().getCodMunicipio()) );
			cbaMunicipio.setItems( getModuloPA().obtenerListaMunicipios(modeloDeclaracion.getBean().getCodProvincia()) );
		} catch (ModeloComunException mce) {
			// A failed lookup is logged at fatal with the full stack trace, and the method goes on
			// to rebind the IBANs. The combos keep their earlier items.
			getLog().fatal("no se pudo leer la lista de items en el desplegable: "
					+ExceptionUtils.getFullStackTrace(mce));
		}
		// carga al IBAN
		this.modeloIbanIngreso.setBean(getDeclaracion().getIbanIngreso());
		// Each IBAN model is pointed at the objects held by the new declaration.
		this.modeloIbanDevolucion.setBean(getDeclaracion().getIbanDevolucion());
		
		// The declaration itself is registered as the listener on its IBAN objects, so edits in
		// the IBAN fields reach it.
		this.modeloIbanIngreso.getBean().addPropertyChangeListener(getDeclaracion());
		this.modeloIbanDevolucion.getBean().addPropertyChangeListener(getDeclaracion());
		// The controller is reattached last, once every bean swap is done.
		this.modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
	}

	@Override
	public Declaracion getDeclaracion() {
		// Returns null before crearModelosDatos has created the model.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}
	
	/**
	 * A null entity is ignored and the current one stays.
	 */
	public void setEntidad(final Entidad entidad) {
		if (entidad != null) {
			// The controller listener is taken off the outgoing entity before the swap and added
			// to the incoming one afterwards.
			modeloEntidad.getBean().removePropertyChangeListener(controladorPropertyChange);
			// Both calls run on the current declaration before the entity bean changes.
			getModuloPA().actualizarCalculosDeclaracion(getDeclaracion());
			getModuloPA().actualizarTipoResultado(getDeclaracion());
			this.modeloEntidad.setBean(entidad);
			modeloEntidad.getBean().addPropertyChangeListener(controladorPropertyChange);
		}
	}

	/**
	 * Returns the bean of modeloEntidad, so it throws if called before crearModelosDatos.
	 */
	public Entidad getEntidad() {
		return this.modeloEntidad.getBean();
	}

	@Override
	public JFrameModelo419 getJFrame() {
		// Casts the inherited frame, so it throws ClassCastException if the frame is not a
		// JFrameModelo419.
		return (JFrameModelo419) jframe;
	}

	@Override
	protected ModuloPA419Impl getModuloPA() {
		// Narrowed so that 419-only calls, such as crearNuevaEntidad and the postal code and
		// municipality lookups, can be made.
		return (ModuloPA419Impl) super.getModuloPA();
	}
	
	Logger getLog() {
		// The logger is created on first use and then reused through the static field.
		if (log == null) log = LogManager.getLogger(Bindings419.class);
		return log;
	}

}
