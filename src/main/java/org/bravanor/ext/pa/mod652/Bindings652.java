/*
 * Binds the Swing components of a form window to a set of data beans, then lets callers swap the
 * beans underneath the bound components. The work happens in three ordered steps. inicializa wraps
 * a fresh declaracion and bien from the module in one PresentationModel per bean. It then installs
 * input documents on the text fields while filing the components in a keyed map. Finally it binds
 * the components to properties of the matching models and builds the combo adapters. Because the
 * bindings hold the models' value models rather than the beans, setDeclaracion and setBien only
 * call setBean, move listener registrations from old beans to new ones, and refill the municipio,
 * codigo postal and forma de pago lists that getComboBoxAdapter exposes.
 */
package org.bravanor.ext.pa.mod652;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.text.Format;
import java.util.HashMap;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.DatosLiquidacion652;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.impl.ModuloPA652Impl;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;
import org.bravanor.ext.pa.mod652.vista.paneles.beneficiario.PanelBeneficiario;
import org.bravanor.ext.pa.mod652.vista.paneles.bienes.PanelBonificaciones;
import org.bravanor.ext.pa.mod652.vista.paneles.bienes.PanelEdicionBienes;
import org.bravanor.ext.pa.mod652.vista.paneles.contratante.PanelContratanteAsegurado;
import org.bravanor.ext.pa.mod652.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Connects one Declaracion, its nested beans and a separate Bien to the Swing components of
 * JFrameModelo652 through JGoodies PresentationModels, and keeps a map of those components by key.
 * The Declaracion is registered as a PropertyChangeListener on its own sub-beans, so it is
 * notified of their property changes.
 */
public class Bindings652 {

	/**
	 * Static and not final, so all instances share it and other code can replace it; getLog
	 * rebuilds it when it has been set to null.
	 */
	static Logger log = LogManager.getLogger(Bindings652.class);

	/**
	 * The external listener is attached only to the Declaracion and Bien beans; the sub-beans
	 * notify the declaracion instead.
	 */
	private PropertyChangeListener propertyChangeListener = null;
	/**
	 * Source of the new Declaracion and Bien in crearModeloDatos and of the combo item lists
	 * loaded in mapearObjetosAlFormulario and setDeclaracion; only the blank placeholder items are
	 * built locally.
	 */
	private ModuloPA652Impl moduloPA652Impl = null;
    /**
     * Holds the declaracion currently shown; getDeclaracion reads its bean, so whatever is set on
     * this model is what callers get back.
     */
    private PresentationModel<Declaracion> modeloDeclaracion 						= null;
    /**
     * Wraps the Contribuyente itself; parentesco, grupo, tramo, patrimonio, minusvalia and both
     * fecha de devengo fields bind here, including the one on the liquidacion panel.
     */
    private PresentationModel<Contribuyente> modeloBeneficiario 					= null;
    /**
     * Wraps the beneficiario's DatosPersonales reached through getPersona(); NIF, nombre and fecha
     * de nacimiento of the beneficiario panel bind to it.
     */
    private PresentationModel<DatosPersonales> modeloDatosBeneficiario 				= null;
    /**
     * The representante's DatosPersonales, read straight from getRepresentante() with no persona
     * step.
     */
    private PresentationModel<DatosPersonales> modeloDatosRepresentante 			= null;
    /**
     * The contratante's DatosPersonales; only NIF and nombre are bound to it.
     */
    private PresentationModel<DatosPersonales> modeloDatosContratante 				= null;
    /**
     * Beneficiario address; its provincia and municipio codes select the municipio and codigo
     * postal lists loaded in setDeclaracion.
     */
    private PresentationModel<Direccion> modeloDireccionBeneficiario 				= null;
    /**
     * Representante address, bound like the beneficiario's, with municipio extranjero, zip,
     * telefono, fax and email text fields.
     */
    private PresentationModel<Direccion> modeloDireccionRepresentante 				= null;
    /**
     * Contratante address; fewer properties are bound to it than to the other two, as its mapping
     * stops after the municipio and codigo postal combos.
     */
    private PresentationModel<Direccion> modeloDireccionContratante 				= null;
    /**
     * Wraps a Bien created apart from the declaracion; only setBien replaces its bean.
     */
    private PresentationModel<Bien> modeloBien 										= null;
    /**
     * Wraps the SeguroVida of the current bien; getBien writes this bean back onto the bien before
     * returning it.
     */
    private PresentationModel<SeguroVida> modeloSeguroVida 							= null;
    /**
     * Bonificacion of the current declaracion; setDeclaracion swaps it with no combo reload.
     */
    private PresentationModel<Bonificacion> modeloBonificacion 						= null;
    /**
     * Datos de liquidacion of the current declaracion; its importe de ingreso decides which formas
     * de pago list setDeclaracion loads.
     */
    private PresentationModel<DatosLiquidacion652> modeloDatosLiquidacion652 		= null;
    /**
     * Bound to the six IBAN group fields; it has to follow the same datos de liquidacion object as
     * modeloDatosLiquidacion652.
     */
    private PresentationModel<Iban> modeloIbanLiquidacion 							= null;
    
    
    /**
     * Written by mapearObjetosAlFormulario and null until then. These adapters are kept because
     * their item lists are replaced after binding through setItems.
     */
    public ComboBoxAdapter cbaMunicipioBeneficiario 		= null;
    /**
     * Refilled in setDeclaracion from the representante's provincia code.
     */
    public ComboBoxAdapter cbaMunicipioRepresentante 		= null;
    /**
     * Refilled in setDeclaracion from the contratante's provincia code.
     */
    public ComboBoxAdapter cbaMunicipioContratante 			= null;
    /**
     * Refilled in setDeclaracion from the beneficiario's municipio code.
     */
    public ComboBoxAdapter cbaCodigoPostalBeneficiario 		= null;
    /**
     * Refilled from the representante's municipio code.
     */
    public ComboBoxAdapter cbaCodigoPostalRepresentante 	= null;
    /**
     * Refilled from the contratante's municipio code.
     */
    public ComboBoxAdapter cbaCodigoPostalContratante 		= null;
    /**
     * Private, unlike the address adapters, so callers reach it only through getComboBoxAdapter;
     * setDeclaracion refills it only when the new declaracion has an importe de ingreso.
     */
    private ComboBoxAdapter cbaFormasPago 							= null;
    

