package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.math.BigDecimal;
import java.util.List;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod600.PAModelo600Base;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadA;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadC;
import org.bravanor.ext.pa.mod600.logica.managers.LectorItems600;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import java.util.Date;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import java.util.Iterator;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.comunes.utils.ReferenciaCatastralUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.bravanor.ext.pa.mod600.Bindings600;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod600.logica.dto.item.Items600;

/**
 * Inherits from ValidadorImpl both the mensajes list and the field checks called throughout
 * (isCampoValido, validaCampoEnLista, validarCasilla, isFormatoFechaValido, isMunicipioValido and
 * others). Results live in instance fields, so one instance must not validate two declarations at
 * the same time, or their messages and NIF lists would mix.
 */
public class Validador600Impl extends ValidadorImpl implements Validador600 {
	/**
	 * Static and created lazily by getLog, so all instances share one logger; it stays null until
	 * the first getLog call and should always be reached through getLog.
	 */
	protected static Logger log = null; 
	private static final String FORMATO_ALFANUMERICO = "^[0-9A-ZÑ ,-/%&\\.\\(\\)]+$";
	private static final String FORMATO_NUMERICO = "^[0-9]+$";
	private static final String FORMATO_EMAIL = "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$";
	private static final String VALOR_SI_REQUERIDO = "S";
	private static final String VALOR_NO_REQUERIDO = "N";
	private static final String TARIFA_T25_NOADMITIDO = "(T2M|T2I)";
	private static final String SECCION_DECLARACION = "DECLARACION";
	private static final String SECCION_SUJETO_PASIVO = "SUJETO PASIVO";
	private static final String SECCION_TRANSMITENTE = "TRANSMITENTE";
	private static final String SECCION_DATOS_DOCUMENTO = "DATOS DEL DOCUMENTO";
	private static final String SECCION_DATOS_BIEN = "DATOS DE LOS BIENES";
	private static final String TIPOS_DOCUMENTOS = "NT|JD|AD|PR";
	private static String modalidad = "";
	private static final int NUM_CARACTERES_NIF = 9;
	private static final BigDecimal VALOR_MAXIMO_BASE_IMPONIBLE = new BigDecimal(150000);
	private static final String TIPOS_BIEN_FUNDAMENTO_APLICABLES_403_404_405_406_407 = "(PA|HP|HU|AC)"; 
	
	/**
	 * Read only through getPAModelo600Base, which getJFrame and getBindings dereference, so those
	 * two need this field to be non-null when they are called.
	 */
	private PAModelo600Base paModelo600Base = null;
	/**
	 * Injected through setLectorItems600 and read by this class's isUrbanaTPO, which dereferences
	 * it. The setter must run before that method is used.
	 */
	private LectorItems600 lectorItems600 = null;
	/**
	 * The same calculator is handed to the superclass constructor; this copy backs the private
	 * getter.
	 */
	private CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl = null;
	private List<ItemTarifaModalidadA> datosTarifaSeleccionadaA = null;
	/**
	 * Holds the last list loaded by either cargaDatosTarifaModalidadB overload. Both reset it to
	 * null first, so after a failed lookup it is null rather than the list loaded by an earlier
	 * call.
	 */
	private List<ItemTarifaModalidadB> datosTarifaSeleccionadaB = null;
	private List<ItemTarifaModalidadC> datosTarifaSeleccionadaC = null;
	
    public int Secuencia = 0;
    /**
     * Pipe-separated accumulator of the NIFs seen so far in one isDeclaracionValida run, for
     * example "X1|X2|". Sujetos pasivos, representante and transmitentes are appended in that
     * order, so a NIF repeated by a later role is found. The field is public and mutable and is
     * reset only at the start of isDeclaracionValida.
     */
    public String listaNIF = "";
	
