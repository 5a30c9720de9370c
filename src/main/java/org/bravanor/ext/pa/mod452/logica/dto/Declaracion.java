/*
 * Keeps a list of EntregaExenta entries on top of the inherited tax declaration data, with ways to
 * add, remove, count, copy and clone them. getEntregasExentas creates the list lazily, so the
 * other methods read it without null checks, and inicializa resets it to empty after the base
 * initialisation. addEntregaExenta swaps in a fresh list holding the old entries plus the new one
 * and stamps fechaUltimaModificacion, while eliminaEntregaExenta removes from the current list in
 * place without a timestamp. clonar initialises a new instance before copying this one into it.
 * Indexed property change events are stamped and re-fired here, and all other events go to the
 * base handler.
 */
package org.bravanor.ext.pa.mod452.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class Declaracion extends DeclaracionBaseTributos {
    
    private static final long serialVersionUID = 1L;

    //=====================================================
    // CAMPOS DE LA CLASE
    
    public static enum Campos {
        /**
         * The only constant; its nombre matches the field name entregasExentas, and it leaves
         * tamano and formato null.
         */
        ENTREGAS_EXENTAS("entregasExentas");

        public final String nombre;
        public final String formato;
        public final Integer tamano;

        /**
         * The shorter constructors delegate to the three-argument one and pass null for what they
         * omit, so every constant has all three fields set.
         */
        Campos(String nombre) {
            this(nombre, null);
        }

        Campos(String nombre, Integer tamano) {
            this(nombre, tamano, null);
        }

        Campos(String nombre, Integer tamano, String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }

    //=====================================================

    // Adquirientes en operaciones no sujetas o exentas: Complementario
    private List<EntregaExenta> entregasExentas;

    @Override
    public void inicializa() {
        // The base state is initialised first, then the list is replaced by an empty one, dropping
        // any earlier entries.
        super.inicializa();
        entregasExentas = new ArrayList<EntregaExenta>();
    }

    // =============== OPERACIONES-ENTREGAS EXENTAS ====================
    public boolean addEntregaExenta(EntregaExenta entregaExenta) {

        if (entregaExenta == null) {
            return false;
        }

        // Se sustituye la lista por una nueva con los elementos anteriores
        List<EntregaExenta> copiaEntregasExentas = getEntregasExentas();

        // The old list is only read, never changed, so a caller still holding it from
        // getEntregasExentas does not see this or later additions.
        entregasExentas = new ArrayList<EntregaExenta>();

        fechaUltimaModificacion = System.currentTimeMillis();

        entregasExentas.addAll(copiaEntregasExentas);
        // ArrayList.add always returns true, so the method returns false only for a null argument.
        return entregasExentas.add(entregaExenta);
    }

    public boolean eliminaEntregaExenta(EntregaExenta entregaExenta) {
        // Removes the first equal element from the current list in place and returns false when
        // none matched; fechaUltimaModificacion is left unchanged here.
        return getEntregasExentas().remove(entregaExenta);
    }

    public boolean existenEntregasExentas() {
        // Primero comprobamos que tenemos datos

        if (getEntregasExentas().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public int getNumeroEntregasExentas() {

        // existenEntregasExentas already tests size > 0, so this equals the list size, for example
        // 0 for an empty list and 3 for three entries.
        return existenEntregasExentas() ? getEntregasExentas().size() : 0;

    }

    public void copia(Declaracion declaracionDestino) {
        if (declaracionDestino != null) {
            super.copia(declaracionDestino);

            // The destination's entries are replaced rather than appended to; addAll puts the same
            // EntregaExenta references into both lists, so edits to an entry show in both
            // declarations. A null destination makes the whole method do nothing.
            declaracionDestino.getEntregasExentas().clear();
            declaracionDestino.getEntregasExentas().addAll(getEntregasExentas());

        }

    }

    @Override
    public Declaracion clonar() {
        Declaracion clon = new Declaracion();
        // inicializa must run before copia so the clone's list exists and starts empty before
        // entries are copied in.
        clon.inicializa();

        this.copia(clon);

        return clon;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Indexed events, such as a change at one list position, get a new modification time and
        // are re-fired with their index kept.
        if (evt instanceof IndexedPropertyChangeEvent) {
            fechaUltimaModificacion = System.currentTimeMillis();
            fireIndexedPropertyChange(evt.getPropertyName(), ((IndexedPropertyChangeEvent) evt).getIndex(),
                    evt.getOldValue(), evt.getNewValue());

        } else {
            super.propertyChange(evt);
        }
    }

    // =============== METODOS GETTER / SETTER EN ADQUIRIENTES

    public List<EntregaExenta> getEntregasExentas() {

        // Lazy creation covers a null list, for example before inicializa has run.
        if (entregasExentas == null) {
            entregasExentas = new ArrayList<EntregaExenta>();
        }

        return entregasExentas;
    }

    public boolean setEntregasExentas(ArrayList<EntregaExenta> entregasExentas) {
        // The list passed in is copied, not kept, so later changes to it do not reach this
        // declaration; a null argument makes addAll throw NullPointerException. The method always
        // returns true.
        this.entregasExentas = new ArrayList<EntregaExenta>();
        getEntregasExentas().addAll(entregasExentas);

        return true;

    }

}
