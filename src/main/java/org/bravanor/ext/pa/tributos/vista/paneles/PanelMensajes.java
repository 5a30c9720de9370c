package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Panel de presentación de mensajes de aviso de proceso.
 * <p>
 * Incluye un área de visualización de mensajes y un área de cuantificación de los
 * errores y advertencias que incluye el listado de mensajes. <br>
 * El área de presentación de mensajes incluye el tipo (error o advertencia) así como
 * un código y una explicación de cada mensaje.
 */
public class PanelMensajes extends JPanel implements MouseListener, ItemSelectable {

	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JLabel jlblPieTabla = null;
	private ItemListener itemListener = null;
	private static final int ANCHURA_COLUMNA_0 = 17;
	private static final int ANCHURA_COLUMNA_1 = 140;
	private static final int ANCHURA_COLUMNA_2 = 840;
	private Integer anchuraColumna0 = null;
	private Integer anchuraColumna1 = null;
	private Integer anchuraColumna2 = null;

	/**
	 * This is the default constructor
	 */
	public PanelMensajes() {
		this(null, null, null);
	}

	/**
	 * This is a constructor
	 * 
	 * @param anchuraColumna2
	 */
	public PanelMensajes(Integer anchuraColumna2) {
		this(null, null, anchuraColumna2);
	}

	/**
	 * This is a constructor
	 * 
	 * @param anchuraColumna0
	 * @param anchuraColumna1
	 * @param anchuraColumna2
	 */
	public PanelMensajes(Integer anchuraColumna0, Integer anchuraColumna1, Integer anchuraColumna2) {
		super();
		this.anchuraColumna0 = anchuraColumna0;
		this.anchuraColumna1 = anchuraColumna1;
		this.anchuraColumna2 = anchuraColumna2;
		initialize();
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#addItemListener(java.awt.event.ItemListener)
	 */
	public void addItemListener(ItemListener itemListener) {
		// This replaces any previous listener rather than adding a second one.
		this.itemListener = itemListener;
	}

	/* (non-Javadoc)
	 * @see java.awt.ItemSelectable#removeItemListener(java.awt.event.ItemListener)
	 */
	public void removeItemListener(ItemListener itemListener) {
		// The listener is removed only if it is the same instance that is registered; any other
		// argument is ignored.
		if (this.itemListener == itemListener)
			this.itemListener = null;
	}

	public Object[] getSelectedObjects() {
		// This panel exposes no selection through ItemSelectable.
		return null;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(554, 113);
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
			jScrollPane.setPreferredSize(new Dimension(728, 60));
			jScrollPane.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
			// jTable is non-null here only because getJTable() ran in the JScrollPane constructor
			// above. Keep that call first.
			jTable.setColumnSelectionAllowed(false);
			// With auto-resize off the preferred widths are kept as given. The default total of
			// 17+140+840 = 997 px exceeds the 728 px view, so a horizontal scroll bar appears.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// A null width from the constructor falls back to the class default for that column.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(anchuraColumna0 == null ? ANCHURA_COLUMNA_0 : anchuraColumna0.intValue());
			jTable.getColumnModel().getColumn(1).setPreferredWidth(anchuraColumna1 == null ? ANCHURA_COLUMNA_1 : anchuraColumna1.intValue());
			jTable.getColumnModel().getColumn(2).setPreferredWidth(anchuraColumna2 == null ? ANCHURA_COLUMNA_2 : anchuraColumna2.intValue());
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
			jTable.setSelectionBackground(new Color(153, 0, 0));
			jTable.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTable.setShowGrid(false);
			jTable.setModel(new MensajeModel());
			jTable.addMouseListener(this);
		}
		return jTable;
	}

	/**
	 * This method initializes jlblPieTabla
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblPieTabla() {
		if (jlblPieTabla == null) {
			jlblPieTabla = new JLabel();
		}
		return jlblPieTabla;
	}

	/**
	 * Define la lista de mensajes .
	 * @param mensajes
	 */
	public void setMensajes(List<Mensaje> mensajes) {
		// The selection is cleared before the list is swapped, so no selected row refers to a row
		// the new list may not have.
		if (jTable.getSelectedRow() != -1)
			jTable.clearSelection();
		((MensajeModel) jTable.getModel()).setMensajes(mensajes);
		// The model's setMensajes fires no change event, so the table is refreshed here.
		jTable.updateUI();
		// Example: two messages of tipo 1 and one of tipo 0 give "  errores: 2  advertencias: 1".
		// Any other tipo is counted in neither total.
		getJlblPieTabla().setText("  errores: " + getNumeroErrores() + "  advertencias: " + getNumeroAdvertencias());
	}

