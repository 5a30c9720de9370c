package org.bravanor.ext.pa.tributos.vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuatroAreas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelMensajes;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Implementación de la clase básica de la aplicación. Representación del menú, barra de herramientas, panel de
 * mensajes, etc.
 */
public abstract class JFrameModeloComun extends JFrame
{

	private static final long serialVersionUID = 1L;

	// Controla que los botones y elementos del menú reflejen la acción a la que corresponden. También para el
	// registro de "ActionListener"...
	public enum Accion
	{
		// Elementos "common" de la barra de herramientas y menú.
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
		PRESENTACION_TELEMATICA_COLECTIVA,
		PRESENTACION_PRESENCIAL_Y_TELEMATICA,
		CONFIGURACION_PROXY,
		SERVICIO_ACTUALIZACION_RECURSOS,
		AYUDA,
		MOSTRAR_ACERCA,
		SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO,
		IMPORTAR_DECLARACION,
		IMPORTAR_DECLARACIONES,
		EXPORTAR_DECLARACIONES,
		DOMICILIO_FISCAL_CANARIAS,
		DOMICILIO_FISCAL_PENINSULA,
		DOMICILIO_FISCAL_EXTRANJERO,
		// Comunes a más de un modelo.
		ANADIR_PARTICIPE,
		MODIFICAR_PARTICIPE,
		ELIMINAR_PARTICIPE,
		CANCELAR_PARTICIPE,
		ANADIR_REGIMEN,
		MODIFICAR_REGIMEN,
		ELIMINAR_REGIMEN,
		CANCELAR_REGIMEN,
		ANADIR_SECTOR,
		MODIFICAR_SECTOR,
		ELIMINAR_SECTOR,
		CANCELAR_SECTOR,
		INFORMACION,
		MODIFICAR_EPIGRAFE_TRIMESTRE,
		CANCELAR_EPIGRAFE_TRIMESTRE,
		MODIFICAR_EPIGRAFE_ULTIMO_TRIMESTRE,
		CANCELAR_EPIGRAFE_ULTIMO_TRIMESTRE,
		ANADIR_OPERACION,
		MODIFICAR_OPERACION,
		ELIMINAR_OPERACION,
		CANCELAR_OPERACION,
		ANADIR_REPRESENTANTE,
		MODIFICAR_REPRESENTANTE,
		ELIMINAR_REPRESENTANTE,
		CANCELAR_REPRESENTANTE,
		ANADIR_ENTIDAD,
		MODIFICAR_ENTIDAD,
		ELIMINAR_ENTIDAD,
		CANCELAR_ENTIDAD,
		IMPORTAR,
		CAMBIAR_TIPO,
		IMPORTAR_DECLARADOS,
		NUEVO_DECLARANTE,
		ELIMINAR_DECLARANTE,
		ANADIR_INMUEBLE,
		MODIFICAR_INMUEBLE,
		ELIMINAR_INMUEBLE,
		CANCELAR_INMUEBLE,
		DECLARACION_INDIVIDUAL,
		DECLARACION_COLECTIVA,
		ANADIR_DECLARANTE,
		MODIFICAR_DECLARANTE,
		CANCELAR_DECLARANTE,
		INDIVIDUAL_A_COLECTIVA,
		SELECCIONAR_CLAVE,
		ANADIR_DECLARADO,
		MODIFICAR_DECLARADO,
		ELIMINAR_DECLARADO,
		CANCELAR_DECLARADO,
		CAMBIAR_DECLARANTE,
		ANADIR_GRUPO_DEDUCCION,
		MODIFICAR_GRUPO_DEDUCCION,
		ELIMINAR_GRUPO_DEDUCCION,
		CANCELAR_GRUPO_DEDUCCION,
		ANADIR_EPIGRAFE,
		MODIFICAR_EPIGRAFE,
		ELIMINAR_EPIGRAFE,
		CANCELAR_EPIGRAFE,
		IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES,
		ACTUALIZAR_NOTARIOS,
		// Pago Fraccionado.
		PRESENTACION_PRESENCIAL_PDF_PAGO_FRACCIONADO,
		// Elementos "common" de la barra de herramientas y menú.
		ACTUALIZAR_INTERESES_DEMORA,
		ANADIR_INTERESADO,
		MODIFICAR_INTERESADO,
		ELIMINAR_INTERESADO,
		CANCELAR_INTERESADO,
		INFORMACION_TRAMO,
		ANADIR_BIEN,
		MODIFICAR_BIEN,
		ELIMINAR_BIEN,
		CANCELAR_BIEN,
		INFORMACION_REDUCCION_AGRARIA_FORESTAL,
		ANADIR_CARGA,
		MODIFICAR_CARGA,
		ELIMINAR_CARGA,
		CANCELAR_CARGA,
		INFORMACION_CARGA,
		CARGA_ANTERIOR,
		CARGA_SIGUIENTE,
		ACTUALIZAR_LIQUIDACION,
		CANCELAR_LIQUIDACION,
		ACTUALIZAR_BIEN_REPARTO,
		CANCELAR_BIEN_REPARTO,
		ANADIR_REPARTO,
		MODIFICAR_REPARTO,
		ELIMINAR_REPARTO,
		CANCELAR_REPARTO,
		ADJUNTAR_INTERESADOS_REPARTO,
		ADJUNTAR_BIENES_REPARTO,
		PROPORCIONAL_REPARTO,
		PROPORCIONAL_ELIMINAR_REPARTO,
		PROPORCIONAL_REPARTO_TODOS_BIENES,
		PROPORCIONAL_ELIMINAR_REPARTO_TODOS_BIENES,
		IGUALAR_REPARTO,
		COMPLETAR_LIQUIDACION_INTERESADO,
		MENU_COPIAR_IBAN,
		MENU_CORTAR_IBAN,
		MENU_PEGAR_IBAN,
		MENU_SEPARADOR,
		MENU_COPIAR,
		MENU_CORTAR,
		MENU_PEGAR
	}

	// Colores comúnes. TODO Mantener estos campos en una clase de utilidades comunes de la vista.
	public static final Color COLOR_RECUADRO_NO_ENFOCABLE = new Color(255, 255, 216);
	public static final Color COLOR_FORMULARIO_PRE_PRODUCCION = new Color(177, 214, 179);

	// Objetos Swing para su configuración común.
	// TODO Pasarlos a una clase de utilidades comunes de la vista.
	public final static Dimension DIMENSION_SEPARADOR = new Dimension(10, 35);
	public final static int ANCHO_PANEL = 990;
	public final static int ALTO_PANEL = 505;
	public final static Font FUENTE_ARIAL_NEGRITA_12 = new Font("Arial", Font.BOLD, 12);
	public final static Font FUENTE_ARIAL_12 = new Font("Arial", Font.PLAIN, 12);

	// Atributos de la clase.
	private JPanel jContentPane = null;
	private PanelMensajes panelMensajes = null;
	private JPanel botoneraPanel = null;
	private PanelCuatroAreas cuatroAreasPanel = null;
	private JToolBar jToolBar = null;
	private JMenuBar jMenuBar = null;
	private ArrayList<Image> imagen = null;
	private String modelo = null;
	private JPanel panelHoja = null;

	/**
	 * Width handed to PanelMensajes. The constructor sets it to the frame width minus MARGEN_PANEL
	 * (40), so a 1000-wide frame gives 960. It must be set before inicializar runs, because
	 * building the content pane creates the message panel with this value, and that panel is
	 * created only once.
	 */
	private int anchoPanel;

	public abstract PanelResultado getPanelResultado();

