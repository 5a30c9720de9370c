/*
 * Builds section A of the form: a titled, fixed-layout panel holding a single checkbox, created
 * lazily and cleared by limpiar.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.causaPresentacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelOpcionRegimenEspecial extends JPanel {

	private static final long serialVersionUID = 1L;

	private JCheckBox jchkOpcionRegEspecial = null;

	public PanelOpcionRegimenEspecial() {
		super();
		inicializar();
	}

	private void inicializar() {
		TitledBorder borde = BorderFactory.createTitledBorder(null, "A) Opción de aplicación del régimen especial", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
		borde.setTitleColor(Color.black);
		this.setLayout(null);
		this.setSize(new Dimension(990, 150));
		// A preferred height of 66 fits the single row at y=25 plus its height of 20, ending at
		// 45, with the border title above it.
		this.setPreferredSize(new Dimension(990, 66));
		this.setBorder(borde);
		this.add(getJchkOpcionRegEspecial(), null);
	}

	public JCheckBox getJchkOpcionRegEspecial() {
		// Created on first call and cached, so inicializar and outside callers share one checkbox.
		if (jchkOpcionRegEspecial == null) {
			jchkOpcionRegEspecial = new JCheckBox();
			jchkOpcionRegEspecial.setName("comunicacionOpcionRegimenEspecial");
			jchkOpcionRegEspecial.setText("Comunicación opción régimen especial");
			jchkOpcionRegEspecial.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkOpcionRegEspecial.setBounds(new Rectangle(20, 25, 253, 20));
			// Same shared warning tooltip as the new-entity options in PanelModificacion.
			jchkOpcionRegEspecial.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_OBLIGACION_LIBROS_REGISTROS);
		}
		return jchkOpcionRegEspecial;
	}
	
	/**
	 * Only unticks the box; no other state is kept here.
	 */
	public void limpiar(){
		this.getJchkOpcionRegEspecial().setSelected(false);
	}
}
