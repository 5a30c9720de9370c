package org.bravanor.ext.pa.sucesiones.comun.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Ventana principal de los modelos de Sucesiones y Donaciones: la barra y el menú comunes más la
 * actualización de notarios e intereses de demora.
 */
public class JFrameModeloSucesiones extends JFrameModeloComun {

	private static final long serialVersionUID = 1L;

	// dimensiones de la ventana
	public static final int ANCHO_VENTANA = 1000;
	public static final int ALTO_VENTANA = 740;

	public JFrameModeloSucesiones(boolean visible, ArrayList<Image> imagen, String modelo, JPanel panelHoja,
			JToolBar jToolBar, JMenuBar jMenuBar) {
		super(visible, imagen, modelo, panelHoja, jToolBar, jMenuBar, ANCHO_VENTANA, ALTO_VENTANA);
	}

	// barra de herramientas: la básica con servicio de recursos, notarios e intereses de demora
	protected static JToolBar getJToolBarSucesiones(String modelo) {
		JToolBar jToolBar = getBarraHerramientasBasicaServicioRecursosIGIC(modelo);
		// antes del separador y la ayuda finales
		int pos = jToolBar.getComponentCount() - 1;
		jToolBar.add(getBotonActualizarNotarios(), pos++);
		jToolBar.add(getBotonActualizarInteresesDemora(), pos);
		return jToolBar;
	}

	// menú: el básico con servicio de recursos, notarios e intereses de demora en herramientas
	protected static JMenuBar getJMenuBarSucesiones(String modelo) {
		JMenuBar jMenuBar = getMenuBasicoServicioRecursosIGIC(modelo);
		JMenu herramientas = jMenuBar.getMenu(2);
		herramientas.add(getItemMenuActualizarNotarios());
		herramientas.add(getItemMenuActualizarInteresesDemora());
		return jMenuBar;
	}

	@Override
	public PanelResultado getPanelResultado() {
		// los modelos de sucesiones no tienen panel de resultado común
		return null;
	}

	@Override
	public JComboBox<?> getJcmbPeriodo() {
		return null;
	}

}
