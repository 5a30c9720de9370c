/*
 * Lays out a numbered-box form section with absolute coordinates. It has a titled border, two bold
 * headings, and value rows, each made of a description label, a white-on-black box numbered 06 to
 * 19 and a right-aligned field, plus a line of three quarter fields that shares its row with box
 * 10. The constructor runs inicializar, which sets the border and a fixed 845 by 490 size and then
 * adds each component by calling its getter, where that component is created, styled and given its
 * bounds. Light yellow disabled fields (boxes 06 to 11 and 19) only show what a caller writes with
 * setText, while white fields (boxes 12 to 18) take typing and, like the quarter fields, each get
 * their own copy, cut and paste popup from getMenuEmergente. habilitarTrimestresAnteriores
 * switches the quarter fields between input and read-only, and clears them and box 10 when
 * switching back.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Section 3 of the form, built by hand as absolute-positioned rows. Each row has a description
 * label with a dot leader, a black numbered box and a value field. The components are public
 * fields so other classes can read and fill them directly.
 */
public class PanelAutoliquidacion extends JPanel 
{
	
	/**
	 * JPanel implements Serializable. Fixing the version at 1 stops the JVM from deriving one from
	 * the class shape, which would otherwise change with any edit to these fields or methods.
	 */
	public static final long serialVersionUID = 1L;
	
	// Etiquetas
	public JLabel jlblAutoliquidacionesAnteriores = null;
	public JLabel jlblCantidadDatosBaseProvisionales = null;
	public JLabel jlblAutoliquidacionUltimoPeriodo = null;
	public JLabel jlblCuotaAnualDevengadaOperacionesCorrientes = null;
	public JLabel jlblCuotasSoportadasOperacionesCorrientes = null;
	public JLabel jlblCuotaAnualRegimenSimplificado = null;
	public JLabel jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores = null;
	public JLabel jlblDiferencia = null;
	public JLabel jlblCuotasDevengadasEntregasActivosFijos = null;
	public JLabel jlblCuotasDevengadasArrendamientoBienesInmuebles = null;
	public JLabel jlblRectificacionCuotasImpositivasRepercutidas = null;
	public JLabel jlblCuotasDeduciblesImposicionesActivosFijos = null;
	public JLabel jlblCuotasDeduciblesArrendamientoBienesInmuebles = null;
	public JLabel jlblACompensar = null;
	public JLabel jlblADeducir = null;
	public JLabel jlblResultado = null;
	
	// Etiquetas de casilla
	public JLabel jlblCasCantidadDatosBaseProvisionales = null;
	public JLabel jlblCasCuotaAnualDevengadaOpCorrientes = null;
	public JLabel jlblCasCuotasSoportadasOpCorrientes = null;
	public JLabel jlblCasCuotaAnualRegimenSimplificada = null;
	public JLabel jlblCasCantidadACuentaTrimestralesAnteriores = null;
	/**
	 * The quarter headings and the two sign labels are declared in this group but are plain
	 * captions, not black number boxes. They belong to the line of three quarter fields that
	 * shares box 10's row.
	 */
	public JLabel jlblTrimestre1 = null;
	public JLabel jlblTrimestre2 = null;
	public JLabel jlblTrimestre3 = null;
	public JLabel jlblSuma1 = null;
	public JLabel jlblSuma2 = null;
	public JLabel jlblCasDiferencia = null;
	public JLabel jlblCasCuotasDevengadasEntregasActivosFijos = null;
	public JLabel jlblCasCuotasDevengadasArrendamientoBienesInmuebles = null;
	public JLabel jlblCasRectificacionCuotasImpositivasRepercutidas = null;
	public JLabel jlblCasCuotasDeduciblesImportacionesActivosFijos = null;
	public JLabel jlblCasCuotasDeduciblesArrendamientoBienesInmuebles = null;
	public JLabel jlblCasACompensar = null;
	public JLabel jlblCasADeducir = null;
	public JLabel jlblCasResultado = null;

	// Campos de texto
	public JTextField jtxfCantidadDatosBaseProvisionales = null;
	/**
	 * Box 07 value. Together with box 06 above it, boxes 07 to 11 and 19 are yellow disabled
	 * fields filled by code, while boxes 12 to 18 are white input fields.
	 */
	public JTextField jtxfCuotaAnualDevengadaOpCorrientes = null;
	public JTextField jtxfCuotasSoportadasOpCorrientes = null;
	public JTextField jtxfCuotaAnualRegimenSimplificado = null;
	/**
	 * Box 10 value. Besides its getter, habilitarTrimestresAnteriores reads this field directly to
	 * clear it, so it must keep pointing at the instance that inicializar added to the panel.
	 */
	public JTextField jtxfCantidadACuentaTrimestralesAnteriores = null;
	public JTextField jtxfDiferencia = null;
	public JTextField jtxfCuotasDevengadasEntregasActivosFijos = null;
	public JTextField jtxfCuotasDevengadasArrendamientoBienesInmuebles = null;
	public JTextField jtxfRectificacionCuotasImpositivasRepercutidas = null;
	public JTextField jtxfCuotasDeduciblesImportacionesActivosFijos = null;
	public JTextField jtxfCuotasDeduciblesArrendamientoBienesInmuebles = null;
	public JTextField jtxfACompensar = null;
	public JTextField jtxfADeducir = null;
	public JTextField jtxfResultado = null;
	/**
	 * habilitarTrimestresAnteriores reads the three quarter fields directly. If one of these
	 * references were replaced after inicializar, that method would change the new object and
	 * leave the displayed field as it was.
	 */
	public JTextField jtxfTrimestre1 = null;
	public JTextField jtxfTrimestre2 = null;
	public JTextField jtxfTrimestre3 = null;

	/**
	 * inicializar builds and adds every component here. After construction all the fields used by
	 * habilitarTrimestresAnteriores are non-null.
	 */
	public PanelAutoliquidacion()
	{
		// JPanel's no-argument constructor gives a FlowLayout and double buffering. inicializar
		// replaces the layout with none straight afterwards.
		super();
		// All building happens in inicializar. The constructor adds nothing of its own, so the
		// panel is complete as soon as new returns.
		inicializar();
	}
	
