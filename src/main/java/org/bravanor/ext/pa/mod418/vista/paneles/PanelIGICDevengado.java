/*
 * Builds a fixed-position Swing panel for the form section titled "I.G.I.C. DEVENGADO": six rows,
 * each with a numbered box, a base amount field, an editable rate combo and a quota field,
 * followed by three summary rows numbered 13 to 15. The constructor calls initialize, which calls
 * every getter once and adds each result at the bounds that getter set, because the panel has no
 * layout manager. Most getters create their component on the first call and cache it in a public
 * field, but the three column headings and the three summary captions are rebuilt on every call.
 * Every editable text field gets its own copy, cut and paste popup from getMenuEmergente, and each
 * rate combo is right-aligned through centrarCombo.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * JPanel I.G.I.C. DEVENGADO
 */
public class PanelIGICDevengado extends JPanel {
    
    /** Id de serialización. */
    public static final long serialVersionUID = 1L;
	/**
	 * Captions for the three column headings and the three summary rows. Their getters replace
	 * these fields on every call, so a later call returns a new label, not the one on screen.
	 */
	public JLabel jlblBaseImponible = null;
	public JLabel jlblTipoGravamen = null;
	public JLabel jlblCuotaDevengada = null;
	public JLabel jlblCuotasInvSujetoPasivo = null;
	public JLabel jlblRectificacionRepercutidas = null;
	public JLabel jlblTotalDevengadas = null;
	/**
	 * Black boxes showing the white numbers 01 to 06, placed left of the base fields. There is one
	 * per row, and the rows are 21 px apart.
	 */
	public JLabel jlblCasBase01 = null;
	public JLabel jlblCasBase02 = null;
	public JLabel jlblCasBase03 = null;
	public JLabel jlblCasBase04 = null;
	public JLabel jlblCasBase05 = null;
	public JLabel jlblCasBase06 = null;
	/**
	 * Right-aligned base amount inputs, one per row. Nothing in this class parses or checks what
	 * is typed into them.
	 */
	public JTextField jtxfBase01 = null;
	public JTextField jtxfBase02 = null;
	public JTextField jtxfBase03 = null;
	public JTextField jtxfBase04 = null;
	public JTextField jtxfBase05 = null;
	public JTextField jtxfBase06 = null;
	/**
	 * Raw-typed rate selectors, made editable so that a value can be typed. No items are added to
	 * them in this class.
	 */
	public JComboBox jcmbTipo01 = null;
	public JComboBox jcmbTipo02 = null;
	public JComboBox jcmbTipo03 = null;
	public JComboBox jcmbTipo04 = null;
	public JComboBox jcmbTipo05 = null;
	public JComboBox jcmbTipo06 = null;
	/**
	 * Boxes 07 to 12 in the right column, at the same y as the six base rows.
	 */
	public JLabel jlblCasCuota07 = null;
	public JLabel jlblCasCuota08 = null;
	public JLabel jlblCasCuota09 = null;
	public JLabel jlblCasCuota10 = null;
	public JLabel jlblCasCuota11 = null;
	public JLabel jlblCasCuota12 = null;
	/**
	 * Quota inputs for rows 07 to 12. Like the base fields, they accept any text.
	 */
	public JTextField jtxfCuota07 = null;
	public JTextField jtxfCuota08 = null;
	public JTextField jtxfCuota09 = null;
	public JTextField jtxfCuota10 = null;
	public JTextField jtxfCuota11 = null;
	public JTextField jtxfCuota12 = null;
	/**
	 * Boxes 13, 14 and 15, which mark the three summary rows below the grid.
	 */
	public JLabel jlblCasCuotasInvSujetoPasivo = null;
	public JLabel jlblCasRectificacionRepercutidas = null;
	public JLabel jlblCasTotalDevengadas = null;
	/**
	 * Summary inputs. The total field is built read-only and is the only text field without a
	 * popup menu.
	 */
	public JTextField jtxfCuotasInvSujetoPasivo = null;
	public JTextField jtxfRectificacionRepercutidas = null;
	public JTextField jtxfTotalDevengadas = null;
	/**
	 * Bold title across the top-left of the panel.
	 */
	public JLabel jlblTituloIGICDevengado = null;

    /**
     * This is the default constructor
     */
    public PanelIGICDevengado() {
        super();
        // Places every component once the JPanel is set up, so the cached fields are non-null when
        // the constructor returns.
        initialize();
    }

