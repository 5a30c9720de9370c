package org.bravanor.ext.pa.tributos.vista.paneles.resultado;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Introduce el panel con la informacion del ingreso. Responsabilidades:
 * <ul>
 * <li>El layout del panel del ingreso.</li>
 * <li>Devolver los componentes del panel.</li>
 * <li>Añadir listener necesarios para el panel: KeyListener, ActionListener,
 * etc.</li>
 * </ul>
 */
public class PanelIngreso extends PanelDatosBase {

	public static final long serialVersionUID = 1L;

	public static final String TITULO_INGRESO = " - Ingreso";

	/** Dimensiones del panel. */
	private static final int ANCHO_PANEL = 414;
	private static final int ALTO_PANEL = 175;

	/** Menu emergente genérico para los cuadros del IBAN. */
	private JPopupMenu jpopupMenu;

	/** Radio del ingreso. */
	private JRadioButton jradioIngreso;

	/** Etiquetas del panel de ingreso. */
	private JLabel jlblCasIngreso;
	private JLabel jlblEuros;
	private JLabel jlblFormaPago;
	private JLabel jlblImporte;
	private JLabel jlblIban;

	/** Componentes seleccion forma de pago. */
	private JComboBox jcmbFormaPago;

	/** Recuadro del importe del ingreso. */
	public JTextField jtxfIngreso;

	/** Cuadros de texto del IBAN. */
	public JTextField jtxfIbanIngreso01;
	public JTextField jtxfIbanIngreso02;
	public JTextField jtxfIbanIngreso03;
	public JTextField jtxfIbanIngreso04;
	public JTextField jtxfIbanIngreso05;
	public JTextField jtxfIbanIngreso06;

	/** Botón de solicitud de aplazamiento o fraccionamiento. */
	private JButton jbtnFraccionamiento;

	/**
	 * Crea un objeto de la clase PanelIngreso.
	 * @param titulo
	 *            El título del panel
	 */
	public PanelIngreso(final String titulo) {
		// Fixed size of 414 x 175 px, which the absolute component positions in the getters are
		// laid out to fit.
		super(titulo, ANCHO_PANEL, ALTO_PANEL);
	}

	/**
	 * Añade componentes al panel devuelto.
	 */
	@Override
	public void addPaneles() {
		// Each getter creates its component on first call and sets its absolute bounds, so the
		// order here only sets the child order.
		this.add(getJradioIngreso(), null);
		this.add(getJlblCasIngreso(), null);
		this.add(getJtxfIngreso(), null);
		this.add(getJlblEuros(), null);
		this.add(getJlblFormaPago(), null);
		this.add(getJcmbFormaPago(), null);
		this.add(getJlblImporte(), null);

		this.add(getJlblIban(), null);
		this.add(getJtxfIbanIngreso01(), null);
		this.add(getJtxfIbanIngreso02(), null);
		this.add(getJtxfIbanIngreso03(), null);
		this.add(getJtxfIbanIngreso04(), null);
		this.add(getJtxfIbanIngreso05(), null);
		this.add(getJtxfIbanIngreso06(), null);

		this.add(getJbtnFraccionamiento(), null);
	}

	/**
	 * Limpia los paneles.
	 */
	@Override
	public void limpiarPaneles() {
		// Only the IBAN boxes are cleared; the importe text and the payment combo keep their
		// values.
		limpiarIban();
	}