	public abstract JComboBox<?> getJcmbPeriodo();

	// Margen que se resta al ancho de la ventana para el panel de mensajes.
	private static final int MARGEN_PANEL = 40;

	/**
	 * Constructor.
	 * @param visible
	 * @param imagen
	 * @param modelo
	 * @param panelHoja
	 * @param jToolbar
	 * @param jMenuBar
	 * @param ancho
	 * @param alto
	 */
	public JFrameModeloComun(final boolean visible, final ArrayList<Image> imagen, final String modelo, final JPanel panelHoja, final JToolBar jToolbar, final JMenuBar jMenuBar,
			final int ancho, final int alto)
	{
		// Llamada al padre e inicializa la ventana.
		super();
		this.imagen = imagen;
		this.panelHoja = panelHoja;
		this.modelo = modelo;
		this.jToolBar = jToolbar;
		// All of these fields must be assigned before inicializar, which builds the menu bar,
		// toolbar and content pane through the lazy getters that read them. A null toolbar or menu
		// bar is replaced by an empty one. The frame is made visible only after everything is
		// built.
		this.jMenuBar = jMenuBar;

		// Conservar el ancho del panel - Margen.
		anchoPanel = ancho - MARGEN_PANEL;

		// Cargar la ventana.
		inicializar(ancho, alto);

		// Estado "visible".
		setVisible(visible);
	}

	/**
	 * Inicializador de la ventana.
	 */
	private void inicializar(final int ancho, final int alto)
	{
		// Dimensiones y otros comportamientos.
		this.setMinimumSize(new Dimension(ancho, alto));
		this.setSize(ancho, alto);
		// Closing the window does nothing by itself; it closes only if a WindowListener added
		// elsewhere handles the event.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setResizable(true);
		// getJMenuBar is overridden below and builds an empty bar when none was given, so the
		// frame always gets one.
		this.setJMenuBar(getJMenuBar());
		// Building the content pane creates the toolbar panel, the four-area panel and the message
		// panel, reading panelHoja and anchoPanel.
		this.setContentPane(getJContentPane());

		// Título e imagen ventana.
		this.setTitle("Programa de ayuda | Modelo " + modelo);
		// Centres the frame using the size just set. A 1000 by 600 frame on a 1920 by 1080 screen
		// goes to 460, 240; a frame larger than the screen gets negative coordinates.
		Dimension paneSize = this.getSize();
		Dimension screenSize = this.getToolkit().getScreenSize();
		this.setLocation((screenSize.width - paneSize.width) / 2, (screenSize.height - paneSize.height) / 2);
		this.setIconImages(imagen);
	}

	/**
	 * Acceso al contenedor.
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());

			jContentPane.add(getPanelBotonera(), BorderLayout.NORTH);
			jContentPane.add(getCuatroAreasPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * Acceso al menú
	 */
	@Override
	public JMenuBar getJMenuBar()
	{
		// Never returns null; the lookups and walks in this class all go through it.
		if (this.jMenuBar == null)
		{
			this.jMenuBar = new JMenuBar();
		}
		return this.jMenuBar;
	}

	/**
	 * Acceso a la barra de herramientas...
	 * @return javax.swing.JToolBar
	 */
	public JToolBar getJToolBar()
	{
		// Used when the constructor got no toolbar: an empty, non-floatable one.
		if (jToolBar == null)
		{

			jToolBar = new JToolBar();
			jToolBar.setFloatable(false);
		}
		return jToolBar;
	}

	/**
	 * Panel de la botonera...
	 */
	public JPanel getPanelBotonera()
	{
		if (botoneraPanel == null)
		{

			botoneraPanel = new JPanel();
			botoneraPanel.setLayout(new BoxLayout(botoneraPanel, BoxLayout.X_AXIS));
			// Preferred size 978 by 29. Placed at BorderLayout.NORTH, the strip keeps that height
			// and takes the frame's width.
			botoneraPanel.setSize(978, 29);
			botoneraPanel.setPreferredSize(new Dimension(978, 29));
			botoneraPanel.add(getJToolBar(), null);
		}
		return botoneraPanel;
	}

	/**
	 * Panel principal - Composición en cuatro áreas.
	 */
	public PanelCuatroAreas getCuatroAreasPanel()
	{
		if (cuatroAreasPanel == null)
		{

			cuatroAreasPanel = new PanelCuatroAreas();
			// The message panel goes in area 1_1 and starts visible; mostrarErrores toggles that
			// area. The work panel goes in area 0_1.
			cuatroAreasPanel.setVisibleArea_0_0(false);
			cuatroAreasPanel.setVisibleArea_1_0(false);
			cuatroAreasPanel.setVisibleArea_1_1(true);
			cuatroAreasPanel.setArea_1_1(getPanelMensajes());
			cuatroAreasPanel.setArea_0_1(getPanelHoja());
		}
		return cuatroAreasPanel;
	}

	/**
	 * Control del área de errores.
	 * @param visible
	 */
	public void mostrarErrores(final boolean visible)
	{
		getCuatroAreasPanel().setVisibleArea_1_1(visible);
	}

	/**
	 * Acceso al panel de trabajo.
	 * @return javax.swing.JPanel
	 */
	public JPanel getPanelHoja()
	{
		return this.panelHoja;
	}

	/**
	 * Foco y scroll en la componente que se indique.
	 * @param componente
	 */
	public void seleccionaComponenteVisiblePonerFoco(final java.awt.Component componente)
	{
		seleccionaComponenteVisiblePonerFoco(componente, false);
	}

	/**
	 * Sitúa el foco en el componente que se indique... si "situarFoco" es "true", se mostrará la componente lo
	 * primero.
	 * @param componente
	 */
	public void seleccionaComponenteVisiblePonerFoco(final java.awt.Component componente, final boolean situarFoco)
	{
		// A null componente does nothing. Otherwise its parent must be a JComponent, or the cast
		// throws ClassCastException. getBounds is in the parent's coordinates, which is what
		// scrollRectToVisible expects.
		if (null != componente)
		{
			// Mostrará la ventana desde su posición actual.
			((javax.swing.JComponent)componente.getParent()).scrollRectToVisible(componente.getBounds());

			// Foco, etc.
			componente.requestFocusInWindow();

			// Muestra el componente visible lo primero.
			if (situarFoco)
			{
				// Runs after the first scroll and the focus request, so the final position is the
				// 25-point offset of mostrarComponenteVisible.
				mostrarComponenteVisible(componente);
			}
		}
	}

	/**
	 * Sitúa el Scroll en el componente que se indique... subiendo su ubicación 25 puntos
	 * @param componente
	 */
	public void mostrarComponenteVisible(final java.awt.Component componente)
	{
		if (null != componente)
		{
			// An empty rectangle placed 25 points above the component: a component at y = 100
			// scrolls so that y = 75 is visible, leaving room above it. For y below 25 the
			// position is negative.
			java.awt.Rectangle rec = new java.awt.Rectangle();
			rec.setLocation(componente.getX(), componente.getY() - 25);
			((javax.swing.JComponent)componente.getParent()).scrollRectToVisible(rec);
		}
	}

	/**
	 * Sitúa el Scroll en el componente que se indique.
	 * @param componente
	 */
	public void mostrarComponenteVisibleInicio(final java.awt.Component componente)
	{
		if (null != componente)
		{
			// An empty rectangle at 0,0 scrolls the parent to its top-left corner. The component
			// only serves to find that parent, which must be a JComponent.
			java.awt.Rectangle rec = new java.awt.Rectangle();
			rec.setLocation(0, 0);
			((javax.swing.JComponent)componente.getParent()).scrollRectToVisible(rec);
		}
	}

