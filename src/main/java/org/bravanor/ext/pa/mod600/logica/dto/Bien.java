package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Encapsula la información de un Bien Transmitido.
 *
 */
public class Bien extends Model {

	private static final long serialVersionUID = 2206998536502928679L;
	private static Logger log = Logger.getLogger(Bien.class);

	public static final String NATURALEZA_BIEN_URBANO = "IU";
	public static final String NATURALEZA_BIEN_RUSTICO = "IR";
	public static final String NATURALEZA_BIEN_MUEBLE = "BM";

	public static final String ORIGEN_DTO_DATOS_BIEN_RUSTICO = "DatosBienRustico";
	public static final String ORIGEN_DTO_DATOS_BIEN_URBANO = "DatosBienUrbano";

	public static final String BIEN = "BI";

	/**
	 * Each part is created on the first call to its getter, so the getters never return null. The
	 * fields themselves stay null until then, and the read-only totals below test the fields
	 * directly.
	 */
	private DatosBien datosBien;
	private ImpresoDatosBien impresoDatosBien;
	private DatosBienUrbano datosBienUrbano;
	private DatosBienRustico datosBienRustico;
	private GarantiaHipotecaria garantiaHipotecaria;

	/**
	 * Setting null here only means the next call creates a fresh, empty DatosBien.
	 */
	public DatosBien getDatosBien() {
		if (datosBien == null) {
			datosBien = new DatosBien();
		}
		return datosBien;
	}

	public void setDatosBien(DatosBien datosBien) {
		this.datosBien = datosBien;
	}

	public ImpresoDatosBien getImpresoDatosBien() {
		if (impresoDatosBien == null) {
			impresoDatosBien = new ImpresoDatosBien();
		}
		return impresoDatosBien;
	}

	public void setImpresoDatosBien(ImpresoDatosBien impresoDatosBien) {
		this.impresoDatosBien = impresoDatosBien;
	}

	public DatosBienUrbano getDatosBienUrbano() {
		if (datosBienUrbano == null) {
			datosBienUrbano = new DatosBienUrbano();
		}
		return datosBienUrbano;
	}

	public void setDatosBienUrbano(DatosBienUrbano datosBienUrbano) {
		this.datosBienUrbano = datosBienUrbano;
	}

	public DatosBienRustico getDatosBienRustico() {
		if (datosBienRustico == null) {
			datosBienRustico = new DatosBienRustico();
		}
		return datosBienRustico;
	}
	
	public void setDatosBienRustico(DatosBienRustico datosBienRustico) {
		this.datosBienRustico = datosBienRustico;
	}
	
	public GarantiaHipotecaria getGarantiaHipotecaria() {
		if (garantiaHipotecaria == null) {
			garantiaHipotecaria = new GarantiaHipotecaria();
		}
		return garantiaHipotecaria;
	}

	public void setGarantiaHipotecaria(GarantiaHipotecaria garantiaHipotecaria) {
		this.garantiaHipotecaria = garantiaHipotecaria;
	}