	/**
	 * Radio de ingreso.
	 * @return radio de ingreso
	 */
	public JRadioButton getJradioIngreso() {
		if (jradioIngreso == null) {
			jradioIngreso = new JRadioButton("");
			// Disabled from the start, so the user cannot toggle it from this panel.
			jradioIngreso.setEnabled(false);
			jradioIngreso.setBounds(12, 32, 25, 23);
			jradioIngreso.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jradioIngreso;
	}

	/**
	 * Etiqueta de casilla de ingreso.
	 * @return label de casilla de ingreso
	 */
	public JLabel getJlblCasIngreso() {
		if (jlblCasIngreso == null) {
			jlblCasIngreso = new JLabel("I");
			jlblCasIngreso.setOpaque(true);
			jlblCasIngreso.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIngreso.setForeground(Color.WHITE);
			jlblCasIngreso.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIngreso.setBackground(Color.BLACK);
			jlblCasIngreso.setBounds(109, 34, 20, 20);
		}
		return jlblCasIngreso;
	}

	/**
	 * Recuadro de ingreso.
	 * @return cuadro de texto del importe del ingreso
	 */
	public JTextField getJtxfIngreso() {
		// Display-only field: not editable, enabled or focusable. Its text is set from outside
		// through the public field.
		if (jtxfIngreso == null) {
			jtxfIngreso = new JTextField();
			jtxfIngreso.setEditable(false);
			jtxfIngreso.setEnabled(false);
			jtxfIngreso.setFocusable(false);
			jtxfIngreso.setText("");
			jtxfIngreso.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIngreso.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIngreso.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIngreso.setBounds(130, 34, 220, 20);
		}
		return jtxfIngreso;
	}

	/**
	 * Etiqueta de euros.
	 * @return label de euros.
	 */
	public JLabel getJlblEuros() {
		if (jlblEuros == null) {
			jlblEuros = new JLabel("");
			jlblEuros.setText("euros");
			jlblEuros.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblEuros.setSize(new Dimension(37, 16));
			jlblEuros.setLocation(new Point(360, 36));
		}
		return jlblEuros;
	}

	/**
	 * Etiqueta de forma de pago.
	 * @return label de forma de pago
	 */
	public JLabel getJlblFormaPago() {
		if (jlblFormaPago == null) {
			jlblFormaPago = new JLabel("");
			jlblFormaPago.setText("Forma de Pago");
			jlblFormaPago.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblFormaPago.setSize(new Dimension(95, 16));
			jlblFormaPago.setLocation(new Point(13, 75));
		}
		return jlblFormaPago;
	}

	/**
	 * Combo de forma de pago.
	 * @return combo de forma de pago
	 */
	public JComboBox getJcmbFormaPago() {
		if (jcmbFormaPago == null) {
			jcmbFormaPago = new JComboBox<>();
			// Editable so that the combo has an editor text field, whose background and opacity
			// activarComboFormaPago changes.
			jcmbFormaPago.setEditable(true);
			jcmbFormaPago.setToolTipText("");
			jcmbFormaPago.setName("formaPago");
			// Up to 20 payment methods are shown before the list scrolls.
			jcmbFormaPago.setMaximumRowCount(20);
			jcmbFormaPago.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbFormaPago.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbFormaPago.setBounds(new Rectangle(109, 72, 241, 20));
			// Must run after the field is assigned, because activarComboFormaPago reads
			// jcmbFormaPago directly. The combo therefore starts disabled, with no selection and
			// the non-focusable background.
			activarComboFormaPago(false);
		}
		return jcmbFormaPago;
	}

	/**
	 * Label del Importe.
	 * @return Label del Importe
	 */
	public JLabel getJlblImporte() {
		if (jlblImporte == null) {
			jlblImporte = new JLabel("Importe");
			jlblImporte.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblImporte.setBounds(55, 37, 50, 14);
		}
		return jlblImporte;
	}

	/**
	 * Label del iban.
	 * @return Label del iban
	 */
	public JLabel getJlblIban() {
		if (jlblIban == null) {
			jlblIban = new JLabel("C\u00f3digo internacional de cuenta bancaria (IBAN)");
			jlblIban.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIban.setBounds(82, 115, 274, 14);
		}
		return jlblIban;
	}

	/**
	 * Cuadro de texto Iban 01.
	 * @return TextField Iban
	 */
	public JTextField getJtxfIbanIngreso01() {
		if (jtxfIbanIngreso01 == null) {
			jtxfIbanIngreso01 = new JTextField();
			jtxfIbanIngreso01.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfIbanIngreso01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIbanIngreso01.setEditable(false);
			jtxfIbanIngreso01.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// The six boxes are 48 px wide at a 54 px step: x = 51 + 54*(n-1), giving 51, 105,
			// 159, 213, 267 and 321. The last box ends at 369, inside the 414 px panel width.
			jtxfIbanIngreso01.setBounds(51, 140, 48, 20);
			jtxfIbanIngreso01.setName(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso");
			// All six fields share one popup menu. The DefaultEditorKit actions act on the text
			// component that last had focus, so one menu serves every box.
			jtxfIbanIngreso01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso01;
	}

	/**
	 * Cuadro de texto Iban 02.
	 * @return TextField Iban
	 */
	public JTextField getJtxfIbanIngreso02() {
		if (jtxfIbanIngreso02 == null) {
			jtxfIbanIngreso02 = new JTextField();
			jtxfIbanIngreso02.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfIbanIngreso02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIbanIngreso02.setEditable(false);
			jtxfIbanIngreso02.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso02.setBounds(105, 140, 48, 20);
			jtxfIbanIngreso02.setName(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Ingreso");
			jtxfIbanIngreso02.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso02;
	}

	/**
	 * Cuadro de texto Iban 03.
	 * @return TextField Iban
	 */
	public JTextField getJtxfIbanIngreso03() {
		if (jtxfIbanIngreso03 == null) {
			jtxfIbanIngreso03 = new JTextField();
			jtxfIbanIngreso03.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfIbanIngreso03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIbanIngreso03.setEditable(false);
			jtxfIbanIngreso03.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso03.setBounds(159, 140, 48, 20);
			jtxfIbanIngreso03.setName(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Ingreso");
			jtxfIbanIngreso03.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso03;
	}

	/**
	 * Cuadro de texto Iban 04.
	 * @return TextField Iban
	 */
	public JTextField getJtxfIbanIngreso04() {
		if (jtxfIbanIngreso04 == null) {
			jtxfIbanIngreso04 = new JTextField();
			jtxfIbanIngreso04.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfIbanIngreso04.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIbanIngreso04.setEditable(false);
			jtxfIbanIngreso04.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso04.setBounds(213, 140, 48, 20);
			jtxfIbanIngreso04.setName(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Ingreso");
			jtxfIbanIngreso04.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso04;
	}

	/**
	 * Cuadro de texto Iban 05.
	 * @return TextField Iban
	 */
	public JTextField getJtxfIbanIngreso05() {
		if (jtxfIbanIngreso05 == null) {
			jtxfIbanIngreso05 = new JTextField();
			jtxfIbanIngreso05.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfIbanIngreso05.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIbanIngreso05.setEditable(false);
			jtxfIbanIngreso05.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso05.setBounds(267, 140, 48, 20);
			jtxfIbanIngreso05.setName(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Ingreso");
			jtxfIbanIngreso05.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso05;
	}

	/**
	 * Cuadro de texto Iban 06.
	 * @return TextField Iban
	 */
	public JTextField getJtxfIbanIngreso06() {
		if (jtxfIbanIngreso06 == null) {
			jtxfIbanIngreso06 = new JTextField();
			jtxfIbanIngreso06.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfIbanIngreso06.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIbanIngreso06.setEditable(false);
			jtxfIbanIngreso06.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso06.setBounds(321, 140, 48, 20);
			jtxfIbanIngreso06.setName(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Ingreso");
			jtxfIbanIngreso06.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso06;
	}

	/**
	 * Botón del formulario de solicitud de aplazamiento y fraccionamiento.
	 * @return botón "Formulario aplazamiento fraccionamiento"
	 */
	public JButton getJbtnFraccionamiento() {
		if (jbtnFraccionamiento == null) {
			// The icon must be on the classpath at this path. Otherwise getResource returns null
			// and building the ImageIcon fails.
			jbtnFraccionamiento = new JButton(
					new ImageIcon(getClass().getResource(ConfiguracionModelos.IMG_FRACCIONAMIENTO)));
			jbtnFraccionamiento.setName(JFrameModeloComun.Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO.toString());
			jbtnFraccionamiento.setBounds(360, 71, 22, 22);
			jbtnFraccionamiento.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jbtnFraccionamiento.setToolTipText("Formulario de solicitud de aplazamiento fraccionamiento");
			// Starts hidden; it only shows if some caller makes it visible.
			jbtnFraccionamiento.setVisible(false);
		}
		return jbtnFraccionamiento;
	}

	/**
	 * Menu emergente.
	 * @return Menú emergente genérico
	 */
	public JPopupMenu getMenuEmergente() {
		if (jpopupMenu == null) {
			jpopupMenu = new JPopupMenu();
			JMenuItem item = new JMenuItem();

			/** Portapapeles personalizado para iban */
			item.setName(JFrameModeloComun.Accion.MENU_COPIAR_IBAN.toString());
			item.setText("Copiar IBAN");
			// Every item starts disabled and is only enabled through setMenuEmergenteEnabled,
			// which setIbanEnabled calls.
			item.setEnabled(false);
			jpopupMenu.add(item);
			item = new JMenuItem();
			item.setName(JFrameModeloComun.Accion.MENU_CORTAR_IBAN.toString());
			item.setText("Cortar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);
			item = new JMenuItem();
			item.setName(JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
			item.setText("Pegar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			jpopupMenu.addSeparator();

			/** Portapapeles básico */
			item = new JMenuItem(new DefaultEditorKit.CopyAction());
			item.setName(JFrameModeloComun.Accion.MENU_COPIAR.toString());
			item.setText("Copiar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.CutAction());
			item.setName(JFrameModeloComun.Accion.MENU_CORTAR.toString());
			item.setText("Cortar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.PasteAction());
			item.setName(JFrameModeloComun.Accion.MENU_PEGAR.toString());
			item.setText("Pegar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
			item.setEnabled(false);
			jpopupMenu.add(item);
		}
		return jpopupMenu;
	}

	/**
	 * Añade listeners de item para el menú emergente de iban.
	 * @param actionListener
	 *            ActionListener añadido a cada elemento del menú emergente
	 */
	public void addListenerMenuEmergenteIban(final ActionListener actionListener) {
		// Reads jpopupMenu directly. The menu only exists once any IBAN getter has run (for
		// example through addPaneles); before that this throws NullPointerException. Calling it
		// twice registers the listener twice on every item.
		final int numeroItems = jpopupMenu.getComponentCount();
		if (numeroItems > 0) {
			JMenuItem jmenu = null;
			for (int i = 0; i < numeroItems; i++) {
				// Separators are skipped, and every other child is cast to JMenuItem. Adding any
				// other kind of component to the menu breaks this cast.
				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator) ? null : (JMenuItem) jpopupMenu.getComponent(i);
				if (jmenu != null) {
					// The listener also goes on the Copiar/Cortar/Pegar items, so it fires in
					// addition to their DefaultEditorKit action.
					jmenu.addActionListener(actionListener);
				}
			}
		}
	}

	/**
	 * Activa o desactiva los elementos del menú emergente.
	 * @param enabled
	 *            Boolean, si se Activa o desactiva un elemento del menú
	 */
	public void setMenuEmergenteEnabled(final boolean enabled) {
		// Same precondition as addListenerMenuEmergenteIban: the popup must already have been
		// created by an IBAN getter.
		final int numeroItems = jpopupMenu.getComponentCount();
		if (numeroItems > 0) {
			JMenuItem jmenu = null;
			for (int i = 0; i < numeroItems; i++) {
				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator) ? null : (JMenuItem) jpopupMenu.getComponent(i);
				if (jmenu != null) {
					jmenu.setEnabled(enabled);
				}
			}
		}
	}

	/**
	 * Activa el combo de formas de pago o lo desactiva.
	 * @param enabled
	 *            boolean
	 */
	public void activarComboFormaPago(final boolean enabled) {
		if (enabled) {
			// Makes the editor transparent so the combo's own enabled look shows. The cast assumes
			// the combo's editor component is a JTextField.
			jcmbFormaPago.setEnabled(enabled);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(false);
		} else {
			// Disabling clears the chosen payment method first, so a later re-enable starts with
			// no selection.
			jcmbFormaPago.setSelectedItem(null);
			jcmbFormaPago.setEnabled(enabled);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	/**
	 * Devuelve la lista de TextFields de iban.
	 * @return Devuelve la lista de cuadros de texto con el código iban
	 */
	public ArrayList<JTextField> getJtxfIbanIngreso() {
		// Returns the fields without calling their getters, so entries are null if the fields were
		// never created. A new list is built on every call, always in order 01 to 06.
		final ArrayList<JTextField> jtxfIbanIngreso = new ArrayList<>();
		jtxfIbanIngreso.add(jtxfIbanIngreso01);
		jtxfIbanIngreso.add(jtxfIbanIngreso02);
		jtxfIbanIngreso.add(jtxfIbanIngreso03);
		jtxfIbanIngreso.add(jtxfIbanIngreso04);
		jtxfIbanIngreso.add(jtxfIbanIngreso05);
		jtxfIbanIngreso.add(jtxfIbanIngreso06);
		return jtxfIbanIngreso;
	}

	/**
	 * Habilita o deshabilita el cuadro de texto de iban.
	 * @param enabled
	 *            boolean, activar desactivar cuadros texto iban
	 */
	public void setIbanEnabled(final boolean enabled) {
		// Toggles editability, not enabled state, so the boxes stay focusable and selectable while
		// read-only. The popup items and the background colour follow the same flag.
		getJtxfIbanIngreso01().setEditable(enabled);
		getJtxfIbanIngreso02().setEditable(enabled);
		getJtxfIbanIngreso03().setEditable(enabled);
		getJtxfIbanIngreso04().setEditable(enabled);
		getJtxfIbanIngreso05().setEditable(enabled);
		getJtxfIbanIngreso06().setEditable(enabled);
		setMenuEmergenteEnabled(enabled);
		if (enabled) {
			getJtxfIbanIngreso01().setBackground(Color.WHITE);
			getJtxfIbanIngreso02().setBackground(Color.WHITE);
			getJtxfIbanIngreso03().setBackground(Color.WHITE);
			getJtxfIbanIngreso04().setBackground(Color.WHITE);
			getJtxfIbanIngreso05().setBackground(Color.WHITE);
			getJtxfIbanIngreso06().setBackground(Color.WHITE);
		} else {
			getJtxfIbanIngreso01().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso02().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso03().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso04().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso05().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso06().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Limpiar cuadro de texto Iban.
	 */
	public void limpiarIban() {
		getJtxfIbanIngreso01().setText("");
		getJtxfIbanIngreso02().setText("");
		getJtxfIbanIngreso03().setText("");
		getJtxfIbanIngreso04().setText("");
		getJtxfIbanIngreso05().setText("");
		getJtxfIbanIngreso06().setText("");
	}

	/**
	 * Identifica si el objeto que realizó el evento es uno de los cuadros de
	 * texto del iban.
	 * @param obj
	 *            Object, objeto a comprobar
	 * @return true si es un cuadro de texto del iban
	 */
	public boolean esObjetoIbanIngreso(final Object obj) {
		// Identity comparison. Calling the getters creates any missing field, so this never
		// matches a null obj against an uncreated field.
		return ((getJtxfIbanIngreso01() == obj) || (getJtxfIbanIngreso02() == obj) || (getJtxfIbanIngreso03() == obj)
				|| (getJtxfIbanIngreso04() == obj) || (getJtxfIbanIngreso05() == obj) || (getJtxfIbanIngreso06() == obj));
	}

	/**
	 * Rota los cuadros iban. Cuando un cuadro está lleno salta al siguiente
	 * cuadro de texto.
	 * @param campo
	 *            String, Identificador del cuadro.
	 */
	public void rotarCampoIbanIngreso(final String campo) {
		// campo is compared with the names set in the IBAN getters (group nombre plus "Ingreso").
		// Changing either side breaks the focus jump. Focus moves only when the length equals
		// tamano exactly; longer text does not move it.
		if ((Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso").equals(campo)) {
			if (getJtxfIbanIngreso01().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano.intValue()) {
				getJtxfIbanIngreso02().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Ingreso").equals(campo)) {
			if (getJtxfIbanIngreso02().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano.intValue()) {
				getJtxfIbanIngreso03().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Ingreso").equals(campo)) {
			if (getJtxfIbanIngreso03().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano.intValue()) {
				getJtxfIbanIngreso04().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Ingreso").equals(campo)) {
			if (getJtxfIbanIngreso04().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano.intValue()) {
				getJtxfIbanIngreso05().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Ingreso").equals(campo)) {
			if (getJtxfIbanIngreso05().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano.intValue()) {
				getJtxfIbanIngreso06().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Ingreso").equals(campo)) {
			if (getJtxfIbanIngreso06().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano.intValue()) {
				// After the last group, focus goes to the container. This needs the panel to have
				// a parent; getParent() is null before the panel is added.
				getParent().requestFocusInWindow();
			}
		}
	}

	/**
	 * Añade KeyListener al cuadro de texto de iban.
	 * @param keyListener
	 *            KeyListener, Listeners añadidos.
	 */
	public void addKeyListenerIbanIngreso(final KeyListener keyListener) {
		// Each call adds the listener again to all six boxes; repeated calls make it fire more
		// than once per key.
		getJtxfIbanIngreso01().addKeyListener(keyListener);
		getJtxfIbanIngreso02().addKeyListener(keyListener);
		getJtxfIbanIngreso03().addKeyListener(keyListener);
		getJtxfIbanIngreso04().addKeyListener(keyListener);
		getJtxfIbanIngreso05().addKeyListener(keyListener);
		getJtxfIbanIngreso06().addKeyListener(keyListener);
	}

}
