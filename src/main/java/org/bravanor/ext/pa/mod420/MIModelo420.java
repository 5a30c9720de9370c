package org.bravanor.ext.pa.mod420;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloMI420Impl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Clase que implementa la comunicación con el módulo de recursos
 *
 * @see org.bravanor.ext.pa.tributos.MIModeloComun
 * @see org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloMI420Impl
 */
public class MIModelo420 implements MIModeloComun {

    private ModuloMI420Impl moduloMIImpl = null;
    /**
     * This flag becomes false when the resource update reported any message. After that, every
     * generation method returns null without calling the module.
     */
    private boolean actualizaServicioRecursos = true;

    /**
     * Constructor básico de la clase
     * @param directorio directorio de servicio de recursos del modelo.
     */
    public MIModelo420(String directorio) {
        // Creo la capa de logica solamente
        this.moduloMIImpl = nuevoModulo420(directorio, "", "", "", "");
    }

    /**
     * Constructor con parámetros de proxy
     * @param directorio directorio de servicio de recursos del modelo.
     * @param direccionProxy url del proxy
     * @param puertoProxy puerto del proxy
     * @param usuario usuario admitido por proxy
     * @param pass contraseña del proxy
     */
    public MIModelo420(String directorio, String direccionProxy, String puertoProxy, String usuario, String pass) {
        // Creo la capa de logica solamente
        this.moduloMIImpl = nuevoModulo420(directorio, direccionProxy, puertoProxy, usuario, pass);
    }


    /**
     * Método que inicia los módulos de lógica de negocios del modelo
     * @param directorioProxy el directorio para el servicio de recursos
     * @param direccionProxy url de proxy si procede
     * @param puerto el puerto para proxy si procede
     * @param usuario usuario admitido por proxy si procede
     * @param pass contraseña para proxy si procede
     * @return módulo de MI inicializado
     */
    private ModuloMI420Impl nuevoModulo420(String directorioProxy, String direccionProxy, String puerto, String usuario, String pass) {
        // Builds the logic module and runs the unattended resource update before the instance is
        // usable.
        ModuloMI420Impl moduloImpl = null;
        File dirServicio = new File(directorioProxy);
        if (!dirServicio.isDirectory()) {
            System.out.println("No existe el directorio " + directorioProxy);
            // A missing directory is reported to the caller with an exception.
            throw new IllegalArgumentException("No existe el directorio " + directorioProxy);
        }
        // Creo la capa de logica solamente
        moduloImpl = new ModuloMI420Impl(dirServicio);

        // Actuaciones propias del lado del llamador
        DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();
        // Null or blank proxy values become "" and the rest are trimmed. For example, " 8080 "
        // becomes "8080".
        datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy) ? "" : direccionProxy.trim());
        datosProxy.setPuertoProxy(StringUtils.isEmpty(puerto) ? "" : puerto.trim());
        datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuario) ? "" : usuario.trim());
        datosProxy.setPassProxy(StringUtils.isEmpty(pass) ? "" : pass.trim());

        // The service client has to exist before the resource update that uses it.
        moduloImpl.creaClienteServicio(directorioProxy);
        moduloImpl.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
        // Any message at all disables generation, whatever its kind.
        if (moduloImpl.getMensajes() != null && moduloImpl.getMensajes().size() > 0) {
            actualizaServicioRecursos = false;
        }
        return moduloImpl;
    }

    public String getFicheroPresentacion(String contenido) throws Exception {
        try {
            if (actualizaServicioRecursos) {
                // DEC content is read only when generaModelo returns true. Otherwise null is
                // returned.
                if (moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_TELEMATICA_Y_COPIA)) {
                    return moduloMIImpl.getDEC();
                }
            }
        } catch (ModeloComunException mce) {
            // Only the message of the original exception is kept. The cause is not chained.
            throw new Exception(mce.getMessage());
        }
        return null;
    }

    /**
     * Does not generate anything, so it returns whatever the module holds from an earlier call.
     */
    public byte[] getCopiaAutoliquidacion() throws Exception {
        if (actualizaServicioRecursos) {
            return moduloMIImpl.getCopiaAutoliquidacion();
        }
        return null;
    }

    public byte[] getImpreso(String contenido) throws Exception {
        try {
            if (actualizaServicioRecursos) {
                if (moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_OFICIAL_IMPRESO)) {
                    return moduloMIImpl.getImpreso();
                }
            }
        } catch (ModeloComunException mce) {
            throw new Exception(mce.getMessage());
        }
        return null;
    }

    public byte[] getBorrador(String contenido) throws Exception {
        try {
            if (actualizaServicioRecursos) {
                if (moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_BORRADOR)) {
                    // The draft is generated with its own code but is read back through
                    // getImpreso.
                    return moduloMIImpl.getImpreso();
                }
            }
        } catch (ModeloComunException mce) {
            throw new Exception(mce.getMessage());
        }
        return null;
    }

    public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
        // Not gated by actualizaServicioRecursos.
        return moduloMIImpl.getRecurso(codigoTabla);
    }

    /**
     * Returns null, not an empty list, when the module has no message list.
     */
    public List<String> getMensajes() {
        List<String> listaMensajes = null;
        List<Mensaje> mensajes = moduloMIImpl.getMensajes();
        if (mensajes != null) {
            listaMensajes = new ArrayList<String>();
            for (Mensaje m : mensajes) {
                listaMensajes.add(m.getDescripcion());
            }
            return listaMensajes;
        }
        return listaMensajes;
    }

    public List<String> getMensajesServicio() {
        List<String> listaMensajes = null;
        List<Mensaje> mensajes = moduloMIImpl.getServicio().getMensajesServicio();
        if (mensajes != null) {
            listaMensajes = new ArrayList<String>();
            for (Mensaje m : mensajes) {
                listaMensajes.add(m.getDescripcion());
            }
            return listaMensajes;
        }
        return listaMensajes;
    }

    /**
     * Punto de entrada para uso directo por línea de comando
     *
     * @param args argumentos de la línea de comando
     */
    public static void main(String[] args) {
        // Command-line use goes entirely through MIModelo420Operativa.
        MIModelo420Operativa operativa = new MIModelo420Operativa();
        operativa.procesaArgumentosMI(args);
    }


}
