package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;

/**
 * Panel general de repartos.
 */
public class PanelReparto extends JPanel implements ItemSelectable {
	
	/**
	 * Panel relación de bienes para repartir.
	 */
	private PanelRelacionBienesReparto panelRelacionBienesReparto = null;
	
	/**
	 * Panel reparto individual.
	 */
	private PanelRepartoIndividual panelRepartoIndividual = null;
	
	/**
	 * Objeto escucha de los componentes del reparto.
	 */
	protected ItemListener itemListener = null;
	
	/**
	 * Indicador de edición.
	 */
	private boolean editando = false;
	
	/**
	 * Constructor.
	 */
	public PanelReparto() {
		inicializar();
	}
	
	/**
	 * Inicia los componentes.
	 */
	private void inicializar() {
		// Null layout means children are placed only by their own bounds, so each child panel must
		// set its own size or it will not show.
		setLayout(null);
		// Both size and preferred size are set so the panel keeps 920x800 whether or not the
		// parent container uses a layout manager.
		setSize(920, 800);
		setPreferredSize(new Dimension(920, 800));
		// The order only affects z-order, and the two panels are placed so they do not overlap.
		add(getPanelRelacionBienesReparto());
		add(getPanelRepartoIndividual());
	}
	
	/**
	 * Obtiene el panel relación de bienes para repartir.
	 * @return
	 */
	public PanelRelacionBienesReparto getPanelRelacionBienesReparto() {
		// Created lazily on first access, then the same instance is returned on every call,
		// including the one from inicializar.
		if (panelRelacionBienesReparto == null) {
			panelRelacionBienesReparto = new PanelRelacionBienesReparto();
			panelRelacionBienesReparto.setLocation(new Point(5, 10));
			// Only the bienes panel gets a back-reference to this panel.
			panelRelacionBienesReparto.setPadre(this);
		}
		return panelRelacionBienesReparto;
	}
	
	/**
	 * Obtiene el panel reparto individual.
	 * @return
	 */
	public PanelRepartoIndividual getPanelRepartoIndividual() {
		if (panelRepartoIndividual == null) {
			panelRepartoIndividual = new PanelRepartoIndividual();
			// Starts 196 px below the bienes panel at y 10, so that panel should fit in that
			// height.
			panelRepartoIndividual.setLocation(new Point(5, 206));
		}
		return panelRepartoIndividual;
	}
	
	/**
	 * Obtiene el radio asignar por porcentaje del título sucesorio.
	 * @return
	 */
	public JRadioButton getJradioAsignarPorcentajeTituloSucesorio() {
		// These accessors go through the lazy getters of each nested panel, so they never return a
		// different instance for the same control.
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getPanelRepartoAsignacion().getJradioAsignarPorcentaje();
	}
	
