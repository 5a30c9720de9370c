package org.bravanor.ext.pa.saf.logica.managers.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.saf.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Clase que implementa un validador
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador{

    /** Logger. */
    private static Logger log = null;

    private static final String MENSAJE_SOLICITUD = "solicitud fraccionamiento";


	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
        // A new list on every call, so errors from an earlier declaration do not leak into this
        // result or into getMensajesAsString.
        mensajes = new ArrayList<Mensaje>();

        getLog().info("--------------- Validando formulario de solicitud fraccionamiento ------------------");

        if(declaracion == null) {
            getLog().info("Sin datos que validar [declaración vacía]");
            return false;
        }

        // Sections are checked in this order and validation stops at the first one that fails.
        // Each later check reads the whole message list, so any earlier error also makes it return
        // false.
        if(!isSujetoValido(declaracion.getFraccionamiento().getDeclarante(), "Interesado"))  {
        	getLog().info("--- Datos del interesado ---");
        	return false;
        }

        // The representative is optional: it is only validated when its NIF is non-empty. A null
        // or empty NIF skips the check, but the representative and its personal data must still
        // exist.
        if(!StringUtils.isEmpty(declaracion.getFraccionamiento().getRepresentante().getDatosPersonales().getNif())
            && !isSujetoValido(declaracion.getFraccionamiento().getRepresentante(), "Representante")) {
        	getLog().info("--- Datos del representante ---");        	
        	return false;
        }

        if(!isMedioNotificacionValido(declaracion.getFraccionamiento().getNotificado())) {
        	getLog().info("--- Datos de la direccion de notificacion ---");        	
        	return false;
        }

        if(!isSupuestosGeneralesValidos(declaracion)) {
        	getLog().info("--- Supuestos legales requeridos ---");        	
        	return false;
        }

        if(!isDocumentacionRequeridaValida(declaracion)) {
        	getLog().info("--- Datos de la documentación requerida ---");        	        	
        	return false;
        }

        // Only reached when every section passed. It returns true only if no message at all was
        // added.
        if(getMensajes().size() == 0) {
            return true;
        } else {
          return false;
        }
    }
	
    /**
     * Only a postal address triggers full validation. Any other non-empty address type is accepted
     * as is. The result reflects every error collected so far, not just this section.
     */
    private boolean isMedioNotificacionValido(Persona notificado) throws ModeloComunException {
    	//Si no indica el tipo de direccion con valor
        if(StringUtils.isEmpty(notificado.getDireccion().getTipoDireccion())) {
        	getLog().info("error: tipo de dirección obligatorio");        	
            GeneradorMensajes.addError(mensajes, "98", Direccion.Campos.TIPO_DIRECCION.nombre + "Notificacion", "00", "");
            
        //Si es direccion postal
        } else if(Direccion.TIPO_DIRECCION_POSTAL.equals(notificado.getDireccion().getTipoDireccion())) {

            //Se valida datos personales y dirección del notificado
            isSujetoValido(notificado, "Notificacion");

        }
        //En otro tipo de dirección no habrá validación
        
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Both rules run, so one declaration can collect errors from each. Under IGIC, the
     * "superiores" option needs all four documents, and the "hasta" option is rejected when all
     * four are marked.
     */
    private boolean isSupuestosGeneralesValidos(Declaracion declaracion) {
        //Se valida si se ha marcado un indicador de supuesto general
        if(!declaracion.getFraccionamiento().isSupuestosGeneralesDeudasHastaSinGarantia()
            && !declaracion.getFraccionamiento().isSupuestosGeneralesDeudasSuperioresConGarantia()) {
        	getLog().info("error: obligatorio seleccionar una opción de supuestos generales - importe solicitud");        	        	
            GeneradorMensajes.addError(mensajes, "98", Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre, "00", "(apartado 7 solicitud fraccionamiento)");
        }

        //Solo se valida si el modelo es IGIC
        if(ModelosUtils.isModeloIgic(declaracion.getModelo())) {

            //Si son superiores con garantía, se valida si se han seleccionado todos los indicadores de doc requerida
            if(declaracion.getFraccionamiento().isSupuestosGeneralesDeudasSuperioresConGarantia() && !isDocumentacionIGICObligatoriaEstablecida(declaracion.getFraccionamiento())) {
	        	getLog().info("error: opciones de supuestos generales deudas superiores, sin marcar documentación obligatoria de igic");        	        	            	
                GeneradorMensajes.addError(mensajes, "98", Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre, "00",
                   "establecer todas las opciones del apartado <Otra documentación para deudas superiores a 30.000 euros> ");
            }

            //Si ha marcado hasta y ha seleccionado toda la documentación requerida, hay un error
            if(declaracion.getFraccionamiento().isSupuestosGeneralesDeudasHastaSinGarantia() && isDocumentacionIGICObligatoriaEstablecida(declaracion.getFraccionamiento())) {
	        	getLog().info("error: opciones de supuestos generales deudas hasta, no debe seleccionarse ninguna documentación obligatoria de igic");        	        	            	
                GeneradorMensajes.addError(mensajes, "98", Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre, "04",
                		"opción deudas hasta 30.000 euros, apartado 7 solicitud fraccionamiento");
            }

        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }
    
    private boolean isDocumentacionRequeridaValida(Declaracion declaracion) {
        //Se comprueba que se ha marcado modelo oficial
        if(!declaracion.getFraccionamiento().isDocumentacionModeloOficial()) {
        	getLog().info("error: marca de modelo oficial original debidamente cumplimentado obligatoria");        	        	
            GeneradorMensajes.addError(mensajes, "98", Fraccionamiento.Campos.DOCUMENTACION_MODELO_OFICIAL.nombre, "00", "(apartado 9 solicitud fraccionamiento)");
        }

      return !GeneradorMensajes.contieneErrores(mensajes);

    }

    /**
     * The identifier picks both the field-name suffix and the address rule. "Interesado" and
     * "Representante" only get the minimal contact check, while any other value gets the full
     * address check. The address is only checked when the personal data passed.
     */
    private boolean isSujetoValido(Persona persona, String identificadorCampo) throws ModeloComunException{

        //Se valida que el tipo de persona exista, esté dentro del altervalues
        if(!validaCampoEnLista("98", Persona.Campos.TIPO_PERSONA.nombre + identificadorCampo, persona.getTipoPersona(), "TipoPersona")){
          return false;
        }

        //Si el tipo de persona es otros tipos, se valida su denominación
        if("OT".equals(persona.getTipoPersona())) {
            if(!isCampoValido("98", DatosPersonales.Campos.DENOMINACION.nombre + identificadorCampo,
                persona.getDatosPersonales().getDenominacion(), DatosPersonales.Campos.DENOMINACION.formato,
                DatosPersonales.Campos.DENOMINACION.tamano,true)){
                return false;
            }
        }

        //Se validan los datos personales del sujeto
        //Si ha habido error en algún datos personal
    	if(!isDatosPersonalesValidos(persona.getDatosPersonales(), 0, "98")) {
    		//Se sustituye el nombre del campo en los mensajes de error
    		GeneradorMensajes.adaptaNombreCampoMensajes(mensajes, identificadorCampo, MENSAJE_SOLICITUD);
        }

        //Si no es interesado o representante, validación normal de dirección
        else if(!"Interesado".equals(identificadorCampo) && !"Representante".equals(identificadorCampo)) {
            //Se valida la direccion del sujeto
            if(!isDireccionValida(persona.getDireccion(), false, 0, "98")) {
            	//Se sustituye el nombre del campo en los mensajes de error
            	GeneradorMensajes.adaptaNombreCampoMensajes(mensajes, identificadorCampo, MENSAJE_SOLICITUD);
            }
        }

        //Es interesado o representante, validación de dirección minima
        else if(!isDireccionMinima(persona)) {
            //Se sustituye el nombre del campo en los mensajes de error
            GeneradorMensajes.adaptaNombreCampoMensajes(mensajes, identificadorCampo, MENSAJE_SOLICITUD);
        }

        return !GeneradorMensajes.contieneErrores(mensajes);

    }
    
    /**
     * Each call records its own errors and the return values are ignored. All four fields are
     * checked even after one fails, and the result comes from the accumulated list.
     */
    private boolean isDireccionMinima(Persona persona) {

        //Telefono
        isCampoValido("98", Direccion.Campos.TELEFONO.nombre, persona.getDireccion().getTelefono(), Direccion.Campos.TELEFONO.formato,
            Direccion.Campos.TELEFONO.tamano, 0, false);

        //Movil
        isCampoValido("98", Direccion.Campos.TELEFONO_MOVIL.nombre, persona.getDireccion().getTelefonoMovil(), Direccion.Campos.TELEFONO_MOVIL.formato,
            Direccion.Campos.TELEFONO_MOVIL.tamano, 0, false);

        //Email
        isCampoValido("98", Direccion.Campos.EMAIL.nombre, persona.getDireccion().getEmail(), "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$", "______@____.__",
            Direccion.Campos.EMAIL.tamano, 0, false);

        //Fax
        isCampoValido("98", Direccion.Campos.FAX.nombre, persona.getDireccion().getFax(), Direccion.Campos.FAX.formato,
            Direccion.Campos.FAX.tamano, 0, false);

      return !GeneradorMensajes.contieneErrores(mensajes);
    }

    private boolean isDocumentacionIGICObligatoriaEstablecida(Fraccionamiento fraccionamiento) {
        // All four documentation flags must be set. Three out of four counts as not established.
        if(fraccionamiento.isDocumentacionFacturasEmitidasNoCobradas()
        && fraccionamiento.isDocumentacionJustificacionDocumentalDeudasNoSatisfechas()
        && fraccionamiento.isDocumentacionFacturasRecibidasConIdentificacion()
        && fraccionamiento.isDocumentacionCopiaRequerimientosActuaciones()) {
            return true;
        } else {
            return false;
        }
    }

  private Logger getLog(){
    // The logger is created on first use and kept in a static field shared by all instances.
    if(log == null){
        log = org.apache.log4j.Logger.getLogger(this.getClass());
    }
    return log;
  }



  @Override
  public List<String> getMensajesAsString() {
    List<Mensaje> mensajeList = getMensajes();
    List<String> mensajeStringList = new ArrayList<String>();

    Mensaje mensaje;
    // Messages keep their list order. Each one becomes "codigo:descripcion", for instance code 98
    // with description "x" gives "98:x".
    for (Iterator<Mensaje> iterator = mensajeList.iterator(); iterator.hasNext();) {
		mensaje = iterator.next();

		mensajeStringList.add(mensaje.getCodigo() + ":" + mensaje.getDescripcion());
	}

    return mensajeStringList;
  }
}
