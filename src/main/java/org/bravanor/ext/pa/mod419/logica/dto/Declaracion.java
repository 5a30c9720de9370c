package org.bravanor.ext.pa.mod419.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Datos de una declaración del 419
 *
 */
public class Declaracion extends DeclaracionBaseTributos {

    /**
     * Id. de serie
     */
    private static final long serialVersionUID = 1L;

    private static Logger log = LogManager.getLogger(Declaracion.class);

    /**
     * Constantes para los nombres de los campos y su tamaño
     */
    public enum Campos {
        /**
         * Only names are given, so tamano and formato are null for every field.
         */
        ENTIDADES("listaEntidades"), TOTAL_GRUPO_ENTIDADES("totalGrupoEntidades"),
        CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES("cuotasIgicCompensarPeriodosAnteriores"),
        A_DEDUCIR("deducir");

        public final String nombre;
        public final String formato;
        public final Integer tamano;

        /**
         * Constructor del enum con el nombre del campo
         *
         * @param n
         *            nombre del campo
         */
        Campos(String n) {
            this(n, (Integer) null);
        }

        /**
         * Constructor del enum con el nombre del campo y su tamaño
         *
         * @param n
         *            nombre
         * @param t
         *            tamaño
         */
        Campos(String n, Integer t) {
            this(n, t, null);
        }

        /**
         * Constructor del enum con el nombre, tamaño y su formato
         *
         * @param n
         *            nombre
         * @param t
         *            tamaño
         * @param f
         *            Expresion regular del formato
         */
        Campos(String n, Integer t, String f) {
            nombre = n;
            tamano = t;
            formato = f;
        }
    }

    private BigDecimal totalGrupoEntidades;

    private BigDecimal cuotasIgicCompensarPeriodosAnteriores;

    private BigDecimal deducir;

    private List<Entidad> entidades;

    /**
     * Devuelve la lista de entidades, nunca se devuelve null.
     *
     * @return lista de entidades
     */
    public List<Entidad> getEntidades() {
        // A new list is returned on every call, so adding to or removing from it leaves the
        // declaration unchanged. Use addEntidad and eliminaEntidad, which also handle listeners
        // and events.
        return entidades == null ? new ArrayList<Entidad>() : new ArrayList<>(entidades);
    }

    /**
     * Devuelve una entidad o null si no existe.
     *
     * @return una entidad o null si no existe
     */
    public Entidad getEntidad(int indice) {
        // Only indices past the end give null; indice must not be negative.
        if (entidades != null && indice < entidades.size()) {
            return entidades.get(indice);
        } else {
            return null;
        }
    }

    /**
     * Devuelve el número de entidades
     *
     * @return el número de entidades
     */
    public int getNumEntidades() {
        return entidades == null ? 0 : entidades.size();
    }

    /**
     * Devuelve el valor "Total grupo entidades"
     *
     * @return the totalGrupoEntidades
     */
    public Number getTotalGrupoEntidades() {
        return this.totalGrupoEntidades;
    }

