/*
 * Declares one entry point for working with declarations: creating declarations and exempt
 * deliveries, recalculating, validating, and generating XML, telematic text and presentation
 * output. It also reads, saves, exports and imports declaration files. Its file methods repeat the
 * GestorDeclaraciones signatures, except that saving goes through guardarDeclaracionClonada.
 */
package org.bravanor.ext.pa.mod452.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface ModuloPA452
{
    public String getPeriodo();
    public Declaracion crearNuevaDeclaracion();
    public void actualizarCalculosDeclaracion(Declaracion declaracion);
    boolean generaPresentacion(Declaracion  declaracion, int opcionImpresion) throws ModeloComunException;
	/**
	 * tipo chooses the telematic content (true) or the declaration XML (false).
	 */
	public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException;

	public boolean isDeclaracionValida(Declaracion declaracionGlobal) throws ModeloComunException;
	/**
	 * Checks one exempt delivery against the whole declaration, unlike
	 * Validador.isEntregaExentaValida, which takes a list position and a message-reset flag
	 * instead.
	 */
	public boolean isEntregaExentaValida(EntregaExenta entregaExentaSeleccionado, Declaracion declaracionGlobal) throws ModeloComunException;
	
	
	public Declaracion leer(String nombreFichero) throws ModeloComunException;
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException;
	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException;
	public File getDirDeclaraciones() throws ModeloComunException;

	public String getNombreDir(File directorio);

	public ArrayList<String> importarDeclaraciones(File[] ficherosSeleccionados,
			List<DeclaracionResumida> listadoResumenes);

	public EntregaExenta crearNuevaEntregaExenta();
}
