/*
 * Builds a Swing panel with no layout manager that shows one row for each tax concept in a list
 * the caller passes in. Each row holds a description label, a black box with the Base box number
 * and its text field, and a black box with the Cuota box number and its text field. The
 * constructor stores the first box number and the concept list, sizes the panel from the list
 * length, then walks the list and sets a running row counter before each row is built. Each
 * component is created lazily by its own getter, which reads that counter when it creates the
 * component to choose its y position and box number, so the order of creation decides where a
 * component is placed. Callers read, fill and clear the amounts through the public text field
 * getters and limpiar.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Every child gets explicit bounds, so the x offsets and widths used below must stay consistent
 * with ANCHO_PANEL.
 */
public class PanelBasesCuotas extends JPanel {

	private static final long serialVersionUID = 6402691292024242866L;

	/**
	 * Fixed width. The rightmost component is the Cuota field at x 665, 180 pixels wide, and it
	 * ends at 845, inside this width.
	 */
	public static final int ANCHO_PANEL = 850;
	
	/**
	 * Height of a panel with no rows. With n rows the panel is 32 + 21n high, and the last row, at
	 * y 21n + 11 and 20 pixels tall, ends at 21n + 31, one pixel above the bottom edge.
	 */
	public static final int ALTO_PANEL = 32;
	
	/**
	 * Vertical step between rows: components are 20 pixels high, which leaves a 1-pixel gap.
	 */
	public static final int OCUPACION_POR_ELEMENTO = 21;
	
	/**
	 * Added to every row's y. Row n sits at 21n + 11, so the first row is at 32 rather than 11,
	 * because the counter starts at 1.
	 */
	public static final int DESPLAZAMIENTO_INICIAL_EJE_Y = 11;
	
	/**
	 * Description labels, one per concept. Each is created on first use and placed at the row that
	 * is current at that moment.
	 */
	private JLabel 		jlblIgicDeducibleOperacionesInterioresBienesCorrientes = null;
	private JLabel		jlblIgicDeducibleOperacionesInterioresBienesInversion = null;
	private JLabel		jlblIgicDeducibleImportacionesBienesCorrientes = null;	
	private JLabel		jlblIgicDeducibleImportacionesBienesInversion = null;
	private JLabel		jlblRectificacionDeducciones = null;
	private JLabel		jlblIgicDeducibleOperacionesIntragrupoCorrientes = null;
	private JLabel		jlblIgicDeducibleOperacionesIntragrupoBienesInversion = null;
	private JLabel		jlblIgicDeducibleOtrasOperacionesInterioresCorrientes = null;
	private JLabel		jlblIgicDeducibleOtrasOperacionesInterioresBienesInversion = null;
	private JLabel		jlblRectificacionDeduccionesOperacionesIntragrupo = null;
	private JLabel		jlblRectificacionDeduccionesRestoOperaciones = null;
	
	/**
	 * Black boxes that show the formatted box numbers. The Base box sits at x 433 and shows the
	 * first box number plus 2 × (row − 1); the Cuota box sits at x 644 and shows that number plus
	 * one.
	 */
	private JLabel 		jlblCasIgicDeducibleOperacionesInterioresCorrientesBase = null;
	private JLabel 		jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota = null;	
	private JLabel 		jlblCasIgicDeducibleOperacionesInterioresBienesInversionBase = null;
	private JLabel 		jlblCasIgicDeducibleOperacionesInterioresBienesInversionCuota = null;	
	private JLabel 		jlblCasIgicDeducibleImportacionesBienesCorrientesBase = null;
	private JLabel 		jlblCasIgicDeducibleImportacionesBienesCorrientesCuota = null;	
	private JLabel 		jlblCasIgicDeducibleImportacionesBienesInversionBase = null;
	private JLabel 		jlblCasIgicDeducibleImportacionesBienesInversionCuota = null;	
	private JLabel 		jlblCasRectificacionDeduccionesBase = null;
	private JLabel 		jlblCasRectificacionDeduccionesCuota = null;	
	private JLabel 		jlblCasRectificacionDeduccionesRestoOperacionesBase = null;
	private JLabel 		jlblCasRectificacionDeduccionesRestoOperacionesCuota = null;	
	private JLabel 		jlblCasIgicDeducibleOperacionesIntragrupoCorrientesBase = null;
	private JLabel 		jlblCasIgicDeducibleOperacionesIntragrupoCorrientesCuota = null;	
	private JLabel 		jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionBase = null;
	private JLabel 		jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionCuota = null;	
	private JLabel 		jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesBase = null;
	private JLabel 		jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesCuota = null;	
	private JLabel 		jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionBase = null;
	private JLabel 		jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota = null;	
	private JLabel 		jlblCasRectificacionDeduccionesOperacionesIntragrupoBase = null;
	private JLabel 		jlblCasRectificacionDeduccionesOperacionesIntragrupoCuota = null;	
	