    /**
     * This method initializes this
     */
    public void initialize() {
        // With a null layout, each child keeps the bounds set in its getter, so moving a component
        // means editing those coordinates. The 820x300 preferred size lets an enclosing layout
        // reserve the whole area.
        this.setLayout(null);
        this.setSize(820, 300);
        this.setPreferredSize(new Dimension(820, 300));
        // Each getter runs once here. Calling initialize a second time would re-add the cached
        // components (Swing first removes a component that already has a parent) and would also
        // add six new caption labels next to the old ones.
        this.add(getJlblTituloIGICDevengado(), null);
        // The three headings share y=39, over their columns: base at x=125, rate at x=358 and
        // quota at x=620.
        this.add(getJlblBaseImponible(), null);
        this.add(getJlblTipoGravamen(), null);
        this.add(getJlblCuotaDevengada(), null);
        this.add(getJlblCasBase01(), null);
        this.add(getJlblCasBase02(), null);
        this.add(getJlblCasBase03(), null);
        this.add(getJlblCasBase04(), null);
        this.add(getJlblCasBase05(), null);
        this.add(getJlblCasBase06(), null);
        this.add(getJtxfBase01(), null);
        this.add(getJtxfBase02(), null);
        this.add(getJtxfBase03(), null);
        this.add(getJtxfBase04(), null);
        this.add(getJtxfBase05(), null);
        this.add(getJtxfBase06(), null);
        // The combos sit between the two field columns: the base fields end at x=282 (62 + 220),
        // and the combos start at x=377.
        this.add(getJcmbTipo01(), null);
        this.add(getJcmbTipo02(), null);
        this.add(getJcmbTipo03(), null);
        this.add(getJcmbTipo04(), null);
        this.add(getJcmbTipo05(), null);
        this.add(getJcmbTipo06(), null);
        this.add(getJlblCasCuota07(), null);
        this.add(getJlblCasCuota08(), null);
        this.add(getJlblCasCuota09(), null);
        this.add(getJlblCasCuota10(), null);
        this.add(getJlblCasCuota11(), null);
        this.add(getJlblCasCuota12(), null);
        this.add(getJtxfCuota07(), null);
        this.add(getJtxfCuota08(), null);
        this.add(getJtxfCuota09(), null);
        this.add(getJtxfCuota10(), null);
        this.add(getJtxfCuota11(), null);
        this.add(getJtxfCuota12(), null);
        // The summary captions all start at x=96 and are 438 px wide, so they end at x=534, 10 px
        // left of the boxes at x=544.
        this.add(getJlblCuotasInvSujetoPasivo(), null);
        this.add(getJlblRectificacionRepercutidas(), null);
        this.add(getJlblTotalDevengadas(), null);
        this.add(getJlblCasCuotasInvSujetoPasivo(), null);
        this.add(getJlblCasRectificacionRepercutidas(), null);
        this.add(getJlblCasTotalDevengadas(), null);
        this.add(getJtxfCuotasInvSujetoPasivo(), null);
        this.add(getJtxfRectificacionRepercutidas(), null);
        this.add(getJtxfTotalDevengadas(), null);

    }

    /**
     * Obtiene lbl de Base Imponible
     * 
     * @return the jlblBaseImponible
     */
	public JLabel getJlblBaseImponible() {
		// There is no null check here, so each call makes a new label and overwrites the field.
		// Only the label returned inside initialize is shown.
		jlblBaseImponible = new JLabel();
		jlblBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblBaseImponible.setText("Base Imponible");
		jlblBaseImponible.setSize(new Dimension(102, 16));
		// y=39 puts the heading 28 px above the first row, which is at y=67.
		jlblBaseImponible.setLocation(new Point(125, 39));
		return jlblBaseImponible;
	}

    /**
     * Obtiene lbl de Tipo de Gravamen
     * 
     * @return the jlblTipoGravamen
     */
	public JLabel getJlblTipoGravamen() {
		jlblTipoGravamen = new JLabel();
		jlblTipoGravamen.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblTipoGravamen.setText("Tipo de Gravamen %");
		jlblTipoGravamen.setSize(new Dimension(120, 16));
		jlblTipoGravamen.setLocation(new Point(358, 39));
		return jlblTipoGravamen;
	}

    /**
     * Obtiene lbl de Cuota Devengada
     * 
     * @return the jlblCuotaDevengada
     */
	public JLabel getJlblCuotaDevengada() {
		jlblCuotaDevengada = new JLabel();
		jlblCuotaDevengada.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblCuotaDevengada.setText("Cuota Devengada");
		jlblCuotaDevengada.setSize(new Dimension(120, 16));
		jlblCuotaDevengada.setLocation(new Point(620, 39));
		return jlblCuotaDevengada;
	}

    /**
     * Obtiene lbl de Cuotas devengas por inversión del sujeto pasivo
     * 
     * @return the jlblCuotasInvSujetoPasivo
     */
	public JLabel getJlblCuotasInvSujetoPasivo() {
		jlblCuotasInvSujetoPasivo = new JLabel();
		// The long run of dots is a leader. The fixed 438 px width clips it, and a clipped JLabel
		// ends its text with an ellipsis, so the dots run up to the right edge of the caption.
		jlblCuotasInvSujetoPasivo.setText("Cuotas devengadas por inversión del sujeto pasivo ..............................................................................................................................................................................................................................................................................................................");
		jlblCuotasInvSujetoPasivo.setSize(new Dimension(438, 16));
		jlblCuotasInvSujetoPasivo.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblCuotasInvSujetoPasivo.setLocation(new Point(96, 210));
		return jlblCuotasInvSujetoPasivo;
	}

