/*
 * Listens for item events from the substitute-declaration check box, the legal representative
 * entities panel, the general and simplified regime panels and the messages panel, and routes each
 * event by comparing its source with those objects from the frame. Selecting an item in the entity
 * or regime panels puts the result of clonar() on that item into the bindings and switches the
 * panel to editing mode. Selecting a message opens its tab, loads the matching row into its editor
 * when the field belongs to one, and then focuses the field. A failure inside a copy is logged,
 * shown in a dialog and clears a panel selection.
 */
package org.bravanor.ext.pa.mod455;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod455.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorItemState implements ItemListener {

	static Logger log = null;

	// ---------------------------
	// CAMPOS
	// ---------------------------

	private PAModelo455Base paModelo455Base = null;

	// ---------------------------
	// INICIALIZACIÓN
	// ---------------------------

	public ControladorItemState(PAModelo455Base paModelo455Base) {
		super();
		this.paModelo455Base = paModelo455Base;
		// Listeners are attached only after the model is stored, since the frame is reached
		// through it.
		iniciaControladorItemState();
	}

	private void iniciaControladorItemState() {
		// Five sources are registered: the check box, the entities panel, and the general,
		// simplified and messages panels.
		getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelEjercicio()
				.getJchkSustitutiva().addItemListener(this);

		getJFrame()
				.getPanelDatosRepresentante()
				.getPanelRepresentantesJuridicos()
				.getPanelEntidadesPersonaJuridica()
				.addItemListener(this);

		getJFrame().getPanelRegimenGeneral().addItemListener(this);

		getJFrame().getPanelRegimenSimplificado().addItemListener(this);

		// Coloca el focus sobre el component seleccionado del jTable de jPanel
		// de mensajes y modifica el item en edición del panel activo
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	// ---------------------------
	// EVENTOS Y RESPUESTAS
	// ---------------------------

	public void itemStateChanged(ItemEvent e) {

		// An event without a source is ignored before any of the identity checks below run.
		if (null == e.getSource())
			return;

		// Sources are matched by reference (==), not by type or equality.
		boolean isEventoDesdePanelMensajes = 
			e.getSource() == getJFrame().getPanelMensajes();
		
		boolean isEventoDesdePanelRepresentantesJuridicos = 
			e.getSource() == getJFrame().getPanelEntidadesPersonaJuridica();
		
		boolean isEventoDesdePanelRegimenGeneral = 
			e.getSource() == getJFrame().getPanelRegimenGeneral();
		
		boolean isEventoDesdePanelRegimenSimplificado = 
			e.getSource() == getJFrame().getPanelRegimenSimplificado();
		
		boolean isEventoCheckBoxSustitutiva = 
			e.getSource() == getJFrame().getPanelDatosGenerales().getPanelEjercicio().getJchkSustitutiva();
		
		getLog().trace("itemStateChanged [" + e.getSource() + "]");
		
		// 1.- EVENTOS DEL PANEL DE MENSAJES

		if (isEventoDesdePanelMensajes) {
			// Message selections return here, so they never reach the copy steps below.
			ponerFocoEnCampoRelacionado(e);
			return;
		}

		// 1.- EVENTOS DE LA SUSTITUTIVA

		if (isEventoCheckBoxSustitutiva) {
			// The check box reports both states: SELECTED enables the justificante controls and
			// DESELECTED disables them, each change made on the event thread.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				//Si declaración sustitutiva, debe incluir justificante, se
				// activan los controles de Justificante en la vista.
				habilitarJustificanteEnHilo(true);
			} else {
				habilitarJustificanteEnHilo(false);
			}
		}

		// 2.- EVENTOS DEL PANEL DE REPRESENTANTES JURÍDICOS

		if (isEventoDesdePanelRepresentantesJuridicos)
			copiarRepresentanteJuridico(e);

		// 3. EVENTOS DEL PANEL DE REGIMEN GENERAL

		if (isEventoDesdePanelRegimenGeneral)
			copiarPosicionEstadisticaRegimenGeneral(e);

		// 4. EVENTOS DEL PANEL DE REGIMEN SIMPLIFICADO

		if (isEventoDesdePanelRegimenSimplificado)
			copiarPosicionEstadisticaRegimenSimplificado(e);
	}

	// ---------------------------
	// EVENTOS PANEL DE REPRESENTANTES
	// ---------------------------

	private void copiarRepresentanteJuridico(ItemEvent e) {
		// The cast and clonar() run outside the try, so only failures from the binding update
		// onward reach the dialog and the selection reset.
		Representante representanteSeleccionado = 
			(Representante) e.getItem();

		Representante representanteEditor = 
			representanteSeleccionado.clonar();

		try {
			getLog().info(
					"Representante Editor - Fecha Poder: "
							+ representanteEditor.getFechaPoder());
			// The copy goes into the bindings first, so the date mask below reads fecha poder back
			// from the bindings rather than from the local variable; editing mode is switched on
			// last, after the field holds the value.
			getBindings().setRepresentanteJuridico(representanteEditor);

			SwingUtils.aplicaMascara(getJFrame()
					.getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad()
					.getJtxfFechaPoder(), getBindings()
					.getRepresentanteJuridico().getFechaPoder());

			getJFrame().getPanelEntidadesPersonaJuridica().setEditando(true);
			getLog().info(
					"Panel Representante Editor - Fecha Poder: "
							+ getBindings()
									.getRepresentanteJuridico()
									.getFechaPoder());
		} catch (Exception ex) {
			// On failure the error and its full stack trace are logged at fatal level, a dialog is
			// shown, and the entity panel's selection is cleared with false passed to
			// limpiarSeleccion.
			getLog()
					.fatal(
							"No se ha podido copiar el representante - panel mensajes: "
									+ ExceptionUtils.getFullStackTrace(ex));
			SwingUtils
					.mostrarDialogo(getJFrame(),
							"error grave: no se pudo copiar el representante");
			getJFrame().getPanelEntidadesPersonaJuridica()
					.limpiarSeleccion(false);
		}
	}

	// ---------------------------
	// EVENTOS PANEL REGIMEN GENERAL
	// ---------------------------

	private void copiarPosicionEstadisticaRegimenGeneral(ItemEvent e) {

		// Follows the same pattern as the representative copy, except that the model is given the
		// new activity code before the bindings and the selector change.
		PosicionEstadisticaRegimenGeneral posEstadisticaSeleccionada = 
			(PosicionEstadisticaRegimenGeneral) e.getItem();
		PosicionEstadisticaRegimenGeneral posicionEstadisticaEdicion = 
			posEstadisticaSeleccionada.clonar();

		try {

			// The model is updated from the clone's code before the clone is bound and before the
			// combo box moves.
			getPAModelo455Base()
					.actualizaPosicionEstadisticaRegimenGeneral(
							posicionEstadisticaEdicion.getCodigoPosicionEstadistica());

			getBindings().setPosicionEstadisticaRegimenGeneral(
					posicionEstadisticaEdicion);
			// The combo box behind adapter 8 is set to the clone's code, so the code selector
			// shows the selected position.
			getBindings().getComboBoxAdapter(8)
					.getJComboBox().setSelectedItem(
							posicionEstadisticaEdicion
									.getCodigoPosicionEstadistica());
			

			// Editing mode is turned on only once the binding and the selector have both
			// succeeded; a failure jumps to the catch first.
			getJFrame().getPanelRegimenGeneral().setEditando(true);

		} catch (Exception ex) {
			getLog()
					.fatal(
							"No se ha podido copiar la posición estadística simplificada "
									+ "- panel mensajes: "
									+ ExceptionUtils.getFullStackTrace(ex));
			SwingUtils.mostrarDialogo(getJFrame(),
					"error grave: no se pudo copiar la actividad");
			getJFrame().getPanelRegimenGeneral().limpiarSeleccion(false);
		}
	}

	// ---------------------------
	// EVENTOS PANEL REGIMEN SIMPLIFICADO
	// ---------------------------

	private void copiarPosicionEstadisticaRegimenSimplificado(ItemEvent e) {

		PosicionEstadistica posEstadisticaSeleccionada =
			(PosicionEstadistica) e.getItem();
		PosicionEstadistica posicionEstadisticaEdicion = 
			posEstadisticaSeleccionada.clonar();

		try {
			// The binding is first given a new position from
			// crearNuevaPosicionEstadisticaRegimenSimplificado(), then the model is updated from
			// the clone's code, and only then is the clone bound; the clone is the object the
			// panel edits.
			getBindings().setPosicionEstadisticaRegimenSimplificado(
					getModuloPA().crearNuevaPosicionEstadisticaRegimenSimplificado());

			getPAModelo455Base()
					.actualizaPosicionEstadisticaRegimenSimplificado(
							posicionEstadisticaEdicion.getCodigoPosicionEstadistica());

			getBindings().setPosicionEstadisticaRegimenSimplificado(
					posicionEstadisticaEdicion);//Esto es la que realmente será editable

			// setEditandoModulos receives the clone itself before editing mode is turned on.
			getJFrame().getPanelRegimenSimplificado()
					.setEditandoModulos(posicionEstadisticaEdicion);

			getJFrame().getPanelRegimenSimplificado().setEditando(true);
			
		} catch (Exception ex) {
			getLog()
					.fatal(
							"No se ha podido copiar la posición estadística general "
									+ "- panel mensajes: "
									+ ExceptionUtils.getFullStackTrace(ex));
			SwingUtils.mostrarDialogo(getJFrame(),
					"error grave: no se pudo copiar la actividad");
			getJFrame().getPanelRegimenSimplificado()
					.limpiarSeleccion(false);
		}

	}

	// ---------------------------
	// EVENTOS y RESPUESTAS PANEL MENSAJES
	// ---------------------------

	// Cuando se seleccione un componente en el panelMensajes en el JTable,
	// se pondrá el foco sobre el componente del panel correspondiente
	// según el valor de tabs_modelo (CAMPOS => IndexTab)
	private void ponerFocoEnCampoRelacionado(ItemEvent e) {
		
		// The message's section picks the tab through the GeneradorMensajes tab map. The if-else
		// chain below uses empty statements, and each condition calls its copy method only when
		// the earlier parts hold, by short-circuit. A successful copy returns true, so its
		// negation fails and control moves on to the next test and finally to the focus step. A
		// failed copy makes the condition true, the empty branch runs, and no focus is set.
		// Representative messages for LUGAR_FIRMA_REPRESENTANTES_JURIDICOS skip the copy.
		final Mensaje mensaje = (Mensaje) e.getItem();

		// Selecciona Tab de la sección.
		getJFrame().getPanelHoja()
				.getJTabbedPane().setSelectedIndex(
						GeneradorMensajes.getTabsModelo().get(
								mensaje.getSeccion()));

		// copia el representante y entidad relacionados en el editor si es necesario
		if (getJFrame().isMensajePanelRepresentantePersonaJuridica(
						mensaje.getSeccion())
				&& ! StringUtils
						.equals(
								mensaje.getCampo(),
								Declaracion.Campos.LUGAR_FIRMA_REPRESENTANTES_JURIDICOS	.nombre)
				&& !pasarRepresentantePersonaJuridicaAlEditor(mensaje)) ; 
		
		// copia la posición estadística de régimen general al panel	
		else if (isMensajeEditorPanelRegimenGeneral(mensaje)
					&& !pasarPosEstRegGenAlEditor(mensaje)) ;
		
		// Copia la posición estadística de régimen simplificado al panel
		else if (isMensajeEditorPanelRegimenSimplificado(mensaje)
					&& !pasarPosEstRegSimAlEditor(mensaje)) ;
		
		// en otro caso directamente pone el foco en el campo relacionado
		else
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The focus step is queued with invokeLater so it runs after the current
					// event. The target is looked up under section + ":" + field, so section 3
					// with field X gives the key "3:X".
					getJFrame().
						seleccionaComponenteVisiblePonerFoco(
								getBindings()
								.getComponentes()
								.get(mensaje.getSeccion() + ":"
										+ mensaje.getCampo()));
				}
			});
	}

	/**
	 * Returns false only when the copy into the editor throws; with no legal representatives, or
	 * after a successful copy, it returns true and the caller goes on to set focus.
	 */
	private boolean pasarRepresentantePersonaJuridicaAlEditor(Mensaje mensaje) {
		
		if (getBindings().existenRepresentantesJuridicos()) {

			// iterador1 is 1-based: iterador1 = 1 selects element 0 of the list. This lookup and
			// the entity selection run before the try.
			Representante representanteJuridico =  getBindings()
					.getRepresentantesJuridicos().get(mensaje.getIterador1() - 1);
			
			// The matching row is selected in the relation panel before its copy is bound and
			// editing starts.
			getJFrame()
				.getPanelDatosRepresentante()
				.getPanelRepresentantesJuridicos()
				.getPanelEntidadesPersonaJuridica()
				.getPanelRelacionEntidades().seleccionaEntidad(
						 representanteJuridico);
			
			try {
				Representante representanteEdicion = representanteJuridico.clonar();					
				getBindings().setRepresentanteJuridico(
						representanteEdicion);

				SwingUtils.aplicaMascara(getJFrame()
						.getPanelEntidadesPersonaJuridica()
						.getPanelEdicionEntidad().getJtxfFechaPoder(),
						getBindings().getRepresentanteJuridico()
								.getFechaPoder());

				getJFrame().getPanelDatosRepresentante()
					.getPanelRepresentantesJuridicos()
					.getPanelEntidadesPersonaJuridica()
					.setEditando(true);

			} catch (Exception ex) {
				getLog()
						.fatal(
								"No se ha podido copiar el representante - panel mensajes: "
										+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),
						"error grave: no se pudo copiar el representante");
				getJFrame().getPanelRegimenSimplificado()
						.limpiarSeleccion(false);
				// Se sale ya que no consigue obtener el representante
				// relacionado
				return false;
			}						
		}
		return true;
	}

	/**
	 * Mirrors the representative case for general regime positions: it returns false only when the
	 * copy throws, and true when there are none or the copy succeeds.
	 */
	private boolean pasarPosEstRegGenAlEditor(Mensaje mensaje) {
		if (getBindings().existenPosicionesEstadisticasRegimenGeneral()) {

			PosicionEstadisticaRegimenGeneral actividad = 
				getBindings()
							.getPosicionesEstadisticasRegimenGeneral()
							.get(mensaje.getIterador1() - 1);

			getJFrame()
				.getPanelRegimenGeneral()
				.getPanelRelacionEntidades().seleccionaEntidad(
						actividad);
			
			try {
			
				PosicionEstadisticaRegimenGeneral posicionEstadisticaEdicion = 
					actividad.clonar();																	
	
				// As in copiarPosicionEstadisticaRegimenGeneral, the model gets the code before
				// the clone is bound; unlike it, no combo box is set here.
				getPAModelo455Base()
					.actualizaPosicionEstadisticaRegimenGeneral(
							posicionEstadisticaEdicion.getCodigoPosicionEstadistica());
	
	
				getBindings().setPosicionEstadisticaRegimenGeneral(
						posicionEstadisticaEdicion);
	
				getJFrame().getPanelRegimenGeneral() .setEditando(true);
			} 
			catch (Exception ex) {
				getLog()
					.fatal(
							"No se ha podido copiar la posición estadística régimen general - panel mensajes: "
									+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),
						"error grave: no se pudo copiar la posición estadística");
				getJFrame().getPanelRegimenSimplificado()
					.limpiarSeleccion(false);
				// Se sale ya que no consigue obtener la posicionEstadistica
				// relacionada
				return false;
			}						
		}
		return true;
	}

	/**
	 * Presence is checked on the declaration's simplified regime data, while the row is read from
	 * the bindings list. Unlike copiarPosicionEstadisticaRegimenSimplificado, this does not update
	 * the model from the code.
	 */
	private boolean pasarPosEstRegSimAlEditor(Mensaje mensaje) {
		boolean hayPosicionesEstadisticas = 
			getBindings().getDeclaracion().getDatosLiquidacion()
			.getDatosRegimenSimplificado().existenPosicionesEstadisticasRegimenSimplificado(); 
		
		if (hayPosicionesEstadisticas) {

			// Uses the same 1-based index from iterador1.
			PosicionEstadistica actividad = 
				getBindings()
							.getPosicionesEstadisticasRegimenSimplificado()
							.get(mensaje.getIterador1() - 1);

			getJFrame()
				.getPanelRegimenSimplificado()
				.getPanelRelacionEntidades().seleccionaEntidad(
						actividad);

			try {										
	
				PosicionEstadistica posicionEstadisticaEdicion = 
					actividad.clonar();
				
				getBindings()
					.setPosicionEstadisticaRegimenSimplificado(
							posicionEstadisticaEdicion);
	
				getJFrame()
					.getPanelRegimenSimplificado()
					.setEditando(true);
			} 
			catch (Exception ex) {
				getLog()
						.fatal(
								"No se ha podido copiar la posición estadística régimen simplificado"
										+ "- panel mensajes: "
										+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),
						"error grave: no se pudo copiar la posición estadística");
				getJFrame().getPanelRegimenSimplificado().limpiarSeleccion(false);
				// Se sale ya que no consigue obtener la posicionEstadistica
				// relacionada
				return false;
			}						
		}
		return true;
	}

	/**
	 * True only for messages whose section parses to the same integer as SECCION_REGIMEN_GENERAL
	 * and whose field is one of the four editor fields. Sections are compared as numbers, so "07"
	 * and "7" match. A null or empty section returns false before parsing, and a non-numeric one
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public boolean isMensajeEditorPanelRegimenGeneral(Mensaje mensaje) {
		String seccion = mensaje.getSeccion();
		String campo = mensaje.getCampo();
		if (StringUtils.isEmpty(seccion)) {
			return false;
		} else {
			if (Integer.parseInt(ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL) 
					== Integer.parseInt(seccion)) {
				// A section match with any other field still returns false.
				if (	campo.equals(PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre) || 
						campo.equals(PosicionEstadisticaRegimenGeneral.Campos.BASE_IMPONIBLE.nombre) ||
						campo.equals(PosicionEstadisticaRegimenGeneral.Campos.TIPO_IMPOSITIVO.nombre) || 
						campo.equals(PosicionEstadisticaRegimenGeneral.Campos.CUOTA.nombre)
					) return true;
			}
		}
		return false;
	}

	/**
	 * Applies the same test to the simplified regime section, with CODIGO_POSICION_ESTADISTICA,
	 * MODULO_01 to MODULO_03 and TOTAL_ANUAL_TRIMESTRAL as the five editor fields.
	 */
	public boolean isMensajeEditorPanelRegimenSimplificado(Mensaje mensaje) {
		
		String seccion = mensaje.getSeccion();
		String campo = mensaje.getCampo();
		
		if (StringUtils.isEmpty(seccion)) 
			return false;
		
		else if (Integer.parseInt(ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO)
					   == (Integer.parseInt(seccion))) {
			if (campo.equals(PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre) || 
				campo.equals(PosicionEstadistica.Campos.MODULO_01.nombre) ||
				campo.equals(PosicionEstadistica.Campos.MODULO_02.nombre) || 
				campo.equals(PosicionEstadistica.Campos.MODULO_03.nombre) || 
				campo.equals(PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre)									
				) return true;
		}
		return false;
	}

	// ---------------------------
	// MÉTODOS AUXILIARES INTERNOS
	// ---------------------------

	private PAModelo455Base getPAModelo455Base() {
		return paModelo455Base;
	}

	/**
	 * The frame, bindings and module are fetched from the model on every call and never cached
	 * here.
	 */
	private JFrameModelo455 getJFrame() {
		return getPAModelo455Base().getJFrame();
	}

	private Bindings455 getBindings() {
		return getPAModelo455Base().getBindings();
	}

	private ModuloPA455Impl getModuloPA() {
		return getPAModelo455Base().getModuloPA();
	}

	// SwingUtilities es la manera correcta de trabajar con los cambios en la vistas 

	private void habilitarJustificanteEnHilo(final boolean checked) {
		// The justificante panel is changed later on the event dispatch thread; checked is final
		// so the anonymous Runnable can read it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getJFrame().getPanelDatosGenerales().getPanelEjercicio()
						.habilitaJustificante(checked);
			}
		});
	}

	// ---------------------------
	// AUXILIARES
	// ---------------------------

	Logger getLog() {
		// The logger is created lazily and shared through the static field by every instance of
		// this class.
		if (log == null) {
			log = Logger.getLogger(ControladorItemState.class);
		}
		return log;
	}
}
