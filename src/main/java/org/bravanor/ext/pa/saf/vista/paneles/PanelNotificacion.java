package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;

/**
 * Clase que implementa el panel de <b>"Medio de notificación"</b> del
 * formulario de SAF.
 **/
public class PanelNotificacion extends JPanel {

	private static final long serialVersionUID = -1;
	/** Utilidades para los JCombo de domicilio. */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	/** Etiqueta para el combo domicilio. */
	private JLabel jlblDomicilio = null;
	/** Combo para el tipo de domicilio de notificaciones. */
	private JComboBox jcmbDomicilio = null;
	/** Botón para la información de la dirección de notificación. */
	private JButton jbtnInformacion = null;
	/** Etiqueta para el combo notificación. */
	private JLabel jlblNotificacion = null;
	/** Combo para el tipo de notificación. */
	private JComboBox jcmbNotificacion = null;
	/** Texto de la denominación seleccionada en el combo de domicilio. */
	private JTextField jtxfDenominacion = null;
	/** Etiqueta para el texto NIF. */
	private JLabel jlblNif = null;
	/** Cuadro de texto para el NIF de la dirección de notificación. */
	private JTextField jtxfNif = null;
	/** Etiqueta para el texto Apellidos y nombre. */
	private JLabel jlblNombre = null;
	/** Cuadro de texto para los apellidos y el nombre de la dirección de notificación. */
	private JTextField jtxfNombre = null;
	/** Etiqueta del campo del tipo de via. */
	private JLabel jlblTipoVia = null;
	/** Combo del tipo de vía.*/
	private JComboBox jcmbTipoVia = null;
	/** Etiqueta del campo del nombre de vía. */
	private JLabel jlblNombreVia = null;
	/** Campo de texto con el nombre de la vía.*/
	private JTextField jtxfNombreVia = null;
	/** Etiqueta del campo del número.*/
	private JLabel jlblNumero = null;
	/** Campo de texto con el número.*/
	private JTextField jtxfNumero = null;
	/** Etiqueta del campo del bloque. */
	private JLabel jlblBloque = null;
	/** Campo de texto con el bloque.*/
	private JTextField jtxfBloque;
	/** Etiqueta del campo de la escalera. */
	private JLabel jlblEscalera = null;
	/** Campo de texto con la escalera.*/
	private JTextField jtxfEscalera = null;
	/** Etiqueta del campo del piso.*/
	private JLabel jlblPiso = null;
	/** Campo de texto con el piso.*/
	private JTextField jtxfPiso;
	/** Etiqueta del campo de la puerta. */
	private JLabel jlblPuerta = null;
	/** Campo de texto con la puerta.*/
	private JTextField jtxfPuerta = null;
	/** Etiqueta del campo del municipio. */
	private JLabel jlblMunicipio = null;
	/** Campo combo con el municipio.*/
	private JComboBox jcmbMunicipio = null;
	/**  Etiqueta del campo de la provincia.*/
	private JLabel jlblProvincia = null;
	/** Campo combo con la provincia.*/
	private JComboBox jcmbProvincia = null;
	/** Etiqueta del campo del código postal.*/
	private JLabel jlblCodPostal = null;
	/** Campo combo con el código postal.*/
	private JComboBox jcmbCodigoPostal = null;

	/**
	 * Constructor.
	 */
	public PanelNotificacion() {
		inicializar();
	}

