package org.bravanor.ext.pa.tributos.logica.managers;

import net.sf.jasperreports.engine.JasperPrint;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;

/**
 * Interfaz para todos los procesos comunes de extracción de datos de los documentos
 * impresos de solicitudes de aplazamiento/fraccionamineto.
 */
public interface ImpresorComun {

	/** Constantes */
	static final int OPCION_BORRADOR             = 1;
	/**
	 * Only OPCION_OFICIAL_IMPRESO makes ImpresorComunImpl pass true to the print generator.
	 * Borrador and both telematic modes all make the same call with false. Any value outside 1 to
	 * 4 ends in a ModeloComunException.
	 */
	static final int OPCION_OFICIAL_IMPRESO      = 2;
	static final int OPCION_TELEMATICA           = 3;
	static final int OPCION_TELEMATICA_Y_COPIA   = 4;
	
	// Títulos de los ejemplares impresos
	static final String EJEMPLAR_ADMINISTRACION         = "Ejemplar para la administración";
	static final String EJEMPLAR_SUJETO_PASIVO          = "Ejemplar para el sujeto pasivo";
	static final String EJEMPLAR_ENTIDAD_COLABORADORA   = "Ejemplar para la entidad colaboradora";
	static final String EJEMPLAR_SOBRE_ANUAL            = "Ejemplar para el sobre anual";

	static final float ALTO_IMAGEN = 1.0f;
	
	/**
	 * Genera un JasperPrint de la solicitud de aplazamiento/fraccionamiento.
	 * @param fraccionamiento Objeto con los datos de la solicitud de aplazamiento/fraccionamiento
	 * @param opcionImpresion Indica en que modo se desea la impresion
	 * @return jasperPrint 
	 * @throws ModeloComunException 
	 */
	public JasperPrint generaImpresoSolicitudFraccionamiento(Fraccionamiento fraccionamiento, int opcionImpresion) throws ModeloComunException;

	
	/**
	 * Obtien una copia de la declaración cargada en memoria en forma de declaración para ser impresa en nube de puntos según cada programa de ayuda.
	 * @return
	 */
	public DeclaracionBaseTributos getDeclaracionParaImpresionNubePuntos(DeclaracionBaseTributos declaracion);

}