	/**
	 * This reads the field rather than getDatosBien(), so asking does not create an empty
	 * DatosBien. It is true only for a non-null, non-empty naturaleza.
	 */
	public boolean isNaturalezaBien() {
		if (datosBien == null || datosBien.getNaturaleza() == null || datosBien.getNaturaleza().isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * These read-only values return null when the part was never created or set. They do not
	 * create it, unlike the getters above.
	 */
	public String getDescripcion() {
		return datosBien != null ? datosBien.getDescripcionBien() : null;
	}

	public Number getValorDeclaradoParteAdquirida() {
		return datosBien != null ? datosBien.getValorDeclaradoParteAdquirida(): null;
	}
	
	public Number getValorTotal() {
		return datosBien != null ? datosBien.getValorTotalDeclarado() : null;
	}
	
	/**
	 * Obtiene el principal de todos los créditos, préstamos u otras operaciones garantizados a cada bien especificado.
	 * @return valor numérico con el principal de todos los créditos, préstamos u otras operaciones garantizados a cada bien especificado.
	 */	
	public Number getTotalPrincipal() {
		return garantiaHipotecaria != null ? garantiaHipotecaria.getTotalPrincipal() : null;
	}

	/**
	 * Obtiene la suma de los intereses ordinarios o de demora, o de ambos, de cada crédito, préstamo u otra operación.
	 * @return valor numérico con la suma de los intereses ordinarios o de demora, o de ambos, de cada crédito, préstamo u otra operación.
	 */	
	public Number getTotalIntereses() {
		return garantiaHipotecaria != null ? garantiaHipotecaria.getTotalIntereses() : null;
	}
	
	/**
	 * Obtiene la suma de los costas garantizadas por cada crédito, préstamo u otra operación.
	 * @return valor numérico con la suma de los costas garantizadas por cada crédito, préstamo u otra operación.
	 */	
	public Number getTotalCostas() {
		return garantiaHipotecaria != null ? garantiaHipotecaria.getTotalCostas() : null;
	}
	
	/**
	 * Obtiene la suma de otros importes garantizados distintos de los anteriores conceptos.
	 * @return valor numérico con la suma de otros importes garantizados distintos de los anteriores conceptos.
	 */	
	public Number getTotalOtros() {
		return garantiaHipotecaria != null ? garantiaHipotecaria.getTotalOtros() : null;
	}
	
	/**
	 * Obtiene el total para garantías hipotecarias.
	 * @return valor numérico con el total para garantías hipotecarias.
	 */	
	public Number getTotalGarantiasHipotecarias() {
		return garantiaHipotecaria != null ? garantiaHipotecaria.getTotalGarantiaHipotecaria() : null;
	}

	/**
	 * Obtiene el valor booleano true o false con respecto a si el bien garantiza obligaciones de la entidad o
	 * personas vinculada con esta.
	 * @return valor booleanos indicando si el bien consta a cargo de personas vinculadas o una entidad
	 */
	public boolean isIndicadorGarantia() {
		// A missing garantía counts as false.
		return garantiaHipotecaria != null ? garantiaHipotecaria.isIndicadorGarantia() : false;
	}

	/**
	 * Clona el contenido del bien a otro bien.
	 */
	public Bien clonar() {
		Bien ClonBien = new Bien();
		copia(ClonBien);
		return ClonBien;
	}

	/**
	 * This writes into the target's existing sub-objects and creates them if they are absent, so
	 * setters that fire property changes reach listeners already bound to them. Reading goes
	 * through this object's getters, which create any missing source part as a side effect. A null
	 * target is ignored.
	 */
	public void copia(Bien bien) {
		if (bien != null) {
			// This must come first. The branch below tests the target's naturaleza, which only
			// equals this one after this copy.
			bien.getDatosBien().setNaturaleza(this.getDatosBien().getNaturaleza());
			bien.getDatosBien().setTipoBien(this.getDatosBien().getTipoBien());
			bien.getDatosBien().setDescTipoBien(this.getDatosBien().getDescTipoBien());
			bien.getDatosBien().setOrden(this.getDatosBien().getOrden());
			bien.getDatosBien().setDescripcionBien(this.getDatosBien().getDescripcionBien());
			// The casts hold while DatosBien keeps amounts as BigDecimal; any other Number would
			// throw ClassCastException. The setter rounds to two decimals again.
			bien.getDatosBien().setValorTotalDeclarado((BigDecimal) this.getDatosBien().getValorTotalDeclarado());
			bien.getDatosBien().setValorDeclaradoParteAdquirida((BigDecimal) this.getDatosBien().getValorDeclaradoParteAdquirida());

			// Only the part matching the naturaleza is copied. For NATURALEZA_BIEN_MUEBLE or any
			// other code, the target's urbano and rústico data stay as they were.
			if (NATURALEZA_BIEN_URBANO.equals(bien.getDatosBien().getNaturaleza())) {
				bien.getDatosBienUrbano().setValorReferenciaParteAdquirida((BigDecimal) this.getDatosBienUrbano().getValorReferenciaParteAdquirida());
				bien.getDatosBienUrbano().setValorReferencia((BigDecimal) this.getDatosBienUrbano().getValorReferencia());
				bien.getDatosBienUrbano().setPrecioParteAdquirida((BigDecimal) this.getDatosBienUrbano().getPrecioParteAdquirida());
				bien.getDatosBienUrbano().setPrecio((BigDecimal) this.getDatosBienUrbano().getPrecio());
				bien.getDatosBienUrbano().setReferenciaCatastral(this.getDatosBienUrbano().getReferenciaCatastral());
				bien.getDatosBienUrbano().setSuperficie((BigDecimal) this.getDatosBienUrbano().getSuperficie());
				bien.getDatosBienUrbano().setCodSigla(this.getDatosBienUrbano().getCodSigla());
				bien.getDatosBienUrbano().setNombreVia(this.getDatosBienUrbano().getNombreVia());
				bien.getDatosBienUrbano().setNumero(this.getDatosBienUrbano().getNumero());
				bien.getDatosBienUrbano().setEscalera(this.getDatosBienUrbano().getEscalera());
				bien.getDatosBienUrbano().setPiso(this.getDatosBienUrbano().getPiso());
				bien.getDatosBienUrbano().setPuerta(this.getDatosBienUrbano().getPuerta());
				bien.getDatosBienUrbano().setCodPostal(this.getDatosBienUrbano().getCodPostal());
				bien.getDatosBienUrbano().setDescMunicipio(this.getDatosBienUrbano().getDescMunicipio());
				bien.getDatosBienUrbano().setCodProvincia(this.getDatosBienUrbano().getCodProvincia());
				bien.getDatosBienUrbano().setCodPais(this.getDatosBienUrbano().getCodPais());
				bien.getDatosBienUrbano().setCodMunicipio(this.getDatosBienUrbano().getCodMunicipio());
			} else if (NATURALEZA_BIEN_RUSTICO.equals(bien.getDatosBien().getNaturaleza())){
				bien.getDatosBienRustico().setValorReferenciaParteAdquirida((BigDecimal) this.getDatosBienRustico().getValorReferenciaParteAdquirida());
				bien.getDatosBienRustico().setValorReferencia((BigDecimal) this.getDatosBienRustico().getValorReferencia());
				bien.getDatosBienRustico().setPrecioParteAdquirida((BigDecimal) this.getDatosBienRustico().getPrecioParteAdquirida());
				bien.getDatosBienRustico().setPrecio((BigDecimal) this.getDatosBienRustico().getPrecio());
				bien.getDatosBienRustico().setReferenciaCatastral(this.getDatosBienRustico().getReferenciaCatastral());
				bien.getDatosBienRustico().setSuperficie((BigDecimal) this.getDatosBienRustico().getSuperficie());
				bien.getDatosBienRustico().setParaje(this.getDatosBienRustico().getParaje());
				bien.getDatosBienRustico().setPoligono(this.getDatosBienRustico().getPoligono());
				bien.getDatosBienRustico().setParcela(this.getDatosBienRustico().getParcela());
				bien.getDatosBienRustico().setDescMunicipio(this.getDatosBienRustico().getDescMunicipio());
				bien.getDatosBienRustico().setCodProvincia(this.getDatosBienRustico().getCodProvincia());
				bien.getDatosBienRustico().setCodPais(this.getDatosBienRustico().getCodPais());
				bien.getDatosBienRustico().setCodMunicipio(this.getDatosBienRustico().getCodMunicipio());
			}
			// The garantía is copied whatever the naturaleza.
			bien.getGarantiaHipotecaria().setGarantia(this.getGarantiaHipotecaria().getGarantia());
			bien.getGarantiaHipotecaria().setPrincipal((BigDecimal) this.getGarantiaHipotecaria().getPrincipal());
			bien.getGarantiaHipotecaria().setIntereses((BigDecimal) this.getGarantiaHipotecaria().getIntereses());
			bien.getGarantiaHipotecaria().setCostas((BigDecimal) this.getGarantiaHipotecaria().getCostas());
			bien.getGarantiaHipotecaria().setOtros((BigDecimal) this.getGarantiaHipotecaria().getOtros());

		}
	}
}
