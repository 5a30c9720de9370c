/*
 * Provides the shared base for binding tax-declaration data objects to a Swing form through
 * JGoodies PresentationModel instances, leaving the concrete models and mappings to subclasses. A
 * subclass is built with a ModuloPAComun and then set up by inicializa, which stores the frame and
 * the change listener and then runs three abstract hooks in a fixed order: create the data models,
 * prepare the form components, and map objects onto the form. The prepara* helpers give text
 * fields length-limiting or numeric documents and register every field under a "seccion:campo" key
 * in one component map. That map, the Trigger and the static logger are all created lazily on
 * first access. The devengado listener helpers assume the subclass has already created the first
 * six base-cuota models.
 */
package org.bravanor.ext.pa.tributos;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.value.Trigger;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.paneles.devengo.PanelDevengado;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosPersonales;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDireccion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Concrete subclasses supply the declaration object, the frame and the three setup hooks. Fields
 * holding models and adapters stay null until a subclass assigns them, so anything reading them
 * must run after inicializa.
 */
public abstract class BindingsComun {

	/**
	 * Static, so one logger is shared by every instance; getLog creates it on first use and every
	 * later call in any instance reuses it.
	 */
	static Logger log = null;
	/**
	 * Set once by the constructor and handed to subclasses through getModuloPA; this class never
	 * replaces it.
	 */
	private	ModuloPAComun		moduloPAComun						= null;
	/**
	 * Assigned only in inicializa, so it and getControladorPropertyChange return null until that
	 * call.
	 */
	protected PropertyChangeListener	controladorPropertyChange			= null;
	protected ItemListener				itemListener						= null;
	/**
	 * Created on first call to getTrigger and then reused, so every caller receives the same
	 * Trigger instance.
	 */
	private Trigger					triggerNif							= null;
	/**
	 * Keys are built as seccion + ":" + a field name (plus suffixes for some groups); put on an
	 * existing key replaces the earlier component, so a later registration under the same key
	 * wins.
	 */
	private HashMap< String, Component >	componentes					= null;
	/**
	 * Filled from the first argument of inicializa; it is not the same member as the abstract
	 * getJFrame, which subclasses implement on their own.
	 */
	protected JFrameModeloComun						jframe						= null;

    // Modelos de los Objetos
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado1       = null;
    /**
     * The eight devengado base-cuota models are created by subclasses in crearModelosDatos; the
     * add/remove listener helpers below touch only models one to six, so seven and eight never get
     * those listeners.
     */
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado2       = null;
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado3       = null;
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado4       = null;
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado5       = null;
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado6       = null;
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado7       = null;
    protected PresentationModel< BaseCuota >    modeloBaseCuotaIgicDevengado8       = null;
    /**
     * Separate IBAN models for the payment and the refund account, matching the two sets of IBAN
     * fields registered with "Ingreso" and "Devolucion" suffixes in preparaComponentesResultado.
     */
    protected PresentationModel< Iban >         modeloIbanIngreso                   = null;
    protected PresentationModel< Iban >         modeloIbanDevolucion                = null;
    /**
     * Like the other models here, left null by this class and expected to be built by a subclass
     * during crearModelosDatos.
     */
    protected PresentationModel< OperacionesRECC >    modeloOperacionesRECC               = null;
    /**
     * Base-cuota models for deliveries and acquisitions; they are outside the numbered devengado
     * series, so the devengado listener helpers do not reach them.
     */
    protected PresentationModel< BaseCuota >    modeloEntregasBienes                = null;
    protected PresentationModel< BaseCuota >    modeloAdquisionesBienes             = null;

    // combos adapter
    public ComboBoxAdapter cbaMunicipio										= null;
    /**
     * Both combo adapters are public and start as null; getComboBoxAdapter returns whichever one a
     * subclass has assigned, or null if it has not yet been set.
     */
    public ComboBoxAdapter cbaCodigoPostal									= null;

    /**
     * Stores only the module; no model or component exists yet, so inicializa must be called
     * before the form is used.
     */
    public BindingsComun( ModuloPAComun moduloPAComun ) {
        this.moduloPAComun = moduloPAComun;
    }
    
