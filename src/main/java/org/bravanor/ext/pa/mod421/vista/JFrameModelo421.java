/*
 * Builds the main window of the 421 form on top of JFrameModeloComun. It hands the superclass a
 * new PanelHoja, a toolbar and a menu obtained for the given model, plus a fixed width and height.
 * Every panel getter goes through getPanelHoja, so the frame keeps no panel fields of its own. The
 * isPanel... checks read the selected tab index from that same sheet.
 */
package org.bravanor.ext.pa.mod421.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod421.vista.paneles.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod421.vista.paneles.PanelDatosGenerales;
import org.bravanor.ext.pa.mod421.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.PanelEpigrafes;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre.PanelCalculoCasillasTrimestre;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre.PanelCalculoCasillasUltimoTrimestre;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class JFrameModelo421 extends JFrameModeloComun {

	private static final long serialVersionUID = -1;
	
	//Tamano geometrico
    private static int anchoFormulario = 900;
    /**
     * Both sizes are static because they are passed in the super(...) call, where instance fields
     * cannot yet be read.
     */
    private static int altoFormulario = 800;
    
	/**
	 * FRAME de presentacion
	 *
	 * @param visible Boolean Toma valor <B>true</B> si desea que el frame se haga visible inmediatamente y false
	 * en caso contrario
	 * @param imagen ArrayList Listado de las imagenes del formulario
	 * @param modelo String Modelo del formulario
	 */
	public JFrameModelo421(boolean visible, ArrayList<Image> imagen, String modelo) {
		super(visible, imagen, modelo, new PanelHoja(), 
				getBarraHerramientasBasicaServicioRecursosIGIC(modelo), 
				getMenuBasicoServicioRecursosIGIC(modelo),
				anchoFormulario, altoFormulario);		
	}
	
	/**
	 * Narrows the superclass result to PanelHoja; the cast holds because the constructor passes a
	 * PanelHoja to super.
	 */
	@Override
	public PanelHoja getPanelHoja() {
		return (PanelHoja)super.getPanelHoja();
	}
	public int getPestanaSeleccionada() {
		return getPanelHoja().getPestanaSeleccionada();
	}
	/**
	 * The PanelHoja getter named for identification data is the one that yields this
	 * PanelDatosGenerales tab.
	 */
	public PanelDatosGenerales getPanelDatosGenerales() {
		return getPanelHoja().getPanelDatosIdentificativos();
	}
	public PanelAutoliquidacion getPanelAutoliquidacion() {
		return getPanelHoja().getPanelAutoliquidacion();
	}	
	@Override
	public PanelResultado getPanelResultado() {
		return getPanelHoja().getPanelResultado();
	}	
	public PanelEpigrafes getPanelEpigrafes() {
		return getPanelHoja().getPanelEpigrafes();
	}
	public PanelCalculoCasillasTrimestre getPanelCalculoCasillasTrimestre() {
		return getPanelHoja().getPanelCalculoCasillasTrimestre();
	}
	public PanelCalculoCasillasUltimoTrimestre getPanelCalculoCasillasUltimoTrimestre() {
		return getPanelHoja().getPanelCalculoCasillasUltimoTrimestre();
	}
	
	/**
	 * Overrides the superclass accessor with the period combo found two panels deep, inside the
	 * general data tab's period panel.
	 */
	@Override
	public JComboBox getJcmbPeriodo() {
		return getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}
	/**
	 * Tab indices 1, 2 and 3 each satisfy exactly one of these three checks; any other index,
	 * including 0, makes all of them false.
	 */
	public boolean isPanelModulosEpigrafes() {
		if (1 == getPestanaSeleccionada()) {
			return true;			
		} else {
			return false;
		}
	}
	public boolean isPanelCantidadACuenta() {
		if (2 == getPestanaSeleccionada()) {
			return true;			
		} else {
			return false;
		}
	}
	public boolean isPanelCuotaSoportadas() {
		if (3 == getPestanaSeleccionada()) {
			return true;			
		} else {
			return false;
		}
	}
}
