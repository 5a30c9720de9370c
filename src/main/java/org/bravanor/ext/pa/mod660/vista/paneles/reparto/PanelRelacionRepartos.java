/*
 * Shows a list of Reparto objects in a read-only, single-selection table and reports clicks on a
 * row to a parent PanelRepartoIndividual. The inner table model holds the list, and addReparto and
 * setRepartos change it and then fire a data-changed event so the table redraws. Because a row
 * sorter is installed, view rows and model rows may differ, so the selection, lookup and click
 * methods convert between them before indexing the list. A click is turned into an ItemEvent
 * carrying the clicked Reparto and passed to the parent's itemListener, which can only happen
 * after setPadre has been called.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;

/**
 * Tabla con la relación de los repartos.
 *
 */
public class PanelRelacionRepartos extends JPanel implements MouseListener {

    /**
     * Parent panel that receives click notifications; it stays null until setPadre is called, and
     * while it is null mouseClicked does nothing.
     */
    private PanelRepartoIndividual padre = null;
    private JTable jTable;
    private JScrollPane jScrollPane;
    /**
     * Created inside getJTable, so it is null until the table has been built; the constructor
     * builds it through getJScrollPane.
     */
    private ModeloReparto modeloReparto;


    /**
     * This is the default constructor
     */
    public PanelRelacionRepartos() {
        super();

        // Builds the scroll pane and, through it, the table and its model, so getModelo returns a
        // non-null model once the constructor finishes.
        inicializar();
    }

    /**
     * This method initializes this
     */
    private void inicializar() {
        // With no layout manager the scroll pane keeps the fixed size and location set in
        // getJScrollPane.
        this.setLayout(null);
        this.setSize(new Dimension(896, 160));
        this.setPreferredSize(new Dimension(896, 160));
        this.add(getJScrollPane());
    }

    protected void setPadre(PanelRepartoIndividual padre) {
        this.padre = padre;
    }

    public void addReparto(Reparto r) {
        // The model only appends to its list, so the change event is fired here; without it the
        // table would not learn about the new row.
        this.getModelo().addReparto(r);
        this.getModelo().fireTableDataChanged();
        this.getJTable().repaint();

    }

    public void setRepartos(List<Reparto> repartos) {
        // A null list is ignored and the current rows stay; a non-null list replaces the rows and
        // is kept by reference, so later addReparto calls append to the caller's list.
        if (repartos != null) {
            this.getModelo().setRepartos(repartos);
            this.getModelo().fireTableDataChanged();
            this.getJTable().repaint();
        }
    }

    /**
     * The selection is cleared either way; a repaint is requested only when repintar is true.
     */
    public void limpiarSeleccion(boolean repintar) {
        this.getJTable().clearSelection();
        if (repintar) {
            this.getJTable().repaint();
        }
    }

    /**
     * Devuelve el modelo de la tabla
     * 
     * @return ModeloReparto
     */
    private ModeloReparto getModelo() {
        return modeloReparto;
    }

