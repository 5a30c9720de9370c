/*
 * Builds the main Swing window for one tax form: a menu bar, a toolbar, and a four-area centre
 * panel that holds a sheet panel supplied by the caller and a message panel. Each part is created
 * on its first getter call and cached in a field, so the constructor's call to inicializar builds
 * the whole tree and later calls return the same instances. Menu items and toolbar buttons take an
 * Accion constant's text as their component name, so one ActionListener attached through
 * addComoListenerMenuBotonesVentanas can tell commands apart by getName(). The edit entries carry
 * DefaultEditorKit actions and no name. habilitarEdicion and the scrolling helpers act on this
 * same cached tree.
 */
package org.bravanor.ext.pa.tributos.vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuatroAreas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Implementacion del JFrame para los modelos.
 */
public class JFrameModeloComun extends JFrame {

    /**
     * The toString() value of each constant becomes the component name of a menu item or toolbar
     * button, so a listener can map a received source's name back to a constant with valueOf.
     */
    public enum Accion {
        NUEVA_DECLARACION_VACIA,
        NUEVA_DECLARACION_COPIA,
        NUEVA_COPIA_DATOS_IDENTIFICATIVOS,
        ABRIR,
        GUARDAR,
        ELIMINAR,
        IMPRIMIR,
        SALIR,
        BORRADOR,
        PRESENTACION_PRESENCIAL,
        PRESENTACION_TELEMATICA,
        AYUDA,
        MOSTRAR_ACERCA,
        SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO
    }

    private static final long serialVersionUID = 1L;

    public static final Color COLOR_RECUADRO_NO_ENFOCABLE = new Color(255, 255, 216);

    public static final String IMG_INFORMACION = "informacion.gif";

    private JPanel jContentPane = null;

    private JMenuBar jJMenuBar = null;

    private PanelMensajes panelMensajes = null;

    private JPanel botoneraPanel = null;

    private PanelCuatroAreas cuatroAreasPanel = null;

    private JMenu nuevaDeclaracionMenu = null;

    private JToolBar jToolBar = null;

    /**
     * Passed whole to setIconImages, so the platform can pick the best-sized icon from the list.
     */
    private ArrayList<Image> imagen = null;

    /**
     * Only used to build the window title, e.g. "Programa de ayuda | Modelo 100" for a modelo of
     * "100".
     */
    private String modelo = null;

    /**
     * Not built here: the panel is given to the constructor and placed as it is in area 0_1, so it
     * may be null if the caller passes null.
     */
    private JPanel panelHoja = null;

    /**
     * The fields are assigned before inicializar runs because it reads modelo and imagen for the
     * title and icons, and getCuatroAreasPanel reads panelHoja. setVisible comes last, so the
     * frame is only shown once it is fully built.
     */
    public JFrameModeloComun(boolean visible, ArrayList<Image> imagen, String modelo, JPanel panelHoja) {
        super();
        this.imagen = imagen;
        this.panelHoja = panelHoja;
        this.modelo = modelo;
        this.inicializar();
        this.setVisible(visible);
    }

    /**
     * This method initializes the main frame.
     */
    private void inicializar() {
        // Clicking the window's close box does nothing by itself, so closing only happens if a
        // window listener or the SALIR entry reacts to it.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Setting the minimum size equal to the starting size lets the user enlarge the frame but
        // never shrink it below 955x840.
        this.setMinimumSize(new Dimension(955, 840));
        this.setSize(955, 840);
        this.setResizable(true);
        this.setJMenuBar(this.getJJMenuBar());
        this.setContentPane(this.getJContentPane());
        this.setTitle("Programa de ayuda | Modelo " + this.modelo);
        Dimension paneSize = this.getSize();
        Dimension screenSize = this.getToolkit().getScreenSize();
        // Centres the frame on the screen. On a 1920x1080 screen this gives x=(1920-955)/2=482 and
        // y=(1080-840)/2=120. On a screen smaller than the frame the offset goes negative, e.g. a
        // height of 800 gives y=-20.
        this.setLocation((screenSize.width - paneSize.width) / 2, (screenSize.height - paneSize.height) / 2);
        this.setIconImages(this.imagen);
    }

    /**
     * This method initializes jContentPane.
     * 
     * @return javax.swing.JPanel
     */
    public JPanel getJContentPane() {
        // Lazy creation: the toolbar panel and the four-area panel are built only once, on the
        // first call.
        if (this.jContentPane == null) {
            this.jContentPane = new JPanel();
            this.jContentPane.setLayout(new BorderLayout());
            // The strings "North" and "Center" are the values of BorderLayout.NORTH and
            // BorderLayout.CENTER.
            this.jContentPane.add(this.getPanelBotonera(), "North");
            this.jContentPane.add(this.getCuatroAreasPanel(), "Center");
        }
        return this.jContentPane;
    }

