/*
 * Runs the desktop form for an IGIC declaration. It builds the main window, binds a Declaracion to
 * its fields through BindingsIGIC, and reacts to user events by recalculating, validating, saving
 * and generating output. main or ejecutaPAIGIC first registers an EspecificaIGIC in Locator;
 * iniciaPA then registers this object as item, key, focus and action listener, loads the default
 * declaration and reads the stored summaries. Property changes from the declaration reach
 * propertyChange, which blanks zero amounts and asks Locator.getPA() to recompute totals;
 * actualizarPanelResultado then picks ingreso, compensar, devolución or sin actividad, and the
 * declaration is revalidated. Menu actions are dispatched by component name in actionPerformed,
 * and the slow ones run in an AccionWorker after editing is switched off. The inherited
 * fechaUltimaModificacion, compared with the declaration's own timestamp, tells the code whether
 * the current declaration has unsaved changes.
 */
package org.bravanor.ext.pa.igic.comun;

import com.jgoodies.binding.value.Trigger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase principal del programa de ayuda de los modelos de IGIC.
 *
 */
public class PAModeloIGIC extends PAModeloComun {
    
	/**
	 * Shared log4j logger. It is static because the static main and ejecutaPAIGIC also write to it
	 * before any instance exists.
	 */
	static Logger  log = Logger.getLogger(PAModeloIGIC.class);

	/**
	 * Keys passed to bindings.getComboBoxAdapter in propertyChange. 1 selects the municipality
	 * combo, which is refilled when the province changes. 2 selects the postal-code combo, which
	 * is refilled when the municipality changes.
	 */
	public static final int COMBO_MUNICIPIO = 1;
	public static final int COMBO_CODIGO_POSTAL = 2;

	// Ventana principal
	private JFrameModeloIGIC jframe = null;

	// Gestiona todos los elementos insertados en el formulario para poder
    // validarlos
    protected BindingsIGIC bindings = null;
     
	// Lista de declaraciones almacenadas
	protected List<DeclaracionResumida> resumenes = null;


	/**
	 * Modelo, ejercicio and version are all read from the module returned by Locator.getPA() at
	 * call time; this object keeps no copy of them.
	 */
	@Override
	public String getModelo() {
		return Locator.getPA().getModelo();
	}

	@Override
	public String getEjercicio() {
		return Locator.getPA().getEjercicio();
	}

	@Override
	public String getVersion() {
		return Locator.getPA().getVersion();
	}
	
