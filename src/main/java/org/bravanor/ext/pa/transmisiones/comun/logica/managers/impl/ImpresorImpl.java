/*
 * Fills JasperReports designs from bean collections, appends the pages of several prints into one,
 * and fills in the description fields of address, document and payment objects from code
 * catalogues read through the inherited getLectorItems(). It also builds Code 39 and Code 128
 * barcode images and the collaborating-entity code string. One parameter map, created on first use
 * with the default report locale, is passed to every fill. A JAXB Marshaller is cached with the
 * class it was built for.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.awt.Image;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConfiguracionTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemsTransmisiones;

public class ImpresorImpl extends ImpresorComunImpl implements Impresor {
	/**
	 * Shared by all instances and starts null; it is created on the first call to getLog(), so
	 * read it through that method.
	 */
	protected static Logger log = null;
	
	protected static final String PERIODO_CODIGO_BARRAS_EECC = "";
	/**
	 * Positive values print with grouping and two decimals, and negatives print in parentheses
	 * without a minus sign, so -1234.5 gives (1,234.50), with the separators taken from the JVM
	 * default locale.
	 */
	public DecimalFormat formateadorNumerico = new DecimalFormat("#,##0.00;(#,##0.00)");
	public String[] ejemplaresSUJETA = 
			new String[]{"Ejemplar para la administración",
					"Carta de pago",
					"Ejemplar para el interesado",
					"Ejemplar para la entidad colaboradora",
					"Ejemplar para la administración"};  	
	public String[] ejemplaresEXENTA = 
			new String[]{"Ejemplar para la administración",
					"Carta de pago",
					"Ejemplar para el interesado",
					"Ejemplar para la administración"};  	
	public String ejemplar ="Contrato de compra-venta";
	public Marshaller marshaller = null;
	private Class<?>	claseDEC = null; 
	protected HashMap<String, Object> parametros = null;
	
	@Override
	public HashMap<String, Object> getParametros() {  
    	// Created once, so the same map reaches every generaJasperPrint call and any entry a
    	// caller puts in stays for later fills on this instance.
    	if (this.parametros == null) {
    		this.parametros = new HashMap<String, Object>();
    		parametros.put(JRParameter.REPORT_LOCALE, FechaUtils.LOCALE_POR_DEFECTO);
    	}
    	return this.parametros; 
	}
    
    @Override
    public Marshaller getMarshaller(Class<?> claseDEC) throws ModeloComunException {
    	JAXBContext jaxbContext = null;
    	
    	if(claseDEC != null) {
	    	try {
			// Rebuilds only when no class is cached or the class differs: asking for A then A
			// creates one JAXBContext and returns the same marshaller both times, while A then B
			// replaces it.
			if(this.claseDEC==null || ( this.claseDEC!=null && !claseDEC.equals(this.claseDEC))) {
				this.claseDEC = claseDEC;				
				jaxbContext = JAXBContext.newInstance(claseDEC);
				
				marshaller = jaxbContext.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_ENCODING, ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1
						.name());
			}
	    	} catch (Exception e) {
	    		// Any JAXB failure becomes a ModeloComunException with a generic message, and the
	    		// original exception is not attached.
	    		throw new ModeloComunException("no se pudo generar el impreso");
	    	}
    	} else {
    		getLog().error("la clase 'DEC' pasada al 'marshaller' es nula");
    		throw new ModeloComunException("no se pudo generar el impreso");
    	}

		return marshaller;
    }
    
    /* Da valor a las descripciones de la dirección
     */
    @Override
    public void getDescripcionesDireccion(Direccion direccion) {
		// A null address is left alone. Each description is set to null when its code is empty;
		// otherwise it is looked up in the matching item catalogue.
		if (direccion != null) {
			try {
				direccion
						.setDescSigla(StringUtils.isEmpty(direccion
								.getCodSigla()) ? null : getLectorItems()
								.obtenerDescripcion(ItemsTransmisiones.ITEM_SIGLAS,
										direccion.getCodSigla()));

				direccion.setDescProvincia(StringUtils.isEmpty(direccion
						.getCodProvincia()) ? null : getLectorItems()
						.obtenerDescripcion(ItemsTransmisiones.ITEM_PROVINCIAS,
								direccion.getCodProvincia()));

				// Unlike the other fields, the municipality description is only written when its
				// code is present, so an empty code keeps whatever description was already there.
				if(!StringUtils.isEmpty(direccion.getCodMunicipio())) {
					direccion.setDescMunicipio(StringUtils.isEmpty(direccion
							.getCodMunicipio()) ? null : getLectorItems()
							.obtenerDescripcionMunicipio(direccion.getCodMunicipio()));
				}

				direccion.setDescPais(StringUtils.isEmpty(direccion
						.getCodPais()) ? null : getLectorItems()
						.obtenerDescripcion(ItemsTransmisiones.ITEM_PAIS, direccion.getCodPais()));
			} catch (ModeloComunException mce) {
				// A lookup failure is printed and swallowed: descriptions set before it keep their
				// new values, and the rest keep their old ones.
				mce.printStackTrace();
			}
		}
	}
    
    /* Da valor a las descripciones del Documento
     */
    public void getDescripcionesDatosDocumento(DatosDocumento datosDocumento) {
		// Same rules as getDescripcionesDireccion: null input does nothing, empty codes give null
		// descriptions, and a lookup failure is printed and stops the remaining lookups.
		if (datosDocumento != null) {
			try {
				datosDocumento
						.setDescProvinciaDocumento(StringUtils
								.isEmpty(datosDocumento
										.getCodProvinciaDocumento()) ? null
								: getLectorItems().obtenerDescripcion(
										ItemsTransmisiones.ITEM_PROVINCIAS,
										datosDocumento
												.getCodProvinciaDocumento()));

				datosDocumento
						.setDescMunicipioDocumento(StringUtils
								.isEmpty(datosDocumento
										.getCodMunicipioDocumento()) ? null
								: getLectorItems().obtenerDescripcionMunicipio(
										datosDocumento
												.getCodMunicipioDocumento()));

				datosDocumento.setDescTipoDocumento(StringUtils
						.isEmpty(datosDocumento.getTipoDocumento()) ? null
						: getLectorItems().obtenerDescripcion(
								ItemsTransmisiones.ITEM_TIPOS_DOCUMENTO,
								datosDocumento.getTipoDocumento()));
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}
	}
    
    public void obtenerDescripcionFormaPago(Autoliquidacion autoliquidacion) 
            	throws ModeloComunException {
    	// Blank counts as absent, including whitespace only, and then the description is left
    	// unchanged. autoliquidacion must not be null, and lookup errors here propagate to the
    	// caller.
    	if(!StringUtils.isBlank(autoliquidacion.getFormaPago())) {
    		autoliquidacion.setDescFormaPago(getLectorItems().obtenerDescripcion(
    				ItemsTransmisiones.ITEM_TIPOS_FORMA_INGRESO, autoliquidacion.getFormaPago()));
    	}
    }
    
    /**
     * Realiza un relleno de un diseño JasperReport
     * @param jasper nombre del recurso donde reside el diseño del
     * documento
     * @return devuelve el jasperPrint completo
     * @throws JRException si hay algún error al rellenar el diseño con los
     * datos proporcionados
     */
    @Override
    public JasperPrint generaJasperPrint(String jasper, Collection<?> beans)
    		throws JRException{
    	// The design is read from the classpath through the runtime class, so a relative name
    	// resolves against the package of whichever subclass is running.
    	InputStream is = this.getClass().getResourceAsStream(jasper);
        // Each bean in the collection becomes one data row of the report, filled with the shared
        // parameter map.
        return JasperFillManager.fillReport(
        		is, getParametros(),
        		new JRBeanCollectionDataSource(beans));
    }
    
    /**
     * Añade las páginas de los jasperPrint de origen al jasperPrint de destino.
     */
    @Override
    public void addJasperReport(
    		JasperPrint destino, JasperPrint... origenes){
    	List<?> paginas = null;
    	
    	// Pages are appended in argument order. A null destination or an empty argument list does
    	// nothing, and null sources are skipped.
    	if(destino!=null && 
    			origenes!=null && origenes.length>0) {
    		for(JasperPrint origen : origenes) {
    			if(origen!=null) {
	    	    	paginas = origen.getPages();
	    	    	for(int p=0; p<paginas.size();p++)
	        		destino.addPage((JRPrintPage)paginas.get(p));
    			}
    		}
    	}
    }
	
    /**
     * Devuelve la procedencia del documento
     */
    @Override
    public String getProcedenciaDocumento(
    		boolean moduloImpresion, int opcionImpresion) {
    	// Both telematic options give the higher code of each pair: the print module gives 6 for
    	// telematic and 3 otherwise, and the other path gives 5 and 2. For example, false with
    	// OPCION_TELEMATICA_Y_COPIA returns 5.
    	if(moduloImpresion) {
    		return
    			(Impresor.OPCION_TELEMATICA==opcionImpresion || Impresor.OPCION_TELEMATICA_Y_COPIA==opcionImpresion)?
    					"6":
    					"3";
    	} else {
    		return
    			(Impresor.OPCION_TELEMATICA==opcionImpresion || Impresor.OPCION_TELEMATICA_Y_COPIA==opcionImpresion)?
						"5":
						"2";
    	}
    }

	@Override
	public Image getCodigoBarrasCodigo39(String justificante) {
		return CodigoBarrasUtils.codigo39(true, justificante, 1.0f);
	}

	/**
	 * Código para entidades colaboradoras, con el periodo en blanco.
	 */
	public String getCodigoEntidadesColaboradoras(String nif, String modelo,
			int ejercicio, String justificante, Number importeIngreso) {
		return AEBUtilsCanarias.C64AutoliquidacionPA(nif, modelo, ejercicio, PERIODO_CODIGO_BARRAS_EECC, justificante, importeIngreso);
		
	}

	@Override
	public Image getCodigoBarrasCodigo128(String codigoEntidadesColaboradoras) {
		return CodigoBarrasUtils.codigo128(true, codigoEntidadesColaboradoras, null);
	}
	
	/**
	 * If two threads build it at the same time, log4j's getLogger still returns the same named
	 * logger for this class.
	 */
	protected Logger getLog() {
		if(log == null)
			log = Logger.getLogger(
					org.bravanor.ext.pa.transmisiones.
						comun.logica.managers.impl.ImpresorImpl.class);
		return log;
	}	
}
