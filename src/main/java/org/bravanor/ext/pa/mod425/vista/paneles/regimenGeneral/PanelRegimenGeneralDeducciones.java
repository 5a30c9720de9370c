/*
 * Builds the deductions block of a tax form as a Swing panel: ten text rows, each followed by
 * black numbered tags and text fields placed at fixed pixel positions. Each of the forty child
 * components is created lazily by its own getter, kept in a private field and returned unchanged
 * on later calls. inicializar, run by the constructor, calls every getter in turn and adds each
 * result to the panel, so all components exist once construction ends. Rows for boxes 80 to 89
 * carry a base field and a cuota field, rows 90 to 93 only a cuota field, and the last row holds
 * box 94, a read-only total. The class never reads, writes or adds up the field texts; they are
 * reachable only through the public getters.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelRegimenGeneralDeducciones extends JPanel {

	/**
	 * JPanel is Serializable, so a fixed version id keeps the serialized form of this class stable
	 * across recompiles; it is the only static member and holds no form state.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Description labels for the ten rows, all in the left column at x = 10. Each stays null until
	 * its getter first runs, which inicializar does for every one of them during construction.
	 */
	private JLabel jlblOpeIntBienesCorrientes = null;
	private JLabel jlblOpeIntBienesInversion = null;
	private JLabel jlblImpBienesCorrientes = null;
	private JLabel jlblImpBienesInversion = null;
	private JLabel jlblRectificacionDeducciones = null;
	private JLabel jlblCompensacionAgriGanPesca = null;
	private JLabel jlblRegularizacionBienesInversion = null;
	private JLabel jlblRegularizacionInicioActividad = null;
	private JLabel jlblRegularizacionProrrata = null;
	private JLabel jlblTotalCuotasDeducibles = null;
	/**
	 * Box-number tags: opaque black labels showing one box number from 80 to 94, placed just left
	 * of the field they name. Base tags sit at x = 388 and cuota tags at x = 615.
	 */
	private JLabel jlblCasOpeIntBienesCorrientesBase = null;
	private JLabel jlblCasOpeIntBienesCorrientesCuota = null;
	private JLabel jlblCasOpeIntBienesInversionBase = null;
	private JLabel jlblCasOpeIntBienesInversionCuota = null;
	private JLabel jlblCasImpBienesCorrientesBase = null;
	private JLabel jlblCasImpBienesCorrientesCuota = null;
	private JLabel jlblCasImpBienesInversionBase = null;
	private JLabel jlblCasImpBienesInversionCuota = null;
	private JLabel jlblCasRectificacionDeduccionesBase = null;
	private JLabel jlblCasRectificacionDeduccionesCuota = null;
	private JLabel jlblCasCompensacionAgriGanPesca = null;
	private JLabel jlblCasRegularizacionBienesInversion = null;
	private JLabel jlblCasRegularizacionInicioActividad = null;
	private JLabel jlblCasRegularizacionProrrata = null;
	private JLabel jlblCasTotalCuotasDeducibles = null;
	/**
	 * Input fields, one per box number. Base fields sit at x = 422 and cuota fields at x = 649,
	 * each 34 pixels right of its tag, so tag and field read as one unit. Box 94 is the only field
	 * made read-only.
	 */
	private JTextField jtxfOpeIntBienesCorrientesBase = null;
	private JTextField jtxfOpeIntBienesCorrientesCuota = null;
	private JTextField jtxfOpeIntBienesInversionBase = null;
	private JTextField jtxfOpeIntBienesInversionCuota = null;
	private JTextField jtxfImpBienesCorrientesBase = null;
	private JTextField jtxfImpBienesCorrientesCuota = null;
	private JTextField jtxfImpBienesInversionBase = null;
	private JTextField jtxfImpBienesInversionCuota = null;
	private JTextField jtxfRectificacionDeduccionesBase = null;
	private JTextField jtxfRectificacionDeduccionesCuota = null;
	private JTextField jtxfCompensacionAgriGanPesca = null;
	private JTextField jtxfRegularizacionBienesInversion = null;
	private JTextField jtxfRegularizacionInicioActividad = null;
	private JTextField jtxfRegularizacionProrrata = null;
	private JTextField jtxfTotalCuotasDeducibles = null;

	/**
	 * The constructor only delegates; every component is built, sized and added before it returns,
	 * so no caller ever sees the panel without its children.
	 */
	public PanelRegimenGeneralDeducciones() {
		inicializar();
	}
	
	/**
	 * Applies the titled border, switches off the layout manager and attaches all forty
	 * components. With a null layout each child keeps exactly the bounds set in its getter,
	 * measured from the panel's own top-left corner; border insets are not added, which is why the
	 * first row starts at y = 35, below the title. Calling this again re-adds the same instances,
	 * since every getter returns its cached component and Container.add first removes a child from
	 * its current parent.
	 */
	public void inicializar() {
		// A null inner border lets the look and feel supply its default; font and colour are
		// passed as null here and set just below through the TitledBorder cast, which holds
		// because createTitledBorder returns a TitledBorder.
		Border border = BorderFactory.createTitledBorder(null, "DEDUCCIONES", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		((TitledBorder) border).setTitleFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
		((TitledBorder) border).setTitleColor(Color.BLACK);
		this.setBorder(border);
		// No layout manager: setSize and setLocation in the getters are the only thing that
		// positions children, so moving a row means editing the coordinates of its label, tags and
		// fields by hand.
		this.setLayout(null);
		// Gives the panel its bounds when it sits in a container without a layout manager; a
		// layout manager in the parent would replace this size with its own choice.
		this.setSize(new Dimension(844, 316));
		// A null-layout panel cannot work out its preferred size from its children, so it is fixed
		// here for whatever container lays this panel out; 316 pixels leave room below the last
		// row, whose fields start at y = 280.
		this.setPreferredSize(new Dimension(844, 316));
		// Description labels go first, then tags, then fields. Swing paints children added earlier
		// above later ones, which matters only if a resized component is moved onto a neighbour.
		this.add(getJlblOpeIntBienesCorrientes(), null);
		this.add(getJlblOpeIntBienesInversion(), null);
		this.add(getJlblImpBienesCorrientes(), null);
		this.add(getJlblImpBienesInversion(), null);
		this.add(getJlblRectificacionDeducciones(), null);
		this.add(getJlblCompensacionAgriGanPesca(), null);
		this.add(getJlblRegularizacionBienesInversion(), null);
		this.add(getJlblRegularizacionInicioActividad(), null);
		this.add(getJlblRegularizacionProrrata(), null);
		this.add(getJlblTotalCuotasDeducibles(), null);
		// Fifteen tags in box order: ten for boxes 80 to 89 in base and cuota pairs, then 90 to
		// 94, which have a cuota tag only.
		this.add(getJlblCasOpeIntBienesCorrientesBase(), null);
		this.add(getJlblCasOpeIntBienesCorrientesCuota(), null);
		this.add(getJlblCasOpeIntBienesInversionBase(), null);
		this.add(getJlblCasOpeIntBienesInversionCuota(), null);
		this.add(getJlblCasImpBienesCorrientesBase(), null);
		this.add(getJlblCasImpBienesCorrientesCuota(), null);
		this.add(getJlblCasImpBienesInversionBase(), null);
		this.add(getJlblCasImpBienesInversionCuota(), null);
		this.add(getJlblCasRectificacionDeduccionesBase(), null);
		this.add(getJlblCasRectificacionDeduccionesCuota(), null);
		this.add(getJlblCasCompensacionAgriGanPesca(), null);
		this.add(getJlblCasRegularizacionBienesInversion(), null);
		this.add(getJlblCasRegularizacionInicioActividad(), null);
		this.add(getJlblCasRegularizacionProrrata(), null);
		this.add(getJlblCasTotalCuotasDeducibles(), null);
		// Fields follow the same box order as the tags, 80 through 94, with the read-only total
		// last.
		this.add(getJtxfOpeIntBienesCorrientesBase(), null);
		this.add(getJtxfOpeIntBienesCorrientesCuota(), null);
		this.add(getJtxfOpeIntBienesInversionBase(), null);
		this.add(getJtxfOpeIntBienesInversionCuota(), null);
		this.add(getJtxfImpBienesCorrientesBase(), null);
		this.add(getJtxfImpBienesCorrientesCuota(), null);
		this.add(getJtxfImpBienesInversionBase(), null);
		this.add(getJtxfImpBienesInversionCuota(), null);
		this.add(getJtxfRectificacionDeduccionesBase(), null);
		this.add(getJtxfRectificacionDeduccionesCuota(), null);
		this.add(getJtxfCompensacionAgriGanPesca(), null);
		this.add(getJtxfRegularizacionBienesInversion(), null);
		this.add(getJtxfRegularizacionInicioActividad(), null);
		this.add(getJtxfRegularizacionProrrata(), null);
		this.add(getJtxfTotalCuotasDeducibles(), null);
	}


	/**
	 * @return Casillas 80 y 81   IGIC deducible en operaciones interiores corrientes
	 */
	public JLabel getJlblOpeIntBienesCorrientes() {
		// Lazy creation: the first call builds and positions the label, later calls skip this
		// block. First of the ten rows, at y = 38, three pixels below the tags and fields of the
		// same row at y = 35.
		if (jlblOpeIntBienesCorrientes == null) {
			jlblOpeIntBienesCorrientes = new JLabel();
			// The run of dots is longer than the 368-pixel label; JLabel cuts text that does not
			// fit its bounds and ends it with an ellipsis, so the line always finishes in dots
			// right up to its edge whatever the font width.
			jlblOpeIntBienesCorrientes.setText("IGIC deducible en operaciones interiores corrientes ..................................................................................................");
			// x = 10 plus width 368 ends at 378, leaving a 10-pixel gap before the base tag at
			// 388.
			jlblOpeIntBienesCorrientes.setSize(new Dimension(368, 16));
			jlblOpeIntBienesCorrientes.setLocation(new Point(10, 38));
			jlblOpeIntBienesCorrientes.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		// Every call after the first returns this same cached instance, so calls from inicializar
		// and from outside refer to the component that is actually on screen.
		return jlblOpeIntBienesCorrientes;
	}

	/**
	 * @return Casillas 82 y 83   IGIC deducible en operaciones interiores con bienes de inversión
	 */
	public JLabel getJlblOpeIntBienesInversion() {
		// Second row at y = 65, that is 38 + 27, the row pitch used by the first eight rows.
		if (jlblOpeIntBienesInversion == null) {
			jlblOpeIntBienesInversion = new JLabel();
			jlblOpeIntBienesInversion.setText("IGIC deducible en operaciones interiores con bienes de inversión ...............................................................................................................................");
			jlblOpeIntBienesInversion.setSize(new Dimension(368, 16));
			jlblOpeIntBienesInversion.setLocation(new Point(10, 65));
			jlblOpeIntBienesInversion.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblOpeIntBienesInversion;
	}

	/**
	 * @return Casillas 84 y 85   IGIC deducible por importaciones de bienes corrientes
	 */
	public JLabel getJlblImpBienesCorrientes() {
		// Third row at y = 92, or 38 + 2 × 27; its tags and fields use 89, keeping the same
		// 3-pixel offset.
		if (jlblImpBienesCorrientes == null) {
			jlblImpBienesCorrientes = new JLabel();
			jlblImpBienesCorrientes.setText("IGIC deducible por importaciones de bienes corrientes .......................................................................................");
			jlblImpBienesCorrientes.setSize(new Dimension(368, 16));
			jlblImpBienesCorrientes.setLocation(new Point(10, 92));
			jlblImpBienesCorrientes.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblImpBienesCorrientes;
	}

	/**
	 * @return Casillas 86 y 87   IGIC deducible por importaciones de bienes de inversión
	 */
	public JLabel getJlblImpBienesInversion() {
		// Fourth row at y = 119 = 38 + 3 × 27, paired with base box 86 and cuota box 87.
		if (jlblImpBienesInversion == null) {
			jlblImpBienesInversion = new JLabel();
			jlblImpBienesInversion.setText("IGIC deducible por importaciones de bienes de inversión ....................................................................................................................................................");
			jlblImpBienesInversion.setSize(new Dimension(368, 16));
			jlblImpBienesInversion.setLocation(new Point(10, 119));
			jlblImpBienesInversion.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblImpBienesInversion;
	}

	/**
	 * @return Casillas 88 y 89   Rectificación de deducciones
	 */
	public JLabel getJlblRectificacionDeducciones() {
		// Fifth row at y = 146, the last row with a base column, so it keeps the 368-pixel width
		// that stops short of the base tag at 388.
		if (jlblRectificacionDeducciones == null) {
			jlblRectificacionDeducciones = new JLabel();
			jlblRectificacionDeducciones.setText("Rectificación de deducciones ...............................................................................................................................................................................................................................................................................................................");
			jlblRectificacionDeducciones.setSize(new Dimension(368, 16));
			jlblRectificacionDeducciones.setLocation(new Point(10, 146));
			jlblRectificacionDeducciones.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblRectificacionDeducciones;
	}

	/**
	 * @return Apartado 90  Compensación en régimen especial de agricultura, ganadería y pesca
	 */
	public JLabel getJlblCompensacionAgriGanPesca() {
		// From this row down there is no base tag or field at x = 388 and 422, so the label widens
		// to 584 pixels and ends at 594, 21 pixels before the cuota tag at 615.
		if (jlblCompensacionAgriGanPesca == null) {
			jlblCompensacionAgriGanPesca = new JLabel();
			// Plain-text JLabel content is drawn on a single line and the label is only 16 pixels
			// high, so this string never shows as two lines despite the CR LF inside it.
			jlblCompensacionAgriGanPesca.setText("Compensación en régimen especial de agricultura, ganadería y pesca\r\n...............................................................................................................................................................................................................................................................................................................");
			jlblCompensacionAgriGanPesca.setSize(new Dimension(584, 16));
			jlblCompensacionAgriGanPesca.setLocation(new Point(10, 173));
			jlblCompensacionAgriGanPesca.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblCompensacionAgriGanPesca;
	}

	/**
	 * @return Apartado 91   Regularización por cuotas soportadas por bienes de inversión
	 */
	public JLabel getJlblRegularizacionBienesInversion() {
		// Seventh row at y = 200 = 38 + 6 × 27, matched with tag and field at 197.
		if (jlblRegularizacionBienesInversion == null) {
			jlblRegularizacionBienesInversion = new JLabel();
			jlblRegularizacionBienesInversion.setText("Regularización por cuotas soportadas por bienes de inversión\r\n...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacionBienesInversion.setSize(new Dimension(584, 16));
			jlblRegularizacionBienesInversion.setLocation(new Point(10, 200));
			jlblRegularizacionBienesInversion.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblRegularizacionBienesInversion;
	}

	/**
	 * @return Apartado 92   Regularización por cuotas soportadas antes del inicio de la actividad
	 */
	public JLabel getJlblRegularizacionInicioActividad() {
		// Eighth row at y = 227 = 38 + 7 × 27, the last row on the regular 27-pixel pitch.
		if (jlblRegularizacionInicioActividad == null) {
			jlblRegularizacionInicioActividad = new JLabel();
			jlblRegularizacionInicioActividad.setText("Regularización por cuotas soportadas antes del inicio de la actividad ...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacionInicioActividad.setSize(new Dimension(584, 16));
			jlblRegularizacionInicioActividad.setLocation(new Point(10, 227));
			jlblRegularizacionInicioActividad.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblRegularizacionInicioActividad;
	}

	/**
	 * @return Apartado 93   Regularización por aplicación del porcentaje definitivo de prorrata
	 */
	public JLabel getJlblRegularizacionProrrata() {
		// The ninth row breaks the pitch: y = 253 is 26 below 227, and its tag and field at 251
		// sit 2 pixels above the text rather than 3.
		if (jlblRegularizacionProrrata == null) {
			jlblRegularizacionProrrata = new JLabel();
			jlblRegularizacionProrrata.setText("Regularización por aplicación del porcentaje definitivo de prorrata  ...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacionProrrata.setSize(new Dimension(584, 16));
			jlblRegularizacionProrrata.setLocation(new Point(10, 253));
			jlblRegularizacionProrrata.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
		}
		return jlblRegularizacionProrrata;
	}

	/**
	 * @return Apartado 94   Total cuotas deducibles ( 81 + 83 + 85 + 87 + 89 + 90 + 91 + 92 + 93 )
	 */
	public JLabel getJlblTotalCuotasDeducibles() {
		// Total row: starts at x = 50 rather than 10 and is 544 wide, so it still ends at 594 like
		// the single-column rows above; the bold font sets it apart as the sum line.
		if (jlblTotalCuotasDeducibles == null) {
			jlblTotalCuotasDeducibles = new JLabel();
			// The text names the nine cuota boxes that make up box 94: the odd boxes 81 to 89 from
			// the two-column rows and 90 to 93 from the single-column rows. No base box (80, 82,
			// 84, 86, 88) is part of it, and nothing in this class performs the addition.
			jlblTotalCuotasDeducibles.setText("Total cuotas deducibles ( 81 + 83 + 85 + 87 + 89 + 90 + 91 + 92 + 93 ) ...............................................................................................................................................................................................................................................................................................................");
			jlblTotalCuotasDeducibles.setSize(new Dimension(544, 16));
			// y = 282 is 29 below the previous row and 2 below its own tag and field at 280.
			jlblTotalCuotasDeducibles.setLocation(new Point(50, 282));
			jlblTotalCuotasDeducibles.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
		}
		return jlblTotalCuotasDeducibles;
	}

	/**
	 * @return Apartado 80: Casillero de la Base de la cuota
	 */
	public JLabel getJlblCasOpeIntBienesCorrientesBase() {
		// Tag for box 80, top of the base column. All fifteen tag getters repeat the same styling
		// steps, so a change to tag appearance has to be made in each of them.
		if (jlblCasOpeIntBienesCorrientesBase == null) {
			// The number is the tag's only text and is centred so that every number from 80 to 94
			// sits in the middle of its fixed-size box.
			jlblCasOpeIntBienesCorrientesBase = new JLabel("80");
			// A JLabel is transparent by default; without setOpaque(true) the black background set
			// below would not be painted and the white number would not stand out against the
			// panel.
			jlblCasOpeIntBienesCorrientesBase.setOpaque(true);
			jlblCasOpeIntBienesCorrientesBase.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasOpeIntBienesCorrientesBase.setForeground( Color.WHITE );
			jlblCasOpeIntBienesCorrientesBase.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasOpeIntBienesCorrientesBase.setBackground( Color.BLACK );
			// The shared size constant keeps all tags identical. With a null layout only setSize
			// affects what is drawn; the preferred size is only what getPreferredSize reports to
			// any code that asks.
			jlblCasOpeIntBienesCorrientesBase.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasOpeIntBienesCorrientesBase.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			// x = 388 is 10 pixels right of the description label's end at 378 and 34 pixels left
			// of the base field at 422.
			jlblCasOpeIntBienesCorrientesBase.setLocation(388,  35);
		}
		return jlblCasOpeIntBienesCorrientesBase;
	}

	/**
	 * @return Apartado 81: Casillero de la Cuota
	 */
	public JLabel getJlblCasOpeIntBienesCorrientesCuota() {
		// Tag for box 81 heads the cuota column at x = 615, 227 pixels right of the base tag, the
		// same step as from base field 422 to cuota field 649.
		if (jlblCasOpeIntBienesCorrientesCuota == null) {
			jlblCasOpeIntBienesCorrientesCuota = new JLabel("81");
			jlblCasOpeIntBienesCorrientesCuota.setOpaque(true);
			jlblCasOpeIntBienesCorrientesCuota.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasOpeIntBienesCorrientesCuota.setForeground( Color.WHITE );
			jlblCasOpeIntBienesCorrientesCuota.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasOpeIntBienesCorrientesCuota.setBackground( Color.BLACK );
			jlblCasOpeIntBienesCorrientesCuota.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasOpeIntBienesCorrientesCuota.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasOpeIntBienesCorrientesCuota.setLocation(615,  35);
		}
		return jlblCasOpeIntBienesCorrientesCuota;
	}

	/**
	 * @return Apartado 82: Casillero de la Base de la cuota
	 */
	public JLabel getJlblCasOpeIntBienesInversionBase() {
		// Box 82 tag, base column, second row at y = 62, which is 35 + 27.
		if (jlblCasOpeIntBienesInversionBase == null) {
			jlblCasOpeIntBienesInversionBase = new JLabel("82");
			jlblCasOpeIntBienesInversionBase.setOpaque(true);
			jlblCasOpeIntBienesInversionBase.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasOpeIntBienesInversionBase.setForeground( Color.WHITE );
			jlblCasOpeIntBienesInversionBase.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasOpeIntBienesInversionBase.setBackground( Color.BLACK );
			// setSize comes before setPreferredSize here, the reverse of box 80; the order makes
			// no difference because neither call depends on the other.
			jlblCasOpeIntBienesInversionBase.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasOpeIntBienesInversionBase.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasOpeIntBienesInversionBase.setLocation(388,  62);
		}
		return jlblCasOpeIntBienesInversionBase;
	}

	/**
	 * @return Apartado 83: Casillero de la Cuota
	 */
	public JLabel getJlblCasOpeIntBienesInversionCuota() {
		// Box 83 tag, cuota column, second row at y = 62.
		if (jlblCasOpeIntBienesInversionCuota == null) {
			jlblCasOpeIntBienesInversionCuota = new JLabel("83");
			jlblCasOpeIntBienesInversionCuota.setOpaque(true);
			jlblCasOpeIntBienesInversionCuota.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasOpeIntBienesInversionCuota.setForeground( Color.WHITE );
			jlblCasOpeIntBienesInversionCuota.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasOpeIntBienesInversionCuota.setBackground( Color.BLACK );
			jlblCasOpeIntBienesInversionCuota.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasOpeIntBienesInversionCuota.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasOpeIntBienesInversionCuota.setLocation(615,  62);
		}
		return jlblCasOpeIntBienesInversionCuota;
	}

	/**
	 * @return Apartado 84: Casillero de la Base de la cuota
	 */
	public JLabel getJlblCasImpBienesCorrientesBase() {
		// Box 84 tag, base column, at y = 89 = 35 + 2 × 27.
		if (jlblCasImpBienesCorrientesBase == null) {
			jlblCasImpBienesCorrientesBase = new JLabel("84");
			jlblCasImpBienesCorrientesBase.setOpaque(true);
			jlblCasImpBienesCorrientesBase.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasImpBienesCorrientesBase.setForeground( Color.WHITE );
			jlblCasImpBienesCorrientesBase.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasImpBienesCorrientesBase.setBackground( Color.BLACK );
			jlblCasImpBienesCorrientesBase.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesCorrientesBase.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesCorrientesBase.setLocation(388,  89);
		}
		return jlblCasImpBienesCorrientesBase;
	}

	/**
	 * @return Apartado 85: Casillero de la Cuota
	 */
	public JLabel getJlblCasImpBienesCorrientesCuota() {
		// Box 85 tag, cuota column, third row.
		if (jlblCasImpBienesCorrientesCuota == null) {
			jlblCasImpBienesCorrientesCuota = new JLabel("85");
			jlblCasImpBienesCorrientesCuota.setOpaque(true);
			jlblCasImpBienesCorrientesCuota.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasImpBienesCorrientesCuota.setForeground( Color.WHITE );
			jlblCasImpBienesCorrientesCuota.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasImpBienesCorrientesCuota.setBackground( Color.BLACK );
			jlblCasImpBienesCorrientesCuota.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesCorrientesCuota.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesCorrientesCuota.setLocation(615,  89);
		}
		return jlblCasImpBienesCorrientesCuota;
	}

	/**
	 * @return Apartado 86: Casillero de la Base de la cuota
	 */
	public JLabel getJlblCasImpBienesInversionBase() {
		// Box 86 tag, base column, fourth row at y = 116.
		if (jlblCasImpBienesInversionBase == null) {
			jlblCasImpBienesInversionBase = new JLabel("86");
			jlblCasImpBienesInversionBase.setOpaque(true);
			jlblCasImpBienesInversionBase.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasImpBienesInversionBase.setForeground( Color.WHITE );
			jlblCasImpBienesInversionBase.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasImpBienesInversionBase.setBackground( Color.BLACK );
			jlblCasImpBienesInversionBase.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesInversionBase.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesInversionBase.setLocation(388,  116);
		}
		return jlblCasImpBienesInversionBase;
	}

	/**
	 * @return Apartado 87: Casillero de la Cuota
	 */
	public JLabel getJlblCasImpBienesInversionCuota() {
		// Box 87 tag, cuota column, fourth row.
		if (jlblCasImpBienesInversionCuota == null) {
			jlblCasImpBienesInversionCuota = new JLabel("87");
			jlblCasImpBienesInversionCuota.setOpaque(true);
			jlblCasImpBienesInversionCuota.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasImpBienesInversionCuota.setForeground( Color.WHITE );
			jlblCasImpBienesInversionCuota.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasImpBienesInversionCuota.setBackground( Color.BLACK );
			jlblCasImpBienesInversionCuota.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesInversionCuota.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasImpBienesInversionCuota.setLocation(615,  116);
		}
		return jlblCasImpBienesInversionCuota;
	}

	/**
	 * @return Apartado 88: Casillero de la Base de la cuota
	 */
	public JLabel getJlblCasRectificacionDeduccionesBase() {
		// Box 88 tag, the last one in the base column; rows below have nothing at x = 388.
		if (jlblCasRectificacionDeduccionesBase == null) {
			jlblCasRectificacionDeduccionesBase = new JLabel("88");
			jlblCasRectificacionDeduccionesBase.setOpaque(true);
			jlblCasRectificacionDeduccionesBase.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasRectificacionDeduccionesBase.setForeground( Color.WHITE );
			jlblCasRectificacionDeduccionesBase.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasRectificacionDeduccionesBase.setBackground( Color.BLACK );
			jlblCasRectificacionDeduccionesBase.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRectificacionDeduccionesBase.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRectificacionDeduccionesBase.setLocation(388,  143);
		}
		return jlblCasRectificacionDeduccionesBase;
	}

	/**
	 * @return Apartado 89  Casillero de la Cuota
	 */
	public JLabel getJlblCasRectificacionDeduccionesCuota() {
		// Box 89 tag closes the two-column block; box 89 is the fifth cuota box counted in the
		// total of box 94.
		if (jlblCasRectificacionDeduccionesCuota == null) {
			jlblCasRectificacionDeduccionesCuota = new JLabel("89");
			jlblCasRectificacionDeduccionesCuota.setOpaque(true);
			jlblCasRectificacionDeduccionesCuota.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasRectificacionDeduccionesCuota.setForeground( Color.WHITE );
			jlblCasRectificacionDeduccionesCuota.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasRectificacionDeduccionesCuota.setBackground( Color.BLACK );
			jlblCasRectificacionDeduccionesCuota.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRectificacionDeduccionesCuota.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRectificacionDeduccionesCuota.setLocation(615,  143);
		}
		return jlblCasRectificacionDeduccionesCuota;
	}

	/**
	 * @return Apartado 90  ** Casillero de la Cuota - Compensación en régimen especial de agricultura, ganadería y pesca
	 */
	public JLabel getJlblCasCompensacionAgriGanPesca() {
		// Box 90 exists only in the cuota column; its row's description label reaches to x = 594
		// where other rows have a base tag and field.
		if (jlblCasCompensacionAgriGanPesca == null) {
			jlblCasCompensacionAgriGanPesca = new JLabel("90");
			jlblCasCompensacionAgriGanPesca.setOpaque(true);
			jlblCasCompensacionAgriGanPesca.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasCompensacionAgriGanPesca.setForeground( Color.WHITE );
			jlblCasCompensacionAgriGanPesca.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasCompensacionAgriGanPesca.setBackground( Color.BLACK );
			jlblCasCompensacionAgriGanPesca.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasCompensacionAgriGanPesca.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasCompensacionAgriGanPesca.setLocation(615,  170);
		}
		return jlblCasCompensacionAgriGanPesca;
	}

	/**
	 * @return Apartado 91   Casillero de la Cuota
	 */
	public JLabel getJlblCasRegularizacionBienesInversion() {
		// Box 91 tag at y = 197 = 35 + 6 × 27.
		if (jlblCasRegularizacionBienesInversion == null) {
			jlblCasRegularizacionBienesInversion = new JLabel("91");
			jlblCasRegularizacionBienesInversion.setOpaque(true);
			jlblCasRegularizacionBienesInversion.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasRegularizacionBienesInversion.setForeground( Color.WHITE );
			jlblCasRegularizacionBienesInversion.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasRegularizacionBienesInversion.setBackground( Color.BLACK );
			jlblCasRegularizacionBienesInversion.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRegularizacionBienesInversion.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRegularizacionBienesInversion.setLocation(615,  197);
		}
		return jlblCasRegularizacionBienesInversion;
	}

	/**
	 * @return Apartado 92   Casillero de la Cuota
	 */
	public JLabel getJlblCasRegularizacionInicioActividad() {
		// Box 92 tag at y = 224, the last tag on the 27-pixel pitch.
		if (jlblCasRegularizacionInicioActividad == null) {
			jlblCasRegularizacionInicioActividad = new JLabel("92");
			jlblCasRegularizacionInicioActividad.setOpaque(true);
			jlblCasRegularizacionInicioActividad.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasRegularizacionInicioActividad.setForeground( Color.WHITE );
			jlblCasRegularizacionInicioActividad.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasRegularizacionInicioActividad.setBackground( Color.BLACK );
			jlblCasRegularizacionInicioActividad.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRegularizacionInicioActividad.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRegularizacionInicioActividad.setLocation(615,  224);
		}
		return jlblCasRegularizacionInicioActividad;
	}

	/**
	 * @return Apartado 93   Casillero de la Cuota
	 */
	public JLabel getJlblCasRegularizacionProrrata() {
		// Box 93 tag at y = 251, 27 below 224 but 2 rather than 3 pixels above its label at 253.
		if (jlblCasRegularizacionProrrata == null) {
			jlblCasRegularizacionProrrata = new JLabel("93");
			jlblCasRegularizacionProrrata.setOpaque(true);
			jlblCasRegularizacionProrrata.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasRegularizacionProrrata.setForeground( Color.WHITE );
			jlblCasRegularizacionProrrata.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasRegularizacionProrrata.setBackground( Color.BLACK );
			jlblCasRegularizacionProrrata.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRegularizacionProrrata.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasRegularizacionProrrata.setLocation(615,  251);
		}
		return jlblCasRegularizacionProrrata;
	}

	/**
	 * @return Apartado 94   Casillero del total de cuotas deducibles
	 */
	public JLabel getJlblCasTotalCuotasDeducibles() {
		// Box 94 tag at y = 280, 29 below box 93; it keeps the same white-on-black style as the
		// other tags even though its field is read-only.
		if (jlblCasTotalCuotasDeducibles == null) {
			jlblCasTotalCuotasDeducibles = new JLabel("94");
			jlblCasTotalCuotasDeducibles.setOpaque(true);
			jlblCasTotalCuotasDeducibles.setHorizontalAlignment( SwingConstants.CENTER );
			jlblCasTotalCuotasDeducibles.setForeground( Color.WHITE );
			jlblCasTotalCuotasDeducibles.setFont( JFrameModelo425.FUENTE_ARIAL_NEGRITA_12 );
			jlblCasTotalCuotasDeducibles.setBackground( Color.BLACK );
			jlblCasTotalCuotasDeducibles.setSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasTotalCuotasDeducibles.setPreferredSize( JFrameModelo425.DIMENSION_JLABEL_CAS );
			jlblCasTotalCuotasDeducibles.setLocation(615,  280);
		}
		return jlblCasTotalCuotasDeducibles;
	}

	/**
	 * @return Apartado 80  Base imponible
	 */
	public JTextField getJtxfOpeIntBienesCorrientesBase() {
		// Box 80 field. It starts empty and right-aligned so entries line up on their right edge;
		// the panel never parses or checks what is typed, so any text is accepted.
		if (jtxfOpeIntBienesCorrientesBase == null) {
			jtxfOpeIntBienesCorrientesBase = new JTextField();
			jtxfOpeIntBienesCorrientesBase.setText("");
			jtxfOpeIntBienesCorrientesBase.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfOpeIntBienesCorrientesBase.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfOpeIntBienesCorrientesBase.setBackground( Color.WHITE );
			jtxfOpeIntBienesCorrientesBase.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesCorrientesBase.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesCorrientesBase.setLocation(422,  35);
			// Each editable field takes its popup menu from JFrameModeloComun.getMenuEmergente();
			// this class adds no listeners of its own, so that menu is the only extra behaviour
			// these fields get here.
			jtxfOpeIntBienesCorrientesBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOpeIntBienesCorrientesBase;
	}

	/**
	 * @return Apartado 81 Cuota
	 */
	public JTextField getJtxfOpeIntBienesCorrientesCuota() {
		// Box 81 field, cuota column at x = 649, 227 pixels right of the base field; it is the
		// first term listed in the total of box 94.
		if (jtxfOpeIntBienesCorrientesCuota == null) {
			jtxfOpeIntBienesCorrientesCuota = new JTextField();
			jtxfOpeIntBienesCorrientesCuota.setText("");
			jtxfOpeIntBienesCorrientesCuota.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfOpeIntBienesCorrientesCuota.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfOpeIntBienesCorrientesCuota.setBackground( Color.WHITE );
			jtxfOpeIntBienesCorrientesCuota.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesCorrientesCuota.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesCorrientesCuota.setLocation(649,  35);
			jtxfOpeIntBienesCorrientesCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOpeIntBienesCorrientesCuota;
	}

	/**
	 * @return Apartado 82 Base imponible
	 */
	public JTextField getJtxfOpeIntBienesInversionBase() {
		// Box 82 base field, second row at y = 62.
		if (jtxfOpeIntBienesInversionBase == null) {
			jtxfOpeIntBienesInversionBase = new JTextField();
			jtxfOpeIntBienesInversionBase.setText("");
			jtxfOpeIntBienesInversionBase.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfOpeIntBienesInversionBase.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfOpeIntBienesInversionBase.setBackground( Color.WHITE );
			jtxfOpeIntBienesInversionBase.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesInversionBase.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesInversionBase.setLocation(422,  62);
			jtxfOpeIntBienesInversionBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOpeIntBienesInversionBase;
	}

	/**
	 * @return Apartado 83 Cuota
	 */
	public JTextField getJtxfOpeIntBienesInversionCuota() {
		// Box 83 cuota field, one of the terms of box 94.
		if (jtxfOpeIntBienesInversionCuota == null) {
			jtxfOpeIntBienesInversionCuota = new JTextField();
			jtxfOpeIntBienesInversionCuota.setText("");
			jtxfOpeIntBienesInversionCuota.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfOpeIntBienesInversionCuota.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfOpeIntBienesInversionCuota.setBackground( Color.WHITE );
			jtxfOpeIntBienesInversionCuota.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesInversionCuota.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfOpeIntBienesInversionCuota.setLocation(649,  62);
			jtxfOpeIntBienesInversionCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOpeIntBienesInversionCuota;
	}

	/**
	 * @return Apartado 84 Base imponible
	 */
	public JTextField getJtxfImpBienesCorrientesBase() {
		// Box 84 base field, third row at y = 89.
		if (jtxfImpBienesCorrientesBase == null) {
			jtxfImpBienesCorrientesBase = new JTextField();
			jtxfImpBienesCorrientesBase.setText("");
			jtxfImpBienesCorrientesBase.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfImpBienesCorrientesBase.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfImpBienesCorrientesBase.setBackground( Color.WHITE );
			jtxfImpBienesCorrientesBase.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesCorrientesBase.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesCorrientesBase.setLocation(422,  89);
			jtxfImpBienesCorrientesBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImpBienesCorrientesBase;
	}

	/**
	 * @return Apartado 85 Cuota
	 */
	public JTextField getJtxfImpBienesCorrientesCuota() {
		// Box 85 cuota field, one of the terms of box 94.
		if (jtxfImpBienesCorrientesCuota == null) {
			jtxfImpBienesCorrientesCuota = new JTextField();
			jtxfImpBienesCorrientesCuota.setText("");
			jtxfImpBienesCorrientesCuota.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfImpBienesCorrientesCuota.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfImpBienesCorrientesCuota.setBackground( Color.WHITE );
			jtxfImpBienesCorrientesCuota.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesCorrientesCuota.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesCorrientesCuota.setLocation(649,  89);
			jtxfImpBienesCorrientesCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImpBienesCorrientesCuota;
	}

	/**
	 * @return Apartado 86 Base imponible
	 */
	public JTextField getJtxfImpBienesInversionBase() {
		// Box 86 base field, fourth row at y = 116.
		if (jtxfImpBienesInversionBase == null) {
			jtxfImpBienesInversionBase = new JTextField();
			jtxfImpBienesInversionBase.setText("");
			jtxfImpBienesInversionBase.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfImpBienesInversionBase.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfImpBienesInversionBase.setBackground( Color.WHITE );
			jtxfImpBienesInversionBase.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesInversionBase.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesInversionBase.setLocation(422,  116);
			jtxfImpBienesInversionBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImpBienesInversionBase;
	}

	/**
	 * @return Apartado 87 Cuota
	 */
	public JTextField getJtxfImpBienesInversionCuota() {
		// Box 87 cuota field, one of the terms of box 94.
		if (jtxfImpBienesInversionCuota == null) {
			jtxfImpBienesInversionCuota = new JTextField();
			jtxfImpBienesInversionCuota.setText("");
			jtxfImpBienesInversionCuota.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfImpBienesInversionCuota.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfImpBienesInversionCuota.setBackground( Color.WHITE );
			jtxfImpBienesInversionCuota.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesInversionCuota.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfImpBienesInversionCuota.setLocation(649,  116);
			jtxfImpBienesInversionCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImpBienesInversionCuota;
	}

	/**
	 * @return Apartado 88 Base imponible
	 */
	public JTextField getJtxfRectificacionDeduccionesBase() {
		// Box 88 base field, the last field at x = 422.
		if (jtxfRectificacionDeduccionesBase == null) {
			jtxfRectificacionDeduccionesBase = new JTextField();
			jtxfRectificacionDeduccionesBase.setText("");
			jtxfRectificacionDeduccionesBase.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfRectificacionDeduccionesBase.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfRectificacionDeduccionesBase.setBackground( Color.WHITE );
			jtxfRectificacionDeduccionesBase.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRectificacionDeduccionesBase.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRectificacionDeduccionesBase.setLocation(422,  143);
			jtxfRectificacionDeduccionesBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRectificacionDeduccionesBase;
	}

	/**
	 * @return Apartado 89 Cuota
	 */
	public JTextField getJtxfRectificacionDeduccionesCuota() {
		// Box 89 cuota field, last of the two-column rows.
		if (jtxfRectificacionDeduccionesCuota == null) {
			jtxfRectificacionDeduccionesCuota = new JTextField();
			jtxfRectificacionDeduccionesCuota.setText("");
			jtxfRectificacionDeduccionesCuota.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfRectificacionDeduccionesCuota.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfRectificacionDeduccionesCuota.setBackground( Color.WHITE );
			jtxfRectificacionDeduccionesCuota.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRectificacionDeduccionesCuota.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRectificacionDeduccionesCuota.setLocation(649,  143);
			jtxfRectificacionDeduccionesCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRectificacionDeduccionesCuota;
	}

	/**
	 * @return Apartado 90 ** Compensación en régimen especial de agricultura, ganadería y pesca
	 * Cuota
	 */
	public JTextField getJtxfCompensacionAgriGanPesca() {
		// Box 90 has no base field, so this cuota field stands alone on its row at x = 649.
		if (jtxfCompensacionAgriGanPesca == null) {
			jtxfCompensacionAgriGanPesca = new JTextField();
			jtxfCompensacionAgriGanPesca.setText("");
			jtxfCompensacionAgriGanPesca.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfCompensacionAgriGanPesca.setFont( JFrameModelo425.FUENTE_ARIAL_12 ); 
			jtxfCompensacionAgriGanPesca.setBackground( Color.WHITE );
			jtxfCompensacionAgriGanPesca.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfCompensacionAgriGanPesca.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfCompensacionAgriGanPesca.setLocation(649,  170);
			jtxfCompensacionAgriGanPesca.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCompensacionAgriGanPesca;
	}

	/**
	 * @return Apartado 91 Cuota
	 */
	public JTextField getJtxfRegularizacionBienesInversion() {
		// Box 91 cuota field at y = 197.
		if (jtxfRegularizacionBienesInversion == null) {
			jtxfRegularizacionBienesInversion = new JTextField();
			jtxfRegularizacionBienesInversion.setText("");
			jtxfRegularizacionBienesInversion.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfRegularizacionBienesInversion.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfRegularizacionBienesInversion.setBackground( Color.WHITE );
			jtxfRegularizacionBienesInversion.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRegularizacionBienesInversion.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRegularizacionBienesInversion.setLocation(649,  197);
			jtxfRegularizacionBienesInversion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionBienesInversion;
	}

	/**
	 * @return Apartado 92  Cuota
	 */
	public JTextField getJtxfRegularizacionInicioActividad() {
		// Box 92 cuota field at y = 224.
		if (jtxfRegularizacionInicioActividad == null) {
			jtxfRegularizacionInicioActividad = new JTextField();
			jtxfRegularizacionInicioActividad.setText("");
			jtxfRegularizacionInicioActividad.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfRegularizacionInicioActividad.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfRegularizacionInicioActividad.setBackground( Color.WHITE );
			jtxfRegularizacionInicioActividad.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRegularizacionInicioActividad.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRegularizacionInicioActividad.setLocation(649,  224);
			jtxfRegularizacionInicioActividad.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionInicioActividad;
	}

	/**
	 * @return Apartado 93   Cuota
	 */
	public JTextField getJtxfRegularizacionProrrata() {
		// Box 93 cuota field at y = 251, the last editable field and the last term of box 94.
		if (jtxfRegularizacionProrrata == null) {
			jtxfRegularizacionProrrata = new JTextField();
			jtxfRegularizacionProrrata.setText("");
			jtxfRegularizacionProrrata.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfRegularizacionProrrata.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			jtxfRegularizacionProrrata.setBackground( Color.WHITE );
			jtxfRegularizacionProrrata.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRegularizacionProrrata.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfRegularizacionProrrata.setLocation(649,  251);
			jtxfRegularizacionProrrata.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionProrrata;
	}

	/**
	 * @return Apartado 94  Total cuotas deducibles
	 */
	public JTextField getJtxfTotalCuotasDeducibles() {
		// Box 94 total field. It is the only field with no popup menu and no white background, and
		// no code in this class writes to it, so it stays empty until text is set on the instance
		// this getter returns.
		if (jtxfTotalCuotasDeducibles == null) {
			jtxfTotalCuotasDeducibles = new JTextField();
			jtxfTotalCuotasDeducibles.setText("");
			jtxfTotalCuotasDeducibles.setHorizontalAlignment( SwingConstants.RIGHT );
			jtxfTotalCuotasDeducibles.setFont( JFrameModelo425.FUENTE_ARIAL_12 );
			// Not focusable, disabled and not editable: tabbing skips it and the user can neither
			// type nor select in it, so the value shown can come only from setText calls.
			jtxfTotalCuotasDeducibles.setFocusable(false);
			jtxfTotalCuotasDeducibles.setEnabled(false);
			jtxfTotalCuotasDeducibles.setEditable(false);
			// Takes the shared colour for non-focusable boxes in place of the white used by the
			// editable fields, so the read-only total is visibly different.
			jtxfTotalCuotasDeducibles.setBackground( JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE );
			jtxfTotalCuotasDeducibles.setSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfTotalCuotasDeducibles.setPreferredSize( JFrameModelo425.DIMENSION_JTEXTFIELD );
			jtxfTotalCuotasDeducibles.setLocation(649,  280);
		}
		return jtxfTotalCuotasDeducibles;
	}
}
