/*
 * Acts as the facade for model 660 declarations. The constructor builds the item reader,
 * calculations, validator, declaration manager, liquidator, completer and printer, and hands each
 * one the collaborators built before it. Most public methods delegate to one of them. Storage,
 * XML, import/export and lookups go to the declaration manager. Checks go to the validator, whose
 * messages are copied into the inherited mensajes field after every call, and printing goes to the
 * printer, whose bytes are kept for getImpreso. The class itself builds equal and fixed shares,
 * usufruct computations, the ajuar valuation and the asset ordering, and runs split-payment checks
 * through a lazily created SAF controller.
 */
package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.PAModelo660;
import org.bravanor.ext.pa.mod660.controlSAF.ControlModelo660SAF;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Liquidacion650;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.ResumenBienesInteresado;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.mod660.logica.managers.Impresor660;
import org.bravanor.ext.pa.mod660.logica.managers.LectorItems660;
import org.bravanor.ext.pa.mod660.logica.managers.ModuloPA660;
import org.bravanor.ext.pa.mod660.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * The succession item reader, the item wrapper and the mensajes list used throughout come from
 * ModuloPASucesiones, so they exist before this constructor body runs.
 */
public class ModuloPA660Impl extends ModuloPASucesiones implements ModuloPA660 {

	private LectorItems660 lectorItems660 = null;
	private GestorDeclaraciones660 gestorDeclaraciones = null;
	private Validador660Impl validador660Impl = null;
	private Impresor660 impresor = null;
	/**
	 * Completes derived properties of a declaration before it is stored and fills liquidation data
	 * from the 650 liquidator.
	 */
	private Completar660Impl completar660Impl = null;
	/**
	 * Shared and stateful: callers set the declaration (and sometimes the interesado) on it before
	 * asking for values, so each use re-points it first.
	 */
	private Liquidador660Impl liquidadorImpl = null;
	private CalculosModelo660 calculosModelo660 = null;
	/**
	 * Bytes of the last document produced by generaPresentacion; null until a presentation has
	 * been generated, and overwritten by each later one.
	 */
	private byte[] impreso = null;

	/**
	 * Created on first use by getControlSAF rather than here, so any path that reads it must go
	 * through that getter.
	 */
	private ControlModelo660SAF controlSAF = null;

	public ModuloPA660Impl() {
		// Passing null leaves the declaration manager with whatever base directory it sets up
		// itself.
		this(null);
	}

	/**
	 * Collaborators are built in dependency order and each is read back through its getter, so the
	 * order of the blocks matters. The calculations need the 660 reader, the validator needs the
	 * calculations, the liquidator needs the manager and the calculations, the completer needs the
	 * liquidator, and the printer needs the completer. Moving a block earlier would hand its
	 * dependents a null field.
	 */
	public ModuloPA660Impl(File directorioTrabajo) {
		// Lectura de items
		LectorItems660Impl lector660Impl = new LectorItems660Impl(true);

		lector660Impl.setLectorItemsSucesiones(getLectorItemsSucesiones());
		setLectorItems660(lector660Impl);

		// Cálculos modelo 660
		CalculosModelo660 calculos660 = new CalculosModelo660();
		calculos660.setLectorItems660(getLectorItems660());
		calculos660.setLectorItemsSucesiones(getLectorItemsSucesiones());
		setCalculosModelo660(calculos660);

		// Validador
		Validador660Impl validador = new Validador660Impl(getCalculosModelo660());
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setLectorItemsSucesiones(getLectorItemsSucesiones());
		// getModelo, getEjercicio and getVersion return Configuracion constants, so calling them
		// from the constructor is independent of object state.
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		setValidador660(validador);

		// Gestor declaraciones
		GestorDeclaraciones660Impl gestor = new GestorDeclaraciones660Impl();
		// The base directory is only overridden when one is given; otherwise the manager keeps its
		// own.
		if (directorioTrabajo != null) {
			gestor.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestor);

		// Liquidador
		Liquidador660Impl liquidador = new Liquidador660Impl(
				PAModelo660.bonificacionImpuestoSucesiones);
		liquidador.setGestorDeclaraciones(getGestorDeclaraciones());
		liquidador.setLectorItems(getLectorItemsWrapper());
		liquidador.setLectorItems660(getLectorItems660());
		liquidador.setLectorItemsSucesiones(getLectorItemsSucesiones());
		liquidador.setCalculosModelo660(getCalculosModelo660());
		setLiquidadorImpl(liquidador);

		// Completar declaración
		Completar660Impl completar = new Completar660Impl();
		completar.setLectorItems(getLectorItemsWrapper());
		completar.setLectorItemsSucesiones(getLectorItemsSucesiones());
		completar.setLectorItems660(getLectorItems660());
		completar.setGestorDeclaraciones(getGestorDeclaraciones());
		completar.setLiquidadorImpl(getLiquidadorImpl());
		completar.setCalculosModelo660(getCalculosModelo660());
		setCompletar660(completar);

		// Impresión
		Impresor660Impl impresor = new Impresor660Impl(PAModelo660.nubeMagin);
		impresor.setLectorItems(getLectorItemsWrapper());
		impresor.setLectorItemsSucesiones(getLectorItemsSucesiones());
		impresor.setLectorItems660(getLectorItems660());
		impresor.setGestorDeclaraciones(getGestorDeclaraciones());
		impresor.setCompletar660(getCompletar660());
		setImpresor(impresor);

		// This also creates the SAF controller early, so a controller swapped in later through
		// setControlModeloSAF does not get this wrapper from here.
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones().leerDeclaracion(identificador);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}

