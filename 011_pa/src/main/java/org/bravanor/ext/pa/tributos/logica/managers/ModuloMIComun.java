package org.bravanor.ext.pa.tributos.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Clase base de los módulos de todos los impuestos gestionados desde el módulo de impresión
 *
 */
public abstract class ModuloMIComun extends ModuloComun {

	/**
	 * Stays null until the first getLog call, so always go through getLog.
	 */
	private static Logger log = null;

	public static final boolean MODULO_IMPRESION = Boolean.TRUE;

	/** Recursos informativos */
	public static final int TABLA_ADMINISTRACIONES = 1;
	/**
	 * Table codes are case labels in getRecurso and must stay distinct constants, since a
	 * duplicate will not compile.
	 */
	public static final int TABLA_PROVINCIAS = 2;
	public static final int TABLA_SIGLAS = 3;
	public static final int TABLA_TIPO_NUMERO = 4;
	public static final int TABLA_FORMAS_PAGO = 5;

	public static final int TABLA_TIPOS_BIEN_416 = 20;
	public static final int TABLA_TIPOS_DOCUMENTO_416 = 21;

	public static final int TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS = 30;
	public static final int TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS = 31;
	public static final int TABLA_EPIGRAFES_REGIMEN_GENERAL = 32;
	public static final int TABLA_EPIGRAFES_RES = 33;
	public static final int TABLA_CODIGOS_CNAE = 34;

	public static final int TABLA_TIPOS_CONCURSOS_ACREEDORES = 35 ;

	public static final int TABLA_PAISES = 98;
	/**
	 * Accepted by isRecursoValido for notary models but has no case in getRecurso, so it yields an
	 * empty list rather than an error.
	 */
	public static final int TABLA_NOTARIOS = 99;

	/** Fecha desde la cual se consultan los notarios */
	public static final Date FECHA_INICIAL_CONSULTA_NOTARIOS = FechaUtils.getFechaDesdeString("01/01/1900");

	/** Directorio de trabajo para el módulo de impresión */
	protected File directorioTrabajo = null;

	/**
	 * Built once by creaClienteServicio and stays null until that call.
	 */
	protected ServicioRecursosImpl servicio = null;

	/** Contenidos generados */
	protected byte[] copiaAutoliquidacion = null;
	protected String contenidoTelematico = null;

	/** Relación entre el it3 y la pestaña a la que pertenece */
	protected HashMap<String, Integer> tabsModelo = null;

	/** Relación entre el it3 y la tabla a la que pertenece */
	protected static HashMap<String, String> apartadosAuxiliaresModelo = null;

	/**
	 * Inicializar la relación entre it3 y pestañas
	 */
	public abstract void preparaTabsModelo();
	/**
	 * Inicializar la relación entre it3 término de Grupos/Sub Grupos
	 */
	public abstract void preparaApartadosModelo();

	/**
	 * Devuelve el código de impuesto
	 *
	 * @return String Código de impuesto implementado por la clase que hereda
	 */
	public abstract String getImpuesto();

	/**
	 * @return byte[] the copiaAutoliquidacion
	 */
	public byte[] getCopiaAutoliquidacion() {
		// Returns the array itself, not a copy.
		return copiaAutoliquidacion;
	}

	/**
	 * @return String the contenidoTelematico
	 */
	public String getContenidoTelematico() {
		return contenidoTelematico;
	}


	/**
	 * Establece si la declaración se ha tramitado desde el módulo de impresión o la extranet
	 */
	public void estableceProcedenciaModuloImpresion(DeclaracionBaseTributos declaracionBase) {
		// A null declaration is ignored silently.
		if (declaracionBase != null) {
			declaracionBase.setOrigen("MI");
		}
	}

	/**
	 * Only the first call builds the service; later calls, even with another directory, keep the
	 * existing one. Ejercicio, impuesto, modelo and version are read at that moment, so they must
	 * already be set.
	 */
	public void creaClienteServicio(String directorioRecursos) {
		// Crear el cliente al servicio
		if (servicio == null) {



			servicio = new ServicioRecursosImpl( this.getMensajes(),null, this.getEjercicio(),
					this.getImpuesto(),
					this.getModelo(),
					this.getVersion(),directorioRecursos);
		}
	}

	/**
	 * Devuelve el cliente al servicio
	 *
	 * @return ServicioRecursos
	 */
	public ServicioRecursos getServicio() {
		return servicio;
	}

	/**
	 * Lee un recurso
	 *
	 * @param codigoTabla
	 *            : tabla de recursos
	 * @return ArrayList con los datos de la tabla en el formato csv del módulo de impresión
	 * @throws Exception
	 */
	public ArrayList<String> getRecurso(int codigoTabla, String modelo) throws Exception {

		// A table not offered to the model adds error 9900 and returns null, whereas a valid table
		// with no items returns an empty list, so callers must tell the two apart.
		if (!isRecursoValido(codigoTabla, modelo)) {
			GeneradorMensajes.addError(getMensajes(), "9900", "recurso",
					"02", "no disponible para el modelo");
			return null;
		}


		List<Item> lista=null;

		ArrayList<String> listaSalida= new ArrayList<>();

		try {
			switch (codigoTabla) {
			case TABLA_ADMINISTRACIONES:
				lista= getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_ADMINISTRACIONES);

			break;

			case TABLA_PROVINCIAS:
				lista= getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_PROVINCIAS);
			break;

			case TABLA_SIGLAS:
				lista= getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_SIGLAS);

			break;

