/*
 * Keeps Modelo 600 self-assessments as XML files, one file per declaration, in a declarations
 * directory supplied by the superclass. Saving turns a Declaracion into a JAXB DEC through
 * ObjectUtils and marshals it to a file whose name is the declaration's identifier. Reading and
 * listing unmarshal those files back into DEC objects, then into full Declaracion objects or into
 * DeclaracionResumida rows. The two listing methods share the formatter field. Each call keeps its
 * own running state to know when it has moved on to a new file. The file also turns a printed form
 * or a declaration into XML strings, and turns XML back into a declaration.
 */
package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.managers.GestorDeclaraciones600;
import org.bravanor.ext.pa.mod600.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.GestorDeclaracionesImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.mod600.logica.Configuracion;

/**
 * The constructor passes the package of the generated DEC classes to the superclass constructor;
 * the inherited marshal, unmarshal, getXML and getObject calls below read and write DEC instances.
 */
public class GestorDeclaraciones600Impl  extends GestorDeclaracionesImpl
                                         implements GestorDeclaraciones600
{
	
    private static Logger log = Logger.getLogger(GestorDeclaraciones600Impl.class);
    private static String RUTA_ESQUEMA = "org_bravanor_ext_pa_mod600/xsd/";
    private static String NOMBRE_FICHERO_ESQUEMA = "Modelo-600-XMLSchema.xsd";
	
	private URL urlSchema;
    
    /**
     * Positive amounts get grouping and two decimals, and negative amounts use the pattern after
     * the semicolon, in parentheses. With separators that depend on the default locale, 1234.5
     * becomes "1,234.50" and -12 becomes "(12.00)".
     */
    public DecimalFormat formateadorNumerico = new DecimalFormat("#,##0.00;(#,##0.00)");

    public GestorDeclaraciones600Impl() 
    {
    	super(DEC.class.getPackage());
    }
    
	/**
	 * Establece el esquema XML que se debe utilizar.
	 * 
	 * Si no se proporciona ningún esquema, se toma '{@value #NOMBRE_FICHERO_ESQUEMA}
	 * 
	 * @param esquema el nombre del esquema. El esquema se asume que se encuentra en el directorio {@value #RUTA_ESQUEMA}
	 */
	private void setSchema(String esquema)
	throws ModeloComunException
	{
		if (StringUtils.isEmpty(esquema))
			esquema = NOMBRE_FICHERO_ESQUEMA;
	
		try
		{
			urlSchema = this.getClass().getResource(RUTA_ESQUEMA + esquema);
		}
		catch (Exception e) 
		{
			log.error("Al obtener la URL para el esquema: '" +RUTA_ESQUEMA + esquema + "'\n" + e);
			throw new ModeloComunException("Error en la URL del esquema");
		}
	}
    
    /**
     * Throws before writing anything unless the directory resolves and the first taxpayer has a
     * non-empty NIF and name. The accrual date must also match dd/MM/yyyy and the tariff must not
     * be empty. On success the declaration's identifier names its file.
     */
    public void guardar(Declaracion declaracion) 
    throws ModeloComunException
    {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		
		if (dirDeclaraciones == null)
    		throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		
    	// This check must come before the field checks below, which call get(0) on the taxpayer
    	// list. There is no taxpayer to print here, so the log shows NIF and name as blank.
    	if (declaracion.getSujetosPasivos().size()==0)
    	{
    		log.info("NIF o nombre vacíos [nif= , nombre= , fecha de devengo=" 
    		       	+ declaracion.getDatosOperacion().getFechaDevengo()
					+ ", tarifa=" + declaracion.getDatosOperacion().getTarifa() + "]");
    		
			throw new ModeloComunException("<html>No se puede guardar la autoliquidación si no se establece:" +
					                                       "<br>NIF y nombre del sujeto pasivo," +
					                                       "<br> asi como la fecha de devengo y el código de la tarifa.</html>");
    	}
		
		if (StringUtils.isEmpty(declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNif()) ||
				StringUtils.isEmpty(declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNombre()) ||
				!PAValidacionUtils.isPatronFechaValida(declaracion.getDatosOperacion().getFechaDevengo(),"dd/MM/yyyy") ||
				StringUtils.isEmpty(declaracion.getDatosOperacion().getTarifa() ))
			
		{
    		log.info("NIF o nombre vacíos [nif=" + declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNif() 
    					+ ", nombre=" + declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNombre() 
    		       	+ ", fecha de devengo=" + declaracion.getDatosOperacion().getFechaDevengo()
					+ ", tarifa=" + declaracion.getDatosOperacion().getTarifa() + "]");
			throw new ModeloComunException("<html>No se puede guardar la autoliquidación si no se establece:" +
					                                       "<br>NIF y nombre del sujeto pasivo," +
					                                       "<br> asi como la fecha de devengo y el código de la tarifa.</html>");
		}
    	else
    	{
    		DEC dec = null;
        	// An empty identifier means the declaration has never been saved, so a new file name
        	// is generated from the first taxpayer's NIF.
        	if (StringUtils.isEmpty(declaracion.getIdentificador()))
        	{
        		// FICHERO NUEVO
        		String newId = generarIdFichero(declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNif());
        		log.info("nuevo fichero con identificador " + newId);
        		
        		 dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);        	        		
        		
        		String nombreFichero = dirDeclaraciones + newId;
        		// The identifier is set on the declaration only after the write succeeds. After a
        		// failed write the declaration stays without an identifier, and the next save
        		// generates a fresh one.
        		if (!marshal(dec, new File(nombreFichero)))
        		{
        			log.error("no se pudo guardar el fichero con identificador " + newId);
        			throw new ModeloComunException("no se pudo guardar el fichero");
        		}
        		declaracion.setIdentificador(newId);
        		
        	}
        	else
        	{
        		// FICHERO EXISTENTE
        		dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
        		
        		String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
        		
        		declaracion.setVersion(Configuracion.VERSION);
        		
        		// The existing file is overwritten in place first. If the rename below then fails,
        		// the new content is still saved under the old name.
        		if (!marshal(dec, new File(nombreFicheroActual)))
        		{
        			log.error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
        			throw new ModeloComunException("no se pudo guardar el fichero");
        		}
        		
        		// The first nine characters of the identifier are compared with the current NIF.
        		// An identifier shorter than nine characters makes substring throw. If the NIF has
        		// changed, for example from 12345678Z to 87654321X, a new identifier is generated
        		// and the file is renamed to match.
        		if ( !declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNif().equals(declaracion.getIdentificador().substring(0,9)) )
        		{
        			// ASIGNAR NUEVO IDENTIFICADOR
            		String newId = generarIdFichero(declaracion.getSujetosPasivos().get(0).getDatosPersonales().getNif());

            		String nombreFicheroNuevo = dirDeclaraciones + newId;
            		// renameTo reports failure by returning false rather than throwing. In that
            		// case the declaration keeps its old identifier, which still matches the file
            		// on disk.
            		if (!new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo)))
            			throw new ModeloComunException("no se pudo actualizar el fichero");
            		else
            			declaracion.setIdentificador(newId);
        		}
        		
        		log.info("fichero guardado con identificador " + declaracion.getIdentificador());
        		
        	}
    	}
    }
    
    /**
     * Returns one summary for each entry of type "SP" in each declaration file. An empty directory
     * gives an empty list, not null.
     */
    public List<DeclaracionResumida> leerResumenes() 
    throws ModeloComunException
    {
    	BigDecimal importeAIngresar = new BigDecimal(0);
    	String identificadorAnterior = "";
    	String totalSP = "";
    	
    	String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
    	if (dirDeclaraciones == null)
    	{
    		log.error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
    		throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
    	}
    	
    	log.info("----- leyendo resúmenes de autoliquidación [ dir = \"" + dirDeclaraciones + "\" ] ------");
    	// The listing is non-recursive and applies no extension filter, so every top-level file in
    	// the directory is tried as a declaration.
    	Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), null, false);
    	ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
    	if (ficheros!=null && ficheros.size()>0)
    	{
    		for (File fichero : ficheros) 
    		{
    			// A file that does not unmarshal gives null. It is logged in the else branch and
    			// skipped, so one bad file does not stop the listing.
    			DEC dec = (DEC)unmarshal(fichero);
    			if (dec!=null)
    			{
    				log.info("  " + fichero.getName() + " => OK");
    		        for (DEC.OTP otp : dec.getOTP() )
    		        {
    		        	DeclaracionResumida declaracionResumida = new DeclaracionResumida();
    		        	
    		            // IDENTIFICADOR FICHERO
    		    		declaracionResumida.setIdentificador(fichero.getName());
    		        	
    		    		// Only entries of type "SP" produce a summary row. Other entry types are
    		    		// skipped.
    		    		if ("SP".equals(otp.getTPE())){
    		    			// SUJETO PASIVO
    		    			declaracionResumida.setNif(otp.getNIF());
    		    			declaracionResumida.setNombre(otp.getNRS() );
    		    			declaracionResumida.setJustificante(otp.getNJI() );
    		    			// IMPORTES
    		    			if (!otp.getAIN().equals("") && !otp.getAIN().equals("0")){
    		    				if(otp.getAIN().length()<3)
    		    					otp.setAIN("00".concat(otp.getAIN()));     		    				
    		    				importeAIngresar = (BigDecimal)ConversorNumericoTransmisiones.impA15TypeToNumber(otp.getAIN());
    		    				declaracionResumida.setAIngresar(formateadorNumerico.format(importeAIngresar) + "€");
    		    			}else{
    		    				declaracionResumida.setAIngresar("");
    		    			}
    		    			
    		    			// identificadorAnterior holds the last file handled. So only the first
    		    			// SP summary of each file gets the tariff, accrual date, operation and
    		    			// print date; later summaries from the same file leave them unset.
    		    			if (!declaracionResumida.getIdentificador().equals(identificadorAnterior)){
    		    				totalSP ="";
    		    				declaracionResumida.setTarifa(dec.getOPE().getCOP());
    		    				declaracionResumida.setFechaDevengo(dec.getDDE().getFEC());
    		    				declaracionResumida.setOperacion(dec.getOPE().getTOP());
        		    			declaracionResumida.setFechaImpresionTelematica(dec.getFIM());
        		    			identificadorAnterior = declaracionResumida.getIdentificador();
    		    				// identificadorAnterior was just set to this file's identifier, so
    		    				// every SP entry matches and the loop ends with totalSP taken from
    		    				// the last SP entry's SEC. With SP entries numbered 1, 2 and 3,
    		    				// the total comes from 3.
    		    				for(DEC.OTP numero:dec.getOTP()){
    		    					if(declaracionResumida.getIdentificador().equals(identificadorAnterior) && "SP".equals(numero.getTPE())){
    			    					totalSP = ConversorNumericoTransmisiones.numberToImpA5_0Type(numero.getSEC(), 5, 0);    			    							
    			    				}else if(!declaracionResumida.getIdentificador().equals(identificadorAnterior)){
    			    					break;
    			    				}
    			    			}
    		    			}
    		    			// The label is the trimmed converter output for this entry's SEC, a
    		    			// slash, then the trimmed total. totalSP is reset only on a new file,
    		    			// so later entries of the same file reuse that file's total.
    		    			declaracionResumida.setNumeroSujetoPasivo(StringUtils.trim(ConversorNumericoTransmisiones.numberToImpA5_0Type(Integer.valueOf(otp.getSEC()), 5, 0)) + "/" + StringUtils.trim(totalSP));
        		    			
        		    			log.info("resumen: " + declaracionResumida);
        		    			resultado.add(declaracionResumida);
               		    }
    		        }
    			}
    			else
    			{
    				log.error("  " + fichero.getName() + " => ERR [fichero perdido]");
    			}
    			
    			
			}
    	}
    	else
    	{
    		log.info("no hay ficheros");
    	}
    	log.info("----- fin leyendo resúmenes de autoliquidación [ dir = \"" + dirDeclaraciones + "\" ] ------");
    	return resultado;
    }
	
    /**
     * Works like the method above but keeps only entries whose NIF equals nifSP. nifSP must not be
     * null because equals is called on it.
     */
    public List<DeclaracionResumida> leerResumenes(String nifSP)
    throws ModeloComunException
    {
    	BigDecimal importeAIngresar = new BigDecimal(0);
    	String identificadorAnterior = "";
    	String totalSP = "";
    	
    	String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
    	if (dirDeclaraciones == null)
    	{
    		log.error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
    		throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
    	}
    	
    	log.info("----- leyendo resúmenes de autoliquidación [ dir = \"" + dirDeclaraciones + "\" ] ------");
    	Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), null, false);
    	ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
    	if (ficheros!=null && ficheros.size()>0)
    	{
    		for (File fichero : ficheros) 
    		{
    			DEC dec = (DEC)unmarshal(fichero);
    			if (dec!=null)
    			{
    				log.info("  " + fichero.getName() + " => OK");
    		        for (DEC.OTP otp : dec.getOTP() )
    		        {
    		        	DeclaracionResumida declaracionResumida = new DeclaracionResumida();

    		        	// The match is tested before the type check, so entries of any type with
    		        	// this NIF are matched first, and only the "SP" ones become rows.
    		        	if (nifSP.equals(otp.getNIF())){
    		            // IDENTIFICADOR FICHERO
    		    		declaracionResumida.setIdentificador(fichero.getName());
    		        	
    		    		if ("SP".equals(otp.getTPE())){
    		    			// SUJETO PASIVO
    		    			declaracionResumida.setNif(otp.getNIF());
    		    			declaracionResumida.setNombre(otp.getNRS() );
    		    			declaracionResumida.setJustificante(otp.getNJI() );
    		    			// IMPORTES
    		    			if (!otp.getAIN().equals("") && !otp.getAIN().equals("0")){
    		    				if(otp.getAIN().length()<3)
    		    					otp.setAIN("00".concat(otp.getAIN()));     		    				
    		    				importeAIngresar = (BigDecimal)ConversorNumericoTransmisiones.impA15TypeToNumber(otp.getAIN());
    		    				declaracionResumida.setAIngresar(formateadorNumerico.format(importeAIngresar) + "€");
    		    			}else{
    		    				declaracionResumida.setAIngresar("");
    		    			}
    		    			// The header fields go on the first matching SP summary of each file.
    		    			if (!declaracionResumida.getIdentificador().equals(identificadorAnterior)){
    		    				totalSP ="";
    		    				declaracionResumida.setTarifa(dec.getOPE().getCOP());
    		    				declaracionResumida.setFechaDevengo(dec.getDDE().getFEC());
    		    				declaracionResumida.setOperacion(dec.getOPE().getTOP());
        		    			declaracionResumida.setFechaImpresionTelematica(dec.getFIM());
        		    			identificadorAnterior = declaracionResumida.getIdentificador();
    		    				// The total still covers every SP entry in the file, not only
    		    				// those with the requested NIF, so the label shows the position
    		    				// among all taxpayers.
    		    				for(DEC.OTP numero:dec.getOTP()){
    		    					if(declaracionResumida.getIdentificador().equals(identificadorAnterior) && "SP".equals(numero.getTPE())){
    			    					totalSP = ConversorNumericoTransmisiones.numberToImpA5_0Type(numero.getSEC(), 5, 0);    			    							
    			    				}else if(!declaracionResumida.getIdentificador().equals(identificadorAnterior)){
    			    					break;
    			    				}
    			    			}
    		    			}
    		    			declaracionResumida.setNumeroSujetoPasivo(StringUtils.trim(ConversorNumericoTransmisiones.numberToImpA5_0Type(Integer.valueOf(otp.getSEC()), 5, 0)) + "/" + StringUtils.trim(totalSP));
        		    			
        		    			log.info("resumen: " + declaracionResumida);
        		    			resultado.add(declaracionResumida);
               		    	}
    		        	}
    		        }
    			}else{
    				log.error("  " + fichero.getName() + " => ERR [fichero perdido]");
    			}
    			
    			
			}
    	}else{
    		log.info("no hay ficheros");
    	}
    	log.info("----- fin leyendo resúmenes de autoliquidación [ dir = \"" + dirDeclaraciones + "\" ] ------");
    	return resultado;
    }
    
    /**
     * Throws on an empty identifier or a missing file. If the file exists but does not unmarshal,
     * the method returns null instead of throwing.
     */
    public Declaracion leer(String identificador) 
    throws ModeloComunException
    {
    	Declaracion declaracion = null;
    	
    	if (StringUtils.isEmpty(identificador))
    		throw new ModeloComunException("no se ha indicado la autoliquidación a leer");
    	
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo crear el directorio de autoliquidaciones");

		File fdeclaracion = new File(dirDeclaraciones + identificador);
		if (!fdeclaracion.exists()) 
		{
    		log.info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		
    	DEC dec = (DEC)unmarshal(fdeclaracion);
    	if (dec!=null)
    	{
    		declaracion = ObjectUtils.crearDeclaracion(dec);
    		// The file name is the identifier, so it is set from the argument rather than read
    		// from the XML.
    		declaracion.setIdentificador(identificador);
    	}
    	return declaracion;
    }

    /**
     * Unlike the public variant, a missing file is only logged. The outcome then depends on
     * unmarshal, and null comes back when no DEC is produced.
     */
    protected Declaracion leer(File fdeclaracion,String identificador) 
    throws ModeloComunException
    {
    	Declaracion declaracion = null;

        if (!fdeclaracion.exists()) {
    		log.info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
        }
        
        DEC dec  = obtenerDEC(fdeclaracion);
    	if (dec!=null)
    	{
    		declaracion = ObjectUtils.crearDeclaracion(dec);
    		declaracion.setIdentificador(identificador);
    	}
 
    	return declaracion;
    }

    
    public void eliminar(String identificador) 
    throws ModeloComunException
    {
    	if (StringUtils.isEmpty(identificador))
    		throw new ModeloComunException("no se ha indicado la declaración a eliminar");
    	
    	String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
    	
		if (dirDeclaraciones == null)
    		throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		
		String nombreFichero = dirDeclaraciones + identificador;
		try
		{
			// forceDelete throws when the file is missing or cannot be deleted. Every such failure
			// is reported as a missing declaration.
			FileUtils.forceDelete(new File(nombreFichero) );
		}
		catch (Exception e)
		{
			throw new ModeloComunException("la declaración indicada no existe");
		}
    }

    public DEC obtenerDEC(File fichero) 
    throws ModeloComunException
    {
    	// A null file gives null rather than an exception, the same result as a file that fails to
    	// unmarshal.
    	if (fichero == null) return null;
    	return (DEC)unmarshal(fichero);
    }

    public String getContenidoTelematico(Impreso impreso) 
    throws ModeloComunException
    {
    	
    	DEC dec = null;
    	
		// The DEC for telematic filing is built from the printed form by Impresor600Impl, not by
		// ObjectUtils, so its content can differ from the saved file.
		dec = Impresor600Impl.crearDECparaMagin(impreso);
    	
    	StringBuffer sb = new StringBuffer();
    	// marshal reports failure through its return value. Here that is turned into an exception
    	// so callers never get partial text.
    	if (!marshal(dec, sb)) 
    	{
    		log.error("no se pudo generar el contenido telemático");
    		throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
    	}

    	return sb.toString();
    }
    
    public String getContenidoXML(Declaracion declaracion)
    {
    	// The DEC comes from ObjectUtils.crearDEC, a different builder from the one guardar uses,
    	// so this XML need not match the saved file byte for byte.
    	return getXML(ObjectUtils.crearDEC(declaracion));
    }

    public Declaracion getDeclaracionDesdeXML(String xml)
    {
    	// A null or empty string gives null, and any other string must hold XML that getObject
    	// turns into a DEC for the cast to succeed.
    	if (StringUtils.isEmpty(xml)) return null;

		return ObjectUtils.crearDeclaracion((DEC)getObject(xml));
    }
    
}
