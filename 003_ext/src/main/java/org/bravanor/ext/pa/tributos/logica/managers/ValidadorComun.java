package org.bravanor.ext.pa.tributos.logica.managers;

import java.math.BigDecimal;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Validación de la Lista de Mensajes proporcionada por el programa.
 * 
 */
public interface ValidadorComun {

	/**
	 * These three constants are all true; they make boolean arguments readable at the call site,
	 * for example CAMPO_OBLIGATORIO passed as esObligatorio. Passing false requests the opposite.
	 */
	public static final boolean CAMPO_OBLIGATORIO     = true;
	public static final boolean VALOR_NEGATIVO        = true;	
	public static final boolean LIMPIAR_MENSAJES      = true;

   
    /** Formato de la fracción de asignación de solicitud de aplazamiento/fraccionamiento */
	public static final String FORMATO_ASIGNACION_FRACCION  = "[1-9]{1,2}/[1-9]{1,2}$";
   
    /** Formato de la fracción decimal de asignación de solicitud de aplazamiento/fraccionamiento */
	public static final String FORMATO_ASIGNACION_DECIMAL   = "^[0-9]{1,3}\\,[0-9]{1,4}$";
   
    /** Código de país de España */
	public static final String CODIGO_PAIS_ESPANA           = "ES";   	

	/** Indice para M identificado con 0 */ 
	public static final int    IDENTIFICADOR_CERO           = 0;
	
	/** Edad mayor de edad */
	public static final int    MAYORIA_EDAD                 = 18;

	/** Cien */
	public static final BigDecimal  CIEN                    = new BigDecimal( 100.0);

	
	
	/**
	 * Método que comprueba si la administración ha sido informada o su valor es válido
	 * @param administracion         Administración
	 * @param descripcionTributo     Descripción del tributo para mensaje
	 * @param item                   Item de la casilla
	 * @throws ModeloComunException 
	 */
	public boolean isAdministracionValida( String administracion, String descripcionTributo, String item) throws ModeloComunException;
	
	/**
	 * Método que comprueba si el modelo de la declaración es correcto, y si coincide con el modelo del módulo.
	 * @param modeloDeclaracion	   Modelo de declaración
	 * @param modeloModulo	       Modelo del módulo
	 * @param descripcionTributo   Descripción del tributo para el mensaje
	 * @param item                 Item de la casilla
	 */
	public boolean isModeloValido( String modeloDeclaracion, String modeloModulo, String descripcionTributo, String item);
	
	/**
	 * Método que comprueba si el ejercicio es correcto, y si coincide con el ejercicio del módulo.
	 *
     * <ul>
     * <li>Ejercicio está informado y es distinto de 0 y de -1
     * <li>Ejercicio y ejercicio del módulo son iguales
     * </ul> 
	 * @param ejercicioDeclaracion	Ejercicio de declaración
	 * @param ejercicioModulo	    Ejercicio del módulo
	 * @param descripcionTributo    Descripción del tributo para el mensaje
	 * @param item                  Item de la casilla
	 */
	public boolean isEjercicioValido( String ejercicioDeclaracion, String ejercicioModulo, String descripcionTributo, String item);
	
	/**
	 * Método que comprueba si el periodo es correcto
	 * @param periodoDeclaracion	  Periodo de la declaración
	 * @param tipoPeriodo             Tipo de periodo
	 * @param codigoInvalido          Código del periodo que no debe pasar
	 * @param descripcionTributo      Descripción del tributo para el mensaje
	 * @param esObligatorio           Indica si el periodo es obligatorio
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isPeriodoValido( String periodoDeclaracion, int tipoPeriodo, String codigoInvalido, String descripcionTributo, boolean esObligatorio) throws ModeloComunException;
	
	/**
	 * Método que comprueba si la declaración complementaria es correcta
	 * @param forzarDeclaracionComplementaria
	 * @param identificacionComplementaria
	 * @param descripcionTributo      Descripción del tributo para el mensaje
	 * @param item                    Item de la casilla
	 * @return
	 */
	public boolean isDatosComplementariaValidos( boolean forzarDeclaracionComplementaria, String identificacionComplementaria, String descripcionTributo, String item);
 	
	/**
	 * Método que comprueba si los datos están correctos
	 * @param personaFormulario
	 * @param tipoPersona
	 * @param descripcionTributo
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isPersonaValida( Persona personaFormulario, int tipoPersona, String descripcionTributo) throws ModeloComunException;
	
	/**
	 * Same check with an explicit esObligatorio flag; the three-argument form leaves that choice
	 * to the implementation.
	 */
	public boolean isPersonaValida( Persona personaFormulario, int tipoPersona, String descripcionTributo, boolean esObligatorio) throws ModeloComunException;	
	
	/**
	 * Método que comprueba si los datos personales estan correctos
	 * @param datosPersonalesFormulario
	 * @param tipoPersona
	 * @param descripcionTributo
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isDatosPersonalesValidos( DatosPersonales datosPersonalesFormulario, int tipoPersona, String descripcionTributo) throws ModeloComunException;
	
	/**
	 * Same check with an esAutoliquidacion flag added; the three-argument form leaves that case to
	 * the implementation.
	 */
	public boolean isDatosPersonalesValidos( DatosPersonales datosPersonalesFormulario, int tipoPersona, String descripcionTributo, boolean esAutoliquidacion) throws ModeloComunException;
	
