package org.bravanor.ext.pa.mod620;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;

public class PAModelo620 extends PAModeloTransmisiones {
	
	static Logger log = Logger.getLogger(PAModelo620.class);

	private static String TABLA_ORMI = "";
	private static boolean CONTRATO = false;
	
	/**
	 * Tab indexes follow the order of the tabs in the tabbed pane. The PESTANA codes below use the
	 * same numbering as two-digit strings.
	 */
	private static final int TAB_INICIO = 0;
	private static final int TAB_SUJETOPASIVO = 1;
	private static final int TAB_REPRESENTANTE = 2;
	private static final int TAB_TRANSMITENTE = 3;
	private static final int TAB_MEDIOTRANSPORTE = 4;
	private static final int TAB_AUTOLIQUIDACION = 5;
	private static final int TAB_CONTRATO_COMPRAVENTA = 6;
	
	private static final String PESTANA_SUJETOPASIVO = "01";
	private static final String PESTANA_REPRESENTANTE = "02";
	private static final String PESTANA_TRANSMITENTE = "03";
	private static final String PESTANA_MEDIOTRANSPORTE = "04";
	private static final String PESTANA_AUTOLIQUIDACION = "05";
	private static final String PESTANA_CONTRATO_COMPRAVENTA = "06";

	/**
	 * Each combo needs a distinct identifier; these values run from 1 to 26.
	 */
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_SUJETOPASIVO = 1;
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_SUJETOPASIVO = 2;
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE = 3;
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE = 4;
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_TRANSMITENTE = 5;
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_TRANSMITENTE = 6;
	public static final int IDENTIFICACION_COMBO_MARCA_MEDIO_TRANSPORTE = 7;
	public static final int IDENTIFICACION_COMBO_MODELO_MEDIO_TRANSPORTE = 8;
	public static final int IDENTIFICACION_COMBO_TIPO_TRANSPORTE_VEHICULO = 9;
	public static final int IDENTIFICACION_COMBO_SUSTITUYE_SINIESTRADO_VEHICULO = 10;
	public static final int IDENTIFICACION_COMBO_USO_TRANSPORTE_VEHICULO = 11;
	public static final int IDENTIFICACION_COMBO_TIPO_COMBUSTIBLE_VEHICULO = 12;
	public static final int IDENTIFICACION_COMBO_TIPO_TRANSPORTE_MOTO = 13;
	public static final int IDENTIFICACION_COMBO_SUSTITUYE_SINIESTRADO_MOTO = 14;
	public static final int IDENTIFICACION_COMBO_USO_TRANSPORTE_MOTO = 15;
	public static final int IDENTIFICACION_COMBO_TIPO_COMBUSTIBLE_MOTO = 16;
	public static final int IDENTIFICACION_COMBO_TIPO_TRANSPORTE_EMBARCACION = 17;
	public static final int IDENTIFICACION_COMBO_TIPO_COMBUSTIBLE_EMBARCACION = 18;
	public static final int IDENTIFICACION_COMBO_CERTIFICADO_VEHICULO = 19;
	public static final int IDENTIFICACION_COMBO_CERTIFICADO_EMBARCACION = 20;
	public static final int IDENTIFICACION_COMBO_TIPO_OPERACION = 21;
	public static final int IDENTIFICACION_COMBO_MOTIVO_EXENCION_NOSUJECION = 22;
	public static final int IDENTIFICACION_COMBO_FORMA_PAGO = 23;
	public static final int IDENTIFICACION_COMBO_TRATAMIENTO_VENDEDOR = 24;
	public static final int IDENTIFICACION_COMBO_TRATAMIENTO_COMPRADOR = 25;
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_LUGAR_CONTRATO = 26;

	public static final int FIN_PLAZO_TRES_MESES = 3;

	
	protected Bindings620 bindings = null;
	
	JFrameModelo620 jframe = null;
	
	private List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI = null;
	public List<DeclaracionResumida> resumenes = null;
	
	public ArrayList<Image> listaImagenes = null;
	

