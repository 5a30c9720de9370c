package org.bravanor.ext.pa.mod600.logica.managers;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadA;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadC;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Read-only lookups over the tariff and catalogue data of the resources service. Most lookups are
 * keyed by a Date followed by a tariff code, so the same code can give different answers for two
 * different dates. A caller must pass the date that governs the declaration, not the current date.
 */
public interface LectorItems600 {

    /**
     * Método que obtiene la lista de conceptos desde el servicio web de recursos.
     *
     * @param fechaTarifa Fecha para la que se quiere obtener la lista de conceptos.
     *
     * @return Lista de conceptos.
     */
    List<Item> getListaConcepto( Date fechaTarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene una lista de Items (tipos) de tarifa (tipo), para una fecha y concepto dados.
     *
     * @param fechaTarifa Fecha de tarifa desde la que se muestran los tipos de tarifa.
     * @param idConcepto  Identificador del concepto seleccionado.
     *
     * @return Lista de Items (tipos) de tarifa (tipo).
     */
    List<Item> getListaTarifasPorConcepto( Date fechaTarifa, String idConcepto ) throws FileNotFoundException;

    /**
     * Método que devuelve true si la tarifa es tpo para una fecha en un concepto seleccionado.
     *
     * @param fechaTarifa Fecha en la que se quiere consultar las tarifas.
     * @param idTipo    Tarifa que se quiere comprobar si es tipo tpo.
     *
     * @return True si es la tarifa es tpo (Tipo de operación).
     * @throws java.io.FileNotFoundException Si el archivo de recursos no se encuentra.
     */
    boolean isTarifaTPO( Date fechaTarifa, String idTipo ) throws FileNotFoundException;

    /**
     * Método que obtiene la lista de TPO desde el servicio web de recursos.
     *
     * @param fecha Fecha en la que se quiere consultar la lista de TPO.
     * @param tpo   TPO para la que se quiere obtener la lista de TPO.
     *
     * @return Lista de TPOs.
     */
    public List<Item> getListaTipoOperaciones( Date fecha, String tpo, boolean compleja ) throws FileNotFoundException;

    /**
     * Método que obtiene la modalidad (A, B o C) a la que pertenece una tarifa dada.
     *
     * @param tarifa Tarifa desde la que se obtiene la modalidad.
     *
     * @return Modalidad obtenida de la tarifa.
     */
    String getTipoModalidadTarifa( String tarifa );

    /**
     * Método que carga la tarifa a partir del tipo de operación seleccionado en la pantalla.
     *
     * @param fechaDevengo Fecha para la que se mostrará la tarifa. Obligatorio.
     * @param tarifaCodigo Código del tipo de operación para la que se cargarán los datos de la tarifa. Obligatorio.
     */
    void cargaTarifa( Date fechaDevengo, String tarifaCodigo ) throws FileNotFoundException;

    /**
     * Método que devuelve los ítems seleccionados para una tarifa concreta.
     * Se considera que la tarifa que se pasa es de modalidad A.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Lista de ítems seleccionados.
     */
    List<ItemTarifaModalidadA> getSeleccionTarifaModalidadA( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve una lista de ítems siempre que la tarifa sea de modalidad B.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Lista de ítems seleccionados.
     */
    List<ItemTarifaModalidadB> getSeleccionTarifaModalidadB( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve una lista de ítems siempre que la tarifa sea de modalidad C.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Lista de ítems seleccionados.
     */
    List<ItemTarifaModalidadC> getSeleccionTarifaModalidadC( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Dada una fecha y una tarifa, se define si se tiene que informar la sección bien.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Opcion Bien de la tarifa para una fecha dada.
     */
    boolean isRequeridoBien( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa, se define el valor que se tiene para la opción bien.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Opcion Bien de la tarifa para una fecha dada.
     */
    String getOpcionBien( Date fechaTarifa, String idTarifa );


    /**
     * Dada una fecha y una tarifa, se define si se tiene que informar la sección de garantía hipotecaria.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return La opción relativa a la sección de garantía hipotecaria.
     */
    boolean isRequeridaGarantiaHipotecaria( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa, se define el valor que se tiene para la opción de garantía hipotecaria.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return La opción relativa a la sección de garantía hipotecaria.
     */
    String getOpcionGarantiaHipotecaria( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa, se define si el transmitente es obligatorio.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Opción transmitente para una fecha y tarifa dadas.
     */
    boolean isObligatorioTransmitente( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa, se define si la fecha de nacimiento es obligatoria.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Opción fecha de nacimiento para una fecha y tarifa dadas.
     */
    boolean isObligatorioFechaNacimiento( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa, se define si el precio es obligatorio.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Opción precio para una fecha y tarifa dadas.
     */
    boolean isObligatorioPrecio( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa, se definen los tipos de naturaleza.
     *
     * @param fechaTarifa Fecha de la tarifa por la que se quieren obtener los ítems.
     * @param idTarifa    Variable usada para filtrar los ítems por la tarifa.
     *
     * @return Opción tipos de naturaleza para una fecha y tarifa dadas.
     */
    String getTiposNaturaleza( Date fechaTarifa, String idTarifa );

    /**
     * Dada una tarifa en cierta fecha, se comprueba si le aplica el valor de referencia.
     *
     * @param fechaTarifa Fecha de referencia para obtener la tarifa.
     * @param idTarifa    Identificador de la tarifa para la que se comprueba el valor de referencia.
     *
     * @return Opción de valor de referencia para una tarifa dada en una fecha concreta.
     */
    boolean isValorReferencia( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa se obtiene el tipo impositivo.
     *
     * @param fechaTarifa Fecha en la que se consulta el tipo impositivo.
     * @param idTarifa    Código de la tarifa para la que se consulta el tipo impositivo.
     *
     * @return El tipo impositivo.
     */
    Number getTarifaTipoImpositivo( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa se obtiene la cuota fija.
     *
     * @param fechaTarifa Fecha en la que se consulta la cuota fija.
     * @param idTarifa    Código de la tarifa para la que se consulta la cuota fija.
     *
     * @return La cuota fija.
     */
    Number getTarifaCuotaFija( Date fechaTarifa, String idTarifa );

    /**
     * Dada una fecha y una tarifa se obtiene los tipos de documento.
     *
     * @param fechaTarifa Fecha en la que se consulta los tipos de documento.
     * @param idTarifa    Código de la tarifa para la que se consultan los tipos de documento.
     *
     * @return Un String con los tipos de documento.
     */
    String getTiposDocumento( Date fechaTarifa, String idTarifa );

    /**
     * Obtener el identificador de los tipos de NIF para el sujeto pasivo.
     *
     * @param fechaTarifa   Fecha de la tarifa.
     * @param idTarifa      ID de la tarifa.
     *
     * @return Los identificadores para los tipos de NIF.
     */
    String getTipoNIFSP( Date fechaTarifa, String idTarifa );

    /**
     * Obtener el identificador de los tipos de NIF para el trasmitente.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa    ID de la tarifa.
     *
     * @return Los identificadores para los tipos de NIF.
     */
    String getTipoNIFTR( Date fechaTarifa, String idTarifa );

    /**
     * Método que devuelve una lista de ítems dados un concepto, una tarifa y un fundamento en una fecha.
     *
     * @param fechaTarifa      Fecha de la tarifa.
     * @param idTarifa         Variable usada para filtrar los ítems por la tarifa.
     * @param idFundamentoItem Lista de ítems seleccionados.
     *
     * @return Lista de ítems seleccionados.
     */
    List<Item> getListaFundamentosDeLaTarifa( Date fechaTarifa, String idTarifa, String idFundamentoItem ) throws FileNotFoundException;



    /**
     * Metodo que devuelve el codigo de la reduccion del 301 por la tarifa
     *
     * @param fechaTarifa     Fecha de la tarifa.
     * @param idTarifa        Variable usada para filtrar los ítems por la tarifa
     *
     * @return El código 301 de la reducción correspondiente por la tarifa.
     */
    String getCodigoReduccion301( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método obtener una lista de items de 301 para un selector de lista.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa    Variable usada para filtrar los i_/ítems por la tarifa.
     *
     * @return Lista de ítems seleccionados.
     */
    List<Item> getListaReduccion301( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método obtener una lista de items de naturaleza de bien según el tipo de concepto.
     *
     * @param idConcepto Identificador del concepto del que se obtienen los ítems.
     *
     * @return Lista de ítems de naturaleza de bien.
     */
    List<Item> getListaNaturalezaBien( String idConcepto ) throws FileNotFoundException;

    /**
     * Método obtener una lista de items de tipo de bien según la naturaleza del bien.
     *
     * @param idNaturalezaBien Identificador de la naturaleza del que se obtienen los tipo de bien.
     *
     * @return Lista de ítems de tipo de bien.
     */
    List<Item> getListaTipoBien( String idNaturalezaBien );

    /**
     * Método obtener una lista de items de tipo de bien según la acción seleccionada.
     *
     * @param idConcepto Identificador del concepto del que se obtienen los tipo de bien.
     * @param idAccion   Fundamento de la acción seleccionado.
     *
     * @return Lista de ítems de tipo de bien.
     */
    List<Item> getListaTiposBienAccion( String idConcepto, String idAccion ) throws FileNotFoundException;

    /**
     * Método que devuelve el listado de formas de pago.
     *
     * @param idParametro       Identificador del servicio y método.
     * @param esCompleta        true si es una validación completa.
     *
     * @return Lista de las formar de pago.
     */
    public List<Item> getListaFormasPago( String idParametro, boolean esCompleta ) throws FileNotFoundException;

    /**
     * Método que obtiene el listado de tipos de documento para una base TI.
     *
     * @param idParametro   Identificador del servicio y método.
     *
     * @return Lista de los tipos de documentos.
     */
    List<Item> getListaTiposDocumento( String idParametro ) throws FileNotFoundException;

    /**
     * Método que indica si el fundamento tiene limite de base imponible.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return true si es limite bi, false en caso contrario.
     */
    boolean isLimiteBIFundamento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que devuelve el importe desde el fundamento.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return El importe desde la base imponible.
     */
    Number getImporteDesdeFundamento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que devuelve el importe hasta el fundamento.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return El importe hasta la base imponible.
     *
     */
    Number getImporteHastaFundamento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que indica si el fundamento tiene porcentaje.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return true si es porcentaje, false en caso contrario.
     */
    boolean isPorcentajeFundamento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que indica si el fundamento tiene limite de edad.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return true si es limite fnacimiento, false en caso contrario.
     */
    boolean isLimiteEdadFNacimiento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que devuelve el limite de edad desde el fundamento.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return La Edad desde la fecha de nacimiento.
     */
    Number getLimiteEdadFNacimiento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que devuelve la operación del fundamento por filtrado de fecha, tarifa y fundamento.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return La operación del fundamento.
     * @throws java.io.FileNotFoundException Excepcion cuando el servicio web no se encuentra.
     */
    String getOperacionFundamento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que devuelve el porcentaje del fundamento.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @param fundamento Variable usada para filtar los items por el fundamento.
     * @return El porcentaje del fundamento.
     */
    Number getPorcentajeFundamento( Date fecha, String idTarifa, String fundamento ) throws FileNotFoundException;

    /**
     * Método que indica si el fundamento tiene tipos de bien.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @return true si el fundamento tiene tipos de bien.
     */
    boolean isTiposBienFundamento( Date fecha, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que indica si el tipo de tarifa es Cero.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa    Variable usada para filtrar el tipo de tarifa por la fecha.
     * @return Tipo impositivo 0.00.
     */
    boolean isTarifaTipoCero( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el su nombre de acción o nodo de fundamento tiene tipos de bien.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @return true o false en función de si tiene tipos de bien para Tarifa.
     */
    boolean isTiposBienTarifa( Date fecha, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el su nombre de acción o nodo de fundamento tiene tipos de bien.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @return Nombre del nodo NODOFTB.
     */
    String getTiposBienFundamento( Date fecha, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el su nombre de acción o nodo de fundamento tiene tipos de bien.
     *
     * @param fecha Fecha de la tarifa.
     * @param idTarifa Variable usada para filtrar los items por la tarifa.
     * @return Nombre del nodo NDOTTB.
     */
    String getTiposBienTarifa( Date fecha, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que indica si el tipo de tarifa tiene campo limite edad o no.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa    Variable usada para filtrar los items por la tarifa.
     * @return true si tiene limite de edad.
     */
    boolean isLimiteEdadTarifa( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve el limite de edad de la tarifa
     *
     * @param fechaTarifa fecha de la tarifa
     * @param idTarifa    tarifa
     * @return El limite de edad de la tarifa.
     */
    Number getLimiteEdadTarifa( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que indica si el tipo de tarifa tiene campo limite de bi o no.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa    Variable usada para filtrar los items por la tarifa.
     * @return true si tiene limite de bi.
     */
    boolean isLimiteBITarifa( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve el importe desde de la tarifa.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa    Variable usada para filtrar los items por la tarifa.
     * @return El importe desde la base imponible.
     */
    Number getImporteDesdeTarifa( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que devuelve el importe hasta de la tarifa.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa    Variable usada para filtrar los items por la tarifa.
     * @return El importe hasta la base imponible.
     */
    Number getImporteHastaTarifa( Date fechaTarifa, String idTarifa ) throws FileNotFoundException;

    /**
     * Método para sustituir valores de una lista.
     *
     * @param campo Item
     * @return String
     */
    String getNODOcampo( String campo );

    /**
     * Método que calcula si en una fecha, tarifa dada tiene tabla municipios.
     *
     * @param fechaTarifa Fecha de la tarifa.
     * @param idTarifa      Variable usada para filtrar los items para los municipios
     * @param provincia     Variable usada para filtrar los items por la provincia
     * @param municipio     Variable usada para filtrar los items para los municipios
     * @return true si la tarifa tiene tabla de municipios.
     */
    boolean isTarifaMunicipio( Date fechaTarifa, String idTarifa, String provincia, String municipio ) throws FileNotFoundException;

    /**
     * Método que obtiene el listado de notarios.
     *
     * @param idTarifa Identificador de la tarifa.
     * @param fecha    Fecha para la que se quieren obtener los notarios.
     * @return La lista de notarios.
     */
    List<Item> getListaNotarios( Date fecha, String idTarifa ) throws FileNotFoundException;

    /**
     * Método que obtiene el nombre del notario a partir de un código.
     *
     * @param codigo Código del notario.
     * @param fecha  Fecha de la que se obtienen los datos del notario.
     * @return Nombre del notario.
     */
    String getNombreNotario( String codigo, Date fecha ) throws FileNotFoundException;

    /**
     * Método que obtiene el código de la tabla a la que pertenece el notario seleccionado.
     *
     * @param fecha      Fecha de la que se obtienen los datos del notario.
     * @param idTarifa      Código ada para la tarifa.
     * @param nombreNotario Nombre del notario.
     * @return Código de la tabla de notarios donde se encuentra este.
     */
    String getCodigoTablaNotario( Date fecha, String idTarifa, String nombreNotario ) throws FileNotFoundException;
}
