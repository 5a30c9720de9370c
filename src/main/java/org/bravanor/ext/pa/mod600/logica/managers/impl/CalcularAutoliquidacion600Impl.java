/*
 * Computes a model 600 self-assessment on an Impreso through a fixed chain of steps. Each step
 * reads its inputs from the form and writes its totals back onto the form's autoliquidación
 * object. calcularAutoliquidacionImpresa drives the chain in this order: taxable and liquidable
 * base, bracket data for the tariff's modalidad, quota by modalidad, bonus, resulting quota,
 * surcharge percentage, legal interest for VPO tariffs, surcharge amount, late-payment interest,
 * and the total to pay. The order matters because later steps read fields such as the resulting
 * quota and the legal interest from the same autoliquidación the earlier steps write into. Tariff
 * data and dates come from the module returned by Locator.getPA(), and the interest and surcharge
 * helpers are inherited. FileNotFoundException is printed in the driver, while the base and
 * modalidad steps turn it into ModeloComunException.
 */
package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseModalidad;
import org.bravanor.ext.pa.mod600.logica.dto.Impreso;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.managers.CalcularAutoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.managers.LectorItems600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.CalculosModelosTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Estas operaciones realizan el cálculo de la autoliquidación.
 */
public class CalcularAutoliquidacion600Impl extends CalculosModelosTransmisiones implements CalcularAutoliquidacion600
{

	/**
	 * Floor that replaces amounts under 0.01 once the participation share has been applied. On the
	 * declared-base path it is also what a zero or negative base becomes.
	 */
	public static final BigDecimal Umbral = new BigDecimal (0.01);
	
	
	/**
	 * Starts as null and is set only through setLectorItems600.
	 */
	private LectorItems600 lectorItems600 = null;

    /**
     * Bracket table loaded by mostrarDatosSegunModalidad for modalidad B. Being an instance field,
     * it keeps the table from the last modalidad B call until the next call replaces it.
     */
    private List<ItemTarifaModalidadB> datosTarifaSeleccionadaB;
    
	/**
	 * Esta operación calcula la autoliquidación ponderando la cuota ingresada. Calcular autoliquidación.
	 */
	@Override
	public Impreso calcularAutoliquidacionImpresa(Impreso impreso, boolean moduloImpresion) throws ModeloComunException
	{
	    // A null form is rejected with a ModeloComunException that has an empty message, before
	    // any field is touched.
	    if (impreso == null)
	        throw new ModeloComunException(""); //Poner una excepcion personalizada
        
	   // Both interest totals are reset first because later branches set them only under
	   // conditions (VPO tariff, concept and dates present). When those conditions fail, these
	   // zeros are what remain.
	   impreso.getAutoliquidacion600().setTotalInteresesLegales(BigDecimal.ZERO);
	   impreso.getAutoliquidacion600().setTotalInteresesDemora(BigDecimal.ZERO);
	   
	   /**
	    * Por defecto se utilizan los intereses que vienen de pantalla de intereses legales 
	    */
	   
	   BigDecimal interesesLegales = new BigDecimal( 0d );
	   // Stays zero unless the late-payment branch below finds a non-zero interest value to copy
	   // into the total.
	   BigDecimal interesesDemora = new BigDecimal( 0d );
	   
       /**
        * Calculo de base imponible liquidable Es la base imponible resultante de aplicar a la base imponible la participación en la operación y la reducción que tenga asociada.
        */
       calcularBaseImponibleLiquidable(impreso);
       /**
        * Mostrar datos según modalidad.
        */
       mostrarDatosSegunModalidad(impreso);
       
       /**
        * Ponderación de cuota según modalidad Para la modalidad A e importe por hectarea para modalidad C: Es el resultado de aplicar el porcentaje de participación sobre la cuota según modalidad obtenida. 
        * Para la modalidad B el escalón es una cantidad fija.
        */
       calcularCuotaSegunModalidad(impreso);
       
       
	   // Bonus comes after the quota by modalidad because it is a percentage of that quota. The
	   // resulting quota comes after the bonus because it subtracts it. The base, modalidad and
	   // quota steps above run in that order for the same reason.
	   calcularBonificacionCuota(impreso);
	   
	   /**
             * 	calcularCuotaResultante
             */
    	   calcularCuotaResultante(impreso);
             
          // A FileNotFoundException from the surcharge lookup is only printed.
          // calcularPorcentajeRecargo then exits before writing its total, so the surcharge
          // percentage keeps whatever the autoliquidación already held, and the chain continues.
          try 
          {
            calcularPorcentajeRecargo(impreso);
          }
          catch (FileNotFoundException fnfe)
          {
              fnfe.printStackTrace();
          }
          
          
	    // String.matches needs the whole tariff code to match, so only exactly VPA, VPB or VPC
	    // enter. Legal interest is then computed only when the module's purchase-date check with
	    // code "07" also passes.
	    if (impreso.getDatosOperacion()
	            .getTarifa().matches ("(VPA|VPB|VPC)"))
	    {
			if ( getModuloPA600Impl ().isFechaCompraventaVPO
					(impreso.getDatosOperacion (), "07") )
			{
			   // Legal interest is computed before calcularImporteRecargo and
			   // calcularInteresesDemora, because both add the non-zero legal interest read from
			   // the autoliquidación to the resulting quota.
			   try 
			   {
				   calcularInteresesLegales(impreso);
			   } 
			   catch (FileNotFoundException fnfe) 
			   {
				   fnfe.printStackTrace();
			   }
			}
	    }
		   
	   
       if (impreso.getAutoliquidacion600().getInteresesLegales() != null && 
           impreso.getAutoliquidacion600().getInteresesLegales().doubleValue() != Double.valueOf(0).doubleValue())
    	   interesesLegales = (BigDecimal) impreso.getAutoliquidacion600().getInteresesLegales();

	    
	    // Runs after the legal interest step because the surcharge is applied to the resulting
	    // quota plus any non-zero legal interest.
	    calcularImporteRecargo(impreso);
	    
	   // Late-payment interest is computed only when four conditions hold: the concept is
	   // non-empty, the end-of-term date exists, the planned presentation date exists, and the
	   // resulting quota is non-zero. A zero quota, for example, sends the flow to the else
	   // branch.
	   if ( StringUtils.isNotEmpty ( impreso.getDatosOperacion ().getConcepto () ) && 
                PAValidacionUtils.existeFecha ( impreso.getAutoliquidacion600().getFechaFinPlazo () ) &&
                PAValidacionUtils.existeFecha ( impreso.getAutoliquidacion600().getFechaPrevistaPresentacion () ) &&
                impreso.getAutoliquidacion600().getCuotaResultante () != null &&
                impreso.getAutoliquidacion600().getCuotaResultante ().doubleValue () !=  
                    new Double(0).doubleValue() )

       {
           try
            {
               // A FileNotFoundException here is printed, and the flow goes on to copy whatever
               // interest value the autoliquidación holds.
               calcularInteresesDemora(impreso);
            } 
           catch (FileNotFoundException fnfe) 
           {
                //TODO Mirar el posible error y devolver una excepcion
                fnfe.printStackTrace();
           }
           
           if (impreso.getAutoliquidacion600().getInteresesDemora() != null &&
               impreso.getAutoliquidacion600().getInteresesDemora().doubleValue() != Double.valueOf(0).doubleValue())
        	   interesesDemora = (BigDecimal) impreso.getAutoliquidacion600().getInteresesDemora();
           
           // The total receives the copied interest when it is non-zero. Otherwise it receives the
           // zero set at the start of this method.
           impreso.getAutoliquidacion600().setTotalInteresesDemora(interesesDemora);
       }
       else  
       {
    	            // When the late-payment branch is skipped, each interest total is forced to
    	            // zero if its source value is null or zero. A non-zero source leaves that
    	            // total as it stood, which for legal interest may be the value written by
    	            // calcularInteresesLegales.
    	            if ((impreso.getAutoliquidacion600().getInteresesDemora() == null) ||
           (impreso.getAutoliquidacion600().getInteresesDemora() != null && impreso.getAutoliquidacion600().getInteresesDemora().doubleValue() ==  new Double(0).doubleValue()))
                   impreso.getAutoliquidacion600().setTotalInteresesDemora(BigDecimal.ZERO);
               
    	    if ((impreso.getAutoliquidacion600().getInteresesLegales() == null) ||
           (impreso.getAutoliquidacion600().getInteresesLegales() != null && impreso.getAutoliquidacion600().getInteresesLegales().doubleValue() ==  new Double(0).doubleValue()))
                   impreso.getAutoliquidacion600().setTotalInteresesLegales(BigDecimal.ZERO);
	       	                   
       }
       
       try 
       {
        // Runs last because the total adds the surcharge amount and both interest values to the
        // resulting quota.
        calcularTotalIngresar(impreso);
       } 
       catch (FileNotFoundException fnfe) 
       {
            //TODO Mirar el posible error y devolver una excepcion
            fnfe.printStackTrace();
       }
       
       
	   //Retorno el objeto
       return impreso;
	}

