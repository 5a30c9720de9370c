/*
 * A modal Swing dialog for choosing which interested parties, each identified by NIF, a
 * distribution is applied to, using two sorted lists. The constructor copies its inputs and calls
 * cargarInteresados to fill the lists: parties whose NIF is already selected go to the destination
 * list, the rest go to the source list, and the principal NIF goes to neither. The arrow buttons
 * and double clicks move display strings between the two SortedListModel instances, and the "all"
 * buttons rebuild both lists from the stored copies. Once Aceptar or Cancelar hides the dialog,
 * the caller reads getAccion and getInteresadosSeleccionados, which returns the first nine
 * characters of each destination entry.
 */
package org.bravanor.ext.pa.mod660.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

/**
 * Acts as the action listener for Aceptar and Cancelar and as the mouse listener for both lists;
 * the four arrow buttons use the inner listener classes instead.
 */
public class DialogoAdjuntarInteresadosReparto extends JDialog implements ActionListener,
        MouseListener {
    private static final long serialVersionUID = 1L;

    private final JPanel panelInteresados = new JPanel();
    /**
     * Rebuilt on every call to getInteresadosSeleccionados rather than kept in step with the
     * lists.
     */
    private List<String> interesadosSeleccionados = null;
    /**
     * Copy of the constructor's party list, reused by the "all" buttons to rebuild both lists from
     * scratch.
     */
    private List<Interesado> interesados = null;
    /**
     * Copy of the NIFs that start in the destination list; null when the constructor received
     * null.
     */
    private List<String> nifSeleccionados = null;
    private String nifPrincipal = null;

    /**
     * Values that getAccion can return; they tell the caller whether the dialog closed through
     * Aceptar or Cancelar.
     */
    public static int ACCION_ACEPTAR = 1;
    public static int ACCION_CANCELAR = 0;

    /**
     * Starts as cancel, so closing the window any other way leaves the result as cancel.
     */
    private int accion = ACCION_CANCELAR;

    private JLabel jlblSeleccione = null;
    private JLabel jlblInteresadosFuente = null;
    private JLabel jlblInteresadosDestino = null;
    private JList listaFuente;
    /**
     * Both list models are sorted sets of "NIF name" strings, so each list stays sorted by NIF and
     * never shows the same entry twice.
     */
    private SortedListModel listaFuenteModel;
    private JList listaDestino;
    private SortedListModel listaDestinoModel;
    private JButton jbtnAnadirTodosInteresados = null;
    private JButton jbtnAnadirInteresado = null;
    private JButton jbtnQuitarInteresado = null;
    private JButton jbtnQuitarTodosInteresados = null;

    private JButton jbtnAceptar = null;
    private JButton jbtnCancelar = null;

    /**
     * The list arguments are copied into fields for later rebuilds, but the first fill uses the
     * arguments as passed; a null or empty party list or an empty principal NIF leaves both lists
     * empty.
     */
    public DialogoAdjuntarInteresadosReparto(ArrayList<Image> imagen, List<Interesado> interesados,
            List<String> nifSeleccionados, String nifPrincipal) {
        // Because the dialog is modal, setVisible(true) blocks the caller until Aceptar or
        // Cancelar calls setVisible(false), and only then can the caller read the result.
        setModal(true);

        setIconImages(imagen);

        setTitle("Aplicar reparto a otros interesados");
        setBounds(100, 100, 661, 318);
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        panelInteresados.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(panelInteresados, BorderLayout.CENTER);
        // Absolute positioning, so every component added below needs explicit bounds to appear.
        panelInteresados.setLayout(null);

        panelInteresados.add(getJlblSeleccione(), null);
        panelInteresados.add(getJlblInteresadosFuente(), null);
        panelInteresados.add(getJlblInteresadosDestino(), null);
        panelInteresados.add(getJbtnAceptar(), null);
        // Enter triggers Aceptar from anywhere in the dialog.
        getRootPane().setDefaultButton(getJbtnAceptar());
        panelInteresados.add(getJbtnCancelar(), null);
        panelInteresados.add(getJbtnAnadirTodosInteresados(), null);
        panelInteresados.add(getJbtnAnadirInteresado(), null);
        panelInteresados.add(getJbtnQuitarInteresado(), null);
        panelInteresados.add(getJbtnQuitarTodosInteresados(), null);

        // Both models must exist before cargarInteresados runs at the end of the constructor,
        // because it adds straight into them.
        listaFuenteModel = new SortedListModel();
        listaFuente = new JList(listaFuenteModel);
        listaFuente.setBounds(21, 76, 218, 158);
        listaFuente.addMouseListener(this);
        JScrollPane scrollPaneFuente = new JScrollPane(listaFuente);
        scrollPaneFuente.setSize(262, 160);
        scrollPaneFuente.setLocation(20, 75);
        panelInteresados.add(scrollPaneFuente);
        listaDestinoModel = new SortedListModel();
        listaDestino = new JList(listaDestinoModel);
        listaDestino.setBounds(87, 96, 218, 158);
        listaDestino.addMouseListener(this);
        JScrollPane scrollPaneDestino = new JScrollPane(listaDestino);
        scrollPaneDestino.setLocation(374, 75);
        scrollPaneDestino.setSize(262, 160);
        panelInteresados.add(scrollPaneDestino);

        if (interesados != null) {
            this.interesados = new ArrayList<Interesado>();
            this.interesados.addAll(interesados);
        }

        if (nifSeleccionados != null) {
            this.nifSeleccionados = new ArrayList<String>();
            this.nifSeleccionados.addAll(nifSeleccionados);
        }

        this.nifPrincipal = nifPrincipal;
        // Fills the lists; later calls from the "all" buttons pass the copied fields instead of
        // these arguments.
        cargarInteresados(interesados, nifSeleccionados, nifPrincipal);
    }

    private JLabel getJlblSeleccione() {
        if (jlblSeleccione == null) {
            jlblSeleccione = new JLabel(
                    "Seleccione los interesados  a los que se aplicará el reparto en edición");
            jlblSeleccione.setFont(new Font("Arial", Font.ITALIC, 12));
            jlblSeleccione.setBounds(10, 10, 395, 14);
        }
        return jlblSeleccione;
    }

    private JLabel getJlblInteresadosFuente() {
        if (jlblInteresadosFuente == null) {
            jlblInteresadosFuente = new JLabel("Relación de interesados");
            jlblInteresadosFuente.setSize(142, 14);
            jlblInteresadosFuente.setLocation(24, 50);
        }
        return jlblInteresadosFuente;
    }

    private JLabel getJlblInteresadosDestino() {
        if (jlblInteresadosDestino == null) {
            jlblInteresadosDestino = new JLabel("Interesados seleccionados reparto");
            jlblInteresadosDestino.setSize(217, 14);
            jlblInteresadosDestino.setLocation(374, 50);
        }
        return jlblInteresadosDestino;
    }

    /**
     * Each button getter creates its button once and returns the same instance on later calls, so
     * the listener is attached only one time.
     */
    private JButton getJbtnAnadirTodosInteresados() {
        if (jbtnAnadirTodosInteresados == null) {
            jbtnAnadirTodosInteresados = new JButton(">>");
            jbtnAnadirTodosInteresados.setBounds(292, 92, 71, 23);
            jbtnAnadirTodosInteresados.addActionListener(new AddListenerAll());
        }
        return jbtnAnadirTodosInteresados;
    }

    private JButton getJbtnAnadirInteresado() {
        if (jbtnAnadirInteresado == null) {
            jbtnAnadirInteresado = new JButton(">");
            jbtnAnadirInteresado.setBounds(292, 126, 71, 23);
            jbtnAnadirInteresado.addActionListener(new AddListener());
        }
        return jbtnAnadirInteresado;
    }

    private JButton getJbtnQuitarInteresado() {
        if (jbtnQuitarInteresado == null) {
            jbtnQuitarInteresado = new JButton("<");
            jbtnQuitarInteresado.setBounds(292, 160, 71, 23);
            jbtnQuitarInteresado.addActionListener(new RemoveListener());
        }
        return jbtnQuitarInteresado;
    }

    private JButton getJbtnQuitarTodosInteresados() {
        if (jbtnQuitarTodosInteresados == null) {
            jbtnQuitarTodosInteresados = new JButton("<<");
            jbtnQuitarTodosInteresados.setBounds(292, 194, 71, 23);
            jbtnQuitarTodosInteresados.addActionListener(new RemoveListenerAll());
        }
        return jbtnQuitarTodosInteresados;
    }

    private JButton getJbtnAceptar() {
        if (jbtnAceptar == null) {
            jbtnAceptar = new JButton("Aceptar");
            jbtnAceptar.setBounds(10, 253, 71, 23);
            // actionPerformed uses the action command, not the button's text, to tell Aceptar from
            // Cancelar.
            jbtnAceptar.setActionCommand("aceptar");
            jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
            jbtnAceptar.addActionListener(this);
        }
        return jbtnAceptar;
    }

    private JButton getJbtnCancelar() {
        if (jbtnCancelar == null) {
            jbtnCancelar = new JButton("Cancelar");
            jbtnCancelar.setBounds(91, 253, 75, 23);
            jbtnCancelar.setActionCommand("cancelar");
            jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
            jbtnCancelar.addActionListener(this);
        }
        return jbtnCancelar;
    }

    /**
     * Reparte los interesados entre ambas listas: los ya seleccionados van a la lista destino y
     * el resto a la fuente. El interesado principal no se muestra en ninguna.
     */
    private void cargarInteresados(List<Interesado> interesados, List<String> nifSeleccionados,
            String nifPrincipal) {
        // Returning early here leaves whatever the models already hold; callers that rebuild clear
        // both models before calling.
        if (interesados == null || interesados.size() == 0) {
            return;
        }

        // With no principal NIF nothing is loaded, so the lists stay empty.
        if (StringUtils.isEmpty(nifPrincipal)) {
            return;
        }

        Boolean existeNif = false;
        // Example: NIFs A, B and C, principal A and selected [B] give a destination of "B name"
        // and a source of "C name", while A is left out of both lists.
        for (Interesado i : interesados) {
            existeNif = false;
            // The inner loop also flags the principal NIF, but both branches below exclude it
            // anyway, so a party is routed by whether its NIF equals any selected NIF.
            if (nifSeleccionados != null && nifSeleccionados.size() > 0) {
                for (String nif : nifSeleccionados) {
                    if (i.getContribuyente().getPersona().getDatosPersonales().getNif().equals(nif)
                            || i.getContribuyente().getPersona().getDatosPersonales().getNif()
                                    .equals(nifPrincipal)) {
                        existeNif = true;
                    }
                }
            } else {
                if (i.getContribuyente().getPersona().getDatosPersonales().getNif()
                        .equals(nifPrincipal)) {
                    existeNif = true;
                }
            }
            // Entries are shown as NIF, a space and the name; getInteresadosSeleccionados depends
            // on the NIF coming first.
            if (existeNif) {
                if (!i.getContribuyente().getPersona().getDatosPersonales().getNif()
                        .equals(nifPrincipal)) {
                    addElementosListaDestino(new String[] { i.getContribuyente().getPersona()
                            .getDatosPersonales().getNif()
                            + ' '
                            + i.getContribuyente().getPersona().getDatosPersonales().getNombre() });
                }
            } else {
                if (!i.getContribuyente().getPersona().getDatosPersonales().getNif()
                        .equals(nifPrincipal)) {
                    addElementosListaFuente(new String[] { i.getContribuyente().getPersona()
                            .getDatosPersonales().getNif()
                            + ' '
                            + i.getContribuyente().getPersona().getDatosPersonales().getNombre() });
                }
            }
        }
    }

    /**
     * Reads the destination model in its sorted order, so the returned NIFs are ordered by the
     * display string and not in the order they were added; an empty destination gives an empty
     * list, not null.
     */
    public List<String> getInteresadosSeleccionados() {
        interesadosSeleccionados = new ArrayList<String>();
        if (listaDestino != null && listaDestino.getModel().getSize() > 0) {
            // StringUtils.substring clamps the end index, so an entry shorter than nine characters
            // is returned whole rather than throwing an exception.
            for (int i = 0; i < listaDestino.getModel().getSize(); i++) {
                // Cada elemento empieza por el NIF de 9 caracteres
                interesadosSeleccionados.add(StringUtils.substring(listaDestino.getModel()
                        .getElementAt(i).toString(), 0, 9));
            }

        }
        return interesadosSeleccionados;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Either button only hides the dialog; it is not disposed, so the caller can still read
        // getAccion and the destination list afterwards.
        if ("aceptar".equals(e.getActionCommand())) {
            accion = ACCION_ACEPTAR;
            setVisible(false);
        } else if ("cancelar".equals(e.getActionCommand())) {
            accion = ACCION_CANCELAR;
            setVisible(false);
        }
    }

    /**
     * The four unused MouseListener methods stay empty because the interface requires them; only
     * mouseClicked does any work.
     */
    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Both lists share this listener; only the list that received the double click moves its
        // selected entries to the other list. Each move clears its own list's selection afterwards.
        if (e.getClickCount() == 2) {
            if (e.getSource() == listaFuente && !listaFuente.isSelectionEmpty()) {
                anadirSeleccion();
            }
            if (e.getSource() == listaDestino && !listaDestino.isSelectionEmpty()) {
                quitarSeleccion();
            }
        }
    }

    /**
     * Meaningful once the modal setVisible(true) call has returned.
     */
    public int getAccion() {
        return this.accion;
    }

    /**
     * The four inner listeners only forward the arrow buttons to the matching move methods of the
     * dialog.
     */
    private class AddListenerAll implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            anadirTodosInteresados();
        }
    }

    private class AddListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            anadirSeleccion();
        }
    }

    private class RemoveListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            quitarSeleccion();
        }
    }

    private class RemoveListenerAll implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            quitarTodosInteresados();
        }
    }

    /**
     * Moves every party except the principal into the destination list, whatever was selected
     * before, by rebuilding from the stored copies and then emptying the source list.
     */
    private void anadirTodosInteresados() {
        limpiarListaDestinoModel();
        limpiarListaFuenteModel();
        // After this rebuild the destination list holds the originally selected parties and the
        // source list holds the rest; merging the two below gives the full set.
        cargarInteresados(interesados, nifSeleccionados, nifPrincipal);
        // The set-based model drops any entry that is already in the destination list, so merging
        // cannot create duplicates.
        addElementosListaDestino(listaFuenteModel);
        limpiarListaFuenteModel();
        (listaFuente.getSelectionModel()).clearSelection();
    }

    public void limpiarListaFuenteModel() {
        listaFuenteModel.clear();
    }

    public void limpiarListaDestinoModel() {
        listaDestinoModel.clear();
    }

    /**
     * Copies a model element by element because ListModel has no bulk accessor.
     */
    public void addElementosListaDestino(ListModel newValue) {
        RellenarListaModel(listaDestinoModel, newValue);
    }

    private void RellenarListaModel(SortedListModel model, ListModel newValues) {
        int size = newValues.getSize();
        for (int i = 0; i < size; i++) {
            model.add(newValues.getElementAt(i));
        }
    }

    /**
     * The selection is read again inside borrarElementoFuenteSeleccionado; this works because
     * adding to the destination list does not change the source selection.
     */
    private void anadirSeleccion() {
        Object[] selected = listaFuente.getSelectedValues();
        addElementosListaDestino(selected);
        borrarElementoFuenteSeleccionado();
    }

    public void addElementosListaDestino(Object[] newValue) {
        RellenarListaModel(listaDestinoModel, newValue);
    }

    private void RellenarListaModel(SortedListModel model, Object[] newValues) {
        model.addAll(newValues);
    }

    /**
     * Removal is by value, not by index, so the order of removal does not affect which entries go;
     * the selection is cleared afterwards because its indices would point at other entries.
     */
    private void borrarElementoFuenteSeleccionado() {
        Object[] selected = listaFuente.getSelectedValues();
        for (int i = selected.length - 1; i >= 0; --i) {
            listaFuenteModel.removeElement(selected[i]);
        }
        listaFuente.getSelectionModel().clearSelection();
    }

    /**
     * Mirror of anadirSeleccion, moving the selected destination entries back to the source list.
     */
    private void quitarSeleccion() {
        Object[] selected = listaDestino.getSelectedValues();
        addElementosListaFuente(selected);
        borrarElementoDestinoSeleccionado();
    }

    public void addElementosListaFuente(Object[] newValue) {
        RellenarListaModel(listaFuenteModel, newValue);
    }

    private void borrarElementoDestinoSeleccionado() {
        Object[] selected = listaDestino.getSelectedValues();
        for (int i = selected.length - 1; i >= 0; --i) {
            listaDestinoModel.removeElement(selected[i]);
        }
        listaDestino.getSelectionModel().clearSelection();
    }

    /**
     * Puts both lists back to the state the constructor loaded, not to an empty destination,
     * because cargarInteresados places the originally selected NIFs in the destination list again.
     */
    private void quitarTodosInteresados() {
        listaDestinoModel.clear();
        listaFuenteModel.clear();
        cargarInteresados(interesados, nifSeleccionados, nifPrincipal);
        listaDestino.getSelectionModel().clearSelection();

    }

    /**
     * ListModel backed by a TreeSet: elements must be mutually comparable (here Strings),
     * duplicates are ignored, and each change fires a contentsChanged over the whole range so any
     * JList showing it repaints.
     */
    class SortedListModel extends AbstractListModel {
        private static final long serialVersionUID = 1L;
        SortedSet<Object> model;

        public SortedListModel() {
            model = new TreeSet<Object>();
        }

        @Override
        public int getSize() {
            return model.size();
        }

        @Override
        public Object getElementAt(int index) {
            // Copies the whole set to an array on every call, so each lookup costs time linear in
            // the list size.
            return model.toArray()[index];
        }

        public void add(Object element) {
            // Fires only when the set actually changed, so adding an existing entry leaves the
            // list untouched.
            if (model.add(element)) {
                fireContentsChanged(this, 0, getSize());
            }
        }

        /**
         * Unlike add, this fires even when every element was already present; an empty array
         * simply refreshes the list.
         */
        public void addAll(Object elements[]) {
            Collection<Object> c = Arrays.asList(elements);
            model.addAll(c);
            fireContentsChanged(this, 0, getSize());
        }

        /**
         * Fires with a range of 0 to 0 because the size is read after clearing.
         */
        public void clear() {
            model.clear();
            fireContentsChanged(this, 0, getSize());
        }

        public boolean contains(Object element) {
            return model.contains(element);
        }

        public Object firstElement() {
            return model.first();
        }

        public Iterator<?> iterator() {
            return model.iterator();
        }

        public Object lastElement() {
            return model.last();
        }

        /**
         * Returns whether the element was present, and fires an event only in that case.
         */
        public boolean removeElement(Object element) {
            boolean removed = model.remove(element);
            if (removed) {
                fireContentsChanged(this, 0, getSize());
            }
            return removed;
        }
    }
}
