/*
 * Adapts a module that builds model 620 documents to the MIModeloComun interface. A constructor
 * checks the directory, builds the module, creates its service client and passes it the proxy
 * settings. Each output method runs generaModelo with one option constant and then reads the
 * matching result from the same module. A failed generation gives null, and a ModeloComunException
 * becomes a plain Exception that keeps only its message. getMensajes turns the module's validation
 * messages into strings prefixed with a field name, and main passes its arguments to
 * MIModelo620Operativa.
 */
package org.bravanor.ext.pa.mod620;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloMIComunTransmisiones;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.managers.impl.ModuloMI620Impl;
import org.bravanor.ext.pa.transmisiones.comun.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Implementación de MIModeloComun para el modelo 620.
 */
public class MIModelo620 implements MIModeloComun {

	static Logger log                    = Logger.getLogger(MIModelo620.class);
	
    /**
     * Set once by a constructor and shared by every output method and getMensajes; each result
     * getter reads what the generaModelo call just before it produced.
     */
    private ModuloMI620Impl moduloMI620Impl   = null;

    /**
     * Constructor de la clase
     * @param directorio
     */
    public MIModelo620(String directorio) {
    	// This call throws IllegalArgumentException if directorio is not a directory.
    	moduloMI620Impl = nuevoModulo620(directorio, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY);
    	
    	
    }

    /**
     * Constructor
     * @param directorio
     * @param direccionProxy
     * @param puertoProxy
     * @param usuario
     * @param pass
     */
    public MIModelo620(String directorio, String direccionProxy, String puertoProxy,
            String usuario, String pass) {

    	moduloMI620Impl = nuevoModulo620(directorio, direccionProxy, puertoProxy, usuario, pass);
    }
    
    /**
     * Both constructors end here: the directory check comes first, then the module, its service
     * client and the proxy data.
     */
    private ModuloMI620Impl nuevoModulo620(String directorio, String direccionProxy, String puerto, String usuario, String pass ) {
    	
    	ModuloMI620Impl moduloImpl = null;
    	
    	File dirServicio = new File(directorio);

        // A missing path and a path naming a plain file both fail this check, so construction
        // stops with the same text printed and thrown.
        if (!dirServicio.isDirectory()) {
        		System.out.println(new StringBuilder("No existe el directorio ").append(directorio).toString());
                // The caller receives an exception it can handle.
                throw new IllegalArgumentException(new StringBuilder("No existe el directorio ").append(directorio).toString());
        }

        moduloImpl = new ModuloMI620Impl( dirServicio );

        //Rellenamos los datos para la configuración de los servicios de proxy
        DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();
        // Each proxy value is trimmed, and null or empty becomes empty; for example " 8080 "
        // becomes "8080", and the one-argument constructor sends four empty values.
        datosProxy.setDireccionProxy( StringUtils.isEmpty(direccionProxy) ? StringUtils.EMPTY : direccionProxy.trim());
        datosProxy.setPuertoProxy( StringUtils.isEmpty(puerto) ? StringUtils.EMPTY : puerto.trim());
        datosProxy.setUsuarioProxy( StringUtils.isEmpty(usuario) ? StringUtils.EMPTY : usuario.trim());
        datosProxy.setPassProxy( StringUtils.isEmpty(pass) ? StringUtils.EMPTY : pass.trim());

        // The client is created from the same directory path before getServicio() receives the
        // proxy data.
        moduloImpl.creaClienteServicio(directorio);
        moduloImpl.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
    	
    	return moduloImpl;

    }

	@Override
	public byte[] getBorrador(String contenido) throws Exception {
        
        try {
			// When generaModelo returns false the method returns null instead of throwing, so
			// callers must check for null.
			if (!moduloMI620Impl.generaModelo(contenido, ModuloMIComunTransmisiones.OPCION_BORRADOR) ) {
	            return null;
			}
		
			return moduloMI620Impl.getImpreso();
		} catch (ModeloComunException mce) {
			// Only the message is carried over; the original exception and its stack trace are
			// dropped.
			throw new Exception(mce.getMessage());
		}
	}

	@Override
	public byte[] getImpreso(String contenido) throws Exception {
		try {
			
			if (!moduloMI620Impl.generaModelo(contenido, ModuloMIComunTransmisiones.OPCION_OFICIAL_IMPRESO) ) {
				return null;
			}
			
			return moduloMI620Impl.getImpreso();
		
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}

	@Override
	public String getTelematica(String contenido) throws Exception {
        
		try {
			// Unlike the other output methods, this one returns text from getDEC rather than
			// bytes.
			if (!moduloMI620Impl.generaModelo(contenido, ModuloMIComunTransmisiones.OPCION_TELEMATICA) ) {
	            return null;
			}
		
			return moduloMI620Impl.getDEC();
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}
	
	

	@Override
	public byte[] getCopiaTelematica(String contenido) throws Exception {
        
		try {
			
			// This option's result is read from getCopiaAutoliquidacion.
			if (!moduloMI620Impl.generaModelo(contenido, ModuloMIComunTransmisiones.OPCION_TELEMATICA_Y_COPIA) ) {
	            return null;
			}
		
			return moduloMI620Impl.getCopiaAutoliquidacion();
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
    }
	
	/**
	 * Devuelve la lista de los mensajes de validación del modelo.
	 * @return
	 */
	@Override
	public List<String> getMensajes() {
		
		List<String>  listaMensajes    =  null;
		// If the module has no list, null is returned; otherwise the strings keep the module's
		// order.
		List<Mensaje> mensajes         =  moduloMI620Impl.getMensajes();
		
        if (mensajes != null) { 
        	
        	listaMensajes = new ArrayList<String>();
        	
            for (Mensaje m : mensajes) {
                // Each description becomes the field name from getNODOScampo, a space, then the
                // old text, and that new text is what the list receives.
                m.setDescripcion(Locator.getMI().getNODOScampo(m.getCampo())+ " " + m.getDescripcion());
                
                listaMensajes.add(m.getDescripcion());
            }
            
            return listaMensajes;
        }

        return listaMensajes;
		
	}

	/**
     * Método main.
     * @param  args argumentos del main.
     */
    public static void main(String args[]) {
        log.debug("inicio Módulo impresión modelo 620 ...");
        // The command-line path uses MIModelo620Operativa, not an instance of this class.
        MIModelo620Operativa operativa = new MIModelo620Operativa();
        operativa.procesaArgumentosMI(args);
    }
}
