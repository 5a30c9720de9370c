package org.bravanor.ext.pa.mod600.vista.paneles.operacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Titled "Tarifa" panel with one read-only rate code field and its two labels, placed by absolute
 * coordinates in a 900 by 60 area.
 */
public class PanelDatosTarifa extends JPanel {

	    private static final long serialVersionUID = -1331311027308690537L;
	    private JLabel jlblCodigoTarifa = null;
	    private JLabel jlblEtiquetaB = null;
	    private JTextField jtxfCodigoTarifa = null;

	    /**
	     * Constructor por defecto de la clase.
	     * 
	     */
	    public PanelDatosTarifa() {
	        super();
	        inicializar();
	    }

	    /**
	     * Método encargado de inicializar todos los componentes gráficos del panel.
	     * 
	     */
	    private void inicializar() {
	        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Tarifa", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
	        titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
	        titledBorder.setTitleColor(Color.black);
	        // With no layout manager, each child appears only at the bounds its getter sets. A
	        // component added without bounds stays at size zero and never shows.
	        this.setLayout(null);
	        this.setSize(new Dimension(900, 60));
	        // Both sizes are set: a null-layout parent uses the size, and a managing layout would
	        // ask for the preferred size.
	        this.setPreferredSize(new Dimension(900, 60));
	        this.setBorder(titledBorder);
	        this.add(getJlblCodigoTarifa(), null);
	        this.add(getJlblEtiquetaB(), null);
	        this.add(getJtxfCodigoTarifa(), null);
	    }

	    /**
	     * Método que retorna el JLabel con el código de la tarifa.
	     * 
	     * @return El JLabel con el código de la tarifa.
	     */
	    public JLabel getJlblCodigoTarifa() {
	        if (jlblCodigoTarifa == null) {
	            jlblCodigoTarifa = new JLabel("Código de la tarifa");
	            jlblCodigoTarifa.setOpaque(true);
	            jlblCodigoTarifa.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	            jlblCodigoTarifa.setForeground(Color.BLACK);
	            jlblCodigoTarifa.setFont(new Font("Arial", Font.BOLD, 12));
	            // The row at y 24 sits below the border title. The label spans x 10 to 115, the
	            // "B" tag 118 to 138, and the field 142 to 192.
	            jlblCodigoTarifa.setBounds(new Rectangle(10, 24, 105, 20));
	        }
	        return jlblCodigoTarifa;
	    }

	    /**
	     * Método que retorna el JLabel con la etiqueta B.
	     * 
	     * @return El JLabel con la etiqueta B.
	     */
	    public JLabel getJlblEtiquetaB() {
	        if (jlblEtiquetaB == null) {
	            jlblEtiquetaB = new JLabel("B");
	            jlblEtiquetaB.setOpaque(true);
	            jlblEtiquetaB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	            jlblEtiquetaB.setForeground(Color.BLACK);
	            jlblEtiquetaB.setFont(new Font("Arial", Font.BOLD, 12));
	            jlblEtiquetaB.setBackground(Color.ORANGE);
	            jlblEtiquetaB.setBounds(new Rectangle(118, 24, 20, 20));
	        }
	        return jlblEtiquetaB;
	    }

	    /**
	     * Método que retorna el JTextField con el código de la tarifa.
	     * 
	     * @return El JTextField con el código de la tarifa.
	     */
	    public JTextField getJtxfCodigoTarifa() {
	        if (jtxfCodigoTarifa == null) {
	            jtxfCodigoTarifa = new JTextField();
	            jtxfCodigoTarifa.setLocation(new Point(142, 24));
	            jtxfCodigoTarifa.setSize(new Dimension(50, 20));
	            jtxfCodigoTarifa.setFont(new Font("Arial", Font.PLAIN, 12));
	            // The content is filled by code only; the popup menu stays available to the user.
	            jtxfCodigoTarifa.setEditable(false);
	            jtxfCodigoTarifa.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
	            jtxfCodigoTarifa.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	            jtxfCodigoTarifa.setComponentPopupMenu(SwingUtils.getMenuEmergente());
	        }
	        return jtxfCodigoTarifa;
	    }

	    /**
	     * Método para establecer el texto de ayuda del componente de la tarifa con su contenido.
	     * 
	     */
	    public void setEstablecerToolTipText() {
	        // The tooltip is a copy of the text at call time, so call this again after each change
	        // to the field.
	        getJtxfCodigoTarifa().setToolTipText(getJtxfCodigoTarifa().getText() != null ? getJtxfCodigoTarifa().getText() : "");
	    }
	}
