package org.bravanor.ext.pa.transmisiones.comun.vista;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
 * Main window for one model, with a menu bar and toolbar above the form panel and a message panel.
 * Each part is created by its getter on first use and reused after that.
 */
public class JFrameModeloTransmisiones extends JFrame {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant's toString() becomes the Swing name of the menu item or button that triggers
	 * it.
	 */
	public static enum Accion {
		NUEVA_AUTOLIQUIDACION_VACIA,
		NUEVA_AUTOLIQUIDACION_COPIA,
		NUEVA_COPIA_DATOS_IDENTIFICATIVOS,
		ABRIR,
		GUARDAR,
		ELIMINAR,
		SALIR,
		BORRADOR,
		IMPRIMIR,
		PRESENTACION_PRESENCIAL,
		SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO,
		PRESENTACION_CONTRATO,
		PRESENTACION_TELEMATICA,
		AYUDA,
		MOSTRAR_ACERCA,
		MEDIO_TRANSPORTE_VEHICULO,
		MEDIO_TRANSPORTE_MOTO,
		MEDIO_TRANSPORTE_EMBARCACION,
		MEDIO_TRANSPORTE_AERONAVE,
		PRESENTACION_PRESENCIAL_CONTRATO,
		CANCELAR_CONTRATO,
		CALENDARIO
	};

	/**
	 * Color para indicar que un recuadro no se puede enfocar.
	 */
	public static final Color COLOR_RECUADRO_NO_ENFOCABLE = new Color(0xFF, 0xFF, 0xD8);

	public static final String IMG_INFORMACION = "informacion.gif";

	// modelo a tratar en este momento
	private String modelo = null;
	// contentPane
	private JPanel jContentPane = null;
	// panel central del formulario
	private JPanel panelHoja = null;
	// panel perteneciente a content pane que contiene la barra de herramientas
	private JPanel botoneraPanel = null; 
	private JMenuBar jJMenuBar = null;
	private JMenu nuevaDeclaracionMenu = null;
	private JToolBar jToolBar = null;
	private PanelMensajes panelMensajes = null;
	private PanelCuatroAreas cuatroAreasPanel = null;
	private ArrayList<Image> imagen = null;
	
	/**
	 * Crea la ventana gráfica principal.
	 * 
	 * @param visible indica si el frame es visible o no.
	 * @param imagen iconos a mostrar en el frame.
	 * @param modelo modelo con el cual se genera la ventana.
	 * @param panelHoja panel central del formulario.
	 */
	public JFrameModeloTransmisiones(boolean visible, ArrayList<Image> imagen, String modelo, JPanel panelHoja) {
		super();
		this.imagen = imagen;
		this.panelHoja = panelHoja;
		this.modelo = modelo;
		// modelo must already be assigned here. The menus and toolbar read it while they are being
		// built, and they are built only once.
		inicializar();
		setVisible(visible);
	}

	public void inicializar() {
		// The window's close button does nothing by itself; closing has to be handled by a window
		// listener.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setMinimumSize(new Dimension(955, 840));
		setSize(955, 840);
		setResizable(true);
		setJMenuBar(getJJMenuBar());
		setContentPane(getJContentPane());
		setTitle("Programa de ayuda | Modelo " + modelo);
		
		// centrado
		Dimension paneSize = this.getSize();
		Dimension screenSize = this.getToolkit().getScreenSize();
		// On a 1920x1080 screen this gives (1920-955)/2 = 482 and (1080-840)/2 = 120. A screen
		// smaller than the frame gives negative coordinates.
		this.setLocation( (screenSize.width - paneSize.width) / 2, (screenSize.height - paneSize.height) / 2);
		
		setIconImages(imagen);
	}

