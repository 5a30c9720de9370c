/*
 * Builds a fixed-size Swing panel with a titled border and six rows. Each row has a description
 * label, a small white-on-black label carrying a three-digit number, and a right-aligned text
 * field for an amount. The constructor calls inicializar, which sets the border and a null layout,
 * sizes the panel, then adds every component through its getter. Each getter creates its component
 * on the first call, sets its text, font and absolute bounds, then caches it in a field, so every
 * later call, from inside or outside the panel, returns that same instance. Five fields accept
 * typing; the sixth, on the total row, is disabled and cannot take focus.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.repep;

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

/**
 * Every position is a fixed pixel coordinate, and the rows share three columns: description labels
 * run from x 10 to 609, number boxes from 619 to 644, and fields from 645 to 825. Changing one
 * column's x or width means shifting the others to keep the 10-pixel and 1-pixel gaps.
 */
public class PanelRegimenPequenoEmpresario extends JPanel{
    
    /**
     * Declared because JPanel is Serializable; the value only matters when serialized panels must
     * stay compatible across builds.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Description labels, one per row, each null until its getter first runs; the total row's
     * label is built by getJlblOpeRegSimplificado.
     */
    private JLabel jlblOperacionesExentasRegimenPequenoEmpresario       = null;

    private JLabel jlblOperacionesExentasRegimenComercianteMinorista    = null;

    private JLabel jlblImporteOperacionesHabitualesNoSujetasIGIC        = null;

    private JLabel jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias = null;

    private JLabel jlblImporteTransmisionPatrimonio                     = null;
    
    private JLabel jlblTotalVolumenOperaciones                            = null;


    /**
     * Number boxes beside each row, given fixed texts 142 through 147 by their getters.
     */
    private JLabel jlblCasOperacionesExentasRegimenPequenoEmpresario    = null;

    private JLabel jlblCasOperacionesExentasRegimenComercianteMinorista = null;

    private JLabel jlblCasImporteOperacionesHabitualesNoSujetasIGIC     = null;

    private JLabel jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias = null;

    private JLabel jlblCasImporteTransmisionPatrimonio                  = null;
    
    private JLabel jlblCasTotalVolumenOperaciones                         = null;    


    /**
     * Amount fields; no method in this class reads or parses their text, so whatever is typed
     * stays plain text here.
     */
    private JTextField jtxfOperacionesExentasRegimenPequenoEmpresario    = null;

    private JTextField jtxfOperacionesExentasRegimenComercianteMinorista = null;

    private JTextField jtxfImporteOperacionesHabitualesNoSujetasIGIC     = null;

    private JTextField jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias = null;

    private JTextField jtxfImporteTransmisionPatrimonio                  = null;    
    
    private JTextField jtxfTotalVolumenOperaciones                         = null;    



    
    
    
    /**
     * All building happens in inicializar, so a new panel already holds all eighteen components at
     * their final bounds.
     */
    public PanelRegimenPequenoEmpresario() {
        
        inicializar();
    }

    
    /**
     * Sets the border, switches to absolute positioning, sizes the panel and adds the components.
     * Because the getters cache, a second call adds the same instances again rather than new ones,
     * and Swing's add removes a component from its current parent before adding it, so nothing is
     * duplicated.
     */
    public void inicializar(){
        
        // The accented letters are written as Unicode escapes, so the source encoding cannot alter
        // them. The null border argument makes the titled border use the look and feel's default
        // border, and the null font and color are replaced by the next two lines.
        TitledBorder borde = BorderFactory.createTitledBorder(null,"Declaraci\u00F3n informativa del volumen de operaciones en el R\u00E9gimen Especial del Peque\u00F1o Empresario o Profesional", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        // Overrides the null font passed above, so the title renders in bold 12-point Arial.
        borde.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 12));
        borde.setTitleColor(Color.black);
        this.setBorder(borde);
        
        // With a null layout nothing positions or resizes the children: each keeps the bounds its
        // getter set, and a component added without bounds would stay 0 by 0 and not be seen.
        this.setLayout(null);
        // 836 is the field's left edge of 645 plus its width of 180, which reaches 825, plus an
        // 11-pixel margin on the right. 256 is the total row's bottom edge of 245 plus the same
        // 11-pixel margin below.
        this.setDimension(new Dimension(836, 256));
        
