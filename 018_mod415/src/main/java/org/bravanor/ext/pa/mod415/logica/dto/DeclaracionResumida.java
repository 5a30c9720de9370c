package org.bravanor.ext.pa.mod415.logica.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A summary of a declaration with its list of declarants. numero defaults to 0 and colectiva to
 * false until they are set.
 */
public class DeclaracionResumida {
	
	private String identificador;
	
    private String nif;
    
    private String nombre;

    private String ejercicio;
    
    private boolean colectiva;

    private Date fechaImpresion;

    private long numero;
    
    private List<Declarante> declarantes;
    
	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}
	
	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isColectiva() {
		return colectiva;
	}

	public void setColectiva(boolean colectiva) {
		this.colectiva = colectiva;
	}

	public Date getFechaImpresion() {
		return fechaImpresion;
	}

	public void setFechaImpresion(Date fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}

	public String getEjercicio() {
		return ejercicio;
	}

	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	public long getNumero() {
		return numero;
	}

	public void setNumero(long numero) {
		this.numero = numero;
	}

    /**
     * @return the declarantes
     */
    public List<Declarante> getDeclarantes() {
        // The list is created lazily, so this never returns null. Callers receive the internal
        // list itself, and changes they make to it change this object.
        if (declarantes == null) {
            declarantes = new ArrayList<>();
        }
        return declarantes;
    }

    /**
     * Agrega un nuevo declarante a la declaración.
     * 
     * @param nif
     *            Nif del declarante.
     * @param nombre
     *            Nombre del declarante.
     * @param complementaria
     *            Indica si es complementaria.
     * @param sustitutiva
     *            Indica si es sustitutiva.
     * @param justificanteSustituido
     *            Justificante sustituido en caso de ser sustitutiva.
     */
    public void addDeclarante(String nif, String nombre, boolean complementaria, boolean sustitutiva, String justificanteSustituido) {
        // Declarante is an inner class, so each instance belongs to this DeclaracionResumida.
        // Declarants are kept in insertion order, and duplicates are not checked.
        Declarante decl = new Declarante();
        decl.setNif(nif);
        decl.setNombre(nombre);
        decl.setComplementaria(complementaria);
        decl.setSustitutiva(sustitutiva);
        decl.setJustificanteSustituido(justificanteSustituido);
        getDeclarantes().add(decl);
    }
    
    /**
     * Sólo es utilizado en la clase DeclaracionResumida para representar un Declarante.
     */
    public class Declarante {
        
        private String nif;

        private String nombre;

        /**
         * According to addDeclarante, this only applies when sustitutiva is true, but the setters
         * do not enforce that.
         */
        private String justificanteSustituido;

        private boolean complementaria;

        private boolean sustitutiva;

        /**
         * @return the nif
         */
        public String getNif() {
            return nif;
        }

        /**
         * @param nif
         *            the nif to set
         */
        public void setNif(String nif) {
            this.nif = nif;
        }

        /**
         * @return the nombre
         */
        public String getNombre() {
            return nombre;
        }

        /**
         * @param nombre
         *            the nombre to set
         */
        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        /**
         * @return the complementaria
         */
        public boolean isComplementaria() {
            return complementaria;
        }

        /**
         * @param complementaria
         *            the complementaria to set
         */
        public void setComplementaria(boolean complementaria) {
            this.complementaria = complementaria;
        }

        /**
         * @return the sustitutiva
         */
        public boolean isSustitutiva() {
            return sustitutiva;
        }

        /**
         * @param sustitutiva
         *            the sustitutiva to set
         */
        public void setSustitutiva(boolean sustitutiva) {
            this.sustitutiva = sustitutiva;
        }

        /**
         * @return the justificanteSustituido
         */
        public String getJustificanteSustituido() {
            return justificanteSustituido;
        }

        /**
         * @param justificanteSustituido
         *            the justificanteSustituido to set
         */
        public void setJustificanteSustituido(String justificanteSustituido) {
            this.justificanteSustituido = justificanteSustituido;
        }
    }
    
    /**
     * Retorna la representación en texto del objeto.
     * 
     * @return Representación en formato texto del objeto
     */
    @Override
    public String toString() {
        // ejercicio, fechaImpresion and declarantes are left out of the text, and null fields
        // print as "null".
        StringBuilder buffer = new StringBuilder("DeclaracionResumida [");
        buffer.append("identificador=").append(identificador);
        buffer.append(", nif=").append(nif);
        buffer.append(", nombre=").append(nombre);
        buffer.append(", colectiva=").append(colectiva);
        buffer.append(", numero=").append(numero).append("]");
        return buffer.toString();
    }
}
