package org.bravanor.ext.pa.tributos.logica.managers;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Holds the state every form module shares: the message list, the printed form bytes and the DEC
 * string. All three stay null until set.
 */
public abstract class ModuloComun {

	public static final String PROVINCIA_LAS_PALMAS = "35";
	public static final String PROVINCIA_TENERIFE = "38";

	public static final int OPCION_BORRADOR = 1;
	public static final int OPCION_OFICIAL_IMPRESO = 2;
	public static final int OPCION_TELEMATICA = 3;
	public static final int OPCION_TELEMATICA_Y_COPIA = 4;
	public static final int OPCION_OFICIAL_SOPORTE = 5;
	
	/**
	 * Stays null until getMensajes is first called, so code reading the field directly must allow
	 * for null.
	 */
	protected List<Mensaje> mensajes = null;
	protected byte[] impreso = null;
	protected String dec = null;
	
	private LectorItemsWrapper lectorItems = null;


	/**
	 * Devuelve el modelo
	 * @return
	 */
	public abstract String getModelo();
	
	/**
	 * Devuelve el ejercicio
	 * @return
	 */
	public abstract String getEjercicio();
	
	/**
	 * Devuelve la versión
	 * @return
	 */
	public abstract String getVersion();

	/**
	 * Devuelve los bytes del impreso
	 * @return
	 */
	public byte[] getImpreso() {
		return impreso;
	}
	
	/**
	 * Devuelve la cadena del DEC
	 * @return
	 */
	public String getDEC() {
		return dec;
	}
	
	/**
	 * Devuelve la lista de mensajes
	 * @return
	 */
	public List<Mensaje> getMensajes() {
		if (mensajes == null) {
			mensajes = new ArrayList<Mensaje>();
		}
		return mensajes;
	}
	
	/**
	 * Devuelve el primer mensaje si lo hubiera, o null si no lo hubiera
	 * @return
	 */
	public Mensaje getPrimerMensaje() {
		// Reads the field directly rather than through getMensajes, so asking for the first or
		// last message never creates the list.
		return mensajes == null ? null : mensajes.isEmpty() ? null : mensajes.get(0);
	}

	/**
	 * Devuelve el último mensaje si lo hubiera, o null si no lo hubiera
	 * @return
	 */
	public Mensaje getUltimoMensaje() {
		return mensajes == null ? null : mensajes.isEmpty() ? null : mensajes.get(mensajes.size()-1);
	}
	
	/**
	 * Devuelve un valor indicando si alguno de los mensajes contiene un error
	 * @return
	 */
	public boolean contieneErrores(List<Mensaje> mensajes) {
		// Checks the list passed in, not this module's own messages.
		return GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Devuelve el objeto que lee items
	 * @return
	 */
	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItems;
	}
	
	/**
	 * Establece el objeto que lee items
	 * @param lectorItemsWrapper
	 */
	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		lectorItems = lectorItemsWrapper;
	}
	
}
