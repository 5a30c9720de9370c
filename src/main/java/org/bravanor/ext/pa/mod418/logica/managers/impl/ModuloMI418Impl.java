/*
 * Wires the components that process this form and runs a declaration through them. The constructor
 * builds one item reader wrapper, hands that same instance to the calculator, validator and
 * printer, gives the validator that calculator, and registers the section-to-tab map. generaModelo
 * clears the previous outputs and parses the XML content. It then checks the presentation option
 * against the payment method, validates, and either prints or produces telematic content. Results
 * are left in inherited fields (mensajes, impreso, copiaAutoliquidacion, dec, contenidoTelematico)
 * for the caller to read afterwards.
 */
package org.bravanor.ext.pa.mod418.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod418.logica.managers.Impresor;
import org.bravanor.ext.pa.mod418.logica.managers.LectorItems418;
import org.bravanor.ext.pa.mod418.logica.managers.ModuloMI418;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

public class ModuloMI418Impl extends ModuloMIComun implements ModuloMI418 {

    private LectorItems418 lectorItems418 = null;
    
    private ValidadorImpl validador = null;
    
    private CalculosModelo418 calculosModelo418 = null;
    
    private GestorDeclaraciones gestorDeclaraciones = null;
    
    private Impresor impresor = null;
	
	public ModuloMI418Impl()
	{
		this(null);
	}
	
	/**
	 * directorioTrabajo is assigned first because the item wrapper's data directory is derived
	 * from it; null is accepted, as the no-argument constructor passes it.
	 */
	public ModuloMI418Impl(File directorioTrabajo) {
		this.directorioTrabajo = directorioTrabajo;
		
		// getModelo and getEjercicio run during construction. They return constants, so they don't
		// depend on fields set later.
		setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio()), true));
		
		setLectorItems418(new LectorItems418Impl());
		
		CalculosModelo418 misCalculosModelo=new CalculosModelo418();
		misCalculosModelo.setLectorItems(getLectorItemsWrapper());
		setCalculosModelo418(misCalculosModelo);
		
		// Receives the same CalculosModelo418 instance that is stored in the calculosModelo418
		// field.
		ValidadorImpl validador=new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setCalculosModelo(misCalculosModelo);
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setTipoPeriodo(1);
		setValidador(validador);
		
		ImpresorImpl impresor=new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);
		
		GestorDeclaracionesImpl gestorDeclaraciones=new GestorDeclaracionesImpl();
		// With no working directory, setDirBase is never called.
		if (directorioTrabajo!=null)
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		setGestorDeclaraciones(gestorDeclaraciones);
		
		// Runs on every construction, so each new instance registers its tab map with
		// GeneradorMensajes again.
		preparaTabsModelo();
	}
	
	@Override
	public String getModelo()
	{
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio()
	{
		return Configuracion.EJERCICIO;
	}
	
	@Override
	public String getVersion()
	{
		return Configuracion.VERSION;
	}
	
	@Override
	public String getImpuesto()
	{
		return "IGIC";
	}

	@Override
	public void actualizaServicioRecursos() 
	{
		getServicio().actualizaRecursosServicioMI(); 	
	}

	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception 
	{
		return getRecurso(codigoTabla, Configuracion.MODELO);
	}

	/**
	 * Returns true only when a result was produced; on false the reasons are in mensajes. An
	 * option outside 1 to 4 throws before any output field is cleared.
	 */
	@Override
	public boolean generaModelo(String contenido, int opcion)
			throws ModeloComunException
	{
		if (!(opcion >= 1 && opcion <= 4)) 
			throw new ModeloComunException("opción no reconocida");
		
		// Clearing these first means a failed run never leaves results from a previous call
		// visible.
		mensajes=null;
		impreso=null;
		contenidoTelematico=null;
		copiaAutoliquidacion=null;
		dec=null;
		
		Declaracion declaracion=getGestorDeclaraciones().getDeclaracionDesdeXML(contenido);
		
		if (declaracion==null)
		{
			// mensajes was just set to null, so it has to be created here before the parse error
			// is added.
			if (mensajes==null)
				mensajes=new ArrayList<>();
				
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, 
    									GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
			return false;
		}
		
		declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		
		
		// The draft option skips this check; every other option must be a presentation type
		// allowed for the declaration's payment method.
		if (ModuloComun.OPCION_BORRADOR!=opcion &&
			!validador.isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(), PAModuloUtils.getTipoPresentacion(opcion)))
		{
			if (mensajes==null)
				mensajes=new ArrayList<>();
				
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, 
    			DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, 
    			GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 
				"opción de presentación elegida en los parámetros de entrada");
			return false;
		}
		
		
		// Validation replaces mensajes with the validator's list, so warnings stay available even
		// when generaModelo returns true.
		if (!isDeclaracionValida(declaracion))
			return false;

		// Runs only after every check has passed and before anything is printed.
		estableceProcedenciaModuloImpresion(declaracion);
		
		// Options 3 and 4 always print with option 3 and produce telematic content in dec and
		// contenidoTelematico. Only option 4 keeps the printed copy, and impreso stays null for both.
		if (opcion==ModuloComun.OPCION_TELEMATICA || 
			opcion==ModuloComun.OPCION_TELEMATICA_Y_COPIA)
		{
			byte[] _copiaAutoliquidacion=impresor.imprimir(declaracion, MODULO_IMPRESION, ImpresorComun.OPCION_TELEMATICA);
			
			if (opcion==ModuloComun.OPCION_TELEMATICA_Y_COPIA)
				copiaAutoliquidacion=_copiaAutoliquidacion;
				
			dec=getGestorDeclaraciones().getContenidoTelematico(declaracion);
			contenidoTelematico=dec;
		}
		else
		{
			// Non-telematic options print with moduloImpresion set to true and pass the option
			// through unchanged; the PDF is left in impreso.
			impreso=impresor.imprimir(declaracion, true, opcion);
		}
		
		return true;
	}
	
	/**
	 * The verdict comes from the collected messages, not from the validator call's return value;
	 * only messages that GeneradorMensajes counts as errors make it false.
	 */
	private boolean isDeclaracionValida(Declaracion dec) throws ModeloComunException
	{
		getValidador().isDeclaracionValida(dec);
		
		mensajes=getValidador().getMensajes();
		
		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * Three sections share tab 3, so messages for result, additional information and RECC
	 * operations all point to the same tab.
	 */
	public void preparaTabsModelo()
	{		
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, 1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, 2);
		
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC, 3);
		
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, 4);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO, 5);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_PRORRATA, 6);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS, 7);
		
		
		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}
	
	public void preparaApartadosModelo()
	{
	}
	
	public LectorItems418 getLectorItems418() {
		return lectorItems418;
	}
	
	public void setLectorItems418(LectorItems418 lectorItems418) {
		this.lectorItems418 = lectorItems418;
	}
	
	public ValidadorImpl getValidador() {
		return validador;
	}

	public void setValidador(ValidadorImpl validador) {
		this.validador = validador;
	}
	
	public CalculosModelo418 getCalculosModelo418() {
		return calculosModelo418;
	}
	
	public void setCalculosModelo418(CalculosModelo418 calculosModelo418) {
		this.calculosModelo418 = calculosModelo418;
	}

	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}
	
	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}
	
	public Impresor getImpresor() {
		return impresor;
	}

	/**
	 * generaModelo uses the impresor and validador fields directly, so replacing them through
	 * these setters changes what it calls.
	 */
	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}
	
}
