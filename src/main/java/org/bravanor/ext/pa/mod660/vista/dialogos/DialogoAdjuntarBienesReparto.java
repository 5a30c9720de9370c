/*
 * Modal dialog for choosing which goods a distribution also applies to: eligible goods start split
 * between a left source list and a right target list. The user moves identifiers across with four
 * buttons or by double-clicking. cargarBienes makes the initial split from the goods, the
 * pre-selected identifiers and the main good, and both "all" buttons rebuild from that same split.
 * Both lists use SortedListModel, so entries stay sorted and unique. Once the modal showing
 * returns, the caller checks getAccion and, on accept, reads getBienesSeleccionados from the
 * target list.
 */
package org.bravanor.ext.pa.mod660.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;

public class DialogoAdjuntarBienesReparto extends JDialog implements ActionListener, MouseListener{

	private static final long serialVersionUID = 1L;
	private final JPanel panelBienes = new JPanel();
	/**
	 * Rebuilt from scratch by every getBienesSeleccionados call; it carries nothing between calls.
	 */
	private List<String> bienesSeleccionados = null;
	/**
	 * Private copies of the constructor's pre-selected identifiers and goods; null when the
	 * argument was null, and reused by both "all" buttons to rebuild the initial split.
	 */
	private List<String> bienSeleccionado = null;
	private List<Bien> bienes = null;
	/**
	 * Identifier of the good being distributed; cargarBienes keeps it out of both lists.
	 */
	private String bienPrincipal = null;
	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	/**
	 * Starts as cancel, so closing the window on its first showing without pressing either button
	 * still reports cancel.
	 */
	private int accion = ACCION_CANCELAR;
    private JList listaFuente;
    private JList listaDestino;
    private SortedListModel listaFuenteModel;
    private SortedListModel listaDestinoModel;
    private JButton jbtnAnadirTodosBienes = null;
    private JButton jbtnAnadirBien = null;
    private JButton jbtnQuitarBien = null;
    private JButton jbtnQuitarTodosBienes = null;
    private JButton jbtnAceptar = null;
    private JButton jbtnCancelar = null;
    private JLabel jlblSeleccione = null;
    private JLabel jlblRelacionBienes = null;
    private JLabel jlblSeleccionBienes = null;


	/**
	 * Create the dialog.
	 */
	public DialogoAdjuntarBienesReparto(ArrayList<Image> imagen, List<Bien> bienes, List<String> bienSeleccionado, String bienPrincipal) {
		// Being modal, the caller's setVisible(true) blocks until actionPerformed hides the
		// dialog, and only then are getAccion and getBienesSeleccionados meaningful.
		setModal(true);
		setIconImages(imagen);
		setTitle("Aplicar reparto a otros interesados");
		setBounds(100, 100, 661, 318);
		setResizable(false);
        getContentPane().setLayout(new BorderLayout());
		panelBienes.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(panelBienes, BorderLayout.CENTER);
		// Null layout: every component is placed with fixed bounds, so moving or resizing one
		// means adjusting coordinates by hand.
		panelBienes.setLayout(null);
		
			panelBienes.add(getJlblSeleccione(), null);
			panelBienes.add(getJlblRelacionBienes(), null);
			panelBienes.add(getJlblSeleccionBienes(), null);
			panelBienes.add(getJbtnAnadirTodosBienes(), null);
			panelBienes.add(getJbtnAnadirBien(), null);
			panelBienes.add(getJbtnQuitarBien(), null);
			panelBienes.add(getJbtnQuitarTodosBienes(), null);
			panelBienes.add(getJbtnAceptar(), null);
			// Pressing Enter in the dialog triggers Aceptar.
			getRootPane().setDefaultButton(getJbtnAceptar());
			panelBienes.add(getJbtnCancelar(), null);
			// The models must exist before cargarBienes runs at the end of the constructor, since
			// it adds straight into them.
			listaFuenteModel = new SortedListModel();
	        listaFuente = new JList(listaFuenteModel);
	        listaFuente.setBounds(51, 0, 260, 158);
	        // Both lists share the dialog as mouse listener; mouseClicked tells them apart by
	        // event source.
	        listaFuente.addMouseListener(this);
	        listaDestinoModel = new SortedListModel();
	        listaDestino = new JList(listaDestinoModel);
	        listaDestino.setBounds(375, 76, 260, 158);
	        listaDestino.addMouseListener(this);
	        JScrollPane scrollPaneFuente = new JScrollPane(listaFuente);
	        scrollPaneFuente.setSize(262, 160); 
	        scrollPaneFuente.setLocation(20, 75);
	        panelBienes.add(scrollPaneFuente);
	        JScrollPane scrollPaneDestino = new JScrollPane(listaDestino);
	        scrollPaneDestino.setLocation(374, 75);
	        scrollPaneDestino.setSize(262, 160);	        
	        panelBienes.add(scrollPaneDestino);

	               // The copies shield what the "all" buttons rebuild from later changes to the
	               // caller's lists; the initial load below still reads the original arguments.
	               if(bienes!=null){
	   	        	this.bienes = new ArrayList<Bien>();
	   	        	this.bienes.addAll(bienes);
	   	        }
	   	        if(bienSeleccionado!=null){
	   	        	this.bienSeleccionado = new ArrayList<String>();
	   	        	this.bienSeleccionado.addAll(bienSeleccionado);
	   	        }
	   	        this.bienPrincipal = bienPrincipal;
	   	        this.cargarBienes(bienes, bienSeleccionado, bienPrincipal);
	}
	
