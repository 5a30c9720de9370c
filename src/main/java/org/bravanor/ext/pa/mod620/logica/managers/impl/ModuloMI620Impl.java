package org.bravanor.ext.pa.mod620.logica.managers.impl;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporte;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import org.bravanor.ext.pa.mod620.logica.managers.Impresor620;
import org.bravanor.ext.pa.mod620.logica.managers.LectorItems620;
import org.bravanor.ext.pa.mod620.logica.managers.ModuloMI620;
import org.bravanor.ext.pa.mod620.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloMIComunTransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.ConstantesSeccionesModelo;

public class ModuloMI620Impl extends ModuloMIComunTransmisiones implements ModuloMI620 {

	// Indicador que se pasa al impresor.
	private static boolean nubeMagin = false;	
	
	// Atributos de la clase
	private LectorItems620 lectorItems620 = null;
	private GestorDeclaraciones620Impl gestorDeclaraciones620Impl = null;
	private Validador620Impl validador620Impl = null;
	private Impresor620 impresor620 = null;
	private Completar620Impl completar620Impl = null;
	private Liquidador620Impl liquidador620Impl = null;
	private CalculosModelo620 calculosModelo620 = null;

	// CONSTRUCTORES
	public ModuloMI620Impl(File directorioTrabajo) {
		// The working directory is stored in the inherited field before the collaborators are
		// built.
		this.directorioTrabajo = directorioTrabajo;

		// Collaborators are built in dependency order: item reader, calculations, validator,
		// declaration manager, liquidator, completion, printer. Each one reads the getter set just
		// before it, so changing the order would pass null references.
		LectorItems620Impl lectorItems620Impl = new LectorItems620Impl();
		lectorItems620Impl.setLectorItems(super.getLectorItemsWrapper());
		lectorItems620Impl.setLectorItemsTransmisiones(super.getLectorItemsTransmisiones());
		this.setLectorItems620(lectorItems620Impl);
		
		CalculosModelo620 calculosModelo620 = new CalculosModelo620();
		calculosModelo620.setLectorItemsTransmisiones(super.getLectorItemsTransmisiones());
		calculosModelo620.setLectorItems620(this.getLectorItems620());
		this.setCalculosModelo620(calculosModelo620);

		// The validator receives the calculations object created above.
		Validador620Impl validador620Impl = new Validador620Impl(this.getCalculosModelo620());
		validador620Impl.setLectorItems(super.getLectorItemsWrapper());
		validador620Impl.setLectorItems620(this.getLectorItems620());
		validador620Impl.setLectorItemsTransmisiones(super.getLectorItemsTransmisiones());
		this.setValidador620Impl(validador620Impl);

		GestorDeclaraciones620Impl gestorDeclaraciones620Impl = new GestorDeclaraciones620Impl();
		gestorDeclaraciones620Impl.setLectorItems(super.getLectorItemsWrapper());
		this.setGestorDeclaraciones620Impl(gestorDeclaraciones620Impl);		

		Liquidador620Impl liquidador620Impl = new Liquidador620Impl();
		// The liquidator shares the same validator and calculations objects as this module.
		liquidador620Impl.setValidador620Impl(this.getValidador620Impl());
		liquidador620Impl.setCalculosModelo620(this.getCalculosModelo620());
		this.setLiquidador620Impl(liquidador620Impl);

		Completar620Impl completar620Impl = new Completar620Impl();
		// Completion works through the liquidator, and so through its validator and calculations.
		completar620Impl.setLiquidador620Impl(this.getLiquidador620Impl());
		this.setCompletar620Impl(completar620Impl);				
		
		// Inicializamos el impresor
		Impresor620Impl impresor620Impl = new Impresor620Impl(nubeMagin);
		// The printer reads the same item readers as the validator.
		impresor620Impl.setLectorItems(super.getLectorItemsWrapper());
		impresor620Impl.setLectorItems620(this.getLectorItems620());
		this.setImpresor620(impresor620Impl);

	}

