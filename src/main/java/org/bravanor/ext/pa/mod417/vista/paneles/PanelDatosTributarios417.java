/*
 * Lays out the tax-data section as a 744 by 240 panel of yes/no check boxes, plus a date field and
 * an editable combo for the bankruptcy proceedings. Each control is created lazily by its getter,
 * styled, given absolute bounds and cached, and addPaneles adds them all from top to bottom.
 * limpiarPaneles resets every control, while setEnabledDeclaradoConcursoAcreedores and
 * deshabilitaLimpiaDeclaradoConcursoAcreedores switch the date field and combo on or off and
 * recolour them. Those two methods read the fields directly, so the getters must have run before
 * them.
 */
package org.bravanor.ext.pa.mod417.vista.paneles;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase panel de Datos Tributarios del II modelo
 *
 */
public class PanelDatosTributarios417 extends PanelDatosBase {

    /** Startup serial version UID */
    private static final long serialVersionUID = 6296974180074300523L;
	
	/** Ancho del panel */
	private static final int ANCHO_PANEL = 744;
	
	/** Alto del panel */
	private static final int ALTO_PANEL = 240;
	
	/** Check - Registro de devolucion mensual */	
	private JCheckBox jchkRegistroDevolucionMensual;
	
	/** Check - Regimen especial criterio caja */	
	private JCheckBox jchkRegimenEspecialCriterioCaja;
	
	/** Check - Destinatario de operaciones al regimen especial criterio de caja */	
	private JCheckBox jchkDestinatarioOperacionesRegimenEspecialCriterioCaja;
	
	/** Check - Entidad no establecida con obligaciones periodicas. */	
	private JCheckBox jchkEntidadNoEstablecidaConObligacionesPeriodicas;

	/** Check - Declarado en concurso de acreedores */	
	private JCheckBox jchkConcursoAcreedores;
	/** Etiqueta - Fecha del auto de declaración de concurso */
	private JLabel jlblFechaAutoConcursoAcreedores;

	/** Etiqueta - Tipo de autoliquidación */
	private JLabel jlblCodigoTipoAutoliquidacionConcursoAcreedores;

	/** Campo - Fecha del auto de declaración de concurso */
	private JFormattedTextField jtxfFechaAutoConcursoAcreedores;

	/** Combo - Tipo de autoliquidación */
	private JComboBox jcmbCodigoTipoAutoliquidacionConcursoAcreedores;

	/**
	 * Constructor donde se especifica el titulo del panel
	 * 
	 * @param titulo  Titulo del panel
	 */
	public PanelDatosTributarios417(final String titulo) {
		// Keeps the default 744 by 240 size and changes only the title.
		this(titulo, ANCHO_PANEL, ALTO_PANEL);
	}
	
	/** 
	 * Constructor simple
	 */
	public PanelDatosTributarios417() {
		// Passes a null title; how a null title is shown depends on PanelDatosBase.
		this(null, ANCHO_PANEL, ALTO_PANEL);
	}
	
	/**
	 * Constructor donde se especifica el titulo, el ancho y el alto del panel
	 * 
	 * @param titulo  Titulo del panel
	 * @param ancho   Ancho del panel
	 * @param alto    Alto del panel
	 */
	public PanelDatosTributarios417(final String titulo, final int ancho, final int alto) {
		// Every constructor ends here, so title and size reach the base panel in one place.
		super(titulo, ancho, alto);
	}
	
	/** 
	 * Añade todos los paneles y etiquetas del panel
	 */
	@Override
	public void addPaneles() {
		// Each getter builds its control on first call, so adding them here also creates them; the
		// order follows the vertical layout, from the check at y 7 down to the combo at y 206.
		this.add(getJchkRegistroDevolucionMensual(), null);
		this.add(getJchkRegimenEspecialCriterioCaja(), null);
		this.add(getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja(), null);
		this.add(getJchkEntidadNoEstablecidaConObligacionesPeriodicas(), null);
		this.add(getJchkConcursoAcreedores(), null);
		this.add(getJlblFechaAutoConcursoAcreedores(), null);
		this.add(getJtxfFechaAutoConcursoAcreedores(), null);
		this.add(getJlblCodigoTipoAutoliquidacionConcursoAcreedores(), null);
		this.add(getJcmbCodigoTipoAutoliquidacionConcursoAcreedores(), null);
	}
	
	/** 
	 * Limpia todos los checks y combos del panel
	 */
	@Override
	public void limpiarPaneles() {
		// Resets to the empty state: checks unticked, date text cleared and the combo left with no
		// selection.
		getJchkRegistroDevolucionMensual().setSelected(false);
		getJchkRegimenEspecialCriterioCaja().setSelected(false);
		getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja().setSelected(false);
		getJchkEntidadNoEstablecidaConObligacionesPeriodicas().setSelected(false);
		getJchkConcursoAcreedores().setSelected(false);
		getJtxfFechaAutoConcursoAcreedores().setText("");
		// Index -1 clears the selection and is accepted even when the combo has no items, unlike
		// index 0.
		getJcmbCodigoTipoAutoliquidacionConcursoAcreedores().setSelectedIndex(-1);
	}

