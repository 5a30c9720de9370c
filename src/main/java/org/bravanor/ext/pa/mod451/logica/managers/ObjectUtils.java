/*
 * Converts between the model's Declaracion object and the JAXB DEC element in both directions, and
 * creates fresh declarations and statistical positions. crearDEC copies header fields, personal
 * data, up to ten statistical positions into numbered AUT slots, the total to refund and the
 * settlement result. crearDeclaracion reads those slots back, using reflection for slots one to
 * nine and direct getters for slot ten. Amounts pass through ConversorNumerico in both directions,
 * and one ObjectFactory, created on first use, builds the nested JAXB elements.
 */
package org.bravanor.ext.pa.mod451.logica.managers;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod451.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod451.logica.Configuracion;

public class ObjectUtils extends ObjectUtilsComun
{
	/**
	 * Created on first use by getObjectFactory and then reused by every conversion.
	 */
	private static ObjectFactory objectFactory = null;
	
	/**
	 * Starts from the inicializa defaults, then fixes model, year and version from Configuracion
	 * and marks the origin as PA; crearDeclaracion starts from this and overwrites what the XML
	 * carries.
	 */
	public static Declaracion nuevaDeclaracion()
	{
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		declaracion.setModelo(Configuracion.MODELO);
		declaracion.setEjercicio(Configuracion.EJERCICIO);
		declaracion.setVersion(Configuracion.VERSION);
		declaracion.setOrigen("PA");
		return declaracion;
	}

	public static PosicionEstadisticaRegimenGeneral nuevaPosicionEstadistica()
	{
		PosicionEstadisticaRegimenGeneral pEstadistica = new PosicionEstadisticaRegimenGeneral();
		pEstadistica.inicializa();
		return pEstadistica;
	}