	/**
	 * Inicializa el borde y los componentes del panel.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory
				.createTitledBorder(null, "3 - Medio de notificación"
						, TitledBorder.DEFAULT_JUSTIFICATION
						, TitledBorder.DEFAULT_POSITION
						, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With a null layout every child is placed only by its own bounds, so any component added
		// here without setBounds, or without setLocation and setSize, has zero size and never
		// shows.
		this.setLayout(null);
		this.setSize(834, 170);
		// The preferred size, not the size set above, is what an enclosing layout uses. It covers
		// the children: the lowest row ends at 191 + 18 = 209 below 218, and the widest rows end
		// at 155 + 382 = 537, 79 + 458 = 537 and 477 + 60 = 537, all below 550. Moving a field
		// further right or down than this means raising these numbers, or it gets clipped.
		this.setPreferredSize(new java.awt.Dimension(550, 218));
		this.setBorder(titledBorder);

		// Calling every getter here creates each field once during construction. The enable, clear
		// and listener methods below use the fields directly and rely on them being non-null by
		// then.
		this.add(getJlblDomicilio(), null);
		this.add(getJcmbDomicilio(), null);
		this.add(getJlblNotificacion(), null);
		this.add(getJcmbNotificacion(), null);
		this.add(getJbtnInformacion(), null);
		this.add(getJtxfDenominacion(), null);
		this.add(getJlblNif(), null);
		this.add(getJtxfNif(), null);
		this.add(getJtxfNombre(), null);
		this.add(getJlblNombre(), null);
		this.add(getJlblTipoVia(), null);
		this.add(getJcmbTipoVia(), null);
		this.add(getJlblNombreVia(), null);
		this.add(getJtxfNombreVia(), null);
		this.add(getJtxfNumero(), null);
		this.add(getJlblNumero(), null);
		this.add(getJlblBloque(), null);
		this.add(getJtxfBloque(), null);
		this.add(getJtxfEscalera(), null);
		this.add(getJlblEscalera(), null);
		this.add(getJlblPiso(), null);
		this.add(getJtxfPiso(), null);
		this.add(getJtxfPuerta(), null);
		this.add(getJlblPuerta(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJlblCodPostal(), null);
		this.add(getJcmbProvincia(), null);
		this.add(getJcmbMunicipio(), null);
		this.add(getJcmbCodigoPostal(), null);
	}

	/**
	 * Getter de la etiqueta para el combo domicilio.
	 * @return Etiqueta para el combo domicilio.
	 */
	public JLabel getJlblDomicilio() {
		// Created once on first call and then reused, so later calls return the same component
		// that inicializar added to the panel.
		if (jlblDomicilio == null) {
			jlblDomicilio = new JLabel();
			jlblDomicilio.setText("Tipo de dirección");
			jlblDomicilio.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblDomicilio.setBounds(10, 24, 135, 15);
		}
		return jlblDomicilio;
	}

	/**
	 * Getter del combo para el tipo de domicilio de notificaciones.
	 * @return Combo para el tipo de domicilio de notificaciones.
	 */
	public JComboBox getJcmbDomicilio() {
		if (jcmbDomicilio == null) {
			jcmbDomicilio = new JComboBox();
			jcmbDomicilio.setFont(new Font("Arial", Font.PLAIN, 11));
			// Editable so the user can type a value that is not in the list. The enable methods
			// then colour the combo's editor component rather than the combo itself.
			jcmbDomicilio.setEditable(true);
			jcmbDomicilio.setBounds(10, 40, 165, 18);
		}
		return jcmbDomicilio;
	}

	/**
	 * Getter de la etiqueta para el combo notificación.
	 * @return Etiqueta para el combo notificación.
	 */
	public JLabel getJlblNotificacion() {
		if (jlblNotificacion == null) {
			jlblNotificacion = new JLabel();
			jlblNotificacion.setText("Notificación");
			jlblNotificacion.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblNotificacion.setBounds(10, 64, 60, 15);
		}
		return jlblNotificacion;
	}

	/**
	 * Getter del combo para el tipo de notificación.
	 * @return Combo para el tipo de notificación.
	 */
	public JComboBox getJcmbNotificacion() {
		if (jcmbNotificacion == null) {
			jcmbNotificacion = new JComboBox();
			jcmbNotificacion.setFont(new Font("Arial", Font.PLAIN, 11));
			jcmbNotificacion.setEditable(true);
			jcmbNotificacion.setBounds(10, 80, 138, 18);
		}
		return jcmbNotificacion;
	}

