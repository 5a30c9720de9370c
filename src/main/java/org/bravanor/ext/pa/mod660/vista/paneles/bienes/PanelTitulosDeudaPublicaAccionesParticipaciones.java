package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.mod660.logica.dto.Bien;

/**
 * <p>
 * El panel de Títulos, Deuda Pública, Acciones, Participaciones i otros títulos
 * </p>
 * 
 */
@SuppressWarnings("rawtypes")
public class PanelTitulosDeudaPublicaAccionesParticipaciones extends PanelDatosBien {
	
	private JLabel jlblNifEmisor = null;
	private JLabel jlblRazonSocial = null;
	private JLabel jlblEntidadDepositaria = null;
	private JLabel jlblNumeroTitulos = null;
	private JLabel jlblValorCotizacion = null;
	private JTextField jtxfNifEmisor = null;
	private JTextField jtxfRazonSocial = null;
	private JTextField jtxfEntidadDepositaria = null;
	private JTextField jtxfNumeroTitulos = null;
	private JTextField jtxfValorCotizacion = null;
	private JComboBox jcmbTipoDeudaNegociada = null;
	private JComboBox jcmbTipoDeudaNoNegociada = null;
	private JComboBox jcmbTipoAccionesParticipaciones = null;
	/**
	 * Group the layout was last built for. getJtxfRazonSocial and the footer getters read it to
	 * pick sizes and positions. With the no-arg constructor it stays null, so those getters take
	 * their non-E1/F1 and non-F2 branches.
	 */
	private Bien.GrupoBien grupoBien = null;
	
	/**
	 * <p>
	 * Constructor del Panel de Títulos, Deuda Pública, Acciones, Participaciones i otros títulos
	 * </p>
	 */
	public PanelTitulosDeudaPublicaAccionesParticipaciones() {
		inicializar();
	}
	