	/**
	 * Realiza la inicializacion del panel de la autoliquidacion
	 */
	public void inicializar()
	{
		//Establecemos el borde y su descripcion
        TitledBorder borde = BorderFactory.createTitledBorder(null, "3 - Autoliquidación", 
        											 TitledBorder.DEFAULT_JUSTIFICATION, 
        											 TitledBorder.DEFAULT_POSITION, 
        											 null, null);
        // The title font is set on the border after creation because the factory call passes null
        // for the font.
        borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
        borde.setTitleColor(Color.black);
        // With a null layout, the border's insets do not shift the children. The first heading at
        // y 30 and the first row at y 52 are placed low enough by hand to clear the title drawn in
        // the top edge.
        this.setBorder(borde);
        
		// With no layout manager every component is placed only by its own bounds, so a component
		// added without a size is zero by zero and never shows. Row spacing, alignment and the
		// panel size all have to be kept by hand.
		this.setLayout(null);
		// Setting both the size and the preferred size keeps the panel at 845 by 490 whether or
		// not its parent uses a layout manager. The widest field ends at 612 + 220 = 832 and the
		// lowest at 439 + 20 = 459, so both fit inside the border.
		this.setDimension(new Dimension(845,490));
		
		// Añadimos los componentes
		
		// Labels
		
		this.add(getJlblAutoliquidacionesAnteriores(), null);
		
		// The second argument is a layout constraint. No layout manager is set, so nothing reads
		// it, and each component keeps the bounds its getter gave it.
		this.add(getJlblCantidadDatosBaseProvisionales(), null);
		
		this.add(getJlblAutoliquidacionUltimoPeriodo(), null);
		
		this.add(getJlblCuotaAnualDevengadaOperacionesCorrientes(), null);
		
		this.add(getJlblCuotasSoportadasOperacionesCorrientes(), null);
		
		this.add(getJlblCuotaAnualRegimenSimplificado(), null);
		
		this.add(getJlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores(), null);
		
		// The quarter headings span y 217 to 233 and their fields start at y 237, so the headings
		// sit just above the fields and never overlap them.
		this.add(getJlblTrimestre1(), null);
		
		this.add(getJlblTrimestre2(), null);
		
		this.add(getJlblTrimestre3(), null);
		
		// Swing paints the earliest-added child on top. Because the sign labels are added here,
		// before the quarter fields, each "+" is drawn over the 5 px of field it overlaps instead
		// of being hidden by the opaque field.
		this.add(getJlblSuma1(), null);
		
		this.add(getJlblSuma2(), null);
		
		// Rows are added in form order from top to bottom. The order only affects painting;
		// positions come solely from each getter's bounds.
		this.add(getJlblDiferencia(), null);
		
		this.add(getJlblCuotasDevengadasEntregasActivosFijos(), null);
		
		this.add(getJlblCuotasDevengadasArrendamientoBienesInmuebles(), null);
		
		this.add(getJlblRectificacionCuotasImpositivasRepercutidas(), null);
		
		this.add(getJlblCuotasDeduciblesImposicionesActivosFijos(), null);
		
		this.add(getJlblCuotasDeduciblesArrendamientoBienesInmuebles(), null);
		
		this.add(getJlblACompensar(), null);
		
		this.add(getJlblADeducir(), null);
		
		this.add(getJlblResultado(), null);
		
		// Labels de casilla
		
		this.add(getJlblCasCantidadDatosBaseProvisionales(), null);
		
		this.add(getJlblCasCuotaAnualDevengadaOpCorrientes(), null);
		
		this.add(getJlblCasCuotasSoportadasOpCorrientes(), null);
		
		this.add(getJlblCasCuotaAnualRegimenSimplificada(), null);
		
		this.add(getJlblCasCantidadACuentaTrimestralesAnteriores(), null);
		
		this.add(getJlblCasDiferencia(), null);
		
		this.add(getJlblCasCuotasDevengadasEntregasActivosFijos(), null);
		
		this.add(getJlblCasCuotasDevengadasArrendamientoBienesInmuebles(), null);
		
		this.add(getJlblCasRectificacionCuotasImpositivasRepercutidas(), null);
		
		this.add(getJlblCasCuotasDeduciblesImportacionesActivosFijos(), null);
		
		this.add(getJlblCasCuotasDeduciblesArrendamientoBienesInmuebles(), null);
		
		this.add(getJlblCasACompensar(), null);
		
		this.add(getJlblCasADeducir(), null);
		
		this.add(getJlblCasResultado(), null);
		
		// Campos de texto
		
		this.add(getJtxfCantidadDatosBaseProvisionales(), null);
		
		this.add(getJtxfCuotaAnualDevengadaOpCorrientes(), null);
		
		this.add(getJtxfCuotasSoportadasOpCorrientes(), null);
		
		this.add(getJtxfCuotaAnualRegimenSimplificado(), null);
		
		this.add(getJtxfCantidadACuentaTrimestralesAnteriores(), null);
		
		// Until habilitarTrimestresAnteriores(true) runs, the quarter fields are yellow and
		// read-only. They stay enabled, so their text can still be selected and copied through the
		// popup.
		this.add(getJtxfTrimestre1(), null);
		
		this.add(getJtxfTrimestre2(), null);
		
		this.add(getJtxfTrimestre3(), null);
		
		this.add(getJtxfDiferencia(), null);
		
		this.add(getJtxfCuotasDevengadasEntregasActivosFijos(), null);
		
		this.add(getJtxfCuotasDevengadasArrendamientoBienesInmuebles(), null);
		
		this.add(getJtxfRectificacionCuotasImpositivasRepercutidas(), null);
		
		this.add(getJtxfCuotasDeduciblesImportacionesActivosFijos(), null);
		
		this.add(getJtxfCuotasDeduciblesArrendamientoBienesInmuebles(), null);
		
		this.add(getJtxfACompensar(), null);
		
		this.add(getJtxfADeducir(), null);
		
		this.add(getJtxfResultado(), null);
	}

	/**
	 * Heading for the block that holds box 06. It has no box and no dot leader, and it is created
	 * once and cached in its field, so every caller gets the same label.
	 */
	public JLabel getJlblAutoliquidacionesAnteriores() 
	{
		if (jlblAutoliquidacionesAnteriores == null) 
		{
			jlblAutoliquidacionesAnteriores = new JLabel();
			jlblAutoliquidacionesAnteriores.setFont(new Font("Arial", Font.BOLD, 11));
			jlblAutoliquidacionesAnteriores.setText("AUTOLIQUIDACIONES ANTERIORES A LA " + 
												    "ÚLTIMA DEL EJERCICIO");
			// No setBounds follows, so this size and location are final: 12 to 750 across and 30
			// to 44 down, wide enough to span the label column and most of the field column.
			jlblAutoliquidacionesAnteriores.setSize(new Dimension(738, 14));
			jlblAutoliquidacionesAnteriores.setLocation(new Point(12, 30));
			// This later setFont replaces the 11 pt font set above, so this heading draws at 12 pt
			// bold, while the second heading at y 94 keeps 11 pt.
			jlblAutoliquidacionesAnteriores.setFont(new Font("Arial", Font.BOLD, 12));
		}
		
		return jlblAutoliquidacionesAnteriores;
	}
	
	/**
	 * Row for box 06, the only value row between the two headings. The label sits at y 56 and the
	 * box and field at y 52, the same +4 offset every row uses.
	 */
	public JLabel getJlblCantidadDatosBaseProvisionales() 
	{
		if (jlblCantidadDatosBaseProvisionales == null) 
		{
			jlblCantidadDatosBaseProvisionales = new JLabel();
			// The dot run is deliberately far longer than the label. JLabel clips text that does
			// not fit and ends it with an ellipsis, so the leader always stops at the label's
			// right edge, whatever the title length. At 32 + 551 = 583 it ends 7 px before the
			// number box at x = 590.
			jlblCantidadDatosBaseProvisionales.setText("Cantidad a cuenta de acuerdo con los datos-base " +
													   "provisionales " +
													   "...............................................................................................................................................................................................................................................................................................................");
			jlblCantidadDatosBaseProvisionales.setSize(new Dimension(425, 16));
			jlblCantidadDatosBaseProvisionales.setLocation(new Point(67, 193));
			jlblCantidadDatosBaseProvisionales.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds runs last, so these values decide where the label sits and how wide its
			// dot leader is. Move or resize the label here.
			jlblCantidadDatosBaseProvisionales.setBounds(32, 56, 551, 16);
		}
		
		return jlblCantidadDatosBaseProvisionales;
	}
	
	/**
	 * Second heading, at y 94. It separates box 06 at y 52 from the block of boxes 07 to 10, which
	 * starts at y 121. Its size and location are final because no setBounds follows: 12 to 750
	 * across and 94 to 108 down.
	 */
	public JLabel getJlblAutoliquidacionUltimoPeriodo() 
	{
		if (jlblAutoliquidacionUltimoPeriodo == null) 
		{
			jlblAutoliquidacionUltimoPeriodo = new JLabel();
			jlblAutoliquidacionUltimoPeriodo.setText("AUTOLIQUIDACIÓN CORRESPONDIENTE AL ÚLTIMO PERÍODO DE " +
													 "LIQUIDACIÓN TRIMESTRAL DEL EJERCICIO");
			jlblAutoliquidacionUltimoPeriodo.setSize(new Dimension(738, 14));
			jlblAutoliquidacionUltimoPeriodo.setLocation(new Point(12, 94));
			jlblAutoliquidacionUltimoPeriodo.setFont(new Font("Arial", Font.BOLD, 11));
		}
		
		return jlblAutoliquidacionUltimoPeriodo;
	}
	
