/*
 * Shows a modal dialog with a table of saved declarations, each row with a check box, and a folder
 * field filled only from a directory chooser. The table model reads and writes the marcadas array,
 * which shares its indexes with the declarations list, so ticking a row flips one flag.
 * getDeclaracionesSeleccionadas later turns the ticked flags into identifiers. Aceptar hides the
 * dialog only once at least one row is ticked and a folder is chosen; Cancelar simply hides it.
 * Because the dialog is modal, setVisible(true) returns only after one of those buttons hides it,
 * and then the caller reads the action, identifiers and folder.
 */
package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;

import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Modal dialog that lists the saved declarations with a check box each and asks for the folder to
 * export them to. The caller reads getAccion, getDeclaracionesSeleccionadas and getDestino after
 * setVisible(true) returns.
 */
public class DialogoExportacion extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * getAccion returns one of these two values.
	 */
	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;

	/** Closing the window with its title-bar control reports ACCION_CANCELAR. */
	private int accion = ACCION_CANCELAR;

	private List<DeclaracionResumida> declaraciones = null;
	/**
	 * One flag per declaration, at the same index as in declaraciones; all start false, so nothing
	 * is ticked when the dialog opens.
	 */
	private boolean[] marcadas = null;
	private JTable jtblDeclaraciones = null;
	private JTextField jtxfDestino = null;
	/**
	 * Stays null until the chooser approves a folder, and Aceptar refuses to close while it is
	 * null.
	 */
	private String destino = null;

	/**
	 * @param imagen iconos de la ventana
	 * @param declaraciones declaraciones guardadas que se pueden exportar
	 */
	public DialogoExportacion(ArrayList<Image> imagen, List<DeclaracionResumida> declaraciones) {
		this.declaraciones = declaraciones;
		this.marcadas = new boolean[declaraciones.size()];

		// Being modal, the caller's setVisible(true) blocks until actionPerformed hides the
		// dialog.
		setModal(true);
		setIconImages(imagen);
		setTitle("Exportar declaraciones");
		setSize(620, 400);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());

		JPanel jContentPanel = new JPanel(new BorderLayout(5, 5));
		jContentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(jContentPanel, BorderLayout.CENTER);

		JLabel jlblSeleccion = new JLabel("Seleccione las declaraciones a exportar y el directorio de destino.");
		jlblSeleccion.setFont(new Font("Arial", Font.ITALIC, 12));
		jContentPanel.add(jlblSeleccion, BorderLayout.NORTH);
		// The scroll pane shows the table header and lets long lists scroll.
		jContentPanel.add(new JScrollPane(getJtblDeclaraciones()), BorderLayout.CENTER);

		JPanel panelDestino = new JPanel(new BorderLayout(5, 5));
		JLabel jlblDestino = new JLabel("Directorio:");
		jlblDestino.setFont(new Font("Arial", Font.PLAIN, 11));
		panelDestino.add(jlblDestino, BorderLayout.WEST);
		jtxfDestino = new JTextField();
		// Disabled: the folder can only come from the chooser.
		jtxfDestino.setEnabled(false);
		panelDestino.add(jtxfDestino, BorderLayout.CENTER);
		panelDestino.add(crearBoton("Examinar", "examinar"), BorderLayout.EAST);
		jContentPanel.add(panelDestino, BorderLayout.SOUTH);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = crearBoton("Aceptar", "aceptar");
		buttonPane.add(okButton);
		buttonPane.add(crearBoton("Cancelar", "cancelar"));
		// Pressing Enter triggers Aceptar, which still runs the same checks.
		getRootPane().setDefaultButton(okButton);
		// buttonPane takes the dialog's south edge, and panelDestino sits in jContentPanel's
		// south, just above it.
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
	}

	private JButton crearBoton(String texto, String comando) {
		JButton boton = new JButton(texto);
		boton.setActionCommand(comando);
		boton.setFont(new Font("Arial", Font.PLAIN, 11));
		boton.addActionListener(this);
		return boton;
	}

	private JTable getJtblDeclaraciones() {
		// Built once and reused; the constructor's call is the one that creates it.
		if (jtblDeclaraciones == null) {
			jtblDeclaraciones = new JTable(new ModeloExportacion());
			jtblDeclaraciones.getTableHeader().setReorderingAllowed(false);
			// Only the first three columns (check box, N.I.F. and Nombre) get widths; the rest
			// keep the default.
			jtblDeclaraciones.getColumnModel().getColumn(0).setPreferredWidth(30);
			jtblDeclaraciones.getColumnModel().getColumn(1).setPreferredWidth(80);
			jtblDeclaraciones.getColumnModel().getColumn(2).setPreferredWidth(260);
		}
		return jtblDeclaraciones;
	}

	public void actionPerformed(ActionEvent e) {
		if ("examinar".equals(e.getActionCommand())) {
			JFileChooser fc = new JFileChooser();
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// A cancelled chooser leaves destino and the text field as they were, so an earlier
			// choice is kept.
			if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
				destino = fc.getSelectedFile().getAbsolutePath();
				jtxfDestino.setText(destino);
			}
		} else if ("aceptar".equals(e.getActionCommand())) {
			// The dialog stays open until at least one declaration and a folder are given.
			if (getDeclaracionesSeleccionadas().isEmpty()) {
				JOptionPane.showMessageDialog(this, "<html>Debe seleccionar al menos una declaraci\u00f3n.</html>",
						"Exportar declaraciones", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Checked after the ticks, so with nothing ticked and no folder only the first message
			// appears.
			if (destino == null) {
				JOptionPane.showMessageDialog(this, "<html>Debe indicar el directorio de destino.</html>",
						"Exportar declaraciones", JOptionPane.ERROR_MESSAGE);
				return;
			}
			accion = ACCION_ACEPTAR;
			setVisible(false);
		} else if ("cancelar".equals(e.getActionCommand())) {
			// Cancelar resets the action even if it was set before.
			accion = ACCION_CANCELAR;
			setVisible(false);
		}
	}

	public int getAccion() {
		return accion;
	}

	/**
	 * @return identificadores de las declaraciones marcadas, en el orden de la lista
	 */
	public List<String> getDeclaracionesSeleccionadas() {
		List<String> seleccionadas = new ArrayList<String>();
		// Example: with three declarations flagged false, true, true, the list holds the second
		// and third identifiers, in that order.
		for (int i = 0; i < marcadas.length; i++) {
			if (marcadas[i]) {
				seleccionadas.add(declaraciones.get(i).getIdentificador());
			}
		}
		return seleccionadas;
	}

	/**
	 * @return ruta del directorio de destino, o null si no se ha elegido
	 */
	public String getDestino() {
		return destino;
	}

	/**
	 * A check box column followed by the declaration data; only the check box is editable.
	 */
	class ModeloExportacion extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		private final String[] columnas = { "", "N.I.F.", "Nombre", "Ejercicio", "Per\u00edodo", "Tipo" };

		public int getRowCount() {
			// Rows come straight from the declaration list, one per entry.
			return declaraciones.size();
		}

		public int getColumnCount() {
			return columnas.length;
		}

		public String getColumnName(int columna) {
			return columnas[columna];
		}

		public Class<?> getColumnClass(int columna) {
			// Boolean.class makes JTable draw and edit column 0 as a check box; the other columns
			// show text.
			return columna == 0 ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int fila, int columna) {
			return columna == 0;
		}

		public Object getValueAt(int fila, int columna) {
			DeclaracionResumida declaracion = declaraciones.get(fila);
			switch (columna) {
			case 0:
				return Boolean.valueOf(marcadas[fila]);
			case 1:
				return declaracion.getNif();
			case 2:
				return declaracion.getNombre();
			case 3:
				return declaracion.getEjercicio();
			case 4:
				return declaracion.getPeriodo();
			default:
				// Column 5, the last one, falls through to default and shows the type.
				return declaracion.getTipo();
			}
		}

		public void setValueAt(Object valor, int fila, int columna) {
			// Column 0 is the only editable one, so edits arrive here as a tick flag; any value
			// other than Boolean.TRUE, null included, clears it.
			marcadas[fila] = Boolean.TRUE.equals(valor);
			// Tells the table the cell changed so the check box is repainted.
			fireTableCellUpdated(fila, columna);
		}
	}
}
