package org.bravanor.ext.pa.mod425;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloMI425Impl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * MIModelo encapsula las llamadas para generar el modelo, borrador e impreso desde fuera de PAModelo
 */
public class MIModelo425 implements MIModeloComun {
	
    private ModuloMI425Impl moduloMI = null;
    /**
     * This is cleared when the resource update reports messages. From then on the generation and
     * copy methods return null.
     */
    private boolean actualizaServicioRecursos = true;
      
    /**
     * Constructor MIModelo que carga un directorio con los recursos del Modelo
     * @param directorio directorio donde se encuentra los recursos del modelo
     */
    public MIModelo425(String directorio) {
        // The proxy values are empty here, and they end up as "" in the service config, the same
        // as null ones.
        moduloMI = nuevoModulo425(directorio, "", "", "", "");
    }
    
    /**
     * Constructor MIModelo425 que carga un directorio con los recursos del MIModelo utilizando si fuera necesario un proxy
     * para llamar al servicio web de recursos
     * @param directorioProxy directorio donde se encuentra los recursos del modelo
     * @param direccionProxy dirección del Proxy para llamar al servicio web de recursos
     * @param puertoProxy puerto del Proxy para llamar al servicio web de recursos
     * @param usuarioProxy usuario del Proxy si es necesario autenticación
     * @param passProxy password del proxy si es necesario autenticación
     */
    public MIModelo425(String directorioProxy, String direccionProxy, String puertoProxy, String usuarioProxy, String passProxy) {
        moduloMI = nuevoModulo425(directorioProxy, direccionProxy, puertoProxy, usuarioProxy, passProxy);

    }

    private ModuloMI425Impl nuevoModulo425(String directorioProxy, String direccionProxy, String puertoProxy, String usuarioProxy, String passProxy) {       
        ModuloMI425Impl modulo = null;

        File dirServicio = new File(directorioProxy);

        // sin directorio de recursos no se puede continuar
        if (!dirServicio.isDirectory()) {
            // A missing directory is reported to the caller with an exception.
            throw new IllegalArgumentException("No existe el directorio " + directorioProxy);
        }
        modulo = new ModuloMI425Impl(new File(directorioProxy));
        //hay que llamar al servicio web de recursos
        DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();
        // Null or empty parameters become "", and others are trimmed.
        datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy) ? "" : direccionProxy.trim());
        datosProxy.setPuertoProxy(StringUtils.isEmpty(puertoProxy) ? "" : puertoProxy.trim());
        datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuarioProxy) ? "" : usuarioProxy.trim());
        datosProxy.setPassProxy(StringUtils.isEmpty(passProxy) ? "" : passProxy.trim());
        modulo.creaClienteServicio(directorioProxy);
        // Messages from this update decide actualizaServicioRecursos below.
        modulo.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
        // This runs inside the constructor, after the field initializers, so a false set here is
        // not overwritten.
        if (modulo.getMensajes() != null && modulo.getMensajes().size() > 0) {
            actualizaServicioRecursos = false;
        }
        return modulo;
    }

    /**
     * genera y obtiene el DEC como una cádena de caracteres.
     * @param contenido la cadena de caracteres con los datos de los formularios para generar el fichero XML.
     * @return Cadena de caracteres con el DEC generado
     */
    public String getFicheroPresentacion(String contenido) throws Exception {
        try {
            // Mode 3 is used here, 2 for the impreso and 1 for the borrador. The result is null
            // when the resource update failed or generaModelo returns false.
            if (actualizaServicioRecursos && moduloMI.generaModelo(contenido, 3)) {
                return moduloMI.getDEC();
            }
        } catch (ModeloComunException mce) {
            // Only the message is carried over to the new Exception.
            throw new Exception(mce.getMessage());
        }
        return null;
    }

    /**
     * Obtiene el byte array del pdf con la copia de seguridad de la autoliquidación.
     * @return Array de bytes con el pdf
     */
    public byte[] getCopiaAutoliquidacion() throws Exception {
        byte[] bDirectorio = null;
        if (actualizaServicioRecursos) {
            bDirectorio = moduloMI.getCopiaAutoliquidacion();
        }
        return bDirectorio;
    }

    /**
     * Obtiene el byte array del pdf del impreso con los datos introducidos en el XML.
     * @param contenido la cadena de caracteres con los datos de los formularios para generar el fichero XML.
     * @return Array de bytes con el pdf generado
     */
    public byte[] getImpreso(String contenido) throws Exception {
        byte[] bDirectorio = null;
        try {
            if (actualizaServicioRecursos && moduloMI.generaModelo(contenido, 2)) {
                bDirectorio = moduloMI.getImpreso();
            }
        } catch (ModeloComunException mce) {
            throw new Exception(mce.getMessage());
        }
        return bDirectorio;
    }

    /**
     * Obtiene el byte array del pdf con el borrador del modelo con los datos introducidos en el XML.
     * @param contenido la cadena de caracteres con los datos de los formularios para generar el fichero XML.
     * @return Array de bytes con el pdf generado
     */
    public byte[] getBorrador(String contenido) throws Exception {
        byte[] bDirectorio = null;
        try {
            if (actualizaServicioRecursos && moduloMI.generaModelo(contenido, 1)) {
                // This reads getImpreso just as getImpreso does; only the mode passed to
                // generaModelo differs.
                bDirectorio = moduloMI.getImpreso();
            }
        } catch (ModeloComunException mce) {
            throw new Exception(mce.getMessage());
        }
        return bDirectorio;
    }

    /**
	 * El recurso con el código indicado
	 */
	public java.util.ArrayList<String> getRecurso(int codigoTabla) throws Exception{
		// Unlike the generation methods, this is not gated by actualizaServicioRecursos.
		return moduloMI.getRecurso(codigoTabla);
	}
	

    /**
     * Obtiene una lista de String con los mensajes generados en la validación del formulario.
     */
    public List<String> getMensajes() {
        List<String> listaMensajes = null;
        List<Mensaje> mensajes = moduloMI.getMensajes();
        // The result is null, not an empty list, when the module has no message list.
        if (mensajes != null) {
            listaMensajes = new ArrayList<String>();
            for (Mensaje m : mensajes) {
                listaMensajes.add(m.getDescripcion());
            }
        }
        return listaMensajes;
    }

    
    /**
     * Obtiene una lista de String con los mensajes generados al actualizar los recursos del servicio web
     */
    public List<String> getMensajesServicio() {
        List<String> listaMensajes = null;
        List<Mensaje> mensajes = moduloMI.getServicio().getMensajesServicio();
        if (mensajes != null) {
            listaMensajes = new ArrayList<String>();
            for (Mensaje m : mensajes) {
                listaMensajes.add(m.getDescripcion());
            }
        }
        return listaMensajes;
    }
    
    
    /**
     * Operativa por linea de comandos
     * @param args
     */
    public static void main(String[] args) {
    	MIModelo425Operativa operativa = new MIModelo425Operativa();
    	operativa.procesaArgumentosMI(args);
    }
}
