/*
 * Reacts to property changes on the 401 form's declaration, address and entity objects and keeps
 * the Swing view in step with them. A province or municipality change loads the dependent
 * municipality or postal code list into a combo. The combo is chosen from the selected tab and
 * from the section the changed address belongs to, and the handler then returns early.
 * Representation title, entity regime options and participation share changes enable or disable
 * date fields, clearing stored dates when the option is emptied. Any other event, whether or not
 * it matched a branch, ends with tooltip refresh, declaration revalidation and a reload of the
 * message table, all reached through the PAModelo401Base given at construction.
 */
package org.bravanor.ext.pa.mod401;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Locator;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelRegimenesEntidad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod401.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod401.vista.paneles.PanelHoja;

/**
 * PAModelo401 creates one instance lazily and hands it to the bindings' initialisation as their
 * property listener.
 */
public class ControladorPropertyChange implements PropertyChangeListener {


	//***************************************************************************************
	//                                PROPIEDADES DE CLASE                                  *
	//***************************************************************************************
	static Logger log = null;

	/**
	 * Supplies the frame, bindings and logic module; every helper below reads through it, so it
	 * must be set before the first event arrives.
	 */
	private PAModelo401Base paModelo401Base = null;

	//***************************************************************************************
	//                                CONSTRUCTORES																																								   *
	//***************************************************************************************
	public ControladorPropertyChange(PAModelo401Base paModelo401Base) {
		this.paModelo401Base = paModelo401Base;
	}


