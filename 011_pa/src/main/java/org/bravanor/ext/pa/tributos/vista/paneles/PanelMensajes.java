/*
 * Shows a list of messages in a four-column read-only table with a footer label that counts errors
 * and warnings, and reports a click on a row to one registered listener as an item-selection
 * event. The constructor stores the column widths and then calls inicializa, whose lazy getters
 * build the table, the scroll pane and the footer, so the widths must be set before that call.
 * Callers pass a new list to setMensajes, which hands it to the inner table model, refreshes the
 * table and rebuilds the footer text. The model reads each Mensaje to fill the icon, code, section
 * and description cells.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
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

public class PanelMensajes extends JPanel implements MouseListener, ItemSelectable {

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;
	
	private JLabel jlblPieTabla = null;
	
	/**
	 * Only one listener is held; a later addItemListener replaces the earlier one instead of
	 * adding to it.
	 */
	private ItemListener itemListener = null;

	// Anchura de las columnas del panel
	private static final int ANCHURA_COLUMNA_0 = 25;
	private static final int ANCHURA_COLUMNA_1 = 65;
	private static final int ANCHURA_COLUMNA_2 = 150;
	private static final int ANCHURA_COLUMNA_3 = 765;
	private static final int ANCHO_BARRA_SCROLL = 10;
	
	// Dimensiones de los paneles de scroll y general
	private static final int ALTURA_PANEL_SCROLL = 30;
	private static final int ALTURA_PANEL = 42;
	/**
	 * Sum of the four column widths, with a default taking the place of each null; it sets both
	 * the panel width and the preferred width of the scroll pane.
	 */
	private Integer anchoPanel = null;
	
	// Anchura opcional de las 4 columnas de la tabla de mensajes
	private Integer anchuraColumna0 = null;
	private Integer anchuraColumna1 = null;
	private Integer anchuraColumna2 = null;
	private Integer anchuraColumna3 = null;
	
	/**
	 * Constructor que utiliza las anchuras por defecto de las 4 columnas
	 */
	public PanelMensajes() {
		this(ANCHURA_COLUMNA_0, ANCHURA_COLUMNA_1, ANCHURA_COLUMNA_2, ANCHURA_COLUMNA_3);
	}	
	
	/**
	 * 
	 * Constructor que establece las anchuras por defecto de las 3 primeras columnas y recibe la anchura total para calcular la última
	 * @param anchoPanel Anchura total del panel
	 */
	public PanelMensajes(Integer anchoPanel) {
		// anchoPanel is unboxed here, so it must not be null. Worked example: for 1000 the last
		// column gets 1000 - 25 - 65 - 150 = 760, and the computed total is again 1000.
		this(ANCHURA_COLUMNA_0, ANCHURA_COLUMNA_1, ANCHURA_COLUMNA_2, anchoPanel - ANCHURA_COLUMNA_0 - ANCHURA_COLUMNA_1 - ANCHURA_COLUMNA_2);
	}	

	/**
	 * 
	 * Constructor que recibe como parámetro opcional la anchura de las columnas de la tabla
	 * @param anchuraColumna0
	 * @param anchuraColumna1
	 * @param anchuraColumna2
	 * @param anchuraColumna3
	 */
	public PanelMensajes(Integer anchuraColumna0, Integer anchuraColumna1, Integer anchuraColumna2,	Integer anchuraColumna3) {
		super();
		this.anchuraColumna0 = anchuraColumna0;
		this.anchuraColumna1 = anchuraColumna1;
		this.anchuraColumna2 = anchuraColumna2;
		this.anchuraColumna3 = anchuraColumna3;

		// Calcular anchura total sumando las columnas
		this.anchoPanel = (this.anchuraColumna0 == null ? ANCHURA_COLUMNA_0 : this.anchuraColumna0)
				+ (this.anchuraColumna1 == null ? ANCHURA_COLUMNA_1 : this.anchuraColumna1)
				+ (this.anchuraColumna2 == null ? ANCHURA_COLUMNA_2 : this.anchuraColumna2)
				+ (this.anchuraColumna3 == null ? ANCHURA_COLUMNA_3 : this.anchuraColumna3);
		
		// Must run after the width fields are assigned, because the lazy getters it triggers read
		// them to size the panel and the columns.
		inicializa();
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#addItemListener(java.awt.event.ItemListener)
	 */
	public void addItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#removeItemListener(java.awt.event.ItemListener)
	 */
	public void removeItemListener(ItemListener itemListener) {
		// Removes the listener only if it is the same instance that is registered; any other
		// argument leaves the current listener in place.
		if (this.itemListener == itemListener) {
			this.itemListener = null;
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#getSelectedObjects()
	 */
	public Object[] getSelectedObjects() {
		// Always returns null; the clicked Mensaje is delivered only through the ItemEvent built
		// in mouseClicked.
		return null;
	}

	/**
	 * Inicializa el panel de mensajes
	 */
	private void inicializa() {
		// The fixed height of 42 leaves room for the 30-pixel scroll area plus the footer label.
		this.setSize(anchoPanel, ALTURA_PANEL);
		this.setLayout(new BorderLayout());
		this.add(getJScrollPane(), BorderLayout.CENTER);
		this.add(getJlblPieTabla(), BorderLayout.SOUTH);
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setPreferredSize(new Dimension(anchoPanel, ALTURA_PANEL_SCROLL));
			jScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			// Ancho de las columnas
			getJTable().setColumnSelectionAllowed(false);
			// With auto-resize off, the preferred widths below are used as given, and the table
			// scrolls sideways if they are wider than the viewport.
			getJTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			getJTable().getColumnModel().getColumn(0).setPreferredWidth(anchuraColumna0 == null ? ANCHURA_COLUMNA_0 : anchuraColumna0);
			getJTable().getColumnModel().getColumn(1).setPreferredWidth(anchuraColumna1 == null ? ANCHURA_COLUMNA_1 : anchuraColumna1);
			getJTable().getColumnModel().getColumn(2).setPreferredWidth(anchuraColumna2 == null ? ANCHURA_COLUMNA_2 : anchuraColumna2);
			// The scrollbar margin is added only when a width was passed in. With the 1000 example
			// the last column becomes 760 + 10 = 770, while a null width falls back to 765 with no
			// margin.
			getJTable().getColumnModel().getColumn(3).setPreferredWidth(anchuraColumna3 == null ? ANCHURA_COLUMNA_3 : anchuraColumna3+ANCHO_BARRA_SCROLL);
			// Renderizador de varias líneas para las celdas de descripción
			getJTable().getColumnModel().getColumn(3).setCellRenderer(new MultiplesLineasJTable());
		}
		
		return jScrollPane;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setRowHeight(17);
			jTable.setBackground(new Color(255, 255, 204));
			jTable.setSelectionBackground(new Color(153, 0 ,0));
			jTable.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTable.setShowGrid(false);
			jTable.setBorder(null);
			
			// The model is installed before getJScrollPane reads the column model, so all four
			// columns exist when their widths are set.
			jTable.setModel(new MensajeModel());
			// The panel itself handles mouse events on the table; only mouseClicked does any work.
			jTable.addMouseListener(this);
		}
		
		return jTable;
	}
	
	/**
	 * This method initializes getJlblPieTabla	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblPieTabla() {
		if (jlblPieTabla == null) {
			jlblPieTabla = new JLabel();
		}
		return jlblPieTabla;
	}	
	
	public void setMensajes(List<Mensaje> mensajes) {
		// The old selection is cleared before the data is swapped, so no selected row index refers
		// to the previous list.
		if (getJTable().getSelectedRow() != -1) {
			getJTable().clearSelection();
		}
		((MensajeModel)getJTable().getModel()).setMensajes(mensajes);
		((MensajeModel)jTable.getModel()).fireTableDataChanged();
		// The data-changed event sent just above makes the table query the row count again for the
		// new list.
		getJTable().repaint(); 
		// The footer is rebuilt on every call from the counts of the list just installed.
		getJlblPieTabla().setText("  errores: "+getNumeroErrores()+"  advertencias: "+getNumeroAdvertencias());
	}
	
	public List<Mensaje> getMensajes() {
		// Reads jTable directly, so it relies on the constructor having built the table already.
		return ((MensajeModel)jTable.getModel()).getMensajes();
	}

	public int getNumeroMensajes() {
		// A null list counts as zero messages, which lets the counting methods below return early
		// without iterating.
		return getMensajes() == null ? 0 : getMensajes().size();
	}
	
	/**
	 * Counts only messages whose tipo is 1. For tipos [1, 0, 1, 2] it returns 2, and the message
	 * with tipo 2 is counted by neither method.
	 */
	public int getNumeroErrores() {
		int numeroErrores = 0;
		if (getNumeroMensajes() == 0) {
			return numeroErrores;
		}
		
		// Tipo 1: error
		for (Mensaje msj : getMensajes()) {
			if (msj.getTipo() == 1) {
				numeroErrores++;
			}
		}
		
		return numeroErrores;
	}

	/**
	 * Counts only messages whose tipo is 0, so [1, 0, 1, 2] gives 1.
	 */
	public int getNumeroAdvertencias() {
		int numeroAdvertencias = 0;
		if (getNumeroMensajes() == 0) {
			return numeroAdvertencias;
		}
		
		// Tipo 0: advertencia
		for (Mensaje msj : getMensajes()) {
			if (msj.getTipo() == 0) {
				numeroAdvertencias++;
			}
		}
		
		return numeroAdvertencias;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent evt) {
		Point p = evt.getPoint();
		// rowAtPoint returns -1 when the click falls below the last row, and then nothing is
		// fired.
		int row = jTable.rowAtPoint(p);
		
		if (row != -1 && this.itemListener != null) {
			List <Mensaje> mensajes = ((MensajeModel)jTable.getModel()).getMensajes();
			if (mensajes.size() >= row) {
				Mensaje mensaje = mensajes.get(row);
				// Sends the Mensaje of the clicked row as the event item, with id 1 and state
				// SELECTED, to the single registered listener.
				this.itemListener.itemStateChanged(new ItemEvent(this, 1, mensaje, ItemEvent.SELECTED));
			}
		}		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent arg0) {
		// No used
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent arg0) {
		// No used
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent arg0) {
		// No used
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent arg0) {
		// No used
	}

	/**
	 * Read-only model with one row per Mensaje and fixed columns: type icon, code, section and
	 * description.
	 */
	private class MensajeModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Starts as an empty list; setMensajes may replace it with null, which getRowCount and
		 * getValueAt both treat as no rows.
		 */
		private List<Mensaje> mensajes = null;
		private ImageIcon imgError = null;
		private ImageIcon imgAdvertencia = null;

		/**
		 * Both icons are loaded once per model, not once per cell.
		 */
		public MensajeModel() {
			mensajes = new ArrayList<Mensaje>();
			imgError = ImagenesUtils.getIcono("error");
			imgAdvertencia = ImagenesUtils.getIcono("advertencia");
		}
		
		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount() {
			return mensajes == null ? 0 : mensajes.size();
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() {
			return 4;
		}
		
		/* (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
		 */
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 0: return "";
				// The HTML wrapping lets the header show accented letters through entities.
				case 1: return "<html>C&oacute;digo</html>";
				case 2: return "<html>Apartado</html>";
				case 3: return "<html>Descripci&oacute;n</html>";
				default: return null;
			}
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
		 */
		public Class<?> getColumnClass(int columnIndex) {
			// Declaring ImageIcon for column 0 makes JTable use its icon renderer there instead of
			// drawing the text of the icon.
			if (columnIndex == 0) {
				return ImageIcon.class;
			} else {
				return String.class;
			}
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			if (mensajes == null) {
				return null;
			}
			
			// Indices outside the list or past the fourth column yield null, so a stale repaint
			// does not fail.
			if ((rowIndex < mensajes.size()) && (columnIndex < 4)) {
				switch (columnIndex) {
					// Any tipo other than 1 gets the warning icon, including values that neither
					// counter in the panel counts.
					case 0: return mensajes.get(rowIndex).getTipo() == 1 ? imgError : imgAdvertencia;
					case 1: return mensajes.get(rowIndex).getCodigo();
					case 2: return mensajes.get(rowIndex).getDescripcionSeccion();
					case 3: return mensajes.get(rowIndex).getDescripcion();
					default: return null;
				}
			}
			
			return null;
		}

		/**
		 * Stores the given list without copying it, so later changes the caller makes to that list
		 * are seen by the table.
		 */
		public void setMensajes(List<Mensaje> mensajes) {
			this.mensajes = mensajes;
		}

		public List<Mensaje> getMensajes() {
			return this.mensajes;
		}
	}
}
