package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel para casillas del apartado de devengo particular
 * 
 */
public class PanelDevengadoParticular412 extends JPanel {

	private static final long serialVersionUID = -5062005087011161513L;
	
	/**
	 * Default size used by the no-argument constructor. The other constructors take their own
	 * width and height.
	 */
	private static final int ANCHO_PANEL = 824;
    private static final int ALTO_PANEL = 103;
    
    /** Número de casillas del panel de devengo particular */
    public static final int NUM_CASILLAS_PANEL_DEVENGADO_PARTICULAR_412 = 5;
	
    /** JLabels */
    private JLabel jlblOperacionesInversionSujetoPasivo = null;
    /**
     * Three description labels, one per row, then five black number labels for casillas 19 to 23.
     */
    private JLabel jlblModificacionBasesCuotas = null;
    private JLabel jlblCompensacionAgriGanPesca = null;
    private JLabel jlblCasOperacionesInversionSujetoPasivoBase = null;
    private JLabel jlblCasOperacionesInversionSujetoPasivoCuota = null;
    private JLabel jlblCasModificacionBases = null;
    private JLabel jlblCasModificacionCuotas = null;
    private JLabel jlblCasCompensacionAgriGanPesca = null;
    
    /** JTextFields (casillas) */
    private JTextField jtxfOperacionesInversionSujetoPasivoBase = null;
    /**
     * Text fields for casillas 19 to 23. Their count must stay equal to
     * NUM_CASILLAS_PANEL_DEVENGADO_PARTICULAR_412.
     */
    private JTextField jtxfOperacionesInversionSujetoPasivoCuota = null;
    private JTextField jtxfModificacionBases = null;
    private JTextField jtxfModificacionCuotas = null;
    private JTextField jtxfCompensacionAgriGanPesca = null;
    
    /**
     * Constructor
     */
    public PanelDevengadoParticular412() {
        // Without a title the panel gets no border at all, not an empty titled one.
        this(null, ANCHO_PANEL, ALTO_PANEL);
    }

    /**
     * Constructor
     */
    public PanelDevengadoParticular412(int ancho, int alto) {
        this(null, ancho, alto);
    }
    
    /**
     * Constructor
     */
    public PanelDevengadoParticular412(String titulo, int ancho, int alto) {
        // All constructors end here. Children are created through the lazy getters, so each
        // component is built once.
        inicializar(titulo, ancho, alto);
    }
    
    /* Metodos */
    
    private void inicializar(String titulo, int ancho, int alto) {
        TitledBorder border = null;
        // A titled border is built only for a non-null titulo. Otherwise setBorder(null) leaves
        // the panel unframed.
        if (titulo != null) {
            border = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, null, null);
            border.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            border.setTitleColor(Color.black);
        }
        this.setBorder(border);

        /* Dejamos configuracion libre */
        this.setLayout(null);
        
        /* Ajustamos el tamano del panel */
        setDimension(new Dimension(ancho, alto));
        
        /* Anadimos las etiquetas de las casillas al panel general */
        this.add(getJlblOperacionesInversionSujetoPasivo(), null);
        // All labels are added before the text fields. With the null layout, each component shows
        // only at the bounds set in its getter.
        this.add(getJlblModificacionBasesCuotas(), null);
        this.add(getJlblCompensacionAgriGanPesca(), null);
        this.add(getJlblCasOperacionesInversionSujetoPasivoBase(), null);
        this.add(getJlblCasOperacionesInversionSujetoPasivoCuota(), null);
        this.add(getJlblCasModificacionBases(), null);
        this.add(getJlblCasModificacionCuotas(), null);
        this.add(getJlblCasCompensacionAgriGanPesca(), null);

