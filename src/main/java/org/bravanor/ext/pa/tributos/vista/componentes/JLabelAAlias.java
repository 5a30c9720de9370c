/*
 * Turns on text and shape antialiasing before the label paints, so its text is drawn smoothed.
 */
package org.bravanor.ext.pa.tributos.vista.componentes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * Etiqueta que dibuja su texto con suavizado (antialias), para los textos grandes.
 */
public class JLabelAAlias extends JLabel {

	private static final long serialVersionUID = 1L;

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// The hints are set on the given Graphics before delegating, so the normal label painting
		// picks them up.
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintComponent(g2);
	}
}
