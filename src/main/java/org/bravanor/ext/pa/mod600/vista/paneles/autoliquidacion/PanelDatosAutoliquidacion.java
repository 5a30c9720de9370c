/*
 * Builds a fixed-position Swing panel that shows the figures of a self-assessment as read-only
 * boxes. Each row pairs a text caption, an orange numbered badge and a value field. Rows of small
 * badges and signs spell out how the resulting quota, the surcharge and the total are composed.
 * Every component is made lazily by its getter and cached in a field; the constructor calls all
 * getters through inicializar, so later calls return the same instances. Nothing is computed here:
 * outside code fills the public text fields, clears them with setLimpiarValoresAutoliquidacion and
 * switches the interest tooltips, whose late-payment choice depends on whether that box already
 * holds text.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel de datos de la autoliquidación. 
 */
public class PanelDatosAutoliquidacion extends JPanel {
	
	/**
	 * JPanel is Serializable, so a fixed version id is declared for the serialized form of this
	 * subclass.
	 */
	private static final long serialVersionUID = 1L;
	
	// Avisos para tooltip
	private String avisoInteresesLegales="<html>Los publicados por Ley año a año<br>entre las fechas de COMPRAVENTA DE LA VPO y la PREVISTA DE PRESENTACIÓN.<br>El tipo anual se aplica a la CUOTA RESULTANTE y se acumula.</html>";
	/**
	 * These strings start with <html>, so Swing renders them as HTML and each <br> becomes a line
	 * break inside the tooltip.
	 */
	private String avisoInteresesDemora="<html>Los publicados por Ley año a año<br>entre las fechas de FIN DE PLAZO y la PREVISTA DE PRESENTACIÓN.<br>El tipo anual se aplica a la CUOTA RESULTANTE y se acumula.</html>";
	/**
	 * Late-payment tooltip text; only the two setHabilitarToolTipText methods assign it, so that
	 * row has no tooltip until one of them is called with true.
	 */
	private String avisoInteresesDemoraVPO="<html>Los publicados por Ley año a año<br>entre las fechas de FIN DE PLAZO y la PREVISTA DE PRESENTACIÓN.<br>El tipo anual se aplica a la CUOTA RESULTANTE + INTERESES LEGALES(si procede) y se acumula.</html>";
	
	// Componentes del panel
	private JLabel jlblCuotaSegunModalidad=null;
	/**
	 * Like every component field, it stays null until its getter first runs; the getter's null
	 * check is what makes each component a single cached instance.
	 */
	private JLabel jlblEtiqueta4=null;
	private JTextField jtxfCuotaSegunModalidad=null;
	private JLabel jlblBonificacionCuota=null;
	private JTextField jtxfPorcentajeBonificacion=null;
	private JLabel jlblSimboloPorcentajeBonificacion=null;
	private JLabel jlblEtiqueta5=null;
	private JTextField jtxfBonificacionCuota=null;
	private JLabel jlblCuotaResultante=null;	
	/**
	 * Badges and signs for the resulting-quota row, laid out left to right as 4 - 5 - A, then a
	 * dotted leader that ends at badge 6.
	 */
	private JLabel jlblEtiqueta4c=null;
	private JLabel jlblEtiquetaGuion1=null;
	private JLabel jlblEtiqueta5c=null;
	private JLabel jlblEtiquetaGuion2=null;
	private JLabel jlblEtiquetaAc=null;
	private JLabel jlblEtiquetaPunto=null;
	private JLabel jlblEtiqueta6=null;
	private JTextField jtxfCuotaResultante=null;
	private JLabel jlblRecargo=null;
	/**
	 * Badges 6 + 7 drawn over the surcharge caption, whose text puts spaces after the word Recargo
	 * to leave room for them.
	 */
	private JLabel jlblEtiqueta6r=null;
	private JLabel jlblEtiquetaPlus3=null;
	private JLabel jlblEtiqueta7r=null;
	private JTextField jtxfPorcentajeRecargo=null;
	private JLabel jlblSimboloPorcentajeRecargo=null;
	private JLabel jlblEtiqueta8=null;
	private JTextField jtxfRecargo=null;

	/**
	 * Late-payment interest row, badge 9, placed at y 139 to 142, below the surcharge row.
	 */
	private JLabel jlblInteresesDemora=null;
	private JLabel jlblEtiqueta9=null;
	private JTextField jtxfInteresesDemora=null;	

	/**
	 * Legal interest row, badge 7; its bounds put it at y 93 to 96, between the resulting-quota
	 * and surcharge rows, although it is declared after the late-payment row.
	 */
	private JLabel jlblInteresesLegales=null;	
	private JLabel jlblEtiqueta7=null;
	private JTextField jtxfInteresesLegales=null;
	
	private JLabel jlblTotalIngresar=null;
	/**
	 * Formula badges for the total row, read as 6 + 7 + 8 + 9, then a shorter dotted leader up to
	 * badge 10.
	 */
	private JLabel jlblEtiqueta6t=null;
	private JLabel jlblEtiquetaPlus1=null;
	private JLabel jlblEtiqueta7t=null;
	private JLabel jlblEtiquetaPlus2=null;
	private JLabel jlblEtiqueta8t=null;
	private JLabel jlblEtiquetaPlus5=null;
	private JLabel jlblEtiqueta9t=null;
	private JLabel jlblEtiquetaPunto1=null;
	private JLabel jlblEtiqueta10=null;
	private JTextField jtxfTotalIngresar=null;
	