	/**
	 * Esta operación obtiene el importe para Total Base Imponible y calcula la base liquidable en partiendo 
	 * de la Base imponible. Calcular base imponible liquidable.
	 */
	public void calcularBaseImponibleLiquidable(Impreso impreso) throws ModeloComunException
	{
	   BigDecimal porcentajeParticipacion = new BigDecimal( 0d );
	   BigDecimal baseImponible = new BigDecimal( 0d );
	   BigDecimal porcentajeReduccion = new BigDecimal( 0d );
	   BigDecimal importeReduccion = new BigDecimal( 0d );
	   BigDecimal baseLiquidable = new BigDecimal( 0d );
       
       // Guarantee sums across all properties start at zero. They are written to the guarantee
       // breakdown even when no property has a mortgage guarantee, so the breakdown never holds
       // nulls from this method.
       BigDecimal totalPrincipal = new BigDecimal( 0d );
       BigDecimal totalIntereses = new BigDecimal( 0d );
       BigDecimal totalCostas = new BigDecimal( 0d );
       BigDecimal totalOtros = new BigDecimal( 0d );
	   //Obtenemos el porcentaje de participación
	   porcentajeParticipacion = (BigDecimal) impreso.getSujetoPasivo().getDatosPersonales().getPorcentajeParticipacion();
       
       // The participation is a percentage, so each amount below is multiplied by participation /
       // 100; a participation of 50 gives a factor of 0.5. Dividing by 100 always terminates,
       // which is why these divide calls need no rounding mode.
       try 
       {
           // The base has three sources. It is the declared base when no property is required and
           // the tariff is not NSJ, the sum over the properties when any are listed, and the
           // declared base otherwise. If the date or tariff lookup throws FileNotFoundException,
           // ModeloComunException is thrown.
           if ( !getModuloPA600Impl().isRequeridoBien ( FechaUtils.getFechaDesdeString
                   ( impreso.getDatosOperacion().getFechaDevengo () ) , impreso.getDatosOperacion().getTarifa() ) &&
                   !"NSJ".equals( impreso.getDatosOperacion().getTarifa() ) )
           {
           	// Declared-base path: a declared base of 120000 with a participation of 50 gives
           	// 60000.
           	baseImponible = (BigDecimal) impreso.getAutoliquidacion600 ().getBaseImponible();
           	
	       if (baseImponible != null)
	           //Sobre la base imponible se aplica el porcentaje de participación
	           baseImponible = baseImponible.multiply ( porcentajeParticipacion.divide ( new BigDecimal ( 100 ) ) );
	       // Any result under 0.01, including a zero or negative base, is replaced by Umbral. A
	       // null declared base skips both steps and becomes zero further down.
	       if (baseImponible != null && baseImponible.doubleValue() < new Double (0.01)) 
	    	   baseImponible = Umbral;
           }
           else  
           if ( impreso.getBienes() != null && impreso.getBienes().size() > 0 )
           {
               // Property path: each property adds one amount to the base. That amount is derived
               // from its guaranteed or declared value, its acquired-part price and its
               // acquired-part reference value, all scaled by the participation.
               Bien bien = null;
                
                //Calculo del valor declarado
                for (int i=0; i < impreso.getBienes().size(); i++)
                {
                    bien = impreso.getBienes().get(i);
                  
                    // These amounts are recreated for every property so that a value from the
                    // previous property never carries into the next one.
                    BigDecimal principal = new BigDecimal(0);
                    BigDecimal intereses = new BigDecimal(0);
                    BigDecimal costas = new BigDecimal(0);
                    BigDecimal otros = new BigDecimal(0);
                    BigDecimal totalGarantiasHipotecarias = new BigDecimal( 0d );
                    BigDecimal valorDeclaradoParteAdquirida = new BigDecimal( 0d );
                    BigDecimal precioParteAdquirida = new BigDecimal( 0d );
                    BigDecimal valorReferenciaParteAdquirida = new BigDecimal( 0d );
                    BigDecimal importeMayor = new BigDecimal( 0d );
                    // Only natures IU and IR supply price and reference value, read from the urban
                    // and rustic data respectively. Any other nature leaves both at zero.
                    if ( "IU".equals ( bien.getDatosBien ().getNaturaleza () ) )
                    {
                        precioParteAdquirida = bien.getDatosBienUrbano().getPrecioParteAdquirida() == null ? precioParteAdquirida : (BigDecimal) bien.getDatosBienUrbano ().getPrecioParteAdquirida ();
                        valorReferenciaParteAdquirida = bien.getDatosBienUrbano().getValorReferenciaParteAdquirida() == null ? valorReferenciaParteAdquirida : (BigDecimal) bien.getDatosBienUrbano().getValorReferenciaParteAdquirida();
                    }
                    else
                       if ( "IR".equals ( bien.getDatosBien ().getNaturaleza () ) )
                       {
                           precioParteAdquirida = bien.getDatosBienRustico ().getPrecioParteAdquirida () == null ? precioParteAdquirida : (BigDecimal) bien.getDatosBienRustico ().getPrecioParteAdquirida ();
                           valorReferenciaParteAdquirida = bien.getDatosBienRustico ().getValorReferenciaParteAdquirida () == null ? valorReferenciaParteAdquirida : (BigDecimal) bien.getDatosBienRustico ().getValorReferenciaParteAdquirida ();                                            
                       }
                                    
                    // Zero amounts are left unscaled, since the product would still be zero.
                    // Non-zero amounts become the participant's share; a price of 100000 at 50
                    // gives 50000.
                    if ( precioParteAdquirida != null && !( precioParteAdquirida.doubleValue() == new Double ( 0 ).doubleValue () ) )
                        precioParteAdquirida = precioParteAdquirida.multiply ( porcentajeParticipacion.divide( new BigDecimal( 100 ) ) );
                    
                    if ( valorReferenciaParteAdquirida != null && !( valorReferenciaParteAdquirida.doubleValue() == new Double ( 0 ).doubleValue () ) )
                    	valorReferenciaParteAdquirida = valorReferenciaParteAdquirida.multiply ( porcentajeParticipacion.divide( new BigDecimal( 100 ) ) );
                                        
                  // The guarantee flag is a Boolean checked for null first. A true flag makes the
                  // property use its mortgage guarantee amounts instead of its declared value.
                  if ( bien.getGarantiaHipotecaria().getGarantia() != null && bien.getGarantiaHipotecaria().getGarantia() )
                    {                       
                       // When the guarantee totals are null, the property contributes nothing to
                       // the base or to the guarantee breakdown, and none of its form amounts are
                       // written.
                       if ( bien.getTotalGarantiasHipotecarias() != null )
                       {
                           // Each of the four components falls back to zero when absent and is
                           // then scaled by the participation.
                           principal = bien.getTotalPrincipal() == null ? principal : (BigDecimal) bien.getTotalPrincipal();
                           intereses = bien.getTotalIntereses()  == null ? intereses : (BigDecimal) bien.getTotalIntereses();
                           costas = bien.getTotalCostas() == null ? costas : (BigDecimal) bien.getTotalCostas();
                           otros = bien.getTotalOtros() == null ? otros : (BigDecimal) bien.getTotalOtros();
                           	                           	                           
                           if ( principal != null && !( principal.doubleValue() == new Double ( 0 ).doubleValue () ) )
                               //Sobre la base imponible se aplica el porcentaje de participación
                           	principal = principal.multiply ( porcentajeParticipacion.divide( new BigDecimal( 100 ) ) );
                           
                           if ( intereses != null && !( intereses.doubleValue() == new Double ( 0 ).doubleValue () ) )
                               //Sobre la base imponible se aplica el porcentaje de participación
                           	intereses = intereses.multiply ( porcentajeParticipacion.divide( new BigDecimal( 100 ) ) );
                           
                           if ( costas != null && !( costas.doubleValue() == new Double ( 0 ).doubleValue () ) )
                               //Sobre la base imponible se aplica el porcentaje de participación
                           	costas = costas.multiply ( porcentajeParticipacion.divide( new BigDecimal( 100 ) ) );
                           
                           if ( otros != null && !( otros.doubleValue() == new Double ( 0 ).doubleValue () ) )
                               //Sobre la base imponible se aplica el porcentaje de participación
                           	otros = otros.multiply ( porcentajeParticipacion.divide( new BigDecimal( 100 ) ) );
                           
                           // Each component is rounded to two decimals with HALF_UP before it is
                           // summed. The breakdown totals therefore match the sum of the rounded
                           // per-property figures written on the form.
                           totalPrincipal = totalPrincipal.add( principal.setScale(2, RoundingMode.HALF_UP) );
                           totalIntereses = totalIntereses.add( intereses.setScale(2, RoundingMode.HALF_UP) );
                           totalCostas = totalCostas.add( costas.setScale(2, RoundingMode.HALF_UP) );
                           totalOtros = totalOtros.add( otros.setScale(2, RoundingMode.HALF_UP) );
                           
                           // The property's guarantee total is the sum of its four rounded
                           // components; after scaling, 40000 + 3000 + 1000 + 1000 gives 45000.
                           totalGarantiasHipotecarias = totalGarantiasHipotecarias.add( principal.setScale(2, RoundingMode.HALF_UP) );
                           totalGarantiasHipotecarias = totalGarantiasHipotecarias.add( intereses.setScale(2, RoundingMode.HALF_UP) );
                           totalGarantiasHipotecarias = totalGarantiasHipotecarias.add( costas.setScale(2, RoundingMode.HALF_UP) );
                           totalGarantiasHipotecarias = totalGarantiasHipotecarias.add( otros.setScale(2, RoundingMode.HALF_UP) );
                           
                           bien.getImpresoDatosBien().setPrincipal( principal.setScale(2, RoundingMode.HALF_UP) );
                           bien.getImpresoDatosBien().setIntereses( intereses.setScale(2, RoundingMode.HALF_UP) );                           
                           bien.getImpresoDatosBien().setCostas( costas.setScale(2, RoundingMode.HALF_UP) );
                           bien.getImpresoDatosBien().setOtros( otros.setScale(2, RoundingMode.HALF_UP) );
                           
                        // Only a non-zero total under 0.01 becomes Umbral; a zero total stays
                        // zero. This differs from the declared-base path, where a zero base also
                        // becomes Umbral.
                        if ((totalGarantiasHipotecarias.doubleValue() != new Double ( 0 ).doubleValue () )
			       && (totalGarantiasHipotecarias.doubleValue() < new Double (0.01)))
                            totalGarantiasHipotecarias = Umbral;
                        
                           // grabo totalGarantiasHipotecarias dentro valordeclaradoparteadquirida
                           bien.getImpresoDatosBien().setValorDeclaradoParteAdquirida( totalGarantiasHipotecarias.setScale(2, RoundingMode.HALF_UP) );
                           
                           bien.getImpresoDatosBien().setValorReferenciaParteAdquirida( valorReferenciaParteAdquirida.setScale(2, RoundingMode.HALF_UP) );
                           bien.getImpresoDatosBien().setPrecioParteAdquirida( precioParteAdquirida.setScale(2, RoundingMode.HALF_UP) );
                           
                           // The amount added to the base comes from comparing the guarantee total
                           // with the price, and that result with the reference value, through
                           // OperacionesUtils.getMayorValor. It is rounded to two decimals before
                           // the sum.
                           importeMayor = OperacionesUtils.getMayorValor ( totalGarantiasHipotecarias, precioParteAdquirida);
                           importeMayor = OperacionesUtils.getMayorValor ( importeMayor, valorReferenciaParteAdquirida);
                       
                           baseImponible = baseImponible.add( importeMayor.setScale(2, RoundingMode.HALF_UP) );                                  
                       }
       
                    }
                   else
                   {
                       // Properties without a guarantee use the declared value of the acquired
                       // part, falling back to zero when it is absent.
                       valorDeclaradoParteAdquirida = bien.getValorDeclaradoParteAdquirida() == null ? valorDeclaradoParteAdquirida : (BigDecimal) bien.getValorDeclaradoParteAdquirida();                                  
                   
                      if ( valorDeclaradoParteAdquirida != null && !( valorDeclaradoParteAdquirida.doubleValue() == new Double ( 0 ).doubleValue () ) )
                       {   
                           //Sobre la base imponible se aplica el porcentaje de participación
                           valorDeclaradoParteAdquirida = valorDeclaradoParteAdquirida.multiply ( porcentajeParticipacion.divide ( new BigDecimal ( 100 ) ) );  
                           // Only non-zero values reach this check. A declared value of zero is
                           // written as zero, while a scaled value such as 0.004 is raised to
                           // Umbral.
                           if ( valorDeclaradoParteAdquirida.doubleValue() < new Double (0.01) )  
                        	   valorDeclaradoParteAdquirida = Umbral;
                       }
                                       
                       bien.getImpresoDatosBien().setValorDeclaradoParteAdquirida( valorDeclaradoParteAdquirida.setScale(2, RoundingMode.HALF_UP) );
                     
                       bien.getImpresoDatosBien().setValorReferenciaParteAdquirida( valorReferenciaParteAdquirida.setScale(2, RoundingMode.HALF_UP) );
                       bien.getImpresoDatosBien().setPrecioParteAdquirida( precioParteAdquirida.setScale(2, RoundingMode.HALF_UP) );
                     
                       // As in the guarantee branch, the declared value is compared with the price
                       // and then the reference value through getMayorValor, and the rounded
                       // result is added to the base.
                       importeMayor = OperacionesUtils.getMayorValor ( valorDeclaradoParteAdquirida, precioParteAdquirida);
                       importeMayor = OperacionesUtils.getMayorValor ( importeMayor, valorReferenciaParteAdquirida);
                       
                       baseImponible = baseImponible.add( importeMayor.setScale(2, RoundingMode.HALF_UP) );                                                    
                   }
               }
            }
            else
            {
            	// Reached when a property is required, or the tariff is NSJ, but no property is
            	// listed. The declared base is then scaled and floored exactly as in the first
            	// branch.
            	baseImponible = (BigDecimal) impreso.getAutoliquidacion600 ().getBaseImponible();
            	
   	       if (baseImponible != null)
   	       
   	           //Sobre la base imponible se aplica el porcentaje de participación
   	           baseImponible = baseImponible.multiply ( porcentajeParticipacion.divide ( new BigDecimal ( 100 ) ) );
   	       
   	       if (baseImponible != null && baseImponible.doubleValue() < new Double (0.01)) 
      	    	   baseImponible = Umbral;
            }
       }
       catch ( FileNotFoundException fnfe ) 
       {
            //TODO Mirar el posible error y devolver una excepcion
            throw new ModeloComunException ("") ;
       }

       // A missing declared base leaves null here. It is turned into zero so that the stored total
       // and the reduction below never see null.
       if ( baseImponible == null )
           baseImponible = BigDecimal.ZERO;
       
       impreso.getAutoliquidacion600().setTotalBaseImponible( baseImponible );
       
       
       impreso.getAutoliquidacion600().getDesgloseGarantia().setPrincipal( totalPrincipal );
       impreso.getAutoliquidacion600().getDesgloseGarantia().setIntereses( totalIntereses );
       impreso.getAutoliquidacion600().getDesgloseGarantia().setCostas( totalCostas );
       impreso.getAutoliquidacion600().getDesgloseGarantia().setOtros( totalOtros );
       
	   // A reduction applies only to operation type SR with a non-zero percentage. A base of 60000
	   // at 95 gives 60000 × 95 / 100 = 57000.00 after HALF_UP rounding to two decimals.
	   if ( "SR".equals( impreso.getDatosOperacion().getTipoOperacion () ) )
	   {
		   if ( impreso.getAutoliquidacion600 ().getPorcentajeReduccion() != null && 
		        !( impreso.getAutoliquidacion600 ().getPorcentajeReduccion() .doubleValue() == new Double(0).doubleValue () ) )
		   {
		       porcentajeReduccion = (BigDecimal) impreso.getAutoliquidacion600 ().getPorcentajeReduccion();
			   //La reducción se multiplica sobre la base imponible
	           importeReduccion = baseImponible.multiply ( (BigDecimal) impreso.getAutoliquidacion600 ().getPorcentajeReduccion() )
	            .divide ( new BigDecimal ( 100 ) );
	           
	           importeReduccion = importeReduccion.setScale(2, RoundingMode.HALF_UP);
	           
	           impreso.getAutoliquidacion600().setTotalImporteReduccion( importeReduccion );
		   }
	   }
       
	   // In every other case the reduction percentage and amount are written as zero, so nothing
	   // is taken off the base below.
	   impreso.getAutoliquidacion600().setTotalPorcentajeReduccion( porcentajeReduccion );
	   impreso.getAutoliquidacion600().setTotalImporteReduccion( importeReduccion );
       
	   //La base liquidable es la base imponible menos el importe de la reducción
	   baseLiquidable = OperacionesUtils.resta ( baseImponible, importeReduccion );
	   
	   impreso.getAutoliquidacion600().setTotalBaseLiquidable( baseLiquidable );
	}

