package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;

/**
 * Cálculos del modelo 416: resúmenes por clave de los declarantes y totales de la declaración.
 */
public class CalculosModelo416 {

	/**
	 * Recalcula el resumen por claves del declarante (si no es null) y los totales de la declaración.
	 */
	public void recalculaResumenDeclaracionDeclarante(Declaracion declaracion, Presentacion declarante) {
		if (declarante != null) {
			declarante.setNumeroTotalDeclaradosClaveA(Integer.toString(declarante.getNumeroDeclaradosClave(Declarado.CLAVE_A)));
			declarante.setImporteTotalOperacionesClaveA(declarante.calculoImporteTotalClave(Declarado.CLAVE_A));
			declarante.setNumeroTotalDeclaradosClaveB(Integer.toString(declarante.getNumeroDeclaradosClave(Declarado.CLAVE_B)));
			declarante.setImporteTotalOperacionesClaveB(declarante.calculoImporteTotalClave(Declarado.CLAVE_B));
		}
		declaracion.setNumeroTotalDeclarantes(Integer.toString(declaracion.getNumeroDeclarantes()));
		declaracion.setNumeroTotalDeclarados(Integer.toString(declaracion.getNumeroDeclarados()));
	}

	/**
	 * Recalcula el resumen de todos los declarantes de la declaración.
	 */
	public void recalculaResumenDeclaracionDeclarantes(Declaracion declaracion) {
		for (Presentacion declarante : declaracion.getDeclarantes()) {
			recalculaResumenDeclaracionDeclarante(declaracion, declarante);
		}
		recalculaResumenDeclaracionDeclarante(declaracion, null);
	}

	public List<String> getListaNifDeclarantes(List<Presentacion> declarantes) {
		List<String> nifs = new ArrayList<String>();
		if (declarantes != null) {
			for (Presentacion declarante : declarantes) {
				nifs.add(declarante.getNif());
			}
		}
		return nifs;
	}

	public BigDecimal totalImporteDeclarados(Presentacion declarante, String clave) {
		return declarante.calculoImporteTotalClave(clave);
	}

	/**
	 * Copias de los declarantes cuyo NIF está en la lista, en el orden de la declaración.
	 */
	public List<Presentacion> getListaDeclarantesClonadaPorListaNif(List<Presentacion> declarantes, List<String> nifs) {
		List<Presentacion> clonados = new ArrayList<Presentacion>();
		if (declarantes != null && nifs != null) {
			for (Presentacion declarante : declarantes) {
				if (nifs.contains(declarante.getNif())) {
					clonados.add(declarante.clonar());
				}
			}
		}
		return clonados;
	}

	/**
	 * Declarados del declarante ordenados por clave (primero A, después B), conservando el orden dentro de cada clave.
	 */
	public List<Declarado> ordenarDeclaradosPorClave(Presentacion declarante) {
		List<Declarado> ordenados = new ArrayList<Declarado>();
		for (String clave : new String[] { Declarado.CLAVE_A, Declarado.CLAVE_B }) {
			for (Declarado declarado : declarante.getDeclarados()) {
				if (clave.equals(declarado.getClave())) {
					ordenados.add(declarado);
				}
			}
		}
		for (Declarado declarado : declarante.getDeclarados()) {
			if (!ordenados.contains(declarado)) {
				ordenados.add(declarado);
			}
		}
		return ordenados;
	}
}
