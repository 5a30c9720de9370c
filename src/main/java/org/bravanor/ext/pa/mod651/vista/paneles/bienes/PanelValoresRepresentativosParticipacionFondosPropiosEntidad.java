/*
 * Builds a data-entry panel for one asset. The constructor calls inicializar, which adds two sets
 * of components. The first set is inherited from PanelDatosBien: asset type, right, ganancial,
 * description, donor ownership, percentage, total and declared values. The second is five label
 * and text field pairs created here for the issuer NIF, the issuer name, the depository entity,
 * the number of titles and the quoted value. Each inherited component is placed by an overriding
 * getter, which takes the component from the superclass getter, sets its size and position, and
 * returns it. The layout is therefore reapplied on every call, not just once. The components sit
 * on four rows with the label above the field, at y 20/38, 64/81, 107/124 and 150/167.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;

public class PanelValoresRepresentativosParticipacionFondosPropiosEntidad extends PanelDatosBien {
	/**
	 * Label and field pairs built lazily by their getters. Each stays null until its getter is
	 * first called, which inicializar does for all of them.
	 */
	private JLabel jlblNifEmisor = null;
	private JLabel jlblRazonSocialEmisor = null;
	private JLabel jlblEntidadDepositaria = null;
	private JLabel jlblNumeroTitulos = null;
	private JLabel jlblValorCotizacion = null;
	private JTextField jtxfNifEmisor;
	private JTextField jtxfRazonSocialEmisor;
	private JTextField jtxfEntidadDepositaria;
	private JTextField jtxfNumeroTitulos;
	private JTextField jtxfValorCotizacion;
	
	public PanelValoresRepresentativosParticipacionFondosPropiosEntidad() {
		super();
		this.setToolTipText("");
		inicializar();
	}

	/**
	 * Every add goes through a getter, so each component already has its bounds when it is added.
	 * The null constraint leaves placement to those bounds.
	 */
	private void inicializar() {
		add(getJlblTipoBien(), null);
		add(getJcmbTipoBien(), null);		
		add(getJlblDerecho(), null);
		add(getJcmbDerecho(), null);
		add(getJlblGanancial(), null);
		add(getJcmbGanancial(), null);
		add(getJlblDescripcion(), null);
		add(getJtxfDescripcion(), null);
		add(getJlblNifEmisor(), null);
		add(getJtxfNifEmisor(), null);
		add(getJlblRazonSocialEmisor(), null);
		add(getJtxfRazonSocialEmisor(), null);
		add(getJlblEntidadDepositaria(), null);
		add(getJtxfEntidadDepositaria(), null);
		add(getJlblNumeroTitulos(), null);
		add(getJtxfNumeroTitulos(), null);
		add(getJlblValorCotizacion(), null);
		add(getJtxfValorCotizacion(), null);

		//Para que se muestren porcentaje y valores declarado y total
		add(getJlblTitularidadDonante(), null);
		add(getJcmbTitularidadDonante(), null);
		add(getJlblPorcentajeDonado(), null);
		add(getJtxfPorcentajeDonado(), null);
		add(getJlblSimboloPorcentaje(), null);
		add(getJlblValorTotal(), null);
		add(getJtxfValorTotal(), null);
		add(getJlblValorDeclaradoDonacion(), null);
		add(getJtxfValorDeclaradoDonacion(), null);

	}
	
	
	/**
	 * Overrides of this form return the superclass's component after fixing its size and position.
	 * Calling one again reapplies the same bounds to the same instance.
	 */
	@Override
	public JLabel getJlblTipoBien() {
		super.getJlblTipoBien().setSize(new Dimension(150, 15));
		super.getJlblTipoBien().setLocation(new Point(10, 20));
		return super.getJlblTipoBien();
	}

	@Override
	public JComboBox getJcmbTipoBien() {
		super.getJcmbTipoBien().setSize(new Dimension(500, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 38));
		return super.getJcmbTipoBien();
	}


	@Override
	public JLabel getJlblTitularidadDonante() {
		super.getJlblTitularidadDonante().setSize(new Dimension(200, 15));
		super.getJlblTitularidadDonante().setLocation(new Point(518, 20));
		return super.getJlblTitularidadDonante();
	}

	@Override
	public JComboBox getJcmbTitularidadDonante() {
		super.getJcmbTitularidadDonante().setSize(new Dimension(262, 20));
		super.getJcmbTitularidadDonante().setLocation(new Point(518, 38));
		// Editable, so the user can type a value that is not among the combo's items.
		super.getJcmbTitularidadDonante().setEditable(true);
		return super.getJcmbTitularidadDonante();
	}
	@Override
	public JLabel getJlblGanancial() {
		super.getJlblGanancial().setSize(new Dimension(500, 15));
		super.getJlblGanancial().setLocation(new Point(788, 20));
		return super.getJlblGanancial();
	}

	@Override
	public JComboBox getJcmbGanancial() {
		super.getJcmbGanancial().setSize(new Dimension(100, 20));
		super.getJcmbGanancial().setLocation(new Point(788, 38));
		return super.getJcmbGanancial();
	}
	
	public JLabel getJlblDescripcion() {
		// setLocation runs after setBounds, so the label ends at (10, 64) and keeps the 81 by 14
		// size from setBounds.
		super.getJlblDescripcionBien().setBounds(10, 134, 81, 14);
		super.getJlblDescripcionBien().setLocation(new Point(10, 64));
		return super.getJlblDescripcionBien();
	}

	public JTextField getJtxfDescripcion() {
		// The later calls win. The field ends 770 wide and 20 high at (10, 81), spanning x 10 to
		// 780 on the same row as the number-of-titles field at x 788.
		super.getJtxfDescripcionBien().setLocation(new Point(10, 152));
		super.getJtxfDescripcionBien().setSize(new Dimension(448, 20));
		super.getJtxfDescripcionBien().setSize(770, 20);
		super.getJtxfDescripcionBien().setLocation(10, 81);
		return super.getJtxfDescripcionBien();
	}

	public JLabel getJlblNifEmisor() {
		// Created on the first call only. Later calls return the same instance, so text already
		// typed into the panel is kept.
		if (jlblNifEmisor == null) {
			jlblNifEmisor = new JLabel();
			jlblNifEmisor.setText("NIF emisor");
			// The setBounds below replaces this size, leaving the label 75 by 14 at (10, 107). The
			// same pattern repeats in the label getters that follow.
			jlblNifEmisor.setSize(new Dimension(60, 14));
			jlblNifEmisor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNifEmisor.setBounds(10, 107, 75, 14);
		}
		return jlblNifEmisor;
	}
	public JTextField getJtxfNifEmisor() {
		if (jtxfNifEmisor == null) {
			jtxfNifEmisor = new JTextField();
			jtxfNifEmisor.setBounds(10, 124, 103, 20);
			// setColumns only changes the preferred width. The bounds above fix the shown width at
			// 103.
			jtxfNifEmisor.setColumns(10);
		}
		return jtxfNifEmisor;
	}
	public JLabel getJlblRazonSocialEmisor() {
		if (jlblRazonSocialEmisor == null) {
			jlblRazonSocialEmisor = new JLabel();
			jlblRazonSocialEmisor.setText("Razón social del emisor");
			jlblRazonSocialEmisor.setSize(new Dimension(60, 14));
			jlblRazonSocialEmisor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblRazonSocialEmisor.setBounds(123, 107, 150, 14);
		}
		return jlblRazonSocialEmisor;
	}
	public JTextField getJtxfRazonSocialEmisor() {
		if (jtxfRazonSocialEmisor == null) {
			jtxfRazonSocialEmisor = new JTextField();
			jtxfRazonSocialEmisor.setColumns(10);
			jtxfRazonSocialEmisor.setBounds(123, 124, 364, 20);
		}
		return jtxfRazonSocialEmisor;
	}
	public JLabel getJlblEntidadDepositaria() {
		if (jlblEntidadDepositaria == null) {
			jlblEntidadDepositaria = new JLabel();
			jlblEntidadDepositaria.setText("Entidad depositaria");
			jlblEntidadDepositaria.setSize(new Dimension(60, 14));
			jlblEntidadDepositaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblEntidadDepositaria.setBounds(496, 107, 150, 14);
		}
		return jlblEntidadDepositaria;
	}
	public JTextField getJtxfEntidadDepositaria() {
		if (jtxfEntidadDepositaria == null) {
			jtxfEntidadDepositaria = new JTextField();
			jtxfEntidadDepositaria.setColumns(10);
			jtxfEntidadDepositaria.setBounds(497, 124, 393, 20);
		}
		return jtxfEntidadDepositaria;
	}
	public JLabel getJlblNumeroTitulos() {
		if (jlblNumeroTitulos == null) {
			jlblNumeroTitulos = new JLabel();
			jlblNumeroTitulos.setText("Nº Títulos");
			jlblNumeroTitulos.setSize(new Dimension(60, 14));
			jlblNumeroTitulos.setFont(new Font("Arial", Font.PLAIN, 12));
			// Placed on the description row, to the right of the description field, which ends at
			// x 780.
			jlblNumeroTitulos.setBounds(791, 64, 75, 14);
		}
		return jlblNumeroTitulos;
	}
	public JTextField getJtxfNumeroTitulos() {
		if (jtxfNumeroTitulos == null) {
			jtxfNumeroTitulos = new JTextField();
			jtxfNumeroTitulos.setColumns(10);
			jtxfNumeroTitulos.setBounds(788, 81, 104, 20);
		}
		return jtxfNumeroTitulos;
	}
	public JLabel getJlblValorCotizacion() {
		if (jlblValorCotizacion == null) {
			jlblValorCotizacion = new JLabel();
			jlblValorCotizacion.setText("Valor de cotización");
			jlblValorCotizacion.setSize(new Dimension(60, 14));
			jlblValorCotizacion.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starts the fourth row at (10, 150). Its field spans x 10 to 170, just left of the
			// right combo at x 180.
			jlblValorCotizacion.setBounds(10, 150, 103, 14);
		}
		return jlblValorCotizacion;
	}
	public JTextField getJtxfValorCotizacion() {
		if (jtxfValorCotizacion == null) {
			jtxfValorCotizacion = new JTextField();
			// Unlike the other fields, there is no setColumns call here, so the width comes only
			// from these bounds.
			jtxfValorCotizacion.setBounds(10, 167, 160, 20);
		}
		return jtxfValorCotizacion;
	}

	@Override
	public JLabel getJlblDerecho() {
		// Left to right, the fourth row holds: quoted value at 10, right at 180, total value at
		// 430, percentage at 600 with its symbol at 698, and declared value at 728.
		super.getJlblDerecho().setLocation(new Point(180, 150));
		super.getJlblDerecho().setSize(new Dimension(160, 15));
		return super.getJlblDerecho();
	}

	@Override
	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setLocation(new Point(180, 167));
		super.getJcmbDerecho().setSize(new Dimension(240, 20));
		return super.getJcmbDerecho();
	}

	@Override
	public JLabel getJlblPorcentajeDonado() {
		super.getJlblPorcentajeDonado().setLocation(new Point(600, 150));
		super.getJlblPorcentajeDonado().setSize(new Dimension(110, 15));
		return super.getJlblPorcentajeDonado();
	}

	@Override
	public JTextField getJtxfPorcentajeDonado() {
		super.getJtxfPorcentajeDonado().setLocation(new Point(600,167));
		super.getJtxfPorcentajeDonado().setSize(new Dimension(90,20));
		return super.getJtxfPorcentajeDonado();
	}

	@Override public JLabel getJlblSimboloPorcentaje() {
		// Sits just right of the percentage field, which ends at x 690, and 3 pixels lower (y 170
		// against 167).
		super.getJlblSimboloPorcentaje().setLocation(new Point(698,170));
		super.getJlblSimboloPorcentaje().setSize(new Dimension(22,15));
		return super.getJlblSimboloPorcentaje();
	}

	@Override public JLabel getJlblValorTotal() {
		super.getJlblValorTotal().setLocation(new Point(430,150));
		super.getJlblValorTotal().setSize(new Dimension(60,15));
		return super.getJlblValorTotal();
	}

	@Override public JTextField getJtxfValorTotal() {
		super.getJtxfValorTotal().setSize(new Dimension(160,20));
		super.getJtxfValorTotal().setLocation(new Point(430,167));
		return super.getJtxfValorTotal();
	}

	@Override
	public JLabel getJlblValorDeclaradoDonacion() {
		super.getJlblValorDeclaradoDonacion().setLocation(new Point(728,150));
		super.getJlblValorDeclaradoDonacion().setSize(new Dimension(160,15));
		return super.getJlblValorDeclaradoDonacion();
	}

	@Override
	public JTextField getJtxfValorDeclaradoDonacion() {
		super.getJtxfValorDeclaradoDonacion().setLocation(new Point(728,167));
		super.getJtxfValorDeclaradoDonacion().setSize(new Dimension(160,20));
		return super.getJtxfValorDeclaradoDonacion();
	}

	@Override
	public void setEnabled(boolean accion) {
	}

	@Override
	public void limpiarPanel(){
	}

	/**
	 * Habilita o deshabilita el comboBox de derecho donado.
	 *
	 * @param enabled boolean true/false
	 */
	public void habilitaComboDerechoDonado(boolean enabled){
		// Every getJcmbDerecho call here also reapplies the combo's bounds. The casts below need
		// the editor component to be a JTextField; any other editor would throw
		// ClassCastException.
		getJcmbDerecho().setEnabled(enabled);
		if (enabled) {
			// With opaque false, Swing does not fill the field's background, so this white is not
			// painted by the field itself.
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
		} else {
			// With opaque true, the field fills its area with this colour while the combo is
			// disabled.
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
		}

	}
	@Override
	public void setEnabledValorDeclaradoDonacion(boolean enabled) {
		super.setEnabledValorDeclaradoDonacion(enabled);
	}

}
