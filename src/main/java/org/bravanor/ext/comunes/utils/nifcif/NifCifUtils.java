package org.bravanor.ext.comunes.utils.nifcif;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Entity codes have four digits, and the first two are a group code (11-15 for companies, 21-23
 * for individuals). The first digit of the group code is T_CIF or T_DNI, so 1102 / 100 = 11 and 11
 * / 10 = 1.
 */
public class NifCifUtils {

	/**
	 * 
	 * Inserción de los diferentes tipos de documentos de identificación
	 * fiscal reconocidos y válidos mediante los tipos predefinidos
	 *
	 */
	public static class TipoEntidad {
			
			Integer entidad;
			String caracter;
			
			/**
			 * Every code here must appear in exactly one of the group arrays below, in the group
			 * equal to code / 100. getArrayEntidades and isEntidadValida depend on that.
			 */
			public static final int	SOC_ANONIMAS= 1101;
			public static final int	SOC_RESP_LIMITADA= 1102;
			public static final int	SOC_COLECTIVAS= 1103;
			public static final int	SOC_COMANDITARIAS= 1104;
			public static final int	COM_BIENES_HERENCIAS_YACENTES= 1105;					
			public static final int SOC_COOPERATIVAS = 1106;					
			public static final int ASOCIACIONES= 1107;					
			public static final int SOC_CIVILES_CON_SIN_PER_JURIDICA = 1108;					
			public static final int	UNION_TEMPORAL_EMPRESA= 1109;					
			public static final int	OTROS_TIPOS_NO_DEF= 1110;					
			public static final int	COMUNIDADES_PROPIETARIOS = 1111;					
			public static final int	ENT_JURIDICA_EXTRANJERA_POST_1998= 1201;					
			public static final int	ESTABLECIMIENTO_PERM_ENT_EXTRANJERA= 1202;					
			public static final int	CORPORACIONES_LOCALES= 1301;					
			public static final int	ORGANISMOS_PUBLICOS= 1401;					
			public static final int	CONGREGACIONES_INST_RELIGIOSAS= 1402;					
			public static final int ORGANOS_ADMCION_Y_CCAA= 1501;					
			public static final int PERS_FISICA_ESP_DNI= 2101;
			public static final int PERS_FISICA_EXT_NIE_ACTUAL= 2201;
			public static final int PERS_FISICA_EXT_NIE_Y = 2202;
			public static final int PERS_FISICA_EXT_NIE_Z = 2203;
			public static final int PERS_FISICA_ESP_MENOR_14 = 2301;
			public static final int PERS_FISICA_ESP_RESIDENTE_EXT = 2302;
			public static final int PERS_FISICA_EXT_SIN_NIE = 2303;
			
			
			public TipoEntidad() {
				this(null, null);
			}
			
			public TipoEntidad(Integer entidad, String caracter) {
				this.entidad = entidad;
				this.caracter=caracter;
				
			}
			
			public Integer getEntidad() {
				return this.entidad;
			}
			
			public String getCaracter() {
				return this.caracter;
			}
	}

    /**Incompatibilidad entre el tipo de Documento (D/NIF ó C/IF) y el tipo de Entidad
     * Ejemplo D/NIF= 00000000T ó C/IF= A12345678 y se quiere comprobar si es del tipo
     * DOC_NIF
     */
	public static boolean isCompatible (final int entidad, final int tipo) {

		// Only a two-digit group code passes this test; a four-digit entity code such as 1101
		// returns false. tipo may be the same group code or its first digit: for 11, both 11 and
		// T_CIF (11 / 10 = 1) are compatible.
		if (isPersonaFisica(entidad) || isPersonaJuridica(entidad)) {
		
		if (entidad==tipo || entidad/10 == tipo)
			return true;
		else
		return false;
		
		} else 
			 return false;
	}


	

	/** Entidad de Tipo No Válida
	 * 
	 */		
	public static final int	TIPO_INCORRECTO = 0		;

	/**
	 * Takes a group code (21-23), not a four-digit entity code.
	 */
	private static boolean isPersonaFisica (final int entidad) {

		for (final Integer tipoFisica : perFisica) {
			if (entidad == tipoFisica)
				return true;
		}
		return false;
	}

