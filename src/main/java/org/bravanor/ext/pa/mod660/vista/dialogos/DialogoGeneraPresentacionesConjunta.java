/*
 * A modal Swing dialog that lets the user pick which interesados go into a joint filing, split
 * into an in-person list and an online list, plus the PDF file to write. The constructor sorts the
 * incoming interesados by payment form (or puts them all in-person in draft mode), fills the
 * left-hand source lists and disables any panel that got no interesados. Buttons and double clicks
 * move "NIF Name" strings between each source list and its destination list, both backed by a
 * sorted, duplicate-free model. Aceptar validates the file, the model checkboxes and the
 * selections, then records ACCION_ACEPTAR and hides the dialog. The caller reads the result
 * through getAccion, getFicheroPdf, isModelo660, isModelo650 and the getInteresadosSeleccionado*
 * methods.
 */
package org.bravanor.ext.pa.mod660.vista.dialogos;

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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Listens to its own Examinar, Aceptar and Cancelar buttons through actionPerformed (dispatched by
 * action command) and to double clicks on all four lists through mouseClicked.
 */
public class DialogoGeneraPresentacionesConjunta extends JDialog implements ActionListener, MouseListener {
	
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TitledBorder titledBorder;
	private TitledBorder titledBorderPanelPresencial;
	private TitledBorder titledBorderPanelTelematica;
	private JPanel panelSelectorImpreso = null;
	private JPanel panelPresencial = null;
	private JPanel panelTelematica = null;
	private File ficheroPdf = null;
	private List<String> interesadosSeleccionadosPresencial = null;
	private List<String> interesadosSeleccionadosTelematica = null;
	/**
	 * Private copy of the constructor's list; the in-person and online lists below hold the same
	 * Interesado objects.
	 */
	private List<Interesado> interesados = null;
	/**
	 * Stays null when no interesado qualifies, and the constructor uses that null to disable the
	 * panel; the "add all" and "remove all" actions reload the source list from this full list.
	 */
	private List<Interesado> interesadosPresencial = null;
	private List<Interesado> interesadosTelematica = null;
	/**
	 * Refreshed from the checkboxes at the start of every actionPerformed call, so both stay false
	 * until the first button event of the dialog.
	 */
	private boolean modelo660;
	private boolean modelo650;
	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	/**
	 * Starts as ACCION_CANCELAR; only a successful Aceptar sets ACCION_ACEPTAR, so hiding the
	 * dialog any other way leaves the cancel value.
	 */
	private int accion = ACCION_CANCELAR;
	private JList listaFuentePresencial, listaFuenteTelematica;
	private JList listaDestinoPresencial, listaDestinoTelematica;
	/**
	 * Each model is a SortedListModel over "NIF Name" strings; the destination models are what the
	 * getInteresadosSeleccionado* methods and the overlap check read.
	 */
	private SortedListModel listaDestinoModelPresencial, listaDestinoModelTelematica;
	private SortedListModel listaFuenteModelPresencial, listaFuenteModelTelematica;
	private JCheckBox jchkModelo660 = null;
	private JCheckBox jchkModelo650 = null;
	private JLabel jlblArchivo = null;
	private JLabel jlblInteresadosFuentePresencial = null;
	private JLabel jlblInteresadosDestinoPresencial = null;
	private JLabel jlblInteresadosFuenteTelematica = null;
	private JLabel jlblInteresadosDestinoTelematica = null;
	private JTextField jtxfImpreso = null;
	private JButton jbtnImpreso = null;
	private JButton jbtnAnadirTodosInteresadosPresencial = null;
	private JButton jbtnAnadirInteresadoPresencial = null;
	private JButton jbtnQuitarInteresadoPresencial = null;
	private JButton jbtnQuitarTodosInteresadosPresencial = null;
	private JButton jbtnAnadirTodosInteresadosTelematica = null;
	private JButton jbtnAnadirInteresadoTelematica = null;
	private JButton jbtnQuitarInteresadoTelematica = null;
	private JButton jbtnQuitarTodosInteresadosTelematica = null;
	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;
	
	/** Crea el dialogo segun la accion que se va a realizar.
	 * 
	 * @param imagen
	 * @param interesados
	 * @param accion
	 */
	public DialogoGeneraPresentacionesConjunta(final ArrayList<Image> imagen, final List<Interesado> interesados,final
			JFrameModeloComun.Accion accion) {	
		
		// Copying keeps later changes to the caller's list from altering what the dialog separates
		// and reloads; the Interesado objects themselves are shared.
		this.interesados = new ArrayList<Interesado>(interesados);
		
		// Being modal, a caller's setVisible(true) blocks until Aceptar or Cancelar hides the
		// dialog, after which the getters can be read.
		setModal(true);
		setIconImages(imagen);
		setBounds(100, 100, 600, 628);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layout: every component below is placed with explicit bounds, so resizing or moving
		// one means editing its coordinates.
		contentPanel.setLayout(null);
		
		// This border is replaced when the panel getters reuse the titledBorder field, so it only
		// acts as a starting value.
		titledBorder = BorderFactory.createTitledBorder(null, "", 0, 0, null, null);
		titledBorder.setTitleFont(JFrameModeloSucesiones.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.black);
		
		contentPanel.add(getJchkModelo660(), null);
		contentPanel.add(getJchkModelo650(), null);
		// Building the panels here also creates the four JLists and their models, which every
		// later call in this constructor depends on.
		contentPanel.add(getPanelPresencial(), null);
		contentPanel.add(getPanelTelematica(), null);
		
		contentPanel.add(getJbtnAceptar(), null);
		// Pressing Enter triggers Aceptar, so it runs the same validation as a click.
		this.getRootPane().setDefaultButton(this.getJbtnAceptar());
		contentPanel.add(getJbtnCancelar(), null);
		

		//Separa a los interesados en presentacion telematica y en presencial
		if (accion.equals(JFrameModeloComun.Accion.BORRADOR)) {
			this.setTitle("Generar borrador");
			// Works because getPanelPresencial saved its own border through
			// setTitledBorderPanelPresencial; the shared titledBorder field no longer points to
			// it.
			getTitledBorderPanelPresencial().setTitle("Borrador:");

			//Separa a los interesados en borrador 650
			separarInteresadosSegunBorrador(this.interesados);
			setVistaBorrador();
	
		} else { 	
			
			if (accion.equals(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA)) {
				// The 650 checkbox stays selected when disabled, so the 650 selection check in
				// actionPerformed still applies in online mode.
				this.getJchkModelo650().setEnabled(false);
			}
			
			this.setTitle("Generar presentación");
			separarInteresadosSegunPresentacion(this.interesados);
		}
		
		//	Si no existen interesados en presencial se desactiva el panel
		if (interesadosPresencial != null) {
			cargarInteresadosPresencial(interesadosPresencial);
		} else {
			//	Desactiva panel
			setEnabledPanelPresencial(false, accion);
		}
		
		
		//	Si no existen interesados en telematica se desactiva el panel
		if (interesadosTelematica != null) {
			cargarInteresadosTelematica(interesadosTelematica);
		} else {
			//	Desactiva panel
			setEnabledPanelTelematica(false, accion);
		}		
	}
	
