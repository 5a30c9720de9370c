/*
 * Turns declaration XML into results for the model, year and version in Configuracion, for the
 * IGIC tax. The constructor gives one LectorItemsWrapper to the calculations, validator, printer,
 * declaration manager and SAF control. generaModelo clears the previous results and checks the
 * option. It then sends a batch of DEC nodes to generaModeloColectiva, or handles the whole
 * content as one declaration. Both paths validate through isDeclaracionValida, which fills the
 * shared mensajes list. Results go into the inherited fields impreso, copiaAutoliquidacion, dec
 * and contenidoTelematico, which the caller reads after the call, together with mensajes.
 */
package org.bravanor.ext.pa.mod417.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.controlSAF.ControlModelo417SAF;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod417.logica.managers.Impresor;
import org.bravanor.ext.pa.mod417.logica.managers.LectorItems417;
import org.bravanor.ext.pa.mod417.logica.managers.ModuloMI417;
import org.bravanor.ext.pa.mod417.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ModuloMI417Impl extends ModuloMIComun implements ModuloMI417 {

	private LectorItems417 lectorItems417 = null;

	private Validador validador = null;

	private CalculosModelo417 calculosModelo417 = null;

	private GestorDeclaraciones gestorDeclaraciones = null;

	private Impresor impresor = null;

	private ControlModelo417SAF controlSAF = null;

	/**
	 * XPath of the DEC nodes inside a collective submission; if any are found, generaModelo
	 * switches to collective mode.
	 */
	public static final String NODO_COLECTIVA = "/COL_DEC/PRE/DEC";

	/**
	 * Inclusive upper bound: 20 nodes are accepted and 21 are rejected before any of them is
	 * parsed.
	 */
	public static final int CANTIDAD_MAXIMA_DECLARACIONES = 20;

	/**
	 * Inclusive lower bound, so a collective file with a single DEC node is rejected.
	 */
	public static final int CANTIDAD_MINIMA_DECLARACIONES = 2;

	public ModuloMI417Impl() {
		// With a null directory the declaration manager keeps its own base directory, because
		// setDirBase is called only for a non-null value.
		this(null);
	}

	public ModuloMI417Impl(File directorioTrabajo) {

		// creación de objetos propios del modelo
		this.directorioTrabajo = directorioTrabajo;

		// This wrapper instance is shared by every collaborator built below, so they all read
		// items from the same source.
		setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(
				PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio()), true));

		// Built from the data directory of this model and year, and kept only in its own field
		// here; none of the collaborators below receive it.
		setLectorItems417(new LectorItems417Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())));

		CalculosModelo417 calculos = new CalculosModelo417();
		calculos.setLectorItems(getLectorItemsWrapper());
		setCalculosModelo417(calculos);

		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		// The validator gets the same calculations object that is stored in calculosModelo417.
		validador.setCalculosModelo(calculos);
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setTipoPeriodo(4);
		setValidador(validador);

		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);

		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
		if (directorioTrabajo != null) {
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestorDeclaraciones);

		// CONTROLSAF
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
		getControlSAF().setModuloImpresion(MODULO_IMPRESION);

		// The tab map is filled at construction and then handed to GeneradorMensajes.
		preparaTabsModelo();

	}

	public void preparaTabsModelo() {

		// Maps each section to a tab index, and several sections can share a tab; for example,
		// IGIC deducible and resultado autoliquidación both map to tab 2.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, 1);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, 2);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC, 3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, 3);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, 4);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO, 5);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_PRORRATA, 6);

		getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS, 7);

		GeneradorMensajes.setTabsModelo(getTabsModelo(), true);

	}

	public void preparaApartadosModelo() {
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

		return "IGIC";
	}

	@Override
	public void actualizaServicioRecursos() {
		getServicio().actualizaRecursosServicioMI();
	}

	/**
	 * Looks up the resource table for the model code from Configuracion.
	 */
	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {

		return getRecurso(codigoTabla, Configuracion.MODELO);
	}

	@Override
	public boolean generaModelo(String contenido, int opcion) throws ModeloComunException {

		boolean _isValida = false;

		// The option is checked before the state is reset, so an option outside 1..4 throws and
		// leaves the results of the previous call in place.
		if (opcion < 1 || opcion > 4) {
			throw new ModeloComunException("opción no reconocida");
		}

		// inicializar variables
		mensajes = null;
		// Clears every result field, so a failed call cannot return output left over from an
		// earlier one.
		impreso = null;
		contenidoTelematico = null;
		copiaAutoliquidacion = null;
		dec = null;

		if (mensajes == null) {
			mensajes = new ArrayList<Mensaje>();
		}

		List<Declaracion> declaraciones = new ArrayList<Declaracion>();
		// A null or empty list means the file has no collective nodes, so the whole content is
		// parsed as one declaration further down.
		List<String> listaDecXml = getNodoDEC(contenido, NODO_COLECTIVA);
		Declaracion declaracionDeXml = null;

		// si hay declaraciones dentro de /COL_DEC/PRE/DEC, se obtiene
		// una lista de objetos tipo Declaracion
		if (listaDecXml != null && listaDecXml.size() > 0) {

			// si son más de 20 declaraciones SOBREPASA la cantidad máxima
			if (listaDecXml.size() > CANTIDAD_MAXIMA_DECLARACIONES) {
				// For example, 21 nodes give a single NUMERO_DECLARACIONES error and false;
				// nothing is parsed or validated.
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
						DeclaracionBaseTributos.Campos.NUMERO_DECLARACIONES.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						"Supera cantidad máxima de declaraciones permitidas: " + CANTIDAD_MAXIMA_DECLARACIONES);
				return false;
			}

			// si son menos de 2 declaraciones se muestra un error
			if (listaDecXml.size() < CANTIDAD_MINIMA_DECLARACIONES) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
						DeclaracionBaseTributos.Campos.COLECTIVA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						"Debe seleccionar un mínimo de " + CANTIDAD_MINIMA_DECLARACIONES + " declaraciones");
				return false;
			}

			// se obtiene declaracion de cada nodo DEC y se añade a la lista de
			// declaraciones
			for (int i = 0; i < listaDecXml.size(); i++) {
				// A null result is still added to the list, so generaModeloColectiva can report
				// that position as malformed XML.
				declaracionDeXml = gestorDeclaraciones.getDeclaracionDesdeXML(listaDecXml.get(i));
				// una declaración nula se notifica como error en generaModeloColectiva
				if (declaracionDeXml != null) {
					declaracionDeXml.setColectiva(Boolean.TRUE);
				}
				declaraciones.add(declaracionDeXml);
			}

			// Any exception from the collective path is printed and wrapped again as a
			// ModeloComunException that carries its toString text.
			try {
				return generaModeloColectiva(declaraciones, opcion);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ModeloComunException(e.toString());
			}
		}

		// carga en memoria la declaración desde el fichero xml
		Declaracion declaracion = getGestorDeclaraciones().getDeclaracionDesdeXML(contenido);

		// Null means the content could not be read as a declaration; this is reported as a
		// parameter error in the miscellaneous section.
		if (declaracion == null) {
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA,
					GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
			return false;
		}

		// Stamps the current time as the print date, before validation and printing.
		declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		// FORMA DE PAGO
		if (ModuloComun.OPCION_BORRADOR != opcion) {
			// solo en el caso de intentar enviar una declaración en la forma de
			// pago que no corresponde se genera un error
			if (!validador.isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(),
					PAModuloUtils.getTipoPresentacion(opcion))) {

				// Returns before validation, so the only message is the payment-method mismatch.
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
						"opción de presentación elegida en los parámetros de entrada");

				return false;
			}
		}
		// VALIDACIÓN DECLARACIÓN
		_isValida = isDeclaracionValida(declaracion, 0);

		// SI ES VÁLIDA SE GENERA MODELO
		if (_isValida) {
			estableceProcedenciaModuloImpresion(declaracion);

			if (opcion == ModuloComun.OPCION_TELEMATICA || opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA) {
				// Generar Modelo de Autoliquidación [Impreso de
				// Autoliquidación]
				byte[] _copiaAutoliquidacion = getImpresor().imprimir(declaracion, MODULO_IMPRESION, ImpresorComun.OPCION_TELEMATICA);

				// Options 3 and 4 both print the self-assessment, but only option 4 keeps the
				// copy. Both store the telematic content in dec and contenidoTelematico.
				if (opcion == ModuloComun.OPCION_TELEMATICA_Y_COPIA) {
					copiaAutoliquidacion = _copiaAutoliquidacion;
				}
				// Generar contenido telemáticamente

				dec = getGestorDeclaraciones().getContenidoTelematico(declaracion);
				contenidoTelematico = dec;

			} else {
				// The remaining options print the declaration directly with the option code, and
				// the result goes to impreso; no telematic content is built.
				impreso = getImpresor().imprimir(declaracion, true, opcion);
			}
		}
		// When the declaration is invalid, nothing is printed, and the caller finds the reasons in
		// mensajes.
		return _isValida;
	}

	/**
	 * Processes declarations in order and stops at the first null entry or payment-method
	 * mismatch. It validates each declaration with its 1-based position, so messages build up
	 * across declarations. A declaration is added to the valid list only if no error exists so far
	 * from any declaration. Only OPCION_TELEMATICA can succeed: any other option returns false
	 * once a declaration passes cleanly.
	 */
	public boolean generaModeloColectiva(List<Declaracion> declaraciones, int opcion) throws Exception {

		List<Declaracion> declaracionesValidas = new ArrayList<Declaracion>();

		for (int i = 0; i < declaraciones.size(); i++) {
			if (declaraciones.get(i) == null) {
				if (mensajes == null) {
					mensajes = new ArrayList<Mensaje>();
				}
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA,
						GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
				return false;
			}
			// Every declaration gets its own timestamp at the moment it is processed.
			declaraciones.get(i).setFechaImpresion(new Date(System.currentTimeMillis()));
			// Tipo Presentación != Oficial Presencial && declaración no
			// corresponde con la forma de pago
			if (ModuloComun.OPCION_BORRADOR != opcion
					&& !validador.isTipoPresentacionSegunFormaPagoValida(declaraciones.get(i).getFormaPago(),
							PAModuloUtils.getTipoPresentacion(opcion))) {
				if (mensajes == null) {
					mensajes = new ArrayList<Mensaje>();
				}
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						"Declaración: " + (i + 1) + " - NIF: " + declaraciones.get(i).getNif());
				return false;

			} else { // Tipo Presentación == Oficial Presencial || declaración
						// corresponde con la forma de pago

				isDeclaracionValida(declaraciones.get(i), (i + 1));
				/*
				 * si la declaración no es válida, aunque se haya dado un error
				 * lo metemos igualmente para que salgan todos los errores de
				 * todas las declaraciones. Añadimos al final de la descripcion
				 * del error el índice de la declaración y el NIF para poder
				 * mostrarlos por pantalla.
				 */
				estableceProcedenciaModuloImpresion(declaraciones.get(i));
				// This checks the accumulated list, not just this declaration. With three
				// declarations where the second has errors, the first is added, the second fails,
				// and the third is skipped even if it is valid, but its errors are still
				// collected.
				if (!GeneradorMensajes.contieneErrores(mensajes)) {
					if (opcion == ModuloComun.OPCION_TELEMATICA) { // Tipo Presentación
										// == Telemático
						declaracionesValidas.add(declaraciones.get(i));
					} else { // Tipo Presentación != Telemático
						if (mensajes == null) {
							mensajes = new ArrayList<Mensaje>();
						}

						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS,
								GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "fichero_entrada");
						return false;
					}

				}

			}
		}

		// The sizes match only when every declaration was added, and only then is the collective
		// telematic content built and true returned.
		if (declaraciones.size() == declaracionesValidas.size()) {
			dec = getGestorDeclaraciones().getContenidoTelematicoColectiva(declaracionesValidas, Boolean.TRUE);
			contenidoTelematico = dec;
			return true;
		}
		// Reached when some declarations were skipped because errors had already been recorded, so
		// this reports those errors.
		return !GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * Validates one declaration and returns whether mensajes holds no errors. For a collective
	 * declaration, that result also includes the errors of earlier declarations in the batch. SAF
	 * instalment checks run only when there are no errors so far and the payment is fractioned.
	 */
	private boolean isDeclaracionValida(Declaracion declaracion, int numDeclaracion) throws ModeloComunException {

		// VALIDACIÓN DECLARACIÓN
		if (numDeclaracion == 0) {
			getValidador().isDeclaracionValida(declaracion);
		} else {
			getValidador().isDeclaracionColectivaValida(declaracion);
		}

		if (declaracion.isColectiva()) {
			// añadir el número de declaración y el NIF a los mensajes para
			// poder mostrarlos por pantalla

			for (int i = 0; i < getValidador().getMensajes().size(); i++) {
				if (mensajes == null) {
					mensajes = new ArrayList<Mensaje>();
				}
				// Changes the validator's message objects in place, so a description "X" for the
				// second declaration becomes "X (Declaración: 2 - NIF: <its NIF>)".
				getValidador().getMensajes().get(i).setDescripcion(getValidador().getMensajes().get(i).getDescripcion()
						+ " (Declaración: " + numDeclaracion + " - NIF: " + declaracion.getNif() + ")");
				mensajes.add(getValidador().getMensajes().get(i));
			}

		} else {
			// Replaces the list rather than copying it, so mensajes and the validator share one
			// list object.
			mensajes = getValidador().getMensajes();
		}

		// si la declaración tiene errores no se continúa validando
		if (!GeneradorMensajes.contieneErrores(mensajes)) {

			// FRACCIONAMIENTO SAF

			if (declaracion.isFormaPagoFraccionado()) {
				// The order matters: set the declaration, load the instalment data, validate it,
				// and only then read getMensajesSAF.
				getControlSAF().setDeclaracion(declaracion);

				getControlSAF().cargarDatosFraccionamiento(false, null);
				getControlSAF().isFraccionamientoValido();

				if (declaracion.isColectiva()) {
					for (int i = 0; i < getControlSAF().getMensajesSAF().size(); i++) {
						mensajes.add(getControlSAF().getMensajesSAF().get(i));
					}
				} else {
					// For a single declaration the list is replaced again, so mensajes then holds
					// only the SAF messages.
					mensajes = getControlSAF().getMensajesSAF();
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	// GETTERS Y SETTERS


	public LectorItems417 getLectorItems417() {
		return lectorItems417;
	}

	public void setLectorItems417(LectorItems417 lectorItems417) {
		this.lectorItems417 = lectorItems417;
	}


	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}

	public CalculosModelo417 getCalculosModelo417() {
		return calculosModelo417;
	}

	public void setCalculosModelo417(CalculosModelo417 calculosModelo417) {
		this.calculosModelo417 = calculosModelo417;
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

	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}

	public ControlModelo417SAF getControlSAF() {
		// Created on the first call; the constructor's call is the first one, so the field is set
		// from construction on.
		if (controlSAF == null) {
			controlSAF = new ControlModelo417SAF();
		}
		return controlSAF;
	}

}