	/* ***********************************************************************
	 * main
	 * ***********************************************************************/
	public static void main(String[] args) {
		PAModelo620 pa = new PAModelo620();
		pa.preparaMainPA(args);
		try {
			log.trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			e.printStackTrace();
			log.fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			// The cover is hidden even when start-up throws.
			pa.ocultarPortada();
		}
	}
	
	
	/* ***********************************************************************
	 * Implementación de métodos abstractos y sobreescritos
	 * ***********************************************************************/
	@Override
	public String getModelo() {
		return "620";
	}
	@Override
	public String getEjercicio() {
		return "2022";
	}
	@Override
	public String getVersion() {
		return "6.3.1";
	}
	@Override
	public String getTextoPortada() {
		return "<html>&nbsp;&nbsp;&nbsp;Transmisi\u00f3n de determinados<br/>&nbsp;&nbsp;&nbsp;medios de transportes usados</html>";
	}
	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_620;
	}
	@Override
	public void setDirectorioTrabajo(File f) {
		Locator.setDirectorioTrabajo(f);
	}
	@Override
	public ModuloPATransmisiones getModuloPATransmisiones() {
		return Locator.getPA();
	}
	@Override
	public JFrameModeloTransmisiones getJFrameModeloTransmisiones() {
		// The frame is created lazily, once; later calls return the same instance.
		if (jframe == null) {
			jframe = new JFrameModelo620(false, getImagenEscudo());
		}
		return jframe;
	}
	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		this.resumenes = resumenes;
	}
	@Override
	public long getFechaUltimaModificacionDeclaracion() {
		// Returns -1 while no declaration is bound, for example before iniciaPA has created the
		// bindings.
		return (bindings!=null && bindings.getDeclaracion()!=null)
			?bindings.getDeclaracion().getFechaUltimaModificacion():-1L;
	}
	@Override
	public Object getObjetoDeclaracion() {
		// Needs iniciaPA to have run first; before that bindings is null.
		return bindings.getDeclaracion();
	}
	/**
	 * This reads the jframe field directly, so the frame must already exist when it is called.
	 * Listeners, bindings, saved summaries and focus listeners are set up in that order.
	 */
	private void iniciaPA() {
		preparaIniciaPA("Compraventa vehiculos usados");
		
		// se añade el listener en cada botón
		jframe.getPanelInicio().getJbtnVehiculosEmbarcaciones().addActionListener(this);
		jframe.getPanelInicio().getJbtnVehiculosAeronaves().addActionListener(this);
		jframe.getPanelContratoCompraVenta().getJbtnAceptar().addActionListener(this);
		jframe.getPanelContratoCompraVenta().getJbtnCancelar().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJbtnCalendarioFechaDevengo().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJbtnCalendarioFechaMatriculacion().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJbtnCalendarioFechaValoracionPrevia().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJbtnCalendarioFechaValoracionPrevia().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJbtnCalendarioFechaFabricacionMotor().addActionListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJbtnCalendarioFechaComplementaria().addActionListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJbtnCalendarioFechaFinPlazo().addActionListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJbtnCalendarioFechaPrevistaPresentacion().addActionListener(this);
		jframe.getPanelContratoCompraVenta().getJbtnCalendarioFechaContrato().addActionListener(this);
		
		// se añade el listener en cada checkbox
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo().addItemListener(this);
		
		// se añade el listener en cada combo
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbMarcaMedioTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbUsoTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJcmbSustituyeVehiculoSiniestrado().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJcmbUsoTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbTipoCombustible().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbSustituyeVehiculoSiniestrado().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbCertificadoValoracionPrevia().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJcmbTipoCombustible().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJcmbTipoCombustible().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJcmbCertificadoValoracionPrevia().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelTipoOperacion().getJcmbTipoOperacion().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJcmbFormaPago().addItemListener(this);
		
		jframe.getPanelContratoCompraVenta().getJcmbProvinciaContrato().addItemListener(this);

		jframe.getPanelHoja().getJTabbedPane().addChangeListener(this);
		
		// cuando se selecciona "Pegar" en el menú contextual
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().addListenerMenuPegarIban(this);
		// se añade el listener en cada uno de los IBAN
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso01.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso02.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso03.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso04.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso05.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso06.addKeyListener(this);
				
		// creando bindings
		bindings = new Bindings620(Locator.getPA());
		
		// A FileNotFoundException from the initialisation is ignored, and start-up continues.
		try {
			log.trace("se asigna la autoliquidación al formulario");
			bindings.inicializa(jframe, this);
		} catch (FileNotFoundException e) {
		}
		
		// leer resumenes
		try {
			log.trace("obteniendo declaraciones guardadas...");
			resumenes = Locator.getPA().leerResumenes();
		} catch (ModeloComunException mce) {
			log.error("error al obtener el resumen de declaraciones guardadas");
		}
		
		// deshabilitar paneles
		deshabilitarPaneles();

		log.debug("se añade el jframe como listener del cambio de foco de los componentes:");
		// This uses the component map of the bindings initialised above, so it must run after
		// bindings.inicializa.
		for (Map.Entry<String, Component> entry : bindings.getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			log.debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
		
		// The date of the declaration bound at start-up becomes the initial last-modified value.
		fechaUltimaModificacion = bindings.getDeclaracion().getFechaUltimaModificacion();
	}


	/* ***********************************************************************
	 * Cargar - Limpiar Pestañas
	 * ***********************************************************************/
	private void deshabilitarPaneles() {
		jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("");
		jframe.getPanelHoja().setActivarPestanasDeclaracion(false);
		jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(TAB_INICIO);
		// The return value is discarded; the messages on the next line are read after this call.
		Locator.getPA().isCodigoMedioTransporte(""); // se comprueba con un código de medio de transporte vacío
		jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
	}
	
	
	/**
	 * Binds a declaration to the form without firing the listeners of the affected checks and
	 * dates, refreshes the panels and the calculated amount, and shows the validation messages.
	 */
	protected void cargarDeclaracion(Declaracion declaracion) throws ModeloComunException {
		// This comparison must run before bindings.setDeclaracion below; afterwards the bindings
		// hold the new declaration and the result would always be false, so the last-modified date
		// would never be reassigned.
		boolean isCambioDeclaracion = !(bindings.getDeclaracion().equals(declaracion));
		
		// The transport type, medium code and tax rate are derived before the declaration is
		// bound, so the bound object already carries them when the panels are filled.
		Locator.getPA().setDeterminaCodigoTipoTransporte(declaracion);
		declaracion.setCodigoMedioTransporte(Locator.getPA().setDeterminaCodigoMedioTransporte(declaracion));
		Locator.getPA().getDeterminaTipoImpositivo(declaracion);
						
		// se quita el listener del check para que no lance el evento al cargar la declaración
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI().removeItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJchkVehiculoHistorico().removeItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJchkVehiculoHistorico().removeItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria().removeItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().removeItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo().removeItemListener(this);
		

		bindings.setDeclaracion(declaracion);
		
		
		// se quita el listener de las fechas para que no lance el evento al cargar la declaración
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelTipoOperacion().getJtxfFechaDevengo().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion().removePropertyChangeListener(this);
		jframe.getPanelContratoCompraVenta().getJtxfFecha().removePropertyChangeListener(this);
		
		
		// "ES" is on the left so a null country code takes the else branch. Only Spanish addresses
		// enable province, municipality and postal code.
		if ("ES".equals(declaracion.getSujetoPasivo().getDireccion().getCodPais())) { //$NON-NLS-1$
			jframe.getPanelSujetoPasivo().getPanelDatosSujetoPasivo().setEnabledProvinciaMunicipioCodPostal(true);
		} else {
			jframe.getPanelSujetoPasivo().getPanelDatosSujetoPasivo().setEnabledProvinciaMunicipioCodPostal(false);
		}
		
		if ("ES".equals(declaracion.getRepresentante().getDireccion().getCodPais())) { //$NON-NLS-1$
			jframe.getPanelRepresentante().getPanelDatosRepresentante().setEnabledProvinciaMunicipioCodPostal(true);
		} else {
			jframe.getPanelRepresentante().getPanelDatosRepresentante().setEnabledProvinciaMunicipioCodPostal(false);
		}

		if ("ES".equals(declaracion.getTransmitente().getDireccion().getCodPais())) { //$NON-NLS-1$
			jframe.getPanelTransmitente().getPanelDatosTransmitente().setEnabledProvinciaMunicipioCodPostal(true);
		} else {
			jframe.getPanelTransmitente().getPanelDatosTransmitente().setEnabledProvinciaMunicipioCodPostal(false);
		}

		

		cargarPaneles();
		
		
		// isBlank and isNotEmpty are not opposites: a brand of "  " passes both checks, so both
		// blocks run for a whitespace-only brand.
		if (StringUtils.isBlank(declaracion.getMedioTransporte().getMarcaMedioTransporte())) {
			if (declaracion.isMedioVehiculos() || declaracion.isMedioEmbarcaciones()) {
				jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(true);
			}
		}
		
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMarcaMedioTransporte())) {

			// Models are loaded only for vehicles or boats listed in ORMI and only while the model
			// combo is visible; the ORMI value is read after the combo is filled.
			if ((declaracion.isMedioVehiculos() || declaracion.isMedioEmbarcaciones()) && 
					!bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
				
				if (jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().isVisible()) {
					cargaComboModelosMedioTransporte(bindings.getDeclaracion());
					getValorORMIDelMedioCargado();
				}
			}
		}
		
		
		// A failed calculation is logged and loading continues. In that case the saved amount is
		// not updated and keeps whatever the declaration already held.
		try {
			// se realiza el cálculo de la liquidación manualmente
			Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
			
			// se guarda el importe calculado en ese momento
			bindings.getDeclaracion().getAutoliquidacion620().setValorCalculadoGuardado(bindings.getDeclaracion().getAutoliquidacion620().getValorCalculado());
		} catch (ModeloComunException mce) {
			log.fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
		}

		// se añade de nuevo el listener de los checks
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJchkVehiculoHistorico().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJchkVehiculoHistorico().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo().addItemListener(this);
		
		
		estableceToolTipText();
		
		
		// Reloading the same declaration keeps the current last-modified date.
		if (isCambioDeclaracion) {
			// sólo si se cambia la declaración se asigna la fecha de última modificación
			setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		}
		
		// The boolean result is discarded; this call runs before the messages are read on the next
		// line.
		Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
		jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
	}
	
}
