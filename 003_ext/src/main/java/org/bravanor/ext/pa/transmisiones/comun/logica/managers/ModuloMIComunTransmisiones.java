/*
 * Serves as the abstract base for transfer-tax modules. Subclasses supply the model, year, version
 * and tax, and fill the protected output fields: printed form, telematic content, DEC and
 * self-assessment copy. This class exposes those fields through getters. The constructor installs
 * default item readers, which callers can replace with the setters.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.LectorItemsTransmisionesImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public abstract class ModuloMIComunTransmisiones extends ModuloMIComun {

	/**
	 * Shared by every subclass because it is static. It is set when the class loads, so getLog
	 * creates a new logger only if this field is later cleared.
	 */
	static Logger log = Logger.getLogger(ModuloMIComunTransmisiones.class);
	/**
	 * Output option codes 1 to 4: draft, official printed form, telematic, and telematic with a
	 * copy.
	 */
	public static final int OPCION_BORRADOR = 1;
	public static final int OPCION_OFICIAL_IMPRESO = 2;
	public static final int OPCION_TELEMATICA = 3;
	public static final int OPCION_TELEMATICA_Y_COPIA = 4;

	public abstract String getModelo();

	public abstract String getEjercicio();

	public abstract String getVersion();

	public abstract String getImpuesto();

	/**
	 * The wrapper reader is not set by the constructor and stays null until setLectorItemsWrapper
	 * is called.
	 */
	private LectorItems lectorItems = null;
	private LectorItemsTransmisiones lectorItemsTransmisiones = null;
	protected File directorioTrabajo = null;
	private LectorItemsWrapper lectorItemsWrapper = null;
	/**
	 * Created empty on the first getMensajes call, so that getter never returns null.
	 */
	protected List<Mensaje> mensajes = null;
	/**
	 * Null until a subclass fills it; the getter returns the array itself, not a copy.
	 */
	protected byte[] impreso = null;
	protected String contenidoTelematico = null;
	protected byte[] copiaAutoliquidacion = null;
	protected String dec = null;

	public ModuloMIComunTransmisiones() {

		// Both default readers are built with the flag true; set the replacements before first use
		// to change them.
		setLectorItems(new LectorItemsImpl(true));
		setLectorItemsTransmisiones(new LectorItemsTransmisionesImpl(true));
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

	public List<Mensaje> getMensajes() {

		if (mensajes == null)
			mensajes = new ArrayList<>();

		return mensajes;
	}

	public LectorItemsWrapper getLectorItemsWrapper() {

		return lectorItemsWrapper;
	}

	public void setLectorItemsWrapper(final LectorItemsWrapper lectorItemsWrapper) {

		this.lectorItemsWrapper = lectorItemsWrapper;
	}

	/**
	 * Checks the list passed in, not the mensajes field, by delegating to GeneradorMensajes.
	 */
	public boolean contieneErrores(final List<Mensaje> mensajes) {

		return GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	/**
	 * {@inheritDoc}
	 */
	public byte[] getImpreso() {

		return impreso;
	}

	@Override
	/**
	 * {@inheritDoc}
	 */
	public String getContenidoTelematico() {

		return contenidoTelematico;
	}

	public String getDEC() {

		return dec;
	}

	public byte[] getCopiaAutoliquidacion() {

		return copiaAutoliquidacion;
	}

	/*
	 * -----------------
	 * Métodos internos
	 * -----------------
	 */
	/**
	 * Devuelve el Logger, creándolo para la clase concreta si aún no existe.
	 * 
	 * @return El Logger a usar.
	 */
	protected Logger getLog() {

		// Uses the runtime class name only when the shared field is null, and that choice then
		// applies to all subclasses.
		if (log == null)
			log = Logger.getLogger(this.getClass());
		return log;
	}
}