	private static boolean isPersonaJuridica (final int entidad) {

		for (final Integer tipoJuridica : perJuridica) {
			if (entidad == tipoJuridica)
				return true;
		}
		return false;
	}

	private static boolean isEntidadValida(final int entidad) {
		// Derives the group from the entity code (1201 / 100 = 12), then requires the code to be
		// listed in that group. 1199 is rejected because group 11 does not contain it.
		final int tipo = entidad / 100;
		if (isPersonaFisica(tipo) || isPersonaJuridica(tipo))
			return isEntidad(tipo, entidad);
		else
			return false;
	}

	/**
	 * Returns null for null or zero arguments, not an empty list. Codes that no group lists are
	 * dropped without notice.
	 */
	public static  ArrayList<Integer> getArrayEntidades(Integer ...entidades) {
		ArrayList<Integer> array = null;
		if (entidades != null && entidades.length > 0) {
			array = new ArrayList<Integer>();

			for (Integer entidad : entidades)
				if (isEntidadValida(entidad))
					array.add(entidad);

		} 
		return array;
	}
	
	public static List<Integer> getArrayEntidadesTodas() {
		// The física list is newly built on each call, so appending the jurídica codes changes no
		// shared state. Individuals come first in the result.
		List<Integer> lista = getArrayEntidadesPersonasFisicas();
		lista.addAll(getArrayEntidadesPersonasJuridicas());
		return lista;
	}
	
	public static List<Integer> getArrayEntidadesPersonasFisicas() {
		return getArrayEntidadesPersonas(perFisica);
	}
	
	public static List<Integer> getArrayEntidadesPersonasJuridicas() {
		return getArrayEntidadesPersonas(perJuridica);
	}

	/**
	 * Output follows the order of the group array, and within each group the order of its
	 * TipoEntidad array.
	 */
	private static List<Integer> getArrayEntidadesPersonas(Integer[] persona) {
		if (persona == null) 
			return null;
		
		ArrayList<Integer> entidades = new ArrayList<Integer>();
		TipoEntidad[] tipo =  null;
		for (int i = 0; i < persona.length; i++) {
			tipo =  getTipoEntidad(persona[i]);			
			if (tipo != null) {
				for (int j=0; j < tipo.length ; j++) {
					entidades.add(new Integer(tipo[j].entidad));
				}
			}
		}
		return entidades;
	}

	/**
	 * The switch labels must be compile-time constants, so these local copies repeat the class
	 * constants of the same names. Change both together. The array returned is the shared static
	 * one, so callers must not modify it.
	 */
	private static TipoEntidad[] getTipoEntidad (Integer tipo) {

		// Tipos Válidos para Personas Jurídicas (empresas) 
		final int T_E_JURIDICA_NACIONAL = 11;	
		final int T_E_JURIDICA_EXTRANJERA = 12;	
		final int T_CORPORACION_LOCAL = 13;	
		final int T_O_ADMON_C_RELIGIOSA= 14;
		final int T_O_ESTADO_CCAA= 15;

		// Tipos Válidos para Personas Físicas (particulares) 
		final int T_P_FISICA_ESP_DNI= 21;		
		final int T_P_FISICA_EXT_NIE= 22;
		final int T_P_FISICA_ESP_SDNI_EXT_SNIE= 23;

		if (tipo != null) {
			switch (tipo) {

			case T_E_JURIDICA_NACIONAL: return TEJurNac; 
			case T_E_JURIDICA_EXTRANJERA: return TEJurExt;
			case T_CORPORACION_LOCAL: return TCorpLocal;
			case T_O_ADMON_C_RELIGIOSA: return TOAdmonConRel;
			case T_O_ESTADO_CCAA: return TOrgAdmon;
			case T_P_FISICA_ESP_DNI: return TPerFisEsp;
			case T_P_FISICA_EXT_NIE: return TPFisExt;
			case T_P_FISICA_ESP_SDNI_EXT_SNIE: return TPFisSin;
				            
			default : return null;
			}
		} else
			return null;
		
	}
	