	//***************************************************************************************
	//                                FUNCIONALIDADES																																								   *
	//***************************************************************************************
	public void propertyChange(final PropertyChangeEvent pce) {

		// Events with a null or empty property name are dropped before logging, since every branch
		// below matches on the name.
		if(StringUtils.isEmpty(pce.getPropertyName())) return;

		getLog().debug(new StringBuilder("source : ").append(pce.getSource()).append(",\tpropertyName:").append(pce.getPropertyName()).toString());

		if(Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())){

			final String codPro = (String) pce.getNewValue();
			// The selected tab, not the event source, decides which group of combos is refilled,
			// so the change is assumed to come from the visible tab.
			final int pestana = getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex();
			List<Item> sublista;
			try {
				// An empty or null province yields the module's empty list, which clears the
				// municipality combo instead of querying for municipalities.
				if(StringUtils.isNotEmpty(codPro)) {
					sublista = Locator.getPA().obtenerListaMunicipios(codPro);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
				final String seccion = obtenerSeccionComponente(pce, pestana);
				// An empty province counts as Canarian here, so clearing the province also
				// disables the panels enabled further down.
				final boolean codProvinciaCanaria = StringUtils.isEmpty(codPro) || PAValidacionUtils.isCodigoProvinciaCanaria(codPro);

				// A null combo, from an unknown section or a null event source, means no update is
				// scheduled at all.
				final ComboBoxAdapter cba = obtenerComboMunicipio(pestana, seccion);
				getLog().info(new StringBuilder("ComboBoxAdapter: ").append(cba).append(",\tPestaña: ").append(pestana).append(",\tSeccion: ").append(seccion).toString());
				if(cba != null){
					// The list is fetched on the calling thread and only the combo update is
					// posted to the Swing event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista);
							if(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.equals(seccion)) {
								// Only for the dominant entity address: the panels stay disabled
								// for a Canarian or empty province; otherwise they follow
								// getObligadoPresentarModelo400_NO of the dominant entity, so a
								// non-Canarian province with that flag true enables them.
								getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().habilitaPanelesEstablecimientoPermanenteDomicilioNotificaciones(
										codProvinciaCanaria
										? false
												: getBindings().getDeclaracion().getEntidadDominante().getObligadoPresentarModelo400_NO().booleanValue());
							}
						}
					});
				}


			} catch (ModeloComunException fnfe) {
				// On a lookup failure the trace is printed and the combo keeps its previous items.
				fnfe.printStackTrace();
			}

			// Returning here skips the validation block at the end, so province changes do not
			// refresh the messages.
			return;
		}

		if(Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())){

			final String codMunicipio = (String) pce.getNewValue();
			final int pestana = getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex();
			List<Item> sublista;
			try {

				// Mirrors the province branch one level down: an empty municipality empties the
				// postal code combo.
				if(StringUtils.isNotEmpty(codMunicipio)) {
					sublista = Locator.getPA().obtenerListaCodigoPostal(codMunicipio);
				}else{
					sublista = Locator.getPA().getListaVacia();				
				}

				final ComboBoxAdapter cba = obtenerComboCodigoPostal(pestana, obtenerSeccionComponente(pce, pestana));
				if(cba != null){
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista);
						}

					});
				}


			} catch (ModeloComunException fnfe) {
				fnfe.printStackTrace();
			}

			// Same early return as the province branch; the validation refresh below is not
			// reached.
			return;
		}
		//********************************************************************************************************************************************************************
		//********************************************************************************************************************************************************************
		//********************************************************************************************************************************************************************
		//						Cambios de atributos para datos identificativos
		//********************************************************************************************************************************************************************
		//********************************************************************************************************************************************************************
		//********************************************************************************************************************************************************************
		if(Declaracion.Campos.TITULO_REPRESENTACION.nombre.equals(pce.getPropertyName())){
			String nuevo = (String) pce.getNewValue();
			// Only the exact code "OTR" enables the other-title description field; null or any
			// other code disables it.
			getJFrame().getPanelOtrosDatosCensales().setEnabledOtrosDescripcionTitulo("OTR".equals(nuevo));
		}

		//********************************************************************************************************************************************************************
		//														Ventana Entidades
		//********************************************************************************************************************************************************************
		//Cambios de atributos para panelRegimenesEntidadEdicion
		if(pce.getPropertyName()!=null && pce.getPropertyName().startsWith(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre)){
			PanelRegimenesEntidad pre = null;
			String nuevo = (String) pce.getNewValue();
			if(new StringBuilder(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre).append(Entidad.TipoEntidad.DM.value()).toString().equals(pce.getPropertyName())){
				pre = getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad();
				if(StringUtils.isEmpty(nuevo)){
					// Emptying the option on the dominant entity also empties the date stored on
					// the declaration's dominant entity.
					getPAModelo401Base().getBindings().getDeclaracion().getEntidadDominante().setFechaRegimenEspecialGrupoEntidades("");
				}
			}else{
				pre = getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad();
			}
			// This clear runs in both cases, so the bindings' current entity loses its date even
			// when the DM-suffixed property fired.
			if(StringUtils.isEmpty(nuevo)){
				getPAModelo401Base().getBindings().getEntidad().setFechaRegimenEspecialGrupoEntidades("");
			}
			// The date field is editable only while the option holds a value.
			pre.setEnabledFechaRegimenEspecial(StringUtils.isNotEmpty(nuevo));
			pre.repaint();
			// Date masks are reapplied for the currently selected tab once the enabled state has
			// changed.
			getPAModelo401Base().aplicaMascaraFechas(getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex());
		}


		//	Cambios de atributos para panelRegimenesEntidadEdicion
		if(pce.getPropertyName()!=null && pce.getPropertyName().startsWith(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre)){
			PanelRegimenesEntidad pre = null;
			String nuevo = (String) pce.getNewValue();
			if(new StringBuilder(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre).append(Entidad.TipoEntidad.DM.value()).toString().equals(pce.getPropertyName())){
				pre = getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad();
				if(StringUtils.isEmpty(nuevo)){
					getPAModelo401Base().getBindings().getDeclaracion().getEntidadDominante().setFechaOpcionArt98Ley4("");
				}
			}else{
				pre = getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad();
			}
			if(StringUtils.isEmpty(nuevo)){
				getPAModelo401Base().getBindings().getEntidad().setFechaOpcionArt98Ley4("");
			}
			pre.setEnabledFechaOpcionArt98(StringUtils.isNotEmpty(nuevo));
			pre.repaint();
			getPAModelo401Base().aplicaMascaraFechas(getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex());

		}


		//	Cambios de atributos para panelRegimenesEntidadEdicion
		if(pce.getPropertyName()!=null && pce.getPropertyName().startsWith(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre)){
			PanelRegimenesEntidad pre = null;
			String nuevo = (String) pce.getNewValue();
			if(new StringBuilder(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre).append(Entidad.TipoEntidad.DM.value()).toString().equals(pce.getPropertyName())){
				pre = getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad();
				if(StringUtils.isEmpty(nuevo)){
					getPAModelo401Base().getBindings().getDeclaracion().getEntidadDominante().setFechaInscripcionRegistroDevolucionMensual("");
				}
			}else{
				pre = getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad();
			}
			if(StringUtils.isEmpty(nuevo)){
				getPAModelo401Base().getBindings().getEntidad().setFechaInscripcionRegistroDevolucionMensual("");
			}
			pre.setEnabledFechaRegistroDevolucionMensual(StringUtils.isNotEmpty(nuevo));
			pre.repaint();
			getPAModelo401Base().aplicaMascaraFechas(getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex());

		}

		// Exact match; it always targets the edited entity's participation panel and reapplies
		// masks for the entity relations tab, whatever tab is selected.
		if(Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre.equals(pce.getPropertyName())){
			String nuevo = (String) pce.getNewValue();

			getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelCuotaParticipacion().setEnabledFechaAdquisicion(StringUtils.isNotEmpty(nuevo));
			if(StringUtils.isEmpty(nuevo)) getPAModelo401Base().getBindings().getEntidad().setFechaAdquisicionPerdidaDominio("");
			getPAModelo401Base().aplicaMascaraFechas(PanelHoja.TAB_RELACION_ENTIDADES);
		}

		// Reached by every event that is not an address change: tooltips are refreshed, the
		// declaration is revalidated with false as second argument, and the message table loses
		// its selection before being refilled with the module's messages.
		try {
			getPAModelo401Base().estableceToolTipText();
			getModuloPA401Impl().isDeclaracionValida(getPAModelo401Base().getBindings().getDeclaracion(), false);
			getPAModelo401Base().getJFrame().getPanelMensajes().getJTable().clearSelection();
			getPAModelo401Base().getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		} catch (ModeloComunException mce) {
			// A validation failure is shown as an error dialog over the main frame.
			SwingUtils.mostrarDialogoError(getPAModelo401Base().getJFrame(), mce.getMessage());
		}



	}

	/**
	 * Maps the event source and tab to a section constant, which routes the combo lookups and
	 * decides whether the dominant entity panels are toggled.
	 */
	private String obtenerSeccionComponente(PropertyChangeEvent pce, int pestana) {

		// A null source gives a null section, which makes the identification tab combo lookups
		// return null.
		if(pce.getSource()==null) return null;

		getLog().info(new StringBuilder("pce.getPropertyName: ").append(pce.getPropertyName()).append(",\tpestaña: ").append(pestana).toString());

		switch(pestana){
		case PanelHoja.TAB_DATOS_IDENTIFICATIVOS:
			if(pce.getSource() instanceof Direccion){
				//se ha cambiado el comboBox de provincia o municipio
				Direccion _direccion = (Direccion) pce.getSource();
				// Identity comparison: the section depends on which Direccion instance of the
				// declaration fired, not on equal contents.
				if(getBindings().getDeclaracion().getDomicilioPermanentePrincipalEnCanarias() == _direccion)
					return ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS;
				if(getBindings().getDeclaracion().getDomicilioEfectosNotificacionesEnCanarias() == _direccion)
					return ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES;
				// Any other address on this tab is treated as the dominant entity's.
				return ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE;
			}else if(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre.equals(pce.getPropertyName())){
				return ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS;
			}

			// Sources that are neither an address nor the administration code property also fall
			// back to the dominant entity section.
			return ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE;
		case PanelHoja.TAB_OTROS_DATOS_CENSALES:
			return ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES;
		// On the entity relations tab an Entidad source splits on isEntidadDominante; unmatched
		// sources leave the switch and get null, as does any tab without a case.
		case PanelHoja.TAB_RELACION_ENTIDADES:
			//entidades
			if(pce.getSource() instanceof Entidad){
				Entidad _entidad = (Entidad) pce.getSource();				
				return _entidad.isEntidadDominante() ? ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE : ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES;
			}else if(pce.getSource() instanceof Declaracion && pce.getPropertyName().matches("^([regimen|opcion|inscripcion]).+$")){
				return ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE;
			}
		}
		return null;
	}

	/**
	 * Chooses by tab first; only the identification tab, or any tab index without its own case,
	 * consults the section.
	 */
	private ComboBoxAdapter obtenerComboMunicipio(int pestana, String seccion) {
		switch(pestana){
		case PanelHoja.TAB_OTROS_DATOS_CENSALES:
			// For example, a province change while the other census data tab is selected always
			// refills the representative's municipality combo.
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_MUNICIPIO_REPRESENTANTE); 
		case PanelHoja.TAB_RELACION_ENTIDADES: //Entidades
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_MUNICIPIO_ENTIDAD_DEPENDIENTE); 

		default: //Datos Identificativos
			return obtenerComboMunicipio(seccion);
		}

	}


	/**
	 * Returns null for sections without a municipality combo, such as
	 * SECCION_DATOS_IDENTIFICATIVOS from the administration code property.
	 */
	private ComboBoxAdapter obtenerComboMunicipio(String seccion) {
		//router
		if(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.equals(seccion)){
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_MUNICIPIO_ENTIDAD_DOMINANTE);
		}
		if(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS.equals(seccion)){
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_MUNICIPIO_ESTABLECIMIENTO_PERMANENTE);
		}

		if(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES.equals(seccion)){
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_MUNICIPIO_DOMICILIO_NOTIFICACIONES);
		}
		return null;
	}

	/**
	 * Same tab-then-section routing as obtenerComboMunicipio, returning the postal code combos
	 * instead.
	 */
	private ComboBoxAdapter obtenerComboCodigoPostal(int pestana, String seccion) {
		switch(pestana){
		case PanelHoja.TAB_OTROS_DATOS_CENSALES:
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_CODIGO_POSTAL_REPRESENTANTE); 
		case PanelHoja.TAB_RELACION_ENTIDADES: //Entidades
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_CODIGO_POSTAL_ENTIDAD_DEPENDIENTE); 

		default: //Datos Identificativos
			return obtenerComboCodigoPostal(seccion);
		}

	}

	/**
	 * Null for any section other than the three identification address sections.
	 */
	private ComboBoxAdapter obtenerComboCodigoPostal(String seccion) {

		if(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.equals(seccion))
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_CODIGO_POSTAL_ENTIDAD_DOMINANTE);
		if(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS.equals(seccion))
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_CODIGO_POSTAL_ESTABLECIMIENTO_PERMANENTE);	
		if(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES.equals(seccion))
			return getPAModelo401Base().getBindings().getComboBoxAdapter(PAModelo401Base.COMBO_CODIGO_POSTAL_DOMICILIO_NOTIFICACIONES);	
		return null;

	}

	//***************************************************************************************
	//                                METODOS AUXILIARES																																						 *
	//**************************************************************************************

	private PAModelo401Base getPAModelo401Base(){
		return paModelo401Base;
	}

	/**
	 * Resolved through the base on each call rather than cached, as are the frame and bindings
	 * below.
	 */
	private ModuloPA401Impl getModuloPA401Impl(){
		return getPAModelo401Base().getModuloPA();
	}


	private JFrameModelo401 getJFrame(){
		return getPAModelo401Base().getJFrame();
	}

	private Bindings401 getBindings(){
		return getPAModelo401Base().getBindings();
	}

	/**
	 * Created on first use and kept in the static field, so all instances share one logger.
	 */
	Logger getLog(){
		if(log == null) log = Logger.getLogger(ControladorPropertyChange.class);
		return log;
	}
}
