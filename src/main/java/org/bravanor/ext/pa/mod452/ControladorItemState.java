/*
 * Coordinates the model 452 window's checkboxes, exempt-delivery list, message list and a table
 * drag gesture through one listener object. The constructor registers this object on the
 * Sustitutiva and Complementaria checkboxes and on the exempt-delivery and message panels, then
 * attaches a drag recognizer to the entity relation table. itemStateChanged tells the event
 * sources apart by reference and sends each to its handler. The two checkboxes are kept mutually
 * exclusive, and their state decides whether the justificante field is enabled. Clicking an entry
 * or a message loads a clone of the exempt delivery into the editor; a message also moves the
 * focus to its field.
 */
package org.bravanor.ext.pa.mod452;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.vista.JFrameModelo452;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorItemState implements ItemListener, 
DragGestureListener, Transferable{

	/**
	 * Shared by every instance; it starts null and is created on the first call to getLog.
	 */
	static Logger log = null;

	private PAModelo452Base paModelo452Base = null;
	/**
	 * Created on the first getDragSource call and reused after that.
	 */
	private DragSource ds = null;

	public ControladorItemState(PAModelo452Base paModelo452Base) {
		this.paModelo452Base = paModelo452Base;
		iniciaControladorItemState();
	}

	/**
	 * The same object listens on four components, so itemStateChanged must compare e.getSource()
	 * against each of them to pick the handler.
	 */
	private void iniciaControladorItemState() {
		getJFrame()
		.getPanelHoja()
		.getPestanaPanelDatosGenerales()
		.getPanelPeriodoLiquidacion()
		.getJchkSustitutiva()
		.addItemListener(this); 

		getJFrame()
		.getPanelHoja()
		.getPestanaPanelDatosGenerales()
		.getPanelPeriodoLiquidacion()
		.getJchkComplementaria()
		.addItemListener(this); 

		getJFrame()
		.getPanelEntregasExentas()
		.addItemListener(this);   
		
		getJFrame()
		.getPanelMensajes()
		.addItemListener(this);             
	        
		getDragSource(
				getJFrame()
				.getPanelEntregasExentas()
				.getPanelRelacionEntidades()
				.getJTable());
		
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// se ignoran los eventos sin origen
		if (e.getSource() == null) {
			return;
		}

		boolean isEventoDesdePanelMensajes = e.getSource() == getJFrame().getPanelMensajes();
		boolean isEventoDesdePanelEntregasExentas = e.getSource() == getJFrame().getPanelEntregasExentas();
		boolean isEventoCheckBoxComplementaria = e.getSource() ==  getJFrame()
				.getPanelHoja()
				.getPestanaPanelDatosGenerales()
				.getPanelPeriodoLiquidacion()
				.getJchkComplementaria();
		
		boolean isEventoCheckBoxSustitutiva = e.getSource() ==  getJFrame()
				.getPanelHoja()
				.getPestanaPanelDatosGenerales()
				.getPanelPeriodoLiquidacion()
				.getJchkSustitutiva();

		getLog().trace(new StringBuilder("itemStateChanged [")
		.append(e.getSource()).append("]").toString());

		// Message-panel events return here, so they never reach the checkbox or exempt-delivery
		// logic below.
		if (isEventoDesdePanelMensajes) {
			ponerFocoEnCampoRelacionado(e);
			return;
		}
		// This step updates the components and the declaration flags straight away. The blocks
		// below repeat the exclusion and queue the justificante state.
		if (isEventoCheckBoxSustitutiva || isEventoCheckBoxComplementaria){
			controlComplementariaSustitutiva(e);
		}
		
		if (isEventoCheckBoxSustitutiva){
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Queued with invokeLater, so it runs after this handler and after any item event
				// raised by the setSelected call below; its value is applied last.
				habilitarJustificanteEnHilo(true);
				
				getJFrame()
				.getPanelHoja()
				.getPestanaPanelDatosGenerales()
				.getPanelPeriodoLiquidacion()
				.getJchkComplementaria()
				.setSelected(false);
				
			} else if (!getJFrame()
					.getPanelHoja()
					.getPestanaPanelDatosGenerales()
					.getPanelPeriodoLiquidacion()
					.getJchkComplementaria()
					.isSelected()){
				
				// Unchecking Sustitutiva disables the justificante only if Complementaria is also
				// unchecked; otherwise the field stays enabled.
				habilitarJustificanteEnHilo(false);
			}
		}

		if (isEventoCheckBoxComplementaria){
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Selecting Complementaria enables the justificante, like Sustitutiva.
				habilitarJustificanteEnHilo(true);
				
				getJFrame()
				.getPanelHoja()
				.getPestanaPanelDatosGenerales()
				.getPanelPeriodoLiquidacion()
				.getJchkSustitutiva()
				.setSelected(false);
				
			} else if (!getJFrame()
					.getPanelHoja()
					.getPestanaPanelDatosGenerales()
					.getPanelPeriodoLiquidacion()
					.getJchkSustitutiva()
					.isSelected()){
				
				habilitarJustificanteEnHilo(false);
			}
		}
		
		// Only exempt-delivery panel events reach this point with a copy to make; checkbox events
		// fall through it.
		if (isEventoDesdePanelEntregasExentas) {
			copiarEntregaExenta(e);
		}
	}
	
	/**
	 * On SELECTED it enables the justificante, unchecks the other box and clears the other flag in
	 * the declaration. For example, checking Complementaria while Sustitutiva is checked unchecks
	 * Sustitutiva and calls setSustitutiva(false). On DESELECTED it disables the justificante only
	 * when both boxes are unchecked.
	 */
	private void controlComplementariaSustitutiva(ItemEvent ie){
		if (ie.getStateChange() == ItemEvent.SELECTED) {

			getJFrame().getPanelHoja().getPestanaPanelDatosGenerales()
			.getPanelPeriodoLiquidacion().habilitaJustificante(true);

			if (ie.getSource() == getJFrame()
					.getPanelHoja()
					.getPestanaPanelDatosGenerales()
					.getPanelPeriodoLiquidacion()
					.getJchkComplementaria()) {

				getJFrame()
				.getPanelHoja()
				.getPestanaPanelDatosGenerales()
				.getPanelPeriodoLiquidacion()
				.getJchkSustitutiva().setSelected(false);

				getBindings().getDeclaracion().setSustitutiva(false);

			}
			if (ie.getSource() == getJFrame()
					.getPanelHoja()
					.getPestanaPanelDatosGenerales()
					.getPanelPeriodoLiquidacion()
					.getJchkSustitutiva()) {

				getJFrame()
				.getPanelHoja()
				.getPestanaPanelDatosGenerales()
				.getPanelPeriodoLiquidacion()
				.getJchkComplementaria().setSelected(false);

				getBindings().getDeclaracion().setComplementaria(false);
			}
		} else {

			if (!getJFrame()
					.getPanelHoja()
					.getPestanaPanelDatosGenerales()
					.getPanelPeriodoLiquidacion()
					.getJchkComplementaria()
					.isSelected()
					&& !getJFrame()
					.getPanelHoja()
					.getPestanaPanelDatosGenerales()
					.getPanelPeriodoLiquidacion()
					.getJchkSustitutiva()
					.isSelected()) {

				getJFrame().getPanelHoja().getPestanaPanelDatosGenerales()
				.getPanelPeriodoLiquidacion().habilitaJustificante(false);
			}

			// Runs on every deselection, even when the other box is still checked, so the
			// justificante value is always reset.
			getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
		}
	}
	
	/**
	 * The item of this event is the EntregaExenta picked in the panel. The editor gets the object
	 * returned by clonar(), not the list element itself.
	 */
	private void copiarEntregaExenta(ItemEvent e) {
		EntregaExenta entregaExentaSeleccionada = (EntregaExenta) e.getItem();
		EntregaExenta entregaExentaEdicion = entregaExentaSeleccionada.clonar();
        try {
    		// The clone is bound first, so the combo selection and the denomination update below
    		// read the code of the edited copy.
    		getBindings().setEntregaExenta(entregaExentaEdicion);
    		
    		// seleccionamos la posicion estadistica en el combo
    		getBindings()
    		.getComboBoxAdapter(6)
    		.getJComboBox()
    		.setSelectedItem(entregaExentaEdicion.getCodigoPosicionEstadistica());
    		
    		// ponemos la bandera de edicion a true
    		getJFrame().getPanelEntregasExentas().setEditando(true);
    		
    		// Refreshes the denomination text shown for the statistical position code just
    		// selected.
    		getPAModelo452Base().actualizaDenominacion(entregaExentaEdicion.getCodigoPosicionEstadistica());
		} catch (Exception ex) {
            // Any exception in the steps above is logged with its full stack trace. The user then
            // sees a dialog, and the panel selection is cleared.
            getLog().fatal(new StringBuilder("No se ha podido copiar "
    		+ "la posición estadística simplificada - panel mensajes: ")
    		.append(ExceptionUtils.getFullStackTrace(ex)).toString());
              SwingUtils.mostrarDialogo(getJFrame(),
    		"error grave: no se pudo copiar la actividad");
    		getJFrame().getPanelEntregasExentas().limpiarSeleccion(false);
		}
	}

	/**
	 * Selecciona la pestaña de la sección del mensaje y pone el foco en el
	 * componente relacionado. Este componente esta registrado en el diccionario
	 * de componentes con la clave seccion:campo del mensaje.
	 * Si el mensaje es del editor de entregas exentas, antes se selecciona
	 * la entrega y se pasa al editor.
	 */
	private void ponerFocoEnCampoRelacionado(ItemEvent e){
		// Items from the message panel are Mensaje objects.
		Mensaje mensaje = (Mensaje)e.getItem();

		// The tab index comes from a map keyed by the message's section.
		getJFrame().getPanelHoja().getJTabbedPane()
		.setSelectedIndex(GeneradorMensajes.getTabsModelo()
				.get(mensaje.getSeccion()));

        // For editor messages the exempt delivery must be loaded first. If that copy fails, the
        // method stops without moving the focus.
        if (this.isMensajeEditorPanelEntregaExenta(mensaje)
        && !pasarIdentificacionEntregaExentaAlEditor(mensaje)){
        	return;
        }
		
		// Deferred so the tab switch above is processed first. The component key joins section and
		// field with a colon; for example section "2" and field "nif" give "2:nif".
		SwingUtilities.invokeLater(
				new Runnable(){
					public void run(){
						getJFrame()
						.seleccionaComponenteVisiblePonerFoco(
								getBindings().getComponentes()
								.get(
										new StringBuilder(String.valueOf(mensaje.getSeccion()))
										.append(":")
										.append(mensaje.getCampo())
										.toString()
								)
						);
					}
				});
	}

	/**
	 * copia la Identificacion de la entrega exenta
	 */
	private boolean pasarIdentificacionEntregaExentaAlEditor(Mensaje mensaje) {
		
		// With no exempt deliveries nothing is copied, and the method still returns true, so the
		// focus step goes ahead.
		if(getBindings().existenEntregasExentas()) {
		
			// getIterador1() is 1-based: a value of 1 selects element 0 of the list.
			EntregaExenta actividad = getBindings().getEntregasExentas()
					.get(mensaje.getIterador1() - 1);

			// seleccionamos la actividad en la relacion de entidades
			getJFrame().getPanelEntregasExentas()
					.getPanelRelacionEntidades()
					.seleccionaEntidad(actividad);
		
	        try {
	    		// clonamos
	    		EntregaExenta entregaExentaEdicion = actividad.clonar();

	    		    getBindings().setEntregaExenta(entregaExentaEdicion);
	    		
	    			// ponemos la bandera de edicion a true
	    			getJFrame().getPanelEntregasExentas().setEditando(true);
	    			
			} catch (Exception ex) {
	            getLog().fatal(new StringBuilder("No se ha podido copiar "
	    		+ "la identficación de entrega exenta - panel mensajes: ")
	    		.append(ExceptionUtils.getFullStackTrace(ex)).toString());
	              SwingUtils.mostrarDialogo(getJFrame(),
	    		"error grave: no se pudo copiar la posición estadística");
	    		getJFrame().getPanelEntregasExentas().limpiarSeleccion(false);
	    		// Returning false tells ponerFocoEnCampoRelacionado to skip the focus step.
	    		return false;
			}
		}
		return true;
		
	}

	/**
     * Devuelve si el mensaje es para el editor de entregas exentas
     */
    public boolean isMensajeEditorPanelEntregaExenta (Mensaje mensaje){
        // A null or empty section gives false. Otherwise the section is compared as an integer, so
        // "229" and "0229" both match. The field must also equal one of four EntregaExenta field
        // names.
        String seccion = mensaje.getSeccion();
        String campo = mensaje.getCampo();
        return StringUtils.isEmpty(seccion)
			    		? false
					    : Integer.parseInt("0229") == Integer.parseInt(seccion)
						    		&& (campo.equals(EntregaExenta.Campos.CODIGO_POSICION_ESTADISTICA.nombre)
						    		|| campo.equals(EntregaExenta.Campos.NIF.nombre)
					    	    	|| campo.equals(EntregaExenta.Campos.NOMBRE.nombre)
				    		    	|| campo.equals(EntregaExenta.Campos.IMPORTE.nombre));
    }

	private PAModelo452Base getPAModelo452Base() {
		return paModelo452Base;
	}

	private JFrameModelo452 getJFrame() {
		return getPAModelo452Base().getJFrame();
	}

	private Bindings452 getBindings() {
		return getPAModelo452Base().getBindings();
	}

	/**
	 * Habilita o deshabilita el justificante en el hilo de eventos de Swing
	 * @param checked
	 */
	private void habilitarJustificanteEnHilo(final boolean checked){
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				getJFrame().getPanelHoja()
				.getPestanaPanelDatosGenerales().getPanelPeriodoLiquidacion()
				.habilitaJustificante(checked);
			}
		});
	}
	
	/**
	 * Creates the shared static logger on first use and returns the same instance after that.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorItemState.class);
		}
		return log;
	}
    
	/**
	 * This object is also the Transferable passed to startDrag, and it advertises only the string
	 * flavor.
	 */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{ DataFlavor.stringFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return (DataFlavor.stringFlavor.equals(flavor));
	}

	@Override
	public Object getTransferData(DataFlavor flavor) {
		// No se transfieren datos; el arrastre solo cambia el cursor.
		return null;
	}
	
	// DragGestureListener	
	public void dragGestureRecognized(DragGestureEvent dge) {
		// Este método se llama cuando el usuario inicia el arrastre con el ratón
		// y da comienzo la operación de Drag. Se usa el cursor de espera
		// existente en java.awt.Cursor
		dge.startDrag(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), ControladorItemState.this);
	}

	/**
	 * The DragSource is reused, but each call registers another gesture recognizer with the MOVE
	 * action on the given table.
	 */
	private DragSource getDragSource(JTable tabla) {
		if (ds == null) {
			ds = new DragSource();
		}
		ds.createDefaultDragGestureRecognizer(tabla, DnDConstants.ACTION_MOVE, this);
		return this.ds;
	}
}