    /**
     * Obtiene lbl de Rectificación de cuotas impositivas repercutidas
     * 
     * @return the jlblRectificacionRepercutidas
     */
	public JLabel getJlblRectificacionRepercutidas() {
		jlblRectificacionRepercutidas = new JLabel();
		// Same dot leader as the previous caption. Only the 438 px width decides how much of it is
		// drawn.
		jlblRectificacionRepercutidas.setText("Rectificación de cuotas impositivas repercutidas ................................................................................................................................................................................................................................................................................................................");
		jlblRectificacionRepercutidas.setSize(new Dimension(438, 16));
		jlblRectificacionRepercutidas.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblRectificacionRepercutidas.setLocation(new Point(96, 238));
		return jlblRectificacionRepercutidas;
	}

    /**
     * Obtiene lbl de Total cuotas devengadas
     * 
     * @return the jlblTotalDevengadas
     */
	public JLabel getJlblTotalDevengadas() {
		jlblTotalDevengadas = new JLabel();
		// Same dot leader. This caption sits on the last row, at y=266.
		jlblTotalDevengadas.setText("Total cuotas devengadas .........................................................................................................................................................................................................................................................................................................................................");
		jlblTotalDevengadas.setSize(new Dimension(438, 16));
		// Only this caption is bold, which marks the total row. The other two summary captions are
		// plain.
		jlblTotalDevengadas.setFont(new Font("Arial", Font.BOLD, 12));
		jlblTotalDevengadas.setLocation(new Point(96, 266));
		return jlblTotalDevengadas;
	}

    /**
     * Obtiene lbl de Casilla de Base Imponible 01
     * 
     * @return the jlblCasBase01
     */
	public JLabel getJlblCasBase01() {
		// Created once and cached. Each box is 20x20 at x=41, and the rows step down by 21 px (67,
		// 88, 109, 130, 151, 172), which leaves a 1 px gap between boxes.
		if (jlblCasBase01 == null) {
			jlblCasBase01 = new JLabel("01");
			// Without setOpaque the black background would not be painted, because a JLabel is
			// transparent by default.
			jlblCasBase01.setOpaque(true);
			jlblCasBase01.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase01.setForeground(Color.WHITE);
			jlblCasBase01.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBase01.setBackground(Color.BLACK);
			// x=41 plus a width of 20 ends at 61, one pixel before the base field at x=62.
			jlblCasBase01.setBounds(41, 67, 20, 20);
		}
		return jlblCasBase01;
	}

    /**
     * Obtiene lbl de Casilla de Base Imponible 02
     * 
     * @return the jlblCasBase02
     */
	public JLabel getJlblCasBase02() {
		if (jlblCasBase02 == null) {
			jlblCasBase02 = new JLabel("02");
			jlblCasBase02.setOpaque(true);
			jlblCasBase02.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase02.setForeground(Color.WHITE);
			jlblCasBase02.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBase02.setBackground(Color.BLACK);
			// Second row: 67 + 21 = 88. The matching field and combo use the same y.
			jlblCasBase02.setBounds(41, 88, 20, 20);
		}
		return jlblCasBase02;
	}

    /**
     * Obtiene lbl de Casilla de Base Imponible 03
     * 
     * @return the jlblCasBase03
     */
	public JLabel getJlblCasBase03() {
		if (jlblCasBase03 == null) {
			jlblCasBase03 = new JLabel("03");
			jlblCasBase03.setOpaque(true);
			jlblCasBase03.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase03.setForeground(Color.WHITE);
			jlblCasBase03.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBase03.setBackground(Color.BLACK);
			// Third row: 88 + 21 = 109.
			jlblCasBase03.setBounds(41, 109, 20, 20);
		}
		return jlblCasBase03;
	}

    /**
     * Obtiene lbl de Casilla de Base Imponible 04
     * 
     * @return the jlblCasBase04
     */
	public JLabel getJlblCasBase04() {
		if (jlblCasBase04 == null) {
			jlblCasBase04 = new JLabel("04");
			jlblCasBase04.setOpaque(true);
			jlblCasBase04.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase04.setForeground(Color.WHITE);
			jlblCasBase04.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBase04.setBackground(Color.BLACK);
			// Fourth row: 109 + 21 = 130.
			jlblCasBase04.setBounds(41, 130, 20, 20);
		}
		return jlblCasBase04;
	}

    /**
     * Obtiene lbl de Casilla de Base Imponible 05
     * 
     * @return the jlblCasBase05
     */
	public JLabel getJlblCasBase05() {
		if (jlblCasBase05 == null) {
			jlblCasBase05 = new JLabel("05");
			jlblCasBase05.setOpaque(true);
			jlblCasBase05.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase05.setForeground(Color.WHITE);
			jlblCasBase05.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBase05.setBackground(Color.BLACK);
			// Fifth row: 130 + 21 = 151.
			jlblCasBase05.setBounds(41, 151, 20, 20);
		}
		return jlblCasBase05;
	}

