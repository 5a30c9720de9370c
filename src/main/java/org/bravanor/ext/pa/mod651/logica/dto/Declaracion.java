/*
 * Models one 651 declaration as a bindable JGoodies bean: header fields, the people involved, a
 * list of Bien items and settlement data. It listens to each Bien added through addBien and to
 * that item's nested parts. Any change they report stamps fechaUltimaModificacion with the current
 * time and is re-fired under the same property name, so one listener on the declaration sees edits
 * anywhere in the tree. Most getters of nested objects create an empty one on first use, so
 * inicializa, copia and clonar can call them without null checks. Only codAdministracion,
 * justificante and the Bien list fire events of their own; the other setters just assign.
 */
package org.bravanor.ext.pa.mod651.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

public class Declaracion  extends Model implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Property names used in events and logs. For header fields, tamano gives a length and formato
	 * a regular expression of allowed characters; both are null where not given.
	 */
	public enum Campos {
		
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		MODELO("modelo", 3, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		VERSION("version", 8, "[0-9A-ZÑ ,.-]+$"),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
		DONATARIO("Donatario"),
		DONANTE("Donante"),
		DECLARACION_CON_MACRODATO("macrodato");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	private static Logger log = LogManager.getLogger(Declaracion.class);
	
	/**
	 * Regular-expression group matching any one of six four-letter codes; the two constants below
	 * are single codes.
	 */
	public static final String PARENTESCO_BONIFICACION_LA_PALMA = "(SPPS|CSSC|CTTC|AFFA|DFFD|CQQC)";
	public static final String PARENTESCO_DESCENDIENTE_CONSANGUINEO_651_LA_PALMA = "DCCD";
	public static final String PARENTESCO_ADOPTADO_651_LA_PALMA = "DAAD";

	private String identificador;
	private String version;
	private String modelo;
	private String ejercicio;
	private String codAdministracion;
	private String justificante;
	/**
	 * Milliseconds from System.currentTimeMillis, set on each relayed or own change; inicializa
	 * sets it to -1.
	 */
	private long fechaUltimaModificacion;
	private Date fechaImpresion;
	
	private DatosDocumento datosDocumento;      
	private Persona representante;
	private Contribuyente donante;
	private Contribuyente contribuyente;
	private List<Bien> bienes;
	private DatosLiquidacion651 datosLiquidacion651;
	private Liquidacion651 liquidacion651;
	private Fraccionamiento fraccionamiento;

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}
	
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}
	
	public Date getFechaImpresion() {
		return fechaImpresion;
	}
	
	public void setFechaImpresion(Date fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getModelo() {
		return modelo;
	}
	
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getEjercicio() {
		return ejercicio;
	}
	
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}
	
	public String getCodAdministracion() {
		return codAdministracion;
	}
	
	public void setCodAdministracion(String nuevo) {
		String anterior = codAdministracion;
		// StringUtils.equals is null-safe and treats two nulls as equal, so setting the same
		// value, or null over null, changes nothing and fires nothing.
		if (!StringUtils.equals(anterior, nuevo)) {
			codAdministracion = nuevo;
			// The timestamp is updated without its own event; listeners receive only the
			// codAdministracion change.
			fechaUltimaModificacion = System.currentTimeMillis();
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
						.append(Campos.COD_ADMINISTRACION.nombre).append(", anterior='").append(anterior)
						.append("', nuevo='").append(nuevo).append("']").toString());
			}
			firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior, nuevo);
		}
	}
	
	public String getJustificante() {
		return justificante;
	}
	
	public void setJustificante(String nuevo) {
		String anterior = justificante;
		if (!StringUtils.equals(anterior, nuevo)) {
			justificante = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
						.append(Campos.JUSTIFICANTE.nombre).append(", anterior='").append(anterior)
						.append("', nuevo='").append(nuevo).append("']").toString());
			}
			firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);
		}
	}
	
	public Contribuyente getContribuyente() {
		// Lazily creates an empty object so callers never get null; donante, representante,
		// datosDocumento and both settlement getters follow the same pattern.
		if (contribuyente == null) {
			contribuyente = new Contribuyente();
		}
		return contribuyente;
	}
	
	public void setContribuyente(Contribuyente contribuyente) {
		this.contribuyente = contribuyente;
	}
	
	public Contribuyente getDonante() {
		if (donante == null) {
			donante = new Contribuyente();
		}
		return donante;
	}
	
	public void setDonante(Contribuyente donante) {
		this.donante = donante;
	}
	
	
	public Persona getRepresentante() {
		if (representante == null) {
			representante = new Persona();
		}
		return representante;
	}
	
	public void setRepresentante(Persona nuevo) {
		this.representante = nuevo;
	}
	
	public DatosDocumento getDatosDocumento() {
		if (datosDocumento == null) {
			datosDocumento = new DatosDocumento();
		}
		return datosDocumento;
	}
	
	public void setDatosDocumento(DatosDocumento nuevo) {
		datosDocumento = nuevo;
	}
	
	public List<Bien> getBienes() {
		// Returns a copy, so adding or removing through the returned list leaves the declaration
		// untouched and registers no listeners; use addBien and eliminaBien. The elements
		// themselves are shared, not cloned.
		return bienes == null ? new ArrayList<Bien>() : new ArrayList<Bien>(bienes);
	}

	public void setBienes(List<Bien> bienes) {
		// Stores the list as given and, unlike addBien, registers no listener on its items.
		this.bienes = bienes;
	}
	
	public int getNumeroBienes() {
		return bienes == null ? 0 : bienes.size();
	}

	public DatosLiquidacion651 getDatosLiquidacion651() {
		if (datosLiquidacion651 == null) {
			datosLiquidacion651 = new DatosLiquidacion651();
		}
		return datosLiquidacion651;
	}
	
	public void setDatosLiquidacion651(DatosLiquidacion651 nuevo) {
		this.datosLiquidacion651 = nuevo;
	}
	
	public Liquidacion651 getLiquidacion651() {
		if (liquidacion651 == null) {
			liquidacion651 = new Liquidacion651();
		}
		return liquidacion651;
	}
	
	public void setLiquidacion651(Liquidacion651 nuevo) {
		this.liquidacion651 = nuevo;
	}
	
	public Fraccionamiento getFraccionamiento() {
		// Unlike the other nested objects, this may return null; only inicializa and copia fill it
		// here.
		return fraccionamiento;
	}
	
	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}

	/**
	 * A null item is ignored, with no event.
	 */
	public void addBien(Bien bien) {
		if (bien != null) {
			if (bienes == null) {
				bienes = new ArrayList<Bien>();
			}
			// Añadir propertychangeListener
			bien.addPropertyChangeListener(this);
			// Urbano
			bien.getInmuebleUrbano().getDireccion().addPropertyChangeListener(this);
			bien.getInmuebleUrbano().addPropertyChangeListener(this);
			// Rustico
			bien.getInmuebleRustico().getDireccion().addPropertyChangeListener(this);
			bien.getInmuebleRustico().addPropertyChangeListener(this);
			// Titulos
			bien.getTitulosDeudaAccionesParticipaciones().addPropertyChangeListener(this);
			// Acumulacion Donaciones
			bien.getAcumulacionDonaciones().getDatosEscritura().addPropertyChangeListener(this);
			bien.getAcumulacionDonaciones().addPropertyChangeListener(this);
			// Bienes fuera de Canarias
			bien.getInmuebleFueraCanarias().getDireccion().addPropertyChangeListener(this);
			bien.getInmuebleFueraCanarias().addPropertyChangeListener(this);
			// Aplicacion de reducciones
			bien.getReduccion().addPropertyChangeListener(this);
			// Aplicacion de exenciones
			bien.getExencion().addPropertyChangeListener(this);
			bienes.add(bien);
			long anterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("addEntidad [ref=").append(hashCode()).append(", bien= ").append(bien)
			        .append("]").toString());
			}
			// Announces the list change as a change of fechaUltimaModificacion, passing the old
			// and new timestamps.
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, fechaUltimaModificacion);
		}
	}

	public boolean eliminaBien(Bien bien) {
		// A null item, no list or an empty list returns false with no event.
		if ((bien == null) || (bienes == null) || (bienes.size() == 0)) {
			return false;
		}
		// Removal matches by equals and drops only the first match; on success this declaration's
		// listeners are removed from the item and the timestamp event fires as in addBien.
		if (bienes.remove(bien)) {
			bien.eliminaPropertyChangeListener(this);
			long anterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("eliminaEntidad [ref=").append(hashCode()).append(", entidad= ").append(bien)
					        .append("]").toString());
			}
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, fechaUltimaModificacion);
			return true;
		}
		return false;
	}

	public Bien eliminaBien(int index) {
		Bien bien = null;
		// An index at or beyond the size returns null with no change. The index must not be
		// negative, because List.remove throws IndexOutOfBoundsException for that.
		if ((bienes == null) || (bienes.size() <= index)) {
			return bien;
		}
		bien = bienes.remove(index);
		bien.eliminaPropertyChangeListener(this);
		long anterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("eliminaEntidad [ref=").append(hashCode()).append(", entidad= ").append(bien)
				        .append("]").toString());
		}
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, fechaUltimaModificacion);
		return bien;
	}

	/**
	 * Returns the first item whose getGrupoBien equals grupo; a null or empty grupo and no match
	 * both give null.
	 */
	public Bien buscaBien(String grupo) {
		if (StringUtils.isEmpty(grupo))
			return null;
		if (bienes != null) {
			if (bienes.size() > 0) {
				for (Bien b : bienes) {
					if (grupo.equals(b.getGrupoBien())) {
						return b;
					}
				}
			}
		}
		return null;
	}
	
	public boolean existeBienTitularidadDonanteUsufructo() {
		if (getNumeroBienes() > 0) {
			// Walks a copy from getBienes and returns true at the first item for which
			// isTitularidadDonanteUsufructo holds.
			Iterator<Bien> iterator = getBienes().iterator();
			while (iterator.hasNext()) {
				Bien b = iterator.next();
				if (b.isTitularidadDonanteUsufructo()) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}			
	}
	
	/**
	 * Resets to a blank declaration with defaults from Configuracion. Fields are assigned
	 * directly, so no property change fires, and each nested object is created if missing before
	 * its own inicializa runs.
	 */
	public void inicializa() {
		identificador = "";
		modelo = Configuracion.MODELO;
		ejercicio = Configuracion.EJERCICIO;
		version = Configuracion.VERSION;
		codAdministracion = "";
		justificante = "";
		fechaUltimaModificacion = -1;
		fechaImpresion = null;
		getRepresentante().inicializa();
		getRepresentante().setTipoPersona("RP");
		getRepresentante().getDireccion().setCodPais("ES");
		getContribuyente().inicializa();
		getContribuyente().getPersona().setTipoPersona("SP");
		getContribuyente().setTramo("1");
		getContribuyente().getPersona().getDireccion().setCodPais("ES");
		getDonante().inicializa();
		getDonante().getPersona().setTipoPersona("TR");
		getDonante().getPersona().getDireccion().setCodPais("ES");
		getDatosDocumento().inicializa();
		// Drops the list without unregistering this declaration from its items.
		bienes = null;
		getDatosLiquidacion651().inicializa();
		getLiquidacion651().inicializa();
		setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
	}

	public Declaracion clonar() {
		Declaracion declaracion = new Declaracion();
		copia(declaracion);
		return declaracion;
	}

	/**
	 * Deep-copies this declaration into the target, replacing every field there; a null target is
	 * ignored. Because the getters create missing nested objects, copying also fills those in on
	 * the source.
	 */
	public void copia(Declaracion declaracion) {
		if (declaracion != null) {
			// new String gives the target its own String instance, and the same is done for each
			// text field below.
			declaracion.identificador = getIdentificador() == null ? null : new String(getIdentificador());
			declaracion.modelo = getModelo() == null ? null : new String(getModelo()); 
			declaracion.ejercicio = getEjercicio() == null ? null : new String(getEjercicio()); 
			declaracion.version = getVersion() == null ? null : new String(getVersion()); 
			declaracion.codAdministracion = getCodAdministracion() == null ? null : new String(getCodAdministracion());
			declaracion.justificante = getJustificante() == null ? null : new String(getJustificante());
			declaracion.fechaUltimaModificacion = getFechaUltimaModificacion(); // long
			declaracion.fechaImpresion = getFechaImpresion() == null ? null : new Date(getFechaImpresion().getTime());
			declaracion.representante = getRepresentante().clonar();
			declaracion.contribuyente = getContribuyente().clonar();
			declaracion.donante = getDonante().clonar();
			declaracion.datosDocumento = getDatosDocumento().clonar();
			// Each item is cloned into a fresh list that is assigned directly, so this method
			// registers no listener on the copies.
			List<Bien> bienes = new ArrayList<Bien>();
			for (Bien b : getBienes()) {
				bienes.add(b.clonar());
			}
			declaracion.bienes = bienes;
			declaracion.datosLiquidacion651 = getDatosLiquidacion651().clonar();
			declaracion.liquidacion651 = getLiquidacion651().clonar();
			// Fraccionamiento can be null, so it is the one nested object checked before cloning.
			declaracion.fraccionamiento = getFraccionamiento() == null ? null : getFraccionamiento().clonar();
		}
	}
	
	public boolean isIngreso() {
		// The cast expects getImporteIngreso to return a BigDecimal or null; any other type throws
		// ClassCastException. Example: 0.00 or a negative amount gives false, 12.50 gives true.
		BigDecimal numero = (BigDecimal) getDatosLiquidacion651().getImporteIngreso();
		return (numero != null && numero.signum() > 0);
	}
	
	public String getFormaPago() {
		return getDatosLiquidacion651().getFormaPago();
	}

	@Override
	public String toString() {
		return new StringBuilder("Declaracion [fechaUltimaModificacion=").append(fechaUltimaModificacion)
		.append(", identificador=").append(identificador).append(", modelo=").append(modelo).toString();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Called by every nested bean registered in addBien. It stamps the time and relays the
		// event under its original property name and values, with this declaration as the source,
		// and fires no separate timestamp event.
		fechaUltimaModificacion = System.currentTimeMillis();
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
	}
}