	/**
	 * Amount fields, Base at x 454 and Cuota at x 665. Callers read and fill them through the
	 * public getters.
	 */
	private JTextField	jtxfIgicDeducibleOperacionesInterioresCorrientesBase = null;
	private JTextField	jtxfIgicDeducibleOperacionesInterioresCorrientesCuota = null;
	private JTextField	jtxfIgicDeducibleOperacionesInterioresBienesInversionBase = null;
	private JTextField	jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota = null;
	private JTextField	jtxfIgicDeducibleImportacionesBienesCorrientesBase = null;
	private JTextField	jtxfIgicDeducibleImportacionesBienesCorrientesCuota = null;
	private JTextField	jtxfIgicDeducibleImportacionesBienesInversionBase = null;
	private JTextField	jtxfIgicDeducibleImportacionesBienesInversionCuota = null;
	private JTextField	jtxfRectificacionDeduccionesBase = null;
	private JTextField	jtxfRectificacionDeduccionesCuota = null;
	private JTextField	jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase = null;
	private JTextField	jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota = null;
	private JTextField	jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase = null;
	private JTextField	jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota = null;
	private JTextField	jtxfIgicDeducibleOperacionesIntragrupoCorrientesBase = null;
	private JTextField	jtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota = null;
	private JTextField	jtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase = null;
	private JTextField	jtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota = null;
	private JTextField	jtxfIgicRectificacionDeduccionesOperacionesIntragrupoBase = null;
	private JTextField	jtxfIgicRectificacionDeduccionesOperacionesIntragrupoCuota = null;
	private JTextField	jtxfRectificacionDeduccionesRestoOperacionesBase = null;
	private JTextField	jtxfRectificacionDeduccionesRestoOperacionesCuota = null;
	
	/**
	 * Concepts to show, in display order. The list also sets the panel height; a null or empty
	 * list gives a panel with no rows.
	 */
	private List<ConceptoBaseCuota> conceptos = null;
	/**
	 * Box number printed on the first row's Base box; each later row adds 2 to it.
	 */
	private int numeroPrimeraCasilla;
	/**
	 * 1-based index of the row being built. evaluaConceptos sets it before each row, and
	 * afterwards it keeps the list size, which is the row where any component created later lands.
	 */
	private int numeroConcepto;
	
	/**
	 * Row kinds the panel can build. Each constant matches one case in evaluaConceptos.
	 */
	public enum ConceptoBaseCuota {

		IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES,
		IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION,
		IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES,
		IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION,
		RECTIFICACIONES_DEDUCCIONES,
		IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_CORRIENTES,
		IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION,
		IGIC_DEDUCIBLE_OTRAS_OPERACIONES_INTERIORES_CORRIENTES,
		IGIC_DEDUCIBLE_OTRAS_OPERACIONES_INTERIORES_BIENES_INVERSION,
		RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO,
		RECTIFICACION_DEDUCCIONES_RESTO_OPERACIONES;

		/**
		 * Returns the constant's own name as its text value.
		 */
		public String value() {
			return name();
		}

		/**
		 * Returns null for a null or empty string. Any other text must match a constant name
		 * exactly, otherwise valueOf throws IllegalArgumentException.
		 */
		public static ConceptoBaseCuota fromValue(String v) {
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}

		/**
		 * Returns true only when v exactly names a constant. Null and empty text give false
		 * through the null from fromValue; unknown text gives false because the exception from
		 * valueOf is caught.
		 */
		public static boolean isTipoDocumento(String v) {
			try {
				return fromValue(v) != null;
			} catch (Exception e) {
				// valor no reconocido
			}
			return false;
		}

		/**
		 * Overloads Object.equals rather than overriding it, so Java picks it only when the
		 * argument's static type is ConceptoBaseCuota. It compares names and returns false for
		 * null.
		 */
		public boolean equals(ConceptoBaseCuota concepto) {
			return concepto != null ? value().equals(concepto.value()) : false;
		}

	};
	
	/**
	 * Builds the panel without a border title.
	 */
	public PanelBasesCuotas(int numeroPrimeraCasilla, List<ConceptoBaseCuota> conceptos) {
		
		this(null, numeroPrimeraCasilla, conceptos);
	}
	
	/**
	 * Both arguments must be stored before inicializar runs, because sizing and row building read
	 * them.
	 */
	public PanelBasesCuotas(String titulo, int numeroPrimeraCasilla, List<ConceptoBaseCuota> conceptos) {
		
		super();
		
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		this.conceptos = conceptos;
		
		inicializar(titulo);
	}
	
	/**
	 * Order matters here: the size is taken from the list length before the rows are built.
	 */
	private void inicializar(String titulo) {
		
		TitledBorder titledBorder = null;
		
		// With no title the border is set to null, so no border is drawn; the first row still
		// starts at y 32.
		if(titulo != null) {
			
			titledBorder = BorderFactory.createTitledBorder(null, titulo,
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				null, null);
			
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}
		
		setBorder(titledBorder);
		
		// With a null layout, components keep the bounds set in getJLabel, getJLabelCasilla and
		// getJTextField.
		setLayout(null);

		// Example: three concepts give 850 × (32 + 63), that is 850 × 95.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL + getSeparacionTotal()));
		
		evaluaConceptos();	
	}
	
