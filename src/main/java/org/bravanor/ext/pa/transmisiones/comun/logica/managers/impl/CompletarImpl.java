package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Completar;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemsTransmisiones;

/**
 * Implementación de los métodos que cargan descripciones en los DTOs en función de sus códigos.
 *
 *
 */
public class CompletarImpl implements Completar {

    /**
     * Logger de la clase.
     */
    protected static Logger log = null;

    /** Lector de items de las autoliquidaciones. */
    protected LectorItems lectorItems = null;
    
    /**
     * Obtiene las descripciones de los códigos que se aportan teniendo en cuenta la instancia del objeto y los métodos que aporta.
     * @param direccion Dirección a completar.
     */
    @Override
    public void getDescripcionesDireccion(Direccion direccion) {

        // A null address is left untouched.
        if( direccion != null ) {
            // If one lookup throws, the remaining fields are skipped. Fields set before the
            // failure keep their new descriptions, and later fields keep their previous ones.
            try {
                // An empty code sets the description to null, so a description left over from an
                // earlier code is cleared.
                direccion.setDescSigla( StringUtils.isEmpty(direccion.getCodSigla()) ? null :
                    this.getLectorItems().obtenerDescripcion(ItemsTransmisiones.ITEM_SIGLAS, direccion.getCodSigla()) );
                direccion.setDescProvincia( StringUtils.isEmpty(direccion.getCodProvincia()) ? null :
                    this.getLectorItems().obtenerDescripcion(ItemsTransmisiones.ITEM_PROVINCIAS, direccion.getCodProvincia()) );
                // The municipality description is only written when a code is present. With an
                // empty code the previous description is kept, unlike the other fields.
                if( !StringUtils.isEmpty(direccion.getCodMunicipio()) ) {
                    direccion.setDescMunicipio( StringUtils.isEmpty(direccion.getCodMunicipio()) ? null :
                        this.getLectorItems().obtenerDescripcionMunicipio(direccion.getCodMunicipio()));
                }
                direccion.setDescPais( StringUtils.isEmpty(direccion.getCodPais()) ? null :
                    this.getLectorItems().obtenerDescripcion(ItemsTransmisiones.ITEM_PAIS, direccion.getCodPais()));

            } catch (ModeloComunException mce) {
                mce.printStackTrace();
            }
        }
    }

    /**
     * Obtiene las descripciones de los códigos que se aportan teniendo en cuenta la instancia del objeto y los métodos que aporta.
     * @param datosDocumento Datos del documento a completar.
     */
    @Override
    public void getDescripcionesDatosDocumento(DatosDocumento datosDocumento) {

        // A null document is left untouched. A lookup failure stops the remaining fields in the
        // same way as in getDescripcionesDireccion.
        if( datosDocumento != null ) {
            try {
                datosDocumento.setDescProvinciaDocumento( StringUtils.isEmpty(datosDocumento.getCodProvinciaDocumento()) ? null :
                    this.getLectorItems().obtenerDescripcion(ItemsTransmisiones.ITEM_PROVINCIAS, datosDocumento.getCodProvinciaDocumento()) );
                datosDocumento.setDescMunicipioDocumento( StringUtils.isEmpty(datosDocumento.getCodMunicipioDocumento()) ? null :
                    this.getLectorItems().obtenerDescripcionMunicipio(datosDocumento.getCodMunicipioDocumento()) );
                datosDocumento.setDescTipoDocumento( StringUtils.isEmpty(datosDocumento.getTipoDocumento()) ? null :
                    this.getLectorItems().obtenerDescripcion(ItemsTransmisiones.ITEM_TIPOS_DOCUMENTO, datosDocumento.getTipoDocumento()) );

            } catch (ModeloComunException mce) {
                mce.printStackTrace();
            }
        }
    }

    public LectorItems getLectorItems() {
        return lectorItems;
    }

    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }

    /**
     * Obtiene el logger de la clase.
     * @return Devuelve el logger de la clase.
     */
    private Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ImpresorComunImpl.class);
        }
        return log;
    }
}
