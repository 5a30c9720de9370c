package org.bravanor.ext.pa.mod620.vista.dialogos;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;

/**
 * Presenta un listado de presentaciones para su selección.
 *
 */
public class DialogoSeleccionarDeclaracion extends JDialog implements MouseListener, KeyListener {

	private static final long serialVersionUID = 1L;

	private static final int NUMERO_COLUMNAS_TABLA = 6;

	private JScrollPane jscrPresentaciones = null;

	private JTable jtblPresentaciones = null;

	private Point p = null;

	private static final int hSize = 710;

	private static final int vSize = 380;

	private ModeloDeclaracion modeloDeclaracion = null;

	private JButton jbtnPrincipal = null;

	private JButton jbtnCancelar = null;

	private String identificador;

	private ArrayList<DeclaracionResumida> listaPresentaciones;

	private boolean aceptar;

	private String textoBotonPrincipal;

	private String textoBotonAuxiliar;

	protected static DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, FechaUtils.LOCALE_POR_DEFECTO);
	
	/**
	 * Inicializar el diálogo de selección de presentaciones. Esto es, crea y
	 * configura los botones, la tabla donde se presenta la lista y demás objetos.
	 */
	public DialogoSeleccionarDeclaracion(List<DeclaracionResumida> declaracion, String textoBotonPrincipal, String title, ArrayList<Image> iconImages) {
		setListaPresentaciones(declaracion);
		setTextoBotonPrincipal(textoBotonPrincipal);
		setTextoBotonAuxiliar("Cancelar");
		setTitle(title);
		// No identifier is selected until the user accepts a row.
		this.setIdPresentacion(null);
		this.setIconImages(iconImages);
		inicializar();
		addListenerBotones();

		// Focus moves through the main button, then the auxiliary button, then the table. The
		// table gets focus first. First and last components are not defined.
		setFocusTraversalPolicy(new FocusTraversalPolicy() {
			public Component getComponentAfter(Container arg0, Component componente) {
				return obtenerComponenteAfter(componente);
			}
			public Component getComponentBefore(Container arg0, Component componente) {
				return obtenerComponenteBefore(componente);
			}

			public Component getFirstComponent(Container arg0) {
				return null;
			}
			public Component getLastComponent(Container arg0) {
				return null;
			}
			public Component getDefaultComponent(Container arg0) {
				return obtenerComponenteDefault();
			}
		});
	}

	public boolean isAceptar() {
		return aceptar;
	}

	public void setAceptar(boolean aceptar) {
		this.aceptar = aceptar;
	}

	public String getTextoBotonAuxiliar() {
		return textoBotonAuxiliar;
	}

	public void setTextoBotonAuxiliar(String textoBotonAuxiliar) {
		this.textoBotonAuxiliar = textoBotonAuxiliar;
	}

	public String getTextoBotonPrincipal() {
		return textoBotonPrincipal;
	}

	public void setTextoBotonPrincipal(String textoBotonPrincipal) {
		this.textoBotonPrincipal = textoBotonPrincipal;
	}

	public List<DeclaracionResumida> getListaPresentaciones() {
		return listaPresentaciones;
	}

	public void setListaPresentaciones(List<DeclaracionResumida> listaPresentaciones) {
		// The list must be an ArrayList, or the cast throws ClassCastException. It is stored by
		// reference, not copied.
		this.listaPresentaciones = (ArrayList<DeclaracionResumida>) listaPresentaciones;
	}

	/**
	 * Obtener el identificador de la presentacion para la cual se ha
	 * realizado la selección.
	 *
	 * @return El identificador seleccionado.
	 */
	public String getIdentificador() {
		return identificador;
	}

	/**
	 * Setear el identificador de la presentacion para la cual se ha
	 * realizado la selección.
	 */
	public void setIdPresentacion(String idPresentacion) {
		identificador = idPresentacion;
	}

	/**
	 * Crea el botón primario que se presenta en la fila de
	 * botones. El texto del botón primario es pasado al usar el
	 * constructor.
	 *
	 * @return El objeto JButton, el botón primario.
	 */
	private JButton getJbtnPrincipal() {
		if (jbtnPrincipal == null) {
			jbtnPrincipal = new JButton();
			jbtnPrincipal.setText(getTextoBotonPrincipal());
			jbtnPrincipal.setName("BotonPrincipal");
			// The buttons are 89 wide. With both shown, the main button at x=266 ends at 355,
			// where the auxiliary button starts. With no auxiliary text, the main one moves to
			// x=311.
			if (getTextoBotonAuxiliar().equals("")) {
				jbtnPrincipal.setBounds(new Rectangle(311, 310, 89, 23));
			} else {
				jbtnPrincipal.setBounds(new Rectangle(266, 310, 89, 23));
			}
			// An empty text hides the button. A null text throws here, so both texts must be
			// non-null.
			if (getTextoBotonPrincipal().equals(""))
				jbtnPrincipal.setVisible(false);
		}
		return jbtnPrincipal;
	}

	/**
	 * Crea el botón auxiliar que se presenta en la fila de
	 * botones, con el texto de botón auxiliar configurado.
	 *
	 * @return El objeto JButton, el botón auxiliar.
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setText(getTextoBotonAuxiliar());
			jbtnCancelar.setName("BotonAuxiliar");
			jbtnCancelar.setBounds(new Rectangle(355, 310, 89, 23));
			if (getTextoBotonAuxiliar().equals(""))
				jbtnCancelar.setVisible(false);
		}
		return jbtnCancelar;
	}

	/**
	 * Obtener el botón primario en el panel de botones.
	 *
	 * @return Devuelve el JButton
	 */
	protected JButton getButtonPrincipal() {
		return this.getJbtnPrincipal();
	}

	/**
	 * Obtener el botón auxiliar en el panel de botones.
	 *
	 * @return Devuelve el JButton
	 */
	protected JButton getButtonAuxiliar() {
		return this.getJbtnCancelar();
	}

	/**
	 * Configura y añade los elementos al diálogo.
	 *
	 */
	private void inicializar() {
		this.getContentPane().setLayout(null);
		this.setSize(new Dimension(hSize, vSize));
		this.setResizable(false);
		this.getContentPane().add(getJbtnPrincipal(), null);
		this.getContentPane().add(getJbtnCancelar(), null);
		// The main button starts disabled. It is enabled once a row is clicked or selected with
		// the keyboard.
		jbtnPrincipal.setEnabled(false);
		this.setModal(true);
		this.setLocation(new Point(0, 0));
		iniciarModeloTablaPresentaciones(getListaPresentaciones());
		this.getContentPane().add(getJscrPresentaciones(), null);
	}

	/**
	 * Iniciar la tabla de presentaciones.
	 *
	 * @param presentaciones La lista de presentaciones.
	 */
	private void iniciarModeloTablaPresentaciones(List<DeclaracionResumida> presentaciones) {
		if (presentaciones != null) {
			// The model must exist before the table is first built, because getJtblPresentaciones
			// sets widths and renderers on the model's six columns. If the list is null, no model
			// is created here.
			modeloDeclaracion = new ModeloDeclaracion(presentaciones);
			getJtblPresentaciones().setModel(modeloDeclaracion);
			getJtblPresentaciones().updateUI();
		}
	}

	/**
	 * Implementación de la interface MouseListener. Este método no
	 * soportado.
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Implementación de la interface MouseListener. Este método no
	 * soportado.
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Implementación de la interface MouseListener. Este método no
	 * soportado.
	 */
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Implementación de la interface MouseListener. Este método no
	 * soportado.
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Implementación de la interface MouseListener. Cuando se pulsa
	 * sobre una fila de la tabla de presentaciones, se activa al botón
	 * primario. Cuando se pulsa dos veces sobre la tabla, se selecciona
	 * a la presentación y el diálogo simula que se ha presionado el
	 * botón primario.
	 */
	public void mouseClicked(MouseEvent e) {
		// Only the table registers this listener, so the source is compared by its name
		// "Presentaciones".
		if (((JComponent) e.getSource()).getName().equals(jtblPresentaciones.getName())) {
			p = e.getPoint();
			if (jtblPresentaciones.rowAtPoint(p) != -1) {
				jbtnPrincipal.setEnabled(true);
			}
		}
		// A double click always hides the dialog. Aceptar and the identifier are set only when a
		// row is selected, so otherwise they keep their earlier values.
		if (e.getClickCount() == 2) {
			if (getJtblPresentaciones().getSelectedRow() != -1) {
				// The selected view row is used directly as the model index. This holds because
				// the table has no sorter or filter.
				this.setIdPresentacion((modeloDeclaracion.getPresentaciones().get(getJtblPresentaciones().getSelectedRow())).getIdentificador());
				this.setAceptar(true);
			}
			this.setVisible(false);
		}
	}

	/**
	 * Implementación de la interface KeyListener. Este método no será
	 * soportado.
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Implementación de la interface KeyListener. Este método no será
	 * soportado.
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Implementación de la interface KeyListener. Si el tecleo fue una
	 * navegación por todas las presentaciones obtenidas, el teclado hace
	 * que se active el botón primario.
	 */
	public void keyReleased(KeyEvent e) {
		// Only the table registers this listener, so the source is always the JTable.
		JTable jtable = (JTable) e.getSource();
		if (jtable.getSelectedRow() != -1) {
			jbtnPrincipal.setEnabled(true);
		}
	}

	/**
	 * Inicializar la tabla donde se presentan las presentaciones. La tabla
	 * está compuesta por 6 columnas.
	 *
	 * @return Devuelve el JTable
	 */
	private JTable getJtblPresentaciones() {
		if (jtblPresentaciones == null) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);

			jtblPresentaciones = new JTable(modeloDeclaracion);
			jtblPresentaciones.setName("Presentaciones");
			jtblPresentaciones.setColumnSelectionAllowed(false);
			// With auto-resize off, the column widths add up to 75+270+80+80+80+114 = 699 pixels,
			// set against a 690-wide scroll pane.
			jtblPresentaciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jtblPresentaciones.getColumnModel().getColumn(0).setPreferredWidth(75);
			jtblPresentaciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
			jtblPresentaciones.getColumnModel().getColumn(1).setPreferredWidth(270);
			jtblPresentaciones.getColumnModel().getColumn(2).setPreferredWidth(80);
			jtblPresentaciones.getColumnModel().getColumn(2).setCellRenderer(renderer);
			jtblPresentaciones.getColumnModel().getColumn(3).setPreferredWidth(80);
			jtblPresentaciones.getColumnModel().getColumn(3).setCellRenderer(renderer);
			jtblPresentaciones.getColumnModel().getColumn(4).setPreferredWidth(80);
			jtblPresentaciones.getColumnModel().getColumn(4).setCellRenderer(renderer);
			jtblPresentaciones.getColumnModel().getColumn(5).setPreferredWidth(114);
			jtblPresentaciones.getColumnModel().getColumn(5).setCellRenderer(renderer);
			jtblPresentaciones.setShowGrid(true);

			// TAB is added to the table's forward traversal keys, so it leaves the table instead
			// of moving between cells. Ctrl+TAB is removed from those keys and bound in the
			// table's input map to the action key "TAB".
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB"); 
			Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(jtblPresentaciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			jtblPresentaciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
			jtblPresentaciones.getInputMap().put(ctrlTab, "TAB");

			jtblPresentaciones.addMouseListener(this);
			jtblPresentaciones.addKeyListener(this);
		}
		return jtblPresentaciones;
	}

	/**
	 * Inicializar la barra de desplazamiento de la tabla de presentaciones.
	 *
	 * @return Devuelve el JScrollPane
	 */
	private JScrollPane getJscrPresentaciones() {
		if (jscrPresentaciones == null) {
			jscrPresentaciones = new JScrollPane();
			// The size is 690x296 at (8,4), so the pane ends at y=300, just above the button row
			// at y=310.
			jscrPresentaciones.setSize(new Dimension(hSize - 20, vSize - 84));
			jscrPresentaciones.setLocation(new Point(8, 4));
			jscrPresentaciones.setViewportView(getJtblPresentaciones());
		}
		return jscrPresentaciones;
	}

	/**
	 * Devolver el siguiente componente que se selecciona después de haber
	 * usado la tecla TAB. Este método es solamente chequeado por la
	 * implementación de FocusTraversalPolicy.
	 *
	 * @param componente El componente para el cual es devuelto al
	 *        componente después del seleccionado.
	 * @return El componente después del actual seleccionado, null si no
	 *         hay ninguno.
	 */
	public Component obtenerComponenteAfter(Component componente) {
		if (componente == getJscrPresentaciones()) {
			return getJtblPresentaciones();
		} else if (componente == getJtblPresentaciones()) {
			return (getButtonPrincipal().isEnabled() && getButtonPrincipal().isVisible()) ? getButtonPrincipal() : getButtonAuxiliar();
		} else if (componente == getButtonPrincipal()) {
			return getButtonAuxiliar();
		} else if (componente == getButtonAuxiliar()) {
			return getJtblPresentaciones();
		} else {
			return null;
		}
	}

	/**
	 * Devolver el componente que se selecciona antes de haber usado la
	 * tecla Shift+TAB. Este método es solamente chequeado por la
	 * implementación de FocusTraversalPolicy.
	 *
	 * @param componente El componente para el cual es devuelto al
	 *        componente anterior al seleccionado.
	 * @return El componente antes del actual seleccionado, null si no hay
	 *         ninguno.
	 */
	public Component obtenerComponenteBefore(Component componente) {
		if (componente == getJtblPresentaciones()) {
			return getButtonAuxiliar();
		} else if (componente == getJscrPresentaciones()) {
			return getJtblPresentaciones();
		} else {
			return null;
		}
	}

	/**
	 * Devolver el componente que recibe el enfoque cuando muestra el
	 * diálogo.
	 *
	 * @return El componente que recibe el enfoque.
	 */
	public Component obtenerComponenteDefault() {
		return getJtblPresentaciones();
	}

	/**
	 * Añadir un ActionListener simple para los botones del diálogo, que
	 * distingue si se ha pulsado el botón principal o el auxiliar.
	 */
	private void addListenerBotones() {
		ActionListener actionListener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JComponent component = (JComponent) e.getSource();
				String nombre = component.getName();

				if (nombre.equalsIgnoreCase("BotonPrincipal")) {
					// With no row selected, the main button just hides the dialog, leaving aceptar
					// and the identifier unchanged. These are false and null after construction.
					if (getJtblPresentaciones().getSelectedRow() != -1) {
						setIdPresentacion((modeloDeclaracion.getPresentaciones().get(getJtblPresentaciones().getSelectedRow())).getIdentificador());
						setAceptar(true);
					}
					setVisible(false);
				} else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
					setAceptar(false);
					setVisible(false);
					setIdPresentacion(null);
				}
			}
		};
		// Both buttons share one listener, which tells them apart by the names set when they were
		// created.
		if (actionListener != null) {
			jbtnPrincipal.addActionListener(actionListener);
			jbtnCancelar.addActionListener(actionListener);
		}
	}

	/**
	 * Definición del modelo de datos usado para las presentaciones.
	 *
	 */
	class ModeloDeclaracion extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		/**
		 * Presentaciones cuyo listado es mostrado
		 */
		public List<DeclaracionResumida> presentaciones;

		public ModeloDeclaracion(List<DeclaracionResumida> presentaciones) {
			this.presentaciones = presentaciones;
		}

		/**
		 * Obtener el número de filas que serán mostradas en la tabla.
		 *
		 * @return El número de filas.
		 */
		@Override
		public int getRowCount() {
			return presentaciones.size();
		}

		/**
		 * Obtener el número de columnas que serán mostradas en la tabla.
		 *
		 * @return El número de columnas.
		 */
		@Override
		public int getColumnCount() {
			return NUMERO_COLUMNAS_TABLA;
		}

		/**
		 * Obtener el valor que será desplegado en la fila y columna
		 * correspondiente.
		 *
		 * @param row La posición de la fila, comenzando de 0.
		 * @param col La columna de la fila, comenzando de 0.
		 * @return El valor de esta celda.
		 */
		@Override
		public Object getValueAt(int row, int col) {
			// Rows past the end of the list return null instead of throwing.
			if (row >= presentaciones.size())
				return null;
			DeclaracionResumida presentacion = presentaciones.get(row);

			@SuppressWarnings("unused")
			int idx = -1;

			// The column order here must match getColumnName and the widths set in
			// getJtblPresentaciones.
			switch (col) {
				case 0:
					return presentacion.getNif();
				case 1:
					return presentacion.getNombre();
                case 2:
                    return presentacion.getMatricula();
                case 3:
                    return presentacion.getOperacion();
                case 4:
                    // A missing date is shown as an empty cell rather than null.
                    return (presentacion.getFechaDevengo() == null) ? "" : presentacion.getFechaDevengo();
                case 5: 
                    return (presentacion.getFechaImpresionTelematica() == null) ? "" : presentacion.getFechaImpresionTelematica();                    
			}
			return null;
		}

		/**
		 * Devuelve los nombres para cada columna.
		 *
		 * @param i La posición empezando de 0.
		 * @return El nombre de cada columna.
		 */
		@Override
		public String getColumnName(int i) {
			switch (i) {
				case 0:
					return "N.I.F.";
				case 1:
					return "Nombre";
                case 2:
                    return "Matrícula";
                case 3:
                    return "Operación";
                case 4:
                    return "F. Devengo";
                case 5:
                    return "F. Impres/Telem.";
			}
			return "";
		}

		/**
		 * Este método indica que las celdas de esta tabla no son
		 * editables.
		 *
		 * @param rowindex Posición de la fila, comenzando de 0.
		 * @param columnidex Posición de columna, comenzando de 0.
		 * @return false (siempre)
		 */
		@Override
		public boolean isCellEditable(int rowindex, int columnidex) {
			return false;
		}

		/**
		 * Indica el tipo de dato para cada columna.
		 *
		 * @param col La posición de la columna, comenzando de 0.
		 * @return El tipo de dato para esta columna.
		 */
		@Override
		public Class<?> getColumnClass(int col) {
			return String.class;
		}

		public List<DeclaracionResumida> getPresentaciones() {
			return presentaciones;
		}

		public void setPresentaciones(List<DeclaracionResumida> presentaciones) {
			this.presentaciones = presentaciones;
		}
	}
}
