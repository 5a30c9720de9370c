package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableRowSorter;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

/**
 * Relation table of epigraphs. Five black labels "01" to "05" number the visible rows to the left
 * of the scroll pane.
 */
public class PanelRelacionEpigrafes extends PanelRelacionEntidades {

	private static final long serialVersionUID = 1L;

	private static final NumberFormat FORMATO_IMPORTE = NumberFormat.getInstance(FechaUtils.LOCALE_POR_DEFECTO);

	private JTable jTable;

	private JLabel jlblEtiqueta01 = null;
	private JLabel jlblEtiqueta02 = null;
	private JLabel jlblEtiqueta03 = null;
	private JLabel jlblEtiqueta04 = null;
	private JLabel jlblEtiqueta05 = null;

	/**
	 * Constructor con modelo
	 *
	 * @param modelo
	 *            modelo definido por el panel
	 *
	 */
	public PanelRelacionEpigrafes(ModeloEpigrafe modelo) {
		// This constructor adds none of the row labels. Only the four-argument one does.
		super(modelo);
	}

	/**
	 * Constructor con modelo, titulo y dimensiones
	 *
	 * @param modelo
	 *            modelo definido por el panel
	 * @param titulo
	 *            titulo a mostrar
	 * @param ancho
	 *            ancho correspondiente al panel
	 * @param alto
	 *            alto correspondiente al panel
	 *
	 */
	public PanelRelacionEpigrafes(ModeloEpigrafe modelo, String titulo, int ancho, int alto) {
		super(modelo, titulo, ancho, alto);
		// The labels are added after the base panel is built. Their positions come from each
		// label's setBounds, not from a constraint.
		super.add(getJlblEtiqueta01(), null);
		super.add(getJlblEtiqueta02(), null);
		super.add(getJlblEtiqueta03(), null);
		super.add(getJlblEtiqueta04(), null);
		super.add(getJlblEtiqueta05(), null);
	}

	/**
	 * Devuelve el componente JTable correspondiente
	 *
	 * @return el componente JTable correspondiente
	 *
	 */
	@Override
	public JTable getJTable() {
		// Column setup and the mouse listener run only on the first call, so the listener is never
		// registered twice.
		if (this.jTable == null) {
			this.jTable = super.getJTable();

			// The amount columns 1 to 8 are sorted by their value, not by the formatted text.
			Comparator<String> comparadorImportes = new Comparator<String>() {
				public int compare(String a, String b) {
					return Double.compare(importe(a), importe(b));
				}
			};
			for (int i = 1; i < ModeloEpigrafe.NUMERO_COLUMNAS; i++) {
				((TableRowSorter<?>) this.jTable.getRowSorter()).setComparator(i, comparadorImportes);
			}

			// Columns 0 to 7 (epigraph and seven modules) are centred. The bound 8 and column 8
			// below rely on ModeloEpigrafe having 9 columns.
			for (int i = 0; i < 8; i++) {
				this.jTable.getColumnModel().getColumn(i).setCellRenderer(getRenderCentrar());
			}

			// The "Total anual" column is wider and right-aligned.
			this.jTable.getColumnModel().getColumn(8).setPreferredWidth(120);
			this.jTable.getColumnModel().getColumn(8).setCellRenderer(getRenderDerecha());

			this.jTable.addMouseListener(this);
		}
		return this.jTable;
	}

	private static double importe(String texto) {
		try {
			return FORMATO_IMPORTE.parse(texto).doubleValue();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Devuelve el componente jlblEtiqueta01
	 *
	 * @return el componente jlblEtiqueta01
	 *
	 */
	public JLabel getJlblEtiqueta01() {
		if (this.jlblEtiqueta01 == null) {
			this.jlblEtiqueta01 = new JLabel("01");
			this.jlblEtiqueta01.setOpaque(true);
			this.jlblEtiqueta01.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblEtiqueta01.setForeground(Color.WHITE);
			this.jlblEtiqueta01.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblEtiqueta01.setBackground(Color.BLACK);
			// The labels are 20 px tall and spaced every 20 px from y=57 (57, 77, 97, 117, 137).
			// The last one ends at 157, the bottom of the scroll pane.
			this.jlblEtiqueta01.setBounds(10, 57, 20, 20);
		}
		return this.jlblEtiqueta01;
	}

	/**
	 * Devuelve el componente jlblEtiqueta02
	 *
	 * @return el componente jlblEtiqueta02
	 *
	 */
	public JLabel getJlblEtiqueta02() {
		if (this.jlblEtiqueta02 == null) {
			this.jlblEtiqueta02 = new JLabel("02");
			this.jlblEtiqueta02.setOpaque(true);
			this.jlblEtiqueta02.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblEtiqueta02.setForeground(Color.WHITE);
			this.jlblEtiqueta02.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblEtiqueta02.setBackground(Color.BLACK);
			this.jlblEtiqueta02.setBounds(10, 77, 20, 20);
		}
		return this.jlblEtiqueta02;
	}

	/**
	 * Devuelve el componente jlblEtiqueta03
	 *
	 * @return el componente jlblEtiqueta03
	 *
	 */
	public JLabel getJlblEtiqueta03() {
		if (this.jlblEtiqueta03 == null) {
			this.jlblEtiqueta03 = new JLabel("03");
			this.jlblEtiqueta03.setOpaque(true);
			this.jlblEtiqueta03.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblEtiqueta03.setForeground(Color.WHITE);
			this.jlblEtiqueta03.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblEtiqueta03.setBackground(Color.BLACK);
			this.jlblEtiqueta03.setBounds(10, 97, 20, 20);
		}
		return this.jlblEtiqueta03;
	}

	/**
	 * Devuelve el componente jlblEtiqueta04
	 *
	 * @return el componente jlblEtiqueta04
	 *
	 */
	public JLabel getJlblEtiqueta04() {
		if (this.jlblEtiqueta04 == null) {
			this.jlblEtiqueta04 = new JLabel("04");
			this.jlblEtiqueta04.setOpaque(true);
			this.jlblEtiqueta04.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblEtiqueta04.setForeground(Color.WHITE);
			this.jlblEtiqueta04.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblEtiqueta04.setBackground(Color.BLACK);
			this.jlblEtiqueta04.setBounds(10, 117, 20, 20);
		}
		return this.jlblEtiqueta04;
	}

	/**
	 * Devuelve el componente jlblEtiqueta05
	 *
	 * @return el componente jlblEtiqueta05
	 *
	 */
	public JLabel getJlblEtiqueta05() {
		if (this.jlblEtiqueta05 == null) {
			this.jlblEtiqueta05 = new JLabel("05");
			this.jlblEtiqueta05.setOpaque(true);
			this.jlblEtiqueta05.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblEtiqueta05.setForeground(Color.WHITE);
			this.jlblEtiqueta05.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblEtiqueta05.setBackground(Color.BLACK);
			this.jlblEtiqueta05.setBounds(10, 137, 20, 20);
		}
		return this.jlblEtiqueta05;
	}

	/**
	 * Devuelve los limites del JScrollPane correspondiente
	 *
	 * @return los limites del JScrollPane correspondiente
	 *
	 */
	@Override
	public Rectangle getJScrollPaneBounds() {
		// x=31 starts just right of the labels, which span x 10 to 30. The bottom edge is 31 + 126
		// = 157, level with the last label.
		return new Rectangle(31, 31, 810, 126);
	}

	/**
	 * Devuelve los limites del JTable correspondiente
	 *
	 * @return los limites del JTable correspondiente
	 *
	 */
	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(10, 24, 770, 158);
	}

}