	/**
	 * Row for box 07. Bold type marks the three rows whose label states a formula: 07, 11 and 19.
	 * The other value rows use the plain font.
	 */
	public JLabel getJlblCuotaAnualDevengadaOperacionesCorrientes() 
	{
		if (jlblCuotaAnualDevengadaOperacionesCorrientes == null) 
		{
			jlblCuotaAnualDevengadaOperacionesCorrientes = new JLabel();
			jlblCuotaAnualDevengadaOperacionesCorrientes.setText("Cuota anual devengada por operaciones corrientes ( 1 + 2 + 3 + 4 + 5 ) " +
														 		 "...............................................................................................................................................................................................................................................................................................................");
			jlblCuotaAnualDevengadaOperacionesCorrientes.setSize(new Dimension(425, 16));
			jlblCuotaAnualDevengadaOperacionesCorrientes.setLocation(new Point(67, 193));
			jlblCuotaAnualDevengadaOperacionesCorrientes.setFont(new Font("Arial", Font.BOLD, 12));
			// The label is 16 px tall and its box field is 20 px tall. Placing the label 4 px
			// lower lines up their bottom edges: 125 + 16 = 141 = 121 + 20. The other rows follow
			// the same +4 offset.
			jlblCuotaAnualDevengadaOperacionesCorrientes.setBounds(32, 125, 551, 16);
		}
		
		return jlblCuotaAnualDevengadaOperacionesCorrientes;
	}	
	
	/**
	 * Row for box 08. Its label at y 146 is box 08's y of 142 plus the usual 4.
	 */
	public JLabel getJlblCuotasSoportadasOperacionesCorrientes() 
	{
		if (jlblCuotasSoportadasOperacionesCorrientes == null) 
		{
			jlblCuotasSoportadasOperacionesCorrientes = new JLabel();
			jlblCuotasSoportadasOperacionesCorrientes.setText("Cuotas soportadas o satisfechas en el ejercicio por operaciones " +
															  "corrientes " +
														 	  "...............................................................................................................................................................................................................................................................................................................");
			jlblCuotasSoportadasOperacionesCorrientes.setSize(new Dimension(425, 16));
			jlblCuotasSoportadasOperacionesCorrientes.setLocation(new Point(67, 193));
			jlblCuotasSoportadasOperacionesCorrientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotasSoportadasOperacionesCorrientes.setBounds(32, 146, 551, 16);
		}
		
		return jlblCuotasSoportadasOperacionesCorrientes;
	}
	
	/**
	 * Row for box 09, the last of the 21 px steps that begin with box 07. Labels sit at 125, 146
	 * and 167, and boxes at 121, 142 and 163.
	 */
	public JLabel getJlblCuotaAnualRegimenSimplificado() 
	{
		if (jlblCuotaAnualRegimenSimplificado == null) 
		{
			jlblCuotaAnualRegimenSimplificado = new JLabel();
			jlblCuotaAnualRegimenSimplificado.setText("Cuota anual derivada del régimen simplificado " +
													  "...............................................................................................................................................................................................................................................................................................................");
			jlblCuotaAnualRegimenSimplificado.setSize(new Dimension(425, 16));
			jlblCuotaAnualRegimenSimplificado.setLocation(new Point(67, 193));
			jlblCuotaAnualRegimenSimplificado.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaAnualRegimenSimplificado.setBounds(32, 167, 551, 16);
		}
		
		return jlblCuotaAnualRegimenSimplificado;
	}	
	
	/**
	 * Row for box 10, which spans three lines: this title at y 194, the quarter headings at 217,
	 * then the quarter fields, box 10 and its field at 237. At 33 + 529 the title ends at 562,
	 * short of the third quarter field's right edge at 568.
	 */
	public JLabel getJlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores() 
	{
		if (jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores == null) 
		{
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores = new JLabel();
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setText("Cantidad a cuenta de autoliquidaciones trimestrales anteriores ");
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setSize(new Dimension(425, 16));
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setLocation(new Point(67, 193));
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
			// This row has no dot leader. The quarter fields on the row below connect it visually
			// to box 10, which sits on the quarters' row at y = 237.
			jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores.setBounds(33, 194, 529, 16);
		}
		
		return jlblCantidadACuentaAutoliquidacionesTrismestralesAnteriores;
	}	
	
	/**
	 * Centred heading for the first quarter field. It sits at y 217 and is 16 tall, ending at 233,
	 * which leaves a 4 px gap above the field at 237.
	 */
	public JLabel getJlblTrimestre1() 
	{
		if (jlblTrimestre1 == null) 
		{
			jlblTrimestre1 = new JLabel();
			// Centring only works because the label is much wider than its text. At 173 px it
			// matches the field below, so the caption lands over the middle of that field.
			jlblTrimestre1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTrimestre1.setText("Trimestre 1º");
			jlblTrimestre1.setSize(new Dimension(425, 16));
			jlblTrimestre1.setLocation(new Point(67, 193));
			jlblTrimestre1.setFont(new Font("Arial", Font.PLAIN, 12));
			// The three quarter columns are 173 px wide at x = 18, 206 and 395, with a "+" label
			// in each gap. Each heading shares its field's x and width so it stays centred over
			// it.
			jlblTrimestre1.setBounds(18, 217, 173, 16);
		}
		
		return jlblTrimestre1;
	}
	
	/**
	 * Heading for the second quarter field. Its x of 206 and width of 173 match jtxfTrimestre2, so
	 * the two must be moved together.
	 */
	public JLabel getJlblTrimestre2() 
	{
		if (jlblTrimestre2 == null) 
		{
			jlblTrimestre2 = new JLabel();
			jlblTrimestre2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTrimestre2.setText("Trimestre 2º");
			jlblTrimestre2.setSize(new Dimension(425, 16));
			jlblTrimestre2.setLocation(new Point(67, 193));
			jlblTrimestre2.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTrimestre2.setBounds(206, 217, 173, 16);
		}
		
		return jlblTrimestre2;
	}
	
	/**
	 * Heading for the third quarter field, at x 395 and 173 wide like jtxfTrimestre3. It ends at
	 * 568, 22 px before box 10 at 590.
	 */
	public JLabel getJlblTrimestre3() 
	{
		if (jlblTrimestre3 == null) 
		{
			jlblTrimestre3 = new JLabel();
			jlblTrimestre3.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTrimestre3.setText("Trimestre 3º");
			jlblTrimestre3.setSize(new Dimension(425, 16));
			jlblTrimestre3.setLocation(new Point(67, 193));
			jlblTrimestre3.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTrimestre3.setBounds(395, 217, 173, 16);
		}
		
		return jlblTrimestre3;
	}
	
	/**
	 * The signs are drawn text only. Nothing in this class adds the three quarter values or writes
	 * their total to box 10.
	 */
	public JLabel getJlblSuma1() 
	{
		if (jlblSuma1 == null) 
		{
			jlblSuma1 = new JLabel();
			jlblSuma1.setText("  +");
			jlblSuma1.setSize(new Dimension(548, 16));
			jlblSuma1.setLocation(new Point(12, 285));
			jlblSuma1.setFont(new Font("Arial", Font.PLAIN, 14));
			// The sign box spans 186 to 206. It overlaps the first quarter field, which ends at 18
			// + 173 = 191, by 5 px. The two leading spaces push the "+" past that overlap, and the
			// label stays transparent, so the field shows through.
			jlblSuma1.setBounds(186, 237, 20, 16);
		}
		
		return jlblSuma1;
	}
	
	/**
	 * Second sign, spanning 374 to 394. It overlaps the second quarter field, which ends at 206 +
	 * 173 = 379, by 5 px, and leaves 1 px before the third field at 395, the same fit as the first
	 * sign.
	 */
	private JLabel getJlblSuma2() 
	{
		if (jlblSuma2 == null) 
		{
			jlblSuma2 = new JLabel();
			jlblSuma2.setText("  +");
			jlblSuma2.setSize(new Dimension(548, 16));
			jlblSuma2.setLocation(new Point(12, 285));
			jlblSuma2.setFont(new Font("Arial", Font.PLAIN, 14));
			jlblSuma2.setBounds(374, 237, 20, 16);
		}
		
		return jlblSuma2;
	}	
	