    /**
     * This method initializes jMenuBar.
     * 
     * @return javax.swing.JMenuBar
     */
    public JMenuBar getJJMenuBar() {
        JMenu menu = null;
        // Only the first call builds the bar. Later calls return the same bar, so habilitarEdicion
        // and the listener wiring walk exactly these items.
        if (this.jJMenuBar == null) {
            this.jJMenuBar = new JMenuBar();

            // Menu Archivo.
            menu = new JMenu();
            menu.setText("Archivo");
            menu.setFont(new Font("Arial", Font.PLAIN, 12));
            menu.setName("archivo");
            menu.add(this.getNuevaDeclaracionMenu());
            // The final true makes the Ctrl+A accelerator fire when the key is released, not when
            // it is pressed.
            menu.add(this.getItem(Accion.ABRIR.toString(), "Abrir ...", KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK, true), ImagenesUtils.getIcono("abrir")));
            menu.addSeparator();
            menu
                    .add(this.getItem(Accion.GUARDAR.toString(), "Guardar", KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.CTRL_MASK, true), ImagenesUtils
                            .getIcono("guardar")));
            // Eliminar gets no keyboard shortcut, so it is reached only by the menu or its toolbar
            // button.
            menu.add(this.getItem(Accion.ELIMINAR.toString(), "Eliminar ...", null, ImagenesUtils.getIcono("eliminar")));
            menu.addSeparator();
            menu.add(this.getItem(Accion.SALIR.toString(), "Salir", null, ImagenesUtils.getIcono("salir")));
            this.jJMenuBar.add(menu);

