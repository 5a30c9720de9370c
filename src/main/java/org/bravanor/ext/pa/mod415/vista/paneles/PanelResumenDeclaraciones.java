/*
 * Shows the collective-filing summary: two read-only text fields, each with a label, holding the
 * total number of declarants and of declared parties under a titled border. The constructor builds
 * everything through initialize, which calls the lazy getters so both fields exist and sit in the
 * panel. Callers then write the totals into the fields through those getters.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel que contiene valores agregados de los datos contenidos
 * 
 */
public class PanelResumenDeclaraciones extends javax.swing.JPanel  {

	private JLabel jlblResumen = null;

	private JLabel jlblTotDeclarantes = null;

	private JLabel jlblTotDeclarados = null;

	private JTextField jtxfTotDeclarantes = null;

	private JTextField jtxfDeclarados = null;
						   
	/** Constructor por defecto */
	public PanelResumenDeclaraciones() {
		super();
		initialize();
	} 

	/** Proceso de inicialización de componentes */
	private void initialize() {

		// The title font and colour are set on the border object before it is installed, so they
		// apply from the first paint.
		TitledBorder tbBorde = BorderFactory.createTitledBorder(
				null, "3. - Presentación Colectiva ", TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, null, null);
				tbBorde.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 13));
				tbBorde.setTitleColor(Color.black);

		jlblTotDeclarados = new JLabel();
		jlblTotDeclarados.setText("Número total de declarados: ");
		jlblTotDeclarados.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		jlblTotDeclarados.setBounds(new Rectangle(274, 67, 198, 14));

		jlblTotDeclarantes = new JLabel();
		jlblTotDeclarantes.setText("Número total de declarantes: ");
		jlblTotDeclarantes.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		jlblTotDeclarantes.setBounds(new Rectangle(274, 34, 198, 14));

		// The leading spaces push the visible words rightward inside the 264-pixel label, which
		// spans x 8 to 272 and ends just before the count labels at x 274.
		jlblResumen = new JLabel();
		jlblResumen.setText("                Resumen de datos : ");
		jlblResumen.setBounds(new Rectangle(8, 51, 264, 14));
		jlblResumen.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));

		// With a null layout each child keeps its own bounds. The labels end at x 472 and the
		// fields start at x 474. Each field's y sits a few pixels above its label's so the text
		// lines up: 32 against 34, and 64 against 67.
		this.setLayout(null);
		this.setSize(990, 120);
		this.setPreferredSize(new Dimension(990, 120));
		this.setBorder(tbBorde);
		this.setBorder(tbBorde);
		this.add(jlblResumen, null);
		this.add(jlblTotDeclarantes, null);
		this.add(jlblTotDeclarados, null);
		this.add(getJtxfTotDeclarantes(), null);
		this.add(getJtxfDeclarados(), null);
	}

	/** 
	 * Obtiene el campo de texto donde se mostrará el valor de declarantes
	 * utilizados para la presentación colectiva
	 */
	public JTextField getJtxfTotDeclarantes() {
		if (jtxfTotDeclarantes == null) {
			jtxfTotDeclarantes = new JTextField();
			// The field is not editable but stays enabled, so the number keeps the normal text
			// colour instead of Swing's greyed disabled look; setFocusable(false) also keeps it
			// out of keyboard focus traversal.
			jtxfTotDeclarantes.setEditable(false);
			jtxfTotDeclarantes.setEnabled(true);
			jtxfTotDeclarantes.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotDeclarantes.setBounds(new Rectangle(474, 32, 82, 19));
			jtxfTotDeclarantes.setBackground(new Color(255, 255, 216));
			jtxfTotDeclarantes.setFocusable(false);
		}
		return jtxfTotDeclarantes;
	}

	/**
	 * Obtiene el campo de texto donde se mostrará el valor de declarados
	 * utilizados para la presentación colectiva.
	 */
	public JTextField getJtxfDeclarados() {
		// Same read-only, non-focusable setup as the declarants field, placed 32 pixels lower to
		// sit beside the declared-parties label.
		if (jtxfDeclarados == null) {
			jtxfDeclarados = new JTextField();
			jtxfDeclarados.setEditable(false);
			jtxfDeclarados.setForeground(Color.black);
			jtxfDeclarados.setBackground(new Color(255, 255, 216));
			jtxfDeclarados.setHorizontalAlignment(JTextField.RIGHT);
			jtxfDeclarados.setBounds(new Rectangle(474, 64, 82, 19));
			jtxfDeclarados.setEnabled(true);
			jtxfDeclarados.setFocusable(false);
		}
		return jtxfDeclarados;
	}
	
	public void actualizar() {

	}
}
