/*
 * Modal Swing dialog that collects, for generating a presentation, a target PDF file, which of the
 * 660 and 650 models to produce, and the interesados chosen for the 650. The constructor places
 * components with absolute bounds and fills a source list with "NIF name" strings built from the
 * given interesados. The arrow buttons and double-clicks move strings between two sorted list
 * models. Aceptar validates the inputs and hides the dialog, so the caller, blocked by the modal
 * setVisible, then reads getAccion, getFicheroPdf, isModelo660, isModelo650 and
 * getInteresadosSeleccionados. The "all" buttons rebuild both lists from the copy of the
 * interesados kept at construction.
 */
package org.bravanor.ext.pa.mod660.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

public class DialogoGeneraPresentacion extends JDialog implements ActionListener, MouseListener
{
    private static final long serialVersionUID = 1L;

    private final JPanel contentPanel = new JPanel();
    /**
     * Reassigned when the Impreso panel is built, so after construction it holds that panel's
     * border rather than the empty-title one made in the constructor.
     */
    private TitledBorder titledBorder;

    private JPanel panelSelectorImpreso = null;

    /**
     * Set only through the Examinar chooser or setFicheroPdf, and always given a ".pdf" suffix;
     * while it is null, Aceptar refuses to close the dialog.
     */
    private File ficheroPdf = null;
    /**
     * Rebuilt from the destination list on every getInteresadosSeleccionados call, so it only
     * reflects the most recent call.
     */
    private List<String> interesadosSeleccionados = null;
    /**
     * Copy of the constructor argument, or null when none was given; anadirTodos and
     * quitarTodosInteresados reload the source list from it.
     */
    private List<Interesado> interesados = null;

    /**
     * Refreshed from the check boxes at the start of every action event, including Examinar and
     * Cancelar, and false until the first one.
     */
    private boolean modelo660;
    private boolean modelo650;
    public static int ACCION_ACEPTAR = 1;
    public static int ACCION_CANCELAR = 0;
    /**
     * Starts as cancel and only a fully validated Aceptar changes it, so closing the window any
     * other way reports ACCION_CANCELAR.
     */
    private int accion = ACCION_CANCELAR;
    private JList listaFuente;
    private JList listaDestino;
    private SortedListModel listaDestinoModel;
    private SortedListModel listaFuenteModel;
    private JCheckBox jchkModelo660 = null;
    private JCheckBox jchkModelo650 = null;
    private JLabel jlblArchivo = null;
    private JLabel jlblObligatoriamente = null;
    private JLabel jlblInteresadosFuente = null;
    private JLabel jlblInteresadosDestino = null;

    private JTextField jtxfImpreso = null;

    private JButton jbtnImpreso = null;
    private JButton jbtnAnadirTodosInteresados = null;
    private JButton jbtnAnadirInteresado = null;
    private JButton jbtnQuitarInteresado = null;
    private JButton jbtnQuitarTodosInteresados = null;
    private JButton jbtnAceptar = null;
    private JButton jbtnCancelar = null;

