/*
 * Converts a form-653 declaration between the domain model (Declaracion with its goods, usufruct,
 * bare-owner and settlement data) and the JAXB DEC653 XML tree, in both directions. Small
 * factories build each DTO and call inicializa on it. crearDeclaracion653 reads the XML sections
 * one by one into a new Declaracion. crearDEC653 does the reverse, and its nubePuntos flag decides
 * whether computed settlement amounts and goods ordering are written.
 * crearDEC653GuardarDeclaracion and crearDECPresTelematica wrap crearDEC653 and adjust its output
 * for saving and for online submission. Both directions share the inherited sdf_fim formatter for
 * the print date.
 */
package org.bravanor.ext.pa.mod653.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.DatosNudoPropietario;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.Liquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.Usufructo;
import org.bravanor.ext.pa.mod653.logica.xml.jaxb.DEC653;
import org.bravanor.ext.pa.mod653.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ObjectUtilsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSUSUFRUCTO;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Helpers called unqualified here, such as sdf_fim, obtenerPersona, obtenerOTP,
 * obtenerCONTRIBUYENTE and the fraccionamiento converters, are not declared in this class and so
 * come from ObjectUtilsSucesiones or its ancestors.
 */
public class ObjectUtils extends ObjectUtilsSucesiones {
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		return declaracion;
	}

	public static DatosNudoPropietario nuevoDatosNudoPropietario() {
		DatosNudoPropietario nudoPropietario = new DatosNudoPropietario();
		nudoPropietario.inicializa();
		return nudoPropietario;
	}

	public static DatosUsufructo nuevoDatosUsufructo() {
		DatosUsufructo datosUsufructo = new DatosUsufructo();
		datosUsufructo.inicializa();
		return datosUsufructo;
	}

	public static Usufructo nuevoUsufructo() {
		Usufructo usufructo = new Usufructo();
		usufructo.inicializa();
		// The usufructuary defaults to person type "OT"; obtenerUsufructo later replaces the whole
		// usufructuary with the one read from XML, so this default only survives for usufructs
		// created from scratch.
		usufructo.getUsufructuario().setTipoPersona("OT");
		return usufructo;
	}

	public static DatosLiquidacion653 nuevoDatosLiquidacion653() {
		DatosLiquidacion653 datosLiquidacion653 = new DatosLiquidacion653();
		datosLiquidacion653.inicializa();
		return datosLiquidacion653;
	}

	public static Liquidacion653 nuevaLiquidacion653() {
		Liquidacion653 liquidacion653 = new Liquidacion653();
		liquidacion653.inicializa();
		return liquidacion653;
	}

	public static Bien nuevoBien() {
		// A good created this way has no group; crearDeclaracion653 also falls back to a null
		// group when the XML code is not recognised.
		return nuevoBien(null);
	}

	public static Bien nuevoBien(Bien.GrupoBien grupoBien) {
		Bien bien = new Bien(grupoBien);
		bien.inicializa();
		return bien;
	}

	
  /**
   * Returns null for null input; otherwise each optional XML section is copied only when present,
   * so absent sections leave the defaults set by nuevaDeclaracion.
   */
  public static Declaracion crearDeclaracion653(DEC653 dec) {
	if (dec == null)
		return null;
	
	Declaracion declaracion = nuevaDeclaracion();
	
    declaracion.setModelo(dec.getMOD());
    declaracion.setEjercicio(dec.getANY());
    declaracion.setCodAdministracion(dec.getADM());
    declaracion.setJustificante(dec.getNDE());
    
    // A print date that fails to parse is only logged; the declaration keeps no print date and
    // conversion goes on.
    if (StringUtils.isNotEmpty(dec.getFIM()))
        try {
        	declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
        } catch (ParseException pe) {
           pe.printStackTrace();
        }

    // The taxpayer is read only when the other-person block has person type "SP"; any other type,
    // or a missing block, leaves the taxpayer unset.
    if ((dec.getCON() != null) && (dec.getCON().getOTP() != null) && "SP".equals(dec.getCON().getOTP().getTPE()))
        declaracion.setContribuyente(obtenerContribuyente(dec.getCON()));


    if (dec.getUNP() != null)
        declaracion.setUlteriorNudoPropietario(obtenerDatosNudoPropietario(dec.getUNP()));
    
    // Likewise the representative is taken only when its person type is "RP".
    if ((dec.getREP() != null) && "RP".equals(dec.getREP().getTPE()))
        declaracion.setRepresentante(ObjectUtilsSucesiones.obtenerPersona(dec.getREP()));

    if (dec.getUSU() != null)
    	declaracion.setUsufructo(obtenerUsufructo(dec.getUSU()));

    if ((dec.getBIE() != null) && (dec.getBIE().size() > 0)) {
        Bien bien = null;
        for (DEC653.BIE b : dec.getBIE()) {
            try {
              // fromValue throws for an unknown group code; the catch turns that into a good with
              // a null group instead of aborting the whole load.
              bien = new Bien(Bien.GrupoBien.fromValue(b.getGBI()));
            } catch (Exception e) {
              bien = new Bien(null);
            }
            bien.setDescripcionBien(b.getDBI());
            bien.setIdentificacion(b.getIDB());
            // An empty value string maps to null rather than zero, so "not filled in" stays
            // distinct from 0.
            bien.setValorTotal(StringUtils.isEmpty(b.getVAT()) ? null
                : ConversorNumerico.impA15TypeToNumber(b.getVAT()));
            
            declaracion.addBien(bien);
        } 
    } 
    
    
    // AUT must be handled before DDE and RES, because those blocks write into whatever
    // getDatosLiquidacion653 returns; with AUT present that is the object just built, otherwise it
    // is whatever the declaration already holds.
    if (dec.getAUT() != null) {
        declaracion.setDatosLiquidacion653(obtenerAutoLiquidacion(dec.getAUT()));
    }

    if (dec.getDDE() != null) {
        DatosLiquidacion653 dl = declaracion.getDatosLiquidacion653();
        // Each flag is true only for SINOType.S; N, any other value and null all give false.
        dl.setLiquidacionComplementaria(SINOType.S.equals(dec.getDDE().getCOM()));
        dl.setJustificanteComplementaria(dec.getDDE().getNJA());
        dl.setFechaComplementaria(dec.getDDE().getFJA());
        dl.setCuotaIngresadaComplementaria(StringUtils.isEmpty(dec.getDDE().getCJA()) ? null
            : ConversorNumerico.impA15TypeToNumber(dec.getDDE().getCJA()));
        dl.setFueraPlazo(SINOType.S.equals(dec.getDDE().getFUP()));
        dl.setFueraPlazoProrrogada(SINOType.S.equals(dec.getDDE().getMPP()));
        dl.setFechaPresentacion(dec.getDDE().getFEP());
        dl.setFechaFinPlazo(dec.getDDE().getFFP());
        dl.setFechaDevengo(dec.getDDE().getFDE());
        dl.setNoSujeto(SINOType.S.equals(dec.getDDE().getNSJ()));
        dl.setPrescrito(SINOType.S.equals(dec.getDDE().getPRE()));
    } 


    if (dec.getRES() != null) {
      DatosLiquidacion653 dl = declaracion.getDatosLiquidacion653();
      dl.setFormaPago(dec.getRES().getFPA());
      dl.setImporteIngreso(StringUtils.isEmpty(dec.getRES().getIMP()) ? null
          : ConversorNumerico.impA15TypeToNumber(dec.getRES().getIMP()));

      // The stored IBAN is right-padded with spaces to the IBAN field length, then cut into six
      // 4-character groups covering positions 0 to 23, each trimmed. A 20-character value, for
      // example, gets 4 padding spaces, so the sixth group trims to an empty string. The padded
      // value is written back into the input XML object, so the caller's DEC653 is changed. The
      // substring calls need the padded length to be at least 24.
      if (!StringUtils.isEmpty(dec.getRES().getIBAN())) {
      	dec.getRES().setIBAN( StringUtils.rightPad(dec.getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()) );
      	dl.getIbanIngreso().setCodigoIbanGrupo1(dec.getRES().getIBAN().substring(0, 4).trim());
      	dl.getIbanIngreso().setCodigoIbanGrupo2(dec.getRES().getIBAN().substring(4, 8).trim());
      	dl.getIbanIngreso().setCodigoIbanGrupo3(dec.getRES().getIBAN().substring(8, 12).trim());
      	dl.getIbanIngreso().setCodigoIbanGrupo4(dec.getRES().getIBAN().substring(12, 16).trim());
      	dl.getIbanIngreso().setCodigoIbanGrupo5(dec.getRES().getIBAN().substring(16, 20).trim());
      	dl.getIbanIngreso().setCodigoIbanGrupo6(dec.getRES().getIBAN().substring(20, 24).trim());
      }

     
       
      // The instalment block is nested in RES, so it is read only when a result section exists.
      if (dec.getRES().getSAF() != null) {
        declaracion.setFraccionamiento(obtenerFraccionamiento(dec.getRES().getSAF()));
      }
    }

    return declaracion;
  }

  /**
   * Builds the XML tree from a declaration, returning null for null input. With nubePuntos false
   * only the declared settlement inputs are written; with true the computed amounts and goods
   * ordering are added too.
   */
  public static DEC653 crearDEC653(Declaracion declaracion, boolean nubePuntos) {
	    if (declaracion == null)
	      return null;
	    ObjectFactory of = new ObjectFactory();

	    DEC653 dec = of.createDEC653();
	    dec.setAUX(new TAUXILIAR());
	    // The auxiliary block records the operating system code and a fixed presentation-origin
	    // constant, neither taken from the declaration.
	    dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
	    dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
	    dec.setMOD(declaracion.getModelo());
	    dec.setANY(declaracion.getEjercicio());
	    dec.setVER(declaracion.getVersion());
	    dec.setADM(declaracion.getCodAdministracion());
	    dec.setNDE(declaracion.getJustificante());
	    if (declaracion.getFechaImpresion() != null)
	        dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
	    
	    if (declaracion.getContribuyente() != null)
	        dec.setCON(obtenerCONTRIBUYENTE(declaracion.getContribuyente(), true, nubePuntos));

	    
	    if (declaracion.existeUlteriorNudoPropietarior()) {
	      DEC653.UNP tUlteriorNudoPropietario = of.createDEC653UNP();
	      tUlteriorNudoPropietario.setFAD(declaracion.getUlteriorNudoPropietario().getFechaAdquisicion());
	      tUlteriorNudoPropietario.setTAD(declaracion.getUlteriorNudoPropietario().getTituloAdquisicion());
	      tUlteriorNudoPropietario.setNEX(declaracion.getUlteriorNudoPropietario().getNumeroExpedienteAdquisicion());
	      tUlteriorNudoPropietario.setNRS(declaracion.getUlteriorNudoPropietario().getNombreRazonSocialTransmitenteNudaPropiedad());
	      tUlteriorNudoPropietario.setNIF(declaracion.getUlteriorNudoPropietario().getNifTransmitenteNudaPropiedad());
	      dec.setUNP(tUlteriorNudoPropietario);
	    } 

	    
	    // The representative is written only if it has a NIF or a name, so an initialised but
	    // empty representative produces no REP element; when written its sequence number is fixed
	    // at 1.
	    if ((declaracion.getRepresentante() != null) && ((StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif())) ||  (StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNombre())))) {
		        TPERSONA tPersona = obtenerOTP(declaracion.getRepresentante());	          
	          if (tPersona != null) {
	              tPersona.setSEC(1);
	              dec.setREP(tPersona);
	          } 
	        
	    } 
	    if (declaracion.getUsufructo() != null) {
	      DEC653.USU tUsufructo = of.createDEC653USU();
	      
	        if (declaracion.getUsufructo().getUsufructuario() != null) {
	        	tUsufructo.setDDU(obtenerOTP(declaracion.getUsufructo().getUsufructuario()));
	        }
	        
	        if (declaracion.getUsufructo().getDatosUsufructo() != null) {
	        	DatosUsufructo du = declaracion.getUsufructo().getDatosUsufructo();
	          // Deceased NIF and name go into a separate DCD element, while the remaining usufruct
	          // fields go into DUS.
	          DEC653.USU.DCD dcd = of.createDEC653USUDCD();
	          dcd.setNIF(du.getNifCausante());
	          dcd.setNRS(du.getNombreRazonSocialCausante());
	          tUsufructo.setDCD(dcd);
	          tUsufructo.setDUS( obtenerDATOSUSUFRUCTO(du) );
	        } 
	      
	      dec.setUSU(tUsufructo);
	    } 

	    // Goods are appended in list order; that order is what ajustarOrdenBienesParaNubePuntos
	    // later numbers.
	    if ((declaracion.getBienes() != null) && (declaracion.getBienes().size() > 0)) {
	      DEC653.BIE bien = null;
	      for (Bien b : declaracion.getBienes()) {
	        bien = of.createDEC653BIE();
	        bien.setGBI(b.getGrupoBien());
	        bien.setDBI(b.getDescripcionBien());
	        bien.setIDB(b.getIdentificacion());
	        bien.setVAT(b.getValorTotal() == null ? null
	            : ConversorNumerico.numberToImpA15Type(b.getValorTotal()));
	        dec.getBIE().add(bien);
	      } 
	    } 

	    
	    if (declaracion.getDatosLiquidacion653() != null) {
	        DatosLiquidacion653 dl = declaracion.getDatosLiquidacion653();
	        
	        // The Boolean flags read below are unboxed with booleanValue(), so they must be
	        // non-null when this block runs. Dates that fail existeFecha are written as empty
	        // strings rather than omitted.
	        TDATOSDECLARACION tDatosDeclaracion = of.createTDATOSDECLARACION();
	        tDatosDeclaracion.setCOM(dl.getLiquidacionComplementaria().booleanValue() ? SINOType.S : SINOType.N);
	        tDatosDeclaracion.setNJA(dl.getJustificanteComplementaria());
	        tDatosDeclaracion.setFJA(PAValidacionUtils.existeFecha(dl.getFechaComplementaria()) ? dl.getFechaComplementaria() : "");
	        tDatosDeclaracion.setCJA(dl.getCuotaIngresadaComplementaria() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getCuotaIngresadaComplementaria()));
	        tDatosDeclaracion.setFUP(dl.getFueraPlazo().booleanValue() ? SINOType.S : SINOType.N);
	        tDatosDeclaracion.setMPP(dl.getFueraPlazoProrrogada().booleanValue() ? SINOType.S : SINOType.N);
	        tDatosDeclaracion.setFEP(PAValidacionUtils.existeFecha(dl.getFechaPresentacion()) ? dl.getFechaPresentacion() : "");
	        tDatosDeclaracion.setFFP(PAValidacionUtils.existeFecha(dl.getFechaFinPlazo()) ? dl.getFechaFinPlazo() : "");
	        tDatosDeclaracion.setFDE(PAValidacionUtils.existeFecha(dl.getFechaDevengo()) ? dl.getFechaDevengo() : "");
	        tDatosDeclaracion.setNSJ(dl.getNoSujeto().booleanValue() ? SINOType.S : SINOType.N);
	        tDatosDeclaracion.setPRE(dl.getPrescrito().booleanValue() ? SINOType.S : SINOType.N);
	        dec.setDDE(tDatosDeclaracion);
	    	
	        
	        // Amount fields use the 15-digit format. Rate-like fields (TMG here, BRP and POR
	        // below) use the 5-digit format, and the multiplier coefficient uses the 15_4 format
	        // from the sucesiones converter.
	        DEC653.AUT aut = of.createDEC653AUT();
	          aut.setPUF(dl.getPorcentajeUsufructo());
	        	aut.setRDP(dl.getReduccionesPropias() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getReduccionesPropias()));
	        	aut.setERD(dl.getExcesoReducciones() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getExcesoReducciones()));
	        	aut.setTMG(dl.getTipoMedioGravamen() == null ? null : ConversorNumerico.numberToImpA5Type(dl.getTipoMedioGravamen()));
	        	aut.setDCA(dl.getDeduccionCuotasAnteriores() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getDeduccionCuotasAnteriores()));
	        	aut.setARE(dl.getAplicarRecargoReducido().booleanValue() ? SINOType.S : SINOType.N);
	        	aut.setDEM(dl.getInteresesDemora() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getInteresesDemora()));
	        	
	        	
	        	// Ordering numbers are assigned here, inside the settlement block, so goods get no
	        	// OBI when the declaration has no settlement data.
	        	if (nubePuntos) {
	        		ajustarOrdenBienesParaNubePuntos(dec.getBIE());  
	        		aut.setVBC(dl.getValorTotalBienesConsolidados() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getValorTotalBienesConsolidados()));
	        		aut.setBIM(dl.getBaseImponible() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getBaseImponible()));
	        		aut.setBLI(dl.getBaseLiquidable() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getBaseLiquidable()));
	        		aut.setBIH(dl.getBaseImponibleHasta() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getBaseImponibleHasta()));
	        		aut.setBHC(dl.getBaseImponibleHastaCuota() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getBaseImponibleHastaCuota()));
	        		aut.setBIR(dl.getBaseImponibleResto() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getBaseImponibleResto()));
	        		aut.setBRP(dl.getBaseImponibleRestoPorcentaje() == null ? null : ConversorNumerico.numberToImpA5Type(dl.getBaseImponibleRestoPorcentaje()));
	        		aut.setBRV(dl.getBaseImponibleRestoValor() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getBaseImponibleRestoValor()));
	        		aut.setCUI(dl.getCuotaIntegra() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getCuotaIntegra()));
	        		aut.setCMU(dl.getCoeficienteMultiplicador() == null ? null : ConversorNumericoSucesiones.numberToImpA15_4Type(dl.getCoeficienteMultiplicador()));
	        		aut.setCUT(dl.getCuotaTributaria() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getCuotaTributaria()));
	        		aut.setBON(dl.getBonificacionGruposParentesco() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getBonificacionGruposParentesco()));
	        		aut.setPOR(dl.getPorcentajeRecargo() == null ? null : ConversorNumerico.numberToImpA5Type(dl.getPorcentajeRecargo()));
	        		aut.setREC(dl.getRecargo() == null ? null : ConversorNumerico.numberToImpA15Type(dl.getRecargo()));
		        	// Unlike the other amounts, CUO and TOT are never left null: a missing value
		        	// is sent as zero.
		        	aut.setCUO(ConversorNumerico.numberToImpA15Type(dl.getCuotaAIngresar() == null ? BigDecimal.ZERO : dl.getCuotaAIngresar()));
		        	aut.setTOT(ConversorNumerico.numberToImpA15Type(dl.getTotalAIngresar() == null ? BigDecimal.ZERO : dl.getTotalAIngresar()));	        		
	        	}
	        dec.setAUT(aut);

	        RESULTADOLIQUIDACION resultado = of.createRESULTADOLIQUIDACION();
	        // The result type is always "I". The payment amount is sent only in nubePuntos mode
	        // and only when it is set.
	        resultado.setTIP("I");
	          resultado.setIMP(((nubePuntos) && (dl.getImporteIngreso() != null)) ? ConversorNumerico.numberToImpA15Type(dl.getImporteIngreso()) : null);
	        resultado.setFPA(dl.getFormaPago());
	        resultado.setIBAN(dl.getIbanIngreso().getCodigoIban());

	        // Instalment data is attached only for payment method "3"; crearDECPresTelematica
	        // relies on SAF existing in exactly that case.
	        if ("3".equals(declaracion.getDatosLiquidacion653().getFormaPago()))
	            resultado.setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
	        
	        dec.setRES(resultado);
	    }

	    return dec;
	}
  
  
  /**
   * Overwrites OBI on each good with its 1-based position as text, so three goods get "1", "2" and
   * "3"; a null or empty list is left untouched.
   */
  private static void ajustarOrdenBienesParaNubePuntos(List<DEC653.BIE> bienes) {
	if ((bienes == null) || (bienes.size() <= 0))
		return;
	int c = 0;
	for (DEC653.BIE bie : bienes)
	    bie.setOBI(Integer.toString(++c));
	
  }
    
    
  /**
   * Same tree as crearDEC653, but a declaration that already has a justificante is saved with an
   * empty NDE. The null check on dec also keeps declaracion.getJustificante() from running on a
   * null declaration.
   */
  public static DEC653 crearDEC653GuardarDeclaracion(Declaracion declaracion, boolean nubePuntos) {
    DEC653 dec = crearDEC653(declaracion, nubePuntos);
    if ((dec != null) && (StringUtils.isNotEmpty(declaracion.getJustificante()))) {
        dec.setNDE("");
    } 

    return dec;
  }
  
  /**
   * Always builds in nubePuntos mode. For an ingreso with payment method "5" the XML carries
   * method "1" instead, without changing the declaration.
   */
  public static DEC653 crearDECPresTelematica(Declaracion declaracion) {
	    DEC653 dec = crearDEC653(declaracion, Boolean.valueOf(true));
	    if (dec != null) {
	      if (declaracion.isIngreso() && "5".equals(declaracion.getFormaPago())) {
	          dec.getRES().setFPA("1");
	      }

	      // The instalment block receives the declaration's justificante. This reads
	      // getDatosLiquidacion653() directly, so it must be non-null, and SAF exists here only
	      // because crearDEC653 adds it for method "3".
	      if ("3".equals(declaracion.getDatosLiquidacion653().getFormaPago())) {
	        dec.getRES().getSAF().setJUS(declaracion.getJustificante());
	      }
	    } 

	    return dec;
	  }
  
  /**
   * Reverse of the AUT part of crearDEC653: empty strings become null, and each field is parsed
   * with the format it was written in (A5 for rates, the absolute 15_4 parser for the
   * coefficient). The result comes from the plain constructor, so inicializa is not run on it, and
   * it is returned non-null even for null input.
   */
  private static DatosLiquidacion653 obtenerAutoLiquidacion(DEC653.AUT aut) {
	    DatosLiquidacion653 datosLiquidacion = new DatosLiquidacion653();
	    
	    if (aut != null) {
	      
	    	datosLiquidacion.setBonificacionGruposParentesco(StringUtils.isEmpty(aut.getBON()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getBON()));
	        datosLiquidacion.setDeduccionCuotasAnteriores(StringUtils.isEmpty(aut.getDCA()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getDCA()));
	        datosLiquidacion.setCuotaAIngresar(StringUtils.isEmpty(aut.getCUO()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getCUO()));
	        datosLiquidacion.setAplicarRecargoReducido(SINOType.S.equals(aut.getARE()));
	        datosLiquidacion.setPorcentajeRecargo(StringUtils.isEmpty(aut.getPOR()) ? null : ConversorNumerico.impA5TypeToNumber(aut.getPOR()));
	        datosLiquidacion.setRecargo(StringUtils.isEmpty(aut.getREC()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getREC()));
	        datosLiquidacion.setInteresesDemora(StringUtils.isEmpty(aut.getDEM()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getDEM()));
	        datosLiquidacion.setTotalAIngresar(StringUtils.isEmpty(aut.getTOT()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getTOT()));        
	      
	      	datosLiquidacion.setValorTotalBienesConsolidados(StringUtils.isEmpty(aut.getVBC()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getVBC()));
	      	datosLiquidacion.setPorcentajeUsufructo(aut.getPUF());
	      	datosLiquidacion.setBaseImponible(StringUtils.isEmpty(aut.getBIM()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getBIM()));
	      	datosLiquidacion.setReduccionesPropias(StringUtils.isEmpty(aut.getRDP()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getRDP()));
	      	datosLiquidacion.setExcesoReducciones(StringUtils.isEmpty(aut.getERD()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getERD()));
	      	datosLiquidacion.setBaseLiquidable(StringUtils.isEmpty(aut.getBLI()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getBLI()));
	      	datosLiquidacion.setTipoMedioGravamen(StringUtils.isEmpty(aut.getTMG()) ? null : ConversorNumerico.impA5TypeToNumber(aut.getTMG()));
	      	datosLiquidacion.setBaseImponibleHasta(StringUtils.isEmpty(aut.getBIH()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getBIH()));
	      	datosLiquidacion.setBaseImponibleHastaCuota(StringUtils.isEmpty(aut.getBHC()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getBHC()));
	      	datosLiquidacion.setBaseImponibleResto(StringUtils.isEmpty(aut.getBIR()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getBIR()));
	      	datosLiquidacion.setBaseImponibleRestoPorcentaje(StringUtils.isEmpty(aut.getBRP()) ? null : ConversorNumerico.impA5TypeToNumber(aut.getBRP()));
	      	datosLiquidacion.setBaseImponibleRestoValor(StringUtils.isEmpty(aut.getBRV()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getBRV()));
	      	datosLiquidacion.setCuotaIntegra(StringUtils.isEmpty(aut.getCUI()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getCUI()));
	      	datosLiquidacion.setCoeficienteMultiplicador(StringUtils.isEmpty(aut.getCMU()) ? null : ConversorNumericoSucesiones.impA15_4ABSTypeToNumber(aut.getCMU()));
	      	datosLiquidacion.setCuotaTributaria(StringUtils.isEmpty(aut.getCUT()) ? null : ConversorNumerico.impA15TypeToNumber(aut.getCUT()));	        
	      
	      }

	      return datosLiquidacion;
	}
  

  /**
   * Returns null for a null section, so the declaration's existing bare-owner value is replaced
   * only when UNP is present.
   */
  private static DatosNudoPropietario obtenerDatosNudoPropietario(DEC653.UNP unp) {
    DatosNudoPropietario ulteriorNudoPropietario = null;

    if (unp != null) {
        ulteriorNudoPropietario = nuevoDatosNudoPropietario();
        ulteriorNudoPropietario.setTituloAdquisicion(unp.getTAD());
        ulteriorNudoPropietario.setNifTransmitenteNudaPropiedad(unp.getNIF());
        ulteriorNudoPropietario.setFechaAdquisicion(unp.getFAD());
        ulteriorNudoPropietario.setNombreRazonSocialTransmitenteNudaPropiedad(unp.getNRS());
        ulteriorNudoPropietario.setNumeroExpedienteAdquisicion(unp.getNEX());
    } 

    return ulteriorNudoPropietario;
  }
  
  private static Usufructo obtenerUsufructo(DEC653.USU usu) {
	    Usufructo usufructo = null;

	    if (usu != null) {
	        usufructo = nuevoUsufructo();
	        // The usufructuary read from DDU replaces the "OT" default set by nuevoUsufructo.
	        usufructo.setUsufructuario(obtenerPersona(usu.getDDU()));
	        usufructo.setDatosUsufructo(obtenerDatosUsufructo(usu.getDUS()));
	        // obtenerDatosUsufructo never returns null, so these setters are reached, but DCD
	        // itself must be present in the XML.
	        usufructo.getDatosUsufructo().setNifCausante(usu.getDCD().getNIF());
	        usufructo.getDatosUsufructo().setNombreRazonSocialCausante(usu.getDCD().getNRS());
	    } 

	    return usufructo;
	  }



  /**
   * Datos del usufructo para el XML: clase, duración, fechas, origen, expediente, extinción y
   * documento.
   */
  private static TDATOSUSUFRUCTO obtenerDATOSUSUFRUCTO(DatosUsufructo du) {
	TDATOSUSUFRUCTO dus = new TDATOSUSUFRUCTO();
	// Field-for-field inverse of obtenerDatosUsufructo; the document part is converted by the
	// inherited obtenerDATOSDOCUMENTO.
	dus.setDOC(obtenerDATOSDOCUMENTO(du.getDatosDocumento()));
	dus.setCLU(du.getClaseUsufructo());
	dus.setDUR(du.getDuracionUsufructo());
	dus.setFNA(du.getFechaNacimientoUsufructuario());
	dus.setORI(du.getOrigen());
	dus.setNEX(du.getNumeroExpedienteUsufructo());
	dus.setFCO(du.getFechaConstitucion());
	dus.setFEX(du.getFechaExtincion());
	dus.setCEX(du.getCausaExtincion());
	return dus;
  }

  private static DatosUsufructo obtenerDatosUsufructo(TDATOSUSUFRUCTO dus) {
	// Starts from an initialised object, so a null DUS still yields non-null usufruct data with
	// its defaults.
	DatosUsufructo du = nuevoDatosUsufructo();
	if (dus != null) {
		// The document is converted only when present; otherwise the default document from
		// inicializa is kept.
		if (dus.getDOC() != null)
			du.setDatosDocumento(obtenerDatosDocumento(dus.getDOC()));
		du.setClaseUsufructo(dus.getCLU());
		du.setDuracionUsufructo(dus.getDUR());
		du.setFechaNacimientoUsufructuario(dus.getFNA());
		du.setOrigen(dus.getORI());
		du.setNumeroExpedienteUsufructo(dus.getNEX());
		du.setFechaConstitucion(dus.getFCO());
		du.setFechaExtincion(dus.getFEX());
		du.setCausaExtincion(dus.getCEX());
	}
	return du;
  }

}
