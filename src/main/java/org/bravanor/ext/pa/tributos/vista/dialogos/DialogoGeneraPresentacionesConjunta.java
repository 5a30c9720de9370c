/*
 * Modal Swing dialog in which the user moves declaration identifiers from a filtered source list
 * to a destination list to build a joint telematic submission. The constructor copies the given
 * declarations, builds the panels and fills the source list. It then blocks in setVisible(true)
 * until Aceptar, Cancelar or closing the window hides the dialog, after which the caller reads
 * getAccion() and getInteresadosSeleccionadosTelematica(). The working list
 * declaracionesTelematicaCopia holds the declarations not yet moved: moving identifiers out of the
 * source removes them from it, moving them back restores them, and accionFiltrado() narrows it by
 * the period, result-type and state combos. Most changes end in
 * cargarInteresadosTelematica(accionFiltrado()), which relies on accionFiltrado() clearing the
 * source model before the identifiers are appended again.
 */
package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Acts as its own listener for Aceptar and Cancelar, for clicks on both lists and for the three
 * filter combos; the four arrow buttons use the inner listener classes instead.
 */
public class DialogoGeneraPresentacionesConjunta extends JDialog implements ActionListener, MouseListener, ItemListener {

	private static final long serialVersionUID = 1L;
	/**Cantidad máxima de declaraciones permitidas en la presentación*/
	private int cantidadMaximaDeclaraciones = 0;
	/**Estado de las declaraciones*/
	private static final String PRESENTADA = "Presentadas";
	/**
	 * Compared with the Estado combo's selected text in accionFiltrado(); PRESENTADA keeps
	 * declarations that have a print date, while this value keeps those without one.
	 */
	private static final String NO_PRESENTADA = "No presentadas";
	/**
	 * A declaration whose period equals this value is shown with '-' in the Período detail label
	 * instead of its code.
	 */
	private static final String PERIODO_ANUAL = "0A";
	/**
	 * Checked only for the period and result-type combos, against their item list sizes: with 2
	 * items the combo is disabled, with 3 it stays editable; the state combo is never disabled.
	 */
	private static final int MINIMO_CANTIDAD_ITEM = 3;//El mínimo de items para que el combo esté habilitado
	/**Panel base*/
	private final JPanel contentPanel = new JPanel();
	/**TitleBorder Filtro consulta*/
	private TitledBorder titleBorderFiltros;
	/**TitledBorder de los paneles telemática e información*/
	private TitledBorder titledBorder;
	/**TitledBorder Panel telemática*/
	private TitledBorder titledBorderPanelTelematica;
	/**Panel con el filtrado de declaraciones*/
	private JPanel panelFiltros = null;
	/**Panel de presentación colectiva*/
	private JPanel panelTelematica = null;
	/**Panel de información de la declaración seleccionada*/
	private JPanel panelInformacionDeclaracionSeleccionada = null;
	/**Lista de interesados seleccionados para presentación telemática*/
	private List<String> interesadosSeleccionadosTelematica = null;
	/**Declaraciones que se generarán presentación electrónica*/
	private List<DeclaracionBaseTributos> declaracionesTelematica;
	/**Declaraciones seleccionadas para generar presentación colectiva*/
	private List<DeclaracionBaseTributos> declaracionesTelematicaSeleccionados;
	/**Copia de declaraciones*/
	private List<DeclaracionBaseTributos> declaracionesTelematicaCopia = null;
	//Accion realizada en el dialogo
	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	/**
	 * Starts as cancel, so closing the window through its title bar, which hides a JDialog by
	 * default, is reported as a cancel.
	 */
	private int accion = ACCION_CANCELAR;
	public static String ACEPTAR_ACCION = "aceptar";
	public static String CANCELAR_ACCION = "cancelar";
	//Listas
	private JList listaFuenteTelematica;
	private JList listaDestinoTelematica;
	//Modelos
	private SortedListModel listaDestinoModelTelematica;
	private SortedListModel listaFuenteModelTelematica;
	//Labels
	private JLabel jlblInteresadosFuenteTelematica = null;
	private JLabel jlblInteresadosDestinoTelematica = null;
	//Botones
	private JButton jbtnAnadirTodosInteresadosTelematica = null;
	private JButton jbtnAnadirInteresadoTelematica = null;
	private JButton jbtnQuitarInteresadoTelematica = null;
	private JButton jbtnQuitarTodosInteresadosTelematica = null;
	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;
	//Rellena Label con información de la declaración seleccionada
	private JLabel jlblNifTitulo = null;
	private JLabel jlblNif = null;
	private JLabel jlblNombreTitulo = null;
	private JLabel jlblNombre = null;
	private JLabel jlblFechaImpresionTitulo = null;
	private JLabel jlblFechaImpresion = null;
	private JLabel jlblTipoResultadoTitulo = null;
	private JLabel jlblTipoResultado = null;
	private JLabel jlblJustificanteComplementariaSustitutivaTitulo = null;
	private JLabel jlblJustificanteComplementariaSustitutiva = null;
	private JLabel jlblImporteTitulo = null;
	private JLabel jlblImporte = null;
	private JLabel jlblFormaPagoTitulo = null;
	private JLabel jlblFormaPago = null;
	private JLabel jlblPeriodoTitulo = null;
	private JLabel jlblPeriodo = null;
	//Combo para Filtro Búsqueda
	private JLabel jlblFiltroPeriodo = null;
	private JComboBox jcmbFiltroPeriodo = null;
	private List<Item> itemPeriodo = null;
	private JLabel jlblFiltroTipoResultado = null;
	private JComboBox jcmbFiltroTipoResultado = null;
	private List<Item> itemTipoResultado = null;
	private JLabel jlblFiltroTipoEmitida = null;
	private JComboBox jcmbFiltroEmitida = null;
	private List<Item> itemTipoEmitida = null;
	private boolean estadoListener = true;
	
	private JLabel jlblTotalDeclaracionesTitulo;
	/**Total de declaraciones*/
	private JLabel jlblTotalDeclaraciones = null;
	
	/**
	 * Shared by all instances of the dialog; formats the print date in the short style of
	 * FechaUtils.LOCALE_POR_DEFECTO.
	 */
	static DateFormat sdf = DateFormat.getDateInstance(DateFormat.SHORT,FechaUtils.LOCALE_POR_DEFECTO);
	
