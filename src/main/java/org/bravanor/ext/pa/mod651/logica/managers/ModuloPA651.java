/*
 * Contract for model 651 that gathers in one interface operations for reading and listing
 * declarations, creating declarations and bienes, computing reductions and values, validating,
 * adding descriptions, printing and generating XML. Many methods repeat signatures found in
 * GestorDeclaraciones651, Completar651, Impresor651 and Validador651. isCargaDeducibleValida here
 * lacks the int gravamen parameter that the Validador651 version takes.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public interface ModuloPA651 {
	
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

    public Declaracion leer(String idFicheroDeclaracion) throws ModeloComunException ;

    public boolean isNifValido(String nif, String tipoIdentificacionNif);

    public Declaracion crearNuevaDeclaracion();

    /**
     * Two factory overloads for Bien, the second taking a Bien.GrupoBien. The abstract modifier on
     * interface methods adds nothing, since every non-default interface method is already
     * abstract.
     */
    public Bien crearNuevoBien();

    public abstract Bien crearNuevoBien(Bien.GrupoBien grupo);

    public abstract List<Item> getItemsConceptoReduccionGeneral();
    public abstract List<Item> getItemsConceptoReduccionAgraria();
    /**
     * Unlike the LectorItems651 method of the same name, this one declares no checked exception.
     * Any checked failure must therefore be handled or converted inside the implementation.
     */
    public BigDecimal getPorcentajeReduccionViviendaHabitual(String ejercicio);
    public BigDecimal getPorcentajeReduccion(Reduccion reduccion, Contribuyente causante);
    /**
     * Single-Bien form; the next method takes a list of bienes, and both are keyed by ejercicio.
     */
    public void actualizaReduccionMinusvaliaVivienda(Bien bien, String ejercicio);
    public void actualizaReduccionMinusvaliaViviendaBienes(
            List<Bien> bienes, String ejercicio);
    public List<Bien> ordenarBienes(List<Bien> bienes);

    public List<Item> getItemSubtiposGrupoD(String codigoSubTipo);

    public void completarDatosLiquidacion651(Declaracion declaracion) throws ModeloComunException;

    public void calculaValorDeclaradoDonacion(Bien bien, String ejercicio);

    public void calculaValorParticipacionCarga(Bien bienSelecionado, Carga cargaSelecionada);

    public void calculaValorParticipacionCargasBien(Bien bienSelecionado);

	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException, FileNotFoundException;

	public void anadirDescripciones(Bien bien) throws FileNotFoundException, ModeloComunException;

    /**
     * Reports its outcome as a boolean, while Impresor651.imprimir returns bytes; both take an int
     * mode.
     */
    public boolean generaPresentacion(Declaracion declaracion, int tipoImpresion) throws ModeloComunException, FileNotFoundException;

    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

    public boolean isDatosLiquidacionValida(DatosLiquidacion651 data, int guardarLiquidacion, boolean validarDatosComunes) throws ModeloComunException;
    public boolean isBienValido(Declaracion declaracion, Bien bien, int i,boolean validarDatosCargasyDemas) throws ModeloComunException;
    public boolean isCargaDeducibleValida(Carga cargaDeducible, int i,boolean validarDatosComunes) throws ModeloComunException;

    /**
     * Despite the get prefix, these three methods return void. Results can reach the caller only
     * through the Bien argument or other state.
     */
    public void getValorDerechoDonado(Bien bien);
    public void getComputoUsufructo(Bien bien);
    public void getComputoDerechoUsoHabitacion(Bien bien, String ejercicio, String codigoSubTipo);

    public abstract List<Item> getItemsTipoDocumentoBienAcumulacionDonaciones();
    public void resetearDatosNifPersonaFisica(Contribuyente contribuyente );

	/**
	 * May throw ModeloComunException, unlike getContenidoXMLNoCodificado in
	 * GestorDeclaraciones651, which declares no exception.
	 */
	public String generaXML(Declaracion declaracion, boolean codificar) throws ModeloComunException;

	public void cargarDatosFraccionamiento(boolean existeFraccionamiento, Mensaje mensaje);

	public String getItemFormasPago(Number codigo);

}
