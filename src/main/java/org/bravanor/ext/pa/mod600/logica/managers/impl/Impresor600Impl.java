package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.managers.Impresor600;
import org.bravanor.ext.pa.mod600.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ImpresorImpl;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.JustificanteTransmisionesUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.NubePuntosUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.PAModuloUtilsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod600.logica.dto.item.Items600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;

public class Impresor600Impl extends ImpresorImpl implements Impresor600 {

	/**
	 * Class-wide Log4j logger. Rendering and export failures are logged here with their full stack
	 * trace before being rethrown as ModeloComunException.
	 */
	private static Logger log = Logger.getLogger(Impresor600Impl.class);

	/**
	 * Point-cloud images for the current print. preparaOpcionOficial fills it through
	 * generarNubesDePuntos for the official option, and imprimir sets it to an empty list for a
	 * draft. generaPDFDeclaracion reads it only when the point-cloud template is rendered.
	 */
	private List<Image> listaImagenesNubes = null;
	
	@SuppressWarnings("unused")
	private boolean nubeMagin = false;
	
	/**
	 * Justificante shared by the copiarImpreso calls of one print. imprimir and
	 * preparaOpcionOficial set it to null, the first non-draft copiarImpreso call stores a newly
	 * generated value, and later calls reuse that value instead of generating another.
	 */
	public String impresoJustificante = null;

	/**
	 * Calculator that copiarImpreso uses to compute the autoliquidation amounts printed on the
	 * impreso. It is only set through the setter, so it must be assigned before imprimir or
	 * copiarImpreso runs, or the call into it fails with a NullPointerException.
	 */
	private CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl = null;
	
	/**
	 * Only stores the flag; the point-cloud pages are chosen by the print option, not by this
	 * value.
	 */
	public Impresor600Impl(boolean nubeMagin) {
		this.nubeMagin = nubeMagin;
	}

	
	/**
	 * One row of the point-cloud report with two image columns. generaPDFNubes builds these rows;
	 * nube2 stays null when a block has fewer images for the second column than for the first.
	 */
	public class NubeWrapper {

		private Image nube1 = null;
		private Image nube2 = null;

		public NubeWrapper(Image nube1, Image nube2) {
			this.nube1 = nube1;
			this.nube2 = nube2;
		}

		/**
		 * @return Returns the nube1.
		 */
		public Image getNube1() {
			return nube1;
		}

		/**
		 * @param nube1
		 *            The nube1 to set.
		 */
		public void setNube1(Image nube1) {
			this.nube1 = nube1;
		}

		/**
		 * @return Returns the nube2.
		 */
		public Image getNube2() {
			return nube2;
		}

		/**
		 * @param nube2
		 *            The nube2 to set.
		 */
		public void setNube2(Image nube2) {
			this.nube2 = nube2;
		}

	}

	/**
	 * Este método imprime el impreso completo en función de la información pasada en la Declaracion
	 * - la opcionImpresion: 1 borrador, 2 oficial, 3 y 4 presentación telemática
	 * 
	 * @throws ModeloComunException
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, String nifSujetoPasivo, int opcionImpresion, boolean moduloImpresion) throws ModeloComunException {

		Impreso impreso = null;
		// The justificante from an earlier print must not leak into this one, so it is cleared;
		// copiarImpreso then generates a fresh value for non-draft options.
		impresoJustificante=null;
		
		log.info("---------------------- Generando impreso [ modelo 600 ] ----------------------");
		JasperPrint resultado = null;
		// Parameters from a previous print are dropped. Each direct use of the parametros field
		// below comes after a getParametros() call in the same branch.
		parametros = null;
		// Nothing is put in the parameter map or rendered when there is no declaration.
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}

		// (validación) verificando opción de impresión
		switch (opcionImpresion) {
		// A draft only sets the draft flag; it does not set ocultaTelematica.
		case Impresor.OPCION_BORRADOR: {
			getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
			break;
		}
		// The official paper print is marked as official, and the telematic parts of the templates
		// stay visible (ocultaTelematica false).
		case Impresor.OPCION_OFICIAL_IMPRESO: {
			getParametros().put("oficial", Boolean.TRUE);
			parametros.put("ocultaTelematica", false);
			break;
		}
		// Both telematic options share one parameter setup: the telematic presentation flag is set
		// and the telematic parts are hidden. Later code handles the two constants the same way.
		case Impresor.OPCION_TELEMATICA: 
		case Impresor.OPCION_TELEMATICA_Y_COPIA: {
			getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
			parametros.put("ocultaTelematica", true);
			break;
		}
		// Any other option value is rejected here, before the logo is read or a copy is rendered.
		default:
			throw new ModeloComunException("opción de impresión no reconocida");
		}
		// parámetros comunes:
		try {
			// The logo is read from the classpath as an image for every option. An IOException
			// ends the print, because every template receives this image as a parameter.
			getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/iconos/agencia_tributaria_canaria.png")));
		} catch (IOException IOe) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}
		// The three header lines come from Configuracion.ENCABEZADOS in order, upper-cased with
		// the application's default locale so the result does not depend on the JVM locale.
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		//Indicadores No sujeta, Exenta. 
		getParametros().put("indicadorNoSujeto", "NS");     //NoSujeta
		// These two-letter codes are the fixed indicator values that the templates print next to
		// each bien or operation state.
		getParametros().put("indicadorExento", "EX");       //Exenta
		getParametros().put("indicadorPrescrito", "PE");    //Prescrito
		getParametros().put("indicadorReduccionBase", "SR");//Reducción de la base imponible
		getParametros().put("indicadorBonificadoCuota", "SB");//Bonificada la cuota
		// indicadorVPO is S only when the operation concept is exactly VPO. StringUtils.equals
		// returns false for a null concept, so a missing concept prints N.
		if (StringUtils.equals("VPO", declaracion.getDatosOperacion().getConcepto())) {
			getParametros().put("indicadorVPO", "S");//Vivienda de protección oficial (VPO)
		} else {
			getParametros().put("indicadorVPO", "N");//Vivienda de protección oficial (VPO)
		}

		// The templates read j and orden as parameters; both start at zero on every print.
		getParametros().put("j", 0);
		//Notarial, judicial, Administrativo o Privado
		getParametros().put("indicadorNotarial", "NT");
		getParametros().put("indicadorJudicial", "JD");
		getParametros().put("indicadorAdministrativo", "AD");
		getParametros().put("indicadorPrivado", "PR");
		//Efectivo o En cuenta
		getParametros().put("indicadorEfectivo", "01");
		getParametros().put("indicadorEnCuenta", "02");
		//Fraccio. General y Fraccio. Especial
		getParametros().put("indicadorFraccionadoGeneral", "04");
		// The codes 04 and 05 are the forma-pago values that, later in imprimir and in
		// preparaOpcionOficial, trigger the fraccionamiento request page and the fraccionamiento
		// data in the point clouds.
		getParametros().put("indicadorFraccionadoEspecial", "05");
		//Tipo de Bien
		getParametros().put("indicadorUrbano", "IU");
		getParametros().put("indicadorRustico", "IR");
		// BM is also the nature and type given to the single synthetic bien built for TMP and TMV
		// tariffs in copiarImpreso and preparaOpcion*.
		getParametros().put("indicadorBienMueble", "BM");
		//Orden
		getParametros().put("orden", 0);

		//Cuota Fija
		getParametros().put("indicadorCuotaFija", "GT");

		// La fecha se fija en el momento de generar el impreso
		declaracion.setFechaImpresionTelematica(new Date(System.currentTimeMillis()));
		// Obtenemos todas las descripciones de la declaracion (no es el impreso ojo)
		this.getModuloPA600Impl().getDescripciones(declaracion);

		// The set of copy labels depends on whether anything is payable. A non-null, non-zero
		// total (for example 0.01) selects ejemplaresSUJETA; null or zero selects
		// ejemplaresEXENTA. For the official option, the length of the chosen array is the number
		// of copies printed.
		String[] ejemplares = new String[0];
		if ( (declaracion.getAutoliquidacion600().getTotalIngresar() != null) && (declaracion.getAutoliquidacion600().getTotalIngresar().doubleValue() != Double.valueOf(0.0d).doubleValue()) ) {
			ejemplares = ejemplaresSUJETA;
		} else {
			ejemplares = ejemplaresEXENTA;
		}
		//VERSION y el INDICADOR 
		getParametros().put("version", Configuracion.VERSION);
		// Options other than 3 and 4 take the origin indicator from moduloImpresion (print module
		// or help program). Options 3 and 4 print a fixed text that marks the page as a copy of
		// the autoliquidation.
		if ( (3 != opcionImpresion) && (4 != opcionImpresion)) {
			getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, (moduloImpresion) ? PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION : PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		} else {
			getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidación");
		}
		int copias = 0;
		
		// A draft prints a single copy. listaImagenesNubes is set to an empty list because drafts
		// never render point clouds.
		if (opcionImpresion == Impresor.OPCION_BORRADOR) {
			impreso = this.preparaOpcionBorrador(declaracion, nifSujetoPasivo, opcionImpresion, moduloImpresion);
			copias = 1;
			listaImagenesNubes = new ArrayList<Image>();
		} // fin de if
		
		// Every non-draft option goes through preparaOpcionOficial. That method writes the
		// justificante and amount back into the declaration's sujeto pasivo, and builds the point
		// clouds only for the official paper option.
		if (opcionImpresion != Impresor.OPCION_BORRADOR) {
			impreso = preparaOpcionOficial(declaracion, nifSujetoPasivo, opcionImpresion, moduloImpresion);
			
			// número de ejemplares a imprimir
			if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
				// Each label in ejemplares yields one pass of the loop below, for example one for
				// the administration, one for the interested party, one for the collaborating
				// entity and a last one for the point clouds.
				copias = ejemplares.length;
			} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
				// The telematic options produce one copy, labelled for the interested party inside
				// the lanza methods.
				copias = 1;
			}
		}
		// se lanzan los jaspers correspondientes
		for (int k = 0; k < copias; k++) {
			// Draft and telematic copies render the same sequence: the model page, the bienes
			// page, then continuation pages only when they are needed. Each lanza call returns the
			// JasperPrint that later pages are appended to.
			if ( opcionImpresion == Impresor.OPCION_BORRADOR ) {
			    // modelo
				resultado = lanzaFICHERO_JASPER_MODELO_600( opcionImpresion, resultado, impreso, ejemplares, k);
				// bienes con sus desgloses (hasta 2 bienes)
				resultado = lanzaFICHERO_JASPER_BIENES_600( opcionImpresion, resultado, impreso, ejemplares, k);
				//Siguientes bienes
				if ( (impreso.getBienes() != null) && (impreso.getBienes().size() > 2) ) {
					// The bienes page holds the first two bienes, so continuation pages are added
					// only from the third bien on.
					resultado = lanzaFICHERO_JASPER_SIGUIENTES_BIENES_600( opcionImpresion, resultado, impreso, ejemplares, k);
				}
				//Siguientes transmitentes
				if ( (impreso.getTransmitentes() != null) && (impreso.getTransmitentes().size() > 1) ) {
					// The main pages show the first transmitente, so the continuation template is
					// used only when there is a second one.
					resultado = lanzaFICHERO_JASPER_INTERVINIENTES_600(opcionImpresion, resultado, impreso, ejemplares, k);
				}				
			} else if ( (Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion) ) {
				// modelo
				resultado = lanzaFICHERO_JASPER_MODELO_600( opcionImpresion, resultado, impreso, ejemplares, k);
				// bienes con sus desgloses (hasta 2 bienes)
				resultado = lanzaFICHERO_JASPER_BIENES_600( opcionImpresion, resultado, impreso, ejemplares, k);
				//Siguientes bienes
				if ( (impreso.getBienes() != null) && (impreso.getBienes().size() > 2) ) {
					resultado = lanzaFICHERO_JASPER_SIGUIENTES_BIENES_600( opcionImpresion, resultado, impreso, ejemplares, k);
				}
				//Siguientes transmitentes
				if ( (impreso.getTransmitentes() != null) && (impreso.getTransmitentes().size() > 1) ) {
					resultado = lanzaFICHERO_JASPER_INTERVINIENTES_600(opcionImpresion, resultado, impreso, ejemplares, k);
				}
			} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
				// The label for this copy is set first, so every page rendered for it carries the
				// same text.
				getParametros().put("ejemplarPara", ejemplares[k]);
				// The collaborating-entity copy uses its own template. Whatever label sits at the
				// last index, copias - 1, is rendered with the point-cloud template instead of the
				// model, so the ejemplares array must end with the copy meant for the point
				// clouds.
				if (ejemplares[k].equals("Ejemplar para la entidad colaboradora")) {
					// Entidad colaboradora			
					resultado = lanzaFICHERO_JASPER_ENTIDAD_COLABORADORA_600( opcionImpresion, resultado, impreso, ejemplares, k);					
				} else if (k == copias - 1) {
						// Nubes de puntos MAGIN
						resultado = lanzaFICHERO_JASPER_NUBES_PUNTOS_600( opcionImpresion, resultado, impreso, ejemplares, k);
				} else {
					// modelo
					resultado = lanzaFICHERO_JASPER_MODELO_600( opcionImpresion, resultado, impreso, ejemplares, k);
					// Only the administration copy and the interested-party copy carry the bienes
					// and transmitente pages; any other label gets the model page alone.
					if ( (ejemplares[k].equals("Ejemplar para la administración")) || ((ejemplares[k].equals("Ejemplar para el interesado"))) ) {
						// bienes con sus desgloses (hasta 2 bienes)
						resultado = lanzaFICHERO_JASPER_BIENES_600( opcionImpresion, resultado, impreso, ejemplares, k);
						//Siguientes bienes
						if ( (impreso.getBienes() != null) && (impreso.getBienes().size() > 2) ) {
							resultado = lanzaFICHERO_JASPER_SIGUIENTES_BIENES_600( opcionImpresion, resultado, impreso, ejemplares, k);
						}
						//Siguientes transmitentes
						if ( (impreso.getTransmitentes() != null) && (impreso.getTransmitentes().size() > 1) ) {
							resultado = lanzaFICHERO_JASPER_INTERVINIENTES_600(opcionImpresion, resultado, impreso, ejemplares, k);
						}
					}
				}
			}
		}
		

		// si la forma de pago es fraccionada se añade la solicitud de fraccionamiento
		if ("04".equals(impreso.getSujetoPasivo().getActuaciones().getFormaPagoActuaciones()) || "05".equals(impreso.getSujetoPasivo().getActuaciones().getFormaPagoActuaciones()) ) {
			// Forma-pago 04 or 05 requires a fraccionamiento on the sujeto pasivo. Without one the
			// print fails, instead of producing a payment document with no request attached.
			if (impreso.getSujetoPasivo().getFraccionamiento() == null) {
				throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
			}
			// The request is built from the object returned by clonar(), stamped with the
			// justificante and the amount from the actuaciones. Its pages are appended after all
			// copies.
			Fraccionamiento fraccionamientoImpresion = impreso.getSujetoPasivo().getFraccionamiento().clonar();
			fraccionamientoImpresion.setJustificanteDeuda(impreso.getSujetoPasivo().getActuaciones().getJustificanteSujetoPasivo());
			fraccionamientoImpresion.setImporteDeuda(impreso.getSujetoPasivo().getActuaciones().getImporteAIngresar());
			// añadir al resultado
			addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
		}
		
		// se generan los bytes del pdf
		byte[] pdf = null;
		try {			
			// All copies are exported together as one PDF. Every JasperReports failure, other
			// RuntimeException or Error is logged and turned into a ModeloComunException; a
			// missing font gets its own message so the user can install Arial.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) { 
			log.error("Error b: no encuentra jasper " + ExceptionUtils.getFullStackTrace(jre));
			throw new ModeloComunException("no se pudo generar el impreso autoliquidación");
		} catch (JRFontNotFoundException jrfnfe) {
			log.error("Error b: fuente Arial no encontrada " + ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			log.error("Error b: jrruntime: " + ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (RuntimeException re) {
			log.fatal("Error b: runtime jasper: " + ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (Error error) { 
			log.fatal("Error b: jasper: " + ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		}
		
		log.info("-------------------- FIN Generando impreso [ modelo 600 ] ----------------------");
		// Null is never returned; each failure path above ends with an exception.
		return pdf;
		
	} // fin de public byte[] imprimir()
	
	/**
	 * Prepara opción borrador
	 * 
	 * @param declaracion, nifSujetoPasivo, opcionImpresion, moduloImpresion
	 * @return Impreso
	 * @throws ModeloComunException
	 */
	public Impreso preparaOpcionBorrador(Declaracion declaracion, String nifSujetoPasivo, int opcionImpresion, boolean moduloImpresion) throws ModeloComunException {
		
		Impreso impreso = null;
		// The impreso is built from the declaration. Because impresoJustificante was cleared in
		// imprimir and this is a draft, no justificante is generated here.
		impreso = copiarImpreso(declaracion, nifSujetoPasivo, opcionImpresion, moduloImpresion);

		getParametros().put("transmitentePrincipal", "N");	
		// transmitentePrincipal is S as soon as the impreso has at least one transmitente, and N
		// for an empty list.
		if (impreso.getTransmitentes().size() > 0) {
			getParametros().put("transmitentePrincipal", "S");	
		}
		//
		getParametros().put("naturalezaBien1", "");
		getParametros().put("naturalezaBien2", "");
		Bien bien = null;
		// The bien count is printed only when continuation pages exist; for example 5 bienes gives
		// 5 bienes, while 1 or 2 give a single space.
		getParametros().put("totalBienes", (impreso.getBienes().size() > 2) ? impreso.getBienes().size() + " bienes" : " " );
		for (int k = 0; k < impreso.getBienes().size(); k++) {
			// For tariffs other than TMP and TMV, the natures of the declaration's first two
			// bienes fill naturalezaBien1 and naturalezaBien2. This lines up with the impreso
			// because copiarImpreso copies every declaration bien in order. TMP and TMV have one
			// synthetic bien, printed as BM. getTarifa() must not be null, since matches is called
			// on it.
			if (!( (declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) ) ) {
				bien = declaracion.getBienes().get(k);
				if (k == 0) {
					getParametros().put("naturalezaBien1", bien.getDatosBien().getNaturaleza());
				}
				if (k == 1) {
					getParametros().put("naturalezaBien2", bien.getDatosBien().getNaturaleza());
				}	
			} else {
				
				getParametros().put("naturalezaBien1", "BM");
			}
		}  
		// Templates read their data through this parameter, so it must be set before any lanza
		// method renders.
		getParametros().put("impreso", impreso);
		
		return impreso;
		
	}
	
	
	/**
	 * Prepara opción oficial
	 * 
	 * @param declaracion, nifSujetoPasivo, opcionImpresion, moduloImpresion
	 * @return Impreso
	 * @throws ModeloComunException
	 */
	public Impreso preparaOpcionOficial(Declaracion declaracion, String nifSujetoPasivo, int opcionImpresion, boolean moduloImpresion) throws ModeloComunException {
		
		Impreso impreso = null;
		// The version is put on the declaration before copying, so copiarImpreso carries
		// Configuracion.VERSION onto the impreso.
		declaracion.setVersion(Configuracion.VERSION); 
		// Clearing the field makes copiarImpreso generate a new justificante for this official or
		// telematic print.
		impresoJustificante = null;
		impreso = copiarImpreso(declaracion, nifSujetoPasivo, opcionImpresion, moduloImpresion);
	
		for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
	        // The justificante and the amount computed for the impreso are written back to the
	        // declaration's matching sujeto pasivo, and the print date is refreshed. If no NIF
	        // matches, the declaration is left unchanged.
	        if (nifSujetoPasivo.equals(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif())) {
	   			//Fijar fecha impresion telematica
	        	declaracion.setFechaImpresionTelematica(new Date( System.currentTimeMillis() ) );
	            declaracion.getSujetosPasivos().get(i).getActuaciones().setJustificanteSujetoPasivo(impreso.getSujetoPasivo().getActuaciones().getJustificanteSujetoPasivo());
	            declaracion.getSujetosPasivos().get(i).getActuaciones().setImporteAIngresar(impreso.getSujetoPasivo().getActuaciones().getImporteAIngresar());
	        } // fin de if 
	    }
		getParametros().put("transmitentePrincipal", "N");	
		if (impreso.getTransmitentes().size() > 0) {
			getParametros().put("transmitentePrincipal", "S");	
		}
		//
		getParametros().put("naturalezaBien1", "");
		getParametros().put("naturalezaBien2", "");
		Bien bien = null;
		getParametros().put("totalBienes", (impreso.getBienes().size() > 2) ? impreso.getBienes().size() + " bienes" : " " );
		for (int k = 0; k < impreso.getBienes().size(); k++) {
			// Same nature selection as in preparaOpcionBorrador: the first two bienes for ordinary
			// tariffs, BM for TMP and TMV.
			if (!( (declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) ) ) {
				bien = declaracion.getBienes().get(k);
				if (k == 0) {
					getParametros().put("naturalezaBien1", bien.getDatosBien().getNaturaleza());
				}
				if (k == 1) {
					getParametros().put("naturalezaBien2", bien.getDatosBien().getNaturaleza());
				}	
			} else {
				
				getParametros().put("naturalezaBien1", "BM");
			}
		}  
			
