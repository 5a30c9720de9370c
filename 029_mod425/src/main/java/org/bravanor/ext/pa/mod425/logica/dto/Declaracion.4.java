package org.bravanor.ext.pa.mod425.logica.dto;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Declaration data object holding amounts and tax-rate codes per regime. Setters that change a
 * value log it and fire a property change under the field's Campos name, so listeners can follow
 * each edit.
 */
public class Declaracion extends DeclaracionBaseTributos
{

	private static Logger log = LogManager.getLogger(Declaracion.class);

	/**
	 * Tax-rate codes are stored exactly as given. Null and an empty string count as different
	 * values for the setters.
	 */
	private String tipoGravamenRG01;
	private String tipoGravamenRG02;
	private String tipoGravamenRG03;
	private String tipoGravamenRG04;
	private String tipoGravamenRG05;
	private String tipoGravamenRG06;
	private String tipoGravamenRG06Bis;

	/**
	 * Epoch milliseconds of the last change to an amount field. The tipoGravamen setters never
	 * update it.
	 */
	private long fechaUltimaModificacion;
	
	//------------
	// REGIMEN 04
	//------------
	
	private BigDecimal baseImponibleRG04;

	/**
	 * Amount fields hold either null or a BigDecimal at scale 2. A zero base amount is stored as
	 * null, while a zero cuota keeps 0.00.
	 */
	private BigDecimal cuotaDevengadaRG04;
	
	//------------
	// REGIMEN 05
	//------------
	
	private BigDecimal baseImponibleRG05;

	private BigDecimal cuotaDevengadaRG05;
	
	//------------
	// REGIMEN 06
	//------------
	
	private BigDecimal baseImponibleRG06;

	private BigDecimal cuotaDevengadaRG06;
	
	//------------
	// REGIMEN 06bis
	//------------
	
	private BigDecimal baseImponibleRG06Bis;

	private BigDecimal cuotaDevengadaRG06Bis;
	
	//------------
	// REGIMEN 07
	//------------
	
	private BigDecimal baseImponibleREBUS07;

	private BigDecimal cuotaDevengadaREBUS07;
	
	

	/**
	 * Accepts any Number and stores it rounded to two decimals, with zero stored as null. An
	 * unchanged value still fires an event, with zero as the old value.
	 */
	public void setBaseImponibleRG04(Number baseImponibleRG04)
	{
		BigDecimal antiguo = this.baseImponibleRG04;
		// The conversion goes through doubleValue, so the BigDecimal carries the binary expansion
		// of the double. For example, 2.675 becomes 2.67499… and rounds to 2.67, while 0.125 is
		// exact and rounds to 0.13. A BigDecimal argument keeps no more precision than a double
		// can hold.
		BigDecimal nuevo = baseImponibleRG04 != null ? new BigDecimal(baseImponibleRG04.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// equals is scale-sensitive, so this works only because both sides are at scale 2;
		// otherwise 2.50 against 2.5 would count as a change. Null against non-null is always a
		// change.
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			// Zero is tested after rounding, so an input of 0.004 or -0.004 becomes 0.00 and is
			// stored as null. The log and the event then report null as the new value.
			this.baseImponibleRG04 = nuevo;
			// The timestamp moves only when the stored value changes. Setting the same value again
			// leaves it as it was.
			this.fechaUltimaModificacion = System.currentTimeMillis();
			// hashCode in the log lets lines from the same instance be matched.
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_04+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			// The old value is the previously stored field, so a base going from 5.00 to 0 fires
			// 5.00 → null.
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG04()
	{
		return this.cuotaDevengadaRG04;
	}


	/**
	 * Rounds the same way as the base setters, but zero is kept as 0.00 rather than null. An
	 * unchanged non-null value fires again with null as the old value, and setting null over null
	 * fires nothing.
	 */
	public void setCuotaDevengadaRG04(Number cuotaDevengadaRG04)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG04;
		// Same double conversion as in setBaseImponibleRG04; for example, 1.005 yields 1.00.
		BigDecimal nuevo = cuotaDevengadaRG04 != null ? new BigDecimal(cuotaDevengadaRG04.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG04 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,null,nuevo);
		}
	}


	public Number getBaseImponibleRG05()
	{
		return baseImponibleRG05;
	}


	/**
	 * Same storage, zero-as-null and notification rules as setBaseImponibleRG04, for regime 05.
	 */
	public void setBaseImponibleRG05(Number baseImponibleRG05)
	{
		BigDecimal antiguo = this.baseImponibleRG05;
		BigDecimal nuevo = baseImponibleRG05 != null ? new BigDecimal(baseImponibleRG05.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleRG05 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_05+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG05()
	{
		return this.cuotaDevengadaRG05;
	}


	/**
	 * Same rules as setCuotaDevengadaRG04, for regime 05.
	 */
	public void setCuotaDevengadaRG05(Number cuotaDevengadaRG05)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG05;
		BigDecimal nuevo = cuotaDevengadaRG05 != null ? new BigDecimal(cuotaDevengadaRG05.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG05 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre,null,nuevo);
		}
	}

	
	public Number getBaseImponibleRG06()
	{
		return baseImponibleRG06;
	}


