/*
 * Sector entry carrying its validity dates, file order, note, specific magnitude, quota index,
 * three quota percentages and the list of its modules. The sector code and description are stored
 * in the base Item. Every other value is fixed by the constructor. Of the values declared here,
 * only the sector code can change afterwards, through setCodigoSector.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.ModuloRES;

/**
 * Sector del régimen simplificado con sus módulos, índices y porcentajes (fichero ResModulos).
 */
public class ItemResModulos extends Item {

	private Date fechaVigenciaInicial;
	private String ordenFichero;
	private Date fechaVigenciaFinal;
	private String nota;
	private BigDecimal magnitudEspecifica;
	private String definicionMagnitudEspecifica;
	private String descripcionMagnitudEspecifica;
	private BigDecimal indiceCuota;
	private BigDecimal porcentajeCuotaTrimestral;
	private BigDecimal porcentajeCuotaMinima;
	private BigDecimal porcentajeCuotaTrimestralOtrasActividades;
	/**
	 * The list passed in is stored as given, and getModulos returns that same list, so changes
	 * made by either side are seen by both. It may be null.
	 */
	private List<ModuloRES> modulos;

	/**
	 * The parameter order differs from the field order, and several neighbours share a type:
	 * descripcionSector and nota, the two magnitude texts, and four BigDecimals in a row. A
	 * swapped argument still compiles, so callers must follow this order exactly.
	 */
	public ItemResModulos(String codigoSector, Date fechaVigenciaInicial, String ordenFichero, Date fechaVigenciaFinal,
			String descripcionSector, String nota, BigDecimal magnitudEspecifica, String definicionMagnitudEspecifica,
			String descripcionMagnitudEspecifica, BigDecimal indiceCuota, BigDecimal porcentajeCuotaTrimestral,
			BigDecimal porcentajeCuotaMinima, BigDecimal porcentajeCuotaTrimestralOtrasActividades, List<ModuloRES> modulos) {
		super(codigoSector, descripcionSector);
		this.fechaVigenciaInicial = fechaVigenciaInicial;
		this.ordenFichero = ordenFichero;
		this.fechaVigenciaFinal = fechaVigenciaFinal;
		this.nota = nota;
		this.magnitudEspecifica = magnitudEspecifica;
		this.definicionMagnitudEspecifica = definicionMagnitudEspecifica;
		this.descripcionMagnitudEspecifica = descripcionMagnitudEspecifica;
		this.indiceCuota = indiceCuota;
		this.porcentajeCuotaTrimestral = porcentajeCuotaTrimestral;
		this.porcentajeCuotaMinima = porcentajeCuotaMinima;
		this.porcentajeCuotaTrimestralOtrasActividades = porcentajeCuotaTrimestralOtrasActividades;
		this.modulos = modulos;
	}

	public String getCodigoSector() {
		return getCodigo();
	}

	public void setCodigoSector(String codigoSector) {
		// Writes the base code, so getCodigo and getCodigoSector stay equal.
		setCodigo(codigoSector);
	}

	public String getDescripcionSector() {
		return getDescripcion();
	}

	public Date getFechaVigenciaInicial() {
		return fechaVigenciaInicial;
	}

	public Date getFechaVigenciaFinal() {
		return fechaVigenciaFinal;
	}

	public String getNota() {
		return nota;
	}

	public BigDecimal getMagnitudEspecifica() {
		return magnitudEspecifica;
	}

	public String getDefinicionMagnitudEspecifica() {
		return definicionMagnitudEspecifica;
	}

	public String getDescripcionMagnitudEspecifica() {
		return descripcionMagnitudEspecifica;
	}

	public BigDecimal getIndiceCuota() {
		return indiceCuota;
	}

	public BigDecimal getPorcentajeCuotaTrimestral() {
		return porcentajeCuotaTrimestral;
	}

	public BigDecimal getPorcentajeCuotaMinima() {
		return porcentajeCuotaMinima;
	}

	public BigDecimal getPorcentajeCuotaTrimestralOtrasActividades() {
		return porcentajeCuotaTrimestralOtrasActividades;
	}

	public List<ModuloRES> getModulos() {
		return modulos;
	}
}