    public DialogoGeneraPresentacion(ArrayList<Image> imagen, List<Interesado> interesados)
    {
        // Modal so that the caller's setVisible(true) blocks until Aceptar or Cancelar hides the
        // dialog.
        setModal(true);
        setIconImages(imagen);
        setTitle("Generar presentación");
        setBounds(100, 100, 583, 419);
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // With a null layout every component below is positioned only by its own setBounds or
        // setLocation and setSize calls.
        contentPanel.setLayout(null);
        titledBorder = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        // // paneles y etiquetas
        contentPanel.add(getPanelSelectorImpreso(), null);
        contentPanel.add(getJlblObligatoriamente(), null);
        contentPanel.add(getJchkModelo660(), null);
        contentPanel.add(getJchkModelo650(), null);
        contentPanel.add(getJlblInteresadosFuente(), null);
        contentPanel.add(getJlblInteresadosDestino(), null);
        // // botones
        contentPanel.add(getJbtnAnadirTodosInteresados(), null);
        contentPanel.add(getJbtnAnadirInteresado(), null);
        contentPanel.add(getJbtnQuitarInteresado(), null);
        contentPanel.add(getJbtnQuitarTodosInteresados(), null);
        contentPanel.add(getJbtnAceptar(), null);
        // Pressing Enter in the dialog triggers Aceptar and therefore runs its validation.
        getRootPane().setDefaultButton(getJbtnAceptar());
        contentPanel.add(getJbtnCancelar(), null);

        // // lista de interesados fuente
        listaFuenteModel = new SortedListModel();
        listaFuente = new JList(listaFuenteModel);
        // Both lists share the same mouseClicked handler, where a double click moves selected
        // entries to the other list.
        listaFuente.addMouseListener(this);
        // /// // lista de interesados destino o seleccionados
        listaDestinoModel = new SortedListModel();
        listaDestino = new JList(listaDestinoModel);
        listaDestino.addMouseListener(this);
        // /// // scroll-pane para la lista de interesados fuente
        JScrollPane scrollPaneFuente = new JScrollPane(listaFuente);
        scrollPaneFuente.setSize(220, 160);
        scrollPaneFuente.setLocation(20, 186);
        contentPanel.add(scrollPaneFuente);
        // // // scroll-pane para la lista de interesados destino
        JScrollPane scrollPaneDestino = new JScrollPane(listaDestino);
        scrollPaneDestino.setLocation(335, 186);
        scrollPaneDestino.setSize(220, 160);
        contentPanel.add(scrollPaneDestino);

        // Copied so that later additions or removals in the caller's list do not change what the
        // "all" buttons reload.
        if(interesados != null)
        {
            this.interesados = new ArrayList<Interesado>();
            this.interesados.addAll(interesados);
        }

        // Fills the source list from the argument itself; with null or an empty list both lists
        // start empty.
        cargarInteresados(interesados);
    }

    /**
     * Este método inicializa jbtnImpreso Usado en: Impreso
     * 
     * @return javax.swing.JButton
     */
    public JButton getJbtnImpreso()
    {
        // Created once and cached; its "impreso" command sends clicks to actionPerformed, which
        // opens the save chooser.
        if(jbtnImpreso == null)
        {
            jbtnImpreso = new JButton("Examinar");
            jbtnImpreso.setActionCommand("impreso");
            jbtnImpreso.addActionListener(this);
            jbtnImpreso.setBounds(470, 28, 85, 23);
            jbtnImpreso.setFont(new Font("Arial", Font.PLAIN, 11));
        }
        return jbtnImpreso;
    }

