/*
 * Holds an account code split into six four-character groups and keeps a combined code in step
 * with them. Each group setter ignores a value equal to the current one. Otherwise it stores the
 * value, rebuilds the combined code with setCodigoIban, logs the change and fires a property
 * change under the group's name taken from Campos. Campos lists, for each field, the model
 * property name, the length and a regular expression, so other code can refer to fields by
 * constant. The combined code has no setter taking an argument and fires no event of its own.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Iban extends Model {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(Iban.class); /*!< Log */

	/* Constantes */
	public static final int TAMANO_CODIGO_IBAN = 24;/*!< Tamaño del campo CODIGO IBAN */
	/**
	 * Six groups of this size give the 24 characters of TAMANO_CODIGO_IBAN.
	 */
	public static final int TAMANO_IBAN_GRUPO = 4;/*!< Tamaño del campo CODIGO IBAN GRUPO */
	
	/**
	 * Each constant pairs a bean property name, as passed to firePropertyChange, with its length
	 * and an allowed-character pattern. Groups 2 to 6 accept digits only, while group 1 and the
	 * full code also accept uppercase letters.
	 */
	public static enum Campos {
		CODIGO_IBAN("codigoIban", TAMANO_CODIGO_IBAN, "[0-9A-Z]+$"), /*!< CODIGO IBAN*/
		CODIGO_IBAN_GRUPO_1("codigoIbanGrupo1", TAMANO_IBAN_GRUPO, "[0-9A-Z]+$"), /*!< CODIGO IBAN GRUPO 1*/
		CODIGO_IBAN_GRUPO_2("codigoIbanGrupo2", TAMANO_IBAN_GRUPO, "[0-9]+$"), /*!< CODIGO IBAN GRUPO 2*/
		CODIGO_IBAN_GRUPO_3("codigoIbanGrupo3", TAMANO_IBAN_GRUPO, "[0-9]+$"), /*!< CODIGO IBAN GRUPO 3*/
		CODIGO_IBAN_GRUPO_4("codigoIbanGrupo4", TAMANO_IBAN_GRUPO, "[0-9]+$"), /*!< CODIGO IBAN GRUPO 4*/
		CODIGO_IBAN_GRUPO_5("codigoIbanGrupo5", TAMANO_IBAN_GRUPO, "[0-9]+$"), /*!< CODIGO IBAN GRUPO 5*/
		CODIGO_IBAN_GRUPO_6("codigoIbanGrupo6", TAMANO_IBAN_GRUPO, "[0-9]+$"); /*!< CODIGO IBAN GRUPO 6*/
		
		public final String nombre;/*!< Campo en el modelo */
		public final String formato;/*!< Formato del campo */
		public final Integer tamano;/*!< Tamaño del campo */
		
		/**
		 * The shorter constructors leave tamano and formato null; every constant here uses the
		 * three-argument form.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}
		
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private String codigoIban;/*!< CODIGO IBAN */
	private String codigoIbanGrupo1;/*!< CODIGO IBAN GRUPO 1 */
	private String codigoIbanGrupo2;/*!< CODIGO IBAN GRUPO 2 */
	private String codigoIbanGrupo3;/*!< CODIGO IBAN GRUPO 3 */
	private String codigoIbanGrupo4;/*!< CODIGO IBAN GRUPO 4 */
	private String codigoIbanGrupo5;/*!< CODIGO IBAN GRUPO 5 */
	private String codigoIbanGrupo6;/*!< CODIGO IBAN GRUPO 6 */

	public Iban() {

	}


	public String getCodigoIban() {
		return codigoIban;
	}

	/**
	 * Obtiene el Código Iban de cada uno de sus Grupos
	 *
	 */
	public void setCodigoIban() {
		// Each group, with null read as empty, is right-padded with spaces to 4, the six are
		// joined, and then only the outer ends are trimmed; padding never cuts a longer group. For
		// example, group 1 "ES12", group 2 "34" and the rest null give "ES1234", but group 1 "ES"
		// and group 2 "1234" give "ES  1234" with the inner spaces kept.
		this.codigoIban = (StringUtils.rightPad(StringUtils.defaultString(this.getCodigoIbanGrupo1()), Campos.CODIGO_IBAN_GRUPO_1.tamano) + StringUtils.rightPad(StringUtils.defaultString(this.getCodigoIbanGrupo2()), Campos.CODIGO_IBAN_GRUPO_2.tamano) + StringUtils.rightPad(StringUtils.defaultString(this.getCodigoIbanGrupo3()), Campos.CODIGO_IBAN_GRUPO_3.tamano) + StringUtils.rightPad(StringUtils.defaultString(this.getCodigoIbanGrupo4()), Campos.CODIGO_IBAN_GRUPO_4.tamano) + StringUtils.rightPad(StringUtils.defaultString(this.getCodigoIbanGrupo5()), Campos.CODIGO_IBAN_GRUPO_5.tamano) + StringUtils.rightPad(StringUtils.defaultString(this.getCodigoIbanGrupo6()), Campos.CODIGO_IBAN_GRUPO_6.tamano)).trim();
	}

	public String getCodigoIbanGrupo1() {
		return codigoIbanGrupo1;
	}


	public void setCodigoIbanGrupo1(String codigoIbanGrupo1) {
		String anterior = this.codigoIbanGrupo1;
		String nuevo = codigoIbanGrupo1;
		// StringUtils.equals is null-safe, so setting null over null, or the same text again,
		// changes nothing and fires no event.
		if (!StringUtils.equals(anterior, nuevo)) {
			// If this group is left empty, the four spaces it contributes are trimmed too, so the
			// combined code then starts with group 2.
			this.codigoIbanGrupo1 = codigoIbanGrupo1;
			// The combined code is rebuilt before the event, so a listener that reads
			// getCodigoIban sees the new value.
			setCodigoIban();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_1.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_1.nombre, anterior, nuevo);
		}
	}


	public String getCodigoIbanGrupo2() {
		return codigoIbanGrupo2;
	}


	public void setCodigoIbanGrupo2(String codigoIbanGrupo2) {
		String anterior = this.codigoIbanGrupo2;
		String nuevo = codigoIbanGrupo2;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo2 = codigoIbanGrupo2;
			setCodigoIban();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_2.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_2.nombre, anterior, nuevo);
		}
	}


	public String getCodigoIbanGrupo3() {
		return codigoIbanGrupo3;
	}


	public void setCodigoIbanGrupo3(String codigoIbanGrupo3) {
		String anterior = this.codigoIbanGrupo3;
		String nuevo = codigoIbanGrupo3;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo3 = codigoIbanGrupo3;
			setCodigoIban();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_3.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_3.nombre, anterior, nuevo);
		}
	}


	public String getCodigoIbanGrupo4() {
		return codigoIbanGrupo4;
	}


	public void setCodigoIbanGrupo4(String codigoIbanGrupo4) {
		String anterior = this.codigoIbanGrupo4;
		String nuevo = codigoIbanGrupo4;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo4 = codigoIbanGrupo4;
			setCodigoIban();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_4.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_4.nombre, anterior, nuevo);
		}
	}

	public String getCodigoIbanGrupo5() {
		return codigoIbanGrupo5;
	}

	public void setCodigoIbanGrupo5(String codigoIbanGrupo5) {
		String anterior = this.codigoIbanGrupo5;
		String nuevo = codigoIbanGrupo5;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo5 = codigoIbanGrupo5;
			setCodigoIban();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_5.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_5.nombre, anterior, nuevo);
		}
	}

	public String getCodigoIbanGrupo6() {
		return codigoIbanGrupo6;
	}

	public void setCodigoIbanGrupo6(String codigoIbanGrupo6) {
		String anterior = this.codigoIbanGrupo6;
		String nuevo = codigoIbanGrupo6;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo6 = codigoIbanGrupo6;
			setCodigoIban();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_6.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_6.nombre, anterior, nuevo);
		}
	}

	@Override
	public String toString() {
		// Prints the stored combined code as last rebuilt, not a freshly computed one; it only
		// changes through a group setter or setCodigoIban.
		return "IBAN [ codigoIban=" + codigoIban + ", codigo IBAN Grupo1 = " + codigoIbanGrupo1 + ", codigo IBAN Grupo2 = " + codigoIbanGrupo2 + ", codigo IBAN Grupo3 = " + codigoIbanGrupo3 + ", codigo IBAN Grupo4 = " + codigoIbanGrupo4 + ", codigo IBAN Grupo5 = " + codigoIbanGrupo5 + ", codigo IBAN Grupo6 = " + codigoIbanGrupo6 + " ]";
	}
	

}
