/*
 * Provides an abstract titled container that holds a PanelDatosIdentificativos without a border
 * and leaves subclasses to add further panels and clear them. Construction sets the border, the
 * null layout and the size, adds the inner panel, then calls addPaneles. limpiar clears the inner
 * panel before calling limpiarPaneles.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public abstract class PanelDatosIdentificativosyTributarios extends JPanel {

	private static final long serialVersionUID = -2782199303134016247L;

	/**
	 * The default 844x184 is the inner panel's 834x170 plus 10 px of width and 14 px of height,
	 * which matches the inner panel's offset at (5,14).
	 */
	public static final int ANCHO_PANEL = 844;
	public static final int ALTO_PANEL = 184;
	
	private PanelDatosIdentificativos panelDatosIdentificativos;
	
	public PanelDatosIdentificativosyTributarios() {
		this(" Datos identificativos ", ANCHO_PANEL, ALTO_PANEL);
	}

	public PanelDatosIdentificativosyTributarios(int ancho, int alto) {
		this(" Datos identificativos ", ancho, alto);
	}
	
	public PanelDatosIdentificativosyTributarios(String titulo, int ancho, int alto) {
		inicializar(titulo, ancho, alto);
	}
	
	private void inicializar(String titulo, int ancho, int alto) {
		TitledBorder titledBorder = null;
		// A null title gives no border.
		if ( titulo != null ) {
			titledBorder = BorderFactory.createTitledBorder( null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null );
			titledBorder.setTitleFont( JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12 );
			titledBorder.setTitleColor( Color.black );
		}
		this.setBorder( titledBorder );
		this.setLayout( null );
		this.setDimension( new Dimension(ancho, alto ) );
		this.add( getPanelDatosIdentificativos() );
		// addPaneles runs from the superclass constructor, before any subclass field initializers,
		// so overrides cannot rely on their own fields being initialized.
		addPaneles();
	}
	
	private void setDimension( Dimension dimension ) {
		this.setSize( dimension );
		this.setPreferredSize( dimension );
	}
	
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if ( panelDatosIdentificativos == null ) {
			// Passes false because this panel already draws the title, so the inner panel has no
			// border.
			panelDatosIdentificativos = new PanelDatosIdentificativos(false);
			panelDatosIdentificativos.setLocation(5, 14);
		}
		return panelDatosIdentificativos;
	}

	public void limpiar() {
		getPanelDatosIdentificativos().limpiar();
		limpiarPaneles();
	}
	
	public abstract void addPaneles();	
	public abstract void limpiarPaneles();
	
}