    /**
     * Obtiene lbl de Casilla de Base Imponible 06
     * 
     * @return the jlblCasBase06
     */
	public JLabel getJlblCasBase06() {
		if (jlblCasBase06 == null) {
			jlblCasBase06 = new JLabel("06");
			jlblCasBase06.setOpaque(true);
			jlblCasBase06.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase06.setForeground(Color.WHITE);
			jlblCasBase06.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBase06.setBackground(Color.BLACK);
			// Sixth and last grid row: 151 + 21 = 172, so the grid ends at y=192.
			jlblCasBase06.setBounds(41, 172, 20, 20);
		}
		return jlblCasBase06;
	}

    /**
     * Obtiene lbl de Casilla de Cuota Devengada 07
     * 
     * @return the jlblCasCuota07
     */
	public JLabel getJlblCasCuota07() {
		if (jlblCasCuota07 == null) {
			jlblCasCuota07 = new JLabel("07");
			jlblCasCuota07.setOpaque(true);
			jlblCasCuota07.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota07.setForeground(Color.WHITE);
			jlblCasCuota07.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuota07.setBackground(Color.BLACK);
			// The right-column box is at x=544, and its quota field starts at x=565 (544 + 20 +
			// 1), the same 1 px gap as on the left.
			jlblCasCuota07.setBounds(544, 67, 20, 20);
		}
		return jlblCasCuota07;
	}

    /**
     * Obtiene lbl de Casilla de Cuota Devengada 08
     * 
     * @return the jlblCasCuota08
     */
	public JLabel getJlblCasCuota08() {
		if (jlblCasCuota08 == null) {
			jlblCasCuota08 = new JLabel("08");
			jlblCasCuota08.setOpaque(true);
			jlblCasCuota08.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota08.setForeground(Color.WHITE);
			jlblCasCuota08.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuota08.setBackground(Color.BLACK);
			jlblCasCuota08.setBounds(544, 88, 20, 20);
		}
		return jlblCasCuota08;
	}

    /**
     * Obtiene lbl de Casilla de Cuota Devengada 09
     * 
     * @return the jlblCasCuota09
     */
	public JLabel getJlblCasCuota09() {
		if (jlblCasCuota09 == null) {
			jlblCasCuota09 = new JLabel("09");
			jlblCasCuota09.setOpaque(true);
			jlblCasCuota09.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota09.setForeground(Color.WHITE);
			jlblCasCuota09.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuota09.setBackground(Color.BLACK);
			jlblCasCuota09.setBounds(544, 109, 20, 20);
		}
		return jlblCasCuota09;
	}

    /**
     * Obtiene lbl de Casilla de Cuota Devengada 10
     * 
     * @return the jlblCasCuota10
     */
	public JLabel getJlblCasCuota10() {
		if (jlblCasCuota10 == null) {
			jlblCasCuota10 = new JLabel("10");
			jlblCasCuota10.setOpaque(true);
			jlblCasCuota10.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota10.setForeground(Color.WHITE);
			jlblCasCuota10.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuota10.setBackground(Color.BLACK);
			jlblCasCuota10.setBounds(544, 130, 20, 20);
		}
		return jlblCasCuota10;
	}

    /**
     * Obtiene lbl de Casilla de Cuota Devengada 11
     * 
     * @return the jlblCasCuota11
     */
	public JLabel getJlblCasCuota11() {
		if (jlblCasCuota11 == null) {
			jlblCasCuota11 = new JLabel("11");
			jlblCasCuota11.setOpaque(true);
			jlblCasCuota11.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota11.setForeground(Color.WHITE);
			jlblCasCuota11.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuota11.setBackground(Color.BLACK);
			jlblCasCuota11.setBounds(544, 151, 20, 20);
		}
		return jlblCasCuota11;
	}

    /**
     * Obtiene lbl de Casilla de Cuota Devengada 12
     * 
     * @return the jlblCasCuota12
     */
	public JLabel getJlblCasCuota12() {
		if (jlblCasCuota12 == null) {
			jlblCasCuota12 = new JLabel("12");
			jlblCasCuota12.setOpaque(true);
			jlblCasCuota12.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota12.setForeground(Color.WHITE);
			jlblCasCuota12.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuota12.setBackground(Color.BLACK);
			jlblCasCuota12.setBounds(544, 172, 20, 20);
		}
		return jlblCasCuota12;
	}

