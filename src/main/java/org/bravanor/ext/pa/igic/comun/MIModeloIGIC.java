/*
 * Adapts an IGICModuloMI to the MIModeloComun interface. Each output method first asks the module
 * to generate the model from the given content with one option, then reads the result from the
 * module. Module failures are rethrown as a plain Exception that carries only the message. The
 * module keeps state between calls, so getCopiaAutoliquidacion and getMensajes report whatever the
 * last generation left.
 */
package org.bravanor.ext.pa.igic.comun;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloMI;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloMIImpl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public class MIModeloIGIC implements MIModeloComun {

	/**
	 * Built once per instance from the EspecificaIGIC and reused by every call.
	 */
	private IGICModuloMI moduloMI = null;
	
	public MIModeloIGIC(EspecificaIGIC ei) {
		this.moduloMI = new IGICModuloMIImpl(ei);
	}

	@Override
	public String getFicheroPresentacion(String contenido) throws Exception {
		try {
			// Formato DEC
			if (!this.moduloMI.generaModelo(contenido, IGICModuloMI.OPCION_TELEMATICA_Y_COPIA)){
				return null;
			}
	        return this.moduloMI.getDEC();
		} catch (ModeloComunException mce) {
			// Only the message survives; the cause and its stack trace are dropped.
			throw new Exception(mce.getMessage());
		}
	}

	@Override
	public byte[] getCopiaAutoliquidacion() throws Exception {
		// Nothing is generated here; the bytes come from whatever the module holds after an
		// earlier generaModelo call.
		return this.moduloMI.getCopiaAutoliquidacion();
	}

	@Override
	public byte[] getImpreso(String contenido) throws Exception {
		try {
			// Formato impreso normal
			if (!this.moduloMI.generaModelo(contenido, IGICModuloMI.OPCION_OFICIAL_IMPRESO)){
				return null;
			}
	        return this.moduloMI.getImpreso();
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}

	@Override
	public byte[] getBorrador(String contenido) throws Exception {
		try {
			// Formato borrador
			if (!this.moduloMI.generaModelo(contenido, IGICModuloMI.OPCION_BORRADOR)){
				return null;
			}
	        // The draft reads getImpreso, as the printed form does; only the generation option
	        // differs.
	        return this.moduloMI.getImpreso();
		}catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}

	@Override
	public List<String> getMensajes() {
		// Null when the module returns null; an empty list when it has no messages.
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = this.moduloMI.getMensajes();
		if (mensajes != null){
			listaMensajes = new ArrayList<String>();
			for (Mensaje m : mensajes){
				listaMensajes.add(m.getDescripcion());
			}
			return listaMensajes;
		}
		return listaMensajes;
	}

}
