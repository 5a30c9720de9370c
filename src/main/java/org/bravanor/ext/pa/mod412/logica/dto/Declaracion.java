/*
 * Holds the data of one tax return on top of DeclaracionBaseTributos: ten yes/no flags in two
 * groups of five, three nested sections (IgicDevengado, IgicDeducible, SupuestosIncumplimiento)
 * and one monetary amount. The flag setters and the amount setter act only on a real change of
 * value. On such a change they stamp fechaUltimaModificacion, write a debug line and fire a
 * property change named after the matching Campos entry, so listeners and logs share one set of
 * field names. Getters hide nulls: flags read as FALSE and sections are created on first access.
 * clonar and inicializa run the inherited step first and then handle this class's own fields, and
 * propertyChange forwards indexed events while passing all others to the base class.
 */
package org.bravanor.ext.pa.mod412.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;

/**
 * Inherited state used here includes fechaUltimaModificacion, sinActividad, importeIngreso,
 * importeDevolucion and the identification fields printed by toString, plus the firePropertyChange
 * and fireIndexedPropertyChange helpers.
 */
public class Declaracion extends DeclaracionBaseTributos{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each entry's nombre is the property name put on events and debug lines. The ten entries for
	 * the Boolean flags are declared with tamano 1 and formato [SN]. SITUACION_TRIBUTARIA,
	 * AUTOLIQUIDACION, the three section entries, A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA and
	 * SOLICITUD_DEVOLUCION carry only a name, leaving tamano and formato null.
	 */
	public enum Campos  {
		 SITUACION_TRIBUTARIA("situacionTributaria")
		, SITUACION_TRIBUTARIA_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA("situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca",1,"[SN]")
		, SITUACION_TRIBUTARIA_OPERACIONES_EXENTAS("situacionTributariaOperacionesExentas",1,"[SN]")
		, SITUACION_TRIBUTARIA_NO_ESTABLECIDOS_SIN_OBLIGACION_PERIODICA("situacionTributariaNoEstablecidosSinObligacionPeriodica",1,"[SN]")
		, SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25("situacionTributariaIncumplimientoArticulo25",1,"[SN]")
		, SITUACION_TRIBUTARIA_OTRAS("situacionTributariaOtras",1,"[SN]")
		, HECHO_IMPONIBLE_TRANSMISION_BIENES_INMUEBLES("hechoImponibleTransmisionBienesInmuebles",1,"[SN]")
		, HECHO_IMPONIBLE_TRANSMISION_OTROS_BIENES("hechoImponibleTransmisionOtrosBienes",1,"[SN]")
		, HECHO_IMPONIBLE_INVERSION_SUJETO_PASIVO("hechoImponibleInversionSujetoPasivo",1,"[SN]")
		, HECHO_IMPONIBLE_ENTREGA_PRESTACION_EMPRESARIO_NO_ESTABLECIDOS("hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos",1,"[SN]")
		, HECHO_IMPONIBLE_OTROS("hechoImponibleOtros",1,"[SN]")
		, AUTOLIQUIDACION ("autoliquidacion")
		, IGIC_DEVENGADO ("igicDevengado")
		, IGIC_DEDUCIBLE ("igicDeducible")
		, SUPUESTOS_INCUMPLIMIENTO ("supuestosIncumplimiento")
		, A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA ("adeducirAutoliquidacionComplementaria")
		, SOLICITUD_DEVOLUCION ("solicitudDevolucion")
		;
		
		public final String nombre;
		/**
		 * Null for every entry built with the one-argument constructor, so readers of formato or
		 * tamano must allow for null.
		 */
		public final String formato;
		public final Integer tamano;
		
		/**
		 * Chains through the two-argument constructor to the three-argument one, so both tamano
		 * and formato end up null.
		 */
		Campos(String nombre){
			this(nombre,null);
		}
		
		Campos(String nombre, Integer tamano){
			this(nombre,tamano,null);
		}
		
