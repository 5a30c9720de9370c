/*
 * Defines string keys that name item lists, in addition to those inherited from
 * ItemsTransmisiones. Each key is a plain case-sensitive literal, so a lookup depends on the exact
 * value, not on the constant's name.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemsTransmisiones;

public class Items600 extends ItemsTransmisiones {

    public final static String ITEM_OFICINAS = "Oficinas";

    public final static String ITEM_CONCEPTOS = "Conceptos";

    public final static String ITEM_CONCEPTOS_GENERICO = "ConceptosGenerico";

    public final static String ITEM_OPERACIONES = "Operaciones";

    public final static String ITEM_FUNDAMENTOS_LEGALES = "FundamentosLegales";

    /**
     * The value contains a hyphen and suffix, so it differs from the constant name's plain form.
     */
    public final static String ITEM_NOTARIOS = "Notarios-TP";

    public final static String ITEM_NATURALEZA = "Naturaleza";

    public final static String ITEM_TIPO_BIEN = "TiposBien";

    /**
     * The three tariff kinds share the Tarifas prefix and differ only by the letters A, B and C.
     */
    public final static String ITEM_TARIFAS_TIPO_IMPOSITIVO = "TarifasA";

    public final static String ITEM_TARIFAS_ESCALAR = "TarifasB";

    public final static String ITEM_TARIFAS_CUOTA_FIJA = "TarifasC";

    public final static String ITEM_TARIFAS_TPO = "TarifasTPO";

    public final static String ITEM_TARIFAS_DESCRIPCIONES = "TarifasDescripciones";

    public final static String ITEM_TARIFAS_OPERACIONES = "TarifasOperaciones";

    public final static String ITEM_TARIFAS_MUNICIPIOS = "TarifasMunicipios";

    public final static String ITEM_TARIFAS_GENERAL = "TarifasGeneral";

    public final static String ITEM_TARIFAS_ARRENDAMIENTO = "TarifasArrendamiento";

    public final static String ITEM_TARIFAS_FUNDAMENTOS = "TarifasFundamentos";

    public final static String ITEM_TARIFAS_CONCEPTOS_OPERACIONES = "TarifasConceptosOperaciones";

    /**
     * The value is singular (TarifaAcciones), unlike most Tarifas keys, so a key typed from the
     * common pattern will not match it.
     */
    public final static String ITEM_TARIFAS_ACCIONES = "TarifaAcciones";
    
    public final static String ITEM_FUNDAMENTOS_ACCIONES = "FundamentoAcciones";

    public final static String ITEM_REDUCCION_EXPLOTACION_AGRARIA = "ReduccionExplotacionAgraria";

    public final static String ITEM_TARIFAS_MODALIDAD = "TarifasModalidad";

    public final static String ITEM_FORMAS_PAGO = "TiposFormaDePago";

    /**
     * The value's letter case differs from the constant name, and since the value is the key, it
     * must be matched exactly.
     */
    public final static String ITEM_NODOS_MODELO600MI = "NODOSmodelo600MI";

}
