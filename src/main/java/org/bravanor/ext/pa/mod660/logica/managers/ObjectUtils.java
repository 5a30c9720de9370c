/*
 * Converts declarations between the Declaracion DTO model and the DEC660 and DEC650 JAXB objects,
 * and builds new DTOs with their defaults. crearDeclaracion660 reads a parsed DEC660 into a
 * Declaracion, and crearDEC660 writes one back. crearDEC650 builds a 650 liquidation for one
 * interesado from the same Declaracion and Interesado. The save and telematic variants call these
 * builders and then patch NDE, FPA, PAR and the fraccionamiento justificante on the result. With
 * nubePuntos set, crearDEC660 must add every BIE before ajustarOrdenBienesParaNubePuntos renumbers
 * them. No fields are declared here, and each builder creates its own factory.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.DocumentosAdjuntos;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Liquidacion650;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.ResumenCaudal;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.DEC650;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.DEC660;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.ObjectFactory650;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Deposito;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ObjectUtilsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TACTIVIDAD;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TAJUAR;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TBONIFICACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCARGADEUDA;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCONTRIBUYENTE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDEPOSITO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDONACIONES;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TEXENCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TINMUEBLE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TREDUCCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TSEGURO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TSOBREIMPOSICION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TTITULO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TVEHICULO;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod660.logica.Configuracion;

/**
 * Holds only static helpers. Some inherited helpers are called unqualified, such as sdf_fim,
 * obtenerDireccion, obtenerFraccionamiento and nuevaDireccionEspanola. Others are called through
 * the ObjectUtilsSucesiones name. The private obtenerPersona(Persona, String) at the end turns a
 * Persona into a TPERSONA. crearDeclaracion660 calls ObjectUtilsSucesiones.obtenerPersona with a
 * TPERSONA to go the other way.
 */
public class ObjectUtils extends ObjectUtilsSucesiones {
	
	/**
	 * Every Declaracion built here goes through inicializa first, including the one
	 * crearDeclaracion660 fills from a file. Any field the source never sets keeps whatever value
	 * inicializa gave it.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		return declaracion;
	}
	
	/**
	 * A null list gives null and an empty list gives a new empty list. Each Reparto is copied
	 * through its own clonar, so the result shares no Reparto instances with the input.
	 */
	public static List<Reparto>	clonar(List<Reparto> repartos) {
		List<Reparto> listaRepartos = null;
		if (repartos != null) {
			listaRepartos = new ArrayList<Reparto>();
			if (repartos != null && repartos.size() > 0) {
				// Elements are copied in order, so index i of the result is the copy of index i of
				// the input. clonar is called on each element, so every element must be non-null.
				for (Reparto r: repartos) listaRepartos.add(r.clonar());
			}
		}
		return listaRepartos;
	}
	
	/**
	 * The tramo, persona type and country codes are fixed defaults written into the
	 * contribuyente's own sub-objects. These chained calls need inicializa to have created each of
	 * them. crearDeclaracion660 builds its interesados with the bare constructor and does not get
	 * these defaults.
	 */
	public static Interesado nuevoInteresado(String fechaDevengo) {
		Interesado interesado = new Interesado();
		interesado.inicializa();
		interesado.getContribuyente().setTramo("1");
		interesado.getContribuyente().getPersona().setTipoPersona("SP");
		interesado.getContribuyente().getPersona().getDireccion().setCodPais("ES");
		// A null fechaDevengo is stored as an empty string.
		interesado.getContribuyente().setFechaDevengo(StringUtils.isEmpty(fechaDevengo)?"":fechaDevengo);
		return interesado;
	}
	
	public static Bien nuevoBien() {
		return nuevoBien(null);
	}
	
	/**
	 * Both the urban and the rustic inmueble get the default country, whatever grupoBien is, and
	 * the seguro's bonificacion starts with regimenGeneral TRUE. These chained calls need
	 * inicializa to have created every one of those sub-objects.
	 */
	public static Bien nuevoBien(Bien.GrupoBien grupoBien) {
		Bien bien = new Bien(grupoBien);
		bien.inicializa();
		bien.getInmuebleUrbano().getDireccion().setCodPais("ES");
		bien.getInmuebleRustico().getDireccion().setCodPais("ES");
		bien.getSeguroVida().getBonificacion().setRegimenGeneral(Boolean.TRUE);
		// Assets that are themselves a right start with no derecho. All other assets default to
		// PD.
		bien.setDerecho(bien.isBienConceptoDerecho()?StringUtils.EMPTY:Bien.TipoDerecho.PD.value());
		return bien;
	}
	
	/**
	 * The direccion is then set from nuevaDireccionEspanola, which replaces any direccion
	 * inicializa created. The tipo given to the constructor is therefore the only other input.
	 */
	public static Inmueble nuevoInmueble(Inmueble.TipoInmueble tipoInmueble) {
		Inmueble inmueble = new Inmueble(tipoInmueble);
		inmueble.inicializa();
		inmueble.setDireccion(nuevaDireccionEspanola());
		return inmueble;
	}
	
	/**
	 * Delegates to the nuevaCarga overload that takes a tipo and passes null, so no tipo is fixed.
	 * crearDeclaracion660 builds its cargas directly with TipoCarga.CD instead.
	 */
	public static Carga nuevaCarga() {
		return nuevaCarga(null);
	}
	
	/**
	 * Used both for new repartos and by crearDeclaracion660 for each reparto read from a file. In
	 * both paths the inicializa defaults apply before any RPT line overwrites them.
	 */
	public static Reparto nuevoReparto() {
		Reparto reparto = new Reparto();
		reparto.inicializa();
		// New repartos start with repartosIgualados set. The file reader overrides this from RTA
		// when a title line is present.
		reparto.setRepartosIgualados(Boolean.TRUE);
		return reparto;
	}
	
	/**
	 * crearDeclaracion660 uses this for each AUT block, so fields the file omits keep the
	 * inicializa values. crearDEC660 later reads several of those fields with booleanValue().
	 */
	public static DatosLiquidacion660 nuevaLiquidacion660() {
		DatosLiquidacion660 liquidacion = new DatosLiquidacion660();
		liquidacion.inicializa();
		return liquidacion;
	}
	
	/**
	 * Same pattern for the 650 liquidation data. crearDEC650 reads this object field by field, and
	 * it also holds the fraccionamiento.
	 */
	public static Liquidacion650 nuevaLiquidacion650() {
		Liquidacion650 liquidacion = new Liquidacion650();
		liquidacion.inicializa();
		return liquidacion;
	}
	
	/**
	 * Goes through inicializa. The vehicle that crearDeclaracion660 builds for a VEHICULO element
	 * uses the bare constructor instead.
	 */
	public static VehiculoEmbarcacionAeronave nuevoVehiculoEmbarcacionAeronave() {
		VehiculoEmbarcacionAeronave vea = new VehiculoEmbarcacionAeronave();
		vea.inicializa();
		return vea;
	}
	
	/**
	 * Goes through inicializa. The ajuar that crearDeclaracion660 builds for an AJUAR element uses
	 * the bare constructor instead.
	 */
	public static AjuarDomestico nuevoAjuarDomestico() {
		AjuarDomestico ajuar = new AjuarDomestico();
		ajuar.inicializa();
		return ajuar;
	}
	
	/**
	 * Creates a DocumentosAdjuntos holding the values inicializa gives it.
	 */
	public static DocumentosAdjuntos nuevosDocumentosAdjuntos() {
		DocumentosAdjuntos documentosAdjuntos = new DocumentosAdjuntos();
		documentosAdjuntos.inicializa();
		return documentosAdjuntos;
	}
	
