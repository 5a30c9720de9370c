package org.bravanor.ext.pa.mod419.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Data of one entity of the group, observable through JGoodies Model property change events.
 * Unlike Declaracion, its setters keep no modification timestamp.
 */
public class Entidad extends Model {

    /**
     * Id. de serie
     */
    private static final long serialVersionUID = 1L;

    private static Logger log = LogManager.getLogger(Entidad.class);

    /**
     * Constantes para los nombres de los campos y su tamaño
     */
    public enum Campos {
        /**
         * Sizes are 9 for the NIF, 75 for the name, 13 for the justificante and 1 for the flag.
         * NIF and name accept upper-case letters including Ñ, digits, space, comma, dot and
         * hyphen. The justificante accepts only digits, and the flag only S or N.
         * RESULTADO_ENTIDAD has neither size nor format.
         */
        NIF_ENTIDAD("nifEntidad", 9, "[0-9A-Z\u00d1 ,.-]+$"), NOMBRE_ENTIDAD("nombreEntidad", 75,
                "[0-9A-Z\u00d1 ,.-]+$"), JUSTIFICANTE_ENTIDAD("justificanteEntidad",
                (Integer) 13, "[0-9]+$"), RESULTADO_ENTIDAD(
                        "resultadoEntidad"), SIN_ACTIVIDAD_ENTIDAD("sinActividadEntidad", 1, "[SN]");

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

    private String nifEntidad;

    private String nombreEntidad;

    private String justificanteEntidad;

    private BigDecimal resultadoEntidad;

    private Boolean sinActividadEntidad;

    public Entidad() {
        super();
    }

    /**
     * @param nifEntidad
     * @param nombreEntidad
     * @param justificanteEntidad
     * @param resultadoEntidad
     * @param sinActividadEntidad
     */
    public Entidad(String nifEntidad, String nombreEntidad, String justificanteEntidad,
            BigDecimal resultadoEntidad, Boolean sinActividadEntidad) {
        super();
        // Values are stored as given and resultadoEntidad is not rounded. For example, 5 stored
        // here keeps scale 0, so a later setResultadoEntidad(5) counts as a change, because 5 and
        // 5.00 are not equal.
        this.nifEntidad = nifEntidad;
        this.nombreEntidad = nombreEntidad;
        this.justificanteEntidad = justificanteEntidad;
        this.resultadoEntidad = resultadoEntidad;
        this.sinActividadEntidad = sinActividadEntidad;
    }

    /**
     * Devuelve el valor "NIF de la entidad"
     *
     * @return the nif
     */
    public String getNifEntidad() {
        return this.nifEntidad;
    }

    /**
     * Establece el valor "NIF de la entidad"
     *
     * @param nifEntidad
     *            nuevo valor
     */
    public void setNifEntidad(String nifEntidad) {
        String ov = this.nifEntidad;
        String nv = nifEntidad;
        // StringUtils.equals is null-safe and treats null and empty as different, so replacing
        // null with an empty text fires an event.
        if (!StringUtils.equals(ov, nv)) {
            this.nifEntidad = nifEntidad;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NIF_ENTIDAD.nombre + ", anterior='" + ov
                    + "', nuevo='" + nv + "']");
            firePropertyChange(Campos.NIF_ENTIDAD.nombre, ov, nv);
        }
    }

    /**
     * Devuelve el valor "Nombre de la entidad"
     *
     * @return the nombre
     */
    public String getNombreEntidad() {
        return this.nombreEntidad;
    }

