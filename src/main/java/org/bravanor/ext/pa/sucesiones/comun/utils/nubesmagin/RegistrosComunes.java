/*
 * Turns declaration data into fixed-width text records and packs them into blocks with headers.
 * Each registro method passes pairs of value and width to componer, which writes the three-digit
 * code and then every value right-aligned with blanks to its exact width, so a record is always 3
 * characters plus the sum of its widths whatever the data. Date fields go through
 * convertirFechaYYYYMMdd and asset groups through grupoNubeMagin before composition.
 * generarBloques must run before incluirCabecera, because each header carries the final number of
 * blocks.
 */
package org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

/**
 * Registros de ancho fijo comunes a las nubes de puntos MAGIN de los modelos de Sucesiones, y su
 * agrupación en bloques con cabecera. Cada registro empieza por su código de tres cifras y sigue con
 * sus campos ajustados a su ancho (alineados a la derecha con blancos).
 */
public class RegistrosComunes {

	/** Valor de los campos que no aplican al modelo. */
	protected static final String NO_APLICA = "";

	/** Tamaño máximo de los registros de un bloque (una nube). */
	protected static final int TAMANO_BLOQUE = 1165;

	private LectorItemsSucesiones lectorItemsSucesiones = null;

	private LectorItems lectorItems = null;

	/* Registros */

	// 002: persona (contribuyente, donante, representante...) con su papel
	protected String registro002(Persona persona, String rol) throws Exception {
		// Name and NIF need both the person and its personal data, while the address is checked on
		// its own, so a person without personal data still fills the address fields and a null
		// person leaves everything after the role blank.
		boolean hay = persona != null && persona.getDatosPersonales() != null;
		Direccion dir = persona == null ? null : persona.getDireccion();
		// The widths add up to a 279-character record; a name longer than 125 characters keeps
		// only its first 125.
		return componer("002", rol, 2,
				hay ? persona.getDatosPersonales().getNif() : null, 9,
				hay ? persona.getDatosPersonales().getNombre() : null, 125,
				dir == null ? null : dir.getCodSigla(), 5,
				dir == null ? null : dir.getNombreVia(), 50,
				dir == null ? null : dir.getNumero(), 5,
				dir == null ? null : dir.getEscalera(), 2,
				dir == null ? null : dir.getPiso(), 2,
				dir == null ? null : dir.getPuerta(), 2,
				dir == null ? null : dir.getCodPostal(), 5,
				dir == null ? null : dir.getDescMunicipio(), 50,
				dir == null ? null : dir.getCodProvincia(), 2,
				dir == null ? null : dir.getCodPais(), 2,
				dir == null ? null : dir.getTelefono(), 15);
	}

	// 003: datos generales de la liquidación
	protected String registro003(DatosLiquidacion datosLiquidacion) throws Exception {
		// The record is 19 characters long, and datosLiquidacion is dereferenced directly, so it
		// must not be null. The surcharge flag is S only for Boolean.TRUE, so null counts as N; a
		// percentage of 2.5 becomes " 2,50" in its five positions.
		return componer("003", datosLiquidacion.getFormaPago(), 2,
				convertirFechaYYYYMMdd(datosLiquidacion.getFechaPresentacion()), 8,
				Boolean.TRUE.equals(datosLiquidacion.getAplicarRecargoReducido()) ? "S" : "N", 1,
				numberToStringSinPuntos(datosLiquidacion.getPorcentajeRecargo()), 5);
	}

	// 100: devengo y situación de la declaración
	protected String registro100(String fechaDevengo, String noSujeto, String prescrito, String condicionSuspensiva,
			String otros, String sustitutiva, String complementaria, String justificanteAnterior,
			String fechaAnterior) throws Exception {
		// Only the two dates are converted; the flags and the justificante go in as given, each
		// padded with blanks or cut to its width.
		return componer("100", convertirFechaYYYYMMdd(fechaDevengo), 8, noSujeto, 1, prescrito, 1,
				condicionSuspensiva, 1, otros, 1, sustitutiva, 1, complementaria, 1, justificanteAnterior, 13,
				convertirFechaYYYYMMdd(fechaAnterior), 8);
	}

	// 101: documento (escritura)
	protected String registro101(DatosDocumento doc) throws Exception {
		// A null document gives the code followed by blanks only; the date then passes null to
		// convertirFechaYYYYMMdd, which yields eight blanks.
		boolean hay = doc != null;
		return componer("101", hay ? doc.getTipoDocumento() : null, 2,
				hay ? doc.getCodigoNotario() : null, 10,
				hay ? doc.getNotarioAutoridad() : null, 60,
				hay ? doc.getProtocolo() : null, 10,
				hay ? doc.getReferencia() : null, 20,
				hay ? doc.getCodigoProvincia() : null, 2,
				hay ? doc.getCodigoMunicipio() : null, 5,
				convertirFechaYYYYMMdd(hay ? doc.getFechaDocumento() : null), 8);
	}