	/**
	 * Esta operación obtiene los datos según la modalidad seleccionada.
	 */
	public void mostrarDatosSegunModalidad(Impreso impreso)
	   throws ModeloComunException
	{
	   // getModalidadTarifa is called again for each branch test. Modalidad A stores the tax rate
	   // for the accrual date, B fills the bracket breakdown, and C leaves the breakdown
	   // untouched. A FileNotFoundException from any lookup becomes a ModeloComunException with an
	   // empty message.
	   try
      {
		    if ( "A".equals ( getModuloPA600Impl ().getModalidadTarifa ( impreso.getDatosOperacion ().getTarifa () ) ) )
		    {
		        impreso.getAutoliquidacion600 ().getDesgloseModalidad ().setTotalTipoImpositivo(
                        getModuloPA600Impl().getTarifaTipoImpositivo ( FechaUtils.getFechaDesdeString( 
		                impreso.getDatosOperacion ().getFechaDevengo () ) , 
		                impreso.getDatosOperacion ().getTarifa () ));
            }
		    
		    else
		    
		        if ( "B".equals(getModuloPA600Impl().getModalidadTarifa ( impreso.getDatosOperacion().getTarifa () ) ) )
		        {
		            // The bracket table is reloaded on every modalidad B call. Only the first
		            // entry of the returned list is used, for its brackets, fraction size and
		            // fraction quota.
		            datosTarifaSeleccionadaB = getModuloPA600Impl().cargaDatosTarifaModalidadB ( impreso );

		            // Nothing is filled when the table is null or the liquidable base is null or
		            // zero, so the breakdown keeps its previous values.
		            if ( datosTarifaSeleccionadaB != null && impreso.getAutoliquidacion600 ().getBaseLiquidable () != null && 
		                 !( impreso.getAutoliquidacion600 ().getBaseLiquidable ().doubleValue() == new Double( 0 ) ) )
		            {
		                DesgloseModalidad desgloseModalidad = null;
		                // index points at the bracket enclosing the base, or equals the bracket
		                // count when the base is above every limit. It is -1 only for a null
		                // bracket list.
		                int index = getIndiceLimiteSuperior(impreso.getAutoliquidacion600 ().getBaseLiquidable (), datosTarifaSeleccionadaB.get(0).getTramos());    
		                if (index != -1)
		                    {
		                        desgloseModalidad = impreso.getAutoliquidacion600 ().getDesgloseModalidad ();
		                        // Base inside a bracket other than the first: the range runs from
		                        // the previous limit plus 0.01 up to this bracket's limit, and 401
		                        // is this bracket's quota. With limits 6000, 12000 and 30000, a
		                        // base of 8000 gives a range from just above 6000 up to 12000.
		                        if (index > 0 && index < datosTarifaSeleccionadaB.get ( 0 ).getTramos().size())
		                        {                            
		                            desgloseModalidad.setEscalaImporteDe ( ((BigDecimal) (datosTarifaSeleccionadaB.get ( 0 )
		                             .getTramos ().get( index - 1 )).getLimiteSuperior()).add ( new BigDecimal( 0.01 ) ) );
		                            desgloseModalidad.setEscalaImporteHasta ( (datosTarifaSeleccionadaB.get ( 0 )
		                             .getTramos ().get( index )).getLimiteSuperior() );
		                            desgloseModalidad.setEscalaImporte401 ( (datosTarifaSeleccionadaB.get ( 0 )
		                             .getTramos ().get( index )).getCuota() );                            
		                        }
		                        else
		                          if ( index == 0 ) 
		                          {
		                              // Base in the first bracket: the range starts at 0.01,
		                              // passed as a Double, and ends at the first limit, with that
		                              // bracket's quota as 401.
		                              desgloseModalidad.setEscalaImporteDe ( new Double( 0.01 ) );
		                              desgloseModalidad.setEscalaImporteHasta ( (datosTarifaSeleccionadaB.get ( 0 )
		                                 .getTramos ().get( index )).getLimiteSuperior() );
		                                  desgloseModalidad.setEscalaImporte401 ( (datosTarifaSeleccionadaB.get ( 0 )
		                                 .getTramos ().get( index )).getCuota() );                            
		                          }
		                          else
		                          {                              
		                              // Base above every limit: the range shown is the last
		                              // bracket, and the remainder is the base minus that
		                              // bracket's limit. With limits 6000, 12000 and 30000, a base
		                              // of 40000 gives a range from just above 12000 up to 30000
		                              // and a remainder of 10000. Reading index - 2 needs at least
		                              // two brackets.
		                              desgloseModalidad.setEscalaImporteDe ( ((BigDecimal) (datosTarifaSeleccionadaB.get ( 0 )
		                                 .getTramos ().get( index - 2 )).getLimiteSuperior()).add ( new BigDecimal( 0.01 ) ) );
		                              desgloseModalidad.setEscalaImporteHasta ( (BigDecimal) (datosTarifaSeleccionadaB.get ( 0 )
		                                 .getTramos ().get( index - 1 )).getLimiteSuperior() );
		                              desgloseModalidad.setEscalaImporteResto ( ((BigDecimal) impreso.getAutoliquidacion600 ().getBaseLiquidable ())
		                                      .subtract ( (BigDecimal) desgloseModalidad.getEscalaImporteHasta () ) );
		                              // EscalaImporteA holds the quota charged per fraction, and
		                              // EscalaImportePorCada holds the fraction size. 401 keeps
		                              // the last bracket's quota.
		                              desgloseModalidad.setEscalaImporteA ( datosTarifaSeleccionadaB.get ( 0 ).getCuotaFraccion () );
		                              desgloseModalidad.setEscalaImportePorCada ( datosTarifaSeleccionadaB.get ( 0 ).getImporteFraccion () );
		                              desgloseModalidad.setEscalaImporte401 ( (datosTarifaSeleccionadaB.get ( 0 )
		                                 .getTramos ().get( index -1 )).getCuota() );
		                              
		                              // The quotient keeps the scale of the remainder, because
		                              // divide is given only a rounding mode. With a remainder of
		                              // 10000.00 and fractions of 3000, the quotient rounds up to 3.34,
		                              // which counts as 4 fractions, so importe 402 is
		                              // cuotaFraccion times 4.
		                              BigDecimal tramos = ((BigDecimal) desgloseModalidad.getEscalaImporteResto()).divide ( (BigDecimal) datosTarifaSeleccionadaB.get ( 0 ).getImporteFraccion (),
		                              RoundingMode.UP );
		                              
		                              // Cada fracción iniciada cuenta como un tramo completo
		                              int numeroTramos = tramos.intValue();
		                              // Rounds up, so any quotient that is not a whole number adds
		                              // one fraction: 3.34 counts as 4, while 3.00 stays 3.
		                              if ( numeroTramos != tramos.setScale ( 5,RoundingMode.HALF_UP ).doubleValue() ) numeroTramos++;
		                              
		                              desgloseModalidad.setEscalaImporte402( ((BigDecimal) desgloseModalidad.getEscalaImporteA()).multiply
                                          ( new BigDecimal ( numeroTramos ) ) );
		                              
		                          }
		                        // The scale total is 401 plus 402 when 402 is non-null and
		                        // non-zero, and plus zero otherwise; a 401 of 1000 with a 402 of
		                        // 400 gives 1400.
		                        desgloseModalidad.setEscalaImporteTotal( ((BigDecimal) desgloseModalidad.getEscalaImporte401()).add(
		                        (desgloseModalidad.getEscalaImporte402() != null && 
		                        (desgloseModalidad.getEscalaImporte402() == null || desgloseModalidad.getEscalaImporte402().doubleValue() != new Double( 0 ).doubleValue ()) ) ?  (BigDecimal) desgloseModalidad.getEscalaImporte402() : BigDecimal.ZERO ) );
		                    }
		                }
                    }
		           else
		        	    if ( "C".equals(getModuloPA600Impl().getModalidadTarifa ( impreso.getDatosOperacion().getTarifa () ) ) )
		        	    {
		        	    }
      }
      catch ( FileNotFoundException fnfe )
      {
          //TODO Mirar el posible error y devolver una excepcion
          throw new ModeloComunException ("") ;
      }
	}

