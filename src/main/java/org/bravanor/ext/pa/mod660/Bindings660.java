/*
 * Connects the Swing components of the 660 form to JGoodies PresentationModel objects, so that
 * editing a field writes a property of the declaration or of one of the objects edited on their
 * own screens. inicializa must run first. It builds every model on blank objects from
 * ModuloPA660Impl. The mapear methods then bind each panel, recording components under
 * "section:field" keys in componentes and keeping combos whose lists are replaced later under
 * integer ids in combos. The set methods later swap the beans under those models, move the
 * controller's listener from the old objects to the new ones, and reload the combo lists that
 * depend on province, municipality, date or bien.
 */
package org.bravanor.ext.pa.mod660;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.text.Format;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.DocumentosAdjuntos;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.item.Items660;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelAcumulacionDonaciones;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelActividadesEconomicas;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelAdicionBienes;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelAjuarDomestico;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelDatosBien;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelDepositosImposiciones;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelEdicionBienes;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelGastosDeducibles;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelOtrosBienes;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelSeguroVida;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelTitulosDeudaPublicaAccionesParticipaciones;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelVehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.mod660.vista.paneles.causante.PanelCausante;
import org.bravanor.ext.pa.mod660.vista.paneles.documentos.PanelDocumentacionAcreditativa;
import org.bravanor.ext.pa.mod660.vista.paneles.documentos.PanelDocumentacionObligatoria;
import org.bravanor.ext.pa.mod660.vista.paneles.interesados.PanelEdicionInteresados;
import org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones.PanelEdicionLiquidaciones;
import org.bravanor.ext.pa.mod660.vista.paneles.reparto.PanelReparto;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativosBase;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.ValueModel;

/**
 * Une los componentes del formulario 660 con la declaración en edición y con los objetos que se
 * editan aparte (interesado, liquidación, bien, carga, bien del reparto y reparto). Los objetos
 * de la declaración avisan a la declaración, y ésta y los objetos en edición avisan al
 * controlador de cambios de propiedades.
 */
public class Bindings660 {

	/**
	 * Shared by every instance and created on first use by getLog. Code that logs must go through
	 * getLog rather than read this field, which stays null until then.
	 */
	static Logger log = null;

	/**
	 * Source of every object and list this class works with: the blank declaration, interesado,
	 * bien, carga and reparto created at start, the item lists read while mapping, and the
	 * dependent lists read whenever a combo is reloaded.
	 */
	private ModuloPA660Impl moduloPA660Impl = null;

	/**
	 * The controller passed to inicializa. It is added to and removed from the edited objects as
	 * they are swapped, so every setter relies on inicializa having stored it first.
	 */
	private PropertyChangeListener propertyChangeListener = null;

	/**
	 * One formatter instance shared by every amount field bound through importe. Each of those
	 * fields formats and parses its text through it.
	 */
	private final Format formato = new FormateadorDecimal(12, 2);

	// Declaración
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * Each of these models wraps one part of the current declaration. setDeclaracion moves all of
	 * them to the parts of the new declaration before it moves modeloDeclaracion itself, so they
	 * always wrap parts of the same declaration.
	 */
	private PresentationModel<DatosPersonales> modeloDatosCausante = null;
	private PresentationModel<Direccion> modeloDireccionCausante = null;
	private PresentationModel<DatosDocumento> modeloDatosDocumento = null;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<DocumentosAdjuntos> modeloDocumentosAdjuntos = null;

	// Interesado en edición
	private PresentationModel<Interesado> modeloInteresado = null;
	/**
	 * Wrap the contribuyente, personal data and address of the interesado being edited.
	 * modeloInteresado above only holds the interesado object; no field in this class is bound
	 * through it.
	 */
	private PresentationModel<Contribuyente> modeloContribuyente = null;
	private PresentationModel<DatosPersonales> modeloDatosInteresado = null;
	private PresentationModel<Direccion> modeloDireccionInteresado = null;

	// Liquidación del interesado en edición
	private PresentationModel<Interesado> modeloInteresadoLiquidacion = null;
	/**
	 * A second interesado, independent of the one on the interesado screen.
	 * setInteresadoLiquidacion moves these models and setInteresado moves the others, so the two
	 * screens can hold different objects. Its IBAN model feeds the six IBAN fields of the payment
	 * panel.
	 */
	private PresentationModel<Contribuyente> modeloContribuyenteLiquidacion = null;
	private PresentationModel<DatosPersonales> modeloDatosInteresadoLiquidacion = null;
	private PresentationModel<DatosLiquidacion660> modeloDatosLiquidacion = null;
	private PresentationModel<Iban> modeloIbanLiquidacion = null;

	// Bien en edición y sus partes
	private PresentationModel<Bien> modeloBien = null;
	/**
	 * Models over the parts of the bien held by modeloBien. The urban panels of groups A and C2U
	 * share modeloInmuebleUrbano and its address model, and the rustic panels of B and C2R share
	 * the rustic pair, so a value typed in one panel of a pair shows in the other.
	 */
	private PresentationModel<Inmueble> modeloInmuebleUrbano = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleUrbano = null;
	private PresentationModel<Inmueble> modeloInmuebleRustico = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleRustico = null;
	private PresentationModel<Iban> modeloIbanDeposito = null;
	private PresentationModel<ActividadEmpresarialProfesional> modeloActividad = null;
	private PresentationModel<TitulosDeudaAccionesParticipaciones> modeloTitulos = null;
	private PresentationModel<VehiculoEmbarcacionAeronave> modeloVehiculo = null;
	private PresentationModel<AjuarDomestico> modeloAjuar = null;
	private PresentationModel<AdicionBienes> modeloAdicionBienes = null;
	private PresentationModel<SeguroVida> modeloSeguroVida = null;
	private PresentationModel<Bonificacion> modeloBonificacion = null;
	private PresentationModel<DatosDocumento> modeloDatosEscritura = null;
	private PresentationModel<Reduccion> modeloReduccion = null;
	private PresentationModel<Exencion> modeloExencion = null;
	private PresentationModel<SobreimposicionDecenal> modeloSobreimposicion = null;
	/**
	 * Charges are edited apart from the bien. escucharBien does not include the carga, so setCarga
	 * moves the controller's listener on its own.
	 */
	private PresentationModel<Carga> modeloCarga = null;

	// Reparto
	private PresentationModel<Bien> modeloBienReparto = null;
	/**
	 * The reparto screen works on its own bien and reparto, separate from modeloBien.
	 * setBienReparto also reloads the title and concept lists that depend on that bien.
	 */
	private PresentationModel<Reparto> modeloReparto = null;

	/** Combos cuya lista cambia, por su número de identificación (ver PAModelo660Base) */
	private HashMap<Integer, ComboBoxAdapter> combos = null;

	/**
	 * Adapters for the three reparto combos whose lists setBienReparto replaces. They live in
	 * fields instead of the combos map, so getComboBoxAdapter cannot return them.
	 */
	private ComboBoxAdapter cbaTituloSucesorioReparto = null;
	private ComboBoxAdapter cbaConceptoTituloReparto = null;
	private ComboBoxAdapter cbaConceptoAdjudicacionReparto = null;

	/** Componentes visuales indexados por "sección:campo" */
	private HashMap<String, Component> componentes = null;

	/**
	 * Only stores the module. The maps, the models and every binding stay null until inicializa
	 * runs.
	 */
	public Bindings660(ModuloPA660Impl moduloPA660Impl) {
		this.moduloPA660Impl = moduloPA660Impl;
	}

	/**
	 * Crea los modelos sobre una declaración nueva y une a ellos los componentes del formulario.
	 * Debe llamarse una vez, antes que cualquier otro método.
	 */
	public void inicializa(JFrameModelo660 jframe, ControladorPropertyChange controladorPropertyChange, ControladorItemState controladorItemState)
			throws ModeloComunException, FileNotFoundException {
		// The controller must be stored before crearModeloDatos, which registers it on the blank
		// objects. Both maps must exist before the mapear methods, because texto, combo and
		// mapearIban put entries into them.
		this.propertyChangeListener = controladorPropertyChange;
		this.componentes = new HashMap<String, Component>();
		this.combos = new HashMap<Integer, ComboBoxAdapter>();
		// The models are built before any mapping because every mapear method asks them for value
		// models by property name, and a null model would throw during binding.
		crearModeloDatos();
		mapearCausante(jframe);
		mapearInteresados(jframe);
		mapearLiquidaciones(jframe);
		// The bienes and reparto mappers receive their panels directly, while the other mappers
		// navigate from the frame themselves.
		mapearBienes(jframe.getPanelBienes().getPanelEdicionBienes());
		mapearReparto(jframe.getPanelReparto());
		mapearDocumentos(jframe);
	}

	private void crearModeloDatos() {
		// Every model starts on a blank object from the module, so each binding has a bean before
		// a real declaration arrives through the setters.
		Declaracion declaracion = moduloPA660Impl.crearNuevaDeclaracion();
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		modeloDatosCausante = new PresentationModel<DatosPersonales>(declaracion.getCausante().getDatosPersonales());
		modeloDireccionCausante = new PresentationModel<Direccion>(declaracion.getCausante().getDireccion());
		modeloDatosDocumento = new PresentationModel<DatosDocumento>(declaracion.getDatosDocumento());
		modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante().getDatosPersonales());
		modeloDireccionRepresentante = new PresentationModel<Direccion>(declaracion.getRepresentante().getDireccion());
		modeloDocumentosAdjuntos = new PresentationModel<DocumentosAdjuntos>(declaracion.getDocumentosAdjuntos());
		// Registers the declaration as listener on its six parts and the controller on the
		// declaration. A change in a part therefore reaches the controller only as relayed by the
		// declaration.
		escucharDeclaracion(declaracion, true);

		// Unlike the declaration, the interesado's parts notify the controller directly once
		// escucharInteresado runs below.
		Interesado interesado = moduloPA660Impl.crearNuevoInteresado(null);
		modeloInteresado = new PresentationModel<Interesado>(interesado);
		modeloContribuyente = new PresentationModel<Contribuyente>(interesado.getContribuyente());
		modeloDatosInteresado = new PresentationModel<DatosPersonales>(interesado.getContribuyente().getPersona().getDatosPersonales());
		modeloDireccionInteresado = new PresentationModel<Direccion>(interesado.getContribuyente().getPersona().getDireccion());
		escucharInteresado(interesado, true);

		// A separate blank interesado, so at start the liquidation models share no bean with the
		// interesado models.
		Interesado interesadoLiquidacion = moduloPA660Impl.crearNuevoInteresado(null);
		modeloInteresadoLiquidacion = new PresentationModel<Interesado>(interesadoLiquidacion);
		modeloContribuyenteLiquidacion = new PresentationModel<Contribuyente>(interesadoLiquidacion.getContribuyente());
		modeloDatosInteresadoLiquidacion = new PresentationModel<DatosPersonales>(interesadoLiquidacion.getContribuyente().getPersona().getDatosPersonales());
		modeloDatosLiquidacion = new PresentationModel<DatosLiquidacion660>(interesadoLiquidacion.getDatosLiquidacion660());
		modeloIbanLiquidacion = new PresentationModel<Iban>(interesadoLiquidacion.getDatosLiquidacion660().getIbanIngreso());
		escucharInteresadoLiquidacion(interesadoLiquidacion, true);

