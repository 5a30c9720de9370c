/*
 * Declares the service behind the model 421 screens. It covers model metadata, declaration storage
 * and reference lookups for epigraphs, sectors, modules, correcting indices, provinces,
 * municipalities and postal codes. It also covers validation and the figures of the
 * self-assessment. The storage methods repeat the signatures of GestorDeclaraciones. Checks and
 * totals return a flag or a BigDecimal, while the actualizar, completar and limpiar methods return
 * nothing and take the declaration to work on.
 */
package org.bravanor.ext.pa.mod421.logica.managers;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

public interface ModuloPA421 {

    public String getImpuesto();

    public String getTextoPortada();

    public String[] getNombreIconosEscudoModelo();

    public File getDirBase();

    public void setDirBase(File dirBase);

    public Declaracion leer(String identificador) throws ModeloComunException;

    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    public void borrar(String identificador) throws ModeloComunException;

    public void borrarLogico(String identificador) throws ModeloComunException;

    public List<Item> leerItems(String tipo) throws ModeloComunException;

    public List<Item> leerEpigrafes(Date fecha) throws ModeloComunException;

    public List<Item> leerSectorDelEpigrafe(String epigrafeID, Date fecha, boolean isAG) throws ModeloComunException;

    public List<ItemResModulos> leerItemsResModulosLaPalma() throws ModeloComunException;

    /**
     * Takes the same epigraph, quarter and date as getModulo, plus a municipality and a province,
     * as the La Palma form of the module lookup.
     */
    public Epigrafe getModuloLaPalma(Epigrafe epigrafe, int trimestre, Date fecha, String municipio, String provincia) throws ModeloComunException;

    public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;

    public Epigrafe getModulo(Epigrafe epigrafe, int trimestre, Date fecha) throws ModeloComunException;

    public List<Item> leerIndicesCorrectores(Date ocurrenFecha) throws ModeloComunException;

    public Declaracion crearNuevaDeclaracion();

    public Epigrafe crearNuevoEpigrafe();

    /**
     * conValidacion chooses whether the XML is produced with validation; a failure surfaces as
     * ModeloComunException.
     */
    public String generaXML(Declaracion declaracion, boolean conValidacion) throws ModeloComunException;

    public boolean generaPresentacion(Declaracion declaracion, int tipoPresentacioPA) throws ModeloComunException;

    /**
     * Takes only the declaration, whereas the isDeclaracionValida in Validador also takes a
     * completa flag.
     */
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

    /**
     * The second argument is named tipoAdeudoPresentacion here but iban in the Validador method of
     * the same name.
     */
    public boolean isTipoPresentacionSegunFormaPagoValida(String tipoImprPres, String tipoAdeudoPresentacion);

    /**
     * After the date, its last four parameters (disability marker, La Palma flag and two
     * municipality codes) are the same as the last four of getTotalCuotasDevengadasEpigrafe.
     */
    public boolean isEpigrafeValido(Epigrafe epigrafe, Date ocurrenFecha, String especialDiscapacitados, boolean explotacionLaPalma, String municipio, String municipioExplotacion);

    public boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafe);

    public boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafe);

    public boolean isProvinciaValida(String provincia);

    public boolean isMunicipioValido(String municipio);

    public boolean isNifValido(String nif);

    public boolean isJustificanteValido(String justificante);

    public BigDecimal getTotalCuotasDevengadasEpigrafe(Epigrafe epigrafe, String especialDiscapacitados, boolean explotacionLaPalma, String municipio, String municipioExplotacion);

    public BigDecimal getCuotaAnualDevengadaOperacionesCorrientesCalculada(List<Epigrafe> epigrafes);

    /**
     * The list-based totals take epigraphs directly rather than a declaration, so they can be run
     * on any chosen subset of epigraphs.
     */
    public BigDecimal getCantidadACuentaDatosBaseProvisionalesCalculada(List<Epigrafe> epigrafes);

    public BigDecimal getCuotasSoportadasOperacionesCorrientesCalculada(List<Epigrafe> epigrafes);

    public BigDecimal getCuotaAnualDerivadaRegimenSimplificadoCalculada(List<Epigrafe> epigrafes);

    public BigDecimal getDiferenciaCalculada(Declaracion declaracion);

    public BigDecimal getResultadoAutoliquidacionCalculado(Declaracion declaracion);

    public BigDecimal getCantidadACuentaTrimestralesAnterioresCalculada(Declaracion declaracion);

    /**
     * Takes a postal-code date alongside the epigraph; the last-quarter variant below takes the
     * same two inputs.
     */
    public BigDecimal getCuotaResultanteTrimestreCalculada(Epigrafe epigrafe, Date codigoPostalFecha);

    public BigDecimal getCuotaResultanteUltimoTrimestreCalculada(Epigrafe epigrafe, Date codigoPostalFecha);

    public void actualizarCalculosDeclaracion(Declaracion declaracion);

    public void actualizarCuotasResultantesTrimestre(Declaracion declaracion);

    public void completarModulosEpigrafes(Declaracion declaracion);

    public void limpiarCasillasEpigrafeTrimestre(Declaracion declaracion);

    public String getUltimoPeriodo();

    public boolean eliminarDirectorioModelo();
    
    public List<Item> obtenerListaProvincias() throws ModeloComunException;
    
    public List<Item> obtenerListaMunicipios(String codProvincia) throws ModeloComunException;
    
    public List<Item> obtenerListaCodigoPostal(String idMunicipio) throws ModeloComunException;
}
