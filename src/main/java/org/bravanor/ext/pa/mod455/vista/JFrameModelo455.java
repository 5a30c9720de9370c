/*
 * Builds the Swing frame for the 455 form on top of the common tax-form frame, plugging in a
 * tabbed PanelHoja plus a toolbar and menu built for Configuracion.MODELO. Most methods delegate
 * to that sheet, either to reach a sub-panel or to compare its selected tab index with the
 * PanelHoja TAB_ constants. A second group maps a section code string to the panel it belongs to
 * by comparing numbers. The last two methods switch the amount fields on the results panel between
 * editable and read-only.
 */
package org.bravanor.ext.pa.mod455.vista;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod455.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod455.vista.paneles.datosIdentificativos.PanelDatosGenerales;
import org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes.PanelDatosRepresentante;
import org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes.PanelEntidadesPersonaJuridica;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.general.PanelEdicionOperacionesRegGeneral;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.general.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado.PanelEdicionOperacionesRegSimplificado;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado.PanelRegimenSimplificado;
import org.bravanor.ext.pa.mod455.vista.paneles.resultados.PanelOperaciones;
import org.bravanor.ext.pa.mod455.vista.paneles.resultados.PanelResultadoOperaciones;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class JFrameModelo455 extends JFrameModeloComun {

    private static final long serialVersionUID = 1L;

    /**
     * These sizes go to the common frame constructor; PanelHoja sets its own smaller size of 850
     * by 640.
     */
    private static final int ANCHO_PANEL = 890;

    private static final int ALTO_PANEL = 850;

    /**
     * Creates the sheet panel at once and passes it to the superclass, with the toolbar, the menu
     * and the frame's width and height.
     */
    public JFrameModelo455(boolean visible, ArrayList<Image> imagen) {
	super(visible, imagen, Configuracion.MODELO, new PanelHoja(),
		getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO),
		getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO), ANCHO_PANEL,
		ALTO_PANEL);
    }

    /**
     * The cast holds because the constructor hands a PanelHoja to the superclass as its sheet.
     */
    @Override
    public PanelHoja getPanelHoja() {
	return (PanelHoja) super.getPanelHoja();
    }

    public int getPestanaSeleccionada() {
	return getPanelHoja().getPestanaSeleccionada();
    }

    public PanelDatosGenerales getPanelDatosGenerales() {
	return getPanelHoja().getPanelDatosGenerales();
    }

    public PanelDatosRepresentante getPanelDatosRepresentante() {
	return getPanelHoja().getPanelDatosRepresentante();
    }

    /**
     * Always null here, so callers of the common API must cope with no result panel; this form's
     * results tab is reached through getPanelOperaciones.
     */
    @Override
    public PanelResultado getPanelResultado() {
	return null;
    }

    public PanelOperaciones getPanelOperaciones() {
	return getPanelHoja().getPanelOperaciones();
    }

    /**
     * Always null because this frame supplies no period combo; common code must check for null
     * before using it.
     */
    @Override
    public JComboBox<?> getJcmbPeriodo() {
	return null;
    }

    public PanelRegimenGeneral getPanelRegimenGeneral() {
	return getPanelHoja().getPanelRegimenGeneral();
    }

    public PanelRegimenSimplificado getPanelRegimenSimplificado() {
	return getPanelHoja().getPanelRegimenSimplificado();
    }

    /**
     * Walks from the representatives tab to its representantes juridicos panel and then to its
     * entity panel; getPanelDatosRepresentante creates the tab on first use.
     */
    public PanelEntidadesPersonaJuridica getPanelEntidadesPersonaJuridica() {
	return this.getPanelHoja().getPanelDatosRepresentante()
		.getPanelRepresentantesJuridicos()
		.getPanelEntidadesPersonaJuridica();
    }

    /**
     * True only when the selected index equals TAB_DATOS_IDENTIFICATIVOS (0); with no tab selected
     * the index is -1, so this and every other isPanel check returns false.
     */
    public boolean isPanelDatosIdentificativos() {
       if(getPestanaSeleccionada() == PanelHoja.TAB_DATOS_IDENTIFICATIVOS) {
	  return true;
       }
       return false;
    }
    
    public boolean isPanelDatosRepresentantes() {
	if(PanelHoja.TAB_DATOS_REPRESENTANTES == getPestanaSeleccionada()) {
	   return true;
	}
       return false;
    }

    public boolean isPanelRegimenGeneral() {
	if(PanelHoja.TAB_REGIMEN_GENERAL == getPestanaSeleccionada()) {
	   return true;
	}
       return false;
    }

    public boolean isPanelRegimenSimplificado() {
	if(PanelHoja.TAB_REGIMEN_SIMPLIFICADO == getPestanaSeleccionada()) {
	   return true;
	}
       return false;
    }

    public boolean isPanelOperaciones() {
	if(PanelHoja.TAB_RESULTADO_OPERACIONES == getPestanaSeleccionada()) {
	   return true;
	}
       return false;
    }

    /**
     * Lets callers select or compare against the representatives tab index (1) without referring
     * to PanelHoja.
     */
    public int getCodigoTabDatosRepresentante() {
       return PanelHoja.TAB_DATOS_REPRESENTANTES;
    }

    /**
     * A null or empty section gives false; otherwise both sides are parsed as ints, so leading
     * zeros are ignored and "02" matches "2". A non-numeric section throws NumberFormatException.
     * The other isMensaje methods follow the same pattern with their own constant.
     */
    public boolean isMensajePanelDatosIdentificativos(String seccion) {
       if(StringUtils.isEmpty(seccion)) {
	  return false;
       }
       if(Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS) == Integer.parseInt(seccion)) {
	  return true;
       }
       return false;
    }
    
    public boolean isMensajePanelRepresentante(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 //Mensaje generico del panel
	 if(Integer.parseInt(ConstantesSeccionesComun.SECCION_REPRESENTANTE) == Integer.parseInt(seccion)) {
	   return true;
	}
	return false;
    }

    public boolean isMensajePanelRepresentantePersonaFisica(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 //Mensaje especifico persona fisica
	 if(Integer.parseInt(ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_FISICA) == Integer.parseInt(seccion)) {
	  return true;
	}
	return false;
    }

    public boolean isMensajePanelRepresentantePersonaJuridica(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 //Mensaje especifico persona juridica
	 if(Integer.parseInt(ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_JURIDICA) == Integer.parseInt(seccion)) {
	  return true;
	}
	return false;
    }

    public boolean isMensajePanelRegimenGeneral(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 if(Integer.parseInt(ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL) == Integer.parseInt(seccion)) {
	  return true;
	}
	return false;
    }

    public boolean isMensajePanelRegimenSimplificado(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 if(Integer.parseInt(ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO) == Integer.parseInt(seccion)) {
	  return true;
	}
	return false;
    }

    public boolean isMensajePanelResultadoOperaciones(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 if(Integer.parseInt(ConstantesSeccionesModelo.SECCION_RESULTADO) == Integer.parseInt(seccion)) {
	  return true;
	}
	return false;
    }

    /**
     * This one compares against the literal "0216" and not a named constant; because the
     * comparison is numeric, a section of "216" matches too.
     */
    public boolean isMensajePanelOperacionesEspecificas(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 if(Integer.parseInt("0216") == Integer.parseInt(seccion)) {
	  return true;
	}
	return false;
    }

    public boolean isMensajePanelPosicionesEstadisticas(String seccion) {
	if(StringUtils.isEmpty(seccion)) {
	    return false;
	 }
	 if(Integer.parseInt(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS) == Integer.parseInt(seccion)) {
	  return true;
	}
	return false;
    }
    /**
     * Returns the editing sub-panel of the general regime tab, which is created on first use.
     */
    public PanelEdicionOperacionesRegGeneral getPanelEdicionOperacionesRegGeneral() {
       return getPanelRegimenGeneral().getPanelEdicionEntidad();
    }

    public PanelEdicionOperacionesRegSimplificado getPanelEdicionOperacionesRegSimplificado() {
       return getPanelRegimenSimplificado().getPanelEdicionEntidad();
    }
    
    /**
     * Keeps focusable, editable and background in step for the ADevolver field: editable means
     * white, read-only means the common frame's COLOR_RECUADRO_NO_ENFOCABLE. Making the field
     * non-focusable also stops keyboard focus from landing on it.
     */
    public void setEditandoADevolver(boolean editando) {
	PanelResultadoOperaciones pro = getPanelOperaciones().getPanelResultadoOperaciones();
	pro.getJtxfADevolver().setFocusable(editando);
	pro.getJtxfADevolver().setEditable(editando);
	if(editando) {
	   pro.getJtxfADevolver().setBackground(Color.WHITE);
	} else {
	   pro.getJtxfADevolver().setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
	}
    }

    /**
     * Same switch as setEditandoADevolver, applied to the ACompensar field; the two fields are
     * toggled independently of each other.
     */
    public void setEditandoACompensar(boolean editando) {
	PanelResultadoOperaciones pro = getPanelOperaciones().getPanelResultadoOperaciones();
	pro.getJtxfACompensar().setFocusable(editando);
	pro.getJtxfACompensar().setEditable(editando);
	if(editando) {
	   pro.getJtxfACompensar().setBackground(Color.WHITE);
	} else {
	   pro.getJtxfACompensar().setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
	}
	

    }
}
