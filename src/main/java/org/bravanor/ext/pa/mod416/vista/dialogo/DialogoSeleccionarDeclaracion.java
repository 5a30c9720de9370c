/*
 * Shows a modal, fixed-size dialog that lists DeclaracionResumida records in a read-only
 * seven-column table and lets the user pick one. The constructor stores the list and button texts,
 * then builds the buttons, the table model, the table and its scroll pane. It then wires one
 * shared button listener and installs a focus policy that delegates to obtenerComponenteAfter,
 * obtenerComponenteBefore and obtenerComponenteDefault. Selecting a row enables the main button.
 * Double-click or the main button copies the selected row's identifier into identificador and sets
 * aceptar, then hides the dialog, while the auxiliary button clears both. Because the dialog is
 * modal, callers read isAceptar and getIdentificador after setVisible returns.
 */
package org.bravanor.ext.pa.mod416.vista.dialogo;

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
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public class DialogoSeleccionarDeclaracion extends JDialog implements
		MouseListener, KeyListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Must match the cases 0 to 6 in getValueAt and getColumnName and the seven columns configured
	 * in getJtblPresentaciones; changing it means updating all three together.
	 */
	private static final int NUMERO_COLUMNAS_TABLA = 7;
	private JScrollPane jscrPresentaciones = null;
	private JTable jtblPresentaciones = null;
	/**
	 * Point of the last click on the table, kept only to test with rowAtPoint whether a row was
	 * hit.
	 */
	private Point p = null;
	/**
	 * Fixed dialog width; the absolute bounds of the scroll pane and buttons are laid out to fit
	 * inside it and vSize, since the content pane has no layout manager.
	 */
	private static final int hSize = 670;
	private static final int vSize = 380;
	private ModeloDeclaracion modeloDeclaracion = null;
	private JButton jbtnPrincipal = null;
	private JButton jbtnCancelar = null;
	/**
	 * Identifier of the confirmed declaration; null until a row is confirmed, and set back to null
	 * by the auxiliary button.
	 */
	private String identificador;
	private ArrayList<DeclaracionResumida> listaPresentaciones;
	private boolean aceptar;
	private String textoBotonPrincipal;
	private String textoBotonAuxiliar;
	/**
	 * Shared short-style date formatter in the FechaUtils.LOCALE_POR_DEFECTO locale, used only for
	 * column 6.
	 */
	protected static DateFormat df = DateFormat.getDateInstance(
			DateFormat.SHORT, FechaUtils.LOCALE_POR_DEFECTO);

	/**
	 * Order matters: the button texts must be set before inicializar(), because the button getters
	 * read them. Also, addListenerBotones() must run after inicializar(), because it uses the
	 * button fields directly and they are null until then. The list must be an ArrayList or null,
	 * because setListaPresentaciones casts it.
	 */
	public DialogoSeleccionarDeclaracion(List<DeclaracionResumida> listaPresentaciones,
			String textoBotonPrincipal, String titulo, ArrayList<Image> imagen) {
		super();
		this.setListaPresentaciones(listaPresentaciones);
		this.setTextoBotonPrincipal(textoBotonPrincipal);
		this.setTextoBotonAuxiliar("Cancelar");
		this.setTitle(titulo);
		this.setIdPresentacion(null);
		this.setIconImages(imagen);
		inicializar();
		addListenerBotones();
		// getFirstComponent and getLastComponent return null, so traversal relies on the after,
		// before and default methods.
		this.setFocusTraversalPolicy(new FocusTraversalPolicy() {
			public Component getComponentAfter(Container focusCycleRoot,
					Component component) {
				return obtenerComponenteAfter(component);
			}

			public Component getComponentBefore(Container focusCycleRoot,
					Component component) {
				return obtenerComponenteBefore(component);
			}

			public Component getFirstComponent(Container focusCycleRoot) {
				return null;
			}

			public Component getLastComponent(Container focusCycleRoot) {
				return null;
			}

			public Component getDefaultComponent(Container focusCycleRoot) {
				return obtenerComponenteDefault();
			}
		});
	}

	/**
	 * @return the aceptar
	 */
	public boolean isAceptar() {
		return aceptar;
	}

	/**
	 * @param aceptar
	 *            the aceptar to set
	 */
	public void setAceptar(boolean aceptar) {
		this.aceptar = aceptar;
	}

	/**
	 * @return the textoBotonAuxiliar
	 */
	public String getTextoBotonAuxiliar() {
		return textoBotonAuxiliar;
	}

	/**
	 * @param textoBotonAuxiliar
	 *            the textoBotonAuxiliar to set
	 */
	public void setTextoBotonAuxiliar(String textoBotonAuxiliar) {
		this.textoBotonAuxiliar = textoBotonAuxiliar;
	}

	/**
	 * @return the textoBotonPrincipal
	 */
	public String getTextoBotonPrincipal() {
		return textoBotonPrincipal;
	}

	/**
	 * @param textoBotonPrincipal
	 *            the textoBotonPrincipal to set
	 */
	public void setTextoBotonPrincipal(String textoBotonPrincipal) {
		this.textoBotonPrincipal = textoBotonPrincipal;
	}

	/**
	 * @return the listaPresentaciones
	 */
	public List<DeclaracionResumida> getListaPresentaciones() {
		return listaPresentaciones;
	}

	/**
	 * @param listaPresentaciones
	 *            the listaPresentaciones to set
	 */
	public void setListaPresentaciones(List<DeclaracionResumida> listaPresentaciones) {
		// The cast throws ClassCastException for any List that is not an ArrayList; a null list
		// passes and leaves the table with an empty model.
		this.listaPresentaciones = (ArrayList<DeclaracionResumida>) listaPresentaciones;
	}

	/**
	 * @return the idPresentacion
	 */
	public String getIdentificador() {
		return identificador;
	}

	/**
	 * @param idPresentacion
	 *            the idPresentacion to set
	 */
	public void setIdPresentacion(String idPresentacion) {
		this.identificador = idPresentacion;
	}

	/**
	 * This method initializes jbtnPrincipal
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJbtnPrincipal() {
		// Created once; the button texts must be non-null here, because equals is called on them.
		if (jbtnPrincipal == null) {
			jbtnPrincipal = new JButton();
			jbtnPrincipal.setText(getTextoBotonPrincipal());
			jbtnPrincipal.setName("BotonPrincipal");
			// With no auxiliary text the button is centred at x=291. Otherwise it goes to x=246,
			// and 246 + 89 = 335 places it flush against the auxiliary button.
			if (getTextoBotonAuxiliar().equals("")) {
				jbtnPrincipal.setBounds(new Rectangle(291, 310, 89, 23));
			} else {
				jbtnPrincipal.setBounds(new Rectangle(246, 310, 89, 23));
			}
			if (getTextoBotonPrincipal().equals("")) {
				jbtnPrincipal.setVisible(false);
			}
		}
		return jbtnPrincipal;
	}

	/**
	 * This method initializes jbtnCancelar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setText(getTextoBotonAuxiliar());
			jbtnCancelar.setName("BotonAuxiliar");
			// The auxiliary button sits at x=335 and is hidden when its text is empty.
			jbtnCancelar.setBounds(new Rectangle(335, 310, 89, 23));
			if (getTextoBotonAuxiliar().equals("")) {
				jbtnCancelar.setVisible(false);
			}
		}
		return jbtnCancelar;
	}

	/**
	 * Protected accessors let subclasses move or inspect the buttons after construction.
	 */
	protected JButton getButtonPrincipal() {
		return getJbtnPrincipal();
	}

	protected JButton getButtonAuxiliar() {
		return getJbtnCancelar();
	}

	private void inicializar() {
		this.getContentPane().setLayout(null);
		this.setSize(new Dimension(hSize, vSize));
		this.setResizable(false);
		this.getContentPane().add(getJbtnPrincipal(), null);
		this.getContentPane().add(getJbtnCancelar(), null);
		// Starts disabled; only mouseClicked on a row or keyReleased with a selected row enables
		// it.
		jbtnPrincipal.setEnabled(false);
		this.setModal(true);
		this.setLocation(new Point(0, 0));
		// Must run before getJscrPresentaciones(), so the table is first built here with the model
		// already assigned. With a null list the table gets an empty seven-column model.
		iniciarModeloTablaPresentaciones(getListaPresentaciones());
		this.getContentPane().add(getJscrPresentaciones(), null);
	}

	private void iniciarModeloTablaPresentaciones(List<DeclaracionResumida> presentaciones) {
		if (presentaciones != null) {
			modeloDeclaracion = new ModeloDeclaracion(presentaciones);
			// On this first call the table is created inside getJtblPresentaciones() already
			// holding modeloDeclaracion. setModel therefore receives the same model, and the
			// column widths and renderers set there are kept.
			getJtblPresentaciones().setModel(modeloDeclaracion);
			getJtblPresentaciones().updateUI();
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/* click en alguno de los elementos */
	public void mouseClicked(MouseEvent e) {
		// The listener is registered only on the table, so the source is the table named
		// "Presentaciones". A click below the last row gives rowAtPoint -1 and leaves the button
		// unchanged.
		if (((JComponent) e.getSource()).getName().equals(
				jtblPresentaciones.getName())) {
			p = e.getPoint();
			if (jtblPresentaciones.rowAtPoint(p) != -1) {
				jbtnPrincipal.setEnabled(true);
			}
		}
		// A double-click hides the dialog even with no selected row. In that case aceptar and
		// identificador keep whatever values they already had.
		if (e.getClickCount() == 2) {
			if (getJtblPresentaciones().getSelectedRow() != -1) {
				// The view row index is used directly on the model's list. This works because no
				// sorter or filter is installed, so view and model rows coincide.
				this
						.setIdPresentacion((modeloDeclaracion
								.getPresentaciones().get(
										getJtblPresentaciones()
												.getSelectedRow()))
								.getIdentificador());
				this.setAceptar(true);
			}
			this.setVisible(false);
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// The cast holds because this listener is added only to the table. Arrow-key navigation
		// that selects a row enables the main button here.
		JTable jtable = (JTable) e.getSource();
		if (jtable.getSelectedRow() != -1) {
			jbtnPrincipal.setEnabled(true);
		}
	}

	/**
	 * This method initializes jtblPresentaciones
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJtblPresentaciones() {
		if (jtblPresentaciones == null) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			// Falls back to an empty model so that columns 0 to 6 exist for the setup below even
			// when the list was null.
			jtblPresentaciones = new JTable(modeloDeclaracion != null ? modeloDeclaracion
					: new ModeloDeclaracion(new ArrayList<DeclaracionResumida>()));
			jtblPresentaciones.setName("Presentaciones");
			jtblPresentaciones.setColumnSelectionAllowed(false);
			// With auto-resize off, the preferred widths stand as given: 75 + 270 + 50 + 50 + 80 +
			// 60 + 60 = 645, which fits within the 650-wide scroll pane.
			jtblPresentaciones
					.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			jtblPresentaciones.getColumnModel().getColumn(0).setPreferredWidth(
					75);
			jtblPresentaciones.getColumnModel().getColumn(0).setCellRenderer(
					renderer);
			jtblPresentaciones.getColumnModel().getColumn(1).setPreferredWidth(
					270);
			jtblPresentaciones.getColumnModel().getColumn(2).setPreferredWidth(
					50);
			jtblPresentaciones.getColumnModel().getColumn(2).setCellRenderer(
					renderer);
			jtblPresentaciones.getColumnModel().getColumn(3).setPreferredWidth(
					50);
			jtblPresentaciones.getColumnModel().getColumn(3).setCellRenderer(
					renderer);
			jtblPresentaciones.getColumnModel().getColumn(4).setPreferredWidth(
					80);
			jtblPresentaciones.getColumnModel().getColumn(4).setCellRenderer(
					renderer);
			jtblPresentaciones.getColumnModel().getColumn(5).setPreferredWidth(
					60);
			jtblPresentaciones.getColumnModel().getColumn(5).setCellRenderer(
					renderer);

			jtblPresentaciones.getColumnModel().getColumn(6).setPreferredWidth(
					60);
			jtblPresentaciones.getColumnModel().getColumn(6).setCellRenderer(
					renderer);

			jtblPresentaciones.setShowGrid(true);

			// Plain TAB becomes a forward focus traversal key for the table, and ctrl TAB is
			// removed from that set. ctrl TAB is then bound in the input map to the action key
			// "TAB".
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(
					jtblPresentaciones
							.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			jtblPresentaciones.setFocusTraversalKeys(
					KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
			jtblPresentaciones.getInputMap().put(ctrlTab, "TAB");

			// The dialog itself is the listener, so mouseClicked and keyReleased only receive
			// table events.
			jtblPresentaciones.addMouseListener(this);
			jtblPresentaciones.addKeyListener(this);
		}
		return jtblPresentaciones;
	}

	/**
	 * This method initializes jscrPresentaciones
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJscrPresentaciones() {
		if (jscrPresentaciones == null) {
			jscrPresentaciones = new JScrollPane();
			// The scroll pane spans x 8 to 658 and y 4 to 300 inside the 670 by 380 dialog, which
			// leaves room for the buttons at y=310.
			jscrPresentaciones.setSize(new Dimension(650, 296));
			jscrPresentaciones.setLocation(new Point(8, 4));
			jscrPresentaciones.setViewportView(getJtblPresentaciones());
		}
		return jscrPresentaciones;
	}

	/**
	 * Reads rows straight from the list it was given, so the table reflects that list as it
	 * stands.
	 */
	class ModeloDeclaracion extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		public List<DeclaracionResumida> presentaciones = null;

		public ModeloDeclaracion(List<DeclaracionResumida> presentaciones) {
			this.presentaciones = presentaciones;
		}

		public int getRowCount() {
			return this.presentaciones.size();
		}

		/**
		 * 
		 * @return el número de columnas
		 */
		public int getColumnCount() {
			return NUMERO_COLUMNAS_TABLA;
		}

		public Object getValueAt(int row, int col) {
			// A row index past the end of the list yields null instead of an exception.
			if (row >= this.presentaciones.size()) {
				return null;
			}
			int idx = -1;
			DeclaracionResumida presentacion = this.presentaciones.get(row);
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
				return presentacion.getTipo();
			case 5:
				// Complementaria takes precedence: a record flagged both ways shows "C", and one
				// flagged neither way shows an empty cell.
				return presentacion.isComplementaria() ? "C"
						: (presentacion.isSustitutiva() ? "S" : "");
			case 6:
				// A missing print date shows an empty cell instead of being passed to the
				// formatter.
				return presentacion.getFechaImpresion() == null ? ""
						: df.format(presentacion.getFechaImpresion());
			}
			return null;
		}

		public String getColumnName(int i) {
			switch (i) {
			case 0:
				return "N.I.F.";
			case 1:
				return "Nombre";
			case 2:
				return "Ejercicio";
			case 3:
				return "Per\u00edodo";
			case 4:
				return "Tipo";
			case 5:
				return "Com/Sus";
			case 6:
				return "Emitida";
			}
			return "";
		}

		public boolean isCellEditable(int rowindex, int columnidex) {
			return false;
		}

		public Class<?> getColumnClass(int col) {
			return String.class;
		}

		/**
		 * @return the presentaciones
		 */
		public List<DeclaracionResumida> getPresentaciones() {
			return presentaciones;
		}

		/**
		 * @param presentaciones
		 *            the presentaciones to set
		 */
		public void setPresentaciones(List<DeclaracionResumida> presentaciones) {
			this.presentaciones = presentaciones;
		}

	}

	/**
	 * Define el siguiente componente foco según el componente suministrado
	 * 
	 * @param componente
	 *            El componente que tiene el foco actualmente
	 * @return El próximo componente que debe recibir el foco
	 */
	public Component obtenerComponenteAfter(Component componente) {
		// Forward order: scroll pane to table, table to main button (or auxiliary when the main one
		// is disabled or hidden), main button to auxiliary, auxiliary to table. Any other component
		// yields null.
		if (componente == getJscrPresentaciones()) {
			return getJtblPresentaciones();
		}
		if (componente == getJtblPresentaciones()) {
			// The main button is skipped while it is disabled (no row chosen yet) or hidden (empty
			// text), so focus goes straight to the auxiliary button.
			return (getButtonPrincipal().isEnabled() && getButtonPrincipal().isVisible()) ? getButtonPrincipal() : getButtonAuxiliar();
		}
		if (componente == getButtonPrincipal()) {
			return this.getButtonAuxiliar();
		}
		if (componente == getButtonAuxiliar()) {
			return getJtblPresentaciones();
		}
		return null;
	}

	/**
	 * Define el anterior componente foco según el componente suministrado
	 * 
	 * @param componente
	 *            El componente que tiene el foco actualmente
	 * @return El anterior componente que debió haber tenido el foco
	 */
	public Component obtenerComponenteBefore(Component componente) {
		// Reverse order covers only the table, which goes back to the auxiliary button, and the
		// scroll pane, which goes back to the table. Either button yields null.
		if (componente == getJtblPresentaciones()) {
			return this.getButtonAuxiliar();
		}
		if (componente == getJscrPresentaciones()) {
			return getJtblPresentaciones();
		}
		return null;
	}

	/**
	 * Define el componente foco por defecto para este dialogo
	 * 
	 * @return El próximo componente que debe recibir el foco
	 */
	public Component obtenerComponenteDefault() {
		return getJtblPresentaciones();
	}

	private void addListenerBotones() {
		ActionListener actionListener = new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Dispatches on the component names set in getJbtnPrincipal and getJbtnCancelar,
				// compared ignoring case.
				JComponent component = (JComponent) e.getSource();
				String nombre = component.getName();
				if (nombre.equalsIgnoreCase("BotonPrincipal")) {
					// Pressing the main button with no selected row only hides the dialog, leaving
					// aceptar and identificador unchanged.
					if (getJtblPresentaciones().getSelectedRow() != -1) {
						setIdPresentacion((modeloDeclaracion
								.getPresentaciones().get(
										getJtblPresentaciones()
												.getSelectedRow()))
								.getIdentificador());
						setAceptar(true);
					}

					setVisible(false);
				} else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
					// Cancelling clears both results, so a caller sees aceptar false and a null
					// identifier.
					setAceptar(false);
					setVisible(false);
					setIdPresentacion(null);
				}
			}
		};
		if (actionListener != null) {
			jbtnPrincipal.addActionListener(actionListener);
			jbtnCancelar.addActionListener(actionListener);
		}
	}

}
