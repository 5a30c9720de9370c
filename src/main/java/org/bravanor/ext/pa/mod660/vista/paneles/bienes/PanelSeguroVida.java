/*
 * Builds the input panel for a life-insurance asset on top of PanelDatosBien. It adds its own
 * controls for beneficiary, contract holder, contract date, insurer, policy number, benefit type,
 * duration and beneficiary value, and it gives the inherited asset-type and total-value controls
 * new fixed pixel bounds. Each control is created lazily by its getter and cached in a field, so
 * the constructor's call to inicializar builds and adds every control in one pass. Enabling is
 * split between setEnabled, which switches a shared group, and habilitaBeneficiario,
 * habilitaContratante and habilitaDuracion, which switch their own fields; each one pairs the
 * enabled flag with a white or grey background. limpiarPanel resets values and leaves enabled
 * state alone.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Rows run top to bottom at y = 30 for the checkbox, then 64/82, 109/126, 152/169 and 195/212,
 * with each label 17 px above its field. The right-hand controls all end at x = 889: policy number
 * 615 + 274, beneficiary combo 348 + 541, contract date 784 + 105 and beneficiary value 684 + 205.
 */
public class PanelSeguroVida extends PanelDatosBien{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every component field starts null and is filled on the first call of its getter, so code
	 * should reach the components through the getters; a field read before that call is still
	 * null.
	 */
	private JLabel jlblBeneficiario = null;
	private JLabel jlblContratante = null;
	private JLabel jlblFechaContratacion = null;
	private JLabel jlblEntidadAseguradora = null;
	private JLabel jlblNumeroPoliza = null;
	private JLabel jlblTipoPrestacion = null;
	private JLabel jlblDuracion = null;
	private JLabel jlblValorBeneficiario = null;
	private JComboBox jcmbBeneficiario = null;
	private JComboBox jcmbTipoPrestacion = null;
	private JTextField jtxfContratante = null;
	private JTextField jtxfEntidadAseguradora = null;
	private JTextField jtxfNumeroPoliza = null;
	private JTextField jtxfDuracion = null;
	private JTextField jtxfValorBeneficiario = null;
	/**
	 * This is the only field here that uses a formatter; the rest are plain text fields or combos.
	 */
	private JFormattedTextField jtxfFechaContratacion = null;
	private JCheckBox jchkCausaActosTerrorismoMisionesHumanitarias = null;

	/**
	 * This is the default constructor
	 */
	public PanelSeguroVida() {
		super();
		this.inicializar();
	}
		
	/**
	 * Invocación a la creación de los elementos del panel
	 */
	private void inicializar() {
		// The add order only sets child order in the container; where each component appears comes
		// from the bounds its getter sets.
		this.add(getJchkCausaActosTerrorismoMisionesHumanitarias(), null);
		// The overridden getters below run here, so the inherited controls get this panel's bounds
		// before they are added.
		this.add(getJlblTipoBien(), null);
		this.add(getJlblBeneficiario(), null);
		this.add(getJcmbTipoBien(), null);
		this.add(getJcmbBeneficiario(), null);
		this.add(getJlblContratante(), null);
		this.add(getJlblFechaContratacion(), null);
		this.add(getJtxfContratante(), null);
		this.add(getJtxfFechaContratacion(), null);
		this.add(getJlblEntidadAseguradora(), null);
		this.add(getJlblNumeroPoliza(), null);
		this.add(getJtxfEntidadAseguradora(), null);
		this.add(getJtxfNumeroPoliza(), null);
		this.add(getJlblTipoPrestacion(), null);
		this.add(getJlblDuracion(), null);
		this.add(getJlblValorTotal(), null);
		this.add(getJlblValorBeneficiario(), null);
		this.add(getJcmbTipoPrestacion(), null);
		this.add(getJtxfDuracion(), null);
		this.add(getJtxfValorTotal(), null);
		this.add(getJtxfValorBeneficiario(), null);
		// Contract holder and duration start disabled and grey. setEnabled never touches them, so
		// only habilitaContratante and habilitaDuracion can change their state later.
		this.habilitaContratante(false);
		this.habilitaDuracion(false);
	}
	