    private JLabel getJlblSeleccione() {
        if (jlblSeleccione == null) {
        	jlblSeleccione = new JLabel("Seleccione los bienes a los que se aplicará el reparto o repartos en edición");
        	jlblSeleccione.setFont(new Font("Arial", Font.ITALIC, 12));
        	jlblSeleccione.setBounds(10, 10, 481, 14);
        }
        return jlblSeleccione;
    }
	
    private JLabel getJlblRelacionBienes() {
        if (jlblRelacionBienes == null) {
        	jlblRelacionBienes = new JLabel("Relación de bienes");
        	jlblRelacionBienes.setSize(142, 14);
        	jlblRelacionBienes.setLocation(24, 50);
        }
        return jlblRelacionBienes;
    }
	
    private JLabel getJlblSeleccionBienes() {
        if (jlblSeleccionBienes == null) {
        	jlblSeleccionBienes = new JLabel("Bienes seleccionados reparto");
        	jlblSeleccionBienes.setSize(217, 14);
        	jlblSeleccionBienes.setLocation(375, 50);
        }
        return jlblSeleccionBienes;
    }
	
    private JButton getJbtnAnadirTodosBienes() {
        if (jbtnAnadirTodosBienes == null) {
        	jbtnAnadirTodosBienes = new JButton(">>");
        	jbtnAnadirTodosBienes.setLocation(292, 92);
        	jbtnAnadirTodosBienes.setSize(71, 23);
        	// The four move buttons each get their own inner listener, while Aceptar and Cancelar
        	// both route through actionPerformed.
        	jbtnAnadirTodosBienes.addActionListener(new AddListenerAll());
        }
        return jbtnAnadirTodosBienes;
    }
    

    private JButton getJbtnAnadirBien() {
        if (jbtnAnadirBien == null) {
        	jbtnAnadirBien = new JButton(">");
        	jbtnAnadirBien.setLocation(292, 126);
        	jbtnAnadirBien.setSize(71, 23);
        	jbtnAnadirBien.addActionListener(new AddListener());
        }
        return jbtnAnadirBien;
    }
    
    private JButton getJbtnQuitarBien() {
        if (jbtnQuitarBien == null) {
        	jbtnQuitarBien = new JButton("<");
        	jbtnQuitarBien.setLocation(292, 160);
        	jbtnQuitarBien.setSize(71, 23);
        	jbtnQuitarBien.addActionListener(new RemoveListener());
        }
        return jbtnQuitarBien;
    }
    