	/**
	 * Método que comprueba si la dirección está correcta 
	 * @param direccion
	 * @param esCompleta
	 * @param tipoPersona
	 * @param descripcionTributo
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isDireccionValida( Direccion direccion, boolean esCompleta, int tipoPersona, String descripcionTributo) throws ModeloComunException;
	
	/**
	 * Método que comprueba si la fecha de nacimiento es correcta.
	 * @param personaFormulario
	 * @param fechaMinima
	 * @param identificadorMenor18
	 * @return
	 */
	public boolean isFechaNacimientoValida( Persona personaFormulario, String fechaMinima, int identificadorMenor18);

	/**
	 * Método que comprueba si la fecha de fallecimiento es correcta.
	 * @param identificadorNombre
	 * @param fechaFallecimiento
	 * @param fechaNacimiento
	 * @param tipoPersona
	 * @return
	 */
	public boolean isFechaFallecimientoValida( String identificadorNombre, String fechaFallecimiento, String fechaNacimiento, int tipoPersona);
	
	/**
	 * Método que comprueba si la fecha es del año del ejercicio
	 * @param identificadorNombre
	 * @param fechaFormulario
	 * @param ejercicio
	 * @return
	 */
	public boolean isFechaDentroEjercicio( String identificadorNombre, String identificadorPlural, String fechaFormulario, String ejercicio, int tipoPersona);
	
	/**
	 * Método que comprueba si el municipio es correcto.
	 * @param identificadorNombre
	 * @param municipio
	 * @param continua
	 * @param tipoPersona
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isMunicipioValido( String identificadorNombre, String municipio, String continua, int tipoPersona) throws ModeloComunException;
	
	/**
	 * Método que comprueba si el código postal es correcto.
	 * @param identificadorNombre
	 * @param codigoPostal
	 * @param municipio
	 * @param tipoPersona
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isCodigoPostalValido( String identificadorNombre, String codigoPostal, String municipio, int tipoPersona) throws ModeloComunException;
	 
	/**
	 * Método que comprueba si el tipo de resultado es correcto
	 * @param declaracionBase
	 * @param casilla
	 * @param resultadoDeclaracionEsObligatorio
	 * @param descripcionCasilla
	 * @param autoliquidacionSinIngreso
	 * @param descripcionTributo
	 * @param esObligatorio
	 * @return
	 */
	public boolean isTipoResultadoValido( DeclaracionBaseTributos declaracionBase, int casilla, boolean resultadoDeclaracionEsObligatorio, String descripcionCasilla, boolean autoliquidacionSinIngreso, String descripcionTributo, boolean esObligatorio);
	  	
	/**
	 * Método que comprueba si la cuenta es corecta
	 * @param cuentaFormulario
	 * @param tipoPersona
	 * @param esNIF
	 * @param identificadorNombre
	 * @param identificadorValor
	 * @param valor
	 * @return
	 */
	public boolean isDatosIbanValidos( String cuentaFormulario, boolean tipoPersona, boolean esNIF, String identificadorNombre, String identificadorValor, String valor);
	 
	/**
	 * Comprueba que el tipo de presentación sea válido
	 * @param tipoPresentacion
	 * @param tipoDeclaracion
	 * @return
	 */
	public boolean isTipoPresentacionValida( String tipoPresentacion, String tipoDeclaracion);
	
	/**
	 * Comprueba que el tipo de presentación sea válido
	 * @param tipoPresentacion
	 * @param tipoDeclaracion
	 * @param esObligatorio
	 * @return
	 */
	public boolean isTipoPresentacionValida( String tipoPresentacion, String tipoDeclaracion, boolean esObligatorio);
	
	/**
	 * Método que comprueba que un campo se encuentra en una lista de posibles valores
	 * @param ficheroItems
	 * @param valor
	 * @param descripcionTributo
	 * @param casilla
	 * @param identificadorCero
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean validaCampoEnLista( String ficheroItems, String valor, String descripcionTributo, String casilla, int identificadorCero) throws ModeloComunException;
	
	/**
	 * Comprueba si un NIF es válido
	 * @param nif
	 * @return
	 */
	public boolean isNifValido( String nif);
	
	/**
	 * Validación de un NIF
	 * @param nifFormulario	  NIF de formulario
	 * @param descripcion     Descripción para generar el mensaje
	 * @return                Retorna true si el NIF es válido
	 */
	public boolean isNifValido( String nifFormulario, String descripcion);
	
	/**
	 * Comprueba que el número de justificante tenga un formato válido
	 * @param justificante
	 * @param descripcionTributo
	 * @return
	 */
	public boolean isJustificanteValido( String justificante, String descripcionTributo);
	
	/**
	 * Comprueba que el número de justificante tenga un formato válido y sea obligatoria
	 * @param modelo
	 * @param justificante
	 * @param casilla
	 * @param descripcionTributo	 
	 * @return
	 */
	public boolean isJustificanteValido( String modelo, String justificante, String casilla, String descripcionTributo);
	
	/**
	 * Obtiene la lista de mensajes de la clase
	 * @return
	 */
	public List<Mensaje> getMensajes();
	
}
