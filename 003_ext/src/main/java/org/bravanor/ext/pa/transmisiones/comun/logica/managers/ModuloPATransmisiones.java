package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.FileNotFoundException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.saf.PAFormularioSAF;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.LectorItemsTransmisionesImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public abstract class ModuloPATransmisiones {

	/**
	 * Starts null and is static. The first getLog call fixes the logger, named after that caller's
	 * concrete class, for every subclass.
	 */
	protected static Logger log = null;

	/**
	 * Values 1 to 4 match ModuloMIComunTransmisiones, and 7 matches Impresor. Keep all of them
	 * equal.
	 */
	public static final int OPCION_BORRADOR = 1;
	public static final int OPCION_OFICIAL_IMPRESO = 2;
	public static final int OPCION_TELEMATICA = 3;
	public static final int OPCION_TELEMATICA_Y_COPIA = 4;
	public static final int OPCION_CONTRATO_COMPRA_VENTA = 7;

	public abstract String getModelo();

	public abstract String getEjercicio();

	/**
	 * Guarda los datos en un DEC/Borrador.
	 * 
	 * @param data
	 *            Se trata del objeto por y a través del se guarda el DEC.
	 */
	public abstract void guardar(Object data) throws ModeloComunException;

	public abstract boolean eliminarDirectorioModelo();

	private LectorItems lectorItems = null;
	private LectorItemsTransmisiones lectorItemsTransmisiones = null;
	protected List<Mensaje> mensajes = null;

	public PAFormularioSAF paSAF = null;

	public ModuloPATransmisiones() {
		setLectorItems(new LectorItemsImpl(true));
		// getModelo and getEjercicio are called here, before the subclass field initializers and
		// constructor body run. Their implementations must not rely on subclass instance fields.
		setLectorItemsTransmisiones(new LectorItemsTransmisionesImpl(
				new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos(
						getModelo(), getEjercicio()), true), true));
	}

	public List<Item> leerItems(final String codigoItem) throws FileNotFoundException {

		// Reads through the general reader, not the transmissions reader.
		return getLectorItems().leerItems(codigoItem);
	}

	public List<Item> leerListaItemOrdenada(final String codigoItem) {

		// Uses the transmissions reader, unlike leerItems.
		return getLectorItemsTransmisiones().leerListaItemOrdenada(codigoItem);
	}

	public Fraccionamiento generaFraccionamiento() {

		// With no paSAF attached there is no fraccionamiento, and null is returned.
		if (paSAF != null)
			return paSAF.getFraccionamiento();
		return null;
	}

	public boolean isFraccionamientoValido() {

		if (paSAF != null)
			return paSAF.isDeclaracionValida();
		// A missing paSAF counts as valid, so callers are not blocked when none was attached.
		return true;
	}

	public List<Mensaje> getMensajesFraccionamiento() {
		if (paSAF != null)
			return paSAF.getMensajes();
		// Returns null, not an empty list, when no paSAF is attached.
		return null;
	}

	/**
	 * Valida si el <code>codProvincia</code> existe en la lista de provincias.
	 * 
	 * @param codProvincia
	 *            El código de la provincia.
	 * @return <code>true</code> si el código es una provincia existente,
	 *         <code>false</code> en cualquier otro caso.
	 */
	public boolean isProvinciaValida(String codProvincia) {

		// Rejects null and "" before any lookup.
		if (StringUtils.isEmpty(codProvincia)) {
			return false;
		}

		try {
			return getLectorItems().isCodigoEnLista(
					"Provincias", codProvincia);
		}
		catch (Exception e) {
			// Any failure, including a missing data file, is reported as an invalid code instead
			// of being thrown.
			return false;
		}
	}

	/**
	 * Lectura de los municipios de una provincia para poder llenar un
	 * comboBox.
	 * 
	 * @param codProvincia
	 *            El código de la provincia.
	 * @return La lista de municipios de la provincia.
	 */
	public List<Item> leerMunicipios(final String codProvincia) throws FileNotFoundException {

		return getLectorItems().leerMunicipios(codProvincia);
	}

	/**
	 * Devuelve una lista vacía que se emplea en el combo.
	 * 
	 * @return Lista vacía.
	 */
	public List<Item> getListaVacia() {

		return getLectorItems().getListaVacia();
	}

	/**
	 * Valida si el <code>codMunicipio</code> existe en la lista de códigos
	 * postales.
	 * 
	 * @param codMunicipio
	 *            El código del municipio.
	 * @return <code>true</code> si el código es un municipio existente,
	 *         <code>false</code> en cualquier otro caso.
	 */
	public boolean isMunicipioValido(final String codMunicipio) {

		if (StringUtils.isEmpty(codMunicipio)) {
			return false;
		}

		try {
			// The code is looked up in the "CodigosPostales" list.
			return getLectorItems().isCodigoEnLista(
					"CodigosPostales", codMunicipio);
		}
		catch (Exception e) {
			return false;
		}
	}

	/**
	 * Lectura de los códigos postales de un municipio para poder llenar un
	 * comboBox.
	 * 
	 * @param codMunicipio
	 *            El código del municipio.
	 * @return La lista de códigos postales del municipio.
	 */
	public List<Item> leerCodigosPostales(final String codMunicipio) throws FileNotFoundException {

		return getLectorItems().leerCodigosPostales(codMunicipio);
	}

	/**
	 * Resetea los campos que se rellenan al marcar el país de un domicilio
	 * distinto al de España.
	 * 
	 * @param direccion
	 *            La direccion a resetear.
	 */
	public void resetearDireccionPais(Direccion direccion) {

		// Fields are set to "" rather than null, and direccion must not be null. The country field
		// itself is left untouched.
		direccion.setCodProvincia("");
		direccion.setDescProvincia("");
		direccion.setCodMunicipio("");
		direccion.setDescMunicipio("");
		direccion.setCodPostal("");
		direccion.setMunicipioExtranjero("");
	}

	public List<Mensaje> getMensajes() {

		// May return null, since this class never assigns mensajes.
		return mensajes;
	}

	public boolean contieneErrores(final List<Mensaje> mensajes) {

		return GeneradorMensajes.contieneErrores(mensajes);
	}

	public LectorItems getLectorItems() {

		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {

		this.lectorItems = lectorItems;
	}

	public LectorItemsTransmisiones getLectorItemsTransmisiones() {

		return lectorItemsTransmisiones;
	}

	public void setLectorItemsTransmisiones(
			LectorItemsTransmisiones lectorItemsTransmisiones) {

		this.lectorItemsTransmisiones = lectorItemsTransmisiones;
	}

	/**
	 * Devuelve el Logger, creándolo para la clase concreta si aún no existe.
	 * 
	 * @return El Logger a usar.
	 */
	protected Logger getLog() {

		if (log == null)
			log = Logger.getLogger(this.getClass());
		return log;
	}
}
