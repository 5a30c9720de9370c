/*
 * Declares the operations the user interface of this model works through. These are creating a
 * declaration or statistical position, recalculating a declaration, validating it or one position,
 * and producing its presentation or XML. It also covers reading stored declarations, summaries,
 * payment forms and statistical-position items. Export and import of declaration files complete
 * it.
 */
package org.bravanor.ext.pa.mod451.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface ModuloPA451
{
	public Declaracion crearNuevaDeclaracion();
	public void actualizarCalculosDeclaracion(Declaracion declaracion);
	/**
	 * The int selects a printing option and the boolean reports the outcome, with failures raised
	 * as ModeloComunException.
	 */
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException;
	public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException;
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
	/**
	 * Validates one position in the context of the full list and a second position passed
	 * alongside it.
	 */
	public boolean isPosicionEstadisticaValida(List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticas, PosicionEstadisticaRegimenGeneral posicionEstadisticaRegimenGeneral, PosicionEstadisticaRegimenGeneral posicionEstadisticaAplicada);
	
	//### BEGIN ### METODOS COMUNES ###
	public List<Item> leerPosicionesEstadisticas() throws ModeloComunException;
	/**
	 * Receives a single position and returns nothing, so any change it makes lands on that object.
	 */
	public void IntroduceCerosModulosSinUnidad(PosicionEstadisticaRegimenGeneral posicionEstadistica1);
	public String getUltimoPeriodo();
	public Declaracion leer(String justificante) throws ModeloComunException;
    /**
     * Both the item key and the model are passed as plain strings, and no checked exception is
     * declared.
     */
    public List<Item> leerFormasDePago(String item,String modelo);
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
    public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException; 
    public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException; 
    public File getDirDeclaraciones() throws ModeloComunException; 
    public String getNombreDir(File file);
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes);
	//### END ### METODOS COMUNES ###

	public PosicionEstadisticaRegimenGeneral crearNuevaPosicionEstadistica(); 
}