	/**
	 * Inicializa los bindings: crea los modelos de datos, prepara los componentes y mapea los objetos al formulario.
	 * 
	 * @param jFrameModeloLiquidacion Jframe del formulario.
	 * @param controladorPropertyChange Controlador encargado de hacer los binding de los componentes.
	 * @throws ModeloComunException 
	 */
	public void inicializa(JFrameModeloComun jFrameModeloLiquidacion, PropertyChangeListener controladorPropertyChange ) throws ModeloComunException {
		// almacena referencias
		jframe = jFrameModeloLiquidacion;
		// Both references are stored before the hooks run because the hooks may read jframe and
		// controladorPropertyChange. The hooks then run in a fixed order: models first, so
		// component preparation and mapping find them ready. If mapearObjetosAlFormulario throws
		// ModeloComunException, it propagates out of inicializa after the models and components
		// have already been prepared.
		this.controladorPropertyChange		= controladorPropertyChange;
		
		// creación de modelos de datos independientes y su adaptación a los valores del modelo de la declaración
		crearModelosDatos();
		
		// preparación de componentes
		prepararComponentesFormulario();
		
		// mapeo de objeto entre cliente y servidor
		mapearObjetosAlFormulario();
	}
	
    /**
     * Protected so only subclasses reach the module passed to the constructor.
     */
    protected ModuloPAComun getModuloPA() {
        return moduloPAComun;
    }
    
    /**
     * Returns whatever inicializa stored, which is null before that call.
     */
    public PropertyChangeListener getControladorPropertyChange() {
        return controladorPropertyChange;
    }
    
    /**
     * A JGoodies Trigger acts as the commit/flush channel for buffered value models; handing out
     * one shared instance lets a single trigger call act on every buffer tied to it.
     */
    public Trigger getTrigger() {
        if ( triggerNif == null )
            triggerNif = new Trigger();

        return triggerNif;
    }

    
    /**
     * Lazy creation means the map exists from the first prepara* call even if inicializa has not
     * run; every prepara* method writes into this same map.
     */
    public HashMap< String, Component > getComponentes() {
        if ( componentes == null )
            componentes = new HashMap< String, Component >();

        return componentes;
    }
    
    // 1: municipio, 2: código postal
    public ComboBoxAdapter getComboBoxAdapter( int combo ) {
        // Chooses the adapter by the PAModeloBase constants; any other value falls through the
        // switch and returns null, as does a known value whose adapter is still unassigned.
        switch( combo ) {
            case PAModeloBase.COMBO_MUNICIPIO:         return cbaMunicipio;
            case PAModeloBase.COMBO_CODIGO_POSTAL:            return cbaCodigoPostal;
        }
        return null;
    }

