package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.Bindings600;
import org.bravanor.ext.pa.mod600.PAModelo600Base;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.managers.LectorItems600;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.mod600.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

public class Validador600Impl extends ValidadorImpl implements Validador600 {

	protected static Logger log = null;

	// DATOS REFERENCIA AL PADRE
	private PAModelo600Base paModelo600Base = null;

	// LECTOR DE ITEMS
	private LectorItems600 lectorItems600 = null;

	private CalcularAutoliquidacion600Impl calcularAutoliquidacion600Impl = null;

	// datos de la tarifa seleccionadas
	private List<ItemTarifaModalidadB> datosTarifaSeleccionadaB = null;

	/**
	 * Valida los datos introducidos por el usuario y seleccionados para la forma de pago, así como
	 * los datos bancarios necesarios según la forma seleccionada.
	 * 
	 * @param autoliquidacion
	 *            datos de la autoliquidación con la forma de pago y el iban
	 * @param numDeclaracion
	 *            numero de declaracion
	 * @param moduloImpresion
	 *            si está en importación y exportación
	 * @return
	 * @throws ModeloComunException 
	 */
	public boolean isResultadoFormaPagoValidos(Autoliquidacion autoliquidacion, int size, List<Bien> bienes, String seccion, int numDeclaracion, int orden,
			Date fechaDevengo, String tarifa, Number totalIngresar, boolean moduloImpresion, String accion) throws ModeloComunException {

		// carga los posible items de forma de pago segun datos del bien
		List<Item> listaFormasPago = getModuloPA600Impl().cargaSublistaFormasPago(size, accion,
				getModuloPA600Impl().isUrbanaTPO(bienes, fechaDevengo, tarifa), isAIngresar(totalIngresar, moduloImpresion));

		// valida forma de pago cuando hay mas de una disponible
		if (listaFormasPago.size() > 1) {
			// The IBAN is only examined when the chosen form of payment is in the allowed list.
			// "02", "04" and "05" require a valid IBAN, and every other code rejects a non-empty
			// one with error "06".
			if (validaCampoEnLista(seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, autoliquidacion.getFormaPago(), listaFormasPago, numDeclaracion, orden) ) {
				if("02".equals(autoliquidacion.getFormaPago())){
					PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getIbanIngreso().getCodigoIban(), 
							Iban.Campos.CODIGO_IBAN.nombre, numDeclaracion, orden, seccion, mensajes);
				}else if(!"04".equals(autoliquidacion.getFormaPago()) && !"05".equals(autoliquidacion.getFormaPago())){
					// la forma de pago no admite datos del IBAN
					if (StringUtils.isNotEmpty(autoliquidacion.getIbanIngreso().getCodigoIban())) {
						getLog().info("error: " + Iban.Campos.CODIGO_IBAN.nombre + " la forma de pago no permite el código de identificación bancaria");
						GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN.nombre, "06",
								"la forma de pago no permite el código de identificación bancaria");
					}
				}else{
					PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getIbanIngreso().getCodigoIban(), 
							Iban.Campos.CODIGO_IBAN.nombre, numDeclaracion, orden, seccion, mensajes);
				}
				
			}
		} else {
			// limpiar forma de pago y Ibans, no es necesario puesto no hay posibilidad de elegir.
			autoliquidacion.setFormaPago("");
			// With one or no option there is nothing to choose, so all six IBAN groups are blanked
			// together with the form of payment.
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo1("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo2("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo3("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo4("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo5("");
			autoliquidacion.getIbanIngreso().setCodigoIbanGrupo6("");
		}

		// Reports any error already in mensajes, including errors added before this call, not only
		// the ones added here.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	
	
	public List<ItemTarifaModalidadB> cargaDatosTarifaModalidadB(Declaracion declaracion) {


		// The field is reset first so a missing devengo date or a missing tariff file leaves it
		// null. The result is both stored and returned.
		datosTarifaSeleccionadaB = null;
		String tarifasModalidad = "";

		tarifasModalidad = "TarifasB";

		try {
			// carga las posibles tarifas segun la fecha de devengo y la tarifa
			if (PAValidacionUtils.existeFecha(declaracion.getDatosOperacion().getFechaDevengo())) {
				datosTarifaSeleccionadaB = getModuloPA600Impl().getTarifaModalidadB(
						FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()),
						declaracion.getDatosOperacion().getTarifa());
			} else {
				datosTarifaSeleccionadaB = null;

			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		return datosTarifaSeleccionadaB;
	}
	
	/**
	 * Carga los datos de tarifa y fundamentos seleccionado
	 * 
	 */
	public List<ItemTarifaModalidadB> cargaDatosTarifaModalidadB(Impreso impreso) {


		// Same reset rule as the Declaracion overload, reading the data from the Impreso instead.
		datosTarifaSeleccionadaB = null;
		String tarifasModalidad = "";

		tarifasModalidad = "TarifasB";

		try {
			// carga las posibles tarifas segun la fecha de devengo y la tarifa
			if (PAValidacionUtils.existeFecha(impreso.getDatosOperacion().getFechaDevengo())) {
				datosTarifaSeleccionadaB = getModuloPA600Impl().getTarifaModalidadB(
						FechaUtils.getFechaDesdeString(impreso.getDatosOperacion().getFechaDevengo()),
						impreso.getDatosOperacion().getTarifa());
			} else {
				datosTarifaSeleccionadaB = null;

			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		return datosTarifaSeleccionadaB;
	}
	/**
	 * Valida prescripción de la autoliquidación
	 * 
	 * @param fechaDevengo
	 * @return
	 */
	public boolean isLiquidacionPrescrita(Date fechaDevengo)
	{
		
		
		int dias = 0;

		Calendar fechaPrescrito = Calendar.getInstance();
		Calendar f = Calendar.getInstance();

		// fecha de chequeo del devengo
		fechaPrescrito.setTime(fechaDevengo);

		// siempre se añaden los 4 años de prescripción
		fechaPrescrito.add(Calendar.YEAR, 4);

		// Calendar months are zero-based, so this is 1 February 1993, keeping the current time of
		// day from getInstance(). Devengos that pass this check get 4 years plus 45 calendar days.
		f.set(1993, 1, 1);
		if (FechaUtils.isFechaEnOrden(fechaDevengo, f.getTime(), false)) {
			fechaPrescrito.add(Calendar.DATE, 45);
		} else {

			// This is 1 February 2007 (month 1 is February). Devengos that pass this check, but
			// not the 1993 one, get 30 working days on top of the 4 years.
			f.set(2007, 1, 1);
			if (FechaUtils.isFechaEnOrden(fechaDevengo, f.getTime(), false)) {
				// se añaden 30 días hábiles
				while (dias < 30) {
					// Only Saturdays and Sundays are skipped, not holidays. For example, starting
					// on a Monday, 30 weekdays take 42 calendar days and the loop stops on the
					// Monday six weeks later.
					fechaPrescrito.add(Calendar.DATE, 1);
					if ((fechaPrescrito.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) 
							&& (fechaPrescrito.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)) {
						dias++;
					}
				}
			}

			else {
				// se añade un mes, pasando al lunes si cae en fin de semana
				fechaPrescrito.add(Calendar.MONTH, 1);
				// Shifts a Saturday to Monday with +2 and a Sunday to Monday with +1.
				if (fechaPrescrito.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
					fechaPrescrito.add(Calendar.DATE, 2);
				} else if (fechaPrescrito.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					fechaPrescrito.add(Calendar.DATE, 1);
				}
			}
		}

		// si no es futura, ha prescrito.
		if (FechaUtils.isFechaFutura(fechaPrescrito.getTime(), false)) {
			// The deadline is still in the future, so the liquidation has not prescribed. A
			// deadline of today or earlier counts as prescribed.
			return false;
		} else {

			return true;

		}
	}	
	
	/**
	 * Indica si hay importe a ingresar: si el total a ingresar es nulo o igual a cero no lo hay.
	 * 
	 */
	public boolean isAIngresar(Number totalIngresar,boolean moduloImpresion) {
		
		// A null total or a total of zero (0.0 or -0.0) means there is nothing to pay.
		if (totalIngresar != null && totalIngresar.doubleValue() != Double.valueOf(0.0).doubleValue()) {
				return true;
		} else {

			return false;
		}
	}
	
	public boolean isAnnoLimite(Date fechaDevengo){
		Calendar fechaLimite = Calendar.getInstance();
		// fecha de devengo
		fechaLimite.setTime(fechaDevengo);
		int anno = fechaLimite.get(Calendar.YEAR);
		
		// Devengos before 1988 are out of range, and any later year is accepted.
		if(anno < 1988){
			return false;
		}
		
		return true;
	}

	/**
	 * Indica si la tarifa es de TPO y la operación incluye algún inmueble urbano.
	 * 
	 * @param bienes
	 * @return boolean
	 */
	public boolean isUrbanaTPO(List<Bien> bienes, Date fechaDevengo, String tarifa) {
		try {

			// isTarifaTPO is evaluated before the null and empty checks on bienes. A missing
			// tariff file falls through to false.
			if (!getLectorItems600().isTarifaTPO(fechaDevengo, tarifa) || bienes == null || bienes.size() <= 0) {
				return false;
			}

			Bien bien = null;

			for (int i = 0; i < bienes.size(); i++) {
				bien = bienes.get(i);
				// A single urban property ("IU") is enough to make the operation urban.
				if ("IU".equals(bien.getDatosBien().getNaturaleza())) {
					return true;
				}

			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean isFechaDevengoUltimoDiaMesAnterior(Date fechaDevengo) {
		int meses = -1;
		/**
		 * Fecha devengo corresponde al último día del mes anterior
		 */
		if(fechaDevengo.equals(getFechaDevengoUltimoDiaMesAnterior(meses))){
			return true;
		}
		/**
		 * Meses entre la fecha de devengo y el último día del mes anterior
		 */
		meses = PATransmisionesUtils.getMesesEntreFechas(fechaDevengo, getFechaDevengoUltimoDiaMesAnterior(meses));
		// Zero months apart, without an exact match above, means it is not a month end.
		if (meses == 0) {
			return false;
		}
		/**
		 * Fecha devengo corresponde al último día del mes retrocediendo esos meses
		 */
		if(fechaDevengo.equals(getFechaDevengoUltimoDiaMesAnterior(meses))){
			return true;
		}
		return false;
	}


	public Date getFechaDevengoUltimoDiaMesAnterior(int meses) {
		Date fechaUltimoDiaMesAnterior;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			if (meses == -1) {
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(getModuloPA600Impl().getFechaDelDia());
				int anno = Calendar.getInstance().get(Calendar.YEAR);
				Calendar cal = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
				// Uses the month from getFechaDelDia but the year from the system clock. Going
				// through first day of month minus one day gives the last day of the previous
				// month, for example 10/03 → 01/03 → 28/02 or 29/02.
				cal.set(anno, fechaUltimoDiaMesAnterior.getMonth(), 1);
				// The dd/MM/yyyy round trip drops the time of day, so equals() can match dates
				// parsed the same way.
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
				cal.setTime(fechaUltimoDiaMesAnterior);
				cal.add(Calendar.DATE, -1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
			} else {
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(getModuloPA600Impl().getFechaDelDia());
				int anno = Calendar.getInstance().get(Calendar.YEAR);
				Calendar cal = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
				cal.set(anno, fechaUltimoDiaMesAnterior.getMonth(), 1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
				// Calendar is lenient, so a negative month rolls into earlier years. For example,
				// March (index 2) with meses 3 gives index -1, which is 1 December of the previous
				// year; minus one day that becomes 30 November.
				cal.set(anno, fechaUltimoDiaMesAnterior.getMonth() - meses, 1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
				cal.setTime(fechaUltimoDiaMesAnterior);
				cal.add(Calendar.DATE, -1);
				fechaUltimoDiaMesAnterior = FechaUtils.getFechaDesdeString(sdf.format(cal.getTime()));
			}
		return fechaUltimoDiaMesAnterior;
		}
	
	/**
	 * 
	 * Sumo los transmitentes asignados en la coleccion del objeto declaración a este bien
	 * El número de orden del Libro registro debe corresponder con el número de orden del libro registro de la operación continuada.
	 * @param declaracion
	 * @param bienContinuada
	 */
	public void obtenerNumeroTransmitentesDelBienOperacionContinuada(Declaracion declaracion, BienContinuada bienContinuada) {
		// With no continued transmitters the bien's total is left unchanged rather than set to 0.
		if(!declaracion.getTransmitentesContinuadas().isEmpty() ) {
			int i = 0;
			for (TransmitenteContinuada transmitenteContinuada  : declaracion.getTransmitentesContinuadas()) {
				// A bien with an empty registry order number always counts 0 matching
				// transmitters.
				if( 	!bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().isEmpty() &&
						bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {
					i = i + 1;
				}
			}
			bienContinuada.getDatosBienContinuada().setTotalTransmitentesBien(i);
		}
	}
	
	// Límite de edad del adquirente según fundamento y tarifa
	public boolean isLimiteEdadFNacimiento(Date fechaNacimiento, Date fechaDevengo,String fundamento, String tarifa, String seccion, int orden){
		BigDecimal limiteEdad = new BigDecimal(0.0);
		int annios = 0;
		try {
			limiteEdad = (BigDecimal) getModuloPA600Impl().getLimiteEdadFNacimiento(fechaDevengo, fundamento, tarifa);
			// The +1 lets an acquirer of exactly the limit age pass until the day of their next
			// birthday. For example, with a limit of 35 and a birth on 01/06/1990, the cutoff is
			// 01/06/2026. If the table file is missing, annios stays 0 and the cutoff is the birth
			// date itself.
			annios = limiteEdad.intValue() + 1; 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Calendar fechaLimite = Calendar.getInstance();
		// fecha de nacimiento más el límite de edad
		fechaLimite.setTime(fechaNacimiento);
		fechaLimite.add(Calendar.YEAR, annios);
		if (!FechaUtils.isFechaEnOrden(fechaDevengo, fechaLimite.getTime(), false)) {
			getLog().info("error: la bonificación es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo");
			GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
					"02", Integer.valueOf(orden), Integer.valueOf(0),
					new Object[] { "la bonificación es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo" });

			return false;
		} else {
			return true;
		}
		
	}
	
	// Límite de edad del adquirente según tarifa
	public boolean isLimiteEdadTarifa(Date fechaNacimiento, Date fechaDevengo, String tarifa, String seccion, int orden){
		BigDecimal limiteEdad = new BigDecimal(0.0);
		int annios = 0;
		try {
			limiteEdad = (BigDecimal) getModuloPA600Impl().getLimiteEdadTarifa(fechaDevengo, tarifa);
			// Same +1 rule as the fundamento-based limit. A missing file leaves the limit at 0.
			annios = limiteEdad.intValue() + 1; 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		Calendar fechaLimite = Calendar.getInstance();
		// fecha de nacimiento más el límite de edad
		fechaLimite.setTime(fechaNacimiento);
		fechaLimite.add(Calendar.YEAR, annios);
		
		if (!FechaUtils.isFechaEnOrden(fechaDevengo, fechaLimite.getTime(), false)) {
			
			getLog().info("error: la tarifa es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo");
			
			GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
					"02", Integer.valueOf(orden), Integer.valueOf(0),
					new Object[] { "la tarifa es para adquirentes de hasta " + limiteEdad.intValue() + " años respecto a la fecha de devengo" });

			return false;
		} else {
			return true;
		}
	}

	//PA : Presentación oficial
		 public boolean isExcepcionesPresentacionOficial(DatosOperacion datosOperacion){
			 
			if(StringUtils.isNotBlank(datosOperacion.getTarifa())){
				// "OSC" is excepted whatever the fundamento, while "AJ6" is excepted only with
				// fundamento "100". A blank tariff is never excepted.
				if( "OSC".equals(datosOperacion.getTarifa()) )
					{
				return true;
			}else if ("AJ6".equals(datosOperacion.getTarifa()) && "100".equals(datosOperacion.getFundamento()) ){
				return true;
			}
		}		
		return false;

		 }

	/**
	 * @return the paModelo600Base
	 */
	public PAModelo600Base getPAModelo600Base() {
		return paModelo600Base;
	}

	/**
	 * @return the modulo
	 */
	public ModuloPA600Impl getModuloPA600Impl() {
		// The module is looked up through Locator on every call instead of being kept in a field.
		return Locator.getPA();
	}

	/**
	 * @return the jFrame
	 */
	public JFrameModelo600 getJFrame() {
		return getPAModelo600Base().getJFrame();
	}

	/**
	 * @return the bindings
	 */
	public Bindings600 getBindings() {
		return getPAModelo600Base().getBindings();
	}

	public LectorItems600 getLectorItems600() {
		return lectorItems600;
	}

	@Override
	public void setLectorItems600(LectorItems600 lectorItems600) {
		this.lectorItems600 = lectorItems600;
	}
	
	private CalcularAutoliquidacion600Impl getCalcularAutoliquidacion600Impl() {
		return calcularAutoliquidacion600Impl;
	}




	/**
	 * @return the log
	 */
	@Override
	protected Logger getLog() {
		// The logger is static and created lazily on first use, so it is shared by all instances.
		if (log == null) {
			log = Logger.getLogger(Validador600Impl.class);
		}
		return log;
	}

	/**
	 * This and the following overrides always return false, and getMensajesAsString returns null.
	 */
	@Override
	public boolean validaSujetosPasivos(List<Interviniente> sujetos, Date fechaDevengo) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean validaTransmitentes(List<Interviniente> transmitentes, Date fechaDevengo) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean validaRepresentante(Persona representante) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isDatosOperacionValidos(Declaracion declaracion) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isDatosDocumentoValidos(DatosDocumento datosDocumento) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean validaBienes(List<Bien> bienes, DatosOperacion datosOperacion) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isDatosAutoliquidacionValidos(Autoliquidacion600 autoliquidacion, Date fechaDevengo) throws ModeloComunException {
		return false;
	}

	@Override
	public boolean isJustificanteValido(String justificante) {
		return false;
	}

	@Override
	public boolean isNifCifValido(String nifCif, String tipoPersona) {
		return false;
	}

	@Override
	public boolean isTipoDocumentoValido(String tipoDocumento) {
		return false;
	}

	@Override
	public boolean isConceptoOperacionValido(String concepto) {
		return false;
	}

	@Override
	public boolean isTipoOperacionValido(String tipoOperacion) {
		return false;
	}

	@Override
	public boolean isPreValidacion(DEC dec) {
		return false;
	}

	@Override
	public boolean isBaseImponibleValidaDatosOperacion(Declaracion declaracion) {
		return false;
	}

	@Override
	public List<String> getMensajesAsString() {
		return null;
	}
}
