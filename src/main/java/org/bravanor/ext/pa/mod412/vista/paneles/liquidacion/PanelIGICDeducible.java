/*
 * Builds a fixed-size Swing panel titled "I.G.I.C. DEDUCIBLE" that lays out a grid of rows for
 * boxes 25 to 33. Each row has a description label, black numbered box labels and right-aligned
 * text fields in a Base column, a Cuota column or both. The constructor runs inicializar, which
 * sets the border, absolute layout and size, then adds each component. Each component comes from a
 * getter that creates it on first use. The text fields are public, both as fields and through
 * getters, so other code reads and writes the amounts. This class itself only places the fields
 * and empties them in limpiar.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Rows 25-30 pair a Base field with a Cuota field, rows 31 and 32 have only a Cuota field, and row
 * 33 shows the read-only total.
 */
public class PanelIGICDeducible extends JPanel {
	
	/**
	 * Fixed serialization version, since JPanel is Serializable.
	 */
	public static final long serialVersionUID = 1L;
	
	/**
	 * Width in pixels; the right-most fields end at x 819 (639 + 180), inside the 834 width.
	 */
	private static final int ANCHO_PANEL = 834;
	/**
	 * Height leaves room for the total row, whose components span y 155 to 175.
	 */
	private static final int ALTO_PANEL = 185;
	
	// Etiquetas
	private JLabel jlblBase = null;
	/**
	 * Header and row description labels; each is built by its getter and placed by absolute
	 * bounds.
	 */
	private JLabel jlblCuota = null;
	private JLabel jlblIgicDeducibleOperacionesInterioresBienesCorrientes = null;
	private JLabel jlblIgicDeducibleImportacionesBienesCorrientes = null;
	private JLabel jlblRectificacionDeducciones = null;
	private JLabel jlblRegularizacionCuotasSoportadasBienesInversion = null;
	private JLabel jlblRegularizacionCuotasSoportadasAntesInicioActividad = null;
	private JLabel jlblTotalCuotasDeducibles = null;
	
	/**
	 * Numbered boxes 25 to 33, each drawn just left of the text field it identifies.
	 */
	private JLabel jlblCasIgicDeducibleOperacionesInterioresCorrientesBase = null;
	private JLabel jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota = null;
	private JLabel jlblCasIgicDeducibleImportacionesBienesCorrientesBase = null;
	private JLabel jlblCasIgicDeducibleImportacionesBienesCorrientesCuota = null;
	private JLabel jlblCasRectificacionDeduccionesBase = null;
	private JLabel jlblCasRectificacionDeduccionesCuota = null;
	private JLabel jlblCasRegularizacionCuotasSoportadasBienesInversion = null;
	private JLabel jlblCasRegularizacionCuotasSoportadasAntesInicioActividad = null;
	private JLabel jlblCasTotalCuotasDeducibles = null;
	