	/**
	 * Acceso al panel de mensajes.
	 * @return javax.swing.JPanel
	 */
	public PanelMensajes getPanelMensajes()
	{
		if (panelMensajes == null)
		{
			// Created once with the width held in anchoPanel; the first call happens while the
			// constructor builds the content pane.
			panelMensajes = new PanelMensajes(anchoPanel);
		}
		return panelMensajes;
	}

	/**
	 * Devuelve un nuevo ítem con la configuración básica del sistema.
	 * @param nombre El nombre o identificador del ítem.
	 * @param texto El texto del ítem.
	 * @param keyStroke La tecla de acceso directo, si se quiere.
	 * @param icono
	 * @return
	 */
	public static javax.swing.JMenuItem getItem(final String nombre, final String texto, final javax.swing.KeyStroke keyStroke, final javax.swing.ImageIcon icono)
	{
		return getItem(nombre, texto, keyStroke, null, icono, true);
	}

	/**
	 * Devuelve un nuevo ítem con la configuración básica del sistema.
	 * @param nombre El nombre o identificador del ítem.
	 * @param texto El texto del ítem.
	 * @param keyStroke La tecla de acceso directo, si se quiere.
	 * @param icono
	 * @param enabled Si el botón está habilitado.
	 * @return
	 */
	public static javax.swing.JMenuItem getItem(final String nombre, final String texto, final javax.swing.KeyStroke keyStroke, final javax.swing.ImageIcon icono,
			final boolean enabled)
	{
		return getItem(nombre, texto, keyStroke, null, icono, enabled);
	}

	/**
	 * Devuelve un nuevo ítem con la configuración básica del sistema.
	 * @param nombre El nombre o identificador del ítem.
	 * @param texto El texto del ítem.
	 * @param keyStroke La tecla de acceso directo, si se quiere.
	 * @param action El ActionListener concreto, si se quiere.
	 * @param icono
	 * @return
	 */
	public static javax.swing.JMenuItem getItem(final String nombre, final String texto, final javax.swing.KeyStroke keyStroke, final javax.swing.Action action,
			final javax.swing.ImageIcon icono)
	{
		return getItem(nombre, texto, keyStroke, action, icono, true);
	}

	/**
	 * Devuelve un nuevo ítem con la configuración básica del sistema.
	 * @param nombre El nombre o identificador del ítem.
	 * @param texto El texto del ítem.
	 * @param keyStroke La tecla de acceso directo, si se quiere.
	 * @param action El ActionListener concreto, si se quiere.
	 * @param icono
	 * @param enabled Si el botón está habilitado.
	 * @return
	 */
	public static javax.swing.JMenuItem getItem(final String nombre, final String texto, final javax.swing.KeyStroke keyStroke, final javax.swing.Action action,
			final javax.swing.ImageIcon icono, final boolean enabled)
	{
		// Each call creates a new item. A Swing component has a single parent, so every menu and
		// bar below is assembled from fresh calls rather than shared items.
		javax.swing.JMenuItem item = new javax.swing.JMenuItem();
		if (action != null)
		{
			// setAction copies the action's properties, its name included, into the item. The
			// text, icon, accelerator and enabled state set below come after it so they win;
			// otherwise a DefaultEditorKit action would show its own name as the text.
			item.setAction(action);
		}

		// A null text shows the placeholder "_defecto_".
		item.setText(texto != null ? texto : "_defecto_");
		// The name, not the text, is what getElementoJMenuBar matches; callers pass Accion
		// constant names.
		item.setName(nombre);
		item.setFont(FUENTE_ARIAL_12);
		if (icono != null)
		{
			item.setIcon(icono);
		}
		if (keyStroke != null)
		{
			item.setAccelerator(keyStroke);
		}
		if (!enabled)
		{
			item.setEnabled(false);
		}
		return item;
	}

	/**
	 * Crear un nuevo JButton con los datos que se indiquen y el icono.
	 * @param nombre
	 * @param tooltip
	 * @param imageIcon
	 * @return
	 */
	public static JButton nuevoJButton(final String nombre, final String tooltip, final ImageIcon imageIcon)
	{
		return nuevoJButton(nombre, tooltip, imageIcon, true, null);
	}

	/**
	 * Crear un nuevo JButton con los datos que se indiquen y el icono.
	 * @param nombre
	 * @param tooltip
	 * @param imageIcon
	 * @param action
	 * @return
	 */
	public static JButton nuevoJButton(final String nombre, final String tooltip, final ImageIcon imageIcon, final Action action)
	{
		return nuevoJButton(nombre, tooltip, imageIcon, true, action);
	}

	/**
	 * Crear un nuevo JButton con los datos que se indiquen y el icono.
	 * @param nombre
	 * @param tooltip
	 * @param imageIcon
	 * @param enabled
	 * @param action
	 * @return
	 */
	public static JButton nuevoJButton(final String nombre, final String tooltip, final ImageIcon imageIcon, final boolean enabled, final Action action)
	{
		// Configuración básica.
		JButton jbutton = new JButton();
		jbutton.setPreferredSize(new Dimension(33, 15));
		jbutton.setSize(new Dimension(33, 15));

		// Action.
		if (action != null)
		{
			// setAction copied the action's name into the text; clearing it leaves an icon-only
			// button. The enabled state, name, icon and tooltip are set afterwards so they
			// override what setAction copied.
			jbutton.setAction(action);
			jbutton.setText("");
		}

		// Enabled.
		jbutton.setEnabled(enabled);

		// Parámetros asignados.
		jbutton.setName(nombre);
		jbutton.setIcon(imageIcon);
		jbutton.setToolTipText(tooltip);
		return jbutton;
	}

	/**
	 * Métodos de habilitar la edición de la pantalla que utilizan más abajo la versión mejorada... agregada control
	 * para saber el estado de la declaración (debe estar en "KO")
	 * @param habilitar
	 * @param estadoKO
	 */
	public void habilitarEdicion(final boolean habilitar, final boolean estadoKO)
	{

		// Editar a todo... usará la misma función utilizada por los listeners.
		habilitarEdicion(habilitar);

		// Sólo permitir generar los borradores si la declaración está en "KO".
		if (estadoKO)
		{
			// Runs after habilitarEdicion(habilitar) so it overrides it. In the KO state only the
			// presencial and telemática entries, both button and menu item, are switched off,
			// while BORRADOR keeps the state just set. Entries this model's bars lack are skipped,
			// since the lookups then return null.
			setBotonJToolBarEnabled(Accion.PRESENTACION_PRESENCIAL.toString(), false);
			setBotonJToolBarEnabled(Accion.PRESENTACION_TELEMATICA.toString(), false);
			setElementoJMenuBarEnabled(Accion.PRESENTACION_PRESENCIAL.toString(), false);
			setElementoJMenuBarEnabled(Accion.PRESENTACION_TELEMATICA.toString(), false);
		}
	}

