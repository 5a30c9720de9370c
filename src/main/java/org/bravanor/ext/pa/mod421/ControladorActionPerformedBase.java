package org.bravanor.ext.pa.mod421;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Single ActionListener for toolbar and menu items. The action is chosen by the source component's
 * name, which must match a JFrameModeloComun.Accion constant. Long operations go to AccionWorker
 * with an Object[] whose layout depends on the action.
 */
public class ControladorActionPerformedBase implements ActionListener {

	 
	// Utilizado para mostrar log en las clases que extienden de esta clase
	static Logger log = null;
	
	// Instancia de 'PAModelo421Base'
	private PAModelo421Base paModelo421Base = null;
	
	/**
	 * The getters below read through this model on every call, so it must be non-null before any
	 * action arrives.
	 */
	public ControladorActionPerformedBase(PAModelo421Base paModelo421Base) {
		super();
		this.paModelo421Base = paModelo421Base;
	}


	/**
	 * Método que procesa las acciones lanzadas desde la barra de herramientas y el menú de la aplicación
	 * @param ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		
		// Si no hay acción que procesar salgo
		if(StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		
		// The event source must be a Component, since its name selects the action. Any other
		// source fails the cast with ClassCastException.
		getLog().trace(new StringBuilder(
				"actionPerformed [name=").append(((Component) ae.getSource()).getName()).append(", ").append(ae.getSource()).append("]").toString());
		// The component name must be spelled exactly as an Accion constant. valueOf throws
		// IllegalArgumentException for any other non-empty name. Null and empty names never reach
		// this point because of the check above.
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf((((Component) ae.getSource()).getName()));
		if(JFrameModeloComun.Accion.MENU_COPIAR_IBAN == accion || JFrameModeloComun.Accion.MENU_CORTAR_IBAN == accion || JFrameModeloComun.Accion.MENU_PEGAR_IBAN == accion) {
			Component componente = (Component)ae.getSource();
			// IBAN menu items must sit directly inside a JPopupMenu. Their parent is cast to it to
			// find the text field that opened the menu.
			operaIBAN(accion, (JPopupMenu)componente.getParent());
		}
    	else if(JFrameModeloComun.Accion.SALIR == accion) {
    		getPAModelo421Base().salir();
    	}
		else if(JFrameModeloComun.Accion.NUEVA_DECLARACION_VACIA == accion){
			accionNuevaDeclaracion();
		}
		else if(JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA == accion){
			accionCopiaDeclaracion(accion);
		}
		else if(JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion){
			accionCopiaDatosIdentificativos(accion);
		}
		else if(JFrameModeloComun.Accion.ABRIR == accion){
			accionAbrirDeclaracion(accion);
		}
		else if(JFrameModeloComun.Accion.ELIMINAR == accion) {
			accionEliminaDeclaracion();
		}
		else if(JFrameModeloComun.Accion.GUARDAR == accion){
			accionGuardarDeclaracion(accion);
    	}
    	else if(JFrameModeloComun.Accion.IMPORTAR_DECLARACIONES == accion) {
    		accionImportarDeclaraciones(accion);
    	}
    	else if(JFrameModeloComun.Accion.EXPORTAR_DECLARACIONES == accion) {
    		accionExportarDeclaraciones(accion);
    	}
    	else if(JFrameModeloComun.Accion.BORRADOR == accion) {
    		accionGenerarBorrador(accion);
    	}
    	else if(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL == accion) {
    		accionGenerarPresentacionPresencial(accion);
    	}
    	else if(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA == accion) {
    		accionGenerarPresentacionTelematica(accion);
    	}
    	else if (JFrameModeloComun.Accion.CONFIGURACION_PROXY == accion)  {
    		accionConfiguraProxy(accion);
    	}
    	else if (JFrameModeloComun.Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO == accion)  {
    		accionSolicitudAplazamiento();
    	}
		else if (JFrameModeloComun.Accion.MOSTRAR_ACERCA == accion) {
			accionMostrarAcercaDe();
		}
    	else if (JFrameModeloComun.Accion.AYUDA == accion)  {
    		// Accion constants not listed here are ignored.
    		accionMostrarAyuda();    		    		
    	}       
	}
	

	/**
	 * Método que procesa la acción de eliminar la declaración actual/elegida
	 */
	private void accionEliminaDeclaracion() {
		
		// Control de salida cuando la declaración actual existe
		if(StringUtils.isNotEmpty(getBindings().getDeclaracion().getIdentificador())) {
			
			// Muestro el cuadro de diálogo para preguntar si se desea eliminar la declaración actual
			switch(SwingUtils.mostrarDialogo(getJFrame(), 
					"<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>")) {
				
				// Tratamiento para eliminar la declaración actual
				case JOptionPane.YES_OPTION:
					
					// Trazo información de la declaración seleccionada para eliminar
					getLog().info(new StringBuilder(
							"declaración seleccionada para eliminar [identificador = ").append(getBindings().getDeclaracion().getIdentificador()).toString());
					
					// Deshabilito la edición
					getPAModelo421Base().getJFrame().habilitarEdicion(false);
					
					// Muestro el diálogo de progreso
					getPAModelo421Base().getDialogoProgreso().setVisible(true);

					// Ejecuto el 'SwingWorker' para eliminar (empleo el identificador)
					// Siempre elimino la declaración actual porque está cargada en la vista
					new AccionWorker(getPAModelo421Base(), JFrameModeloComun.Accion.ELIMINAR, 
							new Object[] {getBindings().getDeclaracion().getIdentificador() }).execute();	

					// Creo una nueva declaración en la vista
					try {
						// The identifier handed to the worker above was read before this load.
						// cargarDeclaracion replaces the current declaration, so reading it
						// afterwards would give the new blank one. execute() returns at once, so
						// the blank declaration is loaded and validated while the deletion may
						// still be running in the background.
						getPAModelo421Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
						// Compruebo si la nueva declaración es válida (proceso las reglas de negocio)
						// NOTA: Obtengo un objeto de tipo 'Mensajes' con todos los 
						//       mensajes asociados a la declaración
						getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
						getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
						break;
					}
					
					break;
					
				// Tratamiento para seleccionar una nueva declaración a eliminar
				case JOptionPane.NO_OPTION:									
					eliminarDeclaracion();
					break;
				
				// CANCEL
				case JOptionPane.CANCEL_OPTION:
					getLog().info("eliminación de declaración actual cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(), 
							"<html>Eliminación cancelada por el usuario</html>");
					break;

				// Any other result deletes nothing.
				default:
					break;
			}
		}
		// NO hay datos en la declaración actual (no se ha grabado/seleccionado una declaración todavía)
		else {
			eliminarDeclaracion();
		}
	}

	
	/**
	 * Método que procesa la selección de una nueva declaración a eliminar
	 */
	private void eliminarDeclaracion() {
		
		// Control de salida cuando los resúmenes 
		// no están inicializados o no hay resúmenes
		if((getPAModelo421Base().getResumenes() == null ||
				getPAModelo421Base().getResumenes().size() <= 0)) {			
			// With no summaries the method returns without telling the user; opening, by contrast,
			// shows a message.
			return;
		}
		else {
			for(DeclaracionResumida resumen : getPAModelo421Base().getResumenes()) {
				getLog().info(resumen);
			}

			// Muestro el diálogo para seleccionar una declaración a eliminar
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo421Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo421Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			
			// Si se ha seleccionado una declaración a eliminar...procedo a eliminar
			if(dialogo.getIdentificador() != null) {
				
				// Preguntar al usuario si está seguro que quiere eliminar la declaración seleccionada
				if(SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") 
						== JOptionPane.YES_OPTION) {
					
					// Trazo información de la declaración seleccionada para eliminar
					getLog().info(new StringBuilder(
							"declaración seleccionada para eliminar [identificador = ").append(dialogo.getIdentificador()).toString());
					
					// Deshabilito la edición
					getJFrame().habilitarEdicion(false);
					
					// Muestro el diálogo de progreso
					getPAModelo421Base().getDialogoProgreso().setVisible(true);
					
					// Ejecuto el 'SwingWorker' para eliminar (empleo el identificador)
					new AccionWorker(getPAModelo421Base(), JFrameModeloComun.Accion.ELIMINAR, 
							new Object[] {dialogo.getIdentificador() }).execute();
								
					// Si la declaración a eliminar es la declaración actual, 
					// creo una nueva declaración en blanco
					if(dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
						// Only when the chosen identifier equals the one currently loaded. A null
						// current identifier never matches, because equals(null) is false.
						try {
							getPAModelo421Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
							// Compruebo si la declaración actual es válida (proceso las reglas de negocio)
							// NOTA: Devuelve un objeto de tipo 'Mensajes' con los mensajes asociados a la declaración
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (ModeloComunException mce) {
							SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
						}
					}
				}
				// CANCEL
				else {
					getLog().info("eliminación cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(), 
							"<html>Eliminación cancelada por el usuario</html>");
				}
			}
		}
	}
	

	/**
	 * Opera con la utilidad para IBAN
	 * @param accion
	 * @param menuEmergente
	 */
	private void operaIBAN (JFrameModeloComun.Accion accion, JPopupMenu menuEmergente) {
		
		// Muestro el 'popup' solamente si el campo está habilitado
		if(getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().isEditable()) {
			// The popup's invoker must be a JTextField. The income panel is checked first, so when
			// both IBAN fields are editable the operation targets the income IBAN. When neither is
			// editable, the action does nothing.
			JTextField jtxfIban = (JTextField)menuEmergente.getInvoker();
			jtxfIban.requestFocusInWindow();
			SwingUtils.accionMenuEmergenteIban(jtxfIban, 
					getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), accion.toString());
			getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
		}
		else if(getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
			JTextField jtxfIban = (JTextField)menuEmergente.getInvoker();
			jtxfIban.requestFocusInWindow();
			SwingUtils.accionMenuEmergenteIban(jtxfIban, 
					getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(), accion.toString());
			getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
		}
	}


