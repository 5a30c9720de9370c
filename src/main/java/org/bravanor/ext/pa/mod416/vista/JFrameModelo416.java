package org.bravanor.ext.pa.mod416.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod416.vista.paneles.PanelInicio;
import org.bravanor.ext.pa.mod416.vista.paneles.declarado.PanelDeclarado;
import org.bravanor.ext.pa.mod416.vista.paneles.declarante.PanelDeclarante;
import org.bravanor.ext.pa.mod416.vista.paneles.presentador.PanelPresentador;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Título: JFrameModelo416
 * Descripción: Ventana principal que contendrá el resto de paneles
 * 		de la aplicación.
 */
@SuppressWarnings("serial")
public class JFrameModelo416 extends JFrameModeloComun {
	/**
	 * Definicion de las dimensiones para el formulario.
	 */
	private static int anchoFormulario = 914;
	/**
	 * Both sizes are static because they are read inside the superclass call.
	 */
	private static int altoFormulario = 730;

	/**
	 * Constructor. Construye componentes gráficos de la ventana
	 *           y los coloca en el container.
	 * @param visible indica si la ventana ha de ser visible o no.
	 * @param imagen imágenes de la ventana.
	 */
	public JFrameModelo416(boolean visible, ArrayList<java.awt.Image> imagen) {
		// The superclass call must come first, before any instance field exists, so the toolbar
		// and menu builders are static and the form size is held in static fields. The PanelHoja
		// created here is the one getPanelHoja() casts back.
		super(visible, imagen,Configuracion.MODELO,new PanelHoja() , getBarraHerramientas416(), getMenu416(), anchoFormulario, altoFormulario);
	}
	
	/**
	 * Método que construye la barra de herramientas.
	 * @return La barra de herramientas construida
	 */
	protected static JToolBar getBarraHerramientas416() {
		JToolBar jToolBar = new JToolBar();
		// A non-floatable toolbar cannot be dragged out of the window, so the buttons stay in the
		// frame.
		jToolBar.setFloatable(false);

		//Boton de creacion de declaracion
		jToolBar.add(getBotonNuevaDeclaracion());
		//Boton de copiado de declaracion
		jToolBar.add(getBotonCopiaDeclaracion());
		//Boton de copiado de datos identificativos
		jToolBar.add(getBotonCopiaDatosIdentificativos());		
		//Boton de abrir declaración
		jToolBar.add(getBotonAbrir());
		//Boton de guardar declaración
		jToolBar.add(getBotonGuardar());
		//Boton de eliminar declaracione
		jToolBar.add(getBotonEliminar());

		// Marca de nueva zona
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		// The individual/colectiva toggle sits alone between separators, matching its own
		// separated item in the Archivo menu.
		jToolBar.add(getBotonIndividualColectiva());
		// Marca de nueva zona
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		//Boton cortar
		jToolBar.add(getBotonCortar());

		//Boton copiar
		jToolBar.add(getBotonCopiar());

		//Boton pegar
		jToolBar.add(getBotonPegar());

		// Marca de nueva zona
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		//Boton importar declaraciones
		jToolBar.add(getBotonImportarDeclaraciones());

		//Boton exportar declaraciones
		jToolBar.add(getBotonExportarDeclaraciones());

		// Marca de nueva zona
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		//Boton imprimir declarados
		jToolBar.add(getBotonImprimirDeclarados());

		//Boton presentación telematica
		jToolBar.add(getBotonPresentacionTelematica());

		// Marca de nueva zona
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		//Boton actualizar notarios
		jToolBar.add(getBotonActualizarNotarios());

		// Marca de nueva zona
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		//Boton configuracion proxy
		jToolBar.add(getBotonConfiguracionProxy());

		// Marca de nueva zona
		jToolBar.addSeparator(DIMENSION_SEPARADOR);

		//Boton de ayuda
		jToolBar.add(getBotonAyuda());

		// Buttons appear left to right in the order they were added; the menus repeat the same
		// groups.
		return jToolBar;
	}

