/*
 * Holds an account code split into six four-character groups, plus an entity description, as a
 * bean that bound UI components can observe. Each setter compares the old and new value and stores
 * only on change. It then fires a property-change event named by the matching Campos entry through
 * the Model base class. The full code is never stored; getCodigoIban rebuilds it from the groups
 * on each call. copia and inicializa write the fields directly and fire no events, and clonar
 * builds a fresh instance through copia.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * DTO para Iban
 * 
 */
public class Iban extends Model {
	/**
	 * Each constant pairs the property name used in change events with a size and a regex format.
	 * Group 1 allows digits and capital letters, while groups 2 to 6 allow digits only, and the
	 * entity description has no format.
	 */
	public enum Campos {
		CODIGO_IBAN("codigoIban", Integer.valueOf(24), "[0-9A-Z]+$"), CODIGO_IBAN_GRUPO_1("codigoIbanGrupo1", Integer
				.valueOf(4), "[0-9A-Z]+$"), CODIGO_IBAN_GRUPO_2("codigoIbanGrupo2", Integer.valueOf(4), "[0-9]+$"), CODIGO_IBAN_GRUPO_3(
				"codigoIbanGrupo3", Integer.valueOf(4), "[0-9]+$"), CODIGO_IBAN_GRUPO_4("codigoIbanGrupo4", Integer
				.valueOf(4), "[0-9]+$"), CODIGO_IBAN_GRUPO_5("codigoIbanGrupo5", Integer.valueOf(4), "[0-9]+$"), CODIGO_IBAN_GRUPO_6(
				"codigoIbanGrupo6", Integer.valueOf(4), "[0-9]+$"), DENOMINACION_ENTIDAD("denominacionEntidad", Integer.valueOf(70), null);

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * The shorter constructors chain to the three-argument one, leaving the omitted size and
		 * format null.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(Iban.class);

	/**
	 * The 24 equals six groups of TAMANO_IBAN_GRUPO characters. getCodigoIban reads the sizes held
	 * in Campos rather than these constants, so a change to either set of numbers must be mirrored
	 * in the other.
	 */
	public static final int TAMANO_CODIGO_IBAN = 24;

	public static final int TAMANO_IBAN_GRUPO = 4;

	private String codigoIbanGrupo1;

	private String codigoIbanGrupo2;

	private String codigoIbanGrupo3;

	private String codigoIbanGrupo4;

	private String codigoIbanGrupo5;

	private String codigoIbanGrupo6;

	private String denominacionEntidad;