	/**
	 * Setting both the current size and the preferred size lets the value hold whether the parent
	 * places the panel by hand or a layout manager asks for its preferred size.
	 */
	private void setDimension(Dimension dimension) {

		setSize(dimension);
		setPreferredSize(dimension);
	}	
	
	/**
	 * Walks the list once and raises numeroConcepto to the row's 1-based index before the switch,
	 * so every getter called in that case builds its component at that row. A null entry makes the
	 * switch throw NullPointerException. A repeated concept gets back the components already built
	 * for its first row, so its own row stays empty while it still counts toward the height and
	 * uses two box numbers.
	 */
	private void evaluaConceptos() {
		
		// A null or empty list adds nothing and leaves numeroConcepto at 0.
		if(conceptos != null && conceptos.size() > 0) {
			
			numeroConcepto = 0;
			
			for (ConceptoBaseCuota concepto : conceptos) {
			
				// Incremented before use, so the first concept is row 1, at y 32, with its Base
				// box showing numeroPrimeraCasilla.
				numeroConcepto++;
			
				switch (concepto) {
		
					// Each case adds the description, the two box labels and the two fields. The
					// null constraint plays no part under the null layout.
					case IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES:
					
						add(getJlblIgicDeducibleOperacionesInterioresBienesCorrientes(), null);
						
						add(getJlblCasIgicDeducibleOperacionesInterioresCorrientesBase(), null);	
						add(getJlblCasIgicDeducibleOperacionesInterioresCorrientesCuota(), null);
						
						add(getJtxfIgicDeducibleOperacionesInterioresCorrientesBase(), null);
						add(getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota(), null);
						
						break;
						
					case IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION:
						
						add(getJlblIgicDeducibleOperacionesInterioresBienesInversion(), null);
						
						add(getJlblCasIgicDeducibleOperacionesInterioresBienesInversionBase(), null);
						add(getJlblCasIgicDeducibleOperacionesInterioresBienesInversionCuota(), null);
						
						add(getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase(), null);
						add(getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota(), null);
						
						break;
					
					case IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES:
						
						add(getJlblIgicDeducibleImportacionesBienesCorrientes(), null);
						
						add(getJlblCasIgicDeducibleImportacionesBienesCorrientesBase(), null);
						add(getJlblCasIgicDeducibleImportacionesBienesCorrientesCuota(), null);
					
						add(getJtxfIgicDeducibleImportacionesBienesCorrientesBase(), null);
						add(getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(), null);
						
						break;
						
					case IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION:
						
						add(getJlblIgicDeducibleImportacionesBienesInversion(), null);
						
						add(getJlblCasIgicDeducibleImportacionesBienesInversionBase(), null);
						add(getJlblCasIgicDeducibleImportacionesBienesInversionCuota(), null);
						
						add(getJtxfIgicDeducibleImportacionesBienesInversionBase(), null);
						add(getJtxfIgicDeducibleImportacionesBienesInversionCuota(), null);
						
						break;
						
					// Here the constant name is plural, unlike the two later rectification
					// constants; use it exactly as spelled when building lists or parsing text.
					case RECTIFICACIONES_DEDUCCIONES:
						
						add(getJlblRectificacionDeducciones(), null);
						
						add(getJlblCasRectificacionDeduccionesBase(), null);
						add(getJlblCasRectificacionDeduccionesCuota(), null);
						
						add(getJtxfRectificacionDeduccionesBase(), null);
						add(getJtxfRectificacionDeduccionesCuota(), null);
						
						break;
						
					case IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_CORRIENTES:
						
						add(getJlblIgicDeducibleOperacionesIntragrupoCorrientes(), null);
						
						add(getJlblCasIgicDeducibleOperacionesIntragrupoCorrientesBase(), null);
						add(getJlblCasIgicDeducibleOperacionesIntragrupoCorrientesCuota(), null);
						
						add(getJtxfIgicDeducibleOperacionesIntragrupoCorrientesBase(), null);
						add(getJtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota(), null);
						
						break;				
						
					case IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION:
						
						add(getJlblIgicDeducibleOperacionesIntragrupoBienesInversion(), null);
						
						add(getJlblCasIgicDeducibleOperacionesIntragrupoBienesInversionBase(), null);
						add(getJlblCasIgicDeducibleOperacionesIntragrupoBienesInversionCuota(), null);
						
						add(getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase(), null);
						add(getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota(), null);
						 
						break;
						
					case IGIC_DEDUCIBLE_OTRAS_OPERACIONES_INTERIORES_CORRIENTES:
						
						add(getJlblIgicDeducibleOtrasOperacionesInterioresCorrientes(), null);
						
						add(getJlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesBase(), null);
						add(getJlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesCuota(), null);
						
						add(getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase(), null);
						add(getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota(), null);
						
						break;
						
					case IGIC_DEDUCIBLE_OTRAS_OPERACIONES_INTERIORES_BIENES_INVERSION:
						
						add(getJlblIgicDeducibleOtrasOperacionesInterioresBienesInversion(), null);
						
						add(getJlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionBase(), null);
						add(getJlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota(), null);
						
						add(getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase(), null);
						add(getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota(), null);
						
						break;
						
					case RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO:
						
						add(getJlblRectificacionDeduccionesOperacionesIntragrupo(), null);
						
						add(getJlblCasRectificacionDeduccionesOperacionesIntragrupoBase(), null);
						add(getJlblCasRectificacionDeduccionesOperacionesIntragrupoCuota(), null);
						
						add(getJtxfRectificacionDeduccionesOperacionesIntragrupoBase(), null);
						add(getJtxfRectificacionDeduccionesOperacionesIntragrupoCuota(), null);
						
						break;	
						
					case RECTIFICACION_DEDUCCIONES_RESTO_OPERACIONES:
						
						add(getJlblRectificacionDeduccionesRestoOperaciones(), null);
						
						add(getJlblCasRectificacionDeduccionesRestoOperacionesBase(), null);
						add(getJlblCasRectificacionDeduccionesRestoOperacionesCuota(), null);
						
						add(getJtxfRectificacionDeduccionesRestoOperacionesBase(), null);
						add(getJtxfRectificacionDeduccionesRestoOperacionesCuota(), null);
						
						break;					
		
				}
			}
		}
	}
	
