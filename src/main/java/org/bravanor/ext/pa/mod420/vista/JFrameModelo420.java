/*
 * Builds the model window by handing a new PanelHoja plus the shared toolbar and menu for
 * Configuracion.MODELO to JFrameModeloComun, then exposes accessors that walk from that sheet
 * panel down to its nested panels. The tab checks map the sheet's selected tab index to one of
 * four sections. The message checks compare a section string numerically with
 * ConstantesSeccionesComun codes. getListaCheckBox lazily gathers selected check boxes from the
 * nested panels into one cached list, so callers work with the live components.
 */
package org.bravanor.ext.pa.mod420.vista;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.apache.cxf.common.util.StringUtils;
import org.bravanor.ext.pa.mod420.vista.paneles.PanelDatosGenerales;
import org.bravanor.ext.pa.mod420.vista.paneles.PanelDatosTributarios420;
import org.bravanor.ext.pa.mod420.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod420.logica.Configuracion;

public class JFrameModelo420 extends JFrameModeloComun {

	private static final long serialVersionUID = 1L;

	/**
	 * Width and height handed to JFrameModeloComun with the sheet panel, toolbar and menu.
	 */
	private static final int ANCHO_PANEL = 890;
	private static final int ALTO_PANEL = 823;

	/**
	 * Null until the first getListaCheckBox call; after that the same list is reused.
	 */
	private List<JCheckBox> listaCheckBoxes = null;

	public JFrameModelo420(boolean visible, ArrayList<Image> imagen) {
		super(visible, imagen, Configuracion.MODELO,
				new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO),
				getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO), ANCHO_PANEL, ALTO_PANEL);
	}

	@Override
	public PanelHoja getPanelHoja() {
		// The cast holds because the constructor hands a new PanelHoja to the superclass as the
		// sheet panel.
		return (PanelHoja) super.getPanelHoja();
	}

	public List<JCheckBox> getListaCheckBox() {
		// Filled once in this order: getJchkComplementaria from the period panel, then
		// getJchkRegimenEspecialCriterioCaja,
		// getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja and getJchkConcursoAcreedores;
		// getJchkAutoliquidacionConjunta and getJchkEntidadNoEstablecidaConObligacionesPeriodicas
		// are not included.
		if (listaCheckBoxes == null) {
			listaCheckBoxes = new ArrayList<>();
			listaCheckBoxes.add(
					getPanelDatosGenerales().
					getPanelPeriodoLiquidacion().
					getJchkComplementaria());
			listaCheckBoxes.add(getPanelDatosTributarios().getJchkRegimenEspecialCriterioCaja());
			listaCheckBoxes.add(getPanelDatosTributarios().getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja());
			listaCheckBoxes.add(getPanelDatosTributarios().getJchkConcursoAcreedores());
		}
		return listaCheckBoxes;
	}

	/**
	 * Walks sheet panel, general data panel, then the combined identificative and tributary panel;
	 * the next getter follows the same path to the tributary panel.
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		return getPanelHoja().getPanelDatosGenerales().
				getPanelDatosIdentificativosyTributarios420().
				getPanelDatosIdentificativos();
	}

	public PanelDatosTributarios420 getPanelDatosTributarios() {
		return getPanelHoja().getPanelDatosGenerales().
				getPanelDatosIdentificativosyTributarios420().
				getPanelDatosTributarios();
	}

	public PanelDatosGenerales getPanelDatosGenerales() {
		return getPanelHoja().getPanelDatosGenerales();
	}

	public PanelIGICDevengado getPanelIGICDevengado() {
		return getPanelHoja().getPanelIGICDevengado();
	}

	public PanelIGICDeducible getPanelIGICDeducible() {
		return getPanelHoja().getPanelIGICDeducible();
	}

	public PanelInformacionAdicionalYResultado getPanelInformacionAdicionalYResultado() {
		return getPanelHoja().getPanelInformacionAdicionalYResultado();
	}

	@Override
	public PanelResultado getPanelResultado() {
		// Overridden so the shared base reaches the result panel nested inside the additional
		// information panel.
		return getPanelHoja().getPanelInformacionAdicionalYResultado().getPanelResultado();
	}

	@Override
	public JComboBox<?> getJcmbPeriodo() {
		return getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}

	public int getPestanaSeleccionada() {
		return getPanelHoja().getPestanaSeleccionada();
	}

	/**
	 * Tab indices are fixed: 0 for isPanelDatosIdentificativos, 1 for IGIC devengado, 2 for IGIC
	 * deducible, 3 for resultado; any other index makes all four checks false.
	 */
	public boolean isPanelDatosIdentificativos() {
		if(getPestanaSeleccionada()==0){
			return true;
		}
		return false;
	}

	public boolean isPanelIGICDevengado() {
		if(1==getPestanaSeleccionada()){
			return true;
		}
		return false;
	}

	public boolean isPanelIGICDeducible() {
		if(2==getPestanaSeleccionada()){
			return true;
		}
		return false;
	}

	public boolean isPanelResultado() {
		if(3==getPestanaSeleccionada()){
			return true;
		}
		return false;
	}
	
	/**
	 * Null or empty sections give false before any parsing. Both sides are compared as ints, so
	 * "02" matches a constant of "2", while a non-numeric section makes Integer.parseInt throw
	 * NumberFormatException. The three methods below follow the same pattern with other
	 * ConstantesSeccionesComun codes.
	 */
	public boolean isMensajePanelDatosIdentificativos(String seccion) {
		if(StringUtils.isEmpty(seccion)){
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)==Integer
				.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	public boolean isMensajePanelIGICDevengado(String seccion) {
		if(StringUtils.isEmpty(seccion)){
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO)==Integer
				.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	public boolean isMensajePanelIGICDeducible(String seccion) {
		if(StringUtils.isEmpty(seccion)){
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE)==Integer
				.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	public boolean isMensajePanelResultado(String seccion) {
		if(StringUtils.isEmpty(seccion)){
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION)==Integer
				.parseInt(seccion)) {
			return true;
		}
		return false;
	}

}
