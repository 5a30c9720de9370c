package org.bravanor.ext.pa.mod417.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * Clase que define los datos de la declaración del modelo 417.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static final long serialVersionUID = 1L;

	/** Logger de la clase. */
	private static Logger log = null;

	public static final int NUMERO_MINIMO_ACTIVIDADES_DEDUCCION = 2;
	
	public static final int NUMERO_MAXIMO_ACTIVIDADES_DEDUCCION = 6;
	
	/**
	 * Opciones tributarias.
	 */
	private OpcionesTributarias opcionesTributarias;
	
	/**
	 * Datos Importe IGIC Devengado
	 */
	private IgicDevengado igicDevengado;
	
	/**
	 * IGIC deducible.
	 */	
	private IgicDeducible igicDeducible;
	
	/*
	 * Liquidación
	 */
	private Liquidacion liquidacion;
	
	/**
	 * Información adicional.
	 */
	private InformacionAdicional informacionAdicional;
	
	/*
	 * Operaciones RECC.
	 */
	private OperacionesRECC operacionesRECC;
	
	/*
	 * Operaciones de ejercicio
	 */
	private OperacionesEjercicio operacionesEjercicio;

	/**
	 * Conjunto de clases con los datos estadísticos de cada una de las actividades declaradas.
	 */
	private List<DatosEstadisticosActividad> actividadesEstadisticas;
	
	/**
	 * Conjunto de actividades de prorrata.
	 */
	private List<DatosEstadisticosActividad> actividadesProrrata;
	
	/**
	 * Conjunto de actividades para realizar deducciones de impuestos
	 */
	private List<IgicDeducible> actividadesDeduccion;
	
	/**
	 * Información para el fraccionamiento del pago.
	 */
	private Fraccionamiento fraccionamiento;
	
	/**
	 * This and the other section getters never return null. Setting a section to null only lasts
	 * until the next get, which creates a fresh default instance.
	 */
	public OpcionesTributarias getOpcionesTributarias(){
		if (opcionesTributarias == null) {
			opcionesTributarias = new OpcionesTributarias();
		}
		return opcionesTributarias;
	}

	public void setOpcionesTributarias(OpcionesTributarias opcionesTributarias){
		this.opcionesTributarias = opcionesTributarias;
	}


	public IgicDevengado getIgicDevengado(){
		if (igicDevengado == null) {
			igicDevengado = new IgicDevengado();
		}
		return igicDevengado;
	}

	public void setIgicDevengado(IgicDevengado igicDevengado) {
		this.igicDevengado = igicDevengado;
	}

	public IgicDeducible getIgicDeducible(){
		if (igicDeducible == null){
			igicDeducible = new IgicDeducible();	
		}
		return igicDeducible;
	}

	public void setIgicDeducible(IgicDeducible igicDeducible){
		this.igicDeducible = igicDeducible;
	}

	public void setInformacionAdicional(InformacionAdicional informacionAdicional) {
		this.informacionAdicional = informacionAdicional;
	}	
	
	public InformacionAdicional getInformacionAdicional() {
		if (informacionAdicional == null) {
			informacionAdicional = new InformacionAdicional();
		}
		return informacionAdicional;
	}
	
	
	public void setOperacionesRECC(OperacionesRECC operacionesRECC) {
		this.operacionesRECC = operacionesRECC;
	}
	
	public OperacionesRECC getOperacionesRECC() {
		if (operacionesRECC == null) {
			operacionesRECC = new OperacionesRECC();
		}
		return operacionesRECC;
	}
	
	public void setOperacionesEjercicio(OperacionesEjercicio operacionesEjercicio) {
		this.operacionesEjercicio = operacionesEjercicio;
	}

	public OperacionesEjercicio getOperacionesEjercicio() {
		if (operacionesEjercicio == null) {
			operacionesEjercicio = new OperacionesEjercicio();
		}
		return operacionesEjercicio;
	}
	

	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}
	
	public Liquidacion getLiquidacion() {
		if (liquidacion == null) {
			liquidacion = new Liquidacion();
		}
		return liquidacion;
	}

	/**
	 * @return copia de la lista de actividades de deducción
	 */
	public List<IgicDeducible> getActividadesDeduccion() {
		// Always returns a new list, empty if none were set. Changing it does not touch the
		// declaration, so use the add and elimina methods to keep listeners and events in step.
		return actividadesDeduccion == null ? new ArrayList<>() : new ArrayList<>(actividadesDeduccion);
	}

	/**
	 * @param actividadesDeduccion the actividadesDeduccion to set
	 */
	public void setActividadesDeduccion(List<IgicDeducible> actividadesDeduccion) {
		// Stores the caller's list as it is. It registers no listener on the elements and fires no
		// modification event.
		this.actividadesDeduccion = actividadesDeduccion;
	}
	
	/**
	 * 
	 * @return booleano indicador de si existen actividades de deducción.
	 */
	public boolean existenActividadesDeduccion() {
		if (getActividadesDeduccion().size() > 0) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * 
	 * @return int indicando el número de actividades de deducción declaradas 
	 *
	 */
	public int numeroActividadesDeduccion() {
		// Gives 0 when the list is null or empty. Each call copies the list, and it is copied
		// twice when non-empty.
		return (existenActividadesDeduccion() ? getActividadesDeduccion().size() : 0);
	}
	
	
	/**
	 * Agrega una actividad de deducción.
	 * @param actividadDeduccion
	 */
	public void addActividadDeduccion(IgicDeducible actividadDeduccion) {
		// Null is ignored silently, and no event is fired.
		if (actividadDeduccion == null) {
			return;
		}
		
		if (actividadesDeduccion == null) {
			actividadesDeduccion = new ArrayList<>();
		}
		// Listening to the element lets changes inside it reach propertyChange on this
		// declaration.
		actividadDeduccion.addPropertyChangeListener(this);
		actividadesDeduccion.add(actividadDeduccion);
		// The old time is kept before stamping the new one, so the event carries both values.
		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		getLog().debug("addActividadDeduccion [ref=" + hashCode() + ", actividadDeduccion= " + actividadDeduccion + "]");

		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
	}
	
	/**
	 * 
	 * @param actividadDeduccion
	 * @return boolean si se ha borrado la actividad de deducción o no.
	 */
	public boolean eliminaActividadDeduccion(IgicDeducible actividadDeduccion) {
		if (actividadDeduccion == null) {
			return false;
		}
		
		if (actividadesDeduccion == null || actividadesDeduccion.size() == 0) {
			return false;
		}
		
		// remove matches by equals and takes out only the first equal element. The listener is
		// then detached from the argument passed in.
		if (actividadesDeduccion.remove(actividadDeduccion)) {
			actividadDeduccion.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			getLog().debug("eliminaActividadDeduccion [ref=" + hashCode() + ", actividadDeduccion= " + actividadDeduccion + "]");
			
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);			
			return true;
		}
		return false;
	}
	
	
	/**
	 * Elimina la actividad de deducción indicada o devuelve null si ésta no existe.
	 * @param indice valor índice que ocupa el elemento.
	 * @return la actividad de deducción eliminada
	 */
	public IgicDeducible eliminaActividadDeduccion(int indice) {
		// The index must be 0 or more. An index at or past the end returns null and changes
		// nothing.
		if ((actividadesDeduccion != null) && (actividadesDeduccion.size() > indice)) {
			IgicDeducible actividadDeduccion = actividadesDeduccion.remove(indice); 
			actividadDeduccion.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			getLog().debug("eliminaActivadadDeduccion [ref=" + hashCode() + ", actividadDeduccion= " + actividadDeduccion + "]");

			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);				
			
			return actividadDeduccion;
		}
		return null;
	}
	
	
	
	/**
	 * @return copia de la lista de actividades prorrata
	 */
	public List<DatosEstadisticosActividad> getActividadesProrrata() {
		return actividadesProrrata == null ? new ArrayList<>() : new ArrayList<>(actividadesProrrata);
	}

	/**
	 * @param actividadesProrrata the actividadesProrrata to set
	 */
	public void setActividadesProrrata(List<DatosEstadisticosActividad> actividadesProrrata) {
		this.actividadesProrrata = actividadesProrrata;
	}
	
	/**
	 * Método que verifica si hay datos de actividades prorrata dentro de la declaración.
	 * 
	 * @return boolean
	 */
	public boolean existenActividadesProrrata() {
		if (getActividadesProrrata().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Agrega una actividad prorrata.
	 * @param actividadProrrata
	 * 
	 */
	public void addActividadProrrata(DatosEstadisticosActividad actividadProrrata) {
		// Same rules as addActividadDeduccion: null is ignored, the listener is attached first,
		// then the time is stamped and the event fired.
		if (actividadProrrata == null) {
			return;
		}
		
		if (actividadesProrrata == null) {
			actividadesProrrata = new ArrayList<>();
		}
		actividadProrrata.addPropertyChangeListener(this);
		actividadesProrrata.add(actividadProrrata);
		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		getLog().debug("addActividadProrrata [ref=" + hashCode() + ", actividadProrrata= " + actividadProrrata + "]");

		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
	}

	/**
	 * Método que elimina y desreferencia la actividadProrrata indicada por parámetro
	 * 
	 * @param actividadProrrata
	 */
	public boolean eliminaActividadProrrata(DatosEstadisticosActividad actividadProrrata) {
		if (actividadProrrata == null) {
			return false;
		}
		
		if (actividadesProrrata == null || actividadesProrrata.size() == 0) {
			return false;
		}
		
		// Removes only the first element equal to the argument. The time is stamped and the event
		// fired only if something was removed.
		if (actividadesProrrata.remove(actividadProrrata)) {
			actividadProrrata.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			getLog().debug("eliminaActividadProrrata [ref=" + hashCode() + ", actividadProrrata= " + actividadProrrata + "]");
			
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);			
			return true;
		}
		return false;
	}

	/**
	 * Elimina la actividad prorrata indicada.
	 * 
	 * @param indice valor índice que ocupa la actividadProrrata a eliminar
	 * @return la actividadProrrata eliminada
	 */
	public DatosEstadisticosActividad eliminaActividadProrrata(int indice) {
		// The index must be 0 or more. An index past the end returns null.
		if ((actividadesProrrata != null) && (actividadesProrrata.size() > indice)) {
			DatosEstadisticosActividad actividadProrrata = actividadesProrrata.remove(indice); 
			actividadProrrata.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			// This message logs the remaining list, not the removed element.
			getLog().debug("eliminaActividadProrrata [ref=" + hashCode() + ", actividadesProrrata= " + actividadesProrrata + "]");

			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);			
			return actividadProrrata;
		}
		
		return null;
	}

	/**
	 * @return copia de la lista de actividades estadísticas
	 */
	public List<DatosEstadisticosActividad> getActividadesEstadisticas() {
		return actividadesEstadisticas == null ? new ArrayList<>() : new ArrayList<>(actividadesEstadisticas);
	}

	/**
	 * @param actividadesEstadisticas the actividadesEstadisticas to set
	 */
	public void setActividadesEstadisticas(List<DatosEstadisticosActividad> actividadesEstadisticas) {
		this.actividadesEstadisticas = actividadesEstadisticas;
	}
	
	/**
	 * Método que verifica si hay datos de estadística de actividades dentro de la declaración.
	 * 
	 * @return boolean
	 */
	public boolean existenActividadesEstadisticas() {
		if (getActividadesEstadisticas().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Agrega una actividad estadística.
	 * @param actividadEstadistica
	 * 
	 */
	public void addActividadEstadistica(DatosEstadisticosActividad actividadEstadistica) {
		// Same rules as the other add methods: null is ignored and each element added is listened
		// to.
		if (actividadEstadistica == null) {
			return;
		}
		
		if (actividadesEstadisticas == null) {
			actividadesEstadisticas = new ArrayList<>();
		}
		actividadEstadistica.addPropertyChangeListener(this);
		actividadesEstadisticas.add(actividadEstadistica);
		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		getLog().debug("addActividadEstadistica [ref=" + hashCode() + ", actividadEstadistica= " + actividadEstadistica + "]");
		
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
	}
	
	/**
	 * 
	 * @param actividadEstadistica
	 * @return boolean si se ha borrado la actividad estadística o no.
	 */
	public boolean eliminaActividadEstadistica(DatosEstadisticosActividad actividadEstadistica) {
		if (actividadEstadistica == null) {
			return false;
		}
		
		if (actividadesEstadisticas == null || actividadesEstadisticas.size() == 0) {
			return false;
		}
		
		if (actividadesEstadisticas.remove(actividadEstadistica)) {
			actividadEstadistica.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			getLog().debug("eliminaActividadEstadistica [ref=" + hashCode() + ", actividadEstadistica= " + actividadEstadistica + "]");
			
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);			
			return true;
		}
		return false;
	}
	
	
	/**
	 * Elimina la actividad de estadística indicada o devuelve null si ésta no existe.
	 * @param indice valor índice que ocupa el elemento.
	 * @return la actividad estadística eliminada
	 */
	public DatosEstadisticosActividad eliminaActividadEstadistica(int indice) {
		// The index must be 0 or more. An index past the end returns null.
		if ((actividadesEstadisticas != null) && (actividadesEstadisticas.size() > indice)) {
			DatosEstadisticosActividad activadadEstadistica = actividadesEstadisticas.remove(indice); 
			activadadEstadistica.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			getLog().debug("eliminaActividadEstadistica [ref=" + hashCode() + ", activadadEstadistica= " + activadadEstadistica + "]");

			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);			
			
			return activadadEstadistica;
		}
		return null;
	}

	/**
	 * Crea una copia de la declaración.
	 */ 
	@Override
	public Declaracion clonar() {
		// Base fields are copied first, then the fields specific to this model.
		Declaracion declaracion = new Declaracion();
		super.copia(declaracion);
		copia(declaracion);
		return declaracion;
	}

	/**
	 * Copia los datos propios del modelo en la declaración indicada.
	 */ 
	public void copia(Declaracion declaracion) {
		// Copies from this declaration into the one given. A null target is ignored.
		if (declaracion == null) {
			return;
		}
		// Each target section is fetched through its getter, so any missing section is created
		// before it is filled.
		getOpcionesTributarias().copia(declaracion.getOpcionesTributarias());
		getIgicDevengado().copia(declaracion.getIgicDevengado());
		getIgicDeducible().copia(declaracion.getIgicDeducible());
		getLiquidacion().copia(declaracion.getLiquidacion());
		getInformacionAdicional().copia(declaracion.getInformacionAdicional());
		getOperacionesRECC().copia(declaracion.getOperacionesRECC());
		getOperacionesEjercicio().copia(declaracion.getOperacionesEjercicio());
		DatosEstadisticosActividad nuevoDatoEstadistico = null;
		// Elements are copied into new instances and appended through the add methods, so the
		// target listens to its own copies. Existing target elements are kept, so copying into a
		// non-empty declaration adds to its lists.
		for (DatosEstadisticosActividad dea : getActividadesEstadisticas()){
			nuevoDatoEstadistico = new DatosEstadisticosActividad();
			dea.copia(nuevoDatoEstadistico);
			declaracion.addActividadEstadistica(nuevoDatoEstadistico);
		}
		for (DatosEstadisticosActividad deap : getActividadesProrrata()){
			nuevoDatoEstadistico = new DatosEstadisticosActividad();
			deap.copia(nuevoDatoEstadistico);
			declaracion.addActividadProrrata(nuevoDatoEstadistico);
		}
		
		IgicDeducible nuevoIgic = null;
		for (IgicDeducible id : getActividadesDeduccion()) {
			nuevoIgic = new IgicDeducible();
			id.copia(nuevoIgic);
			declaracion.addActividadDeduccion(nuevoIgic);
		}
		
		// Requires fraccionamiento to be set, for example by inicializa. Unlike the other sections
		// it is not created on demand.
		declaracion.fraccionamiento = getFraccionamiento().clonar();
		declaracion.setColectiva(isColectiva());
	}

	/**
	 * Inicializa los elementos del modelo.
	 */
	@Override
	public void inicializa() {
		// The base part is reset before the model sections.
		super.inicializa();
		getJustificanteComplementariaSustitutiva();
		getOpcionesTributarias().inicializa();
		getIgicDevengado().inicializa();
		getIgicDeducible().inicializa();
		getLiquidacion().inicializa();
		getInformacionAdicional().inicializa();
		getOperacionesRECC().inicializa();
		getOperacionesEjercicio().inicializa();
		
		// Replaces the lists without detaching listeners from the old elements and without firing
		// a modification event.
		actividadesEstadisticas = new ArrayList<>();
		actividadesProrrata = new ArrayList<>();
		actividadesDeduccion = new ArrayList<>();
		// This is the only place shown that gives fraccionamiento a value without a setter call
		// from outside.
		setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
	}

	/**
	 * Inicializa los datos asociados al resumen del último período.
	 */
	public void inicializaDatosResumen() {
		// Resets only the last-period summary, which is the year's operations and the three
		// activity lists. The other sections and fraccionamiento stay as they are.
		getOperacionesEjercicio().inicializa();
		actividadesEstadisticas = new ArrayList<>();
		actividadesProrrata = new ArrayList<>();
		actividadesDeduccion = new ArrayList<>();
	}

	/**
	 * Método para consultar el valor del campo Registro Devolucion Mensual de la sección Opciones tributarias
	 * 
	 * @return true si se desea solicitar la devolución por periodos mensuales.
	 */
	public boolean isDevolucionEnCualquierPeriodo() {
		return getOpcionesTributarias().getRegistroDevolucionMensual();
	}
	
	/**
	 * Método que verifica si hay algún dato relacionado con la declaración de la autoliquidación.
	 * 
	 * @return boolean
	 */
	public boolean existenDatosAutoliquidacion() {
		// Returns false only when every section listed is empty and there is no self-assessment
		// result. Any one of them is enough for true.
		if (!getIgicDevengado().existenDatosIgicDevengado() &&
				!getIgicDeducible().existenDatosIgicDeducible() &&
			!getInformacionAdicional().existenDatosInformacionAdicional() &&
			!getOperacionesRECC().existenDatosExclusivamenteRECC() &&
			getResultadoAutoliquidacion() == null ) {
			return false;
		} 
		return true;
	}
	
	/**
	 * Método que verifica si hay algún dato relacionado con los datos de resumen del último período.
	 * 
	 * @return boolean
	 */
	public boolean existenDatosResumenUltimoPeriodo() {
		// Returns false only when the statistical, pro rata and deduction lists and the specific
		// operations all hold nothing.
		if (!existenDatosActividadesEstadisticas() &&
			!getOperacionesEjercicio().existenDatosOperacionesEspecificas() &&
				!existenDatosActividadesProrrata() && !existenDatosActividadesDeduccion()) {
			return false;
		} 
		return true;
	}
	
	/**
	 * Metodo para comprobar si hay datos estadisticos introducidos en la declaracion.
	 * 
	 * @return true si hay al menos una actividad estadística.
	 */
	public boolean existenDatosActividadesEstadisticas() {
		// Reads the field directly, so unlike existenActividadesEstadisticas it makes no copy.
		// Both give the same answer.
		if (actividadesEstadisticas != null) {
			if (actividadesEstadisticas.size() > 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Metodo para comprobar si hay datos de actividades prorrata introducidos en la declaracion.
	 * 
	 * @return true si hay al menos una actividad prorrata.
	 * 
	 */
	public boolean existenDatosActividadesProrrata() {
		if (actividadesProrrata != null) {
			if (actividadesProrrata.size() > 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Metodo para comprobar si hay datos de actividades de deducción introducidos en la declaración.
	 * 
	 * @return true si hay al menos una actividad de deducción.
	 */
	public boolean existenDatosActividadesDeduccion() {
		if (actividadesDeduccion != null) {
			if (actividadesDeduccion.size() > 0) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Método toString.
	 */
	@Override
	public String toString() {
		// Lists only fields inherited from the base declaration.
		return "Declaracion [fechaUltimaModificacion=" + fechaUltimaModificacion + ", identificador=" + identificador
			+ ", modelo=" + modelo + ", ejercicio=" + ejercicio + ", sustitutiva=" + sustitutiva + ", justificanteSustitutiva="
			+ justificanteComplementariaSustitutiva + ", justificante=" + justificante + ", codAdministracion=" + codAdministracion
			+ ", descAdministracion=" + descAdministracion + "]";
	}

	/**
	 * Gestiona los eventos de cambio de valor de los campos del formulario.
	 * @param evt evento de cambio
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Indexed events are re-fired under the same name and index after the modification time is
		// stamped. This path fires no separate modification-time event. All other events go to the
		// base class.
		if (evt instanceof IndexedPropertyChangeEvent) {
			fechaUltimaModificacion = System.currentTimeMillis();
			fireIndexedPropertyChange(evt.getPropertyName(), 	((IndexedPropertyChangeEvent) evt).getIndex(), evt.getOldValue(), evt.getNewValue());
 		} else {
			super.propertyChange(evt);
 		}
	}

	/**
	 * Getter de fraccionamiento
	 * @return fraccionamiento
	 */
	@Override
	public Fraccionamiento getFraccionamiento() {
		return fraccionamiento;
	}

	/**
	 * Setter de fraccionamiento
	 * @param fraccionamiento
	 */
	@Override
	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}
	
	/**
	 * Obtiene el logger de la clase, creándolo la primera vez.
	 *
	 * @return log
	 */
	Logger getLog() {
		// The logger is created on first use.
		if (log == null){
			log = LogManager.getLogger(Declaracion.class);
		}
		return log;
	}

}
