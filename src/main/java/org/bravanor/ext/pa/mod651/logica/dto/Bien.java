/*
 * Holds one donated asset of a declaration as a bindable bean, with its group, type codes, rights,
 * amounts, bonus flags and nested data such as charges, property details, usufruct data, reduction
 * and exemption. Bound setters normalise the input, store it only when it differs, and then log
 * and fire a property change event. Nested objects are created on first access by their getters,
 * so the reset, copy and listener-removal methods can walk them without null checks. The valuation
 * methods derive net, taxed and gross values from the declared value, the donated percentage and
 * the charges, in a real or a theoretical mode. Predicates classify the asset by group, type,
 * subtype and right codes.
 */
package org.bravanor.ext.pa.mod651.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Only setters that call firePropertyChange notify listeners; the plain setters for descriptions,
 * tax-benefit keys and nested objects change state silently. The propertyChange callback below is
 * empty, so registering a Bien as a listener has no effect.
 */
public class Bien extends Model implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(Bien.class);

	/**
	 * Flag passed to getValorNeto, getValorGravado and getValorExencion. True works from the
	 * declared donation value and each charge's participation; false rebuilds a full-ownership
	 * value from valorTotal and porcentajeDonado.
	 */
	private static final boolean VALOR_REAL = true;
	private static final boolean VALOR_TEORICO = false;

	/**
	 * Compared with tipoBien only together with group G, in
	 * isBienAcumulacionDonacionesTipoBienInmueble and isBienAcumulacionDonacionesTipoBienMueble.
	 */
	public static final String TIPO_ACUMULACION_BIEN_INMUEBLE = "BI";
	public static final String TIPO_ACUMULACION_BIEN_MUEBLE = "BM";

	/**
	 * Compared with tipoBien under group D. EFECTIVO and OTROS_BIENES_Y_DERECHOS also pair with
	 * the subtype codes below in isBienAptoBonificacionVolcanLaPalma.
	 */
	public static final String TIPO_OTROS_BIENES_EFECTIVO = "DI";
	public static final String TIPO_OTROS_BIENES_VALORES_RENTA_FIJA = "VF";
	public static final String TIPO_OTROS_BIENES_ACTIVIDADES_ECONOMICAS = "AE";
	public static final String TIPO_OTROS_BIENES_MEDIOS_TRANSPORTE = "MT";
	public static final String TIPO_OTROS_BIENES_SEGUROS_VIDA = "AS";
	public static final String TIPO_OTROS_BIENES_OTROS_BIENES_Y_DERECHOS = "AB";

	public static final String TIPO_VALORES_REPRESENTATIVOS_VALORES_SIN_COTIZACION = "SC";

	// Tipos Inmuebles Urbanos
	public static final String TIPO_BIENES_INMUEBLES_URBANOS_PISO = "HP";

	public static final String TIPO_BIENES_INMUEBLES_URBANOS_SUELO = "SU";

	public static final String TIPO_BIENES_INMUEBLES_URBANOS_SUELO_URBANIZABLES_SIN_LICENCIA = "SS";
	public static final String TIPO_BIENES_INMUEBLES_URBANOS_SUELO_URBANIZABLES_CON_LICENCIA = "SL";

	// Subtipos otros bienes y derechos
	public static final String SUBTIPO_EFECTIVO_METALICO = "EF";
	/**
	 * Only the pairs DI/EF and AB/CT make a group D asset eligible in
	 * isBienAptoBonificacionVolcanLaPalma.
	 */
	public static final String SUBTIPO_OTROS_BIENES_Y_DERECHOS_DEPOSITO_EN_CUENTA = "CT";

	// Valores de derecho donado
	public static final String DERECHO_PLENO_DOMINIO = "PD";
	/**
	 * derechoDonado and titularidadDonante are both compared with these codes. The theoretical
	 * valuation needs NP donated with a PD donor, while the theoretical exemption and reduction
	 * need NP donated with a donor that is not NP.
	 */
	public static final String DERECHO_NUDA_PROPIEDAD = "NP";
	public static final String DERECHO_USUFRUCTO = "US";
	public static final String DERECHO_REAL_USO_HABITACION = "UH";
	public static final String DERECHO_USO_Y_DISFRUTE = "UG";


	// Especial
	public static final String DERECHO_NUDA_PROPIEDAD_DONANTE_NUDO_PROPIETARIO = "NN";

	// Cómputos
	public static final int COMPUTO_DERECHO_USO_HABITACION = 75;
	public static final int COMPUTO_USUFRUCTO_VITALICIO = 40;
	public static final int COMPUTO_USUFRUCTO_TEMPORAL = 0;
	public static final int COMPUTO_USUFRUCTO_VITALICIO_TEMPORAL = 70;

	// Bonificaciones relacionadas con el volcán de La Palma
	public static final String BONIFICACION_LP_EDIFICACIONES_SOLARES = "ES";
	public static final String BONIFICACION_LP_EN_METALICO = "ME";
	public static final String BONIFICACION_LP_BIENES_RUSTICOS = "BR";
	public static final String BONIFICACION_LP_PARCELAS_DECRETO_LEY_1_2022 = "PA";

	public static final String DESCRIPCION_DERECHO_NUDA_PROPIEDAD_DONANTE_NUDO_PROPIETARIO = "NUDA PROPIEDAD, DONANTE NUDO PROPIETARIO";

	public static final String GRUPO_INMUEBLE_FUERA_CANARIAS = "H";

    private String tipoBien;
    private String subtipoBien;
    private String descripcionTipoBien;
    private String descripcionBien;
    private String descripcionSubtipoBien;

    /**
     * Plain code strings with no enum check. Null, "" or an unknown code simply matches none of
     * the isDerecho* and isTitularidad* predicates.
     */
    private String derechoDonado;
    private String descripcionDerecho;
    private String ganancial;
    private String titularidadDonante;
    private String referenciaCatastral;
    private String claveBeneficioFiscal1;
    private String claveBeneficioFiscal2;
	/**
	 * The setters always store these amounts at scale 2, or scale 4 for porcentajeDonado.
	 * inicializa and copia write them directly and bypass that rounding.
	 */
	private BigDecimal valorTotal;
    private BigDecimal valorDeclaradoDonacion;
    private BigDecimal importeGasto;
    private BigDecimal impuestoSatisfechoExtranjero;
    private BigDecimal valorCatastral;
    private BigDecimal porcentajeDonado;

    /**
     * Null means not set. getBonificacionDonacionAnterior maps null to FALSE, the four volcano
     * getters return the raw null, and the hay* methods read null as false.
     */
    private Boolean bonificacionDonacionAnterior;

    private Boolean bonificacionVolcanLaPalmaBienA;
    private Boolean bonificacionVolcanLaPalmaBienD;
    private Boolean bonificacionVolcanLaPalmaBienB;
    private Boolean bonificacionVolcanLaPalmaParcelaDecreto_1_2022;

	/**
	 * These stay null until their getter first runs and creates a default instance. A setter may
	 * store null, and the next getter call then replaces it with a fresh default.
	 */
	private DatosUsufructo datosUsufructo;
    private Reduccion reduccion;
	private Exencion exencion;
	private List<Carga> cargas;
    private Inmueble inmuebleUrbano;
    private Inmueble inmuebleRustico;
    private Inmueble inmuebleFueraCanarias;
    private TitulosDeudaAccionesParticipaciones titulosDeudaAccionesParticipaciones;
    private AcumulacionDonaciones acumulacionDonaciones;

    /**
     * Kept as the enum but exposed as its name through getGrupoBien and setGrupoBien. The isBien*
     * predicates compare the enum directly.
     */
    private GrupoBien grupoBien;

    /**
     * nombre is the bean property name used in events and debug logs. Only DESCRIPCION_BIEN,
     * GANANCIAL and REFERENCIA_CATASTRAL carry a size and a pattern; every other entry leaves both
     * null.
     */
    public enum Campos {

    	GRUPO_BIEN("grupoBien"),
    	TIPO_BIEN("tipoBien"),
    	SUBTIPO_BIEN("subtipoBien"),
    	DESCRIPCION_BIEN("descripcionBien", 60, "[0-9A-Z\u00D1 ,-\\.\\/]+$"),
    	TITULARIDAD_DONANTE("titularidadDonante"),
    	PORCENTAJE_DONADO("porcentajeDonado"),
    	DERECHO_DONADO("derechoDonado"),
    	VALOR_TOTAL("valorTotal"),
		VALOR_DECLARADO_DONACION("valorDeclaradoDonacion"),
    	GANANCIAL("ganancial", 2, "[SN]"),
    	IMPORTE_GASTO("importeGasto"),
		IMPUESTO_SATISFECHO_EXTRANJERO("impuestoSatisfechoExtranjero"),
		REFERENCIA_CATASTRAL("referenciaCatastral", 20, "[0-9A-Z\u00D1 ,.-]+$"),
		VALOR_CATASTRAL("valorCatastral"),

		BONIFICACION_DONACION_ANTERIOR("bonificacionDonacionAnterior"),

		BONIFICACION_VOLCAN_LA_PALMA_BIEN("bonificacionVolcanLaPalmaBien"),

		BONIFICACION_VOLCAN_LA_PALMA_BIEN_A("bonificacionVolcanLaPalmaBienA"),
		BONIFICACION_VOLCAN_LA_PALMA_BIEN_D("bonificacionVolcanLaPalmaBienD"),
		BONIFICACION_VOLCAN_LA_PALMA_BIEN_B("bonificacionVolcanLaPalmaBienB"),
		BONIFICACION_VOLCAN_LA_PALMA_PARCELA_DECRETO_1_2022("bonificacionVolcanLaPalmaParcelaDecreto_1_2022");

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

    /**
     * The group may be null, as clonar passes. All other fields stay null until they are set or
     * inicializa runs.
     */
    public Bien(GrupoBien grupoBien) {
    	this.grupoBien = grupoBien;
    }

    public String getGrupoBien() {
	    // A null group reads as "". Calling setGrupoBien("") on a fresh bean therefore still
	    // counts as a change, because its comparison uses null, not "", as the old value.
	    return grupoBien != null ? grupoBien.value() : "";
	}

    /**
     * The new name is compared with the stored enum's name. Null or "" clears the group to null.
     * An unknown name such as "X" makes fromValue throw, the catch logs it, and the field keeps
     * its old value with no event.
     */
    public void setGrupoBien(String grupoBien){

    	String anterior = this.grupoBien != null ? this.grupoBien.value() : null;
    	String nuevo = grupoBien;

        if (!StringUtils.equals(anterior, nuevo)) {
            try {
            	this.grupoBien = StringUtils.isEmpty(grupoBien) ? null : GrupoBien.fromValue(grupoBien);
                log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRUPO_BIEN.nombre
                		+ ", anterior='" + anterior
						+ "', nuevo='" + nuevo + "']");
                firePropertyChange(Campos.GRUPO_BIEN.nombre, anterior, nuevo);
            } catch (Exception e) {
                log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRUPO_BIEN.nombre
                		+ ", error al establecer grupo de bien -> no definido: " + grupoBien);
            }
        }
    }

    public String getTipoBien() {
        return tipoBien;
    }

    public void setTipoBien(String tipoBien) {

    	String anterior = this.tipoBien;
    	String nuevo = tipoBien;

        // StringUtils.equals is null-safe, so null to null is no change, while null to "" fires
        // with those raw values.
        if (!StringUtils.equals(anterior, nuevo)) {
        	this.tipoBien = tipoBien;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.TIPO_BIEN.nombre, anterior, nuevo);
        }
    }

    public String getSubtipoBien() {
        return subtipoBien;
    }

    public void setSubtipoBien(String subtipoBien) {

    	String anterior = this.subtipoBien;
    	String nuevo = subtipoBien;

        if (!StringUtils.equals(anterior, nuevo)) {
        	this.subtipoBien = subtipoBien;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUBTIPO_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.SUBTIPO_BIEN.nombre, anterior, nuevo);
        }

    }

    public String getDescripcionSubtipoBien() {
		return descripcionSubtipoBien;
	}

	/**
	 * Unlike setDescripcionBien, this setter fires no event, so bound views are not told of the
	 * change.
	 */
	public void setDescripcionSubtipoBien(String descripcionSubtipoBien) {
		this.descripcionSubtipoBien = descripcionSubtipoBien;
	}

	public void setDescripcionBien(String descripcionBien) {

		String anterior = this.descripcionBien;
		String nuevo = descripcionBien;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionBien = descripcionBien;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_BIEN.nombre, anterior, nuevo);
		}
	}

	public String getDerechoDonado() {
		return derechoDonado;
	}

	public void setDerechoDonado(String derechoDonado) {

		String anterior = this.derechoDonado;
		String nuevo = derechoDonado;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.derechoDonado = derechoDonado;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DERECHO_DONADO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DERECHO_DONADO.nombre, anterior, nuevo);
		}
	}

	public String getGanancial() {
		return ganancial;
	}

	public void setGanancial(String ganancial) {

		String anterior = this.ganancial;
		String nuevo = ganancial;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.ganancial = ganancial;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.GANANCIAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.GANANCIAL.nombre, anterior, nuevo);
		}
	}

	public String getTitularidadDonante() {
		return titularidadDonante;
	}

	public void setTitularidadDonante(String titularidadDonante) {

		String anterior = this.titularidadDonante;
		String nuevo = titularidadDonante;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.titularidadDonante = titularidadDonante;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TITULARIDAD_DONANTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TITULARIDAD_DONANTE.nombre, anterior, nuevo);
		}
	}

	public String getReferenciaCatastral() {
		return referenciaCatastral;
	}

	public void setReferenciaCatastral(String referenciaCatastral) {

		String anterior = this.referenciaCatastral;
		String nuevo = referenciaCatastral;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.referenciaCatastral = referenciaCatastral;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REFERENCIA_CATASTRAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REFERENCIA_CATASTRAL.nombre, anterior, nuevo);
		}
	}

	public Number getPorcentajeDonado() {
		return porcentajeDonado;
	}

	/**
	 * Any Number passes through double and is then set to scale 4 with HALF_UP, so 50 is stored as
	 * 50.0000. Integer values beyond double precision lose their low digits.
	 */
	public void setPorcentajeDonado(Number porcentajeDonado) {

		BigDecimal anterior = this.porcentajeDonado;
		BigDecimal nuevo = porcentajeDonado == null ? null : new BigDecimal(porcentajeDonado.doubleValue());

		// A fixed scale lets the BigDecimal.equals test below act as a value comparison. equals
		// treats 50.0 and 50.0000 as different, so an unscaled input would look like a change
		// every time.
		if(nuevo != null){
			//Establecemos escala
			nuevo = nuevo.setScale(4, RoundingMode.HALF_UP);
		}

		// True when exactly one side is null or both are set and differ. Null over null fires
		// nothing.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& !anterior.equals(nuevo))) {

			this.porcentajeDonado = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PORCENTAJE_DONADO.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PORCENTAJE_DONADO.nombre, anterior, nuevo);
		}
	}

	public Number getValorTotal() {
		return valorTotal;
	}

	/**
	 * Same conversion as setPorcentajeDonado but at scale 2, so 1234.5 is stored as 1234.50.
	 */
	public void setValorTotal(Number valorTotal) {

		BigDecimal anterior = this.valorTotal;
		BigDecimal nuevo = valorTotal == null ? null : new BigDecimal(valorTotal.doubleValue());

		if(nuevo != null){
			//Establecemos escala
			nuevo = nuevo.setScale(2 , RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& !anterior.equals(nuevo))) {

			this.valorTotal = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_TOTAL.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_TOTAL.nombre, anterior, nuevo);

		} else if((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_TOTAL.nombre, null, nuevo);
		}
	}

	public Number getValorDeclaradoDonacion() {
		return valorDeclaradoDonacion;
	}

	/**
	 * Same scale-2 storage and same re-notification on an unchanged value as setValorTotal.
	 */
	public void setValorDeclaradoDonacion(Number valorDeclaradoDonacion) {

		BigDecimal anterior = this.valorDeclaradoDonacion;
		BigDecimal nuevo = valorDeclaradoDonacion == null ? null : new BigDecimal(valorDeclaradoDonacion.doubleValue());

		if(nuevo != null){
			//Establecemos escala
			nuevo = nuevo.setScale(2 , RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& !anterior.equals(nuevo))) {

			this.valorDeclaradoDonacion = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_DECLARADO_DONACION.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_DECLARADO_DONACION.nombre, anterior, nuevo);

		} else if((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_DECLARADO_DONACION.nombre, null, nuevo);
		}
	}

	public Number getImporteGasto() {
		return importeGasto;
	}

	/**
	 * Same scale-2 storage and unchanged-value re-notification as setValorTotal.
	 */
	public void setImporteGasto(Number importeGasto) {

		BigDecimal anterior = this.importeGasto;
		BigDecimal nuevo = importeGasto == null ? null : new BigDecimal(importeGasto.doubleValue());

		if(nuevo != null){
			//Establecemos escala
			nuevo = nuevo.setScale(2 , RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& !anterior.equals(nuevo))) {

			this.importeGasto = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_GASTO.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_GASTO.nombre, anterior, nuevo);

		} else if((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPORTE_GASTO.nombre, null, nuevo);
		}
	}

	public Number getImpuestoSatisfechoExtranjero() {
		return impuestoSatisfechoExtranjero;
	}

	/**
	 * Same scale-2 storage and re-notification as setValorTotal. Storing any value here, even
	 * zero, makes hayDobleImposicion true.
	 */
	public void setImpuestoSatisfechoExtranjero(Number impuestoSatisfechoExtranjero) {

		BigDecimal anterior = this.impuestoSatisfechoExtranjero;
		BigDecimal nuevo = impuestoSatisfechoExtranjero == null ? null : new BigDecimal(impuestoSatisfechoExtranjero.doubleValue());

		if(nuevo != null){
			//Establecemos escala
			nuevo = nuevo.setScale(2 , RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& !anterior.equals(nuevo))) {

			this.impuestoSatisfechoExtranjero = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, anterior, nuevo);

		} else if((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, null, nuevo);
		}
	}

	public Number getValorCatastral() {
		return valorCatastral;
	}

	/**
	 * Same scale-2 storage and unchanged-value re-notification as setValorTotal.
	 */
	public void setValorCatastral(Number valorCatastral) {

		BigDecimal anterior = this.valorCatastral;
		BigDecimal nuevo = valorCatastral == null ? null : new BigDecimal(valorCatastral.doubleValue());

		if(nuevo != null){
			//Establecemos escala
			nuevo = nuevo.setScale(2 , RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& !anterior.equals(nuevo))) {

			this.valorCatastral = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_CATASTRAL.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_CATASTRAL.nombre, anterior, nuevo);

		} else if((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_CATASTRAL.nombre, null, nuevo);
		}
	}

	/**
	 * Creates an empty DatosUsufructo on first access. getComputo and inicializa depend on this so
	 * they never see null.
	 */
	public DatosUsufructo getDatosUsufructo() {

		if(datosUsufructo == null){
			datosUsufructo = new DatosUsufructo();
		}

		return datosUsufructo;
	}

	public void setDatosUsufructo(DatosUsufructo datosUsufructo) {
		this.datosUsufructo = datosUsufructo;
	}

	public TitulosDeudaAccionesParticipaciones getTitulosDeudaAccionesParticipaciones() {

		if(titulosDeudaAccionesParticipaciones == null){
			titulosDeudaAccionesParticipaciones = new TitulosDeudaAccionesParticipaciones();
		}

		return titulosDeudaAccionesParticipaciones;
	}

	public void setTitulosDeudaAccionesParticipaciones(TitulosDeudaAccionesParticipaciones titulosDeudaAccionesParticipaciones) {
		this.titulosDeudaAccionesParticipaciones = titulosDeudaAccionesParticipaciones;
	}

	public Reduccion getReduccion() {

		if(reduccion == null){
			reduccion = new Reduccion();
		}

		return reduccion;
	}

	public void setReduccion(Reduccion reduccion) {
		this.reduccion = reduccion;
	}

	public String getClaveBeneficioFiscal1() {
		return claveBeneficioFiscal1;
	}

	/**
	 * Plain setter with no change check and no event, as with the second key below.
	 */
	public void setClaveBeneficioFiscal1(String claveBeneficioFiscal1){
		this.claveBeneficioFiscal1 = claveBeneficioFiscal1;
	}

	public String getClaveBeneficioFiscal2() {
		return claveBeneficioFiscal2;
	}

	public void setClaveBeneficioFiscal2(String claveBeneficioFiscal2){
		this.claveBeneficioFiscal2 = claveBeneficioFiscal2;
	}

	public Exencion getExencion() {

		if(exencion == null){
			exencion = new Exencion();
		}

		return exencion;
	}

	public void setExencion(Exencion exencion) {
		this.exencion = exencion;
	}

	public void setCargas(List<Carga> cargas) {
		this.cargas = cargas;
	}

	/**
	 * Goes through getCargas, so just asking allocates an empty list when none exists.
	 */
	public boolean hayCargas(){

		if(getCargas().size() > 0){
			return true;
		}

		return false;
	}

	public List<Carga> getCargas() {

		if(cargas == null){
			cargas = new ArrayList<Carga>();
		}

		return cargas;
	}

	/**
	 * A null charge is ignored, not added.
	 */
	public void addCarga(Carga carga) {

		if (carga != null) {
			getCargas().add(carga);
		}
	}

	/**
	 * hayCargas has already made the list non-null by the time remove runs. Matching uses
	 * List.remove, so it follows Carga's equals, not the field-by-field match of getIndiceCarga.
	 */
	public boolean eliminaCarga(Carga carga) {

		if (carga != null && hayCargas()) {

			if(cargas.remove(carga)){
				return true;
			}

			return false;
		}

		return false;
	}

	/**
	 * An index outside 0 to size-1 returns null instead of throwing.
	 */
	public Carga getCarga(int indice) {

		if (indice >= 0 && indice < getCargas().size()) {
			return getCargas().get(indice);
		}

		return null;
	}

	/**
	 * Returns the index of the first charge equal on type, description, total value and
	 * participation value, or -1. Amounts match when both are null or compareTo gives 0, so 10.0
	 * and 10.00 count as equal. Non-null amount getters are cast to BigDecimal.
	 */
	public int getIndiceCarga(Carga carga) {

		if (carga == null || !hayCargas()) {
			return -1;
		}

		Carga c = null;

		for (int i = 0; i < getCargas().size(); i++) {
			c = getCargas().get(i);

			if (StringUtils.equals(c.getTipoCarga(), carga.getTipoCarga())
					&& StringUtils.equals(c.getDescripcionCarga(), carga.getDescripcionCarga())
					&& (c.getValorTotalCarga() == null && carga.getValorTotalCarga() == null
							|| c.getValorTotalCarga() != null && carga.getValorTotalCarga() != null && ((BigDecimal) c.getValorTotalCarga()).compareTo((BigDecimal) carga.getValorTotalCarga()) == 0)
					&& (c.getValorParticipacionCarga() == null && carga.getValorParticipacionCarga() == null
							|| c.getValorParticipacionCarga() != null && carga.getValorParticipacionCarga() != null && ((BigDecimal) c.getValorParticipacionCarga()).compareTo((BigDecimal) carga.getValorParticipacionCarga()) == 0)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Lists all seven GrupoBien names, so it is true for any valid group name and false for null,
	 * "" or any other code.
	 */
	public static boolean isBienGravable(String grupoBien) {

		if (GrupoBien.A.value().equals(grupoBien) || GrupoBien.B.value().equals(grupoBien) || GrupoBien.C.value().equals(grupoBien) || GrupoBien.D.value().equals(grupoBien) || GrupoBien.G.value().equals(grupoBien) || GrupoBien.HU.value().equals(grupoBien) || GrupoBien.HR.value().equals(grupoBien)) {
			return true;
		}
		return false;
	}

	/**
	 * True only for the two out-of-Canarias groups, the same cases in which getPais reads a
	 * country.
	 */
	public boolean hayPais() {

		if(GrupoBien.HU.value().equals(getGrupoBien())
				|| GrupoBien.HR.value().equals(getGrupoBien())){
			return true;
		}

		return false;
	}

	/**
	 * A country is read only for grupos HU and HR, and null is returned for every other grupo. The
	 * inmuebleFueraCanarias field is read through its lazy getter.
	 */
	public String getPais() {

		if(GrupoBien.HU.value().equals(getGrupoBien())
				|| GrupoBien.HR.value().equals(getGrupoBien())){
			return getInmuebleFueraCanarias().getDireccion().getCodPais();
		}

		return null;
	}

	public boolean isBienInmueble(){
		// Uses the enum's own null-safe equals(GrupoBien) overload, so a null group gives false
		// here and in the predicates below.
		if(GrupoBien.A.equals(grupoBien) || GrupoBien.B.equals(grupoBien)){
			return true;
		}
		return false;
	}

	public boolean isBienInmuebleUrbano(){
		return GrupoBien.A.equals(grupoBien);
	}

	public boolean isBienInmuebleRustico(){
		return GrupoBien.B.equals(grupoBien);
	}

	public boolean isBienParticipacionFondos(){
		return GrupoBien.C.equals(grupoBien);
	}

	public boolean isBienOtrosBienesYDerechos(){
		return GrupoBien.D.equals(grupoBien);
	}

	public boolean isBienAcumulacionDonaciones(){
		return GrupoBien.G.equals(grupoBien);
	}

	public boolean isBienInmuebleFueraCanarias(){
		return GrupoBien.HU.equals(grupoBien) || GrupoBien.HR.equals(grupoBien);
	}

	public boolean isBienInmuebleUrbanoFueraCanarias(){
		return GrupoBien.HU.equals(grupoBien);
	}

	public boolean isBienInmuebleRusticoFueraCanarias(){
		return GrupoBien.HR.equals(grupoBien);
	}

	/**
	 * Group A always qualifies. Group D qualifies only as DI with EF or as AB with CT, so D with
	 * DI and any other subtype returns false. Every other group returns false.
	 */
	public boolean isBienAptoBonificacionVolcanLaPalma(){

		if(GrupoBien.A.equals(grupoBien)
				|| (GrupoBien.D.equals(grupoBien)
						&& ((TIPO_OTROS_BIENES_EFECTIVO.equals(tipoBien) && SUBTIPO_EFECTIVO_METALICO.equals(subtipoBien))
								|| (TIPO_OTROS_BIENES_OTROS_BIENES_Y_DERECHOS.equals(tipoBien) && SUBTIPO_OTROS_BIENES_Y_DERECHOS_DEPOSITO_EN_CUENTA.equals(subtipoBien))))){
			return true;
		}

		return false;
	}

	public boolean isBienAptoBonificacionDonacionAnterior(){

		if(GrupoBien.A.equals(grupoBien)
				|| GrupoBien.B.equals(grupoBien)
				|| GrupoBien.C.equals(grupoBien)
				|| GrupoBien.D.equals(grupoBien)){
			return true;
		}

		return false;
	}

	/**
	 * Lists every GrupoBien constant, so in practice it returns true whenever a group is set.
	 */
	public boolean isBienConceptoDerecho(){

		if(GrupoBien.A.equals(grupoBien)
				|| GrupoBien.B.equals(grupoBien)
				|| GrupoBien.C.equals(grupoBien)
				|| GrupoBien.D.equals(grupoBien)
				|| GrupoBien.G.equals(grupoBien)
				|| GrupoBien.HU.equals(grupoBien)
				|| GrupoBien.HR.equals(grupoBien)){
			return true;
		}

		return false;
	}

	/**
	 * Only groups A to D; accumulated donations (G) and the out-of-Canarias groups give false.
	 */
	public boolean isBienLiquidable() {

		if(GrupoBien.A.equals(grupoBien)
				|| GrupoBien.B.equals(grupoBien)
				|| GrupoBien.C.equals(grupoBien)
				|| GrupoBien.D.equals(grupoBien)){
			return true;
		}

		return false;
	}

	public boolean isBienAcumulacionDonacionesTipoBienInmueble() {

		// Requires group G as well; a BI type under another group returns false.
		if(isBienAcumulacionDonaciones() && TIPO_ACUMULACION_BIEN_INMUEBLE.equals(tipoBien)){
			return true;
		}

		return false;
	}

	public boolean isBienOtrosBienesTipoBienActividadesEconomicas() {

		if(isBienOtrosBienesYDerechos() && TIPO_OTROS_BIENES_ACTIVIDADES_ECONOMICAS.equals(tipoBien)){
			return true;
		}

		return false;
	}

	public boolean isBienOtrosBienesTipoBienEfectivo() {

		if(isBienOtrosBienesYDerechos() && TIPO_OTROS_BIENES_EFECTIVO.equals(tipoBien)){
			return true;
		}

		return false;
	}

	public boolean isBienOtrosBienesTipoBienValoresRentaFija() {

		if(isBienOtrosBienesYDerechos() && TIPO_OTROS_BIENES_VALORES_RENTA_FIJA.equals(tipoBien)){
			return true;
		}

		return false;
	}

	public boolean isBienOtrosBienesTipoSegurosVida() {

		if(isBienOtrosBienesYDerechos() && TIPO_OTROS_BIENES_SEGUROS_VIDA.equals(tipoBien)){
			return true;
		}

		return false;
	}

	public boolean isBienAcumulacionDonacionesTipoBienMueble() {

		if(isBienAcumulacionDonaciones() && TIPO_ACUMULACION_BIEN_MUEBLE.equals(tipoBien)){
			return true;
		}

		return false;
	}

	/**
	 * Delegates to Exencion and creates it first if needed. hayReduccion below does the same with
	 * Reduccion.
	 */
	public boolean hayExencion(){
		return getExencion().hayExencion();
	}

	public boolean hayReduccion(){
		return getReduccion().hayReduccion();
	}


	/**
	 * Prorates the declared value by taxed over net, both real, at scale 12. For example, declared
	 * 1000, net 800 and exemption 200 give taxed 600, so 1000 × 600 / 800 = 750. A null declared
	 * value gives zero, and a zero net returns the declared value whole, which keeps the division
	 * away from zero.
	 */
	public BigDecimal getValorBrutoGravado() {

		if (valorDeclaradoDonacion == null) {
			return BigDecimal.ZERO;
		}

		if(getValorNeto(VALOR_REAL).compareTo(BigDecimal.ZERO) == 0){
			return valorDeclaradoDonacion;
		}

		return OperacionesUtils.divide(OperacionesUtils.multiplica(valorDeclaradoDonacion, getValorGravado(VALOR_REAL), 12), getValorNeto(VALOR_REAL), 12);
	}

	/**
	 * Net minus exemption for the chosen mode. In theoretical mode the exemption is null unless NP
	 * is donated by a donor that is not NP.
	 */
	public BigDecimal getValorGravado(boolean real) {
		return OperacionesUtils.resta(getValorNeto(real), getValorExencion(real));
	}

	/**
	 * Real mode starts from the declared value, or returns zero when it is null. Theoretical mode
	 * starts from getValorPlenoDominio but only when NP is donated and the donor holds PD,
	 * otherwise zero.
	 */
	public BigDecimal getValorNeto(boolean real) {

		BigDecimal vn = null;

		if (real) {

			if (valorDeclaradoDonacion == null) {
				return BigDecimal.ZERO;
			}

			vn = valorDeclaradoDonacion;

		} else {

			if(!DERECHO_NUDA_PROPIEDAD.equals(getDerechoDonado()) || !DERECHO_PLENO_DOMINIO.equals(getTitularidadDonante())){
				return BigDecimal.ZERO;
			}

			vn = getValorPlenoDominio();
		}

		// Deducir deudas y cargas deducibles
		vn = OperacionesUtils.resta(vn, getValorCargasDeudasDeducibles(real, Carga.TipoCarga.CD));

		if(vn.compareTo(BigDecimal.ZERO) < 0){
			vn = BigDecimal.ZERO;
		}

		vn = OperacionesUtils.resta(vn, getValorCargasDeudasDeducibles(real, Carga.TipoCarga.DT));

		return vn;
	}

	public BigDecimal getValorPlenoDominio() {
		// Percentage of valorTotal by porcentajeDonado. A null result is turned into zero so
		// getValorNeto can subtract from it.
		BigDecimal vpd = OperacionesUtils.calculaPorcentaje(valorTotal, porcentajeDonado);
		return vpd == null ? BigDecimal.ZERO : vpd;
	}

	public boolean hayDobleImposicion() {

		// Tests presence, not amount: a stored 0.00 still counts as double taxation.
		if(getImpuestoSatisfechoExtranjero() != null){
			return true;
		}

		return false;
	}

	public BigDecimal getValorDonacionPlenoDominio(){
		// Passes 12 as a third argument, while getValorDonacionNudaPropiedad below calls the same
		// percentage without it before subtracting the usufruct value.
		return OperacionesUtils.calculaPorcentaje(valorDeclaradoDonacion, porcentajeDonado, 12);
	}

	public BigDecimal getValorDonacionNudaPropiedad(){
		return OperacionesUtils.resta(OperacionesUtils.calculaPorcentaje(valorDeclaradoDonacion, porcentajeDonado), getValorUsufructo());
	}

	public BigDecimal getValorGravadoPlenoDominio(){
		return OperacionesUtils.resta(getValorNeto(VALOR_TEORICO), getValorExencionPlenoDominio());
	}

	public BigDecimal getValorUsufructo(){
		// Applies the donated percentage to valorTotal and then the usufruct computation
		// percentage to that result, both with 12 as the extra argument.
		return OperacionesUtils.calculaPorcentaje(OperacionesUtils.calculaPorcentaje(valorTotal,porcentajeDonado,12),getComputo(),12);
	}

	/**
	 * Parses the usufruct computation text after replacing its first comma with a dot, so "40,5"
	 * gives 40.5. A missing value gives null, and text that still fails to parse, such as "1,2,3"
	 * becoming "1.2,3", also gives null instead of throwing.
	 */
	public BigDecimal getComputo(){
		if(getDatosUsufructo().getComputoUsufructo() == null){
			return null;
		}
		try {
			return new BigDecimal(getDatosUsufructo().getComputoUsufructo().replaceFirst(",", "."));
		}catch(NumberFormatException e){
			// El cómputo de usufructo puede no ser numérico; en ese caso se devuelve null
			return null;
		}
	}

	/**
	 * Reads the field directly, not through getCargas. It returns null when the list is missing or
	 * empty, and a possibly empty filtered list when charges exist. Charges match when their type
	 * string equals the TipoCarga name.
	 */
	public List<Carga> getCargasDeudasDeducibles(Carga.TipoCarga tipoCarga) {

		if(tipoCarga == null){
			return null;
		}

		List<Carga> c = null;

		if(cargas != null && cargas.size() > 0){

			c = new ArrayList<Carga>();

			for(Carga ca : cargas){
				if(tipoCarga.value().equals(ca.getTipoCarga())){
					c.add(ca);
				}
			}

			return c;
		}

		return c;
	}

	/**
	 * Sums participation values, cast to BigDecimal, in real mode, or full-ownership participation
	 * values in theoretical mode. It returns null when no charge of the type exists, so callers
	 * must accept a null operand.
	 */
	public BigDecimal getValorCargasDeudasDeducibles(boolean real, Carga.TipoCarga tipoCarga) {

		BigDecimal vcd = null;
		List<Carga> cd = getCargasDeudasDeducibles(tipoCarga);

		if(cd != null && cd.size() > 0){

			for(Carga c : cd){

				if(real){
					vcd = OperacionesUtils.suma(vcd, (BigDecimal) c.getValorParticipacionCarga());
				} else {
					vcd = OperacionesUtils.suma(vcd, c.getValorParticipacionCargaPlenoDominio());
				}
			}

			return vcd;

		}

		return vcd;
	}

	public BigDecimal getValorCargasDeudasGravadas() {
		return OperacionesUtils.suma(getValorCargasGravadas(), getValorDeudasGravadas());
	}

	/**
	 * Each CD charge goes through calculaValorGravado, and the results are added starting from
	 * null. getValorDeudasGravadas below does the same for DT.
	 */
	public BigDecimal getValorCargasGravadas() {

		BigDecimal valorTotalCargas = null;
		List<Carga> cargas = getCargasDeudasDeducibles(Carga.TipoCarga.CD);

		if(cargas != null && cargas.size() > 0){

			for(Carga c : cargas){
				valorTotalCargas = OperacionesUtils.suma(valorTotalCargas, calculaValorGravado(c));
			}

			return valorTotalCargas;
		}

		return valorTotalCargas;
	}

	public BigDecimal getValorDeudasGravadas() {

		BigDecimal valorTotalDeudas = null;
		List<Carga> deudas = getCargasDeudasDeducibles(Carga.TipoCarga.DT);

		if(deudas != null && deudas.size() > 0){

			for(Carga c : deudas){
				valorTotalDeudas = OperacionesUtils.suma(valorTotalDeudas, calculaValorGravado(c));
			}

			return valorTotalDeudas;
		}

		return valorTotalDeudas;
	}

	/**
	 * The charge is capped at the declared value, then prorated by real taxed over real net at
	 * scale 12. Declared 1000 with a charge of 1500 caps it to 1000. A charge of 400 with net 800
	 * and taxed 600 gives 400 × 600 / 800 = 300. A zero net uses the capped charge unprorated. A
	 * null charge returns null.
	 */
	private BigDecimal calculaValorGravado(Carga c) {

		BigDecimal valorTotalCarga = null;

		if (c != null) {
			BigDecimal valorCarga = (BigDecimal) c.getValorParticipacionCarga();
			BigDecimal valorBien = (BigDecimal) getValorDeclaradoDonacion();

			if (valorBien.compareTo(valorCarga) < 0) {
				valorCarga = valorBien;
			}

			if (BigDecimal.ZERO.compareTo(getValorNeto(VALOR_REAL)) == 0) {
				valorTotalCarga = OperacionesUtils.suma(valorTotalCarga, valorCarga);
			} else {
				valorTotalCarga = OperacionesUtils.suma(
						valorTotalCarga,
						OperacionesUtils.divide(
								OperacionesUtils.multiplica(valorCarga, getValorGravado(VALOR_REAL), 12),
								getValorNeto(VALOR_REAL),
								12));
			}
		}

		return valorTotalCarga;
	}

	/**
	 * Counts only CD charges; getNumeroDeudas counts DT. Charges of any other type are ignored,
	 * and both return 0 when there are no charges.
	 */
	public int getNumeroCargas() {

		int numeroCargas = 0;

		if(cargas != null && cargas.size() > 0){

			for(Carga c : cargas){

				if(Carga.TipoCarga.CD.value().equals(c.getTipoCarga())){
					numeroCargas++;
				}
			}

			return numeroCargas;
		}

		return numeroCargas;
	}

	public int getNumeroDeudas() {

		int numeroDeudas = 0;

		if(cargas != null && cargas.size() > 0){

			for(Carga c : cargas){

				if(Carga.TipoCarga.DT.value().equals(c.getTipoCarga())){
					numeroDeudas++;
				}
			}

			return numeroDeudas;
		}

		return numeroDeudas;
	}

	/**
	 * Negative taxed values are floored to zero, and a null passes through unchanged.
	 */
	public BigDecimal getBaseMaximaReduccion(){
		BigDecimal vg = getValorGravado(VALOR_REAL);
		return vg != null && vg.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : vg;
	}

	/**
	 * For donated bare ownership where the donor is not the bare owner, and for accumulated
	 * donations, the reduction base is scaled by theoretical net over real net at scale 12. For
	 * example, a base of 500 with a theoretical net of 2000 and a real net of 1000 gives 1000. A
	 * zero real net reaches the division.
	 */
	public BigDecimal getBaseReduccionTeorica(){
		if((DERECHO_NUDA_PROPIEDAD.equals(getDerechoDonado()) && !DERECHO_NUDA_PROPIEDAD.equals(getTitularidadDonante())) || isBienAcumulacionDonaciones()){
			return OperacionesUtils.divide(OperacionesUtils.multiplica(getValorNeto(VALOR_TEORICO), (BigDecimal) getReduccion().getBaseReduccion(), 12), getValorNeto(VALOR_REAL), 12);
		}
		return (BigDecimal) getReduccion().getBaseReduccion();
	}

	/**
	 * Real mode returns the stored exemption base as it is. Theoretical mode scales it by
	 * theoretical net over real net, but only when NP is donated by a donor that is not NP; every
	 * other case gives null.
	 */
	public BigDecimal getValorExencion(boolean real){

		if(real){
			return (BigDecimal) getExencion().getBaseExencion();
		} else if(DERECHO_NUDA_PROPIEDAD.equals(getDerechoDonado()) && !DERECHO_NUDA_PROPIEDAD.equals(getTitularidadDonante())){
			return OperacionesUtils.divide(OperacionesUtils.multiplica(getValorNeto(VALOR_TEORICO), (BigDecimal) getExencion().getBaseExencion(), 12), getValorNeto(VALOR_REAL), 12);
		} else {
			return null;
		}
	}

	/**
	 * Real net minus the reduction base, floored at zero. Net 1000 with a reduction of 1200 gives
	 * -200, returned as 0.
	 */
	public BigDecimal getBaseMaximaExencion() {
		BigDecimal bme = OperacionesUtils.resta(getValorNeto(VALOR_REAL), (BigDecimal) getReduccion().getBaseReduccion());
		return bme != null && bme.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : bme;
	}

	/**
	 * Same formula and condition as the theoretical branch of getValorExencion.
	 * getValorGravadoPlenoDominio relies on it.
	 */
	public BigDecimal getValorExencionPlenoDominio(){
		if(DERECHO_NUDA_PROPIEDAD.equals(getDerechoDonado()) && !DERECHO_NUDA_PROPIEDAD.equals(getTitularidadDonante())){
			return OperacionesUtils.divide(OperacionesUtils.multiplica(getValorNeto(VALOR_TEORICO), (BigDecimal) getExencion().getBaseExencion(), 12), getValorNeto(VALOR_REAL), 12);
		} else {
			return null;
		}
	}

	public Inmueble getInmuebleUrbano() {
		// Created with type U on first access, matching group A. The rustic getter below uses R.
		if(inmuebleUrbano == null){
			inmuebleUrbano = new Inmueble(Inmueble.TipoInmueble.U);
		}
		return inmuebleUrbano;
	}

	public void setInmuebleUrbano(Inmueble inmuebleUrbano) {
		this.inmuebleUrbano = inmuebleUrbano;
	}

	public Inmueble getInmuebleRustico() {
		if(inmuebleRustico == null){
			inmuebleRustico = new Inmueble(Inmueble.TipoInmueble.R);
		}
		return inmuebleRustico;
	}

	public void setInmuebleRustico(Inmueble inmuebleRustico) {
		this.inmuebleRustico = inmuebleRustico;
	}

	public Inmueble getInmuebleFueraCanarias() {
		if(inmuebleFueraCanarias == null){
			// Created with a null type, since the out-of-Canarias groups HU and HR share this one
			// object.
			inmuebleFueraCanarias = new Inmueble(null);
		}
		return inmuebleFueraCanarias;
	}

	public void setInmuebleFueraCanarias(Inmueble inmuebleFueraCanarias) {
		this.inmuebleFueraCanarias = inmuebleFueraCanarias;
	}

	public AcumulacionDonaciones getAcumulacionDonaciones() {
		if(acumulacionDonaciones == null){
			acumulacionDonaciones = new AcumulacionDonaciones();
		}
		return acumulacionDonaciones;
	}

	public void setAcumulacionDonaciones(AcumulacionDonaciones acumulacionDonaciones) {
		this.acumulacionDonaciones = acumulacionDonaciones;
	}

	public Boolean getBonificacionDonacionAnterior() {
		// Unlike the volcano flag getters, a null here reads as FALSE. copia therefore writes
		// FALSE, not null, into the target.
		return bonificacionDonacionAnterior == null ? Boolean.FALSE : bonificacionDonacionAnterior;
	}

	public void setBonificacionDonacionAnterior(Boolean bonificacionDonacionAnterior) {

		Boolean anterior = this.bonificacionDonacionAnterior;
		Boolean nuevo = bonificacionDonacionAnterior;

		// Compares booleanValue, so TRUE over TRUE is no change, while null to FALSE is a change
		// and fires. The three volcano setters below follow the same rule.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue())) {

			this.bonificacionDonacionAnterior = bonificacionDonacionAnterior;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BONIFICACION_DONACION_ANTERIOR.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BONIFICACION_DONACION_ANTERIOR.nombre, anterior, nuevo);
		}
	}

	public Boolean getBonificacionVolcanLaPalmaBienA() {
		return bonificacionVolcanLaPalmaBienA;
	}

	public void setBonificacionVolcanLaPalmaBienA(Boolean bonificacionVolcanLaPalmaBienA) {

		Boolean anterior = this.bonificacionVolcanLaPalmaBienA;
		Boolean nuevo = bonificacionVolcanLaPalmaBienA;

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue())) {

			this.bonificacionVolcanLaPalmaBienA = bonificacionVolcanLaPalmaBienA;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_A.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_A.nombre, anterior, nuevo);
		}
	}

	public Boolean getBonificacionVolcanLaPalmaBienD() {
		return bonificacionVolcanLaPalmaBienD;
	}

	public void setBonificacionVolcanLaPalmaBienD(Boolean bonificacionVolcanLaPalmaBienD) {

		Boolean anterior = this.bonificacionVolcanLaPalmaBienD;
		Boolean nuevo = bonificacionVolcanLaPalmaBienD;

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue())) {

			this.bonificacionVolcanLaPalmaBienD = bonificacionVolcanLaPalmaBienD;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_D.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_D.nombre, anterior, nuevo);
		}
	}

	public Boolean getBonificacionVolcanLaPalmaBienB() {
		return bonificacionVolcanLaPalmaBienB;
	}

	public void setBonificacionVolcanLaPalmaBienB(Boolean bonificacionVolcanLaPalmaBienB) {

		Boolean anterior = this.bonificacionVolcanLaPalmaBienB;
		Boolean nuevo = bonificacionVolcanLaPalmaBienB;

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue())) {

			this.bonificacionVolcanLaPalmaBienB = bonificacionVolcanLaPalmaBienB;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_B.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_B.nombre, anterior, nuevo);
		}
	}

	public Boolean getBonificacionVolcanLaPalmaParcelaDecreto_1_2022() {
		return bonificacionVolcanLaPalmaParcelaDecreto_1_2022;
	}

	public void setBonificacionVolcanLaPalmaParcelaDecreto_1_2022(Boolean bonificacionVolcanLaPalmaParcelaDecreto_1_2022) {

		Boolean anterior = this.bonificacionVolcanLaPalmaParcelaDecreto_1_2022;
		Boolean nuevo = bonificacionVolcanLaPalmaParcelaDecreto_1_2022;

		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue())) {

			this.bonificacionVolcanLaPalmaParcelaDecreto_1_2022 = bonificacionVolcanLaPalmaParcelaDecreto_1_2022;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BONIFICACION_VOLCAN_LA_PALMA_PARCELA_DECRETO_1_2022.nombre
					+ ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BONIFICACION_VOLCAN_LA_PALMA_PARCELA_DECRETO_1_2022.nombre, anterior, nuevo);
		}
	}

	/**
	 * True when at least one of the four flags is TRUE. Null flags count as false through the hay*
	 * helpers.
	 */
	public boolean hayBonificacionVolcanLaPalma() {

		if(!hayBonificacionVolcanLaPalmaBienA()
				&& !hayBonificacionVolcanLaPalmaBienD()
				&& !hayBonificacionVolcanLaPalmaBienB()
				&& !hayBonificacionVolcanLaPalmaParcelaDecreto_1_2022()){
			return false;
		}

		return true;
	}

	public boolean hayBonificacionVolcanLaPalmaBienA() {
		// Maps a null flag to false before unboxing, so callers never unbox null. The three
		// helpers below do the same.
		return getBonificacionVolcanLaPalmaBienA() != null ? getBonificacionVolcanLaPalmaBienA() : false;
	}

	public boolean hayBonificacionVolcanLaPalmaBienD() {
		return getBonificacionVolcanLaPalmaBienD() != null ? getBonificacionVolcanLaPalmaBienD() : false;
	}

	public boolean hayBonificacionVolcanLaPalmaBienB() {
		return getBonificacionVolcanLaPalmaBienB() != null ? getBonificacionVolcanLaPalmaBienB() : false;
	}

	public boolean hayBonificacionVolcanLaPalmaParcelaDecreto_1_2022() {
		return getBonificacionVolcanLaPalmaParcelaDecreto_1_2022() != null ? getBonificacionVolcanLaPalmaParcelaDecreto_1_2022() : false;
	}

	@Override
	public String toString() {
		return "";
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// No definido
	}

	public String getDescripcionDerecho() {
		return descripcionDerecho;
	}

	public void setDescripcionDerecho(String descripcionDerecho) {
		this.descripcionDerecho = descripcionDerecho;
	}

	public String getDescripcionTipoBien() {
		return descripcionTipoBien;
	}

	public void setDescripcionTipoBien(String descripcionTipoBien) {
		this.descripcionTipoBien = descripcionTipoBien;
	}

	public String getDescripcionBien() {
		return descripcionBien;
	}

	public boolean isDerechoDonadoPlenoDominioONudaPropiedad(){

		// Compares the raw field, so null or "" gives false, as in every isDerecho* and
		// isTitularidad* predicate that follows.
		if(!DERECHO_PLENO_DOMINIO.equals(derechoDonado) && !DERECHO_NUDA_PROPIEDAD.equals(derechoDonado)){
			return false;
		}

		return true;
	}

	public boolean isDerechoDonadoUsufructoOUsoHabitacion(){

		if(!DERECHO_USUFRUCTO.equals(derechoDonado) && !DERECHO_REAL_USO_HABITACION.equals(derechoDonado)){
			return false;
		}

		return true;
	}

	public boolean isDerechoDonadoPlenoDominio(){

		if(DERECHO_PLENO_DOMINIO.equals(derechoDonado)){
			return true;
		}

		return false;
	}

	public boolean isDerechoDonadoNudaPropiedad(){

		if(DERECHO_NUDA_PROPIEDAD.equals(derechoDonado)){
			return true;
		}

		return false;
	}

	public boolean isDerechoDonadoUsufructo(){

		if(DERECHO_USUFRUCTO.equals(derechoDonado)){
			return true;
		}

		return false;
	}

	public boolean isDerechoDonadoUsoHabitacion(){

		if(DERECHO_REAL_USO_HABITACION.equals(derechoDonado)){
			return true;
		}

		return false;
	}

	public boolean isTitularidadDonantePlenoDominio(){

		if(DERECHO_PLENO_DOMINIO.equals(titularidadDonante)){
			return true;
		}

		return false;
	}

	public boolean isTitularidadDonanteNudaPropiedad(){

		if(DERECHO_NUDA_PROPIEDAD.equals(titularidadDonante)){
			return true;
		}

		return false;
	}

	public boolean isTitularidadDonanteUsufructo(){

		if(DERECHO_USUFRUCTO.equals(titularidadDonante)){
			return true;
		}

		return false;
	}

	/**
	 * The case in which the theoretical exemption and reduction methods fall back to null or the
	 * stored base.
	 */
	public boolean isDerechoDonadoNudaPropiedadDonanteNudoPropietario(){

		if(DERECHO_NUDA_PROPIEDAD.equals(derechoDonado) && DERECHO_NUDA_PROPIEDAD.equals(titularidadDonante)){
			return true;
		}

		return false;
	}

	/**
	 * Builds a one-line label from the group's nested data. An unset group, and groups D and G,
	 * which have no case, return descripcionBien. For group A, number, floor and door are turned
	 * into "" when null, while the street sigla and street name are concatenated as they are.
	 */
	public String getDescripcionCompuesta(){

		if(StringUtils.isEmpty(getGrupoBien())){
			return descripcionBien;
		}

		switch(GrupoBien.fromValue(getGrupoBien())){

		case A :
			return "URBANO - " + getInmuebleUrbano().getDireccion().getCodSigla() + ". " + getInmuebleUrbano().getDireccion().getNombreVia() + ", " + StringUtils.defaultString(getInmuebleUrbano().getDireccion().getNumero()) + " " + StringUtils.defaultString(getInmuebleUrbano().getDireccion().getPiso()) + " " + StringUtils.defaultString(getInmuebleUrbano().getDireccion().getPuerta());

		case B :
			// Gives labels such as "RUSTICO - <place name>, PAR: 12, POL: 3", with the parcel
			// before the polygon.
			return "RUSTICO - " + getInmuebleRustico().getNombreParaje() + ", PAR: " + getInmuebleRustico().getParcela() + ", POL: " + getInmuebleRustico().getPoligono();

		case C :
			// Uses the type description and the title count, as in "<type>, 25 TÍTULOS".
			return getDescripcionTipoBien() + ", " + getTitulosDeudaAccionesParticipaciones().getNumeroTitulos() + " TÍTULOS";

		case HU :
			// The country code "ES" picks the described municipality; any other code, null
			// included, picks the foreign municipality name. The HR case does the same.
			return "URBANO - " + getDescripcionTipoBien() + ", " + ("ES".equals(getInmuebleFueraCanarias().getDireccion().getCodPais()) ? getInmuebleFueraCanarias().getDireccion().getDescMunicipio() : getInmuebleFueraCanarias().getDireccion().getMunicipioExtranjero());

		case HR :
			return "RUSTICO - " + getDescripcionTipoBien() + ", " + ("ES".equals(getInmuebleFueraCanarias().getDireccion().getCodPais()) ? getInmuebleFueraCanarias().getDireccion().getDescMunicipio() : getInmuebleFueraCanarias().getDireccion().getMunicipioExtranjero());
		}

		return descripcionBien;
	}

	/**
	 * Resets state in place without firing events. grupoBien is kept, strings become "" rather
	 * than null, amounts become null and all five flags become FALSE. Nested objects are created
	 * if missing and reset through their own inicializa. The charges list is replaced, so a
	 * reference to the old list held elsewhere keeps its entries.
	 */
	public void inicializa() {

		tipoBien = "";
		subtipoBien = "";
		descripcionTipoBien = "";
		descripcionBien = "";
		descripcionSubtipoBien = "";

		derechoDonado = "";
		descripcionDerecho = "";
		ganancial = "";
		titularidadDonante = "";
		referenciaCatastral = "";
		claveBeneficioFiscal1 = "";
		claveBeneficioFiscal2 = "";
		valorTotal = null;
		valorDeclaradoDonacion = null;
		importeGasto = null;
		impuestoSatisfechoExtranjero = null;
		valorCatastral = null;
		porcentajeDonado = null;
		bonificacionDonacionAnterior = Boolean.FALSE;

		bonificacionVolcanLaPalmaBienA = Boolean.FALSE;
		bonificacionVolcanLaPalmaBienD = Boolean.FALSE;
		bonificacionVolcanLaPalmaBienB = Boolean.FALSE;
		bonificacionVolcanLaPalmaParcelaDecreto_1_2022 = Boolean.FALSE;

		getDatosUsufructo().inicializa();
		getReduccion().inicializa();
		getExencion().inicializa();
		setCargas(new ArrayList<Carga>());
		getInmuebleUrbano().inicializa();
		getInmuebleRustico().inicializa();
		getInmuebleFueraCanarias().inicializa();
		getTitulosDeudaAccionesParticipaciones().inicializa();
		getAcumulacionDonaciones().inicializa();
	}

	public Bien clonar() {
		// The null group is overwritten by copia, which copies the group field directly.
		Bien bien = new Bien(null);
		copia(bien);
		return bien;
	}

	/**
	 * Writes fields straight into the target, so the target fires no events. BigDecimal values are
	 * immutable and can be shared. Nested objects are copied through their own clonar. Charges are
	 * cloned and appended to the target's existing list, so copying into a Bien that already has
	 * charges keeps them. A null target does nothing.
	 */
	public void copia(Bien bien) {

		if (bien != null) {

			bien.grupoBien = grupoBien;
			bien.tipoBien = getTipoBien();
			bien.subtipoBien = getSubtipoBien();
			bien.descripcionTipoBien = getDescripcionTipoBien();
			bien.descripcionBien = getDescripcionBien();
			bien.descripcionSubtipoBien = getDescripcionSubtipoBien();
			bien.derechoDonado = getDerechoDonado();
			bien.descripcionDerecho = getDescripcionDerecho();
			bien.ganancial = getGanancial();
			bien.titularidadDonante = getTitularidadDonante();
			bien.referenciaCatastral = getReferenciaCatastral();
			bien.claveBeneficioFiscal1 = getClaveBeneficioFiscal1();
			bien.claveBeneficioFiscal2 = getClaveBeneficioFiscal2();
			bien.valorTotal = (BigDecimal) getValorTotal();
			bien.valorDeclaradoDonacion = (BigDecimal) getValorDeclaradoDonacion();
			bien.importeGasto = (BigDecimal) getImporteGasto();
			bien.impuestoSatisfechoExtranjero = (BigDecimal) getImpuestoSatisfechoExtranjero();
			bien.valorCatastral = (BigDecimal) getValorCatastral();
			bien.porcentajeDonado = (BigDecimal) getPorcentajeDonado();
			bien.bonificacionDonacionAnterior = getBonificacionDonacionAnterior();

			bien.bonificacionVolcanLaPalmaBienA = getBonificacionVolcanLaPalmaBienA();
			bien.bonificacionVolcanLaPalmaBienD = getBonificacionVolcanLaPalmaBienD();
			bien.bonificacionVolcanLaPalmaBienB = getBonificacionVolcanLaPalmaBienB();
			bien.bonificacionVolcanLaPalmaParcelaDecreto_1_2022 = getBonificacionVolcanLaPalmaParcelaDecreto_1_2022();

			bien.setDatosUsufructo(getDatosUsufructo().clonar());
			bien.setReduccion(getReduccion().clonar());
			bien.setExencion(getExencion().clonar());
			for(Carga c : getCargas()){
				bien.getCargas().add(c.clonar());
			}
			bien.setInmuebleUrbano(getInmuebleUrbano().clonar());
			bien.setInmuebleRustico(getInmuebleRustico().clonar());
			bien.setInmuebleFueraCanarias(getInmuebleFueraCanarias().clonar());
			bien.setTitulosDeudaAccionesParticipaciones(getTitulosDeudaAccionesParticipaciones().clonar());
			bien.setAcumulacionDonaciones(getAcumulacionDonaciones().clonar());
		}
	}

	/**
	 * Detaches the listener from this bean and from the nested beans and their address or deed
	 * objects. The lazy getters create any nested object that does not exist yet before removing
	 * from it.
	 */
	public void eliminaPropertyChangeListener(PropertyChangeListener propertyChangeListener){

		removePropertyChangeListener(propertyChangeListener);

		getInmuebleUrbano().getDireccion().removePropertyChangeListener(propertyChangeListener);
		getInmuebleUrbano().removePropertyChangeListener(propertyChangeListener);

		getInmuebleRustico().getDireccion().removePropertyChangeListener(propertyChangeListener);
		getInmuebleRustico().removePropertyChangeListener(propertyChangeListener);

		getTitulosDeudaAccionesParticipaciones().removePropertyChangeListener(propertyChangeListener);

		getAcumulacionDonaciones().getDatosEscritura().removePropertyChangeListener(propertyChangeListener);
		getAcumulacionDonaciones().removePropertyChangeListener(propertyChangeListener);

		getInmuebleFueraCanarias().getDireccion().removePropertyChangeListener(propertyChangeListener);
		getInmuebleFueraCanarias().removePropertyChangeListener(propertyChangeListener);

        getReduccion().removePropertyChangeListener(propertyChangeListener);
        getExencion().removePropertyChangeListener(propertyChangeListener);
	}

	/**
	 * value() is the constant's name. fromValue uses valueOf, so it throws
	 * IllegalArgumentException for an unknown name and NullPointerException for null, which is why
	 * setGrupoBien catches exceptions and turns "" into null first.
	 */
	public enum GrupoBien {
		/** INMUEBLES URBANOS */
		A,

		/** INMUEBLES RUSTICOS */
		B,

		C,

		/** OTROS DERECHOS Y BIENES MOBILIARIOS*/
		D,

		/** ACUMULACIÓN DE DONACIONES */
		G,

		/** INMUEBLES FUERA DE CANARIAS URBANOS */
		HU,

		/** INMUEBLES FUERA DE CANARIAS RUSTICOS */
		HR;

		public String value() {
	        return name();
	    }

		public static GrupoBien fromValue(String v) {
	        return GrupoBien.valueOf(v);
	    }

		/**
		 * An overload, not an override of Object.equals. It is picked when the argument's static
		 * type is GrupoBien, and it returns false for null instead of throwing.
		 */
		public boolean equals(GrupoBien gb){
			return gb != null ? value().equals(gb.value()) : false;
		}
	}

	/**
	 * The names equal DERECHO_PLENO_DOMINIO and DERECHO_NUDA_PROPIEDAD, so value() can be compared
	 * with the derechoDonado and titularidadDonante strings. fromValue throws on any other code.
	 */
	public enum TipoDerecho {
		/** PLENO DOMINIO */
		PD,

		/** NUDA PROPIEDAD */
		NP;

		public String value() {
	        return name();
	    }

		public static TipoDerecho fromValue(String v) {
	        return TipoDerecho.valueOf(v);
	    }

		/**
		 * Same null-safe overload as GrupoBien.equals: a null argument gives false.
		 */
		public boolean equals(TipoDerecho td){
			return td != null ? value().equals(td.value()) : false;
		}
	}
}
