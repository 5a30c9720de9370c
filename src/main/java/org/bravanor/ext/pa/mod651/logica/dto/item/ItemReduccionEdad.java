/*
 * Mutable pair of BigDecimal values, an edad and the reduccion tied to it, set together by the
 * constructor and each replaceable through its setter.
 */
package org.bravanor.ext.pa.mod651.logica.dto.item;

import java.math.BigDecimal;

public class ItemReduccionEdad
{
    private BigDecimal edad;
    private BigDecimal reduccion;
    
    /**
     * Either argument may be null, since nothing is checked.
     */
    public ItemReduccionEdad(BigDecimal edad, BigDecimal reduccion)
    {
        this.edad = edad;
        this.reduccion = reduccion;
    }
    
    public BigDecimal getEdad()
    {
        return edad;
    }
    
    public void setEdad(BigDecimal edad)
    {
        this.edad = edad;
    }
    
    public BigDecimal getReduccion()
    {
        return reduccion;
    }
    
    public void setReduccion(BigDecimal reduccion)
    {
        this.reduccion = reduccion;
    }

}