	/**
	 * Passes the calculator to ValidadorImpl, whose inherited checks use it, and keeps its own
	 * reference.
	 */
	public Validador600Impl(CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl) {
		super(calcularAutoliquidacion600Impl);	
		this.calcularAutoliquidacion600Impl = calcularAutoliquidacion600Impl;
	}


	
	/**
	 * Verificacion completa de la declaración de la autoliquidacion modelo 600
	 * @param declaracion
	 * @param moduloImpresion 
	 * @return true si esta todo correcto
	 * @throws ModeloComunException 
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException{
		getLog().info("------ Validando autoliquidación modelo 600 ------");
		// Cleared before anything else so that NIFs from the previous declaration validated on
		// this instance are not counted as duplicates in this one.
		listaNIF="";
		
		
		///VALIDACIÓN NO NULA
		if(declaracion == null){
			// On a null declaration mensajes is left untouched, so a caller reading the messages
			// afterwards sees those of the previous call, not an empty list.
			getLog().info("-- Sin datos que validar [autoliquidación vacía] -");
			return false;
		}
				
		// A fresh list for each call. Every check below, including the inherited ones, appends to
		// this list, and most booleans returned below mean "this list has no errors" rather than
		// "this section is clean".
		mensajes = new ArrayList<Mensaje>();
		// Validacion de datos identificacion autoliquidacion
		getLog().info("-- Sección Identificación de la autoliquidación --");

		
		
		// Identification must pass first. If it fails, false is returned with only its own
		// messages, because nothing else has been checked yet.
		if (isDatosIdentificacionAutoliquidacionValidos(declaracion, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_AUTOLIQUIDACION, moduloImpresion)) {
			
			// Validacion datos sujetos pasivos
			getLog().info("----- Sección del interviniente Sujeto Pasivo ----");
			// At least one sujeto pasivo is required. The matching else near the end adds the
			// obligatory error on the editor field and returns false.
			if (declaracion.getSujetosPasivos() != null && declaracion.getSujetosPasivos().size() > 0) {
				
				Interviniente interviniente = null;
				
				// Index i is zero-based, but positions reported in messages are i+1.
				for(int i=0;i<declaracion.getSujetosPasivos().size();i++){
					interviniente = declaracion.getSujetosPasivos().get(i);
					
					// orden is i+1 and never 0, so the callee keeps appending to mensajes instead
					// of starting a new list. The list size is passed so that the actuaciones
					// rules know whether several sujetos pasivos share the declaration. The result
					// reflects the whole list, so once one sujeto pasivo has an error every later
					// one also reports invalid.
					if (!isDatosMultiintervinienteValidos(interviniente, 1, (i+1), declaracion.getSujetosPasivos().size(),
						FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(),
						declaracion.getDatosOperacion().getTarifa(), declaracion.getBienes(), ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, "SP", declaracion.getAutoliquidacion600().getTotalIngresar(), moduloImpresion)) {
						
						if(moduloImpresion){
							for(Mensaje mensaje:mensajes){
								// Appends the tag to every message in the list, not just this
								// sujeto pasivo's. With two failing sujetos pasivos, the first
								// one's messages end up tagged twice.
								mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Sujeto pasivo)");
							}
						}
					}
					
					//Envio de NIFS para que no se repita
					if(StringUtils.isNotBlank(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif())) {
						// Blank NIFs are never recorded, so two sujetos pasivos without a NIF are
						// not treated as duplicates. The NIF is recorded before the duplicate
						// count below, so that count includes the current entry.
						listaNIF += declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif() + "|";
					}
					
					//Validar duplicidad de NIFS
					if (i>0) {
						// The first sujeto pasivo cannot repeat anyone, hence the i>0 guard. k
						// counts how often the current NIF occurs in listaNIF, its own entry
						// included, so k>1 means an earlier entry had it. Example: listaNIF
						// "A|B|A|" at i=2 gives k=2 and an error reported at position 3.
						int k = 0;
						String nifRepetido = "";
						String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIF, "|");
						
						for ( int j = 0 ; j < separaNIF.length ; j++){
							if(separaNIF[j].equals(declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif())){
								k++;
								if(k>1){
									nifRepetido = declaracion.getSujetosPasivos().get(i).getDatosPersonales().getNif();
								}
							}
						}
						if(k>1){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 1, i+1, "el NIF " + nifRepetido + " ya existe. No se puede duplicar ningún interviniente ");
						}
					}
				}
				
				// no tiene sentido continuar ante tantos errores en intervinientes
				if(getModuloPA600Impl().contieneErrores(mensajes)) {
					// Any error so far ends validation here, because the later sections depend on
					// correct intervenients. completaMensajes labels the messages with the sujeto
					// pasivo description before false is returned.
					GeneradorMensajes.completaMensajes(getDescripcionInterviniente("01"), ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, true, mensajes);
					return false;
				}
				
				//Validación  de la suma de los porcentajes de participación
				BigDecimal valor = getModuloPA600Impl().sumarPorcentajeParticipacion(declaracion, "SP");
				// The participation percentages of all sujetos pasivos must add up exactly to
				// PORCENTAJE_TOTAL, with no rounding tolerance. Three shares of 33.33 give 99.99
				// and fail; 50 + 50 passes.
				if(!OperacionesUtils.isValoresIgualesSinMargen(PORCENTAJE_TOTAL, valor)){
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "la suma de todos los porcentajes de participación ha de ser del 100 por ciento");
					return false;
				}
				
				// Validacion datos del representante
				getLog().info("----- Sección del interviniente Representante ----");
				//si existe algún campo se valida
				if(StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif()) ||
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
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getTelefono()) ||
					StringUtils.isNotEmpty(declaracion.getRepresentante().getDireccion().getEmail())){
					// The representante is optional and is validated only when at least one of the
					// fields tested above is filled. Outside print mode a failure ends the run
					// with messages labelled for the representante. In print mode validation
					// continues, and messages not already tagged for a sujeto pasivo get the
					// representante tag.
					if(!isDatosPersonaValidos(declaracion.getRepresentante(), ConstantesSeccionesModelo.SECCION_REPRESENTANTE, moduloImpresion)){
						if(!moduloImpresion){
							GeneradorMensajes.completaMensajes(getDescripcionInterviniente("02"), mensajes);
							return false;
						}else{
							for(Mensaje mensaje:mensajes){
								if(!StringUtils.contains(mensaje.getDescripcion(), "(Sujeto pasivo)")){
									mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Representante)");
								}
							}
						}
					}
					
					//Envio de NIFS para que no se repita
					if(StringUtils.isNotBlank(declaracion.getRepresentante().getDatosPersonales().getNif())) {
						// Appended after all sujetos pasivos, so a representante who reuses a
						// sujeto pasivo's NIF is caught just below.
						listaNIF += declaracion.getRepresentante().getDatosPersonales().getNif() + "|";
					}
					
					//Validar duplicidad de NIFS
					int k = 0;
					// Counts every occurrence of the representante's NIF, its own entry included,
					// then clears nifRepetido when there is only that one. Example: listaNIF
					// "A|B|A|" for representante A gives k=2 and an error without list indices.
					String nifRepetido = "";
					String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIF, "|");
					
					for ( int j = 0 ; j < separaNIF.length ; j++){
						if(separaNIF[j].equals(declaracion.getRepresentante().getDatosPersonales().getNif())){
							nifRepetido = declaracion.getRepresentante().getDatosPersonales().getNif();
							k++;
						}
					}
					if(k==1){
						nifRepetido = "";
					}
					
					if(k>1){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REPRESENTANTE, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 0, "el NIF " + nifRepetido + " ya existe. No se puede duplicar ningún interviniente ");
					}
					
				}
				
				//Fecha Nacimiento, porcentaje participacion comprobar que no exista en el representante
				if(moduloImpresion){
					// In print mode the representante may carry neither a birth date nor a
					// non-zero participation percentage. These errors are added whether or not any
					// representante field was filled.
					if(StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getFechaNacimiento())){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REPRESENTANTE, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para el interviniente Representante");
					}
					if(declaracion.getRepresentante().getDatosPersonales().getPorcentajeParticipacion()!=null && declaracion.getRepresentante().getDatosPersonales().getPorcentajeParticipacion().doubleValue()!=Double.valueOf(0).doubleValue()){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REPRESENTANTE, DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para el interviniente Representante");
					}
				}
				// Validar datos transmisores
				getLog().info("----- Sección del interviniente Transmitente ----");
				
				// Transmitentes go through the same per-intervenient checks with size 0 and tipo
				// "TR". The actuaciones checks inside only run for "SP", so size has no effect for
				// them.
				if (declaracion.getTransmitentes() != null && declaracion.getTransmitentes().size() > 0) {
					Interviniente interviniente1 = null;
					for(int i=0;i<declaracion.getTransmitentes().size();i++){
						interviniente1 = declaracion.getTransmitentes().get(i);
						
						// moduloImpresion is part of the condition, so tagging only happens in
						// print mode. Messages already tagged for a sujeto pasivo or the
						// representante are left alone.
						if (!isDatosMultiintervinienteValidos(interviniente1, 1, (i+1), 0,
							FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(),
							declaracion.getDatosOperacion().getTarifa(), declaracion.getBienes(), ConstantesSeccionesModelo.SECCION_TRANSMITENTE, "TR", declaracion.getAutoliquidacion600().getTotalIngresar(), moduloImpresion) && moduloImpresion) {
							
							for(Mensaje mensaje:mensajes){
								if(!StringUtils.contains(mensaje.getDescripcion(), "(Sujeto pasivo)") && !StringUtils.contains(mensaje.getDescripcion(), "(Representante)")){
									mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Transmitente)");
								}
							}
						}
						
						//Envio de NIFS para que no se repita
						if(StringUtils.isNotBlank(declaracion.getTransmitentes().get(i).getDatosPersonales().getNif())) {
							// Appended after the sujetos pasivos and the representante, so a
							// transmitente who repeats any of them is reported.
							listaNIF += declaracion.getTransmitentes().get(i).getDatosPersonales().getNif() + "|";
						}
						
						//Validar duplicidad de NIFS
						int k = 0;
						String nifRepetido = "";
						String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIF, "|");
						
						for ( int j = 0 ; j < separaNIF.length ; j++){
							if(separaNIF[j].equals(declaracion.getTransmitentes().get(i).getDatosPersonales().getNif())){
								k++;
								if(k>1){
									nifRepetido = declaracion.getTransmitentes().get(i).getDatosPersonales().getNif();
								}
							}
						}
						if(k>1){
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TRANSMITENTE, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 1, i+1, "el NIF " + nifRepetido + " ya existe. No se puede duplicar ningún interviniente ");
						}
						
					}
					
					// no tiene sentido continuar ante tantos errores en intervinientes
					if(getModuloPA600Impl().contieneErrores(mensajes)) {
						// As with the sujetos pasivos, any error so far, from any section, stops
						// validation here, with the messages labelled for the transmitente.
						GeneradorMensajes.completaMensajes(getDescripcionInterviniente("03"), ConstantesSeccionesModelo.SECCION_TRANSMITENTE, true, mensajes);
						return false;
					}
					
					//Validación  de la suma de los porcentajes de participación
					BigDecimal valor1 = getModuloPA600Impl().sumarPorcentajeParticipacion(declaracion, "TR");
					// Transmitente percentages must also add up exactly to PORCENTAJE_TOTAL.
					if(!OperacionesUtils.isValoresIgualesSinMargen(PORCENTAJE_TOTAL, valor1)){
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TRANSMITENTE, Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_TRANSMITENTE.nombre, GeneradorMensajes.CODIGO_ERRONEO, "la suma de todos los porcentajes de participación ha de ser del 100 por ciento");
						return false;
					}
					
				} else {
					try {
						// With no transmitentes, the rules for the devengo date and tarifa decide
						// whether one is required. In print mode the error points at the
						// person-type field, otherwise at the transmitente editor. If the rule
						// file is missing, the exception is printed and validation continues as if
						// none were required.
						if (getModuloPA600Impl().isObligatorioTransmitente(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getTarifa())) {
							if(moduloImpresion){
								GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TRANSMITENTE, Persona.Campos.TIPO_PERSONA.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "(requiere al menos un transmitente)");
							}else{
								GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TRANSMITENTE, Declaracion.Campos.EDITOR_TRANSMITENTES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "(requiere al menos un transmitente)");
							}
							return false;
						} 
					} catch (FileNotFoundException fnfe) {
						fnfe.printStackTrace();
					}
				}
				
				// Validacion datos operacion
				getLog().info("----- Sección Operación ----");
				// A failed operation section stops validation in both modes, since the later
				// sections rely on its tarifa and devengo.
				if (!isDatosOperacionValidos(declaracion, ConstantesSeccionesModelo.SECCION_OPERACION, moduloImpresion))
					return false;

				// Validar datos documento
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_OPERACION, 0)) {
					// The document section runs only with a usable devengo, and a failure stops
					// the run only outside print mode. Each isFechaDevengoValida call from here on
					// repeats the whole check, so a future devengo adds its warning once per call.
					getLog().info("----- Sección Datos del documento -----");
					if (!isDatosDocumentoValidos(declaracion.getDatosDocumento(), declaracion.getDatosOperacion().getFechaDevengo(), declaracion.getDatosOperacion().getConcepto(), ConstantesSeccionesModelo.SECCION_OPERACION, 0, moduloImpresion) && !moduloImpresion) 
						return false;
				}

				// Validar datos bien
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_OPERACION, 0) && !declaracion.getDatosOperacion().getTarifa().isEmpty()) {				
					// Continued-operation tarifas TMP and TMV validate the bienesContinuadas list;
					// every other tarifa validates ordinary bienes. Neither method returns a
					// result: their errors only land in mensajes and never stop the run.
					if(!declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")){					
						ValidarBienes(declaracion, moduloImpresion);
					}
					else{
						validarOperacionesContinuadas(declaracion, moduloImpresion);
					}
				}

				getLog().info("----- Autoliquidación ----");
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_OPERACION, 0)) {
					getLog().info("-- Sección de la autoliquidación complementaria --");
					// Complementary data are validated through the inherited overload with index
					// 0. A failure stops the run only outside print mode.
					if(!isDatosComplementariaValidos(declaracion.getAutoliquidacion600(), Configuracion.MODELO, declaracion.getDatosOperacion().getFechaDevengo(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, moduloImpresion) && !moduloImpresion){
						return false;
					}
				}
				
				if (isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_OPERACION, 0)) {
					getLog().info("-- Sección de la autoliquidación fuera de plazo --");						
					// Late-filing data follow the same pattern as the complementary data.
					if(!isDatosFueraPlazoValidos(declaracion.getAutoliquidacion600(), declaracion.getDatosOperacion().getFechaDevengo(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, moduloImpresion) && !moduloImpresion){
						return false;
					}
				}
				
				//Para vivivendas VPO verifica fecha devengo y fecha compra venta
				if(isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_OPERACION, 0) && declaracion.getDatosOperacion().getTarifa().matches("(VPA|VPB|VPC)")){
					// Only VPA, VPB and VPC tarifas check the VPO purchase date, against a window
					// of dates that differs for each tarifa.
					getLog().info("-- Sección de la autoliquidación regularización vivienda VPO --");
					if(!isFechaCompraventaVPO(declaracion.getDatosOperacion(), ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION) && !moduloImpresion){
						return false;
					}
				}
				
				//Si solo es un sujeto pasivo ver si sus datos son correctos (forma de pago)
				if(moduloImpresion){
					//Obligatoriedad base imponible
					if(isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_OPERACION, 0) && !declaracion.getDatosOperacion().getTarifa().isEmpty()){
						try {
							// In print mode the base imponible is required only when the tarifa's
							// bien option is "N", that is, when the tarifa admits no bienes and
							// the base cannot be taken from them. A missing rule file is printed
							// and the check is skipped.
							if("N".equals(getModuloPA600Impl().getOpcionBien(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getTarifa()))){		
								validarCasilla(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, declaracion.getAutoliquidacion600().getBaseImponible(),true, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,0,0,false);
								// The condition holds exactly for a non-null, non-zero value; zero
								// or null falls through to the obligatory error. The two
								// comparisons with ConversorNumericoTransmisiones detect the
								// values it leaves for input that was not numeric or had the wrong
								// number of digits.
								if(declaracion.getAutoliquidacion600().getBaseImponible()!=null && (declaracion.getAutoliquidacion600().getBaseImponible()==null || declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()!=Double.valueOf(0).doubleValue())){
									if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().floatValue()){
										GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
									}
									if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()){
										GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
									}
								}else{
									GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
								}						
							}
						} catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						}
					}
		
				} else {
					//Si tarifa NSJ o instrumento GT base imponible no. si no es así si
					if(!"NSJ".equals(declaracion.getDatosOperacion().getTarifa()) && !"GT".equals(declaracion.getDatosOperacion().getConcepto())){		
						// Outside print mode the base imponible is required unless the tarifa is
						// NSJ or the concepto is GT. The obligatory message suggests filling in
						// the bien data instead.
						validarCasilla(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, declaracion.getAutoliquidacion600().getBaseImponible(),true, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,0,0,false);
							if(declaracion.getAutoliquidacion600().getBaseImponible()!=null && (declaracion.getAutoliquidacion600().getBaseImponible()==null || declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()!=Double.valueOf(0).doubleValue())){
								if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().floatValue()){
									GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
								}
								if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue()==declaracion.getAutoliquidacion600().getBaseImponible().doubleValue()){
									GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
								}
							}else {
								//obligatorio
								GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "o rellene datos del bien si procede");
							}
					}
				}

				// The declaration-level payment form is checked only when there is exactly one
				// sujeto pasivo. With several, each sujeto pasivo's own payment form is checked
				// through its actuaciones in isDatosMultiintervinienteValidos.
				if (declaracion.getSujetosPasivos().size() == 1) {
					getLog().info("------- Sección de selección forma de pago -------");
					if (!isResultadoFormaPagoValidos(declaracion.getAutoliquidacion600(),0,declaracion.getBienes(),ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,0,0,FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()),declaracion.getDatosOperacion().getTarifa(),declaracion.getAutoliquidacion600().getTotalIngresar(),  moduloImpresion,"") && !moduloImpresion) {
						return false;
					}
				}
				
			} else {
				// Reached when the sujeto pasivo list is null or empty; no other section is
				// checked.
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, Declaracion.Campos.EDITOR_SUJETOS_PASIVOS.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "(requiere al menos un sujeto pasivo)");
				return false;
			}

		} else {
			return false;
		}

		// true here only means that no early return was taken. Errors added by the bienes methods,
		// the print-mode branches and the base imponible checks stay in mensajes, so callers must
		// also inspect the list.
		return true;
	}

	/**
	 * Collects every identification problem before answering, so the user sees all of them at
	 * once. The answer comes from the whole list, which at this point holds only these messages
	 * because isDeclaracionValida has just created it.
	 */
	private boolean isDatosIdentificacionAutoliquidacionValidos(Declaracion declaracion, String seccion,	
			boolean moduloImpresion) throws ModeloComunException {
			
		if (StringUtils.isEmpty(declaracion.getModelo())) {
			getLog().info("error: modelo obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, DeclaracionBaseTributos.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
		} else if(!Configuracion.MODELO.equals(declaracion.getModelo())) {
			getLog().info("error: modelo erróneo");
			GeneradorMensajes.addError(this.mensajes, seccion, DeclaracionBaseTributos.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getModelo(), Configuracion.MODELO);
		}
			
		
		if (StringUtils.isEmpty(declaracion.getEjercicio())) {
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, DeclaracionBaseTributos.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);				
		}
		
		if (StringUtils.isEmpty(declaracion.getVersion())) {
			getLog().info("error: codigo de versión obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, Declaracion.Campos.VERSION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);			
		}
			
		isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, seccion);
			
		// Covers the result of isAdministracionValida too, whose own return value is not used
		// above.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	/*MULTINTERVINIENTES*/
	
	public boolean isDatosMultiintervinienteValidos(Interviniente interviniente, int numDeclaracion, int orden, int size,
			Date fechaDevengo, String fundamento, String tarifa, List<Bien> listaBienes,
			String seccion, String tipo, Number importeIngresar, boolean generarPDF) throws ModeloComunException {

		// Called with orden 0, for example for a single intervenient, it starts a new message
		// list; isDeclaracionValida passes orden 1 or more so messages accumulate. tipo is "SP" or
		// "TR" and selects which extra rules apply below.
		if (orden == 0) {
			this.mensajes = new ArrayList<>();
		}
		       
		try{
			// Runs the common person checks with values derived from the devengo date and tarifa:
			// the allowed NIF types for each role and whether the birth date is mandatory. If the
			// rule file is missing, control jumps to the catch and every check below is skipped.
			isDatosMultiintervinienteValido(interviniente, numDeclaracion, orden, seccion, tipo,
				getModuloPA600Impl().getTipoNIFSP(fechaDevengo, tarifa),
				getModuloPA600Impl().getTipoNIFTR(fechaDevengo, tarifa),
				getModuloPA600Impl().isObligatorioFechaNacimiento(fechaDevengo, tarifa),
				fechaDevengo, generarPDF);
		
		// Shared by both age checks; each one reassigns it from its own birth-date validation.
		boolean fechaNacimientoValida = false;
				
		//tarifaAJHTPVTPA
		if (tarifa.matches("(TPV|AJH|TPA)") && "SP".equals(tipo)) {

			// For TPV, AJH and TPA a sujeto pasivo's municipality must be one the tarifa allows;
			// the entity code "SP" tells the rule lookup which list applies.
			isTarifaMunicipio(fechaDevengo, tarifa,
					"SP", interviniente.getDireccion().getCodMunicipio(), seccion);

		}

		if("SP".equals(tipo)){
			
			// There are two independent age limits, one from the fundamento and tarifa and one
			// from the tarifa alone. Each first validates the birth date as mandatory and compares
			// the age at devengo only when that date parses, so a malformed date gives a format
			// error rather than an age error as well.
			if(getModuloPA600Impl().isLimiteEdadFNacimiento(fechaDevengo, fundamento, tarifa)){
				fechaNacimientoValida = isFechaNacimientoValida(interviniente.getDatosPersonales().getFechaNacimiento(),
						fechaDevengo, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
						seccion, numDeclaracion, orden, tipo, true);

				// Without a valid birth date, getFechaDesdeString would have nothing usable to
				// compare, so the age check is skipped.
				if(fechaNacimientoValida)
				{
					this.isLimiteEdadFNacimiento(
							FechaUtils.getFechaDesdeString(interviniente.getDatosPersonales().getFechaNacimiento()),
							fechaDevengo, fundamento, tarifa, seccion, orden);
				}
			}
	
			if(getModuloPA600Impl().isLimiteEdadTarifa(fechaDevengo, tarifa)){
				fechaNacimientoValida = isFechaNacimientoValida(interviniente.getDatosPersonales().getFechaNacimiento(),
						fechaDevengo, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
						seccion, numDeclaracion, orden, tipo, true);
				if(fechaNacimientoValida)
				{
					this.isLimiteEdadTarifa(
							FechaUtils.getFechaDesdeString(interviniente.getDatosPersonales().getFechaNacimiento()),
								fechaDevengo, tarifa, seccion, orden);
				}
			}
		}
		
				
		//Actuaciones se comprueban solo si sp
		if (generarPDF && "SP".equals(tipo)) {		
			// In print mode the actuaciones of every sujeto pasivo are checked. Otherwise they are
			// checked only when there are several sujetos pasivos, because with one the
			// declaration-level payment form applies instead.
			isActuacionesSujetoPasivoValidas(interviniente.getActuaciones(),
					numDeclaracion, orden, size, Configuracion.MODELO, listaBienes, seccion, fechaDevengo, tarifa, importeIngresar, true);
		} 
		else if("SP".equals(tipo) && size>1){					
			isActuacionesSujetoPasivoValidas(interviniente.getActuaciones(),
					numDeclaracion, orden, size, Configuracion.MODELO, listaBienes, seccion, fechaDevengo, tarifa, importeIngresar, false);
		} 		
		}catch (FileNotFoundException fnfe) {
			// The exception is only printed; the method then answers from the messages gathered so
			// far.
			fnfe.printStackTrace();
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}	
	
	public boolean isActuacionesSujetoPasivoValidas(ActuacionesSujetoPasivo actuaciones, int numDeclaracion, int orden,
			int size, String modelo, List<Bien> listaBienes, String seccion, 
			Date fechaDevengo, String tarifa, Number importeIngresar,
			boolean generarPDF) throws ModeloComunException {

		// The complementary checks run first and the payment-form checks after them; both run even
		// when the first fails, so all problems are reported together.
		isDatosComplementariaActuacionesValidos(actuaciones, modelo,
				fechaDevengo, seccion, numDeclaracion, orden, generarPDF);

		// An empty calculation class is passed, so the payment-form sublist is chosen only by
		// size, property type and amount to pay.
		isFormaPagoActuacionesValidos(actuaciones, size, listaBienes, seccion,
				numDeclaracion, orden, fechaDevengo, tarifa, importeIngresar, generarPDF, "");

		// Answers from the shared list, so an error left by an earlier intervenient also makes
		// this one report invalid.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	// ***COMPLEMENTARIA
	public boolean isDatosComplementariaActuacionesValidos(ActuacionesSujetoPasivo actuaciones,
			String modelo, Date fechaDevengo, String seccion,
			int numDeclaracion, int orden, boolean generarPDF) throws ModeloComunException {

		// With the complementary indicator set, the justificante, presentation date and paid
		// amount are validated. Without it, all three must be empty and each filled one is
		// reported.
		if (actuaciones.isIndicadorComplementaria()) {
			
			/**
			 * Si es complementaria
			 * Justificante requerido
			 */
			
			isJustificanteValido(actuaciones.getJustificanteComplementaria(),
					modelo, seccion,
					ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre,
					numDeclaracion, orden);

			/**
			 * Cuando se da por cubiertas las comprobaciones iniciales
			 * se refrendan
			 */
			//Se comprueba el formato en primer lugar
			if (StringUtils.isNotBlank(actuaciones.getFechaComplementaria()) && 
					!"__/__/____".equals(actuaciones.getFechaComplementaria())
					&& isFormatoFechaValido(seccion,
						actuaciones.getFechaComplementaria(),
						ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre,
						numDeclaracion, orden, false)) {
				
				// The date is compared only after it passes the format check, and the unfilled
				// input mask "__/__/____" counts as empty. A future date returns false at once,
				// which skips the devengo comparison and the amount checks.
				if(FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(actuaciones.getFechaComplementaria())))
				{
					getLog().info("error: la fecha de presentación complementaria " +
							"debe ser anterior a la fecha de hoy");
					GeneradorMensajes.addError(this.mensajes, seccion,
						ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						numDeclaracion,
						orden,
						new Object[]{"debe ser anterior a la fecha de hoy"});
					
					return false;
				}
				
				/*La fecha de presentación de la autoliquidación complementaria
				 * no será anterior a la fecha de devengo*/
				if (FechaUtils.isFechaEnOrden(
						FechaUtils.getFechaDesdeString(actuaciones.getFechaComplementaria()),
						fechaDevengo, false)) {
					
					// A true result from FechaUtils.isFechaEnOrden(complementary date, devengo,
					// false) is treated as the complementary date coming before the devengo. That
					// is reported, but validation goes on to the amount.
					getLog().info("error: " +
							ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre +
							" debe ser posterior a la fecha del devengo");
					
					// orden 0 means there is no position in a list, so the message is added
					// without indices.
					if (orden == 0) {
						GeneradorMensajes.addError(this.mensajes, seccion,
								ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre,
								GeneradorMensajes.CODIGO_ERRONEO, "debe ser posterior a la fecha del devengo");
					} else {
						GeneradorMensajes.addError(this.mensajes, seccion,
								ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
								numDeclaracion, orden,
								new Object[] { "debe ser posterior a la fecha del devengo" });
					}
				}
			}

			// Numerico
			validarCasilla(ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
					actuaciones.getCuotaIngresada(), true, seccion, numDeclaracion, orden, false);

			//Siempre que la cantidad se distinta de 0
			if (!(actuaciones.getCuotaIngresada() == null || actuaciones.getCuotaIngresada().doubleValue() == Double.valueOf(
					0.0).doubleValue())) {
				// The amount first goes through validarCasilla as mandatory. Only a non-zero
				// amount is then checked for the bad-input values; zero or null passes here, as
				// nothing was entered.
				if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == actuaciones.getCuotaIngresada()
						.floatValue()) {
					GeneradorMensajes.addError(this.mensajes, seccion,
							ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
							GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
				}

				if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == actuaciones.getCuotaIngresada()
						.doubleValue()) {
					GeneradorMensajes
					.addError(this.mensajes, seccion,
							ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							" compruebe número máximo o mínimo de dígitos");
				}
			}

		} else {
			/**
			 * Si NO es complementaria
			 * Justificante no permitido
			 */
			if (StringUtils.isNotEmpty(actuaciones.getJustificanteComplementaria())) {
				
				// Each of the three fields is reported separately. Only the hint differs: print
				// mode asks for the indicator to be set to 'S', the other mode asks for the
				// complementary mark.
				getLog().info("error: " + 
					ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre + 
					" establezca previamente marca de autoliquidación complementaria");
				
				if(generarPDF)
					GeneradorMensajes.addError(
						this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
							numDeclaracion, orden,
							new Object[] { "marque previamente indicador complementaria a 'S'" });
				else
					GeneradorMensajes.addError(
							this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
								numDeclaracion, orden,
								new Object[] { "establezca previamente marca de autoliquidación complementaria" });
			}

			// PAValidacionUtils.existeFecha decides what counts as an entered date, so an empty
			// mask does not trigger this error.
			if (PAValidacionUtils.existeFecha(actuaciones.getFechaComplementaria())) {
				
				getLog().info("error: " + 
					ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre
					+ " establezca previamente marca de autoliquidación complementaria");
				
				if(generarPDF)
					GeneradorMensajes.addError(
						this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
							numDeclaracion, orden,
							new Object[] { "marque previamente indicador complementaria a 'S'" });
				else
					GeneradorMensajes.addError(
							this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
								numDeclaracion, orden,
								new Object[] { "establezca previamente marca de autoliquidación complementaria" });
			}

			//Siempre que la cantidad se distinta de 0
			if (!(actuaciones.getCuotaIngresada() == null || 
					actuaciones.getCuotaIngresada().doubleValue() == Double.valueOf(0.0).doubleValue())) {
				
				getLog().info("error: " + 
					ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre
					+ " establezca previamente marca de autoliquidación complementaria");
				
				if(generarPDF)
					GeneradorMensajes.addError(
						this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
							numDeclaracion, orden,
							new Object[] { "marque previamente indicador complementaria a 'S'" });
				else
					GeneradorMensajes.addError(
							this.mensajes, seccion, ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
								numDeclaracion, orden,
								new Object[] { "establezca previamente marca de autoliquidación complementaria" });
			}
		}

		// Answers from the whole list, like the other per-item checks.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	//FORMA PAGO -> ACTUACIONES
	public boolean isFormaPagoActuacionesValidos(ActuacionesSujetoPasivo actuaciones,
			int size, List<Bien> listaBienes, String seccion,
			int numDeclaracion, int orden, Date fechaDevengo,
			String tarifa, Number importeIngresar, boolean generarPDF,
			String claseCalculo) throws ModeloComunException {

		// In print mode size is increased by one before the choices are loaded. Example: size 1
		// becomes 2 when passed to cargaSublistaFormasPagoActuaciones.
		if (generarPDF) { 
			size = size + 1;
		}
			
		// The payment forms offered depend on the adjusted size, the calculation class, whether
		// the tarifa is TPO with an urban bien, and whether there is anything to pay.
		List<Item> listaFormasPago = getModuloPA600Impl()
				.cargaSublistaFormasPagoActuaciones(size, claseCalculo,
				getModuloPA600Impl().isUrbanaTPO(listaBienes, fechaDevengo, tarifa),
					isAIngresar(importeIngresar, generarPDF));

		// With one option or none there is nothing to choose, so nothing is validated here.
		if (listaFormasPago.size() > 1) {
			//Contiene forma pago
			if (validaCampoEnLista(seccion,
					ActuacionesSujetoPasivo.Campos.FORMA_PAGO_ACTUACIONES.nombre,
					actuaciones.getFormaPagoActuaciones(), listaFormasPago, 
					numDeclaracion,	orden)) {
				
					// Form "02" requires a valid IBAN, as do "04" and "05" in the last branch. Any
					// other form drops the IBAN.
					if ("02".equals(actuaciones.getFormaPagoActuaciones())) {
		
					// getIbanIngreso() is dereferenced without a null check, so the IBAN object
					// must exist whenever form 02, 04 or 05 is chosen.
					PAValidacionUtils.isCodigoIbanValido(actuaciones.getIbanIngreso().getCodigoIban(), 
							Iban.Campos.CODIGO_IBAN.nombre,
							numDeclaracion,
							orden,
							seccion,							
							this.mensajes);
				} else if (!("04".equals(actuaciones.getFormaPagoActuaciones())  ||
						"05".equals(actuaciones.getFormaPagoActuaciones()))) {
				//No tiene código iban
					
					Iban ibanIngreso = actuaciones.getIbanIngreso();
					// The IBAN is detached from the actuaciones before the check, and the original
					// is kept in a local so that print mode can still report that one was entered.
					actuaciones.setIbanIngreso(null);
		
					if (generarPDF)
					{				
						if(ibanIngreso != null && StringUtils.isNotEmpty(ibanIngreso.getCodigoIban()))
						{
							getLog().info("error: " + Iban.Campos.CODIGO_IBAN.nombre +
									" la forma de pago no permite el código de " +
									"identificación bancaria");
							
							GeneradorMensajes.addError(this.mensajes, seccion,
									Iban.Campos.CODIGO_IBAN.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
									"la forma de pago no permite el código de identificación bancaria");
						}
					}
				} else {
					// Forms 04 and 05 validate the IBAN exactly like form 02.
					PAValidacionUtils.isCodigoIbanValido(actuaciones.getIbanIngreso().getCodigoIban(), 
						Iban.Campos.CODIGO_IBAN.nombre,
						numDeclaracion,
						orden,
						seccion,
						this.mensajes);
				}
			}
		} else if(!generarPDF) {
			//Si la lista no tiene más de una forma de pago, no hay forma de pago que elegir
			actuaciones.setFormaPagoActuaciones("");
			// Outside print mode the payment form and IBAN are cleared when no choice is offered,
			// so values left from an earlier choice do not survive. Print mode leaves the imported
			// values as they are.
			actuaciones.setIbanIngreso(null);
		}
			
		// Answers from the whole list.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	/**
	 * Thin wrapper over the inherited person check with index 0. Its answer comes from the whole
	 * list, so errors in earlier sections also make it false.
	 */
	private boolean isDatosPersonaValidos(Persona persona, String seccion, boolean generarPDF) throws ModeloComunException {
		this.isPersonaValida(persona, 0, seccion, generarPDF);
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

    /**
     * Checks devengo, concepto, tarifa, tipo de operación, fundamento and their descriptions.
     * Outside print mode the tarifa is validated through its description text rather than the code
     * list. Besides adding messages, print mode may write reduction or bonus percentages into the
     * autoliquidación.
     */
    private boolean isDatosOperacionValidos(Declaracion declaracion, String seccion,
                                            boolean moduloImpresion)
            throws ModeloComunException {
        boolean isDevengo = false;
        boolean isConcepto = false;
        boolean isTarifa = false;
        boolean isFundamento = false;

        // Print mode records the devengo result and carries on even when it fails, so later fields
        // are still reported. The non-print branch returns at once on a bad devengo.
        if (moduloImpresion) {
            // fecha de devengo
            isDevengo = isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, seccion, 0);

            if (isDevengo) {
                // For TMP and TMV the devengo must be the last day of a month before the current
                // one. The early return skips the remaining fields, and the answer is false
                // because an error has just been added.
                if ((declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) //
                        && (!this.isFechaDevengoUltimoDiaMesAnterior(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo())))) {
                    getLog().info("error: para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                            "para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
                // For concepto VPO the devengo must be the same day as the document date, with
                // both compared as dd/MM/yyyy strings.
                if (("VPO".equals(declaracion.getDatosOperacion().getConcepto())) && //
                        (!PATransmisionesUtils.isMismoDiaMesAnno(declaracion.getDatosOperacion().getFechaDevengo(), //
                                declaracion.getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"))) {
                    getLog().info("error: " + DatosOperacion.Campos.FECHA_DEVENGO.nombre + " debe ser la fecha de la propuesta/resolución que acuerde de forma provisional la descalificación.");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                            "para la Descalificación VPO debe ser la de la propuesta/resolución que acuerde de forma provisional la descalificación.");
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
            }
        } else {
            // fecha de devengo
            if (!isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, seccion, 0)) {
                getLog().info("error: fecha de devengo errónea");
                // isFechaDevengoValida has already added its own messages, so only the list result
                // is returned.
                return (!GeneradorMensajes.contieneErrores(mensajes));
            } else {
                if ((declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) //
                        && (!this.isFechaDevengoUltimoDiaMesAnterior(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo())))) {
                    getLog().info("error: para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                            "para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
                if (("VPO".equals(declaracion.getDatosOperacion().getConcepto())) && //
                        (!PATransmisionesUtils.isMismoDiaMesAnno(declaracion.getDatosOperacion().getFechaDevengo(), //
                                declaracion.getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"))) {
                    getLog().info("error: " + DatosOperacion.Campos.FECHA_DEVENGO.nombre + " debe ser la fecha de la resolución que acuerde de forma provisional la descalificación.");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                            "para la Descalificación VPO debe ser la de la propuesta/resolución que acuerde de forma provisional la descalificación.");
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
            }
        }
        try {
            // The allowed concepts depend on the devengo date. If the rule file is missing,
            // isConcepto stays false and the print-mode tarifa check below is skipped.
            List<Item> listaConceptos = getModuloPA600Impl().getListaConcepto(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()));
            isConcepto = validaCampoEnLista(seccion, DatosOperacion.Campos.CONCEPTO.nombre, //
                    declaracion.getDatosOperacion().getConcepto(), listaConceptos, 0);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }

        // tarifa
        if (moduloImpresion) {
            String tarifasConcepto = "";
            // The allowed tarifas are looked up under Configuracion.PREFIJO_TARIFA plus the
            // concepto code, so they can only be checked when both devengo and concepto are valid.
            if (isDevengo && isConcepto) {
                // las tarifas admitidas dependen del concepto y de la fecha de devengo
                tarifasConcepto = Configuracion.PREFIJO_TARIFA + declaracion.getDatosOperacion().getConcepto();
                try {
                    if (tarifasConcepto != "") {
                        List<Item> listaTarifas = getModuloPA600Impl().getListaTarifasPorConcepto(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), tarifasConcepto);
                        isTarifa = validaCampoEnLista(seccion, DatosOperacion.Campos.TARIFA.nombre, //
                                declaracion.getDatosOperacion().getTarifa(), listaTarifas, 0);
                    }
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                }
            }
        } else {
            // tarifa
            isTarifa = isCampoValido(seccion, DatosOperacion.Campos.DESCRIPCION_TARIFA.nombre, //
                    declaracion.getDatosOperacion().getDescripcionTarifa(), //
                    DatosOperacion.Campos.DESCRIPCION_TARIFA.formato, //
                    DatosOperacion.Campos.DESCRIPCION_TARIFA.tamano.intValue(), 0, true);
        }

        // tipo de operación
        if (isTarifa) {
            // The tipo de operación is checked against the list for the tarifa. When the tarifa is
            // not valid the list cannot be known, so a filled tipo is rejected.
            try {
                List<Item> listaTiposOperacion = getModuloPA600Impl().getListaTipoOperaciones(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()),
                        declaracion.getDatosOperacion().getTarifa());
                validaCampoEnLista(seccion, DatosOperacion.Campos.TIPO_OPERACION.nombre, //
                        declaracion.getDatosOperacion().getTipoOperacion(), listaTiposOperacion, 0);
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
            }
        } // Si no es correcto la tarifa, no se valida el campo
        else {
            // si no es correcta la tarifa, el tipo de operación debe estar en blanco
            if (StringUtils.isNotEmpty(declaracion.getDatosOperacion().getTipoOperacion())) {
                GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.TIPO_OPERACION.nombre, //
                        GeneradorMensajes.CODIGO_NO_PERMITIDO, "se requiere previamente la tarifa correcta");
            }
        }

        // fundamento del tipo fiscal
        if (moduloImpresion) {
            // In print mode a fundamento is allowed only for tipos NS, EX, SR and SB, and its list
            // depends on devengo, tarifa and tipo. For any other tipo a filled fundamento is an
            // error.
            if (StringUtils.isNotBlank(declaracion.getDatosOperacion().getTipoOperacion()) && //
                    (("NS".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                            ("EX".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                            ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                            ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion())))) {
                // hay que comprobar que la fecha de devengo y la tarifa elegida son válidos para el fundamento
                try {
                    // Without a valid devengo and tarifa the fundamento list cannot be loaded, so
                    // isFundamento stays false and the dependent checks further down are skipped.
                    if (isDevengo && isTarifa) {
                        List<Item> listaFundamentos = getModuloPA600Impl().getListaFundamentosDeLaTarifa(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                declaracion.getDatosOperacion().getTarifa(), declaracion.getDatosOperacion().getTipoOperacion());
                        isFundamento = validaCampoEnLista(seccion, DatosOperacion.Campos.FUNDAMENTO.nombre, //
                                declaracion.getDatosOperacion().getFundamento(), listaFundamentos, 0);
                    }
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                }
            } else {
                // si el tipo de operación no admite fundamento, el fundamento debe estar en blanco
                if (StringUtils.isNotEmpty(declaracion.getDatosOperacion().getFundamento())) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FUNDAMENTO.nombre, //
                            GeneradorMensajes.CODIGO_NO_PERMITIDO, "para el tipo de operación");
                }
            }
        } else {
            // para EX, NS, SR y SB la descripción del fundamento es obligatoria
            isFundamento = true;
            // Outside print mode the fundamento description is required for the same four tipos.
            // isFundamento starts as true, so the later checks also run for other tipos.
            if (("EX".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                    ("NS".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                    ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                    ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion()))) {
                if (!StringUtils.isNotEmpty(declaracion.getDatosOperacion().getDescripcionFundamento())) {
                    isFundamento = false;
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.nombre, //
                            GeneradorMensajes.CODIGO_OBLIGATORIO, "");
                }
            }
        }

        // Fundamentos 50, 250, 350 and 450 take an optional free-text description; for any other
        // fundamento print mode rejects a filled one. getFundamento() is dereferenced, so it must
        // not be null here.
        if (isFundamento && //
                (declaracion.getDatosOperacion().getFundamento().equals("50") || //
                        declaracion.getDatosOperacion().getFundamento().equals("250") || //
                        declaracion.getDatosOperacion().getFundamento().equals("350") || //
                        declaracion.getDatosOperacion().getFundamento().equals("450"))) {
            isCampoValido(seccion, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, declaracion.getDatosOperacion().getDescripcionFundamentoOtros(), //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano.intValue(), 0, false);
        } else {
            if (moduloImpresion) {
                if (StringUtils.isNotEmpty(declaracion.getDatosOperacion().getDescripcionFundamentoOtros())) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, //
                            GeneradorMensajes.CODIGO_NO_PERMITIDO, "para el código del fundamento legal del beneficio fiscal");
                }
            }
        }

        // En este caso el campo es obligatorio.
        if (declaracion.getDatosOperacion().getFundamento().equals("301")) {
            // Fundamento 301 makes that description mandatory, whatever isFundamento says.
            isCampoValido(seccion, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, declaracion.getDatosOperacion().getDescripcionFundamentoOtros(), //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano.intValue(), 0, true);
        }

        if (isFundamento && //
                (declaracion.getDatosOperacion().getFundamento().equals("350") || //
                        declaracion.getDatosOperacion().getFundamento().equals("450"))) {
            // Fundamentos 350 and 450 need a percentage, checked by validarCasilla with
            // PORCENTAJE_TOTAL as its upper bound. Null or zero is reported as missing.
            validarCasilla(DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, declaracion.getDatosOperacion().getPorcentajeFundamentoOtros(), //
                    true, seccion, Double.valueOf(Declaracion.PORCENTAJE_TOTAL.doubleValue()), 0, 0, false);

            if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros() == null) || //
                    (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() == 0.0)) {
                GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                        GeneradorMensajes.CODIGO_OBLIGATORIO, "");
            } else {
                if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().floatValue()) // Error con el tipo de dato
                {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
                }

