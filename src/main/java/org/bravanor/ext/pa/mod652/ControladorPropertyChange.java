/*
 * Keeps the 652 form's screen and bound declaration in step whenever a bound property changes.
 * propertyChange compares the event's property name against a series of separate if blocks, and
 * each block edits the bindings model, enables or clears panels, or reloads combo lists. Many
 * blocks act only for the tab selected in the sheet's JTabbedPane. These are the beneficiary,
 * representative and contracting-party tabs. After any event, whether or not a block matched,
 * tooltips are refreshed, the declaration is validated and the messages panel shows the module's
 * current messages.
 */
package org.bravanor.ext.pa.mod652;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorPropertyChange implements PropertyChangeListener {
	private static Logger log = null;
	private PAModelo652Base paModelo652Base = null;

	public ControladorPropertyChange(PAModelo652Base paModelo652Base)
	{
		this.paModelo652Base = paModelo652Base;
	}
	
	//********** Property Event **********//

	@Override
	public void propertyChange(final PropertyChangeEvent pce) 
	{
		// Every event is logged at debug level with its source and property name.
		getLog().debug(new StringBuilder("source : ").append(pce.getSource()).append(", propertyName:").append(pce.getPropertyName()).toString());
		
		// An event with an empty property name is handled as a country change as well. In that
		// case the new value must still be a String, or the cast fails.
		if (StringUtils.isEmpty(pce.getPropertyName()) || 
				pce.getPropertyName().equals(Direccion.Campos.COD_PAIS.nombre)) {			
			String nuevo = (String)pce.getNewValue();
			// An empty country is filled in only on the representative tab. For example, "" on
			// that tab sets the representative's codPais to "ES". On any other tab nothing
			// changes.
			if (StringUtils.isEmpty(nuevo)) {
				
				if (PAModelo652Base.TAB_REPRESENTANTE == getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
					// Representante
					getBindings().getDeclaracion().getRepresentante().getDireccion().setCodPais("ES");
				}
			}
			else {
				// For a non-empty country, province, municipality and postal code stay enabled
				// only for "ES". For example, "FR" on the beneficiary tab disables them and then
				// resets that address through resetearDireccionPais. On the contracting-party tab
				// this block does nothing.
				if (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex() == PAModelo652Base.TAB_BENEFICIARIO) {
					// Beneficiario
					
					getJFrame().getPanelHoja().getPanelBeneficiario()
							.getPanelDatosBeneficiario().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
					paModelo652Base.getModuloPASucesiones().resetearDireccionPais(getBindings().getDeclaracion().getBeneficiario().getPersona().getDireccion());
				}
				else if (PAModelo652Base.TAB_REPRESENTANTE == getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
					// Representante
					getJFrame().getPanelHoja().getPanelRepresentante()
											.getPanelDatosRepresentante().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
					paModelo652Base.getModuloPASucesiones().resetearDireccionPais(getBindings().getDeclaracion().getRepresentante().getDireccion());
				}
			}			
		}
		
		if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName()))
		{	
			String nuevo = (String)pce.getNewValue();
			List<Item> lista = null;
			try
			{				
				// An empty province code loads the module's empty list, which clears the
				// municipality combo instead of leaving the old province's towns in it.
				if(StringUtils.isNotEmpty(nuevo)){
					lista = paModelo652Base.getModuloPASucesiones().obtenerListaMunicipios(nuevo);					
				}else{
					lista = paModelo652Base.getModuloPASucesiones().getListaVacia();
				}


				// The combo is chosen from the tab selected now, before the update is queued.
				final ComboBoxAdapter cba = obtenerComboMunicipio();
				final List<Item> sublista = lista;
				
				// setItems is queued with invokeLater so the combo is changed on the event thread
				// after this event finishes. If the lookup fails, the stack trace is printed and
				// the combo is left as it was.
				SwingUtilities.invokeLater(new Runnable() 
				{
					@Override
					public void run() 
					{
						cba.setItems(sublista);
					}
				});	
			}catch (ModeloComunException mce) {
				mce.printStackTrace();
			}		
		}
		
		// Postal codes follow the same steps as municipalities, keyed by the new municipality
		// code.
		if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName()))
		{
			String nuevo = (String)pce.getNewValue();
			List<Item> lista = null;
			try
			{			
				if(StringUtils.isNotEmpty(nuevo)){
					lista = paModelo652Base.getModuloPASucesiones().obtenerListaCodigoPostal(nuevo);
				}else{
					lista = paModelo652Base.getModuloPASucesiones().getListaVacia();
				}


				final ComboBoxAdapter cba = obtenerComboCodigoPostal();
				final List<Item> sublista = lista;
				
				SwingUtilities.invokeLater(new Runnable() 
				{
					@Override
					public void run() 
					{
						cba.setItems(sublista);
					}
				});	
			}catch (ModeloComunException mce) {
				mce.printStackTrace();
			}	
		}
		
		// NIF changes are handled only on the beneficiary tab.
		if ( DatosPersonales.Campos.NIF.nombre.equals(pce.getPropertyName()) ) {
			String nuevo = (String)pce.getNewValue();
			if( getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex() == PAModelo652Base.TAB_BENEFICIARIO ) {
				// An empty or natural-person NIF enables the natural-person fields. It also sets a
				// missing tramo to "1" and unticks but enables the no-sujeto box, so model and
				// checkbox both read not-subject.
				if (StringUtils.isEmpty(nuevo) || NifCifUtils.isPersonaFisica(nuevo) ) {
					getJFrame().getPanelBeneficiario()
							.getPanelDatosBeneficiario().setEnabledFisicaJuridica(Boolean.TRUE);
					if (StringUtils.isEmpty(getBindings().getDeclaracion().getBeneficiario().getTramo())) {
						getBindings().getDeclaracion().getBeneficiario().setTramo("1");						
					}
					if (getJFrame().getPanelDatosLiquidacion().getPanelNoSujetaPrescrita().getJchkNoSujeto().isSelected()) {
						getJFrame().getPanelDatosLiquidacion().getPanelNoSujetaPrescrita().getJchkNoSujeto().setSelected(false);
					}
					getJFrame().getPanelDatosLiquidacion().getPanelNoSujetaPrescrita().getJchkNoSujeto().setEnabled(true);
					getBindings().getDeclaracion().getDatosLiquidacion652().setNoSujeto(false);

				} else {
					// Any other NIF disables and clears the natural-person fields, resets the
					// beneficiary's natural-person data and empties parentesco. It also ticks
					// no-sujeto in both the checkbox and the model.
					getJFrame().getPanelBeneficiario()
							.getPanelDatosBeneficiario().setEnabledFisicaJuridica(Boolean.FALSE);					
					getJFrame().getPanelBeneficiario()
							.getPanelDatosBeneficiario().limpiarFisicaJuridica();
					paModelo652Base.getModuloPASucesiones().resetearDatosNifPersonaFisica(getBindings().getDeclaracion().getBeneficiario());
					getBindings().getDeclaracion().getBeneficiario().setParentesco("");
					if (!getJFrame().getPanelDatosLiquidacion().getPanelNoSujetaPrescrita().getJchkNoSujeto().isSelected()) {
						getJFrame().getPanelDatosLiquidacion().getPanelNoSujetaPrescrita().getJchkNoSujeto().setSelected(true);
					}
					getBindings().getDeclaracion().getDatosLiquidacion652().setNoSujeto(true);
				}
				
				// Establecer las máscaras de las fechas
				getPAModelo652Base().aplicaMascaraFechas(PAModelo652Base.TAB_BENEFICIARIO);
			}
		}
		
		if ( Contribuyente.Campos.PARENTESCO.nombre.equals(pce.getPropertyName()) ) {
			// The kinship group is recalculated first so that the bonus recalculation on the next
			// line uses it.
			getBindings().getDeclaracion().getBeneficiario().setGrupoParentesco(paModelo652Base.getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getBeneficiario()));
			paModelo652Base.getModuloPASucesiones().actualizaCalculoBonificacion(getBindings().getDeclaracion());
		}
		
		if ( Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre.equals(pce.getPropertyName()) ) {
			// The tramo is derived from the preexisting wealth amount, which must be a BigDecimal
			// for the cast.
			getBindings().getDeclaracion().getBeneficiario().setTramo(paModelo652Base.getModuloPASucesiones().getTramoPatrimonioContribuyente((BigDecimal) getBindings().getDeclaracion().getBeneficiario().getPatrimonioPreexistente()));
		}
		
		// The birth date is masked, then the kinship group is recalculated from the beneficiary. A
		// date that existeFecha rejects is reset to "". A valid date is masked again.
		if (DatosPersonales.Campos.FECHA_NACIMIENTO.nombre.equals(pce.getPropertyName()) ) {
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelBeneficiario().getPanelDatosBeneficiario().getJtxfFechaNacimiento(),getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getFechaNacimiento());
			
			getBindings().getDeclaracion().getBeneficiario().setGrupoParentesco(
					paModelo652Base.getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getBeneficiario()));

			if( !PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getFechaNacimiento()) ) {
				getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().setFechaNacimiento("");
			} else {
				SwingUtils.aplicaMascara(getJFrame().getPanelBeneficiario().getPanelDatosBeneficiario().getJtxfFechaNacimiento(),getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getFechaNacimiento());
			}
		}
		
		if (Contribuyente.Campos.FECHA_DEVENGO.nombre.equals(pce.getPropertyName())) {
			// The accrual date is masked and the kinship group recalculated, as for the birth
			// date.
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelBeneficiario().getPanelDatosBeneficiario().getJtxfFechaDevengo(),getBindings().getDeclaracion().getBeneficiario().getFechaDevengo());
			
			getBindings().getDeclaracion().getBeneficiario().setGrupoParentesco(
					paModelo652Base.getModuloPASucesiones().getGrupoParentescoContribuyente(getBindings().getDeclaracion().getBeneficiario()));
			
			// Por cambiar del beneficiario cuando se cambia la fecha de defunción automáticamente se elimina cualquier casilla ya marcada.
			// Declaración completa fuera de plazo
			if(getJFrame().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().isSelected()){
				getJFrame().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().setSelected(false);					
			}
			// Prórroga fuera de plazo
			if(getJFrame().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().isSelected()){
				getJFrame().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setSelected(false);					
			}
		}
		
		if (SeguroVida.Campos.FECHA_CONTRATACION.nombre.equals(pce.getPropertyName())) {
			String nuevo = (String)pce.getNewValue();
			// Only the new value is masked into the edit field for goods; the model is not changed
			// here.
			SwingUtils.aplicaMascara(getJFrame().getPanelBienesBonificaciones().getPanelBienes().getPanelEdicionBienes().getJtxfFechaContratacion(), nuevo);
		}
		
		if( DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre.equals(pce.getPropertyName()) ) {
			getPAModelo652Base().actualizarDatosLiquidacion();
		}

		if (DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre.equals(pce.getPropertyName())) {
			String nuevo = (String)pce.getNewValue();
			SwingUtils.aplicaMascara(getJFrame().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(),nuevo);
		}
		
		if( DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre.equals(pce.getPropertyName()) ||
				DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre.equals(pce.getPropertyName()) ) {
			// The prescrito option is enabled or disabled by isPosiblePrescrito before the
			// settlement is recalculated, so the recalculation sees the updated state.
			getJFrame().getPanelDatosLiquidacion().getPanelNoSujetaPrescrita().setEnabledSelectedPrescrito(getBindings().getDeclaracion().getDatosLiquidacion652().isPosiblePrescrito());
			getPAModelo652Base().actualizarDatosLiquidacion();
		}if( DatosLiquidacion.Campos.INTERESES_DEMORA.nombre.equals(pce.getPropertyName()) ) {
			getPAModelo652Base().comprobarInteresesDemoraFechaPresentacion(getBindings().getDeclaracion().getDatosLiquidacion652());
		}
		
		if( DatosLiquidacion.Campos.FORMA_PAGO.nombre.equals(pce.getPropertyName()) ) {
			String nuevo = (String)pce.getNewValue();
			// Whether an IBAN is needed depends only on the new payment form value.
			boolean isRequeridoIban = PASucesionesUtils.isRequeridoCodigoIban(nuevo);
			
			// The split-payment button is shown only for "4" or "5" and hidden for every other
			// value, including null.
			if("4".equals(nuevo) || "5".equals(nuevo)){
				getJFrame().getPanelDatosLiquidacion().getJbtnFraccionamiento().setVisible(true);				
			}else{
				getJFrame().getPanelDatosLiquidacion().getJbtnFraccionamiento().setVisible(false);				
			}
			
			getJFrame().getPanelDatosLiquidacion().getPanelResultadoIngreso().setIbanEnabled(isRequeridoIban);
			
			// When no IBAN is required, both the model IBAN and the on-screen fields are cleared,
			// so an earlier IBAN is neither shown nor kept.
			if(!isRequeridoIban) {
				getBindings().getDeclaracion().getDatosLiquidacion652().getIbanIngreso().inicializa();
				getPAModelo652Base().getJFrame().getPanelDatosLiquidacion().getPanelResultadoIngreso().limpiarCodigoIban();
			}
		}

		// Hace unas validaciones y añade el ToolTip en los datos que no son correcto.
		try
		{
			getPAModelo652Base().estableceToolTipText();
			// The result of isDeclaracionValida is not used. The messages it leaves in the module
			// are read on the next line, so validation must run before getMensajes.
			paModelo652Base.getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().setMensajes(paModelo652Base.getModuloPASucesiones().getMensajes());
		}catch (ModeloComunException mse) 
		{
			SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
		}
	}
	
	//******* Metodos ********
	
	private ComboBoxAdapter obtenerComboMunicipio() 
	{
		// Case labels in a switch must be compile-time constants, so the TAB_ values are
		// constants. Any tab other than the three listed returns null.
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) 
		{
			case PAModelo652Base.TAB_BENEFICIARIO:
				return getBindings().getComboBoxAdapter(PAModelo652Base.IDENTIFICACION_COMBO_MUNICIPIO_BENEFICIARIO);
	
			case PAModelo652Base.TAB_REPRESENTANTE:
				return getBindings().getComboBoxAdapter(PAModelo652Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE);			
				
			case PAModelo652Base.TAB_CONTRATANTE:
				return getBindings().getComboBoxAdapter(PAModelo652Base.IDENTIFICACION_COMBO_MUNICIPIO_CONTRATANTE);
	
			default:
				return null;
		}
	}
	/**
	 * Picks the postal-code combo for the selected tab in the same way as obtenerComboMunicipio.
	 */
	private ComboBoxAdapter obtenerComboCodigoPostal() 
	{
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) 
		{
			case PAModelo652Base.TAB_BENEFICIARIO:
				return getBindings().getComboBoxAdapter(PAModelo652Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_BENEFICIARIO);
	
			case PAModelo652Base.TAB_REPRESENTANTE:
				return getBindings().getComboBoxAdapter(PAModelo652Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE);			
				
			case PAModelo652Base.TAB_CONTRATANTE:
				return getBindings().getComboBoxAdapter(PAModelo652Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRATANTE);
	
			default:
				return null;
		}
	}
	
	//********** Getters **********//
	
	private Bindings652 getBindings() { return getPAModelo652Base().getBindings(); }
	private JFrameModelo652 getJFrame() { return getPAModelo652Base().getJFrame(); }
	private PAModelo652Base getPAModelo652Base() { return paModelo652Base; }
	/**
	 * The static logger is created the first time it is needed.
	 */
	private Logger getLog() {
		if(log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}
}
