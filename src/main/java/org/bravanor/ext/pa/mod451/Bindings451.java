/*
 * Connects the Swing components of the 451 declaration window to JGoodies presentation models over
 * a Declaracion bean, a PosicionEstadisticaRegimenGeneral bean and the declaration's refund Iban
 * bean. crearModelosDatos must run first because the other methods read the models it creates.
 * prepararComponentesFormulario registers components in the inherited getComponentes map under
 * keys of the form "section:fieldName" and installs Documents that limit what each field accepts.
 * mapearObjetosAlFormulario then binds components to bean properties and stores the postcode and
 * municipality combo adapters that setDeclaracion needs. setDeclaracion and setPosicionEstadistica
 * swap the edited beans and move the property change listeners from the old beans to the new ones.
 */
package org.bravanor.ext.pa.mod451;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ModuloPA451Impl;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.mod451.vista.paneles.PanelResultados;
import org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas.PanelEdicionPosicionesEstadisticas;
import org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas.PanelPosicionesEstadisticas;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Bindings451 extends BindingsComun {

  /**
   * Static logger shared by every instance; it stays null until getLog first creates it.
   */
  static Logger log = null;
  
  /**
   * Null until crearModelosDatos runs, and getDeclaracion returns null while it is.
   */
  private PresentationModel<Declaracion> modeloDeclaracion = null;
  /**
   * Holds the statistical position that the edit panel of section 0232 shows;
   * setPosicionEstadistica replaces its bean.
   */
  private PresentationModel<PosicionEstadisticaRegimenGeneral> modeloPosicionEstadistica = null;

  /**
   * Crea el bindings de la aplicacion 
   * @param moduloPA Modulo de logica de la aplicacion
   */
  public Bindings451( ModuloPA451Impl moduloPA ) {
    // The module is stored by BindingsComun, and getModuloPA casts it back to ModuloPA451Impl.
    super(moduloPA);
  }
  
  @Override
  public void crearModelosDatos() {
    // Both beans come from the module, so a fresh form starts from whatever defaults
    // crearNuevaDeclaracion and crearNuevaPosicionEstadistica give.
    modeloDeclaracion = new PresentationModel<Declaracion>(getModuloPA().crearNuevaDeclaracion());
    modeloPosicionEstadistica = new PresentationModel<PosicionEstadisticaRegimenGeneral>(getModuloPA().crearNuevaPosicionEstadistica());
    
    // The inherited IBAN model wraps the same Iban object the declaration holds, so edits to the
    // IBAN fields change the declaration's IBAN. This line must follow the creation of
    // modeloDeclaracion, which it reads.
    modeloIbanDevolucion = new PresentationModel<Iban>(this.modeloDeclaracion.getBean().getIbanDevolucion());
  }
  
  /**
   * Registers components for sections 0100, 0232 and 0900 and gives the text fields their
   * Documents. Every numeric amount field gets DocumentoNumerico(false, 12, 2, false), the same 12
   * and 2 that FormateadorDecimal receives in mapearObjetosAlFormulario.
   */
  @Override
  public void prepararComponentesFormulario() {
    /* 0100:: DATOS GENERALALES */
    // administracion
    this.getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre,
        getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion());
    // setDocument replaces the field's Swing Document, so the TamMaximo built from the field's
    // size and format governs the text the field holds.
    getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante()
    .setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true,
        DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
    this.getComponentes().put("0100:"+DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
        getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante());
    
    // The identity section is prepared by the inherited helper, which receives the section
    // constant and the panel.
    this.preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
      getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelDatosIdentificativos());
    
    /* 0232:: POSICIONES ESTADISTICAS */
    // posicion estadistica
    PanelEdicionPosicionesEstadisticas pEdicionPosicionesEstadisticas = getJFrame().getPanelHoja().getPanelResultados().getPanelPosicionesEstadistica().
        getPanelEdicionEntidad();
    // Keys in this section use the "0232:" prefix plus the field name of
    // PosicionEstadisticaRegimenGeneral.
    this.getComponentes().put("0232:"+PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre,
        pEdicionPosicionesEstadisticas.getJcmbPosicionEstadistica() );
    pEdicionPosicionesEstadisticas.getJtxaDenominacion().setDocument(new TamMaximo(
        PosicionEstadisticaRegimenGeneral.Campos.DESCRIPCION.tamano, true,
        PosicionEstadisticaRegimenGeneral.Campos.DESCRIPCION.formato));
    this.getComponentes().put("0232:"+PosicionEstadisticaRegimenGeneral.Campos.DESCRIPCION.nombre,
        pEdicionPosicionesEstadisticas.getJtxaDenominacion() );
    this.getComponentes().put("0232:"+PosicionEstadisticaRegimenGeneral.Campos.CUOTA_SOPORTADA.nombre,
        pEdicionPosicionesEstadisticas.getJtxfCuotaSoportada() );
    // The component is registered before its Document is set here, the reverse of the description
    // field. The map keeps the component reference, so either order leaves the same entry.
    pEdicionPosicionesEstadisticas.getJtxfCuotaSoportada().setDocument(new DocumentoNumerico(false, 12, 2, false));
    this.getComponentes().put("0232:"+PosicionEstadisticaRegimenGeneral.Campos.PORCENTAJE_UTILIZACION.nombre,
        pEdicionPosicionesEstadisticas.getJtxfPorcentajeUtilizacion() );
    pEdicionPosicionesEstadisticas.getJtxfPorcentajeUtilizacion().setDocument(new DocumentoNumerico(false, 12, 2, false));
    this.getComponentes().put("0232:"+PosicionEstadisticaRegimenGeneral.Campos.CUOTA_DEVOLVER.nombre,
        pEdicionPosicionesEstadisticas.getJtxfCuotaDevolver() );
    pEdicionPosicionesEstadisticas.getJtxfCuotaDevolver().setDocument(new DocumentoNumerico(false, 12, 2, false));
    
    // The total is the only field on this panel that holds a Declaracion property rather than a
    // statistical position property, though it is still keyed under "0232:".
    PanelPosicionesEstadisticas pPosiciones451 = getJFrame().getPanelPosicionesEstadisticas();
    this.getComponentes().put("0232:"+Declaracion.Campos.TOTAL_DEVOLVER.nombre,
        pPosiciones451.getJtxfTotalDevolver());
    pPosiciones451.getJtxfTotalDevolver().setDocument(new DocumentoNumerico(false, 12, 2, false));
    
    /* 0900:: DEVOLUCIONES */
    PanelDevolucion pDevolucion451 = getJFrame().getPanelResultados().getPanelDevolucion();
    // The refund amount gets a numeric Document but no entry in the components map. Only the six
    // IBAN groups below are registered for section 0900.
    pDevolucion451.getJtxfDevolucion().setDocument(new DocumentoNumerico(false, 12, 2, false));
    pDevolucion451.getJtxfIbanDevolucion01().setDocument(new TamMaximo(
        Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true,
        Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
  	// Each IBAN key is "0900:" plus the group field name plus the suffix "Devolucion", for example
  	// "0900:" + CODIGO_IBAN_GRUPO_1.nombre + "Devolucion".
  	this.getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre+"Devolucion",
        pDevolucion451.getJtxfIbanDevolucion01());
    pDevolucion451.getJtxfIbanDevolucion02().setDocument(new TamMaximo(
        Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true,
        Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
  	this.getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre+"Devolucion",
        pDevolucion451.getJtxfIbanDevolucion02());
    pDevolucion451.getJtxfIbanDevolucion03().setDocument(new TamMaximo(
        Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true,
        Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
  	this.getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre+"Devolucion",
        pDevolucion451.getJtxfIbanDevolucion03());
    pDevolucion451.getJtxfIbanDevolucion04().setDocument(new TamMaximo(
        Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true,
        Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
  	this.getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre+"Devolucion",
        pDevolucion451.getJtxfIbanDevolucion04());
    pDevolucion451.getJtxfIbanDevolucion05().setDocument(new TamMaximo(
        Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true,
        Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
  	this.getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre+"Devolucion",
        pDevolucion451.getJtxfIbanDevolucion05());
    pDevolucion451.getJtxfIbanDevolucion06().setDocument(new TamMaximo(
        Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true,
        Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
  	this.getComponentes().put("0900:"+Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre+"Devolucion",
        pDevolucion451.getJtxfIbanDevolucion06());
  }
  
  /**
   * Binds components to the presentation models. It needs crearModelosDatos to have run, or every
   * getModel call fails on a null model. It also creates cbaCodigoPostal and cbaMunicipio, so it
   * must run before setDeclaracion. In JGoodies, commitOnFocusLost true writes text to the bean
   * when the field loses focus, while binds without the flag commit on every document change.
   */
  @Override
  public void mapearObjetosAlFormulario() throws ModeloComunException {
    /* PRESENTATION MODEL to bean Bindings */
    boolean commitOnFocusLost = true;

    /* 0100: DATOS GENERALES */
    // administracion
    new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES), 
        getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion(),
        this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre) );
    // The administration code is shown both through the combo adapter above and through this text
    // field, and both sit on the same value model, so a combo choice updates the text.
    Bindings.bind(
        getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelAdministracion().getJtxtAdministracion(),
        this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre) );
    // The year and the justificante are committed on focus lost, so the bean keeps its previous
    // value while the user is still typing.
    Bindings.bind(
        getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfEjercicio(), 
        this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre), commitOnFocusLost);
    
    Bindings.bind(
        getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria(), 
        this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre) );
    Bindings.bind(
        getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante(), 
        this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);
    
    // datos identificativos
    PanelDatosIdentificativos pDatosIdentificativos = getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelDatosIdentificativos();
    // Identity and address property names come from DatosPersonales and Direccion but are looked
    // up on modeloDeclaracion, so they must resolve to properties of the Declaracion bean itself.
    Bindings.bind(
      pDatosIdentificativos.getJtxfNif(), 
      this.modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost );
    Bindings.bind(
      pDatosIdentificativos.getJtxfNombre(), 
      this.modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost );
    new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), 
      pDatosIdentificativos.getJcmbTipoVia(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre) );
    Bindings.bind(
      pDatosIdentificativos.getJtxfNombreVia(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost );
    Bindings.bind(
      pDatosIdentificativos.getJtxfNumero(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost );
    Bindings.bind(
      pDatosIdentificativos.getJtxfEscalera(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost );
    Bindings.bind(
      pDatosIdentificativos.getJtxfPiso(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre),
      commitOnFocusLost );
    Bindings.bind(
      pDatosIdentificativos.getJtxfPuerta(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost );
    Bindings.bind(
      pDatosIdentificativos.getJtxfTelefono(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost );
    new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(),
      pDatosIdentificativos.getJcmbProvincia(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre) );
    // Both adapters start with a single item whose code is null and whose label is empty.
    // setDeclaracion replaces these lists with real ones through setItems.
    Item[] items = new Item[] { new Item(null, "") };
    // The adapter is kept in the inherited field because setDeclaracion refills it.
    this.cbaCodigoPostal = new ComboBoxAdapter(items,
      pDatosIdentificativos.getJcmbCodPostal(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre) );
    this.cbaMunicipio = new ComboBoxAdapter(items,
      pDatosIdentificativos.getJcmbMunicipio(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre) );
    Bindings.bind(
      pDatosIdentificativos.getJtxfFax(), 
      this.modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost );
    
    // One formatter serves every amount converter below. ConverterFactory.createStringConverter
    // uses it to turn the bean value into field text and to parse the text back.
    Format format = new FormateadorDecimal(12,2);
    
    /* 0232: POSICIONES ESTADISTICAS */
    PanelEdicionPosicionesEstadisticas pEstadisticas = getJFrame().getPanelPosicionesEstadisticas().getPanelEdicionEntidad();
    // The combo options come from leerPosicionesEstadisticas and the selection writes
    // CODIGO_POSICION_ESTADISTICA of the current statistical position bean.
    new ComboBoxAdapter(getModuloPA().leerPosicionesEstadisticas(), 
      pEstadisticas.getJcmbPosicionEstadistica(), 
      this.modeloPosicionEstadistica.getModel(PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre) );
    Bindings.bind(pEstadisticas.getJtxaDenominacion(), 
      this.modeloPosicionEstadistica.getModel(PosicionEstadisticaRegimenGeneral.Campos.DESCRIPCION.nombre) );
    Bindings.bind(pEstadisticas.getJtxfCuotaSoportada(),
        ConverterFactory.createStringConverter(this.modeloPosicionEstadistica.getModel(PosicionEstadisticaRegimenGeneral.Campos.CUOTA_SOPORTADA.nombre), format),
        commitOnFocusLost );
    Bindings.bind(pEstadisticas.getJtxfPorcentajeUtilizacion(),
        ConverterFactory.createStringConverter(this.modeloPosicionEstadistica.getModel(PosicionEstadisticaRegimenGeneral.Campos.PORCENTAJE_UTILIZACION.nombre), format),
        commitOnFocusLost );
    // The amount to refund is bound without the focus-lost flag, so it commits on each change,
    // unlike the two amounts above.
    Bindings.bind(pEstadisticas.getJtxfCuotaDevolver(),
        ConverterFactory.createStringConverter(this.modeloPosicionEstadistica.getModel(PosicionEstadisticaRegimenGeneral.Campos.CUOTA_DEVOLVER.nombre), format) );

    PanelPosicionesEstadisticas pPosiciones = getJFrame().getPanelPosicionesEstadisticas();
    // The total to refund belongs to the declaration model, not the statistical position model.
    Bindings.bind(pPosiciones.getJtxfTotalDevolver(),
        ConverterFactory.createStringConverter(this.modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_DEVOLVER.nombre), format) );

    /* 0900: DEVOLUCIONES */
    PanelResultados pResultado = getJFrame().getPanelHoja().getPanelResultados();
    // The refund amount uses IMPORTE_DEVOLUCION from DeclaracionBaseTributos through the shared
    // decimal formatter.
    Bindings.bind(pResultado.getPanelDevolucion().getJtxfDevolucion(),
        ConverterFactory.createStringConverter(this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre), format) );
    // The six IBAN groups are bound to modeloIbanDevolucion, not to the declaration model, so
    // replacing the declaration also requires repointing this model, which setDeclaracion does.
    Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion01(),
      this.modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre) );
    Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion02(),
      this.modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre) );
    Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion03(),
      this.modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre) );
    Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion04(),
      this.modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre) );
    Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion05(),
      this.modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre) );
    Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion06(),
      this.modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre) );
  }

  @Override
  public long getFechaUltimaModificacion() {
	  // Returns -1 when no declaration is loaded, which happens before crearModelosDatos has run.
	  return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1;
  }

  @Override
  public Declaracion getDeclaracion() {
	  return this.modeloDeclaracion == null ? null : this.modeloDeclaracion.getBean();
  }

  /**
   * Replaces the declaration shown in the form. Listeners come off the old beans first while
   * getDeclaracion still returns them, then the combo lists are reloaded, both models are
   * repointed and listeners go on the new beans. The argument must be a Declaracion: another type
   * fails the cast, and null fails when getCodMunicipio is called.
   */
  @Override
  public void setDeclaracion(Object declaracion) {
    removePropertyChangeListenerDeclaracion();

    // ponemos los combo de municipios y de códigos postales
    try {
      // Postal codes are listed by the new declaration's municipality code and municipalities by
      // its province code. If loading fails, the error is logged and the beans are still swapped,
      // so the combos keep their previous items.
      this.cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(
          ((Declaracion) declaracion).getCodMunicipio() ));
      this.cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(
          ((Declaracion) declaracion).getCodProvincia() ));
    } catch (ModeloComunException mce) {
      getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
    }
    // The IBAN model is pointed at the new declaration's Iban before the declaration model
    // changes, keeping both models on the same declaration.
    modeloIbanDevolucion.setBean(((Declaracion) declaracion).getIbanDevolucion());
    this.modeloDeclaracion.setBean((Declaracion) declaracion);
    
    // Reattaches listeners so that the new declaration hears IBAN edits and the controller hears
    // declaration edits.
    addPropertyChangeListenerDeclaracion((Declaracion) declaracion);
  }
  
  /* posicion estadística */
  public void setPosicionEstadistica( PosicionEstadisticaRegimenGeneral pEstadistica ) {
    // A null argument is ignored and the current statistical position stays in the model.
    if (pEstadistica != null) {
      // The controller is detached from the old bean before the swap and attached to the new one
      // after it, so only the bean being edited reports changes.
      this.modeloPosicionEstadistica.getBean().removePropertyChangeListener(getControladorPropertyChange());
      this.modeloPosicionEstadistica.setBean(pEstadistica);
      this.modeloPosicionEstadistica.getBean().addPropertyChangeListener(getControladorPropertyChange());
    }
  }
  
  public PosicionEstadisticaRegimenGeneral getPosicionEstadistica() {
    // Returns null before crearModelosDatos has run.
    return this.modeloPosicionEstadistica == null ? null : this.modeloPosicionEstadistica.getBean();
  }
  
  /* observadores */
  
  /**
   * Registers the declaration as a listener of the refund IBAN bean
   * and the property change controller as a listener of the declaration bean
   * @param declaracion declaracion
   */
  public void addPropertyChangeListenerDeclaracion( Declaracion declaracion ) {
    // The declaration object itself is the IBAN bean's listener, so changes to the IBAN groups
    // reach the declaration.
    this.modeloIbanDevolucion.getBean().addPropertyChangeListener(declaracion);
    this.modeloDeclaracion.getBean().addPropertyChangeListener(getControladorPropertyChange());
  }

  /**
   * Must run while the models still hold the old beans, because getDeclaracion is what identifies
   * the listener to detach from the IBAN bean.
   */
  public void removePropertyChangeListenerDeclaracion() {
    this.modeloDeclaracion.getBean().removePropertyChangeListener(getControladorPropertyChange());
    this.modeloIbanDevolucion.getBean().removePropertyChangeListener(this.getDeclaracion());
  }

  @Override
  public JFrameModelo451 getJFrame() {
    // The inherited frame is cast to JFrameModelo451, so a frame of another type fails here with
    // ClassCastException.
    return (JFrameModelo451) jframe;
  }

  @Override
  public ModuloPA451Impl getModuloPA() {
    return (ModuloPA451Impl) super.getModuloPA();
  }
  
  /**
   * Creates the shared logger on first call and returns the same one afterwards.
   */
  Logger getLog() {
    if (log == null) {
      log = Logger.getLogger(Bindings451.class);
    }
    
    return log;
  }
}
