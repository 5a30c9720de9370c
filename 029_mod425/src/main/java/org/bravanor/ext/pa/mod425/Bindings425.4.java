package org.bravanor.ext.pa.mod425;

import com.jgoodies.binding.PresentationModel;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;

/**
 * 
 * Clase que implementa la conexion entre los modelos de presentacion del 425 
 * 
 */
public class Bindings425 extends BindingsComun {

	static Logger log=null;
	
	// Models propios del modelo 425
	private PresentationModel<Declaracion> modeloDeclaracion=null;
	private PresentationModel<OpcionesTributarias> modeloOpcionesTributarias=null;
	private PresentationModel<DatosEstadisticos425> modeloDatosEstadisticos425=null;
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivoDatosEstadisticos=null;
	private PresentationModel<DatosEstadisticosActividad> modeloDatosEstadisticos=null;
	private PresentationModel<DatosPersonales> modeloDatosDeclarante=null;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante=null;
	private PresentationModel<Direccion> modeloDireccionDeclarante=null;
	private PresentationModel<Representante> modeloRepresentante=null;
	private PresentationModel<Direccion> modeloDireccionRepresentante=null;
	private PresentationModel<Epigrafe> modeloEpigrafe = null;	
	private PresentationModel<OperacionesEjercicio> modeloOperacionesEjercicio = null;	
	private PresentationModel<Liquidacion> modeloLiquidacion = null;		
	private PresentationModel<Autoliquidacion> modeloAutoliquidacion = null;		
	private PresentationModel<OperacionesREPEP> modeloOperacionesREPEP = null;		

	// COMBOS

	private ComboBoxAdapter cbaMunicipioDeclarante = null;
	private ComboBoxAdapter cbaCodPostalDeclarante = null;
	private ComboBoxAdapter cbaActividadDatosEstadisticos = null;
	private ComboBoxAdapter cbaTipoPersonaRepresentante = null;
	
	private ComboBoxAdapter cbaMunicipioRepresentante = null;
	private ComboBoxAdapter cbaCodPostalRepresentante = null;

	private ComboBoxAdapter cbaEpigrafeModulos = null;	
	
	
	/**
	 * @return the operacionDatosEstadisticos
	 */
	public DatosEstadisticosActividad getOperacionDatosEstadisticos() {
		return modeloDatosEstadisticos.getBean();
	}

	/**
	 * @return the representante
	 */
	public Representante getRepresentante() {
		// This rebuilds the representative from whatever the personal-data and address models hold
		// now, and it changes the bean inside modeloRepresentante.
		Representante representante = modeloRepresentante.getBean();
		representante.setDatosPersonales(modeloDatosRepresentante.getBean());
		representante.setDireccion(modeloDireccionRepresentante.getBean());
		
		return representante;
	}

	/**
	 * @return the epigrafe
	 */
	public Epigrafe getEpigrafe() {
		return modeloEpigrafe.getBean();
	}

	
	@Override
	public long getFechaUltimaModificacion()
	{
		// This returns -1 when there is no declaration.
		return getDeclaracion()!=null?getDeclaracion().getFechaUltimaModificacion():-1;
	}

	@Override
	public Declaracion getDeclaracion() {
		// This returns null while the declaration model has not been created.
		return this.modeloDeclaracion==null?null:this.modeloDeclaracion.getBean();
	}

	@Override
	public void setDeclaracion(Object declaracion) {

		// This reads the old beans through getDeclaracion(), so it must run before
		// modeloDeclaracion receives the new bean. Otherwise the old sub-beans keep notifying the
		// old declaration.
		this.removePropertyChangeListenerDeclaracion();

		// Primero actualizamos los models para poder hacer los cambios en el combo
		modeloOpcionesTributarias.setBean(((Declaracion)declaracion).getOpcionesTributarias());
		// The argument must be a Declaracion, and its declarante, datosEstadisticos and
		// operacionesRECC must be non-null, or this throws before the listeners are registered
		// again.
		modeloDatosDeclarante.setBean(((Declaracion)declaracion).getDeclarante().getDatosPersonales());
		modeloDireccionDeclarante.setBean(((Declaracion)declaracion).getDeclarante().getDireccion());
		modeloDatosEstadisticos425.setBean(((Declaracion)declaracion).getDatosEstadisticos());
		modeloDatosSujetoPasivoDatosEstadisticos.setBean(((Declaracion)declaracion).getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta());
		modeloLiquidacion.setBean(((Declaracion)declaracion).getLiquidacion());
		modeloAutoliquidacion.setBean(((Declaracion)declaracion).getAutoliquidacion());
		modeloOperacionesEjercicio.setBean(((Declaracion)declaracion).getOperacionesEjercicio());
		modeloOperacionesRECC.setBean(((Declaracion)declaracion).getOperacionesRECC());
		modeloEntregasBienes.setBean(((Declaracion)declaracion).getOperacionesRECC().getImportesEntregasBienesServiciosRecc());
		modeloAdquisionesBienes.setBean(((Declaracion)declaracion).getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc());
		modeloOperacionesREPEP.setBean(((Declaracion)declaracion).getOperacionesREPEP());

		modeloDatosDeclarante.getBean().addPropertyChangeListener((Declaracion)declaracion);

				
		// Actualizamos la lista del combo municipio
		// Actualizamos el combo cod postal para que solo aparezcan los correspondientes al municipio del declarante
		
		try {
			// Postal codes are filtered by the declarant's municipality and municipalities by
			// province. If loading fails, it is only logged, the combos keep their previous items,
			// and the method carries on.
			cbaCodPostalDeclarante.setItems(this.getModuloPA().obtenerListaCodigoPostal(((Declaracion)declaracion).getDeclarante().getDireccion().getCodMunicipio()));
			cbaMunicipioDeclarante.setItems(this.getModuloPA().obtenerListaMunicipios(((Declaracion)declaracion).getDeclarante().getDireccion().getCodProvincia()));				
		}
		catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
		}
		
