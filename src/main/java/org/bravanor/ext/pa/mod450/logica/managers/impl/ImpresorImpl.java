/*
 * Builds the printable PDF for a model 450 declaration with JasperReports. `imprimir` first stores
 * the presentation option in the inherited `tipoPresentacion`, because the `isPresentacion*`
 * checks and `iniciaParametrosGenerales` read it. It then fills in the receipt number,
 * descriptions and report parameters. It then renders each configured page once per copy into one
 * `JasperPrint`, optionally appends an instalment-request form, and exports the result. The
 * inherited parameter map and `listaImagenesNubes` are shared state: each page render reads
 * whatever the loop has put there beforehand. Library and runtime failures are logged and rethrown
 * as `ModeloComunException` with a user-facing message.
 */
package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.Impresor;
import org.bravanor.ext.pa.mod450.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod450.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

public class ImpresorImpl extends ImpresorComunImpl implements Impresor{
	/**
	 * Created lazily by `getLog`.
	 */
	private static Logger log = null;

	@Override
	@SuppressWarnings("unchecked")
	public byte[] imprimir(Declaracion declaracion,boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {
		
		// Rejects a null declaration before `tipoPresentacion` is touched, so that field keeps its
		// previous value on that failure.
		getLog().info("------------------------------------ Generando impreso " + "[ modelo 450 ] --------------------------------");
		JasperPrint resultado = null;
		if (declaracion==null) throw new ModeloComunException("no se ha indicado ninguna declaración");
		tipoPresentacion=opcionImpresion;
		//Si el impreso es un borrador no tiene que aparecer el justificante
		declaracion.setVersion(Configuracion.VERSION);
		// Drafts get no newly generated receipt number. They keep whatever justificante the
		// declaration already carried, which later feeds the barcodes and the instalment form.
		if (!isPresentacionBorrador()){
			declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO), getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
		}
		
		// Must run after `tipoPresentacion` is set, because `iniciaParametrosGenerales` switches
		// on it and throws for an unrecognised option.
		anadirDescripciones(declaracion);
		String[] ejemplares;
		
		// si no es un impreso oficial se genera una sola copia
		iniciaParametrosGenerales(declaracion,moduloImpresion);
		ejemplares = Configuracion.EJEMPLARES;
		int copias = ejemplares.length;
		// Only an official printed return gets every entry of `EJEMPLARES`. For example, with
		// three copy labels and two Jasper files, the loop below renders six pages; any other
		// option renders two, labelled with `ejemplares[0]`.
		if(isPresentacionOficialImpreso()){
			getLog().debug("creando las nubes de puntos :");
			@SuppressWarnings("rawtypes")
			Class clase= DEC.class;
			// The point cloud is built from a clone with the instalment data removed, so the
			// original declaration keeps its `Fraccionamiento` for the request form appended
			// later.
			Declaracion declParaNubePuntos = crearDeclaracionParaNubePuntos(declaracion);
			listaImagenesNubes=generaNubePuntos(clase, ObjectUtils.crearDEC(declParaNubePuntos),declParaNubePuntos.getEjercicio(),declParaNubePuntos.getJustificante(),declParaNubePuntos.getVersion(),declParaNubePuntos.getNif(),declParaNubePuntos.getNombre());				
			getLog().debug("se han creado " +listaImagenesNubes.size()+ " nubes de puntos");
			// The Code 39 barcode encodes the receipt number generated above.
			getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));	
		}else{
	
			copias = 1;
		}
		
		for (int i=0;i < copias;i++){
			for (String pagina:Configuracion.FICHEROS_JASPER_MODELO_450){
				// The right-hand footer shows the copy label only for official printed and BOC
				// output. Drafts and electronic filings get an empty footer.
				if (!isPresentacionBorrador()&& !isPresentacionTelematica()){			
				 	getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO,ejemplares[i]);
				}
				else getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO,"");
				
				// Reset on every page, so the settlement section is hidden only while rendering
				// the collaborating-entity copy.
				getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION,false);
				if("Ejemplar para la entidad colaboradora".equals(ejemplares[i])  && isPresentacionOficialImpreso()) {
					getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION,true);
				
					// The collaborating-entity code is derived from NIF, model, fiscal year,
					// period, receipt number and settlement result. It is placed in the parameters
					// both as text and as a Code 128 barcode.
					String codigoEntidadesColaboradoras = AEBUtilsCanarias.C64AutoliquidacionPA(declaracion.getNif(),
							declaracion.getModelo(), Integer.valueOf(declaracion.getEjercicio()),
							declaracion.getPeriodo(), declaracion.getJustificante(),
							declaracion.getResultadoAutoliquidacion());			
													
					getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);	
						
				
					getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO, getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
				
				}
				try{
					// The first rendered page becomes the base print, and each later page is
					// appended to it in loop order.
					if (resultado==null) resultado = generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS+pagina,ejemplares[i], declaracion);
					else addJasperReport(resultado, generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS+pagina,ejemplares[i], declaracion));
				}catch (FileNotFoundException fnfe){
					throw new ModeloComunException("No se pudo generar el impreso");
				}catch (JRException jre) {
					jre.printStackTrace();
					throw new ModeloComunException("No se pudo generar el impreso");
				}
				catch (JRFontNotFoundException jrfnfe) {
					getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
					throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
				}
				catch (JRRuntimeException jrre){
					getLog().error(ExceptionUtils.getFullStackTrace(jrre));
					throw new ModeloComunException("No se pudo generar el impreso");
				}
				catch (RuntimeException re) {
					getLog().fatal(ExceptionUtils.getFullStackTrace(re));
					throw new ModeloComunException("No se pudo generar el impreso");
				}
				catch (Error error) {
					getLog().fatal(ExceptionUtils.getFullStackTrace(error));
					throw new ModeloComunException("No se pudo generar el impreso");
				}
				
			}
		}
		// solicitud de fraccionamiento
		if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
			// The instalment data is cloned before the debt's receipt number is set on it, so the
			// declaration's own object is left unchanged.
			Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento() != null ? declaracion.getFraccionamiento().clonar() : null;
			if (fraccionamientoImpresion==null) throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
			fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());
			addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion,opcionImpresion));
		}
		
		byte[] pdf=null;
		try{
			// Every failure while exporting the combined print is turned into a
			// `ModeloComunException`, and the font case gets its own message.
			pdf=	JasperExportManager.exportReportToPdf(resultado);
		}catch (JRException jre){
			throw new ModeloComunException("no se pudo generar el impreso");
		}
		catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		}
		catch (JRRuntimeException jrre){
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
	
		
		getLog().info("------------------------------------ Fin Generando impreso " + "[ modelo 450 ] --------------------------------");
		return pdf;
	}
	
	/**
	 * Chooses the data source by comparing the full path with the configured file names, so the
	 * path must be built exactly as `imprimir` builds it: `RUTA_JASPERS` plus the entry. Returns
	 * null when neither page rule matches.
	 */
	@SuppressWarnings("unchecked")
	private JasperPrint generaPDFDeclaracion(String paginaJasper,String ejemplar, Declaracion declaracion) throws JRException, FileNotFoundException {
		// Página con las posiciones estadísticas
		if (paginaJasper.equals(ConstantesBase.RUTA_JASPERS+Configuracion.FICHEROS_JASPER_MODELO_450[0])) {
			// The first page lists statistical positions, padded to a multiple of four by
			// `getPosicionesEstadisticas`.
			return generaJasperPrint(paginaJasper,getPosicionesEstadisticas(declaracion.getDevengadoAiem().getPosicionesEstadisticas()));
		}
		// Ejemplar para el Sobre Anual (nubes de puntos)
		else if (paginaJasper.equals(ConstantesBase.RUTA_JASPERS+Configuracion.FICHEROS_JASPER_MODELO_450[1])
		&& isPresentacionOficialImpreso()
		&& !isImpresionBOC()
		&& "Ejemplar para el sobre anual".equals(ejemplar)){
			// The second page carries the point-cloud images only on the annual-envelope copy of
			// an official, non-BOC print. It reads the `listaImagenesNubes` that `imprimir` filled
			// before the page loop.
			return generaJasperPrint(paginaJasper,generaListaNubes(listaImagenesNubes));
		}
		return null;
	}
	
	/**
	 * Crea una declaración con los datos necesarios para generar la nube de puntos.
	 * La nube de puntos no debe contener la informacion de Fraccionamiento si es que lo tuviera.
	 */
	private Declaracion crearDeclaracionParaNubePuntos(Declaracion declaracion) {
		// A clone is used so that clearing the instalment data does not touch the declaration that
		// is printed.
		Declaracion declaracionClonada = declaracion.clonar();
		declaracionClonada.setFraccionamiento(null);
		return declaracionClonada;
	}
	/**
	 * Loads the shared report parameters: the four model headers, the common ones from the
	 * superclass, and then flags describing the presentation type.
	 */
	private void iniciaParametrosGenerales(Declaracion declaracion,boolean moduloImpresion) throws ModeloComunException{
	
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1,Configuracion.ENCABEZADOS[0]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2,Configuracion.ENCABEZADOS[1]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3,Configuracion.ENCABEZADOS[2]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_4,Configuracion.ENCABEZADOS[3]);
		super.iniciaParametrosGenerales(declaracion.getClass(),declaracion,moduloImpresion);
		// Set after the superclass call so every render starts with the settlement section
		// visible; `imprimir` turns it on per copy.
		getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION,false);
		// Establecemos una serie de parametros que indican el tipo
		// de presentación (borrador, impreso, telemática o BOC)
		switch (tipoPresentacion) {
		// borrador
			case ImpresorComun.OPCION_BORRADOR: {
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR,Boolean.TRUE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO,Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA,Boolean.FALSE);					
				break;
			}
			case ImpresorComun.OPCION_OFICIAL_IMPRESO: {
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR,Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO,Boolean.TRUE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA,Boolean.FALSE);
				break;
			}	
	
			case ImpresorComun.OPCION_TELEMATICA:
			case ImpresorComun.OPCION_TELEMATICA_Y_COPIA: {
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR,Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO,Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA,Boolean.TRUE);	
				break;
			}
			// Only the BOC option sets `PARAMETRO_BOC`; the other branches leave it untouched.
			case ImpresorComun.OPCION_BOC:
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR,Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO,Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA,Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_BOC,Boolean.TRUE);
				break;
			default:{
				// Any option not listed stops printing, so callers must pass one of the
				// `ImpresorComun` option constants.
				throw new ModeloComunException("opción de impresión no reconocida");
			}
		}	
	}
	
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException  {
		// A null declaration is ignored.
		if (declaracion != null) {
			// siglas y descripción
			if (StringUtils.isNotEmpty(declaracion.getCodSigla())) declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS,declaracion.getCodSigla()));
			else declaracion.setDescSigla(null);
			
			// provincia y descripción
			if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS,declaracion.getCodProvincia()) );
			else declaracion.setDescProvincia(null);
			
			// municipio y descripción
			if ( StringUtils.isNotEmpty(declaracion.getCodMunicipio())) declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
			else declaracion.setDescMunicipio(null);
		}
	}
	
	/**
	 * Rejects a null declaration and records the presentation option before the export and error
	 * handling, which follow the same pattern as `imprimir`.
	 */
	public byte[] imprimirBOC(Declaracion declaracion,int opcionImpresion) throws ModeloComunException {
			
			getLog().info("------------------------------------ Generando impreso " + "[ modelo 450 ] --------------------------------");
		JasperPrint resultado = null;
		if (declaracion==null) throw new ModeloComunException("no se ha indicado ninguna declaración");
			// Stored in the shared field, so later presentation checks on this instance see this
			// option.
			tipoPresentacion=opcionImpresion;
		byte[] pdf=null;
		try{
		pdf=	JasperExportManager.exportReportToPdf(resultado);
		}catch (JRException jre){
			throw new ModeloComunException("no se pudo generar el impreso");
		}
		catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		}
		catch (JRRuntimeException jrre){
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		
		getLog().info("------------------------------------ Fin Generando impreso BOC " + "[ modelo 450 ] --------------------------------");
		return pdf;
	}
	
	/**
	 * Returns clones of the given positions, so the blank padding entries never enter the
	 * declaration's own list.
	 */
	private List<PosicionEstadistica> getPosicionesEstadisticas(List<PosicionEstadistica> posicionesEstadisticas) {
		List<PosicionEstadistica> pest = new ArrayList<PosicionEstadistica>();
		if (posicionesEstadisticas != null && posicionesEstadisticas.size() > 0) {
			for (PosicionEstadistica p : posicionesEstadisticas) pest.add(p.clonar());
		}
		//si el número de posiciones estadísticas no es múltiplo de 4 o es 0 añadimos posiciones vacías hasta llegar a un múltiplo de 4
		if (pest.size() % 4 != 0 || pest.size() == 0) {
			do pest.add(new PosicionEstadistica()); while (pest.size() % 4 != 0);
		}
		return pest;
	}
	
	private Logger getLog() {
		// The logger is shared by all instances and created on first use.
		if (log == null) {
			log = LogManager.getLogger(ImpresorImpl.class);
		}
		return log;
	}
}
