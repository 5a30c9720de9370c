/*
 * Builds a fixed-size Swing panel with one heading and six numbered rows; each row is a dotted
 * caption, a black box showing a number from 142 to 147, and a right-aligned text field for an
 * amount. Each component is created lazily by its own getter, which sets it up once and then
 * returns the same instance. inicializar adds them all to the panel through those getters.
 * Positions are absolute under a null layout, so the caption, box and field of a row line up only
 * because their coordinates are kept in step by hand. The last row's field is read-only and
 * shaded, and all six fields carry the popup menu from JFrameModeloComun.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultado;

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
 * The geometry is tuned to an 836-pixel width: captions end at x 609, the number boxes span 619 to
 * 644, and the amount fields span 645 to 825, leaving 11 pixels to the panel's right edge. Moving
 * a column means shifting the matching component in every row by the same amount.
 */
public class PanelRegimenPequenoEmpresario extends JPanel {

	public static final long serialVersionUID = 1L;

	/**
	 * Heading caption for the block; unlike the other captions it has no number box or amount
	 * field beside it.
	 */
	private JLabel jlblImporteOperacionesHabitualesIGIC = null;

	private JLabel jlblOperacionesExentasRegimenPequenoEmpresario = null;

	private JLabel jlblOperacionesExentasRegimenComercianteMinorista = null;

	private JLabel jlblImporteOperacionesHabitualesNoSujetasIGIC = null;

	private JLabel jlblImporteOperacionesOcasionales = null;

	private JLabel jlblImporteTransmisionPatrimonio = null;

	private JLabel jlblTotalVolumenOperaciones = null;
	
	/**
	 * The Cas labels are the black number boxes, one per amount row, each placed just left of its
	 * field.
	 */
	private JLabel jlblCasOperacionesExentasRegimenPequenoEmpresario = null;

	private JLabel jlblCasOperacionesExentasRegimenComercianteMinorista = null;

	private JLabel jlblCasImporteOperacionesHabitualesNoSujetasIGIC = null;
	
	private JLabel jlblCasImporteOperacionesOcasionales = null;
	
	private JLabel jlblCasImporteTransmisionPatrimonio = null;
	
	private JLabel jlblCasTotalVolumenOperaciones = null;

	/**
	 * Amount fields in the same row order as the boxes; only the total field at the end is locked
	 * against input.
	 */
	private JTextField jtxfOperacionesExentasRegimenPequenoEmpresario = null;

	private JTextField jtxfOperacionesExentasRegimenComercianteMinorista = null;

	private JTextField jtxfImporteOperacionesHabitualesNoSujetasIGIC = null;
	
	private JTextField jtxfImporteOperacionesOcasionales = null;
	
	private JTextField jtxfImporteTransmisionPatrimonio = null;

	private JTextField jtxfTotalVolumenOperaciones = null;

	/**
	 * All building happens in the constructor through inicializar, so a new panel is complete and
	 * sized before it is returned.
	 */
	public PanelRegimenPequenoEmpresario() {
		super();
		inicializar();
	}

