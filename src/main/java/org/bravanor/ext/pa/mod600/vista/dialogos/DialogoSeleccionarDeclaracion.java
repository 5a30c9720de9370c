package org.bravanor.ext.pa.mod600.vista.dialogos;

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
import org.bravanor.ext.pa.mod600.logica.dto.DeclaracionResumida;

/**
* <pre>
* Caja de Di&aacute;logo que muestra las Presentaciones dando la opci&oacute;n de 
* seleccionar una presentaci&oacute;n de la lista.
* </pre>
* 
*/

public class DialogoSeleccionarDeclaracion extends JDialog implements MouseListener, KeyListener {

	
	private static final long serialVersionUID = 1L;

	
    /**
     * Panel con barras de desplazamiento por si la tabla se sale de los límites
     * del panel
     */
    private JScrollPane jscrPresentaciones = null;

    /**
     * Tabla con los resultados
     */
    private JTable jtblPresentaciones = null;
    
    private Point p = null;

    /**
     * Bot&oacute;n para marcar la Presentaci&oacute;n seleccionada.
     */
    private JButton jbtnPrincipal = null;

    /**
     * Bot&oacute;n opcional. Si se elige "" no se visualiza.
     */
    private JButton jbtnCancelar = null;
    
    /**Constante que almacena el número de columnas que tendrá la tabla de presentaciones*/
    private final static int NUMERO_COLUMNAS_TABLA = 9;
    
    private static final int hSize = 800;
	
	private static final int vSize = 380;

    private ModeloDeclaracion modeloDeclaracion = null;
    
    private ArrayList<DeclaracionResumida> listaPresentaciones = null;

    private String identificador = null;
   	
    private boolean aceptar = false;
    
    private String textoBotonPrincipal = null;

	private String textoBotonAuxiliar = null;
    