    /**
     * Este método inicializa jlblArchivo Usado en: Impreso
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJlblArchivo()
    {
        if(jlblArchivo == null)
        {
            jlblArchivo = new JLabel("Archivo:");
            jlblArchivo.setFont(new Font("Arial", Font.PLAIN, 11));
            jlblArchivo.setBounds(10, 33, 46, 14);
        }
        return jlblArchivo;
    }

    /**
     * Este método inicializa jtxfImpreso Usado en: Impreso
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJtxfImpreso()
    {
        if(jtxfImpreso == null)
        {
            jtxfImpreso = new JTextField();
            // Disabled so the path can come only from the chooser or setFicheroPdf, which keeps
            // the text in step with ficheroPdf.
            jtxfImpreso.setEnabled(false);
            jtxfImpreso.setBounds(56, 29, 412, 20);
            jtxfImpreso.setColumns(10);
        }
        return jtxfImpreso;
    }

    /**
     * Este método inicializa panelSelectorImpreso separador de dialogos
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPanelSelectorImpreso()
    {
        if(panelSelectorImpreso == null)
        {
            panelSelectorImpreso = new JPanel();
            panelSelectorImpreso.setBounds(0, 40, 565, 69);
            titledBorder = BorderFactory.createTitledBorder(null, "Impreso", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
            titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
            titledBorder.setTitleColor(Color.black);
            panelSelectorImpreso.setBorder(titledBorder);
            panelSelectorImpreso.setLayout(null);
            // // botones, etiquetas y campos
            panelSelectorImpreso.add(getJbtnImpreso(), null);
            panelSelectorImpreso.add(getJlblArchivo(), null);
            panelSelectorImpreso.add(getJtxfImpreso(), null);
        }
        return panelSelectorImpreso;
    }

    /**
     * Este método inicializa jlblObligatoriamente Usado en: Impreso
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJlblObligatoriamente()
    {
        if(jlblObligatoriamente == null)
        {
            jlblObligatoriamente = new JLabel("Seleccione el directorio donde se generará el impreso.");
            jlblObligatoriamente.setFont(new Font("Arial", Font.ITALIC, 12));
            jlblObligatoriamente.setBounds(10, 10, 376, 14);
        }
        return jlblObligatoriamente;
    }

    /**
     * Este método inicializa jchkModelo660 Usado en: Impreso
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJchkModelo660()
    {
        if(jchkModelo660 == null)
        {
            jchkModelo660 = new JCheckBox("Modelo 660");
            // Both model boxes start checked, so by default Aceptar also requires at least one
            // selected interesado for the 650.
            jchkModelo660.setSelected(true);
            jchkModelo660.setBounds(10, 108, 88, 23);
        }
        return jchkModelo660;
    }

    /**
     * Este método inicializa jchkModelo650 Usado en: Impreso
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJchkModelo650()
    {
        if(jchkModelo650 == null)
        {
            jchkModelo650 = new JCheckBox("Modelo 650");
            jchkModelo650.setSelected(true);
            jchkModelo650.setBounds(10, 132, 88, 23);
        }
        return jchkModelo650;
    }

    /**
     * Este método inicializa jlblInteresadosFuente Usado en: Impreso
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJlblInteresadosFuente()
    {
        if(jlblInteresadosFuente == null)
        {
            jlblInteresadosFuente = new JLabel("Relación de interesados");
            jlblInteresadosFuente.setSize(142, 14);
            jlblInteresadosFuente.setLocation(24, 168);
        }
        return jlblInteresadosFuente;
    }

    /**
     * Este método inicializa jlblInteresadosDestino Usado en: Impreso
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJlblInteresadosDestino()
    {
        if(jlblInteresadosDestino == null)
        {
            jlblInteresadosDestino = new JLabel("Interesados seleccionados impresión 650");
            jlblInteresadosDestino.setSize(217, 14);
            jlblInteresadosDestino.setLocation(338, 168);
        }
        return jlblInteresadosDestino;
    }

    /**
     * Este método inicializa jbtnAnadirTodosInteresados Usado en: Impreso
     * 
     * @return javax.swing.JButton
     */
    private JButton getJbtnAnadirTodosInteresados()
    {
        if(jbtnAnadirTodosInteresados == null)
        {
            jbtnAnadirTodosInteresados = new JButton(">>");
            jbtnAnadirTodosInteresados.setLocation(254, 204);
            jbtnAnadirTodosInteresados.setSize(71, 23);
            // The arrow buttons use their own inner listeners instead of an action command, so
            // their clicks never reach actionPerformed and never refresh the model flags.
            jbtnAnadirTodosInteresados.addActionListener(new AddListenerAll());
        }
        return jbtnAnadirTodosInteresados;
    }

    /**
     * Este método inicializa jbtnAnadirInteresado Usado en: Impreso
     * 
     * @return javax.swing.JButton
     */
    private JButton getJbtnAnadirInteresado()
    {
        if(jbtnAnadirInteresado == null)
        {
            jbtnAnadirInteresado = new JButton(">");
            jbtnAnadirInteresado.setLocation(254, 238);
            jbtnAnadirInteresado.setSize(71, 23);
            jbtnAnadirInteresado.addActionListener(new AddListener());
        }
        return jbtnAnadirInteresado;
    }

    /**
     * Este método inicializa jbtnQuitarInteresado Usado en: Impreso
     * 
     * @return javax.swing.JButton
     */
    private JButton getJbtnQuitarInteresado()
    {
        if(jbtnQuitarInteresado == null)
        {
            jbtnQuitarInteresado = new JButton("<");
            jbtnQuitarInteresado.setLocation(254, 272);
            jbtnQuitarInteresado.setSize(71, 23);
            jbtnQuitarInteresado.addActionListener(new RemoveListener());
        }
        return jbtnQuitarInteresado;
    }

    /**
     * Este método inicializa jbtnQuitarTodosInteresados Usado en: Impreso
     * 
     * @return javax.swing.JButton
     */
    private JButton getJbtnQuitarTodosInteresados()
    {
        if(jbtnQuitarTodosInteresados == null)
        {
            jbtnQuitarTodosInteresados = new JButton("<<");
            jbtnQuitarTodosInteresados.setLocation(254, 306);
            jbtnQuitarTodosInteresados.setSize(71, 23);
            jbtnQuitarTodosInteresados.addActionListener(new RemoveListenerAll());
        }
        return jbtnQuitarTodosInteresados;
    }