	/**
	 * Rebuilds a Declaracion from a parsed DEC660. This is the reverse of crearDEC660, and a null
	 * input returns null.
	 */
	public static Declaracion crearDeclaracion660(DEC660 dec) {
		if (dec == null) return null;
		// Starting from nuevaDeclaracion means an element missing from the file, such as DDE, CAU,
		// DOC or ADJ, does not null the field. That field keeps the value inicializa set.
		Declaracion declaracion = nuevaDeclaracion();
		declaracion.setModelo(dec.getMOD());
		declaracion.setEjercicio(dec.getANY());
		// VER is kept as read here, but crearDEC660 always writes Configuracion.VERSION. Saving a
		// loaded declaration can therefore change its version.
		declaracion.setVersion(dec.getVER());
		declaracion.setCodAdministracion(dec.getADM());
		declaracion.setJustificante(dec.getNDE());
		// Only an explicit S counts as true. N, null or any other value yields false.
		declaracion.setComplementaria(SINOType.S.equals(dec.getCOM()));
		declaracion.setSustitutiva(SINOType.S.equals(dec.getSUS()));
		// NJA and FJA are copied as strings with no date check. The writer checks FJA with
		// existeFecha and omits it when that check fails.
		declaracion.setJustificanteAnterior(dec.getNJA());
		declaracion.setFechaDeclaracionAnterior(dec.getFJA());
		// An FIM that cannot be parsed leaves fechaImpresion unset. The stack trace is printed and
		// the load continues.
		if (StringUtils.isNotEmpty(dec.getFIM())) {
			try {
				// Parsed with the same sdf_fim that crearDEC660 and crearDEC650 use to format FIM.
				// A date written by this class therefore reads back to the same value at that
				// pattern's precision.
				declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
		}
		
		// OBL becomes a Boolean through the S comparison, while TES goes through obtenerSiNo. The
		// writer mirrors this with booleanValue for OBL and obtenerSINOType for TES. When DDE is
		// absent, both keep their inicializa values.
		if (dec.getDDE() != null) {
			declaracion.setObligadoPresentarImpuestoPatrimonio(SINOType.S.equals(dec.getDDE().getOBL()));
			declaracion.setSucesionTestada(ObjectUtilsSucesiones.obtenerSiNo(dec.getDDE().getTES()));
		}
		
		// The causante is loaded only when its TPE is "CA", and the representante only when it is
		// "RP", matching the codes written by crearDEC660.
		if (dec.getCAU() != null && "CA".equals(dec.getCAU().getTPE())) declaracion.setCausante(ObjectUtilsSucesiones.obtenerPersona(dec.getCAU()));
		if (dec.getREP() != null && "RP".equals(dec.getREP().getTPE())) declaracion.setRepresentante(ObjectUtilsSucesiones.obtenerPersona(dec.getREP()));
		
		// DOC is converted only when present, and otherwise datosDocumento keeps its initial
		// value. crearDEC660 sets DOC on every call.
		if (dec.getDOC() != null) {
			DatosDocumento doc = ObjectUtilsSucesiones.obtenerDatosDocumento(dec.getDOC());
			declaracion.setDatosDocumento(doc);
		}
		
		// Interesados are added in file order, the same order crearDEC660 walks when it writes and
		// numbers them.
		if (dec.getHRD() != null && dec.getHRD().size() > 0) {
			Interesado interesado = null;
			for (DEC660.HRD hrd: dec.getHRD()) {
				// Built with new Interesado(), not nuevoInteresado, so none of the default tramo,
				// persona type or country values are applied. Everything comes from the file.
				interesado = new Interesado();
				interesado.setContribuyente(ObjectUtilsSucesiones.obtenerContribuyente(hrd.getINT()));
				
				// Without AUT this method sets no DatosLiquidacion660 on the interesado.
				// crearDEC650 dereferences getDatosLiquidacion660() without a check.
				if (hrd.getAUT() != null) {
					DatosLiquidacion660 dl = nuevaLiquidacion660();
					// Each S/N flag here follows the COM rule above, so a missing flag becomes
					// false, not null. The booleanValue calls in crearDEC660 and crearDEC650 never
					// meet a null for the flags read in this block.
					dl.setLiquidacionComplementaria(SINOType.S.equals(hrd.getAUT().getCOM()));
					dl.setJustificanteComplementaria(hrd.getAUT().getNJA());
					dl.setFechaComplementaria(hrd.getAUT().getFJA());
					// An empty amount string becomes null rather than zero, so the user can tell
					// an absent value from 0. The same rule applies to every numeric field read in
					// this method.
					dl.setCuotaIngresadaComplementaria(StringUtils.isEmpty(hrd.getAUT().getCJA())?null:ConversorNumerico.impA15TypeToNumber(hrd.getAUT().getCJA()));
					dl.setFueraPlazo(SINOType.S.equals(hrd.getAUT().getFUP()));
					dl.setFueraPlazoProrrogada(SINOType.S.equals(hrd.getAUT().getMPP()));
					// FEP and FFP are stored as the raw strings from the file. crearDEC660 writes
					// each back only if existeFecha accepts it, and otherwise sends an empty
					// string.
					dl.setFechaPresentacion(hrd.getAUT().getFEP());
					dl.setFechaFinPlazo(hrd.getAUT().getFFP());
					dl.setNoSujeto(SINOType.S.equals(hrd.getAUT().getNSJ()));
					dl.setPrescrito(SINOType.S.equals(hrd.getAUT().getPRE()));
					dl.setLiquidacionParcial(hrd.getAUT().getLQP());
					dl.setCuotaAIngresar(StringUtils.isEmpty(hrd.getAUT().getCUO())?null:ConversorNumerico.impA15TypeToNumber(hrd.getAUT().getCUO()));
					dl.setAplicarRecargoReducido(SINOType.S.equals(hrd.getAUT().getARE()));
					// POR goes through the impA5 converter, the counterpart of the
					// numberToImpA5Type that crearDEC660 uses for POR. The other amounts in this
					// block use the impA15 pair.
					dl.setPorcentajeRecargo(StringUtils.isEmpty(hrd.getAUT().getPOR())?null:ConversorNumerico.impA5TypeToNumber(hrd.getAUT().getPOR()));
					dl.setRecargo(StringUtils.isEmpty(hrd.getAUT().getREC())?null:ConversorNumerico.impA15TypeToNumber(hrd.getAUT().getREC()));
					dl.setInteresesDemora(StringUtils.isEmpty(hrd.getAUT().getDEM())?null:ConversorNumerico.impA15TypeToNumber(hrd.getAUT().getDEM()));
					dl.setTotalAIngresar(StringUtils.isEmpty(hrd.getAUT().getTOT())?null:ConversorNumerico.impA15TypeToNumber(hrd.getAUT().getTOT()));
					dl.setImporteITPyAJD(StringUtils.isEmpty(hrd.getAUT().getITP())?null:ConversorNumerico.impA15TypeToNumber(hrd.getAUT().getITP()));
					// formaPago, importeIngreso and the IBAN groups are filled only when RES
					// exists. Otherwise they keep their nuevaLiquidacion660 values.
					if (hrd.getAUT().getRES() != null) {
						dl.setFormaPago(hrd.getAUT().getRES().getFPA());
						dl.setImporteIngreso(StringUtils.isEmpty(hrd.getAUT().getRES().getIMP())?null:ConversorNumerico.impA15TypeToNumber(hrd.getAUT().getRES().getIMP()));
						if (!StringUtils.isEmpty(hrd.getAUT().getRES().getIBAN())) {
							// Right-pads the IBAN to the full CODIGO_IBAN length so the six fixed
							// 4-character slices below cannot run past the end of a short value.
							// Trailing padding is trimmed off each group. This overwrites the IBAN
							// stored in the incoming RES element.
							hrd.getAUT().getRES().setIBAN(StringUtils.rightPad(hrd.getAUT().getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
							// For example, a 10-character IBAN ABCD123456 gives ABCD, 1234 and 56,
							// then three empty groups, because each later slice holds only padding
							// and trims to nothing. rightPad does not shorten a value, so
							// characters past position 24 are not copied into any group.
							dl.getIbanIngreso().setCodigoIbanGrupo1(hrd.getAUT().getRES().getIBAN().substring(0, 4).trim());
							dl.getIbanIngreso().setCodigoIbanGrupo2(hrd.getAUT().getRES().getIBAN().substring(4, 8).trim());
							dl.getIbanIngreso().setCodigoIbanGrupo3(hrd.getAUT().getRES().getIBAN().substring(8, 12).trim());
							dl.getIbanIngreso().setCodigoIbanGrupo4(hrd.getAUT().getRES().getIBAN().substring(12, 16).trim());
							dl.getIbanIngreso().setCodigoIbanGrupo5(hrd.getAUT().getRES().getIBAN().substring(16, 20).trim());
							dl.getIbanIngreso().setCodigoIbanGrupo6(hrd.getAUT().getRES().getIBAN().substring(20, 24).trim());
						}
					}
					// The fraccionamiento is written into the interesado's Liquidacion650 rather
					// than into dl. crearDEC660 and crearDEC650 read it back from that same object
					// when the payment is fraccionado.
					if (hrd.getAUT().getRES() != null && hrd.getAUT().getRES().getSAF() != null) interesado.getLiquidacion650().setFraccionamiento(obtenerFraccionamiento(hrd.getAUT().getRES().getSAF()));
					
					interesado.setDatosLiquidacion660(dl);
				}
				
				// The interesado is added whether or not AUT was present, so each HRD in the file
				// yields exactly one Interesado.
				declaracion.addInteresado(interesado);
			}
		}
		
		// Each BIE is read in three stages. The common fields come first, then at most one
		// group-specific block chosen by GBI. The cargas, reduccion, exencion, sobreimposicion and
		// repartos follow, and these apply to every group.
		if (dec.getBIE() != null && dec.getBIE().size() > 0) {
			Bien bien = null;
			// GrupoBien.fromValue may throw for an unknown or null GBI. Any exception is caught
			// and the Bien gets a null group. The branches below still compare the raw GBI string,
			// so such a Bien keeps the common fields and shared parts.
			for (DEC660.BIE b: dec.getBIE()) {
				//Construccion del bien
				try{bien = new Bien(Bien.GrupoBien.fromValue(b.getGBI()));} catch (Exception e) {bien = new Bien(null);}
				bien.setDescripcionBien(b.getDBI());
				bien.setTipoBien(b.getTBI());
				// The Bien was built with its constructor rather than nuevoBien, so DER comes
				// straight from the file. The PD default, the country codes and the bonificacion
				// default of nuevoBien are not applied.
				bien.setDerecho(b.getDER());
				bien.setReferenciaCatastral(b.getRFC());
				bien.setAtribucionInteresado(b.getATR());
				bien.setValorTotal(StringUtils.isEmpty(b.getVAT())?null:ConversorNumerico.impA15TypeToNumber(b.getVAT()));
				bien.setValorParticipacionCausante(StringUtils.isEmpty(b.getVAP())?null:ConversorNumerico.impA15TypeToNumber(b.getVAP()));
				// IMG is read into importeGasto for every group. The M1/M2 branch below reads the
				// same IMG again into its adicion, matching crearDEC660, which overwrites IMG for
				// adicion assets.
				bien.setImporteGasto(StringUtils.isEmpty(b.getIMG())?null:ConversorNumerico.impA15TypeToNumber(b.getIMG()));
				bien.setValorCatastral(StringUtils.isEmpty(b.getVAC())?null:ConversorNumerico.impA15TypeToNumber(b.getVAC()));
				bien.setClaveBeneficioFiscal1(b.getBF1());
				bien.setClaveBeneficioFiscal2(b.getBF2());
				bien.setClaveBeneficioFiscal3(b.getBF3());
				bien.setUsufructosSucesivos(SINOType.S.equals(b.getUSS()));
				bien.setFechaUsufructosSucesivos(b.getFSS());
				bien.setDuracionUsufructosSucesivos(b.getDSS());
				
				// Both A and C2U are read as urban inmuebles, so a value sent as C2U comes back
				// into the urban slot.
				if (Bien.GrupoBien.A.value().equals(b.getGBI()) || Bien.GrupoBien.C2U.value().equals(b.getGBI())) {//Inmuebles urbanos
					// Each group-specific block is built only when its XML element is present.
					// When it is absent, this method does not set the Bien's sub-object for that
					// group.
					if (b.getINMUEBLE() != null) {
						// The inmueble's type comes from this constructor, U here and R in the
						// rustic branch, and not from the TIP element. crearDEC660 writes TIP from
						// that type.
						Inmueble inmuebleUrbano = new Inmueble(Inmueble.TipoInmueble.U);
						// The converter's result is cast to BigDecimal, so it must return a
						// BigDecimal for a non-empty SUP. numberToImpA15_4Type in crearDEC660 is
						// its counterpart.
						inmuebleUrbano.setSuperficie(StringUtils.isEmpty(b.getINMUEBLE().getSUP())?null:(BigDecimal)ConversorNumericoSucesiones.impA15_4ABSTypeToNumber(b.getINMUEBLE().getSUP()));
						// This inmueble skips inicializa and nuevaDireccionEspanola, so the
						// direccion is exactly what obtenerDireccion builds, with no default
						// country added.
						inmuebleUrbano.setDireccion(obtenerDireccion(b.getINMUEBLE().getDIRECCION()));
						inmuebleUrbano.setActividadAfecto(b.getINMUEBLE().getAFE());
						bien.setInmuebleUrbano(inmuebleUrbano);
					}
				} else if (Bien.GrupoBien.B.value().equals(b.getGBI()) || Bien.GrupoBien.C2R.value().equals(b.getGBI())) {//Inmuebles rusticos
					if (b.getINMUEBLE() != null) {
						Inmueble inmuebleRustico = new Inmueble(Inmueble.TipoInmueble.R);
						// POL, PAR and PJE are read only for rustic inmuebles. The urban branch
						// ignores them even when the file carries them.
						inmuebleRustico.setPoligono(b.getINMUEBLE().getPOL());
						inmuebleRustico.setParcela(b.getINMUEBLE().getPAR());
						inmuebleRustico.setNombreParaje(b.getINMUEBLE().getPJE());
						inmuebleRustico.setSuperficie(StringUtils.isEmpty(b.getINMUEBLE().getSUP())?null:(BigDecimal)ConversorNumericoSucesiones.impA15_4ABSTypeToNumber(b.getINMUEBLE().getSUP()));
						inmuebleRustico.setDireccion(obtenerDireccion(b.getINMUEBLE().getDIRECCION()));
						inmuebleRustico.setActividadAfecto(b.getINMUEBLE().getAFE());
						bien.setInmuebleRustico(inmuebleRustico);
					}
				} else if (Bien.GrupoBien.C1.value().equals(b.getGBI())) {//Actividad empresarial
					// Only the IAE epigraph is kept. ajustarOrdenBienesParaNubePuntos uses the EPI
					// of each C1 item when it links C2 items to it.
					if (b.getACTIVIDAD() != null) {
						ActividadEmpresarialProfesional actividad = new ActividadEmpresarialProfesional();
						actividad.setEpigrafeIAE(b.getACTIVIDAD().getEPI());
						bien.setActividadEmpresarialProfesional(actividad);
					}
				} else if (Bien.GrupoBien.D.value().equals(b.getGBI())) {//Depositos
					if (b.getDEPOSITO() != null) {
						// The Deposito comes from its bare constructor, and getIban() is used only
						// when an IBAN is present. An empty IBAN sets no groups.
						Deposito deposito = new Deposito();
						if (!StringUtils.isEmpty(b.getDEPOSITO().getIBAN())) {
							// Same padding and slicing as the payment IBAN above. It likewise
							// overwrites the IBAN held by the incoming DEPOSITO element.
							b.getDEPOSITO().setIBAN(StringUtils.rightPad(b.getDEPOSITO().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
							deposito.getIban().setCodigoIbanGrupo1(b.getDEPOSITO().getIBAN().substring(0, 4).trim());
							deposito.getIban().setCodigoIbanGrupo2(b.getDEPOSITO().getIBAN().substring(4, 8).trim());
							deposito.getIban().setCodigoIbanGrupo3(b.getDEPOSITO().getIBAN().substring(8, 12).trim());
							deposito.getIban().setCodigoIbanGrupo4(b.getDEPOSITO().getIBAN().substring(12, 16).trim());
							deposito.getIban().setCodigoIbanGrupo5(b.getDEPOSITO().getIBAN().substring(16, 20).trim());
							deposito.getIban().setCodigoIbanGrupo6(b.getDEPOSITO().getIBAN().substring(20, 24).trim());
						}
						bien.setDeposito(deposito);
					}
				} else if (Bien.GrupoBien.E1.value().equals(b.getGBI()) || Bien.GrupoBien.E2.value().equals(b.getGBI()) ||
						   Bien.GrupoBien.F1.value().equals(b.getGBI()) || Bien.GrupoBien.F2.value().equals(b.getGBI())) {//Participaciones en entidades
					// The E1, E2, F1 and F2 groups share one TitulosDeudaAccionesParticipaciones
					// shape. Which of them applies is kept only in the Bien's group.
					if (b.getTITULO() != null) {
						TitulosDeudaAccionesParticipaciones titulo = new TitulosDeudaAccionesParticipaciones();
						titulo.setNifEmisor(b.getTITULO().getNIF());
						titulo.setRazonSocialEmisor(b.getTITULO().getNRS());
						titulo.setEntidadDepositaria(b.getTITULO().getDEP());
						// This VAC belongs to TITULO and is read into valorCotizacion. It is
						// separate from the Bien's own VAC, which is read above into
						// valorCatastral.
						titulo.setValorCotizacion(StringUtils.isEmpty(b.getTITULO().getVAC())?null:ConversorNumerico.impA15TypeToNumber(b.getTITULO().getVAC()));
						titulo.setNumeroTitulos(b.getTITULO().getTIT());
						bien.setDeudaAccionesParticipaciones(titulo);
					}
				} else if (Bien.GrupoBien.G.value().equals(b.getGBI())) {//Vehiculos, embarcaciones y aeronaves
					if (b.getVEHICULO() != null) {
						VehiculoEmbarcacionAeronave vehiculo = new VehiculoEmbarcacionAeronave();
						// The vehicle fields are copied as strings, and FEC is not checked here.
						// crearDEC660 sends FEC only if existeFecha accepts it.
						vehiculo.setMatricula(b.getVEHICULO().getMAT());
						vehiculo.setModelo(b.getVEHICULO().getMOD());
						vehiculo.setMarca(b.getVEHICULO().getMAR());
						vehiculo.setFechaPrimeraMatriculacion(b.getVEHICULO().getFEC());
						bien.setVehiculoEmbarcacionAeronave(vehiculo);
					}
				} else if (Bien.GrupoBien.J.value().equals(b.getGBI())) {//Ajuar domestico
					if (b.getAJUAR() != null) {
						AjuarDomestico ajuar = new AjuarDomestico();
						// All six ajuar amounts use the empty-to-null rule, so a partly filled
						// ajuar comes back with nulls only in the missing amounts.
						ajuar.setBaseCalculo(StringUtils.isEmpty(b.getAJUAR().getBAS())?null:ConversorNumerico.impA15TypeToNumber(b.getAJUAR().getBAS()));
						ajuar.setValoracion(StringUtils.isEmpty(b.getAJUAR().getVAL())?null:ConversorNumerico.impA15TypeToNumber(b.getAJUAR().getVAL()));
						ajuar.setMinoracion(StringUtils.isEmpty(b.getAJUAR().getVMI())?null:ConversorNumerico.impA15TypeToNumber(b.getAJUAR().getVMI()));
						ajuar.setValorCalculado(StringUtils.isEmpty(b.getAJUAR().getVCA())?null:ConversorNumerico.impA15TypeToNumber(b.getAJUAR().getVCA()));
						ajuar.setValorEstimadoContribuyente(StringUtils.isEmpty(b.getAJUAR().getVES())?null:ConversorNumerico.impA15TypeToNumber(b.getAJUAR().getVES()));
						ajuar.setValorDeclarado(StringUtils.isEmpty(b.getAJUAR().getVDE())?null:ConversorNumerico.impA15TypeToNumber(b.getAJUAR().getVDE()));
						bien.setAjuarDomestico(ajuar);
					}
				} else if (Bien.GrupoBien.M1.value().equals(b.getGBI()) || Bien.GrupoBien.M2.value().equals(b.getGBI())) {//Adicion de bienes
					// M1 is treated as addition to the caudal hereditario and M2 as individual
					// addition. For these groups the IMG field carries the ITPyAJD amount, not a
					// gasto.
					AdicionBienes adicion = new AdicionBienes(Bien.GrupoBien.M1.value().equals(b.getGBI())?AdicionBienes.TipoAdicionBienes.CAUDAL_HEREDITARIO:AdicionBienes.TipoAdicionBienes.INDIVIDUAL);
					adicion.setImporteITPyAJD(StringUtils.isEmpty(b.getIMG())?null:ConversorNumerico.impA15TypeToNumber(b.getIMG()));
					// Unlike the other groups, the adicion is created even when the BIE has no
					// sub-element, because its only amount is in the common IMG field.
					bien.setAdicionBienes(adicion);
				} else if (Bien.GrupoBien.N.value().equals(b.getGBI())) {//Seguro de vida
					if (b.getSEGURO() != null) {
						SeguroVida seguro = new SeguroVida();
						// getSEG() is dereferenced without a check, so a SEGURO element read here
						// must contain SEG.
						seguro.setIndicadorCausaActosTerrorismoMisionesHumanitarias(SINOType.S.equals(b.getSEGURO().getSEG().getTER()));
						seguro.setBeneficiario(b.getSEGURO().getSEG().getBEN());
						seguro.setContratante(b.getSEGURO().getSEG().getCON());
						seguro.setEntidadAseguradora(b.getSEGURO().getSEG().getENT());
						seguro.setNumeroPoliza(b.getSEGURO().getSEG().getPOL());
						seguro.setTipoPrestacion(b.getSEGURO().getSEG().getPRE());
						seguro.setDuracion(b.getSEGURO().getSEG().getDRT());
						seguro.setFechaContratacion(b.getSEGURO().getSEG().getFEC());
						seguro.setValorBeneficiario(StringUtils.isEmpty(b.getSEGURO().getSEG().getVAB())?null:ConversorNumerico.impA15TypeToNumber(b.getSEGURO().getSEG().getVAB()));
						bien.setSeguroVida(seguro);
						
						// When BON is absent, no Bonificacion is set here. crearDEC660 writes BON
						// only when getBonificacion() is non-null.
						if (b.getSEGURO().getBON() != null) {
							Bonificacion bonificacion = new Bonificacion();
							bonificacion.setRegimenGeneral(SINOType.S.equals(b.getSEGURO().getBON().getRGE()));
							bonificacion.setRegimenDisposicionTransitoria(SINOType.S.equals(b.getSEGURO().getBON().getRDT()));
							bien.getSeguroVida().setBonificacion(bonificacion);
						}
					}
				} else if (Bien.GrupoBien.O.value().equals(b.getGBI())) {//Acumulacion de donaciones
					if (b.getDONACIONES() != null) {
						AcumulacionDonaciones donaciones = new AcumulacionDonaciones();
						// Only the escritura document is kept. A DONACIONES element without DOC
						// yields an AcumulacionDonaciones with no datosEscritura set.
						if (b.getDONACIONES().getDOC() != null) donaciones.setDatosEscritura(ObjectUtilsSucesiones.obtenerDatosDocumento(b.getDONACIONES().getDOC()));
						bien.setAcumulacionDonaciones(donaciones);
					}
				}
				
				//Construccion de las cargas
				if (b.getCARGA() != null && b.getCARGA().size() > 0) {
					Carga c = null;
					for (TCARGADEUDA carga: b.getCARGA()) {
						// Every carga read here is typed CD, whatever TIP the file holds.
						// crearDEC660 writes TIP from getTipoCarga, so a carga of another type
						// comes back as CD.
						c = new Carga(Carga.TipoCarga.CD);
						c.setDescripcionCarga(carga.getDES());
						c.setValorTotalCarga(StringUtils.isEmpty(carga.getVAT())?null:ConversorNumerico.impA15TypeToNumber(carga.getVAT()));
						c.setValorParticipacionCarga(StringUtils.isEmpty(carga.getVAP())?null:ConversorNumerico.impA15TypeToNumber(carga.getVAP()));
						// Cargas are appended to the list the Bien already holds, in file order,
						// so that list must exist after new Bien.
						bien.getCargas().add(c);
					}
				}
				
				//Construccion de la reduccion
				if (b.getREDUCCION() != null) {
					// conceptoReduccion is filled from CON even for files written with nubePuntos.
					// In those files crearDEC660 put the Magin code in CON rather than the
					// concepto. POR uses the impA5 converter, like the writer.
					Reduccion reduccion = new Reduccion();
					reduccion.setConceptoReduccion(b.getREDUCCION().getCON());
					reduccion.setBaseReduccion(StringUtils.isEmpty(b.getREDUCCION().getBAS())?null:ConversorNumerico.impA15TypeToNumber(b.getREDUCCION().getBAS()));
					reduccion.setPorcentajeReduccion(StringUtils.isEmpty(b.getREDUCCION().getPOR())?null:ConversorNumerico.impA5TypeToNumber(b.getREDUCCION().getPOR()));
					reduccion.setSubconceptoReduccion(b.getREDUCCION().getSUB());
					bien.setReduccion(reduccion);
				}
				
				//Construccion de la exencion
				if (b.getEXENCION() != null) {
					// Rebuilt whenever EXENCION is present. crearDEC660 writes EXENCION only when
					// tipoExencion is non-empty.
					Exencion exencion = new Exencion();
					exencion.setTipoExencion(b.getEXENCION().getTIP());
					exencion.setBaseExencion(StringUtils.isEmpty(b.getEXENCION().getBAS())?null:ConversorNumerico.impA15TypeToNumber(b.getEXENCION().getBAS()));
					bien.setExencion(exencion); 
				}
				
				//Construccion de la sobreimposicion decenal
				if (b.getSOBREIMP() != null) {
					// FEC is copied raw. crearDEC660 writes this block only when
					// impuestoSatisfecho is non-null, so a fecha without an amount is lost on a
					// round trip.
					SobreimposicionDecenal sobreimp = new SobreimposicionDecenal();
					sobreimp.setFechaTransmisionAnterior(b.getSOBREIMP().getFEC());
					sobreimp.setImpuestoSatisfecho(StringUtils.isEmpty(b.getSOBREIMP().getIMP())?null:ConversorNumerico.impA15TypeToNumber(b.getSOBREIMP().getIMP()));
					bien.setSobreimposicionDecenal(sobreimp);
				}
				
				//Construccion de los reparto
				if (b.getREPARTO() != null && b.getREPARTO().size() > 0) {
					Reparto r = null;
					for (DEC660.BIE.REPARTO reparto: b.getREPARTO()) {
						// Reparto entries with no RPT lines are dropped entirely. TI lines fill
						// the title fields and AD lines fill the adjudication fields. Any other
						// TIP is ignored. If the same TIP appears twice, the later line overwrites
						// the earlier one.
						if (reparto.getRPT() != null && reparto.getRPT().size() > 0) {
							// Each entry starts from a fresh nuevoReparto. Fields no RPT line
							// carries keep the inicializa defaults, and repartosIgualados stays
							// TRUE unless a TI line sets RTA.
							r = nuevoReparto();
							r.setNifInteresado(reparto.getNIF());
							r.setNombreInteresado(reparto.getNOM());
							// Lines are read by index in file order. A reparto written by
							// crearDEC660 has its TI line first and at most one AD line after it.
							for (int i = 0; i < reparto.getRPT().size(); i++) {
								if (Reparto.TipoReparto.TI.value().equals(reparto.getRPT().get(i).getTIP())) {
									//Reparto de titulo
									r.setTituloSucesorioTitulo(reparto.getRPT().get(i).getTIT());
									r.setConceptoAdquisicionTitulo(reparto.getRPT().get(i).getADQ());
									r.setClaseUsufructoTitulo(reparto.getRPT().get(i).getUSU());
									r.setDuracionTitulo(reparto.getRPT().get(i).getDUR());
									r.setComputoTitulo(reparto.getRPT().get(i).getCPT());
									r.setComputoDerechoUsoHabitacionTitulo(reparto.getRPT().get(i).getCUH());
									r.setPorcentajeTitulo(SINOType.S.equals(reparto.getRPT().get(i).getPOR()));
									r.setFraccionTitulo(SINOType.S.equals(reparto.getRPT().get(i).getFRA()));
									r.setAsignacionTitulo(reparto.getRPT().get(i).getASG());
									r.setImpuestoSatisfechoExtranjeroTitulo(StringUtils.isEmpty(reparto.getRPT().get(i).getISE())?null:ConversorNumerico.impA15TypeToNumber(reparto.getRPT().get(i).getISE()));
									r.setValorRepartoTitulo(StringUtils.isEmpty(reparto.getRPT().get(i).getVRE())?null:ConversorNumerico.impA15TypeToNumber(reparto.getRPT().get(i).getVRE()));
									// Only the title line carries RTA. This overrides the TRUE
									// default set by nuevoReparto.
									r.setRepartosIgualados(reparto.getRPT().get(i).isRTA());
								} else if (Reparto.TipoReparto.AD.value().equals(reparto.getRPT().get(i).getTIP())) {
									//Reparto de adjudicacion
									r.setConceptoAdquisicionAdjudicacion(reparto.getRPT().get(i).getADQ());
									r.setClaseUsufructoAdjudicacion(reparto.getRPT().get(i).getUSU());
									r.setDuracionAdjudicacion(reparto.getRPT().get(i).getDUR());
									r.setComputoAdjudicacion(reparto.getRPT().get(i).getCPT());
									r.setComputoDerechoUsoHabitacionAdjudicacion(reparto.getRPT().get(i).getCUH());
									r.setPorcentajeAdjudicacion(SINOType.S.equals(reparto.getRPT().get(i).getPOR()));
									r.setFraccionAdjudicacion(SINOType.S.equals(reparto.getRPT().get(i).getFRA()));
									r.setAsignacionAdjudicacion(reparto.getRPT().get(i).getASG());
									r.setValorRepartoAdjudicacion(StringUtils.isEmpty(reparto.getRPT().get(i).getVRE())?null:ConversorNumerico.impA15TypeToNumber(reparto.getRPT().get(i).getVRE()));
								}
							}
							
							// The reparto is added once, after all its lines, so data from its TI
							// and AD lines ends up in a single Reparto.
							bien.getRepartos().add(r);
						}
					}
				}
				
				// Bienes are added in file order. This is the order crearDEC660 writes them in and
				// the order ajustarOrdenBienesParaNubePuntos numbers them by.
				declaracion.addBien(bien);
			}
		}
		
		//Documentos adjuntos
		if (dec.getADJ() != null) {
			//Establecemos parametros que se fijan por defecto
			declaracion.getDocumentosAdjuntos().setCertificadoFallecimiento(Boolean.TRUE);
			// These three flags are forced to TRUE whenever ADJ is present, and the DEF, UVO and
			// NIF values are ignored. crearDEC660 writes those values from the same three flags.
			// Without ADJ, the flags keep their inicializa values.
			declaracion.getDocumentosAdjuntos().setCertificadoRegistroUltimaVoluntad(Boolean.TRUE);
			declaracion.getDocumentosAdjuntos().setFotocopiaNIFCausanteInteresados(Boolean.TRUE);
			//Asignamos el resto
			declaracion.getDocumentosAdjuntos().setCopiaAutorizadaTestamento(dec.getADJ().isTES());
			// The remaining flags are copied as the booleans returned by the is… accessors of ADJ.
			declaracion.getDocumentosAdjuntos().setTestimonioDeclaracionHerederos(dec.getADJ().isTMO());
			declaracion.getDocumentosAdjuntos().setActaNotoriedad(dec.getADJ().isACT());
			declaracion.getDocumentosAdjuntos().setDocumentoNotarial(dec.getADJ().isDNO());
			declaracion.getDocumentosAdjuntos().setDocumentoPrivado(dec.getADJ().isDPR());
			declaracion.getDocumentosAdjuntos().setJustificacionSaldosCuentas(dec.getADJ().isJCT());
			declaracion.getDocumentosAdjuntos().setJustificacionGravamenesDeducibles(dec.getADJ().isJGR());
			declaracion.getDocumentosAdjuntos().setJustificacionReduccionesAplicadas(dec.getADJ().isJRE());
			declaracion.getDocumentosAdjuntos().setCertificadoMinusvalia(dec.getADJ().isCMI());
			declaracion.getDocumentosAdjuntos().setCertificadoEntidadFinancieraCuentasCausante(dec.getADJ().isCEN());
			declaracion.getDocumentosAdjuntos().setJustificacionValorTeoricoParticipaciones(dec.getADJ().isJEJ());
			declaracion.getDocumentosAdjuntos().setTituloAdquisicionBonosCajaBancos(dec.getADJ().isBCJ());
			declaracion.getDocumentosAdjuntos().setDeclaracionPatrimonioPreexistente(dec.getADJ().isPPR());
			declaracion.getDocumentosAdjuntos().setCopiaReciboIBI(dec.getADJ().isIBI());
			declaracion.getDocumentosAdjuntos().setCopiaDocumentacionVehiculos(dec.getADJ().isVEH());
			declaracion.getDocumentosAdjuntos().setJustificacionPagoImpuestosExtranjero(dec.getADJ().isJIE());
			declaracion.getDocumentosAdjuntos().setJustificacionInexistenciaAjuar(dec.getADJ().isJIA());
			// One to three entries map to otrosDocumentos1..3 in order.
			if (dec.getADJ().getOTR() != null && dec.getADJ().getOTR().size() > 0) {
				if (dec.getADJ().getOTR().size() == 1) {
					declaracion.getDocumentosAdjuntos().setOtrosDocumentos1(dec.getADJ().getOTR().get(0));
				} else if (dec.getADJ().getOTR().size() == 2) {
					declaracion.getDocumentosAdjuntos().setOtrosDocumentos1(dec.getADJ().getOTR().get(0));
					declaracion.getDocumentosAdjuntos().setOtrosDocumentos2(dec.getADJ().getOTR().get(1));
				} else if (dec.getADJ().getOTR().size() == 3) {
					declaracion.getDocumentosAdjuntos().setOtrosDocumentos1(dec.getADJ().getOTR().get(0));
					declaracion.getDocumentosAdjuntos().setOtrosDocumentos2(dec.getADJ().getOTR().get(1));
					declaracion.getDocumentosAdjuntos().setOtrosDocumentos3(dec.getADJ().getOTR().get(2));
				}
			}//no hay otros manejados
		}
		
		return declaracion;
	}
	
	/**
	 * Builds the DEC660 XML object from a Declaracion. nubePuntos switches on the extra amounts,
	 * the "C2" grouping with renumbering, the Magin reduction codes and the caudal summary.
	 * Returns null for a null declaracion.
	 */
	public static DEC660 crearDEC660(Declaracion declaracion, boolean nubePuntos) {
		if (declaracion == null) return null;
		
		// Each call uses its own ObjectFactory, which creates the root and the nested XML
		// elements.
		ObjectFactory of = new ObjectFactory();
		DEC660 dec = of.createDEC660();
		// MOD and ANY come from the declaration as loaded. crearDEC650 writes MODELO_LIQUIDACION
		// as its MOD instead.
		dec.setMOD(declaracion.getModelo());
		dec.setANY(declaracion.getEjercicio());
		// The format version is fixed here, whatever version the declaration was loaded with.
		dec.setVER(Configuracion.VERSION);
		dec.setADM(declaracion.getCodAdministracion());
		dec.setNDE(declaracion.getJustificante());
		// AUX records the operating-system code from PAUtils and a fixed origin constant. It is
		// written on every call, and crearDeclaracion660 never reads it back.
		dec.setAUX(of.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		// COM and SUS are set only when true. When false they stay unset, and crearDeclaracion660
		// reads that back as false.
		if (declaracion.getComplementaria()) dec.setCOM(SINOType.S);
		if (declaracion.getSustitutiva()) dec.setSUS(SINOType.S);
		// NJA is omitted when empty, and FJA is omitted when existeFecha rejects it. An invalid
		// previous date is dropped rather than sent.
		if (StringUtils.isNotEmpty(declaracion.getJustificanteAnterior())) dec.setNJA(declaracion.getJustificanteAnterior());
		if (PAValidacionUtils.existeFecha(declaracion.getFechaDeclaracionAnterior())) dec.setFJA(declaracion.getFechaDeclaracionAnterior());
		
		// FIM is left unset when there is no print date, and crearDeclaracion660 then leaves
		// fechaImpresion as inicializa set it.
		if (declaracion.getFechaImpresion() != null) dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));
		
		DEC660.DDE dde = of.createDEC660DDE();
		// NUI comes from getNumeroInteresadosSucesion, and crearDeclaracion660 never reads it
		// back.
		dde.setNUI(declaracion.getNumeroInteresadosSucesion());
		// Boolean wrappers read with booleanValue() here and below must be non-null, so
		// declarations should come from the nueva... factories, which initialise them.
		dde.setOBL(declaracion.getObligadoPresentarImpuestoPatrimonio().booleanValue()?SINOType.S:SINOType.N);
		// TES goes through obtenerSINOType, the counterpart of the obtenerSiNo used when reading.
		// crearDEC650 instead compares the raw value with the string of S.
		dde.setTES(ObjectUtilsSucesiones.obtenerSINOType(declaracion.getSucesionTestada()));
		// An absent or invalid date is sent as an empty string rather than omitted.
		dde.setFDE(PAValidacionUtils.existeFecha(declaracion.getFechaDevengoDocumento())?declaracion.getFechaDevengoDocumento():"");
		dec.setDDE(dde);
		
		TPERSONA persona = null;
		if (declaracion.getCausante() != null) {
			// This is the private obtenerPersona below, which returns null only for a null
			// Persona. The null check after it therefore cannot fail once getCausante() is
			// non-null.
			persona = obtenerPersona(declaracion.getCausante(), "CA");
			if (persona != null) {
				// The causante in the 660 output always gets SEC 1, replacing the secuencia set by
				// obtenerPersona.
				persona.setSEC(1);
				dec.setCAU(persona);
			}
		}
		// The representante is written only when it has a NIF or a name. This requires
		// getDatosPersonales() to be non-null.
		if (declaracion.getRepresentante() != null && (StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif()) || 
				 									   StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNombre()))) {
			// The representante also gets SEC 1. persona is only a working variable, so reusing it
			// does not alter the causante already set on dec.
			persona = obtenerPersona(declaracion.getRepresentante(), "RP");
			if (persona != null) {
				persona.setSEC(1);
				dec.setREP(persona);
			}
		}
		// DOC is set on every call, even when datosDocumento is null. What happens in that case is
		// left to obtenerDATOSDOCUMENTO.
		dec.setDOC(ObjectUtilsSucesiones.obtenerDATOSDOCUMENTO(declaracion.getDatosDocumento()));

		//Interesados de la declaracion
		if (declaracion.getInteresados() != null && declaracion.getInteresados().size() > 0) {
			// For example, three interesados where the second yields no OTP get SEC 1 on the first
			// and 2 on the third. The second HRD carries no INT.
			int i = 1;
			TCONTRIBUYENTE tContribuyente = null;
			for (Interesado interesado: declaracion.getInteresados()) {
				// A fresh HRD is created for each interesado, so the number of HRD elements always
				// equals the number of interesados.
				DEC660.HRD her = of.createDEC660HRD();
				
				// The contribuyente is converted with the flag true and nubePuntos passed through,
				// so the INT content also depends on the output mode.
				tContribuyente = ObjectUtilsSucesiones.obtenerCONTRIBUYENTE(interesado.getContribuyente(), true, nubePuntos);
				if (tContribuyente != null && tContribuyente.getOTP() != null) {
					// SEC numbers interesados 1, 2, 3… in list order. Only those whose
					// contribuyente produced an OTP are counted. Any other interesado is still
					// added as an HRD, but without INT.
					tContribuyente.getOTP().setSEC(i); i++;
					her.setINT(tContribuyente);
				}
				
				if (interesado.getDatosLiquidacion660() != null) {
					DEC660.HRD.AUT aut = of.createDEC660HRDAUT();
					// The liquidation flags are unboxed with booleanValue, so each must be
					// non-null. A DatosLiquidacion660 read by crearDeclaracion660 has all of them
					// set from its S comparisons.
					aut.setCOM(interesado.getDatosLiquidacion660().getLiquidacionComplementaria().booleanValue()?SINOType.S:SINOType.N);
					aut.setNJA(interesado.getDatosLiquidacion660().getJustificanteComplementaria());
					// An invalid date is sent as an empty string here. A null amount such as CJA
					// is sent as null, which leaves it unset.
					aut.setFJA(PAValidacionUtils.existeFecha(interesado.getDatosLiquidacion660().getFechaComplementaria())?interesado.getDatosLiquidacion660().getFechaComplementaria():"");
					aut.setCJA(interesado.getDatosLiquidacion660().getCuotaIngresadaComplementaria()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getCuotaIngresadaComplementaria()));
					aut.setFUP(interesado.getDatosLiquidacion660().getFueraPlazo().booleanValue()?SINOType.S:SINOType.N);
					aut.setMPP(interesado.getDatosLiquidacion660().getFueraPlazoProrrogada().booleanValue()?SINOType.S:SINOType.N);
					aut.setFEP(PAValidacionUtils.existeFecha(interesado.getDatosLiquidacion660().getFechaPresentacion())?interesado.getDatosLiquidacion660().getFechaPresentacion():"");
					aut.setFFP(PAValidacionUtils.existeFecha(interesado.getDatosLiquidacion660().getFechaFinPlazo())?interesado.getDatosLiquidacion660().getFechaFinPlazo():"");
					aut.setNSJ(interesado.getDatosLiquidacion660().getNoSujeto().booleanValue()?SINOType.S:SINOType.N);
					aut.setPRE(interesado.getDatosLiquidacion660().getPrescrito().booleanValue()?SINOType.S:SINOType.N);
					// LQP is passed through as the same string crearDeclaracion660 read, with no
					// S/N conversion.
					aut.setLQP(interesado.getDatosLiquidacion660().getLiquidacionParcial());
					aut.setARE(interesado.getDatosLiquidacion660().getAplicarRecargoReducido().booleanValue()?SINOType.S:SINOType.N);
					// DEM is written in both output modes, unlike the five amounts in the
					// nubePuntos block below.
					aut.setDEM(interesado.getDatosLiquidacion660().getInteresesDemora()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getInteresesDemora()));
					
					// These liquidation amounts are written only for nubePuntos output. Otherwise
					// ITP, CUO, POR, REC and TOT stay unset, while the reader accepts all of them.
					if (nubePuntos) {
						aut.setITP(interesado.getDatosLiquidacion660().getImporteITPyAJD()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getImporteITPyAJD()));
						aut.setCUO(interesado.getDatosLiquidacion660().getCuotaAIngresar()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getCuotaAIngresar()));
						aut.setPOR(interesado.getDatosLiquidacion660().getPorcentajeRecargo()==null?null:ConversorNumerico.numberToImpA5Type(interesado.getDatosLiquidacion660().getPorcentajeRecargo()));
						aut.setREC(interesado.getDatosLiquidacion660().getRecargo()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getRecargo()));
						aut.setTOT(interesado.getDatosLiquidacion660().getTotalAIngresar()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getTotalAIngresar()));
					}
					
