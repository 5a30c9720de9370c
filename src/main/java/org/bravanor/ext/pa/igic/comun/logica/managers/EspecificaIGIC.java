/*
 * Declares the model-specific operations the IGIC modules are built with. These convert a
 * Declaracion to and from a DEC object, summarize saved declaration files, and report the model's
 * code, exercise, version, period, images, headers and JAXB context. It also holds shared
 * formatting constants.
 */
package org.bravanor.ext.pa.igic.comun.logica.managers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface EspecificaIGIC {
	/**
	 * The ddMMyyyy pattern yields eight digits with no separators: day, then month, then a
	 * four-digit year.
	 */
	public static final SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
	public static final String CEROS_CASILLAS_CALCULADAS = "00";
	public static final String TIPO_CONTRIBUYENTE = "SP";
	public static final int SECUENCIA_CONTRIBUYENTE_MODELO_IGIC = 1;
	public static final String RUTA_ESCUDO_MODELO_IGIC = "/org_bravanor_ext_pa/iconos/";

	public Object crearDEC(Declaracion decl);
	public Object crearDECGuardarDeclaracion(Declaracion decl);
	public Object crearDECPresTelematica(Declaracion decl);
	/**
	 * Goes the opposite way from the crearDEC methods, turning a DEC object back into a
	 * Declaracion, with the version passed in separately.
	 */
	public Declaracion crearDeclaracion(Object dec, String version);
	public List<DeclaracionResumida> obtenerResumenes(Collection<File> lficheros);

	public String getModelo();
	public String getEjercicio();
	public String getVersion();
	public boolean isPermitirDevolucionPorPeriodo();
	public String[] getNombreImagen();
	public String[] getEncabezados();
	public String getPaquetesJAXB();

	public JAXBContext getJAXBContext();

	public int getPeriodo();
	public String[] getEjemplares();
	public String getTextoPortada();
}
