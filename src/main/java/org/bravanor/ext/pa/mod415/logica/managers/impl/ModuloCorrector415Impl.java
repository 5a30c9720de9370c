/*
 * When extra content is given, this generator takes its justificante codes from that text, one
 * code per line, and does not create them. The printer gets a generator that returns those codes
 * in turn and goes back to the first after the last.
 */
package org.bravanor.ext.pa.mod415.logica.managers.impl;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.managers.GeneradorJustificantes;

@Deprecated
public class ModuloCorrector415Impl extends ModuloMI415Impl {
	
	@Override
	public boolean generaModelo(String contenido, String contenidoAdicional, int opcion) throws ModeloComunException {
		if (contenidoAdicional != null) {
			String[] justificantes = contenidoAdicional.split("\n"); 
			((ImpresorImpl) getImpresor()).setGeneradorJustificantes(new GeneradorJustificantesImpl(justificantes));
		}
		
		// The parent gets null as extra content, because the codes have already been handed to the
		// printer.
		return super.generaModelo(contenido, null, opcion);
	}
	
	class GeneradorJustificantesImpl implements GeneradorJustificantes {
		String[] justificantes = null;
		int indice = -1;
		
		public GeneradorJustificantesImpl(String[] justificantes) {
			this.justificantes = justificantes;
			if (justificantes != null && justificantes.length > 0) {
				this.indice = 0;
			}
		}

		@Override
		public String generarJustificante(int ejercicio) {
			if (this.justificantes != null && this.justificantes.length > 0) {
				String justificante = this.justificantes[this.indice];
				this.indice ++;
				// With three codes, successive calls return the first, second, third, then the
				// first again.
				if (this.indice == this.justificantes.length) {
					this.indice = 0;
				}
				return justificante;
			}
			
			return null;
		}

		@Override
		public String generarJustificante(int ejercicio, String tipo) {
			// Requests that give a type always get null.
			return null;
		}
		
		
	}
}
