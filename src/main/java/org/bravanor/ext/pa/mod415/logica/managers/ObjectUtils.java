/*
 * Builds model declarations and converts them to and from the JAXB DEC tree. The factory methods
 * preset modelo, ejercicio and version from Configuracion and put empty strings in the code
 * fields. crearDeclaracion reads a DEC into a Declaracion, and crearDEC writes one back. For a
 * collective DEC, each nested declaration goes through convertir or convertirCol. Key summaries
 * come from totalesClave, and amounts go through convierteATexto. convierteADecimal reads amounts
 * in the same fixed-width form: two implied decimals and a leading N for negatives.
 */
package org.bravanor.ext.pa.mod415.logica.managers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.COLECTIVA;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DETALLE;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.REPRESENTANTE;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.RESUMEN;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.RESUMENCOLECTIVA;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class ObjectUtils
{
	/**
	 * Shared eight-digit day, month, year format, used to parse FIM in crearDeclaracion and to
	 * write it in crearDEC, so the date round-trips in one layout.
	 */
	public static SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
	/**
	 * Zero with scale two, used as the start of every sum and as the value that marks an empty
	 * amount; BigDecimal.equals compares scale, so only a scale-two zero equals it.
	 */
	public static BigDecimal CERO = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP);
	private static Pattern patronNumDecimal = null;
	static
	{
		// Optional '-' or 'N', then any digits, then exactly two final digits taken as the decimal
		// part; "N0001250" gives groups "N", "00012", "50", read as -12.50, while "5" or "12.34"
		// do not match.
		patronNumDecimal = Pattern.compile("^([-N]?)([0-9]*)([0-9]{2})$");
	}

	/**
	 * Code fields start as empty strings rather than null.
	 */
	public static Declaracion nuevaDeclaracion()
	{
		Declaracion declaracion = new Declaracion();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);

		declaracion.setCodSigla(StringUtils.EMPTY);
		declaracion.setTipoNumero(StringUtils.EMPTY);
		declaracion.setCodProvincia(StringUtils.EMPTY);
		declaracion.setCodMunicipio(StringUtils.EMPTY);
		declaracion.setCodAdministracion(StringUtils.EMPTY);

		return declaracion;
	}

	/**
	 * Both levels come from separate nuevaDeclaracion calls, so the nested declaration shares no
	 * instance with its holder.
	 */
	public static Declaracion nuevaPresentacion()
	{
		Declaracion presentacion = nuevaDeclaracion();

		presentacion.addDeclaracion(nuevaDeclaracion());

		return presentacion;
	}

	/**
	 * Clave and country code start as empty strings rather than null.
	 */
	public static Declarado nuevoDeclarado()
	{
		Declarado ddo = new Declarado();

		ddo.setModelo(Configuracion.MODELO);
		ddo.setEjercicio(Configuracion.EJERCICIO);
		ddo.setVersion(Configuracion.VERSION);

		ddo.setClave(StringUtils.EMPTY);
		ddo.setCodPais(StringUtils.EMPTY);

		return ddo;
	}

	public static Inmueble nuevoInmueble()
	{
		Inmueble inmueble = new Inmueble();

		inmueble.setModelo(Configuracion.MODELO);
		inmueble.setEjercicio(Configuracion.EJERCICIO);
		inmueble.setVersion(Configuracion.VERSION);

		// New properties start with the cadastral reference indicator on.
		inmueble.setIndicadorRefCatastral(Boolean.TRUE);

		inmueble.setCodSigla(StringUtils.EMPTY);
		inmueble.setTipoNumero(StringUtils.EMPTY);
		inmueble.setCodProvincia(StringUtils.EMPTY);
		inmueble.setCodMunicipio(StringUtils.EMPTY);

		return inmueble;
	}

	/**
	 * Returns one TotalClave per non-empty code, in the order of claves, and fills it only for a
	 * non-collective declaration that has declarados. Each declarado is added to the first total
	 * whose clave equals its own, and declarados with no matching code are ignored. For example,
	 * codes A and B with declarados A(100.00, 90.00), A(50.00, 40.00) and C give A two declarados,
	 * 150.00 and 130.00, and leave B untouched. If a code is repeated only its first entry is
	 * summed, and null or empty claves give an empty list.
	 */
	public static List<TotalClave> totalesClave(List<Item> claves, Declaracion declaracion)
	{
		Declarado ddo = null;
		List<TotalClave> resultado = new ArrayList<TotalClave>();

		if(claves != null && claves.size() != 0)
		{
			for(Item clave : claves)
				if(StringUtils.isNotEmpty(clave.getCodigo()))
					resultado.add(new TotalClave(clave.getCodigo()));

			// The declaracion is only dereferenced once there are codes, so a null one is reached
			// only with non-empty claves.
			if(!declaracion.isColectiva() && declaracion.getNumDeclarados() != 0)
			{
				BigDecimal importeDdo;
				TotalClave total;
				BigDecimal importeDdoSegunOperacion;

				for(int i = 0; i < declaracion.getNumDeclarados(); i++)
				{
					ddo = declaracion.getDeclarado(i);
					importeDdo = ObjectUtils.CERO;
					importeDdoSegunOperacion = ObjectUtils.CERO;

					for(int j = 0; j < resultado.size(); j++)
						if(resultado.get(j).getClave().equals(ddo.getClave()))
						{
							total = resultado.get(j);
							total.setTotalDeclarados(total.getTotalDeclarados() + 1);

							// Running totals may start out null, so they are set to CERO before
							// the first addition.
							if(total.getTotalImporte() == null)
								total.setTotalImporte(CERO);

							if(total.getTotalImporteSegunOperacion() == null)
								total.setTotalImporteSegunOperacion(CERO);

							// A missing amount counts as zero; a present one must be a BigDecimal
							// for the cast to succeed.
							importeDdo = (ddo.getImporteTotalOperaciones() == null) ? CERO :
								(BigDecimal)ddo.getImporteTotalOperaciones();

							importeDdoSegunOperacion = (ddo.getImporteTotalSegunOperacion() == null) ? CERO :
								(BigDecimal)ddo.getImporteTotalSegunOperacion();

							total.setTotalImporte(total.getTotalImporte().add(importeDdo));
							total.setTotalImporteSegunOperacion(
									total.getTotalImporteSegunOperacion().add(importeDdoSegunOperacion));

							// Stops at the first matching code so a declarado is never counted
							// twice.
							break;
						}
				}
			}
		}

		return resultado;
	}

	/**
	 * Copies the top-level properties, then rebuilds the declarado and inmueble lists by copying
	 * each element into a new instance, so the copy's lists hold their own objects.
	 */
	public static Declaracion clonar(Declaracion origen) throws Exception
	{
		Declaracion destino = new Declaracion();

		// Registers BeanUtils' standard converters with throwException false, defaultNull true and
		// defaultArraySize -1, so null values copy as null. This changes the shared BeanUtilsBean
		// instance for every later copy.
		BeanUtilsBean.getInstance().getConvertUtils().register(false, true, -1);

		BeanUtils.copyProperties(destino, origen);

		Declarado ddo = null;

		for(int i = 0; i < origen.getNumDeclarados(); i++)
		{
			ddo = new Declarado();
			BeanUtils.copyProperties(ddo, origen.getDeclarado(i));

			destino.addDeclarado(ddo);
		}

		Inmueble inm = null;

		for(int i = 0; i < origen.getNumInmuebles(); i++)
		{
			inm = new Inmueble();
			BeanUtils.copyProperties(inm, origen.getInmueble(i));
			destino.addInmueble(inm);
		}

		return destino;
	}

	/**
	 * A null DEC gives null. Fields absent from the DEC, including a missing OTP or REP block, are
	 * left unset on the result.
	 */
	public static Declaracion crearDeclaracion(DEC dec)
	{
		if(dec == null)
			return null;

		Declaracion declaracion = new Declaracion();
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setJustificante(dec.getNDE());
		declaracion.setModelo(dec.getMOD());
		declaracion.setVersion(dec.getVER());

		// An empty FIM or one that fails to parse leaves fechaImpresion unset.
		if(StringUtils.isNotEmpty(dec.getFIM()))
			try
			{
				declaracion.setFechaImpresion(df.parse(dec.getFIM()));
			}
			catch(Exception e)
			{
				// Una fecha con formato incorrecto se ignora.
			}

		// La modalidad de la autoliquidación se almacena en la propiedad
		// modalidad, que representa estos valores:
		//
		// null: modalidad normal.
		// C: modalidad complementaria.
		// S: modalidad sustitutiva.

		if("X".equals(dec.getCOM()))
			declaracion.setModalidad("C");
		else if("X".equals(dec.getSUS()))
			declaracion.setModalidad("S");

		// Kept whatever the modalidad, as the DEC carries it.
		declaracion.setJustificanteSustituidoComplementaria(dec.getNJA());

		if(dec.getOTP() != null)
		{
			declaracion.setNif(dec.getOTP().getNIF());
			declaracion.setNombre(dec.getOTP().getNRS());

			declaracion.setCodSigla(dec.getOTP().getSVP());
			declaracion.setNombreVia(dec.getOTP().getNVP());
			declaracion.setTipoNumero(dec.getOTP().getTIP());
			declaracion.setNumero(dec.getOTP().getNPK());

			declaracion.setEscalera(dec.getOTP().getESC());
			declaracion.setPiso(dec.getOTP().getPIS());
			declaracion.setPuerta(dec.getOTP().getPUE());
			declaracion.setBloque(dec.getOTP().getBLO());
			declaracion.setPortal(dec.getOTP().getPOR());
			declaracion.setComplemento(dec.getOTP().getCOM());

			declaracion.setLocalidad(dec.getOTP().getLOC());
			declaracion.setCodProvincia(dec.getOTP().getPOP());
			declaracion.setCodMunicipio(dec.getOTP().getCMU());
			declaracion.setCodPostal(dec.getOTP().getCP());

			declaracion.setTelefono(dec.getOTP().getTEL());
			declaracion.setTelefonoMovil(dec.getOTP().getMOV());
			declaracion.setEmail(dec.getOTP().getEMA());
		}

		if(dec.getREP() != null)
		{
			declaracion.setCargo(dec.getREP().getCAR());
			declaracion.setNifRepresentante(dec.getREP().getNIF());
			declaracion.setNombreRepresentante(dec.getREP().getNOM());
		}

		// Declaraciones incluidas en la colectiva.
		if(SINOType.S.equals(dec.getCOLattribute()))
			for(COLECTIVA col : dec.getCOL())
				declaracion.addDeclaracion(convertir(col, declaracion.getEjercicio(), declaracion.getModelo(),
						declaracion.getVersion()));

		return declaracion;
	}

	/**
	 * Relies on crearDEC always creating AUX whenever it returns a DEC.
	 */
	public static DEC crearDECPresTelematica(Declaracion declaracion, List<Item> claves, boolean moduloImpresion)
	{
		DEC dec = crearDEC(declaracion, claves);

		if(dec != null)
			dec.getAUX().setORG(moduloImpresion ? "MI" : "PA");

		return dec;
	}

	/**
	 * A null declaracion gives null. PER is fixed at "0A", and VER always comes from
	 * Configuracion.VERSION rather than the declaration. OTP, REP and AUX are always created, even
	 * when their source fields are null. A collective declaration gives one COLECTIVA per nested
	 * declaration plus an RDC with the counts. Any other declaration gives a RESUMEN with one
	 * DETALLE per key from totalesClave.
	 */
	public static DEC crearDEC(Declaracion declaracion, List<Item> claves)
	{
		if(declaracion == null)
			return null;

		DEC dec = new DEC();
		dec.setADM(declaracion.getCodAdministracion());
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		dec.setPER("0A");
		dec.setCOLattribute(declaracion.isColectiva() ? SINOType.S : SINOType.N);
		dec.setVER(Configuracion.VERSION);

		// Only "C" or "S" set a flag; any other modalidad, null included, leaves both COM and SUS
		// unset.
		if("C".equals(declaracion.getModalidad()))
			dec.setCOM("X");
		else if("S".equals(declaracion.getModalidad()))
			dec.setSUS("X");

		dec.setNJA(declaracion.getJustificanteSustituidoComplementaria());

		if(declaracion.getFechaImpresion() != null)
			dec.setFIM(df.format(declaracion.getFechaImpresion()));

		// Esto va fijo:
		ObjectFactory obj = new ObjectFactory();
		dec.setAUX(obj.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));

		dec.setOTP(new DATOSPERSONALES());
		dec.getOTP().setNIF(declaracion.getNif());
		dec.getOTP().setNRS(declaracion.getNombre());

		dec.getOTP().setSVP(declaracion.getCodSigla());
		dec.getOTP().setNVP(declaracion.getNombreVia());
		dec.getOTP().setTIP(declaracion.getTipoNumero());
		dec.getOTP().setNPK(declaracion.getNumero());

		dec.getOTP().setESC(declaracion.getEscalera());
		dec.getOTP().setPIS(declaracion.getPiso());
		dec.getOTP().setPUE(declaracion.getPuerta());
		dec.getOTP().setBLO(declaracion.getBloque());
		dec.getOTP().setPOR(declaracion.getPortal());
		dec.getOTP().setCOM(declaracion.getComplemento());

		dec.getOTP().setLOC(declaracion.getLocalidad());
		dec.getOTP().setPOP(declaracion.getCodProvincia());
		dec.getOTP().setCMU(declaracion.getCodMunicipio());
		dec.getOTP().setCP(declaracion.getCodPostal());

		dec.getOTP().setTEL(declaracion.getTelefono());
		dec.getOTP().setMOV(declaracion.getTelefonoMovil());
		dec.getOTP().setEMA(declaracion.getEmail());

		dec.getOTP().setTPE("SP");

		dec.setREP(new REPRESENTANTE());
		dec.getREP().setCAR(declaracion.getCargo());
		dec.getREP().setNIF(declaracion.getNifRepresentante());
		dec.getREP().setNOM(declaracion.getNombreRepresentante());

		if(declaracion.isColectiva())
		{
			for(int i = 0; i < declaracion.getNumDeclaraciones(); i++)
				dec.getCOL().add(convertirCol(declaracion.getDeclaracion(i), claves));

			dec.setRDC(new RESUMENCOLECTIVA());
			dec.getRDC().setDTE(declaracion.getNumDeclaraciones());
			// The total is narrowed to int for the RDC count.
			dec.getRDC().setDDO((int)declaracion.getNumTotalDeclarados());
		}
		else
		{
			dec.setRES(new RESUMEN());

			List<TotalClave> totales = ObjectUtils.totalesClave(claves, declaracion);

			DETALLE detalle = null;

			for(TotalClave total : totales)
			{
				detalle = new DETALLE();
				detalle.setCLA(total.getClave());
				// NUM is zero when no declarado matched the key.
				detalle.setNUM((total.getTotalDeclarados() == null) ? 0 : total.getTotalDeclarados().intValue());
				// Fifteen characters with a sign position; the N that convierteATexto puts on
				// negatives becomes '-'. So -1234.5 gives "-00000000123450", 1234.5 gives "
				// 00000000123450", and a null total gives a space and fourteen zeros.
				detalle.setIMP(convierteATexto(total.getTotalImporteSegunOperacion(), 15, true).replace("N", "-"));

				dec.getRES().getDET().add(detalle);
			}

		}

		return dec;
	}

	private static Declaracion convertir(COLECTIVA col, String ejercicio, String modelo, String version)
	{
		Declaracion declaracion = new Declaracion();
		declaracion.setJustificante(col.getNDE());

		declaracion.setEjercicio(ejercicio);
		declaracion.setModelo(modelo);
		declaracion.setVersion(version);

		if("X".equals(col.getCOM()))
			declaracion.setModalidad("C");
		else if("X".equals(col.getSUS()))
			declaracion.setModalidad("S");

		declaracion.setJustificanteSustituidoComplementaria(col.getNJA());

		if(col.getOTP() != null)
		{
			declaracion.setNif(col.getOTP().getNIF());
			declaracion.setNombre(col.getOTP().getNRS());

			declaracion.setCodSigla(col.getOTP().getSVP());
			declaracion.setNombreVia(col.getOTP().getNVP());
			declaracion.setTipoNumero(col.getOTP().getTIP());
			declaracion.setNumero(col.getOTP().getNPK());

			declaracion.setEscalera(col.getOTP().getESC());
			declaracion.setPiso(col.getOTP().getPIS());
			declaracion.setPuerta(col.getOTP().getPUE());
			declaracion.setBloque(col.getOTP().getBLO());
			declaracion.setPortal(col.getOTP().getPOR());
			declaracion.setComplemento(col.getOTP().getCOM());

			declaracion.setLocalidad(col.getOTP().getLOC());
			declaracion.setCodProvincia(col.getOTP().getPOP());
			declaracion.setCodMunicipio(col.getOTP().getCMU());
			declaracion.setCodPostal(col.getOTP().getCP());

			declaracion.setTelefono(col.getOTP().getTEL());
			declaracion.setTelefonoMovil(col.getOTP().getMOV());
			declaracion.setEmail(col.getOTP().getEMA());
		}

		if(col.getREP() != null)
		{
			declaracion.setCargo(col.getREP().getCAR());
			declaracion.setNifRepresentante(col.getREP().getNIF());
			declaracion.setNombreRepresentante(col.getREP().getNOM());
		}

		return declaracion;
	}

	/**
	 * Mirrors convertir in reverse. Each COLECTIVA gets its own RESUMEN, built by totalesClave
	 * from that nested declaration's own declarados.
	 */
	private static COLECTIVA convertirCol(Declaracion declaracion, List<Item> claves)
	{
		COLECTIVA col = new COLECTIVA();
		col.setNDE(declaracion.getJustificante());
		col.setOTP(new DATOSPERSONALES());

		col.setNJA(declaracion.getJustificanteSustituidoComplementaria());

		if("C".equals(declaracion.getModalidad()))
			col.setCOM("X");
		else if("S".equals(declaracion.getModalidad()))
			col.setSUS("X");

		col.setOTP(new DATOSPERSONALES());
		col.getOTP().setNIF(declaracion.getNif());
		col.getOTP().setNRS(declaracion.getNombre());

		col.getOTP().setSVP(declaracion.getCodSigla());
		col.getOTP().setNVP(declaracion.getNombreVia());
		col.getOTP().setTIP(declaracion.getTipoNumero());
		col.getOTP().setNPK(declaracion.getNumero());

		col.getOTP().setESC(declaracion.getEscalera());
		col.getOTP().setPIS(declaracion.getPiso());
		col.getOTP().setPUE(declaracion.getPuerta());
		col.getOTP().setBLO(declaracion.getBloque());
		col.getOTP().setPOR(declaracion.getPortal());
		col.getOTP().setCOM(declaracion.getComplemento());

		col.getOTP().setLOC(declaracion.getLocalidad());
		col.getOTP().setPOP(declaracion.getCodProvincia());
		col.getOTP().setCMU(declaracion.getCodMunicipio());
		col.getOTP().setCP(declaracion.getCodPostal());

		col.getOTP().setTEL(declaracion.getTelefono());
		col.getOTP().setMOV(declaracion.getTelefonoMovil());
		col.getOTP().setEMA(declaracion.getEmail());

		col.setREP(new REPRESENTANTE());
		col.getREP().setCAR(declaracion.getCargo());
		col.getREP().setNIF(declaracion.getNifRepresentante());
		col.getREP().setNOM(declaracion.getNombreRepresentante());

		// Resumen de declarados en colectiva.
		col.setRES(new RESUMEN());

		List<TotalClave> totales = ObjectUtils.totalesClave(claves, declaracion);

		DETALLE detalle = null;

		for(TotalClave total : totales)
		{
			detalle = new DETALLE();
			detalle.setCLA(total.getClave());
			detalle.setNUM((total.getTotalDeclarados() == null) ? 0 : total.getTotalDeclarados().intValue());
			detalle.setIMP(convierteATexto(total.getTotalImporteSegunOperacion(), 15, true).replace("N", "-"));

			col.getRES().getDET().add(detalle);
		}

		return col;
	}

	// Si la suma de los valores es cero, devuelve null:
	public static BigDecimal suma(BigDecimal ... t)
	{
		// A null or empty argument gives CERO, but a non-empty set of values that sums to 0.00
		// gives null, and null elements are skipped. Because equals compares scale, a zero sum of
		// scale three, such as 0.000, is returned as is.
		if(t == null || t.length == 0)
			return CERO;

		BigDecimal total = CERO;

		for(BigDecimal ti : t)
			if(ti != null)
				total = total.add(ti);

		return CERO.equals(total) ? null : total;
	}

	/**
	 * A null number gives all zeros, after a space when signo is set. A number is rounded half-up
	 * to two decimals, its point is dropped, and it is left-padded with zeros to totalCaracteres.
	 * With signo, the first character is a space, or N for a negative, and the digits fill the
	 * rest. For example, 12.345 with width 8 and signo gives " 0001235". A value longer than the
	 * width is returned whole, not cut.
	 */
	public static String convierteATexto(Number numero, int totalCaracteres, boolean signo)
	{
		if(numero == null)
			if(signo)
				return " " + StringUtils.leftPad("", totalCaracteres - 1, "0");
			else
				return StringUtils.leftPad("", totalCaracteres, "0");

		BigDecimal num = null;

		if(numero instanceof BigDecimal)
			num = (BigDecimal)numero;
		else
			num = new BigDecimal(numero.toString());

		num = num.setScale(2, BigDecimal.ROUND_HALF_UP);
		String strNum = num.toString();

		if(signo)
		{
			if(strNum.startsWith("-"))
				return "N" + StringUtils.leftPad(strNum.substring(1).replaceAll("\\.", ""), totalCaracteres - 1, "0");

			return " " + StringUtils.leftPad(strNum.replaceAll("\\.", ""), totalCaracteres - 1, "0");
		}

		return StringUtils.leftPad(strNum.replaceAll("\\.", ""), totalCaracteres, "0");
	}

	/**
	 * A null or blank input gives null. Other input is trimmed and must match patronNumDecimal, or
	 * a ParseException at offset zero is thrown. A leading N or '-' makes the value negative, and
	 * the last two digits are the decimals. A zero result of any scale gives null. "
	 * 00000000123450", as written by convierteATexto, reads back as 1234.50.
	 */
	public static BigDecimal convierteADecimal(String cadena) throws ParseException
	{
		if(StringUtils.isEmpty(cadena) || StringUtils.trim(cadena).length() == 0)
			return null;

		cadena = cadena.trim();

		Matcher matcher = patronNumDecimal.matcher(cadena);

		if(!matcher.matches())
			throw new ParseException("El contenido no presenta un formato numérico", 0);

		BigDecimal resultado = new BigDecimal((matcher.group(1).equals("N") ? "-" : matcher.group(1)) +
				matcher.group(2) + "." + matcher.group(3));

		return CERO.compareTo(resultado) == 0 ? null : resultado;
	}

}
