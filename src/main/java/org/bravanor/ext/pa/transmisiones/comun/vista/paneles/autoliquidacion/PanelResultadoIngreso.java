/*
 * Builds a fixed-layout Swing panel titled "Ingreso". It shows a read-only amount with an "I"
 * badge, an editable "Forma de Pago" combo, a fraccionamiento button that starts hidden, and six
 * text fields that together hold an IBAN in groups. Each component is created lazily by its getter
 * and placed at absolute coordinates. The constructor runs inicializar, which calls every getter
 * once, so all fields and the shared popup menu exist after construction. Callers attach listeners
 * to the IBAN fields and the menu items, move focus across groups with rotarCampoIbanIngreso, and
 * switch editability, colours and menu state together with setEnabledFormaPago and
 * setEnabledIbanIngreso.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase que representa el panel de resultado del ingreso.
 */
public class PanelResultadoIngreso extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * One popup menu shared by all six IBAN fields. It is null until getMenuEmergente first runs.
	 * addListenerMenuEmergenteIban and setMenuEmergenteEnabled read it directly, so they depend on
	 * the IBAN getters having run, which the constructor guarantees.
	 */
	public JPopupMenu jpopupMenu;

	/**
	 * Supplies the popup-menu listener attached to the payment combo in getJcmbFormaPago.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	private JLabel jlblImporte = null;
	private JTextField jtxfIngreso = null;
	private JLabel jlblCasIngreso = null;
	private JLabel jlblEuros = null;
	private JLabel jlblFormaPago = null;
	private JComboBox jcmbFormaPago = null;
	private JButton jbtnFraccionamiento;
	private JLabel jlblIban = null;

	/**
	 * The six IBAN group fields, in left-to-right order. getJtxfIbanIngreso reads these fields
	 * directly rather than through their getters.
	 */
	public JTextField jtxfIbanIngreso01;
	public JTextField jtxfIbanIngreso02;
	public JTextField jtxfIbanIngreso03;
	public JTextField jtxfIbanIngreso04;
	public JTextField jtxfIbanIngreso05;
	public JTextField jtxfIbanIngreso06;

	public PanelResultadoIngreso() {
		super();
		inicializar();
	}

	public void inicializar() {
		// With a null layout every child must set its own bounds, or it keeps a zero size and
		// never shows. The height of 114 fits rows at y 16, 37, 61 and 81. The lowest element is
		// the 22-pixel button, whose bottom edge is at 81 + 22 = 103.
		this.setLayout(null);
		this.setSize(900, 114);
		this.setPreferredSize(new Dimension(900, 114));
		// Passing a null border makes BorderFactory use the look-and-feel's default border. Font
		// style 1 is bold.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Ingreso", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", 1, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);

		// Order of adding has no effect on placement, since every child carries fixed bounds. It
		// only sets stacking order.
		this.add(this.getJlblImporte(), null);
		this.add(this.getJtxfIngreso(), null);
		this.add(this.getJlblCasIngreso(), null);
		this.add(this.getJlblEuros(), null);
		this.add(this.getJlblFormaPago(), null);
		this.add(this.getJcmbFormaPago(), null);
		this.add(this.getJbtnFraccionamiento(), null);
		this.add(this.getJlblIban(), null);
		this.add(this.getJtxfIbanIngreso01(), null);
		this.add(this.getJtxfIbanIngreso02(), null);
		this.add(this.getJtxfIbanIngreso03(), null);
		this.add(this.getJtxfIbanIngreso04(), null);
		this.add(this.getJtxfIbanIngreso05(), null);
		this.add(this.getJtxfIbanIngreso06(), null);

	}

	/**
	 * This method initializes jlblImporte
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblImporte() {
		// Every getter follows the same pattern: the first call builds and configures the
		// component, and later calls return that same instance. This lets inicializar and the
		// other methods share it.
		if (jlblImporte == null) {
			jlblImporte = new JLabel("Importe");
			jlblImporte.setFont(new java.awt.Font("Arial", 0, 12));
			jlblImporte.setBounds(15, 16, 50, 14);
		}
		return jlblImporte;
	}

	/**
	 * This method initializes jtxfIngreso
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIngreso() {
		if (jtxfIngreso == null) {
			jtxfIngreso = new JTextField();
			// The field can be neither edited nor focused, so only code fills it. Right alignment
			// keeps amounts lined up at their last digit.
			jtxfIngreso.setEditable(false);
			// Starts at x 36, just right of the 20-pixel badge placed at x 15.
			jtxfIngreso.setBounds(36, 37, 220, 20);
			jtxfIngreso.setFont(new java.awt.Font("Arial", 0, 12));
			jtxfIngreso.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIngreso.setFocusable(false);
			jtxfIngreso.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfIngreso;
	}

	/**
	 * This method initializes jlblCasIngreso
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCasIngreso() {
		if (jlblCasIngreso == null) {
			// A 20x20 black badge with white bold text, sitting on the same row as the amount
			// field.
			jlblCasIngreso = new JLabel("I");
			jlblCasIngreso.setOpaque(true);
			jlblCasIngreso.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIngreso.setForeground(Color.WHITE);
			jlblCasIngreso.setFont(new java.awt.Font("Arial", 1, 12));
			jlblCasIngreso.setBackground(Color.BLACK);
			jlblCasIngreso.setBounds(15, 37, 20, 20);
		}
		return jlblCasIngreso;
	}

	/**
	 * This method initializes jlblEuros
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblEuros() {
		if (jlblEuros == null) {
			jlblEuros = new JLabel("");
			// The text is set twice, and the final text is "euros". It is placed at x 260, just
			// past the amount field, which ends at 36 + 220 = 256.
			jlblEuros.setText("euros");
			jlblEuros.setFont(new java.awt.Font("Arial", 0, 12));
			jlblEuros.setSize(new Dimension(37, 16));
			jlblEuros.setLocation(new Point(260, 38));
		}
		return jlblEuros;
	}

	/**
	 * This method initializes jlblFormaPago
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblFormaPago() {
		if (jlblFormaPago == null) {
			jlblFormaPago = new JLabel("");
			jlblFormaPago.setText("Forma de Pago");
			jlblFormaPago.setFont(new java.awt.Font("Arial", 0, 12));
			jlblFormaPago.setSize(new Dimension(95, 16));
			jlblFormaPago.setLocation(new Point(15, 61));
		}
		return jlblFormaPago;
	}

	/**
	 * This method initializes jcmbFormaPago
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbFormaPago() {
		if (jcmbFormaPago == null) {
			jcmbFormaPago = new JComboBox();
			jcmbFormaPago.setSize(new Dimension(280, 20));
			jcmbFormaPago.setLocation(new Point(15, 81));
			jcmbFormaPago.setFont(new java.awt.Font("Arial", 0, 12));
			// The combo must be editable so that its editor component is the text field that this
			// and later code casts to JTextField.
			jcmbFormaPago.setEditable(true);
			jcmbFormaPago.setEnabled(true);
			// The editor is then made non-opaque, so this white background is not painted until
			// setHabilitaComboFormasPago sets it opaque.
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(false);
			// These bounds repeat the size and location set above. The last call decides the final
			// geometry.
			jcmbFormaPago.setBounds(new Rectangle(15, 81, 280, 20));
			// The listener comes from PAJComboUtils and reacts to the combo's popup opening and
			// closing.
			jcmbFormaPago.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbFormaPago;
	}

	public JButton getJbtnFraccionamiento() {
		if (jbtnFraccionamiento == null) {
			// Class.getResource returns null for a missing image, and ImageIcon then throws a
			// NullPointerException, so construction depends on this resource being on the
			// classpath.
			jbtnFraccionamiento = new JButton(new ImageIcon(getClass().getResource(
					"/org_bravanor_ext_pa/iconos/fraccionamiento.png")));
			// The component name is the action's string form, so a shared listener can tell this
			// button apart by calling getName.
			jbtnFraccionamiento.setName(JFrameModeloTransmisiones.Accion.SOLICITUD_FRACCIONAMIENTO.toString());
			jbtnFraccionamiento.setText("fraccionamientoAutoliquidacion");
			jbtnFraccionamiento.setBounds(300, 81, 22, 22);
			jbtnFraccionamiento.setFont(new java.awt.Font("Arial", 0, 12));
			jbtnFraccionamiento.setToolTipText("Formulario de solicitud de fraccionamiento");
			// The button stays hidden until setHabilitaBotonFraccionamiento(true) is called.
			jbtnFraccionamiento.setVisible(false);
		}
		return jbtnFraccionamiento;
	}

	/**
	 * This method initializes jlblIban
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblIban() {
		if (jlblIban == null) {
			jlblIban = new JLabel("Código internacional de cuenta bancaria (IBAN)");
			jlblIban.setFont(new java.awt.Font("Arial", 0, 12));
			// Starts at x 364, in line with the first IBAN group field below it.
			jlblIban.setBounds(364, 61, 274, 14);
		}
		return jlblIban;
	}

	/**
	 * This method initializes jtxfIbanIngreso01
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanIngreso01() {
		if (jtxfIbanIngreso01 == null) {
			jtxfIbanIngreso01 = new JTextField();
			// The name comes from Iban.Campos, and rotarCampoIbanIngreso compares an incoming
			// field name against these names to decide where focus goes next.
			jtxfIbanIngreso01.setName(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre);
			jtxfIbanIngreso01.setEditable(true);
			// The groups sit 54 pixels apart: a 48-pixel field plus a 6-pixel gap. They start at x
			// 364, 418, 472, 526, 580 and 634, so the last one ends at 682.
			jtxfIbanIngreso01.setBounds(364, 81, 48, 20);
			jtxfIbanIngreso01.setFont(new java.awt.Font("Arial", 0, 12));
			jtxfIbanIngreso01.setBackground(Color.WHITE);
			jtxfIbanIngreso01.setHorizontalAlignment(JTextField.CENTER);
			// All six fields receive the same JPopupMenu instance, so enabling it or adding a
			// listener affects the menu in every group.
			jtxfIbanIngreso01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso01;
	}

	/**
	 * This method initializes jtxfIbanIngreso02
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanIngreso02() {
		if (jtxfIbanIngreso02 == null) {
			jtxfIbanIngreso02 = new JTextField();
			jtxfIbanIngreso02.setName(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre);
			jtxfIbanIngreso02.setEditable(true);
			jtxfIbanIngreso02.setBounds(418, 81, 48, 20);
			jtxfIbanIngreso02.setFont(new java.awt.Font("Arial", 0, 12));
			jtxfIbanIngreso02.setBackground(Color.WHITE);
			jtxfIbanIngreso02.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso02.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso02;
	}

	/**
	 * This method initializes jtxfIbanIngreso03
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanIngreso03() {
		if (jtxfIbanIngreso03 == null) {
			jtxfIbanIngreso03 = new JTextField();
			jtxfIbanIngreso03.setName(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre);
			jtxfIbanIngreso03.setEditable(true);
			jtxfIbanIngreso03.setBounds(472, 81, 48, 20);
			jtxfIbanIngreso03.setFont(new java.awt.Font("Arial", 0, 12));
			jtxfIbanIngreso03.setBackground(Color.WHITE);
			jtxfIbanIngreso03.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso03.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso03;
	}

	/**
	 * This method initializes jtxfIbanIngreso04
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanIngreso04() {
		if (jtxfIbanIngreso04 == null) {
			jtxfIbanIngreso04 = new JTextField();
			jtxfIbanIngreso04.setName(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre);
			jtxfIbanIngreso04.setEditable(true);
			jtxfIbanIngreso04.setBounds(526, 81, 48, 20);
			jtxfIbanIngreso04.setFont(new java.awt.Font("Arial", 0, 12));
			jtxfIbanIngreso04.setBackground(Color.WHITE);
			jtxfIbanIngreso04.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso04.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso04;
	}

	/**
	 * This method initializes jtxfIbanIngreso05
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanIngreso05() {
		if (jtxfIbanIngreso05 == null) {
			jtxfIbanIngreso05 = new JTextField();
			jtxfIbanIngreso05.setName(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre);
			jtxfIbanIngreso05.setEditable(true);
			jtxfIbanIngreso05.setBounds(580, 81, 48, 20);
			jtxfIbanIngreso05.setFont(new java.awt.Font("Arial", 0, 12));
			jtxfIbanIngreso05.setBackground(Color.WHITE);
			jtxfIbanIngreso05.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso05.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso05;
	}

	/**
	 * This method initializes jtxfIbanIngreso06
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanIngreso06() {
		if (jtxfIbanIngreso06 == null) {
			jtxfIbanIngreso06 = new JTextField();
			jtxfIbanIngreso06.setName(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre);
			jtxfIbanIngreso06.setEditable(true);
			jtxfIbanIngreso06.setBounds(634, 81, 48, 20);
			jtxfIbanIngreso06.setFont(new java.awt.Font("Arial", 0, 12));
			jtxfIbanIngreso06.setBackground(Color.WHITE);
			jtxfIbanIngreso06.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso06.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso06;
	}

	/**
	 * This method initializes jpopupMenu
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	public JPopupMenu getMenuEmergente() {
		// Builds seven children: three IBAN items with no action, a separator, and three items
		// backed by DefaultEditorKit copy, cut and paste. Those editor-kit actions work on the
		// currently focused text component. Every item starts disabled. The three IBAN items do
		// nothing until addListenerMenuEmergenteIban attaches a listener.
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

			item = new JMenuItem(new DefaultEditorKit.CopyAction());
			item.setName(SwingUtils.Accion.MENU_COPIAR.toString());
			item.setText("Copiar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.CutAction());
			item.setName(SwingUtils.Accion.MENU_CORTAR.toString());
			item.setText("Cortar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.PasteAction());
			item.setName(SwingUtils.Accion.MENU_PEGAR.toString());
			item.setText("Pegar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
			item.setEnabled(false);
			jpopupMenu.add(item);
		}

		return jpopupMenu;
	}

	public void addListenerMenuEmergenteIban(ActionListener actionListener) {
		// Separators are skipped, and every other child is cast to JMenuItem. The listener is
		// added to all six items, including copy, cut and paste, so it fires alongside those
		// editor actions and must identify the item by its name.
		int numeroItems = jpopupMenu.getComponentCount();
		if (numeroItems > 0) {
			JMenuItem jmenu = null;
			for (int i = 0; i < numeroItems; i++) {
				jmenu = jpopupMenu.getComponent(i) instanceof JSeparator ? null : (JMenuItem) jpopupMenu.getComponent(i);
				if (jmenu != null) {
					jmenu.addActionListener(actionListener);
				}
			}
		}
	}

	public void setMenuEmergenteEnabled(boolean enabled) {
		// Uses the same traversal as above, switching all six items together. Calling it twice
		// with the same value changes nothing.
		int numeroItems = jpopupMenu.getComponentCount();
		if (numeroItems > 0) {
			JMenuItem jmenu = null;
			for (int i = 0; i < numeroItems; i++) {
				jmenu = jpopupMenu.getComponent(i) instanceof JSeparator ? null : (JMenuItem) jpopupMenu.getComponent(i);
				if (jmenu != null) {
					jmenu.setEnabled(enabled);
				}
			}
		}
	}

	public ArrayList<JTextField> getJtxfIbanIngreso() {
		// Returns a new list on each call, in group order 1 to 6. Adding or removing entries does
		// not affect the panel.
		ArrayList<JTextField> jtxfIbanIngreso = new ArrayList<JTextField>();
		jtxfIbanIngreso.add(jtxfIbanIngreso01);
		jtxfIbanIngreso.add(jtxfIbanIngreso02);
		jtxfIbanIngreso.add(jtxfIbanIngreso03);
		jtxfIbanIngreso.add(jtxfIbanIngreso04);
		jtxfIbanIngreso.add(jtxfIbanIngreso05);
		jtxfIbanIngreso.add(jtxfIbanIngreso06);
		return jtxfIbanIngreso;
	}

	/**
	 * Changes editability but not focusability, so locked fields can still take focus. The menu
	 * state follows the fields, and the background switches between white and the non-focusable
	 * colour.
	 */
	public void setEnabledIbanIngreso(boolean enabled) {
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
			getJtxfIbanIngreso01().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso02().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso03().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso04().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso05().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso06().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	public void limpiarIban() {
		// Only clears the text. Editability and visibility are left as they are.
		getJtxfIbanIngreso01().setText("");
		getJtxfIbanIngreso02().setText("");
		getJtxfIbanIngreso03().setText("");
		getJtxfIbanIngreso04().setText("");
		getJtxfIbanIngreso05().setText("");
		getJtxfIbanIngreso06().setText("");
	}

	/**
	 * Compares by reference, so it matches only these exact field instances. This is useful for
	 * checking an event's source.
	 */
	public boolean esObjetoIbanIngreso(Object obj) {
		return getJtxfIbanIngreso01() == obj || getJtxfIbanIngreso02() == obj || getJtxfIbanIngreso03() == obj
				|| getJtxfIbanIngreso04() == obj || getJtxfIbanIngreso05() == obj || getJtxfIbanIngreso06() == obj;
	}

	/**
	 * The campo argument is expected to be one of the field names set from Iban.Campos. Focus
	 * moves only when the group's text length exactly equals that group's tamano, so a longer text
	 * does not move it. For example, filling group 3 to its size moves focus to group 4. A full
	 * group 6 hands focus to the parent container, and a name matching no group changes nothing.
	 */
	public void rotarCampoIbanIngreso(String campo) {
		if (Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre.equals(campo)) {
			if (getJtxfIbanIngreso01().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano) {
				getJtxfIbanIngreso02().requestFocusInWindow();
			}
		} else if (Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre.equals(campo)) {
			if (getJtxfIbanIngreso02().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano) {
				getJtxfIbanIngreso03().requestFocusInWindow();
			}
		} else if (Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre.equals(campo)) {
			if (getJtxfIbanIngreso03().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano) {
				getJtxfIbanIngreso04().requestFocusInWindow();
			}
		} else if (Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre.equals(campo)) {
			if (getJtxfIbanIngreso04().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano) {
				getJtxfIbanIngreso05().requestFocusInWindow();
			}
		} else if (Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre.equals(campo)) {
			if (getJtxfIbanIngreso05().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano) {
				getJtxfIbanIngreso06().requestFocusInWindow();
			}
		} else if (Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre.equals(campo)) {
			if (getJtxfIbanIngreso06().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano) {
				getParent().requestFocusInWindow();
			}
		}
	}

	public void addKeyListenerIbanIngreso(KeyListener keyListener) {
		// The same listener is registered on all six fields, so it has to tell them apart through
		// the event source or the field name.
		getJtxfIbanIngreso01().addKeyListener(keyListener);
		getJtxfIbanIngreso02().addKeyListener(keyListener);
		getJtxfIbanIngreso03().addKeyListener(keyListener);
		getJtxfIbanIngreso04().addKeyListener(keyListener);
		getJtxfIbanIngreso05().addKeyListener(keyListener);
		getJtxfIbanIngreso06().addKeyListener(keyListener);
	}

	/**
	 * Habilita el combo de forma de pago; al deshabilitarlo tambi&eacute;n vac&iacute;a y bloquea
	 * el IBAN y oculta el bot&oacute;n de fraccionamiento.
	 */
	public void setEnabledFormaPago(boolean enabled) {
		// Enabling affects only the combo, leaving the IBAN fields and the button untouched.
		// Disabling also clears the combo selection, clears and locks the IBAN fields and their
		// menu, and hides the fraccionamiento button.
		setHabilitaComboFormasPago(enabled);
		if (!enabled) {
			limpiarIban();
			setEnabledIbanIngreso(enabled);
			jbtnFraccionamiento.setVisible(false);
		}
	}

	public void setHabilitaComboFormasPago(boolean enabled) {
		// Editability is forced back on each time, so the editor stays the text field that the
		// casts below expect.
		jcmbFormaPago.setEditable(true);
		jcmbFormaPago.setEnabled(enabled);
		if (enabled) {
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			// An index of -1 clears the selection, so a disabled combo shows no payment method.
			jcmbFormaPago.setSelectedIndex(-1);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	public void setHabilitaBotonFraccionamiento(boolean enabled) {
		// Visibility and enabled state move together, so a shown button is always clickable.
		jbtnFraccionamiento.setVisible(enabled);
		jbtnFraccionamiento.setEnabled(enabled);
	}

	public void setHabilitaCodigoIBAN(boolean enabled) {
		// Hides or shows the label and all six fields at once. Their text and editability are
		// unchanged, so hidden fields keep any value they held.
		getJlblIban().setVisible(enabled);
		getJtxfIbanIngreso01().setVisible(enabled);
		getJtxfIbanIngreso02().setVisible(enabled);
		getJtxfIbanIngreso03().setVisible(enabled);
		getJtxfIbanIngreso04().setVisible(enabled);
		getJtxfIbanIngreso05().setVisible(enabled);
		getJtxfIbanIngreso06().setVisible(enabled);
	}

}
