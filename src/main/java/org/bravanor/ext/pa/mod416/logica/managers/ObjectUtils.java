package org.bravanor.ext.pa.mod416.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.COLECTIVA;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.DETALLE;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.REPRESENTANTE;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.RESUMEN;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Static converters between the model 416 DTOs and their JAXB XML classes, plus factories for new
 * DTOs.
 */
public class ObjectUtils extends ObjectUtilsComun {
    
    
    public static Declaracion nuevaDeclaracion() {
        // Leaves the declaration type empty until it is known.
        return nuevaDeclaracion("");
    }
    
    /**
     * Model, exercise and version are fixed here; crearDeclaracion replaces them with the values
     * read from the DEC.
     */
    public static Declaracion nuevaDeclaracion(String tipoDeclaracion) {
        Declaracion declaracion = new Declaracion();
        declaracion.inicializa();
        
        // Establecemos los identificadores Modelo, Ejercicio y Versión de la Declaración
        declaracion.setModelo(Configuracion.MODELO);
        declaracion.setEjercicio(Configuracion.EJERCICIO);
        declaracion.setVersion(Configuracion.VERSION);
        declaracion.setTipoDeclaracion(tipoDeclaracion);
        
        return declaracion;
    }
    
    public static Presentacion nuevaPresentacion(String tipoPersona) {
        Presentacion presentacion = new Presentacion();
        presentacion.inicializa();
        
        presentacion.setTipoPersona(tipoPersona);
        
        return presentacion;
    }
    
    public static Declarado nuevoDeclarado() {
        Declarado declarado = new Declarado();
        declarado.inicializa();
        
        return declarado;
    }
    
    
    
