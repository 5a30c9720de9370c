/*
 * Acts as a single entry point that holds the shared collaborators (two item readers, the
 * declaration manager and a header identifier) and hands off image generation to a model-specific
 * generator, one for 660 and one for 650. Each generator is created on first use and receives the
 * collaborators only at that moment, so the setters must be called before the first generate call.
 * The header identifier is pushed again on every call, so it may change between calls.
 */
package org.bravanor.ext.pa.mod660.utils.nubesmagin;

import java.awt.Image;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

public class NubePuntosMagin {

	private LectorItemsSucesiones lectorItemsSucesiones = null;
	private LectorItems lectorItems = null;
	private GestorDeclaraciones660 gestorDeclaraciones = null;
	/**
	 * Both generators start as null and are created lazily on the first request for their model.
	 * After that they are reused for every later call.
	 */
	private NubePuntosMagin660 nubeDePuntosMagin660 = null;
	private NubePuntosMagin650 nubeDePuntosMagin650 = null;
	
	private String identificadorCabeceraNube = null; 
		
	
	public List<Image> generaNubePuntosMagin660(Declaracion declaracion) throws ModeloComunException {
		// Collaborators are copied only when the generator is first created. A later call to
		// setLectorItems or setGestorDeclaraciones660 does not reach a generator that already
		// exists.
		if (nubeDePuntosMagin660 == null) {
			nubeDePuntosMagin660 = new NubePuntosMagin660();
			nubeDePuntosMagin660.setGestorDeclaraciones660(getGestorDeclaraciones660());
			nubeDePuntosMagin660.setLectorItems(getLectorItems());
			nubeDePuntosMagin660.setLectorItemsSucesiones(getLectorItemsSucesiones());
		}
		// The identifier is set on every call, not only at creation, so a new value from
		// setIdentificadorCabeceraNube affects the next image set.
		nubeDePuntosMagin660.setIdentificadorCabeceraNube(getIdentificadorCabeceraNube());
		return nubeDePuntosMagin660.generaNubePuntosMagin(declaracion);
	}
	
	public List<Image> generaNubePuntosMagin650(Declaracion declaracion, Interesado interesado, String justificanteLiquidacion) throws ModeloComunException {
		// The 650 generator follows the same lazy set-up as the 660 one. It is also given the 660
		// declaration manager, which it uses to select the assets that belong to the interested
		// party.
		if (nubeDePuntosMagin650 == null) {
			nubeDePuntosMagin650 = new NubePuntosMagin650();
			nubeDePuntosMagin650.setGestorDeclaraciones660(getGestorDeclaraciones660());
			nubeDePuntosMagin650.setLectorItems(getLectorItems());
			nubeDePuntosMagin650.setLectorItemsSucesiones(getLectorItemsSucesiones());
		}
		nubeDePuntosMagin650.setIdentificadorCabeceraNube(getIdentificadorCabeceraNube());
		return nubeDePuntosMagin650.generaNubePuntosMagin(declaracion, interesado, justificanteLiquidacion);
	}

	public String getIdentificadorCabeceraNube() {
		return identificadorCabeceraNube;
	}

	public void setIdentificadorCabeceraNube(String identificadorCabeceraNube) {
		this.identificadorCabeceraNube = identificadorCabeceraNube;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	/**
	 * The getter and setter are named after 660 but read and write the field gestorDeclaraciones.
	 * Both generators receive this same manager.
	 */
	public GestorDeclaraciones660 getGestorDeclaraciones660() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones660(GestorDeclaraciones660 gestorDeclaraciones660) {
		this.gestorDeclaraciones = gestorDeclaraciones660;
	}

	
}
