/*
 * Declares the working operations on Declaracion objects: creating declarations and statistical
 * positions, recalculating, validating, generating presentations and XML, and saving clones. Its
 * reading, summary, directory and import methods have the same signatures as those in
 * GestorDeclaraciones, though here reading takes a parameter named oid.
 */
package org.bravanor.ext.pa.mod450.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;

public interface ModuloPA450  {
	
	public abstract Declaracion crearNuevaDeclaracion();
	
	public abstract PosicionEstadistica crearNuevaPosicionEstadistica();
	
	public void actualizarCalculosDeclaracion(Declaracion declaracion);
	
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException ;
	
	public String generaXML(Declaracion declaracion, boolean boolValidacionReplica) throws ModeloComunException ;
	
	public boolean isDeclaracionValida(Declaracion declaracion)	throws ModeloComunException ;
	
	/**
	 * A position is validated together with its declaration, so the check can use data from the
	 * whole declaration, not only from the position.
	 */
	public boolean isPosicionEstadisticaValida(PosicionEstadistica posicion, Declaracion declaracion) throws ModeloComunException ;
	
	/**
	 * Only a count is checked here, with no declaration involved and no checked exception
	 * declared.
	 */
	public boolean isNumeroPosicionesEstadisticasValido(int numero) ;
	
	public String getUltimoPeriodo();
	
	public Declaracion leer(String oid) throws ModeloComunException ;

	public List<Item> leerFormasDePago(String item, String modelo) ;
	
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	public void anadirDescripciones(PosicionEstadistica posicion)throws ModeloComunException ;

	public void guardarDeclaracionClonada(Declaracion declaracion)throws ModeloComunException ;

	public boolean exportarDeclaraciones(File dirLocal, File dir)throws ModeloComunException ;

	public File getDirDeclaraciones() throws ModeloComunException;

	public String getNombreDir(File dir);
	
	public ArrayList<String> importarDeclaraciones(File[] declaracionesImportar, List<DeclaracionResumida> existentes);
}