    /**
     * Añade a la tabla de componentes del formulario, los componentes comunes del panel de datos identificativos
     * @param pDatosIdentificativos
     */
    public void preparaComponentesDatosIdentificativos(String seccion, PanelDatosIdentificativos pDatosIdentificativos) {
        // A null section is only logged, not rejected: execution continues and string
        // concatenation turns it into the text "null", so a NIF field would be stored under
        // "null:" followed by the field name.
        if (seccion == null) {
            getLog().error("La sección no puede ser nula");
        }
        // A null panel is skipped silently, so nothing is registered and no documents are
        // installed for it.
        if (pDatosIdentificativos != null) {
            // Limita el número de caracteres para el campo: NIF
            pDatosIdentificativos.getJtxfNif().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.NIF.tamano, true, DeclaracionBaseTributos.Campos.NIF.formato));
            // Each text field gets a TamMaximo document built from that field's tamano and
            // formato, and is then registered under seccion + ":" + that field's nombre;
            // installing the document replaces any text the field held before.
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.NIF.nombre, pDatosIdentificativos.getJtxfNif());
            // Limita el número de caracteres para el campo: NOMBRE
            pDatosIdentificativos.getJtxfNombre().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.NOMBRE.tamano, true, DeclaracionBaseTributos.Campos.NOMBRE.formato));
            // Combo boxes for via type, province, municipality and postal code are only
            // registered, with no document, because they are not text fields.
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.NOMBRE.nombre, pDatosIdentificativos.getJtxfNombre());
            // Encola componente: Tipo de Vía
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.COD_SIGLA.nombre, pDatosIdentificativos.getJcmbTipoVia());
            // Limita el número de caracteres para el campo: NOMBRE DE LA VÍA
            pDatosIdentificativos.getJtxfNombreVia().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.NOMBRE_VIA.tamano, true, DeclaracionBaseTributos.Campos.NOMBRE_VIA.formato));
            // Length and format come from the same Campos entry that supplies the key, so changing
            // an entry in DeclaracionBaseTributos.Campos changes both the limit and the lookup
            // name.
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.NOMBRE_VIA.nombre, pDatosIdentificativos.getJtxfNombreVia());
            // Limita el número de caracteres para el campo: NUMERO
            pDatosIdentificativos.getJtxfNumero().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.NUMERO.tamano, true, DeclaracionBaseTributos.Campos.NUMERO.formato));
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.NUMERO.nombre, pDatosIdentificativos.getJtxfNumero());
            // Limita el número de caracteres para el campo: ESCALERA
            pDatosIdentificativos.getJtxfEscalera().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.ESCALERA.tamano, true, DeclaracionBaseTributos.Campos.ESCALERA.formato));
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.ESCALERA.nombre, pDatosIdentificativos.getJtxfEscalera());
            // Limita el número de caracteres para el campo: PISO
            pDatosIdentificativos.getJtxfPiso().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.PISO.tamano, true, DeclaracionBaseTributos.Campos.PISO.formato));
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.PISO.nombre, pDatosIdentificativos.getJtxfPiso());
            // Limita el número de caracteres para el campo: PUERTA
            pDatosIdentificativos.getJtxfPuerta().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.PUERTA.tamano, true, DeclaracionBaseTributos.Campos.PUERTA.formato));
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.PUERTA.nombre, pDatosIdentificativos.getJtxfPuerta());
            // Limita el número de caracteres para el campo: TELEFONO
            pDatosIdentificativos.getJtxfTelefono().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.TELEFONO.tamano, true, DeclaracionBaseTributos.Campos.TELEFONO.formato));
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.TELEFONO.nombre, pDatosIdentificativos.getJtxfTelefono());
            // Encola componente: Provincia
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre, pDatosIdentificativos.getJcmbProvincia());
            // Encola componente: Municipio
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre, pDatosIdentificativos.getJcmbMunicipio());
            // Encola componente: Código Postal
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.COD_POSTAL.nombre, pDatosIdentificativos.getJcmbCodPostal());
            // Limita el número de caracteres para el campo: FAX
            pDatosIdentificativos.getJtxfFax().setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.FAX.tamano, true, DeclaracionBaseTributos.Campos.FAX.formato));
            // FAX is registered last; if two Campos entries share a nombre, the later put replaces
            // the earlier component under that key.
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.FAX.nombre, pDatosIdentificativos.getJtxfFax());
        }
    }
    
    /**
     * Añade a la tabla de componentes del formulario, los componentes comunes de los paneles:
     *      datos personales y dirección
     * @param pDatosPersonales
     * @param pDireccion
     */
    public void preparaComponentesDatosIdentificativos(String seccion, PanelDatosPersonales pDatosPersonales, PanelDireccion pDireccion) {
        // Prepara a datos personales
        preparaComponentesDatosPersonales(seccion, pDatosPersonales);
        // Prepara a dirección
        preparaComponentesDireccion(seccion, pDireccion);
    }
    
    /**
     * Añadir a la tabal de componentes del formulario, los componentes comunes del panel "Datos Personales"
     * @param pDatosPersonales
     */
    public void preparaComponentesDatosPersonales(String seccion, PanelDatosPersonales pDatosPersonales) {
        // Same rule as the other helpers: a null section is logged and the keys then begin with
        // "null:".
        if (seccion == null) {
            getLog().error("La sección no puede ser nula");
        }
        // Skipping a null panel lets a caller of the two-panel overload pass only one of the
        // panels.
        if (pDatosPersonales != null) {
            // Limita el número de caracteres para el campo: NIF
            pDatosPersonales.getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
            // Uses DatosPersonales.Campos rather than DeclaracionBaseTributos.Campos, so limits
            // and key names here can differ from the identification panel even for a field called
            // NIF.
            getComponentes().put(seccion + ":" + DatosPersonales.Campos.NIF.nombre,                                    pDatosPersonales.getJtxfNif());
            // Limita el número de caracteres para el campo: NOMBRE
            pDatosPersonales.getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato));
            // The name field uses the NOMBRE_LONGITUD_LARGA entry for both the limit and the key,
            // so lookups for this field must use that entry's nombre.
            getComponentes().put(seccion + ":" + DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.nombre,                  pDatosPersonales.getJtxfNombre());
            // Limita el número de caracteres para el campo: ANAGRAMA
            pDatosPersonales.getJtxfAnagrama().setDocument(new TamMaximo(DatosPersonales.Campos.ANAGRAMA.tamano, true, DatosPersonales.Campos.ANAGRAMA.formato));
            // If preparaComponentesDatosIdentificativos and this method are both called with the
            // same section and the two Campos share a nombre, the component registered last is the
            // one kept.
            getComponentes().put(seccion + ":" + DatosPersonales.Campos.ANAGRAMA.nombre,                               pDatosPersonales.getJtxfAnagrama());
        }
    }
    
    /**
     * Añadir a la tabal de componentes del formulario, los componentes comunes del panel "Dirección"
     * @param pDireccion
     */
    public void preparaComponentesDireccion(String seccion, PanelDireccion pDireccion) {
        // A null section is logged and execution continues, producing keys that start with
        // "null:".
        if (seccion == null) {
            getLog().error("La sección no puede ser nula");
        }
        // Address keys come from Direccion.Campos; calling this method after another prepara*
        // method with the same section overwrites any key the two share.
        if (pDireccion != null) {
            // Encola componente: Tipo de vía
            getComponentes().put(seccion + ":" + Direccion.Campos.COD_SIGLA.nombre, pDireccion.getJcmbTipoVia());
            // Limita el número de caracteres para el campo: NOMBRE DE LA VÍA - DENOMINACIÓN
            pDireccion.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA_DENOMINACION_LARGA.tamano, true, Direccion.Campos.NOMBRE_VIA_DENOMINACION_LARGA.formato));
            // The via-name field uses the NOMBRE_VIA_DENOMINACION_LARGA entry, so its key carries
            // that entry's nombre and not a plain via-name one.
            getComponentes().put(seccion + ":" + Direccion.Campos.NOMBRE_VIA_DENOMINACION_LARGA.nombre, pDireccion.getJtxfNombreVia());
            
            // Encola componente: Tipo de número
            getComponentes().put(seccion + ":" + Direccion.Campos.TIPO_NUMERO.nombre, pDireccion.getJcmbTipoNumero());
            // Limita el númeoro de caracteres para el campo: NUMERO
            pDireccion.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
            // The number-type combo just above is registered with no document; the number text
            // field gets its own TamMaximo limit.
            getComponentes().put(seccion + ":" + Direccion.Campos.NUMERO.nombre, pDireccion.getJtxfNumero());
            // Limita el número de caracteres para el campo: CALIFICADOR NUMERO
            pDireccion.getJtxfCalificadorNumero().setDocument(new TamMaximo(Direccion.Campos.CALIFICADOR_NUMERO.tamano, true, Direccion.Campos.CALIFICADOR_NUMERO.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.CALIFICADOR_NUMERO.nombre, pDireccion.getJtxfCalificadorNumero());
            // Limita el número de caracteres para el campo: BLOQUE
            pDireccion.getJtxfBloque().setDocument(new TamMaximo(Direccion.Campos.BLOQUE.tamano, true, Direccion.Campos.BLOQUE.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.BLOQUE.nombre, pDireccion.getJtxfBloque());
            // Limita el número de caracteres para el campo: PORTAL
            pDireccion.getJtxfPortal().setDocument(new TamMaximo(Direccion.Campos.PORTAL.tamano, true, Direccion.Campos.PORTAL.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.PORTAL.nombre, pDireccion.getJtxfPortal());
            // Limita el número de caracteres para el campo: ESCALERA
            pDireccion.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.ESCALERA.nombre, pDireccion.getJtxfEscalera());
            // Limita el número de caracteres para el campo: PISO
            pDireccion.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.PISO.nombre, pDireccion.getJtxfPiso());
            // Limita el número de caracteres para el campo: PUERTA
            pDireccion.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.PUERTA.nombre, pDireccion.getJtxfPuerta());
            // Limita el número de caracteres para el campo: COMPLEMENTO
            pDireccion.getJtxfComplemento().setDocument(new TamMaximo(Direccion.Campos.COMPLEMENTO.tamano, true, Direccion.Campos.COMPLEMENTO.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.COMPLEMENTO.nombre, pDireccion.getJtxfComplemento());
            // Limita el número de caracteres para el campo: LOCALIDAD
            pDireccion.getJtxfLocalidad().setDocument(new TamMaximo(Direccion.Campos.LOCALIDAD.tamano, true, Direccion.Campos.LOCALIDAD.formato));
            // Locality, like the other free-text fields, is limited by the tamano and formato of
            // its Campos entry.
            getComponentes().put(seccion + ":" + Direccion.Campos.LOCALIDAD.nombre, pDireccion.getJtxfLocalidad());
            // Limita el número de caracteres para el campo: CORREO ELECTRÓNICO
            pDireccion.getJtxfCorreoElectronico().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
            // The e-mail field is registered under the EMAIL entry's nombre, even though its
            // getter is named for correo electronico.
            getComponentes().put(seccion + ":" + Direccion.Campos.EMAIL.nombre, pDireccion.getJtxfCorreoElectronico());
            // Encola componente: Provincia
            getComponentes().put(seccion + ":" + Direccion.Campos.COD_PROVINCIA.nombre, pDireccion.getJcmbProvincia());
            // Encola componente: Municipio
            getComponentes().put(seccion + ":" + Direccion.Campos.COD_MUNICIPIO.nombre, pDireccion.getJcmbMunicipio());
            // Encola componente: Código Postal
            getComponentes().put(seccion + ":" + Direccion.Campos.COD_POSTAL.nombre, pDireccion.getJcmbCodigoPostal());
            // Limita el número de caracteres para el campo: TELEFONO
            pDireccion.getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
            // Province, municipality and postal-code combos just above are registered without
            // documents; the telephone fields that follow are text fields and get TamMaximo
            // limits.
            getComponentes().put(seccion + ":" + Direccion.Campos.TELEFONO.nombre, pDireccion.getJtxfTelefono());
            // Limita el número de caracteres para el campo: TELEFONO-MÓVIL
            pDireccion.getJtxfTelefonoMovil().setDocument(new TamMaximo(Direccion.Campos.TELEFONO_MOVIL.tamano, true, Direccion.Campos.TELEFONO_MOVIL.formato));
            getComponentes().put(seccion + ":" + Direccion.Campos.TELEFONO_MOVIL.nombre, pDireccion.getJtxfTelefonoMovil());
            // Limita el número de caracteres para el campo: FAX
            pDireccion.getJtxfFax().setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato));
            // FAX is the last address field registered; keys use the section passed in, so two
            // address panels need different sections to keep both sets.
            getComponentes().put(seccion + ":" + Direccion.Campos.FAX.nombre, pDireccion.getJtxfFax());
        }
    }
    
    /**
     * Añade a la tabla de componentes del formulario, los componentes comunes del panel de resultado
     * @param pResultado
     */
    public void preparaComponentesResultado(String seccion, PanelResultado pResultado) {
        // A null section is logged but not rejected, so keys become "null:" followed by the field
        // name.
        if (seccion == null) {
            getLog().error("La sección no puede ser nula");
        }
        // Within a non-null result panel, getPanelIngreso and getPanelDevolucion must return
        // panels, because their fields are used without a null check.
        if (pResultado != null) {
            
            // PANEL DE INGRESO
            PanelIngreso pIngreso = pResultado.getPanelIngreso();
            // Formato numérico para el ingreso
            pIngreso.getJtxfIngreso().setDocument(new DocumentoNumerico(false, 12, 2, false));
            // Encola componente: Forma de Pago
            getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, pIngreso.getJcmbFormaPago());
            // Limita el número de caracteres para el IBAN de Ingreso: IBAN01
            pIngreso.getJtxfIbanIngreso01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
            // The IBAN group keys append "Ingreso" (and "Devolucion" further down) so the same six
            // group names can sit in one section without the refund fields replacing the payment
            // fields. The payment amount field just above gets a numeric document but is not added
            // to the map.
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", pIngreso.getJtxfIbanIngreso01());
            // Limita el número de caracteres para el IBAN de Ingreso: IBAN02
            pIngreso.getJtxfIbanIngreso02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
            // Each IBAN group field is limited by its own Iban.Campos entry, so the six groups can
            // have different lengths and formats.
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Ingreso", pIngreso.getJtxfIbanIngreso02());
            // Limita el número de caracteres para el IBAN de Ingreso: IBAN03
            pIngreso.getJtxfIbanIngreso03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Ingreso", pIngreso.getJtxfIbanIngreso03());
            // Limita el número de caracteres para el IBAN de Ingreso: IBAN04
            pIngreso.getJtxfIbanIngreso04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Ingreso", pIngreso.getJtxfIbanIngreso04());
            // Limita el número de caracteres para el IBAN de Ingreso: IBAN05
            pIngreso.getJtxfIbanIngreso05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Ingreso", pIngreso.getJtxfIbanIngreso05());
            // Limita el número de caractere para el IBAN de Ingreso: IBAN06
            pIngreso.getJtxfIbanIngreso06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
            // Sixth and last payment IBAN group; the payment-method combo was registered earlier
            // under the FORMA_PAGO name without a document.
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Ingreso", pIngreso.getJtxfIbanIngreso06());
            
            // PANEL DE DEVOLUCION
            PanelDevolucion pDevolucion = pResultado.getPanelDevolucion();
            // Formato numérico para la devolución
            pDevolucion.getJtxfDevolucion().setDocument(new DocumentoNumerico(false, 12, 2, false));
            // Limita el número de caracteres para el IBAN de la Devolucion: IBAN01
            pDevolucion.getJtxfIbanDevolucion01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
            // The refund amount field gets the same numeric document as the payment amount and,
            // like it, is not registered. The refund IBAN groups mirror the payment ones but use
            // the "Devolucion" suffix.
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", pDevolucion.getJtxfIbanDevolucion01());
            // Limita el número de caracteres para el IBAN de Devolucion: IBAN02
            pDevolucion.getJtxfIbanDevolucion02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Devolucion", pDevolucion.getJtxfIbanDevolucion02());
            // Limita el número de caracteres para el IBAN de Devolucion: IBAN03
            pDevolucion.getJtxfIbanDevolucion03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Devolucion", pDevolucion.getJtxfIbanDevolucion03());
            // Limita el número de caracteres para el IBAN de Devolucion: IBAN04
            pDevolucion.getJtxfIbanDevolucion04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Devolucion", pDevolucion.getJtxfIbanDevolucion04());
            // Limita el número de caracteres para el IBAN de Devolucion: IBAN05
            pDevolucion.getJtxfIbanDevolucion05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Devolucion", pDevolucion.getJtxfIbanDevolucion05());
            // Limita el número de caractere para el IBAN de Devolucion: IBAN06
            pDevolucion.getJtxfIbanDevolucion06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
            // After the last refund IBAN group, only the compensation amount field is configured:
            // it gets the same numeric document and is not registered in the map.
            getComponentes().put(seccion + ":" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Devolucion", pDevolucion.getJtxfIbanDevolucion06());
            
            // PANEL DE COMPENSAR
            pResultado.getPanelCompensar().getJtxfCompensar().setDocument(new DocumentoNumerico(false, 12, 2, false));
        }
    }

    /**
     * Permite preparar los componentes de la tabla de componentes del formulario
     * @param intragrupo - Define si se deben preparar también los componentes de operaciones intragrupo
     * @param seccion - Sección a etiquetar (una o dos)
     */
    public void preparaComponentesDevengado(PanelDevengado pDevengado, boolean intragrupo, String... seccion) {
        // With varargs, seccion is null only when a caller passes an explicit null array, and it
        // is empty when no sections are given. Both cases are only logged: with a non-null panel,
        // the later seccion[0] access then throws NullPointerException or
        // ArrayIndexOutOfBoundsException.
        if (seccion == null || seccion.length == 0) {
            getLog().error("La secci\u00f3n no puede ser nula o vac\u00cea");
        }
        // The total field, set up last, gets a DocumentoNumerico whose first argument is true,
        // unlike every other amount field here, and is not added to the map.
        if (pDevengado != null) {
            if (intragrupo) {
                // With sections ("A","B") the intragroup fields are keyed under "B" and the
                // general-regime fields under "A"; with ("A") alone both go under "A" and stay
                // apart only through the intragroup name in the key. Any section after the second
                // is ignored.
                String sIntragrupo = (seccion.length > 1 ? seccion[1] : seccion[0]);
                // Panel de bases del panel de devengado
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase01().setDocument(new DocumentoNumerico(false, 12, 2, false));
                // Intragroup keys join section, ":" and three names with no separator between
                // them: BASE, then OPERACIONES_INTRAGRUPO, then the DEVENGADO row. For row one the
                // key is the section, ":", then BASE.nombre, OPERACIONES_INTRAGRUPO.nombre and
                // DEVENGADO_01.nombre.
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_01.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase01());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase02().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_02.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase02());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase03().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_03.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase03());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase04().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_04.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase04());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase05().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_05.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase05());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase06().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_06.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoBase06());
                // Panel de comboboxes
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_01.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJcmbTipo01());
                // The six tax-rate combos are registered under TIPO_GRAVAMEN plus the intragroup
                // and row names; as combos they get no document.
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_02.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJcmbTipo02());
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_03.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJcmbTipo03());
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_04.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJcmbTipo04());
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_05.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJcmbTipo05());
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_06.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJcmbTipo06());
                // Panel de cuotas
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota01().setDocument(new DocumentoNumerico(false, 12, 2, false));
                // Quota fields follow the base pattern with CUOTA in place of BASE, so base and
                // quota of one row never share a key.
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_01.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota01());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota02().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_02.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota02());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota03().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_03.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota03());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota04().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_04.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota04());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota05().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_05.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota05());
                pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota06().setDocument(new DocumentoNumerico(false, 12, 2, false));
                getComponentes().put(sIntragrupo + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre + Devengado.Campos.DEVENGADO_06.nombre, pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo().getJtxfIgicDevengadoCuota06());
            }
            // Panel de bases y comboboxes del panel de devengado
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase01().setDocument(new DocumentoNumerico(false, 12, 2, false));
            // General-regime keys omit the OPERACIONES_INTRAGRUPO part and always use seccion[0],
            // so they are distinct from the intragroup keys even when both lists share one
            // section.
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.DEVENGADO_01.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase01());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase02().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.DEVENGADO_02.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase02());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase03().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.DEVENGADO_03.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase03());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase04().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.DEVENGADO_04.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase04());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase05().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.DEVENGADO_05.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase05());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase06().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.BASE.nombre + Devengado.Campos.DEVENGADO_06.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase06());
            // Panel de comboboxes
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.DEVENGADO_01.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo01());
            // Rate combos for the general regime are keyed as the section, ":", TIPO_GRAVAMEN and
            // the row name, with no document installed.
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.DEVENGADO_02.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo02());
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.DEVENGADO_03.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo03());
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.DEVENGADO_04.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo04());
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.DEVENGADO_05.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo05());
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + Devengado.Campos.DEVENGADO_06.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo06());
            // Panel de cuotas
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota01().setDocument(new DocumentoNumerico(false, 12, 2, false));
            // General-regime quota fields, rows one to six, each get a numeric document and a
            // CUOTA key.
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.DEVENGADO_01.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota01());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota02().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.DEVENGADO_02.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota02());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota03().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.DEVENGADO_03.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota03());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota04().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.DEVENGADO_04.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota04());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota05().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.DEVENGADO_05.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota05());
            pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota06().setDocument(new DocumentoNumerico(false, 12, 2, false));
            getComponentes().put(seccion[0] + ":" + BaseCuota.Campos.CUOTA.nombre + Devengado.Campos.DEVENGADO_06.nombre, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota06());
            // Panel de totales
            pDevengado.getPanelTotalCuotasDevengadas().getJtxfTotalCuotasDevengadas().setDocument(new DocumentoNumerico(true, 12, 2, false));
        }
    }

    /**
     * Removes the listener from the beans currently held by models one to six, so all six models
     * must already exist or this throws NullPointerException. Listeners sit on the bean instance
     * itself, so a bean swapped in later through setBean does not carry them.
     */
    public void removePropertyChangeListenerDevengadoBaseCuota( PropertyChangeListener propertyChangeListener ) {
        this.modeloBaseCuotaIgicDevengado1.getBean().removePropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado2.getBean().removePropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado3.getBean().removePropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado4.getBean().removePropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado5.getBean().removePropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado6.getBean().removePropertyChangeListener( propertyChangeListener );
    }

    /**
     * Counterpart of the removal method, acting on the same six beans in the same order; models
     * seven and eight are never touched by either method.
     */
    public void addPropertyChangeListenerDevengadoBaseCuota( PropertyChangeListener propertyChangeListener ) {
        this.modeloBaseCuotaIgicDevengado1.getBean().addPropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado2.getBean().addPropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado3.getBean().addPropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado4.getBean().addPropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado5.getBean().addPropertyChangeListener( propertyChangeListener );
        this.modeloBaseCuotaIgicDevengado6.getBean().addPropertyChangeListener( propertyChangeListener );
    }

    /**
     * Obtiene el logger
     * @return logger de la clase
     */
    Logger getLog() {
        // The first call creates the logger for BindingsComun and stores it in the static field,
        // so every instance reuses that logger.
        if ( log == null )
            log = LogManager.getLogger( BindingsComun.class );
        
        return log;
    }

	/**
	 * First hook run by inicializa; it must create the models that the devengado listener helpers
	 * and the later hooks rely on.
	 */
	public abstract void crearModelosDatos();

	/**
	 * Second hook; it runs after the models exist and is the natural place to call the prepara*
	 * helpers that fill the component map.
	 */
	public abstract void prepararComponentesFormulario();

	/**
	 * Last hook; a ModeloComunException thrown here is passed straight out of inicializa to its
	 * caller.
	 */
	public abstract void mapearObjetosAlFormulario() throws ModeloComunException;
	
	/**
	 * Obtiene la fecha de la última modificación del formulario
	 * @return fecha de la última modificación
	 */
	public abstract long getFechaUltimaModificacion();

	/**
	 * Declared separately from the jframe field; this class never calls it, so what it returns is
	 * decided by each subclass.
	 */
	public abstract JFrameModeloComun getJFrame();
	
	/**
	 * Typed as Object, so callers and the matching setter have to agree with the subclass on the
	 * concrete declaration type.
	 */
	public abstract Object getDeclaracion();

	/**
	 * Takes an Object; a subclass that needs a specific declaration type must check or cast the
	 * argument itself.
	 */
	public abstract void setDeclaracion( Object declaracion );

}
