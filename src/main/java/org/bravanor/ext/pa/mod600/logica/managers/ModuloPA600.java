package org.bravanor.ext.pa.mod600.logica.managers;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemFundamentoAccion;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Facade over declaration storage, tariff lookups, validation and printing.
 */
public interface ModuloPA600 {

    /**
     * Método que guarda los datos de la declaración en la carpeta de preliquidaciones.
     *
     * @param dto Objeto a guardar.
     * @throws org.bravanor.ext.pa.comun.logica.manager.ModeloComunException Si ocurre una excepción.
     */
    public void guardar( Object dto ) throws ModeloComunException;

    /**
     * Permite establecer el fraccionamiento o aplazamiento de la declaración.
     *
     * @param dto Declaración de impuesto con los datos del fraccionamiento o aplazamiento.
     */
    void establecerFraccionamiento( DeclaracionBaseTributos dto );

    /**
     * Permite actualizar el fraccionamiento o aplazamiento de la declaración.
     *
     * @param dto Declaración de impuesto con los datos del fraccionamiento o aplazamiento SAF.
     */
    void actualizarSolicitudAplazamientoFraccionamiento( DeclaracionBaseTributos dto );

    /**
     * Método que lee los datos de la declaración de la carpeta de preliquidaciones.
     *
     * @param identificador Código-clave de la declaración a buscar.
     *
     * @return Objeto Declaracion leído.
     */
    public Declaracion leer( String identificador ) throws ModeloComunException;

    /**
     * Método que crea un nuevo interviniente.
     *
     * @param totalIntervinientes Número total de intervinientes.
     * @return Objeto interviniente creado.
     */
    public Interviniente crearNuevoInterviniente( String totalIntervinientes );

    /**
     * Método que crea un nuevo bien.
     *
     * @return Objeto bien creado.
     */
    public Bien crearNuevoBien();

    /**
     * Método que devuelve un nuevo bien operacion continuada.
     *
     * @return Objeto de BienContinuada.
     */
    public BienContinuada crearNuevoBienOperacionContinuada();

    /**
     * Método que devuelve un nuevo trasmitente para las operaciones continuadas.
     *
     * @return Objeto TransmitenteOperacionContinuada.
     */
    public TransmitenteContinuada crearNuevoTransmitenteOperacionContinuada();

    /**
     * Método que lee el fichero de Notarios actualizado.
     */
    public void getFicheroNotariosURL() throws FileNotFoundException;

    /**
     * Método que obtiene los datos de las declaraciones de impuestos almacenadas en la carpeta de preliquidaciones.
     *
     * @return Lista de objetos {@link DeclaracionResumida}.
     */
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    /**
     * Método para eliminar una declaración en la carpeta de preliquidaciones.
     *
     * @param identificador Código-clave de la declaración a eliminar.
     */
    public void eliminar( String identificador ) throws ModeloComunException;

    /**
     * Método para obtener el nombre de la plataforma.
     *
     * @return Nombre de la plataforma del IPC de la autoliquidación.
     */
    public String getDEC();

    /**
     * Método que cumplimenta los datos de la declaración con los datos de la autoliquidación.
     *
     * @param dto Declaración a cumplimentar.
     */
    public void completarDatosDeclaracion( Declaracion dto ) throws ModeloComunException;

    /**
     * Método que completa los cálculos de la autoliquidación.
     *
     * @param dto Declaración a procesar los cálculos.
     */
    public void completarCalculosDeclaracion( Declaracion dto ) throws ModeloComunException;

    /**
     * Método que carga el fraccionamiento o aplazamiento para una autoliquidación.
     *
     * @param dto Declaración a actualizar.
     */
    public void cargarSolicitudFraccionamiento( DeclaracionBaseTributos dto );

    /**
     * Permite ver la pantalla para poder operar con ella en base a los datos de la misma.
     *
     * @param dto Declaración a procesar.
     */
    public void mostrarDatosSegunModalidad( Declaracion dto ) throws ModeloComunException;

    /**
     * Método que comprueba si la autoliquidación es válida.
     *
     * @param dto Declaración de impuestos transmisiones patrimoniales.
     *
     * @return {@code true} si los datos son válidos; {@code false} si los datos no son válidos.
     */
    public boolean isDeclaracionValida( Declaracion dto ) throws ModeloComunException;