					// A RES is attached to every AUT, even one with no payment data.
					// crearDEC660PresTelematica relies on this when it reaches getRES() through
					// each AUT.
					RESULTADOLIQUIDACION res = of.createRESULTADOLIQUIDACION();
					res.setTIP("I");
					res.setIMP(interesado.getDatosLiquidacion660().getImporteIngreso()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getImporteIngreso()));
					// The payment result is always typed "I". The fraccionamiento block is
					// attached only when the payment form is fraccionado, and it is taken from the
					// interesado's Liquidacion650.
					res.setFPA(interesado.getDatosLiquidacion660().getFormaPago());
					// The IBAN is sent exactly as getCodigoIban returns it, which may be empty.
					// crearDEC650 sends null instead of an empty IBAN.
					res.setIBAN(interesado.getDatosLiquidacion660().getIbanIngreso().getCodigoIban());
					// Only fraccionado payments carry SAF. crearDeclaracion660 reads SAF back into
					// the same Liquidacion650.
					if (interesado.getDatosLiquidacion660().isFormaPagoFraccionado()) res.setSAF(ObjectUtilsSucesiones.obtenerFRACCIONAMIENTO(interesado.getLiquidacion650().getFraccionamiento()));
					aut.setRES(res);
					
					her.setAUT(aut);
				}
				
				// The HRD is added even when it has neither INT nor AUT.
				dec.getHRD().add(her);
			}
		}
		
		//Bienes
		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
			// Each Bien becomes one BIE in list order. That order drives the per-group numbering
			// done after the loop.
			for (Bien b: declaracion.getBienes()) {
				DEC660.BIE bien = of.createDEC660BIE();
				//Construccion del bien
				bien.setGBI(nubePuntos?(b.isBienInmuebleAfecto()?"C2":b.getGrupoBien()):b.getGrupoBien());
				bien.setTBI(b.getTipoBien());
				bien.setDER(b.getDerecho());
				bien.setRFC(b.getReferenciaCatastral());
				bien.setATR(b.getAtribucionInteresado());
				bien.setVAT(b.getValorTotal()==null?null:ConversorNumerico.numberToImpA15Type(b.getValorTotal()));
				bien.setVAP(b.getValorParticipacionCausante()==null?null:ConversorNumerico.numberToImpA15Type(b.getValorParticipacionCausante()));
				// IMG starts as importeGasto for every group. The adicion branch below replaces it
				// with importeITPyAJD.
				bien.setIMG(b.getImporteGasto()==null?null:ConversorNumerico.numberToImpA15Type(b.getImporteGasto()));
				bien.setVAC(b.getValorCatastral()==null?null:ConversorNumerico.numberToImpA15Type(b.getValorCatastral()));
				bien.setBF1(b.getClaveBeneficioFiscal1());
				bien.setBF2(b.getClaveBeneficioFiscal2());
				bien.setBF3(b.getClaveBeneficioFiscal3());
				// USS is unboxed, so usufructosSucesivos must be non-null. crearDeclaracion660
				// always sets it from the S comparison.
				bien.setUSS(b.getUsufructosSucesivos().booleanValue()?SINOType.S:SINOType.N);
				bien.setFSS(PAValidacionUtils.existeFecha(b.getFechaUsufructosSucesivos())?b.getFechaUsufructosSucesivos():"");
				bien.setDSS(b.getDuracionUsufructosSucesivos());
				bien.setDBI(b.getDescripcionBien());
				// VRC and VRP are always sent as empty strings.
				bien.setVRC("");
				bien.setVRP("");
				
				// C2U is checked besides isBienInmuebleUrbano so assets read back from a "C2U"
				// group are still written as urban inmuebles. The same applies to C2R for rustic
				// ones.
				if (b.isBienInmuebleUrbano() || Bien.GrupoBien.C2U.value().equals(b.getGrupoBien())) {//Inmuebles urbanos
					// The branches are tested in order and only the first match writes a block. An
					// asset that passes an inmueble test therefore gets only the INMUEBLE block,
					// even if a later test would also match.
					if (b.getInmuebleUrbano() != null) {
						TINMUEBLE inm = of.createTINMUEBLE();
						// TIP is taken from the inmueble's own tipo. crearDeclaracion660 sets that
						// tipo through the constructor and does not read TIP back.
						inm.setTIP(b.getInmuebleUrbano().getTipoInmueble().value());
						inm.setSUP(b.getInmuebleUrbano().getSuperficie()==null?null:ConversorNumericoSucesiones.numberToImpA15_4Type(b.getInmuebleUrbano().getSuperficie()));
						inm.setDIRECCION(ObjectUtilsSucesiones.obtenerDIRECCION(b.getInmuebleUrbano().getDireccion()));
						inm.setAFE(b.getInmuebleUrbano().getActividadAfecto());
						bien.setINMUEBLE(inm);
					}
				} else if (b.isBienInmuebleRustico() || Bien.GrupoBien.C2R.value().equals(b.getGrupoBien())) {//Inmuebles rusticos
					if (b.getInmuebleRustico() != null) {
						TINMUEBLE inm = of.createTINMUEBLE();
						inm.setTIP(b.getInmuebleRustico().getTipoInmueble().value());
						// Rustic inmuebles also send POL, PAR and PJE, which the urban block never
						// writes.
						inm.setPOL(b.getInmuebleRustico().getPoligono());
						inm.setPAR(b.getInmuebleRustico().getParcela());
						inm.setPJE(b.getInmuebleRustico().getNombreParaje());
						inm.setSUP(b.getInmuebleRustico().getSuperficie()==null?null:ConversorNumericoSucesiones.numberToImpA15_4Type(b.getInmuebleRustico().getSuperficie()));
						inm.setDIRECCION(ObjectUtilsSucesiones.obtenerDIRECCION(b.getInmuebleRustico().getDireccion()));
						inm.setAFE(b.getInmuebleRustico().getActividadAfecto());
						bien.setINMUEBLE(inm);
					}
				} else if (b.isBienActividadEmpresarialProfesional()) {//Actividad empresarial o profesional
					// This branch is chosen by isBienActividadEmpresarialProfesional, while the
					// reader picks the actividad branch by the C1 group value. Only EPI is sent.
					if (b.getActividadEmpresarialProfesional() != null) {
						TACTIVIDAD act = of.createTACTIVIDAD();
						act.setEPI(b.getActividadEmpresarialProfesional().getEpigrafeIAE());
						bien.setACTIVIDAD(act);
					}
				} else if (Bien.GrupoBien.D.value().equals(b.getGrupoBien())) {//Depositos
					if (b.getDeposito() != null) {
						TDEPOSITO dep = of.createTDEPOSITO();
						// The deposit IBAN is sent as one string from getCodigoIban.
						// crearDeclaracion660 splits it back into six four-character groups.
						dep.setIBAN(b.getDeposito().getIban().getCodigoIban());
						bien.setDEPOSITO(dep);
					}
				} else if (Bien.GrupoBien.E1.value().equals(b.getGrupoBien()) || Bien.GrupoBien.E2.value().equals(b.getGrupoBien()) ||
						   Bien.GrupoBien.F1.value().equals(b.getGrupoBien()) || Bien.GrupoBien.F2.value().equals(b.getGrupoBien())) {//Participaciones en entidades
					if (b.getDeudaAccionesParticipaciones() != null) {
						TTITULO tit = of.createTTITULO();
						tit.setNIF(b.getDeudaAccionesParticipaciones().getNifEmisor());
						tit.setNRS(b.getDeudaAccionesParticipaciones().getRazonSocialEmisor());
						tit.setDEP(b.getDeudaAccionesParticipaciones().getEntidadDepositaria());
						tit.setTIT(b.getDeudaAccionesParticipaciones().getNumeroTitulos());
						tit.setVAC(b.getDeudaAccionesParticipaciones().getValorCotizacion()==null?null:ConversorNumerico.numberToImpA15Type(b.getDeudaAccionesParticipaciones().getValorCotizacion()));
						bien.setTITULO(tit);
					}
				} else if (Bien.GrupoBien.G.value().equals(b.getGrupoBien())) {//Vehiculos, embarcaciones y aeronaves
					if (b.getVehiculoEmbarcacionAeronave() != null) {
						TVEHICULO veh = of.createTVEHICULO();
						veh.setMAR(b.getVehiculoEmbarcacionAeronave().getMarca());
						veh.setMOD(b.getVehiculoEmbarcacionAeronave().getModelo());
						veh.setMAT(b.getVehiculoEmbarcacionAeronave().getMatricula());
						// FEC is sent only when existeFecha accepts it, and otherwise as an empty
						// string.
						veh.setFEC(PAValidacionUtils.existeFecha(b.getVehiculoEmbarcacionAeronave().getFechaPrimeraMatriculacion())?b.getVehiculoEmbarcacionAeronave().getFechaPrimeraMatriculacion():"");
						bien.setVEHICULO(veh);
					}
				} else if (b.isBienAjuarDomestico()) {
					if (b.getAjuarDomestico() != null) {
						TAJUAR aju = of.createTAJUAR();
						aju.setBAS(b.getAjuarDomestico().getBaseCalculo()==null?null:ConversorNumerico.numberToImpA15Type(b.getAjuarDomestico().getBaseCalculo()));
						aju.setVAL(b.getAjuarDomestico().getValoracion()==null?null:ConversorNumerico.numberToImpA15Type(b.getAjuarDomestico().getValoracion()));
						aju.setVMI(b.getAjuarDomestico().getMinoracion()==null?null:ConversorNumerico.numberToImpA15Type(b.getAjuarDomestico().getMinoracion()));
						aju.setVCA(b.getAjuarDomestico().getValorCalculado()==null?null:ConversorNumerico.numberToImpA15Type(b.getAjuarDomestico().getValorCalculado()));
						aju.setVES(b.getAjuarDomestico().getValorEstimadoContribuyente()==null?null:ConversorNumerico.numberToImpA15Type(b.getAjuarDomestico().getValorEstimadoContribuyente()));
						aju.setVDE(b.getAjuarDomestico().getValorDeclarado()==null?null:ConversorNumerico.numberToImpA15Type(b.getAjuarDomestico().getValorDeclarado()));
						bien.setAJUAR(aju);
					}
				} else if (b.isBienAdicionBienesCaudalHereditario() || b.isBienAdicionBienesIndividual()) {
					if (b.getAdicionBienes() != null) {
						// Both adicion kinds only overwrite IMG, replacing the importeGasto
						// written above. Without an AdicionBienes, IMG keeps the importeGasto
						// value.
						bien.setIMG(b.getAdicionBienes().getImporteITPyAJD()==null?null:ConversorNumerico.numberToImpA15Type(b.getAdicionBienes().getImporteITPyAJD()));
					}
				} else if (b.isBienSeguroVida()) {
					if (b.getSeguroVida() != null) {
						DEC660.BIE.SEGURO seguro = of.createDEC660BIESEGURO();
						TSEGURO seg = of.createTSEGURO();
						// The seguro flags are unboxed, so the indicator must be non-null. When a
						// bonificacion exists, both of its régimen flags must be non-null too.
						seg.setTER(b.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias().booleanValue()?SINOType.S:SINOType.N);
						seg.setBEN(b.getSeguroVida().getBeneficiario());
						seg.setCON(b.getSeguroVida().getContratante());
						seg.setENT(b.getSeguroVida().getEntidadAseguradora());
						seg.setPOL(b.getSeguroVida().getNumeroPoliza());
						seg.setPRE(b.getSeguroVida().getTipoPrestacion());
						seg.setDRT(b.getSeguroVida().getDuracion());
						seg.setFEC(PAValidacionUtils.existeFecha(b.getSeguroVida().getFechaContratacion())?b.getSeguroVida().getFechaContratacion():"");
						seg.setVAB(b.getSeguroVida().getValorBeneficiario()==null?null:ConversorNumerico.numberToImpA15Type(b.getSeguroVida().getValorBeneficiario()));
						seguro.setSEG(seg);
						
						// BON is written only when a Bonificacion exists. nuevoBien always gives
						// the seguro one, with regimenGeneral TRUE.
						if (b.getSeguroVida().getBonificacion() != null) {
							TBONIFICACION bon = of.createTBONIFICACION();
							bon.setRGE(b.getSeguroVida().getBonificacion().getRegimenGeneral().booleanValue()?SINOType.S:SINOType.N);
							bon.setRDT(b.getSeguroVida().getBonificacion().getRegimenDisposicionTransitoria().booleanValue()?SINOType.S:SINOType.N);
							seguro.setBON(bon);
						}
						
						bien.setSEGURO(seguro);
					}
				} else if (b.isBienAcumulacionDonaciones()) {
					if (b.getAcumulacionDonaciones() != null) {
						TDONACIONES don = of.createTDONACIONES();
						if (b.getAcumulacionDonaciones() != null) don.setDOC(ObjectUtilsSucesiones.obtenerDATOSDOCUMENTO(b.getAcumulacionDonaciones().getDatosEscritura()));
						bien.setDONACIONES(don);
					}
				}
				
				//Construccion de las cargas
				if (b.getCargas() != null && b.getCargas().size() > 0) {
					// Each carga keeps its own tipo as TIP. On reading, every carga comes back as
					// CD.
					TCARGADEUDA cargas = null;
					for (Carga c: b.getCargas()) {
						cargas = of.createTCARGADEUDA();
						cargas.setTIP(c.getTipoCarga());
						cargas.setDES(c.getDescripcionCarga());
						cargas.setVAT(c.getValorTotalCarga()==null?null:ConversorNumerico.numberToImpA15Type(c.getValorTotalCarga()));
						cargas.setVAP(c.getValorParticipacionCarga()==null?null:ConversorNumerico.numberToImpA15Type(c.getValorParticipacionCarga()));
						bien.getCARGA().add(cargas);
					}
				}
				
				//Construccion de la reduccion
				if (b.getReduccion() != null && !StringUtils.isEmpty(b.getReduccion().getConceptoReduccion())) {
					// A reduction with an empty concepto is not written at all, even when
					// nubePuntos would have sent its Magin code instead.
					TREDUCCION red = of.createTREDUCCION();
					// For nubePuntos the reduction is sent with its Magin code instead of the
					// concepto, and the subconcepto is cut to its first two characters. For
					// example, a four-character subconcepto "1234" is sent as "12". Values shorter
					// than two characters pass unchanged.
					red.setCON(nubePuntos?b.getReduccion().getCodigoReduccionMagin():b.getReduccion().getConceptoReduccion());
					red.setBAS(b.getReduccion().getBaseReduccion()==null?null:ConversorNumerico.numberToImpA15Type(b.getReduccion().getBaseReduccion()));
					red.setPOR(b.getReduccion().getPorcentajeReduccion()==null?null:ConversorNumerico.numberToImpA5Type(b.getReduccion().getPorcentajeReduccion()));
					if (nubePuntos) {
						red.setSUB(StringUtils.isNotEmpty(b.getReduccion().getSubconceptoReduccion())&&b.getReduccion().getSubconceptoReduccion().length()>=2?b.getReduccion().getSubconceptoReduccion().substring(0, 2):b.getReduccion().getSubconceptoReduccion());
					} else {
						red.setSUB(b.getReduccion().getSubconceptoReduccion());
					}
					bien.setREDUCCION(red);
				}
				
				//Construccion de la exencion
				if (b.getExencion() != null && !StringUtils.isEmpty(b.getExencion().getTipoExencion())) { 
					// Like the reduccion, the exencion is dropped when its key field, the tipo, is
					// empty.
					TEXENCION exe = of.createTEXENCION();
					exe.setTIP(b.getExencion().getTipoExencion());
					exe.setBAS(b.getExencion().getBaseExencion()==null?null:ConversorNumerico.numberToImpA15Type(b.getExencion().getBaseExencion()));
					bien.setEXENCION(exe); 
				}
				
				//Construccion de la sobreimposicion decenal
				if (b.getSobreimposicionDecenal() != null && b.getSobreimposicionDecenal().getImpuestoSatisfecho() != null) {
					// Only the amount decides whether this block is written, so a fecha on its own
					// is dropped.
					TSOBREIMPOSICION sob = of.createTSOBREIMPOSICION();
					sob.setFEC(PAValidacionUtils.existeFecha(b.getSobreimposicionDecenal().getFechaTransmisionAnterior())?b.getSobreimposicionDecenal().getFechaTransmisionAnterior():"");
					sob.setIMP(b.getSobreimposicionDecenal().getImpuestoSatisfecho()==null?null:ConversorNumerico.numberToImpA15Type(b.getSobreimposicionDecenal().getImpuestoSatisfecho()));
					bien.setSOBREIMP(sob);
				}
				
				//Construccion de los repartos
				if (b.getRepartos() != null && b.getRepartos().size() > 0) {
					// Each Reparto becomes one REPARTO element holding one or two RPT lines.
					DEC660.BIE.REPARTO reparto = null;
					DEC660.BIE.REPARTO.RPT rpt = null;
					
					for (Reparto r: b.getRepartos()) {
						reparto = of.createDEC660BIEREPARTO();
						
						reparto.setNIF(r.getNifInteresado());
						reparto.setNOM(r.getNombreInteresado());
						
						//Reparto de titulo
						rpt = of.createDEC660BIEREPARTORPT();
						// The title line is always written, even if its fields are empty. The
						// reader above depends on at least one RPT line to keep the reparto.
						rpt.setTIP(Reparto.TipoReparto.TI.value());
						rpt.setTIT(r.getTituloSucesorioTitulo());
						rpt.setADQ(r.getConceptoAdquisicionTitulo());
						rpt.setUSU(r.getClaseUsufructoTitulo());
						rpt.setDUR(r.getDuracionTitulo());
						rpt.setCPT(r.getComputoTitulo());
						rpt.setCUH(r.getComputoDerechoUsoHabitacionTitulo());
						// POR and FRA are unboxed, so porcentajeTitulo and fraccionTitulo must be
						// non-null, and the same holds for the adjudicación pair below.
						// crearDeclaracion660 always sets them from the S comparisons, or leaves
						// the nuevoReparto values.
						rpt.setPOR(r.getPorcentajeTitulo().booleanValue()?SINOType.S:SINOType.N);
						rpt.setFRA(r.getFraccionTitulo().booleanValue()?SINOType.S:SINOType.N);
						rpt.setASG(r.getAsignacionTitulo());
						rpt.setISE(r.getImpuestoSatisfechoExtranjeroTitulo()==null?null:ConversorNumerico.numberToImpA15Type(r.getImpuestoSatisfechoExtranjeroTitulo()));
						rpt.setVRE(r.getValorRepartoTitulo()==null?null:ConversorNumerico.numberToImpA15Type(r.getValorRepartoTitulo()));
						// RTA is written only on the title line, which is where the reader takes
						// it back into repartosIgualados.
						rpt.setRTA(r.getRepartosIgualados());
						reparto.getRPT().add(rpt);
						
						//Reparto de adjudicacion
						if (StringUtils.isNotEmpty(r.getConceptoAdquisicionAdjudicacion())) {
							// For example, a Reparto whose conceptoAdquisicionAdjudicacion is
							// empty produces only the TI line. On reading, its adjudicación fields
							// keep their nuevoReparto defaults.
							rpt = of.createDEC660BIEREPARTORPT();
							rpt.setTIP(Reparto.TipoReparto.AD.value());
							rpt.setADQ(r.getConceptoAdquisicionAdjudicacion());
							rpt.setUSU(r.getClaseUsufructoAdjudicacion());
							rpt.setDUR(r.getDuracionAdjudicacion());
							rpt.setCPT(r.getComputoAdjudicacion());
							rpt.setCUH(r.getComputoDerechoUsoHabitacionAdjudicacion());
							rpt.setPOR(r.getPorcentajeAdjudicacion().booleanValue()?SINOType.S:SINOType.N);
							rpt.setFRA(r.getFraccionAdjudicacion().booleanValue()?SINOType.S:SINOType.N);
							rpt.setASG(r.getAsignacionAdjudicacion());
							rpt.setVRE(r.getValorRepartoAdjudicacion()==null?null:ConversorNumerico.numberToImpA15Type(r.getValorRepartoAdjudicacion()));
							reparto.getRPT().add(rpt);
						}
						
						bien.getREPARTO().add(reparto);
					}
				}
				dec.getBIE().add(bien);
			}
		}
		
		// Renumbering must run after every BIE has been added, because it counts across the whole
		// list and links C2 items back to earlier C1 items.
		if (nubePuntos) {
			//Tenemos que renumerar todos los bienes del interesado en funcion de su grupo de bien, tal y como lo hay que generar nube de puntos
			ajustarOrdenBienesParaNubePuntos(dec.getBIE());
			
			// The caudal hereditario summary is sent only for nubePuntos output. It stays null
			// when the declaration has no ResumenCaudal.
			dec.setRCH(obtenerRESUMENCAUDALHEREDITARIO(declaracion.getResumenCaudal()));
		}
		
		//Documentos adjuntos
		DEC660.ADJ adj = of.createDEC660ADJ();
		// ADJ is written on every call, and getDocumentosAdjuntos() is dereferenced without a
		// check, so the declaration must hold a DocumentosAdjuntos.
		adj.setDEF(declaracion.getDocumentosAdjuntos().getCertificadoFallecimiento());
		adj.setUVO(declaracion.getDocumentosAdjuntos().getCertificadoRegistroUltimaVoluntad());
		adj.setNIF(declaracion.getDocumentosAdjuntos().getFotocopiaNIFCausanteInteresados());
		adj.setTES(declaracion.getDocumentosAdjuntos().getCopiaAutorizadaTestamento());
		adj.setTMO(declaracion.getDocumentosAdjuntos().getTestimonioDeclaracionHerederos());
		adj.setACT(declaracion.getDocumentosAdjuntos().getActaNotoriedad());
		adj.setDNO(declaracion.getDocumentosAdjuntos().getDocumentoNotarial());
		adj.setDPR(declaracion.getDocumentosAdjuntos().getDocumentoPrivado());
		adj.setJCT(declaracion.getDocumentosAdjuntos().getJustificacionSaldosCuentas());
		adj.setJGR(declaracion.getDocumentosAdjuntos().getJustificacionGravamenesDeducibles());
		adj.setJRE(declaracion.getDocumentosAdjuntos().getJustificacionReduccionesAplicadas());
		adj.setCMI(declaracion.getDocumentosAdjuntos().getCertificadoMinusvalia());
		adj.setCEN(declaracion.getDocumentosAdjuntos().getCertificadoEntidadFinancieraCuentasCausante());
		adj.setJEJ(declaracion.getDocumentosAdjuntos().getJustificacionValorTeoricoParticipaciones());
		adj.setBCJ(declaracion.getDocumentosAdjuntos().getTituloAdquisicionBonosCajaBancos());
		adj.setPPR(declaracion.getDocumentosAdjuntos().getDeclaracionPatrimonioPreexistente());
		adj.setIBI(declaracion.getDocumentosAdjuntos().getCopiaReciboIBI());
		adj.setVEH(declaracion.getDocumentosAdjuntos().getCopiaDocumentacionVehiculos());
		adj.setJIE(declaracion.getDocumentosAdjuntos().getJustificacionPagoImpuestosExtranjero());
		adj.setJIA(declaracion.getDocumentosAdjuntos().getJustificacionInexistenciaAjuar());
		// If any of the three extra documents is set, all three are added, including empty or null
		// ones. This keeps each document at its position when read back by index.
		if (StringUtils.isNotEmpty(declaracion.getDocumentosAdjuntos().getOtrosDocumentos1()) ||
			StringUtils.isNotEmpty(declaracion.getDocumentosAdjuntos().getOtrosDocumentos2()) ||
			StringUtils.isNotEmpty(declaracion.getDocumentosAdjuntos().getOtrosDocumentos3())) {
			// For example, with only otrosDocumentos3 set, OTR still holds three entries. The
			// reader's size-3 branch then puts the value back into otrosDocumentos3.
			adj.getOTR().add(declaracion.getDocumentosAdjuntos().getOtrosDocumentos1());
			adj.getOTR().add(declaracion.getDocumentosAdjuntos().getOtrosDocumentos2());
			adj.getOTR().add(declaracion.getDocumentosAdjuntos().getOtrosDocumentos3());
		}
		dec.setADJ(adj);
		
		return dec;
	}
	
	/**
	 * Numbers each BIE within its group by list order and writes the result to OBI. For example,
	 * groups A, C1, A, C2 in that order get OBI 1, 1, 2, 1. An empty or null list is left
	 * untouched.
	 */
	private static void ajustarOrdenBienesParaNubePuntos(List<DEC660.BIE> bienes) {
		// contadorBienes holds one counter per GrupoBien, indexed by ordinal and starting at 0.
		// bienesC1 collects the C1 items already numbered, so a C2 can link only to a C1 that
		// comes before it in the list.
		if (bienes != null && bienes.size() > 0) {
			//Numeracion de bien
			int contadorBienes[] = new int[Bien.GrupoBien.values().length];
			//Controlar los C1
			List<DEC660.BIE> bienesC1 = new ArrayList<DEC660.BIE>();
			//Control de bien
			int c = 0;
			
			// Items are numbered in a single pass in list order. Each item's OBI is therefore
			// fixed before any later item is looked at.
			for (DEC660.BIE bie: bienes) {
				
				// "C2" is written only by crearDEC660 when nubePuntos is set and the asset is an
				// inmueble afecto. All such items share the C2U counter, so urban and rustic C2
				// items are numbered in one sequence.
				if ("C2".equals(bie.getGBI())) {
					contadorBienes[Bien.GrupoBien.C2U.ordinal()]++;
					// For example, the list A, C2, B, C2 gets OBI 1, 1, 1, 2. Both C2 items count
					// on the shared C2U counter, while A and B each have their own counter.
					c = contadorBienes[Bien.GrupoBien.C2U.ordinal()];
					//Hay que comprobar el bien al que esta afecto y cambiar el numero de bien de ese
					String identificadorC1 = null;
					// The earlier C1 items are scanned in order and the first match wins. When
					// none matches, AFE keeps its text identifier.
					for (DEC660.BIE c1: bienesC1) {
						// The AFE value of a C2 inmueble is expected to equal TBI-DBI-EPI of its
						// C1 asset. This needs ACTIVIDAD on every C1 and INMUEBLE with a non-null
						// AFE on every C2, or a NullPointerException is thrown.
						identificadorC1 = c1.getTBI() + "-" + c1.getDBI() + "-" + c1.getACTIVIDAD().getEPI();
						if (bie.getINMUEBLE().getAFE().equals(identificadorC1)) {
							//Sustituyo el identificador por el numero de bien que realmente es
							bie.getINMUEBLE().setAFE(c1.getOBI());
							break;
						}
					}
				} else {
					// All groups other than "C2" must resolve through fromValue. The GBI written
					// here is the enum value, so each group gets its own counter.
					contadorBienes[Bien.GrupoBien.fromValue(bie.getGBI()).ordinal()]++;
					c = contadorBienes[Bien.GrupoBien.fromValue(bie.getGBI()).ordinal()];
				}
				
				// OBI is written as a decimal string, so the first item of each group gets 1.
				bie.setOBI(Integer.toString(c));
				
				// Added only after setOBI, so any later C2 reads the final number of this C1.
				if (Bien.GrupoBien.C1.value().equals(bie.getGBI())) bienesC1.add(bie);
			}
		}
	}
	
	/**
	 * Builds the DEC650 for one interesado. interesado and its DatosLiquidacion660 are read
	 * unconditionally, so both must be non-null. Only declaracion is checked for null.
	 */
	public static DEC650 crearDEC650(Declaracion declaracion, Interesado interesado, String justificante, boolean nubePuntos) {
		if (declaracion == null) return null;
		
		// Uses the 650 ObjectFactory, not the 660 one, for the root and the nested elements.
		ObjectFactory650 of = new ObjectFactory650();
		DEC650 dec = of.createDEC650();
		// MOD is the fixed liquidation model from Configuracion rather than the declaration's own
		// model. VER is the same fixed version used in crearDEC660.
		dec.setMOD(Configuracion.MODELO_LIQUIDACION);
		dec.setANY(declaracion.getEjercicio());
		dec.setVER(Configuracion.VERSION);
		dec.setAUX(of.createTAUXILIAR());
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		dec.setADM(declaracion.getCodAdministracion());
		// NDE comes from the justificante parameter, and the declaration's own justificante is not
		// used.
		dec.setNDE(justificante);
		// COM is always written here as S or N, and it comes from the interesado's liquidation.
		// crearDEC660 takes COM from the declaration and writes it only when true.
		dec.setCOM(interesado.getDatosLiquidacion660().getLiquidacionComplementaria().booleanValue()?SINOType.S:SINOType.N);
		dec.setNJA(interesado.getDatosLiquidacion660().getJustificanteComplementaria());
		dec.setFJA(PAValidacionUtils.existeFecha(interesado.getDatosLiquidacion660().getFechaComplementaria())?interesado.getDatosLiquidacion660().getFechaComplementaria():"");
		dec.setCJA(interesado.getDatosLiquidacion660().getCuotaIngresadaComplementaria()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getCuotaIngresadaComplementaria()));
		// FIM is set to null when there is no print date.
		dec.setFIM(declaracion.getFechaImpresion()==null?null:sdf_fim.format(declaracion.getFechaImpresion()));
		
		TDATOSDECLARACION dde = of.createTDATOSDECLARACION();
		dde.setNUI(declaracion.getNumeroInteresadosSucesion());
		dde.setOBL(declaracion.getObligadoPresentarImpuestoPatrimonio().booleanValue()?SINOType.S:SINOType.N);
		// TES is S only when sucesionTestada equals the string value of S. Anything else,
		// including null, becomes N.
		dde.setTES(SINOType.S.value().equals(declaracion.getSucesionTestada())?SINOType.S:SINOType.N);
		// FDE here is the contribuyente's fecha de devengo. The 660 DDE uses the declaration's
		// fechaDevengoDocumento instead.
		dde.setFDE(PAValidacionUtils.existeFecha(interesado.getContribuyente().getFechaDevengo())?interesado.getContribuyente().getFechaDevengo():"");
		// NSJ and PRE compare with Boolean.TRUE, so a null flag gives N. OBL just above is unboxed
		// and needs a non-null value.
		dde.setNSJ(Boolean.TRUE.equals(interesado.getDatosLiquidacion660().getNoSujeto())?SINOType.S:SINOType.N);
		dde.setPRE(Boolean.TRUE.equals(interesado.getDatosLiquidacion660().getPrescrito())?SINOType.S:SINOType.N);
		// LQP is a string in DatosLiquidacion660. Here it becomes S only when it equals the string
		// value of S, while crearDEC660 passes it through unchanged.
		dde.setLQP(SINOType.S.value().equals(interesado.getDatosLiquidacion660().getLiquidacionParcial())?SINOType.S:SINOType.N);
		dec.setDDE(dde);
		
		TPERSONA persona = null;
		if (declaracion.getCausante() != null) {
			persona = obtenerPersona(declaracion.getCausante(), "CA");
			// Unlike the 660 output, the causante keeps the secuencia from obtenerPersona.
			if (persona != null) dec.setCAU(persona);
		}
		
		// INT uses the same contribuyente conversion as the 660 HRD, but nothing here overwrites
		// its SEC. Only crearDEC660 renumbers SEC.
		if (interesado != null) dec.setINT(ObjectUtilsSucesiones.obtenerCONTRIBUYENTE(interesado.getContribuyente(), true, nubePuntos));
		
		// Same representante rule as crearDEC660, and getDatosPersonales() must likewise be
		// non-null. Here SEC is not forced to 1.
		if (declaracion.getRepresentante() != null && (StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNif()) || 
				 									   StringUtils.isNotEmpty(declaracion.getRepresentante().getDatosPersonales().getNombre()))) {
			persona = obtenerPersona(declaracion.getRepresentante(), "RP");
			if (persona != null) dec.setREP(persona);
		}
		
		dec.setDOC(ObjectUtilsSucesiones.obtenerDATOSDOCUMENTO(declaracion.getDatosDocumento()));
		
		//AUT
		if (interesado.getDatosLiquidacion660() != null) {
			// Most AUT amounts come from the interesado's Liquidacion650, so that object must be
			// non-null. The last five, DCA to TOT, come from DatosLiquidacion660.
			DEC650.AUT aut = of.createDEC650AUT();
			// Every amount follows one rule: a null value leaves the element unset, and any other
			// value is formatted by the converter for its width.
			aut.setPCA(interesado.getLiquidacion650().getParticipacionCaudalHereditario()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getParticipacionCaudalHereditario()));
			aut.setLEG(interesado.getLiquidacion650().getImporteLegados()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getImporteLegados()));
			aut.setBSV(interesado.getLiquidacion650().getImporteRelativoSegurosVida()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getImporteRelativoSegurosVida()));
			aut.setBAD(interesado.getLiquidacion650().getImporteRelativoAdicionBienes()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getImporteRelativoAdicionBienes()));
			aut.setBIR(interesado.getLiquidacion650().getBaseImponibleReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getBaseImponibleReal()));
			aut.setVPD(interesado.getLiquidacion650().getSumaBienesPlenoDominio()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getSumaBienesPlenoDominio()));
			aut.setVNP(interesado.getLiquidacion650().getSumaBienesNudaPropiedad()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getSumaBienesNudaPropiedad()));
			aut.setDOA(interesado.getLiquidacion650().getValorAcumulacionDonaciones()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getValorAcumulacionDonaciones()));
			aut.setBDE(interesado.getLiquidacion650().getValorBienesDerechosExentosConveniosInternacionales()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getValorBienesDerechosExentosConveniosInternacionales()));
			aut.setBIT(interesado.getLiquidacion650().getBaseImponibleTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getBaseImponibleTeorica()));
			// BLR falls back to the teórica base liquidable when the real one is null, and stays
			// null only if both are missing.
			aut.setBLR(interesado.getLiquidacion650().getBaseLiquidableReal()!=null?ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getBaseLiquidableReal()):(interesado.getLiquidacion650().getBaseLiquidableRealTeorica()!=null?ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getBaseLiquidableRealTeorica()):null));
			aut.setBLT(interesado.getLiquidacion650().getBaseLiquidableTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getBaseLiquidableTeorica()));
			aut.setCUI(interesado.getLiquidacion650().getCuotaIntegraReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getCuotaIntegraReal()));
			aut.setCUT(interesado.getLiquidacion650().getCuotaTributariaReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getCuotaTributariaReal()));
			aut.setRCU(interesado.getLiquidacion650().getReduccionExcesoCuotaReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionExcesoCuotaReal()));
			aut.setTME(interesado.getLiquidacion650().getTipoMedioEfectivoTeorico()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getTipoMedioEfectivoTeorico()));
			// CUA uses the same fallback, from the real adjusted quota to the teórica one.
			aut.setCUA(interesado.getLiquidacion650().getCuotaTributariaAjustadaReal()!=null?ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getCuotaTributariaAjustadaReal()):(interesado.getLiquidacion650().getCuotaTributariaAjustadaTeorica()!=null?ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getCuotaTributariaAjustadaTeorica()):null));
			aut.setH501(interesado.getLiquidacion650().getHastaReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getHastaReal()));
			aut.setC501(interesado.getLiquidacion650().getImporteRelativoCuotaTributariaReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getImporteRelativoCuotaTributariaReal()));
			aut.setR502(interesado.getLiquidacion650().getRestoReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getRestoReal()));
			// P502, P504 and P602 use the impA5 formatter, and P503 and P604 use impA15_4. Every
			// other amount in this block uses impA15.
			aut.setP502(interesado.getLiquidacion650().getPorcentajeRestoReal()==null?null:ConversorNumerico.numberToImpA5Type(interesado.getLiquidacion650().getPorcentajeRestoReal()));
			aut.setC502(interesado.getLiquidacion650().getRestoCuotaTributariaIntegraReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getRestoCuotaTributariaIntegraReal()));
			aut.setP503(interesado.getLiquidacion650().getCoeficienteMultiplicadorReal()==null?null:ConversorNumerico.numberToImpA15_4Type(interesado.getLiquidacion650().getCoeficienteMultiplicadorReal()));
			aut.setP504(interesado.getLiquidacion650().getTipoMedio()==null?null:ConversorNumerico.numberToImpA5Type(interesado.getLiquidacion650().getTipoMedio()));
			aut.setH601(interesado.getLiquidacion650().getHastaTeorico()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getHastaTeorico()));
			aut.setC601(interesado.getLiquidacion650().getValorTarifaBaseLiquidableTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getValorTarifaBaseLiquidableTeorica()));
			aut.setR602(interesado.getLiquidacion650().getRestoTeorico()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getRestoTeorico()));
			aut.setP602(interesado.getLiquidacion650().getPorcentajeRestoTeorico()==null?null:ConversorNumerico.numberToImpA5Type(interesado.getLiquidacion650().getPorcentajeRestoTeorico()));
			aut.setC602(interesado.getLiquidacion650().getRestoCalculoBaseLiquidableTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getRestoCalculoBaseLiquidableTeorica()));
			aut.setC603(interesado.getLiquidacion650().getTotalTeorico()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getTotalTeorico()));
			aut.setP604(interesado.getLiquidacion650().getCoeficienteMultiplicadorTeorico()==null?null:ConversorNumerico.numberToImpA15_4Type(interesado.getLiquidacion650().getCoeficienteMultiplicadorTeorico()));
			aut.setC605(interesado.getLiquidacion650().getCuotaTributariaTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getCuotaTributariaTeorica()));
			aut.setC606(interesado.getLiquidacion650().getReduccionExcesoCuotaTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionExcesoCuotaTeorica()));
			aut.setC607(interesado.getLiquidacion650().getCuotaAjustadaTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getCuotaAjustadaTeorica()));
			aut.setC301(interesado.getLiquidacion650().getReduccionPorParentescoReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorParentescoReal()));
			aut.setC302(interesado.getLiquidacion650().getReduccionPorMinusvaliaReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorMinusvaliaReal()));
			aut.setC303(interesado.getLiquidacion650().getReduccionPorSobreimposicionDecenalReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorSobreimposicionDecenalReal()));
			aut.setC304(interesado.getLiquidacion650().getReduccionPorSeguroVidaReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorSeguroVidaReal()));
			aut.setC305(interesado.getLiquidacion650().getReduccionPorActividadEmpresarialReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorActividadEmpresarialReal()));
			aut.setC306(interesado.getLiquidacion650().getReduccionPorParticipacionEntidadesReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorParticipacionEntidadesReal()));
			aut.setC307(interesado.getLiquidacion650().getReduccionPorViviendaHabitualCausanteReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorViviendaHabitualCausanteReal()));
			aut.setC308(interesado.getLiquidacion650().getReduccionPorBienesInteresCulturalReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorBienesInteresCulturalReal()));
			aut.setC309(interesado.getLiquidacion650().getReduccionPorExplotacionesAgrariasReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorExplotacionesAgrariasReal()));
			aut.setC310(interesado.getLiquidacion650().getReduccionPorFincasRusticasForestalesReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorFincasRusticasForestalesReal()));
			aut.setC311(interesado.getLiquidacion650().getReduccionPorEdadReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorEdadReal()));
			aut.setC312(interesado.getLiquidacion650().getReduccionPorPatrimonioNaturalReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorPatrimonioNaturalReal()));
			aut.setC401(interesado.getLiquidacion650().getReduccionPorParentescoTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorParentescoTeorica()));
			aut.setC402(interesado.getLiquidacion650().getReduccionPorMinusvaliaTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorMinusvaliaTeorica()));
			aut.setC403(interesado.getLiquidacion650().getReduccionPorSobreimposicionDecenalTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorSobreimposicionDecenalTeorica()));
			aut.setC404(interesado.getLiquidacion650().getReduccionPorSeguroVidaTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorSeguroVidaTeorica()));
			aut.setC405(interesado.getLiquidacion650().getReduccionPorActividadEmpresarialTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorActividadEmpresarialTeorica()));
			aut.setC406(interesado.getLiquidacion650().getReduccionPorParticipacionEntidadesTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorParticipacionEntidadesTeorica()));
			aut.setC407(interesado.getLiquidacion650().getReduccionPorViviendaHabitualCausanteTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorViviendaHabitualCausanteTeorica()));
			aut.setC408(interesado.getLiquidacion650().getReduccionPorBienesInteresCulturalTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorBienesInteresCulturalTeorica()));
			aut.setC409(interesado.getLiquidacion650().getReduccionPorExplotacionesAgrariasTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorExplotacionesAgrariasTeorica()));
			aut.setC410(interesado.getLiquidacion650().getReduccionPorFincasRusticasForestalesTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorFincasRusticasForestalesTeorica()));
			aut.setC411(interesado.getLiquidacion650().getReduccionPorEdadTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorEdadTeorica()));
			aut.setC412(interesado.getLiquidacion650().getReduccionPorPatrimonioNaturalTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getReduccionPorPatrimonioNaturalTeorica()));
			aut.setTRR(interesado.getLiquidacion650().getTotalReduccionesReal()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getTotalReduccionesReal()));
			aut.setTRT(interesado.getLiquidacion650().getTotalReduccionesTeorica()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getTotalReduccionesTeorica()));
			aut.setDDI(interesado.getLiquidacion650().getImporteIngresadoPorDobleImposicion()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getImporteIngresadoPorDobleImposicion()));
			aut.setBON(interesado.getLiquidacion650().getBonificacionGruposParentesco()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getLiquidacion650().getBonificacionGruposParentesco()));
			aut.setDCA(interesado.getDatosLiquidacion660().getDeduccionCuotasAnteriores()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getDeduccionCuotasAnteriores()));
			// CIN is cuotaAIngresar from DatosLiquidacion660, the same value crearDEC660 sends as
			// CUO, but only for nubePuntos.
			aut.setCIN(interesado.getDatosLiquidacion660().getCuotaAIngresar()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getCuotaAIngresar()));
			aut.setREC(interesado.getDatosLiquidacion660().getRecargo()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getRecargo()));
			aut.setDEM(interesado.getDatosLiquidacion660().getInteresesDemora()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getInteresesDemora()));
			aut.setTOT(interesado.getDatosLiquidacion660().getTotalAIngresar()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getTotalAIngresar()));
			dec.setAUT(aut);
		}
		
		// RES is built with new rather than the factory. It reads DatosLiquidacion660 outside the
		// AUT null check, so that object must exist even when AUT is skipped.
		RESULTADOLIQUIDACION res = new RESULTADOLIQUIDACION();
		res.setTIP("I");
		res.setIMP(interesado.getDatosLiquidacion660().getImporteIngreso()==null?null:ConversorNumerico.numberToImpA15Type(interesado.getDatosLiquidacion660().getImporteIngreso()));
		res.setFPA(interesado.getDatosLiquidacion660().getFormaPago());
		// An empty IBAN is sent as null instead of an empty string.
		res.setIBAN(StringUtils.isEmpty(interesado.getDatosLiquidacion660().getIbanIngreso().getCodigoIban())?null:interesado.getDatosLiquidacion660().getIbanIngreso().getCodigoIban());
		// For fraccionado payments SAF comes from the Liquidacion650's fraccionamiento.
		// crearDEC650PresTelematica later calls getSAF().setJUS on it.
		if (interesado.getDatosLiquidacion660().isFormaPagoFraccionado()) res.setSAF(ObjectUtilsSucesiones.obtenerFRACCIONAMIENTO(interesado.getLiquidacion650().getFraccionamiento()));
		dec.setRES(res);
		
		return dec;
	}
	
	/**
	 * Same as crearDEC660, but NDE is blanked when the declaration already has a justificante.
	 */
	public static DEC660 crearDEC660GuardarDeclaracion(Declaracion declaracion, boolean nubePuntos) {
		// The justificante check below reads declaracion only after dec is known to be non-null. A
		// null declaracion therefore returns null without reaching it.
		DEC660 dec = crearDEC660(declaracion, nubePuntos);
		//Si ya tiene justificante es modificacion
		if (dec != null && StringUtils.isNotEmpty(declaracion.getJustificante())) dec.setNDE("");
		return dec;
	}
	
	/**
	 * Telematic variant of crearDEC660, always built with nubePuntos. Every HRD must have AUT with
	 * RES and INT with a non-null PAR.
	 */
	public static DEC660 crearDEC660PresTelematica(Declaracion declaracion) {
		// nubePuntos is fixed to true, so the telematic output always has the extra amounts, the
		// C2 renumbering and the caudal summary.
		DEC660 dec = crearDEC660(declaracion, true);
		if (dec != null) {
			// The FPA and PAR changes are made on the XML objects after they are built. The
			// Declaracion itself keeps its original payment form and PAR.
			for (DEC660.HRD dechrd: dec.getHRD()) {
				// Payment form "3" is sent as "1" for telematic filing.
				if ("3".equals(dechrd.getAUT().getRES().getFPA())) dechrd.getAUT().getRES().setFPA("1");
				// A PAR longer than two characters loses its first two characters. For example,
				// "ABCD" becomes "CD". Values of length two or less pass unchanged.
				if (dechrd.getINT().getPAR().length() > 2) dechrd.getINT().setPAR(dechrd.getINT().getPAR().substring(2));
			}
		}
		return dec;
	}
	
	/**
	 * Telematic variant of crearDEC650, always built with nubePuntos. The same payment form and
	 * PAR adjustments are applied as in the 660 variant.
	 */
	public static DEC650 crearDEC650PresTelematica(Declaracion declaracion, Interesado interesado, String justificante650) {
		// Built with nubePuntos true. The payment-form checks below read the interesado's data
		// rather than dec, but they write their changes into dec's RES.
		DEC650 dec = crearDEC650(declaracion, interesado, justificante650, true);
		if (dec != null) {
			if ("3".equals(interesado.getDatosLiquidacion660().getFormaPago())) dec.getRES().setFPA("1");
			// The fraccionamiento carries the same justificante as the 650 itself.
			if (interesado.getDatosLiquidacion660().isFormaPagoFraccionado()) dec.getRES().getSAF().setJUS(justificante650);
			// PAR is trimmed as in crearDEC660PresTelematica, so dec.getINT() and its PAR must be
			// non-null here.
			if (dec.getINT().getPAR().length() > 2) dec.getINT().setPAR(dec.getINT().getPAR().substring(2));
		}
		return dec;
	}
	
	
	/**
	 * Definicion de metodos privados
	 */
	
	private static TPERSONA obtenerPersona(Persona persona, String tipoPersona) {
		// Returns null only for a null Persona. The TPERSONA is built with new and carries the
		// type code the caller passes, CA or RP in this file.
		TPERSONA tPersona = null;
		if (persona != null) {
			tPersona = new TPERSONA();
			tPersona.setTPE(tipoPersona);
			// SEC starts as the Persona's secuencia. crearDEC660 then overwrites it with 1, while
			// crearDEC650 keeps it.
			tPersona.setSEC(persona.getSecuencia());
			tPersona.setPER(ObjectUtilsSucesiones.obtenerDATOSPERSONALES(persona.getDatosPersonales()));
			// The direccion uses the same obtenerDIRECCION converter as the inmueble blocks in
			// crearDEC660.
			tPersona.setDIR(ObjectUtilsSucesiones.obtenerDIRECCION(persona.getDireccion()));
		}
		return tPersona;
	}
	
	/**
	 * Returns null when there is no summary. Each null amount is left unset rather than sent as
	 * zero.
	 */
	private static DEC660.RCH obtenerRESUMENCAUDALHEREDITARIO(ResumenCaudal resumen) {
		DEC660.RCH rCaudalHereditario = null;
		if (resumen != null) {
			// The RCH element is created with new. A summary whose amounts are all null still
			// produces an empty RCH rather than none.
			rCaudalHereditario = new DEC660.RCH();
			rCaudalHereditario.setRCA(resumen.getValorParticipacionBienesInmueblesUrbanos() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionBienesInmueblesUrbanos()));
			rCaudalHereditario.setRCB(resumen.getValorParticipacionBienesInmueblesRusticos() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionBienesInmueblesRusticos()));
			rCaudalHereditario.setRCC(resumen.getValorParticipacionActividadesEmpresariales() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionActividadesEmpresariales()));
			rCaudalHereditario.setRCD(resumen.getValorParticipacionDepositos() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionDepositos()));
			rCaudalHereditario.setRCE(resumen.getValorParticipacionCesionTerceros() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionCesionTerceros()));
			rCaudalHereditario.setRCF(resumen.getValorParticipacionFondosPropiosEntidades() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionFondosPropiosEntidades()));
			rCaudalHereditario.setRCG(resumen.getValorParticipacionVehiculos() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionVehiculos()));
			// This setRCH is a field inside the RCH element. It is distinct from DEC660.setRCH,
			// which receives this whole object.
			rCaudalHereditario.setRCH(resumen.getValorParticipacionOtrosBienes() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionOtrosBienes()));
			rCaudalHereditario.setRCI(resumen.getCargasDeducibles() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getCargasDeducibles()));
			rCaudalHereditario.setRCJ(resumen.getValorEstimadoContribuyenteAjuar() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorEstimadoContribuyenteAjuar()));
			rCaudalHereditario.setRCK(resumen.getValorParticipacionDeudasDeducibles() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionDeudasDeducibles()));
			rCaudalHereditario.setRCL(resumen.getValorParticipacionGastosDeducibles() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionGastosDeducibles()));
			rCaudalHereditario.setRCM1(resumen.getValorParticipacionBienesAdicionales() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionBienesAdicionales()));
			rCaudalHereditario.setRCP(resumen.getValorParticipacionBienesYDerechosExentos() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionBienesYDerechosExentos()));
			rCaudalHereditario.setRCZ(resumen.getValorParticipacionAjuarDomestico() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorParticipacionAjuarDomestico()));
			rCaudalHereditario.setC01(resumen.getCaudalHereditarioFiscal() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getCaudalHereditarioFiscal()));
			rCaudalHereditario.setC90(resumen.getImporteBienesYDerechosLegados() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getImporteBienesYDerechosLegados()));
			rCaudalHereditario.setC100(resumen.getValorTotalBienesYDerechos() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorTotalBienesYDerechos()));
			rCaudalHereditario.setC101(resumen.getCaudalHereditarioNeto() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getCaudalHereditarioNeto()));
			// The ajuar figures C200 to C204 belong to the summary. They are separate from the
			// per-asset ajuar amounts that crearDEC660 writes in each ajuar BIE.
			rCaudalHereditario.setC200(resumen.getBaseCalculoAjuar() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getBaseCalculoAjuar()));
			rCaudalHereditario.setC201(resumen.getValoracionAjuar() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValoracionAjuar()));
			rCaudalHereditario.setC202(resumen.getValorCatastralViviendaHabitualAjuar() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorCatastralViviendaHabitualAjuar()));
			rCaudalHereditario.setC203(resumen.getDescuentoParteConyugeSuperstiteAjuar() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getDescuentoParteConyugeSuperstiteAjuar()));
			rCaudalHereditario.setC204(resumen.getValorCalculadoAjuar() == null ? null : ConversorNumerico.numberToImpA15Type(resumen.getValorCalculadoAjuar()));
		}
		return rCaudalHereditario;
	}
}