	// 104: contribuyente
	protected String registro104(boolean personaFisica, String fechaNacimiento, String parentesco, String grupo,
			Number patrimonioPreexistente, String minusvalido, String gradoMinusvalia, String tituloSucesorio,
			String convivencia, String nif, String regimen) throws Exception {
		// Natural persons get F and legal persons J; the pre-existing wealth is written with two
		// comma decimals in 17 positions, so 1500 gives "1500,00" after ten blanks, and null
		// leaves the field blank.
		return componer("104", personaFisica ? "F" : "J", 1, convertirFechaYYYYMMdd(fechaNacimiento), 8,
				parentesco, 2, grupo, 1, numberToStringSinPuntos(patrimonioPreexistente), 17, minusvalido, 1,
				gradoMinusvalia, 3, tituloSucesorio, 2, convivencia, 1, nif, 9, regimen, 1);
	}

	// 110: declaración complementaria
	protected String registro110(String otros, String complementaria, String justificante, String fecha,
			String cuota) throws Exception {
		// Unlike registro104, the amount here arrives as a String, so the caller must format it;
		// it is only padded or cut to 17.
		return componer("110", otros, 1, complementaria, 1, justificante, 13, convertirFechaYYYYMMdd(fecha), 8,
				cuota, 17);
	}

	// 111: presentación fuera de plazo
	protected String registro111(String fueraPlazo, String fechaFinPlazo, String fechaPresentacion) throws Exception {
		// Both dates fall back to eight blanks when they are not in dd/MM/yyyy form.
		return componer("111", fueraPlazo, 1, convertirFechaYYYYMMdd(fechaFinPlazo), 8,
				convertirFechaYYYYMMdd(fechaPresentacion), 8);
	}

	// 140: inmueble urbano
	protected String registro140(String grupo, String orden, String tipo, String derecho, String referenciaCatastral,
			String superficie, String sigla, String nombreVia, String numero, String escalera, String piso,
			String puerta, String codPostal, String municipio, String provincia, String pais, String valorCatastral,
			String valorTotal, String valorDeclarado, String claveBeneficio1, String claveBeneficio2,
			String claveBeneficio3, String ganancial) throws Exception {
		// The group is remapped first, so HU becomes H while every other code passes unchanged;
		// surface and amounts arrive already formatted as text.
		return componer("140", grupoNubeMagin(grupo), 2, orden, 2, tipo, 3, derecho, 2, referenciaCatastral, 20,
				superficie, 15, sigla, 5, nombreVia, 50, numero, 5, escalera, 2, piso, 2, puerta, 2, codPostal, 5,
				municipio, 50, provincia, 2, pais, 2, valorCatastral, 17, valorTotal, 17, valorDeclarado, 17,
				claveBeneficio1, 1, claveBeneficio2, 2, claveBeneficio3, 1, ganancial, 1);
	}

	// 141: inmueble rústico
	protected String registro141(String grupo, String orden, String tipo, String derecho, String referenciaCatastral,
			String superficie, String paraje, String poligono, String parcela, String codPostal, String municipio,
			String provincia, String pais, String valorCatastral, String valorTotal, String valorDeclarado,
			String claveBeneficio1, String claveBeneficio2, String claveBeneficio3, String ganancial) throws Exception {
		// Same layout as registro140 up to the surface; paraje, poligono and parcela then take the
		// place of the street fields.
		return componer("141", grupoNubeMagin(grupo), 2, orden, 2, tipo, 3, derecho, 2, referenciaCatastral, 20,
				superficie, 15, paraje, 50, poligono, 5, parcela, 5, codPostal, 5, municipio, 50, provincia, 2, pais,
				2, valorCatastral, 17, valorTotal, 17, valorDeclarado, 17, claveBeneficio1, 1, claveBeneficio2, 2,
				claveBeneficio3, 1, ganancial, 1);
	}

	// 144: títulos, acciones y participaciones
	protected String registro144(String grupo, String orden, String tipo, String derecho, String descripcion,
			String nifEmisor, String emisor, String entidadDepositaria, String numeroTitulos, String valorCotizacion,
			String valorTotal, String valorDeclarado, String claveBeneficio1, String claveBeneficio2,
			String claveBeneficio3, String ganancial) throws Exception {
		return componer("144", grupoNubeMagin(grupo), 2, orden, 2, tipo, 3, derecho, 2, descripcion, 100,
				nifEmisor, 9, emisor, 60, entidadDepositaria, 60, numeroTitulos, 10, valorCotizacion, 17, valorTotal,
				17, valorDeclarado, 17, claveBeneficio1, 1, claveBeneficio2, 2, claveBeneficio3, 1, ganancial, 1);
	}

