/*
 * Models one declaration as a JGoodies bean: header strings, a last-modification timestamp, and
 * child objects for representante, contribuyente, later nudo propietario, usufructo, a list of
 * Bien, liquidation data and fraccionamiento. Getters of most children create them on first
 * access, so callers get a stored, non-null object. The declaration registers itself as listener
 * on each Bien added through addBien. propertyChange then restamps fechaUltimaModificacion and
 * re-fires the child's event under the same name, so a listener on the declaration also hears Bien
 * changes. inicializa sets defaults, and copia and clonar build a deep copy from the children's
 * own clonar methods.
 */
package org.bravanor.ext.pa.mod653.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

public class Declaracion extends Model implements PropertyChangeListener
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each constant maps a property name to an optional tamano and formato. In this class only
	 * COD_ADMINISTRACION, JUSTIFICANTE and FECHA_ULTIMA_MODIFICACION serve as event keys.
	 */
	public enum Campos
	{
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		MODELO("modelo", 3, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		VERSION("version", 8, "[0-9A-ZÑ ,.-]+$"),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$");		
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		private Campos(String nombre)
		{
			this(nombre, (Integer)null);
		}
		
		private Campos(String nombre, Integer tamano)
		{
			this(nombre, tamano, null);
		}
		
		private Campos(String nombre, Integer tamano, String formato)
		{
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	};
	
	private static Logger log = Logger.getLogger(Declaracion.class);
	
	private String identificador;
	private String version;
	private String modelo;
	private String ejercicio;
	private String codAdministracion;
	private String justificante;
	/**
	 * Epoch milliseconds of the last change. It is restamped by setCodAdministracion,
	 * setJustificante, addBien, both eliminaBien overloads and propertyChange; inicializa sets it
	 * to -1.
	 */
	private long fechaUltimaModificacion;
	private Date fechaImpresion;
	private Persona representante;
	private Contribuyente contribuyente;
	private DatosNudoPropietario ulteriorNudoPropietario;
	private Usufructo usufructo;
	/**
	 * Null until the first addBien or setBienes call. getBienes hides the null by returning an
	 * empty list.
	 */
	private List<Bien> bienes;
	private DatosLiquidacion653 datosLiquidacion653;
	private Liquidacion653 liquidacion653;
	private Fraccionamiento fraccionamiento;
	

	
	public String getIdentificador()
	{
		return identificador;
	}
	
	/**
	 * The identificador, version, modelo and ejercicio setters assign directly, with no timestamp,
	 * log or event.
	 */
	public void setIdentificador(String identificador)
	{
		this.identificador = identificador;
	}
	
	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
	
	public String getModelo()
	{
		return modelo;
	}

	public void setModelo(String modelo)
	{
		this.modelo = modelo;
	}

	public String getEjercicio()
	{
		return ejercicio;
	}

	public void setEjercicio(String ejercicio)
	{
		this.ejercicio = ejercicio;
	}
	
	public String getCodAdministracion()
	{
		return codAdministracion;
	}
	
	/**
	 * Only a real change, as judged by StringUtils.equals, restamps fechaUltimaModificacion and
	 * fires. The new timestamp itself is not announced as an event here.
	 */
	public void setCodAdministracion(String codAdministracion)
	{
		String anterior = this.codAdministracion;
		String nuevo = codAdministracion;
		if (!StringUtils.equals(anterior, nuevo))
		{
			this.codAdministracion = codAdministracion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_ADMINISTRACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
	        firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior, nuevo);
		}
	}
	
	public String getJustificante()
	{
		return justificante;
	}

	public void setJustificante(String justificante)
	{
		String anterior = this.justificante;
		String nuevo = justificante;
		if (!StringUtils.equals(anterior, nuevo))
		{
			this.justificante = justificante;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.JUSTIFICANTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
	        firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);
		}
	}
	
	public long getFechaUltimaModificacion()
	{
		return fechaUltimaModificacion;
	}
	
	public void setFechaUltimaModificacion(long fechaUltimaModificacion)
	{
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public Date getFechaImpresion()
	{
		return fechaImpresion;
	}

	public void setFechaImpresion(Date fechaImpresion)
	{
		this.fechaImpresion = fechaImpresion;
	}

	/**
	 * Creates an empty Persona on the first call and keeps it. The returned object is the stored
	 * one, so edits to it change this declaration.
	 */
	public Persona getRepresentante()
	{
		if (representante == null)
			representante = new Persona();
		
		return representante;
	}

	public void setRepresentante(Persona representante)
	{
		this.representante = representante;
	}

	public Contribuyente getContribuyente()
	{
		if (contribuyente == null)
			contribuyente = new Contribuyente();
		
		return contribuyente;
	}

	public void setContribuyente(Contribuyente contribuyente)
	{
		this.contribuyente = contribuyente;
	}

	public DatosNudoPropietario getUlteriorNudoPropietario()
	{
		if (ulteriorNudoPropietario == null)
			ulteriorNudoPropietario = new DatosNudoPropietario();
		
		return ulteriorNudoPropietario;
	}

	public void setUlteriorNudoPropietario(DatosNudoPropietario ulteriorNudoPropietario)
	{
		this.ulteriorNudoPropietario = ulteriorNudoPropietario;
	}

	public Usufructo getUsufructo()
	{
		if (usufructo == null)
			usufructo = new Usufructo();
		
		return usufructo;
	}

	public void setUsufructo(Usufructo usufructo)
	{
		this.usufructo = usufructo;
	}

	/**
	 * Returns a new list each call, so adding or removing on the result leaves the declaration
	 * unchanged; use addBien and eliminaBien to keep the listener and timestamp. The Bien objects
	 * themselves are shared, not copied.
	 */
	public List<Bien> getBienes()
	{
		return bienes == null?new ArrayList<Bien>():new ArrayList<Bien>(bienes);
	}

	/**
	 * Stores the list as given and registers no listener on its elements, so their changes do not
	 * reach propertyChange. copia uses this path for the cloned bienes.
	 */
	public void setBienes(List<Bien> bienes)
	{
		this.bienes = bienes;
	}

	public DatosLiquidacion653 getDatosLiquidacion653()
	{
		if (datosLiquidacion653 == null)
			datosLiquidacion653 = new DatosLiquidacion653();
		
		return datosLiquidacion653;
	}

	public void setDatosLiquidacion653(DatosLiquidacion653 datosLiquidacion653)
	{
		this.datosLiquidacion653 = datosLiquidacion653;
	}

	public Liquidacion653 getLiquidacion653()
	{
		if (liquidacion653 == null)
			liquidacion653 = new Liquidacion653();
		
		return liquidacion653;
	}

	public void setLiquidacion653(Liquidacion653 liquidacion653)
	{
		this.liquidacion653 = liquidacion653;
	}
	
	public Fraccionamiento getFraccionamiento()
	{
		return fraccionamiento;
	}

	public void setFraccionamiento(Fraccionamiento fraccionamiento)
	{
		this.fraccionamiento = fraccionamiento;
	}
	
	/**
	 * Null is ignored. The declaration becomes a listener of the Bien before the Bien is stored.
	 * No duplicate check is made, so adding the same Bien twice lists it twice. The event carries
	 * the old and new timestamps under FECHA_ULTIMA_MODIFICACION.
	 */
	public void addBien(Bien bien)
	{
		if (bien != null)
		{
			if (bienes == null)
				bienes = new ArrayList<Bien>();
			bien.addPropertyChangeListener(this);
			bienes.add(bien);
			
			long anteriorFecha = fechaUltimaModificacion;
			
			fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug("addEntidad [ref=" + hashCode() + ", bien= " + bien + "]");
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, anteriorFecha, fechaUltimaModificacion);
		}
	}
	
	public boolean eliminaBien(Bien bien)
	{
		// getBienes().size() != 0 is false when bienes is null, so remove only runs on an
		// existing, non-empty list. remove matches by equals and drops the first match; false
		// means nothing matched and nothing changed.
		if (bien != null && getBienes().size() != 0)
		{
			if (bienes.remove(bien))
			{
				bien.removePropertyChangeListener(this);
				
				long anterior = fechaUltimaModificacion;
				fechaUltimaModificacion = System.currentTimeMillis();
				
				log.debug("eliminaEntidad [ref=" + hashCode() + ", entidad= " + bien + "]");
				firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, fechaUltimaModificacion);
				
				return true;
			}
			else
				return false;
		}
		else
			return false;
	}
	
	public Bien eliminaBien(int index)
	{
		// Only an index below the list size removes anything. With three bienes, index 2 removes
		// the last one, while index 3 returns null and changes nothing. The removed Bien no longer
		// notifies this declaration.
		if (bienes != null && getBienes().size() > index)
		{
			Bien bien = bienes.remove(index);
			
			bien.removePropertyChangeListener(this);
			
			long anterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug("eliminaEntidad [ref=" + hashCode() + ", entidad= " + bien + "]");
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, fechaUltimaModificacion);
			
			return bien;
		}
		else
			return null;
	}
	
	/**
	 * Returns the first Bien whose getGrupoBien equals grupo. It returns null for a null or empty
	 * grupo or when nothing matches, and it iterates over a copy of the list.
	 */
	public Bien buscaBien(String grupo)
	{
		if (StringUtils.isEmpty(grupo))
			return null;
		
		if (getBienes().size() > 0)
		{
			for (Bien b : getBienes())
				if (grupo.equals(b.getGrupoBien()))
					return b;
		}
		
		return null;
	}
	
	/**
	 * True when the later nudo propietario has a non-empty tituloAdquisicion. Calling it creates
	 * that child if absent, and the new child's null title gives false.
	 */
	public boolean existeUlteriorNudoPropietarior()
	{
		return StringUtils.isNotEmpty(getUlteriorNudoPropietario().getTituloAdquisicion());
	}

	/**
	 * Passes the usufructuary's birth date to PASucesionesUtils.calculaAnios and returns its
	 * result. The second date is the later nudo propietario's fechaAdquisicion when
	 * existeUlteriorNudoPropietarior is true, otherwise the usufruct's fechaConstitucion.
	 */
	public int getEdadUsufructuarioConstitucionAdjudicacion()	
	{
		return PASucesionesUtils.calculaAnios(
			getUsufructo().getDatosUsufructo().getFechaNacimientoUsufructuario(),
			existeUlteriorNudoPropietarior()?getUlteriorNudoPropietario().getFechaAdquisicion():getUsufructo().getDatosUsufructo().getFechaConstitucion());
	}
	
	public boolean isBonificacionGrupoIyII()
	{
		// Grupo de parentesco I o II, extinción y constitución del usufructo a partir del 01/01/2008
		// y constitución hasta el 01/07/2012
		String parentesco = getContribuyente().getGrupoParentesco();
		
		// The four tests are joined with &&, so for any parentesco other than "I" or "II" no date
		// string is parsed. The usufruct dates are stored as strings and read through
		// FechaUtils.getFechaDesdeString before comparison.
		if (("I".equals(parentesco) || "II".equals(parentesco)) && 
			FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("01/01/2008"), FechaUtils.getFechaDesdeString(getUsufructo().getDatosUsufructo().getFechaExtincion())) && 
			FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("01/01/2008"), FechaUtils.getFechaDesdeString(getUsufructo().getDatosUsufructo().getFechaConstitucion())) &&
			FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(getUsufructo().getDatosUsufructo().getFechaConstitucion()), FechaUtils.getFechaDesdeString("01/07/2012"), false))
			return true;
		
		return false;
	}
	
	@Override
	public String toString()
	{
		// Reads the contribuyente field directly, not through the lazy getter. It therefore
		// expects inicializa, setContribuyente or an earlier getContribuyente call to have set it.
		return	"Declaracion [" +
				"fechaUltimaModificacion=" + fechaUltimaModificacion + ", " +
				"identificador=" + identificador + ", modelo=" + modelo + ", justificante=" + justificante + ", codAdministracion=" + codAdministracion + ", "+
				"nif=" + contribuyente.getPersona().getDatosPersonales().getNif() + 
				", nombre=" + contribuyente.getPersona().getDatosPersonales().getNombre() +
				", codSigla=" + contribuyente.getPersona().getDireccion().getCodSigla() +
				", descSigla=" + contribuyente.getPersona().getDireccion().getDescSigla() +
				", nombreVia=" + contribuyente.getPersona().getDireccion().getNombreVia() +
				", numero=" + contribuyente.getPersona().getDireccion().getNumero() +
				", escalera=" + contribuyente.getPersona().getDireccion().getEscalera() +
				", piso=" + contribuyente.getPersona().getDireccion().getPiso() +
				", puerta=" + contribuyente.getPersona().getDireccion().getPuerta() +
				", telefono=" + contribuyente.getPersona().getDireccion().getTelefono() + 
				", codProvincia=" + contribuyente.getPersona().getDireccion().getCodProvincia() + 
				", descProvincia=" + contribuyente.getPersona().getDireccion().getDescProvincia() +
				", codMunicipio=" + contribuyente.getPersona().getDireccion().getCodMunicipio() +
				", descMunicipio=" + contribuyente.getPersona().getDireccion().getDescMunicipio() +
				", codPostal=" + contribuyente.getPersona().getDireccion().getCodPostal() + "]";
	}

	/**
	 * Resets to defaults and calls inicializa on each child through the lazy getters, which create
	 * any missing child first. The declaration's own fields are assigned directly, so it fires no
	 * event for them. version, modelo and ejercicio come from Configuracion,
	 * fechaUltimaModificacion becomes -1, and fraccionamiento is replaced by a new one from
	 * ObjectUtilsComun.
	 */
	public void inicializa()
	{
	    identificador = "";
	    version = Configuracion.VERSION;
	    modelo = Configuracion.MODELO;
	    ejercicio = Configuracion.EJERCICIO;
	    codAdministracion = "";
	    justificante = "";
	    fechaUltimaModificacion = -1L;
	    fechaImpresion = null;
	    getRepresentante().inicializa();
		getRepresentante().setTipoPersona("RP");
		getRepresentante().getDireccion().setCodPais("ES");
   	    getContribuyente().inicializa();
		getContribuyente().getPersona().setTipoPersona("SP");
		getContribuyente().getPersona().getDireccion().setCodPais("ES");
		getContribuyente().setTramo("1");
		getUlteriorNudoPropietario().inicializa();
		getUsufructo().inicializa();
		getUsufructo().getUsufructuario().getDireccion().setCodPais("ES");
		// With bienes null, getBienes returns an empty list and the next addBien creates a fresh
		// one.
		bienes = null;
		getDatosLiquidacion653().inicializa();
		getLiquidacion653().inicializa();
		setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
	}

	/**
	 * The target receives clones of every child. Because of the lazy getters, none of them is
	 * null, except fraccionamiento, which stays null when absent. The timestamp is copied, not restamped.
	 */
	public void copia(Declaracion declaracion)
	{
		if (declaracion != null)
		{
			// new String on a null field throws, so the six header strings must be non-null, as
			// inicializa leaves them. fechaImpresion and fraccionamiento are the only fields
			// checked for null here.
			declaracion.identificador = new String(getIdentificador());
			declaracion.version = new String(getVersion());
			declaracion.modelo = new String(getModelo());
			declaracion.ejercicio = new String(getEjercicio());
			declaracion.codAdministracion = new String(getCodAdministracion());
			declaracion.justificante = new String(getJustificante());
			declaracion.fechaUltimaModificacion = getFechaUltimaModificacion();
			declaracion.fechaImpresion = getFechaImpresion() == null?null:new Date(getFechaImpresion().getTime());
			declaracion.representante = getRepresentante().clonar();
			declaracion.contribuyente = getContribuyente().clonar();
			declaracion.ulteriorNudoPropietario = getUlteriorNudoPropietario().clonar();
			declaracion.usufructo = getUsufructo().clonar();
			// Each Bien is cloned into a new list, and setBienes stores it without registering the
			// target as listener of the clones.
			ArrayList<Bien> bienes = new ArrayList<Bien>();
			for (Bien b : getBienes())
				bienes.add(b.clonar());
			declaracion.setBienes(bienes);
			declaracion.datosLiquidacion653 = getDatosLiquidacion653().clonar();
			declaracion.liquidacion653 = getLiquidacion653().clonar();
			declaracion.fraccionamiento = getFraccionamiento() == null?null:getFraccionamiento().clonar();
		}
	}

	/**
	 * The new instance is not initialised first, because copia assigns every one of its sixteen
	 * fields.
	 */
	public Declaracion clonar()
	{
		Declaracion clon = new Declaracion();
		
		copia(clon);
		
		return clon;
	}
	
	/**
	 * The import amount is cast to BigDecimal, and the result is true only for a positive value.
	 * For example, 12.50 gives true, while 0, a negative amount or null give false.
	 */
	public boolean isIngreso()
	{
		BigDecimal numero = (BigDecimal) getDatosLiquidacion653().getImporteIngreso();
		
		return numero != null && numero.signum() > 0;
	}
	
	public String getFormaPago()
	{
		return getDatosLiquidacion653().getFormaPago();
	}

	/**
	 * Called by each Bien registered through addBien. Any change in it restamps the declaration
	 * and is re-fired with the same name and values, so listeners of the declaration see it as
	 * their own event.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		fechaUltimaModificacion = System.currentTimeMillis();
		
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
	}
	
	
	
}
