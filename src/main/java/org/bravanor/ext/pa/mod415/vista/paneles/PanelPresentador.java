package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * PanelPresentador se encarga de almacenar todos 
 * los datos del presentador.
 * 
 */
public class PanelPresentador extends JPanel {

	private static final long serialVersionUID = -6214252245204052897L;
	
	private PanelDatosIdentificativos panelDatosIdentificativos = null;
	private PanelRepresentante panelRepresentante = null;
	private PanelEjercicio panelEjercicio = null;
	private PanelAdministracion panelAdministracion = null;
	private PanelResumenDeclaraciones resumenPresentacionColectivaPanel = null;


	/**
	 * This is the default constructor
	 */
	public PanelPresentador() {
		super();
		initialize();
	}

	/*
	 * Este método inicializa esta clase. Y se especifica el comportamiento del
	 * panel. 
	 */
	private void initialize() {
		// Null layout; every child keeps the location set in its getter. Ejercicio is at (0,0),
		// 220x84. Administracion is at x=225, leaving a 5 px gap. Datos identificativos starts at
		// y=84, right below Ejercicio. Resumen starts at y=288 and Representante at y=408.
		this.setLayout(null);
		this.setSize(1000, 637);
		this.setPreferredSize(new Dimension(1000, 637));
		this.add(getPanelEjercicio(), null);
		this.add(getPanelAdministracion(), null);
		this.add(getPanelDatosIdentificativos(), null);
		this.add(getResumenPresentacionColectivaPanel(), null);
		this.add(getPanelRepresentante(), null);
	}

	/*
	 * Panel Datos Identificativos del Presentador
	 * Contiene todos los datos identificativos del presentador (con DNI, 
	 * razon Social ...). 
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			panelDatosIdentificativos.setName("datosIdentificativosPanel");
			((TitledBorder)panelDatosIdentificativos.getBorder()).setTitle("2. - Datos identificativos del presentador (sólo para presentaciones colectivas)");
			panelDatosIdentificativos.setLocation(new Point(0, 84));
		}
		return panelDatosIdentificativos;
	}
	
	/*
	 * Panel que muestra el representante del presentador.
	 */
	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null) {
			TitledBorder tb1 = BorderFactory.createTitledBorder(null, "4. - Representante del presentador", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma",
				java.awt.Font.PLAIN, 11), new Color(0, 70, 213));
			tb1.setTitleColor(Color.black);
			tb1.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 13));
			panelRepresentante = new PanelRepresentante();
			panelRepresentante.setName("representantePanel");
			panelRepresentante.setBorder(tb1);
			panelRepresentante.setLocation(new Point(0, 408));
		}
		return panelRepresentante;
	}

	/*
	 * Método que muestra el panel de Ejercicio. 
	 */
	public PanelEjercicio getPanelEjercicio() {
		if (panelEjercicio == null) {
			panelEjercicio = new PanelEjercicio();
			panelEjercicio.setName("ejercicioPanel");
			panelEjercicio.setLocation(new Point(0, 0));
			panelEjercicio.setVisible(true);
		}
		return panelEjercicio;
	}

	/*
	 * Muestra el panel de Administración 
	 */
	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion();
			panelAdministracion.setName("administracionPanel");
			panelAdministracion.setLocation(new Point(225, 0));
		}
		return panelAdministracion;
	}

	/*
	 * Panel de Resumen de Declaraciones.
	 * @return PanelResumenDeclaraciones contiene el resumen de las declaraciones.
	 */
	public PanelResumenDeclaraciones getResumenPresentacionColectivaPanel() {
		if (resumenPresentacionColectivaPanel == null) {
			resumenPresentacionColectivaPanel = new PanelResumenDeclaraciones();
			resumenPresentacionColectivaPanel.setLocation(new Point(0, 288));
		}
		return resumenPresentacionColectivaPanel;
	}
	
	/*
	 * Actualiza el resumen de las declaraciones. 
	 */
	public void actualizarResumen() {
		// Builds the resumen panel first if it does not exist yet.
		getResumenPresentacionColectivaPanel().actualizar();
	}
	
  @Override
	public void setEnabled(boolean bln) {
  	// These fields are read directly; initialize has created them by this point. Ejercicio and the
  	// resumen panel are not switched.
  	panelDatosIdentificativos.setEnabled(bln);
  	panelRepresentante.setEnabled(bln);
  	panelAdministracion.setEnabled(bln);
	}	
}