		getParametros().put("impreso", impreso);	
			
		// Point clouds are generated only for the official paper print; the telematic options keep
		// listaImagenesNubes as it is.
		if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
			
			/** * * * * * * * * * * * * * * * * * * * * * * * * * **/
			/** obtenemos la lista de imágenes de las nubes de puntos **/
			/** * * * * * * * * * * * * * * * * * * * * * * * * * **/
			log.debug("creando nubes de puntos :");
			// For a fractioned payment (04 or 05), the fraccionamiento is replaced by a clone that
			// carries the current justificante and amount to pay. The DEC XML built into the point
			// clouds then shows these values.
			if ( ("04".equals(impreso.getSujetoPasivo().getActuaciones().getFormaPagoActuaciones())) || "05".equals(impreso.getSujetoPasivo().getActuaciones().getFormaPagoActuaciones()) ) {
				Fraccionamiento f = (impreso.getSujetoPasivo().getFraccionamiento() != null) ? impreso.getSujetoPasivo().getFraccionamiento().clonar() : null;
				impreso.getSujetoPasivo().setFraccionamiento(null);
				f.setJustificanteDeuda(impreso.getSujetoPasivo().getActuaciones().getJustificanteSujetoPasivo());
				f.setImporteDeuda(impreso.getSujetoPasivo().getActuaciones().getImporteAIngresar());
				impreso.getSujetoPasivo().setFraccionamiento(f);
			}
			// The images are kept in the field because generaPDFDeclaracion reads them from there
			// when the last official copy renders the point-cloud template.
			listaImagenesNubes = generarNubesDePuntos(impreso);
			log.debug("se han creado " + listaImagenesNubes.size() + " nubes de puntos");
			
		}
		
		// obtenemos los códigos de barras del justificante
		getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, this.getCodigoBarrasCodigo39(impreso.getJustificante()));
		// Both barcodes encode the impreso's justificante: the inherited Code 39 parameter and a
		// second Code 39 image under codigoBarrasNube. They are set for every non-draft option.
		getParametros().put("codigoBarrasNube", CodigoBarrasUtils.codigo39(true, impreso.getJustificante(), 1.0F));
		return impreso;
 
	}
	
	
/**
 * Crea el impreso copiando los datos de la declaración
 * 	
 * @param declaracion, nifSujetoPasivo, opcionImpresion, moduloImpresion
 * @return impreso
 */