	/**
	 * Completing first means derived properties are written along with the data the user entered;
	 * saving without it would store stale derived values.
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		// Completar propiedades en función del resto
		getCompletar660().completaDeclaracion(declaracion);
		getGestorDeclaraciones().guardar(declaracion);
	}

	@Override
	public void guardar(Object objetoDeclaracion) throws ModeloComunException {
		// A null object is ignored. Any non-Declaracion argument fails the cast with a
		// ClassCastException.
		if (objetoDeclaracion != null)
			guardar((Declaracion) objetoDeclaracion);
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException {
		getGestorDeclaraciones().borrar(identificador);
	}

	@Override
	public void borrarLogico(String identificador) throws ModeloComunException {
		getGestorDeclaraciones().borrarLogico(identificador);
	}

	@Override
	public List<Bien> getBienesInteresado(Interesado interesado, List<Bien> bienes)
			throws ModeloComunException {
		return getGestorDeclaraciones().getBienesInteresado(interesado, bienes);
	}

	@Override
	public List<Bien> getBienesAfectosActividad(Bien bien, List<Bien> bienes, boolean listaClonada)
			throws ModeloComunException {
		return getGestorDeclaraciones().getBienesAfectosActividad(bien, bienes, listaClonada);
	}

	@Override
	public Bien getActividadBienAfecto(Bien bien, List<Bien> bienes) throws ModeloComunException {
		return getGestorDeclaraciones().getActividadBienAfecto(bien, bienes);
	}

	@Override
	public void actualizaNifRepartosInteresado(String nifActual, String nifNuevo,
			List<Bien> bienes) {
		getGestorDeclaraciones().actualizaNifRepartosInteresado(nifActual, nifNuevo, bienes);
	}

	@Override
	public void actualizaNombreRepartosInteresado(String nombreActual, String nombreNuevo,
			List<Bien> bienes) {
		getGestorDeclaraciones().actualizaNombreRepartosInteresado(nombreActual, nombreNuevo,
				bienes);
	}

	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	@Override
	public Interesado crearNuevoInteresado(String fechaDevengo) {
		return ObjectUtils.nuevoInteresado(fechaDevengo);
	}

	@Override
	public Bien crearNuevoBien() {
		return ObjectUtils.nuevoBien();
	}

	@Override
	public Bien crearNuevoBien(Bien.GrupoBien grupoBien) {
		return ObjectUtils.nuevoBien(grupoBien);
	}

	@Override
	public Reparto crearNuevoReparto() {
		return ObjectUtils.nuevoReparto();
	}

	@Override
	public DatosLiquidacion660 crearNuevosDatosLiquidacion660() {
		return ObjectUtils.nuevaLiquidacion660();
	}

	@Override
	public Liquidacion650 crearNuevosDatosLiquidacion650() {
		return ObjectUtils.nuevaLiquidacion650();
	}

	@Override
	public BigDecimal getPorcentajeReduccion(Reduccion reduccion) {
		// Reads the field directly rather than through getCalculosModelo660; both refer to the
		// same object the constructor set.
		return calculosModelo660.getPorcentajeReduccionSegunConcepto(reduccion);
	}

	/**
	 * Método que devuelve la lista de conceptos liquidables para la reducción general
	 */
	@Override
	public List<Item> getItemsConceptoReduccionGeneral() {
		return getLectorItemsSucesiones().getItemsConceptoReduccionGeneral();
	}

	/**
	 * Método para recuperar la lista de conceptos liquidables para la reducción por explotación agraria
	 */
	@Override
	public List<Item> getItemsConceptoReduccionAgraria() {
		return getLectorItemsSucesiones().getItemsConceptoReduccionAgraria();
	}

	@Override
	public List<Item> getItemsConceptoReduccionForestal() {
		return getLectorItemsSucesiones().getItemsConceptoReduccionForestal();
	}

	/**
	 * Método que limpia todos los repartos de todos los bienes repartibles
	 * 
	 * @param bienes Lista de bienes de la declaración
	 */
	@Override
	public void eliminaRepartoTodosBienes(List<Bien> bienes) {
		if (bienes != null && bienes.size() > 0) {
			for (Bien b : bienes) {
				if (b.isRepartible()) {
					b.setRepartos(new ArrayList<Reparto>());
					b.setUsufructosSucesivos(Boolean.FALSE);
					b.setFechaUsufructosSucesivos(null);
					b.setDuracionUsufructosSucesivos("");
				}
			}
		}
	}

