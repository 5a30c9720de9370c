package org.bravanor.ext.pa.mod620.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporte;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteAeronave;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteMoto;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.mod620.logica.managers.LectorItems620;
import org.bravanor.ext.pa.mod620.logica.managers.Validador620;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod620.logica.dto.item.Items620;

/**
 * Implemento un juego de validaciones específicos del
 * modelo 620 ITP-AJD.
 * 
 */
public class Validador620Impl extends ValidadorImpl implements Validador620 {

	/**
	 * The validator keeps its results in the inherited mensajes list. In print mode it also keeps
	 * the ORMI records in the fields below. Every check adds to that shared list, and most of them
	 * return whether the list holds any error so far, so a false can come from an earlier section.
	 * Because of this state, one instance must not validate two declarations at the same time.
	 * Section codes attach each message to a part of the form: "00" is the start panel, "01"
	 * identification and Sujeto pasivo, "02" Representante, "03" Transmitente, "04" the means of
	 * transport, "08" to "12" the return sections, and "13" the sale contract.
	 */
	private static boolean FECHA_DEVENGO = true;
	private static String TIPO_VEHICULO = "";
	
	// valores máximos permitidos por los diferentes campos implicados
	private static final BigDecimal LIMITE_CVF_VEHICULOS = new BigDecimal(1000);
	private static final BigDecimal LIMITE_CVF_EMBARCACIONES = new BigDecimal(10000);
	private static final BigDecimal LIMITE_CV_AERONAVE = new BigDecimal(999999);
	private static final BigDecimal LIMITE_CILINDRADA = new BigDecimal(99999);
	private static final BigDecimal LIMITE_ESLORA = new BigDecimal(100);
	private static final BigDecimal LIMITE_VELA_MANGA = new BigDecimal(1000);
	private static final BigDecimal LIMITE_IMPORTES = new BigDecimal(999999999.99);
	private static final BigDecimal LIMITE_INFERIOR_CILINDRADA = BigDecimal.ZERO;
	private static final BigDecimal LIMITE_SUPERIOR_CILINDRADA = new BigDecimal(2000);

	/**
	 * Holds the item list from the last ORMI lookup. Every lookup in isDatosMedioTransporteValidos
	 * replaces it, and it is handed to the Locator to build the records kept in the two fields
	 * below.
	 */
	List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI = new ArrayList<ItemVehiculosMinisterio>();

	private LectorItems620 lectorItems620 = null;
	private CalculosModelo620 calculosModelo620 = null;
	/**
	 * Set only in print mode, and only for vehicles or boats found in the ORMI list, by
	 * isDatosMedioTransporteValidos. validarDatosVehiculo and validarDatosEmbarcacion read these
	 * fields afterwards, so that method must run before them.
	 */
	private MedioTransporteVehiculo medioTransporteVehiculo = null;
    private MedioTransporteEmbarcacion medioTransporteEmbarcacion = null;

