package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Representa el apartado '1 - Período de liquidación'.
 */
public class PanelPeriodoLiquidacion extends JPanel {

	// //////////////////////////////////////////////////////////////////////////
	// Campos/atributos de la clase
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Atributo 'serialVersionUID'
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Ancho por defecto para el panel
	 */
	public static final int ANCHO_PANEL = 470;

	/**
	 * Alto por defecto para el panel
	 */
	public static final int ALTO_PANEL = 122;

	/** Etiqueta para 'Período' */
	private JLabel jlblPeriodo = null;
	/** Etiqueta para 'Ejercicio' */
	private JLabel jlblEjercicio = null;

	/** Etiqueta 'Justificante' */
	private JLabel jlblJustificante = null;

	/** 'Combo' para elegir el 'Período' */
	private JComboBox<String> jcmbPeriodo = null;

	/** Caja de selección para 'Complementaria' */
	private JCheckBox jchkComplementaria = null;
	/** Caja de selección para 'Sustitutiva' */
	private JCheckBox jchkSustitutiva = null;
	/** Caja de selección para 'Concurso de acreedores' */
	private JCheckBox jchkAcreedores = null;

	private JCheckBox jchkDevolucionSustitutiva = null;

	private JCheckBox jchkReintegroSustitutiva = null;

	/** Caja de texto para indicar el 'Justificante' */
	private JTextField jtxfJustificante = null;

	/** Caja de texto para 'Ejercicio' */
	private JTextField jtxfEjercicio = null;

	// //////////////////////////////////////////////////////////////////////////
	// Constructores
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Creación de un panel con título (con negrita) utilizando los tamaños por defecto.
	 *
	 * @param titulo Título para el panel.
	 * @param complementaria Si debe incluir la caja para indicar que una autoliquidación es complementaria.
	 * @param sustitutiva Si debe incluir la caja para indicar que una autoliquidación es sustitutiva.
	 * @param cAcreedores Si debe incluir la caja para indicar concurso de acreedores.
	 * @param devolucionSustitutiva Si debe incluir la caja de solicitud de devolución sustitutiva.
	 * @param reintegroSustitutiva Si debe incluir la caja de solicitud de reintegro sustitutiva.
	 */
	public PanelPeriodoLiquidacion(String titulo, boolean complementaria, boolean sustitutiva, boolean cAcreedores,
			boolean devolucionSustitutiva, boolean reintegroSustitutiva) {
		this(titulo, PanelPeriodoLiquidacion.ANCHO_PANEL, PanelPeriodoLiquidacion.ALTO_PANEL, complementaria,
				sustitutiva, cAcreedores, devolucionSustitutiva, reintegroSustitutiva);
	}

	/**
	 * Creación de un panel con el título por defecto (con negrita) utilizando los tamaños por defecto.
	 *
	 * @param complementaria Si debe incluir la caja para indicar que una autoliquidación es complementaria.
	 * @param sustitutiva Si debe incluir la caja para indicar que una autoliquidación es sustitutiva.
	 * @param cAcreedores Si debe incluir la caja para indicar concurso de acreedores.
	 * @param devolucionSustitutiva Si debe incluir la caja de solicitud de devolución sustitutiva.
	 * @param reintegroSustitutiva Si debe incluir la caja de solicitud de reintegro sustitutiva.
	 */
	public PanelPeriodoLiquidacion(boolean complementaria, boolean sustitutiva, boolean cAcreedores,
			boolean devolucionSustitutiva, boolean reintegroSustitutiva) {

		// The spaces around the default title pad it inside the border line.
		this(" 1 - Período de liquidación ", PanelPeriodoLiquidacion.ANCHO_PANEL, PanelPeriodoLiquidacion.ALTO_PANEL,
				complementaria, sustitutiva, cAcreedores, devolucionSustitutiva, reintegroSustitutiva);
	}

