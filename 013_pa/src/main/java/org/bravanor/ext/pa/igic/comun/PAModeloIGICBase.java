/*
 * Holds the IGIC window and its bindings, and applies the rules that turn a declaration's
 * self-assessment result into the state of the result panel. cargarDeclaracion puts a declaration
 * into the bindings, recalculates the result panel, records the modification date used to detect
 * unsaved changes, and refreshes validation messages. actualizarPanelResultado picks one outcome
 * code, S (no activity), I (ingreso), D (devolución) or C (compensar), and keeps amounts, radio
 * buttons and IBAN panels in step with it. salir uses requiereAccionGuardar to offer a save before
 * ending the JVM. Window and bindings are created lazily, and model data come from
 * Locator.getPA().
 */
package org.bravanor.ext.pa.igic.comun;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloPA;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Modelo de IGIC
 */
public class PAModeloIGICBase extends PAModeloBase  {

	private static Logger log = null;

	/** Identificador combo municipio */
	public static final int COMBO_MUNICIPIO = 1;
	/** Identificador combo código postal */
	public static final int COMBO_CODIGO_POSTAL = 2;

	/**
	 * Created on the first getBindings call over whatever Locator.getPA() returns then; the one
	 * instance serves the whole session.
	 */
	private BindingsIGIC bindings = null;

	/** Recursos actualizados */
	@SuppressWarnings("unused")
	private HashMap<String, String> recursosActualizados = null;
	


	/**
	 * Constructor
	 */
	public PAModeloIGICBase(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
	}
	
