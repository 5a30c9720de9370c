/*
 * Shows a list of validation messages in a read-only table with four columns (type icon, code,
 * section, description), with a footer that counts errors and warnings, and passes a clicked
 * message to one registered listener. The constructors store the four column widths and use their
 * sum as the panel width, then build the scroll pane, which in turn builds the table and its inner
 * model. setMensajes swaps the model's list, refreshes the table and recomputes the footer. The
 * counters, the click handler and the cells all read that same list held by the model, where type
 * 1 counts as an error and type 0 as a warning.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.MultiplesLineasJTable;

public class PanelMensajes extends JPanel implements MouseListener, ItemSelectable
{
	private static final long serialVersionUID = 1L;

	private static final Color COLOR_MENSAJE_NO_ENFOCADO = new Color(255, 255, 204);

	private static final Color COLOR_MENSAJE_ENFOCADO = new Color(153, 0, 0);

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private JLabel jlblPieTabla = null;

	/**
	 * Only one listener is held, so a second addItemListener call replaces the first.
	 */
	private ItemListener itemListener = null;

	private static final int ANCHURA_COLUMNA_0 = 25;

	private static final int ANCHURA_COLUMNA_1 = 65;

	private static final int ANCHURA_COLUMNA_2 = 150;

	private static final int ANCHURA_COLUMNA_3 = 765;

	/**
	 * Added to the last column's width in getJScrollPane, so the default last column becomes 765 +
	 * 10 = 775 pixels.
	 */
	private static final int ANCHO_BARRA_SCROLL = 10;

	private static final int ALTURA_PANEL_SCROLL = 30;

	private static final int ALTURA_PANEL = 42;

	/**
	 * Sum of the four column widths, computed in the constructor and used as the width of the
	 * panel and of the scroll pane. With the defaults it is 25 + 65 + 150 + 765 = 1005.
	 */
	private Integer anchoPanel;

	private Integer anchuraColumna0 = null;

	private Integer anchuraColumna1 = null;

	private Integer anchuraColumna2 = null;

	private Integer anchuraColumna3 = null;

	/* Anchura predeterminadas */
	public PanelMensajes()
	{
		this(ANCHURA_COLUMNA_0, ANCHURA_COLUMNA_1, ANCHURA_COLUMNA_2, ANCHURA_COLUMNA_3);
	}

	/* Redefine última columna */
	public PanelMensajes(Integer anchoPanel)
	{
		// The last column takes what is left of the given width after the three fixed columns. For
		// 1000 it gets 1000 - 25 - 65 - 150 = 760, so anchoPanel ends up equal to the argument
		// again.
		this(ANCHURA_COLUMNA_0, ANCHURA_COLUMNA_1, ANCHURA_COLUMNA_2, anchoPanel - ANCHURA_COLUMNA_0 - ANCHURA_COLUMNA_1
				- ANCHURA_COLUMNA_2);
	}

	/* Todas las columnas redefinidas */
	public PanelMensajes(Integer anchuraColumna0, Integer anchuraColumna1, Integer anchuraColumna2, Integer anchuraColumna3)
	{
		super();

		this.anchuraColumna0 = anchuraColumna0;
		this.anchuraColumna1 = anchuraColumna1;
		this.anchuraColumna2 = anchuraColumna2;
		this.anchuraColumna3 = anchuraColumna3;

		// Each width is unboxed here, so a null argument fails with NullPointerException before
		// inicializa runs.
		this.anchoPanel = this.anchuraColumna0 + this.anchuraColumna1 + this.anchuraColumna2 + this.anchuraColumna3;
		// Must come after the widths are stored, because building the scroll pane reads them.
		inicializa();
	}

	/*
	 * Métodos de ItemSelectable para notificar al oyente cuando se
	 * clicka en uno de los mensajes
	 */
	public void addItemListener(ItemListener itemListener)
	{
		this.itemListener = itemListener;
	}

	public void removeItemListener(ItemListener itemListener)
	{
		// Compares by identity and clears the held listener only when it is that same object; any
		// other argument is ignored.
		if (this.itemListener == itemListener)
		{
			this.itemListener = null;
		}
	}

	public Object[] getSelectedObjects()
	{
		// Selection is not tracked here; clicked messages reach the listener through mouseClicked
		// instead.
		return null;
	}

	private void inicializa()
	{
		this.setSize(this.anchoPanel, ALTURA_PANEL);
		this.setLayout(new BorderLayout());
		this.add(getJScrollPane(), BorderLayout.CENTER);
		this.add(getJlblPieTabla(), BorderLayout.SOUTH);
	}

	/* Contenedor de la vista tabla */
	public JScrollPane getJScrollPane()
	{
		// Built once, from inicializa, and building it also creates the table, which getMensajes
		// and mouseClicked later read through the jTable field directly.
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setPreferredSize(new Dimension(anchoPanel, ALTURA_PANEL_SCROLL));
			jScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

			getJTable().setColumnSelectionAllowed(false);
			// With auto-resize off, the preferred widths set below become the actual column
			// widths, and a table wider than the viewport scrolls sideways.
			getJTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			getJTable().getColumnModel().getColumn(0).setPreferredWidth(anchuraColumna0 == null ? ANCHURA_COLUMNA_0 : anchuraColumna0);
			getJTable().getColumnModel().getColumn(1).setPreferredWidth(anchuraColumna1 == null ? ANCHURA_COLUMNA_1 : anchuraColumna1);
			getJTable().getColumnModel().getColumn(2).setPreferredWidth(anchuraColumna2 == null ? ANCHURA_COLUMNA_2 : anchuraColumna2);
			getJTable().getColumnModel().getColumn(3).setPreferredWidth(anchuraColumna3 == null ? ANCHURA_COLUMNA_3 : anchuraColumna3 + ANCHO_BARRA_SCROLL);

			// The description column gets MultiplesLineasJTable as its renderer, while the other
			// columns keep the table's default renderers, chosen from getColumnClass.
			getJTable().getColumnModel().getColumn(3).setCellRenderer(new MultiplesLineasJTable());
		}

		return jScrollPane;
	}

	/* JTable contenedora de los mensajes */
	public JTable getJTable()
	{
		if (jTable == null)
		{
			jTable = new JTable();
			jTable.setRowHeight(17);
			jTable.setBackground(COLOR_MENSAJE_NO_ENFOCADO);
			jTable.setSelectionBackground(COLOR_MENSAJE_ENFOCADO);
			jTable.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTable.setShowGrid(false);
			jTable.setBorder(null);
			// The model starts with an empty list, so the table shows no rows until setMensajes is
			// called.
			jTable.setModel(new MensajeModel());
			// The panel itself handles the table's clicks and turns them into item events in
			// mouseClicked.
			jTable.addMouseListener(this);
		}

		return jTable;
	}

	/* Pie de la tabla */
	public JLabel getJlblPieTabla()
	{
		if (jlblPieTabla == null)
		{
			jlblPieTabla = new JLabel();
		}

		return jlblPieTabla;
	}

	public void setMensajes(List<Mensaje> mensajes)
	{
		// The selection is cleared before the list is swapped, so the selected row index cannot
		// refer to a row of the old list.
		if (getJTable().getSelectedRow() != -1)
		{
			getJTable().clearSelection();
		}
		((MensajeModel) getJTable().getModel()).setMensajes(mensajes);
		((MensajeModel) jTable.getModel()).fireTableDataChanged();
		getJTable().repaint();

		// The footer is recomputed from the new list on each call; a null or empty list shows zero
		// for both counts.
		getJlblPieTabla().setText("  errores: " + getNumeroErrores() + "  advertencias: " + getNumeroAdvertencias());
	}

	public List<Mensaje> getMensajes()
	{
		return ((MensajeModel) jTable.getModel()).getMensajes();
	}

	public int getNumeroMensajes()
	{
		// A null list, which setMensajes may store, counts as zero messages.
		return getMensajes() == null ? 0 : getMensajes().size();
	}

	public int getNumeroErrores()
	{
		int numeroErrores = 0;
		if (getNumeroMensajes() == 0)
		{
			return numeroErrores;
		}

		for (Mensaje msj : getMensajes())
		{
			// Only type 1 is counted; getValueAt likewise shows the error icon only for type 1.
			if (msj.getTipo() == 1)
			{
				numeroErrores++;
			}
		}

		return numeroErrores;
	}

	public int getNumeroAdvertencias()
	{
		int numeroAdvertencias = 0;
		if (getNumeroMensajes() == 0)
		{
			return numeroAdvertencias;
		}

		for (Mensaje msj : getMensajes())
		{
			// Type 0 counts as a warning. A type other than 0 or 1 falls in neither total, though
			// the table shows it with the warning icon.
			if (msj.getTipo() == 0)
			{
				numeroAdvertencias++;
			}
		}

		return numeroAdvertencias;
	}

	public void mouseClicked(MouseEvent evt)
	{
		// rowAtPoint gives -1 when the click falls below the last row, and then no event is sent.
		int row = jTable.rowAtPoint(evt.getPoint());
		if (row != -1 && itemListener != null)
		{
			List<Mensaje> mensajes = ((MensajeModel) jTable.getModel()).getMensajes();
			if (mensajes.size() >= row)
			{
				Mensaje mensaje = mensajes.get(row);
				// The clicked Mensaje travels as the event's item, with this panel as the source
				// and the state SELECTED.
				itemListener.itemStateChanged(new ItemEvent(this, 1, mensaje, ItemEvent.SELECTED));
			}
		}
	}

	public void mouseEntered(MouseEvent arg0)
	{
	}

	public void mouseExited(MouseEvent arg0)
	{
	}

	public void mousePressed(MouseEvent arg0)
	{
	}

	public void mouseReleased(MouseEvent arg0)
	{
	}

	/**
	 * Read-only table model over the list that setMensajes stores; the two icons are loaded once,
	 * when the model is built.
	 */
	private class MensajeModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;

		private List<Mensaje> mensajes = null;

		private ImageIcon imgError = null;

		private ImageIcon imgAdvertencia = null;

		public MensajeModel()
		{
			mensajes = new ArrayList<Mensaje>();
			imgError = ImagenesUtils.getIcono("error");
			imgAdvertencia = ImagenesUtils.getIcono("advertencia");
		}

		public int getRowCount()
		{
			// A null list shows as an empty table instead of failing.
			return mensajes == null ? 0 : mensajes.size();
		}

		public int getColumnCount()
		{
			return 4;
		}

		public String getColumnName(int columnIndex)
		{
			switch (columnIndex)
			{
				case 0:
					return "";
				case 1:
					// Headers are HTML so that accented letters can be written as entities.
					return "<html>C&oacute;digo</html>";
				case 2:
					return "<html>Apartado</html>";
				case 3:
					return "<html>Descripci&oacute;n</html>";
				default:
					return null;
			}
		}

		public Class<?> getColumnClass(int columnIndex)
		{
			if (columnIndex == 0)
			{
				// Declaring column 0 as ImageIcon makes JTable use its icon renderer, so the cell
				// shows the picture and not its text.
				return ImageIcon.class;
			}

			return String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex)
		{
			if (mensajes == null)
			{
				return null;
			}

			if (rowIndex < mensajes.size() && columnIndex < 4)
			{
				switch (columnIndex)
				{
					case 0:
						// Type 1 gets the error icon, and any other type falls to the warning
						// icon.
						return mensajes.get(rowIndex).getTipo() == 1 ? imgError : imgAdvertencia;
					case 1:
						return mensajes.get(rowIndex).getCodigo();
					case 2:
						return mensajes.get(rowIndex).getDescripcionSeccion();
					case 3:
						return mensajes.get(rowIndex).getDescripcion();
				}
			}

			// Returned for a row or column out of range and when no list is set.
			return null;
		}

		public void setMensajes(List<Mensaje> mensajes)
		{
			this.mensajes = mensajes;
		}

		public List<Mensaje> getMensajes()
		{
			return this.mensajes;
		}

	}
}