	/**
	 * Obtiene la lista de mesajes mostrada en el panel.
	 * @return
	 */
	public List<Mensaje> getMensajes() {
		return ((MensajeModel) jTable.getModel()).getMensajes();
	}

	/**
	 * Obtiene el número de mensajes contenidos en el panel.
	 * @return
	 */
	public int getNumeroMensajes() {
		// A null list counts as zero messages.
		return getMensajes() == null ? 0 : getMensajes().size();
	}

	/**
	 * Obtiene el número de errores en la lista de mensajes.
	 * @return
	 */
	public int getNumeroErrores() {
		int numeroErrores = 0;
		if (getNumeroMensajes() == 0)
			return numeroErrores;
		for (Mensaje msj : getMensajes())
			if (msj.getTipo() == 1)
				numeroErrores++;
		return numeroErrores;
	}

	/**
	 * Obtiene el número de mensajes de advertencia contenidos en la lista de mensajes.
	 * @return
	 */
	public int getNumeroAdvertencias() {
		int numeroAdvertencias = 0;
		if (getNumeroMensajes() == 0)
			return numeroAdvertencias;
		for (Mensaje msj : getMensajes())
			if (msj.getTipo() == 0)
				numeroAdvertencias++;
		return numeroAdvertencias;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent evt) {
		// rowAtPoint returns -1 for a click below the last row. Without a listener there is
		// nothing to notify.
		int row = jTable.rowAtPoint(evt.getPoint());
		if (row == -1 || itemListener == null)
			return;
		List<Mensaje> mensajes = ((MensajeModel) jTable.getModel()).getMensajes();
		if (mensajes.size() >= row) {
			Mensaje mensaje = mensajes.get(row);
			// The clicked Mensaje travels as the event item, read with getItem(). A state change
			// of 1 equals ItemEvent.SELECTED.
			itemListener.itemStateChanged(new ItemEvent(this, 1, mensaje, 1));
		}
	}
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
	public void mouseExited(MouseEvent arg0) {
		//nada que hacer
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent arg0) {
		//no hacemos nada
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent arg0) {
		//no hacemos nada
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent arg0) {
		//no hacemos nada
	}

	/**
	 * Read-only model with three columns: type icon, code and description.
	 */
	private class MensajeModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		private java.util.List<Mensaje> mensajes = null;
		private ImageIcon imgError = null;
		private ImageIcon imgAdvertencia = null;

		/**
		 * This is the default constructor
		 */
		public MensajeModel() {
			super();
			// The model starts with an empty list, so the table shows no rows before setMensajes
			// is called.
			this.mensajes = new java.util.ArrayList<Mensaje>();
			imgError = ImagenesUtils.getIcono(ImagenesUtils.IMG_ERROR);
			imgAdvertencia = ImagenesUtils.getIcono(ImagenesUtils.IMG_ADVERTENCIA);
		}

		public int getRowCount() {
			return mensajes == null ? 0 : mensajes.size();
		}

		public int getColumnCount() {
			return 3;
		}

		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 0: {
					return "";
				}
				case 1: {
					// The header is HTML so the accented letter is written as an entity.
					return "<html>C&oacute;digo</html>";
				}
				case 2: {
					return "<html>Descripci&oacute;n</html>";
				}
				default:
					return null;
			}
		}

		public Class<?> getColumnClass(int columnIndex) {
			// Declaring ImageIcon lets the table's default renderer draw the icon in column 0.
			return columnIndex == 0 ? ImageIcon.class : String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			if (mensajes == null)
				return null;
			// Out-of-range cells return null instead of throwing.
			if (rowIndex < mensajes.size() && columnIndex < 3) {
				switch (columnIndex) {
					case 0: {
						// Any tipo other than 1 shows the warning icon.
						return mensajes.get(rowIndex).getTipo() == 1 ? imgError : imgAdvertencia;
					}
					case 1: {
						return mensajes.get(rowIndex).getCodigo();
					}
					case 2: {
						return mensajes.get(rowIndex).getDescripcion();
					}
				}
			}
			return null;
		}

		public void setMensajes(java.util.List<Mensaje> mensajes) {
			this.mensajes = mensajes;
		}

		public java.util.List<Mensaje> getMensajes() {
			return this.mensajes;
		}

	}
}