                if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue()) // Error con la longitud del dato
                {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
                }
            }
        } else {
            // Para los demás fundamentos el porcentaje no se informa: se toma del fundamento legal elegido
            // o, si éste no lo define, del porcentaje indicado, como reducción (SR) o bonificación (SB).
            if (moduloImpresion) {
                // For other fundamentos print mode rejects an entered percentage. When none is
                // entered, the autoliquidación receives the percentage defined by the fundamento
                // rules: as reducción when the rule's operation is SR, or as bonificación when it
                // is SB. This validation therefore changes data that later calculation reads.
                if (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros() != null) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            GeneradorMensajes.CODIGO_NO_PERMITIDO, "para el código del fundamento legal del beneficio fiscal");
                } else {
                    try {
                        if (getModuloPA600Impl().isPorcentajeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa())) {
                            if ("SR".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                    declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                declaracion.getAutoliquidacion600().setPorcentajeReduccion(getModuloPA600Impl().getPorcentajeFundamento( //
                                        FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                            } else {
                                if ("SB".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                    declaracion.getAutoliquidacion600().setPorcentajeBonificacion(getModuloPA600Impl().getPorcentajeFundamento( //
                                            FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                            declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                                }
                            }
                        } else {
                            if ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                        (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                    declaracion.getAutoliquidacion600().setPorcentajeReduccion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                }
                            } else {
                                if ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                    if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                            (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                        declaracion.getAutoliquidacion600().setPorcentajeBonificacion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                    }
                                }

                            }
                        }
                    } catch (FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                    }
                }
            }
            if (moduloImpresion) {
                if (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros() != null) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            GeneradorMensajes.CODIGO_NO_PERMITIDO, "para el código del fundamento legal del beneficio fiscal");
                } else {
                    try {
                        if (getModuloPA600Impl().isPorcentajeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa())) {
                            if ("SR".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                    declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                declaracion.getAutoliquidacion600().setPorcentajeReduccion(getModuloPA600Impl().getPorcentajeFundamento( //
                                        FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                            } else {
                                if ("SB".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                    declaracion.getAutoliquidacion600().setPorcentajeBonificacion(getModuloPA600Impl().getPorcentajeFundamento( //
                                            FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                            declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                                }
                            }
                        } else {
                            if ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                        (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                    declaracion.getAutoliquidacion600().setPorcentajeReduccion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                }
                            } else {
                                if ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                    if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                            (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                        declaracion.getAutoliquidacion600().setPorcentajeBonificacion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                    }
                                }
                            }
                        }
                    } catch (FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                    }
                }
            }

        }
        // The operation description is mandatory in both modes.
        isCampoValido(seccion, //
                DatosOperacion.Campos.DESCRIPCION_OPERACION.nombre, declaracion.getDatosOperacion().getDescripcionOperacion(), //
                DatosOperacion.Campos.DESCRIPCION_OPERACION.formato, //
                DatosOperacion.Campos.DESCRIPCION_OPERACION.tamano.intValue(), 0, true);

        return (!GeneradorMensajes.contieneErrores(mensajes));
    }

	/**
	 * Checks the document's date, type, notary or authority, protocol or reference, and place. For
	 * notarial documents it also replaces notarioAutoridad with the value found in the notary
	 * table.
	 */
	public boolean isDatosDocumentoValidos(DatosDocumento datosDocumento,
			String fechaDevengo, String concepto, String seccion,
			int identificador, boolean moduloImpresion)
			throws ModeloComunException {

		// Assigned from the negation of isFechaDocumentoValida, which returns true when the list
		// contains errors. So it is true only if no error exists anywhere after the date check,
		// and an earlier error in another section also makes it false.
		boolean isFechaDocumento = false;
		boolean isTipoDocumento = false;
		boolean isMunicipio = false;

		// Validar que la fecha de documento sea lógica
		isFechaDocumento = !isFechaDocumentoValida(datosDocumento
				.getFechaDocumento(), fechaDevengo, concepto,
				DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, seccion,
				identificador);

		// Comprobar si el tipo de documento pertenece a la lista de
		// tipos de documento
		try {
			// The type list is filtered with the same pipe-separated codes as TIPOS_DOCUMENTOS.
			List<Item> listaTipoDocumentos = getModuloPA600Impl()
					.getListaTiposDocumento("NT|JD|AD|PR");
			isTipoDocumento = validaCampoEnLista(seccion,
					DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, datosDocumento
							.getTipoDocumento(), listaTipoDocumentos, 0);
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		// The remaining checks need a valid type. NT requires the notary code and a protocol; PR
		// takes an optional notario or autoridad; other types require it. Every non-NT type takes
		// an optional reference.
		if (isTipoDocumento) {
			// Validar el notario o autoridad
			if ("NT".equals(datosDocumento.getTipoDocumento())) {
				// Si el tipo de documento es Notarial se utiliza solo el
				// campo código de notario
				if (!StringUtils.isNotBlank(datosDocumento.getCodNotario())) {
					GeneradorMensajes
							.addError(mensajes, seccion,
									DatosDocumento.Campos.COD_NOTARIO.nombre,
									GeneradorMensajes.CODIGO_OBLIGATORIO, "");
				}
			} else if (!"PR".equals(datosDocumento.getTipoDocumento())) {
				// Si el tipo de documento es distinto de Notarial se utiliza solo el
				// campo notario o autoridad
				isCampoValido(seccion,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre,
						datosDocumento.getNotarioAutoridad(),
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
						identificador, true);				
			} else {
				// En el documento privado el notario o autoridad no es obligatorio
				isCampoValido(seccion,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre,
						datosDocumento.getNotarioAutoridad(),
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato,
						DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
						identificador, false);
			}

			// Validar el protocolo o la referencia
			if ("NT".equals(datosDocumento.getTipoDocumento())) {
				// Si el tipo de documento es Notarial se utiliza solo el
				// protocolo
				isCampoValido(seccion,
						DatosDocumento.Campos.PROTOCOLO.nombre, StringUtils.trim(datosDocumento
								.getProtocolo()),
						DatosDocumento.Campos.PROTOCOLO.formato,
						DatosDocumento.Campos.PROTOCOLO.tamano,
						identificador, true);
			} else {
				// Si el tipo de documento no es Notarial se utiliza solo la
				// referencia
				isCampoValido(seccion,
						DatosDocumento.Campos.REFERENCIA.nombre,
						StringUtils.trim(datosDocumento.getReferencia()),
						DatosDocumento.Campos.REFERENCIA.formato,
						DatosDocumento.Campos.REFERENCIA.tamano,
						identificador, false);
			}

			try {
				// The province is checked against the full province list, then the municipality
				// within that province.
				validaCampoEnLista(seccion,
						DatosDocumento.Campos.COD_PROVINCIA.nombre,
						datosDocumento.getCodProvinciaDocumento(), Items600.ITEM_PROVINCIAS,
						identificador);
				isMunicipio = isMunicipioValido(datosDocumento
						.getCodMunicipioDocumento(), datosDocumento
						.getCodProvinciaDocumento(), seccion, identificador);
				
				// The inherited municipality check reports under the generic field codMunicipio,
				// so those messages are moved to the document's municipality field and reworded.
				// Every such message in the list is renamed, including any added earlier for
				// another section.
				if(!isMunicipio){
					Iterator<Mensaje> iteratoMensaje = mensajes.iterator();
					while (iteratoMensaje.hasNext()) {
						Mensaje mensaje = iteratoMensaje.next();
						if(mensaje.getCampo().equals("codMunicipio")){
							mensaje.setCampo(DatosDocumento.Campos.COD_MUNICIPIO_DOCUMENTO.nombre);
							mensaje.setDescripcion(StringUtils.replace(mensaje.getDescripcion(), "municipio", "municipio de otorgamiento"));
						}
					}
				}
			} catch(ModeloComunException mce){
				// A failure here is printed only; the notary lookup below is then skipped because
				// isMunicipio stays false.
				mce.printStackTrace();
			}

			// Si el tipo de documento es Notarial
			if ("NT".equals(datosDocumento.getTipoDocumento())) {
				// Si la Fecha de Documento no es válida
				if (!isFechaDocumento) {

					// Without a valid date the notary list cannot be obtained, so the date is
					// reported as required for it.
					if (identificador == 0) {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
										GeneradorMensajes.CODIGO_OBLIGATORIO,
										"para obtener la lista de notarios");
					} else {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
										GeneradorMensajes.CODIGO_OBLIGATORIO,
										identificador, 0, "para obtener la lista de notarios");
					}
				} else { // Si la Fecha de Documento es válida
					// The lookup needs both a valid date and a valid municipality; with either
					// missing, the code is left unchecked against the table.
					if (isMunicipio) { // Si el municipio del documento es
										// correcto seguimos con la
										// validacion del notario
						try {							
							// Consultamos la tabla de notarios para obtener el notario
							String municipio = datosDocumento.getCodMunicipioDocumento();
							// A leading zero is dropped and at most four characters are kept
							// before the table lookup. Example: "01234" becomes "1234".
							if(municipio.startsWith("0")){
								municipio = StringUtils.mid(municipio, 1, 4);
							}
							
							// Overwrites notarioAutoridad with the lookup result. A null result
							// means the code did not match the table for that date and
							// municipality.
							datosDocumento.setNotarioAutoridad(
									getModuloPA600Impl().getCodigoTablaNotario(
										FechaUtils
												.getFechaDesdeString(datosDocumento
														.getFechaDocumento()),
										municipio,
										datosDocumento
												.getCodNotario()));
							
							// Si no se obtiene el notario
							if (datosDocumento.getNotarioAutoridad() == null) {
								GeneradorMensajes.addError(mensajes, seccion,
										DatosDocumento.Campos.COD_NOTARIO.nombre,
										GeneradorMensajes.CODIGO_ERRONEO_LISTA, "");
							}

						} catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						}
					}
				}
			}
		}

		// Answers from the whole list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validar los bienes
	 * @param declaracion
	 * @param moduloImpresion
	 */
	private void ValidarBienes(Declaracion declaracion, boolean moduloImpresion) {
		// Adds messages only and returns nothing. getOpcionBien, looked up by devengo and tarifa,
		// decides what happens: "N" rejects any bien, and "S" or "O" in print mode rejects a
		// non-zero base imponible because the acquired-part values of the bienes are required
		// instead.
		getLog().info("----- Secci\u00f3n de bienes ----");

		if ((declaracion.getBienes() != null)
				&& (declaracion.getBienes().size() > 0)) {
			try {
				// Según la tarifa el tipo de bien no es admitido
				if ("N".equals(getModuloPA600Impl().getOpcionBien(
						FechaUtils.getFechaDesdeString(declaracion
								.getDatosOperacion().getFechaDevengo()),
						declaracion.getDatosOperacion().getTarifa()))) {
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_BIEN,
							DatosBien.Campos.NATURALEZA_BIEN.nombre,
							GeneradorMensajes.CODIGO_NO_PERMITIDO,
							"la tarifa "
									+ declaracion.getDatosOperacion()
											.getTarifa() + " no admite bienes");
					// Según la tarifa se admiten bienes y la base imponible
					// no debe informarse
				} else if (moduloImpresion) {
					if (("S".equals(getModuloPA600Impl().getOpcionBien(
							FechaUtils.getFechaDesdeString(declaracion
									.getDatosOperacion().getFechaDevengo()),
							declaracion.getDatosOperacion().getTarifa())) || "O"
							.equals(getModuloPA600Impl().getOpcionBien(
									FechaUtils.getFechaDesdeString(declaracion
											.getDatosOperacion()
											.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa())))
							&& declaracion.getAutoliquidacion600().getBaseImponible() != null
							&& declaracion.getAutoliquidacion600()
									.getBaseImponible().doubleValue() != Double
									.valueOf(0.00).doubleValue()) {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
								Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
								GeneradorMensajes.CODIGO_NO_PERMITIDO,
								"se requiere valor declarado de la parte adquirida");
					}
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}

			// Running total of the declared value of the acquired part over all bienes, used after
			// the loop for the base imponible limits.
			BigDecimal valorDeclaradoParteAdquirida = new BigDecimal(0);
			Bien bien = null;
			String referenciaCastastral = "";
			String municipioBien = "";
			for (int i = 0; i < declaracion.getBienes().size(); i++) {
				bien = declaracion.getBienes().get(i);

				// Obtenemos la naturaleza del bien
				String provincia = "";
				String municipio = "";
				// municipio is declared inside the loop and set only for the first bien. The first
				// bien therefore gets its own municipality and every later one an empty string.
				// isBienUrbanoValido and isBienRusticoValido validate a blank municipality
				// themselves and only compare a non-blank one.
				if (i == 0) {
					if ("IR".equals(bien.getDatosBien().getNaturaleza())) {
						provincia = bien.getDatosBienRustico()
								.getCodProvincia();
						municipio = bien.getDatosBienRustico()
								.getCodMunicipio();
					} else if ("IU".equals(bien.getDatosBien()
							.getNaturaleza())) {
						provincia = bien.getDatosBienUrbano().getCodProvincia();
						municipio = bien.getDatosBienUrbano().getCodMunicipio();
					}
				}

				// Realizar la validacion del bien
				try {
					// orden i+1 keeps messages accumulating. In print mode "(Bien) n" is appended
					// to every message in the list, so earlier messages receive one more suffix
					// for each later failing bien.
					if (!isDatosBienValidos(bien, 1, i + 1, FechaUtils
							.getFechaDesdeString(declaracion
									.getDatosOperacion().getFechaDevengo()),
							municipio, declaracion.getDatosOperacion()
									.getConcepto(), declaracion
									.getDatosOperacion().getTarifa(),
							declaracion.getDatosOperacion().getFundamento(),
							ConstantesSeccionesModelo.SECCION_BIEN, moduloImpresion)) {
						if (moduloImpresion) {
							// Se recorre la lista de mensajes para añadir (Bien) y el numero que representa
							for (Mensaje mensaje : mensajes) {
								mensaje.setDescripcion(mensaje
										.getDescripcion()
										+ " "
										+ "(Bien)"
										+ " " + (i + 1));
							}
						}
					}
				} catch (ModeloComunException mce) {
					// Printed only; the loop goes on with the next bien.
					mce.printStackTrace();
				}
				
				// Se recorre la lista de mensajes para poner la provincia adecuada 
				if (moduloImpresion) {
					// The bien checks reuse generic field names. In print mode, messages for
					// "numero" and "codProvincia" are moved to the bien's own fields, and the
					// province text is reworded to say only provinces of the restricted list are
					// accepted.
					Iterator<Mensaje> iteratoMensaje = mensajes.iterator();
					while (iteratoMensaje.hasNext()) {
						Mensaje mensaje = iteratoMensaje.next();
						if(mensaje.getCampo().equals("numero")){
							mensaje.setCampo("numeroBien");
						}
						if(mensaje.getCampo().equals("codProvincia")){
							mensaje.setCampo("codProvinciaBien");
							mensaje.setDescripcion(StringUtils.replace(mensaje.getDescripcion(), "no se encuentra en la lista establecida", "s\u00f3lo admite provincias canarias"));
						}
					}
				}

				// Print mode only. The first pass remembers bien 0's catastral reference and
				// municipality, and every later pass compares them with the bien at index 1. The
				// references must differ and the municipality must match; when bien 1's
				// municipality for the same nature is null, the other nature's municipality is
				// used.
				if (moduloImpresion) {
					// Comprobar que dos bienes reúnen las condiciones para
					// declrarse como un bien o dos porciones
					if (i == 0) {
						if ("IR".equals(declaracion.getBienes().get(0)
								.getDatosBien().getNaturaleza())) {
							referenciaCastastral = (declaracion.getBienes().get(
									0)).getDatosBienRustico()
									.getReferenciaCatastral();
							municipioBien = declaracion.getBienes().get(0)
									.getDatosBienRustico().getCodMunicipio();
						} else if ("IU".equals(declaracion.getBienes().get(0)
								.getDatosBien().getNaturaleza())) {
							referenciaCastastral = (declaracion.getBienes().get(
									0)).getDatosBienUrbano()
									.getReferenciaCatastral();
							municipioBien = declaracion.getBienes().get(0)
									.getDatosBienUrbano().getCodMunicipio();
						}
					} else {
						// Si la naturaleza del bien es rustico
						if ("IR".equals(declaracion.getBienes().get(0)
								.getDatosBien().getNaturaleza())) {
							// La referencia catastral debe ser distinta al
							// otro bien
							if (StringUtils.isNotBlank(referenciaCastastral)
									&& referenciaCastastral.equals((declaracion
											.getBienes().get(1))
											.getDatosBienRustico()
											.getReferenciaCatastral())) {
								GeneradorMensajes
										.addError(
												mensajes,
												ConstantesSeccionesModelo.SECCION_BIEN,
												DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre,
												GeneradorMensajes.CODIGO_ERRONEO,
												"debe ser distinta a la del otro bien");
							}

							// Los bienes deben de pertenecer al mismo
							// municipio.
							if (StringUtils.isNotBlank(municipioBien)) {
								if (declaracion.getBienes().get(1)
												.getDatosBienRustico()
												.getCodMunicipio() != null) {
									if (!municipioBien.equals((declaracion
											.getBienes().get(1))
											.getDatosBienRustico()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														ConstantesSeccionesModelo.SECCION_BIEN,
														DatosBienRustico.Campos.COD_MUNICIPIO.nombre,
														GeneradorMensajes.CODIGO_ERRONEO,
														"debe pertenecer al mismo municipio que el otro bien");
									}
								} else if (declaracion.getBienes().get(1)
										.getDatosBienUrbano().getCodMunicipio() != null) {
									if (!municipioBien.equals((declaracion
											.getBienes().get(1))
											.getDatosBienUrbano()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														ConstantesSeccionesModelo.SECCION_BIEN,
														DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
														GeneradorMensajes.CODIGO_ERRONEO,
														"debe pertenecer al mismo municipio que el otro bien");
									}
								}
							}
							// Si la naturaleza del bien es urbano
						} else if ("IU".equals(declaracion.getBienes().get(0)
								.getDatosBien().getNaturaleza())) {
							// La referencia catastral debe ser distinta al
							// otro bien
							if (StringUtils.isNotBlank(referenciaCastastral)
									&& referenciaCastastral.equals((declaracion
											.getBienes().get(1))
											.getDatosBienUrbano()
											.getReferenciaCatastral())) {
								GeneradorMensajes
										.addError(
												mensajes,
												ConstantesSeccionesModelo.SECCION_BIEN,
												DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre,
												GeneradorMensajes.CODIGO_ERRONEO,
												"debe ser distinta a la del otro bien");
							}

							// Los bienes deben de pertenecer al mismo
							// municipio.
							if (StringUtils.isNotBlank(municipioBien)) {
								if (declaracion.getBienes().get(1)
												.getDatosBienUrbano()
												.getCodMunicipio() != null) {
									if (!municipioBien.equals((declaracion
											.getBienes().get(1))
											.getDatosBienUrbano()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														ConstantesSeccionesModelo.SECCION_BIEN,
														DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
														GeneradorMensajes.CODIGO_ERRONEO,
														"debe pertenecer al mismo municipio que el otro bien");
									}
								} else if (declaracion.getBienes().get(1)
										.getDatosBienRustico().getCodMunicipio() != null) {
									if (!municipioBien.equals((declaracion
											.getBienes().get(1))
											.getDatosBienRustico()
											.getCodMunicipio())) {
										GeneradorMensajes
												.addError(
														mensajes,
														ConstantesSeccionesModelo.SECCION_BIEN,
														DatosBienRustico.Campos.COD_MUNICIPIO.nombre,
														GeneradorMensajes.CODIGO_ERRONEO,
														"debe pertenecer al mismo municipio que el otro bien");
									}
								}
							}
						}
					}
				}

				// Vamos sumando el valor declarado de la parte adquirida de cada bien
				if(bien.getDatosBien().getValorDeclaradoParteAdquirida()!=null){
					// Null values are skipped and the value is cast to BigDecimal. The limits
					// after the loop apply to this sum, not to each bien: bienes of 60 000 and 50
					// 000 are checked as 110 000.
					valorDeclaradoParteAdquirida = valorDeclaradoParteAdquirida
					.add((BigDecimal) bien.getDatosBien().getValorDeclaradoParteAdquirida());
				}
			}

			// La Base imponible no puede superar el límite del fundamento
			isLimiteBIFundamento(declaracion, valorDeclaradoParteAdquirida,
					moduloImpresion);

			// La Base imponible no puede superar el límite de la tarifa
			isLimiteBITarifa(declaracion, valorDeclaradoParteAdquirida,
					moduloImpresion);
		} else {
			// Si no tenemos bienes
			if (moduloImpresion) {
				// Con fecha de devengo válida y tarifa informada se comprueba
				// si la tarifa exige bien o base imponible
				if (isFechaDevengoValida(declaracion.getDatosOperacion()
						.getFechaDevengo(),
						DatosOperacion.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesModelo.SECCION_OPERACION, 0)) {
					if (!declaracion.getDatosOperacion().getTarifa().isEmpty()) {
						// Según la tarifa el bien es obligatorio
						try {
							// Reached only with no bienes, in print mode, with a valid devengo and
							// a tarifa given. Option "S" makes a bien mandatory, reported on the
							// nature field; option "O" makes the base imponible mandatory.
							if ("S".equals(getModuloPA600Impl().getOpcionBien(
									FechaUtils
											.getFechaDesdeString(declaracion
													.getDatosOperacion()
													.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))) {
								GeneradorMensajes
										.addError(mensajes, ConstantesSeccionesModelo.SECCION_BIEN,
												DatosBien.Campos.NATURALEZA_BIEN.nombre,
												GeneradorMensajes.CODIGO_OBLIGATORIO, "");
							} else if ("O".equals(getModuloPA600Impl().getOpcionBien(
									FechaUtils
											.getFechaDesdeString(declaracion
													.getDatosOperacion()
													.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))) {
								// Same base imponible rule as in isDeclaracionValida: mandatory,
								// non-zero, and free of the conversion markers.
								validarCasilla(
										Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
										declaracion.getAutoliquidacion600()
												.getBaseImponible(), true, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
										0, 0, false);
								if (declaracion.getAutoliquidacion600()
										.getBaseImponible() != null
										&& (declaracion.getAutoliquidacion600()
												.getBaseImponible() == null || declaracion
												.getAutoliquidacion600()
												.getBaseImponible().doubleValue() != Double
												.valueOf(0.00).doubleValue())) {
									// 01 - No es un valor numérico
									if (ConversorNumericoTransmisiones.NO_NUMERICO
											.floatValue() == declaracion
											.getAutoliquidacion600()
											.getBaseImponible().floatValue()) {
										GeneradorMensajes
												.addError(
														mensajes,
														ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
														Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
														GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,
														"[0-9]");
									}
									// 02 - No está dentro de las longitudes marcadas
									if (ConversorNumericoTransmisiones.NO_LONGITUD
											.floatValue() == declaracion
											.getAutoliquidacion600()
											.getBaseImponible().doubleValue()) {
										GeneradorMensajes
												.addError(
														mensajes,
														ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
														Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
														GeneradorMensajes.CODIGO_ERRONEO,
														" compruebe n\u00famero m\u00e1ximo o m\u00ednimo de d\u00edgitos");
									}
								} else {
									GeneradorMensajes
											.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
													Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
													GeneradorMensajes.CODIGO_OBLIGATORIO, "");
								}
							}
						} catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						}
					}						
				}
			}
		}
	}

	
	/**
	 * Validar los bienes de operaciones continuadas
	 * @param declaracion
	 * @param moduloImpresion
	 */
	private void validarOperacionesContinuadas(Declaracion declaracion,
			boolean moduloImpresion) {
		// Validates each continued-operation bien, then order-number repetition across bienes,
		// then each transmitente. Results only go to mensajes.
		getLog().info(
				"----- Secci\u00f3n de bienes de operaciones continuadas ----");

		// Comprobar si hay bienes de operaciones continuadas
		if ((declaracion.getBienesContinuadas() != null)
				&& (declaracion.getBienesContinuadas().size() > 0)) {
			BienContinuada bienContinuada = null;
			String listaNumeroOrdenLibro = "";
			for (int i = 0; i < declaracion.getBienesContinuadas().size(); i++) {
				// orden is i+1, so isDatosBienOperacionContinuadaValidos passes an empty
				// order-number list and the per-bien duplicate check is skipped.
				// isNumeroOrdenLibroRegistroRepetido does that check after this loop.
				bienContinuada = declaracion
						.getBienesContinuadas().get(i);

				// Built only to decide whether the repetition check after the loop runs. It is
				// non-empty whenever there is at least one bien.
				listaNumeroOrdenLibro = listaNumeroOrdenLibro
						+ bienContinuada.getDatosBienContinuada()
								.getNumeroOrdenLibroRegistro() + "|";

				// Realizar la validacion del bien
				try {
					// Si los datos del bien no son validos
					if (!isDatosBienOperacionContinuadaValidos(declaracion,
							bienContinuada, 1, i + 1, declaracion
									.getDatosOperacion().getFechaDevengo(),
							declaracion.getDatosOperacion().getTarifa(), ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA,
							moduloImpresion)) {
						if (moduloImpresion) {
							// Se recorre la lista de mensajes para añadir (Bien) y el numero que representa
							for (Mensaje mensaje : mensajes) {
								mensaje
										.setDescripcion(mensaje
												.getDescripcion()
												+ " "
												+ "(Bien operacion continuada)"
												+ " " + (i + 1));
							}
						}
					}

					// Comprobar los NIF's de los transmitentes no se repitan
					obtenerNumeroTransmitentesDelBienOperacionContinuada(
							declaracion, bienContinuada);
					// The transmitente count is refreshed just before the NIF repetition check.
					// The bien check above ran first, so its "at least one transmitente" rule saw
					// the count stored before this refresh.
					isNifNiePasaporteRepetidos(declaracion, bienContinuada, 1,
							i + 1, ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA, moduloImpresion);
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
			// Validar que el Numero de orden Libro de registro no se repita
			if (!StringUtils.isEmpty(listaNumeroOrdenLibro)) {
				try {
					// A failure is printed only and does not stop the transmitente loop.
					isNumeroOrdenLibroRegistroRepetido(declaracion, 1, 1, ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA);
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}

			// Transmitentes
			TransmitenteContinuada transmitenteContinuada = null;
			// Each transmitente is checked with its position in the transmitente list. In print
			// mode a failure tags every message in the list with that position.
			for (int i = 0; i < declaracion.getTransmitentesContinuadas()
					.size(); i++) {
				transmitenteContinuada = declaracion
						.getTransmitentesContinuadas().get(i);
				try {
					if (!isTransmitenteOperacionContinuadaValido(bienContinuada, transmitenteContinuada, 1, i + 1, ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA, moduloImpresion)) {
						if (moduloImpresion) {
							// Se recorre la lista de mensajes para añadir (Bien) y el numero que representa
							for (Mensaje mensaje : mensajes) {
								mensaje
										.setDescripcion(mensaje
												.getDescripcion()
												+ " "
												+ "(Bien operacion continuada)"
												+ " " + (i + 1));
							}
						}
					}
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
		} else {
			// With no continued bienes, only non-print mode reports the missing bien; print mode
			// adds nothing.
			if (!moduloImpresion) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA, Declaracion.Campos.EDITOR_BIENES_OPERACIONES_CONTINUADAS.nombre, 
						GeneradorMensajes.CODIGO_OBLIGATORIO, "(requiere al menos un bien de operaci\u00f3n continuada)");
			}
		}
	}

	/**
	 * Prefixes messages with the police order number and with the NIF, or the passport when there
	 * is no NIF. The Mensaje iterator fields serve as marks: a message with iterador2 0 is
	 * prefixed and iterador2 set to 1, and one with iterador1 1 and a non-zero iterador2 is
	 * prefixed and iterador1 set to 2. Anything else is skipped. Example: a message with iterators
	 * (1, 3) is prefixed once, becomes (2, 3), and later calls leave it alone.
	 */
	private void completarMensajesErrorContinuada(final String numeroOrdenLibroRegistro, final String nif, final String pasaporte, final List<Mensaje> mensajes) {

		String identificacion = "";
		if (StringUtils.isNotBlank(nif)) {
			identificacion = nif;
		} else if (StringUtils.isNotBlank(pasaporte)) {
			identificacion = pasaporte;
		}
		Iterator<Mensaje> iteradorErrores = null;
		if (mensajes != null && mensajes.size() > 0) {
			Mensaje msj;
			for (iteradorErrores = mensajes.iterator(); iteradorErrores.hasNext();) {
				msj = iteradorErrores.next();
				if (msj.getIterador2() == 0) {
					msj.setIterador2(1);
					//Metemos el nif / pasaporte y el nº de orden de policia
					if (StringUtils.isNotBlank(identificacion)) {
						msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("# NIF o Pasaporte: #").append(identificacion).append("#)").append(" ").append(msj.getDescripcion()).toString());
					} else {
						msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("#)").append(" ").append(msj.getDescripcion()).toString());
					}
				} else {
					//Si es un error del detalle
					if (msj.getIterador1() == 1 && msj.getIterador2() != 0) {
						msj.setIterador1(2);
						//Metemos el nif / pasaporte y el nº de orden de policia
						if (StringUtils.isNotBlank(identificacion)) {
							msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("# NIF o Pasaporte: #").append(identificacion).append("#)").append(" ").append(msj.getDescripcion()).toString());
						} else {
							msj.setDescripcion(new StringBuilder("(Orden polic\u00eda: #").append(numeroOrdenLibroRegistro).append("#)").append(" ").append(msj.getDescripcion()).toString());
						}
					}
				}
			}
		}
	}

	/**
	 * A call with orden 0 starts a new list; the work is done by isBienValido. The answer comes
	 * from the whole list.
	 */
	public boolean isDatosBienValidos(Bien bien, int numDeclaracion, int orden, Date fechaDevengo, String municipio, String concepto, String tarifa, String fundamento, String seccion, boolean moduloImpresion) throws ModeloComunException {
		if (orden == 0) {
			mensajes = new ArrayList<Mensaje>();
		}
		this.isBienValido(bien, fechaDevengo, municipio, concepto, tarifa, fundamento, numDeclaracion, orden, seccion, moduloImpresion);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	public boolean isDatosBienOperacionContinuadaValidos(Declaracion declaracion, BienContinuada bienContinuada, int numDeclaracion, int orden, String fechaDevengo, String tarifa, String seccion, boolean moduloImpresion) throws ModeloComunException {
		boolean resultado = false;
		String listaNumeroOrdenLibro = "";
		// Only a standalone call with orden 0 builds the list of every order number, which enables
		// the duplicate check in isBienOperacionContinuadaValido; with orden above 0 that check
		// gets an empty string. The result is that method's own answer.
		if (orden == 0) {
			mensajes = new ArrayList<Mensaje>();
			listaNumeroOrdenLibro = getListaNumeroOrdenLibro(declaracion);
		}
		resultado = isBienOperacionContinuadaValido(bienContinuada, listaNumeroOrdenLibro, fechaDevengo, tarifa, numDeclaracion, orden, seccion, moduloImpresion);

		return resultado;
	}

	/**
	 * Standalone wrapper: orden 0 starts a new list, and the answer comes from the list rather
	 * than from the delegate's return value.
	 */
	public boolean isDatosTransmitenteOperacionContinuadaValidos(BienContinuada bienContinuada, TransmitenteContinuada transmitenteContinuada, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {
		if (orden == 0) {
			mensajes = new ArrayList<Mensaje>();
		}
		isTransmitenteOperacionContinuadaValido(bienContinuada, transmitenteContinuada, numDeclaracion, orden, seccion, moduloImpresion);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Returns the order numbers of all continued bienes as "A|B|", with a trailing separator, or
	 * an empty string when there are none. A null number is appended as the text "null".
	 */
	public String getListaNumeroOrdenLibro(Declaracion declaracion) {

		String listaNumeroOrdenLibro = "";
		if (declaracion.getBienesContinuadas() != null && declaracion.getBienesContinuadas().size() > 0) {
			BienContinuada bienContinuada = null;
			for (int i = 0; i < declaracion.getBienesContinuadas().size(); i++) {
				bienContinuada = declaracion.getBienesContinuadas().get(i);
				listaNumeroOrdenLibro = new StringBuilder(listaNumeroOrdenLibro).append(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro()).append("|").toString();
			}
		}
		return listaNumeroOrdenLibro;
	}

	/**
	 * For every transmitente sharing this bien's order number, appends its NIF and passport to a
	 * pipe-separated list and counts how often its own NIF or passport already appears. k>1 means
	 * a repetition within the same order number. i is the position in the whole transmitente list,
	 * so the very first transmitente of the declaration is never counted.
	 */
	public boolean isNifNiePasaporteRepetidos(Declaracion declaracion, BienContinuada bienContinuada, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {
		int j, k;
		String nifRepetido;
		String listaNIFbienContinuada = "";
		TransmitenteContinuada transmitenteContinuada = null;
		for (int i = 0; i < declaracion.getTransmitentesContinuadas().size(); i++) {
			transmitenteContinuada = declaracion.getTransmitentesContinuadas().get(i);
			if (bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
				if (StringUtils.isNotBlank(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif())) {
					listaNIFbienContinuada = new StringBuilder(listaNIFbienContinuada).append(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif()).append("|").toString();
				}
				if (StringUtils.isNotBlank(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte())) {
					listaNIFbienContinuada = new StringBuilder(listaNIFbienContinuada).append(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte()).append("|").toString();
				}
				k = 0;
				nifRepetido = "";
				if (i > 0) {
					String[] separaNIF = StringUtils.splitByWholeSeparator(listaNIFbienContinuada, "|");
					for (j = 0; j < separaNIF.length; j++) {
						// Empty pieces from splitting are skipped, so they never match.
						if (separaNIF[j].isEmpty()) {
							continue;
						}
						if (separaNIF[j].equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif())) {
							k++;
							if (k > 1) {
								nifRepetido = transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif();
							}
						}
						if (separaNIF[j].equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte())) {
							k++;
							if (k > 1) {
								nifRepetido = transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte();
							}
						}
					}
					// Example: two transmitentes of order A, both with NIF X, give "X|X|" at the
					// second one, k=2, and an error on the passport field at position i+1.
					if (k > 1) {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA, DatosPersonales.Campos.PASAPORTE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, Integer.valueOf(1), Integer.valueOf(i + 1), "no se puede duplicar dentro de la misma Orden de la polic\u00eda");
					}
				}
				//Para meterle el nº de orden de policía y el NIF o pasaporte
				if (mensajes != null && mensajes.size() > 0) {
					// Called after each matching transmitente so that its new messages carry the
					// order number and this transmitente's identity.
					completarMensajesErrorContinuada(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(), transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif(), transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte(), mensajes);
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Rebuilds the order-number list one bien at a time and counts how often the current number
	 * has appeared so far. With orden other than 0 a count above 1 is an error; with orden 0 a
	 * count above 2 is needed. Example with orden 1 and numbers A, B, A: at the third bien the
	 * list is "A|B|A|", k=2, and an error is reported at position 3.
	 */
	public boolean isNumeroOrdenLibroRegistroRepetido(Declaracion declaracion, int numDeclaracion, int orden, String seccion) throws ModeloComunException {
		int j, k;
		String numeroRepetido;
		String listaNumeroOrdenLibro = "";
		if (declaracion.getBienesContinuadas() != null && declaracion.getBienesContinuadas().size() > 0) {
			BienContinuada bienContinuada = null;
			for (int i = 0; i < declaracion.getBienesContinuadas().size(); i++) {
				bienContinuada = declaracion.getBienesContinuadas().get(i);
				listaNumeroOrdenLibro = new StringBuilder(listaNumeroOrdenLibro).append(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro()).append("|").toString();
				k = 0;
				numeroRepetido = "";
				if (i > 0) {
					String[] separaNumero = StringUtils.splitByWholeSeparator(listaNumeroOrdenLibro, "|");
					for (j = 0; j < separaNumero.length; j++) {
						if (separaNumero[j].isEmpty()) {
							continue;
						}
						if (!separaNumero[j].equals(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro())) {
							continue;
						}
						k++;
						if (k > 1) {
							numeroRepetido = bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro();
						}
					}
					// Rather than stopping, the loop goes on so that every repeated number is
					// reported at its own position.
					if ((orden == 0 && k > 2) || (orden != 0 && k > 1)) {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA, DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, Integer.valueOf(1), Integer.valueOf(i + 1), "el n\u00famero de orden de polic\u00eda ya existe. No se puede duplicar ");
					}
				}
				//Para meterle el nº de orden de policía
				if (mensajes != null && mensajes.size() > 0) {
					completarMensajesErrorContinuada(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(), "", "", mensajes);
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	//fecha devengo es String
	@Override
	public boolean isFechaDevengoValida(final String fechaDevengo, final String nombreCampo, final String seccion, final int identificador) {

		// Checks the format first, then the minimum year, then whether the date is in the future.
		// A valid past date returns true without looking at the list. A future date only adds a
		// warning, so the answer then depends on errors from anywhere in the list. A year below
		// the minimum adds an error and returns false.
		if (isFormatoFechaValido(seccion, fechaDevengo, nombreCampo, identificador, 0, true)) {
			if (isAnnoLimite(FechaUtils.getFechaDesdeString(fechaDevengo))) {
				if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDevengo))) {
					getLog().info(new StringBuilder("aviso: ").append(nombreCampo).append(" recuerde: no puede ser posterior a la fecha de hoy").toString());
					if (identificador == 0) {
						GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, "recuerde: (no puede ser posterior a la fecha de presentaci\u00f3n de la autoliquidaci\u00f3n)");
					} else {
						GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, Integer.valueOf(identificador), Integer.valueOf(0), "recuerde: (no puede ser posterior a la fecha de presentaci\u00f3n de la autoliquidaci\u00f3n)");
					}
					return !GeneradorMensajes.contieneErrores(mensajes);
				}
				return true;
			} else {
				// The minimum year comes from isAnnoLimite; the message text has to match it.
				getLog().info("error: el a\u00f1o del devengo no puede ser inferior a 1988");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser inferior a 1988");
				return !GeneradorMensajes.contieneErrores(mensajes);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Despite its name, returns true when the list contains errors from any check, which is why
	 * isDatosDocumentoValidos negates it. For concepto VPO the date must equal the devengo.
	 * Otherwise it must not come before the devengo and must not be in the future.
	 */
	public boolean isFechaDocumentoValida(final String fechaDocumento, final String fechaDevengo, final String concepto, final String nombreCampo, final String seccion, final int identificador) {
		if (isFormatoFechaValido(seccion, fechaDocumento, nombreCampo, identificador, 0, true)) {
			if ("VPO".equals(concepto)) {
				// Both dates are compared as dd/MM/yyyy text through
				// PATransmisionesUtils.isMismoDiaMesAnno.
				if (!PATransmisionesUtils.isMismoDiaMesAnno(fechaDevengo, fechaDocumento, "dd/MM/yyyy")) {
					getLog().info(new StringBuilder("error: ").append(nombreCampo).append(" debe ser la fecha de la resoluci\u00f3n que acuerde de forma provisional la descalificaci\u00f3n.").toString());
					if (identificador == 0) {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "para la Descalificaci\u00f3n VPO debe ser la de la propuesta/resoluci\u00f3n que acuerde de forma provisional la descalificaci\u00f3n.");
					} else {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, Integer.valueOf(identificador), Integer.valueOf(0), "para la Descalificaci\u00f3n VPO debe ser la de la propuesta/resoluci\u00f3n que acuerde de forma provisional la descalificaci\u00f3n.");
					}
				}
			} else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDocumento), FechaUtils.getFechaDesdeString(fechaDevengo), false)) {
				getLog().info(new StringBuilder("error: ").append(nombreCampo).append(" debe ser posterior a la fecha del devengo").toString());
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "debe ser posterior a la fecha del devengo");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, Integer.valueOf(identificador), Integer.valueOf(0), "debe ser posterior a la fecha del devengo");
				}
			} else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDocumento))) {
				// Only reached when the date is not before the devengo, so at most one of the two
				// order errors is added.
				getLog().info("error: la fecha del documento es futura");
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "no puede ser posterior a la actual");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, Integer.valueOf(identificador), Integer.valueOf(0), "no puede ser posterior a la actual");
				}
			}
		}
		return GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	public boolean isFechaLibroRegistroValida(String seccion, String fechaLibroRegistro, String fechaDevengo, int identificador) {
		// Returns false when the format is bad or the registry date is after the devengo.
		if (isFormatoFechaValido(seccion, fechaLibroRegistro, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, identificador, 0, true)) {
			if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDevengo), FechaUtils.getFechaDesdeString(fechaLibroRegistro), false)) {
				getLog().info(new StringBuilder("error: ").append(DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre).append(" no puede ser posterior a la fecha del devengo").toString());
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser posterior a la fecha del devengo");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, GeneradorMensajes.CODIGO_ERRONEO, Integer.valueOf(identificador), Integer.valueOf(0), "no puede ser posterior a la fecha del devengo");
				}
				return false;
			}
			// A registry date a month or more before the devengo adds an error but still returns
			// true, so callers that only use the boolean miss this case. Example: two months
			// before, getMesesEntreFechas returns 2.
			if (PATransmisionesUtils.getMesesEntreFechas(FechaUtils.getFechaDesdeString(fechaLibroRegistro), FechaUtils.getFechaDesdeString(fechaDevengo)) >= 1) {
				getLog().info(new StringBuilder("error: ").append(DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre).append(" entre la fecha de inscripci\u00f3n en el libro de registro y la fecha de devengo no debe superar un mes").toString());
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, GeneradorMensajes.CODIGO_ERRONEO, " entre la fecha de inscripci\u00f3n en el libro de registro y la fecha de devengo no debe superar un mes");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, GeneradorMensajes.CODIGO_ERRONEO, Integer.valueOf(identificador), Integer.valueOf(0), " entre la fecha de inscripci\u00f3n en el libro de registro y la fecha de devengo no debe superar un mes");
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Valida un bien completo: naturaleza, tipo, descripcion, valores declarados,
	 * valores de referencia y garantia hipotecaria.
	 */
	public boolean isBienValido(Bien bien, Date fechaDevengo, String municipio, String concepto, String tarifa,String fundamento, int numDeclaracion,int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Naturaleza
		try {				
			// The allowed natures come from getTiposNaturaleza for the devengo date and tarifa.
			List<Item> listaNaturalezasBien = getModuloPA600Impl().getListaNaturalezaBien(getModuloPA600Impl().getTiposNaturaleza(fechaDevengo,tarifa));					
			
			validaCampoEnLista(seccion,DatosBien.Campos.NATURALEZA_BIEN.nombre,bien.getDatosBien().getNaturaleza(),listaNaturalezasBien,0);
		} catch (FileNotFoundException fnfe) {			
			fnfe.printStackTrace();
		}
		
		// Tipo de bien			
		try {
			List<Item> listaTiposBien;
			
			// An urban bien under a fundamento that restricts bien types is checked against that
			// restricted list; every other bien is checked against all types of its nature.
			if(("IU").equals(bien.getDatosBien().getNaturaleza())&&getModuloPA600Impl().isTiposBienFundamento(fechaDevengo,fundamento)){				
				listaTiposBien = getModuloPA600Impl().getListaTiposBienAccion(bien.getDatosBien().getNaturaleza(),getModuloPA600Impl().getTiposBienFundamento(fechaDevengo,fundamento));		
			} else {				
				listaTiposBien = getModuloPA600Impl().getListaTipoBien(bien.getDatosBien().getNaturaleza());
			}
			validaCampoEnLista(seccion,DatosBien.Campos.TIPO_BIEN.nombre,bien.getDatosBien().getTipoBien(),listaTiposBien,0);
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		
		// Descripcion del bien (Libre)
		isCampoValido(seccion,DatosBien.Campos.DESCRIPCION_BIEN.nombre,bien.getDatosBien().getDescripcionBien(),DatosBien.Campos.DESCRIPCION_BIEN.formato,DatosBien.Campos.DESCRIPCION_BIEN.tamano,0,true);
		//Resolucion de Naturaleza de bienes
		bien.getDatosBien().setDescNaturaleza(StringUtils.isEmpty(bien.getDatosBien().getNaturaleza())?null:getLectorItems().obtenerDescripcion(Items600.ITEM_NATURALEZA,bien.getDatosBien().getNaturaleza()));
		
		// Apartado Naturaleza URBANA
		if(("IU").equals(bien.getDatosBien().getNaturaleza())){
			//IsNaturalezaUrbanaValida
			isBienUrbanoValido(bien.getDatosBienUrbano(),municipio,concepto,numDeclaracion,orden,seccion, moduloImpresion);					
			// Each nature also checks its municipality against the tarifa, using entity "BI".
			// descNaturaleza, set a few lines earlier from the items list, feeds the "not
			// permitted" messages and is null when no nature was given.
			isTarifaMunicipio(fechaDevengo,tarifa,"BI",bien.getDatosBienUrbano().getCodMunicipio(),seccion);
			// Print mode also rejects any data filled in the other nature's block.
			if (moduloImpresion){
			// El resto de casillas han de estar Vacias
				validarNoPermitidosRustico(bien.getDatosBienRustico(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
			}
			
		}
		// Apartado Naturaleza RUSTICA
		else if(("IR").equals(bien.getDatosBien().getNaturaleza())){
			//IsNaturalezaRusticaValida
			isBienRusticoValido(bien.getDatosBienRustico(),municipio,concepto,numDeclaracion,orden,seccion, moduloImpresion);
			isTarifaMunicipio(fechaDevengo,tarifa,"BI",bien.getDatosBienRustico().getCodMunicipio(),seccion);
			if (moduloImpresion){
			// El resto de casillas han de estar Vacias
				validarNoPermitidosUrbano(bien.getDatosBienUrbano(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
			} 
		} else{
			// With an unknown or empty nature, print mode requires both the urban and the rustic
			// blocks to be empty.
			if (moduloImpresion){
			// El resto de casillas han de estar Vacias				
				validarNoPermitidosUrbano(bien.getDatosBienUrbano(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
				validarNoPermitidosRustico(bien.getDatosBienRustico(),bien.getDatosBien().getDescNaturaleza(),numDeclaracion,orden,seccion);
			}
		}		

		// Valor total declarado
		validarCasilla(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,bien.getDatosBien().getValorTotalDeclarado(),true,seccion,0,0,false);
		// The total declared value must be present and non-zero; only then are the bad-input
		// values checked.
		if(null!=bien.getDatosBien().getValorTotalDeclarado()&&(bien.getDatosBien().getValorTotalDeclarado()==null||(bien.getDatosBien().getValorTotalDeclarado().doubleValue()!=Double.valueOf(0).doubleValue()))){
			if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getDatosBien().getValorTotalDeclarado().floatValue()) {
				GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");			
			}
			if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getDatosBien().getValorTotalDeclarado().doubleValue()) {
				GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,GeneradorMensajes.CODIGO_ERRONEO," compruebe número máximo o mínimo de dígitos");
			}			
		}
		else {
			GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,GeneradorMensajes.CODIGO_OBLIGATORIO,"");
		}
		
		
		// Valor declarado de la parte adquirida
		try {
			// When the tarifa does not force a mortgage guarantee and the guarantee flag is
			// explicitly false, the acquired-part value is required and must fall within the
			// tarifa's limits if it has any. A null flag skips this whole block.
			if(!"S".equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(fechaDevengo,tarifa))){
				if((bien.getGarantiaHipotecaria().getGarantia()!=null)&&(!bien.getGarantiaHipotecaria().getGarantia())){ 
					// Valor declarado de la parte adquirida
					validarCasilla(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,bien.getDatosBien().getValorDeclaradoParteAdquirida(),true,seccion,0,0,false);
					if(null!=bien.getDatosBien().getValorDeclaradoParteAdquirida()&&(bien.getDatosBien().getValorDeclaradoParteAdquirida()==null||(bien.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue()!=Double.valueOf(0).doubleValue()))){
						if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getDatosBien().getValorDeclaradoParteAdquirida().floatValue()) {
							GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");			
						}
						if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue()) {
							GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,GeneradorMensajes.CODIGO_ERRONEO," compruebe número máximo o mínimo de dígitos");
						}			
					}
					else {
						GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,GeneradorMensajes.CODIGO_OBLIGATORIO,"");
					}					
				// Debe estar comprendido dentro de los margenes de la tarifa
				if(getModuloPA600Impl().isLimiteBITarifa(fechaDevengo,tarifa)){
					// The value is cast to BigDecimal before the range test. Out of range, print
					// mode reports on the acquired-part field and non-print on the base imponible,
					// both in the autoliquidación section, with the bounds formatted by
					// formateadorNumerico followed by the euro sign.
					if(!OperacionesUtils.isValorDentroMargenes(((BigDecimal)bien.getDatosBien().getValorDeclaradoParteAdquirida()),(((BigDecimal)getModuloPA600Impl().getImporteDesdeTarifa(fechaDevengo,tarifa))),(((BigDecimal) getModuloPA600Impl().getImporteHastaTarifa(fechaDevengo,tarifa))))){				
							String valorImporteDesde = formateadorNumerico.format((((BigDecimal) getModuloPA600Impl().getImporteDesdeTarifa(fechaDevengo,tarifa)))) + "\u20ac";
							String valorImporteHasta = formateadorNumerico.format((((BigDecimal) getModuloPA600Impl().getImporteHastaTarifa(fechaDevengo,tarifa)))) + "\u20ac";
							
							if (moduloImpresion) { 
								GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,GeneradorMensajes.CODIGO_REQUIERE,"para la tarifa "+tarifa,"que el valor declarado de la parte adquirida sea entre "+ valorImporteDesde  +" y "+ valorImporteHasta  +".");
							} else {
								GeneradorMensajes.addError(mensajes,ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,GeneradorMensajes.CODIGO_REQUIERE,"para la tarifa "+tarifa,"que la base imponible sea entre "+ valorImporteDesde  +" y "+ valorImporteHasta  +".");
							}
						}
					}
				}		
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		
		
		//Valor referencia
		try {
			// Tarifas with reference values validate the price and reference amounts for the
			// bien's nature; all other tarifas reject any of those amounts.
			if (getModuloPA600Impl().isValorReferencia(fechaDevengo, tarifa)){				
				// Se validan los campos hijos (urbano, rustico)
				if(("IU").equals(bien.getDatosBien().getNaturaleza())){					
					this.validarImportesValorReferenciaUrbano(bien.getDatosBienUrbano(),seccion,fechaDevengo,tarifa);
				} else if(("IR").equals(bien.getDatosBien().getNaturaleza())){
					this.validarImportesValorReferenciaRustico(bien.getDatosBienRustico(),seccion,fechaDevengo,tarifa);
				}					
				
			}
			//caso Tarifa que no nos interesan los valores Referencia
			else {
				// Se validan los campos hijos (urbano, rustico)
				if(("IU").equals(bien.getDatosBien().getNaturaleza())){
					this.validarNoPermitidoImportesValorReferenciaUrbano(bien.getDatosBienUrbano(),seccion);
				} else if(("IR").equals(bien.getDatosBien().getNaturaleza())){
					this.validarNoPermitidoImportesValorReferenciaRustico(bien.getDatosBienRustico(),seccion);
				}
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
			
		
		try {
			// The guarantee block applies when the tarifa forces it or the flag is true. The flag
			// is then set to true so that later code sees it switched on.
			if ( "S".equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(fechaDevengo,tarifa))||((bien.getGarantiaHipotecaria().getGarantia()!=null)&&(bien.getGarantiaHipotecaria().getGarantia()))){
				bien.getGarantiaHipotecaria().setGarantia(true);
							
				// Principal
				validarCasilla(GarantiaHipotecaria.Campos.PRINCIPAL.nombre,bien.getGarantiaHipotecaria().getPrincipal(),true,seccion,0,0,false);
				// Each component is optional on its own and only checked for bad-input values. The
				// requirement that the total be non-zero comes after the four components.
				if(null!=bien.getGarantiaHipotecaria().getPrincipal()&&(bien.getGarantiaHipotecaria().getPrincipal()==null||(bien.getGarantiaHipotecaria().getPrincipal().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getPrincipal().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getPrincipal().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,GeneradorMensajes.CODIGO_ERRONEO," compruebe número máximo o mínimo de dígitos");
					}			
				}
				
				// Intereses
				validarCasilla(GarantiaHipotecaria.Campos.INTERESES.nombre,bien.getGarantiaHipotecaria().getIntereses(),true,seccion,0,0,false);
				if(null!=bien.getGarantiaHipotecaria().getIntereses()&&(bien.getGarantiaHipotecaria().getIntereses()==null||(bien.getGarantiaHipotecaria().getIntereses().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getIntereses().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.INTERESES.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getIntereses().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.INTERESES.nombre,GeneradorMensajes.CODIGO_ERRONEO," compruebe número máximo o mínimo de dígitos");
					}			
				}
				
				// Costas
				validarCasilla(GarantiaHipotecaria.Campos.COSTAS.nombre,bien.getGarantiaHipotecaria().getCostas(),true,seccion,0,0,false);
				if(null!=bien.getGarantiaHipotecaria().getCostas()&&(bien.getGarantiaHipotecaria().getCostas()==null||(bien.getGarantiaHipotecaria().getCostas().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getCostas().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.COSTAS.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getCostas().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.COSTAS.nombre,GeneradorMensajes.CODIGO_ERRONEO," compruebe número máximo o mínimo de dígitos");
					}			
				}
				
				// Otros
				validarCasilla(GarantiaHipotecaria.Campos.OTROS.nombre,bien.getGarantiaHipotecaria().getOtros(),true,seccion,0,0,false);
				if(null!=bien.getGarantiaHipotecaria().getOtros()&&(bien.getGarantiaHipotecaria().getOtros()==null||(bien.getGarantiaHipotecaria().getOtros().doubleValue()!=Double.valueOf(0).doubleValue()))){
					if(ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bien.getGarantiaHipotecaria().getOtros().floatValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.OTROS.nombre,GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,"[0-9]");			
					}
					if(ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bien.getGarantiaHipotecaria().getOtros().doubleValue()) {
						GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.OTROS.nombre,GeneradorMensajes.CODIGO_ERRONEO," compruebe número máximo o mínimo de dígitos");
					}			
				}	
				
				// In print mode the acquired-part value must equal the guarantee total. Non-print
				// mode overwrites the acquired-part value with that total instead.
				if(null!=bien.getGarantiaHipotecaria().getTotalGarantiaHipotecaria()&&(bien.getGarantiaHipotecaria().getTotalGarantiaHipotecaria()==null||(bien.getGarantiaHipotecaria().getTotalGarantiaHipotecaria().doubleValue()!=Double.valueOf(0).doubleValue()))){ 
					// Valor Declarado Parte Adquirida = Total Desglose
					if (moduloImpresion) {	
						// getValorDeclaradoParteAdquirida() is dereferenced here, so it must be
						// non-null when a guarantee total exists in print mode.
						if(!bien.getDatosBien().getValorDeclaradoParteAdquirida().equals(bien.getTotalGarantiasHipotecarias())){
							GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,GeneradorMensajes.CODIGO_ERRONEO,"la suma de importes de garantía hipotecaria ha de coincidir con el valor declarado de la parte adquirida.");
						}
					} else {
						// Fijo en el modelo la suma del desglose de la garantia hipotecaria
						bien.getDatosBien().setValorDeclaradoParteAdquirida(bien.getTotalGarantiasHipotecarias()); 
					}					
				} else {
					// garantia hipotecaria si dato en garantia hipotecaria requiere dato en el desglose
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,GeneradorMensajes.CODIGO_OBLIGATORIO,". La garantía hipotecaria requiere al menos un importe del desglose");
				}
			
			} else {
				// Without a guarantee, any non-zero component is rejected.
				if (bien.getGarantiaHipotecaria().getPrincipal()!=null&&bien.getGarantiaHipotecaria().getPrincipal().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.PRINCIPAL.nombre,GeneradorMensajes.CODIGO_NO_PERMITIDO,"se requiere la marca indicador de garantía hipotecaria");
				}
				
				if(bien.getGarantiaHipotecaria().getIntereses()!=null&&bien.getGarantiaHipotecaria().getIntereses().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.INTERESES.nombre,GeneradorMensajes.CODIGO_NO_PERMITIDO,"se requiere la marca indicador de garantía hipotecaria");
				}
				
				if(bien.getGarantiaHipotecaria().getCostas()!=null&&bien.getGarantiaHipotecaria().getCostas().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.COSTAS.nombre,GeneradorMensajes.CODIGO_NO_PERMITIDO,"se requiere la marca indicador de garantía hipotecaria");
				}
				
				if(bien.getGarantiaHipotecaria().getOtros()!=null&&bien.getGarantiaHipotecaria().getOtros().doubleValue()!=Double.valueOf(0).doubleValue()){
					GeneradorMensajes.addError(mensajes,seccion,GarantiaHipotecaria.Campos.OTROS.nombre,GeneradorMensajes.CODIGO_NO_PERMITIDO,"se requiere la marca indicador de garantía hipotecaria");
				}
			}
			
			// The acquired part may not exceed the total declared value: 120 000 against 100 000
			// is an error, while equal values pass. Both values must be non-zero for the
			// comparison to run.
			if(bien.getDatosBien().getValorTotalDeclarado()!=null && bien.getDatosBien().getValorTotalDeclarado().doubleValue()!=Double.valueOf(0).doubleValue() && bien.getDatosBien().getValorDeclaradoParteAdquirida()!=null && bien.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue()!=Double.valueOf(0).doubleValue()){
				BigDecimal valorTotalDeclarado = (BigDecimal) bien.getDatosBien().getValorTotalDeclarado();
				BigDecimal valorDeclaradoParteAdquirida = (BigDecimal) bien.getDatosBien().getValorDeclaradoParteAdquirida();
				if(valorDeclaradoParteAdquirida.compareTo(valorTotalDeclarado) > 0){
					GeneradorMensajes.addError(mensajes,seccion,DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,GeneradorMensajes.CODIGO_ERRONEO," el valor declarado de la parte adquirida no puede ser superior al valor total declarado");

				}
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		return ((!GeneradorMensajes.contieneErrores(mensajes)));
		
	}

	/**
	 * Validates the urban block. A non-blank MUNICIPIO must equal this bien's municipality; a
	 * blank one makes the municipality be validated against its province, and then the postal code
	 * against the municipality.
	 */
	public boolean isBienUrbanoValido(DatosBienUrbano datosBienUrbano, String MUNICIPIO, String concepto, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {

		validaCampoEnLista(seccion, DatosBienUrbano.Campos.COD_SIGLA.nombre, datosBienUrbano.getCodSigla(), Items600.ITEM_SIGLAS, numDeclaracion, orden);

		isCampoValido(seccion, DatosBienUrbano.Campos.NOMBRE_VIA.nombre, datosBienUrbano.getNombreVia(), DatosBienUrbano.Campos.NOMBRE_VIA.formato, DatosBienUrbano.Campos.NOMBRE_VIA.tamano, numDeclaracion, orden, true);

		isCampoValido(seccion, DatosBienUrbano.Campos.NUMERO.nombre, datosBienUrbano.getNumero(), DatosBienUrbano.Campos.NUMERO.formato, DatosBienUrbano.Campos.NUMERO.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienUrbano.Campos.ESCALERA.nombre, datosBienUrbano.getEscalera(), DatosBienUrbano.Campos.ESCALERA.formato, DatosBienUrbano.Campos.ESCALERA.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienUrbano.Campos.PISO.nombre, datosBienUrbano.getPiso(), DatosBienUrbano.Campos.PISO.formato, DatosBienUrbano.Campos.PISO.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienUrbano.Campos.PUERTA.nombre, datosBienUrbano.getPuerta(), DatosBienUrbano.Campos.PUERTA.formato, DatosBienUrbano.Campos.PUERTA.tamano, numDeclaracion, orden, false);

		// Sólo se permite "ES" como código de país.
		if (!"ES".equals(datosBienUrbano.getCodPais())) {
			// Only "ES" is accepted as the country code; an empty code is rejected as well.
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_PAIS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
		}

		// Concepto OS allows any province; every other concepto only those in
		// ITEM_PROVINCIAS_CANARIAS.
		if ("OS".equals(concepto)) {
			validaCampoEnLista(seccion, DatosBienUrbano.Campos.COD_PROVINCIA.nombre, datosBienUrbano.getCodProvincia(), Items600.ITEM_PROVINCIAS, numDeclaracion, orden);
		} else {
			validaCampoEnLista(seccion, DatosBienUrbano.Campos.COD_PROVINCIA.nombre, datosBienUrbano.getCodProvincia(), Items600.ITEM_PROVINCIAS_CANARIAS, numDeclaracion, orden);
		}
		if (StringUtils.isBlank(MUNICIPIO)) {
			// The postal code is checked only when the municipality is valid, since it is matched
			// against that municipality.
			if (this.isMunicipioValido(datosBienUrbano.getCodMunicipio(), datosBienUrbano.getCodProvincia(), seccion, numDeclaracion, orden)) {
				this.isCodigoPostalValido(datosBienUrbano.getCodPostal(), datosBienUrbano.getCodMunicipio(), seccion, numDeclaracion, orden);
			}
		} else if (!MUNICIPIO.equals(datosBienUrbano.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "Todos los bienes han de radicar en el mismo municipio que el primer bien");
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getReferenciaCatastral())) {
			// ReferenciaCatastralUtils.isReferenciaCatastralValida returns 0 for a valid
			// reference, and any other value is reported without detail. An empty reference is
			// allowed.
			if (ReferenciaCatastralUtils.isReferenciaCatastralValida(datosBienUrbano.getReferenciaCatastral()) != 0) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "");
			}
		}

		validarCasilla(DatosBienUrbano.Campos.SUPERFICIE.nombre, datosBienUrbano.getSuperficie(), true, seccion, 0, 0, false);
		// The surface is optional, but a non-zero value is checked for bad input.
		if (datosBienUrbano.getSuperficie() != null && (datosBienUrbano.getSuperficie() == null || datosBienUrbano.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue())) {

			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano.getSuperficie().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.SUPERFICIE.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}

			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano.getSuperficie().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.SUPERFICIE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Used when the bien is not urban: every filled urban field, and a non-zero surface, is an
	 * error that names the actual nature.
	 */
	public boolean validarNoPermitidosUrbano(DatosBienUrbano datosBienUrbano, String descNaturaleza, int numDeclaracion, int orden, String seccion) throws ModeloComunException {
		if (StringUtils.isNotEmpty(datosBienUrbano.getCodSigla())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_SIGLA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getNombreVia())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.NOMBRE_VIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getNumero())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.NUMERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getEscalera())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.ESCALERA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getPiso())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PISO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getPuerta())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PUERTA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodPais())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_PAIS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodProvincia())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getCodPostal())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienUrbano.getReferenciaCatastral())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		if (datosBienUrbano.getSuperficie() != null && datosBienUrbano.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.SUPERFICIE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos URBANO) - (La naturaleza es "+descNaturaleza);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validar los campos del datos del bien RUSTICO
	 */
	public boolean isBienRusticoValido(DatosBienRustico datosBienRustico, String MUNICIPIO, String concepto, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Same structure as the urban check, without street data and without the postal-code
		// check.
		isCampoValido(seccion, DatosBienRustico.Campos.PARAJE.nombre, datosBienRustico.getParaje(), DatosBienRustico.Campos.PARAJE.formato, DatosBienRustico.Campos.PARAJE.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienRustico.Campos.POLIGONO.nombre, datosBienRustico.getPoligono(), DatosBienRustico.Campos.POLIGONO.formato, DatosBienRustico.Campos.POLIGONO.tamano, numDeclaracion, orden, false);

		isCampoValido(seccion, DatosBienRustico.Campos.PARCELA.nombre, datosBienRustico.getParcela(), DatosBienRustico.Campos.PARCELA.formato, DatosBienRustico.Campos.PARCELA.tamano, numDeclaracion, orden, false);

		// Sólo se permite "ES" como código de país.
		if (!"ES".equals(datosBienRustico.getCodPais())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_PAIS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "");
		}

		if ("OS".equals(concepto)) {
			validaCampoEnLista(seccion, DatosBienRustico.Campos.COD_PROVINCIA.nombre, datosBienRustico.getCodProvincia(), Items600.ITEM_PROVINCIAS, numDeclaracion, orden);
		} else {
			validaCampoEnLista(seccion, DatosBienRustico.Campos.COD_PROVINCIA.nombre, datosBienRustico.getCodProvincia(), Items600.ITEM_PROVINCIAS_CANARIAS, numDeclaracion, orden);
		}

		// With a blank MUNICIPIO the municipality is validated against its province; otherwise it
		// must equal MUNICIPIO.
		if (StringUtils.isBlank(MUNICIPIO)) {
			this.isMunicipioValido(datosBienRustico.getCodMunicipio(), datosBienRustico.getCodProvincia(), seccion, numDeclaracion, orden);
		} else if (!MUNICIPIO.equals(datosBienRustico.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "Todos los bienes han de radicar en el mismo municipio que el primer bien");
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getReferenciaCatastral())) {
			if (ReferenciaCatastralUtils.isReferenciaCatastralValida(datosBienRustico.getReferenciaCatastral()) != 0) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "");
			}
		}

		validarCasilla(DatosBienRustico.Campos.SUPERFICIE.nombre, datosBienRustico.getSuperficie(), true, seccion, 0, 0, false);
		if (datosBienRustico.getSuperficie() != null && (datosBienRustico.getSuperficie() == null || datosBienRustico.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue())) {

			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico.getSuperficie().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.SUPERFICIE.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}

			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico.getSuperficie().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.SUPERFICIE.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validar campos del datosBien con naturaleza RUSTICO que no deben informarse
	 */
	public boolean validarNoPermitidosRustico(DatosBienRustico datosBienRustico, String descNaturaleza, int numDeclaracion, int orden, String seccion) throws ModeloComunException {

		// Counterpart of validarNoPermitidosUrbano for the rustic block.
		if (StringUtils.isNotEmpty(datosBienRustico.getParaje())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PARAJE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getPoligono())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.POLIGONO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getParcela())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PARCELA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getCodPais())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_PAIS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getCodProvincia())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getCodMunicipio())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (StringUtils.isNotEmpty(datosBienRustico.getReferenciaCatastral())) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		if (datosBienRustico.getSuperficie() != null && datosBienRustico.getSuperficie().doubleValue() != Double.valueOf(0).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.SUPERFICIE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "datos RUSTICO) - (La naturaleza es "+descNaturaleza);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	public boolean isLimiteBIFundamento(Declaracion declaracion, BigDecimal valorDeclaradoParteAdquirida, boolean moduloImpresion) {

		try {
			// Applies only when the fundamento sets amount limits for this tarifa. The sum of
			// acquired-part values from ValidarBienes must fall within them, and the bounds are
			// fetched again to build the message.
			if(getModuloPA600Impl().isLimiteBIFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa())) {
				if(!OperacionesUtils.isValorDentroMargenes(valorDeclaradoParteAdquirida, (BigDecimal) getModuloPA600Impl().getImporteDesdeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()), (BigDecimal) getModuloPA600Impl().getImporteHastaFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {

					String valorImporteDesde = formateadorNumerico.format((BigDecimal) getModuloPA600Impl().getImporteDesdeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))+"\u20AC";
					String valorImporteHasta = formateadorNumerico.format((BigDecimal) getModuloPA600Impl().getImporteHastaFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))+"\u20AC";

					// Print mode points at the acquired-part field; the other mode points at the
					// base imponible, since there the base is what the user edits.
					if (moduloImpresion) {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre, GeneradorMensajes.CODIGO_REQUIERE, "para aplicar la bonificación en cuota "+declaracion.getDatosOperacion().getFundamento()+" a la tarifa "+declaracion.getDatosOperacion().getTarifa(), "que el valor declarado de la parte adquirida sea entre "+valorImporteDesde+" y "+valorImporteHasta+".");
					} else {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre, GeneradorMensajes.CODIGO_REQUIERE, "para aplicar la bonificación en cuota "+declaracion.getDatosOperacion().getFundamento()+" a la tarifa "+declaracion.getDatosOperacion().getTarifa(), "que la base imponible sea entre "+valorImporteDesde+" y "+valorImporteHasta+".");
					}
				}
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		return !GeneradorMensajes.contieneErrores(mensajes);

	}

	public boolean isLimiteBITarifa(Declaracion declaracion,
			BigDecimal valorDeclaradoParteAdquirida, boolean moduloImpresion) {
		String valorImporteDesde, valorImporteHasta;

		try {
			// Same rule as isLimiteBIFundamento, using the tarifa's own limits.
			if (getModuloPA600Impl().isLimiteBITarifa(
					FechaUtils.getFechaDesdeString(declaracion
							.getDatosOperacion().getFechaDevengo()),
					declaracion.getDatosOperacion().getTarifa())) {
				if (!OperacionesUtils.isValorDentroMargenes(
						valorDeclaradoParteAdquirida,
						(BigDecimal) getModuloPA600Impl().getImporteDesdeTarifa(
								FechaUtils
										.getFechaDesdeString(declaracion
												.getDatosOperacion()
												.getFechaDevengo()),
								declaracion.getDatosOperacion().getTarifa()),
						(BigDecimal) getModuloPA600Impl().getImporteHastaTarifa(
								FechaUtils
										.getFechaDesdeString(declaracion
												.getDatosOperacion()
												.getFechaDevengo()),
								declaracion.getDatosOperacion().getTarifa()))) {
					valorImporteDesde = formateadorNumerico.format((BigDecimal) getModuloPA600Impl()
							.getImporteDesdeTarifa(
									FechaUtils.getFechaDesdeString(declaracion
											.getDatosOperacion()
											.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))
							+ "€";

					valorImporteHasta = formateadorNumerico.format((BigDecimal) getModuloPA600Impl()
							.getImporteHastaTarifa(
									FechaUtils.getFechaDesdeString(declaracion
											.getDatosOperacion()
											.getFechaDevengo()),
									declaracion.getDatosOperacion().getTarifa()))
							+ "€";
					if (moduloImpresion) {
						GeneradorMensajes.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
								DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_REQUIERE,
								"para la tarifa "
										+ declaracion.getDatosOperacion()
												.getTarifa(),
								"que el valor declarado de la parte adquirida sea entre "
										+ valorImporteDesde
										+ " y "
										+ valorImporteHasta + ".");
					} else {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION,
								Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre,
								GeneradorMensajes.CODIGO_REQUIERE,
								"para la tarifa "
										+ declaracion.getDatosOperacion()
												.getTarifa(),
								"que la base imponible sea entre "
										+ valorImporteDesde + " y "
										+ valorImporteHasta + ".");
					}
				}
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	public boolean isTarifaMunicipio(Date fechaDevengo, String tarifa,
			String entidad, String municipio, String seccion) {
		try {
			// When the module says the municipality does not fit the tarifa and entity, the error
			// always points at the urban municipality field.
			if (!getModuloPA600Impl().isTarifaMunicipio(fechaDevengo, tarifa,
					entidad, municipio)) {
				// seccion "01" gets the wording about the domicile; any other section gets the
				// wording about the bien.
				if (seccion.equals("01")) {
					GeneradorMensajes
							.addError(
									mensajes,
									seccion,
									DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
									GeneradorMensajes.CODIGO_NO_PERMITIDO,
									"para la tarifa "
											+ tarifa
											+ ", se requiere que el domicilio esté ubicado en un municipio de la isla de La Palma");
				} else {
					if (tarifa.equals("TPA")) {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
										GeneradorMensajes.CODIGO_NO_PERMITIDO,
										"para la tarifa "
												+ tarifa
												+ ", se requiere que el bien esté ubicado en un municipio de la isla de La Palma");
					} else {
						GeneradorMensajes
								.addError(
										mensajes,
										seccion,
										DatosBienUrbano.Campos.COD_MUNICIPIO.nombre,
										GeneradorMensajes.CODIGO_NO_PERMITIDO,
										"para la tarifa "
												+ tarifa
												+ ", se requiere que el bien esté ubicado en un municipio de la isla de La Palma");
					}
				}
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Price and acquired-part price are required only where isObligatorioPrecio says so for the
	 * devengo and tarifa. Non-zero values are checked for bad input.
	 */
	public void validarImportesValorReferenciaUrbano(
			DatosBienUrbano datosBienUrbano, String seccion, Date fechaDevengo,
			String tarifa) throws FileNotFoundException {
		validarCasilla(DatosBienUrbano.Campos.PRECIO.nombre,
				datosBienUrbano.getPrecio(), true, seccion,
				0, 0, false);
		if (datosBienUrbano.getPrecio() != null
				&& (datosBienUrbano.getPrecio() == null || datosBienUrbano
						.getPrecio().doubleValue() != new Double(0).doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getPrecio().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getPrecio().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		validarCasilla(DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
				datosBienUrbano.getPrecioParteAdquirida(), true, seccion,
				0, 0, false);
		if (datosBienUrbano.getPrecioParteAdquirida() != null
				&& (datosBienUrbano.getPrecioParteAdquirida() == null || datosBienUrbano
						.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getPrecioParteAdquirida().floatValue()) {
				GeneradorMensajes.addError(
						mensajes,
						seccion,
						DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
						GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getPrecioParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_ERRONEO,
								" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}

		// With both prices present, the acquired part may not exceed the whole: 80 000 against 100
		// 000 passes, 120 000 fails.
		if (datosBienUrbano.getPrecio() != null && datosBienUrbano.getPrecio().doubleValue() != new Double(0).doubleValue()
				&& datosBienUrbano.getPrecioParteAdquirida() != null && datosBienUrbano.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			BigDecimal precio = (BigDecimal) datosBienUrbano.getPrecio();
			BigDecimal precioParteAdquirida = (BigDecimal) datosBienUrbano.getPrecioParteAdquirida();
			
			if (precioParteAdquirida.compareTo(precio) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienUrbano.Campos.PRECIO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						" el precio de la parte adquirida no puede ser superior al precio");
			}
		}
		
		
		validarCasilla(DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre,
				datosBienUrbano.getValorReferencia(), true,
				seccion, 0, 0, false);
		if (datosBienUrbano.getValorReferencia() != null
				&& (datosBienUrbano.getValorReferencia() == null || datosBienUrbano
						.getValorReferencia().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getValorReferencia().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,
						"[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getValorReferencia().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		validarCasilla(
				DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
				datosBienUrbano.getValorReferenciaParteAdquirida(), true,
				seccion, 0, 0, false);
		if (datosBienUrbano.getValorReferenciaParteAdquirida() != null
				&& (datosBienUrbano.getValorReferenciaParteAdquirida() == null || datosBienUrbano
						.getValorReferenciaParteAdquirida().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienUrbano
					.getValorReferenciaParteAdquirida().floatValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienUrbano
					.getValorReferenciaParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_ERRONEO,
								" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		// The reference value and its acquired part go together. Filling one and leaving the other
		// null or zero reports the missing one: a reference of 90 000 with an acquired part of 0
		// makes the acquired part required.
		if(datosBienUrbano.getValorReferencia() != null
				&& datosBienUrbano.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& (datosBienUrbano.getValorReferenciaParteAdquirida() == null ||
						(datosBienUrbano
								.getValorReferenciaParteAdquirida() != null && datosBienUrbano
								.getValorReferenciaParteAdquirida().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO,
					" si rellena el importe de Valor de referencia");
		}
		
		if(datosBienUrbano.getValorReferenciaParteAdquirida() != null
				&& datosBienUrbano.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()
				&& (datosBienUrbano.getValorReferencia() == null ||
						(datosBienUrbano
								.getValorReferencia() != null && datosBienUrbano
								.getValorReferencia().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO,
					" si rellena el importe de Valor de referencia de la parte adquirida");
		}

		// With both reference amounts present, the acquired part may not exceed the whole, as with
		// the prices.
		if (datosBienUrbano.getValorReferencia() != null && datosBienUrbano.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& datosBienUrbano.getValorReferenciaParteAdquirida() != null && datosBienUrbano.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			BigDecimal valorReferencia = (BigDecimal) datosBienUrbano.getValorReferencia();
			BigDecimal valorReferenciaParteAdquirida = (BigDecimal) datosBienUrbano.getValorReferenciaParteAdquirida();
			
			if (valorReferenciaParteAdquirida.compareTo(valorReferencia) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						" el Valor de referencia de la parte adquirida no puede ser superior al Valor de referencia");
			}
		}
	}

	/**
	 * Rustic counterpart of validarImportesValorReferenciaUrbano, with the same rules and
	 * messages.
	 */
	public void validarImportesValorReferenciaRustico(
			DatosBienRustico datosBienRustico, String seccion,
			Date fechaDevengo, String tarifa) throws FileNotFoundException {
		
		validarCasilla(DatosBienRustico.Campos.PRECIO.nombre,
				datosBienRustico.getPrecio(), true, seccion,
				0, 0, false);
		if (datosBienRustico.getPrecio() != null
				&& (datosBienRustico.getPrecio() == null || datosBienRustico
						.getPrecio().doubleValue() != new Double(0).doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getPrecio().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getPrecio().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		
		validarCasilla(DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
				datosBienRustico.getPrecioParteAdquirida(), true, seccion,
				0, 0, false);
		if (datosBienRustico.getPrecioParteAdquirida() != null
				&& (datosBienRustico.getPrecioParteAdquirida() == null || datosBienRustico
						.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getPrecioParteAdquirida().floatValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getPrecioParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_ERRONEO,
								" compruebe número máximo o mínimo de dígitos");
			}
		} else {
			if (getModuloPA600Impl().isObligatorioPrecio(fechaDevengo, tarifa)) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		
		if (datosBienRustico.getPrecio() != null && datosBienRustico.getPrecio().doubleValue() != new Double(0).doubleValue()
				&& datosBienRustico.getPrecioParteAdquirida() != null && datosBienRustico.getPrecioParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			BigDecimal precio = (BigDecimal) datosBienRustico.getPrecio();
			BigDecimal precioParteAdquirida = (BigDecimal) datosBienRustico.getPrecioParteAdquirida();
			
			if (precioParteAdquirida.compareTo(precio) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienRustico.Campos.PRECIO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						" el precio de la parte adquirida no puede ser superior al precio");
			}
		}
		
		
		validarCasilla(DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
				datosBienRustico.getValorReferencia(), true,
				seccion, 0, 0, false);
		if (datosBienRustico.getValorReferencia() != null
				&& (datosBienRustico.getValorReferencia() == null || datosBienRustico
						.getValorReferencia().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getValorReferencia().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.VALOR_REFERENCIA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,
						"[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getValorReferencia().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion,
						DatosBienRustico.Campos.VALOR_REFERENCIA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		validarCasilla(
				DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
				datosBienRustico.getValorReferenciaParteAdquirida(), true,
				seccion, 0, 0, false);
		if (datosBienRustico.getValorReferenciaParteAdquirida() != null
				&& (datosBienRustico.getValorReferenciaParteAdquirida() == null || datosBienRustico
						.getValorReferenciaParteAdquirida().doubleValue() != new Double(0)
						.doubleValue())) {
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosBienRustico
					.getValorReferenciaParteAdquirida().floatValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosBienRustico
					.getValorReferenciaParteAdquirida().doubleValue()) {
				GeneradorMensajes
						.addError(
								mensajes,
								seccion,
								DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
								GeneradorMensajes.CODIGO_ERRONEO,
								" compruebe número máximo o mínimo de dígitos");
			}
		}
		
		if(datosBienRustico.getValorReferencia() != null
				&& datosBienRustico.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& (datosBienRustico.getValorReferenciaParteAdquirida() == null ||
						(datosBienRustico
								.getValorReferenciaParteAdquirida() != null && datosBienRustico
								.getValorReferenciaParteAdquirida().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO,
					" si rellena el importe de Valor de referencia");
		}
		
		if(datosBienRustico.getValorReferenciaParteAdquirida() != null
				&& datosBienRustico.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()
				&& (datosBienRustico.getValorReferencia() == null ||
						(datosBienRustico
								.getValorReferencia() != null && datosBienRustico
								.getValorReferencia().doubleValue() == new Double(0)
								.doubleValue()))){
			GeneradorMensajes
			.addError(
					mensajes,
					seccion,
					DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO,
					" si rellena el importe de Valor de referencia de la parte adquirida");
		}

		if (datosBienRustico.getValorReferencia() != null && datosBienRustico.getValorReferencia().doubleValue() != new Double(0).doubleValue()
				&& datosBienRustico.getValorReferenciaParteAdquirida() != null && datosBienRustico.getValorReferenciaParteAdquirida().doubleValue() != new Double(0).doubleValue()) {
			BigDecimal valorReferencia = (BigDecimal) datosBienRustico.getValorReferencia();
			BigDecimal valorReferenciaParteAdquirida = (BigDecimal) datosBienRustico.getValorReferenciaParteAdquirida();
			
			if (valorReferenciaParteAdquirida.compareTo(valorReferencia) > 0) {
				GeneradorMensajes
				.addError(
						mensajes,
						seccion,
						DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						" el Valor de referencia de la parte adquirida no puede ser superior al Valor de referencia");
			}
		}
	}

	/***
	 * Validamos que los importes del valor de referencia no se pueden rellenar
	 * @param datosBienUrbano
	 */
	public void validarNoPermitidoImportesValorReferenciaUrbano(DatosBienUrbano datosBienUrbano, String seccion) {
		// Used for tarifas without reference values: any non-zero price or reference amount is
		// rejected, while null or zero passes.
		if(datosBienUrbano.getPrecio() != null && datosBienUrbano.getPrecio().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe PRECIO no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienUrbano.getPrecioParteAdquirida() != null && datosBienUrbano.getPrecioParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe PRECIO DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienUrbano.getValorReferencia() != null && datosBienUrbano.getValorReferencia().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe VALOR DE REFERENCIA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienUrbano.getValorReferenciaParteAdquirida() != null && datosBienUrbano.getValorReferenciaParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe VALOR DE REFERENCIA DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
	}
	
	/**
	 * Validamos que los importes del valor de referencia no se pueden rellenar
	 * @param datosBienRustico
	 */
	public void validarNoPermitidoImportesValorReferenciaRustico(DatosBienRustico datosBienRustico, String seccion) {
		// Rustic counterpart of validarNoPermitidoImportesValorReferenciaUrbano.
		if(datosBienRustico.getPrecio() != null && datosBienRustico.getPrecio().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PRECIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe PRECIO no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienRustico.getPrecioParteAdquirida() != null && datosBienRustico.getPrecioParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe PRECIO DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienRustico.getValorReferencia() != null && datosBienRustico.getValorReferencia().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.VALOR_REFERENCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe VALOR DE REFERENCIA no implementado para devengos anteriores al ejercicio 2022");
		}
		if(datosBienRustico.getValorReferenciaParteAdquirida() != null && datosBienRustico.getValorReferenciaParteAdquirida().doubleValue() != Double.valueOf(0.00).doubleValue()) {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "importe VALOR DE REFERENCIA DE LA PARTE ADQUIRIDA no implementado para devengos anteriores al ejercicio 2022");
		}
	}
	
	/**
	 * Validamos los datos de bienes de las operaciones continuadas
	 * @param bienContinuada
	 * @param listaNumeroOrdenLibro
	 * @param numDeclaracion
	 * @param orden
	 * @return
	 */
	public boolean isBienOperacionContinuadaValido(BienContinuada bienContinuada, String listaNumeroOrdenLibro, String fechaDevengo, String tarifa, int numDeclaracion, 
			int orden, String seccion, boolean moduloImpresion) throws ModeloComunException {
		
		// The order number is required. When the list of every order number is passed in, which
		// only a standalone call does, a number appearing more than once ends the check early with
		// a prefixed error.
		boolean isFechaLibroRegistro = false;
		
		// Numero de orden libro-registro
		isCampoValido(seccion, DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre,
				bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(),
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.formato, 
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.tamano, 0, true);
		
		if (!StringUtils.isEmpty(listaNumeroOrdenLibro)) {
        					
			String numeroRepetido = "";
			String[] separaNumero = StringUtils.splitByWholeSeparator(listaNumeroOrdenLibro, "|");
			int k = 0;
	
			// k counts matches including this bien's own entry, so the number counts as repeated
			// once k exceeds 1. Example: "A|B|A|" for A gives k=2.
			for (int j=0; j<separaNumero.length; j++) {
				if (!separaNumero[j].isEmpty() &&
						(separaNumero[j].equals(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro()))) {
					k++;			
				}		
				if (k > 1) {
					numeroRepetido = bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro();
				}
			}
			
			if (!StringUtils.isEmpty(numeroRepetido)) {
				getLog().info("error: el número de orden del Libro-registro repetido");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA, DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 
						Integer.valueOf(1), Integer.valueOf(1), new Object[] { "el número de orden de policía ya existe. No se puede duplicar " } );
				if (mensajes != null && mensajes.size() > 0){
					completarMensajesErrorContinuada(numeroRepetido, "", "", mensajes);
				}
				// The early return skips the date, description, price and transmitente checks for
				// this bien.
				return !GeneradorMensajes.contieneErrores(mensajes);
			}
			
		}
		
		// Both modes run the same registry-date check; only the non-print branch logs a failure.
		if(moduloImpresion){
			
			isFechaLibroRegistro = isFechaLibroRegistroValida(seccion,
				bienContinuada.getDatosBienContinuada().getFechaLibroRegistro(),fechaDevengo, 0);
			
		}else{
			//Fecha Libro de registro
			if (!isFechaLibroRegistroValida(seccion,
					bienContinuada.getDatosBienContinuada().getFechaLibroRegistro(), fechaDevengo, 0)) {
				getLog().info("error: fecha del libro de registro errónea");
			}
		}		
		
		//Descripción del bien continuada
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea1(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.tamano, 0, true);
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea2(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.tamano, 0, false);
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea3(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.tamano, 0, false);
		isCampoValido(seccion, DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.nombre,
				bienContinuada.getDatosBienContinuada().getDescripcionBienContinuadaLinea4(),
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.formato,
				DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.tamano, 0, false);

		//Precio de adquisición
		validarCasilla(DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre,
				bienContinuada.getDatosBienContinuada().getPrecioAdquisicion(), true, seccion,
				0, 0, false);

		// The purchase price is required and must be non-zero.
		if (bienContinuada.getDatosBienContinuada().getPrecioAdquisicion() != null &&
				(bienContinuada.getDatosBienContinuada().getPrecioAdquisicion() == null || bienContinuada.getDatosBienContinuada().getPrecioAdquisicion().doubleValue() != Double.valueOf(0.00).doubleValue())) {

			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == bienContinuada.getDatosBienContinuada().getPrecioAdquisicion().floatValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
			}
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == bienContinuada.getDatosBienContinuada().getPrecioAdquisicion().doubleValue()) {
				GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
			}

		} else {
			GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		}

		// Requires a non-zero transmitente count on the bien, the value set by
		// obtenerNumeroTransmitentesDelBienOperacionContinuada.
		if (bienContinuada.getDatosBienContinuada().getTotalTransmitentesBien() == null || (
				bienContinuada.getDatosBienContinuada().getTotalTransmitentesBien() != null &&
				bienContinuada.getDatosBienContinuada().getTotalTransmitentesBien().doubleValue() == Double.valueOf(0.00).doubleValue())) {

			GeneradorMensajes.addError(mensajes, seccion, DatosBienContinuada.Campos.TOTAL_TRANSMITENTES_BIEN.nombre, GeneradorMensajes.CODIGO_REQUIERE, "como mínimo", "un transmitente");

		}
			
		// Prefixes the messages added since the last call with this bien's order number.
		if (mensajes != null && mensajes.size() > 0){
			completarMensajesErrorContinuada(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro(), "", "", mensajes);
		}		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validamos los datos del transmitente de las operaciones continuadas
	 * @param bienContinuada
	 * @param transmitenteContinuada
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isTransmitenteOperacionContinuadaValido(BienContinuada bienContinuada, TransmitenteContinuada transmitenteContinuada,
			int numDeclaracion, 
			int orden,
			String seccion,
			boolean moduloImpresion) throws ModeloComunException {
		// Datos Personales		
		if ("ES".equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().getCodPais())) {
			// Country ES means identification by NIF; any other country means passport.
			isDatosPersonalesNIFValidos(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales(), 0, seccion, "");
		} else { 
			isDatosPersonalesPasaporteValidos(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales(), 0, seccion, "");
		}

		// Dirección
		isDireccionValida(transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion(), 0, 0, seccion, moduloImpresion);
		
		// Número de orden libro-registro
		
		isNumeroOrdenLibroRegistro(bienContinuada.getDatosBienContinuada(), seccion, moduloImpresion);
		
		// Prefixes new messages with the transmitente's order number and its NIF or passport.
		// isNumeroOrdenLibroRegistro above validates the bien's number, not the transmitente's.
		if (mensajes != null && mensajes.size() > 0){
			completarMensajesErrorContinuada(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro(),
								transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getNif(),
								transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte(),
								mensajes);
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
		
	}
	
	/**
	 * Only checks that the number is present and well-formed; the answer comes from the whole
	 * list.
	 */
	public boolean isNumeroOrdenLibroRegistro(DatosBienContinuada datosBienContinuada, String seccion, boolean moduloImpresion) throws ModeloComunException {
		// Número de orden libro registro
		isCampoValido(seccion, DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre,
				datosBienContinuada.getNumeroOrdenLibroRegistro(),
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.formato,
				DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.tamano, 0, true);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validamos la campo FECHA COMPRAVENTA VPO
	 * @return
	 */
	public boolean isFechaCompraventaVPO(DatosOperacion datosOperacion, String seccion) {
		// Returns false on the first problem and also when the format is bad. It returns true
		// otherwise, including for tarifas other than the three VPO ones.
		Date fechaCompraventaFinPlazo = null;
		if (isFormatoFechaValido(seccion,
				datosOperacion.getFechaCompraventaVPO(), DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, 0, 0, true)) {
			
			// The purchase date must not be after the devengo.
			if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(datosOperacion.getFechaDevengo()), 
					FechaUtils.getFechaDesdeString(datosOperacion.getFechaCompraventaVPO()), false)) {
				//error dia invalido, la fecha es posterior a la fecha de devengo
				getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser posterior a la fecha del devengo");
				GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser posterior a la fecha del devengo");
				return false;
			}
			
			// Parsed once and reused for the per-tarifa bounds below.
			fechaCompraventaFinPlazo = FechaUtils.getFechaDesdeString(datosOperacion.getFechaCompraventaVPO());
			
			// validamos el rango de fechas según la tarifa
			if ("VPA".equals(datosOperacion.getTarifa())) {
				//la fecha no puede ser anterior al 01/01/1985
				if (FechaUtils.isFechaEnOrden(fechaCompraventaFinPlazo, FechaUtils.getFechaDesdeString("01/01/1985"), false)) {
					// VPA and VPB have both a lower and an upper bound on the purchase date, while
					// VPC has only a lower one. The bounds are fixed dd/MM/yyyy strings.
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser anterior al 01/01/1985");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "para la tarifa " + datosOperacion.getTarifa() + " no puede ser anterior al 01/01/1985");
					return false;
				}
				
				//la fecha no puede ser posterior al 31/12/2004
				if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2004"), fechaCompraventaFinPlazo, false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser posterior al 31/12/2004");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "para la tarifa " + datosOperacion.getTarifa() + " no puede ser posterior al 31/12/2004");
					return false;
				}
				
			} else if ("VPB".equals(datosOperacion.getTarifa())) {
				//la fecha no puede ser anterior al 01/01/2005
				if (FechaUtils.isFechaEnOrden(fechaCompraventaFinPlazo, FechaUtils.getFechaDesdeString("01/01/2005"), false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser anterior al 01/01/2005");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "para la tarifa " + datosOperacion.getTarifa() + " no puede ser anterior al 01/01/2005");
					return false;
				}
				//la fecha no puede ser posterior al 31/12/2012
				if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2012"), fechaCompraventaFinPlazo, false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser posterior al 31/12/2012");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "para la tarifa " + datosOperacion.getTarifa() + " no puede ser posterior al 31/12/2012");
					return false;
				}
			} else if ("VPC".equals(datosOperacion.getTarifa())) {
				//la fecha no puede ser anterior al 01/01/2013
				if (FechaUtils.isFechaEnOrden(fechaCompraventaFinPlazo, FechaUtils.getFechaDesdeString("01/01/2013"), false)) {
					getLog().info("error: " + DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre + " no puede ser anterior al 01/01/2013");
					GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "para la tarifa " + datosOperacion.getTarifa() + " no puede ser anterior al 01/01/2013");
					return false;
				}
			}
			
			return true;
		}
	
		return false;
		
	}

	/**
	 * Delegates to the inherited overload with identificador 0; the answer comes from the whole
	 * list.
	 */
	private boolean isDatosComplementariaValidos(Autoliquidacion600 autoliquidacion, String modelo, String fechaDevengo, String seccion, boolean moduloImpresion) throws ModeloComunException{
		isDatosComplementariaValidos(autoliquidacion, modelo, fechaDevengo, seccion, 0, moduloImpresion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Same pattern as the complementary wrapper, for the late-filing data.
	 */
	private boolean isDatosFueraPlazoValidos(Autoliquidacion600 autoliquidacion, String fechaDevengo, String seccion, boolean moduloImpresion) {
		isDatosFueraPlazoValidos(autoliquidacion, fechaDevengo, seccion, 0, moduloImpresion);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos introducidos por el usuario y seleccionados para la forma de pago, así como
	 * los datos bancarios necesarios según la forma seleccionada.
	 * 
	 * @param autoliquidacion
	 *            datos de la autoliquidación con la forma de pago y el iban
	 * @param numDeclaracion
	 *            numero de declaracion
	 * @param moduloImpresion
	 *            si está en importación y exportación
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isResultadoFormaPagoValidos(Autoliquidacion autoliquidacion, int size, List<Bien> bienes, String seccion, int numDeclaracion, int orden,
			Date fechaDevengo, String tarifa, Number totalIngresar, boolean moduloImpresion, String accion) throws ModeloComunException {

		// carga los posible items de forma de pago segun datos del bien
		List<Item> listaFormasPago = getModuloPA600Impl().cargaSublistaFormasPago(size, accion,
				getModuloPA600Impl().isUrbanaTPO(bienes, fechaDevengo, tarifa), isAIngresar(totalIngresar, moduloImpresion));

		// valida forma de pago cuando hay mas de una disponible
		if (listaFormasPago.size() > 1) {
			// With more than one choice, the chosen form must be in the list. Form "02" and forms
			// "04" and "05" require a valid IBAN, and any other form rejects an entered IBAN.
			// getIbanIngreso() is dereferenced, so it must not be null.
			if (validaCampoEnLista(seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, autoliquidacion.getFormaPago(), listaFormasPago, numDeclaracion, orden) ) {
				if("02".equals(autoliquidacion.getFormaPago())){
					PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getIbanIngreso().getCodigoIban(), 
							Iban.Campos.CODIGO_IBAN.nombre, numDeclaracion, orden, seccion, mensajes);
				}else if(!"04".equals(autoliquidacion.getFormaPago()) && !"05".equals(autoliquidacion.getFormaPago())){
					// la forma de pago no admite datos del IBAN
					if (StringUtils.isNotEmpty(autoliquidacion.getIbanIngreso().getCodigoIban())) {
						getLog().info("error: " + Iban.Campos.CODIGO_IBAN.nombre + " la forma de pago no permite el código de identificación bancaria");
						GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
								"la forma de pago no permite el código de identificación bancaria");
					}
				}else{
					PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getIbanIngreso().getCodigoIban(), 
							Iban.Campos.CODIGO_IBAN.nombre, numDeclaracion, orden, seccion, mensajes);
				}
				
			}
		} else {
			// limpiar forma de pago y Ibans, no es necesario puesto no hay posibilidad de elegir.
			autoliquidacion.setFormaPago("");
			// With no choice available, the form is cleared and the six IBAN groups emptied while
			// the IBAN object itself is kept. Unlike the actuaciones variant, this happens in both
			// modes.
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo1("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo2("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo3("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo4("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo5("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo6("");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	
	public List<ItemTarifaModalidadB> cargaDatosTarifaModalidadB(Declaracion declaracion) {


		// Resets the cached list, then loads the tarifa B rows for the devengo date and tarifa. No
		// devengo, or a missing rule file, leaves null, so callers must handle null.
		datosTarifaSeleccionadaB = null;
		String tarifasModalidad = "";

		tarifasModalidad = "TarifasB";

		try {
			// carga las posibles tarifas segun la fecha de devengo y la tarifa
			if (PAValidacionUtils.existeFecha(declaracion.getDatosOperacion().getFechaDevengo())) {
				datosTarifaSeleccionadaB = getModuloPA600Impl().getTarifaModalidadB(
						FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()),
						declaracion.getDatosOperacion().getTarifa());
			} else {
				datosTarifaSeleccionadaB = null;

			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		return datosTarifaSeleccionadaB;
	}
	
	/**
	 * Carga los datos de tarifa y fundamentos seleccionado
	 * 
	 */
	public List<ItemTarifaModalidadB> cargaDatosTarifaModalidadB(Impreso impreso) {


		// Same as the Declaracion overload, reading the devengo and tarifa from an Impreso.
		datosTarifaSeleccionadaB = null;
		String tarifasModalidad = "";

		tarifasModalidad = "TarifasB";

		try {
			// carga las posibles tarifas segun la fecha de devengo y la tarifa
			if (PAValidacionUtils.existeFecha(impreso.getDatosOperacion().getFechaDevengo())) {
				datosTarifaSeleccionadaB = getModuloPA600Impl().getTarifaModalidadB(
						FechaUtils.getFechaDesdeString(impreso.getDatosOperacion().getFechaDevengo()),
						impreso.getDatosOperacion().getTarifa());
			} else {
				datosTarifaSeleccionadaB = null;

			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		return datosTarifaSeleccionadaB;
	}
	/**
	 * Valida prescripción de la autoliquidación
	 * 
	 * @param fechaDevengo
	 * @return
	 */
	public boolean isLiquidacionPrescrita(Date fechaDevengo)
	{
		
		
		int dias = 0;

		// The prescription date is the devengo plus 4 years, plus an extra term chosen by two
		// fixed cutoff dates. Before the first cutoff that term is 45 calendar days. Before the
		// second it is 30 weekdays, skipping Saturdays and Sundays but not holidays. Otherwise it
		// is one month, moved to Monday if it lands on a weekend. The self-assessment has
		// prescribed when the resulting date is not in the future.
		Calendar fechaPrescrito = Calendar.getInstance();
		Calendar f = Calendar.getInstance();

		// fecha de chequeo del devengo
		fechaPrescrito.setTime(fechaDevengo);

		// siempre se añaden los 4 años de prescripción
		fechaPrescrito.add(Calendar.YEAR, 4);

		f.set(1993, 1, 1);
		if (FechaUtils.isFechaEnOrden(fechaDevengo, f.getTime(), false)) {
			fechaPrescrito.add(Calendar.DATE, 45);
		} else {

			f.set(2007, 1, 1);
			if (FechaUtils.isFechaEnOrden(fechaDevengo, f.getTime(), false)) {
				// se añaden 30 días hábiles
				while (dias < 30) {
					fechaPrescrito.add(Calendar.DATE, 1);
					// Only weekdays are counted. Example: starting on a Friday, the first counted
					// day is Monday, so 30 weekdays span six calendar weeks.
					if ((fechaPrescrito.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) 
							&& (fechaPrescrito.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)) {
						dias++;
					}
				}
			}

			else {
				// se añade un mes, pasando al lunes si cae en fin de semana
				fechaPrescrito.add(Calendar.MONTH, 1);
				// Saturday plus 2 and Sunday plus 1 both land on Monday.
				if (fechaPrescrito.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
					fechaPrescrito.add(Calendar.DATE, 2);
				} else if (fechaPrescrito.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					fechaPrescrito.add(Calendar.DATE, 1);
				}
			}
		}

		// si no es futura, ha prescrito.
		if (FechaUtils.isFechaFutura(fechaPrescrito.getTime(), false)) {
			return false;
		} else {

			return true;

		}
	}	
	
	/**
	 * Indica si hay importe a ingresar: si el total a ingresar es nulo o igual a cero no lo hay.
	 * 
	 */
	public boolean isAIngresar(Number totalIngresar,boolean moduloImpresion) {
		
		// Null or zero means there is nothing to pay: 12.5 gives true, while 0.0 and null give
		// false.
		if (totalIngresar != null && totalIngresar.doubleValue() != Double.valueOf(0.0).doubleValue()) {
				return true;
		} else {

			return false;
		}
	}
	
	public boolean isAnnoLimite(Date fechaDevengo){
		Calendar fechaLimite = Calendar.getInstance();
		// fecha de devengo
		fechaLimite.setTime(fechaDevengo);
		// Only the year of the devengo matters here; isFechaDevengoValida reports a year below the
		// minimum as an error.
		int anno = fechaLimite.get(Calendar.YEAR);
		
		if(anno < 1988){
			return false;
		}
		
		return true;
	}

	/**
	 * Indica si la tarifa es de TPO y la operación incluye algún inmueble urbano.
	 * 
	 * @param bienes
	 * @return boolean
	 */
	public boolean isUrbanaTPO(List<Bien> bienes, Date fechaDevengo, String tarifa) {
		try {

			// Requires setLectorItems600 to have been called. The answer is true only for a TPO
			// tarifa with at least one urban ("IU") bien; a null or empty list, or a missing rule
			// file, gives false.
			if (!getLectorItems600().isTarifaTPO(fechaDevengo, tarifa) || bienes == null || bienes.size() <= 0) {
				return false;
			}

			Bien bien = null;

			for (int i = 0; i < bienes.size(); i++) {
				bien = bienes.get(i);
				if ("IU".equals(bien.getDatosBien().getNaturaleza())) {
					return true;
				}

			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean isFechaDevengoUltimoDiaMesAnterior(Date fechaDevengo) {
		// First compares the devengo with the last day of the previous month. Otherwise it counts
		// the months between the two and compares the devengo with the last day of the month that
		// many months further back. Example: for a devengo on the last day of three months ago, if
		// getMesesEntreFechas returns 2, getFechaDevengoUltimoDiaMesAnterior(2) gives the day
		// before the first of two months ago, which matches.
		int meses = -1;
		/**
		 * Fecha devengo corresponde al último día del mes anterior
		 */
		if(fechaDevengo.equals(getFechaDevengoUltimoDiaMesAnterior(meses))){
			return true;
		}
		/**
		 * Meses entre la fecha de devengo y el último día del mes anterior
		 */
		meses = PATransmisionesUtils.getMesesEntreFechas(fechaDevengo, getFechaDevengoUltimoDiaMesAnterior(meses));
		// Zero months means the devengo lies within the same month span as the last day of the
		// previous month without being that day, so it is not the last day of any earlier month.
		if (meses == 0) {
			return false;
		}
		/**
		 * Fecha devengo corresponde al último día del mes retrocediendo esos meses
		 */
		if(fechaDevengo.equals(getFechaDevengoUltimoDiaMesAnterior(meses))){
			return true;
		}
		return false;
	}


	/**
	 * With meses -1 the result is the first day of today's month minus one day; otherwise it is
	 * the first day of the month meses months before today's, minus one day. Today's month comes
	 * from the module's getFechaDelDia, while the year comes from the system clock. Each step
	 * formats and re-parses the date as dd/MM/yyyy to drop the time of day, so results compare
	 * equal with dates parsed by FechaUtils.
	 */
	public Date getFechaDevengoUltimoDiaMesAnterior(int meses) {
		Date fechaUltimoDiaMesAnterior;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			if (meses == -1) {
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(getModuloPA600Impl().getFechaDelDia());
				int anno = Calendar.getInstance().get(Calendar.YEAR);
				Calendar cal = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
				cal.set(anno, fechaUltimoDiaMesAnterior.getMonth(), 1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
				cal.setTime(fechaUltimoDiaMesAnterior);
				cal.add(Calendar.DATE, -1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
			} else {
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(getModuloPA600Impl().getFechaDelDia());
				int anno = Calendar.getInstance().get(Calendar.YEAR);
				Calendar cal = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
				cal.set(anno, fechaUltimoDiaMesAnterior.getMonth(), 1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
				// A month index below zero is rolled into the previous year by the default lenient
				// Calendar. Example: January minus 2 months becomes November of the year before.
				cal.set(anno, fechaUltimoDiaMesAnterior.getMonth() - meses, 1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
				cal.setTime(fechaUltimoDiaMesAnterior);
				cal.add(Calendar.DATE, -1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
			}
		return fechaUltimoDiaMesAnterior;
		}
	
	/**
	 * 
	 * Sumo los transmitentes asignados en la coleccion del objeto declaración a este bien
	 * El número de orden del Libro registro debe corresponder con el número de orden del libro registro de la operación continuada.
	 * @param declaracion
	 * @param bienContinuada
	 */
	public void obtenerNumeroTransmitentesDelBienOperacionContinuada(Declaracion declaracion, BienContinuada bienContinuada) {
		// Counts the transmitentes whose order number equals this bien's non-empty order number
		// and stores the count on the bien. With an empty transmitente list, the stored count is
		// left unchanged.
		if(!declaracion.getTransmitentesContinuadas().isEmpty() ) {
			int i = 0;
			for (TransmitenteContinuada transmitenteContinuada  : declaracion.getTransmitentesContinuadas()) {
				if( 	!bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().isEmpty() &&
						bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
					i = i + 1;
				}
			}
			bienContinuada.getDatosBienContinuada().setTotalTransmitentesBien(i);
		}
	}
	
	// Límite de edad del adquirente según fundamento y tarifa
	public boolean isLimiteEdadFNacimiento(Date fechaNacimiento, Date fechaDevengo,String fundamento, String tarifa, String seccion, int orden){
		// Adds limit + 1 years to the birth date and requires FechaUtils.isFechaEnOrden to place
		// the devengo before that bound. With a limit of 35 the bound is the 36th birthday, so an
		// adquirente aged 35 at devengo passes. If the limit cannot be loaded, zero years are
		// added and the birth date itself is the bound.
		BigDecimal limiteEdad = new BigDecimal(0.0);
		int annios = 0;
		try {
			limiteEdad = (BigDecimal) getModuloPA600Impl().getLimiteEdadFNacimiento(fechaDevengo, fundamento, tarifa);
			annios = limiteEdad.intValue() + 1; 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Calendar fechaLimite = Calendar.getInstance();
		// fecha de nacimiento más el límite de edad
		fechaLimite.setTime(fechaNacimiento);
		fechaLimite.add(Calendar.YEAR, annios);
		if (!FechaUtils.isFechaEnOrden(fechaDevengo, fechaLimite.getTime(), false)) {
			// The message quotes the limit as loaded, not the limit + 1 years used for the
			// comparison.
			getLog().info("error: la bonificación es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo");
			GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
					GeneradorMensajes.CODIGO_ERRONEO, Integer.valueOf(orden), Integer.valueOf(0),
					new Object[] { "la bonificación es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo" });

			return false;
		} else {
			return true;
		}
		
	}
	
	// Límite de edad del adquirente según tarifa
	public boolean isLimiteEdadTarifa(Date fechaNacimiento, Date fechaDevengo, String tarifa, String seccion, int orden){
		// Same rule as isLimiteEdadFNacimiento, using the tarifa's own age limit.
		BigDecimal limiteEdad = new BigDecimal(0.0);
		int annios = 0;
		try {
			limiteEdad = (BigDecimal) getModuloPA600Impl().getLimiteEdadTarifa(fechaDevengo, tarifa);
			annios = limiteEdad.intValue() + 1; 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		Calendar fechaLimite = Calendar.getInstance();
		// fecha de nacimiento más el límite de edad
		fechaLimite.setTime(fechaNacimiento);
		fechaLimite.add(Calendar.YEAR, annios);
		
		if (!FechaUtils.isFechaEnOrden(fechaDevengo, fechaLimite.getTime(), false)) {
			
			getLog().info("error: la tarifa es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo");
			
			GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
					GeneradorMensajes.CODIGO_ERRONEO, Integer.valueOf(orden), Integer.valueOf(0),
					new Object[] { "la tarifa es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo" });

			return false;
		} else {
			return true;
		}
	}

	//PA : Presentación oficial
		 public boolean isExcepcionesPresentacionOficial(DatosOperacion datosOperacion){
			 
			// True for tarifa OSC, or for tarifa AJ6 with fundamento 100. A blank tarifa gives
			// false.
			if(StringUtils.isNotBlank(datosOperacion.getTarifa())){
				if( "OSC".equals(datosOperacion.getTarifa()) )
					{
				return true;
			}else if ("AJ6".equals(datosOperacion.getTarifa()) && "100".equals(datosOperacion.getFundamento()) ){
				return true;
			}
		}		
		return false;

		 }

	/**
	 * @return the paModelo600Base
	 */
	public PAModelo600Base getPAModelo600Base() {
		// Other code reaches the frame and the bindings through this getter, so it must be
		// non-null for getJFrame and getBindings.
		return paModelo600Base;
	}

	/**
	 * @return the modulo
	 */
	public ModuloPA600Impl getModuloPA600Impl() {
		// Fetched from Locator on every call rather than stored, so every validator uses whichever
		// module Locator currently holds.
		return Locator.getPA();
	}

	/**
	 * @return the jFrame
	 */
	public JFrameModelo600 getJFrame() {
		return getPAModelo600Base().getJFrame();
	}

	/**
	 * @return the bindings
	 */
	public Bindings600 getBindings() {
		return getPAModelo600Base().getBindings();
	}

	public LectorItems600 getLectorItems600() {
		return lectorItems600;
	}

	@Override
	public void setLectorItems600(LectorItems600 lectorItems600) {
		this.lectorItems600 = lectorItems600;
	}
	
	private CalcularAutoliquidacion600Impl getCalcularAutoliquidacion600Impl() {
		return calcularAutoliquidacion600Impl;
	}




	/**
	 * @return the log
	 */
	@Override
	protected Logger getLog() {
		// Lazy creation without synchronization. Log4j's Logger.getLogger returns the same logger
		// for the same class, so a race here only repeats the lookup.
		if (log == null) {
			log = Logger.getLogger(Validador600Impl.class);
		}
		return log;
	}

	@Override
	public boolean validaSujetosPasivos(List<Interviniente> sujetos, Date fechaDevengo) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean validaTransmitentes(List<Interviniente> transmitentes, Date fechaDevengo) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean validaRepresentante(Persona representante) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isDatosOperacionValidos(Declaracion declaracion) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isDatosDocumentoValidos(DatosDocumento datosDocumento) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean validaBienes(List<Bien> bienes, DatosOperacion datosOperacion) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isDatosAutoliquidacionValidos(Autoliquidacion600 autoliquidacion, Date fechaDevengo) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isJustificanteValido(String justificante) {
		return false;
	}

	@Override
	public boolean isNifCifValido(String nifCif, String tipoPersona) {
		return false;
	}

	@Override
	public boolean isTipoDocumentoValido(String tipoDocumento) {
		return false;
	}

	@Override
	public boolean isConceptoOperacionValido(String concepto) {
		return false;
	}

	@Override
	public boolean isTipoOperacionValido(String tipoOperacion) {
		return false;
	}

	@Override
	public boolean isPreValidacion(DEC dec) {
		return false;
	}

	@Override
	public boolean isBaseImponibleValidaDatosOperacion(Declaracion declaracion) {
		return false;
	}

	@Override
	public List<String> getMensajesAsString() {
		return null;
	}
}
