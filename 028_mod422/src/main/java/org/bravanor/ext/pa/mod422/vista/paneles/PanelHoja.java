package org.bravanor.ext.pa.mod422.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;

/**
 * Declaration sheet for model 422. The five section panels sit at fixed pixel positions inside a
 * layout-free panel.
 */
public class PanelHoja extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Ancho del panel */
	public static final int ANCHO_PANEL = 848;
	
	/** Alto del panel */
	public static final int ALTO_PANEL = 900;
	 
	/** Variable del identificador de la pestaña de la declaración. */
	public static final int TAB_DECLARACION = 0;
	
	/** Panel Periodo liquidación. */
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;
	
	/** Panel administracion. */
	private PanelAdministracion panelAdministracion= null;
	
	/** Panel datos identificativos declarante, representante. */
	private PanelDatosIdentificativos panelDatosIdentificativos = null;

	/** Panel cuantificacion reintegro. */
	private PanelCuantificacionReintegro panelCuantificacionReintegro = null;
	
	/** Panel devolucion. */
	private PanelDevolucion panelDevolucion = null;
	
	/** Titulo 4 Devolucion. */
	public static final String TITULO_DEVOLUCION = "4 - Devolución";

	/**
     * Constructor.
     */
	public PanelHoja() {		
		
		// Every child must carry its own size and location, because the null layout places
		// nothing.
		super();
		
		/* Inicializa panel. */
		inicializar();
	}

	/**
	 * Inicializador de componentes del panel.
	 */
	private void inicializar() {		
		
		/* Establece Layout a null para establecer sizes y range a los componentes 
		 * a través de código. */		
		super.setLayout(null);
					
		/* Establecemos tamaño y anchura del panel. */
		super.setSize(ANCHO_PANEL, ALTO_PANEL);
		super.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
				
		/* Periodo liquidación. */		
		super.add(getPanelPeriodoLiquidacion(), null);
		
		/* Administración. */		
		super.add(getPanelAdministracion(), null);

		/* Datos identificativos. */
		super.add(getPanelDatosIdentificativos(), null);	
					
		/* Cuantificacion reintegro. */				
		super.add(getPanelCuantificacionReintegro(), null);	
		
		/* Devolucion. */
		super.add(getPanelDevolucion(), null);
			
	}
	
	/**
	 * @return Panel Periodo liquidacion
	 */
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {

		// Each getter creates its panel once, so inicializar and the frame's getters share the
		// same instance.
		if (panelPeriodoLiquidacion == null){
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion();
			// The period panel is 470 x 122, so it spans x 4..474 and y 4..126. Administración
			// starts at x 481, leaving a 7 px gap.
			panelPeriodoLiquidacion.setLocation(new Point(4,4));
		}
		return panelPeriodoLiquidacion;
	}
	
	/**
	 * @return panelAdministracion.
	 */
	public PanelAdministracion getPanelAdministracion(){
		
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion("422");
			panelAdministracion.setLocation(new Point(481,4));
		}
		return panelAdministracion;
	}
	
	/**
	 * @return panelDatosIdentificativos.
	 */
    public PanelDatosIdentificativos getPanelDatosIdentificativos(){

    	if (panelDatosIdentificativos == null){
    		panelDatosIdentificativos = new PanelDatosIdentificativos();
    		// Starts at y 130, 4 px below the period panel's bottom edge at 126.
    		panelDatosIdentificativos.setLocation(new Point(4,130));
    	}
		return panelDatosIdentificativos;
	}
    
    /**
	 * @return panelCuantificacionReintegro.
	 */
    public PanelCuantificacionReintegro getPanelCuantificacionReintegro(){

    	if (panelCuantificacionReintegro == null){
    		panelCuantificacionReintegro = new PanelCuantificacionReintegro();
    		panelCuantificacionReintegro.setLocation(new Point(4,304));
    	}
		return panelCuantificacionReintegro;
	}

    /**
	 * @return panelDevolucion.
	 */
    public PanelDevolucion getPanelDevolucion(){

    	if (panelDevolucion == null){
    		panelDevolucion = new PanelDevolucion(TITULO_DEVOLUCION);
    		// PanelDevolucion is sized here. At x 4 and 834 wide it ends at x 838 inside the 848
    		// sheet, and its bottom edge at 496 + 175 = 671 stays within the 900 height.
    		panelDevolucion.setSize(834, 175);
            panelDevolucion.setPreferredSize(new Dimension(834, 175));
    		panelDevolucion.setLocation(new Point(4,496));
    	}
		return panelDevolucion;
	}
}
