package org.bravanor.ext.pa.mod455.logica.managers;

import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Define la interfaz del validador de datos de tributos, permitiendo realizar la validación
 * de los datos de una declaración.
 * @see ValidadorComun
 */
public interface Validador extends ValidadorComun {

    /**
     * Verifica si la declaración indicada es válido y se puede considerar correcta para generar los contenidos de los textos planos
     * a enviar para la presentación de la declaración.
     * @param declaracion la declaración a validar
     * @param mostrarMensajes indica si se deben mostrar los mensajes de error obtenidos (dado que el programa puede estar ejecutando en modo
     *         desatendido o no, se muestran o no, en caso de que sea desatendido se almacenan para que se puedan recuperar posteriormente)
     * @return true si la declaración es válida para ser presentada, false en otro caso
     * @see Declaracion
     */
    public boolean isDeclaracionValida(Declaracion declaracion, boolean mostrarMensajes) throws ModeloComunException;
    
    /**
     * Verifica si el representante jurídico indicado tiene datos validos . El parámetro de nif indica el dni que se usa para la validación del
     * dato. Su valor puede ser null, para interpretar que el representante es el propio titular, en cuyo caso el NIF a usar para la
     * validación es el indicado en la declaración. En caso de que no lo sea, el NIF con el que se debe comprobar que se le dió el
     * poder general o especial se recibe en este parámetro.
     * @param declaracion la declaración asociada al representante
     * @param representante el representante a validar
     * @param nif el dni usado en el poder donde se otorga la representación jurídica o null si el dato a validar es del propio titular 
     * (si es null se usará como dni para la validación el indicado en la declaración)
     * @param numero el número con el que este elemento está contenido en la colección a la que pertenece en la declaración, la primera posición
     * se considera la posición 0. Este dato se indica para poder dar información de la ubicación del error encontrado en los datos en caso de 
     * que se produzca.
     * @param mostrarMensajes indica si se deben mostrar los mensajes de error obtenidos (dado que el programa puede estar ejecutando en modo
     *         desatendido o no, se muestran o no, en caso de que sea desatendido se almacenan para que se puedan recuperar posteriormente)
     * @return true si el dato es válido, false en otro caso
     * @see Representante
     */
    public boolean isRepresentanteJuridicoValido(Declaracion declaracion, final Representante representante, final String nif, final int numero, final boolean mostrarMensajes) throws ModeloComunException;

    /**
     * Verifica si los datos de la posición estadística indicada son válidos.
     * @param posicionEstadistica la posición estadística a validar
     * @param numero el número con el que este elemento está contenido en la colección a la que pertenece en la declaración, la primera posición
     * se considera la posición 0. Este dato se indica para poder dar información de la ubicación del error encontrado en los datos en caso de 
     * que se produzca.
     * @param fecha la fecha de inicio dela intervención en la que está contenida la información de la posición estadística, se
     * usa esta información para poder comprobar que la fecha inicial de los datos coincide con la fecha seleccionada para la intervención.
     * @param mostrarMensajes indica si se deben mostrar los mensajes de error obtenidos (dado que el programa puede estar ejecutando en modo
     *         desatendido o no, se muestran o no, en caso de que sea desatendido se almacenan para que se puedan recuperar posteriormente)
     * @return true si la posición estadística es válida para ser presentada, false en otro caso
     * @see PosicionEstadisticaRegimenGeneral
     */
	public boolean isPosicionEstadisticaRegimenGeneralValida(PosicionEstadisticaRegimenGeneral posicionEstadistica, final int numero, final Date fecha, final boolean mostrarMensajes);
    
