package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * IBAN: 
 * <br><strong>FORMATO : Cadena alfanumérica de 24 posiciones</strong>
 */
public class Iban extends Model {

	private static final long serialVersionUID = 1L;

	public enum Campos {
		
		/**
		 * The formats are regexes: group 1 allows capital letters and digits, and groups 2 to 6
		 * allow digits only. Each nombre is the property name used in change events, and each
		 * tamano is the padding width used by getCodigoIban.
		 */
		CODIGO_IBAN("codigoIban", 24, "[0-9A-Z]+$"),
		CODIGO_IBAN_GRUPO_1("codigoIbanGrupo1", 4, "[0-9A-Z]+$"),
		CODIGO_IBAN_GRUPO_2("codigoIbanGrupo2", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_3("codigoIbanGrupo3", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_4("codigoIbanGrupo4", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_5("codigoIbanGrupo5", 4, "[0-9]+$"),
		CODIGO_IBAN_GRUPO_6("codigoIbanGrupo6", 4, "[0-9]+$");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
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
	
	private static Logger log = LogManager.getLogger(Iban.class);
	
	/**
	 * Six groups of TAMANO_IBAN_GRUPO make 6 × 4 = 24. These constants must stay in step with the
	 * tamano values in Campos.
	 */
	public static final int TAMANO_CODIGO_IBAN 	= 24;
	/**
	 * getCodigoIban right-pads each group with spaces to its Campos size and then trims only the
	 * two ends. For example, groups "AB12", null and "3456" with the rest empty give "AB12
	 * 3456": the inner gap keeps its 4 spaces, and the trailing gaps are removed. A group longer
	 * than 4 is not cut, so it shifts every group after it. With all groups empty the result is
	 * "".
	 */
	public static final int TAMANO_IBAN_GRUPO 	= 4;


	/**
	 * IBAN Grupo 1: 
	 * <br><strong>FORMATO : Cadena alfanumérica de 4 posiciones </strong>
	 */
	private String codigoIbanGrupo1;
	
	/**
	 * IBAN Grupo 2: 
	 * <br><strong>FORMATO : Cadena numérica de 4 posiciones </strong>
	 */
	private String codigoIbanGrupo2;
	
	/**
	 * IBAN Grupo 3: 
	 * <br><strong>FORMATO : Cadena numérica de 4 posiciones </strong>
	 */
	private String codigoIbanGrupo3;
	
	/**
	 * IBAN con codigoIbanGrupo4: 
	 * <br><strong>FORMATO : Cadena numérica de 4 posiciones </strong>
	 */
	private String codigoIbanGrupo4;
	
	/**
	 * IBAN con codigoIbanGrupo5: 
	 * <br><strong>FORMATO : Cadena numérica de 4 posiciones </strong>
	 */
	private String codigoIbanGrupo5;
	
	/**
	 * IBAN con codigoIbanGrupo6: 
	 * <br><strong>FORMATO : Cadena numérica de 4 posiciones </strong>
	 */
	private String codigoIbanGrupo6;
	

	public Iban() {
		super();
	}
	
	/**
	 * @return codigoIban
	 */
	public String getCodigoIban() {
		// cada grupo se rellena con espacios hasta su tamaño y se recortan los espacios de los extremos
		return new StringBuilder(StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo1()) ? "" : getCodigoIbanGrupo1(), Campos.CODIGO_IBAN_GRUPO_1.tamano))
				.append(StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo2()) ? "" : getCodigoIbanGrupo2(), Campos.CODIGO_IBAN_GRUPO_2.tamano))
				.append(StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo3()) ? "" : getCodigoIbanGrupo3(), Campos.CODIGO_IBAN_GRUPO_3.tamano))
				.append(StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo4()) ? "" : getCodigoIbanGrupo4(), Campos.CODIGO_IBAN_GRUPO_4.tamano))
				.append(StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo5()) ? "" : getCodigoIbanGrupo5(), Campos.CODIGO_IBAN_GRUPO_5.tamano))
				.append(StringUtils.rightPad(StringUtils.isEmpty(getCodigoIbanGrupo6()) ? "" : getCodigoIbanGrupo6(), Campos.CODIGO_IBAN_GRUPO_6.tamano)).toString().trim();
	}
	
	/**
	 * @return codigoIbanGrupo1 IBAN grupo 1
	 */
	public String getCodigoIbanGrupo1() {
		return codigoIbanGrupo1;
	}

	/**
	 * @param codigoIbanGrupo1 IBAN grupo 1 a asignar
	 */
	public void setCodigoIbanGrupo1(String codigoIbanGrupo1) {
		String anterior = this.codigoIbanGrupo1;
		String nuevo = codigoIbanGrupo1;
		// An event fires only on a real change. StringUtils.equals treats null and "" as
		// different, so going from null to "" still notifies listeners. The other five group
		// setters follow the same rule.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo1 = codigoIbanGrupo1;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_1.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_1.nombre, anterior, nuevo);	
		}
	}

	/**
	 * @return codigoIbanGrupo2
	 */
	public String getCodigoIbanGrupo2() {
		return codigoIbanGrupo2;
	}

	/**
	 * @param codigoIbanGrupo2 el codigoIbanGrupo2 a asignar
	 */
	public void setCodigoIbanGrupo2(String codigoIbanGrupo2) {
		String anterior = this.codigoIbanGrupo2;
		String nuevo = codigoIbanGrupo2;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo2 = codigoIbanGrupo2;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_2.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_2.nombre, anterior, nuevo);	
		}
	}

	/**
	 * @return el codigoIbanGrupo3
	 */
	public String getCodigoIbanGrupo3() {
		return codigoIbanGrupo3;
	}

	/**
	 * @param codigoIbanGrupo3 el codigoIbanGrupo3 a asignar
	 */
	public void setCodigoIbanGrupo3(String codigoIbanGrupo3) {
		String anterior = this.codigoIbanGrupo3;
		String nuevo = codigoIbanGrupo3;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo3 = codigoIbanGrupo3;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_3.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_3.nombre, anterior, nuevo);	
		}
	}

	/**
	 * @return codigoIbanGrupo4 IBAN grupo 4
	 */
	public String getCodigoIbanGrupo4() {
		return codigoIbanGrupo4;
	}

	/**
	 * @param codigoIbanGrupo4 IBAN grupo 4 a asignar
	 */
	public void setCodigoIbanGrupo4(String codigoIbanGrupo4) {
		String anterior = this.codigoIbanGrupo4;
		String nuevo = codigoIbanGrupo4;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo4 = codigoIbanGrupo4;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_4.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_4.nombre, anterior, nuevo);	
		}
	}

	/**
	 * @return codigoIbanGrupo5 IBAN grupo 5
	 */
	public String getCodigoIbanGrupo5() {
		return codigoIbanGrupo5;
	}

	/**
	 * @param codigoIbanGrupo5 IBAN grupo 5 a asignar
	 */
	public void setCodigoIbanGrupo5(String codigoIbanGrupo5) {
		String anterior = this.codigoIbanGrupo5;
		String nuevo = codigoIbanGrupo5;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo5 = codigoIbanGrupo5;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_5.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_5.nombre, anterior, nuevo);	
		}
	}

	/**
	 * @return codigoIbanGrupo6 IBAN grupo 6
	 */
	public String getCodigoIbanGrupo6() {
		return codigoIbanGrupo6;
	}

	/**
	 * @param codigoIbanGrupo6 IBAN grupo 6 a asignar
	 */
	public void setCodigoIbanGrupo6(String codigoIbanGrupo6) {
		String anterior = this.codigoIbanGrupo6;
		String nuevo = codigoIbanGrupo6;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoIbanGrupo6 = codigoIbanGrupo6;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_6.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_IBAN_GRUPO_6.nombre, anterior, nuevo);	
		}
	}

	/**
	 * Indica si el objeto se encuentra vacio, es decir que no tiene informados los
	 * campos asociados con el IBAN.
	 * 
	 * @return <code>true</code> si el objeto se encuentra vacio, <code>false</code>
	 *         en caso contrario.
	 */
	public boolean isEmpty() {
		// Both null and "" count as empty, but a group made only of spaces does not.
		if (StringUtils.isEmpty(codigoIbanGrupo1) && 
			StringUtils.isEmpty(codigoIbanGrupo2) &&
			StringUtils.isEmpty(codigoIbanGrupo3) &&
			StringUtils.isEmpty(codigoIbanGrupo4) &&
			StringUtils.isEmpty(codigoIbanGrupo5) &&
			StringUtils.isEmpty(codigoIbanGrupo6)) {
			return true;
		}
		return false;
	}

	public Iban clonar() {
		Iban iban = new Iban();
		copia(iban);
		return iban;
	}

	/**
	 * Copies the six groups straight into the target's fields, so the target's listeners get no
	 * change events. A null target is ignored.
	 */
	public void copia(Iban iban) {
		if (iban != null) {
			iban.codigoIbanGrupo1 = getCodigoIbanGrupo1();
			iban.codigoIbanGrupo2 = getCodigoIbanGrupo2();
			iban.codigoIbanGrupo3 = getCodigoIbanGrupo3();
			iban.codigoIbanGrupo4 = getCodigoIbanGrupo4();
			iban.codigoIbanGrupo5 = getCodigoIbanGrupo5();
			iban.codigoIbanGrupo6 = getCodigoIbanGrupo6();
		}
	}
	
	/**
	 * This goes through the setters, so every group that is not already "" fires an event,
	 * including groups that were null.
	 */
	public void inicializa() {
		setCodigoIbanGrupo1("");
		setCodigoIbanGrupo2("");
		setCodigoIbanGrupo3("");
		setCodigoIbanGrupo4("");
		setCodigoIbanGrupo5("");
		setCodigoIbanGrupo6("");
	}	
	
	@Override
	public String toString() {
		// Unset groups print here as "null", while codigoIban shows them as spaces or drops them.
		return "IBAN [ codigoIban=" 			+ getCodigoIban() + 
				", codigo IBAN Grupo1 = " 		+ codigoIbanGrupo1  +  
				", codigo IBAN Grupo2 = " 		+ codigoIbanGrupo2  +  
				", codigo IBAN Grupo3 = " 		+ codigoIbanGrupo3  +  
				", codigo IBAN Grupo4 = " 		+ codigoIbanGrupo4  +  
				", codigo IBAN Grupo5 = " 		+ codigoIbanGrupo5  +  
				", codigo IBAN Grupo6 = " 		+ codigoIbanGrupo6 + " ]";
	}
	
}