	/**
	 * Returns the index of the first bracket whose upper limit is at or above the base,
	 * tramos.size() when the base passes every limit, and -1 when either argument is
	 * null. With limits 6000, 12000 and 30000, a base of 6000 gives 0, 8000 gives 1 and 40000
	 * gives 3. The brackets must be in ascending order of limit for this to find the enclosing
	 * one.
	 */
	private int getIndiceLimiteSuperior ( Number baseImponible, List<ItemTarifaModalidadB.Tramos> tramos)
	{
	    
	   if(baseImponible != null && tramos != null)
	   {
	       // The cast requires the base to be a BigDecimal at runtime; any other Number subtype
	       // throws ClassCastException.
	       BigDecimal bd = (BigDecimal)baseImponible;
	       int i=0;
	       
         for ( i=0; i < tramos.size(); i++)
             
           {
                // compareTo ignores scale, so a base of 6000.00 is at or below a limit of 6000 and
                // stays in that bracket.
                if ( (bd).compareTo( (BigDecimal) tramos.get(i).getLimiteSuperior() ) <= 0)
                    {                        
                        return i;
                    }
           }
         return i;
	   }
	   else return -1;
	}
	
	/**
	 * Esta operación calcula la cuota según la modalidad en base al tipo impositivo. Calcular cuota según modalidad.
	 */
	public void calcularCuotaSegunModalidad(Impreso impreso)
	   throws ModeloComunException
	{
	   BigDecimal porcentajeParticipacion = new BigDecimal( 0d );
	   BigDecimal baseLiquidable = new BigDecimal( 0d );
	   BigDecimal cuotaSegunModalidad = new BigDecimal( 0d );
	   
	   // Operation types EX and PE get no quota. The method falls through to the final write,
	   // which stores zero.
	   if ( !"EX".equals( impreso.getDatosOperacion().getTipoOperacion () ) && 
		    !"PE".equals( impreso.getDatosOperacion().getTipoOperacion () ) )
	   {
		    // Modalidad A: the quota is liquidable base × tax rate / 100, so 3000 at 7 gives 210.
		    // A null or zero base leaves the quota at zero.
		    if ( "A".equals(getModuloPA600Impl().getModalidadTarifa ( impreso.getDatosOperacion().getTarifa () ) ) )
            {
		        if ( impreso.getAutoliquidacion600 ().getBaseLiquidable() != null && 
	                 !( impreso.getAutoliquidacion600 ().getBaseLiquidable ().doubleValue() == new Double( 0 ).doubleValue ()) )
	            {
	               baseLiquidable = (BigDecimal) impreso.getAutoliquidacion600 ().getBaseLiquidable();
	               
	               //Se multiplica la base liquidable por el tipo impositivo
	               cuotaSegunModalidad = baseLiquidable.multiply( (BigDecimal) impreso.getAutoliquidacion600 ().getDesgloseModalidad().getTipoImpositivo() ).divide( new BigDecimal( 100 ) );
	               		               
	               impreso.getAutoliquidacion600().setTotalCuotaSegunModalidad(cuotaSegunModalidad);
	            }            
            }
		    else
		        if ( "B".equals(getModuloPA600Impl().getModalidadTarifa ( impreso.getDatosOperacion().getTarifa () ) ) )
		        {
		            // Modalidad B takes the scale total built by mostrarDatosSegunModalidad, which
		            // the main method runs first. A null or zero total leaves the quota at zero.
		            if ( impreso.getAutoliquidacion600 ().getDesgloseModalidad().getEscalaImporteTotal() != null && 
		                 !( impreso.getAutoliquidacion600 ().getDesgloseModalidad().getEscalaImporteTotal().doubleValue() == new Double( 0 ).doubleValue () ) )
	               {
	                    cuotaSegunModalidad = (BigDecimal) impreso.getAutoliquidacion600 ().getDesgloseModalidad().getEscalaImporteTotal();
	               
	                    impreso.getAutoliquidacion600().setTotalCuotaSegunModalidad(cuotaSegunModalidad);
	               }
		        }
		        else
		            if ( "C".equals(getModuloPA600Impl().getModalidadTarifa ( impreso.getDatosOperacion().getTarifa () ) ) )
		            {                
		                // Modalidad C: the fixed quota for the accrual date and tariff is scaled
		                // by the participation, so 300 at 50 gives 150. If the lookup throws
		                // FileNotFoundException, it is printed and the zero starting value yields
		                // a zero quota.
		                porcentajeParticipacion = (BigDecimal) impreso.getSujetoPasivo().getDatosPersonales().getPorcentajeParticipacion();                
		                try
		                {
		                    cuotaSegunModalidad = (BigDecimal) getModuloPA600Impl().getTarifaCuotaFija ( FechaUtils.getFechaDesdeString(
		                            impreso.getDatosOperacion().getFechaDevengo() ), impreso.getDatosOperacion ().getTarifa () );
		                }
		                catch ( FileNotFoundException fnfe )
                          {
                              //TODO Mirar el posible error y devolver una excepcion
                              fnfe.printStackTrace();
                          }  
		                cuotaSegunModalidad = cuotaSegunModalidad.multiply ( 
		                        porcentajeParticipacion.divide ( new BigDecimal ( 100 ) ) );
		                impreso.getAutoliquidacion600 ().setTotalCuotaSegunModalidad ( cuotaSegunModalidad );
		            }
	   }
	   // Writes the quota on every path, either repeating the branch value or storing zero when no
	   // branch set one, so a value from an earlier run never survives.
	   impreso.getAutoliquidacion600().setTotalCuotaSegunModalidad(cuotaSegunModalidad);
	}

