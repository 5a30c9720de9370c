/*
 * Builds one fixed-size form sheet that stacks eleven child panels vertically at absolute pixel
 * positions, with the title, heights and offsets chosen from a model code string. The constructor
 * stores the model code. inicializar then sizes the sheet for one of three groups (IGIC or AIEM;
 * Sucesiones or Transmisiones; everything else) and adds each child through its getter, so every
 * child exists once construction returns. Each getter creates its child on the first call and
 * returns the same instance afterwards, which lets callers reach the children directly. setEnabled
 * passes one flag on to the children.
 */
package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF;

public class PanelHoja extends JPanel
{
	// <editor-fold defaultstate="collapsed" desc="Constantes">
	
    private static final int ANCHO_PANEL_HOJA			= 565;
    /**
     * Children are 15 pixels narrower than the sheet: 565 - 15 = 550, and each is placed at x = 4.
     */
    private static final int ANCHO_PANEL_HIJO			= ANCHO_PANEL_HOJA - 15;
			
    /**
     * Sheet heights per model group, each leaving room below the buttons panel: IGIC/AIEM buttons
     * end at 1424 + 32 = 1456, under 1480; SYD/TTPP end at 1487 + 32 = 1519, under 1543; other
     * models end at 1640 + 32 = 1672, under 1700.
     */
    private static final int ALTO_PANEL_HOJA_IGIC_AIEM	= 1480;
    private static final int ALTO_PANEL_HOJA_SYD_TTPP	= 1543;
    private static final int ALTO_PANEL_HOJA_OTROS		= 1700;
    
    
    /**
     * These heights must fit between the y offsets below, because the null layout does no stacking
     * of its own; changing one height means shifting every later offset by hand.
     */
    private static final int ALTO_PANEL_TITULO					= 30;
    private static final int ALTO_PANEL_INTERESADO				= 109;
    private static final int ALTO_PANEL_REPRESENTANTE			= 109;
    private static final int ALTO_PANEL_NOTIFICACION			= 218;
    private static final int ALTO_PANEL_IDENTIFICACION_DEUDA	= 107;
    private static final int ALTO_PANEL_IBAN					= 115;
    private static final int ALTO_PANEL_CAUSAS					= 72;
    private static final int ALTO_PANEL_SUPUESTOS_IGIC_AIEM 	= 90;
    /**
     * SYD/TTPP and other models use 299 for the supuestos block where IGIC/AIEM use 90, so the
     * later offsets move down: 790 + 299 = 1089, and propuesta then starts at 1095.
     */
    private static final int ALTO_PANEL_SUPUESTOS_SYD_TTPP 	    = 299;
    private static final int ALTO_PANEL_SUPUESTOS_OTROS 	    = 299;
    private static final int ALTO_PANEL_PROPUESTA_PAGO			= 82;
    private static final int ALTO_PANEL_DOCUMENTACION_IGIC_AIEM = 440;
    private static final int ALTO_PANEL_DOCUMENTACION_SYD_TTPP	= 294;
    private static final int ALTO_PANEL_DOCUMENTACION_OTROS 	= 440;
    private static final int ALTO_PANEL_BOTONES					= 32;
    
    
    /**
     * Offsets in pixels within the sheet. The title at y=5 with height 30 ends at 35, and the
     * interesado block follows at 35 + 5 = 40, ending at 149. Each later block starts a few pixels
     * past the previous end, for example iban ends at 591 + 115 = 706 and causas starts at 712.
     */
    private static final int POSX_PANEL_HIJO					= 4;
    private static final int POSY_PANEL_TITULO					= 5;
    private static final int POSY_PANEL_INTERESADO				= 35 + POSY_PANEL_TITULO;
    private static final int POSY_PANEL_REPRESENTANTE 			= 151;
    private static final int POSY_PANEL_NOTIFICACION 			= 261;
    private static final int POSY_PANEL_IDENTIFICACION_DEUDA	= 481;
    private static final int POSY_PANEL_IBAN					= 591;
    private static final int POSY_PANEL_CAUSAS					= 712;
    /**
     * Supuestos starts at 790 for every model; only the blocks after it have per-group offsets.
     */
    private static final int POSY_PANEL_SUPUESTOS				= 790;
    private static final int POSY_PANEL_PROPUESTA_PAGO_IGIC_AIEM= 886;
    private static final int POSY_PANEL_PROPUESTA_PAGO_SYD_TTPP = 1095;
    private static final int POSY_PANEL_PROPUESTA_PAGO_OTROS 	= 1095;
    /**
     * IGIC/AIEM documentation at 974 follows propuesta ending at 886 + 82 = 968; for the other
     * groups it sits at 1183, after 1095 + 82 = 1177.
     */
    private static final int POSY_PANEL_DOCUMENTACION_IGIC_AIEM	= 974;
    private static final int POSY_PANEL_DOCUMENTACION_SYD_TTPP 	= 1183;
    private static final int POSY_PANEL_DOCUMENTACION_OTROS		= 1183;
    private static final int POSY_PANEL_BOTONES_IGIC_AIEM		= 1424;
    private static final int POSY_PANEL_BOTONES_SYD_TTPP 		= 1487;
    private static final int POSY_PANEL_BOTONES_OTROS			= 1640;
		