	/**
	 * Sets the titled border, absolute layout and fixed size, then adds every component through
	 * its getter. Because the getters cache, calling this again reuses the same component objects
	 * instead of creating new ones.
	 */
	public void inicializar() {
		// A null inner border lets the look and feel supply its default titled border; the null
		// font and colour passed here are replaced on the next two lines.
		TitledBorder borde = BorderFactory.createTitledBorder(null,
				"Declaraci\u00F3n informativa del volumen de operaciones en "
						+ "el R\u00E9gimen Especial del Peque\u00F1o Empresario o Profesional",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
		borde.setTitleColor(Color.BLACK);
		setBorder(borde);
		// With no layout manager, children keep exactly the bounds their getters assign, and
		// nothing resizes them when the panel grows or shrinks.
		setLayout(null);
		setDimension(new Dimension(836, 240));
		this.add(getJlblImporteOperacionesHabitualesIGIC(), null);
		this.add(getJlblOperacionesExentasRegimenPequenoEmpresario(), null);
		this.add(getJlblOperacionesExentasRegimenComercianteMinorista(), null);
		this.add(getJlblImporteOperacionesHabitualesNoSujetasIGIC(), null);
		this.add(getJlblImporteOperacionesOcasionales(), null);
		this.add(getJlblImporteTransmisionPatrimonio(), null);
		// Adds the total caption; its getter's name differs from the field it fills,
		// jlblTotalVolumenOperaciones.
		this.add(getJlblOpeRegSimplificado(), null);
		this.add(getJlblCasTotalVolumenOperaciones(), null);
		this.add(getJlblCasOperacionesExentasRegimenPequenoEmpresario(), null);
		this.add(getJlblCasOperacionesExentasRegimenComercianteMinorista(), null);
		this.add(getJlblCasImporteOperacionesHabitualesNoSujetasIGIC(), null);
		this.add(getJlblCasImporteOperacionesOcasionales(), null);
		this.add(getJlblCasImporteTransmisionPatrimonio(), null);
		this.add(getJtxfOperacionesExentasRegimenPequenoEmpresario(), null);
		this.add(getJtxfOperacionesExentasRegimenComercianteMinorista(), null);
		this.add(getJtxfImporteOperacionesHabitualesNoSujetasIGIC(), null);
		this.add(getJtxfImporteOperacionesOcasionales(), null);
		this.add(getJtxfImporteTransmisionPatrimonio(), null);
		this.add(getJtxfTotalVolumenOperaciones(), null);
	}

	/**
	 * Heading caption at the top left, with no dotted leader because nothing else sits on its row.
	 */
	public JLabel getJlblImporteOperacionesHabitualesIGIC() {
		if (jlblImporteOperacionesHabitualesIGIC == null) {
			jlblImporteOperacionesHabitualesIGIC = new JLabel();
			jlblImporteOperacionesHabitualesIGIC
					.setText("Importe de operaciones habituales sujetas al IGIC ");
			jlblImporteOperacionesHabitualesIGIC
					.setSize(new Dimension(300, 16));
			jlblImporteOperacionesHabitualesIGIC
					.setLocation(new Point(10, 35));
			jlblImporteOperacionesHabitualesIGIC
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImporteOperacionesHabitualesIGIC;
	}

	/**
	 * Indented to x 50 with a 559-pixel width, so it still ends at x 609, the same right edge as
	 * the 599-pixel captions that start at x 10.
	 */
	public JLabel getJlblOperacionesExentasRegimenPequenoEmpresario() {
		if (jlblOperacionesExentasRegimenPequenoEmpresario == null) {
			jlblOperacionesExentasRegimenPequenoEmpresario = new JLabel();
			// Top alignment keeps this caption's text at the top of its 16-pixel height; no other
			// caption sets it.
			jlblOperacionesExentasRegimenPequenoEmpresario
					.setVerticalAlignment(SwingConstants.TOP);
			// The dotted tail is longer than the label can show; JLabel clips overflowing text and
			// ends it with an ellipsis, so the dots fill the caption out to its right edge
			// whatever the font width.
			jlblOperacionesExentasRegimenPequenoEmpresario
					.setText("Exentas por R\u00e9gimen especial del peque\u00f1o empresario o profesional .........................................................");
			jlblOperacionesExentasRegimenPequenoEmpresario
					.setSize(new Dimension(559, 16));
			jlblOperacionesExentasRegimenPequenoEmpresario
					.setLocation(new Point(50, 68));
			jlblOperacionesExentasRegimenPequenoEmpresario
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblOperacionesExentasRegimenPequenoEmpresario;
	}

	public JLabel getJlblOperacionesExentasRegimenComercianteMinorista() {
		if (jlblOperacionesExentasRegimenComercianteMinorista == null) {
			jlblOperacionesExentasRegimenComercianteMinorista = new JLabel();
			jlblOperacionesExentasRegimenComercianteMinorista
					.setText("Exentas por R\u00e9gimen especial del comerciante minorista .......................................................................................................");
			jlblOperacionesExentasRegimenComercianteMinorista
					.setSize(new Dimension(559, 16));
			// Caption row at y 95; its box and field sit at y 92, so the 16-pixel text falls
			// inside their 20-pixel height.
			jlblOperacionesExentasRegimenComercianteMinorista.setLocation(
					new Point(50, 95));
			jlblOperacionesExentasRegimenComercianteMinorista
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblOperacionesExentasRegimenComercianteMinorista;
	}

	public JLabel getJlblImporteOperacionesHabitualesNoSujetasIGIC() {
		if (jlblImporteOperacionesHabitualesNoSujetasIGIC == null) {
			jlblImporteOperacionesHabitualesNoSujetasIGIC = new JLabel();
			jlblImporteOperacionesHabitualesNoSujetasIGIC
					.setText("Importe de operaciones no habituales no sujetas al IGIC por aplicaci\u00f3n de las reglas de localizaci\u00f3n ..............................................................................");
			jlblImporteOperacionesHabitualesNoSujetasIGIC
					.setSize(new Dimension(599, 16));
			// At y 121 this caption starts 2 pixels below its box at 119, where the other rows use
			// a 3-pixel offset.
			jlblImporteOperacionesHabitualesNoSujetasIGIC.setLocation(
					new Point(10, 121));
			jlblImporteOperacionesHabitualesNoSujetasIGIC
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImporteOperacionesHabitualesNoSujetasIGIC;
	}

	public JLabel getJlblImporteOperacionesOcasionales() {
		if (jlblImporteOperacionesOcasionales == null) {
			jlblImporteOperacionesOcasionales = new JLabel();
			jlblImporteOperacionesOcasionales
					.setText("Importe de operaciones ocasionales  ...................................................................................................................................");
			jlblImporteOperacionesOcasionales
					.setSize(new Dimension(599, 16));
			jlblImporteOperacionesOcasionales.setLocation(
					new Point(10, 149));
			jlblImporteOperacionesOcasionales
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImporteOperacionesOcasionales;
	}

	public JLabel getJlblImporteTransmisionPatrimonio() {
		if (jlblImporteTransmisionPatrimonio == null) {
			jlblImporteTransmisionPatrimonio = new JLabel();
			jlblImporteTransmisionPatrimonio
					.setText("Importe supuesto de transmisi\u00f3n de la totalidad o parte del patrimonio empresarial o profesional ..........................................................................................................................................");
			jlblImporteTransmisionPatrimonio
					.setSize(new Dimension(599, 16));
			jlblImporteTransmisionPatrimonio.setLocation(
					new Point(10, 176));
			jlblImporteTransmisionPatrimonio
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImporteTransmisionPatrimonio;
	}

	/**
	 * Returns the bold caption for the total row, stored in jlblTotalVolumenOperaciones. The bold
	 * font is built here rather than taken from FUENTE_ARIAL_12, which sets it apart from the five
	 * amount captions above.
	 */
	public JLabel getJlblOpeRegSimplificado() {
		if (jlblTotalVolumenOperaciones == null) {
			jlblTotalVolumenOperaciones = new JLabel();
			jlblTotalVolumenOperaciones
					.setText("Total volumen de operaciones en el REPEP ....................................................................................................................................................");
			jlblTotalVolumenOperaciones
					.setSize(new Dimension(559, 16));
			jlblTotalVolumenOperaciones.setLocation(
					new Point(50, 203));
			jlblTotalVolumenOperaciones
					.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblTotalVolumenOperaciones;
	}

	/**
	 * Black box showing the number 142 beside the first amount field. setOpaque(true) is needed
	 * because a JLabel paints no background by default; without it the black would not show and
	 * the white text would be hard to read on the panel.
	 */
	public JLabel getJlblCasOperacionesExentasRegimenPequenoEmpresario() {
		if (jlblCasOperacionesExentasRegimenPequenoEmpresario == null) {
			jlblCasOperacionesExentasRegimenPequenoEmpresario = new JLabel("142");
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setOpaque(true);
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setForeground(Color.WHITE);
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setBackground(Color.BLACK);
			// x 619 plus a width of 25 ends at 644, one pixel before the field at 645.
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setBounds(619, 65, 25, 20);
		}
		return jlblCasOperacionesExentasRegimenPequenoEmpresario;
	}

	/**
	 * Box 143 is built like box 142 and moved down 27 pixels to y 92.
	 */
	public JLabel getJlblCasOperacionesExentasRegimenComercianteMinorista() {
		if (jlblCasOperacionesExentasRegimenComercianteMinorista == null) {
			jlblCasOperacionesExentasRegimenComercianteMinorista = new JLabel("143");
			jlblCasOperacionesExentasRegimenComercianteMinorista.setOpaque(true);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setForeground(Color.WHITE);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasOperacionesExentasRegimenComercianteMinorista.setBackground(Color.BLACK);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setBounds(619, 92, 25, 20);
		}
		return jlblCasOperacionesExentasRegimenComercianteMinorista;
	}

	/**
	 * Box 144 at y 119, again 27 pixels below the one before.
	 */
	public JLabel getJlblCasImporteOperacionesHabitualesNoSujetasIGIC() {
		if (jlblCasImporteOperacionesHabitualesNoSujetasIGIC == null) {
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC = new JLabel("144");
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setOpaque(true);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setForeground(Color.WHITE);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setBackground(Color.BLACK);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setBounds(619, 119, 25, 20);
		}
		return jlblCasImporteOperacionesHabitualesNoSujetasIGIC;
	}
	
	/**
	 * Box 145 at y 146, continuing the 27-pixel row step.
	 */
	public JLabel getJlblCasImporteOperacionesOcasionales() {
		if (jlblCasImporteOperacionesOcasionales == null) {
			jlblCasImporteOperacionesOcasionales = new JLabel("145");
			jlblCasImporteOperacionesOcasionales.setOpaque(true);
			jlblCasImporteOperacionesOcasionales.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImporteOperacionesOcasionales.setForeground(Color.WHITE);
			jlblCasImporteOperacionesOcasionales.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasImporteOperacionesOcasionales.setBackground(Color.BLACK);
			jlblCasImporteOperacionesOcasionales.setBounds(619, 146, 25, 20);
		}
		return jlblCasImporteOperacionesOcasionales;
	}
	
	/**
	 * Box 146 at y 173, the last of the five amount rows.
	 */
	public JLabel getJlblCasImporteTransmisionPatrimonio() {
		if (jlblCasImporteTransmisionPatrimonio == null) {
			jlblCasImporteTransmisionPatrimonio = new JLabel("146");
			jlblCasImporteTransmisionPatrimonio.setOpaque(true);
			jlblCasImporteTransmisionPatrimonio.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImporteTransmisionPatrimonio.setForeground(Color.WHITE);
			jlblCasImporteTransmisionPatrimonio.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasImporteTransmisionPatrimonio.setBackground(Color.BLACK);
			jlblCasImporteTransmisionPatrimonio.setBounds(619, 173, 25, 20);
		}
		return jlblCasImporteTransmisionPatrimonio;
	}
	
	/**
	 * Box 147 marks the total row at y 200 and uses the same box style as the five above it.
	 */
	public JLabel getJlblCasTotalVolumenOperaciones() {
		if (jlblCasTotalVolumenOperaciones == null) {
			jlblCasTotalVolumenOperaciones = new JLabel("147");
			jlblCasTotalVolumenOperaciones.setOpaque(true);
			jlblCasTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalVolumenOperaciones.setForeground(Color.WHITE);
			jlblCasTotalVolumenOperaciones.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalVolumenOperaciones.setBackground(Color.BLACK);
			jlblCasTotalVolumenOperaciones.setBounds(619, 200, 25, 20);
		}
		return jlblCasTotalVolumenOperaciones;
	}

	/**
	 * Editable amount field for row 142, right-aligned so figures line up on their last digit.
	 */
	public JTextField getJtxfOperacionesExentasRegimenPequenoEmpresario() {
		if (jtxfOperacionesExentasRegimenPequenoEmpresario == null) {
			jtxfOperacionesExentasRegimenPequenoEmpresario = new JTextField();
			jtxfOperacionesExentasRegimenPequenoEmpresario.setText("");
			// Under the null layout the bounds set below decide size and place; the preferred size
			// only matters if a layout manager ever handles this field.
			jtxfOperacionesExentasRegimenPequenoEmpresario.setPreferredSize(
					new Dimension(180, 20));
			jtxfOperacionesExentasRegimenPequenoEmpresario.setHorizontalAlignment(
					JTextField.RIGHT);
			jtxfOperacionesExentasRegimenPequenoEmpresario
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesExentasRegimenPequenoEmpresario
					.setBackground(Color.WHITE);
			jtxfOperacionesExentasRegimenPequenoEmpresario.setBounds(
					645, 65, 180, 20);
			// Right-clicking the field opens the menu returned by
			// JFrameModeloComun.getMenuEmergente.
			jtxfOperacionesExentasRegimenPequenoEmpresario.setComponentPopupMenu(
					JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesExentasRegimenPequenoEmpresario;
	}

	/**
	 * Field for row 143, set up the same way as the 142 field but placed at y 92.
	 */
	public JTextField getJtxfOperacionesExentasRegimenComercianteMinorista() {
		if (jtxfOperacionesExentasRegimenComercianteMinorista == null) {
			jtxfOperacionesExentasRegimenComercianteMinorista = new JTextField();
			jtxfOperacionesExentasRegimenComercianteMinorista.setText("");
			jtxfOperacionesExentasRegimenComercianteMinorista.setPreferredSize(
					new Dimension(180, 20));
			jtxfOperacionesExentasRegimenComercianteMinorista
					.setHorizontalAlignment(JTextField.RIGHT);
			jtxfOperacionesExentasRegimenComercianteMinorista
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesExentasRegimenComercianteMinorista
					.setBackground(Color.WHITE);
			jtxfOperacionesExentasRegimenComercianteMinorista.setBounds(
					645, 92, 180, 20);
			jtxfOperacionesExentasRegimenComercianteMinorista
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesExentasRegimenComercianteMinorista;
	}

	/**
	 * Field for row 144 at y 119, level with box 144.
	 */
	public JTextField getJtxfImporteOperacionesHabitualesNoSujetasIGIC() {
		if (jtxfImporteOperacionesHabitualesNoSujetasIGIC == null) {
			jtxfImporteOperacionesHabitualesNoSujetasIGIC = new JTextField();
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setText("");
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setPreferredSize(
					new Dimension(180, 20));
			jtxfImporteOperacionesHabitualesNoSujetasIGIC
					.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC
					.setBackground(Color.WHITE);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setBounds(
					645, 119, 180, 20);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImporteOperacionesHabitualesNoSujetasIGIC;
	}
	
	/**
	 * Field for row 145 at y 146, level with box 145.
	 */
	public JTextField getJtxfImporteOperacionesOcasionales() {
		if (jtxfImporteOperacionesOcasionales == null) {
			jtxfImporteOperacionesOcasionales = new JTextField();
			jtxfImporteOperacionesOcasionales.setText("");
			jtxfImporteOperacionesOcasionales.setPreferredSize(
					new Dimension(180, 20));
			jtxfImporteOperacionesOcasionales
					.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImporteOperacionesOcasionales
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporteOperacionesOcasionales
					.setBackground(Color.WHITE);
			jtxfImporteOperacionesOcasionales.setBounds(
					645, 146, 180, 20);
			jtxfImporteOperacionesOcasionales
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImporteOperacionesOcasionales;
	}
	
	/**
	 * Field for row 146 at y 173, level with box 146.
	 */
	public JTextField getJtxfImporteTransmisionPatrimonio() {
		if (jtxfImporteTransmisionPatrimonio == null) {
			jtxfImporteTransmisionPatrimonio = new JTextField();
			jtxfImporteTransmisionPatrimonio.setText("");
			jtxfImporteTransmisionPatrimonio.setPreferredSize(
					new Dimension(180, 20));
			jtxfImporteTransmisionPatrimonio
					.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImporteTransmisionPatrimonio
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporteTransmisionPatrimonio
					.setBackground(Color.WHITE);
			jtxfImporteTransmisionPatrimonio.setBounds(
					645, 173, 180, 20);
			jtxfImporteTransmisionPatrimonio
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImporteTransmisionPatrimonio;
	}

	/**
	 * Total field for row 147. It starts empty and this class never writes to it again, so any
	 * figure it shows must be set through this getter.
	 */
	public JTextField getJtxfTotalVolumenOperaciones() {
		if (jtxfTotalVolumenOperaciones == null) {
			jtxfTotalVolumenOperaciones = new JTextField();
			jtxfTotalVolumenOperaciones.setText("");
			// Disabled, non-editable and non-focusable together keep the user from typing or
			// tabbing into the total, and the shaded background marks it as something other than
			// an input.
			jtxfTotalVolumenOperaciones.setEnabled(false);
			jtxfTotalVolumenOperaciones.setEditable(false);
			jtxfTotalVolumenOperaciones.setFocusable(false);
			jtxfTotalVolumenOperaciones.setPreferredSize(
					new Dimension(180, 20));
			jtxfTotalVolumenOperaciones.setHorizontalAlignment(
					JTextField.RIGHT);
			jtxfTotalVolumenOperaciones.setFont(
					JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalVolumenOperaciones.setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalVolumenOperaciones.setBounds(645, 200, 180, 20);
			jtxfTotalVolumenOperaciones.setComponentPopupMenu(
					JFrameModeloComun.getMenuEmergente());
		}
		return jtxfTotalVolumenOperaciones;
	}

	/**
	 * Sets both the current size and the preferred size. A panel without a layout manager cannot
	 * work out a preferred size from its children, so the explicit preferred size is what lets an
	 * enclosing layout reserve the full 836 by 240 area.
	 */
	private void setDimension(Dimension dimension){
		this.setSize(dimension);
		this.setPreferredSize(dimension);		
	}
}