	// 146: otros bienes y derechos
	protected String registro146(String grupo, String orden, String tipo, String subtipo, String derecho,
			String descripcion, String valorTotal, String valorDeclarado, String claveBeneficio1,
			String claveBeneficio2, String claveBeneficio3, String ganancial) throws Exception {
		// The only asset record with both a type and a subtype, three positions each.
		return componer("146", grupoNubeMagin(grupo), 2, orden, 2, tipo, 3, subtipo, 3, derecho, 2, descripcion,
				100, valorTotal, 17, valorDeclarado, 17, claveBeneficio1, 1, claveBeneficio2, 2, claveBeneficio3, 1,
				ganancial, 1);
	}

	// 147: cargas deducibles
	protected String registro147(String tipo, String orden, String descripcion, String valorTotal,
			String valorParticipacion, String grupoBien, String ordenBien) throws Exception {
		// Charges and debts share one layout through registroCargaDeuda; only the code, 147 or
		// 148, tells them apart.
		return registroCargaDeuda("147", tipo, orden, descripcion, valorTotal, valorParticipacion, grupoBien,
				ordenBien);
	}

	// 148: deudas deducibles
	protected String registro148(String tipo, String orden, String descripcion, String valorTotal,
			String valorParticipacion, String grupoBien, String ordenBien) throws Exception {
		return registroCargaDeuda("148", tipo, orden, descripcion, valorTotal, valorParticipacion, grupoBien,
				ordenBien);
	}

	private String registroCargaDeuda(String codigo, String tipo, String orden, String descripcion,
			String valorTotal, String valorParticipacion, String grupoBien, String ordenBien) {
		// grupoBien and ordenBien point to the asset the charge belongs to; the group is remapped
		// as in the asset records so that both write the same group code.
		return componer(codigo, tipo, 2, orden, 2, descripcion, 100, valorTotal, 17, valorParticipacion, 17,
				grupoNubeMagin(grupoBien), 2, ordenBien, 2);
	}

	// 155: donaciones anteriores acumulables
	protected String registro155(String grupo, String orden, String tipo, String derecho, String descripcion,
			String nif, String nombre, String codigoNotario, String notario, String protocolo,
			String referenciaCatastral, String fechaDocumento, String valorDeclarado, String claveBeneficio1,
			String claveBeneficio2, String claveBeneficio3, String ganancial) throws Exception {
		// The document date is the only converted value; the donor and notary data are padded as
		// given.
		return componer("155", grupoNubeMagin(grupo), 2, orden, 2, tipo, 3, derecho, 2, descripcion, 100, nif, 9,
				nombre, 125, codigoNotario, 10, notario, 60, protocolo, 10, referenciaCatastral, 20,
				convertirFechaYYYYMMdd(fechaDocumento), 8, valorDeclarado, 17, claveBeneficio1, 1, claveBeneficio2, 2,
				claveBeneficio3, 1, ganancial, 1);
	}

	// 172: bien gravable
	protected String registro172(String grupo, String orden, String nif, String impuestoExtranjero) throws Exception {
		// Records 172 to 174 refer to an asset by group and order, with the group remapped the
		// same way as in the asset records.
		return componer("172", grupoNubeMagin(grupo), 2, orden, 2, nif, 9, impuestoExtranjero, 17);
	}

	// 173: exención del bien
	protected String registro173(String grupo, String orden, String tipoExencion, String baseExencion)
			throws Exception {
		return componer("173", grupoNubeMagin(grupo), 2, orden, 2, tipoExencion, 2, baseExencion, 17);
	}

	// 174: reducción del bien
	protected String registro174(String grupo, String orden, String concepto, String porcentaje, String base,
			String subconcepto) throws Exception {
		// The percentage is text of up to five positions, such as "95,00"; anything longer keeps
		// its first five characters.
		return componer("174", grupoNubeMagin(grupo), 2, orden, 2, concepto, 2, porcentaje, 5, base, 17,
				subconcepto, 3);
	}

	/* Bloques */

	/**
	 * Reparte los registros en bloques de hasta TAMANO_BLOQUE caracteres sin partir ningún registro.
	 */
	protected List<String> generarBloques(List<String> registros) {
		List<String> bloques = new ArrayList<String>();
		StringBuilder bloque = new StringBuilder();
		for (String registro : registros) {
			// A new block starts only when the current one is non-empty and the record would pass
			// the limit, so no record is ever split and one longer than TAMANO_BLOQUE sits alone
			// in its own block. With records of 600, 500 and 100 characters, 1100 fits, but adding
			// the last would make 1200, so the blocks are 1100 and 100.
			if (bloque.length() > 0 && bloque.length() + registro.length() > TAMANO_BLOQUE) {
				bloques.add(bloque.toString());
				bloque = new StringBuilder();
			}
			bloque.append(registro);
		}
		// Flushes the last block; an empty record list yields no blocks at all.
		if (bloque.length() > 0) {
			bloques.add(bloque.toString());
		}
		return bloques;
	}