	/**
	 * Dibuja el panel de presentación presencial 
	 * @return
	 */
	private JPanel getPanelPresencial() {
		if(panelPresencial == null) {
			panelPresencial = new JPanel();
			panelPresencial.setBounds(10, 60, 575, 270);
			// The shared titledBorder field is overwritten here and again in the other panel
			// getters, so each panel's border is saved in its own field for later retitling.
			titledBorder = BorderFactory.createTitledBorder(null, "Presentación presencial", 0, 0, null, null);
			titledBorder.setTitleFont(JFrameModeloSucesiones.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
			panelPresencial.setBorder(titledBorder);
			setTitledBorderPanelPresencial(titledBorder);
			panelPresencial.setLayout(null);	
	
			//Panel de selector
			panelPresencial.add(getPanelSelectorImpreso());
			panelPresencial.add(getJlblInteresadosFuentePresencial(), null);
			panelPresencial.add(getJlblInteresadosDestinoPresencial(), null);
			panelPresencial.add(getJbtnAnadirTodosInteresadosPresencial(), null);
			panelPresencial.add(getJbtnAnadirInteresadoPresencial(), null);
			panelPresencial.add(getJbtnQuitarInteresadoPresencial(), null);
			panelPresencial.add(getJbtnQuitarTodosInteresadosPresencial(), null);
	
			//	Listas de liquidaciones disponibles y seleccionadas
			listaFuenteModelPresencial = new SortedListModel();
			listaFuentePresencial = new JList(listaFuenteModelPresencial);
			// The dialog is the mouse listener; mouseClicked tells the four lists apart by event
			// source.
			listaFuentePresencial.addMouseListener(this);

			listaDestinoModelPresencial = new SortedListModel();
			listaDestinoPresencial = new JList(listaDestinoModelPresencial);
			listaDestinoPresencial.addMouseListener(this);
			
			JScrollPane scrollPaneFuentePresencial = new JScrollPane(listaFuentePresencial);
			scrollPaneFuentePresencial.setSize(220, 160);
			scrollPaneFuentePresencial.setLocation(20, 95);
			panelPresencial.add(scrollPaneFuentePresencial);
	
			JScrollPane scrollPaneDestinoPresencial = new JScrollPane(listaDestinoPresencial);
			scrollPaneDestinoPresencial.setLocation(335, 95);
			scrollPaneDestinoPresencial.setSize(220, 160);
			panelPresencial.add(scrollPaneDestinoPresencial);
		}
		return panelPresencial;
	}	
	
	/**
	 * Dibuja el panel de presentación telemática 
	 * @return
	 */
	private JPanel getPanelTelematica() {
		if(panelTelematica == null) {
			panelTelematica = new JPanel();
			panelTelematica.setBounds(10, 335, 575, 215);
			titledBorder = BorderFactory.createTitledBorder(null, "Presentación telemática", 0, 0, null, null);
			titledBorder.setTitleFont(JFrameModeloSucesiones.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
			panelTelematica.setBorder(titledBorder);
			setTitledBorderPanelTelematica(titledBorder);
			panelTelematica.setLayout(null);	
	
			panelTelematica.add(getJlblInteresadosFuenteTelematica(), null);
			panelTelematica.add(getJlblInteresadosDestinoTelematica(), null);
			panelTelematica.add(getJbtnAnadirTodosInteresadosTelematica(), null);
			panelTelematica.add(getJbtnAnadirInteresadoTelematica(), null);
			panelTelematica.add(getJbtnQuitarInteresadoTelematica(), null);
			panelTelematica.add(getJbtnQuitarTodosInteresadosTelematica(), null);
	
			//	Listas de liquidaciones disponibles y seleccionadas
			listaFuenteModelTelematica = new SortedListModel();
			listaFuenteTelematica = new JList(listaFuenteModelTelematica);
			listaFuenteTelematica.addMouseListener(this);
	
			listaDestinoModelTelematica = new SortedListModel();
			listaDestinoTelematica = new JList(listaDestinoModelTelematica);
			listaDestinoTelematica.addMouseListener(this);
			
			JScrollPane scrollPaneFuenteTelematica = new JScrollPane(listaFuenteTelematica);
			scrollPaneFuenteTelematica.setSize(220, 160);
			scrollPaneFuenteTelematica.setLocation(20, 40);
			panelTelematica.add(scrollPaneFuenteTelematica);
	
			JScrollPane scrollPaneDestinoTelematica = new JScrollPane(listaDestinoTelematica);
			scrollPaneDestinoTelematica.setLocation(335, 40);
			scrollPaneDestinoTelematica.setSize(220, 160);
			panelTelematica.add(scrollPaneDestinoTelematica);
		}
		return panelTelematica;
	}	
	
	
	/**
	 * Activa o desactiva el panel de presentación presencial
	 * @param enable
	 * @param accion
	 */
	private void setEnabledPanelPresencial(boolean enable, JFrameModeloComun.Accion accion) {
		
		// JPanel.setEnabled does not propagate to child components, which is why each child is
		// enabled or disabled one by one below.
		getPanelPresencial().setEnabled(enable);
		getPanelSelectorImpreso().setEnabled(enable);
		getJbtnImpreso().setEnabled(enable);
		getJlblArchivo().setEnabled(enable);
		getJbtnAnadirTodosInteresadosPresencial().setEnabled(enable);
		getJbtnAnadirInteresadoPresencial().setEnabled(enable);
		getJbtnQuitarTodosInteresadosPresencial().setEnabled(enable);
		getJbtnQuitarInteresadoPresencial().setEnabled(enable);
		getJlblInteresadosFuentePresencial().setEnabled(enable);
		getJlblInteresadosDestinoPresencial().setEnabled(enable);
		
		// The lists themselves stay enabled; a disabled panel only greys their background, and
		// they are empty because nothing was loaded into them.
		if (enable) {
			listaFuentePresencial.setBackground(java.awt.Color.WHITE);
			listaDestinoPresencial.setBackground(java.awt.Color.WHITE);
		} else {
			listaFuentePresencial.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			listaDestinoPresencial.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}	
	
	/**
	 * Activa o desactiva el panel de presentación telemática
	 * @param enable
	 * @param accion
	 */
	private void setEnabledPanelTelematica(boolean enable, JFrameModeloComun.Accion accion) {
		
		// With no online interesados every filing is on paper, so the file selector is forced on
		// even if the in-person panel turned it off.
		if (!enable) {
			//Activar Impreso: No existen presentaciones telematicas luego todas son en papel
			getPanelSelectorImpreso().setEnabled(true);
			getJbtnImpreso().setEnabled(true);
		}

		getPanelTelematica().setEnabled(enable);
		getJbtnAnadirTodosInteresadosTelematica().setEnabled(enable);
		getJbtnAnadirInteresadoTelematica().setEnabled(enable);
		getJbtnQuitarTodosInteresadosTelematica().setEnabled(enable);
		getJbtnQuitarInteresadoTelematica().setEnabled(enable);
		getJlblInteresadosFuenteTelematica().setEnabled(enable);
		getJlblInteresadosDestinoTelematica().setEnabled(enable);
		
		if (enable) {
			listaFuenteTelematica.setBackground(java.awt.Color.WHITE);
			listaDestinoTelematica.setBackground(java.awt.Color.WHITE);
		} else {
			listaFuenteTelematica.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			listaDestinoTelematica.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * Establece la vista de borrador de presentación
	 */
	private void setVistaBorrador() {
		// Draft mode shows only the in-person panel: the window is cut from 628 to 400 pixels high
		// and the buttons move from y 560 to y 340, just below the in-person panel that ends at y
		// 330.
		getPanelTelematica().setVisible(false);
		//	Ajustar dimension de ventana y de botones
		this.setBounds(100, 100, 600, 400);
		getJbtnAceptar().setBounds(10, 340, 71, 23);
		getJbtnCancelar().setBounds(91, 340, 75, 23);
		//	Ajustar textos de leyendas
		getJlblInteresadosFuentePresencial().setText("Interesados:");
		getJlblInteresadosDestinoPresencial().setText("Interesados seleccionados borrador 650");
	}	
	

	
	/**
	 * @param titledBorder the titledBorder to set
	 */
	private void setTitledBorderPanelPresencial(final TitledBorder titledBorder) {
		this.titledBorderPanelPresencial = titledBorder;
	}
	
	/**
	 * @return the titledBorderPanelPresencial
	 */
	private TitledBorder getTitledBorderPanelPresencial() {
		return titledBorderPanelPresencial;
	}
	
	/**
	 * @param titledBorder the titledBorder to set
	 */
	private void setTitledBorderPanelTelematica(final TitledBorder titledBorder) {
		this.titledBorderPanelTelematica = titledBorder;
	}
	
	/**
	 * @return the titledBorderPanelTelematica
	 */
	private TitledBorder getTitledBorderPanelTelematica() {
		return titledBorderPanelTelematica;
	}	
	
	/**
	 * Boton examinar para ventana de archivo.
	 * @return
	 */
	public JButton getJbtnImpreso() {
		if (jbtnImpreso == null) {
			jbtnImpreso = new JButton("Examinar");
			// The action command is the key actionPerformed uses to tell the three dialog buttons
			// apart.
			jbtnImpreso.setActionCommand("impreso");
			jbtnImpreso.addActionListener(this);
			
			jbtnImpreso.setBounds(470, 23, 85, 23);
			jbtnImpreso.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		return jbtnImpreso;
	}
	
	/**
	 * @return the jlblArchivo
	 */
	private JLabel getJlblArchivo() {
		if (jlblArchivo == null) {
			jlblArchivo = new JLabel("Archivo:");
			jlblArchivo.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblArchivo.setBounds(10, 28, 46, 14);
		}
		return jlblArchivo;
	}
	
	/**
	 * @return the jtxfImpreso
	 */
	private JTextField getJtxfImpreso() {
		if (jtxfImpreso == null) {
			jtxfImpreso = new JTextField();
			// The path field is never editable; its text changes only through the file chooser or
			// setFicheroPdf.
			jtxfImpreso.setEnabled(false);
			jtxfImpreso.setBounds(56, 24, 412, 20);
			jtxfImpreso.setColumns(10);
		}
		return jtxfImpreso;
	}

	/**
	 * Panel donde se puede elegir la ruta del impreso a generar.
	 * 
	 * @return	JPanel	Panel donde se puede elegir la ruta del impreso a generar.
	 */
	private JPanel getPanelSelectorImpreso() {
		if (panelSelectorImpreso == null) {
			panelSelectorImpreso = new JPanel();
			// Sits at the top of the in-person panel; the source and destination labels start at y
			// 78 to leave room for it.
			panelSelectorImpreso.setBounds(5, 20, 565, 55);
			titledBorder = BorderFactory.createTitledBorder(null, "Impreso:", 0, 0, null, null);
			titledBorder.setTitleFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
			titledBorder.setTitleColor(Color.black);
			panelSelectorImpreso.setBorder(titledBorder);
			panelSelectorImpreso.setLayout(null);		
	
			panelSelectorImpreso.add(getJbtnImpreso(), null);
			panelSelectorImpreso.add(getJlblArchivo(), null);
			panelSelectorImpreso.add(getJtxfImpreso(), null);
		}
		return panelSelectorImpreso;
	}
	
	/**
	 * Dibuja el checkbox para seleccionar la presentacion 660.
	 * @return
	 */
	private JCheckBox getJchkModelo660() {
		if (jchkModelo660 == null) {
			jchkModelo660 = new JCheckBox("Modelo 660");
			// The 660 model is always on and cannot be unticked, so isModelo660 reports true after
			// any button event.
			jchkModelo660.setSelected(true);
			jchkModelo660.setEnabled(false);
			jchkModelo660.setBounds(10, 10, 156, 23);
		}
		return jchkModelo660;
	}
	
	/**
	 * Dibuja el checkbox para seleccionar la presentacion 650.
	 * @return
	 */
	public JCheckBox getJchkModelo650() {
		if (jchkModelo650 == null) {
			jchkModelo650 = new JCheckBox("Modelo 650");
			// Unlike 660 the user can untick this one, which drops the requirement of at least one
			// selected interesado on Aceptar.
			jchkModelo650.setSelected(true);
			jchkModelo650.setBounds(10, 30, 156, 23);
		}
		return jchkModelo650;
	}
	
	/**
	 * Devuelve la leyenda del panel superior izquierdo de la ventana
	 * @return
	 */
	private JLabel getJlblInteresadosFuentePresencial() {
		if (jlblInteresadosFuentePresencial == null) {
			// setVistaBorrador replaces this text and the destination label's text in draft mode.
			jlblInteresadosFuentePresencial = new JLabel("Liquidaciones presentación presencial");
			jlblInteresadosFuentePresencial.setSize(225, 14);
			jlblInteresadosFuentePresencial.setLocation(24, 78);
		}
		return jlblInteresadosFuentePresencial;
	}	
	
	
	/**
	 * Devuelve la leyenda del panel superior derecho de la ventana
	 * @return
	 */
	private JLabel getJlblInteresadosDestinoPresencial() {
		if (jlblInteresadosDestinoPresencial == null) {
			jlblInteresadosDestinoPresencial = new JLabel("Liquidaciones seleccionadas");
			jlblInteresadosDestinoPresencial.setSize(217, 14);
			jlblInteresadosDestinoPresencial.setLocation(338, 78);
		}
		return jlblInteresadosDestinoPresencial;
	}	
	

	
	/**
	 * Boton que añade todas las liquidaciones a presentar en la lista de presentación presencial
	 * @return
	 */
	private JButton getJbtnAnadirTodosInteresadosPresencial() {
		if(jbtnAnadirTodosInteresadosPresencial == null) {
			jbtnAnadirTodosInteresadosPresencial = new JButton(">>");
			jbtnAnadirTodosInteresadosPresencial.setLocation(252, 110);
			jbtnAnadirTodosInteresadosPresencial.setSize(71, 23);
			// Each transfer button gets its own small listener class instead of an action command,
			// so these clicks never reach the dialog's actionPerformed.
			jbtnAnadirTodosInteresadosPresencial.addActionListener(new AddListenerAllPresencial());
		}
		return jbtnAnadirTodosInteresadosPresencial;
	}	
	
	/**
	 * Boton que añade las liquidaciones seleccionadas a presentar en la lista de presentación presencial
	 * @return
	 */
	private JButton getJbtnAnadirInteresadoPresencial() {
		if(jbtnAnadirInteresadoPresencial == null) {
			jbtnAnadirInteresadoPresencial = new JButton(">");
			jbtnAnadirInteresadoPresencial.setLocation(252, 144);
			jbtnAnadirInteresadoPresencial.setSize(71, 23);
			jbtnAnadirInteresadoPresencial.addActionListener(new AddListenerPresencial());
		}
		return jbtnAnadirInteresadoPresencial;
	}	
	
	/**
	 * Boton que quita las liquidaciones seleccionadas a presentar en la lista de presentación presencial
	 * @return
	 */
	private JButton getJbtnQuitarInteresadoPresencial() {
		if(jbtnQuitarInteresadoPresencial == null) {
			jbtnQuitarInteresadoPresencial = new JButton("<");
			jbtnQuitarInteresadoPresencial.setLocation(252, 178);
			jbtnQuitarInteresadoPresencial.setSize(71, 23);
			jbtnQuitarInteresadoPresencial.addActionListener(new RemoveListenerPresencial());
		}
		return jbtnQuitarInteresadoPresencial;
	}	
	
	/**
	 * Boton que quita todas las liquidaciones de la lista de presentación presencial.
	 * @return
	 */
	private JButton getJbtnQuitarTodosInteresadosPresencial() {
		if(jbtnQuitarTodosInteresadosPresencial == null) {
			jbtnQuitarTodosInteresadosPresencial = new JButton("<<");
			jbtnQuitarTodosInteresadosPresencial.setLocation(252, 212);
			jbtnQuitarTodosInteresadosPresencial.setSize(71, 23);
			jbtnQuitarTodosInteresadosPresencial.addActionListener(new RemoveListenerAllPresencial());
		}
		return jbtnQuitarTodosInteresadosPresencial;
	}	
	
	/**
	 * Devuelve la leyenda del panel inferior izquierdo de la ventana
	 * @return
	 */
	private JLabel getJlblInteresadosFuenteTelematica() {
		if (jlblInteresadosFuenteTelematica == null) {
			jlblInteresadosFuenteTelematica = new JLabel("Liquidaciones presentación telemática");
			jlblInteresadosFuenteTelematica.setSize(225, 14);
			jlblInteresadosFuenteTelematica.setLocation(24, 23);
		}
		return jlblInteresadosFuenteTelematica;
	}	
	
	
	/**
	 * Devuelve la leyenda del panel inferior derecho de la ventana
	 * @return
	 */
	private JLabel getJlblInteresadosDestinoTelematica() {
		if (jlblInteresadosDestinoTelematica == null) {
			jlblInteresadosDestinoTelematica = new JLabel("Liquidaciones seleccionadas");
			jlblInteresadosDestinoTelematica.setSize(217, 14);
			jlblInteresadosDestinoTelematica.setLocation(338, 23);
		}
		return jlblInteresadosDestinoTelematica;
	}	
	

	
	/**
	 * Boton que añade todas las liquidaciones a presentar en la lista de presentación telematica
	 * @return	JButton 	Añade todas las liquidaciones a presentar en la lista de presentación telematica
	 */
	private JButton getJbtnAnadirTodosInteresadosTelematica() {
		if(jbtnAnadirTodosInteresadosTelematica == null) {
			jbtnAnadirTodosInteresadosTelematica = new JButton(">>");
			jbtnAnadirTodosInteresadosTelematica.setLocation(252, 56);
			jbtnAnadirTodosInteresadosTelematica.setSize(71, 23);
			jbtnAnadirTodosInteresadosTelematica.addActionListener(new AddListenerAllTelematica());
		}
		return jbtnAnadirTodosInteresadosTelematica;
	}	

	/**
	 * Boton que añade las liquidaciones seleccionadas a presentar en la lista de presentación telematica
	 * @return	JButton 	Añade las liquidaciones seleccionadas a presentar en la lista de presentación telematica
	 */
	private JButton getJbtnAnadirInteresadoTelematica() {
		if(jbtnAnadirInteresadoTelematica == null) {
			jbtnAnadirInteresadoTelematica = new JButton(">");
			jbtnAnadirInteresadoTelematica.setLocation(252, 90);
			jbtnAnadirInteresadoTelematica.setSize(71, 23);
			jbtnAnadirInteresadoTelematica.addActionListener(new AddListenerTelematica());
		}
		return jbtnAnadirInteresadoTelematica;
	}

	/**
	 * Boton que quita las liquidaciones seleccionadas a presentar en la lista de presentación telematica
	 * @return	JButton 	Quita las liquidaciones seleccionadas a presentar en la lista de presentación telematica
	 */
	private JButton getJbtnQuitarInteresadoTelematica() {
		if(jbtnQuitarInteresadoTelematica == null) {
			jbtnQuitarInteresadoTelematica = new JButton("<");
			jbtnQuitarInteresadoTelematica.setLocation(252, 124);
			jbtnQuitarInteresadoTelematica.setSize(71, 23);
			jbtnQuitarInteresadoTelematica.addActionListener(new RemoveListenerTelematica());
		}
		return jbtnQuitarInteresadoTelematica;
	}
	
	/**
	 * Boton que quita todas las liquidaciones de la lista de presentación telematica
	 * @return	JButton 	Quita todas las liquidaciones de la lista de presentación telematica
	 */
	private JButton getJbtnQuitarTodosInteresadosTelematica() {
		if(jbtnQuitarTodosInteresadosTelematica == null) {
			jbtnQuitarTodosInteresadosTelematica = new JButton("<<");
			jbtnQuitarTodosInteresadosTelematica.setLocation(252, 158);
			jbtnQuitarTodosInteresadosTelematica.setSize(71, 23);
			jbtnQuitarTodosInteresadosTelematica.addActionListener(new RemoveListenerAllTelematica());
		}
		return jbtnQuitarTodosInteresadosTelematica;
	}	
	
	/**
	 * Boton Aceptar.
	 * @return
	 */
	private JButton getJbtnAceptar() {
		if(jbtnAceptar == null) {
			jbtnAceptar = new JButton("Aceptar");
			// Placed under the online panel, which ends at y 550; setVistaBorrador moves both
			// buttons up when that panel is hidden.
			jbtnAceptar.setBounds(10, 560, 71, 23);
			jbtnAceptar.setActionCommand("aceptar");
			jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnAceptar.addActionListener(this);
		}
		return jbtnAceptar;
	}	
	
	/**
	 * Boton Cancelar.
	 * @return
	 */
	private JButton getJbtnCancelar() {
		if(jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setBounds(91, 560, 75, 23);
			jbtnCancelar.setActionCommand("cancelar");
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}
	
	/**
	 * Separa a los interesados segun el tipo de pago: Presencial o Telematica 
	 * @param interesados Interesados a separar
	 */
	private void separarInteresadosSegunPresentacion(List<Interesado> interesados) {
		// An empty or null input leaves both lists null, which disables both panels in the
		// constructor.
		if((interesados == null) || (interesados.size() == 0)) {
			return;}
		
		for(Interesado i : interesados) {			
			// The two tests are separate ifs, not if/else, so an interesado whose payment form
			// passes both lands in both lists and one that passes neither is left out of both.
			if(PASucesionesUtils.isFormaPagoCedidosPresencial(i.getDatosLiquidacion660().getFormaPago())) {
				
				// Each list is created on first use, so null keeps meaning "nobody for this
				// presentation".
				if(interesadosPresencial == null) {
					interesadosPresencial = new ArrayList<Interesado>(); 
				}
				
				interesadosPresencial.add(i);
			}
			if(PASucesionesUtils.isFormaPagoCedidosPresTelematica(i.getDatosLiquidacion660().getFormaPago())) {
				
				if(interesadosTelematica == null) {
					interesadosTelematica = new ArrayList<Interesado>(); 
				}
				
				interesadosTelematica.add(i);
			}
		}
	}
	
	/**
	 * Separa a los interesados segun el tipo de pago: Presencial (Presentacion de borrador) 
	 * @param interesados Interesados a separar
	 */
	private void separarInteresadosSegunBorrador(List<Interesado> interesados) {
		if((interesados == null) || (interesados.size() == 0)) {
			return;}
		
		// Null or empty input returns before this point and leaves the in-person list null,
		// disabling the in-person panel.
		if(interesadosPresencial == null) {
			interesadosPresencial = new ArrayList<Interesado>(); 
		}
		
		interesadosPresencial.addAll(interesados);
	}
	
	/** Carga los datos de los interesados en la lista de presencial
	 * 
	 * @param interesadosPresencial
	 */
	private void cargarInteresadosPresencial(List<Interesado> interesadosPresencial) {
		// Called both on startup and by the add-all and remove-all actions to rebuild the source
		// list from the full list.
		if(interesadosPresencial == null || interesadosPresencial.size() == 0) {
			return;
		}

		for(Interesado i : interesadosPresencial) {
			// Each entry is "NIF Name", e.g. "12345678Z Ana"; the getInteresadosSeleccionado*
			// methods later cut the NIF back out of these strings, and two interesados with the
			// same NIF and name collapse into one entry in the sorted set.
			addElementosListaFuentePresencial(new String [] {
					i.getContribuyente().getPersona().getDatosPersonales().getNif() + " " +
					i.getContribuyente().getPersona().getDatosPersonales().getNombre()});
		}
	}
	
	/** Carga los datos de los interesados en la lista de telematica
	 * 
	 * @param interesadosTelematica
	 */
	private void cargarInteresadosTelematica(List<Interesado> interesadosTelematica) {
		if(interesadosTelematica == null || interesadosTelematica.size() == 0) {
			return;
		}

		for(Interesado i : interesadosTelematica) {
			addElementosListaFuenteTelematica(new String [] {
					i.getContribuyente().getPersona().getDatosPersonales().getNif() + " " +
					i.getContribuyente().getPersona().getDatosPersonales().getNombre()});
		}
	}	
	
	/** 
	 * Accion que se realiza cuando se examina, acepta o cancela desde el dialogo
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {

		//	Si se marca el check 660 se selecciona. Si se desmarca el check se deseleccionada 
		if(jchkModelo660.isSelected()) { 
			modelo660 = true;
		} else {
			modelo660 = false;
		}

		// Read before the command is checked, so even Examinar and Cancelar update the model
		// flags.
		if(jchkModelo650.isSelected()) { 
			modelo650 = true;
		} else {
			modelo650 = false;
		}		
		
		if("impreso".equals(e.getActionCommand())) {
			final JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(false);
			// Opens the chooser on the path already shown in the text field.
			fc.setSelectedFile(new File(jtxfImpreso.getText()));
			fc.addChoosableFileFilter(new FileFilter() {
				public String getDescription() {
					return "Portable Document Format (PDF)";
				}
				// Directories must be accepted so the user can browse into them; files are matched
				// on a lower-cased ".pdf" suffix.
				public boolean accept(final File file) {
					if(file.isDirectory()) {
						return true;
					} else {    
						return file.getName().toLowerCase().endsWith(".pdf");
					}
				}
			});
	
			// A save dialog, so the user can type the name of a file that does not exist yet.
			final int resultado = fc.showSaveDialog(this);
			if(resultado == JFileChooser.APPROVE_OPTION) {
				if(fc.getSelectedFile() != null) {
					String fich = fc.getSelectedFile().getAbsolutePath();
					// This suffix check is case-sensitive: "informe" becomes "informe.pdf", and a
					// name ending in ".PDF" also gets ".pdf" appended.
					if(!fich.endsWith(".pdf")) {
						fich += ".pdf";
					}
					ficheroPdf = new File(fich);
					jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
				}
			}
		}
		else if("aceptar".equals(e.getActionCommand())) {
			// Checks run in a fixed order and stop at the first failure, leaving the dialog open:
			// file, then model, then 650 selection, then overlap.
			if(ficheroPdf == null) {
				JOptionPane.showMessageDialog(this, "<html>Debe indicar el nombre del archivo en <i>Impreso</i>.</html>",
						"Nombre del fichero obligatorio", JOptionPane.ERROR_MESSAGE);
				return;
			}else  if((!jchkModelo650.isSelected() && !jchkModelo660.isSelected())){
				JOptionPane.showMessageDialog(this, "<html>No ha seleccionado ningún modelo", "", JOptionPane.ERROR_MESSAGE);
				return;
			}else if (jchkModelo650.isSelected() && (getInteresadosSeleccionadosPresencial()==null || getInteresadosSeleccionadosPresencial().size() == 0) && (getInteresadosSeleccionadosTelematica()==null || getInteresadosSeleccionadosTelematica().size() == 0)) {
				JOptionPane.showMessageDialog(this, "<html>No ha seleccionado ningún interesado para el modelo 650", "", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// Rejects the accept when the same "NIF Name" entry sits in both destination lists.
			if (!comprobarSeleccionLiquidacionesPresentacion()) {
				JOptionPane.showMessageDialog(this, "<html>No puede seleccionar la misma liquidación para ambas presentaciones", "", JOptionPane.ERROR_MESSAGE);
				return;				
			}
				
			accion = ACCION_ACEPTAR;
			// Hiding the modal dialog returns control to the code that showed it, which then reads
			// getAccion.
			setVisible(false);
		}
		else if("cancelar".equals(e.getActionCommand())) {
			// Cancel only sets the result; the file and the selections stay as they were.
			accion = ACCION_CANCELAR;
			setVisible(false);
		}
	}
	
	/**
	 * Comprueba que la presentacion telematica y presencial no posean la misma liquidacion
	 * @return true si no existe liquidacion igual.
	 */
	private boolean comprobarSeleccionLiquidacionesPresentacion() {
		
		// Compares the full display strings; each getElementAt call copies the sorted set to an
		// array, so the cost grows with the square of the list size.
		for (int i = 0 ; i < listaDestinoModelPresencial.getSize(); i++) {
			if (listaDestinoModelTelematica.contains(listaDestinoModelPresencial.getElementAt(i))) {
				return false;			
			}
		}
		return true;
	}
	
	
	/**
	 * @return the modelo660
	 */
	public boolean isModelo660() {
		return modelo660;
	}
	
	/**
	 * @return the modelo650
	 */
	public boolean isModelo650() {
		return modelo650;
	}	
	
		
	/**
	 * @return the ficheroPdf
	 */
	public File getFicheroPdf() {
		return ficheroPdf;
	}
	
	/**
	 * @param ficheroPdf the fichero pdf a guardar
	 */
	public void setFicheroPdf(final File ficheroPdf) {
		// A null argument is ignored and keeps any file already chosen; otherwise ".pdf" is added
		// the same case-sensitive way as in the chooser.
		if(ficheroPdf != null) {
			String fich = ficheroPdf.getAbsolutePath();
			if(!fich.endsWith(".pdf")) {
				fich += ".pdf";
			}
			this.ficheroPdf = new File(fich);
			// Relies on the text field having been built by the constructor; a caller that hides
			// the selector panel must supply the file here, or Aceptar will keep failing.
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}
	
	/**
	 * Devuelve el NIF de los interesados seleccionados para presentacion presencial
	 * @return 	List<String> Interesados seleccionados de presentación presencial
	 */
	public List<String> getInteresadosSeleccionadosPresencial() {
		
		// Rebuilt from the destination model on every call, so the result reflects the list at
		// that moment and is never null.
		interesadosSeleccionadosPresencial = new ArrayList<String>();
		
		if (listaDestinoPresencial != null && listaDestinoPresencial.getModel().getSize() > 0) {
			for (int i = 0 ; i < listaDestinoPresencial.getModel().getSize(); i++) {
				// Takes the first 9 characters of "NIF Name": "12345678Z Ana" gives "12345678Z";
				// StringUtils.substring cuts at the end of shorter strings, and a shorter NIF
				// would pull in the space and the start of the name.
				interesadosSeleccionadosPresencial.add(StringUtils.substring(listaDestinoPresencial.getModel().getElementAt(i).toString(), 0, 9));
			}
		}
		
		return interesadosSeleccionadosPresencial;
	}
	
	/**
	 * Existen interesados seleccionados para presentacion presencial
	 * @return 	boolean 	Devuelve si existen interesados seleccionados en la lista de presentación presencial
	 */
	public boolean existenInteresadosPresentacionPresencial() {
		// Each getter call here rebuilds the list, so this reads the destination model twice.
		return (getInteresadosSeleccionadosPresencial() != null && getInteresadosSeleccionadosPresencial().size() > 0); 
	}
	
	/**
	 * Devuelve el NIF de los interesados seleccionados para presentacion telematica
	 * @return 	List<String> Interesados seleccionados de presentación telematica
	 */
	public List<String> getInteresadosSeleccionadosTelematica() {
		
		interesadosSeleccionadosTelematica = new ArrayList<String>();
		
		if (listaDestinoTelematica != null && listaDestinoTelematica.getModel().getSize() > 0) {
			for (int i = 0 ; i < listaDestinoTelematica.getModel().getSize(); i++) {
				interesadosSeleccionadosTelematica.add(StringUtils.substring(listaDestinoTelematica.getModel().getElementAt(i).toString(), 0, 9));
			}
		}
		
		return interesadosSeleccionadosTelematica;
	}
	
	/**
	 * Existen interesados seleccionados para presentacion telematica
	 * @return 	boolean 	Devuelve si existen interesados seleccionados en la lista de presentación telematica
	 */
	public boolean existenInteresadosPresentacionTelematica() {
		return (getInteresadosSeleccionadosTelematica() != null && getInteresadosSeleccionadosTelematica().size() > 0); 
	}	
	
	@Override
	public void mouseEntered(MouseEvent e) {
	}	

	@Override
	public void mouseExited(MouseEvent e) {
		
	}
	

	@Override
	public void mousePressed(MouseEvent e) {
	}
	
	
	@Override
	public void mouseReleased(MouseEvent e) {
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// Only the list that received the double click moves its selection. Each move clears its
		// own list's selection.
		if(e.getClickCount() == 2) {
			// Once a double click fires, a third fast click gets a click count of 3 and is
			// ignored.
			if(e.getSource() == listaFuentePresencial && !listaFuentePresencial.isSelectionEmpty()) {
				anadirSeleccionPresencial();
			} if(e.getSource() == listaDestinoPresencial && !listaDestinoPresencial.isSelectionEmpty()) {
				quitarSeleccionPresencial();
			}  if(e.getSource() == listaFuenteTelematica && !listaFuenteTelematica.isSelectionEmpty()) {
				anadirSeleccionTelematica();
			} if(e.getSource() == listaDestinoTelematica && !listaDestinoTelematica.isSelectionEmpty()) {
				quitarSeleccionTelematica();
			}			
		}
	}
	
	/**
	 * Compare with ACCION_ACEPTAR or ACCION_CANCELAR after the modal dialog returns.
	 */
	public int getAccion() {
		return accion;
	}	
	

	private void RellenarListaModel(SortedListModel model, Object[] newValues)
	{
		// The array version adds everything with one change event; the ListModel version below
		// adds element by element.
		model.addAll(newValues);
	}
	
	
	public void addElementosListaFuentePresencial(Object[] newValue) {
		RellenarListaModel(listaFuenteModelPresencial, newValue);
	}
	
	public void addElementosListaFuenteTelematica(Object[] newValue) {
		RellenarListaModel(listaFuenteModelTelematica, newValue);
	}	
	
	
	/**
	 * Añade todos las liquidaciones cargadas a la lista de interesados a presentar presencial
	 */
	private void anadirTodosPresencial() {
		// Both lists are cleared and the source is refilled from the full in-person list before
		// copying, so the destination ends with every entry whatever was moved before; if that
		// list is null both lists end empty.
		limpiarListaDestinoModelPresencial();
		limpiarListaFuenteModelPresencial();
	
		cargarInteresadosPresencial(interesadosPresencial);
	
		addElementosListaDestinoPresencial(listaFuenteModelPresencial);
		// The source is cleared only after its contents were copied into the destination.
		limpiarListaFuenteModelPresencial();
		listaFuentePresencial.getSelectionModel().clearSelection();
	}	

	/**
	 * Añade todos las liquidaciones cargadas a la lista de interesados a presentar telematica
	 */
	private void anadirTodosTelematica() {
		limpiarListaDestinoModelTelematica();
		limpiarListaFuenteModelTelematica();
	
		cargarInteresadosTelematica(interesadosTelematica);
	
		addElementosListaDestinoTelematica(listaFuenteModelTelematica);
		limpiarListaFuenteModelTelematica();
		listaFuenteTelematica.getSelectionModel().clearSelection();
	}	
	
	
	public void addElementosListaDestinoPresencial(ListModel newValue) {
		RellenarListaModel(listaDestinoModelPresencial, newValue);
	}
	
	public void addElementosListaDestinoTelematica(ListModel newValue) {
		RellenarListaModel(listaDestinoModelTelematica, newValue);
	}	
	
	
	private void RellenarListaModel(SortedListModel model, ListModel newValues)
	{
		// Each element goes through add, which drops duplicates and fires an event only for new
		// entries.
		int size = newValues.getSize();
		for (int i = 0; i < size; i++)
		{
			model.add(newValues.getElementAt(i));
		}
	}
	
	public void limpiarListaFuenteModelPresencial()
	{
		listaFuenteModelPresencial.clear();
	}	
	
	public void limpiarListaFuenteModelTelematica()
	{
		listaFuenteModelTelematica.clear();
	}	
	
	public void limpiarListaDestinoModelPresencial()
	{
		listaDestinoModelPresencial.clear();
	}
	
	public void limpiarListaDestinoModelTelematica()
	{
		listaDestinoModelTelematica.clear();
	}
	
	/** Pone el panel de selección de archivo en estado visible o no visible.
	 * 
	 * @param visible
	 */
	public void setVisibilidadPanelSelector(boolean visible) {
		getPanelSelectorImpreso().setVisible(visible);
		
	}	
	
	
	private class AddListenerAllPresencial implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			anadirTodosPresencial();
		}
	}
	
	private class AddListenerPresencial implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			anadirSeleccionPresencial();
		}
	}
	
	private class AddListenerAllTelematica implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			anadirTodosTelematica();
		}
	}
	
	private class AddListenerTelematica implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			anadirSeleccionTelematica();
		}
	}
	
