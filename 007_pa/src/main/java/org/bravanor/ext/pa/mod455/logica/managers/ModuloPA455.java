package org.bravanor.ext.pa.mod455.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Interfaz que define las operaciones del Programa modelo 455
 */
public interface ModuloPA455 {

	/**
	 * Devuelve el periodo configurado de presentacion del modelo.
	 */
	public String getPeriodo();

    /**
     * Crea una nueva declaración para el modelo 455.
     * @return la declaración creada
     * @see Declaracion
     */
    public Declaracion crearNuevaDeclaracion();

    /**
     * Actualiza los cálculos de la declaración indicada.
     * @param decl la declaración a actualizar
     */
    public void actualizarCalculosDeclaracion(Declaracion decl);
    
    /**
	 * Genera la presentación de la declaración indicada.
	 * @param declaracion la declaración a presentar
	 * @param tipo el tipo de presentación
     * @throws ModeloComunException si no se pudiera generar la presentación.
	 * @return true en exito
	 */
	public boolean generaPresentacion(Declaracion declaracion, int tipo) throws ModeloComunException ;

	/**
	 * Genera el texto plano en formato XML que contendrá los datos de la
	 * declaración.
	 *
	 * @param declaracion
	 *            es la declaración para la que se generará el texto plano.
	 * @param formatear
	 *            indica si se formatea el contenido generado
	 * @return el String con el texto plano de la declaración.
	 * @throws ModeloComunException
	 *             si se produce un error al generar el contenido.
	 */
	public String generaXML(Declaracion declaracion,
			boolean formatear) throws ModeloComunException;

    /**
     * Verifica si la declaración indicada es válida.
     * @param declaracion la declaración a validar
     * @return true si la declaración es válida, false en otro caso
     * @see Declaracion
     */
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

    
    /**
     * Verifica si el representante jurídico indicado tiene datos validos.
     * @param representante el representante a validar
     * @param declaracion su declaración asociada
     * @return true si el dato es válido, false en otro caso
     * @see Representante
     */
    public boolean isRepresentanteJuridicoValido(final Representante representante, Declaracion declaracion) throws ModeloComunException;

    /**
     * Verifica si los datos de la posición estadística indicada son válidos.
     * @param posicionEstadistica la posición estadística a validar
     * @param declaracion la declaración a la que pertenece el dato, donde está toda la información asociada
     * para poder realizar las validaciones del elemento.
     * @return true si el dato es válido, false en otro caso
     * @see PosicionEstadistica
     */
    public boolean isPosicionEstadisticaRegimenSimplificadoValida(PosicionEstadistica posicionEstadistica, final Declaracion declaracion) throws ModeloComunException;
	
    
    /**
     * Verifica si los datos de la posición estadística indicada son válidos.
     * @param posicionEstadisticaRegimenGeneral la posición estadística a validar
     * @param declaracion la declaración a la que pertenece el dato, donde está toda la información asociada
     * para poder realizar las validaciones del elemento.
     * @return true si el dato es válido, false en otro caso
     * @see PosicionEstadisticaRegimenGeneral
     */
    public boolean isPosicionEstadisticaRegimenGeneralValida(PosicionEstadisticaRegimenGeneral posicionEstadisticaRegimenGeneral, final Declaracion declaracion) throws ModeloComunException;
    
    /**
     * Verifica si el número de representantes jurídicos indicado es válido.
     * @param numeroRepresentantesJuridicos el número de representantes jurídicos a validar
     * @return true si el dato es válido, false en otro caso
     */
    public boolean isNumeroRepresentantesJuridicosValido(final int numeroRepresentantesJuridicos);

    /**
     * Verifica si el número de posiciones estadísticas indicado es válido.
     * @param numeroPosicionesEstadisticas el número de posiciones estadísticas a validar
     * @return true si el dato es válido, false en otro caso
     */
    public boolean isNumeroPosicionesEstadisticasRegimenSimplificadoValido(final int numeroPosicionesEstadisticas);
    
    /**
     * Verifica si el número de posiciones estadísticas indicado es válido.
     * @param numeroPosicionesEstadisticas el número de posiciones estadísticas a validar
     * @return true si el dato es válido, false en otro caso
     */
    public boolean isNumeroPosicionesEstadisticasRegimenGeneralValido(final int numeroPosicionesEstadisticas);
    
    /**
     * Reads one declaration by its identifier. Read errors are reported as ModeloComunException.
     */
    public Declaracion leer(String identificador) throws ModeloComunException;

    /**
     * Lists summaries of the stored declarations, not full declarations.
     */
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    /**
     * Stores the given declaration. Errors are reported as ModeloComunException.
     */
    public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException;
    
	/**
	 * Reports the outcome both as a boolean and through ModeloComunException, so callers must
	 * handle both.
	 */
	public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;
	
	public File getDirDeclaraciones() throws ModeloComunException;

	/**
	 * Declares no checked exception, unlike getDirDeclaraciones.
	 */
	public String getNombreDir(File dirIntervenciones);

	/**
	 * Gives one text message per file instead of throwing. The summaries describe the destination
	 * directory and are what name clashes are checked against.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes);

	/**
	 * Creates a simplified-regime position as a PosicionEstadistica. The general regime uses its
	 * own type, created by the next method.
	 */
	public PosicionEstadistica crearNuevaPosicionEstadisticaRegimenSimplificado();
	
	public PosicionEstadisticaRegimenGeneral crearNuevaPosicionEstadisticaRegimenGeneral();
}
