/*
 * Binds the model 422 form to a Declaracion bean through JGoodies presentation models.
 * crearModelosDatos builds a model over a new declaration from the module, plus a second model
 * over that declaration's refund IBAN. prepararComponentesFormulario fits input documents to text
 * fields and records each component in the shared componentes map under a "section:field" key.
 * mapearObjetosAlFormulario then binds each component to a property of one of the two models.
 * setDeclaracion later swaps in another declaration and reloads the postal-code and municipality
 * combos, so it needs both models and the combo adapters created by the earlier steps.
 */
package org.bravanor.ext.pa.mod422;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.mod422.vista.paneles.PanelCuantificacionReintegro;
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
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.mod422.logica.dto.item.Items422;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Adds the fields specific to this form to the shared binding logic. It owns the declaration model
 * and uses inherited fields for the IBAN model, the change controller, the frame and the two
 * postal combo adapters.
 */
public class Bindings422 extends BindingsComun {

	//loggers de la clase
    static Logger log = null;

	//modelo del dto
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	
	
	/**
	 * Only passes the module to the base class. No model exists yet, so getDeclaracion returns
	 * null and getFechaUltimaModificacion returns -1 until crearModelosDatos runs.
	 */
	public Bindings422(ModuloPA422Impl moduloPA) {
		
		//inicialicación de la clase base
		super(moduloPA);
	
	}

	/**
	 * Crea los modelos de datos de la aplicación.
	 */
	@Override
	public void crearModelosDatos() {
		
		//inicialización de los modelod
		this.modeloDeclaracion = new PresentationModel<Declaracion>(getModuloPA().crearNuevaDeclaracion());
		
		// modelo de los IBAN de devolución 
		this.modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanDevolucion()); 

