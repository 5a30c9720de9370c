package org.bravanor.ext.pa.mod452.logica.managers.impl;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.Configuracion;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.managers.Impresor;
import org.bravanor.ext.pa.mod452.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod452.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.mod452.logica.dto.items.Items452;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Clase para imprimir la declaración del modelo 452.
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	/**
	 * Logger para la clase.
	 */
	private static Logger log = null;

	/**
	 * declaración que se va a imprimir un justificante.
	 */
	private Declaracion declaracion;

	/**
	 * tipo de documento que se va imprimir según la opción elegida.
	 */
	private int opcionImpresion;

	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {

		getLog().info("------------------------------------ Generando impreso [ modelo 452 ] --------------------------------");
		
		//Comprobaciones previas
		if ( declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}
		
		// Later steps read these fields instead of parameters, so they must be set before
		// ajustarDeclaracion runs.
		this.declaracion = declaracion;
		this.opcionImpresion = opcionImpresion;
		// The inherited tipoPresentacion gets the same value; setParametrosJasperGenerales
		// switches on it.
		this.tipoPresentacion = opcionImpresion;

		byte[] pdf = null;

		// Must run before the parameters are set: iniciaParametrosGenerales receives this
		// declaration, so the justificante and descriptions have to be on it first.
		ajustarDeclaracion();

		// An unrecognised option throws here, before any page is filled.
		setParametrosJasperGenerales();

		pdf = generaPDFDeclaracion();

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 452 ] --------------------------------");

		return pdf;
	}

	/**
	 * Genera los datos a mostrar en el justificante, como calcular el justificante en función del tipo de documento a imprimir.
	 */
	private void ajustarDeclaracion() throws ModeloComunException {
		
		// Overwrites the version on the caller's own declaration object on every call.
		this.declaracion.setVersion(Configuracion.VERSION);

		// Drafts get no justificante; every other option gets one built from model "452", year
		// 2025 and the document origin.
		if (!isPresentacionBorrador()){
			this.declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(), getProcedenciaDocumento(false, this.opcionImpresion)));
		}

		//Anade los textos correspondientes a los identificadores (para que se muestre en el impreso)
		anadirDescripciones(this.declaracion);
	}

	/**
	 * Genera el PDF con la declaración.
	 *
	 * @return PDF generado
	 * @throws ModeloComunException
	 *             si se produce algún problema durante la generación del PDF
	 */
	private byte[] generaPDFDeclaracion() throws ModeloComunException {

		JasperPrint resultado = null;
		// The first file fills resultado and each later file is appended to it, so page order
		// follows the order of FICHEROS_JASPER_MODELO_452.
		List<String> paginas = new ArrayList<String>(Arrays.asList(Configuracion.FICHEROS_JASPER_MODELO_452));
		// The official printed form ends with the page of data clouds.
		if (isPresentacionOficialImpreso()) {
			paginas.add("nubes.jasper");
		}
		for (String pagina : paginas) {
			try {

				if (resultado == null) {
					resultado = generaPaginaPDF(ConstantesBase.RUTA_JASPERS + pagina);
				} else {
					addJasperReport(resultado, generaPaginaPDF(ConstantesBase.RUTA_JASPERS + pagina));
				}
				
			} catch (FileNotFoundException fnfe) {
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (JRException jre) {
				getLog().error(ExceptionUtils.getFullStackTrace(jre));
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (JRFontNotFoundException jrfnfe) {
				// This clause comes before the JRRuntimeException and RuntimeException clauses,
				// which are broader types; moving it below them would not compile.
				getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
			} catch (JRRuntimeException jrre) {
				getLog().error(ExceptionUtils.getFullStackTrace(jrre));				
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (RuntimeException re) {  // Jasper lanza runtime exceptions, por ello las capturo aquí
				// Failures of every kind become a ModeloComunException with a generic message;
				// only a missing font gets its own message.
				getLog().fatal(ExceptionUtils.getFullStackTrace(re));
				re.printStackTrace();
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (Error error) {  // Cualquier otro error
				getLog().fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException("No se pudo generar el impreso");
			} 
		}

		return exportarReportPDF(resultado);

	}

	/**
	 * Genera el JasperPrint con las entregas exentas que le corresponden.
	 *
	 * @param paginaJasper
	 *            fichero Jasper
	 *
	 * @return JasperPrint con el informe generado y preparado para ser exportado
	 * @throws JRException
	 *             si se produce una excepción durante el relleno el informe
	 * @throws FileNotFoundException
	 *             si no se encuentra alguno de los ficheros jasper o las imagenes
	 */
	private JasperPrint generaPaginaPDF(String paginaJasper) throws JRException, FileNotFoundException {

		if (paginaJasper.equals(ConstantesBase.RUTA_JASPERS + "nubes.jasper")) {
			return generaJasperPrint(paginaJasper, generaListaNubes(listaImagenesNubes));
		}

		// Only the first configured file gets the first 13 entries. Every other file gets the same
		// remaining entries.
		if (paginaJasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_452[0])) {
			return generaJasperPrint(paginaJasper, getListaEntregasExentasPagina(this.declaracion.getEntregasExentas(), true));
		}
		return generaJasperPrint(paginaJasper, getListaEntregasExentasPagina(this.declaracion.getEntregasExentas(), false));
	}

	/**
	 * Obtiene la lista de entregas correspondiente al cuerpo del documento PDF.
	 *
	 * @param lista Lista de entregas exentas
	 * @param tipo true para la primera página (hasta 13 entregas), false para el resto
	 *
	 * @return Lista de entregas de la página
	 */
	private List<EntregaExenta> getListaEntregasExentasPagina(List<EntregaExenta> lista, boolean tipo) {

		if (tipo) {
			if (lista == null) {
				return new ArrayList<EntregaExenta>();
			}
			// subList returns a view of the declaration's list, not a copy. With 20 entries the
			// first page shows 13 (indices 0 to 12) and the other pages show 7 (indices 13 to 19).
			return lista.size() > 13 ? lista.subList(0, 13) : lista.subList(0, lista.size());
		}
		// A null list, or one with 13 entries or fewer, leaves the later pages with an empty list.
		return lista != null && lista.size() > 13 ? lista.subList(13, lista.size()) : new ArrayList<EntregaExenta>();
	}

	/**
	 * Inicializa los parámetros para los informes Jasper que se van a usar en el informe.
	 * En el caso del modelo 452 se incluyen explícitamente los parámetros específicos de
	 * este modelo y los comunes a todos ellos se delegan en la implementación común.
	 *
	 * @throws ModeloComunException
	 *             si la opción de impresión no se reconoce
	 */
	private void setParametrosJasperGenerales() throws ModeloComunException {
		
		//Encabezados del modelo
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2]);
		
		//Iniciar parámetros comunes
		super.iniciaParametrosGenerales(this.declaracion.getClass(), this.declaracion, false);
		
		//IMPORTANTE: los parametros de tipo de presentacion en modelo debe realizarse despues de la asignacion de parametros comunes 
		switch (this.tipoPresentacion) {
			// Option 1 is a draft; 2 the official printed form; 3 and 4 are telematic; 99 clears
			// all three flags and adds "boc".
			case ImpresorComun.OPCION_BORRADOR:
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
				break;
				
			// Option 2 is the official printed form: no draft mark, the justificante's barcode and
			// the data clouds.
			case ImpresorComun.OPCION_OFICIAL_IMPRESO:
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(this.declaracion.getJustificante()));
				listaImagenesNubes = generaNubePuntos(DEC.class, ObjectUtils.crearDEC(this.declaracion), this.declaracion.getEjercicio(),
						this.declaracion.getJustificante(), this.declaracion.getVersion(), this.declaracion.getNif(), this.declaracion.getNombre());
				break;
				
			case ImpresorComun.OPCION_TELEMATICA:
			case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
				break;
				
			case ImpresorComun.OPCION_BOC:
					getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
					getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
					getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
					getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);
				break;
				
			default:
				throw new ModeloComunException("opción de impresión no reconocida");
		}
	}

	/** 
	 * Añade las descripciones correspondientes a los códigos recibidos.
	 * @param declaracion	Declaración
	 */
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		
		// Descriptions are filled only when the address is present and not empty; otherwise any
		// existing descriptions stay as they are.
		if (declaracion != null && declaracion.getDireccion() != null && !declaracion.getDireccion().isDireccionVacia()){
			
			// An empty code clears its description to null rather than keeping an old one.
			if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
				declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
			} else {
				declaracion.setDescSigla(null);
			}
			
			if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
				declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
			} else {
				declaracion.setDescProvincia(null);
			}
			
			if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
				declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
			} else {
				declaracion.setDescMunicipio(null);
			}
		}
		
		// descripción de la posición estadística de cada entrega exenta
		if (declaracion != null && declaracion.getEntregasExentas() != null) {
			for (EntregaExenta entrega : declaracion.getEntregasExentas()) {
				entrega.setDescripcion(getLectorItems().obtenerDescripcion(Items452.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, entrega.getCodigoPosicionEstadistica()));
			}
		}
	}
	
	/**
	 * Obtiene el Logger de la clase.
	 * @return Logger de la clase.
	 */
	private Logger getLog() {
		// Created on first call and kept in the static field for all instances.
		if ( log == null ) {
			log = LogManager.getLogger(ImpresorImpl.class);
		}
		return log;
	}
}