public Impreso copiarImpreso(Declaracion declaracion, String nifSujetoPasivo, int opcionImpresion, boolean moduloImpresion) throws ModeloComunException {
	
	Impreso impreso = null;
	// A new empty impreso is filled field by field below; nested objects such as sujeto pasivo,
	// direccion and actuaciones are reached through its getters.
	impreso = ObjectUtils.nuevoImpreso();
 
	// Finds the sujeto pasivo whose NIF matches nifSujetoPasivo. If none matches, i stays 0 and
	// the first sujeto pasivo is used. A null nifSujetoPasivo fails on equals.
	int i = 0;
	for (int j = 0; j < declaracion.getSujetosPasivos().size(); j++) {
        if (nifSujetoPasivo.equals(declaracion.getSujetosPasivos().get(j).getDatosPersonales().getNif())) {
        	i = j;
            break;
        }
    }
	
	//Variables
	BigDecimal porcentajeParticipacion = new BigDecimal(100.00);

	
	/*Datos generales*/
	impreso.setCodAdministracion(declaracion.getCodAdministracion());
	impreso.setDescAdministracion(declaracion.getDescAdministracion());
	impreso.setCodigoAdministracionTributaria(declaracion.getCodigoAdministracionTributaria());	
	impreso.setModelo(declaracion.getModelo());
	impreso.setEjercicio(declaracion.getEjercicio());
	impreso.setVersion(declaracion.getVersion());
	// A justificante is generated only for non-draft prints that do not already have one. The 23
	// characters starting at index 11 of the generated transmission justificante are kept and
	// stored in the field, so later calls in the same print reuse them.
	if ((opcionImpresion != Impresor.OPCION_BORRADOR) &&
		    (impresoJustificante == null)) { 
	impreso.setJustificante(
			   StringUtils.mid(JustificanteTransmisionesUtils.generarJustificanteTransmisiones(Configuracion.MODELO, this.getProcedenciaDocumento(moduloImpresion, opcionImpresion)), 11, 23));
	impresoJustificante = impreso.getJustificante();
	}
	// Once a justificante exists for this print, every impreso built afterwards gets the same
	// value.
	if (impresoJustificante != null) {
		impreso.setJustificante(impresoJustificante);
	}
	// Written as sequence/total after trimming the padded numbers; for example the second of three
	// sujetos pasivos gives 2/3.
	impreso.setNumeroSujetosPasivos(StringUtils.trim(ConversorNumericoTransmisiones.numberToImpA5_0Type(Integer.valueOf(declaracion.getSujetosPasivos().get(i).getSecuencia()), 5, 0)) + 
			                               "/" + StringUtils.trim(ConversorNumericoTransmisiones.numberToImpA2_0Type(Integer.valueOf(declaracion.getSujetosPasivos().size()), 2, 0)));
	
	
	/*Datos del declarante*/
	impreso.getSujetoPasivo().getDatosPersonales().setNif(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif());
	impreso.getSujetoPasivo().getDatosPersonales().setNombre(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNombre());
	impreso.getSujetoPasivo().getDatosPersonales().setFechaNacimiento(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getFechaNacimiento());
	// The participation percentage is cast to BigDecimal; the amounts to pay below use it as
	// percentage divided by 100.
	impreso.getSujetoPasivo().getDatosPersonales().setPorcentajeParticipacion((BigDecimal) declaracion.getSujetosPasivos().get(i).getDatosPersonales().getPorcentajeParticipacion());
	
	/*Datos del domicilio del declarante*/
	impreso.getSujetoPasivo().getDireccion().setCodSigla(declaracion.getSujetosPasivos().get(i).getDireccion().getCodSigla());
	impreso.getSujetoPasivo().getDireccion().setDescSigla(declaracion.getSujetosPasivos().get(i).getDireccion().getDescSigla());
	impreso.getSujetoPasivo().getDireccion().setNombreVia(declaracion.getSujetosPasivos().get(i).getDireccion().getNombreVia());
	impreso.getSujetoPasivo().getDireccion().setNumero(declaracion.getSujetosPasivos().get(i).getDireccion().getNumero());
	impreso.getSujetoPasivo().getDireccion().setEscalera(declaracion.getSujetosPasivos().get(i).getDireccion().getEscalera());
	impreso.getSujetoPasivo().getDireccion().setPiso(declaracion.getSujetosPasivos().get(i).getDireccion().getPiso());
	impreso.getSujetoPasivo().getDireccion().setPuerta(declaracion.getSujetosPasivos().get(i).getDireccion().getPuerta());
	impreso.getSujetoPasivo().getDireccion().setCodPais(declaracion.getSujetosPasivos().get(i).getDireccion().getCodPais());
	impreso.getSujetoPasivo().getDireccion().setDescPais(declaracion.getSujetosPasivos().get(i).getDireccion().getDescPais());
	impreso.getSujetoPasivo().getDireccion().setCodProvincia(declaracion.getSujetosPasivos().get(i).getDireccion().getCodProvincia());
	impreso.getSujetoPasivo().getDireccion().setDescProvincia(declaracion.getSujetosPasivos().get(i).getDireccion().getDescProvincia());
	impreso.getSujetoPasivo().getDireccion().setCodMunicipio(declaracion.getSujetosPasivos().get(i).getDireccion().getCodMunicipio());
	impreso.getSujetoPasivo().getDireccion().setDescMunicipio(declaracion.getSujetosPasivos().get(i).getDireccion().getDescMunicipio());
	impreso.getSujetoPasivo().getDireccion().setMunicipioExtranjero(declaracion.getSujetosPasivos().get(i).getDireccion().getMunicipioExtranjero());
	impreso.getSujetoPasivo().getDireccion().setCodPostal(declaracion.getSujetosPasivos().get(i).getDireccion().getCodPostal());
	impreso.getSujetoPasivo().getDireccion().setTelefono(declaracion.getSujetosPasivos().get(i).getDireccion().getTelefono());
	impreso.getSujetoPasivo().getDireccion().setEmail(declaracion.getSujetosPasivos().get(i).getDireccion().getEmail());
	
	/*Datos de las actuaciones*/
	porcentajeParticipacion = (BigDecimal) declaracion.getSujetosPasivos().get(i).getDatosPersonales().getPorcentajeParticipacion();
	// The print module, or more than one sujeto pasivo, takes the actuaciones from the selected
	// sujeto pasivo and splits the amount by participation. A single sujeto pasivo outside the
	// print module takes them from the autoliquidation as a whole.
	if ( (moduloImpresion ||// módulo de impresión: datos de las actuaciones del sujeto pasivo
	      (declaracion.getSujetosPasivos().size() > 1) ) ) { 		// Si son varios Sujetos Pasivos en la Autoliquidación
		
		impreso.getSujetoPasivo().getActuaciones().setJustificanteSujetoPasivo(impreso.getJustificante());
		impreso.getSujetoPasivo().getActuaciones().setComplementariaActuaciones(declaracion.getSujetosPasivos().get(i).getActuaciones().getComplementariaActuaciones());
		impreso.getSujetoPasivo().getActuaciones().setJustificanteComplementaria(declaracion.getSujetosPasivos().get(i).getActuaciones().getJustificanteComplementaria());
		impreso.getSujetoPasivo().getActuaciones().setFechaComplementaria(declaracion.getSujetosPasivos().get(i).getActuaciones().getFechaComplementaria());
		// A zero cuota ingresada is stored as null so that the form shows it blank instead of
		// 0,00.
		if ( (declaracion.getSujetosPasivos().get(i).getActuaciones().getCuotaIngresada() != null) && (declaracion.getSujetosPasivos().get(i).getActuaciones().getCuotaIngresada().doubleValue() != Double.valueOf(0.00d).doubleValue()) ) {
			impreso.getSujetoPasivo().getActuaciones().setCuotaIngresada((BigDecimal)declaracion.getSujetosPasivos().get(i).getActuaciones().getCuotaIngresada());
		} else {
			impreso.getSujetoPasivo().getActuaciones().setCuotaIngresada(null);
		}
		// cuotaIngresada stays 0 unless a non-zero value was copied, so subtracting it below is
		// harmless when nothing was paid.
		BigDecimal cuotaIngresada = new BigDecimal(0.00d);
			if ( (impreso.getSujetoPasivo().getActuaciones().getCuotaIngresada() != null) && ((impreso.getSujetoPasivo().getActuaciones().getCuotaIngresada()).doubleValue() != Double.valueOf(0.00d).doubleValue()) ) {
				cuotaIngresada = (BigDecimal) (impreso.getSujetoPasivo().getActuaciones().getCuotaIngresada());
			}
		impreso.getSujetoPasivo().getActuaciones().setFormaPagoActuaciones(declaracion.getSujetosPasivos().get(i).getActuaciones().getFormaPagoActuaciones());
		impreso.getSujetoPasivo().getActuaciones().setDescFormaPago(declaracion.getSujetosPasivos().get(i).getActuaciones().getDescFormaPago());
		
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo1(declaracion.getSujetosPasivos().get(i).getActuaciones().getIbanIngreso().getCodigoIbanGrupo1());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo2(declaracion.getSujetosPasivos().get(i).getActuaciones().getIbanIngreso().getCodigoIbanGrupo2());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo3(declaracion.getSujetosPasivos().get(i).getActuaciones().getIbanIngreso().getCodigoIbanGrupo3());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo4(declaracion.getSujetosPasivos().get(i).getActuaciones().getIbanIngreso().getCodigoIbanGrupo4());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo5(declaracion.getSujetosPasivos().get(i).getActuaciones().getIbanIngreso().getCodigoIbanGrupo5());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo6(declaracion.getSujetosPasivos().get(i).getActuaciones().getIbanIngreso().getCodigoIbanGrupo6());
		// Amount to pay = total × participation / 100. In the print module the cuota already paid
		// is subtracted first: total 1000, paid 200, participation 50 gives (1000 − 200) × 0.5 =
		// 400. Outside it, 1000 × 0.5 = 500. Dividing by 100 always terminates, so
		// BigDecimal.divide needs no rounding mode.
		if (( ( declaracion.getAutoliquidacion600().getTotalIngresar() != null) && ( (declaracion.getAutoliquidacion600().getTotalIngresar()).doubleValue() != Double.valueOf(0.00d).doubleValue()) ) ) {
			BigDecimal importeAIngresar = new BigDecimal(0.00d);
			BigDecimal totalIngresar = (BigDecimal)declaracion.getAutoliquidacion600().getTotalIngresar();
			if (moduloImpresion) {
				// se descuenta la cuota ya ingresada y se aplica el porcentaje de participación
				totalIngresar = totalIngresar.subtract(cuotaIngresada);
				importeAIngresar = totalIngresar.multiply((porcentajeParticipacion.divide(new BigDecimal(100.00d))));
				impreso.getSujetoPasivo().getActuaciones().setImporteAIngresar(importeAIngresar);
			} else {
				importeAIngresar = totalIngresar.multiply((porcentajeParticipacion.divide(new BigDecimal(100.00d))));
				impreso.getSujetoPasivo().getActuaciones().setImporteAIngresar(importeAIngresar);
			}
		} else {
			impreso.getSujetoPasivo().getActuaciones().setImporteAIngresar(null);
		}
	}else { // un único sujeto pasivo: datos de la autoliquidación
		// With a single sujeto pasivo, complementaria data, cuota ingresada, forma pago and IBAN
		// come from the autoliquidation itself, and the full total is the amount to pay.
		impreso.getSujetoPasivo().getActuaciones().setJustificanteSujetoPasivo(impreso.getJustificante());
		impreso.getSujetoPasivo().getActuaciones().setComplementariaActuaciones(declaracion.getAutoliquidacion600().getComplementaria());
		impreso.getSujetoPasivo().getActuaciones().setJustificanteComplementaria(declaracion.getAutoliquidacion600().getJustificanteComplementaria());
		impreso.getSujetoPasivo().getActuaciones().setFechaComplementaria(declaracion.getAutoliquidacion600().getFechaComplementaria());
		if ( (declaracion.getAutoliquidacion600().getCuotaIngresada() != null) && ((declaracion.getAutoliquidacion600().getCuotaIngresada()).doubleValue() != Double.valueOf(0.00d).doubleValue()) ) {
			impreso.getSujetoPasivo().getActuaciones().setCuotaIngresada((BigDecimal)declaracion.getAutoliquidacion600().getCuotaIngresada());
		} else {
			impreso.getSujetoPasivo().getActuaciones().setCuotaIngresada(null);
		}
		impreso.getSujetoPasivo().getActuaciones().setFormaPagoActuaciones(declaracion.getAutoliquidacion600().getFormaPago());
		impreso.getSujetoPasivo().getActuaciones().setDescFormaPago(declaracion.getAutoliquidacion600().getDescFormaPago());
		
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo1(declaracion.getAutoliquidacion600().getIbanIngreso().getCodigoIbanGrupo1());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo2(declaracion.getAutoliquidacion600().getIbanIngreso().getCodigoIbanGrupo2());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo3(declaracion.getAutoliquidacion600().getIbanIngreso().getCodigoIbanGrupo3());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo4(declaracion.getAutoliquidacion600().getIbanIngreso().getCodigoIbanGrupo4());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo5(declaracion.getAutoliquidacion600().getIbanIngreso().getCodigoIbanGrupo5());
		impreso.getSujetoPasivo().getActuaciones().getIbanIngreso().setCodigoIbanGrupo6(declaracion.getAutoliquidacion600().getIbanIngreso().getCodigoIbanGrupo6());
		// A null or zero total leaves the amount to pay null, so no amount is printed.
		if (( ( declaracion.getAutoliquidacion600().getTotalIngresar() != null) && ( (declaracion.getAutoliquidacion600().getTotalIngresar()).doubleValue() != Double.valueOf(0.00d).doubleValue()) ) ) {
			impreso.getSujetoPasivo().getActuaciones().setImporteAIngresar((BigDecimal)declaracion.getAutoliquidacion600().getTotalIngresar());
		} else {
			impreso.getSujetoPasivo().getActuaciones().setImporteAIngresar(null);
		}
	}
	// The fraccionamiento comes from the declaration's sujeto pasivo through clonar(). It receives
	// the justificante and the amount to pay as they stand at this point, before the recalculation
	// further down.
	impreso.getSujetoPasivo().setFraccionamiento((declaracion.getSujetosPasivos().get(i).getFraccionamiento() != null) ? declaracion.getSujetosPasivos().get(i).getFraccionamiento().clonar() : null);
	if (impreso.getSujetoPasivo().getFraccionamiento() != null) {
		impreso.getSujetoPasivo().getFraccionamiento().setJustificanteDeuda(impreso.getJustificante());
		impreso.getSujetoPasivo().getFraccionamiento().setImporteDeuda(impreso.getSujetoPasivo().getActuaciones().getImporteAIngresar());
	}
	
	//Datos del representante	
	impreso.getRepresentante().getDatosPersonales().setNif(declaracion.getRepresentante().getDatosPersonales().getNif());
	impreso.getRepresentante().getDatosPersonales().setNombre(declaracion.getRepresentante().getDatosPersonales().getNombre());
	
	/*Datos del domicilio del representante*/
	impreso.getRepresentante().getDireccion().setCodSigla(declaracion.getRepresentante().getDireccion().getCodSigla());
	impreso.getRepresentante().getDireccion().setDescSigla(declaracion.getRepresentante().getDireccion().getDescSigla());
	impreso.getRepresentante().getDireccion().setNombreVia(declaracion.getRepresentante().getDireccion().getNombreVia());
	impreso.getRepresentante().getDireccion().setNumero(declaracion.getRepresentante().getDireccion().getNumero());
	impreso.getRepresentante().getDireccion().setEscalera(declaracion.getRepresentante().getDireccion().getEscalera());
	impreso.getRepresentante().getDireccion().setPiso(declaracion.getRepresentante().getDireccion().getPiso());
	impreso.getRepresentante().getDireccion().setPuerta(declaracion.getRepresentante().getDireccion().getPuerta());
	impreso.getRepresentante().getDireccion().setCodPais(declaracion.getRepresentante().getDireccion().getCodPais());
	impreso.getRepresentante().getDireccion().setDescPais(declaracion.getRepresentante().getDireccion().getDescPais());
	impreso.getRepresentante().getDireccion().setCodProvincia(declaracion.getRepresentante().getDireccion().getCodProvincia());
	impreso.getRepresentante().getDireccion().setDescProvincia(declaracion.getRepresentante().getDireccion().getDescProvincia());
	impreso.getRepresentante().getDireccion().setCodMunicipio(declaracion.getRepresentante().getDireccion().getCodMunicipio());
	impreso.getRepresentante().getDireccion().setDescMunicipio(declaracion.getRepresentante().getDireccion().getDescMunicipio());
	impreso.getRepresentante().getDireccion().setMunicipioExtranjero(declaracion.getRepresentante().getDireccion().getMunicipioExtranjero());
	impreso.getRepresentante().getDireccion().setCodPostal(declaracion.getRepresentante().getDireccion().getCodPostal());
	impreso.getRepresentante().getDireccion().setTelefono(declaracion.getRepresentante().getDireccion().getTelefono());
	impreso.getRepresentante().getDireccion().setEmail(declaracion.getRepresentante().getDireccion().getEmail());
	
	/*Datos de los Transmitente*/
	impreso.setNumeroTransmitentes(StringUtils.trim(ConversorNumericoTransmisiones.numberToImpA5_0Type(Integer.valueOf(1), 5, 0)) + 
			                               "/" + StringUtils.trim(ConversorNumericoTransmisiones.numberToImpA2_0Type(Integer.valueOf(declaracion.getTransmitentes().size()), 2, 0)));
	// 1/0 means the declaration has no transmitentes, and the counter is then printed empty.
	if ("1/0".equals(impreso.getNumeroTransmitentes())) {
		impreso.setNumeroTransmitentes("");
	}

	// Every transmitente is added in declaration order. The continuation-page logic relies on this
	// order: index 0 is on the main page.
	for (int j = 0; j < declaracion.getTransmitentes().size(); j++) {
		
		impreso.getTransmitentes().add(declaracion.getTransmitentes().get(j));
		
	}
	
	/*Datos de la operación*/
	impreso.getDatosOperacion().setFechaDevengo(declaracion.getDatosOperacion().getFechaDevengo());
	impreso.getDatosOperacion().setFechaCompraventaVPO(declaracion.getDatosOperacion().getFechaCompraventaVPO());
	impreso.getDatosOperacion().setConcepto(declaracion.getDatosOperacion().getConcepto());
	impreso.getDatosOperacion().setDescConcepto(declaracion.getDatosOperacion().getDescConcepto());
	impreso.getDatosOperacion().setTarifa(declaracion.getDatosOperacion().getTarifa());
	impreso.getDatosOperacion().setDescripcionTarifa(declaracion.getDatosOperacion().getDescripcionTarifa());
	impreso.getDatosOperacion().setTipoOperacion(declaracion.getDatosOperacion().getTipoOperacion());
	impreso.getDatosOperacion().setDescTipoOperacion(declaracion.getDatosOperacion().getDescTipoOperacion());
	impreso.getDatosOperacion().setFundamento(declaracion.getDatosOperacion().getFundamento());
	impreso.getDatosOperacion().setDescripcionFundamento(declaracion.getDatosOperacion().getDescripcionFundamento());
	impreso.getDatosOperacion().setDescripcionOperacion(declaracion.getDatosOperacion().getDescripcionOperacion());
	impreso.getDatosOperacion().setDescripcionFundamentoOtros(declaracion.getDatosOperacion().getDescripcionFundamentoOtros());
	impreso.getDatosOperacion().setPorcentajeFundamentoOtros(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
	
	/*Datos del documento*/
	impreso.getDatosDocumento().setFechaDocumento(declaracion.getDatosDocumento().getFechaDocumento());
	impreso.getDatosDocumento().setTipoDocumento(declaracion.getDatosDocumento().getTipoDocumento());
	impreso.getDatosDocumento().setDescTipoDocumento(declaracion.getDatosDocumento().getDescTipoDocumento());
	impreso.getDatosDocumento().setCodNotario(declaracion.getDatosDocumento().getCodNotario());
	impreso.getDatosDocumento().setDescNotario(declaracion.getDatosDocumento().getDescNotario());
	impreso.getDatosDocumento().setNotarioAutoridad(declaracion.getDatosDocumento().getNotarioAutoridad());
	// Protocol and reference are trimmed; StringUtils.trim keeps null as null.
	impreso.getDatosDocumento().setProtocolo(StringUtils.trim(declaracion.getDatosDocumento().getProtocolo()));
	impreso.getDatosDocumento().setReferencia(StringUtils.trim(declaracion.getDatosDocumento().getReferencia()));
	impreso.getDatosDocumento().setCodPais(declaracion.getDatosDocumento().getCodPais());
	impreso.getDatosDocumento().setCodProvinciaDocumento(declaracion.getDatosDocumento().getCodProvinciaDocumento());
	impreso.getDatosDocumento().setDescProvinciaDocumento(declaracion.getDatosDocumento().getDescProvinciaDocumento());
	impreso.getDatosDocumento().setCodMunicipioDocumento(declaracion.getDatosDocumento().getCodMunicipioDocumento());
	impreso.getDatosDocumento().setDescMunicipioDocumento(declaracion.getDatosDocumento().getDescMunicipioDocumento());

	/*Datos de los bienes - Valor Declarado*/
	if ( !( (declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) ) ) {
		// For ordinary tariffs every declaration bien is copied in order. The base imponible is
		// copied only when there are no bienes, since otherwise the calculator works from the
		// bienes.
		if ( (declaracion.getBienes() != null) && (declaracion.getBienes().size() > 0) ) {
			for (int k = 0; k < declaracion.getBienes().size(); k++) {
				impreso.getBienes().add(declaracion.getBienes().get(k));
			}
		} else {
			if (declaracion.getAutoliquidacion600().getBaseImponible() != null) {
				impreso.getAutoliquidacion600().setBaseImponible(declaracion.getAutoliquidacion600().getBaseImponible());
			}
		}
	} else {
		// TMP and TMV get one synthetic movable-goods bien with order 1, nature and type BM and a
		// fixed description.
		impreso.getBienes().add(getModuloPA600Impl().crearNuevoBien());
		impreso.getBienes().get(0).getDatosBien().setOrden(Integer.valueOf("1").intValue());
		impreso.getBienes().get(0).getDatosBien().setNaturaleza("BM");
		impreso.getBienes().get(0).getDatosBien().setTipoBien("BM");
		impreso.getBienes().get(0).getDatosBien().setDescripcionBien("RELACION OPERACIONES CONTINUADAS");
		
		// Both declared-value fields of the synthetic bien receive the full base imponible.
		if (declaracion.getAutoliquidacion600().getBaseImponible() != null) {
			BigDecimal valor = new BigDecimal(0.00d);
			BigDecimal base = (BigDecimal) declaracion.getAutoliquidacion600().getBaseImponible();
			valor = base.multiply((porcentajeParticipacion.divide(new BigDecimal(100.00d))));
			impreso.getBienes().get(0).getDatosBien().setValorDeclaradoParteAdquirida(declaracion.getAutoliquidacion600().getBaseImponible());
			impreso.getBienes().get(0).getDatosBien().setValorTotalDeclarado(declaracion.getAutoliquidacion600().getBaseImponible());
		}
	    
	}
	/*Datos de la autoliquidación*/
	impreso.getAutoliquidacion600().setPorcentajeReduccion(declaracion.getAutoliquidacion600().getPorcentajeReduccion());
	impreso.getAutoliquidacion600().setPorcentajeBonificacion(declaracion.getAutoliquidacion600().getPorcentajeBonificacion());
	impreso.getAutoliquidacion600().setFueraPlazo(declaracion.getAutoliquidacion600().getFueraPlazo());
	impreso.getAutoliquidacion600().setFechaFinPlazo(declaracion.getAutoliquidacion600().getFechaFinPlazo());
	impreso.getAutoliquidacion600().setFechaPrevistaPresentacion(declaracion.getAutoliquidacion600().getFechaPrevistaPresentacion());
	impreso.getAutoliquidacion600().setExtemporaneo(declaracion.getAutoliquidacion600().getExtemporaneo());

	// Computes the printed autoliquidation totals on the impreso from the data copied above.
	getCalcularAutoliquidacion600Impl().calcularAutoliquidacionImpresa(impreso, moduloImpresion);
	// The amount to pay set earlier in the actuaciones is replaced with the total computed for the
	// impreso, or null when that is zero. The fraccionamiento keeps the amount assigned before the
	// recalculation.
	if ( (impreso.getAutoliquidacion600().getTotalIngresar() != null) && ( (impreso.getAutoliquidacion600().getTotalIngresar()).doubleValue() != Double.valueOf(0.00d).doubleValue()) ) {
		impreso.getSujetoPasivo().getActuaciones().setImporteAIngresar((BigDecimal)impreso.getAutoliquidacion600().getTotalIngresar());
	} else {
		impreso.getSujetoPasivo().getActuaciones().setImporteAIngresar(null);
	}
	
	//Comprobación importes a cero, se ponen a null, para evitar su información posterior en el impreso.
	if ( (declaracion.getBienes() != null) && (declaracion.getBienes().size() > 0) ) {
		// From here on, zero amounts become null so that the templates print blank boxes instead
		// of 0,00. A value of 0.00 counts as zero through doubleValue().
		for (int k = 0; k < declaracion.getBienes().size(); k++) {
			// The same null-or-zero test is applied to the total declared value, the urban and
			// rural prices and reference values, and the mortgage guarantee parts of each bien.
			if ( ( impreso.getBienes().get(k).getDatosBien().getValorTotalDeclarado() == null ) || ( impreso.getBienes().get(k).getDatosBien().getValorTotalDeclarado().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBien().setValorTotalDeclarado(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienUrbano().getPrecio() == null ) || ( impreso.getBienes().get(k).getDatosBienUrbano().getPrecio().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienUrbano().setPrecio(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienUrbano().getPrecioParteAdquirida() == null ) || ( impreso.getBienes().get(k).getDatosBienUrbano().getPrecioParteAdquirida().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienUrbano().setPrecioParteAdquirida(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienUrbano().getValorReferencia() == null ) || ( impreso.getBienes().get(k).getDatosBienUrbano().getValorReferencia().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienUrbano().setValorReferencia(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienUrbano().getValorReferenciaParteAdquirida() == null ) || ( impreso.getBienes().get(k).getDatosBienUrbano().getValorReferenciaParteAdquirida().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienUrbano().setValorReferenciaParteAdquirida(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienRustico().getPrecio() == null ) || ( impreso.getBienes().get(k).getDatosBienRustico().getPrecio().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienRustico().setPrecio(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienRustico().getPrecioParteAdquirida() == null ) || ( impreso.getBienes().get(k).getDatosBienRustico().getPrecioParteAdquirida().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienRustico().setPrecioParteAdquirida(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienRustico().getValorReferencia() == null ) || ( impreso.getBienes().get(k).getDatosBienRustico().getValorReferencia().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienRustico().setValorReferencia(null);
			}
			if ( ( impreso.getBienes().get(k).getDatosBienRustico().getValorReferenciaParteAdquirida() == null ) || ( impreso.getBienes().get(k).getDatosBienRustico().getValorReferenciaParteAdquirida().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getDatosBienRustico().setValorReferenciaParteAdquirida(null);
			}
			
			// Mortgage guarantee parts follow the same rule: a zero principal, interest, costs or
			// other amount is printed blank.
			if ( ( impreso.getBienes().get(k).getGarantiaHipotecaria().getPrincipal() == null ) || ( impreso.getBienes().get(k).getGarantiaHipotecaria().getPrincipal().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getGarantiaHipotecaria().setPrincipal(null);
			}
			if ( ( impreso.getBienes().get(k).getGarantiaHipotecaria().getIntereses() == null ) || ( impreso.getBienes().get(k).getGarantiaHipotecaria().getIntereses().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getGarantiaHipotecaria().setIntereses(null);
			}
			if ( ( impreso.getBienes().get(k).getGarantiaHipotecaria().getCostas() == null ) || ( impreso.getBienes().get(k).getGarantiaHipotecaria().getCostas().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getGarantiaHipotecaria().setCostas(null);
			}
			if ( ( impreso.getBienes().get(k).getGarantiaHipotecaria().getOtros() == null ) || ( impreso.getBienes().get(k).getGarantiaHipotecaria().getOtros().doubleValue() == Double.valueOf(0.00d).doubleValue())) {
				impreso.getBienes().get(k).getGarantiaHipotecaria().setOtros(null);
			}
			
		}
	}
	
	// The autoliquidation boxes follow the same rule: any null or zero amount or percentage
	// becomes null.
	if ( (impreso.getAutoliquidacion600().getBaseImponible() == null) || ((impreso.getAutoliquidacion600().getBaseImponible()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setBaseImponible(null);
	}
	if ( (impreso.getAutoliquidacion600().getPorcentajeReduccion() == null) || ((impreso.getAutoliquidacion600().getPorcentajeReduccion()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setPorcentajeReduccion(null);
	}
	if ( (impreso.getAutoliquidacion600().getImporteReduccion() == null) || ((impreso.getAutoliquidacion600().getImporteReduccion()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setImporteReduccion(null);
	}
	if ( (impreso.getAutoliquidacion600().getBaseLiquidable() == null) || ((impreso.getAutoliquidacion600().getBaseLiquidable()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setBaseLiquidable(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseGarantia().getPrincipal() == null) || ((impreso.getAutoliquidacion600().getDesgloseGarantia().getPrincipal()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseGarantia().setPrincipal(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseGarantia().getIntereses() == null) || ((impreso.getAutoliquidacion600().getDesgloseGarantia().getIntereses()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseGarantia().setIntereses(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseGarantia().getCostas() == null) || ((impreso.getAutoliquidacion600().getDesgloseGarantia().getCostas()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseGarantia().setCostas(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseGarantia().getOtros() == null) || ((impreso.getAutoliquidacion600().getDesgloseGarantia().getOtros()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseGarantia().setOtros(null);
	}
	//Escala
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteDe()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImporteDe(null);
	}
	// The scale breakdown values from the calculator are blanked individually, so a scale line
	// shows only the parts that have a value.
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteHasta()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImporteHasta(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte401()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImporte401(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteResto()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImporteResto(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteA()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImporteA(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImportePorCada()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImportePorCada(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporte402()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImporte402(null);
	}
	if ( (impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal() == null) || ((impreso.getAutoliquidacion600().getDesgloseModalidad().getEscalaImporteTotal()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).getDesgloseModalidad().setEscalaImporteTotal(null);
	}
	// A zero cuota according to the modality is blanked like the other totals.
	if ( (impreso.getAutoliquidacion600().getCuotaSegunModalidad() == null) || ((impreso.getAutoliquidacion600().getCuotaSegunModalidad()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setCuotaSegunModalidad(null);
	}
		
	if ( (impreso.getAutoliquidacion600().getPorcentajeBonificacion() == null) || ((impreso.getAutoliquidacion600().getPorcentajeBonificacion()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setPorcentajeBonificacion(null);
	}
	if ( (impreso.getAutoliquidacion600().getImporteBonificacion() == null) || ((impreso.getAutoliquidacion600().getImporteBonificacion()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setImporteBonificacion(null);
	}
	if ( (impreso.getAutoliquidacion600().getCuotaResultante() == null) || ((impreso.getAutoliquidacion600().getCuotaResultante()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setCuotaResultante(null);
	}
	if ( (impreso.getAutoliquidacion600().getInteresesLegales() == null) || ((impreso.getAutoliquidacion600().getInteresesLegales()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setInteresesLegales(null);
	}
	if ( (impreso.getAutoliquidacion600().getPorcentajeRecargo() == null) || ((impreso.getAutoliquidacion600().getPorcentajeRecargo()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setPorcentajeRecargo(null);
	}
	if ( (impreso.getAutoliquidacion600().getImporteRecargo() == null) || ((impreso.getAutoliquidacion600().getImporteRecargo()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setImporteRecargo(null);
	}
	if ( (impreso.getAutoliquidacion600().getInteresesDemora() == null) || ((impreso.getAutoliquidacion600().getInteresesDemora()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setInteresesDemora(null);
	}
	// The total is blanked only after it was read for the amount to pay above, so the sujeto
	// pasivo's importe is already null or a non-zero value.
	if ( (impreso.getAutoliquidacion600().getTotalIngresar() == null) || ((impreso.getAutoliquidacion600().getTotalIngresar()).doubleValue() == Double.valueOf(0.00d).doubleValue()) ) {
		(impreso.getAutoliquidacion600()).setTotalIngresar(null);
	}
	
					
	// The six observation lines are copied last and unchanged; they take no part in the
	// calculation.
	impreso.getAutoliquidacion600().setObservacionLinea1(declaracion.getAutoliquidacion600().getObservacionLinea1());
	impreso.getAutoliquidacion600().setObservacionLinea2(declaracion.getAutoliquidacion600().getObservacionLinea2());
	impreso.getAutoliquidacion600().setObservacionLinea3(declaracion.getAutoliquidacion600().getObservacionLinea3());
	impreso.getAutoliquidacion600().setObservacionLinea4(declaracion.getAutoliquidacion600().getObservacionLinea4());
	impreso.getAutoliquidacion600().setObservacionLinea5(declaracion.getAutoliquidacion600().getObservacionLinea5());
	impreso.getAutoliquidacion600().setObservacionLinea6(declaracion.getAutoliquidacion600().getObservacionLinea6());

	// The returned impreso is ready for the templates; the caller must still put it in the
	// parameter map.
	return impreso;

}
	

	/**
	 * Añade a la salida impresión jasperReport
	 * 
	 * @param resultado
	 * @param impreso
	 * @param ejemplares
	 * @param opcionImpresion
	 * @param k
	 * @return jasperprint
	 * @throws ModeloComunException
	 */
	public JasperPrint lanzaFICHERO_JASPER_MODELO_600( 
			int opcionImpresion, 
			JasperPrint resultado, 
			Impreso impreso, 
			String[] ejemplares, 
			int k) throws ModeloComunException {
		
		// Stays empty if the option matches none of the branches below.
		String paginasDeclaracion = "";

		// selección plantilla informe (1)
		if (opcionImpresion == Impresor.OPCION_BORRADOR) {
			// Every option uses the same model template and differs only in the label: BORRADOR
			// for a draft, the interested party for telematic options, and the current ejemplares
			// entry for the official print.
			paginasDeclaracion = Configuracion.FICHERO_JASPER_MODELO_600;
			getParametros().put("ejemplarPara", "BORRADOR");
		} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
			paginasDeclaracion = Configuracion.FICHERO_JASPER_MODELO_600;
			getParametros().put("ejemplarPara", "Ejemplar para el interesado");
		} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
			paginasDeclaracion = Configuracion.FICHERO_JASPER_MODELO_600;
			getParametros().put("ejemplarPara", ejemplares[k]);
		}
		// generación pdf 
		try {
			// The first page rendered becomes the base JasperPrint, and later pages are appended
			// to it. Callers must pass the returned object back in so that pages accumulate in
			// order.
			if (resultado == null) {
				resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
			} else {
				addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
			}
		} catch (FileNotFoundException fnfe) {
			// Every rendering failure becomes a ModeloComunException with a user-facing message.
			// JRException is printed to standard error instead of the logger, and a missing font
			// gets the Arial-specific message.
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRException jre) {  
			jre.printStackTrace();
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRFontNotFoundException jrfnfe) {
			log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			log.error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (RuntimeException re) {
			log.fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (Error error) {
			log.fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		}
		
		return resultado;
		
	} // Fin lanzaFICHERO_JASPER_MODELO_600
	
	
	/**
	 * Añade a la salida impresión jasperReport
	 * 
	 * @param resultado
	 * @param impreso
	 * @param ejemplares
	 * @param opcionImpresion
	 * @param k
	 * @return jasperprint
	 * @throws ModeloComunException
	 */
	public JasperPrint lanzaFICHERO_JASPER_BIENES_600( 
			int opcionImpresion, 
			JasperPrint resultado, 
			Impreso impreso, 
			String[] ejemplares, 
			int k) throws ModeloComunException {
		
		// Renders the page that shows the first two bienes with their breakdowns. It uses the same
		// label choice and append rules as the model page.
		String paginasDeclaracion = "";

		// selección plantilla informe (1)
		if (opcionImpresion == Impresor.OPCION_BORRADOR) {
			paginasDeclaracion = Configuracion.FICHERO_JASPER_BIENES_600;
			getParametros().put("ejemplarPara", "BORRADOR");

		} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {		
			paginasDeclaracion = Configuracion.FICHERO_JASPER_BIENES_600;
			getParametros().put("ejemplarPara", "Ejemplar para el interesado");

		} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
			paginasDeclaracion = Configuracion.FICHERO_JASPER_BIENES_600;
			getParametros().put("ejemplarPara", ejemplares[k]);
		}
		// generación pdf 
		try {
			// As with the model page, a null resultado starts the document and anything else is
			// appended.
			if (resultado == null) {
				resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
			} else {
				addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
			}
		} catch (FileNotFoundException fnfe) {
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRException jre) {  
			jre.printStackTrace();
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRFontNotFoundException jrfnfe) {
			log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			log.error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (RuntimeException re) {
			log.fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (Error error) {
			log.fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		}
		
		return resultado;
		
	} // Fin lanzaFICHERO_JASPER_BIENES_600
	

	/**
	 * Añade a la salida impresión jasperReport
	 * 
	 * @param resultado
	 * @param impreso
	 * @param ejemplares
	 * @param opcionImpresion
	 * @param k
	 * @return jasperprint
	 * @throws ModeloComunException
	 */
	public JasperPrint lanzaFICHERO_JASPER_SIGUIENTES_BIENES_600( 
			int opcionImpresion, 
			JasperPrint resultado, 
			Impreso impreso, 
			String[] ejemplares, 
			int k) throws ModeloComunException {
		
		String paginasDeclaracion = "";
		
		int n = 0;
		int pagina = 0;
		int de = 0;
		int cociente = 0;
		// All seven index slots start at 0 before the loop.
		getParametros().put("bienes1", 0);
		getParametros().put("bienes2", 0);
		getParametros().put("bienes3", 0);
		getParametros().put("bienes4", 0);
		getParametros().put("bienes5", 0);
		getParametros().put("bienes6", 0);
		getParametros().put("bienes7", 0);
		// The main bienes page already shows bienes 0 and 1, so continuation pages start at index
		// 2 and hold five bienes each, in slots 3 to 7. n is the first index of the page being
		// filled, or 0 when no continuation page is open yet or the open one must be printed after
		// the loop.
		int total = impreso.getBienes().size();
		Bien bien = null;
		for (int t = 0; t < impreso.getBienes().size(); t++) {
			// separación por imprimir bienes
	        bien = impreso.getBienes().get(t);

	        // Bienes 0 and 1 belong to the main page, so their slots only keep 0.
	        if (t == 0) {
				getParametros().put("bienes1", 0);
				n = 0;
	        }
	        if (t == 1) {
				getParametros().put("bienes2", 0);
				n = 0;
	        }
	        // Slot 3 opens a page, either at index 2 or at index n after a full page. Every slot
	        // is reset to 0 and natures 3 to 7 to empty, so a short last page shows no natures
	        // from the page before.
	        if ( (t == 2) || ( (n != 0) && (t == n) ) ) {
				getParametros().put("bienes1", 0);
				getParametros().put("bienes2", 0);
				getParametros().put("bienes3", 0);
				getParametros().put("bienes4", 0);
				getParametros().put("bienes5", 0);
				getParametros().put("bienes6", 0);
				getParametros().put("bienes7", 0);
				getParametros().put("naturalezaBien3", "");
				getParametros().put("naturalezaBien4", "");
				getParametros().put("naturalezaBien5", "");
				getParametros().put("naturalezaBien6", "");
				getParametros().put("naturalezaBien7", "");
				// The order text is position over total, for example 8 / 12 for index 7.
				getParametros().put("ordenSiguientesBienes3", (t + 1) + " / " + total);
				getParametros().put("bienes3", t);
				getParametros().put("naturalezaBien3", bien.getDatosBien().getNaturaleza());
				// When the bien in slot 3 is the last one (n + 1 equals total), n returns to 0, so
				// the partly filled page is printed after the loop. Slots 4 to 6 apply the same
				// rule with n + 2 to n + 4.
				if ((n + 1) == total) {
					n = 0;
				}
	        }
	        // Slot 4 takes the next bien, index 3 on the first page or n + 1 afterwards.
	        if ( (t == 3) || ( (n != 0) && (t == n + 1) ) ) {
				getParametros().put("ordenSiguientesBienes4", (t + 1) + " / " + total);
				getParametros().put("bienes4", t);
				getParametros().put("naturalezaBien4", bien.getDatosBien().getNaturaleza());
				if ((n + 2) == total) {
					n = 0;
				}
	        }
	        if ( (t == 4) || ((n != 0) && (t == (n + 2))) ) {
				getParametros().put("ordenSiguientesBienes5", (t + 1) + " / " + total);
				getParametros().put("bienes5", t);
				getParametros().put("naturalezaBien5", bien.getDatosBien().getNaturaleza());
				if ((n + 3) == total) {
					n = 0;
				}
	        }
	        if ( (t == 5) || ((n != 0) && (t == (n + 3))) ) {
				getParametros().put("ordenSiguientesBienes6", (t + 1) + " / " + total);
				getParametros().put("bienes6", t);
				getParametros().put("naturalezaBien6", bien.getDatosBien().getNaturaleza());
				if ((n + 4) == total) {
					n = 0;
				}
	        }
	        // Slot 7 completes a page of five bienes, which is rendered at once.
	        if ( (t == 6) || ((n != 0) && (t == (n + 4))) ) {
				getParametros().put("ordenSiguientesBienes7", (t + 1) + " / " + total);
				getParametros().put("bienes7", t);
				getParametros().put("naturalezaBien7", bien.getDatosBien().getNaturaleza());
	
				// A first page with at most seven bienes is page 1 of 1. Otherwise pagina is t
				// divided by 6, rounded up.
				if ( (n == 0) && (total <= 7) ) {
					pagina = 1;
					de = 1; 
				} else {
					// Example with 12 bienes: at t = 6 the remainder is 0, so pagina = 1; at t =
					// 11 the remainder is 5, so pagina = 2.
					cociente = t / 6;
					if ( (t - (cociente * 6)) == 0) {
						pagina = t / 6;
					} else if ( ((t - (cociente * 6)) == 1) || ((t - (cociente * 6)) == 2) || ((t - (cociente * 6)) == 3) || ((t - (cociente * 6)) == 4) || ((t - (cociente * 6)) == 5) ) {
						pagina = (t / 6) + 1;
					}
					
					// de is total / 6, rounded up only when the remainder is 2 or more. Both 12
					// and 10 bienes give de = 2, so the 12-bien pages print 1 of 2 and 2 of 2.
					cociente = total / 6;
					if ( ((total - (cociente * 6)) == 0) || ((total - (cociente * 6)) == 1) ) {
						de = total / 6;
					} else if ( ((total - (cociente * 6)) == 2) || ((total - (cociente * 6)) == 3) || ((total - (cociente * 6)) == 4) || ((total - (cociente * 6)) == 5) ) {
						de = (total / 6) + 1;
					}
				}
				getParametros().put("pagina", pagina);
				getParametros().put("de", de);
	
				// The next page starts at the following index; after t = 6, n = 7 and index 7
				// fills slot 3.
				n = t + 1;
				
				// selección plantilla informe (1)
				if (opcionImpresion == Impresor.OPCION_BORRADOR) {
					paginasDeclaracion = Configuracion.FICHERO_JASPER_SIGUIENTES_BIENES_600;
					getParametros().put("ejemplarPara", "BORRADOR");
				} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
					paginasDeclaracion = Configuracion.FICHERO_JASPER_SIGUIENTES_BIENES_600;
					getParametros().put("ejemplarPara", "Ejemplar para el interesado");
				} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
					paginasDeclaracion = Configuracion.FICHERO_JASPER_SIGUIENTES_BIENES_600;
					getParametros().put("ejemplarPara", ejemplares[k]);
				}
				// generación pdf 
				try {
					// Each full page is appended as soon as it is complete, so pages come out in
					// index order.
					if (resultado == null) {
						resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
					} else {
						addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
					}
				} catch (FileNotFoundException fnfe) {
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (JRException jre) {  
					jre.printStackTrace();
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (JRFontNotFoundException jrfnfe) {
					log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
					throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
				} catch (JRRuntimeException jrre) {
					log.error(ExceptionUtils.getFullStackTrace(jrre));
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (RuntimeException re) {
					log.fatal(ExceptionUtils.getFullStackTrace(re));
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (Error error) {
					log.fatal(ExceptionUtils.getFullStackTrace(error));
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				}
				
	        }
	        
		} // fin de for t
		
		// bienes pendientes de imprimir tras el bucle
		if (n == 0) {
			// Reached when no page is left open: fewer bienes than a full first page (for example
			// 5, in slots 3 to 5) or a last page reset by the checks above. With 10 bienes,
			// indexes 2 to 6 form page 1, indexes 7 to 9 remain, and here pagina = ceil(10/6) = 2
			// and de = 2.
			if ( (n == 0) &&  ( total <= 7) ) {
				pagina = 1;
				de = 1;
			} else {
				// pagina is total / 6 rounded up and de is total / 6 rounded up only for
				// remainders of 2 or more, as in the loop.
				cociente = total / 6;
				if ( (total - (cociente * 6)) == 0) {
					pagina = total / 6;
				} else if ( ((total - (cociente * 6)) == 1) || ((total - (cociente * 6)) == 2) || ((total - (cociente * 6)) == 3) || ((total - (cociente * 6)) == 4) || ((total - (cociente * 6)) == 5) ) {
					pagina = (total / 6) + 1;
				}
				
				cociente = total / 6;
				if ( ((total - (cociente * 6)) == 0) || ((total - (cociente * 6)) == 1) ) {
					de = total / 6;
				} else if ( ((total - (cociente * 6)) == 2) || ((total - (cociente * 6)) == 3) || ((total - (cociente * 6)) == 4) || ((total - (cociente * 6)) == 5) ) {
					de = (total / 6) + 1;
				}
			}
			getParametros().put("pagina", pagina);
			getParametros().put("de", de);
				
			// selección plantilla informe (1)
			if (opcionImpresion == Impresor.OPCION_BORRADOR) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_SIGUIENTES_BIENES_600;
				getParametros().put("ejemplarPara", "BORRADOR");
			} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_SIGUIENTES_BIENES_600;
				getParametros().put("ejemplarPara", "Ejemplar para el interesado");
			} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_SIGUIENTES_BIENES_600;
				getParametros().put("ejemplarPara", ejemplares[k]);
			}
			// generación pdf 
			try {
				if (resultado == null) {
					resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
				} else {
					addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
				}
			} catch (FileNotFoundException fnfe) {
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (JRException jre) {  
				jre.printStackTrace();
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (JRFontNotFoundException jrfnfe) {
				log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
			} catch (JRRuntimeException jrre) {
				log.error(ExceptionUtils.getFullStackTrace(jrre));
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (RuntimeException re) {
				log.fatal(ExceptionUtils.getFullStackTrace(re));
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (Error error) {
				log.fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			}
			
		}
		
		return resultado;
		
	} // Fin lanzaFICHERO_JASPER_SIGUIENTES_BIENES_600
	
	
	/**
	 * Añade a la salida impresión jasperReport
	 * 
	 * @param resultado
	 * @param impreso
	 * @param ejemplares
	 * @param opcionImpresion
	 * @param k
	 * @return jasperprint
	 * @throws ModeloComunException
	 */
	public JasperPrint lanzaFICHERO_JASPER_INTERVINIENTES_600( 
			int opcionImpresion, 
			JasperPrint resultado, 
			Impreso impreso, 
			String[] ejemplares, 
			int k) throws ModeloComunException {
		
		// Mirrors the continuation-bienes logic for transmitentes, with five per page in slots 2
		// to 6.
		String paginasDeclaracion = "";
		
		int n = 0;
		int pagina = 0;
		int de = 0;
		int cociente = 0;
		// Every slot starts at index 0 before the loop.
		getParametros().put("transmitente1", 0);
		getParametros().put("transmitente2", 0);
		getParametros().put("transmitente3", 0);
		getParametros().put("transmitente4", 0);
		getParametros().put("transmitente5", 0);
		getParametros().put("transmitente6", 0);
		// The main pages show transmitente 0, so continuation pages start at index 1.
		int total = impreso.getTransmitentes().size();
		Interviniente transmitente = null;
		for (int t = 0; t < impreso.getTransmitentes().size(); t++) {
			// separación por imprimir transmitentes
	        transmitente = impreso.getTransmitentes().get(t);

	        if (t == 0) {
				getParametros().put("transmitente1", 0);
				n = 0;
	        }
	        // Slot 2 opens a page at index 1, or at n after a full page. Every slot is cleared
	        // first, so a short last page does not repeat the previous page's indexes.
	        if ( (t == 1) || ( (n != 0) && (t == n) ) ) {
				getParametros().put("transmitente1", 0);
				getParametros().put("transmitente2", 0);
				getParametros().put("transmitente3", 0);
				getParametros().put("transmitente4", 0);
				getParametros().put("transmitente5", 0);
				getParametros().put("transmitente6", 0);
				// Slot 2 is assigned after the clearing above, which also resets it.
				getParametros().put("transmitente2", t);
				// When this transmitente is the last one, n returns to 0 and the page is printed
				// after the loop. Slots 3 to 5 apply the same rule with n + 2 to n + 4.
				if ((n + 1) == total) {
					n = 0;
				}
	        }
	        if ( (t == 2) || ( (n != 0) && (t == n + 1) ) ) {
				getParametros().put("transmitente3", t);
				if ((n + 2) == total) {
					n = 0;
				}
	        }
	        if ( (t == 3) || ((n != 0) && (t == (n + 2))) ) {
				getParametros().put("transmitente4", t);
				if ((n + 3) == total) {
					n = 0;
				}
	        }
	        if ( (t == 4) || ((n != 0) && (t == (n + 3))) ) {
				getParametros().put("transmitente5", t);
				if ((n + 4) == total) {
					n = 0;
				}
	        }
	        // Slot 6 completes a page of five transmitentes, which is rendered at once.
	        if ( (t == 5) || ((n != 0) && (t == (n + 4))) ) {
				getParametros().put("transmitente6", t);
	
				// A first page with at most six transmitentes is page 1 of 1. Otherwise pagina is
				// t / 5 rounded up, and de is total / 5 rounded up only for remainders of 2 or
				// more.
				if ( (n == 0) && (total <= 6) ) {
					pagina = 1;
					de = 1; 
				} else {
					// Example with 11 transmitentes: t = 5 gives pagina 1 and t = 10 gives pagina
					// 2, and 11 / 5 with remainder 1 gives de = 2.
					cociente = t / 5;
					if ( (t - (cociente * 5)) == 0) {
						pagina = t / 5;
					} else if ( ((t - (cociente * 5)) == 1) || ((t - (cociente * 5)) == 2) || ((t - (cociente * 5)) == 3) || ((t - (cociente * 5)) == 4) ) {
						pagina = (t / 5) + 1;
					}
					
					cociente = total / 5;
					if ( ((total - (cociente * 5)) == 0) || ((total - (cociente * 5)) == 1) ) {
						de = total / 5;
					} else if ( ((total - (cociente * 5)) == 2) || ((total - (cociente * 5)) == 3) || ((total - (cociente * 5)) == 4) ) {
						de = (total / 5) + 1;
					}
				}
				getParametros().put("pagina", pagina);
				getParametros().put("de", de);
	
				// The next page starts at the following index; after t = 5, n = 6.
				n = t + 1;
				
				// selección plantilla informe (1)
				if (opcionImpresion == Impresor.OPCION_BORRADOR) {
					paginasDeclaracion = Configuracion.FICHERO_JASPER_INTERVINIENTES_600;
					getParametros().put("ejemplarPara", "BORRADOR");
				} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
					paginasDeclaracion = Configuracion.FICHERO_JASPER_INTERVINIENTES_600;
					getParametros().put("ejemplarPara", "Ejemplar para el interesado");
				} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
					paginasDeclaracion = Configuracion.FICHERO_JASPER_INTERVINIENTES_600;
					getParametros().put("ejemplarPara", ejemplares[k]);
				}
				// generación pdf 
				try {
					if (resultado == null) {
						resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
					} else {
						addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
					}
				} catch (FileNotFoundException fnfe) {
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (JRException jre) {  
					jre.printStackTrace();
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (JRFontNotFoundException jrfnfe) {
					log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
					throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
				} catch (JRRuntimeException jrre) {
					log.error(ExceptionUtils.getFullStackTrace(jrre));
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (RuntimeException re) {
					log.fatal(ExceptionUtils.getFullStackTrace(re));
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				} catch (Error error) {
					log.fatal(ExceptionUtils.getFullStackTrace(error));
					throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
				}
				
	        }
	        
		} // fin de for t
		
		// transmitentes pendientes de imprimir tras el bucle
		if (n == 0) {
			// Prints the page left open. With 3 transmitentes (indexes 1 and 2) it is 1 of 1. With
			// 8, indexes 6 and 7 remain after page 1, and 8 / 5 with remainder 3 gives pagina 2
			// and de 2.
			if ( (n == 0) &&  ( total <= 6) ) {
				pagina = 1;
				de = 1;
			} else {
				cociente = total / 5;
				if ( (total - (cociente * 5)) == 0) {
					pagina = total / 5;
				} else if ( ((total - (cociente * 5)) == 1) || ((total - (cociente * 5)) == 2) || ((total - (cociente * 5)) == 3) || ((total - (cociente * 5)) == 4) ) {
					pagina = (total / 5) + 1;
				}
				
				cociente = total / 5;
				if ( ((total - (cociente * 5)) == 0) || ((total - (cociente * 5)) == 1) ) {
					de = total / 5;
				} else if ( ((total - (cociente * 5)) == 2) || ((total - (cociente * 5)) == 3) || ((total - (cociente * 5)) == 4) ) {
					de = (total / 5) + 1;
				}
			}
			getParametros().put("pagina", pagina);
			getParametros().put("de", de);
				
			// selección plantilla informe (1)
			if (opcionImpresion == Impresor.OPCION_BORRADOR) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_INTERVINIENTES_600;
				getParametros().put("ejemplarPara", "BORRADOR");
			} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_INTERVINIENTES_600;
				getParametros().put("ejemplarPara", "Ejemplar para el interesado");
			} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_INTERVINIENTES_600;
				getParametros().put("ejemplarPara", ejemplares[k]);
			}
		
			// generación pdf 
			try {
				if (resultado == null) {
					resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
				} else {
					addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
				}
			} catch (FileNotFoundException fnfe) {
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (JRException jre) {  
				jre.printStackTrace();
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (JRFontNotFoundException jrfnfe) {
				log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
			} catch (JRRuntimeException jrre) {
				log.error(ExceptionUtils.getFullStackTrace(jrre));
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (RuntimeException re) {
				log.fatal(ExceptionUtils.getFullStackTrace(re));
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			} catch (Error error) {
				log.fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
			}
		}
		
		return resultado;
		
	} // Fin lanzaFICHERO_JASPER_INTERVINIENTES_600

	
	/**
	 * Añade a la salida impresión jasperReport
	 * 
	 * @param resultado
	 * @param impreso
	 * @param ejemplares
	 * @param opcionImpresion
	 * @param k
	 * @return jasperprint
	 * @throws ModeloComunException
	 */
	public JasperPrint lanzaFICHERO_JASPER_ENTIDAD_COLABORADORA_600( 
			int opcionImpresion, 
			JasperPrint resultado, 
			Impreso impreso, 
			String[] ejemplares, 
			int k) throws ModeloComunException {
		
		String paginasDeclaracion = "";
		// The label is fixed, whatever entry of ejemplares is current.
		paginasDeclaracion = Configuracion.FICHERO_JASPER_ENTIDAD_COLABORADORA_600;
		// The entity code combines the NIF, the model, the year, the justificante and the amount
		// to pay. The ejercicio must parse as an integer, or a NumberFormatException is thrown
		// before the try block.
		getParametros().put("ejemplarPara", "Ejemplar para la entidad colaboradora");
		// generamos el código de entidades colaboradoras
		String codigoEntidadesColaboradoras = this.getCodigoEntidadesColaboradoras(impreso.getSujetoPasivo().getDatosPersonales().getNif(),
				Configuracion.MODELO,
				Integer.valueOf(impreso.getEjercicio()).intValue(),
				impreso.getSujetoPasivo().getActuaciones().getJustificanteSujetoPasivo(),
				(impreso.getSujetoPasivo().getActuaciones().getImporteAIngresar()));
		
		// The same code is shown as text and as a Code 128 barcode.
		getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);
		getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO, this.getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
		

		// generación pdf 
		try {
			if (resultado == null) {
				resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
			} else {
				addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
			}
			// The page is returned from inside the try block; every failure is mapped to a
			// ModeloComunException, as in the other lanza methods.
			return resultado;
		} catch (FileNotFoundException fnfe) {
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRException jre) {  
			jre.printStackTrace();
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRFontNotFoundException jrfnfe) {
			log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			log.error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (RuntimeException re) {
			log.fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (Error error) {
			log.fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		}
		
	} // Fin lanzaFICHERO_JASPER_ENTIDAD_COLABORADORA_600
	
	/**
	 * Añade a la salida impresión jasperReport
	 * 
	 * @param resultado
	 * @param impreso
	 * @param ejemplares
	 * @param opcionImpresion
	 * @param k
	 * @return jasperprint
	 * @throws ModeloComunException
	 */
	public JasperPrint lanzaFICHERO_JASPER_NUBES_PUNTOS_600( 
			int opcionImpresion, 
			JasperPrint resultado, 
			Impreso impreso, 
			String[] ejemplares, 
			int k) throws ModeloComunException {
		
		String paginasDeclaracion = "";
		// generaPDFDeclaracion recognises this template name and feeds it the NubeWrapper rows
		// built from listaImagenesNubes instead of the impreso.
		paginasDeclaracion = Configuracion.FICHERO_JASPER_NUBES_PUNTOS_600;
		
		// The page is labelled for the administration, whatever the label at index k.
		getParametros().put("ejemplarPara", "Ejemplar para la administración");
		
		// generación pdf 
		try {
			if (resultado == null) {
				resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso);
			} else {
				addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[k], impreso) );
			}
			// The same append rule applies: a null resultado starts the document, otherwise the
			// page is appended.
			return resultado;
		} catch (FileNotFoundException fnfe) {
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRException jre) {  
			jre.printStackTrace();
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (JRFontNotFoundException jrfnfe) {
			log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			log.error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (RuntimeException re) {
			log.fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		} catch (Error error) {
			log.fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso autoliquidación");
		}
		
	} // Fin lanzaFICHERO_JASPER_NUBES_PUNTOS_600	
	
	
	
	/**
	 * completamos algunas descripciones necesarias para la impresión -
	 * (declaracion)
	 * 
	 * @throws ModeloComunException
	 */
	public void obtenerDescripcionesImpresion(Declaracion declaracion) throws ModeloComunException {

		// A null declaration is ignored. Otherwise the descriptions are filled in place on the
		// declaration.
		if (declaracion != null) {
			// An empty or null administration code leaves the description null instead of looking
			// it up.
			declaracion.setDescAdministracion(StringUtils.isEmpty(declaracion.getCodAdministracion()) ? null : getLectorItems().obtenerDescripcion(Items600.ITEM_CODIGOS_ADMINISTRACIONES, declaracion.getCodAdministracion()));
			
			// sólo se completa la dirección del primer sujeto pasivo
			for (Iterator iterator = declaracion.getSujetosPasivos().iterator(); iterator.hasNext();) {
				// The break after the first element means only the first sujeto pasivo's address
				// gets descriptions; an empty list skips it.
				Interviniente interviniente = (Interviniente) iterator.next();
				getDescripcionesDireccion(interviniente.getDireccion());
				break;
			}
			// The representative's address is always processed, so getRepresentante() must not be
			// null.
			getDescripcionesDireccion(declaracion.getRepresentante().getDireccion());
	
			// sólo se completa la dirección del primer transmitente
			for (Iterator iterator1 = declaracion.getTransmitentes().iterator(); iterator1.hasNext();) {
				Interviniente interviniente = (Interviniente) iterator1.next();
				getDescripcionesDireccion(interviniente.getDireccion());
				// As with sujetos pasivos, only the first transmitente's address is completed.
				break;
			} 
	
			// The forma-pago description is filled from the autoliquidation.
			obtenerDescripcionFormaPago(declaracion.getAutoliquidacion600());
		}
	} 

	
	/**
	 * Obtiene las imágenes de las nubes de puntos
	 * 
	 * @param impreso
	 * @return lista de imágenes
	 * @throws ModeloComunException
	 */
	private List<Image> generarNubesDePuntos(Impreso impreso) throws ModeloComunException {

		// (p1) obtenemos los datos de impreso e interesados del XML de DEC
		String xml = obtenerXML(impreso);

		// The full XML embedded in the clouds is logged at debug level, which helps when a printed
		// cloud cannot be read back.
		getLog().debug(
				"** XML incorporado en las nubes de puntos: \n" + xml + "\n** fin del XML ");
		
		// The cloud texts combine the XML with the year, administration, justificante, version,
		// NIF, name, amount, tariff and document data.
		List<String> nubesPunto = null;
		try {
			// (p2) creamos el texto de las nubes de puntos
			nubesPunto = NubePuntosUtils.generarTextoNubes(xml, impreso.getEjercicio(), impreso.getCodAdministracion(),
					impreso.getSujetoPasivo().getActuaciones().getJustificanteSujetoPasivo(), impreso.getVersion(),
					impreso.getSujetoPasivo().getDatosPersonales().getNif(),
					impreso.getSujetoPasivo().getDatosPersonales().getNombre(),
					impreso.getSujetoPasivo().getActuaciones().getImporteAIngresar(),
					impreso.getDatosOperacion().getTarifa(),
					impreso.getDatosDocumento());
			
			// Each cloud text is logged with its index, at debug level.
			if (nubesPunto != null) {
				for (int i = 0; i < nubesPunto.size(); i++) {
					getLog().debug(
							"nube [" + i + "] =>\n" + nubesPunto.get(i));
				}
			}

		} catch (Exception e) {
			// Any exception while building the texts is logged as fatal and ends the print.
			getLog().fatal(
					"error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("no se pudo generar el impreso");
		}

		// The texts are turned into images; any failure here is rethrown without logging.
		try {
			// (p3) creamos las imágenes para insertarlas en el impreso digital final
			return NubePuntosUtils.generaNubes(nubesPunto);
		} catch (Exception e) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}
	}
	
	
	/**
	 * Obtiene el XML a partir del impreso.
	 * 
	 * @param impreso
	 * @return
	 */
	public String obtenerXML(Impreso impreso) throws ModeloComunException {

		// creamos un DEC a partir del impreso
		DEC dec = null;
		// The DEC is built from the impreso, whose municipality descriptions are rewritten in
		// place by crearDECparaMagin.
		dec = crearDECparaMagin(impreso);
		
		// obtenemos el XML
		OutputFormat of = new OutputFormat();
		// No indentation and no preserved whitespace keep the XML compact before it is put into
		// the clouds.
		of.setPreserveSpace(false);
		of.setIndenting(false);
		// The serializer writes ISO-8859-1, and the bytes are decoded below with the same charset
		// so that accented characters survive the round trip.
		of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// XML11Serializer declares version 1.1 in its output; that header is rewritten to 1.0 and
		// then dropped below.
		XML11Serializer serializer = new XML11Serializer(of);
		serializer.setOutputByteStream(baos);
		try {
			// JAXB writes through the serializer's SAX handler, so the output follows the format
			// settings above rather than the marshaller's own. A JAXBException ends the print.
			this.getMarshaller().marshal(dec, serializer.asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException("error al generar la nube de puntos");
		} catch (IOException ioexception) {
		}
		// se usa el mismo juego de caracteres con el que se ha escrito el XML
		String s = new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
		// se descarta la primera línea (declaración XML)
		s = StringUtils.substringAfter(s, "\n");
		// Holds the XML without its first line. If the text had no newline,
		// StringUtils.substringAfter returns an empty string.
		return s;
	}
	
		
	/**
	 * Convierte un impreso a DEC
	 * 
	 * @param impreso
	 * @return DEC
	 */
	public static DEC crearDECparaMagin(Impreso impreso) {

		// Municipality descriptions are rewritten in place on the impreso before conversion, so
		// the caller's impreso is changed as well.
		impreso = ContenidoCaracteresEspeciales(impreso); 
		DEC dec = ObjectUtils.crearDEC(impreso);
		// The justificante goes into the first OTP entry of the DEC.
		dec.getOTP().get(0).setNJI(impreso.getJustificante());
			
		// For concept NSJ, a base imponible of exactly 0 is replaced with 001 for both BIM and
		// BLI.
		if ("NSJ".equals(dec.getOPE().getCOP())) {
			if  ("0".equals(dec.getDAL().getAUT().getBIM())) {
				dec.getDAL().getAUT().setBIM("001");
				dec.getDAL().getAUT().setBLI("001");
			}
		}
		// AUX con sistema operativo y origen
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		// The operating system code and an origin derived from the sujeto pasivo's justificante
		// and the model are added to the AUX block.
		dec.getAUX().setORG(PAModuloUtilsTransmisiones.getOrigenPresentacion(impreso.getSujetoPasivo().getActuaciones().getJustificanteSujetoPasivo(), impreso.getModelo()));
		
		return dec;

	} // fin de public static DEC crearDECparaMagin(Impreso impreso)


	/**
	 * Sustituye los caracteres especiales de las descripciones de municipio del impreso
	 * 
	 * @param impreso
	 * @return Impreso
	 */
	public static Impreso ContenidoCaracteresEspeciales(Impreso impreso) {

		// The special-character replacement is applied in place to every municipality description:
		// the impreso's own, each bien's rural and urban one, the address, the representative, the
		// sujeto pasivo and each transmitente. Null descriptions are skipped.
		String contenido = "";
		if (impreso.getDescMunicipio() != null) {
			contenido = impreso.getDescMunicipio();
			impreso.setDescMunicipio(PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido));
		}
		Bien bien = null;
		// Every bien is processed, including the synthetic one built for TMP and TMV.
		for (int i = 0; i < impreso.getBienes().size(); i++) {
			bien = impreso.getBienes().get(i);
			contenido = "";
			if (bien.getDatosBienRustico().getDescMunicipio() != null) {
				contenido = bien.getDatosBienRustico().getDescMunicipio();
				bien.getDatosBienRustico().setDescMunicipio(PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido));
			}
			contenido = "";
			if (bien.getDatosBienUrbano().getDescMunicipio() != null) {
				contenido = bien.getDatosBienUrbano().getDescMunicipio();
				bien.getDatosBienUrbano().setDescMunicipio(PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido));
			}
		}
		contenido = "";
		// The impreso's address and representative are dereferenced without a null check, so both
		// must exist.
		if (impreso.getDireccion().getDescMunicipio() != null) {
			contenido = impreso.getDireccion().getDescMunicipio();
			impreso.getDireccion().setDescMunicipio(PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido));
		}
		contenido = "";
		if (impreso.getRepresentante().getDireccion().getDescMunicipio() != null) {
			contenido = impreso.getRepresentante().getDireccion().getDescMunicipio();
			impreso.getRepresentante().getDireccion().setDescMunicipio(PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido));
		}
		contenido = "";
		if (impreso.getSujetoPasivo().getDireccion().getDescMunicipio() != null) {
			contenido = impreso.getSujetoPasivo().getDireccion().getDescMunicipio();
			impreso.getSujetoPasivo().getDireccion().setDescMunicipio(PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido));
		}
		Interviniente transmitente = null;
		// Each transmitente's address description is converted the same way.
		for (int i = 0; i < impreso.getTransmitentes().size(); i++) {
			transmitente = impreso.getTransmitentes().get(i);
			contenido = "";
			if (transmitente.getDireccion().getDescMunicipio() != null) {
				contenido = transmitente.getDireccion().getDescMunicipio();
				transmitente.getDireccion().setDescMunicipio(PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido));
			}
		}
		// The same instance that was passed in is returned, now modified.
		return impreso;
	}

	
	/**
	 * Convierte una declaración a DEC
	 * 
	 * @param declaracion
	 * @return DEC
	 */
	public static DEC crearDECparaMagin(Declaracion declaracion) {

		// This overload converts the declaration itself instead of a printed impreso; no
		// special-character replacement or NSJ adjustment is applied.
		DEC dec = ObjectUtils.crearDEC(declaracion);

		// AUX con sistema operativo y origen
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		// The origin comes from the declaration's justificante and model.
		dec.getAUX().setORG(PAModuloUtilsTransmisiones.getOrigenPresentacion(declaracion.getJustificante(), declaracion.getModelo()));

		// quitamos el representante si está vacío
		if (StringUtils.isBlank(declaracion.getRepresentante().getDatosPersonales().getNif())
				|| StringUtils.isBlank(declaracion.getRepresentante().getDatosPersonales().getNombre())) {
			// A representative with a blank NIF or name is removed by dropping the third OTP
			// entry, which assumes crearDEC always builds at least three entries.
			dec.getOTP().remove(2);
		}
		// The caller gets the DEC with the AUX data set and, when applicable, the representative
		// removed.
		return dec;

	}
	
	
	/**
	 * @return
	 * @throws ModeloComunException
	 */
	private Marshaller getMarshaller() throws ModeloComunException {
		// The marshaller is created on first use and kept in the inherited marshaller field, so
		// later calls reuse it.
		if (marshaller == null) {
			try {
				// The context is built only for DEC. Any failure while creating it or setting the
				// ISO-8859-1 encoding becomes a ModeloComunException.
				JAXBContext jaxbContext = JAXBContext.newInstance(DEC.class);
				marshaller = jaxbContext.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_ENCODING, Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
			} catch (Exception e) {
				throw new ModeloComunException("no se pudo generar el impreso");
			}
		}
		// After the first successful call this returns the same instance every time.
		return marshaller;

	}

	
	/**
	 * Genera el JasperPrint de un jasper para el impreso
	 * 
	 * @param ruta
	 * @param jasper
	 * @param ejemplar
	 * @param impreso
	 * @return
	 * @throws JRException
	 * @throws FileNotFoundException
	 */
	private JasperPrint generaPDFDeclaracion(String ruta, String jasper, String ejemplar, Impreso impreso)
			throws JRException, FileNotFoundException {

		// Templates other than the point-cloud one get a single-element data source with the
		// impreso.
		List<Impreso> impresiones = new ArrayList<Impreso>();
		impresiones.add(impreso);

		// The point-cloud template reads the image pairs built from listaImagenesNubes, so that
		// list must be filled before this template renders.
		if (Configuracion.FICHERO_JASPER_NUBES_PUNTOS_600.equals(jasper)) {
			return generaJasperPrint(ruta + jasper, generaPDFNubes(listaImagenesNubes));
		}

		// The template path is the resource folder followed by the template name.
		return generaJasperPrint(ruta + jasper, impresiones);
	}
	
	
	/**
	 * Agrupa las imágenes de las nubes en parejas: por cada bloque de 12,
	 * las 6 primeras en la primera columna y las 6 siguientes en la segunda
	 * 
	 * @param nubes
	 * @return
	 * @throws JRException
	 */
	protected List<NubeWrapper> generaPDFNubes(List<Image> nubes)
			throws JRException {

		// Rows are built per block of twelve images: the first six go in the first column and the
		// next six, if present, in the second.
		List<NubeWrapper> listaNubes = new ArrayList<NubeWrapper>();

		// numRepeticiones is the number of blocks, size / 12 rounded up: 20 images give 2 blocks,
		// 12 give 1, and an empty list gives 0 and returns no rows.
		int numRepeticiones = (nubes.size() / 12)
				+ ((nubes.size() % 12 == 0) ? 0
						: 1);
		for (int repeticion = 0; repeticion < numRepeticiones; repeticion++) {
			int inicio = repeticion * 12;
			// fin ends the first column at six images, or at the list end for a short block: with
			// 20 images block 1 has inicio 12 and fin 18.
			int fin = (nubes.size() > inicio
					+ 6) ? inicio
					+ 6 : nubes.size();
			// fin2 ends the second column at the end of the block, or at the list end: block 1 of
			// 20 images ends at 20, leaving two images for the second column.
			int fin2 = (nubes.size() > (repeticion + 1)
					* 12) ? (repeticion + 1)
					* 12 : nubes.size();

			List<NubeWrapper> listaAux = new ArrayList<NubeWrapper>();

			// Each first-column image starts a new row; listaAux keeps only this block's rows for
			// the pairing below.
			for (int i = inicio; i < fin; i++) {
				NubeWrapper nw = new NubeWrapper(nubes.get(i), null);
				listaNubes.add(nw);
				listaAux.add(nw);
			}
			int j = 0;
			// Second-column images are paired with the block's rows in order; with 20 images,
			// images 18 and 19 join rows 12 and 13 and the other four rows keep nube2 null.
			for (int i = fin; i < fin2; i++) {
				listaAux.get(j).setNube2(nubes.get(i));
				j++;
			}
		}

		// With 20 images the result has 12 rows, six per block.
		return listaNubes;

	} // fin de protected List<NubeWrapper> generaPDFNubes(List<Image> nubes)
	

	/**
	 * Accede a {@link Locator}
	 * 
	 * @return
	 */
	public ModuloPA600Impl getModuloPA600Impl() {
		// No instance is cached here; each call asks Locator for the module.
		return Locator.getPA();
	}

	/**
	 * @return the calcularAutoliquidacion600Impl
	 */
	public CalcularAutoliquidacion600Impl getCalcularAutoliquidacion600Impl() {
		// May return null until setCalcularAutoliquidacion600Impl has been called.
		return calcularAutoliquidacion600Impl;
	}

	/**
	 * @param calcularAutoliquidacion600Impl the calcularAutoliquidacion600Impl to set
	 */
	public void setCalcularAutoliquidacion600Impl(
			CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl) {
		// Must be called before imprimir, since copiarImpreso relies on it.
		this.calcularAutoliquidacion600Impl = calcularAutoliquidacion600Impl;
	}

		
}