	/**
	 * Creación de un panel con título (con negrita).
	 *
	 * @param titulo
	 * @param ancho
	 * @param alto
	 * @param complementaria
	 * @param sustitutiva
	 * @param cAcreedores Si debe incluir la caja para indicar concurso de acreedores.
	 * @param devolucionSustitutiva Si debe incluir la caja de solicitud de devolución sustitutiva.
	 * @param reintegroSustitutiva Si debe incluir la caja de solicitud de reintegro sustitutiva.
	 */
	public PanelPeriodoLiquidacion(String titulo, int ancho, int alto, boolean complementaria, boolean sustitutiva,
			boolean cAcreedores, boolean devolucionSustitutiva, boolean reintegroSustitutiva) {

		super();

		inicializar(titulo, ancho, alto, complementaria, sustitutiva, cAcreedores, devolucionSustitutiva,
				reintegroSustitutiva);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Métodos principales
	// //////////////////////////////////////////////////////////////////////////

	private void inicializar(String titulo, int ancho, int alto, boolean complementaria, boolean sustitutiva,
			boolean cAcreedores, boolean devolucionSustitutiva, boolean reintegroSustitutiva) {

		// Creacion del panel
		TitledBorder titledBorder = null;
		// A null title leaves the panel with no border at all (setBorder(null)).
		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.BLACK);
		}

		setBorder(titledBorder);

		// Absolute positioning: every child needs explicit bounds, which are set in the lazy
		// getters or adjusted below.
		setLayout(null);
		// With a null layout, the size is what is drawn. The preferred size is what an enclosing
		// layout manager uses, so both are set.
		setDimension(new Dimension(ancho, alto));

		// Componentes
		add(getJlblEjercicio(), null);
		add(getJtxfEjercicio(), null);
		add(getJlblPeriodo(), null);
		add(getJcmbPeriodo(), null);

		// The justificante label and field are shared by the complementaria, sustitutiva and
		// reintegro options. Adding a component that is already a child only moves it to the end
		// of the child list; it does not duplicate it.
		if (complementaria) {

			// Caja de selección: complementaria
			add(getJchkComplementaria(), null);

			// Etiqueta: justificante
			add(getJlblJustificante(), null);

			// Caja de texto: justificante
			add(getJtxfJustificante(), null);
		}

		if (sustitutiva) {

			// Caja de selección: sustitutiva
			if (complementaria) {
				// With complementaria present, that box takes y=85, so sustitutiva moves up to
				// y=65, above it.
				getJchkSustitutiva().setBounds(10, 65, 215, 20);

				add(getJchkSustitutiva(), null);
			} else {
				// Without complementaria, sustitutiva takes the y=85 slot next to the
				// justificante.
				getJchkSustitutiva().setBounds(10, 85, 215, 20);

				add(getJchkSustitutiva(), null);

				// Etiqueta: justificante
				add(getJlblJustificante(), null);

				// Caja de texto: justificante
				add(getJtxfJustificante(), null);
			}

		}

		// This box sits at (10, 60), the same bounds used by the devolución box.
		if (cAcreedores) {
			// Caja de selección: concurso de acreedores
			add(getJchkAcreedores(), null);
		}

		if (devolucionSustitutiva) {
			add(getJchkDevolucionSustitutiva(), null);
		}

