package org.bravanor.ext.pa.mod600.vista.paneles.operacion;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Operation screen with four data panels stacked at x 8 under absolute layout. The other public
 * methods only forward to the subpanel that owns the fields, so this class keeps no form state of
 * its own.
 */
public class PanelOperacion extends JPanel {

	    private static final long serialVersionUID = -1L;
	    
	    /**
	     * Panel con los datos de la operación.
	     */
	    private PanelDatosOperacion panelDatosOperacion = null;
	    
	    /**
	     * Panel con los datos de la tarifa.
	     */
	    private PanelDatosTarifa panelDatosTarifa = null;
	    
	    /**
	     * Panel con los datos del documento.
	     */
	    private PanelDatosDocumento panelDatosDocumento = null;
	    
	    /**
	     * Panel con los datos de las observaciones.
	     */
	    private PanelDatosObservaciones panelDatosObservaciones = null;

	    /**
	     * Constructor por defecto de la clase.
	     * 
	     */
	    public PanelOperacion() {
	        super();
	        inicializar();
	    }

	    /**
	     * Método encargado de inicializar todos los componentes gráficos del panel.
	     * 
	     */
	    private void inicializar() {
	        // Null layout: each subpanel is placed by setLocation in its getter and gets no size
	        // here. Moving or resizing one panel means moving the panels below it by hand.
	        this.setLayout(null);
	        // A width of 920 fits a 900-wide subpanel at x 8 with 12 pixels to spare.
	        this.setSize(920, 600);
	        this.setPreferredSize(new Dimension(920, 600));

	        // Each getter creates its panel on first call, so these adds are what build the four
	        // subpanels. Later calls return the same instances.
	        this.add(getPanelDatosOperacion(), null);
	        this.add(getPanelDatosTarifa(), null);
	        this.add(getPanelDatosDocumento(), null);
	        this.add(getPanelDatosObservaciones(), null);
	    }

	    /**
	     * Método que retorna el panel con los datos de la operación.
	     * 
	     * @return El panel con los datos de la operación.
	     */
	    public PanelDatosOperacion getPanelDatosOperacion() {
	        if (panelDatosOperacion == null) {
	            panelDatosOperacion = new PanelDatosOperacion();
	            // The top panel starts at y 10 and has up to 220 pixels before the rate panel at y
	            // 230.
	            panelDatosOperacion.setLocation(new Point(8, 10));
	            
	        }
	        return panelDatosOperacion;
	    }

	    /**
	     * Método que retorna el panel con los datos de la tarifa.
	     * 
	     * @return El panel con los datos de la tarifa.
	     */
	    public PanelDatosTarifa getPanelDatosTarifa() {
	        if (panelDatosTarifa == null) {
	            panelDatosTarifa = new PanelDatosTarifa();
	            // 230 plus the rate panel's height of 60 ends at 290, exactly where the document
	            // panel begins.
	            panelDatosTarifa.setLocation(new Point(8, 230));
	        }
	        return panelDatosTarifa;
	    }

	    /**
	     * Método que retorna el panel con los datos del documento.
	     * 
	     * @return El panel con los datos del documento.
	     */
	    public PanelDatosDocumento getPanelDatosDocumento() {
	        if (panelDatosDocumento == null) {
	            panelDatosDocumento = new PanelDatosDocumento();
	            // The span from 290 to 417 leaves 127 pixels for the document panel before the
	            // observations panel.
	            panelDatosDocumento.setLocation(new Point(8, 290));
	        }
	        return panelDatosDocumento;
	    }
	    
	    /**
	     * Método que retorna el panel con los datos de las observaciones.
	     * 
	     * @return El panel con los datos de las observaciones.
	     */
	    public PanelDatosObservaciones getPanelDatosObservaciones() {
	    	if(panelDatosObservaciones == null){
	    		panelDatosObservaciones = new PanelDatosObservaciones();
	    		// Observations start at 417, leaving 183 pixels down to the 600-pixel bottom edge.
	    		panelDatosObservaciones.setLocation(new Point(8, 417));
	    	}
	    	return panelDatosObservaciones;
	    }

	    /**
	     * Método para establecer el texto de ayuda del componente de la tarifa.
	     * 
	     */
	    public void setEstablecerToolTipTextDatosTarifa() {
	    	// Refreshes only the rate field's tooltip; call it after the rate code text is set.
	    	getPanelDatosTarifa().setEstablecerToolTipText();
	    }

	    /**
	     * Método para habilitar los campos del fundamento legal.
	     * 
	     * @param estado El estado de los campos.
	     */
	    public void setHabilitarCamposFundamentoLegal(boolean estado) {
	    	getPanelDatosOperacion().setHabilitarCamposFundamentoLegal(estado);
	    }

	    /**
	     * Método para habilitar el combo de los conceptos.
	     */
	    public void setHabilitarComboConcepto(boolean estado) {
	    	getPanelDatosOperacion().setHabilitarComboConcepto(estado);
	    }
	         