	// Cajas de texto
	public JTextField jtxfIgicDeducibleOperacionesInterioresCorrientesBase = null;
	/**
	 * Public, so outside code can read and fill amounts directly; each stays null until its getter
	 * runs, which inicializar does during construction.
	 */
	public JTextField jtxfIgicDeducibleOperacionesInterioresCorrientesCuota = null;
	public JTextField jtxfIgicDeducibleImportacionesBienesCorrientesBase = null;
	public JTextField jtxfIgicDeducibleImportacionesBienesCorrientesCuota = null;
	public JTextField jtxfRectificacionDeduccionesBase = null;
	public JTextField jtxfRectificacionDeduccionesCuota = null;
	public JTextField jtxfRegularizacionCuotasSoportadasBienesInversion = null;
	public JTextField jtxfRegularizacionCuotasSoportadasAntesInicioActividad = null;
	/**
	 * Box 33; its getter makes it read-only, so its value only ever comes from code calling
	 * setText.
	 */
	public JTextField jtxfTotalCuotasDeducibles = null;
	
	
	/**
	 * Builds the whole panel at construction, so every component field is set before any caller
	 * can use the getters or limpiar.
	 */
	public PanelIGICDeducible() {
		super();
		inicializar();
	}
	
	
	/**
	 * Inicializa el borde, las dimensiones y los componentes del panel.
	 */
	public void inicializar() {
		
		// A null border lets Swing use the look-and-feel's default line for the titled border; the
		// null font and colour arguments are replaced on the next two lines.
		TitledBorder temporalTitledBorder = BorderFactory.createTitledBorder(null, "I.G.I.C. DEDUCIBLE", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		temporalTitledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		temporalTitledBorder.setTitleColor(Color.BLACK);
		this.setBorder( temporalTitledBorder );
		
		// With no layout manager, each component's own setBounds call decides where it appears, so
		// moving a row means editing those coordinates by hand.
		this.setLayout(null);
		// Size and preferred size are both set, so the panel stays 834 by 185 whether the parent
		// places it absolutely or asks a layout manager for preferred sizes.
		this.setDimension( new Dimension(ANCHO_PANEL, ALTO_PANEL) );
		
		// Etiquetas
		this.add(getJlblBase() , null);
		// Under the null layout the order of add calls does not change where anything is drawn.
		this.add(getJlblCuota() , null);
		this.add(getJlblIgicDeducibleOperacionesInterioresBienesCorrientes() , null);
		this.add(getJlblIgicDeducibleImportacionesBienesCorrientes() , null);
		this.add(getJlblRectificacionDeducciones() , null);
		this.add(getJlblRegularizacionCuotasSoportadasBienesInversion() , null);
		this.add(getJlblRegularizacionCuotasSoportadasAntesInicioActividad() , null);
		// This getter creates a new label each time it is called; inicializar calls it once, so a
		// single total label is added.
		this.add(getJlblTotalDeducibles() , null);
		
		// Numbered boxes, added in box order 25 to 33.
		this.add(getJlblCasIgicDeducibleOperacionesInterioresCorrientesBase() , null);
		this.add(getJlblCasIgicDeducibleOperacionesInterioresCorrientesCuota() , null);
		this.add(getJlblCasIgicDeducibleImportacionesBienesCorrientesBase() , null);
		this.add(getJlblCasIgicDeducibleImportacionesBienesCorrientesCuota() , null);
		this.add(getJlblCasRectificacionDeduccionesBase() , null);
		this.add(getJlblCasRectificacionDeduccionesCuota() , null);
		this.add(getJlblCasRegularizacionCuotasSoportadasBienesInversion() , null);
		this.add(getJlblCasRegularizacionCuotasSoportadasAntesInicioActividad() , null);
		this.add(getJlblCasTotalCuotasDeducibles() , null);
		
		// Cajas de texto
		this.add(getJtxfIgicDeducibleOperacionesInterioresCorrientesBase() , null );
		// limpiar relies on all nine text fields having been created by these calls.
		this.add(getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota(), null);
		this.add(getJtxfIgicDeducibleImportacionesBienesCorrientesBase(), null);
		this.add(getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(), null);
		this.add(getJtxfRectificacionDeduccionesBase(), null);
		this.add(getJtxfRectificacionDeduccionesCuota(), null);
		this.add(getJtxfRegularizacionCuotasSoportadasBienesInversion(), null);
		this.add(getJtxfRegularizacionCuotasSoportadasAntesInicioActividad(), null);
		this.add(getJtxfTotalCuotasDeducibles(), null);
	}
	
	
	/**
	 * Establece las dimensiones del panel.
	 * @param dimension Dimension a establecer.
	 */
	private void setDimension(Dimension dimension) {
		// setSize gives the bounds used under absolute placement, while setPreferredSize is what
		// layout managers query.
		this.setSize( dimension );
		this.setPreferredSize( dimension );
	}

	
	/**
	 * @return Base
	 */
	private JLabel getJlblBase() {
		// The first call builds and positions the label; later calls return the same instance.
		if (jlblBase == null) {
			jlblBase = new JLabel();
			jlblBase.setText("Base");
			jlblBase.setSize(new Dimension(180, 16));
			jlblBase.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Header at y 20, above the first row of fields at y 41, over the Base column whose
			// fields run from x 428 to 608.
			jlblBase.setBounds(434, 20, 180, 16);
		}
		return jlblBase;
	}

	
	/**
	 * @return Cuota
	 */
	private JLabel getJlblCuota() {
		// Same lazy pattern as the Base header.
		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setText("Cuota");
			jlblCuota.setSize(new Dimension(180, 16));
			jlblCuota.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// 211 pixels right of the Base header, the same distance that separates the Base
			// fields (x 428) from the Cuota fields (x 639).
			jlblCuota.setBounds(645, 20, 180, 16);
		}
		return jlblCuota;
	}

	
	/**
	 * @return IGIC deducible en operaciones interiores (solo para no establecidos)
	 */
	private JLabel getJlblIgicDeducibleOperacionesInterioresBienesCorrientes() {
		// Description for boxes 25 and 26.
		if (jlblIgicDeducibleOperacionesInterioresBienesCorrientes == null) {
			jlblIgicDeducibleOperacionesInterioresBienesCorrientes = new JLabel();
			jlblIgicDeducibleOperacionesInterioresBienesCorrientes.setText("I.G.I.C. deducible en operaciones interiores (solo para no establecidos)");
			jlblIgicDeducibleOperacionesInterioresBienesCorrientes.setSize(new Dimension(400, 16));
			jlblIgicDeducibleOperacionesInterioresBienesCorrientes.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Ends at x 404 (10 + 394), just before box 25 at x 407; its y of 48 is 7 pixels below
			// its row's fields at y 41.
			jlblIgicDeducibleOperacionesInterioresBienesCorrientes.setBounds(10, 48, 394, 16);
		}
		return jlblIgicDeducibleOperacionesInterioresBienesCorrientes;
	}

	
	/**
	 * @return IGIC deducible en importaciones (solo para no establecidos)
	 */
	private JLabel getJlblIgicDeducibleImportacionesBienesCorrientes() {
		// Description for boxes 27 and 28.
		if (jlblIgicDeducibleImportacionesBienesCorrientes == null) {
			jlblIgicDeducibleImportacionesBienesCorrientes = new JLabel();
			// The run of dots is far longer than the 394-pixel bounds; JLabel cuts text that does
			// not fit and ends it with an ellipsis, so the dots fill the space up to box 27.
			jlblIgicDeducibleImportacionesBienesCorrientes.setText("I.G.I.C. deducible en importaciones (solo para no establecidos) ...............................................................................................................................................................................................................................................................................................................");
			jlblIgicDeducibleImportacionesBienesCorrientes.setSize(new Dimension(400, 16));
			jlblIgicDeducibleImportacionesBienesCorrientes.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIgicDeducibleImportacionesBienesCorrientes.setBounds(10, 69, 394, 16);
		}
		return jlblIgicDeducibleImportacionesBienesCorrientes;
	}

	
	/**
	 * @return Rectificación de deducciones
	 */
	private JLabel getJlblRectificacionDeducciones() {
		// Description for boxes 29 and 30.
		if (jlblRectificacionDeducciones == null) {
			jlblRectificacionDeducciones = new JLabel();
			jlblRectificacionDeducciones.setText("Rectificación de deducciones......................................................................................................................................................");
			jlblRectificacionDeducciones.setSize(new Dimension(400, 16));
			jlblRectificacionDeducciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Descriptions step down 21 pixels per row: 48, 69, 90, 111, 132, matching the boxes
			// and fields at 41, 62, 83, 104, 125.
			jlblRectificacionDeducciones.setBounds(10, 90, 394, 16);
		}
		return jlblRectificacionDeducciones;
	}

	
	/**
	 * @return Regularización de cuotas soportadas por bienes de inversión
	 */
	private JLabel getJlblRegularizacionCuotasSoportadasBienesInversion() {
		// Description for box 31, which has no Base column.
		if (jlblRegularizacionCuotasSoportadasBienesInversion == null) {
			jlblRegularizacionCuotasSoportadasBienesInversion = new JLabel();
			jlblRegularizacionCuotasSoportadasBienesInversion.setText("Regularización de cuotas soportadas por bienes de inversión......................................................................................................................................................");
			jlblRegularizacionCuotasSoportadasBienesInversion.setSize(new Dimension(611, 16));
			jlblRegularizacionCuotasSoportadasBienesInversion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Wider than the rows above (605, ending at x 615) because this row has no Base box or
			// field, so the label runs across that column up to box 31 at x 618.
			jlblRegularizacionCuotasSoportadasBienesInversion.setBounds(10, 111, 605, 16);
		}
		return jlblRegularizacionCuotasSoportadasBienesInversion;
	}

	
	/**
	 * @return Regularización de cuotas soportadas antes del inicio de la actividad
	 */
	private JLabel getJlblRegularizacionCuotasSoportadasAntesInicioActividad() {
		// Description for box 32, laid out like the row above.
		if (jlblRegularizacionCuotasSoportadasAntesInicioActividad == null) {
			jlblRegularizacionCuotasSoportadasAntesInicioActividad = new JLabel();
			jlblRegularizacionCuotasSoportadasAntesInicioActividad.setText("Regularización de cuotas soportadas antes del inicio de la actividad......................................................................................................................................................");
			jlblRegularizacionCuotasSoportadasAntesInicioActividad.setSize(new Dimension(611, 16));
			jlblRegularizacionCuotasSoportadasAntesInicioActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Same 605 width as row 31, ending just before box 32 at x 618.
			jlblRegularizacionCuotasSoportadasAntesInicioActividad.setBounds(10, 132, 605, 16);
		}
		return jlblRegularizacionCuotasSoportadasAntesInicioActividad;
	}

	
	/**
	 * @return Total cuotas deducibles
	 */
	private JLabel getJlblTotalDeducibles() {
		
		// A new label is created on every call and replaces whatever the field held.
		jlblTotalCuotasDeducibles = new JLabel();
		// The sum names box numbers, all of them from the Cuota column at x 618: 26, 28, 30, 31
		// and 32; Base boxes 25, 27 and 29 are not in it, and this class does not compute the sum.
		jlblTotalCuotasDeducibles.setText("Total cuotas deducibles ( 26 + 28 + 30 + 31 + 32 )....................................................................................");
		jlblTotalCuotasDeducibles.setSize(new Dimension(522, 16));
		jlblTotalCuotasDeducibles.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		// Bold and starting at x 99, it ends at 615, right against box 33; the row sits lower than
		// the usual 21-pixel step, since box 33 is 30 pixels below box 32.
		jlblTotalCuotasDeducibles.setBounds(99, 159, 516, 16);
		
		return jlblTotalCuotasDeducibles;
	}

	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesInterioresCorrientesBase() {
		
		// Each numbered box is an opaque JLabel, because a JLabel paints its background only when
		// opaque; without that the white number would vanish on the panel.
		if( jlblCasIgicDeducibleOperacionesInterioresCorrientesBase == null ) {
			
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase = new JLabel("25");
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase.setOpaque(true);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase.setHorizontalAlignment(JLabel.CENTER);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase.setForeground(Color.WHITE);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase.setBackground(Color.BLACK);
			// 20 by 20 at x 407, ending at 427, one pixel before its text field at x 428.
			jlblCasIgicDeducibleOperacionesInterioresCorrientesBase.setBounds(407, 41, 20, 20);
		}
		
		return jlblCasIgicDeducibleOperacionesInterioresCorrientesBase;
	}
	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasIgicDeducibleOperacionesInterioresCorrientesCuota() {
		
		// Box 26, the Cuota box of the first row.
		if( jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota == null ) {
			
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota = new JLabel("26");
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota.setOpaque(true);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota.setHorizontalAlignment(JLabel.CENTER);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota.setForeground(Color.WHITE);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota.setBackground(Color.BLACK);
			// Cuota boxes sit at x 618, 211 pixels right of the Base boxes at 407, mirroring the
			// offset between the two field columns.
			jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota.setBounds(618, 41, 20, 20);
		}
		
		return jlblCasIgicDeducibleOperacionesInterioresCorrientesCuota;
	}
	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasIgicDeducibleImportacionesBienesCorrientesBase() {
		
		// Box 27, the Base box of the imports row at y 62.
		if( jlblCasIgicDeducibleImportacionesBienesCorrientesBase == null ) {
			
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase = new JLabel("27");
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase.setOpaque(true);
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase.setHorizontalAlignment(JLabel.CENTER);
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase.setForeground(Color.WHITE);
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase.setBackground(Color.BLACK);
			jlblCasIgicDeducibleImportacionesBienesCorrientesBase.setBounds(407, 62, 20, 20);
		}
		
		return jlblCasIgicDeducibleImportacionesBienesCorrientesBase;
	}
	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasIgicDeducibleImportacionesBienesCorrientesCuota() {
		
		// Box 28, the Cuota box of the imports row.
		if( jlblCasIgicDeducibleImportacionesBienesCorrientesCuota == null ) {
			
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota = new JLabel("28");
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota.setOpaque(true);
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota.setHorizontalAlignment(JLabel.CENTER);
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota.setForeground(Color.WHITE);
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota.setBackground(Color.BLACK);
			jlblCasIgicDeducibleImportacionesBienesCorrientesCuota.setBounds(618, 62, 20, 20);
		}
		
		return jlblCasIgicDeducibleImportacionesBienesCorrientesCuota;
	}
	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasRectificacionDeduccionesBase() {
		
		// Box 29, the Base box of the rectification row at y 83.
		if( jlblCasRectificacionDeduccionesBase == null ) {
			
			jlblCasRectificacionDeduccionesBase = new JLabel("29");
			jlblCasRectificacionDeduccionesBase.setOpaque(true);
			jlblCasRectificacionDeduccionesBase.setHorizontalAlignment(JLabel.CENTER);
			jlblCasRectificacionDeduccionesBase.setForeground(Color.WHITE);
			jlblCasRectificacionDeduccionesBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRectificacionDeduccionesBase.setBackground(Color.BLACK);
			jlblCasRectificacionDeduccionesBase.setBounds(407, 83, 20, 20);
		}
		
		return jlblCasRectificacionDeduccionesBase;
	}
	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasRectificacionDeduccionesCuota() {
		
		// Box 30, the Cuota box of the rectification row.
		if( jlblCasRectificacionDeduccionesCuota == null ) {
			
			jlblCasRectificacionDeduccionesCuota = new JLabel("30");
			jlblCasRectificacionDeduccionesCuota.setOpaque(true);
			jlblCasRectificacionDeduccionesCuota.setHorizontalAlignment(JLabel.CENTER);
			jlblCasRectificacionDeduccionesCuota.setForeground(Color.WHITE);
			jlblCasRectificacionDeduccionesCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRectificacionDeduccionesCuota.setBackground(Color.BLACK);
			jlblCasRectificacionDeduccionesCuota.setBounds(618, 83, 20, 20);
		}
		
		return jlblCasRectificacionDeduccionesCuota;
	}
	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasRegularizacionCuotasSoportadasBienesInversion() {
		
		// Box 31 exists only in the Cuota column; its row has no Base box or field.
		if( jlblCasRegularizacionCuotasSoportadasBienesInversion == null ) {
			
			jlblCasRegularizacionCuotasSoportadasBienesInversion = new JLabel("31");
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setOpaque(true);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setHorizontalAlignment(JLabel.CENTER);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setForeground(Color.WHITE);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setBackground(Color.BLACK);
			jlblCasRegularizacionCuotasSoportadasBienesInversion.setBounds(618, 104, 20, 20);
		}
		
		return jlblCasRegularizacionCuotasSoportadasBienesInversion;
	}
	
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasRegularizacionCuotasSoportadasAntesInicioActividad() {
		
		// Box 32, again only in the Cuota column, one row step below box 31.
		if( jlblCasRegularizacionCuotasSoportadasAntesInicioActividad == null ) {
			
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad = new JLabel("32");
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setOpaque(true);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setHorizontalAlignment(JLabel.CENTER);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setForeground(Color.WHITE);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setBackground(Color.BLACK);
			jlblCasRegularizacionCuotasSoportadasAntesInicioActividad.setBounds(618, 125, 20, 20);
		}
		
		return jlblCasRegularizacionCuotasSoportadasAntesInicioActividad;
	}
		
	
	/**
	 * @return Casilla respectiva
	 */
	private JLabel getJlblCasTotalCuotasDeducibles() {
		
		// Box 33, the total, aligned with the read-only total field.
		if( jlblCasTotalCuotasDeducibles == null ) {
			
			jlblCasTotalCuotasDeducibles = new JLabel("33");
			jlblCasTotalCuotasDeducibles.setOpaque(true);
			jlblCasTotalCuotasDeducibles.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTotalCuotasDeducibles.setForeground(Color.WHITE);
			jlblCasTotalCuotasDeducibles.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalCuotasDeducibles.setBackground(Color.BLACK);
			// y 155 matches the total field and is 30 below box 32 at y 125.
			jlblCasTotalCuotasDeducibles.setBounds(618, 155, 20, 20);
		}
		
		return jlblCasTotalCuotasDeducibles;
	}
	
	
	/**
	 * @return Caja de texto: I.G.I.C. deducible en operaciones interiores bienes corrientes. Base
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresCorrientesBase() {
		
		// Editable amount field; created once and returned on every later call, so a caller that
		// keeps the reference works with the same component the panel shows.
		if (jtxfIgicDeducibleOperacionesInterioresCorrientesBase == null) {
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase = new JTextField();
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setText("");
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setPreferredSize( new Dimension(180, 20) );
			// Right alignment keeps amounts lined up on their last digit.
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setBackground(Color.WHITE);
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setBounds(428, 41, 180, 20);
			// Attaches the menu returned by JFrameModeloComun.getMenuEmergente(), which Swing
			// shows on the platform's popup gesture over the field.
			jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfIgicDeducibleOperacionesInterioresCorrientesBase;
	}
	
	
	/**
	 * @return Caja de texto: I.G.I.C. deducible en operaciones interiores bienes corrientes. Cuota
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota() {
		
		// Cuota field for the first row, paired with box 26.
		if (jtxfIgicDeducibleOperacionesInterioresCorrientesCuota == null) {
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota = new JTextField();
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setText("");
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setPreferredSize( new Dimension(180, 20) );
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setBackground(Color.WHITE);
			// Same size as the Base field but 211 pixels further right, under the Cuota header.
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setBounds(639, 41, 180, 20);
			jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfIgicDeducibleOperacionesInterioresCorrientesCuota;
	}
	
	
	/**
	 * @return Caja de texto: I.G.I.C. deducible en importaciones bienes corrientes. Base
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesBase() {
		
		// Base field for the imports row, paired with box 27.
		if (jtxfIgicDeducibleImportacionesBienesCorrientesBase == null) {
			jtxfIgicDeducibleImportacionesBienesCorrientesBase = new JTextField();
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setText("");
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setPreferredSize( new Dimension(180, 20) );
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setBackground(Color.WHITE);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setBounds(428, 62, 180, 20);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfIgicDeducibleImportacionesBienesCorrientesBase;
	}
	
	
	/**
	 * @return Caja de texto: I.G.I.C. deducible en importaciones bienes corrientes. Cuota
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesCuota() {
		
		// Cuota field for the imports row, paired with box 28.
		if (jtxfIgicDeducibleImportacionesBienesCorrientesCuota == null) {
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota = new JTextField();
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setText("");
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setPreferredSize( new Dimension(180, 20) );
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setBackground(Color.WHITE);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setBounds(639, 62, 180, 20);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfIgicDeducibleImportacionesBienesCorrientesCuota;
	}
	
	
	/**
	 * @return Caja de texto: Rectificación de deducciones. Base
	 */
	public JTextField getJtxfRectificacionDeduccionesBase() {
		
		// Base field for the rectification row, paired with box 29.
		if (jtxfRectificacionDeduccionesBase == null) {
			jtxfRectificacionDeduccionesBase = new JTextField();
			jtxfRectificacionDeduccionesBase.setText("");
			jtxfRectificacionDeduccionesBase.setPreferredSize( new Dimension(180, 20) );
			jtxfRectificacionDeduccionesBase.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRectificacionDeduccionesBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRectificacionDeduccionesBase.setBackground(Color.WHITE);
			jtxfRectificacionDeduccionesBase.setBounds(428, 83, 180, 20);
			jtxfRectificacionDeduccionesBase.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfRectificacionDeduccionesBase;
	}
	
	
	/**
	 * @return Caja de texto: Rectificación de deducciones. Cuota
	 */
	public JTextField getJtxfRectificacionDeduccionesCuota() {
		
		// Cuota field for the rectification row, paired with box 30.
		if (jtxfRectificacionDeduccionesCuota == null) {
			jtxfRectificacionDeduccionesCuota = new JTextField();
			jtxfRectificacionDeduccionesCuota.setText("");
			jtxfRectificacionDeduccionesCuota.setPreferredSize( new Dimension(180, 20) );
			jtxfRectificacionDeduccionesCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRectificacionDeduccionesCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRectificacionDeduccionesCuota.setBackground(Color.WHITE);
			jtxfRectificacionDeduccionesCuota.setBounds(639, 83, 180, 20);
			jtxfRectificacionDeduccionesCuota.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfRectificacionDeduccionesCuota;
	}
	
	
	/**
	 * @return Caja de texto: Regularización de cuotas soportadas por bienes de inversión. Cuota
	 */
	public JTextField getJtxfRegularizacionCuotasSoportadasBienesInversion() {
		
		// The only field in its row, placed in the Cuota column at x 639 next to box 31.
		if (jtxfRegularizacionCuotasSoportadasBienesInversion == null) {
			jtxfRegularizacionCuotasSoportadasBienesInversion = new JTextField();
			jtxfRegularizacionCuotasSoportadasBienesInversion.setText("");
			jtxfRegularizacionCuotasSoportadasBienesInversion.setPreferredSize( new Dimension(180, 20) );
			jtxfRegularizacionCuotasSoportadasBienesInversion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setBackground(Color.WHITE);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setBounds(639, 104, 180, 20);
			jtxfRegularizacionCuotasSoportadasBienesInversion.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfRegularizacionCuotasSoportadasBienesInversion;
	}
	
	
	/**
	 * @return Caja de texto: Regularización de cuotas soportadas antes del inicio de la actividad. Cuota
	 */
	public JTextField getJtxfRegularizacionCuotasSoportadasAntesInicioActividad() {
		
		// The only field in its row, next to box 32 in the Cuota column.
		if (jtxfRegularizacionCuotasSoportadasAntesInicioActividad == null) {
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad = new JTextField();
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setText("");
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setPreferredSize( new Dimension(180, 20) );
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setBackground(Color.WHITE);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setBounds(639, 125, 180, 20);
			jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfRegularizacionCuotasSoportadasAntesInicioActividad;
	}
	
	
	/**
	 * @return Caja de texto: Total de IGIC deducible. Cuota
	 */
	public JTextField getJtxfTotalCuotasDeducibles() {
		
		// Total field for box 33, built differently from the editable fields.
		if (jtxfTotalCuotasDeducibles == null) {
			jtxfTotalCuotasDeducibles = new JTextField();
			jtxfTotalCuotasDeducibles.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Neither editable nor focusable, so the user can neither type into it nor tab to it;
			// only code calling setText changes its value.
			jtxfTotalCuotasDeducibles.setEditable(false);
			jtxfTotalCuotasDeducibles.setFocusable(false);
			jtxfTotalCuotasDeducibles.setText("");
			jtxfTotalCuotasDeducibles.setPreferredSize( new Dimension(180, 20) );
			jtxfTotalCuotasDeducibles.setHorizontalAlignment(JTextField.RIGHT);
			// The background colour from JFrameModeloComun marks it as non-focusable, and unlike
			// the editable fields it gets no popup menu.
			jtxfTotalCuotasDeducibles.setBackground( JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE );
			jtxfTotalCuotasDeducibles.setBounds(639, 155, 180, 20);
		}
		return jtxfTotalCuotasDeducibles;
	}
	
	

	/**
	 * Limpia todos los recuadros del panel.
	 */
	public void limpiar() {
		
		// Uses the fields directly instead of the getters, relying on the constructor's call to
		// inicializar having created all nine.
		jtxfIgicDeducibleOperacionesInterioresCorrientesBase.setText("");
		jtxfIgicDeducibleOperacionesInterioresCorrientesCuota.setText("");
		
		jtxfIgicDeducibleImportacionesBienesCorrientesBase.setText("");
		jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setText("");
		
		jtxfRectificacionDeduccionesBase.setText("");
		jtxfRectificacionDeduccionesCuota.setText("");
		
		jtxfRegularizacionCuotasSoportadasBienesInversion.setText("");
		jtxfRegularizacionCuotasSoportadasAntesInicioActividad.setText("");
		
		// The total is emptied too; setText works on a non-editable field, so box 33 clears even
		// though the user cannot edit it.
		jtxfTotalCuotasDeducibles.setText("");
	}

}