	public static boolean isEntidad(final int tipo, final Integer entidad) {
		
		TipoEntidad[] tp = getTipoEntidad(tipo);
		if (tp != null && entidad != null) {
		for (int i = 0 ; i < tp.length; i++) {
			if (tp[i] != null && tp[i].getEntidad().intValue() == entidad.intValue())  {
				return true;
			}
		}
		return false;
		
		} else return false;
		
	}
	
	/**
	 * Returns the leading letter that a document of entity code tipoPermitido must have within
	 * group tipo, or null if the code is not in that group. For 2101 it is "" because a DNI starts
	 * with a digit.
	 */
	private static String getCaracterTipo(final int tipo, Integer tipoPermitido) {
		
		if (tipoPermitido != null && isEntidad(tipo, tipoPermitido)) {
			TipoEntidad[] tp = getTipoEntidad(tipo);
			for (int i = 0; i< tp.length; i++) {
				if (tp[i]!= null) {
					if (tp[i].getEntidad().intValue() == tipoPermitido.intValue()) {
						return new String(tp[i].getCaracter());
					}
				}
			}
			return null;
		} else 
				return null;			
				
	}

	/** Creacion los diferentes arrays de tipos de documentos
	 * 
	 */    
	   private static TipoEntidad[] TEJurNac = { 
			  new TipoEntidad(TipoEntidad.SOC_ANONIMAS,"A"),
			  new TipoEntidad(TipoEntidad.SOC_RESP_LIMITADA,"B"),
			  new TipoEntidad(TipoEntidad.SOC_COLECTIVAS,"C"),
			  new TipoEntidad(TipoEntidad.SOC_COMANDITARIAS,"D"),
			  new TipoEntidad(TipoEntidad.COM_BIENES_HERENCIAS_YACENTES,"E"),
			  new TipoEntidad(TipoEntidad.SOC_COOPERATIVAS,"F"),
			  new TipoEntidad(TipoEntidad.ASOCIACIONES,"G"),
			  new TipoEntidad(TipoEntidad.SOC_CIVILES_CON_SIN_PER_JURIDICA,"J"),
			  new TipoEntidad(TipoEntidad.UNION_TEMPORAL_EMPRESA,"U"),
			  new TipoEntidad(TipoEntidad.OTROS_TIPOS_NO_DEF,"V"),
			  new TipoEntidad(TipoEntidad.COMUNIDADES_PROPIETARIOS,"H"),
	  };
	  public static final int T_E_JURIDICA_NACIONAL = 11;
	  
	  private static TipoEntidad[] TEJurExt = { 
			  new TipoEntidad(TipoEntidad.ENT_JURIDICA_EXTRANJERA_POST_1998,"N"),
			  new TipoEntidad(TipoEntidad.ESTABLECIMIENTO_PERM_ENT_EXTRANJERA,"W"),
	  };
	  public static final int T_E_JURIDICA_EXTRANJERA = 12;

	  private static TipoEntidad[] TCorpLocal = { 
			  new TipoEntidad(TipoEntidad.CORPORACIONES_LOCALES,"P"),
	  };
	  public static final int T_CORPORACION_LOCAL = 13;

	  private static TipoEntidad[] TOAdmonConRel = { 
			  new TipoEntidad(TipoEntidad.ORGANISMOS_PUBLICOS				                  ,"Q"),
			  new TipoEntidad(TipoEntidad.CONGREGACIONES_INST_RELIGIOSAS    	,"R"),
	  };
	  public static final int T_O_ADMON_C_RELIGIOSA = 14;

	  private static TipoEntidad[] TOrgAdmon = { 
			  new TipoEntidad(TipoEntidad.ORGANOS_ADMCION_Y_CCAA              ,"S"),
	  };
	  public static final int T_O_ESTADO_CCAA = 15;

	  private static TipoEntidad[] TPerFisEsp = { 
			  new TipoEntidad(TipoEntidad.PERS_FISICA_ESP_DNI		,""),
	  };
	  public static final int T_P_FISICA_ESP_DNI = 21;

