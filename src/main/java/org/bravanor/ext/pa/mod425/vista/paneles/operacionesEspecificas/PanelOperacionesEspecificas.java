/*
 * Builds a Swing panel with a fixed layout, titled "9 - Operaciones específicas". Each row has a
 * dotted description label, a black box label with a number from 120 to 137, and a right-aligned
 * text field. The constructor calls inicializar, which sets the border and a null layout, sizes
 * the panel to 836 by 554, and adds each component by calling its getter. Each getter builds its
 * component on the first call, stores it in a field and returns that same instance afterwards.
 * These fields are the only state the getters and inicializar share. Placement comes only from
 * absolute bounds, in three columns at x 10, 619 and 645.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelOperacionesEspecificas extends JPanel {
    /**
     * Fixed version number for Java serialization, which JPanel supports. Changing it makes
     * instances serialized earlier unreadable by this class.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Description labels, one per row. Each stays null until its getter first runs. Because
     * inicializar calls each of these getters, none is null once the constructor returns.
     */
    private JLabel		 jlblOpeRegGeneral							  	   			= null;
    private JLabel		 jlblOperacionesDevengadasRECC								= null;
    private JLabel		 jlblExportaciones											= null;
    private JLabel		 jlblOpeExentas						 	   					= null;
    private JLabel		 jlblOtrasOpeExeConDeduccion						 	   	= null;
    private JLabel		 jlblOpeExeSinDeduccion							 	   		= null;
    private JLabel		 jlblOpeRegSimplificado						 	   			= null;
    private JLabel		 jlblOpeAgricultura									 	   	= null;
    private JLabel		 jlblOpeRegEspecialesBienesUsados					 	   		= null;
    private JLabel		 jlblTotalOperaciones							 	   		= null;
    private JLabel		 jlblOpeRegimenEspecialAgenciasViaje					 	= null;
    private JLabel		 jlblEntregaBienesInmuebles									= null;
    private JLabel		 jlblEntregaBienesInversionTr							 	= null;
    private JLabel		 jlblImportacionesBienesInversion						 	= null;
    private JLabel		 jlblIgicSoportado									 		= null;
    private JLabel		 jlblOtrasOperacionesNoSujetas						 		= null;
    private JLabel		 jlblOperacionesInterioresExentasArt25						= null;
    private JLabel		 jlblOperacionesNoSujetasReglaLocalizacion					= null;
    
    /**
     * Box labels that show the row's number, 120 to 137, in white on black between each
     * description and its field. They are created lazily in the same way as the description
     * labels.
     */
    private JLabel		 jlblCasOpeRegGeneral							 	   		= null;
    private JLabel		 jlblCasExportaciones							 	   		= null;
    private JLabel		 jlblCasOpeExentas						 	   				= null;
    private JLabel		 jlblCasOtrasOpeExeConDeduccion						 	   	= null;
    private JLabel		 jlblCasOpeExeSinDeduccion							 	   	= null;
    private JLabel		 jlblCasOpeRegSimplificado						 	   		= null;
    private JLabel		 jlblCasOpeAgricultura									 	= null;
    private JLabel		 jlblCasOpeRegEspecialesBienesUsados					 	= null;
    private JLabel		 jlblCasTotalOperaciones							 	   	= null;
    private JLabel		 jlblCasOpeRegimenEspecialAgenciasViaje					 	= null;
    private JLabel		 jlblCasEntregaBienesInmuebles									= null;
    private JLabel		 jlblCasEntregaBienesInversionTr							= null;
    private JLabel		 jlblCasImportacionesBienesInversion						= null;
    private JLabel		 jlblCasIgicSoportado									 	= null;
    private JLabel		 jlblCasOtrasOperacionesNoSujetas						 	= null;
    private JLabel		 jlblCasOperacionesInterioresExentasArt25					= null;
    private JLabel		 jlblCasOperacionesNoSujetasReglaLocalizacion				= null;
    private JLabel		 jlblCasOperacionesDevengadasRECC							= null;

    /**
     * Input fields in the right-hand column, one per box number, each starting with empty text.
     * Only the field for box 134, the total, is disabled. The other seventeen take typed values.
     */
    private JTextField   jtxfOperacionesRegimenGeneral			  	 	   			= null;
    private JTextField   jtxfExportacionesDefinitivas					 	   		= null;
    private JTextField   jtxfOperacionesRelativasAreasExentas			 	   		= null;
    private JTextField   jtxfOtrasOperacionesExentasConDerechoDeduccion			= null;
    private JTextField   jtxfOperacionesExentasSinDerechoDeduccion			 	   	= null;
    private JTextField   jtxfOperacionesRegimenSimplificado					 	   	= null;
    private JTextField   jtxfOperacionesAgriculturaGanaderiaPesca					= null;
    private JTextField   jtxfOperacionesRegimenEspecialesBienesUsados				= null;
    private JTextField   jtxfTotalVolumenOperaciones			   	 				= null;
    private JTextField   jtxfOperacionesRegimenEspecialAgenciasViaje			 	= null;
    private JTextField   jtxfEntregaBienesInmuebles						 	   		= null;
    private JTextField   jtxfEntregaBienesInversionTransmitente				 	   	= null;
    private JTextField   jtxfImportacionesBienesInversionExentosArticulo25		 	= null;
    private JTextField   jtxfCuotasIgicSoportadoNoDeducible						 	= null;
    private JTextField   jtxfOtrasOperacionesNoSujetasConDerechoDeduccion		 	= null;
    private JTextField   jtxfOperacionesDevengadasRECC								= null;
    private JTextField   jtxfOperacionesInterioresExentasArt25						= null;
    private JTextField   jtxfOperacionesNoSujetasReglaLocalizacion					= null;
        

    /**
     * Constructor 
     */
    public PanelOperacionesEspecificas() {
        
        // All building happens in inicializar. Without this call the panel has no children and no
        // titled border, and it keeps the layout manager JPanel starts with.
        inicializar();
    }
    
    /**
     * Método de inicialización
     */
    public void inicializar() {
    	
    	// Passing null as the first argument makes the titled border use the look and feel's
    	// default outline. The three string literals join into one title. The null font and color
    	// given here are replaced right after with bold Arial 12 and black.
    	TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "9 - Operaciones espec" +
    			"ífi" +
    			"cas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null); 
    	titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
    	titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);
        // With a null layout no manager moves or sizes the children. Each component sits only
        // where the bounds from its getter put it, and one whose size was never set would be zero
        // by zero and not show.
        this.setLayout(null);
        
        // Example of the width: the field column starts at x 645 and is 180 wide, so it ends at
        // 825, which fits inside 836. For the height, the bottom row sits at y 514 and is 20 tall,
        // so it ends at 534, which leaves space above 554.
        this.setDimension(new java.awt.Dimension(836, 554));
        // Each add runs a getter, which builds the component the first time it is called. The null
        // constraint is ignored because no layout manager reads it. The order of the add calls
        // does not decide where things appear, since bounds alone do that.
        this.add(getJlblOpeRegGeneral(), null);
        this.add(getJlblOperacionesDevengadasRECC(), null);
        this.add(getJlblExportaciones(), null);
        this.add(getJlblOpeExentas(), null);
        this.add(getJlblOtrasOpeExeConDeduccion(), null);
        this.add(getJlblOpeExeSinDeduccion(), null);
        this.add(getJlblOpeRegSimplificado(), null);
        this.add(getJlblOpeAgricultura(), null);
        this.add(getJlblOpeRegEspecialesBienesUsados(), null);
        this.add(getJlblTotalOperaciones(), null);
        this.add(getJlblOpeRegimenEspecialAgenciasViaje(), null);
        this.add(getJlblEntregaBienesInmuebles(), null);
        this.add(getJlblEntregaBienesInversionTr(), null);
        this.add(getJlblImportacionesBienesInversion(), null);
        this.add(getJlblIgicSoportado(), null);
        this.add(getJlblOtrasOperacionesNoSujetas(), null);
        this.add(getJlblOperacionesInterioresExentasArt25(), null);
        // Adding a component that is already in this container does not make a second copy. AWT
        // first removes a component from its current parent, so this label is still in the panel
        // once.
        this.add(getJlblOperacionesInterioresExentasArt25(), null);
        this.add(getJlblOperacionesNoSujetasReglaLocalizacion(), null);
        
        // Box labels follow the same row order. Each one sits at x 619, at a y three pixels above
        // its single-line description label. Its 20-pixel height therefore roughly centers on the
        // 16-pixel text.
        this.add(getJlblCasOpeRegGeneral(), null);
        this.add(getJlblCasOperacionesDevengadasRECC(), null);
        this.add(getJlblCasExportaciones(), null);
        this.add(getJlblCasOpeExentas(), null);
        this.add(getJlblCasOtrasOpeExeConDeduccion(), null);
        this.add(getJlblCasOpeExeSinDeduccion(), null);
        this.add(getJlblCasOpeRegSimplificado(), null);
        this.add(getJlblCasOpeAgricultura(), null);
        this.add(getJlblCasOpeRegEspecialesBienesUsados(), null);
        this.add(getJlblCasTotalOperaciones(), null);
        this.add(getJlblCasOpeRegimenEspecialAgenciasViaje(), null);
        this.add(getJlblCasEntregaBienesInmuebles(), null);
        this.add(getJlblCasEntregaBienesInversionTr(), null);
        this.add(getJlblCasImportacionesBienesInversion(), null);
        this.add(getJlblCasIgicSoportado(), null);
        this.add(getJlblCasOtrasOperacionesNoSujetas(), null);
        this.add(getJlblCasOperacionesInterioresExentasArt25(), null);
        // As with the description label above, the repeated add leaves one box 124 in the panel.
        this.add(getJlblCasOperacionesInterioresExentasArt25(), null);
        this.add(getJlblCasOperacionesNoSujetasReglaLocalizacion(), null);
       
        // In every row the field shares its box's y. It starts at x 645, right after the box,
        // which ends at 619 + 25 = 644.
        this.add(getJtxfOperacionesRegimenGeneral(), null);
        this.add(getJtxfOperacionesDevengadasRECC(), null);
        this.add(getJtxfExportacionesDefinitivas(), null);
        this.add(getJtxfOperacionesRelativasAreasExentas(), null);
        this.add(getJtxfOtrasOperacionesExentasConDerechoDeduccion(), null);
        this.add(getJtxfOperacionesExentasSinDerechoDeduccion(), null);
        this.add(getJtxfOperacionesRegimenSimplificado(), null);
        this.add(getJtxfOperacionesAgriculturaGanaderiaPesca(), null);
        this.add(getJtxfOperacionesRegimenEspecialesBienesUsados(), null);
        this.add(getJtxfTotalVolumenOperaciones(), null);
        this.add(getJtxfOperacionesRegimenEspecialAgenciasViaje(), null);
        this.add(getJtxfEntregaBienesInmuebles(), null);
        this.add(getJtxfEntregaBienesInversionTransmitente(), null);
        this.add(getJtxfImportacionesBienesInversionExentosArticulo25(), null);
        this.add(getJtxfCuotasIgicSoportadoNoDeducible(), null);
        this.add(getJtxfOtrasOperacionesNoSujetasConDerechoDeduccion(), null);
        this.add(getJtxfOperacionesInterioresExentasArt25(), null);
        this.add(getJtxfOperacionesNoSujetasReglaLocalizacion(), null);        
    }
    
   
    /**
     * Row for box 120, the top row. The field and box sit at y 35 and this label at y 38.
     */
    public JLabel getJlblOpeRegGeneral() {
    	if (jlblOpeRegGeneral == null) {
    		jlblOpeRegGeneral = new JLabel();
    		// The dotted leader is far longer than 599 pixels. A plain-text JLabel cuts off text
    		// that does not fit and ends it with an ellipsis, so the dots run right up to the box.
    		jlblOpeRegGeneral.setText("Operaciones en régimen general ...................................................................................................................................................");
    		jlblOpeRegGeneral.setSize(new Dimension(599, 16));
    		jlblOpeRegGeneral.setLocation(new Point(10, 38));
    		jlblOpeRegGeneral.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOpeRegGeneral;
    }
    
    /**
     * Row for box 121. Its label is the only one that is 32 pixels tall.
     */
    public JLabel getJlblOperacionesDevengadasRECC() {
    	if (jlblOperacionesDevengadasRECC == null) {
    		jlblOperacionesDevengadasRECC = new JLabel();
    		// With top alignment the first text line starts at the label's top edge instead of
    		// being centered in the 32 pixels.
    		jlblOperacionesDevengadasRECC.setVerticalAlignment(SwingConstants.TOP);
    		// The html wrapper lets the long text wrap within the label's width, so the row can
    		// use two lines where a plain-text label would be cut off after one.
    		jlblOperacionesDevengadasRECC.setText("<html>Operaciones a las que habiéndoles sido aplicado el rég. esp. del criterio de caja hubieran resultado devengadas conforme a la regla general de devengo contenida en el artículo 18 Ley 20/1991 ..............................</html>");
    		jlblOperacionesDevengadasRECC.setSize(new Dimension(599, 32));
    		jlblOperacionesDevengadasRECC.setLocation(new Point(10, 65));
    		jlblOperacionesDevengadasRECC.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOperacionesDevengadasRECC;
    }
    
    /**
     * Row for box 122 at y 107. This is 10 pixels below where the two-line label above ends (65 +
     * 32 = 97).
     */
    public JLabel getJlblExportaciones() {
    	if (jlblExportaciones == null) {
    		jlblExportaciones = new JLabel();
    		jlblExportaciones.setText("Exportaciones definitivas y operaciones asimiladas a la exportación.......................................................................................................");
    		jlblExportaciones.setSize(new Dimension(599, 16));
    		jlblExportaciones.setLocation(new Point(10, 107));
    		jlblExportaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblExportaciones;
    }
    
    /**
     * Row for box 123 at y 134. From here the single-line rows mostly step down 27 pixels each.
     * The slot at y 161 goes to box 124, which is built further down the class.
     */
    public JLabel getJlblOpeExentas() {
    	if (jlblOpeExentas == null) {
    		jlblOpeExentas = new JLabel();
    		jlblOpeExentas.setText("Operaciones relativas a áreas exentas ...........................................................................................................................................................");
    		jlblOpeExentas.setSize(new Dimension(599, 16));
    		jlblOpeExentas.setLocation(new Point(10, 134));
    		jlblOpeExentas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOpeExentas;
    }

    /**
     * Row for box 125 at y 188, which is 161 + 27, after the row for box 124.
     */
    public JLabel getJlblOtrasOpeExeConDeduccion() {
    	if (jlblOtrasOpeExeConDeduccion == null) {
    		jlblOtrasOpeExeConDeduccion = new JLabel();
    		jlblOtrasOpeExeConDeduccion.setText("Otras operaciones exentas con derecho a deducción ......................................................................................................");
    		jlblOtrasOpeExeConDeduccion.setSize(new Dimension(599, 16));
    		jlblOtrasOpeExeConDeduccion.setLocation(new Point(10, 188));
    		jlblOtrasOpeExeConDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOtrasOpeExeConDeduccion;
    }
    
    /**
     * Row for box 126 at y 215. setSize and setLocation together give the same result as one
     * setBounds call of 10, 215, 599, 16.
     */
    public JLabel getJlblOpeExeSinDeduccion() {
    	if (jlblOpeExeSinDeduccion == null) {
    		jlblOpeExeSinDeduccion = new JLabel();
    		jlblOpeExeSinDeduccion.setText("Operaciones exentas sin derecho a deducción ..........................................................................................................................................");
    		jlblOpeExeSinDeduccion.setSize(new Dimension(599, 16));
    		jlblOpeExeSinDeduccion.setLocation(new Point(10, 215));
    		jlblOpeExeSinDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOpeExeSinDeduccion;
    }
    
    /**
     * Row for box 127 at y 242. The next slot, y 269, belongs to box 128, which
     * getJlblOperacionesNoSujetasReglaLocalizacion builds.
     */
    public JLabel getJlblOpeRegSimplificado() {
    	if (jlblOpeRegSimplificado == null) {
    		jlblOpeRegSimplificado = new JLabel();
    		jlblOpeRegSimplificado.setText("Operaciones en régimen simplificado ....................................................................................................................................................");
    		jlblOpeRegSimplificado.setSize(new Dimension(599, 16));
    		jlblOpeRegSimplificado.setLocation(new Point(10, 242));
    		jlblOpeRegSimplificado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOpeRegSimplificado;
    }
    
    /**
     * Row for box 129 at y 296, one step below the row for box 128 at 269.
     */
    public JLabel getJlblOpeAgricultura() {
    	if (jlblOpeAgricultura == null) {
    		jlblOpeAgricultura = new JLabel();
    		jlblOpeAgricultura.setText("Operaciones en régimen especial de la agricultura, ganadería y pesca ..........................................................................................................................................");
    		jlblOpeAgricultura.setSize(new Dimension(599, 16));
    		jlblOpeAgricultura.setLocation(new Point(10, 296));
    		jlblOpeAgricultura.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOpeAgricultura;
    }
    
    
    /**
     * Row for box 130 at y 323. It has an html wrapper like the row for box 121 but is only 16
     * pixels tall, and it keeps the default vertical centering.
     */
    public JLabel getJlblOpeRegEspecialesBienesUsados() {
    	if (jlblOpeRegEspecialesBienesUsados == null) {
    		jlblOpeRegEspecialesBienesUsados = new JLabel();
    		jlblOpeRegEspecialesBienesUsados.setText("<html>Operaciones en rég. especiales de bienes usados, objetos de arte, antigüedades o colección ...........................</html>");
    		jlblOpeRegEspecialesBienesUsados.setSize(new Dimension(599, 16));
    		jlblOpeRegEspecialesBienesUsados.setLocation(new Point(10, 323));
    		jlblOpeRegEspecialesBienesUsados.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOpeRegEspecialesBienesUsados;
    }
    
    /**
     * Total row for box 134. Its text gives the total as boxes 120 through 131 added, minus 132
     * and 133. These are the rows above it, while 135 to 137 below are not in the formula.
     */
    public JLabel getJlblTotalOperaciones() {
    	if (jlblTotalOperaciones == null) {
    		jlblTotalOperaciones = new JLabel();
    		jlblTotalOperaciones.setText("Total volumen de operaciones ( 120 + 121 + 122 + ... + 131 - 132 - 133 ) ...............................................................................................................................................................................................................................................................................................................");
    		// Starting 40 pixels further right, at x 50, and 559 wide, this label still ends at
    		// 609 like the other labels. The indent and the bold font set the total apart.
    		jlblTotalOperaciones.setSize(new Dimension(559, 16));
    		// y 433 is 29 pixels below the row for box 133 at 404, and the next row at 463 is 30
    		// below this one. This leaves a little extra space around the total.
    		jlblTotalOperaciones.setLocation(new Point(50, 433));
    		jlblTotalOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
    	}
    	return jlblTotalOperaciones;
    }

    /**
     * Row for box 131 at y 350. The text ends in a carriage return and line feed after the dots.
     */
    public JLabel getJlblOpeRegimenEspecialAgenciasViaje() {
    	if (jlblOpeRegimenEspecialAgenciasViaje == null) {
    		jlblOpeRegimenEspecialAgenciasViaje = new JLabel();
    		jlblOpeRegimenEspecialAgenciasViaje.setText("Operaciones en régimen especial de agencias de viaje .................................................................................................\r\n");
    		jlblOpeRegimenEspecialAgenciasViaje.setSize(new Dimension(599, 16));
    		jlblOpeRegimenEspecialAgenciasViaje.setLocation(new Point(10, 350));
    		jlblOpeRegimenEspecialAgenciasViaje.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOpeRegimenEspecialAgenciasViaje;
    }
    
    /**
     * Row for box 132 at y 377. This is one of the two rows the total's formula subtracts.
     */
    public JLabel getJlblEntregaBienesInmuebles() {
    	if (jlblEntregaBienesInmuebles == null) {
    		jlblEntregaBienesInmuebles = new JLabel();
    		jlblEntregaBienesInmuebles.setText("Entregas de bienes inmuebles y operaciones financieras no habituales .......................................................................................................");
    		jlblEntregaBienesInmuebles.setSize(new Dimension(599, 16));
    		jlblEntregaBienesInmuebles.setLocation(new Point(10, 377));
    		jlblEntregaBienesInmuebles.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblEntregaBienesInmuebles;
    }
    
    /**
     * Row for box 133 at y 404. This is the last row above the total, and the second row the
     * formula subtracts.
     */
    public JLabel getJlblEntregaBienesInversionTr() {
    	if (jlblEntregaBienesInversionTr == null) {
    		jlblEntregaBienesInversionTr = new JLabel();
    		jlblEntregaBienesInversionTr.setText("Entregas de bienes de inversión para el transmitente ...........................................................................................................................................................");
    		jlblEntregaBienesInversionTr.setSize(new Dimension(599, 16));
    		jlblEntregaBienesInversionTr.setLocation(new Point(10, 404));
    		jlblEntregaBienesInversionTr.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblEntregaBienesInversionTr;
    }
    
    /**
     * Row for box 135 at y 463. It is the first of the three rows below the total, none of which
     * appears in the total's formula.
     */
    public JLabel getJlblImportacionesBienesInversion() {
    	if (jlblImportacionesBienesInversion == null) {
    		jlblImportacionesBienesInversion = new JLabel();
    		jlblImportacionesBienesInversion.setText("Importaciones de bienes de inversión exentos por el artículo 25 de la Ley 19/1994 ................................................................................................................................................");
    		jlblImportacionesBienesInversion.setSize(new Dimension(599, 16));
    		jlblImportacionesBienesInversion.setLocation(new Point(10, 463));
    		jlblImportacionesBienesInversion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblImportacionesBienesInversion;
    }
    
    /**
     * Row for box 136 at y 490, one 27-pixel step below the row for box 135.
     */
    public JLabel getJlblIgicSoportado() {
    	if (jlblIgicSoportado == null) {
    		jlblIgicSoportado = new JLabel();
    		jlblIgicSoportado.setText("Cuotas de I.G.I.C. soportado no deducible ....................................................................................................................................................");
    		jlblIgicSoportado.setSize(new Dimension(599, 16));
    		jlblIgicSoportado.setLocation(new Point(10, 490));
    		jlblIgicSoportado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblIgicSoportado;
    }
    
    /**
     * Row for box 137 at y 517, the bottom row. Its box and field end at 514 + 20 = 534, inside
     * the panel's 554-pixel height.
     */
    public JLabel getJlblOtrasOperacionesNoSujetas() {
    	if (jlblOtrasOperacionesNoSujetas == null) {
    		jlblOtrasOperacionesNoSujetas = new JLabel();
    		jlblOtrasOperacionesNoSujetas.setText("Otras operaciones no sujetas con derecho a deducción (artículo 29.4.1ª g) Ley 20/1991) .....................................................................................................................................");
    		jlblOtrasOperacionesNoSujetas.setSize(new Dimension(599, 16));
    		jlblOtrasOperacionesNoSujetas.setLocation(new Point(10, 517));
    		jlblOtrasOperacionesNoSujetas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	}
    	return jlblOtrasOperacionesNoSujetas;
    }
    
    /**
     * Box for 120. Each box builds its own bold Arial 12 font here instead of using a
     * JFrameModeloComun constant.
     */
    public JLabel getJlblCasOpeRegGeneral() {
    	if (jlblCasOpeRegGeneral == null) {
    		jlblCasOpeRegGeneral = new JLabel("120");
    		// A JLabel is transparent by default and does not paint its background. Without
    		// setOpaque(true) the black fill would not show, and the white number would be drawn
    		// straight onto the panel.
    		jlblCasOpeRegGeneral.setOpaque(true);
    		jlblCasOpeRegGeneral.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOpeRegGeneral.setForeground(Color.WHITE);
    		jlblCasOpeRegGeneral.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOpeRegGeneral.setBackground(Color.BLACK);
    		// setBounds sets position and size in one call: x 619, y 35, 25 by 20. This is three
    		// pixels above the row's label at 38.
    		jlblCasOpeRegGeneral.setBounds(619, 35, 25, 20);
    	}
    	return jlblCasOpeRegGeneral;
    }

    /**
     * Box for 121 at y 74. It is placed lower than its label's top at 65 to come near that tall
     * label's middle: the label's midpoint is 65 + 16 = 81 and the box's is 74 + 10 = 84.
     */
    public JLabel getJlblCasOperacionesDevengadasRECC() {
    	if (jlblCasOperacionesDevengadasRECC == null) {
    		jlblCasOperacionesDevengadasRECC = new JLabel("121");
    		jlblCasOperacionesDevengadasRECC.setOpaque(true);
    		jlblCasOperacionesDevengadasRECC.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOperacionesDevengadasRECC.setForeground(Color.WHITE);
    		jlblCasOperacionesDevengadasRECC.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOperacionesDevengadasRECC.setBackground(Color.BLACK);
    		jlblCasOperacionesDevengadasRECC.setBounds(619, 74, 25, 20);
    	}
    	return jlblCasOperacionesDevengadasRECC;
    }
    
    
    /**
     * Box for 122 at y 104, three above its label at 107, following the rule for single-line rows.
     */
    public JLabel getJlblCasExportaciones() {
    	if (jlblCasExportaciones == null) {
    		jlblCasExportaciones = new JLabel("122");
    		jlblCasExportaciones.setOpaque(true);
    		jlblCasExportaciones.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasExportaciones.setForeground(Color.WHITE);
    		jlblCasExportaciones.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasExportaciones.setBackground(Color.BLACK);
    		jlblCasExportaciones.setBounds(619, 104, 25, 20);
    	}
    	return jlblCasExportaciones;
    }
    
    /**
     * Box for 123 at y 131. The colors, centering and font match the other boxes, so only the
     * number and y differ.
     */
    public JLabel getJlblCasOpeExentas() {
    	if (jlblCasOpeExentas == null) {
    		jlblCasOpeExentas = new JLabel("123");
    		jlblCasOpeExentas.setOpaque(true);
    		jlblCasOpeExentas.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOpeExentas.setForeground(Color.WHITE);
    		jlblCasOpeExentas.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOpeExentas.setBackground(Color.BLACK);
    		jlblCasOpeExentas.setBounds(619, 131, 25, 20);
    	}
    	return jlblCasOpeExentas;
    }
    
    /**
     * Box for 125 at y 185. The number skips 124 here because that box's getter is further down
     * the class. Its place on screen, y 158, lies between this box and box 123.
     */
    public JLabel getJlblCasOtrasOpeExeConDeduccion() {
    	if (jlblCasOtrasOpeExeConDeduccion == null) {
    		jlblCasOtrasOpeExeConDeduccion = new JLabel("125");
    		jlblCasOtrasOpeExeConDeduccion.setOpaque(true);
    		jlblCasOtrasOpeExeConDeduccion.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOtrasOpeExeConDeduccion.setForeground(Color.WHITE);
    		jlblCasOtrasOpeExeConDeduccion.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOtrasOpeExeConDeduccion.setBackground(Color.BLACK);
    		jlblCasOtrasOpeExeConDeduccion.setBounds(619, 185, 25, 20);
    	}
    	return jlblCasOtrasOpeExeConDeduccion;
    }
    
    /**
     * Box for 126 at y 212, directly below box 125 at 185.
     */
    public JLabel getJlblCasOpeExeSinDeduccion() {
    	if (jlblCasOpeExeSinDeduccion == null) {
    		jlblCasOpeExeSinDeduccion = new JLabel("126");
    		jlblCasOpeExeSinDeduccion.setOpaque(true);
    		jlblCasOpeExeSinDeduccion.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOpeExeSinDeduccion.setForeground(Color.WHITE);
    		jlblCasOpeExeSinDeduccion.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOpeExeSinDeduccion.setBackground(Color.BLACK);
    		jlblCasOpeExeSinDeduccion.setBounds(619, 212, 25, 20);
    	}
    	return jlblCasOpeExeSinDeduccion;
    }
    
    /**
     * Box for 127 at y 239. Box 128 at 266 comes from
     * getJlblCasOperacionesNoSujetasReglaLocalizacion further down.
     */
    public JLabel getJlblCasOpeRegSimplificado() {
    	if (jlblCasOpeRegSimplificado == null) {
    		jlblCasOpeRegSimplificado = new JLabel("127");
    		jlblCasOpeRegSimplificado.setOpaque(true);
    		jlblCasOpeRegSimplificado.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOpeRegSimplificado.setForeground(Color.WHITE);
    		jlblCasOpeRegSimplificado.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOpeRegSimplificado.setBackground(Color.BLACK);
    		jlblCasOpeRegSimplificado.setBounds(619, 239, 25, 20);
    	}
    	return jlblCasOpeRegSimplificado;
    }
    
    /**
     * Box for 129 at y 293, one step below box 128.
     */
    public JLabel getJlblCasOpeAgricultura() {
    	if (jlblCasOpeAgricultura == null) {
    		jlblCasOpeAgricultura = new JLabel("129");
    		jlblCasOpeAgricultura.setOpaque(true);
    		jlblCasOpeAgricultura.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOpeAgricultura.setForeground(Color.WHITE);
    		jlblCasOpeAgricultura.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOpeAgricultura.setBackground(Color.BLACK);
    		jlblCasOpeAgricultura.setBounds(619, 293, 25, 20);
    	}
    	return jlblCasOpeAgricultura;
    }
    
    /**
     * Box for 130 at y 320.
     */
    public JLabel getJlblCasOpeRegEspecialesBienesUsados() {
    	if (jlblCasOpeRegEspecialesBienesUsados == null) {
    		jlblCasOpeRegEspecialesBienesUsados = new JLabel("130");
    		jlblCasOpeRegEspecialesBienesUsados.setOpaque(true);
    		jlblCasOpeRegEspecialesBienesUsados.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOpeRegEspecialesBienesUsados.setForeground(Color.WHITE);
    		jlblCasOpeRegEspecialesBienesUsados.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOpeRegEspecialesBienesUsados.setBackground(Color.BLACK);
    		jlblCasOpeRegEspecialesBienesUsados.setBounds(619, 320, 25, 20);
    	}
    	return jlblCasOpeRegEspecialesBienesUsados;
    }
    
    /**
     * Box for 134, the total, at y 430. It stays in the x 619 column even though its description
     * label is indented to x 50.
     */
    public JLabel getJlblCasTotalOperaciones() {
    	if (jlblCasTotalOperaciones == null) {
    		jlblCasTotalOperaciones = new JLabel("134");
    		jlblCasTotalOperaciones.setOpaque(true);
    		jlblCasTotalOperaciones.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasTotalOperaciones.setForeground(Color.WHITE);
    		jlblCasTotalOperaciones.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasTotalOperaciones.setBackground(Color.BLACK);
    		jlblCasTotalOperaciones.setBounds(619, 430, 25, 20);
    	}
    	return jlblCasTotalOperaciones;
    }    
    
    /**
     * Box for 131 at y 347. These getters are not in number order in the class, but only their
     * bounds decide where each box appears.
     */
    public JLabel getJlblCasOpeRegimenEspecialAgenciasViaje() {
    	if (jlblCasOpeRegimenEspecialAgenciasViaje == null) {
    		jlblCasOpeRegimenEspecialAgenciasViaje = new JLabel("131");
    		jlblCasOpeRegimenEspecialAgenciasViaje.setOpaque(true);
    		jlblCasOpeRegimenEspecialAgenciasViaje.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOpeRegimenEspecialAgenciasViaje.setForeground(Color.WHITE);
    		jlblCasOpeRegimenEspecialAgenciasViaje.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOpeRegimenEspecialAgenciasViaje.setBackground(Color.BLACK);
    		jlblCasOpeRegimenEspecialAgenciasViaje.setBounds(619, 347, 25, 20);
    	}
    	return jlblCasOpeRegimenEspecialAgenciasViaje;
    }
    
    /**
     * Box for 132 at y 374.
     */
    public JLabel getJlblCasEntregaBienesInmuebles() {
    	if (jlblCasEntregaBienesInmuebles == null) {
    		jlblCasEntregaBienesInmuebles = new JLabel("132");
    		jlblCasEntregaBienesInmuebles.setOpaque(true);
    		jlblCasEntregaBienesInmuebles.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasEntregaBienesInmuebles.setForeground(Color.WHITE);
    		jlblCasEntregaBienesInmuebles.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasEntregaBienesInmuebles.setBackground(Color.BLACK);
    		jlblCasEntregaBienesInmuebles.setBounds(619, 374, 25, 20);
    	}
    	return jlblCasEntregaBienesInmuebles;
    }
    
    /**
     * Box for 133 at y 401, the last box above the total.
     */
    public JLabel getJlblCasEntregaBienesInversionTr() {
    	if (jlblCasEntregaBienesInversionTr == null) {
    		jlblCasEntregaBienesInversionTr = new JLabel("133");
    		jlblCasEntregaBienesInversionTr.setOpaque(true);
    		jlblCasEntregaBienesInversionTr.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasEntregaBienesInversionTr.setForeground(Color.WHITE);
    		jlblCasEntregaBienesInversionTr.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasEntregaBienesInversionTr.setBackground(Color.BLACK);
    		jlblCasEntregaBienesInversionTr.setBounds(619, 401, 25, 20);
    	}
    	return jlblCasEntregaBienesInversionTr;
    }
      
    /**
     * Box for 135 at y 460, the first box below the total.
     */
    public JLabel getJlblCasImportacionesBienesInversion() {
    	if (jlblCasImportacionesBienesInversion == null) {
    		jlblCasImportacionesBienesInversion = new JLabel("135");
    		jlblCasImportacionesBienesInversion.setOpaque(true);
    		jlblCasImportacionesBienesInversion.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasImportacionesBienesInversion.setForeground(Color.WHITE);
    		jlblCasImportacionesBienesInversion.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasImportacionesBienesInversion.setBackground(Color.BLACK);
    		jlblCasImportacionesBienesInversion.setBounds(619, 460, 25, 20);
    	}
    	return jlblCasImportacionesBienesInversion;
    }
    
    /**
     * Box for 136 at y 487.
     */
    public JLabel getJlblCasIgicSoportado() {
    	if (jlblCasIgicSoportado == null) {
    		jlblCasIgicSoportado = new JLabel("136");
    		jlblCasIgicSoportado.setOpaque(true);
    		jlblCasIgicSoportado.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasIgicSoportado.setForeground(Color.WHITE);
    		jlblCasIgicSoportado.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasIgicSoportado.setBackground(Color.BLACK);
    		jlblCasIgicSoportado.setBounds(619, 487, 25, 20);
    	}
    	return jlblCasIgicSoportado;
    }
    
    /**
     * Box for 137 at y 514, the bottom box.
     */
    public JLabel getJlblCasOtrasOperacionesNoSujetas() {
    	if (jlblCasOtrasOperacionesNoSujetas == null) {
    		jlblCasOtrasOperacionesNoSujetas = new JLabel("137");
    		jlblCasOtrasOperacionesNoSujetas.setOpaque(true);
    		jlblCasOtrasOperacionesNoSujetas.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOtrasOperacionesNoSujetas.setForeground(Color.WHITE);
    		jlblCasOtrasOperacionesNoSujetas.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOtrasOperacionesNoSujetas.setBackground(Color.BLACK);
    		jlblCasOtrasOperacionesNoSujetas.setBounds(619, 514, 25, 20);
    	}
    	return jlblCasOtrasOperacionesNoSujetas;
    }
    
    /**
     * Field for box 120 at y 35.
     */
    public JTextField getJtxfOperacionesRegimenGeneral() {
        if ( jtxfOperacionesRegimenGeneral == null ) {
            jtxfOperacionesRegimenGeneral 								= new JTextField();
            // A new JTextField already has empty text, so this line only states the starting
            // value.
            jtxfOperacionesRegimenGeneral.setText( "" );
            // Under the panel's null layout the preferred size has no effect on placement. The
            // setBounds call below gives the field its real 180 by 20 size.
            jtxfOperacionesRegimenGeneral.setPreferredSize( new Dimension( 180, 20 ) );
            // Right alignment makes amounts of different lengths end at the same right edge.
            jtxfOperacionesRegimenGeneral.setHorizontalAlignment( JTextField.RIGHT );
            jtxfOperacionesRegimenGeneral.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesRegimenGeneral.setBackground( Color.WHITE );
            jtxfOperacionesRegimenGeneral.setBounds( 645, 35, 180, 20 );
            // The menu from JFrameModeloComun.getMenuEmergente opens when the platform's popup
            // trigger, usually a right click, happens on this field.
            jtxfOperacionesRegimenGeneral.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesRegimenGeneral;
    }
    
    /**
     * Field for box 121 at y 74, the same y as its box. It has no preferred size; setBounds alone
     * sizes it.
     */
    public JTextField getJtxfOperacionesDevengadasRECC() {
        if ( jtxfOperacionesDevengadasRECC == null ) {
        	jtxfOperacionesDevengadasRECC 								= new JTextField();
        	jtxfOperacionesDevengadasRECC.setText( "" );
        	jtxfOperacionesDevengadasRECC.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfOperacionesDevengadasRECC.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfOperacionesDevengadasRECC.setBackground( Color.WHITE );
        	jtxfOperacionesDevengadasRECC.setBounds( 645, 74, 180, 20 );
        	jtxfOperacionesDevengadasRECC.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesDevengadasRECC;
    }
    
    
    /**
     * Field for box 122 at y 104.
     */
    public JTextField getJtxfExportacionesDefinitivas() {
        if ( jtxfExportacionesDefinitivas == null ) {
            jtxfExportacionesDefinitivas 									= new JTextField();
            jtxfExportacionesDefinitivas.setText( "" );
            jtxfExportacionesDefinitivas.setPreferredSize( new Dimension( 180, 20 ) );
            jtxfExportacionesDefinitivas.setHorizontalAlignment( JTextField.RIGHT );
            jtxfExportacionesDefinitivas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfExportacionesDefinitivas.setBackground( Color.WHITE );
            jtxfExportacionesDefinitivas.setBounds( 645, 104, 180, 20 );
            jtxfExportacionesDefinitivas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfExportacionesDefinitivas;
    }
    
    /**
     * Field for box 123 at y 131.
     */
    public JTextField getJtxfOperacionesRelativasAreasExentas() {
        if ( jtxfOperacionesRelativasAreasExentas == null ) {
            jtxfOperacionesRelativasAreasExentas 								= new JTextField();
            jtxfOperacionesRelativasAreasExentas.setText( "" );
            jtxfOperacionesRelativasAreasExentas.setPreferredSize( new Dimension( 180, 20 ) );
            jtxfOperacionesRelativasAreasExentas.setHorizontalAlignment( JTextField.RIGHT );
            jtxfOperacionesRelativasAreasExentas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesRelativasAreasExentas.setBackground( Color.WHITE );
            jtxfOperacionesRelativasAreasExentas.setBounds( 645, 131, 180, 20 );
            jtxfOperacionesRelativasAreasExentas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesRelativasAreasExentas;
    }
    
    /**
     * Field for box 125 at y 185.
     */
    public JTextField getJtxfOtrasOperacionesExentasConDerechoDeduccion() {
        if ( jtxfOtrasOperacionesExentasConDerechoDeduccion == null ) {
        	jtxfOtrasOperacionesExentasConDerechoDeduccion 								= new JTextField();
        	jtxfOtrasOperacionesExentasConDerechoDeduccion.setText( "" );
        	jtxfOtrasOperacionesExentasConDerechoDeduccion.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfOtrasOperacionesExentasConDerechoDeduccion.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfOtrasOperacionesExentasConDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfOtrasOperacionesExentasConDerechoDeduccion.setBackground( Color.WHITE );
        	jtxfOtrasOperacionesExentasConDerechoDeduccion.setBounds( 645, 185, 180, 20 );
        	jtxfOtrasOperacionesExentasConDerechoDeduccion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOtrasOperacionesExentasConDerechoDeduccion;
    }
    
    /**
     * Field for box 126 at y 212.
     */
    public JTextField getJtxfOperacionesExentasSinDerechoDeduccion() {
        if ( jtxfOperacionesExentasSinDerechoDeduccion == null ) {
            jtxfOperacionesExentasSinDerechoDeduccion 								= new JTextField();
            jtxfOperacionesExentasSinDerechoDeduccion.setText( "" );
            jtxfOperacionesExentasSinDerechoDeduccion.setPreferredSize( new Dimension( 180, 20 ) );
            jtxfOperacionesExentasSinDerechoDeduccion.setHorizontalAlignment( JTextField.RIGHT );
            jtxfOperacionesExentasSinDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesExentasSinDerechoDeduccion.setBackground( Color.WHITE );
            jtxfOperacionesExentasSinDerechoDeduccion.setBounds( 645, 212, 180, 20 );
            jtxfOperacionesExentasSinDerechoDeduccion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesExentasSinDerechoDeduccion;
    }
    
    /**
     * Field for box 127 at y 239.
     */
    public JTextField getJtxfOperacionesRegimenSimplificado() {
        if ( jtxfOperacionesRegimenSimplificado == null ) {
        	jtxfOperacionesRegimenSimplificado 								= new JTextField();
        	jtxfOperacionesRegimenSimplificado.setText( "" );
        	jtxfOperacionesRegimenSimplificado.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfOperacionesRegimenSimplificado.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfOperacionesRegimenSimplificado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfOperacionesRegimenSimplificado.setBackground( Color.WHITE );
        	jtxfOperacionesRegimenSimplificado.setBounds( 645, 239, 180, 20 );
        	jtxfOperacionesRegimenSimplificado.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesRegimenSimplificado;
    }
    
    /**
     * Field for box 129 at y 293.
     */
    public JTextField getJtxfOperacionesAgriculturaGanaderiaPesca() {
        if ( jtxfOperacionesAgriculturaGanaderiaPesca == null ) {
            jtxfOperacionesAgriculturaGanaderiaPesca 								= new JTextField();
            jtxfOperacionesAgriculturaGanaderiaPesca.setText( "" );
            jtxfOperacionesAgriculturaGanaderiaPesca.setPreferredSize( new Dimension( 180, 20 ) );
            jtxfOperacionesAgriculturaGanaderiaPesca.setHorizontalAlignment( JTextField.RIGHT );
            jtxfOperacionesAgriculturaGanaderiaPesca.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesAgriculturaGanaderiaPesca.setBackground( Color.WHITE );
            jtxfOperacionesAgriculturaGanaderiaPesca.setBounds( 645, 293, 180, 20 );
            jtxfOperacionesAgriculturaGanaderiaPesca.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesAgriculturaGanaderiaPesca;
    }
    
    /**
     * Field for box 130 at y 320.
     */
    public JTextField getJtxfOperacionesRegimenEspecialesBienesUsados() {
        if ( jtxfOperacionesRegimenEspecialesBienesUsados == null ) {
        	jtxfOperacionesRegimenEspecialesBienesUsados 								= new JTextField();
        	jtxfOperacionesRegimenEspecialesBienesUsados.setText( "" );
        	jtxfOperacionesRegimenEspecialesBienesUsados.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfOperacionesRegimenEspecialesBienesUsados.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfOperacionesRegimenEspecialesBienesUsados.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfOperacionesRegimenEspecialesBienesUsados.setBackground( Color.WHITE );
        	jtxfOperacionesRegimenEspecialesBienesUsados.setBounds( 645, 320, 180, 20 );
        	jtxfOperacionesRegimenEspecialesBienesUsados.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesRegimenEspecialesBienesUsados;
    }
    
    /**
     * Field for box 134, the total, at y 430.
     */
    public JTextField getJtxfTotalVolumenOperaciones() {
        if ( jtxfTotalVolumenOperaciones == null ) {
            jtxfTotalVolumenOperaciones 									= new JTextField();
            // Disabled, non-editable and non-focusable together: the user cannot type in it or
            // reach it with the Tab key, and it gets no popup menu.
            jtxfTotalVolumenOperaciones.setEnabled( false );
            jtxfTotalVolumenOperaciones.setEditable( false );
            jtxfTotalVolumenOperaciones.setFocusable( false );             
            jtxfTotalVolumenOperaciones.setText( "" );
            jtxfTotalVolumenOperaciones.setHorizontalAlignment( JTextField.RIGHT );
            jtxfTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // The background comes from JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE instead of
            // the white used on the fields that take input.
            jtxfTotalVolumenOperaciones.setBackground( JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE );
            jtxfTotalVolumenOperaciones.setBounds( 645, 430, 180, 20 );
            }
        return jtxfTotalVolumenOperaciones;
    }
    
    /**
     * Field for box 131 at y 347.
     */
    public JTextField getJtxfOperacionesRegimenEspecialAgenciasViaje() {
        if ( jtxfOperacionesRegimenEspecialAgenciasViaje == null ) {
            jtxfOperacionesRegimenEspecialAgenciasViaje 									= new JTextField();
            jtxfOperacionesRegimenEspecialAgenciasViaje.setText( "" );
            jtxfOperacionesRegimenEspecialAgenciasViaje.setPreferredSize( new Dimension( 180, 20 ) );
            jtxfOperacionesRegimenEspecialAgenciasViaje.setHorizontalAlignment( JTextField.RIGHT );
            jtxfOperacionesRegimenEspecialAgenciasViaje.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesRegimenEspecialAgenciasViaje.setBackground( Color.WHITE );
            jtxfOperacionesRegimenEspecialAgenciasViaje.setBounds( 645, 347, 180, 20 );
            jtxfOperacionesRegimenEspecialAgenciasViaje.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
            }
        return jtxfOperacionesRegimenEspecialAgenciasViaje;
    }
    
    /**
     * Field for box 132 at y 374. Its value is one of the two the total's formula subtracts.
     */
    public JTextField getJtxfEntregaBienesInmuebles() {
        if ( jtxfEntregaBienesInmuebles == null ) {
        	jtxfEntregaBienesInmuebles 									= new JTextField();
        	jtxfEntregaBienesInmuebles.setText( "" );
        	jtxfEntregaBienesInmuebles.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfEntregaBienesInmuebles.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfEntregaBienesInmuebles.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfEntregaBienesInmuebles.setBackground( Color.WHITE );
        	jtxfEntregaBienesInmuebles.setBounds( 645, 374, 180, 20 );
        	jtxfEntregaBienesInmuebles.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfEntregaBienesInmuebles;
    }
    
    
    /**
     * Field for box 133 at y 401. This is the other value the total's formula subtracts.
     */
    public JTextField getJtxfEntregaBienesInversionTransmitente() {
        if ( jtxfEntregaBienesInversionTransmitente == null ) {
        	jtxfEntregaBienesInversionTransmitente 									= new JTextField();
        	jtxfEntregaBienesInversionTransmitente.setText( "" );
        	jtxfEntregaBienesInversionTransmitente.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfEntregaBienesInversionTransmitente.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfEntregaBienesInversionTransmitente.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfEntregaBienesInversionTransmitente.setBackground( Color.WHITE );
        	jtxfEntregaBienesInversionTransmitente.setBounds( 645, 401, 180, 20 );
        	jtxfEntregaBienesInversionTransmitente.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfEntregaBienesInversionTransmitente;
    }
    
    /**
     * Field for box 135 at y 460, below the total.
     */
    public JTextField getJtxfImportacionesBienesInversionExentosArticulo25() {
        if ( jtxfImportacionesBienesInversionExentosArticulo25 == null ) {
        	jtxfImportacionesBienesInversionExentosArticulo25 									= new JTextField();
        	jtxfImportacionesBienesInversionExentosArticulo25.setText( "" );
        	jtxfImportacionesBienesInversionExentosArticulo25.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfImportacionesBienesInversionExentosArticulo25.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfImportacionesBienesInversionExentosArticulo25.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfImportacionesBienesInversionExentosArticulo25.setBackground( Color.WHITE );
        	jtxfImportacionesBienesInversionExentosArticulo25.setBounds( 645, 460, 180, 20 );
        	jtxfImportacionesBienesInversionExentosArticulo25.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfImportacionesBienesInversionExentosArticulo25;
    }
        
    /**
     * Field for box 136 at y 487.
     */
    public JTextField getJtxfCuotasIgicSoportadoNoDeducible() {
        if ( jtxfCuotasIgicSoportadoNoDeducible == null ) {
        	jtxfCuotasIgicSoportadoNoDeducible 									= new JTextField();
        	jtxfCuotasIgicSoportadoNoDeducible.setText( "" );
        	jtxfCuotasIgicSoportadoNoDeducible.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfCuotasIgicSoportadoNoDeducible.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfCuotasIgicSoportadoNoDeducible.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfCuotasIgicSoportadoNoDeducible.setBackground( Color.WHITE );
        	jtxfCuotasIgicSoportadoNoDeducible.setBounds( 645, 487, 180, 20 );
        	jtxfCuotasIgicSoportadoNoDeducible.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfCuotasIgicSoportadoNoDeducible;
    }
    
    /**
     * Field for box 137 at y 514, the bottom field.
     */
    public JTextField getJtxfOtrasOperacionesNoSujetasConDerechoDeduccion() {
        if ( jtxfOtrasOperacionesNoSujetasConDerechoDeduccion == null ) {
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion 								= new JTextField();
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion.setText( "" );
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion.setPreferredSize( new Dimension( 180, 20 ) );
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion.setHorizontalAlignment( JTextField.RIGHT );
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion.setBackground( Color.WHITE );
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion.setBounds( 645, 514, 180, 20 );
        	jtxfOtrasOperacionesNoSujetasConDerechoDeduccion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOtrasOperacionesNoSujetasConDerechoDeduccion;
    }
    
    /**
     * Row for box 124. This getter is private, so only inicializar reaches it. It uses a plain
     * Arial 12 font built here instead of the JFrameModeloComun constant.
     */
    private JLabel getJlblOperacionesInterioresExentasArt25() {
    	if (jlblOperacionesInterioresExentasArt25 == null) {
    		jlblOperacionesInterioresExentasArt25 = new JLabel();
    		jlblOperacionesInterioresExentasArt25.setText("Operaciones interiores exentas por el art. 25 de la Ley 19/1994 realizadas por el sujeto pasivo ................................................................");
    		jlblOperacionesInterioresExentasArt25.setSize(new Dimension(560, 16));
    		jlblOperacionesInterioresExentasArt25.setLocation(new Point(10, 134));
    		jlblOperacionesInterioresExentasArt25.setFont(new Font("Arial", Font.PLAIN, 12));
    		// This call replaces the size and location set above. The label ends at x 10, y 161,
    		// 599 by 16, which is the slot between the rows for box 123 at 134 and box 125 at 188.
    		jlblOperacionesInterioresExentasArt25.setBounds(10, 161, 599, 16);
    	}
    	return jlblOperacionesInterioresExentasArt25;
    }
	
    /**
     * Box for 124 at y 158, three pixels above its label's final y of 161.
     */
    private JLabel getJlblCasOperacionesInterioresExentasArt25() {
    	if (jlblCasOperacionesInterioresExentasArt25 == null) {
    		jlblCasOperacionesInterioresExentasArt25 = new JLabel("124");
    		jlblCasOperacionesInterioresExentasArt25.setOpaque(true);
    		jlblCasOperacionesInterioresExentasArt25.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOperacionesInterioresExentasArt25.setForeground(Color.WHITE);
    		jlblCasOperacionesInterioresExentasArt25.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOperacionesInterioresExentasArt25.setBackground(Color.BLACK);
    		jlblCasOperacionesInterioresExentasArt25.setBounds(619, 158, 25, 20);
    	}
    	return jlblCasOperacionesInterioresExentasArt25;
    }
    
    /**
     * Field for box 124 at y 158, the same y as its box. It builds its own plain Arial 12 font and
     * gets no popup menu.
     */
    public JTextField getJtxfOperacionesInterioresExentasArt25() {
        if ( jtxfOperacionesInterioresExentasArt25 == null ) {
            jtxfOperacionesInterioresExentasArt25 				= new JTextField();
            jtxfOperacionesInterioresExentasArt25.setText( "" );
            jtxfOperacionesInterioresExentasArt25.setPreferredSize( new Dimension( 180, 20 ) );
            jtxfOperacionesInterioresExentasArt25.setHorizontalAlignment( JTextField.RIGHT );
            jtxfOperacionesInterioresExentasArt25.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfOperacionesInterioresExentasArt25.setBackground( Color.WHITE );
            jtxfOperacionesInterioresExentasArt25.setBounds( 645, 158, 180, 20 );
        }
        return jtxfOperacionesInterioresExentasArt25;
    }
    
    /**
     * Row for box 128. It follows the same pattern as the row for box 124.
     */
    private JLabel getJlblOperacionesNoSujetasReglaLocalizacion() {
    	if (jlblOperacionesNoSujetasReglaLocalizacion == null) {
    		jlblOperacionesNoSujetasReglaLocalizacion = new JLabel();
    		jlblOperacionesNoSujetasReglaLocalizacion.setText("Operaciones no sujetas por reglas de localización o con inversión del sujeto pasivo ..........................................................................................................................................");
    		jlblOperacionesNoSujetasReglaLocalizacion.setSize(new Dimension(560, 16));
    		jlblOperacionesNoSujetasReglaLocalizacion.setLocation(new Point(10, 297));
    		jlblOperacionesNoSujetasReglaLocalizacion.setFont(new Font("Arial", Font.PLAIN, 12));
    		// This call sets the final geometry: y 269, between the rows for box 127 at 242 and
    		// box 129 at 296, and 599 wide. The width of 560 and the location (10, 297) set above
    		// do not last.
    		jlblOperacionesNoSujetasReglaLocalizacion.setBounds(10, 269, 599, 16);
    	}
    	return jlblOperacionesNoSujetasReglaLocalizacion;
    }
    

    /**
     * Box for 128 at y 266, three above its label's final y.
     */
    private JLabel getJlblCasOperacionesNoSujetasReglaLocalizacion() {
    	if (jlblCasOperacionesNoSujetasReglaLocalizacion == null) {
    		jlblCasOperacionesNoSujetasReglaLocalizacion = new JLabel("128");
    		jlblCasOperacionesNoSujetasReglaLocalizacion.setOpaque(true);
    		jlblCasOperacionesNoSujetasReglaLocalizacion.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCasOperacionesNoSujetasReglaLocalizacion.setForeground(Color.WHITE);
    		jlblCasOperacionesNoSujetasReglaLocalizacion.setFont(new Font("Arial", Font.BOLD, 12));
    		jlblCasOperacionesNoSujetasReglaLocalizacion.setBackground(Color.BLACK);
    		jlblCasOperacionesNoSujetasReglaLocalizacion.setBounds(619, 266, 25, 20);
    	}
    	return jlblCasOperacionesNoSujetasReglaLocalizacion;
    }
    
    /**
     * Field for box 128 at y 266. It is the last field inicializar adds, and like the field for
     * box 124 it has no popup menu.
     */
    public JTextField getJtxfOperacionesNoSujetasReglaLocalizacion() {
    	if (jtxfOperacionesNoSujetasReglaLocalizacion == null) {
    		jtxfOperacionesNoSujetasReglaLocalizacion = new JTextField();
    		jtxfOperacionesNoSujetasReglaLocalizacion.setText("");
    		jtxfOperacionesNoSujetasReglaLocalizacion.setPreferredSize(new Dimension(180, 20));
    		jtxfOperacionesNoSujetasReglaLocalizacion.setHorizontalAlignment(JTextField.RIGHT);
    		jtxfOperacionesNoSujetasReglaLocalizacion.setFont(new Font("Arial", Font.PLAIN, 12));
    		jtxfOperacionesNoSujetasReglaLocalizacion.setBackground(Color.WHITE);
    		jtxfOperacionesNoSujetasReglaLocalizacion.setBounds(645, 266, 180, 20);
    	}
    	return jtxfOperacionesNoSujetasReglaLocalizacion;
    }
    
    /**
     * Método que establece las dimensiones del panel
     *
     * @param dimension Dimensiones del panel.
     */
    private void setDimension( Dimension dimension ) {
        // setSize gives the panel its size directly, which matters when the parent container has a
        // null layout too. setPreferredSize reports the same 836 by 554 to a parent that lays out
        // by preferred size, such as a layout manager or a scroll pane.
        this.setSize( dimension );
        this.setPreferredSize( dimension );
    }
}