    /**
     * This method initializes jTable
     * 
     * @return JTable
     */
    public JTable getJTable() {
        // Built once on first call; later calls return the same table, so the model, renderers and
        // mouse listener are attached only once.
        if (jTable == null) {
            jTable = new JTable();
            jTable.setBounds(10, 22, 880, 160);
            jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            TableCellRenderer rendererFromHeader =
                jTable.getTableHeader().getDefaultRenderer();
            // The cast assumes the header's default renderer is a JLabel; since that renderer is
            // shared, the centring and font apply to every column header.
            JLabel headerLabel = (JLabel)rendererFromHeader;
            headerLabel.setHorizontalAlignment(JLabel.CENTER);
            headerLabel.setVerticalAlignment(JLabel.CENTER);
            headerLabel.setFont(new Font("Arial", Font.PLAIN, 11));

            modeloReparto = new ModeloReparto();
            jTable.setModel(modeloReparto);
            // With this sorter installed, view row indexes can differ from indexes into the
            // model's list, hence the convertRowIndex calls in the other methods.
            jTable.setRowSorter(new TableRowSorter<ModeloReparto>(modeloReparto));
            jTable.setFont(new Font("Arial", Font.PLAIN, 11));

            jTable.setShowGrid(true);
            jTable.setShowHorizontalLines(true);
            jTable.setShowVerticalLines(false);

            // A plain renderer is used for the position and interested-party columns, and a
            // centred one for the three title and adjudication columns.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
            centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);

            // Preferred widths total 680 (30 + 500 + 50 + 50 + 50); the table's auto-resize mode
            // decides how the spare width is shared.
            jTable.getColumnModel().getColumn(ModeloReparto.colPosicion).setPreferredWidth(30);
            jTable.getColumnModel().getColumn(ModeloReparto.colPosicion).setCellRenderer(renderer);

            jTable.getColumnModel().getColumn(ModeloReparto.colInteresado).setPreferredWidth(500);
            jTable.getColumnModel().getColumn(ModeloReparto.colInteresado).setCellRenderer(renderer);

            jTable.getColumnModel().getColumn(ModeloReparto.colTitulo).setPreferredWidth(50);
            jTable.getColumnModel().getColumn(ModeloReparto.colTitulo).setCellRenderer(centerRenderer);

            jTable.getColumnModel().getColumn(ModeloReparto.colSegunTitulo).setPreferredWidth(50);
            jTable.getColumnModel().getColumn(ModeloReparto.colSegunTitulo).setCellRenderer(centerRenderer);

            jTable.getColumnModel().getColumn(ModeloReparto.colAdjudicacion).setPreferredWidth(50);
            jTable.getColumnModel().getColumn(ModeloReparto.colAdjudicacion).setCellRenderer(centerRenderer);


            // Para permitir añadir un listener y detectar la selección de
            // la entidad
            jTable.addMouseListener(this);


            jTable.getTableHeader().setEnabled(false);

        }
        return jTable;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return JScrollPane
     */
    protected JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane(getJTable());
            // Sized to fit inside the 896x160 panel: 2 + 890 leaves 4 pixels at the right and 8 +
            // 148 leaves 4 at the bottom.
            jScrollPane.setSize(new Dimension(890, 148));
            jScrollPane.setLocation(new Point(2, 8));
        }

        return jScrollPane;
    }

    public Reparto getRepartoSeleccionado() {
        // A selected row of -1 means nothing is selected, which is returned as null.
        if (getJTable().getSelectedRow() == -1) {
            return null;
        }
        // The selected row is a view index and is converted to a model index before the list is
        // read.
        return
                ((ModeloReparto)getJTable().getModel()).getRepartos().get(
                getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
    }

    public void seleccionaReparto(Reparto reparto) {
        if (reparto == null) {
            return;
        }
        List<Reparto> listaRepartos =
            ((ModeloReparto)getJTable().getModel()).getRepartos();
        for (int i = 0; i < listaRepartos.size(); i++) {
            // Matches by object identity, not equals, so an equal but different Reparto is not
            // selected; if nothing matches, the current selection is left unchanged.
            if (listaRepartos.get(i) == reparto) {
                // The model index i is converted to its view position; selecting it replaces any
                // previous selection, and the table then scrolls so the row's first cell is
                // visible.
                getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i),
                                                    getJTable().convertRowIndexToView(i));
                getJTable().scrollRectToVisible(new Rectangle(getJTable()
                       .getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
            }
        }
    }

    /**
     * Modelo de repartos
     */
    private class ModeloReparto extends AbstractTableModel {
        /**
         * Column indexes shared with getJTable, which sets widths and renderers by these same
         * numbers.
         */
        protected final static int colPosicion = 0;
        protected final static int colInteresado  = 1;
        protected final static int colTitulo = 2;
        protected final static int colSegunTitulo = 3;
        protected final static int colAdjudicacion = 4;

        /**
         * Must match the number of column constants; getColumnCount returns it and getValueAt
         * rejects columns at or beyond it.
         */
        private final static int numColumnas = 5;

        // Lista de repartos
        List<Reparto> repartos = new ArrayList<Reparto>();

        /**
         * Crea un nuevo modelo de repartos
         */
        public ModeloReparto() {
        }

        /**
         * Devuelve el numero de filas del modelo
         *
         * @return int
         */
        @Override
        public int getRowCount() {
            return repartos.size();
        }

        /**
         * Devuelve el numero de columnas del modelo
         *
         * @return int
         */
        @Override
        public int getColumnCount() {
            return numColumnas;
        }

        /**
         * MEtodo que da el nombre de cada columna
         *
         * @param column
         * @return String
         */
        @Override
        public String getColumnName(int column) {
            switch (column) {
                case colPosicion:
                    return "Posición";
                case colInteresado:
                    return "Interesado";
                case colTitulo:
                    return "Título";
                case colSegunTitulo:
                    return "Según título";
                case colAdjudicacion:
                    return "Para reducción";
                default:
                    return null;
            }
        }

        /**
         * Devuelve la clase de las columnas
         *
         * @param columnIndex
         * @return Class
         */
        @Override
        public Class getColumnClass(int columnIndex) {
            // Every column is reported as String, matching the text built in getValueAt.
            return String.class;
        }

        /**
         * Devuelve el valor de cada celda
         *
         * @param rowIndex
         * @param columnIndex
         * @return Object
         */
        public Object getValueAt(int rowIndex, int columnIndex) {

            // Rows at or past the list size and columns at or past the column count yield null
            // instead of reaching the list.
            if (rowIndex >= repartos.size()) {
                return null;
            }
            if (columnIndex >= getColumnCount()) {
                return null;
            }


            switch (columnIndex) {
                case colPosicion:
                    // Position is the model row plus one, zero-padded to six characters: model row
                    // 0 becomes "000001" and row 41 becomes "000042", so it follows list order,
                    // not view order.
                    return StringUtils.leftPad(((rowIndex + 1) + ""), 6, "0");
                case colInteresado:
                    return this.repartos.get(rowIndex).getNifInteresado() + " - " + this.repartos.get(rowIndex).getNombreInteresado();
                case colTitulo:
                    return this.repartos.get(rowIndex).getTituloSucesorioTitulo();
                case colSegunTitulo:
                    // Both title columns join a concept and an assignment with a single space.
                    return this.repartos.get(rowIndex).getConceptoAdquisicionTitulo() + " " + this.repartos.get(rowIndex).getAsignacionTitulo();
                case colAdjudicacion:
                    return this.repartos.get(rowIndex).getConceptoAdquisicionAdjudicacion() + " " + this.repartos.get(rowIndex).getAsignacionAdjudicacion();

                default:
                    return null;
            }
        }

        /**
         * Indica si una celda es editable
         *
         * @param rowIndex
         * @param columnIndex
         * @return boolean
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
           // No cell is editable, so rows change only through addReparto and setRepartos.
           return false;
        }

        /**
         * Devuelve la lista de repartos
         *
         * @return List
         */
        public List<Reparto> getRepartos() {
            // Returns the live list, not a copy; the panel's lookup methods index into it with
            // model row numbers.
            return this.repartos;
        }

        /**
         * Añade un reparto
         *
         * @param r
         */
        public void addReparto(Reparto r) {
            this.repartos.add(r);
        }


        /**
         * Define la lista de repartos
         *
         * @param repartos
         */
        public void setRepartos(List<Reparto> repartos) {
            this.repartos = repartos;
        }
    }

    /**
     * Define si está habilitada la lista
     *
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The scroll pane and the table are switched. The panel keeps its own enabled state,
        // and mouseClicked checks the table's state.
        getJScrollPane().setEnabled(enabled);        
        getJTable().setEnabled(enabled);
    }        

    public void mouseClicked(MouseEvent evt) {
        // A disabled table ignores clicks, so setEnabled(false) also stops notifications to the
        // parent.
        if (!getJTable().isEnabled()) {
            return;
        }
                        
        // rowAtPoint gives a view row, or -1 when the click falls outside any row, for example
        // below the last one.
        int row = getJTable().rowAtPoint(evt.getPoint());
        if (row == -1) {
            return;
        }
        if (padre == null) {
            return;
        }
        // Indicamos que se ha cambiado el interesado y asi se actualizan todos
        // los datos
        if (padre.itemListener == null) {
            return;
        }

        // The view row is converted to a model index before the list is read, so under sorting the
        // event carries the Reparto actually shown on that row.
        List<Reparto> repartos = ((ModeloReparto)getJTable().getModel()).getRepartos();
        if (repartos.size() >= row) {
            Reparto r =
                repartos.get(getJTable().convertRowIndexToModel(row));
            // The event's source is the parent, its id is 1 and its item is the clicked Reparto
            // marked SELECTED, so the parent's listener receives it like an item selection.
            padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, r, ItemEvent.SELECTED));
        }
    }

    /**
     * Only clicks are handled; the remaining MouseListener methods are required by the interface
     * and do nothing.
     */
    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void setColorTable(Boolean estado) {
        // True gives a grey background (RGB 160, 160, 160) and false gives white; the argument is
        // unboxed, so it must not be null.
        if(estado) {
            this.getJTable().setBackground(new Color(160, 160, 160));
        } else {
            this.getJTable().setBackground(Color.WHITE);
        }
    }


}
