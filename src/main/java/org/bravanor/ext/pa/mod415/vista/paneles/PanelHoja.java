/*
 * Builds the main window body as a tabbed container with four panels: presenter, declarant,
 * declared parties and leased properties. Tabs are added in that order, so their indices are 0 to
 * 3. Each panel is created once by its lazy getter and reused afterwards. The remaining methods
 * pass calls through to the presenter and declarant panels. They depend on those panels already
 * existing, and the constructor guarantees this by building the tabbed pane.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Contiene los paneles seleccionados con el JTabbedPane
 * 
 */
public class PanelHoja extends JPanel {
	   
	private static final long serialVersionUID = 1L;
	/**
	 * Created on the first call to getJTabbedPane(), which the constructor makes, so later callers
	 * share one instance.
	 */
	private JTabbedPane jTabbedPane = null;
	
	/**
	 * Each tab panel is built on first use by its getter. Building the tabbed pane requests all
	 * four, so none is null once the constructor returns.
	 */
	private PanelPresentador panelPresentador = null; 
	private PanelDeclarante panelDeclarante = null; 
	private PanelDeclarado panelDeclarados = null; 
	private PanelInmueble panelInmueble = null; 
	
	/**
	 * This is the default constructor
	 */
	public PanelHoja() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		this.setLayout(new BorderLayout());
		this.setSize(785, 465);
		this.setPreferredSize(new java.awt.Dimension(1000, 639));
		// Under BorderLayout the tabbed pane takes the whole area, so its own size settings only
		// affect its preferred size.
		this.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12)); 
			jTabbedPane.setSize(new java.awt.Dimension(778,468)); 
			jTabbedPane.setPreferredSize(new java.awt.Dimension(778,468));
			// Pestaña 1: Panel Presentador
			jTabbedPane.addTab("Presentador",  ImagenesUtils.getIcono(ImagenesUtils.IMG_PRESENTADOR), getPanelPresentador(), "Presentación: a cumplimentar solo en el caso de declaraciones colectivas");
			// Pestaña 2: Panel Declarante
			jTabbedPane.addTab("Declarante", ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARANTE), getPanelDeclarante(), "Declaración: a cumplimentar por el sujeto pasivo");
			// Pestaña 3: Panel Declarado
			jTabbedPane.addTab("Declarados", ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARADOS), getPanelDeclarados(), "Declarados: relación de declarados");
			// Pestaña 4: Panel Inmueble
			jTabbedPane.addTab("Inmuebles", ImagenesUtils.getIcono(ImagenesUtils.IMG_INMUEBLE),	getPanelInmueble(), "Inmuebles: relación de inmuebles arrendados");
			// SCROLL_TAB_LAYOUT keeps all tabs in a single row with scroll arrows instead of
			// wrapping them into several rows.
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		}
		return jTabbedPane;
	}
	
	
	public PanelPresentador getPanelPresentador() {
		if (panelPresentador == null) { panelPresentador = new PanelPresentador(); }
		return panelPresentador;
	}
	
  public PanelDeclarado getPanelDeclarados() {
  	if (panelDeclarados == null) { panelDeclarados = new PanelDeclarado(); }
  	return panelDeclarados;
  }
  
  public PanelInmueble getPanelInmueble() {
  	if (panelInmueble == null) { panelInmueble = new PanelInmueble(); }
  	return panelInmueble;
  }
	
  public PanelDeclarante getPanelDeclarante() {
  	if (panelDeclarante == null) { 
  		panelDeclarante = new PanelDeclarante(); 
  		// Resizes the declarant's summary scroll pane once, at creation, so it fits the width of
  		// this container.
  		panelDeclarante.getPanelResumenDeclarados().getJScrollPane().setBounds(8, 20, 982, 90);
  	}
  	return panelDeclarante;
  }
  
  
	/**
	 * Maps a tab index to its panel in the order tabs were added. For example, 2 gives the
	 * declared-parties panel, and any value outside 0 to 3, including -1 from an empty selection,
	 * gives null.
	 */
	public JPanel getPestana(int i) {
		switch (i) {
  		case 0: return getPanelPresentador();
  		case 1: return getPanelDeclarante();
  		case 2: return getPanelDeclarados();
  		case 3: return getPanelInmueble();
  	}
		return null;
	}
	
	/**
	 * Índice de la pestaña seleccionada, -1 si no hay ninguna.
	 * 
	 */
	public int getPestanaSeleccionada() {
		return getJTabbedPane().getSelectedIndex();
	}
	

  /**
   * Reuses the declarant panel's popup menu for this whole container. It reads the field directly,
   * so it needs the tabbed pane to have been built first, which the constructor does.
   */
  @Override
  public JPopupMenu getComponentPopupMenu() {
  	return panelDeclarante.getComponentPopupMenu();
  } 	
  

  public PanelDatosIdentificativos getDatosIdentificativosPanel() {
  	return panelDeclarante.getPanelDatosIdentificativos();
  } 
	
	
  public PanelResumenDeclarados getPanelTableResumen() {
  	return panelDeclarante.getPanelResumenDeclarados();
  }
  
  public PanelRepresentante getRepresentantePanel() {
  	return panelDeclarante.getPanelRepresentante();
  } 	
  
	public PanelEjercicio getEjercicioPanel() { 
		return panelPresentador.getPanelEjercicio();
	}
	
	public PanelResumenDeclaraciones getResumenPresentacionColectivaPanel() { 
		return panelPresentador.getResumenPresentacionColectivaPanel();
	}
	
	
	/**
	 * Passes the flag to the presenter, declarant and declared-parties panels only. It does not
	 * call super, so this container's own enabled state stays the same.
	 */
	@Override
	public void setEnabled(boolean bln) {
		panelPresentador.setEnabled(bln);
		panelDeclarante.setEnabled(bln);
		panelDeclarados.setEnabled(bln);
	}
}