	/**
	 * Antepone a cada bloque su cabecera: modelo, declarante, justificante, administración, número
	 * de bloques y orden, identificador de la nube, NIF adicional, ejercicio y versión.
	 */
	protected List<String> incluirCabecera(String modelo, String nif, String nombre, String justificante,
			String codAdministracion, String identificador, String nifAdicional, String ejercicio, String version,
			List<String> bloques) {
		List<String> resultado = new ArrayList<String>();
		for (int i = 0; i < bloques.size(); i++) {
			// Total and 1-based position take two positions each, so the second of three blocks
			// gets " 3" then " 2". The 126-character header is not counted against TAMANO_BLOQUE,
			// which generarBloques applies to the records alone.
			resultado.add(componer("400", modelo, 3, nif, 9, nombre, 60, justificante, 13, codAdministracion, 2,
					String.valueOf(bloques.size()), 2, String.valueOf(i + 1), 2, identificador, 13, nifAdicional, 9,
					ejercicio, 4, version, 6) + bloques.get(i));
		}
		return resultado;
	}

	/* Formatos */

	/**
	 * Alinea a la derecha con blancos a la izquierda hasta 'tamano'; nulo da blancos y lo que
	 * excede se corta por la derecha.
	 */
	protected String stringToStringEspaciosBlancoIzq(String cadena, int tamano) {
		// leftPad never shortens, so an over-long value passes through it and the next line keeps
		// its leftmost tamano characters: at width 4, "ABCDEF" gives "ABCD", "AB" gives "  AB" and
		// null gives four blanks.
		String valor = StringUtils.leftPad(StringUtils.defaultString(cadena), tamano);
		return valor.length() > tamano ? valor.substring(0, tamano) : valor;
	}

	// importe con dos decimales, sin separador de miles y con coma decimal: 1234.5 da "1234,50"
	protected String numberToStringSinPuntos(Number numero) {
		return numberToStringSinPuntos(numero, 2);
	}

	protected String numberToStringSinPuntos(Number numero, int decimales) {
		if (numero == null) {
			return "";
		}
		// The value passes through doubleValue and BigDecimal.valueOf, which uses the double's
		// shortest decimal form, so 2.345 rounds HALF_UP to "2,35"; a negative value keeps its
		// minus sign.
		return BigDecimal.valueOf(numero.doubleValue()).setScale(decimales, RoundingMode.HALF_UP).toPlainString()
				.replace('.', ',');
	}

	/**
	 * Con 'ceroVacio' el importe cero se deja en blanco.
	 */
	protected String numberToStringSinPuntos(Number numero, boolean ceroVacio) {
		return numberToStringSinPuntos(numero, 2, ceroVacio);
	}

	protected String numberToStringSinPuntos(Number numero, int decimales, boolean ceroVacio) {
		// Only an exact zero is blanked; null already gives an empty string further down, so both
		// look the same once padded.
		if (ceroVacio && numero != null && numero.doubleValue() == 0) {
			return "";
		}
		return numberToStringSinPuntos(numero, decimales);
	}

	// dd/MM/yyyy a yyyyMMdd; una fecha no informada o incompleta da ocho blancos
	protected String convertirFechaYYYYMMdd(String fecha) {
		// Only the shape is checked, not whether the day or month exists; a day or month written
		// with one digit fails the pattern and becomes blanks.
		if (fecha == null || !fecha.matches("\\d{2}/\\d{2}/\\d{4}")) {
			return StringUtils.repeat(" ", 8);
		}
		// Characters 6 to 9, 3 to 4 and 0 to 1 are taken as year, month and day.
		return fecha.substring(6, 10) + fecha.substring(3, 5) + fecha.substring(0, 2);
	}

	// los bienes fuera de Canarias (urbanos y rústicos) van en el grupo H
	protected String grupoNubeMagin(String grupoBien) {
		// Any other code, null included, passes through unchanged.
		return ("HU".equals(grupoBien) || "HR".equals(grupoBien)) ? "H" : grupoBien;
	}

	/**
	 * Código del registro seguido de cada valor ajustado a su ancho (pares valor, ancho).
	 */
	private String componer(String codigo, Object... valoresYAnchos) {
		// valoresYAnchos must alternate a String or null with an Integer width: any other value
		// type fails its cast, and an odd count fails when the missing last width is read.
		StringBuilder registro = new StringBuilder(codigo);
		for (int i = 0; i < valoresYAnchos.length; i += 2) {
			registro.append(stringToStringEspaciosBlancoIzq((String) valoresYAnchos[i], (Integer) valoresYAnchos[i + 1]));
		}
		return registro.toString();
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
}
