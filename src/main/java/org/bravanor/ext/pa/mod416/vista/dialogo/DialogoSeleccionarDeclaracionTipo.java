package org.bravanor.ext.pa.mod416.vista.dialogo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Adds a pair of radio buttons below a shorter table to choose whether the copy is individual or
 * collective; the choice is read with getTipoDeclaracion().
 */
public class DialogoSeleccionarDeclaracionTipo extends
		DialogoSeleccionarDeclaracion {

	private JRadioButton jradioIndividual = null;
	private JRadioButton jradioColectiva = null;
	private ButtonGroup grupoRadio = null;

	private static final long serialVersionUID = 1L;

	/**
	 * Construye el cuadro de dialogo para mostrar las declaraciones a
	 * seleccionar
	 * 
	 * @param listaPresentaciones
	 *            el conjunto de declaraciones para mostrar
	 * @param textoBotonPrincipal
	 *            el texto para el botón principal
	 * @param titulo
	 *            el titulo del cuadro de dialogo
	 * @param imagen
	 *            la imagen del icono del cuadro de dialogo
	 */
	public DialogoSeleccionarDeclaracionTipo(
			List<DeclaracionResumida> listaPresentaciones,
			String textoBotonPrincipal, String titulo, ArrayList<Image> imagen) {
		super(listaPresentaciones, textoBotonPrincipal, titulo, imagen);
		// The superclass places the buttons at y=310; they move up 5 px to sit under the radio
		// row, keeping the same x.
		this.getButtonAuxiliar().setLocation(335, 305);
		this.getButtonPrincipal().setLocation(246, 305);
		inicializa();

	}

	/**
	 * Inicializa los objetos necesarios: radios y grupos de botones
	 */
	private void inicializa() {
		// Shrinks the table area so it ends at y=244 (4+240), making room for the radios at y=261.
		super.getJscrPresentaciones().setSize(new Dimension(650, 240));
		grupoRadio = new ButtonGroup();
		grupoRadio.add(getJradioIndividual());
		grupoRadio.add(getJradioColectiva());
		getContentPane().add(getJradioIndividual());
		getContentPane().add(getJradioColectiva());
		// Individual is preselected, so the group always holds exactly one choice.
		getJradioIndividual().setSelected(Boolean.TRUE);
	}

	/**
	 * This method initializes jradioIndividual
	 * 
	 * @return javax.swing.JRadioButton
	 */
	public JRadioButton getJradioIndividual() {
		if (jradioIndividual == null) {
			jradioIndividual = new JRadioButton();
			jradioIndividual
					.setText("Copia datos identificativos en una nueva declaraci\u00f3n individual");
			jradioIndividual.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioIndividual.setBounds(2, 261, 327, 23);
			jradioIndividual.setActionCommand("declarados");
		}
		return jradioIndividual;
	}

	public JRadioButton getJradioColectiva() {
		if (jradioColectiva == null) {
			jradioColectiva = new JRadioButton();
			jradioColectiva
					.setText("Copia datos identificativos en una nueva declaraci\u00f3n colectiva");
			jradioColectiva.setFont(new Font("Arial", Font.PLAIN,
					11));
			jradioColectiva.setBounds(334, 261, 328, 23);
			jradioColectiva.setActionCommand("declaradosSimple");
		}
		return jradioColectiva;
	}

	public String getTipoDeclaracion() {
		// Gives "I" for individual and "C" otherwise; the button group keeps exactly one radio
		// selected.
		return getJradioIndividual().isSelected() ? "I" : "C";
	}
}