    // </editor-fold>
	
    // <editor-fold defaultstate="collapsed" desc="Variables">
	
    private String modelo = null;
    /**
     * Each child reference starts null; its getter builds the child on the first call and keeps it
     * here.
     */
    private PanelTitulo panelTitulo = null;
    private PanelDatosPersonales panelInteresado = null;
    private PanelDatosPersonales panelRepresentante = null;
    private PanelNotificacion panelNotificacion = null;
    private PanelIdentificacionDeuda panelIdentificacionDeuda = null;
    private PanelIban panelIban = null;
    private PanelCausas panelCausas = null;
    private PanelSupuestos panelSupuestos = null;
    private PanelPropuestaPago panelPropuestaPago = null;
    private PanelDocumentacion panelDocumentacion = null;
    private PanelBotones panelBotones = null;
	
    // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Constructores">
	
    /**
     * This is the default constructor
     */
    public PanelHoja()
    {
	super();
	inicializar();
    }

    public PanelHoja(String modelo)
    {
	super();
	// Assigned before inicializar, because the sheet sizing and every model-dependent getter read
	// it during that call.
	this.modelo = modelo;
	inicializar();
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Metodos">
	
    /**
     * Dimensiona la hoja segun el modelo y anade todos los paneles hijos
     */
    private void inicializar()
    {
	// With a null layout, children keep exactly the location and size their getters set, so the
	// constants above are the whole layout.
	this.setLayout(null);
		
	// Sets both size and preferred size through setDimension. The same three-way grouping is
	// repeated in getPanelPropuestaPago and getPanelBotones.
	if (ModelosUtils.isModeloIgic(modelo) || ModelosUtils.isModeloAiem(modelo))
	    setDimension(new Dimension(ANCHO_PANEL_HOJA, ALTO_PANEL_HOJA_IGIC_AIEM));
	else if (ModelosUtils.isModeloSucesiones(modelo) || ModelosUtils.isModeloTransmisiones(modelo))
	    setDimension(new Dimension(ANCHO_PANEL_HOJA, ALTO_PANEL_HOJA_SYD_TTPP));
	else
	    setDimension(new Dimension(ANCHO_PANEL_HOJA, ALTO_PANEL_HOJA_OTROS));

	// Adding through the getters creates each child on first use. Add order does not affect where
	// a child appears; position comes from its own coordinates.
	this.add(getPanelTitulo(), null);
	this.add(getPanelInteresado(), null);
	this.add(getPanelRepresentante(), null);
	this.add(getPanelNotificacion(), null);
	this.add(getPanelIdentificacionDeuda(), null);
	this.add(getPanelIban(), null);
	this.add(getPanelCausas(), null);
	this.add(getPanelSupuestos(), null);
	this.add(getPanelPropuestaPago(), null);
	this.add(getPanelDocumentacion(), null);
	this.add(getPanelBotones(), null);
    }

    public PanelTitulo getPanelTitulo()
    {
	if (panelTitulo == null)
	{
	    // Checks run in the order IGIC, AIEM, Sucesiones, Transmisiones. The first match picks the
	    // title, and a code matching none of them gets the "Otros Modelos" title.
	    if (ModelosUtils.isModeloIgic(modelo))
		panelTitulo = new PanelTitulo("Solicitud de fraccionamiento - IGIC");
	    else if (ModelosUtils.isModeloAiem(modelo))
		panelTitulo = new PanelTitulo("Solicitud de fraccionamiento - AIEM");
	    else if (ModelosUtils.isModeloSucesiones(modelo))
		panelTitulo = new PanelTitulo("Solicitud de fraccionamiento - Sucesiones y Donaciones");
	    else if (ModelosUtils.isModeloTransmisiones(modelo))
		panelTitulo = new PanelTitulo("Solicitud de fraccionamiento - Transmisiones Patrimoniales");
	    else
		panelTitulo = new PanelTitulo("Solicitud de fraccionamiento - Otros Modelos");

	    panelTitulo.setLocation(POSX_PANEL_HIJO, POSY_PANEL_TITULO);
	    panelTitulo.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_TITULO);
	}
	return panelTitulo;
    }

