package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.PAModelo651;
import org.bravanor.ext.pa.mod651.controlSAF.ControlModelo651SAF;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.Impresor651;
import org.bravanor.ext.pa.mod651.logica.managers.LectorItems651;
import org.bravanor.ext.pa.mod651.logica.managers.ModuloPA651;
import org.bravanor.ext.pa.mod651.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Implementación del módulo 651. Se trabaja con ella mediante la interfaz
 * ModuloPA651; para utilizar métodos que no se encuentran definidos en dicha
 * interfaz, se hace un cast del objeto al tipo de la implementación
 * (ModuloPA651Impl).
 */
public class ModuloPA651Impl extends ModuloPASucesiones implements
		ModuloPA651 {

	/**
	 * Also given to the validator at construction through getVersion().
	 */
	private final static String VERSION_MODULO = Configuracion.VERSION;

	/* Managers */
	private LectorItems651 lectorItems651 = null;
	private GestorDeclaraciones651Impl gestorDeclaraciones651Impl = null; 
	private Validador651Impl validador651Impl = null;
	private Impresor651 impresor = null;
	private Completar651Impl completar651Impl = null;
	private Liquidador651Impl liquidadorImpl = null;
	private CalculosModelo651 calculosModelo651 = null;
	private static boolean bonificacionImpuestoSucesiones=true;

	/* Datos */
	private byte[] impreso = null;
	
	private ControlModelo651SAF controlSAF = null;

	public ModuloPA651Impl() {
		// Same as passing no working directory.
		this(null);
	}

	/**
	 * Constructor con directorio de trabajo opcional
	 */
	public ModuloPA651Impl(File directorioTrabajo) {
		// Inicializa LectorItems del Modulo 651 con su correspondiente
		// LectorItems (obtenido del super)
		LectorItems651Impl lector651Impl = new LectorItems651Impl();
		lector651Impl.setLectorItems(this.getLectorItemsWrapper());
		lector651Impl.setLectorItemsSucesiones(getLectorItemsSucesiones());
		setLectorItems651(lector651Impl);

		// Inicializa Calculos
		CalculosModelo651 calculos = new CalculosModelo651();
		calculos.setLectorItemsSucesiones(this.getLectorItemsSucesiones());
		calculos.setLectorItems651(this.getLectorItems651());
		setCalculosModelo651(calculos);

		// Inicializa Validador
		Validador651Impl validador = new Validador651Impl(this
				.getCalculosModelo651());
		validador.setLectorItems651(this.getLectorItems651());
		validador.setLectorItems(this.getLectorItemsWrapper());
		validador.setLectorItemsSucesiones(this.getLectorItemsSucesiones());
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		setValidador651Impl(validador);

		// Inicializa GestorDeclaracion
		GestorDeclaraciones651Impl gestor = new GestorDeclaraciones651Impl();
		// Without a directory, the declaration manager keeps its own base directory.
		if (directorioTrabajo != null) {
			gestor.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones651Impl(gestor);

		// Inicializa Liquidador
		Liquidador651Impl liquidador = new Liquidador651Impl(bonificacionImpuestoSucesiones);
		liquidador.setLectorItems(this.getLectorItemsWrapper());
		liquidador.setLectorItems651(this.getLectorItems651());
		liquidador.setLectorItemsSucesiones(this.getLectorItemsSucesiones());
		liquidador.setCalculosModelo(this.getCalculosModelo651());		
		setLiquidadorImpl(liquidador);

		// Inicializa Completar651
		Completar651Impl completar = new Completar651Impl();
		completar.setLectorItems(this.getLectorItemsWrapper());
		completar.setLectorItemsSucesiones(this.getLectorItemsSucesiones());
		completar.setLectorItems651(this.getLectorItems651());
		completar.setGestorDeclaraciones(this.getGestorDeclaraciones651Impl());
		completar.setLiquidadorImpl(this.getLiquidadorImpl());
		completar.setCalculosModelo651(this.getCalculosModelo651());		
		setCompletar651(completar);
		
		// Inicializa ImpresorImpl
		Impresor651Impl impresor = new Impresor651Impl(PAModelo651.nubeMagin);
		impresor.setLectorItems(this.getLectorItemsWrapper());
		impresor.setLectorItemsSucesiones(this.getLectorItemsSucesiones());
		impresor.setLectorItems651(this.getLectorItems651());
		impresor.setGestorDeclaraciones651(this.getGestorDeclaraciones651Impl());
		setImpresor(impresor);
		
		//Asigna los recursos necesarios al ControlSAF
		this.getControlSAF().setLectorItemsWrapper(this.getLectorItemsWrapper());
	}

	@Override
	public Declaracion leer(String nombreFichero) throws ModeloComunException {
		return getGestorDeclaraciones651Impl().leerDeclaracion(nombreFichero);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones651Impl().leerResumenes();
	}

	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
		//Guarda el fraccionamiento calculado
		((Declaracion)declaracion).setFraccionamiento(getControlSAF().getFraccionamientoSAF());
		
		getGestorDeclaraciones651Impl().guardar((Declaracion) declaracion);
		//Actualiza los datos de liquidación de la declaración
		completarDatosLiquidacion651((Declaracion) declaracion);
	}

	@Override
	public void borrar(String claveDeclaracion) throws ModeloComunException {
		getGestorDeclaraciones651Impl().borrar(claveDeclaracion);
	}

	public void borrarLogico(String claveDeclaracion) throws ModeloComunException {
		getGestorDeclaraciones651Impl().borrarLogico(claveDeclaracion);
	}

	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	@Override
	public Bien crearNuevoBien(Bien.GrupoBien grupoBien) {
		return ObjectUtils.nuevoBien(grupoBien);
	}

	/**
	 * Sorts the given list in place by its group string and returns the same list. Null or empty
	 * lists come back unchanged. The sort is stable, so properties of one group keep their
	 * relative order, and a property with a null group makes the sort fail.
	 */
	@Override
	public List<Bien> ordenarBienes(List<Bien> tipoBienes) {
		if (tipoBienes != null && tipoBienes.size() > 0)
			Collections.sort(tipoBienes, new Comparator<Bien>() {
				public int compare(Bien dat1, Bien dat2) {
					return dat1.getGrupoBien().compareTo(dat2.getGrupoBien());
				}
			});
		return tipoBienes;
	}

	/**
	 * A lookup error is printed and null is returned, so callers must handle null.
	 */
	@Override
	public List<Item> getItemSubtiposGrupoD(String codigoTipo) {
		try {
			return getLectorItems651().getItemsSubtiposGrupoD(codigoTipo);
		} catch (ModeloComunException e) {
			e.printStackTrace();
			return null;
		}
	}

	/***
	 * Completa datos de liquidacion a partir de los datos de la declaracion.
	 * 
	 * @param declaracion
	 */
	public void actualizarDatosLiquidacion(Declaracion declaracion)
			throws ModeloComunException {
		this.getCompletar651().actualizarDatosLiquidacion(declaracion);
	}

	/**
	 * Option 1 prints without validating or saving, and leaves the stored XML untouched. Any other
	 * option validates first and returns false, printing and saving nothing, if the declaration is
	 * invalid. Only option 3 fills the telematic content; every other saving option sets it to
	 * null.
	 */
	@Override
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)
			throws ModeloComunException, FileNotFoundException {
		if (ImpresorComun.OPCION_BORRADOR != opcionImpresion)
			if (!isDeclaracionValida(declaracion))
				return false;
		byte[] impreso = getImpresor().imprimir(declaracion, opcionImpresion);
		if (ImpresorComun.OPCION_BORRADOR == opcionImpresion) {
			// Se guarda el impreso sin validar ni guardar la declaracion.
			this.impreso = impreso;
			return true;

		}
		String DEC = null;
		// The telematic content is taken before saving, from the declaration as passed in.
		if (ImpresorComun.OPCION_TELEMATICA == opcionImpresion)
			DEC = getGestorDeclaraciones651Impl().getContenidoTelematico(declaracion);
		getGestorDeclaraciones651Impl().guardar(declaracion);
		this.impreso = impreso;
		this.dec = DEC;
		return true;
	}

	/***
	 * Verifica que la declaración es válida
	 */

	public boolean isDeclaracionValida(Declaracion declaracion)
			throws ModeloComunException {
		
		boolean resultado = getValidador651Impl()
				.isDeclaracionValida(declaracion);
		
		//Añade a los mensajes los mensajes de fraccionamiento, si no se ha 
		//encontrado ningún error hasta ahora y ha seleccionado como forma 
		//de pago el fraccionamiento
		mensajes = getValidador651Impl().getMensajes();
		if(!GeneradorMensajes.contieneErrores(mensajes) &&
		   declaracion.getDatosLiquidacion651().isFormaPagoFraccionado() &&
		   !isFraccionamientoSAFValido()) {
			List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
			if (mensajesSAF != null)
				mensajes.addAll(mensajesSAF);
			resultado = false;
		}
		
		return resultado;
	}

	/**
	 * Clears only the fields that depend on a natural person. The taxpayer and its personal data
	 * must not be null.
	 */
	public void resetearDatosNifPersonaFisica(Contribuyente contribuyente) {
		contribuyente.setTramo("");
		contribuyente.setGradoMinusvalia("");
		contribuyente.setPatrimonioPreexistente(null);
		contribuyente.getPersona().getDatosPersonales().setFechaNacimiento("");
	}

	/**
	 * A 0 result is stored as an empty string; for example, 35 is stored as "35".
	 */
	public void getComputoUsufructo(Bien bien) {
		int computoUsufructo = this.getCalculosModelo651().getComputoUsufructo(
				bien);
		bien.getDatosUsufructo().setComputoUsufructo(
				(computoUsufructo == 0) ? "" : Integer
						.toString(computoUsufructo));
	}

	public void getComputoDerechoUsoHabitacion(Bien bien,
			String fechaNacimientoUsufructuario, String fechaDevengo) {
		int computoUsufructoDerechoUsoHabitacion = this
				.getCalculosModelo651().getComputoDerechoUsoHabitacion(bien,
						fechaNacimientoUsufructuario, fechaDevengo);
		bien.getDatosUsufructo().setComputoDerechoUsoHabitacion(
				(computoUsufructoDerechoUsoHabitacion == 0) ? "" : Integer
						.toString(computoUsufructoDerechoUsoHabitacion));
		
	}

	/**
	 * Only "NP" and "US" are copied; any other ownership, including null, gives an empty derived
	 * right.
	 */
	public void getValorDerechoDonado(Bien bien) {
		if ("NP".equals(bien.getTitularidadDonante()))
			bien.setDerechoDonado("NP");
		else if ("US".equals(bien.getTitularidadDonante()))
			bien.setDerechoDonado("US");
		else
			bien.setDerechoDonado("");
	}

	public boolean isTipoPresentacionSegunFormasPagoCedidosValida(
			String formaPago, String tipoPresentacion) {
		return getValidador651Impl()
				.isTipoPresentacionSegunFormasPagoCedidosValida(
						formaPago, tipoPresentacion);
	}

	/**
	 * Marca como valida una entidad de bien (un mismo objeto para todos los
	 * tipos)
	 * 
	 * @param bien
	 * @param identificador
	 *            número de orden dentro de su grupo
	 * @param limpiarMensajes
	 */
	public boolean isBienValido(Declaracion declaracion, Bien bien,
			int identificador, boolean limpiarMensajes)
			throws ModeloComunException {
		// Replaces the module's messages with the validator's, so earlier messages are lost.
		boolean resultado = getValidador651Impl().isBienValido(declaracion, bien, identificador, limpiarMensajes);
		
		mensajes = getValidador651Impl().getMensajes();
		
		return resultado;
	}

	public boolean isCargaDeducibleValida(Carga carga, int identificador,
			boolean limpiarMensajes) throws ModeloComunException {		
		boolean resultado = getValidador651Impl().isCargaDeducibleValida(carga, identificador, 0, limpiarMensajes);
		
		mensajes = getValidador651Impl().getMensajes();
		
		return resultado;		
	}

	/***
	 * Introduce las descripciones de los items (codes) en los correspondientes
	 * campos (desc), de tal manera, que podamos mostrar las etiquetas ya
	 * completas.
	 * 
	 * @param declaracion
	 */
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException, FileNotFoundException {
		getImpresor().anadirDescripciones(declaracion);
	}

	/***
	 * Introduce las descripciones de los items (codes) en los correspondientes
	 * campos (desc), de tal manera, que podamos mostrar las etiquetas ya
	 * completas.
	 * 
	 * @param bien
	 */
	public void anadirDescripciones(Bien bien) throws ModeloComunException, FileNotFoundException {
		getImpresor().anadirDescripciones(bien);
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		// Fixed tax year, given to the validator at construction.
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return VERSION_MODULO;
	}

	// --------------------- Métodos del Gestor de Declaraciones -------------------
	
	public File getDirBase() {
		return getGestorDeclaraciones651Impl().getDirBase();
	}

	public void setDirBase(File f) {
		getGestorDeclaraciones651Impl().setDirBase(f);
	}
	
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones651Impl().eliminarDirectorioModeloEjercicioActual();
	}

	// --------------------- Métodos del Calculos Modelo-------------------

	public String getFechaPresentacionPredeterminada() {
		return getCalculosModelo651().getFechaPresentacionPredeterminada();
	}

	public String getFechaFinPlazoPredeterminada(String fechaDevengo) throws ModeloComunException {
		return getCalculosModelo651().getFechaFinPlazoPredeterminada(fechaDevengo, 1);
	}

	/**
	 * No implementado en este modelo; devuelve siempre null.
	 */
	public String getFechaFinPlazoPredeterminada(String fechaDevengo,
			boolean prorrogada) throws ModeloComunException {
		return null;
	}

	
	/**
	 * A null taxpayer gives null without calling the calculations object.
	 */
	public String getGrupoParentescoContribuyente(Contribuyente contribuyente) {
		return contribuyente == null ? null : getCalculosModelo651().getGrupoParentescoContribuyente(contribuyente);
	}
	
	public boolean isNifValido(String nif) {
		return NifCifUtils.isValido(nif);
	}

	public boolean isNifValido(String nif, String tipo) {
		return getValidador651Impl().isNifValido(nif, tipo);
	}

	public boolean isJustificanteValido(String modelo,
			String ejercicioDefecto, String numeroJustificante,
			String ejercicioJustificante) {
		return getValidador651Impl().isJustificanteValido(modelo,
				ejercicioDefecto, numeroJustificante, ejercicioJustificante);
	}

	// --------------------- Getter y Setter -------------------

	@Override
	public byte[] getImpreso() {
		// Returns the array held by the module, last set by generaPresentacion.
		return impreso;
	}

	public Bien crearNuevoBien() {
		return ObjectUtils.nuevoBien();
	}

	public List<Item> getItemsConceptoReduccionGeneral() {
		return this.getLectorItemsSucesiones()
				.getItemsConceptoReduccionGeneral();
	}

	public List<Item> getItemsConceptoReduccionAgraria() {
		return this.getLectorItemsSucesiones()
				.getItemsConceptoReduccionAgraria();
	}

	/**
	 * On a lookup error, prints the trace and returns null instead of a percentage.
	 */
	public BigDecimal getPorcentajeReduccionViviendaHabitual(
			String porcentajeMinusvalia) {
		try {
			return this.getLectorItems651()
					.getPorcentajeReduccionViviendaHabitual(porcentajeMinusvalia);
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
			return null;
		}
	}

	public BigDecimal getPorcentajeReduccion(Reduccion reduccion,
			Contribuyente contribuyente) {
		return calculosModelo651.getPorcentajeReduccion(reduccion,
				contribuyente);
	}

	/**
	 * Completa los datos de liquidación de la declaración del modelo 651
	 */
	public void completarDatosLiquidacion651(Declaracion declaracion)
			throws ModeloComunException {
		this.getCompletar651().completarDatosLiquidacion651(declaracion);
	}

	public boolean isDatosLiquidacionValida(DatosLiquidacion651 datosLiquidacion,
			int identificador, boolean limpiarMensajes)
			throws ModeloComunException {
		return false;
	}

	
	/**
	 * Does nothing for a null property or one without a group. Both computations are overwritten
	 * on each call, and a result of 0 is stored as an empty string.
	 */
	@Override
	public void calculaValorDeclaradoDonacion(Bien bien, String fechaNacimientoDonatario) {
		if (bien == null || StringUtils.isEmpty(bien.getGrupoBien()))
			return;		
		
		int computo = 0;
		//Computo usufructo
		computo = getCalculosModelo651().getComputoUsufructo(bien);
		bien.getDatosUsufructo().setComputoUsufructo(
				(computo == 0) ? "" : Integer.toString(computo));
		
		//Computo derecho de uso y habitacion
		computo = getCalculosModelo651().getComputoDerechoUsoHabitacion(bien,
				bien.getDatosUsufructo().getFechaNacimientoUsufructuario(), fechaNacimientoDonatario);
		bien.getDatosUsufructo().setComputoDerechoUsoHabitacion(
				(computo == 0) ? "" : Integer
						.toString(computo));
		
		//Valor declarado donacion
		bien.setValorDeclaradoDonacion(getCalculosModelo651().calculaValorDeclaradoDonacion(bien.getDerechoDonado(), bien.getDatosUsufructo(),
				(BigDecimal) bien.getValorTotal(), (BigDecimal) bien.getPorcentajeDonado()));
	}

	@Override
	public void calculaValorParticipacionCarga(Bien bien, Carga carga) {
		if(bien == null || StringUtils.isEmpty(bien.getGrupoBien()) || carga == null)
			return;
		
		// Uses the same formula as the donation value, but with the charge's total and percentage
		// instead of the property's.
		BigDecimal vpc = calculosModelo651.calculaValorDeclaradoDonacion(bien.getDerechoDonado(),
				bien.getDatosUsufructo(), (BigDecimal) carga.getValorTotalCarga(),
				(BigDecimal) carga.getPorcentajeCarga());

		// Zero and null both become null, so the field reads as empty rather than 0.
		carga.setValorParticipacionCarga(((vpc != null && vpc
				.compareTo(BigDecimal.ZERO) != 0) ? vpc : null));
	}

	@Override
	public void calculaValorParticipacionCargasBien(Bien bien) {
		if(bien == null || StringUtils.isEmpty(bien.getGrupoBien()))
			return;
		
		if(bien.getCargas()!=null && bien.getCargas().size()>0)
			for (Carga c : bien.getCargas())
				calculaValorParticipacionCarga(bien, c);
	}	
	
	/**
	 * Usufruct data are completed first because the values computed next read the usufructuary's
	 * birth date and the duration set there.
	 */
	public void calculaValoresDonacionParticipacionBienes(Declaracion declaracion, String fechaNacimientoDonatario, String fechaNacimientoDonante) {
		if(declaracion.getNumeroBienes()>0)
			for(Bien bien : declaracion.getBienes()) {
				//Completa datos del usufructo
				completaDatosUsufructo(bien, fechaNacimientoDonatario, fechaNacimientoDonante);
				
				//Calcula valor declarado de la donación y valores de participacion de cargas
				calculaValoresDonacionParticipacionBien(bien, declaracion.getContribuyente().getFechaDevengo());
			}
	}
	
	/**
	 * Accumulated-donation properties keep their values untouched.
	 */
	public void calculaValoresDonacionParticipacionBien(Bien bien, String fechaDevengo) {
		//Si es un bien acumulacion de donaciones, no calcula el valor declarado de la donacion ni el valor de participación de las cargas
		if(bien.isBienAcumulacionDonaciones())
			return;
		
		//Calcula valor de donación 
		calculaValorDeclaradoDonacion(bien, fechaDevengo);
		
		//Calculo del valor declarado de participación de las cargas
		calculaValorParticipacionCargasBien(bien);	
	}
	
	/**
	 * Recalculates the given charge after all charges of the property, so a charge being edited is
	 * covered even when it is not in the property's list yet. If it is in the list, it gets the
	 * same value twice.
	 */
	public void calculaValoresDonacionParticipacionBienEdicion(Bien bien, Carga carga, String fechaDevengo) {
		//Si es un bien acumulacion de donaciones, no calcula el valor declarado de la donacion ni el valor de participación de las cargas
		if(bien.isBienAcumulacionDonaciones())
			return;
		
		//Calcula valor de donación 
		calculaValorDeclaradoDonacion(bien, fechaDevengo);
		
		//Calculo del valor declarado de participación de todas las cargas del bien
		calculaValorParticipacionCargasBien(bien);
		
		//Recalculo del valor declarado de participación de la carga pasada como parámetro
		calculaValorParticipacionCarga(bien, carga);
	}
	
	
	/**
	 * Completa los campos fecha de nacimiento usufructuario y duración usufructo, o se dejan vacíos según clase de usufructo
	 * 
	 * @param bien
	 * @param fechaNacimientoDonatario
	 * @param fechaNacimientoDonante
	 */
	public void completaDatosUsufructo(Bien bien, String fechaNacimientoDonatario, String fechaNacimientoDonante){
		//Si es usufructo temporal o uso y habitación temporal o el bien donado es el pleno dominio, la fecha de nacimiento usufructuario se deja vacía
		if(bien.getDatosUsufructo().isUsufructoTemporal() || 
		   bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal() || bien.isDerechoDonadoPlenoDominio())
			bien.getDatosUsufructo().setFechaNacimientoUsufructuario("");		
		//Si se dona usufructo o uso y habitación con clase de usufructo seleccionada
		else if((bien.isDerechoDonadoUsufructoOUsoHabitacion()) && (StringUtils.isNotEmpty(bien.getDatosUsufructo().getClaseUsufructo()))){ 
			if(bien.isTitularidadDonanteUsufructo()){
				//Si el usufructuario es el donante
				bien.getDatosUsufructo().setFechaNacimientoUsufructuario(fechaNacimientoDonante);
			}else{
				//Si no lo es
				bien.getDatosUsufructo().setFechaNacimientoUsufructuario(fechaNacimientoDonatario);				
			}
		}
		
		//Si no es ninguno de los temporales, la duración del usufructo se deja vacía
		if(!bien.getDatosUsufructo().isUsufructoTemporal() && !bien.getDatosUsufructo().isUsufructoVitalicioTemporal() && 
				!bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal() && !bien.getDatosUsufructo().isUsufructoUsoYHabitacionVitalicioYTemporal()){
			bien.getDatosUsufructo().setDuracionUsufructo("");
		}
	
	}
	/**
	 * Actualiza la reducción por vivienda habitual (si la hay) a todos los
	 * bienes con la nueva información de minusvalía del contribuyente
	 */
	public void actualizaReduccionMinusvaliaViviendaBienes(List<Bien> bienes, String gradoMinusvalia) {
		// A null or empty list is a no-op.
		if(bienes!= null && bienes.size()>0)
			for(Bien b : bienes)
				actualizaReduccionMinusvaliaVivienda(b, gradoMinusvalia);
	}
	
	/**
	 * Actualiza la reducción por vivienda habitual del bien (si la hay) con la
	 * nueva información de minusvalía del contribuyente
	 */
	@Override
	public void actualizaReduccionMinusvaliaVivienda(Bien bien, String gradoMinusvalia) {
		// Only the "MR" reduction concept depends on disability. If the percentage lookup fails,
		// the percentage becomes null.
		if (bien != null && bien.getReduccion() != null) {
			if ("MR".equals(bien.getReduccion().getConceptoReduccion())) {
				bien.getReduccion().setPorcentajeReduccion(getPorcentajeReduccionViviendaHabitual(gradoMinusvalia));
			} 
		}
	}
	
	public boolean exportarDeclaraciones(File directorioOrigen,	File directorioDestino) throws ModeloComunException {
		return getGestorDeclaraciones651Impl().exportarDeclaraciones(directorioOrigen, directorioDestino);
	}
	
	public File getDirDeclaraciones() throws ModeloComunException{
		return getGestorDeclaraciones651Impl().getDirDeclaraciones();
	}
	
	public String getNombreDir(File dir) {
		return getGestorDeclaraciones651Impl().getNombreDir(dir);
	}
	
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		return getGestorDeclaraciones651Impl().importarDeclaraciones(ficherosAImportar, resumenes);
	}

	public List<Item> getItemsTipoDocumentoBienAcumulacionDonaciones() {
		return calculosModelo651.obtenerItemsTipoDocumentoNotarialBienAcumulacionDonaciones();
	}
	
	public String generaXML(Declaracion declaracion, boolean codificado) throws ModeloComunException{
		// The encoded form is the same telematic content that generaPresentacion stores for option
		// 3.
		if(codificado)
			return getGestorDeclaraciones651Impl().getContenidoTelematico(declaracion);
		
		return getGestorDeclaraciones651Impl().getContenidoXMLNoCodificado(declaracion);
	}
	
	public LectorItems651 getLectorItems651() {
		return lectorItems651;
	}

	public void setLectorItems651(LectorItems651 lectorItems651) {
		this.lectorItems651 = lectorItems651;
	}

	public GestorDeclaraciones651Impl getGestorDeclaraciones651Impl() {
		return gestorDeclaraciones651Impl;
	}

	public void setGestorDeclaraciones651Impl(
			GestorDeclaraciones651Impl gestorDeclaraciones651Impl) {
		this.gestorDeclaraciones651Impl = gestorDeclaraciones651Impl;
	}

	public Validador651Impl getValidador651Impl() {
		return validador651Impl;
	}

	public void setValidador651Impl(Validador651Impl validador651Impl) {
		this.validador651Impl = validador651Impl;
	}

	public CalculosModelo651 getCalculosModelo651() {
		return calculosModelo651;
	}

	public void setCalculosModelo651(CalculosModelo651 calculosModelo) {
		this.calculosModelo651 = calculosModelo;
	}

	public Impresor651 getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor651 impresor) {
		this.impresor = impresor;
	}

	public Liquidador651Impl getLiquidadorImpl() {
		return liquidadorImpl;
	}

	public void setLiquidadorImpl(Liquidador651Impl liquidadorImpl) {
		this.liquidadorImpl = liquidadorImpl;
	}

	public Completar651Impl getCompletar651() {
		return completar651Impl;
	}

	public void setCompletar651(Completar651Impl completar651Impl) {
		this.completar651Impl = completar651Impl;
	}

	@Override
	public void cargarDatosFraccionamiento(boolean iniciarAInteresesDemora, Mensaje mensajeRecalculo) {
		try {
			// Errors are printed and not passed to the caller.
			getControlSAF().cargarDatosFraccionamiento(iniciarAInteresesDemora, mensajeRecalculo);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}

	public ControlModelo651SAF getControlSAF() {
		if(controlSAF == null)
			controlSAF = new ControlModelo651SAF();
		return controlSAF;
	}

	/**
	 * A replacement control does not receive the item reader that the constructor gave the
	 * previous one.
	 */
	public void setControlModeloSAF(
			ControlModelo651SAF controlModeloSAF) {
		this.controlSAF = controlModeloSAF;
	}
	
	/**
	 * An error in the SAF check counts as an invalid instalment plan.
	 */
	public boolean isFraccionamientoSAFValido() {
		try {
			return getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;
		}
	}

	public Fraccionamiento generaFraccionamientoSAF() {
		try {
			return getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
	}

	/**
	 * Returns null when the SAF control fails.
	 */
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		try {
			return getControlSAF().getMensajesSAF();
		} catch (ModeloComunException e) {
			return null;
		}	
	}

	@Override
	public String getItemFormasPago(Number totalCuotaLiquidacion) {
		return getGestorDeclaraciones651Impl().getItemFormasPago(totalCuotaLiquidacion);
	}
	
	/**
	 * Only accumulated-donation properties with a notarial document get the notary's description
	 * from its code. An error ends the loop, so the remaining properties are left as they were.
	 */
	public void actualizaNotariosDeclaracion(Declaracion declaracion) {
		try {
			for(Bien bien: declaracion.getBienes()) {
				if(bien.isBienAcumulacionDonaciones() && bien.getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()) {
					this.getLectorItemsWrapper().obtenerDescripcion(this.getLectorItemsWrapper().leerItemsNotarios(), bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario());
					bien.getAcumulacionDonaciones().getDatosEscritura().setNotarioAutoridad(this.getLectorItemsWrapper().obtenerDescripcion(
							this.getLectorItemsWrapper().leerItemsNotarios(),
							bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario()));

				}
			}
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}
	
	
}