    private JButton getJbtnQuitarTodosBienes() {
        if (jbtnQuitarTodosBienes == null) {
        	jbtnQuitarTodosBienes = new JButton("<<");
        	jbtnQuitarTodosBienes.setLocation(292, 194);
        	jbtnQuitarTodosBienes.setSize(71, 23);
        	jbtnQuitarTodosBienes.addActionListener(new RemoveListenerAll());
        }
        return jbtnQuitarTodosBienes;
    }
    
    private JButton getJbtnAceptar() {
        if (jbtnAceptar == null) {
        	jbtnAceptar = new JButton("Aceptar");
        	jbtnAceptar.setBounds(10, 253, 71, 23);
        	// actionPerformed matches this action command, not the button label.
        	jbtnAceptar.setActionCommand("aceptar");
        	jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
        	jbtnAceptar.addActionListener(this);
        }
        return jbtnAceptar;
    }
    
    private JButton getJbtnCancelar() {
        if (jbtnCancelar == null) {
        	jbtnCancelar = new JButton("Cancelar");
        	jbtnCancelar.setBounds(91, 253, 75, 23);
        	jbtnCancelar.setActionCommand("cancelar");
        	jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
        	jbtnCancelar.addActionListener(this);
        }
        return jbtnCancelar;
    }
    
    /**
	 * Reparte los bienes repartibles entre la lista fuente y la lista destino,
	 * excluyendo el bien principal.
	 */
	private void cargarBienes(List<Bien> bienes, List<String> identificadorBienesSeleccionados, String identificadorBienPrincipal){
		// With no goods or an empty main identifier nothing is loaded and both lists stay empty.
		if(bienes==null || bienes.size()==0 || StringUtils.isEmpty(identificadorBienPrincipal)){
			return;
		}
		Boolean existeBien = false;
		// Example: goods A, B, C, D all repartible, D an affected property, principal A, selected
		// [B]: A is skipped as principal, B goes to the target, C to the source, D to neither.
		for(Bien b : bienes){
			//Filtramos los bienes que son repartibles y no son Bien inmueble afecto
			if(b.isRepartible() && !b.isBienInmuebleAfecto()){
				existeBien = false;
				// existeBien is reset for each good and set when its identifier matches any
				// selected one or the principal; with no selection only the principal can set it.
				if(identificadorBienesSeleccionados!=null && identificadorBienesSeleccionados.size()>0){
					//Se chequea si el bien está entre los seleccionados
					for(String idenBien : identificadorBienesSeleccionados){
						if(b.getIdentificadorBien().equals(idenBien) || b.getIdentificadorBien().equals(identificadorBienPrincipal)){
							existeBien = true;
						}
					}	
				}else{
					if(b.getIdentificadorBien().equals(identificadorBienPrincipal)){
						existeBien = true;
					}
				}

				// The principal sets existeBien but is excluded here and in the else branch, so it
				// never appears in either list.
				if(existeBien && !b.getIdentificadorBien().equals(identificadorBienPrincipal)){				
					
					this.addElementosListaDestino(new String[]{b.getIdentificadorBien()});				

				}else{
					//Se añade el bien no seleccionado a la lista fuente
					if(!b.getIdentificadorBien().equals(identificadorBienPrincipal)){
						
						this.addElementosListaFuente(new String[]{b.getIdentificadorBien()});
						
					}
				}
			}
		}
	}

	/**
	 * Reads the target model in its sorted order, converting each element with toString; with
	 * nothing moved the result is an empty list, never null.
	 */
	public List<String> getBienesSeleccionados() {
		bienesSeleccionados = new ArrayList<String>();
		if(this.listaDestino!=null && this.listaDestino.getModel().getSize()>0){
			for(int i=0; i<listaDestino.getModel().getSize();i++){
				bienesSeleccionados.add(listaDestino.getModel().getElementAt(i).toString());
				
			}
		}
		return bienesSeleccionados;
	}