	/**
	 * Constructor de la clase. 
	 */
	public PanelDatosAutoliquidacion() {
		// All components are created and added here, so once construction finishes every getter
		// returns an already-built instance instead of creating one.
		inicializar();
	}

	/**
	 * Construcción del panel.
	 */
	private void inicializar() {
		// With no layout manager, each component is placed only by the bounds its getter sets; a
		// component added without bounds would have zero size and would not show.
		this.setLayout(null);
		this.setSize(449, 252);
        // A parent layout asks for the preferred size, so it is set to the same 449 by 252 as the
        // size. That leaves room inside the border for the value boxes, which end at x 430, and
        // for the total row, which ends at y 240.
        this.setPreferredSize(new java.awt.Dimension(449,252));
	
		// Passing null as the border lets BorderFactory fall back to the look and feel's default
		// border, font and colour; the font and colour are then overridden on the returned object.
		TitledBorder titledBorder=BorderFactory.createTitledBorder(null, "Datos de la autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null); 
        titledBorder.setTitleFont(new Font("Arial", Font.BOLD,12)); 
        titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);

        // With a null layout the order of add calls does not decide position; rows are grouped
        // here by meaning, and each row's caption, badge and box are added together.
        this.add(getJlblCuotaSegunModalidad(),null);
        this.add(getJlblEtiqueta4(),null);        
        this.add(getJtxfCuotaSegunModalidad(),null);

		this.add(getJlblBonificacionCuota(),null);
		this.add(getJtxfPorcentajeBonificacion(),null);
		this.add(getJlblSimboloPorcentajeBonificacion(),null);
        this.add(getJlblEtiqueta5(),null);        
        this.add(getJtxfBonificacionCuota(),null);
		
        // The resulting-quota row has no rate box; between its caption and box 6 it shows only the
        // small formula badges and signs.
        this.add(getJlblCuotaResultante(),null);
        this.add(getJlblEtiqueta4c(),null);        
        this.add(getJlblEtiquetaGuion1(),null);        
        this.add(getJlblEtiqueta5c(),null);        
        this.add(getJlblEtiquetaGuion2(),null);        
        this.add(getJlblEtiquetaAc(),null);        
        this.add(getJlblEtiquetaPunto(),null);        
        this.add(getJlblEtiqueta6(),null);        
        this.add(getJtxfCuotaResultante(),null);
        		
		// Surcharge row: the rate box and its % sign sit before badge 8 and the amount, while the
		// 6 + 7 badges lie over the caption's blank gap.
		this.add(getJlblRecargo(),null);
		this.add(getJtxfPorcentajeRecargo(),null);
		this.add(getJlblSimboloPorcentajeRecargo(),null);
        this.add(getJlblEtiqueta8(),null);        
        this.add(getJtxfRecargo(),null);
        this.add(getJlblEtiqueta6r(),null);        
        this.add(getJlblEtiquetaPlus3(),null);        
        this.add(getJlblEtiqueta7r(),null);        
		
		this.add(getJlblInteresesDemora(),null);
        this.add(getJlblEtiqueta9(),null);    
        this.add(getJtxfInteresesDemora(),null);   
        
        // Added after the late-payment row, yet its bounds place it above that row on screen.
        this.add(getJlblInteresesLegales(),null);        
        this.add(getJlblEtiqueta7(),null);    
        this.add(getJtxfInteresesLegales(),null);   

        // Total row, whose caption is the only row caption in bold; it is followed by the 6 + 7 +
        // 8 + 9 formula and box 10.
        this.add(getJlblTotalIngresar(),null);        
        this.add(getJlblEtiqueta6t(),null);        
        this.add(getJlblEtiquetaPlus1(),null);        
        this.add(getJlblEtiqueta7t(),null);        
        this.add(getJlblEtiquetaPlus2(),null);        
        this.add(getJlblEtiqueta8t(),null);        
        this.add(getJlblEtiquetaPlus5(),null);        
        this.add(getJlblEtiqueta9t(),null);        
        this.add(getJlblEtiquetaPunto1(),null);        
        this.add(getJlblEtiqueta10(),null);        
        this.add(getJtxfTotalIngresar(),null);
	
	}

	/**
	 * Caption 270 pixels wide from x 10, so it ends at 280, just before the badge column at 281,
	 * and its dotted leader runs up to the badge.
	 */
	public JLabel getJlblCuotaSegunModalidad() {
		if (jlblCuotaSegunModalidad == null) {
			jlblCuotaSegunModalidad = new JLabel();
			jlblCuotaSegunModalidad.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblCuotaSegunModalidad.setText("Cuota según modalidad a) b) o c) ....................................................");
			jlblCuotaSegunModalidad.setBounds(new Rectangle(10, 27, 270, 23));
		}
		return jlblCuotaSegunModalidad;
	} 

