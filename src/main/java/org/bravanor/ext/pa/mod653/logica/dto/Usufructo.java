/*
 * Groups a usufructuary person with the data of the usufruct on a JGoodies bean Model. Both parts
 * are created lazily, so the getters never return null. From the usufruct type and the person's
 * NIF kind, it derives the allowed percentage range and an extinction period. inicializa and copia
 * pass the work on to the same methods of each part.
 */
package org.bravanor.ext.pa.mod653.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class Usufructo extends Model{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Property names for the two bean fields; the one-argument constructor leaves tamano and
	 * formato null for both constants.
	 */
	public enum Campos{
		USUFRUCTUARIO("usufructuario"),
		DATOS_USUFRUCTO("datosUsufructo"),
		;
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		Campos(String nombre){
			this(nombre, null);
		}
		Campos(String nombre, Integer tamano){
			this(nombre, tamano, null);
		}
		Campos(String nombre, Integer tamano, String formato){
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	/**
	 * Percentage limits used by getPorcentajeMaximo and getPorcentajeMinimo.
	 */
	public static final Integer USUFRUCTO_VITALICIO_PORCENTAJE_MAXIMO = new Integer(70);
	public static final Integer USUFRUCTO_VITALICIO_PORCENTAJE_MINIMO = new Integer(10);
	public static final Integer USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_FISICA = new Integer(70);
	public static final Integer USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_JURIDICA = new Integer(60);
	public static final Integer USUFRUCTO_TEMPORAL_PORCENTAJE_MINIMO = new Integer(0);
	
	public static final int LIMITE_EDAD_USUFRUCTO = 89;
	
	private Persona usufructuario;
	
	private DatosUsufructo datosUsufructo;

	/**
	 * Lazily creates an empty Persona when none is set, so passing null to setUsufructuario only
	 * means the next call gets a fresh object.
	 */
	public Persona getUsufructuario() {
		if(usufructuario == null)
			usufructuario = new Persona();
		return usufructuario;
	}

	public void setUsufructuario(Persona usufructuario) {
		this.usufructuario = usufructuario;
	}

	public DatosUsufructo getDatosUsufructo() {
		if(datosUsufructo == null)
			datosUsufructo = new DatosUsufructo();
		return datosUsufructo;
	}

	public void setDatosUsufructo(DatosUsufructo datosUsufructo) {
		this.datosUsufructo = datosUsufructo;
	}
	
	/**
	 * Obtiene el periodo para el fin de plazo según la causa de extinción del usufructo.
	 */
	public int getPeriodoFinPlazoSegunCausaExtincion(){
		// Yields 6 only when the extinction cause equals "MU"; any other value, including null,
		// yields 1, because equals is called on the literal.
		return "MU".equals(getDatosUsufructo().getCausaExtincion()) ? 6 : 1;
	}
	
	public Integer getPorcentajeMaximo() {
		// Vitalicio is checked first, so if both flags were true the vitalicio limit (70) would
		// apply. For temporal, a natural-person NIF gives 70 and any other gives 60; if neither
		// flag is set the result is null.
		return getDatosUsufructo().isUsufructoVitalicio() ? USUFRUCTO_VITALICIO_PORCENTAJE_MAXIMO : 
				getDatosUsufructo().isUsufructoTemporal() ? ( getUsufructuario().getDatosPersonales().isNifFisica() ? 
						USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_FISICA : USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_JURIDICA) : null;
	}
	
	public Integer getPorcentajeMinimo() {
		// Returns 10 for vitalicio and 0 for temporal, with the same order and null fallback as
		// getPorcentajeMaximo.
		return getDatosUsufructo().isUsufructoVitalicio() ? USUFRUCTO_VITALICIO_PORCENTAJE_MINIMO : 
				getDatosUsufructo().isUsufructoTemporal() ? USUFRUCTO_TEMPORAL_PORCENTAJE_MINIMO : null;
	}

	public void inicializa() {
		getUsufructuario().inicializa();
		getDatosUsufructo().inicializa();
	}
	
	/**
	 * Like Liquidacion653.copia, this fills the target passed in; each part's copia gets the
	 * matching part of nuevo, and a null target is ignored.
	 */
	public void copia(Usufructo nuevo) {
		if(nuevo != null){
			getUsufructuario().copia(nuevo.getUsufructuario());
			getDatosUsufructo().copia(nuevo.getDatosUsufructo());
		}
	}
	public Usufructo clonar() {
		Usufructo nuevo = new Usufructo();
		copia(nuevo);
		return nuevo;
	}
}