	/**
	 * Create the dialog.
	 */
	public DialogoGeneraPresentacionesConjunta(JFrame framePadre, ArrayList<Image> imagen,List<DeclaracionBaseTributos> declaracionesTelematica,List<Item> itemPeriodo, List<Item> itemTipoResultado,List<Item> itemTipoEmitida,int cantidadMaximaDeclaraciones) {
		this.itemPeriodo = itemPeriodo;
		this.itemTipoResultado = itemTipoResultado;
		this.itemTipoEmitida = itemTipoEmitida;
		this.cantidadMaximaDeclaraciones = cantidadMaximaDeclaraciones;
		// A new list, so adding to or removing from this field doesn't change the caller's list;
		// the declaration objects themselves are the caller's.
		this.declaracionesTelematica = new ArrayList<DeclaracionBaseTributos>(declaracionesTelematica);
		// The working pool starts with one clonar() result per declaration; moving identifiers
		// back later adds the objects from declaracionesTelematica instead, and matching between
		// the two lists goes by identifier.
		declaracionesTelematicaCopia = new ArrayList<DeclaracionBaseTributos>();
		for (DeclaracionBaseTributos declaracion : declaracionesTelematica) {
			declaracionesTelematicaCopia.add(declaracion.clonar());
		}
		// Filled only through addDeclaracionInteresado(); none of the list moves in this dialog
		// add to or remove from it.
		declaracionesTelematicaSeleccionados = new ArrayList<DeclaracionBaseTributos>();
		setModal(true);
		setIconImages(imagen);
		setBounds(100, 100, 615, 565);
		SwingUtils.centrar(framePadre, this);
		this.setResizable(false);  //para no maximizar la pantalla
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		// The telematic panel must exist before setEnabledPanelTelematica() runs, because that
		// method uses the two JList fields created inside getPanelTelematica() directly.
		contentPanel.add(getPanelTelematica(), null);
	    contentPanel.add(getPanelInformacionDeclaracionSeleccionada(), null);
		contentPanel.add(getJbtnAceptar(), null);
		// Aceptar becomes the default button, but it starts disabled, so Enter does nothing until
		// two identifiers are in the destination list.
		getRootPane().setDefaultButton(getJbtnAceptar());
		contentPanel.add(getJbtnCancelar(), null);
		setTitle("Generar presentación colectiva");
		setEnabledPanelTelematica(true);
		//Cargamos el panel con los filtros
		contentPanel.add(getPanelFiltros(),null);
		//Cargamos Declaraciones con filtros, sin filtros
		cargarInteresadosTelematica(accionFiltrado());
		// For a modal dialog this call blocks until setVisible(false) in actionPerformed() or
		// until the window is closed, so the constructor returns only once the user has decided.
		setVisible(true);
	}
	