	/**
	 * Esta operación aplica la bonificación a la cuota. Calcular bonificación cuota.
	 */
	public void calcularBonificacionCuota(Impreso impreso) throws ModeloComunException
	{
	   BigDecimal cuotaSegunModalidad = new BigDecimal( 0d );
	   BigDecimal porcentajeBonificacion = new BigDecimal( 0d );
	   BigDecimal importeBonificacion = new BigDecimal( 0d );
	   
	   // Only operation type SB gets a bonus, and only when both the bonus percentage and the
	   // quota by modalidad are non-zero; a quota of 210 at 50 gives 105.
	   if ( "SB".equals( impreso.getDatosOperacion().getTipoOperacion () ) )
	   {
		   if ( impreso.getAutoliquidacion600().getPorcentajeBonificacion() != null && 
	           !( impreso.getAutoliquidacion600().getPorcentajeBonificacion().doubleValue() == new Double ( 0 ).doubleValue() ) )
    			   
		   {
		       porcentajeBonificacion = (BigDecimal) impreso.getAutoliquidacion600().getPorcentajeBonificacion();
			   //Se recupera la cuota según modalidad
			   if ( impreso.getAutoliquidacion600().getCuotaSegunModalidad() != null && 
			        !( impreso.getAutoliquidacion600().getCuotaSegunModalidad().doubleValue() == new Double( 0 ).doubleValue() ) )
			   {
			       cuotaSegunModalidad = (BigDecimal) impreso.getAutoliquidacion600().getCuotaSegunModalidad();
				   
				   importeBonificacion = cuotaSegunModalidad.multiply ( (BigDecimal) impreso.getAutoliquidacion600().getPorcentajeBonificacion() ).divide ( new BigDecimal ( 100 ) );
			   }
		   }
	   }
	   // Both totals are written on every call. Outside SB, or with a zero percentage, both are
	   // zero. A non-zero percentage with a zero quota stores the percentage with a zero amount.
	   impreso.getAutoliquidacion600().setTotalPorcentajeBonificacion(porcentajeBonificacion);
	   impreso.getAutoliquidacion600().setTotalImporteBonificacion(importeBonificacion);
	}

