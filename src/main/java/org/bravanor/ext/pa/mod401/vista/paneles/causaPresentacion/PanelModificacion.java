/*
 * Builds section B of a form as a fixed-layout panel: eleven checkboxes, one heading label and one
 * free-text field, each placed at hard-coded pixel coordinates. Each component is created lazily
 * by its getter, so the constructor, outside callers and limpiar all work on the same single
 * instance per field. The description text field starts read-only and cleared, and only
 * setEnabledDescripcionOtrosModificacion switches it between editable and read-only. limpiar
 * returns the panel to its initial unticked, empty state, except that it leaves the field's
 * editable state unchanged.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.causaPresentacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Holds no listeners, so nothing in this class links ticking a checkbox to enabling the
 * description field; callers do that through the public getters and
 * setEnabledDescripcionOtrosModificacion.
 */
public class PanelModificacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Every component field stays null until its getter first runs; read the components through
	 * the getters, never the fields directly.
	 */
	private JCheckBox jchkModificacionDomicilioFiscal = null;
	private JCheckBox jchkTransformacionSocialEntidadDominante = null;
	private JCheckBox jchkCambioDenominacionEntidadDominante = null;
	private JCheckBox jchkModificacionOtrosDatosIdentificativosEntidadDominante = null;
	private JCheckBox jchkModificacionDatosIdentificativosEntidadesDependientes = null;
	private JCheckBox jchkModificacionOtrosDatosCensales = null;
	private JCheckBox jchkComunicacionIntegracionNuevasEntidadesDependientes = null;
	private JCheckBox jchkComunicacionIntegracionNuevasEntidadesDependientesOtras = null;
	private JCheckBox jchkComunicacionOpcionArt98 = null;
	private JCheckBox jchkComunicacionRegistroDevolucionMensual = null;
	private JCheckBox jchkOtros = null;
	private JLabel jlblComunicacionIntegracionEntidadesDependientes = null;
	private JTextField jtxfDescripcionOtrosModificacion = null;

	public PanelModificacion() {
		super();
		// inicializar runs exactly once per panel, from the constructor, so every component exists
		// as soon as construction returns.
		inicializar();
	}

	private void inicializar() {
		TitledBorder borde = BorderFactory.createTitledBorder(null, "B) Modificación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
		borde.setTitleColor(Color.black);
		// With a null layout, each child shows only where its own setBounds or setSize/setLocation
		// places it; a new component needs explicit bounds or it will not appear.
		this.setLayout(null);
		// The parent's layout manager normally sizes this panel from the preferred 990x416; the
		// 150 height given here is only the size before the first layout pass. The last row ends
		// at y=395 (375 + 20), which fits inside 416.
		this.setSize(new Dimension(990, 150));
		this.setPreferredSize(new Dimension(990, 416));
		this.setBorder(borde);
		// Each add goes through a getter, so this is the call that creates the component; a later
		// getter call returns the same instance.
		this.add(getJchkModificacionDomicilioFiscal(), null);
		this.add(getJchkTransformacionSocialEntidadDominante(), null);
		this.add(getJchkCambioDenominacionEntidadDominante(), null);
		this.add(getJchkModificacionOtrosDatosIdentificativosEntidadDominante(), null);
		this.add(getJchkModificacionDatosIdentificativosEntidadesDependientes(), null);
		this.add(getJchkModificacionOtrosDatosCensales(), null);
		this.add(getJlblComunicacionIntegracionEntidadesDependientes(), null);
		this.add(getJchkComunicacionIntegracionNuevasEntidadesDependientes(), null);
		this.add(getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras(), null);
		this.add(getJchkComunicacionOpcionArt98(), null);
		this.add(getJchkComunicacionRegistroDevolucionMensual(), null);
		this.add(getJchkOtros(), null);
		this.add(getJtxfDescripcionOtrosModificacion(), null);
		
		// Runs after the field has been added, so the panel first appears with the description
		// empty, read-only and greyed.
		setEnabledDescripcionOtrosModificacion(false);
	}

	/**
	 * Lazy getter pattern used by every component below: build and configure on the first call,
	 * then return the cached instance.
	 */
	public JCheckBox getJchkModificacionDomicilioFiscal() {
		if (jchkModificacionDomicilioFiscal == null) {
			jchkModificacionDomicilioFiscal = new JCheckBox();
			// The name is an identifier that getName returns; Swing never shows it to the user.
			jchkModificacionDomicilioFiscal.setName("modificacionDomicilioFiscal");
			jchkModificacionDomicilioFiscal.setText("Modificación domicilio fiscal de la entidad dominante cuando no tenga obligación de presenta el modelo 400");
			jchkModificacionDomicilioFiscal.setFont(new Font("Arial", Font.PLAIN, 12));
			// The top-level rows sit 33 px apart: y = 24, 57, 90, 123, 156, 189. The sub-block
			// below breaks that rhythm, and the rows resume at 310, 343 and 375.
			jchkModificacionDomicilioFiscal.setBounds(new Rectangle(20, 24, 624, 20));
		}
		return jchkModificacionDomicilioFiscal;
	}

	public JCheckBox getJchkTransformacionSocialEntidadDominante() {
		if (jchkTransformacionSocialEntidadDominante == null) {
			jchkTransformacionSocialEntidadDominante = new JCheckBox();
			jchkTransformacionSocialEntidadDominante.setName("transformacionSocialEntidadDominante");
			jchkTransformacionSocialEntidadDominante.setText("Transformación social de la entidad dominante cuando no tenga obligación de presentar el modelo 400");
			jchkTransformacionSocialEntidadDominante.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkTransformacionSocialEntidadDominante.setBounds(new Rectangle(20, 57, 601, 20));
		}
		return jchkTransformacionSocialEntidadDominante;
	}

	public JCheckBox getJchkCambioDenominacionEntidadDominante() {
		if (jchkCambioDenominacionEntidadDominante == null) {
			jchkCambioDenominacionEntidadDominante = new JCheckBox();
			jchkCambioDenominacionEntidadDominante.setName("cambioDenominacionEntidadDominante");
			jchkCambioDenominacionEntidadDominante.setText("Cambio de denominación o razón social de la entidad dominante cuando no tenga la obligación de presentar el modelo 400");
			jchkCambioDenominacionEntidadDominante.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkCambioDenominacionEntidadDominante.setBounds(new Rectangle(20, 90, 712, 20));
		}
		return jchkCambioDenominacionEntidadDominante;
	}

	public JCheckBox getJchkModificacionOtrosDatosIdentificativosEntidadDominante() {
		if (jchkModificacionOtrosDatosIdentificativosEntidadDominante == null) {
			jchkModificacionOtrosDatosIdentificativosEntidadDominante = new JCheckBox();
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setName("modificacionOtrosDatosIdentificativosEntidadDominante");
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setText("Modificación otros 'Datos identificativos' de la entidad dominante cuando no tenga obligación de presentar el modelo 400");
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setBounds(new Rectangle(20, 123, 691, 20));
		}
		return jchkModificacionOtrosDatosIdentificativosEntidadDominante;
	}

	public JCheckBox getJchkModificacionDatosIdentificativosEntidadesDependientes() {
		if (jchkModificacionDatosIdentificativosEntidadesDependientes == null) {
			jchkModificacionDatosIdentificativosEntidadesDependientes = new JCheckBox();
			jchkModificacionDatosIdentificativosEntidadesDependientes.setName("modificacionDatosIdentificativosEntidadesDependientes");
			jchkModificacionDatosIdentificativosEntidadesDependientes.setText("Modificación datos identificativos entidades dependientes (apartado 4) cuando no tenga obligación de presentar el modelo 400");
			jchkModificacionDatosIdentificativosEntidadesDependientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkModificacionDatosIdentificativosEntidadesDependientes.setBounds(new Rectangle(20, 156, 727, 20));
		}
		return jchkModificacionDatosIdentificativosEntidadesDependientes;
	}

	public JCheckBox getJchkModificacionOtrosDatosCensales() {
		if (jchkModificacionOtrosDatosCensales == null) {
			jchkModificacionOtrosDatosCensales = new JCheckBox();
			jchkModificacionOtrosDatosCensales.setName("modificacionOtrosDatosCensales");
			jchkModificacionOtrosDatosCensales.setText("Modificación de 'Otros datos censales'");
			jchkModificacionOtrosDatosCensales.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkModificacionOtrosDatosCensales.setBounds(new Rectangle(20, 189, 235, 20));
		}
		return jchkModificacionOtrosDatosCensales;
	}

	public JLabel getJlblComunicacionIntegracionEntidadesDependientes() {
		if (jlblComunicacionIntegracionEntidadesDependientes == null) {
			jlblComunicacionIntegracionEntidadesDependientes = new JLabel();
			jlblComunicacionIntegracionEntidadesDependientes.setSize(new Dimension(509, 20));
			// The heading is indented to x=40 at y=222, one 33 px step after the row at 189. It is
			// a plain label, so it cannot be ticked and limpiar has nothing to reset on it.
			jlblComunicacionIntegracionEntidadesDependientes.setLocation(new Point(40, 222));
			jlblComunicacionIntegracionEntidadesDependientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblComunicacionIntegracionEntidadesDependientes.setText("Comunicación de integración de nuevas entidades dependientes en el grupo (apartado 4):");
		}
		return jlblComunicacionIntegracionEntidadesDependientes;
	}

	public JCheckBox getJchkComunicacionIntegracionNuevasEntidadesDependientes() {
		if (jchkComunicacionIntegracionNuevasEntidadesDependientes == null) {
			jchkComunicacionIntegracionNuevasEntidadesDependientes = new JCheckBox();
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setName("entidadesNuevaCreacion");
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setText("Entidades de nueva creación");
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setFont(new Font("Arial", Font.PLAIN, 12));
			// The two sub-options sit at x=50, under the heading at x=40, on rows 250 and 273,
			// only 23 px apart, so they read as a group.
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setBounds(new Rectangle(50, 250, 195, 20));
			// Uses the same shared warning text as the regime-option checkbox in
			// PanelOpcionRegimenEspecial.
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_OBLIGACION_LIBROS_REGISTROS);
		}
		return jchkComunicacionIntegracionNuevasEntidadesDependientes;
	}

	public JCheckBox getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras() {
		if (jchkComunicacionIntegracionNuevasEntidadesDependientesOtras == null) {
			jchkComunicacionIntegracionNuevasEntidadesDependientesOtras = new JCheckBox();
			jchkComunicacionIntegracionNuevasEntidadesDependientesOtras.setName("otras");
			jchkComunicacionIntegracionNuevasEntidadesDependientesOtras.setText("Otras");
			jchkComunicacionIntegracionNuevasEntidadesDependientesOtras.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkComunicacionIntegracionNuevasEntidadesDependientesOtras.setBounds(new Rectangle(50, 273, 75, 20));
			jchkComunicacionIntegracionNuevasEntidadesDependientesOtras.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_OBLIGACION_LIBROS_REGISTROS);
		}
		return jchkComunicacionIntegracionNuevasEntidadesDependientesOtras;
	}

	public JCheckBox getJchkComunicacionOpcionArt98() {
		if (jchkComunicacionOpcionArt98 == null) {
			jchkComunicacionOpcionArt98 = new JCheckBox();
			jchkComunicacionOpcionArt98.setName("comunicacionOpcioArt98");
			jchkComunicacionOpcionArt98.setText("Comunicación de la opción/renuncia prevista en el artículo 98.Cinco de la Ley 4/2012 con posterioridad al inicio de la aplicación del régimen especial (apartado 4)");
			jchkComunicacionOpcionArt98.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkComunicacionOpcionArt98.setBounds(new Rectangle(20, 310, 949, 20));
		}
		return jchkComunicacionOpcionArt98;
	}

	public JCheckBox getJchkComunicacionRegistroDevolucionMensual() {
		if (jchkComunicacionRegistroDevolucionMensual == null) {
			jchkComunicacionRegistroDevolucionMensual = new JCheckBox();
			jchkComunicacionRegistroDevolucionMensual.setName("comunicacionRegistroDevolucionMensual");
			jchkComunicacionRegistroDevolucionMensual.setText("Comunicación de la solicitud de alta/baja en el Registro de devolución mensual, con posterioridad al inicio de aplicación del régimen especial (apartado 4)");
			jchkComunicacionRegistroDevolucionMensual.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkComunicacionRegistroDevolucionMensual.setBounds(new Rectangle(20, 343, 880, 20));
		}
		return jchkComunicacionRegistroDevolucionMensual;
	}

	public JCheckBox getJchkOtros() {
		if (jchkOtros == null) {
			jchkOtros = new JCheckBox();
			jchkOtros.setName("otros");
			jchkOtros.setText("Otros");
			jchkOtros.setFont(new Font("Arial", Font.PLAIN, 12));
			// The Otros checkbox spans x 20 to 75. The description field starts at x=81 on the
			// same row (y=375), leaving a 6 px gap, and ends at 81 + 888 = 969 inside the 990-wide
			// panel.
			jchkOtros.setBounds(new Rectangle(20, 375, 55, 20));
		}
		return jchkOtros;
	}

	public JTextField getJtxfDescripcionOtrosModificacion() {
		if (jtxfDescripcionOtrosModificacion == null) {
			// A JFormattedTextField is created, but the field and getter are typed as JTextField,
			// so callers only use the plain text-field API.
			jtxfDescripcionOtrosModificacion = new JFormattedTextField();
			jtxfDescripcionOtrosModificacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescripcionOtrosModificacion.setBounds(new Rectangle(81, 375, 888, 20));
			jtxfDescripcionOtrosModificacion.setName("descripcionOtrosModificacion");
			jtxfDescripcionOtrosModificacion.setHorizontalAlignment(JTextField.LEFT);
			
			// Because this call sits inside the null check, the popup menu is fetched and attached
			// once, when the field is created.
			jtxfDescripcionOtrosModificacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescripcionOtrosModificacion;
	}
	
	// Al desactivar, el campo se vacía y se muestra con el color de recuadro no enfocable
	public void setEnabledDescripcionOtrosModificacion(boolean activo) {

		// The enabling branch only restores a white background. It does not clear the text, so any
		// text already in the field stays.
		if(activo) {
			getJtxfDescripcionOtrosModificacion().setBackground(Color.white);

		}else {
			// Clearing happens before the field becomes read-only, so the disabled field never
			// shows old text.
			limpiarDescripcionOtrosModificacion();
			getJtxfDescripcionOtrosModificacion().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		// Runs in both branches last. The field stays enabled, so it can still take focus and be
		// selected, but it cannot be typed into while activo is false.
		getJtxfDescripcionOtrosModificacion().setEditable(activo);
		
	}
	
	public void limpiarDescripcionOtrosModificacion() {
	
			// setText works whether or not the field is editable, so this clears the text in
			// either state.
			getJtxfDescripcionOtrosModificacion().setText("");
		
	}
	
	/**
	 * Resets all eleven checkboxes to unticked and empties the description. The label needs no
	 * reset.
	 */
	public void limpiar(){
		this.getJchkModificacionDomicilioFiscal().setSelected(false);
		this.getJchkTransformacionSocialEntidadDominante().setSelected(false);
		this.getJchkCambioDenominacionEntidadDominante().setSelected(false);
		this.getJchkModificacionOtrosDatosIdentificativosEntidadDominante().setSelected(false);
		this.getJchkModificacionDatosIdentificativosEntidadesDependientes().setSelected(false);
		this.getJchkModificacionOtrosDatosCensales().setSelected(false);
		this.getJchkComunicacionIntegracionNuevasEntidadesDependientes().setSelected(false);
		this.getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras().setSelected(false);
		this.getJchkComunicacionOpcionArt98().setSelected(false);
		this.getJchkComunicacionRegistroDevolucionMensual().setSelected(false);
		this.getJchkOtros().setSelected(false);
		
		// Only the text is cleared here, so a field that was made editable stays editable after
		// limpiar.
		limpiarDescripcionOtrosModificacion();
		
	}
}