	/**
	 * Returns zero for a null list, which leaves the panel ALTO_PANEL high.
	 */
	private int getTotalConceptos() {
		
		return conceptos == null ? 0 : conceptos.size();
	}
	
	/**
	 * Public so a container can size itself around this panel. Example: four concepts give 84
	 * pixels of row space.
	 */
	public int getSeparacionTotal() {
		
		return OCUPACION_POR_ELEMENTO * getTotalConceptos();
	}
	
	/**
	 * Returns the row counter as evaluaConceptos last set it.
	 */
	private int getNumeroConcepto() {
		
		return numeroConcepto;
	}
	
	/**
	 * Top y of the current row: row 1 gives 32, row 2 gives 53, row 3 gives 74.
	 */
	private int getSeparacionConcepto() {

		return OCUPACION_POR_ELEMENTO * getNumeroConcepto()
				+ DESPLAZAMIENTO_INICIAL_EJE_Y;
	}
	
	/**
	 * Base box number of the current row; the Cuota box adds 1. With a first box of 10, row 3
	 * gives 10 + 2 × 2 = 14 and 15. With no rows the counter is 0, and this gives the first box
	 * minus 2.
	 */
	private int getNumeroCasillaBase() {
		
		return numeroPrimeraCasilla + (2 * (getNumeroConcepto() - 1));
	}
	
	/**
	 * Built lazily: the first call fixes the label's y from the current row, and later calls
	 * return the same label unchanged.
	 */
	private JLabel getJlblIgicDeducibleOperacionesInterioresBienesCorrientes() {
		
		if (jlblIgicDeducibleOperacionesInterioresBienesCorrientes == null) {
			jlblIgicDeducibleOperacionesInterioresBienesCorrientes = getJLabel(
					"I.G.I.C. deducible en operaciones interiores bienes y servicios corrientes ...........");
		}

		return jlblIgicDeducibleOperacionesInterioresBienesCorrientes;
	}
	
	/**
	 * The dot leaders pad the text; anything wider than the 425-pixel label is clipped by the
	 * label.
	 */
	private JLabel getJlblIgicDeducibleOperacionesInterioresBienesInversion() {
		
		if (jlblIgicDeducibleOperacionesInterioresBienesInversion == null) {
			jlblIgicDeducibleOperacionesInterioresBienesInversion = getJLabel(
					"I.G.I.C. deducible en operaciones interiores bienes de inversión...............................................................................................................................................................................................................................................................................................................");
		}

		return jlblIgicDeducibleOperacionesInterioresBienesInversion;
	}
	
	/**
	 * Like the other description getters, it must first be called while numeroConcepto points at
	 * this concept's row.
	 */
	private JLabel getJlblIgicDeducibleImportacionesBienesCorrientes() {
		
		if (jlblIgicDeducibleImportacionesBienesCorrientes == null) {
			jlblIgicDeducibleImportacionesBienesCorrientes = getJLabel(
					"I.G.I.C. deducible por importaciones de bienes corrientes ...............................................................................................................................................................................................................................................................................................................");
		}

		return jlblIgicDeducibleImportacionesBienesCorrientes;
	}
	
	private JLabel getJlblIgicDeducibleImportacionesBienesInversion() {
		
		if (jlblIgicDeducibleImportacionesBienesInversion == null) {
			jlblIgicDeducibleImportacionesBienesInversion = getJLabel(
					"I.G.I.C. deducible por importaciones de bienes de inversión ...............................................................................................................................................................................................................................................................................................................");
		}

		return jlblIgicDeducibleImportacionesBienesInversion;
	}
	