	  private static TipoEntidad[] TPFisExt = {
			  new TipoEntidad(TipoEntidad.PERS_FISICA_EXT_NIE_ACTUAL					,"X")			
			  ,new TipoEntidad(TipoEntidad.PERS_FISICA_EXT_NIE_Y					,"Y")
			  ,new TipoEntidad(TipoEntidad.PERS_FISICA_EXT_NIE_Z					,"Z")
	  };
	  public static final int T_P_FISICA_EXT_NIE = 22;

	  private static TipoEntidad[] TPFisSin = {
			  new TipoEntidad(TipoEntidad.PERS_FISICA_ESP_MENOR_14	  ,"K")			
			  ,new TipoEntidad(TipoEntidad.PERS_FISICA_ESP_RESIDENTE_EXT  ,"L")
			  ,new TipoEntidad(TipoEntidad.PERS_FISICA_EXT_SIN_NIE				  ,"M")
	  };
	  public static final int T_P_FISICA_ESP_SDNI_EXT_SNIE = 23;

	  /**
	   * These match group / 10, as used by isCompatible, isDNI and isCIF. They are not accepted by
	   * isValido, which compares against the two-digit group.
	   */
	  public static final int T_CIF = 1;
	  
	  public static final int T_DNI	= 2;
	  
	  // Tipos Válidos para Personas Jurídicas (empresas) 
	  private static Integer[] perJuridica =  { 		T_E_JURIDICA_NACIONAL, 
																			  T_E_JURIDICA_EXTRANJERA, 
																			  T_CORPORACION_LOCAL,
																			  T_O_ADMON_C_RELIGIOSA,
																			  T_O_ESTADO_CCAA
																			  } ;

	  // Tipos Válidos para Personas Físicas (particulares) 
	  private static Integer[] perFisica =  {  
			  T_P_FISICA_ESP_DNI,
			  T_P_FISICA_EXT_NIE,
			  T_P_FISICA_ESP_SDNI_EXT_SNIE
			  } ;

	  
	/**
	 * With tiposPermitidos null, any recognised format is accepted. An empty list accepts nothing.
	 * Example: "B12345678" is group 11, and a list holding 1102 gives letter "B", so it passes.
	 */
	private static boolean isPermitido (final String doc, final ArrayList<Integer> tiposPermitidos) {

		if (doc != null) {
			final String  nifCif =  StringUtils.defaultString(doc.trim().toUpperCase())  ;
			final int tipoDocumento= getTipoDocumento(nifCif); 
			if  (nifCif.equals("") || tipoDocumento == TIPO_INCORRECTO)
				return false;
			if (tiposPermitidos == null)
				return true;
			String letra;
			// 21 is T_P_FISICA_ESP_DNI. A DNI has no prefix letter, so its first character is
			// compared as "" to match the "" stored for 2101.
			final String primerChar= new String (tipoDocumento == T_P_FISICA_ESP_DNI ? "" : nifCif.substring(0, 1)) ;
			for (final Integer tipoPermitido : tiposPermitidos) {
				letra = getCaracterTipo(tipoDocumento,tipoPermitido);
				if (letra != null) {
					if (primerChar.equals(letra)) {
						return true; 
					}
				}
			}
			return false;
		} else 
			return false;
	}

	/**
	 * String.matches needs the whole string to match, so the anchors only document intent. The
	 * result is a two-digit group code or TIPO_INCORRECTO (0). Only the format is checked here,
	 * not the control character.
	 */
	public static int getTipoDocumento(final String doc) {
		
		// Validación del tipo de Entidad en función del formato del documento
		if (doc != null) {
			final String  nifCif =  StringUtils.defaultString(doc.trim().toUpperCase())  ;
			if 			(nifCif.equals("") 																		)	return TIPO_INCORRECTO;					
			else if (nifCif.matches("^[0-9][0-9]{7}[TRWAGMYFPDXBNJZSQVHLCKE]$")) 		return T_P_FISICA_ESP_DNI;
			else if (nifCif.matches("^[XYZ][0-9]{7}[TRWAGMYFPDXBNJZSQVHLCKE]$")) 		return T_P_FISICA_EXT_NIE;
			else if (nifCif.matches("[KLM][0-9]{7}[TRWAGMYFPDXBNJZSQVHLCKE]$")) 			return T_P_FISICA_ESP_SDNI_EXT_SNIE ;
			else if (nifCif.matches("^[A-HJUV][0-9]{7}[0-9]$")) 										return T_E_JURIDICA_NACIONAL ;
			else if (nifCif.matches("^[NW][0-9]{7}[A-J]$")) 														return T_E_JURIDICA_EXTRANJERA;
			else if (nifCif.matches("^P[0-9]{7}[A-J]$")) 																return T_CORPORACION_LOCAL;
			else if (nifCif.matches("^[QR][0-9]{7}[A-J]$"))														return T_O_ADMON_C_RELIGIOSA;
			else if (nifCif.matches("^S[0-9]{7}[A-J]$")) 														return T_O_ESTADO_CCAA;
			else return TIPO_INCORRECTO;
		} else 
			return TIPO_INCORRECTO;

	}

