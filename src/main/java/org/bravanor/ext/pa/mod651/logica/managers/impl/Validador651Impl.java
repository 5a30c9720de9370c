/*
 * Validates a model 651 gift declaration and writes every problem found as an error into the
 * shared mensajes list. isDeclaracionValida resets that list and then runs the section checks in a
 * fixed order: declaration data, contribuyente, document, representative, donor, each bien,
 * liquidation data and liquidation result. It stops at the first section that leaves an error
 * behind. Most helpers ignore the return values of the checks they call and answer with
 * !contieneErrores(mensajes), so every verdict covers all errors collected so far, not only their
 * own. The La Palma volcano bonus rules need setLectorItems651 to have been called, because the
 * municipality lookup goes through that reader.
 */
package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.dto.item.Items651;
import org.bravanor.ext.pa.mod651.logica.managers.LectorItems651;
import org.bravanor.ext.pa.mod651.logica.managers.Validador651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Validador de la declaración del modelo 651 y de sus elementos.
 */
public class Validador651Impl extends ValidadorImpl implements Validador651 {
	/**
	 * Created lazily by getLog on first use.
	 */
	private Logger log = null;

	/**
	 * Threshold for the group D volcano bonus. A declared value of 1000 or more without a notarial
	 * document is an error; for example, 1000 fails and 999.99 passes.
	 */
	private static final BigDecimal VALOR_MINIMO_DONACION_ESCRITURA_PUBLICA = new BigDecimal(1000);	
	
	/**
	 * These two booleans only make the flag arguments of isCampoValido and validarCasilla readable
	 * at the call sites; callers negate them with ! to pass false.
	 */
	private static final boolean CAMPO_OBLIGATORIO = true;
	private static final boolean VALOR_NEGATIVO = true;
	/**
	 * Earliest devengo date accepted for the ordinary La Palma volcano bonus on groups A, B and D.
	 */
	private static final String FECHA_INFERIOR_BONIFICACION_ERUPCION_LP	= "01/10/2021";
	/**
	 * Earliest devengo date used when the bonus comes from the Decreto Ley 1/2022 parcel case.
	 */
	private static final String FECHA_INFERIOR_BONIFICACION_ERUPCION_LP_DECRETO_1_2022 = "24/01/2022";
	/**
	 * Common upper bound of the bonus period, checked by isFechaDevengoErupcionLPValida whichever
	 * lower bound applies.
	 */
	private static final String FECHA_SUPERIOR_BONIFICACION_ERUPCION_LP	= "31/12/2026";

	/**
	 * Stays null until setLectorItems651 is called. isMunicipioLaPalma and the group D subtype
	 * check dereference it, and they only catch ModeloComunException.
	 */
	private LectorItems651 lectorItems651 = null;
	/**
	 * The same object is handed to the superclass and kept here for reduction percentages and
	 * compatibility checks.
	 */
	private CalculosModelo651 calculosModelo651 = null;

    public Validador651Impl(CalculosModelo651 calculosModelo651) {
        super(calculosModelo651);
        this.calculosModelo651 = calculosModelo651;
    }

    /** 
     * Realiza la validación de todos los datos de la declaración. 
     * Datos de declaración, sujeto pasivo-interesado, documento, representante, donante, bienes y liquidación
     * @param declaracion declaración con sus datos 
     * @return  true si los datos son completos y correctos, false en otro caso
     * @throws ModeloComunException
     */
    public boolean isDeclaracionValida(Declaracion declaracion) 
    	throws ModeloComunException {
        // Sections are checked in order and the first failing one ends validation. Later sections
        // therefore never add messages once an earlier one has failed.
        getLog().info("--------------- Validando declaración modelo 651 ------------------");
        
        // A null declaration returns false before mensajes is reset, so the list still holds
        // whatever it held before this call.
        if (declaracion == null) {
            getLog().info("Sin datos que validar [declaración vacía]");
            return false;
        }
        
        // A fresh list per call. Every section below appends to it, and each section's verdict
        // reads the whole list.
        mensajes = new ArrayList<>();
        
        // Datos declaracion
        if (!isDatosDeclaracionValidos(declaracion)) {
            // The log line names only the section that failed; the details are in mensajes.
            getLog().info("--- Datos declaración ---");
            return false;
        }
            
        // Contribuyente
        if (!isContribuyenteValido(declaracion.getContribuyente())) {
            // isContribuyenteValido reads the contribuyente's persona directly, so a declaration
            // without a contribuyente is not handled here.
            getLog().info("--- Datos contribuyente ---");
            return false;
        }
            
        // Documento
        if (!isDatosDocumentoValido(declaracion.getDatosDocumento(), ConstantesSeccionesComun.SECCION_DATOS_DOCUMENTO, 0)) {
            // The 0 is the identifier argument that the single-occurrence sections pass.
            getLog().info("--- Datos documento ---");
            return false;
        }

        // Representante
        if (!isRepresentanteValido(declaracion.getRepresentante(), ConstantesSeccionesComun.SECCION_REPRESENTANTE)) {
            getLog().info("--- Datos representante ---");
            return false;
        }
        
        // Donante
        if (!isDonanteValido(declaracion)) {
            // Donor checks need the whole declaration, because whether a birth date is required
            // depends on the contribuyente and on the bienes.
            getLog().info("--- Datos donante ---");
            return false;
        }
        
        // Bienes
        if (!validaBienes(declaracion)) {
            // validaBienes reports an error when there is no bien at all, so an empty list stops
            // validation at this point.
            getLog().info("--- Datos de los bienes ---");
            return false;
        }
        
        // Datos liquidación
        if (!validaDatosLiquidacion(declaracion.getDatosLiquidacion651(), 
        		declaracion.getContribuyente().getFechaDevengo())) {
            // The devengo date is passed along because the liquidation checks depend on it.
            getLog().info("--- Datos de la liquidación ---");
            return false;
        }

        // Resultado de la liquidación
        if (!validaResultado(declaracion.getDatosLiquidacion651())) {
            getLog().info("--- Resultado de la liquidación ---");
            return false;
        }

        // Reached only when every section returned true, that is, when mensajes holds no error.
        return true;
    }
    
    /**
     * Validaciones de los datos generales de la declaración: modelo, ejercicio y administración. 
     * @param declaracion
     * @return true si todos los datos son válidos y coherentes, false en otro caso
     */
    private boolean isDatosDeclaracionValidos(Declaracion declaracion) 
    	throws ModeloComunException {
        // Modelo
        if (StringUtils.isEmpty(declaracion.getModelo())) {
            // The model and ejercicio checks do not stop each other: both errors can be recorded
            // in one pass, and the result is read from the list at the end.
            getLog().info("error: modelo obligatorio");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
                    Declaracion.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        } else if (!Configuracion.MODELO.equals(declaracion.getModelo())){
            // The error message carries the received value and the expected Configuracion.MODELO.
            getLog().info("error: modelo erróneo");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
                    Declaracion.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
                    declaracion.getModelo(), Configuracion.MODELO);
        }
        