        // Adding order sets z-order, not position: components added earlier are painted on top
        // where bounds overlap. The first label (y 33 to 75) overlaps the second (y 73 to 89) by
        // two pixels.
        this.add(getJlblOperacionesExentasRegimenPequenoEmpresario(), null);
        this.add(getJlblOperacionesExentasRegimenComercianteMinorista(), null);
        this.add(getJlblImporteOperacionesHabitualesNoSujetasIGIC(), null);
        this.add(getJlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias(), null);
        this.add(getJlblImporteTransmisionPatrimonio(), null);
        // The total row's description label comes from getJlblOpeRegSimplificado, and its number
        // box is added on the next line, ahead of the boxes of the other five rows.
        this.add(getJlblOpeRegSimplificado(), null);
        this.add(getJlblCasTotalVolumenOperaciones(), null);
        
        // Boxes for the first five rows, each placed in the 10-pixel gap between the labels' right
        // edge at 609 and the fields at 645.
        this.add(getJlblCasOperacionesExentasRegimenPequenoEmpresario(), null);
        this.add(getJlblCasOperacionesExentasRegimenComercianteMinorista(), null);
        this.add(getJlblCasImporteOperacionesHabitualesNoSujetasIGIC(), null);
        this.add(getJlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias(), null);
        this.add(getJlblCasImporteTransmisionPatrimonio(), null);
        