	/**
	 * Getter del botón para la información de la dirección de notificación.
	 * @return Botón para la información de la dirección de notificación.
	 */
	public JButton getJbtnInformacion() {
		if (jbtnInformacion == null) {
			// The icon is loaded from the classpath. If the resource is missing, getResource
			// returns null, the ImageIcon constructor fails and the whole panel cannot be built.
			jbtnInformacion = new JButton(
					new ImageIcon(
							getClass().getResource(
									"/org_bravanor_ext_pa/iconos/informacion.gif"
									)
							)
					);
			// The button's name carries the action constant as text, so a shared ActionListener
			// can tell this button apart by reading getName() on the event source. Renaming the
			// constant changes that text.
			jbtnInformacion.setName(JFrameFormularioSAF.Accion.INFORMACION_DIRECCION_NOTIFICACION.toString());
			jbtnInformacion.setBounds(new Rectangle(180, 38, 22, 22));
			jbtnInformacion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnInformacion;
	}

	/**
	 * Getter del texto de la denominación seleccionada en el combo de domicilio.
	 * @return Texto de la denominación seleccionada en el combo de domicilio.
	 */
	public JTextField getJtxfDenominacion() {
		if (jtxfDenominacion == null) {
			jtxfDenominacion = new JTextField();
			jtxfDenominacion.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDenominacion.setBounds(155, 80, 382, 18);
			// The box starts disabled and in the non-focusable colour, the same state
			// setEnabledDenominacion(false) produces, so both stay consistent until that method is
			// called.
			jtxfDenominacion.setEnabled(false);
			jtxfDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDenominacion;
	}

	/**
	 * Getter de la etiqueta para el texto NIF.
	 * @return Etiqueta para el texto NIF.
	 */
	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblNif.setBounds(new Rectangle(10, 101, 45, 15));
			jlblNif.setText("NIF");
		}
		return jlblNif;
	}