    /**
     * Método que genera y/o imprime el modelo. Puede obtener el contenido del modelo en formato texto.
     *
     * @param dto              Declaración a generar en formato texto.
     * @param tipoModal        Tipo de modal (autoliquidación, relación de operaciones continuadas).
     * @param numCopias        Número de las copias a generar.
     *
     * @return Contenido del modelo.
     */
    public boolean generarPresentacion( Declaracion dto, String tipoModal, int numCopias ) throws ModeloComunException;

    /**
     * Método que genera el contenido de un modelo en formato XML a partir de una autoliquidación.
     *
     * @param dto Declaración de impuestos.
     *
     * @return Contenido del modelo en formato XML.
     */
    public String generarXML( Declaracion dto ) throws ModeloComunException;

    /**
     * Método que crea una nueva declaración de impuestos a partir de una autoliquidación.
     *
     * @return La nueva declaración de impuesto creada a partir de la autoliquidación.
     */
    public Declaracion crearNuevaDeclaracion();

    /**
     * Método que obtiene la lista de conceptos desde el servicio web de recursos.
     *
     * @param fecha Fecha para la que se quiere obtener la lista de concepto.
     *
     * @return Lista de conceptos obtenida.
     */
    public List<Item> getListaConcepto( Date fecha ) throws FileNotFoundException;

    /**
     * Método que carga el TIPO DE TARIFA en el caso en que el tipo de operación esté preestablecido.
     * @param fecha Fecha para la que se quiere la lista de tarifas, necesario para obtener datos del servicio REST.
     * @param idTpo Identificador del Tipo de Operación para la que se quiere cargar la tarifa.
     * @return La lista de tarifas para el Tipo de Operación parametrizada.
     * @throws FileNotFoundException si no encuentra los datos del servicio REST.
     */
    public List<Item> getListaTarifasPorConcepto( Date fecha, String idTpo ) throws FileNotFoundException;

    /**
     * Método que obtiene la lista de TPO desde el servicio web de recursos.
     *
     * @param fecha Fecha para la que se quiere obtener la lista del TPO.
     * @param tpo   Para el que se quiere obtener la lista del TPO.
     *
     * @return Lista de TPO obtenida.
     */
    public List<Item> getListaTipoOperaciones( Date fecha, String tpo ) throws FileNotFoundException;

    /**
     * Método que obtiene la modalidad (A, B o C) a la que pertenece una tarifa dada.
     *
     * @param tarifa Tarifa desde la que se obtiene la modalidad.
     *
     * @return Una cadena con la modalidad.
     */
    public String getModalidadTarifa( String tarifa );

    /**
     * Método que carga los datos de la tarifa modalidad B.
     *
     * @param dto Datos de la declaración.
     *
     * @return La tarifa modalidad B.
     */
    public List<ItemTarifaModalidadB> cargarDatosTarifaModalidadB( Declaracion dto ) throws FileNotFoundException;

    /**
     * Método que carga los datos de la tarifa modalidad B.
     *
     * @param impreso Impreso con los datos de la autoliquidación.
     *
     * @return La tarifa modalidad B.
     */
    public List<ItemTarifaModalidadB> cargaDatosTarifaModalidadB( Impreso impreso ) throws FileNotFoundException;