		getModuloPA().completarModulosEpigrafes((Declaracion)declaracion);

		// Recuperamos la referencia a la declaracion
		modeloDeclaracion.setBean((Declaracion)declaracion);
				
		
		// Volvemos a registrar los listeners sobre la nueva declaracion
		this.addPropertyChangeListenerDeclaracion((Declaracion)declaracion);				
	}

	public void removePropertyChangeListenerDeclaracion()
	{
		// Every model must already hold a bean, or this throws a NullPointerException. The
		// declaration bean and the RECC bean are unhooked from the controller, and the rest are
		// unhooked from the current declaration.
		modeloDeclaracion.getBean().removePropertyChangeListener(this.getControladorPropertyChange());

		modeloOpcionesTributarias.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloDatosDeclarante.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloDireccionDeclarante.getBean().removePropertyChangeListener(this.getDeclaracion());

		modeloDatosEstadisticos425.getBean().removePropertyChangeListener(this.getDeclaracion());

		modeloDatosSujetoPasivoDatosEstadisticos.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloLiquidacion.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloAutoliquidacion.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloOperacionesEjercicio.getBean().removePropertyChangeListener(this.getDeclaracion());
		
		modeloOperacionesRECC.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
		modeloEntregasBienes.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloAdquisionesBienes.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloOperacionesREPEP.getBean().removePropertyChangeListener(this.getDeclaracion());

		
	}

	

	
	public void addPropertyChangeListenerDeclaracion(Declaracion declaracion)
	{
		// This must register exactly the same beans and listeners that
		// removePropertyChangeListenerDeclaracion unregisters, or listeners pile up or go missing
		// across changes of declaration.
		modeloDeclaracion.getBean().addPropertyChangeListener(this.getControladorPropertyChange());

		modeloOpcionesTributarias.getBean().addPropertyChangeListener(declaracion);
		modeloDatosDeclarante.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionDeclarante.getBean().addPropertyChangeListener(declaracion);
		modeloDatosEstadisticos425.getBean().addPropertyChangeListener(declaracion);
		modeloDatosSujetoPasivoDatosEstadisticos.getBean().addPropertyChangeListener(declaracion);
		modeloLiquidacion.getBean().addPropertyChangeListener(declaracion);
		modeloAutoliquidacion.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesEjercicio.getBean().addPropertyChangeListener(declaracion);
		
		modeloOperacionesRECC.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
		modeloEntregasBienes.getBean().addPropertyChangeListener(declaracion);
		modeloAdquisionesBienes.getBean().addPropertyChangeListener(declaracion);

		modeloOperacionesREPEP.getBean().addPropertyChangeListener(declaracion);
		
	}
	
	
	/**
	 * @param operacionDatosEstadisticos the operacionDatosEstadisticos to set
	 */
	public void setOperacionDatosEstadisticos(DatosEstadisticosActividad operacionDatosEstadisticos) {

		// A null argument is ignored, and the model keeps its current bean and listener.
		if (operacionDatosEstadisticos != null)
		{
			// Quitamos el controlador de cambios en el beans
			modeloDatosEstadisticos.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
			
			// Actualizamos el bean con los nuevos datos
			modeloDatosEstadisticos.setBean(operacionDatosEstadisticos);
			
			// Actualizamos el combo con la nueva lista de actividades (si la clave no esta vacia)
			if (StringUtils.isNotEmpty(operacionDatosEstadisticos.getCodigoClave()))
				try {
					cbaActividadDatosEstadisticos.setItems(obtenerListaActividades(operacionDatosEstadisticos.getCodigoClave(), operacionDatosEstadisticos.getCodigoActividad()));
				}
				catch (ModeloComunException m425) { 
					getLog().fatal("no se pudo leer la lista de items de actividades por clave"); 
				}
	
			// Activamos el controlador de cambios en el beans
			modeloDatosEstadisticos.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			
			
		}
	}

	/**
	 * @param representante the representante to set
	 */
	public void setRepresentante(Representante representante) {
		
		// A null argument is ignored. Otherwise the three representative models are swapped
		// together, with the controller detached while they change.
		if (representante!=null)
		{
			// Quitamos el controlador de cambios en el beans
			modeloRepresentante.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
			modeloDatosRepresentante.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
			modeloDireccionRepresentante.getBean().removePropertyChangeListener(this.getControladorPropertyChange());

			modeloRepresentante.setBean(representante);
			modeloDatosRepresentante.setBean(representante.getDatosPersonales());
			modeloDireccionRepresentante.setBean(representante.getDireccion());

			// Actualizamos el combo cod postal para que solo aparezcan los correspondientes al municipio del representante
			
			try {
				cbaCodPostalRepresentante.setItems(this.getModuloPA().obtenerListaCodigoPostal(representante.getDireccion().getCodMunicipio()));				
				// Actualizamos la lista del combo municipio
				cbaMunicipioRepresentante.setItems(this.getModuloPA().obtenerListaMunicipios(representante.getDireccion().getCodProvincia()));
			}
			catch (ModeloComunException mce) {
				getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
			}
			
	
			// Activamos el controlador de cambios en el beans
			modeloDatosRepresentante.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			modeloDireccionRepresentante.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			modeloRepresentante.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			
		}
		
	}	

	
	/**
	 * @param epigrafe the epigrafe to set
	 */
	public void setEpigrafe(Epigrafe epigrafe) {
		
		// Quitamos el controlador de cambios en el beans
		modeloEpigrafe.getBean().removePropertyChangeListener(this.getControladorPropertyChange());

		// A null epigraph becomes a freshly initialised one, so the model never holds null and the
		// listener calls below still work.
		if (epigrafe==null)
		{
			epigrafe = new Epigrafe();
			epigrafe.inicializa();
		}
		modeloEpigrafe.setBean(epigrafe);
		
		try {
			// Sectors are only reloaded when there is an epigraph code. They are read against a
			// fixed reference date, not the current date.
			if  (StringUtils.isNotEmpty(epigrafe.getCodigoEpigrafe()))
				cbaEpigrafeModulos.setItems(this.getModuloPA().leerSectorDelEpigrafe(epigrafe.getCodigoEpigrafe(), FechaUtils.getFechaDesdeString("31/12/2025", "dd/MM/yyyy")));
		}
		catch (ModeloComunException m425) { getLog().fatal("no se pudo leer la lista de items de epigrafes: "+ExceptionUtils.getFullStackTrace(m425)); }
		
		
		// Activamos el controlador de cambios en el beans
		modeloEpigrafe.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
	}	
	
	
	/**
	 * Metodo generico para leer la lista de actividades en los combos de  las actividades de datos estadisticos
	 */
	protected List<Item> obtenerListaActividades(String codClave, String codActividad) throws ModeloComunException
	{
		// For an invalid key the combo gets a single placeholder item. Its code is null when
		// codActividad is null and an empty string otherwise.
		if (this.getModuloPA().isClaveValida(codClave))
		{
			return this.getModuloPA().getActividadesSegunClave(codClave); 
		}
		else
		{
			List<Item> vacio = new ArrayList<Item>();
			vacio.add(new Item((codActividad==null?null:""), ""));
			return vacio;
		}
	}	
	

	/**
	 * Devuelve el adaptador del combo indicado por su indice
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		
		// Each index stands for one combo adapter. Any index outside 0 to 6 returns null.
		switch (combo) {
			case 0 : return cbaMunicipioDeclarante;
			case 1 : return cbaCodPostalDeclarante;
			case 2 : return cbaTipoPersonaRepresentante;
			
			case 3 : return cbaMunicipioRepresentante;
			case 4 : return cbaCodPostalRepresentante;
			
			case 5 : return cbaActividadDatosEstadisticos;
			case 6 : return cbaEpigrafeModulos;
			default : return null;
		}
	}	

	@Override
	public JFrameModelo425 getJFrame()
	{
		// jframe must be a JFrameModelo425, or this throws ClassCastException.
		return (JFrameModelo425)this.jframe;
	}

	@Override
	protected ModuloPA425Impl getModuloPA()
	{
		// The module set in the parent must be a ModuloPA425Impl, or this throws
		// ClassCastException.
		return (ModuloPA425Impl)super.getModuloPA();
		
	}
	

	/**
	 * The logger is created on first use and, being static, is shared by every instance.
	 */
	Logger getLog() {
		if (log==null)
			log=LogManager.getLogger(Bindings425.class);
		return log;
	}
}
