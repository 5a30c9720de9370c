package org.bravanor.ext.pa.mod418.vista.dialogos;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Image;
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
import java.util.Locale;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;

/**
 * Diálogo para seleccionar el identificador de una presentación
 */
public class DialogoSeleccionarDeclaracion extends JDialog implements MouseListener, KeyListener {

	private static final long serialVersionUID = 1L;

	/** Número de columnas de la tabla */
	private static final int NUMERO_COLUMNAS_TABLA = 6;

	private JScrollPane jscrPresentaciones = null;

	// Tabla en donde se muestran las presentaciones existentes.
	private JTable jtblPresentaciones = null;

	// punto en donde se ha pulsado
	private Point p = null;

	private static final int hSize = 670;
	private static final int vSize = 380;
	// Modelo de la tabla
	private ModeloDeclaracion modeloDeclaracion = null;

	// Boton de Aceptar
	private JButton jbtnPrincipal = null;

	// Boton de Cancelar
	private JButton jbtnCancelar = null;

	// campo que almacenara el identificador devuelto al salir
	private String identificador;

	// lista con las presentaciones
	private ArrayList<Declaracion> listaPresentaciones;

	private boolean aceptar;

	private String textoBotonPrincipal;
	private String textoBotonAuxiliar;
	/**
	 * Locale normalises the codes to language "es" and country "ES". One formatter is shared by
	 * every instance and is used for the print-date column.
	 */
	protected static DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, new Locale("ES",
			"es"));

	/**
	 * Constructor por defecto con una lista de presentaciones vacia
	 */
	public DialogoSeleccionarDeclaracion() {
		setListaPresentaciones(new ArrayList<Declaracion>());
		setTextoBotonPrincipal("Abrir");
		setTextoBotonAuxiliar("Cancelar");
		setIdPresentacion(null);
		inicializar();
		addListenerBotones();

	}

	/**
	 * Constructor con lista de Presentaciones, texto para el boton principal,
	 * un titulo para la ventana y las imagenes de icono.
	 * 
	 * @param listaPresentaciones
	 *            es la lista con las presentaciones existentes
	 * @param textoBotonPrincipal
	 *            es el texto del boton principal
	 * @param titulo
	 *            es el titulo de la ventana
	 * @param imagen
	 *            imagenes de icono de la ventana
	 */
	public DialogoSeleccionarDeclaracion(List<Declaracion> listaPresentaciones,
			String textoBotonPrincipal, String titulo, ArrayList<Image> imagen) {
		setListaPresentaciones(listaPresentaciones);
		setTextoBotonPrincipal(textoBotonPrincipal);
		setTextoBotonAuxiliar("Cancelar");
		setTitle(titulo);
		setIdPresentacion(null);
		setIconImages(imagen);

		// inicializar must run before addListenerBotones, because that method reads jbtnPrincipal
		// and jbtnCancelar directly, and they are only created here.
		inicializar();
		addListenerBotones();

		// Only this constructor installs the custom focus order; the no-argument constructor keeps
		// the default one. TAB goes main button → auxiliary button → table, and shift+TAB from the
		// table goes back to the auxiliary button.
		setFocusTraversalPolicy(new FocusTraversalPolicy() {
			@Override
			public Component getComponentAfter(Container focusCycleRoot, Component component) {
				return obtenerComponenteAfter(component);
			}

			@Override
			public Component getComponentBefore(Container focusCycleRoot, Component component) {
				return obtenerComponenteBefore(component);
			}

			@Override
			public Component getFirstComponent(Container focusCycleRoot) {
				return null;
			}

			@Override
			public Component getLastComponent(Container focusCycleRoot) {
				return null;
			}

			@Override
			public Component getDefaultComponent(Container focusCycleRoot) {
				// The table is the default component, so it takes the focus when the dialog opens.
				return obtenerComponenteDefault();
			}
		});

	}

	/**
	 * @return Devuelve el estado de aceptar
	 */
	public boolean isAceptar() {
		return aceptar;
	}

	/**
	 * @param aceptar
	 *            Setea el estado de aceptar
	 */
	public void setAceptar(boolean aceptar) {
		this.aceptar = aceptar;
	}

	/**
	 * Devuelve el texto del boton auxiliar
	 * 
	 * @return Devuelve el texto del boton Auxiliar
	 */
	public String getTextoBotonAuxiliar() {
		return textoBotonAuxiliar;
	}

	/**
	 * Establece un texto para el boton auxiliar
	 * 
	 * @param textoBotonAuxiliar
	 *            es el texto que se pondra en boton auxiliar
	 */
	public void setTextoBotonAuxiliar(String textoBotonAuxiliar) {
		this.textoBotonAuxiliar = textoBotonAuxiliar;
	}

	/**
	 * Devuelve el texto del boton principal
	 * 
	 * @return Devuelve el textoBotonPrincipal
	 */
	public String getTextoBotonPrincipal() {
		return textoBotonPrincipal;
	}

	/**
	 * Establace el texto para el boton principal
	 * 
	 * @param textoBotonPrincipal
	 *            es el texto que se pondra en el boton principal
	 */
	public void setTextoBotonPrincipal(String textoBotonPrincipal) {
		this.textoBotonPrincipal = textoBotonPrincipal;
	}

	/**
	 * Devuelve la lista con las presentaciones existentes
	 * 
	 * @return Devuelve la listaPresentaciones
	 */
	public List<Declaracion> getListaPresentaciones() {
		return listaPresentaciones;
	}

	/**
	 * Establece una lista de presentaciones
	 * 
	 * @param listaPresentaciones
	 *            es la lista de presentaciones
	 */
	public void setListaPresentaciones(List<Declaracion> listaPresentaciones) {
		// The list must be an ArrayList, or null, because it is cast rather than copied. The
		// dialog keeps the caller's own list, so later changes to that list show up in the table.
		this.listaPresentaciones = (ArrayList<Declaracion>) listaPresentaciones;
	}

	/**
	 * Devuelve el identificador de la prensentacion que se ha seleccionado
	 * 
	 * @return Devuelve el identificador de la presentacion seleccionada
	 */
	public String getIdentificador() {
		return identificador;
	}

	/**
	 * Establece un identificador de presentacion
	 * 
	 * @param idPresentacion
	 *            es el identificador que se desea establecer
	 */
	public void setIdPresentacion(String idPresentacion) {
		this.identificador = idPresentacion;
	}

	/**
	 * Inicializa el JButton Acpetar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJbtnPrincipal() {
		if (jbtnPrincipal == null) {
			jbtnPrincipal = new JButton();
			jbtnPrincipal.setText(getTextoBotonPrincipal());
			jbtnPrincipal.setName("BotonPrincipal");
			// The auxiliary text must be non-null. Both constructors set it before this lazy
			// getter first runs.
			if (getTextoBotonAuxiliar().equals("")) {
				jbtnPrincipal.setBounds(new Rectangle(291, 310, 89, 23));
			} else {
				// Two buttons sit side by side: 246..335 and 335..424, centred near x=335. Alone,
				// the main button spans 291..380, keeping about the same centre.
				jbtnPrincipal.setBounds(new Rectangle(246, 310, 89, 23));
			}

			if (getTextoBotonPrincipal().equals("")) {
				// An empty text hides the button but still leaves it in the content pane and in
				// the focus order.
				jbtnPrincipal.setVisible(false);
			}

		}
		return jbtnPrincipal;
	}

	/**
	 * Inicializa el JButton Auxiliar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setText(getTextoBotonAuxiliar());
			jbtnCancelar.setName("BotonAuxiliar");
			jbtnCancelar.setBounds(new Rectangle(335, 310, 89, 23));
			if (getTextoBotonAuxiliar().equals("")) {
				jbtnCancelar.setVisible(false);
			}
		}
		return jbtnCancelar;
	}

	/**
	 * Devuelve el boton principal
	 * 
	 * @return Devuelve el boton principal
	 */
	protected JButton getButtonPrincipal() {
		return getJbtnPrincipal();
	}

	/**
	 * Devuelve el boton auxiliar
	 * 
	 * @return Devuelve el boton auxiliar
	 */
	protected JButton getButtonAuxiliar() {
		return getJbtnCancelar();
	}

	/**
	 * Inicializa el formulario
	 */
	private void inicializar() {
		getContentPane().setLayout(null);
		// Layout is null, so every child uses absolute bounds. The scroll pane fills y=4..300 and
		// the buttons sit at y=310 inside the 380-pixel height.
		this.setSize(new Dimension(hSize, vSize));
		this.setResizable(false);
		getContentPane().add(getJbtnPrincipal(), null);
		getContentPane().add(getJbtnCancelar(), null);
		// The main button stays disabled until a row is clicked or a key is released with a row
		// selected.
		jbtnPrincipal.setEnabled(false);
		// Being modal, setVisible(true) blocks the caller until a handler hides the dialog. The
		// caller then reads isAceptar and getIdentificador.
		this.setModal(true);
		this.setLocation(new java.awt.Point(0, 0));
		// The table is first built inside this call, after modeloDeclaracion is set, so the column
		// widths in getJtblPresentaciones find the six model columns. The list must therefore not
		// be null here.
		iniciarModeloTablaPresentaciones(getListaPresentaciones());
		getContentPane().add(getJscrPresentaciones(), null);

	}

	/**
	 * Inicializa el modelo de la tabla de presentaciones
	 * 
	 * @param presentaciones
	 *            es el listado de presentaciones
	 */
	private void iniciarModeloTablaPresentaciones(List<Declaracion> presentaciones) {
		if (presentaciones != null) {
			modeloDeclaracion = new ModeloDeclaracion(presentaciones);
			getJtblPresentaciones().setModel(modeloDeclaracion);
			getJtblPresentaciones().updateUI();
		}
	}

	/**
	 * Maneja el evento que se produce cuando el mouse entra en el componente
	 * 
	 * @param e
	 *            evento Mouse - unused
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Maneja el evento que se produce cuando el mouse sale del componente
	 * 
	 * @param e
	 *            evento Mouse
	 */
	@Override
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Maneja el evento que se produce cuando se pulsa el mouse
	 * 
	 * @param e
	 *            evento Mouse
	 */
	@Override
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Maneja el evento que se produce cuando se libera el mouse
	 * 
	 * @param e
	 *            evento Mouse
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Maneja el evento que se produce cuando se clica el mouse
	 * 
	 * @param e
	 *            evento Mouse
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// si hace click sobre la JTable
		if (((JComponent) e.getSource()).getName().equals(jtblPresentaciones.getName())) {
			// obtenemos el punto en donde se ha pulsado
			p = e.getPoint();

			/**
			 * Si el valor de rowAtPoint es diferente a -1 entonces se ha
			 * pulsado sobre una presentacion
			 */
			if (jtblPresentaciones.rowAtPoint(p) != -1) {
				jbtnPrincipal.setEnabled(true);
			}
		}
		// A double click hides the dialog even when no row is selected; only the table registers
		// this listener.
		if (e.getClickCount() == 2) {
			if (getJtblPresentaciones().getSelectedRow() != -1) {
				// The selected view row is used directly as an index into the model list. This
				// holds only while the table has no sorter or filter.
				setIdPresentacion((modeloDeclaracion.getPresentaciones().get(
						getJtblPresentaciones().getSelectedRow())).getIdentificador());
				setAceptar(true);
			}
			this.setVisible(false);
		}
	}

	/**
	 * Maneja el evento que se produce cuando se pulsa una tecla
	 * 
	 * @param e
	 *            evento Key
	 */
	@Override
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Maneja el evento que se produce cuando se teclea una tecla
	 * 
	 * @param e
	 *            evento Key
	 */
	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Maneja el evento que se produce cuando se libera una tecla
	 * 
	 * @param e
	 *            evento Key
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		// The cast holds because this key listener is registered only on the table.
		JTable jtable = (JTable) e.getSource();
		if (jtable.getSelectedRow() != -1) {
			jbtnPrincipal.setEnabled(true);
		}
	}

	/**
	 * Inicializa la tabla de presentaciones
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJtblPresentaciones() {
		if (jtblPresentaciones == null) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JLabel.CENTER);
			// modeloDeclaracion must already be set when this runs, or the table has no columns to
			// size.
			jtblPresentaciones = new JTable(modeloDeclaracion);
			jtblPresentaciones.setName("Presentaciones");
			jtblPresentaciones.setColumnSelectionAllowed(false);
			jtblPresentaciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			jtblPresentaciones.getColumnModel().getColumn(0).setPreferredWidth(75);
			jtblPresentaciones.getColumnModel().getColumn(0).setCellRenderer(renderer);

			jtblPresentaciones.getColumnModel().getColumn(1).setPreferredWidth(282);

			jtblPresentaciones.getColumnModel().getColumn(2).setPreferredWidth(50);
			jtblPresentaciones.getColumnModel().getColumn(2).setCellRenderer(renderer);

			jtblPresentaciones.getColumnModel().getColumn(3).setPreferredWidth(50);
			jtblPresentaciones.getColumnModel().getColumn(3).setCellRenderer(renderer);

			jtblPresentaciones.getColumnModel().getColumn(4).setPreferredWidth(95);
			jtblPresentaciones.getColumnModel().getColumn(4).setCellRenderer(renderer);

			jtblPresentaciones.getColumnModel().getColumn(5).setPreferredWidth(95);
			jtblPresentaciones.getColumnModel().getColumn(5).setCellRenderer(renderer);

			jtblPresentaciones.setShowGrid(true);

			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(jtblPresentaciones
					.getFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			/*
			 * Borrando de la lista de traversal el ctrl-TAB para usarlo de
			 * accelerator
			 */
			set.remove(ctrlTab);
			// Adding plain TAB makes it move the focus out of the table instead of stepping
			// between cells.
			set.add(tab);
			jtblPresentaciones.setFocusTraversalKeys(
					java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

			/*
			 * Se cambia el binding por defecto para que no se produzca una
			 * focus traversal del ctrl-TAB
			 */
			jtblPresentaciones.getInputMap().put(ctrlTab, "TAB");

			jtblPresentaciones.addMouseListener(this);
			jtblPresentaciones.addKeyListener(this);
		}
		return jtblPresentaciones;
	}

	/**
	 * Devuelve el panel de scroll para la tabla de presentaciones
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJscrPresentaciones() {
		if (jscrPresentaciones == null) {
			jscrPresentaciones = new JScrollPane();
			jscrPresentaciones.setSize(new Dimension(650, 296));
			jscrPresentaciones.setLocation(new Point(8, 4));
			jscrPresentaciones.setViewportView(getJtblPresentaciones());

		}
		return jscrPresentaciones;
	}

	/**
	 * Obtiene el proximo componente a ser seleccionado - Tecla TAB
	 * 
	 * @param componente
	 *            componente actual con el foco
	 * @return Component componente siguiente que tomara el foco
	 */
	public Component obtenerComponenteAfter(Component componente) {
		if (componente == getJscrPresentaciones())
			return getJtblPresentaciones();
		if (componente == getJtblPresentaciones())
			return (getButtonPrincipal().isEnabled() && getButtonPrincipal().isVisible()) ? getButtonPrincipal() : getButtonAuxiliar();
		if (componente == getButtonPrincipal()) {
			return getButtonAuxiliar();
		}
		if (componente == getButtonAuxiliar())
			return getJtblPresentaciones();

		return null;
	}

	/**
	 * Obtiene el anterior componente a ser seleccionado - Tecla TAB +SHIFT
	 * 
	 * @param componente
	 *            componente actual con el foco
	 * @return Component componente anterior
	 */
	public Component obtenerComponenteBefore(Component componente) {
		if (componente == getJtblPresentaciones())
			return getButtonAuxiliar();
		if (componente == getJscrPresentaciones())
			return getJtblPresentaciones();
		return null;
	}

	/**
	 * Obtiene el componente por defecto
	 * 
	 * @return Component
	 */
	public Component obtenerComponenteDefault() {
		return getJtblPresentaciones();
	}

	/**
	 * Permite la pulsación de los botones
	 */
	private void addListenerBotones() {
		/**
		 * ActionListener para los botones
		 */
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComponent component = (JComponent) e.getSource();

				String nombre = component.getName();

				// Dispatch depends on the names given in getJbtnPrincipal and getJbtnCancelar.
				// Renaming a button there stops its action here.
				if (nombre.equalsIgnoreCase("BotonPrincipal")) {
					if (getJtblPresentaciones().getSelectedRow() != -1) {
						// The view row is used as a model index here as well. If no row is
						// selected, aceptar is left unchanged and the dialog still closes.
						setIdPresentacion((modeloDeclaracion.getPresentaciones()
								.get(getJtblPresentaciones().getSelectedRow())).getIdentificador());
						setAceptar(true);
					}
					DialogoSeleccionarDeclaracion.this.setVisible(false);
				} else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
					setAceptar(false);
					DialogoSeleccionarDeclaracion.this.setVisible(false);
					// The id is cleared after hiding. This handler still finishes before the code
					// that opened the modal dialog resumes, so the caller sees null.
					setIdPresentacion(null);
				}
			}
		};

		/**
		 * Se añade el listener a los dos botones
		 */
		if (actionListener != null) {
			jbtnPrincipal.addActionListener(actionListener);
			jbtnCancelar.addActionListener(actionListener);
		}
	}

	/**
	 * Clase para crear el modelo de Presentaciones
	 */
	class ModeloDeclaracion extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		public List<Declaracion> presentaciones;

		/**
		 * Inicializa el modelo.
		 * 
		 * @param presentaciones
		 *            lista de presentaciones
		 */
		public ModeloDeclaracion(List<Declaracion> presentaciones) {
			this.presentaciones = presentaciones;
		}

		/**
		 * Devuelve el numero de filas.
		 * 
		 * @return int
		 */
		public int getRowCount() {
			return presentaciones.size();
		}

		/**
		 * Devuelve el numero de columnas
		 * 
		 * @return int
		 */
		public int getColumnCount() {
			// This must match the six cases in getValueAt and getColumnName, and the six width
			// settings in getJtblPresentaciones.
			return NUMERO_COLUMNAS_TABLA;
		}

		/**
		 * Devuelve el valor de una celda determinada
		 * 
		 * @param row
		 *            int
		 * @param col
		 *            int
		 * @return Object
		 */
		public Object getValueAt(int row, int col) {
			// Rows past the end of the list give an empty cell rather than an exception.
			if (row >= presentaciones.size())
				return null;

			Declaracion presentacion = presentaciones.get(row);

			switch (col) {
			case 0:
				return presentacion.getNif();
			case 1:
				return presentacion.getNombre();
			case 2:
				return presentacion.getEjercicio();
			case 3:
				return presentacion.getPeriodo();
			case 4:
				// Only supplementary declarations show "C"; the others show an empty cell.
				return presentacion.getComplementaria() ? "C" : "";
			case 5:
				// A missing print date shows as an empty cell instead of being passed to the
				// formatter.
				return presentacion.getFechaImpresion() == null ? "" : df.format(presentacion
						.getFechaImpresion());
			}
			return null;

		}

		/**
		 * Devuelve el nombre del encabezado de las columnas
		 * 
		 * @param i
		 *            int
		 * @return String
		 */
		public String getColumnName(int i) {

			String columnName = "";

			switch (i) {
			case 0:
				columnName = "N.I.F.";
				break;
			case 1:
				columnName = "Nombre";
				break;
			case 2:
				columnName = "Ejercicio";
				break;
			case 3:
				columnName = "Periodo";
				break;
			case 4:
				columnName = "Complementaria";
				break;
			case 5:
				columnName = "Fecha impresi\u00f3n";
				break;
			}
			return columnName;
		}

		/**
		 * Establece si una celda es editable
		 * 
		 * @param rowindex
		 *            int
		 * @param columnidex
		 *            int
		 * @return boolean
		 */
		public boolean isCellEditable(int rowindex, int columnidex) {
			return false;
		}

		/**
		 * Devuelve el tipo de dato de una columna
		 * 
		 * @param col
		 *            int
		 * @return Class
		 */
		public Class<?> getColumnClass(int col) {
			// Every column reports String, so non-String values such as year or period are shown
			// with the renderer's toString.
			return String.class;
		}

		public List<Declaracion> getPresentaciones() {
			return presentaciones;
		}

		public void setPresentaciones(List<Declaracion> presentaciones) {
			this.presentaciones = presentaciones;
		}
	}

}