    /**
     * Método que devuelve el tipo de tarifa modalidad B.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa de la que se obtiene el tipo de tarifa modalidad B.
     *
     * @return El tipo de tarifa modalidad B.
     */
    public List<ItemTarifaModalidadB> getTarifaModalidadB( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que comprueba si es necesario informar la sección del bien.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se comprueba si es necesario informar la sección del bien.
     *
     * @return true si es requerido informar el bien.
     */
    boolean isRequeridoBien( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el campo BIEN del servicio web de recursos.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se obtiene el campo «bien» del servicio web de recursos.
     *
     * @return El valor del campo «bien».
     */
    String getOpcionBien( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve el campo Valor de Referencia
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se obtiene el campo «valor de referencia» del servicio web de recursos.
     *
     * @return El valor del campo «valor de referencia».
     */
    boolean isValorReferencia( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el campo OPCIÓN PRECIO del servicio web de recursos.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se localiza el campo «precio» del servicio web de recursos.
     *
     * @return El valor del campo «precio».
     */
    boolean isObligatorioPrecio( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método para obtener la visibilidad de la garantía hipotecaria (oculto, requerido o optativo).
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa.
     *
     * @return La visibilidad de la garantía hipotecaria.
     */
    public boolean isRequeridaGarantiaHipotecaria( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método para obtener la opción de garantía hipotecaria (oculto, requerido o optativo).
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa.
     *
     * @return La opción de la garantía hipotecaria.
     */
    public String getOpcionGarantiaHipotecaria( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el campo OPCIÓN TRANSMITENTE del servicio web de recursos.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se localiza el campo «transmitente» del servicio web de recursos.
     *
     * @return El valor del campo «transmitente».
     */
    public boolean isObligatorioTransmitente( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el campo OPCIÓN FECHA DE NACIMIENTO del servicio web de recursos.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se localiza el campo «fecha de nacimiento» del servicio web de recursos.
     *
     * @return El valor del campo «fecha de nacimiento».
     */
    boolean isObligatorioFechaNacimiento( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve la lista de naturalezas de la tarifa.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se localiza el campo «tipo de naturaleza» del servicio web de recursos.
     *
     * @return El valor del campo «tipo de naturaleza».
     */
    public  String getTiposNaturaleza( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el tipo impositivo desde el servicio web de recursos.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la que se quiere obtener el tipo impositivo.
     */
    public Number getTarifaTipoImpositivo( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve la cuota fija del servicio web de recursos.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la que se quiere obtener la cuota fija.
     */
    public Number getTarifaCuotaFija( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el campo OPCIÓN TIPOS DE DOCUMENTO del servicio web de recursos.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la cual se localiza el campo «documentos» del servicio web de recursos.
     *
     * @return El valor del campo «documentos».
     */
    public  String getTiposDocumento( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene los identificadores para los tipos de documento para el sujeto pasivo.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la que se quieren obtener los tipos de documento para el sujeto pasivo.
     *
     * @return Identificador para los tipos de documento para el sujeto pasivo.
     */
    public String getTipoNIFSP( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene los identificadores para los tipos de documento para el transmitente.
     *
     * @param idTributo Tributo.
     * @param tarifa    Tarifa para la que se quieren obtener los tipos de documento para el transmitente.
     *
     * @return Identificador para los tipos de documento para el transmitente.
     */
    public String getTipoNIFTR( Date idTributo, String tarifa ) throws FileNotFoundException;

    /**
     * Método que comprueba si en una fecha la tarifa dada tiene tabla de municipios.
     *
     * @param fecha     Fecha de la tarifa.
     * @param idTarifa  Tarifa.
     * @param provincia Provincia.
     * @param municipio Municipio.
     *
     * @return true si la tarifa tiene tabla de municipios.
     */
    public boolean isTarifaMunicipio( Date fecha, String idTarifa, String provincia, String municipio ) throws FileNotFoundException;

    /**
     * Método que obtiene una lista de tipo de reducción si la tarifa es aplicable para la fecha correspondiente.
     *
     * @param idTributo     ID dentro de la lista.
     * @param idFundamento  Fundamento de tarifa cuya lista de ítem se desea obtener.
     * @param idAccion      Acción de fundamento cuya lista de ítem se desea obtener.
     * @param idTarifa      Tarifa.
     *
     * @return Lista de tipo de tarifa.
     */
    List<ItemFundamentoAccion> getFundamentoAccion( Date idTributo, String idFundamento, String idAccion, String idTarifa )
            throws FileNotFoundException;

    /**
     * Método que comprueba los documentos del tipo de tarifa de edad.
     *
     * @param bienes    Lista de bienes.
     * @param idTributo Tributo.
     * @param tarifa    Tarifa.
     *
     * @return True si se cumple la condición; en caso contrario, false.
     */
    public  boolean isUrbanaTPO( List<Bien> bienes, Date idTributo, String tarifa );

    /**
     * Método que devuelve los fundamentos de la tarifa con fundamento de tarifa.
     *
     * @param idFundamento Identificador que tiene que llevar el fundamento.
     * @param idTarifa     Tarifa a la que pertenece el fundamento de la tarifa.
     * @param idTributo    Tributo.
     *
     * @return Lista de fundamentos de la tarifa.
     */
    public List<Item> getListaFundamentosDeLaTarifa( Date idTributo, String idTarifa, String idFundamento ) throws FileNotFoundException;

    /**
     * Método que devuelve el listado de tipos de reducción por tarifa 301 aplicado
     *
     * @param idTributo  Tributo.
     * @param idParametro Tarifa.
     *
     * @return Lista de tipos de reducción 301.
     */
    public List<Item> getListaReduccion301( Date idTributo, String idParametro ) throws FileNotFoundException;

    /**
     * Método que devuelve el código 301 aplicado al fundamento de la tarifa
     *
     * @param idTributo  Tributo.
     * @param idParametro Tarifa.
     *
     * @return Código de la reducción 301.
     */
    public String getCodigoReduccion301( Date idTributo, String idParametro ) throws FileNotFoundException;

    /**
     * Método que devuelve la lista de naturaleza de la tarifa
     *
     * @return Lista de naturalezas del bien.
     */
    public List<Item> getListaNaturalezaBien( String idFundamento ) throws FileNotFoundException;

    /**
     * Método que devuelve la lista de Tipo de bien
     *
     * @return Lista de tipos de bien.
     */
    public List<Item> getListaTipoBien( String idFundamento );

    /**
     * Método que devuelve la lista de Tipo de bien tras escoger accion
     *
     * @return Lista de tipos de bien para la acción.
     */
    public List<Item> getListaTiposBienAccion( String idFundamento, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el listado de Itemes de tipo de documento
     *
     * @param idParametro  ID dentro de la lista.
     *
     * @return Lista de tipo de documento.
     */
    public List<Item> getListaTiposDocumento( String idParametro ) throws FileNotFoundException;

    /**
     * Método que devuelve el listado de formas de pago
     *
     * @return Lista de formas de pago.
     */
    public List<Item> getListaFormasPago( String idTipoOpe, boolean esCompleta ) throws FileNotFoundException;

    /**
     * Método que comprueba si un importe es a ingresar.
     *
     * @param importe  Importe a comprobar.
     * @param completa true si es una validación completa.
     *
     * @return true si el importe es a ingresar.
     */
    public boolean isAIngresar( Number importe, boolean completa );

    /**
     * Método que obtiene el listado de notarios.
     *
     * @param fecha    Fecha para la que se quieren obtener los notarios.
     * @param idTarifa Identificador de la tarifa.
     *
     * @return La lista de notarios.
     */
    public List<Item> getListaNotarios( Date fecha, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el nombre del notario a partir de un código.
     *
     * @param codigo Código del notario.
     * @param fecha  Fecha de la que se obtienen los datos del notario.
     *
     * @return Nombre del notario.
     */
    public String getNombreNotario( String codigo, Date fecha ) throws FileNotFoundException;

    /**
     * Método que obtiene el código de la tabla a la que pertenece el notario seleccionado.
     *
     * @param fecha         Fecha de la que se obtienen los datos del notario.
     * @param idTarifa      Tarifa.
     * @param nombreNotario Nombre del notario.
     *
     * @return Código de la tabla de notarios.
     */
    public String getCodigoTablaNotario( Date fecha, String idTarifa, String nombreNotario ) throws FileNotFoundException;

    /**
     * Método que obtiene la provincia del notario a partir de un código.
     *
     * @param codigo Código del notario.
     * @param fecha  Fecha de la que se obtienen los datos del notario.
     *
     * @return Provincia del notario.
     */
    public String getProvinciaNotario( String codigo, Date fecha ) throws FileNotFoundException;

    /**
     * Método que obtiene el municipio del notario a partir de un código.
     *
     * @param codigo Código del notario.
     * @param fecha  Fecha de la que se obtienen los datos del notario.
     *
     * @return Municipio del notario.
     */
    public String getMunicipioNotario( String codigo, Date fecha ) throws FileNotFoundException;

    /**
     * Método que comprueba la información metida como forma de pago en las actuaciones del sujeto pasivo.
     *
     * @param actuaciones       Actuaciones del sujeto pasivo.
     * @param indexCampoMensaje Índice del objeto mensaje utilizado.
     * @param bienes            Lista de bienes de la declaración.
     * @param tipoTarifaString  Tipo de tarifa de la declaración.
     *
     * @return true si la forma de pago es válida.
     */
    public boolean isFormaPagoActuacionesValidos( ActuacionesSujetoPasivo actuaciones, int indexCampoMensaje, List<Bien> bienes, String tipoTarifaString,
                                                  int anioDocumentoInt, int mesDocumentoInt, Date fechaDocumento, String idTarifa, Number bi,
                                                  boolean esComplejaBoolean, String idTipoOpe ) throws ModeloComunException;

    /**
     * Método que comprueba la información metida como forma de pago para TPO = 0 (trasmisión)
     *
     * @param autoliquidacion   Autoliquidación de la declaración.
     * @param bienes            Lista de bienes de la declaración.
     * @param tipoTarifaString  Tipo de tarifa de la declaración.
     * @param indexCampoMensaje Índice del objeto mensaje utilizado.
     *
     * @return true si la forma de pago es válida.
     */
    public boolean isResultadoFormaPagoValidos( Autoliquidacion autoliquidacion, int indexCampoMensaje, List<Bien> bienes, String tipoTarifaString,
                                                int anioDocumentoInt, int mesDocumentoInt, Date fechaDocumento, String idTarifa, Number bi,
                                                boolean esComplejaBoolean, String idTipoOpe ) throws ModeloComunException;

    /**
     * Método que visualiza o no las diferentes fechas de cesión de bienes.
     *
     * @param datos     Los datos de la operación.
     * @param visionInt Indicativo de si debe estar visible (1) o (0).
     *
     * @return true si se deben visualizar las fechas.
     */
    public boolean isFechaCompraventaVPO( DatosOperacion datos, String visionInt );

    /**
     * Método que obtiene las descripciones de los campos de las partes significativas del impreso.
     *
     * @param impreso Impreso a obtener las descripciones.
     * @throws ModeloComunException Si ocurre una excepción.
     */
    public void getDescripciones( Declaracion impreso ) throws ModeloComunException;

    /**
     * Método que carga los datos de fraccionamiento en la pantalla principal.
     * @param esFraccionado Si se ha marcado la casilla de fraccionado o no.
     * @param mensajePantalla Mensaje en pantalla.
     */
    public void cargarDatosFraccionamiento( boolean esFraccionado, Mensaje mensajePantalla );

    /**
     * Método que comprueba si el fraccionamiento es válido.
     * @return true si el fraccionamiento es válido.
     */
    public boolean isFraccionamientoSAFValido();

    /**
     * Método que carga los datos de fraccionamientoSAF en la pantalla principal.
     * @return Objeto Fraccionamiento SAF con los datos cargados
     */
    public Fraccionamiento generaFraccionamientoSAF();


    /**
     * Construir el mensaje de fraccionamiento.
     * @return Mensaje de fraccionamiento en pantalla.
     */
    public List<Mensaje> getMensajesFraccionamientoSAF();

    /**
     * Método por el cual se generan los modales y /o relacion de operaciones continuadas sobre el.
     *
     * @param impreso  Objeto impreso.
     * @param numCopias Copias seleccionadas.
     */
    public boolean generarRelacionOperacionesContinuadas( Declaracion impreso, int numCopias ) throws ModeloComunException;

    /**
     * Método que comprueba si una entidad es persona física (true) o jurídica (false).
     * @param msgIdentificadorInterviniente Identificador del interviniente.
     * @param datosPersona Datos del representante de la autoliquidación.
     * @param nombreCampoMensaje Nombre de la etiqueta de pantalla.
     * @param indice Indice del interviniente o representante a validar.
     * @return true si es persona física y false si es jurídica.
     * @throws org.bravanor.ext.pa.comun.logica.manager.ModeloComunException si ocurre una excepción.
     */
    public boolean isPersonaFisica(String msgIdentificadorInterviniente, DatosPersonales datosPersona,String nombreCampoMensaje, int indice) throws ModeloComunException;

    /**
     * Método que valida si una declaración es exceptuada.
     *
     * @param datosOperacion Datos de la operación.
     *
     * @return True si es exceptuada. En caso contrario, false.
     *
     * @throws ModeloComunException Excepción.
     */
    public boolean isExcepcionesPresentacionOficial( DatosOperacion datosOperacion ) throws ModeloComunException;

    /**
     * Método para obtener las descripciones de los datos relativo al bien.
     *
     * @param bien Datos del bien a consultar sus descripciones.
     */
    public void getDescripcionesDatosBien( Bien bien ) throws ModeloComunException;

}
