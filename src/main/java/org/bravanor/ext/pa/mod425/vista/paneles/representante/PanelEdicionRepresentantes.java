/*
 * Lays out the editor for one representative on an absolutely positioned 836 by 355 panel. A
 * personal-data block sits at the top, an address block below it and a notary and
 * power-of-attorney row further down, with four action buttons in one row along the bottom. Each
 * child is built lazily by its getter and cached, so the constructor and outside callers share the
 * same instances. Each button carries its action as its component name, and only Nuevo starts
 * enabled. limpiarPanel clears the three data blocks but leaves the buttons' enabled state as it
 * is.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.representante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelDatosPersonales;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Edición de un representante: datos personales, domicilio (persona física), notaría y poder
 * (persona jurídica) y los botones Nuevo, Modificar, Eliminar y Cancelar.
 */
public class PanelEdicionRepresentantes extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelDatosPersonales panelDatosPersonales = null;
	private PanelRepresentantePersonasFisicas panelRepresentantePersonasFisicas = null;
	private PanelRepresentantePersonasJuridicas panelRepresentantePersonasJuridicas = null;
	/**
	 * Package-private, so classes in this package can read the field directly; it stays null until
	 * getJbtnNuevo has run, which the constructor does.
	 */
	JButton jbtnNuevo = null;
	private JButton jbtnModificar = null;
	private JButton jbtnEliminar = null;
	private JButton jbtnCancelar = null;

	public PanelEdicionRepresentantes() {
		super();
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Edición de representante",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.BLACK);
		this.setBorder(titledBorder);
		// With a null layout every child must carry its own bounds; the address and notary panels
		// size themselves in their constructors, and the getters below only place them.
		this.setLayout(null);
		// Size covers placement inside a null-layout parent; preferred size covers layout managers
		// and scroll panes that ask for it.
		this.setSize(836, 355);
		this.setPreferredSize(new Dimension(836, 355));
		this.add(getPanelDatosPersonales(), null);
		this.add(getPanelRepresentantePersonasFisicas(), null);
		this.add(getPanelRepresentantePersonasJuridicas(), null);
		this.add(getJbtnNuevo(), null);
		this.add(getJbtnModificar(), null);
		this.add(getJbtnEliminar(), null);
		this.add(getJbtnCancelar(), null);
	}

	public PanelDatosPersonales getPanelDatosPersonales() {
		if (panelDatosPersonales == null) {
			panelDatosPersonales = new PanelDatosPersonales();
			panelDatosPersonales.setLocation(new Point(4, 20));
		}
		return panelDatosPersonales;
	}

	public PanelRepresentantePersonasFisicas getPanelRepresentantePersonasFisicas() {
		if (panelRepresentantePersonasFisicas == null) {
			panelRepresentantePersonasFisicas = new PanelRepresentantePersonasFisicas();
			// The address block is 110 high, so it spans y 90 to 200, leaving a 10-pixel gap
			// before the notary row at 210.
			panelRepresentantePersonasFisicas.setLocation(new Point(8, 90));
		}
		return panelRepresentantePersonasFisicas;
	}

	public PanelRepresentantePersonasJuridicas getPanelRepresentantePersonasJuridicas() {
		if (panelRepresentantePersonasJuridicas == null) {
			panelRepresentantePersonasJuridicas = new PanelRepresentantePersonasJuridicas();
			// The notary row is 30 high and ends at y 240, well above the buttons at y 310.
			panelRepresentantePersonasJuridicas.setLocation(new Point(8, 210));
		}
		return panelRepresentantePersonasJuridicas;
	}

	/**
	 * Gives every button the same 110 by 25 size at y 310. Callers step x by 120 (180, 300, 420,
	 * 540), which leaves 10 pixels between buttons. The name holds accion.toString(), so the
	 * action can be recovered from the component through getName().
	 */
	private JButton crearBoton(String texto, JFrameModeloComun.Accion accion, int x) {
		JButton boton = new JButton(texto);
		boton.setName(accion.toString());
		boton.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		boton.setBounds(x, 310, 110, 25);
		return boton;
	}

	public JButton getJbtnNuevo() {
		if (jbtnNuevo == null) {
			jbtnNuevo = crearBoton("Nuevo", JFrameModeloComun.Accion.ANADIR_REPRESENTANTE, 180);
		}
		return jbtnNuevo;
	}

	public JButton getJbtnModificar() {
		if (jbtnModificar == null) {
			jbtnModificar = crearBoton("Modificar", JFrameModeloComun.Accion.MODIFICAR_REPRESENTANTE, 300);
			// Starts disabled; on a fresh panel only Nuevo is usable.
			jbtnModificar.setEnabled(false);
		}
		return jbtnModificar;
	}

	public JButton getJbtnEliminar() {
		if (jbtnEliminar == null) {
			jbtnEliminar = crearBoton("Eliminar", JFrameModeloComun.Accion.ELIMINAR_REPRESENTANTE, 420);
			jbtnEliminar.setEnabled(false);
		}
		return jbtnEliminar;
	}

	public JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = crearBoton("Cancelar", JFrameModeloComun.Accion.CANCELAR_REPRESENTANTE, 540);
			jbtnCancelar.setEnabled(false);
		}
		return jbtnCancelar;
	}

	/**
	 * Clears field contents through each block's own limpiarPanel; buttons and the enabled state
	 * of the blocks are not changed here.
	 */
	public void limpiarPanel() {
		getPanelDatosPersonales().limpiarPanel();
		getPanelRepresentantePersonasFisicas().limpiarPanel();
		getPanelRepresentantePersonasJuridicas().limpiarPanel();
	}
}