	/**
	 * Esta operación obtiene la cuota resultante. Calcular cuota resultante.
	 */
	public void calcularCuotaResultante(Impreso impreso)
	   throws ModeloComunException
	{
	    BigDecimal cuotaIngresada = new BigDecimal( 0d );
	    BigDecimal cuotaSegunModalidad = new BigDecimal( 0d );
	    BigDecimal importeBonificacion = new BigDecimal( 0d );
	    BigDecimal cuotaResultante = new BigDecimal( 0d );

	    // The amount already paid is deducted only when it is non-null and non-zero and the tariff
	    // is not NSJ.
	    if (impreso.getSujetoPasivo ().getActuaciones ().getCuotaIngresada () != null && 
		    !(impreso.getSujetoPasivo ().getActuaciones ().getCuotaIngresada().doubleValue () == new Double(0).doubleValue()) &&
		    !"NSJ".equals( impreso.getDatosOperacion().getTarifa() ) )
		    cuotaIngresada = ( impreso.getSujetoPasivo ().getActuaciones ().getCuotaIngresada() == null ) ? 
		    		cuotaIngresada : cuotaIngresada.add( (BigDecimal) impreso.getSujetoPasivo ().getActuaciones ().getCuotaIngresada() );

		// With a non-zero quota the result is quota − bonus − amount paid, floored at zero: 210 −
		// 105 − 50 = 55, while 210 − 105 − 200 = −95 becomes 0. A null or zero quota gives zero.
		if ( impreso.getAutoliquidacion600 ().getCuotaSegunModalidad() != null && 
	         !(impreso.getAutoliquidacion600 ().getCuotaSegunModalidad().doubleValue() == new Double(0).doubleValue ()) )
		{
	        cuotaSegunModalidad = (BigDecimal) impreso.getAutoliquidacion600 ().getCuotaSegunModalidad();

	        importeBonificacion = (BigDecimal) impreso.getAutoliquidacion600 ().getImporteBonificacion();
			
		   cuotaResultante = cuotaSegunModalidad.subtract ( importeBonificacion );
	       cuotaResultante = cuotaResultante.subtract( cuotaIngresada );
		   
           if (cuotaResultante.compareTo( BigDecimal.ZERO ) < 0 )
			   cuotaResultante = new BigDecimal( 0d );
		}
		
	   impreso.getAutoliquidacion600().setTotalCuotaResultante(cuotaResultante);
	}