	/**
	 * Row for box 11, placed with setSize and setLocation alone: 30 + 553 = 583 across and 263 to
	 * 279 down. It ends 7 px before the box at 590 and sits 4 px below the box's y of 259, like
	 * the other rows.
	 */
	public JLabel getJlblDiferencia() 
	{
		jlblDiferencia = new JLabel();
		// Row 11 holds box 9 minus box 10, as the label says. Its text field is computed and
		// read-only.
		jlblDiferencia.setText("Diferencia ( 9 - 10 ) " + 
							   "...............................................................................................................................................................................................................................................................................................................");
		jlblDiferencia.setSize(new Dimension(553, 16));
		jlblDiferencia.setFont(new Font("Arial", Font.BOLD, 12));
		jlblDiferencia.setLocation(new Point(30, 263));
		
		return jlblDiferencia;
	}
	
	/**
	 * Row for box 12, the first of rows 12 to 18. These start at x 11 and are 572 wide, so they
	 * also end at 583, and this label's y of 292 is box 12's 288 plus 4.
	 */
	public JLabel getJlblCuotasDevengadasEntregasActivosFijos() 
	{
		jlblCuotasDevengadasEntregasActivosFijos = new JLabel();
		jlblCuotasDevengadasEntregasActivosFijos.setText("Cuotas devengadas por entregas o transmisiones de activos fijos " + 
														 "y por inversión del sujeto pasivo " + 
														 "................................................................................................................................................................................................................................................................................................................");
		jlblCuotasDevengadasEntregasActivosFijos.setSize(new Dimension(572, 16));
		jlblCuotasDevengadasEntregasActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblCuotasDevengadasEntregasActivosFijos.setLocation(new Point(11, 292));
		
		return jlblCuotasDevengadasEntregasActivosFijos;
	}	
	
	/**
	 * Row for box 13. The setBounds at the end replaces the 366 px width and the 154, 201 position
	 * set before it, leaving the label at 11, 313 and 572 wide.
	 */
	public JLabel getJlblCuotasDevengadasArrendamientoBienesInmuebles() 
	{
		if (jlblCuotasDevengadasArrendamientoBienesInmuebles == null) 
		{
			jlblCuotasDevengadasArrendamientoBienesInmuebles = new JLabel();
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setText("Cuotas devengadas por arrendamiento de bienes inmuebles " +
														 			 "................................................................................................................................................................................................................................................................................................................");
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setSize(new Dimension(366, 16));
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setLocation(new Point(154, 201));
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotasDevengadasArrendamientoBienesInmuebles.setBounds(11, 313, 572, 16);
		}
		
		return jlblCuotasDevengadasArrendamientoBienesInmuebles;
	}	
	
	/**
	 * Row for box 14, placed with setSize and setLocation at 11, 334, which is box 14's y of 330
	 * plus 4.
	 */
	public JLabel getJlblRectificacionCuotasImpositivasRepercutidas() 
	{
		jlblRectificacionCuotasImpositivasRepercutidas = new JLabel();
		jlblRectificacionCuotasImpositivasRepercutidas.setText("Rectificación de cuotas impositivas repercutidas " +
															   ".........................................................................................................................................................................................................................................................................................................................................");
		jlblRectificacionCuotasImpositivasRepercutidas.setSize(new Dimension(572, 16));
		jlblRectificacionCuotasImpositivasRepercutidas.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblRectificacionCuotasImpositivasRepercutidas.setLocation(new Point(11, 334));
		
		return jlblRectificacionCuotasImpositivasRepercutidas;
	}	
	
	/**
	 * Row for box 15. setBounds again overrides the earlier size and location, leaving the label
	 * across 11 to 583 at y 355, 4 below box 15 at 351.
	 */
	public JLabel getJlblCuotasDeduciblesImposicionesActivosFijos() 
	{
		if (jlblCuotasDeduciblesImposicionesActivosFijos == null) 
		{
			jlblCuotasDeduciblesImposicionesActivosFijos = new JLabel();
			jlblCuotasDeduciblesImposicionesActivosFijos.setText("Cuotas deducibles por adquisiciones o importaciones de activos fijos " +
													 	     	 "..................................................................................................................................................................................................................................................................................................................");
			jlblCuotasDeduciblesImposicionesActivosFijos.setSize(new Dimension(488, 16));
			jlblCuotasDeduciblesImposicionesActivosFijos.setLocation(new Point(32, 227));
			jlblCuotasDeduciblesImposicionesActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotasDeduciblesImposicionesActivosFijos.setBounds(11, 355, 572, 16);
		}
		
		return jlblCuotasDeduciblesImposicionesActivosFijos;
	}	
	
	/**
	 * Row for box 16. Its final bounds put it at y 376, 4 below box 16 at 372, and 21 px below the
	 * row for box 15.
	 */
	public JLabel getJlblCuotasDeduciblesArrendamientoBienesInmuebles() 
	{
		if (jlblCuotasDeduciblesArrendamientoBienesInmuebles == null) 
		{
			jlblCuotasDeduciblesArrendamientoBienesInmuebles = new JLabel();
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setText("Cuotas deducibles correspondientes a la actividad de " +
														 	     	 "arrendamiento de bienes inmuebles " +
														 	     	 "..................................................................................................................................................................................................................................................................................................................");
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setSize(new Dimension(488, 16));
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setLocation(new Point(32, 227));
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotasDeduciblesArrendamientoBienesInmuebles.setBounds(11, 376, 572, 16);
		}
		
		return jlblCuotasDeduciblesArrendamientoBienesInmuebles;
	}	
	
	/**
	 * Row for box 17. Its final y of 397 keeps the 21 px step from the row above and the 4 px
	 * offset from box 17 at 393.
	 */
	public JLabel getJlblACompensar() 
	{
		if (jlblACompensar == null) 
		{
			jlblACompensar = new JLabel();
			jlblACompensar.setText("Cuotas del I.G.I.C. a compensar de períodos anteriores " +
														 	     	 "..................................................................................................................................................................................................................................................................................................................");
			jlblACompensar.setSize(new Dimension(488, 16));
			jlblACompensar.setLocation(new Point(32, 227));
			jlblACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblACompensar.setBounds(11, 397, 572, 16);
		}
		
		return jlblACompensar;
	}
	
	/**
	 * Row for box 18, the last 21 px step: its label at 418 follows 397, and its box sits at 414.
	 */
	public JLabel getJlblADeducir() 
	{
		if (jlblADeducir == null) 
		{
			jlblADeducir = new JLabel();
			jlblADeducir.setText("A deducir (exclusivamente en caso de autoliquidación complementaria) " +
														 	     	 "..................................................................................................................................................................................................................................................................................................................");
			jlblADeducir.setSize(new Dimension(488, 16));
			jlblADeducir.setLocation(new Point(32, 227));
			jlblADeducir.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblADeducir.setBounds(11, 418, 572, 16);
		}
		
		return jlblADeducir;
	}
	
	/**
	 * Row for box 19, the result. Its label text refers to boxes 6, 11 and 12 to 18, so
	 * renumbering any of those boxes means editing this string as well.
	 */
	public JLabel getJlblResultado() 
	{
		if (jlblResultado == null) 
		{
			jlblResultado = new JLabel();
			// The formula starts from either box 6 or box 11, then adds and subtracts the boxes
			// listed. All of them are shown on this panel.
			jlblResultado.setText("Resultado de la autoliquidación (6 u 11 + 12 + 13 - 14 - 15 - 16 - 17 - 18) " +
														 	     "..................................................................................................................................................................................................................................................................................................................");
			jlblResultado.setSize(new Dimension(488, 16));
			jlblResultado.setLocation(new Point(32, 227));
			jlblResultado.setFont(new Font("Arial", Font.BOLD, 12));
			// The result row is 25 px below the previous row instead of the usual 21, which sets
			// the total apart. Its label starts at 31 like the other bold total rows, not at 11.
			jlblResultado.setBounds(31, 443, 552, 16);
		}
		
		return jlblResultado;
	}	
	