	/**
	 * The bar is built on the first call only, so the items that depend on modelo are fixed at
	 * that point.
	 */
	public JMenuBar getJJMenuBar() {
		JMenu menu = null;
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			
			// menu "Archivo"
			menu = new JMenu();
			menu.setText("Archivo"); 
			menu.setFont(new Font("Arial", Font.PLAIN, 12));
			menu.setName("archivo");
			menu.add(getNuevaDeclaracionMenu());
			menu.add(getItem(
					Accion.ABRIR.toString(),
					"Abrir ...", 
					KeyStroke.getKeyStroke(
		            	KeyEvent.VK_A,
		            	2,
		            	true
		             ),
		             ImagenesUtils.getIcono("abrir")
	        ));
			menu.addSeparator();
			menu.add(getItem(
			        Accion.GUARDAR.toString(),
			        "Guardar",
					KeyStroke.getKeyStroke(
					    KeyEvent.VK_G,
					    2,
					    true
			        ),
			        ImagenesUtils.getIcono("guardar")
			));
			menu.add(getItem(
			        Accion.ELIMINAR.toString(),
			        "Eliminar ...",
					null,
					ImagenesUtils.getIcono("eliminar")
			));
			menu.addSeparator();
			menu.add(getItem(
			        Accion.SALIR.toString(),
			        "Salir",
			        null,
			        ImagenesUtils.getIcono("salir")
			));
			jJMenuBar.add(menu); 
			
			// menu "Edicion"
			menu = new JMenu();
			menu.setText("Edición"); 
			menu.setFont(new Font("Arial", Font.PLAIN, 12));
			menu.setName("edicion");
			// This item has no name. It is driven by a DefaultEditorKit action, which works on the
			// text component that has focus.
			menu.add(getItem(
					null,
					"Cortar", 
					KeyStroke.getKeyStroke(
		            	KeyEvent.VK_X,
		            	2,
		            	true
		             ),
		             new DefaultEditorKit.CutAction(),
		             ImagenesUtils.getIcono("cortar")
	        ));
			menu.add(getItem(
					null,
					"Copiar", 
					KeyStroke.getKeyStroke(
		            	KeyEvent.VK_C,
		            	2,
		            	true
		             ),
		             new DefaultEditorKit.CopyAction(),
		             ImagenesUtils.getIcono("copiar")
	        ));
			menu.add(getItem(
					null,
					"Pegar", 
					KeyStroke.getKeyStroke(
		            	KeyEvent.VK_V,
		            	2,
		            	false
		             ),
		             new DefaultEditorKit.PasteAction(),
		             ImagenesUtils.getIcono("pegar")
	        ));
			jJMenuBar.add(menu); 
			
			// menu con las herramientas de la aplicación
			menu = new JMenu();
			menu.setText("Herramientas");
			menu.setFont(new Font("Arial", Font.PLAIN, 12));
			menu.setName("herramientas");
			menu.add(getItem(
					Accion.BORRADOR.toString(),
					"Generar borrador ...", 
					null,
					ImagenesUtils.getIcono("borrador")
	        ));
			menu.add(getItem(
					Accion.PRESENTACION_PRESENCIAL.toString(),
					"Generar autoliquidación oficial ...",
					null,
					ImagenesUtils.getIcono("oficial")
	        ));
			menu.add(getItem(
					Accion.PRESENTACION_TELEMATICA.toString(),
					"Generar presentación telemática ...",
					null,
					ImagenesUtils.getIcono("telematica")
	        ));
			// This matches the same "620" test in getJToolBar, so the menu and toolbar offer the
			// same actions. Both must change together. A null modelo simply fails the test.
			if ("620".equals(modelo)) {
				menu.add(getItem(
						Accion.PRESENTACION_CONTRATO.toString(),
						"Generar contrato de compra-venta ...",
						null,
						ImagenesUtils.getIcono("oficial")
		        ));
			}
			jJMenuBar.add(menu); 
			
			// menu con la ayuda de la aplicación
			menu = new JMenu();
			menu.setText("Ayuda");
			menu.setFont(new Font("Arial", Font.PLAIN, 12));
			menu.setName("ayuda");
			menu.add(getItem(
					Accion.AYUDA.toString(),
					"Uso de la aplicación", 
					null, 
					ImagenesUtils.getIcono("ayuda")
	        ));
			menu.add(getItem(
			        Accion.MOSTRAR_ACERCA.toString(),
			        "Acerca de...", 
					null,
					ImagenesUtils.getIcono("acercaDe")
			));
			jJMenuBar.add(menu); 
		}
		return jJMenuBar;
	}
	
	/**
	 * This method initializes nuevaDeclaracionMenu	
	 * 	
	 * @return JMenu	
	 */
	public JMenu getNuevaDeclaracionMenu() {
		if (nuevaDeclaracionMenu == null) {
			nuevaDeclaracionMenu = new JMenu();
			nuevaDeclaracionMenu.setText("Nueva ..."); 
			nuevaDeclaracionMenu.setName(JFrameModeloTransmisiones.Accion.NUEVA_AUTOLIQUIDACION_VACIA.toString());
			nuevaDeclaracionMenu.setFont(new Font("Arial", Font.PLAIN, 12));
			nuevaDeclaracionMenu.add(getItem(
					Accion.NUEVA_AUTOLIQUIDACION_VACIA.toString(),
					"Autoliquidación vacía", 
					null,
					ImagenesUtils.getIcono("nuevoPresentador")
	        ));
			nuevaDeclaracionMenu.add(getItem(
					Accion.NUEVA_AUTOLIQUIDACION_COPIA.toString(),
					"Copia de autoliquidación",
					null,
					ImagenesUtils.getIcono("Presentador")
	        ));
			// This is the same "600" test as in getJToolBar; both must change together.
			if ("600".equals(modelo)) {	// para el modelo 600
				nuevaDeclaracionMenu.add(getItem(
						Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(),
						"Copia de datos identificativos",
						null,
						ImagenesUtils.getIcono("identificativos")
		        ));
			}
		}
		return nuevaDeclaracionMenu;
	}
	
	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPanelBotonera(), BorderLayout.NORTH);// agregamos la barra de herramientas
			jContentPane.add(getCuatroAreasPanel(), java.awt.BorderLayout.CENTER);// agregamos el panel de cuatro áreas
		}
		return jContentPane;
	}

	/**
	 * Panel con todos los botones a modo de barra de herramientas.
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getPanelBotonera() {
		if (botoneraPanel == null) {
			botoneraPanel = new JPanel();
			botoneraPanel.setLayout(new BoxLayout(botoneraPanel,BoxLayout.X_AXIS));
			botoneraPanel.setSize(978, 29);
			// BorderLayout uses the preferred height for the NORTH area, so 29 sets the bar
			// height. The width is stretched to fit the frame.
			botoneraPanel.setPreferredSize(new Dimension(978, 29));
			botoneraPanel.add(getJToolBar(), null);
		}
		return botoneraPanel;
	}

	/**
	 * Genera la barra de herramientas con los botones de la aplicación.
	 * 
	 * @return la barra de herramientas.
	 */
	public JToolBar getJToolBar() {
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			jToolBar.setFloatable(false);
			jToolBar.add(
			        nuevoJButton(
			                Accion.NUEVA_AUTOLIQUIDACION_VACIA.toString(),
			                "Nueva autoliquidación vacía",
			                ImagenesUtils.getIcono("nuevoPresentador")
			        ), null);
			jToolBar.add(
			        nuevoJButton(
			                Accion.NUEVA_AUTOLIQUIDACION_COPIA.toString(),
			                "Nueva copia de autoliquidación",
			                ImagenesUtils.getIcono("Presentador")
			        ), null);
			if ("600".equals(modelo)) {	// para el modelo 600
				jToolBar.add(
				        nuevoJButton(
				                Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(),
				                "Nueva copia de datos identificativos",
				                ImagenesUtils.getIcono("identificativos")
				        ), null);
			}
			jToolBar.add(
			        nuevoJButton(
			                Accion.ABRIR.toString(),
			                "Abrir",
			                ImagenesUtils.getIcono("abrir")
			        ), null);
			jToolBar.add(
			        nuevoJButton(
			                Accion.GUARDAR.toString(),
			                "Guardar",
			                ImagenesUtils.getIcono("guardar")
			        ), null);
			jToolBar.add(
			        nuevoJButton(
			                Accion.ELIMINAR.toString(),
			                "Eliminar",
			                ImagenesUtils.getIcono("eliminar")
			        ), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(
			        nuevoJButton(
			        	    null,
			                "Cortar (Ctrl-x)", 
			                ImagenesUtils.getIcono("cortar"),
							new DefaultEditorKit.CutAction()
					), null);
			jToolBar.add(
			        nuevoJButton(
			        	    null,
			                "Copiar (Ctrl-c)",
			                ImagenesUtils.getIcono("copiar"),
			                new DefaultEditorKit.CopyAction()
					), null);
			jToolBar.add(
			        nuevoJButton(
			        	    null,
			                "Pegar (Ctrl-v)",
			                ImagenesUtils.getIcono("pegar"),
			                new DefaultEditorKit.PasteAction()
					), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(
			        nuevoJButton(
			                Accion.BORRADOR.toString(),
			                "Generar borrador",
			                ImagenesUtils.getIcono("borrador")
			        ), null);
			jToolBar.add(
			        nuevoJButton(
			                Accion.PRESENTACION_PRESENCIAL.toString(),
			                "Generar autoliquidación oficial",
			                ImagenesUtils.getIcono("oficial")
			        ), null);
			jToolBar.add(
			        nuevoJButton(
			                Accion.PRESENTACION_TELEMATICA.toString(),
			                "Generar presentación telemática",
			                ImagenesUtils.getIcono("telematica")
			        ), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			// The extra separator is added only together with the contract button, which avoids
			// two separators in a row.
			if ("620".equals(modelo)) {
				jToolBar.add(
				        nuevoJButton(
				                Accion.PRESENTACION_CONTRATO.toString(),
				                "Generar contrato de compra-venta",
				                ImagenesUtils.getIcono("oficial")
				        ), null);
				jToolBar.addSeparator(new Dimension(10, 35));
			}
			jToolBar.add(
			        nuevoJButton(
			        	    Accion.AYUDA.toString(),
			                "Ayuda",
			                ImagenesUtils.getIcono("ayuda")
			        )
			);
		}
		return jToolBar;
	}
	
	/**
	 * This method initializes cuatroAreasPanel	
	 * 	
	 * @return PanelCuatroAreas	
	 */
	public PanelCuatroAreas getCuatroAreasPanel() {
		if (cuatroAreasPanel == null) {
			cuatroAreasPanel = new PanelCuatroAreas();
			cuatroAreasPanel.setVisibleArea_0_0(false);
			cuatroAreasPanel.setVisibleArea_1_0(false);
			cuatroAreasPanel.setVisibleArea_1_1(true);
			cuatroAreasPanel.setArea_1_1(getPanelMensajes());
			cuatroAreasPanel.setArea_0_1(getPanelHoja());
		}
		return cuatroAreasPanel;
	}
	
	/**
	 * This method initializes panelMensajes	
	 * 	
	 * @return PanelMensajes	
	 */
	public PanelMensajes getPanelMensajes() {
		if (panelMensajes == null) {
			panelMensajes = new PanelMensajes();
			panelMensajes.setPreferredSize(new Dimension(500,45));
		}
		return panelMensajes;
	}
	
	public JPanel getPanelHoja() {
		return panelHoja;
	}
	
	/**
	 * Añade los 'actionListeners' a todos los menús y botones de la aplicación.
	 * 
	 * @param actionListener
	 * @param itemListener
	 */
	public void addComoListenerMenuBotonesVentanas(ActionListener actionListener, ItemListener itemListener) {
		JMenuBar jmenuBar = getJJMenuBar();
		JMenu jmenu = null;
		JMenu jmenu2 = null;
		for (int i=0; i<jmenuBar.getComponentCount(); i++) {
			if (jmenuBar.getComponent(i) instanceof JMenu) {
				jmenu = (JMenu) jmenuBar.getComponent(i);
				for (int j=0; j<jmenu.getItemCount(); j++) {
					// JMenu.getItem returns null for separators, so they are skipped here.
					if (jmenu.getItem(j) != null) {
						// JCheckBoxMenuItem and JMenu are both subclasses of JMenuItem, so they
						// must be tested before the JMenuItem branch. Otherwise check items would
						// get an ActionListener instead of the ItemListener, and submenus would
						// not be walked.
						if (jmenu.getItem(j) instanceof JCheckBoxMenuItem) {
							((JCheckBoxMenuItem) jmenu.getItem(j)).addItemListener(itemListener);
						}
						else if (jmenu.getItem(j) instanceof JMenu) {
							jmenu2 = (JMenu) jmenu.getItem(j);
							// Only one level of submenu is walked, so a menu nested deeper would
							// get no listener. The submenu itself gets none; only its items do.
							for (int k=0; k<jmenu2.getItemCount(); k++) {
								if (jmenu2.getItem(k) != null) {
									jmenu2.getItem(k).addActionListener(actionListener);
								}
							}
						}
						else if (jmenu.getItem(j) instanceof JMenuItem) {
							((JMenuItem) jmenu.getItem(j)).addActionListener(actionListener);
						}
					}
				}
			}
		}
		
		JToolBar jtoolBar = getJToolBar();
		for (int i=0; i<jtoolBar.getComponentCount(); i++) {
			// Separators are neither JButton nor JToggleButton and are skipped. The edit buttons
			// also get the listener, in addition to their DefaultEditorKit action, and their name
			// is null.
			if (jtoolBar.getComponent(i) instanceof JButton) {
				((JButton) jtoolBar.getComponent(i)).addActionListener(actionListener);
			}
			else if (jtoolBar.getComponent(i) instanceof JToggleButton) {
				((JToggleButton) jtoolBar.getComponent(i)).addItemListener(itemListener);
			}
		}
	}
	
/******************* Desplaza el contenedor del componente a su inicio *******************/
	
	/**
	 * Desplaza el contenedor del componente especificado hasta su posición inicial.
	 * 
	 * @param componente componente cuyo contenedor se desplaza.
	 */
	public void mostrarComponenteVisibleInicio(Component componente) {
		if (componente != null) {
			// An empty rectangle at (0, 0) scrolls the parent back to its top-left corner. The
			// component's parent must be a JComponent.
			Rectangle rec = new Rectangle();
			rec.setLocation(0, 0);
			((JComponent) componente.getParent()).scrollRectToVisible(rec);
		}
	}
/******************* Habilita todos los elementos de la aplicación *******************/
	
	public void habilitarEdicion(boolean habilitar) {
		// Enables or disables every menu item and toolbar button at once, including Salir and
		// Ayuda.
		JMenuBar jmenuBar = getJJMenuBar();
		JMenu jmenu = null;
		JMenu jmenu2 = null;
		for (int i=0; i<jmenuBar.getComponentCount(); i++) {
			if (jmenuBar.getComponent(i) instanceof JMenu) {
				jmenu = (JMenu) jmenuBar.getComponent(i);
				for (int j=0; j<jmenu.getItemCount(); j++) {
					if (jmenu.getItem(j) != null) {
						// JMenu is tested before JMenuItem because a JMenu is also a JMenuItem.
						// Only the submenu's items are toggled; the submenu itself and the
						// top-level menus stay enabled.
						if (jmenu.getItem(j) instanceof JMenu) {
							jmenu2 = (JMenu) jmenu.getItem(j);
							for (int k=0; k<jmenu2.getItemCount(); k++) {
								if (jmenu2.getItem(k) != null) {
									jmenu2.getItem(k).setEnabled(habilitar);
								}
							}
						} else if (jmenu.getItem(j) instanceof JMenuItem) {
							jmenu.getItem(j).setEnabled(habilitar);
						}
					}
				}
			}
		}
		
		JToolBar jtoolBar = getJToolBar();
		for (int i=0; i<jtoolBar.getComponentCount(); i++) {
			// Every toolbar component, separators included, is toggled. File, edit and help
			// buttons all follow habilitar alike.
			jtoolBar.getComponent(i).setEnabled(habilitar);
		}
	}
	
	/**
	 * Selecciona el componente visible y pone el foco sobre este.
	 * 
	 * @param componente componente a mostrar y seleccionar.
	 * @param seccion sección en la que se encuentra el componente (no se utiliza).
	 * 
	 */
	public void seleccionaComponenteVisiblePonerFoco(Component componente, int seccion) {
		if (componente != null) {
			// desplazamos hasta los límites del componente para verlo
			((JComponent) componente.getParent()).scrollRectToVisible(componente.getBounds());
			componente.requestFocusInWindow();
		}
	}
	
	/**
	 * Muestra un componente que no es visible, eso quiere decir que su visibilidad esta en una sección 
	 * que no se muestra en este momento.
	 * 
	 * @param componente componente a mostrar.
	 */
	public void mostrarComponenteVisible(Component componente) {
		if (componente != null) {
			Rectangle rec = new Rectangle();
			// Only the point 100 pixels below the component's top-left corner is made visible, so
			// the view scrolls past the component's top. For example, a component at (20, 400)
			// scrolls to show (20, 500).
			rec.setLocation(componente.getX(), componente.getY() + 100);
			((JComponent) componente.getParent()).scrollRectToVisible(rec);
		}
	}

	public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, ImageIcon icono) {
		return getItem(nombre, texto, keyStroke, null, icono, true);
	}
	public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, ImageIcon icono, boolean enabled) {
		return getItem(nombre, texto, keyStroke, null, icono, enabled);
	}

	public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, Action action, ImageIcon icono) {
		return getItem(nombre, texto, keyStroke, action, icono, true);
	}
	public JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, Action action, ImageIcon icono, boolean enabled) {
		JMenuItem item = new JMenuItem();

		if (action != null) {
			item.setAction(action);
		}
		// This must run after setAction, which copies the action's name into the text; it puts the
		// given label back. A null text becomes "_defecto_".
		item.setText(texto != null ? texto : "_defecto_"); 
		item.setName(nombre);
		item.setFont(new Font("Arial", Font.PLAIN, 12));
		if (icono != null) {
			item.setIcon(icono);	
		}
		if (keyStroke != null) {
			item.setAccelerator(keyStroke);	
		}
		// Items are enabled by default, so only the disabled case needs a call.
		if (!enabled) {
			item.setEnabled(false);
		}
		return item;
	}

	/**
	 * Crea un boton que tiene como acción el evento "click" del raton.
	 * 
	 * @param nombre nombre con el que se podrá referenciar el botón pulsado.
	 * @param tooltip texto que se muestra al poner el raton sobre el botón.
	 * @param imageIcon icono que se mostrará como imagen del botón.
	 * @return el botón creado.
	 */
	private JButton nuevoJButton(String nombre, String tooltip, ImageIcon imageIcon) {
		return nuevoJButton(nombre, tooltip, imageIcon, true, null);
	}
	private JButton nuevoJButton(String nombre, String tooltip, ImageIcon imageIcon, Action action) {
		return nuevoJButton(nombre, tooltip, imageIcon, true, action);
	}

	/**
	 * Crea un boton que tiene como acción el evento "click" del raton.
	 * 
	 * @param nombre nombre con el que se podrá referenciar el botón pulsado.
	 * @param tooltip texto que se muestra al poner el raton sobre el botón.
	 * @param imageIcon icono que se mostrará como imagen del botón.
	 * @param enabled si el botón está o no habilitado.
	 * @param action acción asociada al botón, puede ser nula.
	 * @return el botón creado.
	 */
	private JButton nuevoJButton(String nombre, String tooltip, ImageIcon imageIcon, boolean enabled, Action action) {
		JButton jbutton = new JButton();
		jbutton.setPreferredSize(new java.awt.Dimension(33,15));
		jbutton.setSize(new java.awt.Dimension(33,15));

		if (action != null) {
			jbutton.setAction(action);
			// setAction copies the action's name into the button text. Clearing it leaves a
			// toolbar button with only its icon and tooltip.
			jbutton.setText(""); 
		}
		jbutton.setEnabled(enabled);
		jbutton.setName(nombre);
		// This runs after setAction, so the given icon replaces any icon taken from the action.
		jbutton.setIcon(imageIcon);
		jbutton.setToolTipText(tooltip);
		return jbutton;
	}
}