		// The sixteen part models below are all built from this one bien. They must wrap parts of
		// the same bien that modeloBien holds, and setBien keeps that true on every later swap.
		Bien bien = moduloPA660Impl.crearNuevoBien();
		modeloBien = new PresentationModel<Bien>(bien);
		modeloInmuebleUrbano = new PresentationModel<Inmueble>(bien.getInmuebleUrbano());
		modeloDireccionInmuebleUrbano = new PresentationModel<Direccion>(bien.getInmuebleUrbano().getDireccion());
		modeloInmuebleRustico = new PresentationModel<Inmueble>(bien.getInmuebleRustico());
		modeloDireccionInmuebleRustico = new PresentationModel<Direccion>(bien.getInmuebleRustico().getDireccion());
		modeloIbanDeposito = new PresentationModel<Iban>(bien.getDeposito().getIban());
		modeloActividad = new PresentationModel<ActividadEmpresarialProfesional>(bien.getActividadEmpresarialProfesional());
		modeloTitulos = new PresentationModel<TitulosDeudaAccionesParticipaciones>(bien.getDeudaAccionesParticipaciones());
		modeloVehiculo = new PresentationModel<VehiculoEmbarcacionAeronave>(bien.getVehiculoEmbarcacionAeronave());
		modeloAjuar = new PresentationModel<AjuarDomestico>(bien.getAjuarDomestico());
		modeloAdicionBienes = new PresentationModel<AdicionBienes>(bien.getAdicionBienes());
		modeloSeguroVida = new PresentationModel<SeguroVida>(bien.getSeguroVida());
		modeloBonificacion = new PresentationModel<Bonificacion>(bien.getSeguroVida().getBonificacion());
		modeloDatosEscritura = new PresentationModel<DatosDocumento>(bien.getAcumulacionDonaciones().getDatosEscritura());
		modeloReduccion = new PresentationModel<Reduccion>(bien.getReduccion());
		modeloExencion = new PresentationModel<Exencion>(bien.getExencion());
		modeloSobreimposicion = new PresentationModel<SobreimposicionDecenal>(bien.getSobreimposicionDecenal());
		// Adds the controller to the bien and to each part directly, including the acumulacion and
		// deposit objects, which have no model of their own here.
		escucharBien(bien, true);

		// Carga, the reparto's bien and the reparto have no part models, so the controller is
		// added straight to each bean.
		modeloCarga = new PresentationModel<Carga>(moduloPA660Impl.crearNuevaCarga());
		modeloCarga.getBean().addPropertyChangeListener(propertyChangeListener);

		// A second blank bien, not the one held by modeloBien. Fields bound to modeloBienReparto
		// therefore never edit the bien on the bienes screen.
		modeloBienReparto = new PresentationModel<Bien>(moduloPA660Impl.crearNuevoBien());
		modeloBienReparto.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloReparto = new PresentationModel<Reparto>(moduloPA660Impl.crearNuevoReparto());
		modeloReparto.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	// ---------------------------------------------------------------------------------------------
	// Mapeo de componentes
	// ---------------------------------------------------------------------------------------------