	@Override
	public void repartoProporcionalTodosBienes(Declaracion declaracion) {
		// A null declaration is ignored. Each repartible asset gets its own freshly built list, so
		// assets never share Reparto objects.
		if (declaracion == null)
			return;
		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
			for (Bien b : declaracion.getBienes()) {
				if (b.isRepartible()) {
					b.setRepartos(repartoProporcional(declaracion.getInteresados()));
				}
			}
		}
	}

	@Override
	public List<Reparto> repartoProporcional(List<Interesado> interesados) {
		Reparto reparto = null;
		List<Reparto> repartos = new ArrayList<Reparto>();
		if (interesados != null && interesados.size() > 0) {
			for (Interesado i : interesados) {
				reparto = new Reparto();
				reparto.setNifInteresado(i.getContribuyente().getPersona().getDatosPersonales()
						.getNif());
				// A failure to add descriptions is only printed; the share is still built and
				// added.
				try {
					anadirDescripciones(reparto, interesados);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				reparto.setRepartosIgualados(Boolean.TRUE);
				reparto.setTituloSucesorioTitulo("HR");
				reparto.setConceptoAdquisicionTitulo("PD");
				reparto.setFraccionTitulo(Boolean.TRUE);
				reparto.setAsignacionTitulo("1/" + interesados.size());
				reparto.setConceptoAdquisicionAdjudicacion("PD");
				reparto.setFraccionAdjudicacion(Boolean.TRUE);
				reparto.setAsignacionAdjudicacion("1/" + interesados.size());
				repartos.add(reparto);
			}
		}
		return repartos;
	}

	@Override
	public Reparto repartoIndividualPrefijado(Interesado interesado) {
		// Unlike the proportional shares, this one is a single share expressed as a percentage
		// ("100,0000") rather than a fraction, and it sets the name directly. The interesado must
		// have contribuyente, persona and personal data, or a NullPointerException follows.
		Reparto reparto = new Reparto();

		reparto.setNifInteresado(interesado.getContribuyente().getPersona().getDatosPersonales()
				.getNif());
		reparto.setNombreInteresado(interesado.getContribuyente().getPersona().getDatosPersonales()
				.getNombre());
		reparto.setRepartosIgualados(Boolean.TRUE);
		reparto.setTituloSucesorioTitulo("HR");
		reparto.setConceptoAdquisicionTitulo("PD");
		reparto.setPorcentajeTitulo(Boolean.TRUE);
		reparto.setAsignacionTitulo("100,0000");
		reparto.setConceptoAdquisicionAdjudicacion("PD");
		reparto.setPorcentajeAdjudicacion(Boolean.TRUE);
		reparto.setAsignacionAdjudicacion("100,0000");

		return reparto;
	}

	/**
	 * Método auxiliar que devuelve un valor numérico para usufructos temporales
	 * 
	 * @param interesado
	 * @param duracionUsufructo
	 * @return valor del usufructo si existen interesado y duracionUsufructo, 0 si no existen
	 */
	private int getValorUsufructoTemporal(Interesado interesado, String duracionUsufructo) {
		// Returns 0 when there is no interesado or no duration. Otherwise it starts at 70, or 60
		// when the NIF is present and is not a natural person's, and is then capped at twice the
		// duration. With a natural person and duration "20", the cap is 40, so 40 is returned;
		// with "50" the cap is 100, so 70 stays. A non-numeric duration skips the cap and keeps 70
		// or 60.
		int valor = 0;
		if (interesado != null && !StringUtils.isEmpty(duracionUsufructo)) {
			//valor por defecto
			valor = 70;
			//si el contribuyente tiene NIF y no es persona física
			if (!StringUtils.isEmpty(interesado.getContribuyente().getPersona().getDatosPersonales()
					.getNif())) {
				if (!NifCifUtils.isPersonaFisica(interesado.getContribuyente().getPersona()
						.getDatosPersonales().getNif())) {
					valor = 60;
				}
			}
			try {
				// el valor nunca puede ser mayor que el doble de la duración
				int duracion = StringUtils.isEmpty(duracionUsufructo) ? 0 : Integer
						.valueOf(duracionUsufructo);
				if (valor > 2 * duracion) {
					valor = 2 * duracion;
				}
			} catch (NumberFormatException e) {
			}
		}
		return valor;
	}

	@Override
	public int getComputoReparto(List<Interesado> interesados, String nif, String claseUsufructo,
			String duracionUsufructo) {
		if (!StringUtils.isEmpty(nif) && !StringUtils.isEmpty(claseUsufructo)) {
			int computoUsufructo = 0;
			try {
				Interesado interesado = getGestorDeclaraciones().getInteresadoReparto(nif,
						interesados);

				if ("V".equals(claseUsufructo)) {
					computoUsufructo = Reparto.getValorUsufructoVitalicio(interesado
							.getContribuyente().getEdad());
				} else if ("T".equals(claseUsufructo)) {
					computoUsufructo = getValorUsufructoTemporal(interesado, duracionUsufructo);
				} else if ("VT".equals(claseUsufructo)) {
					int valorTemporal = getValorUsufructoTemporal(interesado, duracionUsufructo);
					int valorVitalicio = Reparto.getValorUsufructoVitalicio(interesado
							.getContribuyente().getEdad());
					if (valorTemporal > valorVitalicio) {
						computoUsufructo = valorTemporal;
					} else {
						computoUsufructo = valorVitalicio;
					}
				} else if ("UD".equals(claseUsufructo)) {
					computoUsufructo = 100;
				}
			} catch (ModeloComunException e) {
				e.printStackTrace();
			}
			return computoUsufructo;
		} else {
			return 0;
		}
	}

	@Override
	public int getComputoDerechoUsoHabitacionReparto() {
		// Fixed value, independent of any interesado or asset.
		return 75;
	}

	@Override
	public String getItemConceptosReparto(Bien bien) {
		return getGestorDeclaraciones().getItemConceptosReparto(bien);
	}

	@Override
	public String getItemTitulosSuscesorios(Bien bien) {
		return getGestorDeclaraciones().getItemTitulosSucesorios(bien);
	}

	@Override
	public List<Bien> ordenarBienes(List<Bien> bienes) {

		List<Bien> bienesOrdenados = new ArrayList<Bien>();
		List<Bien> bienesAuxiliar = bienes;
		List<Bien> bienesAfectos = null;

		if (bienes != null && bienes.size() > 0) {
			Collections.sort(bienes, new Comparator<Bien>() {

				@Override
				public int compare(Bien b1, Bien b2) {
					return b1.getGrupoBien().compareTo(b2.getGrupoBien());
				}
			});

			for (Bien b : bienes) {
				if (Bien.GrupoBien.C2U.value().equals(b.getGrupoBien())
						|| Bien.GrupoBien.C2R.value().equals(b.getGrupoBien()))
					continue;
				else {
					bienesOrdenados.add(b);

					if (Bien.GrupoBien.C1.value().equals(b.getGrupoBien())) {
						try {
							// The true flag is passed as listaClonada. A lookup failure is only
							// printed, leaving that C1 entry in the result without its attached
							// assets.
							bienesAfectos = getGestorDeclaraciones().getBienesAfectosActividad(b,
									bienesAuxiliar, true);
							bienesOrdenados.addAll(bienesAfectos);
						} catch (ModeloComunException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return bienesOrdenados;
	}

	@Override
	public String getAsignacionPorcentaje(String asignacion) {
		return !StringUtils.isEmpty(asignacion) && !StringUtils.contains(asignacion, "/") ? ConversorNumericoSucesiones
				.impToDecimalesAdaptados(asignacion, 3, 4) : "100,0000";
	}

	@Override
	public String getAsignacionFraccion(String asignacion) {
		return !StringUtils.isEmpty(asignacion) && StringUtils.contains(asignacion, "/") ? asignacion
				: "1/1";
	}

	@Override
	public void completarDatosLiquidacion660ConLiquidador650Interesado(Declaracion declaracion,
			Interesado interesado) throws ModeloComunException {
		getCompletar660().completarDatosLiquidacion660ConLiquidador650Interesado(declaracion,
				interesado);
	}

	@Override
	public void completarDatosLiquidaciones660ConLiquidador650(Declaracion declaracion)
			throws ModeloComunException {
		getCompletar660().completarDatosLiquidaciones660ConLiquidador650(declaracion);
	}

	@Override
	public void actualizarDatosLiquidacion660Interesado(Interesado interesado)
			throws ModeloComunException {
		getCompletar660().actualizarDatosLiquidacion660Interesado(interesado);
	}

	@Override
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion,
			boolean modelo660, boolean modelo650, List<String> interesados650)
			throws ModeloComunException, FileNotFoundException {
		// Salvo con la opción de impresión 1, se valida previamente la declaración y no se continua si no es válida
		if (ImpresorComun.OPCION_BORRADOR != opcionImpresion && !isDeclaracionValida(declaracion)) {
			return false;
		} else {
			// Se procede a la impresión directa
			byte[] impreso = getImpresor().imprimir(declaracion, opcionImpresion, modelo660,
					modelo650, interesados650);

			if (ImpresorComun.OPCION_BORRADOR == opcionImpresion) {
				this.impreso = impreso;

				return true;
			} else {
				getGestorDeclaraciones().guardar(declaracion);
				this.impreso = impreso;

				return true;
			}
		}
	}

	@Override
	public String obtenerXMLPresTelem660(Declaracion declaracion) throws ModeloComunException {
		return getGestorDeclaraciones().obtenerXMLPresTelem660(declaracion);
	}

	@Override
	public String obtenerXMLPresTelem650(Declaracion declaracion, Interesado interesado,
			String justificante650) throws ModeloComunException {
		return getGestorDeclaraciones().obtenerXMLPresTelem650(declaracion, interesado,
				justificante650);
	}

	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		boolean resultado = getValidador660Impl().isDeclaracionValida(declaracion);
		mensajes = getValidador660Impl().getMensajes();

		if (resultado && declaracion.hayInteresados()) {
			for (int i = 0; i < declaracion.getInteresados().size(); i++) {
				if (declaracion.getInteresados().get(i).getDatosLiquidacion660()
						.isFormaPagoFraccionado()) {
					// A clone is handed to the controller, so loading the SAF data works on a copy
					// of the interesado.
					establecerInteresadoSaf(declaracion.getInteresados().get(i).clonar());
					// false means no form is shown; the data is loaded silently before the
					// validity check reads it.
					cargarDatosFraccionamiento(false, null);
					if (!isFraccionamientoSAFValido()) {
						// Messages are tagged with the 1-based position of the interesado and its
						// NIF.
						List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
						completarMensajesErrorSAF(declaracion.getInteresados().get(i)
								.getContribuyente().getPersona().getDatosPersonales().getNif(),
								i + 1, mensajesSAF);
						if (mensajesSAF != null) {
							mensajes.addAll(mensajesSAF);
						}
						resultado = Boolean.FALSE;
					}
				}
			}

		}

		return resultado;
	}

	private void completarMensajesErrorSAF(String nifInteresado, int identificadorInteresado,
			List<Mensaje> mensajes) {
		if (mensajes != null && mensajes.size() > 0) {
			for (Mensaje msj : mensajes) {
				msj.setIterador1(identificadorInteresado);
				msj.setDescripcion(msj.getDescripcion() + " (" + nifInteresado + ")");
			}
		}
	}

	@Override
	public boolean isInteresadoValido(List<Interesado> listaInteresados, Interesado interesado,
			Interesado interesadoTabla, DatosPersonales datosCausante, int identificador,
			boolean limpiarMensajes) throws ModeloComunException {
		// All validator wrappers follow the same pattern: delegate, then copy the validator's
		// messages into the inherited mensajes field, so callers read the outcome there.
		boolean resultado = getValidador660Impl().isInteresadoValido(listaInteresados,
				interesado, interesadoTabla, datosCausante, identificador, limpiarMensajes);
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}

	@Override
	public boolean isDatosLiquidacion660Validos(DatosLiquidacion660 datosLiquidacion,
			String fechaDevengo, int mesesFinPlazo, String modelo, String seccion,
			int identificador, boolean limpiarMensajes) throws ModeloComunException {
		// The validator receives the liquidation data, date, section, identifier and clearing
		// flag, but not mesesFinPlazo or modelo.
		boolean resultado = getValidador660Impl().isDatosLiquidacion660Validos(datosLiquidacion,
				fechaDevengo, seccion, identificador, limpiarMensajes);
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}

	@Override
	public boolean isRepartoIndividualValido(Reparto reparto, List<Interesado> interesados,
			int identificador, int identificadorPadre, boolean limpiarMensajes)
			throws ModeloComunException {
		boolean resultado = getValidador660Impl().isRepartoIndividualValido(reparto, interesados,
				identificador, identificadorPadre, limpiarMensajes);
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}

	@Override
	public boolean isBienValido(Bien bien, List<Interesado> interesados, int identificador,
			boolean limpiarMensajes, String fechaDevengo) throws ModeloComunException {
		boolean resultado = getValidador660Impl().isBienValido(bien, interesados, identificador,
				limpiarMensajes, fechaDevengo);
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}
	
	@Override
	public boolean isBienValido(Declaracion declaracion, Bien bien, int identificador,
			boolean limpiarMensajes) throws ModeloComunException {
		// The declaration's causante date of death is passed as the fecha de devengo, so the
		// causante and its personal data must be present.
		boolean resultado = getValidador660Impl().isBienValido(bien, declaracion.getInteresados(), identificador,
				limpiarMensajes, declaracion.getCausante().getDatosPersonales().getFechaFallecimiento());
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}

	@Override
	public boolean isBienGrupoC1EnLista(List<Bien> bienes, Bien bien, JFrameModeloComun.Accion accion)
			throws ModeloComunException {
		boolean resultado = getValidador660Impl().isBienGrupoC1EnLista(bienes, bien, accion);
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}

	@Override
	public boolean isUsufructosSucesivosValidos(Bien bien, int identificador,
			boolean limpiarMensajes) {
		boolean resultado = getValidador660Impl().isUsufructosSucesivosValidos(bien, identificador,
				limpiarMensajes);
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}

	@Override
	public boolean isCargaDeducibleValida(Carga carga, int identificador, boolean limpiarMensajes)
			throws ModeloComunException {
		// The extra argument is fixed at 0 for every call made from here.
		boolean resultado = getValidador660Impl().isCargaDeducibleValida(carga, identificador, 0,
				limpiarMensajes);
		mensajes = getValidador660Impl().getMensajes();
		return resultado;
	}

	@Override
	public List<Item> getListaItemsInteresados(List<Interesado> interesados) {
		return getGestorDeclaraciones().getListaItemsInteresados(interesados);
	}

	@Override
	public List<Item> leerBienesActividadesEmpresariales(List<Bien> bienes) {
		return getGestorDeclaraciones().leerBienesActividadesEmpresariales(bienes);
	}

	@Override
	public void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException,
			ModeloComunException {
		getImpresor().anadirDescripciones(declaracion);
	}

	@Override
	public void anadirDescripciones(Interesado interesado) throws FileNotFoundException,
			ModeloComunException {
		getImpresor().anadirDescripciones(interesado);
	}

	@Override
	public void anadirDescripciones(Bien bien) throws FileNotFoundException, ModeloComunException {
		getImpresor().anadirDescripciones(bien);
	}

	public void anadirDescripciones(Direccion direccion) throws ModeloComunException {
		getImpresor().anadirDescripciones(direccion);
	}

	@Override
	public void anadirDescripciones(Reparto reparto, List<Interesado> interesados)
			throws FileNotFoundException {
		getImpresor().anadirDescripciones(reparto, interesados);
	}

	@Override
	public List<ResumenBienesInteresado> getResumenBienesInteresado(Declaracion declaracion,
			Interesado interesado) throws ModeloComunException {
		// One summary row is produced per share the interesado holds in each of their assets, so
		// an asset with two of their shares gives two rows. The declaration's bienes are filtered
		// through the manager first.
		List<ResumenBienesInteresado> resumen = new ArrayList<ResumenBienesInteresado>();
		List<Bien> bienesInteresado = getGestorDeclaraciones().getBienesInteresado(interesado,
				declaracion.getBienes());
		List<Reparto> repartos = null;
		ResumenBienesInteresado res = null;

		if (bienesInteresado != null && bienesInteresado.size() > 0) {
			for (Bien b : bienesInteresado) {
				repartos = getGestorDeclaraciones().getRepartosInteresado(b, interesado);
				if (repartos != null && repartos.size() > 0) {
					for (Reparto r : repartos) {
						res = new ResumenBienesInteresado();
						res.setGrupoBien(b.getGrupoBien());
						res.setDescripcionTipoBien(b.getDescripcionTipoBien());
						res.setDescripcionBien(b.getDescripcionBien());
						res.setConceptoAdquisicionTitulo(r
								.getConceptoAdquisicion(Reparto.TipoReparto.TI));
						res.setAsignacionTitulo(r.getAsignacionTitulo());
						res.setConceptoAdquisicionAdjudicacion(r
								.getConceptoAdquisicion(Reparto.TipoReparto.AD));
						res.setAsignacionAdjudicacion(r.getAsignacionAdjudicacion());
						// The liquidator is re-pointed on every row because it is shared and keeps
						// the last declaration and interesado it was given.
						getLiquidadorImpl().setDeclaracion(declaracion);
						getLiquidadorImpl().setInteresado(interesado);
						res.setValorGrabado(getLiquidadorImpl().getValorGravado(b,
								gestorDeclaraciones.getRepartoSeparadoTipo(r, Reparto.TipoReparto.TI)));
						resumen.add(res);
					}
				}
			}
		}
		return resumen;
	}

	@Override
	public Interesado getInteresadoReparto(String nif, List<Interesado> interesados)
			throws ModeloComunException {
		return getGestorDeclaraciones().getInteresadoReparto(nif, interesados);
	}

	@Override
	public void eliminaRepartosInteresado(String nif, List<Bien> bienes) {
		getGestorDeclaraciones().eliminaRepartosInteresado(nif, bienes);
	}

	@Override
	public Interesado obtenerInteresadoPorNif(List<Interesado> interesados, String nifInteresado) {
		return getGestorDeclaraciones().obtenerInteresadoPorNif(interesados, nifInteresado);
	}

	@Override
	public void actualizarAjuarPorAccionBien(Declaracion declaracion) {

		// Hands the declaration's stored ajuar to copia on the freshly computed one from getAjuar.
		// Nothing happens when there is no declaration, no ajuar on it, or getAjuar returns null.
		if (declaracion != null) {
			Bien ajuar = declaracion.getBienAjuarDeclaracion();
			if (ajuar != null) {
				getAjuar(declaracion).copia(ajuar);
			}
		}
	}

	@Override
	public void actualizarDatosAjuar(Bien ajuar) {

		// Minoracion is recomputed from the cadastral value, and the calculated value is
		// valoracion minus minoracion, floored at zero; with valoracion 3000 and minoracion 3500
		// it becomes 0. The contributor's own estimate, when present, takes precedence over the
		// calculated value for both the declared value and the causante's share.
		if (ajuar != null) {
			ajuar.getAjuarDomestico().setMinoracion(
					OperacionesUtils.calculaPorcentaje((BigDecimal) ajuar.getValorCatastral(),
							Bien.PORCENTAJE_MINORACION_AJUAR));
			BigDecimal valorCalculado = OperacionesUtils.resta((BigDecimal) ajuar.getAjuarDomestico()
					.getValoracion(), (BigDecimal) ajuar.getAjuarDomestico().getMinoracion());
			if (valorCalculado != null && valorCalculado.compareTo(BigDecimal.ZERO) >= 0)
				ajuar.getAjuarDomestico().setValorCalculado(valorCalculado);
			else
				ajuar.getAjuarDomestico().setValorCalculado(BigDecimal.ZERO);
			ajuar.getAjuarDomestico().setValorDeclarado(
					ajuar.getAjuarDomestico().getValorEstimadoContribuyente() != null ? ajuar
							.getAjuarDomestico().getValorEstimadoContribuyente() : ajuar
							.getAjuarDomestico().getValorCalculado());
			ajuar.setValorParticipacionCausante(ajuar.getAjuarDomestico()
					.getValorEstimadoContribuyente() != null ? ajuar.getAjuarDomestico()
					.getValorEstimadoContribuyente() : ajuar.getAjuarDomestico()
					.getValorCalculado());
			ajuar.setDerecho(Bien.TipoDerecho.PD.value());
		}
	}

	@Override
	public Bien getAjuar(Declaracion declaracion) {

		if (declaracion == null)
			return null;

		Bien bienAjuar = declaracion.getBienAjuarDeclaracion();
		if (bienAjuar == null)
			return null;

		// Must come before the loop, because getSumaValorRepartosTituloLegado reads the
		// declaration from the shared liquidator.
		getLiquidadorImpl().setDeclaracion(declaracion);

		Bien ajuar = crearNuevoBien(Bien.GrupoBien.J);
		bienAjuar.copia(ajuar);

		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
			BigDecimal baseCalculo = BigDecimal.ZERO;

			// Assets that require ajuar add their causante share and subtract their legacy-title
			// shares, while every asset subtracts its charges. With A requiring ajuar (share
			// 100000, legacy 10000, charges 5000) and B not requiring it (charges 2000), the base
			// is 100000 - 10000 - 5000 - 2000 = 83000.
			for (Bien b : declaracion.getBienes()) {
				if (b.isRequeridoAjuar()) {
					baseCalculo = OperacionesUtils.suma(baseCalculo, (BigDecimal) b
							.getValorParticipacionCausante());
					baseCalculo = OperacionesUtils.resta(baseCalculo,
							getLiquidadorImpl().getSumaValorRepartosTituloLegado(b));
				}
				baseCalculo = OperacionesUtils
						.resta(baseCalculo, b.getValorParticipacionSumaCargas());
			}

			// A null or negative base is stored as zero, so the valuation derived from it never
			// starts below zero.
			ajuar.getAjuarDomestico().setBaseCalculo(
					baseCalculo != null && baseCalculo.compareTo(BigDecimal.ZERO) >= 0 ? baseCalculo
							: BigDecimal.ZERO);
			ajuar.getAjuarDomestico().setValoracion(
					OperacionesUtils.calculaPorcentaje((BigDecimal) ajuar.getAjuarDomestico().getBaseCalculo(),
							Bien.PORCENTAJE_MINORACION_AJUAR));
			ajuar.getAjuarDomestico().setMinoracion(
					OperacionesUtils.calculaPorcentaje((BigDecimal) ajuar.getValorCatastral(),
							Bien.PORCENTAJE_MINORACION_AJUAR));
			// Unlike actualizarDatosAjuar, this calculated value is stored without a floor at
			// zero.
			ajuar.getAjuarDomestico().setValorCalculado(
					OperacionesUtils.resta((BigDecimal) ajuar.getAjuarDomestico().getValoracion(),
							(BigDecimal) ajuar.getAjuarDomestico().getMinoracion()));
			ajuar.getAjuarDomestico().setValorDeclarado(
					ajuar.getAjuarDomestico().getValorEstimadoContribuyente() != null ? ajuar
							.getAjuarDomestico().getValorEstimadoContribuyente() : ajuar
							.getAjuarDomestico().getValorCalculado());
			ajuar.setValorParticipacionCausante(ajuar.getAjuarDomestico()
					.getValorEstimadoContribuyente() != null ? ajuar.getAjuarDomestico()
					.getValorEstimadoContribuyente() : ajuar.getAjuarDomestico()
					.getValorCalculado());
			ajuar.setDerecho(Bien.TipoDerecho.PD.value());
		}
		return ajuar;
	}

	@Override
	public int getNumeroBienesSegunGrupo(List<Bien> bienes, String grupo) {
		// Counting is done by the calculations object, which owns the group rules.
		return getCalculosModelo660().getNumeroBienesSegunGrupo(bienes, grupo);
	}

	@Override
	public void recalculaRepartosInteresado(Interesado interesado, Declaracion declaracion) {
		if (interesado == null)
			return;

		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
			for (Bien b : declaracion.getBienes()) {
				if (b.getRepartos() != null && b.getRepartos().size() > 0) {
					for (Reparto r : b.getRepartos()) {
						if (interesado.getContribuyente().getPersona().getDatosPersonales()
								.getNif().equals(r.getNifInteresado())) {
							if ("US".equals(r.getConceptoAdquisicionTitulo())) {
								r.setComputoTitulo(Integer.toString(getComputoReparto(declaracion
										.getInteresados(), r.getNifInteresado(), r
										.getClaseUsufructoTitulo(), r.getDuracionTitulo())));
							}
							if ("US".equals(r.getConceptoAdquisicionAdjudicacion())) {
								r.setComputoAdjudicacion(Integer.toString(getComputoReparto(
										declaracion.getInteresados(), r.getNifInteresado(),
										r.getClaseUsufructoAdjudicacion(), r
												.getDuracionAdjudicacion())));
							}
						}
					}
				}
			}
		}
	}

	@Override
	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException {
		return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
	}

	@Override
	public File getDirDeclaraciones() throws ModeloComunException {
		return getGestorDeclaraciones().getDirDeclaraciones();
	}

	@Override
	public String getNombreDir(File f) {
		return getGestorDeclaraciones().getNombreDir(f);
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, resumenes);
	}

	@Override
	public String getNombreInteresado(List<Interesado> interesados, String nifInteresado) {
		return getGestorDeclaraciones().getNombreInteresado(interesados, nifInteresado);
	}

	@Override
	public boolean existeSeguroVidaRegimenTransitorioBeneficiario(Declaracion declaracion,
			SeguroVida seguroVida) {
		return getGestorDeclaraciones().existeSeguroVidaRegimenTransitorioBeneficiario(declaracion,
				seguroVida);
	}

	@Override
	public boolean existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(
			Declaracion declaracion, String nifBeneficiario, boolean soloFecha) {
		return getGestorDeclaraciones().existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(
				declaracion, nifBeneficiario, soloFecha);
	}

	@Override
	public boolean existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(Declaracion declaracion,
			String nifBeneficiario) {
		return getGestorDeclaraciones()
				.existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(declaracion, nifBeneficiario);
	}

	@Override
	public void ajustarRegimenesBonificacionSeguroVidaSegunBien(Declaracion declaracion, Bien bien) {
		getGestorDeclaraciones().ajustarRegimenesBonificacionSeguroVidaSegunBien(declaracion, bien);
	}

	@Override
	public void ajustarRegimenBonificacionGeneralSegurosVidaBeneficiario(Declaracion declaracion,
			String nifBeneficiario) {
		getGestorDeclaraciones().ajustarRegimenBonificacionGeneralSegurosVidaBeneficiario(
				declaracion, nifBeneficiario);
	}

	@Override
	public boolean isBienRepetido(List<Bien> listaBienes, Bien bien, String grupoBien) {
		return getValidador660Impl().isBienRepetido(listaBienes, bien, grupoBien);
	}

	@Override
	public boolean existenBienesRequierenAjuar(List<Bien> bienes) {
		return getCalculosModelo660().existenBienesRequierenAjuar(bienes);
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
	public File getDirBase() {
		return getGestorDeclaraciones().getDirBase();
	}

	@Override
	public void setDirBase(File f) {
		getGestorDeclaraciones().setDirBase(f);
	}

	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}

	@Override
	public String getFechaPresentacionPredeterminada() {
		return getCalculosModelo660().getFechaPresentacionPredeterminada();
	}

	@Override
	public String getFechaFinPlazoPredeterminada(String fecha) throws ModeloComunException {
		return getFechaFinPlazoPredeterminada(fecha, false);
	}

	@Override
	public String getFechaFinPlazoPredeterminada(String fecha, boolean prorrogada)
			throws ModeloComunException {

		// Passes 12 when prorrogada is true and 6 otherwise, and the calculations object derives
		// the date from it.
		return getCalculosModelo660().getFechaFinPlazoPredeterminada(fecha, prorrogada ? 12 : 6);
	}

	@Override
	public String getGrupoParentescoContribuyente(Contribuyente contribuyente) {
		// A null contribuyente yields null without asking the calculations object.
		return contribuyente == null ? null : getCalculosModelo660()
				.getGrupoParentescoContribuyente(contribuyente);
	}

	@Override
	public boolean isNifValido(String nif) {
		return getValidador660Impl().isNifValido(nif);
	}

	@Override
	public boolean isNifValido(String nif, String seccion) {
		return getValidador660Impl().isNifValido(nif, seccion);
	}

	@Override
	public boolean isJustificanteValido(String justificante, String modelo, String seccion,
			String nombre) {
		return getValidador660Impl().isJustificanteValido(justificante, modelo, seccion, nombre);
	}

	@Override
	public byte[] getImpreso() {
		return impreso;
	}

	@Override
	public Number getValorReparto(Bien bien, Reparto reparto) {
		// The liquidator's value is rounded to two decimals, half up, so 12.345 becomes 12.35. A
		// null value is returned as null rather than rounded.
		BigDecimal valorReparto = getLiquidadorImpl().obtenerValorReparto(bien, reparto);
		return valorReparto != null ? valorReparto.setScale(2, RoundingMode.HALF_UP) : null;
	}

	@Override
	public String generaXML(Declaracion declaracion, boolean codificado) throws ModeloComunException {
		// The flag only chooses which manager method builds the content, encoded or plain.
		if (codificado) {
			return getGestorDeclaraciones().getContenidoXMLCodificado(declaracion);
		} else {
			return getGestorDeclaraciones().getContenidoXMLNoCodificado(declaracion);
		}
	}

	@Override
	public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException {
		Declaracion declaracionClonada = declaracion.clonar();
		declaracionClonada.setIdentificador(null);
		getGestorDeclaraciones().guardar(declaracionClonada);
	}
	
	@Override
	public List<Item> getItemsTipoDocumentoBienAcumulacionDonaciones() {
		// Reads the field directly; it is the same object returned by getCalculosModelo660.
		return calculosModelo660.obtenerItemsTipoDocumentoNotarialBienAcumulacionDonaciones();
	}

	public LectorItems660 getLectorItems660() {
		return lectorItems660;
	}

	public void setLectorItems660(LectorItems660 lectorItems660) {
		this.lectorItems660 = lectorItems660;
	}

	public GestorDeclaraciones660 getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones660 gestorDeclaraciones660) {
		this.gestorDeclaraciones = gestorDeclaraciones660;
	}

	public Validador660Impl getValidador660Impl() {
		return validador660Impl;
	}

	/**
	 * The setter name differs from the getter getValidador660Impl; both work on the same field.
	 */
	public void setValidador660(Validador660Impl validador660Impl) {
		this.validador660Impl = validador660Impl;
	}

	public Impresor660 getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor660 impresor) {
		this.impresor = impresor;
	}

	public Liquidador660Impl getLiquidadorImpl() {
		return liquidadorImpl;
	}

	public void setLiquidadorImpl(Liquidador660Impl liquidadorImpl) {
		this.liquidadorImpl = liquidadorImpl;
	}

	public Completar660Impl getCompletar660() {
		return completar660Impl;
	}

	public void setCompletar660(Completar660Impl completar660Impl) {
		this.completar660Impl = completar660Impl;
	}

	public CalculosModelo660 getCalculosModelo660() {
		return calculosModelo660;
	}

	public void setCalculosModelo660(CalculosModelo660 calculosModelo660) {
		this.calculosModelo660 = calculosModelo660;
	}
	
	@Override
	public void establecerInteresadoSaf(Interesado interesado) {
		// The controller holds one interesado at a time, so this must be called before
		// cargarDatosFraccionamiento and the checks that read its data.
		getControlSAF().setInteresado(interesado);
	}

	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {
		try {
			// Controller failures are only printed, so callers cannot tell whether the data was
			// loaded; the following validity check will then work on whatever the controller
			// holds.
			getControlSAF().cargarDatosFraccionamiento(mostrarFormulario, mensaje);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}

	public ControlModelo660SAF getControlSAF() {
		// Lazily created so the constructor and every SAF method share the same instance unless
		// setControlModeloSAF replaces it.
		if ( null == controlSAF )
			controlSAF = new ControlModelo660SAF();
		return controlSAF;
	}

	public void setControlModeloSAF(ControlModelo660SAF controlModelo660SAF) {
		controlSAF = controlModelo660SAF;
	}

	public boolean isFraccionamientoSAFValido() {
		try {
			// A controller exception is reported as invalid rather than thrown.
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return Boolean.FALSE;
		}
	}

	public Fraccionamiento generaFraccionamientoSAF() {
		try {
			// A controller exception gives null instead of a plan, so callers must handle null.
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}
	
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		try {
			// A controller exception gives null; isDeclaracionValida checks for that before adding
			// the messages.
			return getControlSAF().getMensajesSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}

	@Override
	public String getItemFormasPago(Number importeIngreso) {
		return getGestorDeclaraciones().getItemFormasPago(importeIngreso);
	}

	@Override
	public void actualizarDatosAjuarCompleto(Bien ajuar) {
		// Recomputes valoracion from the stored base before calling actualizarDatosAjuar, which
		// then derives minoracion, the calculated value and the declared value from it. A null
		// ajuar is ignored.
		if (ajuar != null) {
			BigDecimal valoracion = OperacionesUtils.calculaPorcentaje((BigDecimal) ajuar.getAjuarDomestico()
					.getBaseCalculo(), Bien.PORCENTAJE_MINORACION_AJUAR);
			ajuar.getAjuarDomestico().setValoracion(valoracion);
			actualizarDatosAjuar(ajuar);
		}
	}

	@Override
	public boolean isTipoPresentacionSegunFormasPagoCedidosValida(String formaPago,
			String tipoPresentacion) {
		return getValidador660Impl().isTipoPresentacionSegunFormasPagoCedidosValida(formaPago,
				tipoPresentacion);
	}

	public void actualizaNotariosDeclaracion(Declaracion declaracion) {
		// The notary name is looked up by code in the notary item list, first for the
		// declaration's own document and then for each asset with a notarial donation-accumulation
		// deed. Both calls must succeed: an exception is only printed, and it stops the loop,
		// leaving later assets without names.
		try {
			if(declaracion.getDatosDocumento().isDocumentoNotarial()) {
				declaracion.getDatosDocumento().setNotarioAutoridad(
						getLectorItemsWrapper().obtenerDescripcion(getLectorItemsWrapper().leerItemsNotarios(), declaracion.getDatosDocumento().getCodigoNotario()));
			}
			
			// Iterates getBienes directly, so the declaration must have a non-null asset list.
			for (Bien bien : declaracion.getBienes()) {
				if(bien.isBienAcumulacionDonaciones() && bien.getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()) {
					bien.getAcumulacionDonaciones().getDatosEscritura().setNotarioAutoridad(
							getLectorItemsWrapper().obtenerDescripcion(getLectorItemsWrapper().leerItemsNotarios(), bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario()));
				}
			}
			
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public List<Item> leerItemsEpigrafesIae() throws ModeloComunException {
		// Comes from the 660-specific reader rather than the shared succession reader.
		return getLectorItems660().leerItemsEpigrafesIae();
	}

}
