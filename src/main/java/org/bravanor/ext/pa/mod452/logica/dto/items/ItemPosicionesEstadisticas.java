/*
 * Holds one statistical position entry: its code, a validity date range, three regime flags and
 * lists of general and simplified regime data. The full constructor boxes its primitive flags, so
 * the flags are never null when built that way, while the no-argument constructor leaves every
 * field null. The list getters return a new ArrayList on each call, empty when unset, so changes
 * to the returned list never reach the item. The setters and the constructor keep the given list
 * and Date references, so later changes the caller makes to those objects do show through the
 * getters.
 */
package org.bravanor.ext.pa.mod452.logica.dto.items;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;

public class ItemPosicionesEstadisticas {
    
    private String posicionEstadistica;
    private Date fechaVigenciaInicial;
    private Date fechaVigenciaFinal;
    private Boolean indicadorRegimenGeneral;
    private Boolean indicadorRegimenSimplificado;
    private Boolean indicadorRegimenCombustible;
    private List<DatosAiemRegimenGeneral> datosRegimenGeneral;
    private List<DatosAiemRegimenSimplificado> datosRegimenSimplificado;
    
    /**
     * Every field stays null, so the Boolean getters return null until set; unboxing such a value
     * into boolean throws NullPointerException.
     */
    public ItemPosicionesEstadisticas() {
    }
    
    public ItemPosicionesEstadisticas(
            String posicionEstadistica, 
            Date fechaVigenciaInicial, 
            Date fechaVigenciaFinal,
            boolean indicadorRegimenGeneral, 
            boolean indicadorRegimenSimplificado, 
            boolean indicadorRegimenCombustible,
            List<DatosAiemRegimenGeneral> datosRegimenGeneral,
            List<DatosAiemRegimenSimplificado> datosRegimenSimplificado) {
        super();
        this.posicionEstadistica = posicionEstadistica;
        this.fechaVigenciaInicial = fechaVigenciaInicial;
        this.fechaVigenciaFinal = fechaVigenciaFinal;
        // Autoboxing wraps the primitive flags, so they cannot be null after this constructor.
        this.indicadorRegimenGeneral = indicadorRegimenGeneral;
        this.indicadorRegimenSimplificado = indicadorRegimenSimplificado;
        this.indicadorRegimenCombustible = indicadorRegimenCombustible;
        this.datosRegimenGeneral = datosRegimenGeneral;
        this.datosRegimenSimplificado = datosRegimenSimplificado;
    }

    public String getPosicionEstadistica() {
        return posicionEstadistica;
    }

    public void setPosicionEstadistica(String posicionEstadistica) {
        this.posicionEstadistica = posicionEstadistica;
    }

    public Date getFechaVigenciaInicial() {
        return fechaVigenciaInicial;
    }

    public void setFechaVigenciaInicial(Date fechaVigenciaInicial) {
        this.fechaVigenciaInicial = fechaVigenciaInicial;
    }

    public Date getFechaVigenciaFinal() {
        return fechaVigenciaFinal;
    }

    public void setFechaVigenciaFinal(Date fechaVigenciaFinal) {
        this.fechaVigenciaFinal = fechaVigenciaFinal;
    }

    public List<DatosAiemRegimenGeneral> getDatosRegimenGeneral() {
        // A copy is returned, so adding to or removing from it leaves the stored list unchanged;
        // an unset list gives a new empty list, not null.
        return datosRegimenGeneral == null ? new ArrayList<DatosAiemRegimenGeneral>() : new ArrayList<DatosAiemRegimenGeneral>(datosRegimenGeneral);
    }

    public void setDatosRegimenGeneral(List<DatosAiemRegimenGeneral> datosRegimenGeneral) {
        // The reference is stored without copying, unlike the getter, so the caller's later edits
        // to this list appear in later getter results.
        this.datosRegimenGeneral = datosRegimenGeneral;
    }

    public List<DatosAiemRegimenSimplificado> getDatosRegimenSimplificado() {
        // Same copy rule as getDatosRegimenGeneral: a fresh list every call, empty when unset.
        return datosRegimenSimplificado == null ? new ArrayList<DatosAiemRegimenSimplificado>() : new ArrayList<DatosAiemRegimenSimplificado>(datosRegimenSimplificado);
    }

    public void setDatosRegimenSimplificado(List<DatosAiemRegimenSimplificado> datosRegimenSimplificado) {
        this.datosRegimenSimplificado = datosRegimenSimplificado;
    }

    public Boolean getIndicadorRegimenGeneral() {
        return indicadorRegimenGeneral;
    }

    public void setIndicadorRegimenGeneral(Boolean indicadorRegimenGeneral) {
        this.indicadorRegimenGeneral = indicadorRegimenGeneral;
    }

    public Boolean getIndicadorRegimenSimplificado() {
        return indicadorRegimenSimplificado;
    }

    public void setIndicadorRegimenSimplificado(Boolean indicadorRegimenSimplificado) {
        this.indicadorRegimenSimplificado = indicadorRegimenSimplificado;
    }

    public Boolean getIndicadorRegimenCombustible() {
        return indicadorRegimenCombustible;
    }

    public void setIndicadorRegimenCombustible(Boolean indicadorRegimenCombustible) {
        this.indicadorRegimenCombustible = indicadorRegimenCombustible;
    }
    
}