		if (reintegroSustitutiva) {
			add(getJchkReintegroSustitutiva(), null);
			// The justificante moves up from y=85 to y=78 to line up with the reintegro box. The
			// instances are shared, so the move also applies when another option added them.
			getJlblJustificante().setBounds(225, 78, 87, 20);
			getJtxfJustificante().setBounds(312, 78, 148, 20);

			// Etiqueta: justificante
			add(getJlblJustificante(), null);

			// Caja de texto: justificante
			add(getJtxfJustificante(), null);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Getters/Setters
	// //////////////////////////////////////////////////////////////////////////

	private void setDimension(Dimension dimension) {
		setSize(dimension);
		setPreferredSize(dimension);
	}

	/**
	 * Método 'getJlblJustificante'
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblJustificante() {
		// Lazy creation: the first call builds the component and later calls return the same
		// instance. Bounds changed in inicializar therefore stick.
		if (jlblJustificante == null) {
			jlblJustificante = new JLabel();
			jlblJustificante.setSize(new Dimension(87, 20));
			jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblJustificante.setText("Nº Justificante");
			jlblJustificante.setBounds(225, 85, 87, 20);
		}
		return jlblJustificante;
	}

	/**
	 * Método 'getJtxfJustificante'
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfJustificante() {
		if (jtxfJustificante == null) {
			// The field is created as a JFormattedTextField but exposed as a JTextField.
			jtxfJustificante = new JFormattedTextField();
			jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setBounds(312, 85, 148, 20);
			jtxfJustificante.setName("justificanteComplementario");
			jtxfJustificante.setHorizontalAlignment(SwingConstants.LEFT);
			// It starts read-only; habilitaJustificante switches editing on and off.
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfJustificante;
	}

	/**
	 * Método 'getJlblEjercicio'
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblEjercicio() {
		if (jlblEjercicio == null) {
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblEjercicio.setBounds(14, 30, 56, 20);
		}
		return jlblEjercicio;
	}

	/**
	 * Método 'getJtxfEjercicio'
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfEjercicio() {
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfEjercicio.setPreferredSize(new Dimension(47, 20));
			jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Display only: it can neither be edited nor take focus.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfEjercicio.setBounds(84, 30, 47, 20);
		}
		return jtxfEjercicio;
	}

	/**
	 * Método 'getJlblPeriodo'
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblPeriodo() {
		if (jlblPeriodo == null) {
			jlblPeriodo = new JLabel();
			jlblPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblPeriodo.setText("Período");
			jlblPeriodo.setBounds(225, 30, 43, 20);
		}
		return jlblPeriodo;
	}

	/**
	 * Método 'getJcmbPeriodo'
	 *
	 * @return javax.swing.JComboBox
	 */
	public JComboBox<String> getJcmbPeriodo() {
		if (jcmbPeriodo == null) {
			jcmbPeriodo = new JComboBox<>();
			jcmbPeriodo.setName("periodo");
			jcmbPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Up to 20 entries are shown before the popup list scrolls.
			jcmbPeriodo.setMaximumRowCount(20);
			jcmbPeriodo.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Editable, so values not in the list can be typed in.
			jcmbPeriodo.setEditable(true);
			jcmbPeriodo.setBounds(312, 30, 52, 20);
		}
		return jcmbPeriodo;
	}

	/**
	 * Caja de selección para 'Autoliquidación complementaria'
	 *
	 * @return JCheckBox
	 */
	public JCheckBox getJchkComplementaria() {
		if (jchkComplementaria == null) {
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("autoLiquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkComplementaria.setBounds(10, 85, 215, 20);
		}
		return jchkComplementaria;
	}

	/**
	 * Caja de selección para 'Declaración sustitutiva'
	 *
	 * @return JCheckBox
	 */
	public JCheckBox getJchkSustitutiva() {
		if (jchkSustitutiva == null) {
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setName("sustitutiva");
			jchkSustitutiva.setText("Declaración sustitutiva");
			jchkSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSustitutiva.setBounds(10, 60, 215, 20);
		}
		return jchkSustitutiva;
	}

	/**
	 * Caja de selección para 'Concurso de acreedores'
	 *
	 * @return jchkAcreedores
	 */
	public JCheckBox getJchkAcreedores() {
		if (jchkAcreedores == null) {
			jchkAcreedores = new JCheckBox();
			jchkAcreedores.setName("acreedores");
			jchkAcreedores.setText("Concurso de acreedores");
			jchkAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkAcreedores.setBounds(10, 60, 215, 20);
		}
		return jchkAcreedores;
	}

	/**
	 * @return jchkDevolucionSustitutiva
	 */
	public JCheckBox getJchkDevolucionSustitutiva() {
		if (jchkDevolucionSustitutiva == null) {
			jchkDevolucionSustitutiva = new JCheckBox();
			jchkDevolucionSustitutiva.setName("devolucionSustitutiva");
			jchkDevolucionSustitutiva.setText("Solicitud de devolución sustitutiva");
			jchkDevolucionSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkDevolucionSustitutiva.setBounds(10, 60, 215, 20);
		}
		return jchkDevolucionSustitutiva;
	}

	/**
	 * @return jchkReintegroSustitutiva
	 */
	public JCheckBox getJchkReintegroSustitutiva() {
		if (jchkReintegroSustitutiva == null) {
			jchkReintegroSustitutiva = new JCheckBox();
			jchkReintegroSustitutiva.setName("solicitudSustitutiva");
			jchkReintegroSustitutiva.setText("Solicitud de reintegro sustitutiva");
			jchkReintegroSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkReintegroSustitutiva.setBounds(10, 78, 215, 20);
		}
		return jchkReintegroSustitutiva;
	}

	/**
	 * Habilita o deshabilita la edición del justificante; al deshabilitarla se vacía su contenido.
	 *
	 * @param enabled
	 */
	public void habilitaJustificante(boolean enabled) {

		getJtxfJustificante().setEditable(enabled);
		// The field stays focusable in both states, even when it is not editable.
		getJtxfJustificante().setFocusable(true);
		if (enabled) {
			getJtxfJustificante().setBackground(Color.WHITE);
		} else {
			// Disabling also clears the text, so no stale justificante stays in the field.
			getJtxfJustificante().setText("");
			getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