	/**
	 * Same rules as setBaseImponibleRG04, for regime 06.
	 */
	public void setBaseImponibleRG06(Number baseImponibleRG06)
	{
		BigDecimal antiguo = this.baseImponibleRG06;
		BigDecimal nuevo = baseImponibleRG06 != null ? new BigDecimal(baseImponibleRG06.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleRG06 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_06+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG06()
	{
		return this.cuotaDevengadaRG06;
	}


	/**
	 * Same rules as setCuotaDevengadaRG04, for regime 06.
	 */
	public void setCuotaDevengadaRG06(Number cuotaDevengadaRG06)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG06;
		BigDecimal nuevo = cuotaDevengadaRG06 != null ? new BigDecimal(cuotaDevengadaRG06.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG06 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,null,nuevo);
		}
	}

	
	public Number getBaseImponibleRG06Bis()
	{
		return baseImponibleRG06Bis;
	}


	/**
	 * Same rules as setBaseImponibleRG04, for regime 06bis.
	 */
	public void setBaseImponibleRG06Bis(Number baseImponibleRG06bis)
	{
		BigDecimal antiguo = this.baseImponibleRG06Bis;
		BigDecimal nuevo = baseImponibleRG06bis != null ? new BigDecimal(baseImponibleRG06bis.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleRG06Bis = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG06Bis()
	{
		return this.cuotaDevengadaRG06Bis;
	}


	/**
	 * Same rules as setCuotaDevengadaRG04, for regime 06bis.
	 */
	public void setCuotaDevengadaRG06Bis(Number cuotaDevengadaRG06bis)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG06Bis;
		BigDecimal nuevo = cuotaDevengadaRG06bis != null ? new BigDecimal(cuotaDevengadaRG06bis.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG06Bis = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre,null,nuevo);
		}
	}


	public String getTipoGravamenRG01()
	{
		return (this.tipoGravamenRG01);
	}

	/**
	 * Fires only when the code actually differs, and never re-fires an unchanged value, unlike the
	 * amount setters. Does not touch fechaUltimaModificacion.
	 */
	public void setTipoGravamenRG01(String tipoGravamenRG01)
	{
		String antiguo = this.tipoGravamenRG01;
		String nuevo = tipoGravamenRG01;
		// The null-safe comparison treats two nulls as equal, but null and "" as different.
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG01 = tipoGravamenRG01;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG02()
	{
		return (this.tipoGravamenRG02);
	}

	/**
	 * Same rules as setTipoGravamenRG01.
	 */
	public void setTipoGravamenRG02(String tipoGravamenRG02)
	{
		String antiguo = this.tipoGravamenRG02;
		String nuevo = tipoGravamenRG02;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG02 = tipoGravamenRG02;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG03()
	{
		return (this.tipoGravamenRG03);
	}

	/**
	 * Same rules as setTipoGravamenRG01.
	 */
	public void setTipoGravamenRG03(String tipoGravamenRG03)
	{
		String antiguo = this.tipoGravamenRG03;
		String nuevo = tipoGravamenRG03;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG03 = tipoGravamenRG03;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG04()
	{
		return (this.tipoGravamenRG04);
	}

	/**
	 * Same rules as setTipoGravamenRG01.
	 */
	public void setTipoGravamenRG04(String tipoGravamenRG04)
	{
		String antiguo = this.tipoGravamenRG04;
		String nuevo = tipoGravamenRG04;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG04 = tipoGravamenRG04;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG05()
	{
		return (this.tipoGravamenRG05);
	}

	/**
	 * Same rules as setTipoGravamenRG01.
	 */
	public void setTipoGravamenRG05(String tipoGravamenRG05)
	{
		String antiguo = this.tipoGravamenRG05;
		String nuevo = tipoGravamenRG05;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG05 = tipoGravamenRG05;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG06()
	{
		return (this.tipoGravamenRG06);
	}

	/**
	 * Same rules as setTipoGravamenRG01.
	 */
	public void setTipoGravamenRG06(String tipoGravamenRG06)
	{
		String antiguo = this.tipoGravamenRG06;
		String nuevo = tipoGravamenRG06;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG06 = tipoGravamenRG06;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG06Bis()
	{
		return (this.tipoGravamenRG06Bis);
	}

	/**
	 * Same rules as setTipoGravamenRG01.
	 */
	public void setTipoGravamenRG06Bis(String tipoGravamenRG06Bis)
	{
		String antiguo = this.tipoGravamenRG06Bis;
		String nuevo = tipoGravamenRG06Bis;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG06Bis = tipoGravamenRG06Bis;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre,antiguo,nuevo);
		}
	}
	

	//------------
	// REGIMEN 07
	//------------
	
	public Number getBaseImponibleREBUS07()
	{
		return baseImponibleREBUS07;
	}


	/**
	 * Same rules as setBaseImponibleRG04, logged and fired under the regime 07 used-goods base
	 * field.
	 */
	public void setBaseImponibleREBUS07(Number baseImponibleREBUS07)
	{
		BigDecimal antiguo = this.baseImponibleREBUS07;
		BigDecimal nuevo = baseImponibleREBUS07 != null ? new BigDecimal(baseImponibleREBUS07.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleREBUS07 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaREBUS07()
	{
		return this.cuotaDevengadaREBUS07;
	}

}