    /**
     * Establece el valor "Nombre de la entidad"
     *
     * @param nombreEntidad
     *            nuevo valor
     */
    public void setNombreEntidad(String nombreEntidad) {
        String ov = this.nombreEntidad;
        String nv = nombreEntidad;
        if (!StringUtils.equals(ov, nv)) {
            this.nombreEntidad = nombreEntidad;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE_ENTIDAD.nombre + ", anterior='" + ov
                    + "', nuevo='" + nv + "']");
            firePropertyChange(Campos.NOMBRE_ENTIDAD.nombre, ov, nv);
        }
    }

    /**
     * Devuelve el valor "Número justificante de la entidad"
     *
     * @return the justificanteEntidad
     */
    public String getJustificanteEntidad() {
        return this.justificanteEntidad;
    }

    /**
     * Establece el valor "Número justificante de la entidad"
     *
     * @param justificanteEntidad
     *            nuevo valor
     */
    public void setJustificanteEntidad(String justificanteEntidad) {
        String ov = this.justificanteEntidad;
        String nv = justificanteEntidad;
        if (!StringUtils.equals(ov, nv)) {
            this.justificanteEntidad = justificanteEntidad;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.JUSTIFICANTE_ENTIDAD.nombre + ", anterior='" + ov
                    + "', nuevo='" + nv + "']");
            firePropertyChange(Campos.JUSTIFICANTE_ENTIDAD.nombre, ov, nv);
        }
    }

    /**
     * Devuelve el valor "Resultado de la entidad"
     *
     * @return the resultadoEntidad
     */
    public Number getResultadoEntidad() {
        return this.resultadoEntidad;
    }

    /**
     * Establece el valor "Resultado de la entidad"
     *
     * @param resultadoEntidad
     *            nuevo valor
     */
    public void setResultadoEntidad(Number resultadoEntidad) {
        BigDecimal ov = this.resultadoEntidad;
        BigDecimal nv = resultadoEntidad == null ? null : new BigDecimal(resultadoEntidad.doubleValue());
        if (nv != null) {
            nv = nv.setScale(2, RoundingMode.HALF_UP);
        }
        // This follows the same rules as Declaracion: zero over null is not stored and null is
        // kept, while any other difference is stored and fired. Entidad keeps no modification
        // timestamp.
        if ((ov == null && nv != null && nv.compareTo(BigDecimal.ZERO) != 0) || ov != null && nv == null
                || (ov != null && nv != null && !ov.equals(nv))) {
            this.resultadoEntidad = nv;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RESULTADO_ENTIDAD.nombre + ", anterior='" + ov
                    + "', nuevo='" + nv + "']");
            firePropertyChange(Campos.RESULTADO_ENTIDAD.nombre, ov, nv);
        } else if ((ov != null && nv != null && ov.equals(nv)) || (ov == null && nv != null && nv.compareTo(BigDecimal.ZERO) == 0)) {
        	firePropertyChange(Campos.RESULTADO_ENTIDAD.nombre, BigDecimal.ZERO, nv);
        }
    }

    /**
     * Devuelve el valor "Sin actividad"
     *
     * @return the sinActividad
     */
    public Boolean getSinActividadEntidad() {
        return this.sinActividadEntidad;
    }

    /**
     * Establece si en la entidad no ha habido actividad
     *
     * @param sinActividadEntidad
     *            nuevo valor
     */
    public void setSinActividadEntidad(Boolean sinActividadEntidad) {
        Boolean ov = this.sinActividadEntidad;
        Boolean nv = sinActividadEntidad;
        if ((ov == null && nv != null) || (ov != null && nv == null)
                || (ov != null && nv != null && !ov.equals(nv))) {
            this.sinActividadEntidad = nv;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.SIN_ACTIVIDAD_ENTIDAD.nombre + ", anterior='" + ov
                    + "', nuevo='" + nv + "']");
            firePropertyChange(Campos.SIN_ACTIVIDAD_ENTIDAD.nombre, ov, nv);
        }
    }

    /**
     * Indica si la entidad ha tenido actividad
     *
     * @return flag
     */
    public boolean isEntidadConActividad() {
        // Null means the flag was never set, and it counts as having activity; only TRUE means no
        // activity.
        return getSinActividadEntidad() == null ? true : !getSinActividadEntidad();
    }

	/**
	 * Inicializa los datos de la entidad, por si es nueva.
	 */
	public void inicializa() {
		// The fields are written directly, so no property change events fire. A freshly
		// initialised entity starts marked as without activity.
		nifEntidad = "";
		nombreEntidad = "";
		justificanteEntidad = "";
		resultadoEntidad = null;
		sinActividadEntidad = true;
	}


	/**
	 * Crea una copia del objeto actual
	 *
	 * @return una copia del objeto actual
	 */
	public Entidad clonar() {
		Entidad entidad = new Entidad();
	        copia(entidad);
	        return entidad;
	}

	/**
	 * Copia los datos de la entidad actual en la que entra por parametro.
	 *
	 * @param entidad
	 *            Entidad de destino
	 */
	public void copia(Entidad entidad) {
		 // A null destination is ignored. Only the field values are copied; listeners registered
		 // on this entity are not.
		 if (entidad!=null) {
			 entidad.justificanteEntidad = this.getJustificanteEntidad();
			 entidad.nifEntidad = this.getNifEntidad();
			 entidad.nombreEntidad = this.getNombreEntidad();
			 entidad.resultadoEntidad = (BigDecimal) this.getResultadoEntidad();
			 // The flag is unboxed and boxed again, and null stays null.
			 entidad.sinActividadEntidad = this.getSinActividadEntidad()==null?null:(this.getSinActividadEntidad()==true);
		 }
	}


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Entidad [nifEntidad= ").append(nifEntidad)
                .append(", nombreEntidad=").append(nombreEntidad).append(", justificanteEntidad=")
                .append(justificanteEntidad).append(", resultadoEntidad = ")
                .append((resultadoEntidad == null ? BigDecimal.ZERO : resultadoEntidad).doubleValue())
                .append(", sin actividad =").append(sinActividadEntidad).append("]");

        return sb.toString();
    }


}