		//añadimos el controlador para que detecte los cambios efectuados
		this.modeloDeclaracion.getBean().addPropertyChangeListener(this.controladorPropertyChange);

	}
	

	/**
	 * Prepara los componentes del formulario a través del array asociativo para a cada
	 * componente (JComponent) darle un nombre diferente y poder luego vincularlo con el dto.
	 * */
	@Override
	public void prepararComponentesFormulario() {

		//###########################################################
		// identificador del modelo
		//###########################################################
		getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, getJFrame().getPanelAdministracion().getJcmbAdministracion());
		
		
		//###########################################################
		// periodo de liquidación
		//###########################################################
		
		//período impositivo
		getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.PERIODO.nombre, getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo());
		
		//justificante de declaración complementaria/sustitutiva
		getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true,
				DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		// Each key is the section code, a colon and the field name. ControladorItemState rebuilds
		// the same form from a message's section and field to find the component it should focus,
		// so a key changed here must still match what messages carry.
		getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante());
		

		//###########################################################
		// identificación del declarante o sujeto pasivo
		//###########################################################
		
		//datos identificativos del declarante
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, getJFrame().getPanelDatosIdentificativos());
		
		
		//###########################################################
		// cuantificación del reintegro
		//###########################################################
		
		PanelCuantificacionReintegro panelCuantificacion = getJFrame().getPanelCuantificacionReintegro();
		
		//número
		panelCuantificacion.getJtxfEnviosExportaciones().setDocument(new DocumentoNumerico(false, 12, 2, false));
		// ControladorFocus adds its focus listener to every component in this map, but only in its
		// constructor, so a component put here after it is built gets no select-all or
		// show-on-focus handling. The DocumentoNumerico arguments (12, 2) are the same pair later
		// given to FormateadorDecimal for these amounts.
		getComponentes().put("0228:"+Declaracion.Campos.ENVIOS_EXPORTACIONES.nombre, panelCuantificacion.getJtxfEnviosExportaciones());

		//número
		panelCuantificacion.getJtxfServiciosAccesorios().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0228:"+Declaracion.Campos.SERVICIOS_ACCESORIOS.nombre, panelCuantificacion.getJtxfServiciosAccesorios());

		//número
		panelCuantificacion.getJtxfTotal().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0228:"+Declaracion.Campos.TOTAL.nombre, panelCuantificacion.getJtxfTotal());

		//desplegable con la compensación aplicable
		getComponentes().put("0228:"+Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre, panelCuantificacion.getJcmbCompensacionAplicable());
		
		//número
		panelCuantificacion.getJtxfImporteReintegrar().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0228:"+Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre, panelCuantificacion.getJtxfImporteReintegrar());
		
		
		//###########################################################
		// liquidación
		//###########################################################
		
		//no existe en este modelo
		
		
		//###########################################################
		// devolución
		//###########################################################
		
		PanelDevolucion panelDevolucion = getJFrame().getPanelDevolucion();
		
		//número
		panelDevolucion.getJtxfDevolucion().setDocument(new DocumentoNumerico(false, 12, 2, false));
		// The refund section uses its own prefix, so the refund amount and the six IBAN groups
		// below are found under "0900" keys.
		getComponentes().put("0900:"+DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, panelDevolucion.getJtxfDevolucion());

		//datos bancarios para practicar de la devolución			
		panelDevolucion.getJtxfIbanDevolucion01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
		// The "Devolucion" suffix keeps these keys apart from any other entry built from the same
		// Iban field name. Map.put replaces an existing key, so a clash would silently drop one of
		// the two components from the map.
		getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Devolucion", panelDevolucion.getJtxfIbanDevolucion01());
		panelDevolucion.getJtxfIbanDevolucion02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
		getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre+"Devolucion", panelDevolucion.getJtxfIbanDevolucion02());
		panelDevolucion.getJtxfIbanDevolucion03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
		getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre+"Devolucion", panelDevolucion.getJtxfIbanDevolucion03());
		panelDevolucion.getJtxfIbanDevolucion04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
		getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre+"Devolucion", panelDevolucion.getJtxfIbanDevolucion04());
		panelDevolucion.getJtxfIbanDevolucion05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
		getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre+"Devolucion", panelDevolucion.getJtxfIbanDevolucion05());
		panelDevolucion.getJtxfIbanDevolucion06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
		getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre+"Devolucion", panelDevolucion.getJtxfIbanDevolucion06());
		
	}
	
	
	/**
	 * Muestra en el formulario los componentes del dto en su correspondiente tipo de componente.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
	
		// This is passed as the commit-on-focus-lost flag of the JGoodies text bindings. Typed
		// text therefore reaches the bean when the field loses focus rather than on each
		// keystroke.
		boolean onFocusLost = true;
	
		//###########################################################
		// identificador del modelo
		//###########################################################
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES), getJFrame().getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		// This component shares the value model of the combo above. Choosing an administración in
		// the combo changes the bean property, and this component shows the same value.
		Bindings.bind(getJFrame().getPanelAdministracion().getJtxtAdministracion(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre)); 
		
		
		//###########################################################
		// periodo de liquidación
		//###########################################################
		
		//ejercicio
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJtxfEjercicio(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre), onFocusLost);
		
		//período impositivo
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_TRIMESTRALES), getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));
	
		//reintegro sustitutiva
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJchkReintegroSustitutiva(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre)); 

		//justificante
		Bindings.bind(getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), onFocusLost);
		
		
		//###########################################################
		// identificación del declarante o sujeto pasivo
		//###########################################################

		//nif del declarante
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNif(), modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre), onFocusLost);
		
		//nombre del declarante
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNombre(), modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre), onFocusLost);

		//tipo de vía
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), getJFrame().getPanelDatosIdentificativos().getJcmbTipoVia(), modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre));

		//nombre de la vía
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNombreVia(), modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), onFocusLost);
		
		//número
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfNumero(), modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre), onFocusLost);
				
		//escalera
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfEscalera(), modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre), onFocusLost);

		//piso
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfPiso(), modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre), onFocusLost);

		//puerta
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfPuerta(), modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre), onFocusLost);
		
		//teléfono
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfTelefono(), modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre), onFocusLost);
		
		//provincia
		new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(), getJFrame().getPanelDatosIdentificativos().getJcmbProvincia(), modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		//código postal y el municipio con su correspondiente
		Item items[] = {new Item(null, "")};
		// Both postal combos start from the same one-element placeholder array with a null code.
		// Their real lists depend on the displayed declaration's province and municipality and are
		// loaded in setDeclaracion, so these adapters are kept in inherited fields rather than
		// local variables.
		cbaCodigoPostal = new ComboBoxAdapter(items, getJFrame().getPanelDatosIdentificativos().getJcmbCodPostal(), modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre));

		//municipio
		cbaMunicipio = new ComboBoxAdapter(items, getJFrame().getPanelDatosIdentificativos().getJcmbMunicipio(), modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		//fax
		Bindings.bind(getJFrame().getPanelDatosIdentificativos().getJtxfFax(), modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre), onFocusLost);

		
		//###########################################################
		// cuantificación del reintegro
		//###########################################################
		
		Format format = new FormateadorDecimal(12, 2);
		
		//envíos y exportaciones
		Bindings.bind(getJFrame().getPanelCuantificacionReintegro().getJtxfEnviosExportaciones(), 
					ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.ENVIOS_EXPORTACIONES.nombre), format), onFocusLost); 

		//servicios accesorios
		Bindings.bind(getJFrame().getPanelCuantificacionReintegro().getJtxfServiciosAccesorios(), 
					ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.SERVICIOS_ACCESORIOS.nombre), format), onFocusLost); 

		//total
		Bindings.bind(getJFrame().getPanelCuantificacionReintegro().getJtxfTotal(), 
					ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL.nombre), format), onFocusLost); 

		//compensación aplicable
		new ComboBoxAdapter(getModuloPA().leerItems(Items422.ITEM_COMPENSACION_APLICABLE), getJFrame().getPanelCuantificacionReintegro().getJcmbCompensacionAplicable(), 
				modeloDeclaracion.getModel(Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre));

		//importe a reintegrar
		Bindings.bind(getJFrame().getPanelCuantificacionReintegro().getJtxfImporteReintegrar(), 
					ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre), format), onFocusLost); 

		
		//###########################################################
		// liquidación
		//###########################################################
		
		//no existe en este modelo
		
		
		//###########################################################
		// devolución
		//###########################################################
		
		//importe a devolver
		Bindings.bind(getJFrame().getPanelDevolucion().getJtxfDevolucion(), 
					ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre), format), onFocusLost); 

		//datos bancarios para practicar de la devolución			
		Bindings.bind(getJFrame().getPanelDevolucion().getJtxfIbanDevolucion01(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), onFocusLost);
		// The IBAN groups bind to modeloIbanDevolucion, not to the declaration model. After
		// setDeclaracion swaps that model's bean, the fields show the new declaration's IBAN
		// without being rebound.
		Bindings.bind(getJFrame().getPanelDevolucion().getJtxfIbanDevolucion02(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), onFocusLost);
		Bindings.bind(getJFrame().getPanelDevolucion().getJtxfIbanDevolucion03(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), onFocusLost);
		Bindings.bind(getJFrame().getPanelDevolucion().getJtxfIbanDevolucion04(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), onFocusLost);
		Bindings.bind(getJFrame().getPanelDevolucion().getJtxfIbanDevolucion05(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), onFocusLost);
		Bindings.bind(getJFrame().getPanelDevolucion().getJtxfIbanDevolucion06(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), onFocusLost);

	}

	
	/**
	 * @return la fecha de última modificación de la declaración, o -1 si no hay declaración
	 */
	@Override
	public long getFechaUltimaModificacion() {
		// -1 means no declaration exists yet, which is the case until crearModelosDatos has built
		// the model.
		return this.getDeclaracion() != null ? this.getDeclaracion().getFechaUltimaModificacion() : -1;
	}	
	
	/**
	 * Establecemos el objeto.
	 * 
	 * @param objeto la declaración a mostrar
	 */
	@Override
	public void setDeclaracion(Object objeto) {
		
		// The listeners are detached from the beans the models still hold. This must come before
		// any setBean call, because getDeclaracion on the next line returns the outgoing
		// declaration only while modeloDeclaracion has not been switched.
		this.modeloDeclaracion.getBean().removePropertyChangeListener(this.getControladorPropertyChange());  
		// The outgoing declaration is itself a property change listener on its own IBAN bean.
		// Removing it here undoes the registration made for each incoming declaration further
		// down.
		this.modeloIbanDevolucion.getBean().removePropertyChangeListener(this.getDeclaracion());  
		
		//seteamos al modelo la representación de los datos de devolución
		this.modeloIbanDevolucion.setBean(((Declaracion)objeto).getIbanDevolucion());
		
        //recarga los datos referentes al municipio
        try {
			// The postal-code list is looked up from the declaration's municipality code, and the
			// municipality list from its province code. A non-Declaracion argument already fails
			// at the first cast above, after both listeners have been removed.
			this.cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(((Declaracion) objeto).getCodMunicipio()));
			this.cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(((Declaracion) objeto).getCodProvincia()));
		} catch (ModeloComunException mce) {
			// A failed lookup is only logged, and the declaration is still installed below. If the
			// postal-code call fails, neither combo is refreshed; if only the municipality call
			// fails, the postal-code list has already been replaced.
			getLog().fatal("no se pudo leer la lista de items en el desplegable: " +ExceptionUtils.getFullStackTrace(mce));
		}

		//se setea el objeto correspondiente
		this.modeloDeclaracion.setBean(((Declaracion) objeto));		
		// The IBAN model now holds the incoming declaration's own IBAN. Registering the
		// declaration on it means edits to the IBAN fields notify that declaration.
		this.modeloIbanDevolucion.getBean().addPropertyChangeListener(((Declaracion) objeto));  
		
		// The controller is re-attached last, after setBean, so from here on it observes only the
		// new declaration.
		this.modeloDeclaracion.getBean().addPropertyChangeListener(this.getControladorPropertyChange());  
		
	}

	/** 
	 * @return el objeto principal tratado por la clase.
	 */
	@Override
	public Declaracion getDeclaracion() {
		// The null check allows calls before crearModelosDatos, for example through
		// getFechaUltimaModificacion.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Recupera el interfaz principal de la aplicación.
	 * @return frame con la aplicación
	 */
	@Override
	public JFrameModelo422 getJFrame() {
		// jframe is an inherited field. The cast throws ClassCastException if it holds any other
		// frame type, and every panel lookup in this class goes through it.
		return (JFrameModelo422) this.jframe;
	}	
	
	/**
	 * Recupera el módulo de acceso a la lógica de la aplicación.
	 */
	@Override
	protected ModuloPA422Impl getModuloPA() {
		// Narrows the inherited accessor so that calls such as crearNuevaDeclaracion, leerItems
		// and obtenerListaCodigoPostal reach the 422 module type.
		return (ModuloPA422Impl) super.getModuloPA();
	}

	/**
	 * Obtiene el 'logger' para la aplicación.
	 * @return 'log' con el log4j.
	 */
	Logger getLog() {

		// The logger is created on first use and kept in a static field, so every instance reuses
		// it afterwards.
		if (log == null) {
			log = LogManager.getLogger(Bindings422.class);
		}
		
		return log;
	}	


}