	public void actionPerformed(ActionEvent e) {
		
		// Hiding rather than disposing lets the caller still query the dialog after the modal call
		// returns.
		if("aceptar".equals(e.getActionCommand())){
			this.accion = ACCION_ACEPTAR;
			setVisible(false);			
		}else if("cancelar".equals(e.getActionCommand())){
			this.accion = ACCION_CANCELAR;
			setVisible(false);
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
        // Only the list that received the double click moves its selected entries to the other
        // list.
        if (e.getClickCount() == 2) {
            if (e.getSource() == listaFuente && !listaFuente.isSelectionEmpty()) {
                anadirSeleccion();
            }

            if (e.getSource() == listaDestino && !listaDestino.isSelectionEmpty()) {
                quitarSeleccion();
            }
        }
		
	}

	/**
	 * ACCION_ACEPTAR after Aceptar was pressed; a later showing closed by the window frame keeps
	 * whatever the previous showing left.
	 */
	public int getAccion(){
		return this.accion;
	}
	
	  private class AddListenerAll implements ActionListener {
		  public void actionPerformed(ActionEvent e) {
			  anadirTodosBienes();
		  }
	  }
	  
	  private class AddListener implements ActionListener {
		  public void actionPerformed(ActionEvent e) {
			  anadirSeleccion();
		  }
	  }
	
	  private class RemoveListener implements ActionListener {
		  public void actionPerformed(ActionEvent e) {
			  quitarSeleccion();
		  }
	  }
	
	  private class RemoveListenerAll implements ActionListener {
		  public void actionPerformed(ActionEvent e) {
			  quitarTodosBienes();
		  }
	  }
	
		/**
		 * Añade todos los elementos a la lista destino
		 */	
		private void anadirTodosBienes() {
			// Rather than moving what is in the source now, this rebuilds the initial split from
			// the saved copies and sends the whole rebuilt source to the target, so the result is
			// every eligible good except the principal, whatever had been moved by hand.
			this.limpiarListaDestinoModel();
			this.limpiarListaFuenteModel();
			cargarBienes(bienes, bienSeleccionado, bienPrincipal);
			this.addElementosListaDestino(listaFuenteModel);
			// Cleared after the copy so no good sits in both lists.
			this.limpiarListaFuenteModel();
			listaFuente.getSelectionModel().clearSelection();
		}
		
		public void limpiarListaFuenteModel(){
			listaFuenteModel.clear();
		}
		
		public void limpiarListaDestinoModel(){
			listaDestinoModel.clear();
		}
		
		/**
		 * Copies element by element from another list model; used by the add-all path.
		 */
		public void addElementosListaDestino(ListModel newValue) {
			RellenarListaModel(this.listaDestinoModel, newValue);
		}
		
		private void RellenarListaModel(SortedListModel model, ListModel newValues){
	        int size = newValues.getSize();

	        // Each add fires a change event only when the element was new, so identifiers already
	        // in the target are silently dropped.
	        for (int i = 0; i < size; i++) {
	            model.add(newValues.getElementAt(i));
	        }	
		}
		
		
		/**
		 * Añade los elementos seleccionados a la lista destino
		 */	
		private void anadirSeleccion() {
			// The target is filled before the source is trimmed; borrarElementoFuenteSeleccionado
			// reads the selection again, so it must still be in place at that point.
			Object[] selected = listaFuente.getSelectedValues();
			addElementosListaDestino(selected);
			borrarElementoFuenteSeleccionado();
		}	

		public void addElementosListaDestino(Object[] newValue) {											
			RellenarListaModel(this.listaDestinoModel, newValue);
						
		}	

		private void RellenarListaModel(SortedListModel model, 
										Object[] newValues){
			// Unlike add, this fires a change event even when every element was already present.
			model.addAll(newValues);
			
		}
		
		private void borrarElementoFuenteSeleccionado() {
			// remove all selected items
			Object[] selected = listaFuente.getSelectedValues();
			// Removal goes by value from an array captured beforehand, so the order of removals
			// does not change the result; each removal fires its own event.
			for (int i = selected.length - 1; i >= 0; --i) {
			  listaFuenteModel.removeElement(selected[i]);
			}
			listaFuente.getSelectionModel().clearSelection();
		}		

		/**
		 * Quita los elementos seleccionados de la lista destino
		 */	
		private void quitarSeleccion() {
			// Mirror of anadirSeleccion: the target's selection is copied back to the source and
			// then removed from the target.
			Object[] selected = listaDestino.getSelectedValues();
			addElementosListaFuente(selected);
			this.borrarElementoDestinoSeleccionado();
		}
		
		public void addElementosListaFuente(Object[] newValue) {
			
			RellenarListaModel(this.listaFuenteModel, newValue);
		}	
		
		private void borrarElementoDestinoSeleccionado() {
			// remove all selected items
			Object[] selected = listaDestino.getSelectedValues();
			for (int i = selected.length - 1; i >= 0; --i) {
				listaDestinoModel.removeElement(selected[i]);
			}
			listaDestino.getSelectionModel().clearSelection();
		}
		
		/**
		 * Vacía ambas listas y vuelve a cargar los bienes con la selección inicial
		 */	
		private void quitarTodosBienes() {
			// Example: from target {B} and source {C}, moving B left and C right and then pressing
			// this button restores target {B} and source {C}, because the reload uses the saved
			// pre-selection.
			listaDestinoModel.clear();
			listaFuenteModel.clear();
	        this.cargarBienes(bienes, bienSeleccionado, bienPrincipal);		
	        listaDestino.getSelectionModel().clearSelection();
		}
		
	/**
	 * Sorted, duplicate-free list model over a TreeSet; elements follow natural ordering, so
	 * everything added must be mutually comparable, which holds for the String identifiers this
	 * dialog stores.
	 */
	class SortedListModel extends AbstractListModel {
		
		private static final long serialVersionUID = 1L;
		// Define a SortedSet
	        SortedSet<Object> model;
	
	        public SortedListModel() {
	            // Create a TreeSet
	            // Store it in SortedSet variable
	            model = new TreeSet<Object>();
	        }
	
	        public int getSize() {
	            // Return the model size
	            return model.size();
	        }
	
	        /**
	         * Builds a full array on each call, so reading the whole list costs quadratic time; an
	         * index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException.
	         */
	        public Object getElementAt(int index) {
	            // Return the appropriate element
	            return model.toArray()[index];
	        }
	
	        public void add(Object element) {
	            if (model.add(element)) {
	                // The event reports the whole range rather than the one inserted position, so
	                // the list refreshes every row.
	                fireContentsChanged(this, 0, getSize());
	            }
	        }
	
	        public void addAll(Object elements[]) {
	            Collection<Object> c = Arrays.asList(elements);
	            model.addAll(c);
	            fireContentsChanged(this, 0, getSize());
	        }
	
	        public void clear() {
	            model.clear();
	            // After clearing, the reported range is 0 to 0.
	            fireContentsChanged(this, 0, getSize());
	        }
	
	        public boolean contains(Object element) {
	            return model.contains(element);
	        }
	
	        /**
	         * TreeSet.first throws NoSuchElementException when the model is empty.
	         */
	        public Object firstElement() {
	            // Return the appropriate element
	            return model.first();
	        }
	
	        public Iterator<?> iterator() {
	            return model.iterator();
	        }
	
	        /**
	         * TreeSet.last likewise throws NoSuchElementException on an empty model.
	         */
	        public Object lastElement() {
	            // Return the appropriate element
	            return model.last();
	        }
	
	        /**
	         * Fires only when something was actually removed, and returns whether it was.
	         */
	        public boolean removeElement(Object element) {
	            boolean removed = model.remove(element);
	            if (removed) {
	                fireContentsChanged(this, 0, getSize());
	            }
	            return removed;
	        }
	    }


}