	private void mapearCausante(JFrameModelo660 jframe) throws ModeloComunException {
		// Keys in this method start with 0111 for the header and deceased fields and with 0110 for
		// the representative's contact fields. The shared identification blocks use the
		// ConstantesSeccionesModelo sections instead. Later code finds a component in componentes
		// only under the exact key given here.
		PanelCausante pc = jframe.getPanelCausante();
		combo(moduloPA660Impl.leerItems(Items660.ITEM_ADMINISTRACIONES_SUCESIONES), pc.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre), "0111:" + Declaracion.Campos.COD_ADMINISTRACION.nombre);
		texto(pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio(), modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre),
				"0111:" + Declaracion.Campos.EJERCICIO.nombre);
		texto(pc.getPanelCabecera().getPanelEjercicio().getJtxfJustificante(), modeloDeclaracion.getModel(Declaracion.Campos.JUSTIFICANTE_ANTERIOR.nombre),
				"0111:" + Declaracion.Campos.JUSTIFICANTE_ANTERIOR.nombre);
		// Dates are bound through texto with no converter, so the model receives the field's text
		// as typed. cargarCombosDocumento later parses such text with the pattern dd/MM/yyyy.
		texto(pc.getPanelCabecera().getPanelEjercicio().getJtxfFechaDeclaracionAnterior(), modeloDeclaracion.getModel(Declaracion.Campos.FECHA_DECLARACION_ANTERIOR.nombre),
				"0111:" + Declaracion.Campos.FECHA_DECLARACION_ANTERIOR.nombre);
		// Bound without the focus-lost flag, so this field writes the model on each edit, unlike
		// the fields bound through texto. These three bindings register no key, so getComponentes
		// cannot return them.
		Bindings.bind(pc.getPanelCabecera().getPanelAdministracion().getJtxfNumeroInteresados(), modeloDeclaracion.getModel(Declaracion.Campos.NUMERO_INTERESADOS_SUCESION.nombre));
		Bindings.bind(pc.getPanelCabecera().getPanelEjercicio().getJchkComplementaria(), modeloDeclaracion.getModel(Declaracion.Campos.COMPLEMENTARIA.nombre));
		Bindings.bind(pc.getPanelCabecera().getPanelEjercicio().getJchkSustitutiva(), modeloDeclaracion.getModel(Declaracion.Campos.SUSTITUTIVA.nombre));

		// Stores the deceased's municipality and postal-code adapters in combos under the two ids
		// given. setDeclaracion reloads them from the deceased's address.
		mapearDatosIdentificativos(pc.getPanelDatosCausante(), ConstantesSeccionesModelo.SECCION_CAUSANTE, modeloDatosCausante, modeloDireccionCausante,
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_CAUSANTE, PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CAUSANTE);
		texto(pc.getPanelDatosCausante().getJtxfFechaFallecimiento(), modeloDatosCausante.getModel(DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre),
				"0111:" + DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre);
		// The obligation checkbox sits in the deceased's panel, but it writes the declaration
		// rather than the deceased's personal data.
		Bindings.bind(pc.getPanelDatosCausante().getJchkObligado(), modeloDeclaracion.getModel(Declaracion.Campos.OBLIGADO_PRESENTAR_IMPUESTO_PATRIMONIO.nombre));
		combo(moduloPA660Impl.leerItems(Items660.ITEM_ESTADOS), pc.getPanelDatosCausante().getJcmbSucesionTestada(),
				modeloDeclaracion.getModel(Declaracion.Campos.SUCESION_TESTADA.nombre), "0111:" + Declaracion.Campos.SUCESION_TESTADA.nombre);

		// The notary and municipality combos start empty. setDeclaracion fills them from the
		// document's province, municipality, type and date.
		mapearDatosDocumento(pc.getPanelDatosDocumento(), ConstantesSeccionesModelo.SECCION_DATOS_DOCUMENTO, modeloDatosDocumento, moduloPA660Impl.leerItems(Items660.ITEM_TIPO_DOCUMENTO),
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO, PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS);

		// The representative reuses the same identification helper with its own section and ids,
		// then adds phone, fax and email, which the deceased's block does not bind.
		PanelDatosIdentificativos pr = jframe.getPanelRepresentante().getPanelDatosRepresentante();
		mapearDatosIdentificativos(pr, ConstantesSeccionesModelo.SECCION_REPRESENTANTE, modeloDatosRepresentante, modeloDireccionRepresentante,
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE, PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE);
		texto(pr.getJtxfTelefono(), modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO.nombre), "0110:" + Direccion.Campos.TELEFONO.nombre);
		texto(pr.getJtxfFax(), modeloDireccionRepresentante.getModel(Direccion.Campos.FAX.nombre), "0110:" + Direccion.Campos.FAX.nombre);
		texto(pr.getJtxfEmail(), modeloDireccionRepresentante.getModel(Direccion.Campos.EMAIL.nombre), "0110:" + Direccion.Campos.EMAIL.nombre);
	}

	/**
	 * Binds the editor of a single interesado, so the fields follow whichever interesado
	 * setInteresado last installed. Keys use the 0112 prefix, except in the identification block,
	 * which uses SECCION_INTERESADOS.
	 */
	private void mapearInteresados(JFrameModelo660 jframe) throws ModeloComunException {
		PanelEdicionInteresados pi = jframe.getPanelInteresados().getPanelEdicionInteresados();
		mapearDatosIdentificativos(pi, ConstantesSeccionesModelo.SECCION_INTERESADOS, modeloDatosInteresado, modeloDireccionInteresado,
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INTERESADO, PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INTERESADO);
		texto(pi.getJtxfFechaNacimiento(), modeloDatosInteresado.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), "0112:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre);
		texto(pi.getJtxfFechaDevengo(), modeloContribuyente.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre), "0112:" + Contribuyente.Campos.FECHA_DEVENGO.nombre);
		// The preexisting estate amount goes through importe, so it is shown and parsed with the
		// shared decimal formatter.
		importe(pi.getJtxfPatrimonioPreexistente(), modeloContribuyente.getModel(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre),
				"0112:" + Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre);
		texto(pi.getJtxfTramo(), modeloContribuyente.getModel(Contribuyente.Campos.TRAMO.nombre), "0112:" + Contribuyente.Campos.TRAMO.nombre);
		texto(pi.getJtxfGrupo(), modeloContribuyente.getModel(Contribuyente.Campos.GRUPO_PARENTESCO.nombre), "0112:" + Contribuyente.Campos.GRUPO_PARENTESCO.nombre);
		texto(pi.getJtxfMinusvalia(), modeloContribuyente.getModel(Contribuyente.Campos.GRADO_MINUSVALIA.nombre), "0112:" + Contribuyente.Campos.GRADO_MINUSVALIA.nombre);
		texto(pi.getJtxfTelefono(), modeloDireccionInteresado.getModel(Direccion.Campos.TELEFONO.nombre), "0112:" + Direccion.Campos.TELEFONO.nombre);
		texto(pi.getJtxfEmail(), modeloDireccionInteresado.getModel(Direccion.Campos.EMAIL.nombre), "0112:" + Direccion.Campos.EMAIL.nombre);
		// The parentesco list comes from its own module call rather than from leerItems. Like the
		// titulo sucesorio list below, it is loaded once and never replaced.
		combo(moduloPA660Impl.leerItemsParentesco(), pi.getJcmbParentesco(), modeloContribuyente.getModel(Contribuyente.Campos.PARENTESCO.nombre),
				"0112:" + Contribuyente.Campos.PARENTESCO.nombre);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_TITULOS_SUCESORIOS), pi.getJcmbTituloSucesorio(), modeloContribuyente.getModel(Contribuyente.Campos.TITULO_SUCESORIO.nombre),
				"0112:" + Contribuyente.Campos.TITULO_SUCESORIO.nombre);
		// Checkbox bindings register no key.
		Bindings.bind(pi.getJchkConvivenciaCausante(), modeloContribuyente.getModel(Contribuyente.Campos.CONVIVENCIA_CAUSANTE.nombre));
	}

	/**
	 * NIF, name and grupo of the interesado being liquidated are bound without a key and without
	 * the focus-lost flag, so they write the model on every edit.
	 */
	private void mapearLiquidaciones(JFrameModelo660 jframe) throws ModeloComunException {
		PanelEdicionLiquidaciones pl = jframe.getPanelLiquidaciones().getPanelEdicionLiquidaciones();
		Bindings.bind(pl.getJtxfNif(), modeloDatosInteresadoLiquidacion.getModel(DatosPersonales.Campos.NIF.nombre));
		Bindings.bind(pl.getJtxfNombre(), modeloDatosInteresadoLiquidacion.getModel(DatosPersonales.Campos.NOMBRE.nombre));
		Bindings.bind(pl.getJtxfGrupo(), modeloContribuyenteLiquidacion.getModel(Contribuyente.Campos.GRUPO_PARENTESCO.nombre));
		// Keys here use the 3004 prefix. Properties named in DatosLiquidacion660.Campos660 and in
		// DatosLiquidacion.Campos are both looked up on the same modeloDatosLiquidacion.
		combo(moduloPA660Impl.leerItems(Items660.ITEM_ESTADOS), pl.getJcmbLiquidacionParcial(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion660.Campos660.LIQUIDACION_PARCIAL.nombre), "3004:" + DatosLiquidacion660.Campos660.LIQUIDACION_PARCIAL.nombre);

		// The complementary, late-filing and extension checkboxes register no key. Only the text
		// and amount fields next to them can be found through getComponentes.
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.LIQUIDACION_COMPLEMENTARIA.nombre));
		texto(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfJustificanteComplementaria(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre), "3004:" + DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre);
		texto(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre), "3004:" + DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre);
		importe(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfCuotaComplementaria(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre), "3004:" + DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre);
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FUERA_PLAZO.nombre));
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FUERA_PLAZO_PRORROGADA.nombre));
		texto(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre), "3004:" + DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre);
		texto(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre), "3004:" + DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre);

		// The devengo date is read from the contribuyente model rather than the liquidation data,
		// so it edits the same contribuyente whose grupo is shown above.
		texto(pl.getPanelLiquidacionNoSujetaPrescritaParcial().getJtxfFechaDevengo(), modeloContribuyenteLiquidacion.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre),
				"3004:" + Contribuyente.Campos.FECHA_DEVENGO.nombre);
		Bindings.bind(pl.getPanelLiquidacionNoSujetaPrescritaParcial().getJchkNoSujeto(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.NO_SUJETO.nombre));
		Bindings.bind(pl.getPanelLiquidacionNoSujetaPrescritaParcial().getJchkPrescrito(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.PRESCRITO.nombre));

		// The ITP and AJD amount and the amounts that follow all go through importe, so every one
		// uses the shared formatter and commits on focus lost.
		importe(pl.getPanelLiquidacionIngresar().getJtxfImporteITPyAJD(), modeloDatosLiquidacion.getModel(DatosLiquidacion660.Campos660.IMPORTE_ITP_AJD.nombre),
				"3004:" + DatosLiquidacion660.Campos660.IMPORTE_ITP_AJD.nombre);
		importe(pl.getPanelLiquidacionIngresar().getJtxfCuotaAIngresar(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre),
				"3004:" + DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre);
		Bindings.bind(pl.getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.APLICAR_RECARGO_REDUCIDO.nombre));
		// The recargo percentage is also bound through importe, so it is formatted like the
		// amounts.
		importe(pl.getPanelLiquidacionIngresar().getJtxfPorcentajeRecargo(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre),
				"3004:" + DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre);
		importe(pl.getPanelLiquidacionIngresar().getJtxfRecargo(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.RECARGO.nombre),
				"3004:" + DatosLiquidacion.Campos.RECARGO.nombre);
		importe(pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre),
				"3004:" + DatosLiquidacion.Campos.INTERESES_DEMORA.nombre);
		importe(pl.getPanelLiquidacionIngresar().getJtxfTotalAIngresar(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre),
				"3004:" + DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre);

		importe(pl.getPanelResultadoIngreso().getJtxfIngreso(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre),
				"3004:" + DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre);
		// The payment-method combo starts with the empty list. It is kept under COMBO_FORMAS_PAGO
		// so that other code can replace the list through getComboBoxAdapter.
		combos.put(PAModelo660Base.COMBO_FORMAS_PAGO, combo(moduloPA660Impl.getListaVacia(), pl.getPanelResultadoIngreso().getJcmbFormaPago(),
				modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FORMA_PAGO.nombre), "3004:" + DatosLiquidacion.Campos.FORMA_PAGO.nombre));
		// Only the first IBAN group is registered, under a 3004 key. The deposit IBAN uses a 3000
		// key, so both IBANs can be found.
		mapearIban(pl.getPanelResultadoIngreso().getJtxfIbanIngreso(), modeloIbanLiquidacion, "3004:" + Iban.Campos.CODIGO_IBAN.nombre);
	}

	/**
	 * Many group panels bind to the same modeloBien properties, so all of them show the same
	 * values. Keys are put in order, and a later HashMap put with the same key replaces the
	 * earlier one. For example, 3000 plus DESCRIPCION_BIEN ends up pointing at the acumulacion
	 * panel's description, the last description mapped.
	 */
	private void mapearBienes(PanelEdicionBienes pb) throws ModeloComunException {
		combo(moduloPA660Impl.leerItems("GruposBienes660"), pb.getJcmbGrupoBienes(), modeloBien.getModel(Bien.Campos.GRUPO_BIEN.nombre),
				"3000:" + Bien.Campos.GRUPO_BIEN.nombre);
		// The derecho list is read once, and the same list reference is passed to every derecho
		// combo below and to both inmueble mappers.
		List<Item> derechos = moduloPA660Impl.leerItems(Items660.ITEM_DERECHO);

		// A (inmueble urbano) y C2U (afecto urbano) comparten el inmueble urbano del bien
		mapearInmuebleUrbano((PanelBienInmuebleUrbano) pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.A), derechos,
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO, PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO, 0);
		// C2U passes a third id, so its panel also gets the activity combo. Group A passes 0 and
		// skips it. The C2U call comes second, so its fields replace A's in componentes wherever
		// the keys match.
		mapearInmuebleUrbano((PanelBienInmuebleUrbano) pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.C2U), derechos,
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO_AFECTO, PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO_AFECTO,
				PAModelo660Base.IDENTIFICACION_COMBO_BIENES_ACTIVIDAD_EMPRESARIAL_INMUEBLE_URBANO);
		// mapearInmuebleRustico takes no postal-code id, so no rustic postal combo is stored in
		// combos.
		mapearInmuebleRustico((PanelBienInmuebleRustico) pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.B), derechos,
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO, 0);
		mapearInmuebleRustico((PanelBienInmuebleRustico) pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.C2R), derechos,
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO_AFECTO, PAModelo660Base.IDENTIFICACION_COMBO_BIENES_ACTIVIDAD_EMPRESARIAL_INMUEBLE_RUSTICO);

		PanelActividadesEconomicas pae = pb.getPanelActividadesEconomicas();
		mapearDatosBien(pae, pae.getJtxfDescripcion(), pae.getJtxfValorTotal(), pae.getJtxfValorParticipacionCausante());
		// A null key registers nothing, so none of the TIPO_BIEN combos can be found through
		// getComponentes.
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GC_ACTIVIDADES_EMPRESARIALES), pae.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(moduloPA660Impl.leerItemsEpigrafesIae(), pae.getJcmbIae(), modeloActividad.getModel(ActividadEmpresarialProfesional.Campos.EPIGRAFE_IAE.nombre),
				"3000:" + ActividadEmpresarialProfesional.Campos.EPIGRAFE_IAE.nombre);

		PanelDepositosImposiciones pd = pb.getPanelDepositosImposiciones();
		mapearDatosBien(pd, pd.getJtxfDescripcion(), pd.getJtxfValorTotal(), pd.getJtxfValorParticipacionCausante());
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GD_CUENTAS), pd.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(derechos, pd.getJcmbDerecho(), modeloBien.getModel(Bien.Campos.DERECHO.nombre), null);
		// The deposit IBAN has its own model over bien.getDeposito().getIban(). The deposit object
		// itself has none, so none of its fields is bound here.
		mapearIban(pd.getJtxfIban(), modeloIbanDeposito, "3000:" + Iban.Campos.CODIGO_IBAN.nombre);

		// The panel is requested for group E1. Its three type combos, one each for negotiated
		// debt, non-negotiated debt and shares, all write TIPO_BIEN, so the combo changed last
		// sets the bien's type.
		PanelTitulosDeudaPublicaAccionesParticipaciones pt = pb.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.E1);
		mapearDatosBien(pt, pt.getJtxfDescripcion(), pt.getJtxfValorTotal(), pt.getJtxfValorParticipacionCausante());
		combo(derechos, pt.getJcmbDerecho(), modeloBien.getModel(Bien.Campos.DERECHO.nombre), null);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GE1_DEUDAS), pt.getJcmbTipoDeudaNegociada(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GE2_DEUDAS), pt.getJcmbTipoDeudaNoNegociada(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GF_ACCIONES), pt.getJcmbTipoAccionesParticipaciones(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		texto(pt.getJtxfNifEmisor(), modeloTitulos.getModel(TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.nombre),
				"3000:" + TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.nombre);
		texto(pt.getJtxfRazonSocial(), modeloTitulos.getModel(TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.nombre),
				"3000:" + TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.nombre);
		texto(pt.getJtxfEntidadDepositaria(), modeloTitulos.getModel(TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.nombre),
				"3000:" + TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.nombre);
		// The number of titles is bound as plain text, while the quotation value below goes
		// through the amount formatter.
		texto(pt.getJtxfNumeroTitulos(), modeloTitulos.getModel(TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.nombre),
				"3000:" + TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.nombre);
		importe(pt.getJtxfValorCotizacion(), modeloTitulos.getModel(TitulosDeudaAccionesParticipaciones.Campos.VALOR_COTIZACION.nombre),
				"3000:" + TitulosDeudaAccionesParticipaciones.Campos.VALOR_COTIZACION.nombre);

		PanelVehiculoEmbarcacionAeronave pv = pb.getPanelVehiculoEmbarcacionAeronave();
		// Passing null for the description makes mapearDatosBien skip it, so only the total and
		// participation values are bound for vehicles.
		mapearDatosBien(pv, null, pv.getJtxfValorTotal(), pv.getJtxfValorParticipacionCausante());
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GG_VEHICULOS), pv.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(derechos, pv.getJcmbDerecho(), modeloBien.getModel(Bien.Campos.DERECHO.nombre), null);
		texto(pv.getJtxfMarca(), modeloVehiculo.getModel(VehiculoEmbarcacionAeronave.Campos.MARCA.nombre), "3000:" + VehiculoEmbarcacionAeronave.Campos.MARCA.nombre);
		texto(pv.getJtxfModelo(), modeloVehiculo.getModel(VehiculoEmbarcacionAeronave.Campos.MODELO.nombre), "3000:" + VehiculoEmbarcacionAeronave.Campos.MODELO.nombre);
		texto(pv.getJtxfMatricula(), modeloVehiculo.getModel(VehiculoEmbarcacionAeronave.Campos.MATRICULA.nombre), "3000:" + VehiculoEmbarcacionAeronave.Campos.MATRICULA.nombre);
		texto(pv.getJtxfFechaPrimeraMatriculacion(), modeloVehiculo.getModel(VehiculoEmbarcacionAeronave.Campos.FECHA_PRIMERA_MATRICULACION.nombre),
				"3000:" + VehiculoEmbarcacionAeronave.Campos.FECHA_PRIMERA_MATRICULACION.nombre);

		// The cast assumes the group H panel is a PanelOtrosBienes. Any other type would throw
		// ClassCastException during inicializa, and the same holds for the casts for J and L
		// below.
		PanelOtrosBienes po = (PanelOtrosBienes) pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.H);
		mapearDatosBien(po, po.getJtxfDescripcion(), po.getJtxfValorTotal(), po.getJtxfValorParticipacionCausante());
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GH_OTROS_BIENES), po.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(derechos, po.getJcmbDerecho(), modeloBien.getModel(Bien.Campos.DERECHO.nombre), null);

		// The ajuar panel does not use mapearDatosBien. Its catastral value writes the same
		// VALOR_CATASTRAL as the urban panels but registers no key, so it does not replace theirs.
		PanelAjuarDomestico paj = (PanelAjuarDomestico) pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.J);
		importe(paj.getJtxfBaseCalculo(), modeloAjuar.getModel(AjuarDomestico.Campos.BASE_CALCULO.nombre), "3000:" + AjuarDomestico.Campos.BASE_CALCULO.nombre);
		importe(paj.getJtxfValoracion(), modeloAjuar.getModel(AjuarDomestico.Campos.VALORACION.nombre), "3000:" + AjuarDomestico.Campos.VALORACION.nombre);
		importe(paj.getJtxfValorCatastral(), modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), null);
		importe(paj.getJtxfMinoracion(), modeloAjuar.getModel(AjuarDomestico.Campos.MINORACION.nombre), "3000:" + AjuarDomestico.Campos.MINORACION.nombre);
		importe(paj.getJtxfValorCalculado(), modeloAjuar.getModel(AjuarDomestico.Campos.VALOR_CALCULADO.nombre), "3000:" + AjuarDomestico.Campos.VALOR_CALCULADO.nombre);
		importe(paj.getJtxfValorEstimadoContribuyente(), modeloAjuar.getModel(AjuarDomestico.Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre),
				"3000:" + AjuarDomestico.Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre);
		importe(paj.getJtxfValorDeclarado(), modeloAjuar.getModel(AjuarDomestico.Campos.VALOR_DECLARADO.nombre), "3000:" + AjuarDomestico.Campos.VALOR_DECLARADO.nombre);

		// Group K binds only the common fields, so the base PanelDatosBien is used without a cast.
		PanelDatosBien pdd = pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.K);
		mapearDatosBien(pdd, pdd.getJtxfDescripcionBien(), pdd.getJtxfValorTotal(), pdd.getJtxfValorParticipacionCausante());

		PanelGastosDeducibles pg = (PanelGastosDeducibles) pb.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.L);
		// Expenses bind a description and an amount only. The amount goes to IMPORTE_GASTO instead
		// of VALOR_TOTAL.
		mapearDatosBien(pg, pg.getJtxfDescripcion(), null, null);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GL_GASTOS_DEDUCIBLES), pg.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		importe(pg.getJtxfImporteGasto(), modeloBien.getModel(Bien.Campos.IMPORTE_GASTO.nombre), "3000:" + Bien.Campos.IMPORTE_GASTO.nombre);

		// Only the caudal hereditario variant of the adicion panel is bound.
		PanelAdicionBienes pab = pb.getPanelAdicionBienes(AdicionBienes.TipoAdicionBienes.CAUDAL_HEREDITARIO);
		mapearDatosBien(pab, pab.getJtxfDescripcion(), pab.getJtxfValorTotal(), pab.getJtxfValorParticipacionCausante());
		// The attribution combo starts empty and is stored under its id. The acumulacion panel
		// below stores a second ATRIBUCION_INTERESADO combo under a different id, and both write
		// the same property.
		combos.put(PAModelo660Base.IDENTIFICACION_COMBO_ADICION_BIENES_INTERESADOS, combo(moduloPA660Impl.getListaVacia(), pab.getJcmbAtribucion(),
				modeloBien.getModel(Bien.Campos.ATRIBUCION_INTERESADO.nombre), "3000:" + Bien.Campos.ATRIBUCION_INTERESADO.nombre));
		texto(pab.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), null);
		// Registered with the 3000 prefix, while the liquidation's ITP and AJD amount uses 3004,
		// so the two stay apart even if the property names coincide.
		importe(pab.getJtxfImporteITPyAJD(), modeloAdicionBienes.getModel(AdicionBienes.Campos.IMPORTE_ITP_AJD.nombre), "3000:" + AdicionBienes.Campos.IMPORTE_ITP_AJD.nombre);

		PanelSeguroVida ps = pb.getPanelSeguroVida();
		// Life insurance binds only a total value. It is the last panel to register the 3000
		// VALOR_TOTAL key, so that key leads to this field.
		mapearDatosBien(ps, null, ps.getJtxfValorTotal(), null);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GN_SEGUROS), ps.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combos.put(PAModelo660Base.IDENTIFICACION_COMBO_BENEFICIARIO_SEGURO_INTERESADOS, combo(moduloPA660Impl.getListaVacia(), ps.getJcmbBeneficiario(),
				modeloSeguroVida.getModel(SeguroVida.Campos.BENEFICIARIO.nombre), "3000:" + SeguroVida.Campos.BENEFICIARIO.nombre));
		// Unlike the other stored combos, the prestacion types start with a real list rather than
		// the empty one.
		combos.put(PAModelo660Base.IDENTIFICACION_COMBO_TIPOS_PRESTACION, combo(moduloPA660Impl.getListaTiposPrestacion(), ps.getJcmbTipoPrestacion(),
				modeloSeguroVida.getModel(SeguroVida.Campos.TIPO_PRESTACION.nombre), "3000:" + SeguroVida.Campos.TIPO_PRESTACION.nombre));
		texto(ps.getJtxfContratante(), modeloSeguroVida.getModel(SeguroVida.Campos.CONTRATANTE.nombre), "3000:" + SeguroVida.Campos.CONTRATANTE.nombre);
		texto(ps.getJtxfFechaContratacion(), modeloSeguroVida.getModel(SeguroVida.Campos.FECHA_CONTRATACION.nombre), "3000:" + SeguroVida.Campos.FECHA_CONTRATACION.nombre);
		texto(ps.getJtxfEntidadAseguradora(), modeloSeguroVida.getModel(SeguroVida.Campos.ENTIDAD_ASEGURADORA.nombre), "3000:" + SeguroVida.Campos.ENTIDAD_ASEGURADORA.nombre);
		texto(ps.getJtxfNumeroPoliza(), modeloSeguroVida.getModel(SeguroVida.Campos.NUMERO_POLIZA.nombre), "3000:" + SeguroVida.Campos.NUMERO_POLIZA.nombre);
		texto(ps.getJtxfDuracion(), modeloSeguroVida.getModel(SeguroVida.Campos.DURACION.nombre), "3000:" + SeguroVida.Campos.DURACION.nombre);
		importe(ps.getJtxfValorBeneficiario(), modeloSeguroVida.getModel(SeguroVida.Campos.VALOR_BENEFICIARIO.nombre), "3000:" + SeguroVida.Campos.VALOR_BENEFICIARIO.nombre);
		// The terrorism or humanitarian-mission checkbox registers no key.
		Bindings.bind(ps.getJchkCausaActosTerrorismoMisionesHumanitarias(),
				modeloSeguroVida.getModel(SeguroVida.Campos.INDICADOR_CAUSA_ACTOS_TERRORISMO_O_MISIONES_HUMANITARIAS.nombre));
		// Each radio button is bound to its own boolean property with TRUE as the choice.
		// Selecting a button writes TRUE to its property, and the button shows as selected while
		// that property equals TRUE.
		Bindings.bind(pb.getPanelBonificaciones().getJradioRegGeneral(), modeloBonificacion.getModel(Bonificacion.Campos.REGIMEN_GENERAL.nombre), Boolean.TRUE);
		Bindings.bind(pb.getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87(),
				modeloBonificacion.getModel(Bonificacion.Campos.REGIMEN_DISPOSICION_TRANSITORIA_4ª_LEY_29_87.nombre), Boolean.TRUE);

		PanelAcumulacionDonaciones pac = pb.getPanelAcumulacionDonaciones();
		// The comprobado value is bound to VALOR_PARTICIPACION_CAUSANTE. This panel is the last to
		// register that key, so the key leads here.
		mapearDatosBien(pac, pac.getJtxfDescripcion(), null, pac.getJtxfValorComprobado());
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GO_ACUMULACION_DONACIONES), pac.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combos.put(PAModelo660Base.IDENTIFICACION_COMBO_ATRIBUCION_DONACIONES_INTERESADOS, combo(moduloPA660Impl.getListaVacia(), pac.getJcmbAtribucion(),
				modeloBien.getModel(Bien.Campos.ATRIBUCION_INTERESADO.nombre), null));
		texto(pac.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), null);
		// The escritura block reuses mapearDatosDocumento with SECCION_BIENES and its own combo
		// ids, so its municipality and notary combos do not replace the declaration's in combos.
		mapearDatosDocumento(pb.getPanelDatosEscritura(), ConstantesSeccionesModelo.SECCION_BIENES, modeloDatosEscritura, moduloPA660Impl.getItemsTipoDocumentoBienAcumulacionDonaciones(),
				PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES, PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES);

		// Partes comunes a todos los grupos: reducción, exención, sobreimposición y cargas
		combo(moduloPA660Impl.getItemsConceptoReduccionGeneral(), pb.getPanelReduccion().getJcmbConceptoReduccion(),
				modeloReduccion.getModel(Reduccion.Campos.CONCEPTO_REDUCCION.nombre), "3000:" + Reduccion.Campos.CONCEPTO_REDUCCION.nombre);
		// The subconcept combo starts empty and is stored under its id so that its list can be
		// replaced through getComboBoxAdapter.
		combos.put(PAModelo660Base.IDENTIFICACION_COMBO_SUBCONCEPTO_REDUCCION, combo(moduloPA660Impl.getListaVacia(), pb.getPanelReduccion().getJcmbSubconceptoReduccion(),
				modeloReduccion.getModel(Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre), "3000:" + Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre));
		importe(pb.getPanelReduccion().getJtxfBaseCalculo(), modeloReduccion.getModel(Reduccion.Campos.BASE_REDUCCION.nombre), "3000:" + Reduccion.Campos.BASE_REDUCCION.nombre);
		// The reduction percentage registers no key, while the reduction base above does.
		importe(pb.getPanelReduccion().getJtxfPorcentaje(), modeloReduccion.getModel(Reduccion.Campos.PORCENTAJE_REDUCCION.nombre), null);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_TIPO_EXENCION), pb.getPanelExencion().getJcmbTipo(), modeloExencion.getModel(Exencion.Campos.TIPO_EXENCION.nombre),
				"3000:" + Exencion.Campos.TIPO_EXENCION.nombre);
		importe(pb.getPanelExencion().getJtxfBaseExencion(), modeloExencion.getModel(Exencion.Campos.BASE_EXENCION.nombre), "3000:" + Exencion.Campos.BASE_EXENCION.nombre);
		// The previous transmission date is plain text like every date here, and the tax already
		// paid goes through the amount formatter.
		texto(pb.getPanelSobreimposicion().getJtxfFechaTransmisionAnterior(), modeloSobreimposicion.getModel(SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre),
				"3000:" + SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre);
		importe(pb.getPanelSobreimposicion().getJtxfImpuestoSatisfecho(), modeloSobreimposicion.getModel(SobreimposicionDecenal.Campos.IMPUESTO_SATISFECHO.nombre),
				"3000:" + SobreimposicionDecenal.Campos.IMPUESTO_SATISFECHO.nombre);
		// Charge fields use the 3001 prefix and modeloCarga, so they follow setCarga rather than
		// setBien.
		texto(pb.getPanelCargas().getJtxfDescripcion(), modeloCarga.getModel(Carga.Campos.DESCRIPCION_CARGA.nombre), "3001:" + Carga.Campos.DESCRIPCION_CARGA.nombre);
		importe(pb.getPanelCargas().getJtxfValorTotal(), modeloCarga.getModel(Carga.Campos.VALOR_TOTAL_CARGA.nombre), "3001:" + Carga.Campos.VALOR_TOTAL_CARGA.nombre);
		importe(pb.getPanelCargas().getJtxfValorParticipacion(), modeloCarga.getModel(Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre),
				"3001:" + Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre);
	}

	/**
	 * Called twice with the same models and different combo ids, so both panels edit the bien's
	 * urban inmueble. A comboActividad of 0 means no activity combo. For group A it is 0 and
	 * nothing is stored. For C2U it is
	 * IDENTIFICACION_COMBO_BIENES_ACTIVIDAD_EMPRESARIAL_INMUEBLE_URBANO, and the empty activity
	 * combo is stored under that id.
	 */
	private void mapearInmuebleUrbano(PanelBienInmuebleUrbano pu, List<Item> derechos, int comboMunicipio, int comboCodigoPostal, int comboActividad)
			throws ModeloComunException {
		mapearDatosBien(pu, null, pu.getJtxfValorTotal(), pu.getJtxfValorParticipacionCausante());
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GA_INMUEBLES_URBANOS), pu.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(derechos, pu.getJcmbDerecho(), modeloBien.getModel(Bien.Campos.DERECHO.nombre), null);
		// The street type list is read from the module on every call, so the two urban panels each
		// trigger their own read.
		combo(moduloPA660Impl.leerItems(Items660.ITEM_SIGLAS), pu.getJcmbTipoVia(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_SIGLA.nombre), null);
		texto(pu.getJtxfNombreVia(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.NOMBRE_VIA.nombre), "3000:" + Direccion.Campos.NOMBRE_VIA.nombre);
		texto(pu.getJtxfNumero(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.NUMERO.nombre), null);
		texto(pu.getJtxfEscalera(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.ESCALERA.nombre), null);
		texto(pu.getJtxfPiso(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.PISO.nombre), null);
		texto(pu.getJtxfPuerta(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.PUERTA.nombre), null);
		texto(pu.getJtxfCodigoZip(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.CODIGO_ZIP.nombre), null);
		texto(pu.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), null);
		combo(moduloPA660Impl.obtenerListaPaises(), pu.getJcmbPais(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_PAIS.nombre), null);
		// Province is the only address combo of this block loaded with a full list at once.
		combo(moduloPA660Impl.obtenerListaProvincias(), pu.getJcmbProvincia(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_PROVINCIA.nombre),
				"3000:" + Direccion.Campos.COD_PROVINCIA.nombre);
		// Municipality and postal code start empty. setBien fills them through
		// cargarCombosDireccion from the address's province and municipality codes.
		combos.put(comboMunicipio, combo(moduloPA660Impl.getListaVacia(), pu.getJcmbMunicipio(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_MUNICIPIO.nombre),
				"3000:" + Direccion.Campos.COD_MUNICIPIO.nombre));
		combos.put(comboCodigoPostal, combo(moduloPA660Impl.getListaVacia(), pu.getJcmbCodPostal(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_POSTAL.nombre),
				"3000:" + Direccion.Campos.COD_POSTAL.nombre));
		// The surface goes through the amount formatter and registers no key.
		importe(pu.getJtxfSuperficie(), modeloInmuebleUrbano.getModel(Inmueble.Campos.SUPERFICIE.nombre), null);
		// The referencia catastral and valor catastral write the bien itself, not the inmueble, so
		// every panel bound to those properties shows the same values.
		texto(pu.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), "3000:" + Bien.Campos.REFERENCIA_CATASTRAL.nombre);
		importe(pu.getJtxfValorCatastral(), modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), "3000:" + Bien.Campos.VALOR_CATASTRAL.nombre);
		if (comboActividad > 0) {
			combos.put(comboActividad, combo(moduloPA660Impl.getListaVacia(), pu.getJcmbBienesActEmpresarialesProfesionales(),
					modeloInmuebleUrbano.getModel(Inmueble.Campos.ACTIVIDAD_AFECTO.nombre), null));
		}
	}

	/**
	 * Follows the urban scheme but binds poligono, parcela and paraje instead of street fields.
	 * Most fields register no key, and the only stored combos are municipality and, for C2R, the
	 * activity combo.
	 */
	private void mapearInmuebleRustico(PanelBienInmuebleRustico pr, List<Item> derechos, int comboMunicipio, int comboActividad) throws ModeloComunException {
		mapearDatosBien(pr, null, pr.getJtxfValorTotal(), pr.getJtxfValorParticipacionCausante());
		combo(moduloPA660Impl.leerItems(Items660.ITEM_GB_INMUEBLES_RUSTICOS), pr.getJcmbTipoBien(), modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre), null);
		combo(derechos, pr.getJcmbDerecho(), modeloBien.getModel(Bien.Campos.DERECHO.nombre), null);
		// Poligono and parcela are the only rustic-specific fields registered under 3000 keys.
		texto(pr.getJtxfPoligono(), modeloInmuebleRustico.getModel(Inmueble.Campos.POLIGONO.nombre), "3000:" + Inmueble.Campos.POLIGONO.nombre);
		texto(pr.getJtxfParcela(), modeloInmuebleRustico.getModel(Inmueble.Campos.PARCELA.nombre), "3000:" + Inmueble.Campos.PARCELA.nombre);
		texto(pr.getJtxfNombreParaje(), modeloInmuebleRustico.getModel(Inmueble.Campos.NOMBRE_PARAJE.nombre), null);
		importe(pr.getJtxfSuperficie(), modeloInmuebleRustico.getModel(Inmueble.Campos.SUPERFICIE.nombre), null);
		texto(pr.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), null);
		importe(pr.getJtxfValorCatastral(), modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), null);
		texto(pr.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleRustico.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), null);
		combo(moduloPA660Impl.obtenerListaPaises(), pr.getJcmbPais(), modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_PAIS.nombre), null);
		combo(moduloPA660Impl.obtenerListaProvincias(), pr.getJcmbProvincia(), modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_PROVINCIA.nombre), null);
		// The rustic municipality combo starts empty and is reloaded in setBien from the rustic
		// address's province.
		combos.put(comboMunicipio, combo(moduloPA660Impl.getListaVacia(), pr.getJcmbMunicipio(),
				modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_MUNICIPIO.nombre), null));
		if (comboActividad > 0) {
			combos.put(comboActividad, combo(moduloPA660Impl.getListaVacia(), pr.getJcmbBienesActEmpresarialesProfesionales(),
					modeloInmuebleRustico.getModel(Inmueble.Campos.ACTIVIDAD_AFECTO.nombre), null));
		}
	}

	/** Descripción y valores comunes del bien; los campos nulos no existen en el panel. */
	private void mapearDatosBien(PanelDatosBien panel, JTextField descripcion, JTextField valorTotal, JTextField valorParticipacion) {
		// Each null argument skips its field, so a panel without one passes null. The vehicle
		// panel passes null for the description and binds only the two values, and the expense
		// panel binds only the description.
		if (descripcion != null) {
			texto(descripcion, modeloBien.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre), "3000:" + Bien.Campos.DESCRIPCION_BIEN.nombre);
		}
		if (valorTotal != null) {
			importe(valorTotal, modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), "3000:" + Bien.Campos.VALOR_TOTAL.nombre);
		}
		if (valorParticipacion != null) {
			importe(valorParticipacion, modeloBien.getModel(Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre), "3000:" + Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre);
		}
	}

	/**
	 * Keys use the 3002 prefix. The interesado combo is stored in combos by id. The title and
	 * concept adapters go into fields because setBienReparto reloads them itself.
	 */
	private void mapearReparto(PanelReparto pr) throws ModeloComunException {
		combos.put(PAModelo660Base.IDENTIFICACION_COMBO_REPARTO_INTERESADOS, combo(moduloPA660Impl.getListaVacia(),
				pr.getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getJcmbInteresado(),
				modeloReparto.getModel(Reparto.Campos.NIF_INTERESADO.nombre), "3002:" + Reparto.Campos.NIF_INTERESADO.nombre));
		// All three of these adapters start with the empty list until setBienReparto supplies
		// lists chosen for the bien.
		cbaTituloSucesorioReparto = combo(moduloPA660Impl.getListaVacia(),
				pr.getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJcmbTituloSucesorio(),
				modeloReparto.getModel(Reparto.Campos.TITULO_SUCESORIO_TITULO.nombre), "3002:" + Reparto.Campos.TITULO_SUCESORIO_TITULO.nombre);
		cbaConceptoTituloReparto = combo(moduloPA660Impl.getListaVacia(), pr.getJcmbConceptoAdquisicionTituloSucesorio(),
				modeloReparto.getModel(Reparto.Campos.CONCEPTO_ADQUISICION_TITULO.nombre), "3002:" + Reparto.Campos.CONCEPTO_ADQUISICION_TITULO.nombre);
		cbaConceptoAdjudicacionReparto = combo(moduloPA660Impl.getListaVacia(), pr.getJcmbConceptoAdquisicionAdjudicacion(),
				modeloReparto.getModel(Reparto.Campos.CONCEPTO_ADQUISICION_ADJUDICACION.nombre), "3002:" + Reparto.Campos.CONCEPTO_ADQUISICION_ADJUDICACION.nombre);
		// One list of usufructo classes serves both the titulo and the adjudicacion combos.
		List<Item> clasesUsufructo = moduloPA660Impl.leerItems(Items660.ITEM_CLASES_USUFRUCTO);
		combo(clasesUsufructo, pr.getJcmbClaseUsufructoTituloSucesorio(), modeloReparto.getModel(Reparto.Campos.CLASE_USUFRUCTO_TITULO.nombre),
				"3002:" + Reparto.Campos.CLASE_USUFRUCTO_TITULO.nombre);
		combo(clasesUsufructo, pr.getJcmbClaseUsufructoAdjudicacion(), modeloReparto.getModel(Reparto.Campos.CLASE_USUFRUCTO_ADJUDICACION.nombre),
				"3002:" + Reparto.Campos.CLASE_USUFRUCTO_ADJUDICACION.nombre);
		// The duration and asignacion fields register keys, while the computo fields below
		// register none.
		texto(pr.getJtxfDuracionUsufructoTituloSucesorio(), modeloReparto.getModel(Reparto.Campos.DURACION_TITULO.nombre), "3002:" + Reparto.Campos.DURACION_TITULO.nombre);
		texto(pr.getJtxfDuracionUsufructoAdjudicacion(), modeloReparto.getModel(Reparto.Campos.DURACION_ADJUDICACION.nombre), "3002:" + Reparto.Campos.DURACION_ADJUDICACION.nombre);
		texto(pr.getJtxfComputoUsufructoTitulo(), modeloReparto.getModel(Reparto.Campos.COMPUTO_TITULO.nombre), null);
		texto(pr.getJtxfComputoUsufructoAdjudicacion(), modeloReparto.getModel(Reparto.Campos.COMPUTO_ADJUDICACION.nombre), null);
		texto(pr.getJtxfComputoDerechoUsoHabitacionUsufructoTitulo(), modeloReparto.getModel(Reparto.Campos.COMPUTO_DERECHO_USO_HABITACION_TITULO.nombre), null);
		texto(pr.getJtxfComputoDerechoUsoHabitacionUsufructoAdjudicacion(), modeloReparto.getModel(Reparto.Campos.COMPUTO_DERECHO_USO_HABITACION_ADJUDICACION.nombre), null);
		texto(pr.getJtxfAsignacionTitulo(), modeloReparto.getModel(Reparto.Campos.ASIGNACION_TITULO.nombre), "3002:" + Reparto.Campos.ASIGNACION_TITULO.nombre);
		texto(pr.getJtxfAsignacionAdjudicacion(), modeloReparto.getModel(Reparto.Campos.ASIGNACION_ADJUDICACION.nombre), "3002:" + Reparto.Campos.ASIGNACION_ADJUDICACION.nombre);
		// This field is reached through nested reparto panels and writes the foreign tax for the
		// titulo only.
		importe(pr.getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getPanelRepartoDobleImposicion().getJtxfImpuestoSatisfechoExtranjero(),
				modeloReparto.getModel(Reparto.Campos.IMPUESTO_SATISFECHO_EXTRANJERO_TITULO.nombre), "3002:" + Reparto.Campos.IMPUESTO_SATISFECHO_EXTRANJERO_TITULO.nombre);
		// The percentage and fraction radios each write TRUE into their own property, separately
		// for the titulo and the adjudicacion.
		Bindings.bind(pr.getJradioAsignarPorcentajeTituloSucesorio(), modeloReparto.getModel(Reparto.Campos.PORCENTAJE_TITULO.nombre), Boolean.TRUE);
		Bindings.bind(pr.getJradioAsignarFraccionTituloSucesorio(), modeloReparto.getModel(Reparto.Campos.FRACCION_TITULO.nombre), Boolean.TRUE);
		Bindings.bind(pr.getJradioAsignarPorcentajeAdjudicacion(), modeloReparto.getModel(Reparto.Campos.PORCENTAJE_ADJUDICACION.nombre), Boolean.TRUE);
		Bindings.bind(pr.getJradioAsignarFraccionAdjudicacion(), modeloReparto.getModel(Reparto.Campos.FRACCION_ADJUDICACION.nombre), Boolean.TRUE);
		// The equalise checkbox writes the reparto, while the next checkbox writes the reparto's
		// bien.
		Bindings.bind(pr.getJchkIgualarRepartos(), modeloReparto.getModel(Reparto.Campos.REPARTOS_IGUALADOS.nombre));
		// Usufructos sucesivos belong to the reparto's bien, not to the reparto, so these three
		// bindings follow setBienReparto.
		Bindings.bind(pr.getJchkUsufructosSucesivos(), modeloBienReparto.getModel(Bien.Campos.USUFRUCTOS_SUCESIVOS.nombre));
		texto(pr.getJtxfFechaNacimiento(), modeloBienReparto.getModel(Bien.Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre), "3002:" + Bien.Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre);
		texto(pr.getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelUsufructosSucesivos().getJtxfDuracionUsufructo(),
				modeloBienReparto.getModel(Bien.Campos.DURACION_USUFRUCTOS_SUCESIVOS.nombre), "3002:" + Bien.Campos.DURACION_USUFRUCTOS_SUCESIVOS.nombre);
	}

	/**
	 * Binds the required and supporting documents to the DocumentosAdjuntos part of the
	 * declaration. None of the bindings here registers a key; the single componentes entry in this
	 * method is added by a direct put.
	 */
	private void mapearDocumentos(JFrameModelo660 jframe) {
		PanelDocumentacionObligatoria po = jframe.getPanelDocumentacion().getPanelDocumentacionObligatoria();
		Bindings.bind(po.getJchkCertificadoFallecimiento(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.CERTIFICADO_FALLECIMIENTO.nombre));
		Bindings.bind(po.getJchkCertificadoRegistroUltimaVoluntad(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.CERTIFICADO_REGISTRO_ULTIMA_VOLUNTAD.nombre));
		Bindings.bind(po.getJchkFotocopiaNIFCausanteInteresados(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.FOTOCOPIA_NIF_CAUSANTE_INTERESADOS.nombre));
		Bindings.bind(po.getJchkCopiaAutorizadaTestamento(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.COPIA_AUTORIZADA_TESTAMENTO.nombre));
		Bindings.bind(po.getJchkTestimonioDeclaracionHerederos(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.TESTIMONIO_DECLARACION_HEREDEROS.nombre));
		Bindings.bind(po.getJchkActaNotoriedad(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.ACTA_NOTORIEDAD.nombre));
		Bindings.bind(po.getJchkDocumentoNotarial(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.DOCUMENTO_NOTARIAL.nombre));
		Bindings.bind(po.getJchkDocumentoPrivado(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.DOCUMENTO_PRIVADO.nombre));
		componentes.put("3005:" + DocumentosAdjuntos.Campos.MANIFESTACION_HERENCIA.nombre, po.getJchkCopiaAutorizadaTestamento());
		PanelDocumentacionAcreditativa pa = jframe.getPanelDocumentacion().getPanelDocumentacionAcreditativa();
		// The supporting-document checkboxes write the same DocumentosAdjuntos object as the
		// required ones above.
		Bindings.bind(pa.getJchkJustificacionSaldosCuentas(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.JUSTIFICACION_SALDOS_CUENTAS.nombre));
		Bindings.bind(pa.getJchkJustificacionGravamenesDeducibles(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.JUSTIFICACION_GRAVAMENES_DEDUCIBLES.nombre));
		Bindings.bind(pa.getJchkJustificacionReduccionesAplicadas(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.JUSTIFICACION_REDUCCIONES_APLICADAS.nombre));
		Bindings.bind(pa.getJchkCertificadoMinusvalia(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.CERTIFICADO_MINUSVALIA.nombre));
		Bindings.bind(pa.getJchkCertificadoEntidadFinancieraCuentasCausante(),
				modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.CERTIFICADO_ENTIDAD_FINANCIERA_CUENTAS_CAUSANTE.nombre));
		Bindings.bind(pa.getJchkJustificacionValorTeoricoParticipaciones(),
				modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.JUSTIFICACION_VALOR_TEORICO_PARTICIPACIONES.nombre));
		Bindings.bind(pa.getJchkTituloAdquisicionBonosCajaBancos(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.TITULO_ADQUISICION_BONOS_CAJA_BANCOS.nombre));
		Bindings.bind(pa.getJchkDeclaracionPatrimonioPreexistente(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.DECLARACION_PATRIMONIO_PREEXISTENTE.nombre));
		Bindings.bind(pa.getJchkCopiaReciboIBI(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.COPIA_RECIBO_IBI.nombre));
		Bindings.bind(pa.getJchkCopiaDocumentacionVehiculos(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.COPIA_DOCUMENTACION_VEHICULOS.nombre));
		Bindings.bind(pa.getJchkJustificacionPagoImpuestosExtranjero(),
				modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.JUSTIFICACION_PAGO_IMPUESTOS_EXTRANJERO.nombre));
		Bindings.bind(pa.getJchkJustificacionInexistenciaAjuar(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.JUSTIFICACION_INEXISTENCIA_AJUAR.nombre));
		// The three free-text document fields commit on focus lost, like every field bound through
		// texto, and register no key.
		texto(pa.getJtxfOtrosDocumentos1(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.OTROS_DOCUMENTOS_1.nombre), null);
		texto(pa.getJtxfOtrosDocumentos2(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.OTROS_DOCUMENTOS_2.nombre), null);
		texto(pa.getJtxfOtrosDocumentos3(), modeloDocumentosAdjuntos.getModel(DocumentosAdjuntos.Campos.OTROS_DOCUMENTOS_3.nombre), null);
	}

	/** NIF, nombre y domicilio de un panel de datos identificativos. */
	private void mapearDatosIdentificativos(PanelDatosIdentificativosBase p, String seccion, PresentationModel<DatosPersonales> datos,
			PresentationModel<Direccion> direccion, int comboMunicipio, int comboCodigoPostal) throws ModeloComunException {
		// Every key is seccion, a colon and the field name, for example SECCION_CAUSANTE followed
		// by ":" and DatosPersonales.Campos.NIF.nombre, so each section keeps its own entries.
		texto(p.getJtxfNif(), datos.getModel(DatosPersonales.Campos.NIF.nombre), seccion + ":" + DatosPersonales.Campos.NIF.nombre);
		texto(p.getJtxfNombre(), datos.getModel(DatosPersonales.Campos.NOMBRE.nombre), seccion + ":" + DatosPersonales.Campos.NOMBRE.nombre);
		// Each call reads the siglas, country and province lists from the module again; nothing is
		// cached here.
		combo(moduloPA660Impl.leerItems(Items660.ITEM_SIGLAS), p.getJcmbTipoVia(), direccion.getModel(Direccion.Campos.COD_SIGLA.nombre), seccion + ":" + Direccion.Campos.COD_SIGLA.nombre);
		texto(p.getJtxfNombreVia(), direccion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), seccion + ":" + Direccion.Campos.NOMBRE_VIA.nombre);
		texto(p.getJtxfNumero(), direccion.getModel(Direccion.Campos.NUMERO.nombre), seccion + ":" + Direccion.Campos.NUMERO.nombre);
		texto(p.getJtxfEscalera(), direccion.getModel(Direccion.Campos.ESCALERA.nombre), seccion + ":" + Direccion.Campos.ESCALERA.nombre);
		texto(p.getJtxfPiso(), direccion.getModel(Direccion.Campos.PISO.nombre), seccion + ":" + Direccion.Campos.PISO.nombre);
		texto(p.getJtxfPuerta(), direccion.getModel(Direccion.Campos.PUERTA.nombre), seccion + ":" + Direccion.Campos.PUERTA.nombre);
		combo(moduloPA660Impl.obtenerListaPaises(), p.getJcmbPais(), direccion.getModel(Direccion.Campos.COD_PAIS.nombre), seccion + ":" + Direccion.Campos.COD_PAIS.nombre);
		combo(moduloPA660Impl.obtenerListaProvincias(), p.getJcmbProvincia(), direccion.getModel(Direccion.Campos.COD_PROVINCIA.nombre),
				seccion + ":" + Direccion.Campos.COD_PROVINCIA.nombre);
		// Municipality and postal code start empty and are stored under the two ids passed in.
		// cargarCombosDireccion later fills them from the address's province and municipality.
		combos.put(comboMunicipio, combo(moduloPA660Impl.getListaVacia(), p.getJcmbMunicipio(), direccion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre),
				seccion + ":" + Direccion.Campos.COD_MUNICIPIO.nombre));
		combos.put(comboCodigoPostal, combo(moduloPA660Impl.getListaVacia(), p.getJcmbCodPostal(), direccion.getModel(Direccion.Campos.COD_POSTAL.nombre),
				seccion + ":" + Direccion.Campos.COD_POSTAL.nombre));
		texto(p.getJtxfMunicipioExtranjero(), direccion.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), seccion + ":" + Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre);
		texto(p.getJtxfCodigoZip(), direccion.getModel(Direccion.Campos.CODIGO_ZIP.nombre), seccion + ":" + Direccion.Campos.CODIGO_ZIP.nombre);
	}

	/** Tipo, autoridad, fecha y lugar de un documento, con sus combos de municipio y notario. */
	private void mapearDatosDocumento(PanelDatosDocumento p, String seccion, PresentationModel<DatosDocumento> documento, List<Item> tipos, int comboMunicipio,
			int comboNotario) throws ModeloComunException {
		// The type list is a parameter because the declaration's document and the bien's escritura
		// get different type lists, while the province list is read inside. The municipality and
		// notary combos start empty, and cargarCombosDocumento fills them later.
		combo(tipos, p.getJcmbTipo(), documento.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre), seccion + ":" + DatosDocumento.Campos.TIPO_DOCUMENTO.nombre);
		texto(p.getJtxfAutoridad(), documento.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre), seccion + ":" + DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre);
		texto(p.getJtxfProtocolo(), documento.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), seccion + ":" + DatosDocumento.Campos.PROTOCOLO.nombre);
		texto(p.getJtxfReferencia(), documento.getModel(DatosDocumento.Campos.REFERENCIA.nombre), seccion + ":" + DatosDocumento.Campos.REFERENCIA.nombre);
		texto(p.getJtxfFechaDocumento(), documento.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre), seccion + ":" + DatosDocumento.Campos.FECHA_DOCUMENTO.nombre);
		combo(moduloPA660Impl.leerItems(Items660.ITEM_PROVINCIAS_CANARIAS), p.getJcmbProvincia(), documento.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre),
				seccion + ":" + DatosDocumento.Campos.COD_PROVINCIA.nombre);
		combos.put(comboMunicipio, combo(moduloPA660Impl.getListaVacia(), p.getJcmbMunicipio(), documento.getModel(DatosDocumento.Campos.COD_MUNICIPIO.nombre),
				seccion + ":" + DatosDocumento.Campos.COD_MUNICIPIO.nombre));
		combos.put(comboNotario, combo(moduloPA660Impl.getListaVacia(), p.getJcmbNotario(), documento.getModel(DatosDocumento.Campos.CODIGO_NOTARIO.nombre),
				seccion + ":" + DatosDocumento.Campos.CODIGO_NOTARIO.nombre));
	}

	/** Los seis grupos del IBAN. */
	private void mapearIban(List<JTextField> campos, PresentationModel<Iban> iban, String clave) {
		// campos must hold at least six fields in group order; fewer make List.get throw. Each
		// group commits on focus lost. Only campos.get(0) is registered, so the key leads to the
		// first group.
		Bindings.bind(campos.get(0), iban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), true);
		Bindings.bind(campos.get(1), iban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), true);
		Bindings.bind(campos.get(2), iban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), true);
		Bindings.bind(campos.get(3), iban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), true);
		Bindings.bind(campos.get(4), iban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), true);
		Bindings.bind(campos.get(5), iban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), true);
		componentes.put(clave, campos.get(0));
	}

	/**
	 * The true flag makes the field commit to the model when it loses focus, not on each
	 * keystroke. A null key binds without registering, and a repeated key replaces the earlier
	 * component.
	 */
	private void texto(JTextField campo, ValueModel valor, String clave) {
		Bindings.bind(campo, valor, true);
		if (clave != null) {
			componentes.put(clave, campo);
		}
	}

	/**
	 * The string converter formats the model value with formato for display and parses the text
	 * back with it on commit. The key goes to the field just as for plain text.
	 */
	private void importe(JTextField campo, ValueModel valor, String clave) {
		texto(campo, ConverterFactory.createStringConverter(valor, formato), clave);
	}

	/**
	 * The key is registered before the adapter is built. The adapter ties together the list, the
	 * combo and the value model, and it is returned so that callers whose list will change can
	 * keep it. A caller that drops it has no way to replace that combo's list later.
	 */
	private ComboBoxAdapter combo(List<Item> items, JComboBox<?> jcmb, ValueModel valor, String clave) {
		if (clave != null) {
			componentes.put(clave, jcmb);
		}
		// A new adapter is created on every call, even when several combos share one list.
		return new ComboBoxAdapter(items, jcmb, valor);
	}

	// ---------------------------------------------------------------------------------------------
	// Escucha de los objetos
	// ---------------------------------------------------------------------------------------------

	/** Los objetos de la declaración avisan a la declaración, y ésta al controlador. */
	private void escucharDeclaracion(Declaracion declaracion, boolean escuchar) {
		// The declaration itself, not the controller, listens to its six parts, so the controller
		// hears part changes only as relayed by the declaration. A false flag undoes exactly what
		// true did, part by part, so both calls must receive the same declaration.
		com.jgoodies.binding.beans.Model[] partes = { declaracion.getCausante().getDatosPersonales(), declaracion.getCausante().getDireccion(),
				declaracion.getDatosDocumento(), declaracion.getRepresentante().getDatosPersonales(), declaracion.getRepresentante().getDireccion(),
				declaracion.getDocumentosAdjuntos() };
		for (com.jgoodies.binding.beans.Model parte : partes) {
			if (escuchar) {
				parte.addPropertyChangeListener(declaracion);
			} else {
				parte.removePropertyChangeListener(declaracion);
			}
		}
		// The controller is attached after the parts have been wired and removed after they have
		// been unwired.
		if (escuchar) {
			declaracion.addPropertyChangeListener(propertyChangeListener);
		} else {
			declaracion.removePropertyChangeListener(propertyChangeListener);
		}
	}

	/**
	 * The interesado's contribuyente, personal data and address notify the controller directly.
	 * The interesado object itself gets no listener.
	 */
	private void escucharInteresado(Interesado interesado, boolean escuchar) {
		escuchar(escuchar, interesado.getContribuyente(), interesado.getContribuyente().getPersona().getDatosPersonales(),
				interesado.getContribuyente().getPersona().getDireccion());
	}

	/**
	 * Covers the contribuyente, the liquidation data and its IBAN. The personal data shown in the
	 * liquidation panel get no listener here.
	 */
	private void escucharInteresadoLiquidacion(Interesado interesado, boolean escuchar) {
		escuchar(escuchar, interesado.getContribuyente(), interesado.getDatosLiquidacion660(), interesado.getDatosLiquidacion660().getIbanIngreso());
	}

	/**
	 * Adding registers the controller on the bien and on each of its eighteen parts one by one.
	 * Removing calls the bien's own eliminaPropertyChangeListener and then removes the deposit
	 * IBAN's listener directly.
	 */
	private void escucharBien(Bien bien, boolean escuchar) {
		if (escuchar) {
			escuchar(true, bien, bien.getAcumulacionDonaciones().getDatosEscritura(), bien.getAcumulacionDonaciones(), bien.getSeguroVida().getBonificacion(),
					bien.getSeguroVida(), bien.getAdicionBienes(), bien.getAjuarDomestico(), bien.getVehiculoEmbarcacionAeronave(),
					bien.getDeudaAccionesParticipaciones(), bien.getDeposito(), bien.getDeposito().getIban(), bien.getActividadEmpresarialProfesional(),
					bien.getInmuebleRustico().getDireccion(), bien.getInmuebleRustico(), bien.getInmuebleUrbano().getDireccion(), bien.getInmuebleUrbano(),
					bien.getReduccion(), bien.getExencion(), bien.getSobreimposicionDecenal());
		} else {
			bien.eliminaPropertyChangeListener(propertyChangeListener);
			escuchar(false, bien.getDeposito().getIban());
		}
	}

	/**
	 * Varargs helper: one flag adds or removes the controller on each object given. With no
	 * objects it does nothing.
	 */
	private void escuchar(boolean escuchar, com.jgoodies.binding.beans.Model... objetos) {
		for (com.jgoodies.binding.beans.Model objeto : objetos) {
			if (escuchar) {
				objeto.addPropertyChangeListener(propertyChangeListener);
			} else {
				objeto.removePropertyChangeListener(propertyChangeListener);
			}
		}
	}

	/** Carga la lista de un combo dependiente; un fallo deja la lista anterior. */
	private void cargarCombo(int combo, String padre, boolean municipios) {
		// A failed read only logs and leaves the previous list, so the setter that called it
		// carries on to its next combo.
		try {
			// Example: with padre null or "" the combo gets the empty list. With a province code
			// and municipios true it gets that province's municipalities. With false, padre is a
			// municipality code and the list is its postal codes.
			if (StringUtils.isEmpty(padre)) {
				getComboBoxAdapter(combo).setItems(moduloPA660Impl.getListaVacia());
			} else {
				getComboBoxAdapter(combo).setItems(municipios ? moduloPA660Impl.obtenerListaMunicipios(padre) : moduloPA660Impl.obtenerListaCodigoPostal(padre));
			}
		} catch (ModeloComunException mce) {
			// The message carries the combo id and the full stack trace, so the failing list can
			// be traced to its id in PAModelo660Base.
			getLog().error("no se pudo leer la lista del desplegable " + combo + ": " + ExceptionUtils.getFullStackTrace(mce));
		}
	}

	/**
	 * Municipalities come from the address's province, and postal codes from its municipality.
	 * Passing 0 as the postal id skips the second load, as the rustic callers do.
	 */
	private void cargarCombosDireccion(Direccion direccion, int comboMunicipio, int comboCodigoPostal) {
		cargarCombo(comboMunicipio, direccion.getCodProvincia(), true);
		if (comboCodigoPostal > 0) {
			cargarCombo(comboCodigoPostal, direccion.getCodMunicipio(), false);
		}
	}

	private void cargarCombosDocumento(DatosDocumento documento, int comboMunicipio, int comboNotario) {
		cargarCombo(comboMunicipio, documento.getCodigoProvincia(), true);
		// The notary list is reloaded only for a notarial document whose date is neither empty nor
		// the all-underscore text, parsed as dd/MM/yyyy. Otherwise the notary combo keeps its
		// previous list. Unlike cargarCombo, this read runs outside any try block.
		if (documento.isDocumentoNotarial() && StringUtils.isNotEmpty(documento.getFechaDocumento()) && !"__/__/____".equals(documento.getFechaDocumento())) {
			getComboBoxAdapter(comboNotario).setItems(moduloPA660Impl.leerNotarios(FechaUtils.getFechaDesdeString(documento.getFechaDocumento(), "dd/MM/yyyy"),
					documento.getCodigoProvincia(), documento.getCodigoMunicipio()));
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Acceso a los objetos en edición
	// ---------------------------------------------------------------------------------------------

	public Declaracion getDeclaracion() {
		// Returns null before inicializa has built the model. The other getters have no such
		// check.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Cambia la declaración en pantalla: los modelos pasan a los objetos de la nueva declaración y
	 * se recargan los combos que dependen de provincia, municipio y fecha.
	 */
	public void setDeclaracion(Declaracion declaracion) {
		// Listeners come off the current declaration before anything moves and go onto the new one
		// only at the end, so the controller is never attached to both. The argument must not be
		// null. The part models move first, then their dependent combos are reloaded from the new
		// address and document data, and modeloDeclaracion changes last.
		escucharDeclaracion(getDeclaracion(), false);
		modeloDatosCausante.setBean(declaracion.getCausante().getDatosPersonales());
		modeloDireccionCausante.setBean(declaracion.getCausante().getDireccion());
		modeloDatosDocumento.setBean(declaracion.getDatosDocumento());
		modeloDatosRepresentante.setBean(declaracion.getRepresentante().getDatosPersonales());
		modeloDireccionRepresentante.setBean(declaracion.getRepresentante().getDireccion());
		modeloDocumentosAdjuntos.setBean(declaracion.getDocumentosAdjuntos());
		// Example: if the new deceased's address has no province, the municipality combo gets the
		// empty list. The postal-code list is then loaded from the municipality code, and an empty
		// code also gives the empty list.
		cargarCombosDireccion(declaracion.getCausante().getDireccion(), PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_CAUSANTE,
				PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CAUSANTE);
		cargarCombosDireccion(declaracion.getRepresentante().getDireccion(), PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE,
				PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE);
		// Reloads the declaration document's municipality combo and, if the date test passes, its
		// notary combo.
		cargarCombosDocumento(declaracion.getDatosDocumento(), PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO, PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS);
		// Swapping the declaration bean last means that by then every part model already points at
		// the new declaration's parts.
		modeloDeclaracion.setBean(declaracion);
		escucharDeclaracion(declaracion, true);
	}

	public Interesado getInteresado() {
		return modeloInteresado.getBean();
	}

	public void setInteresado(Interesado interesado) {
		// Follows the setDeclaracion order: detach the old parts, move the three part models,
		// reload the municipality and postal combos from the new address, switch modeloInteresado,
		// then attach. A null interesado fails at its first getter.
		escucharInteresado(getInteresado(), false);
		modeloContribuyente.setBean(interesado.getContribuyente());
		modeloDatosInteresado.setBean(interesado.getContribuyente().getPersona().getDatosPersonales());
		modeloDireccionInteresado.setBean(interesado.getContribuyente().getPersona().getDireccion());
		cargarCombosDireccion(interesado.getContribuyente().getPersona().getDireccion(), PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INTERESADO,
				PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INTERESADO);
		modeloInteresado.setBean(interesado);
		escucharInteresado(interesado, true);
	}

	public Interesado getInteresadoLiquidacion() {
		return modeloInteresadoLiquidacion.getBean();
	}

	public void setInteresadoLiquidacion(Interesado interesado) {
		// No combo depends on these models, so nothing is reloaded. The listener moves from the
		// old contribuyente, liquidation data and IBAN to the new ones.
		escucharInteresadoLiquidacion(getInteresadoLiquidacion(), false);
		modeloContribuyenteLiquidacion.setBean(interesado.getContribuyente());
		modeloDatosInteresadoLiquidacion.setBean(interesado.getContribuyente().getPersona().getDatosPersonales());
		modeloDatosLiquidacion.setBean(interesado.getDatosLiquidacion660());
		modeloIbanLiquidacion.setBean(interesado.getDatosLiquidacion660().getIbanIngreso());
		// The interesado bean changes after its part models, as in the other setters.
		modeloInteresadoLiquidacion.setBean(interesado);
		escucharInteresadoLiquidacion(interesado, true);
	}

	/** El bien en edición; sus partes son las que editan los modelos. */
	public Bien getBien() {
		// Returns the bean of modeloBien, the same object that getBienActual returns.
		return modeloBien.getBean();
	}

	public Bien getBienActual() {
		return modeloBien.getBean();
	}

	public void setBien(Bien bien) {
		// A null bien is ignored and the current bien stays in place. Otherwise the setter
		// detaches, moves the sixteen part models, reloads the dependent combos, switches
		// modeloBien and attaches, in that order.
		if (bien == null) {
			return;
		}
		escucharBien(getBien(), false);
		modeloInmuebleUrbano.setBean(bien.getInmuebleUrbano());
		modeloDireccionInmuebleUrbano.setBean(bien.getInmuebleUrbano().getDireccion());
		modeloInmuebleRustico.setBean(bien.getInmuebleRustico());
		modeloDireccionInmuebleRustico.setBean(bien.getInmuebleRustico().getDireccion());
		modeloIbanDeposito.setBean(bien.getDeposito().getIban());
		modeloActividad.setBean(bien.getActividadEmpresarialProfesional());
		modeloTitulos.setBean(bien.getDeudaAccionesParticipaciones());
		modeloVehiculo.setBean(bien.getVehiculoEmbarcacionAeronave());
		modeloAjuar.setBean(bien.getAjuarDomestico());
		modeloAdicionBienes.setBean(bien.getAdicionBienes());
		modeloSeguroVida.setBean(bien.getSeguroVida());
		modeloBonificacion.setBean(bien.getSeguroVida().getBonificacion());
		modeloDatosEscritura.setBean(bien.getAcumulacionDonaciones().getDatosEscritura());
		modeloReduccion.setBean(bien.getReduccion());
		modeloExencion.setBean(bien.getExencion());
		modeloSobreimposicion.setBean(bien.getSobreimposicionDecenal());
		Direccion urbano = bien.getInmuebleUrbano().getDireccion();
		// The urban address loads combos for both the A and the C2U panels because both edit the
		// same inmueble urbano. The rustic address likewise feeds B and C2R, with 0 as the postal
		// id because no rustic postal combo is stored.
		cargarCombosDireccion(urbano, PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO, PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO);
		cargarCombosDireccion(urbano, PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO_AFECTO,
				PAModelo660Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO_AFECTO);
		cargarCombosDireccion(bien.getInmuebleRustico().getDireccion(), PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO, 0);
		cargarCombosDireccion(bien.getInmuebleRustico().getDireccion(), PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO_AFECTO, 0);
		// Reloads the escritura's municipality combo and, when the date test passes, its notary
		// list from the new bien's acumulacion data.
		cargarCombosDocumento(bien.getAcumulacionDonaciones().getDatosEscritura(), PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES,
				PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES);
		// modeloBien moves last, after every part model already points at the new bien's parts.
		modeloBien.setBean(bien);
		escucharBien(bien, true);
	}

	public Carga getCarga() {
		return modeloCarga.getBean();
	}

	public void setCarga(Carga carga) {
		// Moves the controller from the old charge to the new one around the bean switch. A null
		// carga throws after the old listener has already been removed.
		modeloCarga.getBean().removePropertyChangeListener(propertyChangeListener);
		modeloCarga.setBean(carga);
		carga.addPropertyChangeListener(propertyChangeListener);
	}

	public Bien getBienReparto() {
		return modeloBienReparto.getBean();
	}

	/** Cambia el bien del reparto y las listas de títulos y conceptos que admite. */
	public void setBienReparto(Bien bien) {
		// The bean and listener switch happens before the list reads, so a failed read leaves the
		// new bien in place with the previous title and concept lists.
		modeloBienReparto.getBean().removePropertyChangeListener(propertyChangeListener);
		modeloBienReparto.setBean(bien);
		bien.addPropertyChangeListener(propertyChangeListener);
		try {
			// The module chooses which item list applies to this bien, and leerItems reads it.
			cbaTituloSucesorioReparto.setItems(moduloPA660Impl.leerItems(moduloPA660Impl.getItemTitulosSuscesorios(bien)));
			// A single concept list feeds both the titulo and the adjudicacion combos.
			List<Item> conceptos = moduloPA660Impl.leerItems(moduloPA660Impl.getItemConceptosReparto(bien));
			cbaConceptoTituloReparto.setItems(conceptos);
			cbaConceptoAdjudicacionReparto.setItems(conceptos);
		} catch (ModeloComunException mce) {
			getLog().error("no se pudo leer las listas del reparto: " + ExceptionUtils.getFullStackTrace(mce));
		}
	}

	public Reparto getReparto() {
		return modeloReparto.getBean();
	}

	public void setReparto(Reparto reparto) {
		// Same pattern as setCarga: the old reparto stops notifying the controller before the new
		// one is installed, and null is not accepted.
		modeloReparto.getBean().removePropertyChangeListener(propertyChangeListener);
		modeloReparto.setBean(reparto);
		reparto.addPropertyChangeListener(propertyChangeListener);
	}

	public HashMap<String, Component> getComponentes() {
		// Returns the live map, not a copy, keyed by section, colon and property name. It is null
		// before inicializa, and an entry whose key was put twice holds the component mapped last.
		return componentes;
	}

	/**
	 * Combo por su número de identificación (constantes IDENTIFICACION_COMBO_* y COMBO_FORMAS_PAGO de
	 * PAModelo660Base); null si no existe.
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		// Throws NullPointerException before inicializa because combos is still null then. The
		// three reparto title and concept adapters are held in fields and are not in this map.
		return combos.get(combo);
	}

	Logger getLog() {
		// Created on the first call and kept in the static field for every later call and every
		// instance.
		if (log == null) {
			log = LogManager.getLogger(Bindings660.class);
		}
		return log;
	}
}