	/**
	 * Null until preparaComponentesFormulario runs; each call builds a new map.
	 */
	HashMap<String, Component> componentes = null;

    
	/**
	 * The module supplies the new beans and the combo item lists. All models stay null until
	 * inicializa runs.
	 */
	public Bindings652(ModuloPA652Impl moduloPA652) {
		// Only stored; the module is not called until inicializa, so it must be ready by then
		// rather than at construction.
		this.moduloPA652Impl = moduloPA652;
	}
    
    
	/**
	 * The order matters. crearModeloDatos must run first because the other two steps read the
	 * presentation models, which are null until then. The documents with length and format limits
	 * are installed on the text fields before mapearObjetosAlFormulario binds them, so the limits
	 * are already in place when the bindings attach.
	 */
	public void inicializa(JFrameModelo652 jframe, PropertyChangeListener propertyChangeListener) throws FileNotFoundException, ModeloComunException {
		
		// Kept for setDeclaracion and setBien, which detach it from the old Declaracion and Bien
		// and attach it to the new ones; nothing in inicializa attaches it to the beans that
		// crearModeloDatos creates.
		this.propertyChangeListener = propertyChangeListener;
		
        // Creates the declaracion and bien through the module and wraps them; setDeclaracion and
        // setBien later re-point these same model objects and never replace them.
        crearModeloDatos();
        
        // setDocument replaces each text field's document, so any text already in those fields is
        // dropped; the new documents apply their limits to everything typed from then on.
        preparaComponentesFormulario(jframe);
        
        // Reads combo lists through the module; if a read throws, the exception leaves inicializa
        // with the components bound so far and the rest unbound.
        mapearObjetosAlFormulario(jframe);
    
	}
	
	
	/**
	 * All models except modeloBien and modeloSeguroVida wrap a part of the same new declaracion.
	 * The chained getters require beneficiario, persona, representante, contratante and datos de
	 * liquidacion to be non-null. The beneficiario's data is reached through getPersona(), while
	 * the representante and contratante expose their data directly.
	 */
	private void crearModeloDatos() {
		// creamos la declaracion vacia 
		Declaracion declaracion = moduloPA652Impl.crearNuevaDeclaracion();
		// Each getter chain below starts from this same declaracion, so all the declaracion models
		// refer to one object until setDeclaracion replaces them together.
		this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);		
		// Contribuyente properties such as parentesco and fecha de devengo come from this model,
		// not from the datos personales one.
		this.modeloBeneficiario =  new PresentationModel<Contribuyente>(declaracion.getBeneficiario());
		// Two hops through getPersona(); a null persona throws here, before any later model is
		// built.
		this.modeloDatosBeneficiario = new PresentationModel<DatosPersonales>(declaracion.getBeneficiario().getPersona().getDatosPersonales());
		// Uses the same persona as the line above, so the beneficiario's datos personales and
		// direccion come from one object.
		this.modeloDireccionBeneficiario = new PresentationModel<Direccion>(declaracion.getBeneficiario().getPersona().getDireccion());
		// Unlike the beneficiario, the representante offers its datos personales with no persona
		// in between.
		this.modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante().getDatosPersonales());
		this.modeloDireccionRepresentante = new PresentationModel<Direccion>(declaracion.getRepresentante().getDireccion());
		this.modeloDatosContratante = new PresentationModel<DatosPersonales>(declaracion.getContratante().getDatosPersonales());
		this.modeloDireccionContratante = new PresentationModel<Direccion>(declaracion.getContratante().getDireccion());

		// The bien is created apart from the declaracion and is not reachable from it here;
		// setDeclaracion leaves modeloBien and modeloSeguroVida as they are.
		Bien bien = moduloPA652Impl.crearNuevoBien();
		// setBien later swaps this model's bean and leaves the declaracion models alone.
		this.modeloBien = new PresentationModel<Bien>(bien);
		// The SeguroVida is read from the new bien, so getBien returns the bien holding the same
		// object the form edits.
		this.modeloSeguroVida = new PresentationModel<SeguroVida>(bien.getSeguroVida());
		// Built from the declaracion again after the bien models; neither group reads the other,
		// so their order here is free.
		this.modeloBonificacion = new PresentationModel<Bonificacion>(declaracion.getBonificacion());
		// getDatosLiquidacion652() must be non-null; the IBAN model on the next line reads through
		// it as well.
		this.modeloDatosLiquidacion652 = new PresentationModel<DatosLiquidacion652>(declaracion.getDatosLiquidacion652());
		// This model wraps the IBAN object held inside datos de liquidacion, so setDeclaracion has
		// to swap it together with modeloDatosLiquidacion652.
		this.modeloIbanLiquidacion = new PresentationModel<Iban>(declaracion.getDatosLiquidacion652().getIbanIngreso());
}
	
	
	
	/**
	 * Fills componentes with every form component, keyed as prefix plus ':' plus field name, and
	 * installs the length and format documents on the text fields. The prefix is what keeps keys
	 * unique across panels; NIF, for example, is stored three times, under 0115:, 0110: and 0119:.
	 * HashMap.put replaces silently, so a repeated key would drop the earlier component without
	 * any error.
	 */
	protected void preparaComponentesFormulario(JFrameModelo652 jframe) {

		// A caller that kept the previous map from getComponentes still holds that old map; from
		// here on the field points to the new one.
		componentes = new HashMap<String, Component>();

		// Read once and reused for every beneficiario entry below.
		final PanelBeneficiario pb = jframe.getPanelBeneficiario();

		// The administracion combo gets no document; it is only filed so it can be found by key.
		componentes.put("0115:"+Declaracion.Campos.COD_ADMINISTRACION.nombre, 			pb.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion());
		// The document is set before the field goes into the map, so the stored component already
		// carries its limit.
		pb.getPanelCabecera().getPanelEjercicio().	getJtxfEjercicio().setDocument(		new TamMaximo(Declaracion.Campos.EJERCICIO.tamano, true, Declaracion.Campos.EJERCICIO.formato) );	
		componentes.put("0115:"+Declaracion.Campos.EJERCICIO.nombre, 					pb.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio());

		// The NIF limit and format come from DatosPersonales, the same constants reused for the
		// representante and contratante NIF fields.
		pb.getPanelDatosBeneficiario().getJtxfNif().setDocument(		new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato) );
		componentes.put("0115:"+DatosPersonales.Campos.NIF.nombre, 						pb.getPanelDatosBeneficiario().getJtxfNif());
		// The length limit comes from NOMBRE_LONGITUD_LARGA, while the format and the map key come
		// from NOMBRE.
		pb.getPanelDatosBeneficiario().getJtxfNombre().setDocument(		new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato) );
		componentes.put("0115:"+DatosPersonales.Campos.NOMBRE.nombre, 					pb.getPanelDatosBeneficiario().getJtxfNombre());
		
		// Combos such as tipo de via get no document; their values come from the adapters built in
		// mapearObjetosAlFormulario.
		componentes.put("0115:"+Direccion.Campos.COD_SIGLA.nombre, 						pb.getPanelDatosBeneficiario().getJcmbTipoVia());
		// Each address text field takes its own size and format from Direccion.Campos.
		pb.getPanelDatosBeneficiario().getJtxfNombreVia().	setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato) );
		componentes.put("0115:"+Direccion.Campos.NOMBRE_VIA.nombre, 					pb.getPanelDatosBeneficiario().getJtxfNombreVia());
		pb.getPanelDatosBeneficiario().getJtxfNumero().		setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato) );
		componentes.put("0115:"+Direccion.Campos.NUMERO.nombre ,	 					pb.getPanelDatosBeneficiario().getJtxfNumero());
		pb.getPanelDatosBeneficiario().getJtxfEscalera().	setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato) );
		componentes.put("0115:"+Direccion.Campos.ESCALERA.nombre, 						pb.getPanelDatosBeneficiario().getJtxfEscalera());
		pb.getPanelDatosBeneficiario().getJtxfPiso().		setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato) );
		componentes.put("0115:"+Direccion.Campos.PISO.nombre, 							pb.getPanelDatosBeneficiario().getJtxfPiso());
		pb.getPanelDatosBeneficiario().getJtxfPuerta().		setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato) );
		componentes.put("0115:"+Direccion.Campos.PUERTA.nombre, 						pb.getPanelDatosBeneficiario().getJtxfPuerta());

		// These combos are filed without documents; mapearObjetosAlFormulario gives pais and
		// provincia fixed lists and municipio a blank placeholder.
		componentes.put("0115:"+Direccion.Campos.COD_PAIS.nombre, 						pb.getPanelDatosBeneficiario().getJcmbPais());
		componentes.put("0115:"+Direccion.Campos.COD_PROVINCIA.nombre, 					pb.getPanelDatosBeneficiario().getJcmbProvincia());
		componentes.put("0115:"+Direccion.Campos.COD_MUNICIPIO.nombre, 					pb.getPanelDatosBeneficiario().getJcmbMunicipio());
		
		// A text field beside the municipio combo, so it gets a document while the combo does not.
		pb.getPanelDatosBeneficiario().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato) );
		componentes.put("0115:"+Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, 			pb.getPanelDatosBeneficiario().getJtxfMunicipioExtranjero());
		
		// The codigo postal combo and the zip text field are filed under separate keys, COD_POSTAL
		// and CODIGO_ZIP.
		componentes.put("0115:"+Direccion.Campos.COD_POSTAL.nombre, 					pb.getPanelDatosBeneficiario().getJcmbCodPostal());
		pb.getPanelDatosBeneficiario().getJtxfCodigoZip().	setDocument(new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato) );
		componentes.put("0115:"+Direccion.Campos.CODIGO_ZIP.nombre, 					pb.getPanelDatosBeneficiario().getJtxfCodigoZip());
		// Telefono, fax and email are limited through Direccion constants because they are bound
		// to the address bean.
		pb.getPanelDatosBeneficiario().getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato) );
		componentes.put("0115:"+Direccion.Campos.TELEFONO.nombre, 						pb.getPanelDatosBeneficiario().getJtxfTelefono());
		pb.getPanelDatosBeneficiario().getJtxfFax().		setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato) );
		componentes.put("0115:"+Direccion.Campos.FAX.nombre, 							pb.getPanelDatosBeneficiario().getJtxfFax());
		pb.getPanelDatosBeneficiario().getJtxfEmail().		setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato) );
		componentes.put("0115:"+Direccion.Campos.EMAIL.nombre, 							pb.getPanelDatosBeneficiario().getJtxfEmail());
		
		// Parentesco takes its key from Contribuyente.Campos because it is bound to the
		// Contribuyente model, not to datos personales.
		componentes.put("0115:"+Contribuyente.Campos.PARENTESCO.nombre, 				pb.getPanelDatosBeneficiario().getJcmbParentesco());
		pb.getPanelDatosBeneficiario().getJtxfGrupo().		setDocument(new TamMaximo(Contribuyente.Campos.GRUPO_PARENTESCO.tamano, true, Contribuyente.Campos.GRUPO_PARENTESCO.formato) );
		componentes.put("0115:"+Contribuyente.Campos.GRUPO_PARENTESCO.nombre, 			pb.getPanelDatosBeneficiario().getJtxfGrupo());
		
		// Fecha de nacimiento belongs to DatosPersonales while fecha de devengo below belongs to
		// Contribuyente, so the two dates on this panel take their constants from different
		// classes.
		pb.getPanelDatosBeneficiario().getJtxfFechaNacimiento().setDocument(new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, true, DatosPersonales.Campos.FECHA_NACIMIENTO.formato) );
		componentes.put("0115:"+DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, 		pb.getPanelDatosBeneficiario().getJtxfFechaNacimiento());
		pb.getPanelDatosBeneficiario().getJtxfFechaDevengo().setDocument(new TamMaximo(Contribuyente.Campos.FECHA_DEVENGO.tamano, true, Contribuyente.Campos.FECHA_DEVENGO.formato) );
		componentes.put("0115:"+Contribuyente.Campos.FECHA_DEVENGO.nombre, 				pb.getPanelDatosBeneficiario().getJtxfFechaDevengo());
		
		// This amount field gets a numeric document here and, when bound, a string converter using
		// the shared decimal Format. The bean therefore receives the converted value rather than
		// the raw text.
		pb.getPanelDatosBeneficiario().getJtxfPatrimonioPreexistente().setDocument(new DocumentoNumerico(false, 12, 2, false));
		componentes.put("0115:"+Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, 	pb.getPanelDatosBeneficiario().getJtxfPatrimonioPreexistente());
		
		// Tramo and grado de minusvalia are text fields with TamMaximo documents, not numeric
		// ones.
		pb.getPanelDatosBeneficiario().getJtxfTramo().      setDocument(new TamMaximo(Contribuyente.Campos.TRAMO.tamano, true, Contribuyente.Campos.TRAMO.formato) );
		componentes.put("0115:"+Contribuyente.Campos.TRAMO.nombre, 						pb.getPanelDatosBeneficiario().getJtxfTramo());
		
		pb.getPanelDatosBeneficiario().getJtxfMinusvalia().setDocument(new TamMaximo(Contribuyente.Campos.GRADO_MINUSVALIA.tamano, true, Contribuyente.Campos.GRADO_MINUSVALIA.formato) );
		componentes.put("0115:"+Contribuyente.Campos.GRADO_MINUSVALIA.nombre, 			pb.getPanelDatosBeneficiario().getJtxfMinusvalia());
		
		// panel del representante
		PanelRepresentante prep = jframe.getPanelRepresentante();
		
		// The representante block repeats the beneficiario's NIF, nombre and address fields under
		// 0110: with the same documents; it has no parentesco, fecha or amount fields.
		prep.getPanelDatosRepresentante().getJtxfNif().setDocument(		new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato) );
		componentes.put("0110:"+DatosPersonales.Campos.NIF.nombre, 						prep.getPanelDatosRepresentante().getJtxfNif());
		// As for the beneficiario, the long name length is paired with the NOMBRE format and key.
		prep.getPanelDatosRepresentante().getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato) );
		componentes.put("0110:"+DatosPersonales.Campos.NOMBRE.nombre, 					prep.getPanelDatosRepresentante().getJtxfNombre());
		
		componentes.put("0110:"+Direccion.Campos.COD_SIGLA.nombre, 						prep.getPanelDatosRepresentante().getJcmbTipoVia());
		prep.getPanelDatosRepresentante().getJtxfNombreVia().setDocument(	new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato) );
		componentes.put("0110:"+Direccion.Campos.NOMBRE_VIA.nombre, 					prep.getPanelDatosRepresentante().getJtxfNombreVia());
		prep.getPanelDatosRepresentante().getJtxfNumero().setDocument(		new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato) );
		componentes.put("0110:"+Direccion.Campos.NUMERO.nombre ,						prep.getPanelDatosRepresentante().getJtxfNumero());
		prep.getPanelDatosRepresentante().getJtxfEscalera().setDocument(		new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato) );
		componentes.put("0110:"+Direccion.Campos.ESCALERA.nombre, 						prep.getPanelDatosRepresentante().getJtxfEscalera());
		prep.getPanelDatosRepresentante().getJtxfPiso().setDocument(		new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato) );
		componentes.put("0110:"+Direccion.Campos.PISO.nombre, 							prep.getPanelDatosRepresentante().getJtxfPiso());
		prep.getPanelDatosRepresentante().getJtxfPuerta().setDocument(		new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato) );
		componentes.put("0110:"+Direccion.Campos.PUERTA.nombre, 						prep.getPanelDatosRepresentante().getJtxfPuerta());

		// The representante's pais, provincia and municipio combos are filed like the
		// beneficiario's.
		componentes.put("0110:"+Direccion.Campos.COD_PAIS.nombre, 						prep.getPanelDatosRepresentante().getJcmbPais());
		componentes.put("0110:"+Direccion.Campos.COD_PROVINCIA.nombre, 					prep.getPanelDatosRepresentante().getJcmbProvincia());
		componentes.put("0110:"+Direccion.Campos.COD_MUNICIPIO.nombre, 					prep.getPanelDatosRepresentante().getJcmbMunicipio());
		prep.getPanelDatosRepresentante().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato) );
		componentes.put("0110:"+Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, 			prep.getPanelDatosRepresentante().getJtxfMunicipioExtranjero());
		
		// Again both the codigo postal combo and a zip text field are kept, under separate keys.
		componentes.put("0110:"+Direccion.Campos.COD_POSTAL.nombre, 					prep.getPanelDatosRepresentante().getJcmbCodPostal());
		prep.getPanelDatosRepresentante().getJtxfCodigoZip().setDocument(	new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato) );
		componentes.put("0110:"+Direccion.Campos.CODIGO_ZIP.nombre, 					prep.getPanelDatosRepresentante().getJtxfCodigoZip());
		prep.getPanelDatosRepresentante().getJtxfTelefono().setDocument(	new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato) );
		componentes.put("0110:"+Direccion.Campos.TELEFONO.nombre, 						prep.getPanelDatosRepresentante().getJtxfTelefono());
		prep.getPanelDatosRepresentante().getJtxfFax().setDocument(			new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato) );
		componentes.put("0110:"+Direccion.Campos.FAX.nombre, 							prep.getPanelDatosRepresentante().getJtxfFax());
		prep.getPanelDatosRepresentante().getJtxfEmail().setDocument(		new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato) );
		componentes.put("0110:"+Direccion.Campos.EMAIL.nombre, 							prep.getPanelDatosRepresentante().getJtxfEmail());
		
		
		// panel del contratante/asegurado
		PanelContratanteAsegurado pcon = jframe.getPanelContratanteAsegurado();
		
		// The contratante block starts with the same NIF and nombre fields under 0119:.
		pcon.getPanelDatosContratanteAsegurado().getJtxfNif().setDocument(		new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato) );
		componentes.put("0119:"+DatosPersonales.Campos.NIF.nombre, 						pcon.getPanelDatosContratanteAsegurado().getJtxfNif());
		pcon.getPanelDatosContratanteAsegurado().getJtxfNombre().setDocument(		new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato) );
		componentes.put("0119:"+DatosPersonales.Campos.NOMBRE.nombre, 					pcon.getPanelDatosContratanteAsegurado().getJtxfNombre());
		
		componentes.put("0119:"+Direccion.Campos.COD_SIGLA.nombre, 						pcon.getPanelDatosContratanteAsegurado().getJcmbTipoVia());
		pcon.getPanelDatosContratanteAsegurado().getJtxfNombreVia().setDocument(	new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato) );
		componentes.put("0119:"+Direccion.Campos.NOMBRE_VIA.nombre, 					pcon.getPanelDatosContratanteAsegurado().getJtxfNombreVia());
		pcon.getPanelDatosContratanteAsegurado().getJtxfNumero().setDocument(		new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato) );
		componentes.put("0119:"+Direccion.Campos.NUMERO.nombre ,						pcon.getPanelDatosContratanteAsegurado().getJtxfNumero());
		pcon.getPanelDatosContratanteAsegurado().getJtxfEscalera().setDocument(		new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato) );
		componentes.put("0119:"+Direccion.Campos.ESCALERA.nombre, 						pcon.getPanelDatosContratanteAsegurado().getJtxfEscalera());
		pcon.getPanelDatosContratanteAsegurado().getJtxfPiso().setDocument(		new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato) );
		componentes.put("0119:"+Direccion.Campos.PISO.nombre, 							pcon.getPanelDatosContratanteAsegurado().getJtxfPiso());
		pcon.getPanelDatosContratanteAsegurado().getJtxfPuerta().setDocument(		new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato) );
		componentes.put("0119:"+Direccion.Campos.PUERTA.nombre, 						pcon.getPanelDatosContratanteAsegurado().getJtxfPuerta());

		// The contratante block ends with these combos; no municipio extranjero, zip, telefono,
		// fax or email keys are filed under 0119:.
		componentes.put("0119:"+Direccion.Campos.COD_PAIS.nombre, 						pcon.getPanelDatosContratanteAsegurado().getJcmbPais());
		componentes.put("0119:"+Direccion.Campos.COD_PROVINCIA.nombre, 					pcon.getPanelDatosContratanteAsegurado().getJcmbProvincia());
		componentes.put("0119:"+Direccion.Campos.COD_MUNICIPIO.nombre, 					pcon.getPanelDatosContratanteAsegurado().getJcmbMunicipio());
		
		componentes.put("0119:"+Direccion.Campos.COD_POSTAL.nombre, 					pcon.getPanelDatosContratanteAsegurado().getJcmbCodPostal());


		// panel de edicion de bienes
		PanelEdicionBienes pseg = jframe.getPanelBienesBonificaciones().getPanelBienes().getPanelEdicionBienes();
		
		// Bien, SeguroVida and Bonificacion fields all share the 3000: prefix, so within it only
		// their differing field names keep the keys apart.
		pseg.getJtxfEntidadAseguradora().setDocument(	new TamMaximo(SeguroVida.Campos.ENTIDAD_ASEGURADORA.tamano, true, SeguroVida.Campos.ENTIDAD_ASEGURADORA.formato) );
		componentes.put("3000:"+SeguroVida.Campos.ENTIDAD_ASEGURADORA.nombre, 			pseg.getJtxfEntidadAseguradora());
		pseg.getJtxfFechaContratacion().setDocument(	new TamMaximo(SeguroVida.Campos.FECHA_CONTRATACION.tamano, true, SeguroVida.Campos.FECHA_CONTRATACION.formato) );
		componentes.put("3000:"+SeguroVida.Campos.FECHA_CONTRATACION.nombre, 			pseg.getJtxfFechaContratacion());
		pseg.getJtxfNumeroPoliza().setDocument(			new TamMaximo(SeguroVida.Campos.NUMERO_POLIZA.tamano, true, SeguroVida.Campos.NUMERO_POLIZA.formato) );
		componentes.put("3000:"+SeguroVida.Campos.NUMERO_POLIZA.nombre, 				pseg.getJtxfNumeroPoliza());

		// Numero de beneficiarios is limited as text by TamMaximo, while the amounts below get
		// numeric documents.
		pseg.getJtxfNumeroBeneficiarios().setDocument(	new TamMaximo(Bien.Campos.NUMERO_BENEFICIARIOS.tamano, true, Bien.Campos.NUMERO_BENEFICIARIOS.formato) );
		componentes.put("3000:"+Bien.Campos.NUMERO_BENEFICIARIOS.nombre, 				pseg.getJtxfNumeroBeneficiarios());
		// Valor total is a Bien property, yet the next field on the same panel is a SeguroVida
		// property; each key follows the bean its field is bound to.
		pseg.getJtxfValorTotal().setDocument(			new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3000:"+Bien.Campos.VALOR_TOTAL.nombre, 		pseg.getJtxfValorTotal());
		pseg.getJtxfValorBeneficiario().setDocument(	new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3000:"+SeguroVida.Campos.VALOR_BENEFICIARIO.nombre, 	pseg.getJtxfValorBeneficiario());

		// Check boxes, radio buttons and combos get no document; they are only registered in the
		// map.
		componentes.put("3000:"+SeguroVida.Campos.INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS.nombre, pseg.getJchkCausaActosTerrorismoMisionesHumanitarias());
		// The impuesto satisfecho field sits in a nested doble imposicion panel but is keyed as a
		// Bien property.
		pseg.getPanelDobleImposicion().getJtxfImpuestoSatisfechoExtranjero().setDocument(	new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3000:"+Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, 	pseg.getPanelDobleImposicion().getJtxfImpuestoSatisfechoExtranjero());
		

		// panel de bonificaciones
		PanelBonificaciones pbon = jframe.getPanelBienesBonificaciones().getPanelBonificaciones();
		
		// Each of the two radio buttons is filed under its own Bonificacion property name.
		componentes.put("3000:"+Bonificacion.Campos.REGIMEN_GENERAL.nombre, 			pbon.getJradioRegGeneral());
		componentes.put("3000:"+Bonificacion.Campos.REGIMEN_DISPOSICION_TRANSITORIA_4ª_LEY_29_87.nombre, pbon.getJradioRegDisposicionTransitoria4ª_Ley29_87());
		// The bonificacion amounts get the same numeric document as the other amounts in the form.
		pbon.getJtxfTotalValorExento().setDocument(	new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3000:"+Bonificacion.Campos.TOTAL_VALOR_EXENTO.nombre, 		pbon.getJtxfTotalValorExento());
		pbon.getJtxfReduccionBase().setDocument(	new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3000:"+Bonificacion.Campos.REDUCCION_BASE.nombre, 	pbon.getJtxfReduccionBase());
		// The porcentaje document is built with 3 and 2 instead of the 12 and 2 used for the
		// amounts around it.
		pbon.getJtxfPorcentaje().setDocument(		new DocumentoNumerico(false, 3, 2, false));
		componentes.put("3000:"+Bonificacion.Campos.PORCENTAJE.nombre, 				pbon.getJtxfPorcentaje());
		pbon.getJtxfImporteReduccion().setDocument(	new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3000:"+Bonificacion.Campos.IMPORTE_REDUCCION.nombre, 		pbon.getJtxfImporteReduccion());
				
		
		// panel de autoliquidacion
		PanelLiquidacion paut = jframe.getPanelDatosLiquidacion();
		
		// This is the same fecha de devengo property as the 0115 field, but it is registered under
		// its own 3004 key, so both components stay in the map.
		paut.getPanelNoSujetaPrescrita().getJtxfFechaDevengo().setDocument(					new TamMaximo(Contribuyente.Campos.FECHA_DEVENGO.tamano, true, Contribuyente.Campos.FECHA_DEVENGO.formato) );
		componentes.put("3004:"+Contribuyente.Campos.FECHA_DEVENGO.nombre, 				paut.getPanelNoSujetaPrescrita().getJtxfFechaDevengo());
		// No sujeto and prescrito come from DatosLiquidacion.Campos and liquidacion parcial from
		// DatosLiquidacion652.Campos652; both sets are bound to the same DatosLiquidacion652
		// model.
		componentes.put("3004:"+DatosLiquidacion.Campos.NO_SUJETO.nombre, 				paut.getPanelNoSujetaPrescrita().getJchkNoSujeto());
		componentes.put("3004:"+DatosLiquidacion.Campos.PRESCRITO.nombre, 				paut.getPanelNoSujetaPrescrita().getJchkPrescrito());
		componentes.put("3004:"+DatosLiquidacion652.Campos652.LIQUIDACION_PARCIAL.nombre, 	paut.getPanelNoSujetaPrescrita().getJcmbLiquidacionParcial());
		
		// The complementaria check box has no document; its justificante, fecha and cuota fields
		// each get one.
		componentes.put("3004:"+DatosLiquidacion.Campos.LIQUIDACION_COMPLEMENTARIA.nombre, paut.getPanelComplementariaFueraPlazoProrroga().getJchkComplementaria());
		paut.getPanelComplementariaFueraPlazoProrroga().getJtxfJustificanteComplementaria().setDocument(new TamMaximo(DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.tamano, true, DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.formato) );
		componentes.put("3004:"+DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, 	paut.getPanelComplementariaFueraPlazoProrroga().getJtxfJustificanteComplementaria());
		paut.getPanelComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.tamano, true, DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.formato) );
		componentes.put("3004:"+DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, 		paut.getPanelComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria());
		paut.getPanelComplementariaFueraPlazoProrroga().getJtxfCuotaComplementaria().setDocument(new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3004:"+DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, 	paut.getPanelComplementariaFueraPlazoProrroga().getJtxfCuotaComplementaria());
		// The fuera de plazo check box is filed, but the prorroga check box bound beside it in
		// mapearObjetosAlFormulario gets no key in this map.
		componentes.put("3004:"+DatosLiquidacion.Campos.FUERA_PLAZO.nombre, 			paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo());
		paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_PRESENTACION.tamano, true, DatosLiquidacion.Campos.FECHA_PRESENTACION.formato) );
		componentes.put("3004:"+DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, 		paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion());
		paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.tamano, true, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.formato) );
		componentes.put("3004:"+DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, 			paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo());

		// The four reduction amounts take their key names from the 652 specific Campos652
		// constants.
		paut.getPanelReducciones().getJtxfReduccionParentesco().setDocument(new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3004:"+DatosLiquidacion652.Campos652.REDUCCION_PARENTESCO.nombre, 		paut.getPanelReducciones().getJtxfReduccionParentesco());
		paut.getPanelReducciones().getJtxfReduccionMinusvaliaOEdad().setDocument(new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3004:"+DatosLiquidacion652.Campos652.REDUCCION_MINUSVALIA_O_EDAD.nombre, paut.getPanelReducciones().getJtxfReduccionMinusvaliaOEdad());
		paut.getPanelReducciones().getJtxfReduccionSeguros().setDocument(new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3004:"+DatosLiquidacion652.Campos652.REDUCCION_SEGUROS.nombre, 		paut.getPanelReducciones().getJtxfReduccionSeguros());
		paut.getPanelReducciones().getJtxfReduccionTotal().setDocument(new DocumentoNumerico(false, 12, 2, false));
		componentes.put("3004:"+DatosLiquidacion652.Campos652.REDUCCION_TOTAL.nombre, 			paut.getPanelReducciones().getJtxfReduccionTotal());

		paut.getPanelTotalAIngresar().getJtxfCuotaAIngresar().setDocument(new DocumentoNumerico(false, 12, 2, false) );
		componentes.put("3004:"+DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre,	 		paut.getPanelTotalAIngresar().getJtxfCuotaAIngresar());
		componentes.put("3004:"+DatosLiquidacion.Campos.APLICAR_RECARGO_REDUCIDO.nombre,	 		paut.getPanelTotalAIngresar().getJchkAplicarRecargoReducido());
		// Porcentaje de recargo gets a TamMaximo document here, unlike the amounts around it,
		// although mapearObjetosAlFormulario still binds it through the decimal string converter.
		paut.getPanelTotalAIngresar().getJtxfPorcentajeRecargo().setDocument(new TamMaximo(DatosLiquidacion.Campos.PORCENTAJE_RECARGO.tamano, true, DatosLiquidacion.Campos.PORCENTAJE_RECARGO.formato) );
		componentes.put("3004:"+DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre, 	paut.getPanelTotalAIngresar().getJtxfPorcentajeRecargo());
		paut.getPanelTotalAIngresar().getJtxfRecargo().setDocument(new DocumentoNumerico(false, 12, 2, false) );
		componentes.put("3004:"+DatosLiquidacion.Campos.RECARGO.nombre, 	paut.getPanelTotalAIngresar().getJtxfRecargo());
		paut.getPanelTotalAIngresar().getJtxfInteresesDemora().setDocument(new DocumentoNumerico(false, 12, 2, false) );
		componentes.put("3004:"+DatosLiquidacion.Campos.INTERESES_DEMORA.nombre, 	paut.getPanelTotalAIngresar().getJtxfInteresesDemora());
		paut.getPanelTotalAIngresar().getJtxfTotalAIngresar().setDocument(new DocumentoNumerico(false, 12, 2, false) );
		componentes.put("3004:"+DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre, 	paut.getPanelTotalAIngresar().getJtxfTotalAIngresar());
		
		// Importe de ingreso is the value setDeclaracion checks before reloading the formas de
		// pago list.
		paut.getPanelResultadoIngreso().getJtxfIngreso().setDocument(new DocumentoNumerico(false, 12, 2, false) );
		componentes.put("3004:"+DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre, 			paut.getPanelResultadoIngreso().getJtxfIngreso());

		// The forma de pago combo gets no document; its list is swapped through cbaFormasPago.
		componentes.put("3004:"+DatosLiquidacion.Campos.FORMA_PAGO.nombre, 				paut.getPanelResultadoIngreso().getJcmbFormaPago());
		paut.getPanelResultadoIngreso().getJtxfIbanIngreso01().setDocument(		new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato) );
		// The "Ingreso" suffix is part of the key, so any lookup of these IBAN fields in
		// componentes must append it too.
		componentes.put("3004:"+Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Ingreso", 			paut.getPanelResultadoIngreso().getJtxfIbanIngreso01());
		// Each of the six IBAN groups takes its own size and format from Iban.Campos.
		paut.getPanelResultadoIngreso().getJtxfIbanIngreso02().setDocument(		new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato) );
		componentes.put("3004:"+Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre+"Ingreso", 			paut.getPanelResultadoIngreso().getJtxfIbanIngreso02());
		paut.getPanelResultadoIngreso().getJtxfIbanIngreso03().setDocument(		new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato) );
		componentes.put("3004:"+Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre+"Ingreso", 			paut.getPanelResultadoIngreso().getJtxfIbanIngreso03());
		paut.getPanelResultadoIngreso().getJtxfIbanIngreso04().setDocument(		new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato) );
		componentes.put("3004:"+Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre+"Ingreso", 			paut.getPanelResultadoIngreso().getJtxfIbanIngreso04());
		paut.getPanelResultadoIngreso().getJtxfIbanIngreso05().setDocument(		new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato) );
		componentes.put("3004:"+Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre+"Ingreso", 			paut.getPanelResultadoIngreso().getJtxfIbanIngreso05());
		paut.getPanelResultadoIngreso().getJtxfIbanIngreso06().setDocument(		new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato) );
		componentes.put("3004:"+Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre+"Ingreso", 			paut.getPanelResultadoIngreso().getJtxfIbanIngreso06());

	}
	
	
	
	/**
	 * Binds the components that preparaComponentesFormulario set up to properties of the
	 * presentation models and builds the combo adapters with item lists from the module. An
	 * exception from any list read stops the method part way, leaving later components unbound.
	 */
	protected void mapearObjetosAlFormulario(JFrameModelo652 jframe) throws FileNotFoundException, ModeloComunException {

		// With commitOnFocusLost set to true, a text field writes to its bean when it loses focus
		// rather than on every keystroke.
		boolean commitOnFocusLost = true;
		
		// One Format instance serves every decimal field; createStringConverter uses it to turn
		// the bean value into text and the text back into a value.
		Format format = new FormateadorDecimal(12, 2);
		
		
		// BENEFICIARIO
		PanelBeneficiario pb = jframe.getPanelBeneficiario();
		
		// Only adapters whose item lists change after binding are stored in fields. Lists built
		// like this one are fixed for the life of the form, so the reference is not kept.
		@SuppressWarnings("unused")
		ComboBoxAdapter cbaAdministraciones = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				moduloPA652Impl.leerItems(ItemsSucesiones.ITEM_ADMINISTRACIONES_SUCESIONES),
				pb.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));
		// Bound without commitOnFocusLost, so the year is written to the declaracion on every
		// change to the text.
		Bindings.bind( pb.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio(), modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre));

		// Binding to the model's value model rather than to the bean is what lets setDeclaracion
		// re-point these fields with setBean alone.
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfNif(),	modeloDatosBeneficiario.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfNombre(), modeloDatosBeneficiario.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

		// The siglas list is read once per address panel, three reads in all, each feeding its own
		// adapter.
		@SuppressWarnings("unused")
		ComboBoxAdapter cbaSiglas = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA652Impl.leerItems(ItemsSucesiones.ITEM_SIGLAS), pb.getPanelDatosBeneficiario().getJcmbTipoVia(), modeloDireccionBeneficiario.getModel(Direccion.Campos.COD_SIGLA.nombre));
		// The address text fields commit to the beneficiario Direccion bean when they lose focus.
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfNombreVia(), modeloDireccionBeneficiario.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfNumero(), modeloDireccionBeneficiario.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfEscalera(), modeloDireccionBeneficiario.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfPiso(), modeloDireccionBeneficiario.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfPuerta(), modeloDireccionBeneficiario.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		
				// The result is not stored, so no later code can change the pais list through it;
				// countries come from the ordered list reader rather than leerItems.
				new ComboBoxAdapter(
					moduloPA652Impl.leerListaItemOrdenada(ItemsSucesiones.ITEM_PAIS),
					pb.getPanelDatosBeneficiario().getJcmbPais(),
					modeloDireccionBeneficiario.getModel(Direccion.Campos.COD_PAIS.nombre));
				// The beneficiario's provinces come from obtenerListaProvincias; this adapter is
				// not stored either.
				new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
						moduloPA652Impl.obtenerListaProvincias(),
						pb.getPanelDatosBeneficiario().getJcmbProvincia(),
						modeloDireccionBeneficiario.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// The municipio and codigo postal combos start with a single empty item. Their real lists
		// are loaded later with setItems in setDeclaracion, from the province and municipio of the
		// bound address. The same array is handed to both adapters.
		Item[] items = new Item[1];
		// The placeholder is an Item with a null code and empty text, so the combo offers only a
		// blank choice until setDeclaracion loads a real list.
		items[0]		= new Item(null, "");

		// Kept in a field so setDeclaracion can swap its items; created before the municipio
		// adapter and over the same array.
		cbaCodigoPostalBeneficiario = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				items,
				pb.getPanelDatosBeneficiario().getJcmbCodPostal(), 
				modeloDireccionBeneficiario.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioBeneficiario = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				items,
				pb.getPanelDatosBeneficiario().getJcmbMunicipio(), 
				modeloDireccionBeneficiario.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		// Municipio extranjero and zip are text bindings on the same address model as the combos.
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfMunicipioExtranjero(), modeloDireccionBeneficiario.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfCodigoZip(), modeloDireccionBeneficiario.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);

		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfTelefono(), modeloDireccionBeneficiario.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfFax(), modeloDireccionBeneficiario.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfEmail(), modeloDireccionBeneficiario.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

		// Parentesco items come from a dedicated reader rather than leerItems and bind to the
		// Contribuyente model.
		@SuppressWarnings("unused")
		ComboBoxAdapter cbaParentesco = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				moduloPA652Impl.leerItemsParentesco(),
				pb.getPanelDatosBeneficiario().getJcmbParentesco(), 
				modeloBeneficiario.getModel(Contribuyente.Campos.PARENTESCO.nombre));
		// Grupo de parentesco is a text field on the Contribuyente bean, separate from the
		// parentesco combo above.
		Bindings.bind(	pb.getPanelDatosBeneficiario().getJtxfGrupo(), modeloBeneficiario.getModel(Contribuyente.Campos.GRUPO_PARENTESCO.nombre), commitOnFocusLost);

		// Fecha de nacimiento goes to datos personales and fecha de devengo to the Contribuyente;
		// both commit on focus loss as text.
		Bindings.bind(pb.getPanelDatosBeneficiario().getJtxfFechaNacimiento(), modeloDatosBeneficiario.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelDatosBeneficiario().getJtxfFechaDevengo(), modeloBeneficiario.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre), commitOnFocusLost);

		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfTramo(), modeloBeneficiario.getModel(Contribuyente.Campos.TRAMO.nombre), commitOnFocusLost);
		// The same 12 and 2 appear in this field's DocumentoNumerico and in the shared
		// FormateadorDecimal that converts its value.
		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfPatrimonioPreexistente(), ConverterFactory.createStringConverter( modeloBeneficiario.getModel(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre), format), commitOnFocusLost);

		Bindings.bind( pb.getPanelDatosBeneficiario().getJtxfMinusvalia(), modeloBeneficiario.getModel(Contribuyente.Campos.GRADO_MINUSVALIA.nombre), commitOnFocusLost);
		
		
		// REPRESENTANTE
		PanelRepresentante prep = jframe.getPanelRepresentante();

		// The representante fields bind to their own models, so a setBean on the beneficiario
		// models leaves them untouched.
		Bindings.bind(	prep.getPanelDatosRepresentante().getJtxfNif(),	modeloDatosRepresentante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		Bindings.bind(	prep.getPanelDatosRepresentante().getJtxfNombre(), modeloDatosRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

		// Each address panel gets its own siglas adapter over its own Direccion model.
		@SuppressWarnings("unused")
		ComboBoxAdapter cbaSiglasRep = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA652Impl.leerItems(ItemsSucesiones.ITEM_SIGLAS), prep.getPanelDatosRepresentante().getJcmbTipoVia(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfNombreVia(), modeloDireccionRepresentante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfNumero(), modeloDireccionRepresentante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfEscalera(), modeloDireccionRepresentante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfPiso(), modeloDireccionRepresentante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfPuerta(), modeloDireccionRepresentante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

				// The representante's pais and provincia adapters mirror the beneficiario's and
				// are not kept.
				new ComboBoxAdapter(
					moduloPA652Impl.leerListaItemOrdenada(ItemsSucesiones.ITEM_PAIS),
					prep.getPanelDatosRepresentante().getJcmbPais(),
					modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PAIS.nombre));
				new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
						moduloPA652Impl.obtenerListaProvincias(),
						prep.getPanelDatosRepresentante().getJcmbProvincia(),
						modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// A new empty Item goes into the first slot of the array created for the beneficiario; the
		// same array object is then passed to both representante adapters.
		items[0]		= new Item(null, "");
		// Kept so setDeclaracion can refill it from the representante's municipio code.
		cbaCodigoPostalRepresentante = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				items,
				prep.getPanelDatosRepresentante().getJcmbCodPostal(), 
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioRepresentante = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				items,
				prep.getPanelDatosRepresentante().getJcmbMunicipio(), 
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfMunicipioExtranjero(), modeloDireccionRepresentante.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfCodigoZip(), modeloDireccionRepresentante.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);

		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfTelefono(), modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfFax(), modeloDireccionRepresentante.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
		Bindings.bind( prep.getPanelDatosRepresentante().getJtxfEmail(), modeloDireccionRepresentante.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

		// CONTRATANTE
		PanelContratanteAsegurado pcon = jframe.getPanelContratanteAsegurado();

		// The contratante panel binds only NIF, nombre, the address text fields and four combos,
		// with no municipio extranjero, zip, telefono, fax or email.
		Bindings.bind(	pcon.getPanelDatosContratanteAsegurado().getJtxfNif(),	modeloDatosContratante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		Bindings.bind(	pcon.getPanelDatosContratanteAsegurado().getJtxfNombre(), modeloDatosContratante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

		@SuppressWarnings("unused")
		ComboBoxAdapter cbaSiglasCon = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA652Impl.leerItems(ItemsSucesiones.ITEM_SIGLAS), pcon.getPanelDatosContratanteAsegurado().getJcmbTipoVia(), modeloDireccionContratante.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind( pcon.getPanelDatosContratanteAsegurado().getJtxfNombreVia(), modeloDireccionContratante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		Bindings.bind( pcon.getPanelDatosContratanteAsegurado().getJtxfNumero(), modeloDireccionContratante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind( pcon.getPanelDatosContratanteAsegurado().getJtxfEscalera(), modeloDireccionContratante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind( pcon.getPanelDatosContratanteAsegurado().getJtxfPiso(), modeloDireccionContratante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind( pcon.getPanelDatosContratanteAsegurado().getJtxfPuerta(), modeloDireccionContratante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

				// The contratante's pais combo uses the same ordered country list as the other two
				// panels.
				new ComboBoxAdapter(
					moduloPA652Impl.leerListaItemOrdenada(ItemsSucesiones.ITEM_PAIS),
					pcon.getPanelDatosContratanteAsegurado().getJcmbPais(),
					modeloDireccionContratante.getModel(Direccion.Campos.COD_PAIS.nombre));
				// The contratante's province list comes from the "ProvinciasCanarias" items, not
				// from obtenerListaProvincias as it does for the beneficiario and the
				// representante.
				new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
						moduloPA652Impl.leerItems(ItemsSucesiones.ITEM_PROVINCIAS_CANARIAS),
						pcon.getPanelDatosContratanteAsegurado().getJcmbProvincia(),
						modeloDireccionContratante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// The same array gets its first slot set a third time before the contratante adapters
		// receive it.
		items[0]		= new Item(null, "");
		cbaCodigoPostalContratante = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				items,
				pcon.getPanelDatosContratanteAsegurado().getJcmbCodPostal(), 
				modeloDireccionContratante.getModel(Direccion.Campos.COD_POSTAL.nombre));
		// The contratante's municipio adapter is created after its codigo postal adapter, as in
		// the other panels.
		cbaMunicipioContratante = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				items,
				pcon.getPanelDatosContratanteAsegurado().getJcmbMunicipio(), 
				modeloDireccionContratante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		// BIENES
		PanelEdicionBienes pseg = jframe.getPanelBienesBonificaciones().getPanelBienes().getPanelEdicionBienes();
		
		// These three fields go to modeloSeguroVida, which setBien re-points together with
		// modeloBien.
		Bindings.bind( pseg.getJtxfEntidadAseguradora(), modeloSeguroVida.getModel(SeguroVida.Campos.ENTIDAD_ASEGURADORA.nombre), commitOnFocusLost);
		Bindings.bind( pseg.getJtxfFechaContratacion(), modeloSeguroVida.getModel(SeguroVida.Campos.FECHA_CONTRATACION.nombre), commitOnFocusLost);
		Bindings.bind( pseg.getJtxfNumeroPoliza(), modeloSeguroVida.getModel(SeguroVida.Campos.NUMERO_POLIZA.nombre), commitOnFocusLost);

		// Numero de beneficiarios is plain text on the Bien, while valor total is converted
		// through the decimal format.
		Bindings.bind( pseg.getJtxfNumeroBeneficiarios(), modeloBien.getModel(Bien.Campos.NUMERO_BENEFICIARIOS.nombre), commitOnFocusLost);
		Bindings.bind( pseg.getJtxfValorTotal(), ConverterFactory.createStringConverter( modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		// Valor beneficiario is a SeguroVida property, though it sits beside the Bien amounts on
		// the panel.
		Bindings.bind( pseg.getJtxfValorBeneficiario(), ConverterFactory.createStringConverter( modeloSeguroVida.getModel(SeguroVida.Campos.VALOR_BENEFICIARIO.nombre), format), commitOnFocusLost);

		// Check boxes take no commit flag; a click writes the new value to the bean at once.
		Bindings.bind( pseg.getJchkCausaActosTerrorismoMisionesHumanitarias(), modeloSeguroVida.getModel(SeguroVida.Campos.INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS.nombre));
		// Impuesto satisfecho is a Bien amount and is converted like valor total.
		Bindings.bind( pseg.getPanelDobleImposicion().getJtxfImpuestoSatisfechoExtranjero(), ConverterFactory.createStringConverter( modeloBien.getModel(Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre), format), commitOnFocusLost);

		// BONIFICACIONES
		PanelBonificaciones pbon = jframe.getPanelBienesBonificaciones().getPanelBonificaciones();

		// Each radio button is bound to its own Bonificacion property rather than both sharing one
		// property.
		Bindings.bind( pbon.getJradioRegGeneral(), modeloBonificacion.getModel(Bonificacion.Campos.REGIMEN_GENERAL.nombre));
		Bindings.bind( pbon.getJradioRegDisposicionTransitoria4ª_Ley29_87(), modeloBonificacion.getModel(Bonificacion.Campos.REGIMEN_DISPOSICION_TRANSITORIA_4ª_LEY_29_87.nombre));
		// All four bonificacion amounts use the shared decimal converter.
		Bindings.bind( pbon.getJtxfTotalValorExento(), ConverterFactory.createStringConverter( modeloBonificacion.getModel(Bonificacion.Campos.TOTAL_VALOR_EXENTO.nombre), format), commitOnFocusLost);
		Bindings.bind( pbon.getJtxfReduccionBase(), ConverterFactory.createStringConverter( modeloBonificacion.getModel(Bonificacion.Campos.REDUCCION_BASE.nombre), format), commitOnFocusLost);
		// The porcentaje converter uses the same 12 and 2 format as the amounts, although its
		// document was built with 3 and 2.
		Bindings.bind( pbon.getJtxfPorcentaje(), ConverterFactory.createStringConverter( modeloBonificacion.getModel(Bonificacion.Campos.PORCENTAJE.nombre), format), commitOnFocusLost);
		Bindings.bind( pbon.getJtxfImporteReduccion(), ConverterFactory.createStringConverter( modeloBonificacion.getModel(Bonificacion.Campos.IMPORTE_REDUCCION.nombre), format), commitOnFocusLost);

		// AUTOLIQUIDACION
		PanelLiquidacion paut = jframe.getPanelDatosLiquidacion();
		
		// This field and the beneficiario's fecha de devengo field are bound to the same property,
		// so editing either one changes the value shown in the other.
		Bindings.bind( paut.getPanelNoSujetaPrescrita().getJtxfFechaDevengo(), modeloBeneficiario.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre), commitOnFocusLost);
		// The liquidacion check boxes bind without the commit flag, like the one in the bienes
		// panel.
		Bindings.bind( paut.getPanelNoSujetaPrescrita().getJchkNoSujeto(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.NO_SUJETO.nombre));
		Bindings.bind( paut.getPanelNoSujetaPrescrita().getJchkPrescrito(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.PRESCRITO.nombre));
		// The liquidacion parcial combo reads the estados list once, and its adapter is not kept.
		@SuppressWarnings("unused")
		org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaLiquidacionParcial = 
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				moduloPA652Impl.leerItems(ItemsSucesiones.ITEM_ESTADOS),
				paut.getPanelNoSujetaPrescrita().getJcmbLiquidacionParcial(), modeloDatosLiquidacion652.getModel(DatosLiquidacion652.Campos652.LIQUIDACION_PARCIAL.nombre));
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getJchkComplementaria(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.LIQUIDACION_COMPLEMENTARIA.nombre));
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getJtxfJustificanteComplementaria(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getJtxfCuotaComplementaria(), ConverterFactory.createStringConverter( modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.FUERA_PLAZO.nombre));
		// The prorroga check box is bound although preparaComponentesFormulario files no key for
		// it.
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.FUERA_PLAZO_PRORROGADA.nombre));
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre), commitOnFocusLost);

		// The four reductions use Campos652 property names on the same liquidacion model.
		Bindings.bind( paut.getPanelReducciones().getJtxfReduccionParentesco(), ConverterFactory.createStringConverter(modeloDatosLiquidacion652.getModel(DatosLiquidacion652.Campos652.REDUCCION_PARENTESCO.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelReducciones().getJtxfReduccionMinusvaliaOEdad(), ConverterFactory.createStringConverter(modeloDatosLiquidacion652.getModel(DatosLiquidacion652.Campos652.REDUCCION_MINUSVALIA_O_EDAD.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelReducciones().getJtxfReduccionSeguros(), ConverterFactory.createStringConverter(modeloDatosLiquidacion652.getModel(DatosLiquidacion652.Campos652.REDUCCION_SEGUROS.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelReducciones().getJtxfReduccionTotal(), ConverterFactory.createStringConverter(modeloDatosLiquidacion652.getModel(DatosLiquidacion652.Campos652.REDUCCION_TOTAL.nombre), format), commitOnFocusLost);

		// Cuota, recargo, porcentaje, intereses and total go through the decimal converter, while
		// the recargo reducido check box between them is bound directly.
		Bindings.bind( paut.getPanelTotalAIngresar().getJtxfCuotaAIngresar(), ConverterFactory.createStringConverter( modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelTotalAIngresar().getJchkAplicarRecargoReducido(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.APLICAR_RECARGO_REDUCIDO.nombre));
		Bindings.bind( paut.getPanelTotalAIngresar().getJtxfRecargo(), ConverterFactory.createStringConverter( modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.RECARGO.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelTotalAIngresar().getJtxfPorcentajeRecargo(), ConverterFactory.createStringConverter( modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelTotalAIngresar().getJtxfInteresesDemora(), ConverterFactory.createStringConverter( modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre), format), commitOnFocusLost);
		Bindings.bind( paut.getPanelTotalAIngresar().getJtxfTotalAIngresar(), ConverterFactory.createStringConverter( modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre), format), commitOnFocusLost);
		
		// An importe de ingreso typed here lands on the datos de liquidacion bean that
		// setDeclaracion reads when it picks the formas de pago list.
		Bindings.bind( paut.getPanelResultadoIngreso().getJtxfIngreso(), ConverterFactory.createStringConverter( modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre), format), commitOnFocusLost);
		
		// A new array is built here instead of reusing the one given to the address combos. The
		// payment form list is filled in setDeclaracion once an import is known.
		items = new Item[1];
		// A single blank placeholder, as for the address combos.
		items[0]	= new Item(null, "");
		// Kept in the private field that getComboBoxAdapter returns for the formas de pago id.
		cbaFormasPago = 				new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(
				items,
				paut.getPanelResultadoIngreso().getJcmbFormaPago(), modeloDatosLiquidacion652.getModel(DatosLiquidacion.Campos.FORMA_PAGO.nombre));

		// The IBAN groups bind to modeloIbanLiquidacion by plain Iban names, without the Ingreso
		// suffix used in the componentes keys.
		Bindings.bind( paut.getPanelResultadoIngreso().getJtxfIbanIngreso01(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelResultadoIngreso().getJtxfIbanIngreso02(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelResultadoIngreso().getJtxfIbanIngreso03(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelResultadoIngreso().getJtxfIbanIngreso04(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelResultadoIngreso().getJtxfIbanIngreso05(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		Bindings.bind( paut.getPanelResultadoIngreso().getJtxfIbanIngreso06(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);

	}

	
	
	
	/**
	 * Null until preparaComponentesFormulario has run. The live map is returned, not a copy, so
	 * changes made by the caller show up here.
	 */
	public HashMap<String, Component> getComponentes() {
		return componentes;
	}
	
	
	/**
	 * Maps a panel number to one of the stored combo adapters: 1 and 2 are the beneficiario's
	 * municipio and codigo postal, 3 and 4 the representante's, 5 and 6 the contratante's, and 7
	 * the formas de pago. Any other number returns null, and so does any of these before
	 * mapearObjetosAlFormulario has run.
	 */
	public ComboBoxAdapter getComboBoxAdapter(int panel){
		// Each case returns the field as it is now, so a caller gets the same adapter whose list
		// setItems has refilled.
		switch(panel){
			case PAModelo652Base.IDENTIFICACION_COMBO_MUNICIPIO_BENEFICIARIO:		return cbaMunicipioBeneficiario;		
			case PAModelo652Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_BENEFICIARIO: 	return cbaCodigoPostalBeneficiario;		
			case PAModelo652Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE: 	return cbaMunicipioRepresentante;	
			case PAModelo652Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE: 	return cbaCodigoPostalRepresentante;	
			case PAModelo652Base.IDENTIFICACION_COMBO_MUNICIPIO_CONTRATANTE: 	return cbaMunicipioContratante;
			case PAModelo652Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRATANTE: 	return cbaCodigoPostalContratante;
			case PAModelo652Base.COMBO_FORMAS_PAGO:		return cbaFormasPago;
		}
		// Ids that match no case fall out of the switch to here.
		return null;
	}


	/**
	 * Returns null until inicializa has created the models.
	 */
	public Declaracion getDeclaracion() {
		// The null check covers calls made before crearModeloDatos; after that this returns the
		// bean most recently set on modeloDeclaracion.
		return this.modeloDeclaracion==null ? null : this.modeloDeclaracion.getBean();
	}


	/**
	 * Replaces the declaracion shown in the form. inicializa must have run, and the new
	 * declaracion's beneficiario, persona, representante, contratante, bonificacion and datos de
	 * liquidacion must be non-null; otherwise a NullPointerException is thrown part way through,
	 * with some panels already switched. Each group follows the same order: detach the old
	 * declaracion from the old sub-beans, point the models at the new sub-beans, reload the
	 * dependent combo lists, then attach the new declaracion as listener. The bien and seguro
	 * models are not touched here; setBien handles them.
	 */
	public void setDeclaracion(Declaracion declaracion) {
		// modelo para el panel del beneficiario
		this.modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);

		// getDeclaracion() still returns the previous declaracion here, because modeloDeclaracion
		// is switched only at the end of this method.
		this.modeloBeneficiario.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDatosBeneficiario.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDireccionBeneficiario.getBean().removePropertyChangeListener(getDeclaracion());
		
		// setBean re-points every component bound through this model, so the beneficiario panel
		// now shows the new Contribuyente.
		this.modeloBeneficiario.setBean(declaracion.getBeneficiario());
		this.modeloDatosBeneficiario.setBean(declaracion.getBeneficiario().getPersona().getDatosPersonales());
		this.modeloDireccionBeneficiario.setBean(declaracion.getBeneficiario().getPersona().getDireccion());
		
		// The lists are reloaded after setBean so the province and municipio are read from the new
		// address, not the old one. A read failure is logged and the swap carries on; the combo
		// then keeps the items it already had.
		try {
			// The municipio list is chosen by the new address's provincia code; for example, a
			// beneficiario in another province gets that province's municipios.
			cbaMunicipioBeneficiario.setItems(moduloPA652Impl.obtenerListaMunicipios(this.modeloDireccionBeneficiario.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del beneficiario: "+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			// The codigo postal list is chosen by the municipio code, one level below the
			// provincia.
			cbaCodigoPostalBeneficiario.setItems(moduloPA652Impl.obtenerListaCodigoPostal(this.modeloDireccionBeneficiario.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable del beneficiario: "+ ExceptionUtils.getFullStackTrace(mce));
		}
		
		// The new declaracion is attached only after setBean, so it listens to the beans it owns
		// and not to the ones just replaced.
		this.modeloBeneficiario.getBean().addPropertyChangeListener(declaracion);
		this.modeloDatosBeneficiario.getBean().addPropertyChangeListener(declaracion);
		this.modeloDireccionBeneficiario.getBean().addPropertyChangeListener(declaracion);

		// modelo para el panel del representante
		this.modeloDatosRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDireccionRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		
		// The representante beans come straight from getRepresentante(), with no persona step, and
		// follow the same detach, swap, reload and attach order.
		this.modeloDatosRepresentante.setBean(declaracion.getRepresentante().getDatosPersonales());
		this.modeloDireccionRepresentante.setBean(declaracion.getRepresentante().getDireccion());
		
		try {
			cbaMunicipioRepresentante.setItems(moduloPA652Impl.obtenerListaMunicipios(this.modeloDireccionRepresentante.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del representante: "+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaCodigoPostalRepresentante.setItems(moduloPA652Impl.obtenerListaCodigoPostal(this.modeloDireccionRepresentante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable del representante: "+ ExceptionUtils.getFullStackTrace(mce));
		}
		
		this.modeloDatosRepresentante.getBean().addPropertyChangeListener(declaracion);
		this.modeloDireccionRepresentante.getBean().addPropertyChangeListener(declaracion);
		
		
		//modelo para el panel del contratante/asegurado
		this.modeloDatosContratante.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDireccionContratante.getBean().removePropertyChangeListener(getDeclaracion());
		
		this.modeloDatosContratante.setBean(declaracion.getContratante().getDatosPersonales());
		this.modeloDireccionContratante.setBean(declaracion.getContratante().getDireccion());
		
		// Both contratante lists read only the new address bean.
		try {
			cbaCodigoPostalContratante.setItems(moduloPA652Impl.obtenerListaCodigoPostal(this.modeloDireccionContratante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable del contratante: "+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaMunicipioContratante.setItems(moduloPA652Impl.obtenerListaMunicipios(this.modeloDireccionContratante.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del contratante: "+ ExceptionUtils.getFullStackTrace(mce));
		}
		
		this.modeloDatosContratante.getBean().addPropertyChangeListener(declaracion);
		this.modeloDireccionContratante.getBean().addPropertyChangeListener(declaracion);
		

		// modelo para panel bonificaciones
		this.modeloBonificacion.getBean().removePropertyChangeListener(getDeclaracion());
		// Bonificacion has no dependent combos, so it only needs the detach, swap and attach
		// steps.
		this.modeloBonificacion.setBean(declaracion.getBonificacion());
		// From here the declaracion is notified of bonificacion edits made through the panel.
		this.modeloBonificacion.getBean().addPropertyChangeListener(declaracion);
		
		
		// modelo para datos de autoliquidación
		this.modeloDatosLiquidacion652.getBean().removePropertyChangeListener(getDeclaracion());
		// Both liquidacion beans are detached from the old declaracion before either model is
		// swapped.
		this.modeloIbanLiquidacion.getBean().removePropertyChangeListener(getDeclaracion());
		try {
			// Payment forms are only reloaded when the import is set; with a null import the combo
			// keeps its previous list. The import is read from the declaracion parameter, so this
			// does not depend on the liquidacion model being swapped yet.
			if(declaracion.getDatosLiquidacion652().getImporteIngreso()!=null)
				cbaFormasPago.setItems(moduloPA652Impl.leerItems(moduloPA652Impl.getItemFormasPago(declaracion.getDatosLiquidacion652().getImporteIngreso())));
		} catch (ModeloComunException mce) {
			// Logged at fatal level; the swap below still runs.
			log.fatal("no se pudo leer la lista de items en el desplegable: "+ ExceptionUtils.getFullStackTrace(mce));
		}		
		// From here the liquidacion check boxes, amounts and forma de pago combo show the new
		// declaracion's values.
		this.modeloDatosLiquidacion652.setBean(declaracion.getDatosLiquidacion652());
		this.modeloIbanLiquidacion.setBean(declaracion.getDatosLiquidacion652().getIbanIngreso());
		// Attached directly on the bean, the same way the detach step above removes it.
		this.modeloDatosLiquidacion652.getBean().addPropertyChangeListener(declaracion);
		// The same declaracion is attached to both liquidacion beans, so changes in the IBAN
		// groups and in the other liquidacion fields notify it alike.
		this.modeloIbanLiquidacion.addBeanPropertyChangeListener(declaracion);        
		
		// por ultimo, el modelo de la declaracion
		this.modeloDeclaracion.setBean(declaracion);
		// The external listener moves to the new declaracion only now, after the sub-bean
		// listeners are in place.
		this.modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * Writes the seguro model's bean back onto the bien, so the returned object always holds the
	 * SeguroVida instance the form fields are bound to.
	 */
	public Bien getBien() {	
		// The bean last given to setBien, or the one from crearModeloDatos if setBien has not run.
		Bien bien = this.modeloBien.getBean();
		// Changes that Bien in place, so the caller and modeloBien hold the same object.
		bien.setSeguroVida(this.modeloSeguroVida.getBean());
		return bien;
	}


	/**
	 * A null bien is ignored and the form keeps showing the previous one. The external listener
	 * follows the Bien, while the current declaracion follows its SeguroVida. Both are detached
	 * from the old beans before the swap and attached to the new ones after it.
	 * bien.getSeguroVida() must be non-null, because getBean() is dereferenced right after
	 * setBean.
	 */
	public void setBien(Bien bien) {
		if(bien!=null){
			// Detached from the Bien currently in the model, before modeloBien changes.
			this.modeloBien.getBean().removePropertyChangeListener(propertyChangeListener);

			// The declaracion shown now is the listener removed from the old SeguroVida.
			this.modeloSeguroVida.getBean().removePropertyChangeListener(getDeclaracion());
			
			// Re-points the numero de beneficiarios, valor total and impuesto satisfecho fields to
			// the new Bien.
			this.modeloBien.setBean(bien);
			
			// The SeguroVida fields now follow the new bien's SeguroVida.
			this.modeloSeguroVida.setBean(bien.getSeguroVida());
			this.modeloSeguroVida.getBean().addPropertyChangeListener(getDeclaracion());
			
			// The external listener follows the new Bien only after both models show it.
			this.modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}
		

	/**
	 * Creates the logger again if the static field has been cleared. The field is non-final and
	 * package visible, so other code can reassign it.
	 */
	private Logger getLog() {
		// Only a null field triggers a rebuild; a non-null logger put there by other code is used
		// as it is.
		if(log == null) {
			log = LogManager.getLogger(Bindings652.class);
		}
		return log;
	}


}