	/**
	 * The cover text and shield image names come from the EspecificaIGIC that ejecutaPAIGIC
	 * registers with Locator.setEspecificaIGIC, so that registration has to happen before these
	 * are called.
	 */
	@Override
	public String getTextoPortada() {
		return Locator.getEspecificaIGIC().getTextoPortada();
	}	

	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Locator.getEspecificaIGIC().getNombreImagen();
	}

	/**
	 * Returns -1 while there is no bindings object or no declaration yet, for instance before
	 * iniciaPA has run. Otherwise it returns the declaration's own last-modification timestamp.
	 */
	@Override
	public long getFechaUltimaModificacionDeclaracion() { 
		return (bindings != null && bindings.getDeclaracion() != null) ? bindings.getDeclaracion().getFechaUltimaModificacion(): -1; 
	}
	
	/**
	 * Returns the same module instance that the rest of this class reaches through
	 * Locator.getPA().
	 */
	@Override
	public ModuloPAComun getModuloPAComun() {
		return Locator.getPA();
	}
	
	@Override
	public void setDirectorioTrabajo(File directorio) {
		
	}	

	/**
	 * Creates the window on the first call and returns that same instance on every later call. The
	 * shield image and modelo are passed to the constructor at that moment.
	 */
	@Override
	public JFrameModeloComun getJFrameModeloComun() {
		if (jframe == null) {
			jframe = new JFrameModeloIGIC(false, getImagenEscudo(), getModelo());
		}
		return jframe;
	}


	/**
	 * Dereferences bindings directly, so it must not be called before iniciaPA has created
	 * BindingsIGIC. It returns whichever declaration the form is currently showing.
	 */
	@Override
	public Object getObjetoDeclaracion() {	return bindings.getDeclaracion(); }

	/**
	 * Returns the inherited URLTelematica field unchanged.
	 */
	@Override
    public String getURLTelematica() { return URLTelematica; }

    /**
	 * Aplicación principal: obtendrá todos los elementos para poder trabajar
	 * con un modelo concreto.
	 */
	private void iniciaPA()  {
		// This is the startup sequence, run once from ejecutaPAIGIC. The order matters: listeners
		// are attached to the window built during preparaIniciaPA, bindings are created before
		// anything reads bindings.getDeclaracion(), and fechaUltimaModificacion is copied last so
		// that the freshly loaded declaration counts as saved. jframe is used directly from here
		// on, so it must already be non-null once preparaIniciaPA returns.
		preparaIniciaPA("Impuesto General Indirecto Canario");
		
		// Se mantiene la política de foco por defecto de la ventana
		log.trace(new StringBuilder("se mantiene la política de foco por defecto [")
                    .append(jframe.getFocusTraversalPolicy()).append("]").toString());
		
		// Listener para ocultar el justificante de autoliquidación complementaria cuando no lo es
		// y cuando no se selecciona la opción de compensar o ingresar
		
		jframe.getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);
		// Ticking or unticking the complementaria checkbox and switching between the compensar and
		// devolución radios all end in itemStateChanged. That method enables or disables the
		// justificante field, or moves the result amount between compensar and devolución.
		jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().addItemListener(this);
		jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().addItemListener(this);
		
		// The name field gets the key listener so the Ctrl+Shift+M and Ctrl+Shift+X shortcuts
		// handled in keyPressed also work while it has focus.
		jframe.getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		
		// KeyListener para pegar el patrón del IBAN, compartir por IBAN de ingreso y devolución
				
		jframe.getPanelResultado().addActionListenerBotones(this);
		
		// Each of the six payment IBAN group fields forwards Ctrl+V to keyPressed, which pastes a
		// whole IBAN from the clipboard spread across all six groups.
		jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().addKeyListener(this);
		jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02().addKeyListener(this);
		jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03().addKeyListener(this);
		jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04().addKeyListener(this);
		jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05().addKeyListener(this);
		jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06().addKeyListener(this);
		
		// The six refund IBAN group fields get the same Ctrl+V handling, routed to
		// tratarIbanDevolucionMenuEmergente instead of the payment handler.
		jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().addKeyListener(this);
		jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02().addKeyListener(this);
		jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03().addKeyListener(this);
		jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04().addKeyListener(this);
		jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05().addKeyListener(this);
		jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06().addKeyListener(this);
		
		// The copy, cut and paste popup items on both IBAN panels report to actionPerformed. That
		// method recognises them by component name and finds the target field through the popup's
		// invoker.
		jframe.getPanelResultado().getPanelIngreso().addListenerMenuPegarIban(this);
		jframe.getPanelResultado().getPanelDevolucion().addListenerMenuPegarIban(this);
		
		// Se cargan los datos de la declaración predeterminada
		bindings = new BindingsIGIC(Locator.getPA());
	
		// bindings.inicializa connects the default declaration with the window and also receives
		// this object. The fraccionamiento form is created afterwards because it needs the
		// declaration's modelo. A FileNotFoundException from either step is swallowed, so startup
		// continues without a message.
		try {
			// asignamos declaracion al formulario
			log.trace("se asigna declaracion al formulario");
			bindings.inicializa(jframe, this);
			//crea el formulario de fraccionamiento, una vez creado el modelo junto con la declaracion por defecto
            log.trace("se crea formulario de fraccionamiento");
            Locator.getPA().crearNuevoFormularioFraccionamiento(
                    bindings.getDeclaracion().getModelo(),
                    Locator.getPA().getImagenEscudo(Locator.getPA().getNombreImagen()));
		} catch (FileNotFoundException fnfe) { }
				
		// Se desactivan algunos elementos del panel pues no se pueden editar
		jframe.getPanelLiquidacion().getPanelIGICDevengado().jtxfTotalDevengadas.setEditable(false);		
		// The totals, difference and result amounts are filled only by the code; for example, the
		// sin actividad branch of actualizarPanelResultado blanks them. The user is therefore
		// prevented from typing into them.
		jframe.getPanelLiquidacion().getPanelIGICDeducible().jtxfTotalDeducibles.setEditable(false);
		jframe.getPanelLiquidacion().getPanelIGICDeducible().jtxfDiferencia.setEditable(false);
		jframe.getPanelLiquidacion().getPanelIGICDeducible().jtxfResultado.setEditable(false);
		jframe.getPanelResultado().getPanelIngreso().getJtxfIngreso().setEditable(false);
		jframe.getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
		jframe.getPanelResultado().getPanelCompensar().getJtxfCompensar().setEditable(false);
		
		
		// Se cargan todos los resúmenes de las declaraciones guardadas
		try {
			// If reading the stored summaries fails, the error is shown and resumenes stays null.
			// ABRIR and eliminarDeclaracion test for null before using the list.
			log.trace("obteniendo declaraciones guardadas...");
			resumenes = Locator.getPA().leerResumenes();
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrameModeloComun(), mce.getMessage());
		}
				
		// Se registra este objeto como propiedad del cambio de foco en los componentes que controla el modelo de datos
		log.debug("se añade el jframe como listener del cambio de foco de los componentes:");
		// Every bound component, keyed in the map as "section:field", gets this focus listener.
		// This lets focusGained select its text and lets focusLost validate the NIF and
		// justificante fields.
		for (Map.Entry<String, Component> entry : bindings.getComponentes().entrySet()) {
    		entry.getValue().addFocusListener(this);
			log.debug("  > "+entry.getKey()+" => "+entry.getValue());
    	}
				
		// Validamos a través del motor de validaciones los datos cargados y los mostramos en el panel de mensajes:
		try {
		 	// Validamos la declaración actual y mostramos los mensajes de validación de la misma
			log.trace("inicio de la validacion...");
			// The initial validation fills the message panel. Any exception here is ignored, so
			// the window still opens with the default declaration.
			Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
			jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		} catch (Exception e) { }

		// Matching fechaUltimaModificacion to the declaration's timestamp marks the just-loaded
		// declaration as unchanged. GUARDAR, BORRADOR and both presentation actions compare these
		// two values.
		fechaUltimaModificacion = bindings.getDeclaracion().getFechaUltimaModificacion();
	}		
	
	


	/**
	 * 
	 * @param declaracion Declaración que se quiere cargar en el formulario
	 */
	protected void cargarDeclaracion(Declaracion declaracion) throws ModeloComunException {
		// Replaces the declaration in the form and refreshes everything derived from it. The
		// equality test runs before bindings.setDeclaracion swaps the declaration, and its result
		// decides whether the saved-state timestamp is reset. Callers handle the
		// ModeloComunException this method declares.
		boolean seCambiaDeclaracion = !bindings.getDeclaracion().equals(declaracion); 
		
		bindings.setDeclaracion(declaracion);
		
		// Se muestran los paneles del formulario
		jframe.getPanelAdministracion().setVisible(true);
		// All form panels are made visible again every time a declaration is loaded.
		jframe.getPanelPeriodoLiquidacion().setVisible(true);
		jframe.getPanelDatosIdentificativos().setVisible(true);
		jframe.getPanelLiquidacion().getPanelIGICDeducible().setVisible(true);
		jframe.getPanelLiquidacion().getPanelIGICDevengado().setVisible(true);
		
		jframe.getPanelResultado().getPanelIngreso().setVisible(true);
		jframe.getPanelResultado().getPanelDevolucion().setVisible(true);
		jframe.getPanelResultado().getPanelCompensar().setVisible(true);
		
		// Pasamos o creamos los datos del aplazamiento y fraccionamiento a la declaración
        Locator.getPA().cargarSolicitudAplazamientoFraccionamiento(declaracion);
		
		// The fraccionamiento button appears only when the forma de pago is "3". propertyChange
		// and actualizarPanelResultado use the same value to control the button.
		jframe.getPanelResultado().getJbtnFraccionamiento().setVisible("3".equals(declaracion.getFormaPago()));
		
		//se determina la acción del botón Devolución compensación
		actualizarPanelResultado();

		// Only a different declaration resets the saved-state timestamp. Reloading the declaration
		// already shown keeps any pending unsaved changes flagged.
		if (seCambiaDeclaracion) {
			fechaUltimaModificacion = declaracion.getFechaUltimaModificacion();
		}
		
		// Validamos la declaración actual y mostramos los mensajes de validación de la misma
		Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
		// The message table selection is cleared before the new validation messages are loaded
		// into it.
		jframe.getPanelMensajes().getJTable().clearSelection();
		jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		
	}
	
	
	
	/******************************************************************************************************************
	 * 
	 * LISTENERS
	 * 
	 ******************************************************************************************************************/
	
	
	@Override
	public void keyPressed(KeyEvent e) {
		// Ctrl+V in any of the twelve IBAN group fields triggers a whole-IBAN paste. The paste
		// runs only when the field's background is Color.WHITE. actualizarPanelIbanIngreso and
		// actualizarPanelIbanDevolucion set that colour when their panel is active, so a disabled
		// panel ignores the shortcut.
		if ((e.getKeyCode() == KeyEvent.VK_V) && ((e.getModifiers() & InputEvent.CTRL_MASK) != 0)) {
			JTextField jtxfIban = (JTextField)e.getSource();
			if (e.getSource() == jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01() ||
			    e.getSource() == jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02() ||
				e.getSource() == jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03() || 
				e.getSource() == jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04() ||
				e.getSource() == jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05() ||
				e.getSource() == jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06()) {
				if (jtxfIban.getBackground() == Color.WHITE) {	
					tratarIbanIngresoMenuEmergente(jtxfIban, PanelIngreso.AccionIngreso.MENU_IBAN_PEGAR_CODIGO_INGRESO);
				}
				
			} else if (e.getSource() == jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01() || 
					   e.getSource() == jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02() ||
				       e.getSource() == jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03() || 
				       e.getSource() == jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04() ||
				       e.getSource() == jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05() ||
				       e.getSource() == jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06()) {
				if (jtxfIban.getBackground() == Color.WHITE) {	
					tratarIbanDevolucionMenuEmergente(jtxfIban, PanelDevolucion.AccionDevolucion.MENU_IBAN_PEGAR_CODIGO_DEVOLUCION);
				}
				
			}
		}
		
        
		// Ctrl+Shift+M copies the print record generated for the current declaration to the
		// clipboard.
		if ((e.getKeyCode() == KeyEvent.VK_M) && (((e.getModifiers() & InputEvent.CTRL_MASK) != 0)) && ((e.getModifiers() & java.awt.Event.SHIFT_MASK) != 0)) {
            PAUtils.copiarAlPortapapeles(Locator.getPA().generarRegistroImpresion(bindings.getDeclaracion()));
            
        }

        // Ctrl+Shift+X copies the declaration's XML, produced by generaXML with false as its
        // second argument. If generation fails, the error is shown in a dialog instead.
        if ((e.getKeyCode() == KeyEvent.VK_X) && (((e.getModifiers() & InputEvent.CTRL_MASK) != 0)) && ((e.getModifiers() & java.awt.Event.SHIFT_MASK) != 0)) {
            try {
                PAUtils.copiarAlPortapapeles(Locator.getPA().generaXML(bindings.getDeclaracion(), false));
            } catch (ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
            }
        }

	}

	/**
	 * Typing and key-release events need no handling; only key presses drive the shortcuts.
	 */
	@Override
	public void keyTyped(KeyEvent e) { }

	@Override
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Closing the window goes through salir, the same method the SALIR action calls.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		salir();
	}

	@Override
	public void windowOpened(WindowEvent e) { }

	@Override
	public void windowClosed(WindowEvent e) { }

	@Override
	public void windowIconified(WindowEvent e) { }

	@Override
	public void windowDeiconified(WindowEvent e) { }

	@Override
	public void windowActivated(WindowEvent e) { }

	@Override
	public void windowDeactivated(WindowEvent e) { }


	/**
	 * Selecting all text on focus means the first keystroke replaces the field's content instead
	 * of appending to it.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		log.trace("focusGained ["+e.getSource()+"]");
		if (e.getSource() instanceof JTextField) {
			((JTextField)e.getSource()).selectAll();
		}
	}
	
	
	
	/**
	 * Validates the NIF and complementaria justificante fields when they lose focus. valorCampo is
	 * captured now so the error dialog can still quote what the user typed after the field has
	 * been emptied. A field is recognised by comparing it with the component stored in bindings
	 * under "02:" plus the NIF field name, or "01:" plus the justificante field name. Any other
	 * field gets neither trigger, and nothing happens. Both cases use bindings.getTrigger(), a
	 * JGoodies trigger that commits or flushes buffered values.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		log.trace("focusLost ["+e.getSource()+"]");
		
		if (e.getSource() instanceof JTextField) {
			final JTextField source = (JTextField)e.getSource();
			final String valorCampo = source.getText();
			
			
			// Obtenemos la binding del componente en caso de que sea necesario para recuperar el valor anterior en caso de error
			final Trigger triggerNIF = (source == bindings.getComponentes().get("02:"+DeclaracionBaseTributos.Campos.NIF.nombre)) ? bindings.getTrigger() : null;
			
			// Obtenemos el trigger del justificante para guardar el valor anterior
			final Trigger triggerJustificante = (source ==  bindings.getComponentes().get("01:"+DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre)) ? bindings.getTrigger() : null;
			
			
			// An invalid non-empty NIF flushes the buffered value, blanks the field, shows the
			// error and returns focus to the field. An empty field just commits. The work is
			// deferred with invokeLater so that it runs after the focus change that raised this
			// event has finished, not in the middle of it.
			if (triggerNIF != null) {
				if (StringUtils.isNotEmpty(source.getText())) {
					// Si validamos el NIF
					if (!Locator.getPA().isNifValido(source.getText())) {
						SwingUtilities.invokeLater(new Runnable() { 
							public void run() { 
								// triggerFlush discards the pending buffered edit before the field
								// itself is emptied.
								triggerNIF.triggerFlush(); 
								// Si no tenemos valor anterior ponemos nulo el valor
								source.setText(null);
								
								// Mostramos el aviso
								SwingUtils.mostrarDialogoError(jframe, "<html>El NIF introducido ["+valorCampo+"] es incorrecto."+((StringUtils.isEmpty(source.getText())) ? "": "<br>Se ha restaurado el campo al valor anterior.")+"</html>");
								source.requestFocus();
							}
						});
					}
				} else {
					SwingUtilities.invokeLater(new Runnable() { public void run() { triggerNIF.triggerCommit(); }});
				}
			}
		
			
			
			
			// The justificante is checked the same way, except that isJustificanteValido also
			// receives the current modelo.
			if (triggerJustificante != null) {
				if (StringUtils.isNotEmpty(source.getText())) {
					// Si han introducido el justificante validamos el justificante
					if (!Locator.getPA().isJustificanteValido(
							source.getText(),
						    Locator.getPA().getModelo())) {
						
						SwingUtilities.invokeLater(new Runnable() { 
							public void run() { 
								triggerJustificante.triggerFlush(); 
								// Si no tenemos valor anterior ponemos nulo el valor
								source.setText(null);
								
								// Mostramos el aviso
								SwingUtils.mostrarDialogoError(jframe, "<html>El número de justificante introducido ["+valorCampo+"] es incorrecto."+((StringUtils.isNotEmpty(source.getText())) ? "<br>Se ha restaurado el campo al valor anterior.": "")+"</html>");
								source.requestFocus();
							}
						});
					}
				} else {
					SwingUtilities.invokeLater(new Runnable() { public void run() { triggerJustificante.triggerCommit(); }});
				}
			}			
		}
	}
	
	/**
	 * This is the single entry point for the window's named action components and the IBAN popup
	 * items. The component name selects the branch. The three ingreso popup names and the three
	 * devolución popup names go to the IBAN handlers. Any other name is converted with
	 * JFrameModeloComun.Accion.valueOf, which throws IllegalArgumentException for a name that is
	 * not an Accion constant. Long operations pass their arguments to an AccionWorker as an
	 * Object[] whose layout depends on the action.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// continuarAccion becomes false when the user closes or cancels the save prompt, which
		// stops the action that follows.
		Boolean continuarAccion = true;
		log.trace("actionPerformed [name="+((Component)e.getSource()).getName()+", "+e.getSource()+"]");
		
		// Components without a name carry no action and are ignored.
		if (((Component)e.getSource()).getName() == null) {
			return;
		}
		
		// The progress dialog is created once, on the first named action, and reused by every
		// later action.
		if (dialogoProgreso == null) {
			dialogoProgreso = new DialogoProgreso(jframe);
		}
	
		if (!((Component)e.getSource()).getName().equals(PanelIngreso.AccionIngreso.MENU_IBAN_COPIAR_CODIGO_INGRESO.toString()) &&
			!((Component)e.getSource()).getName().equals(PanelIngreso.AccionIngreso.MENU_IBAN_CORTAR_CODIGO_INGRESO.toString()) &&
			!((Component)e.getSource()).getName().equals(PanelIngreso.AccionIngreso.MENU_IBAN_PEGAR_CODIGO_INGRESO.toString())) {
			
			if (!((Component)e.getSource()).getName().equals(PanelDevolucion.AccionDevolucion.MENU_IBAN_COPIAR_CODIGO_DEVOLUCION.toString()) &&
				!((Component)e.getSource()).getName().equals(PanelDevolucion.AccionDevolucion.MENU_IBAN_CORTAR_CODIGO_DEVOLUCION.toString()) &&
				!((Component)e.getSource()).getName().equals(PanelDevolucion.AccionDevolucion.MENU_IBAN_PEGAR_CODIGO_DEVOLUCION.toString())) {	
				
				
				JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component)e.getSource()).getName()); 
					// SALIR calls salir, the same method windowClosing uses.
					if (accion == JFrameModeloComun.Accion.SALIR) {
						salir();
						
					} else if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_VACIA) {
						
						// For a new empty declaration, pending changes are offered for saving
						// first. Unlike the copy and open actions, the save runs synchronously on
						// the event thread. A failed save shows the error and returns, so the
						// unsaved declaration is not replaced.
						if (requiereAccionGuardar()) {
							// La declaración actual no está guardada
							switch (SwingUtils.mostrarDialogo(jframe, "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) { 
							
								// Closing or cancelling the prompt leaves the current declaration
								// in place. Answering No continues and replaces it, so its changes
								// are discarded.
								case JOptionPane.CLOSED_OPTION:
									continuarAccion = false;
									break;
									
								case JOptionPane.YES_OPTION:
									try {
										Locator.getPA().guardar(bindings.getDeclaracion());
										// After a successful save, the stored timestamp is
										// resynchronised so the declaration counts as saved.
										fechaUltimaModificacion = bindings.getDeclaracion().getFechaUltimaModificacion();
									} catch (Exception ex) { 
										log.error(ex);
										SwingUtils.mostrarDialogoError(jframe, ex.getMessage());
										return; 
									}
									break;
									
								case JOptionPane.NO_OPTION:
									break;
									
								case JOptionPane.CANCEL_OPTION:
									continuarAccion = false;
									break;
							}
						}
						
						// Se continúa si no se ha cancelado la acción
						if (continuarAccion) {
							// Any ModeloComunException from creating, loading or validating the
							// new empty declaration is shown in an error dialog.
							try {
								// Cargamos la nueva declaración vacía
								cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
								Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
								jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
							} catch (ModeloComunException mce) {
								SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
							}
						}
						
					} else if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA) {
						// Seleccionamos la declaración de la que se quiere copiar
					  	
				    	DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
			    		resumenes,
						"Copiar",
						"Copiar declaración",
						getImagenEscudo());
	
				    	// getIdentificador is read right after setVisible(true), so this relies on
				    	// that call blocking until the user has chosen. A null identifier means
				    	// nothing was chosen, and the action ends.
				    	SwingUtils.centrar(jframe, dialogo);
				    	dialogo.setVisible(true);
				    	
				    	if (dialogo.getIdentificador() != null) {
				        	log.info("declaración seleccionada para copiar [identificador = "+dialogo.getIdentificador()+"");
				        	// requiereGuardado is a three-state Boolean passed to the worker. It
				        	// is null when there were no pending changes, true to save first, and
				        	// false to discard the changes.
				        	Boolean requiereGuardado = null;
						    if (requiereAccionGuardar()) {
						    	// La declaración actual no está guardada
						    	switch (SwingUtils.mostrarDialogo(jframe, "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) { 
						    		case JOptionPane.CLOSED_OPTION:
						    			continuarAccion = false;
						    			break;
						    			
						    		case JOptionPane.YES_OPTION:
						    			// Se guardará la actual antes de continuar con la acción
						    			requiereGuardado = true;
										break;
										
						    		case JOptionPane.NO_OPTION:
						    			// No se guarda la actual y se continua con la acción 
						    			requiereGuardado = false;						    			
										break;
										
						    		case JOptionPane.CANCEL_OPTION:
						    			continuarAccion = false;
										break;
						    	}
							 }
						    if(continuarAccion){
						    	// Buscamos el resumen para saber su tamaño
						    	boolean esDialogoProgresoVisible = false;
						    	// The chosen identifier is looked up in resumenes to decide
						    	// whether to show the progress dialog. The dialog is shown only
						    	// when that summary's getNumero() is above 50; for example, 51
						    	// shows it and 50 does not. If no summary matches, the loop ends
						    	// without a hit and the dialog stays hidden.
						    	for (DeclaracionResumida resumen : resumenes) {
						    		if (!dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						    			continue;
						    		} else {
						    			// Si el número supera 50 mostramos el dialogo de progreso
						    			if (resumen.getNumero() > 50) {
						    				esDialogoProgresoVisible = true;	
						    			}
						    			break;
						    		}
						    	}
						    	// Editing is switched off before the worker starts, so the form
						    	// cannot be changed while the copy runs in the background. The
						    	// worker receives {requiereGuardado, identifier}.
						    	jframe.habilitarEdicion(false);
						    	
						    	// Mostramos el diálogo de progreso si la declaración es muy grande
						    	dialogoProgreso.setVisible(esDialogoProgresoVisible);
						    	
						    	// Ejecutamos el worker para que se encargue de hacer la copia en un hilo diferente
						    	new AccionWorker(
			        				this,
			        				accion,
			        				new Object[]{
			        					requiereGuardado,
			    	        			dialogo.getIdentificador()
			    	        		}).execute();
			    			}
			    		}
				    	
					} else if (accion == JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS) {
						// Seleccionamos la declaración de la que se quiere los datos identificativos
						
						DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
							resumenes,
					    	"Copiar",
							"Copiar datos identificativos",
							getImagenEscudo());
						
						// Follows the same flow as a full copy. The only difference is that the
						// worker receives NUEVA_COPIA_DATOS_IDENTIFICATIVOS as its action, with
						// the same {requiereGuardado, identifier} arguments.
						SwingUtils.centrar(jframe, dialogo);
						dialogo.setVisible(true);
						
						if (dialogo.getIdentificador() != null) {
							// Se ha seleccionado una declaración
							log.info("declaración seleccionada para copiar datos identificativos [identificador = "+ dialogo.getIdentificador()+"");
							Boolean requiereGuardado = null;
							if (requiereAccionGuardar()) {
								// La declaración actual no está guardada
								switch (SwingUtils.mostrarDialogo(jframe, "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) { 
									case JOptionPane.CLOSED_OPTION:
										continuarAccion = false;
										break;
									case JOptionPane.YES_OPTION:
										// Se guardará la actual antes de continuar con la acción
										requiereGuardado = true;
										break;
									case JOptionPane.NO_OPTION:
										// No se guarda la actual y se continua con la acción 
										requiereGuardado = false;		
										break;
									case JOptionPane.CANCEL_OPTION:
										continuarAccion = false;
										break;
								}
							}
							if(continuarAccion){
								// Buscamos el resumen para saber su tamaño
								boolean esDialogoProgresoVisible = false;
								for (DeclaracionResumida resumen : resumenes) {
									if (!dialogo.getIdentificador().equals(resumen.getIdentificador())) {
										continue;
									} else {
										// Si el número supera 50 mostramos el dialogo de progreso
										if (resumen.getNumero() > 50) {
											esDialogoProgresoVisible = true;	
										}
										break;
									}
								}
								
								jframe.habilitarEdicion(false);
								
								// Mostramos el diálogo de progreso si la declaración es muy grande
								dialogoProgreso.setVisible(esDialogoProgresoVisible);
								
								// Ejecutamos el worker para que se encargue de hacer la copia en un hilo diferente
								new AccionWorker(
									this,
									accion,
									new Object[]{
										requiereGuardado,
										dialogo.getIdentificador()
									}).execute();
								
								//recalculo autoliquidación para que se muestre el resultado correcto del ingreso
								actualizarPanelResultado();
							}
						}
						
					} else if (accion == JFrameModeloComun.Accion.ABRIR) {
						
						
						// Opening needs at least one stored summary. With a null or empty list,
						// the user is told there are none and no selection dialog opens. Each
						// summary is logged before the dialog is built from the same list.
						if ((resumenes != null) && (resumenes.size() > 0)) {
							for (DeclaracionResumida resumen : resumenes) {
								log.info(resumen);
							}
							
				    		// Abrir un diálogo para que seleccione una opción
				    		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
				    		resumenes,
							"Abrir",
							"Abrir declaración",
							getImagenEscudo());
							
				    		SwingUtils.centrar(jframe, dialogo);
				    		dialogo.setVisible(true);
					    	
					    	if (dialogo.getIdentificador() != null) {
					        	log.info("declaración seleccionada para abrir [identificador = "+ dialogo.getIdentificador()+"");					        	
					        	Boolean requiereGuardado = null;
								if (requiereAccionGuardar()) {
									// La declaracion actual no está guardada					        			
									switch (SwingUtils.mostrarDialogo(jframe,"<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) { 
										case JOptionPane.CLOSED_OPTION:
											continuarAccion = false;
											break;
										case JOptionPane.YES_OPTION:
											// Se guardará la declaración actual antes de continuar con la acción
											requiereGuardado = true;								    			
											break;
										case JOptionPane.NO_OPTION:
											// No se guarda la actual y se continua con la acción							    			
											requiereGuardado = false;		    			
											break;									    		
										case JOptionPane.CANCEL_OPTION:
											continuarAccion = false;			    		
											break;
										// Any other answer code from the prompt leaves
										// continuarAccion true and requiereGuardado null.
										default:
											break;									    	
									}
								}
								if(continuarAccion){								
									
						    	// Buscamos el resumen para saber su tamaño
						    	boolean esDialogoProgresoVisible = false;
						    	for (DeclaracionResumida resumen : resumenes) {
						    		if (!dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						    			continue;
						    		} else {
						    			// Si el número supera 50 mostramos el dialogo de progreso
						    			if (resumen.getNumero() > 50) {
						    				esDialogoProgresoVisible = true;	
						    			}
						    			break;
						    		}
						    	}
						    	
						    	jframe.habilitarEdicion(false);
						    	
			        			// Mostramos el diálogo de progreso si la declaración es muy grande
						    	dialogoProgreso.setVisible(esDialogoProgresoVisible);						    	
			        			
			        			// Ejecutamos el worker para que se encargue de abrir la declaración en un hilo diferente
			            		new AccionWorker(
			            				this,
			            				accion,
			            				new Object[]{
			            					requiereGuardado,
			        	        			dialogo.getIdentificador()
			        	        		}).execute();								
								}
					    	}
					    	
						
						} else {
			    			JOptionPane.showMessageDialog(
							jframe,
							"No hay declaraciones almacenadas");
						}
						
						
					} else if (accion == JFrameModeloComun.Accion.ELIMINAR) {
						// ELIMINAR offers the current declaration only when it has a non-empty
						// identifier. Otherwise the user goes straight to the selection dialog in
						// eliminarDeclaracion.
						if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
						// Se pregunta si se elimina la declaración actual
				    		switch (SwingUtils.mostrarDialogo(
    		    			jframe,
    		    			"<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>")){ 
				    		// Yes deletes the current declaration in a worker keyed by its
				    		// identifier and then loads a fresh empty declaration into the form.
				    		// No lets the user pick another declaration to delete. Cancel only
				    		// reports the cancellation.
				    		case JOptionPane.YES_OPTION:
				    			log.info("declaración seleccionada para eliminar [identificador = "+ bindings.getDeclaracion().getIdentificador()+"");
				    			jframe.habilitarEdicion(false);
	    		        		
				    			// Mostramos el diálogo de progreso
						    	dialogoProgreso.setVisible(true);
						    	
	    	        			// Ejecutamos el worker para que se encargue de la eliminación en un hilo diferente
	    	            		new AccionWorker(
	    	            			this,
	    	        				JFrameModeloComun.Accion.ELIMINAR,
	        	        			new Object[]{
	    	        					bindings.getDeclaracion().getIdentificador()
	        	        		}).execute();
	            		
						// The empty declaration is loaded right after the worker is started, on
						// the event thread, without waiting for the deletion to finish.
						try {
							// Cargamos la nueva declaración vacía
							cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
							Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
							jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
						} catch (ModeloComunException mce) {
							SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
						}
				    	break;
				    		case JOptionPane.NO_OPTION:
				    			eliminarDeclaracion();
				    			break;
				    		case JOptionPane.CANCEL_OPTION:
					    		log.info("eliminación de declaración actual cancelada");
					    		SwingUtils.mostrarDialogoAceptar(jframe, "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
								break;
				    	}
				    } else {
				    	// No es la actual, bien porque es nueva o bien porque se ha hecho sobre otra
				    	eliminarDeclaracion(); 
				    }
					} else if (accion == JFrameModeloComun.Accion.GUARDAR) {				
						// Saving is skipped while the declaration's timestamp still equals
						// fechaUltimaModificacion, so an unchanged declaration is not written
						// again. The worker receives no arguments for this action.
						if (fechaUltimaModificacion != bindings.getDeclaracion().getFechaUltimaModificacion()){							
							jframe.habilitarEdicion(false);
							dialogoProgreso.setVisible(true);
		
							// Ejecutamos el worker para que se encargue del guardado en un hilo diferente
		            		new AccionWorker(this, accion, null).execute();
						}
					} else if (accion == JFrameModeloComun.Accion.BORRADOR) {
						
						// Antes de generar el borrador la declaración actual debe estar guardada
						if (bindings.getDeclaracion().getFechaUltimaModificacion() != fechaUltimaModificacion) {
							// A draft requires a saved declaration (equal timestamps) and a
							// message panel with no errors, as checked by contieneErrores. If
							// either check fails, a dialog is shown and the action stops.
							SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar el borrador hasta que no guarde la presentaci&oacute;n</html>");
							return;
						}
						
						if (Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
							// Mostramos un mensaje diciendo que no se puede generar el borrador porque contiene errores
							SwingUtils.mostrarDialogoError(jframe, "<html>La declaraci&oacute;n actual presenta errores</html>");
							return;
						}
				    	
						// Mostramos el diálogo de introducir los datos del PDF
						DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(
								Locator.getPA().getImagenEscudo(Locator.getPA().getNombreImagen()));
				    		// The dialog proposes a default PDF file built from modelo, ejercicio
				    		// and NIF, with false as the last argument; the in-person presentation
				    		// passes true. If building that default fails, the error is ignored
				    		// and the file choice is left to the user.
				    		dialogo.setTitle("Generar borrador");
				    		SwingUtils.centrar(jframe, dialogo);
				    		
					
							// Proponemos un fichero por defecto para el PDF
							try {
								dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(
			    				bindings.getDeclaracion().getModelo(),
								bindings.getDeclaracion().getEjercicio(),
								bindings.getDeclaracion().getNif(),
										false));
							} catch (Exception fnfe) { }						
	        			
							dialogo.setVisible(true);
									
	            		// Si el usuario acepta mostramos el diálogo de progreso
	            		if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
			        		// Only when the dialog ends with ACCION_ACEPTAR is the chosen PDF file
			        		// passed to the worker, as its single argument.
			        		log.info("PDF='"+dialogo.getFicheroPdf()+"']");
			        		jframe.habilitarEdicion(false);						        		
			        		// Mostramos el diálogo de progreso
							dialogoProgreso.setVisible(true);						        		
			        		// Ejecutamos el worker para que se encargue de generar el PDF en un hilo diferente
			        		new AccionWorker(
			        				this,
			        				accion,
			        				new Object[]{ dialogo.getFicheroPdf() } ).execute();						        		
	            		}
						} else if (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL) {
					// Antes de generar la presentación la declaración actual debe estar guardada
						if (bindings.getDeclaracion().getFechaUltimaModificacion() != fechaUltimaModificacion) {
							// The in-person presentation needs a saved declaration, no validation
							// errors, and a forma de pago that isTipoPresentacionValida accepts
							// for type "1". A rejected forma de pago shows a dialog, and the
							// branch then ends without opening the PDF dialog.
							SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la presentación oficial hasta que no guarde la presentaci&oacute;n</html>");
							return;
						}
			    		if (Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
							// Mostramos un mensaje diciendo que no se puede generar la presentación porque contiene errores
							SwingUtils.mostrarDialogoError(jframe, "<html>La declaraci&oacute;n actual presenta errores</html>");
							return;
						} else {
							if (!Locator.getPA().isTipoPresentacionValida(
									bindings.getDeclaracion().getFormaPago(), 
					                "1")) {
								SwingUtils.mostrarDialogoError(jframe, "<html>La forma de pago seleccionada no es compatible con la impresi&oacute;n oficial</html>");
							} else {
								// Mostramos el diálogo de introducir los datos del PDF
					    		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(
					    				Locator.getPA().getImagenEscudo(Locator.getPA().getNombreImagen()));
					    		SwingUtils.centrar(jframe, dialogo);
								
								try {
									dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(
					        				bindings.getDeclaracion().getModelo(),
											bindings.getDeclaracion().getEjercicio(),
											bindings.getDeclaracion().getNif(),
											true));
								} catch (Exception fnfe) { }				
			        			dialogo.setVisible(true);
			        			
		                // Si el usuario acepta mostramos el diálogo de progreso
		            		if (DialogoGeneraPresentacion.ACCION_ACEPTAR == dialogo.getAccion()) {
		    	        		log.info("PDF='"+dialogo.getFicheroPdf()+"']");
		    	        		jframe.habilitarEdicion(false);				        		
			        		// Mostramos el diálogo de progreso
							dialogoProgreso.setVisible(true);			        		
			        		// Ejecutamos el worker para que se encargue de generar el PDF en un hilo diferente
			            		new AccionWorker(
			            				this,
			            				accion,
			            				new Object[]{ dialogo.getFicheroPdf() } ).execute();			        		
		            		}
					    }
			    	}
					} else if (accion == JFrameModeloComun.Accion.PRESENTACION_TELEMATICA) {
						
                // Antes de generar la presentación la declaración actual debe estar guardada
						if (bindings.getDeclaracion().getFechaUltimaModificacion() != fechaUltimaModificacion) {
                            // Telematic filing applies the same saved and no-error checks, with
                            // the forma de pago checked against type "2". Here the forma de pago
                            // is checked before the error list. The worker receives an empty
                            // argument array.
                            SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la presentaci&oacute;n telem&aacute;tica hasta que no guarde la declaraci&oacute;n</html>");
							return;
						}
						if (!Locator.getPA().isTipoPresentacionValida(
								bindings.getDeclaracion().getFormaPago(), 
                                "2")) {
                            SwingUtils.mostrarDialogoError(jframe, "<html>La forma de pago seleccionada no permite presentaci&oacute;n telem&aacute;tica</html>");
                            return;						
                        }
						
                		if (Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
							// Mostramos un mensaje diciendo que no se puede generar la presentación porque contiene errores
							SwingUtils.mostrarDialogoError(jframe, "<html>La declaraci&oacute;n actual presenta errores</html>");
								return;
						}
	                    try {
	                        // The Presentaciones folder under the base directory is created if it
	                        // is missing. A failure is only logged, and the worker still starts.
	                        FileUtils.forceMkdir(PAUtils.ficheroHijo(Locator.getPA().getDirectorioBase(), "Presentaciones"));
	                    } catch (IOException ioe) {
	                        log.error("error generación directorio presentación telemática " + ioe + ": "
	                                + ExceptionUtils.getFullStackTrace(ioe));
	                    }
	        			
                    // Ejecutamos el worker de la presentación telemática en un hilo distinto de la UI
                    new AccionWorker(this, accion, new Object[0]).execute();

					jframe.habilitarEdicion(false);
					dialogoProgreso.setVisible(true);
	            		
					} else if (accion == JFrameModeloComun.Accion.MOSTRAR_ACERCA) {
						// MOSTRAR_ACERCA shows the cover form and centres it after it becomes
						// visible.
						PortadaForm portada = crearPortada();
						portada.setVisible(true);
						SwingUtils.centrar(portada);
						
					} else if (accion == JFrameModeloComun.Accion.AYUDA) {
						// The manual is looked for next to the application jar, or in the current
						// directory when PAUtils.getDirectorioJar returns null. For a modelo value
						// M, the file name is Manual_Modelo_M.pdf. A missing file produces an
						// explanatory dialog.
						File directorioJar = PAUtils.getDirectorioJar();
						// Abrimos el PDF con el visor del sistema
			    		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".")+
						"/Manual_Modelo_"+Locator.getPA().getModelo()+".pdf");
						try {
							if (fayuda.exists()) {
								// The viewer launch depends on PAUtils.getSistemaOperativo. A
								// value of 3 runs /usr/bin/open on the file, 2 uses
								// java.awt.Desktop.open, and any other value runs rundll32 with
								// url.dll,FileProtocolHandler. Launch failures are logged with the
								// stack trace and reported in a dialog.
								if (3 == PAUtils.getSistemaOperativo()) {
				                      Runtime.getRuntime().exec(new String[]{"/usr/bin/open", fayuda.getAbsolutePath() });
									
								} else if (2 == PAUtils.getSistemaOperativo()) {
				                      Desktop.getDesktop().open(fayuda);
									
								} else {
				                      Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath()});
								}
							} else {
								SwingUtils.mostrarDialogoAceptar(jframe, "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
							}				
						} catch (Exception osException) {
							log.error(osException+": "+ExceptionUtils.getFullStackTrace(osException));
							SwingUtils.mostrarDialogoAceptar(jframe, "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
						}
				
					} else if (accion == JFrameModeloComun.Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO) {
						// The fraccionamiento request is refreshed from the declaration and its
						// form is shown. The declaration's timestamp is then set to the current
						// time, so it differs from fechaUltimaModificacion and counts as unsaved.
						// This blocks drafts and presentations until the user saves.
						Locator.getPA().actualizarSolicitudAplazamientoFraccionamiento(bindings.getDeclaracion());
						
						// Ponemos visible el componente
	                    Locator.getPA().mostrarFormularioFraccionamiento(true);
						
						bindings.getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		         	
		         	// Validamos la declaración actual y mostramos los mensajes de validación de la misma
		         	try {
			        	Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
			         	jframe.getPanelMensajes().getJTable().clearSelection();
			         	jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		         	} catch (ModeloComunException mIgic) {
		         		SwingUtils.mostrarDialogoError(jframe, mIgic.getMessage());
		         	}
                    }			
                } else {
                    // Obtenemos el panel de devolución
                    Component componente = (Component) e.getSource();
                    // A popup item's parent is its JPopupMenu, and getInvoker returns the
                    // component the menu was opened on. Here that is the refund IBAN field that
                    // receives any pasted text.
                    JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
                    JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
                    tratarIbanDevolucionMenuEmergente(jtxfIban,
                        PanelDevolucion.AccionDevolucion.valueOf(((Component) e.getSource()).getName()));
                }
            } else {
                // Obtenemos el panel de ingreso
                Component componente = (Component) e.getSource();
                // The same lookup finds the payment IBAN field the popup was opened on.
                JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
                JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
                tratarIbanIngresoMenuEmergente(jtxfIban,
                                               PanelIngreso.AccionIngreso.valueOf(((Component) e.getSource()).getName()));
            }
	}
         
        
    /**
     * Handles three sources: a row chosen in the message panel, the complementaria checkbox, and
     * the compensar and devolución radio buttons. A failure while logging is swallowed, so it
     * cannot stop event handling.
     */
    @Override
	public void itemStateChanged(ItemEvent e) {
        try {
            log.trace("itemStateChanged ["+e.getSource()+"]");
        } catch (Exception lp) { }

		// For the message panel, the event item is the chosen Mensaje. Messages whose section
		// parses to 98 are taken to the fraccionamiento form and make the declaration count as
		// unsaved. Any other message focuses the bound component stored under "section:field"; for
		// example, section "01" and field F give the key "01:F".
		if (e.getSource() == jframe.getPanelMensajes()) {
			// Llamada desde la tabla de mensajes se coloca el foco
			final Mensaje mensaje = (Mensaje)e.getItem();
			if (Integer.parseInt("98") == Integer.parseInt(mensaje.getSeccion())) {
                // Actualiza los datos del formulario
                Locator.getPA().actualizarSolicitudAplazamientoFraccionamiento(bindings.getDeclaracion());
                
                Locator.getPA().seleccionaComponenteVisibleFraccionamiento(mensaje.getCampo());
                bindings.getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
                
                // Validamos la declaración actual y mostramos los mensajes de validación de la misma
                try {
                    Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                    jframe.getPanelMensajes().getJTable().clearSelection();
                    jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
                } catch (ModeloComunException mIgic) {
                    SwingUtils.mostrarDialogoError(jframe, mIgic.getMessage());
                }
			} else {
				// Focusing is deferred with invokeLater so it happens after the message panel has
				// finished handling the selection event.
				SwingUtilities.invokeLater(new Runnable() { public void run() { 	
					jframe.seleccionaComponenteVisiblePonerFoco((Component) bindings.getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo()));	
				}});
			}
			
		} else {
			final JComponent component = (JComponent)e.getSource();
			// Ticking complementaria makes the justificante field editable, white and focusable.
			// Unticking it blanks the field, removes the justificante from the declaration, and
			// makes the field read-only with the (255,255,216) background used for disabled
			// fields. Both cases run later on the event thread.
			if (component instanceof JCheckBox && e.getSource() == jframe.getPanelPeriodoLiquidacion().getJchkComplementaria()) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// Habilitamos el campo de número de justificante si no está habilitado
					SwingUtilities.invokeLater(new Runnable() { 
						public void run() { 

							jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setEditable(true);
                        	jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setBackground(Color.WHITE);
                        	jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setFocusable(true);
						}
					});
				} else {
	        		// Deshabilitamos el campo de número de justificante si está habilitado
	        		SwingUtilities.invokeLater(new Runnable() { 
	        			public void run() {
	        				
	        				jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setText("");
	        				bindings.getDeclaracion().setJustificanteComplementariaSustitutiva(null);
	        				
	                        jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setEditable(false);
	                        jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setBackground(new Color(255, 255, 216));
                            jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setFocusable(false);
	        			}
	        		});        		
				}
			}
			
	        // The radio handling below applies only while the result is non-null and at or below
	        // zero. For a positive or null result, both conditions fail and the event is ignored.
	        if (component instanceof JRadioButton) {
	        	
	        	/* Con resultado negativo se puede elegir entre compensar o devolución.
	        	 *  
	        	 *  Si se elige devolución, la devolución pasa a ser el valor absoluto del resultado de la
	        	 *  autoliquidación y la compensación nula.
	        	 *  
	        	 *  Si se elige compensar, la devolución pasa a ser nula.
	        	 */
	        	
	        	if ((e.getSource() == jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion()) && 
				    (bindings.getDeclaracion().getResultadoAutoliquidacion() != null) && 
				    (bindings.getDeclaracion().getResultadoAutoliquidacion().doubleValue() < 0.0)){
	        			// With a negative result, selecting devolución sets importeDevolucion to
	        			// the absolute result (for example, -150.00 gives 150.00) and sets tipo
	        			// "D". It then clears importeCompensar, refreshes the result panel and
	        			// unticks compensar. Deselecting devolución selects compensar straight
	        			// away.
	        			if (e.getStateChange() == ItemEvent.SELECTED) {
							SwingUtilities.invokeLater(new Runnable() { 
  							public void run() {
  								bindings.getDeclaracion().setImporteDevolucion(((BigDecimal)(bindings.getDeclaracion().getResultadoAutoliquidacion())).abs());
  								bindings.getDeclaracion().setTipoResultado("D"); //devolución
  								
								bindings.getDeclaracion().setImporteCompensar(null);
								
								actualizarPanelResultado();
  								
								jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
  							}
  						});
	        			}else{
	        				jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
	        			}
	        	}
	        	// Compensar is handled the same way but also accepts a result of exactly zero.
	        	// Selecting it sets tipo "C" and clears importeDevolucion. That clearing matters
	        	// because actualizarPanelResultado keeps devolución chosen whenever
	        	// importeDevolucion is non-null. Calling setSelected on the other radio raises
	        	// another item event that comes back into this method.
	        	if ((e.getSource() == jframe.getPanelResultado().getPanelCompensar().getJradioCompensar()) && 
					(bindings.getDeclaracion().getResultadoAutoliquidacion() != null) && 
					(bindings.getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= 0.0)){
	        		if (e.getStateChange() == ItemEvent.SELECTED) {
	        			SwingUtilities.invokeLater(new Runnable() { 
	        				public void run() {
  								bindings.getDeclaracion().setTipoResultado("C"); //compensar
  								bindings.getDeclaracion().setImporteDevolucion(null);
  								actualizarPanelResultado();
  								jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
  							}
  						});
	        		}else{
	        			jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
	        		}
	        	}	        		
		   }
		}      
	}
	
    
    /**
     * Reacts to property changes from the bound declaration and its combos. Province and
     * municipality changes refill the dependent combos. A forma de pago change adjusts the payment
     * IBAN fields and the fraccionamiento button. Any property change from a Declaracion source
     * ends with the result panel being recalculated and the declaration revalidated. The first
     * three checks compare only the property name, so they run for any source that fires those
     * names.
     */
    @Override
	public void propertyChange(PropertyChangeEvent pce) {
		
    	log.debug("source : "+pce.getSource()+", propertyName:"+pce.getPropertyName());

 
		// Si desde la combo de provincia se ha creado una nueva propiedad en el
		// ComboBoxAdapter, se actualizará con los municipios que pertenecen a la provincia 
        if(pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre)){
        	// A new province loads its municipalities; a null or empty province gives the empty
        	// list from getListaVacia. The combo is refilled later on the event thread. A
        	// FileNotFoundException while reading the list only prints its stack trace, and the
        	// combo keeps its current items.
        	String nuevo=(String) pce.getNewValue();
			List<Item> sublista;
			try {
				if (StringUtils.isNotEmpty(nuevo)){
					sublista = Locator.getPA().leerMunicipios(nuevo);				
				}else{
					sublista = Locator.getPA().getListaVacia();
				}
				final ComboBoxAdapter cba=bindings.getComboBoxAdapter(COMBO_MUNICIPIO);
                SwingUtilities.invokeLater(new Runnable() { public void run() {
                	cba.setItems(sublista);
        		}});				
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}
        }
        
        // Si desde la combo de municipio se ha creado una nueva propiedad en el
        // ComboBoxAdapter, se actualizará con los códigos postales del municipio 
        if(pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre)){
        	// A municipality change refills the postal-code combo in the same way, using
        	// leerCodigosPostales.
        	String nuevo=(String) pce.getNewValue();
			List<Item> sublista;
			try {
				if (StringUtils.isNotEmpty(nuevo)){
					sublista = Locator.getPA().leerCodigosPostales(nuevo);				
				}else{
					sublista = Locator.getPA().getListaVacia();
				}
				final ComboBoxAdapter cba=bindings.getComboBoxAdapter(COMBO_CODIGO_POSTAL);
                SwingUtilities.invokeLater(new Runnable() { public void run() {
                	cba.setItems(sublista);
                }});
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}    
        }         
        
    	//cuando la forma de pago requiere código IBAN, hay que activar los campos del iban,
    	//si la forma de pago es aplazamiento se activa el fraccionamiento
    	if (pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre)){
    		// If isRequeridoCodigoIban accepts the new forma de pago, the payment IBAN fields are
    		// enabled and keep their contents. Any other non-empty value disables and clears them.
    		// Value "3" also refreshes the fraccionamiento request and shows its button, and other
    		// non-empty values hide it. An empty value clears the IBAN fields and leaves the
    		// button as it is.
    		String nuevo=(String) pce.getNewValue();    
    		
    		if (StringUtils.isNotEmpty(nuevo)){				
    			if (PAModuloUtils.isRequeridoCodigoIban(nuevo)) {
                    SwingUtilities.invokeLater(new Runnable() { public void run() {
    					actualizarPanelIbanIngreso(true, false);					
    				}});					
    			}else{
    				SwingUtilities.invokeLater(new Runnable() { public void run() { 					
    					actualizarPanelIbanIngreso(false, true);
    				}});
    			}
                    		
    			if("3".equals(nuevo)){
                    // Actualiza los datos del formulario
                    Locator.getPA().actualizarSolicitudAplazamientoFraccionamiento(bindings.getDeclaracion());					
    				jframe.getPanelResultado().getJbtnFraccionamiento().setVisible(true);
    			}else{
    				jframe.getPanelResultado().getJbtnFraccionamiento().setVisible(false);
    			}
    			
    		}else{
    			SwingUtilities.invokeLater(new Runnable() { public void run() { 
                    actualizarPanelIbanIngreso(false, true);					
                }});
    		}
    	}		
    	
        // Everything from here on, including the final recalculation and validation, runs only for
        // events raised by a Declaracion.
        if (pce.getSource() instanceof Declaracion) {
    		// Rows 01 to 06 of the devengado panel pair base imponible and tipo de gravamen 0N
    		// with cuota devengada 0N+6. For example, row 01 pairs with cuota 07 and row 06 with
    		// cuota 12.
    		if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_01.nombre) || 
    			pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_02.nombre) || 
    			pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_03.nombre) || 
    			pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_04.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_05.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_06.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_07.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_08.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_09.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_10.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_11.nombre) ||
    			pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_12.nombre)) {
    			
    			//actualiza las cuotas devengadas según los datos introducidos en el panel IGIC Devengado
    		 
    			if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_01.nombre) ||
    				pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre)) {
    				// When the base or tipo of row 01 changes and requiereAccionGuardar() is true,
    				// cuota 07 is set to null before actualizarCuotasDevengadas runs below. A base
    				// that is null or equals 0.0 is blanked in its field and stored as null, so 0
    				// and an empty field end up the same.
    				if (requiereAccionGuardar()) {
	    				bindings.getDeclaracion().setCuotaDevengada07(null);
					}
    				
    				if ((bindings.getDeclaracion().getBaseImponible01() == null) ||
    					(bindings.getDeclaracion().getBaseImponible01() != null && bindings.getDeclaracion().getBaseImponible01().doubleValue() == 0.0)) { 
    					jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase01().setText("");
                        bindings.getDeclaracion().setBaseImponible01(null);
    				}	
    			}				 
				 
    			// Rows 02 to 06 below repeat the row 01 rules for cuotas 08 to 12.
    			if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_02.nombre) ||
    				pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre)) {
    				if (requiereAccionGuardar()) {
                        bindings.getDeclaracion().setCuotaDevengada08(null);
					}
                    
                    if ((bindings.getDeclaracion().getBaseImponible02() == null) ||
                            (bindings.getDeclaracion().getBaseImponible02() != null && bindings.getDeclaracion().getBaseImponible02().doubleValue() == 0.0)) {
                        jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase02().setText("");
                        bindings.getDeclaracion().setBaseImponible02(null);
                    }    				
				}
				 
    			if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_03.nombre) ||
				    pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre)) {
    				if (requiereAccionGuardar()) {
                        bindings.getDeclaracion().setCuotaDevengada09(null);
					}
                    
                    if ((bindings.getDeclaracion().getBaseImponible03() == null) ||
                            (bindings.getDeclaracion().getBaseImponible03() != null && bindings.getDeclaracion().getBaseImponible03().doubleValue() == 0.0)) {
                        jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase03().setText("");
                        bindings.getDeclaracion().setBaseImponible03(null);
                    }    	  			
				 }
				 
    			if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_04.nombre) ||
				    pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre)) {
    				if (requiereAccionGuardar()) {
	    				bindings.getDeclaracion().setCuotaDevengada10(null);
					}	    				 
    				if ((bindings.getDeclaracion().getBaseImponible04() == null) ||
						(bindings.getDeclaracion().getBaseImponible04() != null && bindings.getDeclaracion().getBaseImponible04().doubleValue() == 0.0)) {
    					jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase04().setText("");
                        bindings.getDeclaracion().setBaseImponible04(null);
    				}    				
				}
				 
    			if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_05.nombre) ||
					pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre)) {
    				if (requiereAccionGuardar()) {
	    				bindings.getDeclaracion().setCuotaDevengada11(null);
					}
    				if ((bindings.getDeclaracion().getBaseImponible05() == null) ||
						(bindings.getDeclaracion().getBaseImponible05() != null && bindings.getDeclaracion().getBaseImponible05().doubleValue() == 0.0)) {
    					jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase05().setText("");
                        bindings.getDeclaracion().setBaseImponible05(null);
    				}
					 
				 }
    			if (pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_06.nombre) ||
					pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre)) {
    				if (requiereAccionGuardar()) {
	    				bindings.getDeclaracion().setCuotaDevengada12(null);
                    }	    				
    				if ((bindings.getDeclaracion().getBaseImponible06() == null) ||
                            (bindings.getDeclaracion().getBaseImponible06() != null && bindings.getDeclaracion().getBaseImponible06().doubleValue() == 0.0)) {
                        jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfBase06().setText("");
                        bindings.getDeclaracion().setBaseImponible06(null);
                    }
				}
				 
    			// A cuota whose base is null and whose value is exactly 0.0 is stored as null.
    			// Cuotas 08 to 12 below follow the same rule with bases 02 to 06.
    			if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_07.nombre)){
    				if ((bindings.getDeclaracion().getBaseImponible01() == null) &&
						(bindings.getDeclaracion().getCuotaDevengada07() != null && bindings.getDeclaracion().getCuotaDevengada07().doubleValue() == 0.0)) {
                        bindings.getDeclaracion().setCuotaDevengada07(null);
    				}
                }

                if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_08.nombre)) {
                    if ((bindings.getDeclaracion().getBaseImponible02() == null) &&
                            (bindings.getDeclaracion().getCuotaDevengada08() != null && bindings.getDeclaracion().getCuotaDevengada08().doubleValue() == 0.0)) {
                        bindings.getDeclaracion().setCuotaDevengada08(null);
                    }
                }
                
                if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_09.nombre)) {
                    if ((bindings.getDeclaracion().getBaseImponible03() == null) &&
                            (bindings.getDeclaracion().getCuotaDevengada09() != null && bindings.getDeclaracion().getCuotaDevengada09().doubleValue() == 0.0)) {
                        bindings.getDeclaracion().setCuotaDevengada09(null);
                    }
                }
                if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_10.nombre)) {
                    if ((bindings.getDeclaracion().getBaseImponible04() == null) &&
                            (bindings.getDeclaracion().getCuotaDevengada10() != null && bindings.getDeclaracion().getCuotaDevengada10().doubleValue() == 0.0)) {
                        bindings.getDeclaracion().setCuotaDevengada10(null);
                    }
                }
                if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_11.nombre)) {
                    if ((bindings.getDeclaracion().getBaseImponible05() == null) &&
                            (bindings.getDeclaracion().getCuotaDevengada11() != null && bindings.getDeclaracion().getCuotaDevengada11().doubleValue() == 0.0)) {
                        bindings.getDeclaracion().setCuotaDevengada11(null);
                    }
                }
                if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_12.nombre)) {
                    if ((bindings.getDeclaracion().getBaseImponible06() == null) &&
                            (bindings.getDeclaracion().getCuotaDevengada12() != null && bindings.getDeclaracion().getCuotaDevengada12().doubleValue() == 0.0)) {
                        bindings.getDeclaracion().setCuotaDevengada12(null);
                    }
                }
                				
				// After the changed row has been normalised, the cuotas devengadas are updated
				// first, and then the declaration-wide calculations run.
				Locator.getPA().actualizarCuotasDevengadas(bindings.getDeclaracion());
				Locator.getPA().actualizarCalculosDeclaracion(bindings.getDeclaracion());
    		
    		} else if (pce.getPropertyName().equals(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre)		  	||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre)	||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre)   		||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre)		  			||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre)  		||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre)||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre)			||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre)	||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre)	||
	  	       			pce.getPropertyName().equals(Declaracion.Campos.A_DEDUCIR.nombre)                                       ||
	  	       			pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.PERIODO.nombre)) {
	  	    			
	  	    			// Ponemos el contenido del campo a vacio ("") si contiene un 0, y el atributo de la declaración a null
	  	    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuotasInvSujetoPasivo())) {
	  	    				// In this group, any change, including a period change, rescans every
	  	    				// listed field, not just the one that changed. Each field whose text
	  	    				// parses to zero, such as "0,00", is blanked and its declaration
	  	    				// property set to null before the totals are recomputed.
	  	    				jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfCuotasInvSujetoPasivo().setText("");
	    		    		bindings.getDeclaracion().setCuotasDevengadasInversionSujetoPasivo(null);
		    			}
	  	    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfRectificacionRepercutidas())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfRectificacionRepercutidas().setText("");
		    				bindings.getDeclaracion().setRectificacionCuotasImpositivasRepercutidas(null);
		    			}
	  	    			
		    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfOperacionesInt())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfOperacionesInt().setText("");
		    				bindings.getDeclaracion().setIgicDeducibleOperacionesInteriores(null);
		    			}
		    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfImportaciones())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfImportaciones().setText("");
		    				bindings.getDeclaracion().setIgicDeducibleImportaciones(null);
		    			}
		    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfCompAgricultura())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfCompAgricultura().setText("");
		    				bindings.getDeclaracion().setCompensacionesRegimenEspecialAgrGan(null);
		    			}
		    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfRegularizacion())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfRegularizacion().setText("");
		    				bindings.getDeclaracion().setRegularizacionInversionesCuotasSoportadas(null);
		    			}
		    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfViajeros())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfViajeros().setText("");
		    				bindings.getDeclaracion().setCuotasDevueltasRegimenViajeros(null);
		    			}
		    			if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfRectificacionDeducidas())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfRectificacionDeducidas().setText("");
		    				bindings.getDeclaracion().setRectificacionCuotasSoportadasDeducidas(null);
		    			}
						if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfACompensar())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfACompensar().setText("");
		    				bindings.getDeclaracion().setCuotasIgicCompensarPeriodosAnteriores(null);
		    			}
						if (isCeroJTextField(jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfADeducir())) {
		    				jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfADeducir().setText("");
		    				bindings.getDeclaracion().setDeducir(null);
                        }									
						// Calculamos los totales del resumen
						Locator.getPA().actualizarCalculosDeclaracion(bindings.getDeclaracion());									
				 } 
			
			//después de rellenar los campos de IGIC devengado e IGIC deducible se recalcula el panel resultado
			try{
				// For any Declaracion property change, including names not listed above, the
				// result panel is recomputed and the declaration revalidated. A
				// ModeloComunException is shown in a dialog.
				actualizarPanelResultado();
				
				// Validamos la declaración actual y mostramos los mensajes de validación de la misma
				Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
				jframe.getPanelMensajes().getJTable().clearSelection();
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				
			} catch (ModeloComunException mIgic) {
				SwingUtils.mostrarDialogoError(jframe, mIgic.getMessage());
			}
		}
	}

	/**
	 * Returns true only for a non-null field whose non-empty text parses as zero once a comma is
	 * turned into a dot. For example, "0,00" becomes "0.00" and returns true. "" and "abc" return
	 * false, and so does "1.234,00", because replacing its comma leaves two dots and parsing
	 * fails.
	 */
	private boolean isCeroJTextField(JTextField jText){
        if (jText != null) {
            try {
                if (StringUtils.isNotEmpty(jText.getText()) &&
                        Double.parseDouble(jText.getText().replace(',', '.')) == 0.0) {
                    return true;
                }
                return false;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
		return false;    	
    }	

	
	
	/******************************************************************************************************************/


    /******************************************************************************************************************
	 * 
	 * MÉTODOS AUXILIARES
	 * 
	 ******************************************************************************************************************/

	
	private void eliminarDeclaracion() {

		// Lets the user pick any stored declaration to delete. With a null or empty summary list,
		// it returns without showing anything. After a second Yes/No confirmation, the deletion
		// runs in an AccionWorker that receives the chosen identifier.
		if ((resumenes != null) && (resumenes.size() > 0)) {

			for (DeclaracionResumida resumen : resumenes) {

				log.info(resumen);
				
			}

			// Abrir un diálogo para que seleccione una opción
    		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
    		resumenes,
			"Eliminar",
			"Eliminar declaración",
			getImagenEscudo());
			
    		SwingUtils.centrar(jframe, dialogo);
    		dialogo.setVisible(true);

	    	if (dialogo.getIdentificador() != null) {	        	
				// Any answer other than Yes in the confirmation reports the cancellation, and
				// nothing is deleted.
				if (SwingUtils.mostrarDialogoSiNo(jframe,
					"<html>&iquest;Est&aacute; seguro que desea eliminar la declaración ?</html>") == JOptionPane.YES_OPTION) {
					log.info("declaración seleccionada para eliminar [identificador = "+ dialogo.getIdentificador()+"");

					jframe.habilitarEdicion(false);						        		
        		

        			// Mostramos el diálogo de progreso
					dialogoProgreso.setVisible(true);						        		

        			// Ejecutamos el worker para que se encargue de la eliminación en un hilo diferente
        			new AccionWorker(
        			this,
        			JFrameModeloComun.Accion.ELIMINAR,
					new Object[]{dialogo.getIdentificador()}).execute();					
				
        			// The form is reset to a fresh empty declaration only when the deleted
        			// identifier equals the one shown. Deleting another declaration leaves the
        			// form unchanged.
        			if (dialogo.getIdentificador().equals(bindings.getDeclaracion().getIdentificador())) {
					// Estábamos eliminando la declaración actual->cargar una nueva declaración en blanco
						try {
			    			// Cargamos la nueva declaración vacía
							cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
							Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
							jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
						} catch (ModeloComunException mce) {
							SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
						}					
					}



				} else {
					log.info("eliminación cancelada");
					SwingUtils.mostrarDialogoAceptar(jframe, "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
				}
	    	}

	    }
	}



	/**
	 * Actualiza en función de los datos devengados y deducibles si el resultado
	 * es a ingresar, compensar o devolver, activando en consecuencia las opciones
	 * del panel de resultado.
	 */
	private void actualizarPanelResultado() {
		
		//compruebo si la forma de pago es aplazamiento, para habilitar el botón de fraccionamiento
		jframe.getPanelResultado().getJbtnFraccionamiento().setVisible(bindings.getDeclaracion().isIngreso() && "3".equals(bindings.getDeclaracion().getFormaPago()));
		
		// Si existen datos de autoliquidación se evalúa el resultado
		if (Locator.getPA().existenDatosAutoliquidacion(bindings.getDeclaracion(), false)) {
			
			// Decides the result type from the declaration's figures. The fraccionamiento button,
			// set just before, is visible only for an ingreso with forma de pago "3". When
			// autoliquidación data exists, sin actividad is unticked. A positive result is an
			// ingreso; for example, 250.00 sets importeIngreso to 250.00 and tipo "I", clears
			// compensar and devolución, and locks their radios. A result of zero or below becomes
			// compensar or devolución, and a null result changes nothing further.
			jframe.getPanelResultado().getPanelCompensar().getJchkSinActividad().setSelected(false);
			
			if ((bindings.getDeclaracion().getResultadoAutoliquidacion() != null) && (bindings.getDeclaracion().getResultadoAutoliquidacion().doubleValue() > 0.0)) {
				
				bindings.getDeclaracion().setImporteIngreso(((BigDecimal)(bindings.getDeclaracion().getResultadoAutoliquidacion())).abs());
				bindings.getDeclaracion().setTipoResultado("I"); //ingreso
				bindings.getDeclaracion().setImporteCompensar(null);
				bindings.getDeclaracion().setImporteDevolucion(null);
				
				jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
				jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
				
				jframe.getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(true);
				
				jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
				jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);		
				// Al evaluar el resultado como ingreso se ha de activar la forma de pago
				jframe.getPanelResultado().getPanelIngreso().activarComboFormaPago(true);
				
				// The payment IBAN fields stay editable, with their content, when the forma de
				// pago needs an IBAN; otherwise they are disabled and cleared. For an ingreso, the
				// refund IBAN is always disabled and cleared.
				if (PAModuloUtils.isRequeridoCodigoIban(bindings.getDeclaracion().getFormaPago())) {
	                actualizarPanelIbanIngreso(true, false);          			
				}else{         
	                actualizarPanelIbanIngreso(false, true);          			
				}
				actualizarPanelIbanDevolucion(false, true);
			} else if ((bindings.getDeclaracion().getResultadoAutoliquidacion() != null) && (bindings.getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= 0.0)) { 
				
				// The compensar and devolución radios are enabled only for a strictly negative
				// result, and only when the period is the last entry of the period combo or
				// isPermitirDevolucionPorPeriodo() is true. A result of exactly zero leaves them
				// disabled and falls through to compensar with an importeCompensar of 0.
				if (((jframe.getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemAt(jframe.getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemCount()-1).toString().equals(bindings.getDeclaracion().getPeriodo())) ||				 
					(Locator.getPA().isPermitirDevolucionPorPeriodo())) &&
					(bindings.getDeclaracion().getResultadoAutoliquidacion().doubleValue() < 0.0)) {
					// Se dan las condiciones para poder elegir compensar o devolución, se activan los checkbox
					jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(true);
					jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(true);
				} else {
					// No se dan las condiciones para poder elegir la devolución, se desactivan los checkbox
					jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
					jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
				} 
				
				// Se evalúa si existe solicitud de devolución o compensación
				// Se comprueba si ya se ha seleccionado alguna de las opciones (si existe un importe en Devolución)
				// y se activa esa en concreto, en caso contrario se activa la de Compensación
				if ((bindings.getDeclaracion().getImporteDevolucion() != null) && 
					(bindings.getDeclaracion().getResultadoAutoliquidacion().doubleValue() < 0.0) && 
					((Locator.getPA().isPermitirDevolucionPorPeriodo()) ||
					(jframe.getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemAt(jframe.getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemCount()-1).toString().equals(bindings.getDeclaracion().getPeriodo())))){
					// En caso de que exista un importe de devolución y el resultado de la liquidación sea negativo
					// se activa el checkbox de devolución y el campo de devolución
					jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
					
					// Se recupera el resultado de autoliquidación en valor positivo como importe a devolver
					bindings.getDeclaracion().setImporteDevolucion(((BigDecimal)(bindings.getDeclaracion().getResultadoAutoliquidacion())).abs());
					// A non-null importeDevolucion is how an earlier devolución choice is
					// remembered: the devolución radio sets it and the compensar radio nulls it.
					// If it is set and the same period rule holds, devolución stays chosen and its
					// amount is refreshed to the absolute result (for example, -80.00 gives
					// 80.00). The refund IBAN then becomes editable without being cleared.
					bindings.getDeclaracion().setTipoResultado("D"); //devolución
					actualizarPanelIbanDevolucion(true, false);
				}
				else 
				{
					// Otherwise compensar is chosen, with the absolute result as importeCompensar
					// and tipo "C". The refund IBAN is disabled and cleared.
					jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
					
					//Se recupera el resultado de autoliquidación en valor positivo para poder compensar
					bindings.getDeclaracion().setImporteCompensar(((BigDecimal)(bindings.getDeclaracion().getResultadoAutoliquidacion())).abs());
					bindings.getDeclaracion().setTipoResultado("C"); //compensar
					actualizarPanelIbanDevolucion(false, true);					
				}
				
				// Se limpian los datos relativos al ingreso y se deshabilitan los campos que no se utilizan
				jframe.getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);						
				// Whichever of compensar or devolución was chosen, the ingreso data is removed.
				// The importe and forma de pago become null, the payment IBAN is cleared, and the
				// forma de pago combo is disabled.
				bindings.getDeclaracion().setImporteIngreso(null);
				bindings.getDeclaracion().setFormaPago(null);
				actualizarPanelIbanIngreso(false, true);
				jframe.getPanelResultado().getPanelIngreso().activarComboFormaPago(false);

			}						
		
		} else {
			// Without autoliquidación data, the declaration is marked sin actividad with tipo "S".
			// Every total, result amount, forma de pago and both IBANs are blanked in the form and
			// nulled in the declaration. All three result radios are unselected, and compensar and
			// devolución are also disabled.
			bindings.getDeclaracion().setSinActividad(true);
			bindings.getDeclaracion().setTipoResultado("S"); //sin actividad
			
			jframe.getPanelLiquidacion().getPanelIGICDevengado().getJtxfTotalDevengadas().setText("");
			bindings.getDeclaracion().setTotalCuotasDevengadas(null);
			
			jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfTotalDeducibles().setText("");
			bindings.getDeclaracion().setTotalCuotasDeducibles(null);
			
			jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfDiferencia().setText("");
			bindings.getDeclaracion().setDiferencia(null);
			
			jframe.getPanelLiquidacion().getPanelIGICDeducible().getJtxfResultado().setText("");
			bindings.getDeclaracion().setResultadoAutoliquidacion(null);
			
			jframe.getPanelResultado().getPanelIngreso().getJtxfIngreso().setText("");
			bindings.getDeclaracion().setImporteIngreso(null);
            jframe.getPanelResultado().getPanelCompensar().getJtxfCompensar().setText("");
            bindings.getDeclaracion().setImporteCompensar(null);
            jframe.getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setText("");
            bindings.getDeclaracion().setImporteDevolucion(null);			
			
            jframe.getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
            jframe.getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
            bindings.getDeclaracion().setFormaPago(null);

            actualizarPanelIbanIngreso(false, true);

            jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
            jframe.getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
            jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
            jframe.getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
            actualizarPanelIbanDevolucion(false, true);
		}
	}

    /**
     * Actualiza el panel del Ingreso.
     *
     * @param activo Habilita (activo = True)/ deshabilita (activo = False)
     * @param limpiar Si es True se limpian los campos
     */
    private void actualizarPanelIbanIngreso(boolean activo, boolean limpiar) {
        // Switches the six payment IBAN group fields and the six popup menu items together. Each
        // menu item is fetched by the ordinal of a PanelIngreso.AccionIngreso constant, so the
        // popup's children must stay in that enum's declaration order. The white background set
        // when active is what keyPressed checks before allowing a Ctrl+V paste.
        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().setEditable(activo);
        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02().setEditable(activo);
        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03().setEditable(activo);
        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04().setEditable(activo);
        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05().setEditable(activo);
        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06().setEditable(activo);

        jframe.getPanelResultado().getPanelIngreso().getMenuEmergente().getComponent(
                        PanelIngreso.AccionIngreso.MENU_IBAN_COPIAR_INGRESO.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelIngreso().getMenuEmergente().getComponent(
                        PanelIngreso.AccionIngreso.MENU_IBAN_CORTAR_INGRESO.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelIngreso().getMenuEmergente().getComponent(
                        PanelIngreso.AccionIngreso.MENU_IBAN_PEGAR_INGRESO.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelIngreso().getMenuEmergente().getComponent(
                        PanelIngreso.AccionIngreso.MENU_IBAN_COPIAR_CODIGO_INGRESO.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelIngreso().getMenuEmergente().getComponent(
                        PanelIngreso.AccionIngreso.MENU_IBAN_CORTAR_CODIGO_INGRESO.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelIngreso().getMenuEmergente().getComponent(
                        PanelIngreso.AccionIngreso.MENU_IBAN_PEGAR_CODIGO_INGRESO.ordinal()).setEnabled(activo);

        if (activo) {
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06().setBackground(Color.WHITE);
        } else {
            // Inactive fields use the (255,255,216) background, the same colour the justificante
            // field gets when it is disabled.
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06().setBackground(new Color(255, 255, 216));
        }

        // Clearing writes empty strings, not null, into the declaration's six IBAN group
        // properties and empties the six fields.
        if (limpiar) {
            bindings.getDeclaracion().setCodigoIbanIngresoGrupo1("");
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().setText("");
            bindings.getDeclaracion().setCodigoIbanIngresoGrupo2("");
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02().setText("");
            bindings.getDeclaracion().setCodigoIbanIngresoGrupo3("");
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03().setText("");
            bindings.getDeclaracion().setCodigoIbanIngresoGrupo4("");
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04().setText("");
            bindings.getDeclaracion().setCodigoIbanIngresoGrupo5("");
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05().setText("");
            bindings.getDeclaracion().setCodigoIbanIngresoGrupo6("");
            jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06().setText("");
        }
    }

    /**
     * Actualiza el panel de Devolución.
     *
     * @param activo Habilita (activo = True)/ deshabilita (activo = False)
     * @param limpiar Si es True se limpian los campos
     */
    private void actualizarPanelIbanDevolucion(boolean activo, boolean limpiar) {
        // Mirrors actualizarPanelIbanIngreso for the refund IBAN. It uses the same ordinal-based
        // menu lookup against PanelDevolucion.AccionDevolucion, the same white and (255,255,216)
        // backgrounds, and the same clearing to empty strings.
        jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().setEditable(activo);
        jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02().setEditable(activo);
        jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03().setEditable(activo);
        jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04().setEditable(activo);
        jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05().setEditable(activo);
        jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06().setEditable(activo);

        jframe.getPanelResultado().getPanelDevolucion().getMenuEmergente().getComponent(
                        PanelDevolucion.AccionDevolucion.MENU_IBAN_COPIAR_DEVOLUCION.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelDevolucion().getMenuEmergente().getComponent(
                        PanelDevolucion.AccionDevolucion.MENU_IBAN_CORTAR_DEVOLUCION.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelDevolucion().getMenuEmergente().getComponent(
                        PanelDevolucion.AccionDevolucion.MENU_IBAN_PEGAR_DEVOLUCION.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelDevolucion().getMenuEmergente().getComponent(
                        PanelDevolucion.AccionDevolucion.MENU_IBAN_COPIAR_CODIGO_DEVOLUCION.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelDevolucion().getMenuEmergente().getComponent(
                        PanelDevolucion.AccionDevolucion.MENU_IBAN_CORTAR_CODIGO_DEVOLUCION.ordinal()).setEnabled(activo);
        jframe.getPanelResultado().getPanelDevolucion().getMenuEmergente().getComponent(
                        PanelDevolucion.AccionDevolucion.MENU_IBAN_PEGAR_CODIGO_DEVOLUCION.ordinal()).setEnabled(activo);

        if (activo) {
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05().setBackground(Color.WHITE);
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06().setBackground(Color.WHITE);
        } else {
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05().setBackground(new Color(255, 255, 216));
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06().setBackground(new Color(255, 255, 216));
        }

        if (limpiar) {
            bindings.getDeclaracion().setCodigoIbanDevolucionGrupo1("");
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().setText("");
            bindings.getDeclaracion().setCodigoIbanDevolucionGrupo2("");
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02().setText("");
            bindings.getDeclaracion().setCodigoIbanDevolucionGrupo3("");
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03().setText("");
            bindings.getDeclaracion().setCodigoIbanDevolucionGrupo4("");
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04().setText("");
            bindings.getDeclaracion().setCodigoIbanDevolucionGrupo5("");
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05().setText("");
            bindings.getDeclaracion().setCodigoIbanDevolucionGrupo6("");
            jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06().setText("");
        }

    }

    /**
     * Applies a payment-IBAN popup action. Only the three whole-code actions are handled; any
     * other constant matches no case and has no effect. Copy and cut work on the full code
     * returned by getCodigoIBANIngreso, and paste fills all six group fields from the clipboard.
     */
    private void tratarIbanIngresoMenuEmergente(JTextField jtxfIban, PanelIngreso.AccionIngreso accionIngreso) {
        switch (accionIngreso) {
            case MENU_IBAN_COPIAR_CODIGO_INGRESO:

                if (!bindings.getDeclaracion().getCodigoIBANIngreso().isEmpty()) {
                    PAUtils.copiarAlPortapapeles(bindings.getDeclaracion().getCodigoIBANIngreso());
                }

                break;

            case MENU_IBAN_CORTAR_CODIGO_INGRESO:

                // Cut copies the full code and then empties the six group fields, but only while
                // importeIngreso is positive. With no positive amount, it behaves like copy.
                if (!bindings.getDeclaracion().getCodigoIBANIngreso().isEmpty()) {
                    PAUtils.copiarAlPortapapeles(bindings.getDeclaracion().getCodigoIBANIngreso());

                    if ((bindings.getDeclaracion().getImporteIngreso() != null) &&
                            (bindings.getDeclaracion().getImporteIngreso().doubleValue() > 0.0)) {
                        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().setText("");
                        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02().setText("");
                        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03().setText("");
                        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04().setText("");
                        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05().setText("");
                        jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06().setText("");
                    }
                }

                break;

            case MENU_IBAN_PEGAR_CODIGO_INGRESO:

                // getContents(null) reads the system clipboard. Non-text content is ignored, and
                // so are UnsupportedFlavorException and IOException raised while reading it.
                Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard();
                Transferable datos = portapapeles.getContents(null);

                if ((datos != null) && datos.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    try {
                        String contenidoPortapapeles = (String) datos.getTransferData(DataFlavor.stringFlavor);

                        // Spaces, hyphens and slashes are stripped, so a formatted IBAN pastes as
                        // one run of characters. Text longer than the group-1 size but shorter
                        // than the full IBAN size is right-padded with spaces to the full size.
                        // Text longer than the full size is cut to its first 24 characters.
                        contenidoPortapapeles = contenidoPortapapeles.replace(" ", "").trim();
                        contenidoPortapapeles = contenidoPortapapeles.replace("-", "");
                        contenidoPortapapeles = contenidoPortapapeles.replace("/", "");
                        if ((contenidoPortapapeles.length() < DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano) &&
                                (contenidoPortapapeles.length() > DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.tamano)) {
                            contenidoPortapapeles =
                                    StringUtils.rightPad(contenidoPortapapeles, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano);
                        } else {
                            if (contenidoPortapapeles.length() > DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano) {
                                contenidoPortapapeles = contenidoPortapapeles.substring(0, 24);
                            }
                        }

                        // A full-size text is split into six 4-character groups (characters 0-3,
                        // 4-7, 8-11, 12-15, 16-19 and 20-23), each trimmed so padding spaces
                        // disappear. With a 24-character full size, a 22-character text is padded
                        // with two spaces and leaves 2 characters in the last group. This happens
                        // only while importeIngreso is positive. Text of any other length goes
                        // into the field the action came from.
                        if (contenidoPortapapeles.length() == DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano) {
                            if ((bindings.getDeclaracion().getImporteIngreso() != null) &&
                                    (bindings.getDeclaracion().getImporteIngreso().doubleValue() > 0.0)) {
                                jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().
                                        setText(contenidoPortapapeles.substring(0, 4).trim());
                                jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02().
                                        setText(contenidoPortapapeles.substring(4, 8).trim());
                                jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03().
                                        setText(contenidoPortapapeles.substring(8, 12).trim());
                                jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04().
                                        setText(contenidoPortapapeles.substring(12, 16).trim());
                                jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05().
                                        setText(contenidoPortapapeles.substring(16, 20).trim());
                                jframe.getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06().
                                        setText(contenidoPortapapeles.substring(20, 24).trim());
                            }
                        } else {
                            jtxfIban.setText(contenidoPortapapeles.trim());
                        }
                    } catch (UnsupportedFlavorException ufe) {

                    } catch (IOException ioe) {

                    }
                }
                break;
        }
    }

	/**
	 * Refund counterpart of tratarIbanIngresoMenuEmergente, with the same flow using
	 * getCodigoIBANDevolucion and importeDevolucion. Its length checks use the CODIGO_IBAN_INGRESO
	 * sizes, so both panels accept the same clipboard formats.
	 */
	public void tratarIbanDevolucionMenuEmergente(JTextField jtxfIban, PanelDevolucion.AccionDevolucion accionDevolucion) {
        switch (accionDevolucion) {
            case MENU_IBAN_COPIAR_CODIGO_DEVOLUCION:
				
				if (!bindings.getDeclaracion().getCodigoIBANDevolucion().isEmpty()) {
					PAUtils.copiarAlPortapapeles(bindings.getDeclaracion().getCodigoIBANDevolucion());
				}
				
			    break;
			
            case MENU_IBAN_CORTAR_CODIGO_DEVOLUCION:
				
				// Cut empties the six refund fields only while importeDevolucion is positive.
				if (!bindings.getDeclaracion().getCodigoIBANDevolucion().isEmpty()) {
					PAUtils.copiarAlPortapapeles(bindings.getDeclaracion().getCodigoIBANDevolucion());
					
					if ((bindings.getDeclaracion().getImporteDevolucion() != null) && 
						(bindings.getDeclaracion().getImporteDevolucion().doubleValue() > 0.0)) {
						jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().setText("");
						jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02().setText("");
						jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03().setText("");
						jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04().setText("");
						jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05().setText("");
						jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06().setText("");
					}
				}
				
			    break;
			
            case MENU_IBAN_PEGAR_CODIGO_DEVOLUCION:	
			
				Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard(); 
				Transferable datos = portapapeles.getContents(null);
				
				if ((datos != null) && datos.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					try {
						String contenidoPortapapeles = (String)datos.getTransferData(DataFlavor.stringFlavor);
						
						contenidoPortapapeles = contenidoPortapapeles.replace(" ", "").trim();
						contenidoPortapapeles = contenidoPortapapeles.replace("-", "");
						contenidoPortapapeles = contenidoPortapapeles.replace("/", "");
						if ((contenidoPortapapeles.length() < DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano) &&
						    (contenidoPortapapeles.length() > DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.tamano)) {
							contenidoPortapapeles = StringUtils.rightPad(contenidoPortapapeles, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano);
						} else {
							if (contenidoPortapapeles.length() > DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano) {
								contenidoPortapapeles = contenidoPortapapeles.substring(0,24);
							}
						}						
						
						// A pasted full-size code fills the six refund fields only when
						// importeDevolucion is positive. Text of any other length goes into the
						// field the popup or shortcut came from.
						if (contenidoPortapapeles.length() == DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO.tamano) {
							if ((bindings.getDeclaracion().getImporteDevolucion() != null) && 
								(bindings.getDeclaracion().getImporteDevolucion().doubleValue() > 0.0)) {
								jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().setText(contenidoPortapapeles.substring(0,4).trim());
								jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02().setText(contenidoPortapapeles.substring(4,8).trim());
								jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03().setText(contenidoPortapapeles.substring(8,12).trim());
								jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04().setText(contenidoPortapapeles.substring(12,16).trim());
								jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05().setText(contenidoPortapapeles.substring(16,20).trim());
								jframe.getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06().setText(contenidoPortapapeles.substring(20,24).trim());
							}
						} else {
							jtxfIban.setText(contenidoPortapapeles.trim());
						}
					} catch (UnsupportedFlavorException ufe) {
						
					} catch (IOException ioe) {
						
					}
				}
			    break;
		} 
	}
		
		
	/**
	 * Accessors for the stored summaries used by the selection dialogs. setResumenesIGIC replaces
	 * the list reference, so later open, copy and delete dialogs use the new list.
	 */
	public List<DeclaracionResumida> getResumenesIGIC() { return resumenes; }

	public void setResumenesIGIC(List<DeclaracionResumida> resumenesIGIC) { this.resumenes = resumenesIGIC; }
	
	
	/*****************************************************************************************************************/
    
	public static void main(String[] args) {
		// Command-line entry point. The -i parameter names a class implementing EspecificaIGIC,
		// which is loaded and created by reflection through its no-argument constructor. Loading
		// and instantiation errors are logged and no window is created, which is also what happens
		// when -i is missing.
		log.info("Inyección de interfaz por parámetro -i");
        String claseEspecifica = PAUtils.obtenerParametro(args, "-i");
        if (claseEspecifica != null) {
        	try {
        		Class clase = Class.forName(claseEspecifica);
        		EspecificaIGIC ei = (EspecificaIGIC)clase.newInstance();
        		if (ei == null) {
        			log.error("La instanciación de la implementación de la interfaz es nula");
        			
        		} else {
        			ejecutaPAIGIC(ei, args);
        		}
			} catch (ClassNotFoundException cnfe) {
				log.error(cnfe);
			} catch (InstantiationException ie) {
				log.error(ie);
			} catch (IllegalAccessException iae) {
				log.error(iae);
			} 
			
        } else {
			log.error("Parámetro esperado de interfaz inexistente o nulo ");			
		}
	}
	
	/**
	 * Starts the program with a given EspecificaIGIC, without going through main. The
	 * implementation is registered in Locator before PAModeloIGIC is created, because
	 * getTextoPortada and getNombreIconosEscudoModelo read from it. preparaMainPA processes args
	 * before iniciaPA builds the form. Any exception from iniciaPA is logged as fatal, and the
	 * cover is hidden in finally whether startup succeeded or not.
	 */
	public static void ejecutaPAIGIC(EspecificaIGIC ei, String[] args) {
		log.info("Inyección de interfaz directa desde el modelo");
		Locator.setEspecificaIGIC(ei);
		PAModeloIGIC pa = new PAModeloIGIC();
		pa.preparaMainPA(args);
		
		try {
			log.trace("inicio programa...");
			pa.iniciaPA();
			
		} catch (Exception e) {
			log.fatal(ExceptionUtils.getFullStackTrace(e));
			
		} finally {
			pa.ocultarPortada();
		}		
	}	
}