	/***
	 * Devuelve el codigoIban.
	 * 
	 * @return el valor correspondiente a codigoIban.
	 */
	public String getCodigoIban() {
		// Each null or empty group becomes "" and is right-padded with spaces to 4. rightPad does
		// not shorten a longer value. trim only strips the ends, so an empty interior group leaves
		// a gap. For example, groups "ES12", "", "7890" and three nulls give "ES12    7890", while
		// "ES12", "3456" and four nulls give "ES123456".
		return new StringBuilder().append(
				StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo1()) ? "" : getCodigoIbanGrupo1(),
						Campos.CODIGO_IBAN_GRUPO_1.tamano.intValue())).append(
				StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo2()) ? "" : getCodigoIbanGrupo2(),
						Campos.CODIGO_IBAN_GRUPO_2.tamano.intValue())).append(
				StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo3()) ? "" : getCodigoIbanGrupo3(),
						Campos.CODIGO_IBAN_GRUPO_3.tamano.intValue())).append(
				StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo4()) ? "" : getCodigoIbanGrupo4(),
						Campos.CODIGO_IBAN_GRUPO_4.tamano.intValue())).append(
				StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo5()) ? "" : getCodigoIbanGrupo5(),
						Campos.CODIGO_IBAN_GRUPO_5.tamano.intValue())).append(
				StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo6()) ? "" : getCodigoIbanGrupo6(),
						Campos.CODIGO_IBAN_GRUPO_6.tamano.intValue())).toString()
				.trim();
	}

	/***
	 * Devuelve el codigoIbanGrupo1.
	 * 
	 * @return el valor correspondiente a codigoIbanGrupo1.
	 */
	public String getCodigoIbanGrupo1() {
		return this.codigoIbanGrupo1;
	}

	/***
	 * Fija el codigoIbanGrupo1.
	 * 
	 * @param codigoIbanGrupo1
	 *            valor de codigoIbanGrupo1.
	 */
	public void setCodigoIbanGrupo1(String codigoIbanGrupo1) {
		// The values are held as Object to match the firePropertyChange signature and are cast
		// back for the comparison. StringUtils.equals treats two nulls as equal but null and "" as
		// different, so replacing null with "" still fires an event.
		Object valorAnterior = this.codigoIbanGrupo1;
		Object valorNuevo = codigoIbanGrupo1;

		if (!StringUtils.equals((String) valorAnterior, (String) valorNuevo)) {
			this.codigoIbanGrupo1 = codigoIbanGrupo1;
			// The hashCode tags the message so changes on different instances can be told apart in
			// the log.
			log.debug(new StringBuilder().append("[").append("ref=").append(hashCode()).append(", campo = ").append(
					Campos.CODIGO_IBAN_GRUPO_1.nombre).append(", anterior='").append((String) valorAnterior)
					.append("', nuevo='").append((String) valorNuevo).append("']").toString());

			// The event fires after the field is assigned, so a listener that calls the getter
			// sees the new value.
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_1.nombre, valorAnterior, valorNuevo);
		}
	}

	/***
	 * Devuelve el codigoIbanGrupo2.
	 * 
	 * @return el valor correspondiente a codigoIbanGrupo2.
	 */
	public String getCodigoIbanGrupo2() {
		return this.codigoIbanGrupo2;
	}

	/***
	 * Fija el codigoIbanGrupo2.
	 * 
	 * @param codigoIbanGrupo2
	 *            valor de codigoIbanGrupo2.
	 */
	public void setCodigoIbanGrupo2(String codigoIbanGrupo2) {
		// Same compare, store, log and fire sequence as setCodigoIbanGrupo1, under the group 2
		// property name.
		Object valorAnterior = this.codigoIbanGrupo2;
		Object valorNuevo = codigoIbanGrupo2;

		if (!StringUtils.equals((String) valorAnterior, (String) valorNuevo)) {
			this.codigoIbanGrupo2 = codigoIbanGrupo2;
			log.debug(new StringBuilder().append("[").append("ref=").append(hashCode()).append(", campo = ").append(
					Campos.CODIGO_IBAN_GRUPO_2.nombre).append(", anterior='").append((String) valorAnterior)
					.append("', nuevo='").append((String) valorNuevo).append("']").toString());

			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_2.nombre, valorAnterior, valorNuevo);
		}
	}

	/***
	 * Devuelve el codigoIbanGrupo3.
	 * 
	 * @return el valor correspondiente a codigoIbanGrupo3.
	 */
	public String getCodigoIbanGrupo3() {
		return this.codigoIbanGrupo3;
	}

	/***
	 * Fija el codigoIbanGrupo3.
	 * 
	 * @param codigoIbanGrupo3
	 *            valor de codigoIbanGrupo3.
	 */
	public void setCodigoIbanGrupo3(String codigoIbanGrupo3) {
		// Same sequence as the other group setters, keyed by CODIGO_IBAN_GRUPO_3.
		Object valorAnterior = this.codigoIbanGrupo3;
		Object valorNuevo = codigoIbanGrupo3;

		if (!StringUtils.equals((String) valorAnterior, (String) valorNuevo)) {
			this.codigoIbanGrupo3 = codigoIbanGrupo3;
			log.debug(new StringBuilder().append("[").append("ref=").append(hashCode()).append(", campo = ").append(
					Campos.CODIGO_IBAN_GRUPO_3.nombre).append(", anterior='").append((String) valorAnterior)
					.append("', nuevo='").append((String) valorNuevo).append("']").toString());

			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_3.nombre, valorAnterior, valorNuevo);
		}
	}

	/***
	 * Devuelve el codigoIbanGrupo4.
	 * 
	 * @return el valor correspondiente a codigoIbanGrupo4.
	 */
	public String getCodigoIbanGrupo4() {
		return this.codigoIbanGrupo4;
	}

	/***
	 * Fija el codigoIbanGrupo4.
	 * 
	 * @param codigoIbanGrupo4
	 *            valor de codigoIbanGrupo4.
	 */
	public void setCodigoIbanGrupo4(String codigoIbanGrupo4) {
		// Same sequence as the other group setters, keyed by CODIGO_IBAN_GRUPO_4.
		Object valorAnterior = this.codigoIbanGrupo4;
		Object valorNuevo = codigoIbanGrupo4;

		if (!StringUtils.equals((String) valorAnterior, (String) valorNuevo)) {
			this.codigoIbanGrupo4 = codigoIbanGrupo4;
			log.debug(new StringBuilder().append("[").append("ref=").append(hashCode()).append(", campo = ").append(
					Campos.CODIGO_IBAN_GRUPO_4.nombre).append(", anterior='").append((String) valorAnterior)
					.append("', nuevo='").append((String) valorNuevo).append("']").toString());

			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_4.nombre, valorAnterior, valorNuevo);
		}
	}

	/***
	 * Devuelve el codigoIbanGrupo5.
	 * 
	 * @return el valor correspondiente a codigoIbanGrupo5.
	 */
	public String getCodigoIbanGrupo5() {
		return this.codigoIbanGrupo5;
	}

	/***
	 * Fija el codigoIbanGrupo5.
	 * 
	 * @param codigoIbanGrupo5
	 *            valor de codigoIbanGrupo5.
	 */
	public void setCodigoIbanGrupo5(String codigoIbanGrupo5) {
		// Same sequence as the other group setters, keyed by CODIGO_IBAN_GRUPO_5.
		Object valorAnterior = this.codigoIbanGrupo5;
		Object valorNuevo = codigoIbanGrupo5;

		if (!StringUtils.equals((String) valorAnterior, (String) valorNuevo)) {
			this.codigoIbanGrupo5 = codigoIbanGrupo5;
			log.debug(new StringBuilder().append("[").append("ref=").append(hashCode()).append(", campo = ").append(
					Campos.CODIGO_IBAN_GRUPO_5.nombre).append(", anterior='").append((String) valorAnterior)
					.append("', nuevo='").append((String) valorNuevo).append("']").toString());

			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_5.nombre, valorAnterior, valorNuevo);
		}
	}

	/***
	 * Devuelve el codigoIbanGrupo6.
	 * 
	 * @return el valor correspondiente a codigoIbanGrupo6.
	 */
	public String getCodigoIbanGrupo6() {
		return this.codigoIbanGrupo6;
	}

	/***
	 * Fija el codigoIbanGrupo6.
	 * 
	 * @param codigoIbanGrupo6
	 *            valor de codigoIbanGrupo6.
	 */
	public void setCodigoIbanGrupo6(String codigoIbanGrupo6) {
		// Same sequence as the other group setters, keyed by CODIGO_IBAN_GRUPO_6.
		Object valorAnterior = this.codigoIbanGrupo6;
		Object valorNuevo = codigoIbanGrupo6;

		if (!StringUtils.equals((String) valorAnterior, (String) valorNuevo)) {
			this.codigoIbanGrupo6 = codigoIbanGrupo6;
			log.debug(new StringBuilder().append("[").append("ref=").append(hashCode()).append(", campo = ").append(
					Campos.CODIGO_IBAN_GRUPO_6.nombre).append(", anterior='").append((String) valorAnterior)
					.append("', nuevo='").append((String) valorNuevo).append("']").toString());

			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_6.nombre, valorAnterior, valorNuevo);
		}
	}

	public String getDenominacionEntidad() {
		return denominacionEntidad;
	}

	/**
	 * Fija la denominaci&oacute;n de la entidad del IBAN (la descripci&oacute;n de su c&oacute;digo de entidad).
	 */
	public void setDenominacionEntidad(String denominacionEntidad) {
		// This setter uses the same change check and event as the group setters but writes no
		// debug log line.
		Object valorAnterior = this.denominacionEntidad;
		if (!StringUtils.equals((String) valorAnterior, denominacionEntidad)) {
			this.denominacionEntidad = denominacionEntidad;
			firePropertyChange(Campos.DENOMINACION_ENTIDAD.nombre, valorAnterior, denominacionEntidad);
		}
	}

	/**
	 * Devuelve <b>true</b> si el iban est√° vacio; <b>false</b> en otro caso.
	 * 
	 * @return <b>true</b> si el iban esta vacio; <b>false</b> en otro caso.
	 */
	public boolean isEmpty() {
		// Only the six groups are checked, so a filled denominacionEntidad does not make the
		// object non-empty. A group holding only spaces counts as filled, because
		// StringUtils.isEmpty tests for null or length zero only.
		if (StringUtils.isEmpty(this.codigoIbanGrupo1) && StringUtils.isEmpty(this.codigoIbanGrupo2)
				&& StringUtils.isEmpty(this.codigoIbanGrupo3) && StringUtils.isEmpty(this.codigoIbanGrupo4)
				&& StringUtils.isEmpty(this.codigoIbanGrupo5) && StringUtils.isEmpty(this.codigoIbanGrupo6)) {
			return true;
		}
		return false;
	}

	/**
	 * Clona el objeto.
	 * 
	 * @return Una copia del objeto.
	 */
	public Iban clonar() {
		// The new instance has no listeners of its own, so the values copied into it by copia
		// reach no observer.
		Iban copia = new Iban();

		copia(copia);

		return copia;
	}

	/**
	 * Copia en iban los atributos del actual objeto.
	 * 
	 * @param iban
	 *            el iban.
	 */
	public void copia(Iban iban) {
		// A null target is ignored. The fields are assigned directly instead of through the
		// setters, so the target fires no change events and logs nothing. Any listeners bound to
		// it are therefore not told that its values were replaced.
		if (iban != null) {
			iban.codigoIbanGrupo1 = getCodigoIbanGrupo1();
			iban.codigoIbanGrupo2 = getCodigoIbanGrupo2();
			iban.codigoIbanGrupo3 = getCodigoIbanGrupo3();
			iban.codigoIbanGrupo4 = getCodigoIbanGrupo4();
			iban.codigoIbanGrupo5 = getCodigoIbanGrupo5();
			iban.codigoIbanGrupo6 = getCodigoIbanGrupo6();
			iban.denominacionEntidad = getDenominacionEntidad();
		}
	}

	/**
	 * This sets every group to "" without firing events and leaves denominacionEntidad unchanged.
	 * Afterwards getCodigoIban returns "" and isEmpty returns true.
	 */
	public void inicializa() {
		this.codigoIbanGrupo1 = "";
		this.codigoIbanGrupo2 = "";
		this.codigoIbanGrupo3 = "";
		this.codigoIbanGrupo4 = "";
		this.codigoIbanGrupo5 = "";
		this.codigoIbanGrupo6 = "";
	}

	@Override
	public String toString() {
		// The rebuilt code is printed first, followed by each raw group, where a null group
		// appears as "null". The entity description is not included.
		return new StringBuilder().append("IBAN [ codigoIban=").append(getCodigoIban()).append(
				", codigo IBAN Grupo1 = ").append(this.codigoIbanGrupo1).append(", codigo IBAN Grupo2 = ").append(
				this.codigoIbanGrupo2).append(", codigo IBAN Grupo3 = ").append(this.codigoIbanGrupo3).append(
				", codigo IBAN Grupo4 = ").append(this.codigoIbanGrupo4).append(", codigo IBAN Grupo5 = ").append(
				this.codigoIbanGrupo5).append(", codigo IBAN Grupo6 = ").append(this.codigoIbanGrupo6).append(" ]")
				.toString();
	}

}
