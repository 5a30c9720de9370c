/*
 * Builds the shared main window for a tax-model form: a frame whose content pane puts a toolbar
 * strip on top and a four-area panel below, with the form sheet in one area and a message panel in
 * another. Subclasses pass in the sheet, the toolbar and the menu bar, which can be assembled with
 * the static factories here; those factories name every button and menu item after an Accion
 * constant. The lookup and enabling methods search the bars by those names, and
 * addComoListenerMenuBotonesVentanas attaches one ActionListener and one ItemListener to every
 * item it reaches. Panels are created lazily by their getters and cached in fields, so the
 * constructor stores its arguments before it lays out the frame.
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
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultEditorKit;

import org.apache.cxf.common.util.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuatroAreas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelMensajes;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Abstract because each concrete window must supply its own result panel and period combo box
 * through getPanelResultado and getJcmbPeriodo; everything else, including layout, enabling and
 * listener wiring, is inherited.
 */
public abstract class JFrameModeloComun extends JFrame {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each constant's toString, its exact name, is the component name set on the buttons and menu
	 * items built below, and the key that getElementoJMenuBar, getElementoJToolBar and
	 * getBotonJToolBar compare against, so renaming a constant changes what those lookups match.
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
		CONFIGURACION_PROXY,
		SERVICIO_ACTUALIZACION_RECURSOS,
		AYUDA,
		MOSTRAR_ACERCA,
		SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO,
		IMPORTAR_DECLARACION,		
		IMPORTAR_DECLARACIONES,
		EXPORTAR_DECLARACIONES,
		//Eventos de cambiar domicilio
		DOMICILIO_FISCAL_CANARIAS,
		DOMICILIO_FISCAL_PENINSULA,
		DOMICILIO_FISCAL_EXTRANJERO,
		//Eventos para condominios y sociedades civiles 
		ANADIR_PARTICIPE,
		MODIFICAR_PARTICIPE,
		ELIMINAR_PARTICIPE,
		CANCELAR_PARTICIPE,
		//Eventos para Regimenes
		ANADIR_REGIMEN,
		MODIFICAR_REGIMEN,
		ELIMINAR_REGIMEN,
		CANCELAR_REGIMEN,
		//Eventos para Sectores
		ANADIR_SECTOR,
		MODIFICAR_SECTOR,
		ELIMINAR_SECTOR,
		CANCELAR_SECTOR,
		INFORMACION,
		//Eventos para Epigrafes
		MODIFICAR_EPIGRAFE_TRIMESTRE,
		CANCELAR_EPIGRAFE_TRIMESTRE,
		MODIFICAR_EPIGRAFE_ULTIMO_TRIMESTRE,
		CANCELAR_EPIGRAFE_ULTIMO_TRIMESTRE,
		//Eventos para Operaciones
		ANADIR_OPERACION,
		MODIFICAR_OPERACION,
		ELIMINAR_OPERACION,
		CANCELAR_OPERACION,
		//Eventos para Representantes
		ANADIR_REPRESENTANTE,
		MODIFICAR_REPRESENTANTE,
		ELIMINAR_REPRESENTANTE,
		CANCELAR_REPRESENTANTE,
		//Eventos para Entidades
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
		PRESENTACION_PRESENCIAL_PDF_PAGO_FRACCIONADO,
		ANADIR_INTERESADO,
		MODIFICAR_INTERESADO,
		ELIMINAR_INTERESADO,
		CANCELAR_INTERESADO,
		//740IPSIC
		INFORMACION_TRAMO,
		ANADIR_BIEN,
		MODIFICAR_BIEN,
		ELIMINAR_BIEN,
		CANCELAR_BIEN,
		//Fin 740IPSIC
		//Informacion Reduccion Agraria Forestal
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
		//Eventos para el reparto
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
		/**
		 * MENU_COPIAR, MENU_CORTAR and MENU_PEGAR name both the toolbar buttons and the Edición
		 * items bound to the DefaultEditorKit clipboard actions, so each name exists once in the
		 * toolbar and once in the menu bar.
		 */
		MENU_COPIAR,
		MENU_CORTAR,
		MENU_PEGAR,
		
	};
	
	public final static Color COLOR_RECUADRO_NO_ENFOCABLE = new Color(255, 255, 216);
	
	public final static Color COLOR_FORMULARIO_PRE_PRODUCCION = new Color(177, 214, 179);

	/**
	 * Passed to addSeparator in the toolbar factories: 10 pixels of horizontal gap, 35 pixels
	 * tall, between groups of buttons.
	 */
	public final static Dimension DIMENSION_SEPARADOR = new Dimension( 10, 35 );
	
	public final static int ANCHO_PANEL = 990;
	
	public final static int ALTO_PANEL = 505;

	/**
	 * Fuente utilizada en todos los campos de los Paneles: Arial, en negrita y de tamaño 12.
	 */
	public final static Font FUENTE_ARIAL_NEGRITA_12 = new Font("Arial", Font.BOLD, 12 );
	
	/**
	 * Fuente utilizada en todos los campos de los Paneles: Arial, estilo plano y de tamaño 12.
	 */
	public final static Font FUENTE_ARIAL_12 = new Font("Arial", Font.PLAIN, 12 );
	
	/**
	 * Subtracted from the window width to give anchoPanel, the width handed to the message panel.
	 */
	private final static int MARGEN_PANEL = 40;
	
	/**
	 * Built on first call to getJContentPane and reused afterwards.
	 */
	private JPanel jContentPane = null;
	
	private PanelMensajes panelMensajes = null;
	private JPanel botoneraPanel = null;
	private PanelCuatroAreas cuatroAreasPanel = null;
	/**
	 * Either the toolbar passed to the constructor or, when that was null, an empty non-floatable
	 * one created by getJToolBar.
	 */
	private JToolBar jToolBar = null;
	/**
	 * Either the menu bar passed to the constructor or, when that was null, an empty one created
	 * by getJMenuBar.
	 */
	private JMenuBar jMenuBar = null;
	/**
	 * Handed to setIconImages so the platform can pick the best-sized icon for the title bar and
	 * task bar.
	 */
	private ArrayList<Image> imagen = null;
	private String modelo = null;
	/**
	 * The form sheet, placed in area 0_1 of the four-area panel; it is never created here, only
	 * stored.
	 */
	private JPanel panelHoja = null;
	
	/**
	 * Set once in the constructor and read only when the message panel is first built.
	 */
	private int anchoPanel;
	
	/**
	 * Crea la ventana del modelo con su hoja, barra de herramientas y barra de menús.
	 * @param imagen iconos de la ventana
	 */
	public JFrameModeloComun (boolean visible, ArrayList<Image> imagen, String modelo, JPanel panelHoja, JToolBar jToolbar, JMenuBar jMenuBar, int ancho, int alto) {
		super();
		// The fields are assigned before inicializar runs because the lazy getters it triggers
		// read them: getPanelBotonera reads jToolBar, getCuatroAreasPanel reads panelHoja, and
		// getPanelMensajes reads anchoPanel.
		this.imagen = imagen;
		this.panelHoja = panelHoja;
		this.modelo = modelo;
		this.jToolBar = jToolbar;
		this.jMenuBar = jMenuBar;
		// With ancho 1030 the message panel width is 1030 - 40 = 990.
		this.anchoPanel = ancho - MARGEN_PANEL;
		this.inicializar(ancho, alto);
		// Called last so the frame appears only once fully built; passing false lets the caller
		// finish setup, such as adding listeners, before showing it.
		this.setVisible(visible);
	}

	/**
	 * Sizes, lays out, titles and centres the frame; the requested size is also the minimum, so
	 * the user can enlarge the window but never shrink it below its starting size.
	 */
	private void inicializar(int ancho, int alto){
		this.setMinimumSize(new Dimension(ancho, alto));
		this.setSize(ancho, alto);
		// Closing the window does nothing by itself; the frame stays open unless a WindowListener
		// reacts to the close event.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setResizable(true);
		// getJMenuBar is overridden below to return the field, so this installs the injected or
		// lazily created bar rather than the root pane's.
		this.setJMenuBar(this.getJMenuBar());
		this.setContentPane(this.getJContentPane());
		this.setTitle("Programa de ayuda | Modelo " + this.modelo);
		
		// Centres the frame on screen: with a 1920x1080 screen and a 1030x545 window the location
		// is ((1920-1030)/2, (1080-545)/2) = (445, 267); a window larger than the screen gets a
		// negative offset.
		Dimension paneSize = this.getSize();		
        Dimension screenSize = this.getToolkit().getScreenSize();
        this.setLocation((screenSize.width - paneSize.width) / 2,
                          (screenSize.height - paneSize.height) / 2);
		this.setIconImages(imagen);
	}
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// The toolbar strip goes NORTH and the four-area panel CENTER, so the centre area takes
		// all remaining space when the window is resized.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPanelBotonera(), BorderLayout.NORTH);
			jContentPane.add(getCuatroAreasPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	public JMenuBar getJMenuBar() {
		// Overrides JFrame.getJMenuBar, so every caller, including inicializar and the lookup
		// methods, sees the stored field, which stays the same object that was installed on the
		// frame.
		if (jMenuBar == null) {
			jMenuBar = new JMenuBar();
		}
		return jMenuBar;
	}
	
	/**
	 * This method initializes jToolBar	
	 * 	
	 * @return javax.swing.JToolBar	
	 */
	public JToolBar getJToolBar() {
		// Only reached when no toolbar was passed in; a fixed, non-floatable toolbar keeps the
		// strip from being dragged out of the window.
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			jToolBar.setFloatable(false);
		}
		return jToolBar;
	}
	
	/**
	 * This method initializes jPanel
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	public JPanel getPanelBotonera() {
		if (botoneraPanel == null) {
			botoneraPanel = new JPanel();
			// The strip lays its children left to right and is sized to 978x29 so the toolbar row
			// keeps a fixed height above the centre area.
			botoneraPanel.setLayout(new BoxLayout(botoneraPanel, BoxLayout.X_AXIS));
			botoneraPanel.setSize(978, 29);
			botoneraPanel.setPreferredSize(new Dimension(978, 29));
			// The toolbar is the strip's only child; the null constraint is ignored by BoxLayout.
			botoneraPanel.add(getJToolBar(), null);
		}
		return botoneraPanel;
	}

	/**
	 * This method initializes cuatroAreasPanel	
	 * 	
	 * @return org.bravanor.ext.pa.tributos.vista.paneles.PanelCuatroAreas	
	 */
	public PanelCuatroAreas getCuatroAreasPanel() {
		if (cuatroAreasPanel == null) {
			cuatroAreasPanel = new PanelCuatroAreas();
			// Area 0_1 holds the form sheet and area 1_1 the messages; areas 0_0 and 1_0 are
			// hidden, and mostrarErrores later toggles only area 1_1.
			cuatroAreasPanel.setVisibleArea_0_0(false);
			cuatroAreasPanel.setVisibleArea_1_0(false);
			cuatroAreasPanel.setVisibleArea_1_1(true);
			cuatroAreasPanel.setArea_1_1(this.getPanelMensajes());
			cuatroAreasPanel.setArea_0_1(this.getPanelHoja());
		}
		return cuatroAreasPanel;
	}

	/**
	 * Shows or hides area 1_1, which getCuatroAreasPanel filled with the message panel; it builds
	 * the layout first if it does not exist yet.
	 */
	public void mostrarErrores(boolean visible){
		this.getCuatroAreasPanel().setVisibleArea_1_1(visible);
	}
	
	public JPanel getPanelHoja() {
		return panelHoja;
	}

	/**
	 * Same as the two-argument form with situarFoco false: scroll to the component and request
	 * focus, without the extra upward scroll.
	 */
	public void seleccionaComponenteVisiblePonerFoco(Component componente) {
		seleccionaComponenteVisiblePonerFoco(componente, false);
	}

	/**
	 * Does nothing on a null component.
	 */
	public void seleccionaComponenteVisiblePonerFoco(Component componente, boolean situarFoco) {
		if(componente != null){
			// The parent must be a JComponent; the component's bounds are in the parent's
			// coordinates, which is what the parent's scrollRectToVisible expects.
			JComponent codCalle = (JComponent)componente.getParent();
			codCalle.scrollRectToVisible(componente.getBounds());
			componente.requestFocusInWindow();
			// When situarFoco is true a second scroll also reveals a point 25 pixels above the
			// component, so the content just above it, such as its label, stays in view.
			if(situarFoco){
				mostrarComponenteVisible(componente);
			}
		}
	}
	
	/**
	 * Supplied by each concrete window; the base class never calls them.
	 */
	public abstract PanelResultado getPanelResultado();
	public abstract JComboBox getJcmbPeriodo();
	
	/**
	 * Builds an empty rectangle at the component's x and 25 pixels above its y, so scrolling its
	 * parent reveals that point: a component at (120, 300) makes (120, 275) visible. Null does
	 * nothing, and the parent must be a JComponent.
	 */
	public void mostrarComponenteVisible(Component componente) {
		if(componente != null){
			Rectangle rec = new Rectangle();
			rec.setLocation(componente.getX(), componente.getY()-25);
			JComponent codCalle = (JComponent)componente.getParent();			
			codCalle.scrollRectToVisible(rec);			
		}
	}
	
	/**
	 * Scrolls the component's parent back to its origin (0, 0); the component itself is used only
	 * to find that parent.
	 */
	public void mostrarComponenteVisibleInicio(Component componente) {
		if(componente != null){
			Rectangle rec = new Rectangle();
			rec.setLocation(0, 0);
			JComponent codCalle = (JComponent)componente.getParent();			
			codCalle.scrollRectToVisible(rec);			
		}
	}

	
	/**
	 * This method initializes panelMensajes	
	 * 	
	 * @return org.bravanor.ext.pa.tributos.vista.paneles.PanelMensajes	
	 */
	public PanelMensajes getPanelMensajes() {
		// Created on first use with the width computed in the constructor, so a later change of
		// window size does not resize it through this value.
		if (panelMensajes == null) {
			panelMensajes = new PanelMensajes(this.anchoPanel);
		}
		return panelMensajes;
	}

	/**
	 * Convenience overloads of getItem: without an action, enabled, or both; all end in the
	 * six-argument version.
	 */
	public static JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, ImageIcon icono){
		return getItem(nombre, texto, keyStroke, null, icono, true);
	}
	
	public static JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, ImageIcon icono, boolean enabled){
		return getItem(nombre, texto, keyStroke, null, icono, enabled);
	}
	
	public static JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, Action action, ImageIcon icono){
		return getItem(nombre, texto, keyStroke, action, icono, true);
	}
	
	/**
	 * Builds a menu item named nombre, in Arial 12, with optional action, icon and accelerator;
	 * null arguments leave the corresponding property untouched.
	 */
	public static JMenuItem getItem(String nombre, String texto, KeyStroke keyStroke, Action action, ImageIcon icono, boolean enabled){
		JMenuItem item = new JMenuItem();
		
		// The action is set first because setAction copies its name and icon into the item; the
		// setText and setIcon calls that follow then override those copied values.
		if(action != null)
			item.setAction(action);
		
		// A null text becomes the placeholder "_defecto_" rather than an empty label.
		item.setText((texto != null?texto:"_defecto_"));
		item.setName(nombre);
		item.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		
		if (icono != null) {
			item.setIcon(icono);
		}
		
		if(keyStroke != null){			
			item.setAccelerator(keyStroke);
		}		
		
		// New items start enabled, so only the false case needs an explicit call.
		if(!enabled){
			item.setEnabled(false);
		}
		
		return item;
	}
	
	/**
	 * Convenience overloads of nuevoJButton: always enabled, with or without an action.
	 */
	public static JButton nuevoJButton(String nombre, String tooltip, ImageIcon imageIcon) {
        return nuevoJButton(nombre,tooltip,imageIcon, true, null);
    }

    public static JButton nuevoJButton(String nombre, String tooltip, ImageIcon imageIcon, Action action) {
        return nuevoJButton(nombre,tooltip,imageIcon, true, action);
    }
    
    /**
     * Builds a small 33x15 icon button named nombre, used as the lookup key in the toolbar.
     */
    public static JButton nuevoJButton(String nombre, String tooltip, ImageIcon imageIcon, boolean enabled, Action action) {
        JButton jbutton = new JButton();
        jbutton.setPreferredSize(new Dimension(33,15));
        jbutton.setSize(new Dimension(33,15));
        // setAction copies the action's name into the button text; clearing it right after leaves
        // an icon-only button, with the icon set just below.
        if(action != null){
        	jbutton.setAction(action);
        	jbutton.setText("");
        }
        // Set after the action, so the explicit enabled flag wins over the state the action
        // carried in.
        jbutton.setEnabled(enabled);
        jbutton.setName(nombre);
        jbutton.setIcon(imageIcon);
        jbutton.setToolTipText(tooltip);
        return jbutton;
    }

	
	/**
	 * The general enable or disable runs first; when estadoKO is true both presentation buttons
	 * and menu items are then switched off, so they stay disabled even when habilitar is true, and
	 * reversing the order would turn them back on. Any of them that is not present is skipped.
	 */
	public void habilitarEdicion(boolean habilitar, boolean estadoKO){
		
		this.habilitarEdicion(habilitar);
		
		// Both lookups return null when the model's bars omit that presentation kind, and the set
		// methods ignore null.
		if (estadoKO){
			this.setBotonJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
			this.setBotonJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);
			this.setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
			this.setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);	
		}
		
	}
	
	/**
	 * Walks menus two levels deep, top items and the items of direct submenus, then every toolbar
	 * component including separators, and sets them all to habilitar; the top-level JMenu headers
	 * themselves are left as they are.
	 */
	public void habilitarEdicion(boolean habilitar){
		JMenuBar jmenuBar = this.getJMenuBar();
		
		for (int i=0; i < jmenuBar.getComponentCount(); i++){
			if (jmenuBar.getComponent(i) instanceof JMenu){
				JMenu jmenu = (JMenu) jmenuBar.getComponent(i);
				
				for (int j=0; j <jmenu.getItemCount(); j++){
					
					// JMenu.getItem returns null for entries that are not JMenuItems, such as
					// separators, so they are skipped.
					if (jmenu.getItem(j) != null){
						
						// A submenu is itself a JMenuItem, so it is tested first: its children get
						// the new state while the submenu entry itself is left as it is.
						if(jmenu.getItem(j) instanceof JMenu ){
							JMenu jmenu2 = (JMenu) jmenu.getItem(j);
							for (int k=0; k <jmenu2.getItemCount(); k++){
								if (jmenu2.getItem(k) != null){
									jmenu2.getItem(k).setEnabled(habilitar);
								}
							}
							
						}else if(jmenu.getItem(j) instanceof JMenuItem ){
							jmenu.getItem(j).setEnabled(habilitar);							
						}
						
					}
				}
				
				
			}
		}
		
		// Every toolbar child is set, separators and buttons alike, regardless of type.
		JToolBar jtoolBar = this.getJToolBar();
		for (int i=0; i < jtoolBar.getComponentCount(); i++){
			jtoolBar.getComponent(i).setEnabled(habilitar);
		}
		
	}
	
	/**
	 * Attaches the given listeners to menu items two levels deep and to toolbar buttons. Calling
	 * it twice adds each listener twice, so every event would then be delivered twice.
	 */
	public void addComoListenerMenuBotonesVentanas(ActionListener actionListener, ItemListener itemListener){
		JMenuBar jmenuBar = this.getJMenuBar();
		
		for (int i=0; i < jmenuBar.getComponentCount(); i++){
			if (jmenuBar.getComponent(i) instanceof JMenu){
				JMenu jmenu = (JMenu) jmenuBar.getComponent(i);
				
				for (int j=0; j <jmenu.getItemCount(); j++){
					if (jmenu.getItem(j) != null){
						// JCheckBoxMenuItem is a JMenuItem subclass, so it must be tested before
						// the plain JMenuItem branch to receive the ItemListener instead of the
						// ActionListener.
						if(jmenu.getItem(j) instanceof JCheckBoxMenuItem){
							jmenu.getItem(j).addItemListener(itemListener);
						}else if(jmenu.getItem(j) instanceof JMenu ){
							// Items inside a submenu all receive the ActionListener, whatever
							// their type; a check-box item placed there gets no ItemListener.
							JMenu jmenu2 = (JMenu) jmenu.getItem(j);
							for (int k=0; k <jmenu2.getItemCount(); k++){
								if (jmenu2.getItem(k) != null){
									jmenu2.getItem(k).addActionListener(actionListener);
								}
							}
							
						}else if(jmenu.getItem(j) instanceof JMenuItem ){
							jmenu.getItem(j).addActionListener(actionListener);							
						}
						
					}
				}
				
				
			}
		}
		
		// JButton and JToggleButton are separate AbstractButton subclasses, so each toolbar child
		// matches at most one branch; separators and other components get no listener.
		JToolBar jtoolBar = this.getJToolBar();
		for (int i=0; i < jtoolBar.getComponentCount(); i++){
			if (jtoolBar.getComponent(i) instanceof JButton){
				((JButton)jtoolBar.getComponent(i)).addActionListener(actionListener);
			} else if (jtoolBar.getComponent(i) instanceof JToggleButton){
				((JToggleButton)jtoolBar.getComponent(i)).addItemListener(itemListener);
			}
		}
		
	}
                
	/**
	 * Each button factory returns a new JButton every call, named after an Accion constant and
	 * with a Spanish tooltip, because a Swing component can sit in only one container at a time.
	 */
	protected static JButton getBotonNuevaDeclaracion(){
        return JFrameModeloComun.nuevoJButton(Accion.NUEVA_DECLARACION_VACIA.toString(),"Nueva declaraci\u00f3n vac\u00eda", ImagenesUtils.getIcono("nuevaDeclaracion")); 
	}
	
	protected static JButton getBotonCopiaDeclaracion(){
        return JFrameModeloComun.nuevoJButton(Accion.NUEVA_DECLARACION_COPIA.toString(),"Nueva copia de declaraci\u00f3n", ImagenesUtils.getIcono("copiaDeclaracion")); 
	}
	
	protected static JButton getBotonCopiaDatosIdentificativos(){
        return JFrameModeloComun.nuevoJButton(Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(),"Nueva copia de datos identificativos", ImagenesUtils.getIcono("copiaIdentificativos")); 
	}
	
	protected static JButton getBotonAbrir(){
        return JFrameModeloComun.nuevoJButton(Accion.ABRIR.toString(),"Abrir", ImagenesUtils.getIcono("abrir")); 
	}
	
	protected static JButton getBotonGuardar(){
        return JFrameModeloComun.nuevoJButton(Accion.GUARDAR.toString(),"Guardar", ImagenesUtils.getIcono("guardar")); 
	}
	
	protected static JButton getBotonEliminar(){
        return JFrameModeloComun.nuevoJButton(Accion.ELIMINAR.toString(),"Eliminar", ImagenesUtils.getIcono("eliminar")); 
	}
	
	protected static JButton getBotonCambiarTipoPresentacion(){
        return JFrameModeloComun.nuevoJButton(Accion.CAMBIAR_TIPO.toString(),"Convertir en declaraci\u00f3n colectiva", ImagenesUtils.getIcono("cambiarPresentador")); 
	}
	
	/**
	 * The clipboard buttons carry DefaultEditorKit actions, which act on the focused text
	 * component, so they work with no listener of their own.
	 */
	protected static JButton getBotonCortar(){		
		return JFrameModeloComun.nuevoJButton(Accion.MENU_CORTAR.toString(),"Cortar (Ctrl-x)", ImagenesUtils.getIcono("cortar"), new DefaultEditorKit.CutAction());		
	}
	
	protected static JButton getBotonCopiar(){		
		return JFrameModeloComun.nuevoJButton(Accion.MENU_COPIAR.toString(),"Copiar (Ctrl-c)", ImagenesUtils.getIcono("copiar"), new DefaultEditorKit.CopyAction());		
	}
	
	protected static JButton getBotonPegar(){
		return JFrameModeloComun.nuevoJButton(Accion.MENU_PEGAR.toString(),"Pegar (Ctrl-v)", ImagenesUtils.getIcono("pegar"), new DefaultEditorKit.PasteAction());
	}
	
	protected static JButton getBotonImportarDeclaracion(){
        return JFrameModeloComun.nuevoJButton(Accion.IMPORTAR_DECLARACION.toString(),"Importar", ImagenesUtils.getIcono("importarDeclaracion")); 
	}
	
	protected static JButton getBotonImportarDeclarados(){
        return JFrameModeloComun.nuevoJButton(Accion.IMPORTAR_DECLARADOS.toString(),"Importar", ImagenesUtils.getIcono("importarDeclarados")); 
	}
	
	protected static JButton getBotonImportarDeclaraciones(){
        return JFrameModeloComun.nuevoJButton(Accion.IMPORTAR_DECLARACIONES.toString(),"Importar declaraciones", ImagenesUtils.getIcono("importarDeclaracion")); 
	}
	
	protected static JButton getBotonExportarDeclaraciones(){
        return JFrameModeloComun.nuevoJButton(Accion.EXPORTAR_DECLARACIONES.toString(),"Exportar declaraciones", ImagenesUtils.getIcono("exportarDeclaracion")); 
	}
	
	protected static JButton getBotonBorrador(){
        return JFrameModeloComun.nuevoJButton(Accion.BORRADOR.toString(),"Generar borrador", ImagenesUtils.getIcono("borrador")); 
	}
	
	protected static JButton getBotonPresentacionPresencial(){
        return JFrameModeloComun.nuevoJButton(Accion.PRESENTACION_PRESENCIAL.toString(),"Generar presentaci\u00f3n oficial", ImagenesUtils.getIcono("oficial")); 
	}
	
	protected static JButton getBotonPresentacionTelematica(){
        return JFrameModeloComun.nuevoJButton(Accion.PRESENTACION_TELEMATICA.toString(),"Generar presentaci\u00f3n telem\u00e1tica", ImagenesUtils.getIcono("telematica")); 
	}
	
	protected static JButton getBotonServicioActualizacionRecursos(){
        return JFrameModeloComun.nuevoJButton(Accion.SERVICIO_ACTUALIZACION_RECURSOS.toString(),"Servicio de actualizaci\u00f3n", ImagenesUtils.getIcono("servicioActualizacion")); 
	}
	
	protected static JButton getBotonConfiguracionProxy(){
        return JFrameModeloComun.nuevoJButton(Accion.CONFIGURACION_PROXY.toString(),"Configurar servidor proxy", ImagenesUtils.getIcono("configuracionProxy")); 
	}
	
	protected static JButton getBotonAyuda(){
        return JFrameModeloComun.nuevoJButton(Accion.AYUDA.toString(),"Ayuda", ImagenesUtils.getIcono("ayuda")); 
	}
	
	protected static JButton getBotonNuevoDeclarante(){
        return JFrameModeloComun.nuevoJButton(Accion.NUEVO_DECLARANTE.toString(),"Nuevo declarante", ImagenesUtils.getIcono("nuevoDeclarante")); 
	}
	
	protected static JButton getBotonEliminarDeclarante(){
        return JFrameModeloComun.nuevoJButton(Accion.ELIMINAR_DECLARANTE.toString(),"Eliminar declarante seleccionado", ImagenesUtils.getIcono("eliminarDeclarante")); 
	}
	
	protected static JButton getBotonIndividualColectiva(){
        return JFrameModeloComun.nuevoJButton(Accion.INDIVIDUAL_A_COLECTIVA.toString(),"Convertir declaraci\u00f3n individual/colectiva", ImagenesUtils.getIcono("individualAColectiva")); 
	}
	
	/**
	 * Shares the name PRESENTACION_PRESENCIAL with getBotonPresentacionPresencial; if both were in
	 * one toolbar, getBotonJToolBar would return only the first.
	 */
	protected static JButton getBotonGenerarPresentacion(){
        return JFrameModeloComun.nuevoJButton(Accion.PRESENTACION_PRESENCIAL.toString(),"Generar presentaci\u00f3n oficial", ImagenesUtils.getIcono("presencialSoporte")); 
	}
	
	/**
	 * Shares the name BORRADOR with getBotonBorrador, so both dispatch and lookups treat it as the
	 * draft action.
	 */
	protected static JButton getBotonImprimirDeclarados(){
        return JFrameModeloComun.nuevoJButton(Accion.BORRADOR.toString(),"Imprimir borrador/lista de declarados", ImagenesUtils.getIcono("imprimirDeclarados")); 
	}
	
	protected static JButton getBotonImprimir(){
        return JFrameModeloComun.nuevoJButton(Accion.IMPRIMIR.toString(),"Imprimir", ImagenesUtils.getIcono("imprimir")); 
	}
	
	protected static JButton getBotonImportarDeclaracionesEjerciciosAnteriores(){
        return JFrameModeloComun.nuevoJButton(Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES.toString(),"Importar declaraciones ejercicios anteriores", ImagenesUtils.getIcono("importarDeclaracionesAnteriores")); 
	}
	
	protected static JButton getBotonActualizarNotarios(){
        return JFrameModeloComun.nuevoJButton(Accion.ACTUALIZAR_NOTARIOS.toString(),"Actualizar notarios", ImagenesUtils.getIcono("notarios")); 
	}
	
	/***************************
	 * Menú Principal
	 ***************************/
	private static JMenu getMenuPA (String nombre, String texto){
		// Creates a top-level or submenu header; its name is a lowercase word, not an Accion
		// constant, so name lookups never match a menu header.
		JMenu menu = new JMenu();
		menu.setText(texto);
		menu.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		menu.setName(nombre);
		return menu;
	}
	
	/***************************
	 * Principales Menús
	 ***************************/
	protected static JMenu getMenuPrincipalArchivo(){
		// Each call builds a fresh, empty menu header; the getMenu methods below fill them.
		return JFrameModeloComun.getMenuPA("archivo", "Archivo");
	}
	
	protected static JMenu getMenuPrincipalEdicion(){
		return JFrameModeloComun.getMenuPA("edicion", "Edici\u00f3n");
	}
	
	protected static JMenu getMenuPrincipalHerramientas(){
		return JFrameModeloComun.getMenuPA("herramientas", "Herramientas");
	}
	
	protected static JMenu getMenuPrincipalAyuda(){
		return JFrameModeloComun.getMenuPA("ayuda", "Ayuda");
	}
	
	/***************************
	 * Elementos de menú
	 ***************************/
	
	public static JMenuItem getItemMenuNuevaDeclaracion(){
		// Each item factory returns a new JMenuItem named after an Accion constant; items without
		// a keystroke have no accelerator.
		return getItem(Accion.NUEVA_DECLARACION_VACIA.toString(), "Declaraci\u00f3n vac\u00eda", null, ImagenesUtils.getIcono("nuevaDeclaracion"));
	}
	
	public static JMenuItem getItemMenuCopiaDeclaracion(){
		return getItem(Accion.NUEVA_DECLARACION_COPIA.toString(), "Copia de declaraci\u00f3n", null, ImagenesUtils.getIcono("copiaDeclaracion"));
	}
	
	public static JMenuItem getItemMenuDatosIdentificativos(){
		return getItem(Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS.toString(), "Copia de datos identificativos", null, ImagenesUtils.getIcono("copiaIdentificativos"));
	}
	
	public static JMenuItem getItemMenuAbrir(){
		// This overload is getKeyStroke(int keyCode, int modifiers, boolean onKeyRelease): the
		// char 'A' promotes to the key code for A, and true makes Ctrl+A fire on key release.
		return getItem(Accion.ABRIR.toString(), "Abrir ...", KeyStroke.getKeyStroke('A', Event.CTRL_MASK, true), ImagenesUtils.getIcono("abrir"));
	}
	
	public static JMenuItem getItemMenuGuardar(){		
		return getItem(Accion.GUARDAR.toString(), "Guardar", KeyStroke.getKeyStroke('G', Event.CTRL_MASK, true), ImagenesUtils.getIcono("guardar"));
	}
	
	public static JMenuItem getItemMenuEliminar(){		
		return getItem(Accion.ELIMINAR.toString(), "Eliminar ...", null, ImagenesUtils.getIcono("eliminar"));
	}
	
	public static JMenuItem getItemMenuSalir(){
		return getItem(Accion.SALIR.toString(), "Salir", null, ImagenesUtils.getIcono("salir"));
	}
	
	public static JMenuItem getItemMenuCortar(){		
		// The clipboard shortcuts use false, so they fire on key press, unlike Abrir, Guardar and
		// Imprimir, which fire on release.
		return getItem(Accion.MENU_CORTAR.toString(), "Cortar", KeyStroke.getKeyStroke('X', Event.CTRL_MASK, false), new DefaultEditorKit.CutAction() ,ImagenesUtils.getIcono("cortar"));
	}
	
	public static JMenuItem getItemMenuCopiar(){		
		return getItem(Accion.MENU_COPIAR.toString(), "Copiar", KeyStroke.getKeyStroke('C', Event.CTRL_MASK, false), new DefaultEditorKit.CopyAction(), ImagenesUtils.getIcono("copiar"));
	}
	
	public static JMenuItem getItemMenuPegar(){		
		return getItem(Accion.MENU_PEGAR.toString(), "Pegar", KeyStroke.getKeyStroke('V', Event.CTRL_MASK, false), new DefaultEditorKit.PasteAction(), ImagenesUtils.getIcono("pegar"));
	}
	
	public static JMenuItem getItemMenuBorrador(){
		return getItem(Accion.BORRADOR.toString(), "Generar borrador ...", null, ImagenesUtils.getIcono("borrador"));
	}

	public static JMenuItem getItemMenuPresencial(){
		return getItem(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentaci\u00f3n oficial ...", null, ImagenesUtils.getIcono("oficial"));
	}
	
	public static JMenuItem getItemMenuTelematica(){
		return getItem(Accion.PRESENTACION_TELEMATICA.toString(), "Generar presentaci\u00f3n telem\u00e1tica ...", null, ImagenesUtils.getIcono("telematica"));
	}
	
	public static JMenuItem getItemMenuServicioActualizacion(){
		return getItem(Accion.SERVICIO_ACTUALIZACION_RECURSOS.toString(), "Servicio de actualizaci\u00f3n ...", null, ImagenesUtils.getIcono("servicioActualizacion"));
	}
	
	public static JMenuItem getItemMenuConfiguracionProxy(){
		return getItem(Accion.CONFIGURACION_PROXY.toString(), "Configurar servidor proxy ...", null, ImagenesUtils.getIcono("configuracionProxy"));
	}
	
	public static JMenuItem getItemMenuImportarDeclaracion(){
		return getItem(Accion.IMPORTAR_DECLARACION.toString(), "Importar ...", null, ImagenesUtils.getIcono("importarDeclaracion"));
	}
	
	public static JMenuItem getItemMenuImportarDeclaracionEjerciciosAnteriores(){
		return getItem(Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES.toString(), "Importar declaraciones ejercicios anteriores ...", null, ImagenesUtils.getIcono("importarDeclaracionesAnteriores"));
	}
	
	public static JMenuItem getItemMenuImportarDeclaraciones(){
		return getItem(Accion.IMPORTAR_DECLARACIONES.toString(), "Importar declaraciones", null, ImagenesUtils.getIcono("importarDeclaracion"));
	}
	
	public static JMenuItem getItemMenuImportarDeclarados(){
		return getItem(Accion.IMPORTAR_DECLARADOS.toString(), "Importar ficheros declarados ...", null, ImagenesUtils.getIcono("importarDeclaracion"));
	}
	
	public static JMenuItem getItemMenuExportarDeclaraciones(){
		return getItem(Accion.EXPORTAR_DECLARACIONES.toString(), "Exportar declaraciones", null, ImagenesUtils.getIcono("exportarDeclaracion"));
	}
	
	public static JMenuItem getItemMenuCambiarTipoPresentacion(){
		return getItem(Accion.CAMBIAR_TIPO.toString(), "Convertir en declaraci\u00f3n colectiva", null, ImagenesUtils.getIcono("cambiarPresentador"));
	}
	
	public static JMenuItem getItemMenuNuevoDeclarante(){
		return getItem(Accion.NUEVO_DECLARANTE.toString(), "Nuevo declarante", null, ImagenesUtils.getIcono("nuevoDeclarante"));
	}
	
	public static JMenuItem getItemMenuEliminarDeclarante(){
		return getItem(Accion.ELIMINAR_DECLARANTE.toString(), "Eliminar declarante actual", null, ImagenesUtils.getIcono("eliminarDeclarante"));
	}
	
	public static JMenuItem getItemMenuIndividualColectiva(){
		return getItem(Accion.INDIVIDUAL_A_COLECTIVA.toString(), "Convertir declaraci\u00f3n individual/colectiva", null, ImagenesUtils.getIcono("individualAColectiva"));
	}
	
	/**
	 * Same name as getItemMenuPresencial, so getElementoJMenuBar returns whichever of the two
	 * comes first in the bar.
	 */
	public static JMenuItem getItemMenuGenerarPresentacion(){
		return getItem(Accion.PRESENTACION_PRESENCIAL.toString(), "Generar presentaci\u00f3n oficial", null, ImagenesUtils.getIcono("presencialSoporte"));
	}
	
	/**
	 * Uses the BORRADOR name, so it is found and dispatched as the draft item.
	 */
	public static JMenuItem getItemMenuImprimirDeclarados(){
		return getItem(Accion.BORRADOR.toString(), "Imprimir borrador/lista de declarados", null, ImagenesUtils.getIcono("imprimirDeclarados"));
	}
	
	public static JMenuItem getItemMenuAyuda(){
		return getItem(Accion.AYUDA.toString(), "Uso de la aplicaci\u00f3n", null, ImagenesUtils.getIcono("ayuda"));
	}
	
	public static JMenuItem getItemMenuAcercaDe(){
		return getItem(Accion.MOSTRAR_ACERCA.toString(), "Acerca de...", null, ImagenesUtils.getIcono("acercaDe"));
	}
	
	/**
	 * Builds the same item as getItemMenuCambiarTipoPresentacion.
	 */
	public static JMenuItem getItemCambiarTipo(){
		return getItem(Accion.CAMBIAR_TIPO.toString(), "Convertir en declaraci\u00f3n colectiva", null, ImagenesUtils.getIcono("cambiarPresentador"));
	}
	
	public static JMenuItem getItemMenuImprimir(){
		return getItem(Accion.IMPRIMIR.toString(), "Imprimir ...", KeyStroke.getKeyStroke('P', Event.CTRL_MASK, true), ImagenesUtils.getIcono("imprimir"));
	}
	
	public static JMenuItem getItemMenuActualizarNotarios(){
		return getItem(Accion.ACTUALIZAR_NOTARIOS.toString(), "Actualizar notarios ...", null, ImagenesUtils.getIcono("notarios"));
	}

	/***************************
	 * Submenús
	 ***************************/
	public static JMenu getSubmenuNuevaCopia(){
		// These three items sit one level below the Archivo menu: habilitarEdicion and
		// addComoListenerMenuBotonesVentanas reach them, but getElementoJMenuBar, which searches
		// only direct menu items, does not.
		JMenu jMenu = getMenuPA("nueva", "Nueva ...");
		jMenu.add(JFrameModeloComun.getItemMenuNuevaDeclaracion());
		jMenu.add(JFrameModeloComun.getItemMenuCopiaDeclaracion());
		jMenu.add(JFrameModeloComun.getItemMenuDatosIdentificativos());
		return jMenu;
	}
	
	/***************************
	 * Menús
	 ***************************/
	public static JMenu getMenuArchivo(){
		// Order: the Nueva submenu, Abrir, then Guardar and Eliminar, then Salir, split by
		// separators.
		JMenu jMenu = getMenuPrincipalArchivo();
		jMenu.add(JFrameModeloComun.getSubmenuNuevaCopia());
		jMenu.addSeparator();
		jMenu.add(JFrameModeloComun.getItemMenuAbrir());
		jMenu.addSeparator();
		jMenu.add(JFrameModeloComun.getItemMenuGuardar());
		jMenu.add(JFrameModeloComun.getItemMenuEliminar());
		jMenu.addSeparator();
		jMenu.add(JFrameModeloComun.getItemMenuSalir());
		return jMenu;
	}
	
	public static JMenu getMenuEdicion(){
		JMenu jMenu = getMenuPrincipalEdicion();
		jMenu.add(JFrameModeloComun.getItemMenuCortar());
		jMenu.add(JFrameModeloComun.getItemMenuCopiar());
		jMenu.add(JFrameModeloComun.getItemMenuPegar());
		return jMenu;
	}
	
	/**
	 * The presencial item is added unless isModeloSoloPresentacionTelematica(modelo) is true, and
	 * the telemática item unless isModeloSoloPresentacionPresencial(modelo) is true; when both
	 * checks are false both items appear.
	 */
	public static JMenu getMenuHerramientas(String modelo){
		JMenu jMenu = getMenuPrincipalHerramientas();
		jMenu.add(JFrameModeloComun.getItemMenuBorrador());
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) jMenu.add(JFrameModeloComun.getItemMenuPresencial());
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo)) jMenu.add(JFrameModeloComun.getItemMenuTelematica());
		return jMenu;
	}
	
	/**
	 * Same presentation rules as getMenuHerramientas, preceded by import and export items and
	 * followed by a separator and the proxy item.
	 */
	public static JMenu getMenuHerramientasServicioRecursos(String modelo){
		JMenu jMenu = getMenuPrincipalHerramientas();
		jMenu.add(JFrameModeloComun.getItemMenuImportarDeclaraciones());
		jMenu.add(JFrameModeloComun.getItemMenuExportarDeclaraciones());
		jMenu.add(JFrameModeloComun.getItemMenuBorrador());
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) jMenu.add(JFrameModeloComun.getItemMenuPresencial());
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo)) jMenu.add(JFrameModeloComun.getItemMenuTelematica());
		jMenu.addSeparator();
		jMenu.add(JFrameModeloComun.getItemMenuConfiguracionProxy());
		return jMenu;
	}
	
	public static JMenu getMenuAyuda(){
		JMenu jMenu = getMenuPrincipalAyuda();
		jMenu.add(JFrameModeloComun.getItemMenuAyuda());
		jMenu.add(JFrameModeloComun.getItemMenuAcercaDe());
		return jMenu;
	}
	
	/**
	 * Builds a new bar each call with four menus: Archivo, Edición, Herramientas and Ayuda.
	 */
	protected static JMenuBar getMenuBasicoIGIC(String modelo) {
		JMenuBar jMenuBar = new JMenuBar();
		jMenuBar.add(JFrameModeloComun.getMenuArchivo());
		jMenuBar.add(JFrameModeloComun.getMenuEdicion());
		jMenuBar.add(JFrameModeloComun.getMenuHerramientas(modelo));
		jMenuBar.add(JFrameModeloComun.getMenuAyuda());
		return jMenuBar;
	}
	
	/**
	 * Differs from getMenuBasicoIGIC only in its Herramientas menu, which adds import, export and
	 * proxy items.
	 */
	protected static JMenuBar getMenuBasicoServicioRecursosIGIC(String modelo) {
		JMenuBar jMenuBar = new JMenuBar();
		jMenuBar.add(JFrameModeloComun.getMenuArchivo());
		jMenuBar.add(JFrameModeloComun.getMenuEdicion());
		jMenuBar.add(JFrameModeloComun.getMenuHerramientasServicioRecursos(modelo));
		jMenuBar.add(JFrameModeloComun.getMenuAyuda());
		return jMenuBar;
	}
	
	/**
	 * The presentation buttons follow the same rules as getMenuHerramientas, so the toolbar and
	 * the menu bar hold the same presentation actions for a given modelo.
	 */
	protected static JToolBar getBarraHerramientasBasicaIGIC(String modelo) {
		JToolBar jToolBar = new JToolBar();
		jToolBar.setFloatable(false);
		jToolBar.add(JFrameModeloComun.getBotonNuevaDeclaracion());
		jToolBar.add(JFrameModeloComun.getBotonCopiaDeclaracion());
		jToolBar.add(JFrameModeloComun.getBotonCopiaDatosIdentificativos());
		jToolBar.add(JFrameModeloComun.getBotonAbrir());
		jToolBar.add(JFrameModeloComun.getBotonGuardar());
		jToolBar.add(JFrameModeloComun.getBotonEliminar());
		jToolBar.addSeparator(JFrameModeloComun.DIMENSION_SEPARADOR);
		jToolBar.add(JFrameModeloComun.getBotonCortar());
		jToolBar.add(JFrameModeloComun.getBotonCopiar());
		jToolBar.add(JFrameModeloComun.getBotonPegar());
		jToolBar.addSeparator(JFrameModeloComun.DIMENSION_SEPARADOR);
		jToolBar.add(JFrameModeloComun.getBotonBorrador());
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) jToolBar.add(JFrameModeloComun.getBotonPresentacionPresencial());
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo)) jToolBar.add(JFrameModeloComun.getBotonPresentacionTelematica());
		jToolBar.addSeparator(JFrameModeloComun.DIMENSION_SEPARADOR);
		jToolBar.add(JFrameModeloComun.getBotonAyuda());
		return jToolBar;
	}
	
	/**
	 * Adds import and export buttons before the draft button, and a proxy button in its own group
	 * before Ayuda.
	 */
	protected static JToolBar getBarraHerramientasBasicaServicioRecursosIGIC(String modelo) {
		JToolBar jToolBar = new JToolBar();
		jToolBar.setFloatable(false);
		jToolBar.add(JFrameModeloComun.getBotonNuevaDeclaracion());
		jToolBar.add(JFrameModeloComun.getBotonCopiaDeclaracion());
		jToolBar.add(JFrameModeloComun.getBotonCopiaDatosIdentificativos());
		jToolBar.add(JFrameModeloComun.getBotonAbrir());
		jToolBar.add(JFrameModeloComun.getBotonGuardar());
		jToolBar.add(JFrameModeloComun.getBotonEliminar());
		jToolBar.addSeparator(JFrameModeloComun.DIMENSION_SEPARADOR);
		jToolBar.add(JFrameModeloComun.getBotonCortar());
		jToolBar.add(JFrameModeloComun.getBotonCopiar());
		jToolBar.add(JFrameModeloComun.getBotonPegar());
		jToolBar.addSeparator(JFrameModeloComun.DIMENSION_SEPARADOR);
		jToolBar.add(JFrameModeloComun.getBotonImportarDeclaraciones());
		jToolBar.add(JFrameModeloComun.getBotonExportarDeclaraciones());
		jToolBar.add(JFrameModeloComun.getBotonBorrador());
		if (!PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) jToolBar.add(JFrameModeloComun.getBotonPresentacionPresencial());
		if (!PAModuloUtils.isModeloSoloPresentacionPresencial(modelo)) jToolBar.add(JFrameModeloComun.getBotonPresentacionTelematica());
		jToolBar.addSeparator(JFrameModeloComun.DIMENSION_SEPARADOR);
		jToolBar.add(JFrameModeloComun.getBotonConfiguracionProxy());
		jToolBar.addSeparator(JFrameModeloComun.DIMENSION_SEPARADOR);
		jToolBar.add(JFrameModeloComun.getBotonAyuda());
		return jToolBar;
	}	
	
	/**
	 * Returns the item found, or null with nothing changed when no direct menu item has that name.
	 */
	public JMenuItem setElementoJMenuBarEnabled(String elemento, boolean enabled){
		JMenuItem itemElemento = getElementoJMenuBar(elemento);
		if(itemElemento != null){
			itemElemento.setEnabled(enabled);
		}
		return itemElemento;
	}
	
	/**
	 * Searches only the direct items of each top-level menu, in bar order, and returns the first
	 * whose name equals elemento; elemento must not be null.
	 */
	public JMenuItem getElementoJMenuBar(String elemento){
		for(int i=0; i < this.getJMenuBar().getComponentCount(); i++){
			Component c = this.getJMenuBar().getComponent(i);
			// Assumes every component of the menu bar is a JMenu; the cast is not checked.
			JMenu menu = (JMenu)c;
			for(int j=0; j<menu.getItemCount(); j++){
				// instanceof is false for the null that getItem returns for separators, so those
				// entries are skipped before getName is called.
				if(menu.getItem(j) instanceof JMenuItem && elemento.equals(menu.getItem(j).getName())){
					return menu.getItem(j);
				}
			}			
		}
		return null;
	}
	
	/**
	 * Returns the component found, or null with nothing changed.
	 */
	public Component setElementoJToolBarEnabled(String nombreElemento, boolean enabled){
		Component elemento = getElementoJToolBar(nombreElemento);
		if(elemento != null){
			elemento.setEnabled(enabled);
		}
		return elemento;
	}
	
	/**
	 * Returns the first toolbar child whose name equals nombreElemento; separators have no name
	 * and never match, and nombreElemento must not be null.
	 */
	public Component getElementoJToolBar(String nombreElemento){
		for(int i=0; i < this.getJToolBar().getComponentCount(); i++){
			Component c = this.getJToolBar().getComponent(i);
			if(nombreElemento.equals(c.getName())){
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Used by habilitarEdicion for the presentation buttons; null when no button has that name.
	 */
	public JButton setBotonJToolBarEnabled(String nombreElemento, boolean enabled){
		JButton botonElemento = getBotonJToolBar(nombreElemento);
		if(botonElemento != null){
			botonElemento.setEnabled(enabled);
		}
		return botonElemento;
	}
	
	/**
	 * The match is cast to JButton, so a name held by a JToggleButton or another component would
	 * not fit this method; getElementoJToolBar returns it untyped.
	 */
	public JButton getBotonJToolBar(String nombreElemento){
		for(int i=0; i < this.getJToolBar().getComponentCount(); i++){
			Component c = this.getJToolBar().getComponent(i);
			if(nombreElemento.equals(c.getName())){
				return (JButton)c;
			}
		}
		return null;
	}

	/**
	 * Builds a new context menu each call with copy, cut and paste bound to DefaultEditorKit
	 * actions, which act on the text component that last had focus; its items have no names or
	 * accelerators, and their order differs from the Edición menu.
	 */
	public static JPopupMenu getMenuEmergente() {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem(new DefaultEditorKit.CopyAction());
		item.setText("Copiar");
		item.setIcon(ImagenesUtils.getIcono("copiar"));
		menu.add(item);
		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono("cortar"));
		menu.add(item);
		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono("pegar"));
		menu.add(item);
		return menu;
	}
	
	
	/**
	 * Tells whether a section code is one of 9000 through 9009; for example "9003" gives true and
	 * "8999" false.
	 */
	public boolean isMensajeFormularioSAF(String seccion) {
		// An input that StringUtils.isEmpty rejects, such as null, returns false before any
		// parsing.
		if(StringUtils.isEmpty(seccion))return false;
		// Compares numerically, so "09005" and "+9005" both match; a seccion that is not an
		// integer, such as "abc" or one with spaces, makes Integer.parseInt throw
		// NumberFormatException to the caller.
		if( Integer.parseInt("9000") == Integer.parseInt(seccion) ||
			Integer.parseInt("9001") == Integer.parseInt(seccion) ||
			Integer.parseInt("9002") == Integer.parseInt(seccion) ||
			Integer.parseInt("9003") == Integer.parseInt(seccion) ||
			Integer.parseInt("9004") == Integer.parseInt(seccion) ||
			Integer.parseInt("9005") == Integer.parseInt(seccion) ||
			Integer.parseInt("9006") == Integer.parseInt(seccion) ||
			Integer.parseInt("9007") == Integer.parseInt(seccion) ||
			Integer.parseInt("9008") == Integer.parseInt(seccion) ||
			Integer.parseInt("9009") == Integer.parseInt(seccion) ){
			return true;
		}
		return false;
	}
}
