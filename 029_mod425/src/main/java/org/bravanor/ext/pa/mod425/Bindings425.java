package org.bravanor.ext.pa.mod425;

import com.jgoodies.binding.PresentationModel;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;

public class Bindings425 extends BindingsComun {
	static Logger log = null;
	
	//Se definen diversos modelos de presentacion para volcar el documento.
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	private PresentationModel<OpcionesTributarias> modeloOpcionesTributarias = null;
	private PresentationModel<DatosEstadisticos425> modeloDatosEstadisticos425 = null;
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivoDatosEstadisticos = null;
	private PresentationModel<DatosEstadisticosActividad> modeloDatosEstadisticos = null;
	
	
	private PresentationModel<DatosPersonales> modeloDatosDeclarante = null;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionDeclarante = null;	
	
	
	private PresentationModel<Representante> modeloRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<Epigrafe> modeloEpigrafe = null;
	private PresentationModel<OperacionesEjercicio> modeloOperacionesEjercicio = null;	
	private PresentationModel<Liquidacion> modeloLiquidacion = null;
	private PresentationModel<Autoliquidacion> modeloAutoliquidacion = null;
	private PresentationModel<OperacionesREPEP> modeloOperacionesREPEP = null;
	
	private ComboBoxAdapter cbaMunicipioDeclarante = null;
	private ComboBoxAdapter cbaCodPostalDeclarante = null;
	private ComboBoxAdapter cbaActividadDatosEstadisticos = null;
	private ComboBoxAdapter cbaTipoPersonaRepresentante = null;
	private ComboBoxAdapter cbaMunicipioRepresentante = null;
	private ComboBoxAdapter cbaCodPostalRepresentante = null;
	private ComboBoxAdapter cbaEpigrafeModulos = null;
	
	public Bindings425(ModuloPA425Impl moduloPA425Impl) {
		super(moduloPA425Impl);
	}
	
	/**
	 * Crea los modelos de datos para el documento.
	 * Estos modelos de datos se crean vacíos.
	 */
	@Override
	public void crearModelosDatos(){
		// A ModeloComunException from any step is logged and not rethrown. Models assigned before
		// the failing call hold new beans, and the remaining fields keep their previous value,
		// which is null on first use.
		try {
			Declaracion d= getModuloPA().crearNuevaDeclaracion();		
			modeloDeclaracion= new PresentationModel<Declaracion>(d);
			// Only the Declaracion bean gets controladorPropertyChange here. None of the
			// sub-models created below registers a listener in this method.
			modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
			
			modeloOpcionesTributarias = new PresentationModel<OpcionesTributarias>(d.getOpcionesTributarias());			
			
			modeloDatosDeclarante = new PresentationModel<DatosPersonales>(d.getDeclarante().getDatosPersonales());
			modeloDireccionDeclarante = new PresentationModel<Direccion>(d.getDeclarante().getDireccion());
			modeloDatosEstadisticos425= new PresentationModel<DatosEstadisticos425>(d.getDatosEstadisticos());
			// This needs getDatosEstadisticos() from line 75 to return a bean, because its nested
			// joint taxpayer data is read here.
			modeloDatosSujetoPasivoDatosEstadisticos = new PresentationModel<DatosPersonales>(d.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta());
			// This bean comes from a separate factory call and is not taken from d, so edits
			// through this model do not reach the declaration from here.
			modeloDatosEstadisticos= new PresentationModel<DatosEstadisticosActividad>(getModuloPA().crearNuevoDatosEstadisticosActividad());
			// The representative and its personal data and address models all share this one new
			// bean, independent of d.
			Representante r= getModuloPA().crearNuevoRepresentante();
			modeloRepresentante = new PresentationModel<Representante>(r);
			modeloDatosRepresentante = new PresentationModel<DatosPersonales>(r.getDatosPersonales());
			modeloDireccionRepresentante = new PresentationModel<Direccion>(r.getDireccion());
			
			
			// The epigraph bean is also created apart from d.
			modeloEpigrafe = new PresentationModel<Epigrafe>(getModuloPA().crearNuevoEpigrafe());		
			modeloLiquidacion = new PresentationModel<Liquidacion>(d.getLiquidacion());
			modeloAutoliquidacion = new PresentationModel<Autoliquidacion>(d.getAutoliquidacion());
			modeloOperacionesEjercicio = new PresentationModel<OperacionesEjercicio>(d.getOperacionesEjercicio());
			// These RECC model fields are not declared in this class, so they come from
			// BindingsComun. They wrap nested parts of the same RECC bean.
			modeloOperacionesRECC = new PresentationModel<>(d.getOperacionesRECC());
			modeloEntregasBienes = new PresentationModel<>(d.getOperacionesRECC().getImportesEntregasBienesServiciosRecc());
			modeloAdquisionesBienes = new PresentationModel<>(d.getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc());
			modeloOperacionesREPEP = new PresentationModel<OperacionesREPEP>(d.getOperacionesREPEP());
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de gravamen de fichero: " + ExceptionUtils.getFullStackTrace(mce));
		}
	}

}
