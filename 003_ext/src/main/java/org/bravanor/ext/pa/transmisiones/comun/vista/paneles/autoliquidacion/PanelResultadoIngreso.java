/*
 * Builds the fixed-size "Ingreso" panel of a self-assessment form: a read-only amount box, an
 * editable payment-method combo with a hidden instalment button, and six boxes that together hold
 * an IBAN. Every component is placed by absolute bounds and created lazily by its getter. The
 * constructor runs inicializar, which calls each getter once, so every field exists before the
 * enable and clear methods use the fields directly. The six IBAN boxes share one popup menu whose
 * items are later looked up by position. Turning off the payment method clears the choice and the
 * IBAN, locks the IBAN boxes and hides the instalment button.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion;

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
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelResultadoIngreso extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Single popup shared by all six IBAN boxes. It is built on the first call to getMenuEmergente
	 * and read directly by addListenerMenuPegarIban, so it stays null until that getter has run.
	 */
	public JPopupMenu jpopupMenu;

	/**
	 * Helper that supplies the popup-menu listener attached to the payment-method combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	private JLabel jlblImporte = null;
	private JTextField jtxfIngreso = null;
	private JLabel jlblCasIngreso = null;
	private JLabel jlblEuros = null;
	private JLabel jlblFormaPago = null;
	private JComboBox jcmbFormaPago = null;
	private JButton jbtnFraccionamiento = null;
	private JLabel jlblIban = null;

	/**
	 * The six IBAN boxes, left to right. They are read directly by the enable and clear methods,
	 * which assume inicializar has already created them.
	 */
	public JTextField jtxfIbanIngreso01;
	public JTextField jtxfIbanIngreso02;
	public JTextField jtxfIbanIngreso03;
	public JTextField jtxfIbanIngreso04;
	public JTextField jtxfIbanIngreso05;
	public JTextField jtxfIbanIngreso06;

	public PanelResultadoIngreso() {
		inicializar();
	}


	/**
	 * With a null layout no layout manager sizes anything, so the panel fixes its own size and
	 * preferred size at 900 by 140, and each child carries its own bounds.
	 */
	public void inicializar() {
		setLayout(null);
		setSize(900, 140);
		setPreferredSize(new Dimension(900, 140));

		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Ingreso",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);

		// Each getter builds its component on the first call, so this single pass creates every
		// field the other methods later use without null checks.
		add(getJlblImporte(), null);
		add(getJtxfIngreso(), null);
		add(getJlblCasIngreso(), null);
		add(getJlblEuros(), null);
		add(getJlblFormaPago(), null);

		add(getJcmbFormaPago(), null);
		add(getJbtnFraccionamiento(), null);
		add(getJlblIban(), null);
		add(getJtxfIbanIngreso01(), null);
		add(getJtxfIbanIngreso02(), null);
		add(getJtxfIbanIngreso03(), null);
		add(getJtxfIbanIngreso04(), null);
		add(getJtxfIbanIngreso05(), null);
		add(getJtxfIbanIngreso06(), null);
	}

	public JLabel getJlblImporte() {
		if (jlblImporte == null) {
			jlblImporte = new JLabel("Importe");
			jlblImporte.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImporte.setBounds(15, 26, 50, 14);
		}
		return jlblImporte;
	}

	/**
	 * Display only: not editable, not focusable and right-aligned, with the same background the
	 * IBAN boxes get when they are locked.
	 */
	public JTextField getJtxfIngreso() {
		if (jtxfIngreso == null) {
			jtxfIngreso = new JTextField();
			jtxfIngreso.setEditable(false);
			jtxfIngreso.setBounds(36, 47, 220, 20);
			jtxfIngreso.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIngreso.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIngreso.setFocusable(false);
			jtxfIngreso.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfIngreso;
	}

	/**
	 * The 20-pixel black box at x 15 ends where the amount box begins at x 36, so the two read as
	 * one row.
	 */
	public JLabel getJlblCasIngreso() {
		if (jlblCasIngreso == null) {
			jlblCasIngreso = new JLabel("I");
			jlblCasIngreso.setOpaque(true);
			jlblCasIngreso.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIngreso.setForeground(Color.WHITE);
			jlblCasIngreso.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasIngreso.setBackground(Color.BLACK);
			jlblCasIngreso.setBounds(15, 47, 20, 20);
		}
		return jlblCasIngreso;
	}

	public JLabel getJlblEuros() {
		if (jlblEuros == null) {
			jlblEuros = new JLabel("");
			jlblEuros.setText("euros");
			jlblEuros.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblEuros.setSize(new Dimension(37, 16));
			jlblEuros.setLocation(new Point(260, 48));
		}
		return jlblEuros;
	}

	public JLabel getJlblFormaPago() {
		if (jlblFormaPago == null) {
			jlblFormaPago = new JLabel("");
			jlblFormaPago.setText("Forma de Pago");
			jlblFormaPago.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFormaPago.setSize(new Dimension(95, 16));
			jlblFormaPago.setLocation(new Point(15, 78));
		}
		return jlblFormaPago;
	}

	/**
	 * Editable combo; the casts below rely on the editor component being a JTextField. The editor
	 * starts transparent, so its white background only shows once setEnabledFormaPago makes it
	 * opaque. The later setBounds repeats the size and location set just above.
	 */
	public JComboBox getJcmbFormaPago() {
		if (jcmbFormaPago == null) {
			jcmbFormaPago = new JComboBox<Object>();
			jcmbFormaPago.setSize(new Dimension(280, 20));
			jcmbFormaPago.setLocation(new Point(15, 99));
			jcmbFormaPago.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbFormaPago.setEditable(true);
			jcmbFormaPago.setEnabled(true);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(false);
			jcmbFormaPago.setBounds(new Rectangle(15, 99, 280, 20));

			// Attaches the listener built by the helper, so popup behaviour comes from
			// PAJComboUtils rather than from this class.
			jcmbFormaPago.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbFormaPago;
	}

	/**
	 * Hidden at start and hidden again whenever setEnabledFormaPago(false) runs; nothing in this
	 * class shows it. Its component name is the text of the Accion constant, readable through
	 * getName.
	 */
	public JButton getJbtnFraccionamiento() {
		if (jbtnFraccionamiento == null) {
			jbtnFraccionamiento = new JButton(
					new ImageIcon(getClass().getResource("/org_bravanor_ext_pa/iconos/fraccionamiento.png")));
			jbtnFraccionamiento
					.setName(JFrameModeloComun.Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO.toString());
			jbtnFraccionamiento.setBounds(300, 98, 22, 22);
			jbtnFraccionamiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jbtnFraccionamiento.setToolTipText("Formulario de solicitud de fraccionamiento");
			jbtnFraccionamiento.setVisible(false);
		}
		return jbtnFraccionamiento;
	}

	public JLabel getJlblIban() {
		if (jlblIban == null) {
			jlblIban = new JLabel("C\u00f3digo internacional de cuenta bancaria (IBAN)");
			jlblIban.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblIban.setBounds(364, 78, 274, 14);
		}
		return jlblIban;
	}

	/**
	 * Each IBAN box is 48 wide, and the next starts 54 further right, leaving a 6-pixel gap: 364,
	 * 418, 472, 526, 580, 634. The component name is the nombre of the matching
	 * Autoliquidacion.Campos entry.
	 */
	public JTextField getJtxfIbanIngreso01() {
		if (jtxfIbanIngreso01 == null) {
			jtxfIbanIngreso01 = new JTextField();
			jtxfIbanIngreso01.setName(Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_1.nombre);
			jtxfIbanIngreso01.setEditable(true);
			jtxfIbanIngreso01.setBounds(364, 99, 48, 20);
			jtxfIbanIngreso01.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso01.setBackground(Color.WHITE);
			jtxfIbanIngreso01.setHorizontalAlignment(SwingConstants.CENTER);

			// Every box receives the same menu instance, so enabling or disabling its items
			// affects all six boxes at once.
			jtxfIbanIngreso01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso01;
	}

	public JTextField getJtxfIbanIngreso02() {
		if (jtxfIbanIngreso02 == null) {
			jtxfIbanIngreso02 = new JTextField();
			jtxfIbanIngreso02.setName(Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_2.nombre);
			jtxfIbanIngreso02.setEditable(true);
			jtxfIbanIngreso02.setBounds(418, 99, 48, 20);
			jtxfIbanIngreso02.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso02.setBackground(Color.WHITE);
			jtxfIbanIngreso02.setHorizontalAlignment(SwingConstants.CENTER);

			jtxfIbanIngreso02.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso02;
	}

	public JTextField getJtxfIbanIngreso03() {
		if (jtxfIbanIngreso03 == null) {
			jtxfIbanIngreso03 = new JTextField();
			jtxfIbanIngreso03.setName(Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_3.nombre);
			jtxfIbanIngreso03.setEditable(true);
			jtxfIbanIngreso03.setBounds(472, 99, 48, 20);
			jtxfIbanIngreso03.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso03.setBackground(Color.WHITE);
			jtxfIbanIngreso03.setHorizontalAlignment(SwingConstants.CENTER);

			jtxfIbanIngreso03.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso03;
	}

	public JTextField getJtxfIbanIngreso04() {
		if (jtxfIbanIngreso04 == null) {
			jtxfIbanIngreso04 = new JTextField();
			jtxfIbanIngreso04.setName(Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_4.nombre);
			jtxfIbanIngreso04.setEditable(true);
			jtxfIbanIngreso04.setBounds(526, 99, 48, 20);
			jtxfIbanIngreso04.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso04.setBackground(Color.WHITE);
			jtxfIbanIngreso04.setHorizontalAlignment(SwingConstants.CENTER);

			jtxfIbanIngreso04.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso04;
	}

	public JTextField getJtxfIbanIngreso05() {
		if (jtxfIbanIngreso05 == null) {
			jtxfIbanIngreso05 = new JTextField();
			jtxfIbanIngreso05.setName(Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_5.nombre);
			jtxfIbanIngreso05.setEditable(true);
			jtxfIbanIngreso05.setBounds(580, 99, 48, 20);
			jtxfIbanIngreso05.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso05.setBackground(Color.WHITE);
			jtxfIbanIngreso05.setHorizontalAlignment(SwingConstants.CENTER);

			jtxfIbanIngreso05.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso05;
	}

	public JTextField getJtxfIbanIngreso06() {
		if (jtxfIbanIngreso06 == null) {
			jtxfIbanIngreso06 = new JTextField();
			jtxfIbanIngreso06.setName(Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_6.nombre);
			jtxfIbanIngreso06.setEditable(true);
			jtxfIbanIngreso06.setBounds(634, 99, 48, 20);
			jtxfIbanIngreso06.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso06.setBackground(Color.WHITE);
			jtxfIbanIngreso06.setHorizontalAlignment(SwingConstants.CENTER);

			jtxfIbanIngreso06.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso06;
	}

	/**
	 * Applies the flag to the IBAN boxes first, then to the payment method. With false the boxes
	 * are locked twice, because setEnabledFormaPago(false) clears and locks them again. With true
	 * both parts are opened.
	 */
	public void setEnabledResultadoIngreso(boolean enabled) {
		setEnabledIbanIngreso(enabled);
		setEnabledFormaPago(enabled);
	}

	/**
	 * Toggles editability and the white or grey background of the six boxes, plus the six popup
	 * items. The boxes stay focusable either way.
	 */
	public void setEnabledIbanIngreso(boolean enabled) {
		jtxfIbanIngreso01.setEditable(enabled);
		jtxfIbanIngreso02.setEditable(enabled);
		jtxfIbanIngreso03.setEditable(enabled);
		jtxfIbanIngreso04.setEditable(enabled);
		jtxfIbanIngreso05.setEditable(enabled);
		jtxfIbanIngreso06.setEditable(enabled);

		if (enabled) {
			jtxfIbanIngreso01.setBackground(Color.WHITE);
			jtxfIbanIngreso02.setBackground(Color.WHITE);
			jtxfIbanIngreso03.setBackground(Color.WHITE);
			jtxfIbanIngreso04.setBackground(Color.WHITE);
			jtxfIbanIngreso05.setBackground(Color.WHITE);
			jtxfIbanIngreso06.setBackground(Color.WHITE);
		} else {
			jtxfIbanIngreso01.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso02.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso03.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso04.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso05.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso06.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}

		// Items are fetched by index using Accion ordinals. These lookups only reach the intended
		// items while the add order in getMenuEmergente, separator included, matches those
		// ordinals.
		getMenuEmergente().getComponent(SwingUtils.Accion.MENU_COPIAR.ordinal())
				.setEnabled(enabled);
		getMenuEmergente().getComponent(SwingUtils.Accion.MENU_CORTAR.ordinal())
				.setEnabled(enabled);
		getMenuEmergente().getComponent(SwingUtils.Accion.MENU_PEGAR.ordinal())
				.setEnabled(enabled);

		getMenuEmergente().getComponent(SwingUtils.Accion.MENU_COPIAR_IBAN.ordinal())
				.setEnabled(enabled);
		getMenuEmergente().getComponent(SwingUtils.Accion.MENU_CORTAR_IBAN.ordinal())
				.setEnabled(enabled);
		getMenuEmergente().getComponent(SwingUtils.Accion.MENU_PEGAR_IBAN.ordinal())
				.setEnabled(enabled);
	}

	/**
	 * Enabling only reopens the combo: it neither restores a selection nor unlocks the IBAN boxes,
	 * which need setEnabledIbanIngreso(true) separately. Both branches make the editor opaque so
	 * its background colour is painted.
	 */
	public void setEnabledFormaPago(boolean enabled) {
		jcmbFormaPago.setEnabled(enabled);
		if (enabled) {
			jcmbFormaPago.setEditable(enabled);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			jcmbFormaPago.getEditor().getEditorComponent()
					.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
			// Index -1 clears the selection. The IBAN text is then wiped and the boxes locked, so
			// a disabled payment method leaves no stale account data behind, and the instalment
			// button is hidden.
			jcmbFormaPago.setSelectedIndex(-1);
			limpiarCodigoIban();
			setEnabledIbanIngreso(enabled);
			jbtnFraccionamiento.setVisible(false);
		}
	}


	/**
	 * Clears only the text; editability and background colours are left as they were.
	 */
	public void limpiarCodigoIban() {
		jtxfIbanIngreso01.setText("");
		jtxfIbanIngreso02.setText("");
		jtxfIbanIngreso03.setText("");
		jtxfIbanIngreso04.setText("");
		jtxfIbanIngreso05.setText("");
		jtxfIbanIngreso06.setText("");
	}

	/**
	 * Builds the shared menu once: positions 0 to 2 hold the IBAN items, 3 the separator, and 4 to
	 * 6 copy, cut and paste. The IBAN items have no action and do nothing until
	 * addListenerMenuPegarIban attaches one. Every item starts disabled until
	 * setEnabledIbanIngreso(true).
	 */
	public JPopupMenu getMenuEmergente() {
		if (jpopupMenu == null) {
			jpopupMenu = new JPopupMenu();

			JMenuItem item = new JMenuItem();
			item.setName(SwingUtils.Accion.MENU_COPIAR_IBAN.toString());
			item.setText("Copiar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(SwingUtils.Accion.MENU_CORTAR_IBAN.toString());
			item.setText("Cortar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(SwingUtils.Accion.MENU_PEGAR_IBAN.toString());
			item.setText("Pegar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);
			jpopupMenu.addSeparator();

			// DefaultEditorKit actions act on the text component that last had focus, so one item
			// serves whichever IBAN box the user opened the menu on.
			item = new JMenuItem(new DefaultEditorKit.CopyAction());
			item.setName(SwingUtils.Accion.MENU_COPIAR.toString());
			item.setText("Copiar");
			item.setIcon(ImagenesUtils.getIcono("copiar"));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.CutAction());
			item.setName(SwingUtils.Accion.MENU_CORTAR.toString());
			item.setText("Cortar");
			item.setIcon(ImagenesUtils.getIcono("cortar"));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.PasteAction());
			item.setName(SwingUtils.Accion.MENU_PEGAR.toString());
			item.setText("Pegar");
			item.setIcon(ImagenesUtils.getIcono("pegar"));
			item.setEnabled(false);
			jpopupMenu.add(item);
		}
		return jpopupMenu;
	}

	/**
	 * Registers the same listener on all three IBAN items (copy, cut and paste), so the listener
	 * itself must tell them apart, for example by the source item's name. It reads the field
	 * directly, so getMenuEmergente must already have run, which the constructor ensures. Calling
	 * this twice adds the listener twice.
	 */
	public void addListenerMenuPegarIban(ActionListener actionListener) {
		JMenuItem jmenu = (JMenuItem) jpopupMenu.getComponent(SwingUtils.Accion.MENU_COPIAR_IBAN.ordinal());
		jmenu.addActionListener(actionListener);

		jmenu = (JMenuItem) jpopupMenu.getComponent(SwingUtils.Accion.MENU_CORTAR_IBAN.ordinal());
		jmenu.addActionListener(actionListener);

		jmenu = (JMenuItem) jpopupMenu.getComponent(SwingUtils.Accion.MENU_PEGAR_IBAN.ordinal());
		jmenu.addActionListener(actionListener);
	}
}
