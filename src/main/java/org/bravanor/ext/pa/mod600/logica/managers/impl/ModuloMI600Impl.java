/*
 * Turns a 600 model XML declaration into printed forms or telematic content, depending on the
 * option. The constructor builds one item reader and one calculation object and hands both to the
 * validator, the completer and the printers. generarModelo reads several attributes straight from
 * the raw XML text, builds the Declaracion, checks it in stages and completes its data, then
 * handles each sujeto pasivo in turn. Messages collect in the inherited mensajes field, which
 * steps replace or extend, and the flow returns false once it holds errors. Sujetos pasivos paying
 * with form 04 or 05 go through the lazily created SAF control to get a Fraccionamiento.
 */
package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.controlSAF.ControlModelo600SAF;
import org.bravanor.ext.pa.mod600.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.managers.ModuloMI600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloMIComunTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.PAModuloUtilsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.GeneradorFicheroNotarios;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesSeccionesSAF;

/**
 * Inherits from the common transmisiones module the mensajes list, the output lists for printed
 * forms, copies and DEC content, and the item readers it hands to its collaborators.
 */
public class ModuloMI600Impl extends ModuloMIComunTransmisiones implements ModuloMI600{

	private LectorItems600Impl lectorItems600Impl = null;

	private GestorDeclaraciones600Impl gestorDeclaraciones600Impl = null;

	private Validador600Impl validador600Impl = null;

	private Impresor600Impl impresor600Impl = null;

	private ImpresorOperacionContinuada600Impl impresorOperacionContinuada600Impl = null;

	private CompletarDeclaracion600Impl completarDeclaracion600Impl = null;

	private CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl = null;

	private ControlModelo600SAF controlSAF = null;

	private GeneradorFicheroNotarios generadorFicheroNotarios = null;

	/**
	 * Passed to every Impresor600Impl built here; nothing shown changes it, so each printer gets
	 * false.
	 */
	private static boolean nubeMagin = false;

	/**
	 * With a null directory, the guarded setDirBase calls in the main constructor are skipped, so
	 * the reader, the declaration manager and the notary file generator keep their own base
	 * directory.
	 */
	public ModuloMI600Impl()
	{
		this(null);
	}