    /**
     * Establece el valor "Total grupo entidades"
     *
     * @param totalGrupoEntidades
     *            nuevo valor
     */
    public void setTotalGrupoEntidades(Number totalGrupoEntidades) {
        BigDecimal ov = this.totalGrupoEntidades;
        // The amount passes through double and is then rounded half up to 2 decimals. For example,
        // 0.125 becomes 0.13, but 2.675 is held in double as 2.67499... and becomes 2.67. Every
        // value stored by this setter has scale 2, so equals below compares amounts only.
        BigDecimal nv = totalGrupoEntidades == null ? null : new BigDecimal(totalGrupoEntidades.doubleValue());
        if (nv != null) {
            nv = nv.setScale(2, RoundingMode.HALF_UP);
        }
        // Unlike the cuotas and deducir setters, zero over null is stored and reported like any
        // other value.
        if (ov == null && nv != null || ov != null && nv == null || (ov != null && nv != null && !ov.equals(nv))) {
            this.totalGrupoEntidades = nv;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_GRUPO_ENTIDADES.nombre
                    + ", anterior='" + ov + "', nuevo='" + nv + "']");
            firePropertyChange(Campos.TOTAL_GRUPO_ENTIDADES.nombre, ov, nv);
        }
    }

    /**
     * Devuelve el valor "Cuotas IGIC del grupo a compensar de períodos anteriores"
     *
     * @return the cuotasIgicCompensarPeriodosAnteriores
     */
    public Number getCuotasIgicCompensarPeriodosAnteriores() {
        return this.cuotasIgicCompensarPeriodosAnteriores;
    }

    /**
     * Establece el valor "Cuotas IGIC del grupo a compensar de períodos anteriores"
     *
     * @param cuotasIgicCompensarPeriodosAnteriores
     *            nuevo valor
     */
    public void setCuotasIgicCompensarPeriodosAnteriores(Number cuotasIgicCompensarPeriodosAnteriores) {
        BigDecimal ov = this.cuotasIgicCompensarPeriodosAnteriores;
        BigDecimal nv = cuotasIgicCompensarPeriodosAnteriores == null ? null
                : new BigDecimal(cuotasIgicCompensarPeriodosAnteriores.doubleValue());
        if (nv != null) {
            nv = nv.setScale(2, RoundingMode.HALF_UP);
        }
        // Setting zero on a null field is not treated as a change. The field stays null, the
        // timestamp is untouched, and existenDatosAutoliquidacion keeps ignoring it. Null versus
        // any other value, or two unequal values, does count as a change.
        if ((ov == null && nv != null && nv.compareTo(BigDecimal.ZERO) != 0) || ov != null && nv == null
                || (ov != null && nv != null && !ov.equals(nv))) {
            this.cuotasIgicCompensarPeriodosAnteriores = nv;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre + ", anterior='" + ov + "', nuevo='"
                    + nv + "']");
            firePropertyChange(Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre, ov, nv);
        } else if ((ov != null && nv != null && ov.equals(nv)) || (ov == null && nv != null && nv.compareTo(BigDecimal.ZERO) == 0)) {
        	firePropertyChange(Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre, BigDecimal.ZERO, nv);
        }
    }

    /**
     * Devuelve el valor "A deducir"
     *
     * @return the deducir
     */
    public Number getDeducir() {
        return this.deducir;
    }

    /**
     * Establece el valor "A deducir"
     *
     * @param deducir
     *            nuevo valor
     */
    public void setDeducir(Number deducir) {
        BigDecimal ov = this.deducir;
        BigDecimal nv = deducir == null ? null : new BigDecimal(deducir.doubleValue());
        if (nv != null) {
            nv = nv.setScale(2, RoundingMode.HALF_UP);
        }
        if ((ov == null && nv != null && nv.compareTo(BigDecimal.ZERO) != 0) || ov != null && nv == null || (ov != null && nv != null && !ov.equals(nv))) {
            this.deducir = nv;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.A_DEDUCIR.nombre + ", anterior='" + ov
                    + "', nuevo='" + nv + "']");
            firePropertyChange(Campos.A_DEDUCIR.nombre, ov, nv);
        } else if ((ov != null && nv != null && ov.equals(nv)) || (ov == null && nv != null && nv.compareTo(BigDecimal.ZERO) == 0)) {
        	firePropertyChange(Campos.A_DEDUCIR.nombre, BigDecimal.ZERO, nv);
        }
    }

    /**
     * Devuelve el valor "Resultado de la autoliquidación"
     *
     * @return the resultadoAutoliquidacion
     */
    @Override
    public Number getResultadoAutoliquidacion() {
        return this.resultadoAutoliquidacion;
    }

    /**
     * Establece el valor "Resultado de la autoliquidación"
     *
     * @param resultadoAutoliquidacion
     *            nuevo valor
     */
    @Override
    public void setResultadoAutoliquidacion(Number resultadoAutoliquidacion) {
        BigDecimal ov = this.resultadoAutoliquidacion;
        BigDecimal nv = resultadoAutoliquidacion == null ? null
                : new BigDecimal(resultadoAutoliquidacion.doubleValue());
        if (nv != null) {
            nv = nv.setScale(2, RoundingMode.HALF_UP);
        }
        // Null to zero counts as a change here, as it does for totalGrupoEntidades.
        if ((ov == null && nv != null) || (ov != null && nv == null) || (ov != null && nv != null && !ov.equals(nv))) {
            this.resultadoAutoliquidacion = nv;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + this.hashCode() + ", campo = " + DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre + ", anterior='"
                    + ov + "', nuevo='" + nv + "']");
            firePropertyChange(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, ov, nv);
        }
    }

    /**
     * Añade una entidad, lanza el evento de modificación si realmente se ha añadido algo.
     *
     * @param entidad
     *            entidad a añadir
     */
    public void addEntidad(final Entidad entidad) {
        if (entidad != null) {
            if (entidades == null) {
                entidades = new ArrayList<Entidad>();
            }
            // Registering this declaration as listener lets property changes inside each entity
            // reach it. Adding the same entity twice stores it twice.
            entidad.addPropertyChangeListener(this); // Se registra al propio DTO como oyente de la entidad
            entidades.add(entidad);
            long ov = fechaUltimaModificacion;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("addEntidad [ref=" + hashCode() + ", entidad= " + entidad +  "]");
            // The list change is reported as a change of FECHA_ULTIMA_MODIFICACION, carrying the
            // previous and the new timestamp.
            firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, ov, fechaUltimaModificacion);
        }
    }

    /**
     * Elimina una entidad de la lista, si se elimina algo, se lanza el evento correspondiente.
     *
     * @param entidad
     *            Entidad a eliminar
     * @return true si se ha eliminado
     */
    public boolean eliminaEntidad(final Entidad entidad) {
        if (entidad != null && entidades != null && entidades.size() != 0) {
            // List.remove drops the first element equal to entidad. The listener is removed and
            // the event fired only when something was actually removed.
            if (entidades.remove(entidad)) {
                entidad.removePropertyChangeListener(this); // Se elimina el oyente
                long ov = fechaUltimaModificacion;
                fechaUltimaModificacion = System.currentTimeMillis();
                log.debug("eliminaEntidad [ref=" + hashCode() + ", entidad= " + entidad +  "]");
                firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, ov, fechaUltimaModificacion);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Elimina una entidad de la lista indicada, no lanza evento si no elimina nada.
     *
     * @param index
     *            índice de la entidad a eliminar
     * @return la entidad eliminada o null si no se ha encontrado
     */
    public Entidad eliminaEntidad(int index) {
        // index must not be negative. An index past the end returns null without firing an event.
        if (entidades != null && entidades.size() > index) {
            Entidad entidad = entidades.remove(index);
            entidad.removePropertyChangeListener(this); // Se elimina el oyente
            long ov = fechaUltimaModificacion;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("eliminaEntidad [ref=" + hashCode() + ", entidad= " + entidad +  "]");
            firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, ov, fechaUltimaModificacion);
            return entidad;
        } else {
            return null;
        }
    }

    /**
     * Crea la lista de entidades vacía, sin entidades.
     */
    public void establecerNuevaListaEntidades() {
        // The list is replaced without firing an event or updating fechaUltimaModificacion.
        entidades = new ArrayList<Entidad>();
    }

    /**
     * Devuelve true si existen datos de la autoliquidación, esto es los de la pestaña "PERIODO". Si no devuelve false.
     *
     * @return true si existen datos de la autoliquidación
     */
    public boolean existenDatosAutoliquidacion() {
        // This relies on null meaning "not entered". The cuotas and deducir setters never store
        // zero over null, so a zero typed into an empty field does not count here.
        return (existenEntidadesConActividad() || getTotalGrupoEntidades() != null
                || getCuotasIgicCompensarPeriodosAnteriores() != null || getDeducir() != null);
    }

    /**
     * Indica si existen entidades con actividad
     *
     * @return flag
     */
    public boolean existenEntidadesConActividad() {
        // An entity whose sinActividadEntidad is null counts as active. The loop iterates over a
        // copy of the list.
        for (Entidad e : getEntidades()) {
            if (e.isEntidadConActividad()) {
                return true;
            }
        }
        return false;
    }

	/**
     * Crea una copia del objeto actual
     *
     * @return una copia del objeto actual
     */
    @Override
    public Declaracion clonar() {
        Declaracion d = new Declaracion();
        copia(d);
        // These are assigned directly, bypassing the setters, so no events fire and no rounding is
        // applied. BigDecimal is immutable, so both declarations can share the same instances.
        d.totalGrupoEntidades = this.totalGrupoEntidades;
        d.cuotasIgicCompensarPeriodosAnteriores = this.cuotasIgicCompensarPeriodosAnteriores;
        d.deducir = this.deducir;

        // Entities are deep-copied and added through addEntidad, so d is registered as listener on
        // each copy. It also sets d's fechaUltimaModificacion to the current time whenever there
        // is at least one entity, overwriting whatever copia left there.
        for (Entidad e : getEntidades()) {
            d.addEntidad(e.clonar());
        }

        return d;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Null amounts are printed as 0.0, so this output does not tell an empty field from zero.
        sb.append("Declaracion [")
                .append("fechaUltimaModificacion=").append(fechaUltimaModificacion).append(", identificador=")
                .append(identificador).append(", modelo=").append(modelo).append(", ejercicio=")
                .append(ejercicio).append(", complementaria=").append(complementaria)
                .append(", justificanteComplementaria=").append(justificanteComplementariaSustitutiva)
                .append(", justificante=").append(justificante).append(", codAdministracion=")
                .append(codAdministracion).append(", descAdministracion=").append(descAdministracion)
                .append(", nif=").append(getNif()).append(", nombre=")
                .append(getNombre()).append(", codSigla=").append(getCodSigla()).append(", descSigla=")
                .append(getCodSigla()).append(", nombreVia=").append(getNombreVia()).append(", numero=")
                .append(getNumero()).append(", escalera=").append(getEscalera()).append(", piso=")
                .append(getPiso()).append(", puerta=").append(getPuerta()).append(", telefono=")
                .append(getTelefono()).append(", codProvincia=").append(getCodProvincia()).append(", descProvincia=")
                .append(getDescProvincia()).append(", codMunicipio=").append(getCodMunicipio()).append(", descMunicipio=")
                .append(getDescMunicipio()).append(", codPostal=").append(getCodPostal()).append(", fax=")
                .append(getFax())
                .append(", total grupo entidades=")
                .append((totalGrupoEntidades == null ? new BigDecimal(0) : totalGrupoEntidades).doubleValue())
                .append(", resultado de la autoliquidacion=")
                .append((resultadoAutoliquidacion == null ? new BigDecimal(0) : resultadoAutoliquidacion).doubleValue())
                .append(", importe ingreso=")
                .append((importeIngreso == null ? new BigDecimal(0) : importeIngreso).doubleValue())
                .append(", importe devolucion=")
                .append((importeDevolucion == null ? new BigDecimal(0) : importeDevolucion).doubleValue())
                .append(", importe compensar=")
                .append((importeCompensar == null ? new BigDecimal(0) : importeCompensar).doubleValue())
                .append(", sin actividad=").append(sinActividad).append("]");

        return sb.toString();
    }
}
