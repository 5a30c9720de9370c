/*
 * Declares document generation for a 653 declaration on top of the shared Impresor contract.
 * imprimir returns the document as bytes at a given densidad. The anadirDescripciones overloads
 * work on the whole declaration, the bare-owner data, the usufruct or the liquidation data, and
 * can all throw FileNotFoundException.
 */
package org.bravanor.ext.pa.mod653.logica.managers;

import java.io.FileNotFoundException;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.DatosNudoPropietario;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.Usufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.Impresor;

/**
 * Define la generación de documentos para la declaración de la modelo 653.
 */
public interface Impresor653 extends Impresor{
	public abstract byte[] imprimir(Declaracion declaracion, int densidad) throws ModeloComunException;
	public abstract void anadirDescripciones(Declaracion declaracion)throws ModeloComunException, FileNotFoundException;
	public abstract void anadirDescripciones(DatosNudoPropietario datosNudoPropietario)throws ModeloComunException, FileNotFoundException;
	public abstract void anadirDescripciones(Usufructo usufructo)throws ModeloComunException, FileNotFoundException;
	public abstract void anadirDescripciones(DatosLiquidacion653 datosLiquidacion)throws ModeloComunException, FileNotFoundException;
}
