package org.bravanor.ext.pa.mod452.logica.managers.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.managers.LectorItems452;
import org.bravanor.ext.pa.mod452.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.mod452.logica.dto.items.Items452;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod452.logica.ConstantesSeccionesModelo;

public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	private static Logger log = null;

	private LectorItems452 lectorItems452 = null;
	
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {

		this.getLog().info("--------------- Validando declaración ------------------");

		// A null declaration returns before the list is replaced, so mensajes still holds the
		// previous call's messages.
		if (declaracion == null) {
			this.getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		
		// Every call starts a new message list, so messages from the previous declaration don't
		// leak into this one. The blocks below run in order and each one returns on its first
		// failure. A later block is checked only when the earlier ones leave no error.
		super.mensajes = new ArrayList<>();

		// -----------------------------------------------------------------------------------------------------------
		// --- Bloque Período Liquidación y Datos Generales
		// -----------------------------------------------------------------------------------------------------------
		if (!isDatosGeneralesModeloValidos(declaracion)) {
			this.getLog().info("--- Datos Período Liquidación ---");
			return false;
		}

		// -----------------------------------------------------------------------------------------------------------
		// --- Datos identificativos
		// -----------------------------------------------------------------------------------------------------------
		if (!isDatosIdentificativosValidos(declaracion, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
			this.getLog().info("--- Datos identificativos ---");
			return false;
		}

		// -----------------------------------------------------------------------------------------------------------
		// --- Identificación de entregas exentas
		// -----------------------------------------------------------------------------------------------------------
		if (!isIdentificacionesEntregasExentasValida(declaracion.getEntregasExentas(), true)) {
			this.getLog().info("--- Identificación entregas exentas ---");
			return false;
		}

		// The entries block was called with limpiarMensajes true and began a list of its own. From
		// here mensajes holds only that block's messages.
		return true;
	}

	/**
	 * Se validan los datos generales, la administración, el modelo, el ejercicio, el período y los datos de la sustitutiva.
	 * 
	 * @return Devuelve false en caso de que se encuentre alguna discrepancia y true en caso contrario
	 * @throws ModeloComunException
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {
		// The return values are ignored on purpose. All five checks always run and record into
		// mensajes, so every fault in the block is reported at once. The result is read from the
		// list afterwards.
		this.isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
	    this.isModeloValido(this.getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
	    this.isEjercicioValido(this.getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
	    this.isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
	    this.isDatosSustitutivaValidos(declaracion.getSustitutiva(), declaracion.getJustificanteComplementariaSustitutiva(), declaracion.getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);		
	    
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}	

	@Override
	public boolean isPeriodoValido(String periodo, String nombreCampo, String seccion) {
		// A null or empty period gives code "00". Any other value must be "0A", ignoring case, so
		// "0a" passes; otherwise code "04" with the actual and expected values.
		if (StringUtils.isEmpty(periodo)) {
			this.getLog().info("error: periodo obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO);
		} else if (!periodo.equalsIgnoreCase("0A")) {
			this.getLog().info("error: periodo incorrecto");
			GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "actual='" + periodo + "', esperado='" + "0A" + "'");
		}
		// Any error already in the list fails this, including errors not about the period.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}	
	
	// -----------------------------------------------------------------------------------------------------------
	// --- Identificación de entregas exentas
	// -----------------------------------------------------------------------------------------------------------
	/**
	 * Se validan las entregas exentas de la lista de declaraciones
	 * 
	 * @return Devuelve false en caso de que haya algún error o true en caso contrario
	 * @throws ModeloComunException
	 */
	private boolean isIdentificacionesEntregasExentasValida(List<EntregaExenta> entregasExentas, boolean limpiarMensajes) throws ModeloComunException {
		if (limpiarMensajes)
			this.mensajes = new ArrayList<>();
		
		// A null or empty list gives one "at least one entry" error.
		if ((entregasExentas != null) && (entregasExentas.size() > 0)) {
			// The key is code + ":" + NIF. For code "X" and NIF "Y" it is "X:Y". Null parts become
			// "null", so two entries with the same code and no NIF count as repeated.
			HashSet<String> codigosPosEstUnicos = new HashSet<String>();
			
			for (int i = 0; i < entregasExentas.size(); i++) {
				// Passing false keeps the shared list, so per-entry errors build up. Entries are
				// numbered from 1. If entries 1 and 3 share a key, only entry 3 is flagged.
				isEntregaExentaValida(entregasExentas.get(i), (i+1), false);
				
				if (!codigosPosEstUnicos.add(entregasExentas.get(i).getCodigoPosicionEstadistica() + ":" + entregasExentas.get(i).getNif())) {
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA, EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO, (i+1), "Código de posicición estadística y NIF repetidos");
				}
			}
		} else
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA, EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_ERRONEO,  "Debe identificarse al menos una entrega exenta");
		
	    return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Realiza todas las comprobaciones de los campos recibidos en la entrega exenta indicada.
	 * 
	 * @param ee
	 *            Entrega exenta a comprobar.
	 * @param numeroEntregaExenta
	 *            Número de la entrega exenta que se validará.
	 * @param limpiarMensajes
	 *            Si es cierto se crea de nuevo la lista de mensajes, si es falso no.
	 * @return Cierto si se ha podido validar la entrega exenta.
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isEntregaExentaValida(EntregaExenta ee, int numeroEntregaExenta, boolean limpiarMensajes) throws ModeloComunException {
		if (limpiarMensajes)
			this.mensajes = new ArrayList<>();

		// All three checks run even when an earlier one fails.
		this.isNifYNombreValidos(ee, numeroEntregaExenta);
		validaCampoEnLista(ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA, EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre, ee.getCodigoPosicionEstadistica(),
				Items452.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, numeroEntregaExenta);
		validarCasilla(EntregaExenta.Campos.IMPORTE.nombre, ee.getImporte(), false, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Valida el NIF y el nombre de la entrega exenta como datos personales.
	 * 
	 * @param ee
	 *            Entrega exenta a comprobar.
	 * @param numeroEntregaExenta
	 *            Número de la entrega exenta que se validará.
	 * @return Cierto si los datos personales son válidos.
	 * @throws ModeloComunException
	 */
	private boolean isNifYNombreValidos(EntregaExenta ee, int numeroEntregaExenta) throws ModeloComunException {
		// NIF and name are wrapped in DatosPersonales so the common personal-data check runs under
		// section "0233" with the entry's number.
		DatosPersonales datosPersonalesEntrega = new DatosPersonales();
		datosPersonalesEntrega.setNif(ee.getNif());
		datosPersonalesEntrega.setNombre(ee.getNombre());
		return isDatosPersonalesValidos(datosPersonalesEntrega, numeroEntregaExenta, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA);
	}

	/**
	 * Se validan las entregas exentas de la lista de declaraciones del apartado de identificaciones de la entregas exentas
	 * 
	 * @param entregaExenta
	 *            Entrega exenta que se va a comprobar
	 * @param entregasExentas
	 *            Lista de entregas exentas a validar
	 * @param numeroEntregaExenta
	 *            Número de la entrega exenta que se comprueba
	 * @param limpiarMensajes
	 *            Se crea una nueva instancia de mensajes si es cierto
	 * @return Cierto si no hay errores
	 */
	@Override
	public boolean isEntregaExentaUnica(EntregaExenta entregaExenta, List<EntregaExenta> entregasExentas, int numeroEntregaExenta, boolean limpiarMensajes) {
		if (limpiarMensajes)
			this.mensajes = new ArrayList<>();

		// This is the 1-based position of the matching element, used in the error.
		int i = 1;
		for (EntregaExenta ee : entregasExentas) {
			// Si el nif y codigo posición estadística es igual al nif de otro registro
			if (StringUtils.equals(ee.getNif(), entregaExenta.getNif()) && StringUtils.equals(ee.getCodigoPosicionEstadistica(), entregaExenta.getCodigoPosicionEstadistica())) {
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA, EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre, GeneradorMensajes.CODIGO_REPETIDO, i, "Nif con Código de posicición estadística repetido");
				// The loop stops at the first match, so at most one error is added.
				break;
			}
			i++;
		}
		
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	/**
	 * Se comprueba que exista minimo una entrega exenta
	 * 
	 * @param entregasExentas
	 *            lista de entregas exentas a validar
	 * @return booleano si al menos existe una entrega exenta
	 */
	@Override
	public boolean hayEntregaExenta(List<EntregaExenta> entregasExentas) {
		// This always replaces the message list.
		this.mensajes = new ArrayList<>();

		// Error si no existen entregas exentas
		if ((entregasExentas != null) && (entregasExentas.size() == 0)) {
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_IDENTIFICACION_ENTREGA_EXENTA, EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre, null);
		}
					
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	public LectorItems452 getLectorItems452() {
		return lectorItems452;
	}

	public void setLectorItems452(LectorItems452 lectorItems452) {
		this.lectorItems452 = lectorItems452;
	}

	/**
	 * The logger is created on first use and shared by all instances.
	 */
	private Logger getLog() {
		if (ValidadorImpl.log == null)
			ValidadorImpl.log = LogManager.getLogger(ValidadorImpl.class);
		return ValidadorImpl.log;
	}
}
