/*
 * Modal dialog that gathers what an import needs: a source format, a file, and whether to create a
 * new declaration or add to the current one. Widgets are created lazily by getters that getJPanel
 * calls while initialize installs the content pane; the format combo is filled from formatos in
 * list order, so its index maps back to that list. actionPerformed handles three buttons: Examinar
 * stores the chosen file, Importar requires one and then records the radio option and aceptar, and
 * Cancelar clears the file. The caller reads isAceptar, getFormatoSeleccionado,
 * getFicheroSeleccionado and getOpcion after the blocking show returns.
 */
package org.bravanor.ext.pa.mod415.vista.dialogos;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Diálogo para selección del fichero a importar
 */
public class DialogoImportacion extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * <b>Opción del Importador: Declaración entera. Es decir, importar toda la
	 * declaración (declarados + inmuebles) al completo.</b>
	 */
	public static final String OPCION_NUEVA_DECLARACION = "N";
	/**
	 * <b>Opción del Importador: incorporar declarantes + inmuebles</b>
	 */
	public static final String OPCION_INCORPORAR = "I";

	private JLabel jlblFormato = null;
	private JComboBox jcmbFormato = null;
	private JLabel lblNota = null;
	private JPanel jPanel = null;
	private JButton jbtnImportar = null;
	private JButton jbtnCancelar = null;
	private JTextField jtxfFichero;
	private JButton jbtnExaminar;
	private ButtonGroup group;
	/**
	 * Kept so getFormatoSeleccionado can turn the combo's selected index into a code; the combo
	 * itself holds only descriptions.
	 */
	private List<Item> formatos = null;

	private File ficheroSeleccionado = null;

	/**
	 * True only after Importar succeeds with a file set; Cancelar resets it to false.
	 */
	private boolean aceptar = false;

	/**
	 * Defaults to the new-declaration option, matching the radio button that starts selected;
	 * overwritten only when Importar succeeds.
	 */
	private String opcion = OPCION_NUEVA_DECLARACION;

	/**
	 * This is the default constructor
	 */
	public DialogoImportacion() {
		// No formatos are set here, so the format combo stays empty.
		super();
		initialize();
	}

	/**
	 * @param padre Frame padre
	 * @param formatos formatos disponibles que se pueden importar
	 */
	public DialogoImportacion(JFrame padre, List<Item> formatos) {
		super(padre, true);
		// Must be assigned before initialize, because building the panel fills the combo from this
		// list once.
		this.formatos = formatos;

		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("Importar ficheros declarados");
		this.setContentPane(getJPanel());
		setIconImage(ImagenesUtils.getImagen("escudo415"));
		this.setSize(new Dimension(565, 247));
		this.setResizable(false);
		this.setLocation(new Point(0, 0));
		// Centres on the parent: x = parent x + (parent width - 565) / 2, e.g. a parent at x 100
		// and 965 wide puts the dialog at x 300; without a parent it stays at the origin.
		if (getParent() != null) {
			Point p = getParent().getLocation();
			setLocation(p.x + (getParent().getWidth() - this.getWidth())/2,
					p.y + (getParent().getHeight() - this.getHeight())/2);
		}
	}

	/**
	 * This method initializes jlblFormato
	 * 
	 * @return JLabel
	 */
	private JLabel getJlblFormato() {
		// Each getter builds its widget on first call and returns that same instance afterwards.
		if (jlblFormato == null) {
			jlblFormato = new JLabel();
			jlblFormato.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblFormato.setText("Formato: ");
			jlblFormato.setBounds(new Rectangle(13, 15, 100, 21));
		}
		return jlblFormato;
	}

	/**
	 * This method initializes jcmbFormato
	 * 
	 * @return JComboBox
	 */
	private JComboBox getJcmbFormato() {
		if (jcmbFormato == null) {
			jcmbFormato = new JComboBox();
			jcmbFormato.setBounds(new Rectangle(70, 14, 191, 22));

			// A null list leaves the combo empty.
			if (formatos != null) {
				for (Item f : formatos) {
					jcmbFormato.addItem(f.getDescripcion());
				}
			}

		}
		return jcmbFormato;
	}

	/**
	 * This method initializes lblNota
	 * 
	 * @return JLabel
	 */
	private JLabel getLblNota() {
		if (lblNota == null) {
			lblNota = new JLabel();
			lblNota.setFont(new Font("Arial", Font.PLAIN, 10));
			lblNota.setBounds(new Rectangle(271, 11, 264, 40));
			lblNota.setText("<html>(*) El formato a seleccionar es el que correspon"
							+ "de <br>a los datos de origen.</html>");
		}
		return lblNota;
	}

	/**
	 * Devuelve el código del formato seleccionado.
	 * 
	 * @return formato seleccionado
	 */
	public String getFormatoSeleccionado() {
		// Relies on the combo being filled in the same order as formatos, so a selected index of 2
		// returns formatos.get(2).getCodigo().
		int idx = getJcmbFormato().getSelectedIndex();
		return formatos.get(idx).getCodigo();
	}

	/**
	 * @return fichero seleccionado
	 */
	public File getFicheroSeleccionado() {
		return ficheroSeleccionado;
	}

	/**
	 * Permite el establecimiento de un archivo a importar.
	 * 
	 * @param f archivo a importar
	 */
	public void setFicheroSeleccionado(File f) {
		// A file set here satisfies the Importar check even if the user never opens the chooser;
		// the text field is not updated.
		ficheroSeleccionado = f;
	}

	/**
	 * @return si se ha pulsado el botón 'Importar'
	 */
	public boolean isAceptar() {
		return aceptar;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// Null layout: each component carries its own bounds.
			jPanel.setLayout(null);
			jPanel.add(getLblNota(), null);
			jPanel.add(getJlblFormato(), null);
			jPanel.add(getJcmbFormato(), null);
			jPanel.add(getJbtnImportar(), null);
			jPanel.add(getJbtnCancelar(), null);

		
			jtxfFichero = new JTextField();
			// Disabled so the path changes only through the Examinar chooser.
			jtxfFichero.setEnabled(false);
			jtxfFichero.setColumns(10);
			jtxfFichero.setBounds(10, 64, 412, 20);
			jPanel.add(jtxfFichero);

			jbtnExaminar = new JButton("Examinar");
			jbtnExaminar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnExaminar.setActionCommand("examinar");
			jbtnExaminar.setBounds(426, 62, 89, 23);
			jbtnExaminar.addActionListener(this);
			jPanel.add(jbtnExaminar);

			// The group keeps the two radio buttons exclusive, and Importar copies the action
			// command of its selected model into opcion.
			group = new ButtonGroup();

			JRadioButton rdbtnNewRadioButton = new JRadioButton(
					"Importar la declaración completa (nueva declaración)");
			rdbtnNewRadioButton.setFont(new Font("Arial", Font.PLAIN, 11));
			rdbtnNewRadioButton.setBounds(20, 91, 495, 23);
			// The action command carries the option code itself, so no mapping from button to
			// constant is needed.
			rdbtnNewRadioButton.setActionCommand(OPCION_NUEVA_DECLARACION);
			// Starting selected gives the group a selection whenever Importar reads it.
			rdbtnNewRadioButton.setSelected(true);
			group.add(rdbtnNewRadioButton);
			jPanel.add(rdbtnNewRadioButton);

			JRadioButton rdbtnIncorporarEnLa = new JRadioButton(
					"<html>Incorporar declarantes en la declaración actual (si es c"
							+ "olectiva)"
							+ "<br/>Incorporar sólo declarados e"
							+ " inmuebles (si es individual)</html>");
			rdbtnIncorporarEnLa.setFont(new Font("Arial", Font.PLAIN, 11));
			rdbtnIncorporarEnLa.setBounds(20, 117, 495, 40);
			rdbtnIncorporarEnLa.setActionCommand(OPCION_INCORPORAR);
			group.add(rdbtnIncorporarEnLa);
			jPanel.add(rdbtnIncorporarEnLa);

		}			
		return jPanel;
	}

	/**
	 * This method initializes jbtnImportar
	 * 
	 * @return JButton
	 */
	private JButton getJbtnImportar() {
		if (jbtnImportar == null) {
			jbtnImportar = new JButton();
			jbtnImportar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnImportar.setLocation(new Point(180, 180));
			jbtnImportar.setPreferredSize(new Dimension(89, 23));
			// setSize sets the bounds used under the null layout; the preferred size plays no part
			// in placement there.
			jbtnImportar.setSize(95, 23);
			jbtnImportar.setText("Importar");
			jbtnImportar.setActionCommand("importar");
			jbtnImportar.addActionListener(this);
		}
		return jbtnImportar;
	}

	/**
	 * This method initializes jbtnCancelar
	 * 
	 * @return JButton
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setLocation(new Point(275, 180));
			jbtnCancelar.setPreferredSize(new Dimension(89, 23));
			jbtnCancelar.setSize(95, 23);
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnCancelar.setText("Cancelar");
			jbtnCancelar.setActionCommand("cancelar");
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}

	/**
	 * Obtiene la opción del importador: nueva declaración (importar
	 * declaración al completo) o incorporar declarantes (declarados + immuebles)
	 * a una declaración existente (actual).
	 * 
	 * @return la opción del importador: OPCION_NUEVA_DECLARACION o
	 * OPCION_INCORPORAR
	 */
	public String getOpcion() {
		return opcion;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Only the three buttons have this listener; the radio buttons are read when Importar is
		// pressed.
		if (e.getSource() instanceof JButton) {
			JButton source = (JButton) e.getSource();
			if ("cancelar".equals(source.getActionCommand())) {
				aceptar = false;
				// Clearing the file means a cancelled dialog reports no file even if one was
				// chosen.
				ficheroSeleccionado = null;
				setVisible(false);
			} else if ("importar".equals(source.getActionCommand())) {
				// Without a file the dialog stays open with an error message and aceptar and
				// opcion are unchanged.
				if (ficheroSeleccionado != null) {
					opcion = group.getSelection().getActionCommand();
					aceptar = true;
					setVisible(false);
				} else {
					JOptionPane.showMessageDialog(
							this,
							"<html>Debe indicar un fichero a importar</html>",
							"Soporte obligatorio", JOptionPane.ERROR_MESSAGE);
				}

			} else if ("examinar".equals(source.getActionCommand())) {
				// Selector del fichero
				JFileChooser fc = new JFileChooser();
				// A save dialog lets a name be typed as well as picked; the chosen path is stored
				// as given, without reading the file.
				int resultado = fc.showSaveDialog(this);
				if (resultado == JFileChooser.APPROVE_OPTION) {
					if (fc.getSelectedFile() != null) {
						ficheroSeleccionado = fc.getSelectedFile();
						jtxfFichero.setText(ficheroSeleccionado
								.getAbsolutePath());
					}
				}
			}
		}
	}

}
