/*
 * Modal chooser that asks whether to create an individual or a collective declaration and,
 * optionally, whether to keep that choice. The constructor builds two icon buttons with
 * explanatory labels and, only when recordar is true, a checkbox. initialize then places
 * everything with absolute coordinates and leaves the dialog hidden. The caller shows it, which
 * blocks until a button press stores TIPO_INDIVIDUAL or TIPO_COLECTIVA in presentacion and
 * disposes the dialog. Afterwards the caller reads getPresentacion and getPresentacionDefault.
 */
package org.bravanor.ext.pa.mod415.vista.dialogos;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class DialogoCambiarTipo extends JDialog implements ActionListener,
		ItemListener {

	private static final long serialVersionUID = 1L;

	JButton jbtnIndividual;
	JButton jbtnColectiva;
	JCheckBox jchkPorDefecto;
	JLabel jlblIndividual;
	JLabel jlblColectiva;
	Dimension dimBoton;
	Dimension dimjlblIndividual;
	Dimension dimjlblColectiva;
	Dimension dimCheckbox;
	/**
	 * Stays 0 if the window is closed without pressing either button, so a caller can tell a
	 * dismissal from a choice.
	 */
	int presentacion = 0;
	/**
	 * Only the checkbox listener changes this; without recordar there is no checkbox and it stays
	 * false.
	 */
	boolean presentacionDefault = false;
	boolean recordar = false;

	ImageIcon individualIcon;
	ImageIcon colectivaIcon;

	public static final int TIPO_INDIVIDUAL = 1;
	public static final int TIPO_COLECTIVA = 2;

	String textojlblIndividual = "<html>"
			+ "<body>"
			+ "<b>Declaraci&oacute;n individual</b>"
			+ "<p>"
			+ "<i>Elija individual cuando desee presentar un &uacute;nico declarante</font></i>"
			+ "</p>"
			+ "</body>"
			+ "</html>";

	String textojlblColectiva = "<html>"
			+ "<body>"
			+ "<b>Declaraci&oacute;n colectiva</b>"
			+ "<p>"
			+ "<i>Elija colectiva si desea presentar un conjunto de declarantes en una &uacute;nica <br>presentaci&oacute;n (por ejemplo: grupos de empresas y asesor&iacute;as)</font></i>"
			+ "</p>" + "</body>" + "</html>";

	String textoCheckbox = "<html>"
			+ "<body>"
			+ "<font>Mantener esta presentaci&oacute;n</font>"
			+ "</body>" + "</html>";

	public DialogoCambiarTipo(JFrame f) {
		// Delegates with recordar false, so the checkbox is never created.
		this(f, false);
	}

	public DialogoCambiarTipo(JFrame f, boolean recordar) {
		super(f, "Seleccione el tipo de declaración a crear", true);

		setIconImage(ImagenesUtils.getImagen("escudo415"));

		// Must be set before initialize runs, because initialize checks it to measure, place and
		// add the checkbox; when false, jchkPorDefecto stays null.
		this.recordar = recordar;
		individualIcon = ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARANTE);
		colectivaIcon = ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARADOS);

		// Botones
		jbtnIndividual = new JButton(individualIcon);
		// The name is what actionPerformed compares to tell the two buttons apart.
		jbtnIndividual.setName("individual");
		jbtnIndividual.setToolTipText("Presentación individual");
		jbtnIndividual.addActionListener(this);
		jbtnColectiva = new JButton(colectivaIcon);
		jbtnColectiva.setName("colectiva");
		jbtnColectiva.setToolTipText("Presentación colectiva");
		jbtnColectiva.addActionListener(this);
		if (recordar) {
			jchkPorDefecto = new JCheckBox(textoCheckbox);
			jchkPorDefecto.addItemListener(this);
		}
		// Etiquetas
		jlblIndividual = new JLabel(textojlblIndividual);
		jlblColectiva = new JLabel(textojlblColectiva);

		initialize();

	}

	private void initialize() {
		getContentPane().setLayout(null);
		setSize(540, 220);
		setPreferredSize(new Dimension(540, 220));
		setLocation(new Point(0, 0));

		// Both buttons get the size measured from the individual one, so they share width and
		// height.
		dimBoton = jbtnIndividual.getPreferredSize();
		dimjlblIndividual = jlblIndividual.getPreferredSize();
		dimjlblColectiva = jlblColectiva.getPreferredSize();
		if (recordar) {
			dimCheckbox = jchkPorDefecto.getPreferredSize();
		}

		jbtnIndividual.setBounds(20, 30, dimBoton.width, dimBoton.height);
		// Labels start 10 pixels right of the buttons: left margin 20 plus button width plus 10,
		// e.g. a 64-pixel button puts them at x = 94.
		int desplEt = 20 + dimBoton.width + 10;
		jlblIndividual.setBounds(desplEt, 30, dimjlblIndividual.width,
				dimjlblIndividual.height);
		jbtnColectiva.setBounds(20, 90, dimBoton.width, dimBoton.height);
		jlblColectiva.setBounds(desplEt, 90, dimjlblColectiva.width,
				dimjlblColectiva.height);
		if (recordar) {
			jchkPorDefecto.setBounds(10, 150, dimCheckbox.width,
					dimCheckbox.height);
		}
		getContentPane().add(jbtnIndividual);
		getContentPane().add(jbtnColectiva);
		if (recordar) {
			getContentPane().add(jchkPorDefecto);
		}
		getContentPane().add(jlblIndividual);
		getContentPane().add(jlblColectiva);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setResizable(false);
		// Left hidden so the caller decides when to show it; because the dialog is modal,
		// setVisible(true) blocks until a button hides it again.
		setVisible(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		JButton b = (JButton) e.getSource();

		// A button whose name matches neither branch leaves presentacion unchanged.
		if (b.getName().equals("individual")) {
			presentacion = TIPO_INDIVIDUAL;
		} else if (b.getName().equals("colectiva")) {
			presentacion = TIPO_COLECTIVA;
		}
		setVisible(false);
		// The fields stay readable after dispose, so getPresentacion still works once the blocking
		// show returns.
		dispose();

	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Runs on every toggle, so the value read after closing matches the checkbox's final
		// state.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			presentacionDefault = true;
		} else {
			presentacionDefault = false;
		}
	}

	public static int getTipoIndividual() {
		return TIPO_INDIVIDUAL;
	}

	public static int getTipoColectiva() {
		return TIPO_COLECTIVA;
	}

	public int getPresentacion() {
		return presentacion;
	}
	
	public boolean getPresentacionDefault() {
		return presentacionDefault;
	}

}