	/** {@inheritDoc} */
	@Override
	public JLabel getJlblTipoBien() {
		// Unlike the lazy getters further down, these overrides apply bounds on every call. Any
		// caller of getJlblTipoBien therefore resets it to 10,64 with size 39x14.
		super.getJlblTipoBien().setBounds(10, 64, 39, 14);
		return super.getJlblTipoBien();
	}
	
	/** {@inheritDoc} */
	@Override
	public JComboBox getJcmbTipoBien() {
		// At 328 px wide from x = 10, the combo ends at 338, which leaves a 10 px gap before the
		// beneficiary combo at x = 348.
		super.getJcmbTipoBien().setSize(new Dimension(328, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 82));
		return super.getJcmbTipoBien();
	}
	
	/** {@inheritDoc} */
	@Override
	public JLabel getJlblValorTotal() {
		// The total-value label and field share x = 470, which places them between duration (316 +
		// 145 = 461) and beneficiary value (684).
		super.getJlblValorTotal().setLocation(new Point(470, 195));
		super.getJlblValorTotal().setSize(new Dimension(60, 15));
		return super.getJlblValorTotal();
	}
	
	/** {@inheritDoc} */
	@Override
	public JTextField getJtxfValorTotal() {
		// The field is 205 px wide, the same as the beneficiary-value field. setEnabled reaches it
		// through super.getJtxfValorTotal, which skips this repositioning.
		super.getJtxfValorTotal().setLocation(new Point(470, 212));
		super.getJtxfValorTotal().setSize(new Dimension(205, 20));
		return super.getJtxfValorTotal();
	}