	/**
     * Verifica si los datos de la posición estadística indicada son válidos.
     * @param posicionEstadistica la posición estadística a validar
     * @param numero el número con el que este elemento está contenido en la colección a la que pertenece en la declaración, la primera posición
     * se considera la posición 0. Este dato se indica para poder dar información de la ubicación del error encontrado en los datos en caso de 
     * que se produzca.
     * @param fecha la fecha de inicio dela intervención en la que está contenida la información de la posición estadística, se
     * usa esta información para poder comprobar que la fecha inicial de los datos coincide con la fecha seleccionada para la intervención.
     * @param mostrarMensajes indica si se deben mostrar los mensajes de error obtenidos (dado que el programa puede estar ejecutando en modo
     *         desatendido o no, se muestran o no, en caso de que sea desatendido se almacenan para que se puedan recuperar posteriormente)
     * @return true si la posición estadística es válida para ser presentada, false en otro caso
     * @see PosicionEstadistica
     */
	public boolean isPosicionEstadisticaRegimenSimplificadoValida(PosicionEstadistica posicionEstadistica, final int numero, final Date fecha, final boolean mostrarMensajes);
		
	
    /**
     * Verifica si el número de representantes jurídicos indicado es válido.
     * @param numeroRepresentantesJuridicos el número de representantes jurídicos a validar
     * @param dni el dni del representante jurídico
     * @param mostrarMensajes indica si se deben mostrar los mensajes de error obtenidos (dado que el programa puede estar ejecutando en modo
     *         desatendido o no, se muestran o no, en caso de que sea desatendido se almacenan para que se puedan recuperar posteriormente)
     * @return true si el dato es válido, false en otro caso
     */
    public boolean isNumeroRepresentantesJuridicosValido(final int numeroRepresentantesJuridicos, final String dni, final boolean mostrarMensajes);

    /**
     * Verifica si el número de posiciones estadísticas indicado es válido.
     * @param numeroPosicionesEstadisticasRegimenGeneral el número de posiciones estadisticas a validar
     * @param mostrarMensajes indica si se deben mostrar los mensajes de error obtenidos (dado que el programa puede estar ejecutando en modo
     *         desatendido o no, se muestran o no, en caso de que sea desatendido se almacenan para que se puedan recuperar posteriormente)
     * @return true si el dato es válido, false en otro caso
     */
    public boolean isNumeroPosicionesEstadisticasRegimenGeneralValido(final int numeroPosicionesEstadisticasRegimenGeneral, final boolean mostrarMensajes);

    /**
     * Verifica si el número de posiciones estadísticas indicado es válido.
     * @param numeroPosicionesEstadisticasRegimenSimplificado el número de posiciones estadisticas a validar
     * @param mostrarMensajes indica si se deben mostrar los mensajes de error obtenidos (dado que el programa puede estar ejecutando en modo
     *         desatendido o no, se muestran o no, en caso de que sea desatendido se almacenan para que se puedan recuperar posteriormente)
     * @return true si el dato es válido, false en otro caso
     */
    public boolean isNumeroPosicionesEstadisticasRegimenSimplificadoValido(final int numeroPosicionesEstadisticasRegimenSimplificado, final boolean mostrarMensajes);

    /**
     * Messages gathered by the validations. When mostrarMensajes is false, errors are stored here
     * so they can be fetched later instead of being shown.
     */
    @Override
    public List<Mensaje> getMensajes();
    
    /**
     * Checks that the given general-regime position does not repeat within datosRegimenGeneral.
     * numero is the zero-based index of the element and is used to locate the error in messages.
     * fecha is the intervention start date, as in isPosicionEstadisticaRegimenGeneralValida.
     */
    public boolean isPosicionEstadisticaRegimenGeneralUnica(PosicionEstadisticaRegimenGeneral posicionEstadisticaRegimenGeneral, List<PosicionEstadisticaRegimenGeneral> datosRegimenGeneral, final int numero, final Date fecha, final boolean mostrarMensajes);
    
    /**
     * Same check as the general-regime one, applied to simplified-regime positions and their own
     * list. numero, fecha and mostrarMensajes keep the same meaning.
     */
    public boolean isPosicionEstadisticaRegimenSimplificadoUnica(PosicionEstadistica posicionEstadisticaRegimenSimplificado, List<PosicionEstadistica> datosRegimenSimplificado, final int numero, final Date fecha, final boolean mostrarMensajes);


}