        /* Anadimos las casillas al panel general */
        this.add(getJtxfOperacionesInversionSujetoPasivoBase(), null);
        this.add(getJtxfOperacionesInversionSujetoPasivoCuota(), null);
        this.add(getJtxfModificacionBases(), null);
        this.add(getJtxfModificacionCuotas(), null);
        this.add(getJtxfCompensacionAgriGanPesca(), null);
    }

    /**
     * Establece el tamaño del panel.
     * 
     * @param dim
     *            es el ancho y alto que se le quiere dar al panel
     */
    private void setDimension(Dimension dim) {
        // Both size and preferred size are set, so the panel keeps these dimensions whether or not
        // its parent uses a layout manager.
        this.setSize(dim);
        this.setPreferredSize(dim);
    }

    /**
     * Construye la etiqueta que contiene el texto 'Operaciones con inversión del sujeto pasivo...'
     * 
     * @return Etiqueta con el texto 'Operaciones con inversión del sujeto pasivo...'
     */
    private JLabel getJlblOperacionesInversionSujetoPasivo() {
        if (jlblOperacionesInversionSujetoPasivo == null) {
            jlblOperacionesInversionSujetoPasivo = new JLabel();
            // The trailing dots fill the row up to casilla 19 at x = 300. Text wider than the
            // label's bounds is cut off by the label.
            jlblOperacionesInversionSujetoPasivo.setText("Operaciones con inversión del sujeto pasivo...................................................");
            jlblOperacionesInversionSujetoPasivo.setSize(new Dimension(298, 16));
            jlblOperacionesInversionSujetoPasivo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // These bounds replace the size set just above. The label spans x = 6 to 297, just
            // left of the casilla number at x = 300.
            jlblOperacionesInversionSujetoPasivo.setBounds(6, 18, 291, 16);
        }
        return jlblOperacionesInversionSujetoPasivo;
    }
    
    /**
     * Construye la etiqueta que contiene el texto 'Modificación de bases y cuotas ...'
     * 
     * @return Etiqueta con el texto 'Modificación de bases y cuotas ...'
     */
    private JLabel getJlblModificacionBasesCuotas() {
        if (jlblModificacionBasesCuotas == null) {
            jlblModificacionBasesCuotas = new JLabel();
            jlblModificacionBasesCuotas.setText("Modificación de bases y cuotas ...............................................................................................");
            jlblModificacionBasesCuotas.setSize(new Dimension(298, 16));
            jlblModificacionBasesCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Second row: the label sits at y = 48 and its casillas 21 and 22 sit at y = 41,
            // matching the 30-pixel row step.
            jlblModificacionBasesCuotas.setBounds(6, 48, 291, 16);
        }
        return jlblModificacionBasesCuotas;
    }
    
    /**
     * Construye la etiqueta que contiene el texto 'Compensación régimen especial agricultura, ganadería y pesca ...'
     * 
     * @return Etiqueta con el texto 'Compensación régimen especial agricultura, ganadería y pesca ...'
     */
    private JLabel getJlblCompensacionAgriGanPesca() {
        if (jlblCompensacionAgriGanPesca == null) {
            jlblCompensacionAgriGanPesca = new JLabel();
            jlblCompensacionAgriGanPesca.setText("Compensación régimen especial agricultura, ganadería y pesca........................................................................................................");
            jlblCompensacionAgriGanPesca.setSize(new Dimension(611, 16));
            jlblCompensacionAgriGanPesca.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // This row has no base column, so the label runs to x = 611, just left of casilla 23
            // at x = 614.
            jlblCompensacionAgriGanPesca.setBounds(6, 78, 605, 16);
        }
        return jlblCompensacionAgriGanPesca;
    }
    
    /**
     * Construye la etiqueta que contiene la casilla 19
     * 
     * @return Etiqueta con la casilla 19
     */
    public JLabel getJlblCasOperacionesInversionSujetoPasivoBase() {
        if (jlblCasOperacionesInversionSujetoPasivoBase == null) {
            jlblCasOperacionesInversionSujetoPasivoBase = new JLabel("19");
            // A JLabel paints its background only when opaque. Without this the black box behind
            // the white number would not show.
            jlblCasOperacionesInversionSujetoPasivoBase.setOpaque(true);
            jlblCasOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(JLabel.CENTER);
            jlblCasOperacionesInversionSujetoPasivoBase.setForeground(Color.WHITE);
            jlblCasOperacionesInversionSujetoPasivoBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasOperacionesInversionSujetoPasivoBase.setBackground(Color.BLACK);
            // The base column uses x = 300 for the number and x = 321 for the field. The cuota
            // column uses 614 and 635. The number box is 20 pixels wide, ending at 320.
            jlblCasOperacionesInversionSujetoPasivoBase.setBounds(300, 11, 20, 20);
        }
        return jlblCasOperacionesInversionSujetoPasivoBase;
    }
    
    /**
     * Construye la etiqueta que contiene la casilla 20
     * 
     * @return Etiqueta con la casilla 20
     */
    private JLabel getJlblCasOperacionesInversionSujetoPasivoCuota() {
        if (jlblCasOperacionesInversionSujetoPasivoCuota == null) {
            jlblCasOperacionesInversionSujetoPasivoCuota = new JLabel("20");
            jlblCasOperacionesInversionSujetoPasivoCuota.setOpaque(true);
            jlblCasOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(JLabel.CENTER);
            jlblCasOperacionesInversionSujetoPasivoCuota.setForeground(Color.WHITE);
            jlblCasOperacionesInversionSujetoPasivoCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasOperacionesInversionSujetoPasivoCuota.setBackground(Color.BLACK);
            jlblCasOperacionesInversionSujetoPasivoCuota.setBounds(614, 11, 20, 20);
        }
        return jlblCasOperacionesInversionSujetoPasivoCuota;
    }
    
    /**
     * Construye la etiqueta que contiene la casilla 21
     * 
     * @return Etiqueta con la casilla 21
     */
    private JLabel getJlblCasModificacionBases() {
        if (jlblCasModificacionBases == null) {
            jlblCasModificacionBases = new JLabel("21");
            jlblCasModificacionBases.setOpaque(true);
            jlblCasModificacionBases.setHorizontalAlignment(JLabel.CENTER);
            jlblCasModificacionBases.setForeground(Color.WHITE);
            jlblCasModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasModificacionBases.setBackground(Color.BLACK);
            jlblCasModificacionBases.setBounds(300, 41, 20, 20);
        }
        return jlblCasModificacionBases;
    }
    
    /**
     * Construye la etiqueta que contiene la casilla 22
     * 
     * @return Etiqueta con la casilla 22
     */
    private JLabel getJlblCasModificacionCuotas() {
        if (jlblCasModificacionCuotas == null) {
            jlblCasModificacionCuotas = new JLabel("22");
            jlblCasModificacionCuotas.setOpaque(true);
            jlblCasModificacionCuotas.setHorizontalAlignment(JLabel.CENTER);
            jlblCasModificacionCuotas.setForeground(Color.WHITE);
            jlblCasModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasModificacionCuotas.setBackground(Color.BLACK);
            jlblCasModificacionCuotas.setBounds(614, 41, 20, 20);
        }
        return jlblCasModificacionCuotas;
    }
    
    /**
     * Construye la etiqueta que contiene la casilla 23
     * 
     * @return Etiqueta con la casilla 23
     */
    private JLabel getJlblCasCompensacionAgriGanPesca() {
        if (jlblCasCompensacionAgriGanPesca == null) {
            jlblCasCompensacionAgriGanPesca = new JLabel("23");
            jlblCasCompensacionAgriGanPesca.setOpaque(true);
            jlblCasCompensacionAgriGanPesca.setHorizontalAlignment(JLabel.CENTER);
            jlblCasCompensacionAgriGanPesca.setForeground(Color.WHITE);
            jlblCasCompensacionAgriGanPesca.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasCompensacionAgriGanPesca.setBackground(Color.BLACK);
            jlblCasCompensacionAgriGanPesca.setBounds(614, 71, 20, 20);
        }
        return jlblCasCompensacionAgriGanPesca;
    }    
    
    /**
     * Construye el cuadro de texto para la casilla 19
     * 
     * @return TextField de la casilla 19
     */
    public JTextField getJtxfOperacionesInversionSujetoPasivoBase() {
        if (jtxfOperacionesInversionSujetoPasivoBase == null) {
            jtxfOperacionesInversionSujetoPasivoBase = new JTextField();
            jtxfOperacionesInversionSujetoPasivoBase.setText("");
            /* La alineacion es a la derecha */
            jtxfOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(JTextField.RIGHT);
            jtxfOperacionesInversionSujetoPasivoBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesInversionSujetoPasivoBase.setBackground(Color.WHITE);
            // The field spans x = 321 to 501. Cuota fields at x = 635 end at 815, inside the
            // 824-pixel default width.
            jtxfOperacionesInversionSujetoPasivoBase.setBounds(321, 11, 180, 20);
        }
        return jtxfOperacionesInversionSujetoPasivoBase;
    }

    /**
     * Construye el cuadro de texto para la casilla 20
     * 
     * @return TextField de la casilla 20
     */
    public JTextField getJtxfOperacionesInversionSujetoPasivoCuota() {
        if (jtxfOperacionesInversionSujetoPasivoCuota == null) {
            jtxfOperacionesInversionSujetoPasivoCuota = new JTextField();
            jtxfOperacionesInversionSujetoPasivoCuota.setText("");
            /* La alineacion es a la derecha */
            jtxfOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(JTextField.RIGHT);
            jtxfOperacionesInversionSujetoPasivoCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesInversionSujetoPasivoCuota.setBackground(Color.WHITE);
            jtxfOperacionesInversionSujetoPasivoCuota.setBounds(635, 11, 180, 20);
            // Only the cuota fields, casillas 20 and 22, get the shared popup menu. Casillas 19,
            // 21 and 23 have none.
            jtxfOperacionesInversionSujetoPasivoCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesInversionSujetoPasivoCuota;
    }

    /**
     * Construye el cuadro de texto para la casilla 21
     * 
     * @return TextField de la casilla 21
     */
    public JTextField getJtxfModificacionBases() {
        if (jtxfModificacionBases == null) {
            jtxfModificacionBases = new JTextField();
            jtxfModificacionBases.setText("");
            /* La alineacion es a la derecha */
            jtxfModificacionBases.setHorizontalAlignment(JTextField.RIGHT);
            jtxfModificacionBases.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfModificacionBases.setBackground(Color.WHITE);
            jtxfModificacionBases.setBounds(321, 41, 180, 20);
        }
        return jtxfModificacionBases;
    }

    /**
     * Construye el cuadro de texto para la casilla 22
     * 
     * @return TextField de la casilla 22
     */
    public JTextField getJtxfModificacionCuotas() {
        if (jtxfModificacionCuotas == null) {
            jtxfModificacionCuotas = new JTextField();
            jtxfModificacionCuotas.setText("");
            /* La alineacion es a la derecha */
            jtxfModificacionCuotas.setHorizontalAlignment(JTextField.RIGHT);
            jtxfModificacionCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfModificacionCuotas.setBackground(Color.WHITE);
            jtxfModificacionCuotas.setBounds(635, 41, 180, 20);
            jtxfModificacionCuotas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfModificacionCuotas;
    }

    /**
     * Construye el cuadro de texto para la casilla 23
     * 
     * @return TextField de la casilla 23
     */
    public JTextField getJtxfCompensacionAgriGanPesca() {
        if (jtxfCompensacionAgriGanPesca == null) {
            jtxfCompensacionAgriGanPesca = new JTextField();
            jtxfCompensacionAgriGanPesca.setText("");
            /* La alineacion es a la derecha */
            jtxfCompensacionAgriGanPesca.setHorizontalAlignment(JTextField.RIGHT);
            jtxfCompensacionAgriGanPesca.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfCompensacionAgriGanPesca.setBackground(Color.WHITE);
            jtxfCompensacionAgriGanPesca.setBounds(635, 71, 180, 20);
        }
        return jtxfCompensacionAgriGanPesca;
    }
    
    /**
     * Limpia los paneles
     */
    public void limpiarPaneles() {
        // Only the five text fields are emptied; labels are left as they are. Each getter creates
        // its field if needed.
        getJtxfOperacionesInversionSujetoPasivoBase().setText("");
        getJtxfOperacionesInversionSujetoPasivoCuota().setText("");
        getJtxfModificacionBases().setText("");
        getJtxfModificacionCuotas().setText("");
        getJtxfCompensacionAgriGanPesca().setText("");
    }
    
}