			case TABLA_TIPO_NUMERO:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPOS_NUMERO);
				break;

			case TABLA_FORMAS_PAGO:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_FORMASPAGO);

			break;

			case TABLA_PAISES:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_PAIS);
			break;

			case TABLA_TIPOS_BIEN_416:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPO_BIEN_416);
				break;

			case TABLA_TIPOS_DOCUMENTO_416:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPO_DOCUMENTO_416);
				break;

			case TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS);
			break;

			case TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS);
			break;

			case TABLA_EPIGRAFES_REGIMEN_GENERAL:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL);
			break;

			case TABLA_EPIGRAFES_RES:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_RES_ACTIVIDADES);
			break;
			case TABLA_CODIGOS_CNAE:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_CODIGOS_CNAE);
			break;
			case TABLA_TIPOS_CONCURSOS_ACREEDORES:
				lista = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPO_CONCURSO_ACREEDORES);
		break;

			// No existe la tabla de notarios
			default:

			break;

			}
		} catch (ModeloComunException mce) {
			// Only the message survives; the original exception type and cause are dropped.
			throw new Exception(mce.getMessage());
		}

		if (lista != null && lista.size() > 0) {
			for (Item itm : lista) {
				// Items with a null or empty code are skipped, and a null description is
				// concatenated as the text null.
				if (StringUtils.isNotEmpty(itm.getCodigo())) {
					// For example, code A1 with description Foo gives the line "A1","Foo".
					listaSalida.add("\"" + itm.getCodigo() + "\",\"" + itm.getDescripcion() + "\""); // ESTRUCTURA CSV
																										// ESPERADA
			}
			}

			return listaSalida;
		} else {
			return listaSalida;
		}

	}

	/**
	 * Indica si el recurso es para el modelo o no
	 *
	 * @param codigoTabla
	 *            : tabla del recurso
	 * @param modelo
	 *            : modelo tributario de referencia
	 * @return boolean : true necesita la tabla, false en otro caso
	 */
	private boolean isRecursoValido(int codigoTabla, String modelo) {
		boolean recurso = false;

		// An empty modelo sets false but does not return, so the checks below still run with it.
		if (StringUtils.isEmpty(modelo)) {
			recurso = false;
		}

		// Checks only ever switch the result to true, so a model in several groups gets the union
		// of their tables.
		if (ModelosUtils.isModeloIgic(modelo)) {
			if ((TABLA_ADMINISTRACIONES == codigoTabla) || (TABLA_PROVINCIAS == codigoTabla)
					|| (TABLA_SIGLAS == codigoTabla)) {
				recurso = true;
			}
		}

		if (ModelosUtils.isAutoliquidacionConIngreso(modelo)) {
			if (TABLA_FORMAS_PAGO == codigoTabla) {
				recurso = true;
			}
		}

		if (ModelosUtils.isModeloInformativo415(modelo)) {
			if ((TABLA_TIPO_NUMERO == codigoTabla) || (TABLA_PAISES == codigoTabla)) {
				recurso = true;
			}
		}

		if (ModelosUtils.isModeloInformativo416(modelo)) {
			if ((TABLA_TIPOS_BIEN_416 == codigoTabla) || (TABLA_TIPOS_DOCUMENTO_416 == codigoTabla)) {
				recurso = true;
			}
		}

		if (ModelosUtils.isModeloConResumenUltimoPeriodo(modelo)) {
			if ((TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS == codigoTabla)
					|| (TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS == codigoTabla)
					|| (TABLA_EPIGRAFES_REGIMEN_GENERAL == codigoTabla)
					|| (TABLA_CODIGOS_CNAE == codigoTabla)) {
				recurso = true;
			}
		}

		// Shares three tables with the block above; CNAE is offered only there, and creditor
		// proceedings only here.
		if (ModelosUtils.isModeloResumenIgic(modelo)) {
			if ((TABLA_CLAVES_ACTIVIDAD_DATOS_ESTADISTICOS == codigoTabla)
					|| (TABLA_REGIMEN_APLICABLE_DATOS_ESTADISTICOS == codigoTabla)
					|| (TABLA_EPIGRAFES_REGIMEN_GENERAL == codigoTabla)
					|| (TABLA_TIPOS_CONCURSOS_ACREEDORES == codigoTabla)) {
				recurso = true;
			}
		}

		if (ModelosUtils.isModeloEpigrafesRES(modelo)) {
			if ((TABLA_EPIGRAFES_RES == codigoTabla)) {
				recurso = true;
			}
		}


		if (ModelosUtils.isModeloNotarios(modelo)) {
			if (TABLA_NOTARIOS == codigoTabla) {
				recurso = true;
			}
		}

		return recurso;
	}

	/**
	 * Método para acceder al mapa de tabs del modelo
	 *
	 * @return mapa
	 */
	public HashMap<String, Integer> getTabsModelo() {
		// Created lazily per instance, so callers get a live map they can fill.
		if (tabsModelo == null) {
			tabsModelo = new HashMap<String, Integer>();
		}

		return tabsModelo;
	}

	/**
	 * Método para acceder al mapa de elementos auxiliares del modelo
	 *
	 * @return mapa
	 */
	public HashMap<String, String> getApartadosAuxiliaresModelo() {
		// This map is static: every instance and subclass shares it, so entries written by one
		// model are visible to the others.
		if (apartadosAuxiliaresModelo == null) {
			apartadosAuxiliaresModelo = new HashMap<String, String>();
		}

		return apartadosAuxiliaresModelo;
	}
	protected Logger getLog() {
		if (log==null) {
			log = Logger.getLogger(ModuloMIComun.class);
		}
		return log;
	}


}