    /**
     * Obtiene lbl de Casilla Cuotas devengas por inversión del sujeto pasivo
     * 
     * @return the jlblCasCuotasInvSujetoPasivo
     */
	public JLabel getJlblCasCuotasInvSujetoPasivo() {
		if (jlblCasCuotasInvSujetoPasivo == null) {
			// The numbering continues at 13 after the six quota rows.
			jlblCasCuotasInvSujetoPasivo = new JLabel("13");
			jlblCasCuotasInvSujetoPasivo.setOpaque(true);
			jlblCasCuotasInvSujetoPasivo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasInvSujetoPasivo.setForeground(Color.WHITE);
			jlblCasCuotasInvSujetoPasivo.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasInvSujetoPasivo.setBackground(Color.BLACK);
			// The summary rows are 28 px apart (207, 235, 263), more than the 21 px spacing of the
			// grid above. Each caption is 16 px tall at y=210, inside this box's span from 207 to
			// 227.
			jlblCasCuotasInvSujetoPasivo.setBounds(544, 207, 20, 20);
		}
		return jlblCasCuotasInvSujetoPasivo;
	}

    /**
     * Obtiene lbl de Casilla Rectificación de cuotas impositivas repercutidas
     * 
     * @return the jlblCasRectificacionRepercutidas
     */
	public JLabel getJlblCasRectificacionRepercutidas() {
		if (jlblCasRectificacionRepercutidas == null) {
			jlblCasRectificacionRepercutidas = new JLabel("14");
			jlblCasRectificacionRepercutidas.setOpaque(true);
			jlblCasRectificacionRepercutidas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRectificacionRepercutidas.setForeground(Color.WHITE);
			jlblCasRectificacionRepercutidas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasRectificacionRepercutidas.setBackground(Color.BLACK);
			jlblCasRectificacionRepercutidas.setBounds(544, 235, 20, 20);
		}
		return jlblCasRectificacionRepercutidas;
	}

    /**
     * Obtiene lbl de Casilla Total cuotas devengadas
     * 
     * @return the jlblCasTotalDevengadas
     */
	public JLabel getJlblCasTotalDevengadas() {
		if (jlblCasTotalDevengadas == null) {
			jlblCasTotalDevengadas = new JLabel("15");
			jlblCasTotalDevengadas.setOpaque(true);
			jlblCasTotalDevengadas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalDevengadas.setForeground(Color.WHITE);
			jlblCasTotalDevengadas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalDevengadas.setBackground(Color.BLACK);
			jlblCasTotalDevengadas.setBounds(544, 263, 20, 20);
		}
		return jlblCasTotalDevengadas;
	}