	/**
	 * Order matters: the item reader is built first because the calculator uses it, and the
	 * calculator is built before the validator, the completer and the printer, which all take that
	 * same instance.
	 */
	public ModuloMI600Impl(File directorioTrabajo) {
		super(directorioTrabajo);

		/**
		 * Inicializamos todos los objetos del modelo para una manipulación del modelo en base a modelo.
		 */

		LectorItems600Impl lectorItems = new LectorItems600Impl(true);
		// Shares the superclass's transmisiones item reader, so both readers work from one source.
		lectorItems.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		if (directorioTrabajo != null) {
			lectorItems.setDirBase(directorioTrabajo);
		}
		setLectorItems600Impl(lectorItems);

		// A single calculation object is shared on purpose, so validation, completion and printing
		// all see the same computed totals.
		CalcularAutoliquidacion600Impl calculos = new CalcularAutoliquidacion600Impl();
		calculos.setLectorItems600(getLectorItems600Impl());
		calculos.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		setCalcularAutoliquidacion600Impl(calculos);

		// The validator gets three readers: the generic wrapper, the 600 reader and the
		// transmisiones reader.
		Validador600Impl validador = new Validador600Impl(getCalcularAutoliquidacion600Impl());
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setLectorItems600(getLectorItems600Impl());
		validador.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		setValidador600Impl(validador);

		GestorDeclaraciones600Impl gestor = new GestorDeclaraciones600Impl();
		if (directorioTrabajo != null) {
			gestor.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones600Impl(gestor);

		CompletarDeclaracion600Impl completar = new CompletarDeclaracion600Impl();
		completar.setCalcularAutoliquidacion600Impl(getCalcularAutoliquidacion600Impl());
		setCompletarDeclaracion600Impl(completar);

		Impresor600Impl impresor = new Impresor600Impl(nubeMagin);
		impresor.setLectorItems(getLectorItemsWrapper());
		impresor.setCalcularAutoliquidacion600Impl(getCalcularAutoliquidacion600Impl());
		setImpresor600Impl(impresor);

		ImpresorOperacionContinuada600Impl impresorOperacionContinuada = new ImpresorOperacionContinuada600Impl();
		impresorOperacionContinuada.setLectorItems(getLectorItemsWrapper());
		setImpresorOperacionContinuada600Impl(impresorOperacionContinuada);

		// Builds the notary file generator that getFicheroNotariosURL uses later, pointed at the
		// working directory when one is given.
		GeneradorFicheroNotarios generadorFicheroNotarios = new GeneradorFicheroNotarios();
		if (directorioTrabajo != null) {
			generadorFicheroNotarios.setDirBase(directorioTrabajo);
		}
		setGeneradorFicheroNotarios(generadorFicheroNotarios);

		/**
		* Objeto encargado de liquidar el fraccionamiento.
		*/
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
		// getControlSAF creates the SAF control on its first call; it is wired with the item
		// wrapper and switched to printing-module mode before any fraccionamiento is loaded.
		getControlSAF().setModuloImpresion(true);
	}
		
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	@Override
	public String getImpuesto() {
		// Fixed tax code for this module, independent of Configuracion.
		return "TTPP";
	}

	public LectorItems600Impl getLectorItems600Impl() {
		return lectorItems600Impl;
	}

	public void setLectorItems600Impl(LectorItems600Impl lectorItems600Impl) {
		this.lectorItems600Impl = lectorItems600Impl;
	}

	/**
	 * Permite recuperar los items de un array de código.
	 * @param int codigoTabla
	 * @return ArrayList<String>
	 */
	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception{
		// Looks up the code table with this module's model code, so callers need not pass it.
		return getRecurso(codigoTabla, Configuracion.MODELO);
	}

	public CalcularAutoliquidacion600Impl getCalcularAutoliquidacion600Impl() {
		return calcularAutoliquidacion600Impl;
	}

	public void setCalcularAutoliquidacion600Impl(
			CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl) {
		this.calcularAutoliquidacion600Impl = calcularAutoliquidacion600Impl;
	}
	
	public Validador600Impl getValidador600Impl() {
		return validador600Impl;
	}

	public void setValidador600Impl(
			Validador600Impl validador600Impl) {
		this.validador600Impl = validador600Impl;
	}

	public GestorDeclaraciones600Impl getGestorDeclaraciones600Impl() {
		return gestorDeclaraciones600Impl;
	}

	public void setGestorDeclaraciones600Impl(
			GestorDeclaraciones600Impl gestorDeclaraciones) {
		this.gestorDeclaraciones600Impl = gestorDeclaraciones;
	}

	public CompletarDeclaracion600Impl getCompletarDeclaracion600Impl() {
		return completarDeclaracion600Impl;
	}

	public void setCompletarDeclaracion600Impl(
			CompletarDeclaracion600Impl completarDeclaracion600Impl) {
		this.completarDeclaracion600Impl = completarDeclaracion600Impl;
	}

	public Impresor600Impl getImpresor600Impl() {
		return impresor600Impl;
	}

	public void setImpresor600Impl(Impresor600Impl impresor600Impl) {
		this.impresor600Impl = impresor600Impl;
	}

	public ImpresorOperacionContinuada600Impl getImpresorOperacionContinuada600Impl() {
		return impresorOperacionContinuada600Impl;
	}

	public void setImpresorOperacionContinuada600Impl(
			ImpresorOperacionContinuada600Impl impresorOperacionContinuada600Impl) {
		this.impresorOperacionContinuada600Impl = impresorOperacionContinuada600Impl;
	}

	/**
	 * Returns true when output was produced and false when mensajes holds the reasons it was not.
	 * The four options handled are OPCION_BORRADOR, OPCION_OFICIAL_IMPRESO, OPCION_TELEMATICA and
	 * OPCION_TELEMATICA_Y_COPIA.
	 */
	@Override
	public boolean generarModelo( String contenido, int opcion)
			throws ModeloComunException {

		// Any option outside 1 to 4 throws instead of adding a message.
		if (opcion < 1 || opcion > 4) {
			throw new ModeloComunException("opción no reconocida");
		}

		Declaracion declaracion = null;
		Impreso impreso = null;

		// Clears the results of any earlier call on this instance, so stale messages or DEC
		// content cannot leak into this run.
		mensajes = null;
		contenidoTelematico = null;
		// Special characters are normalized before the text is scanned or parsed, so both steps
		// see the same content.
		contenido = PAModuloUtilsTransmisiones.ContenidoCaracteresEspeciales(contenido);
		String listaTPE = "";
		String listaGBI = "";
		String listaHGS = "";
		String contenidoORG = "";
		String contenidoFPI = "";
		String contenidoRRE = "";

		// Each loop walks the raw text occurrence by occurrence. It skips the character after the
		// marker, which is the opening quote, and keeps the text up to the next quote. For
		// example, TPE="SP" followed by TPE="TR" gives "SP|", then "SP|TR|", then "SP|TR" once the
		// trailing separator is removed. If the marker is absent, substringAfter returns an empty
		// string, the list briefly becomes "|", and it ends up empty.
		if (contenido != null && contenido.length() > 0) {
			String contenidoMinorado = contenido;
			for (int i = 0; i < contenidoMinorado.length(); i++) {
				contenidoMinorado = StringUtils.substringAfter(contenidoMinorado, "TPE=");
				contenidoMinorado = StringUtils.mid(contenidoMinorado,1, contenidoMinorado.length());
				listaTPE += StringUtils.substringBefore(contenidoMinorado, "\"") + '|';
				if (!StringUtils.contains(contenidoMinorado, "TPE="))
				{
					listaTPE = StringUtils.removeEnd(listaTPE, "|");
					break;
				}
			}

			contenidoMinorado = contenido;
			for (int i = 0; i < contenidoMinorado.length(); i++) {
				contenidoMinorado = StringUtils.substringAfter(contenidoMinorado, "GBI=");
				contenidoMinorado = StringUtils.mid(contenidoMinorado,1, contenidoMinorado.length());
				// Each GBI entry is stored with a trailing space, for example "X |Y ". Only the
				// number of entries is used later, so the space is harmless.
				listaGBI += StringUtils.substringBefore(contenidoMinorado, "\"") + " |";
				if (!StringUtils.contains(contenidoMinorado, "GBI="))
				{
					listaGBI = StringUtils.removeEnd(listaGBI, "|");
					break;
				}
			}

			contenidoMinorado = contenido;
			for (int i = 0; i < contenidoMinorado.length(); i++) {
				contenidoMinorado = StringUtils.substringAfter(contenidoMinorado, "HGS=");
				contenidoMinorado = StringUtils.mid(contenidoMinorado,1, contenidoMinorado.length());
				listaHGS += StringUtils.substringBefore(contenidoMinorado, "\"") + '|';
				if (!StringUtils.contains(contenidoMinorado, "HGS="))
				{
					listaHGS = StringUtils.removeEnd(listaHGS, "|");
					break;
				}
			}

			// ORG, FPI and RRE read only their first occurrence. A missing attribute gives an
			// empty string, which fails the ORG check below.
			contenidoORG = StringUtils.substringAfter(contenido, "ORG=");
			contenidoORG = StringUtils.mid(contenidoORG,1, contenidoORG.length());
			contenidoORG = StringUtils.substringBefore(contenidoORG, "\"");

			contenidoFPI = StringUtils.substringAfter(contenido, "FPI=");
			contenidoFPI = StringUtils.mid(contenidoFPI,1, contenidoFPI.length());
			contenidoFPI = StringUtils.substringBefore(contenidoFPI, "\"");

			contenidoRRE = StringUtils.substringAfter(contenido, "RRE=");
			contenidoRRE = StringUtils.mid(contenidoRRE,1, contenidoRRE.length());
			contenidoRRE = StringUtils.substringBefore(contenidoRRE, "\"");
		}

		// Gets null when the XML cannot be mapped, and that null is reported as error 99 below.
		declaracion = getGestorDeclaraciones600Impl().getDeclaracionDesdeXML(contenido);		
		try {
			// A missing notary file is only printed to the error stream. It does not stop
			// generation.
			getFicheroNotariosURL();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (declaracion == null) {
			if (mensajes == null) {
				mensajes = new ArrayList<Mensaje>();
			}
			GeneradorMensajes.addError(mensajes, "99", GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
			return false;
		}

		// Only content whose ORG attribute equals the printing-module origin constant is accepted.
		if (!PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION.equals(contenidoORG)) {
			if (mensajes == null) {
				mensajes = new ArrayList<Mensaje>();
			}
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_AUTOLIQUIDACION, "origen", GeneradorMensajes.CODIGO_ERRONEO, contenidoORG, PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION);
			return false;
		}

		String[] identificaGBI;
		// At least one sujeto pasivo is required; the else branch rejects a declaration without
		// one. The checks inside run in order and stop at the first failure: a blank person type
		// for a sujeto pasivo, a transmitente or the representante, then the raw TPE values, then
		// the number of GBI entries.
		if (declaracion.getSujetosPasivos() != null && declaracion.getSujetosPasivos().size() > 0) {
			Interviniente interviniente = null;
			for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
				interviniente =  declaracion.getSujetosPasivos().get(i);
				if ("".equals(interviniente.getTipoPersona())) {
					if (mensajes == null) {
						mensajes = new ArrayList<Mensaje>();
					}
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, Persona.Campos.TIPO_PERSONA.nombre , GeneradorMensajes.CODIGO_ERRONEO, "incorrecto", "SP");
					return false;
				}
			}
					
			if (declaracion.getTransmitentes() != null && declaracion.getTransmitentes().size() > 0) {
				Interviniente interviniente1 = null;
				for (int i = 0; i < declaracion.getTransmitentes().size(); i++) {
					interviniente1 =  declaracion.getTransmitentes().get(i);
					if ("".equals(interviniente1.getTipoPersona())) {
						if (mensajes == null) {
							mensajes = new ArrayList<Mensaje>();
						}
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_TRANSMITENTE, Persona.Campos.TIPO_PERSONA.nombre , GeneradorMensajes.CODIGO_ERRONEO, "incorrecto", "TR");
						return false;
					}
				}
			}

			if ("".equals(declaracion.getRepresentante().getTipoPersona())) {
				if (mensajes == null) {
					mensajes = new ArrayList<Mensaje>();
				}
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REPRESENTANTE, Persona.Campos.TIPO_PERSONA.nombre , GeneradorMensajes.CODIGO_ERRONEO, "incorrecto", "PR");
				return false;
			}
			