	public JLabel getJlblEtiqueta4() {
		if (jlblEtiqueta4 == null) {
			jlblEtiqueta4=new JLabel("4");
			// A JLabel is not opaque by default, so without this the orange background set below
			// would never be painted.
			jlblEtiqueta4.setOpaque(true);
			jlblEtiqueta4.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta4.setForeground(Color.BLACK);
			jlblEtiqueta4.setFont(new Font("Arial", Font.BOLD,12));
			jlblEtiqueta4.setBackground(Color.ORANGE);
			// Large badge style shared by boxes 4 to 10: 25 by 20 pixels at x 281, with the same y
			// and height as the value box, so the two line up; the caption starts 3 pixels lower
			// at y 27.
			jlblEtiqueta4.setBounds(new Rectangle(281, 24, 25, 20));
		}
		
		return jlblEtiqueta4;
	} 

	/**
	 * Read-only amount box for the first row; other code reaches it through this public getter to
	 * set its text.
	 */
	public JTextField getJtxfCuotaSegunModalidad() {
		if (jtxfCuotaSegunModalidad == null) {
			jtxfCuotaSegunModalidad = new JTextField();
			// Not editable and not focusable, so the user can neither type here nor tab into it;
			// the value changes only through setText calls.
			jtxfCuotaSegunModalidad.setEditable(false);
			jtxfCuotaSegunModalidad.setBounds(new Rectangle(310, 24, 120, 20));
			jtxfCuotaSegunModalidad.setFont(new Font("Arial", Font.PLAIN,12)); 
			// The background comes from a shared constant, which every read-only box in this panel
			// uses.
			jtxfCuotaSegunModalidad.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaSegunModalidad.setFocusable(false);
			// Amounts are right-aligned so their digits line up down the column; the two rate
			// boxes centre their text instead.
			jtxfCuotaSegunModalidad.setHorizontalAlignment(JTextField.RIGHT);
			//menu botón derecho
			jtxfCuotaSegunModalidad.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfCuotaSegunModalidad;
	} 

	/**
	 * Caption 190 pixels wide, stopping at x 200, where the rate box starts.
	 */
	public JLabel getJlblBonificacionCuota() {
		if (jlblBonificacionCuota == null) {
			jlblBonificacionCuota = new JLabel();
			jlblBonificacionCuota.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblBonificacionCuota.setText("Bonificación de la cuota ................................................");
			jlblBonificacionCuota.setBounds(new Rectangle(10, 50, 190, 23));
		}
		return jlblBonificacionCuota;
	} 

	public JTextField getJtxfPorcentajeBonificacion() {
		if (jtxfPorcentajeBonificacion == null) {
			jtxfPorcentajeBonificacion = new JTextField();
			jtxfPorcentajeBonificacion.setEditable(false);
			// Rate box 61 pixels wide, from x 200 to 261, followed by the % sign at 263 and badge
			// 5 at 281.
			jtxfPorcentajeBonificacion.setBounds(new Rectangle(200, 47, 61, 20));
			jtxfPorcentajeBonificacion.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfPorcentajeBonificacion.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPorcentajeBonificacion.setFocusable(false);
			// Centred because it holds a rate, not an amount.
			jtxfPorcentajeBonificacion.setHorizontalAlignment(JTextField.CENTER);
			//menu botón derecho
			jtxfPorcentajeBonificacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPorcentajeBonificacion;
	}
 
	/**
	 * Private, unlike most getters, so only this class reaches the % sign.
	 */
	private JLabel getJlblSimboloPorcentajeBonificacion() {
		if (jlblSimboloPorcentajeBonificacion == null) {
			jlblSimboloPorcentajeBonificacion = new JLabel();
			jlblSimboloPorcentajeBonificacion.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblSimboloPorcentajeBonificacion.setText("%");
			jlblSimboloPorcentajeBonificacion.setBounds(new Rectangle(263, 47, 11, 23));
		}
		return jlblSimboloPorcentajeBonificacion;
	} 

	/**
	 * Badge 5 on the bonus row, with the same large style and x position as badge 4, 23 pixels
	 * lower.
	 */
	public JLabel getJlblEtiqueta5() {
		if (jlblEtiqueta5 == null) {
			jlblEtiqueta5=new JLabel("5");
			jlblEtiqueta5.setOpaque(true);
			jlblEtiqueta5.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta5.setForeground(Color.BLACK);
			jlblEtiqueta5.setFont(new Font("Arial", Font.BOLD,12));
			jlblEtiqueta5.setBackground(Color.ORANGE);
			jlblEtiqueta5.setBounds(new Rectangle(281, 47, 25, 20));
		}
		
		return jlblEtiqueta5;
	} 

	/**
	 * Box 5, the bonus amount, shown next to the rate in the percentage box.
	 */
	public JTextField getJtxfBonificacionCuota() {
		if (jtxfBonificacionCuota == null) {
			jtxfBonificacionCuota = new JTextField();
			jtxfBonificacionCuota.setEditable(false);
			jtxfBonificacionCuota.setBounds(new Rectangle(310, 47, 120, 20));
			jtxfBonificacionCuota.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfBonificacionCuota.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBonificacionCuota.setFocusable(false);
			jtxfBonificacionCuota.setHorizontalAlignment(JTextField.RIGHT);
			//menu botón derecho
			jtxfBonificacionCuota.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBonificacionCuota;
	}

	/**
	 * The caption box ends at x 120 while the first formula badge starts at 104; the short caption
	 * text leaves that overlap blank.
	 */
	public JLabel getJlblCuotaResultante() {
		if (jlblCuotaResultante == null) {
			jlblCuotaResultante = new JLabel();
			jlblCuotaResultante.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblCuotaResultante.setText("Cuota resultante");
			jlblCuotaResultante.setBounds(new Rectangle(10, 73, 110, 23));
		}
		return jlblCuotaResultante;
	} 
	
	/**
	 * Small badge style for formula rows: 18 by 15 pixels, 10-point bold, with the three badges
	 * here spaced 29 pixels apart, at 104, 133 and 162.
	 */
	public JLabel getJlblEtiqueta4c() {
		if (jlblEtiqueta4c == null) {
			jlblEtiqueta4c=new JLabel("4");
			jlblEtiqueta4c.setOpaque(true);
			jlblEtiqueta4c.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta4c.setForeground(Color.BLACK);
			jlblEtiqueta4c.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta4c.setBackground(Color.ORANGE);
			jlblEtiqueta4c.setBounds(new Rectangle(104, 75, 18, 15));
		}
		
		return jlblEtiqueta4c;
	} 

	/**
	 * Minus sign between badges 4 and 5; at 5 pixels wide it fits only a single character.
	 */
	public JLabel getJlblEtiquetaGuion1() {
		if (jlblEtiquetaGuion1 == null) {
			jlblEtiquetaGuion1 = new JLabel();
			jlblEtiquetaGuion1.setFont(new Font("Arial", Font.BOLD,12)); 
			jlblEtiquetaGuion1.setText("-");
			jlblEtiquetaGuion1.setBounds(new Rectangle(125, 71, 5, 18));
		}
		return jlblEtiquetaGuion1;
	}

	public JLabel getJlblEtiqueta5c() {
		if (jlblEtiqueta5c == null) {
			jlblEtiqueta5c=new JLabel("5");
			jlblEtiqueta5c.setOpaque(true);
			jlblEtiqueta5c.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta5c.setForeground(Color.BLACK);
			jlblEtiqueta5c.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta5c.setBackground(Color.ORANGE);
			jlblEtiqueta5c.setBounds(new Rectangle(133, 75, 18, 15));
		}
		return jlblEtiqueta5c;
	} 	

	/**
	 * Second minus sign at x 154, in the gap between badge 5, which ends at 151, and badge A at
	 * 162.
	 */
	public JLabel getJlblEtiquetaGuion2() {
		if (jlblEtiquetaGuion2 == null) {
			jlblEtiquetaGuion2 = new JLabel();
			jlblEtiquetaGuion2.setFont(new Font("Arial", Font.BOLD,12)); 
			jlblEtiquetaGuion2.setText("-");
			jlblEtiquetaGuion2.setBounds(new Rectangle(154, 71, 5, 18));
		}
		return jlblEtiquetaGuion2;
	}
	
	/**
	 * Third operand of the resulting quota, labelled with the letter A instead of a box number.
	 */
	public JLabel getJlblEtiquetaAc() {
		if (jlblEtiquetaAc == null) {
			jlblEtiquetaAc=new JLabel("A");
			jlblEtiquetaAc.setOpaque(true);
			jlblEtiquetaAc.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiquetaAc.setForeground(Color.BLACK);
			jlblEtiquetaAc.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiquetaAc.setBackground(Color.ORANGE);
			jlblEtiquetaAc.setBounds(new Rectangle(162, 75, 18, 15));
		}
		
		return jlblEtiquetaAc;
	} 

	/**
	 * Dotted leader from x 183 to 280, bridging the formula to badge 6 at 281.
	 */
	public JLabel getJlblEtiquetaPunto() {
		if (jlblEtiquetaPunto == null) {
			jlblEtiquetaPunto = new JLabel();
			jlblEtiquetaPunto.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblEtiquetaPunto.setText("..........................................................");
			jlblEtiquetaPunto.setBounds(new Rectangle(183, 74, 97, 23));
		}
		return jlblEtiquetaPunto;
	}

	/**
	 * Badge 6, the number the surcharge and total formulas refer back to.
	 */
	public JLabel getJlblEtiqueta6() {
		if (jlblEtiqueta6 == null) {
			jlblEtiqueta6=new JLabel("6");
			jlblEtiqueta6.setOpaque(true);
			jlblEtiqueta6.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta6.setForeground(Color.BLACK);
			jlblEtiqueta6.setFont(new Font("Arial", Font.BOLD,12));
			jlblEtiqueta6.setBackground(Color.ORANGE);
			jlblEtiqueta6.setBounds(new Rectangle(281, 70, 25, 20));
		}
		
		return jlblEtiqueta6;
	}

	/**
	 * Box 6, the resulting quota, at y 70 like its badge.
	 */
	public JTextField getJtxfCuotaResultante() {
		if (jtxfCuotaResultante == null) {
			jtxfCuotaResultante = new JTextField();
			jtxfCuotaResultante.setEditable(false);
			jtxfCuotaResultante.setBounds(new Rectangle(310, 70, 120, 20));
			jtxfCuotaResultante.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfCuotaResultante.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaResultante.setFocusable(false);
			jtxfCuotaResultante.setHorizontalAlignment(JTextField.RIGHT);
			//menu botón derecho
			jtxfCuotaResultante.setComponentPopupMenu(SwingUtils.getMenuEmergente());	
		}
		return jtxfCuotaResultante;
	} 

	/**
	 * The spaces after Recargo leave a blank stretch under the 6 + 7 badges, which sit from x 64
	 * to 111.
	 */
	public JLabel getJlblRecargo() {
		if (jlblRecargo == null) {
			jlblRecargo = new JLabel();
			jlblRecargo.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblRecargo.setText("Recargo                   ......................................................................");
			jlblRecargo.setBounds(new Rectangle(10, 119, 190, 23));
		}
		return jlblRecargo;
	} 
	
	/**
	 * Small badge 6, starting the surcharge formula at x 64.
	 */
	public JLabel getJlblEtiqueta6r() {
		if (jlblEtiqueta6r == null) {
			jlblEtiqueta6r=new JLabel("6");
			jlblEtiqueta6r.setOpaque(true);
			jlblEtiqueta6r.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta6r.setForeground(Color.BLACK);
			jlblEtiqueta6r.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta6r.setBackground(Color.ORANGE);
			jlblEtiqueta6r.setBounds(new Rectangle(64, 121, 18, 15));
		}
		
		return jlblEtiqueta6r;
	} 

	/**
	 * Plus sign at x 84, between badge 6, which ends at 82, and badge 7 at 93.
	 */
	public JLabel getJlblEtiquetaPlus3() {
		if (jlblEtiquetaPlus3 == null) {
			jlblEtiquetaPlus3 = new JLabel();
			jlblEtiquetaPlus3.setFont(new Font("Arial", Font.BOLD,12)); 
			jlblEtiquetaPlus3.setText("+");
			jlblEtiquetaPlus3.setBounds(new Rectangle(84, 119, 7, 18));
		}
		return jlblEtiquetaPlus3;
	}
	
	/**
	 * Small badge 7, the second term of the surcharge formula.
	 */
	public JLabel getJlblEtiqueta7r() {
		if (jlblEtiqueta7r == null) {
			jlblEtiqueta7r=new JLabel("7");
			jlblEtiqueta7r.setOpaque(true);
			jlblEtiqueta7r.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta7r.setForeground(Color.BLACK);
			jlblEtiqueta7r.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta7r.setBackground(Color.ORANGE);
			jlblEtiqueta7r.setBounds(new Rectangle(93, 121, 18, 15));
		}
		
		return jlblEtiqueta7r;
	} 
	
	/**
	 * Surcharge rate box, with the same geometry as the bonus rate box, 69 pixels lower at y 116.
	 */
	public JTextField getJtxfPorcentajeRecargo() {
		if (jtxfPorcentajeRecargo == null) {
			jtxfPorcentajeRecargo = new JTextField();
			jtxfPorcentajeRecargo.setEditable(false);
			jtxfPorcentajeRecargo.setBounds(new Rectangle(200, 116, 61, 20));
			jtxfPorcentajeRecargo.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfPorcentajeRecargo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPorcentajeRecargo.setFocusable(false);
			jtxfPorcentajeRecargo.setHorizontalAlignment(JTextField.CENTER);
			//menu botón derecho
			jtxfPorcentajeRecargo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPorcentajeRecargo;
	}
 
	/**
	 * Private like the other % sign, and placed at x 263 right after the rate box.
	 */
	private JLabel getJlblSimboloPorcentajeRecargo() {
		if (jlblSimboloPorcentajeRecargo == null) {
			jlblSimboloPorcentajeRecargo = new JLabel();
			jlblSimboloPorcentajeRecargo.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblSimboloPorcentajeRecargo.setText("%");
			jlblSimboloPorcentajeRecargo.setBounds(new Rectangle(263, 116, 11, 23));
		}
		return jlblSimboloPorcentajeRecargo;
	} 

	/**
	 * Badge 8 on the surcharge row.
	 */
	public JLabel getJlblEtiqueta8() {
		if (jlblEtiqueta8 == null) {
			jlblEtiqueta8=new JLabel("8");
			jlblEtiqueta8.setOpaque(true);
			jlblEtiqueta8.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta8.setForeground(Color.BLACK);
			jlblEtiqueta8.setFont(new Font("Arial", Font.BOLD,12));
			jlblEtiqueta8.setBackground(Color.ORANGE);
			jlblEtiqueta8.setBounds(new Rectangle(281, 116, 25, 20));
		}
		
		return jlblEtiqueta8;
	} 

	/**
	 * Box 8, the surcharge amount, which the total's formula adds as its third term.
	 */
	public JTextField getJtxfRecargo() {
		if (jtxfRecargo == null) {
			jtxfRecargo = new JTextField();
			jtxfRecargo.setEditable(false);
			jtxfRecargo.setBounds(new Rectangle(310, 116, 120, 20));
			jtxfRecargo.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfRecargo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfRecargo.setFocusable(false);
			jtxfRecargo.setHorizontalAlignment(JTextField.RIGHT);
			//menu botón derecho
			jtxfRecargo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfRecargo;
	}

	/**
	 * Unlike the legal interest caption, it gets no tooltip here. One appears only after
	 * setHabilitarToolTipTextInteresesDemora(true), or after
	 * setHabilitarToolTipTextInteresesLegales(true) while box 9 holds text.
	 */
	public JLabel getJlblInteresesDemora() {
		if (jlblInteresesDemora == null) {
			jlblInteresesDemora = new JLabel();
			jlblInteresesDemora.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblInteresesDemora.setText("Intereses de demora .................................................................................");
			jlblInteresesDemora.setBounds(new Rectangle(10, 142, 270, 23));
		}
		return jlblInteresesDemora;
	} 
	
	/**
	 * Badge 9, aligned with the late-payment box at y 139.
	 */
	public JLabel getJlblEtiqueta9() {
		if (jlblEtiqueta9 == null) {
			jlblEtiqueta9=new JLabel("9");
			jlblEtiqueta9.setOpaque(true);
			jlblEtiqueta9.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta9.setForeground(Color.BLACK);
			jlblEtiqueta9.setFont(new Font("Arial", Font.BOLD,12));
			jlblEtiqueta9.setBackground(Color.ORANGE);
			jlblEtiqueta9.setBounds(new Rectangle(281, 139, 25, 20));
		}
		
		return jlblEtiqueta9;
	}
	
	/**
	 * Box 9; whether its text is empty decides the late-payment tooltip in
	 * setHabilitarToolTipTextInteresesLegales.
	 */
	public JTextField getJtxfInteresesDemora() {
		if (jtxfInteresesDemora == null) {
			jtxfInteresesDemora = new JTextField();
			jtxfInteresesDemora.setEditable(false);
			jtxfInteresesDemora.setBounds(new Rectangle(310, 139, 120, 20));
			jtxfInteresesDemora.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfInteresesDemora.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfInteresesDemora.setFocusable(false);
			jtxfInteresesDemora.setHorizontalAlignment(JTextField.RIGHT);
			//menu botón derecho
			jtxfInteresesDemora.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfInteresesDemora;
	}	
	
	/**
	 * The legal interest tooltip is set at creation, so this row shows it until
	 * setHabilitarToolTipTextInteresesLegales(false) replaces it with an empty string.
	 */
	public JLabel getJlblInteresesLegales() {
		if (jlblInteresesLegales == null) {
			jlblInteresesLegales = new JLabel();
			jlblInteresesLegales.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblInteresesLegales.setText("Intereses legales .................................................................................");
			jlblInteresesLegales.setToolTipText(avisoInteresesLegales);
			jlblInteresesLegales.setBounds(new Rectangle(10, 96, 270, 23));
			
		}
		return jlblInteresesLegales;
	}
	
	public JLabel getJlblEtiqueta7() {
		if (jlblEtiqueta7 == null) {
			jlblEtiqueta7=new JLabel("7");
			jlblEtiqueta7.setOpaque(true);
			jlblEtiqueta7.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta7.setForeground(Color.BLACK);
			jlblEtiqueta7.setFont(new Font("Arial", Font.BOLD,12));
			jlblEtiqueta7.setBackground(Color.ORANGE);
			// The same tooltip goes on the caption, the badge and the box, so pointing anywhere on
			// the row gives the same text.
			jlblEtiqueta7.setToolTipText(avisoInteresesLegales);
			jlblEtiqueta7.setBounds(new Rectangle(281, 93, 25, 20));
		}
		
		return jlblEtiqueta7;
	}
	
	public JTextField getJtxfInteresesLegales() {
		if (jtxfInteresesLegales == null) {
			jtxfInteresesLegales = new JTextField();
			jtxfInteresesLegales.setEditable(false);
			jtxfInteresesLegales.setBounds(new Rectangle(310, 93, 120, 20));
			jtxfInteresesLegales.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfInteresesLegales.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfInteresesLegales.setFocusable(false);
			jtxfInteresesLegales.setHorizontalAlignment(JTextField.RIGHT);
			// Third copy of the legal interest tooltip, matching the caption and badge 7.
			jtxfInteresesLegales.setToolTipText(avisoInteresesLegales);
			//menu botón derecho
			jtxfInteresesLegales.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfInteresesLegales;
	}

	/**
	 * Caption at y 217, the lowest row, 110 pixels wide, so the formula badges can start at x 104.
	 */
	public JLabel getJlblTotalIngresar() {
		if (jlblTotalIngresar == null) {
			jlblTotalIngresar = new JLabel();
			jlblTotalIngresar.setFont(new Font("Arial", Font.BOLD,12)); 
			jlblTotalIngresar.setText("Total a ingresar");
			jlblTotalIngresar.setBounds(new Rectangle(10, 217, 110, 23));
		}
		return jlblTotalIngresar;
	}

	/**
	 * Small badge 6, starting the total formula at the same x as in the resulting-quota row.
	 */
	public JLabel getJlblEtiqueta6t() {
		if (jlblEtiqueta6t == null) {
			jlblEtiqueta6t=new JLabel("6");
			jlblEtiqueta6t.setOpaque(true);
			jlblEtiqueta6t.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta6t.setForeground(Color.BLACK);
			jlblEtiqueta6t.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta6t.setBackground(Color.ORANGE);
			jlblEtiqueta6t.setBounds(new Rectangle(104, 220, 18, 15));
		}
		
		return jlblEtiqueta6t;
	} 

	/**
	 * Plus sign at x 124, one pixel left of the minus sign in the resulting-quota row.
	 */
	public JLabel getJlblEtiquetaPlus1() {
		if (jlblEtiquetaPlus1 == null) {
			jlblEtiquetaPlus1 = new JLabel();
			jlblEtiquetaPlus1.setFont(new Font("Arial", Font.BOLD,12)); 
			jlblEtiquetaPlus1.setText("+");
			jlblEtiquetaPlus1.setBounds(new Rectangle(124, 219, 7, 18));
		}
		return jlblEtiquetaPlus1;
	}
	
	/**
	 * Small badge 7, second term of the total.
	 */
	public JLabel getJlblEtiqueta7t() {
		if (jlblEtiqueta7t == null) {
			jlblEtiqueta7t=new JLabel("7");
			jlblEtiqueta7t.setOpaque(true);
			jlblEtiqueta7t.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta7t.setForeground(Color.BLACK);
			jlblEtiqueta7t.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta7t.setBackground(Color.ORANGE);
			jlblEtiqueta7t.setBounds(new Rectangle(133, 220, 18, 15));
		}
		
		return jlblEtiqueta7t;
	} 

	/**
	 * Plus sign at x 153, between badges 7 and 8.
	 */
	public JLabel getJlblEtiquetaPlus2() {
		if (jlblEtiquetaPlus2 == null) {
			jlblEtiquetaPlus2 = new JLabel();
			jlblEtiquetaPlus2.setFont(new Font("Arial", Font.BOLD,12)); 
			jlblEtiquetaPlus2.setText("+");
			jlblEtiquetaPlus2.setBounds(new Rectangle(153, 219, 7, 18));
		}
		return jlblEtiquetaPlus2;
	}

	/**
	 * Small badge 8, third term of the total.
	 */
	public JLabel getJlblEtiqueta8t() {
		if (jlblEtiqueta8t == null) {
			jlblEtiqueta8t=new JLabel("8");
			jlblEtiqueta8t.setOpaque(true);
			jlblEtiqueta8t.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta8t.setForeground(Color.BLACK);
			jlblEtiqueta8t.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta8t.setBackground(Color.ORANGE);
			jlblEtiqueta8t.setBounds(new Rectangle(162, 220, 18, 15));
		}
		
		return jlblEtiqueta8t;
	} 

	/**
	 * Third plus sign at x 183, where the resulting-quota row starts its dotted leader; here the
	 * formula goes on to badge 9 at 192.
	 */
	public JLabel getJlblEtiquetaPlus5() {
		if (jlblEtiquetaPlus5 == null) {
			jlblEtiquetaPlus5 = new JLabel();
			jlblEtiquetaPlus5.setFont(new Font("Arial", Font.BOLD,12)); 
			jlblEtiquetaPlus5.setText("+");
			jlblEtiquetaPlus5.setBounds(new Rectangle(183, 219, 7, 18));
		}
		return jlblEtiquetaPlus5;
	}

	/**
	 * Small badge 9, spaced 30 pixels after badge 8 rather than 29, the last term of the total.
	 */
	public JLabel getJlblEtiqueta9t() {
		if (jlblEtiqueta9t == null) {
			jlblEtiqueta9t=new JLabel("9");
			jlblEtiqueta9t.setOpaque(true);
			jlblEtiqueta9t.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta9t.setForeground(Color.BLACK);
			jlblEtiqueta9t.setFont(new Font("Arial", Font.BOLD,10));
			jlblEtiqueta9t.setBackground(Color.ORANGE);
			jlblEtiqueta9t.setBounds(new Rectangle(192, 220, 18, 15));
		}
		
		return jlblEtiqueta9t;
	} 

	/**
	 * Shorter leader, from x 212 to 283, because this formula has one more badge than the
	 * resulting-quota row.
	 */
	public JLabel getJlblEtiquetaPunto1() {
		if (jlblEtiquetaPunto1 == null) {
			jlblEtiquetaPunto1 = new JLabel();
			jlblEtiquetaPunto1.setFont(new Font("Arial", Font.PLAIN,12)); 
			jlblEtiquetaPunto1.setText("......................");
			jlblEtiquetaPunto1.setBounds(new Rectangle(212, 219, 71, 23));
		}
		return jlblEtiquetaPunto1;
	}
	
	/**
	 * Badge 10 uses the large style; its two digits still fit the 25-pixel width.
	 */
	public JLabel getJlblEtiqueta10() {
		if (jlblEtiqueta10 == null) {
			jlblEtiqueta10=new JLabel("10");
			jlblEtiqueta10.setOpaque(true);
			jlblEtiqueta10.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta10.setForeground(Color.BLACK);
			jlblEtiqueta10.setFont(new Font("Arial", Font.BOLD,12));
			jlblEtiqueta10.setBackground(Color.ORANGE);
			jlblEtiqueta10.setBounds(new Rectangle(281, 217, 25, 20));
		}
		
		return jlblEtiqueta10;
	}
	
	/**
	 * Total box, read-only like the others and filled only by outside code.
	 */
	public JTextField getJtxfTotalIngresar() {
		if (jtxfTotalIngresar == null) {
			jtxfTotalIngresar = new JTextField();
			jtxfTotalIngresar.setEditable(false);
			jtxfTotalIngresar.setBounds(new Rectangle(310, 217, 120, 20));
			jtxfTotalIngresar.setFont(new Font("Arial", Font.PLAIN,12)); 
			jtxfTotalIngresar.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalIngresar.setFocusable(false);
			jtxfTotalIngresar.setHorizontalAlignment(JTextField.RIGHT);
			//menu botón derecho
			jtxfTotalIngresar.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTotalIngresar;
	}
	
	/**Inicializa a blancos los TextFields que conforman la autoliquidación. */
	public void setLimpiarValoresAutoliquidacion(){
		// Works through the getters, so after construction it reuses the built boxes. It clears
		// all nine boxes, rate boxes included, and leaves captions and tooltips as they are.
		// Afterwards box 9 is empty, which setHabilitarToolTipTextInteresesLegales(true) treats as
		// no late-payment interest.
		getJtxfCuotaSegunModalidad().setText("");
		getJtxfPorcentajeBonificacion().setText("");
		getJtxfBonificacionCuota().setText("");
		getJtxfCuotaResultante().setText("");
		getJtxfPorcentajeRecargo().setText("");
		getJtxfRecargo().setText("");
		getJtxfInteresesDemora().setText("");
		getJtxfInteresesLegales().setText("");
		getJtxfTotalIngresar().setText("");
	}	
	
	/**Habilita o deshabilita el toolTip de las líneas de "Intereses legales" e "Intereses de demora". */
	public void setHabilitarToolTipTextInteresesLegales(boolean siHabilitar){
		// The legal interest tooltips follow the flag directly, while the late-payment one also
		// needs text in box 9. Example: true with box 9 holding 12,50 gives all six components
		// tooltips; true with box 9 empty gives tooltips only to the three legal interest
		// components.
		if(siHabilitar){
			//habilitar toolTipText
			getJlblInteresesLegales().setToolTipText(avisoInteresesLegales);
			getJlblEtiqueta7().setToolTipText(avisoInteresesLegales); 
			getJtxfInteresesLegales().setToolTipText(avisoInteresesLegales);
			//habilitar toolTipText condicionado por existir intereses de demora
			if(getJtxfInteresesDemora().getText().isEmpty()){
				getJlblInteresesDemora().setToolTipText("");
				getJlblEtiqueta9().setToolTipText(""); 
				getJtxfInteresesDemora().setToolTipText("");
			}else{
				// Uses the VPO text, which says the rate applies to the resulting quota plus legal
				// interest.
				getJlblInteresesDemora().setToolTipText(avisoInteresesDemoraVPO);
				getJlblEtiqueta9().setToolTipText(avisoInteresesDemoraVPO); 
				getJtxfInteresesDemora().setToolTipText(avisoInteresesDemoraVPO);
			}
		}else{
			//deshabilitar toolTipText
			getJlblInteresesLegales().setToolTipText("");
			getJlblEtiqueta7().setToolTipText(""); 
			getJtxfInteresesLegales().setToolTipText("");
			//deshabilitar toolTipText de intereses de demora
			getJlblInteresesDemora().setToolTipText("");
			// With false, the late-payment tooltips are cleared whatever box 9 holds.
			getJlblEtiqueta9().setToolTipText(""); 
			getJtxfInteresesDemora().setToolTipText("");
		}
	}
	
	/**Habilita o deshabilita el toolTip de la línea de "Intereses de demora". */
	public void setHabilitarToolTipTextInteresesDemora(boolean siHabilitar){
		// Sets the late-payment tooltips without reading box 9 and leaves the legal interest
		// tooltips untouched, unlike setHabilitarToolTipTextInteresesLegales, so whichever of the
		// two methods runs last decides the late-payment tooltips.
		if(siHabilitar){
			//habilitar toolTipText
			getJlblInteresesDemora().setToolTipText(avisoInteresesDemoraVPO);
			getJlblEtiqueta9().setToolTipText(avisoInteresesDemoraVPO); 
			getJtxfInteresesDemora().setToolTipText(avisoInteresesDemoraVPO);
		}else{
			//deshabilitar toolTipText
			getJlblInteresesDemora().setToolTipText("");
			// Clears the badge and box as well as the caption, so no part of the late-payment row
			// keeps the old text.
			getJlblEtiqueta9().setToolTipText(""); 
			getJtxfInteresesDemora().setToolTipText("");
		}
	}	
	
}