	/**
	 * GenerarModelo - Metodo principal del Modelo 620, valida la declaración, calcula la autoliquidación
	 * y genera el impreso o el contenido telemático del modelo 620.
	 * 
	 * @param contenido       contenido del fichero inicial de entrada.
	 * @param opcion 
	 *        1, 2: Se genera el impreso.
	 *        3: Se genera el contenido telemático.
	 *        4: Se genera el contenido telemático y la copia de la autoliquidación en copiaAutoliquidacion.
	 * 
	 * @return true si no hay errores.
	 * 
	 * @throws  ModeloComunException
	 *              - Lanzada cuando la opción no es reconocida o se detectan errores en las subrutinas.
	 */

	@Override
	public boolean generaModelo(String contenido, int opcion) throws ModeloComunException {

		// Only options 1 to 4 are handled. Options 1 and 2 produce the printed form, and options 3
		// and 4 produce telematic output.
		if (opcion < 1 || opcion > 4) {
			throw new ModeloComunException("opción no reconocida");
		}

		Declaracion declaracion = null;
		boolean resultadoDeclaracionValida = true;
		boolean resultadoAutoliquidacion = true;
		
		// Output from an earlier call is cleared first, so a call that stops early leaves no stale
		// messages or documents behind.
		mensajes = null;
		this.impreso = null;
		this.contenidoTelematico = null;
		
		// The whole input is upper-cased before the keys are searched for. The values compared
		// below ("MI", "S") are therefore matched without regard to case.
		contenido = ContenidoCaracteresEspeciales(contenido);

		String contenidoORM = "";
		// For input such as ORM="S", this yields S: the text after the first key, minus its first
		// character (the opening quote), up to the next quote. If the key is missing, the result
		// is an empty string.
		contenidoORM = StringUtils.substringAfter(contenido, "ORM=");
		contenidoORM = StringUtils.mid(contenidoORM, 1, contenidoORM.length());
		contenidoORM = StringUtils.substringBefore(contenidoORM, "\"");

		String contenidoHIS = "";
		contenidoHIS = StringUtils.substringAfter(contenido, "HIS=");
		contenidoHIS = StringUtils.mid(contenidoHIS, 1, contenidoHIS.length());
		contenidoHIS = StringUtils.substringBefore(contenidoHIS, "\"");

		String contenidoORG = "";
		contenidoORG = StringUtils.substringAfter(contenido, "ORG=");
		contenidoORG = StringUtils.mid(contenidoORG, 1, contenidoORG.length());
		contenidoORG = StringUtils.substringBefore(contenidoORG, "\"");

		// Se toma el valor de la segunda aparición de COM=
		String contenidoCOM = "";
		contenidoCOM = StringUtils.substringAfter(contenido, "COM=");
		contenidoCOM = StringUtils.mid(contenidoCOM, 1, contenidoCOM.length());
		contenidoCOM = StringUtils.substringAfter(contenidoCOM, "COM=");
		contenidoCOM = StringUtils.mid(contenidoCOM, 1, contenidoCOM.length());
		contenidoCOM = StringUtils.substringBefore(contenidoCOM, "\"");

		String contenidoFPI = "";
		contenidoFPI = StringUtils.substringAfter(contenido, "FPI=");
		contenidoFPI = StringUtils.mid(contenidoFPI, 1, contenidoFPI.length());
		contenidoFPI = StringUtils.substringBefore(contenidoFPI, "\"");

		String contenidoEXT = "";
		contenidoEXT = StringUtils.substringAfter(contenido, "EXT=");
		contenidoEXT = StringUtils.mid(contenidoEXT, 1, contenidoEXT.length());
		contenidoEXT = StringUtils.substringBefore(contenidoEXT, "\"");

		// Parámetros y Validaciones del XML
		declaracion = getGestorDeclaraciones620Impl().getDeclaracionDesdeXML(contenido);
		if(declaracion==null) {
			if (mensajes == null) {
				mensajes = new ArrayList<>();
			}
			GeneradorMensajes.addError(mensajes, "99", GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
			return false;
		}
		// The origin must be MI. Since the content was upper-cased, an input of mi passes too.
		if (!PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION.equals(contenidoORG)) {
			if (mensajes == null) {
				mensajes = new ArrayList<>();
			}
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_AUTOLIQUIDACION, "origen", GeneradorMensajes.CODIGO_ERRONEO, contenidoORG, PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION);
			return false;
		}

		// Re-calcula el medio de transporte.
		declaracion.setCodigoMedioTransporte(getValidador620Impl().setDeterminarCodigoMedioTransporte(declaracion));
		if (declaracion.getCodigoMedioTransporte() == null) {
			if (mensajes == null) {
				mensajes = new ArrayList<>();
			}
			if ("01".equals(declaracion.getTipoMedioTransporte())) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_INICIO, MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre, GeneradorMensajes.CODIGO_ERRONEO_LISTA);
			} else if ("02".equals(declaracion.getTipoMedioTransporte())) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_INICIO, MedioTransporteEmbarcacion.Campos.TIPO_EMBARCACION.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_LISTA);
			} else {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_INICIO, Declaracion.Campos.TIPO_MEDIO_TRANSPORTE.nombre, GeneradorMensajes.CODIGO_ERRONEO_LISTA);
			}
			return false;
		}
		
		if (declaracion.getSujetoPasivo().getTipoPersona() == "") {
			if (mensajes == null) { mensajes = new ArrayList<>(); }
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, Declaracion.Campos.CODIGO_SUJETO_PASIVO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "incorrecto", "SP");
			return false;
		}
		if (declaracion.getTransmitente().getTipoPersona() == "") {
			if (mensajes == null) { mensajes = new ArrayList<>(); }
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TRANSMITENTE, Declaracion.Campos.CODIGO_TRANSMITENTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, "incorrecto", "TR");
			return false;
		}
		if (declaracion.getRepresentante().getTipoPersona() == "") {
			if (mensajes == null) { mensajes = new ArrayList<>(); }
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REPRESENTANTE, Declaracion.Campos.CODIGO_REPRESENTANTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, "incorrecto", "RE");
			return false;
		}

		// Vehicles and boats must carry the ORMI indicator. Any other transport type must leave it
		// blank.
		if (declaracion.isMedioVehiculos() || declaracion.isMedioEmbarcaciones()) {
			if (mensajes == null) {
				mensajes = new ArrayList<>();
			}
			resultadoDeclaracionValida = validador620Impl.isBooleanXMLrelleno(ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, contenidoORM, MedioTransporte.Campos.INDICADOR_ORMI.nombre, mensajes);
			if (!resultadoDeclaracionValida) {
				return false;
			} else {
				// Establecemos si existe en la ORMI.
				declaracion.getMedioTransporte()
						.setIndicadorORMI(!declaracion.getMedioTransporte().isMedioTransporteNOenORMI());
				// Sustituimos espacios en blanco de marcaMedioTransporte
				if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()) {
					// Spaces in the make become underscores only when the vehicle is in the ORMI.
					declaracion.getMedioTransporte().setMarcaMedioTransporte(StringUtils.replace(
							declaracion.getMedioTransporte().getMarcaMedioTransporte(), " ", "_"));
				}
			}
		} else {
			if (StringUtils.isNotBlank(contenidoORM)) {
				if (mensajes == null) {
					mensajes = new ArrayList<>();
				}
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, MedioTransporte.Campos.INDICADOR_ORMI.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
						"para éste tipo de medio de transporte");
				return false;
			}
		}
	
		// La fecha de impresión telematica
		declaracion.setFechaImpresionTelematica(new Date(System.currentTimeMillis()));
		
		// Option 1 skips the check of payment method against presentation type. An error is raised
		// only for payment codes 01 to 04, with option 2 reported as in-person presentation and
		// options 3 and 4 as telematic.
		if (1 != opcion && !validador620Impl.isTipoPresentacionSegunFormaPagoValida(declaracion.getAutoliquidacion620().getFormaPago(), opcion)) {
			if(mensajes == null) {
				mensajes = new ArrayList<>();
			}
			if ("01".equals(declaracion.getAutoliquidacion620().getFormaPago()) || "02".equals(declaracion.getAutoliquidacion620().getFormaPago()) || "03".equals(declaracion.getAutoliquidacion620().getFormaPago()) || "04".equals(declaracion.getAutoliquidacion620().getFormaPago())) {	
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FORMA_PAGO, Autoliquidacion.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, ModuloMIComunTransmisiones.OPCION_OFICIAL_IMPRESO == opcion ? "presentación presencial" : ModuloMIComunTransmisiones.OPCION_TELEMATICA == opcion ? "presentación telemática" : ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA == opcion ? "presentación telemática" : "");	
				return false;
			}		
		}	
		
		// Validación de la declaración
		isDeclaracionValida(declaracion);
		
		// The historic-vehicle flag applies only to vehicles and motorbikes. For any other type it
		// must be blank.
		if (!declaracion.isMedioVehiculos() && !declaracion.isMedioMotos()) {
			if (StringUtils.isNotBlank(contenidoHIS)) {
				if (mensajes == null) {
					mensajes = new ArrayList<>();
				}
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, MedioTransporteVehiculo.Campos.VEHICULO_HISTORICO.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, "para éste tipo de medio de transporte");
			}
		} else {
			validador620Impl.isBooleanXMLrelleno(ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, contenidoHIS, MedioTransporteVehiculo.Campos.VEHICULO_HISTORICO.nombre, mensajes);
		}
		
		validador620Impl.isBooleanXMLrelleno(ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_COMPLEMENTARIA, contenidoCOM, Autoliquidacion.Campos.COMPLEMENTARIA.nombre, mensajes);

		// The late-filing flag (EXT) is checked only when the FPI flag is valid. When FPI is S,
		// EXT must be a valid flag. Otherwise EXT must be blank.
		if (validador620Impl.isBooleanXMLrelleno(ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FUERA_PLAZO, contenidoFPI, Autoliquidacion.Campos.FUERA_PLAZO.nombre, mensajes)) {
			if ("S".equals(contenidoFPI)) {
				validador620Impl.isBooleanXMLrelleno(ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FUERA_PLAZO, contenidoEXT, Autoliquidacion.Campos.EXTEMPORANEO.nombre, mensajes);
			} else {
				if (StringUtils.isNotBlank(contenidoEXT)) {
					if (mensajes == null) {
						mensajes = new ArrayList<>();
					}
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FUERA_PLAZO, Autoliquidacion.Campos.EXTEMPORANEO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,"establezca previamente marca de autoliquidación fuera de plazo");
				}
			}
		}
		
		// This is the single gate for every error gathered since the general validation, so no
		// calculation runs while any of them remain.
		if (mensajes != null && Locator.getMI().contieneErrores(mensajes))
			return false;

		// Descripción de la exención si el motivo está relleno.
		if (StringUtils.isNotBlank(declaracion.getAutoliquidacion620().getMotivoExencion())) {
			declaracion.getAutoliquidacion620().setDescripcionExencion(
					Locator.getMI().getDescripcionExencionNoSujecion(declaracion.getAutoliquidacion620().getTipoOperacion(),
							declaracion.getAutoliquidacion620().getMotivoExencion()));
		}

		// Establecemos si existe la posibilidad de que esté sujeto a CUOTA FIJA
		this.getDeterminarPosibilidadCuotaFija(declaracion);

		// Una vez validados los datos procedemos a completar datos y hacer cálculos de la autoliquidación.
		completarDatosAutoliquidacion620(declaracion);

		// Validamos los datos de la autoliquidación
		resultadoAutoliquidacion = validador620Impl.isDatosAutoliquidacionValidos(declaracion.getAutoliquidacion620(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, true);
		// The completed autoliquidation data is validated before the payment checks.
		if (!resultadoAutoliquidacion) {
			return false;
		}

		// A null total counts as zero. Comparing doubleValue also treats 0.00 as zero, which
		// BigDecimal.equals would not do with ZERO. The second argument tells the payment check
		// whether an amount is due.
		if ( (declaracion.getAutoliquidacion620().getTotalIngresar()==null) || (declaracion.getAutoliquidacion620().getTotalIngresar().doubleValue() == Double.valueOf(0.0)) ) {
			resultadoAutoliquidacion = validador620Impl.isResultadoFormaPagoValidos(declaracion.getAutoliquidacion620(), false, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FORMA_PAGO, 0, true);
			if (!resultadoAutoliquidacion) {
				return false;
			}
		} else {
			resultadoAutoliquidacion = validador620Impl.isResultadoFormaPagoValidos(declaracion.getAutoliquidacion620(), true, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FORMA_PAGO, 0, true);
			if (!resultadoAutoliquidacion) {
				return false;
			}
		}

	    // Options 3 and 4 both print the autoliquidation, but only option 4 keeps the copy. The
	    // telematic content is written to dec and contenidoTelematico.
	    if (ModuloMIComunTransmisiones.OPCION_TELEMATICA == opcion || ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA == opcion) {
	        byte[] copia = this.impresor620.imprimir(declaracion, opcion, true);
	        if (4==opcion) {
	        	copiaAutoliquidacion = copia;
	        }
			// Contenido telemático de la declaración
			this.dec = getGestorDeclaraciones620Impl().getContenidoTelematico(declaracion);
			this.contenidoTelematico = this.dec;
	    } else {
	    	// Options 1 and 2 produce only the printed form, kept in impreso.
	    	this.impreso = this.impresor620.imprimir(declaracion, opcion, true);
	    }		
		return true;
	}

	// Pasa el contenido a mayúsculas y sustituye los caracteres especiales por entidades numéricas.
	private String ContenidoCaracteresEspeciales(String contenido) {
		// Upper-casing comes first so that lower-case accented letters become the upper-case forms
		// replaced below.
		contenido = StringUtils.upperCase(contenido);
		// The ampersand must be replaced before any other character. If it came later, the
		// ampersands in the inserted entities would be escaped again, turning &#209; into
		// &#38;#209;.
		contenido = StringUtils.replace(contenido, "&", "&#38;");
		contenido = StringUtils.replace(contenido, "Ñ", "&#209;");
		contenido = StringUtils.replace(contenido, "Á", "&#193;");
		contenido = StringUtils.replace(contenido, "É", "&#201;");
		contenido = StringUtils.replace(contenido, "Í", "&#205;");
		contenido = StringUtils.replace(contenido, "Ó", "&#211;");
		contenido = StringUtils.replace(contenido, "Ú", "&#218;");
		contenido = StringUtils.replace(contenido, "Ä", "&#196;");
		contenido = StringUtils.replace(contenido, "Ë", "&#203;");
		contenido = StringUtils.replace(contenido, "Ï", "&#207;");
		contenido = StringUtils.replace(contenido, "Ö", "&#214;");
		contenido = StringUtils.replace(contenido, "Ü", "&#220;");
		contenido = StringUtils.replace(contenido, "º", "&#186;");
		return contenido;
	}

	/**
	 * Realiza la validación general de los datos de la declaración del modelo 620 Via llamada en la función generaModelo
	 * 
	 * @param declaracion declaración a validar en el metodo generaModelo
	 * 
	 * @return true si no hay errores.
	 * 
	 * @throws ModeloComunException Lanzada cuando se detectan errores en cualquiera
	 * de las subrutinas.
	 */
	private boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		
		// The validator's own message list becomes this module's list, and it replaces any
		// messages added before this call.
		validador620Impl.isDeclaracionValida(declaracion, true);
		this.mensajes = validador620Impl.getMensajes();
		if (!PAValidacionUtils.existenMensajesError(mensajes)) {
			"04".equals(declaracion.getAutoliquidacion620().getFormaPago());
		}
		
		if (PAValidacionUtils.existenMensajesError(mensajes)) {
			return false;
		}
		return true;
	}

	/**
	 * Determina si existe la posibilidad de que esté sujeto a CUOTA FIJA en este caso se llama al método correspondiente que lo determina.
	 */
	private void getDeterminarPosibilidadCuotaFija(Declaracion declaracion) {
		// The flag is reset on every call. It can only become true for a type-40 vehicle that is
		// subject to the tax and not historic, and then its value comes from the cilindrada,
		// accrual date and registration date.
		declaracion.getAutoliquidacion620().setCuotaFija(false);
		if (declaracion.isMedioVehiculos() && "40".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo())
				&& declaracion.getAutoliquidacion620().isAutoliquidacionSujeta()
				&& !declaracion.getMedioTransporte().getMedioTransporteVehiculo().isVehiculoHistorico()) {
			declaracion.getAutoliquidacion620().setCuotaFija(Locator.getMI().getPosibilidadCuotaFija(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(),
							declaracion.getFechaDevengo(), declaracion.getMedioTransporte().getFechaMatriculacion()));
		}
	}

	/**
	 * Completa los datos del medio de transporte con los obtenidos en la validación (si está en la ORMI)
	 * y completa los datos de la autoliquidacion y calculos del modelo 620.
	 */
	private void completarDatosAutoliquidacion620(Declaracion declaracion) throws ModeloComunException {
		// RECUPERAMOS EL CONTENIDO PARA LOS CALCULOS (si está en la ORMI)
		if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()) {
			if (declaracion.isMedioVehiculos()) {
				// recuperamos el valor de la valoracion.
				declaracion.getMedioTransporte().getMedioTransporteVehiculo()
						.setValoracionPrevia(this.getValidador620Impl().getMedioTransporteVehiculo().getValoracionPrevia());
				if (StringUtils.isBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroCilindros())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo()
							.setNumeroCilindros(this.getValidador620Impl().getMedioTransporteVehiculo().getNumeroCilindros());
				}
				if (StringUtils.isBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaCV())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo()
							.setPotenciaCV(this.getValidador620Impl().getMedioTransporteVehiculo().getPotenciaCV());
				}
				if (StringUtils.isBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaKW())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo()
							.setPotenciaKW(this.getValidador620Impl().getMedioTransporteVehiculo().getPotenciaKW());
				}
				if (StringUtils.isBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCO2())) {
					declaracion.getMedioTransporte().getMedioTransporteVehiculo()
							.setCO2(this.getValidador620Impl().getMedioTransporteVehiculo().getCO2());
				}
			} else if (declaracion.isMedioEmbarcaciones()) {
				// recuperamos el valor de la valoracion.
				declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setValoracionPrevia(
						this.getValidador620Impl().getMedioTransporteEmbarcacion().getValoracionPrevia());
			}
		}
		
		// Completion runs after the ORMI data has been copied in, so it works on the filled-in
		// values.
		this.getCompletar620Impl().completarDatosAutoliquidacion620(declaracion,true);
	}

	/**
	 * Obtenemos el valor del campo combustible si está entre los posibles para MAGIN.
	 * 
	 * @param codigoCombustible
	 */
	@Override
	public String getCombustibleMAGIN(String codigoCombustible) {
		// Delegates to the 620 item reader.
		return this.getLectorItems620().getCombustibleMAGIN(codigoCombustible);
	}

	/**
	 * Obtenemos el nodo del campo
	 * 
	 * @param nombreCampo
	 */
	@Override
	public String getNODOScampo(String nombreCampo) {
		return this.getLectorItems620().getNODOcampo(nombreCampo);
	}
	
	/**
	 * Prepara los datos necesarios para la identificación del vehículo seleccionado en MAGIN.
	 */
	public String getPreparaIdentificacionSeleccionVehiculo(String modeloVehiculo, MedioTransporteVehiculo medioTransporteVehiculo) {
		// Delegates to ObjectUtils with the given model and vehicle.
		return ObjectUtils.PreparaIdentificacionSeleccionVehiculo(modeloVehiculo, medioTransporteVehiculo);
	}

	/**
	 * Prepara los datos necesarios para la identificación de la embarcación seleccionada en MAGIN.
	 */
	public String getPreparaIdentificacionSeleccionEmbarcacion(String modeloVehiculo, MedioTransporteEmbarcacion medioTransporteEmbarcacion) {
		return ObjectUtils.PreparaIdentificacionSeleccionEmbarcacion(modeloVehiculo, medioTransporteEmbarcacion);
	}

	/**
	 * Determina en base a la cilindrada, fecha devengo/matriculación si existe la posibilidad de que esté sujeto a CUOTA FIJA
	 */
	public boolean getPosibilidadCuotaFija(String cilindrada,String fechaDevengo,String fechaMatriculacion) {
		// Uses the same validator whose lookups feed the completion step.
		return this.getValidador620Impl().isPosibilidadCuotaFija(cilindrada, fechaDevengo, fechaMatriculacion);
	}

	/**
	 * Realiza la validación de la fecha de fabricación del motor que se recibe por parámetros
	 * 
	 * @param fechaFabricacionMotor fecha de fabricación del motor a validar.
	 * @param fechaDevengo 
	 * @param nombreCampo nombre del campo de fecha.
	 * @param seccion sección del error.
	 * @param identificador 
	 * @param isNumeroMotores 
	 * @param isPotenciaFiscal 
	 * @return true si la fecha de fabricación del motor es válida.
	 */
	public boolean isFechaFabricacionMotor(String fechaFabricacionMotor, String fechaDevengo, String nombreCampo, String seccion, int identificador, Boolean isNumeroMotores, Boolean isPotenciaFiscal) {
		// Delegates to the validator with the field name, section and flags unchanged.
		return this.getValidador620Impl().isFechaFabricacionMotorValida(fechaFabricacionMotor,fechaDevengo, nombreCampo, seccion, identificador, isNumeroMotores, isPotenciaFiscal);
	}
	
	/**
	* Obtenemos el porcentaje de Embarcaciones NO Motor segun años (items)
	*
	*/
	public String getPorcentajeEmbarcacionesNoMotor(String anios) {
		return this.getLectorItems620().getPorcentajeEmbarcacionesNoMotor(anios);
	}

	/**
	* Obtenemos el porcentaje de Motores Marinos segun años (items)
	*
	*/
	public String getPorcentajeMotoresMarinos(String anios) {
		return this.getLectorItems620().getPorcentajeMotoresMarinos(anios);
	}
	
	/**
	 * Realiza la validación del USO DEL VEHÍCULO recibido como parámetro
	 * 
	 * @param seccion sección del error
	 * @param tipoUsoVehiculo tipo de uso del vehículo a validar
	 * @return true si el CODIGO USO VEHICULO es válido
	 */
	public boolean isUsoVehiculoValido(String seccion,String tipoUsoVehiculo) throws ModeloComunException {
		return this.getValidador620Impl().isUsoVehiculoValido(seccion,tipoUsoVehiculo);
	}

	/**
	 * Recuperamos del LectorItems el % de reducción para el uso del vehículo.
	 * 
	 * @param tipoUsoVehiculo tipo de uso del vehículo
	 * @return % de Reducción segun tipo de uso del vehiculo.
	 */	
	public String getObtenerReduccionPorTipoDeUso(String tipoUsoVehiculo) {
		return this.getLectorItems620().getObtenerReduccionPorTipoDeUso(tipoUsoVehiculo);
	}
	
	/**
	 * Recuperamos según CUOTA FIJA el importe para ese tipo de vehículo.
	 *
	 * @param 	cuotaIngresada, cilindrada, porcentajeAdquisicion
	 * @return 	importe (valorSegunCuotaFija)
	 */	
	public BigDecimal getValorSegunCuotaFija(Number cuotaIngresada, String cilindrada, Number porcentajeAdquisicion) {
		// The calculation is done entirely in the liquidator.
		return this.getLiquidador620Impl().getObtenerValorSegunCuotaFija(cuotaIngresada, cilindrada, porcentajeAdquisicion);
	}

	/**
	 * Recuperamos según el tipo impositivo.
	 *	
	 * @param 	isSujeta, cuotaIngresada, baseImponible
	 * @return 	importe (valorSegunTipoImpositivo)
	 */	
	public BigDecimal getValorSegunTipoImpositivo(boolean isSujeta, BigDecimal cuotaIngresada, BigDecimal baseImponible) {
		return this.getLiquidador620Impl().getObtenerValorSegunTipoImpositivo(isSujeta, cuotaIngresada, baseImponible);
	}

	/**
	 * Recuperamos % de recargo teniendo en cuenta fecha tope límite de presentación y fecha de presentación (todas las gestiones residen en el liquidador)
	 * 
	 * @param fechaFinPlazo
	 * @param fechaPrevistaPresentacion
	 * @param extemporaneo
	 * @return porcentajeRecargo
	 */	
	public BigDecimal getObtenerPorcentajeRecargo(String fechaFinPlazo, String fechaPrevistaPresentacion, Boolean extemporaneo) throws ModeloComunException {
		// The surcharge percentage is worked out from the deadline, the planned presentation date
		// and the late-filing flag.
		return this.getLiquidador620Impl().getObtenerPorcentajeRecargo(fechaFinPlazo, fechaPrevistaPresentacion, extemporaneo);
	}

	/**
	 * Recuperamos el importe del recargo.
	 *	
	 * @param 	cuotaTributaria, porcentajeRecargo
	 * @return 	importe (valorImporteRecargo)
	 */	
	public BigDecimal getValorImporteRecargo(BigDecimal cuotaTributaria, BigDecimal porcentajeRecargo) {
		return this.getLiquidador620Impl().getObtenerImporteRecargo(cuotaTributaria, porcentajeRecargo);
	}

	/**
	 * Recuperamos el importe total a ingresar.
	 *
	 * @param 	cuotaTributaria, importeRecargo
	 * @return 	importe (valorImporteTotalIngresar)
	 */	
	public BigDecimal getValorTotalIngresar(BigDecimal cuotaTributaria, BigDecimal importeRecargo) {
		return this.getLiquidador620Impl().getObtenerTotalIngresar(cuotaTributaria, importeRecargo);
	}

	/**
	 * Buscar descipción que resida en el ITEMS y coincida con los parámetros introducidos.
	 *
	 * @param 	tipoOperacion, codigoMotivo
	 * @return 	retorna la descripcion.
	 */	
	public String getDescripcionExencionNoSujecion(String tipoOperacion, String codigoMotivo) {
		return this.getLectorItems620().getDescripcionMotivosExencionNoSujecion(tipoOperacion,codigoMotivo);
	}

	/**
	 * get del modelo.
	 */
	@Override
	public String getModelo() {
		// The model, year, version and tax identifiers below are fixed values.
		return Configuracion.MODELO;
	}

	/**
	 * get del ejercicio.
	 */
	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	/**
	 * get de la versión del modelo
	 */
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	/**
	 * get de impuesto.
	 */
	@Override
	public String getImpuesto() {
		return "TTPP";
	}

	public LectorItems620 getLectorItems620() {
		return lectorItems620;
	}

	public void setLectorItems620(LectorItems620 lectorItems620) {
		this.lectorItems620 = lectorItems620;
	}

	public Validador620Impl getValidador620Impl() {
		return validador620Impl;
	}

	public void setValidador620Impl(Validador620Impl validador620Impl) {
		this.validador620Impl = validador620Impl;
	}

	public Liquidador620Impl getLiquidador620Impl() {
		return liquidador620Impl;
	}

	public void setLiquidador620Impl(Liquidador620Impl liquidador620Impl) {
		this.liquidador620Impl = liquidador620Impl;
	}

	public Impresor620 getImpresor620() {
		return impresor620;
	}

	public void setImpresor620(Impresor620 impresor620) {
		this.impresor620 = impresor620;
	}

	public CalculosModelo620 getCalculosModelo620() {
		return calculosModelo620;
	}

	public void setCalculosModelo620(CalculosModelo620 calculosModelo620) {
		this.calculosModelo620 = calculosModelo620;
	}

	public GestorDeclaraciones620Impl getGestorDeclaraciones620Impl() {
		return gestorDeclaraciones620Impl;
	}
	
	public void setGestorDeclaraciones620Impl(GestorDeclaraciones620Impl gestorDeclaraciones) {
		gestorDeclaraciones620Impl = gestorDeclaraciones;
	}

	public Completar620Impl getCompletar620Impl() {
		return completar620Impl;
	}

	public void setCompletar620Impl(Completar620Impl completar620Impl) {
		this.completar620Impl = completar620Impl;
	}

	
}