	/**
	 * Getter del cuadro de texto para el NIF de la dirección de notificación.
	 * @return Cuadro de texto para el NIF de la dirección de notificación.
	 */
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(8, 117));
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNif.setSize(new Dimension(62, 18));
			jtxfNif.setBackground(Color.WHITE);
			// The shared popup menu from JFrameModeloComun is attached to each editable text
			// field, so all of them offer the same context menu.
			jtxfNif.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfNif;
	}

	/**
	 * Getter de la etiqueta para el texto Apellidos y nombre.
	 * @return Etiqueta para el texto Apellidos y nombre.
	 */
	public JLabel getJlblNombre() {
		jlblNombre = new JLabel();
		jlblNombre.setFont(new Font("Arial", Font.PLAIN, 11));
		jlblNombre.setText("Apellidos y nombre / Razón social");
		jlblNombre.setSize(new Dimension(258, 15));
		jlblNombre.setLocation(new Point(80, 101));
		return jlblNombre;
	}

	/**
	 * Getter del cuadro de texto para los apellidos y el nombre de la dirección de notificación.
	 * @return Cuadro de texto para los apellidos y el nombre de la dirección de notificación
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(79, 117));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNombre.setSize(new Dimension(458, 18));
			jtxfNombre.setBackground(Color.WHITE);
			jtxfNombre.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfNombre;
	}

	/**
	 * Getter de la etiqueta del campo del tipo de via.
	 * @return Etiqueta del campo del tipo de via.
	 */
	public JLabel getJlblTipoVia() {
		jlblTipoVia = new JLabel();
		jlblTipoVia.setText("Tipo de vía");
		jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 11));
		jlblTipoVia.setSize(new Dimension(99, 15));
		jlblTipoVia.setLocation(new Point(10, 138));
		return jlblTipoVia;
	}

	/**
	 * Getter de la etiqueta del campo del nombre de vía.
	 * @return Etiqueta del campo del nombre de vía.
	 */
	public JLabel getJlblNombreVia() {
		jlblNombreVia = new JLabel();
		jlblNombreVia.setText("Nombre de la vía pública");
		jlblNombreVia.setLocation(new Point(100, 138));
		jlblNombreVia.setSize(new Dimension(242, 15));
		jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 11));
		return jlblNombreVia;
	}

	/**
	 * Getter de la etiqueta del campo del número.
	 * @return Etiqueta del campo del número.
	 */
	public JLabel getJlblNumero() {
		jlblNumero = new JLabel();
		jlblNumero.setText("Núm.");
		jlblNumero.setLocation(new Point(357, 138));
		jlblNumero.setSize(new Dimension(34, 15));
		jlblNumero.setFont(new Font("Arial", Font.PLAIN, 11));
		return jlblNumero;
	}

	/**
	 * Getter de la etiqueta del campo del bloque.
	 * @return Etiqueta del campo del bloque.
	 */
	public JLabel getJlblBloque() {
		if (jlblBloque == null) {
			jlblBloque = new JLabel();
			jlblBloque.setText("Bloque");
			jlblBloque.setSize(new Dimension(35, 15));
			jlblBloque.setLocation(new Point(399, 138));
			jlblBloque.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		return jlblBloque;
	}

	/**
	 * Getter de la etiqueta del campo de la escalera.
	 * @return Etiqueta del campo de la escalera.
	 */
	public JLabel getJlblEscalera() {
		jlblEscalera = new JLabel();
		jlblEscalera.setText("Escal.");
		jlblEscalera.setLocation(new Point(435, 138));
		jlblEscalera.setSize(new Dimension(34, 15));
		jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 11));
		return jlblEscalera;
	}

	/**
	 * Getter de la etiqueta del campo del piso.
	 * @return Etiqueta del campo del piso.
	 */
	public JLabel getJlblPiso() {
		jlblPiso = new JLabel();
		jlblPiso.setText("Piso");
		jlblPiso.setSize(new Dimension(45, 15));
		jlblPiso.setLocation(new Point(598, 70));
		jlblPiso.setFont(new Font("Arial", Font.PLAIN, 11));
		jlblPiso.setBounds(470, 138, 34, 15);
		return jlblPiso;
	}

	/**
	 * Getter del campo de texto con el piso.
	 * @return Campo de texto con el piso.
	 */
	public JTextField getJtxfPiso() {
		if (jtxfPiso == null) {
			jtxfPiso = new JTextField();
			jtxfPiso.setSize(new Dimension(47, 20));
			jtxfPiso.setLocation(new Point(588, 89));
			jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfPiso.setBackground(Color.WHITE);
			jtxfPiso.setBounds(468, 154, 28, 18);
			jtxfPiso.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfPiso;
	}

	/**
	 * Getter de la etiqueta del campo de la puerta.
	 * @return Etiqueta del campo de la puerta.
	 */
	public JLabel getJlblPuerta() {
		jlblPuerta = new JLabel();
		jlblPuerta.setText("Puerta");
		jlblPuerta.setLocation(new Point(504, 138));
		jlblPuerta.setSize(new Dimension(40, 15));
		jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 11));
		return jlblPuerta;
	}

	/**
	 * Getter de la etiqueta del campo del municipio.
	 * @return Etiqueta del campo del municipio.
	 */
	public JLabel getJlblMunicipio() {
		jlblMunicipio = new JLabel();
		jlblMunicipio.setText("Municipio");
		jlblMunicipio.setLocation(new Point(206, 175));
		jlblMunicipio.setSize(new Dimension(81, 15));
		jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 11));
		return jlblMunicipio;
	}

	/**
	 * Getter de la etiqueta del campo de la provincia.
	 * @return Etiqueta del campo de la provincia.
	 */
	public JLabel getJlblProvincia() {
		jlblProvincia = new JLabel();
		jlblProvincia.setText("Provincia");
		jlblProvincia.setSize(new Dimension(89, 15));
		jlblProvincia.setLocation(new Point(10, 175));
		jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 11));
		return jlblProvincia;
	}

	/**
	 * Getter de la etiqueta del campo del código postal.
	 * @return Etiqueta del campo del código postal.
	 */
	public JLabel getJlblCodPostal() {
		jlblCodPostal = new JLabel();
		jlblCodPostal.setText("Cód. Postal");
		jlblCodPostal.setLocation(new Point(477, 175));
		jlblCodPostal.setSize(new Dimension(60, 15));
		jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 11));
		return jlblCodPostal;
	}

	/**
	 * Getter del combo del tipo de vía.
	 * @return Combo del tipo de vía.
	 */
	public JComboBox getJcmbTipoVia() {
		if (jcmbTipoVia == null) {
			jcmbTipoVia = new JComboBox();
			jcmbTipoVia.setLocation(new Point(10, 154));
			jcmbTipoVia.setSize(new Dimension(83, 18));
			jcmbTipoVia.setEditable(true);
			jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 11));
			// The popup listener from the shared PAJComboUtils instance is attached to each combo
			// that is filled from a list. The address-type, notification and domicilio combos
			// outside this group do not get it.
			jcmbTipoVia.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoVia;
	}

	/**
	 * Getter del campo de texto con el nombre de la vía.
	 * @return Campo de texto con el nombre de la vía.
	 */
	public JTextField getJtxfNombreVia() {
		if (jtxfNombreVia == null) {
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setLocation(new Point(100, 154));
			jtxfNombreVia.setSize(new Dimension(250, 18));
			jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNombreVia.setBackground(Color.WHITE);
			jtxfNombreVia.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfNombreVia;
	}

	/**
	 * Getter del campo de texto con el número.
	 * @return Campo de texto con el número.
	 */
	public JTextField getJtxfNumero() {
		if (jtxfNumero == null) {
			jtxfNumero = new JTextField();
			jtxfNumero.setLocation(new Point(356, 154));
			jtxfNumero.setSize(new Dimension(38, 18));
			jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNumero.setBackground(Color.WHITE);
			jtxfNumero.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfNumero;
	}

	/**
	 * Getter del campo de texto con el bloque.
	 * @return Campo de texto con el bloque.
	 */
	public JTextField getJtxfBloque() {
		if (jtxfBloque == null) {
			jtxfBloque = new JTextField();
			jtxfBloque.setLocation(new Point(400, 154));
			jtxfBloque.setSize(new Dimension(28, 18));
			jtxfBloque.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfBloque.setBackground(Color.WHITE);
			jtxfBloque.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBloque;
	}

	/**
	 * Getter del campo de texto con la escalera.
	 * @return Campo de texto con la escalera.
	 */
	public JTextField getJtxfEscalera() {
		if (jtxfEscalera == null) {
			jtxfEscalera = new JTextField();
			jtxfEscalera.setLocation(new Point(434, 154));
			jtxfEscalera.setSize(new Dimension(28, 18));
			jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfEscalera.setBackground(Color.WHITE);
			jtxfEscalera.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfEscalera;
	}

	/**
	 * Getter del campo de texto con la puerta.
	 * @return Campo de texto con la puerta.
	 */
	public JTextField getJtxfPuerta() {
		if (jtxfPuerta == null) {
			jtxfPuerta = new JTextField();
			jtxfPuerta.setLocation(new Point(502, 154));
			jtxfPuerta.setSize(new Dimension(35, 18));
			jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfPuerta.setBackground(Color.WHITE);
			jtxfPuerta.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfPuerta;
	}

	/**
	 * Getter del campo combo de la provincia.
	 * @return Campo combo de la provincia.
	 */
	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setLocation(new Point(10, 191));
			jcmbProvincia.setSize(new Dimension(190, 18));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 11));
			jcmbProvincia.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbProvincia;
	}

	/**
	 * Getter del campo combo del municipio.
	 * @return Campo combo del municipio.
	 */
	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setLocation(new Point(206, 191));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(265, 18));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 11));
			jcmbMunicipio.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbMunicipio;
	}

	/**
	 * Getter del campo combo con el código postal.
	 * @return Campo combo con el código postal.
	 */
	public JComboBox getJcmbCodigoPostal() {
		if (jcmbCodigoPostal == null) {
			jcmbCodigoPostal = new JComboBox();
			jcmbCodigoPostal.setLocation(new Point(477, 191));
			jcmbCodigoPostal.setSize(new Dimension(60, 18));
			jcmbCodigoPostal.setEditable(true);
			jcmbCodigoPostal.setFont(new Font("Arial", Font.PLAIN, 11));
			jcmbCodigoPostal.setBackground(Color.WHITE);
			jcmbCodigoPostal.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbCodigoPostal;
	}

	/**
	 * Añade el listener de acción al botón de información.
	 * @param actionListener El listener.
	 */
	public void addActionListenerBotones(ActionListener actionListener) {
		// The button exists from construction, so listeners can be added at any time after it.
		// Each call adds one more listener, and adding the same one twice makes it run twice per
		// click.
		jbtnInformacion.addActionListener(actionListener);
	}

	/**
	 * Activa o desactiva el campo del tipo de notificación.
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledNotificacion(boolean enabled) {
		jcmbNotificacion.setEnabled(enabled);
		// The cast assumes the editable combo's editor component is a JTextField, as with the
		// default Swing combo editor. A custom editor that returns another component type would
		// make this throw ClassCastException.
		if (enabled) {
			// When enabled, the editor is made non-opaque, so the white background set here is not
			// painted and the combo's own look shows through. When disabled, it is made opaque so
			// the non-focusable colour actually fills the box.
			jcmbNotificacion.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbNotificacion.getEditor().getEditorComponent())
					.setOpaque(false);
		} else {
			jcmbNotificacion.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbNotificacion.getEditor().getEditorComponent())
					.setOpaque(true);
		}
	}

	/**
	 * Activa o desactiva el recuadro con la denominación.
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledDenominacion(boolean enabled) {
		jtxfDenominacion.setEnabled(enabled);
		if (enabled) {
			jtxfDenominacion.setBackground(Color.WHITE);
		} else {
			jtxfDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Activa o desactiva los datos personales. Activado deja seleccionar y
	 * escribir el nombre y el NIF. Desactivado lo atenua y no se puede
	 * seleccionar ni escribir .
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledDatosPersonales(boolean enabled) {
		jtxfNif.setEnabled(enabled);
		jtxfNombre.setEnabled(enabled);
		if (enabled) {
			jtxfNif.setBackground(Color.WHITE);
			jtxfNombre.setBackground(Color.WHITE);
		} else {
			jtxfNif.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfNombre.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Activa o desactiva los campos de la dirección. Activado deja seleccionar y
	 * escribir los datos y casillas. Desactivado lo atenua y no se puede
	 * seleccionar ni escribir .
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledDireccion(boolean enabled) {
		// These fields must already exist, which construction guarantees. Calling this on a panel
		// whose fields were not created through inicializar would throw NullPointerException.
		jcmbTipoVia.setEnabled(enabled);
		jtxfNombreVia.setEnabled(enabled);
		jtxfBloque.setEnabled(enabled);
		jtxfNumero.setEnabled(enabled);
		jtxfEscalera.setEnabled(enabled);
		jtxfPiso.setEnabled(enabled);
		jtxfPuerta.setEnabled(enabled);
		jcmbProvincia.setEnabled(enabled);
		jcmbMunicipio.setEnabled(enabled);
		jcmbCodigoPostal.setEnabled(enabled);
		// Each combo's editor follows the same opaque rule as the notification combo: non-opaque
		// when enabled, opaque with the non-focusable colour when disabled. Plain text fields only
		// need their background changed.
		if (enabled) {
			jcmbTipoVia.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbTipoVia.getEditor().getEditorComponent())
					.setOpaque(false);
			jtxfNombreVia.setBackground(Color.WHITE);
			jtxfBloque.setBackground(Color.WHITE);
			jtxfNumero.setBackground(Color.WHITE);
			jtxfEscalera.setBackground(Color.WHITE);
			jtxfPiso.setBackground(Color.WHITE);
			jtxfPuerta.setBackground(Color.WHITE);
			jcmbProvincia.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent())
					.setOpaque(false);
			jcmbMunicipio.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbMunicipio.getEditor().getEditorComponent())
					.setOpaque(false);
			jcmbCodigoPostal.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbCodigoPostal.getEditor().getEditorComponent())
					.setOpaque(false);
		} else {
			jcmbTipoVia.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbTipoVia.getEditor().getEditorComponent())
					.setOpaque(true);
			jtxfNombreVia.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBloque.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfNumero.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfEscalera.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPiso.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPuerta.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jcmbProvincia.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent())
					.setOpaque(true);
			jcmbMunicipio.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbMunicipio.getEditor().getEditorComponent())
					.setOpaque(true);
			jcmbCodigoPostal.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbCodigoPostal.getEditor().getEditorComponent())
					.setOpaque(true);
		}
	}

	/**
	 * Activa o desactiva los datos personales y los campos de la dirección.
	 * Activado deja seleccionar y escribir los datos y casillas.
	 * Desactivado lo atenua y no se puede seleccionar ni escribir .
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledDatosPersonalesDireccion(boolean enabled) {
		setEnabledDatosPersonales(enabled);
		setEnabledDireccion(enabled);
	}

	/**
	 * Activa o desactiva los campos de notificación, denominación, datos
	 * personales y dirección. Activado deja seleccionar y escribir los
	 * datos y casillas. Desactivado lo atenua y no se puede seleccionar ni
	 * escribir .
	 * @param enabled Indica si se activa.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// This covers the notification combo, the denomination box, NIF, name and address. The
		// address-type combo, the information button and the panel's own enabled flag are left
		// unchanged.
		setEnabledNotificacion(enabled);
		setEnabledDenominacion(enabled);
		setEnabledDatosPersonalesDireccion(enabled);
	}

	/**
	 * Activa o desactiva el panel. Activado deja seleccionar y escribir los
	 * datos y casillas. Desactivado lo atenua y no se puede seleccionar ni
	 * escribir .
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledPanelNotificacion(boolean enabled) {
		// The overridden setEnabled below never calls super, so the panel's own enabled flag is
		// set only here.
		super.setEnabled(enabled);
		// The overridden setEnabled leaves the address-type combo and the information button as
		// they are, so this method switches them separately. Callers that need the whole panel
		// toggled must use this method rather than setEnabled.
		setEnabledDomicilio(enabled);
		setEnabled(enabled);
		jbtnInformacion.setEnabled(enabled);
	}

	/**
	 * Activa o desactiva el campo del tipo de domicilio.
	 * Activado deja seleccionar y escribir, pero desactivado lo atenua
	 * y no se puede seleccionar ni escribir.
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledDomicilio(boolean enabled) {
		jcmbDomicilio.setEnabled(enabled);
		if (enabled) {
			jcmbDomicilio.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbDomicilio.getEditor().getEditorComponent())
					.setOpaque(false);
		} else {
			jcmbDomicilio.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbDomicilio.getEditor().getEditorComponent())
					.setOpaque(true);
		}
	}

	/**
	 * No hace nada: este panel no tiene campos de teléfono ni e-mail.
	 * @param enabled Indica si se activa.
	 */
	public void setEnabledTelefonoEmail(boolean enabled) {}

	/**
	 * Vacía el combo de notificación.
	 */
	public void limpiarPanel() {
		// Index -1 leaves no item selected. Only the notification combo is cleared; the address,
		// NIF and name keep their values.
		jcmbNotificacion.setSelectedIndex(-1);
	}

	/**
	 * Vacía los datos de la dirección.
	 */
	public void limpiarDireccion() {
		// Clears the address only. The NIF, name, denominación and the two upper combos keep their
		// contents.
		jcmbTipoVia.setSelectedIndex(-1);
		jtxfNombreVia.setText("");
		jtxfBloque.setText("");
		jtxfNumero.setText("");
		jtxfEscalera.setText("");
		jtxfPiso.setText("");
		jtxfPuerta.setText("");
		// Each combo is cleared with index -1 rather than by removing items, so the loaded lists
		// stay available for the next selection.
		jcmbProvincia.setSelectedIndex(-1);
		jcmbMunicipio.setSelectedIndex(-1);
		jcmbCodigoPostal.setSelectedIndex(-1);
	}

}