		Campos(String nombre, Integer tamano, String formato){
			this.nombre=nombre;
			this.tamano=tamano;
			this.formato=formato;
		}
	}

	/**
	 * One logger shared by all instances. It is written only at debug level, by the setters that
	 * detect a change.
	 */
	private static Logger log = LogManager.getLogger(Declaracion.class);
	// Situación tributaria
	private Boolean situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca;
	/**
	 * These flags and the five below stay null until a setter or an inicializa method assigns
	 * them. Getters map null to FALSE, so callers cannot tell null from false, but the setters'
	 * change test can.
	 */
	private Boolean situacionTributariaOperacionesExentas;   
	private Boolean situacionTributariaNoEstablecidosSinObligacionPeriodica;
	private Boolean situacionTributariaIncumplimientoArticulo25;
	private Boolean situacionTributariaOtras;
	
	// Hecho imponible 
	private Boolean hechoImponibleTransmisionBienesInmuebles;
	private Boolean hechoImponibleTransmisionOtrosBienes;
	private Boolean hechoImponibleInversionSujetoPasivo;
	private Boolean hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos;
	private Boolean hechoImponibleOtros;
	
	// Autoliquidación
	private IgicDevengado igicDevengado;
	/**
	 * The three sections start null and are built by their getters on first read. Their setters
	 * store whatever is passed, including null, without firing an event or moving the timestamp.
	 */
	private IgicDeducible igicDeducible;
	private SupuestosIncumplimiento supuestosIncumplimiento;
	/**
	 * Holds either null or a two-decimal value other than zero, because the setter rounds to scale
	 * 2 and turns zero into null, and inicializa resets it to null.
	 */
	private BigDecimal adeducirAutoliquidacionComplementaria;

	public Boolean getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca() {
		// Returns FALSE while the field is unset, so callers can unbox the result without a null
		// check.
		return situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca==null?Boolean.FALSE:situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca;
	}
	
