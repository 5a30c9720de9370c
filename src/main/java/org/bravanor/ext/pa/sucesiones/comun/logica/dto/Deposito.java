/*
 * Bindable holder of one Iban, created on demand so getIban never returns null. clonar and copia
 * give the target its own cloned Iban, and inicializa resets the Iban in place.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.bravanor.ext.pa.tributos.logica.dto.Iban;

public class Deposito extends Model {

    private static final long serialVersionUID = 1L;
    
    private Iban iban;
    
    public Iban getIban() {
        if (iban == null) {
            iban = new Iban();
        }
        return iban;
    }
        
    public void setIban(Iban iban) {
        this.iban = iban;
    }

    public Deposito clonar() {
        final Deposito deposito = new Deposito();
        copia(deposito);
        return deposito;
    }

    public void copia(final Deposito deposito) {
        if (deposito != null) {
            deposito.iban = getIban().clonar();
        }
    }

    public void inicializa() {
        getIban().inicializa();
    }

    @Override
    public String toString() {
        // Reads the field directly, so it shows null until getIban has run.
        return "Deposito [iban= " + iban + "]";
    }
}