	/**
	 * Placed at whichever row RECTIFICACIONES_DEDUCCIONES holds in the list.
	 */
	private JLabel getJlblRectificacionDeducciones() {
		
		if (jlblRectificacionDeducciones == null) {
			jlblRectificacionDeducciones = getJLabel(
					"Rectificación de deducciones......................................................................................................................................................");
		}

		return jlblRectificacionDeducciones;
	}

	/**
	 * Its y comes from getSeparacionConcepto at the moment of the first call.
	 */
	private JLabel getJlblIgicDeducibleOperacionesIntragrupoCorrientes() {
		
		if (jlblIgicDeducibleOperacionesIntragrupoCorrientes == null) {
			jlblIgicDeducibleOperacionesIntragrupoCorrientes = getJLabel(
					"I.G.I.C. deducible en operaciones intragrupo corrientes ............................................");
		}

		return jlblIgicDeducibleOperacionesIntragrupoCorrientes;
	}
	
	private JLabel getJlblIgicDeducibleOperacionesIntragrupoBienesInversion() {
		
		if (jlblIgicDeducibleOperacionesIntragrupoBienesInversion == null) {
			jlblIgicDeducibleOperacionesIntragrupoBienesInversion = getJLabel(
					"I.G.I.C. deducible en operaciones intragrupo con bienes de inversión .......................................");
		}

		return jlblIgicDeducibleOperacionesIntragrupoBienesInversion;
	}
	
/**
 * Same lazy pattern as the description getters above.
 */
private JLabel getJlblIgicDeducibleOtrasOperacionesInterioresCorrientes() {
		
		if (jlblIgicDeducibleOtrasOperacionesInterioresCorrientes == null) {
			jlblIgicDeducibleOtrasOperacionesInterioresCorrientes = getJLabel(
					"I.G.I.C. deducible en otras operaciones interiores corrientes ..........................................................");
		}

		return jlblIgicDeducibleOtrasOperacionesInterioresCorrientes;
	}
	
	private JLabel getJlblIgicDeducibleOtrasOperacionesInterioresBienesInversion() {
		
		if (jlblIgicDeducibleOtrasOperacionesInterioresBienesInversion == null) {
			jlblIgicDeducibleOtrasOperacionesInterioresBienesInversion = getJLabel(
					"I.G.I.C. deducible en otras operaciones interiores con bienes de inversión ...............");
		}

		return jlblIgicDeducibleOtrasOperacionesInterioresBienesInversion;
	}
	
/**
 * Built for the RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO row.
 */
private JLabel getJlblRectificacionDeduccionesOperacionesIntragrupo() {
		
		if (jlblRectificacionDeduccionesOperacionesIntragrupo == null) {
			jlblRectificacionDeduccionesOperacionesIntragrupo = getJLabel(
					"Rectificación de deducciones por operaciones intragrupo ...................................................");
		}

		return jlblRectificacionDeduccionesOperacionesIntragrupo;
	}

	/**
	 * Built for the RECTIFICACION_DEDUCCIONES_RESTO_OPERACIONES row.
	 */
	private JLabel getJlblRectificacionDeduccionesRestoOperaciones() {
		
		if (jlblRectificacionDeduccionesRestoOperaciones == null) {
			jlblRectificacionDeduccionesRestoOperaciones = getJLabel(
					"Rectificación de deducciones en resto de operaciones ...............................................................................");
		}

		return jlblRectificacionDeduccionesRestoOperaciones;
	}
	
	/**
	 * Shared builder for description labels: x 5, width 425, height 20, with y taken from the
	 * current row. The label ends at 430, just left of the Base box at 433.
	 */
	private JLabel getJLabel(String titulo) {
		
		JLabel jlbl = new JLabel();
		
		jlbl.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		
		jlbl.setText(titulo);
		jlbl.setBounds(5, getSeparacionConcepto(), 425, 20);
		
		return jlbl;
	}
	