	/**
	 * Obtiene el radio asignar por fracción del título sucesorio.
	 * @return
	 */
	public JRadioButton getJradioAsignarFraccionTituloSucesorio() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getPanelRepartoAsignacion().getJradioAsignarFraccion();
	}
	
	/**
	 * Obtiene el radio asignar por porcentaje de la adjudicación.
	 * @return
	 */
	public JRadioButton getJradioAsignarPorcentajeAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getPanelRepartoAsignacion().getJradioAsignarPorcentaje();
	}
	
	/**
	 * Obtiene el radio asignar por fracción de la adjudicación.
	 * @return
	 */
	public JRadioButton getJradioAsignarFraccionAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getPanelRepartoAsignacion().getJradioAsignarFraccion();
	}
	
	/**
	 * Obtiene la etiqueta del símbolo % (asignación de título sucesorio).
	 * @return
	 */
	public JLabel getJlblSimboloPorcentajeTitulo() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getPanelRepartoAsignacion().getJlblSimboloPorcentaje();
	}
	
	/**
	 * Obtiene la etiqueta del símbolo % (asignación adjudicación).
	 * @return
	 */
	public JLabel getJlblSimboloPorcentajeAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getPanelRepartoAsignacion().getJlblSimboloPorcentaje();
	}
	
	/**
	 * Obtiene el texto de la asignación del título sucesorio.
	 * @return
	 */
	public JTextField getJtxfAsignacionTitulo() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getPanelRepartoAsignacion().getJtxfAsignacion();
	}
	
	/**
	 * Obtiene el texto de la asignación de la adjudicación.
	 * @return
	 */
	public JTextField getJtxfAsignacionAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getPanelRepartoAsignacion().getJtxfAsignacion();
	}
	
	/**
	 * Obtiene el combo clase de usufructo del título sucesorio.
	 * @return
	 */
	public JComboBox getJcmbClaseUsufructoTituloSucesorio() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJcmbClaseUsufructo();
	}
	
	/**
	 * Obtiene el combo clase de usufructo de la adjudicación.
	 * @return
	 */
	public JComboBox getJcmbClaseUsufructoAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJcmbClaseUsufructo();
	}
	
	/**
	 * Obtiene el combo concepto adquisición del título sucesorio.
	 * @return
	 */
	public JComboBox getJcmbConceptoAdquisicionTituloSucesorio() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJcmbConceptoAdquisicion();
	}
	
	/**
	 * Obtiene el combo concepto adquisición de la adjudicación.
	 * @return
	 */
	public JComboBox getJcmbConceptoAdquisicionAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJcmbConceptoAdquisicion();
	}
	
	/**
	 * Obtiene la duración del usufructo del título sucesorio.
	 * @return
	 */
	public JTextField getJtxfDuracionUsufructoTituloSucesorio() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfDuracionUsufructo();
	}
	
	/**
	 * Obtiene la duración del usufructo de la adjudicación.
	 * @return
	 */
	public JTextField getJtxfDuracionUsufructoAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfDuracionUsufructo();
	}
	
	/**
	 * Obtiene el valor de uso habitación en el título sucesorio.
	 * @return
	 */
	public JTextField getJtxfComputoDerechoUsoHabitacionUsufructoTitulo() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfComputoDerechoUsoHabitacion();
	}
	
	/**
	 * Obtiene el valor de uso habitación en la adjudicación.
	 * @return
	 */
	public JTextField getJtxfComputoDerechoUsoHabitacionUsufructoAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfComputoDerechoUsoHabitacion();
	}
	
	/**
	 * Obtiene el valor del usufructo en el título sucesorio.
	 * @return
	 */
	public JTextField getJtxfComputoUsufructoTitulo() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfComputoUsufructo();
	}
	
	/**
	 * Obtiene el valor del usufructo en la adjudicación.
	 * @return
	 */
	public JTextField getJtxfComputoUsufructoAdjudicacion() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfComputoUsufructo();
	}
	
	/**
	 * Obtiene la fecha de nacimiento del panel de usufructos sucesivos.
	 * @return
	 */
	public JFormattedTextField getJtxfFechaNacimiento() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelUsufructosSucesivos().getJtxfFechaNacimiento();
	}
	
	/**
	 * Obtiene el checkbox de usufructos sucesivos.
	 * @return
	 */
	public JCheckBox getJchkUsufructosSucesivos() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelUsufructosSucesivos().getJchkUsufructosSucesivos();
	}
	
	/**
	 * Obtiene el checkbox de igualar repartos.
	 * @return
	 */
	public JCheckBox getJchkIgualarRepartos() {
		return getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getJchkIgualarRepartos();
	}
	
	/**
	 * Habilita o deshabilita el panel usufructo del panel del título sucesorio.
	 * @param enabled
	 */
	public void setEnabledUsufructoTituloSucesorio (boolean enabled) {
		// This acts on the título sucesorio panel, not on the adjudicación panel.
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().setEnabledUsufructo(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación del panel usufructo del panel adjudicación.
	 * @param enabled
	 */
	public void setEnabledUsufructoAdquisicion (boolean enabled) {
		// Despite the name, this acts on the adjudicación panel.
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().setEnabledUsufructo(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación de los componentes de la clase de usufructo del panel título sucesorio.
	 * @param enabled
	 */
	public void setEnabledClaseUsufructoTituloSucesorio(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().setEnabledClaseUsufructo(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación de los componentes de la clase de usufructo del panel adjudicación.
	 * @param enabled
	 */
	public void setEnabledClaseUsufructoAdjudicacion(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().setEnabledClaseUsufructo(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación de los componentes usufructo del panel título sucesorio.
	 * @param enabled
	 */
	public void setEnabledComponentesUsufructoTituloSucesorio(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().setEnabledComponentesUsufructo(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación de los componentes usufructo del panel adjudicación.
	 * @param enabled
	 */
	public void setEnabledComponentesUsufructoAdjudicacion(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().setEnabledComponentesUsufructo(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación del panel usufructos sucesivos.
	 * @param enabled
	 */
	public void setEnabledUsufructosSucesivos(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelUsufructosSucesivos().setEnabled(enabled);
	}
	
	/**
	 * Limpia la asignación del título sucesorio.
	 */
	public void limpiarAsignacionTituloSucesorio() {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getPanelRepartoAsignacion().limpiar();
	}
	
	/**
	 * Limpia la asignación de la adjudicación.
	 */
	public void limpiarAsignacionAdjudicacion() {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getPanelRepartoAsignacion().limpiar();
	}
	
	/**
	 * Limpia la clase de usufructo del panel título sucesorio.
	 */
	public void limpiarClaseUsufructoTituloSucesorio(){
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().limpiarClaseUsufructo();
	}
	
	/**
	 * Limpia la clase de usufructo del panel adjudicación.
	 */
	public void limpiarClaseUsufructoAdjudicacion(){
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().limpiarClaseUsufructo();
	}
	
	/**
	 * Limpia los componentes usufructo del panel título sucesorio.
	 * @param usoHabitacion
	 */
	public void limpiarComponentesUsufructoTituloSucesorio(boolean usoHabitacion){
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().limpiarComponentesUsufructo(usoHabitacion);
	}
	
	/**
	 * Limpia los componentes usufructo del panel adjudicación.
	 * @param usoHabitacion
	 */
	public void limpiarComponentesUsufructoAdjudicacion(boolean usoHabitacion){
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().limpiarComponentesUsufructo(usoHabitacion);
	}
	
	/**
	 * Limpia el panel usufructos sucesivos.
	 */
	public void limpiarUsufructosSucesivos() {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelUsufructosSucesivos().limpiar();
	}
	
	/**
	 * Limpia los componentes del reparto.
	 */
	public void limpiar() {
		// Only the two tab panels are cleared. Usufructos sucesivos, the selections and the tables
		// are left as they are.
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().limpiar();
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().limpiar();
	}

	/**
	 * Establece la habilitación o deshabilitación de los componentes de asignación del panel título sucesorio.
	 * @param enabled
	 */
	public void setEnabledAsignacionTituloSucesorio(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().setEnabled(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación de los componentes de asignación del panel adjudicación.
	 * @param enabled
	 */
	public void setEnabledAsignacionAdjudicacion(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().setEnabled(enabled);
	}
	
	/**
	 * Establece la habilitación o deshabilitación de doble imposición del panel título sucesorio.
	 * @param enabled
	 */
	public void setEnabledDobleImposicionTitulo(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getPanelRepartoDobleImposicion().setEnabled(enabled);
	}
	
	/**
	 * Establece el color de la tabla de repartos y muestra u oculta el aviso.
	 * @param estado
	 */
	public void setColorTablaRepartos(boolean estado) {
		// One flag drives both the table colour and the warning label, so they always change
		// together.
		getPanelRepartoIndividual().getPanelRelacionRepartos().setColorTable(estado);
		getPanelRepartoIndividual().getJlblAviso().setVisible(estado);
	}
	
	/**
	 * Obtiene el bien seleccionado.
	 * @return
	 */
	public Bien getBienSeleccionado() {
		return getPanelRelacionBienesReparto().getBienSeleccionado();
	}
	
	/**
	 * Selecciona un registro en función del objeto.
	 * @param bien
	 */
	public void seleccionaBien(Bien bien) {
		getPanelRelacionBienesReparto().seleccionaBien(bien);
	}
	
	/**
	 * Añadir un nuevo bien.
	 * @param bien
	 */
	public void addBien(Bien bien) {
		getPanelRelacionBienesReparto().addBien(bien);
	}
	
	/**
	 * Cargar los bienes.
	 * @param bienes
	 */
	public void setBienes(List<Bien> bienes) {
		getPanelRelacionBienesReparto().setBienes(bienes);
	}
	
	/**
	 * Limpia la seleccion.
	 * @param repintar
	 */
	public void limpiarSeleccionBien(boolean repintar) {
		getPanelRelacionBienesReparto().limpiarSeleccion(repintar);
	}
	
	/**
	 * Sin uso.
	 */
	public Object[] getSelectedObjects() {
		// Always returns null, which ItemSelectable callers treat as no selection.
		return null;
	}

	private ItemListener getItemListener() {
		return itemListener;
	}
	
	/**
	 * Añade el objeto que notificará los cambios.
	 * @param item
	 */
	public void addItemListener(ItemListener item) {
		// Only one listener is kept, and a new call replaces the previous one. This only stores
		// it. It is attached to the controls by addItemListenerRepartos.
		this.itemListener = item;
	}

	/**
	 * Elimina el objeto del ItemListener para dejar de notificar.
	 */
	public void removeItemListener(ItemListener item) {
		// Compared by identity, so only the currently stored instance is cleared. This does not
		// detach it from controls it was already added to.
		if(itemListener == item) {
			itemListener = null;
		}
	}

	/**
	 * Habilita o deshabilita el panel de reparto.
	 */
	public void setEnabled(boolean enabled) {
		// This does not call super.setEnabled, so the panel's own enabled state never changes.
		// Only the usufructo class and usufructo components of both tabs are affected. Asignación
		// and doble imposición are not touched.
		setEnabledTituloSucesorio(enabled);
		setEnabledAdjudicacion(enabled);
	}
	
	/**
	 * Habilita o deshabilita los elementos de la pestaña Título sucesorio.
	 * @param enabled
	 */
	public void setEnabledTituloSucesorio(boolean enabled) {
		// Asignación controls are not covered here. Use setEnabledAsignacionTituloSucesorio for
		// those.
		setEnabledClaseUsufructoTituloSucesorio(enabled);
		setEnabledComponentesUsufructoTituloSucesorio(enabled);
	}
	
	/**
	 * Habilita o deshabilita los elementos de la pestaña Adjudicación.
	 * @param enabled
	 */
	public void setEnabledAdjudicacion(boolean enabled) {
		setEnabledClaseUsufructoAdjudicacion(enabled);
		setEnabledComponentesUsufructoAdjudicacion(enabled);
	}
	
	/**
	 * Habilita la opción de adjuntar interesados al reparto.
	 * @param enabled
	 */
	public void setEnabledAdjuntarInteresadosReparto(boolean enabled) {
		getPanelRepartoIndividual().setEnabledAdjuntarInteresadosReparto(enabled);
	}
	
	/**
	 * Obtiene el reparto seleccionado.
	 * @return
	 */
	public Reparto getRepartoSeleccionado() {
		return getPanelRepartoIndividual().getPanelRelacionRepartos().getRepartoSeleccionado();
	}
	
	/**
	 * Selecciona un registro en función del objeto.
	 * @param reparto
	 */
	public void seleccionaReparto(Reparto reparto) {
		getPanelRepartoIndividual().getPanelRelacionRepartos().seleccionaReparto(reparto);
	}
	
	/**
	 * Añadir un nuevo reparto.
	 * @param reparto
	 */
	public void addReparto(Reparto reparto) {
		getPanelRepartoIndividual().getPanelRelacionRepartos().addReparto(reparto);
	}
	
	/**
	 * Cargar los repartos.
	 * @param repartos
	 */
	public void setRepartos(List<Reparto> repartos) {
		getPanelRepartoIndividual().getPanelRelacionRepartos().setRepartos(repartos);
	}
	
	/**
	 * Limpia la seleccion.
	 * @param repintar
	 */
	public void limpiarSeleccionReparto(boolean repintar) {
		getPanelRepartoIndividual().getPanelRelacionRepartos().limpiarSeleccion(repintar);
	}
	
	/**
	 * Habilita o deshabilita el panel edición de reparto individual.
	 * @param enabled
	 */
	public void setEnabledPanelEdicionRepartoIndividual(boolean enabled) {
		getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().setEnabled(enabled);
	}
	
	/**
	 * Establece la edición del bien reparto.
	 * @param editando
	 */
	public void setEditandoBienReparto(boolean editando) {
		getPanelRepartoIndividual().setEditandoBienReparto(editando);
	}
	
	/**
	 * Habilita o deshabilita los botones de repartir total.
	 * @param enabled
	 */
	public void setEnabledBotonesRepartoTotal(boolean enabled) {
		getPanelRepartoIndividual().setEnabledBotonesRepartoTotal(enabled);
	}
	
	/**
	 * Activa la opción de adjuntar bienes al reparto.
	 * @param enabled
	 */
	public void setEnabledAdjuntarBienesReparto(boolean enabled) {
		getPanelRepartoIndividual().setEnabledAdjuntarBienesReparto(enabled);
	}
	
	/**
	 * Útil para que no salgan los mensajes de valores erróneos de asignación
	 * de reparto de bienes.
	 */
	public void removeItemListenerRepartos() {
		// Does nothing when no listener has been stored. To replace the listener, call this before
		// addItemListener, or the old one stays attached to the controls.
		if(getItemListener() != null) {
			// These are the same six controls that addItemListenerRepartos registers, so the two
			// lists must stay in step.
			getJchkIgualarRepartos().removeItemListener(getItemListener());
			getJradioAsignarPorcentajeTituloSucesorio().removeItemListener(getItemListener());
			getJradioAsignarFraccionTituloSucesorio().removeItemListener(getItemListener());
			getJradioAsignarPorcentajeAdjudicacion().removeItemListener(getItemListener());
			getJradioAsignarFraccionAdjudicacion().removeItemListener(getItemListener());
			getJchkUsufructosSucesivos().removeItemListener(getItemListener());
		}
	}
	
	/**
	 * Vuelve a añadir el objeto escucha a los componentes de asignación
	 * de reparto de bienes.
	 */
	public void addItemListenerRepartos() {
		// Swing keeps duplicate registrations, so calling this twice without
		// removeItemListenerRepartos in between makes the listener fire twice per change.
		if(getItemListener() != null) {
			getJchkIgualarRepartos().addItemListener(getItemListener());
			getJradioAsignarPorcentajeTituloSucesorio().addItemListener(getItemListener());
			getJradioAsignarFraccionTituloSucesorio().addItemListener(getItemListener());
			getJradioAsignarPorcentajeAdjudicacion().addItemListener(getItemListener());
			getJradioAsignarFraccionAdjudicacion().addItemListener(getItemListener());
			getJchkUsufructosSucesivos().addItemListener(getItemListener());
		}
	}
	
	/**
	 * Establece la edición del reparto.
	 * @param editando
	 * @param parcial
	 */
	public void setEditandoReparto(boolean editando, boolean parcial) {
		// Only this method updates the flag read by getEditando. The other setEditando methods do
		// not change it.
		this.editando = editando;
		getPanelRepartoIndividual().setEditando(editando, parcial);
	}

	/**
	 * Modifica el estado de los botones con relación a la eliminación.
	 * @param editando
	 */
	public void setEditandoEliminarReparto(boolean editando) {
		getPanelRepartoIndividual().setEditandoEliminar(editando);
	}
	
	/**
	 * Modifica el estado de los botones con relación a la acción añadir.
	 * @param editando
	 */
	public void setEditandoAnadirReparto(boolean editando) {
		getPanelRepartoIndividual().setEditandoAnadir(editando);
	}
	
	/**
	 * Establece la edición de la acción Adjuntar Interesados.
	 * @param editando
	 */
	public void setEditandoAdjuntarInteresadosReparto(boolean editando) {
		getPanelRepartoIndividual().setEditandoAdjuntarInteresadosReparto(editando);
	}
	
	/**
	 * Returns the flag set by setEditandoReparto. It stays false until that method is called.
	 */
	public boolean getEditando() {
		return editando;
	}
	
	/**
	 * Añade el listener para los botones de la edición del reparto individual.
	 * @param actionListener
	 */
	public void addActionListenerBotones(ActionListener actionListener) {
		getPanelRepartoIndividual().addActionListenerBotones(actionListener);
	}
}