	/**
	 * Devuelve el chk Registro devolucion mensual
	 * 
	 * @return chk Registro devolucion mensual
	 */
	public JCheckBox getJchkRegistroDevolucionMensual() {
		if (this.jchkRegistroDevolucionMensual == null) {
			this.jchkRegistroDevolucionMensual = new JCheckBox("¿Está inscrito en el Registro de devolución mensual? ........................................................................................................................................");
			// With the text placed left of the box, the trailing dots run from the question up to
			// the box at the right end of the bounds.
			this.jchkRegistroDevolucionMensual.setHorizontalTextPosition(JCheckBox.LEFT);
			this.jchkRegistroDevolucionMensual.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jchkRegistroDevolucionMensual.setToolTipText("Marque si la respuesta es afirmativa");
			// 6 plus 738 gives 744, the panel width, so this row reaches the right edge; the other
			// check rows are 729 wide and end at 735.
			this.jchkRegistroDevolucionMensual.setBounds(6, 7, 738, 23);
		}
		return jchkRegistroDevolucionMensual;
	}

	/**
	 * Devuelve el chk Regimen Especial Criterio Caja
	 * 
	 * @return chk Regimen Especial Criterio Caja
	 */
	public JCheckBox getJchkRegimenEspecialCriterioCaja() {
		if (this.jchkRegimenEspecialCriterioCaja == null) {
			this.jchkRegimenEspecialCriterioCaja = new JCheckBox("¿Ha optado por el régimen especial del criterio de caja? .................................................................................................................................. ");
			this.jchkRegimenEspecialCriterioCaja.setHorizontalTextPosition(JCheckBox.LEFT);
			this.jchkRegimenEspecialCriterioCaja.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jchkRegimenEspecialCriterioCaja.setToolTipText("Marque si la respuesta es afirmativa");
			// Check rows are spaced 32 pixels apart, at y 7, 39, 71, 103 and 135, each 23 high.
			this.jchkRegimenEspecialCriterioCaja.setBounds(6, 39, 729, 23);
		}
		return jchkRegimenEspecialCriterioCaja;
	}

	/**
	 * Devuelve el chk Destinatario Operaciones Regimen Especial CriterioCaja
	 * 
	 * @return chk Destinatario Operaciones Regimen EspecialCriterio Caja
	 */
	public JCheckBox getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja() {
		if (this.jchkDestinatarioOperacionesRegimenEspecialCriterioCaja == null) {
			this.jchkDestinatarioOperacionesRegimenEspecialCriterioCaja = new JCheckBox("¿Ha sido destinatario de operaciones a las que se aplique el régimen especial del criterio de caja? ....................................................");
			this.jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setHorizontalTextPosition(JCheckBox.LEFT);
			this.jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setToolTipText("Marque si la respuesta es afirmativa");
			this.jchkDestinatarioOperacionesRegimenEspecialCriterioCaja.setBounds(6, 71, 729, 23);
		}
		return jchkDestinatarioOperacionesRegimenEspecialCriterioCaja;
	}

	/**
	 * Devuelve el chk Entidad no establecida con obligaciones periodicas
	 * 
	 * @return chk Entidad no establecida con obligaciones periodicas
	 */
	public JCheckBox getJchkEntidadNoEstablecidaConObligacionesPeriodicas() {
		if (this.jchkEntidadNoEstablecidaConObligacionesPeriodicas == null) {
			this.jchkEntidadNoEstablecidaConObligacionesPeriodicas = new JCheckBox("¿Es una entidad no establecida con obligaciones periódicas? ..........................................................................................................................");
			this.jchkEntidadNoEstablecidaConObligacionesPeriodicas.setHorizontalTextPosition(JCheckBox.LEFT);
			this.jchkEntidadNoEstablecidaConObligacionesPeriodicas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jchkEntidadNoEstablecidaConObligacionesPeriodicas.setToolTipText("Marque si la respuesta es afirmativa");
			this.jchkEntidadNoEstablecidaConObligacionesPeriodicas.setBounds(6, 103, 729, 23);
		}
		return jchkEntidadNoEstablecidaConObligacionesPeriodicas;
	}

	/**
	 * Devuelve el chk Declarado concurso de acreedores
	 * 
	 * @return jchkConcursoAcreedores
	 */
	public JCheckBox getJchkConcursoAcreedores() {
		if (this.jchkConcursoAcreedores == null) {
			this.jchkConcursoAcreedores = new JCheckBox("¿Ha sido declarado en concurso de acreedores en el presente período de liquidación?  ..........................................................................");
			this.jchkConcursoAcreedores.setHorizontalTextPosition(JCheckBox.LEFT);
			this.jchkConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jchkConcursoAcreedores.setToolTipText("Marque si la respuesta es afirmativa");
			// This is the last check row; the date label and field below it sit at y 169 and 165.
			this.jchkConcursoAcreedores.setBounds(6, 135, 729, 23); 
		}
		return jchkConcursoAcreedores;
	}

