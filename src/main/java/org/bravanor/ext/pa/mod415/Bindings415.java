package org.bravanor.ext.pa.mod415;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.Trigger;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.text.Format;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.item.Items415;
import org.bravanor.ext.pa.mod415.logica.managers.ModuloPA415;
import org.bravanor.ext.pa.mod415.vista.JFrameModelo415;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelRepresentante;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Binds the Modelo 415 form to four presentation models. The presentation model and the
 * declaration model each hold a Declaracion, with a trigger that commits the buffered NIF. The
 * declarado and inmueble models hold the entry and the property being edited. A single listener
 * follows changes on all four beans.
 */
public class Bindings415 {

	private ModuloPA415 moduloPA415 = null;

	private PresentationModel<Declaracion> modeloPresentacion = null;
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	private PresentationModel<Declarado> modeloDeclarado = null;
	private PresentationModel<Inmueble> modeloInmueble = null;

	private Trigger triggerPresentacion = null;
	private Trigger triggerDeclaracion = null;

	private ComboBoxAdapter cbaMunicipioPresentacion = null;
	private ComboBoxAdapter cbaMunicipioDeclaracion = null;
	private ComboBoxAdapter cbaMunicipioInmueble = null;
	/**
	 * When true, the presentation bean holds the declarants and modeloDeclaracion shows one of
	 * them. When false, modeloDeclaracion holds the single declaration.
	 */
	private boolean colectiva = false;
	// de cada identificador "seccion:campo" se obtiene el componente del editor de su combo
	// o bien su campo de texto
	HashMap<String, Component> componentes = null;

	private static Logger log = LogManager.getLogger(Bindings415.class);

	private PropertyChangeListener propertyChangeListener = null;

	/**
	 * Constructor de la clase
	 * 
	 * @param moduloPA415
	 */
	public Bindings415(ModuloPA415 moduloPA415) {
		this.moduloPA415 = moduloPA415;
	}

	/**
	 * Ejecuta el inicio de las asociaciones de componente - propiedades, añadiendo el listener y
	 * mapeando los objetos con el formulario
	 * 
	 * @param jframe
	 * @param propertyChangeListener
	 * @throws ModeloComunException
	 */
	public void inicializa(JFrameModelo415 jframe, PropertyChangeListener propertyChangeListener) throws ModeloComunException {
		// El trigger permite que sólo se cargue el valor del componente cuando se ejecute 
		// El método triggerCommit del objeto con modeloPresentacion
		this.propertyChangeListener = propertyChangeListener;
		// Each trigger commits or flushes only the buffered NIF of its own model. getTrigger hands
		// them out for sections "00" and "01".
		triggerPresentacion = new Trigger();
		triggerDeclaracion = new Trigger();

		// Preparamos modeloPresentacion, modeloDeclaracion y su trigger
		modeloPresentacion = new PresentationModel<Declaracion>(moduloPA415.crearNuevaDeclaracion(), triggerPresentacion);
		// Two distinct Declaracion instances are created: one backs the presentation tab and the
		// other the declarant tab.
		modeloDeclaracion = new PresentationModel<Declaracion>(moduloPA415.crearNuevaDeclaracion(), triggerDeclaracion);

		modeloPresentacion.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);

		// Modelo del objeto "Declarado" que se muestra
		modeloDeclarado = new PresentationModel<Declarado>(moduloPA415.crearNuevoDeclarado());
		// The same listener also watches the declarado and inmueble beans. deshabilitaListener and
		// habilitaListener do not touch these two.
		modeloDeclarado.getBean().addPropertyChangeListener(propertyChangeListener);

		// Modelo del objeto "Inmueble" que se muestra
		modeloInmueble = new PresentationModel<Inmueble>(moduloPA415.crearNuevoInmueble());
		modeloInmueble.getBean().addPropertyChangeListener(propertyChangeListener);

		// The field already starts as false, so neither branch of setColectiva runs. The two beans
		// created above stay as they are, and the form starts as a single declaration.
		setColectiva(false); // se inician los datos con una declaración única