	/**
	 * The box number is computed on the first call, so this must run while numeroConcepto points
	 * at this concept's row; a later first call would show the number of whatever row is current
	 * then.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesInterioresCorrientesBase() {
		
		if (jlblCasIgicDeducibleOperacionesInterioresCorrientesBase == null) {
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleOperacionesInterioresCorrientesBase;
	}
	
	/**
	 * Cuota box: the Base number plus one, at x 644, just left of the Cuota field at 665.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesInterioresCorrientesCuota() {
		
		if (jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota == null) {
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota;
	}
	
	/**
	 * Base box for the interior investment row, at x 433 like every Base box.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesInterioresBienesInversionBase() {
		
		if (jlblCasIgicDeducibleOperacionesInterioresBienesInversionBase == null) {
			jlblCasIgicDeducibleOperacionesInterioresBienesInversionBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleOperacionesInterioresBienesInversionBase;
	}
	
	/**
	 * Its number is the row's Base number plus one.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesInterioresBienesInversionCuota() {
		
		if (jlblCasIgicDeducibleOperacionesInterioresBienesInversionCuota == null) {
			jlblCasIgicDeducibleOperacionesInterioresBienesInversionCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleOperacionesInterioresBienesInversionCuota;
	}
	
	/**
	 * For row 2 with a first box of 10, this shows the formatted 12.
	 */
	private JLabel getJlblCasIgicDeducibleImportacionesBienesCorrientesBase() {
		
		if (jlblCasIgicDeducibleImportacionesBienesCorrientesBase == null) {
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleImportacionesBienesCorrientesBase;
	}
	
	/**
	 * Same row and case as the Base box above, one number higher.
	 */
	private JLabel getJlblCasIgicDeducibleImportacionesBienesCorrientesCuota() {
		
		if (jlblCasIgicDeducibleImportacionesBienesCorrientesCuota == null) {
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleImportacionesBienesCorrientesCuota;
	}
	
	/**
	 * Uses the same row-based number rule as the other Base boxes.
	 */
	private JLabel getJlblCasIgicDeducibleImportacionesBienesInversionBase() {
		
		if (jlblCasIgicDeducibleImportacionesBienesInversionBase == null) {
			jlblCasIgicDeducibleImportacionesBienesInversionBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleImportacionesBienesInversionBase;
	}
	
	/**
	 * Cuota box placed at x 644 on the current row.
	 */
	private JLabel getJlblCasIgicDeducibleImportacionesBienesInversionCuota() {
		
		if (jlblCasIgicDeducibleImportacionesBienesInversionCuota == null) {
			jlblCasIgicDeducibleImportacionesBienesInversionCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleImportacionesBienesInversionCuota;
	}
	
	/**
	 * Base box of the RECTIFICACIONES_DEDUCCIONES row.
	 */
	private JLabel getJlblCasRectificacionDeduccionesBase() {
		
		if (jlblCasRectificacionDeduccionesBase == null) {
			jlblCasRectificacionDeduccionesBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasRectificacionDeduccionesBase;
	}
	
	/**
	 * Cuota box of the RECTIFICACIONES_DEDUCCIONES row.
	 */
	private JLabel getJlblCasRectificacionDeduccionesCuota() {
		
		if (jlblCasRectificacionDeduccionesCuota == null) {
			jlblCasRectificacionDeduccionesCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasRectificacionDeduccionesCuota;
	}
	
	/**
	 * Base box of the intragroup current-goods row.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesIntragrupoCorrientesBase() {
		
		if (jlblCasIgicDeducibleOperacionesIntragrupoCorrientesBase == null) {
			jlblCasIgicDeducibleOperacionesIntragrupoCorrientesBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleOperacionesIntragrupoCorrientesBase;
	}
	
	/**
	 * Cuota box of the intragroup current-goods row.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesIntragrupoCorrientesCuota() {
		
		if (jlblCasIgicDeducibleOperacionesIntragrupoCorrientesCuota == null) {
			jlblCasIgicDeducibleOperacionesIntragrupoCorrientesCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleOperacionesIntragrupoCorrientesCuota;
	}
	
	/**
	 * Base box of the intragroup investment row.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesIntragrupoBienesInversionBase() {
		
		if (jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionBase == null) {
			jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionBase;
	}
	
	/**
	 * Cuota box of the intragroup investment row.
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesIntragrupoBienesInversionCuota() {
		
		if (jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionCuota == null) {
			jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleOperacionesIntragrupoBienesInversionCuota;
	}
	
	/**
	 * Base box for the other-interior current row.
	 */
	private JLabel getJlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesBase() {
		
		if (jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesBase == null) {
			jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesBase;
	}
	
	/**
	 * Cuota box for the other-interior current row.
	 */
	private JLabel getJlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesCuota() {
		
		if (jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesCuota == null) {
			jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleOtrasOperacionesInterioresCorrientesCuota;
	}
	
	/**
	 * Base box for the other-interior investment row.
	 */
	private JLabel getJlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionBase() {
		
		if (jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionBase == null) {
			jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionBase;
	}
	
	/**
	 * Cuota box for the other-interior investment row.
	 */
	private JLabel getJlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota() {
		
		if (jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota == null) {
			jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota;
	}
	
	/**
	 * Base box of the intragroup rectification row.
	 */
	private JLabel getJlblCasRectificacionDeduccionesOperacionesIntragrupoBase() {
		
		if (jlblCasRectificacionDeduccionesOperacionesIntragrupoBase == null) {
			jlblCasRectificacionDeduccionesOperacionesIntragrupoBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasRectificacionDeduccionesOperacionesIntragrupoBase;
	}
	
	/**
	 * Cuota box of the intragroup rectification row.
	 */
	private JLabel getJlblCasRectificacionDeduccionesOperacionesIntragrupoCuota() {
		
		if (jlblCasRectificacionDeduccionesOperacionesIntragrupoCuota == null) {
			jlblCasRectificacionDeduccionesOperacionesIntragrupoCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasRectificacionDeduccionesOperacionesIntragrupoCuota;
	}
	
	/**
	 * Base box of the remaining-operations rectification row.
	 */
	private JLabel getJlblCasRectificacionDeduccionesRestoOperacionesBase() {
		
		if (jlblCasRectificacionDeduccionesRestoOperacionesBase == null) {
			jlblCasRectificacionDeduccionesRestoOperacionesBase = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase()), 433);
		}
		return jlblCasRectificacionDeduccionesRestoOperacionesBase;
	}
	
	/**
	 * Cuota box of the remaining-operations rectification row.
	 */
	private JLabel getJlblCasRectificacionDeduccionesRestoOperacionesCuota() {
		
		if (jlblCasRectificacionDeduccionesRestoOperacionesCuota == null) {
			jlblCasRectificacionDeduccionesRestoOperacionesCuota = getJLabelCasilla(
					SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaBase() + 1), 644);
		}
		return jlblCasRectificacionDeduccionesRestoOperacionesCuota;
	}
	
	/**
	 * The label must be opaque, because a JLabel paints its black background only when opaque. The
	 * 20 × 20 square holds the centred white number, with y taken from the current row.
	 */
	private JLabel getJLabelCasilla(String titulo, int x) {
		
		JLabel jlblCas = new JLabel(titulo);
		jlblCas.setOpaque(true);
		jlblCas.setHorizontalAlignment(SwingConstants.CENTER);
		jlblCas.setForeground(Color.WHITE);
		jlblCas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		jlblCas.setBackground(Color.BLACK);
		jlblCas.setBounds(x, getSeparacionConcepto(), 20, 20);
		
		return jlblCas;
	}

	/**
	 * Public so callers can read or set the amount. The field is built at x 454, just right of the
	 * Base box that spans 433 to 452.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresCorrientesBase() {
		
		if (jtxfIgicDeducibleOperacionesInterioresCorrientesBase == null) {
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase = getJTextField(454);
		}

		return jtxfIgicDeducibleOperacionesInterioresCorrientesBase;
	}
	
	/**
	 * Cuota amount field at x 665, right of the Cuota box that ends at 663.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota() {
		
		if (jtxfIgicDeducibleOperacionesInterioresCorrientesCuota == null) {
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleOperacionesInterioresCorrientesCuota;
	}
	
	/**
	 * Like every field getter, the first call fixes the field's row from numeroConcepto.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase() {
		
		if (jtxfIgicDeducibleOperacionesInterioresBienesInversionBase == null) {
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase = getJTextField(454);
		}

		return jtxfIgicDeducibleOperacionesInterioresBienesInversionBase;
	}
	
	/**
	 * Cuota field; its row is fixed on first creation.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota() {
		
		if (jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota == null) {
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota;
	}
	
	/**
	 * Base field for the import current-goods row.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesBase() {
		
		if (jtxfIgicDeducibleImportacionesBienesCorrientesBase == null) {
			jtxfIgicDeducibleImportacionesBienesCorrientesBase = getJTextField(454);
		}

		return jtxfIgicDeducibleImportacionesBienesCorrientesBase;
	}
	
	/**
	 * Cuota field for the import current-goods row.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesCuota() {
		
		if (jtxfIgicDeducibleImportacionesBienesCorrientesCuota == null) {
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleImportacionesBienesCorrientesCuota;
	}
	
	/**
	 * Base field for the import investment row.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesInversionBase() {
		
		if (jtxfIgicDeducibleImportacionesBienesInversionBase == null) {
			jtxfIgicDeducibleImportacionesBienesInversionBase = getJTextField(454);
		}

		return jtxfIgicDeducibleImportacionesBienesInversionBase;
	}
	
	/**
	 * Cuota field for the import investment row.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesInversionCuota() {
		
		if (jtxfIgicDeducibleImportacionesBienesInversionCuota == null) {
			jtxfIgicDeducibleImportacionesBienesInversionCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleImportacionesBienesInversionCuota;
	}
	
	/**
	 * Base field of the RECTIFICACIONES_DEDUCCIONES row.
	 */
	public JTextField getJtxfRectificacionDeduccionesBase() {
		
		if (jtxfRectificacionDeduccionesBase == null) {
			jtxfRectificacionDeduccionesBase = getJTextField(454);
		}

		return jtxfRectificacionDeduccionesBase;
	}
	
	/**
	 * Cuota field of the RECTIFICACIONES_DEDUCCIONES row.
	 */
	public JTextField getJtxfRectificacionDeduccionesCuota() {
		
		if (jtxfRectificacionDeduccionesCuota == null) {
			jtxfRectificacionDeduccionesCuota = getJTextField(665);
		}

		return jtxfRectificacionDeduccionesCuota;
	}
	
	/**
	 * Base field of the intragroup current row.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesIntragrupoCorrientesBase() {
		
		if (jtxfIgicDeducibleOperacionesIntragrupoCorrientesBase == null) {
			jtxfIgicDeducibleOperacionesIntragrupoCorrientesBase = getJTextField(454);
		}

		return jtxfIgicDeducibleOperacionesIntragrupoCorrientesBase;
	}
	
	/**
	 * Cuota field of the intragroup current row.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota() {
		
		if (jtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota == null) {
			jtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota;
	}
	
	/**
	 * Base field of the intragroup investment row.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase() {
		
		if (jtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase == null) {
			jtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase = getJTextField(454);
		}

		return jtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase;
	}
	
	/**
	 * Cuota field of the intragroup investment row.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota() {
		
		if (jtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota == null) {
			jtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota;
	}
	
	/**
	 * Reads and stores the jtxfIgic field of the same name, which holds the Base amount of the
	 * intragroup rectification row.
	 */
	public JTextField getJtxfRectificacionDeduccionesOperacionesIntragrupoBase() {
		
		if (jtxfIgicRectificacionDeduccionesOperacionesIntragrupoBase == null) {
			jtxfIgicRectificacionDeduccionesOperacionesIntragrupoBase = getJTextField(454);
		}

		return jtxfIgicRectificacionDeduccionesOperacionesIntragrupoBase;
	}
	
	/**
	 * Backed by the jtxfIgic Cuota field of the intragroup rectification row.
	 */
	public JTextField getJtxfRectificacionDeduccionesOperacionesIntragrupoCuota() {
		
		if (jtxfIgicRectificacionDeduccionesOperacionesIntragrupoCuota == null) {
			jtxfIgicRectificacionDeduccionesOperacionesIntragrupoCuota = getJTextField(665);
		}

		return jtxfIgicRectificacionDeduccionesOperacionesIntragrupoCuota;
	}
	
	/**
	 * Base field of the other-interior current row.
	 */
	public JTextField getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase() {
		
		if (jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase == null) {
			jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase = getJTextField(454);
		}

		return jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase;
	}
	
	/**
	 * Cuota field of the other-interior current row.
	 */
	public JTextField getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota() {
		
		if (jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota == null) {
			jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota;
	}
	
	/**
	 * Base field of the other-interior investment row.
	 */
	public JTextField getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase() {
		
		if (jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase == null) {
			jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase = getJTextField(454);
		}

		return jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase;
	}
	
	/**
	 * Cuota field of the other-interior investment row.
	 */
	public JTextField getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota() {
		
		if (jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota == null) {
			jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota = getJTextField(665);
		}

		return jtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota;
	}
	
	/**
	 * Base field of the remaining-operations row.
	 */
	public JTextField getJtxfRectificacionDeduccionesRestoOperacionesBase() {
		
		if (jtxfRectificacionDeduccionesRestoOperacionesBase == null) {
			jtxfRectificacionDeduccionesRestoOperacionesBase = getJTextField(454);
		}

		return jtxfRectificacionDeduccionesRestoOperacionesBase;
	}	
	
	/**
	 * Cuota field of the remaining-operations row.
	 */
	public JTextField getJtxfRectificacionDeduccionesRestoOperacionesCuota() {
		
		if (jtxfRectificacionDeduccionesRestoOperacionesCuota == null) {
			jtxfRectificacionDeduccionesRestoOperacionesCuota = getJTextField(665);
		}

		return jtxfRectificacionDeduccionesRestoOperacionesCuota;
	}	

	/**
	 * Shared builder for amount fields: starts empty, right-aligned, 180 pixels wide and 20 high,
	 * with y from the current row and the popup menu from JFrameModeloComun.getMenuEmergente().
	 */
	private JTextField getJTextField(int x) {
		
		JTextField jtf = new JTextField();
		jtf.setText("");
		jtf.setHorizontalAlignment(JTextField.RIGHT);
		jtf.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		jtf.setBackground(Color.WHITE);
		jtf.setBounds(x, getSeparacionConcepto(), 180, 20);
		jtf.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		
		return jtf;
	}
	
	/**
	 * Empties all 22 fields through their getters. For concepts that are not in the list, the
	 * getters create the fields here for the first time, at the row numeroConcepto was left on,
	 * and do not add them to the panel, so only fields of listed concepts change on screen.
	 */
	public void limpiar() {
		
		getJtxfIgicDeducibleOperacionesInterioresCorrientesBase().setText("");
		getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota().setText("");
		getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase().setText("");
		getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota().setText("");
		getJtxfIgicDeducibleImportacionesBienesCorrientesBase().setText("");
		getJtxfIgicDeducibleImportacionesBienesCorrientesCuota().setText("");
		getJtxfIgicDeducibleImportacionesBienesInversionBase().setText("");
		getJtxfIgicDeducibleImportacionesBienesInversionCuota().setText("");
		getJtxfRectificacionDeduccionesBase().setText("");
		getJtxfRectificacionDeduccionesCuota().setText("");
		getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase().setText("");
		getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota().setText("");
		getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase().setText("");
		getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota().setText("");
		getJtxfIgicDeducibleOperacionesIntragrupoCorrientesBase().setText("");
		getJtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota().setText("");
		getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase().setText("");
		getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota().setText("");
		getJtxfRectificacionDeduccionesOperacionesIntragrupoBase().setText("");
		getJtxfRectificacionDeduccionesOperacionesIntragrupoCuota().setText("");
		getJtxfRectificacionDeduccionesRestoOperacionesBase().setText("");
		getJtxfRectificacionDeduccionesRestoOperacionesCuota().setText("");
	}
}
