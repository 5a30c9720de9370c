package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;
import java.util.List;

/**
 * Tramo de la tabla de coeficientes multiplicadores: límites de patrimonio preexistente y el
 * coeficiente de cada grupo de parentesco (grupos 1 a 4 en las posiciones 0 a 3).
 */
public class ItemCoeficienteMultiplicador {

	private BigDecimal limitePatrimonioInferior;
	private BigDecimal limitePatrimonioSuperior;
	private String tramo;
	private List<BigDecimal> coeficientesGrupo;

	public ItemCoeficienteMultiplicador(BigDecimal limitePatrimonioInferior, BigDecimal limitePatrimonioSuperior,
			String tramo, List<BigDecimal> coeficientesGrupo) {
		this.limitePatrimonioInferior = limitePatrimonioInferior;
		this.limitePatrimonioSuperior = limitePatrimonioSuperior;
		this.tramo = tramo;
		this.coeficientesGrupo = coeficientesGrupo;
	}

	public BigDecimal getLimitePatrimonioInferior() {
		return limitePatrimonioInferior;
	}

	public BigDecimal getLimitePatrimonioSuperior() {
		return limitePatrimonioSuperior;
	}

	public String getTramo() {
		return tramo;
	}

	public List<BigDecimal> getCoeficientesGrupo() {
		return coeficientesGrupo;
	}
}