	/**
	 * Esta operación obtiene el porcentaje de recargo a aplicar sobre la cuota resultante, a partir de la
	 * Fecha de Fin Plazo y la Fecha Prevista de Presentación.
	 */
	public void calcularPorcentajeRecargo(Impreso impreso) throws FileNotFoundException
	{
	    BigDecimal porcentajeRecargo = new BigDecimal( 0d );
	    
	    // Concept A25 and tariff NSJ carry no surcharge, so zero is written for them.
	    if ( !"A25".equals( impreso.getDatosOperacion().getConcepto() ) &&
	         !"NSJ".equals( impreso.getDatosOperacion().getTarifa() ) )
        {	                                                                                                                                                                                                                                                                                                                                                                    
            // The month index comes from the end-of-term and planned presentation dates. A blank
            // index keeps the percentage at zero; otherwise the percentage is looked up for the
            // accrual date and that index.
            String meses = getIndiceMesRecargo ( impreso.getAutoliquidacion600().getFechaFinPlazo(),
                        impreso.getAutoliquidacion600().getFechaPrevistaPresentacion() );  
            if ( StringUtils.isNotBlank( meses) )
                    {
                      porcentajeRecargo = getPorcentajeRecargo ( FechaUtils.getFechaDesdeString (
                      impreso.getDatosOperacion ().getFechaDevengo () ), meses );
                    }
            
            try
            {                
                // Si es extemporáneo se aplica el 75% del recargo
                if ( porcentajeRecargo != BigDecimal.ZERO && impreso.getAutoliquidacion600().isIndicadorExtemporaneo() )
                {
                    // 0.75 is exactly representable as a double, so the factor is exact; a
                    // surcharge of 20 becomes 15.00.
                    porcentajeRecargo = porcentajeRecargo.multiply ( new BigDecimal( 0.75 ));
                }
            }
            catch ( Exception e )
            {
                // Any exception from the flag check is printed, and the unreduced percentage is
                // kept.
                e.printStackTrace();
            }
        }
	    
	    
	    impreso.getAutoliquidacion600().setTotalPorcentajeRecargo(porcentajeRecargo);	    
	}

	/**
	 * 	Esta operación calcula los intereses legales en el caso de la Compraventa de Vivienda de Protección Oficial,
	 *  desde la fecha fuera de plazo obtenida a partir de la fecha de compraventa VPO hasta la fecha de presentación
	 *  de la autoliquidación, aplicados sobre la cuota resultante.
	 */
	public void calcularInteresesLegales(Impreso impreso) throws FileNotFoundException
	{		
		BigDecimal interesesLegales = new BigDecimal( 0d );
		
		// The date is the module's out-of-term date derived from the VPO purchase date, formatted
		// as dd/MM/yyyy. It is passed both as the first argument and as the start of the interest
		// range.
		String fecha = FechaUtils.getFechaDesdeDate( 
			    getModuloPA600Impl().getFechaFueraPlazo
			    ( FechaUtils.getFechaDesdeString( impreso.getDatosOperacion ().getFechaCompraventaVPO () ) ), "dd/MM/yyyy" );
		
		String fechaPrevistaPresentacion;
		// A planned presentation date that does not match dd/MM/yyyy is replaced by the module's
		// VPO presentation date.
		if (PAValidacionUtils.isPatronFechaValida ( impreso.getAutoliquidacion600 ().getFechaPrevistaPresentacion (),
			    "dd/MM/yyyy") )		
		    fechaPrevistaPresentacion = impreso.getAutoliquidacion600 ().getFechaPrevistaPresentacion ();
		else
		    fechaPrevistaPresentacion = getModuloPA600Impl().getFechaPresentacionAutoliquidacionVPO();
		
		// Called with type code "L". It reads the resulting quota from the autoliquidación, which
		// is why the main method calls it after calcularCuotaResultante.
		interesesLegales = getCalculoIntereses ( fecha,
				impreso.getDatosOperacion ().getConcepto(), 
				"L", 		
				//fecha inicio será la fecha fuera de plazo calculada desde la fecha de compraventa VPO
				fecha,  		 		
				//fecha final será la fecha de presentación de la autoliquidación
				fechaPrevistaPresentacion, 
				//Cuota resultante
				(BigDecimal) impreso.getAutoliquidacion600 ().getCuotaResultante () );
		
		   impreso.getAutoliquidacion600().setTotalInteresesLegales( interesesLegales );
	}

