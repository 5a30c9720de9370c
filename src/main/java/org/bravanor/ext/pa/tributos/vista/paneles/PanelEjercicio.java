/*
 * Builds a fixed-size form block: a locked Ejercicio field, optional complementaria and
 * sustitutiva check boxes each with a separate label, and a justificante field that starts
 * read-only. It uses no layout manager, so every component is placed by the pixel bounds set in
 * its lazy getter. The constructor flags decide which check boxes are added to the panel, but
 * their public getters still create the components on demand even when they were not added.
 * habilitaJustificante later switches the justificante field between editable and locked.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/* Ejercicio */
public class PanelEjercicio extends JPanel
{
	private static final long serialVersionUID = 1L;

	public static final int ANCHO_PANEL = 470;

	public static final int ALTO_PANEL = 122;

	private JLabel jlblEjercicio = null;

	private JLabel jlblComplementaria = null;

	private JLabel jlblSustitutiva = null;

	private JLabel jlblJustificante = null;

	private JCheckBox jchkSustitutiva = null;

	private JCheckBox jchkComplementaria = null;

	private JTextField jtxfJustificante = null;

	private JTextField jtxfEjercicio = null;

	public PanelEjercicio(boolean complementaria, boolean sustitutiva)
	{
		// Uses the default title and the default 470 x 122 size.
		this(" 1 - Ejercicio ", ANCHO_PANEL, ALTO_PANEL, complementaria, sustitutiva);
	}

	public PanelEjercicio(String titulo, int ancho, int alto, boolean complementaria, boolean sustitutiva)
	{
		super();
		inicializar(titulo, ancho, alto, complementaria, sustitutiva);
	}

	private void inicializar(String titulo, int ancho, int alto, boolean complementaria, boolean sustitutiva)
	{
		TitledBorder titledBorder = null;
		// A null title leaves the border null, so setBorder below removes any border.
		if (titulo != null)
		{
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.BLACK);
		}

		setBorder(titledBorder);
		// With a null layout, positions come only from each component's setBounds, so moving a
		// component means editing its coordinates.
		setLayout(null);

		// Both size and preferred size are set, so a parent that uses a layout manager also gets
		// these dimensions.
		setDimension(new Dimension(ancho, alto));

		add(getJlblEjercicio(), null);
		add(getJtxfEjercicio(), null);

		// Each check box shares a row with its label: the box sits at x 14 and is 20 px wide, and
		// the label at x 40; complementaria uses y 48 and sustitutiva y 75.
		if (complementaria)
		{
			add(getJlblComplementaria(), null);
			add(getJchkComplementaria(), null);
		}

		if (sustitutiva)
		{
			add(getJlblSustitutiva(), null);
			add(getJchkSustitutiva(), null);
		}

		add(getJlblJustificante(), null);
		add(getJtxfJustificante(), null);
	}

	private void setDimension(Dimension dimension)
	{
		setSize(dimension);
		setPreferredSize(dimension);
	}

	/* Etiqueta Ejercicio */
	private JLabel getJlblEjercicio()
	{
		if (jlblEjercicio == null)
		{
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblEjercicio.setBounds(20, 20, 56, 20);
		}

		return jlblEjercicio;
	}

	/* Ejercicio */
	public JTextField getJtxfEjercicio()
	{
		if (jtxfEjercicio == null)
		{
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
			// Under the null layout the preferred size has no effect; the bounds set below decide
			// the real size.
			jtxfEjercicio.setPreferredSize(new Dimension(47, 20));
			jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Neither focusable nor editable, so its value can only be set from code through this
			// getter.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfEjercicio.setBounds(84, 20, 47, 20);
		}

		return jtxfEjercicio;
	}

	/* Etiqueta Complementaria */
	private JLabel getJlblComplementaria()
	{
		if (jlblComplementaria == null)
		{
			jlblComplementaria = new JLabel();
			jlblComplementaria.setText("Declaración complementaria");
			jlblComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblComplementaria.setBounds(40, 48, 181, 20);
		}

		return jlblComplementaria;
	}

	/* Complementaria */
	public JCheckBox getJchkComplementaria()
	{
		if (jchkComplementaria == null)
		{
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("autoLiquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The 20-pixel bounds leave room only for the box, so the text set above is not
			// visible; the user reads the separate label beside it.
			jchkComplementaria.setBounds(14, 48, 20, 20);
		}

		return jchkComplementaria;
	}

	/* Etiqueta Sustitutiva */
	private JLabel getJlblSustitutiva()
	{
		if (jlblSustitutiva == null)
		{
			jlblSustitutiva = new JLabel();
			jlblSustitutiva.setText("Declaración sustitutiva");
			jlblSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblSustitutiva.setBounds(40, 75, 150, 20);
		}

		return jlblSustitutiva;
	}

	/* Sustitutiva */
	public JCheckBox getJchkSustitutiva()
	{
		if (jchkSustitutiva == null)
		{
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setName("autoLiquidacionSustitutiva");
			jchkSustitutiva.setText("Autoliquidación sustitutiva");
			jchkSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSustitutiva.setBounds(14, 75, 20, 20);
		}

		return jchkSustitutiva;
	}

	/* Etiqueta número de justificante */
	private JLabel getJlblJustificante()
	{
		if (jlblJustificante == null)
		{
			jlblJustificante = new JLabel();
			jlblJustificante.setSize(new Dimension(87, 20));
			jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblJustificante.setText("Nº Justificante");
			jlblJustificante.setBounds(301, 48, 87, 20);
		}

		return jlblJustificante;
	}

	/* Justificante */
	public JTextField getJtxfJustificante()
	{
		if (jtxfJustificante == null)
		{
			jtxfJustificante = new JFormattedTextField();
			jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setBounds(270, 75, 148, 20);
			jtxfJustificante.setName("justificanteComplementario");
			jtxfJustificante.setHorizontalAlignment(JFormattedTextField.LEFT);
			// Starts locked, with the same background as the Ejercicio field; habilitaJustificante
			// unlocks it.
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfJustificante;
	}

	public void habilitaJustificante(boolean enabled)
	{
		// Reads the field directly, which works because inicializar always creates and adds it.
		// Enabling makes it editable, focusable and white; disabling restores the locked look from
		// getJtxfJustificante.
		jtxfJustificante.setEditable(enabled);
		if (enabled)
		{
			jtxfJustificante.setBackground(Color.WHITE);
			jtxfJustificante.setFocusable(enabled);
		}
		else
		{
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setFocusable(enabled);
		}
	}
}
