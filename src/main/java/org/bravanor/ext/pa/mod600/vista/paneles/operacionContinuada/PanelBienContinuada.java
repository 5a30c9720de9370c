/*
 * Builds the form for one good in a continued operation. It holds a bold two-line header plus
 * labelled fields for the order number, the registration date, four description lines and the
 * purchase price. Each component is created lazily by its getter and cached, but the constructor
 * already reaches every getter through getPanelBienTransmitenteContinuada. The form fields are not
 * added to this panel itself. They are placed inside the transmitter panel's inner container, so
 * their bounds are relative to that container. setEstablecerToolTipText later switches the
 * description label and tooltips between the two tariff codes.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelBienContinuada
    extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Each tooltip string is given to both a label and its field, so hovering over either one
     * shows the same help.
     */
    private String toolNumeroOrden = "Número de orden con el que está registrada la operación en los libros-registro de la Jefatura Superior de Policía.";
    private String toolFecha = "Fecha en que se registró la operación en los libros-registro de la Jefatura Superior de Policía.";
    /**
     * The HTML wrapper with a br tag makes this longer tooltip wrap onto two lines. It replaces
     * toolDescripcionTMV only when setEstablecerToolTipText receives "TMP".
     */
    private String toolDescripcionTMP = "<html>Indicar peso, metales con los que está fabricado, si contiene piedras preciosas<br/>expresar su peso en quilates, si contiene grabaciones, o cualquier otra característica relevante.</html>";
    /**
     * Default description help, used from construction until a tariff code is applied.
     */
    private String toolDescripcionTMV = "<html>Identificar las características relevantes del bien.</html>";
    private String toolPrecio = "Importe de adquisición del bien";
    /**
     * Header text for jlblCabecera. The leading html tag makes the label render the br as a line
     * break.
     */
    private String textoCabecera = "<html>Comprensiva de las operaciones continuadas de adquisición a particulares por empresarios o profesionales de cualquier tipo de bienes muebles,<br/>excepto medios de transporte usados, que se produzcan en un mismo mes natural.";
    private JLabel jlblCabecera = null;
    private JLabel jlblNumeroOrdenLibroRegistro = null;
    private JTextField jtxfNumeroOrdenLibroRegistro = null;
    private JLabel jlblFechaLibroRegistro;
    private JFormattedTextField jtxfFechaLibroRegistro = null;
    private JLabel jlblDescripcionBienContinuada = null;
    private JTextField jtxfDescripcionBienContinuada1 = null;
    private JTextField jtxfDescripcionBienContinuada2 = null;
    private JTextField jtxfDescripcionBienContinuada3 = null;
    private JTextField jtxfDescripcionBienContinuada4 = null;
    private JLabel jlblPrecioAdquisicion = null;
    private JTextField jtxfPrecioAdquisicion = null;
    private PanelBienTransmitenteContinuada panelBienTransmitenteContinuada = null;
    
    /**
     * Constructor de PanelBienContinuada.
     */
    public PanelBienContinuada()
    {
        super();
        // Runs the whole build in the constructor, so every cached field is non-null once the
        // instance exists; setEstablecerToolTipText depends on that.
        inicializar();
    }
    
    /**
     * Inicializa los elementos del panel.
     */
    private void inicializar()
    {
        // With a null layout every child is placed only by its own setBounds or setLocation. The
        // size is set both directly and as the preferred size, so the panel keeps 920x520 whether
        // its parent reads one or the other.
        this.setLayout(null);
        this.setSize(920, 520);
        this.setPreferredSize(new Dimension(920, 520));
        // The border is created with a null title, so it shows no text. The font and colour set
        // next take effect only if a title is assigned later.
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);
        
        // The header is the only component added directly. The transmitter panel positions itself
        // at (4,40), just below the header, which spans y 8 to 38.
        this.add(this.getJlblCabecera(), null);
        
        // Adding this panel also triggers creation of every form field, because its getter adds
        // them into the inner container.
        this.add(this.getPanelBienTransmitenteContinuada(), null);
    }
    
    /**
     * Creates the wrapper once and moves each form field into its
     * PanelTransmitenteOperacionContinuada. Later calls return the cached panel and skip the adds,
     * so no component is added twice. Every bounds value below is therefore in that inner
     * container's coordinates, not in this panel's.
     */
    public PanelBienTransmitenteContinuada getPanelBienTransmitenteContinuada()
    {
        
        if (this.panelBienTransmitenteContinuada == null)
        {
            this.panelBienTransmitenteContinuada = new PanelBienTransmitenteContinuada();
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJlblNumeroOrdenLibroRegistro(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJtxfNumeroOrdenLibroRegistro(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJlblFechaLibroRegistro(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJtxfFechaLibroRegistro(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJlblDescripcionBienContinuada(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJtxfDescripcionBienContinuada1(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJtxfDescripcionBienContinuada2(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJtxfDescripcionBienContinuada3(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJtxfDescripcionBienContinuada4(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJlblPrecioAdquisicion(), null);
            this.panelBienTransmitenteContinuada.getPanelTransmitenteOperacionContinuada().add(this.getJtxfPrecioAdquisicion(), null);
        }
        return panelBienTransmitenteContinuada;
    }
    
    public JLabel getJlblCabecera()
    {
        
        if (this.jlblCabecera == null)
        {
            this.jlblCabecera = new JLabel();
            this.jlblCabecera.setFont(new Font("Arial", Font.BOLD, 12));
            // 900 wide by 30 high leaves room for the two lines the &lt;br/&gt; in textoCabecera
            // produces.
            this.jlblCabecera.setBounds(new Rectangle(10, 8, 900, 30));
            this.jlblCabecera.setText(this.textoCabecera);
            
        }
        return jlblCabecera;
    }
    
    public JLabel getJlblNumeroOrdenLibroRegistro()
    {
        
        if (this.jlblNumeroOrdenLibroRegistro == null)
        {
            this.jlblNumeroOrdenLibroRegistro = new JLabel();
            // The label spans x 10 to 230 and its dotted text fills the gap up to the field, which
            // starts at x 230.
            this.jlblNumeroOrdenLibroRegistro.setBounds(10, 8, 220, 15);
            this.jlblNumeroOrdenLibroRegistro.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jlblNumeroOrdenLibroRegistro.setText("N. de orden ..................................................");
            this.jlblNumeroOrdenLibroRegistro.setToolTipText(this.toolNumeroOrden);
            
        }
        return jlblNumeroOrdenLibroRegistro;
    }
    
    public JTextField getJtxfNumeroOrdenLibroRegistro()
    {
        
        if (this.jtxfNumeroOrdenLibroRegistro == null)
        {
            this.jtxfNumeroOrdenLibroRegistro = new JTextField();
            // The field sits 6 px higher than its label (y 2 versus 8) and is 20 high against 15,
            // so both share roughly the same text line.
            this.jtxfNumeroOrdenLibroRegistro.setBounds(230, 2, 70, 20);
            this.jtxfNumeroOrdenLibroRegistro.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jtxfNumeroOrdenLibroRegistro.setToolTipText(this.toolNumeroOrden);
            // Every editable field here gets the same shared popup menu from SwingUtils as its
            // right-click menu.
            this.jtxfNumeroOrdenLibroRegistro.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfNumeroOrdenLibroRegistro;
    }
    
    public JLabel getJlblFechaLibroRegistro()
    {
        
        if (this.jlblFechaLibroRegistro == null)
        {
            this.jlblFechaLibroRegistro = new JLabel();
            this.jlblFechaLibroRegistro.setBounds(10, 40, 200, 15);
            this.jlblFechaLibroRegistro.setHorizontalAlignment(SwingConstants.LEFT);
            this.jlblFechaLibroRegistro.setText("Fecha de la operación ................");
            this.jlblFechaLibroRegistro.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jlblFechaLibroRegistro.setToolTipText(this.toolFecha);
        }
        return jlblFechaLibroRegistro;
    }
    
    public JFormattedTextField getJtxfFechaLibroRegistro()
    {
        
        if (this.jtxfFechaLibroRegistro == null)
        {
            // The Object cast selects the value constructor instead of the Format or formatter
            // overloads. With a null argument, those overloads would make the call ambiguous.
            this.jtxfFechaLibroRegistro = new JFormattedTextField((Object) null);
            this.jtxfFechaLibroRegistro.setBounds(210, 34, 90, 20);
            // This is only starting text that shows the expected day/month/year shape; no
            // formatter is installed here to enforce it.
            this.jtxfFechaLibroRegistro.setText("__/__/____");
            this.jtxfFechaLibroRegistro.setHorizontalAlignment(SwingConstants.CENTER);
            this.jtxfFechaLibroRegistro.setFont(new Font("Arial", Font.PLAIN, 12));
            // PERSIST keeps whatever was typed when focus leaves, instead of committing or
            // reverting it.
            this.jtxfFechaLibroRegistro.setFocusLostBehavior(JFormattedTextField.PERSIST);
            this.jtxfFechaLibroRegistro.setBackground(Color.WHITE);
            this.jtxfFechaLibroRegistro.setToolTipText(this.toolFecha);
            this.jtxfFechaLibroRegistro.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfFechaLibroRegistro;
    }
    
    public JLabel getJlblDescripcionBienContinuada()
    {
        
        if (this.jlblDescripcionBienContinuada == null)
        {
            this.jlblDescripcionBienContinuada = new JLabel();
            // The four description fields below are stacked every 21 px (y 91, 112, 133, 154),
            // each 20 high, leaving a 1 px gap under this label and between the fields.
            this.jlblDescripcionBienContinuada.setBounds(10, 73, 200, 15);
            this.jlblDescripcionBienContinuada.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jlblDescripcionBienContinuada.setText("Descripción del bien");
            // The tooltip starts as the TMV text; only setEstablecerToolTipText("TMP") replaces
            // it.
            this.jlblDescripcionBienContinuada.setToolTipText(this.toolDescripcionTMV);
        }
        return jlblDescripcionBienContinuada;
    }
    
    public JTextField getJtxfDescripcionBienContinuada1()
    {
        
        if (this.jtxfDescripcionBienContinuada1 == null)
        {
            this.jtxfDescripcionBienContinuada1 = new JTextField();
            this.jtxfDescripcionBienContinuada1.setBounds(10, 91, 290, 20);
            this.jtxfDescripcionBienContinuada1.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jtxfDescripcionBienContinuada1.setBackground(Color.white);
            this.jtxfDescripcionBienContinuada1.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada1.setComponentPopupMenu(SwingUtils.getMenuEmergente());
            
        }
        return jtxfDescripcionBienContinuada1;
    }
    
    public JTextField getJtxfDescripcionBienContinuada2()
    {
        
        if (this.jtxfDescripcionBienContinuada2 == null)
        {
            this.jtxfDescripcionBienContinuada2 = new JTextField();
            this.jtxfDescripcionBienContinuada2.setBounds(10, 112, 290, 20);
            this.jtxfDescripcionBienContinuada2.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jtxfDescripcionBienContinuada2.setBackground(Color.white);
            this.jtxfDescripcionBienContinuada2.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada2.setComponentPopupMenu(SwingUtils.getMenuEmergente());
            
        }
        return jtxfDescripcionBienContinuada2;
    }
    
    public JTextField getJtxfDescripcionBienContinuada3()
    {
        
        if (this.jtxfDescripcionBienContinuada3 == null)
        {
            this.jtxfDescripcionBienContinuada3 = new JTextField();
            this.jtxfDescripcionBienContinuada3.setBounds(10, 133, 290, 20);
            this.jtxfDescripcionBienContinuada3.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jtxfDescripcionBienContinuada3.setBackground(Color.white);
            this.jtxfDescripcionBienContinuada3.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada3.setComponentPopupMenu(SwingUtils.getMenuEmergente());
            
        }
        return jtxfDescripcionBienContinuada3;
    }
    
    public JTextField getJtxfDescripcionBienContinuada4()
    {
        
        if (this.jtxfDescripcionBienContinuada4 == null)
        {
            this.jtxfDescripcionBienContinuada4 = new JTextField();
            this.jtxfDescripcionBienContinuada4.setBounds(10, 154, 290, 20);
            this.jtxfDescripcionBienContinuada4.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jtxfDescripcionBienContinuada4.setBackground(Color.white);
            this.jtxfDescripcionBienContinuada4.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada4.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfDescripcionBienContinuada4;
    }
    
    public JLabel getJlblPrecioAdquisicion()
    {
        
        if (this.jlblPrecioAdquisicion == null)
        {
            this.jlblPrecioAdquisicion = new JLabel();
            // The label covers x 10 to 160 and the price field starts at x 160. The field's top is
            // 7 px above the label's (187 versus 194).
            this.jlblPrecioAdquisicion.setBounds(10, 194, 150, 15);
            this.jlblPrecioAdquisicion.setText("Precio de adquisición .........");
            this.jlblPrecioAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jlblPrecioAdquisicion.setToolTipText(this.toolPrecio);
        }
        return jlblPrecioAdquisicion;
    }
    
    public JTextField getJtxfPrecioAdquisicion()
    {
        if (this.jtxfPrecioAdquisicion == null)
        {
            this.jtxfPrecioAdquisicion = new JTextField();
            this.jtxfPrecioAdquisicion.setBounds(160, 187, 140, 20);
            this.jtxfPrecioAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
            this.jtxfPrecioAdquisicion.setBackground(Color.white);
            // The price tooltip is fixed and does not change with the tariff code.
            this.jtxfPrecioAdquisicion.setToolTipText(this.toolPrecio);
            this.jtxfPrecioAdquisicion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfPrecioAdquisicion;
    }
    
    /**
     * Picks the label suffix and tooltips from the tariff code. For example, "TMP" gives the label
     * "Descripción del bien: Tipo 1 - TMP" and the TMP help on the label and all four fields,
     * while "TMV" gives "Tipo 2 - TMV" and the TMV help. Any other value, including null, changes
     * nothing, because equals is called on the literal. The fields are used directly, which works
     * only because the constructor already created them.
     */
    public void setEstablecerToolTipText(final String tarifa)
    {
        if ("TMP".equals(tarifa))
        {
            this.jlblDescripcionBienContinuada.setText(new StringBuilder("Descripción del bien: Tipo 1 - ").append(tarifa).toString());
            this.jlblDescripcionBienContinuada.setToolTipText(this.toolDescripcionTMP);
            this.jtxfDescripcionBienContinuada1.setToolTipText(this.toolDescripcionTMP);
            this.jtxfDescripcionBienContinuada2.setToolTipText(this.toolDescripcionTMP);
            this.jtxfDescripcionBienContinuada3.setToolTipText(this.toolDescripcionTMP);
            this.jtxfDescripcionBienContinuada4.setToolTipText(this.toolDescripcionTMP);
        }
        else if ("TMV".equals(tarifa))
        {
            this.jlblDescripcionBienContinuada.setText(new StringBuilder("Descripción del bien: Tipo 2 - ").append(tarifa).toString());
            this.jlblDescripcionBienContinuada.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada1.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada2.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada3.setToolTipText(this.toolDescripcionTMV);
            this.jtxfDescripcionBienContinuada4.setToolTipText(this.toolDescripcionTMV);
        }
        
    }
}