            // Menu Edicion.
            menu = new JMenu();
            menu.setText("Edición");
            menu.setFont(new Font("Arial", Font.PLAIN, 12));
            menu.setName("edicion");
            // These edit items get a null name and a DefaultEditorKit action that works on the
            // focused text component. getItem sets the action before the text, so "Cortar"
            // replaces the action's own label. The false flag makes the accelerator fire on key
            // press.
            menu.add(this.getItem(null, "Cortar", KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false), new DefaultEditorKit.CutAction(), ImagenesUtils
                    .getIcono("cortar")));
            menu.add(this.getItem(null, "Copiar", KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false), new DefaultEditorKit.CopyAction(), ImagenesUtils
                    .getIcono("copiar")));
            menu.add(this.getItem(null, "Pegar", KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false), new DefaultEditorKit.PasteAction(), ImagenesUtils
                    .getIcono("pegar")));
            this.jJMenuBar.add(menu);

            // Menu Herramientas.
            menu = new JMenu();
            menu.setText("Herramientas");
            menu.setFont(new Font("Arial", Font.PLAIN, 12));
            menu.setName("herramientas");
            menu.add(this.getItem(Accion.BORRADOR.toString(), "Generar borrador ...", null, ImagenesUtils.getIcono("borrador")));
            menu.add(this.getItem(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentación oficial ...", null, ImagenesUtils.getIcono("oficial")));
            menu.add(this.getItem(Accion.PRESENTACION_TELEMATICA.toString(), "Generar presentación telemática ...", null, ImagenesUtils.getIcono("telematica")));
            this.jJMenuBar.add(menu);

            // Menu Ayuda.
            menu = new JMenu();
            menu.setText("Ayuda");
            menu.setFont(new Font("Arial", Font.PLAIN, 12));
            menu.setName("ayudar");
            menu.add(this.getItem(Accion.AYUDA.toString(), "Uso de la aplicación", null, ImagenesUtils.getIcono("ayuda")));
            menu.add(this.getItem(Accion.MOSTRAR_ACERCA.toString(), "Acerca de...", null, ImagenesUtils.getIcono("acercaDe")));
            this.jJMenuBar.add(menu);

        }
        return this.jJMenuBar;
    }

    public JToolBar getJToolBar() {

        if (this.jToolBar == null) {
            this.jToolBar = new JToolBar();
            // Not floatable, so the toolbar cannot be dragged out of the frame.
            this.jToolBar.setFloatable(false);

            // Nuevas declaraciones
            this.jToolBar.add(this.nuevoJButton(Accion.NUEVA_DECLARACION_VACIA.toString(), "Nueva declaración vacía", ImagenesUtils
                    .getIcono("nuevoPresentador")), null);
            this.jToolBar.add(this.nuevoJButton(Accion.NUEVA_DECLARACION_COPIA.toString(), "Nueva copia de declaración", ImagenesUtils
                    .getIcono("Presentador")), null);
            this.jToolBar.add(this.nuevoJButton(Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(), "Nueva copia de datos identificativos",
                    ImagenesUtils.getIcono("identificativos")), null);

            // Menu Archivo
            this.jToolBar.add(this.nuevoJButton(Accion.ABRIR.toString(), "Abrir", ImagenesUtils.getIcono("abrir")), null);
            this.jToolBar.add(this.nuevoJButton(Accion.GUARDAR.toString(), "Guardar", ImagenesUtils.getIcono("guardar")), null);
            this.jToolBar.add(this.nuevoJButton(Accion.ELIMINAR.toString(), "Eliminar", ImagenesUtils.getIcono("eliminar")), null);

            // The 10x35 separators only add spacing between groups. They are components too, so
            // habilitarEdicion still calls setEnabled on them.
            this.jToolBar.addSeparator(new Dimension(10, 35));
            // Menu Edicion
            this.jToolBar.add(this.nuevoJButton(null, "Cortar (Ctrl-x)", ImagenesUtils.getIcono("cortar"), new DefaultEditorKit.CutAction()), null);
            this.jToolBar.add(this.nuevoJButton(null, "Copiar (Ctrl-c)", ImagenesUtils.getIcono("copiar"), new DefaultEditorKit.CopyAction()), null);
            this.jToolBar.add(this.nuevoJButton(null, "Pegar (Ctrl-v)", ImagenesUtils.getIcono("pegar"), new DefaultEditorKit.PasteAction()), null);

            this.jToolBar.addSeparator(new Dimension(10, 35));
            // Menu Herramientas
            this.jToolBar.add(this.nuevoJButton(Accion.BORRADOR.toString(), "Generar borrador", ImagenesUtils.getIcono("borrador")), null);
            this.jToolBar.add(this.nuevoJButton(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentación oficial", ImagenesUtils.getIcono("oficial")),
                    null);
            this.jToolBar.add(this.nuevoJButton(Accion.PRESENTACION_TELEMATICA.toString(), "Generar presentación telemática", ImagenesUtils
                    .getIcono("telematica")), null);
            this.jToolBar.addSeparator(new Dimension(10, 35));
            // Menu Ayuda
            this.jToolBar.add(this.nuevoJButton(Accion.AYUDA.toString(), "Ayuda", ImagenesUtils.getIcono("ayuda")));
        }
        return this.jToolBar;
    }

    public JPanel getPanelBotonera() {
        if (this.botoneraPanel == null) {
            this.botoneraPanel = new JPanel();
            // BoxLayout along X lays out its single child, the toolbar, horizontally inside a
            // strip with a fixed preferred height of 29.
            this.botoneraPanel.setLayout(new BoxLayout(this.botoneraPanel, BoxLayout.X_AXIS));
            this.botoneraPanel.setSize(978, 29);
            this.botoneraPanel.setPreferredSize(new Dimension(978, 29));
            this.botoneraPanel.add(this.getJToolBar(), null);
        }
        return this.botoneraPanel;
    }

    public PanelCuatroAreas getCuatroAreasPanel() {
        if (this.cuatroAreasPanel == null) {
            this.cuatroAreasPanel = new PanelCuatroAreas();
            // Areas 0_0 and 1_0 are hidden. Area 1_1 holds the message panel and starts visible,
            // and area 0_1 holds the sheet passed to the constructor.
            this.cuatroAreasPanel.setVisibleArea_0_0(false);
            this.cuatroAreasPanel.setVisibleArea_1_0(false);
            this.cuatroAreasPanel.setVisibleArea_1_1(true);
            this.cuatroAreasPanel.setArea_1_1(this.getPanelMensajes());
            this.cuatroAreasPanel.setArea_0_1(this.getPanelHoja());
        }
        return this.cuatroAreasPanel;
    }

    public void mostrarErrores(boolean mostrar) {
        // Shows or hides only the area holding the message panel. The panel itself and its
        // contents are kept.
        this.getCuatroAreasPanel().setVisibleArea_1_1(mostrar);
    }

    public JMenu getNuevaDeclaracionMenu() {
        if (this.nuevaDeclaracionMenu == null) {
            this.nuevaDeclaracionMenu = new JMenu();
            this.nuevaDeclaracionMenu.setText("Nueva ...");
            // The submenu is named after NUEVA_DECLARACION_VACIA, but the listener wiring attaches
            // listeners to its three items and never to the submenu itself.
            this.nuevaDeclaracionMenu.setName(Accion.NUEVA_DECLARACION_VACIA.toString());
            this.nuevaDeclaracionMenu.setFont(new Font("Arial", Font.PLAIN, 12));
            this.nuevaDeclaracionMenu.add(this.getItem(Accion.NUEVA_DECLARACION_VACIA.toString(), "Declaración vacía", null, ImagenesUtils
                    .getIcono("nuevoPresentador")));
            this.nuevaDeclaracionMenu.add(this.getItem(Accion.NUEVA_DECLARACION_COPIA.toString(), "Copia de declaración", null, ImagenesUtils
                    .getIcono("Presentador")));
            this.nuevaDeclaracionMenu.add(this.getItem(Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(), "Copia de datos identificativos", null,
                    ImagenesUtils.getIcono("identificativos")));

        }
        return this.nuevaDeclaracionMenu;
    }

    public JPanel getPanelHoja() {
        return this.panelHoja;
    }

    public void seleccionaComponenteVisiblePonerFoco(Component componente) {
        if (componente != null) {
            ((JComponent) componente.getParent()).scrollRectToVisible(componente.getBounds());
            // Focus is requested after scrolling, so the component is already on screen when it
            // receives the caret.
            componente.requestFocusInWindow();
        }
    }

    public void mostrarComponenteVisible(Component componente) {
        if (componente != null) {
            Rectangle rec = new Rectangle();
            // Builds a zero-size rectangle 100 px below the component's top, so scrolling reveals
            // some room under it. For a component at y=400, the parent scrolls until y=500 is
            // visible. Unlike the method above, focus is not moved.
            rec.setLocation(componente.getX(), componente.getY() + 100);
            ((JComponent) componente.getParent()).scrollRectToVisible(rec);
        }
    }

    public void mostrarComponenteVisibleInicio(Component componente) {
        if (componente != null) {
            Rectangle rec = new Rectangle();
            // The origin rectangle scrolls the parent back to its top-left corner, whatever the
            // given component's own position.
            rec.setLocation(0, 0);
            ((JComponent) componente.getParent()).scrollRectToVisible(rec);
        }
    }

    public PanelMensajes getPanelMensajes() {
        if (this.panelMensajes == null) {
            this.panelMensajes = new PanelMensajes();
            // Only the preferred size is set, 45 px high, which gives the message area a short
            // default height.
            this.panelMensajes.setPreferredSize(new Dimension(500, 45));
        }
        return this.panelMensajes;
    }

    public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, ImageIcon icono) {
        // The shorter overloads pass no action and enabled=true to the six-argument version, which
        // builds every menu item.
        return this.getItem(nombre, texto, keyStroke, null, icono, true);
    }

    public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, ImageIcon icono, boolean enabled) {
        return this.getItem(nombre, texto, keyStroke, null, icono, enabled);
    }

    public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, Action action, ImageIcon icono) {
        return this.getItem(nombre, texto, keyStroke, action, icono, true);
    }

    public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, Action action, ImageIcon icono, boolean enabled) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem();
        // The action goes in first because setAction copies the action's name into the text. The
        // setText that follows then replaces it with the given label.
        if (action != null) {
            item.setAction(action);
        }
        // A null label becomes "_defecto_", so an item never ends up without text.
        item.setText(texto != null ? texto : "_defecto_");
        item.setName(nombre);
        item.setFont(new Font("Arial", Font.PLAIN, 12));
        // The icon and accelerator are set only when non-null, so if they are null, whatever the
        // action supplied stays in place.
        if (icono != null) {
            item.setIcon(icono);
        }
        if (keyStroke != null) {
            item.setAccelerator(keyStroke);
        }
        // Only disabling is forced. With enabled=true the item keeps the enabled state it got from
        // its action, or true if it has none.
        if (!enabled) {
            item.setEnabled(false);
        }
        return item;
    }

    public JButton nuevoJButton(String nombre, String tooltip, javax.swing.ImageIcon imageIcon) {
        // The shorter overloads default enabled to true, and the first one also passes no action.
        return this.nuevoJButton(nombre, tooltip, imageIcon, true, null);
    }

    public JButton nuevoJButton(String nombre, String tooltip, javax.swing.ImageIcon imageIcon, Action action) {
        return this.nuevoJButton(nombre, tooltip, imageIcon, true, action);
    }

    public JButton nuevoJButton(String nombre, String tooltip, javax.swing.ImageIcon imageIcon, boolean enabled, Action action) {
        JButton jbutton = new JButton();
        jbutton.setPreferredSize(new Dimension(33, 15));
        jbutton.setSize(new Dimension(33, 15));
        // setAction fills in the text from the action, so the text is cleared right after to keep
        // the button icon-only.
        if (action != null) {
            jbutton.setAction(action);
            jbutton.setText("");
        }
        // This runs after setAction, so the flag overrides the action's own enabled state.
        jbutton.setEnabled(enabled);
        jbutton.setName(nombre);
        // setIcon is called even when imageIcon is null, which would remove any icon the action
        // had set.
        jbutton.setIcon(imageIcon);
        jbutton.setToolTipText(tooltip);
        return jbutton;
    }

    /**
     * Walks two levels: each top menu's items, and the items of any submenu one level down.
     * getItem returns null for separators, hence the null checks. A submenu such as "Nueva ..." is
     * not toggled itself, only its items.
     */
    public void habilitarEdicion(boolean habilitar) {
        JMenuBar jmenuBar = this.getJJMenuBar();
        for (int i = 0; i < jmenuBar.getComponentCount(); i++) {
            if (jmenuBar.getComponent(i) instanceof JMenu) {
                JMenu jmenu = (JMenu) jmenuBar.getComponent(i);
                for (int j = 0; j < jmenu.getItemCount(); j++) {
                    if (jmenu.getItem(j) != null) {
                        if (jmenu.getItem(j) instanceof JMenu) {
                            JMenu jsubmenu = (JMenu) jmenu.getItem(j);
                            for (int k = 0; k < jsubmenu.getItemCount(); k++) {
                                if (jsubmenu.getItem(k) != null) {
                                    jsubmenu.getItem(k).setEnabled(habilitar);
                                }
                            }
                        } else if (jmenu.getItem(j) instanceof JMenuItem) {
                            jmenu.getItem(j).setEnabled(habilitar);
                        }
                    }
                }
            }
        }

        JToolBar jtoolBar = this.getJToolBar();
        // Every toolbar component is toggled, separators included, with no type check.
        for (int i = 0; i < jtoolBar.getComponentCount(); i++) {
            jtoolBar.getComponent(i).setEnabled(habilitar);
        }
    }

    public void addComoListenerMenuBotonesVentanas(ActionListener actionListener, ItemListener itemListener) {
        JMenuBar jmenuBar = this.getJJMenuBar();
        for (int i = 0; i < jmenuBar.getComponentCount(); i++) {
            if (jmenuBar.getComponent(i) instanceof JMenu) {
                JMenu jmenu = (JMenu) jmenuBar.getComponent(i);
                for (int j = 0; j < jmenu.getItemCount(); j++) {
                    if (jmenu.getItem(j) != null) {
                        // The JCheckBoxMenuItem test must come first: it is also a JMenuItem, so
                        // placed later it would get the action listener instead of the item
                        // listener.
                        if (jmenu.getItem(j) instanceof JCheckBoxMenuItem) {
                            jmenu.getItem(j).addItemListener(itemListener);
                        } else if (jmenu.getItem(j) instanceof JMenu) {
                            JMenu jsubmenu = (JMenu) jmenu.getItem(j);
                            for (int k = 0; k < jsubmenu.getItemCount(); k++) {
                                if (jsubmenu.getItem(k) != null) {
                                    // Listeners are added, never replaced. Calling this method
                                    // twice registers the listener twice, and each click would
                                    // then fire it twice.
                                    jsubmenu.getItem(k).addActionListener(actionListener);
                                }
                            }
                        } else if (jmenu.getItem(j) instanceof JMenuItem) {
                            jmenu.getItem(j).addActionListener(actionListener);
                        }
                    }
                }
            }
        }

        JToolBar jtoolBar = this.getJToolBar();
        for (int i = 0; i < jtoolBar.getComponentCount(); i++) {
            // JButton and JToggleButton are separate subclasses of AbstractButton, so the order of
            // these two tests does not matter. Separators match neither and are skipped.
            if (jtoolBar.getComponent(i) instanceof JButton) {
                ((JButton) jtoolBar.getComponent(i)).addActionListener(actionListener);
            } else if (jtoolBar.getComponent(i) instanceof JToggleButton) {
                ((JToggleButton) jtoolBar.getComponent(i)).addItemListener(itemListener);
            }
        }
    }
}
