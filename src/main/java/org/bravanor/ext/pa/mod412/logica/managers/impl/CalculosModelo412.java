/*
 * Computes the money figures of a 412 return: late-payment interest on the cuotas of the four
 * breach cases, and the self-assessment result that combines inherited accrued and deductible
 * totals with those cuotas and that interest. Interest is split into rate periods read from the
 * LectorItems412 reader, which must be set before getTotalInteresesDemora gets past its input
 * checks. Each period adds cuota sum × rate × days / (100 × day base), and only the final total is
 * rounded to two decimals.
 */
package org.bravanor.ext.pa.mod412.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.dto.SupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.logica.dto.item.ItemInteresesDemora;
import org.bravanor.ext.pa.mod412.logica.managers.LectorItems412;
import org.bravanor.ext.pa.mod412.util.PA412Utils;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo412 extends CalculosTributos
{			
	private static Logger log = null;
	
	/**
	 * Source of the rate periods; it stays null until setLectorItems412 is called.
	 */
	private LectorItems412 lectorItems412 = null;
	private LectorItems lectorItems = null;
	
	/**
	 * Returns the interest rounded half-up to two decimals. It returns BigDecimal.ZERO when the
	 * four cuotas add up to zero, and null when that sum is null, either date is absent, or the
	 * reader yields no periods. A date that cannot be parsed raises ModeloComunException.
	 */
	public BigDecimal getTotalInteresesDemora(SupuestosIncumplimiento supIncumplimiento) throws ModeloComunException
	{
		BigDecimal total = new BigDecimal(0);
		BigDecimal dividendo = null;

		// --- Calcular el 'sumatorio de cada una de las cuotas'
		BigDecimal sumaCuotas = OperacionesUtils.suma((BigDecimal)supIncumplimiento.getIncumplimientoAplicacionTipoReducidoVivienda().getCuota(), (BigDecimal)supIncumplimiento.getIncumplimientoArticulo25().getCuota());
		sumaCuotas = OperacionesUtils.suma(sumaCuotas, (BigDecimal)supIncumplimiento.getIncumplimientoTemporalVehiculos().getCuota());				
		sumaCuotas = OperacionesUtils.suma(sumaCuotas, (BigDecimal)supIncumplimiento.getIncumplimientoEquipamientoComunitario().getCuota());
		
		// A zero sum takes precedence over missing dates: with cuotas adding to 0 the result is 0
		// even when no dates were entered.
		if ((sumaCuotas == null || sumaCuotas.doubleValue() == Double.valueOf(0).doubleValue()) 
				|| 
			(!PAValidacionUtils.existeFecha(supIncumplimiento.getFechaInteresesDemoraDesde()) || 
			!PAValidacionUtils.existeFecha(supIncumplimiento.getFechaInteresesDemoraHasta())))
		{
			if (sumaCuotas != null && sumaCuotas.compareTo(BigDecimal.ZERO) == 0)
			{
				return BigDecimal.ZERO;
			}
			else
			{
				return null;
			}
		}		
		
		try
		{
			// --- Obtener todas las fechas desde-hasta de los interesdes de demora
			Date fechaDesde = ObjectUtilsComun.sdf_fe.parse(supIncumplimiento.getFechaInteresesDemoraDesde());
			// Only the years of the two dates reach the reader, which supplies the periods from
			// the start year through the end year.
			Calendar cDesde = Calendar.getInstance();
			cDesde.setTime(fechaDesde);
			Date fechaHasta = ObjectUtilsComun.sdf_fe.parse(supIncumplimiento.getFechaInteresesDemoraHasta());
			Calendar cHasta = Calendar.getInstance();
			cHasta.setTime(fechaHasta);
									
			List<ItemInteresesDemora> listaInteresesDemora = new ArrayList<ItemInteresesDemora>();
			// --- Comprobar si alguna de las fechas de intereses de demora (desde-hasta) es vacía
			if ( supIncumplimiento.getFechaInteresesDemoraDesde() == null || supIncumplimiento.getFechaInteresesDemoraHasta() == null )
			{
				return null; 
			}
			
			// --- Obtener todos los intereses de demora en función de los años desde-hasta
			listaInteresesDemora = getLectorItems412().leerItemsInteresesDemora(cDesde.get(Calendar.YEAR), cHasta.get(Calendar.YEAR));
						
			// fechaIni marks where the stretch still to be charged begins; after each counted
			// period it moves to that period's end, so the next period starts there.
			Date fechaIni = fechaDesde;
			Date fechaFin = null;

			// --- Obtener total intereses de demora por cada intervalo de fechas cada año		
			// --- Obtener todos los intervalos de años con sus respetivos intereses de demora
			if (listaInteresesDemora != null && listaInteresesDemora.size() > 0)
			{
				// --- Calcular 'n' intervalos con sus respetivos intereses de demora
				for(int i=0; i < listaInteresesDemora.size(); i++)
				{
					// The last period always ends at fechaHasta; earlier ones end at the next
					// period's start, or at fechaHasta when that comes first.
					if (i == listaInteresesDemora.size() - 1)
					{
						fechaFin = fechaHasta;
					}
					else
					{
						fechaFin = listaInteresesDemora.get(i+1).getFechaInicio();
						
						// --- Si la fecha hasta no es posterior a la fecha inicio del siguiente intervalo => el intervalo termina en la fecha hasta
						if (FechaUtils.isFechaEnOrden(fechaHasta, fechaFin, true))
						{
							fechaFin = fechaHasta;
						}
					}

					// --- La fecha inicial debe ser igual o posterior a la fecha inicio del intervalo e igual o anterior a la fecha fin
					if (FechaUtils.isFechaEnOrden(listaInteresesDemora.get(i).getFechaInicio(), fechaIni, true) && FechaUtils.isFechaEnOrden(fechaIni, fechaFin, true))
					{
						ObjectUtilsComun.sdf_fe.format(fechaIni);

						// Reached only when fechaIni lies within this period; otherwise the period
						// adds nothing and fechaIni does not move.
						BigDecimal dias = new BigDecimal(PA412Utils.obtenerDias(ObjectUtilsComun.sdf_fe.format(fechaIni), ObjectUtilsComun.sdf_fe.format(fechaFin)));

						if (listaInteresesDemora.get(i).getInteres() != null && listaInteresesDemora.get(i).getInteres().doubleValue() != Double.valueOf(0).doubleValue())
						{
							if (listaInteresesDemora.get(i).getDias() != null && listaInteresesDemora.get(i).getDias() != Integer.valueOf(0))
							{
								// Rate times days; multiplied next by the cuota sum, this forms
								// the numerator.
								dividendo = OperacionesUtils.multiplica(listaInteresesDemora.get(i).getInteres(), dias, 12);
							}
						}
						dividendo = OperacionesUtils.multiplica(sumaCuotas, dividendo, 12);
						
						// getDias is the period's day base. Example: sum 1000, rate 3.75, 100 days
						// and base 365 give 1000 × 3.75 × 100 / 36500 = 10.2739..., which the
						// final rounding turns into 10.27.
						BigDecimal divisor = OperacionesUtils.multiplica(new BigDecimal(100), new BigDecimal(listaInteresesDemora.get(i).getDias()), 12);
						
						BigDecimal resultadoDivision = OperacionesUtils.divide(dividendo, divisor, 12);
						
						// Partial results keep 12 decimals, so rounding happens once on the total
						// rather than per period.
						total = OperacionesUtils.suma(total, resultadoDivision, 12);
						
						fechaIni = fechaFin;
					}
				}
				
				// --- Calcular la cuota 
				return total.setScale(2, RoundingMode.HALF_UP);
			}			
		}	
		catch (ParseException pse)
		{
			getLog().fatal("error al formatear fecha");
			throw new ModeloComunException("Ha sido imposible formatear fecha de intereses de demora");
		}
				
		// Reached when the reader returns null or an empty list.
		return null; 
	}
		
	/**
	 * Result = accrued cuotas − deductible cuotas + breach cuotas + late interest − the amount to
	 * deduct for a complementary return. The interest step needs the LectorItems412 reader and
	 * raises ModeloComunException on an unparsable date.
	 */
	public BigDecimal getResultadoAutoliquidacion(Declaracion declaracion) throws ModeloComunException
	{
		// --- Obtener 'Resultado de la autoliquidación'
		BigDecimal resultado = getTotalCuotasDevengadas(declaracion.getIgicDevengado());
		resultado = OperacionesUtils.resta(resultado, getTotalCuotasDeduciblesCalculadas(declaracion.getIgicDeducible()));
		resultado = OperacionesUtils.suma(resultado, getTotalSupuestosIncumplimiento(declaracion.getSupuestosIncumplimiento()));
		resultado = OperacionesUtils.suma(resultado, getTotalInteresesDemora(declaracion.getSupuestosIncumplimiento()));
		resultado = OperacionesUtils.resta(resultado, (BigDecimal)declaracion.getAdeducirAutoliquidacionComplementaria());
		
		return resultado;
	}
		
	/**
	 * These are the same four cuotas summed at the start of getTotalInteresesDemora, so the breach
	 * total and the interest base come from the same figures.
	 */
	private BigDecimal getTotalSupuestosIncumplimiento(SupuestosIncumplimiento supuestosIncumplimiento) throws ModeloComunException
	{
		BigDecimal resultado = OperacionesUtils.suma((BigDecimal)supuestosIncumplimiento.getIncumplimientoAplicacionTipoReducidoVivienda().getCuota(), (BigDecimal)supuestosIncumplimiento.getIncumplimientoArticulo25().getCuota());
		resultado = OperacionesUtils.suma(resultado, (BigDecimal)supuestosIncumplimiento.getIncumplimientoTemporalVehiculos().getCuota());
		resultado = OperacionesUtils.suma(resultado, (BigDecimal)supuestosIncumplimiento.getIncumplimientoEquipamientoComunitario().getCuota());
		return resultado;
	}
	
	/**
	 * Gives the year, read with the default Calendar, as decimal digits, or an empty string for
	 * null.
	 */
	public String getAnyoFecha(Date fecha)
	{
		if (fecha == null)
		{
			return "";
		}
		
		Calendar f = Calendar.getInstance();
		
		f.setTime(fecha);
		
		int anio = f.get(Calendar.YEAR);
		
		return Integer.toString(anio);
	}
	
	public LectorItems412 getLectorItems412() {
		return lectorItems412;
	}

	public void setLectorItems412(LectorItems412 lectorItems412) {
		this.lectorItems412 = lectorItems412;
	}
	
	@Override
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	@Override
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	private Logger getLog() 
	{
		if (log == null)
		{
			log = LogManager.getLogger(CalculosModelo412.class);
		}
		return log;
	}
}