	/**
	 * Método que procesa la acción de menú de crear una nueva 
	 * declaración y borrar los datos actuales de la vista
	 */
	private void accionNuevaDeclaracion() {

		// Si hay datos en la vista y la declaración actual no está guardada...
		// preguntar si se quiere guardar...antes de crear una nueva 
		Boolean continuarAccion = Boolean.TRUE;
		if(getPAModelo421Base().requiereAccionGuardar()) {
			switch(SwingUtils.mostrarDialogo(getPAModelo421Base().getJFrame(), 
					"<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {

			// OPCIÓN 'Cancelar' o cierre del diálogo: el usuario desea seguir trabajando con la declaración actual
			case JOptionPane.CLOSED_OPTION:
			case JOptionPane.CANCEL_OPTION:
				// Closing the dialog counts as Cancel: nothing is saved or created and the current
				// declaration stays loaded.
				continuarAccion = Boolean.FALSE;
				break;
				
			// OPCIÓN 'Sí': proceso el guardado de la declaración
			case JOptionPane.YES_OPTION:
					
				// Si realmente se guarda la declaración actualizo los cambios en el objeto 'Resumen' 
				// que guarda los identificadores/nombres de las declaraciones guardadas
				try {
					// Saving here runs synchronously on the event thread, not through a worker. A
					// failure shows the error and returns, so no new declaration replaces the
					// unsaved one.
					continuarAccion = Boolean.TRUE;
					// Guardo la declaración actual
					getModuloPA().guardar(getBindings().getDeclaracion());
					// Recording the saved declaration's date makes both dates equal, which is the
					// condition accionGuardarDeclaracion uses to skip saving.
					getPAModelo421Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());		
					
					// Almaceno los resúmenes de las declaraciones
					getPAModelo421Base().setResumenes(getModuloPA().leerResumenes());
				} catch (Exception ex) {
					getLog().error(ex);
					SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());	
					return;
				}	
				
				break;
					
			// OPCIÓN 'No'
			case JOptionPane.NO_OPTION:
				// Declining to save still records the current date, so both dates become equal
				// just as after a save.
				getPAModelo421Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());				
				continuarAccion = Boolean.TRUE;
				break;

			// Any other result keeps continuarAccion TRUE, so a new declaration is created without
			// saving.
			default:
				break;
		
			}
		}
		
		// Continuar con la acción de menú: crear una nueva declaración
		if(continuarAccion) {
			try {
				getPAModelo421Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			}
			catch(ModeloComunException mce2) {
				// A creation failure is only logged; the previous declaration stays in the view.
				getLog().info("error al crear una nueva declaración");
			}
		}
	}
	
	/**
	 * Método que procesa la acción de menú para copiar el contenido 
	 * de la declaración seleccionada en una nueva declaración 
	 * @param accion
	 */
	private void accionCopiaDeclaracion(
			JFrameModeloComun.Accion accion) {

		// Muestro el diálogo para seleccionar una declaración
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo421Base().getResumenes(), "Copiar", "Copiar declaración", getPAModelo421Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		
		// Si se ha seleccionado una declaración procedo a copiar
		if(dialogo.getIdentificador() != null) {		

			// Trazo información de la declaración seleccionada para copiar
			getLog().info(new StringBuilder(
					"declaración seleccionada para copiar [identificador = ").append(dialogo.getIdentificador()).toString());
			
			// Preguntar si se quiere guardar la declaración actual...antes de copiar la declaración selecionada
			Boolean requiereGuardado = null;
			// requiereGuardado stays null when the current declaration needs no save. The worker
			// therefore sees three states: null, TRUE (Yes) or FALSE (No). It travels as element 0
			// of the array, with the chosen identifier as element 1.
			if(getPAModelo421Base().requiereAccionGuardar()) {
				switch(SwingUtils.mostrarDialogo(getJFrame(), 
						"<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {

				// OPCIÓN 'Cancelar' o cierre del diálogo: el usuario desea seguir trabajando con la declaración actual
				case JOptionPane.CLOSED_OPTION:
				case JOptionPane.CANCEL_OPTION:
					continuarAccion = false;
					break;
					
				// OPCIÓN 'Sí': proceso el guardado de la declaración
				case JOptionPane.YES_OPTION:
					requiereGuardado = Boolean.TRUE;
					break;

				// OPCIÓN 'No': los datos de la declaración actual no se actualizarán
				case JOptionPane.NO_OPTION:
					requiereGuardado = Boolean.FALSE;
					break;

				// Any other result leaves continuarAccion TRUE and requiereGuardado null, so the
				// action goes ahead.
				default:
					break;
				}
			}
			
			// Continuar con la acción de menú: copiar la declaración selecionada en una nueva declaración
			if(continuarAccion) {

				// El diálogo de progreso solo se muestra si la declaración a copiar es grande
				boolean esDialogoProgresoVisible = false;
				for(DeclaracionResumida resumen : getPAModelo421Base().getResumenes()) {
					if(dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						// The threshold is strict. A summary whose numeroDeclaracion is 51 shows
						// the progress dialog, one at 50 does not. When no summary matches the
						// chosen identifier, the dialog stays hidden, but edition is still
						// disabled below.
						if(resumen.getNumeroDeclaracion() > 50L) {
							esDialogoProgresoVisible = true;

						}
						// The first match ends the search, so with duplicate identifiers only the
						// first summary decides.
						break;
					}
				}
				
				// Deshabilito la edición
				getJFrame().habilitarEdicion(false);
				
				// Muestro el diálogo de progreso
				getPAModelo421Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
							
				// Ejecuto el 'SwingWorker'
				new AccionWorker(getPAModelo421Base(), accion, 
										new Object[] {requiereGuardado, dialogo.getIdentificador() }).execute();
			}
		}
	}

	/**
	 * Método que procesa la acción de menú para copiar los 
	 * datos identificativos de la declaración seleccionada en una nueva declaración 
	 * @param accion
	 */
	private void accionCopiaDatosIdentificativos(
			JFrameModeloComun.Accion accion) {
		
		// Muestro el diálogo para seleccionar una declaración
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo421Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo421Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);

		// Si se ha seleccionado una declaración...procedo a copiar
		if(dialogo.getIdentificador() != null) {
			
			// Trazo información de la declaración seleccionada para copiar
			getLog().info(new StringBuilder(
					"declaración seleccionada para copiar datos identificativos [identificador = ").append(dialogo.getIdentificador()).toString());
			
			// Preguntar si se quiere guardar la declaración actual...antes de copiar los datos identificativos
			Boolean requiereGuardado = null;
			// Same three-state requiereGuardado as in copying a declaration, sent as element 0
			// with the identifier as element 1.
			if(getPAModelo421Base().requiereAccionGuardar()) {
				switch(SwingUtils.mostrarDialogo(getJFrame(), 
						"<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {

				// OPCIÓN 'Cancelar' o cierre del diálogo: el usuario desea seguir trabajando con la declaración actual
				case JOptionPane.CLOSED_OPTION:
				case JOptionPane.CANCEL_OPTION:
					continuarAccion = false;
					break;
					
				// OPCIÓN 'Sí': proceso el guardado de la declaración
				case JOptionPane.YES_OPTION:
					requiereGuardado = Boolean.TRUE;
					break;

				// OPCIÓN 'No': los datos de la declaración actual no se actualizarán
				case JOptionPane.NO_OPTION:
					requiereGuardado = Boolean.FALSE;
					break;

				default:
					break;
				}
			}
			
			// Continuar con la acción de menú: copiar los datos identificativos de la declaración selecionada
			if(continuarAccion) {

				// El diálogo de progreso solo se muestra si la declaración a copiar es grande
				boolean esDialogoProgresoVisible = false;
				for(DeclaracionResumida resumen : getPAModelo421Base().getResumenes()) {
					if(dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						if(resumen.getNumeroDeclaracion() > 50L) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				
				// Deshabilito la edición
				getJFrame().habilitarEdicion(false);
				
				// Muestro el diálogo de progreso
				getPAModelo421Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
	
				// Ejecuto el 'SwingWorker'
				new AccionWorker(getPAModelo421Base(), accion, 
										new Object[] {requiereGuardado, dialogo.getIdentificador() }).execute();

				// Actualizamos el panel de resultados, así no tendremos que esperar a que termine la ejecución del worker
				getPAModelo421Base().actualizarPanelResultado();
			}
		}
	}

	/**
	 * Método que procesa la acción de menú de abrir una declaración seleccionada
	 * y cargarla en la vista
	 * @param accion
	 */
	private void accionAbrirDeclaracion(
			JFrameModeloComun.Accion accion) {
		
		Boolean continuarAccion = Boolean.TRUE;
				
		// Control cuando los resúmenes 
		// no están inicializados o no hay resúmenes
		if((getPAModelo421Base().getResumenes() == null ||
				getPAModelo421Base().getResumenes().size() <= 0)) {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
		}
		else {
			for(DeclaracionResumida resumen : getPAModelo421Base().getResumenes()) {
				getLog().info(resumen);
			}

			// Muestro el diálogo para seleccionar una declaración a abrir
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo421Base().getResumenes(), "Abrir", "Abrir declaración", getPAModelo421Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);			
			
			// Si se ha seleccionado una declaración procedo a importar los datos
			if(dialogo.getIdentificador() != null) {
			    
				// Trazo información de la declaración seleccionada para abrir
				getLog().info(new StringBuilder(
						"declaración seleccionada para abrir [identificador = ").append(dialogo.getIdentificador()).toString());
				
				// Preguntar si se quiere guardar la declaración actual...antes de abrir la declaración selecionada
				Boolean requiereGuardado = null;
				// Same three-state requiereGuardado as in copying. Opening always shows the
				// progress dialog, whereas copying shows it only when numeroDeclaracion is above
				// 50.
				if(getPAModelo421Base().requiereAccionGuardar()) {
					switch(SwingUtils.mostrarDialogo(getJFrame(), 
							"<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {

					// OPCIÓN 'Cancelar' o cierre del diálogo: el usuario desea seguir trabajando con la declaración actual
					case JOptionPane.CLOSED_OPTION:
					case JOptionPane.CANCEL_OPTION:
						continuarAccion = false;
						break;
						
					// OPCIÓN 'Sí': proceso el guardado de la declaración
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;

					// OPCIÓN 'No': los datos de la declaración actual no se actualizarán
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;

					default:
						break;
					}
				}
				
				// Continuar con la acción de menú: abrir una declaración seleccionada en la vista
				if(continuarAccion) {
							
					// Deshabilito la edición
					getJFrame().habilitarEdicion(false);
					
					// Muestro el diálogo de progreso
					getPAModelo421Base().getDialogoProgreso().setVisible(true);
										
					// Ejecuto el 'SwingWorker'
					new AccionWorker(getPAModelo421Base(), accion, 
											new Object[] {requiereGuardado, dialogo.getIdentificador() }).execute();
				}
			}			
		}		
	}

	/**
	 * Método que procesa la acción de menú guardar la declaración actual en el repositorio
	 * de declaraciones  
	 * @param accion
	 */
	private void accionGuardarDeclaracion(
			JFrameModeloComun.Accion accion) {
		
		// Si la fecha de última modificación de la declaración actual
		// es igual a la fecha de la última guardada...NO guardo la declaración
		if(getPAModelo421Base().getFechaUltimaModificacion() == getBindings().getDeclaracion().getFechaUltimaModificacion()) {
			// Equal dates mean nothing has changed since the date was last recorded by a save, a
			// load or a declined save. So no worker starts and edition is left enabled.
			return;
		}
		
		// Deshabilito la edición
		getJFrame().habilitarEdicion(false);

		// Muestro el diálogo de progreso
		getPAModelo421Base().getDialogoProgreso().setVisible(true);
		
		// Ejecuto el 'SwingWorker'
		new AccionWorker(getPAModelo421Base(), accion, null).execute();
	}

	/**
	 * Método que procesa la acción de menú de importar una nueva declaración
	 * @param accion
	 */
	private void accionImportarDeclaraciones(
			JFrameModeloComun.Accion accion) {
		
		// Muestro el diálogo para seleccionar varias nuevas declaraciones a importar
		// (con filtro)
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, ".atc".replace(".", "").trim());
		
		// Si se ha podido crear el selector de ficheros...continuo con la acción
		if(jFileChooser != null) {
			
			// Compruebo si se ha seleccionado el botón 'Importar'
			int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
			
			// Only the approve button continues; cancelling or closing the chooser does nothing.
			// The filter extension given to the chooser above is "atc", the dot stripped from
			// ".atc".
			if(resultado == JFileChooser.APPROVE_OPTION) {
				
				// No se permite importar desde el propio directorio de declaraciones
				if(StringUtils.equals(
						jFileChooser.getCurrentDirectory().getAbsolutePath(), 
						getPAModelo421Base().getDirectorioDeclaraciones().getAbsolutePath())) {
					// The chooser's current directory and the declarations directory are compared
					// as absolute path strings. The selected files themselves are not inspected,
					// so import is refused only on an exact string match.
					getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
				}
				else {
					
					// Muestro el diálogo de progreso
					getPAModelo421Base().getDialogoProgreso().setVisible(true);
					
					// Ejecuto el 'SwingWorker' para importar
					new AccionWorker(getPAModelo421Base(), accion, 
							new Object[] { jFileChooser }).execute();
				}			
			}
		}
		else {
			// A null chooser from seleccionFicheros ends the action with a generic error.
			getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
		}
	}

	/**
	 * Método que procesa la acción de menú para exportar declaraciones
	 * seleccionadas desde el repositorio de declaraciones 
	 * @param accion
	 */
	private void accionExportarDeclaraciones(JFrameModeloComun.Accion accion) {
		
		try {

			// Muestro el diálogo para seleccionar una o varias declaraciones a exportar
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo421Base().getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			
			// Compruebo si se ha seleccionado el botón 'Exportar'
			if(DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				
				// Muestro el diálogo de progreso
				getPAModelo421Base().getDialogoProgreso().setVisible(true);
	
				// Ejecuto el 'SwingWorker'
				new AccionWorker(getPAModelo421Base(), accion, 
						new Object[] {dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() }).execute();
			}
		}
		catch(ModeloComunException mce) {
			mce.printStackTrace();
		}		
	}


	/**
	 * Método que genera el 'borrador' en formato PDF asociado a la declaración actual
	 * 
	 * @param accion
	 *     - Acción del menú/barra de herramientas que se ejecutará 
	 */
	private void accionGenerarBorrador(JFrameModeloComun.Accion accion) {
		
		// Compruebo si la declaración actual se ha guardado antes de generar el borrador
		if(!guardarAntesAccion("<html>No se puede generar el borrador hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;
		
		// Si la declaración es inválida no se puede generar el borrador
		if(getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			// The panel holds the messages of the last validation. guardarAntesAccion refreshes
			// them when it saves.
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci&oacute;n actual presenta errores</html>");
			return;
		}

		// Muestro el diálogo que solicita los datos necesarios para la generación del borrador
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo421Base().getImagenEscudo());
		dialogo.setTitle("Generar borrador");
		
		// Compruebo si hay problemas con el fichero donde se guardará el borrador
		try {
			// The fourth argument is FALSE for the draft and TRUE for the presencial presentation.
			// A failure here is only logged and leaves the dialog's file unset. In oat mode the
			// worker still starts with whatever getFicheroPdf returns.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(
					getPAModelo421Base().getBindings().getDeclaracion().getModelo(), 
					getBindings().getDeclaracion().getEjercicio()
					, getBindings().getDeclaracion().getNif(), Boolean.FALSE, getPAModelo421Base().isOat()));
		}
		catch(Exception ex) {
			getLog().info("no se ha podido generar el borrador");
		}
		
		// Compruebo si funciona en modo oat, si es así no pide el fichero de salida
		if(!getPAModelo421Base().isOat()) {
		
			// Outside oat mode the user confirms the output file. In oat mode no dialog is shown,
			// edition is not disabled and the progress dialog stays hidden; the worker starts
			// directly with the default file.
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			
			// Compruebo si se ha seleccionado el botón 'Aceptar'
			if(DialogoGeneraPresentacion.ACCION_ACEPTAR == dialogo.getAccion()) {			
				getLog().info(new StringBuilder("PDF='").append(dialogo.getFicheroPdf()).append("']").toString());			
				getJFrame().habilitarEdicion(false, false);						
				getPAModelo421Base().getDialogoProgreso().setVisible(true);
			}
			// Cancelar
			else {
				// Cancel returns before any worker is started, leaving edition enabled.
				return;
			}
		}
		
		// The worker receives one element: the PDF file taken from the dialog.
		new AccionWorker(getPAModelo421Base(), accion, 
				new Object[] {dialogo.getFicheroPdf()}).execute();	
		
	}

	/**
	 * Método que genera el fichero (en formato PDF) para la presentación 
	 * oficial de la declaración actual
	 * 
	 * @param accion
	 *     - Acción del menú/barra de herramientas que se ejecutará 
	 */
	private void accionGenerarPresentacionPresencial(JFrameModeloComun.Accion accion) {

		
		// Compruebo si la declaración actual se ha guardado antes de generar la presentación
		if(!guardarAntesAccion("<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;

		// Si la declaración es inválida no se puede generar la presentación presencial
		if(getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}

		// Compruebo si la forma de pago seleccionada es compatible con la presentación presencial
		if(!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "1"))	{
			// The code "1" is the presencial case of isTipoPresentacionSegunFormaPagoValida; the
			// telemática case passes "2".
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la generación del documento oficial</html>");
			return;
		}
		// Si hay datos pendientes de actualizar en el editor...pregunto si se desea continuar
		if(existenDatosPendientesEditor() !=0) {
			// Only an explicit No cancels; any other answer continues with the generation.
			if(SwingUtils.mostrarDialogoSiNo(getJFrame(), mensajePendienteEditor(existenDatosPendientesEditor()) + ". ¿Desea continuar?") == JOptionPane.NO_OPTION) {
		    	// The editor number is also the index of the tab holding that editor. For example,
		    	// pending data in the quarter editor returns 2 and selects tab 2. The method is
		    	// evaluated again on each call, reading the current state of the view.
		    	getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(existenDatosPendientesEditor());
				return;
			}
		}
		// Si alguna de las casillas tiene un importe superior al macrodato	 
		// se le advierte al usuario de que debe revisar los datos
		if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes())){
			// Only a result of 0 (JOptionPane.YES_OPTION, equal to OK_OPTION) continues. Cancel or
			// closing the warning returns without generating. The check reads the messages of the
			// last validation.
			if (SwingUtils.mostrarDialogoAdvertencia(getJFrame(), 
					"<html><div align='center'>&nbsp;&nbsp;La declaración contiene casillas con "
							+ " importes superiores a <b>100.000.000,00&euro </b><br>"
							+ "Pulse Cancelar si desea revisar la declaración <br> "
							+ "<br></div></html>") != 0) return;

		}		
		
		 
		// Muestro el diálogo que solicita el nombre del fichero PDF que se generará 
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo421Base().getImagenEscudo());
		
		// Compruebo si hay problemas con el fichero donde se guardará la presentación
		try {
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(
							getBindings().getDeclaracion().getModelo(),
							getBindings().getDeclaracion().getEjercicio(), 
							getBindings().getDeclaracion().getNif(), Boolean.TRUE, getPAModelo421Base().isOat()));
		}
		catch(Exception ex) {
			getLog().info("no se ha podido generar el fichero de presentación presencial");
		}
		
		// Compruebo si funciona en modo oat, si es así no pide el fichero de salida
		if(!getPAModelo421Base().isOat()) {
						
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);


			// Compruebo si se ha seleccionado el botón 'Aceptar'
			if(DialogoGeneraPresentacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getLog().info(new StringBuilder("PDF='").append(dialogo.getFicheroPdf()).append("']").toString());			
				getJFrame().habilitarEdicion(false, false);
				getPAModelo421Base().getDialogoProgreso().setVisible(true);

				getLog().info("Generamos la documentación oficial .... hay que revisar el 'jasper' para que pueda utilizarse");
			}
			// Cancelar
			else {
				return;
			}
		}
			
		new AccionWorker(getPAModelo421Base(), accion, 
				new Object[] {dialogo.getFicheroPdf()}).execute();
	
	}
 
	/**
	 * Método que genera la presentación 
	 * telemática de la declaración actual
	 * 
	 * @param accion
	 *     - Acción del menú/barra de herramientas que se ejecutará 
	 */
	private void accionGenerarPresentacionTelematica(JFrameModeloComun.Accion accion) {

		
		// Compruebo si la declaración actual se ha guardado antes de generar la presentación
		if(!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;

		// Si la declaración es inválida no se puede generar la presentación telemática
		if(getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}

		// Compruebo si la forma de pago seleccionada es compatible con la presentación telemática
		if(!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "2"))	{
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la presentación telemática</html>");
			return;
		}

		// Si hay datos pendientes de actualizar en el editor...pregunto si se desea continuar
		if(existenDatosPendientesEditor() !=0) {
			if(SwingUtils.mostrarDialogoSiNo(getJFrame(), mensajePendienteEditor(existenDatosPendientesEditor()) + ". ¿Desea continuar?") == JOptionPane.NO_OPTION) {
		    	getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(existenDatosPendientesEditor());
				return;
			}
		}

		
		// Si alguna de las casillas tiene un importe superior al macrodato	 
		// se le advierte al usuario de que debe revisar los datos
		if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes())){
			if (SwingUtils.mostrarDialogoAdvertencia(getJFrame(), 
					"<html><div align='center'>&nbsp;&nbsp;La declaración contiene casillas con "
							+ " importes superiores a <b>100.000.000,00&euro </b><br>"
							+ "Pulse Cancelar si desea revisar la declaración <br> "
							+ "<br></div></html>") != 0) return;

		}		
		
		
		// Creo el directorio 'Presentaciones' dentro del directorio de trabajo
		try {
			// forceMkdir creates missing parents and succeeds if the directory already exists. A
			// failure is only logged and the worker still starts.
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo421Base().getDirectorioTrabajo(), "Presentaciones"));
		} 
		catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");					
		} 


		// The worker receives only the oat flag. Here edition is disabled and the progress dialog
		// shown after the worker has been started.
		new AccionWorker(getPAModelo421Base(), accion, 
				new Object[] {getPAModelo421Base().isOat()}).execute();

		getJFrame().habilitarEdicion(false, false);
		getPAModelo421Base().getDialogoProgreso().setVisible(true);
	
	}
	
	/**
	 * Muestra el diálogo para la configuración del 'proxy'
	 * 
	 * @param accion
	 *     - Acción del menú que ha ejecutado el 'listener'
	 *     
	 */		 
	private void accionConfiguraProxy(JFrameModeloComun.Accion accion) {
		
		// Muestro el diálogo asociado a la acción
		DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo421Base().getServicio().getDatosConfiguracionServicio());
		SwingUtils.centrar(getJFrame(), dialogoProxy);
		dialogoProxy.setVisible(true);
		
		// NOTA: Si se pulsa el botón 'Aceptar'...se procederá a procesar
		// la información publicada (aunque haya que validar los datos)
		// *********************************************************************

		if(DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
		
			// Ejecuto el 'SwingWorker' -> ACCION = CONFIGURACION_PROXY
			// NOTA: Se le pasa un array de 'Object' que contiene 1 elemento:
			//         ----> [0] = objeto con los datos de configuración
			//                     a guardar previa validación de los mismos
			new AccionWorker(getPAModelo421Base(), JFrameModeloComun.Accion.CONFIGURACION_PROXY, 
					new Object[] {dialogoProxy.getDatosConfiguracion()}).execute();
									
		}	
	}
	
	/**
	 * Método que procesa la solicitud de aplazamiento o fraccionamiento
	 */
	private void accionSolicitudAplazamiento() {
		// Recogemos los datos del fraccionamiento para guardarlos de nuevo en el objeto 'Declaracion'
		getModuloPA().cargarDatosFraccionamiento(Boolean.TRUE, null);
		// The fraccionamiento data is gathered by the call above before generaFraccionamientoSAF
		// builds the object stored in the declaration.
		getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
		// Stamping the current time makes this date differ from the one recorded at the last save.
		// Because of that, the equality check in accionGuardarDeclaracion no longer skips saving.
		getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		
		// Actualizo el panel de mensajes
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			// The selection is cleared before the message list is replaced, so no row index from
			// the old list stays selected.
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException mIgic) {
			SwingUtils.mostrarDialogoError(getJFrame(), mIgic.getMessage());
		}
	}


	/**
	 * Muestra el diálogo de 'acerca de'
	 */
	private void accionMostrarAcercaDe() {
		
		// Muestro la pantalla (diálogo) de portada
		getPAModelo421Base().getPortada().setVisible(true);
		SwingUtils.centrar(getPAModelo421Base().getPortada());		
	}

	
	/**
	 * Procesa el menú ayuda
	 */
    private void accionMostrarAyuda() {

		// Ajustar/generar la ruta del fichero de ayuda
    	// NOTA: El fichero de ayuda estará en el directorio del jar
		File directorioJar = PAUtils.getDirectorioJar();
		// If getModelo() gives 421, the path is <jar directory>/Manual_Modelo_421.pdf. When the
		// jar directory is unknown, it becomes ./Manual_Modelo_421.pdf, relative to the working
		// directory.
		File fayuda = new File(new StringBuilder(directorioJar!=null?directorioJar.getAbsolutePath():".").append("/Manual_Modelo_").append(getModuloPA().getModelo()).append(".pdf").toString());
		
		// Abrimos el fichero en el visualizador por defecto del S.O.
		// Operación de 'abrir fichero' dependerá del SO en el que trabajemos
		try {
			if(fayuda.exists()) {
				// 3: Mac
				if(3 == PAUtils.getSistemaOperativo()) {
					Runtime.getRuntime().exec(new String[]{"/usr/bin/open", fayuda.getAbsolutePath()});
				}
				// 2: Linux
				else if(2 == PAUtils.getSistemaOperativo()) {
					Desktop.getDesktop().open(fayuda);
				}
				else {
					// Any code other than 2 or 3 goes through rundll32, a Windows program. A
					// launch failure on another system ends in the catch below.
					Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath()});
				}	
			}
			else {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), 
						"<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
			}
		} 
		catch(Exception osException) {
			// Any failure to launch the viewer, including an IOException from exec or
			// Desktop.open, is logged with its full stack trace and shown as a message instead of
			// propagating.
			getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils.mostrarDialogoAceptar(getJFrame(), 
					"<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
		}	
	}

	
	/**
	 * Método que devuelve el número de editor que deja de forma 
	 * pendiente datos en el editor que no se han trasladado a la declaración.
	 * 
	 * @return int ---> 0, 1, 2 o 3
	 */
	private int existenDatosPendientesEditor() {
									
		// Si no se ha seleccionado sector ni epígrafe, o la pestaña de epígrafes
		// no está habilitada, compruebo el resto de editores
		if((StringUtils.isEmpty(getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().getJcmbSector().getSelectedItem().toString())
				&& StringUtils.isEmpty(getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().getJcmbEpigrafe().getSelectedItem().toString()))
				|| !getPAModelo421Base().getJFrame().getPanelHoja().getJTabbedPane().isEnabledAt(PAModelo421Base.TAB_MODULOS_EPIGRAFES)) {
		
			// Compruebo si hay datos sin actualizar
			// en el editor de cálculo de casillas del trimestre
			if(!StringUtils.isEmpty(getJFrame().getPanelCalculoCasillasTrimestre().getPanelEdicionEntidad().getJtxfEpigrafe().getText()) 
					&& getPAModelo421Base().getJFrame().getPanelHoja().getJTabbedPane().isEnabledAt(PAModelo421Base.TAB_CANTIDAD_CUENTA)) {
				// Reached only when the epigrafes editor has neither sector nor epigrafe, or its
				// tab (index 1) is disabled. Editor 1 takes precedence, then 2, then 3, and each
				// counts only while its tab is enabled.
				return 2;
			}
			
			// Compruebo si hay datos sin actualizar
			// en el editor de cálculo de casillas del último trimestre
			else if(!StringUtils.isEmpty(getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelEdicionEntidad().getJtxfEpigrafe().getText()) 
					&& getPAModelo421Base().getJFrame().getPanelHoja().getJTabbedPane().isEnabledAt(PAModelo421Base.TAB_CUOTAS_SOPORTADAS)) {
				return 3;
			}				
			
			// En el resto de los casos no hay datos pendientes de editores
			else {
				// 0 means nothing is pending; callers test for it before asking.
				return 0;
			}
		}
		
		// Hay datos pendientes en el editor de epígrafes
		else {
			// Returned when sector or epigrafe holds a value and tab 1 is enabled.
			return 1;
		}
	}
	
	/**
	 * Mensajes para informar al usuario sobre los datos pendientes de actualizar 
	 * en la declaración de los editores 1, 2 y 3
	 * 
	 * @param numeroEditor
	 *      - Editor que deja sin actualizar los datos en la declaración
	 */
	private String mensajePendienteEditor(int numeroEditor) {
		
		// Numbers other than 1, 2 and 3 give an empty string. Callers only pass a non-zero result.
		String mensajeDatosSinActualizar = "";
		
		switch(numeroEditor) {
			// Datos incompletos del editor de epígrafes
			case 1 :
				mensajeDatosSinActualizar = "Existen datos pendientes en el editor de módulos de epígrafes sin actualizar en la declaración";
				break;
				
			// Datos incompletos del editor de la casilla 'Cantidad a cuenta'
			case 2 :
				mensajeDatosSinActualizar = "Existen datos pendientes en el editor de la casilla 'Cantidad a cuenta' sin actualizar en la declaración";				
				break;

			// Datos incompletos del editor de las cuotas soportadas
			case 3 :
				mensajeDatosSinActualizar = "Existen datos pendientes en el editor de la casilla 'Cuotas soportadas' sin actualizar en la declaración";				
				break;
			// No debe saltar mensaje
			default:
				break;
		}
		
		return mensajeDatosSinActualizar;
	}
	
	
	/**
	 * Comprueba si antes de generar cualquier documento (
	 * borrador, presentación presencial o telemática) se ha guardado.
	 * 
	 * @param textoGuardar
	 *      - Texto a mostrar cuando se solicita el guardado de los datos de la declaración
	 * 
	 * @return Boolean
	 *     - TRUE  --> La declaración está guardada/se ha podido guardar
	 *     - FALSE --> La declaración NO está guardada/no se ha podido guardar
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		
		// Compruebo si hay datos en el modelo sin guardar para proceder al guardado
		if(getPAModelo421Base().requiereAccionGuardar()) {
			
			// Diálogo avisando de que hay que guardar la declaración antes de continuar
			if(SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) == JOptionPane.YES_OPTION) {
				
				// Saving runs synchronously on the event thread. Summaries are reread so later
				// selection dialogs include this declaration. The recorded date is updated so
				// Guardar skips it. Validation then refreshes the panel messages the caller checks
				// for errors.
				try {
					
					// Guardo la declaración actual
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo421Base().setResumenes(getModuloPA().leerResumenes());
			
					getPAModelo421Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				
					// Compruebo si la declaración actual es válida (proceso las reglas de negocio)
					// NOTA: Devuelve un objeto de tipo 'Mensajes' con los mensajes asociados a la declaración
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} catch (ModeloComunException mce) {
					// The error code is compared with the full message text. Only that exact code
					// gets the specific dialog; every other error prints a stack trace and shows its
					// message. In both cases the caller stops.
					if(mce!=null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");					
					}
					else {
						mce.printStackTrace();
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					}
					return Boolean.FALSE;
				}			
			}
			else {					
				// Declining to save stops the document generation.
				return Boolean.FALSE;
			}		
		}
		
		// Also reached when nothing needs saving.
		return Boolean.TRUE;
	}
	
	/**
	 * @return module
	 */
	protected ModuloPA421Impl getModuloPA() {
		return getPAModelo421Base().getModuloPA();
	}
	
	/**
	 * @return jFrame
	 */
	protected JFrameModelo421 getJFrame() {
		return getPAModelo421Base().getJFrame();
	}
	
	/**
	 * @return bindings
	 */
	protected Bindings421 getBindings() {
		return getPAModelo421Base().getBindings();
	}

	/** 
	 * @return paModelo421Base
	 */
	protected PAModelo421Base getPAModelo421Base() {
		return paModelo421Base;
	}

	/**
	 * @return log
	 */
	Logger getLog() {
		// Created lazily on first use. The field is static, so every instance and subclass shares
		// one logger named after this class.
		if(log == null) {
			log = LogManager.getLogger(ControladorActionPerformedBase.class);
		}
		return log;
	}
	
}
