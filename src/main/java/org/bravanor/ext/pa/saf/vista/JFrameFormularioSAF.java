/*
 * Modal dialog that hosts the fractionation request sheet. The constructor stores the window icons
 * and the model string, then builds the content pane lazily: a scroll pane whose viewport holds
 * the PanelHoja created with that model string. The section getters at the end all forward to that
 * one sheet instance, so callers reach every sub-panel through this dialog. The two scrolling
 * helpers take a component inside the sheet and scroll its parent so that the component, or the
 * area just below it, comes into view.
 */
package org.bravanor.ext.pa.saf.vista;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.bravanor.ext.pa.saf.vista.paneles.PanelBotones;
import org.bravanor.ext.pa.saf.vista.paneles.PanelCausas;
import org.bravanor.ext.pa.saf.vista.paneles.PanelDatosPersonales;
import org.bravanor.ext.pa.saf.vista.paneles.PanelDocumentacion;
import org.bravanor.ext.pa.saf.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.saf.vista.paneles.PanelIban;
import org.bravanor.ext.pa.saf.vista.paneles.PanelIdentificacionDeuda;
import org.bravanor.ext.pa.saf.vista.paneles.PanelNotificacion;
import org.bravanor.ext.pa.saf.vista.paneles.PanelPropuestaPago;
import org.bravanor.ext.pa.saf.vista.paneles.PanelSupuestos;

/**
 * Ventana principal del la aplicación.
 */
public class JFrameFormularioSAF extends JDialog {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to PanelHoja when the sheet is first built, so it has to be assigned before
	 * inicializar runs, which the constructor does.
	 */
	private String modelo = null;
	
	/**
	 * File name of the information icon; PanelBotones appends it to its icon resource folder path.
	 */
	public static final String IMG_INFORMACION = "informacion.gif";
	
	/**
	 * Enum para el identificador de los botones del menu.
	 */
	public static enum Accion {
		/**
		 * Constant names serve as component names; PanelBotones names its buttons ACEPTAR and
		 * INFORMACION, so one shared listener can tell the source apart.
		 */
		ACEPTAR,
		INFORMACION,
		INFORMACION_DIRECCION_NOTIFICACION,
		SALIR
	}
	
	public static enum Modelos {
		IGIC,
		AIEM,
		SYD,
		TTPP,
		OTROS
	}
	
	/**
	 * Componentes de la ventana.
	 */	
	private JPanel jContentPane = null;
	private PanelHoja hojaPanel = null;
	private JScrollPane panelScroll = null;
	private ArrayList<Image> imagen = null;
	
	/**
	 * Constructor de la ventana.
	 */
	public JFrameFormularioSAF(boolean parOpcionNoCerrar, ArrayList<Image> imagenes, String modelo) {
		super();

		imagen = imagenes;
		this.modelo = modelo;
		inicializar();
		// The flag decides whether the dialog is shown as soon as it is built.
		setVisible(parOpcionNoCerrar);
		setModal(true);
	}
	
	
	/**
	 * This method initializes the interface
	 */
	private void inicializar() {
		// The window's close control has no effect by itself; the dialog only closes when code
		// calls setVisible(false) or dispose, for instance from a window listener.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setMinimumSize(new Dimension(600,580) );
		this.setSize(600,580);
		this.setResizable(true);
		this.setContentPane(getJContentPane());
		this.setTitle("Solicitud de fraccionamiento");
		// centramos la ventana en la pantalla
		Dimension tamanioVentana = this.getSize();
		Dimension tamanioEscritorio = this.getToolkit().getScreenSize();
		// Centres using the size set above: on a 1920x1080 screen the 600x580 window lands at
		// (660, 250). A screen smaller than the window gives negative coordinates.
		this.setLocation( (tamanioEscritorio.width - tamanioVentana.width)/2, 
						(tamanioEscritorio.height - tamanioVentana.height)/2);
		this.setIconImages(imagen);
	}
	
	
	/**
	 * This method initializes the content pane.
	 * 
	 * @return JPanel
	 */
	public JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout( new BorderLayout() );
			jContentPane.add(getPanelScroll());
		}
		return jContentPane;
	}
	
	
	
	/**
	 * This method initializes the panel
	 * 
	 * @return PanelHoja
	 */
	public PanelHoja getPanelHoja() {
		// Created once with the model string; later calls return the same sheet, so every section
		// getter below works on one instance.
		if (hojaPanel == null) {
			hojaPanel = new PanelHoja(modelo);
		}
		return hojaPanel;
	}
	
		
	/**
	 * Método para poner en una ventana de scroll un determinado componente.
	 * Se determina este método en esta clase para que se pueda acceder desde
	 * los listeners.
	 * @param componentePonerVisible
	 */
	public void seleccionaComponenteVisiblePonerFoco(Component componentePonerVisible) {
		if ( componentePonerVisible != null ) {
			// The parent must be a JComponent or the cast throws ClassCastException. getBounds is
			// in the parent's coordinates, which is what scrollRectToVisible on the parent
			// expects, and the request travels up to the scroll pane's viewport.
			final JComponent jcompSuperior = (JComponent)componentePonerVisible.getParent();
			jcompSuperior.scrollRectToVisible( componentePonerVisible.getBounds() );
			componentePonerVisible.requestFocusInWindow();
		}
	}

	
	
	
	/**
	 * Introduce el componente que se quiere mostrar el la ventana.
	 * @param componentePonerVisible
	 */
	public void mostrarComponenteVisible(Component componentePonerVisible) {
		if (componentePonerVisible != null) {
			// Zero-size rectangle at the component's x and 100 pixels below its top: a component
			// at y=400 scrolls the view until y=500 is visible, showing the space under it. Focus
			// is not changed.
			final Rectangle rec = new Rectangle();
			rec.setLocation(componentePonerVisible.getX(),
					componentePonerVisible.getY()+100);
			((JComponent)componentePonerVisible.getParent())
				.scrollRectToVisible(rec);
		}
	}
	
	
	
	
	private JScrollPane getPanelScroll() {
		if ( panelScroll == null ) {
			panelScroll = new JScrollPane();
			panelScroll.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
			panelScroll.setPreferredSize( new Dimension(600,550) );
			// The sheet is the scrollable view inside the 600x550 preferred area.
			panelScroll.setViewportView(getPanelHoja());
		}
		return panelScroll;
	}
	
	
	
	public PanelDatosPersonales getPanelInteresado() {
		return getPanelHoja().getPanelInteresado();
	}
	
	
	public PanelDatosPersonales getPanelRepresentante() {
		return getPanelHoja().getPanelRepresentante();
	}
	
	
	public PanelNotificacion getPanelNotificacion() {
		return getPanelHoja().getPanelNotificacion();
	}
	
	
	public PanelIdentificacionDeuda getPanelIdentificacionDeuda() {
		return getPanelHoja().getPanelIdentificacionDeuda();
	}
	
	
	public PanelIban getPanelIban() {
		return getPanelHoja().getPanelIban();
	}
	
	
	public PanelCausas getPanelCausas() {
		return getPanelHoja().getPanelCausas();
	}
	
	
	public PanelSupuestos getPanelSupuestos() {
		return getPanelHoja().getPanelSupuestos();
	}
	
	
	public PanelPropuestaPago getPanelPropuestaPago() {
		return getPanelHoja().getPanelPropuestaPago();
	}
	
	
	public PanelDocumentacion getPanelDocumentacion() {
		return getPanelHoja().getPanelDocumentacion();
	}
	
	
	public PanelBotones getPanelBotones() {
		return getPanelHoja().getPanelBotones();
	}
	
	
}
