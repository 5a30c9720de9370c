/*
 * Mutable value holder that pairs a porcentajeMinusvalia with a porcentajeReduccion and a
 * limiteReduccion, all BigDecimal, so one row of a reduction table can travel as a single object.
 */
package org.bravanor.ext.pa.mod651.logica.dto.item;

import java.math.BigDecimal;

public class ItemLimiteReduccionVivienda  
{
    private BigDecimal porcentajeMinusvalia;
    private BigDecimal porcentajeReduccion;
    private BigDecimal limiteReduccion;
    
    /**
     * Stores the three arguments as given, with no checks; null is accepted for any of them, and
     * each value can be replaced later through its setter.
     */
    public ItemLimiteReduccionVivienda(
            BigDecimal porcentajeMinusvalia, BigDecimal porcentajeReduccion,
            BigDecimal limiteReduccion)
    {
        this.porcentajeMinusvalia = porcentajeMinusvalia;
        this.porcentajeReduccion = porcentajeReduccion;
        this.limiteReduccion = limiteReduccion;
    }
    
    public BigDecimal getPorcentajeMinusvalia()
    {
        return porcentajeMinusvalia;
    }
    
    public void setPorcentajeMinusvalia(BigDecimal porcentajeMinusvalia)
    {
        this.porcentajeMinusvalia = porcentajeMinusvalia;
    }
    
    public BigDecimal getPorcentajeReduccion()
    {
        return porcentajeReduccion;
    }
    
    public void setPorcentajeReduccion(BigDecimal porcentajeReduccion)
    {
        this.porcentajeReduccion = porcentajeReduccion;
    }
    
    public BigDecimal getLimiteReduccion()
    {
        return limiteReduccion;
    }
    
    public void setLimiteReduccion(BigDecimal limiteReduccion)
    {
        this.limiteReduccion = limiteReduccion;
    }

}
