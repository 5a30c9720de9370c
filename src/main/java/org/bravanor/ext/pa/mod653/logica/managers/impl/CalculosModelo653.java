package org.bravanor.ext.pa.mod653.logica.managers.impl;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Usufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.CalculosModeloSucesiones;

/**
 * Operaciones comunes del modelo
 */
public class CalculosModelo653 extends CalculosModeloSucesiones
{
    /**
     * Obtiene el porcentaje del usufructo segun su clase: vitalicio (89 menos la edad del usufructuario)
     * o temporal (2 por cada anio de duracion), ajustado a los limites.
     * 
     * @param usufructo
     * @param edadUsufructuario
     * @return
     */
    public Integer getPorcentajeUsufructo(Usufructo usufructo, int edadUsufructuario)
    {
        // A null usufructo, or a class other than "V" or "T", yields null.
        if (usufructo != null)
        {
            if ("V".equals(usufructo.getDatosUsufructo().getClaseUsufructo()))
            {
                // Lifetime usufruct: 89 minus the holder's age, then clamped to the lifetime
                // bounds. For example, age 30 gives 59 before clamping. An age of zero or less
                // passes null, so the result is null.
                return getPorcentajeUsufructoAjustado(usufructo, (edadUsufructuario > 0 ? 
                                            (89 - edadUsufructuario) : null));
            }
            if ("T".equals(usufructo.getDatosUsufructo().getClaseUsufructo()) && StringUtils.isNotEmpty(usufructo.getDatosUsufructo().getDuracionUsufructo()))
            {
                try
                {
                    // Temporary usufruct: two points per year of duration, for example "10" gives
                    // 20 before capping. Text that does not parse returns null instead of
                    // throwing.
                    return getPorcentajeUsufructoAjustado(usufructo, (2 * Integer.valueOf(usufructo.getDatosUsufructo().getDuracionUsufructo())));
                }
                catch (NumberFormatException nhe)
                {
                    return null;
                }
            }
        }
        return null;
    }
    
    /**
     * Limita el porcentaje a los maximos y minimos de la clase de usufructo.
     * 
     * @param usufructo
     * @param porcentaje
     * @return
     */
    public Integer getPorcentajeUsufructoAjustado(Usufructo usufructo, Integer porcentaje)
    {
        if (usufructo != null && porcentaje != null)
        {
            if ("V".equals(usufructo.getDatosUsufructo().getClaseUsufructo()))
            {
                if (porcentaje > Usufructo.USUFRUCTO_VITALICIO_PORCENTAJE_MAXIMO.intValue())
                {
                    return Usufructo.USUFRUCTO_VITALICIO_PORCENTAJE_MAXIMO.intValue();
                }
                else if (porcentaje < Usufructo.USUFRUCTO_VITALICIO_PORCENTAJE_MINIMO.intValue())
                {
                    return Usufructo.USUFRUCTO_VITALICIO_PORCENTAJE_MINIMO.intValue();
                }
            }
            else if ("T".equals(usufructo.getDatosUsufructo().getClaseUsufructo()))
            {
                // Temporary usufructs are only capped, never raised to a minimum. The cap depends
                // on whether the holder's NIF identifies a natural person or a legal entity.
                if (NifCifUtils.isPersonaFisica(usufructo.getUsufructuario().getDatosPersonales().getNif()))
                {
                    if (porcentaje > Usufructo.USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_FISICA.intValue())
                    {
                        return Usufructo.USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_FISICA.intValue();
                    }
                }
                else if (porcentaje> Usufructo.USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_JURIDICA.intValue())
                {
                    return Usufructo.USUFRUCTO_TEMPORAL_PORCENTAJE_MAXIMO_PERSONA_JURIDICA.intValue();
                }
            }
            // Values within bounds, and classes other than "V" or "T", are returned unchanged.
            return porcentaje;
        }
        return null;
    }
    
    /**
     * Obtiene la fecha de fin de plazo predeterminada segun la causa de extincion del usufructo,
     * con 6 meses mas si hay prorroga
     * 
     * @param fechaDevengo
     * @param usufructo
     * @param prorroga
     * @return
     * @throws ModeloComunException
     */
    public String getFechaFinPlazoPredeterminada(String fechaDevengo, Usufructo usufructo, boolean prorroga) throws ModeloComunException
    {
        if (usufructo == null)
        {
            throw new ModeloComunException("El objeto 'usufructo' es nulo");
        }
        // An extension adds 6 to the period given by the extinction cause before the end date is
        // computed.
        return getFechaFinPlazoPredeterminada(fechaDevengo, (prorroga ? (usufructo.getPeriodoFinPlazoSegunCausaExtincion() + 6) : usufructo.getPeriodoFinPlazoSegunCausaExtincion()));
    }
    
}
