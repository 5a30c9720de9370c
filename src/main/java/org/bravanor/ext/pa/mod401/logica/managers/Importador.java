package org.bravanor.ext.pa.mod401.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Interfaz para las clases que implementan a un importador de datos.
 *
 */
public interface Importador {
	
	// constantes que conformarán las expresiones regulares con las que definir ciertos aspectos de los campos
	static public final String FORMATO_NUMERICO = "[0-9\\- ]+$"; // incluimos también los signos
	/**
	 * Like FORMATO_NUMERICO but without the minus sign. Both admit spaces and end in $ with no
	 * leading ^. With Matcher.find() only the tail of a field is checked, while String.matches()
	 * checks the whole field.
	 */
	static public final String FORMATO_NUMERICO_POSITIVO = "[0-9 ]+$";
	
	// constantes con identificadores de los distintos registros
	static public final String REGISTRO_DECLARACION_MI = "DECLARACION";
	static public final String REGISTRO_ENTIDAD_DEPENDIENTE_MI = "ENTIDAD_DEPENDIENTE";
	
	// constantes relacionadas con el tipo de registro del fichero generado por el Modelo de importación del programa
	static public final String REGISTRO_TIPO_DECLARACION_MI = "0";
	/**
	 * Values of the record-type field: 0 marks the declaration record, 1 marks each dependent
	 * entity record.
	 */
	static public final String REGISTRO_TIPO_ENTIDAD_DEPENDIENTE_MI = "1";
	
	// marca aceptada para indicar que la opción correspondiente "causa de presentación" debe marcarse
	static public final String MARCA_OPCION_CAUSA_PRESENTACION = "X";
	
	// constantes para comunicación renuncia del régimen especial (correspondientes al campo del importador)
	static public final String EXPRESION_COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_MI = "[I|G]";
	/**
	 * Codes for individual (I) and global (G) renunciation, the letters used in the expression
	 * above.
	 */
	static public final String COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_INDIVIDUAL_MI = "I";
	static public final String COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_GLOBAL_MI = "G";
	
	// constantes para comunicación de exclusiones, renuncias o ceses del régimen especial (correspondientes al campo del importador)
	static public final String EXPRESION_COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL_MI = "[E|P|C]";
	/**
	 * Codes for exclusion (E), loss (P) and cessation (C), the letters used in the expression
	 * above.
	 */
	static public final String COMUNICACION_EXCLUSION_REGIMEN_ESPECIAL_MI = "E";
	static public final String COMUNICACION_PERDIDA_REGIMEN_ESPECIAL_MI = "P";
	static public final String COMUNICACION_CESE_REGIMEN_ESPECIAL_MI = "C";
	
	// constantes para tipo de representación (correspondientes al campo del importador)
	static public final String EXPRESION_TIPO_REPRESENTACION_MI = "[I|S|M]";
	
	// constantes para título de representación
	static public final String EXPRESION_TITULO_REPRESENTACION_MI = "[N|F|S|C|O]";
	
	// constantes que conformarán las expresiones regulares para validar los campos
	static public final String EXPRESION_REG_ESPECIAL_GRUPO_ENTIDADES_DOMINANTE_MI = "[O|R]";
	/**
	 * A dependent entity also admits P, which the dominant entity's expression does not.
	 */
	static public final String EXPRESION_REG_ESPECIAL_GRUPO_ENTIDADES_DEPENDIENTE_MI = "[O|R|P]";
	static public final String EXPRESION_OPCION_ART_98_MI = "[O|R]";
	static public final String EXPRESION_INSCRIPCION_REG_DEVOLUCION_MENSUAL_MI = "[A|B]";
	
	/**
	 * Método que se encarga de importar los datos de la declaración a través de un fichero especificado por parámetro en formato predefinido.
	 * 
	 * @param nombreArchivoImportar
	 *            El path completo del archivo a importar.
	 * @return El objeto Declaracion con los datos importados.
	 */
	public Declaracion importar(String nombreArchivoImportar) throws ModeloComunException;
	
	/**
	 * Genera la línea correspondiente con un registro de datos (declaración/entidades dependientes) para imprimir en el Modelo de importación de datos del programa.
	 * 
	 * @param declaracion
	 *            La declaración a partir de la cual se generará la línea solicitada.
	 * @return String con la línea para el fichero generado para el Modelo de importación del programa
	 */
	public String generarRegistroImpresion(Declaracion declaracion);
	
	
	public List<Mensaje> getMensajes();
	
}