	// Etiquetas con la numeracion de la casilla
	
	public JLabel getJlblCasCantidadDatosBaseProvisionales()
	{
		if (jlblCasCantidadDatosBaseProvisionales == null) 
		{
			// Box number as printed on the form. The formulas in the row labels refer to these
			// numbers, so a renumbered box must be matched in those texts.
			jlblCasCantidadDatosBaseProvisionales = new JLabel("06");
			// A JLabel is transparent by default, so without this the black background is never
			// painted and the white number is invisible on the panel.
			jlblCasCantidadDatosBaseProvisionales.setOpaque(true);
			// Centring puts the number in the middle of the 20 px square. The leading zero on 06
			// to 09 keeps every box showing two digits.
			jlblCasCantidadDatosBaseProvisionales.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCantidadDatosBaseProvisionales.setForeground(Color.WHITE);
			jlblCasCantidadDatosBaseProvisionales.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCantidadDatosBaseProvisionales.setBackground(Color.BLACK);
			// Every number box is 20 by 20 at x = 590 and ends at 610, 2 px before the value
			// fields at x = 612. Its y must match its field's y, or the number and the value drift
			// apart.
			jlblCasCantidadDatosBaseProvisionales.setBounds(new Rectangle(590, 52, 20, 20));
		}
		
		return jlblCasCantidadDatosBaseProvisionales;
	}
	
	/**
	 * Box 07 at y 121, the same y as its field, and 4 above its label at 125.
	 */
	public JLabel getJlblCasCuotaAnualDevengadaOpCorrientes()
	{
		if (jlblCasCuotaAnualDevengadaOpCorrientes == null) 
		{
			jlblCasCuotaAnualDevengadaOpCorrientes = new JLabel("07");
			jlblCasCuotaAnualDevengadaOpCorrientes.setOpaque(true);
			jlblCasCuotaAnualDevengadaOpCorrientes.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaAnualDevengadaOpCorrientes.setForeground(Color.WHITE);
			jlblCasCuotaAnualDevengadaOpCorrientes.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotaAnualDevengadaOpCorrientes.setBackground(Color.BLACK);
			jlblCasCuotaAnualDevengadaOpCorrientes.setBounds(new Rectangle(590, 121, 20, 20));
		}
		
		return jlblCasCuotaAnualDevengadaOpCorrientes;
	}
	
	/**
	 * Box 08 at y 142, one 21 px step below box 07.
	 */
	public JLabel getJlblCasCuotasSoportadasOpCorrientes()
	{
		if (jlblCasCuotasSoportadasOpCorrientes == null) 
		{
			jlblCasCuotasSoportadasOpCorrientes = new JLabel("08");
			jlblCasCuotasSoportadasOpCorrientes.setOpaque(true);
			jlblCasCuotasSoportadasOpCorrientes.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasSoportadasOpCorrientes.setForeground(Color.WHITE);
			jlblCasCuotasSoportadasOpCorrientes.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasSoportadasOpCorrientes.setBackground(Color.BLACK);
			jlblCasCuotasSoportadasOpCorrientes.setBounds(new Rectangle(590, 142, 20, 20));
		}
		
		return jlblCasCuotasSoportadasOpCorrientes;
	}
	
	/**
	 * Box 09 at y 163, the last of the 21 px steps that begin at box 07.
	 */
	public JLabel getJlblCasCuotaAnualRegimenSimplificada()
	{
		if (jlblCasCuotaAnualRegimenSimplificada == null) 
		{
			jlblCasCuotaAnualRegimenSimplificada = new JLabel("09");
			jlblCasCuotaAnualRegimenSimplificada.setOpaque(true);
			jlblCasCuotaAnualRegimenSimplificada.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaAnualRegimenSimplificada.setForeground(Color.WHITE);
			jlblCasCuotaAnualRegimenSimplificada.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotaAnualRegimenSimplificada.setBackground(Color.BLACK);
			jlblCasCuotaAnualRegimenSimplificada.setBounds(new Rectangle(590, 163, 20, 20));
		}
		
		return jlblCasCuotaAnualRegimenSimplificada;
	}
	
	public JLabel getJlblCasCantidadACuentaTrimestralesAnteriores()
	{
		if (jlblCasCantidadACuentaTrimestralesAnteriores == null) 
		{
			jlblCasCantidadACuentaTrimestralesAnteriores = new JLabel("10");
			jlblCasCantidadACuentaTrimestralesAnteriores.setOpaque(true);
			jlblCasCantidadACuentaTrimestralesAnteriores.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCantidadACuentaTrimestralesAnteriores.setForeground(Color.WHITE);
			jlblCasCantidadACuentaTrimestralesAnteriores.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCantidadACuentaTrimestralesAnteriores.setBackground(Color.BLACK);
			// Box 10 sits at y 237, 43 px below its row title at 194 and level with the quarter
			// fields, so the number lines up with the value rather than the description.
			jlblCasCantidadACuentaTrimestralesAnteriores.setBounds(new Rectangle(590, 237, 20, 20));
		}
		
		return jlblCasCantidadACuentaTrimestralesAnteriores;
	}
	
	public JLabel getJlblCasDiferencia()
	{
		if (jlblCasDiferencia == null) 
		{
			jlblCasDiferencia = new JLabel("11");
			jlblCasDiferencia.setOpaque(true);
			jlblCasDiferencia.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasDiferencia.setForeground(Color.WHITE);
			jlblCasDiferencia.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasDiferencia.setBackground(Color.BLACK);
			// Box 11 at y 259, 22 px below box 10. The next box, 12, is 29 px further down at 288.
			jlblCasDiferencia.setBounds(new Rectangle(590, 259, 20, 20));
		}
		
		return jlblCasDiferencia;
	}
	
	public JLabel getJlblCasRectificacionCuotasImpositivasRepercutidas()
	{
		if (jlblCasRectificacionCuotasImpositivasRepercutidas == null) 
		{
			jlblCasRectificacionCuotasImpositivasRepercutidas = new JLabel("14");
			jlblCasRectificacionCuotasImpositivasRepercutidas.setOpaque(true);
			jlblCasRectificacionCuotasImpositivasRepercutidas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRectificacionCuotasImpositivasRepercutidas.setForeground(Color.WHITE);
			jlblCasRectificacionCuotasImpositivasRepercutidas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasRectificacionCuotasImpositivasRepercutidas.setBackground(Color.BLACK);
			// Box 14 at y 330. The getters appear in the class out of numeric order, but only
			// these bounds decide where each box appears.
			jlblCasRectificacionCuotasImpositivasRepercutidas.setBounds(new Rectangle(590, 330, 20, 20));
		}
		
		return jlblCasRectificacionCuotasImpositivasRepercutidas;
	}
	
	public JLabel getJlblCasCuotasDevengadasEntregasActivosFijos()
	{
		if (jlblCasCuotasDevengadasEntregasActivosFijos == null) 
		{
			jlblCasCuotasDevengadasEntregasActivosFijos = new JLabel("12");
			jlblCasCuotasDevengadasEntregasActivosFijos.setOpaque(true);
			jlblCasCuotasDevengadasEntregasActivosFijos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevengadasEntregasActivosFijos.setForeground(Color.WHITE);
			jlblCasCuotasDevengadasEntregasActivosFijos.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDevengadasEntregasActivosFijos.setBackground(Color.BLACK);
			// Box 12 at y 288, the first of the boxes that step by 21 down to box 18 at 414.
			jlblCasCuotasDevengadasEntregasActivosFijos.setBounds(new Rectangle(590, 288, 20, 20));
		}
		
		return jlblCasCuotasDevengadasEntregasActivosFijos;
	}
	
