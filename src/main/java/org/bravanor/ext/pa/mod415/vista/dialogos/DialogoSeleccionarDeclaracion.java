/*
 * Shows a modal dialog where the user picks one summarised declaration from a table of
 * presentations and, for collective ones, a declarant from a second table that appears below it.
 * Construction stores the list and button texts, builds the absolutely positioned components, then
 * wires the buttons; mouse and key listeners on the tables refresh the declarant table and enable
 * the main button as rows are chosen. The main button or a double click records the chosen
 * presentation identifier and declarant row index and sets the accept flag before hiding the
 * dialog, while the auxiliary button clears them. Callers read isAceptar, getIdentificador and
 * getIdDeclaracion once the blocking modal setVisible call returns. The second constructor also
 * installs a focus policy that moves Tab through tables and buttons in a fixed cycle.
 */
package org.bravanor.ext.pa.mod415.vista.dialogos;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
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

import org.bravanor.ext.pa.mod415.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Dialogo que muestra un conjunto de declaraciones seleccionables por el usuario
 */
public  class DialogoSeleccionarDeclaracion extends JDialog implements MouseListener, KeyListener {
	
	private static final long serialVersionUID = 1L;
	private JLabel jlblPresentaciones = null;
	private JLabel jlblDeclaraciones = null;
	private JScrollPane jscrPresentaciones = null;
	private JScrollPane jscrDeclaraciones = null;
	private JTable jtblPresentaciones = null;
	private JTable jtblDeclaraciones = null;
	/**
	 * Point of the last click on the presentations table; only mouseClicked writes and reads it.
	 */
	private Point p = null;
	/**
	 * Fixed dialog size in pixels; with the null layout every component is placed by hand inside
	 * it, so changing these means moving the absolute bounds too.
	 */
	private final static int hSize = 605;
	private final static int vSize = 530;
	private ModeloPresentador modeloPresentador = null;
	private ModeloDeclarante modeloDeclarante = null;
	private JButton jbtnPrincipal = null;
	private JButton jbtnCancelar = null;
	/**
	 * Identifier of the chosen presentation: set when a collective presentation is clicked and
	 * again on acceptance, and reset to null by the auxiliary button.
	 */
	private String identificador;
	/**
	 * Row index in the declarant table, not an identifier taken from the data; -1 means no
	 * declarant was chosen.
	 */
	private long idDeclaracion;
    private ArrayList<DeclaracionResumida> listaPresentaciones;
    /**
     * True only after the main button or a double click accepted a selected presentation row.
     */
    private boolean aceptar;
    private String textoBotonPrincipal;
    private String textoBotonAuxiliar;
    /**
     * Short Spanish date format shared by every instance, used by the presentations model for the
     * print-date column.
     */
    protected static DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, new Locale("es","ES"));
	
	/**
	 * Starts with an empty list, "Abrir" and "Cancelar" as button texts and no selection; unlike
	 * the other constructor it sets no title and no custom focus policy.
	 */
	public DialogoSeleccionarDeclaracion() {
    	super();
    	setListaPresentaciones(new ArrayList<DeclaracionResumida>());
    	setTextoBotonPrincipal("Abrir");
    	setTextoBotonAuxiliar("Cancelar");   
    	setIdPresentacion(null);
    	setIdDeclaracion(-1);
        initialize();
        addListenerBotones();
	}
	
	 /**
     *  constructor donde podemos definir un listado de presentaciones 
     *  y configurar la presentación del dialogo.
     * 
     * 
     * @param listaPresentaciones Listdo de presentaciónes que se mostrarán en el dialogo
     * @param textoBotonPrincipal	texto con el que se etiquetará el boton de Aceptar
     * @param titulo	titulo que se mostrará en el dialogo
     */
 	public DialogoSeleccionarDeclaracion(List<DeclaracionResumida> listaPresentaciones,
 											String textoBotonPrincipal, String titulo) {
    	// The setters must run before initialize, because the lazy button getters read the texts
    	// and the table models are built from the list; addListenerBotones must come after, since
    	// it uses the button fields directly.
    	super();
    	setListaPresentaciones(listaPresentaciones);
    	setTextoBotonPrincipal(textoBotonPrincipal);
    	setTextoBotonAuxiliar("Cancelar");   
    	setTitle(titulo);
    	setIdPresentacion(null);
    	setIdDeclaracion(-1);
        initialize();
        addListenerBotones();
        // Replaces default traversal with the fixed cycle in obtenerComponenteAfter and
        // obtenerComponenteBefore; first and last components are reported as null, so only the
        // default component and the step-by-step links steer focus.
        setFocusTraversalPolicy(new FocusTraversalPolicy() {
			@Override
			public Component getComponentAfter(Container focusCycleRoot,
					Component component) {
				return obtenerComponenteAfter(component);
			}
			@Override
			public Component getComponentBefore(Container focusCycleRoot,
					Component component) {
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
				return obtenerComponenteDefault();
			}
        	
        });
	}

	/**
	 * Read by the caller after the modal dialog closes; false unless a selection was accepted.
	 */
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
 	
 	/**
 	 * @return Returns the listaPresentaciones.
 	 */
    public List<DeclaracionResumida> getListaPresentaciones() {
    	return listaPresentaciones;
    }
 	
	/**
	 * @param listaPresentaciones The listaPresentaciones to set.
	 */
    public void setListaPresentaciones(List<DeclaracionResumida> listaPresentaciones) {
    	// The cast requires an ArrayList; any other List implementation fails here with
    	// ClassCastException.
    	this.listaPresentaciones = (ArrayList<DeclaracionResumida>)listaPresentaciones;
    }
    
    /**
     * @return Returns the idDeclaracion.
     */
    public long getIdDeclaracion() {
    	return idDeclaracion;
    }
    
    /**
     * @param idDeclaracion The idDeclaracion to set.
     */
    public void setIdDeclaracion(long idDeclaracion) {
    	this.idDeclaracion = idDeclaracion;
    }
    
    /**
     * @return idPresentacion
     */
	public String getIdentificador() {
    	return identificador;
    }

	/**
     * @param idPresentacion The idPresentacion to set.
     */
    public void setIdPresentacion(String idPresentacion) {
    	this.identificador = idPresentacion;
    }

	private JButton getJbtnPrincipal() {
        // Each button is 89 pixels wide on a 605-pixel dialog: alone, the main button sits at (605
        // - 89) / 2 = 258, centred; beside the auxiliary button the pair spans 178 pixels from 213
        // to 391, so it starts at 213 and the auxiliary one at 302. An empty text hides the
        // button.
        if (jbtnPrincipal == null) {
            jbtnPrincipal = new JButton();
            jbtnPrincipal.setText(getTextoBotonPrincipal());
            jbtnPrincipal.setName("BotonPrincipal");
            if (getTextoBotonAuxiliar().equals("")) {
                jbtnPrincipal.setBounds(new Rectangle(258, 460, 89, 23));
            } else {
                jbtnPrincipal.setBounds(new Rectangle(213, 460, 89, 23));
            }
            if (getTextoBotonPrincipal().equals("")) {
            	jbtnPrincipal.setVisible(false);
            }
        }
        return jbtnPrincipal;
    }

	private JButton getJbtnCancelar() {
        if (jbtnCancelar == null) {
            jbtnCancelar = new JButton();
        	jbtnCancelar.setText(getTextoBotonAuxiliar());
            jbtnCancelar.setName("BotonAuxiliar");
        	jbtnCancelar.setBounds(new Rectangle(302, 460, 89, 23));
            // An empty auxiliary text hides this button, and getJbtnPrincipal then centres the
            // main button alone.
            if (getTextoBotonAuxiliar().equals("")) {
            	jbtnCancelar.setVisible(false);
            }
        }
        return jbtnCancelar;
    }
	
	/**
	 * Exposes the buttons to subclasses; the focus policy also reaches them through these.
	 */
	protected JButton getButtonPrincipal() {
		return getJbtnPrincipal();
	}

	protected JButton getButtonAuxiliar() {
		return getJbtnCancelar();
	}	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// With no layout manager, every component depends on the bounds and sizes set in its
		// getter.
		setLayout(null);
		
		this.setSize(new Dimension(hSize, vSize));
		this.setResizable(false);

		// Adding the buttons here creates them through the lazy getters, which must happen before
		// addListenerBotones reads the fields.
		this.getContentPane().add(getJbtnPrincipal(), null);
		this.getContentPane().add(getJbtnCancelar(), null);
		
		// The main button stays disabled until a presentation row is clicked or chosen with the
		// keyboard.
		jbtnPrincipal.setEnabled(false);
        
		// Being modal, setVisible(true) blocks the caller until a button or double click hides the
		// dialog.
		this.setModal(true);

		this.setLocation(new Point(0,0));
		
		// Builds both models before the table getters first run, so each JTable is created with a
		// model that already has the columns whose widths are set there.
		iniciarModeloTablaPresentaciones(getListaPresentaciones());

        this.getContentPane().add(getJlblPresentaciones(), null);
        this.getContentPane().add(getJscrPresentaciones(), null);
        this.getContentPane().add(getJlblDeclaraciones(), null);
        this.getContentPane().add(getJscrDeclaraciones(), null);

        // The declarant area stays hidden until a presentation with declarants is chosen.
        jlblDeclaraciones.setVisible(false);
        jscrDeclaraciones.setVisible(false);
        setIconImage(ImagenesUtils.getImagen("escudo415"));
	}
	
	/**
	 * This method initializes jlblDeclaraciones	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblDeclaraciones() {
		if (jlblDeclaraciones == null) {
			jlblDeclaraciones = new JLabel();
			jlblDeclaraciones.setBounds(new Rectangle(8, 235, 109, 19));
			jlblDeclaraciones.setText("Declarantes:");
		}
		return jlblDeclaraciones;
	}

	/**
	 * This method initializes jlblPresentaciones	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblPresentaciones() {
		if (jlblPresentaciones == null) {
			jlblPresentaciones = new JLabel();
			jlblPresentaciones.setBounds(new Rectangle(8, 10, 117, 20));
			jlblPresentaciones.setText("Presentaciones:");
		}
		return jlblPresentaciones;
	}
	
    private void iniciarModeloTablaPresentaciones(List<DeclaracionResumida> presentaciones) {
    	// A null list leaves both models unset. Otherwise the declarant table starts empty, so no
    	// declarants from another presentation remain shown.
    	if (presentaciones != null){
    		modeloPresentador=new ModeloPresentador(presentaciones);
    		getJtblPresentaciones().setModel(modeloPresentador);
    		getJtblPresentaciones().updateUI();    
    		modeloDeclarante = new ModeloDeclarante(new ArrayList<DeclaracionResumida.Declarante>());
    		getJtblDeclaraciones().setModel(modeloDeclarante);
    		getJtblDeclaraciones().updateUI();
    	}
    }
 
    /**
     * Swaps in a model for the given declarants; null leaves the current model in place, which is
     * what the callers passing null get.
     */
    private void iniciarModeloTablaDeclaraciones(List<DeclaracionResumida.Declarante> declaraciones) {
    	if (declaraciones != null){
    		modeloDeclarante = new ModeloDeclarante(declaraciones);
    		getJtblDeclaraciones().setModel(modeloDeclarante);
    		getJtblDeclaraciones().updateUI();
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
    
	
	/**
	 * Both tables share this listener and are told apart by component name. A click on a
	 * presentation row shows the declarant table only for a collective presentation with at least
	 * one declarant, fills it and records that presentation's identifier; any presentation row
	 * enables the main button. A click on a declarant row stores its row index. A double click
	 * then accepts the current selections as the main button does.
	 */
	public void mouseClicked(MouseEvent e) {
		if (((JComponent)e.getSource()).getName().equals(jtblPresentaciones.getName())) {
	        p = e.getPoint();
	        if (jtblPresentaciones.rowAtPoint(p) != -1) {
            	DeclaracionResumida pre = modeloPresentador.presentaciones.get(jtblPresentaciones.rowAtPoint(p));
            	if (pre.getDeclarantes() != null  && pre.getDeclarantes().size() > 0 && pre.isColectiva()){
            		jlblDeclaraciones.setVisible(true);
            		jscrDeclaraciones.setVisible(true);
        			iniciarModeloTablaDeclaraciones(modeloPresentador.presentaciones.get(jtblPresentaciones.rowAtPoint(p)).getDeclarantes());
            		setIdPresentacion(modeloPresentador.presentaciones.get(jtblPresentaciones.rowAtPoint(p)).getIdentificador());
                	if (modeloPresentador.presentaciones.get(jtblPresentaciones.rowAtPoint(p)).getDeclarantes().size() == 0) {
                		iniciarModeloTablaDeclaraciones(null);
                	}
            	}
            	else {
            		jlblDeclaraciones.setVisible(false);
            		jscrDeclaraciones.setVisible(false);
            	}
            	jbtnPrincipal.setEnabled(true);
	        }
	        else {
        		iniciarModeloTablaDeclaraciones(null);
	        }
		}
		else {
			Point d = e.getPoint();
		    if (jtblDeclaraciones.rowAtPoint(d) != -1) {
				// With no sorter, the row index equals the position in the chosen presentation's
				// declarant list.
				setIdDeclaracion(jtblDeclaraciones.rowAtPoint(d));
		    }
		}
    	if(e.getClickCount() == 2)
      	{
			
			// With no presentation row selected, aceptar keeps its previous value and the dialog
			// is only hidden.
			if (getJtblPresentaciones().getSelectedRow() != -1){
				setIdPresentacion((modeloPresentador.getPresentaciones().get(getJtblPresentaciones().getSelectedRow())).getIdentificador());
				if (getJtblDeclaraciones().getSelectedRow() != -1){
					setIdDeclaracion(getJtblDeclaraciones().getSelectedRow());
				}
				setAceptar(true);
			}
			setVisible(false);
      	}
	}

	public void keyPressed(KeyEvent e) {
		
	}

	public void keyTyped(KeyEvent e) {
		
	}

	/**
	 * Registered only on the presentations table, so moving the selection with the arrow keys
	 * refreshes the declarant area as a click does. Here the declarant table appears when there is
	 * more than one declarant, whatever isColectiva returns; a single declarant leaves it hidden.
	 */
	public void keyReleased(KeyEvent e) {
		JTable jtable = (JTable)e.getSource();
		if (jtable.getSelectedRow() != -1) {
	    	if (modeloPresentador.presentaciones.get(jtable.getSelectedRow()).getDeclarantes().size() > 1  ){
	    		jlblDeclaraciones.setVisible(true);
	    		jscrDeclaraciones.setVisible(true);
	    		iniciarModeloTablaDeclaraciones(modeloPresentador.presentaciones.get(jtable.getSelectedRow()).getDeclarantes());
	    		setIdPresentacion(modeloPresentador.presentaciones.get(jtable.getSelectedRow()).getIdentificador());
	        	if (modeloPresentador.presentaciones.get(jtable.getSelectedRow()).getDeclarantes().size() == 0) {
	        		iniciarModeloTablaDeclaraciones(null);
	        	}
	    	}
	    	else {
	    		jlblDeclaraciones.setVisible(false);
	    		jscrDeclaraciones.setVisible(false);
	    	}
	    	jbtnPrincipal.setEnabled(true);
		}
		else {
    		iniciarModeloTablaDeclaraciones(null);
		}
	}

	private JTable getJtblPresentaciones() {
		// Created once, with modeloPresentador already set, which must offer at least five columns
		// for the width and renderer calls below. Widths add up to 75 + 270 + 65 + 100 + 65 = 575
		// pixels, inside the 585-pixel scroll pane; auto-resize is off so they stay fixed.
		if (jtblPresentaciones == null) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	    	renderer.setHorizontalAlignment(JLabel.CENTER);
			jtblPresentaciones = new JTable(modeloPresentador);
			jtblPresentaciones.setName("Presentaciones");
			jtblPresentaciones.setColumnSelectionAllowed(false);
			jtblPresentaciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jtblPresentaciones.getColumnModel().getColumn(0).setPreferredWidth(75);
			jtblPresentaciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
			jtblPresentaciones.getColumnModel().getColumn(1).setPreferredWidth(270);
			jtblPresentaciones.getColumnModel().getColumn(2).setPreferredWidth(65);
			jtblPresentaciones.getColumnModel().getColumn(2).setCellRenderer(renderer);
			jtblPresentaciones.getColumnModel().getColumn(3).setPreferredWidth(100);
			jtblPresentaciones.getColumnModel().getColumn(3).setCellRenderer(renderer);
			jtblPresentaciones.getColumnModel().getColumn(4).setPreferredWidth(65);
			jtblPresentaciones.getColumnModel().getColumn(4).setCellRenderer(renderer);
			jtblPresentaciones.setShowGrid(true);
			// Swapping ctrl TAB for TAB in the forward traversal keys makes plain Tab leave the
			// table instead of moving between cells, so the dialog's focus policy takes over.
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(jtblPresentaciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			jtblPresentaciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
			jtblPresentaciones.getInputMap().put(ctrlTab, "TAB");
			// se elimina la combinación de teclas ctrl-TAB
			// del avance de foco en la lista de presentaciones
			jtblPresentaciones.addMouseListener(this);
			jtblPresentaciones.addKeyListener(this);
		}
		return jtblPresentaciones;
	}

	/**
	 * This method initializes jtblDeclaraciones	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJtblDeclaraciones() {
		if (jtblDeclaraciones == null) {
			jtblDeclaraciones = new JTable(modeloDeclarante);
			jtblDeclaraciones.setName("Declaraciones");
			jtblDeclaraciones.setRowSelectionAllowed(true);
			jtblDeclaraciones.setColumnSelectionAllowed(false);
			jtblDeclaraciones.setShowGrid(true);
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(jtblDeclaraciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			jtblDeclaraciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
			jtblDeclaraciones.getInputMap().put(ctrlTab, "TAB");
			// se elimina la combinación de teclas ctrl-TAB
			// del avance de foco en la lista de declaraciones
			jtblDeclaraciones.addMouseListener(this);
		}
		// These settings sit outside the creation block because each setModel with a new
		// ModeloDeclarante rebuilds the columns, dropping widths and renderers; the getter call
		// that follows setModel in iniciarModeloTablaDeclaraciones reapplies them. Widths total 75
		// + 320 + 35 + 150 = 580 pixels.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    	renderer.setHorizontalAlignment(JLabel.CENTER);
		jtblDeclaraciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jtblDeclaraciones.getColumnModel().getColumn(0).setPreferredWidth(75);
		jtblDeclaraciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
		jtblDeclaraciones.getColumnModel().getColumn(1).setPreferredWidth(320);
		jtblDeclaraciones.getColumnModel().getColumn(2).setPreferredWidth(35);
		jtblDeclaraciones.getColumnModel().getColumn(2).setCellRenderer(renderer);
		jtblDeclaraciones.getColumnModel().getColumn(3).setPreferredWidth(150);
		jtblDeclaraciones.getColumnModel().getColumn(3).setCellRenderer(renderer);
		return jtblDeclaraciones;
	}

	/**
	 * This method initializes jscrPresentaciones	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJscrPresentaciones() {
		if (jscrPresentaciones == null) {
			jscrPresentaciones = new JScrollPane();
			// Both scroll panes are 585 by 196, stacked at y 29 and 253 under their labels,
			// leaving room for the buttons at y 460.
			jscrPresentaciones.setSize(new Dimension(585, 196));
			jscrPresentaciones.setLocation(new Point(8, 29));
			jscrPresentaciones.setViewportView(getJtblPresentaciones());
		}
		return jscrPresentaciones;
	}

	/**
	 * This method initializes jscrDeclaraciones	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJscrDeclaraciones() {
		if (jscrDeclaraciones == null) {
			jscrDeclaraciones = new JScrollPane();
			jscrDeclaraciones.setLocation(new Point(8, 253));
			jscrDeclaraciones.setSize(new Dimension(585, 196));
			jscrDeclaraciones.setViewportView(getJtblDeclaraciones());
		}
		return jscrDeclaraciones;
	}
	
	   /**
	    * Read-only five-column view over the presentation list it holds by reference; row indexes
	    * match list positions, which mouseClicked, keyReleased and the button listener rely on.
	    */
	   class ModeloPresentador extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		public List<DeclaracionResumida> presentaciones;

		public ModeloPresentador(List<DeclaracionResumida> presentaciones) {
			this.presentaciones = presentaciones;
		}
		@Override
		public int getRowCount() {
			return presentaciones.size();
		}

		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public Object getValueAt(int row, int col) {
			if (row >= presentaciones.size()) { return null; }
			DeclaracionResumida presentacion = presentaciones.get(row);
			int idx = -1;
			switch (col) {
			case 0: return presentacion.getNif();
			case 1: 
				return presentacion.getNombre();
			case 2:
				return presentacion.getEjercicio();
			case 3:
				// A missing print date shows as an empty cell instead of a formatted date.
				return presentacion.getFechaImpresion() == null ? "" : DialogoSeleccionarDeclaracion.df.format(presentacion.getFechaImpresion());
			case 4:
				return presentacion.isColectiva() ? "colectiva" : "individual";
		    default: return null;
			}
		}
		@Override
		public String getColumnName(int i) {
			switch (i) {
				case 0: return "N.I.F.";
				case 1: return "Nombre";
				case 2: return "Ejercicio";
				case 3: return "Fecha impresi\u00f3n";
				case 4: return "Tipo";
				default: return "";
			}
		}

		@Override
		public boolean isCellEditable(int rowindex, int columnidex) {
			return false;
		}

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
	/**
	 * Read-only four-column view over one presentation's declarants, rebuilt each time another
	 * presentation is chosen.
	 */
	public class ModeloDeclarante extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		public List<DeclaracionResumida.Declarante> declaraciones;

		public ModeloDeclarante(List<DeclaracionResumida.Declarante> declaraciones) {
			this.declaraciones = declaraciones;
		}
		@Override
		public int getRowCount() {
			return declaraciones.size();
		}

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public Object getValueAt(int row, int col) {
			if (row >= declaraciones.size()) { return null; }
			DeclaracionResumida.Declarante declaracion = declaraciones.get(row);
			switch (col) {
			case 0: return declaracion.getNif();
			case 1: 
				return declaracion.getNombre();
			case 2:
				// Complementary takes precedence: a declarant flagged both ways shows C.
				if (declaracion.isComplementaria()){
					return "C";
				}
				if (declaracion.isSustitutiva()){
					return "S";
				}
				return "";
			case 3:
				return declaracion.getJustificanteSustituido() == null ? "" : declaracion.getJustificanteSustituido();
		    default: return null;
			}
		}
		@Override
		public String getColumnName(int i) {
			switch (i) {
				case 0: return "N.I.F.";
				case 1: return "Nombre";
				case 2: return "C/S";
				case 3: return "Justificante sustituido";
				default: return "";
			}
		}
		@Override
		public boolean isCellEditable(int rowindex, int columnidex) {
			return false;
		}

		@Override
		public Class<?> getColumnClass(int col) {
			return String.class;
		}
		public List<DeclaracionResumida.Declarante> getDeclaraciones() {
			return declaraciones;
		}
	}
	//######### INICIO FOCUS POLICY
		public Component obtenerComponenteAfter(Component componente) {
			// Forward cycle: presentations table, declarant table when visible, main button,
			// auxiliary button, back to presentations. From the presentations table a disabled
			// main button is skipped too; scroll panes hand focus to their own tables, and any
			// other component yields null.
			if (componente == getJtblPresentaciones()) {
				return jscrDeclaraciones.isVisible() ? getJtblDeclaraciones() : jbtnPrincipal.isEnabled() ? getButtonPrincipal() : getButtonAuxiliar();
			}
			else if (componente == getJscrPresentaciones()) {
				return getJtblPresentaciones();
			}
			else if (componente == getJscrDeclaraciones()) {
				return getJtblDeclaraciones();
			}
			else if (componente == getJtblDeclaraciones()) {
				return getButtonPrincipal();
			}
			else if (componente == getButtonPrincipal()) {
				return getButtonAuxiliar();
			}				
			else if (componente == getButtonAuxiliar()) {
				return getJtblPresentaciones();
			}	
			return null;

		}

		public Component obtenerComponenteBefore(Component componente) {
			// Reverse cycle; from the auxiliary button a disabled main button is skipped, going to
			// the declarant table when visible, else to the presentations table.
			if (componente == getJtblPresentaciones()) {
				return getButtonAuxiliar();
			}
			else if (componente == getButtonAuxiliar()) {
				return jbtnPrincipal.isEnabled() ? getButtonPrincipal() : jscrDeclaraciones.isVisible() ? getJtblDeclaraciones() : getJtblPresentaciones();
			}
			else if (componente == getButtonPrincipal()) {
				return jscrDeclaraciones.isVisible() ? getJtblDeclaraciones() : getJtblPresentaciones();
			}
			else if (componente == getJtblDeclaraciones()) {
				return getJtblPresentaciones();
			}
			else if (componente == getJscrPresentaciones()) {
				return getJtblPresentaciones();
			}
			else if (componente == getJscrDeclaraciones()) {
				return getJtblDeclaraciones();
			}
			return null;
		}

		public Component obtenerComponenteDefault() {
			// Focus lands first on the presentations table.
			return getJtblPresentaciones();
		}
	
		private void addListenerBotones(){
			// One listener for both buttons, told apart by the names set in their getters. The
			// main button stores the selected presentation's identifier and, only when the
			// declarant table is visible and has a selected row, that row index, otherwise -1;
			// with no presentation row it just hides the dialog. The auxiliary button clears the
			// result so callers see no selection.
			ActionListener actionListener = new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	JComponent component = (JComponent) e.getSource();
	            	String nombre = component.getName();
	            	if (nombre.equalsIgnoreCase("BotonPrincipal")){
	        			if (getJtblPresentaciones().getSelectedRow() != -1){
	        				setIdPresentacion((modeloPresentador.getPresentaciones().get(getJtblPresentaciones().getSelectedRow())).getIdentificador());
	        				if (jscrDeclaraciones.isVisible() && getJtblDeclaraciones().getSelectedRow() != -1){
	        					setIdDeclaracion(getJtblDeclaraciones().getSelectedRow());
	        				} else {
	        					setIdDeclaracion(-1);
	        				}
	        				setAceptar(true);
	        			}
        				setVisible(false);
	            	}
	            	else if (nombre.equalsIgnoreCase("BotonAuxiliar")){
	            		setAceptar(false);
	            		setVisible(false);
	            		setIdPresentacion(null);
	    		    	setIdDeclaracion(-1);
	            	}
	            }
	        };
	        if (actionListener != null){
	        	jbtnPrincipal.addActionListener(actionListener);
	        	jbtnCancelar.addActionListener(actionListener);
	        }
		}

	}