	private class RemoveListenerPresencial implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			quitarSeleccionPresencial();
		}
	}
	
	private class RemoveListenerAllPresencial implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			quitarTodosInteresadosPresencial();
		}
	}	
	
	private class RemoveListenerTelematica implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			quitarSeleccionTelematica();
		}
	}
	
	private class RemoveListenerAllTelematica implements ActionListener
	{
		public void actionPerformed(ActionEvent anEvent)
		{
			quitarTodosInteresadosTelematica();
		}
	}	
	
	
	private void anadirSeleccionPresencial()
	{
		// The values are read before being removed from the source; adding to the destination does
		// not change the source selection, so the removal step reads the same values again.
		Object[] selected = listaFuentePresencial.getSelectedValues();
		addElementosListaDestinoPresencial(selected);
		borrarElementoFuenteSeleccionadoPresencial();
	}
	
	private void anadirSeleccionTelematica()
	{
		Object[] selected = listaFuenteTelematica.getSelectedValues();
		addElementosListaDestinoTelematica(selected);
		borrarElementoFuenteSeleccionadoTelematica();
	}	
	
	public void addElementosListaDestinoPresencial(Object[] newValue) {
		RellenarListaModel(listaDestinoModelPresencial, newValue);
	}
	
	public void addElementosListaDestinoTelematica(Object[] newValue) {
		RellenarListaModel(listaDestinoModelTelematica, newValue);
	}	
	

	
	
	private void borrarElementoFuenteSeleccionadoPresencial() {
		Object[] selected = listaFuentePresencial.getSelectedValues();
		// Removal is by value from a set, so the reverse order has no effect on the result.
		for (int i = selected.length - 1; i >= 0; --i)
		{
			listaFuenteModelPresencial.removeElement(selected[i]);
		}
		listaFuentePresencial.getSelectionModel().clearSelection();
	}
	
	private void borrarElementoFuenteSeleccionadoTelematica() {
		Object[] selected = listaFuenteTelematica.getSelectedValues();
		for (int i = selected.length - 1; i >= 0; --i)
		{
			listaFuenteModelTelematica.removeElement(selected[i]);
		}
		listaFuenteTelematica.getSelectionModel().clearSelection();
	}	
	
	private void quitarSeleccionPresencial()
	{
		Object[] selected = listaDestinoPresencial.getSelectedValues();
		addElementosListaFuentePresencial(selected);
		borrarElementoDestinoSeleccionadoPresencial();
	}
	
	
	/**
	 * Moves the given values back to the source instead of the current destination selection.
	 */
	private void quitarSeleccionPresencial(Object[] selectedTelematica) {
		addElementosListaFuentePresencial(selectedTelematica);
		borrarElementoDestinoSeleccionadoPresencial(selectedTelematica);
	}		
	
	private void quitarSeleccionTelematica()
	{
		Object[] selected = listaDestinoTelematica.getSelectedValues();
		addElementosListaFuenteTelematica(selected);
		borrarElementoDestinoSeleccionadoTelematica();
	}
	
	private void quitarSeleccionTelematica(Object[] selectedPresencial) {
		addElementosListaFuenteTelematica(selectedPresencial);
		borrarElementoDestinoSeleccionadoTelematica(selectedPresencial);
	}		
	
	
	private void borrarElementoDestinoSeleccionadoPresencial() {
		Object[] selected = listaDestinoPresencial.getSelectedValues();
		for (int i = selected.length - 1; i >= 0; --i)
		{
			listaDestinoModelPresencial.removeElement(selected[i]);
		}
		listaDestinoPresencial.getSelectionModel().clearSelection();
	}
	
	/**
	 * Removes the given values rather than reading the list's selection, then clears the selection
	 * anyway.
	 */
	private void borrarElementoDestinoSeleccionadoPresencial(Object[] selected) {
		for (int i = selected.length - 1; i >= 0; --i)
		{
			listaDestinoModelPresencial.removeElement(selected[i]);
		}
		listaDestinoPresencial.getSelectionModel().clearSelection();
	}		
	
	private void borrarElementoDestinoSeleccionadoTelematica() {
		Object[] selected = listaDestinoTelematica.getSelectedValues();
		for (int i = selected.length - 1; i >= 0; --i)
		{
			listaDestinoModelTelematica.removeElement(selected[i]);
		}
		listaDestinoTelematica.getSelectionModel().clearSelection();
	}	
	
	private void borrarElementoDestinoSeleccionadoTelematica(Object[] selected) {
		for (int i = selected.length - 1; i >= 0; --i)
		{
			listaDestinoModelTelematica.removeElement(selected[i]);
		}
		listaDestinoTelematica.getSelectionModel().clearSelection();
	}	
	
	private void quitarTodosInteresadosPresencial()
	{
		// Rather than moving entries back, both lists are emptied and the source is rebuilt from
		// the full in-person list, which also restores entries no longer shown anywhere.
		listaDestinoModelPresencial.clear();
		listaFuenteModelPresencial.clear();
		cargarInteresadosPresencial(interesadosPresencial);	
		listaDestinoPresencial.getSelectionModel().clearSelection();
	}	
	
	private void quitarTodosInteresadosTelematica()
	{
		listaDestinoModelTelematica.clear();
		listaFuenteModelTelematica.clear();
		cargarInteresadosTelematica(interesadosTelematica);	
		listaDestinoTelematica.getSelectionModel().clearSelection();
	}
	
	
	/**
	 * A list model over a TreeSet: entries are kept in natural (String) order, and adding an entry
	 * already present does nothing.
	 */
	class SortedListModel extends AbstractListModel 
	{


		private static final long serialVersionUID = 1L;
		 
		
		/**
		 * Elements must be mutually comparable and not null, as a TreeSet with natural ordering
		 * throws on null or incompatible elements.
		 */
		SortedSet<Object> model;
	 
		public SortedListModel() 
		{
		    model = new TreeSet<Object>();
		}
	 
	 
		public int getSize() 
		{
		    return model.size();
		}
	 
		public Object getElementAt(int index) 
		{
		    // Builds a new array from the whole set on every call, so an indexed read costs time
		    // proportional to the list size.
		    return model.toArray()[index];
		}
	 
		public void add(Object element) 
		{
		    // The change event fires only when the set really gained the element.
		    if (model.add(element)) 
		    {
		    	fireContentsChanged(this, 0, getSize());
		    }
		}
	 
		public void addAll(Object elements[]) 
		{
			// Fires a change event even when every element was already present.
			Collection<Object> c = Arrays.asList(elements);
		    model.addAll(c);
		    fireContentsChanged(this, 0, getSize());
		}
	 
		public void clear() 
		{
		    model.clear();
		    // Fired after clearing, so the reported range is 0 to 0.
		    fireContentsChanged(this, 0, getSize());
		}
	 
		public boolean contains(Object element) 
		{
		    return model.contains(element);
		}
	 
		public Object firstElement() 
		{
		    // TreeSet.first and last throw NoSuchElementException on an empty model.
		    return model.first();
		}
	 
		public Iterator<?> iterator() 
		{
		    return model.iterator();
		}
	 
		public Object lastElement()
		{
		    return model.last();
		}
	 
		public boolean removeElement(Object element) 
		{
		    // Returns false and fires nothing when the element was not in the set.
		    boolean removed = model.remove(element);
		    if (removed) 
		    {
		    	fireContentsChanged(this, 0, getSize());
		    }
		    return removed;
		}
	}


}
