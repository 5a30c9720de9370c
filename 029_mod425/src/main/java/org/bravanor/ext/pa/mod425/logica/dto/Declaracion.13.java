package org.bravanor.ext.pa.mod425.logica.dto;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Data for one model 425 declaration: per-regime bases, accrued amounts and rates, plus settlement
 * totals. It also re-fires change events from its parts.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private String identificador;

	// origen de la presentacion.
	private String origen;

	// Identificadores
	private String modelo;
	private String version;
	private String justificante;
	
	private String ejercicio;
	
	private String periodo;
	
	private String justificanteComplementariaSustitutiva;
	
	private String lugarFirma;

	// Tipo Gravamen  - STRING
	private String tipoGravamenRG01;
	private String tipoGravamenRG02;
	private String tipoGravamenRG03;
	private String tipoGravamenRG04;
	private String tipoGravamenRG05;
	private String tipoGravamenRG06;
	private String tipoGravamenRG06Bis;
	
	private String tipoGravamenREBUS07;
	private String tipoGravamenREBUS08;
	private String tipoGravamenREBUS09;
	private String tipoGravamenREBUS10;
	private String tipoGravamenREBUS11;
	
	private String tipoGravamenREOA12;
	private String tipoGravamenREOA13;
	private String tipoGravamenREOA14;
	private String tipoGravamenREOA15;
	private String tipoGravamenREOA16;
	
	private String tipoGravamenRECC17;
	private String tipoGravamenRECC18;
	private String tipoGravamenRECC19;
	private String tipoGravamenRECC20;
	private String tipoGravamenRECC21;
	private String tipoGravamenRECC22;
	private String tipoGravamenRECC22Bis;
	
	private String tipoGravamenREAV23;

	/**
	 * Milliseconds since the epoch, set from System.currentTimeMillis() whenever a property change
	 * arrives.
	 */
	private long fechaUltimaModificacion;
	
	// Fecha de impresion.
	private Date fechaImpresion;
	
	// Para saber si el impreso es declaracion, Complementaria o Sustitutiva
	private Boolean sustitutiva;
	
	private Boolean acreedores;
	
	/**
	 * copia reads this field directly, so a null list is skipped there rather than failing.
	 */
	private List<Representante> representantes;

	// Régimen general.
	private BigDecimal baseImponibleRG01;
	private BigDecimal cuotaDevengadaRG01;
	private BigDecimal baseImponibleRG02;
	private BigDecimal cuotaDevengadaRG02;
	private BigDecimal baseImponibleRG03;
	private BigDecimal cuotaDevengadaRG03;
	private BigDecimal baseImponibleRG04;
	private BigDecimal cuotaDevengadaRG04;
	private BigDecimal baseImponibleRG05;
	private BigDecimal cuotaDevengadaRG05;
	private BigDecimal baseImponibleRG06;
	private BigDecimal cuotaDevengadaRG06;
	private BigDecimal baseImponibleRG06Bis;
	private BigDecimal cuotaDevengadaRG06Bis;
	
	private BigDecimal baseImponibleREBUS07;
	private BigDecimal cuotaDevengadaREBUS07;
	private BigDecimal baseImponibleREBUS08;
	private BigDecimal cuotaDevengadaREBUS08;
	private BigDecimal baseImponibleREBUS09;
	private BigDecimal cuotaDevengadaREBUS09;
	private BigDecimal baseImponibleREBUS10;
	private BigDecimal cuotaDevengadaREBUS10;
	private BigDecimal baseImponibleREBUS11;
	private BigDecimal cuotaDevengadaREBUS11;
	
	private BigDecimal baseImponibleREOA12;
	private BigDecimal cuotaDevengadaREOA12;
	private BigDecimal baseImponibleREOA13;
	private BigDecimal cuotaDevengadaREOA13;
	private BigDecimal baseImponibleREOA14;
	private BigDecimal cuotaDevengadaREOA14;
	private BigDecimal baseImponibleREOA15;
	private BigDecimal cuotaDevengadaREOA15;
	private BigDecimal baseImponibleREOA16;
	private BigDecimal cuotaDevengadaREOA16;

	private BigDecimal baseImponibleRECC17;
	private BigDecimal cuotaDevengadaRECC17;
	private BigDecimal baseImponibleRECC18;
	private BigDecimal cuotaDevengadaRECC18;
	private BigDecimal baseImponibleRECC19;
	private BigDecimal cuotaDevengadaRECC19;
	private BigDecimal baseImponibleRECC20;
	private BigDecimal cuotaDevengadaRECC20;
	private BigDecimal baseImponibleRECC21;
	private BigDecimal cuotaDevengadaRECC21;
	private BigDecimal baseImponibleRECC22;
	private BigDecimal cuotaDevengadaRECC22;
	private BigDecimal baseImponibleRECC22Bis;
	private BigDecimal cuotaDevengadaRECC22Bis;
	
	private BigDecimal baseImponibleREAV23;
	private BigDecimal cuotaDevengadaREAV23;
	
	// Autoliquidación
	private BigDecimal modificacionBasesRepercutidasRegimenGeneral;
	private BigDecimal modificacionCuotasRepercutidasRegimenGeneral;
	private BigDecimal modificacionBasesAcreedoresIncobrables;
	private BigDecimal modificacionCuotasAcreedoresIncobrables;
	private BigDecimal totalBasesIGIC;
	private BigDecimal cuotaOperacionesInversionSujetoPasivo;
	private BigDecimal totalCuotasIGIC;
	
	private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;
	private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesInversion;
	private BigDecimal cuotaIgicDeducibleImportacionesBienesCorrientes;
	private BigDecimal cuotaIgicDeducibleImportacionesBienesInversion;
	
	/**
	 * Copies this declaration into nuevo field by field. Strings and the print date get new
	 * instances, amounts and Booleans are shared references, and list contents are appended. The
	 * target's other state is overwritten or, for lists, kept.
	 */
	public void copia(Declaracion nuevo) {
		// A null target returns without copying anything and without an error.
		if (nuevo == null) {return;}
		
		// Each non-null string gets a new instance with the same text; null stays null.
		nuevo.origen = (this.getOrigen() == null) ? null : new String(this.getOrigen());
		// The copy keeps the source's modification time instead of taking the current one.
		nuevo.fechaUltimaModificacion = this.getFechaUltimaModificacion();
		// Date is mutable, so the copy gets its own instance; changing the print date of one
		// declaration leaves the other untouched.
		nuevo.fechaImpresion = (this.fechaImpresion == null) ? null : new Date(this.fechaImpresion.getTime());
		
		nuevo.identificador = this.getIdentificador();
		nuevo.modelo = (this.getModelo() == null) ? null : new String(this.getModelo());
		nuevo.ejercicio = (this.getEjercicio() == null)
				? null
				: new String(this.getEjercicio());
		nuevo.periodo = (this.getPeriodo() == null)
				? null
				: new String(this.getPeriodo());
		nuevo.version = (this.getVersion() == null)
				? null
				: new String(this.getVersion());
		nuevo.justificante = (this.getJustificante() == null)
				? null
				:new String(this.getJustificante());
		nuevo.justificanteComplementariaSustitutiva = (this.getJustificanteComplementariaSustitutiva() == null)
				? null
				:new String(this.getJustificanteComplementariaSustitutiva());
		// Boolean references are copied as they are, null included, so an unset flag stays unset
		// in the copy.
		nuevo.sustitutiva = this.getSustitutiva();

		nuevo.acreedores = this.getAcreedores();
		
		// These sub-objects are written into the instances the target already holds rather than
		// replaced. The target's getters must therefore return non-null objects, or copia throws
		// NullPointerException partway through and leaves the target half filled.
		this.getOpcionesTributarias().copia(nuevo.getOpcionesTributarias());
		// The declarante is replaced by a clone, so the source must have a declarante. A null one
		// throws NullPointerException here.
		nuevo.setDeclarante(this.getDeclarante().clonar());
		this.getDatosEstadisticos().copia(nuevo.getDatosEstadisticos());
		
		DatosEstadisticosActividad nuevaOperacionDatosEstadisticos = null;
		// Unlike representantes and epigrafes, each statistics entry is duplicated into a new
		// DatosEstadisticosActividad. The copies are appended after any entries the target already
		// has.
		for (DatosEstadisticosActividad dea: this.getOperacionesDatosEstadisticos()) {
			nuevaOperacionDatosEstadisticos = new DatosEstadisticosActividad();
			dea.copia(nuevaOperacionDatosEstadisticos);
			nuevo.getOperacionesDatosEstadisticos().add(nuevaOperacionDatosEstadisticos);
		}
		
		// Representantes are appended to the target's list, not copied, so both declarations share
		// the same Representante objects. Entries already in the target stay, so calling copia
		// twice on one target duplicates them. A null or empty list here adds nothing, but the
		// target's getRepresentantes() must return a list.
		if(representantes != null && representantes.size() > 0){
			for(Representante representante : representantes){
				nuevo.getRepresentantes().add(representante);
			}
		}
		
		nuevo.lugarFirma = (this.getLugarFirma() == null) ? null : new String(this.getLugarFirma());
		
		// BigDecimal is immutable, so sharing the same amount objects between both declarations is
		// enough; nothing here can change one through the other.
		nuevo.baseImponibleRG01 = (BigDecimal) this.getBaseImponibleRG01();
		nuevo.cuotaDevengadaRG01 = (BigDecimal) this.getCuotaDevengadaRG01();
		nuevo.baseImponibleRG02 = (BigDecimal) this.getBaseImponibleRG02();
		nuevo.cuotaDevengadaRG02 = (BigDecimal) this.getCuotaDevengadaRG02();
		nuevo.baseImponibleRG03 = (BigDecimal) this.getBaseImponibleRG03();
		nuevo.cuotaDevengadaRG03 = (BigDecimal) this.getCuotaDevengadaRG03();
		nuevo.baseImponibleRG04 = (BigDecimal) this.getBaseImponibleRG04();
		nuevo.cuotaDevengadaRG04 = (BigDecimal) this.getCuotaDevengadaRG04();
		nuevo.baseImponibleRG05 = (BigDecimal) this.getBaseImponibleRG05();
		nuevo.cuotaDevengadaRG05 = (BigDecimal) this.getCuotaDevengadaRG05();
		nuevo.baseImponibleRG06 = (BigDecimal) this.getBaseImponibleRG06();
		nuevo.cuotaDevengadaRG06 = (BigDecimal) this.getCuotaDevengadaRG06();
		nuevo.baseImponibleRG06Bis = (BigDecimal) this.getBaseImponibleRG06Bis();
		nuevo.cuotaDevengadaRG06Bis = (BigDecimal) this.getCuotaDevengadaRG06Bis();
		
		nuevo.tipoGravamenRG01 = (this.getTipoGravamenRG01() == null) ? null : new String(this.getTipoGravamenRG01());
		nuevo.tipoGravamenRG02 = (this.getTipoGravamenRG02() == null) ? null : new String(this.getTipoGravamenRG02());
		nuevo.tipoGravamenRG03 = (this.getTipoGravamenRG03() == null) ? null : new String(this.getTipoGravamenRG03());
		nuevo.tipoGravamenRG04 = (this.getTipoGravamenRG04() == null) ? null : new String(this.getTipoGravamenRG04());
		nuevo.tipoGravamenRG05 = (this.getTipoGravamenRG05() == null) ? null : new String(this.getTipoGravamenRG05());
		nuevo.tipoGravamenRG06 = (this.getTipoGravamenRG06() == null) ? null : new String(this.getTipoGravamenRG06());
		nuevo.tipoGravamenRG06Bis = (this.getTipoGravamenRG06Bis() == null) ? null : new String(this.getTipoGravamenRG06Bis());

		nuevo.baseImponibleREBUS07 = (BigDecimal) this.getBaseImponibleREBUS07();
		nuevo.cuotaDevengadaREBUS07 = (BigDecimal) this.getCuotaDevengadaREBUS07();
		nuevo.baseImponibleREBUS08 = (BigDecimal) this.getBaseImponibleREBUS08();
		nuevo.cuotaDevengadaREBUS08 = (BigDecimal) this.getCuotaDevengadaREBUS08();
		nuevo.baseImponibleREBUS09 = (BigDecimal) this.getBaseImponibleREBUS09();
		nuevo.cuotaDevengadaREBUS09 = (BigDecimal) this.getCuotaDevengadaREBUS09();
		nuevo.baseImponibleREBUS10 = (BigDecimal) this.getBaseImponibleREBUS10();
		nuevo.cuotaDevengadaREBUS10 = (BigDecimal) this.getCuotaDevengadaREBUS10();
		nuevo.baseImponibleREBUS11 = (BigDecimal) this.getBaseImponibleREBUS11();
		nuevo.cuotaDevengadaREBUS11 = (BigDecimal) this.getCuotaDevengadaREBUS11();
		
		nuevo.tipoGravamenREBUS07 = (this.getTipoGravamenREBUS07() == null) ? null : new String(this.getTipoGravamenREBUS07());
		nuevo.tipoGravamenREBUS08 = (this.getTipoGravamenREBUS08() == null) ? null : new String(this.getTipoGravamenREBUS08());
		nuevo.tipoGravamenREBUS09 = (this.getTipoGravamenREBUS09() == null) ? null : new String(this.getTipoGravamenREBUS09());
		nuevo.tipoGravamenREBUS10 = (this.getTipoGravamenREBUS10() == null) ? null : new String(this.getTipoGravamenREBUS10());
		nuevo.tipoGravamenREBUS11 = (this.getTipoGravamenREBUS11() == null) ? null : new String(this.getTipoGravamenREBUS11());
		
		nuevo.baseImponibleREOA12 = (BigDecimal) this.getBaseImponibleREOA12();
		nuevo.cuotaDevengadaREOA12 = (BigDecimal) this.getCuotaDevengadaREOA12();
		nuevo.baseImponibleREOA13 = (BigDecimal) this.getBaseImponibleREOA13();
		nuevo.cuotaDevengadaREOA13 = (BigDecimal) this.getCuotaDevengadaREOA13();
		nuevo.baseImponibleREOA14 = (BigDecimal) this.getBaseImponibleREOA14();
		nuevo.cuotaDevengadaREOA14 = (BigDecimal) this.getCuotaDevengadaREOA14();
		nuevo.baseImponibleREOA15 = (BigDecimal) this.getBaseImponibleREOA15();
		nuevo.cuotaDevengadaREOA15 = (BigDecimal) this.getCuotaDevengadaREOA15();
		nuevo.baseImponibleREOA16 = (BigDecimal) this.getBaseImponibleREOA16();
		nuevo.cuotaDevengadaREOA16 = (BigDecimal) this.getCuotaDevengadaREOA16();
		
		nuevo.tipoGravamenREOA12 = (this.getTipoGravamenREOA12() == null) ? null : new String(this.getTipoGravamenREOA12());
		nuevo.tipoGravamenREOA13 = (this.getTipoGravamenREOA13() == null) ? null : new String(this.getTipoGravamenREOA13());
		nuevo.tipoGravamenREOA14 = (this.getTipoGravamenREOA14() == null) ? null : new String(this.getTipoGravamenREOA14());
		nuevo.tipoGravamenREOA15 = (this.getTipoGravamenREOA15() == null) ? null : new String(this.getTipoGravamenREOA15());
		nuevo.tipoGravamenREOA16 = (this.getTipoGravamenREOA16() == null) ? null : new String(this.getTipoGravamenREOA16());
		
		nuevo.baseImponibleRECC17 = (BigDecimal) this.getBaseImponibleRECC17();
		nuevo.cuotaDevengadaRECC17 = (BigDecimal) this.getCuotaDevengadaRECC17();
		nuevo.baseImponibleRECC18 = (BigDecimal) this.getBaseImponibleRECC18();
		nuevo.cuotaDevengadaRECC18 = (BigDecimal) this.getCuotaDevengadaRECC18();
		nuevo.baseImponibleRECC19 = (BigDecimal) this.getBaseImponibleRECC19();
		nuevo.cuotaDevengadaRECC19 = (BigDecimal) this.getCuotaDevengadaRECC19();
		nuevo.baseImponibleRECC20 = (BigDecimal) this.getBaseImponibleRECC20();
		nuevo.cuotaDevengadaRECC20 = (BigDecimal) this.getCuotaDevengadaRECC20();
		nuevo.baseImponibleRECC21 = (BigDecimal) this.getBaseImponibleRECC21();
		nuevo.cuotaDevengadaRECC21 = (BigDecimal) this.getCuotaDevengadaRECC21();
		nuevo.baseImponibleRECC22 = (BigDecimal) this.getBaseImponibleRECC22();
		nuevo.cuotaDevengadaRECC22 = (BigDecimal) this.getCuotaDevengadaRECC22();
		nuevo.baseImponibleRECC22Bis = (BigDecimal) this.getBaseImponibleRECC22Bis();
		nuevo.cuotaDevengadaRECC22Bis = (BigDecimal) this.getCuotaDevengadaRECC22Bis();
		
		nuevo.tipoGravamenRECC17 = (this.getTipoGravamenRECC17() == null) ? null : new String(this.getTipoGravamenRECC17());
		nuevo.tipoGravamenRECC18 = (this.getTipoGravamenRECC18() == null) ? null : new String(this.getTipoGravamenRECC18());
		nuevo.tipoGravamenRECC19 = (this.getTipoGravamenRECC19() == null) ? null : new String(this.getTipoGravamenRECC19());
		nuevo.tipoGravamenRECC20 = (this.getTipoGravamenRECC20() == null) ? null : new String(this.getTipoGravamenRECC20());
		nuevo.tipoGravamenRECC21 = (this.getTipoGravamenRECC21() == null) ? null : new String(this.getTipoGravamenRECC21());
		nuevo.tipoGravamenRECC22 = (this.getTipoGravamenRECC22() == null) ? null : new String(this.getTipoGravamenRECC22());
		nuevo.tipoGravamenRECC22Bis = (this.getTipoGravamenRECC22Bis() == null) ? null : new String(this.getTipoGravamenRECC22Bis());
		
		nuevo.baseImponibleREAV23 = (BigDecimal) this.getBaseImponibleREAV23();
		nuevo.cuotaDevengadaREAV23 = (BigDecimal) this.getCuotaDevengadaREAV23();
		
		nuevo.tipoGravamenREAV23 = (this.getTipoGravamenREAV23() == null) ? null : new String(this.getTipoGravamenREAV23());

		nuevo.modificacionBasesRepercutidasRegimenGeneral = (BigDecimal) this.getModificacionBasesRepercutidasRegimenGeneral();
		nuevo.modificacionCuotasRepercutidasRegimenGeneral = (BigDecimal) this.getModificacionCuotasRepercutidasRegimenGeneral();
		nuevo.modificacionBasesAcreedoresIncobrables = (BigDecimal) this.getModificacionBasesAcreedoresIncobrables();
		nuevo.modificacionCuotasAcreedoresIncobrables = (BigDecimal) this.getModificacionCuotasAcreedoresIncobrables();
		nuevo.totalBasesIGIC = (BigDecimal) this.getTotalBasesIGIC();
		nuevo.cuotaOperacionesInversionSujetoPasivo = (BigDecimal) this.getCuotaOperacionesInversionSujetoPasivo();
		nuevo.totalCuotasIGIC = (BigDecimal) this.getTotalCuotasIGIC();
		nuevo.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes = (BigDecimal) this.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes();
		nuevo.cuotaIgicDeducibleOperacionesInterioresBienesInversion = (BigDecimal) this.getCuotaIgicDeducibleOperacionesInterioresBienesInversion();
		nuevo.cuotaIgicDeducibleImportacionesBienesCorrientes = (BigDecimal) this.getCuotaIgicDeducibleImportacionesBienesCorrientes();
		nuevo.cuotaIgicDeducibleImportacionesBienesInversion = (BigDecimal) this.getCuotaIgicDeducibleImportacionesBienesInversion();
		nuevo.compensacionRegimenEspecialAgriculturaGanaderiaPesca = (BigDecimal) this.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca();
		nuevo.regularizacionCuotasSoportadasBienesInversion = (BigDecimal) this.getRegularizacionCuotasSoportadasBienesInversion();
		nuevo.cuotaRectificacionDeducciones = (BigDecimal) this.getCuotaRectificacionDeducciones();
		nuevo.totalCuotasDeducibles = (BigDecimal) this.getTotalCuotasDeducibles();
		nuevo.resultadoRegimenGeneral = (BigDecimal) this.getResultadoRegimenGeneral();
		
		// Epigrafes follow the same rule as representantes: the same Epigrafe objects are appended
		// to whatever the target's list already holds. Editing one afterwards changes it in both
		// declarations.
		if(epigrafes != null && epigrafes.size() > 0){
			for(Epigrafe epigrafe : epigrafes){
				nuevo.getEpigrafes().add(epigrafe);
			}
		}
		nuevo.totalCuotaAnualRegimenSimplificado = (BigDecimal) this.getTotalCuotaAnualRegimenSimplificado();
		nuevo.cuotasDevengadasEntregasActivosFijosInversion = (BigDecimal) this.getCuotasDevengadasEntregasActivosFijosInversion();
		nuevo.cuotasDevengadasArrendamientosBienesInmuebles = (BigDecimal) this.getCuotasDevengadasArrendamientosBienesInmuebles();
		nuevo.rectificacionCuotasRepercutidasRegimenSimplificado = (BigDecimal) this.getRectificacionCuotasRepercutidasRegimenSimplificado();
		nuevo.totalCuotasRegimenSimplificado = (BigDecimal) this.getTotalCuotasRegimenSimplificado();
		nuevo.cuotasDeduciblesImportacionActivosFijos = (BigDecimal) this.getCuotasDeduciblesImportacionActivosFijos();
		nuevo.cuotasDeduciblesArrendamientoBienesInmuebles = (BigDecimal) this.getCuotasDeduciblesArrendamientoBienesInmuebles();
		nuevo.totalCuotasDeduciblesRES = (BigDecimal) this.getTotalCuotasDeduciblesRES();
		nuevo.resultadoRegimenSimplificado = (BigDecimal) this.getResultadoRegimenSimplificado();
		
		// Liquidacion, autoliquidacion and the operation blocks are written into the target's
		// existing objects too, so they are the last parts filled if an earlier step throws.
		this.getLiquidacion().copia(nuevo.getLiquidacion());
		
		this.getAutoliquidacion().copia(nuevo.getAutoliquidacion());
		this.getOperacionesEjercicio().copia(nuevo.getOperacionesEjercicio());
		this.getOperacionesRECC().copia(nuevo.getOperacionesRECC());
	}
	
	@Override
	public String toString() {
		// Only identifying fields and the modification time are printed; amounts, rates and lists
		// are left out.
		return "Declaracion [fechaUltimaModificacion=" + fechaUltimaModificacion + ", identificador=" + identificador + ", modelo=" + modelo + ", ejercicio=" + ejercicio + ", sustitutiva=" + sustitutiva + ", justificanteSustitutiva=" + justificanteComplementariaSustitutiva + ", justificante=" + justificante + "]";
	}
	
	/**
	 * Any change reported by a nested object is re-fired from this declaration under the same
	 * property name with the same old and new values.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// registra la hora del cambio y lo propaga a los oyentes
		this.fechaUltimaModificacion = System.currentTimeMillis();
		// The timestamp is updated before the event is passed on, so listeners that read
		// fechaUltimaModificacion already see the new time.
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());		
	}
	
}