	private JLabel getJlblFechaAutoConcursoAcreedores() {
		if (this.jlblFechaAutoConcursoAcreedores == null) {
			this.jlblFechaAutoConcursoAcreedores = new JLabel();
			this.jlblFechaAutoConcursoAcreedores.setText("Fecha en que se dictó el auto de declaración de concurso.....................................................................");
			this.jlblFechaAutoConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Starts at x 67, further right than the checks at x 6, and its 432 width ends at 499,
			// seven pixels before the date field at 506.
			this.jlblFechaAutoConcursoAcreedores.setBounds(67, 169, 432, 20); 

		}
		return jlblFechaAutoConcursoAcreedores;
	}

	public JFormattedTextField getJtxfFechaAutoConcursoAcreedores() {
		if (jtxfFechaAutoConcursoAcreedores==null) {
			// Input follows the mask returned by SwingUtils.getFormatoMascaraFecha.
			this.jtxfFechaAutoConcursoAcreedores = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			this.jtxfFechaAutoConcursoAcreedores.setHorizontalAlignment(JFormattedTextField.CENTER);
			this.jtxfFechaAutoConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// PERSIST keeps the typed text when focus leaves, neither committing it to the value
			// nor reverting it, so an incomplete date stays visible for correction.
			this.jtxfFechaAutoConcursoAcreedores.setFocusLostBehavior(JFormattedTextField.PERSIST);
			this.jtxfFechaAutoConcursoAcreedores.setBounds(506, 165, 100, 20);        
			// A right click shows the popup menu returned by SwingUtils.
			this.jtxfFechaAutoConcursoAcreedores.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaAutoConcursoAcreedores;
	}

	/**
	 * This method initializes jlblCodigoTipoAutoliquidacionConcursoAcreedores
	 * 
	 * @return jlblCodigoTipoAutoliquidacionConcursoAcreedores
	 */    
	private JLabel getJlblCodigoTipoAutoliquidacionConcursoAcreedores() {
		if (this.jlblCodigoTipoAutoliquidacionConcursoAcreedores == null) {
			this.jlblCodigoTipoAutoliquidacionConcursoAcreedores = new JLabel();
			// The html wrapper lets the long text wrap inside the 388 by 36 bounds, giving two
			// lines instead of one clipped line.
			this.jlblCodigoTipoAutoliquidacionConcursoAcreedores.setText("<html>Si se ha dictado auto de declaración de concurso en este período indique el tipo de autoliquidación...................................................................</html>");
			this.jlblCodigoTipoAutoliquidacionConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jlblCodigoTipoAutoliquidacionConcursoAcreedores.setBounds(67, 196, 388, 36); 
		}
		return jlblCodigoTipoAutoliquidacionConcursoAcreedores;
	}

	public JComboBox getJcmbCodigoTipoAutoliquidacionConcursoAcreedores() {
		if (this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores == null) {
			// Created empty; no items are added to it in this class.
			this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores = new JComboBox();
			this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setToolTipText("");
			this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable, so the combo shows a text editor; setEnabledDeclaradoConcursoAcreedores
			// casts that editor component to JTextField and depends on this.
			this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setEditable(true);
			// x 455 plus 152 ends at 607, one pixel past the date field's right edge at 506 plus
			// 100, 606.
			this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setBounds(455, 206, 152, 20);
		}
		return jcmbCodigoTipoAutoliquidacionConcursoAcreedores;
	}

	/**
	 * Reads the fields directly rather than through the getters, so the combo and date getters
	 * must have run first, for example through addPaneles; otherwise the fields are still null.
	 */
	public void setEnabledDeclaradoConcursoAcreedores(boolean isEnabled) {
		this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setEnabled(isEnabled);
		this.jtxfFechaAutoConcursoAcreedores.setEnabled(isEnabled);
		
        // Enabled: white background with the combo editor non-opaque, so the editor's background
        // is not painted and the combo's own look shows through.
        if (isEnabled) {
			this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.getEditor().getEditorComponent()).setOpaque(false);
			this.jtxfFechaAutoConcursoAcreedores.setBackground(Color.WHITE);
        }
        else {
			// Disabled: the editor is made opaque so that the COLOR_RECUADRO_NO_ENFOCABLE
			// background it is given is painted, and the date field gets the same colour.
			this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.getEditor().getEditorComponent()).setOpaque(true);
			this.jtxfFechaAutoConcursoAcreedores.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
        }
	}

	/**
	 * Turns the bankruptcy details off and resets them in one step, disabling first and then
	 * resetting the values.
	 */
	public void deshabilitaLimpiaDeclaradoConcursoAcreedores() {
        setEnabledDeclaradoConcursoAcreedores(false);
        // Unlike limpiarPaneles, this selects the first item rather than none, so at least one
        // item must be loaded; setSelectedIndex(0) on an empty combo throws
        // IllegalArgumentException.
        this.jcmbCodigoTipoAutoliquidacionConcursoAcreedores.setSelectedIndex(0);
        // setValue replaces the field's value, not just the displayed text that setText in
        // limpiarPaneles changes.
        this.jtxfFechaAutoConcursoAcreedores.setValue("");
	}

}
