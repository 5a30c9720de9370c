/*
 * Builds the block of yes/no questions and concurso de acreedores details: five check boxes, two
 * labels, a date field and an editable combo, each created lazily by its getter with hard-coded
 * bounds. The overridden addPaneles adds all nine components and limpiarPaneles resets their
 * values. setEnabledDeclaradoConcursoAcreedores switches only the date field and the combo,
 * together, and deshabilitaLimpiaDeclaradoConcursoAcreedores disables and clears that pair.
 * Because each getter returns the same instance once built, callers such as JFrameModelo420 share
 * the live components.
 */
package org.bravanor.ext.pa.mod420.vista.paneles;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosTributarios420 extends PanelDatosBase {

	private static final long serialVersionUID = 6296974180074300523L;

	private static final int ANCHO_PANEL = 744;
	private static final int ALTO_PANEL = 240;

	/**
	 * Created lazily by their getters. setEnabledDeclaradoConcursoAcreedores and
	 * deshabilitaLimpiaDeclaradoConcursoAcreedores read the date field and combo fields directly,
	 * so those getters must have run first, as addPaneles makes them do.
	 */
	private JCheckBox jchkAutoliquidacionConjunta;
	private JCheckBox jchkRegimenEspecialCriterioCaja;
	private JCheckBox jchkDestinatarioOperacionesRegimenEspecialCriterioCaja;
	private JCheckBox jchkEntidadNoEstablecidaConObligacionesPeriodicas;
	private JCheckBox jchkConcursoAcreedores;
	private JLabel jlblFechaAutoConcursoAcreedores;
	private JLabel jlblCodigoTipoAutoliquidacionConcursoAcreedores;
	private JFormattedTextField jtxfFechaAutoConcursoAcreedores;
	private JComboBox jcmbCodigoTipoAutoliquidacionConcursoAcreedores;
	
	public PanelDatosTributarios420(String titulo) {
		this(titulo, ANCHO_PANEL, ALTO_PANEL);
	}
	
	/**
	 * No title is passed; the default size is 744 by 240.
	 */
	public PanelDatosTributarios420() {
		this(null,ANCHO_PANEL, ALTO_PANEL);
	}
	
	public PanelDatosTributarios420(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);
	}
	
	@Override
	public void addPaneles() {

		// Rows step down 32 pixels: check boxes at y 7, 39, 71, 103 and 135, then the date row
		// near y 165 and the combo row near y 206.
		add(getJchkAutoliquidacionConjunta(), null);
		add(getJchkRegimenEspecialCriterioCaja(), null);
		add(getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja(), null);
		add(getJchkEntidadNoEstablecidaConObligacionesPeriodicas(), null);
		add(getJchkConcursoAcreedores(), null);
		add(getJlblFechaAutoConcursoAcreedores(), null);
		add(getJtxfFechaAutoConcursoAcreedores(), null);
		add(getJlblCodigoTipoAutoliquidacionConcursoAcreedores(), null);
		add(getJcmbCodigoTipoAutoliquidacionConcursoAcreedores(), null);

	}
	
	@Override
	public void limpiarPaneles() {
		// LIMPIA JCHECKS
		getJchkAutoliquidacionConjunta().setSelected(false);
		getJchkRegimenEspecialCriterioCaja().setSelected(false);
		getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja().setSelected(false);
		getJchkEntidadNoEstablecidaConObligacionesPeriodicas().setSelected(false);
		getJchkConcursoAcreedores().setSelected(false);
		getJtxfFechaAutoConcursoAcreedores().setText("");
		getJcmbCodigoTipoAutoliquidacionConcursoAcreedores().setSelectedIndex(-1);
	}

	public JCheckBox getJchkAutoliquidacionConjunta() {
		if (jchkAutoliquidacionConjunta == null) {
			jchkAutoliquidacionConjunta = new JCheckBox("\u00bfEs autoliquidaci\u00f3n conjunta? ..................................................................................................................................................................................");
			// Text sits to the left of the box, so the dotted leader runs up to the box on the
			// right; the other check boxes repeat this setup on their own rows.
			jchkAutoliquidacionConjunta.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkAutoliquidacionConjunta.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkAutoliquidacionConjunta.setToolTipText("Marque si la respuesta es afirmativa");
			jchkAutoliquidacionConjunta.setBounds(6, 7, 738, 23);
		}
		return jchkAutoliquidacionConjunta;
	}

	public JCheckBox getJchkRegimenEspecialCriterioCaja() {
		if (jchkRegimenEspecialCriterioCaja == null) {
			jchkRegimenEspecialCriterioCaja = new JCheckBox("\u00bfHa optado por el r\u00e9gimen especial del criterio de caja? .................................................................................................................................. ");
			jchkRegimenEspecialCriterioCaja.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkRegimenEspecialCriterioCaja.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkRegimenEspecialCriterioCaja.setToolTipText("Marque si la respuesta es afirmativa");
			jchkRegimenEspecialCriterioCaja.setBounds(6, 39, 729, 23);
		}
		return jchkRegimenEspecialCriterioCaja;
	}

	public JCheckBox getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja() {
		if (jchkDestinatarioOperacionesRegimenEspecialCriterioCaja == null) {
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja = new JCheckBox("\u00bfHa sido destinatario de operaciones a las que se aplique el r\u00e9gimen especial del criterio de caja? ....................................................");
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setToolTipText("Marque si la respuesta es afirmativa");
			jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setBounds(6, 71, 729, 23);
		}
		return jchkDestinatarioOperacionesRegimenEspecialCriterioCaja;
	}
	
	public JCheckBox getJchkEntidadNoEstablecidaConObligacionesPeriodicas() {
		if (jchkEntidadNoEstablecidaConObligacionesPeriodicas == null) {
			jchkEntidadNoEstablecidaConObligacionesPeriodicas = new JCheckBox("\u00bfEs una entidad no establecida con obligaciones peri\u00f3dicas? ..........................................................................................................................");
			jchkEntidadNoEstablecidaConObligacionesPeriodicas.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkEntidadNoEstablecidaConObligacionesPeriodicas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkEntidadNoEstablecidaConObligacionesPeriodicas.setToolTipText("Marque si la respuesta es afirmativa");
			jchkEntidadNoEstablecidaConObligacionesPeriodicas.setBounds(6, 103, 729, 23);
		}
		return jchkEntidadNoEstablecidaConObligacionesPeriodicas;
	}

	public JCheckBox getJchkConcursoAcreedores() {
		if (jchkConcursoAcreedores == null) {
			jchkConcursoAcreedores = new JCheckBox("\u00bfHa sido declarado en concurso de acreedores en el presente per\u00edodo de liquidaci\u00f3n?  ..........................................................................");
			jchkConcursoAcreedores.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkConcursoAcreedores.setToolTipText("Marque si la respuesta es afirmativa");
			jchkConcursoAcreedores.setBounds(6, 135, 729, 23);
		}
		return jchkConcursoAcreedores;
	}

	private JLabel getJlblFechaAutoConcursoAcreedores() {
		if (jlblFechaAutoConcursoAcreedores == null) {
			jlblFechaAutoConcursoAcreedores = new JLabel();
			jlblFechaAutoConcursoAcreedores.setText("Fecha en que se dict\u00f3 el auto de declaraci\u00f3n de concurso.....................................................................");
			jlblFechaAutoConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The label spans x 67 to 499, so the date field at x 506 starts just past it.
			jlblFechaAutoConcursoAcreedores.setBounds(67, 169, 432, 20);
		}
		return jlblFechaAutoConcursoAcreedores;
	}

	public JFormattedTextField getJtxfFechaAutoConcursoAcreedores() {
		if (jtxfFechaAutoConcursoAcreedores == null) {
			// The formatter comes from SwingUtils. PERSIST keeps whatever text was typed when
			// focus leaves, neither committing nor reverting it.
			jtxfFechaAutoConcursoAcreedores = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			jtxfFechaAutoConcursoAcreedores.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaAutoConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfFechaAutoConcursoAcreedores.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaAutoConcursoAcreedores.setBounds(506, 165, 100, 20);
			jtxfFechaAutoConcursoAcreedores.setComponentPopupMenu(SwingUtils.getMenuEmergente());			
		}
		return jtxfFechaAutoConcursoAcreedores;
	}

	private JLabel getJlblCodigoTipoAutoliquidacionConcursoAcreedores() {
		if (jlblCodigoTipoAutoliquidacionConcursoAcreedores == null) {
			jlblCodigoTipoAutoliquidacionConcursoAcreedores = new JLabel();
			// The HTML text lets this long label wrap onto two lines within its 36-pixel height,
			// unlike the single-line date label.
			jlblCodigoTipoAutoliquidacionConcursoAcreedores.setText("<html>Si se ha dictado auto de declaraci\u00f3n de concurso en este per\u00edodo indique el tipo de autoliquidaci\u00f3n...................................................................</html>");
			jlblCodigoTipoAutoliquidacionConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCodigoTipoAutoliquidacionConcursoAcreedores.setBounds(67, 196, 388, 36);
		}
		return jlblCodigoTipoAutoliquidacionConcursoAcreedores;
	}

	public JComboBox getJcmbCodigoTipoAutoliquidacionConcursoAcreedores() {
		if (jcmbCodigoTipoAutoliquidacionConcursoAcreedores == null) {
			// No items are added in this class.
			jcmbCodigoTipoAutoliquidacionConcursoAcreedores = new JComboBox<>();
			jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setToolTipText("");
			jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setEditable(true);
			// Starts at x 455, where the label ending at 67 + 388 stops. Being editable, it has
			// the editor component that setEnabledDeclaradoConcursoAcreedores recolours.
			jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setBounds(455, 206, 152, 20);
		}
		return jcmbCodigoTipoAutoliquidacionConcursoAcreedores;
	}
	
	/**
	 * Enabling paints both editors white and makes the combo's text editor non-opaque. Disabling
	 * uses COLOR_RECUADRO_NO_ENFOCABLE and makes that editor opaque so the colour is actually
	 * painted. The JTextField cast relies on the combo's editor component being a JTextField.
	 */
	public void setEnabledDeclaradoConcursoAcreedores(boolean enabled) {
		jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setEnabled(enabled);
		jtxfFechaAutoConcursoAcreedores.setEnabled(enabled);
		if(enabled){
			jcmbCodigoTipoAutoliquidacionConcursoAcreedores.
			   getEditor().getEditorComponent().
			   	    setBackground(Color.WHITE);
			((JTextField)jcmbCodigoTipoAutoliquidacionConcursoAcreedores.
			   getEditor().getEditorComponent()).
			   setOpaque(false);
			jtxfFechaAutoConcursoAcreedores.setBackground(Color.WHITE);
		}else{
			jcmbCodigoTipoAutoliquidacionConcursoAcreedores.getEditor().getEditorComponent().
			    setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE); 
			((JTextField)jcmbCodigoTipoAutoliquidacionConcursoAcreedores.
			   getEditor().getEditorComponent()).
			   setOpaque(true);
			jtxfFechaAutoConcursoAcreedores.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Unlike limpiarPaneles, this selects index 0 rather than none, so the combo must hold at
	 * least one item or setSelectedIndex throws IllegalArgumentException. It also clears the date
	 * through setValue rather than setText.
	 */
	public void deshabilitaLimpiaDeclaradoConcursoAcreedores() {
		setEnabledDeclaradoConcursoAcreedores(false);
		jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setSelectedIndex(0);
		jtxfFechaAutoConcursoAcreedores.setValue("");
	}
}