	public JLabel getJlblCasCuotasDevengadasArrendamientoBienesInmuebles()
	{
		if (jlblCasCuotasDevengadasArrendamientoBienesInmuebles == null) 
		{
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles = new JLabel("13");
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setOpaque(true);
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setForeground(Color.WHITE);
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setBackground(Color.BLACK);
			// Box 13 at y 309, 21 below box 12 and the same y as its white input field.
			jlblCasCuotasDevengadasArrendamientoBienesInmuebles.setBounds(new Rectangle(590, 309, 20, 20));
		}
		
		return jlblCasCuotasDevengadasArrendamientoBienesInmuebles;
	}
	
	public JLabel getJlblCasCuotasDeduciblesImportacionesActivosFijos()
	{
		if (jlblCasCuotasDeduciblesImportacionesActivosFijos == null) 
		{
			jlblCasCuotasDeduciblesImportacionesActivosFijos = new JLabel("15");
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setOpaque(true);
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setForeground(Color.WHITE);
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setBackground(Color.BLACK);
			// Box 15 at y 351, matching its field and 4 above its label at 355.
			jlblCasCuotasDeduciblesImportacionesActivosFijos.setBounds(new Rectangle(590, 351, 20, 20));
		}
		
		return jlblCasCuotasDeduciblesImportacionesActivosFijos;
	}
	
	public JLabel getJlblCasCuotasDeduciblesArrendamientoBienesInmuebles()
	{
		if (jlblCasCuotasDeduciblesArrendamientoBienesInmuebles == null) 
		{
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles = new JLabel("16");
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setOpaque(true);
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setForeground(Color.WHITE);
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setBackground(Color.BLACK);
			// Box 16 at y 372, one 21 px step below box 15.
			jlblCasCuotasDeduciblesArrendamientoBienesInmuebles.setBounds(new Rectangle(590, 372, 20, 20));
		}
		
		return jlblCasCuotasDeduciblesArrendamientoBienesInmuebles;
	}
	
	public JLabel getJlblCasACompensar()
	{
		if (jlblCasACompensar == null) 
		{
			jlblCasACompensar = new JLabel("17");
			jlblCasACompensar.setOpaque(true);
			jlblCasACompensar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasACompensar.setForeground(Color.WHITE);
			jlblCasACompensar.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasACompensar.setBackground(Color.BLACK);
			// Box 17 at y 393, matching the white input field for amounts to compensate.
			jlblCasACompensar.setBounds(new Rectangle(590, 393, 20, 20));
		}
		
		return jlblCasACompensar;
	}
	
	public JLabel getJlblCasADeducir()
	{
		if (jlblCasADeducir == null) 
		{
			jlblCasADeducir = new JLabel("18");
			jlblCasADeducir.setOpaque(true);
			jlblCasADeducir.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasADeducir.setForeground(Color.WHITE);
			jlblCasADeducir.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasADeducir.setBackground(Color.BLACK);
			// Box 18 at y 414, the last of the 21 px steps that begin at box 12.
			jlblCasADeducir.setBounds(new Rectangle(590, 414, 20, 20));
		}
		
		return jlblCasADeducir;
	}
	
	public JLabel getJlblCasResultado()
	{
		if (jlblCasResultado == null) 
		{
			jlblCasResultado = new JLabel("19");
			jlblCasResultado.setOpaque(true);
			jlblCasResultado.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasResultado.setForeground(Color.WHITE);
			jlblCasResultado.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasResultado.setBackground(Color.BLACK);
			// Box 19 at y 439 = 414 + 25, the wider gap before the result row. The result field
			// uses the same y.
			jlblCasResultado.setBounds(new Rectangle(590, 439, 20, 20));
		}
		
		return jlblCasResultado;
	}
	
	// Campos de texto
	
	public JTextField getJtxfCantidadDatosBaseProvisionales()
	{
		if (jtxfCantidadDatosBaseProvisionales == null) 
		{
			jtxfCantidadDatosBaseProvisionales = new JTextField();
			// Computed box: it cannot be typed in, disabled, or reached with the keyboard. Its
			// value can only come from code calling setText.
			jtxfCantidadDatosBaseProvisionales.setEditable(false);
			jtxfCantidadDatosBaseProvisionales.setFocusable(false);
			jtxfCantidadDatosBaseProvisionales.setEnabled(false);
			// Every field starts with empty text. habilitarTrimestresAnteriores(false) returns the
			// quarter fields and box 10 to this same empty state.
			jtxfCantidadDatosBaseProvisionales.setText("");
			// With no layout manager this preferred size has no effect on placement. The setBounds
			// call below fixes the size that is actually drawn.
			jtxfCantidadDatosBaseProvisionales.setPreferredSize(new Dimension(220, 20));
			// Right alignment keeps amounts lined up on their last digit down the 220 px column
			// that starts at x 612.
			jtxfCantidadDatosBaseProvisionales.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCantidadDatosBaseProvisionales.setFont(new Font("Arial", Font.PLAIN, 12));
			// Light yellow marks the read-only boxes on this panel. White marks the boxes the user
			// fills in.
			jtxfCantidadDatosBaseProvisionales.setBackground(new Color(255,255,216));
			jtxfCantidadDatosBaseProvisionales.setBounds(612, 52, 219, 20);
		}
		
		return jtxfCantidadDatosBaseProvisionales;
	}
	
	public JTextField getJtxfCuotaAnualDevengadaOpCorrientes()
	{
		if (jtxfCuotaAnualDevengadaOpCorrientes == null) 
		{
			jtxfCuotaAnualDevengadaOpCorrientes = new JTextField();
			jtxfCuotaAnualDevengadaOpCorrientes.setEditable(false);
			// A disabled field also ignores the mouse, so unlike the quarter fields its value
			// cannot be selected or copied. Code can still set it through setText.
			jtxfCuotaAnualDevengadaOpCorrientes.setEnabled(false);
			jtxfCuotaAnualDevengadaOpCorrientes.setFocusable(false);
			jtxfCuotaAnualDevengadaOpCorrientes.setText("");
			jtxfCuotaAnualDevengadaOpCorrientes.setPreferredSize(new Dimension(220, 20));
			jtxfCuotaAnualDevengadaOpCorrientes.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaAnualDevengadaOpCorrientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaAnualDevengadaOpCorrientes.setBackground(new Color(255,255,216));
			// Box 07 field at 612, 121, ending at 832 across and 141 down, level with box 07.
			jtxfCuotaAnualDevengadaOpCorrientes.setBounds(612, 121, 220, 20);
		}
		
		return jtxfCuotaAnualDevengadaOpCorrientes;
	}

	public JTextField getJtxfCuotasSoportadasOpCorrientes()
	{
		if (jtxfCuotasSoportadasOpCorrientes == null) 
		{
			jtxfCuotasSoportadasOpCorrientes = new JTextField();
			jtxfCuotasSoportadasOpCorrientes.setEditable(false);
			jtxfCuotasSoportadasOpCorrientes.setEnabled(false);
			jtxfCuotasSoportadasOpCorrientes.setFocusable(false);
			jtxfCuotasSoportadasOpCorrientes.setText("");
			jtxfCuotasSoportadasOpCorrientes.setPreferredSize(new Dimension(220, 20));
			jtxfCuotasSoportadasOpCorrientes.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasSoportadasOpCorrientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasSoportadasOpCorrientes.setBackground(new Color(255,255,216));
			// Box 08 field at y 142, matching box 08 and 4 above the row label at 146.
			jtxfCuotasSoportadasOpCorrientes.setBounds(612, 142, 220, 20);
		}
		
		return jtxfCuotasSoportadasOpCorrientes;
	}
	
