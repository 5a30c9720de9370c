/*
 * Abstract base for fixed-size Swing panels with absolute layout and an optional bold titled
 * border. Construction sets the border, layout and size, then calls the subclass's addPaneles so
 * it can place its own children. Subclasses also supply limpiarPaneles to reset their contents.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public abstract class PanelDatosBase extends JPanel {

	private static final long serialVersionUID = 4681333769164926014L;
	
	public static final String MENSAJE_CHECKBOX_TOOL_TIP = "Marque si la respuesta es afirmativa";

	public static final int ANCHO_PANEL = 950;
	public static final int ALTO_PANEL = 550;

	public PanelDatosBase() {
		// Default size is 950x550 with no title.
		this(null, ANCHO_PANEL, ALTO_PANEL);
	}

	public PanelDatosBase(int ancho, int alto) {
		this(null, ancho, alto);
	}

	public PanelDatosBase(String titulo, int ancho, int alto) {
		this.inicializar(titulo, ancho, alto);
	}

	private void inicializar(String titulo, int ancho, int alto) {
		TitledBorder titledBorder = null;
		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo,
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}

		this.setBorder(titledBorder);
		// Null layout, so children added by addPaneles must set their own bounds.
		this.setLayout(null);

		this.setDimension(new Dimension(ancho, alto));
		
		// Runs inside the superclass constructor, before any subclass field initializer or
		// constructor body. An addPaneles override sees those fields still at their default
		// values.
		this.addPaneles();
	}

	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
	
	public abstract void addPaneles();
	
	public abstract void limpiarPaneles();
}
