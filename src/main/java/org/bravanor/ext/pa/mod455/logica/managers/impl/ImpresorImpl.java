package org.bravanor.ext.pa.mod455.logica.managers.impl;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.managers.Impresor;
import org.bravanor.ext.pa.mod455.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Se encarga de gestionar todas las operaciones de impresión de una
 * {@link Declaracion} (borrador, impreso, telemático, BOC) y de un
 * {@link Fraccionamiento} utilizando los diferentes ficheros de impresión
 * *.jasper
 * <p>
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	/**
	 * Shared by all instances and created lazily in getLog().
	 */
	private static Logger log = null;

	/**
	 * Declaración a generar
	 */
	private Declaracion declaracion;

	/**
	 * Opción de impresión
	 */
	private int opcionImpresion;

	/**
	 * Objeto resultado que se generará mediante el método generaPDFDeclaracion
	 */
	private JasperPrint resultado;

	/**
	 * Boleano que indica si se debe imprimir sobre la plantilla del Modelo
	 */
	private boolean moduloImpresion;

	/**
	 * Número de ejemplares
	 */
	private int copias;

	/**
	 * Constructor
	 */
	public ImpresorImpl() {
		super();
	}

	/**
	 * The declaration, options, result and copy count are held in instance fields for the length
	 * of one call, so one instance must not print two declarations at the same time.
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 455 ] --------------------------------");
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}

		this.declaracion = declaracion;
		// Cleared so that generarJasper starts a new report instead of appending pages to the
		// result of the previous call.
		this.resultado = null;
		this.opcionImpresion = opcionImpresion;
		// setParametrosJasperGenerales switches on this value: 1 is draft, 2 is printed form, 3
		// and 4 are telematic, 99 is BOC. Any other value makes the print fail.
		this.tipoPresentacion = opcionImpresion;
		this.moduloImpresion = moduloImpresion;

		// Por defecto se imprime un único ejemplar
		this.copias = 1;

		// Must run before the dot clouds and the barcode, because both read the justificante and
		// version set here.
		byte[] pdf = null;

		// Se realizan los ajustes necesarios a la declaración
		this.ajustarDeclaracion();

		// Establecemos los parámetros genéricos de Jasper en función del formato (Borrador,Impreso,Telemático,Declaración/BOC)
		setParametrosJasperGenerales();

		// Solo en caso de Presentación Oficial a través del impreso
		if (this.isPresentacionOficialImpreso()) {

			// En primer lugar, se calculan las nubes de puntos basadas en el DTO declaración
			crearNubesDePuntos();

			// Obtenemos la imagen de código de barras a pintar en el impreso
			getParametros().put("codigoBarras", getCodigoBarrasCodigo39(declaracion.getJustificante()));

			// Número de ejemplares a imprimir:
			this.copias = Configuracion.EJEMPLARES.length;
		}

		/*
		 * Ingresamos a generar las páginas de cada ejemplar.
		 */
		for (int i = 0; i < this.copias; i++) {

			// Parámetros específicos para el ejemplar actual
			setParametrosJasperEspecificos(i);

			// Generación de cada uno de los diferentes archivos jasper
			generarJasper(i, "modelo455Pagina1.jasper");
			// Each copy appends its pages to the same result. For one copy (draft, telematic or
			// BOC), only the first entry of EJEMPLARES is used.
			generarJasper(i, "modelo455Pagina2.jasper");
			// This page only has content for the administration copy of an official printed form.
			// For every other case generaPDFDeclaracion returns null.
			generarJasper(i, "nubes455.jasper");
		}
		// Invocamos a la creación del archivo PDF con todas las páginas generadas previamente (una por cada ejemplar)
		pdf = generarPDF();

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 455 ] --------------------------------");
		return pdf;
	}

	/**
	 * Se encarga de realizar los ajustes necesarios en la declaración:
	 *
	 * <ul>
	 * <li>Version.</li>
	 * <li>Justificante.</li>
	 * <li>Rellenar descripciones de las diferentes listas de items.</li>
	 * </ul>
	 *
	 * @throws ModeloComunException
	 */
	private void ajustarDeclaracion() throws ModeloComunException {
		// Runs on the declaration that is printed. The version, justificante and descriptions set
		// here end up in the report parameters.
		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();

		// Versión
		declaracion.setVersion(Configuracion.VERSION);

		// justificante
		if (!isPresentacionBorrador()) {
			// A draft keeps whatever justificante it already had. Any other presentation gets a
			// new one for model 455 and exercise 2021.
			declaracion.setJustificante(
					JustificanteUtils.generarJustificante(
							Configuracion.MODELO,
							Integer.valueOf(Configuracion.EJERCICIO),
							getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
		}

		gestorDeclaraciones.anadirDescripciones(declaracion);

	}

	/**
	 * Se encarga de obtener la declaración para cálculo de nube de puntos, es
	 * decir, una declaración donde desaparecerían todos datos de fraccionamiento.
	 *
	 * @return {@link Declaracion}
	 */
	private Declaracion crearDeclaracionParaNubePuntos(Declaracion declaracion) {
		// Works on a clone, so clearing the fraccionamiento does not remove it from the
		// declaration being printed.
		Declaracion declaracionClonada = declaracion.clonar();
		declaracionClonada.setFraccionamiento(null);
		return declaracionClonada;
	}

	/**
	 * Se encarga de generar la nube de puntos para la declaración
	 */
	@SuppressWarnings("rawtypes")
	private void crearNubesDePuntos() throws ModeloComunException {

		getLog().debug("creando las nubes de puntos :");

		// Creación de la declaración sin fraccionamiento para calcular la nube de puntos
		Declaracion declParaNubePuntos = crearDeclaracionParaNubePuntos(this.declaracion);

		// Creación DEC para nube de puntos partiendo de la declaración sin fraccionamiento
		DEC dec = ObjectUtils.crearDECPresTelematica(declParaNubePuntos);

		// Generación lista de nubes de puntos (Con numero y posición)
		listaImagenesNubes =
			generaNubePuntos(
					DEC.class,
					dec,
					declParaNubePuntos.getEjercicio(),
					declParaNubePuntos.getJustificante(),
					declParaNubePuntos.getVersion(),
					declParaNubePuntos.getNif(),
					declParaNubePuntos.getNombre());

		getLog().debug(new StringBuilder("se han creado ").append(this.listaImagenesNubes.size()).append(" nubes de puntos").toString());
	}

	/**
	 * i indexes Configuracion.EJEMPLARES and must be below its length. The parameter map is shared
	 * by every copy, so each value set here stays in place for the following copies.
	 */
	private void setParametrosJasperEspecificos(int i) {

		// El pie derecho muestra el ejemplar salvo en borrador o presentación telemática
		getParametros().put(
				"pieDerecho",
				((!isPresentacionBorrador() && !isPresentacionTelematica())?Configuracion.EJEMPLARES[i]:""));

		// Reset on every copy. Without this, the true set for the collaborating-entity copy would
		// also hide the settlement on the copies that follow it.
		getParametros().put("ocultaLiquidacion", false);

		// The copy is matched by its exact label text. If the entry in Configuracion.EJEMPLARES
		// changes, this branch silently stops running.
		if ("Ejemplar para la entidad colaboradora".equals(Configuracion.EJEMPLARES[i]) && this.isPresentacionOficialImpreso()) {

			getParametros().put("ocultaLiquidacion", true);

			// codigoEntidadesColaboradoras
			String codigoEntidadesColaboradoras = AEBUtilsCanarias.C64AutoliquidacionPA(
					declaracion.getNif(),
					declaracion.getModelo(),
					Integer.valueOf(declaracion.getEjercicio()),
					declaracion.getPeriodo(),
					declaracion.getJustificante(),
					declaracion.getResultadoAutoliquidacion());

			getParametros().put("codigoEntidadesColaboradoras", codigoEntidadesColaboradoras);

			getParametros().put("codigoBarrasFinanciero", getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
		}

	}

	/**
	 * The first page generated becomes the result and later pages are appended to it. Page 1 is
	 * always requested first, so the result is never null by the time the dot-cloud page is added.
	 */
	private void generarJasper(int i, String pagina) throws ModeloComunException {
		try {
			// Generamos la primera página del modelo
			if (this.resultado == null) {
				resultado = generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS.concat(pagina), Configuracion.EJEMPLARES[i]);
			} else {
				// Añadimos las siguientes páginas al resultado
				addJasperReport(resultado, generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS.concat(pagina), Configuracion.EJEMPLARES[i]));
			}

		}catch (FileNotFoundException fnfe) {

			throw new ModeloComunException("No se pudo generar el impreso");

		} catch (JRException jre) {
			jre.printStackTrace();
			throw new ModeloComunException("No se pudo generar el impreso");

		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");

		} catch (RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");

		} catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
	}

	@SuppressWarnings("unused")
	private void generarJasperFraccionamiento() throws ModeloComunException {
		// Aplazamiento: creamos la página con la solicitud
		Fraccionamiento fraccionamientoImpresion = this.declaracion.getFraccionamiento().clonar();
		if (fraccionamientoImpresion == null) {
			throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
		}
		fraccionamientoImpresion.setJustificanteDeuda(this.declaracion.getJustificante());
		addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
	}

	/**
	 * Obtenemos el objeto JasperPrint de una página del modelo
	 *
	 * @param paginaJasper
	 * @param ejemplar
	 * @return
	 * @throws JRException
	 * @throws FileNotFoundException
	 */
	private JasperPrint generaPDFDeclaracion(String paginaJasper, String ejemplar) throws JRException, FileNotFoundException {
		// Every page except the dot-cloud one is passed a list holding a single empty string as
		// its data.
		List<String> listaVacia = new ArrayList<String>();
		listaVacia.add("");
		if( paginaJasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_NUBES) ) {
			// The dot clouds are printed only on the administration copy of an official printed
			// form, and never for BOC.
			if( this.isPresentacionOficialImpreso() && !this.isImpresionBOC() && "Ejemplar para la administración".equals(ejemplar) ) {
				return generaJasperPrint(paginaJasper, generaListaNubes(this.listaImagenesNubes));
			}
			else {
				return null;
			}
		}
		else {
			return generaJasperPrint(paginaJasper, listaVacia);
		}
	}

	/**
	 * Se encarga de generar el archivo binario PDF final con el impreso del modelo 455
	 * @return
	 * @throws ModeloComunException
	 */
	private byte[] generarPDF() throws ModeloComunException {
		byte[] pdf = null;

		try {

			// Exports every page collected in the result across all copies as one PDF.
			pdf = JasperExportManager.exportReportToPdf(this.resultado);

		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");

		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		return pdf;
	}

	private void setParametrosJasperGenerales() throws ModeloComunException {

		// Configuracion.ENCABEZADOS must hold at least four entries.
		getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]);
		getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]);
		getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]);
		getParametros().put("encabezadoModelo4", Configuracion.ENCABEZADOS[3]);

		// Inicia los parámetros comunes al resto de modelos
		super.iniciaParametrosGenerales(declaracion.getClass(), declaracion, moduloImpresion);

		// Parámetros específicos del modelo 455
		getParametros().put("ocultaLiquidacion", false);

		// Only case 99 sets "boc". The other cases do not write that key.
		switch (this.tipoPresentacion) {

		case ImpresorComun.OPCION_BORRADOR:
			getParametros().put("borrador", Boolean.TRUE);
			getParametros().put("impreso", Boolean.FALSE);
			getParametros().put("presTelematica", Boolean.FALSE);
			break;

		case ImpresorComun.OPCION_OFICIAL_IMPRESO:
			getParametros().put("borrador", Boolean.FALSE);
			getParametros().put("impreso", Boolean.TRUE);
			getParametros().put("presTelematica", Boolean.FALSE);
			break;

		case ImpresorComun.OPCION_TELEMATICA:
		case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
			getParametros().put("borrador", Boolean.FALSE);
			getParametros().put("impreso", Boolean.FALSE);
			getParametros().put("presTelematica", Boolean.TRUE);
			break;

		case ImpresorComun.OPCION_BOC:
			getParametros().put("borrador", Boolean.FALSE);
			getParametros().put("impreso", Boolean.FALSE);
			getParametros().put("presTelematica", Boolean.FALSE);
			getParametros().put("boc", Boolean.TRUE);
			break;

		default:
			throw new ModeloComunException("opción de impresión no reconocida");
		}

	}

	/**
	 * Se encarga de clonar la lista de posiciones estadísticas para el régimen general
	 * y completarla con elementos vacíos hasta un múltiplo de 30 (al menos 30 si
	 * la lista es null o está vacía).
	 *
	 * @param posicionesEstadisticas {@link List}&lt;{@link PosicionEstadisticaRegimenGeneral}&gt;
	 * @return {@link List}&lt;{@link PosicionEstadisticaRegimenGeneral}&gt;
	 */
	private List<PosicionEstadisticaRegimenGeneral> getPosicionesEstadisticasNormalizadasRegimenGeneral(List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticas){
		// The elements are cloned into a new list, so padding never changes the caller's list or
		// its items.
		List<PosicionEstadisticaRegimenGeneral> perg = new ArrayList<PosicionEstadisticaRegimenGeneral>();
		// clonamos
		if (posicionesEstadisticas != null && posicionesEstadisticas.size() > 0) {
			for (PosicionEstadisticaRegimenGeneral p : posicionesEstadisticas) {
				perg.add(p.clonar());
			}
		}

		// se completa hasta el múltiplo (30), también cuando la lista está vacía
		if ((perg.size() % 30) != 0 || perg.size() == 0) {
			// Worked examples: 0 or null gives 30 empty items, 31 gives 60, and exactly 30 is left
			// unchanged.
			do {
				perg.add(new PosicionEstadisticaRegimenGeneral());
			} while ((perg.size() % 30) != 0);
		}
		return perg;
	}

	/**
	 * Se encarga de clonar la lista de posiciones estadísticas para el régimen simplificado
	 * y completarla con elementos vacíos hasta un múltiplo de 5 (al menos 5 si
	 * la lista es null o está vacía).
	 *
	 * @param posicionesEstadisticas {@link List}&lt;{@link PosicionEstadistica}&gt;
	 * @return {@link List}&lt;{@link PosicionEstadistica}&gt;
	 */
	private List<PosicionEstadistica> getPosicionesEstadisticasNormalizadasRegimenSimplificado(List<PosicionEstadistica> posicionesEstadisticas){
		List<PosicionEstadistica> pest = new ArrayList<PosicionEstadistica>();
		// clonamos
		if (posicionesEstadisticas != null && posicionesEstadisticas.size() > 0) {
			for (PosicionEstadistica p : posicionesEstadisticas) {
				pest.add(p.clonar());
			}
		}

		// siempre da hasta el múltiplo (5) incluyendo los elementos que ya vienen
		// (3 elementos -> hay que extender con 2 más)
		if ((pest.size() % 5) != 0 || pest.size() == 0) {
			// Worked examples: 0 or null gives 5 empty items, and 5 or 10 is left unchanged.
			do {
				pest.add(new PosicionEstadistica());
			} while ((pest.size() % 5) != 0);
		}
		return pest;
	}

	/**
	 * Se encarga de obtener el log de la clase
	 * @return {@link Logger}
	 */
	private Logger getLog() {
		// Not synchronized. Two threads can both assign the field, but log4j returns the same
		// Logger for the same class.
		if(log == null) {
			log = Logger.getLogger(ImpresorImpl.class);
		}
		return log;
	}

}
