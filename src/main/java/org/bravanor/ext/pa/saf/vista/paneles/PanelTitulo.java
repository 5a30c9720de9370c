package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
 * Clase que representa al panel que contiene el título del formulario.
 * 
 * 
 */
public class PanelTitulo extends JPanel {

	/**
	 * Constante que define al UID de serialización.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Atributo que representa la etiqueta del título del panel.
	 */
	private JLabel jlblTitulo;

	/**
	 * Atributo que representa el título del formulario
	 */
	private String titulo = null;

	/**
	 * Método encargado de generar una nueva instancia de la clase. El panel se
	 * sitúa por defecto con el título del formulario para "Otros modelos".
	 */
	public PanelTitulo() {
		// A null title makes the label show the default text for other models.
		this(null);
	}

	/**
	 * Método encargado de generar una nueva instancia de la clase.
	 * 
	 * @param titulo
	 */
	public PanelTitulo(String titulo) {
		this.titulo = titulo;
		inicializar();
	}

	/**
	 * Método encargado de inicializar el panel que contiene el título del
	 * formulario.
	 */
	private void inicializar() {
		// The border title is empty, so the border only frames the label.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		setLayout(null);
		setSize(834, 170);
		setPreferredSize(new Dimension(550, 30));
		setBorder(titledBorder);
		add(getJlblDenominacion(), null);
	}

	/**
	 * Unlike the lazy getters elsewhere, this makes a new label on every call and overwrites
	 * jlblTitulo. The panel shows the instance added in inicializar.
	 */
	public JLabel getJlblDenominacion() {
		jlblTitulo = new JLabel();
		jlblTitulo.setHorizontalAlignment(JLabel.CENTER);
		jlblTitulo.setFont(new Font("Arial", Font.BOLD, 12));
		// StringUtils.isEmpty treats both null and "" as empty, so either gives the default text.
		jlblTitulo
				.setText(StringUtils.isEmpty(titulo) ? "Solicitud de fraccionamiento - Otros Modelos"
						: titulo);
		jlblTitulo.setSize(new Dimension(530, 15));
		jlblTitulo.setLocation(new Point(10, 8));
		return jlblTitulo;
	}
}