    /*
     * Esta función se usa para crear objetos DTO de Declaración a partir de objetos JAXB
     */
    public static Declaracion crearDeclaracion(DEC dec) {
        
        if (dec == null) {
            return null;
        }
        
        Presentacion presentacion;
        Persona persona = null;
        
        
        // Recogemos los datos generales de la declaración (típicos de la cabecera)
        Declaracion declaracion = nuevaDeclaracion();
        // These overwrite the defaults from nuevaDeclaracion with whatever the DEC holds, null
        // included.
        declaracion.setModelo(dec.getMOD());
        declaracion.setEjercicio(dec.getANY());
        declaracion.setVersion(dec.getVER());
        declaracion.setCodAdministracion(dec.getADM());
        if (StringUtils.isNotEmpty(dec.getFIM()))
        {
            try
            {
                // If FIM cannot be parsed, the stack trace is printed and the print date stays
                // unset; the conversion carries on with the rest of the DEC.
                declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
            }
            catch (ParseException pe)
            {
                pe.printStackTrace();
            }
        }
        
        
        // Se comprueba si la declaración es individual o colectiva.
        if (SINOType.S.equals(dec.getCOLattribute()))
        {
            // The presenter is built from the top-level OTP and REP; the declarants themselves
            // come only from COL.
            declaracion.setTipoDeclaracion("C");
            
            // Recogemos los datos del Presentador en un objeto "Persona"
            persona = obtenerPersonaCombinada(dec.getOTP());
            
            // Usamos los datos anteriores para rellenar los datos generales del declarante (Presentador)
            persona.copia(declaracion.getPresentador());
            
            
            // Obtenemos los datos del representante del declarante Presentador
            declaracion.getPresentador().setRepresentante(obtenerRepresentante(dec.getREP()));
            
            
            // Obtenemos el número total de declarantes (sólo aplicable a declaraciones colectivas)
            declaracion.setNumeroTotalDeclarantes(dec.getRDC().getDTE() != null ? Integer.toString(dec.getRDC().getDTE().intValue()) : "");
            
            // Obtenemos el número total de declarados (sólo aplicable a declaraciones colectivas)
            declaracion.setNumeroTotalDeclarados(dec.getRDC().getDDO() != null ? Integer.toString(dec.getRDC().getDDO().intValue()) : "");
            
            
            // Obtenemos la información particular de cada uno de los sujetos declarantes de la declaración Colectiva
            presentacion = null;
            // With no COL entries the collective declaration ends up with a presenter but no
            // declarants.
            if (dec.getCOL() != null && dec.getCOL().size() > 0)
            {
                for (COLECTIVA col : dec.getCOL())
                {
                    
                    presentacion = new Presentacion();
                    
                    // Obtenemos datos del declarante
                    if ("X".equals(col.getCOM()))
                        presentacion.setComplementaria(Boolean.TRUE);
                    
                    if ("X".equals(col.getSUS()))
                        presentacion.setSustitutiva(Boolean.TRUE);
                    
                    presentacion.setJustificanteComplementariaSustitutiva(col.getNJA());
                    
                    // Recogemos los datos del Declarante en un objeto "Persona"
                    persona = obtenerPersonaCombinada(col.getOTP());
                    
                    // Usamos los datos anteriores para rellenar los datos generales del declarante
                    persona.copia(presentacion);
                    
                    // Obtenemos datos del representante
                    presentacion.setRepresentante(obtenerRepresentante(col.getREP()));
                    
                    
                    // Obtenemos datos de los contratos
                    obtenerResumen(col.getRES(), presentacion);
                    
                    // Añadimos los datos del declarante a la declaración
                    declaracion.addDeclarante(presentacion);
                };
            }
            
        }
        else
        {   // caso DECLARACIÓN INDIVIDUAL
            presentacion = new Presentacion();
            declaracion.setTipoDeclaracion("I");
            
            // Same flag rule as for each COLECTIVA: only "X" sets complementaria or sustitutiva.
            if ("X".equals(dec.getCOM()))
                presentacion.setComplementaria(Boolean.TRUE);
            
            
            if ("X".equals(dec.getSUS()))
                presentacion.setSustitutiva(Boolean.TRUE);
            
            presentacion.setJustificanteComplementariaSustitutiva(dec.getNJA());
            
            // Recogemos los datos del Declarante en un objeto "Persona"
            persona = obtenerPersonaCombinada(dec.getOTP());
            // Usamos los datos anteriores para rellenar los datos generales del declarante
            persona.copia(presentacion);
            
            // Obtenemos datos del representante
            presentacion.setRepresentante(obtenerRepresentante(dec.getREP()));
            
            // Obtenemos datos de los contratos
            obtenerResumen(dec.getRES(), presentacion);
            
            // Añadimos los datos del declarante a la declaración
            declaracion.addDeclarante(presentacion);
        }
        return declaracion;
    }
    
    
    
    
    /**
     * Null in gives null out; the derived builders below pass this null on.
     */
    public static DEC crearDEC(Declaracion declaracion) {
        
        if (declaracion == null) return null;
        
        ObjectFactory of = new ObjectFactory();
        DEC dec = of.createDEC();
        
        // Establecemos la "Administración tributaria a la que se dirige la declaración"
        dec.setADM(declaracion.getCodAdministracion());
        
        // Establecemos el "Año del periodo impositivo" (al que corresponde la declaración)
        dec.setANY(declaracion.getEjercicio());
        
        // Establecemos el justificante
        dec.setNDE(declaracion.getJustificante());
        
        // Establecemos el "Modelo de la declaración"
        dec.setMOD(declaracion.getModelo());
        
        // Establecemos el "Periodo impositivo al que corresponde la declaración"
        dec.setPER(Configuracion.PERIODO);
        
        // "Campo no relleno que deberá tener el valor 4.8.0"
        dec.setVER(Configuracion.VERSION);
        
        
        // Establecemos la fecha impresión
        if (declaracion.getFechaImpresion() != null) {
            dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
        }
        
        // Usamos el indicador de declaración colectiva definido en la declaración
        dec.setCOLattribute(declaracion.isColectiva() ? SINOType.S : SINOType.N);
        
        // COM, SUS and NJA go at the top level only for individual declarations; for collective
        // ones they are written per COLECTIVA below. NJA is written only with the sustitutiva
        // flag, although reading takes NJA regardless.
        if (declaracion.isIndividual()) {
            // Añadimos el indicador complementaria, si correspone
            if (declaracion.getDeclaranteIndividual().getComplementaria())
                dec.setCOM("X");
            
            // Añadimos el indicador sustitutiva, si corresponde
            if (declaracion.getDeclaranteIndividual().getSustitutiva()) {
                dec.setSUS("X");
                dec.setNJA(declaracion.getDeclaranteIndividual().getJustificanteComplementariaSustitutiva());	// JUSTIFICANTE
            }
        }
        
        // Creamos el objeto AUX (para el sistema operativo y la organización
        dec.setAUX(of.createTAUXILIAR());
		// SIS carries the number from PAUtils.getSistemaOperativo as a string.
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
        dec.getAUX().setORG("PA");
        
        // Obtenemos los datos del Presentador (tipo "Persona") de la Declaración y los situamos el el objeto "OTP"
        
        // Declaramos un objeto "DATOSPERSONALES"
        DATOSPERSONALES persona = of.createDATOSPERSONALES();
        
        if (declaracion.isColectiva()) {
            
            // Obtenemos los datos del Presentador (tipo "PERSONACOMBINADA")
            persona = obtenerPERSONACOMBINADA(declaracion.getPresentador());
            if (persona != null) {
                // SEC 1 is fixed for the top-level OTP in both branches.
                persona.setSEC(1);	// Establezemos el número "1" en el objeto "SEC" de forma estática
                dec.setOTP(persona);	// Situamos los datos del Presentador en el objeto "OTP" de la declaración
            }
            
            // Establecemos los datos del "Resumen" de la declaración (sólo para declaraciones colectivas)
            dec.setRDC(of.createRESUMENCOLECTIVA());
            // RDC counts come from the declaration's own lists and not from the total strings read
            // into it.
            dec.getRDC().setDTE(declaracion.getNumeroDeclarantes() == 0 ? 0 : declaracion.getNumeroDeclarantes());
            dec.getRDC().setDDO(declaracion.getNumeroDeclarados() == 0 ? 0 : declaracion.getNumeroDeclarados());
            
            // Establecemos los datos del representante del Presentador
            dec.setREP(obtenerREPRESENTANTE(declaracion.getPresentador().getRepresentante()));
            
            
        } else {               // Declaración INDIVIDUAL
            
            // Obtenemos los datos del Declarante (tipo "PERSONACOMBINADA") Individual
            persona = obtenerPERSONACOMBINADA(declaracion.getDeclaranteIndividual());
            if (persona != null) {
                persona.setSEC(1);	// Establezemos el número "1" en el objeto "SEC" de forma estática
                dec.setOTP(persona);	// Situamos los datos del Declarante en el objeto "OTP" de la declaración
            }
            
            // Establecemos los datos del "Resumen" (sólo para declaraciones individuales)
            dec.setRES(obtenerRESUMEN(declaracion.getDeclaranteIndividual()));
            
            // Establecemos los datos del representante del Declarante Individual
            dec.setREP(obtenerREPRESENTANTE(declaracion.getDeclaranteIndividual().getRepresentante()));
            
        }
        
        
        if (declaracion.isColectiva()) {  // Para el caso de presentaciones colectivas, incluímos los "detalles" de los declarantes de la lista
            
            // Recorremos los declarantes de la declaración incluyéndolos en el objeto "COLECTIVA"
            int secuencia = 0;
            COLECTIVA col = null;
            // COLECTIVA entries are added in the order of getDeclarantes.
            for (Presentacion dte : declaracion.getDeclarantes()) {
                col = of.createCOLECTIVA();
                
                // Obtenemos los datos de cada Declarante
                col.setOTP(obtenerPERSONACOMBINADA(dte));
                // Post-increment, so the first declarant gets SEC 0, the second 1, and so on in
                // list order, while the presenter's OTP above always has SEC 1.
                col.getOTP().setSEC(secuencia++);
                
                // Establecemos los datos del "Resumen" para cada declarante (esto se transmite en el atributo "RES")
                col.setRES(obtenerRESUMEN(dte));
                
                // Establecemos los datos del Representante de cada Declarante
                col.setREP(obtenerREPRESENTANTE(dte.getRepresentante()));
                
                col.setNDE(dte.getJustificante());
                
                // Establecemos los datos recogidos del declarante y asociados a este "col":
                if (dte.getComplementaria())
                    col.setCOM("X");
                
                // NJA travels only with the sustitutiva flag, as at the top level.
                if (dte.getSustitutiva()) {
                    col.setSUS("X");
                    col.setNJA(dte.getJustificanteComplementariaSustitutiva());	// JUSTIFICANTE
                }
                
                // Introducimos los datos de este objeto COLECTIVA dentro de la DEC principal
                dec.getCOL().add(col);
            }
        }
        return dec;
    }
    
    
    /*
     * Esta función sirve prepara un objeto DEC para ser "guardado"
     */
    public static Object crearDECGuardarDeclaracion(Declaracion declaracion) {
        // A null declaration returns null and skips the NDE step.
        DEC dec = crearDEC(declaracion);
        
        // Se informará el campo NDE con el valor "" (blancos) si la declaración tiene justificante.
        if (dec != null) {
            if (StringUtils.isNotEmpty(declaracion.getJustificante())) {
                // crearDEC has already copied the justificante into NDE; for saving it is blanked
                // whenever the declaration has one.
                dec.setNDE("");
            }
        }
        
        return dec;
    }
    
    
    