	    /**
	     * Método para habilitar el botón de la caja de tarifas.
	     * 
	     */
	    public void setHabilitarBotonCajaTarifas(boolean estado) {
	    	  getPanelDatosOperacion().setHabilitarBotonCajaTarifas(estado);
	    }
	    
	    /**
	     * Método para habilitar el combo de los tipos de operación.
	     * 
	     * @param estado El estado de los campos.
	     */
	    public void setHabilitarComboTipoOperacion(boolean estado) {
	    	getPanelDatosOperacion().setHabilitarComboTipoOperacion(estado);
	    }
	    
	    /**
	     * Método para habilitar el botón de la caja de fundamentos.
	     * 
	     */
	    public void setHabilitarBotonCajaFundamentos(boolean estado) {
	    	getPanelDatosOperacion().setHabilitarBotonCajaFundamentos(estado);
	    }
	    
	    /**
	     * Método para habilitar el código del texto de la no sujeción por otras causas.
	     * 
	     * @param estado El estado de los campos.
	     */
	    public void setHabilitarNoSujecionOtras(boolean estado){
	    	getPanelDatosOperacion().setHabilitarNoSujecionOtras(estado);
	    }
	    
	    /**
	     * Método para habilitar el código del texto de la exención por otras causas.
	     * 
	     * @param estado El estado de los campos.
	     */
	    
	    public void setHabilitarExencionOtras(boolean estado){
	    	getPanelDatosOperacion().setHabilitarExencionOtras(estado);
	    }
	    
	    /**
	     * Método para habilitar el código del texto de la reducción por otras causas.
	     * 
	     * @param estado El estado de los campos.
	     */
	    
	    public void setHabilitarReduccionOtras(boolean estado){
	    	getPanelDatosOperacion().setHabilitarReduccionOtras(estado);
	    }
	    
	    /**
	     * Método para habilitar el código del texto de la bonificación por otras causas.
	     * 
	     * @param estado El estado de los campos.
	     */
	    public void setHabilitarBonificacionOtras(boolean estado){
	    	getPanelDatosOperacion().setHabilitarBonificacionOtras(estado);
	    }
	    
	    /**
	     * Forwards to the operation panel like the other enabling methods.
	     */
	    public void setHabilitarReduccionAgraria(boolean estado){
	    	getPanelDatosOperacion().setHabilitarReduccionAgraria(estado);
	    }
	    
	    public void setHabilitarBotonCajaReduccion301(boolean estado){
	    	getPanelDatosOperacion().setHabilitarBotonCajaReduccion301(estado);
	    }

	    /**
	     * Refreshes only the operation panel's tooltips; the rate and document panels have their
	     * own methods.
	     */
	    public void setEstablecerToolTipTextDatosOperacion(){
	    	getPanelDatosOperacion().setEstablecerToolTipText();
	    }
	    
	    /**
	     * Método para habilitar el combo de los documentos.
	     * @param estado Estado.
	     */
	    public void setHabilitarComboDocumento(boolean estado) {
	    	getPanelDatosDocumento().setHabilitarComboDocumento(estado);
	    }
	    
	    /**
	     * Método para habilitar el combo de los notarios.
	     */
	    public void setHabilitarComboNotario(boolean estado) {
	    	getPanelDatosDocumento().setHabilitarComboNotario(estado);	    	
	    	
	    }
	    
	    /**
	     * Método para habilitar el código del texto para escribir manualmente el nombre del notario.
	     * 
	     * @param estado El estado de los campos.
	     */
	    public void setHabilitarNotario(boolean estado) {
	    	getPanelDatosDocumento().setHabilitarNotario(estado);	    	
	    	
	    }
	    
	    /**
	     * Método para habilitar los campos de los datos del documento.
	     * 
	     * @param estado El estado de los campos.
	     */
	    public void setHabilitarDatosDocumento(boolean estado) {
	    	getPanelDatosDocumento().setHabilitarDatosDocumento(estado);
	    }
	    
	    /**
	     * Método para limpiar la autoridad del panel.
	     */
	    public void setLimpiarAutoridad(){
	    	getPanelDatosDocumento().setLimpiarAutoridad();
	    }
	    
	    /**
	     * Método para limpiar todos los datos del panel menos el tipo de documento y la fecha.
	     */
	    public void setLimpiarTodoSalvoTipoDocumentoYFecha(){
	    	getPanelDatosDocumento().setLimpiarTodoSalvoTipoDocumentoYFecha();
	    }
	    
	    /**
	     * Método para establecer la leyenda en los campos del panel documento.
	     */
	    public void setEstablecerToolTipTextDatosDocumento(){
	    	getPanelDatosDocumento().setEstablecerToolTipText();
	    }
	    
	    /**
	     * Método para establecer la leyenda en el panel documento a partir de un concepto.
	     * @param nombreConcepto Contiene el nombre del concepto.
	     */
	    public void setEstablecerToolTipText(String nombreConcepto) {
	    	getPanelDatosDocumento().setEstablecerToolTipText(nombreConcepto);	    	  
	    }
	    
	}
