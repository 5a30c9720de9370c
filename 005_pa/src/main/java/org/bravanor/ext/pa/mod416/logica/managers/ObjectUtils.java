/*
 * Builds model 416 declaration objects and converts them to and from the JAXB DEC tree.
 * crearDeclaracion reads a DEC into a Declaracion, choosing the collective or individual shape
 * from the COL attribute. crearDEC does the reverse, and the save and telematic variants adjust
 * its output afterwards. The representative and summary helpers map single blocks in both
 * directions and are used by both paths. Person blocks and the sdf_fim date formatter come from
 * inherited ObjectUtilsComun members.
 */
package org.bravanor.ext.pa.mod416.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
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

public class ObjectUtils extends ObjectUtilsComun {
    
    // Acciones
    public static Declaracion nuevaDeclaracion() {
    	// Delegates with an empty declaration type, so the type stays blank until a caller sets
    	// it.
    	return nuevaDeclaracion("");
    }
    
    /**
     * Each new declaration is initialised and then given fixed model, fiscal year and version
     * values. crearDeclaracion replaces these three with whatever the file holds.
     */
    public static Declaracion nuevaDeclaracion(String tipoDeclaracion) {
        Declaracion declaracion = new Declaracion();
        declaracion.inicializa();
        declaracion.setModelo("416");
        declaracion.setEjercicio("2022");
        declaracion.setVersion("4.5.0");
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
    
    // Funciones de transferencia de informacion con JAXB
    public static Declaracion crearDeclaracion(DEC dec) {
    	// Null input yields null. The result starts from the nuevaDeclaracion() defaults, so the
    	// blank type and the fixed values are replaced below by the file's MOD, ANY and VER.
    	if (dec == null) return null;
    	Declaracion declaracion;
    	Presentacion declarante;
    	Persona persona = null;
    	// Datos comunes a individual y colectiva
    	declaracion = nuevaDeclaracion();
    	declaracion.setModelo(dec.getMOD());
    	declaracion.setEjercicio(dec.getANY());
    	declaracion.setVersion(dec.getVER());
    	declaracion.setCodAdministracion(dec.getADM());
    	// An unparsable FIM only prints the stack trace; the print date stays unset and reading
    	// continues.
    	if (StringUtils.isNotEmpty(dec.getFIM()))
    		try {
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
    	// Only an explicit S marks a collective declaration; N or an absent attribute falls
    	// through to the individual branch.
    	if (SINOType.S.equals(dec.getCOLattribute())) {
    		// Declaracion colectiva
    		declaracion.setTipoDeclaracion("C");
    		// In a collective file the top-level OTP and REP describe the presenter, not a
    		// declarant.
    		persona = obtenerPersonaCombinada(dec.getOTP());
        	persona.copia(declaracion.getPresentador());
        	declaracion.getPresentador().setRepresentante(obtenerRepresentante(dec.getREP()));
        	// Totals come from the RDC block; a missing count becomes an empty string rather than
        	// zero.
        	declaracion.setNumeroTotalDeclarantes(dec.getRDC().getDTE() != null? Integer.toString(dec.getRDC().getDTE().intValue()) : "");
        	declaracion.setNumeroTotalDeclarados(dec.getRDC().getDDO() != null? Integer.toString(dec.getRDC().getDDO().intValue()) : "");
        	Presentacion dte = null;
        	// Each COLECTIVA entry becomes its own declarant with its own flags, person,
        	// representative and A/B summary, added in file order. With no entries, nothing is
        	// added and control reaches the same final return.
        	if (dec.getCOL() != null && dec.getCOL().size() > 0) {
        		for (COLECTIVA col : dec.getCOL()) {
        			dte = new Presentacion();
        			// The flags are set only for the exact marker X; any other value leaves the
        			// new Presentacion's defaults.
        			if ("X".equals(col.getCOM())) dte.setComplementaria(true);
        			if ("X".equals(col.getSUS())) dte.setSustitutiva(true);
        			dte.setJustificanteComplementariaSustitutiva(col.getNJA());
        			persona = obtenerPersonaCombinada(col.getOTP());
        			persona.copia(dte);
        			dte.setRepresentante(obtenerRepresentante(col.getREP()));
        			obtenerResumen(col.getRES(), dte);
            		declaracion.addDeclarante(dte);
        		}
        		return declaracion;
        	}
    	} else {
        	// Declaracion individual
    		declarante = new Presentacion();
    		declaracion.setTipoDeclaracion("I");
    		if ("X".equals(dec.getCOM())) declarante.setComplementaria(true);
    		if ("X".equals(dec.getSUS())) declarante.setSustitutiva(true);
			declarante.setJustificanteComplementariaSustitutiva(dec.getNJA());
    		persona = obtenerPersonaCombinada(dec.getOTP());
        	persona.copia(declarante);
        	declarante.setRepresentante(obtenerRepresentante(dec.getREP()));
        	obtenerResumen(dec.getRES(), declarante);
    		declaracion.addDeclarante(declarante);
    	}
    	
    	return declaracion;
    }
    
    public static DEC crearDEC(Declaracion declaracion) {
		// Null input yields null. PER and VER are always written as fixed values, whatever version
		// the Declaracion carries.
		if (declaracion == null) return null;
    	ObjectFactory of = new ObjectFactory();
    	DEC dec = of.createDEC();
    	// DEC
    	dec.setADM(declaracion.getCodAdministracion());
    	dec.setANY(declaracion.getEjercicio());
    	dec.setNDE(declaracion.getJustificante());
    	dec.setMOD(declaracion.getModelo());
    	dec.setPER("0A");
    	dec.setVER("4.5.0");
    	if (declaracion.getFechaImpresion() != null)
    		dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
    	dec.setCOLattribute(declaracion.isColectiva()? SINOType.S : SINOType.N);
    	// COM, SUS and NJA go on the root only for an individual declaration; collective ones
    	// carry them on each COLECTIVA below. NJA is written only when the substitute flag is set.
    	if (declaracion.isIndividual()) {
    		if (declaracion.getDeclaranteIndividual().getComplementaria())
    			dec.setCOM("X");
    		if (declaracion.getDeclaranteIndividual().getSustitutiva()) {
    			dec.setSUS("X");
    			dec.setNJA(declaracion.getDeclaranteIndividual().getJustificanteComplementariaSustitutiva());
    		}
    	}
    	// DEC-AUX
    	dec.setAUX(of.createTAUXILIAR());
    	// AUX records the operating-system code and origin PA; crearDECPresTelematica may replace
    	// the origin afterwards.
    	dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
    	dec.getAUX().setORG("PA");
    	DATOSPERSONALES persona = of.createDATOSPERSONALES();
    	// A collective declaration writes the presenter as OTP with SEC 1 plus the RDC totals. An
    	// individual one writes its single declarant with SEC 1 and its RES summary. OTP is left
    	// out whenever the person conversion returns null.
    	if (declaracion.isColectiva()) {
        	persona = obtenerPERSONACOMBINADA(declaracion.getPresentador());
        	if (persona != null) {
        		persona.setSEC(1);
        		dec.setOTP(persona);
        	}
        	dec.setRDC(of.createRESUMENCOLECTIVA());
        	dec.getRDC().setDTE(declaracion.getNumeroDeclarantes() == 0? 0 : declaracion.getNumeroDeclarantes());
        	dec.getRDC().setDDO(declaracion.getNumeroDeclarados() == 0? 0 : declaracion.getNumeroDeclarados());
        	dec.setREP(obtenerREPRESENTANTE(declaracion.getPresentador().getRepresentante()));
    	} else {
        	persona = obtenerPERSONACOMBINADA(declaracion.getDeclaranteIndividual());
        	if (persona != null) {
        		persona.setSEC(1);
        		dec.setOTP(persona);
        	}
        	dec.setRES(obtenerRESUMEN(declaracion.getDeclaranteIndividual()));
        	dec.setREP(obtenerREPRESENTANTE(declaracion.getDeclaranteIndividual().getRepresentante()));
    	}
    	
    	if (declaracion.isColectiva()) {
        	int secuencia = 0;
        	COLECTIVA col = null;
        	for (Presentacion dte : declaracion.getDeclarantes()) {
        		col = of.createCOLECTIVA();
            	col.setOTP(obtenerPERSONACOMBINADA(dte));
            	// Declarants are numbered from 0 in list order. For example, three declarants get
            	// SEC 0, 1 and 2, while the presenter's root OTP keeps SEC 1.
            	col.getOTP().setSEC(secuencia++);
            	col.setRES(obtenerRESUMEN(dte));
            	col.setREP(obtenerREPRESENTANTE(dte.getRepresentante()));	
            	col.setNDE(dte.getJustificante());
            	if (dte.getComplementaria())
            		col.setCOM("X");
        		if (dte.getSustitutiva()) {
        			col.setSUS("X");
        			col.setNJA(dte.getJustificanteComplementariaSustitutiva());
        		}
            	dec.getCOL().add(col);
        	}
        	return dec;
    	}
    	
    	return dec;
    }

    /**
     * Returns the DEC typed as Object, or null when crearDEC returns null for a null declaration.
     */
    public static Object crearDECGuardarDeclaracion(Declaracion declaracion) {
        // Generamos el fichero DEC para guardar la declaración
        DEC dec = crearDEC(declaracion);
        if (dec != null) {
            // En caso de que se haya puesto la propiedad Justificante dentro del Fichero DEC, se la quitamos
            if (StringUtils.isNotEmpty(declaracion.getJustificante())) {
                // NDE is set to an empty string rather than cleared to null.
                dec.setNDE("");
            }
        }
        return dec;
    }

	/**
	 * A null declaration gives null; otherwise the result differs from crearDEC's output only in
	 * the AUX origin.
	 */
	public static DEC crearDECPresTelematica(Declaracion declaracion, boolean moduloImpresion) {
		DEC dec = crearDEC(declaracion);
		// Origen "MI" si se genera desde el módulo de impresión, "PA" en otro caso
		if (dec != null) {
			dec.getAUX().setORG(moduloImpresion? "MI" : "PA");
		}
		return dec;
	}

	/**
	 * Null in gives null out, so a file without REP leaves the declarant's representative unset.
	 * Position, NIF and name are copied into the new Representante's nested personal data.
	 */
	public static Representante obtenerRepresentante(REPRESENTANTE rep) {
		Representante representante = null;
		if (rep != null) {
			representante = new Representante();
			representante.setCargo(rep.getCAR());
			representante.getDatosPersonales().setNif(rep.getNIF());
			representante.getDatosPersonales().setNombre(rep.getNOM());
		}
		return representante;
	}

	/**
	 * Only DETALLE rows with key A or B are read; other keys are ignored, and a later row with the
	 * same key overwrites an earlier one. A missing count becomes an empty string, and an empty
	 * amount becomes null rather than zero.
	 */
	public static void obtenerResumen(RESUMEN resumen, Presentacion sujeto) {
		if (resumen.getDET() != null && resumen.getDET().size() > 0)
			for (DETALLE detalle : resumen.getDET()) {
				if ("A".equals(detalle.getCLA())) {
					sujeto.setNumeroTotalDeclaradosClaveA(detalle.getNUM() != null? Integer.toString(detalle.getNUM().intValue()) : "");
					sujeto.setImporteTotalOperacionesClaveA(StringUtils.isEmpty(detalle.getIMP())? null : (BigDecimal)ConversorNumerico.impA15TypeToNumber(detalle.getIMP()));
				} else if ("B".equals(detalle.getCLA())) {
					sujeto.setNumeroTotalDeclaradosClaveB(detalle.getNUM() != null? Integer.toString(detalle.getNUM().intValue()) : "");
					sujeto.setImporteTotalOperacionesClaveB(StringUtils.isEmpty(detalle.getIMP())? null : (BigDecimal)ConversorNumerico.impA15TypeToNumber(detalle.getIMP()));
				}
			}
	}

	/**
	 * Mirror of obtenerRepresentante: null gives null, and position, NIF and name are copied back
	 * from the Representante's accessors.
	 */
	public static REPRESENTANTE obtenerREPRESENTANTE(Representante representante) {
		REPRESENTANTE rep = null;
		if (representante != null) {
			rep = new REPRESENTANTE();
			rep.setCAR(representante.getCargo());
			rep.setNIF(representante.getNif());
			rep.setNOM(representante.getNombre());
		}
		return rep;
	}

	/**
	 * Always returns a RESUMEN, even when its DET list is empty. Key A is added before key B. For
	 * example, a declarant with 4 declared under A and none under B gets a single A row.
	 */
	public static RESUMEN obtenerRESUMEN(Presentacion declarante) {
		RESUMEN res = new RESUMEN();
		DETALLE detalle = null;
		detalle = obtenerDETALLE(declarante, "A");
		if (detalle != null) res.getDET().add(detalle);
		detalle = obtenerDETALLE(declarante, "B");
		if (detalle != null) res.getDET().add(detalle);
		return res;
	}

	/**
	 * Returns null for a null declarant, an empty key, or a key whose declared count is not above
	 * zero, so a count of 0 writes no row. The amount is converted to the A15 text form only when
	 * present; otherwise IMP stays null.
	 */
	public static DETALLE obtenerDETALLE(Presentacion declarante, String clave) {
		if (declarante == null || StringUtils.isEmpty(clave)) return null;
		DETALLE detalle = null;
		if (declarante.getNumeroDeclaradosClave(clave) > 0) {
			detalle = new DETALLE();
			detalle.setCLA(clave);
			detalle.setNUM(declarante.getNumeroDeclaradosClave(clave));
			detalle.setIMP(declarante.getImporteTotalOperacionesClave(clave) == null? null : ConversorNumerico.numberToImpA15Type(declarante.getImporteTotalOperacionesClave(clave)));
		}
		return detalle;
	}
	
	/**
	 * Returns an initialised DatosDocumento with nothing else set on it.
	 */
	public static DatosDocumento nuevosDatosDocumento() {
	    DatosDocumento datosDocumento = new DatosDocumento();
	    datosDocumento.inicializa();
	    return datosDocumento;
	}
}
