/*
 * Shows the interesados of a resumen in a read-only, sortable, single-selection table and reports
 * clicks on a row to the owning PanelResumen. The inner ModeloInteresado holds the list that every
 * accessor reads: addInteresado appends to it, setInteresado swaps in the caller's list, and both
 * refire the model so the table reloads. Rows can be in a different order in the view than in that
 * list because of the TableRowSorter, so selection lookups and clicks convert between view rows
 * and model rows. The constructor builds the table, its model and the scroll pane once, before any
 * other method is used.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.resumen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

/**
 * Muestra la relacion de interesados
 */
public class PanelRelacionResumenInteresados extends JPanel implements MouseListener {

    private static final long serialVersionUID = 1L;
    /**
     * Owner set by PanelResumen through setPadre; mouseClicked forwards row clicks to its
     * itemListener and does nothing while this is null.
     */
    private PanelResumen padre = null;
    private JTable jTable;
    private JScrollPane jScrollPane;
    /**
     * Created together with the table in getJTable and never replaced, so getModeloInteresado
     * returns null until the table has been built.
     */
    private ModeloInteresado modeloInteresado;
    

    public PanelRelacionResumenInteresados() {
        super();
        inicializar();
    }

    private void inicializar() {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "5.- Relación de Interesados ",
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);
        // With a null layout the scroll pane is placed only by the size and location given in
        // getJScrollPane.
        this.setLayout(null);
        this.setSize(new Dimension(910, 191));
        this.setPreferredSize(new java.awt.Dimension(910, 191));
        this.add(getJScrollPane());
    }

    public JTable getJTable() {
        if (jTable == null) {
            jTable = new JTable();
            jTable.setBounds(10, 22, 880, 160);
            jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            //cabecera
            TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
            // The cast assumes the look and feel's header renderer is a JLabel; the centring and
            // font set on it then apply to every header cell.
            JLabel headerLabel = (JLabel) rendererFromHeader;
            headerLabel.setHorizontalAlignment(JLabel.CENTER);
            headerLabel.setVerticalAlignment(JLabel.CENTER);
            headerLabel.setFont(new Font("Arial", Font.PLAIN, 11));
            //filas
            modeloInteresado = new ModeloInteresado();
            // The model must be set before the column settings below, because the seven columns
            // are created from its getColumnCount, and getColumn would fail on an empty column
            // model.
            jTable.setModel(modeloInteresado);
            // Sorting lets the view row order differ from the list order, which is why the other
            // methods convert row indexes.
            jTable.setRowSorter(new TableRowSorter<TableModel>(modeloInteresado));
            jTable.setFont(new Font("Arial", Font.PLAIN, 11));
            jTable.setShowGrid(true);
            jTable.setShowHorizontalLines(true);
            jTable.setShowVerticalLines(false);
            
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
            centerRenderer.setHorizontalAlignment( JLabel.CENTER );            
                        
            // Under the table's default auto-resize mode the columns are stretched to fill the
            // width, so these widths act as relative proportions rather than exact pixels.
            jTable.getColumnModel().getColumn(0).setPreferredWidth(10);
            jTable.getColumnModel().getColumn(0).setCellRenderer( renderer );
            
            jTable.getColumnModel().getColumn(1).setPreferredWidth(10);
            jTable.getColumnModel().getColumn(1).setCellRenderer( renderer );
            
            jTable.getColumnModel().getColumn(2).setPreferredWidth(240);
            jTable.getColumnModel().getColumn(2).setCellRenderer( renderer );
            
            jTable.getColumnModel().getColumn(3).setPreferredWidth(75);
            jTable.getColumnModel().getColumn(3).setCellRenderer( centerRenderer );
            
            jTable.getColumnModel().getColumn(4).setPreferredWidth(180);
            jTable.getColumnModel().getColumn(4).setCellRenderer( centerRenderer );
            
            jTable.getColumnModel().getColumn(5).setPreferredWidth(8);
            jTable.getColumnModel().getColumn(5).setCellRenderer( centerRenderer );
            
            jTable.getColumnModel().getColumn(6).setPreferredWidth(8);
            jTable.getColumnModel().getColumn(6).setCellRenderer( centerRenderer );            
                     
            // The panel itself listens, so that mouseClicked receives clicks on rows.
            jTable.addMouseListener(this);
        }
        return jTable;
    }    

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    protected JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            // Builds the table first, so calling this from inicializar is what creates jTable and
            // modeloInteresado.
            jScrollPane = new JScrollPane(getJTable());
            jScrollPane.setSize(new Dimension(890, 160));
            jScrollPane.setLocation(new Point(10, 22));
        }
        return jScrollPane;
    }

    /**
     * @param padre
     *            the padre to set
     */
    protected void setPadre(PanelResumen padre) {
        this.padre = padre;
    }

    /**
     * añadir un interesado a la tabla
     * 
     * @param interesado
     */
    public void addInteresado(Interesado interesado) {
        getModeloInteresado().addInteresados(interesado);
        // The model adds without firing any event, so this full refresh is what makes the new row
        // appear and be sorted.
        getModeloInteresado().fireTableDataChanged();
        getJTable().repaint();
    }

    public void setInteresado(List<Interesado> interesados) {
        if (interesados != null) {
            // The caller's list is kept, not copied, so later changes to it show in the table only
            // after another refresh; a null list is ignored and the current rows stay.
            getModeloInteresado().setInteresados(interesados);
            getModeloInteresado().fireTableDataChanged();
            getJTable().repaint();
        }
    }

    public void limpiarSeleccion(boolean repintar) {
        getJTable().clearSelection();
        if (repintar) {
            getJTable().repaint();
        }
    }

    private ModeloInteresado getModeloInteresado() {
        return modeloInteresado;
    }

    public Interesado getInteresadoSeleccionado() {
        // Nothing selected yields null; otherwise the view row is mapped to the model row so the
        // right object is returned while the table is sorted.
        if (jTable.getSelectedRow() == -1) {
            return null;
        }
        return ((ModeloInteresado) jTable.getModel()).getInteresados().get(
                jTable.convertRowIndexToModel(jTable.getSelectedRow()));
    }

    
    /**
     * @param interesado
     */
    public void seleccionaInteresado(Interesado interesado) {
    	if (interesado == null) {
			return;
		}
    	
    	java.util.List<Interesado> listaInteresados = ((ModeloInteresado) jTable.getModel()).getInteresados();
    	
		for (int i = 0; i < listaInteresados.size(); i++) {
			// Matches by identity, not equals, so an equal but different object selects nothing;
			// if the same object appears twice, the later row ends up selected because each call
			// replaces the selection.
			if (listaInteresados.get(i)==interesado) {
				jTable.setRowSelectionInterval(jTable.convertRowIndexToView( i), jTable.convertRowIndexToView( i));
				// Scrolls the viewport so that the first cell of the selected row is visible.
				jTable.scrollRectToVisible(new Rectangle(jTable.getCellRect(jTable.convertRowIndexToView( i), 0, true)));
			}
		}
    }
    
    

    private class ModeloInteresado extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        /**
         * Backing list for all rows; setInteresados may replace it with a list owned by the
         * caller.
         */
        List<Interesado> interesados = new ArrayList<Interesado>();

        public ModeloInteresado() {
            super();
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount() {
            return interesados.size();
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount() {
            return 7;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Posición";
                case 1:
                    return "NIF/CIF";
                case 2:
                    return "Apellidos y nombre";
                case 3:
                    return "Título";
                case 4:
                    return "Parentesco";
                case 5:
                    return "Grupo";        
                case 6:
                    return "Tramo";                    
            }
            return null;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnClass(int)
         */
        public Class<?> getColumnClass(int columnIndex) {
            return String.class;
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int rowIndex, int columnIndex) {

            if (rowIndex >= interesados.size()) {
                return null;
            }

            if (columnIndex >= this.getColumnCount()) {
                return null;
            }

            switch (columnIndex) {
                case 0:
                    // The position comes from the model row, not the view row, so it stays with
                    // its interesado when sorted; row index 4 gives "5", padded to "000005".
                    return StringUtils.leftPad((rowIndex + 1) + "", 6, "0");
                case 1:
                    // Every data column reads through the Interesado's contribuyente; columns 1
                    // and 2 go on through persona and datos personales.
                    return interesados.get(rowIndex).getContribuyente().getPersona().getDatosPersonales().getNif();
                case 2:
                    return interesados.get(rowIndex).getContribuyente().getPersona().getDatosPersonales().getNombre();                    
                case 3:
                    return interesados.get(rowIndex).getContribuyente().getDescripcionTituloSucesorio();
                case 4:
                    return interesados.get(rowIndex).getContribuyente().getDescripcionParentesco();
                case 5:
                    return interesados.get(rowIndex).getContribuyente().getGrupoParentesco();
                case 6:
                    return interesados.get(rowIndex).getContribuyente().getTramo();
                }
            return null;
        }

        
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        public List<Interesado> getInteresados() {
            return interesados;
        }

        public void addInteresados(Interesado interesado) {
            interesados.add(interesado);
        }

        /**
         * @param interesados
         *            the interesados to set
         */
        public void setInteresados(List<Interesado> interesados) {
            this.interesados = interesados;
        }
    }

    /**
     * @see java.awt.Component#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // Only the scroll pane is toggled; the table's own enabled state, which mouseClicked
        // checks, is left as it is.
        this.getJScrollPane().setEnabled(enabled);
    }

    /*
     * ( non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent evt) {
        if (!jTable.isEnabled()) {
            return;
        }
        // rowAtPoint gives a view row, or -1 when the click falls outside every row.
        int row = this.jTable.rowAtPoint(evt.getPoint());
        if (row != -1 && padre != null && padre.itemListener != null) {
            List<Interesado> interesados = ((ModeloInteresado) jTable.getModel()).getInteresados();
            if (interesados.size() >= row) {
            	Interesado interesado = interesados.get(jTable.convertRowIndexToModel(row));
                // Notifies the owner with the PanelResumen as source and the clicked Interesado as
                // the item, marked SELECTED.
                padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, interesado, ItemEvent.SELECTED));
            }
        }
    }

    /**
     * This and the remaining MouseListener methods are empty; only clicks are handled.
     */
    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

}