	/**
	 * Esta operación calcula el importe del recargo. 
	 * Es el resultado de aplicar el % de recargo al importe a ingresar. Importe de recargo.
	 */
	public void calcularImporteRecargo(Impreso impreso)
	{
	    BigDecimal cuotaMasInteresesLegales = new BigDecimal( 0d );
	    BigDecimal importeRecargo = new BigDecimal( 0d );    
	    
	    // The amount is zero for concept A25, for tariff NSJ, for a zero percentage and for a zero
	    // resulting quota.
	    if ( !"A25".equals( impreso.getDatosOperacion().getConcepto() ) &&
	         !"NSJ".equals( impreso.getDatosOperacion().getTarifa() ) )
        {
    	   if ( impreso.getAutoliquidacion600().getPorcentajeRecargo() != null && 
    		    !( impreso.getAutoliquidacion600().getPorcentajeRecargo().doubleValue() == new Double ( 0 ).doubleValue() ) )	   
    	   {
                if ( impreso.getAutoliquidacion600().getCuotaResultante() != null && 
                     !( impreso.getAutoliquidacion600().getCuotaResultante().doubleValue() == new Double ( 0 ).doubleValue() ) ) 	   
    		   {
                    // The surcharge base is the resulting quota plus any non-zero legal interest:
                    // (55 + 5) × 15 / 100 = 9.
                    cuotaMasInteresesLegales = (BigDecimal) impreso.getAutoliquidacion600().getCuotaResultante();   		   
    			
                    if ( impreso.getAutoliquidacion600().getInteresesLegales() != null && 
                         !( impreso.getAutoliquidacion600().getInteresesLegales().doubleValue() == new Double ( 0 ).doubleValue() ) )
                         cuotaMasInteresesLegales = cuotaMasInteresesLegales.add ( (BigDecimal) impreso.getAutoliquidacion600().getInteresesLegales() );
        		   importeRecargo = cuotaMasInteresesLegales.multiply ( (BigDecimal) impreso.getAutoliquidacion600().getPorcentajeRecargo() ).divide ( new BigDecimal ( 100 ) );    			
    			}    			
    	   }
        }
	   impreso.getAutoliquidacion600().setTotalImporteRecargo(importeRecargo);
	}

	/**
	 *  Esta operación calcula los intereses de demora sobre la cuota resultante más los intereses legales,
	 *  siempre que haya transcurrido un año desde la Fecha de Fin Plazo.
	 */
	public void calcularInteresesDemora(Impreso impreso) throws FileNotFoundException
	{	
	    BigDecimal interesesDemora = new BigDecimal( 0d );
	    BigDecimal cuotaMasInteresesLegales = new BigDecimal( 0d );
	    
	    // Tariff NSJ gets zero late-payment interest.
	    if ( !"NSJ".equals( impreso.getDatosOperacion().getTarifa() ) )
        {            
            String fecha;
            
            // The date chosen here is only the first argument of getCalculoIntereses. The range
            // passed further down starts at the end-of-term date in both cases.
            if ("A25".equals(impreso.getDatosOperacion().getConcepto()))
                    // Para el concepto A25 se toma la Fecha de Fin Plazo; en otro caso, la Fecha de Fin Plazo más 1 año
                    fecha = impreso.getAutoliquidacion600().getFechaFinPlazo();
            else {
                fecha = FechaUtils.getFechaDesdeDate(PATransmisionesUtils.introduceAniosMas(FechaUtils.getFechaDesdeString(impreso.getAutoliquidacion600().getFechaFinPlazo()), 1), "dd/MM/yyyy");
            }
            
            // The interest base is the resulting quota plus any non-zero legal interest. With a
            // null or zero quota it stays zero.
            if ( impreso.getAutoliquidacion600().getCuotaResultante() != null && 
            		!( impreso.getAutoliquidacion600().getCuotaResultante().doubleValue() == new Double ( 0 ).doubleValue() ) ) 	   
            {
                cuotaMasInteresesLegales = (BigDecimal) impreso.getAutoliquidacion600().getCuotaResultante();   		   
            
                if ( impreso.getAutoliquidacion600().getInteresesLegales() != null && 
                                !( impreso.getAutoliquidacion600().getInteresesLegales().doubleValue() == new Double ( 0 ).doubleValue() ) )
                        cuotaMasInteresesLegales = cuotaMasInteresesLegales.add ( (BigDecimal) impreso.getAutoliquidacion600().getInteresesLegales() );
            }
            
            //Solo se calculan si ya ha transcurrido un año desde la Fecha de Fin Plazo
                if ( !FechaUtils.isFechaFutura( PATransmisionesUtils.introduceAniosMas
                                (FechaUtils.getFechaDesdeString(impreso.getAutoliquidacion600().getFechaFinPlazo 
                                        ()), 1) ) )
                            interesesDemora = getCalculoIntereses (  fecha,
                                    //para calcular se toma el Concepto de la Operación
                                    impreso.getDatosOperacion().getConcepto(),
                                    "D",
                                    //fecha inicio será la Fecha fin Plazo y la fecha final la Fecha Prevista de Presentación
                                    impreso.getAutoliquidacion600 ().getFechaFinPlazo(),
                                    impreso.getAutoliquidacion600 ().getFechaPrevistaPresentacion(),
                                    //cuota resultante más intereses legales.
                                    cuotaMasInteresesLegales );
        }
                    
        // Written on every call, so zero replaces any earlier value when NSJ applies or the
        // one-year condition is not met.
        impreso.getAutoliquidacion600().setTotalInteresesDemora( interesesDemora );
	}

	/**
	 * Esta operación calcula el total a ingresar. Calcular total a ingresar.
	 */
	public void calcularTotalIngresar(Impreso impreso) throws FileNotFoundException
	{	    
        BigDecimal totalIngresar = new BigDecimal( 0d );
        BigDecimal cuotaResultante = new BigDecimal( 0d );
	    
		   // A null or zero resulting quota makes the total zero even when the surcharge or
		   // interest values are non-zero. Otherwise the quota, surcharge amount, late-payment
		   // interest and legal interest are summed: 55 + 9 + 2 + 5 = 71.
		   if ( impreso.getAutoliquidacion600().getCuotaResultante() != null && 
			        !( impreso.getAutoliquidacion600().getCuotaResultante().doubleValue() == new Double ( 0 ).doubleValue() ) ) 	   
			{
			   cuotaResultante = (BigDecimal) impreso.getAutoliquidacion600().getCuotaResultante();
			   
			   //Se suman la cuota resultante, el Importe de Recargos, el Importe de intereses de demora y los Intereses legales por vivienda de protección oficial, cuando sea pertinente.
			   
			   totalIngresar = cuotaResultante.add ( (BigDecimal) impreso.getAutoliquidacion600().getImporteRecargo() )
			                    .add ( (BigDecimal) impreso.getAutoliquidacion600().getInteresesDemora() )
			                    .add ( (BigDecimal) impreso.getAutoliquidacion600().getInteresesLegales() );
			}
		   impreso.getAutoliquidacion600().setTotalTotalIngresar(totalIngresar);
	}
    
    /**
     * @return Returns the LectorItems600.
     */
    public LectorItems600 getLectorItems600()
    {
        return lectorItems600;
    }
    
    /**
     * @param lectorItems600 The LectorItems600 to set.
     */
    public void setLectorItems600(LectorItems600 lectorItems600)
    {
        this.lectorItems600 = lectorItems600;
    }
    
    /**
     * Evita tener que declarar un set y un get sobre el campo manager
     */
    public ModuloPA600Impl getModuloPA600Impl()
    {
       // Each call asks Locator.getPA() again rather than caching a reference, so every lookup
       // uses whatever module the locator returns at that moment.
       return Locator.getPA();
    }
       
}