    /**
     * Este método inicializa jbtnAceptar Usado en: Impreso
     * 
     * @return javax.swing.JButton
     */
    private JButton getJbtnAceptar()
    {
        if(jbtnAceptar == null)
        {
            jbtnAceptar = new JButton("Aceptar");
            jbtnAceptar.setBounds(10, 360, 71, 23);
            // Aceptar, Cancelar and Examinar share actionPerformed and are told apart by their
            // action command.
            jbtnAceptar.setActionCommand("aceptar");
            jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
            jbtnAceptar.addActionListener(this);
        }
        return jbtnAceptar;
    }

    /**
     * Este método inicializa jbtnCancelar Usado en: Impreso
     * 
     * @return javax.swing.JButton
     */
    private JButton getJbtnCancelar()
    {
        if(jbtnCancelar == null)
        {
            jbtnCancelar = new JButton("Cancelar");
            jbtnCancelar.setBounds(91, 360, 75, 23);
            jbtnCancelar.setActionCommand("cancelar");
            jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
            jbtnCancelar.addActionListener(this);
        }
        return jbtnCancelar;
    }

    private void cargarInteresados(List<Interesado> interesados)
    {
        // Null or empty input leaves the source list untouched.
        if(interesados == null || interesados.size() == 0)
        { return; }

        for(Interesado i: interesados)
        {
            // Each entry is "NIF name", for example "12345678Z ANA". getInteresadosSeleccionados
            // later cuts the first nine characters back out. Because the model is a set, identical
            // strings end up as one entry.
            addElementosListaFuente(new String[]
            { i.getContribuyente().getPersona().getDatosPersonales().getNif() + " " + i.getContribuyente().getPersona().getDatosPersonales().getNombre() });
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The flags are copied from the check boxes on every action, whichever button fired it.
        if(jchkModelo660.isSelected())
        {
            modelo660 = true;
        }
        else
        {
            modelo660 = false;
        }
        if(jchkModelo650.isSelected())
        {
            modelo650 = true;
        }
        else
        {
            modelo650 = false;
        }

        if("impreso".equals(e.getActionCommand()))
        {
            // A save dialog restricted to a PDF filter; directories still pass the filter so the
            // user can navigate.
            JFileChooser fc = new JFileChooser();
            fc.setAcceptAllFileFilterUsed(false);
            fc.setSelectedFile(new File(jtxfImpreso.getText()));
            fc.addChoosableFileFilter(new FileFilter()
            {
                @Override
                public String getDescription()
                {
                    return "Portable Document Format (PDF)";
                }

                @Override
                public boolean accept(File file)
                {
                    if(file.isDirectory())
                    { return true; }

                    // The filter match ignores case, unlike the suffix check applied after
                    // approval.
                    return file.getName().toLowerCase().endsWith(".pdf");
                }
            });

            int resultado = fc.showSaveDialog(this);

            if(resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null)
            {
                // // Si el nombre del fichero no termina en .pdf lo concatenamos.
                String fich = fc.getSelectedFile().getAbsolutePath();
                // The check is case-sensitive: "informe" becomes "informe.pdf", and "informe.PDF"
                // becomes "informe.PDF.pdf".
                if(!fich.endsWith(".pdf"))
                {
                    fich = fich + ".pdf";
                }
                ficheroPdf = new File(fich);
                jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
            }
        }
        else if("aceptar".equals(e.getActionCommand()))
        {
            // The checks run in order and stop at the first failure, leaving the dialog open: a
            // file must be chosen, at least one model must be checked, and the 650 needs a
            // non-empty destination list.
            if(this.ficheroPdf == null)
            {
                JOptionPane.showMessageDialog(this, "<html>Debe indicar el nombre del archivo en <i>Impreso</i>.</html>", "Nombre del fichero obligatorio", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if(!jchkModelo650.isSelected() && !jchkModelo660.isSelected())
            {
                JOptionPane.showMessageDialog(this, "<html>No ha seleccionado ningún modelo", "", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Reads the boxes directly rather than the modelo flags; only the 650 needs
            // interesados, so a 660-only run may have an empty destination list.
            if(jchkModelo650.isSelected() && (getInteresadosSeleccionados() == null || getInteresadosSeleccionados().size() == 0))
            {
                JOptionPane.showMessageDialog(this, "<html>No ha seleccionado ningún interesado para el modelo 650", "", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The dialog is hidden, not disposed, and the fields stay readable by the caller after
            // the modal call returns.
            accion = ACCION_ACEPTAR;
            setVisible(false);
        }
        else if("cancelar".equals(e.getActionCommand()))
        {
            accion = ACCION_CANCELAR;
            setVisible(false);
        }
    }

    /**
     * Returns the box state captured at the last action event, not the live check box.
     */
    public boolean isModelo660()
    {
        return modelo660;
    }

    public boolean isModelo650()
    {
        return modelo650;
    }

    public File getFicheroPdf()
    {
        return ficheroPdf;
    }

    public void setFicheroPdf(File ficheroPdf)
    {
        // Null is ignored and keeps the previous file; otherwise the same suffix rule as the
        // chooser applies. This needs jtxfImpreso, which the constructor creates.
        if(ficheroPdf != null)
        {
            // Si el nombre del fichero no termina en .pdf lo concatenamos.
            String fich = ficheroPdf.getAbsolutePath();
            if(!fich.endsWith(".pdf"))
            {
                fich = fich + ".pdf";
            }
            this.ficheroPdf = new File(fich);
            jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
        }
    }

    public List<String> getInteresadosSeleccionados()
    {
        // Returns a new list on each call, never null, in the destination model's sorted order.
        // Each item holds the first nine characters of its entry, and StringUtils.substring
        // returns the whole string when it is shorter than nine.
        interesadosSeleccionados = new ArrayList<String>();
        if(listaDestino != null && listaDestino.getModel().getSize() > 0)
        {
            for(int i = 0; i < listaDestino.getModel().getSize(); i++)
            {
                interesadosSeleccionados.add(StringUtils.substring(listaDestino.getModel().getElementAt(i).toString(), 0, 9));
            }
        }

        return interesadosSeleccionados;
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // Each list that has a non-empty selection is moved in turn, source first; moving the
        // source selection clears it before the destination is checked.
        if(e.getClickCount() == 2)
        { // // 2 clicks
            if(!listaFuente.isSelectionEmpty())
            {
                anadirSeleccion();
            }
            if(!listaDestino.isSelectionEmpty())
            {
                quitarSeleccion();
            }
        }
    }

    /**
     * Each of the four arrow-button listeners delegates to exactly one move method.
     */
    private class AddListenerAll implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            anadirTodos();
        }
    }

    private class AddListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            anadirSeleccion();
        }
    }

    private class RemoveListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            quitarSeleccion();
        }
    }

    private class RemoveListenerAll implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            quitarTodosInteresados();
        }
    }

    /**
     * Equals ACCION_ACEPTAR only after an Aceptar press that passed every validation.
     */
    public int getAccion()
    {
        return accion;
    }

    /**
     * Adds an array in one batch through addAll; the ListModel overload copies element by element
     * instead.
     */
    private void RellenarListaModel(SortedListModel model, Object[] newValues)
    {
        model.addAll(newValues);
    }

    /**
     * Este m&eacute;todo a&ntilde;ade elementos a la lista interesado
     * 
     * @param newValue
     */
    public void addElementosListaFuente(Object[] newValue)
    {
        // Entries already in the source list are not duplicated, because the model is a set.
        RellenarListaModel(listaFuenteModel, newValue);
    }

    /**
     * Este método añade todos los elementos de la lista al origen al destino
     */
    private void anadirTodos()
    {
        // The source is rebuilt from the saved interesados before copying, so entries already
        // moved are neither lost nor doubled, and all of them end up in the destination. With no
        // saved list, both lists end empty.
        limpiarListaDestinoModel();
        limpiarListaFuenteModel();
        cargarInteresados(interesados);
        // This must run before the final clear, because it reads the source model.
        addElementosListaDestino(listaFuenteModel);
        limpiarListaFuenteModel();
        listaFuente.getSelectionModel().clearSelection();
    }

    public void addElementosListaDestino(ListModel newValue)
    {
        RellenarListaModel(listaDestinoModel, newValue);
    }

    private void RellenarListaModel(SortedListModel model, ListModel newValues)
    {
        // Adds elements one by one, and each insertion that is new fires its own change event.
        int size = newValues.getSize();
        for (int i = 0; i < size; i++)
        {
            model.add(newValues.getElementAt(i));
        }
    }

    /**
     * Vacia lista.
     */
    public void limpiarListaFuenteModel()
    {
        // Fires a change event even when the list was already empty.
        listaFuenteModel.clear();
    }

    public void limpiarListaDestinoModel()
    {
        listaDestinoModel.clear();
    }

    /**
     * Este método pasa el elemento del List Fuente al List Destino
     */
    private void anadirSeleccion()
    {
        // The selection is read again in borrarElementoFuenteSeleccionado. That call therefore has
        // to come after the add and before anything clears the selection.
        Object[] selected = listaFuente.getSelectedValues();
        addElementosListaDestino(selected);
        borrarElementoFuenteSeleccionado();
    }

    public void addElementosListaDestino(Object[] newValue)
    {
        RellenarListaModel(listaDestinoModel, newValue);
    }

    private void borrarElementoFuenteSeleccionado()
    {
        Object[] selected = listaFuente.getSelectedValues();

        // Elements are removed by value, so index shifts during the loop do not affect which
        // entries go.
        for (int i = selected.length - 1; i >= 0; i--)
        {
            listaFuenteModel.removeElement(selected[i]);
        }
        listaFuente.getSelectionModel().clearSelection();
    }

    /**
     * Este método pasa elemento del List destino al List inicial
     */
    private void quitarSeleccion()
    {
        // Mirrors anadirSeleccion, moving entries from the destination back to the source.
        Object[] selected = listaDestino.getSelectedValues();
        addElementosListaFuente(selected);
        borrarElementoDestinoSeleccionado();
    }

    private void borrarElementoDestinoSeleccionado()
    {
        Object[] selected = listaDestino.getSelectedValues();
        for (int i = selected.length - 1; i >= 0; i--)
        {
            listaDestinoModel.removeElement(selected[i]);
        }
        listaDestino.getSelectionModel().clearSelection();
    }

    private void quitarTodosInteresados()
    {
        // Restores the initial state: every interesado back in the source, rebuilt from the saved
        // copy, and the destination empty.
        listaDestinoModel.clear();
        listaFuenteModel.clear();
        cargarInteresados(interesados);
        listaDestino.getSelectionModel().clearSelection();
    }

    /**
     * Esta clase controla la lista de seleccion ordenada y permite añadir y eliminar elementos de la lista de interesados
     */
    class SortedListModel extends AbstractListModel
    {
        private static final long serialVersionUID = 1L;

        /**
         * A TreeSet keeps the entries in natural order without duplicates, so every element must
         * be comparable with the others; here all of them are Strings.
         */
        SortedSet<Object> model;

        public SortedListModel()
        {
            model = new TreeSet<Object>();
        }

        @Override
        public int getSize()
        {
            return model.size();
        }

        @Override
        public Object getElementAt(int index)
        {
            // Copies the set to an array on each call, so the index follows sorted order and every
            // lookup costs a full copy.
            return model.toArray()[index];
        }

        public void add(Object element)
        {
            // Elements already present are ignored and fire no event.
            if(model.add(element))
            {
                // A whole-range change event is fired because a sorted insert can shift any index.
                fireContentsChanged(this, 0, getSize());
            }
        }

        public void addAll(Object elements[])
        {
            Collection<Object> c = Arrays.asList(elements);
            // Unlike add, this fires a change event even when none of the elements were new.
            model.addAll(c);
            fireContentsChanged(this, 0, getSize());
        }

        public void clear()
        {
            model.clear();
            fireContentsChanged(this, 0, getSize());
        }

        public boolean contains(Object element)
        {
            return model.contains(element);
        }

        public Object firstElement()
        {
            // TreeSet.first throws NoSuchElementException when the set is empty, and lastElement
            // behaves the same way.
            return model.first();
        }

        public Iterator<?> iterator()
        {
            return model.iterator();
        }

        public Object lastElement()
        {
            return model.last();
        }

        public boolean removeElement(Object element)
        {
            // Fires a change event only when the element was present.
            boolean removed = model.remove(element);
            if(removed)
            {
                fireContentsChanged(this, 0, getSize());
            }
            return removed;
        }
    }

}
