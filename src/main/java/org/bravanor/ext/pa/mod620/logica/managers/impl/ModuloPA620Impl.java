/*
 * Acts as the single entry point for model 620 declarations and hands each call to a specialised
 * manager. The constructor builds one item reader, calculations helper, validator, declarations
 * store, liquidator, completer and printer, and wires them to each other and to the readers
 * inherited from ModuloPATransmisiones. Most public methods forward to one of these managers.
 * Validation methods copy the validator's messages into the inherited mensajes list. The last
 * printed bytes and the last DEC are kept as instance state, so getImpreso and getDEC only return
 * something after a generation call has succeeded.
 */
package org.bravanor.ext.pa.mod620.logica.managers.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.mod620.logica.managers.Impresor620;
import org.bravanor.ext.pa.mod620.logica.managers.LectorItems620;
import org.bravanor.ext.pa.mod620.logica.managers.ModuloPA620;
import org.bravanor.ext.pa.mod620.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;

public class ModuloPA620Impl extends ModuloPATransmisiones implements
				ModuloPA620 {

	/** Meses de plazo usados para calcular la fecha de fin de plazo */
	public static final int	FIN_PLAZO_UN_MES = 1;

	/**
	 * Manager de lectura de items
	 */
	private LectorItems620 lectorItems620 = null;

	/**
	 * Manager de lectura y almacenamiento de declaraciones
	 */
	private GestorDeclaraciones620Impl gestorDeclaraciones620Impl = null;

	/**
	 * Manager de validación de la declaración
	 */
	private Validador620Impl validador620Impl = null;

	/**
	 * Manager de impresión
	 */
	private Impresor620 impresor = null;

	/**
	 * Manager de completado/liquidación
	 */
	private Completar620Impl completar620Impl = null;

	/**
	 * Shared by the completer and by the calculation helpers below, so the same instance serves
	 * completion and on-demand figures.
	 */
	private Liquidador620Impl liquidadorImpl = null;
	
	/**
	 * One instance is shared by the validator, the liquidator and the date helpers, so all of them
	 * read the same reader setup.
	 */
	private CalculosModelo620 calculosModelo620 = null;
	
	/**
	 * Indica si la aplicación se ejecuta en el entorno de MAGIN
	 */
	private static boolean nubeMagin = false;
	
	/**
	 * DEC generado
	 */
	private String DEC = null;
	
	/**
	 * Impreso generado
	 */
	private byte[] impreso = null;

	/**
	 * Constructor por omisión
	 */
	public ModuloPA620Impl() {
		// A null directory leaves the declarations store on its own default base directory,
		// because the other constructor only sets it when non-null.
		this(null);
	}

	/**
	 * Constructor
	 * 
	 * @param directorioTrabajo
	 *            Directorio de trabajo
	 */
	public ModuloPA620Impl(File directorioTrabajo) {

		// Construction order matters. Each manager is wired through the getters of managers built
		// before it, so moving a block up would hand null references to the later managers.
		LectorItems620Impl lector620Impl = new LectorItems620Impl();
		// Seteamos manager padre
		lector620Impl.setLectorItems(getLectorItemsWrapper());
		lector620Impl
						.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		setLectorItems620(lector620Impl);
		
		CalculosModelo620 calculos = new CalculosModelo620();
		calculos.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		calculos.setLectorItems620(getLectorItems620());
		setCalculosModelo620(calculos);

		// The validator takes the calculations helper in its constructor, so it has to be created
		// after setCalculosModelo620.
		Validador620Impl validador = new Validador620Impl(getCalculosModelo620());
		// Seteamos manager padre
		validador.setLectorItems(getLectorItemsWrapper());
		validador.setLectorItems620(getLectorItems620());
		validador.setLectorItemsTransmisiones(getLectorItemsTransmisiones());
		setValidador620Impl(validador);

		GestorDeclaraciones620Impl gestor = new GestorDeclaraciones620Impl();
		// A null directory is skipped, so the store's default is kept rather than overwritten with
		// null.
		if (directorioTrabajo != null) {
			gestor.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones620Impl(gestor);

		// The liquidator reuses the same validator and calculations instances, rather than private
		// copies.
		Liquidador620Impl liquidador = new Liquidador620Impl();
		liquidador.setValidador620Impl(getValidador620Impl());
		liquidador.setCalculosModelo620(getCalculosModelo620());
		setLiquidadorImpl(liquidador);
		

		// The completer only knows the liquidator, and completarDatosAutoliquidacion620 reaches
		// liquidation through it.
		Completar620Impl completar = new Completar620Impl();
		completar.setLiquidador620Impl(getLiquidadorImpl());
		setCompletar620(completar);

		// Reads the static nubeMagin flag once, at construction time. Nothing in this class
		// changes the flag, so the printer gets false here.
		Impresor620Impl impresor = new Impresor620Impl(nubeMagin);

		// Seteamos manager padre
		impresor.setLectorItems(getLectorItemsWrapper());
		impresor.setLectorItems620(getLectorItems620());
		setImpresor(impresor);

	}

	// **************************************************************
	// MANEJO DE DECLARACION
	// **************************************************************

	// CREACION Y LECTURA
	@Override
	public Declaracion crearNuevaDeclaracion() {

		// Built by a static helper, so no manager or instance state is involved.
		return ObjectUtils.nuevaDeclaracion();
	}

	@Override
	public List<DeclaracionResumida> leerResumenes()
					throws ModeloComunException {

		return getGestorDeclaraciones620Impl().leerResumenes();
	}

	@Override
	public void completarDatosAutoliquidacion620(Declaracion declaracion)
					throws ModeloComunException {

		// Always passes false as the second argument, whatever the caller's context.
		getCompletar620().completarDatosAutoliquidacion620(declaracion, false);
	}

	/**
	 * Método para generar la presentación
	 * 
	 * @param declaracion
	 *            Declaracion
	 * @param opcionImpresion
	 *            Opcion Impresion
	 */
	@Override
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)
					throws ModeloComunException {
		// Se generan los datos impresion y la autoliquidacion
		byte[] impreso = getImpresor().imprimir(declaracion, opcionImpresion, false);
		// A draft returns after storing the bytes. The declaration is not saved, and the DEC field
		// keeps whatever value the previous call left.
		if (opcionImpresion == Impresor.OPCION_BORRADOR) {
			// Con esta opcion no se persisten los resultados, solo se devuelven
			this.impreso = impreso;
			return true;
		}
		String DEC = null;
		if (opcionImpresion == Impresor.OPCION_TELEMATICA) {
			// Se genera el DEC
			DEC = getGestorDeclaraciones620Impl().getContenidoTelematico(declaracion);
		}
		// Se guarda la declaracion
		getGestorDeclaraciones620Impl().guardar(declaracion);
		this.impreso = impreso;
		this.DEC = DEC;
		return true;
	}

	/**
	 * Método para generar contrato compraventa
	 * 
	 * @param declaracion
	 *            Declaracion
	 * @param opcionImpresion
	 *            Opcion Impresion
	 */
	@Override
	public boolean generaContratoCompraVenta(Declaracion declaracion,
					int opcionImpresion) throws ModeloComunException {
		// Se generan los datos impresion y la autoliquidacion
		byte[] impreso = getImpresor().imprimirContrato(declaracion, opcionImpresion);
		// Se guarda la declaracion
		getGestorDeclaraciones620Impl().guardar(declaracion);
		// The contract path always saves, whatever the print option, and leaves the DEC field
		// untouched.
		this.impreso = impreso;
		return true;
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return getGestorDeclaraciones620Impl().leer(identificador);
	}

	@Override
	public void getDescripciones(Declaracion declaracion) throws FileNotFoundException {

		getImpresor().obtenerDescripciones(declaracion);
	}

	// VALIDACION
	@Override
	public boolean isCodigoMedioTransporte(String codigoMedioTransporte) {

		// The validator's messages are copied into the inherited mensajes right after the check,
		// so callers read them from this object.
		boolean resultado = getValidador620Impl().isCodigoMedioTransporteValido(
						codigoMedioTransporte);
		mensajes = getValidador620Impl().getMensajes();
		return resultado;
	}
	
	public boolean isDeclaracionValida(Declaracion declaracion)
					throws ModeloComunException {

		// The validator is called with false as its second argument, the same way as in
		// isContratoValido.
		boolean resultado = getValidador620Impl().isDeclaracionValida(declaracion, false);
		mensajes = getValidador620Impl().getMensajes();
		// Instalment handling runs only when validation produced no error messages and the payment
		// form is "04". Otherwise the validator's result and messages are returned unchanged.
		if (!PAValidacionUtils.existenMensajesError(mensajes)
						&& "04"
										.equals(declaracion.getAutoliquidacion620()
														.getFormaPago())) {
			// si es fraccionado gestionamos el SAF
			getSolicitudFraccionamiento(declaracion);
			// Messages from the instalment module are appended to the validator's messages, but
			// they do not change the returned result.
			if (paSAF != null && !paSAF.isDeclaracionValida(null)) {
				// Si existen mensajes de fraccionamiento están en este momento en
				// mensajes
				mensajes.addAll(paSAF.getMensajes());
			}
		}

		return resultado;
	}

	public boolean isContratoValido(Declaracion declaracion)
					throws ModeloComunException {

		boolean resultado = getValidador620Impl().isContratoValido(declaracion, false);
		mensajes = getValidador620Impl().getMensajes();
		return resultado;
	}

	// NIF
	public boolean isNIFValido(String nif) {

		return NifCifUtils.isValido(nif);
	}

	// FRACCIONAMIENTO
	/**
	 * Introduce los datos de la solicitud de aplazamiento en el SAF, si existe.
	 * 
	 * @param declaracion
	 *            Declaracion
	 */
	public void getSolicitudFraccionamiento(Declaracion declaracion) {
		// Without an instalment module this does nothing. Note that the declaration argument is
		// not forwarded; the module gets null.
		if (paSAF != null) {
			paSAF.cargarDeclaracion(null, false, null);
		}
	}

	@Override
	public void guardar(Object declaracion) throws ModeloComunException {

		// The cast throws ClassCastException for anything that is not a Declaracion, and that
		// happens before anything is stored.
		getGestorDeclaraciones620Impl().guardar((Declaracion) declaracion);

		// Generamos señal para utilización de la apli de fraccionamiento
		if ("04"
						.equals(((Declaracion) declaracion).getAutoliquidacion620()
										.getFormaPago())) {
			((Declaracion) declaracion)
							.setFraccionamiento(paSAF != null ? paSAF.getFraccionamientoSAF(null) : null);
		}
	}

	@Override
	public void eliminar(String identificador) throws ModeloComunException {
		// Removal by identifier is left entirely to the declarations store.
		getGestorDeclaraciones620Impl().eliminar(identificador);

	}

	/**
	 * Método que genera el contenido XML a partir de la declaración pasada por
	 * parámetros
	 * 
	 * @param declaracion
	 *            Declaración
	 * @return XML
	 * @throws ModeloComunException
	 */
	@Override
	public String generaXML(Declaracion declaracion) throws ModeloComunException {
		// Se genera el XML de la declaracion
		return getGestorDeclaraciones620Impl().getContenidoXML(declaracion);
	}

	@Override
	public boolean eliminarDirectorioModelo() {
		// Only the directory for the current exercise is removed, as the store's method name
		// states. The boolean comes from the store.
		return getGestorDeclaraciones620Impl().eliminarDirectorioModeloEjercicioActual();
	}
	

	@Override
	public String getDEC() {
		// Non-null only after a telematic presentation has been generated and saved.
		return DEC;
	}
	
	/**
	 * @return the impreso
	 */
	public byte[] getImpreso() {
		// Holds the bytes from the most recent generaPresentacion or generaContratoCompraVenta
		// call, and is null before either has run.
		return impreso;
	}
	
	/**
	 * Asigna la fecha actual como fecha de devengo.
	 * 
	 * @param declaracion
	 */
	public void obligarFechaDevengo(Declaracion declaracion) {
		
		// Formats the current system time with the shared FechaUtils pattern, so the stored value
		// is a string in that pattern, not a Date.
		declaracion.setFechaDevengo(FechaUtils.getPatron().format(Calendar.getInstance().getTime()));
	}

	/**
	 * Asigna la fecha actual como fecha de compraventa.
	 * 
	 * @param contratoCompraVenta
	 */
	public void obligarFechaContrato(ContratoCompraVenta contratoCompraVenta) {
		
		// Same approach as obligarFechaDevengo, applied to the contract's sale date.
		contratoCompraVenta.setFechaCompraVenta(FechaUtils.getPatron().format(Calendar.getInstance().getTime()));
	}
	
	@Override
	public void resetearIban(Autoliquidacion620 autoliquidacion) {
		
		// All six IBAN groups are blanked to empty strings, not null. getIbanIngreso must already
		// be non-null or the first call throws.
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo1("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo2("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo3("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo4("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo5("");
		autoliquidacion.getIbanIngreso().setCodigoIbanGrupo6("");
	}
	
	public boolean isMedioTransporteSeleccionado(String codigoMedioTransporte) {
		// StringUtils.isEmpty treats both null and "" as no selection. A blank such as " " counts
		// as selected.
		if (StringUtils.isEmpty(codigoMedioTransporte)) { // Si no se ha seleccionado uno
			return false;
		}
		return true;
	}

	@Override
	public List<Item> getItemTiposTransporte(String codigoMedioTransporte,
			boolean indicadorORMI) throws FileNotFoundException {

		// The ORMI flag is passed on so the reader can pick the list. The overload below omits it.
		return getLectorItems620().getItemsTiposTransporte(codigoMedioTransporte, indicadorORMI);
	}
	
	@Override
	public List<Item> getItemTiposTransporte(String codigoMedioTransporte) throws FileNotFoundException {
		
		return getLectorItems620().getItemsTiposTransporte(codigoMedioTransporte);
	}

	@Override
	public List<Item> getItemUsosTransporte(String codigoMedioTransporte) throws FileNotFoundException {
		
		return getLectorItems620().getItemsUsosTransporte(codigoMedioTransporte);
	}

	@Override
	public List<Item> getItemTiposCombustible(String codigoMedioTransporte) throws FileNotFoundException {
		
		return getLectorItems620().getItemsTiposCombustible(codigoMedioTransporte);
	}

	@Override
	public List<Item> getItemTiposOperacion() throws FileNotFoundException {
		
		return getLectorItems620().getItemsTiposOperacion();
	}
	
	/**
	 * Despite the "set" prefix, this forwards to the validator, which fills in the transport type
	 * code on the declaration.
	 */
	public void setDeterminaCodigoTipoTransporte(Declaracion declaracion) {
		
		getValidador620Impl().setDeterminarCodigoTipoTransporte(declaracion);
	}
	
	public String setDeterminaCodigoMedioTransporte(Declaracion declaracion)
					throws ModeloComunException {
		
		// Returns whatever code the validator determines, and may throw ModeloComunException from
		// it.
		return getValidador620Impl().setDeterminarCodigoMedioTransporte(declaracion);
	}
	
	public void getDeterminaTipoImpositivo(Declaracion declaracion) {
		
		// Delegates to a static helper, so no manager state takes part.
		ObjectUtils.getDeterminarTipoImpositivo(declaracion);
	}

	public List<Item> getItemMarcasMedioTransporte(String codigoMedioTransporte)
					throws FileNotFoundException {

		return getLectorItems620().getItemsMarcasMedioTransporte(codigoMedioTransporte);
	}

	@Override
	public List<Item> getItemModelosMedioTransporte(String TABLA_ORMI)
					throws FileNotFoundException {

		return getLectorItems620().getItemsModelosMedioTransporte(TABLA_ORMI);
	}

	/**
	 * The list returned here is the input expected by getDatoVehiculoSeleccionadoORMI and
	 * getDatoEmbarcacionSeleccionadaORMI below.
	 */
	public List<ItemVehiculosMinisterio> getDatoTransporteSeleccionadoORMI(
					String[] identificaSeleccion) throws FileNotFoundException {

		return getLectorItems620().getDatosTransporteSeleccionadoORMI(
						identificaSeleccion);

	}

	public MedioTransporteVehiculo getDatoVehiculoSeleccionadoORMI(
					List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI) {

		// Turns the ORMI rows into a vehicle transport object using a static helper.
		return ObjectUtils
						.getDatosVehiculoSeleccionadoORMI(datosVehiculoSeleccionadoORMI);
	}

	public MedioTransporteEmbarcacion getDatoEmbarcacionSeleccionadaORMI(
					List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI) {

		// Same ORMI rows as for vehicles, mapped to a vessel instead.
		return ObjectUtils
						.getDatosEmbarcacionSeleccionadaORMI(datosVehiculoSeleccionadoORMI);
	}

	@Override
	public List<Item> getListaTiposVehiculos(String tiposVehiculos) throws FileNotFoundException {
		
		return getLectorItems620().getListaTiposVehiculos(tiposVehiculos);
	}

	public boolean isFechaDevengo(String fechaDevengo, String ejercicio, String nombreCampo, String seccion, int identificador) {
		
		return getValidador620Impl().isFechaDevengoValida(fechaDevengo, ejercicio, nombreCampo, seccion, identificador);
	}

	public boolean isAnnoFabricacion(String seccion, String annoFabricacion) {
		
		return getValidador620Impl().isAnnoFabricacionValido(seccion, annoFabricacion);
	}

	public boolean isFechaMatriculacion(String fechaMatriculacion, String ejercicio, String fechaDevengo, String periodoComercial, boolean indicadorORMI, 
			String nombreCampo, String seccion, int identificador) {
		
		return getValidador620Impl().isFechaMatriculacionValida(fechaMatriculacion, ejercicio, fechaDevengo, periodoComercial, 
				indicadorORMI, nombreCampo, seccion, identificador);
	}

	public boolean isFechaFabricacionMotor(String fechaFabricacionMotor, String fechaDevengo, 
			String nombreCampo, String seccion, int identificador, Boolean isNumeroMotores, Boolean isPotenciaFiscal) {
		
		return getValidador620Impl().isFechaFabricacionMotorValida(fechaFabricacionMotor, fechaDevengo, 
				nombreCampo, seccion, identificador, isNumeroMotores, isPotenciaFiscal);
	}

	public boolean isFechaFueraPlazo(Date fecha, int meses) {
		
		// Null dates are never out of term. Otherwise the limit is fecha plus meses months plus
		// one more day. For example, with meses = 1 the limit falls one month and one day after
		// fecha. The result is true when FechaUtils.isFechaEnOrden(now, limit, false) returns
		// false.
		return fecha != null && !FechaUtils.isFechaEnOrden(new Date(), PATransmisionesUtils.introduceDiasMas(PATransmisionesUtils.introduceMesesMas(fecha, meses), 1), false);
	}

	public String getPorcentajeVehiculos(String anios) {
		
		// The three percentage lookups below all read tables by the age string and return the
		// value as a String.
		return getLectorItems620().getPorcentajeVehiculos(anios);
	}
	
	public String getPorcentajeEmbarcacionesNoMotor(String anios) {
		
		return getLectorItems620().getPorcentajeEmbarcacionesNoMotor(anios);
	}
	
	public String getPorcentajeMotoresMarinos(String anios) {
		
		return getLectorItems620().getPorcentajeMotoresMarinos(anios);
	}

	public String getBaseImponiblePorCilindrada(String tramo) {
		
		// Returns the tabulated string for a displacement band, while
		// getBaseImponibleTramoCilindrada goes through the liquidator and returns a Number.
		return getLectorItems620().getBaseImponiblePorCilindrada(tramo);
	}

	public boolean isUsoVehiculoValido(String seccion, String tipoUsoVehiculo) throws ModeloComunException {
		
		return getValidador620Impl().isUsoVehiculoValido(seccion, tipoUsoVehiculo);
	}

	public String getObtenerReduccionPorTipoDeUso(String tipoUsoVehiculo) {
		
		return getLectorItems620().getObtenerReduccionPorTipoDeUso(tipoUsoVehiculo);
	}

	public Number getBaseImponibleTramoCilindrada(String cilindrada) {
		
		// Computed by the liquidator from the displacement, not read directly by the item reader.
		return getLiquidadorImpl().getBaseImponibleTramoCilindrada(cilindrada);
	}

	public Number getValoracionBaseMotorMarino(String numeroMotores, String tipoCombustible, BigDecimal potenciaFiscal) {
		
		return getLiquidadorImpl().getValorBaseMotorMarino(numeroMotores, tipoCombustible, potenciaFiscal);
	}

	public BigDecimal getValorBaseEmbarcacionSinMotor(String tipoValoracion, String fechaMatriculacion, String fechaDevengo, BigDecimal valorBase) {
		
		// The liquidator's last flag is always false here, whatever the caller's context.
		return getLiquidadorImpl().getValorBaseEmbarcacionSinMotor(tipoValoracion, fechaMatriculacion, fechaDevengo, valorBase, false);
	}

	public BigDecimal getValorFinalMotorMarino(String fechaFabricacionMotor,
			String fechaDevengo, boolean moduloImpresion) {
		
		// Unlike the method above, the moduloImpresion flag comes from the caller.
		return getLiquidadorImpl().getValorFinalMotorMarino(fechaFabricacionMotor, fechaDevengo, moduloImpresion);
	}

	public String getFechaFinPlazo(String fechaDevengo) {
		
		// The deadline is derived from the accrual date plus FIN_PLAZO_UN_MES months, by the
		// shared calculations helper.
		return getCalculosModelo620().getFechaFinPlazoPredeterminada(fechaDevengo, FIN_PLAZO_UN_MES);
	}

	public String getFechaPrevistaPresentacion() {
		
		// Takes no input, so the predetermined presentation date depends only on
		// CalculosModelo620.
		return getCalculosModelo620().getFechaPresentacionPredeterminada();
	}

	public boolean isFechaFinPlazo(String seccion, String fechaFinPlazo, String fechaDevengo, int identificador) {
		
		return getValidador620Impl().isFechaFinPlazo(seccion, fechaFinPlazo, fechaDevengo, identificador);
	}

	public boolean isFechaPrevistaPresentacion(String seccion, String fechaPrevistaPresentacion, String fechaDevengo, int identificador) {
		
		return getValidador620Impl().isFechaPrevistaPresentacion(seccion, fechaPrevistaPresentacion, fechaDevengo, identificador);
	}

	public BigDecimal getValorPrecioConvenido(BigDecimal valorCalculado, BigDecimal porcentajeAdquisicion) {
		
		// The liquidator method has a different name but receives the same two values, in the same
		// order.
		return getLiquidadorImpl().getObtenerValorCalculado(valorCalculado, porcentajeAdquisicion);
	}

	public boolean getPosibilidadCuotaFija(String cilindrada, String fechaDevengo, String fechaMatriculacion) {
		
		// Decides from displacement and dates whether a fixed fee can apply.
		// getValorSegunCuotaFija then computes the value from the fee entered.
		return getValidador620Impl().isPosibilidadCuotaFija(cilindrada, fechaDevengo, fechaMatriculacion);
	}

	public BigDecimal getValorSegunCuotaFija(Number cuotaIngresada, String cilindrada, Number porcentajeAdquisicion) {
		
		return getLiquidadorImpl().getObtenerValorSegunCuotaFija(cuotaIngresada, cilindrada, porcentajeAdquisicion);
	}

	public BigDecimal getValorSegunTipoImpositivo(boolean isSujeta, BigDecimal cuotaIngresada, BigDecimal baseImponible) {
		
		// The isSujeta flag is passed through unchanged, and the liquidator chooses the
		// computation from it.
		return getLiquidadorImpl().getObtenerValorSegunTipoImpositivo(isSujeta, cuotaIngresada, baseImponible);
	}

	public BigDecimal getValorTotalIngresar(BigDecimal cuotaTributaria, BigDecimal importeRecargo) {
		
		// The total is the last step of a chain. getObtenerPorcentajeRecargo gives the percentage,
		// getValorImporteRecargo turns cuota and percentage into an amount, and this method
		// combines cuota and surcharge amount.
		return getLiquidadorImpl().getObtenerTotalIngresar(cuotaTributaria, importeRecargo);
	}

	public BigDecimal getObtenerPorcentajeRecargo(String fechaFinPlazo, String fechaPrevistaPresentacion, Boolean extemporaneo) throws ModeloComunException {
		
		// A null extemporaneo is passed on as is. Any ModeloComunException comes from the
		// liquidator.
		return getLiquidadorImpl().getObtenerPorcentajeRecargo(fechaFinPlazo, fechaPrevistaPresentacion, extemporaneo);
	}

	public BigDecimal getValorImporteRecargo(BigDecimal cuotaTributaria, BigDecimal porcentajeRecargo) {
		
		return getLiquidadorImpl().getObtenerImporteRecargo(cuotaTributaria, porcentajeRecargo);
	}

	public String getValorCuotaFija(String tramo) {
		
		// Returns the fixed fee for a band as the reader's string, with no conversion to a number.
		return getLectorItems620().getValorCuotaFija(tramo);
	}
	
	@Override
	public String getCombustibleMAGIN(String codigoCombustible) {
		
		// Maps a fuel code through the item reader. The name refers to the same environment as the
		// nubeMagin flag.
		return getLectorItems620().getCombustibleMAGIN(codigoCombustible);
	}

	@Override
	public List<Item> getItemMotivosExencionNoSujecion(String tipoOperacion)
					throws FileNotFoundException {

		return getLectorItems620().getItemsMotivosExencionNoSujecion(tipoOperacion);
	}
	
	@Override
	public String getDescripcionExencionNoSujecion(String tipoOperacion, String codigoMotivo) {

		// Looks up one description from the operation type and the reason code, with no list
		// loading at this level.
		return getLectorItems620().getDescripcionMotivosExencionNoSujecion(tipoOperacion, codigoMotivo);
	}
	
	@Override
	public List<Item> getItemFormasPago(String tipoOperacion) throws FileNotFoundException {

		return getLectorItems620().getItemsFormasPago(tipoOperacion);
	}

	@Override
	public String getModelo() {
		// Fixed by Configuracion, not by any declaration.
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		// Also comes from Configuracion, so every declaration here shares one exercise.
		return Configuracion.EJERCICIO;
	}

	// GETTERS & SETTERS
	public LectorItems620 getLectorItems620() {
		return lectorItems620;
	}

	/**
	 * Replacing a manager through a setter does not rewire the others. The validator, liquidator,
	 * calculations helper and printer keep the instances they got in the constructor.
	 */
	public void setLectorItems620(LectorItems620 lectorItems620) {
		this.lectorItems620 = lectorItems620;
	}

	public GestorDeclaraciones620Impl getGestorDeclaraciones620Impl() {
		return gestorDeclaraciones620Impl;
	}

	public void setGestorDeclaraciones620Impl(
					GestorDeclaraciones620Impl gestorDeclaraciones620Impl) {
		this.gestorDeclaraciones620Impl = gestorDeclaraciones620Impl;
	}

	public Validador620Impl getValidador620Impl() {
		return validador620Impl;
	}

	public void setValidador620Impl(Validador620Impl validador620Impl) {
		this.validador620Impl = validador620Impl;
	}

	public Impresor620 getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor620 impresor) {
		this.impresor = impresor;
	}

	public CalculosModelo620 getCalculosModelo620() {
		return calculosModelo620;
	}

	/**
	 * The validator and liquidator already hold the constructor's instance, so a new one set here
	 * is seen only by this class's date helpers.
	 */
	public void setCalculosModelo620(CalculosModelo620 calculosModelo) {
		this.calculosModelo620 = calculosModelo;
	}

	public Completar620Impl getCompletar620() {
		return completar620Impl;
	}

	public void setCompletar620(Completar620Impl completar620Impl) {
		this.completar620Impl = completar620Impl;
	}

	public Liquidador620Impl getLiquidadorImpl() {
		return liquidadorImpl;
	}

	public void setLiquidadorImpl(Liquidador620Impl liquidadorImpl) {
		this.liquidadorImpl = liquidadorImpl;
	}

	
}