	protected static DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, FechaUtils.LOCALE_POR_DEFECTO);

   

	
    /** CONSTRUCTORES **/
    public DialogoSeleccionarDeclaracion(List<DeclaracionResumida> listaPresentaciones, String textoBotonPrincipal, String titulo, ArrayList<Image> imagen ) {
        // The order matters: the list and both button texts must be set before inicializar(),
        // which builds the model and the buttons from them. A null button text would make the
        // equals("") checks throw.
        this.setListaPresentaciones(listaPresentaciones);
        this.setTextoBotonPrincipal(textoBotonPrincipal);
        this.setTextoBotonAuxiliar("Cancelar");
        this.setTitle(titulo);
        this.setIdPresentacion(null);
       
        this.setIconImages(imagen);
       
        this.inicializar();
        this.addListenerBotones();
        setFocusTraversalPolicy(new FocusTraversalPolicy(){
			
        	
			public Component getComponentAfter(Container focusCycleRoot, Component component) {
				return obtenerComponenteAfter(component);
			}
 
			
			public Component getComponentBefore(Container focusCycleRoot, Component component) {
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
     * @param aceptar the aceptar to set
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
        // An ArrayList or null is kept as given; any other List implementation is copied into an
        // ArrayList.
        if (listaPresentaciones == null || listaPresentaciones instanceof ArrayList) {
            this.listaPresentaciones = (ArrayList<DeclaracionResumida>) listaPresentaciones;
        } else {
            this.listaPresentaciones = new ArrayList<DeclaracionResumida>(listaPresentaciones);
        }
    }

    
    /**
     * @return la id de la presentación seleccionada
     */
    public String getIdentificador() {
        return this.identificador;
    }
    

    /**
     * @param idPresentacion the idPresentacion to set
     */
    public void setIdPresentacion(String idPresentacion) {
        this.identificador = idPresentacion;
    }

    /**
     * <pre>
     * Obtiene el componente JButton correspondiente al bot&oacute;n principal de 
     * la caja de di&aacute;logo de la que hereda. Este bot&oacute;n es visitado
     * con el tabulador.
     * </pre>
     */
    protected JButton getButtonPrincipal() {
        return this.getJbtnPrincipal();
    }

    /**
     * <pre>
     * Obtiene el componente JButton correspondiente al bot&oacute;n principal de 
     * la caja de di&aacute;logo
     * </pre>
     */
    private JButton getJbtnPrincipal() {
        // The buttons are created once, so the texts are read only at creation. A later
        // setTextoBotonPrincipal or setTextoBotonAuxiliar does not change the visible button.
        if (this.jbtnPrincipal == null) {
            this.jbtnPrincipal = new JButton();
            this.jbtnPrincipal.setText(this.getTextoBotonPrincipal());
            this.jbtnPrincipal.setName("BotonPrincipal"); 

            // Si el texto del boton aux es vacio el principal se centra
            if (this.getTextoBotonAuxiliar().equals("")) {
                // With the width of 89, x=356 centres the button on the 800-pixel dialog (356 + 44
                // ≈ 400).
                this.jbtnPrincipal.setBounds(new Rectangle(356, 310, 89, 23));
            } else {
                // With the auxiliary button shown, the pair is centred: this button spans 311 to
                // 400 and the auxiliary one spans 400 to 489.
                this.jbtnPrincipal.setBounds(new Rectangle(311, 310, 89, 23));
            }
            // An empty main text hides the button, and an empty auxiliary text hides the auxiliary
            // button.
            if (this.getTextoBotonPrincipal().equals(""))
            	this.jbtnPrincipal.setVisible(false);
        }
        return this.jbtnPrincipal;
    }

    /**
     * <pre>
     * Obtiene el componente JButton correspondiente al bot&oacute;n opcional de 
     * la caja de di&aacute;logo que hereda
     * </pre>
     */
    protected JButton getButtonAuxiliar() {
        return this.getJbtnCancelar();
    }

    /**
     * <pre>
     * Obtiene el componente JButton correspondiente al bot&oacute;n opcional de 
     * la caja de di&aacute;logo
     * </pre>
     */
    private JButton getJbtnCancelar() {
        if (this.jbtnCancelar == null) {
            this.jbtnCancelar = new JButton();
            this.jbtnCancelar.setText(this.getTextoBotonAuxiliar());
            this.jbtnCancelar.setName("BotonAuxiliar");
            this.jbtnCancelar.setBounds(new Rectangle(400, 310, 89, 23));
            if (this.getTextoBotonAuxiliar().equals("")) 
            	this.jbtnCancelar.setVisible(false);
        }
        return this.jbtnCancelar;
    }


    /**
     * <pre>
     * Incializa aspectos concretos de la ventana: 
     *  - Tama&ntilde;o, no redefinible
     *  - Impide aceptar (insensitive) el bot&oacute;n principal si no hay 
     *      elemento seleccionado
     * </pre>
     */
    private void inicializar() {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(hSize, vSize));
        this.setResizable(false);
        this.getContentPane().add(this.getJbtnPrincipal(), null);
        this.getContentPane().add(this.getJbtnCancelar(), null);
        // This uses the field directly, which relies on getJbtnPrincipal() having created the
        // button on the line above.
        this.jbtnPrincipal.setEnabled(false);
        this.setModal(true);
        this.setLocation(new Point(0,0));
        
        iniciarModeloTablaPresentaciones(this.getListaPresentaciones());
        this.getContentPane().add(this.getJscrPresentaciones(), null);
    }
    
    /**
     * Este método sirve para cargar los datos en la tabla de presentaciones
     */
    private void iniciarModeloTablaPresentaciones(List<DeclaracionResumida> presentaciones) {
    	if (presentaciones != null) {
    		// The model must be assigned before the table is first built, because the table is
    		// created from this field and columns 0 to 7 are configured immediately, which needs
    		// the model's nine columns.
    		modeloDeclaracion = new ModeloDeclaracion(presentaciones);
    		this.getJtblPresentaciones().setModel(modeloDeclaracion);
    		this.getJtblPresentaciones().updateUI();
    	}
	}
    
    
    private JTable getJtblPresentaciones() {
    	if (this.jtblPresentaciones == null) {
            // Renderers para centrar o alinear a la derecha las columnas
             DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
             //Celdas centradas
             renderer.setHorizontalAlignment(SwingConstants.CENTER);
             DefaultTableCellRenderer rendererRight = new DefaultTableCellRenderer();
             rendererRight.setHorizontalAlignment(SwingConstants.RIGHT);

            // La tabla
            this.jtblPresentaciones = new JTable(this.modeloDeclaracion);
            this.jtblPresentaciones.setName("Presentaciones");
           
            this.jtblPresentaciones.setColumnSelectionAllowed(false);
            // With auto-resize off, the preferred widths are kept and a horizontal scroll bar
            // appears if the columns exceed the viewport.
            this.jtblPresentaciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            this.jtblPresentaciones.getColumnModel().getColumn(0).setPreferredWidth(75);
            this.jtblPresentaciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
            this.jtblPresentaciones.getColumnModel().getColumn(1).setPreferredWidth(220);
            this.jtblPresentaciones.getColumnModel().getColumn(2).setPreferredWidth(40);
            this.jtblPresentaciones.getColumnModel().getColumn(2).setCellRenderer(renderer);
            this.jtblPresentaciones.getColumnModel().getColumn(3).setPreferredWidth(90);
            this.jtblPresentaciones.getColumnModel().getColumn(3).setCellRenderer(renderer);
            this.jtblPresentaciones.getColumnModel().getColumn(4).setPreferredWidth(40);
            this.jtblPresentaciones.getColumnModel().getColumn(4).setCellRenderer(renderer);
            this.jtblPresentaciones.getColumnModel().getColumn(5).setPreferredWidth(80);
            this.jtblPresentaciones.getColumnModel().getColumn(5).setCellRenderer(renderer);
            this.jtblPresentaciones.getColumnModel().getColumn(6).setPreferredWidth(60);
            this.jtblPresentaciones.getColumnModel().getColumn(6).setCellRenderer(renderer);
            this.jtblPresentaciones.getColumnModel().getColumn(7).setCellRenderer(rendererRight);
            this.jtblPresentaciones.setShowGrid(true);

            // ajustamos las teclas para que solo se cambie de un
            // componente a otro con el tabulador y el shift-tabulador
            KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
            KeyStroke tab = KeyStroke.getKeyStroke("TAB");
            // The traversal key set returned by AWT is unmodifiable, so it is copied before
            // editing. Removing ctrl TAB and adding TAB makes TAB leave the table instead of
            // moving between cells.
            Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(this.jtblPresentaciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
            set.remove(ctrlTab);
            set.add(tab);
            this.jtblPresentaciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
            this.jtblPresentaciones.getInputMap().put(ctrlTab, "TAB");

            this.jtblPresentaciones.addMouseListener(this);
            this.jtblPresentaciones.addKeyListener(this);

    	}
    	return this.jtblPresentaciones;
	}
    
    private JScrollPane getJscrPresentaciones() {
    	if (this.jscrPresentaciones == null) {
            this.jscrPresentaciones = new JScrollPane();
            // The viewport is 790 by 296 at (8,4), so it ends at y=300, above the buttons at
            // y=310.
            this.jscrPresentaciones.setSize(new Dimension(hSize-10, vSize-84));
            this.jscrPresentaciones.setLocation(new Point(8, 4));
            this.jscrPresentaciones.setViewportView(this.getJtblPresentaciones());
        }
        return this.jscrPresentaciones;
	}
    
    
  /**
   * Forward traversal goes: scroll pane to table, table to main button (or auxiliary button when
   * the main one is disabled or hidden), main button to auxiliary button, auxiliary button to
   * table. Any other component gets null.
   */
  public Component obtenerComponenteAfter(Component componente) {
        
        if (componente == getJscrPresentaciones()) {
            return this.getJtblPresentaciones();
        }
        if (componente == this.getJtblPresentaciones()) {
            return (this.getButtonPrincipal().isEnabled() && this.getButtonPrincipal().isVisible()) ? this.getButtonPrincipal() : this.getButtonAuxiliar();
        }
        if (componente == this.getButtonPrincipal()) {
            return this.getButtonAuxiliar();
        }
        if (componente == this.getButtonAuxiliar()) {
            return this.getJtblPresentaciones();
        }
        return null;
    }

    
    /**
     * Backward traversal goes: table to auxiliary button, scroll pane to table. Everything else
     * gets null.
     */
    public Component obtenerComponenteBefore(Component componente) {
        if (componente == this.getJtblPresentaciones()) {
            return this.getButtonAuxiliar();
        }
        if (componente == this.getJscrPresentaciones()) {
            return this.getJtblPresentaciones();
        }
       
        return null;
    }

    
    public Component obtenerComponenteDefault() {
        return this.getJtblPresentaciones();
    }


    /**
     * <pre>
     * Establece los listener necesarios para cada botones a trav&eacute;s de un 
     * ActionListener. Este es el siguiente:
     *      - botonPrincipal, guarda la presentaci&oacute;n seleccionada y acepta
     *      - botonAuxiliar, cancela sin presentaci&oacute;n seleccionada
     * </pre>
     */
    private void addListenerBotones() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JComponent component = (JComponent) e.getSource();
                String nombre = component.getName();

                // These names must match the setName calls in getJbtnPrincipal and
                // getJbtnCancelar, or the click does nothing.
                if (nombre.equalsIgnoreCase("BotonPrincipal")) {
                	if (getJtblPresentaciones().getSelectedRow() != -1) {
                		// The selected view row is used directly as an index into the model's
                		// list. This holds only while no sorter or filter is installed on the
                		// table.
                		setIdPresentacion(modeloDeclaracion.getPresentaciones().get(getJtblPresentaciones().getSelectedRow()).getIdentificador());
                		setAceptar(true);
                	}
                    // The dialog closes even with no row selected. In that case aceptar stays
                    // false and the identifier keeps its earlier value, null from the constructor.
                    // Because the dialog is modal, this is what lets setVisible(true) return to
                    // the caller.
                    setVisible(false);
                } else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
                	// Cancelling clears the identifier, so callers see null whether or not a row
                	// had been selected.
                	setAceptar(false);
                	setVisible(false);
                    setIdPresentacion(null);
                }
            }
        };
        // Asignamos los action listeners a cada botón
        if (actionListener != null) {
            this.jbtnPrincipal.addActionListener(actionListener);
            this.jbtnCancelar.addActionListener(actionListener);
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

	
	public void mouseClicked(MouseEvent e) {
		// Only a click on an existing row enables the main button. rowAtPoint returns -1 below the
		// last row, so the button stays disabled there. Nothing disables it again afterwards.
		if (((JComponent)e.getSource()).getName().equals(jtblPresentaciones.getName())) {
            p = e.getPoint();
            if (jtblPresentaciones.rowAtPoint(p) != -1)
            	this.jbtnPrincipal.setEnabled(true);
        }
		// A double click accepts the selected row just like the main button. A double click with
		// nothing selected still closes the dialog without an identifier.
		if (e.getClickCount() == 2) {
        	if (this.getJtblPresentaciones().getSelectedRow() != -1) {
        		setIdPresentacion(modeloDeclaracion.getPresentaciones().get(this.getJtblPresentaciones().getSelectedRow()).getIdentificador());
        		setAceptar(true);
        	}
        	setVisible(false);
		}
		
	}

	
	public void keyPressed(KeyEvent e) {
		//no lo vamos a utilizar
	}

	
	public void keyTyped(KeyEvent e) {
		//no lo utilizamos
	}

	
	public void keyReleased(KeyEvent e) {
		JTable jtable = (JTable) e.getSource();
		// Selecting a row with the keyboard enables the main button as well. The listener is added
		// only to the table, so the source is always that JTable.
		if (jtable.getSelectedRow() != -1) 
			jbtnPrincipal.setEnabled(true);
		
	}
	
	class ModeloDeclaracion extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		public List<DeclaracionResumida> presentaciones;
	    
		public ModeloDeclaracion(List<DeclaracionResumida> presentaciones) {
	    	this.presentaciones = presentaciones;
	    }
	    
		@Override
	    public int getRowCount() {
	           return presentaciones.size();
	    }

	    @Override
	    public int getColumnCount() {
	           // This count must match the cases handled in getValueAt and getColumnName.
	           return NUMERO_COLUMNAS_TABLA;
	    }
	    
	    @Override
	    public Object getValueAt(int row, int col) {
	    	// A row beyond the list yields null instead of throwing.
	    	if(row >= presentaciones.size()){
	    		return null;
	    	}
	    	DeclaracionResumida presentacion = presentaciones.get(row);
	    	
	    	int idx = -1;
	    	switch(col){
	    	
	    		case 0: 
	        		return presentacion.getNif();
	    		case 1:
	    			return presentacion.getNombre();
	    		case 2:
	    			return presentacion.getNumeroSujetoPasivo();
	    		case 3:
	    			return presentacion.getJustificante();
	    		case 4:
	    			return presentacion.getTarifa();
	    		case 5:
	    			// A null date is shown as an empty cell.
	    			return (presentacion.getFechaDevengo() == null) ? "" : presentacion.getFechaDevengo();    				
	    		case 6:
	    			return presentacion.getOperacion();
	    		case 7:
	    			return presentacion.getAIngresar();
	    		case 8:
	    			return (presentacion.getFechaImpresionTelematica() == null) ? "" : presentacion.getFechaImpresionTelematica();

	    	}
	    	return null;
	    }

	    @Override
		public String getColumnName(int i) {
	   	    switch(i){
	   	    	case 0:
	   	    		return "N.I.F.";
	   	    	case 1:
	   	    		return "Nombre";
	   	    	case 2:
	   	    		return "Orden";
	   	    	case 3:
	   	    		return "Justificante";
	   	    	case 4:
	   	    		return "Tarifa";
	   	    	case 5:
	   	    		return "F. Devengo";
	   	    	case 6:
	   	    		return "Operación";
	   	    	case 7:
	   	    		return "A ingresar";
	   	    	case 8:
	   	    		return "F. Impres/Telem.";
	   	    	
	   	    }
	   	 return "";
	    }
	    
	    @Override
		public boolean isCellEditable(int rowindex, int columnidex) {
 	    	return false;
	    }

	    /**
	     * Every column is declared as String, so column 8, which has no explicit renderer, gets
	     * the table's default String rendering.
	     */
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
