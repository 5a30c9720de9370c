package org.bravanor.ext.pa.mod401.vista.paneles.causaPresentacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel de causa de la presentación
 *
 */
public class PanelCausaPresentacion extends JPanel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These texts start with html so a JLabel renders them with line breaks at each br tag. They
	 * are public and static but not final, so any code can reassign them.
	 */
	public static String TEXTO_ADVERTENCIA_EXCLUSION_LIBROS_REGISTROS = 
		"<html>La renuncia, exclusión, pérdida o cese al régimen especial de grupo de entidades lleva aparejada la exclusión<br>" +
		" de la obligación de llevanza de los libros registros del IGIC a través de la sede electrónica de la ATC (SII) salvo<br>" +
		"que tenga la condición de gran empresa, esté inscrito en el REDEME o ejercite voluntariamente la opción."; 

	public static String TEXTO_ADVERTENCIA_OBLIGACION_LIBROS_REGISTROS = 
		"<html>El régimen especial de grupo de entidades lleva aparejado la obligación de llevanza <br>" +
		"de los libros registros del IGIC a través de la sede electrónica de la ATC (SII).</html>";
	
	// Declaración de controles
	private JLabel					 jlblFechaEfecto	  		    		        = null;
	private JFormattedTextField      jtxfFechaEfecto                            = null;
	
	// Unidades pestaña de causa de la presentación	
	private PanelOpcionRegimenEspecial panelOpcionRegimenEspecial  				= null;
	private PanelModificacion 		  panelModificacion  		    			= null;
	private PanelRenunciaExclusionPerdidaCese 		panelRenunciaExclusionPerdidaCese 		= null;

	public PanelCausaPresentacion() {
		super();
		inicializar();
	}
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, null, 
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With a null layout, the children are positioned only by the bounds set in their getters.
		// The sub-panels stack vertically: 81..147, 150..567 and 570..708. The preferred height of
		// 717 therefore covers the lowest child plus the border. Parent layouts use the preferred
		// size, not the 1010x950 given to setSize.
		this.setLayout(null);
		this.setSize(1010, 950);
		this.setPreferredSize(new Dimension(1010, 717));
		this.setBorder(titledBorder);
		this.add(getJlblFechaEfecto(), null);
		this.add(getJtxfFechaEfecto(), null);
		
		// Contenedores de las sub-pestañas de Causa de la presentación
		this.add(getPanelOpcionRegimenEspecial(), null);
		this.add(getPanelModificacion(), null);
		
		// No constraint is passed here. With a null layout, the panel's position comes from the
		// setBounds call in its getter.
		this.add(getPanelRenunciaExclusionPerdidaCese());
	}

	/**
	 * Obtiene el label de la fecha de efecto de los datos incluidos en la declaración
	 * @return fecha de efecto de los datos incluidos en la declaración
	 */
	public JLabel getJlblFechaEfecto() {
		if (jlblFechaEfecto == null) {
			jlblFechaEfecto = new JLabel();
			jlblFechaEfecto.setSize(new Dimension(314, 20));
			jlblFechaEfecto.setLocation(new Point(20, 34));
			jlblFechaEfecto.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaEfecto.setText("Fecha de efecto de los datos incluidos en la declaración");
		}
		return jlblFechaEfecto;
	}

	/**
	 * Obtiene el campo para la fecha de efecto de los datos incluidos en la declaración
	 * @return campo para la fecha de efecto de los datos incluidos en la declaración
	 */
	public JFormattedTextField getJtxfFechaEfecto() {
		if (jtxfFechaEfecto == null) {
			jtxfFechaEfecto = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// PERSIST leaves partially typed or unparseable text in the field when focus is lost,
			// without committing it as the value. The displayed text and getValue can therefore
			// differ.
			jtxfFechaEfecto.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaEfecto.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaEfecto.setBackground(java.awt.Color.WHITE);
			// The field starts at x 350, to the right of the label, which ends at 20 + 314 = 334.
			jtxfFechaEfecto.setBounds(new Rectangle(350, 34, 78, 20));
			jtxfFechaEfecto.setName("fechaEfecto");
			jtxfFechaEfecto.setHorizontalAlignment(JTextField.LEFT);
			jtxfFechaEfecto.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaEfecto;
	}

	/**
	 * Getter del contenedor de la pestaña de opción al régimen especial del grupo de entidades
	 * 
	 * @return panel de opción al régimen especial del grupo de entidades
	 */
	public PanelOpcionRegimenEspecial getPanelOpcionRegimenEspecial() {
		if (panelOpcionRegimenEspecial == null) {
			panelOpcionRegimenEspecial = new PanelOpcionRegimenEspecial();
			panelOpcionRegimenEspecial.setSize(990, 66);
			panelOpcionRegimenEspecial.setLocation(10, 81);
		}
		return panelOpcionRegimenEspecial;
	}
	
	/**
	 * Getter del contenedor de la pestaña de modificación
	 * 
	 * @return panel de modificación de la opción al régimen especial del grupo de entidades
	 */
	public PanelModificacion getPanelModificacion() {
		if (panelModificacion == null) {
			panelModificacion = new PanelModificacion();
			panelModificacion.setSize(990, 417);
			panelModificacion.setLocation(10, 150);
		}
		return panelModificacion;
	}

	/**
	 * Getter del contenedor de renuncia/exclusión/pérdida/cese de la opción al régimen especial del grupo de 
	 * entidades
	 * 
	 * @return panel de renuncia/exclusión/pérdida/cese de la opción al régimen especial del grupo de entidades
	 */
	public PanelRenunciaExclusionPerdidaCese getPanelRenunciaExclusionPerdidaCese() {
		if (panelRenunciaExclusionPerdidaCese == null) {
			panelRenunciaExclusionPerdidaCese = new PanelRenunciaExclusionPerdidaCese();
			panelRenunciaExclusionPerdidaCese.setBounds(10, 570, 990, 138);
		}
		return panelRenunciaExclusionPerdidaCese;
	}

	/**
	 * Activa o desactiva las opciones de modificación relacionadas con la
	 * obligación de presentar el modelo 400, declaración censal de empresarios
	 * y profesionales
	 * 
	 * @param enabled activa o desactiva las opciones
	 */
	public void setEnabledOpcionesModificacionObligacionModelo400(boolean enabled) {
		getPanelModificacion().getJchkModificacionDomicilioFiscal().setEnabled(enabled);
		getPanelModificacion().getJchkTransformacionSocialEntidadDominante().setEnabled(enabled);
		getPanelModificacion().getJchkCambioDenominacionEntidadDominante().setEnabled(enabled);
		getPanelModificacion().getJchkModificacionOtrosDatosIdentificativosEntidadDominante().setEnabled(enabled);
		getPanelModificacion().getJchkModificacionDatosIdentificativosEntidadesDependientes().setEnabled(enabled);
	}

	/**
	 * Limpia los campos de la pestaña de causa de la presentación
	 */
	public void limpiar() {
		// This clears only the displayed text of the date field. Each sub-panel then resets its
		// own fields through its own limpiar method.
		getJtxfFechaEfecto().setText("");
		getPanelOpcionRegimenEspecial().limpiar();
		getPanelModificacion().limpiar();
		getPanelRenunciaExclusionPerdidaCese().limpiar();
	}
}