    /*
     * Esta función sirve prepara un objeto DEC para ser usado en las funciones de Presentación Telemática
     */
    public static DEC crearDECPresTelematica(Declaracion declaracion, boolean moduloImpresion) {
        // Builds the same DEC as crearDEC and changes only the ORG marker.
        DEC dec = crearDEC(declaracion);
        
        if (dec != null) {
            // Valor para el campo ORG: MI para Módulo de Impresión, PA en otro caso
            dec.getAUX().setORG(moduloImpresion ? "MI" : "PA");		
        }
        
        return dec;
    }
    
    
    /*
     * Función para convertir un objeto Representante de tipo JAXB a un objeto Representante de tipo DTO
     */
    public static Representante obtenerRepresentante(REPRESENTANTE rep) {
        // A null JAXB representative gives a null DTO, so a declarant without REP has no
        // representative.
        Representante representante = null;
        if (rep != null) {
            representante = new Representante();
            
            // Datos del REPRESENTANTE
            representante.setCargo(rep.getCAR());
            representante.getDatosPersonales().setNif(rep.getNIF());
            representante.getDatosPersonales().setNombre(rep.getNOM());
        }
        return representante;
    }
    
    
    
    /*
     * Obtiene datos de resumen a partir de los datos de los objetos JAXB
     */
    public static void obtenerResumen(RESUMEN resumen, Presentacion sujeto) {
        // resumen must not be null, since its DET list is read straight away. A null or empty DET
        // list leaves the subject's totals as they were.
        if ((resumen.getDET() == null) || (resumen.getDET() != null && resumen.getDET().size() == 0)) return;
        
        // Obtenemos datos de contrato/operación
        for (DETALLE detalle : resumen.getDET()) {
            // Only keys "A" and "B" are read and any other key is ignored. If a key appears twice,
            // the later DETALLE overwrites the earlier one.
            if ("A".equals(detalle.getCLA())) {
                sujeto.setNumeroTotalDeclaradosClaveA(detalle.getNUM() != null ? Integer.toString(detalle.getNUM().intValue()) : "");
                // An empty IMP gives a null amount rather than zero, and a null NUM gives an empty
                // count string.
                sujeto.setImporteTotalOperacionesClaveA(StringUtils.isEmpty(detalle.getIMP()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(detalle.getIMP()));
            } else if ("B".equals(detalle.getCLA())) {
                sujeto.setNumeroTotalDeclaradosClaveB(detalle.getNUM() != null ? Integer.toString(detalle.getNUM().intValue()) : "");
                sujeto.setImporteTotalOperacionesClaveB(StringUtils.isEmpty(detalle.getIMP()) ? null : (BigDecimal) ConversorNumerico.impA15TypeToNumber(detalle.getIMP()));
            }	
        };
    }
    
    
    
    
    // Función para convertir un objeto REPRESENTANTE de tipo DTO a un objeto REPRESENTANTE de tipo JAXB
    public static REPRESENTANTE obtenerREPRESENTANTE(Representante representante) {
        // A null DTO representative gives no REP element.
        REPRESENTANTE rep = null;
        if (representante != null) {
            rep = new REPRESENTANTE();
            
            // Datos del REPRESENTANTE
            rep.setCAR(representante.getCargo());
            rep.setNIF(representante.getNif());
            rep.setNOM(representante.getNombre());
        }
        return rep;
    }
    
    
    
    
    /*
     * Obtiene datos de resumen (a partir de los datos de la clase del DTO)
     */
    public static RESUMEN obtenerRESUMEN(Presentacion declarante) {
        // The RESUMEN returned is never null but may hold no DET entries when neither key has
        // declarados.
        RESUMEN res = new RESUMEN();
        DETALLE detalle = null;
        
        // Se recorren todos los valores posibles en la clave para generar los detalles correspondientes
        // 1. Obtenemos el detalle de la operación con clave A
        detalle = obtenerDETALLE(declarante, "A");
        if (detalle != null) res.getDET().add(detalle);
        
        // 2. Obtenemos el detalle de la operación con clave B
        detalle = obtenerDETALLE(declarante, "B");
        if (detalle != null) res.getDET().add(detalle);
        
        return res;
    }
    
    
    
    /*
     * Obtiene el detalle de una clave; null si no hay declarados con esa clave
     */
    public static DETALLE obtenerDETALLE(Presentacion declarante, String clave) {
        // A null declarant or an empty key yields no DETALLE.
        if (declarante == null || StringUtils.isEmpty(clave)) return null;
        
        DETALLE detalle = null;
        
        // Creamos el objeto DETALLE solo cuando
        if ((declarante.getNumeroDeclaradosClave(clave) > 0)) {	// cuando hay objetos/personas que declarar
            detalle = new DETALLE();
            detalle.setCLA(clave); 
            detalle.setNUM(declarante.getNumeroDeclaradosClave(clave));
            // A null amount leaves IMP null instead of writing a zero amount.
            detalle.setIMP(declarante.getImporteTotalOperacionesClave(clave) == null ? null : ConversorNumerico.numberToImpA15Type(declarante.getImporteTotalOperacionesClave(clave)));
        }
        
        return detalle;
    }
    
    
    
    
    
    /*
     * Nuevo objeto DatosDocumento
     */
    public static DatosDocumento nuevosDatosDocumento() {
        DatosDocumento datosDocumento = new DatosDocumento();
        // The DTO is initialised before it is returned, as in the other factories here.
        datosDocumento.inicializa();
        return datosDocumento;
    }
    
    
}