	/* CONSTRUCTOR */
	public Validador620Impl(CalculosModelo620 calculosModelo620){
		super(calculosModelo620);
		// The reference is kept here as well as in the parent because the amount check and the
		// fixed-fee age check call it directly.
		this.calculosModelo620 = calculosModelo620;
	}

	
	/**
	 * Valida los datos recibidos por el formulario: Declaración
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param moduloImpresion Indicador si la validación se produce como pre-validacion o previa al tratado de la impresion en PDF.
	 * @return 	True o False según validación esté superada o no
	 * @throws ModeloComunException Cuando hay error.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException{
		
		// There are two modes. With moduloImpresion false, the first failing section ends the call
		// with false. With it true, every section runs and failures only label or add messages.
		// The method then still returns true, so the caller must read mensajes to learn the
		// outcome. The start panel and identification checks are the exception: they end the call
		// with false in both modes.
		getLog().info("------ Validando autoliquidación modelo 620 ------");
		
		// A null declaration is rejected before the collector is reset, so mensajes keeps whatever
		// the previous call left in it.
		if (declaracion==null) {
			getLog().info("-- Sin datos que validar [autoliquidación vacía] -");			
			return false;
		}

		// inicializo colector de Mensajes con el que la validación generan lo indicado al usuario
		mensajes = new ArrayList<Mensaje>();

		// Valido en la sección panel Inicio el campo "codigoMedioTransporte"
		getLog().info("--- Sección panel Inicio ---");
		// This check replaces mensajes with a new list, so it must stay the first check. Placed
		// after other sections, it would throw away their messages.
		if (!isCodigoMedioTransporteValido(declaracion.getCodigoMedioTransporte())){
			return false;
		}

		// Valido los campos de la sección "Datos de la autoliquidación: Identificación"
		getLog().info("-- Sección Identificación de la autoliquidación --");
		// Identification failures end the call in both modes, before any person is validated.
		if (!isDatosIdentificacionAutoliquidacionValidos(declaracion,
														 ConstantesSeccionesModelo.SECCION_IDENTIFICACION_AUTOLIQUIDACION, moduloImpresion)){
			return false;
		}

		// Valido los campos de la sección "Sujeto pasivo"
		getLog().info("----- Sección del interviniente Sujeto Pasivo ----");
		if (!isDatosIntervinienteValidos(declaracion.getSujetoPasivo(),
										 ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, moduloImpresion)){
			// In print mode, every message in the list at this point gets the "(Sujeto pasivo)"
			// label. The Representante and Transmitente blocks skip messages that already carry a
			// label, so the labelling depends on this order: Sujeto pasivo, Representante,
			// Transmitente.
			if (!moduloImpresion){
				GeneradorMensajes.completaMensajes(getDescripcionInterviniente("01"), mensajes);
				return false;
			} else{
				for (Mensaje mensaje: mensajes){
					mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Sujeto pasivo)");
				}
			}
		}

		// Valido los campos de la sección "Representante"
		getLog().info("----- Sección del interviniente Representante ----");
		// realizo esta validación solo si ya se ha indicado algún dato en la sección
		if (StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNombre()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodSigla()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getNombreVia()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getNumero()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getEscalera()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getPiso()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getPuerta()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodProvincia()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodMunicipio()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getCodPostal()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getMunicipioExtranjero()) ||
			StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getTelefono())
			|| StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getEmail())
			){
			// The Representante section is optional. It is validated only when at least one of the
			// personal or address fields tested above has text. A field added to the
			// representative but not to that condition will not trigger validation on its own.
			if (!isDatosIntervinienteValidos(declaracion.getRepresentante(),
											 ConstantesSeccionesModelo.SECCION_REPRESENTANTE, moduloImpresion)){
				if (!moduloImpresion){
					GeneradorMensajes.completaMensajes(getDescripcionInterviniente("02"), mensajes);
					return false;
				} else{
					for (Mensaje mensaje: mensajes){
						// Messages already labelled by the Sujeto pasivo block are skipped, so
						// each message carries exactly one label.
						if (!StringUtils.contains(mensaje.getDescripcion(), "(Sujeto pasivo)")){
							mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Representante)");
						}
					}				
				}
			}
		}
		// Code "02" compares the Sujeto pasivo NIF with the Representante NIF; the Transmitente
		// NIF is passed but not used for this code. The check runs even when the Representante
		// block was skipped, and an empty representative NIF never equals a non-blank one. In
		// non-print mode the list holds no error on reaching here, so false means a duplicate. In
		// print mode the result is ignored because the message is already in the list.
		if (!isNifDuplicado(declaracion.getSujetoPasivo().getDatosPersonales().getNif(),declaracion.getTransmitente().getDatosPersonales().getNif(),declaracion.getRepresentante().getDatosPersonales().getNif(),ConstantesSeccionesModelo.SECCION_REPRESENTANTE)){
			if (!moduloImpresion){
				return false;
			} else{
				// No es necesario tratar en la validación de modo especial los Mensajes que genera, dado que son los mismos y en la misma sección que los originados la validación previa.
			}
		}

		// Valido los campos de la sección "Transmitente"
		getLog().info("----- Sección del interviniente Transmitente -----");
		if (!isDatosIntervinienteValidos(declaracion.getTransmitente(),
										 ConstantesSeccionesModelo.SECCION_TRANSMITENTE, moduloImpresion)){
			if (!moduloImpresion){
				GeneradorMensajes.completaMensajes(getDescripcionInterviniente("03"), mensajes);
				return false;
			} else{
				for (Mensaje mensaje: mensajes){
					if (!StringUtils.contains(mensaje.getDescripcion(), "(Sujeto pasivo)") &&
						!StringUtils.contains(mensaje.getDescripcion(), "(Representante)")){
						mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Transmitente)");						
					}
				}				
			}	
		}
		// Code "03" compares the Sujeto pasivo NIF with the Transmitente NIF, with the same
		// handling of the result as above.
		if (!isNifDuplicado(declaracion.getSujetoPasivo().getDatosPersonales().getNif(),declaracion.getTransmitente().getDatosPersonales().getNif(),declaracion.getRepresentante().getDatosPersonales().getNif(),ConstantesSeccionesModelo.SECCION_TRANSMITENTE)){
			if (!moduloImpresion){
				return false;
			} else{
				// No es necesario tratar en la validación de modo especial los Mensajes que genera, dado que son los mismos y en la misma sección que los originados la validación previa.
			}
		}

		// Valida la información del medio de transporte, en función de su tipo previamente determinado
		if (declaracion.isMedioVehiculos()){
			// This branch and the three nested below are exclusive. Only the first flag that is
			// true is validated, and with none set no transport data is checked. In every branch
			// the general data run first, because in print mode they load the ORMI record that the
			// type-specific checks compare against.
			getLog().info("------ Sección medio de transporte VEHICULOS -----");
			if (isDatosMedioTransporteValidos(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
				if (validarDatosVehiculo(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
					if (moduloImpresion){
						// The "not permitted" checks run only in print mode, and only once the
						// general transport data have passed. They run whether the type-specific
						// check returned true or false.
						validarNoPermitidosDatosVehiculo(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
					}
				} else{
					if (!moduloImpresion){
						return false;
					} else{
						validarNoPermitidosDatosVehiculo(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
					}				
				}
			} else{
				if (!moduloImpresion){
					return false;
				}
			}
		} else{
			if (declaracion.isMedioMotos()){
				getLog().info("---- Sección medio de transporte MOTOS ---");
				if (isDatosMedioTransporteValidos(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
					if (validarDatosMoto(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
						if (moduloImpresion){
							validarNoPermitidosDatosMoto(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
						}
					} else{
						if (!moduloImpresion){
							return false;
						} else{
							validarNoPermitidosDatosMoto(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
						}				
					}
				} else{
					if (!moduloImpresion){
						return false;
					}
				}				
			} else{
				if (declaracion.isMedioEmbarcaciones()){
					getLog().info("------ Sección medio de transporte EMBARCACIONES -----");
					if (isDatosMedioTransporteValidos(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
						if (validarDatosEmbarcacion(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
							if (moduloImpresion){
								validarNoPermitidosDatosEmbarcacion(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
							}
						} else{
							if (!moduloImpresion){
								return false;
							} else{
								validarNoPermitidosDatosEmbarcacion(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
							}				
						}
					} else{
						if (!moduloImpresion){
							return false;
						}
					}									
				} else{
					if (declaracion.isMedioAeronaves()){
						getLog().info("------ Sección medio de transporte AERONAVES -----");
						if (isDatosMedioTransporteValidos(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
							if (validarDatosAeronave(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion)){
								if (moduloImpresion){
									validarNoPermitidosDatosAeronave(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
								}
							} else{
								if (!moduloImpresion){
									return false;
								} else{
									validarNoPermitidosDatosAeronave(declaracion, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, moduloImpresion);
								}				
							}
						} else{
							if (!moduloImpresion){
								return false;
							}
						}																														
					}
				}
			}
		}

		// Sections 08 to 12 run only when no error has been collected so far. In non-print mode
		// that always holds here. In print mode, any earlier error leaves these sections unchecked
		// while the method still returns true.
		if (!Locator.getPA().contieneErrores(mensajes)){
			// The complementary return and the late-filing sections both need a devengo date valid
			// for 2022. The date is checked again before each of them.
			if (isFechaDevengoValida(declaracion.getFechaDevengo(), Configuracion.EJERCICIO, Declaracion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, 0)){
				// Sección de la autoliquidación complementaria
				getLog().info("-- Sección de la autoliquidación complementaria --");
				if (!isDatosComplementariaValidos(declaracion.getAutoliquidacion620(), Configuracion.MODELO, declaracion.getFechaDevengo(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_COMPLEMENTARIA, moduloImpresion)){
					if (!moduloImpresion){
						return false;
					}					
				}
			}
			if (isFechaDevengoValida(declaracion.getFechaDevengo(), Configuracion.EJERCICIO, Declaracion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, 0)){
				// Sección de la autoliquidación fuera de plazo
				getLog().info("-- Sección de la autoliquidación fuera de plazo --");
				if (!isDatosFueraPlazoValidos(declaracion.getAutoliquidacion620(), declaracion.getFechaDevengo(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FUERA_PLAZO, moduloImpresion)){
					if (!moduloImpresion){
						return false;
					}					
				}
			}
			// Sección del tipo de operación
			getLog().info("-- Sección de la autoliquidación tipo operación --");
			// Operation type, amounts and payment method do not depend on the devengo date check.
			if (!isDatosTipoOperacionValidos(declaracion.getAutoliquidacion620(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_TIPO_OPERACION, moduloImpresion)){
				if (!moduloImpresion){
					return false;
				}					
			}
			// Sección de los importes de la autoliquidación
			getLog().info("---- Sección de importes de la autoliquidación ---");
			if (!isDatosAutoliquidacionValidos(declaracion.getAutoliquidacion620(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, moduloImpresion)){
				if (!moduloImpresion){
					return false;
				}					
			}
			// Sección de la forma de pago seleccionada por el usuario
			getLog().info("------- Sección de selección forma de pago -------");
			if (!isResultadoFormaPagoValidos(declaracion.getAutoliquidacion620(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FORMA_PAGO, moduloImpresion)){
				if (!moduloImpresion){
					return false;
				}					
			}			
		}
		// In print mode this point is reached with or without errors in mensajes.
		return true;
	}
	
	
	/**
	 * Valida el código del medio de transporte para la declaración
	 * @param codigoMedioTransporte El código de medio de transporte recibido como parametro
	 * @return	True o False según validación esté superada o no
	 */
	@Override
	public boolean isCodigoMedioTransporteValido(String codigoMedioTransporte) {
		// Starts a new collector and drops any earlier messages; see the call order in
		// isDeclaracionValida.
		mensajes = new ArrayList<Mensaje>();

		if (StringUtils.isEmpty(codigoMedioTransporte)){
			// obligatorio informar el medio de transporte
			getLog().info("error: código de Medio de Transporte obligatorio");
			// Section "00" is the start panel, which has no other checks.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_INICIO, Declaracion.Campos.CODIGO_MEDIO_TRANSPORTE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "seleccione el medio de transporte a transmitir");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}	

	

	// ****************** FUNCIONES PRIVADAS A SER IMPLEMENTADAS EN ESTA CLASE ********************
	
	/**
	 * Valida los datos del formulario recibidos por la sección 'Identificación'
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección sobre la que hace la validación (utilizado cuando se hace validación 'on-line')	  
	 * @param moduloImpresion Indicador si la validación se produce como pre-validacion o previa al tratado de la impresion en PDF.
	 * @return 	True o False según validación esté superada o no
	 * @throws ModeloComunException Cuando hay error en la validación
	 */
	private boolean isDatosIdentificacionAutoliquidacionValidos(Declaracion declaracion, String seccion, boolean moduloImpresion ) throws ModeloComunException {

		// Valido el campo "Modelo", debe llegar informado y ser coherente con el programa
		if (StringUtils.isEmpty(declaracion.getModelo())){
			// obligatorio informar modelo
			getLog().info("error: modelo obligatorio");
			// The model must be exactly "620" and the exercise exactly "2022". An empty value gets
			// error "00"; a different value gets "02" with the received and expected values.
			GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
		} else{
			if (!Configuracion.MODELO.equals(declaracion.getModelo())){
				// el código del modelo debe ser coherente con el programa
				getLog().info("error: modelo erróneo");
				GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getModelo(), Configuracion.MODELO);
			}
		}

		// Valido el campo "Ejercicio": Debe llegar informado y ha de ser coherente con el programa
		if (StringUtils.isEmpty(declaracion.getEjercicio())){
			// obligatorio informar ejercicio
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
		} else{
			if (!Configuracion.EJERCICIO.equals(declaracion.getEjercicio())){
				// el ejercicio debe ser coherente/compatible con la versión del programa a utilizar
				getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
				GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getEjercicio(), Configuracion.EJERCICIO);
			}
		}

		// Valido el campo "versión".
		if (StringUtils.isEmpty(declaracion.getVersion())){
			// obligatorio informar versión 
			getLog().info("error: codigo de versión obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.VERSION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
		} else{
			if (!Configuracion.VERSION.equals(declaracion.getVersion()) || !Configuracion.EJERCICIO.equals(declaracion.getEjercicio())){
				// el código de versión debe ser compatible con el ejercicio
				getLog().info("error: código de versión erróneo o incoherente con el ejercicio");
				GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.VERSION.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getVersion(), Configuracion.VERSION);
			}		
		}

		// Valido el código de la administración
		isAdministracionValida(declaracion.getCodAdministracion(), Declaracion.Campos.COD_ADMINISTRACION.nombre, seccion);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos de los intervinientes, sea cual sea este
	 * @param persona El interviniente a validar, cualquiera de los 3.
	 * @param seccion La sección del interviniente
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 * @throws ModeloComunException Cuando hay error en la validación
	 */
	private boolean isDatosIntervinienteValidos(Persona persona, String seccion, boolean moduloImpresion) throws ModeloComunException{

		// Reutilizo la validación genérica de personas
		isPersonaValida(persona, 0, seccion, moduloImpresion);

		// Returns false if the list holds any error, including errors added before this person was
		// checked (possible only in print mode).
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Only codes "02" and "03" compare anything, and a blank Sujeto pasivo NIF skips both. The
	 * comparison is exact, so NIFs differing only in letter case or spacing count as different.
	 * The result comes from the whole list, so in print mode an earlier error also makes it false.
	 */
	private boolean isNifDuplicado(String nifSujetoPasivo,String nifTransmitente,String nifRepresentante,String seccion){

		if (StringUtils.isNotBlank(nifSujetoPasivo)){
			if(seccion.equals(ConstantesSeccionesModelo.SECCION_TRANSMITENTE)){
				if (nifSujetoPasivo.equals(nifTransmitente)){
					getLog().info("error: NIF duplicado. No puede ser igual al del (sujeto pasivo)");
					GeneradorMensajes.addError(mensajes, seccion, "nif", GeneradorMensajes.CODIGO_ERRONEO,"Duplicado. El NIF del (Transmitente) no puede ser igual al del (Sujeto pasivo)");
				}
			}	
			else{
				if(seccion.equals(ConstantesSeccionesModelo.SECCION_REPRESENTANTE)){
					if (nifSujetoPasivo.equals(nifRepresentante)){
						getLog().info("error: NIF duplicado. No puede ser igual al del (sujeto pasivo)");
						GeneradorMensajes.addError(mensajes, seccion, "nif", GeneradorMensajes.CODIGO_ERRONEO,"Duplicado. El NIF del (Representante) no puede ser igual al del (Sujeto pasivo)");
					}
				}
			}		 
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	



	
	/**
	 * Valida los datos del medio de transporte, en función del tipo
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean isDatosMedioTransporteValidos(Declaracion declaracion, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Motos and aircraft take this branch, since they are neither vehicle nor boat. A failing
		// brand or model returns at once, leaving the remaining fields unchecked: moto type,
		// devengo date, manufacture year, registration date and plate.
		if (!declaracion.isMedioVehiculos() && !declaracion.isMedioEmbarcaciones()){
			// MOTOS y AERONAVES
			if (!isCampoValido(seccion, MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre, declaracion.getMedioTransporte().getMarcaMedioTransporte(),
									MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.formato, MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.tamano, 0, true)){
				getLog().info("error: marca de la moto/aeronave obligatorio");
				return !GeneradorMensajes.contieneErrores(mensajes);
			}

			if (!isCampoValido(seccion, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre, declaracion.getMedioTransporte().getModeloMedioTransporte(),
									MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.formato, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.tamano, 0, true)){
				getLog().info("error: modelo de la moto/aeronave obligatorio");
				return !GeneradorMensajes.contieneErrores(mensajes);
			}

			// Se valida el campo "Tipo Moto" si aplica
			if (declaracion.isMedioMotos()){
				// The moto type is checked only for motos; aircraft have no type list here.
				validaCampoEnLista(seccion, MedioTransporteMoto.Campos.TIPO_MOTO.nombre, declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoMoto(),
										Items620.ITEM_TIPOS_MOTOS, 0);
			}
		} else {
			// VEHICULOS Y EMBARCACIONES
			if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// NO vienen en el listado de Ministerio
				// Valido el campo "Marca del Vehiculo/Embarcación"
				if (!isCampoValido(seccion, MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre, StringUtils.clean(declaracion.getMedioTransporte().getMarcaMedioTransporte()),
										MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.formato, MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.tamano, 0, true)){
					// For vehicles and boats outside ORMI, brand and model are free text.
					// StringUtils.clean trims them and turns null into "", so a value made only of
					// spaces is checked as empty.
					getLog().info("error: marca del vehículo/embarcación obligatorio");
					return !GeneradorMensajes.contieneErrores(mensajes);
				}

				// Valido el campo "Modelo del Vehiculo/Embarcación"
				if (!isCampoValido(seccion, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre, StringUtils.clean(declaracion.getMedioTransporte().getModeloMedioTransporte()),
										MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.formato, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.tamano, 0, true)){
					getLog().info("error: modelo del vehículo/embarcación obligatorio");
					return !GeneradorMensajes.contieneErrores(mensajes);
				}

				// Valido el campo "Tipo de Vehículo" o "Tipo de Embarcación"
				if (declaracion.isMedioVehiculos()){
					// Non-ORMI vehicles are checked against TiposDeVehiculosNoORMI, while ORMI
					// vehicles use TiposDeVehiculosORMI further down.
					validaCampoEnLista(seccion, MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo(),
										Items620.ITEM_TIPOS_VEHICULOS_NO_ORMI, 0);
				} else{
					validaCampoEnLista(seccion, MedioTransporteEmbarcacion.Campos.TIPO_EMBARCACION.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion(),
										Items620.ITEM_TIPOS_EMBARCACIONES, 0);					
				}
			} else{
				// SI viene en el listado de Ministerio
				// Valido el campo "Marca de Vehiculo/Embarcación"
				if (!validaCampoEnLista(seccion, MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre, declaracion.getMedioTransporte().getMarcaMedioTransporte(),
										declaracion.isMedioVehiculos()?Items620.ITEM_MARCAS_VEHICULOS:Items620.ITEM_MARCAS_EMBARCACIONES, 0)){
					// For ORMI entries the brand must be one of MarcasVehiculos or
					// MarcasEmbarcaciones. When it is not, the model and the item lookup are not
					// attempted.
					return !GeneradorMensajes.contieneErrores(mensajes);
				}
				
				// Valido el campo "Modelo del Vehiculo/Embarcación"
				if (StringUtils.isBlank(declaracion.getMedioTransporte().getModeloMedioTransporte())){
					// A blank model ends the check with error "00".
					getLog().info(declaracion.isMedioVehiculos()?"error: modelo del Vehículo obligatorio":"error: modelo de la Embarcación obligatorio");
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
					return !GeneradorMensajes.contieneErrores(mensajes);
				}

				/****************************************************************************************************************************/
				/************ 			Validación específica: Vehiculo MINISTERIO | Identificacion seleccionada 			*****************/
				/****************************************************************************************************************************/
				
				if (declaracion.isMedioVehiculos()){

					// Preparo la identificación del modelo seleccionado antes de obtener los detalles del vehículo
					if (moduloImpresion){
						
						// In print mode only, the model text in the declaration itself is replaced
						// by the identification string built from the model and the vehicle data.
						// That string is what gets split and looked up below.
						declaracion.getMedioTransporte().setModeloMedioTransporte(
							Locator.getMI().getPreparaIdentificacionSeleccionVehiculo(declaracion.getMedioTransporte().getModeloMedioTransporte(),
																					  declaracion.getMedioTransporte().getMedioTransporteVehiculo()));

						// asegurarme que estoy con el modelo correcto
						try {
							// The returned items are not used here. The brand prefix is "OM01-"
							// for vehicles and "OM03-" for boats. A missing file is printed and
							// validation continues.
							Locator.getPA().getItemModelosMedioTransporte("OM01-" + declaracion.getMedioTransporte().getMarcaMedioTransporte());
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}							
					}

					// Separo la identificación seleccionada en sus partes
			 		String[] identificaSeleccion = StringUtils.splitByWholeSeparator(declaracion.getMedioTransporte().getModeloMedioTransporte(), " * ");

					// The identification is split on the whole " * " separator rather than on
					// single characters. For example, "A * B * C" gives ["A", "B", "C"], while
					// "A*B" stays one part.
					try {
						// Obtengo los datos del vehículo seleccionado
						datosVehiculoSeleccionadoORMI = Locator.getPA().getDatoTransporteSeleccionadoORMI(identificaSeleccion);
						// Valido que se haya recuperado la identificación
						if (datosVehiculoSeleccionadoORMI == null || datosVehiculoSeleccionadoORMI.size() <= 0){
							// When no item matches, error 13 asks for the exact identification,
							// and the early return skips the type, date and plate checks. Type
							// "20" is the code that FU is mapped to in
							// setDeterminarCodigoTipoTransporte. It gets a wording where
							// commercial period and CVF are asked for only if the vehicle has
							// them.
							if ("20".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo())){
								GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre, GeneradorMensajes.CODIGO_REQUIERE, "la identificación exacta, además del modelo,", "Cilindrada). Asi como Periodo comercial y Potencia CVF si esta FURGONETA dispusiera de estos datos");
							} else{
								GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre, GeneradorMensajes.CODIGO_REQUIERE, "la identificación exacta, además del modelo,", "Periodo comercial, Potencia CVF y Cilindrada");
							}
							return !GeneradorMensajes.contieneErrores(mensajes);
						}
						
						// controlo que el 'TIPO DE VEHÍCULO' elegido coincide con el obtenido en el ítem
						if (moduloImpresion){

							// In print mode, the ORMI record is kept in the instance field.
							// validarDatosVehiculo later compares fuel, CV, cylinders, kW and CO2
							// against it.
							medioTransporteVehiculo = Locator.getPA().getDatoVehiculoSeleccionadoORMI(datosVehiculoSeleccionadoORMI);

							// The vehicle type chosen on the form must equal the type in the ORMI
							// record.
							isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo(), MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre, medioTransporteVehiculo.getTipoVehiculo(), mensajes);
						}

						// Valido el campo "Tipo de Vehículo"
						if (declaracion.isMedioVehiculos()){
							validaCampoEnLista(seccion, MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo(), Items620.ITEM_TIPOS_VEHICULOS_ORMI, 0);
						}

					} catch (FileNotFoundException fnfe) {
						// A missing data file is only printed. The method then goes on to the date
						// checks without a fresh ORMI record.
						fnfe.printStackTrace();
					}					
				} else{

					/****************************************************************************************************************************/
					/************ 			Validación específica: EMBARCACION MINISTERIO | Identificacion seleccionada 			*****************/
					/****************************************************************************************************************************/
					
					// Preparo la identificación del modelo seleccionado antes de obtener los detalles de la embarcación
					if (moduloImpresion){

						declaracion.getMedioTransporte().setModeloMedioTransporte(
							Locator.getMI().getPreparaIdentificacionSeleccionEmbarcacion(declaracion.getMedioTransporte().getModeloMedioTransporte(),
																						 declaracion.getMedioTransporte().getMedioTransporteEmbarcacion()));

						// asegurarme que estoy con el modelo correcto
						try {
							Locator.getPA().getItemModelosMedioTransporte("OM03-" + declaracion.getMedioTransporte().getMarcaMedioTransporte());
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}							
					}

					// Separo la identificación seleccionada en sus partes
			 		String[] identificaSeleccion = StringUtils.splitByWholeSeparator(declaracion.getMedioTransporte().getModeloMedioTransporte(), " * ");
					try {

						datosVehiculoSeleccionadoORMI = Locator.getPA().getDatoTransporteSeleccionadoORMI(identificaSeleccion);
						// Valido que se haya recuperado la identificación
						if (datosVehiculoSeleccionadoORMI == null || datosVehiculoSeleccionadoORMI.size() <= 0){
							// Boats follow the vehicle steps, but error 13 asks for the length
							// (eslora), and the boat type is not checked against a list after the
							// lookup.
							GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre, GeneradorMensajes.CODIGO_REQUIERE, "la identificación exacta, además del modelo,", "Eslora");
							return !GeneradorMensajes.contieneErrores(mensajes);
						}

						// controlo que el 'TIPO DE EMBARCACIÓN' elegido coincide con el obtenido en el ítem
						if (moduloImpresion){
							// In print mode, the ORMI boat record is kept for
							// validarDatosEmbarcacion. That method compares sail, beam and CVF
							// with it, and copies them from it when they are left empty.
							medioTransporteEmbarcacion = Locator.getPA().getDatoEmbarcacionSeleccionadaORMI(datosVehiculoSeleccionadoORMI);
							isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion(), 
												 MedioTransporteEmbarcacion.Campos.TIPO_EMBARCACION.nombre, medioTransporteEmbarcacion.getTipoEmbarcacion(),
												 mensajes);
						}
					} catch (FileNotFoundException fnfe) {
						fnfe.printStackTrace();
					}					
				}				
			}
		}

		// Valido el campo "Fecha devengo" para el ejercicio '2022'
		if (isFechaDevengoValida(declaracion.getFechaDevengo(), Configuracion.EJERCICIO, Declaracion.Campos.FECHA_DEVENGO.nombre, seccion, 0)){

			// validamos el Año de Fabricación
			if (isAnnoFabricacionValido(seccion, declaracion.getMedioTransporte().getAnnoFabricacion())){
				// The registration date is checked only when the manufacture year is valid,
				// because that year is one of its inputs together with the devengo date.
				isFechaMatriculacionValida(declaracion.getMedioTransporte().getFechaMatriculacion(), declaracion.getMedioTransporte().getAnnoFabricacion(), declaracion.getFechaDevengo(), declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(), declaracion.getMedioTransporte().isMedioTransporteNOenORMI(), MedioTransporte.Campos.FECHA_MATRICULACION.nombre, seccion, 0);
						
			} else {									
				// sin año de fabricación correcto no se admite la fecha de matriculación
				if (!StringUtils.isEmpty(declaracion.getMedioTransporte().getFechaMatriculacion()) &&
					!"__/__/____".equals(declaracion.getMedioTransporte().getFechaMatriculacion())){
					// The unfilled mask "__/__/____" counts as no date. Any other text is rejected
					// until the manufacture year is valid.
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.FECHA_MATRICULACION.nombre,
							   GeneradorMensajes.CODIGO_NO_PERMITIDO, "requiere previamente el año de fabricación correcto");
				}
			}

			// Valido el campo "Vehiculo que Sustituye a un Siniestrado de Volcán"
			if (declaracion.isSustituyeSiniestrado()){

				// DEBE SER POSTERIOR al 01/10/2021
				if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(declaracion.getFechaDevengo()), FechaUtils.getFechaDesdeString("01/10/2021"), false)){
					// According to the messages, the accepted devengo window is after 01/10/2021
					// and before 31/12/2026. The else makes the second check run only when the
					// first passes, so at most one of the two errors is added.
					GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.FECHA_DEVENGO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "si sustituye a vehículo siniestrado por los efectos del volcán ha de ser posterior a 01/10/2021");
				} else{
					// DEBE SER ANTERIOR al 31/12/2026
					if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2026"), FechaUtils.getFechaDesdeString(declaracion.getFechaDevengo()), false)){
						GeneradorMensajes.addError(mensajes, seccion, Declaracion.Campos.FECHA_DEVENGO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "si sustituye a vehículo siniestrado por los efectos del volcán ha de ser anterior a 31/12/2026");
					}
				}
			}
			
			// validación para cualquiera de los tipos, obligatorio por igual
			isCampoValido(seccion, MedioTransporte.Campos.NUMERO_MATRICULA.nombre, declaracion.getMedioTransporte().getNumeroMatricula(),
					MedioTransporte.Campos.NUMERO_MATRICULA.formato, MedioTransporte.Campos.NUMERO_MATRICULA.tamano, 0, true);

		}else{
			// An invalid devengo date for 2022 ends the check here. Manufacture year, registration
			// date, the siniestrado window and the plate are then not checked.
			getLog().info("error: fecha de devengo errónea");
			return !GeneradorMensajes.contieneErrores(mensajes);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * Valida los datos de Vehiculo fijados en el formulario recibidos
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean validarDatosVehiculo(Declaracion declaracion, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Valido el campo "Número de matrícula del vehículo siniestrado"
		if (declaracion.isSustituyeSiniestrado()){

			// obligatorio el número de matrícula del siniestrado
			isCampoValido(seccion, MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroMatriculaSiniestrado(),
											MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.formato, MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.tamano, 0, true);
		} else{

			// Si no se indica que sustituye a un Siniestrado, no puede suministrarse un 'Número de matrícula del Siniestrado'
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroMatriculaSiniestrado())) {
				// Without the siniestrado flag, any plate of a replaced vehicle is rejected.
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "indique previamente si sustituye vehículo siniestrado");
			}
		}

		// Datos de valoración previa, solo para vehículos no localizados en la Orden Ministerial
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){

			// Certificado de valoración previa (S / N)
			validaCampoEnLista(seccion, MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia(),
										Items620.ITEM_SI_NO, 0);

			// Valor de valoración previa
			validarCasilla(MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre,
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia(),
					true,
					seccion,
					0,
					0, false);
			// Zero counts as not entered, so null or 0 gets the required-field error "00". A
			// non-zero value equal to NO_NUMERICO is reported as non-digit input, and one equal to
			// NO_LONGITUD as a digit-count error. The same pattern is used for the other numeric
			// fields below.
			if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia() != null &&
					(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia()!=null &&
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia().doubleValue() != Double.valueOf(0).doubleValue())){
				if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia().floatValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
				}
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				}
			} else{
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,"");
			}

			// Solo se puede informar la fecha si ha marcado 'Si tiene'
			if ("S".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia())){
				// The valuation date and the CSV are validated only when the certificate is "S".
				// Otherwise, and only in print mode, any value entered is rejected.
				isFechaValoracionPreviaValida(MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia(), seccion, moduloImpresion, 0);
			} else{
				if (moduloImpresion){
					if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia())){
						GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "si no indica informe de valoración previa");
					}						
				}					
			}

			// Solo se puede informar el código de seguridad si ha marcado 'Si tiene'
			if ("S".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia())){
				isCampoValido(seccion, MedioTransporteVehiculo.Campos.CSV.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCSV(), MedioTransporteVehiculo.Campos.CSV.formato, MedioTransporteVehiculo.Campos.CSV.tamano, 0, 0, true);				
			} else{
				if (moduloImpresion){
					if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCSV())){
						GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CSV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "si no indica informe de valoración previa");
					}						
				}					
			}

			// tipo de uso por defecto fuera de la impresión
			if (!moduloImpresion){
				// Outside print mode, non-ORMI vehicles get the use type "PR". ORMI vehicles must
				// pick a use from TiposUsosVehiculoConAutotaxi.
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoUsoVehiculo("PR");
			}
		} else{

			// ************* VEHICULOS ORMI ******************
			validaCampoEnLista(seccion, MedioTransporteVehiculo.Campos.TIPO_USO_VEHICULO.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoUsoVehiculo(),
									Items620.ITEM_TIPOS_USOS_VEHICULO_CON_AUTOTAXI, 0);
		}

		// Período comercial (opcional)
		if (!moduloImpresion){
			// The commercial period is optional and its form is checked only outside print mode.
			// In print mode, non-ORMI vehicles may not carry it at all (see
			// validarNoPermitidosDatosVehiculo).
			isCampoValido(seccion, MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(),
					MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.formato, MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.tamano, 0, false);
		}

		// obligatorio el combustible (gasolina / Gasoleo /Eléctrico...)
		if (validaCampoEnLista(seccion, MedioTransporteVehiculo.Campos.TIPO_COMBUSTIBLE.nombre, StringUtils.upperCase(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible()),
								Items620.ITEM_TIPOS_COMBUSTIBLE_VEHICULO, 0)){

			// For ORMI vehicles in print mode, a fuel that passes the list check must also match
			// the ORMI record.
			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** VALIDACIÓN combustible solo lanzada durante la validación de imprimir
				if (moduloImpresion){
					isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible(), MedioTransporteVehiculo.Campos.TIPO_COMBUSTIBLE.nombre, medioTransporteVehiculo.getTipoCombustible(), mensajes);
				}					
			}
		}

		// Potencia Fiscal (CVF)
		validarCasilla(MedioTransporteVehiculo.Campos.POTENCIA_FISCAL.nombre,
						declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal(),
						true,
						seccion,
						LIMITE_CVF_VEHICULOS.doubleValue(), 0, false);

		// Solo se deja la Potencia fiscal vacia para los combustibles "SM" y "ELC"
		if (!"SM".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible()) &&
			!"ELC".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible())){

			// Only the fuels "SM" and "ELC" may leave CVF empty. Every other fuel needs a non-zero
			// CVF, checked like the valuation above.
			if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal()!=null &&
				(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal()!=null &&
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal().doubleValue() != Double.valueOf(0).doubleValue())){
				if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal().floatValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
				}
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				}
			} else{
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, " para vehiculos motorizados");
			}
		}

		// validación convencional del número de bastidor (longitud y formato)
		isCampoValido(seccion, MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroBastidor(),
								MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.formato, MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.tamano, 0, true);

		// Potencia CV
		if (isCampoValido(seccion, MedioTransporteVehiculo.Campos.POTENCIA_CV.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaCV(),
									MedioTransporteVehiculo.Campos.POTENCIA_CV.formato, MedioTransporteVehiculo.Campos.POTENCIA_CV.tamano, 0, false)){

			// CV, cylinders, kW and CO2 are optional. When a value is well formed, ORMI vehicles
			// in print mode must match the ORMI record for it. The same rule applies to the three
			// fields below.
			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** VALIDACIÓN solo lanzada durante la validación de imprimir
				if (moduloImpresion){
					isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaCV(), MedioTransporteVehiculo.Campos.POTENCIA_CV.nombre, medioTransporteVehiculo.getPotenciaCV(), mensajes);
				}					
			}
		}

		// Número de Cilindros
		if (isCampoValido(seccion, MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroCilindros(),
									MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.formato, MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.tamano, 0, false)){

			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** VALIDACIÓN solo lanzada durante la validación de imprimir
				if (moduloImpresion){
					isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroCilindros(), MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.nombre, medioTransporteVehiculo.getNumeroCilindros(), mensajes);
				}					
			}
		}

		// POTENCIA KW
		if (isCampoValido(seccion, MedioTransporteVehiculo.Campos.POTENCIA_KW.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaKW(),
									MedioTransporteVehiculo.Campos.POTENCIA_KW.formato, MedioTransporteVehiculo.Campos.POTENCIA_KW.tamano, 0, false)){

			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** VALIDACIÓN solo lanzada durante la validación de imprimir
				if (moduloImpresion){
					isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaKW(), MedioTransporteVehiculo.Campos.POTENCIA_KW.nombre, medioTransporteVehiculo.getPotenciaKW(), mensajes);
				}					
			}
		}

		// CO2
		if (isCampoValido(seccion, MedioTransporteVehiculo.Campos.CO2.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCO2(),
									MedioTransporteVehiculo.Campos.CO2.formato, MedioTransporteVehiculo.Campos.CO2.tamano, 0, false)){

			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** VALIDACIÓN solo lanzada durante la validación de imprimir
				if (moduloImpresion){
					isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCO2(), MedioTransporteVehiculo.Campos.CO2.nombre, medioTransporteVehiculo.getCO2(), mensajes);
				}					
			}
		}

		// Cilindrada (C.C.)
		if (isCampoValido(seccion, MedioTransporteVehiculo.Campos.CILINDRADA.nombre,
						  declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(),
						  MedioTransporteVehiculo.Campos.CILINDRADA.formato, MedioTransporteVehiculo.Campos.CILINDRADA.tamano, 0, false)){

			// la Cilindrada no se exige para los combustibles "ELC" y "SM"
			if (("ELC".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible()) ||
				"SM".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible())	)){
				// no se valida
			} else{
				// Cylinder capacity is mandatory except for the fuels "ELC" and "SM". Blank, zero
				// and non-numeric values all get error "00". isNumeric accepts digits only, so
				// "1598" passes while "1.598" or "-5" fail.
				if (StringUtils.isBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada())){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");								
				} else{
					if (StringUtils.isNumeric(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada())){
						BigDecimal cilindradaNumerica = (BigDecimal)ConversorNumericoTransmisiones.impTypeToNumber(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(),0);
						if (cilindradaNumerica.doubleValue() == Double.valueOf(0).doubleValue()){
							GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");								
						}
					} else{
						// error presentado en caso de que NO numérico
						GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");																				
					}
				}
			} // else
		}
		if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getVehiculoHistorico()){
		}
		// Returns true only when the shared list holds no message at all, from any section. This
		// is stricter than the contieneErrores checks used elsewhere.
		if (mensajes.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Validación de los campos que no corresponden a un medio de transporte Vehiculo
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 */
	private void validarNoPermitidosDatosVehiculo(Declaracion declaracion, String seccion, boolean moduloImpresion ) throws ModeloComunException {

		// Según el vehículo esté o no en la lista de la Orden Ministerial se excluyen unos u otros campos
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
			// Non-ORMI vehicles may not carry a commercial period or a use type.
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para vehículo no localizado en Orden Ministerial");
			}
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoUsoVehiculo())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.TIPO_USO_VEHICULO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para vehículo no localizado en Orden Ministerial");
			}
			
			// vuelvo a dejarlo en su valor por defecto
			declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoUsoVehiculo("PR");
			// After reporting, the use type is put back to "PR" and checked against the list, so
			// the declaration leaves with the default value.
			validaCampoEnLista(seccion, MedioTransporteVehiculo.Campos.TIPO_USO_VEHICULO.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoUsoVehiculo(), Items620.ITEM_TIPOS_USOS_VEHICULO_CON_AUTOTAXI, 0);
			
		} else{
			
			// exclusiones solo para la identificación realizada sobre los vehiculos de ministerio
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia())){
				// ORMI vehicles may not carry valuation data; those fields apply only to vehicles
				// outside the list.
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para vehículo localizado en Orden Ministerial");
			}
			if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia() != null &&
				declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia().doubleValue() != Double.valueOf(0).doubleValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para vehículo localizado en Orden Ministerial");
			}
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para vehículo localizado en Orden Ministerial");
			}
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCSV())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CSV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para vehículo localizado en Orden Ministerial");
			}
		}
		
		// - Eslora
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora().doubleValue() != Double.valueOf(0).doubleValue()){
			// A numeric field counts as entered only when it is non-null and non-zero, and a text
			// field when it is non-empty. All boat and aircraft fields are rejected for a vehicle.
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.ESLORA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}

		// - Vela
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VELA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}
		// - Número de Motores
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}
		// - Fecha de Fabricación del Motor
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}
		// - Manga
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.MANGA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}
		// - Valor sin Motor
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_SIN_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}
		// - Valor del motor
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_DEL_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}

		// - Peso máximo de despegue de la aeronave
		if (declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue() != null &&
			declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}
		// - Marca del Motor
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteAeronave().getMarcaDelMotor())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte vehículo");
		}
	}


	
	/**
	 * Valida los datos de Moto fijados en el formulario recibidos
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean validarDatosMoto(Declaracion declaracion, String seccion, boolean moduloImpresion) throws ModeloComunException {
		
		// Valido el campo "Número de matrícula del vehículo siniestrado"
		if (declaracion.isSustituyeSiniestrado()){

			// obligatorio el número de matrícula del siniestrado
			isCampoValido(seccion, MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroMatriculaSiniestrado(),
											MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.formato, MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.tamano, 0, true);
		} else{

			// Si no se indica que sustituye a un Siniestrado, no puede suministrarse un 'Número de matrícula del Siniestrado'
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroMatriculaSiniestrado())) {
				// Without the siniestrado flag, any plate of a replaced moto is rejected.
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "indique previamente si sustituye vehículo siniestrado");
			}
		}

		// Tipo de uso del medio de transporte
		validaCampoEnLista(seccion, MedioTransporteMoto.Campos.TIPO_USO_VEHICULO.nombre, declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoUsoVehiculo(), Items620.ITEM_TIPOS_USOS_VEHICULO_SIN_AUTOTAXI, 0);

		// obligatorio el combustible (gasolina / Gasoleo...)
		validaCampoEnLista(seccion, MedioTransporteMoto.Campos.TIPO_COMBUSTIBLE.nombre, declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoCombustible(),
								Items620.ITEM_TIPOS_COMBUSTIBLE_MOTO, 0);

		// Potencia Fiscal (CVF)
		validarCasilla(MedioTransporteMoto.Campos.POTENCIA_FISCAL.nombre,
						declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal(),
						true,
						seccion,
						LIMITE_CVF_VEHICULOS.doubleValue(), 0, false);
		// Motos may leave CVF empty. A value that is given is still checked for the non-digit and
		// length markers.
		if (declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal() != null){
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteMoto().getPotenciaFiscal().doubleValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}
		}

		// validación convencional del número de bastidor (longitud y formato)
		isCampoValido(seccion, MedioTransporteMoto.Campos.NUMERO_BASTIDOR.nombre, declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroBastidor(),
								MedioTransporteMoto.Campos.NUMERO_BASTIDOR.formato, MedioTransporteMoto.Campos.NUMERO_BASTIDOR.tamano, 0, true);
										
		// Número de Cilindros
		isCampoValido(seccion, MedioTransporteMoto.Campos.NUMERO_CILINDROS.nombre, declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroCilindros(),
								MedioTransporteMoto.Campos.NUMERO_CILINDROS.formato, MedioTransporteMoto.Campos.NUMERO_CILINDROS.tamano, 0, false);
	
		// Cilindrada (C.C.) -> no puede dejarse vacía ni a 0
		if (isCampoValido(seccion, MedioTransporteMoto.Campos.CILINDRADA.nombre,
						  declaracion.getMedioTransporte().getMedioTransporteMoto().getCilindrada(),
						  MedioTransporteMoto.Campos.CILINDRADA.formato, MedioTransporteMoto.Campos.CILINDRADA.tamano, 0, true)){
			// Cylinder capacity is required for every moto whatever the fuel. Zero and non-numeric
			// text are rejected as missing.
			if (StringUtils.isBlank(declaracion.getMedioTransporte().getMedioTransporteMoto().getCilindrada())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");								
			} else{
				if (StringUtils.isNumeric(declaracion.getMedioTransporte().getMedioTransporteMoto().getCilindrada())){
					BigDecimal cilindradaNumerica = (BigDecimal)ConversorNumericoTransmisiones.impTypeToNumber(declaracion.getMedioTransporte().getMedioTransporteMoto().getCilindrada(),0);
					if (cilindradaNumerica.doubleValue() == Double.valueOf(0).doubleValue()){
						GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");								
					}
				} else{
					// error presentado en caso de que NO numérico
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");																							
				}
			}
		}
		
		if (declaracion.getMedioTransporte().getMedioTransporteMoto().getVehiculoHistorico()){
		}		
		// Same rule as for vehicles: any message in the list, from any section, gives false.
		if (mensajes.size() == 0) {
			return true;
		}		
		return false;
	}
	
	/**
	 * Validación de los campos que no corresponden a un medio de transporte Moto
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 */
	private void validarNoPermitidosDatosMoto(Declaracion declaracion, String seccion, boolean moduloImpresion ) {

		// las motos no admiten la indicación de no estar en la Orden Ministerial
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
			// Motos must come from the ORMI list. The non-ORMI flag is rejected, together with
			// vehicle valuation data and the vehicle-only power and CO2 fields.
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.INDICADOR_ORMI.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia() != null &&
			declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCSV())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CSV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaCV())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_CV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaKW())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_KW.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCO2())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CO2.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}

		// - Eslora
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.ESLORA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}

		// - Vela
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VELA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		// - Número de Motores
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		// - Fecha de Fabricación del Motor
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		// - Manga
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.MANGA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		// - Valor sin Motor
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_SIN_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		// - Valor del motor
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_DEL_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}

		// - Peso máximo de despegue de la aeronave
		if (declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue() != null &&
			declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
		// - Marca del Motor
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteAeronave().getMarcaDelMotor())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte moto");
		}
	}

	
	
	/**
	 * Valida los datos de Embarcación fijados en el formulario recibidos
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean validarDatosEmbarcacion(Declaracion declaracion, String seccion, boolean moduloImpresion) throws ModeloComunException {
		
		// Datos de valoración previa, solo para embarcaciones no localizadas en la Orden Ministerial
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
			// Certificado de valoración previa (S / N)
			validaCampoEnLista(seccion, MedioTransporteEmbarcacion.Campos.CERTIFICADO_VALORACION_PREVIA.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia(),
										Items620.ITEM_SI_NO, 0);							

			// Valor de valoración previa
			validarCasilla(MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre,
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia(),
					true,
					seccion,
					0,
					0, false);
			// Boats outside ORMI need a non-zero valuation, following the vehicle pattern. Date
			// and CSV follow the certificate rule described for vehicles.
			if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia() != null &&
					(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia()!=null &&
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia().doubleValue() != Double.valueOf(0).doubleValue())){
				if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia().floatValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
				}
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				}
			} else{
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,"");
			}

			// Solo se puede informar la fecha si ha marcado 'Si tiene'
			if ("S".equals(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia())){
				isFechaValoracionPreviaValida(MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia(), seccion, moduloImpresion, 0);
			} else{
				// *** VALIDACIÓN de campo de fecha de valoración solo válida para GENERAR PDF
				if (moduloImpresion){
					if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia())){
						GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "si no indica informe de valoración previa");
					}						
				}					
			}

			// Solo se puede informar el código de seguridad si ha marcado 'Si tiene'
			if ("S".equals(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia())){
				isCampoValido(seccion, MedioTransporteEmbarcacion.Campos.CSV.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCSV(), MedioTransporteEmbarcacion.Campos.CSV.formato, MedioTransporteEmbarcacion.Campos.CSV.tamano, 0, 0, true);				
			} else{
				// *** VALIDACIÓN de campo del CSV
				if (moduloImpresion){
					if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCSV())){
						GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.CSV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "si no indica informe de valoración previa");
					}						
				}					
			}
		}

		// Eslora
		validarCasilla(MedioTransporteEmbarcacion.Campos.ESLORA.nombre,declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora(),
						true, seccion, LIMITE_ESLORA.doubleValue(), 0, false);
		// A length that is given is checked for the non-digit and length markers. Its upper limit
		// LIMITE_ESLORA goes through validarCasilla above.
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora() != null){
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.ESLORA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora().doubleValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.ESLORA.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}
		}

		// Combustible: obligatorio
		validaCampoEnLista(seccion, MedioTransporteEmbarcacion.Campos.TIPO_COMBUSTIBLE.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible(),
								Items620.ITEM_TIPOS_COMBUSTIBLE_EMBARCACION, 0);

		// VELA -> si no se informa, para embarcaciones ORMI se toma la de la embarcación seleccionada
		validarCasilla(MedioTransporteEmbarcacion.Campos.VELA.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela(), true, seccion, LIMITE_VELA_MANGA.doubleValue(), 0, false);
		// An empty sail value on an ORMI boat in print mode is copied from the ORMI record, which
		// may itself be null. A value that is given is checked in turn for non-digits, length, and
		// then (ORMI boats in print mode only) equality with the record compared as text. Each
		// step runs only when the previous one passes.
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela() == null){

			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** solo durante la validación de imprimir
				if (moduloImpresion){
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setVela(medioTransporteEmbarcacion.getVela());
				}
			}
		} else{
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VELA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			} else{
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VELA.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				} else{
					if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
						// *** VALIDACIÓN solo durante la validación de imprimir
						if (moduloImpresion){
							if (medioTransporteEmbarcacion.getVela() != null){
								isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela().toString(), MedioTransporteEmbarcacion.Campos.VELA.nombre, medioTransporteEmbarcacion.getVela().toString(), mensajes);
							}									
						}
					}
				}					
			}				
		}			

		// MANGA -> si no se informa, para embarcaciones ORMI se toma la de la embarcación seleccionada
		validarCasilla(MedioTransporteEmbarcacion.Campos.MANGA.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga(), true, seccion, LIMITE_VELA_MANGA.doubleValue(), 0, false);
		// Beam follows exactly the same rules as sail above.
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga() == null){

			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** solo durante la validación de imprimir
				if (moduloImpresion){
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setManga(medioTransporteEmbarcacion.getManga());
				}
			}
		} else{
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.MANGA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			} else{
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.MANGA.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				} else{
					if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
						// *** VALIDACIÓN solo durante la validación de imprimir
						if (moduloImpresion){
							if (medioTransporteEmbarcacion.getManga() != null){
								isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga().toString(), MedioTransporteEmbarcacion.Campos.MANGA.nombre, medioTransporteEmbarcacion.getManga().toString(), mensajes);
							}									
						}
					}
				}					
			}				
		}			

		// Fecha de fabricación del motor, dentro del rango de fecha de devengo
		if (isFechaDevengoValida(declaracion.getFechaDevengo(), Configuracion.EJERCICIO, Declaracion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE, 0)){

			// Number of motors counts as filled unless isStringValorCero reports zero; CVF counts
			// when it is non-null and non-zero. CVF is read here, before it may be copied from the
			// ORMI record further down. A boat whose CVF comes only from the record therefore
			// counts as having no CVF at this step.
			Boolean numeroMotoresRelleno = false;
			Boolean potenciaFiscalRellena = false;
			// Trato el numero de motores
			numeroMotoresRelleno = !ConversorNumericoTransmisiones.isStringValorCero(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores());
			// Trato la potencia [fiscal]
			if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal()!=null && 
					(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal()!=null &&
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().doubleValue() != Double.valueOf(0).doubleValue()))
				potenciaFiscalRellena = true;
			else
				potenciaFiscalRellena = false;

			// The motor date is defaulted only after this check. Even then it needs three things:
			// no motor date, a registration date accepted by isFechaMatriculacion, and both motors
			// and CVF filled. The copied registration date is not re-checked in this pass.
			isFechaFabricacionMotorValida(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor(), declaracion.getFechaDevengo(), MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre, seccion, 0, numeroMotoresRelleno, potenciaFiscalRellena);

			// Si no hay fecha de fabricación del motor y se informan número de motores y potencia,
			// se completa con la fecha de matriculación
			if (!PAValidacionUtils.existeFecha(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor()) &&
				declaracion.getMedioTransporte().isFechaMatriculacion(declaracion.getFechaDevengo(), declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(), seccion, 0, moduloImpresion) &&
				(numeroMotoresRelleno && potenciaFiscalRellena)){

				// la situo a la fecha de matriculación
				declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor(declaracion.getMedioTransporte().getFechaMatriculacion());
			}
		}
		
		// numero de motores
		isCampoValido(seccion, MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores(),
											MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.formato, MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.tamano, 0, false);
		
		// Valor sin motor
		validarCasilla(MedioTransporteEmbarcacion.Campos.VALOR_SIN_MOTOR.nombre,declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor(),
						true, seccion, 0, 0, false);
		// el valor sin motor se obtiene de cálculo interno
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI() || moduloImpresion){
			// The value without motor is computed internally. A non-zero entry is always rejected
			// for non-ORMI boats, and rejected for ORMI boats in print mode.
			if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor() != null &&
				(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor()!=null &&
				declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor().doubleValue() != Double.valueOf(0).doubleValue())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_SIN_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "este dato se obtiene de cálculo interno");
			}				
		}				

		// Potencia de la embarcación
		validarCasilla(MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal(),
						true, seccion, LIMITE_CVF_EMBARCACIONES.doubleValue(), 0, false);
		// An empty CVF on an ORMI boat in print mode is copied from the record. This happens after
		// the motor-date step above has already read it.
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal() == null){

			// si no se informa, para embarcaciones ORMI se toma la de la embarcación seleccionada
			if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				// *** solo durante la validación de imprimir
				if (moduloImpresion){
					declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setPotenciaFiscal(medioTransporteEmbarcacion.getPotenciaFiscal());
				}
			}

		} else {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			} else{
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				} else{
					if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
						// *** VALIDACIÓN solo durante la validación de imprimir
						if (moduloImpresion){
							if (medioTransporteEmbarcacion.getPotenciaFiscal() != null){
								isDatoEsperado(seccion, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().toString(), MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre, medioTransporteEmbarcacion.getPotenciaFiscal().toString(), mensajes);
							}
						}
					}					
				}					
			}
		}

		validarCasilla(MedioTransporteEmbarcacion.Campos.VALOR_DEL_MOTOR.nombre,declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor(),
						true, seccion, 0, 0, false);
		// el valor del motor se obtiene de cálculo interno
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI() || moduloImpresion){
			// The motor value is computed internally; a non-zero entry is rejected under the same
			// conditions as the value without motor.
			if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor() != null &&
				(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor()!=null &&
				declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor().doubleValue() != Double.valueOf(0).doubleValue())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_DEL_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "este dato se obtiene de cálculo interno");
			}				
		}		
		if (mensajes.size() == 0) {
			return true;
		}
		
		return false;
	}

	/**
	 * Validación de los campos que no corresponden a un medio de transporte Embarcación
	 * @param declaracion Objeto con los datos/información del formulario web.
	 */
	private void validarNoPermitidosDatosEmbarcacion(Declaracion declaracion, String seccion, boolean moduloImpresion ) {

		// The siniestrado replacement applies only to vehicles and motos, so both plate fields are
		// also rejected here.
		if (declaracion.isSustituyeSiniestrado()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.SUSTITUYE_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		if (StringUtils.isNotBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroMatriculaSiniestrado())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		if (StringUtils.isNotBlank(declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroMatriculaSiniestrado())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}				

		// exclusiones solo para embarcaciones localizadas en la Orden Ministerial
		if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.CERTIFICADO_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para embarcación localizada en Orden Ministerial");
			}
			if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia() != null &&
				declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia().doubleValue() != Double.valueOf(0).doubleValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para embarcación localizada en Orden Ministerial");
			}
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para embarcación localizada en Orden Ministerial");
			}
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getCSV())){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.CSV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para embarcación localizada en Orden Ministerial");
			}				
		}			

		if (StringUtils.isNotBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoUsoVehiculo())){
			// - Tipo de uso
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.TIPO_USO_VEHICULO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");								
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial())){
			// - Período comercial
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaCV())){
			// - CV
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_CV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaKW())){
			// - KW
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_KW.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCO2())){
			// - CO2
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CO2.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		// - Número de bastidor
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroBastidor())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		// - Número de Cilindros
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroCilindros())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		// - Cilindrada
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");								
		}
		if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getVehiculoHistorico().equals(true)){
			// - Vehiculo Histórico
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VEHICULO_HISTORICO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");								
		}
		if (declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue() != null &&
			declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue().doubleValue() != Double.valueOf(0).doubleValue()){
			// - Peso máximo de despegue de la aeronave
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteAeronave().getMarcaDelMotor())){
			// - Marca del Motor
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte embarcación");
		}			
	}

	/**
	 * Valida los datos de Aeronave fijados en el formulario recibidos
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param seccion La sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean validarDatosAeronave(Declaracion declaracion, String seccion, boolean moduloImpresion) {
		// Peso máximo de despegue (Kg)
		validarCasilla(MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre,
				declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue(),
				true, seccion, 0, 0, false);
		// The aircraft checks accept an empty take-off weight or CVF. Values that are given are
		// checked for the non-digit and length markers. The number of motors and the motor brand
		// are optional.
		if (declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue() != null){
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteAeronave().getPesoMaximoDespegue().doubleValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}
		}

		// Número de motores
		isCampoValido(seccion, MedioTransporteAeronave.Campos.NUMERO_MOTORES.nombre, declaracion.getMedioTransporte().getMedioTransporteAeronave().getNumeroMotores(),
											MedioTransporteAeronave.Campos.NUMERO_MOTORES.formato, MedioTransporteAeronave.Campos.NUMERO_MOTORES.tamano, 0, false);
		// Marca del motor
		isCampoValido(seccion, MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.nombre, declaracion.getMedioTransporte().getMedioTransporteAeronave().getMarcaDelMotor(),
											MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.formato, MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.tamano, 0, false);

		// Potencia fiscal (CV)
		validarCasilla(MedioTransporteAeronave.Campos.POTENCIA_FISCAL.nombre, declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal(),
						true, seccion, LIMITE_CV_AERONAVE.doubleValue(), 0, false);
		// Aircraft CVF is bounded by LIMITE_CV_AERONAVE.
		if (declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal() != null){
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getMedioTransporte().getMedioTransporteAeronave().getPotenciaFiscal().doubleValue()){
				GeneradorMensajes.addError(mensajes, seccion, MedioTransporteAeronave.Campos.POTENCIA_FISCAL.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}
		}
		
		if (mensajes.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Validación de los campos que no corresponden a un medio de transporte Aeronave
	 * @param declaracion Objeto con los datos/información del formulario web.
	 */
	private void validarNoPermitidosDatosAeronave(Declaracion declaracion, String seccion, boolean moduloImpresion) {

		// Aircraft reject the siniestrado data as boats do, and the non-ORMI flag as motos do.
		if (declaracion.isSustituyeSiniestrado()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.SUSTITUYE_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotBlank(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroMatriculaSiniestrado())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotBlank(declaracion.getMedioTransporte().getMedioTransporteMoto().getNumeroMatriculaSiniestrado())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}				

		// las aeronaves no admiten la indicación de no estar en la Orden Ministerial
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.INDICADOR_ORMI.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia() != null &&
			declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia().doubleValue() != Double.valueOf(0).doubleValue()){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCSV())){
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CSV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}				

		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial())){
			// - Período comercial
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaCV())){
			// - CV
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_CV.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPotenciaKW())){
			// - KW
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.POTENCIA_KW.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCO2())){
			// - CO2
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CO2.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroBastidor())){
			// - Número de bastidor
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");								
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getNumeroCilindros())){
			// - Número de Cilindros
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");								
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada())){
			// - Cilindrada
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.CILINDRADA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");								
		}
		if (declaracion.getMedioTransporte().getMedioTransporteVehiculo().getVehiculoHistorico().equals(true)){
			// - Vehiculo Histórico
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteVehiculo.Campos.VEHICULO_HISTORICO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");								
		}
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getEslora().doubleValue() != Double.valueOf(0).doubleValue()){
			// - Eslora
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.ESLORA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}

		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getVela().doubleValue() != Double.valueOf(0).doubleValue()){
			// - Vela
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VELA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor())){
			// - Fecha de fabricación del motor
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getManga().doubleValue() != Double.valueOf(0).doubleValue()){
			// - Manga
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.MANGA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorSinMotor().doubleValue() != Double.valueOf(0).doubleValue()){
			// - Valor sin Motor
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_SIN_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
		if (declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor() != null &&
			declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor().doubleValue() != Double.valueOf(0).doubleValue()){
			// - Valor del motor
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporteEmbarcacion.Campos.VALOR_DEL_MOTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para medio de transporte aeronave");
		}
	}
	
	/**
	 * Valida los datos de 'Complementaria' de la Declaracion
	 * @param autoliquidacion Objeto con los datos/información del formulario web.
	 * @param modelo Identificador del modelo en revisión
	 * @param fechaDevengo Fecha del devengo
	 * @param seccion Sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 * @throws ModeloComunException Cuando hay error en la validación
	 */
	private boolean isDatosComplementariaValidos(Autoliquidacion620 autoliquidacion, String modelo, String fechaDevengo, String seccion, boolean moduloImpresion) throws ModeloComunException{

		// reutilizo el metodo genérico
		isDatosComplementariaValidos(autoliquidacion, modelo, fechaDevengo, seccion, 0, moduloImpresion);

		// The result comes from the whole list, not only from the parent check called above.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos de 'Fuera de plazo' de la Declaracion
	 * @param autoliquidacion
	 * @param fechaDevengo Fecha del devengo
	 * @param seccion Sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean isDatosFueraPlazoValidos(Autoliquidacion620 autoliquidacion, String fechaDevengo, String seccion, boolean moduloImpresion) {

		// reutilizo el metodo genérico
		isDatosFueraPlazoValidos(autoliquidacion, fechaDevengo, seccion, 0, moduloImpresion);

		// As above, the result comes from the whole list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos del 'Tipo de operación' de la Autoliquidación
	 * @param autoliquidacion
	 * @param seccion Sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean isDatosTipoOperacionValidos(Autoliquidacion620 autoliquidacion, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// The same motive field holds either an exemption motive or a non-subject motive,
		// depending on the operation type. Any listed type other than the three below gets no
		// motive check.
		if (validaCampoEnLista(seccion, Autoliquidacion620.Campos.TIPO_OPERACION.nombre, autoliquidacion.getTipoOperacion(), Items620.ITEM_TIPOS_OPERACION, 0)){

			// "SU" forbids a motive.
			if ("SU".equals(autoliquidacion.getTipoOperacion())){

				// la operación esta sujeta al impuesto, no debe haber motivo de exención
				if (StringUtils.isNotEmpty(autoliquidacion.getMotivoExencion())){
					GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.MOTIVO_EXENCION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para operaciones SUJETAS");
				}
				return !GeneradorMensajes.contieneErrores(mensajes);
		
			} else {
			
				// "EX" needs a motive from TiposMotivosExencion.
				if ("EX".equals(autoliquidacion.getTipoOperacion())){

					// la operación esta exenta de impuesto, debe haber motivo de la exención
					validaCampoEnLista(seccion, Autoliquidacion620.Campos.MOTIVO_EXENCION.nombre, autoliquidacion.getMotivoExencion(), Items620.ITEM_MOTIVOS_EXENCION, 0);
					return !GeneradorMensajes.contieneErrores(mensajes);

				} else  {

					// "NS" needs a motive from TiposMotivosNoSujecion.
					if ("NS".equals(autoliquidacion.getTipoOperacion())){
						// la operación no esta sujeta al impuesto, debe haber motivo de la no sujeción
						validaCampoEnLista(seccion, Autoliquidacion620.Campos.MOTIVO_EXENCION.nombre, autoliquidacion.getMotivoExencion(), Items620.ITEM_MOTIVOS_NO_SUJECION, 0);
						return !GeneradorMensajes.contieneErrores(mensajes);
					}				
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos de 'Importes' de la autoliquidación
	 * @param autoliquidacion
	 * @param seccion Sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	public boolean isDatosAutoliquidacionValidos(Autoliquidacion620 autoliquidacion, String seccion, boolean moduloImpresion) {

		// Precio convenido
		validarCasilla(Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre,	autoliquidacion.getPrecioConvenido(), true, seccion, 0, 0, false);
		// Price, percentage and base are all required, and zero counts as missing for each of
		// them.
		if (autoliquidacion.getPrecioConvenido() != null &&
			(autoliquidacion.getPrecioConvenido()!=null &&
			 autoliquidacion.getPrecioConvenido().doubleValue() != Double.valueOf(0).doubleValue())){
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==autoliquidacion.getPrecioConvenido().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==autoliquidacion.getPrecioConvenido().doubleValue()){
				GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}
		} else {
			GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,"");
		}

		// Porcentaje de adquisición
		validarCasilla(Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre,	autoliquidacion.getPorcentajeAdquisicion(), true, seccion, 0, 0, false);
		if (autoliquidacion.getPorcentajeAdquisicion() != null &&
			(autoliquidacion.getPorcentajeAdquisicion()!=null &&
			autoliquidacion.getPorcentajeAdquisicion().doubleValue() != Double.valueOf(0).doubleValue())){

			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==autoliquidacion.getPorcentajeAdquisicion().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			} else{
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==autoliquidacion.getPorcentajeAdquisicion().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				} else{
					// el porcentaje no puede superar el 100
					if (autoliquidacion.getPorcentajeAdquisicion().doubleValue() > CalculosModelo620.CIEN.doubleValue()){
						// Only values above CIEN are rejected, so 100 itself is accepted.
						GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser superior a 100");
					}
				}					
			}				
		} else {
			GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,"");
		}
			
		// Base imponible
		validarCasilla(Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre,	autoliquidacion.getBaseImponible(), true, seccion, 0, 0, false);
		if (autoliquidacion.getBaseImponible() != null &&
			(autoliquidacion.getBaseImponible()!=null &&
			autoliquidacion.getBaseImponible().doubleValue() != Double.valueOf(0).doubleValue())){
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==autoliquidacion.getBaseImponible().floatValue()){
				GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");							
			} else{
				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==autoliquidacion.getBaseImponible().doubleValue()){
					GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
				} else{
					// la Base Imponible no puede ser inferior al porcentaje de adquisición aplicado sobre el valor calculado
					if (autoliquidacion.getTipoImpositivo() != null &&
						autoliquidacion.getTipoImpositivo().doubleValue() != Double.valueOf(0).doubleValue() &&
						autoliquidacion.getValorCalculado() != null &&
						autoliquidacion.getValorCalculado().doubleValue() != Double.valueOf(0).doubleValue() &&
						autoliquidacion.getPorcentajeAdquisicion() != null &&
						autoliquidacion.getPorcentajeAdquisicion().doubleValue() != Double.valueOf(0).doubleValue()){

						// The comparison runs only when tax rate, calculated value and percentage
						// are all non-zero. The base may equal the result but not fall below it:
						// if the result is 5000, a base of 4999.99 is rejected and 5000 is
						// accepted.
						BigDecimal valorCalculado = calculosModelo620.getObtenerValorCalculado((BigDecimal) autoliquidacion.getValorCalculado(), (BigDecimal) autoliquidacion.getPorcentajeAdquisicion());
					
						if (valorCalculado.doubleValue() > autoliquidacion.getBaseImponible().doubleValue()){
							GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " NO puede ser inferior al resultado de aplicar el porcentaje de adquisición sobre el valor calculado");
						}
					}
				}					
			}				
		} else {
			GeneradorMensajes.addError(mensajes, seccion, Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,"");
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);	
	}

	/**
	 * Valida los datos de 'Resultado, Forma de Pago' de la autoliquidación
	 * @param autoliquidacion
	 * @param seccion Sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	private boolean isResultadoFormaPagoValidos(Autoliquidacion620 autoliquidacion, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Forma de pago: solo se exige cuando hay Total a Ingresar
		if (autoliquidacion.getTotalIngresar()!=null && autoliquidacion.getTotalIngresar().doubleValue()!=Double.valueOf(0).doubleValue()){
			// A non-zero amount to pay makes the payment method required.
			isResultadoFormaPagoValidos(autoliquidacion, true, seccion, 0, moduloImpresion);
		} else {
			// With a zero or null amount outside print mode, the payment method is forced to "00"
			// and checked as not required. In print mode nothing is checked in this case.
			if (!moduloImpresion){
				// sin importe a ingresar la forma de pago queda a "00"
				autoliquidacion.setFormaPago("00");
				isResultadoFormaPagoValidos(autoliquidacion, false, seccion, 0, moduloImpresion);
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);	
	}		

	/**
	 * Reasigno el código del tipo de Vehículo, Moto o Embarcación
	 * al esperado por el formulario de autoliquidación
	 * @param declaracion
	 */
	public void setDeterminarCodigoTipoTransporte(Declaracion declaracion){

		// Runs only while the transport code is empty. For type "01", letter codes become numbers:
		// vehicles AU→40, TT→25, FU→20, and motos CM→90, MO→50, SC→50. For type "02", boats MO→01,
		// VL→02, CA→03, VE→04. "MO" is therefore read by type: it becomes 50 for a moto and 01 for
		// a boat. Unknown codes and codes already numeric are left alone, so calling this twice
		// changes nothing more.
		if (StringUtils.isEmpty(declaracion.getCodigoMedioTransporte())){

			if ("01".equals(declaracion.getTipoMedioTransporte())){

				// tipo vehiculo: AU
				if ("AU".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo())){
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoVehiculo("40");
				}
				
				// tipo vehiculo: TT
				if ("TT".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo())){
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoVehiculo("25");
				}
				
				// tipo vehiculo: FU
				if ("FU".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo())){
					declaracion.getMedioTransporte().getMedioTransporteVehiculo().setTipoVehiculo("20");
				}

				// tipo moto: CM
				if ("CM".equals(declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoMoto())){
					declaracion.getMedioTransporte().getMedioTransporteMoto().setTipoMoto("90");						
				}
				
				// tipo moto: MO
				if ("MO".equals(declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoMoto())){
					declaracion.getMedioTransporte().getMedioTransporteMoto().setTipoMoto("50");									
				}

				// tipo moto: SC
				if ("SC".equals(declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoMoto())){
					declaracion.getMedioTransporte().getMedioTransporteMoto().setTipoMoto("50");									
				}
				
			} else {

				if ("02".equals(declaracion.getTipoMedioTransporte())){
					// tipo embarcacion: MO
					if ("MO".equals(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion())){
						declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setTipoEmbarcacion("01");
					}
	
					// tipo embarcacion: VL
					if ("VL".equals(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion())){
						declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setTipoEmbarcacion("02");
					}
	
					// tipo embarcacion: CA
					if ("CA".equals(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion())){
						declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setTipoEmbarcacion("03");
					}
	
					// tipo embarcacion: VE
					if ("VE".equals(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion())){
						declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setTipoEmbarcacion("04");
					}
				}
			}
		}
	}


	/**
	 * Determina el código del medio de transporte a partir del tipo de medio de transporte
	 * y del tipo de vehículo, moto o embarcación, si no viene ya informado.
	 * @param declaracion
	 * @return el código del medio de transporte
	 */
	public String setDeterminarCodigoMedioTransporte(Declaracion declaracion) throws ModeloComunException {

		// Reuses the current collector and creates one only when none exists yet.
		if (mensajes==null){
			mensajes = new ArrayList<Mensaje>();
		}
		
		// An existing transport code is returned unchanged.
		if (StringUtils.isEmpty(declaracion.getCodigoMedioTransporte())){

			// Vehicle types from TiposDeVehiculosNoORMI give "1", and are tried before moto types
			// from TiposDeMotos, which give "2". A listed boat type gives "3" and any aircraft
			// gives "4". Without a match, the existing code is returned, which may be empty. Any
			// message these probes record is filed under section "77".
			if ("01".equals(declaracion.getTipoMedioTransporte())){
				
				// Vehículos
				if (validaCampoEnLista(ConstantesSeccionesModelo.SECCION_OPERACIONES_INTERNAS, Declaracion.Campos.CODIGO_MEDIO_TRANSPORTE.nombre, declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo(),
										Items620.ITEM_TIPOS_VEHICULOS_NO_ORMI, 0)){
					return "1";
				} else {
					// Motos
					if (validaCampoEnLista(ConstantesSeccionesModelo.SECCION_OPERACIONES_INTERNAS, Declaracion.Campos.CODIGO_MEDIO_TRANSPORTE.nombre, declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoMoto(),
											Items620.ITEM_TIPOS_MOTOS, 0)){
						return "2";
					}
				}
			} else{
				// Embarcaciones
				if ("02".equals(declaracion.getTipoMedioTransporte())){
					if (validaCampoEnLista(ConstantesSeccionesModelo.SECCION_OPERACIONES_INTERNAS, Declaracion.Campos.CODIGO_MEDIO_TRANSPORTE.nombre, declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion(),
											Items620.ITEM_TIPOS_EMBARCACIONES, 0)){
						return "3";
					}
				} else {
					// para el caso de Aeronaves siempre será '4' el valor
					if ("03".equals(declaracion.getTipoMedioTransporte())){
						return "4";
					}
				}
			}				
		}
		// Otro caso no contemplado
		return declaracion.getCodigoMedioTransporte();
	}


	/**
	 * Valida el objeto 'Contrato' que conforma el documento 'Contrato de Compra Venta'
	 * @param declaracion Objeto con los datos/información del formulario web.
	 * @param moduloImpresion
	 * @return 	True o False según validación esté superada o no
	 */
	public boolean isContratoValido(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		
		getLog().info("------ Validando CONTRATO COMPRA VENTA modelo 620 ------");
		
		// Same null handling as the declaration check. All contract messages go under section
		// "13", and every check runs with no early return. The municipality is checked only when
		// the province is in ProvinciasCanarias.
		if (declaracion==null) {
			getLog().info("-- Sin datos que validar [autoliquidación vacía] -");			
			return false;
		}

		// inicializo colector de Mensajes con el que la validación generan lo indicado al usuario
		mensajes = new ArrayList<Mensaje>();				
		
		// Valido el Tratamiento del vendedor (Don, Dña ...)
		validaCampoEnLista(ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA,
						   ContratoCompraVenta.Campos.TRATAMIENTO_VENDEDOR.nombre,
						   declaracion.getContrato().getTratamientoVendedor(),
						   Items620.ITEM_TRATO_INTERVINIENTE, 0);		

		// Valido el NombreVendedor
		isCampoValido(ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA, ContratoCompraVenta.Campos.NOMBRE_VENDEDOR.nombre, declaracion.getContrato().getNombreVendedor(),
				ContratoCompraVenta.Campos.NOMBRE_VENDEDOR.formato, ContratoCompraVenta.Campos.NOMBRE_VENDEDOR.tamano, 0, true);						

		// Valido el Tratamiento del comprador 
		validaCampoEnLista(ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA,
				   ContratoCompraVenta.Campos.TRATAMIENTO_COMPRADOR.nombre,
				   declaracion.getContrato().getTratamientoComprador(),
				   Items620.ITEM_TRATO_INTERVINIENTE, 0);		

		// Valido el NombreComprador
		isCampoValido(ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA, ContratoCompraVenta.Campos.NOMBRE_COMPRADOR.nombre, declaracion.getContrato().getNombreComprador(),
				ContratoCompraVenta.Campos.NOMBRE_COMPRADOR.formato, ContratoCompraVenta.Campos.NOMBRE_COMPRADOR.tamano, 0, true);						
		
		// Valido la provincia del contrato
		if (validaCampoEnLista(ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA,
							   ContratoCompraVenta.Campos.COD_PROVINCIA_CONTRATO.nombre,
							   declaracion.getContrato().getCodProvinciaContrato(),
							   Items620.ITEM_PROVINCIAS_CANARIAS, 0)){
			// Valido el municipio
			isMunicipioValido(declaracion.getContrato().getCodMunicipio(), declaracion.getContrato().getCodProvinciaContrato(), ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA, 0);
		}				
		
		// Valido la fecha
		isFechaContrato(ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA, declaracion.getContrato().getFechaCompraVenta(), declaracion.getFechaDevengo(), 0);

		// Valido el número de copias
		isCampoValido(ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA, ContratoCompraVenta.Campos.NUMERO_COPIAS.nombre, declaracion.getContrato().getNumeroCopias(),
				ContratoCompraVenta.Campos.NUMERO_COPIAS.formato, ContratoCompraVenta.Campos.NUMERO_COPIAS.tamano, 0, true);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	
	// HIJOS

	/**
	 * Validación de la fecha del contrato obligatoria y de formato correcto y 
	 * no anterior a la del devengo
	 * @param seccion Sección a la que pertenece la consulta (en caso de hacer validación 'on-line')
	 * @param fechaContrato Fecha de suscripción del contrato
	 * @param fechaDevengo Fecha del devengo
	 * @param identificador Ordinal de la fila a la que se refiere el mensaje (0 si no aplica)
	 * @return True si la fecha es valida
	 */

	public boolean isFechaContrato(String seccion, String fechaContrato, String fechaDevengo, int identificador){

		// reutilizo la validación de formato genérica del campo
		if (isFormatoFechaValido(seccion, fechaContrato, ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre, identificador, 0, true)){

			// la fecha debe ser posterior a la del Devengo
			if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaContrato), FechaUtils.getFechaDesdeString(fechaDevengo), false)){
				// According to the message, the contract date must come after the devengo date.
				// Whether the same day passes is decided by FechaUtils.isFechaEnOrden.
				getLog().info("error: " + ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre + " debe ser posterior a la fecha del devengo");
				// An identificador of 0 gives the plain message; any other value gives the
				// row-numbered form.
				if (identificador == 0){
					GeneradorMensajes.addError(mensajes, seccion, ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre, GeneradorMensajes.CODIGO_ERRONEO, "debe ser posterior a la fecha del devengo");							
				} else{
					GeneradorMensajes.addError(mensajes, seccion, ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador,0,"debe ser posterior a la fecha del devengo");
				}
				return false;
			}
			return true;
		}
		return false;
	}


	
	// ******************* OTROS 
	/**
	 * Valido el campo Año de Fabricación: obligatorio y no inferior a 1850
	 * @param seccion
	 * @param annoFabricacion
	 * @return True si el dato esta correctamente identificado
	 */
	public boolean isAnnoFabricacionValido(String seccion, String annoFabricacion) {

		// reutilizo la validación convencional
		if (isCampoValido(seccion, MedioTransporte.Campos.ANNO_FABRICACION.nombre, annoFabricacion,
						  MedioTransporte.Campos.ANNO_FABRICACION.formato, MedioTransporte.Campos.ANNO_FABRICACION.tamano, 0, true)){

			// 1850 is accepted and 1849 is rejected. A valid year returns true even when other
			// errors are in the list, while a failure returns a result based on the whole list.
			if (Integer.valueOf(annoFabricacion).intValue() >= 1850){
				return true;
			}
			getLog().info("error: el año de fabricación no puede ser inferior a 1850");
			GeneradorMensajes.addError(mensajes, seccion, MedioTransporte.Campos.ANNO_FABRICACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser inferior a 1850");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}



	
	/**
	 * Valido si el tipo de uso del vehiculo está en la lista de usos con reducción
	 * @param seccion
	 * @param tipoUsoVehiculo
	 * @return True si el tipo de uso está en la lista
	 */
	public boolean isUsoVehiculoValido(String seccion, String tipoUsoVehiculo) throws ModeloComunException {

		// Only uses in the ReduccionUsoMedioTransporte list return true.
		if(validaCampoEnLista(seccion, MedioTransporteVehiculo.Campos.TIPO_USO_VEHICULO.nombre, tipoUsoVehiculo, Items620.ITEM_REDUCCION_USO_MEDIO_TRANSPORTE, 0)){
			return true;
		} 
		return false;
	}
	
	
	/**
	 * Indica si el vehiculo puede acogerse a cuota fija: cilindrada dentro de los márgenes
	 * y una antigüedad de 10 o más años
	 * @param cilindrada
	 * @param fechaDevengo
	 * @param fechaMatriculacion
	 * @return True si es posible la cuota fija
	 */
	public boolean isPosibilidadCuotaFija(String cilindrada, String fechaDevengo, String fechaMatriculacion) {

		BigDecimal cilindradaNumerica = null;

		// A blank or zero cylinder capacity rules out the fixed fee.
		if (StringUtils.isBlank(cilindrada)){
			return false;
		} else {
			if (StringUtils.isNumeric(cilindrada)){
				cilindradaNumerica = (BigDecimal)ConversorNumericoTransmisiones.impTypeToNumber(cilindrada,0);
				if (cilindradaNumerica.doubleValue() == Double.valueOf(0).doubleValue()){
					return false;
				}
			}
		}

		// The allowed range runs from LIMITE_INFERIOR_CILINDRADA (0) to LIMITE_SUPERIOR_CILINDRADA
		// (2000); whether the bounds count is decided by isValorDentroMargenes.
		if (OperacionesUtils.isValorDentroMargenes(cilindradaNumerica, LIMITE_INFERIOR_CILINDRADA, LIMITE_SUPERIOR_CILINDRADA)){

			// Compruebo la antigüedad del vehículo
			int numeroAnnos = getCalculosModelo620().getAnnosAntiguedad(fechaMatriculacion, fechaDevengo);
			// An age of 10 years qualifies, and 9 does not.
			if (numeroAnnos >= 10){
					return true;
			}
		}				
		return false;
	}	
	
	public LectorItems620 getLectorItems620() {
		return lectorItems620;
	}
	public void setLectorItems620(LectorItems620 lectorItems620) {
		this.lectorItems620 = lectorItems620;
	}

	private CalculosModelo620 getCalculosModelo620() {
		return calculosModelo620;
	}

	/**
	 * @return the medioTransporteVehiculo
	 */
	public MedioTransporteVehiculo getMedioTransporteVehiculo() {
		return medioTransporteVehiculo;
	}

	/**
	 * @param medioTransporteVehiculo the medioTransporteVehiculo to set
	 */
	public void setMedioTransporteVehiculo(MedioTransporteVehiculo medioTransporteVehiculo) {
		this.medioTransporteVehiculo = medioTransporteVehiculo;
	}

	/**
	 * @return the medioTransporteEmbarcacion
	 */
	public MedioTransporteEmbarcacion getMedioTransporteEmbarcacion() {
		return medioTransporteEmbarcacion;
	}

	/**
	 * @param medioTransporteEmbarcacion the medioTransporteEmbarcacion to set
	 */
	public void setMedioTransporteEmbarcacion(MedioTransporteEmbarcacion medioTransporteEmbarcacion) {
		this.medioTransporteEmbarcacion = medioTransporteEmbarcacion;
	}

	/**
	 * @return the log
	 */
	@Override
	protected Logger getLog() {
		// The logger is created on first use, for the runtime class, so subclasses log under their
		// own name.
		if (log==null){
			log = Logger.getLogger(this.getClass());			
		}
		return log;
	}


}
