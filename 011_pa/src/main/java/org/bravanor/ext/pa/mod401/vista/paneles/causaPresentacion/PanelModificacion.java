/*
 * Builds the "B) Modificación" section of a form as a Swing panel with absolute positioning:
 * eleven checkboxes, one heading label and a free-text description field on the same row as the
 * "Otros" checkbox. Each component is created lazily by its public getter on first call and the
 * same instance is returned afterwards, so the getters both build the widgets and expose them to
 * outside code. The constructor runs inicializar, which calls every getter once to place the
 * components and then puts the description field in its read-only state.
 * setEnabledDescripcionOtrosModificacion switches that field between editable and read-only, and
 * limpiar resets every checkbox and the description text.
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

public class PanelModificacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Each component field stays null until its getter first runs, so code inside the class reads
	 * the components through the getters rather than the fields.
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

	/**
	 * Plain heading for the two indented checkboxes below it; unlike the checkboxes it gets no
	 * component name.
	 */
	private JLabel jlblComunicacionIntegracionEntidadesDependientes = null;

	/**
	 * Declared as JTextField although the getter builds a JFormattedTextField, so callers only see
	 * the JTextField API.
	 */
	private JTextField jtxfDescripcionOtrosModificacion = null;

	public PanelModificacion() {

		// All components are built and added here, so the getters already return laid-out
		// instances once construction finishes.
		inicializar();

	}

	/**
	 * Inicializa el panel
	 */
	private void inicializar() {

		// The null font and color arguments are replaced by the next two lines, which give the
		// title bold 12 pt Arial in black.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "B) Modificación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With a null layout nothing positions the children, so each getter must set explicit
		// bounds or the component would keep a zero size and not show.
		this.setLayout(null);
		this.setSize(990, 150);
		// The preferred height has to cover the lowest row, which sits at y=375 and is 20 px tall
		// and so ends at 395, with the rest left for the border.
		this.setPreferredSize(new Dimension(990, 416));
		this.setBorder(titledBorder);
		// The null constraint argument is ignored by the null layout; only the bounds set in each
		// getter decide placement.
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

		// Runs after the field is added, so the panel first appears with an empty, grey,
		// non-editable description.
		setEnabledDescripcionOtrosModificacion(false);

	}

	public JCheckBox getJchkModificacionDomicilioFiscal() {

		// Lazy creation: the first call builds and configures the checkbox, and later calls skip
		// this block and return the same instance.
		if( jchkModificacionDomicilioFiscal == null ) {

			jchkModificacionDomicilioFiscal = new JCheckBox();
			jchkModificacionDomicilioFiscal.setName("modificacionDomicilioFiscal");
			jchkModificacionDomicilioFiscal.setText("Modificación domicilio fiscal de la entidad dominante cuando no tenga oblicación de presenta el modelo 400");
			jchkModificacionDomicilioFiscal.setFont(new Font("Arial", Font.PLAIN, 12));
			// Rows are 33 px apart on the y axis: 24, 57, 90, 123, 156, 189, then the heading
			// label at 222.
			jchkModificacionDomicilioFiscal.setBounds(new Rectangle(20, 24, 624, 20));

		}

		return jchkModificacionDomicilioFiscal;

	}

	public JCheckBox getJchkTransformacionSocialEntidadDominante() {

		if( jchkTransformacionSocialEntidadDominante == null ) {

			jchkTransformacionSocialEntidadDominante = new JCheckBox();
			jchkTransformacionSocialEntidadDominante.setName("transformacionSocialEntidadDominante");
			jchkTransformacionSocialEntidadDominante.setText("Transformación social de la entidad dominante cuando no tenga obligación de presentar el modelo 400");
			jchkTransformacionSocialEntidadDominante.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkTransformacionSocialEntidadDominante.setBounds(new Rectangle(20, 57, 601, 20));

		}

		return jchkTransformacionSocialEntidadDominante;
	}

	public JCheckBox getJchkCambioDenominacionEntidadDominante() {

		if( jchkCambioDenominacionEntidadDominante == null ) {

			jchkCambioDenominacionEntidadDominante = new JCheckBox();
			jchkCambioDenominacionEntidadDominante.setName("cambioDenominacionEntidadDominante");
			jchkCambioDenominacionEntidadDominante.setText("Cambio de denominación o razón social de la entidad dominante cuando no tenga la obligación de presentar el modelo 400");
			jchkCambioDenominacionEntidadDominante.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkCambioDenominacionEntidadDominante.setBounds(new Rectangle(20, 90, 712, 20));

		}

		return jchkCambioDenominacionEntidadDominante;

	}

	public JCheckBox getJchkModificacionOtrosDatosIdentificativosEntidadDominante() {

		if( jchkModificacionOtrosDatosIdentificativosEntidadDominante == null ) {

			jchkModificacionOtrosDatosIdentificativosEntidadDominante = new JCheckBox();
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setName("modificacionOtrosDatosIdentificativosEntidadDominante");
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setText("Modificación  otros 'Datos identificativos' de la entidad dominante cuando no tenga obligación de presentar el modelo 400");
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkModificacionOtrosDatosIdentificativosEntidadDominante.setBounds(new Rectangle(20, 123, 691, 20));

		}

		return jchkModificacionOtrosDatosIdentificativosEntidadDominante;

	}

	public JCheckBox getJchkModificacionDatosIdentificativosEntidadesDependientes() {

		if( jchkModificacionDatosIdentificativosEntidadesDependientes == null ) {

			jchkModificacionDatosIdentificativosEntidadesDependientes = new JCheckBox();
			jchkModificacionDatosIdentificativosEntidadesDependientes.setName("modificacionDatosIdentificativosEntidadesDependientes");
			jchkModificacionDatosIdentificativosEntidadesDependientes.setText("Modificación datos identificativos entidades dependientes (apartado4) cuando no tenga obligación de presentar el modelo 400");
			jchkModificacionDatosIdentificativosEntidadesDependientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkModificacionDatosIdentificativosEntidadesDependientes.setBounds(new Rectangle(20, 156, 727, 20));

		}

		return jchkModificacionDatosIdentificativosEntidadesDependientes;
	}

	public JCheckBox getJchkModificacionOtrosDatosCensales() {

		if( jchkModificacionOtrosDatosCensales == null ) {

			jchkModificacionOtrosDatosCensales = new JCheckBox();
			jchkModificacionOtrosDatosCensales.setName("modificacionOtrosDatosCensales");
			jchkModificacionOtrosDatosCensales.setText("Modificación de 'Otros datos censales'");
			jchkModificacionOtrosDatosCensales.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkModificacionOtrosDatosCensales.setBounds(new Rectangle(20, 189, 235, 20));

		}

		return jchkModificacionOtrosDatosCensales;
	}

	public JLabel getJlblComunicacionIntegracionEntidadesDependientes() {

		if( jlblComunicacionIntegracionEntidadesDependientes == null ) {

			jlblComunicacionIntegracionEntidadesDependientes = new JLabel();
			// The label is indented to x=40, and the two checkboxes it introduces go further in to
			// x=50 at y=250 and y=273, only 23 px apart, so they read as one group under it.
			jlblComunicacionIntegracionEntidadesDependientes.setSize(new Dimension(509, 20));
			jlblComunicacionIntegracionEntidadesDependientes.setLocation(new Point(40, 222));
			jlblComunicacionIntegracionEntidadesDependientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblComunicacionIntegracionEntidadesDependientes.setText("Comunicación de integración de nuevas entidades dependientes en el grupo (apartado 4):");

		}

		return jlblComunicacionIntegracionEntidadesDependientes;

	}

	public JCheckBox getJchkComunicacionIntegracionNuevasEntidadesDependientes() {

		if( jchkComunicacionIntegracionNuevasEntidadesDependientes == null ) {

			jchkComunicacionIntegracionNuevasEntidadesDependientes = new JCheckBox();
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setName("entidadesNuevaCreacion");
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setText("Entidades de nueva creación");
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setBounds(new Rectangle(50, 250, 195, 20));
			// The tooltip text comes from a constant on PanelCausaPresentacion, and the "Otras"
			// checkbox shows the same text.
			jchkComunicacionIntegracionNuevasEntidadesDependientes.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_OBLIGACION_LIBROS_REGISTROS);

		}

		return jchkComunicacionIntegracionNuevasEntidadesDependientes;

	}

	public JCheckBox getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras() {

		if( jchkComunicacionIntegracionNuevasEntidadesDependientesOtras == null ) {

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

		if( jchkComunicacionOpcionArt98 == null ) {

			jchkComunicacionOpcionArt98 = new JCheckBox();
			jchkComunicacionOpcionArt98.setName("comunicacionOpcioArt98");
			jchkComunicacionOpcionArt98.setText("Comunicación de la opción/renuncia prevista en el artículo 98.Cinco de la Ley 4/2012 con posterioridad al inicio de la aplicación del régimen especial (apartado 4)");
			jchkComunicacionOpcionArt98.setFont(new Font("Arial", Font.PLAIN, 12));
			// The widest row runs from x=20 to 969, the same right edge as the description field
			// (81 + 888 = 969).
			jchkComunicacionOpcionArt98.setBounds(new Rectangle(20, 310, 949, 20));

		}

		return jchkComunicacionOpcionArt98;

	}

	public JCheckBox getJchkComunicacionRegistroDevolucionMensual() {

		if( jchkComunicacionRegistroDevolucionMensual == null ) {

			jchkComunicacionRegistroDevolucionMensual = new JCheckBox();
			jchkComunicacionRegistroDevolucionMensual.setName("comunicacionRegistroDevolucionMensual");
			jchkComunicacionRegistroDevolucionMensual.setText("Comunicación de la solicitud de alta/baja en el Registro de devolución mensual, con posterioridad al inicio de aplicación del régimen especial (apartado 4)");
			jchkComunicacionRegistroDevolucionMensual.setFont(new Font("Arial", Font.PLAIN, 12));
			// The 33 px row spacing resumes for the last three rows: 310, 343 and then 375 for
			// "Otros".
			jchkComunicacionRegistroDevolucionMensual.setBounds(new Rectangle(20, 343, 880, 20));

		}

		return jchkComunicacionRegistroDevolucionMensual;

	}

	public JCheckBox getJchkOtros() {

		if( jchkOtros == null ) {

			jchkOtros = new JCheckBox();
			jchkOtros.setName("otros");
			jchkOtros.setText("Otros");
			jchkOtros.setFont(new Font("Arial", Font.PLAIN, 12));
			// The box is 55 px wide, ending at x=75, and leaves a 6 px gap before the description
			// field, which starts at x=81 on the same row.
			jchkOtros.setBounds(new Rectangle(20, 375, 55, 20));

		}

		return jchkOtros;

	}

	public JTextField getJtxfDescripcionOtrosModificacion() {

		if( jtxfDescripcionOtrosModificacion == null ) {

			jtxfDescripcionOtrosModificacion = new JFormattedTextField();
			jtxfDescripcionOtrosModificacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescripcionOtrosModificacion.setBounds(new Rectangle(81, 375, 888, 20));
			jtxfDescripcionOtrosModificacion.setName("descripcionOtrosModificacion");
			jtxfDescripcionOtrosModificacion.setHorizontalAlignment(JTextField.LEFT);
			// Attaches the context menu supplied by SwingUtils.getMenuEmergente to the text field.
			jtxfDescripcionOtrosModificacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());

		}

		return jtxfDescripcionOtrosModificacion;

	}

	/**
	 * Método que habilita/deshabilita el campo "Descripción" en función del
	 * checkbox asociado "Otros"
	 * 
	 * @param enabled
	 */
	public void setEnabledDescripcionOtrosModificacion(boolean enabled) {

		if( enabled ) {

			// Enabling only restores the white background; text that was cleared by an earlier
			// disable is not brought back.
			getJtxfDescripcionOtrosModificacion().setBackground(Color.white);

		}
		else {

			// Clearing happens before the field turns read-only, so a disabled field never keeps a
			// stale description.
			limpiarDescripcionOtrosModificacion();

			getJtxfDescripcionOtrosModificacion().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);

		}

		// setEditable rather than setEnabled is used, so when read-only the field stays enabled
		// and its text can still be selected.
		getJtxfDescripcionOtrosModificacion().setEditable(enabled);
	}

	public void limpiarDescripcionOtrosModificacion() {

		// Writes an empty string rather than null, so a later getText returns an empty value.
		getJtxfDescripcionOtrosModificacion().setText(""); //$NON-NLS-1$
	}

	/**
	 * Limpia el panel
	 */
	public void limpiar() {

		// Every checkbox is unticked through its getter, which also builds any component not yet
		// created.
		getJchkModificacionDomicilioFiscal().setSelected(false);
		getJchkTransformacionSocialEntidadDominante().setSelected(false);
		getJchkCambioDenominacionEntidadDominante().setSelected(false);
		getJchkModificacionOtrosDatosIdentificativosEntidadDominante().setSelected(false);
		getJchkModificacionDatosIdentificativosEntidadesDependientes().setSelected(false);
		getJchkModificacionOtrosDatosCensales().setSelected(false);
		getJchkComunicacionIntegracionNuevasEntidadesDependientes().setSelected(false);
		getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras().setSelected(false);
		getJchkComunicacionOpcionArt98().setSelected(false);
		getJchkComunicacionRegistroDevolucionMensual().setSelected(false);
		getJchkOtros().setSelected(false);
		// Only the text is cleared: the field's editable state and background stay as they were,
		// so a caller that wants the read-only look must also call
		// setEnabledDescripcionOtrosModificacion(false).
		limpiarDescripcionOtrosModificacion();

	}

}
