package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod600.logica.dto.Bien;

/**
 * Wraps one PanelDatosBienes and forwards each call to it or to one of its editing subpanels
 * chosen by nature code.
 */
public class PanelBien extends JPanel{

	private static final long serialVersionUID = 1938836731208811171L;

	private PanelDatosBienes panelDatosBienes = null;

	/**
	 * Constructor
	 */
	public PanelBien() {
		super();
		inicializar();
	}

	/**
	 * Inicializa los componentes.
	 */
	private void inicializar(){
		// Null layout means absolute positions. The child panel places itself at (0, 10) inside
		// this 930x870 area.
		setLayout( null );
		setSize(930, 870);
		setPreferredSize( new Dimension( 930, 870 ) );
		add( getPanelDatosBienes(), null );
	}

	/**
	 * Obtiene el panel para la relación y edición de los bienes.
	 */
	public PanelDatosBienes getPanelDatosBienes(){
		// Created once and reused, so every forwarding method acts on the same instance.
		if( panelDatosBienes == null ){
			panelDatosBienes = new PanelDatosBienes();
			// The relation panel gets its containing data panel as parent before the panel is
			// positioned and added.
			panelDatosBienes.getPanelRelacionEntidades().setPadre( panelDatosBienes );
			panelDatosBienes.setLocation( new Point( 0, 10 ) );
		}
		return panelDatosBienes;
	}

	/**
	 * Define las entidades.
	 * 
	 * @param entidades
	 *            las entidades enviadas.
	 */
	public void setEntidadesBien( final List<Bien> entidades ) {
		getPanelDatosBienes().setEntidades( entidades );
	}

	/**
	 * Añade una entidad.
	 */
	public void addBien( final Bien bien ){
		getPanelDatosBienes().addEntidad( bien );
	}
	
	/**
	 * Obtiene el bien editado.
	 */
	public Bien getBienEditado(){
		// The cast assumes the selected entity is a Bien. Whatever getEntidadSeleccionada returns
		// is passed through unchanged.
		return ( Bien ) getPanelDatosBienes().getEntidadSeleccionada();
	}
	
	/**
	 * Limpia la selección.
	 */
	public void setLimpiarSeleccionBien( final boolean repintar ){
		getPanelDatosBienes().limpiarSeleccion( repintar );
	}
	
	/**
	 * 	Define si está editando el bien.
	 * 
	 * @param editando
	 */
	public void setHabilitarBotoneraBien( final boolean editando ){
		getPanelDatosBienes().setEditando( editando );
	}
	
	/**
	 * Deshabilita la edición.
	 */
	public void setDeshabilitarBotoneraBien(){
		getPanelDatosBienes().deshabilitarEdicion();
	}
	
	/**
	 * Establece a vacio los datos de bienes muebles
	 */
	public void setLimpiarDatosBienesMuebles(){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles().setLimpiarDatosBienesMuebles();
	}
	
	/**
	 * Establece a vacio los datos de inmueble rústicos
	 */
	public void setLimpiarDatosInmuebleRustico(){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico().setLimpiarDatosInmuebleRustico();	
	}
	
	/**
	 * Establece a vacio los datos de inmuebles urbanos
	 */
	public void setLimpiarDatosInmuebleUrbano(){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano().setLimpiarDatosInmuebleUrbano();
	}
	
	/**
	 * Establece a vacio los datos de Garantia hipotecaria no inscrita
	 */
	public void setLimpiarDatosGarantiaHipotecaria(){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelGarantiaHipotecaria().setLimpiarDatosGarantiaHipotecaria();	
	}
	
	/**
	 * Habilita o deshabilita el combo de naturaleza
	 */
	public void setHabilitarComboNaturaleza(final boolean enabled){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelNaturalezaBien().setHabilitarComboNaturaleza(enabled);
	}
	
	/**
	 * Habilita o deshabilita el combo de tipo de bien
	 */
	public void setHabilitarComboTipoBien(String naturaleza,final boolean enabled){
		// Natures are matched by the exact codes "IU", "IR" and "BM". Any other value, null
		// included, changes nothing because equals is called on the literal.
		if ("IU".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano().setHabilitarComboTipoBien(enabled);
		} else if ("IR".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico().setHabilitarComboTipoBien(enabled);
		} else if ("BM".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles().setHabilitarComboTipoBien(enabled);
		} 
	}
	
	/**
	 * Habilita o deshabilita el cambio de naturaleza
	 */
	public void setHabilitarCambioNaturaleza(final boolean enabled){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelNaturalezaBien().setHabilitarCambioNaturaleza(enabled);
	}
	
	/**
	 * Habilita o no el panel de garantía hipotecaria
	 * @param enabled
	 */
	public void setHabilitarGarantiaHipotecaria(final boolean enabled){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelGarantiaHipotecaria().setHabilitarGarantiaHipotecaria(enabled);
	}
	
	/**
	 * Habilita o no el campo Valor declarado de la parte adquirida
	 * @param enabled
	 */
	public void setHabilitarValorDeclaradoParteAdquirida(String naturaleza, final boolean enabled){
		
		// A recognised code affects only that nature's panel.
		if ("IU".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano().setHabilitarValorDeclaradoParteAdquirida(enabled);
		} else if ("IR".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico().setHabilitarValorDeclaradoParteAdquirida(enabled);
		} else if ("BM".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles().setHabilitarValorDeclaradoParteAdquirida(enabled);
		} else {
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano().setHabilitarValorDeclaradoParteAdquirida(enabled);
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico().setHabilitarValorDeclaradoParteAdquirida(enabled);
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles().setHabilitarValorDeclaradoParteAdquirida(enabled);
		}
		
	}
	
	/**
	 * Habilita o deshabilita los campos Importe del valor de referencia TRANSMISIONES
	 * y Importe del valor de referencia URBANISMO
	 * 
	 * @param naturaleza
	 * @param enabled
	 */
	public void setHabilitarImportesValorReferencia(String naturaleza, final boolean enabled){
		
		// Only "IU" and "IR" are dispatched. "BM" and any other code leave the fields untouched.
		if ("IU".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano().setHabilitarImportesValorReferencia(enabled);
		} else if ("IR".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico().setHabilitarImportesValorReferencia(enabled);
		} 
	}
	
	/**
	 * Habilita o deshabilita el check de garantía hipotecaria
	 */
	public void setHabilitarCheckGarantia (boolean enabled){
		getPanelDatosBienes().getPanelEdicionEntidad().getPanelGarantiaHipotecaria().setHabilitarCheckGarantia(enabled);
	}
	
	/**
	 * Establece el tooltip text del panel correspondiente a la naturaleza indicada
	 * 
	 * @param naturaleza
	 */
	public void setEstablecerToolTipText (String naturaleza){
		
		// As above, only "IR" and "IU" are handled. Other codes set no tooltip.
		if ("IR".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico().setEstablecerToolTipText();
		} else if ("IU".equals(naturaleza)){
			getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano().setEstablecerToolTipText();
		} 
	}
}
