package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

/**
 * Clase para gestionar el Régimen especial de criterio de caja
 */
public class OperacionesRECC extends Model {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Enumeración para definir los nombres de los campos
	 *
	 */
	public enum Campos {
		
		/**
		 * These are the property names for this class. Every entry uses the name-only constructor,
		 * so size and format stay null.
		 */
		IMPORTES_ENTREGAS_BIENES_SERVICIOS("importesEntregasBienesServicios"), 
		IMPORTES_ADQUISICIONES_BIENES_SERVICIOS("importesAdquisicionesBienesServicios"),
		IMPORTES_RECC("importesRECC");

		/** Nombre del campo */
		public final String nombre;
		/** Formato */
		public final String formato;
		/** Tamaño */
		public final Integer tamano;
		
		/**
		 * Constructor
		 * @param nombre
		 */
		Campos(final String nombre) {
			this(nombre, null);
		}
		
		/**
		 * Constructor
		 * @param nombre
		 * @param tamano
		 */
		Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}
		
		/**
		 * Constructor
		 * @param nombre
		 * @param tamano
		 * @param formato
		 */
		Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	
	/** Importes de entregas de bienes y servicios en régimen de criterio de caja */
	private BaseCuota importesEntregasBienesServiciosRecc;
	
	/** Importes de adquisiciones de bienes y servicios en régimen de criterio de caja */
	private BaseCuota importesAdquisicionesBienesServiciosRecc;

	
	/**
	 * @return the importesEntregasBienesServiciosRecc
	 */
	public BaseCuota getImportesEntregasBienesServiciosRecc() {
		// The object is created on first read, so this getter never returns null, and calling it
		// can change the object's state.
		if (this.importesEntregasBienesServiciosRecc == null) {
			this.importesEntregasBienesServiciosRecc = new BaseCuota();
		}
		return this.importesEntregasBienesServiciosRecc;
	}

	
	/**
	 * @param importesEntregasBienesServiciosRecc the importesEntregasBienesServiciosRecc to set
	 */
	public void setImportesEntregasBienesServiciosRecc(final BaseCuota importesEntregasBienesServiciosRecc) {
		// Null is accepted here; the next get call replaces it with a new BaseCuota. No change
		// event fires.
		this.importesEntregasBienesServiciosRecc = importesEntregasBienesServiciosRecc;
	}


	/**
	 * @return the importesAdquisicionesBienesServiciosRecc
	 */
	public BaseCuota getImportesAdquisicionesBienesServiciosRecc() {
		if (this.importesAdquisicionesBienesServiciosRecc == null) {
			this.importesAdquisicionesBienesServiciosRecc = new BaseCuota();
		}
		return this.importesAdquisicionesBienesServiciosRecc;
	}

	
	/**
	 * @param importesAdquisicionesBienesServiciosRecc the importesAdquisicionesBienesServiciosRecc to set
	 */
	public void setImportesAdquisicionesBienesServiciosRecc(final BaseCuota importesAdquisicionesBienesServiciosRecc) {
		this.importesAdquisicionesBienesServiciosRecc = importesAdquisicionesBienesServiciosRecc;
	}

	
	/**
	 * Copia la información en el objeto recibido.
	 * @param operacionesRECC
	 */
	public void copia(final OperacionesRECC operacionesRECC) {
		if (operacionesRECC != null) {
			// This object's getters ensure its own BaseCuota exists. The argument's fields are
			// read directly, so an argument whose getters were never called may pass null to
			// BaseCuota.copia.
			this.getImportesEntregasBienesServiciosRecc().copia(operacionesRECC.importesEntregasBienesServiciosRecc);
			this.getImportesAdquisicionesBienesServiciosRecc().copia(operacionesRECC.importesAdquisicionesBienesServiciosRecc);
		}
	}
	
	/**
	 * Inicializa todos los valores
	 */
	public void inicializa() {
		// Going through the getters guarantees both objects exist before inicializa is called on
		// them.
		this.getImportesEntregasBienesServiciosRecc().inicializa();
		this.getImportesAdquisicionesBienesServiciosRecc().inicializa();
	}
	
	/**
	 * Inicializa los importes de entregas.
	 */
	public void inicializaImportesEntregas() {
		this.getImportesEntregasBienesServiciosRecc().inicializa();
	}
	
	/**
	 * Inicializa los importes de adquisiciones.
	 */
	public void inicializaImportesAdquisiciones() {
		this.getImportesAdquisicionesBienesServiciosRecc().inicializa();
	}
	
	/**
	 * Verifica si existen datos
	 * @return <code>true</code> si existen datos, en caso contrario <code>false</code>
	 */
	public boolean existenDatosExclusivamenteRECC() {
		// The check short-circuits: when entregas has data, the adquisiciones object is neither
		// created nor checked.
		if (this.getImportesEntregasBienesServiciosRecc().existeDatosBaseTipoCuota() ||
				this.getImportesAdquisicionesBienesServiciosRecc().existeDatosBaseTipoCuota()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Verifica si existen datos
	 * @return <code>true</code> si existen datos, en caso contrario <code>false</code>
	 */
	public boolean existenDatosImportesEntregasRECC() {
		return this.getImportesEntregasBienesServiciosRecc().existeDatosBaseTipoCuota();
	}
	
	/**
	 * Verifica si existen datos
	 * @return <code>true</code> si existen datos, en caso contrario <code>false</code>
	 */
	public boolean existenDatosImportesAdquisicionesRECC() {
		return this.getImportesAdquisicionesBienesServiciosRecc().existeDatosBaseTipoCuota();
	}
	
	@Override
	public String toString() {
		// Returns an empty string, so a logged instance shows nothing of its amounts.
		return "";
	}
}