	/**
	 * Método de habilitar la edición de la pantalla que utilizan más abajo la versión mejorada... incluye el
	 * "getItem(i)" ... por si el elemento añadido no es literalmente el correspondiente (sí el caso del IGIC).
	 * @param habilitar
	 */
	public void habilitarEdicion(final boolean habilitar)
	{

		// Todo el menú de la aplicación.
		JMenuBar jmenuBar = getJMenuBar();
		// Walks two menu levels: the items of each top menu and the items of any submenu directly
		// inside it. The submenu entry itself keeps its state, and items nested deeper are not
		// touched. Separators come back from getItem as null and are skipped.
		for (int i = 0; i < jmenuBar.getComponentCount(); i++)
		{
			if (jmenuBar.getComponent(i) instanceof JMenu)
			{
				JMenu jmenu = (JMenu) jmenuBar.getComponent(i);
				for (int j = 0; j < jmenu.getItemCount(); j++)
				{
					if (jmenu.getItem(j) != null)
					{
						// JMenu extends JMenuItem, so this check has to come before the JMenuItem
						// branch.
						if (jmenu.getItem(j) instanceof JMenu)
						{

							JMenu jmenu2 = (JMenu) jmenu.getItem(j);
							for (int k = 0; k < jmenu2.getItemCount(); k++)
							{
								if (jmenu2.getItem(k) != null)
								{
									jmenu2.getItem(k).setEnabled(habilitar);
								}
							}
						}
						else if (jmenu.getItem(j) instanceof JMenuItem)
						{
							jmenu.getItem(j).setEnabled(habilitar);
						}
					}
				}
			}
		}

		// Toda la toolbar.
		JToolBar jtoolBar = getJToolBar();
		// Every toolbar component, separators included, gets the same state.
		for (int i = 0; i < jtoolBar.getComponentCount(); i++)
		{
			jtoolBar.getComponent(i).setEnabled(habilitar);
		}
	}

	/**
	 * Inicializador de listeners de la aplicación.
	 * @param actionListener
	 * @param itemListener
	 */
	public void addComoListenerMenuBotonesVentanas(final ActionListener actionListener, final ItemListener itemListener)
	{

		// Todo el menú.
		JMenuBar jmenuBar = getJMenuBar();
		// Each call adds the listeners again, so calling it twice makes every entry fire twice.
		// Same traversal depth as habilitarEdicion.
		for (int i = 0; i < jmenuBar.getComponentCount(); i++)
		{
			if (jmenuBar.getComponent(i) instanceof JMenu)
			{
				JMenu jmenu = (JMenu) jmenuBar.getComponent(i);
				for (int j = 0; j < jmenu.getItemCount(); j++)
				{
					if (jmenu.getItem(j) != null)
					{
						// JCheckBoxMenuItem is also a JMenuItem, so it is tested first. Check
						// items at this level get only the ItemListener, while every item inside a
						// submenu, check items included, gets the ActionListener.
						if (jmenu.getItem(j) instanceof JCheckBoxMenuItem)
						{
							jmenu.getItem(j).addItemListener(itemListener);
						}
						else if (jmenu.getItem(j) instanceof JMenu)
						{

							JMenu jmenu2 = (JMenu) jmenu.getItem(j);
							for (int k = 0; k < jmenu2.getItemCount(); k++)
							{
								if (jmenu2.getItem(k) != null)
								{
									jmenu2.getItem(k).addActionListener(actionListener);
								}
							}
						}
						else if (jmenu.getItem(j) instanceof JMenuItem)
						{
							jmenu.getItem(j).addActionListener(actionListener);
						}
					}
				}
			}
		}

		// Toda la botonera, tanto de acciones como los marcables (toggle)...
		JToolBar jtoolBar = getJToolBar();
		for (int i = 0; i < jtoolBar.getComponentCount(); i++)
		{
			// Plain buttons get the ActionListener and toggle buttons the ItemListener; other
			// components, separators among them, get neither.
			if (jtoolBar.getComponent(i) instanceof JButton)
			{
				((JButton) jtoolBar.getComponent(i)).addActionListener(actionListener);
			}
			else if (jtoolBar.getComponent(i) instanceof JToggleButton)
			{
				((JToggleButton) jtoolBar.getComponent(i)).addItemListener(itemListener);
			}
		}
	}

	/**
	 * Botón de nueva declaración. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonNuevaDeclaracion()
	{
		// Component names come from Accion.toString(), the constant's own name, e.g.
		// "NUEVA_DECLARACION_VACIA". Renaming a constant changes the name that the lookups by name
		// and the KO handling in habilitarEdicion match.
		return nuevoJButton(Accion.NUEVA_DECLARACION_VACIA.toString(), "Nueva declaración vacía", ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVA_DECLARACION));
	}

	/**
	 * Botón de duplicado de declaración. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonCopiaDeclaracion()
	{
		return nuevoJButton(Accion.NUEVA_DECLARACION_COPIA.toString(), "Nueva copia de declaración", ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_DECLARACION));
	}

	protected static JButton getBotonCopiaDatosIdentificativos()
	{
		return nuevoJButton(Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(), "Nueva copia de datos identificativos", ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_IDENTIFICATIVOS));
	}

	/**
	 * Botón para abrir una declaración. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonAbrir()
	{
		return nuevoJButton(Accion.ABRIR.toString(), "Abrir", ImagenesUtils.getIcono(ImagenesUtils.IMG_ABRIR));
	}

	/**
	 * Botón para guardar la declaración actual. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonGuardar()
	{
		return nuevoJButton(Accion.GUARDAR.toString(), "Guardar", ImagenesUtils.getIcono(ImagenesUtils.IMG_GUARDAR));
	}

	/**
	 * Botón de eliminar. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonEliminar()
	{
		return nuevoJButton(Accion.ELIMINAR.toString(), "Eliminar", ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR));
	}

	/**
	 * Botón para cambiar el tipo de presentación "declaración individual/colectiva" (doble). ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonCambiarTipoPresentacion()
	{
		return nuevoJButton(Accion.CAMBIAR_TIPO.toString(), "Convertir en declaración colectiva", ImagenesUtils.getIcono(ImagenesUtils.IMG_CAMBIAR_PRESENTADOR));
	}

	/**
	 * Cortar. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonCortar()
	{
		// En este caso, en el "Action" se indica también la acción, con tal de no repetir código, etc.
		return nuevoJButton(Accion.MENU_CORTAR.toString(), "Cortar (Ctrl-x)", ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR), new DefaultEditorKit.CutAction());
	}

	/**
	 * Copiar. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonCopiar()
	{
		// DefaultEditorKit actions act on the text component that last had focus, so a toolbar
		// click works on the field being edited.
		return nuevoJButton(Accion.MENU_COPIAR.toString(), "Copiar (Ctrl-c)", ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR), new DefaultEditorKit.CopyAction());
	}

	/**
	 * Pegar. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonPegar()
	{
		return nuevoJButton(Accion.MENU_PEGAR.toString(), "Pegar (Ctrl-v)", ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR), new DefaultEditorKit.PasteAction());
	}

	/**
	 * Importar declaración. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonImportarDeclaracion()
	{
		return nuevoJButton(Accion.IMPORTAR_DECLARACION.toString(), "Importar", ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACION));
	}


	/**
	 * Importar declarados ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonImportarDeclarados()
	{
		return nuevoJButton(Accion.IMPORTAR_DECLARADOS.toString(), "Importar", ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARADOS));
	}

	/**
	 * Importar declaraciones ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonImportarDeclaraciones()
	{
		return nuevoJButton(Accion.IMPORTAR_DECLARACIONES.toString(), "Importar declaraciones", ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACION));
	}

	/**
	 * Exportar declaraciones ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonExportarDeclaraciones()
	{
		return nuevoJButton(Accion.EXPORTAR_DECLARACIONES.toString(), "Exportar declaraciones", ImagenesUtils.getIcono(ImagenesUtils.IMG_EXPORTAR_DECLARACION));
	}

	/**
	 * Generación del borrador. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonBorrador()
	{
		return nuevoJButton(Accion.BORRADOR.toString(), "Generar borrador", ImagenesUtils.getIcono(ImagenesUtils.IMG_BORRADOR));
	}

	/**
	 * Presentación presencial de la declaración. ## "BarraBasica"
	 * @return
	 */
	protected static JButton getBotonPresentacionPresencial()
	{
		return nuevoJButton(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentación oficial", ImagenesUtils.getIcono(ImagenesUtils.IMG_OFICIAL));
	}

	/**
	 * Presentación telemática de la declaración. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonPresentacionTelematica()
	{
		return nuevoJButton(Accion.PRESENTACION_TELEMATICA.toString(), "Generar presentación telemática", ImagenesUtils.getIcono(ImagenesUtils.IMG_PRES_TELEMATICA));
	}

	/**
	 * Presentación telemática colectiva de la declaración. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonPresentacionTelematicaColectiva()
	{
		return nuevoJButton(Accion.PRESENTACION_TELEMATICA_COLECTIVA.toString(), "Generar presentación telemática colectiva", ImagenesUtils.getIcono(ImagenesUtils.IMG_PRES_TELEMATICA_COLECTIVA));
	}

	/**
	 * Servicio de actualización... ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonServicioActualizacionRecursos()
	{
		return nuevoJButton(Accion.SERVICIO_ACTUALIZACION_RECURSOS.toString(), "Servicio de actualización", ImagenesUtils.getIcono(ImagenesUtils.IMG_SERVICIO_ACTUALIZACION));
	}

	protected static JButton getBotonConfiguracionProxy()
	{
		return nuevoJButton(Accion.CONFIGURACION_PROXY.toString(), "Configurar servidor proxy", ImagenesUtils.getIcono(ImagenesUtils.IMG_CONFIGURAR_PROXY));
	}

	/**
	 * Botón de llamada a la ayuda. ## "BarraBasica" ##
	 * @return
	 */
	protected static JButton getBotonAyuda()
	{
		return nuevoJButton(Accion.AYUDA.toString(), "Ayuda", ImagenesUtils.getIcono(ImagenesUtils.IMG_AYUDA));
	}

	/**
	 * Nuevo declarante. ## "BarraDeclarantes" ##
	 */
	protected static JButton getBotonNuevoDeclarante()
	{
		return nuevoJButton(Accion.NUEVO_DECLARANTE.toString(), "Nuevo declarante", ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARANTE));
	}