	/**
	 * Null input gives null. VER always comes from Configuracion rather than the declaration, and
	 * PER is always the fixed code "0A", whatever period the declaration holds.
	 */
	public static DEC crearDEC(Declaracion declaracion)
	{
		if(declaracion==null) return null;
		
		DEC dec = new DEC();
		dec.setADM(declaracion.getCodAdministracion());
		dec.setANY(declaracion.getEjercicio());
		dec.setNDE(declaracion.getJustificante());
		dec.setMOD(declaracion.getModelo());
		dec.setVER(Configuracion.VERSION);
		dec.setPER("0A");
		if(declaracion.getFechaImpresion()!=null)
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		if(declaracion.getFechaImpresion()!=null)
			dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		// COM is set to X only for a substitutive declaration; otherwise it stays unset, which
		// crearDeclaracion reads back as not substitutive.
		if(declaracion.getSustitutiva())
			dec.setCOM("X");
		if(StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva()))
			dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
		// AUX carries the operating-system code from PAUtils and the declaration's origin.
		dec.setAUX(getObjectFactory().createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(declaracion.getOrigen());
		
		// Personal data goes in as the only entry of the OTP list, which crearDeclaracion reads
		// back from index 0.
		DATOSPERSONALES dp=obtenerDatosIdentificativosDEC(declaracion);
		dec.getOTP().add(dp);
		
		// AUT is created even when there are no positions, so TOTCUODEV below always has an
		// element to go into.
		dec.setAUT(getObjectFactory().createDECAUT());
		if(declaracion.getPosicionesEstadisticas().size()>0)
		{
			// Position i fills slot i+1, so index 0 goes to POSEST01, CUO01, T01 and CUODEV01.
			// Indexes past 9 match no case and are dropped, so at most ten positions reach the
			// XML.
			for(int i=0;i<declaracion.getPosicionesEstadisticas().size();i++){
				PosicionEstadisticaRegimenGeneral pe = declaracion.getPosicionesEstadisticas().get(i);
				String codPosEst = pe.getCodigoPosicionEstadistica()==null?null:pe.getCodigoPosicionEstadistica();
				// Each amount is converted only when present; a null amount leaves that slot field
				// unset instead of writing an empty value.
				String cuoS = pe.getCuotaSoportada()==null?null:ConversorNumerico.numberToImpA15Type(pe.getCuotaSoportada());
				String porU = pe.getPorcentajeUtilizacion()==null?null:ConversorNumerico.numberToImpA15Type(pe.getPorcentajeUtilizacion());
				String cuoD = pe.getCuotaDevolver()==null?null:ConversorNumerico.numberToImpA15Type(pe.getCuotaDevolver());

				switch (i) {
					case 0:
						// The code is written even when null, while the three amounts are written
						// only when converted.
						dec.getAUT().setPOSEST01(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO01(cuoS);
						if(porU!=null)
							dec.getAUT().setT01(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV01(cuoD);
						break;
					case 1:
						dec.getAUT().setPOSEST02(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO02(cuoS);
						if(porU!=null)
							dec.getAUT().setT02(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV02(cuoD);
						break;
					case 2:
						dec.getAUT().setPOSEST03(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO03(cuoS);
						if(porU!=null)
							dec.getAUT().setT03(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV03(cuoD);
						break;
					case 3:
						dec.getAUT().setPOSEST04(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO04(cuoS);
						if(porU!=null)
							dec.getAUT().setT04(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV04(cuoD);
						break;
					case 4:
						dec.getAUT().setPOSEST05(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO05(cuoS);
						if(porU!=null)
							dec.getAUT().setT05(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV05(cuoD);
						break;
					case 5:
						dec.getAUT().setPOSEST06(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO06(cuoS);
						if(porU!=null)
							dec.getAUT().setT06(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV06(cuoD);
						break;
					case 6:
						dec.getAUT().setPOSEST07(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO07(cuoS);
						if(porU!=null)
							dec.getAUT().setT07(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV07(cuoD);
						break;
					case 7:
						dec.getAUT().setPOSEST08(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO08(cuoS);
						if(porU!=null)
							dec.getAUT().setT08(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV08(cuoD);
						break;
					case 8:
						dec.getAUT().setPOSEST09(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO09(cuoS);
						if(porU!=null)
							dec.getAUT().setT09(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV09(cuoD);
						break;
					case 9:
						dec.getAUT().setPOSEST10(codPosEst);
						if(cuoS!=null)
							dec.getAUT().setCUO10(cuoS);
						if(porU!=null)
							dec.getAUT().setT10(porU);
						if(cuoD!=null)
							dec.getAUT().setCUODEV10(cuoD);
						break;
					}
			}
			// With positions, a null total is written as null; the branch below writes a converted
			// zero instead.
			String total = declaracion.getTotalDevolver()==null?null:ConversorNumerico.numberToImpA15Type(declaracion.getTotalDevolver());
			dec.getAUT().setTOTCUODEV(total);
		}
		else{
			// Without positions, a missing total falls back to BigDecimal.ZERO, so TOTCUODEV is
			// never left null on this path.
			String total = declaracion.getTotalDevolver()==null?ConversorNumerico.numberToImpA15Type(BigDecimal.ZERO):ConversorNumerico.numberToImpA15Type(declaracion.getTotalDevolver());
			dec.getAUT().setTOTCUODEV(total);
		}
		dec.setRESULTADOLIQUIDACION(getObjectFactory().createRESULTADOLIQUIDACION());
		dec.getRESULTADOLIQUIDACION().setTIP(declaracion.getTipoResultado());
		// The refund is written as its absolute value, so an importeDevolucion of -120 goes out in
		// the same form as 120.
		if(declaracion.getImporteDevolucion()!=null)
			dec.getRESULTADOLIQUIDACION().setIMP((declaracion.getImporteDevolucion()==null?null:ConversorNumerico.numberToImpA15Type(((BigDecimal)declaracion.getImporteDevolucion()).abs())));
		// getIbanDevolucion is dereferenced directly, so the declaration must carry an Iban
		// object; the IBAN is written only when its code is non-empty.
		if(StringUtils.isNotEmpty(declaracion.getIbanDevolucion().getCodigoIban()))
			dec.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanDevolucion().getCodigoIban());
		return dec;
	}

	/**
	 * Reverses crearDEC. Null gives null; otherwise it starts from nuevaDeclaracion defaults and
	 * overwrites them, keeping the configured version only when VER is absent.
	 */
	public static Declaracion crearDeclaracion(DEC dec)
	{
		if(dec==null) return null;

		Declaracion declaracion=nuevaDeclaracion();
		declaracion.setVersion(dec.getVER()!=null?dec.getVER():Configuracion.VERSION);
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		// Unlike crearDEC, which fixes PER, the period is taken from the XML as is.
		declaracion.setPeriodo(dec.getPER());
		// An unparsable FIM is ignored and leaves the print date unset.
		if(StringUtils.isNotEmpty(dec.getFIM()))
			try {
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException e) {
			}
		if("X".equals(dec.getCOM()))
			declaracion.setSustitutiva(Boolean.TRUE);
		if(StringUtils.isNotEmpty(dec.getNJA()))
			declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
		// Only the first OTP entry is read, matching the single entry crearDEC adds.
		if(dec.getOTP()!=null)
			obtenerDatosIdentificativosDeclaracion(dec.getOTP().get(0), declaracion);
		
		PosicionEstadisticaRegimenGeneral pos = null;
		if(dec.getAUT()!=null){
			// hay que obtener posestadisticas
			try {
				// Any reflection or conversion failure is caught and ignored. This keeps the
				// positions added before it but skips the remaining slots, slot 10 included.
				Method m1 = null;
				Method m2 = null;
				Method m3 = null;
				Method m4 = null;
				// Getter names are built from the slot number; for i=3 they are getPOSEST03,
				// getCUO03, getT03 and getCUODEV03. Slot 10 does not fit the "0"+i pattern, so it
				// is read directly below.
				for(int i = 1;i<=9;i++){
					m1 = DEC.AUT.class.getDeclaredMethod("getPOSEST0"+i);
					// A slot counts only when its position code is non-null. Positions are
					// appended in slot order, so gaps close up: codes in slots 1 and 3 give a
					// two-element list.
					if(m1.invoke(dec.getAUT())!=null){
						m2 = DEC.AUT.class.getDeclaredMethod("getCUO0"+i);
						m3 = DEC.AUT.class.getDeclaredMethod("getT0"+i);
						m4 = DEC.AUT.class.getDeclaredMethod("getCUODEV0"+i);
						pos=nuevaPosicionEstadistica();
						pos.setCodigoPosicionEstadistica((String)m1.invoke(dec.getAUT()));
						// Each amount is converted only when present; a null string leaves the
						// field null.
						pos.setCuotaSoportada(((String)m2.invoke(dec.getAUT()))==null?null:ConversorNumerico.impA15TypeToNumber((String)m2.invoke(dec.getAUT())));
						pos.setPorcentajeUtilizacion((String)m3.invoke(dec.getAUT())==null?null:ConversorNumerico.impA15TypeToNumber((String)m3.invoke(dec.getAUT())));
						pos.setCuotaDevolver((String)m4.invoke(dec.getAUT())==null?null:ConversorNumerico.impA15TypeToNumber((String)m4.invoke(dec.getAUT())));
						declaracion.addPosicionEstadistica(pos);
					}
				}
				if(dec.getAUT().getPOSEST10()!=null){
					pos=nuevaPosicionEstadistica();
					pos.setCodigoPosicionEstadistica(dec.getAUT().getPOSEST10());
					pos.setCuotaSoportada(dec.getAUT().getCUO10()==null?null:ConversorNumerico.impA15TypeToNumber(dec.getAUT().getCUO10()));
					pos.setPorcentajeUtilizacion(dec.getAUT().getT10()==null?null:ConversorNumerico.impA15TypeToNumber(dec.getAUT().getT10()));
					pos.setCuotaDevolver(dec.getAUT().getCUODEV10()==null?null:ConversorNumerico.impA15TypeToNumber(dec.getAUT().getCUODEV10()));
					declaracion.addPosicionEstadistica(pos);
				}
			} catch (NoSuchMethodException e) {
			} catch (Exception e) {
			}
			// A TOTCUODEV of "000" is treated like an absent one and leaves totalDevolver unset;
			// the cast expects ConversorNumerico to return a BigDecimal.
			if(dec.getAUT().getTOTCUODEV()!=null && !dec.getAUT().getTOTCUODEV().equals("000")){
					declaracion.setTotalDevolver((BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getAUT().getTOTCUODEV()));
			}
		}
		if(dec.getRESULTADOLIQUIDACION()!=null){
			declaracion.setTipoResultado(dec.getRESULTADOLIQUIDACION().getTIP());
			// An empty or null IMP gives null; the value is stored as read, so the absolute value
			// applied by crearDEC is not reversed.
			declaracion.setImporteDevolucion((StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIMP()))?null:(BigDecimal)ConversorNumerico.impA15TypeToNumber(dec.getRESULTADOLIQUIDACION().getIMP()));
			if(!StringUtils.isEmpty(dec.getRESULTADOLIQUIDACION().getIBAN())){
				// Right-pads the IBAN with spaces to the CODIGO_IBAN length and writes it back
				// into the input DEC; the six substrings below need at least 24 characters.
				dec.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(dec.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano));
				// Characters 0-3, 4-7, 8-11, 12-15, 16-19 and 20-23 fill groups one to six, each
				// trimmed, so padding spaces vanish from a short code.
				declaracion.getIbanDevolucion().setCodigoIbanGrupo1(dec.getRESULTADOLIQUIDACION().getIBAN().substring(0,4).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo2(dec.getRESULTADOLIQUIDACION().getIBAN().substring(4,8).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo3(dec.getRESULTADOLIQUIDACION().getIBAN().substring(8,12).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo4(dec.getRESULTADOLIQUIDACION().getIBAN().substring(12,16).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo5(dec.getRESULTADOLIQUIDACION().getIBAN().substring(16,20).trim());
				declaracion.getIbanDevolucion().setCodigoIbanGrupo6(dec.getRESULTADOLIQUIDACION().getIBAN().substring(20,24).trim());
			}
		}
		return declaracion;
	}
	
	/**
	 * Returns the shared factory, creating it on the first call.
	 */
	private static ObjectFactory getObjectFactory(){
		if(objectFactory==null)
			objectFactory = new ObjectFactory();
		return objectFactory;
	}
}
