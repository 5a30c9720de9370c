/*
 * Builds the main Swing window for a tax self-assessment model, where the model code decides which
 * actions are offered. Static builders make a toolbar and a menu bar whose entries depend on that
 * code ("600" and "620" get extra entries) and on PAModuloUtils' presencial and telematic checks.
 * The constructor takes a bar pair, a sheet panel and a size. It lays out the window as a toolbar
 * strip on top of a four-area panel holding the sheet and a message panel. Each toolbar button and
 * menu item is named by an Accion constant, and the later listener wiring and enable/disable
 * passes walk the bars generically.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import org.apache.cxf.common.util.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuatroAreas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelMensajes;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesSeccionesSAF;

public class JFrameModeloTransmisiones extends JFrameModeloComun {

	private static final long serialVersionUID = 1L;


	/**
	 * The constant names, via toString, are the names given to buttons and menu items. Renaming a
	 * constant changes the string that the enable/disable calls and the action handlers see.
	 */
	public static enum Accion {
		NUEVA_AUTOLIQUIDACION_VACIA,
		NUEVA_AUTOLIQUIDACION_COPIA,
		NUEVA_AUTOLIQUIDACION_COPIA_SUJETOPASIVO,
		NUEVA_COPIA_DATOS_IDENTIFICATIVOS,
		NUEVA_COPIA_DATOS_IDENTIFICATIVOS_SUJETOPASIVO,
		ABRIR,
		ABRIR_SUJETOPASIVO,
		GUARDAR,
		ELIMINAR,
		SALIR,
		BORRADOR,
		IMPRIMIR,
		PRESENTACION_PRESENCIAL,
		SOLICITUD_FRACCIONAMIENTO,
		PRESENTACION_CONTRATO,
		PRESENTACION_TELEMATICA,
		CONFIGURACION_PROXY,
		SERVICIO_ACTUALIZACION_RECURSOS,
		AYUDA,
		MOSTRAR_ACERCA,
		MEDIO_TRANSPORTE_VEHICULO,
		MEDIO_TRANSPORTE_MOTO,
		MEDIO_TRANSPORTE_EMBARCACION,
		MEDIO_TRANSPORTE_AERONAVE,
		PRESENTACION_PRESENCIAL_CONTRATO,
		CANCELAR_CONTRATO,
		CALENDARIO,
		CARPETA_BUSQUEDA,
		ANADIR_SUJETOPASIVO,
		MODIFICAR_SUJETOPASIVO,
		ELIMINAR_SUJETOPASIVO,
		CANCELAR_SUJETOPASIVO,
		ANADIR_TRANSMITENTE,
		MODIFICAR_TRANSMITENTE,
		ELIMINAR_TRANSMITENTE,
		CANCELAR_TRANSMITENTE,
		ANADIR_BIEN,
		MODIFICAR_BIEN,
		ELIMINAR_BIEN,
		CANCELAR_BIEN,
		PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS,
		ANADIR_OPERACION_CONTINUADA,
		MODIFICAR_OPERACION_CONTINUADA,
		ELIMINAR_OPERACION_CONTINUADA,
		CANCELAR_OPERACION_CONTINUADA,
		ANADIR_TRANSMITENTE_CONTINUADA,
		MODIFICAR_TRANSMITENTE_CONTINUADA,
		ELIMINAR_TRANSMITENTE_CONTINUADA,
		CANCELAR_TRANSMITENTE_CONTINUADA,	
		IMPORTAR_BIENES_OPERACIONES_CONTINUADAS,
		MENU_COPIAR,
		MENU_PEGAR
	};

	public static final String IMG_INFORMACION = "informacion.gif";


	/**
	 * Icon list passed unchanged to setIconImages during inicializar.
	 */
	private ArrayList<Image> imagen = null;


	/**
	 * Model code used in the window title.
	 */
	private String modelo = null;


	private JPanel panelHoja = null;

	private JPanel jContentPane = null;

	private JPanel botoneraPanel = null;

	private JToolBar jToolBar = null;

	private JMenuBar jMenuBar = null;

	/**
	 * Window width and height, used both as the minimum and the initial size in inicializar.
	 */
	int ancho_panel_edicion;
	int alto_panel_edicion;
	private PanelMensajes panelMensajes = null;

	private PanelCuatroAreas cuatroAreasPanel = null;



	public JFrameModeloTransmisiones(final boolean visible, final ArrayList<Image> imagen, final String modelo,
			final JPanel panelHoja, final JToolBar jToolbar, final JMenuBar jMenuBar, final int ancho, final int alto) {
		// The fields below must be assigned before inicializar runs, because it reads the size,
		// the model and the icons from them. setVisible comes last so the window is shown only
		// once it is fully laid out and centred.
		super(visible, imagen, modelo, panelHoja, jToolbar, jMenuBar, ancho, alto);

		this.imagen = imagen;
		this.panelHoja = panelHoja;
		this.modelo = modelo;
		this.jToolBar = jToolbar;
		this.jMenuBar = jMenuBar;
		ancho_panel_edicion = ancho;
		alto_panel_edicion = alto;
		inicializar();

		setVisible(visible);
	}


	/**
	 * Buttons go on in a fixed order, with separators between groups. A model that is neither
	 * telematic-only nor presencial-only gets both presentation buttons. "600" also gets
	 * identifying-data copy, continued-operations relation and import buttons, and "620" gets the
	 * sale contract button.
	 */
	protected static JToolBar getBarraHerramientasBasicaServicioRecursosTransmisiones(final String modelo) {
		final JToolBar jToolBar = new JToolBar();
		jToolBar.setFloatable(false);
		jToolBar.add(getBotonNuevaAutoliquidacion());
		jToolBar.add(getBotonCopiaAutoliquidacion());

		if ("600".equals(modelo)) {
			jToolBar.add(getBotonCopiaDatosIdentificativos());
		}
		jToolBar.add(getBotonAbrir());

		jToolBar.add(getBotonGuardar());
		jToolBar.add(getBotonEliminar());
		jToolBar.addSeparator(DIMENSION_SEPARADOR);
		jToolBar.add(getBotonCortar());
		jToolBar.add(getBotonCopiar());
		jToolBar.add(getBotonPegar());
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		jToolBar.add(getBotonBorrador());

		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) {
			jToolBar.add(getBotonPresentacionPresencial());
		}
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo)) {
			jToolBar.add(getBotonPresentacionTelematica());
		}
		if ("620".equals(modelo)) {
			jToolBar.add(getBotonContratoCompraVenta());
		}

		if ("600".equals(modelo)) {
			jToolBar.add(getBotonRelacionOperacionesContinuadas());
		}
		if ("600".equals(modelo)) {
			jToolBar.add(getBotonImportarBienesOperacionesContinuadas());
		}

		jToolBar.addSeparator(DIMENSION_SEPARADOR);
		// Only model "600" handles the proxy settings.
		if ("600".equals(modelo)) {
			jToolBar.add(getBotonConfiguracionProxy());
			jToolBar.addSeparator(DIMENSION_SEPARADOR);
		}
		jToolBar.add(getBotonAyuda());


		return jToolBar;
	}

	/**************** MENU *******************************************************/


	private static JMenu getMenuPA(final String nombre, final String texto) {
		// Builds a fresh top-level menu with the shared 12-point Arial font. The name is set
		// alongside the visible text so the menu can be found by name.
		final JMenu menu = new JMenu();
		menu.setText(texto);
		menu.setFont(FUENTE_ARIAL_12);
		menu.setName(nombre);
		return menu;
	}

	/**
	 * Model "600" adds the copy by taxpayer and the two identifying-data copy entries after the
	 * two common ones.
	 */
	public static JMenu getSubmenuNuevaCopia(final String modelo) {
		// The submenu itself is named "nueva", while each item inside it carries its own Accion
		// name.
		final JMenu jMenu = getMenuPA("nueva", "Nueva ...");
		jMenu.add(getItemMenuNuevaAutoliquidacion());
		jMenu.add(getItemMenuCopiaAutoliquidacion());
		if ("600".equals(modelo)) {
			jMenu.add(getItemMenuCopiaRelacionNifAutoliquidacion());
			jMenu.add(getItemMenuDatosIdentificativos());
			jMenu.add(getItemMenuDatosIdentificativosRelacionNif());
		}

		return jMenu;
	}



	public static JMenu getSubmenuAbrir() {
		// Both entries sit one level down. addComoListenerMenuBotonesVentanas and habilitarEdicion
		// reach them through their nested-menu branch.
		final JMenu jMenu = getMenuPA("abrir", "Abrir");
		jMenu.add(getItemMenuAbrir());
		jMenu.add(getItemMenuRelacionNifAutoliquidacion());

		return jMenu;
	}


	public static JMenu getMenuArchivo(final String modelo) {
		// The "Abrir" submenu is added only for "600". For any other model the two separators
		// around it end up next to each other.
		final JMenu jMenu = getMenuPrincipalArchivo();
		jMenu.add(getSubmenuNuevaCopia(modelo));
		jMenu.addSeparator();

		if ("600".equals(modelo)) {
			jMenu.add(getSubmenuAbrir());
		}
		jMenu.addSeparator();
		jMenu.add(getItemMenuGuardar());
		jMenu.add(getItemMenuEliminar());
		jMenu.addSeparator();
		jMenu.add(getItemMenuSalir());

		return jMenu;
	}

	public static JMenu getMenuHerramientasServicioRecursos(final String modelo) {
		// Borrador always comes first. The presentation items follow the same model checks as the
		// toolbar, and the proxy entry is preceded by its own separator only for "600".
		final JMenu jMenu = getMenuPrincipalHerramientas();
		jMenu.add(getItemMenuBorrador());

		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) {
			jMenu.add(getItemMenuPresencial());
		}

		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo)) {
			jMenu.add(getItemMenuTelematica());
		}

		if ("600".equals(modelo)) {
			jMenu.add(getItemMenuRelacionOperacionesContinuadas());
		}
		if ("600".equals(modelo)) {
			jMenu.add(getItemMenuImportarBienesOperacionesContinuadas());
		}
		if ("620".equals(modelo)) {
			jMenu.add(getItemMenuContratoCompraVenta());
		}

		if ("600".equals(modelo)) {
			jMenu.addSeparator();
			jMenu.add(getItemMenuConfiguracionProxy());
		}

		return jMenu;
	}
	
	
	protected static JMenuBar getMenuBasicoServicioRecursosTransmisiones(final String modelo) {
		// The order of addition fixes the left-to-right order of the menus: archivo, edición,
		// herramientas, ayuda.
		final JMenuBar jMenuBar = new JMenuBar();
		jMenuBar.add(getMenuArchivo(modelo));
		jMenuBar.add(getMenuEdicion());
		jMenuBar.add(getMenuHerramientasServicioRecursos(modelo));
		jMenuBar.add(getMenuAyuda());
		
		
		return jMenuBar;
	}



	public void inicializar() {
		// Closing the window does nothing by default, so the close must be handled by a listener
		// elsewhere.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setMinimumSize(new Dimension(ancho_panel_edicion, alto_panel_edicion));
		setSize(ancho_panel_edicion, alto_panel_edicion);
		setResizable(true);
		// The menu bar and content pane are installed before the size is read for centring, so the
		// size used there already reflects setSize above.
		setJMenuBar(getJMenuBar());
		setContentPane(getJContentPane());
		setTitle("Programa de ayuda | Modelo " + modelo);

		//Centrado del formulario
		final Dimension paneSize = getSize();
		final Dimension screenSize = getToolkit().getScreenSize();

		// Centres the window on the screen. For example, a 1000x700 window on a 1920x1080 screen
		// is placed at (460, 190). A window larger than the screen gets negative coordinates.
		setLocation((screenSize.width - paneSize.width) / 2, (screenSize.height - paneSize.height) / 2);

		setIconImages(imagen);

	}
	/**
	 * Each menu item passes its Accion name to getItem, and the matching toolbar button passes the
	 * same name to nuevoJButton. habilitarEdicion(boolean, boolean) depends on this when it uses
	 * one string to reach the button and the menu entry together.
	 */
	public static JMenuItem getItemMenuNuevaAutoliquidacion() {
		return getItem(Accion.NUEVA_AUTOLIQUIDACION_VACIA.toString(), "Autoliquidaci\u00f3n vac\u00eda", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVA_DECLARACION));
	}

	public static JMenuItem getItemMenuCopiaAutoliquidacion() {
		return getItem(Accion.NUEVA_AUTOLIQUIDACION_COPIA.toString(), "Copia de autoliquidaci\u00f3n", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_DECLARACION));
	}

	public static JMenuItem getItemMenuCopiaRelacionNifAutoliquidacion() {
		return getItem(Accion.NUEVA_AUTOLIQUIDACION_COPIA_SUJETOPASIVO.toString(), "Copia de autoliquidaci\u00f3n del sujeto pasivo", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_DECLARACION));
	}

	public static JMenuItem getItemMenuDatosIdentificativosRelacionNif() {
		return getItem(Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS_SUJETOPASIVO.toString(), "Copia de datos identificativos del sujeto pasivo", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_IDENTIFICATIVOS));
	}

	public static JMenuItem getItemMenuContratoCompraVenta() {
		return getItem(Accion.PRESENTACION_CONTRATO.toString(), "Generar contrato de compra-venta ...", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_OFICIAL));
	}

	public static JMenuItem getItemMenuRelacionNifAutoliquidacion() {
		return getItem(Accion.ABRIR_SUJETOPASIVO.toString(), "Autoliquidaciones del sujeto pasivo", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_ABRIR));
	}
	public static JMenuItem getItemMenuRelacionOperacionesContinuadas() {
		return getItem(Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS.toString(), "Generar relaci\u00f3n de operaciones continuadas", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_OFICIAL));
	}
	public static JMenuItem getItemMenuImportarBienesOperacionesContinuadas() {
		return getItem(Accion.IMPORTAR_BIENES_OPERACIONES_CONTINUADAS.toString(), "Importar bienes de operaciones continuadas", null, ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR));
	}

	/*************** JPANELS *************************************/
	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	@Override
	public JPanel getJContentPane() {
		// Built lazily and cached. The first call also creates the toolbar strip and the four-area
		// panel, and later calls return the same instance.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPanelBotonera(), BorderLayout.NORTH);
			jContentPane.add(getCuatroAreasPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	/**
	 * This method initializes botoneraPanel
	 *
	 * @return javax.swing.JPanel
	 */
	@Override
	public JPanel getPanelBotonera() {
		if (botoneraPanel == null) {
			botoneraPanel = new JPanel();
			// Lays components along the x axis. The 978x29 size only fixes the strip's preferred
			// height and width, and BorderLayout.NORTH stretches it across.
			botoneraPanel.setLayout(new BoxLayout(botoneraPanel, BoxLayout.X_AXIS));
			botoneraPanel.setSize(978, 29);
			botoneraPanel.setPreferredSize(new java.awt.Dimension(978, 29));
			botoneraPanel.add(getJToolBar(), null);
		}
		return botoneraPanel;
	}


	/*********************** JTOOLBAR ***********************************************************************************/

	protected static JButton getBotonNuevaAutoliquidacion() {
		return nuevoJButton(Accion.NUEVA_AUTOLIQUIDACION_VACIA.toString(),"Nueva autoliquidaci\u00f3n vac\u00eda",
				ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVA_DECLARACION));
	}

	protected static JButton getBotonCopiaAutoliquidacion() {
		return nuevoJButton(Accion.NUEVA_AUTOLIQUIDACION_COPIA.toString(), "Nueva copia de autoliquidaci\u00f3n", ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIA_DECLARACION));
	}

	protected static JButton getBotonContratoCompraVenta() {
		return nuevoJButton(Accion.PRESENTACION_CONTRATO.toString(), "Generar contrato de compra-venta", ImagenesUtils.getIcono(ImagenesUtils.IMG_OFICIAL));
	}
	protected static JButton getBotonRelacionOperacionesContinuadas() {
		return nuevoJButton(Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS.toString()
				,"Generar relaci\u00f3n de operaciones continuadas", ImagenesUtils.getIcono(ImagenesUtils.IMG_OFICIAL));
	}
	protected static JButton getBotonImportarBienesOperacionesContinuadas() {
		return nuevoJButton(Accion.IMPORTAR_BIENES_OPERACIONES_CONTINUADAS.toString()
				,"Importar bienes de operaciones continuadas", ImagenesUtils.getIcono(ImagenesUtils.IMG_IMPORTAR));
	}

	@Override
	public PanelCuatroAreas getCuatroAreasPanel() {
		// Areas 0_0 and 1_0 are hidden. The message panel goes in area 1_1, which is kept visible,
		// and the sheet supplied to the constructor goes in area 0_1.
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

	@Override
	public PanelMensajes getPanelMensajes() {
		// Preferred height of 45 keeps the message area as a narrow band under the sheet.
		if (panelMensajes == null) {
			panelMensajes = new PanelMensajes();
			panelMensajes.setPreferredSize(new Dimension(500, 45));
		}
		return panelMensajes;
	}

	@Override
	public JPanel getPanelHoja() {
		// Returns the panel given to the constructor. It is null if the caller passed null.
		return panelHoja;
	}

	@Override
	public PanelResultado getPanelResultado() {
		// This window has no result panel, so callers must be ready for null.
		return null;
	}


	@Override
	public JComboBox getJcmbPeriodo() {
		// There is no period combo in this window, so callers get null here as well.
		return null;
	}

	public boolean isMensajeFormularioSAF(final String seccion) {
		// A null or empty section answers false before any parsing happens.
		if (StringUtils.isEmpty(seccion)) return false;
		// Compares the sections as integers, not strings, so a section written with leading zeros
		// such as "05" matches a constant "5". A section that is not numeric makes
		// Integer.parseInt throw NumberFormatException instead of returning false.
		return Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_FORMULARIO)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_INTERESADO)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_REPRESENTANTE)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_NOTIFICADO)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_IDENTIFICACION_DEUDA)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_DOMICILIACION_BANCARIA)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_CAUSAS)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_SUPUESTOS)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_PROPUESTA_PAGO)==Integer.parseInt(seccion)
				|| Integer.parseInt(ConstantesSeccionesSAF.SECCION_SAF_DOCUMENTACION_REQUERIDA)==Integer.parseInt(seccion);
	}

	@Override
	public void addComoListenerMenuBotonesVentanas(final ActionListener actionListener, final ItemListener itemListener) {
		final JMenuBar jmenuBar = getJMenuBar();
		JMenu jmenu = null;
		JMenu jmenu2 = null;

		// Only direct JMenu children of the bar are walked, and only one level of nested menus
		// below them.
		for (int i = 0; i < jmenuBar.getComponentCount(); i++) {

			if (jmenuBar.getComponent(i) instanceof JMenu) {
				jmenu = (JMenu) jmenuBar.getComponent(i);

				for (int j = 0; j < jmenu.getItemCount(); j++) {
					// JMenu.getItem returns null for entries that are not menu items, such as
					// separators, so those are skipped.
					if (jmenu.getItem(j) != null) {
						// The check for JCheckBoxMenuItem must come first, since it is also a
						// JMenuItem. Check boxes at the top level get the ItemListener rather than
						// the ActionListener.
						if (jmenu.getItem(j) instanceof JCheckBoxMenuItem) {
							jmenu.getItem(j).addItemListener(itemListener);
						} else if (jmenu.getItem(j) instanceof JMenu) {
							// Si es JMenu anidado
							jmenu2 = (JMenu) jmenu.getItem(j);
							for (int k = 0; k < jmenu2.getItemCount(); k++) {
								if (jmenu2.getItem(k) != null) {
									// Every entry of a nested menu gets the ActionListener,
									// including any check box there.
									jmenu2.getItem(k).addActionListener(actionListener);
								}
							}
						} else if (jmenu.getItem(j) instanceof JMenuItem) {
							jmenu.getItem(j).addActionListener(actionListener);
						}
					}
				}
			}
		}

		final JToolBar jtoolBar = getJToolBar();
		for (int i = 0; i < jtoolBar.getComponentCount(); i++) {
			// JButton and JToggleButton are separate subclasses of AbstractButton, so each gets
			// exactly one listener kind. Separators match neither and are left alone.
			if (jtoolBar.getComponent(i) instanceof JButton) {
				((JButton) jtoolBar.getComponent(i)).addActionListener(actionListener);
			} else if (jtoolBar.getComponent(i) instanceof JToggleButton) {
				((JToggleButton) jtoolBar.getComponent(i)).addItemListener(itemListener);
			}
		}

	}

	@Override
	public void mostrarComponenteVisibleInicio(final Component componente) {
		if (null != componente) {
			final Rectangle rec = new Rectangle();
			// A zero-size rectangle at (0, 0) scrolls the parent back to its top-left corner. The
			// parent must be a JComponent, or the cast fails with ClassCastException.
			rec.setLocation(0, 0);
			((JComponent) componente.getParent()).scrollRectToVisible(rec);
		}
	}



	@Override
	public void habilitarEdicion(final boolean habilitar, final boolean habilitarOperacionesContinuadas) {
		// The general pass runs first and sets every entry, including the continued-operations
		// ones. The branch below then overrides those two actions in both bars; reversing the
		// order would lose the override.
		habilitarEdicion(habilitar);
		
		if (habilitarOperacionesContinuadas) {
			setBotonJToolBarEnabled(Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS.toString(), true);
			setBotonJToolBarEnabled(Accion.IMPORTAR_BIENES_OPERACIONES_CONTINUADAS.toString(), true);
			setElementoJMenuBarEnabled(Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS.toString(), true);
			setElementoJMenuBarEnabled(Accion.IMPORTAR_BIENES_OPERACIONES_CONTINUADAS.toString(), true);
		} else {
			setBotonJToolBarEnabled(Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS.toString(), false);
			setBotonJToolBarEnabled(Accion.IMPORTAR_BIENES_OPERACIONES_CONTINUADAS.toString(), false);
			setElementoJMenuBarEnabled(Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS.toString(), false);
			setElementoJMenuBarEnabled(Accion.IMPORTAR_BIENES_OPERACIONES_CONTINUADAS.toString(), false);
		}

	}

	@Override
	public void habilitarEdicion(final boolean habilitar) {
		final JMenuBar jmenuBar = getJMenuBar();

		JMenu jmenu = null;
		JMenu jmenu2 = null;
		// Nested menus are not disabled themselves; only their items are. Top-level menus stay
		// enabled, so they still open and show their disabled entries.
		for (int i = 0; i < jmenuBar.getComponentCount(); i++) {

			if (jmenuBar.getComponent(i) instanceof JMenu) {
				jmenu = (JMenu) jmenuBar.getComponent(i);

				for (int j = 0; j < jmenu.getItemCount(); j++) {
					if (jmenu.getItem(j) != null) {
						// Si es JMenu anidado
						if (jmenu.getItem(j) instanceof JMenu) { // Desplegable
							jmenu2 = (JMenu) jmenu.getItem(j);
							for (int k = 0; k < jmenu2.getItemCount(); k++) {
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

		final JToolBar jtoolBar = getJToolBar();
		for (int i = 0; i < jtoolBar.getComponentCount(); i++) {
			// Every toolbar component is toggled, separators included.
			jtoolBar.getComponent(i).setEnabled(habilitar);
		}
	}

	public void seleccionaComponenteVisiblePonerFoco(final Component componente, final int seccion) {
		if (componente != null) {
			((JComponent) componente.getParent()).scrollRectToVisible(componente.getBounds());
			componente.requestFocusInWindow();
		}
	}

	@Override
	public void mostrarComponenteVisible(final Component componente) {
		if (null != componente) {
			final Rectangle rec = new Rectangle();
			// Targets a zero-size point 100 pixels below the component's top. For a component at
			// y=400 the parent scrolls until y=500 is in view, which leaves some room under the
			// component.
			rec.setLocation(componente.getX(), componente.getY() + 100);
			((JComponent) componente.getParent()).scrollRectToVisible(rec);
		}
	}

}
