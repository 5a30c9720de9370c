package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.awt.Image;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConfiguracionTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;

/**
 * 
 * Implementación del interfaz de servicios de impresión de declaraciones y
 * documentos asociados
 * 
 * 
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

    protected static Logger log = null;

    /** Lector de ítems */
    protected LectorItems lectorItems = null;

    /** Lector de ítems */
    private LectorItemsTransmisiones lectorItemsTransmisiones = null;

    /**
     * Periodo correspondiente al código de barras de las entidades
     * colaboradoras. Si el periodo es vacío se usa siempre la composición del
     * nuevo código
     */
    protected static final String PERIODO_CODIGO_BARRAS_EECC = "";

    /** Formateador de numeros */
    public DecimalFormat formateadorNumerico = new DecimalFormat("#,##0.00;(#,##0.00)");

    /* Literales utilizados por el servicio de impresión */

    /** Descripción de ejemplares */
    public String ejemplaresSUJETA[] = { "Carta de pago", "Tal\u00F3n de cargo", "Ejemplar para la administraci\u00F3n",
            "Ejemplar para el sujeto pasivo", "Ejemplar para la entidad colaboradora",
            "Ejemplar para la administraci\u00F3n" };

    /** Descripción de ejemplares de una autoliquidación por exención */
    public String ejemplaresEXENTA[] = { "Carta de pago", "Tal\u00F3n de cargo", "Ejemplar para la administraci\u00F3n",
            "Ejemplar para el sujeto pasivo", "Ejemplar para la administraci\u00F3n" };

    /** Descripción del ejemplar */
    public String ejemplar = "Contrato de compra-venta";

    public Marshaller marshaller = null;

    /** Clase del objeto DEC que se está utilizando */
    private Class<?> claseDEC = null;

    /** Parametros a pasar al informe */
    protected HashMap<String, Object> parametros = null;

    /* GETTERS y SETTERS */

    /**
     * Getter de los parámetros necesarios para ejecutar los informes de la
     * 'suite jassper'.
     * 
     * @return
     */
    public HashMap<String, Object> getParametros() {

        // The map is created once and then shared by every report filled through this instance, so
        // a parameter put for one report stays visible to later ones. REPORT_LOCALE makes the
        // templates format with FechaUtils.LOCALE_POR_DEFECTO.
        if (parametros == null) {
            parametros = new HashMap<String, Object>();
            parametros.put("REPORT_LOCALE", FechaUtils.LOCALE_POR_DEFECTO);

        }

        return parametros;
    }

    /**
     * Obtiene un marshaller para un DEC.
     * 
     * Este método asume que el juego de caractéres para la salida del
     * 'marshaller' es JUEGO_CARACTERES_ISO_8859_1.
     * 
     * Nota: este método no soporta varios DECs al mismo tiempo.
     * 
     * @param claseDEC
     *            clase de la declaración electrónica para la
     *            que se va a utilizar el 'marshaller'.
     * 
     * @return un 'marshaller' de la clase DEC indicada.
     */
    public Marshaller getMarshaller(Class<?> claseDEC) throws ModeloComunException {

        JAXBContext jaxbContext = null;

        if (claseDEC != null) {

            try {
                // solo se crea si no se ha creado nunca o se crea para un DEC
                // diferente
                if (this.claseDEC == null || (this.claseDEC != null && !claseDEC.equals(this.claseDEC))) {
                    this.claseDEC = claseDEC;
                    jaxbContext = JAXBContext.newInstance(claseDEC);
                    marshaller = jaxbContext.createMarshaller();
                    // The output encoding is set from the configured ISO-8859-1 charset name, so
                    // marshalled XML uses that encoding rather than the JAXB default.
                    marshaller.setProperty("jaxb.encoding",
                            ConfiguracionTransmisiones.JUEGO_CARACTERES_ISO_8859_1.name());
                }

            } catch (Exception e) {
                // Any JAXB failure, including context creation, surfaces only as this generic
                // message; the original exception is not attached.
                throw new ModeloComunException("no se pudo generar el impreso");
            }

        } else {
            getLog().error("la clase 'DEC' pasada al 'marshaller' es nula");
            throw new ModeloComunException("no se pudo generar el impreso");

        }

        return marshaller;
    }

    /**
     * 
     * Método que obtiene y carga las descripciones de la dirección
     * 
     * @param direccion
     * @throws FileNotFoundException
     */
    @Override
    public void obtenerDescripciones(Direccion direccion) throws FileNotFoundException {

        if (direccion != null) {

            // An empty or null code leaves its description null instead of looking it up. A null
            // direccion is ignored, and lectorItems must be set beforehand.
            direccion.setDescSigla(StringUtils.isEmpty(direccion.getCodSigla()) ? null : lectorItems.getDescripcion(
                    "Siglas", direccion.getCodSigla()));
            direccion.setDescProvincia(StringUtils.isEmpty(direccion.getCodProvincia()) ? null : lectorItems
                    .getDescripcion("Provincias", direccion.getCodProvincia()));
            // Municipalities use their own lookup, which takes only the code and no list name.
            direccion.setDescMunicipio(StringUtils.isEmpty(direccion.getCodMunicipio()) ? null : lectorItems
                    .getDescripcionMunicipio(direccion.getCodMunicipio()));
            direccion
                    .setDescPais(StringUtils.isEmpty(direccion.getCodPais()) ? null : lectorItems.getDescripcion(
                            "Pais",
                            direccion.getCodPais()));
        }

    }

    /**
     * Obtiene y carga las descripciones de la forma de pago
     * 
     * @param autoliquidacion
     * @throws FileNotFoundException
     */
    public void obtenerDescripcionFormaPago(Autoliquidacion autoliquidacion) throws FileNotFoundException {

        // isBlank also treats whitespace-only codes as missing. The result is then an empty
        // description, not the null used for addresses. The autoliquidacion itself must not be
        // null.
        if (!StringUtils.isBlank(autoliquidacion.getFormaPago())) {
            autoliquidacion.setDescFormaPago(lectorItems.getDescripcion("TiposFormaDeIngreso",
                    autoliquidacion.getFormaPago()));

        } else {
            autoliquidacion.setDescFormaPago("");
        }

    }

    /**
     * Rellena un informe y genera un objeto del tipo JasperPrint,
     * con el que luego se genera el documento en formato PDF.
     * 
     * @param jasper
     *            cadena con el nombre completo del fichero que contiene el
     *            informe de la 'suite jassper'.
     * 
     * @param beans
     *            coleccion de 'beans' utilizados para rellenar el informe.
     * 
     * @return el informe generado.
     * @throws JRException
     *             si no se puede rellenar el informe.
     */
    public JasperPrint generaJasperPrint(String jasper, Collection<?> beans) throws JRException {

        // Generación del informe en función de la plantilla jasper
        // indicada
        InputStream is = this.getClass().getResourceAsStream(jasper);
        // The template name is resolved with Class.getResourceAsStream, so a name without a
        // leading slash is looked up relative to this class's package.
        return JasperFillManager.fillReport(is, getParametros(), new JRBeanCollectionDataSource(beans));
    }

    /**
     * Agrega informes pasados como parametro a un único documento
     * 
     * @param destino
     * @param jasperprints
     */
    public void addJasperReport(JasperPrint destino, JasperPrint... jasperprints) {

        // Does nothing when there is no destination or no source. Null sources are skipped, and
        // pages are appended in argument order, each source keeping its own page order.
        if (destino != null && jasperprints != null && jasperprints.length > 0) {

            // Creación del cuerpo del informe con todas las páginas de los
            // informes generados
            for (JasperPrint origen : jasperprints) {
                if (origen != null) {
                    List<?> paginas = origen.getPages();
                    for (int p = 0; p < paginas.size(); p++) {
                        destino.addPage((JRPrintPage) paginas.get(p));
                    }
                }
            }
        }
    }

    /**
     * Obtiene la procedencia para el documento de acuerdo a la forma de acceso
     * y opción de impresi&oacute;n <br>
     * NOTA:En un principio definido para impresi&oacute;n de carta de pago,
     * pero sirve para otros como liquidaci&oacute;n, requerimiento, etc
     * 
     * @param moduloImpresion
     * @param opcionImpresion
     * @return desde el módulo de impresión, 6 para las opciones 3 y 4 y 3 para
     *         el resto; en otro caso, 5 para las opciones 3 y 4 y 2 para el
     *         resto
     */
    public String getProcedenciaDocumento(boolean moduloImpresion, int opcionImpresion) {

        if (moduloImpresion) {

            // Example: from the printing module, option 4 gives "6" and option 1 gives "3".
            // Outside it, option 3 gives "5" and option 7 gives "2". Any option other than 3 or 4
            // takes the default value.
            return (3 == opcionImpresion || 4 == opcionImpresion) ? "6" : "3";
        } else {

            return (3 == opcionImpresion || 4 == opcionImpresion) ? "5" : "2";
        }
    }

    /**
     * Método que obtiene la imagen del código de barras Code 39
     * 
     * @param justificante
     * @return
     */
    public Image getCodigoBarrasCodigo39(String justificante) {

        return CodigoBarrasUtils.codigo39(true, justificante, 1f);

    }

    /**
     * Método que obtiene un Nº de referencia de entidades colaboradoras
     * 
     * @param nif
     * @param modelo
     * @param ejercicio
     * @param justificante
     * @param importeIngreso
     * @return
     */
    public String getCodigoEntidadesColaboradoras(String nif, String modelo, int ejercicio, String justificante,
            Number importeIngreso) {

        // The period argument is always the empty constant, so the reference depends only on nif,
        // modelo, ejercicio, justificante and importeIngreso.
        return AEBUtilsCanarias.C64AutoliquidacionPA(nif, modelo, ejercicio,
                PERIODO_CODIGO_BARRAS_EECC,
                justificante, importeIngreso);

    }

    /**
     * Método que obtiene la imagen del código de barras Code 128
     * 
     * @param codigoEntidadesColaboradoras
     * @return
     */
    public Image getCodigoBarrasCodigo128(String codigoEntidadesColaboradoras) {
        return CodigoBarrasUtils.codigo128(true, codigoEntidadesColaboradoras, null);
    }

    /**
     * Getter del 'log' de presentación.
     * 
     * @return el 'log' de presentación.
     */
    protected Logger getLog() {

        // Lazily creates the static logger shared by all instances; subclasses calling getLog
        // still log under ImpresorImpl.
        if (null == log) {
            log = Logger.getLogger(ImpresorImpl.class);
        }

        return log;
    }

    /**
     * Getter de 'lectorItems'.
     * 
     * @return 'lectorItems'.
     */
    public LectorItems getLectorItems() {
        return lectorItems;
    }

    /**
     * Setter de 'lectorItems'.
     * 
     * @param lectorItems
     *            valor para 'lectorItems'.
     */
    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }

    /**
     * getter de 'lectorItemsTransmisiones'
     * 
     * @return
     */
    public LectorItemsTransmisiones getLectorItemsTransmisiones() {
        return lectorItemsTransmisiones;
    }

    /**
     * setter de 'lectorItemsTransmisiones'
     * 
     * @param lectorItemsTransmisiones
     */
    public void setLectorItemsTransmisiones(LectorItemsTransmisiones lectorItemsTransmisiones) {
        this.lectorItemsTransmisiones = lectorItemsTransmisiones;
    }

}
