/*
 * Turns a Fraccionamiento into a printable JasperPrint by converting it through ObjectUtilsComun
 * to the JAXB TFRACCIONAMIENTO form and passing that to GeneradorImpresoSolicitudAFImpl. The
 * boolean flag passed there is true only for the official printed option; the draft and both
 * telematic options pass false. The cloud-point declaration method returns null.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import net.sf.jasperreports.engine.JasperPrint;

import org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.impl.GeneradorImpresoSolicitudAFImpl;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * Implementación de los procesos comunes de extracción de datos de los documentos
 * impresos de solicitudes de aplazamiento/fraccionamineto.
 */
public class ImpresorComunImpl implements ImpresorComun {

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public JasperPrint generaImpresoSolicitudFraccionamiento(Fraccionamiento fraccionamiento, int modo) throws ModeloComunException {
		
		// The conversion runs before the try block, so any exception it throws reaches the caller
		// as thrown rather than as the generic message below.
		TFRACCIONAMIENTO resultado = ObjectUtilsComun.obtenerFRACCIONAMIENTO(fraccionamiento);
		
		try {
			switch ( modo) {
			case OPCION_BORRADOR            : return( GeneradorImpresoSolicitudAFImpl.obtenerImpreso( resultado, false));
			case OPCION_OFICIAL_IMPRESO     : return( GeneradorImpresoSolicitudAFImpl.obtenerImpreso( resultado, true));
			case OPCION_TELEMATICA          : // Continua en el caso OPCION_TELEMATICA_Y_COPIA
			case OPCION_TELEMATICA_Y_COPIA  : return( GeneradorImpresoSolicitudAFImpl.obtenerImpreso( resultado, false));
			default                         : throw new ModeloComunException( "opción de impresión no reconocida");
			}
		} catch(Exception e) {
			// Every exception from the switch is replaced here, including the one thrown by the
			// default case, so an unrecognised option also reaches the caller with this message.
			throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");	
		}
		
	}

	@Override
	public DeclaracionBaseTributos getDeclaracionParaImpresionNubePuntos(DeclaracionBaseTributos declaracion) {
		return null;
	}

	
}
