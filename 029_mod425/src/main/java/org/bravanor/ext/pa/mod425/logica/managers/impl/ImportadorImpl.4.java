package org.bravanor.ext.pa.mod425.logica.managers.impl;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import net.sf.flatpack.DataSet;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.dto.OperacionDatosEstadisticos;
import org.bravanor.ext.pa.mod425.logica.dto.OperacionDatosEstadisticos.Campos;
import org.bravanor.ext.pa.mod425.logica.managers.Importador;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class ImportadorImpl implements Importador {
    
    
    private List<Mensaje> mensajes = null;
    
    

    /**
     * Builds one statistical data block from the current record of the data set. Invalid fields
     * are left unset and reported through mensajes; they never abort the whole block.
     */
    protected OperacionDatosEstadisticos crearDatosEstadisticos(DataSet dataSet, int i) throws ModeloComunException {
	OperacionDatosEstadisticos datosEstadisticos = ObjectUtils.nuevaOperacionDatosEstadisticos();

	// codigo clave
	if (dataSet.contains(Campos.CODIGO_CLAVE.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.CODIGO_CLAVE.nombre))) {

	    // After trimming, a value made only of spaces is empty. It then neither matches nor
	    // triggers an error, so it is silently skipped.
	    String codigoClave = StringUtils.trim(dataSet.getString(Campos.CODIGO_CLAVE.nombre));

	    // Comprobar formato
	    if (codigoClave.matches(Campos.CODIGO_CLAVE.formato)) {
		datosEstadisticos.setCodigoClave(codigoClave);
	    } else if (StringUtils.isNotEmpty(codigoClave)) {
		getLog().debug("error: codigoClave formato erróneo");
		// The index i only appears in the message text, so it is the way to tell which statistical
		// data block failed.
		GeneradorMensajes.addError(mensajes, "02", Campos.CODIGO_CLAVE.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+codigoClave+"'");
	    }
	}

	// CODIGO ACTIVIDAD
	if (dataSet.contains(Campos.CODIGO_ACTIVIDAD.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.CODIGO_ACTIVIDAD.nombre))) {

	    String codigoActividad = StringUtils.trim(dataSet.getString(Campos.CODIGO_ACTIVIDAD.nombre));

	    // Comprobar formato codigoACtividad
	    if (codigoActividad.matches(Campos.CODIGO_ACTIVIDAD.formato)) {
		datosEstadisticos.setCodigoActividad(codigoActividad);
	    } else if (StringUtils.isNotEmpty(codigoActividad)) {
		getLog().debug("error: codigoActividad formato erróneo");
		GeneradorMensajes.addError(mensajes, "02", Campos.CODIGO_ACTIVIDAD.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+codigoActividad+"'");
	    }
	}

	// CODIGO REGIMEN
	if (dataSet.contains(Campos.CODIGO_REGIMEN.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.CODIGO_REGIMEN.nombre))) {

	    String codigoRegimen = StringUtils.trim(dataSet.getString(Campos.CODIGO_REGIMEN.nombre));

	    // Comprobar formato codigoRegimen
	    if (codigoRegimen.matches(Campos.CODIGO_REGIMEN.formato)) {
		datosEstadisticos.setCodigoRegimen(codigoRegimen);
	    } else if (StringUtils.isNotEmpty(codigoRegimen)) {
		getLog().debug("error: codigoRegimen formato erróneo");
		GeneradorMensajes.addError(mensajes, "02", Campos.CODIGO_REGIMEN.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+codigoRegimen+"'");
	    }
	}
	
	String prorrata="";
	String prorrataProvisional="";
	String prorrataDefinitiva="";
	
	// PORORRATA PROVISIONAL
	if (dataSet.contains(Campos.PRORRATA_PROVISIONAL.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.PRORRATA_PROVISIONAL.nombre))) {
	   
	    prorrata = StringUtils.trim(dataSet.getString(Campos.PRORRATA_PROVISIONAL.nombre));

	    // Only the first three characters of the trimmed value hold the percentage; characters 3
	    // and 4 must be "00". For example, "05000" gives "050" here and passes the decimal check.
	    prorrataProvisional=StringUtils.substring(prorrata, 0, 3).trim();
	    
	    try{
		
		if(prorrata.length()==6){
		    getLog().debug("error: porcenaje prorrata provisional formato erróneo");
			GeneradorMensajes.addError(mensajes, "02",Campos.PRORRATA_PROVISIONAL.nombre, "02",
				"En datos estadísticos "+i+" formato erróneo. (esperado: ' NNN00')");
		}
		// StringUtils.substring does not throw when the value is short, so a value under five
		// characters yields something other than "00" and is reported as having decimals.
		if(!"00".equals(StringUtils.substring(prorrata, 3, 5))){
	
		    	getLog().debug("error: porcenaje prorrata provisional erróneo");
			GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_PROVISIONAL.nombre, "02",
					    "En datos estadísticos "+i+" porcentaje prorrata no admite decimales. Debe redondear a la unidad superior ("+prorrata+")");
		} else {
		// A zero percentage is stored as an empty string rather than "0".
		if("000".equals(prorrataProvisional)){
		    datosEstadisticos.setProrrataProvisional("");
		    
		} else if (prorrataProvisional.matches(Campos.PRORRATA_PROVISIONAL.formato)) {
		   
		    
		    // Parsing drops leading zeros, so "050" is stored as "50". Any NumberFormatException
		    // is reported against the field instead of stopping the import.
		    datosEstadisticos.setProrrataProvisional(Integer.toString(Integer.parseInt(prorrataProvisional)));
		    
		}
		}
	    }catch (NumberFormatException nfe){
		
		getLog().debug("Error formato prorrata Provisional ");
	    	GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_PROVISIONAL.nombre, "02",
				"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+prorrataProvisional+"'");
	    }
	}
	// PRORRATA DEFINITIVA
	if (dataSet.contains(Campos.PRORRATA_DEFINITIVA.nombre) && StringUtils.isNotEmpty(dataSet.getString(Campos.PRORRATA_DEFINITIVA.nombre))) {
	  
	    // The prorrata variable is reused here, so the provisional value is no longer available
	    // below this point.
	    prorrata =StringUtils.trim(dataSet.getString(Campos.PRORRATA_DEFINITIVA.nombre));
	    
	    prorrataDefinitiva =StringUtils.substring(prorrata, 0, 3).trim();
	    try {
		
		if(prorrata.length()==6){
		    	
		    getLog().debug("error: porcenaje prorrata definitiva formato erróneo");
	    	    	GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_DEFINITIVA.nombre, "02",
				    "En datos estadísticos "+i+" formato erróneo. (esperado: ' NNN00')");
		}
		if(!"00".equals(StringUtils.substring(prorrata, 3, 5))){
		    
		    	getLog().debug("error: porcenaje prorrata definitiva erróneo");
	    	    	GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_DEFINITIVA.nombre, "02",
					    "En datos estadísticos "+i+" porcentaje prorrata no admite decimales. Debe redondear a la unidad superior ("+prorrata+")");
		    
	    	} else {
	    	    
		    // Comprobar formato porcentaje prorrata definitiva
		    if("000".equals(prorrataDefinitiva)){
			datosEstadisticos.setProrrataDefinitiva("");
			
		    } else if (prorrataDefinitiva.matches(Campos.PRORRATA_DEFINITIVA.formato)) {
			
			
			// Same rule as the provisional percentage: "100" stays "100" and "007" becomes "7".
			datosEstadisticos.setProrrataDefinitiva(Integer.toString(Integer.parseInt(prorrataDefinitiva)));
		    
		    }
		    }
		    
	    } catch (NumberFormatException nfe) {
		getLog().debug("Error formato prorrata definitiva ");
		GeneradorMensajes.addError(mensajes, "02", Campos.PRORRATA_DEFINITIVA.nombre, "02",
			"En datos estadísticos "+i+"formato incorrecto. Valor actual= '"+prorrataDefinitiva+"'");
	    }
	}

	// PRORRATA ESPECIAL
	if (dataSet.contains(Campos.PRORRATA_ESPECIAL.nombre)) {

	    String prorrataEspecial = StringUtils.trim(dataSet.getString(Campos.PRORRATA_ESPECIAL.nombre));
	    // "S" means true, and an empty value or "N" means false. Any other value leaves the flag
	    // unset and adds no message.
	    if ("S".equals(prorrataEspecial)) {
		datosEstadisticos.setProrrataEspecial(Boolean.TRUE);
	    	} else if (prorrataEspecial.isEmpty() || " ".equals(prorrataEspecial) || "N".equals(prorrataEspecial) ) {
	    	    datosEstadisticos.setProrrataEspecial(Boolean.FALSE);
		}
	}


	
	return datosEstadisticos;
    }

   
   
    /**
     * Returns true as soon as any epigraph has a module total. A null or empty list returns false.
     */
    public boolean existenDatosModulosEpigrafes(List<Epigrafe> epigrafes) {

	if (epigrafes != null && epigrafes.size() > 0) {
	    for (int i = 0; i < epigrafes.size(); i++) {

		if (epigrafes.get(i).getTotalModulos() != null) {
		    return true;
		}
	    }
	    return false;
	} else {
	    return false;
	}
    }

    /**
     * Returns true when at least one of the eight general-regime deduction amounts is present.
     */
    private boolean existenRegimenGeneralDeducciones(Declaracion declaracion) {
	if (declaracion.getCuotasSoportadasOperacionesInterioresBienesCorrientes() == null && declaracion.getCuotasSoportadasOperacionesInterioresBienesInversion() == null
		&& declaracion.getCuotasSoportadasImportacionesBienesCorrientes() == null
		&& declaracion.getCuotasSoportadasImportacionesBienesInversion() == null && declaracion.getCompensacionesRegimenAgriculturaGanaderia() == null
		&& declaracion.getRegularizacionInversionesOCoutasInicioActividad() == null && declaracion.getCuotasDevueltasRegimenViajeros() == null
		&& declaracion.getRectificacionCuotasSoportadasDeducidas() == null) {
	    return false;
	} else {
	    return true;

	}
    }

    @Override
    public List<Mensaje> getMensajes() {

	// The field starts as null, and the list itself is returned rather than a copy.
	return mensajes;
    }
    
    public String convertirFechaString(Date date) {
	Format formatter = null;
	// A new formatter is created on each call because SimpleDateFormat is not thread-safe. Day 5
	// of month 3 gives text starting "0503", followed by the four-digit year.
	formatter = new SimpleDateFormat("ddMMyyyy");
	return formatter.format(date);
    }
    
   

}