	/**
	 * Carga una declaración en el cuadro de diálogo
	 *
	 * @param declaracion
	 */
	protected void cargarDeclaracion (Declaracion declaracion) throws ModeloComunException {
		
		// Computed before setDeclaracion replaces the current declaration; only a declaration that
		// is not equal resets the stored modification date below.
		boolean seCambiaDeclaracion = (!getBindings().getDeclaracion().equals(declaracion));
		
		getBindings().setDeclaracion(declaracion);
		/* Cargar la solicitudFraccionamiento */
		Locator.getPA().cargarSolicitudAplazamientoFraccionamiento(declaracion);
		// This visibility is provisional, because actualizarPanelResultado sets it again and also
		// requires isIngreso. Example: formaPago "3" with isIngreso false shows the button here
		// and hides it there.
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible("3".equals(declaracion.getFormaPago()));

		actualizarPanelResultado();

		// The stored date is the baseline that requiereAccionGuardar compares against; reloading
		// an equal declaration keeps the previous baseline.
		if(seCambiaDeclaracion){
			setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		}

		// The return value of this validation is not used here. The panel then shows the module's
		// getMensajes, with the table selection cleared first.
		Locator.getPA().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().getJTable().clearSelection();
		getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());

	}
	

	/**
	 * Actualiza el panel de los resultados de la declaracion
	 */
	protected void actualizarPanelResultado() {

		// The fraccionamiento button is shown only for a payment declaration whose formaPago is
		// "3".
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(
				getBindings().getDeclaracion().isIngreso() 
				&& "3".equals(getBindings().getDeclaracion().getFormaPago()));

		// Without self-assessment data everything resets: sinActividad is TRUE and tipoResultado
		// is "S". All amounts and totals become null and their fields empty. The result radios are
		// deselected, with compensar and devolución disabled, and both IBANs are cleared and
		// disabled.
		if (!Locator.getPA().existenDatosAutoliquidacion(getBindings().getDeclaracion(), false)){
			//deshabilitar todo si no hay datos
			getBindings().getDeclaracion().setSinActividad(Boolean.TRUE);
			getBindings().getDeclaracion().setTipoResultado("S");
			getBindings().getDeclaracion().setResultadoAutoliquidacion(null);
			getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso().setText("");
			getBindings().getDeclaracion().setImporteIngreso(null);
			getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar().setText("");
			getBindings().getDeclaracion().setImporteCompensar(null);
			getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setText("");
			getBindings().getDeclaracion().setImporteDevolucion(null);
			getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
			getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
			getBindings().getDeclaracion().setFormaPago(null);
			actualizarPanelIbanIngreso(false, true);
			getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
			getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
			getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
			getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
			actualizarPanelIbanDevolucion(false, true);
			getJFrame().getPanelLiquidacion().getPanelIGICDevengado().getJtxfTotalDevengadas().setText("");
			getBindings().getDeclaracion().setTotalCuotasDevengadas(null);
			getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfTotalDeducibles().setText("");
			getBindings().getDeclaracion().setTotalCuotasDeducibles(null);
			getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfDiferencia().setText("");
			getBindings().getDeclaracion().setDiferencia(null);
			getJFrame().getPanelLiquidacion().getPanelIGICDeducible().getJtxfResultado().setText("");
		} else {
			// With data, the outcome depends on the sign of getResultadoAutoliquidacion. If it is
			// null, neither branch below runs and only the sin actividad checkbox is cleared.
			getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad().setSelected(false);
			
			/* Resultado positivo: a ingresar */
			if(getBindings().getDeclaracion().getResultadoAutoliquidacion() != null && getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() > Double.valueOf(0.0)){
				// Positive result, e.g. 150.00, sets importeIngreso to 150.00 and tipoResultado to
				// "I". It clears the compensar and devolución amounts and leaves only the ingreso
				// radio selected and selectable.
				getBindings().getDeclaracion().setImporteIngreso(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
				getBindings().getDeclaracion().setTipoResultado("I");
				getBindings().getDeclaracion().setImporteCompensar(null);
				getBindings().getDeclaracion().setImporteDevolucion(null);
				getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
				getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);

				getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(true);

				getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
				getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);

				// The forma de pago combo is enabled only in this branch. The ingreso IBAN is
				// enabled and left untouched when the chosen forma de pago requires an IBAN;
				// otherwise it is disabled and cleared.
				getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(true);

				if (PAModuloUtils.isRequeridoCodigoIban(getBindings().getDeclaracion().getFormaPago())){
					actualizarPanelIbanIngreso(true, false);
				} else {
					actualizarPanelIbanIngreso(false, true);
				}
				actualizarPanelIbanDevolucion(false, true);
				
			} else if (getBindings().getDeclaracion().getResultadoAutoliquidacion() != null && 
					getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= Double.valueOf(0.0)){

				/* si el periodo es el mas alto o se permite en la configuracion, hay dev y si es negativo es valido poner la devolucion */
				if ( (getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemAt(getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemCount()-1).toString().equals(getBindings().getDeclaracion().getPeriodo()) 
						|| Locator.getPA().isPermitirDevolucionPorPeriodo()) && getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() < Double.valueOf(0.0) ) {
					// The compensar and devolución radios are enabled only when the result is
					// strictly negative. Either the declaration's period must equal the last item
					// of the period combo, or the module must allow devolución per period. A zero
					// result always disables them.
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(true);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(true);
				} else {
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
				}

				// Devolución is chosen only when an importeDevolucion is already set, the result
				// is negative and the same period rule holds; otherwise compensar is selected.
				// Example: -80.00 in the last period with a previous importeDevolucion gives
				// importeDevolucion 80.00 and "D"; without one it gives importeCompensar 80.00 and
				// "C". A zero result also ends in "C", with importeCompensar zero.
				if (getBindings().getDeclaracion().getImporteDevolucion()!=null && 
						getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() < Double.valueOf(0.0) &&
						(Locator.getPA().isPermitirDevolucionPorPeriodo() || getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemAt(getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemCount()-1).toString().equals(getBindings().getDeclaracion().getPeriodo())))
				{					
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
					getBindings().getDeclaracion().setImporteDevolucion(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
					getBindings().getDeclaracion().setTipoResultado("D");
					actualizarPanelIbanDevolucion(true, false);
				} else{
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
					getBindings().getDeclaracion().setImporteCompensar(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
					getBindings().getDeclaracion().setTipoResultado("C");
					actualizarPanelIbanDevolucion(false, true);
				}
				// For any result not above zero the payment side is cleared: no ingreso amount or
				// forma de pago, the ingreso IBAN is cleared and disabled, and the combo is
				// switched off.
				getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
				getBindings().getDeclaracion().setImporteIngreso(null);
				getBindings().getDeclaracion().setFormaPago(null);
				actualizarPanelIbanIngreso(false, true);
				getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
			}
		}
	}
	
	

	/**
	 * Actualiza el panel IBAN ingreso
	 *
	 * @param enabled
	 */
	public void actualizarPanelIbanIngreso(boolean enabled, boolean limpiar) {
		// Enables or disables the ingreso IBAN fields. limpiar also resets the declaration's IBAN
		// object and empties the panel, so callers that enable it pass false to keep what was
		// entered.
		getJFrame().getPanelResultado().getPanelIngreso().setIbanEnabled(enabled);
		if(limpiar){
			getBindings().getDeclaracion().getIbanIngreso().inicializa();
			getJFrame().getPanelResultado().getPanelIngreso().limpiarIban();
		}	
	}

	/**
	 * Actualiza el panel IBAN devolución
	 *
	 * @param enabled
	 */
	private void actualizarPanelIbanDevolucion(boolean enabled, boolean limpiar) {
		// Same pattern for the devolución IBAN; only actualizarPanelResultado calls it.
		getJFrame().getPanelResultado().getPanelDevolucion().setIbanEnabled(enabled);
		if(limpiar){
			getBindings().getDeclaracion().getIbanDevolucion().inicializa();
			getJFrame().getPanelResultado().getPanelDevolucion().limpiarIban();
		}
	}
	
	
	/**
	 * Salida del programa
	 */
	@Override
	public void salir() {
		
		Boolean salir=Boolean.TRUE;

		// Exit is ignored while the progress dialog is visible, so a running worker is not cut
		// off; the user has to press exit again afterwards.
		if (getDialogoProgreso()!=null && getDialogoProgreso().isVisible()){
			getLog().info("se pulsa salir pero no se ha terminado de ejecutar el worker");
			return;
		}		
		
		// The dialog appears only when a module is registered and there are unsaved changes.
		// Option 0 saves and exits, unless the save fails, which shows the error and stays.
		// Options 2 and -1 (dialog closed) stay. Any other answer leaves salir TRUE, so the
		// program exits without saving.
		if (Locator.getPA()!=null && requiereAccionGuardar())
		{
			switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La presentaci&oacute;n actual ha sido modificada<br/>&iquest;Desea guardar los cambios antes de salir?</html>"))
			{
			case 0: /* Aceptar */
				try
				{
					salir=Boolean.TRUE;
					Locator.getPA().guardar(getBindings().getDeclaracion());
				}
				catch (ModeloComunException e)
				{
					salir=false;
					SwingUtils.mostrarDialogoError(getJFrame(), e.getMessage());


				}
				break;
			case 2: /* Cancelar */
				salir=Boolean.FALSE;
				break;
			case -1: /* Ventana cerrada */
				salir=Boolean.FALSE;
				break;

			}
		}

		// On exit the lock is removed and, in oat mode, the model directory is deleted.
		// System.exit is then queued on the event thread so pending UI events run first.
		if (salir){
			PAUtils.eliminaBloqueo();
			if (isOat()){
				Locator.getPA().eliminarDirectorioModelo();
			}
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{

					System.exit(0);

				}
			});
		}
	}
	
	
	
	
	/**
	 * Indica si la declaración tiene cambios sin guardar.
	 * @return
	 */
	@Override
	public boolean requiereAccionGuardar() {
		// Reports unsaved changes when the date stored by cargarDeclaracion differs from the
		// declaration's current modification date. With no bindings or no declaration it reports
		// nothing to save.
		if(getBindings()!=null &&  getBindings().getDeclaracion()!=null){
			if(getFechaUltimaModificacion()!=getBindings().getDeclaracion().getFechaUltimaModificacion()){
				return true;
			}	
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}


	/**
	 * @return el bindings
	 */
	@Override
	public BindingsIGIC getBindings() {
		if(bindings==null){
			bindings = new BindingsIGIC(Locator.getPA());
		}
		return bindings;
	}


	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#getJFrame()
	 */
	@Override
	public JFrameModeloIGIC getJFrame() {
		
		// Built once on the first call, with false, the shield images and the model code from
		// Locator.
		if(jframe==null){
			jframe = new JFrameModeloIGIC(false, getImagenEscudo(), getModelo());
		}

		return (JFrameModeloIGIC)jframe;
	}

	/**
	 * @return el módulo del PA de IGIC
	 */
	public IGICModuloPA getModuloPA() {
		return Locator.getPA();
	}
	
	

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#getModelo()
	 */ 
	@Override
	public String getModelo() {
		return Locator.getPA().getModelo();
	}	
	
	/**
	 * Obtiene el ejercicio
	 */
	@Override
	public String getEjercicio() {
		return Locator.getPA().getEjercicio();
	}
	
	
	
	/**
	 * Obtiene la versión
	 */
	@Override
	public String getVersion() {
		return Locator.getPA().getVersion();
	}
	
	/**
	 * Obtiene el impuesto
	 */
	@Override
	public String getImpuesto() {
		return Locator.getPA().getImpuesto();
	}
	
	
	/**
	 * @return
	 */
	@Override
	public Object getDeclaracion(){
		return getBindings().getDeclaracion();
	}	
	
	

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#generarPresentacion(org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion)
	 */
	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {
		
	}
	

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#isModeloInhabilitado()
	 */
	@Override
	public boolean isModeloInhabilitado()
	{
		// The model counts as disabled only when the services configuration reports the state
		// "KO".
		return "KO".equals(getConfiguracionServicios().getEstado());
	}
	
	/**
	 * Actualiza los recursos según los servicios
	 * @param recursosActualizados
	 */
	public void setRecursosActualizados( HashMap<String, String> recursosActualizados ){
		this.recursosActualizados = recursosActualizados;
	}
	

	/**
	 * @return el log
	 */
	public Logger getLog() {
		// Created on the first call; the static field is shared by all instances.
		if(log==null){
			log = Logger.getLogger(PAModeloIGICBase.class);
		}
		return log;
	}


}