			// Each raw TPE value must be SP, TR, PR or RP. For example, "SP|PR|PR" passes the
			// first PR and fails on the second, because j counts PR entries and allows only one.
			String[] identificaTPE = StringUtils.splitByWholeSeparator(listaTPE, "|");
			int j = 0; //	control PR
			for (int i= 0; i < identificaTPE.length; i++) {
				if (!"SP".equals(identificaTPE[i]) && !"TR".equals(identificaTPE[i]) && !"PR".equals(identificaTPE[i]) && !"RP".equals(identificaTPE[i])) {
					if (mensajes == null) {
						mensajes = new ArrayList<Mensaje>();
					}
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, Persona.Campos.TIPO_PERSONA.nombre , GeneradorMensajes.CODIGO_ERRONEO, identificaTPE[i]);
					return false;
				}			
				if ("PR".equals(identificaTPE[i]))
				{
					j = j + 1;
					if (j > 1)
					{
						if (mensajes == null) {
							mensajes = new ArrayList<Mensaje>();
						}
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_REPRESENTANTE, Persona.Campos.TIPO_PERSONA.nombre , GeneradorMensajes.CODIGO_NO_PERMITIDO, "solo admite un PR");
						return false; 
					}
				}
			}
			// identificaGBI is only assigned on this path; the else branch always returns, so
			// later code can read it. More than two entries is rejected, so "X |Y " passes and
			// three entries fail.
			identificaGBI = StringUtils.splitByWholeSeparator(listaGBI, "|");
			if (identificaGBI.length > 2) {
				if (mensajes == null) {
					mensajes = new ArrayList<Mensaje>();
				}
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_BIEN, DatosBien.Campos.NATURALEZA_BIEN.nombre , GeneradorMensajes.CODIGO_NO_PERMITIDO, "solo admite dos bienes");
				return false; 
			}
		}
		else {
			if (mensajes == null) {
				mensajes = new ArrayList<Mensaje>();
			}
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, Persona.Campos.TIPO_PERSONA.nombre , GeneradorMensajes.CODIGO_ERRONEO, "incorrecto", "SP");
			return false;
		}

		if (declaracion.getSujetosPasivos() != null	&& declaracion.getSujetosPasivos().size() > 0) {
			Interviniente interviniente1 = null;
			for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
				interviniente1 =  declaracion.getSujetosPasivos().get(i);
				// Option 1 skips this check. For any other option the validator decides whether
				// the payment form suits it, but an error is only raised for forms 01 to 05; any
				// other rejected form creates the message list and continues.
				if (1 != opcion && !validador600Impl.isTipoPresentacionSegunFormaPagoValida(interviniente1.getActuaciones().getFormaPagoActuaciones(), opcion)) {
					if (mensajes == null) {
						mensajes = new ArrayList<Mensaje>();
					}
					//no se admite  otro tipo de presentación para autoliquidaciones con forma de pago 01,02,03,04,05
					if ("01".equals(interviniente1.getActuaciones().getFormaPagoActuaciones())
							|| "02".equals(interviniente1.getActuaciones().getFormaPagoActuaciones()) 
							|| "03".equals(interviniente1.getActuaciones().getFormaPagoActuaciones()) 
							|| "04".equals(interviniente1.getActuaciones().getFormaPagoActuaciones()) 
							|| "05".equals(interviniente1.getActuaciones().getFormaPagoActuaciones())) {
						
						// The description names the presentation kind from the option plus the
						// 1-based position of the sujeto pasivo, for example "presentación
						// telemática (sujeto pasivo) 2".
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_ACTUACIONES_SUJETO_PASIVO, ActuacionesSujetoPasivo.Campos.FORMA_PAGO_ACTUACIONES.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, (ModuloMIComunTransmisiones.OPCION_OFICIAL_IMPRESO == opcion ? "presentación presencial (sujeto pasivo) " + (i + 1): ModuloMIComunTransmisiones.OPCION_TELEMATICA == opcion ? "presentación telemática (sujeto pasivo) " + (i + 1): ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA == opcion ? "presentación telemática (sujeto pasivo) " + (i + 1): ""));
						return false;
					}
				}
			}
		}

		// Must run before the HGS and FPI checks because it replaces mensajes with the validator's
		// list; those checks then add to that list. Its boolean result is not used here; errors
		// are picked up at the contieneErrores check.
		isDeclaracionValida(declaracion);
		String[] identificaHGS = StringUtils.splitByWholeSeparator(listaHGS, "|");
		// Every HGS value is validated under section 05, but when there is exactly one GBI entry
		// the loop stops after the first value. So one bien with two HGS values checks only the
		// first.
		for (int i = 0; i < identificaHGS.length; i++) {
			validador600Impl.isBooleanXMLrelleno("05", identificaHGS[i] , GarantiaHipotecaria.Campos.GARANTIA.nombre, mensajes);
			if (1 == identificaGBI.length)
			{
				break; 
			}
		}
		
		// RRE is only checked once FPI is a valid boolean flag. With FPI "S", RRE must be a valid
		// flag too; otherwise any non-blank RRE is an error, since it needs FPI set first.
		if (validador600Impl.isBooleanXMLrelleno("07", contenidoFPI , Autoliquidacion.Campos.FUERA_PLAZO.nombre, mensajes)) {
			if ("S".equals(contenidoFPI)) {
				validador600Impl.isBooleanXMLrelleno("07", contenidoRRE , Autoliquidacion.Campos.EXTEMPORANEO.nombre, mensajes);
			}
			else {
				if (StringUtils.isNotBlank(contenidoRRE)) {
					if (mensajes == null) {
						mensajes = new ArrayList<Mensaje>();
					}
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION, Autoliquidacion.Campos.EXTEMPORANEO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establezca previamente marca de autoliquidación fuera de plazo");
				}
			}		
		}

		if (mensajes != null && Locator.getMI().contieneErrores(mensajes)) {
			return false;
		}
		// Fills in derived data. This must happen before the checks below, which read the
		// operation data and the total to pay.
		completarDatosDeclaracion(declaracion);

		if (declaracion.getSujetosPasivos() != null && declaracion.getSujetosPasivos().size() > 0) {
			Interviniente interviniente1 = null;
			for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
				interviniente1 =  declaracion.getSujetosPasivos().get(i);
				// For the official printed form, each sujeto pasivo must be a natural person
				// unless the operation matches one of the validator's exceptions; otherwise the
				// message requires telematic filing.
				if (ModuloMIComunTransmisiones.OPCION_OFICIAL_IMPRESO == opcion) {
					if (mensajes == null) {
						mensajes = new ArrayList<Mensaje>();
					}
					if (!isExcepcionesPresentacionOficial(declaracion.getDatosOperacion()) &&
						!isPersonaFisica(interviniente1.getDatosPersonales().getNif(), interviniente1.getDatosPersonales(), "01", 1)) {
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO, DatosPersonales.Campos.NIF.nombre , GeneradorMensajes.CODIGO_NO_PERMITIDO, "Generación modelo oficial del NIF " + interviniente1.getDatosPersonales().getNif() + " no permitida. "
								+ "Presentación telemática obligatoria para obligados tributarios que tengan la forma jurídica de sociedad anónima o de sociedad de responsabilidad limitada"); 
						return false;
					}
				}
			}
		}

		if (declaracion.getSujetosPasivos() != null	&& declaracion.getSujetosPasivos().size() > 0) {
			Interviniente interviniente1 = null;
			for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
				interviniente1 =  declaracion.getSujetosPasivos().get(i);
				// The validator's result is ignored; its findings reach mensajes and are checked
				// after the loop. It receives the number of sujetos pasivos, the goods, the
				// accrual date, the rate and the total to pay.
				getValidador600Impl().isFormaPagoActuacionesValidos(interviniente1.getActuaciones(), declaracion.getSujetosPasivos().size(),
											declaracion.getBienes(), "01", 0 ,0, 
											FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), declaracion.getDatosOperacion().getTarifa(),
											declaracion.getAutoliquidacion600().getTotalIngresar(),true,"");

				// On each pass, every message currently in the list gets the suffix with this
				// sujeto pasivo's 1-based number, including messages added on earlier passes.
				for (Mensaje mensaje: mensajes) {
					mensaje.setDescripcion(mensaje.getDescripcion() + " " + "(Sujeto pasivo)" + " " + (i+1));
				}
		
			}
		}

		if (mensajes != null && Locator.getMI().contieneErrores(mensajes)) {
			return false;
		}

		// Draft and official options print one form per sujeto pasivo, keyed by its NIF, and add
		// the bytes to the inherited impreso list. The sequence number is set before printing so
		// each form carries its position.
		if ( ModuloMIComunTransmisiones.OPCION_BORRADOR == opcion || ModuloMIComunTransmisiones.OPCION_OFICIAL_IMPRESO == opcion) {
			if (declaracion.getSujetosPasivos() != null && declaracion.getSujetosPasivos().size() > 0) {
				Interviniente interviniente1 = null;
				for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
					interviniente1 =  declaracion.getSujetosPasivos().get(i);
					declaracion.getSujetosPasivos().get(i).setSecuencia(i+1);
					byte[] impreso600 = impresor600Impl.imprimir(declaracion, interviniente1.getDatosPersonales().getNif(),
							opcion, true);

					getImpreso600().add(impreso600);
				}
				return true;
			}
			else {
				return true;
			}
		}
		else if ( ModuloMIComunTransmisiones.OPCION_TELEMATICA == opcion || ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA == opcion) {
			if (declaracion.getSujetosPasivos() != null && declaracion.getSujetosPasivos().size() > 0) {
				Interviniente interviniente1 = null;
				for (int i = 0; i < declaracion.getSujetosPasivos().size(); i++) {
					interviniente1 =  declaracion.getSujetosPasivos().get(i);
					// The telematic print date is refreshed for each sujeto pasivo before
					// printing.
					declaracion.setFechaImpresionTelematica(new Date(System.currentTimeMillis()));
					declaracion.getSujetosPasivos().get(i).setSecuencia(i+1);
					byte[] _copiaAutoliquidacion = impresor600Impl.imprimir(declaracion, interviniente1.getDatosPersonales().getNif(),
							opcion, true);

					// Only the option with a copy keeps the printed bytes, as the latest copy and
					// in the copy list. Both telematic options build DEC content from a copied
					// Impreso.
					if (ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA == opcion) {
						copiaAutoliquidacion = _copiaAutoliquidacion;
						getCopiaAutoliquidacion600().add(copiaAutoliquidacion);
					}
					impreso = impresor600Impl.copiarImpreso(declaracion, interviniente1.getDatosPersonales().getNif(), opcion, true);
					dec = getGestorDeclaraciones600Impl().getContenidoTelematico(impreso);
					// contenidoTelematico ends up holding the DEC of the last sujeto pasivo, while
					// the DEC600 list holds one entry per sujeto pasivo.
					contenidoTelematico = dec;
					getDEC600().add(dec);
				}
				return true;
			}
		}

		// Reached only when the telematic branch has no sujetos pasivos, which the earlier checks
		// already rule out.
		return true;
	}

	public boolean isFechaDevengo(String fechaDevengo, String nombreCampo, String seccion, int identificador)
	{
		return ((getValidador600Impl().isFechaDevengo600Valida(fechaDevengo, nombreCampo, seccion, identificador)));
	}
	
	/**
	 * Runs the full validator and takes over its message list. When that list has no errors, each
	 * sujeto pasivo paying with form 04 or 05 gets its share of the amount due, is cloned into the
	 * SAF control, and then either receives a Fraccionamiento or contributes the SAF errors,
	 * prefixed with its NIF. Returns true only when the final list has no error messages.
	 */
	private boolean isDeclaracionValida(Declaracion declaracion)
			throws ModeloComunException {
		validador600Impl.isDeclaracionValida(declaracion, true);
		mensajes = validador600Impl.getMensajes();

		boolean resultado = GeneradorMensajes.contieneErrores(mensajes);
		if (!resultado)
		{
			if (declaracion.getSujetosPasivos() != null	&& declaracion.getSujetosPasivos().size() > 0) {
				for (Interviniente itv : declaracion.getSujetosPasivos()) {
					if ("04".equals(itv.getActuaciones().getFormaPagoActuaciones()) ||
							"05".equals(itv.getActuaciones().getFormaPagoActuaciones()) ) {
						try {
							// If the amount cannot be calculated, the error is logged and the
							// sujeto pasivo still goes through the SAF steps.
							itv.getActuaciones().setImporteAIngresar(getImporteAIngresarSegunCoeficiente(declaracion, itv));
						} catch (ModeloComunException mce) {
							getLog().fatal("No se ha podido calcular: "+ExceptionUtils.getFullStackTrace(mce));
						}
						// Passes a clone, so the SAF control works on its own copy and not on the
						// declaration's intervinientes.
						getControlSAF().setIntervinientePA(itv.clonar());
						// Loads fraccionamiento data without showing a form; the next line's
						// validity check depends on this load.
						cargarDatosFraccionamiento(false,null);
						if (isFraccionamientoSAFValido()) {
							itv.setFraccionamiento(generaFraccionamientoSAF());
						}
						else {
							completarMensajesErrorSAF(itv.getDatosPersonales().getNif(), getMensajesFraccionamientoSAF());
							List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
							if (mensajesSAF != null) {
								mensajes.addAll(mensajesSAF);
							}
							resultado =  Boolean.FALSE;
						}
					}
				}
			}
		}

		return (!PAValidacionUtils.existenMensajesError(mensajes));
	}
	
	@Override
	public void actualizaServicioRecursos() {
		getServicio().actualizaRecursosServicioMI();
	}
	
	private void completarDatosDeclaracion(Declaracion declaracion)
			throws ModeloComunException {
		getCompletarDeclaracion600Impl().completarDatosDeclaracion(declaracion, true);
	}
	
	/**
	 * Método que devuelve el nodo asociado al campo indicado.
	 * @param 	nombreCampo
	 * @return 	nodo
	 */
	@Override
	public String getNODOScampo(String nombreCampo)
	{
		return ((getLectorItems600Impl().getNODOcampo(nombreCampo)));
	}
	
	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje)
	{
		// A failed load is only printed, so callers carry on and learn of the failure from the
		// validity check.
		try {
			getControlSAF().cargarDatosFraccionamiento(mostrarFormulario,mensaje);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isFraccionamientoSAFValido() {
		// Any SAF exception counts as an invalid fraccionamiento.
		try {
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;
		}
	}

	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		// Returns null on a SAF exception; callers here guard against null before adding the
		// messages.
		try {
			return getControlSAF().getMensajesSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}

	/**
	 * Rewrites each SAF message description as "(Sol. fraccionamiento: NIF) field + role +
	 * description", with the role taken from the message's section.
	 */
	private void completarMensajesErrorSAF(String nif, List <Mensaje> mensajes)
	{
		String seccion_saf = "";

		if (mensajes != null && mensajes.size() > 0) {
			for (Mensaje msj : mensajes) {

				// The role label is not reset for each message, so a message from an unlisted
				// section keeps the label of the message before it, or none if it is the first.
				if (msj.getSeccion().equals(ConstantesSeccionesSAF.SECCION_SAF_NOTIFICADO)) {
					seccion_saf = " del NOTIFICADO ";
				} else if (msj.getSeccion().equals(ConstantesSeccionesSAF.SECCION_SAF_INTERESADO)) {
					seccion_saf = " del INTERESADO ";
				} else if (msj.getSeccion().equals(ConstantesSeccionesSAF.SECCION_SAF_REPRESENTANTE)) {
					seccion_saf = " del REPRESENTANTE ";
				} else if (msj.getSeccion().equals("0110")) {
					seccion_saf = " del REPRESENTANTE DEL NOTIFICADO ";
				}

				msj.setDescripcion("(Sol. fraccionamiento: " + nif + ") " + msj.getCampo() + seccion_saf +msj.getDescripcion());
			}
		}
	}
	
	@Override
	public void getFicheroNotariosURL() throws FileNotFoundException {
		// Takes the notary URL items from the 600 reader and hands them to the generator; a
		// missing file surfaces as FileNotFoundException.
		getGeneradorFicheroNotarios().getFicheroNotariosURL(getLectorItems600Impl().getItemsNotariosURL());
	}

	@Override
	public boolean isExcepcionesPresentacionOficial(
			DatosOperacion datosOperacion) throws ModeloComunException {
		return getValidador600Impl().isExcepcionesPresentacionOficial(datosOperacion);
	}

	@Override
	public boolean isPersonaFisica(String nif, DatosPersonales datosPersonales,
			String seccion, int identificador) throws ModeloComunException {
		// The interface order of seccion and identificador differs from the validator's, so the
		// two are swapped here.
		return getValidador600Impl().isPersonaFisica(nif, datosPersonales, identificador, seccion, true);
	}

	@Override
	public Fraccionamiento generaFraccionamientoSAF() {
		// Returns null on a SAF exception.
		try {
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}

	@Override
	public void completarCalculosDeclaracion(Declaracion declaracion) throws ModeloComunException {
		getCompletarDeclaracion600Impl().completarCalculosDeclaracion(declaracion, true);
	}

	/**
	 * Recomputes the totals, subtracts the quota already paid and scales the rest by the
	 * participation percentage. For example, with a total of 1000, 200 paid and 50 percent, 800 is
	 * multiplied by 50/100 = 0.5, giving 400.
	 */
	public BigDecimal getImporteAIngresarSegunCoeficiente(Declaracion declaracion, Interviniente interviniente)
	throws ModeloComunException
	{
		completarCalculosDeclaracion(declaracion);
		BigDecimal cuotaIngresada = (BigDecimal) interviniente.getActuaciones().getCuotaIngresada();
		BigDecimal importeAIngresar = (BigDecimal) declaracion.getAutoliquidacion600().getTotalIngresar();
		importeAIngresar = importeAIngresar.subtract(cuotaIngresada);

		BigDecimal porcentajeParticipacion = new BigDecimal(100.00);

		porcentajeParticipacion = (BigDecimal) interviniente.getDatosPersonales().getPorcentajeParticipacion();

		// A zero difference is returned as it is. Dividing by 100 always gives a terminating
		// decimal, so BigDecimal.divide without a scale does not throw here.
		if (importeAIngresar != null &&	importeAIngresar.doubleValue() != Double.valueOf(0.0).doubleValue())
		{
			importeAIngresar = importeAIngresar.multiply(porcentajeParticipacion.divide(new BigDecimal(100.00)));
		}
		return (importeAIngresar);

	}

	/**
	 * Creates the SAF control on first use, so the constructor and later calls share one instance
	 * unless setControlModelo600SAF replaces it.
	 */
	public ControlModelo600SAF getControlSAF() {
		if (this.controlSAF == null) {
			controlSAF = new ControlModelo600SAF();
		}
		return this.controlSAF;
	}

	public void setControlModelo600SAF(ControlModelo600SAF controlModelo600SAF) {
		this.controlSAF = controlModelo600SAF;
	}

	public GeneradorFicheroNotarios getGeneradorFicheroNotarios() {
		return generadorFicheroNotarios;
	}

	public void setGeneradorFicheroNotarios(GeneradorFicheroNotarios generadorFicheroNotarios) {
		this.generadorFicheroNotarios = generadorFicheroNotarios;
	}

}
