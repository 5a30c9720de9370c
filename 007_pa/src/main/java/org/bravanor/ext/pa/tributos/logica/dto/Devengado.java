/*
 * Groups six BaseCuota amounts, numbered 01 to 06, into one bindable bean built on the JGoodies
 * Model class. Each amount is created on first read and numbered with the owner's identificador
 * plus its position offset, so the six parts carry consecutive numbers. The bulk operations (copy,
 * reset, presence check) reach the parts only through their getters, so they also create any part
 * not yet built.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

public class Devengado extends Model {
	private static final long serialVersionUID = 1L;

	/** Enumeración de campos. */
	public enum Campos {
		DEVENGADO_01("devengado01"),
		DEVENGADO_02("devengado02"),
		DEVENGADO_03("devengado03"),
		DEVENGADO_04("devengado04"),
		DEVENGADO_05("devengado05"),
		DEVENGADO_06("devengado06"),
		OPERACIONES_INTRAGRUPO("operacionesIntragrupo");

		/** Nombre del campo. */
		public final String nombre;
		/** Formato del campo. */
		public final String formato;
		/** Tamaño del campo. */
		public final Integer tamano;

		/**
		 * Constructor.
		 *
		 * @param nombre nombre del campo.
		 */
		Campos(String nombre) {
			// Chains to the two-argument constructor with a null size, and that one chains on with
			// a null format, so every constant declared above ends up with both size and format
			// null.
			this(nombre, null);
		}

		/**
		 * Constructor.
		 * @param nombre nombre del campo.
		 * @param tamano tamaño del campo.
		 */
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Constructor.
		 * @param nombre nombre del campo.
		 * @param tamano tamaño del campo.
		 * @param formato formato del campo.
		 */
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private BaseCuota devengado01;
	private BaseCuota devengado02;
	private BaseCuota devengado03;
	private BaseCuota devengado04;
	private BaseCuota devengado05;
	private BaseCuota devengado06;

	/**
	 * Base number for the six parts. The no-argument constructor leaves it at 0; with 10 the parts
	 * are numbered 10 to 15.
	 */
	private int identificador;

	public Devengado(int identificador) {
		this.identificador = identificador;
	}

	public Devengado() {
		// do nothing
	}

	public BaseCuota getDevengado01() {
		// Built on first read and then reused. The offsets run from 0 to 5 across the six getters,
		// so identificador 7 gives 7 here and 12 in getDevengado06.
		if (devengado01 == null)
			devengado01 = new BaseCuota(identificador);
		return devengado01;
	}

	public void setDevengado01(BaseCuota Devengado01) {
		this.devengado01 = Devengado01;
	}

	public BaseCuota getDevengado02() {
		if (devengado02 == null)
			devengado02 = new BaseCuota(identificador + 1);
		return devengado02;
	}

	public void setDevengado02(BaseCuota devengado02) {
		this.devengado02 = devengado02;
	}

	public BaseCuota getDevengado03() {
		if (devengado03 == null)
			devengado03 = new BaseCuota(identificador + 2);
		return devengado03;
	}

	public void setDevengado03(BaseCuota devengado03) {
		this.devengado03 = devengado03;
	}

	public BaseCuota getDevengado04() {
		if (devengado04 == null)
			devengado04 = new BaseCuota(identificador + 3);
		return devengado04;
	}

	public void setDevengado04(BaseCuota devengado04) {
		this.devengado04 = devengado04;
	}

	public BaseCuota getDevengado05() {
		if (devengado05 == null)
			devengado05 = new BaseCuota(identificador + 4);
		return devengado05;
	}

	public void setDevengado05(BaseCuota devengado05) {
		this.devengado05 = devengado05;
	}

	public BaseCuota getDevengado06() {
		if (devengado06 == null)
			devengado06 = new BaseCuota(identificador + 5);
		return devengado06;
	}

	public void setDevengado06(BaseCuota devengado06) {
		this.devengado06 = devengado06;
	}

	public Devengado clonar() {
		// The new object comes from the no-argument constructor, so any of its parts that copia
		// creates are numbered 0 to 5.
		Devengado devengado = new Devengado();
		copia(devengado);
		return devengado;
	}

	public void copia(Devengado id) {
		// A null argument is ignored. Each pair is reached through the getters on both objects, so
		// missing parts on either side are created before BaseCuota.copia runs on them.
		if (id != null) {
			getDevengado01().copia(id.getDevengado01());
			getDevengado02().copia(id.getDevengado02());
			getDevengado03().copia(id.getDevengado03());
			getDevengado04().copia(id.getDevengado04());
			getDevengado05().copia(id.getDevengado05());
			getDevengado06().copia(id.getDevengado06());
		}
	}

	public void inicializa() {
		getDevengado01().inicializa();
		getDevengado02().inicializa();
		getDevengado03().inicializa();
		getDevengado04().inicializa();
		getDevengado05().inicializa();
		getDevengado06().inicializa();
	}

	public boolean existenDevengados() {
		// Stops at the first part that reports data. Parts checked before that one are created by
		// their getters if missing, and later parts are not touched at all.
		return getDevengado01().existeDatosBaseTipoCuota() || getDevengado02().existeDatosBaseTipoCuota()
		|| getDevengado03().existeDatosBaseTipoCuota() || getDevengado04().existeDatosBaseTipoCuota() || getDevengado05().existeDatosBaseTipoCuota()
		|| getDevengado06().existeDatosBaseTipoCuota();
	}

	@Override
	public String toString() {
		return "Devengados: [" + "]";
	}
}