	/**Devuelve si el documento es de identificación fiscal (DNI)
	 * @param doc
	 * @return True si es de tipo (DNI)
	 */
	public static boolean isDNI(final String doc) {
	
	// Any group 21-23 divides to 2. TIPO_INCORRECTO gives 0, so unrecognised input is false.
	return (getTipoDocumento(doc)/10) == 2 ? true: false;
	}
	
	/** Devuelve si el documento es de identificación fiscal (CIF)
	 * @param doc
	 * @return True si es de tipo (CIF)
	 */
	public static boolean isCIF(final String doc) {
		
	return (getTipoDocumento(doc)/10 == 1) ? true: false;
}
	
	/** Devuelve si el documento es de identificación física (DNI, NIE)
	 * @param doc
	 * @return True si es física (DNI, NIE)
	 */
	public static boolean isPersonaFisica(final String doc) {
		// Looser than getTipoDocumento: any number of digits is accepted, and K, L and M count as
		// individuals.
		return doc != null ? (doc.trim().toUpperCase()).matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")|| doc.toUpperCase().matches("^[KLMXYZ][0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$") : false; 	
	}
	
	/** Devuelve si el documento es de entidad jurídica (CIF de tipo N, W, P, Q o S)
	 * @param doc
	 * @return True si es de entidad jurídica (CIF de tipo N, W, P, Q o S) 
	 */
	public static boolean isEntidadJuridica(final String doc) {
		return  doc != null ? doc.toUpperCase().trim().matches("^[NWPQS]+[0-9]+[0123456789ABCDEFGHIJ]$") : false;
	}

	/** Devuelve si el documento es de persona jurídica (CIF de tipo A,B,C,D,E,F,J,U)
	 * @param doc
	 * @return True si es de persona jurídica (CIF de tipo A,B,C,D,E,F,J,U)
	 */
	public static boolean isPersonaJuridica(final String doc) {
		return  doc != null ? doc.toUpperCase().trim().matches("^[ABCDEFJU]+[0-9]+[0123456789ABCDEFGHIJ]$") : false;
	}

	
	/** Devuelve si el documento es de otro tipo jurídico (CIF de tipo G,V,H,R)
	 * @param doc
	 * @return True si es de tipo otro (CIF de tipo G,V,H,R) 
	 */
	public static boolean isOtroTipoJuridico(final String doc) {
		return  doc != null ? doc.toUpperCase().trim().matches("^[GVHR]+[0-9]+[0123456789ABCDEFGHIJ]$") : false;
	}
	
	/** Calcula el dígito de control de un DNI/NIE/NIF o CIF.
	 * @param doc --> NIF/NIE/NIF o CIF
	 * @return Carácter de control apropiado para el parámetro.
	 */
	public static String calcularCarControl(String doc) {
		// The index into this string is the remainder modulo 23, so all 23 positions are
		// reachable.
		final String letras = "TRWAGMYFPDXBNJZSQVHLCKE";
		int resto = 0;

		if (doc != null) {
			doc = doc.trim().toUpperCase();

			if (doc.matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")|| doc.matches("^[KLMXYZ][0-9]+[0123456789TRWAGMYFPDXBNJZSQVHLCKE]$")) {

				// DNI o NIE
				if (doc.matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")) {
					// Left-pads a short DNI to 8 digits plus letter. Only the first 8 characters
					// are used as the number. Example: 12345678 % 23 = 14, which gives "Z".
					while (doc.length() < 9)
						doc = "0" + doc;
					resto = Integer.parseInt(StringUtils.substring(doc, 0, 8)) % 23;
				} else if (doc.matches("^[XYZ][0-9]+[0123456789TRWAGMYFPDXBNJZSQVHLCKE]$")) {

					if (doc.matches("^[X][0-9]+[0123456789TRWAGMYFPDXBNJZSQVHLCKE]$")) {
						// The prefix X, Y or Z becomes 0, 1 or 2 before the modulo. Example:
						// X1234567L gives 01234567, and 1234567 % 23 = 19, which gives "L".
						resto = Integer.parseInt(StringUtils.substring(StringUtils.replace(doc, "X", "0"), 0, 8)) % 23;
					}
					if (doc.matches("^[Y][0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")) {
						resto = Integer.parseInt(StringUtils.substring(StringUtils.replace(doc, "Y", "1"), 0, 8)) % 23;
					}
					if (doc.matches("^[Z][0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")) {
						resto = Integer.parseInt(StringUtils.substring(StringUtils.replace(doc, "Z", "2"), 0, 8)) % 23;
					}

				} else if (doc.matches("^[KLM][0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")) {
					// For K, L and M only the 7 digits after the letter are used. The letter
					// itself does not count.
					resto = Integer.parseInt(StringUtils.substring(doc, 1, 8)) % 23;
				}

				return StringUtils.substring(letras, resto, resto + 1);
			} else {

				// The outer pattern allows several letters and digits. The inner pattern below
				// narrows this to one letter, 7 digits and one control character; anything else
				// returns "".
				if (doc.matches("^[ABCDEFGHJUVNWPQRS]+[0-9]+[0123456789ABCDEFGHIJ]$")) {

					Pattern cifPattern;
					Matcher m;
					int suma = 0;
					int sumaPar=0;
					int sumaImpar=0;
					int sumaDigito2=0;
					int sumaDigito4=0;
					int sumaDigito6=0; 
					int sumaDigito8=0;
					int control = 0;
					String letrasCif = "";

					cifPattern = Pattern.compile("([ABCDEFGHJUVKLMNWPQRSabcdefghjuvklmnwpqrs])(\\d)(\\d)(\\d)(\\d)(\\d)(\\d)(\\d)([abcdefghijABCDEFGHIJ0123456789])");
					m = cifPattern.matcher(doc);
					boolean matches = m.matches();
					if (matches) {
						// Digits in positions 2, 4, 6 and 8 are doubled, and the digits of each
						// product are added together (8 * 2 = 16 gives 1 + 6 = 7). Positions 3, 5
						// and 7 are added as they are. Example: A58818501 gives 15 + 14 = 29, so
						// the control is 1.
						sumaPar = Integer.parseInt(m.group(3)) + Integer.parseInt(m.group(5)) + Integer.parseInt(m.group(7));
						sumaDigito2 = ((Integer.parseInt(m.group(2)) * 2) % 10) + ((Integer.parseInt(m.group(2)) * 2) / 10);
						sumaDigito4 = ((Integer.parseInt(m.group(4)) * 2) % 10) + ((Integer.parseInt(m.group(4)) * 2) / 10);
						sumaDigito6 = ((Integer.parseInt(m.group(6)) * 2) % 10) + ((Integer.parseInt(m.group(6)) * 2) / 10);
						sumaDigito8 = ((Integer.parseInt(m.group(8)) * 2) % 10) + ((Integer.parseInt(m.group(8)) * 2) / 10);
						sumaImpar = sumaDigito2 + sumaDigito4 + sumaDigito6 + sumaDigito8;
						suma = sumaPar + sumaImpar;
						// A sum ending in 0 would give 10, so it becomes 0 to keep the control in
						// 0-9. In "JABCDEFGHI", 0 maps to J and 1 maps to A.
						control = 10 - (suma % 10);
						if (control == 10) control = 0;

						letrasCif = "JABCDEFGHI";
						// Si empieza por [NWPQRS], en lugar de un número, devolveremos una letra.
						if (m.group(1).matches("^[NWPQRS]$"))
							return letrasCif.substring(control, control + 1);
						// En cambio, si empieza por [ABCDEFGHJUV], devolveremos un número.
						else if (m.group(1).matches("^[ABCDEFGHJUV]$"))
							return control + "";
						else
							return control + "";

					} else return "";

				} else return "";

			}
		} else return "";
	}
	
	/**Valida el fomato y el número al completo del documento de identificación fiscal
	 * @param doc donde doc es el documento de identificación fiscal
	 * @return True si doc es del formato adecuado y el número es correcto.
	 */
	public static boolean isValido(final String doc) {

		if (StringUtils.isEmpty(doc)) {
			return false;
		}

		// The length is checked before trimming, so surrounding spaces make the input invalid even
		// though later steps trim it.
		if (doc.length()!=9) {
			return false;
		}

		// The all-zero DNI has a correct control letter (0 % 23 = 0 gives "T"), so it has to be
		// rejected explicitly.
		if (isPersonaFisica(doc) && StringUtils.equalsIgnoreCase(doc,"00000000T")){
			return false;
		}

		// Only the control character is checked. Any format that calcularCarControl recognises is
		// accepted, whatever its group.
		if (calcularCarControl(doc.trim().toUpperCase()).equals(StringUtils.right(doc.trim().toUpperCase(),1))) {
			return true;
		}
		return false;
	}

	/**Valida el formato, el número y el tipo al completo del documento de identificación fiscal
	 * @param doc donde doc es el documento de identificación fiscal
	 * @param tipoDocumento donde tipoDocumento es la entidad correspondiente al documento de identificación fiscal (DNI;CIF...)
	 * @return True si doc es del formato adecuado, el número es correcto y corresponde al tipo declarado en el parámetro.
	 */
	public static boolean isValido(String doc, int tipoDocumento) {	
		// tipoDocumento must be a two-digit group code such as 11 or 21, not T_CIF or T_DNI.
		return isValido(doc, tipoDocumento, null);
	}

	/**Valida el formato, el número, el tipo al completo (como isValido(doc, tipoDocumento)) 
	 * y además, si se encuentran en el parámetro tiposPermitidos, se comprueba si es válido uno 
	 * de los tipo de documento 
	 * pasados.
	 * @param doc donde doc es el documento de identificación fiscal
	 * @param tipoDocumento donde tipoDocumento es la entidad correspondiente al documento de identificación fiscal (DNI;CIF...)
	 * @param tiposPermitidos donde tiposPermitidos es una lista de números enteros correspondientes al array de números dado por las constantes 
	 * de esta clase. Estas contantes representan el tipo de entidad. Por ejemplo, SOC_ANONIMAS (1101). Si esta lista de tipos 
	 * (tiposPermitidos) no es nula, sólo se cumplirá la condición de validez si doc pertenece a uno de los tipos de esta lista.
	 * @return True si doc es del formato adecuado, el número es correcto, corresponde al tipo declarado en el parámetro y además, si 
	 * se indica tiposPermitidos, se corresponde con alguno de los tipos validos dados.
	 */
	public static boolean isValido(final String doc, final int tipoDocumento, final ArrayList<Integer> tiposPermitidos ) {	

		if (StringUtils.isEmpty(doc)) {
			return false;
		}

		if (doc.length()!=9) {
			return false;
		}

		if (isPersonaFisica(doc) && StringUtils.equalsIgnoreCase(doc,"00000000T")){
			return false;
		}

		// A group mismatch, a disallowed leading letter, or a wrong control character each makes
		// the result false. isPermitido repeats the trimming and uppercasing itself.
		if (getTipoDocumento(doc.trim().toUpperCase()) == tipoDocumento   &&
				( tiposPermitidos == null || isPermitido (doc, tiposPermitidos )) &&
						calcularCarControl(doc.trim().toUpperCase()).equals(StringUtils.right(doc.trim().toUpperCase(),1))) {
			return true;
		}
		return false;
	}


	

}