		// preparaComponentesFormulario installs the size-limited documents on the text fields
		// before mapearObjetosAlFormulario binds those same fields.
		preparaComponentesFormulario(jframe);
		// This creates the municipality combo adapters that setDeclaracion, setColectiva and
		// setInmueble use. Those methods, like every method that reads the models, need inicializa
		// to have run first.
		mapearObjetosAlFormulario(jframe);
	}

	/**
	 * Elimina el mapeo del listener
	 */
	public void deshabilitaListener() {
		// Only the presentation and declaration beans lose the listener, and the declarado and
		// inmueble beans keep theirs. With a null listener nothing changes.
		if (propertyChangeListener != null) {
			modeloPresentacion.getBean().removePropertyChangeListener(propertyChangeListener);
			modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);
		}
	}

	/**
	 * Inicia el mapeo del listener solo si no se encontraba registrado y no es nulo
	 */
	public void habilitaListener() {
		// The presence check compares by identity and runs separately for each bean, so repeated
		// calls never register the listener twice on the same bean. A duplicate registration would
		// deliver every change twice.
		if (propertyChangeListener != null) {
			PropertyChangeListener[] listeners = modeloPresentacion.getBean().getPropertyChangeListeners();
			boolean registrado = false;
			// This covers a bean that returns null instead of an empty array. In that case the
			// listener is added.
			if (listeners != null) { // si hay algún registro, comprobar el actual
				for (PropertyChangeListener l : listeners) {
					if (l == propertyChangeListener) {
						registrado = true;
						break; // salimos del bucle
					}
				}
			}
			if (!registrado) {
				modeloPresentacion.getBean().addPropertyChangeListener(propertyChangeListener);
			} else {
				log.debug("ya estaba registrado");
			}
			listeners = modeloDeclaracion.getBean().getPropertyChangeListeners();

			registrado = false;
			if (listeners != null) { // si hay algún registro, comprobar el actual
				for (PropertyChangeListener l : listeners) {
					if (l == propertyChangeListener) {
						registrado = true;
						break; // salimos del bucle
					}
				}
			}
			if (!registrado) {
				modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);
			} else {
				log.debug("ya estaba registrado");
			}
		}
	}

	/**
	 * Establece los objetos modeloPresentacion y modeloDeclaracion con el objeto recibido
	 * 
	 * @param declaracion objeto a mapear con los PresentationModel
	 * @param declarante indica el indice en el caso de recibir una colectiva
	 */
	public void setDeclaracion(Declaracion declaracion, int declarante) {
		// The listener is taken off the beans that are about to be replaced before anything is
		// swapped. It is put back on whatever beans the models hold at the end. This way the
		// outgoing beans keep no reference to it, and changes made while the municipality lists
		// reload are not reported to it.
		modeloPresentacion.getBean().removePropertyChangeListener(propertyChangeListener);
		modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);

		// The mode comes from the declaration's own flag, not from the current colectiva field, so
		// declaracion must not be null. In single mode the presentation tab is reset to a new
		// empty declaration.
		if (declaracion.isColectiva()) {
			// si el índice del declarante queda fuera de rango se usa el primero
			declarante = declaracion.getNumDeclaraciones() <= declarante ? 0 : declarante;
			// When the same collective object is already shown, the presentation bean is not
			// replaced and only the declarant model moves to the chosen entry. The presentation
			// bindings keep pointing at the object they already hold.
			if (declaracion != modeloPresentacion.getBean()) {
				// nueva colectiva: se fija la presentación y el declarante indicado
				modeloPresentacion.setBean(declaracion);
				modeloDeclaracion.setBean(declaracion.getDeclaracion(declarante));
			} else {
				// la colectiva ya estaba cargada: sólo cambia el declarante
				modeloDeclaracion.setBean(declaracion.getDeclaracion(declarante));
			}
		} else {
			// declaración única: la presentación queda con una declaración nueva
			modeloPresentacion.setBean(moduloPA415.crearNuevaDeclaracion());
			modeloDeclaracion.setBean(declaracion);
		}
		try {
			cbaMunicipioPresentacion.setItems(moduloPA415.obtenerListaMunicipios(
					modeloPresentacion.getBean().getCodProvincia()));
			cbaMunicipioDeclaracion.setItems(moduloPA415.obtenerListaMunicipios(
					modeloDeclaracion.getBean().getCodProvincia()));
		} catch (ModeloComunException fnfe) {
			// Continuar con el proceso.
			log.fatal("no se pudo leer la lista de items en el desplegable :" + ExceptionUtils.getFullStackTrace(fnfe));
		}
		// This runs even when a municipality list failed to load, so the listener is always
		// registered again. A failed load leaves that combo with its previous items, because the
		// exception is thrown before setItems is called.
		modeloPresentacion.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);
		// The flag is copied directly from the declaration instead of going through setColectiva.
		// None of the bean reshuffling in setColectiva happens here.
		colectiva = declaracion.isColectiva();
	}

	/**
	 * Establece si es o no una colectiva. El cambio implica reconstruir el ciclo de vida de modeloPresentacion y modeloDeclaracion
	 * 
	 * @param colectiva true si hay que cambiar a declaración colectiva, false a declaración única
	 */
	public void setColectiva(boolean colectiva) {
		// Going from single to collective builds a new presentation bean and adds the current
		// declaration as its first declarant. The declaration model keeps the same bean. Calling
		// the method with the value already held changes nothing.
		if (!this.colectiva && colectiva) { // cambiar de no colectiva a colectiva
			modeloPresentacion.getBean().removePropertyChangeListener(propertyChangeListener);
			modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);
			modeloPresentacion.setBean(moduloPA415.crearNuevaDeclaracion());
			modeloPresentacion.getBean().addDeclaracion(modeloDeclaracion.getBean());
			// The code has to be copied up before it is blanked on the declarant. In the opposite
			// order the presentation would receive "".
			modeloPresentacion.getBean().setCodAdministracion(modeloDeclaracion.getBean().getCodAdministracion());
			modeloDeclaracion.getBean().setCodAdministracion("");
			try {
				cbaMunicipioPresentacion.setItems(moduloPA415.obtenerListaMunicipios(
						modeloPresentacion.getBean().getCodProvincia()));
				cbaMunicipioDeclaracion.setItems(moduloPA415.obtenerListaMunicipios(
						modeloDeclaracion.getBean().getCodProvincia()));
			} catch (ModeloComunException e) {
				// Continuar con el proceso.
			}
			modeloPresentacion.getBean().addPropertyChangeListener(propertyChangeListener);
			modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);
			this.colectiva = colectiva;
		} else if (this.colectiva && !colectiva) { // cambiar de colectiva a no colectiva
			modeloPresentacion.getBean().removePropertyChangeListener(propertyChangeListener);
			modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);
			// The first declarant must be read before the presentation bean is replaced. Read
			// afterwards, index 0 would come from the new empty declaration.
			modeloDeclaracion.setBean(modeloPresentacion.getBean().getDeclaracion(0));
			modeloPresentacion.setBean(moduloPA415.crearNuevaDeclaracion());
			try {
				cbaMunicipioPresentacion.setItems(moduloPA415.obtenerListaMunicipios(
						modeloPresentacion.getBean().getCodProvincia()));
				cbaMunicipioDeclaracion.setItems(moduloPA415.obtenerListaMunicipios(
						modeloDeclaracion.getBean().getCodProvincia()));
			} catch (ModeloComunException e) {
				// Continuar con el proceso.
			}
			modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);
			modeloPresentacion.getBean().addPropertyChangeListener(propertyChangeListener);
			this.colectiva = colectiva;

		}

	}

	/**
	 * @return the colectiva
	 */
	public boolean isColectiva() {
		return colectiva;
	}

	/**
	 * Retorna la declaración de presentación si es colectiva, o la del declarante si es única
	 * 
	 * @return el modelo Declaración
	 */
	public Declaracion getDeclaracion() {
		// In collective mode this returns the presentation bean, which holds all the declarants.
		// In single mode it returns the declaration being shown, and the presentation bean is only
		// an empty companion.
		if (isColectiva()) {
			return modeloPresentacion.getBean();
		}

		return modeloDeclaracion.getBean();
	}

	/**
	 * Retorna el objeto modelo del declarante
	 * 
	 * @return el modelo Declaración
	 */
	public Declaracion getDeclarante() {
		// In both modes this is the declaration on the declarant tab. In collective mode it is one
		// of the declarants added to the presentation bean.
		return modeloDeclaracion.getBean();
	}

	/**
	 * Retorna el objeto modelo correspondiente a Declarado
	 * 
	 * @return el objeto declarado
	 */
	public Declarado getDeclarado() {
		return modeloDeclarado.getBean();
	}

	/**
	 * Establece el Declarado que se va a mostrar/editar, llamando al método 
	 * con parámetro por defecto a true
	 * 
	 * @param ddo : Declarado a mostrar o editar
	 */
	public void setDeclarado(Declarado ddo) {
		setDeclarado(ddo, Boolean.TRUE);
	}

	/**
	 * Establece el Declarado que se va a mostrar/editar
	 * 
	 * @param ddo : Declarado a mostrar o editar
	 * @param actualizaImportes : no se usa
	 */
	public void setDeclarado(Declarado ddo, boolean actualizaImportes) {
		// A null Declarado is ignored and the current one stays shown. actualizaImportes is never
		// read.
		if (ddo != null) {
			modeloDeclarado.getBean().removePropertyChangeListener(propertyChangeListener);
			modeloDeclarado.setBean(ddo);
			modeloDeclarado.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}

	/**
	 * Retorna el objeto modeloInmueble
	 * 
	 * @return datos del objeto inmueble
	 */
	public Inmueble getInmueble() {
		return modeloInmueble.getBean();
	}

	/**
	 * Establece el objeto de modeloInmueble y carga los municipios de su provincia
	 * 
	 * @param inmueble objeto a mapear con el PresentationModel
	 */
	public void setInmueble(Inmueble inmueble) {
		// A null Inmueble is ignored. The municipality list is reloaded for the new property's
		// province before the listener is attached again. If loading fails, the combo keeps the
		// previous province's municipalities.
		if (inmueble != null) {
			modeloInmueble.getBean().removePropertyChangeListener(propertyChangeListener);
			modeloInmueble.setBean(inmueble);
			try {
				cbaMunicipioInmueble.setItems(moduloPA415.obtenerListaMunicipios(
						modeloInmueble.getBean().getCodProvincia()));
			} catch (ModeloComunException e) {
				// Continuar con el proceso.
			}

			modeloInmueble.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}

	/**
	 * Relaciona los objetos modeloPresentacion, modeloDeclaracion, modeloDeclarado y modeloInmueble con el formulario 
	 * (campos de texto, desplegables...) y de esa forma, la información introducida por el usuario se
	 * almacenará en el objeto correspondiente
	 * 
	 * @param jframe  el jframe principal
	 * @throws ModeloComunException 
	 */
	protected void mapearObjetosAlFormulario(JFrameModelo415 jframe) throws ModeloComunException {
		// With true, each text field writes to its value model when it loses focus, not on every
		// keystroke.
		boolean commitOnFocusLost = true;
		// relacionamos los componentes de la pestaña Presentador con los campos de modeloPresentacion
		// La pestaña Ejercicio
		Bindings.bind(jframe.getPanelPresentador().getPanelEjercicio().getJtxfEjercicio(),
				modeloPresentacion.getModel(Declaracion.Campos.EJERCICIO.nombre), commitOnFocusLost);

		// La pestaña Administración origen
		// combo Administración Origen
		new ComboBoxAdapter(moduloPA415.leerItems(ItemsTributos.ITEM_ADMINISTRACIONES),
				jframe.getPanelPresentador().getPanelAdministracion().getJcmbAdministracion(),
				modeloPresentacion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));
		// campo Administración, usar su propio Binding, aunque contenga el mismo codigo campo, porque es una extensión del combo, 
		// y por ello tendría que actualizarse siempre con el mismo valor
		Bindings.bind(jframe.getPanelPresentador().getPanelAdministracion().getJtxtAdministracion(), modeloPresentacion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));

		// Panel Datos Identificativos
		cbaMunicipioPresentacion = mapearDatosIdentificativos(jframe.getPanelPresentador().getPanelDatosIdentificativos(), modeloPresentacion,
				commitOnFocusLost);

		// Panel Datos Representante
		mapearRepresentante(jframe.getPanelPresentador().getPanelRepresentante(), modeloPresentacion, commitOnFocusLost);

		// La pestaña Declarante
		// El panel Ejercicio
		Bindings.bind(jframe.getPanelDeclarante().getPanelEjercicio().getJtxfEjercicio(),
				modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre), commitOnFocusLost);

		// El panel Administración
		// combo Administración Origen
		new ComboBoxAdapter(moduloPA415.leerItems(ItemsTributos.ITEM_ADMINISTRACIONES),
				jframe.getPanelDeclarante().getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));
		// campo Administración, usar su propio Binding
		Bindings.bind(jframe.getPanelDeclarante().getPanelAdministracion().getJtxtAdministracion(), modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));

		// El panel Modalidad
		Bindings.bind(jframe.getPanelDeclarante().getPanelModalidad().getJradioOrdinaria(),
				modeloDeclaracion.getModel(Declaracion.Campos.MODALIDAD.nombre), null);
		// The three radio buttons share the MODALIDAD model. Ordinaria is selected when the value
		// is null, complementaria when it is "C" and sustitutiva when it is "S". Choosing
		// ordinaria stores null.
		Bindings.bind(jframe.getPanelDeclarante().getPanelModalidad().getJradioComplementaria(),
				modeloDeclaracion.getModel(Declaracion.Campos.MODALIDAD.nombre), "C");
		Bindings.bind(jframe.getPanelDeclarante().getPanelModalidad().getJradioSustitutiva(),
				modeloDeclaracion.getModel(Declaracion.Campos.MODALIDAD.nombre), "S");
		Bindings.bind(jframe.getPanelDeclarante().getPanelModalidad().getJtxfJustificante(),
				modeloDeclaracion.getModel(Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.nombre), commitOnFocusLost);

		// El panel Datos Identificativos
		cbaMunicipioDeclaracion = mapearDatosIdentificativos(jframe.getPanelDeclarante().getPanelDatosIdentificativos(), modeloDeclaracion, commitOnFocusLost);

		// El panel Datos Representante
		mapearRepresentante(jframe.getPanelDeclarante().getPanelRepresentante(),
				modeloDeclaracion, commitOnFocusLost);

		// Relación de componentes con DATOS DEL DECLARADO 
		// NIF//NOMBRE/NIF REPRESENTANTE/PAIS LEGAL (opcional)//CLAVE/
		// OPERACION IGIC-CAJA (SI/NO)//OPERACION INVERSION SUJETO PASIVO (SI/NO)//OPERACION EXENTA (SI/NO)//IMPORTE ANUAL OPERACIONES DEVENGADAS IGIC/CAJA//
		// IMPORTE METÁLICO//EJERCICIO

		// NIF
		Bindings.bind(jframe.getPanelDeclarado().getJtxfNif(), modeloDeclarado.getModel(Declarado.Campos.NIF_DECLARADO.nombre), commitOnFocusLost);

		// NOMBRE
		Bindings.bind(jframe.getPanelDeclarado().getJtxfNombre(), modeloDeclarado.getModel(Declarado.Campos.NOMBRE_DECLARADO.nombre), commitOnFocusLost);

		// NIF REPRESENTANTE
		Bindings.bind(jframe.getPanelDeclarado().getJtxfNifRepresentante(), modeloDeclarado.getModel(Declarado.Campos.NIF_REPR_DECLARADO.nombre), commitOnFocusLost);

		// PAIS LEGAL (opcional)
		new ComboBoxAdapter(moduloPA415.leerItems(ItemsTributos.ITEM_PAIS),
				jframe.getPanelDeclarado().getJcmbPais(),
				modeloDeclarado.getModel(Declarado.Campos.COD_PAIS.nombre));

		// CLAVE, se carga la lista de Claves; los códigos vacíos se muestran como un item vacío
		List<Item> claves = moduloPA415.leerItems(Items415.ITEM_CLAVES);
		// Each null or empty code becomes "", so the combo shows a blank entry in that position.
		// Codes keep the order of the "Claves" list.
		String[] codigos = new String[claves.size()];
		for (int i = 0; i < codigos.length; i++) {
			codigos[i] = StringUtils.isEmpty(claves.get(i).getCodigo())
					? "" // dejar el item del combo vacío
					: claves.get(i).getCodigo();
		}
		// This is the JGoodies ComboBoxAdapter over plain strings, not the local ComboBoxAdapter.
		// The combo therefore holds bare codes, and the selected code is written straight to
		// CLAVE.
		jframe.getPanelDeclarado().getJcmbClave().setModel(
				new com.jgoodies.binding.adapter.ComboBoxAdapter<String>(codigos,
						modeloDeclarado.getModel(Declarado.Campos.CLAVE.nombre)));

		// OPERACION IGIC-CAJA (SI/NO)
		Bindings.bind(jframe.getPanelDeclarado().getJChkOperacion(),
				modeloDeclarado.getModel(Declarado.Campos.INDICADOR_OPERACION_IGIG_CAJA.nombre));

		// OPERACION INVERSION SUJETO PASIVO (SI/NO)
		Bindings.bind(jframe.getPanelDeclarado().getJChkOperacionInversion(),
				modeloDeclarado.getModel(Declarado.Campos.INDICADOR_OPERACION_INVERSION_SUJETO_PASIVO.nombre));

		// OPERACION EXENTA (SI/NO)
		Bindings.bind(jframe.getPanelDeclarado().getJChkOperacionExenta(),
				modeloDeclarado.getModel(Declarado.Campos.INDICADOR_OPERACION_EXENTA.nombre));

		// formato de los importes
		Format format = new FormateadorDecimal(12, 2);
		// operaciones devengadas IGIC caja
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteOperacionesDevengadasIGIC(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre), format), commitOnFocusLost);

		// metálico
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteMetalico(),
				ConverterFactory.createStringConverter(modeloDeclarado.getModel(Declarado.Campos.IMPORTE_METALICO.nombre), format), commitOnFocusLost);
		// el campo del EJERCICIO metálico
		Bindings.bind(jframe.getPanelDeclarado().getJtxfEjercicio(),
				modeloDeclarado.getModel(Declarado.Campos.EJERCICIO_METALICO.nombre), commitOnFocusLost);

		// importes 1T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteTotal1T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_1T.nombre), format), commitOnFocusLost);
		// importes 2T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteTotal2T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_2T.nombre), format), commitOnFocusLost);
		// importes 3T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteTotal3T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_3T.nombre), format), commitOnFocusLost);
		// importes 4T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteTotal4T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_4T.nombre), format), commitOnFocusLost);

		// importes Total
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteTotal(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_TOTAL_OPERACIONES.nombre), format), commitOnFocusLost);

		// arrendamiento 1T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteArrendamiento1T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre), format), commitOnFocusLost);
		// arrendamiento 2T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteArrendamiento2T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre), format), commitOnFocusLost);
		// arrendamiento 3T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteArrendamiento3T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre), format), commitOnFocusLost);
		// arrendamiento 4T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteArrendamiento4T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre), format), commitOnFocusLost);
		// arrendamiento Total
		Bindings.bind(jframe.getPanelDeclarado().getJtxfImporteArrendamientos(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_ARRENDAMIENTOS.nombre), format), commitOnFocusLost);

		// trasmisiones 1T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfTransmisiones1T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_TRANSMISIONES_1T.nombre), format), commitOnFocusLost);
		// trasmisiones 2T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfTransmisiones2T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_TRANSMISIONES_2T.nombre), format), commitOnFocusLost);
		// trasmisiones 3T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfTransmisiones3T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_TRANSMISIONES_3T.nombre), format), commitOnFocusLost);
		// trasmisiones 4T
		Bindings.bind(jframe.getPanelDeclarado().getJtxfTransmisiones4T(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_TRANSMISIONES_4T.nombre), format), commitOnFocusLost);
		// trasmisiones Total
		Bindings.bind(jframe.getPanelDeclarado().getJtxfTransmisiones(),
				ConverterFactory.createStringConverter(
						modeloDeclarado.getModel(Declarado.Campos.IMPORTE_TRANSMISIONES.nombre), format), commitOnFocusLost);

		// La pestaña Inmueble
		// NIF ARRENDATARIO
		Bindings.bind(jframe.getPanelInmueble().getJtxfNifArrendatario(),
				modeloInmueble.getModel(Inmueble.Campos.NIF_ARRENDATARIO.nombre), commitOnFocusLost);

		// NOMBRE ARRENDATARIO
		Bindings.bind(jframe.getPanelInmueble().getJtxfNombre(),
				modeloInmueble.getModel(Inmueble.Campos.NOMBRE_ARRENDATARIO.nombre), commitOnFocusLost);

		// NIF REPRESENTANTE
		Bindings.bind(jframe.getPanelInmueble().getJtxfNifReprArrendatario(),
				modeloInmueble.getModel(Inmueble.Campos.NIF_REPR_ARRENDATARIO.nombre), commitOnFocusLost);

		// IMPORTE ARRENDAMIENTO
		Bindings.bind(jframe.getPanelInmueble().getJtxfImporteArrendamiento(),
				ConverterFactory.createStringConverter(
						modeloInmueble.getModel(Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre), format), commitOnFocusLost);

		// REFERENCIA CATASTRAL (el check muestra el indicador negado)
		Bindings.bind(jframe.getPanelInmueble().getJchkIndicadorRefCatastral(),
				ConverterFactory.createBooleanNegator(
						modeloInmueble.getModel(Inmueble.Campos.INDICADOR_REF_CATASTRAL.nombre)));
		// The reference text field is bound separately from the check above it. That check shows
		// INDICADOR_REF_CATASTRAL negated, so ticking the box stores false and clearing it stores
		// true.
		Bindings.bind(jframe.getPanelInmueble().getJtxfReferenciaCatastral(),
				modeloInmueble.getModel(Inmueble.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);

		// Dirección del inmueble
		// TIPO DE VIA//NOMBRE DE VIA//TIPO NÚMERO//NÚMERO//CALIFICADOR NÚMERO//BLOQUE//PORTAL//ESCALERA//PISO//PUERTA//COMPLEMENTO//
		// LOCALIDAD//PROVINCIA/MUNICIPIO//CÓDIGO POSTAL
		// TIPO DE VIA
		new ComboBoxAdapter(moduloPA415.leerItems(ItemsTributos.ITEM_SIGLAS), jframe.getPanelInmueble().getJcmbTipoVia(),
				modeloInmueble.getModel(Inmueble.Campos.COD_SIGLA.nombre));
		// NOMBRE DE VIA
		Bindings.bind(jframe.getPanelInmueble().getJtxfNombreVia(),
				modeloInmueble.getModel(Inmueble.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		// TIPO NÚMERO
		new ComboBoxAdapter(moduloPA415.leerItems(ItemsTributos.ITEM_TIPOS_NUMERO), jframe.getPanelInmueble().getJcmbTipoNumero(),
				modeloInmueble.getModel(Inmueble.Campos.TIPO_NUMERO.nombre));
		// NÚMERO
		Bindings.bind(jframe.getPanelInmueble().getJtxfNumero(),
				modeloInmueble.getModel(Inmueble.Campos.NUMERO.nombre), commitOnFocusLost);
		// CALIFICADOR NÚMERO
		Bindings.bind(jframe.getPanelInmueble().getJtxfCalificadorNumero(),
				modeloInmueble.getModel(Inmueble.Campos.CALIFICADOR_NUMERO.nombre), commitOnFocusLost);
		// BLOQUE
		Bindings.bind(jframe.getPanelInmueble().getJtxfBloque(),
				modeloInmueble.getModel(Inmueble.Campos.BLOQUE.nombre), commitOnFocusLost);
		// PORTAL
		Bindings.bind(jframe.getPanelInmueble().getJtxfPortal(),
				modeloInmueble.getModel(Inmueble.Campos.PORTAL.nombre), commitOnFocusLost);
		// ESCALERA
		Bindings.bind(jframe.getPanelInmueble().getJtxfEscalera(),
				modeloInmueble.getModel(Inmueble.Campos.ESCALERA.nombre), commitOnFocusLost);
		// PISO
		Bindings.bind(jframe.getPanelInmueble().getJtxfPiso(),
				modeloInmueble.getModel(Inmueble.Campos.PISO.nombre), commitOnFocusLost);
		// PUERTA
		Bindings.bind(jframe.getPanelInmueble().getJtxfPuerta(),
				modeloInmueble.getModel(Inmueble.Campos.PUERTA.nombre), commitOnFocusLost);
		// COMPLEMENTO
		Bindings.bind(jframe.getPanelInmueble().getJtxfComplemento(),
				modeloInmueble.getModel(Inmueble.Campos.COMPLEMENTO.nombre), commitOnFocusLost);
		// LOCALIDAD
		Bindings.bind(jframe.getPanelInmueble().getJtxfLocalidad(),
				modeloInmueble.getModel(Inmueble.Campos.LOCALIDAD.nombre), commitOnFocusLost);
		// desplegable de provincias
		new ComboBoxAdapter(moduloPA415.obtenerListaProvincias(), jframe.getPanelInmueble().getJcmbProvincia(),
				modeloInmueble.getModel(Inmueble.Campos.COD_PROVINCIA.nombre));

		// Los items del desplegable de municipios dependen de la provincia; se cargan en setInmueble.
		// Se captura el ComboBoxAdapter para ello y se inicia con un item vacío
		Item[] items = new Item[1];
		// A single item with a null code and empty text keeps the combo usable until setInmueble
		// loads the municipalities of the property's province.
		items[0] = new Item(null, "");
		// The adapter is kept in a field because setInmueble later replaces its items.
		cbaMunicipioInmueble = new ComboBoxAdapter(items, jframe.getPanelInmueble().getJcmbMunicipio(),
				modeloInmueble.getModel(Inmueble.Campos.COD_MUNICIPIO.nombre));
		// CÓDIGO POSTAL
		Bindings.bind(jframe.getPanelInmueble().getJtxfCodPostal(),
				modeloInmueble.getModel(Inmueble.Campos.COD_POSTAL.nombre), commitOnFocusLost);
	}

	/**
	 * Relaciona los componentes del Panel de Datos Identificativos con el modelo recibido
	 * 
	 * @param panel panel a parsear 
	 * @param model modelo bean para mostrar sus valores en el panel 
	 * @param commitOnFocusLost indica si hay que hacer commit al salir del foco
	 * @return el combo adapter de municipios mapeado
	 * @throws ModeloComunException 
	 */
	private ComboBoxAdapter mapearDatosIdentificativos(PanelDatosIdentificativos panel, PresentationModel<Declaracion> model, boolean commitOnFocusLost) throws ModeloComunException {
		ComboBoxAdapter cba = null;
		// Relación de componentes con DATOS DEL PRESENTADOR o DECLARANTE
		// NIF / NOMBRE / TELÉFONO / TIPO DE VIA / NOMBRE DE VIA / TIPO NÚMERO / NÚMERO / CALIFICADOR NÚMERO
		// BLOQUE / PORTAL / ESCALERA / PISO / PUERTA / COMPLEMENTO / LOCALIDAD / CÓDIGO POSTAL /
		// EMAIL / PROVINCIA/MUNICIPIO / TELÉFONO MÓVIL / FAX

		// NIF / NOMBRE / TELÉFONO 
		// el NIF se enlaza con el modelo con buffer, que sólo se confirma con el trigger
		Bindings.bind(panel.getJtxfNif(), model.getBufferedModel(Declaracion.Campos.NIF.nombre), commitOnFocusLost);
		// Unlike the NIF, these fields write directly to the bean when focus leaves. They do not
		// wait for the trigger.
		Bindings.bind(panel.getJtxfNombre(), model.getModel(Declaracion.Campos.NOMBRE.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfTelefono(), model.getModel(Declaracion.Campos.TELEFONO.nombre), commitOnFocusLost);

		// TIPO DE VIA
		new ComboBoxAdapter(moduloPA415.leerItems(ItemsTributos.ITEM_SIGLAS), panel.getJcmbTipoVia(), 
				model.getModel(Declaracion.Campos.COD_SIGLA.nombre));

		// NOMBRE DE VIA
		Bindings.bind(panel.getJtxfNombreVia(), model.getModel(Declaracion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

		// TIPO NÚMERO
		new ComboBoxAdapter(moduloPA415.leerItems(ItemsTributos.ITEM_TIPOS_NUMERO), panel.getJcmbTipoNumero(), 
				model.getModel(Declaracion.Campos.TIPO_NUMERO.nombre));

		// NÚMERO / CALIFICADOR NÚMERO / BLOQUE
		Bindings.bind(panel.getJtxfNumero(), model.getModel(Declaracion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfCalificadorNumero(), model.getModel(Declaracion.Campos.CALIFICADOR_NUMERO.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfBloque(), model.getModel(Declaracion.Campos.BLOQUE.nombre), commitOnFocusLost);

		// PORTAL / ESCALERA / PISO
		Bindings.bind(panel.getJtxfPortal(), model.getModel(Declaracion.Campos.PORTAL.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfEscalera(), model.getModel(Declaracion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfPiso(), model.getModel(Declaracion.Campos.PISO.nombre), commitOnFocusLost);

		// PUERTA / COMPLEMENTO / LOCALIDAD
		Bindings.bind(panel.getJtxfPuerta(), model.getModel(Declaracion.Campos.PUERTA.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfComplemento(), model.getModel(Declaracion.Campos.COMPLEMENTO.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfLocalidad(), model.getModel(Declaracion.Campos.LOCALIDAD.nombre), commitOnFocusLost);

		// EMAIL / PROVINCIA/MUNICIPIO
		Bindings.bind(panel.getJtxfEmail(), model.getModel(Declaracion.Campos.EMAIL.nombre), commitOnFocusLost);
		new ComboBoxAdapter(moduloPA415.obtenerListaProvincias(), panel.getJcmbProvincia(), model.getModel(Declaracion.Campos.COD_PROVINCIA.nombre));

		// Los items del desplegable de municipios dependen de la provincia; se cargan en setDeclaracion.
		// Se captura el ComboBoxAdapter para ello y se inicia con un item vacío
		Item[] items = new Item[1];
		// A single empty item keeps the combo usable until setDeclaracion or setColectiva loads
		// the municipalities of this declaration's province.
		items[0] = new Item(null, "");
		cba = new ComboBoxAdapter(items, panel.getJcmbMunicipio(), model.getModel(Declaracion.Campos.COD_MUNICIPIO.nombre));
		// CODIGO POSTAL
		Bindings.bind(panel.getJtxfCodPostal(), model.getModel(Declaracion.Campos.COD_POSTAL.nombre), commitOnFocusLost);

		// TELÉFONO MOVIL / FAX
		Bindings.bind(panel.getJtxfTelefonoMovil(), model.getModel(Declaracion.Campos.TELEFONO_MOVIL.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfFax(), model.getModel(Declaracion.Campos.FAX.nombre), commitOnFocusLost);

		// This method is called once per tab, so the presentation tab and the declarant tab each
		// get their own municipality adapter.
		return cba;
	}

	/**
	 * Relaciona los componentes del Panel de Representante con el modelo recibido
	 * 
	 * @param panel panel a parsear 
	 * @param model modelo bean para mostrar sus valores en el panel 
	 * @param commitOnFocusLost indica si hay que hacer commit al salir del foco
	 */
	private void mapearRepresentante(PanelRepresentante panel, PresentationModel<Declaracion> model, boolean commitOnFocusLost) {
		// Relación de componentes con DATOS DEL REPRESENTANTE
		// NOMBRE / NIF / CARGO
		Bindings.bind(panel.getJtxfNombre(), model.getModel(Declaracion.Campos.NOMBRE_REPRESENTANTE.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfNif(), model.getModel(Declaracion.Campos.NIF_REPRESENTANTE.nombre), commitOnFocusLost);
		Bindings.bind(panel.getJtxfCargo(), model.getModel(Declaracion.Campos.CARGO.nombre), commitOnFocusLost);
	}

	/**
	 * Establece el tamaño y formato de los campos del formulario y registra cada componente
	 * con su identificador "seccion:campo"
	 * 
	 * @param jframe  el jframe principal
	 */
	protected void preparaComponentesFormulario(JFrameModelo415 jframe) {

		// Sections are "00" for presentation, "01" for declarant, "02" for declarado and "03" for
		// inmueble. For example, the declarant NIF is stored under "01:" followed by
		// Declaracion.Campos.NIF.nombre. Putting a key again replaces the earlier component.
		componentes = new HashMap<String, Component>();

		// Se asigna el campo de texto del componente a su identificador
		// Controlar los combos
		componentes.put("00:" + Declaracion.Campos.COD_ADMINISTRACION.nombre,
				jframe.getPanelPresentador().getPanelAdministracion().getJcmbAdministracion().getEditor().getEditorComponent());
		componentes.put("01:" + Declaracion.Campos.COD_ADMINISTRACION.nombre,
				jframe.getPanelDeclarante().getPanelAdministracion().getJcmbAdministracion().getEditor().getEditorComponent());

		// Controlar los campos de texto
		jframe.getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setDocument(
				new TamMaximo(Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.tamano, true, Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.formato));
		componentes.put("01:" + Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.nombre,
				jframe.getPanelDeclarante().getPanelModalidad().getJtxfJustificante());

		// Las pestañas Presentación y Declarante contienen un panel con datos idenficativos para cada una
		PanelDatosIdentificativos[] panelesDatosIdentificativos = new PanelDatosIdentificativos[] {
				jframe.getPanelPresentador().getPanelDatosIdentificativos(),
				jframe.getPanelDeclarante().getPanelDatosIdentificativos() };

		String seccion = null; // indica la sección de la declaración a la que pertenecen los componentes
		// para cada sección, se asignan las propiedades.
		for (int i = 0; i < panelesDatosIdentificativos.length; i++) {

			// Index 0 is the presentation panel and index 1 the declarant panel, following the
			// order of the array above. These are the same "00" and "01" that getTrigger accepts.
			seccion = i == 0 ? ConstantesSeccionesModelo.SECCION_PRESENTADOR : ConstantesSeccionesModelo.SECCION_DECLARACION;

			// NIF
			panelesDatosIdentificativos[i].getJtxfNif().setDocument(
					new TamMaximo(Declaracion.Campos.NIF.tamano, true, Declaracion.Campos.NIF.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.NIF.nombre, panelesDatosIdentificativos[i].getJtxfNif());

			// NOMBRE
			panelesDatosIdentificativos[i].getJtxfNombre().setDocument(
					new TamMaximo(Declaracion.Campos.NOMBRE.tamano, true, Declaracion.Campos.NOMBRE.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.NOMBRE.nombre, panelesDatosIdentificativos[i].getJtxfNombre());

			// TELEFONO
			panelesDatosIdentificativos[i].getJtxfTelefono().setDocument(
					new TamMaximo(Declaracion.Campos.TELEFONO.tamano, true, Declaracion.Campos.TELEFONO.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.TELEFONO.nombre, panelesDatosIdentificativos[i].getJtxfTelefono());

			// TIPO DE VIA
			componentes.put(seccion + ":" + Declaracion.Campos.COD_SIGLA.nombre, panelesDatosIdentificativos[i].getJcmbTipoVia().getEditor().getEditorComponent());

			// NOMBRE DE VIA
			panelesDatosIdentificativos[i].getJtxfNombreVia().setDocument(new TamMaximo(Declaracion.Campos.NOMBRE_VIA.tamano, true, Declaracion.Campos.NOMBRE_VIA.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.NOMBRE_VIA.nombre, panelesDatosIdentificativos[i].getJtxfNombreVia());

			// TIPO NUMERO
			componentes.put(seccion + ":" + Declaracion.Campos.TIPO_NUMERO.nombre, panelesDatosIdentificativos[i].getJcmbTipoNumero().getEditor().getEditorComponent());

			// NUMERO
			panelesDatosIdentificativos[i].getJtxfNumero().setDocument(new TamMaximo(Declaracion.Campos.NUMERO.tamano, true, Declaracion.Campos.NUMERO.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.NUMERO.nombre, panelesDatosIdentificativos[i].getJtxfNumero());

			// CALIFICADOR NUMERO
			panelesDatosIdentificativos[i].getJtxfCalificadorNumero().setDocument(new TamMaximo(Declaracion.Campos.CALIFICADOR_NUMERO.tamano, true, Declaracion.Campos.CALIFICADOR_NUMERO.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.CALIFICADOR_NUMERO.nombre, panelesDatosIdentificativos[i].getJtxfCalificadorNumero());

			// BLOQUE
			panelesDatosIdentificativos[i].getJtxfBloque().setDocument(new TamMaximo(Declaracion.Campos.BLOQUE.tamano, true, Declaracion.Campos.BLOQUE.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.BLOQUE.nombre, panelesDatosIdentificativos[i].getJtxfBloque());

			// PORTAL
			panelesDatosIdentificativos[i].getJtxfPortal().setDocument(new TamMaximo(Declaracion.Campos.PORTAL.tamano, true, Declaracion.Campos.PORTAL.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.PORTAL.nombre, panelesDatosIdentificativos[i].getJtxfPortal());

			// ESCALERA
			panelesDatosIdentificativos[i].getJtxfEscalera().setDocument(new TamMaximo(Declaracion.Campos.ESCALERA.tamano, true, Declaracion.Campos.ESCALERA.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.ESCALERA.nombre, panelesDatosIdentificativos[i].getJtxfEscalera());

			// PISO
			panelesDatosIdentificativos[i].getJtxfPiso().setDocument(new TamMaximo(Declaracion.Campos.PISO.tamano, true, Declaracion.Campos.PISO.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.PISO.nombre, panelesDatosIdentificativos[i].getJtxfPiso());

			// PUERTA
			panelesDatosIdentificativos[i].getJtxfPuerta().setDocument(new TamMaximo(Declaracion.Campos.PUERTA.tamano, true, Declaracion.Campos.PUERTA.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.PUERTA.nombre, panelesDatosIdentificativos[i].getJtxfPuerta());

			// COMPLEMENTO
			panelesDatosIdentificativos[i].getJtxfComplemento().setDocument(new TamMaximo(Declaracion.Campos.COMPLEMENTO.tamano, true, Declaracion.Campos.COMPLEMENTO.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.COMPLEMENTO.nombre, panelesDatosIdentificativos[i].getJtxfComplemento());

			// LOCALIDAD
			panelesDatosIdentificativos[i].getJtxfLocalidad().setDocument(new TamMaximo(Declaracion.Campos.LOCALIDAD.tamano, true, Declaracion.Campos.LOCALIDAD.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.LOCALIDAD.nombre, panelesDatosIdentificativos[i].getJtxfLocalidad());

			// EMAIL
			panelesDatosIdentificativos[i].getJtxfEmail().setDocument(new TamMaximo(Declaracion.Campos.EMAIL.tamano, true, Declaracion.Campos.EMAIL.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.EMAIL.nombre, panelesDatosIdentificativos[i].getJtxfEmail());

			// PROVINCIA
			componentes.put(seccion + ":" + Declaracion.Campos.COD_PROVINCIA.nombre, panelesDatosIdentificativos[i].getJcmbProvincia().getEditor().getEditorComponent());
			// MUNICIPIO
			componentes.put(seccion + ":" + Declaracion.Campos.COD_MUNICIPIO.nombre, panelesDatosIdentificativos[i].getJcmbMunicipio().getEditor().getEditorComponent());
			// CODIGO POSTAL
			panelesDatosIdentificativos[i].getJtxfCodPostal().setDocument(new TamMaximo(Declaracion.Campos.COD_POSTAL.tamano, true, Declaracion.Campos.COD_POSTAL.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.COD_POSTAL.nombre, panelesDatosIdentificativos[i].getJtxfCodPostal());

			// TELEFONO MOVIL
			panelesDatosIdentificativos[i].getJtxfTelefonoMovil().setDocument(new TamMaximo(Declaracion.Campos.TELEFONO_MOVIL.tamano, true, Declaracion.Campos.TELEFONO_MOVIL.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.TELEFONO_MOVIL.nombre, panelesDatosIdentificativos[i].getJtxfTelefonoMovil());

			// FAX
			panelesDatosIdentificativos[i].getJtxfFax().setDocument(new TamMaximo(Declaracion.Campos.FAX.tamano, true, Declaracion.Campos.FAX.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.FAX.nombre, panelesDatosIdentificativos[i].getJtxfFax());
		}

		// Las pestañas Presentación y Declarante contienen un panel con datos de representación para cada una
		PanelRepresentante[] panelesRepresentante = new PanelRepresentante[] {
				jframe.getPanelPresentador().getPanelRepresentante(),
				jframe.getPanelDeclarante().getPanelRepresentante() };

		// para cada sección, se asignan las propiedades de los datos de representación.
		for (int i = 0; i < panelesRepresentante.length; i++) {

			// This uses the same panel order as the identification loop: 0 for presentation and 1
			// for declarant.
			seccion = i == 0 ? ConstantesSeccionesModelo.SECCION_PRESENTADOR : ConstantesSeccionesModelo.SECCION_DECLARACION;

			// NIF del representante
			panelesRepresentante[i].getJtxfNif().setDocument(
					new TamMaximo(Declaracion.Campos.NIF_REPRESENTANTE.tamano, true, Declaracion.Campos.NIF_REPRESENTANTE.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.NIF_REPRESENTANTE.nombre, panelesRepresentante[i].getJtxfNif());

			// Nombre del representante
			panelesRepresentante[i].getJtxfNombre().setDocument(
					new TamMaximo(Declaracion.Campos.NOMBRE_REPRESENTANTE.tamano, true, Declaracion.Campos.NOMBRE_REPRESENTANTE.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.NOMBRE_REPRESENTANTE.nombre, panelesRepresentante[i].getJtxfNombre());

			// Cargo del representante
			panelesRepresentante[i].getJtxfCargo().setDocument(
					new TamMaximo(Declaracion.Campos.CARGO.tamano, true, Declaracion.Campos.CARGO.formato));
			componentes.put(seccion + ":" + Declaracion.Campos.CARGO.nombre, panelesRepresentante[i].getJtxfCargo());
		}

		// Sección correspondiente a los datos del DECLARADO
		seccion = ConstantesSeccionesModelo.SECCION_DECLARADO;

		// NOMBRE/NIF/NIF REPRESENTANTE
		// Apellidos y nombre, razón social del declarado
		jframe.getPanelDeclarado().getJtxfNombre().setDocument(
				new TamMaximo(Declarado.Campos.NOMBRE_DECLARADO.tamano, true, Declarado.Campos.NOMBRE_DECLARADO.formato));
		componentes.put(seccion + ":" + Declarado.Campos.NOMBRE_DECLARADO.nombre, jframe.getPanelDeclarado().getJtxfNombre());
		// Número de identificación fiscal del declarado
		jframe.getPanelDeclarado().getJtxfNif().setDocument(
				new TamMaximo(Declarado.Campos.NIF_DECLARADO.tamano, true, Declarado.Campos.NIF_DECLARADO.formato));
		componentes.put(seccion + ":" + Declarado.Campos.NIF_DECLARADO.nombre, jframe.getPanelDeclarado().getJtxfNif());

		// Pais
		componentes.put(seccion + ":" + Declarado.Campos.COD_PAIS.nombre, jframe.getPanelDeclarado().getJcmbPais().getEditor().getEditorComponent());

		// NIF Representante Declarado
		jframe.getPanelDeclarado().getJtxfNifRepresentante().setDocument(
				new TamMaximo(Declarado.Campos.NIF_REPR_DECLARADO.tamano, true, Declarado.Campos.NIF_REPR_DECLARADO.formato));
		componentes.put(seccion + ":" + Declarado.Campos.NIF_REPR_DECLARADO.nombre, jframe.getPanelDeclarado().getJtxfNifRepresentante());

		// CLAVE
		componentes.put(seccion + ":" + Declarado.Campos.CLAVE.nombre, jframe.getPanelDeclarado().getJcmbClave());

		// IMPORTE ANUAL OPERACIONES DEVENGADAS IGIC
		jframe.getPanelDeclarado().getJtxfImporteOperacionesDevengadasIGIC().setDocument(new DocumentoNumerico(true, 12, 2, false));
		// The limits of 12 and 2 match the FormateadorDecimal(12, 2) used when binding these
		// amounts in mapearObjetosAlFormulario.
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre, jframe.getPanelDeclarado().getJtxfImporteOperacionesDevengadasIGIC());

		// IMPORTE METÁLICO
		jframe.getPanelDeclarado().getJtxfImporteMetalico().setDocument(new DocumentoNumerico(false, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_METALICO.nombre, jframe.getPanelDeclarado().getJtxfImporteMetalico());

		// EJERCICIO
		jframe.getPanelDeclarado().getJtxfEjercicio().setDocument(
				new TamMaximo(Declarado.Campos.EJERCICIO_METALICO.tamano, true, Declarado.Campos.EJERCICIO_METALICO.formato));
		componentes.put(seccion + ":" + Declarado.Campos.EJERCICIO_METALICO.nombre, jframe.getPanelDeclarado().getJtxfEjercicio());

		// importes 1T
		jframe.getPanelDeclarado().getJtxfImporteTotal1T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_1T.nombre, jframe.getPanelDeclarado().getJtxfImporteTotal1T());
		// importes 2T
		jframe.getPanelDeclarado().getJtxfImporteTotal2T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_2T.nombre, jframe.getPanelDeclarado().getJtxfImporteTotal2T());
		// importes 3T
		jframe.getPanelDeclarado().getJtxfImporteTotal3T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_3T.nombre, jframe.getPanelDeclarado().getJtxfImporteTotal3T());
		// importes 4T
		jframe.getPanelDeclarado().getJtxfImporteTotal4T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_4T.nombre, jframe.getPanelDeclarado().getJtxfImporteTotal4T());
		// importes Total (se registra con el campo del 1T)
		jframe.getPanelDeclarado().getJtxfImporteTotal().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_TOTAL_OPERACIONES.nombre, jframe.getPanelDeclarado().getJtxfImporteTotal1T());

		// arrendamiento 1T
		jframe.getPanelDeclarado().getJtxfImporteArrendamiento1T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre, jframe.getPanelDeclarado().getJtxfImporteArrendamiento1T());
		// arrendamiento 2T
		jframe.getPanelDeclarado().getJtxfImporteArrendamiento2T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre, jframe.getPanelDeclarado().getJtxfImporteArrendamiento2T());
		// arrendamiento 3T
		jframe.getPanelDeclarado().getJtxfImporteArrendamiento3T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre, jframe.getPanelDeclarado().getJtxfImporteArrendamiento3T());
		// arrendamiento 4T
		jframe.getPanelDeclarado().getJtxfImporteArrendamiento4T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre, jframe.getPanelDeclarado().getJtxfImporteArrendamiento4T());
		// arrend. total (se registra con el campo del 1T)
		jframe.getPanelDeclarado().getJtxfImporteArrendamientos().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_ARRENDAMIENTOS.nombre, jframe.getPanelDeclarado().getJtxfImporteArrendamiento1T());

		// trasmisiones 1T
		jframe.getPanelDeclarado().getJtxfTransmisiones1T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_TRANSMISIONES_1T.nombre, jframe.getPanelDeclarado().getJtxfTransmisiones1T());
		// trasmisiones 2T
		jframe.getPanelDeclarado().getJtxfTransmisiones2T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_TRANSMISIONES_2T.nombre, jframe.getPanelDeclarado().getJtxfTransmisiones2T());
		// trasmisiones 3T
		jframe.getPanelDeclarado().getJtxfTransmisiones3T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_TRANSMISIONES_3T.nombre, jframe.getPanelDeclarado().getJtxfTransmisiones3T());
		// trasmisiones 4T
		jframe.getPanelDeclarado().getJtxfTransmisiones4T().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_TRANSMISIONES_4T.nombre, jframe.getPanelDeclarado().getJtxfTransmisiones4T());
		// trasmisiones total (se registra con el campo del 1T)
		jframe.getPanelDeclarado().getJtxfTransmisiones().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Declarado.Campos.IMPORTE_TRANSMISIONES.nombre, jframe.getPanelDeclarado().getJtxfTransmisiones1T());

		// Sección correspondiente a los datos del INMUEBLE
		seccion = ConstantesSeccionesModelo.SECCION_INMUEBLE;
		// NIF ARRENDATARIO
		jframe.getPanelInmueble().getJtxfNifArrendatario().setDocument(
				new TamMaximo(Inmueble.Campos.NIF_ARRENDATARIO.tamano, true, Inmueble.Campos.NIF_ARRENDATARIO.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.NIF_ARRENDATARIO.nombre, jframe.getPanelInmueble().getJtxfNifArrendatario());

		// NOMBRE ARRENDATARIO
		jframe.getPanelInmueble().getJtxfNombre().setDocument(new TamMaximo(Inmueble.Campos.NOMBRE_ARRENDATARIO.tamano, true, Inmueble.Campos.NOMBRE_ARRENDATARIO.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.NOMBRE_ARRENDATARIO.nombre, jframe.getPanelInmueble().getJtxfNombre());

		// NIF REPRESENTANTE del arrendatario
		jframe.getPanelInmueble().getJtxfNifReprArrendatario().setDocument(new TamMaximo(Inmueble.Campos.NIF_REPR_ARRENDATARIO.tamano, true, Inmueble.Campos.NIF_REPR_ARRENDATARIO.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.NIF_REPR_ARRENDATARIO.nombre, jframe.getPanelInmueble().getJtxfNifReprArrendatario());

		// IMPORTE ARRENDAMIENTO
		jframe.getPanelInmueble().getJtxfImporteArrendamiento().setDocument(new DocumentoNumerico(true, 12, 2, false));
		componentes.put(seccion + ":" + Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre, jframe.getPanelInmueble().getJtxfImporteArrendamiento());

		// REFERENCIA CATASTRAL
		jframe.getPanelInmueble().getJtxfReferenciaCatastral().setDocument(
				new TamMaximo(Inmueble.Campos.REFERENCIA_CATASTRAL.tamano, true, Inmueble.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.REFERENCIA_CATASTRAL.nombre, jframe.getPanelInmueble().getJtxfReferenciaCatastral());

		// TIPO DE VIA
		componentes.put(seccion + ":" + Inmueble.Campos.COD_SIGLA.nombre, jframe.getPanelInmueble().getJcmbTipoVia().getEditor().getEditorComponent());
		// NOMBRE DE VIA
		jframe.getPanelInmueble().getJtxfNombreVia().setDocument(new TamMaximo(Inmueble.Campos.NOMBRE_VIA.tamano, true, Inmueble.Campos.NOMBRE_VIA.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.NOMBRE_VIA.nombre, jframe.getPanelInmueble().getJtxfNombreVia());
		// TIPO NUMERO
		componentes.put(seccion + ":" + Inmueble.Campos.TIPO_NUMERO.nombre, jframe.getPanelInmueble().getJcmbTipoNumero().getEditor().getEditorComponent());
		// NUMERO
		jframe.getPanelInmueble().getJtxfNumero().setDocument(new TamMaximo(Inmueble.Campos.NUMERO.tamano, true, Inmueble.Campos.NUMERO.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.NUMERO.nombre, jframe.getPanelInmueble().getJtxfNumero());
		// CALIFICADOR NUMERO
		jframe.getPanelInmueble().getJtxfCalificadorNumero().setDocument(new TamMaximo(Inmueble.Campos.CALIFICADOR_NUMERO.tamano, true, Inmueble.Campos.CALIFICADOR_NUMERO.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.CALIFICADOR_NUMERO.nombre, jframe.getPanelInmueble().getJtxfCalificadorNumero());
		// BLOQUE
		jframe.getPanelInmueble().getJtxfBloque().setDocument(new TamMaximo(Inmueble.Campos.BLOQUE.tamano, true, Inmueble.Campos.BLOQUE.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.BLOQUE.nombre, jframe.getPanelInmueble().getJtxfBloque());
		// PORTAL
		jframe.getPanelInmueble().getJtxfPortal().setDocument(new TamMaximo(Inmueble.Campos.PORTAL.tamano, true, Inmueble.Campos.PORTAL.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.PORTAL.nombre, jframe.getPanelInmueble().getJtxfPortal());
		// ESCALERA
		jframe.getPanelInmueble().getJtxfEscalera().setDocument(new TamMaximo(Inmueble.Campos.ESCALERA.tamano, true, Inmueble.Campos.ESCALERA.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.ESCALERA.nombre, jframe.getPanelInmueble().getJtxfEscalera());
		// PISO
		jframe.getPanelInmueble().getJtxfPiso().setDocument(new TamMaximo(Inmueble.Campos.PISO.tamano, true, Inmueble.Campos.PISO.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.PISO.nombre, jframe.getPanelInmueble().getJtxfPiso());
		// PUERTA
		jframe.getPanelInmueble().getJtxfPuerta().setDocument(new TamMaximo(Inmueble.Campos.PUERTA.tamano, true, Inmueble.Campos.PUERTA.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.PUERTA.nombre, jframe.getPanelInmueble().getJtxfPuerta());
		// COMPLEMENTO
		jframe.getPanelInmueble().getJtxfComplemento().setDocument(new TamMaximo(Inmueble.Campos.COMPLEMENTO.tamano, true, Inmueble.Campos.COMPLEMENTO.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.COMPLEMENTO.nombre, jframe.getPanelInmueble().getJtxfComplemento());
		// LOCALIDAD
		jframe.getPanelInmueble().getJtxfLocalidad().setDocument(new TamMaximo(Inmueble.Campos.LOCALIDAD.tamano, true, Inmueble.Campos.LOCALIDAD.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.LOCALIDAD.nombre, jframe.getPanelInmueble().getJtxfLocalidad());
		// PROVINCIA
		componentes.put(seccion + ":" + Inmueble.Campos.COD_PROVINCIA.nombre, jframe.getPanelInmueble().getJcmbProvincia().getEditor().getEditorComponent());
		// MUNICIPIO
		componentes.put(seccion + ":" + Inmueble.Campos.COD_MUNICIPIO.nombre, jframe.getPanelInmueble().getJcmbMunicipio().getEditor().getEditorComponent());
		// CODIGO POSTAL del inmueble
		jframe.getPanelInmueble().getJtxfCodPostal().setDocument(new TamMaximo(Inmueble.Campos.COD_POSTAL.tamano, true, Inmueble.Campos.COD_POSTAL.formato));
		componentes.put(seccion + ":" + Inmueble.Campos.COD_POSTAL.nombre, jframe.getPanelInmueble().getJtxfCodPostal());
		
		log.debug("fin del listado");
	}

	/**
	 * Retorna el combo adapter de municipios asociado al objeto recibido
	 * 
	 * @param obj la declaración o el inmueble mostrado
	 * @return el combo adapter, o null si el objeto no es uno de los mostrados
	 */
	public ComboBoxAdapter getComboBoxAdapter(Object obj) {
		// Matching is by identity, not equals, and the declarant bean is checked before the
		// presentation bean. Any other object, including null, returns null.
		if (obj instanceof Declaracion) {
			final Declaracion declaracion = (Declaracion) obj;
			if (declaracion == modeloDeclaracion.getBean()) {
				return cbaMunicipioDeclaracion;
			} else if (declaracion == modeloPresentacion.getBean()) {
				return cbaMunicipioPresentacion;
			}
			return null;
		} else if (obj instanceof Inmueble) {
			final Inmueble inmueble = (Inmueble) obj;
			if (inmueble == modeloInmueble.getBean()) {
				return cbaMunicipioInmueble;
			}
			return null;
		}
		return null;
	}

	/**
	 * Retorna el hashmap
	 * 
	 * @return
	 */
	public HashMap<String, Component> getComponentes() {
		// This returns the live map filled by preparaComponentesFormulario, so it is null before
		// inicializa.
		return componentes;
	}

	/**
	 * Retorna el trigger solicitado en función de la seccion
	 * 
	 * @param seccion
	 * @return
	 */
	public Trigger getTrigger(String seccion) {
		// The literal comes first so a null section returns null instead of throwing. Sections
		// "02" and "03" have no trigger because the declarado and inmueble models are built
		// without one.
		if (ConstantesSeccionesModelo.SECCION_PRESENTADOR.equals(seccion)) {
			return triggerPresentacion;
		} else if (ConstantesSeccionesModelo.SECCION_DECLARACION.equals(seccion)) {
			return triggerDeclaracion;
		}
		return null;
	}
}
