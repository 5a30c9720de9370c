package org.bravanor.ext.pa.tributos.vista.paneles.entidades;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel para editar entidades.
 * 
 */
public abstract class PanelEdicionEntidad extends JPanel {
	private static final long serialVersionUID = -2520582652860045259L;

	private static final int ANCHO_BOTON_EDICION = 110;

	private static final int ALTO_BOTON_EDICION = 23;

	private static final int NUMERO_BOTONES_EDICION = 4;

	private static final int DISTANCIA_BOTON_A_BASE_PANEL = 8;

	private static final int SEPARACION_BOTONES_EDICION = 2;

	private int ancho;

	private int alto;

	private JButton btnAnadir;

	private JButton btnModificar;

	private JButton btnEliminar;

	private JButton btnCancelar;

	public PanelEdicionEntidad() {
		this(" Editor de entidades ", 990, 505);
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param titulo
	 *            título de la ventana.
	 */
	public PanelEdicionEntidad(String titulo, int ancho, int alto) {
		this.ancho = ancho;
		this.alto = alto;
		// Runs from the constructor, so ancho and alto must already be set; addPaneles and
		// getNombreEntidad therefore run before any subclass field is initialised.
		inicializar(titulo);
	}

	/**
	 * Inicializa los componentes.
	 * 
	 * @param titulo
	 *            título del panel.
	 */
	protected void inicializar(String titulo) {
		TitledBorder titledBorder = null;

		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}

		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setDimension(new Dimension(this.ancho, this.alto));
		// Subclass panels are added before the buttons, so they come first in the component order;
		// with a null layout they must set their own bounds.
		addPaneles();
		this.add(getJBtnAnadir());
		this.add(getJBtnModificar());
		this.add(getJBtnEliminar());
		this.add(getJBtnCancelar());
	}

	/**
	 * Establece parámetros del tamaño de la ventana.
	 * 
	 * @param dimension
	 *            dimensión de la ventana.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	/**
	 * Limpia los componentes que hay dentro de los paneles que se encuentran
	 * disponibles para realizar la edición.
	 */
	public abstract void limpiar();

	/**
	 * Añade los paneles que tienen los componentes para edición.
	 */
	public abstract void addPaneles();

	public abstract String getNombreEntidad();

	/**
	 * Calcula posición del eje Y para los botones. Se sitúan en la parte
	 * inferior del panel.
	 * 
	 * @return coordenada Y.
	 */
	private int getPosicionEjeY() {
		// Buttons sit 31 px (23 tall + 8 margin) above the bottom; with the default height 505
		// that gives y 474. Heights of 31 or less put them at y 0.
		return this.alto > ALTO_BOTON_EDICION + DISTANCIA_BOTON_A_BASE_PANEL ? this.alto
				- (ALTO_BOTON_EDICION + DISTANCIA_BOTON_A_BASE_PANEL) : 0;
	}

	/**
	 * Calcula posición del eje X para los botones. Se centran horizontalmente
	 * en el panel.
	 * 
	 * @param ordenBoton
	 *            posición dentro del rango de botones.
	 * @return coordenada X.
	 */
	private int getPosicionEjeX(int ordenBoton) {
		int longitudTotalBotones = ANCHO_BOTON_EDICION * NUMERO_BOTONES_EDICION - SEPARACION_BOTONES_EDICION
				* (NUMERO_BOTONES_EDICION - 1);

		// When the buttons do not fit the width, every button gets x 0 and they overlap.
		if (this.ancho - longitudTotalBotones <= 0) {
			return 0;
		} else {
			// Each following button moves right by 112 px (110 wide plus 2 of gap).
			return (this.ancho - longitudTotalBotones) / 2
					+ (ordenBoton * (SEPARACION_BOTONES_EDICION + ANCHO_BOTON_EDICION));
		}
	}

	private String getAccionEntidad(String accion) {
		// Names look like "ANADIR_ENTIDAD" when the entity name is null or empty; otherwise the
		// entity name replaces ENTIDAD.
		return accion + "_" + (StringUtils.isEmpty(getNombreEntidad()) ? "ENTIDAD" : getNombreEntidad());
	}

	/**
	 * Created once; position and name are fixed at creation, so later changes to size or entity
	 * name do not affect the buttons.
	 */
	public JButton getJBtnAnadir() {
		if (btnAnadir == null) {
			btnAnadir = new JButton("Añadir");
			btnAnadir.setName(getAccionEntidad("ANADIR"));
			btnAnadir.setBounds(getPosicionEjeX(0), getPosicionEjeY(), ANCHO_BOTON_EDICION, ALTO_BOTON_EDICION);
			btnAnadir.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return btnAnadir;
	}

	public JButton getJBtnModificar() {
		if (btnModificar == null) {
			btnModificar = new JButton("Modificar");
			btnModificar.setName(getAccionEntidad("MODIFICAR"));
			btnModificar.setBounds(getPosicionEjeX(1), getPosicionEjeY(), ANCHO_BOTON_EDICION, ALTO_BOTON_EDICION);
			btnModificar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return btnModificar;
	}

	public JButton getJBtnEliminar() {
		if (btnEliminar == null) {
			btnEliminar = new JButton("Eliminar");
			btnEliminar.setName(getAccionEntidad("ELIMINAR"));
			btnEliminar.setBounds(getPosicionEjeX(2), getPosicionEjeY(), ANCHO_BOTON_EDICION, ALTO_BOTON_EDICION);
			btnEliminar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return btnEliminar;
	}

	public JButton getJBtnCancelar() {
		if (btnCancelar == null) {
			btnCancelar = new JButton("Cancelar");
			btnCancelar.setName(getAccionEntidad("CANCELAR"));
			btnCancelar.setBounds(getPosicionEjeX(3), getPosicionEjeY(), ANCHO_BOTON_EDICION, ALTO_BOTON_EDICION);
			btnCancelar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return btnCancelar;
	}

}
