package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.math.BigDecimal;
import java.util.List;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod600.PAModelo600Base;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadA;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadC;
import org.bravanor.ext.pa.mod600.logica.managers.LectorItems600;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;

public class Validador600Impl extends ValidadorImpl implements Validador600 {
	protected static Logger log = null; 
	/**
	 * The ",-/" inside the brackets is a range, so comma, hyphen, period and slash are all
	 * accepted. Only uppercase letters and Ñ are listed.
	 */
	private static final String FORMATO_ALFANUMERICO = "^[0-9A-ZÑ ,-/%&\\.\\(\\)]+$";
	private static final String FORMATO_NUMERICO = "^[0-9]+$";
	/**
	 * Only uppercase letters are listed. The last label must be at least two letters.
	 */
	private static final String FORMATO_EMAIL = "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$";
	private static final String VALOR_SI_REQUERIDO = "S";
	private static final String VALOR_NO_REQUERIDO = "N";
	private static final String TARIFA_T25_NOADMITIDO = "(T2M|T2I)";
	private static final String SECCION_DECLARACION = "DECLARACION";
	private static final String SECCION_SUJETO_PASIVO = "SUJETO PASIVO";
	private static final String SECCION_TRANSMITENTE = "TRANSMITENTE";
	private static final String SECCION_DATOS_DOCUMENTO = "DATOS DEL DOCUMENTO";
	private static final String SECCION_DATOS_BIEN = "DATOS DE LOS BIENES";
	/**
	 * This has no group, so if it is joined with other pattern text the "|" splits the whole
	 * pattern.
	 */
	private static final String TIPOS_DOCUMENTOS = "NT|JD|AD|PR";
	/**
	 * Static, so a single value is shared by every instance.
	 */
	private static String modalidad = "";
	private static final int NUM_CARACTERES_NIF = 9;
	private static final BigDecimal VALOR_MAXIMO_BASE_IMPONIBLE = new BigDecimal(150000);
	private static final String TIPOS_BIEN_FUNDAMENTO_APLICABLES_403_404_405_406_407 = "(PA|HP|HU|AC)"; 
	
	private PAModelo600Base paModelo600Base = null;
	private LectorItems600 lectorItems600 = null;
	private CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl = null;
	private List<ItemTarifaModalidadA> datosTarifaSeleccionadaA = null;
	private List<ItemTarifaModalidadB> datosTarifaSeleccionadaB = null;
	private List<ItemTarifaModalidadC> datosTarifaSeleccionadaC = null;
	
    public int Secuencia = 0;
    public String listaNIF = "";
	
	/**
	 * The calculator goes to the superclass and is also kept here.
	 */
	public Validador600Impl(CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl) {
		super(calcularAutoliquidacion600Impl);	
		this.calcularAutoliquidacion600Impl = calcularAutoliquidacion600Impl;
	}
}