	/**
	 * <p>
	 * Constructor del Panel de Títulos, Deuda Pública, Acciones, Participaciones i otros títulos
	 * </p>
	 * 
	 * @param grupoBien El grupo del bien del que hay que mostrar el panel
	 */
	public PanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien grupoBien) {
		// Adds the group-dependent fields and the footer. inicializar then adds the header and the
		// NIF, razón social label and número fields, which every group shows.
		setTitulosDeudaPublicaAccionesParticipaciones(grupoBien);
		inicializar();
	}
	
	/**
	 * <p>
	 * Inicializa el panel
	 * </p>
	 */
	private void inicializar() {
		// The header shows the tipo de bien label but no tipo de bien combo. The group-specific
		// combo added in setTitulosDeudaPublicaAccionesParticipaciones sits at (10,44), directly
		// under this label.
		add(getJlblTipoBien(), null);
		add(getJlblDerecho(), null);
		add(getJlblDescripcion(), null);
		add(getJcmbDerecho(), null);
		add(getJtxfDescripcion(), null);
		
		add(getJlblNifEmisor(), null);
		add(getJlblRazonSocial(), null);
		add(getJtxfNifEmisor(), null);
		add(getJlblNumeroTitulos(), null);
		add(getJtxfNumeroTitulos(), null);
	}
	
	/**
	 * Shows the fields for the given group and takes out the rest, so it can be called again to
	 * switch groups. remove does nothing for a component not in the panel, and add of a component
	 * already in it moves it instead of duplicating it. E1 and E2 get a debt combo (E1 negociada,
	 * E2 no negociada) plus entidad depositaria. Every other group gets the acciones combo, and
	 * gets entidad depositaria only for F1. Valor de cotización is shown only for E1 and F1.
	 */
	public void setTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien grupoBien) {
		if (Bien.GrupoBien.E1 != grupoBien && Bien.GrupoBien.E2 != grupoBien) {
			if (Bien.GrupoBien.F1 == grupoBien) {
				add(getJlblEntidadDepositaria(), null);
				add(getJtxfEntidadDepositaria(), null);
				
			} else {
				remove(getJlblEntidadDepositaria());
				remove(getJtxfEntidadDepositaria());
			}
			
			// The three type combos share the same bounds, (10,44) and 356x20, so after this
			// method only one of them is in the panel.
			remove(getJcmbTipoDeudaNoNegociada());
			remove(getJcmbTipoDeudaNegociada());
			add(getJcmbTipoAccionesParticipaciones(), null);
			
		} else {
			remove(getJcmbTipoAccionesParticipaciones());
			
			if (Bien.GrupoBien.E1 == grupoBien) {
				remove(getJcmbTipoDeudaNoNegociada());
				add(getJcmbTipoDeudaNegociada(), null);
				
			} else {
				remove(getJcmbTipoDeudaNegociada());
				add(getJcmbTipoDeudaNoNegociada(), null);
			}

			// La entidad depositaria se muestra tanto para E1 como para E2
			add(getJlblEntidadDepositaria(), null);
			add(getJtxfEntidadDepositaria(), null);
		}
		
		if (Bien.GrupoBien.E1 == grupoBien || Bien.GrupoBien.F1 == grupoBien) {
			add(getJlblValorCotizacion(), null);
			add(getJtxfValorCotizacion(), null);
			
		} else {
			remove(getJlblValorCotizacion());
			remove(getJtxfValorCotizacion());
		}
		
		// Must be stored before the adds below. getJtxfRazonSocial and the footer getters size and
		// place their component from this field when they are called.
		this.grupoBien = grupoBien;
		
		add(getJtxfRazonSocial(), null);
		add(getJlblValorTotal(), null);
		add(getJlblValorParticipacionCausante(), null);
		add(getJtxfValorTotal(), null);
		add(getJtxfValorParticipacionCausante(), null);
	}
	
	
	/**
	 * <p>La descripción que hay que mostrar en la etiqueta del tipo de bien</p>
	 *
	 * @return La descripción que hay que mostrar en la etiqueta del tipo de bien
	 */
	public JLabel getJlblTipoBien() {
		// Inherited components are repositioned on every call. After this getter runs, these
		// bounds replace any the superclass set.
		super.getJlblTipoBien().setBounds(10, 26, 35, 14);
		return super.getJlblTipoBien();
	}
	
	/**
	 * <p>La descripción que hay que mostrar en la etiqueta del derecho</p>
	 *
	 * @return La descripción que hay que mostrar en la etiqueta del derecho
	 */
	public JLabel getJlblDerecho() {
		super.getJlblDerecho().setBounds(376, 26, 60, 14);
		return super.getJlblDerecho();
	}
	
	/**
	 * <p>El combo del derecho</p>
	 *
	 * @return El combo del derecho
	 */
	@SuppressWarnings("unchecked")
	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setLocation(new Point(376, 44));
		super.getJcmbDerecho().setSize(new Dimension(185, 20));
		return super.getJcmbDerecho();
	}
	
	
	/**
	 * <p>La entiqueta del texto para la descripción del bien</p>
	 * <p>Hereda Font, debe cambiarse en caso de ser necesario</p>
	 *
	 * @return La entiqueta del texto para la descripción del bien
	 */
	public JLabel getJlblDescripcion() {
		super.getJlblDescripcionBien().setBounds(571, 26, 72, 14);
		return super.getJlblDescripcionBien();
	}
	
	/**
	 * <p>La descripción del bien</p>
	 * <p>Hereda Font, debe cambiarse en caso de ser necesario</p>
	 *
	 * @return La descripción del bien
	 */
	public JTextField getJtxfDescripcion() {
		super.getJtxfDescripcionBien().setLocation(new Point(571, 44));
		super.getJtxfDescripcionBien().setSize(new Dimension(319, 20));
		return super.getJtxfDescripcionBien();
	}
	
	/**
	 * <p>El NIF
	 *
	 * @return El NIF
	 */
	public JLabel getJlblNifEmisor() {
		if (jlblNifEmisor == null) {
			jlblNifEmisor = new JLabel("NIF emisor");
			jlblNifEmisor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNifEmisor.setBounds(10, 101, 81, 14);
		}
		return jlblNifEmisor;
	}
	
	/**
	 * <p>El campo de texto para el NIF
	 *
	 * @return El campo de texto para el NIF
	 */
	public JTextField getJtxfNifEmisor() {
		if (jtxfNifEmisor == null) {
			jtxfNifEmisor = new JTextField();
			jtxfNifEmisor.setLocation(new Point(10, 119));
			jtxfNifEmisor.setSize(new Dimension(104, 20));
			jtxfNifEmisor.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNifEmisor.setBackground(Color.white);
		}
		return jtxfNifEmisor;
	}
	
	/**
	 * <p>El nombre
	 *
	 * @return El nombre
	 */
	public JLabel getJlblRazonSocial() {
		if (jlblRazonSocial == null) {
			jlblRazonSocial = new JLabel("Raz\u00f3n social del emisor");
			jlblRazonSocial.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblRazonSocial.setBounds(124, 101, 144, 14);
		}
		return jlblRazonSocial;
	}
	
	/**
	 * <p>El campo de texto para el nombre
	 *
	 * @return El campo de texto para el nombre
	 */
	public JTextField getJtxfRazonSocial() {
		if (jtxfRazonSocial == null) {
			jtxfRazonSocial = new JTextField();
			jtxfRazonSocial.setLocation(new Point(124, 119));
			jtxfRazonSocial.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfRazonSocial.setBackground(Color.white);
		}
		
		// Size is recomputed on every call, not only at creation, so it follows the current group.
		// For F2 the field spans to x=888 (124+764). Other groups stop at 607 (124+483), leaving
		// room for entidad depositaria at 617.
		Dimension tamano = null;
		
		if (Bien.GrupoBien.F2 == grupoBien) {
			tamano = new Dimension(764, 20);
			
		} else {
			tamano = new Dimension(483, 20);
		}
		
		jtxfRazonSocial.setSize(tamano);
		
		return jtxfRazonSocial;
	}
	
	/**
	 * <p>La etiqueta de la entidad depositaria
	 *
	 * @return La etiqueta de la entidad depositaria
	 */
	public JLabel getJlblEntidadDepositaria() {
		if (jlblEntidadDepositaria == null) {
			jlblEntidadDepositaria = new JLabel("Entidad depositaria");
			jlblEntidadDepositaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblEntidadDepositaria.setBounds(617, 101, 120, 14);
		}
		return jlblEntidadDepositaria;
	}
	
	/**
	 * <p>El campo de texto para la entidad depositaria
	 *
	 * @return El campo de texto para la entidad depositaria
	 */
	public JTextField getJtxfEntidadDepositaria() {
		if (jtxfEntidadDepositaria == null) {
			jtxfEntidadDepositaria = new JTextField();
			jtxfEntidadDepositaria.setLocation(new Point(617, 119));
			jtxfEntidadDepositaria.setSize(new Dimension(273, 20));
			jtxfEntidadDepositaria.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfEntidadDepositaria.setBackground(Color.white);
		}
		return jtxfEntidadDepositaria;
	}
	
	/**
	 * <p>El número
	 *
	 * @return El número
	 */
	public JLabel getJlblNumeroTitulos() {
		if (jlblNumeroTitulos == null) {
			jlblNumeroTitulos = new JLabel("N\u00famero t\u00edtulos");
			jlblNumeroTitulos.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNumeroTitulos.setBounds(10, 174, 93, 14);
		}
		return jlblNumeroTitulos;
	}
	
	/**
	 * <p>El campo de texto para el número
	 *
	 * @return El campo de texto para el número
	 */
	public JTextField getJtxfNumeroTitulos() {
		if (jtxfNumeroTitulos == null) {
			jtxfNumeroTitulos = new JTextField();
			jtxfNumeroTitulos.setLocation(new Point(10, 192));
			jtxfNumeroTitulos.setSize(new Dimension(130, 20));
			jtxfNumeroTitulos.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNumeroTitulos.setBackground(Color.white);
			jtxfNumeroTitulos.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jtxfNumeroTitulos;
	}
	
	/**
	 * <p>El valor de cotización
	 *
	 * @return El valor de cotización
	 */
	public JLabel getJlblValorCotizacion() {
		if (jlblValorCotizacion == null) {
			jlblValorCotizacion = new JLabel("Valor de cotizaci\u00f3n");
			jlblValorCotizacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorCotizacion.setBounds(150, 174, 113, 14);
		}
		return jlblValorCotizacion;
	}
	
	/**
	 * <p>El campo de texto para el valor de cotización
	 *
	 * @return El campo de texto para el valor de cotización
	 */
	public JTextField getJtxfValorCotizacion() {
		if (jtxfValorCotizacion == null) {
			jtxfValorCotizacion = new JTextField();
			jtxfValorCotizacion.setLocation(new Point(150, 192));
			jtxfValorCotizacion.setSize(new Dimension(206, 20));
			jtxfValorCotizacion.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorCotizacion.setBackground(Color.white);
			jtxfValorCotizacion.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jtxfValorCotizacion;
	}
	
	
	/**
	 * <p>La etiqueta con el valor total en el pie</p>
	 * <p>Hereda Font, debe cambiarse en caso de ser necesario.</p>
	 * 
	 * @return La etiqueta con el valor total en el pie
	 */
	public JLabel getJlblValorTotal() {
		Point ubicacion = null;
		
		// With cotización shown (E1, F1), the footer starts after it. Cotización ends at 356
		// (150+206), so valor total moves to 366 and participación to 633. Otherwise they start at
		// 150 and 525.
		if (Bien.GrupoBien.E1 == grupoBien || Bien.GrupoBien.F1 == grupoBien) {
			ubicacion = new Point(366, 174);
			
		} else {
			ubicacion =  new Point(150, 174);
		}
		
		super.getJlblValorTotal().setLocation(ubicacion);
		super.getJlblValorTotal().setSize(new Dimension(60, 15));
		return super.getJlblValorTotal();
	}
	
	
	/**
	 * <p>La etiqueta con el valor de la participación del causante en el valor total en el pie</p>
	 * <p>Hereda Font, debe cambiarse en caso de ser necesario.</p>
	 * 
	 * @return La etiqueta con el valor de la participación del causante en el valor total en el pie
	 */
	public JLabel getJlblValorParticipacionCausante() {
		Point ubicacion = null;
		
		if (Bien.GrupoBien.E1 == grupoBien || Bien.GrupoBien.F1 == grupoBien) {
			ubicacion = new Point(633, 174);
			
		} else {
			ubicacion = new Point(525, 174);
		}
		
		super.getJlblValorParticipacionCausante().setLocation(ubicacion);
		super.getJlblValorParticipacionCausante().setSize(new Dimension(160, 15));
		
		return super.getJlblValorParticipacionCausante();
	}
	
	
	/**
	 * <p>El campo de texto para el valor total
	 * <p>Hereda Font, debe cambiarse en caso de ser necesario</p>
	 * 
	 * @return El campo de texto para el valor total
	 */
	public JTextField getJtxfValorTotal() {
		Point ubicacion = null;
		Dimension tamano = null;
		
		// Both layouts keep the right edge at 890: 633+257 and 525+365. Valor total ends at 623 or
		// 515, 10 pixels before the participación field.
		if (Bien.GrupoBien.E1 == grupoBien || Bien.GrupoBien.F1 == grupoBien) {
			ubicacion = new Point(366, 192);
			tamano = new Dimension(257, 20);
			
		} else {
			ubicacion = new Point(150, 192);
			tamano = new Dimension(365, 20);
		}
		
		super.getJtxfValorTotal().setLocation(ubicacion);
		super.getJtxfValorTotal().setSize(tamano);
		return super.getJtxfValorTotal();
	}
	
	
	/**
	 * <p>El campo de texto para el valor de la participación del causante en el total
	 * <p>Hereda Font, debe cambiarse en caso de ser necesario</p>
	 * @return El campo de texto para el valor de la participación del causante en el total
	 */
	public JTextField getJtxfValorParticipacionCausante() {
		Point ubicacion = null;
		Dimension tamano = null;
		
		if (Bien.GrupoBien.E1 == grupoBien || Bien.GrupoBien.F1 == grupoBien) {
			ubicacion = new Point(633, 192);
			tamano = new Dimension(257, 20);
			
		} else {
			ubicacion = new Point(525, 192);
			tamano = new Dimension(365, 20);
		}
		
		super.getJtxfValorParticipacionCausante().setLocation(ubicacion);
		super.getJtxfValorParticipacionCausante().setSize(tamano);
		return super.getJtxfValorParticipacionCausante();
	}
	
	
	/**
	 * <p>El combo del tipo de deuda no negociada
	 *
	 * @return El combo del tipo de deuda no negociada
	 */
	@SuppressWarnings("unchecked")
	public JComboBox getJcmbTipoDeudaNoNegociada() {
		if (jcmbTipoDeudaNoNegociada == null) {
			jcmbTipoDeudaNoNegociada = new JComboBox();
			jcmbTipoDeudaNoNegociada.setForeground(new Color(0, 0, 0));
			// Editable, so the user can type a value that is not in the list.
			jcmbTipoDeudaNoNegociada.setEditable(true);
			jcmbTipoDeudaNoNegociada.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbTipoDeudaNoNegociada.setSize(new Dimension(356, 20));
			jcmbTipoDeudaNoNegociada.setLocation(new Point(10, 44));
		}
		return jcmbTipoDeudaNoNegociada;
	}
	
	/**
	 * <p>El combo del tipo de deuda negociada
	 *
	 * @return El combo del tipo de deuda negociada
	 */
	@SuppressWarnings("unchecked")
	public JComboBox getJcmbTipoDeudaNegociada() {
		if (jcmbTipoDeudaNegociada == null) {
			jcmbTipoDeudaNegociada = new JComboBox();
			jcmbTipoDeudaNegociada.setForeground(new Color(0, 0, 0));
			jcmbTipoDeudaNegociada.setEditable(true);
			jcmbTipoDeudaNegociada.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbTipoDeudaNegociada.setSize(new Dimension(356, 20));
			jcmbTipoDeudaNegociada.setLocation(new Point(10, 44));
		}
		return jcmbTipoDeudaNegociada;
	}
	
	/**
	 * <p>El combo del tipo de las acciones o participaciones
	 *
	 * @return El combo del tipo de las acciones o participaciones
	 */
	@SuppressWarnings("unchecked")
	public JComboBox getJcmbTipoAccionesParticipaciones() {
		if (jcmbTipoAccionesParticipaciones == null) {
			jcmbTipoAccionesParticipaciones = new JComboBox();
			jcmbTipoAccionesParticipaciones.setForeground(new Color(0, 0, 0));
			jcmbTipoAccionesParticipaciones.setEditable(true);
			jcmbTipoAccionesParticipaciones.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbTipoAccionesParticipaciones.setSize(new Dimension(356, 20));
			jcmbTipoAccionesParticipaciones.setLocation(new Point(10, 44));
		}
		return jcmbTipoAccionesParticipaciones;
	}
	
	/**
	 * <p>No permite su deshabilitacion</p>
	 *
	 * @param enable Parámetro heredado y no utilizado
	 */
	public void setEnabled(boolean enable) {}
	
	/**
	 * <p>Limpia el formulario de entrada de datos</p>
	 */
	public void limpiarPanel(){
		// Clears all three type combos, entidad depositaria and cotización, including those taken
		// out for the current group, so a value entered under one group is not left behind after
		// switching. Index -1 leaves no item selected.
		super.limpiarPanel();
		getJcmbTipoDeudaNegociada().setSelectedIndex(-1);
		getJcmbTipoDeudaNoNegociada().setSelectedIndex(-1);
		getJcmbTipoAccionesParticipaciones().setSelectedIndex(-1);
		getJtxfNifEmisor().setText("");
		// getJtxfRazonSocial also resizes the field for the current group as a side effect.
		getJtxfRazonSocial().setText("");
		getJtxfEntidadDepositaria().setText("");
		getJtxfNumeroTitulos().setText("");
		getJtxfValorCotizacion().setText("");
	}
}