	/**
	 * Eliminar declarante. ## "BarraDeclarantes" ##
	 */
	protected static JButton getBotonEliminarDeclarante()
	{
		return nuevoJButton(Accion.ELIMINAR_DECLARANTE.toString(), "Eliminar declarante seleccionado", ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR_DECLARANTE));
	}

	/**
	 * Convertir declaración individual/colectiva. ## "BarraDeclarantes" ##
	 */
	protected static JButton getBotonIndividualColectiva()
	{
		return nuevoJButton(Accion.INDIVIDUAL_A_COLECTIVA.toString(), "Convertir declaración individual/colectiva", ImagenesUtils.getIcono(ImagenesUtils.IMG_INDIVIDUAL_A_COLECTIVA));
	}

	/**
	 * Generar presentación de la declaración ## "BarraDeclarantes" ##
	 */
	protected static JButton getBotonGenerarPresentacion()
	{
		// Uses the name PRESENTACION_PRESENCIAL, the same as getBotonPresentacionPresencial. Both
		// are therefore treated alike by the KO handling, and a lookup by name finds whichever was
		// added first.
		return nuevoJButton(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentación oficial", ImagenesUtils.getIcono(ImagenesUtils.IMG_PRESENCIAL_SOPORTE));
	}

	/**
	 * Imprimir declarados
	 * @return
	 */
	protected static JButton getBotonImprimirDeclarados()
	{
		// Named BORRADOR, the same as getBotonBorrador, so it is handled as that action.
		return nuevoJButton(Accion.BORRADOR.toString(), "Imprimir borrador/lista de declarados", ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPRIMIR_DECLARADOS));
	}

	/**
	 * Imprimir declaración
	 * @return
	 */
	protected static JButton getBotonImprimir()
	{
		return nuevoJButton(Accion.IMPRIMIR.toString(), "Imprimir", ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPRIMIR));
	}

	/**
	 * Importar declaraciones ejercicios anteriores
	 * @return
	 */
	protected static JButton getBotonImportarDeclaracionesEjerciciosAnteriores()
	{
		return nuevoJButton(Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES.toString(), "Importar declaraciones ejercicios anteriores", ImagenesUtils
				.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACIONES_ANTERIORES));
	}

	/**
	 * Actualizar el fichero de notarios.
	 * @return
	 */
	protected static JButton getBotonActualizarNotarios()
	{
		return nuevoJButton(Accion.ACTUALIZAR_NOTARIOS.toString(), "Actualizar notarios", ImagenesUtils.getIcono(ImagenesUtils.IMG_NOTARIOS));
	}

	/**
	 * Actualizar Intereses Demora.
	 * @return
	 */
	protected static JButton getBotonActualizarInteresesDemora()
	{
		return nuevoJButton(Accion.ACTUALIZAR_INTERESES_DEMORA.toString(), "Actualizar intereses demora", ImagenesUtils.getIcono(ImagenesUtils.IMG_INTERESES));
	}

	/**
	 * Método de creación del menú... para general. private!
	 * @param nombre
	 * @param texto
	 * @return
	 */
	private static JMenu getMenuPA(final String nombre, final String texto)
	{
		JMenu menu = new JMenu();
		menu.setText(texto);
		menu.setFont(FUENTE_ARIAL_12);
		menu.setName(nombre);
		return menu;
	}

	protected static JMenu getMenuPrincipalArchivo()
	{
		return getMenuPA("archivo", "Archivo");
	}

	protected static JMenu getMenuPrincipalEdicion()
	{
		return getMenuPA("edicion", "Edición");
	}

	protected static JMenu getMenuPrincipalHerramientas()
	{
		return getMenuPA("herramientas", "Herramientas");
	}

	protected static JMenu getMenuPrincipalAyuda()
	{
		return getMenuPA("ayuda", "Ayuda");
	}

	/*
	 * Base de todo el menú archivo... se parte de todo su contenido y se describe independientemente un submenú.
	 * ## "MenuArchivo" ##
	 */
	public static JMenuItem getItemMenuNuevaDeclaracion()
	{
		return getItem(Accion.NUEVA_DECLARACION_VACIA.toString(), "Declaración vacía", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVA_DECLARACION));
	}

	public static JMenuItem getItemMenuCopiaDeclaracion()
	{
		return getItem(Accion.NUEVA_DECLARACION_COPIA.toString(), "Copia de declaración", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_DECLARACION));
	}

	public static JMenuItem getItemMenuDatosIdentificativos()
	{
		return getItem(Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(), "Copia de datos identificativos", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_IDENTIFICATIVOS));
	}

	public static JMenuItem getItemMenuAbrir()
	{
		// The final true makes the accelerator fire on key release rather than on press; the other
		// shortcuts here do the same.
		return getItem(Accion.ABRIR.toString(), "Abrir ...", KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK, true), ImagenesUtils.getIcono(ImagenesUtils.IMG_ABRIR));
	}

	public static JMenuItem getItemMenuGuardar()
	{
		return getItem(Accion.GUARDAR.toString(), "Guardar", KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK, true), ImagenesUtils.getIcono(ImagenesUtils.IMG_GUARDAR));
	}

	public static JMenuItem getItemMenuEliminar()
	{
		return getItem(Accion.ELIMINAR.toString(), "Eliminar ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR));
	}

	public static JMenuItem getItemMenuSalir()
	{
		return getItem(Accion.SALIR.toString(), "Salir", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_SALIR));
	}

	/**
	 * Ítems del menú Edición (en_ES) ## "MenuEdicion" ##
	 * @return
	 */
	public static JMenuItem getItemMenuCortar()
	{
		// The action does the cutting; the text "Cortar" set in getItem replaces the action's own
		// name.
		return getItem(Accion.MENU_CORTAR.toString(), "Cortar", KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false), new DefaultEditorKit.CutAction(), ImagenesUtils
				.getIcono(ImagenesUtils.IMG_CORTAR));
	}

	public static JMenuItem getItemMenuCopiar()
	{
		return getItem(Accion.MENU_COPIAR.toString(), "Copiar", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false), new DefaultEditorKit.CopyAction(),
				ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
	}

	public static JMenuItem getItemMenuPegar()
	{
		return getItem(Accion.MENU_PEGAR.toString(), "Pegar", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false), new DefaultEditorKit.PasteAction(), ImagenesUtils
				.getIcono(ImagenesUtils.IMG_PEGAR));
	}

	/**
	 * Ítems del menú Herramientas (en_ES) ## "MenuHerramientas" ##
	 * @return
	 */
	public static JMenuItem getItemMenuBorrador()
	{
		return getItem(Accion.BORRADOR.toString(), "Generar borrador ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_BORRADOR));
	}

	public static JMenuItem getItemMenuPresencial()
	{
		return getItem(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentación oficial ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_OFICIAL));
	}

	public static JMenuItem getItemMenuTelematica()
	{
		return getItem(Accion.PRESENTACION_TELEMATICA.toString(), "Generar presentación telemática ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_PRES_TELEMATICA));
	}

	public static JMenuItem getItemMenuTelematicaColectiva()
	{
		return getItem(Accion.PRESENTACION_TELEMATICA_COLECTIVA.toString(), "Generar presentación telemática colectiva ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_PRES_TELEMATICA_COLECTIVA));
	}

	public static JMenuItem getItemMenuServicioActualizacion()
	{
		return getItem(Accion.SERVICIO_ACTUALIZACION_RECURSOS.toString(), "Servicio de actualización ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_SERVICIO_ACTUALIZACION));
	}

	public static JMenuItem getItemMenuConfiguracionProxy()
	{
		return getItem(Accion.CONFIGURACION_PROXY.toString(), "Configurar servidor proxy ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_CONFIGURAR_PROXY));
	}

	public static JMenuItem getItemMenuImportarDeclaracion()
	{
		return getItem(Accion.IMPORTAR_DECLARACION.toString(), "Importar ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACION));
	}

	/**
	 * Importar declaraciones ejercicios anteriores ## "MenuHerramientas" ##
	 * @return
	 */
	public static JMenuItem getItemMenuImportarDeclaracionEjerciciosAnteriores()
	{
		return getItem(Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES.toString(), "Importar declaraciones ejercicios anteriores ...", null, ImagenesUtils
				.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACIONES_ANTERIORES));
	}

	/** Importar declaraciones */
	public static JMenuItem getItemMenuImportarDeclaraciones()
	{
		return getItem(Accion.IMPORTAR_DECLARACIONES.toString(), "Importar declaraciones", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACION));
	}

	public static JMenuItem getItemMenuImportarDeclarados()
	{
		// Named IMPORTAR_DECLARACION, like getItemMenuImportarDeclaracion, so both reach the
		// listener as the same action.
		return getItem(Accion.IMPORTAR_DECLARACION.toString(), "Importar ficheros declarados ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR_DECLARACION));
	}

	/** Exportar declaraciones */
	public static JMenuItem getItemMenuExportarDeclaraciones()
	{
		return getItem(Accion.EXPORTAR_DECLARACIONES.toString(), "Exportar declaraciones", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_EXPORTAR_DECLARACION));
	}

	/** Cambiar tipo declaración individual/colectiva */
	public static JMenuItem getItemMenuCambiarTipoPresentacion()
	{
		return getItem(Accion.CAMBIAR_TIPO.toString(), "Convertir en declaración colectiva", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_CAMBIAR_PRESENTADOR));
	}

	/**
	 * ## "MenuDeclarantes" ##
	 * @return
	 */
	public static JMenuItem getItemMenuNuevoDeclarante()
	{
		// Menu counterpart of getBotonNuevoDeclarante, with the same NUEVO_DECLARANTE name.
		return getItem(Accion.NUEVO_DECLARANTE.toString(), "Nuevo declarante", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARANTE));
	}

	/**
	 * Eliminar declarante actual ## "MenuDeclarantes" ##
	 * @return
	 */
	public static JMenuItem getItemMenuEliminarDeclarante()
	{
		return getItem(Accion.ELIMINAR_DECLARANTE.toString(), "Eliminar declarante actual", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR_DECLARANTE));
	}

	/** Convertir declaración individual/colectiva */
	public static JMenuItem getItemMenuIndividualColectiva()
	{
		return getItem(Accion.INDIVIDUAL_A_COLECTIVA.toString(), "Convertir declaración individual/colectiva", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_INDIVIDUAL_A_COLECTIVA));
	}

	/** Generar presentación */
	public static JMenuItem getItemMenuGenerarPresentacion()
	{
		return getItem(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentación oficial", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_PRESENCIAL_SOPORTE));
	}

	/** Imprimir ficheros declarados... */
	public static JMenuItem getItemMenuImprimirDeclarados()
	{
		return getItem(Accion.BORRADOR.toString(), "Imprimir borrador/lista de declarados", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPRIMIR_DECLARADOS));
	}

	/**
	 * Uso de la aplicación. ## "MenuAyuda" ##
	 * @return
	 */
	public static JMenuItem getItemMenuAyuda()
	{
		return getItem(Accion.AYUDA.toString(), "Uso de la aplicación", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_AYUDA));
	}

	/**
	 * Acerca de ... ## "MenuAyuda" ##
	 * @return
	 */
	public static JMenuItem getItemMenuAcercaDe()
	{
		return getItem(Accion.MOSTRAR_ACERCA.toString(), "Acerca de...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_ACERCA_DE));
	}

	public static JMenuItem getItemCambiarTipo()
	{
		return getItem(Accion.CAMBIAR_TIPO.toString(), "Convertir en declaración colectiva", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_CAMBIAR_PRESENTADOR));
	}

	public static JMenuItem getItemMenuImprimir()
	{
		return getItem(Accion.IMPRIMIR.toString(), "Imprimir ...", KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, true), ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPRIMIR));
	}

	/**
	 * Actualizar notarios.
	 * @return
	 */
	public static JMenuItem getItemMenuActualizarNotarios()
	{
		return getItem(Accion.ACTUALIZAR_NOTARIOS.toString(), "Actualizar notarios ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_NOTARIOS));
	}

	/**
	 * Actualizar Interes Demora.
	 * @return
	 */
	public static JMenuItem getItemMenuActualizarInteresesDemora()
	{
		return getItem(Accion.ACTUALIZAR_INTERESES_DEMORA.toString(), "Actualizar intereses demora ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_INTERESES));
	}

	/**
	 * Submenú Nueva... ## "MenuArchivo" ##
	 * @return
	 */
	public static JMenu getSubmenuNuevaCopia()
	{
		// Its items sit one level down: habilitarEdicion and addComoListenerMenuBotonesVentanas
		// reach them, getElementoJMenuBar does not.
		JMenu jMenu = getMenuPA("nueva", "Nueva ...");
		jMenu.add(getItemMenuNuevaDeclaracion());
		jMenu.add(getItemMenuCopiaDeclaracion());
		jMenu.add(getItemMenuDatosIdentificativos());
		return jMenu;
	}

	/**
	 * Menú archivo ## "MenuArchivo" ##
	 * @return
	 */
	public static JMenu getMenuArchivo()
	{

		JMenu jMenu = getMenuPrincipalArchivo();
		jMenu.add(getSubmenuNuevaCopia());
		jMenu.addSeparator();
		jMenu.add(getItemMenuAbrir());
		jMenu.addSeparator();
		jMenu.add(getItemMenuGuardar());
		jMenu.add(getItemMenuEliminar());
		jMenu.addSeparator();
		jMenu.add(getItemMenuSalir());
		return jMenu;
	}

	public static JMenu getMenuEdicion()
	{
		JMenu jMenu = getMenuPrincipalEdicion();
		jMenu.add(getItemMenuCortar());
		jMenu.add(getItemMenuCopiar());
		jMenu.add(getItemMenuPegar());
		return jMenu;
	}

	/**
	 * Menú herramientas ## "MenuHerramientas" ##
	 * @return
	 */
	public static JMenu getMenuHerramientas(final String modelo)
	{
		JMenu jMenu = getMenuPrincipalHerramientas();
		jMenu.add(getItemMenuBorrador());
		// The two checks are independent, so a model can lose the presencial entry, the telemática
		// entry, or neither. getBarraHerramientasBasicaIGIC applies the same rule, so menu and
		// toolbar match.
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo))
		{
			jMenu.add(getItemMenuPresencial());
		}
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo))
		{
			jMenu.add(getItemMenuTelematica());
		}
		return jMenu;
	}

	/**
	 * Menú herramientas para el servicio de recursos... ## "MenuHerramientas" ##
	 * @return
	 */
	public static JMenu getMenuHerramientasServicioRecursos(final String modelo, final boolean presentacionColectiva)
	{
		JMenu jMenu = getMenuPrincipalHerramientas();
		jMenu.add(getItemMenuImportarDeclaraciones());
		jMenu.add(getItemMenuExportarDeclaraciones());
		jMenu.add(getItemMenuBorrador());
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo))
		{
			jMenu.add(getItemMenuPresencial());
		}
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo))
		{
			jMenu.add(getItemMenuTelematica());
			// The colectiva entry is offered only together with the telemática one.
			if (presentacionColectiva)
			{
				jMenu.add(getItemMenuTelematicaColectiva());
			}
		}

		// Separador.
		jMenu.addSeparator();

		// Configuración de proxy.
		jMenu.add(getItemMenuConfiguracionProxy());
		return jMenu;
	}

	/**
	 * Menú de ayuda nuevo... ## "MenuAyuda" ##
	 * @return
	 */
	public static JMenu getMenuAyuda()
	{
		JMenu jMenu = getMenuPrincipalAyuda();
		jMenu.add(getItemMenuAyuda());
		jMenu.add(getItemMenuAcercaDe());
		return jMenu;
	}

	/**
	 * Aquí se engloba todo.
	 * ## "MenuBasicoIGIC" ##
	 */
	protected static JMenuBar getMenuBasicoIGIC(final String modelo)
	{
		// Generar la barra de menús, añadir cada elemento con sus submenús... etc.
		JMenuBar jMenuBar = new JMenuBar();
		// Menus appear in this order. habilitarEdicion and the lookups visit them in the same
		// order, so a name repeated in two menus is found in the earlier menu first.
		jMenuBar.add(getMenuArchivo());
		jMenuBar.add(getMenuEdicion());
		jMenuBar.add(getMenuHerramientas(modelo));
		jMenuBar.add(getMenuAyuda());

		// OK.
		return jMenuBar;
	}

	/**
	 * Aquí se engloba todo.
	 * ## "MenuBasicoIGIC" ##
	 */
	protected static JMenuBar getMenuBasicoServicioRecursosIGIC(final String modelo)
	{
		return getMenuBasicoServicioRecursosIGIC(modelo, false);
	}

	protected static JMenuBar getMenuBasicoServicioRecursosIGIC(final String modelo, final boolean presentacionColectiva)
	{
		// Generar la barra de menús, añadir cada elemento con sus submenús... etc.
		JMenuBar jMenuBar = new JMenuBar();
		jMenuBar.add(getMenuArchivo());
		jMenuBar.add(getMenuEdicion());
		jMenuBar.add(getMenuHerramientasServicioRecursos(modelo, presentacionColectiva));
		jMenuBar.add(getMenuAyuda());

		// OK.
		return jMenuBar;
	}

	/**
	 * Aquí se engloba todo... ## "BarraBasica" ##
	 */
	protected static JToolBar getBarraHerramientasBasicaIGIC(final String modelo)
	{
		// Generar la barra de botones, añadir cada elemento con sus separadores y tooltips... etc.
		JToolBar jToolBar = new JToolBar();
		// setFloatable(false) keeps the toolbar from being dragged out of the frame.
		jToolBar.setFloatable(false);

		// Laa fila: nueva declaración, copia y datos identificativos.
		jToolBar.add(getBotonNuevaDeclaracion());
		jToolBar.add(getBotonCopiaDeclaracion());
		jToolBar.add(getBotonCopiaDatosIdentificativos());

		// IIaa fila: abrir, guardar y eliminar.
		jToolBar.add(getBotonAbrir());
		jToolBar.add(getBotonGuardar());
		jToolBar.add(getBotonEliminar());
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// IIIa fila: cortar/copiar/pegar.
		jToolBar.add(getBotonCortar());
		jToolBar.add(getBotonCopiar());
		jToolBar.add(getBotonPegar());
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// IVa fila: borrador, presencial y telemática.
		jToolBar.add(getBotonBorrador());
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo))
		{
			jToolBar.add(getBotonPresentacionPresencial());
		}
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo))
		{
			jToolBar.add(getBotonPresentacionTelematica());
		}
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// Va fila: uso de la aplicación.
		jToolBar.add(getBotonAyuda());

		// OK - Devuelve el resultado.
		return jToolBar;
	}

	/**
	 * Aquí se engloba todo... ## "BarraBasica" ##
	 */
	protected static JToolBar getBarraHerramientasBasicaServicioRecursosIGIC(final String modelo)
	{
		return getBarraHerramientasBasicaServicioRecursosIGIC(modelo, false);
	}

	protected static JToolBar getBarraHerramientasBasicaServicioRecursosIGIC(final String modelo, final boolean presentacionColectiva)
	{
		// Generar la barra de botones, añadir cada elemento con sus separadores y tooltips... etc.
		JToolBar jToolBar = new JToolBar();
		jToolBar.setFloatable(false);

		// Laa fila: nueva declaración, copia y datos identificativos.
		jToolBar.add(getBotonNuevaDeclaracion());
		jToolBar.add(getBotonCopiaDeclaracion());
		jToolBar.add(getBotonCopiaDatosIdentificativos());

		// IIaa fila: abrir, guardar y eliminar.
		jToolBar.add(getBotonAbrir());
		jToolBar.add(getBotonGuardar());
		jToolBar.add(getBotonEliminar());
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// IIIa fila: cortar/copiar/pegar.
		jToolBar.add(getBotonCortar());
		jToolBar.add(getBotonCopiar());
		jToolBar.add(getBotonPegar());
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// IVa fila: importar, exportar, borrador, presencial y telemática.
		jToolBar.add(getBotonImportarDeclaraciones());
		jToolBar.add(getBotonExportarDeclaraciones());
		jToolBar.add(getBotonBorrador());
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo))
		{
			jToolBar.add(getBotonPresentacionPresencial());
		}
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo))
		{
			jToolBar.add(getBotonPresentacionTelematica());
			// Same rule as getMenuHerramientasServicioRecursos: colectiva only when telemática is
			// offered.
			if (presentacionColectiva)
			{
				jToolBar.add(getBotonPresentacionTelematicaColectiva());
			}
		}
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// Va fila: configuración de proxy.
		jToolBar.add(getBotonConfiguracionProxy());
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// VIa fila: uso de la aplicación.
		jToolBar.add(getBotonAyuda());

		// OK - Devuelve el resultado.
		return jToolBar;
	}

	/**
	 * Un método genérico para cambiar el estado de habilitado del elemento del menú en función del nombre del mismo.
	 * @param elemento
	 * @param enabled
	 * @return El JMenuItem encontrado.
	 */
	public JMenuItem setElementoJMenuBarEnabled(final String elemento, final boolean enabled)
	{
		// Fijar el estado del elemento deseado.
		JMenuItem itemElemento = getElementoJMenuBar(elemento);
		if (itemElemento != null)
		{
			itemElemento.setEnabled(enabled);
		}
		return itemElemento;
	}

	/**
	 * Devuelve el elemento deseado en función del nombre del mismo.
	 * @param elemento
	 * @return El JMenuItem encontrado.
	 */
	public JMenuItem getElementoJMenuBar(final String elemento)
	{
		// Searches only the direct items of each top menu, so items inside a submenu are not
		// found, though a submenu can match by its own name. Every component of the menu bar must
		// be a JMenu, or the cast throws ClassCastException. The first match wins, and a null
		// elemento throws NullPointerException.
		Component c = null, c2 = null;
		JMenuItem menuItem = null;

		// La búsqueda...
		for (int i = 0; i < this.getJMenuBar().getComponentCount(); i++)
		{
			// Menú de primer nivel.
			c = this.getJMenuBar().getComponent(i);

			// Concreción JMenu...
			JMenu menu = (JMenu) c;
			for (int j = 0; j < menu.getItemCount(); j++)
			{
				// Sólo en el caso de menú... para proceder con la búsqueda.
				c2 = menu.getItem(j);
				if (c2 instanceof JMenuItem)
				{
					menuItem = (JMenuItem) c2;
					if (elemento.equals(menuItem.getName()))
					{
						return menuItem;
					}
				}
			}
		}

		// No encontrado...
		return null;
	}

	/**
	 * Un método genérico para cambiar el estado de habilitado del elemento de la barra de herramientas en función del
	 * nombre del mismo.
	 * @param nombreElemento
	 * @param enabled
	 * @return Elemento encontrado.
	 */
	public Component setElementoJToolBarEnabled(final String nombreElemento, final boolean enabled)
	{
		// Fijar el estado del elemento deseado.
		Component elemento = getElementoJToolBar(nombreElemento);
		if (elemento != null)
		{
			elemento.setEnabled(enabled);
		}
		return elemento;
	}

	/**
	 * Devuelve el elemento deseado en función del nombre del mismo.
	 * @param nombreElemento
	 * @return El Component encontrado.
	 */
	public Component getElementoJToolBar(final String nombreElemento)
	{
		Component c = null;

		// Búsqueda para Component.
		for (int i = 0; i < this.getJToolBar().getComponentCount(); i++)
		{
			// Elemento de la barra.
			c = this.getJToolBar().getComponent(i);
			// The first component with an equal name is returned; separators have no name and
			// never match. A null nombreElemento throws NullPointerException.
			if (nombreElemento.equals(c.getName()))
			{
				return c;
			}
		}

		// No encontrado...
		return null;
	}

	/**
	 * Cambia el estado de habilitado del botón de la barra de herramientas con el nombre indicado.
	 * @param nombreElemento
	 * @return El JButton encontrado.
	 */
	public JButton setBotonJToolBarEnabled(final String nombreElemento, final boolean enabled)
	{
		// Fijar el estado del elemento deseado.
		JButton botonElemento = getBotonJToolBar(nombreElemento);
		if (botonElemento != null)
		{
			botonElemento.setEnabled(enabled);
		}
		return botonElemento;
	}

	/**
	 * Busca en la JToolBar el elemento con el nombre indicado y lo devuelve como JButton.
	 * @param nombreElemento
	 * @return JButton Encontrado
	 */
	public JButton getBotonJToolBar(final String nombreElemento)
	{
		// Buscar el JButton correspondiente.
		Component c;
		for (int i = 0; i < this.getJToolBar().getComponentCount(); i++)
		{
			c = this.getJToolBar().getComponent(i);
			if (nombreElemento.equals(c.getName()))
			{
				// Whatever matches is cast to JButton, so a toggle button or other component with
				// this name throws ClassCastException.
				return (JButton) c;
			}
		}

		// No encontrado.
		return null;
	}

	/**
	 * Menú emergente con copiar, cortar y pegar.
	 */
	public static JPopupMenu getMenuEmergente()
	{
		// Nuevo menú emergente.
		JPopupMenu menu = new JPopupMenu();

		// Copiar.
		JMenuItem item = new JMenuItem(new DefaultEditorKit.CopyAction());
		// These items carry no name or accelerator, so lookups by name and the listener wiring
		// never reach them; the popup is not part of the menu bar.
		item.setText("Copiar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menu.add(item);

		// Cortar.
		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menu.add(item);

		// Pegar.
		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menu.add(item);

		// Devolver.
		return menu;
	}

	/**
	 * Determina si un mensaje es del módulo de Solicitud de Aplazamiento o Fraccionamiento de Deudas
	 * @param seccion
	 * @return
	 */
	public boolean isMensajeFormularioSAF(final String seccion)
	{
		// No hay datos... es imposible.
		if (org.apache.cxf.common.util.StringUtils.isEmpty(seccion))
		{
			// Null or empty input returns false before any parsing. Any other input must parse as
			// an int, or Integer.parseInt throws NumberFormatException. The numeric value is
			// compared, so "09003" matches like "9003", for 9000 to 9009 inclusive.
			return false;
		}

		// Secciones 9000 a 9009.
		return (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_FORMULARIO) == Integer.parseInt(seccion)) || (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_INTERESADO) == Integer.parseInt(seccion)) || (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_REPRESENTANTE) == Integer.parseInt(seccion))
				|| (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_NOTIFICADO) == Integer.parseInt(seccion)) || (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_IDENTIFICACION_DEUDA) == Integer.parseInt(seccion)) || (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_DOMICILIACION_BANCARIA) == Integer.parseInt(seccion))
				|| (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_CAUSAS) == Integer.parseInt(seccion)) || (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS) == Integer.parseInt(seccion)) || (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_PROPUESTA_PAGO) == Integer.parseInt(seccion))
				|| (Integer.parseInt(ConstantesSeccionesComun.SECCION_SAF_DOCUMENTACION_REQUERIDA) == Integer.parseInt(seccion));
	}

	/**
	 * Coloca al cursor de un combo con editor al inicio del texto
	 * @param jcmb Combobox
	 */
	public void situaCursorComboInicio(final JComboBox<?> jcmb)
	{
		// The combo's editor component must be a JTextComponent, or the cast throws
		// ClassCastException.
		JTextComponent editorCursor = (JTextComponent) jcmb.getEditor().getEditorComponent();
		// Puts the caret at the end first, then moveCaretPosition(0) selects the whole text and
		// leaves the caret at the start. For "ABCD" the selection runs from 0 to 4.
		editorCursor.setCaretPosition(editorCursor.getText().length());
		editorCursor.moveCaretPosition(0);
	}
}
