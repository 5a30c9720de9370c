package org.bravanor.ext.pa.mod450.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod450.vista.paneles.PanelDatosGenerales;
import org.bravanor.ext.pa.mod450.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas.PanelPosicionesEstadisticas;
import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenSimplificado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod450.logica.Configuracion;

public class JFrameModelo450 extends JFrameModeloComun
{
	private static final long serialVersionUID = -204150748056016859L;

	private static final int ANCHO_PANEL = 890;
	private static final int ALTO_PANEL = 823;

	public JFrameModelo450(boolean visible, ArrayList<Image> imagen)
	{
		// The model code "450" goes both to the frame and to the shared toolbar and menu builders.
		// The window has a fixed size of 890 x 823.
		super(visible, imagen, Configuracion.MODELO, new PanelHoja(),
				getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO), getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO),
				ANCHO_PANEL, ALTO_PANEL);
	}

	@Override
	public PanelHoja getPanelHoja()
	{
		// The cast always holds because the constructor hands a PanelHoja to the superclass.
		return (PanelHoja) super.getPanelHoja();
	}

	public int getPestanaSeleccionada()
	{
		return getPanelHoja().getPestanaSeleccionada();
	}

	public PanelDatosIdentificativos getPanelDatosIdentificativos()
	{
		return getPanelHoja().getPanelDatosGenerales().getPanelDatosIdentificativos();
	}

	public PanelDatosGenerales getPanelDatosGenerales()
	{
		return getPanelHoja().getPanelDatosGenerales();
	}

	@Override
	public PanelResultado getPanelResultado()
	{
		return getPanelHoja().getPanelResultado();
	}

	/**
	 * Callers of the common frame must cope with a null combo for this model.
	 */
	@Override
	public JComboBox<?> getJcmbPeriodo()
	{
		// En el mod450 no hay un combo de periodo.
		return null;
	}

	/**
	 * @return el PanelRegimenGeneral.
	 */
	public PanelRegimenGeneral getPanelRegimenGeneral()
	{
		return getPanelHoja().getPanelRegimenGeneral();
	}

	/**
	 * @return el PanelRegimenSimplificado.
	 */
	public PanelRegimenSimplificado getPanelRegimenSimplificado()
	{
		return getPanelHoja().getPanelRegimenSimplificado();
	}

	/**
	 * @return el panel de posiciones estadisticas.
	 */
	public PanelPosicionesEstadisticas getPanelPosicionesEstadisticas()
	{
		// Statistical positions live inside the simplified-regime panel, so they have no tab of
		// their own.
		return getPanelHoja().getPanelRegimenSimplificado().getPanelPosicionEstadistica();
	}

	/**
	 * @return <tt>true</tt> si esta seleccionado el panel de datos identificativos.
	 */
	public boolean isPanelDatosIdentificativos()
	{
		// Tab indices are 0 for general data, 1 for general regime and 2 for simplified regime.
		return 0 == getPestanaSeleccionada();
	}

	/**
	 * @return <tt>true</tt> si esta seleccionado el PanelRegimenGeneral.
	 */
	public boolean isPanelRegimenGeneral()
	{
		return 1 == getPestanaSeleccionada();
	}

	/**
	 * @return <tt>true</tt> si esta seleccionado el PanelRegimenSimplificado.
	 */
	public boolean isPanelRegimenSimplificado()
	{
		return 2 == getPestanaSeleccionada();
	}

	/**
	 * @return <tt>true</tt> si esta seleccionado el PanelPosicionesEstadisticas.
	 */
	public boolean isPanelPosicionesEstadisticas()
	{
		// Shares tab index 2 with the simplified regime, because that panel contains the
		// statistical positions.
		return 2 == getPestanaSeleccionada();
	}

	/**
	 * Metodo para comprobar si se trata del mensaje del panel de Identificativos.
	 * @param seccion String
	 * @return boolean
	 */
	public boolean isMensajePanelDatosIdentificativos(String seccion)
	{
		if (StringUtils.isEmpty(seccion))
			return false;
		// The comparison is numeric, so leading zeros are ignored and "100" matches as well as
		// "0100". A non-numeric section throws NumberFormatException instead of returning false.
		return Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS) == Integer.parseInt(seccion);
	}

	/**
	 * Metodo para comprobar si se trata del mensaje del panel de Regimen General.
	 * @param seccion String
	 * @return boolean
	 */
	public boolean isMensajePanelRegimenGeneral(String seccion)
	{
		if (StringUtils.isEmpty(seccion))
			return false;
		return Integer.parseInt(ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL) == Integer.parseInt(seccion);
	}

	/**
	 * Metodo para comprobar si se trata del mensaje del panel de Regimen Simplificado.
	 * @param seccion String
	 * @return boolean
	 */
	public boolean isMensajePanelRegimenSimplificado(String seccion)
	{
		if (StringUtils.isEmpty(seccion))
			return false;
		return Integer.parseInt(ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO) == Integer.parseInt(seccion);
	}

	/**
	 * Metodo para comprobar si se trata del mensaje del panel de Resultado.
	 * @param seccion String
	 * @return boolean
	 */
	public boolean isMensajePanelResultado(String seccion)
	{
		if (StringUtils.isEmpty(seccion))
			return false;
		return Integer.parseInt(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION) == Integer.parseInt(seccion);
	}

	/**
	 * Metodo para comprobar si se trata del mensaje del panel de Posiciones Estadisticas.
	 * @param seccion String
	 * @return boolean
	 */
	public boolean isMensajePanelPosicionesEstadisticas(String seccion)
	{
		if (StringUtils.isEmpty(seccion))
			return false;
		return Integer.parseInt(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS) == Integer.parseInt(seccion);
	}

}
