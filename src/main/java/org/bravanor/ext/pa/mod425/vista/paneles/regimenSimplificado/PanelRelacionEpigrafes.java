/*
 * Specialises PanelRelacionEntidades for a ModeloEpigrafe table by adding a column of black
 * row-number boxes 01 to 05 at the left and by styling the table columns. Only the four-argument
 * constructor adds the number boxes; the one-argument constructor leaves the superclass layout as
 * it is. getJTable fetches the table from the superclass once, configures widths, renderers and a
 * mouse listener on it, and caches it in its own field. The two bounds overrides return fixed
 * rectangles for the scroll pane and the table.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionEpigrafes extends PanelRelacionEntidades {
	private static final long serialVersionUID = 1L;

	/**
	 * Own cache of the configured table, null until the first getJTable call, so the column setup
	 * runs only once.
	 */
	private JTable jTable;

	private JLabel jlblEtiqueta01 = null;
	private JLabel jlblEtiqueta02 = null;
	private JLabel jlblEtiqueta03 = null;
	private JLabel jlblEtiqueta04 = null;
	private JLabel jlblEtiqueta05 = null;

	public PanelRelacionEpigrafes(ModeloEpigrafe modelo) {
		// This constructor adds no number boxes; only the four-argument one does.
		super(modelo);
	}
	
	public PanelRelacionEpigrafes(ModeloEpigrafe modelo, String textoTitulo, int ancho, int alto) {
		super(modelo, textoTitulo, ancho, alto);
		// The number boxes form a column from x 10 to 30, just left of the scroll pane that starts
		// at x 31.
		super.add(getJlblEtiqueta01(), null);
		super.add(getJlblEtiqueta02(), null);
		super.add(getJlblEtiqueta03(), null);
		super.add(getJlblEtiqueta04(), null);
		super.add(getJlblEtiqueta05(), null);
	}

	@Override
	public JTable getJTable() {
		if (jTable == null) {
			// The superclass table is fetched and configured only on the first call; later calls
			// return the cached instance.
			jTable = super.getJTable();

			// The model must expose at least eight columns, since TableColumnModel.getColumn
			// throws for an index past the last column.
			for (int i = 0; i < 8; i++) {
				jTable.getColumnModel().getColumn(i).setCellRenderer(getRenderCentrar());
				jTable.getColumnModel().getColumn(i).setMaxWidth(110);

			}

			jTable.getColumnModel().getColumn(7).setPreferredWidth(120);
			// Set after the loop, this right-aligned renderer replaces the centring one the loop
			// gave column 7.
			jTable.getColumnModel().getColumn(7).setCellRenderer(getRenderDerecha());

			// Registered inside the null check, so the panel is added as the table's mouse
			// listener only once.
			jTable.addMouseListener(this);
		}

		return jTable;
	}

	public JLabel getJlblEtiqueta01() {
		if (jlblEtiqueta01 == null) {
			jlblEtiqueta01 = new JLabel("01");
			jlblEtiqueta01.setOpaque(true);
			jlblEtiqueta01.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta01.setForeground(Color.WHITE);
			// Same black box style as the code boxes in the other panels, using the shared bold
			// Arial 12 font.
			jlblEtiqueta01.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta01.setBackground(Color.BLACK);
			// Boxes are 20 pixels square and stacked 20 pixels apart from y 57 (57, 77, 97, 117,
			// 137), so box 05 ends at y 157.
			jlblEtiqueta01.setBounds(new Rectangle(10, 57, 20, 20));
		}
		return jlblEtiqueta01;
	}

	public JLabel getJlblEtiqueta02() {
		if (jlblEtiqueta02 == null) {
			jlblEtiqueta02 = new JLabel("02");
			jlblEtiqueta02.setOpaque(true);
			jlblEtiqueta02.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta02.setForeground(Color.WHITE);
			jlblEtiqueta02.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta02.setBackground(Color.BLACK);
			jlblEtiqueta02.setBounds(new Rectangle(10, 77, 20, 20));
		}
		return jlblEtiqueta02;
	}

	public JLabel getJlblEtiqueta03() {
		if (jlblEtiqueta03 == null) {
			jlblEtiqueta03 = new JLabel("03");
			jlblEtiqueta03.setOpaque(true);
			jlblEtiqueta03.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta03.setForeground(Color.WHITE);
			jlblEtiqueta03.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta03.setBackground(Color.BLACK);
			jlblEtiqueta03.setBounds(new Rectangle(10, 97, 20, 20));
		}
		return jlblEtiqueta03;
	}

	public JLabel getJlblEtiqueta04() {
		if (jlblEtiqueta04 == null) {
			jlblEtiqueta04 = new JLabel("04");
			jlblEtiqueta04.setOpaque(true);
			jlblEtiqueta04.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta04.setForeground(Color.WHITE);
			jlblEtiqueta04.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta04.setBackground(Color.BLACK);
			jlblEtiqueta04.setBounds(new Rectangle(10, 117, 20, 20));
		}
		return jlblEtiqueta04;
	}

	public JLabel getJlblEtiqueta05() {
		if (jlblEtiqueta05 == null) {
			jlblEtiqueta05 = new JLabel("05");
			jlblEtiqueta05.setOpaque(true);
			jlblEtiqueta05.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta05.setForeground(Color.WHITE);
			jlblEtiqueta05.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta05.setBackground(Color.BLACK);
			jlblEtiqueta05.setBounds(new Rectangle(10, 137, 20, 20));
		}
		return jlblEtiqueta05;
	}

	@Override
	public Rectangle getJScrollPaneBounds() {
		// The scroll pane spans x 31 to 826 and y 31 to 157, so its bottom edge lines up with the
		// bottom of box 05.
		return new Rectangle(31, 31, 795, 126);
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(10, 24, 770, 158);
	}

}
