package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo;

/**
 * Panel que contiene las opciones que identifican a los diversos componentes y elementos 
 * de la Declaración Informativa 425
 */
public class PanelDatosDeclaracion extends JPanel {

	private static final long serialVersionUID = 1L;
	
	//Dimensiones del panel	
	public static final int ANCHO_PANEL = 850;
	public static final int ALTO_PANEL = 198;
	
	private PanelEjercicio panelEjercicio;
	
	private PanelTitulo panelTitulo;

	/**
	 * Método constructor por defecto 
	 */
	public PanelDatosDeclaracion() {
		super();
		inicializar();
	}
	
	/**
	 * Inicializa el panel.
	 */
	private void inicializar(){
		//Desabilitamos el administrador de maquetación setLayout(null)
		this.setLayout(null);
		// 850 x 198 holds PanelEjercicio (x 4..484) and the title panel (x 491..848, y 6..196)
		// side by side.
		this.setSize(ANCHO_PANEL, ALTO_PANEL);
		this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		add(getPanelEjercicio(), null);
		add(getPanelTitulo(), null);
	}

	/**
	 * This method initializes panelEjercicio	
	 * 	
	 * @return PanelEjercicio
	 */
	public PanelEjercicio getPanelEjercicio() {
		if (panelEjercicio == null) {		
			panelEjercicio = new PanelEjercicio();
			// Replaces the bounds PanelEjercicio gave this checkbox (255,59,203x20) with
			// 250,59,220x20. This holds because the panel and its checkbox are built only once.
			panelEjercicio.getJchkRegistroDevolucionMensual().setSize(220,20);
			panelEjercicio.getJchkRegistroDevolucionMensual().setLocation(250,59);
			// Widens the checkbox from the 107 set in PanelEjercicio to 120, keeping its location.
			panelEjercicio.getJchkGranEmpresa().setSize(120,20);
			panelEjercicio.setLocation(new Point(4,0));
		}
		return panelEjercicio;
	}
	
	/**
	 * This method initializes panelTitulo	
	 * 	
	 * @return PanelTitulo	
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo
	 */
	public PanelTitulo getPanelTitulo() {
		if (panelTitulo == null) {		
			// Configuracion.ENCABEZADOS must have at least two entries.
			panelTitulo= new PanelTitulo("425",
											   Configuracion.ENCABEZADOS[0],
											   Configuracion.ENCABEZADOS[1]);
			panelTitulo.setSize(357,190);
			panelTitulo.setLocation(new Point(491,6));
		}
		return panelTitulo;
	}

	
}
