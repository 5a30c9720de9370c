/*
 * Builds the main window for form 415 on top of JFrameModeloComun. It passes the base class a
 * PanelHoja as the sheet, a menu bar and a toolbar whose items are named after Accion values, and
 * a fixed window size. The declarant selector is a label and combo inside a named JPanel placed in
 * the toolbar. The instance methods find those controls again by component name, so the names set
 * when building must match the names looked up later. cargarDeclarantes fills that combo and
 * toggles which toolbar and menu actions are visible, and the panel getters delegate to the
 * PanelHoja.
 */
package org.bravanor.ext.pa.mod415.vista;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod415.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelDeclarado;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelDeclarante;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelInmueble;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelPresentador;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelRepresentante;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelResumenDeclaraciones;
import org.bravanor.ext.pa.mod415.vista.paneles.PanelResumenDeclarados;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Besides building its Swing pieces, the class exposes the sheet's sub-panels and a small
 * declarant API: load the list, select an entry, read the selection and register a listener.
 */
public final class JFrameModelo415 extends JFrameModeloComun {

    private static final long serialVersionUID = -8839007807572331892L;
    /**
     * These three names are set on components in getPanelDeclarantes and searched for by
     * getElementoJToolBar and the component scans below, so renaming one side alone breaks the
     * lookup.
     */
    public static final String NOMBRE_PANEL_DECLARANTES = "PANEL_DECLARANTES";
    public static final String NOMBRE_COMBO_DECLARANTES = "COMBO_DECLARANTES";
    public static final String NOMBRE_ETIQUETA_DECLARANTES = "ETIQUETA_DECLARANTES";

    /**
     * These are static because they are read inside the super(...) call, where instance fields are
     * not yet available. Size is 1040 by 838 pixels.
     */
    private static int anchoFormulario = 1040;
    private static int altoFormulario = 838;

    // Submenús
    private JMenu nuevaDeclaracionMenu = null;

    /**
     * The toolbar and menu come from static builders because they are evaluated as constructor
     * arguments before this instance exists.
     */
    public JFrameModelo415(boolean visible, ArrayList<Image> imagen, String modelo) {
	super(visible, imagen, modelo, new PanelHoja(), getBarraHerramientas415(), getMenu415(), anchoFormulario, altoFormulario);
	// This runs after super, so the message panel already exists; it fixes its preferred height at
	// 45 pixels.
	super.getPanelMensajes().setPreferredSize(new Dimension(500, 45));
    }