	/**
	 * This method initializes jlblBeneficiario	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblBeneficiario() {
		// The label is built only on the first call; later calls return the cached label, so any
		// text or bounds a caller changes are kept.
		if (jlblBeneficiario == null) {
			jlblBeneficiario = new JLabel();
			jlblBeneficiario.setText("Beneficiario");
			jlblBeneficiario.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBeneficiario.setSize(new Dimension(74, 15));
			jlblBeneficiario.setLocation(new Point(348, 64));
		}
		return jlblBeneficiario;
	}

	/**
	 * This method initializes jlblContratante	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblContratante() {
		if (jlblContratante == null) {
			jlblContratante = new JLabel();
			jlblContratante.setText("Contratante");
			jlblContratante.setLocation(new Point(10, 109));
			jlblContratante.setSize(new Dimension(74, 15));
			jlblContratante.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblContratante;
	}

	/**
	 * This method initializes jlblFechaContratacion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblFechaContratacion() {
		if (jlblFechaContratacion == null) {
			jlblFechaContratacion = new JLabel();
			jlblFechaContratacion.setText("Fecha contratación");
			// Placed at x = 784 to line up with the date field directly below it.
			jlblFechaContratacion.setLocation(new Point(784, 109));
			jlblFechaContratacion.setSize(new Dimension(108, 15));
			jlblFechaContratacion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFechaContratacion;
	}

	/**
	 * This method initializes jlblEntidadAseguradora	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblEntidadAseguradora() {
		if (jlblEntidadAseguradora == null) {
			jlblEntidadAseguradora = new JLabel();
			jlblEntidadAseguradora.setText("Entidad aseguradora");
			// This label starts at x = 9, while the contract-holder and beneficiary labels above
			// start at 10.
			jlblEntidadAseguradora.setLocation(new Point(9, 152));
			jlblEntidadAseguradora.setSize(new Dimension(122, 15));
			jlblEntidadAseguradora.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblEntidadAseguradora;
	}

	/**
	 * This method initializes jlblNumeroPoliza	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblNumeroPoliza() {
		if (jlblNumeroPoliza == null) {
			jlblNumeroPoliza = new JLabel();
			jlblNumeroPoliza.setText("Número de póliza");
			jlblNumeroPoliza.setLocation(new Point(615, 152));
			jlblNumeroPoliza.setSize(new Dimension(111, 15));
			jlblNumeroPoliza.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNumeroPoliza;
	}

	/**
	 * This method initializes jlblTipoPrestacion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblTipoPrestacion() {
		if (jlblTipoPrestacion == null) {
			jlblTipoPrestacion = new JLabel();
			jlblTipoPrestacion.setText("Tipo prestación");
			jlblTipoPrestacion.setLocation(new Point(9, 195));
			jlblTipoPrestacion.setSize(new Dimension(92, 15));
			jlblTipoPrestacion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTipoPrestacion;
	}

	/**
	 * This method initializes jlblDuracion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblDuracion() {
		if (jlblDuracion == null) {
			jlblDuracion = new JLabel();
			jlblDuracion.setText("Duración");
			jlblDuracion.setLocation(new Point(316, 195));
			jlblDuracion.setSize(new Dimension(60, 15));
			jlblDuracion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblDuracion;
	}
	
	/**
	 * This method initializes JLabel	
	 * 	
	 * @return JLabel
	 */
	public JLabel getJlblValorBeneficiario() {
		if (jlblValorBeneficiario == null) {
			jlblValorBeneficiario = new JLabel();
			jlblValorBeneficiario.setText("Valor para el beneficiario");
			jlblValorBeneficiario.setSize(new Dimension(148, 15));
			jlblValorBeneficiario.setLocation(new Point(684, 195));
			jlblValorBeneficiario.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorBeneficiario;
	}
	
	/**
	 * This method initializes jcmbBeneficiario	
	 * 	
	 * @return JComboBox
	 */
	public JComboBox getJcmbBeneficiario() {
		if (jcmbBeneficiario == null) {
			// Black text and a 13 pt font match the text fields. The combo starts with no items,
			// so whatever fills it lives outside this class.
			jcmbBeneficiario = new JComboBox();
			jcmbBeneficiario.setForeground(new Color(0, 0, 0));
			jcmbBeneficiario.setLocation(new Point(348, 82));
			jcmbBeneficiario.setSize(new Dimension(541, 20));
			// Being editable lets the user type a value that is not in the list.
			// habilitaBeneficiario casts the editor component to JTextField to recolour it.
			jcmbBeneficiario.setEditable(true);
			jcmbBeneficiario.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbBeneficiario;
	}
	
	/**
	 * This method initializes jcmbTipoPrestacion	
	 * 	
	 * @return JComboBox
	 */
	public JComboBox getJcmbTipoPrestacion() {
		if (jcmbTipoPrestacion == null) {
			jcmbTipoPrestacion = new JComboBox();
			jcmbTipoPrestacion.setForeground(new Color(0, 0, 0));
			jcmbTipoPrestacion.setLocation(new Point(9, 212));
			jcmbTipoPrestacion.setSize(new Dimension(297, 20));
			// Also editable; setEnabled casts this combo's editor component to JTextField in the
			// same way.
			jcmbTipoPrestacion.setEditable(true);
			jcmbTipoPrestacion.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbTipoPrestacion;
	}
	
	/**
	 * This method initializes jtxfContratante	
	 * 	
	 * @return JTextField
	 */
	public JTextField getJtxfContratante() {
		if (jtxfContratante == null) {
			jtxfContratante = new JTextField();
			jtxfContratante.setLocation(new Point(9, 126));
			// At 764 px wide from x = 9, the field ends at 773, leaving room for the date field at
			// 784.
			jtxfContratante.setSize(new Dimension(764, 20));
			jtxfContratante.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxfContratante;
	}
	
	/**
	 * This method initializes JFormattedTextField	
	 * 	
	 * @return fecha de contratación
	 */
	public JFormattedTextField getJtxfFechaContratacion() {
		if (jtxfFechaContratacion == null) {
			// The format is taken from SwingUtils.getFormatoMascaraFecha. PERSIST keeps whatever
			// was typed when focus leaves, without committing or reverting it, so getValue can lag
			// behind the visible text.
			jtxfFechaContratacion = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			jtxfFechaContratacion.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaContratacion.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaContratacion.setLocation(new Point(784, 126));
			jtxfFechaContratacion.setSize(new Dimension(105, 20));
			jtxfFechaContratacion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jtxfFechaContratacion;
	}
	
	/**
	 * This method initializes JTextField
	 * 	
	 * @return JTextField
	 */
	public JTextField getJtxfEntidadAseguradora() {
		if (jtxfEntidadAseguradora == null) {
			jtxfEntidadAseguradora = new JTextField();
			jtxfEntidadAseguradora.setLocation(new Point(9, 169));
			jtxfEntidadAseguradora.setSize(new Dimension(596, 20));
			jtxfEntidadAseguradora.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxfEntidadAseguradora;
	}
	
	/**
	 * This method initializes JTextField
	 * 	
	 * @return JTextField
	 */
	public JTextField getJtxfNumeroPoliza() {
		if (jtxfNumeroPoliza == null) {
			jtxfNumeroPoliza = new JTextField();
			jtxfNumeroPoliza.setLocation(new Point(615, 169));
			jtxfNumeroPoliza.setSize(new Dimension(274, 20));
			jtxfNumeroPoliza.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxfNumeroPoliza;
	}
	
	/**
	 * This method initializes JTextField
	 * 	
	 * @return JTextField
	 */
	public JTextField getJtxfDuracion() {
		if (jtxfDuracion == null) {
			jtxfDuracion = new JTextField();
			jtxfDuracion.setLocation(new Point(316, 212));
			jtxfDuracion.setSize(new Dimension(145, 20));
			jtxfDuracion.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxfDuracion;
	}

	/**
	 * This method initializes JTextField
	 * 	
	 * @return JTextField
	 */
	public JTextField getJtxfValorBeneficiario() {
		if (jtxfValorBeneficiario == null) {
			jtxfValorBeneficiario = new JTextField();
			jtxfValorBeneficiario.setLocation(new Point(684, 212));
			jtxfValorBeneficiario.setSize(new Dimension(205, 20));
			jtxfValorBeneficiario.setFont(new Font("Arial", Font.PLAIN, 13));
			// Right alignment is used for amounts; the total-value field's alignment is left as
			// the parent sets it.
			jtxfValorBeneficiario.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfValorBeneficiario;
	}

	/**
	 * This method initializes JCheckBox
	 * 	
	 * @return JCheckBox
	 */
	public JCheckBox getJchkCausaActosTerrorismoMisionesHumanitarias() {
		if (jchkCausaActosTerrorismoMisionesHumanitarias == null) {
			jchkCausaActosTerrorismoMisionesHumanitarias = new JCheckBox();
			// This is the only control in the panel given a component name, which getName returns.
			jchkCausaActosTerrorismoMisionesHumanitarias.setName("causaActosTerrorismoMisionesHumanitarias");
			jchkCausaActosTerrorismoMisionesHumanitarias.setText(
					" Marque esta casilla si el seguro trae causa en actos de terrorismo o " +
					"en servicios prestados en misiones internacionales humanitarias o de paz de carácter público");
			jchkCausaActosTerrorismoMisionesHumanitarias.setFont(new Font("Arial", Font.PLAIN, 11));
			// At 865 px wide from x = 7, the long text stays on one line across almost the full
			// panel width.
			jchkCausaActosTerrorismoMisionesHumanitarias.setSize(865, 15);
			jchkCausaActosTerrorismoMisionesHumanitarias.setLocation(7, 30);
		}
		return jchkCausaActosTerrorismoMisionesHumanitarias;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Only these seven controls are switched. The beneficiary combo, contract holder and
		// duration keep whatever state their own habilita methods last set.
		this.getJchkCausaActosTerrorismoMisionesHumanitarias().setEnabled(enabled);
		this.getJtxfEntidadAseguradora().setEnabled(enabled);
		this.getJtxfNumeroPoliza().setEnabled(enabled);
		this.getJcmbTipoPrestacion().setEnabled(enabled);
		super.getJtxfValorTotal().setEnabled(enabled);
		this.getJtxfValorBeneficiario().setEnabled(enabled);
		this.getJtxfFechaContratacion().setEnabled(enabled);
		
		// Both branches must set a background, because the colour is tied to the flag here in the
		// same way as in the habilita methods: white when editable, COLOR_RECUADRO_NO_ENFOCABLE
		// when not.
		if(enabled){
			// The date field is recoloured here like the other fields.
			this.getJtxfFechaContratacion().setBackground(Color.white);
			this.getJtxfEntidadAseguradora().setBackground(Color.white);
			this.getJtxfNumeroPoliza().setBackground(Color.white);
			// For the editable combo, the colour goes on its editor component. Opaque is off while
			// enabled and on while disabled, so the editor paints its own grey background only in
			// the disabled state.
			this.getJcmbTipoPrestacion().getEditor().getEditorComponent().setBackground(Color.white);
			((JTextField) this.getJcmbTipoPrestacion().getEditor().getEditorComponent()).setOpaque(false);
			super.getJtxfValorTotal().setBackground(Color.white);
			this.getJtxfValorBeneficiario().setBackground(Color.white);
		}else{
			this.getJtxfFechaContratacion().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfEntidadAseguradora().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfNumeroPoliza().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJcmbTipoPrestacion().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.getJcmbTipoPrestacion().getEditor().getEditorComponent()).setOpaque(true);
			super.getJtxfValorTotal().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfValorBeneficiario().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Habilita o deshabilita el combo de selección del beneficiario.
	 * 
	 * @param enabled Campo para habilitar o deshabilitar.
	 */
	public void habilitaBeneficiario(boolean enabled) {
		// This is the same enable-and-recolour sequence that setEnabled uses for the benefit-type
		// combo. It is called on its own, because setEnabled never touches the beneficiary combo.
		this.getJcmbBeneficiario().setEnabled(enabled);
		if(enabled){
			// The cast assumes the combo's editor component is a JTextField.
			this.getJcmbBeneficiario().getEditor().getEditorComponent().setBackground(Color.white);
			((JTextField) this.getJcmbBeneficiario().getEditor().getEditorComponent()).setOpaque(false);
		}else{
			this.getJcmbBeneficiario().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.getJcmbBeneficiario().getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	/**
	 * Habilita o deshabilita el texto para el contratante
	 * 
	 * @param enabled Campo para habilitar o deshabilitar.
	 */
	public void habilitaContratante(boolean enabled) {
		// The text is kept when the field is disabled; limpiarTextoContratante empties it
		// separately.
		this.getJtxfContratante().setEnabled(enabled);
		this.getJtxfContratante().setBackground((enabled ? Color.white : 
			JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE));
	}

	/**
	 * Habilita o deshabilita el texto para la duración
	 * 
	 * @param enabled Campo para habilitar o deshabilitar.
	 */
	public void habilitaDuracion(boolean enabled) {
		// Duration works like the contract holder: the enabled flag selects white or
		// COLOR_RECUADRO_NO_ENFOCABLE, and the text stays until limpiarTextoDuracion runs.
		this.getJtxfDuracion().setEnabled(enabled);
		this.getJtxfDuracion().setBackground((enabled ? Color.white : 
			JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE));
	}
	
	/**
	 * Limpia los campos del panel.
	 * 
	 * @param limpiarTipoBien si también se limpia la selección del tipo de bien
	 */
	public void limpiarPanel(boolean limpiarTipoBien) {
		// When limpiarTipoBien is false, the asset-type selection survives and only the fields
		// below it are reset.
		if (limpiarTipoBien) {
			this.getJcmbTipoBien().setSelectedIndex(-1);
		}
		// Index -1 leaves a combo with no selected item.
		this.getJcmbBeneficiario().setSelectedIndex(-1);
		this.getJcmbTipoPrestacion().setSelectedIndex(-1);
		this.limpiarTextoContratante();
		// The date is cleared with setText, which empties the visible text without calling
		// setValue.
		this.getJtxfFechaContratacion().setText("");
		this.getJtxfEntidadAseguradora().setText("");
		this.getJtxfNumeroPoliza().setText("");
		this.limpiarTextoDuracion();
		this.getJtxfValorTotal().setText("");
		this.getJtxfValorBeneficiario().setText("");
		// Unchecking the box ends the reset. No enabled state or background is changed anywhere in
		// this method.
		this.getJchkCausaActosTerrorismoMisionesHumanitarias().setSelected(false);
	}
	
	/**
	 * limpiarPanel calls this, and it is public, so the contract-holder text can also be emptied
	 * on its own.
	 */
	public void limpiarTextoContratante() {
		this.getJtxfContratante().setText("");
	}
	
	/**
	 * limpiarPanel calls this, and it is public, so the duration text can be emptied without
	 * clearing the rest of the panel.
	 */
	public void limpiarTextoDuracion() {
		this.getJtxfDuracion().setText("");
	}

}
