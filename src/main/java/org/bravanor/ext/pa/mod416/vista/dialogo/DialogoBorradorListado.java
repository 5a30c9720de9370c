package org.bravanor.ext.pa.mod416.vista.dialogo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Dialogo usado para imprimir borrador o lista de declarados.
 *
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class DialogoBorradorListado extends JDialog implements ActionListener, MouseListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Panel principal de la ventana.
	 */
	private final JPanel panelDeclarante = new JPanel();
	/**
	 * Lista de los declarantes seleccionados.
	 */
	private List<String> declarantesSeleccionados = null;
	/**
	 * Relación de declarantes.
	 */
	private List<Presentacion> declarantes = null;
	/**
	 * Indica una acción de aceptar el diálogo.
	 */
	public static int ACCION_ACEPTAR = 1;
	/**
	 * Indica una acción de cancelación del diálogo.
	 */
	public static int ACCION_CANCELAR = 0;
	/**
	 * Acción que indica si se ha cancelado o acepado el diálogo.
	 */
	private int accion = ACCION_CANCELAR;
	/**
	 * Label de texto "Seleccione los declarantes". 
	 */
	private JLabel jlblSeleccione = null;
	/**
	 * Texto "Relación de declarantes" de la izquierda.
	 */
	private JLabel jlblDeclarantesFuente = null;
	/**
	 * Texto "Declarantes seleccionados" de la derecha.
	 */
	private JLabel jlblDeclarantesDestino = null;
	/**
	 * Listado de la izquierda con los declarantes.
	 */
	private JList listaFuente;
	/**
	 * Modelo de la lista izquierda.
	 */
	private SortedListModel listaFuenteModel;
	/**
	 * Listado de la derecha con los declarantes seleccionados.
	 */
	private JList listaDestino;
	/**
	 * Modelo de la lista derecha.
	 */
	private SortedListModel listaDestinoModel;
	/**
	 * Botón que añade todos los declarantes a la lista de seleccionados.
	 */
	private JButton jbtnAnadirTodosDeclarantes = null;
	/**
	 * Botón que añade un declarante a la lista de seleccionados.
	 */
	private JButton jbtnAnadirDeclarante = null;
	/**
	 * Botón que quita un declarante a la lista de seleccionados.
	 */
	private JButton jbtnQuitarDeclarante = null;
	/**
	 * Botón que quita todos los declarantes a la lista de seleccionados.
	 */
	private JButton jbtnQuitarTodosDeclarantes = null;
	/**
	 * Botón que acepta el imprimir un borrador/lista de la lista de seleccionados.
	 */
	private JButton jbtnAceptar = null;
	/**
	 * Botón que cancela el imprimir un borrador/lista de la lista de seleccionados.
	 */
	private JButton jbtnCancelar = null;
	/**
	 * Botón que acepta imprimir un borrador.
	 */
	private JRadioButton jradioBorrador = null;
	/**
	 * Botón que acepta imprimir una lista de declarados.
	 */
	private JRadioButton jradioListaDeclarados = null;
	/**
	 * Botón que acepta imprimir una lista simple de declarados.
	 */
	private JRadioButton jradioListaSimpleDeclarados = null;
	/**
	 * Agrupa a los botones de imprimir borrador/lista de declarados.
	 */
	private ButtonGroup grupoRadio = null;
	/**
	 * Label de texto "Archivo:".
	 */
	private JLabel jlblImpreso = null;
	/**
	 * Caja de texto que contiene la ruta y el nombre del fichero PDF.
	 */
	private JTextField jtxfImpreso = null;
	/**
	 * Botón que permite el explorar.
	 */
	private JButton jbtnExaminar = null;
	/**
	 * Fichero PDF.
	 */
	private File ficheroPdf = null;
	/**
	 * Panel con scroll del lado izquierdo.
	 */
	private JScrollPane jScrollPaneFuente = null;
	/**
	 * Panel con scroll del lado derecho.
	 */
	private JScrollPane jScrollPaneDestino = null;
	
	/**
	 * Constructor.
	 * @param imagen imagen del icono.
	 * @param declarantes relación de declarantes.
	 */
	public DialogoBorradorListado(ArrayList<Image> imagen, List<Presentacion> declarantes) {
		// The dialog is modal, so setVisible(true) blocks the caller until Aceptar or Cancelar
		// hides it. Closing the window hides it without changing accion.
		setModal(true);
		setIconImages(imagen);
		setTitle("Imprimir borrador/lista de declarados");
		setBounds(100, 100, 661, 460);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		panelDeclarante.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(panelDeclarante, BorderLayout.CENTER);
		panelDeclarante.setLayout(null);		
		panelDeclarante.add(getJlblSeleccione(), null);		
		panelDeclarante.add(getJlblDeclarantesFuente(), null);		
		panelDeclarante.add(getJlblDeclarantesDestino(), null);		
		panelDeclarante.add(getJbtnAceptar(), null);
		// Enter triggers Aceptar, with the same checks as the button.
		getRootPane().setDefaultButton(getJbtnAceptar());
		panelDeclarante.add(getJbtnCancelar(), null);
		
		panelDeclarante.add(getJbtnAnadirTodosDeclarantes(), null);
		panelDeclarante.add(getJbtnAnadirDeclarante(), null);
		panelDeclarante.add(getJbtnQuitarDeclarante(), null);
		panelDeclarante.add(getJbtnQuitarTodosDeclarantes(), null);
		
		grupoRadio = new ButtonGroup();
		grupoRadio.add(getJradioBorrador());
		grupoRadio.add(getJradioListaDeclarados());
		grupoRadio.add(getJradioListaSimpleDeclarados());
		
		panelDeclarante.add(getJradioBorrador(),null);
		panelDeclarante.add(getJradioListaDeclarados(),null);
		panelDeclarante.add(getJradioListaSimpleDeclarados(),null);
		
		// The lists and their models must exist before getJScrollPaneFuente and
		// getJScrollPaneDestino are called, since each scroll pane wraps its list when first
		// created.
		listaFuenteModel = new SortedListModel();
        listaFuente = new JList(listaFuenteModel);
        listaFuente.setBounds(21, 76, 218, 158);
        listaFuente.addMouseListener(this);

        panelDeclarante.add(getJScrollPaneFuente(),null);
        
        listaDestinoModel = new SortedListModel();
        listaDestino = new JList(listaDestinoModel);
        listaDestino.setBounds(87, 96, 218, 158);
        listaDestino.addMouseListener(this);
        
        panelDeclarante.add(getJScrollPaneDestino(),null);
        
        panelDeclarante.add(getJlblImpreso(),null);
        panelDeclarante.add(getJtxfImpreso(),null);
		panelDeclarante.add(getJbtnImpreso(),null);
		
		// Keeps a separate list for later reloads, so later changes to the caller's list are not
		// seen by anadirTodosDeclarantes or quitarTodosDeclarantes. A null argument leaves the
		// field null and both lists empty.
		if(declarantes!=null){
			this.declarantes = new ArrayList<Presentacion>();
			this.declarantes.addAll(declarantes);
		}
		
        cargarDeclarantes(declarantes);
		
		// Must run last, because it touches the buttons, scroll panes and both JLists, which exist
		// only after the getters and the list creation above. The controls start disabled because
		// Borrador is the option selected at start.
		setEnabledListadoDeclarados(Boolean.FALSE);
	}
	
	/**
	 * Label de texto "Seleccione los declarantes". 
	 * @return jlblSeleccione
	 */
	public JLabel getJlblSeleccione() {
		if (jlblSeleccione == null) {
			jlblSeleccione = new JLabel("Seleccione los declarantes de los que desea imprimir la relación de declarados");
			jlblSeleccione.setFont(new Font("Arial", Font.ITALIC, 12));
			jlblSeleccione.setBounds(46, 92, 461, 14);
		}
		return jlblSeleccione;
	}
	
	/**
	 * Texto "Relación de declarantes" de la izquierda.
	 * @return jlblDeclarantesFuente
	 */
	public JLabel getJlblDeclarantesFuente() {
		if (jlblDeclarantesFuente == null) {
			jlblDeclarantesFuente = new JLabel("Relación de declarantes");
			jlblDeclarantesFuente.setSize(142, 14);
			jlblDeclarantesFuente.setLocation(24, 126);
		}
		return jlblDeclarantesFuente;
	}
	
	/**
	 * Texto "Declarantes seleccionados" de la derecha.
	 * @return jlblDeclarantesDestino
	 */
	public JLabel getJlblDeclarantesDestino() {
		if (jlblDeclarantesDestino == null) {
			jlblDeclarantesDestino = new JLabel("Declarantes seleccionados");
			jlblDeclarantesDestino.setSize(217, 14);
			jlblDeclarantesDestino.setLocation(374, 126);
		}
		return jlblDeclarantesDestino;
	}
	
	/**
	 * Botón que añade todos los declarantes a la lista de seleccionados.
	 * @return jbtnAnadirTodosDeclarantes
	 */
	public JButton getJbtnAnadirTodosDeclarantes() {
		if (jbtnAnadirTodosDeclarantes == null) {
			jbtnAnadirTodosDeclarantes = new JButton(">>");
			jbtnAnadirTodosDeclarantes.setBounds(292, 168, 71, 23);
			jbtnAnadirTodosDeclarantes.addActionListener(new AddListenerAll());
		}
		return jbtnAnadirTodosDeclarantes;
	}
	
	/**
	 * Botón que añade un declarante a la lista de seleccionados.
	 * @return jbtnAnadirDeclarante
	 */
	public JButton getJbtnAnadirDeclarante() {
		if (jbtnAnadirDeclarante == null) {
			jbtnAnadirDeclarante = new JButton(">");
			jbtnAnadirDeclarante.setBounds(292, 202, 71, 23);
			jbtnAnadirDeclarante.addActionListener(new AddListener());
		}
		return jbtnAnadirDeclarante;
	}
	
	/**
	 * Botón que quita un declarante a la lista de seleccionados.
	 * @return jbtnQuitarDeclarante
	 */
	public JButton getJbtnQuitarDeclarante() {
		if (jbtnQuitarDeclarante == null) {
			jbtnQuitarDeclarante = new JButton("<");
			jbtnQuitarDeclarante.setBounds(292, 236, 71, 23);			
			jbtnQuitarDeclarante.addActionListener(new RemoveListener());
		}
		return jbtnQuitarDeclarante;
	}
	
	/**
	 * Botón que quita todos los declarantes a la lista de seleccionados.
	 * @return jbtnQuitarTodosDeclarantes
	 */
	public JButton getJbtnQuitarTodosDeclarantes() {
		if (jbtnQuitarTodosDeclarantes == null) {
			jbtnQuitarTodosDeclarantes = new JButton("<<");
			jbtnQuitarTodosDeclarantes.setBounds(292, 270, 71, 23);
			jbtnQuitarTodosDeclarantes.addActionListener(new RemoveListenerAll());
		}
		return jbtnQuitarTodosDeclarantes;
	}
	
	/**
	 * Botón que acepta el imprimir un borrador/lista de la lista de seleccionados.
	 * @return jbtnAceptar
	 */
	public JButton getJbtnAceptar() {
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton("Aceptar");
			jbtnAceptar.setBounds(10, 390, 71, 23);
			jbtnAceptar.setActionCommand("aceptar");
			jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnAceptar.addActionListener(this);
		}
		return jbtnAceptar;
	}
	
	/**
	 * Botón que cancela el imprimir un borrador/lista de la lista de seleccionados.
	 * @return jbtnCancelar
	 */
	public JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setBounds(91, 390, 75, 23);
			jbtnCancelar.setActionCommand("cancelar");
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}
	
	/**
	 * Obtiene el radio button borrador.
	 * @return jradioBorrador
	 */
	public JRadioButton getJradioBorrador(){
		if (jradioBorrador == null) {			
			jradioBorrador = new JRadioButton("Borrador");
			jradioBorrador.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioBorrador.setBounds(25, 19, 390, 23);
			jradioBorrador.setActionCommand("borrador");
			// Borrador is selected by default, matching the disabled list controls set at the end
			// of the constructor.
			jradioBorrador.setSelected(true);
			jradioBorrador.addActionListener(this);
		}
		return jradioBorrador;
	}
	
	/**
	 * Obtiene el radio button de lista de declarados.
	 * @return jradioListaDeclarados
	 */
	public JRadioButton getJradioListaDeclarados(){
		if (jradioListaDeclarados == null) {			
			jradioListaDeclarados = new JRadioButton("Lista de declarados");
			jradioListaDeclarados.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioListaDeclarados.setBounds(25, 50, 141, 23);
			jradioListaDeclarados.setActionCommand("declarados");
			jradioListaDeclarados.addActionListener(this);
		}
		return jradioListaDeclarados;
	}
	
	/**
	 * Obtiene el radio button de lista simple de declarados.
	 * @return jradioListaSimpleDeclarados
	 */
	public JRadioButton getJradioListaSimpleDeclarados(){
		if (jradioListaSimpleDeclarados == null) {			
			jradioListaSimpleDeclarados = new JRadioButton("Lista simple de declarados");
			jradioListaSimpleDeclarados.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioListaSimpleDeclarados.setBounds(190, 50, 205, 23);
			jradioListaSimpleDeclarados.setActionCommand("declaradosSimple");
			jradioListaSimpleDeclarados.addActionListener(this);
		}
		return jradioListaSimpleDeclarados;
	}
	
	/**
	 * Label de texto "Archivo:". 
	 * @return jlblImpreso
	 */
	public JLabel getJlblImpreso() {
		if (jlblImpreso == null) {
			jlblImpreso = new JLabel("Archivo:");
			jlblImpreso.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblImpreso.setBounds(24, 341, 52, 20);
						
		}
		return jlblImpreso;
	}
	
	/**
	 * Caja de texto que contiene la ruta y el nombre del fichero PDF.
	 * @return jtxfImpreso
	 */
	public JTextField getJtxfImpreso() {
		if (jtxfImpreso == null) {
			jtxfImpreso = new JTextField();
			jtxfImpreso.setEnabled(false);
			jtxfImpreso.setColumns(10);
			jtxfImpreso.setBounds(74, 341, 474, 20);
		}
		return jtxfImpreso;
	}
	
	/**
	 * Botón que permite el explorar.
	 * @return jbtnExaminar
	 */
	public JButton getJbtnImpreso() {
		if (jbtnExaminar == null) {
			jbtnExaminar = new JButton("Examinar");
			jbtnExaminar.setActionCommand("examinar");
			jbtnExaminar.addActionListener(this);
			jbtnExaminar.setBounds(551, 340, 85, 23);
			jbtnExaminar.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		return jbtnExaminar;
	}
	
	/**
	 * Obtiene el panel con scroll del lado izquierdo.
	 * @return jScrollPaneFuente
	 */
	public JScrollPane getJScrollPaneFuente(){
		if (jScrollPaneFuente == null)
		{
			jScrollPaneFuente = new JScrollPane(listaFuente);
			jScrollPaneFuente.setSize(262, 160);
			jScrollPaneFuente.setLocation(20, 150);
									
		}		
		return jScrollPaneFuente;		
	}
	
	/**
	 * Obtiene el panel con scroll del lado derecho.
	 * @return jScrollPaneDestino
	 */
	public JScrollPane getJScrollPaneDestino(){
		if (jScrollPaneDestino == null)
		{
			jScrollPaneDestino = new JScrollPane(listaDestino);
			jScrollPaneDestino.setLocation(374, 150);
			jScrollPaneDestino.setSize(262, 160);
											
		}		
		return jScrollPaneDestino;		
	}
	
	/**
	 * Carga la relación de declarante en la lista izquierda.
	 * @param declarantes
	 */
	private void cargarDeclarantes(List<Presentacion> declarantes){
		if(declarantes!=null&&declarantes.size()!=0){
			// With exactly one declarant the entry goes straight to the right list and the left
			// stays empty, so the list options use that single declarant without the user moving
			// anything. Null or empty input loads nothing.
			if(declarantes.size()==1){//Si sólo es un declarante se carga directamente a la derecha
				addElementosListaDestino(new String[]{declarantes.get(0).
						getDatosPersonales().getNif()
						+ " " + declarantes.get(0).getDatosPersonales().getNombre()});
			}else{
				for(Presentacion dte:declarantes){
					addElementosListaFuente(new String[]{dte.
							getDatosPersonales().getNif()
							+ " " + dte.getDatosPersonales().getNombre()});
				}
			}
				
		}		
	}
	
	/**
	 * Obtiene la lista de los declarantes seleccionados.
	 * @return declarantesSeleccionados.
	 */
	public List<String> getDeclarantesSeleccionados(){
		declarantesSeleccionados = new ArrayList<String>();
		// With Borrador selected the result is always empty, whatever the right list holds. Each
		// call replaces the field with a new list.
		if(!getJradioBorrador().isSelected()&&listaDestino!=null&&listaDestino.getModel().getSize()>0){
			for(int i=0;i<listaDestino.getModel().getSize();i++){
				// Keeps only the first 9 characters of each "nif nombre" entry built by
				// cargarDeclarantes, so the caller receives identifiers rather than display text.
				// StringUtils.substring returns a shorter entry whole instead of throwing.
				declarantesSeleccionados.add(StringUtils.substring(listaDestino.getModel().getElementAt(i).toString(), 0, 9));
			}		
		}
		return declarantesSeleccionados;
		
	}
	
	/**
	 * Devuelve si el radio button de lista simple de declarados está activdo.
	 * @return boolean
	 */
	public boolean isListaSimple(){
		// Relies on the radio button created in the constructor. It is true only for the simple
		// list option.
		return jradioListaSimpleDeclarados.isSelected();
	}
	
	/**
	 * Establece el fichero PDF.
	 * @param ficheroPdf
	 */
	public void setFicheroPdf(File ficheroPdf){
		if(ficheroPdf != null){
			String fich = ficheroPdf.getAbsolutePath();
			
			// The check is case sensitive, so "informe.PDF" becomes "informe.PDF.pdf", while the
			// chooser filter accepts either case. A null file is ignored and the previous choice
			// stays.
			if(!fich.endsWith(".pdf")){
				fich += ".pdf"; 
			}
			
			this.ficheroPdf = new File(fich);
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}
	
	/**
	 * Devuelve el fichero PDF.
	 * @return ficheroPdf
	 */
	public File getFicheroPdf(){
		return ficheroPdf;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if("examinar".equals(e.getActionCommand())){
			JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(false);
			
			fc.addChoosableFileFilter(new FileFilter() {
				
				@Override
				public String getDescription() {
					return "Portable Document Format (PDF)";
				}
				
				@Override
				public boolean accept(File file) {
					if (file.isDirectory()) {
						return true;
					}

					return file.getName().toLowerCase().endsWith(".pdf");
				}
			});
			
			int resultado = fc.showSaveDialog(this);
			
			if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
				String fich = fc.getSelectedFile().getAbsolutePath();
				
				// Same rule as setFicheroPdf: ".pdf" is appended unless the path already ends with
				// it in lower case. Cancelling the chooser keeps the previous file.
				if(!fich.endsWith(".pdf")){
					fich += ".pdf"; 
				}
				
				ficheroPdf = new File(fich);
				jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
	        }
			
		} else if("aceptar".equals(e.getActionCommand())){
			
			// Aceptar requires a file, and the list options also require at least one entry on the
			// right. On failure the dialog stays open and accion is unchanged.
			if(ficheroPdf == null){
				JOptionPane.showMessageDialog(this, "<html>Indique el nombre del archivo en <i>Impreso</i>.</html>", "Nombre del fichero obligatorio", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			if((jradioListaDeclarados.isSelected() || jradioListaSimpleDeclarados.isSelected()) && getDeclarantesSeleccionados().isEmpty()){
				JOptionPane.showMessageDialog(this, "<html>Seleccione al menos un declarante.</html>", "Declarante obligatorio", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// Hiding the modal dialog returns control to the code that called setVisible(true),
			// which then reads getAccion and the chosen values.
			accion = ACCION_ACEPTAR;
			setVisible(false);
		} else if("cancelar".equals(e.getActionCommand())){
			accion = ACCION_CANCELAR;
			setVisible(false);
		} else if("borrador".equals(e.getActionCommand())){
			setEnabledListadoDeclarados(Boolean.FALSE);
		} else if("declarados".equals(e.getActionCommand()) || "declaradosSimple".equals(e.getActionCommand())){
			// The selection controls only make sense with two or more declarants. Otherwise they
			// stay disabled and the list options use whatever cargarDeclarantes already placed on
			// the right.
			if(declarantes != null && declarantes.size() > 1){
				setEnabledListadoDeclarados(Boolean.TRUE);
			} else {
				setEnabledListadoDeclarados(Boolean.FALSE);
			}
		}		
		
	}
	
	/**
	 * Activa o desactiva los componentes de esta ventana relacionados con la lista de declarados.
	 * @param enabled
	 */
	private void setEnabledListadoDeclarados(boolean enabled){
		
		jbtnAnadirDeclarante.setEnabled(enabled);
		jbtnAnadirTodosDeclarantes.setEnabled(enabled);
		jbtnQuitarDeclarante.setEnabled(enabled);
		jbtnQuitarTodosDeclarantes.setEnabled(enabled);
		
		jScrollPaneFuente.setEnabled(enabled);
		jScrollPaneDestino.setEnabled(enabled);
		listaFuente.setEnabled(enabled);
		listaDestino.setEnabled(enabled);
		
		// Disabling resets both lists only when there are two or more declarants. With one, the
		// entry that cargarDeclarantes placed on the right must stay there, so it is left
		// untouched.
		if(!enabled){
			if(declarantes != null && declarantes.size() > 1){
				quitarTodosDeclarantes();
			}			
			listaFuente.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			listaDestino.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);			
		} else {
			// With one declarant or none the left list is always empty, so it keeps the grey
			// background.
			if(declarantes != null && declarantes.size() > 1){
				listaFuente.setBackground(Color.WHITE);
			}
			listaDestino.setBackground(Color.WHITE);
		}
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}
	
	/**
	 * Añade la selección a la lista de destinatario o la quita al hacer doble click.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// Only the list that received the double-click moves its selected entries to the other
		// list.
		if (e.getClickCount() == 2) {
			if (e.getSource() == listaFuente && !listaFuente.isSelectionEmpty()){
				anadirSeleccion();
			} 			
			if (e.getSource() == listaDestino && !listaDestino.isSelectionEmpty()){
				quitarSeleccion();
			}
		}			
	}	
	/**
	 * Posé la acción de aceptar o cancelar, según los botones seleccionados.
	 * @return aceptar
	 */
	public int getAccion(){		
		return accion;
	}
	
	/**
	 * ActionListener que añade todos los declarantes a la lista de seleccionados.
	 *
	 */
	private class AddListenerAll implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			anadirTodosDeclarantes();
		}
	}
	
	/**
	 * ActionListener que añade un declarante a la lista de seleccionados.
	 *
	 */
	private class AddListener implements ActionListener{
		@Override				
		public void actionPerformed(ActionEvent e) {
			anadirSeleccion();
		}				
	}
	
	/**
	 * ActionListener que quita un declarante a la lista de seleccionados.
	 *
	 */
	private class RemoveListener implements ActionListener{
			@Override
			public void actionPerformed(ActionEvent e) {
				quitarSeleccion();						
		}		
	}
	
	/**
	 * ActionListener que quita todos los declarantes a la lista de seleccionados.
	 *
	 */
	private class RemoveListenerAll implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			quitarTodosDeclarantes();			
		}
	}
	
	/**
	 * Añade todos los declarantes a la lista de seleccionados.
	 */
	private void anadirTodosDeclarantes(){
		// Rebuilds from the full relation instead of moving the current left entries: it clears
		// both lists, reloads into the left, copies left to right, then clears the left. With one
		// declarant cargarDeclarantes already fills the right, and the copy adds nothing.
		limpiarListaDestinoModel();
		limpiarListaFuenteModel();
		cargarDeclarantes(declarantes);
		addElementosListaDestino(listaFuenteModel);
		limpiarListaFuenteModel();
		listaFuente.getSelectionModel().clearSelection();
	}
	
	/**
	 * Elimina todos los elementos del modelo de la lista izquierda.
	 */
	public void limpiarListaFuenteModel(){		
		listaFuenteModel.clear();
	}
	
	/**
	 * Elimina todos los elementos del modelo de la lista derecha.
	 */
	public void limpiarListaDestinoModel(){
		listaDestinoModel.clear();
	}
	
	/**
	 * Añade los elementos del modelo pasado como parámetro tanto al modelo de la derecha como a la lista.
	 * @param newValue
	 */
	public void addElementosListaDestino(ListModel newValue) {
		RellenarListaModel(listaDestinoModel, newValue);
	}
	
	/**
	 * Rellena el modelo.
	 * @param model
	 * @param newValues
	 */
	private void RellenarListaModel(SortedListModel model, ListModel newValues){
		int size = newValues.getSize();
		// Adds one element at a time, firing an event for each new entry.
		for (int i = 0; i < size; i++) {
			model.add(newValues.getElementAt(i));
		}
	}
	
	/**
	 * Añade los elementos seleccionados de la izquierda en la derecha.
	 */
	private void anadirSeleccion(){
		Object[] selected = listaFuente.getSelectedValues();
		addElementosListaDestino(selected);
		// Must run after the add, because it reads the left selection again to know what to
		// remove.
		borrarElementoFuenteSeleccionado();
	}
	
	/**
	 * Añade los elementos del array de object al modelo y lo muestra.
	 * @param newValue
	 */
	public void addElementosListaDestino(Object[] newValue) {
		RellenarListaModel(listaDestinoModel, newValue);
	}
	
	/**
	 * Rellena el modelo.
	 * @param model
	 * @param newValues
	 */
	private void RellenarListaModel(SortedListModel model, Object[] newValues){
		model.addAll(newValues);
	}

	/**
	 * Elimina el elemento seleccionado de la lista izquierda.
	 */
	private void borrarElementoFuenteSeleccionado() {
		Object[] selected = listaFuente.getSelectedValues();
        // Removal is by value, so the order of the loop does not change the result. The selection
        // is cleared afterwards so no stale selection remains.
        for (int i = selected.length - 1; i >= 0; --i) {
            listaFuenteModel.removeElement(selected[i]);
        }
        listaFuente.getSelectionModel().clearSelection();
	}
	
	/**
	 * Quita el/los elemento/s seleccionados de la lista de destino y los añade a la lista de origen.
	 */
	private void quitarSeleccion(){			
		Object[] selected = listaDestino.getSelectedValues();
		addElementosListaFuente(selected);
		borrarElementoDestinoSeleccionado();
	}
	
	/**
	 * Añade los elementos del array de object al modelo y lo muestra.
	 * @param newValue
	 */
	public void addElementosListaFuente(Object[] newValue) {
		RellenarListaModel(listaFuenteModel, newValue);		
	}
	
	/**
	 * Elimina el elemento seleccionado de la lista derecha.
	 */
	private void borrarElementoDestinoSeleccionado() {
		Object[] selected = listaDestino.getSelectedValues();
        for (int i = selected.length - 1; i >= 0; --i) {
            listaDestinoModel.removeElement(selected[i]);
        }
        listaDestino.getSelectionModel().clearSelection();
	}
	
	/**
	 * Vacía ambas listas y vuelve a cargar la relación de declarantes.
	 */
	private void quitarTodosDeclarantes(){
		// Reloading through cargarDeclarantes puts every entry back on the left, except a single
		// declarant, which returns to the right.
		listaDestinoModel.clear();
		listaFuenteModel.clear();
		cargarDeclarantes(declarantes);
		listaDestino.getSelectionModel().clearSelection();
	}
	
	
	/**
	 * Ordena el modelo automáticamente.
	 *
	 */
	class SortedListModel extends AbstractListModel {
		private static final long serialVersionUID = 1L;
		
		SortedSet<Object> model;

	    public SortedListModel() {	     
	      model = new TreeSet<Object>();
	    }
	    
		@Override
		public int getSize() {
			return model.size();
		}
		
		@Override
		public Object getElementAt(int index) {			
			// Copies the whole set on every call, so each lookup costs time proportional to the
			// list size. Index order is the sorted order.
			return model.toArray()[index];
		}
		
		public void add(Object element) {
		      if (model.add(element)) {
		        // Fires a change over the whole range rather than an insert event, and fires
		        // nothing when the element was already present.
		        fireContentsChanged(this, 0, getSize());
		      }
		    }
		
		public void addAll(Object elements[]) {
	      model.addAll(Arrays.asList(elements));
	      // Always fires, even when every element was already present.
	      fireContentsChanged(this, 0, getSize());   
	    }
		
		public void clear() {	     
	      model.clear();
	      // After clearing, getSize() is 0, so the event covers index 0 only.
	      fireContentsChanged(this, 0, getSize());	      
	    }
		
		public boolean contains(Object element) {
	      return model.contains(element);
	    }
		
		public Object firstElement() {	      
	      return model.first();	      
	    }
		
		public Iterator<?> iterator() {
	      return model.iterator();
	    }
		
		public Object lastElement() {	      
	      return model.last();
	    }
		
		public boolean removeElement(Object element) {
	      boolean removed = model.remove(element);
	      if (removed) {
	        fireContentsChanged(this, 0, getSize());	        
	      }
	      
	      return removed;
	    }		     
	  }
}