	public void setSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca(Boolean situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca) {
		// The previous value is kept before assignment because both the debug line and the event
		// report it.
		Boolean anterior = this.situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca;
		Boolean nuevo = situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca;
		// True only when exactly one side is null, or when both are set and differ. For example,
		// null to FALSE fires an event, TRUE to TRUE does nothing, and TRUE to null fires with
		// null as the new value.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca = nuevo;
			// The timestamp moves only inside the change branch, so repeating the same value
			// leaves the record's modification time untouched.
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.SITUACION_TRIBUTARIA_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			// Fired after the field is assigned, so a listener that calls the getter from inside
			// the event already sees the new value.
			firePropertyChange(Campos.SITUACION_TRIBUTARIA_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,anterior, nuevo);
		}
	}

	public void setSituacionTributariaOperacionesExentas(Boolean situacionTributariaOperacionesExentas) {
		Boolean anterior = this.situacionTributariaOperacionesExentas;
		Boolean nuevo = situacionTributariaOperacionesExentas;
		// Same change test as the other flag setters. Setting null over FALSE still counts as a
		// change, even though the getter returns FALSE both before and after.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.situacionTributariaOperacionesExentas = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.SITUACION_TRIBUTARIA_OPERACIONES_EXENTAS.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SITUACION_TRIBUTARIA_OPERACIONES_EXENTAS.nombre,anterior, nuevo);		
		}
	}

	public Boolean getSituacionTributariaOperacionesExentas() {
		return situacionTributariaOperacionesExentas==null?Boolean.FALSE:situacionTributariaOperacionesExentas;
	}

	public void setSituacionTributariaNoEstablecidosSinObligacionPeriodica(
			Boolean situacionTributariaNoEstablecidosSinObligacionPeriodica) {
		Boolean anterior = this.situacionTributariaNoEstablecidosSinObligacionPeriodica;
		Boolean nuevo = situacionTributariaNoEstablecidosSinObligacionPeriodica;
		// Passing null returns the flag to the unset state. The event then carries null as its new
		// value, not FALSE, so listeners should treat both as "no".
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.situacionTributariaNoEstablecidosSinObligacionPeriodica = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.SITUACION_TRIBUTARIA_NO_ESTABLECIDOS_SIN_OBLIGACION_PERIODICA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SITUACION_TRIBUTARIA_NO_ESTABLECIDOS_SIN_OBLIGACION_PERIODICA.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getSituacionTributariaNoEstablecidosSinObligacionPeriodica() {
		return situacionTributariaNoEstablecidosSinObligacionPeriodica==null?Boolean.FALSE:situacionTributariaNoEstablecidosSinObligacionPeriodica;
	}
	
	public void setSituacionTributariaIncumplimientoArticulo25(Boolean situacionTributariaIncumplimientoArticulo25){
		Boolean anterior = this.situacionTributariaIncumplimientoArticulo25;
		Boolean nuevo = situacionTributariaIncumplimientoArticulo25;
		// Change detection works on the unboxed values, so two different Boolean objects holding
		// the same value are treated as equal.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.situacionTributariaIncumplimientoArticulo25 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getSituacionTributariaIncumplimientoArticulo25(){
		return situacionTributariaIncumplimientoArticulo25==null?Boolean.FALSE:situacionTributariaIncumplimientoArticulo25;
	}
	
	/**
	 * Method setSituacionTributariaOtras.
	 * @param situacionTributariaOtras Boolean
	 */
	public void setSituacionTributariaOtras(Boolean situacionTributariaOtras) {
		Boolean anterior = this.situacionTributariaOtras;
		Boolean nuevo = situacionTributariaOtras;
		// Like every flag setter, this writes the field before logging and notifying. A listener
		// that throws therefore leaves the new value stored.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.situacionTributariaOtras = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.SITUACION_TRIBUTARIA_OTRAS.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.SITUACION_TRIBUTARIA_OTRAS.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getSituacionTributariaOtras(){
		return situacionTributariaOtras==null?Boolean.FALSE:situacionTributariaOtras;
	}
	
	/**
	 * Method setHechoImponibleTransmisionBienesInmuebles.
	 * @param hechoImponibleTransmisionBienesInmuebles Boolean
	 */
	public void setHechoImponibleTransmisionBienesInmuebles(Boolean hechoImponibleTransmisionBienesInmuebles) {
		Boolean anterior = this.hechoImponibleTransmisionBienesInmuebles;
		Boolean nuevo = hechoImponibleTransmisionBienesInmuebles;
		// The first group of five flags uses the same null-aware test as the second group below,
		// so both groups behave alike on null input.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.hechoImponibleTransmisionBienesInmuebles = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.HECHO_IMPONIBLE_TRANSMISION_BIENES_INMUEBLES.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.HECHO_IMPONIBLE_TRANSMISION_BIENES_INMUEBLES.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getHechoImponibleTransmisionBienesInmuebles(){
		return hechoImponibleTransmisionBienesInmuebles==null?Boolean.FALSE:hechoImponibleTransmisionBienesInmuebles;
	}

	/**
	 * Method setHechoImponibleTransmisionOtrosBienes.
	 * @param hechoImponibleTransmisionOtrosBienes Boolean
	 */
	public void setHechoImponibleTransmisionOtrosBienes(Boolean hechoImponibleTransmisionOtrosBienes) {
		Boolean anterior = this.hechoImponibleTransmisionOtrosBienes;
		Boolean nuevo = hechoImponibleTransmisionOtrosBienes;
		// For example, if the field holds TRUE and FALSE is passed, the third clause is true. The
		// field becomes FALSE, the timestamp updates, and one event goes out with TRUE as the old
		// value and FALSE as the new one.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.hechoImponibleTransmisionOtrosBienes = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.HECHO_IMPONIBLE_TRANSMISION_OTROS_BIENES.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.HECHO_IMPONIBLE_TRANSMISION_OTROS_BIENES.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getHechoImponibleTransmisionOtrosBienes(){
		return hechoImponibleTransmisionOtrosBienes==null?Boolean.FALSE:hechoImponibleTransmisionOtrosBienes;
	}
	
	/**
	 * Method setHechoImponibleInversionSujetoPasivo.
	 * @param hechoImponibleInversionSujetoPasivo Boolean
	 */
	public void setHechoImponibleInversionSujetoPasivo(Boolean hechoImponibleInversionSujetoPasivo) {
		Boolean anterior = this.hechoImponibleInversionSujetoPasivo;
		Boolean nuevo = hechoImponibleInversionSujetoPasivo;
		// Nothing is fired when the value repeats, so listeners see at most one event per actual
		// transition of this flag.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.hechoImponibleInversionSujetoPasivo = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.HECHO_IMPONIBLE_INVERSION_SUJETO_PASIVO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.HECHO_IMPONIBLE_INVERSION_SUJETO_PASIVO.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getHechoImponibleInversionSujetoPasivo(){
		return hechoImponibleInversionSujetoPasivo==null?Boolean.FALSE:hechoImponibleInversionSujetoPasivo;
	}
	
	/**
	 * Method setHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.
	 * @param hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos Boolean
	 */
	public void setHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos(Boolean hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos) {
		Boolean anterior = this.hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos;
		Boolean nuevo = hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos;
		// The event name comes from the enum entry, so renaming an entry's nombre changes what
		// listeners must match on.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.HECHO_IMPONIBLE_ENTREGA_PRESTACION_EMPRESARIO_NO_ESTABLECIDOS.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.HECHO_IMPONIBLE_ENTREGA_PRESTACION_EMPRESARIO_NO_ESTABLECIDOS.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos(){
		return hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos==null?Boolean.FALSE:hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos;
	}

	/**
	 * Method setHechoImponibleOtros.
	 * @param hechoImponibleOtros Boolean
	 */
	public void setHechoImponibleOtros(Boolean hechoImponibleOtros) {
		Boolean anterior = this.hechoImponibleOtros;
		Boolean nuevo = hechoImponibleOtros;
		// This setter is the last of the ten flag setters, all of which share the same four steps:
		// assign, stamp, log, fire.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.hechoImponibleOtros = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.HECHO_IMPONIBLE_OTROS.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.HECHO_IMPONIBLE_OTROS.nombre,anterior, nuevo);
		}
	}
	
	public Boolean getHechoImponibleOtros(){
		return hechoImponibleOtros==null?Boolean.FALSE:hechoImponibleOtros;
	}
	
	/**
	 * Method getIgicDevengado.
	 * @return IgicDevengado
	 */
	public IgicDevengado getIgicDevengado() {
		// Creates an empty section the first time and returns that same instance afterwards, so
		// changes made through the returned object stay in this declaration.
		if(igicDevengado==null) igicDevengado = new IgicDevengado();
		return igicDevengado;
	}
	
	/**
	 * Method setIgicDevengado.
	 * @param igicDevengado IgicDevengado
	 */
	public void setIgicDevengado(IgicDevengado igicDevengado) {
		// Passing null is allowed; the next call to the getter then builds a fresh empty section.
		this.igicDevengado = igicDevengado;
	}
	
	public IgicDeducible getIgicDeducible(){
		// Lazy creation as in getIgicDevengado. Any read, including the existence checks below,
		// leaves a non-null section behind.
		if(igicDeducible==null) igicDeducible = new IgicDeducible();
		return igicDeducible;
	}
	
	public void setIgicDeducible(IgicDeducible igicDeducible) {
		this.igicDeducible = igicDeducible;
	}
	
	/**
	 * Method getSupuestosIncumplimiento.
	 * @return SupuestosIncumplimiento
	 */
	public SupuestosIncumplimiento getSupuestosIncumplimiento() {
		// Same lazy pattern as the other two sections, which lets copia and inicializa call
		// methods on the result without null checks.
		if(supuestosIncumplimiento==null) supuestosIncumplimiento = new SupuestosIncumplimiento();
		return supuestosIncumplimiento;
	}
	
	/**
	 * Method setSupuestosIncumplimiento.
	 * @param supuestosIncumplimiento SupuestosIncumplimiento
	 */
	public void setSupuestosIncumplimiento(SupuestosIncumplimiento supuestosIncumplimiento) {
		this.supuestosIncumplimiento = supuestosIncumplimiento;
	}
	
	
	/**
	 * Returns the stored BigDecimal typed as Number. The result is null both when nothing was set
	 * and when zero was set, since the setter stores zero as null.
	 */
	public Number getAdeducirAutoliquidacionComplementaria() {
		return adeducirAutoliquidacionComplementaria;
	}
	
	/**
	 * Method setAdeducirAutoliquidacionComplementaria.
	 * @param adeducirAutoliquidacionComplementaria Number
	 */
	public void setAdeducirAutoliquidacionComplementaria(Number adeducirAutoliquidacionComplementaria) {
		BigDecimal anterior = this.adeducirAutoliquidacionComplementaria;
		// Any Number is converted through its double value, then rounded to two decimals half-up.
		// For example, 7.5 becomes 7.50 and 3.456 becomes 3.46, so the stored scale is always 2.
		BigDecimal nuevo = adeducirAutoliquidacionComplementaria==null?null:new BigDecimal(adeducirAutoliquidacionComplementaria.doubleValue());
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);

		// BigDecimal.equals also compares scale. The test is still reliable because both sides
		// have passed through setScale(2); for example, a stored 7.50 and a new 7.5 compare equal
		// and skip this branch.
		if((anterior == null && nuevo != null)	|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			// Un importe cero se guarda como null
			if(nuevo != null && nuevo.doubleValue() == Double.valueOf("0")) {
				// Clearing happens after the change test. Setting 0 over a stored 5.00 therefore
				// stores null and fires an event from 5.00 to null, while setting null over null
				// does nothing at all.
				nuevo = null;
			}
			
			// The stored value is the rounded value, or null for zero, not the object the caller
			// passed in.
			this.adeducirAutoliquidacionComplementaria = nuevo;
			
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
		else if(anterior != null	&& nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0	) {
			firePropertyChange(Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,BigDecimal.ZERO, nuevo);
		}
		

	}
	
	/**
	 * Método booleano que indica si existe información de autoliquidación o no
	 * @return boolean
	 */
	public boolean existenDatosAutoliquidacion(){
		// True as soon as any section reports data or the amount is non-null. Because it reads
		// through the getters, calling it creates any missing sections as a side effect.
		if(getIgicDevengado().existenDatosIgicDevengado()  
		|| getIgicDeducible().existenDatosIgicDeducible()
		|| getSupuestosIncumplimiento().existenDatosSupuestoIncumplimiento()
		|| getAdeducirAutoliquidacionComplementaria() != null) return true;
		return false;
	}

	@Override
	public Declaracion clonar(){
		// The copy starts as a fresh instance, so its sections are null until copia below creates
		// them through its getters.
		Declaracion declaracionNueva = new Declaracion();
		// The inherited fields are copied first, then this class's own fields. A subclass
		// overriding copia would have its version run here too.
		super.copia(declaracionNueva);
		copia(declaracionNueva);
		return declaracionNueva;
	}
	
	public void copia(Declaracion declaracion) {
		// A null target is ignored without error.
		if(declaracion!=null) {
			// Fields are assigned directly, not through setters, so the target fires no events and
			// keeps its own timestamp. The values come through the getters, so a null flag here
			// arrives as FALSE in the target.
			declaracion.situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca = getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca();
			declaracion.situacionTributariaOperacionesExentas = getSituacionTributariaOperacionesExentas();
			declaracion.situacionTributariaNoEstablecidosSinObligacionPeriodica = getSituacionTributariaNoEstablecidosSinObligacionPeriodica();
			declaracion.situacionTributariaIncumplimientoArticulo25 = getSituacionTributariaIncumplimientoArticulo25();
			declaracion.situacionTributariaOtras = getSituacionTributariaOtras();
			declaracion.hechoImponibleTransmisionBienesInmuebles = getHechoImponibleTransmisionBienesInmuebles();
			declaracion.hechoImponibleTransmisionOtrosBienes = getHechoImponibleTransmisionOtrosBienes();
			declaracion.hechoImponibleInversionSujetoPasivo = getHechoImponibleInversionSujetoPasivo();
			declaracion.hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos = getHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos();
			declaracion.hechoImponibleOtros = getHechoImponibleOtros();
			// Copies each section into the target's section, creating it on either side if absent.
			// How deep that copy goes depends on each section's own copia.
			getIgicDevengado().copia(declaracion.getIgicDevengado());
			getIgicDeducible().copia(declaracion.getIgicDeducible());
			getSupuestosIncumplimiento().copia(declaracion.getSupuestosIncumplimiento());
			// The cast holds because the getter returns the BigDecimal field itself. BigDecimal is
			// immutable, so sharing the reference between both declarations is harmless.
			declaracion.adeducirAutoliquidacionComplementaria = (BigDecimal) getAdeducirAutoliquidacionComplementaria();
		}
	}
	
	
	public boolean existenDatosSituacionTributaria() {
		// Returns false only when all five flags read false. An unset flag counts as false, so a
		// fresh declaration reports no data.
		if(!getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca() && 
				!getSituacionTributariaOperacionesExentas() && 
				!getSituacionTributariaNoEstablecidosSinObligacionPeriodica() &&
				!getSituacionTributariaIncumplimientoArticulo25() &&
				!getSituacionTributariaOtras()) return false;
		return true;
	}
	
	public boolean existenDatosHechoImponible() {
		// Same rule as the previous method, applied to the five flags of the second group.
		if(!getHechoImponibleTransmisionBienesInmuebles() && 
				!getHechoImponibleTransmisionOtrosBienes() && 
				!getHechoImponibleInversionSujetoPasivo() &&
				!getHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos() &&
				!getHechoImponibleOtros()) return false;
		return true;
	}
	
	// Los cambios indexados de los objetos hijos se reenvían actualizando la fecha de modificación
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Indexed events are re-fired from this object with the same name, index and values after
		// the timestamp is moved. Any other event is left entirely to the base class.
		if(evt instanceof IndexedPropertyChangeEvent) {
			fechaUltimaModificacion = System.currentTimeMillis();
			fireIndexedPropertyChange(evt.getPropertyName(),((IndexedPropertyChangeEvent)evt).getIndex(), evt.getOldValue(), evt.getNewValue());
		}
		else 
			super.propertyChange(evt);
	}	

	public void inicializaSituacionesTributarias() {
		// Assigns false directly, so no event is fired and fechaUltimaModificacion is not touched.
		// Afterwards the fields are false rather than null, which changes how the setters' change
		// test treats them.
		situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca = false;
		situacionTributariaOperacionesExentas = false;
		situacionTributariaNoEstablecidosSinObligacionPeriodica = false;
		situacionTributariaIncumplimientoArticulo25 = false;
		situacionTributariaOtras = false;
	}
	
	public void inicializaHechosImponibles() {
		// Same direct reset as the method above, for the second group of flags.
		hechoImponibleTransmisionBienesInmuebles = false;
		hechoImponibleTransmisionOtrosBienes = false;
		hechoImponibleInversionSujetoPasivo = false;
		hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos = false;
		hechoImponibleOtros = false;
	}
	
	@Override
	public void inicializa() {
		// The base reset runs first, and this class's fields are set afterwards. Any value the
		// base class gives to sinActividad is therefore replaced by false at the end.
		super.inicializa();
		//Boolean
		situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca = false;
		situacionTributariaOperacionesExentas = false;
		situacionTributariaNoEstablecidosSinObligacionPeriodica = false;
		situacionTributariaIncumplimientoArticulo25 = false;
		situacionTributariaOtras = false;
		hechoImponibleTransmisionBienesInmuebles = false;
		hechoImponibleTransmisionOtrosBienes = false;
		hechoImponibleInversionSujetoPasivo = false;
		hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos = false;
		hechoImponibleOtros = false;
		//DTO
		getIgicDevengado().inicializa();
		getIgicDeducible().inicializa();
		getSupuestosIncumplimiento().inicializa();
		//BigDecimal
		adeducirAutoliquidacionComplementaria = null;

		// sinActividad is inherited and reset here with no event, like the other fields in this
		// method.
		sinActividad = false;
	}
	
	
	
	@Override
	public String toString() {
		// Flags are printed from the raw fields, so an unset flag shows as null here even though
		// its getter returns false. The two import amounts print as doubles, with 0.0 when null.
		return new StringBuilder("Declaracion [fechaUltimaModificacion=").append(fechaUltimaModificacion).
				append(", identificador=").append(identificador).
				append(", modelo=").append(modelo).
				append(", ejercicio=").append(ejercicio).
				append(", complementaria=").append(complementaria).
				append(", justificanteComplementaria=").append(justificanteComplementariaSustitutiva).
				append(", justificante=").append(justificante).
				append(", codAdministracion=").append(codAdministracion).
				append(", descAdministracion=").append(descAdministracion).
				append(", nif=").append(getNif()).
				append(", nombre=").append(getNombre()).
				append(", codSigla=").append(getCodSigla()).
				append(", descSigla=").append(getCodSigla()).
				append(", nombreVia=").append(getNombreVia()).
				append(", numero=").append(getNumero()).
				append(", escalera=").append(getEscalera()).
				append(", piso=").append(getPiso()).
				append(", puerta=").append(getPuerta()).
				append(", telefono=").append(getTelefono()).
				append(", codProvincia=").append(getCodProvincia()).
				append(", descProvincia=").append(getDescProvincia()).
				append(", codMunicipio=").append(getCodMunicipio()).
				append(", descMunicipio=").append(getDescMunicipio()).
				append(", codPostal=").append(getCodPostal()).
				append(", fax=").append(getFax()).
				append(", situacionTributariaRegimenEspecialAgriculturaYGanaderia=").append(situacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca).
				append(", situacionTributariaOperacionesExentas=").append(situacionTributariaOperacionesExentas).
				append(", situacionTributariaNoEstablecidosEnCanarias=").append(situacionTributariaNoEstablecidosSinObligacionPeriodica).
				append(", situacionTributariaIncumplimientoArticulo25=").append(situacionTributariaIncumplimientoArticulo25).
				append(", situacionTributariaOtras=").append(situacionTributariaOtras).
				append(", hechoImponibleTransmisionBienesInmuebles=").append(hechoImponibleTransmisionBienesInmuebles).
				append(", hechoImponibleTransmisionOtrosBienes=").append(hechoImponibleTransmisionOtrosBienes).
				append(", hechoImponibleInversionSujetoPasivo=").append(hechoImponibleInversionSujetoPasivo).
				append(", hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos=").append(hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos).
				append(", hechoImponibleOtros=").append(hechoImponibleOtros).
				append(", importe ingreso=").append((importeIngreso == null?new BigDecimal(0):importeIngreso).doubleValue()).
				append(", importe devolucion=").append((importeDevolucion == null?new BigDecimal(0):importeDevolucion).doubleValue()).append("]").toString();
	}
}