	/**
	 * Método que genera el panel con los filtros de búsqueda 
	 */
	private JPanel getPanelFiltros() {
		// Built once; adding the first description to each combo selects it and fires
		// itemStateChanged(), so the source list can already be reloaded while the filters are
		// being filled.
		if (panelFiltros == null) {
			panelFiltros = new JPanel();
			panelFiltros.setBounds(12, 10, 575, 81);
			titleBorderFiltros = BorderFactory.createTitledBorder(null, "Filtro búsqueda declaración", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
			titleBorderFiltros.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			titleBorderFiltros.setTitleColor(java.awt.Color.black);
			panelFiltros.setBorder(titleBorderFiltros);
			setTitledBorderPanelTelematica(titledBorder);
			panelFiltros.setLayout(null);
			
			//Rellenamos los combos
			//Panel Filtro Periodo
			for (Item item : itemPeriodo) {
				getJcmbFiltroPeriodo().addItem(item.getDescripcion());
			}
			// The editor of an editable combo is a text field; making it opaque keeps its
			// background painted while the combo is disabled.
			if(itemPeriodo.size() < MINIMO_CANTIDAD_ITEM){
				((javax.swing.JTextField)getJcmbFiltroPeriodo().getEditor().getEditorComponent()).setOpaque(true);
				getJcmbFiltroPeriodo().setEnabled(false);
			}
			//Panel Filtro Tipo resultado
			if(itemTipoResultado.size() < MINIMO_CANTIDAD_ITEM){
				((javax.swing.JTextField)getJcmbFiltroTipoResultado().getEditor().getEditorComponent()).setOpaque(true);
				getJcmbFiltroTipoResultado().setEnabled(false);
			}
			
			panelFiltros.add(getJcmbFiltroPeriodo());
			panelFiltros.add(getJlblFiltroPeriodo());
			for (Item item : itemTipoResultado) {
				getJcmbFiltroTipoResultado().addItem(item.getDescripcion());
			}
			panelFiltros.add(getJcmbFiltroTipoResultado());
			panelFiltros.add(getJlblFiltroTipoResultado());
			//Panel Filtro Tipo Emitida
			for (Item item : itemTipoEmitida) {
				getJcmbFiltroTipoEmitida().addItem(item.getDescripcion());
			}
			panelFiltros.add(getJcmbFiltroTipoEmitida());
			panelFiltros.add(getJlblFiltroTipoEmitida());
		}
		return panelFiltros;
	}

	/**
	 * Método que genera el panel de Telemática
	 */
	private JPanel getPanelTelematica() {
		// Built once; both lists get a SortedListModel and this dialog as their mouse listener, so
		// single clicks drive the detail panel and double clicks move items.
		if (panelTelematica == null) {
			panelTelematica = new JPanel();
			panelTelematica.setBounds(12, 92, 575, 246);
			titledBorder = BorderFactory.createTitledBorder(null, "Presentación telemática colectiva", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			titledBorder.setTitleColor(java.awt.Color.black);
			panelTelematica.setBorder(titledBorder);
			setTitledBorderPanelTelematica(titledBorder);
			panelTelematica.setLayout(null);
			panelTelematica.add(getJlblInteresadosFuenteTelematica(), null);
			panelTelematica.add(getJlblInteresadosDestinoTelematica(), null);
			panelTelematica.add(getJbtnAnadirTodosInteresadosTelematica(), null);
			panelTelematica.add(getJbtnAnadirInteresadoTelematica(), null);
			panelTelematica.add(getJbtnQuitarInteresadoTelematica(), null);
			panelTelematica.add(getJbtnQuitarTodosInteresadosTelematica(), null);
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
			
			//JPANEL Total declaraciones
			panelTelematica.add(getJlblTotalDeclaracionesTitulo());
			panelTelematica.add(getJlblTotalDeclaraciones());
		}
		return panelTelematica;
	}
	
	/**
	 * Método que genera el panel de información de la declaración seleccionada
	 */
	private JPanel getPanelInformacionDeclaracionSeleccionada() {
		if (panelInformacionDeclaracionSeleccionada == null) {
			panelInformacionDeclaracionSeleccionada = new JPanel();
			panelInformacionDeclaracionSeleccionada.setBounds(12, 340, 575, 142);
			// titledBorder is reassigned here, so after construction it refers to this panel's
			// border rather than the telematic panel's.
			titledBorder = BorderFactory.createTitledBorder(null, "Información de la declaración", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			titledBorder.setTitleColor(java.awt.Color.black);
			panelInformacionDeclaracionSeleccionada.setBorder(titledBorder);
			/*** Tamaño y posición absolutos para los componentes del panel */
			panelInformacionDeclaracionSeleccionada.setLayout(null);
			
			panelInformacionDeclaracionSeleccionada.add(getJlblNifTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblNif(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblNombreTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblNombre(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblTipoResultadoTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblTipoResultado(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblFechaImpresionTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblFechaImpresion(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblJustificanteComplementariaSustitutivaTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblJustificanteComplementariaSustitutiva(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblImporteTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblImporte(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblFormaPagoTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblFormaPago(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblPeriodoTitulo(), null);
			panelInformacionDeclaracionSeleccionada.add(getJlblPeriodo(), null);
		}
		return panelInformacionDeclaracionSeleccionada;
	}
	
	/***
	 * NIF panel de información
	 **/
	private JLabel getJlblNifTitulo() {
		if (jlblNifTitulo== null) {
			jlblNifTitulo= new JLabel();
			jlblNifTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblNifTitulo.setText("NIF:");
			jlblNifTitulo.setBounds(13, 22, 21, 21);
		}
		return jlblNifTitulo;
	}
	
	private JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif= new JLabel();
			jlblNif.setFont(new Font("Tahoma", Font.PLAIN, 11));
			// Value labels stay blank until a declaration is clicked in either list, and
			// limpiarEtiquetasSeleccion() blanks them again after moves.
			jlblNif.setBounds(38, 22, 111, 21);
		}
		return jlblNif;
	}
	
	/***
	 * Nombre panel información
	 **/
	private JLabel getJlblNombreTitulo() {
		if (jlblNombreTitulo== null) {
			jlblNombreTitulo= new JLabel();
			jlblNombreTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblNombreTitulo.setText("Nombre:");
			jlblNombreTitulo.setBounds(13, 51, 50, 21);
		}
		return jlblNombreTitulo;
	}
	
	private JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre= new JLabel();
			jlblNombre.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jlblNombre.setBounds(65, 51, 238, 21);
		}
		return jlblNombre;
	}
	
	/***
	 *Fecha emitida panel información
	 **/
	private JLabel getJlblFechaImpresionTitulo() {
		if (jlblFechaImpresionTitulo== null) {
			jlblFechaImpresionTitulo= new JLabel();
			jlblFechaImpresionTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblFechaImpresionTitulo.setText("Fecha emitida:");
			jlblFechaImpresionTitulo.setBounds(13, 109, 88, 21);
		}
		return jlblFechaImpresionTitulo;
	}
	
	private JLabel getJlblFechaImpresion() {
		if (jlblFechaImpresion== null) {
			jlblFechaImpresion= new JLabel();
			jlblFechaImpresion.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jlblFechaImpresion.setBounds(100, 109, 88, 21);
		}
		return jlblFechaImpresion;
	}
	
	/***
	 * Justificante.Compl./Sust.panel información
	 **/
	private JLabel getJlblJustificanteComplementariaSustitutivaTitulo() {
		if (jlblJustificanteComplementariaSustitutivaTitulo== null) {
			jlblJustificanteComplementariaSustitutivaTitulo= new JLabel();
			jlblJustificanteComplementariaSustitutivaTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblJustificanteComplementariaSustitutivaTitulo.setText("Complementaria/Sustitutiva:");
			jlblJustificanteComplementariaSustitutivaTitulo.setBounds(13, 80, 172, 21);
		}
		return jlblJustificanteComplementariaSustitutivaTitulo;
	}
	
	private JLabel getJlblJustificanteComplementariaSustitutiva() {
		if (jlblJustificanteComplementariaSustitutiva== null) {
			jlblJustificanteComplementariaSustitutiva= new JLabel();
			jlblJustificanteComplementariaSustitutiva.setFont(new Font("Tahoma", Font.PLAIN, 11));
			// Receives only 'X' or '-', set in mouseClicked() from the declaration's complementary
			// or substitute receipt.
			jlblJustificanteComplementariaSustitutiva.setBounds(182, 80, 28, 21);
		}
		return jlblJustificanteComplementariaSustitutiva;
	}
	
	/***
	 * Tipo resultado panel información
	 **/
	private JLabel getJlblTipoResultadoTitulo() {
		if (jlblTipoResultadoTitulo== null) {
			jlblTipoResultadoTitulo= new JLabel();
			jlblTipoResultadoTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblTipoResultadoTitulo.setText("Tipo resultado:");
			jlblTipoResultadoTitulo.setBounds(351, 22, 90, 21);
		}
		return jlblTipoResultadoTitulo;
	}
	
	private JLabel getJlblTipoResultado() {
		if (jlblTipoResultado== null) {
			jlblTipoResultado= new JLabel();
			jlblTipoResultado.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jlblTipoResultado.setBounds(440, 22, 97, 21);
		}
		return jlblTipoResultado;
	}
	
	/***
	 * Importe panel información
	 **/
	private JLabel getJlblImporteTitulo() {
		if (jlblImporteTitulo== null) {
			jlblImporteTitulo= new JLabel();
			jlblImporteTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblImporteTitulo.setText("Importe:");
			jlblImporteTitulo.setBounds(351, 51, 50, 21);
		}
		return jlblImporteTitulo;
	}
	
	private JLabel getJlblImporte() {
		if (jlblImporte== null) {
			jlblImporte= new JLabel();
			jlblImporte.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jlblImporte.setBounds(406, 51, 97, 21);
		}
		return jlblImporte;
	}
	
	/***
	 * Forma pago panel información
	 **/
	private JLabel getJlblFormaPagoTitulo() {
		if (jlblFormaPagoTitulo== null) {
			jlblFormaPagoTitulo= new JLabel();
			jlblFormaPagoTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblFormaPagoTitulo.setText("Forma pago:");
			jlblFormaPagoTitulo.setBounds(351, 109, 82, 21);
		}
		return jlblFormaPagoTitulo;
	}
	
	private JLabel getJlblFormaPago() {
		if (jlblFormaPago== null) {
			jlblFormaPago= new JLabel();
			jlblFormaPago.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jlblFormaPago.setBounds(426, 109, 120, 21);
		}
		return jlblFormaPago;
	}
	
	/***
	 * Período panel información
	 **/
	private JLabel getJlblPeriodoTitulo() {
		if (jlblPeriodoTitulo== null) {
			jlblPeriodoTitulo= new JLabel();
			jlblPeriodoTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblPeriodoTitulo.setText("Período:");
			jlblPeriodoTitulo.setBounds(351, 80, 50, 21);
		}
		return jlblPeriodoTitulo;
	}
	
	private JLabel getJlblPeriodo() {
		if (jlblPeriodo== null) {
			jlblPeriodo= new JLabel();
			jlblPeriodo.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jlblPeriodo.setBounds(406, 80, 82, 21);
		}
		return jlblPeriodo;
	}
	
	/**
	 * Combo Periodo. Panel filtros
	 */
	private JComboBox getJcmbFiltroPeriodo(){
		if(jcmbFiltroPeriodo == null ){
			jcmbFiltroPeriodo = new JComboBox();
			// Editable, so the selected item can also be text the user typed; accionFiltrado()
			// compares that text with each declaration's period exactly.
			jcmbFiltroPeriodo.setEditable(true);
			jcmbFiltroPeriodo.setSize(100, 20);
			// Selection changes reach itemStateChanged(), which rebuilds the source list from the
			// filters.
			jcmbFiltroPeriodo.addItemListener(this);
			jcmbFiltroPeriodo.setLocation(70, 30);
		}
		return jcmbFiltroPeriodo;
	}
	
	/**
	 * Combo tipo resultado. Panel filtros
	 **/
	private JComboBox getJcmbFiltroTipoResultado(){
		if(jcmbFiltroTipoResultado == null ){
			jcmbFiltroTipoResultado = new JComboBox();
			// accionFiltrado() compares only the first character of this combo's selected text
			// with getTipoResultado(), so 'Ingreso' matches a result type of 'I'.
			jcmbFiltroTipoResultado.setEditable(true);
			jcmbFiltroTipoResultado.setSize(100, 20);
			jcmbFiltroTipoResultado.addItemListener(this);
			jcmbFiltroTipoResultado.setLocation(267, 30);
		}
		return jcmbFiltroTipoResultado;
	}
	
	/**
	 * Combo tipoemitida. Panel filtros
	 **/
	private JComboBox getJcmbFiltroTipoEmitida(){
		if(jcmbFiltroEmitida== null ){
			jcmbFiltroEmitida= new JComboBox();
			// Its text is compared with PRESENTADA and NO_PRESENTADA; empty text or any other
			// value leaves the filtered list unchanged by state.
			jcmbFiltroEmitida.setEditable(true);
			jcmbFiltroEmitida.setSize(100, 20);
			jcmbFiltroEmitida.addItemListener(this);
			jcmbFiltroEmitida.setLocation(437, 30);
		}
		return jcmbFiltroEmitida;	
	}
	
	/**
	 * Etiqueta para Combo Filtro por Período
	 **/
	private JLabel getJlblFiltroPeriodo(){
		if(jlblFiltroPeriodo == null){
			jlblFiltroPeriodo = new JLabel();
			jlblFiltroPeriodo.setText("Período:");
			jlblFiltroPeriodo.setSize(45, 20);
			jlblFiltroPeriodo.setLocation(26, 30);
		}
		return jlblFiltroPeriodo;
	}
	
	/**
	 * Etiqueta para Combo Filtro Tipo Resultado
	 **/
	private JLabel getJlblFiltroTipoResultado(){
		if(jlblFiltroTipoResultado == null){
			jlblFiltroTipoResultado = new JLabel();
			jlblFiltroTipoResultado.setText("Tipo resultado:");
			jlblFiltroTipoResultado.setSize(77,20);
			jlblFiltroTipoResultado.setLocation(192, 30);
		}
		return jlblFiltroTipoResultado;
	}
	
	/**
	 * Etiqueta para Combo Filtro Tipo Emitida.(Presentadas/NoPresentadas)
	 **/
	private JLabel getJlblFiltroTipoEmitida(){
		if(jlblFiltroTipoEmitida == null){
			jlblFiltroTipoEmitida = new JLabel();
			jlblFiltroTipoEmitida.setText("Estado:");
			jlblFiltroTipoEmitida.setSize(45, 20);
			jlblFiltroTipoEmitida.setLocation(393, 30);
		}
		return jlblFiltroTipoEmitida;
	}
	
	/**
	 * Etiqueta para Total Declaraciones.Título
	 */
	private JLabel getJlblTotalDeclaracionesTitulo(){
		if(jlblTotalDeclaracionesTitulo==null){
			jlblTotalDeclaracionesTitulo = new JLabel();
			jlblTotalDeclaracionesTitulo.setText("Total declaraciones:");
			jlblTotalDeclaracionesTitulo.setSize(120, 20);
			jlblTotalDeclaracionesTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
			jlblTotalDeclaracionesTitulo.setLocation(20, 215);
		}
		return jlblTotalDeclaracionesTitulo;
	}
	/**
	 * Etiqueta para Total Declaraciones
	 * */
	private JLabel getJlblTotalDeclaraciones() {
		if (jlblTotalDeclaraciones == null) {
			jlblTotalDeclaraciones = new JLabel();
			jlblTotalDeclaraciones.setSize(77,20);
			// Count of the declarations passed to the constructor, fixed at creation; filtering
			// and moving items don't update it.
			jlblTotalDeclaraciones.setText(declaracionesTelematica.size()+"");
			jlblTotalDeclaraciones.setLocation(138, 215);
		}
		return jlblTotalDeclaraciones;
	}

	/**
	 * Activa o desactiva los componentes del panel de interesados a generar presentación telemática
	 * */
	private void setEnabledPanelTelematica(boolean enable) {
		// Disabling greys out the buttons and titles and tints both lists pale yellow, but the
		// lists stay usable; the constructor calls this only with true.
		getPanelTelematica().setEnabled(enable);
		getJbtnAnadirTodosInteresadosTelematica().setEnabled(enable);
		getJbtnAnadirInteresadoTelematica().setEnabled(enable);
		getJbtnQuitarTodosInteresadosTelematica().setEnabled(enable);
		getJbtnQuitarInteresadoTelematica().setEnabled(enable);
		getJlblInteresadosFuenteTelematica().setEnabled(enable);
		getJlblInteresadosDestinoTelematica().setEnabled(enable);
		if (enable) {
			listaFuenteTelematica.setBackground(Color.WHITE);
			listaDestinoTelematica.setBackground(Color.WHITE);
		} else {
			listaFuenteTelematica.setBackground(new Color(255, 255, 216));
			listaDestinoTelematica.setBackground(new Color(255, 255, 216));
		}
	}

	/**
	 * Cambia el borde del panel de interesados a generar presentación telemática
	 **/
	private void setTitledBorderPanelTelematica(javax.swing.border.TitledBorder titledBorder) {
		titledBorderPanelTelematica = titledBorder;
	}

	/**
	 * Crea la etiqueta de doclaraciones a incluir en presentación colectiva
	 */
	private JLabel getJlblInteresadosFuenteTelematica() {
		if (jlblInteresadosFuenteTelematica == null) {
			jlblInteresadosFuenteTelematica = new JLabel("Declaraciones presentación telemática");
			jlblInteresadosFuenteTelematica.setSize(225, 14);
			jlblInteresadosFuenteTelematica.setLocation(24, 23);
		}
		return jlblInteresadosFuenteTelematica;
	}
	/**
	 * Crea la etiqueta de interesados incluidos en presentación colectiva
	 */
	private JLabel getJlblInteresadosDestinoTelematica() {
		if (jlblInteresadosDestinoTelematica == null) {
			jlblInteresadosDestinoTelematica = new JLabel("Declaraciones seleccionadas");
			jlblInteresadosDestinoTelematica.setSize(217, 14);
			jlblInteresadosDestinoTelematica.setLocation(338, 23);
		}
		return jlblInteresadosDestinoTelematica;
	}

	/**
	 * Crea el botón de añadir todas las declaraciones a la lista de declaraciones a incluir en presentación colectiva
	 */
	private JButton getJbtnAnadirTodosInteresadosTelematica() {
		if (jbtnAnadirTodosInteresadosTelematica == null) {
			jbtnAnadirTodosInteresadosTelematica = new JButton(">>");
			jbtnAnadirTodosInteresadosTelematica.setLocation(252, 56);
			jbtnAnadirTodosInteresadosTelematica.setSize(71, 23);
			// Each arrow button has its own inner listener, which moves items and then
			// re-evaluates Aceptar; none of them goes through this dialog's actionPerformed().
			jbtnAnadirTodosInteresadosTelematica.addActionListener(new AddListenerAllTelematica());
		}
		return jbtnAnadirTodosInteresadosTelematica;
	}

	/**
	 * Crea el botón de añadir interesado seleccionado en la lista de declaraciones a incluir en presentación colectiva
	 */
	private JButton getJbtnAnadirInteresadoTelematica() {
		if (jbtnAnadirInteresadoTelematica == null) {
			jbtnAnadirInteresadoTelematica = new JButton(">");
			jbtnAnadirInteresadoTelematica.setLocation(252, 90);
			jbtnAnadirInteresadoTelematica.setSize(71, 23);
			jbtnAnadirInteresadoTelematica.addActionListener(new AddListenerTelematica());
		}
		return jbtnAnadirInteresadoTelematica;
	}

	/**
	 * Crea el botón de quitar interesado seleccionado en la lista de declaraciones a incluir en presentación colectiva
	 */
	private JButton getJbtnQuitarInteresadoTelematica() {
		if (jbtnQuitarInteresadoTelematica == null) {
			jbtnQuitarInteresadoTelematica = new JButton("<");
			jbtnQuitarInteresadoTelematica.setLocation(252, 124);
			jbtnQuitarInteresadoTelematica.setSize(71, 23);
			jbtnQuitarInteresadoTelematica.addActionListener(new RemoveListenerTelematica());
		}
		return jbtnQuitarInteresadoTelematica;
	}

	/**
	 * Crea el botón de quitar todos los interesados de la lista de declaraciones a incluir en presentación colectiva
	 */
	private JButton getJbtnQuitarTodosInteresadosTelematica() {
		if (jbtnQuitarTodosInteresadosTelematica == null) {
			jbtnQuitarTodosInteresadosTelematica = new JButton("<<");
			jbtnQuitarTodosInteresadosTelematica.setLocation(252, 158);
			jbtnQuitarTodosInteresadosTelematica.setSize(71, 23);
			jbtnQuitarTodosInteresadosTelematica.addActionListener(new RemoveListenerAllTelematica());
		}
		return jbtnQuitarTodosInteresadosTelematica;
	}

	/**
	 * Crea el botón de Aceptar
	 */
	private JButton getJbtnAceptar() {
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton("Aceptar");
			jbtnAceptar.setBounds(12, 492, 75, 23);
			// actionPerformed() tells Aceptar from Cancelar by this command string.
			jbtnAceptar.setActionCommand(ACEPTAR_ACCION);
			jbtnAceptar.setFont(new Font("Arial", 0, 11));
			jbtnAceptar.addActionListener(this);
			// Starts disabled; isCantidadMinimaInteresados() enables it once two identifiers are
			// in the destination list.
			jbtnAceptar.setEnabled(false);
		}
		return jbtnAceptar;
	}

	/**
	 * Crea el botón de Cancelar
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setBounds(93, 492, 75, 23);
			jbtnCancelar.setActionCommand(CANCELAR_ACCION);
			jbtnCancelar.setFont(new Font("Arial", 0, 11));
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}
	/**
	 * Carga la lista de interesados en presentación telemática 
	 */
	private void cargarInteresadosTelematica(List<DeclaracionBaseTributos> interesadosTelematica) {
		// Appends and never clears, so callers pass accionFiltrado(), which empties the source
		// model as a side effect before this body runs; a null or empty list adds nothing.
		if (interesadosTelematica != null  && interesadosTelematica.size() != 0) {
			for(int i=0;i<interesadosTelematica.size();i++){
				// One addAll per identifier, each firing a change event for the whole list.
				addElementosListaFuenteTelematica(new String[] { interesadosTelematica.get(i).getIdentificador() });
			}
		}
	}

	/**
	 * Eventos de los botones de la ventana
	 */
	public void actionPerformed(ActionEvent e) {
		// Arrow commands rebuild the source list from the current filters; any other command is
		// treated as Aceptar or Cancelar.
		if (e.getActionCommand().equals(">") || e.getActionCommand().equals(">>") || e.getActionCommand().equals("<") || e.getActionCommand().equals("<<")) {
			//Lista filtrada o no filtrada
			cargarInteresadosTelematica(accionFiltrado());
		} else {
			//Pulsado botón ACEPTAR
			if (ACEPTAR_ACCION.equals(e.getActionCommand())) {
				// The moved count is the total minus what is left in the pool: with 10
				// declarations, 3 left and a maximum of 5, 7 > 5 shows the error and the dialog
				// stays open.
				if((declaracionesTelematica.size() - declaracionesTelematicaCopia.size()) > cantidadMaximaDeclaraciones){
					SwingUtils.mostrarDialogoError(null, "Supera cantidad máxima de declaraciones permitidas: "+cantidadMaximaDeclaraciones);
					return;
				}
				accion = ACCION_ACEPTAR;
			} else {
				accion = ACCION_CANCELAR;
			}
			// Hiding the modal dialog releases the setVisible(true) call that is blocked in the
			// constructor.
			setVisible(false);
		}
	}
	/**
	 * @return lista de interesados seleccionados para presentación telemática
	 * */
	public List<String> getInteresadosSeleccionadosTelematica() {
		// Rebuilt from the destination model on every call, so it always matches what the
		// destination list shows; the result holds identifier strings and is empty, never null,
		// when nothing is selected.
		interesadosSeleccionadosTelematica = new ArrayList<String>();
		if (listaDestinoTelematica != null && listaDestinoTelematica.getModel().getSize() > 0) {
			for (int i = 0; i < listaDestinoTelematica.getModel().getSize(); i++) {
				interesadosSeleccionadosTelematica.add(listaDestinoTelematica.getModel().getElementAt(i).toString());
			}
		}
		return interesadosSeleccionadosTelematica;
	}
	/**
	 * @return true si existe algún interesado seleccionado para presentación telemática
	 * */
	public boolean existenInteresadosPresentacionTelematica() {
		// True when at least one identifier is in the destination list; the list is rebuilt twice
		// to answer.
		return getInteresadosSeleccionadosTelematica() != null && getInteresadosSeleccionadosTelematica().size() > 0;
	}

	/**
	 * Only mouseClicked() reacts; the remaining MouseListener callbacks are required by the
	 * interface and left empty.
	 */
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		// A single click fills the detail labels; if both lists hold a selection, the source
		// list's wins whichever list was clicked.
		if (e.getClickCount() == 1) {
			DeclaracionBaseTributos declaracionSeleccionada = null;
			if (!listaFuenteTelematica.isSelectionEmpty()) {
				// Looked up in the full declaration list, not the pool, so identifiers already
				// moved to the destination also resolve.
				declaracionSeleccionada = obtenerDeclaracionSeleccionada(listaFuenteTelematica.getSelectedValue().toString());
			} else if (!listaDestinoTelematica.isSelectionEmpty()) {
				declaracionSeleccionada = obtenerDeclaracionSeleccionada(listaDestinoTelematica.getSelectedValue().toString());
			}
			
			if (declaracionSeleccionada != null) {
				getJlblNif().setText(declaracionSeleccionada.getNif());
				getJlblNombre().setText(declaracionSeleccionada.getNombre());
				
				// Result flags are tried in order: compensar, devolución, ingreso, then none; only
				// an ingreso shows a payment method.
				if(declaracionSeleccionada.isAcompensar()){
					getJlblTipoResultado().setText("A compensar");
					// The amount is shown through its string form with the dot turned into a
					// comma, so a value printing as '125.50' appears as '125,50 €'.
					getJlblImporte().setText(declaracionSeleccionada.getImporteCompensar().toString().replace(".", ",")+" €");
					getJlblFormaPago().setText("-");
				}else if(declaracionSeleccionada.isDevolucion()){
					getJlblTipoResultado().setText("A devolver");
					getJlblImporte().setText(declaracionSeleccionada.getImporteDevolucion().toString().replace(".", ",")+"€");
					getJlblFormaPago().setText("-");
				}else if(declaracionSeleccionada.isIngreso()){
					getJlblTipoResultado().setText("Ingreso");
					getJlblImporte().setText(declaracionSeleccionada.getImporteIngreso().toString().replace(".", ",")+"€");
					//Forma pago
					if(PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracionSeleccionada.getFormaPago())){
						getJlblFormaPago().setText("Pago fraccionado");
					}else if(PAModuloUtils.FORMA_PAGO_DOMICILIACION_BANCARIA.equals(declaracionSeleccionada.getFormaPago())){
						getJlblFormaPago().setText("Domiciliacion bancaria");
					}else{
						getJlblFormaPago().setText("-");
					}
				}else{
					// Null-checked because the value is a Boolean object; null counts as not
					// inactive and shows '-'.
					if(declaracionSeleccionada.getSinActividad()!= null && declaracionSeleccionada.getSinActividad()){
						getJlblTipoResultado().setText("Sin actividad");
					}else{
						getJlblTipoResultado().setText("-");
					}
					getJlblImporte().setText("-");
					getJlblFormaPago().setText("-");
				}
				
				//Complemetaria Sustitutiva
				if(!StringUtils.isEmpty(declaracionSeleccionada.getJustificanteComplementariaSustitutiva())){
					getJlblJustificanteComplementariaSustitutiva().setText("X");
				}else{
					getJlblJustificanteComplementariaSustitutiva().setText("-");
				}
				//FechaEmitida
				if(declaracionSeleccionada.getFechaImpresion()!= null){
					// A missing print date shows '-', which is also what the Presentadas and No
					// presentadas filters key on.
					getJlblFechaImpresion().setText(sdf.format(declaracionSeleccionada.getFechaImpresion()));
				}else{
					getJlblFechaImpresion().setText("-");
				}
				//Período
				if(!declaracionSeleccionada.getPeriodo().equals(PERIODO_ANUAL)){
					getJlblPeriodo().setText(declaracionSeleccionada.getPeriodo());
				}else{
					getJlblPeriodo().setText("-");
				}
			}
		}
		// Only the list that received the double click moves its selection.
		if (e.getClickCount() == 2) {
			// The first click of a double click has already run the single-click branch above, and
			// moving the selection then blanks those labels again.
			if (e.getSource() == listaFuenteTelematica && !listaFuenteTelematica.isSelectionEmpty()) {
				anadirSeleccionTelematica();
			}
			if (e.getSource() == listaDestinoTelematica && !listaDestinoTelematica.isSelectionEmpty()) {
				quitarSeleccionTelematica();
			}
			// Re-evaluated after either kind of move so that Aceptar follows the destination size.
			isCantidadMinimaInteresados();
		}
	}
	
	private void limpiarEtiquetasSeleccion() {
		// Blanks every value label; the title labels keep their text.
		getJlblNif().setText("");
		getJlblNombre().setText("");
		getJlblJustificanteComplementariaSustitutiva().setText("");
		getJlblTipoResultado().setText("");
		getJlblImporte().setText("");
		getJlblFechaImpresion().setText("");
		getJlblFormaPago().setText("");
		getJlblPeriodo().setText("");
	}

	/**
	 * Busca la declaración con el identificador indicado
	 * @param identificador
	 * @return la declaración encontrada o null si no existe
	 */
	private DeclaracionBaseTributos obtenerDeclaracionSeleccionada(String identificador) {
		// Linear search over all declarations where the first identifier match wins; null for an
		// empty list, an empty identifier or no match.
		if (declaracionesTelematica == null || declaracionesTelematica.size() == 0) {
			return null;
		}
		if (StringUtils.isEmpty(identificador)) {
			return null;
		}
		for (Object dec : declaracionesTelematica) {
			if (identificador.equals(((DeclaracionBaseTributos) dec).getIdentificador())) {
				return (DeclaracionBaseTributos) dec;
			}
		}
		return null;
	}

	/**
	 * Método que devuelve la acción realizada sobre el diálogo (aceptar o cancelar)
	 * 
	 * @return
	 */
	public int getAccion() {
		// ACCION_ACEPTAR only when Aceptar passed the maximum check; ACCION_CANCELAR for Cancelar
		// or for closing the window.
		return accion;
	}

	private void RellenarListaModel(SortedListModel model, Object[] newValues) {
		// Array variant: a single addAll and one change event for the whole batch.
		model.addAll(newValues);
	}
	
	public void addElementosListaFuenteTelematica(Object[] newValue) {
		this.RellenarListaModel(listaFuenteModelTelematica, newValue);
	}
	/**
	 * Añade un objeto DeclaracionBaseTributos a la lista con las declaraciones seleccioandas
	 * */
	public void addDeclaracionInteresado(DeclaracionBaseTributos interesadoSeleccionado) {
		declaracionesTelematicaSeleccionados.add(interesadoSeleccionado);
	}
	/**
	 * @return List<DeclaracionBaseTributos> devuelve la lista de declaraciones seleccionadas para presentación telemática
	 * */
	public List<DeclaracionBaseTributos> getDeclaradosSeleccionados() {
		return declaracionesTelematicaSeleccionados;
	}

	private void anadirTodosTelematica() {
		//Si se incluye todos los filtrados en la lista de destino, se limpia la lista destino
		if((declaracionesTelematica.size() == accionFiltrado().size())){
			limpiarListaDestinoModelTelematica();
		}
		
		// Clears the source only while the destination is empty; the reload that follows clears it
		// anyway through accionFiltrado().
		limpiarListaFuenteModelTelematica();
		cargarInteresadosTelematica(accionFiltrado());
		// The destination receives every identifier now in the source model, one add and one
		// change event per element.
		addElementosListaDestinoTelematica(listaFuenteModelTelematica);
		limpiarEtiquetasSeleccion();
		// The destination is no longer empty at this point, so this call leaves the source model
		// as it is.
		limpiarListaFuenteModelTelematica();
		listaFuenteTelematica.getSelectionModel().clearSelection();
		/*** Eliminamos de la copia de la lista */
		for (DeclaracionBaseTributos declaracion : accionFiltrado()) {
			for(int i = 0;i<declaracionesTelematicaCopia.size();i++ ){
				if(declaracion.getIdentificador().equals(declaracionesTelematicaCopia.get(i).getIdentificador())){
					declaracionesTelematicaCopia.remove(declaracionesTelematicaCopia.get(i));
					i = declaracionesTelematicaCopia.size()+1;
					break;
				}
			}
		}
	}
	
	public void addElementosListaDestinoTelematica(ListModel newValue) {
		this.RellenarListaModel(listaDestinoModelTelematica, newValue);
	}

	/**
	 * ListModel variant: copies element by element, with one change event per add.
	 */
	private void RellenarListaModel(SortedListModel model, ListModel newValues) {
		int size = newValues.getSize();
		for (int i = 0; i < size; i++) {
			model.add(newValues.getElementAt(i));
		}
	}
	/**
	 * Limpia la lista de interesados a generar presentación telemática
	 */
	public void limpiarListaFuenteModelTelematica() {
		// Does nothing while the destination list holds any identifier.
		if (getInteresadosSeleccionadosTelematica().size() <= 0) {
			listaFuenteModelTelematica.clear();
		}
	}
	
	/**
	 * Limpia la lista de declaraciones seleccionadas
	 */
	public void limpiarListaDestinoModelTelematica() {
		listaDestinoModelTelematica.clear();
	}
	/**
	 * Añade seleccion de declaraciones para presentación telemática.
	 * */
	private void anadirSeleccionTelematica() {
		// getSelectedValues() returns the identifier strings of every selected row in the source
		// list.
		Object[] selected = listaFuenteTelematica.getSelectedValues();
		addElementosListaDestinoTelematica(selected);
		limpiarEtiquetasSeleccion();
		// Must run after the add above, because it reads the same selection and then clears it.
		borrarElementoFuenteSeleccionadoTelematica();
		/** Eliminamos de la copia de la lista */
		for (int j = 0; j < selected.length; j++) {
			for (int i = 0; i < declaracionesTelematicaCopia.size(); i++) {
				if (declaracionesTelematicaCopia.get(i).getIdentificador().equals(selected[j])) {
					declaracionesTelematicaCopia.remove(i);
				}
			}
		}
		// Rebuild the source from the reduced pool so that the moved identifiers don't reappear
		// there.
		cargarInteresadosTelematica(accionFiltrado());
	}
	
	public void addElementosListaDestinoTelematica(Object[] newValue) {
		this.RellenarListaModel(listaDestinoModelTelematica, newValue);
	}

	private void borrarElementoFuenteSeleccionadoTelematica() {
		// Removes from back to front; removeElement drops only the first equal entry each time.
		Object[] selected = listaFuenteTelematica.getSelectedValues();
		for (int i = selected.length - 1; i >= 0; i--) {
			listaFuenteModelTelematica.removeElement(selected[i]);
		}
		listaFuenteTelematica.getSelectionModel().clearSelection();
	}
	
	/**
	 * Aceptar no se habilitará hasta que haya 2 o más interesados en la lista de destino para generar presentación telemática
	 */
	private void isCantidadMinimaInteresados() {
		// Aceptar needs at least two identifiers: with 1 it stays disabled, with 2 it is enabled.
		if (getInteresadosSeleccionadosTelematica() != null && getInteresadosSeleccionadosTelematica().size() > 1) {
			getJbtnAceptar().setEnabled(true);
		} else {
			getJbtnAceptar().setEnabled(false);
		}
	}

	private void quitarSeleccionTelematica() {
		Object[] selected = listaDestinoTelematica.getSelectedValues();
		// Selected identifiers go back into the source model; the reload at the end rebuilds the
		// source from the pool anyway.
		addElementosListaFuenteTelematica(selected);
		borrarElementoDestinoSeleccionadoTelematica();
		
		/** Añadimos a la copia de la lista */
		for (int j = 0; j < selected.length; j++) {
			// For each returned identifier, the declaration object from declaracionesTelematica,
			// not a clone, is put back into the pool.
			for (int i = 0; i < declaracionesTelematica.size(); i++) {
				if (selected[j].equals(declaracionesTelematica.get(i).getIdentificador())) {
					declaracionesTelematicaCopia.add(declaracionesTelematica.get(i));
				}
			}
		}
		cargarInteresadosTelematica(accionFiltrado());
	}
	/***
	 * Borra elemento de la lista de destino
	 */
	private void borrarElementoDestinoSeleccionadoTelematica() {
		Object[] selected = listaDestinoTelematica.getSelectedValues();
		for (int i = selected.length - 1; i >= 0; i--) {
			listaDestinoModelTelematica.removeElement(selected[i]);
		}
		listaDestinoTelematica.getSelectionModel().clearSelection();
		limpiarEtiquetasSeleccion();
	}

	/**
	 * Variant for an explicit array that, unlike the no-argument form, leaves the detail labels as
	 * they are.
	 */
	private void borrarElementoDestinoSeleccionadoTelematica(Object[] selected) {
		for (int i = selected.length - 1; i >= 0; i--) {
			listaDestinoModelTelematica.removeElement(selected[i]);
		}
		listaDestinoTelematica.getSelectionModel().clearSelection();
	}
	
	
	private void filtraDeclaraciones(List<DeclaracionBaseTributos> declaracionesTelematica){
		// Replaces the source list with the identifiers of the given list, whatever the filters
		// say.
		listaFuenteModelTelematica.clear();
		cargarInteresadosTelematica(declaracionesTelematica);
	}

	private void quitarTodosInteresadosTelematica() {
		listaDestinoModelTelematica.clear();
		listaFuenteModelTelematica.clear();
		cargarInteresadosTelematica(accionFiltrado());
		listaDestinoTelematica.getSelectionModel().clearSelection();
		limpiarEtiquetasSeleccion();
		// Empties the pool by removing its head repeatedly, then refills it with every declaration
		// from declaracionesTelematica, so all of them can be filtered and moved again.
		int tamanio = declaracionesTelematicaCopia.size();
		for(int i = 0;i<tamanio;i++){
			declaracionesTelematicaCopia.remove(0);
		}
		for (DeclaracionBaseTributos declaracion : declaracionesTelematica) {
			declaracionesTelematicaCopia.add(declaracion);
		}
		// This second reload shows the refilled pool; the earlier one ran against the pool before
		// it was reset.
		cargarInteresadosTelematica(accionFiltrado());
	}

	/**
	 * Handler for '>>': moves every filtered identifier, blanks the detail labels and re-evaluates
	 * Aceptar.
	 */
	private class AddListenerAllTelematica implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			anadirTodosTelematica();
			limpiarEtiquetasSeleccion();
			isCantidadMinimaInteresados();
		}
	}

	/**
	 * Handler for '>': moves the identifiers selected in the source list, then re-evaluates
	 * Aceptar.
	 */
	private class AddListenerTelematica implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			anadirSeleccionTelematica();
			isCantidadMinimaInteresados();
		}
	}

	/**
	 * Handler for '<': returns the identifiers selected in the destination list to the pool, then
	 * re-evaluates Aceptar.
	 */
	private class RemoveListenerTelematica implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			quitarSeleccionTelematica();
			isCantidadMinimaInteresados();
		}
	}

	/**
	 * Handler for '<<': returns everything to the pool, then re-evaluates Aceptar, which ends up
	 * disabled.
	 */
	private class RemoveListenerAllTelematica implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			quitarTodosInteresadosTelematica();
			isCantidadMinimaInteresados();
		}
	}

	/**
	 * Modelo de datos para la lista de identificadores
	 */
	class SortedListModel extends AbstractListModel {

		private static final long serialVersionUID = 1L;
		/**
		 * Keeps elements in insertion order and allows duplicates; sorting happens only in
		 * firstElement() and lastElement(), and then in place.
		 */
		ArrayList model;

		public SortedListModel() {
			model = new ArrayList();
		}

		// Basándose en AbstractListModel
		public int getSize() {
			return model.size();
		}

		// Basándose en AbstractListModel
		public Object getElementAt(int index) {
			// Copies the whole list into an array on every call, so each lookup costs time
			// proportional to the list size.
			return model.toArray()[index];
		}

		// Add a new element in the list.
		public void add(Object element) {
			if (model.add(element)) {
				// A range of 0 to the size tells listeners that the whole list may have changed.
				fireContentsChanged(this, 0, getSize());
			}
		}

		public void addAll(Object elements[]) {
			Collection c = Arrays.asList(elements);
			model.addAll(c);
			fireContentsChanged(this, 0, getSize());
		}

		// Clear the list
		public void clear() {
			model.clear();
			fireContentsChanged(this, 0, getSize());
		}

		// Return true if the list contains the specified element
		public boolean contains(Object element) {
			return model.contains(element);
		}

		// Return the first element
		public Object firstElement() {
			// Los ordena
			Collections.sort(model);
			// Sorting in place also changes the order that getElementAt() returns afterwards; on
			// an empty model get(0) throws IndexOutOfBoundsException.
			return model.get(0);
		}

		// Return an iterator that iterates over all the elements
		public Iterator iterator() {
			return model.iterator();
		}

		// Return the last element
		public Object lastElement() {
			// Los ordena
			Collections.sort(model);
			// Same in-place sort as firstElement(); on an empty model the index is -1 and get()
			// throws.
			return model.get(model.size() - 1);
		}

		// Remove the element specified
		public boolean removeElement(Object element) {
			// Removes only the first equal element; listeners are notified only when something was
			// actually removed.
			boolean removed = model.remove(element);
			if (removed) {
				fireContentsChanged(this, 0, getSize());
			}
			return removed;
		}
	}

	@Override
	public void itemStateChanged(ItemEvent evt) {
        // JComboBox reports a change as a deselected and a selected event, so most changes reload
        // twice; events whose item is the empty description are skipped.
        if (evt.getItem().equals("")){
        } else {
			//Recargamos las declaraciones según los filtros seleccionados
        	cargarInteresadosTelematica(accionFiltrado());
		}
	}
	
	/**
	 * Acción de filtrado por Período, Tipo resultado y Estado.
	 * @return lista de declaraciones filtradas
	 */
	private List<DeclaracionBaseTributos> accionFiltrado(){
		//Filtramos las declaraciones
		List<DeclaracionBaseTributos> listaFiltradaTemporal = new ArrayList<DeclaracionBaseTributos>();
		// Filters the pool of declarations not yet moved, by period alone, result type alone,
		// both, or neither when both combos are empty, then by state. As a side effect it clears
		// the source model, which its callers rely on. Example: period '2T' with result 'Ingreso'
		// keeps pool entries with period '2T' and result type 'I'.
		List<DeclaracionBaseTributos> listaFiltradaTemporalCheck = new ArrayList<DeclaracionBaseTributos>();
		if(getJcmbFiltroPeriodo().getSelectedItem() != null && !getJcmbFiltroPeriodo().getSelectedItem().toString().equals("")){
			if(!getJcmbFiltroTipoResultado().getSelectedItem().toString().equals("")){
				//Están los dos combos rellenos
				for(DeclaracionBaseTributos declaTemp : declaracionesTelematicaCopia){
					if((getJcmbFiltroPeriodo().getSelectedItem().toString().equals(declaTemp.getPeriodo()) &&
							(getJcmbFiltroTipoResultado().getSelectedItem().toString().substring(0, 1).equals(declaTemp.getTipoResultado())))){
						listaFiltradaTemporal.add(declaTemp);
					}
				}
			}else{
				//Sólo está relleno el combo PERÍODO
				for(DeclaracionBaseTributos declaTemp : declaracionesTelematicaCopia){
					if(getJcmbFiltroPeriodo().getSelectedItem().toString().equals(declaTemp.getPeriodo())){
						listaFiltradaTemporal.add(declaTemp);
					}
				}
			}
		}
		
		// Result type alone applies only when the period is empty; the case with both combos
		// filled was handled above, so no entry is added twice.
		if(getJcmbFiltroTipoResultado().getSelectedItem() != null && !getJcmbFiltroTipoResultado().getSelectedItem().toString().equals("")
				&& getJcmbFiltroPeriodo().getSelectedItem().toString().equals("")){
			for(DeclaracionBaseTributos declaTemp : declaracionesTelematicaCopia){
				if((getJcmbFiltroTipoResultado().getSelectedItem().toString().substring(0, 1).equals(declaTemp.getTipoResultado()))){
					listaFiltradaTemporal.add(declaTemp);
				}
			}
		}	
		
		// With both combos empty, the whole pool passes on to the state filter.
		if(getJcmbFiltroTipoResultado().getSelectedItem().toString().equals("") && getJcmbFiltroPeriodo().getSelectedItem().toString().equals("")){
			for(DeclaracionBaseTributos declaTemp : declaracionesTelematicaCopia){
				listaFiltradaTemporal.add(declaTemp);
			}
		}
		//Limpiamos la lista
		listaFuenteModelTelematica.clear();
		// Together with the clear just above, this is what lets cargarInteresadosTelematica()
		// append without duplicating entries, and it means each call to this method empties the
		// visible source list.
		listaFuenteTelematica.getSelectionModel().clearSelection();
		//Asignación de declaraciones presentadas o no presentadas. Combo tipo emitida.
		if(getJcmbFiltroTipoEmitida().getSelectedItem().toString().equals(""))
			return listaFiltradaTemporal;
		//Presentadas
		if(getJcmbFiltroTipoEmitida().getSelectedItem().toString().equals(PRESENTADA)){
			// Presentadas keeps only entries that have a print date.
			for(DeclaracionBaseTributos declaTemp : listaFiltradaTemporal){
				if(declaTemp.getFechaImpresion() != null)
					listaFiltradaTemporalCheck.add(declaTemp);
			}
			return listaFiltradaTemporalCheck;
		}
		//NoPresentadas
		if(getJcmbFiltroTipoEmitida().getSelectedItem().toString().equals(NO_PRESENTADA)){
			for(DeclaracionBaseTributos declaTemp : listaFiltradaTemporal){
				if(declaTemp.getFechaImpresion() == null)
					listaFiltradaTemporalCheck.add(declaTemp);
			}
			return listaFiltradaTemporalCheck;
		}
		// State text other than the two constants returns the list without any state filtering.
		return listaFiltradaTemporal;
	}
}