    /**
     * Obtiene txf Base01
     * 
     * @return the jtxfBase01
     */
	public JTextField getJtxfBase01() {
		// Created once and cached, so the field added to the panel is the same instance read later
		// through the public field.
		if (jtxfBase01 == null) {
			jtxfBase01 = new JTextField();
			jtxfBase01.setText("");
			// Under the null layout the preferred size does not affect placement; the setBounds
			// call below decides the actual size.
			jtxfBase01.setPreferredSize(new Dimension(220, 20));
			// Amounts are right-aligned so that the digits line up at the field's right edge.
			jtxfBase01.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase01.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBase01.setBackground(Color.WHITE);
			jtxfBase01.setBounds(62, 67, 220, 20);
	        // getMenuEmergente builds a new popup on each call, so every field owns a separate
	        // menu instance.
	        jtxfBase01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBase01;
	}

    /**
     * Obtiene txf Base02
     * 
     * @return the jtxfBase02
     */
	public JTextField getJtxfBase02() {
		if (jtxfBase02 == null) {
			jtxfBase02 = new JTextField();
			jtxfBase02.setText("");
			jtxfBase02.setPreferredSize(new Dimension(220, 20));
			jtxfBase02.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase02.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBase02.setBackground(Color.WHITE);
			// Second base row at y=88, level with box 02.
			jtxfBase02.setBounds(62, 88, 220, 20);
	        jtxfBase02.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBase02;
	}

    /**
     * Obtiene txf Base03
     * 
     * @return the jtxfBase03
     */
	public JTextField getJtxfBase03() {
		if (jtxfBase03 == null) {
			jtxfBase03 = new JTextField();
			jtxfBase03.setText("");
			jtxfBase03.setPreferredSize(new Dimension(220, 20));
			jtxfBase03.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase03.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBase03.setBackground(Color.WHITE);
			// Third base row at y=109, level with box 03.
			jtxfBase03.setBounds(62, 109, 220, 20);
	        jtxfBase03.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBase03;
	}

    /**
     * Obtiene txf Base04
     * 
     * @return the jtxfBase04
     */
	public JTextField getJtxfBase04() {
		if (jtxfBase04 == null) {
			jtxfBase04 = new JTextField();
			jtxfBase04.setText("");
			jtxfBase04.setPreferredSize(new Dimension(220, 20));
			jtxfBase04.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase04.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBase04.setBackground(Color.WHITE);
			// Fourth base row at y=130, level with box 04.
			jtxfBase04.setBounds(62, 130, 220, 20);
	        jtxfBase04.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBase04;
	}

    /**
     * Obtiene txf Base05
     * 
     * @return the jtxfBase05
     */
	public JTextField getJtxfBase05() {
		if (jtxfBase05 == null) {
			jtxfBase05 = new JTextField();
			jtxfBase05.setText("");
			jtxfBase05.setPreferredSize(new Dimension(220, 20));
			jtxfBase05.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase05.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBase05.setBackground(Color.WHITE);
			// Fifth base row at y=151, level with box 05.
			jtxfBase05.setBounds(62, 151, 220, 20);
	        jtxfBase05.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBase05;
	}

    /**
     * Obtiene txf Base06
     * 
     * @return the jtxfBase06
     */
	public JTextField getJtxfBase06() {
		if (jtxfBase06 == null) {
			jtxfBase06 = new JTextField();
			jtxfBase06.setText("");
			jtxfBase06.setPreferredSize(new Dimension(220, 20));
			jtxfBase06.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase06.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBase06.setBackground(Color.WHITE);
			// Sixth base row at y=172, level with box 06.
			jtxfBase06.setBounds(62, 172, 220, 20);
	        jtxfBase06.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBase06;
	}

    /**
     * Obtiene cmb de Tipo01
     * 
     * @return the jcmbTipo01
     */
	public JComboBox getJcmbTipo01() {
		// All six combos share the name "tipo de gravamen", so code that finds components by name
		// cannot tell them apart.
		if (jcmbTipo01 == null) {
			jcmbTipo01 = new JComboBox();
			jcmbTipo01.setName("tipo de gravamen");
			// Up to 20 entries are shown in the drop-down before it scrolls.
			jcmbTipo01.setMaximumRowCount(20);
			jcmbTipo01.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipo01.setEditable(true);
			jcmbTipo01.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Each combo is 72 px wide at x=377, under the rate heading that starts at x=358.
			jcmbTipo01.setBounds(377, 67, 72, 20);
			
			// Alinear a la derecha
			centrarCombo(jcmbTipo01);
		}
		return jcmbTipo01;
	}

    /**
     * Obtiene cmb de Tipo02
     * 
     * @return the jcmbTipo02
     */
	public JComboBox getJcmbTipo02() {
		if (jcmbTipo02 == null) {
			jcmbTipo02 = new JComboBox();
			jcmbTipo02.setName("tipo de gravamen");
			jcmbTipo02.setMaximumRowCount(20);
			jcmbTipo02.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipo02.setEditable(true);
			jcmbTipo02.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Second rate row at y=88.
			jcmbTipo02.setBounds(377, 88, 72, 20);
			
			// Alinear a la derecha
			centrarCombo(jcmbTipo02);
		}
		return jcmbTipo02;
	}

    /**
     * Obtiene cmb de Tipo03
     * 
     * @return the jcmbTipo03
     */
	public JComboBox getJcmbTipo03() {
		if (jcmbTipo03 == null) {
			jcmbTipo03 = new JComboBox();
			jcmbTipo03.setName("tipo de gravamen");
			jcmbTipo03.setMaximumRowCount(20);
			jcmbTipo03.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipo03.setEditable(true);
			jcmbTipo03.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Third rate row at y=109.
			jcmbTipo03.setBounds(377, 109, 72, 20);
			
			// Alinear a la derecha
			centrarCombo(jcmbTipo03);
		}
		return jcmbTipo03;
	}

    /**
     * Obtiene cmb de Tipo04
     * 
     * @return the jcmbTipo04
     */
	public JComboBox getJcmbTipo04() {
		if (jcmbTipo04 == null) {
			jcmbTipo04 = new JComboBox();
			jcmbTipo04.setName("tipo de gravamen");
			jcmbTipo04.setMaximumRowCount(20);
			jcmbTipo04.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipo04.setEditable(true);
			jcmbTipo04.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Fourth rate row at y=130.
			jcmbTipo04.setBounds(377, 130, 72, 20);
			
			// Alinear a la derecha
			centrarCombo(jcmbTipo04);
		}
		return jcmbTipo04;
	}

    /**
     * Obtiene cmb de Tipo05
     * 
     * @return the jcmbTipo05
     */
	public JComboBox getJcmbTipo05() {
		if (jcmbTipo05 == null) {
			jcmbTipo05 = new JComboBox();
			jcmbTipo05.setName("tipo de gravamen");
			jcmbTipo05.setMaximumRowCount(20);
			jcmbTipo05.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipo05.setEditable(true);
			jcmbTipo05.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Fifth rate row at y=151.
			jcmbTipo05.setBounds(377, 151, 72, 20);
			
			// Alinear a la derecha
			centrarCombo(jcmbTipo05);
		}
		return jcmbTipo05;
	}

    /**
     * Obtiene cmb de Tipo06
     * 
     * @return the jcmbTipo06
     */
	public JComboBox getJcmbTipo06() {
		if (jcmbTipo06 == null) {
			jcmbTipo06 = new JComboBox();
			jcmbTipo06.setToolTipText("");
			jcmbTipo06.setName("tipo de gravamen");
			jcmbTipo06.setMaximumRowCount(20);
			jcmbTipo06.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipo06.setEditable(true);
			jcmbTipo06.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Sixth rate row at y=172. Apart from the tooltip call, this combo is built the same
			// way as the others.
			jcmbTipo06.setBounds(377, 172, 72, 20);
			
			// Alinear a la derecha
			centrarCombo(jcmbTipo06);
		}
		return jcmbTipo06;
	}

    /**
     * Obtiene txf Cuota07
     * 
     * @return the jtxfCuota07
     */
	public JTextField getJtxfCuota07() {
		if (jtxfCuota07 == null) {
			jtxfCuota07 = new JTextField();
			jtxfCuota07.setText("");
			jtxfCuota07.setPreferredSize(new Dimension(220, 20));
			jtxfCuota07.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota07.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuota07.setBackground(Color.WHITE);
			// Quota fields are 220 px wide from x=565, so they end at x=785, inside the 820 px
			// panel width.
			jtxfCuota07.setBounds(565, 67, 220, 20);
	        jtxfCuota07.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuota07;
	}

    /**
     * Obtiene txf Cuota08
     * 
     * @return the jtxfCuota08
     */
	public JTextField getJtxfCuota08() {
		if (jtxfCuota08 == null) {
			jtxfCuota08 = new JTextField();
			jtxfCuota08.setText("");
			jtxfCuota08.setPreferredSize(new Dimension(220, 20));
			jtxfCuota08.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota08.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuota08.setBackground(Color.WHITE);
			jtxfCuota08.setBounds(565, 88, 220, 20);
	        jtxfCuota08.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuota08;
	}

    /**
     * Obtiene txf Cuota09
     * 
     * @return the jtxfCuota09
     */
	public JTextField getJtxfCuota09() {
		if (jtxfCuota09 == null) {
			jtxfCuota09 = new JTextField();
			jtxfCuota09.setText("");
			// This setSize is followed by setBounds with the same 220x20, which is what takes
			// effect. Most sibling fields call setPreferredSize here instead.
			jtxfCuota09.setSize(new Dimension(220, 20));
			jtxfCuota09.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota09.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuota09.setBackground(Color.WHITE);
			jtxfCuota09.setBounds(565, 109, 220, 20);
	        jtxfCuota09.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuota09;
	}

    /**
     * Obtiene txf Cuota10
     * 
     * @return the jtxfCuota10
     */
	public JTextField getJtxfCuota10() {
		if (jtxfCuota10 == null) {
			jtxfCuota10 = new JTextField();
			jtxfCuota10.setText("");
			jtxfCuota10.setPreferredSize(new Dimension(220, 20));
			jtxfCuota10.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota10.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuota10.setBackground(Color.WHITE);
			jtxfCuota10.setBounds(565, 130, 220, 20);
	        jtxfCuota10.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuota10;
	}

    /**
     * Obtiene txf Cuota11
     * 
     * @return the jtxfCuota11
     */
	public JTextField getJtxfCuota11() {
		if (jtxfCuota11 == null) {
			jtxfCuota11 = new JTextField();
			jtxfCuota11.setText("");
			// As in row 09, setSize is superseded by the setBounds call below.
			jtxfCuota11.setSize(new Dimension(220, 20));
			jtxfCuota11.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota11.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuota11.setBackground(Color.WHITE);
			jtxfCuota11.setBounds(565, 151, 220, 20);
	        jtxfCuota11.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuota11;
	}

    /**
     * Obtiene txf Cuota12
     * 
     * @return the jtxfCuota12
     */
	public JTextField getJtxfCuota12() {
		if (jtxfCuota12 == null) {
			jtxfCuota12 = new JTextField();
			jtxfCuota12.setText("");
			// As in rows 09 and 11, setSize is superseded by the setBounds call below.
			jtxfCuota12.setSize(new Dimension(220, 20));
			jtxfCuota12.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota12.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuota12.setBackground(Color.WHITE);
			jtxfCuota12.setBounds(565, 172, 220, 20);
	        jtxfCuota12.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuota12;
	}

    /**
     * Obtiene txf Cuotas devengas por inversión del sujeto pasivo
     * 
     * @return the jtxfCuotasInvSujetoPasivo
     */
	public JTextField getJtxfCuotasInvSujetoPasivo() {
		if (jtxfCuotasInvSujetoPasivo == null) {
			jtxfCuotasInvSujetoPasivo = new JTextField();
			jtxfCuotasInvSujetoPasivo.setText("");
			jtxfCuotasInvSujetoPasivo.setPreferredSize(new Dimension(220, 20));
			jtxfCuotasInvSujetoPasivo.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasInvSujetoPasivo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasInvSujetoPasivo.setBackground(Color.WHITE);
			// Level with box 13 at y=207.
			jtxfCuotasInvSujetoPasivo.setBounds(565, 207, 220, 20);
			jtxfCuotasInvSujetoPasivo.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuotasInvSujetoPasivo;
	}

    /**
     * Obtiene txf Rectificación de cuotas impositivas repercutidas
     * 
     * @return the jtxfRectificacionRepercutidas
     */
	public JTextField getJtxfRectificacionRepercutidas() {
		if (jtxfRectificacionRepercutidas == null) {
			jtxfRectificacionRepercutidas = new JTextField();
			jtxfRectificacionRepercutidas.setText("");
			jtxfRectificacionRepercutidas.setPreferredSize(new Dimension(220, 20));
			jtxfRectificacionRepercutidas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRectificacionRepercutidas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfRectificacionRepercutidas.setBackground(Color.WHITE);
			// Level with box 14 at y=235.
			jtxfRectificacionRepercutidas.setBounds(565, 235, 220, 20);
			jtxfRectificacionRepercutidas.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfRectificacionRepercutidas;
	}

    /**
     * Obtiene txf Total cuotas devengadas
     * 
     * @return the jtxfTotalDevengadas
     */
	public JTextField getJtxfTotalDevengadas() {
		if (jtxfTotalDevengadas == null) {
			jtxfTotalDevengadas = new JTextField();
			// Read-only, with no popup menu attached, so its text can change only from code. The
			// pale yellow (255, 255, 216) background sets it apart from the white input fields.
			jtxfTotalDevengadas.setEditable(false);
			jtxfTotalDevengadas.setText("");
			jtxfTotalDevengadas.setPreferredSize(new Dimension(220, 20));
			jtxfTotalDevengadas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalDevengadas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTotalDevengadas.setBackground(new Color(255, 255, 216));
			// Level with box 15 at y=263. Its bottom edge at 283 is 17 px above the 300 px panel
			// height.
			jtxfTotalDevengadas.setBounds(565, 263, 220, 20);
		}
		return jtxfTotalDevengadas;
	}

    /**
     * Obtiene lbl de Título del panel
     * 
     * @return the jlblTituloIGICDevengado
     */
	public JLabel getJlblTituloIGICDevengado() {
		// Created once and cached, like the other lazily built components.
		if (jlblTituloIGICDevengado == null) {
			jlblTituloIGICDevengado = new JLabel();
			jlblTituloIGICDevengado.setText("I.G.I.C. DEVENGADO");
			jlblTituloIGICDevengado.setPreferredSize(new Dimension(220, 20));
			jlblTituloIGICDevengado.setFont(new Font("Arial", Font.BOLD, 12));
			// The title spans 738 px but is only 14 px tall, at the top-left margin above the
			// headings at y=39.
			jlblTituloIGICDevengado.setBounds(12, 10, 738, 14);
		}
		return jlblTituloIGICDevengado;
	}

	
	/**
	 * 
	 * Menu emergente comun a los campos de texto
	 * 
	 * @return el menu emergente
	 */
    private JPopupMenu getMenuEmergente() {

        // Reused for each of the three menu items in turn; the menu keeps a reference to each one
        // after add.
        JMenuItem menuPopupElemento;

        // Creo el menu emergente
        JPopupMenu menuPopup = new JPopupMenu();

        //
        // Copiar
        //
        menuPopupElemento = new JMenuItem(new DefaultEditorKit.CopyAction());
        // The DefaultEditorKit actions act on the text component that currently has focus, which
        // is why the same kind of menu works for any field. setText replaces the action's own name
        // with a Spanish caption.
        menuPopupElemento.setText("Copiar");
        menuPopupElemento.setIcon( ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
        menuPopup.add(menuPopupElemento);


        //
        // Cortar
        //
        menuPopupElemento = new JMenuItem(new DefaultEditorKit.CutAction());
        // The cut action removes the selected text into the system clipboard. On the read-only
        // total field it would have no effect, but that field gets no menu.
        menuPopupElemento.setText("Cortar");
        menuPopupElemento.setIcon( ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
        menuPopup.add(menuPopupElemento);


        //
        // Pegar
        //
        menuPopupElemento = new JMenuItem(new DefaultEditorKit.PasteAction());
        // The paste action inserts the clipboard text at the caret of the focused field, with no
        // check on format.
        menuPopupElemento.setText("Pegar");
        menuPopupElemento.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
        menuPopup.add(menuPopupElemento);


        // A fresh menu is returned on each call. Callers attach it with setComponentPopupMenu,
        // which shows it on the platform's popup trigger.
        return menuPopup;

    }
	/**
	 * Método para alinear a la derecha el texto de un combo
	 * 
	 * @param jCombo combo editable cuyo texto se alinea
	 */
	private void centrarCombo(JComboBox jCombo) {
		((JLabel) jCombo.getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);

		// The renderer, aligned above, controls the drop-down list entries. Because these combos
		// are editable, the closed combo shows the editor's text field, so that field is aligned
		// too.
		JTextField alinear;
		// The casts assume a renderer that is a JLabel and an editor component that is a
		// JTextField, as the default Swing renderer and editor are. Any other renderer or editor
		// makes this method throw ClassCastException.
		alinear = (JTextField) jCombo.getEditor().getEditorComponent();
		alinear.setHorizontalAlignment(SwingConstants.RIGHT);
	}

}