	/**
	 * Método que construye la barra de menú.
	 * @return La barra de menú construida
	 */
	protected static JMenuBar getMenu416() {
		JMenuBar jMenuBar = new JMenuBar();

		// One variable is reused for both the Archivo and Herramientas menus. Each menu must be
		// added to the bar before the variable is reassigned, or it is lost.
		JMenu jMenu = null;

				// Menú archivo
				jMenu = getMenuPrincipalArchivo();
	
				//Menu de nueva copia
				jMenu.add(getSubmenuNuevaCopia());
	
				jMenu.addSeparator();
	
				//Item del menú de abrir
				jMenu.add(getItemMenuAbrir());
	
				jMenu.addSeparator();
	
				//Item del menú de guardar
				jMenu.add(getItemMenuGuardar());
				//Item del menú de eliminar
				jMenu.add(getItemMenuEliminar());
	
				jMenu.addSeparator();
	
				//Item del menú de declaración individual - colectiva
				jMenu.add(getItemMenuIndividualColectiva());
	
				jMenu.addSeparator();
	
				//Item del menú para salir del programa
				jMenu.add(getItemMenuSalir());
	
				// Menus appear in the order they are added: Archivo, Edición, Herramientas, Ayuda.
				jMenuBar.add(jMenu);
	
				// Menú edición
				jMenuBar.add(getMenuEdicion());
	
				// Menú herramientas
				jMenu = getMenuPrincipalHerramientas();

				//Item del menú de importación de declaraciones
				jMenu.add(getItemMenuImportarDeclaraciones());

				//Item del menú de exportación de declaraciones
				jMenu.add(getItemMenuExportarDeclaraciones());

				jMenu.addSeparator();

				//Item del menú de impresión de declarados
				jMenu.add(getItemMenuImprimirDeclarados());

				//Item del menú de envío telemático
				jMenu.add(getItemMenuTelematica());

				jMenu.addSeparator();

				//Item del menú de actualización de notarios
				jMenu.add(getItemMenuActualizarNotarios());

				jMenu.addSeparator();
				//Item del menú de configuración del proxy
				jMenu.add(getItemMenuConfiguracionProxy());

				jMenuBar.add(jMenu);

		// Menú ayuda
		jMenuBar.add(getMenuAyuda());

		return jMenuBar;

	}

	/**
	 * Método Get que devuelve el panel hoja del frame 416.
	 * @return el panel hoja del frame 416
	 */
	@Override
	public PanelHoja getPanelHoja() {
		// The cast assumes the superclass returns the PanelHoja handed over in the constructor;
		// any other panel type would throw ClassCastException.
		return (PanelHoja) super.getPanelHoja();
	}
	
	/**
	 * Método Get que devuelve el panel de inicio del panel hoja 416.
	 * @return el panel de inicio del panel hoja 416
	 */
	public PanelInicio getPanelInicio()
	{
		return getPanelHoja().getPanelInicio();
	}

	/**
	 * Método Get que devuelve el panel de presentador del panel hoja 416.
	 * @return el panel de presentador del panel hoja 416
	 */
	public PanelPresentador getPanelPresentador()
	{
		return getPanelHoja().getPanelPresentador();
	}

	/**
	 * Método Get que devuelve el panel de declarante del panel hoja 416.
	 * @return el panel de declarante del panel hoja 416
	 */
	public PanelDeclarante getPanelDeclarante()
	{
		return getPanelHoja().getPanelDeclarante();
	}

	/**
	 * Método Get que devuelve el panel de declarado del panel hoja 416.
	 * @return el panel de declarado del panel hoja 416
	 */
	public PanelDeclarado getPanelDeclarado()
	{
		return getPanelHoja().getPanelDeclarado();
	}

	/**
	 * Panel resultado. El modelo 416 no lo tiene.
	 */
	@Override
	public PanelResultado getPanelResultado()
	{
		// This model has no result panel, so shared code calling this must handle null.
		return null;
	}

	/**
	 * Combo de seleccion del periodo. El modelo 416 no lo tiene.
	 */
	@Override
	public JComboBox getJcmbPeriodo()
	{
		// This model has no period combo, so shared code calling this must handle null.
		return null;
	}
	
	/**
	 * Indica si hay seleccionado el panel de inicio 
	 *  
	 * @return true si el TabbedPane esta en el panel de 
	 * 		   inicio 
	 */
	public boolean isPanelInicioActivo() {
		// Indexes 0 to 3 must match the tab order inside PanelHoja: inicio, presentador,
		// declarante, declarado. Any other index makes all four checks false.
		if (getPanelActivo()==0)
			return true;
		else
			return false;
	}

	/**
	 * Indica si hay seleccionado el panel del presentador 
	 *  
	 * @return true si el TabbedPane esta en el panel del 
	 * 		   presentador 
	 */
	public boolean isPanelPresentadorActivo() {
		if(1== getPanelActivo())
			return true;
		else
			return false;
	}

	/**
	 * Indica si hay seleccionado el panel del declarante 
	 *  
	 * @return true si el TabbedPane esta en el panel del 
	 * 		   declarante 
	 */
	public boolean isPanelDeclaranteActivo() {
		if(2== getPanelActivo())
			return true;
		else
			return false;
	}

	/**
	 * Indica si hay seleccionado el panel del declarado 
	 *  
	 * @return true si el TabbedPane esta en el panel del 
	 * 		   declarado 
	 */
	public boolean isPanelDeclaradoActivo() {
		if(3 == getPanelActivo())
			return true;
		else
			return false;
	}

	/**
	 * Devuelve el índice del panel seleccionado en el panel hoja 
	 *  
	 * @return índice del panel activo 
	 */
	public int getPanelActivo() {
		// All the isPanel*Activo checks read the selected index through this single call.
		return getPanelHoja().getPanelActivo();
	}
	
}