        // Ejercicio
        if (StringUtils.isEmpty(declaracion.getEjercicio())) {
            // The ejercicio must equal Configuracion.EJERCICIO exactly; any other year is recorded
            // as erroneous.
            getLog().info("error: ejercicio obligatorio");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
                    Declaracion.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
        } else if (!Configuracion.EJERCICIO.equals(declaracion.getEjercicio())){
            getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
                    Declaracion.Campos.EJERCICIO.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
                    declaracion.getEjercicio(), Configuracion.EJERCICIO);
        }

        // Administración
        isAdministracionValida(declaracion.getCodAdministracion(), 
        		Declaracion.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE);

        // isAdministracionValida's return value is not used; its errors reach the verdict through
        // mensajes.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }
    
    /**
     * Validaciones del contribuyente: datos personales, fecha de devengo, parentesco, etc. 
     * @param contribuyente
     * @return true si los datos del contribuyente son válidos, false en otro caso
     */
    private boolean isContribuyenteValido(Contribuyente contribuyente) 
    	throws ModeloComunException {
        // validación básica de contribuyente
        if (!isPersonaValida(contribuyente.getPersona(), 0, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE)) {
            // An invalid persona skips the date, kinship, patrimony, bracket and disability
            // checks, so only the persona errors are reported.
            return !GeneradorMensajes.contieneErrores(mensajes);
        }
        
        // validación fecha de nacimiento
        isFechaNacimientoValida(contribuyente.getPersona(), ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);

        // Fecha de devengo
        isFechaDevengoValida(contribuyente.getFechaDevengo(), Configuracion.EJERCICIO, 
        		Contribuyente.Campos.FECHA_DEVENGO.nombre, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);
        
        // From here on each check adds its own messages, and their return values are not used. The
        // closing contieneErrores call decides the result.
        isParentescoValido(contribuyente, Items651.ITEM_PARENTESCO_651, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);

        // This check alone reports under SECCION_INTERESADOS instead of SECCION_CONTRIBUYENTE.
        isGrupoParentescoValido(contribuyente, ConstantesSeccionesComun.SECCION_INTERESADOS, 0);
        
        // isReduccionBienValida later reads the same patrimonio preexistente value for concept
        // "CM".
        isPatrimonioPreexistenteValido(contribuyente, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);
        
        isTramoValido(contribuyente, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);
        
        isMinusvaliaValida(contribuyente, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, 0);
        
        // Finalmente se informa de si ha resultado o no válida la validación del contribuyente
        return !GeneradorMensajes.contieneErrores(mensajes);
    }
    
    /**
     * Validaciones del donante
     * @return true si los datos del donante son válidos, false en otro caso
     */
    private boolean isDonanteValido(Declaracion declaracion) 
    		throws ModeloComunException, ModeloComunException {
        // validación básica
        if (!isPersonaValida(declaracion.getDonante().getPersona(), 0, ConstantesSeccionesComun.SECCION_DONANTE)) {
        	// As in isContribuyenteValido, an invalid donor persona skips all further donor
        	// checks.
        	return !GeneradorMensajes.contieneErrores(mensajes);
        }

        // validación fecha de nacimiento: requerida si existen bienes con titularidad donante usufructo
        if ((NifCifUtils.isPersonaFisica(declaracion.getContribuyente().getPersona().getNif()))
        		&& declaracion.existeBienTitularidadDonanteUsufructo() 
        		&& !PAValidacionUtils.existeFecha(declaracion.getDonante().getPersona().getDatosPersonales().getFechaNacimiento())) {
            // The donor birth date is required only when three things hold together: the
            // contribuyente's NIF is a natural person, some bien has titularidad donante
            // usufructo, and the date is missing. isDatosUsufructoValidos compares each such
            // bien's usufructuary date with this date.
            getLog().info("error: fecha de nacimiento donante requerida, existen bienes con titularidad donante usufructo");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DONANTE, 
            		DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                    GeneradorMensajes.CODIGO_OBLIGATORIO, "(existen bienes con titularidad donante usufructo)");
        } else if (isFormatoFechaValido(ConstantesSeccionesComun.SECCION_DONANTE, declaracion.getDonante().getPersona().getDatosPersonales().getFechaNacimiento(), 
        		DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, false)) {
        	// Runs only when the format check accepts the date. The final false argument is passed
        	// on to isFormatoFechaValido in the position where the usufruct check below passes
        	// true.
        	if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(declaracion.getDonante().getPersona().getDatosPersonales().getFechaNacimiento()))) {
        		getLog().info("error: la fecha de nacimiento no puede ser superior al día actual");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DONANTE,
                		DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                        GeneradorMensajes.CODIGO_ERRONEO, "no puede ser superior al día actual ");
        	}
        	
    		// The repeated-NIF check between donee and donor runs only inside this branch, that
    		// is, only when the donor's birth date passed the format check.
    		isNifRepetido(declaracion.getContribuyente().getPersona().getNif(),
    				declaracion.getDonante().getPersona().getNif(), 
    				DatosPersonales.Campos.NIF.nombre, 
    	               Declaracion.Campos.DONATARIO.nombre, ConstantesSeccionesComun.SECCION_DONANTE, 0);        	
        }

        // validación minusvalía
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_DONANTE, Contribuyente.Campos.TIPO_MINUSVALIA.nombre,
                declaracion.getDonante().getTipoMinusvalia(), Items651.ITEM_TIPO_MINUSVALIA, 0);

        // finalmente se informa de si ha resultado o no válida la validación del donante
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Comprueba todos los bienes en el modelo.
     * @param declaracion
     * @return true si todos los bienes son válidos, false en otro caso
     */
    private boolean validaBienes(Declaracion declaracion) 
    	throws ModeloComunException {
        // Each bien gets a 1-based identifier, for example 1, 2, 3 for three bienes. false keeps
        // the list from being cleared, so errors from all bienes build up together.
        if (declaracion.getBienes() != null && declaracion.getBienes().size()>0) {
	        for (int i = 0; i < declaracion.getBienes().size(); i++) {
	        	// The return value is ignored. A later bien's verdict would also count errors left
	        	// by earlier ones, and the overall result is read once below.
	        	isBienValido(declaracion, declaracion.getBienes().get(i), i+1, false);
	        }
        } else {
            // A null or empty list of bienes is an error reported on the grupo bien field.
            getLog().info("error: debe existir al menos un bien en la declaracion");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
            		Bien.Campos.GRUPO_BIEN.nombre,
                    GeneradorMensajes.CODIGO_ERRONEO, 
                    "debe existir al menos un bien en la declaración");
        }
    	
        // Returns false if any bien, or any earlier section, left an error.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Comprobaciones necesarias para un bien concreto de la declaración.
     * Según su grupo hay que comprobar una serie de datos, diferentes para cada grupo de bien.
     * @param declaracion datos de la declaración
     * @param bien bien con sus datos 
     * @return  true todos los datos del bien son válidos y coherentes, false en otro caso
     */
    @Override
    public boolean isBienValido(Declaracion declaracion, Bien bien, int identificador, boolean limpiarMensajes) 
    		throws ModeloComunException {
        // For a null bien no message is added and the list is not cleared; the result is whatever
        // the list already holds.
        if (bien!=null) {
        	// When the caller asks to clear, the list is replaced, so the verdict covers only this
        	// bien. validaBienes passes false.
        	if (limpiarMensajes) {
        		mensajes = new ArrayList<>();
        	}

	        // A missing grupo reports a required-field error and skips every other check for this
	        // bien.
	        if (StringUtils.isEmpty(bien.getGrupoBien())) {
	            getLog().info(new StringBuilder("error: ").append(Bien.Campos.GRUPO_BIEN.nombre).append(" nulo o vacío").toString());
	            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
	            		Bien.Campos.GRUPO_BIEN.nombre,
	                    GeneradorMensajes.CODIGO_OBLIGATORIO);
	        } else {
		        // This catch covers the group lookup and every check after it. Any exception, for
		        // example an unknown group code thrown by fromValue, becomes a CODIGO_ERRONEO on
		        // grupo bien carrying the exception message.
		        try {
		        	// The string code is turned into the enum so the switch can pick the
		        	// group-specific checks.
		        	Bien.GrupoBien grupoBien = Bien.GrupoBien.fromValue(bien.getGrupoBien());
			        switch(grupoBien) {
				        // The bonus check runs only if the group check returns true. That result
				        // reads the whole shared list, so an error from any earlier bien or
				        // section also skips it.
				        case A: case B:
				        	//Grupo A: Bienes inmuebles urbanos
				        	//Grupo B: Bienes inmuebles rústicos
						    if (isBienInmuebleValido(bien, identificador)) {
								// The boolean result is not used; bonus errors take effect through
								// mensajes.
								isBienAplicableBonificacionVolcanLaPalma(declaracion, bien, identificador);							    
				        	}
					        break;
				        // Group C goes through no volcano bonus check.
				        case C:
				        	//Grupo C: Títulos, valores y demás obligaciones, acciones o participaciones
				        	isBienTituloDeudaObligacionesAccionesValido(bien, identificador);
					        break;
				        // Group D goes through the same two steps as A and B: basic checks first,
				        // bonus rules only when nothing is wrong so far.
				        case D:
				        	//Grupo D: Otros bienes o derechos
						    if (isOtrosBienesValido(bien, identificador)) {
								isBienAplicableBonificacionVolcanLaPalma(declaracion, bien, identificador);							    
				        	}
					        break;
				        // Group G skips the usufruct checks below, because of the
				        // isBienAcumulacionDonaciones test.
				        case G:
				        	//Grupo G: Acumulación de donaciones
				        	isBienAcumulacionDonacionesValido(bien, identificador);
					        break;
				        // HU and HR share one validator, which tells urban from rural apart by
				        // itself.
				        case HU:
				        case HR:
				        	//Grupo HU: Bienes inmuebles urbanos ubicados fuera de Canarias.
				        	//Grupo HR: Bienes inmuebles de naturaleza rústica ubicados fuera de Canarias.
						    isBienInmuebleFueraCanariasValido(bien, identificador);
							break;
				        // A group value with no case here still passes through the common checks
				        // below.
				        default: break;
			        }

			        // Usufruct checks need the contribuyente's NIF, which selects the allowed
			        // usufruct classes, and the donor's birth date, which the usufructuary date
			        // must match in some cases.
			        if (!bien.isBienAcumulacionDonaciones()) {
	    		        // Usufructo/nuda propiedad
				        isDatosUsufructoValidos(bien,
				        		declaracion.getContribuyente().getPersona().getDatosPersonales().getNif(),
				        		declaracion.getDonante().getPersona().getDatosPersonales().getFechaNacimiento(), 
				        		identificador);				        
			        }
			        
			        // Cargas. Exclusivamente para Grupo A, Grupo B, Grupo C y Grupo D
			        isCargasDeduciblesValidas(bien, identificador);
			        
			        // Reducción
			        isReduccionBienValida(declaracion, bien, identificador);

			        // Exención
			        isExencionBienValida(bien, identificador);

			        // Doble imposición
			        isDobleImposicionValida((BigDecimal) bien.getImpuestoSatisfechoExtranjero(), bien.getGrupoBien(), identificador);
	        	} catch (Exception e) {
	        		// The stack trace is printed and the failure is also recorded as a validation
	        		// message, so this method does not throw for these cases.
	        		e.printStackTrace();
	  	            getLog().info(new StringBuilder("error: ").append(Bien.Campos.GRUPO_BIEN.nombre).append(" no válido").toString());
	  	            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
	  	            		Bien.Campos.GRUPO_BIEN.nombre,
	  	                    GeneradorMensajes.CODIGO_ERRONEO, e.getMessage());
				}
	        }
        }
        
        return !GeneradorMensajes.contieneErrores(mensajes);
    }
    
    /**
     * Chooses the bonus rule by group and bonus flag, records any errors, and returns false at
     * once when the contribuyente's municipality fails a required La Palma check. Otherwise it
     * returns !contieneErrores(mensajes). The caller ignores the returned value.
     */
    private boolean isBienAplicableBonificacionVolcanLaPalma(Declaracion declaracion, Bien bien, int identificador) {
    	// Group A has two cases. The ordinary bonus needs a La Palma municipality for the
    	// contribuyente only when the property type is suelo; the Decreto Ley 1/2022 parcel case
    	// accepts only types SU, SL or SS.
    	if (bien.isBienInmuebleUrbano()) {
    		//Caso Grupo A: Bienes Inmuebles Urbanos
    		if (bien.hayBonificacionVolcanLaPalmaBienA()) {
    			//Con tipo de bien SU el sujeto pasivo debe tener municipio en La Palma
    	    	if (Bien.TIPO_BIENES_INMUEBLES_URBANOS_SUELO.equals(bien.getTipoBien())
    	    			&& !isMunicipioLaPalma(declaracion.getContribuyente().getPersona().getDireccion().getCodMunicipio())) {
    	            // A suelo property with a contribuyente outside La Palma ends the method here,
    	            // so comprobarBienBonificacionVolcanLaPalma's date and document checks are
    	            // skipped.
    	            getLog().info(new StringBuilder("error: ").append(Direccion.Campos.COD_MUNICIPIO.nombre).append(" no válida en el sujeto pasivo para bonificación volcán La Palma").toString());
    	            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
    	            		Direccion.Campos.COD_MUNICIPIO.nombre,
    	                    GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " el sujeto pasivo para bonificación volcán La Palma");
    	            // Early false; the error above is already in mensajes.
    	            return false;
    	    	}
    	    	// Other group A types go straight to the date and document checks with the
    	    	// 01/10/2021 lower bound.
    	    	comprobarBienBonificacionVolcanLaPalma(declaracion, bien.getInmuebleUrbano(), FECHA_INFERIOR_BONIFICACION_ERUPCION_LP);
	    	} else if (bien.hayBonificacionVolcanLaPalmaParcelaDecreto_1_2022()) {
	    		//Caso Decreto Ley 1/2022, solo inmuebles con tipo de bien SU, SL o SS.
	    		if (bien.getTipoBien().matches("(SU|SL|SS)")) {//Estos bienes necesitan que el sujeto pasivo se encuentre en municipio La Palma.
	    	    	// matches tests the whole string, so "SU" passes and "SUX" goes to the else
	    	    	// branch. For these types the contribuyente must live in a La Palma
	    	    	// municipality.
	    	    	if (!isMunicipioLaPalma(declaracion.getContribuyente().getPersona().getDireccion().getCodMunicipio())) {
	    	            getLog().info(new StringBuilder("error: ").append(Direccion.Campos.COD_MUNICIPIO.nombre).append(" no válida en el sujeto pasivo para bonificación volcán La Palma").toString());
	    	            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
	    	            		Direccion.Campos.COD_MUNICIPIO.nombre,
	    	                    GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " el sujeto pasivo para bonificación volcán La Palma");
	    	            // As above, a failing municipality skips the later date and document
	    	            // checks.
	    	            return false;
	    	    	}
		    		// The decree case uses the later lower bound of 24/01/2022.
		    		comprobarBienBonificacionVolcanLaPalma(declaracion, bien.getInmuebleUrbano(), FECHA_INFERIOR_BONIFICACION_ERUPCION_LP_DECRETO_1_2022);
	    		} else {
		            // Any other type under the decree flag is an error on tipo bien.
		            getLog().info(new StringBuilder("error: ").append(Bien.Campos.TIPO_BIEN.nombre).append(" no válido para bonificación volcán La Palma").toString());
		            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		            		Bien.Campos.TIPO_BIEN.nombre,
		                    GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " bonificación volcán La Palma, Decreto Ley 1/2022");
	    		}
	    	}
    	} else if (bien.isBienOtrosBienesYDerechos() && bien.hayBonificacionVolcanLaPalmaBienD()) {
    		//Caso Grupo D: Otros bienes y derechos 
	    	if (bien.isBienAptoBonificacionVolcanLaPalma()) {//Tipo de bien y subtipo aptos
		    	// Group D checks only the devengo date, with the 01/10/2021 bound, and the
		    	// document rule. No municipality is checked for movable assets.
		    	if (isFechaDevengoErupcionLPValida(declaracion.getContribuyente().getFechaDevengo(), FECHA_INFERIOR_BONIFICACION_ERUPCION_LP)) {
		    		//Escritura pública
		    		if (!declaracion.getDatosDocumento().isDocumentoNotarial()
		    				&& bien.getValorDeclaradoDonacion()!=null
		    				&& ((BigDecimal) bien.getValorDeclaradoDonacion()).compareTo(VALOR_MINIMO_DONACION_ESCRITURA_PUBLICA)>=0) {
		    			//La donación debe realizarse en escritura pública, por ser valor>=1000 euros y 
		    			//aplicar la bonificación.
		    	        getLog().info(new StringBuilder("error: ").append(Bien.Campos.VALOR_DECLARADO_DONACION.nombre).append(" requerida escritura pública para valor declarado >= 1000 euros y bonificación volcán La Palma").toString());
		    	        // Example: a non-notarial document with a declared value of 1500 gives
		    	        // compareTo = 1, which is >= 0, so this error is recorded; a value of 800
		    	        // records nothing.
		    	        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		    	        		Bien.Campos.VALOR_DECLARADO_DONACION.nombre,
		    	                GeneradorMensajes.CODIGO_ERRONEO, "requerida escritura pública para valor declarado >= 1000 euros y bonificación volcán La Palma");
		    		}
	    	    } else {
			        // A devengo date outside the bonus window is reported on the contribuyente's
			        // devengo field, not on the bien.
			        getLog().info(new StringBuilder("error: ").append(Contribuyente.Campos.FECHA_DEVENGO.nombre).append(" no válida para el periodo de bonificación volcán La Palma").toString());
			        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
			        		Contribuyente.Campos.FECHA_DEVENGO.nombre,
			                GeneradorMensajes.CODIGO_ERRONEO,  "para el periodo de bonificación volcán La Palma");
	    	    }
	    	} else {
		        // A type or subtype that is not eligible is reported on the declared value field
		        // of the bien.
		        getLog().info(new StringBuilder("error: ").append(Bien.Campos.VALOR_DECLARADO_DONACION.nombre).append(" Tipo o subtipo de bien no apto para bonificaci\\u00F3n volc\\u00E1n La Palma").toString());
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		Bien.Campos.VALOR_DECLARADO_DONACION.nombre,
		                GeneradorMensajes.CODIGO_ERRONEO, "Tipo o subtipo de bien no apto para bonificaci\u00F3n volc\u00E1n La Palma");
	    	}
    	} else if (bien.isBienInmuebleRustico()) {
    		//Caso de Grupo B: Bienes Inmuebles Rústicos
    		if (bien.hayBonificacionVolcanLaPalmaBienB()) {
	    		// The ordinary group B bonus goes straight to the date, document and
	    		// property-municipality checks, with no municipality check on the contribuyente.
	    		comprobarBienBonificacionVolcanLaPalma(declaracion, bien.getInmuebleRustico(), FECHA_INFERIOR_BONIFICACION_ERUPCION_LP);
	    	} else if (bien.hayBonificacionVolcanLaPalmaParcelaDecreto_1_2022()) {
	    		//Caso Decreto Ley 1/2022: el sujeto pasivo debe tener municipio en La Palma
    	    	if (!isMunicipioLaPalma(declaracion.getContribuyente().getPersona().getDireccion().getCodMunicipio())) {
    	            // The decree case for group B adds the contribuyente municipality check that
    	            // group A also uses for decree parcels.
    	            getLog().info(new StringBuilder("error: ").append(Direccion.Campos.COD_MUNICIPIO.nombre).append(" no válida en el sujeto pasivo para bonificación volcán La Palma").toString());
    	            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
    	            		Direccion.Campos.COD_MUNICIPIO.nombre,
    	                    GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " el sujeto pasivo para bonificación volcán La Palma");
    	            return false;
    	    	}
	    		comprobarBienBonificacionVolcanLaPalma(declaracion, bien.getInmuebleRustico(), FECHA_INFERIOR_BONIFICACION_ERUPCION_LP_DECRETO_1_2022);
	    	}
    	}
    	    		
        // Reached when no early return happened; the result reflects every error in the shared
        // list.
        return !GeneradorMensajes.contieneErrores(mensajes);    	
    }
    
    /**
     * Shared by groups A and B. The devengo date must fall in the window that starts at
     * fechaInferior and ends at FECHA_SUPERIOR_BONIFICACION_ERUPCION_LP. The document must be
     * notarial, and the property itself must be in a La Palma municipality.
     */
    private void comprobarBienBonificacionVolcanLaPalma(Declaracion declaracion, Inmueble inmueble,
    		String fechaInferior) {
    	if (isFechaDevengoErupcionLPValida(declaracion.getContribuyente().getFechaDevengo(), fechaInferior)) {
    		// The property municipality is checked only for notarial documents. A non-notarial
    		// document is reported as a document-type error instead.
    		if (declaracion.getDatosDocumento().isDocumentoNotarial()) {
    			// El municipio donde se encuentra el Bien Inmueble debe corresponderse con alguno de los municipios de La Palma
    	    	if (!isMunicipioLaPalma(inmueble.getDireccion().getCodMunicipio())) {
    	            getLog().info(new StringBuilder("error: ").append(Direccion.Campos.COD_MUNICIPIO.nombre).append(" no válido en el bien para bonificación volcán La Palma").toString());
    	            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
    	            		Direccion.Campos.COD_MUNICIPIO.nombre,
    	                    GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, " en el bien para bonificación volcán La Palma");
    	    	}
    	    } else {
    	        getLog().info(new StringBuilder("error: ").append(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre).append(" no válido, requerida escritura pública para bonificación volcán La Palma").toString());
    	        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_DOCUMENTO,
    	        		DatosDocumento.Campos.TIPO_DOCUMENTO.nombre,
    	                GeneradorMensajes.CODIGO_ERRONEO, "requerida escritura pública para bonificación volcán La Palma");
    	    }
    	} else {
	        getLog().info(new StringBuilder("error: ").append(Contribuyente.Campos.FECHA_DEVENGO.nombre).append(" no válida para el periodo de bonificación volcán La Palma").toString());
	        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CONTRIBUYENTE,
	        		Contribuyente.Campos.FECHA_DEVENGO.nombre,
	                GeneradorMensajes.CODIGO_ERRONEO,  "para el periodo de bonificación volcán La Palma");
	    }    	    		    	
    }
    
    /**
     * Looks the code up in the La Palma municipality list from lectorItems651. A
     * ModeloComunException during the lookup counts as not in La Palma, which then turns into a
     * municipality error for the caller.
     */
    private boolean isMunicipioLaPalma(String codigoMunicipio) {
    	try {
			return getLectorItemsSucesiones().isCodigoEnLista(
					getLectorItems651().getItemsMunicipiosLaPalma(), codigoMunicipio);
		} catch (ModeloComunException e) {
			return false;
		}
    }
    
    /**
     * Empty dates count as outside the window. Otherwise the date must come after fechaInferior
     * and before FECHA_SUPERIOR_BONIFICACION_ERUPCION_LP, as judged by isFechaEnOrden. For
     * example, 15/03/2022 with lower bound 01/10/2021 passes both comparisons.
     */
    private boolean isFechaDevengoErupcionLPValida(String fecha, String fechaInferior) {
    	if (StringUtils.isEmpty(fecha) || StringUtils.isEmpty(fechaInferior)) {
    		return false;
    	}
		return (FechaUtils.isFechaEnOrden(
			FechaUtils.getFechaDesdeString(fechaInferior),
			FechaUtils.getFechaDesdeString(fecha)) 
			&& FechaUtils.isFechaEnOrden( 
			FechaUtils.getFechaDesdeString(fecha),
			FechaUtils.getFechaDesdeString(FECHA_SUPERIOR_BONIFICACION_ERUPCION_LP)));		
    }

    /**
     * Validaciones para Inmuebles de los grupos A o B. 
     * @param bien con todos los datos
     * @return true si todos los datos son coherentes y válidos
     * @throws ModeloComunException 
     */
    private boolean isBienInmuebleValido(Bien bien, int identificador) 
    		throws ModeloComunException {
        // Tipo bien
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TIPO_BIEN.nombre, bien.getTipoBien(), 
        		bien.isBienInmuebleUrbano()? Items651.ITEM_GA_INMUEBLES_URBANOS : Items651.ITEM_GB_INMUEBLES_RUSTICOS, identificador);

        // Titularidad donante
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TITULARIDAD_DONANTE.nombre, bien.getTitularidadDonante(), Items651.ITEM_DERECHO_651, identificador);

        // bienGrupoBienGanancial
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.GANANCIAL.nombre, bien.getGanancial(), Items651.ITEM_ESTADOS, identificador);

        // inmueble
        isInmuebleValido(bien.isBienInmuebleUrbano()? bien.getInmuebleUrbano() : bien.getInmuebleRustico(), identificador, ConstantesSeccionesComun.SECCION_BIENES, false);

        // referencia catastral
        isReferenciaCatastralValida(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.REFERENCIA_CATASTRAL.nombre,
                bien.getReferenciaCatastral(), identificador, false);
        		
        // valor catastral
        validarCasilla(Bien.Campos.VALOR_CATASTRAL.nombre, bien.getValorCatastral(), !CAMPO_OBLIGATORIO, 
                ConstantesSeccionesComun.SECCION_BIENES, identificador, !VALOR_NEGATIVO);
        		
        // Valores donación
        isValoresDonacionValidos(bien, identificador);

        // The return gates the volcano bonus check in isBienValido, and it counts errors from
        // outside this bien as well.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Validaciones para Inmuebles de los grupos HU o HR. 
     * @param bien con todos los datos
     * @return true si todos los datos son coherentes y válidos
     * @throws ModeloComunException 
     */
    private boolean isBienInmuebleFueraCanariasValido(Bien bien, int identificador) 
    		throws ModeloComunException {
        // Tipo bien
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TIPO_BIEN.nombre, bien.getTipoBien(), 
        		bien.isBienInmuebleUrbanoFueraCanarias()? Items651.ITEM_GA_INMUEBLES_URBANOS : Items651.ITEM_GB_INMUEBLES_RUSTICOS, identificador);

        // Titularidad donante
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TITULARIDAD_DONANTE.nombre, bien.getTitularidadDonante(), Items651.ITEM_DERECHO_651, identificador);

        // bienGrupoBienGanancial
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.GANANCIAL.nombre, bien.getGanancial(), Items651.ITEM_ESTADOS, identificador);

        // País, provincia y municipio.
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Direccion.Campos.COD_PAIS.nombre,
        		bien.getInmuebleFueraCanarias().getDireccion().getCodPais(), 
        		Items651.ITEM_PAIS, identificador);			
        
        // "ES" selects the domestic address rules; any other value, including null, takes the
        // foreign branch.
        if ("ES".equals(bien.getInmuebleFueraCanarias().getDireccion().getCodPais())) {
        	validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Direccion.Campos.COD_PROVINCIA.nombre,
        			bien.getInmuebleFueraCanarias().getDireccion().getCodProvincia(), 
        			Items651.ITEM_PROVINCIAS, identificador);			

        	// The municipality is checked against the province given just above.
        	isMunicipioValido(bien.getInmuebleFueraCanarias().getDireccion().getCodMunicipio(),
        			bien.getInmuebleFueraCanarias().getDireccion().getCodProvincia(), ConstantesSeccionesComun.SECCION_BIENES, identificador);			
	    } else {
			// país distinto de España
	    	if (StringUtils.isNotEmpty(bien.getInmuebleFueraCanarias().getDireccion().getCodProvincia())) {
		        // These two errors are recorded without the bien identifier, unlike the other
		        // checks in this method.
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		Direccion.Campos.COD_PROVINCIA.nombre,
		                GeneradorMensajes.CODIGO_NO_PERMITIDO,  "para países distintos de España");
	    	}	    	
			// For a foreign address, only the free-text foreign municipality is required.
			if (StringUtils.isNotEmpty(bien.getInmuebleFueraCanarias().getDireccion().getCodMunicipio())) {
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		Direccion.Campos.COD_MUNICIPIO.nombre,
		                GeneradorMensajes.CODIGO_NO_PERMITIDO,  "para países distintos de España");
			}	   
			// municipio extranjero
		    isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, 
		    		bien.getInmuebleFueraCanarias().getDireccion().getMunicipioExtranjero(), Direccion.Campos.MUNICIPIO_EXTRANJERO.formato,
		    		Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano.intValue(), identificador, CAMPO_OBLIGATORIO);
        }
        
        // referencia catastral
        isReferenciaCatastralValida(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.REFERENCIA_CATASTRAL.nombre,
                bien.getReferenciaCatastral(), identificador, false);
        		
        // valor catastral
        validarCasilla(Bien.Campos.VALOR_CATASTRAL.nombre, bien.getValorCatastral(), !CAMPO_OBLIGATORIO, 
                ConstantesSeccionesComun.SECCION_BIENES, identificador, VALOR_NEGATIVO);
        		
        // Valores donación
        isValoresDonacionValidos(bien, identificador);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }
    
    /**
     * Group C: a description and a number of titles are both required, and the remaining title
     * fields are checked by isTitulosDeudaObligacionesAccionesValido.
     */
    private boolean isBienTituloDeudaObligacionesAccionesValido(Bien bien, int identificador) 
    		throws ModeloComunException {
        // tipo bien        
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TIPO_BIEN.nombre, bien.getTipoBien(), Items651.ITEM_GC_VALORES_PARTICIPACION, identificador);
        
        // Titularidad donante
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TITULARIDAD_DONANTE.nombre, bien.getTitularidadDonante(), Items651.ITEM_DERECHO_651, identificador);

        // bienGrupoBienGanancial
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.GANANCIAL.nombre, bien.getGanancial(), Items651.ITEM_ESTADOS, identificador);

        // Descripcion del bien (obligatoria)
        isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.DESCRIPCION_BIEN.nombre, bien.getDescripcionBien(), 
        		Bien.Campos.DESCRIPCION_BIEN.formato, Bien.Campos.DESCRIPCION_BIEN.tamano.intValue(), identificador, CAMPO_OBLIGATORIO);
        		

        // TitulosDeudaAccionesParticipaciones
        isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.nombre,
        		bien.getTitulosDeudaAccionesParticipaciones().getNumeroTitulos(),
        		TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.formato,
        		TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.tamano.intValue(), identificador, CAMPO_OBLIGATORIO);
        // Reads getTitulosDeudaAccionesParticipaciones again, so this object must be present for
        // group C.
        isTitulosDeudaObligacionesAccionesValido(bien.getTitulosDeudaAccionesParticipaciones(), CAMPO_OBLIGATORIO, identificador, ConstantesSeccionesComun.SECCION_BIENES);
        		
        // Valores donación
        isValoresDonacionValidos(bien, identificador);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Group D: the allowed subtypes depend on the chosen tipo bien, so an invalid tipo bien can
     * also make the subtype fail. The declared FileNotFoundException is caught by isBienValido's
     * catch.
     */
    private boolean isOtrosBienesValido(Bien bien, int identificador) 
    		throws ModeloComunException, FileNotFoundException {
        // tipo bien        
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TIPO_BIEN.nombre, bien.getTipoBien(), Items651.ITEM_GD_OTROS_BIENES, identificador);
        
        // Titularidad donante
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TITULARIDAD_DONANTE.nombre, bien.getTitularidadDonante(), Items651.ITEM_DERECHO_651, identificador);

        // bienGrupoBienGanancial
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.GANANCIAL.nombre, bien.getGanancial(), Items651.ITEM_ESTADOS, identificador);

        // Subtipo bien
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.SUBTIPO_BIEN.nombre, bien.getSubtipoBien(),
        		getLectorItems651().getItemsSubtiposGrupoD(bien.getTipoBien()), identificador);
        
        // The description is required, as in groups C and G.
        isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.DESCRIPCION_BIEN.nombre, bien.getDescripcionBien(), 
        		Bien.Campos.DESCRIPCION_BIEN.formato, Bien.Campos.DESCRIPCION_BIEN.tamano.intValue(), identificador, CAMPO_OBLIGATORIO);
        		
        // Valores donación
        isValoresDonacionValidos(bien, identificador);

        return !GeneradorMensajes.contieneErrores(mensajes);    	
    }

    /**
     * Group G records earlier gifts being accumulated. Its checks replace isValoresDonacionValidos
     * with the right donated, the declared value and the deed data.
     */
    private boolean isBienAcumulacionDonacionesValido(Bien bien, int identificador) 
    		throws ModeloComunException {
    	//Tipo bien
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.TIPO_BIEN.nombre, bien.getTipoBien(), Items651.ITEM_GG_ACUMULACION, identificador);
        
        // Bienes gananciales
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.GANANCIAL.nombre, bien.getGanancial(), Items651.ITEM_ESTADOS, identificador);

        // descripción del bien
        isCampoValido(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.DESCRIPCION_BIEN.nombre, bien.getDescripcionBien(), 
        		Bien.Campos.DESCRIPCION_BIEN.formato, Bien.Campos.DESCRIPCION_BIEN.tamano.intValue(), identificador, CAMPO_OBLIGATORIO);
        
        // referencia catastral. Opcional; exclusivamente informada si es inmueble
        if ("BI".equals(bien.getTipoBien())) {
	        // A catastral reference is checked only for tipo "BI". Any other tipo must leave it
	        // empty.
	        isReferenciaCatastralValida(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.REFERENCIA_CATASTRAL.nombre,
	                bien.getReferenciaCatastral(), identificador, false);	        	
        } else if (!StringUtils.isEmpty(bien.getReferenciaCatastral())) {
            // An identifier of 0 means no bien index, so the overload without position arguments
            // is used.
            if (identificador == 0) {
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
                        Bien.Campos.REFERENCIA_CATASTRAL.nombre,
                        GeneradorMensajes.CODIGO_NO_PERMITIDO, "para tipo bien mueble ");        	
            } else {
                // With an index, the error carries the bien identifier followed by 0.
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
                        Bien.Campos.REFERENCIA_CATASTRAL.nombre,
                        GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "para tipo bien mueble ");        	
            }
        }

    	//Derecho donado
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.DERECHO_DONADO.nombre, bien.getDerechoDonado(), Items651.ITEM_DERECHO_DONADO_1, identificador);

        //Valor declarado donación
        validarCasilla(Bien.Campos.VALOR_DECLARADO_DONACION.nombre, bien.getValorDeclaradoDonacion(), !CAMPO_OBLIGATORIO,
                ConstantesSeccionesComun.SECCION_BIENES, identificador, VALOR_NEGATIVO);
        		
        //Datos escritura acumulación donaciones
        validaDatosEscrituraAcumulacionDonaciones(bien.getAcumulacionDonaciones().getDatosEscritura(),
        		ConstantesSeccionesComun.SECCION_BIENES, identificador);

        // The deed data comes from getAcumulacionDonaciones, which group G bienes need to have.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Shared by groups A, B, C, D, HU and HR. It checks the right donated and the total,
     * percentage and declared values, then how the total relates to the declared value.
     */
    private boolean isValoresDonacionValidos(Bien bien, int identificador) 
    		throws ModeloComunException {
        // Derecho donado
        validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, Bien.Campos.DERECHO_DONADO.nombre, bien.getDerechoDonado(), Items651.ITEM_DERECHO_DONADO_1, identificador);
        		
        // Valor total
        validarCasilla(Bien.Campos.VALOR_TOTAL.nombre, bien.getValorTotal(), !CAMPO_OBLIGATORIO, 
        		ConstantesSeccionesComun.SECCION_BIENES, identificador, VALOR_NEGATIVO);
        		
        // Porcentaje donado
        if (validarCasilla(Bien.Campos.PORCENTAJE_DONADO.nombre, bien.getPorcentajeDonado(), !CAMPO_OBLIGATORIO, 
        		ConstantesSeccionesComun.SECCION_BIENES, identificador, VALOR_NEGATIVO)) {
        	// Compared only when validarCasilla returns true for the field. For example, 120 is
        	// above CIEN and records "no puede ser superior a 100"; 100 passes.
        	if (((BigDecimal) bien.getPorcentajeDonado()).compareTo(CIEN)>0) {
    	        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
    	        		Bien.Campos.PORCENTAJE_DONADO.nombre,
    	                GeneradorMensajes.CODIGO_ERRONEO,  "no puede ser superior a 100");	        		
        	}
        }
        		
        // Valor declarado donación
        validarCasilla(Bien.Campos.VALOR_DECLARADO_DONACION.nombre, bien.getValorDeclaradoDonacion(), !CAMPO_OBLIGATORIO, 
                ConstantesSeccionesComun.SECCION_BIENES, identificador, VALOR_NEGATIVO);
        // Runs whatever the results of the single-field checks above were.
        validarValorTotalValorParticipacion(bien.getValorTotal(), bien.getValorDeclaradoDonacion(), ConstantesSeccionesComun.SECCION_BIENES, 
        		Bien.Campos.VALOR_DECLARADO_DONACION.nombre, identificador);
        
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Comprueba los datos de la reducción de un bien.
     * @param declaracion
     * @param bien
     * @param identificador
     */
    private void isReduccionBienValida(Declaracion declaracion, Bien bien, int identificador) {
        // A reduction counts as present only if it has a concept or a base; an object with neither
        // is ignored.
        if (bien.getReduccion()!=null
        		&& (StringUtils.isNotEmpty(bien.getReduccion().getConceptoReduccion())
        				|| bien.getReduccion().getBaseReduccion()!=null)) {
        	// Concept "CM" needs a non-null, non-zero patrimonio preexistente.
        	// BigDecimal.compareTo ignores scale, so 0.00 also counts as zero and records the
        	// error.
        	if ("CM".equals(bien.getReduccion().getConceptoReduccion()) 
        			&& (declaracion.getContribuyente().getPatrimonioPreexistente()==null
        			|| ((BigDecimal) declaracion.getContribuyente().getPatrimonioPreexistente()).compareTo(BigDecimal.ZERO)==0)) {
                getLog().info("error: introduzca valor de patrimonio preexistente");
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES, Reduccion.Campos.CONCEPTO_REDUCCION.nombre, 
                		GeneradorMensajes.CODIGO_ERRONEO, identificador, "patrimonio preexistente del contribuyente obligatorio para aplicar esta modalidad de reducción");        		
        	} else if (!getCalculosModelo651().isReduccionCompatible(declaracion, bien)) {
	            getLog().info(new StringBuilder("error: ").append(Reduccion.Campos.CONCEPTO_REDUCCION.nombre).append(" no válido").toString());
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		Reduccion.Campos.CONCEPTO_REDUCCION.nombre,
		                GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "no es posible aplicar esta modalidad de reducción");        		
        	} else {
	        	// The percentage comes from calculosModelo651 for this reduction and
	        	// contribuyente, and the maximum base comes from the bien.
	        	try {
					isReduccionValida(bien.getReduccion(), 
							calculosModelo651.getPorcentajeReduccion(bien.getReduccion(), declaracion.getContribuyente()),							
							ConstantesSeccionesComun.SECCION_BIENES, identificador, bien.getBaseMaximaReduccion());
					
				} catch (ModeloComunException e) {
					// A ModeloComunException here is printed and no message is added, so it does
					// not make the bien invalid.
					e.printStackTrace();
				}
	        }
        }
    }
        
    /**
     * Comprueba la exención de un bien.
     * @param bien
     * @param identificador
     * @throws ModeloComunException 
     */
    private void isExencionBienValida(Bien bien, int identificador) 
    		throws ModeloComunException {
        // The exemption object is read without a null check, so every non-null bien must carry
        // one.
        if (bien!=null)  {
        	// As with reductions, an exemption with neither a type nor a base is skipped.
        	if (StringUtils.isNotEmpty(bien.getExencion().getTipoExencion())
        			|| bien.getExencion().getBaseExencion()!=null) {
        		// A compatible exemption is validated against the bien's maximum exemption base;
        		// otherwise it is rejected outright.
        		if (getCalculosModelo651().isExencionCompatible(bien)) {
        	        isExencionValida(bien.getExencion(), ConstantesSeccionesComun.SECCION_BIENES, identificador, bien.getBaseMaximaExencion());
        		} else {
		            getLog().info(new StringBuilder("error: tipo exención, ").append(bien.getExencion().getTipoExencion()).append(", incompatible con el grupo de bien: ").append(bien.getGrupoBien()).toString());
		            
			        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
			        		Exencion.Campos.TIPO_EXENCION.nombre,
			                GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, "no es posible aplicar este tipo de exención");        		
        		} 
        	} 
        }
    }

    /**
     * Validación de datos de Identificación Usufructuario/nuda propiedad.
     * @param bien
     * @param nifContribuyente
     * @param fechaNacimientoDonante
     * @param identificador
     * @return true si los datos de usufructo son válidos, false en otro caso
     * @throws ModeloComunException 
     */
    public boolean isDatosUsufructoValidos(Bien bien, String nifContribuyente, String fechaNacimientoDonante,
    		int identificador) 
    		throws ModeloComunException {
    	// Clase de usufructo
        if (StringUtils.isEmpty(bien.getDatosUsufructo().getClaseUsufructo())) {
        	// A missing usufruct class is an error only when the right donated is not full
        	// ownership.
        	if (!bien.isDerechoDonadoPlenoDominio()) {
	            getLog().info("error: clase de usufructo obligatorio");
		        if (identificador==0) {
			        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
			        		DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre,
			                GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		        } else {
			        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
			        		DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre,
			        		GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, 0, "");
		        }
        	}
        } else if (bien.isDerechoDonadoPlenoDominio()) {
            getLog().info("error: clase de usufructo incompatible con pleno dominio");
	        if (identificador==0) {
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre,
		                GeneradorMensajes.CODIGO_NO_PERMITIDO, " en pleno dominio");
	        } else {
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre,
		        		GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, " en pleno dominio");
	        }        	
        } else {
        	// Tipo de usufructo
            validaCampoEnLista(ConstantesSeccionesComun.SECCION_BIENES, DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre,
        			bien.getDatosUsufructo().getClaseUsufructo(), 
        			bien.isDerechoDonadoNudaPropiedad() ? 
        					Items651.ITEM_CLASES_USUFRUCTO_NUDA_PROPIEDAD
        					: NifCifUtils.isPersonaFisica(nifContribuyente) ? Items651.ITEM_CLASES_USUFRUCTO : Items651.ITEM_CLASES_USUFRUCTO_TEMPORAL,
            		identificador);
        	
    		// Duration is required for the temporary kinds checked by
    		// isDuracionUsufructoObligatoria, and must be empty for all others.
    		if (isDuracionUsufructoObligatoria(bien)) {
		    	// Duración usufructo
			    isCampoValido(ConstantesSeccionesComun.SECCION_CONTRIBUYENTE, DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre,
			    		bien.getDatosUsufructo().getDuracionUsufructo(),
			    		DatosUsufructo.Campos.DURACION_USUFRUCTO.formato, 
			    		DatosUsufructo.Campos.DURACION_USUFRUCTO.tamano.intValue(), identificador, CAMPO_OBLIGATORIO);
    		} else if (!StringUtils.isEmpty(bien.getDatosUsufructo().getDuracionUsufructo())) {
	            getLog().info("error: duración de usufructo no permitida");
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre,
		        		GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "");        		         			
    		}
        	 
    		// When the usufructuary's birth date is not required, the branch at the end rejects
    		// any date that is present.
    		if (isFechaNacimientoUsufructuarioObligatoria(bien)) {    		
		    	// Fecha nacimiento usufructuario: 
		    	// la fecha debe coincidir con la del donante si el contribuyente es persona física y el bien tiene titularidad donante usufructo
		        if (bien.isTitularidadDonanteUsufructo()
		        		&& NifCifUtils.isPersonaFisica(nifContribuyente)) {
		        	// Applies only to bienes with titularidad donante usufructo when the
		        	// contribuyente is a natural person. The date must be present and equal, as
		        	// exact text, to the donor birth date given to this method.
		        	if (!PAValidacionUtils.existeFecha(bien.getDatosUsufructo().getFechaNacimientoUsufructuario())) {
			            getLog().info("error: fecha de nacimiento donante requerida, biene con titularidad donante usufructo");
				        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
				        		DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
				        		GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, 0, "(cumplimente la fecha en el apartado <Datos del donante>)"); 
		        	} else if (!bien.getDatosUsufructo().getFechaNacimientoUsufructuario().equals(fechaNacimientoDonante)) {
			            getLog().info("error: fecha de nacimiento del usufructuario distinta a la fecha de nacimiento del donante");
				        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
				        		DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
				        		GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "distinta a la fecha de nacimiento del donante"); 
		        	}        		
		        }

		        // The format check treats the date as required (last argument true). A well-formed
		        // date must also not be later than today.
		        if (isFormatoFechaValido(ConstantesSeccionesComun.SECCION_BIENES, bien.getDatosUsufructo().getFechaNacimientoUsufructuario(), 
		        		DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, 
		        		identificador, 0, true)){
		        	// isFechaEnOrden is called with true against the current time, so a birth date
		        	// later than today records the error.
		        	if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bien.getDatosUsufructo().getFechaNacimientoUsufructuario()), 
		        			new Date(System.currentTimeMillis()), true)) {
			            getLog().info("error: la fecha de nacimiento de usufructuario no puede ser superior al día actual " +
			            		bien.getDatosUsufructo().getFechaNacimientoUsufructuario());
			            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
			            		DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre,
			                    GeneradorMensajes.CODIGO_ERRONEO, identificador, "no puede ser superior al día actual");
		            }
		        }
    		} else if (PAValidacionUtils.existeFecha(bien.getDatosUsufructo().getFechaNacimientoUsufructuario())) {
	            getLog().info("error: fecha de nacimiento usufructuario no permitida");
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre,
		        		GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, ""); 
    		}
        }
        
        // Like the other helpers, the result reflects every error in the shared list.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Returns false for a null bien and for temporary or temporary use-and-habitation usufructs.
     * It returns true for bare ownership or a donated usufruct or use-and-habitation, and false
     * otherwise. Because the temporary test comes first, a temporary usufruct never requires the
     * date.
     */
    public boolean isFechaNacimientoUsufructuarioObligatoria(Bien bien) {
    	if (bien==null 
    			|| bien.getDatosUsufructo().isUsufructoTemporal()
				|| bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal()) {
    		return false;
    	} 
    	if (bien.isDerechoDonadoNudaPropiedad()) {
    		return true;
    	} 
    	if (bien.isDerechoDonadoUsufructoOUsoHabitacion()) {
    		return true;
        }
    	return false;		
    }

    /**
     * Returns true for the four temporary usufruct kinds, including the mixed life-and-temporary
     * ones, and false for every other kind.
     */
    public boolean isDuracionUsufructoObligatoria(Bien bien) {
		if (bien.getDatosUsufructo().isUsufructoTemporal()
				|| bien.getDatosUsufructo().isUsufructoVitalicioTemporal()
				|| bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal()
				|| bien.getDatosUsufructo().isUsufructoUsoYHabitacionVitalicioYTemporal()) {
			return true;
		} 
		return false;
    }
    
    /**
     * Validaciones de todas las cargas y deducciones de un bien.
     * Verifica que no se hayan introducido cargas/deudas en los grupos de bien en los que no están permitidas (HU, HR, G).
     * @param bien
     * @return true si las cargas son válidas, false en otro caso
     * @throws ModeloComunException 
     */
    private boolean isCargasDeduciblesValidas(Bien bien, int identificador) 
    		throws ModeloComunException {
        // A null bien returns false without adding any message.
        if (bien==null) {
        	return false;
        }
                
        // Groups HU, HR and G must have no charges. A single error is recorded for the whole list,
        // with the indices given in the order 0, identificador, which is the reverse of other
        // calls.
        if (bien.getCargas() != null && bien.getCargas().size()>0) {
        	if (Bien.GrupoBien.HU.value().equals(bien.getGrupoBien())
        			|| Bien.GrupoBien.HR.value().equals(bien.getGrupoBien())
        			|| Bien.GrupoBien.G.value().equals(bien.getGrupoBien())) {
                getLog().info(new StringBuilder("error: no deben existir cargas para el tipo de bien: ").append(bien.getGrupoBien()).toString());
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CARGA,
                		Carga.Campos.TIPO_CARGA.nombre,
                		GeneradorMensajes.CODIGO_NO_PERMITIDO, 0, identificador,
                		new StringBuilder("cargas/deudas incoherentes con el tipo de bien ").append(bien.getGrupoBien()).toString());    	            	
        	} else {
		        // Each charge gets a 1-based index and the bien's identifier as its parent, and
		        // the list is not cleared between charges.
		        for(int i = 0; i < bien.getCargas().size(); i++) {
		        	isCargaDeducibleValida(bien.getCargas().get(i), i+1, identificador, false);
		        }
        	}
        }
        
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

	/**
	 * Also callable for a single charge. With limpiarMensajes true the list is replaced first, so
	 * the verdict covers only this charge.
	 */
	@Override
	public boolean isCargaDeducibleValida(Carga carga, int identificador, int identificadorPadre,
			boolean limpiarMensajes)
			throws ModeloComunException {
    	if (limpiarMensajes) {
    		mensajes = new ArrayList<>();
    	}
		validaCampoEnLista(ConstantesSeccionesComun.SECCION_CARGA, Carga.Campos.TIPO_CARGA.nombre, carga.getTipoCarga(), Items651.ITEM_TIPO_CARGA, 
				identificador, identificadorPadre);
        
        // The tipo carga list check runs first, then the common charge/debt checks with the same
        // indices.
        isCargaDeudaValida(carga, ConstantesSeccionesComun.SECCION_CARGA, identificador, identificadorPadre, true);

        return !GeneradorMensajes.contieneErrores(mensajes);
	}

    /**
     * Realiza validaciones del valor de importe doble imposición.
     * Comprueba que no se haya informado doble imposición en los grupos de bien en los que no está permitida (HU, HR, G).
     * @param importeDobleImposicion valor informado de doble imposición en el bien (incluyendo posible 0)
     * @param grupoBien grupo del bien
     * @param identificador
     * @return true si el importe es válido, false en otro caso
     */
    private boolean isDobleImposicionValida(BigDecimal importeDobleImposicion, 
    		String grupoBien, int identificador) {
    	// In groups HU, HR and G any non-null amount is rejected, including zero. For example, 0
    	// on an HU bien still records CODIGO_NO_PERMITIDO.
    	if (importeDobleImposicion!=null 
        		&& (Bien.GrupoBien.HU.value().equals(grupoBien)
        			|| Bien.GrupoBien.HR.value().equals(grupoBien)
        			|| Bien.GrupoBien.G.value().equals(grupoBien))) {
            getLog().info(new StringBuilder("error: valor de importe de doble imposición no permitido en el tipo de bien: ").append(grupoBien).toString());
            if (identificador==0) {
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre,
		        		GeneradorMensajes.CODIGO_NO_PERMITIDO,  new StringBuilder("para tipo de bien ").append(grupoBien).toString());
            } else {
		        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_BIENES,
		        		Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre,
		        		GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, new StringBuilder("para tipo de bien ").append(grupoBien).toString());            	
            }
    	}
        // The field check runs in every group, even after the group error above.
        validarCasilla(Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, importeDobleImposicion, !CAMPO_OBLIGATORIO, 
                ConstantesSeccionesComun.SECCION_BIENES, identificador, !VALOR_NEGATIVO);
        		
        return !GeneradorMensajes.contieneErrores(mensajes);
    }
    
    /**
     * Valida los datos de la liquidación
     * @return true si los datos de la liquidación son válidos, false en otro caso
     */
    private boolean validaDatosLiquidacion(DatosLiquidacion651 datosLiquidacion,
    		String fechaDevengo)
    		throws ModeloComunException {
        // Passes the devengo date, 1, the model code and the liquidation section to the inherited
        // check, and reads the verdict from mensajes.
        this.isDatosLiquidacionValidos(datosLiquidacion, fechaDevengo, 1, Configuracion.MODELO, ConstantesSeccionesComun.SECCION_LIQUIDACION, 0, false);
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Valida los datos del resultado de la liquidación
     * @return true si el resultado de la liquidación es válido, false en otro caso
     */
    private boolean validaResultado(DatosLiquidacion651 datosLiquidacion) 
    		throws ModeloComunException {
        // Runs only after the liquidation data passed, and uses the same model and section.
        this.isResultadoValido(datosLiquidacion, Configuracion.MODELO, ConstantesSeccionesComun.SECCION_LIQUIDACION, 0, false);
        return !GeneradorMensajes.contieneErrores(mensajes);
    }    
    
    /**
     * Validación del formato de un NIF
     * @param nif número del nif 
     * @param seccion
     * @return true si el formato coincide con el esperado, false en otro caso
     */
    @Override
    public boolean isNifValido(String nif, String seccion) {
        // Delegates to PAValidacionUtils, which writes any error into the list returned by
        // getMensajes.
        return PAValidacionUtils.isNifValido(nif, seccion, getMensajes());
    }
    
    /**
     * Comprobación de formato válido para un número de justificante.
     * @param justificante número de justificante a comprobar
     * @param seccion
     * @return True si se ajusta al patrón de un número de justificante, false en otro caso.
     */
    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre) {
        // Same delegation as isNifValido, with the model and field name passed through for the
        // message.
        return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, getMensajes());
    }
    
	public LectorItems651 getLectorItems651() {
		return lectorItems651;
	}

	/**
	 * Must be called before validating any bien that reaches isOtrosBienesValido or the La Palma
	 * municipality checks; until then the reader is null.
	 */
	public void setLectorItems651(LectorItems651 lectorItems651) {
		this.lectorItems651 = lectorItems651;
	}

	private CalculosModelo651 getCalculosModelo651() {
		return calculosModelo651;
	}

	/**
	 * Creates the logger on first use and reuses it afterwards.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(Validador651Impl.class);
		}
		return log;
	}

}