        // The total field is added with the others, so it is shown, but since it cannot take
        // focus, keyboard traversal skips it.
        this.add(getJtxfOperacionesExentasRegimenPequenoEmpresario(), null);
        this.add(getJtxfOperacionesExentasRegimenComercianteMinorista(), null);
        this.add(getJtxfImporteOperacionesHabitualesNoSujetasIGIC(), null);
        this.add(getJtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias(), null);
        this.add(getJtxfImporteTransmisionPatrimonio(), null);
        this.add(getJtxfTotalVolumenOperaciones(), null);
    }
    
    
    /**
     * Returns the first row's label, creating it on the first call. Its HTML text breaks into two
     * lines at the br tag; inside HTML the carriage return and newline count only as whitespace.
     * The 42-pixel height leaves room for two lines of 12-point text.
     */
    public JLabel getJlblOperacionesExentasRegimenPequenoEmpresario() {
        if (jlblOperacionesExentasRegimenPequenoEmpresario == null) {
            jlblOperacionesExentasRegimenPequenoEmpresario = new JLabel();
            // Top alignment pins the first line to y 33, near the number box at y 40 (33 plus 7),
            // instead of centering the text in the 42-pixel height.
            jlblOperacionesExentasRegimenPequenoEmpresario.setVerticalAlignment(SwingConstants.TOP);
            jlblOperacionesExentasRegimenPequenoEmpresario.setText("<html>Importe de operaciones habituales u ocasionales sujetas al IGIC\r\n" +
                    "exentas por R\u00E9gimen especial del <br>" +
                    " peque\u00F1o empresario o profesional ......................................................................................................................................</html>");
            // Width 599 ends the label at x 609, ten pixels before the box at 619; text that does
            // not fit the 599 by 42 area is not drawn and never pushes into the box column.
            jlblOperacionesExentasRegimenPequenoEmpresario.setSize(new Dimension(599, 42));
            jlblOperacionesExentasRegimenPequenoEmpresario.setLocation(new Point(10, 33));
            jlblOperacionesExentasRegimenPequenoEmpresario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblOperacionesExentasRegimenPequenoEmpresario;
    }

    
    /**
     * The second row's label is plain text, not HTML, so JLabel draws it on one line: the carriage
     * return and newline start no new line, and text wider than 599 pixels is cut off with an
     * ellipsis.
     */
    public JLabel getJlblOperacionesExentasRegimenComercianteMinorista() {
        if (jlblOperacionesExentasRegimenComercianteMinorista == null) {
            jlblOperacionesExentasRegimenComercianteMinorista = new JLabel();
            jlblOperacionesExentasRegimenComercianteMinorista.setText("Importe de operaciones sujetas al IGIC exentas por R\u00E9gimen especial \r\n" +
            "del comerciante minorista .......................................................................................................");
            // Height 16 fits one line; with the default centered alignment the text spans y 73 to
            // 89, beside the box at y 67 to 87.
            jlblOperacionesExentasRegimenComercianteMinorista.setSize(new Dimension(599, 16));
            jlblOperacionesExentasRegimenComercianteMinorista.setLocation(new Point(10, 73));
            jlblOperacionesExentasRegimenComercianteMinorista.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblOperacionesExentasRegimenComercianteMinorista;
    }
    

    /**
     * Uses the same two-line HTML layout as the first row, with the break placed before the second
     * half of the description.
     */
    public JLabel getJlblImporteOperacionesHabitualesNoSujetasIGIC() {
        if (jlblImporteOperacionesHabitualesNoSujetasIGIC == null) {
            jlblImporteOperacionesHabitualesNoSujetasIGIC = new JLabel();
            jlblImporteOperacionesHabitualesNoSujetasIGIC.setVerticalAlignment(SwingConstants.TOP);
            jlblImporteOperacionesHabitualesNoSujetasIGIC.setText("<html>Importe de entregas de bienes y prestaciones de servicios no sujetas al IGIC imputables a la sede de la<br>" +
                     "actividad econ\u00F3mica situada en Canarias............................................................................................................................</html>");
            jlblImporteOperacionesHabitualesNoSujetasIGIC.setSize(new Dimension(599, 42));
            // Starts at y 100, 27 pixels below the second label; as in the first row, its box at y
            // 107 sits 7 pixels lower than the label's top.
            jlblImporteOperacionesHabitualesNoSujetasIGIC.setLocation(new Point(10, 100));
            jlblImporteOperacionesHabitualesNoSujetasIGIC.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblImporteOperacionesHabitualesNoSujetasIGIC;
    }

    
    /**
     * Fourth row's label, again two lines of HTML, with the break after "otras sedes o".
     */
    public JLabel getJlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias() {
        if (jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias == null) {
            jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias = new JLabel();
            jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setVerticalAlignment(SwingConstants.TOP);
            jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setText("<html>Importe de entregas de bienes y prestaciones de servicios no sujetas al IGIC imputables a otras sedes o<br> establecimientos " +
                    "situados fuera de Canarias.....................................................................................................................</html>");
            jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setSize(new Dimension(599, 42));
            // y 140 is 40 below the third label, and its box at 147 again sits 7 pixels lower.
            jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setLocation(new Point(10, 140));
            jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblImporteOperacionesHabitualesNoSujetasIGICFueraCanarias;
    }

    
    /**
     * Fifth row's label, plain single-line text like the second row, so its long leader is also
     * cut off at 599 pixels.
     */
    public JLabel getJlblImporteTransmisionPatrimonio() {
        if (jlblImporteTransmisionPatrimonio == null) {
            jlblImporteTransmisionPatrimonio = new JLabel();
            jlblImporteTransmisionPatrimonio.setText("Importe en el supuesto de transmisi\u00F3n de la totalidad o parte del patrimonio empresarial o profesional ......................................................................................................................................");
            jlblImporteTransmisionPatrimonio.setSize(new Dimension(599, 16));
            // Placed at y 180 with centered one-line text; its box at 174 starts 6 pixels above,
            // as the second row's box at 67 does against 73.
            jlblImporteTransmisionPatrimonio.setLocation(new Point(10, 180));
            jlblImporteTransmisionPatrimonio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblImporteTransmisionPatrimonio;
    }

    
    /**
     * Builds the total row's description label and stores it in jlblTotalVolumenOperaciones, the
     * field this getter checks and returns.
     */
    public JLabel getJlblOpeRegSimplificado() {
        if (jlblTotalVolumenOperaciones == null) {
            jlblTotalVolumenOperaciones = new JLabel();
            jlblTotalVolumenOperaciones.setText("Total volumen de operaciones en el REPEP ....................................................................................................................................................");
            jlblTotalVolumenOperaciones.setSize(new Dimension(559, 16));
            // Starts at x 50 with width 559, so it ends at 609 like the other labels but is
            // indented 40 pixels; its bold Arial font is built here rather than taken from
            // JFrameModeloComun.
            jlblTotalVolumenOperaciones.setLocation(new Point(50, 229));
            jlblTotalVolumenOperaciones.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        }
        return jlblTotalVolumenOperaciones;
    }

    
    /**
     * Creates the first row's box with text 142; its bounds span x 619 to 644 and y 40 to 60, one
     * pixel short of the field at 645.
     */
    public JLabel getJlblCasOperacionesExentasRegimenPequenoEmpresario() {
        if (jlblCasOperacionesExentasRegimenPequenoEmpresario == null){
            jlblCasOperacionesExentasRegimenPequenoEmpresario = new JLabel("142");
            // A JLabel paints no background unless opaque, so without this only the white text
            // would show, hard to see on a light panel.
            jlblCasOperacionesExentasRegimenPequenoEmpresario.setOpaque(true);
            jlblCasOperacionesExentasRegimenPequenoEmpresario.setHorizontalAlignment(JLabel.CENTER);
            jlblCasOperacionesExentasRegimenPequenoEmpresario.setForeground(Color.WHITE);
            jlblCasOperacionesExentasRegimenPequenoEmpresario.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
            jlblCasOperacionesExentasRegimenPequenoEmpresario.setBackground(Color.BLACK);
            jlblCasOperacionesExentasRegimenPequenoEmpresario.setBounds(619, 40, 25, 20);
        }
        return jlblCasOperacionesExentasRegimenPequenoEmpresario;
    }

    
    /**
     * Box 143 for the second row, at y 67 to 87, the same vertical span as its field.
     */
    public JLabel getJlblCasOperacionesExentasRegimenComercianteMinorista() {
        if (jlblCasOperacionesExentasRegimenComercianteMinorista == null){
            jlblCasOperacionesExentasRegimenComercianteMinorista = new JLabel("143");
            jlblCasOperacionesExentasRegimenComercianteMinorista.setOpaque(true);
            jlblCasOperacionesExentasRegimenComercianteMinorista.setHorizontalAlignment(JLabel.CENTER);
            jlblCasOperacionesExentasRegimenComercianteMinorista.setForeground(Color.WHITE);
            jlblCasOperacionesExentasRegimenComercianteMinorista.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
            jlblCasOperacionesExentasRegimenComercianteMinorista.setBackground(Color.BLACK);
            jlblCasOperacionesExentasRegimenComercianteMinorista.setBounds(619, 67, 25, 20);
        }
        return jlblCasOperacionesExentasRegimenComercianteMinorista;
    }

    
    /**
     * Box 144, at y 107 to 127, level with its field.
     */
    public JLabel getJlblCasImporteOperacionesHabitualesNoSujetasIGIC() {
        if (jlblCasImporteOperacionesHabitualesNoSujetasIGIC == null){
            jlblCasImporteOperacionesHabitualesNoSujetasIGIC = new JLabel("144");
            jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setOpaque(true);
            jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setHorizontalAlignment(JLabel.CENTER);
            jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setForeground(Color.WHITE);
            jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
            jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setBackground(Color.BLACK);
            jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setBounds(619, 107, 25, 20);
        }
        return jlblCasImporteOperacionesHabitualesNoSujetasIGIC;
    }

    
    /**
     * Box 145, at y 147 to 167, level with its field.
     */
    public JLabel getJlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias() {
        if (jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias == null){
            jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias = new JLabel("145");
            jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setOpaque(true);
            jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setHorizontalAlignment(JLabel.CENTER);
            jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setForeground(Color.WHITE);
            jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
            jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setBackground(Color.BLACK);
            jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setBounds(619, 147, 25, 20);
        }
        return jlblCasImporteOperacionesHabitualesNoSujetasIGICFueraCanarias;
    }

    
    /**
     * Box 146, at y 174, the same y as its field.
     */
    public JLabel getJlblCasImporteTransmisionPatrimonio() {
        if (jlblCasImporteTransmisionPatrimonio == null){
            jlblCasImporteTransmisionPatrimonio = new JLabel("146");
            jlblCasImporteTransmisionPatrimonio.setOpaque(true);
            jlblCasImporteTransmisionPatrimonio.setHorizontalAlignment(JLabel.CENTER);
            jlblCasImporteTransmisionPatrimonio.setForeground(Color.WHITE);
            jlblCasImporteTransmisionPatrimonio.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
            jlblCasImporteTransmisionPatrimonio.setBackground(Color.BLACK);
            jlblCasImporteTransmisionPatrimonio.setBounds(619, 174, 25, 20);
        }
        return jlblCasImporteTransmisionPatrimonio;
    }
    
    
    /**
     * Box 147 for the total row at y 222, leaving 28 pixels between it and the fifth box, which
     * ends at 194 (174 plus 20).
     */
    public JLabel getJlblCasTotalVolumenOperaciones() {
        if (jlblCasTotalVolumenOperaciones == null){
            jlblCasTotalVolumenOperaciones = new JLabel("147");
            jlblCasTotalVolumenOperaciones.setOpaque(true);
            jlblCasTotalVolumenOperaciones.setHorizontalAlignment(JLabel.CENTER);
            jlblCasTotalVolumenOperaciones.setForeground(Color.WHITE);
            jlblCasTotalVolumenOperaciones.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
            jlblCasTotalVolumenOperaciones.setBackground(Color.BLACK);
            jlblCasTotalVolumenOperaciones.setBounds(619, 222, 25, 20);
        }
        return jlblCasTotalVolumenOperaciones;
    }    
    
    
    /**
     * Creates the first amount field empty and right-aligned, at x 645 to 825 and y 40 to 60.
     */
    public JTextField getJtxfOperacionesExentasRegimenPequenoEmpresario() {
        if (jtxfOperacionesExentasRegimenPequenoEmpresario == null) {
            jtxfOperacionesExentasRegimenPequenoEmpresario = new JTextField();
            jtxfOperacionesExentasRegimenPequenoEmpresario.setText("");
            // Under the panel's null layout only the setBounds call below decides the size; this
            // preferred size would matter only if the field were placed in a container with a
            // layout manager.
            jtxfOperacionesExentasRegimenPequenoEmpresario.setPreferredSize(new Dimension(180, 20));
            jtxfOperacionesExentasRegimenPequenoEmpresario.setHorizontalAlignment(JTextField.RIGHT);
            jtxfOperacionesExentasRegimenPequenoEmpresario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfOperacionesExentasRegimenPequenoEmpresario.setBackground(Color.WHITE);
            jtxfOperacionesExentasRegimenPequenoEmpresario.setBounds(645, 40, 180, 20);
            // The popup menu comes from JFrameModeloComun.getMenuEmergente(), called once for each
            // field as that field is created.
            jtxfOperacionesExentasRegimenPequenoEmpresario.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfOperacionesExentasRegimenPequenoEmpresario;
    }

    
    /**
     * Second amount field, at y 67, on the same row as box 143.
     */
    public JTextField getJtxfOperacionesExentasRegimenComercianteMinorista() {
        if (jtxfOperacionesExentasRegimenComercianteMinorista == null) {
            jtxfOperacionesExentasRegimenComercianteMinorista = new JTextField();
            jtxfOperacionesExentasRegimenComercianteMinorista.setText("");
            jtxfOperacionesExentasRegimenComercianteMinorista.setPreferredSize(new Dimension(180, 20));
            jtxfOperacionesExentasRegimenComercianteMinorista.setHorizontalAlignment(JTextField.RIGHT);
            jtxfOperacionesExentasRegimenComercianteMinorista.setFont(JFrameModeloComun.FUENTE_ARIAL_12);            
            jtxfOperacionesExentasRegimenComercianteMinorista.setBackground(Color.WHITE);
            jtxfOperacionesExentasRegimenComercianteMinorista.setBounds(645, 67, 180, 20);
            jtxfOperacionesExentasRegimenComercianteMinorista.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());            
        }
        return jtxfOperacionesExentasRegimenComercianteMinorista;
    }

    
    /**
     * Third amount field, at y 107, beside box 144.
     */
    public JTextField getJtxfImporteOperacionesHabitualesNoSujetasIGIC() {
        if (jtxfImporteOperacionesHabitualesNoSujetasIGIC == null) {
            jtxfImporteOperacionesHabitualesNoSujetasIGIC = new JTextField();
            jtxfImporteOperacionesHabitualesNoSujetasIGIC.setText("");
            jtxfImporteOperacionesHabitualesNoSujetasIGIC.setPreferredSize(new Dimension(180, 20));
            jtxfImporteOperacionesHabitualesNoSujetasIGIC.setHorizontalAlignment(JTextField.RIGHT);
            jtxfImporteOperacionesHabitualesNoSujetasIGIC.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImporteOperacionesHabitualesNoSujetasIGIC.setBackground(Color.WHITE);
            jtxfImporteOperacionesHabitualesNoSujetasIGIC.setBounds(645, 107, 180, 20);
            jtxfImporteOperacionesHabitualesNoSujetasIGIC.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());            
        }
        return jtxfImporteOperacionesHabitualesNoSujetasIGIC;
    }

    
    /**
     * Fourth amount field, at y 147, beside box 145.
     */
    public JTextField getJtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias() {
        if (jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias == null) {
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias = new JTextField();
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setText("");
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setPreferredSize(new Dimension(180, 20));
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setHorizontalAlignment(JTextField.RIGHT);
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setBackground(Color.WHITE);
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setBounds(645, 147, 180, 20);
            jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());            
        }
        return jtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias;
    }

    
    /**
     * Fifth amount field, at y 174, beside box 146.
     */
    public JTextField getJtxfImporteTransmisionPatrimonio() {
        if (jtxfImporteTransmisionPatrimonio == null) {
            jtxfImporteTransmisionPatrimonio = new JTextField();
            jtxfImporteTransmisionPatrimonio.setText("");
            jtxfImporteTransmisionPatrimonio.setPreferredSize(new Dimension(180, 20));
            jtxfImporteTransmisionPatrimonio.setHorizontalAlignment(JTextField.RIGHT);
            jtxfImporteTransmisionPatrimonio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImporteTransmisionPatrimonio.setBackground(Color.WHITE);
            jtxfImporteTransmisionPatrimonio.setBounds(645, 174, 180, 20);
            jtxfImporteTransmisionPatrimonio.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());            
        }
        return jtxfImporteTransmisionPatrimonio;
    }

    /**
     * The total field starts empty and takes no user input: disabled, not editable and not
     * focusable, so clicks, typing and Tab all pass it by. Its text changes only through setText
     * on the instance this getter returns.
     */
    public JTextField getJtxfTotalVolumenOperaciones() {
        if (jtxfTotalVolumenOperaciones == null) {
            jtxfTotalVolumenOperaciones = new JTextField();
            jtxfTotalVolumenOperaciones.setText("");
            jtxfTotalVolumenOperaciones.setEnabled(false);
            jtxfTotalVolumenOperaciones.setEditable(false);
            jtxfTotalVolumenOperaciones.setFocusable(false);
            jtxfTotalVolumenOperaciones.setPreferredSize(new Dimension(180, 20));
            jtxfTotalVolumenOperaciones.setHorizontalAlignment(JTextField.RIGHT);
            jtxfTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // A background from JFrameModeloComun sets this field apart from the white input
            // fields, and because it is disabled its text is drawn in the field's disabled text
            // color.
            jtxfTotalVolumenOperaciones.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfTotalVolumenOperaciones.setBounds(645, 222, 180, 20);
            jtxfTotalVolumenOperaciones.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());            
        }
        return jtxfTotalVolumenOperaciones;
    }    
        
        
    
    
    /**
     * Gives the panel the same size and preferred size, so it measures 836 by 256 whether its
     * parent places it by absolute bounds or through a layout manager.
     */
    private void setDimension(Dimension dim){
        
        // setSize covers a parent with a null layout, which draws the panel at whatever size the
        // panel itself holds.
        this.setSize(dim);
        // Without a preferred size, a parent that uses a layout manager would not reserve the
        // panel's full area. Under the panel's own null layout, the preferred size would
        // play no part.
        this.setPreferredSize(dim);
    }
}