	public JTextField getJtxfCuotaAnualRegimenSimplificado()
	{
		if (jtxfCuotaAnualRegimenSimplificado == null) 
		{
			jtxfCuotaAnualRegimenSimplificado = new JTextField();
			jtxfCuotaAnualRegimenSimplificado.setEditable(false);
			jtxfCuotaAnualRegimenSimplificado.setEnabled(false);
			jtxfCuotaAnualRegimenSimplificado.setFocusable(false);
			jtxfCuotaAnualRegimenSimplificado.setText("");
			jtxfCuotaAnualRegimenSimplificado.setPreferredSize(new Dimension(220, 20));
			jtxfCuotaAnualRegimenSimplificado.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaAnualRegimenSimplificado.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaAnualRegimenSimplificado.setBackground(new Color(255,255,216));
			// Box 09 field at y 163, the last computed field before the quarter row.
			jtxfCuotaAnualRegimenSimplificado.setBounds(612, 163, 220, 20);
		}
		
		return jtxfCuotaAnualRegimenSimplificado;
	}
	
	public JTextField getJtxfTrimestre1()
	{
		if (jtxfTrimestre1 == null) 
		{
			jtxfTrimestre1 = new JTextField();
			// Unlike the computed fields, these stay enabled and focusable.
			// habilitarTrimestresAnteriores can then turn them into input fields with nothing more
			// than setEditable.
			jtxfTrimestre1.setEditable(false);
			jtxfTrimestre1.setText("");
			jtxfTrimestre1.setPreferredSize(new Dimension(220, 20));
			jtxfTrimestre1.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTrimestre1.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starts in the read-only yellow. habilitarTrimestresAnteriores(true) switches it to
			// white when it becomes an input.
			jtxfTrimestre1.setBackground(new Color(255,255,216));
			// At 173 wide instead of 220, three quarter fields fit between x 18 and 568, clear of
			// box 10 at 590 and its field at 612.
			jtxfTrimestre1.setBounds(18, 237, 173, 20);
			// While the field is not editable, JTextComponent ignores cut and paste, so only
			// Copiar has any effect from this menu.
			jtxfTrimestre1.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfTrimestre1;
	}
	
	public JTextField getJtxfTrimestre2()
	{
		if (jtxfTrimestre2 == null) 
		{
			jtxfTrimestre2 = new JTextField();
			jtxfTrimestre2.setEditable(false);
			jtxfTrimestre2.setText("");
			jtxfTrimestre2.setPreferredSize(new Dimension(220, 20));
			jtxfTrimestre2.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTrimestre2.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTrimestre2.setBackground(new Color(255,255,216));
			jtxfTrimestre2.setBounds(206, 237, 173, 20);
			// Each quarter field gets its own popup from a separate getMenuEmergente call. Swing
			// shows it on the platform's popup trigger, such as a right click.
			jtxfTrimestre2.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfTrimestre2;
	}
	
	public JTextField getJtxfTrimestre3()
	{
		if (jtxfTrimestre3 == null) 
		{
			jtxfTrimestre3 = new JTextField();
			jtxfTrimestre3.setEditable(false);
			jtxfTrimestre3.setText("");
			jtxfTrimestre3.setPreferredSize(new Dimension(220, 20));
			jtxfTrimestre3.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTrimestre3.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTrimestre3.setBackground(new Color(255,255,216));
			jtxfTrimestre3.setBounds(395, 237, 173, 20);
			// Third quarter field, spanning 395 to 568 on the same y of 237 as box 10.
			jtxfTrimestre3.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfTrimestre3;
	}
	
	public JTextField getJtxfCantidadACuentaTrimestralesAnteriores()
	{
		if (jtxfCantidadACuentaTrimestralesAnteriores == null) 
		{
			jtxfCantidadACuentaTrimestralesAnteriores = new JTextField();
			jtxfCantidadACuentaTrimestralesAnteriores.setEditable(false);
			jtxfCantidadACuentaTrimestralesAnteriores.setEnabled(false);
			// habilitarTrimestresAnteriores clears this field but does not change its enabled,
			// focusable or editable state, so box 10 stays read-only in both modes.
			jtxfCantidadACuentaTrimestralesAnteriores.setFocusable(false);
			jtxfCantidadACuentaTrimestralesAnteriores.setText("");
			jtxfCantidadACuentaTrimestralesAnteriores.setPreferredSize(new Dimension(220, 20));
			jtxfCantidadACuentaTrimestralesAnteriores.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCantidadACuentaTrimestralesAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCantidadACuentaTrimestralesAnteriores.setBackground(new Color(255,255,216));
			// Box 10 field at y 237, on the quarter line rather than under its title at 194.
			jtxfCantidadACuentaTrimestralesAnteriores.setBounds(612, 237, 220, 20);
		}
		
		return jtxfCantidadACuentaTrimestralesAnteriores;
	}
	
	/**
	 * Box 11 is read-only and only displayed. Nothing in this class works out 09 minus 10; the
	 * value arrives through setText.
	 */
	public JTextField getJtxfDiferencia()
	{
		if (jtxfDiferencia == null) 
		{
			jtxfDiferencia = new JTextField();
			jtxfDiferencia.setEditable(false);
			jtxfDiferencia.setEnabled(false);
			jtxfDiferencia.setFocusable(false);
			jtxfDiferencia.setText("");
			jtxfDiferencia.setPreferredSize(new Dimension(220, 20));
			jtxfDiferencia.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfDiferencia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDiferencia.setBackground(new Color(255,255,216));
			jtxfDiferencia.setBounds(612, 259, 220, 20);
		}
		
		return jtxfDiferencia;
	}
	
	public JTextField getJtxfCuotasDevengadasEntregasActivosFijos()
	{
		if (jtxfCuotasDevengadasEntregasActivosFijos == null) 
		{
			jtxfCuotasDevengadasEntregasActivosFijos = new JTextField();
			// Input for box 12. No document filter or formatter is attached here, so the field
			// accepts any text, and parsing or checking it falls to whoever reads getText.
			jtxfCuotasDevengadasEntregasActivosFijos.setText("");
			jtxfCuotasDevengadasEntregasActivosFijos.setPreferredSize(new Dimension(220, 20));
			jtxfCuotasDevengadasEntregasActivosFijos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevengadasEntregasActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
			// An input box: editable and focusable by default. It gets the copy, cut and paste
			// menu for that reason.
			jtxfCuotasDevengadasEntregasActivosFijos.setBackground(Color.WHITE);
			// Box 12 field at y 288, level with box 12 and 4 above the row label at 292.
			jtxfCuotasDevengadasEntregasActivosFijos.setBounds(612, 288, 220, 20);
			jtxfCuotasDevengadasEntregasActivosFijos.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfCuotasDevengadasEntregasActivosFijos;
	}
	
	public JTextField getJtxfCuotasDevengadasArrendamientoBienesInmuebles()
	{
		if (jtxfCuotasDevengadasArrendamientoBienesInmuebles == null) 
		{
			jtxfCuotasDevengadasArrendamientoBienesInmuebles = new JTextField();
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setText("");
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setPreferredSize(new Dimension(220, 20));
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setBackground(Color.WHITE);
			// Box 13 field at y 309, the second white input in the column.
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setBounds(612, 309, 220, 20);
			jtxfCuotasDevengadasArrendamientoBienesInmuebles.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfCuotasDevengadasArrendamientoBienesInmuebles;
	}
	
	public JTextField getJtxfRectificacionCuotasImpositivasRepercutidas()
	{
		if (jtxfRectificacionCuotasImpositivasRepercutidas == null) 
		{
			jtxfRectificacionCuotasImpositivasRepercutidas = new JTextField();
			jtxfRectificacionCuotasImpositivasRepercutidas.setText("");
			jtxfRectificacionCuotasImpositivasRepercutidas.setPreferredSize(new Dimension(220, 20));
			jtxfRectificacionCuotasImpositivasRepercutidas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRectificacionCuotasImpositivasRepercutidas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfRectificacionCuotasImpositivasRepercutidas.setBackground(Color.WHITE);
			// Box 14 field at y 330. Rows 12 to 18 all keep the 21 px step, so their y values can
			// be checked in one column.
			jtxfRectificacionCuotasImpositivasRepercutidas.setBounds(612, 330, 220, 20);
			jtxfRectificacionCuotasImpositivasRepercutidas.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfRectificacionCuotasImpositivasRepercutidas;
	}
	
	public JTextField getJtxfCuotasDeduciblesImportacionesActivosFijos()
	{
		if (jtxfCuotasDeduciblesImportacionesActivosFijos == null) 
		{
			jtxfCuotasDeduciblesImportacionesActivosFijos = new JTextField();
			jtxfCuotasDeduciblesImportacionesActivosFijos.setText("");
			jtxfCuotasDeduciblesImportacionesActivosFijos.setPreferredSize(new Dimension(220, 20));
			jtxfCuotasDeduciblesImportacionesActivosFijos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDeduciblesImportacionesActivosFijos.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasDeduciblesImportacionesActivosFijos.setBackground(Color.WHITE);
			// Box 15 field at y 351, matching its box and 4 above the label at 355.
			jtxfCuotasDeduciblesImportacionesActivosFijos.setBounds(612, 351, 220, 20);
			jtxfCuotasDeduciblesImportacionesActivosFijos.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfCuotasDeduciblesImportacionesActivosFijos;
	}
	
	public JTextField getJtxfCuotasDeduciblesArrendamientoBienesInmuebles()
	{
		if (jtxfCuotasDeduciblesArrendamientoBienesInmuebles == null) 
		{
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles = new JTextField();
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setText("");
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setPreferredSize(new Dimension(220, 20));
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setBackground(Color.WHITE);
			// Box 16 field at y 372, one 21 px step below box 15.
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setBounds(612, 372, 220, 20);
			jtxfCuotasDeduciblesArrendamientoBienesInmuebles.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfCuotasDeduciblesArrendamientoBienesInmuebles;
	}
	
	public JTextField getJtxfACompensar()
	{
		if (jtxfACompensar == null) 
		{
			jtxfACompensar = new JTextField();
			jtxfACompensar.setText("");
			jtxfACompensar.setPreferredSize(new Dimension(220, 20));
			jtxfACompensar.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfACompensar.setBackground(Color.WHITE);
			// Box 17 field at y 393, like the other inputs: white, editable, with its own popup.
			jtxfACompensar.setBounds(612, 393, 220, 20);
			jtxfACompensar.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfACompensar;
	}

	public JTextField getJtxfADeducir()
	{
		if (jtxfADeducir == null) 
		{
			jtxfADeducir = new JTextField();
			jtxfADeducir.setText("");
			jtxfADeducir.setPreferredSize(new Dimension(220, 20));
			jtxfADeducir.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfADeducir.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfADeducir.setBackground(Color.WHITE);
			// Box 18 field at y 414, the last input before the wider 25 px gap to the result row.
			jtxfADeducir.setBounds(612, 414, 220, 20);
			jtxfADeducir.setComponentPopupMenu(getMenuEmergente());
		}
		
		return jtxfADeducir;
	}
	
	public JTextField getJtxfResultado()
	{
		if (jtxfResultado == null) 
		{
			jtxfResultado = new JTextField();
			// Box 19 uses the same three switches as boxes 06 to 11, so the user cannot type,
			// focus or select in it.
			jtxfResultado.setEditable(false);
			jtxfResultado.setEnabled(false);
			jtxfResultado.setFocusable(false);
			jtxfResultado.setText("");
			jtxfResultado.setPreferredSize(new Dimension(220, 20));
			jtxfResultado.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfResultado.setFont(new Font("Arial", Font.PLAIN, 12));
			// Result box: computed and read-only, shown in the same light yellow as the other
			// derived values.
			jtxfResultado.setBackground(new Color(255,255,216));
			// The result field sits at 612, 439, matching box 19 at 439 and the bold result label
			// at 443.
			jtxfResultado.setBounds(612, 439, 220, 20);
		}
		
		return jtxfResultado;
	}
	
	/**
	 * Metodo encargado de habilitar o deshabilitar los trimestres anteriores
	 * 
	 * @param habilitado true para habilitar su edicion, false para 
	 *                   deshabilitarlos y vaciarlos
	 */
	public void habilitarTrimestresAnteriores(boolean habilitado)
	{
		// Relies on inicializar having created the three quarter fields and field 10. The fields
		// are read directly, not through their getters.
		if (habilitado)
		{
			// Only the colour and editability change. The getters leave these fields enabled and
			// focusable, so setEditable(true) alone is enough for the user to type in them.
			jtxfTrimestre1.setBackground(Color.WHITE);
			// Once the field is editable, the Cortar and Pegar items in its popup start to work;
			// Copiar already worked on the read-only field.
			jtxfTrimestre1.setEditable(true);
			jtxfTrimestre2.setBackground(Color.WHITE);
			// Calling with true again does no harm: the same colour and editable flag are set a
			// second time, and any text already typed is kept.
			jtxfTrimestre2.setEditable(true);
			jtxfTrimestre3.setBackground(Color.WHITE);
			jtxfTrimestre3.setEditable(true);
		}
		else
		{
			// Returning to the same light yellow as the getters keeps the colour code consistent:
			// yellow for read-only, white for user input.
			jtxfTrimestre1.setBackground(new Color(255,255,216));
			jtxfTrimestre1.setEditable(false);
			// setText works on a non-editable field, so the text can still be cleared after
			// editing has been switched off.
			jtxfTrimestre1.setText("");
			jtxfTrimestre2.setBackground(new Color(255,255,216));
			// Each quarter field goes through the same three steps in the same order: colour,
			// read-only, empty text.
			jtxfTrimestre2.setEditable(false);
			jtxfTrimestre2.setText("");
			jtxfTrimestre3.setBackground(new Color(255,255,216));
			jtxfTrimestre3.setEditable(false);
			jtxfTrimestre3.setText("");
			// Field 10 is emptied as well, so it never keeps a value next to three blank quarter
			// fields. Enabling restores nothing, and every field starts empty again.
			jtxfCantidadACuentaTrimestralesAnteriores.setText("");
		}
	}
	
	//METODOS PRIVADOS
	
	private void setDimension(Dimension ventana)
	{
		// setSize gives the panel its bounds when the parent places children by hand. A parent
		// with a layout manager overwrites this size on its next layout.
		this.setSize(ventana);
		// A copy is taken, so changing the passed Dimension afterwards leaves the preferred size
		// untouched.
		this.setPreferredSize(new Dimension(ventana));
	}
	
	/**
	 * Called once for each quarter field and each input field: ten calls during inicializar, three
	 * for the quarter fields and seven for boxes 12 to 18, giving ten separate menus.
	 */
	private JPopupMenu getMenuEmergente()
	{
		// Each call builds a separate menu, so every field gets its own instance with its own
		// items.
		JPopupMenu menuEmergente = new JPopupMenu();
		// The single local variable is reused for all three items. Each one is added to the menu
		// before the next is built, so every item is added.
		JMenuItem item;
		
		// The editor kit actions work on the text component that has the focus, not on the menu
		// item that fires them. That is why the same three actions serve every field that opens
		// this menu.
		item = new JMenuItem(new DefaultEditorKit.CopyAction());
		// A JMenuItem built from an Action takes its text from the Action's name, which for the
		// editor kit actions is an internal command name. setText replaces it with the Spanish
		// caption.
		item.setText("Copiar");
		// Icons are looked up by name. The item keeps its text whatever getIcono returns.
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		// Items appear in the order they are added: Copiar, then Cortar, then Pegar.
		menuEmergente.add(item);
		// CutAction copies the selection to the clipboard and removes it from the field, which
		// only changes text while the field is editable.
		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menuEmergente.add(item);
		// PasteAction replaces the current selection with the clipboard text, or inserts it at the
		// caret when nothing is selected.
		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menuEmergente.add(item);
		
		// The caller attaches the returned menu with setComponentPopupMenu. This method keeps no
		// reference to it.
		return menuEmergente;
	}
	
}