    /**
     * Builds four menus: Archivo, Edición, Herramientas and Ayuda. Items that carry an Accion
     * string as their name can later be found by getElementoJMenuBar, which cargarDeclarantes
     * relies on to show or hide them.
     */
    protected static JMenuBar getMenu415() {
	JMenuBar jMenuBar = new JMenuBar();
	JMenu menu = null;

	jMenuBar = new JMenuBar();

	menu = new JMenu();
	menu.setText("Archivo");
	menu.setFont(new Font("Arial", Font.PLAIN, 12));
	menu.setName("archivo");
	// The Nueva submenu comes from getNuevaPresentacionMenu, which builds a new instance on each
	// call.
	menu.add(getNuevaPresentacionMenu());
	// The third KeyStroke argument is true here, so Ctrl+A and Ctrl+G fire on key release, while
	// the edit shortcuts below fire on key press.
	menu.add(getItem(Accion.ABRIR.toString(), "Abrir ...", KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK, true), ImagenesUtils
		.getIcono(ImagenesUtils.IMG_ABRIR)));
	menu.addSeparator();
	menu.add(getItem(Accion.GUARDAR.toString(), "Guardar", KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK, true), ImagenesUtils
		.getIcono(ImagenesUtils.IMG_GUARDAR)));
	menu.add(getItem(Accion.ELIMINAR.toString(), "Eliminar ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR)));
	menu.add(getItem(Accion.CAMBIAR_TIPO.toString(), "Convertir en declaración colectiva", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_CAMBIAR_A_COLECTIVA)));
	menu.addSeparator();
	menu.add(getItem(Accion.NUEVO_DECLARANTE.toString(), "Nuevo declarante", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARANTE)));
	menu.add(getItem(Accion.ELIMINAR_DECLARANTE.toString(), "Eliminar declarante actual", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR_DECLARANTE)));

	menu.addSeparator();
	menu.add(getItem(Accion.SALIR.toString(), "Salir", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_SALIR)));

	jMenuBar.add(menu);

	menu = new JMenu();
	menu.setText("Edición");
	menu.setName("edicion");
	menu.setFont(new Font("Arial", Font.PLAIN, 12));
	// Edit items get a null name and a DefaultEditorKit action, which works on whichever text
	// component has focus instead of going through an Accion command.
	menu.add(getItem(null, "Cortar", KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false), new DefaultEditorKit.CutAction(), ImagenesUtils
		.getIcono(ImagenesUtils.IMG_CORTAR)));
	menu.add(getItem(null, "Copiar", KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false), new DefaultEditorKit.CopyAction(), ImagenesUtils
		.getIcono(ImagenesUtils.IMG_COPIAR)));
	menu.add(getItem(null, "Pegar", KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false), new DefaultEditorKit.PasteAction(), ImagenesUtils
		.getIcono(ImagenesUtils.IMG_PEGAR)));

	jMenuBar.add(menu);

	menu = new JMenu();
	menu.setText("Herramientas");
	menu.setName("herramientas");
	menu.setFont(new Font("Arial", Font.PLAIN, 12));
	menu.add(getItem(Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES.toString(), "Importar declaraciones ejercicios anteriores ...", null,
		ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACIONES_ANTERIORES)));
	menu.add(getItem(Accion.IMPORTAR.toString(), "Importar ficheros declarados ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARADOS)));
	menu.addSeparator();
	menu.add(getItem(Accion.BORRADOR.toString(), "Generar borrador ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_BORRADOR)));
	menu.add(getItem(Accion.PRESENTACION_TELEMATICA.toString(), "Generar presentación telemática ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_PRES_TELEMATICA)));
	menu.addSeparator();
	menu.add(getItem(Accion.CONFIGURACION_PROXY.toString(), "Configuración del proxy ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_CONFIGURAR_PROXY)));
	jMenuBar.add(menu);

	menu = new JMenu();
	menu.setText("Ayuda");
	menu.setName("ayudar");
	menu.setFont(new Font("Arial", Font.PLAIN, 12));
	menu.add(getItem(Accion.AYUDA.toString(), "Uso de la aplicación", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_AYUDA)));
	menu.add(getItem(Accion.MOSTRAR_ACERCA.toString(), "Acerca de...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_ACERCA_DE)));
	jMenuBar.add(menu);

	return jMenuBar;
    }

    // Barra de herramientas con los botones de acción y el selector de declarantes.
    protected static JToolBar getBarraHerramientas415() {
	// The declarant buttons and the panel from getPanelDeclarantes sit together near the end of
	// the toolbar. Their visibility is changed later by cargarDeclarantes, not here.
	JToolBar jToolBar = new JToolBar();

	jToolBar = new JToolBar();
	jToolBar.setFloatable(false);
	jToolBar.add(nuevoJButton(Accion.NUEVA_DECLARACION_VACIA.toString(), "Nueva declaración vacía", ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_PRESENTADOR)), null);
	jToolBar.add(nuevoJButton(Accion.NUEVA_DECLARACION_COPIA.toString(), "Nueva copia de declaración", ImagenesUtils.getIcono(ImagenesUtils.IMG_PRESENTADOR)), null);
	jToolBar.add(nuevoJButton(Accion.ABRIR.toString(), "Abrir", ImagenesUtils.getIcono(ImagenesUtils.IMG_ABRIR)), null);

	jToolBar.add(nuevoJButton(Accion.GUARDAR.toString(), "Guardar", ImagenesUtils.getIcono(ImagenesUtils.IMG_GUARDAR)), null);
	jToolBar.add(nuevoJButton(Accion.ELIMINAR.toString(), "Eliminar", ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR)), null);
	jToolBar.add(nuevoJButton(Accion.CAMBIAR_TIPO.toString(), "Convertir en declaración colectiva", ImagenesUtils.getIcono(ImagenesUtils.IMG_CAMBIAR_A_COLECTIVA)), null);

	jToolBar.addSeparator(new Dimension(10, 35));
	// As in the menu, cut, copy and paste use the text-editor actions and carry no Accion name.
	jToolBar.add(nuevoJButton(null, "Cortar (Ctrl-x)", ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR), new DefaultEditorKit.CutAction()), null);
	jToolBar.add(nuevoJButton(null, "Copiar (Ctrl-c)", ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR), new DefaultEditorKit.CopyAction()), null);
	jToolBar.add(nuevoJButton(null, "Pegar (Ctrl-v)", ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR), new DefaultEditorKit.PasteAction()), null);

	jToolBar.addSeparator(new Dimension(10, 35));
	jToolBar.add(
		nuevoJButton(Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES.toString(), "Importar declaraciones ejercicios anteriores", ImagenesUtils
			.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACIONES_ANTERIORES)), null);
	jToolBar.add(nuevoJButton(Accion.IMPORTAR.toString(), "Importar ficheros declarados", ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARADOS)), null);
	jToolBar.add(nuevoJButton(Accion.BORRADOR.toString(), "Generar borrador", ImagenesUtils.getIcono(ImagenesUtils.IMG_BORRADOR)), null);
	jToolBar.add(nuevoJButton(Accion.PRESENTACION_TELEMATICA.toString(), "Generar presentación telemática", ImagenesUtils.getIcono(ImagenesUtils.IMG_PRES_TELEMATICA)), null);

	jToolBar.addSeparator(new Dimension(10, 35));
	jToolBar.add(nuevoJButton(Accion.CONFIGURACION_PROXY.toString(), "Configuración del proxy", ImagenesUtils.getIcono(ImagenesUtils.IMG_CONFIGURAR_PROXY)));

	// Declarantes
	jToolBar.addSeparator(new Dimension(10, 35));
	jToolBar.add(nuevoJButton(Accion.NUEVO_DECLARANTE.toString(), "Nuevo declarante", ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARANTE)), null);
	jToolBar.add(nuevoJButton(Accion.ELIMINAR_DECLARANTE.toString(), "Eliminar declarante seleccionado", ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR_DECLARANTE)),
		null);
	// The panel is found later through its name NOMBRE_PANEL_DECLARANTES, not through a field,
	// since this method is static and keeps no reference.
	jToolBar.add(getPanelDeclarantes());

	jToolBar.addSeparator(new Dimension(10, 35));
	jToolBar.add(nuevoJButton(Accion.AYUDA.toString(), "Ayuda", ImagenesUtils.getIcono(ImagenesUtils.IMG_AYUDA)));

	return jToolBar;
    }

    // ------------------------------------------------- SECCION DECLARANTES -------------------------------------------------------------
    public void cargarDeclarantes(List<DeclaracionResumida.Declarante> declarantes, Integer... seleccionado) {
	JComboBox jcmbDeclarantes = getJcmbDeclarantes();
	JLabel jlblDeclarantes = getJlblDeclarantes();
	if ((declarantes != null) && (declarantes.size() != 0)) {

	    // An index missing or at or beyond the list size falls back to 0. For example, with 3
	    // declarants and seleccionado 5, marcado becomes 0; with seleccionado 2, it stays 2.
	    int marcado = 0;
	    if (seleccionado.length > 0) {
		marcado = seleccionado[0];
		if (marcado >= declarantes.size()) {
		    marcado = 0;
		}
	    }
	    // Se muestran los controles de gestión de declarantes
	    getElementoJToolBar(Accion.ELIMINAR_DECLARANTE.toString()).setVisible(true);
	    getElementoJToolBar(Accion.NUEVO_DECLARANTE.toString()).setVisible(true);

	    getElementoJMenuBar(Accion.ELIMINAR_DECLARANTE.toString()).setVisible(true);
	    getElementoJMenuBar(Accion.NUEVO_DECLARANTE.toString()).setVisible(true);

	    getElementoJToolBar(Accion.CAMBIAR_TIPO.toString()).setVisible(false);
	    getElementoJMenuBar(Accion.CAMBIAR_TIPO.toString()).setVisible(false);

	    jlblDeclarantes.setVisible(true);

	    // Se retiran los listeners mientras se recarga el combo para no disparar eventos
	    ItemListener[] listeners = jcmbDeclarantes.getItemListeners();
	    if (listeners != null && listeners.length > 0) {
		for (int i = 0; i < listeners.length; i++) {
		    jcmbDeclarantes.removeItemListener(listeners[i]);
		}
	    }

	    jcmbDeclarantes.removeAllItems();
	    for (DeclaracionResumida.Declarante dec : declarantes) {
		// StringUtils.isEmpty treats null and "" alike, so a declarant with either field missing
		// is shown with the placeholder text. Its position in the combo still matches its index in
		// the list.
		if (StringUtils.isEmpty(dec.getNif()) || StringUtils.isEmpty(dec.getNombre())) {
		    jcmbDeclarantes.addItem("PENDIENTE DE INTRODUCIR");
		} else {
		    // For a complete declarant the entry reads as the NIF, then " - ", then the name.
		    jcmbDeclarantes.addItem(dec.getNif() + " - " + dec.getNombre());
		}
	    }

	    // marcado is below declarantes.size() at this point, so the index exists among the items
	    // just added.
	    jcmbDeclarantes.setSelectedIndex(marcado);

	    // The same listener array is re-added, restoring exactly the listeners present before the
	    // reload.
	    if (listeners != null && listeners.length > 0) {
		for (int i = 0; i < listeners.length; i++) {
		    jcmbDeclarantes.addItemListener(listeners[i]);
		}
	    }

	    jcmbDeclarantes.setVisible(true);
	} else {
	    jlblDeclarantes.setVisible(false);
	    jcmbDeclarantes.setVisible(false);
	    getElementoJToolBar(Accion.ELIMINAR_DECLARANTE.toString()).setVisible(false);
	    getElementoJToolBar(Accion.NUEVO_DECLARANTE.toString()).setVisible(false);

	    getElementoJMenuBar(Accion.ELIMINAR_DECLARANTE.toString()).setVisible(false);
	    getElementoJMenuBar(Accion.NUEVO_DECLARANTE.toString()).setVisible(false);

	    getElementoJToolBar(Accion.CAMBIAR_TIPO.toString()).setVisible(true);
	    getElementoJMenuBar(Accion.CAMBIAR_TIPO.toString()).setVisible(true);
	}
    }

    /**
     * An index equal to or larger than the item count is ignored, leaving the selection unchanged.
     * Unlike cargarDeclarantes, listeners stay attached here, so a changed selection reaches them.
     */
    public void seleccionarDeclarante(int idxDeclarante) {
	JComboBox jcmbDeclarantes = getJcmbDeclarantes();
	if (idxDeclarante >= jcmbDeclarantes.getItemCount()) {
	    return;
	}
	jcmbDeclarantes.setSelectedIndex(idxDeclarante);
    }

    /**
     * JComboBox returns -1 when no item is selected, for example after loading an empty list.
     */
    public int getIndexDeclaranteSeleccionado() {
	return getJcmbDeclarantes().getSelectedIndex();
    }

    /**
     * The null layout places children by absolute bounds. The label sits at x=10 and is 84 pixels
     * wide; the combo starts at x=90 and is 293 pixels wide, so the two overlap by 4 pixels.
     */
    protected static JPanel getPanelDeclarantes() {
	JPanel panel = new JPanel();

	panel.setLayout(null);
	panel.setName(NOMBRE_PANEL_DECLARANTES);

	JLabel jlblDeclarantes = null;

	jlblDeclarantes = new JLabel("Declarantes :");
	jlblDeclarantes.setName(NOMBRE_ETIQUETA_DECLARANTES);
	jlblDeclarantes.setBounds(new Rectangle(10, 8, 84, 14));
	jlblDeclarantes.setFont(new Font("Arial", Font.PLAIN, 12));
	panel.add(jlblDeclarantes);

	JComboBox jcmbDeclarantes = null;

	jcmbDeclarantes = new JComboBox();
	jcmbDeclarantes.setName(NOMBRE_COMBO_DECLARANTES);
	jcmbDeclarantes.setBounds(new Rectangle(90, 5, 293, 20));
	panel.add(jcmbDeclarantes);

	return panel;
    }

    /**
     * The cast holds as long as the sheet given to the base class is the PanelHoja created in the
     * constructor.
     */
    @Override
    public PanelHoja getPanelHoja() {
	return (PanelHoja) super.getPanelHoja();
    }

    /**
     * Built on first call and cached in the instance field, so later calls return the same menu
     * with its single "declaracionVacia" item.
     */
    public JMenu getNuevaDeclaracionMenu() {
	if (nuevaDeclaracionMenu == null) {
	    nuevaDeclaracionMenu = new JMenu();
	    nuevaDeclaracionMenu.setText("Nuevo declarante");
	    nuevaDeclaracionMenu.setName(Accion.NUEVO_DECLARANTE.toString());
	    nuevaDeclaracionMenu.setFont(new Font("Arial", Font.PLAIN, 12));
	    nuevaDeclaracionMenu.add(getItem("declaracionVacia", "Vacía", null, null));
	}
	return nuevaDeclaracionMenu;
    }

    /**
     * Static and not cached, so each call returns a new submenu. Its name equals the name of its
     * first item.
     */
    public static JMenu getNuevaPresentacionMenu() {
	JMenu nuevaPresentacionMenu = null;
	nuevaPresentacionMenu = new JMenu();
	nuevaPresentacionMenu.setText("Nueva ...");
	nuevaPresentacionMenu.setName(Accion.NUEVA_DECLARACION_VACIA.toString());
	nuevaPresentacionMenu.setFont(new Font("Arial", Font.PLAIN, 12));
	nuevaPresentacionMenu.add(getItem(Accion.NUEVA_DECLARACION_VACIA.toString(), "Declaración vacía", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_PRESENTADOR)));
	nuevaPresentacionMenu.add(getItem(Accion.NUEVA_DECLARACION_COPIA.toString(), "Nueva copia de declaración", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_PRESENTADOR)));
	return nuevaPresentacionMenu;
    }

    /**
     * This getter and the ones below only forward to the PanelHoja, so they return whatever that
     * panel currently holds.
     */
    public PanelPresentador getPanelPresentador() {
	return getPanelHoja().getPanelPresentador();
    }

    public PanelDeclarante getPanelDeclarante() {
	return getPanelHoja().getPanelDeclarante();
    }

    public PanelDeclarado getPanelDeclarado() {
	return getPanelHoja().getPanelDeclarados();
    }

    public PanelInmueble getPanelInmueble() {
	return getPanelHoja().getPanelInmueble();
    }

    public PanelResumenDeclarados getPanelTableResumen() {
	return getPanelHoja().getPanelTableResumen();
    }

    public PanelRepresentante getRepresentantePanel() {
	return getPanelHoja().getRepresentantePanel();
    }

    public PanelResumenDeclaraciones getResumenPresentacionColectivaPanel() {
	return getPanelHoja().getResumenPresentacionColectivaPanel();
    }

    public JTabbedPane getJTabbedPane() {
	return getPanelHoja().getJTabbedPane();
    }

    /**
     * Always returns null, so callers of the base-class API must handle a missing result panel for
     * this form.
     */
    @Override
    public PanelResultado getPanelResultado() {
	return null;
    }

    @Override
    public JComboBox getJcmbPeriodo() {
	// No aplica en 415.
	return null;
    }

    /**
     * Relies on the toolbar element named NOMBRE_PANEL_DECLARANTES being the JPanel built by
     * getPanelDeclarantes; any other component type there would fail the cast.
     */
    private JPanel getPanelBarraHerramientasDeclarantes() {
	return (JPanel) getElementoJToolBar(NOMBRE_PANEL_DECLARANTES);
    }

    /**
     * Scans the panel's direct children for the combo's name and returns null if none matches.
     */
    private JComboBox getJcmbDeclarantes() {
	JPanel panel = getPanelBarraHerramientasDeclarantes();
	for (Component c : panel.getComponents()) {
	    if (NOMBRE_COMBO_DECLARANTES.equals(c.getName())) {
		return (JComboBox) c;
	    }
	}
	return null;
    }

    /**
     * Same name scan as for the combo, using the label's name instead.
     */
    private JLabel getJlblDeclarantes() {
	JPanel panel = getPanelBarraHerramientasDeclarantes();
	for (Component c : panel.getComponents()) {
	    if (NOMBRE_ETIQUETA_DECLARANTES.equals(c.getName())) {
		return (JLabel) c;
	    }
	}
	return null;
    }

    /**
     * A listener added here is one of those that cargarDeclarantes detaches and re-adds while it
     * refills the combo.
     */
    public void addItemListenerDeclarantes(ItemListener itemListener) {
	getJcmbDeclarantes().addItemListener(itemListener);
    }

    // ----------------------------------------------- FIN SECCION DECLARANTES -----------------------------------------------------------
}