    public PanelDatosPersonales getPanelInteresado()
    {
	if (panelInteresado == null)
	{
	    panelInteresado = new PanelDatosPersonales();
	    panelInteresado.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_INTERESADO);
	    panelInteresado.setLocation(POSX_PANEL_HIJO, POSY_PANEL_INTERESADO);
	    // The interesado block starts disabled, unlike the representante, and stays so until
	    // setEnabled(true) is called on the sheet.
	    panelInteresado.setEnabled(false);
	}
	return panelInteresado;
    }

    public PanelDatosPersonales getPanelRepresentante()
    {
	if (panelRepresentante == null)
	{
	    panelRepresentante = new PanelDatosPersonales();
	    // Both personal-data blocks use the same class; only the representante is given a new
	    // titled border here.
	    panelRepresentante.setBorder(panelRepresentante.getTitleBorder("2 - Datos del representante"));
	    panelRepresentante.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_REPRESENTANTE);
	    panelRepresentante.setLocation(POSX_PANEL_HIJO, POSY_PANEL_REPRESENTANTE);
	}
	return panelRepresentante;
    }

    public PanelNotificacion getPanelNotificacion()
    {
	if (panelNotificacion == null)
	{
	    panelNotificacion = new PanelNotificacion();
	    panelNotificacion.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_NOTIFICACION);
	    panelNotificacion.setLocation(POSX_PANEL_HIJO, POSY_PANEL_NOTIFICACION);
	    // This is the only child that gets a component name here.
	    panelNotificacion.setName("panelNotificacion");
	}
	return panelNotificacion;
    }

    public PanelIdentificacionDeuda getPanelIdentificacionDeuda()
    {
	if (panelIdentificacionDeuda == null)
	{
	    panelIdentificacionDeuda = new PanelIdentificacionDeuda();					
	    panelIdentificacionDeuda.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_IDENTIFICACION_DEUDA);
	    panelIdentificacionDeuda.setLocation(POSX_PANEL_HIJO, POSY_PANEL_IDENTIFICACION_DEUDA);
	}
	return panelIdentificacionDeuda;
    }

    public PanelIban getPanelIban()
    {
	if (panelIban == null)
	{
	    panelIban = new PanelIban();
	    // This setSize replaces the 550x170 that PanelIban gives itself, so under the null layout
	    // the bank block shows 115 pixels tall. Its preferred size stays at 170.
	    panelIban.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_IBAN);
	    panelIban.setLocation(POSX_PANEL_HIJO, POSY_PANEL_IBAN);
	}
	return panelIban;
    }

    public PanelCausas getPanelCausas()
    {
	if (panelCausas == null)
	{
	    panelCausas = new PanelCausas();
	    panelCausas.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_CAUSAS);
	    panelCausas.setLocation(POSX_PANEL_HIJO, POSY_PANEL_CAUSAS);
	}
	return panelCausas;
    }

    public PanelSupuestos getPanelSupuestos()
    {
	// Maps the model code to a JFrameFormularioSAF.Modelos value for the panel and picks its
	// height. All five variants share the y offset set after the branches.
	if (panelSupuestos == null)
	{
	    if (ModelosUtils.isModeloIgic(modelo))
	    {
		panelSupuestos = new PanelSupuestos(JFrameFormularioSAF.Modelos.IGIC);
		panelSupuestos.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_SUPUESTOS_IGIC_AIEM);
	    }
	    else if (ModelosUtils.isModeloAiem(modelo))
	    {
		panelSupuestos = new PanelSupuestos(JFrameFormularioSAF.Modelos.AIEM);
		panelSupuestos.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_SUPUESTOS_IGIC_AIEM);
	    }
	    else if (ModelosUtils.isModeloSucesiones(modelo))
	    {
		panelSupuestos = new PanelSupuestos(JFrameFormularioSAF.Modelos.SYD);
		panelSupuestos.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_SUPUESTOS_SYD_TTPP);
	    }
	    else if (ModelosUtils.isModeloTransmisiones(modelo))
	    {
		panelSupuestos = new PanelSupuestos(JFrameFormularioSAF.Modelos.TTPP);
		panelSupuestos.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_SUPUESTOS_SYD_TTPP);
	    }
	    else
	    {
		panelSupuestos = new PanelSupuestos(JFrameFormularioSAF.Modelos.OTROS);
		panelSupuestos.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_SUPUESTOS_OTROS);
	    }

	    panelSupuestos.setLocation(POSX_PANEL_HIJO, POSY_PANEL_SUPUESTOS);
	}

	return panelSupuestos;
    }

    public PanelPropuestaPago getPanelPropuestaPago()
    {
	if (panelPropuestaPago == null)
	{
	    panelPropuestaPago = new PanelPropuestaPago();
	    panelPropuestaPago.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_PROPUESTA_PAGO);
	    // Only the position depends on the model group; the height of 82 is shared. For example,
	    // IGIC/AIEM at 886 ends at 968, just before documentation at 974.
	    if (ModelosUtils.isModeloIgic(modelo) || ModelosUtils.isModeloAiem(modelo))
		panelPropuestaPago.setLocation(POSX_PANEL_HIJO, POSY_PANEL_PROPUESTA_PAGO_IGIC_AIEM);
	    else if (ModelosUtils.isModeloSucesiones(modelo) || ModelosUtils.isModeloTransmisiones(modelo))
		panelPropuestaPago.setLocation(POSX_PANEL_HIJO, POSY_PANEL_PROPUESTA_PAGO_SYD_TTPP);
	    else
		panelPropuestaPago.setLocation(POSX_PANEL_HIJO, POSY_PANEL_PROPUESTA_PAGO_OTROS);
	}
	return panelPropuestaPago;
    }

    public PanelDocumentacion getPanelDocumentacion()
    {
	if (panelDocumentacion == null)
	{
	    // IGIC, AIEM and other models get 440 pixels of height, while SYD/TTPP get 294. The y
	    // offset follows the same split.
	    if (ModelosUtils.isModeloIgic(modelo))
	    {
		panelDocumentacion = new PanelDocumentacion(JFrameFormularioSAF.Modelos.IGIC);
		panelDocumentacion.setDimension(new Dimension(ANCHO_PANEL_HIJO, ALTO_PANEL_DOCUMENTACION_IGIC_AIEM));
		panelDocumentacion.setLocation(POSX_PANEL_HIJO, POSY_PANEL_DOCUMENTACION_IGIC_AIEM);
	    }
	    else if (ModelosUtils.isModeloAiem(modelo))
	    {
		panelDocumentacion = new PanelDocumentacion(JFrameFormularioSAF.Modelos.AIEM);
		panelDocumentacion.setDimension(new Dimension(ANCHO_PANEL_HIJO, ALTO_PANEL_DOCUMENTACION_IGIC_AIEM));
		panelDocumentacion.setLocation(POSX_PANEL_HIJO, POSY_PANEL_DOCUMENTACION_IGIC_AIEM);
	    }
	    else if (ModelosUtils.isModeloSucesiones(modelo))
	    {
		panelDocumentacion = new PanelDocumentacion(JFrameFormularioSAF.Modelos.SYD);
		panelDocumentacion.setDimension(new Dimension(ANCHO_PANEL_HIJO, ALTO_PANEL_DOCUMENTACION_SYD_TTPP));
		panelDocumentacion.setLocation(POSX_PANEL_HIJO, POSY_PANEL_DOCUMENTACION_SYD_TTPP);
	    }
	    else if (ModelosUtils.isModeloTransmisiones(modelo))
	    {
		panelDocumentacion = new PanelDocumentacion(JFrameFormularioSAF.Modelos.TTPP);
		panelDocumentacion.setDimension(new Dimension(ANCHO_PANEL_HIJO, ALTO_PANEL_DOCUMENTACION_SYD_TTPP));
		panelDocumentacion.setLocation(POSX_PANEL_HIJO, POSY_PANEL_DOCUMENTACION_SYD_TTPP);
	    }
	    else
	    {
		panelDocumentacion = new PanelDocumentacion(JFrameFormularioSAF.Modelos.OTROS);
		panelDocumentacion.setDimension(new Dimension(ANCHO_PANEL_HIJO, ALTO_PANEL_DOCUMENTACION_OTROS));
		panelDocumentacion.setLocation(POSX_PANEL_HIJO, POSY_PANEL_DOCUMENTACION_OTROS);
	    }
	}
	
	return panelDocumentacion;
    }
	
    public PanelBotones getPanelBotones()
    {
	if (panelBotones == null)
	{			
	    panelBotones = new PanelBotones();
	    panelBotones.setSize(ANCHO_PANEL_HIJO, ALTO_PANEL_BOTONES);
	    // Same grouping as inicializar: IGIC/AIEM at 1424, SYD/TTPP at 1487, and others at 1640.
	    if (ModelosUtils.isModeloIgic(modelo) || ModelosUtils.isModeloAiem(modelo))
		panelBotones.setLocation(POSX_PANEL_HIJO, POSY_PANEL_BOTONES_IGIC_AIEM);
	    else if (ModelosUtils.isModeloSucesiones(modelo) || ModelosUtils.isModeloTransmisiones(modelo))
		panelBotones.setLocation(POSX_PANEL_HIJO, POSY_PANEL_BOTONES_SYD_TTPP);
	    else
		panelBotones.setLocation(POSX_PANEL_HIJO, POSY_PANEL_BOTONES_OTROS);
	}
	return panelBotones;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Getter/Setter">
	
    /**
     * @param enabled the enabled to set
     */
    @Override
    public void setEnabled(boolean enabled)
    {
	// Switches every child except the title and does not call super.setEnabled, so only the
	// children change. Notification uses setEnabledPanelNotificacion, and the buttons panel uses
	// setEnabledBotonInformacion instead of setEnabled.
	getPanelInteresado().setEnabled(enabled);
	getPanelRepresentante().setEnabled(enabled);
	getPanelNotificacion().setEnabledPanelNotificacion(enabled);
	getPanelIdentificacionDeuda().setEnabled(enabled);
	getPanelIban().setEnabled(enabled);
	getPanelCausas().setEnabled(enabled);
	getPanelSupuestos().setEnabled(enabled);
	getPanelPropuestaPago().setEnabled(enabled);
	getPanelDocumentacion().setEnabled(enabled);
	getPanelBotones().setEnabledBotonInformacion(enabled);
    }

    // </editor-fold>

    private void setDimension(Dimension dimension)
    {
	// Sets both values, so the null-layout parent and containers that read the preferred size see
	// the same extent.
	this.setSize(dimension);
	this.setPreferredSize(dimension);
    }

}
