/*
 * Connects one tax declaration and the exempt delivery being edited to the Swing controls of the
 * 452 frame, using JGoodies presentation models. crearModelosDatos must run first, because every
 * mapping and accessor reads modeloDeclaracion or modeloEntregaExenta, and both stay null until
 * then. prepararComponentesFormulario sets input limits and registers each control in the
 * inherited component map under a "section:field" key. mapearObjetosAlFormulario then binds the
 * controls to the models' value models. Later, setDeclaracion and setEntregaExenta swap the beans
 * under those bindings and move the property change listeners from the old beans to the new ones.
 */
package org.bravanor.ext.pa.mod452;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.managers.impl.ModuloPA452Impl;
import org.bravanor.ext.pa.mod452.vista.JFrameModelo452;
import org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas.PanelEdicionEntregasExentas;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod452.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Bindings452 extends BindingsComun {

	static LogManager log = null;
	//----------------
	// Modelos / Beans
	//----------------
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * Holds the delivery currently shown in the edit panel, separate from the declaration's list
	 * of deliveries; setEntregaExenta swaps its bean.
	 */
	private PresentationModel<EntregaExenta> modeloEntregaExenta = null;

	//-----------------
	// ComboBoxAdapter
	//-----------------
	private ComboBoxAdapter cbaMunicipioDeclarante = null;
	private ComboBoxAdapter cbaCodigoPostalDeclarante = null;
	/**
	 * Assigned in mapearEntregasExentas and returned by getComboBoxAdapter for index 6.
	 */
	private ComboBoxAdapter cbaPosicionEstadistica = null;

	//-------------------------
	// CONSTRUCTOR Y MÉTODOS BASE PARA LA INICIALIZACIÓN
	//-------------------------
	/**
	 * Constructor.
	 * 
	 * @param moduloPAComun Modulo utilizado para obtener datos de la BD.
	 */
	public Bindings452(ModuloPAComun moduloPAComun) {
		
		super(moduloPAComun);
	}

	@Override
	public void crearModelosDatos() {
		
		// The module supplies both starting beans, so the form opens on a new declaration and an
		// empty delivery.
		Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
		
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// At creation only the controller listens to the declaration, and the delivery bean has no
		// listeners until setDeclaracion or setEntregaExenta adds them.
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
		
		modeloEntregaExenta = new PresentationModel<EntregaExenta>(getModuloPA().crearNuevaEntregaExenta());		
	}

	@Override
	public void prepararComponentesFormulario() {
		
		prepararDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		// Only the identification fields and the exempt delivery editor are registered, each under
		// its own section prefix.
		prepararEntregasExentas(ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA);		
	}

	
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		
		// Uses the same figures, 12 and 2, as the DocumentoNumerico on the importe field, so the
		// bound format agrees with the input limits.
		Format formatoDecimal = new FormateadorDecimal(12, 2);
		
		// Passing true makes text fields commit to the model when they lose focus, not on every
		// keystroke.
		mapearDatosIdentificativos(true);
		
		mapearEntregasExentas(formatoDecimal, true);
		
		
	}
	
	
	/**
	 * Registers controls without binding them; the keys are the section, a colon and the field
	 * name, for example seccion + ":" + the administration field's nombre.
	 */
	private void prepararDatosIdentificativos(String seccion) {

		//-- Datos identificativos --
		// Administración.
		getComponentes().put(
				new StringBuilder(seccion).append(':').append(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre).toString(),
				getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion());
		
		// Justificante
        getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante().setDocument(
        		new TamMaximo(
        				DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, 
        				true, 
        				DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato
        				)
        		);
        
        // The justificante field is registered after its document is replaced, so the map holds
        // the field already limited to the configured size.
        getComponentes().put(
				new StringBuilder(seccion).append(':').append(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre).toString(),
				getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante());

        // The declarant panel's own fields are registered through the inherited helper under the
        // same section prefix.
        preparaComponentesDatosIdentificativos(seccion, getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelDatosIdentificativos());
}

	
	/**
	 * All four controls come from the single edit panel of the exempt deliveries tab, not from the
	 * list view.
	 */
	private void prepararEntregasExentas(String seccion) {
		
		PanelEdicionEntregasExentas panelEdicionEntregaExentas = getJFrame().getPanelEntregasExentas().getPanelEdicionEntidad();		
		        
        // Replacing the document caps typed input to the NIF field's declared size and format
        // before the text reaches the model.
        panelEdicionEntregaExentas.getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
        getComponentes().put(
				new StringBuilder(seccion).append(':').append(DatosPersonales.Campos.NIF.nombre).toString(),
				panelEdicionEntregaExentas.getJtxfNif());
        
        panelEdicionEntregaExentas.getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
        getComponentes().put(
				new StringBuilder(seccion).append(':').append(DatosPersonales.Campos.NOMBRE.nombre).toString(),
				panelEdicionEntregaExentas.getJtxfNombre());
        
        // The combo gets no document because its values come from the adapter built in
        // mapearEntregasExentas.
        getComponentes().put(
				new StringBuilder(seccion).append(':').append(EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre).toString(),
				panelEdicionEntregaExentas.getJcbPosicionEstadistica());
        
        // Importe accepts numeric input only, with the same 12 and 2 figures as the formatter used
        // when it is bound.
        panelEdicionEntregaExentas.getJtxfImporte().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
				new StringBuilder(seccion).append(':').append(EntregaExenta.Campos.IMPORTE.nombre).toString(),
				panelEdicionEntregaExentas.getJtxfImporte());
        
	}
	
	/**
	 * Binds the general data tab to modeloDeclaracion; getModel returns the value model for the
	 * named bean property, so each control reads and writes that property directly.
	 */
	public void mapearDatosIdentificativos(boolean commitOnFocusLost) throws ModeloComunException{

		//-- Datos identificativos --
		// Administración
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES), 
				getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));       
		// The text field shares the combo's value model, so choosing an administration also shows
		// its code here.
		Bindings.bind(getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelAdministracion().getJtxtAdministracion(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		
		// Ejercicio
		Bindings.bind(getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfEjercicio(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre), commitOnFocusLost);		
		
		
		// Sustitutiva
		Bindings.bind(getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkSustitutiva(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre));
		
		// Complementaria
		Bindings.bind(getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
		
		// Justificante 
        Bindings.bind(getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante(), 
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);
        

        // The declarant's personal and address fields are bound to the same declaration model.
        mapearPanelDatosIdentificativos(getJFrame().getPanelHoja().getPestanaPanelDatosGenerales().getPanelDatosIdentificativos(), commitOnFocusLost);
        
		
	}  

	/**
	 * Mapeamos los datos identificativos del declarante.
	 * 
	 * @throws ModeloComunException
	 */
	public void mapearPanelDatosIdentificativos(PanelDatosIdentificativos panelDatosIdentificativos, boolean commitOnFocusLost) throws ModeloComunException{

		// NIF
		Bindings.bind(panelDatosIdentificativos.getJtxfNif(), modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		
		// Nombre
		Bindings.bind(panelDatosIdentificativos.getJtxfNombre(), modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
		
		// Tipo via pública.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), 
				panelDatosIdentificativos.getJcmbTipoVia(), modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre)); 
		
		//Nombre de la via
		Bindings.bind(panelDatosIdentificativos.getJtxfNombreVia(), modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		
		// Número.
		Bindings.bind(panelDatosIdentificativos.getJtxfNumero(), modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		
	    // Escalera.
		Bindings.bind(panelDatosIdentificativos.getJtxfEscalera(), modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		
	    // Piso.
		Bindings.bind(panelDatosIdentificativos.getJtxfPiso(), modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		
		// Puerta.
		Bindings.bind(panelDatosIdentificativos.getJtxfPuerta(), modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		
		// Teléfono.
		Bindings.bind(panelDatosIdentificativos.getJtxfTelefono(), modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);

		// Provincia.
	    new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(), 
	    		panelDatosIdentificativos.getJcmbProvincia(), modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
	    
	    // One placeholder item with a null code and empty text lets both combos be built before
	    // any province or municipality is known; setDeclaracion later replaces their items.
	    Item[] items = new Item[1];
		items[0] = new Item(null, "");

	    // Kept in fields so setDeclaracion can reload the items for each declaration loaded.
	    cbaCodigoPostal = new ComboBoxAdapter(items, 
	    		panelDatosIdentificativos.getJcmbCodPostal(), modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre));
		
	    // Shares the same one-item array as the postal code combo.
	    cbaMunicipio = new ComboBoxAdapter(items,
	    		panelDatosIdentificativos.getJcmbMunicipio(), modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
	    
	    //Fax.
		Bindings.bind(panelDatosIdentificativos.getJtxfFax(), modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
	
		
	}
	
	/**
	 * Binds the edit panel to modeloEntregaExenta, so switching its bean moves every field to
	 * another delivery without binding again.
	 */
	public void mapearEntregasExentas(Format formatoDecimal, boolean commitOnFocusLost) throws ModeloComunException {
		
		PanelEdicionEntregasExentas panelEdicionEntregaExenta = getJFrame().getPanelEntregasExentas().getPanelEdicionEntidad();
		
		
		// NIF
		Bindings.bind(panelEdicionEntregaExenta.getJtxfNif(), modeloEntregaExenta.getModel(EntregaExenta.Campos.NIF.nombre), commitOnFocusLost);
		
		// Nombre
		Bindings.bind(panelEdicionEntregaExenta.getJtxfNombre(), modeloEntregaExenta.getModel(EntregaExenta.Campos.NOMBRE.nombre), commitOnFocusLost);
		
		// Posicion Estadistica Regimen Combustible
		cbaPosicionEstadistica = new ComboBoxAdapter(getModuloPA().getLectorItems452Impl().getItemsPosicionesEstadisticasRegimenCombustible(FechaUtils.getFechaDesdeString("01/01/2025")), 
				panelEdicionEntregaExenta.getJcbPosicionEstadistica(), modeloEntregaExenta.getModel(EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre));		
		
		// Importe
        Bindings.bind(panelEdicionEntregaExenta.getJtxfImporte(), ConverterFactory.createStringConverter(
        		modeloEntregaExenta.getModel(EntregaExenta.Campos.IMPORTE.nombre),
				formatoDecimal), commitOnFocusLost);
		
	}
	
	/**
	 * Método para asignar la declaración.
	 * 
	 * @param declaracion Declaración a asignar.
	 */
	@Override
	public void setDeclaracion(Object declaracion) {

		// Must run before setBean, because it detaches listeners from the beans that are still in
		// place.
		removePropertyChangeListenerDeclaracion();
		// Establecemos los códigos postales y los municipios asociados a la declaración.
		try{
			// If either lookup throws ModeloComunException, the exception is discarded and the
			// bean swap and listener setup below still run.
			cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(((Declaracion)declaracion).getCodMunicipio()));
			cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(((Declaracion)declaracion).getCodProvincia()));
		} catch (ModeloComunException e) {}
		

		// Every control bound through modeloDeclaracion now shows the new bean's values.
		modeloDeclaracion.setBean((Declaracion) declaracion);
		
		// Runs after setBean, so the controller is attached to the new declaration and the new
		// declaration listens to the current delivery bean.
		addPropertyChangeListenerDeclaracion((Declaracion) declaracion);
		
	}

	public void setEntregaExenta(EntregaExenta entregaExentaEditor) {

        // A null argument leaves the current delivery and its listeners unchanged.
        if (entregaExentaEditor != null) {
        	modeloEntregaExenta.getBean().removePropertyChangeListener(getControladorPropertyChange());
        	// The declaration is removed as a listener from the old delivery, so edits to a
        	// delivery no longer being edited do not reach it.
        	modeloEntregaExenta.getBean().removePropertyChangeListener(getDeclaracion());
        	modeloEntregaExenta.setBean(entregaExentaEditor);
        	modeloEntregaExenta.getBean().addPropertyChangeListener(getControladorPropertyChange());
        	// The declaration then hears property changes from the delivery now in the editor.
        	modeloEntregaExenta.getBean().addPropertyChangeListener(getDeclaracion());
        }		
	}
	
	public void addEntregaExenta(EntregaExenta entregaExentaEditor) {
		
		// Delegates to the current declaration bean, which is null before crearModelosDatos, so
		// this and the other delegating methods need the models to exist first.
		getDeclaracion().addEntregaExenta(entregaExentaEditor);
	}

	
	public void eliminaEntregaExenta(EntregaExenta entregaExentaSeleccionada) {
		
		getDeclaracion().eliminaEntregaExenta(entregaExentaSeleccionada);
	}	


	public boolean existenEntregasExentas() {
		
		// Answers from the declaration's own list, not from the bean in the editor.
		return getDeclaracion().existenEntregasExentas();
	}

	
	/**
	 * The declaration argument, not getDeclaracion(), is registered on the delivery bean, so
	 * callers must pass the bean that is now in modeloDeclaracion.
	 */
	public void addPropertyChangeListenerDeclaracion(Declaracion declaracion) {
		
		modeloDeclaracion.getBean()
						 .addPropertyChangeListener(getControladorPropertyChange());
		modeloEntregaExenta.getBean()
						   .addPropertyChangeListener(declaracion);
				
	}

	/**
	 * Uses getDeclaracion(), the bean still in the model, so it has to run before that bean is
	 * replaced.
	 */
	public void removePropertyChangeListenerDeclaracion() {
		
		modeloDeclaracion.getBean()
						 .removePropertyChangeListener(getControladorPropertyChange());
		modeloEntregaExenta.getBean()
		                   .removePropertyChangeListener(getDeclaracion());
	}		
	
	//-------------------
	// EQUIPAMIENTO
	//-------------------
	/**
	 * Método para obtener el "ComboBoxAdapterModel" de un combo.
	 * 
	 * @param combo Combo del que se desea obtener el "ComboBoxAdapterModel".
	 * @return		"ComboBoxAdapterModel" del combo.
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo){

		// The superclass is asked first, and the local switch is only a fallback when it returns
		// null.
		ComboBoxAdapter cba = super.getComboBoxAdapter(combo);
		
		if (cba == null){

			// For example, index 6 with no adapter from the superclass returns
			// cbaPosicionEstadistica; any other unmatched index returns null.
			switch (combo) {

			// Municipio del declarante
			case 4:
				return cbaMunicipioDeclarante;

			// Código postal del declarante
			case 5:
				return cbaCodigoPostalDeclarante;

			// Posición estadística
			case 6:
				return cbaPosicionEstadistica;

			default:
				break;
			}			
		}
		
		return cba;
	}

	//-------------------
	// RECUPERACIÓN DATOS
	//-------------------

	public List<EntregaExenta> getEntregasExentas() {
		
		// Returns whatever list the declaration bean returns.
		return getDeclaracion().getEntregasExentas(); 
	}
	
	
	public EntregaExenta getEntregaExenta() {
		
		// Returns null only before crearModelosDatos has created the model.
		return modeloEntregaExenta == null ? null : modeloEntregaExenta.getBean();
	}	
	

	public int getNumeroEntregasExentas() {
		
		// Read from the declaration's list, not from the bean in the editor.
		return getDeclaracion().getNumeroEntregasExentas();
	}
	
	
	//------------------------
	// GETTERS AND SETTERS
	//------------------------

	@Override
	public ModuloPA452Impl getModuloPA() {
		// Narrows the inherited module with a cast, which throws ClassCastException if the module
		// passed to the constructor is another implementation.
		return (ModuloPA452Impl) super.getModuloPA();
	}

	@Override
	public long getFechaUltimaModificacion() {
		// Returns -1 when no declaration exists yet, so callers can tell that case from a real
		// timestamp.
		return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1;
	}
	
	@Override
	public JFrameModelo452 getJFrame() {
		// The cast relies on the inherited jframe field holding a JFrameModelo452.
		return (JFrameModelo452) jframe;
	}	
	
	@Override
	public Declaracion getDeclaracion() {
		// Returns whichever bean the model holds now, so the result changes after each
		// setDeclaracion.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}
	
	
}
