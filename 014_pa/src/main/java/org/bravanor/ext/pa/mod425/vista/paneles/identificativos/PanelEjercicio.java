/*
 * Builds a bordered 480 by 198 panel titled "1 - Ejercicio" with children placed at absolute
 * coordinates: a read-only Ejercicio field, five check boxes, and a "N.º Justificante" label with
 * its text field. Most components are created lazily by their getters and then reused, so
 * initialize and outside callers share the same instances; the enclosing PanelDatosDeclaracion
 * resizes and moves some of them after construction. One ItemListener is stored with
 * setItemListener and then attached to or detached from all five check boxes, so storing it must
 * come first. The justificante field starts read-only and is switched on or off as a whole by the
 * two activation methods.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * El panel que contiene las opciones del modelo 425 
 */
public class PanelEjercicio extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * This field is shared by the add and remove methods. Replacing it through setItemListener
	 * before removing would leave the earlier listener attached, because removal uses whatever the
	 * field holds at that moment.
	 */
	protected ItemListener itemListener = null;

	private JLabel jlblEjercicio;
	private JTextField jtxfEjercicio;
	
	private JCheckBox jchkGranEmpresa;
	private JCheckBox jchkRegistroDevolucionMensual;
	private JCheckBox jchkRegimenEspecialPequenoEmpresario;
	private JCheckBox jchkSustitutiva;
	private JCheckBox jchkSustitutivaConcursoAcreedores;
	private JLabel jlblJustificanteSustitutivaAcreedores;
	private JTextField jtxfJustificanteComplementariaSustitutiva;

	/**
	 * initialize runs here, so every component exists once the constructor returns. The two
	 * activation methods rely on this, since they use the justificante field directly rather than
	 * through its getter.
	 */
	public PanelEjercicio() {
		super();
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 	
	 * @return void
	 */
	private void initialize() {
		//Añadimos el borde
		TitledBorder borde_titulo = 
			BorderFactory.createTitledBorder(null,"1 - Ejercicio",0,0,null, null);
			// The title font and colour are set on the border before setBorder installs it. With a
			// null layout the border insets do not shift the children, so every y coordinate below
			// starts at 26 or more to stay clear of the title.
			borde_titulo.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			borde_titulo.setTitleColor(Color.BLACK);
		this.setBorder(borde_titulo);
		this.setLayout(null);
		// The last check box ends at 152 + 36 = 188, which leaves ten pixels of the 198 height for
		// the bottom border.
		this.setSize(480, 198);
		this.setPreferredSize(new java.awt.Dimension(480,198));
		this.add(getJlblEjercicio(), null);
		this.add(getJtxfEjercicio(), null);
		this.add(getJchkGranEmpresa(), null);
		this.add(getJchkRegistroDevolucionMensual(), null);
		this.add(getJchkRegimenEspecialPequenoEmpresario(), null);
		this.add(getJchkSustitutiva(), null);
		this.add(getJchkSustitutivaConcursoAcreedores(), null);
		// Each call to this getter builds and places a fresh label and stores it in the field, so
		// the field refers only to the newest label; labels already added stay in the panel.
		this.add(getJlblJustificanteSustitutivaAcreedores(), null);
		this.add(getJtxfJustificanteComplementariaSustitutiva(), null);
	}

	/**
	 * This method initializes jlblEjercicio	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblEjercicio() {
		if (jlblEjercicio == null) {
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblEjercicio.setBounds(new Rectangle(14, 26, 56, 20));
		}
		return jlblEjercicio;
	}

	/**
	 * This method initializes jtxfEjercicio	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfEjercicio() {
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setHorizontalAlignment(JTextField.CENTER);
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// The field is neither focusable nor editable, so the user cannot tab into it or type
			// in it, and whatever it shows must be set by code through this getter.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBounds(new Rectangle(73, 26, 47, 20));
			jtxfEjercicio.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfEjercicio;
	}
		
	/**
	 * This method initializes JCheckBox gran Empresa
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getJchkGranEmpresa() {
		if (jchkGranEmpresa == null) {
			jchkGranEmpresa = new JCheckBox();
			jchkGranEmpresa.setText("Gran Empresa");
			// The name tells this box apart from the other four, which share one ItemListener; it
			// can be read with getName() on the event source.
			jchkGranEmpresa.setName("granEmpresa");
			jchkGranEmpresa.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkGranEmpresa.setBounds(new Rectangle(10, 59, 107, 20));
		}
		return jchkGranEmpresa;
	}
	
	/**
	 * This method initializes jchkRegistroDevolucionMensual	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkRegistroDevolucionMensual() {
		if (jchkRegistroDevolucionMensual == null) {
			jchkRegistroDevolucionMensual = new JCheckBox();
			jchkRegistroDevolucionMensual.setText("Registro de Devolución Mensual");
			jchkRegistroDevolucionMensual.setName("registroDevolucionMensual");
			jchkRegistroDevolucionMensual.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkRegistroDevolucionMensual.setBounds(new Rectangle(255, 59, 203, 20));
		}
		return jchkRegistroDevolucionMensual;
	}
	
	/**
	 * This method initializes jchkRegimenEspecialPequenoEmpresario	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkRegimenEspecialPequenoEmpresario() {
		if (jchkRegimenEspecialPequenoEmpresario == null) {
			jchkRegimenEspecialPequenoEmpresario = new JCheckBox();
			// The HTML <br> splits the caption into two lines, and TOP alignment pins the caption
			// to the top of the 36-pixel bounds set below instead of centring it.
			jchkRegimenEspecialPequenoEmpresario.setVerticalAlignment(SwingConstants.TOP);
			jchkRegimenEspecialPequenoEmpresario.setText("<html>Régimen especial del pequeño " +
					"<br> empresario o profesional</html>");
			jchkRegimenEspecialPequenoEmpresario.setName("regimenEspecialPequenoEmpresario");
			jchkRegimenEspecialPequenoEmpresario.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkRegimenEspecialPequenoEmpresario.setBounds(new Rectangle(10, 79, 448, 36));
		}
		return jchkRegimenEspecialPequenoEmpresario;
	}
	
	/**
	 * This method initializes JCheckBox Sustitutiva
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getJchkSustitutiva() {
		if (jchkSustitutiva == null) {
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setName("sustitutiva");
			jchkSustitutiva.setText("Declaración sustitutiva");
			jchkSustitutiva.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkSustitutiva.setBounds(new Rectangle(10, 129, 154, 20));
		}
		return jchkSustitutiva;
	}
	
	/**
	 * This method initializes JCheckBox jchkSustitutivaConcursoAcreedores
	 * 	
	 * @return JCheckBox jchkSustitutivaConcursoAcreedores	
	 */
	public JCheckBox getJchkSustitutivaConcursoAcreedores() {
		if (jchkSustitutivaConcursoAcreedores == null) {
			jchkSustitutivaConcursoAcreedores = new JCheckBox();
			// The tooltip carries the full wording that the caption below shortens to "Decl.
			// sust.".
			jchkSustitutivaConcursoAcreedores.setToolTipText("Declaración sustitutiva por rectificación de cuotas " +
					"en caso de concurso de acreedores");
			jchkSustitutivaConcursoAcreedores.setVerticalAlignment(SwingConstants.TOP);
			jchkSustitutivaConcursoAcreedores.setName("sustitutivaConcursoAcreedores");
			jchkSustitutivaConcursoAcreedores.setText("<html>Decl. sust. por rectificación de cuotas " +
					"en caso de concurso de acreedores</html>");
			jchkSustitutivaConcursoAcreedores.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// At 238 pixels wide the caption wraps onto a second line, which the 36-pixel height
			// holds. The box ends at x=248, left of the justificante label at x=260.
			jchkSustitutivaConcursoAcreedores.setBounds(new Rectangle(10, 152, 238, 36));
		}
		return jchkSustitutivaConcursoAcreedores;
	}

	/**
	 * Crea una nueva etiqueta jlblJustificanteSustitutivaAcreedores en cada llamada	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblJustificanteSustitutivaAcreedores() {
		jlblJustificanteSustitutivaAcreedores = new JLabel();
		jlblJustificanteSustitutivaAcreedores.setSize(new Dimension(87, 20));
		jlblJustificanteSustitutivaAcreedores.setLocation(new Point(260,140));
		jlblJustificanteSustitutivaAcreedores.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		jlblJustificanteSustitutivaAcreedores.setText("N.º Justificante");
		return jlblJustificanteSustitutivaAcreedores;
	}

	/**
	 * This method initializes jtxfJustificanteComplementariaSustitutiva	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfJustificanteComplementariaSustitutiva() {
		if (jtxfJustificanteComplementariaSustitutiva == null) {
			// The field is created as a JFormattedTextField with no formatter but kept as a
			// JTextField, so callers see only JTextField methods unless they cast.
			jtxfJustificanteComplementariaSustitutiva = new JFormattedTextField();
			jtxfJustificanteComplementariaSustitutiva.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfJustificanteComplementariaSustitutiva.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificanteComplementariaSustitutiva.setBounds(new Rectangle(350, 140, 120, 20));
			jtxfJustificanteComplementariaSustitutiva.setName("justificanteSustitutiva");
			jtxfJustificanteComplementariaSustitutiva.setHorizontalAlignment(JTextField.LEFT);
			// The field starts read-only with the grey background set above; either activation
			// method turns it into a white input that can be edited.
			jtxfJustificanteComplementariaSustitutiva.setEditable(false);
			jtxfJustificanteComplementariaSustitutiva.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfJustificanteComplementariaSustitutiva;
	}
	
	/**
	 * Activa o desactiva el campo del justificante de la declaración sustitutiva.
	 * @param activo <b>true</b> el campo queda editable; <b>false</b> queda desactivado
	 */
	public void activarJustificanteComplementariaSustitutiva(boolean activo){
		// The editable, enabled and focusable states and the background all follow the flag
		// together; for example, activo=false greys the field and takes it out of the tab order.
		this.jtxfJustificanteComplementariaSustitutiva.setEditable(activo);
		this.jtxfJustificanteComplementariaSustitutiva.setEnabled(activo);
		this.jtxfJustificanteComplementariaSustitutiva.setFocusable(activo);
		this.jtxfJustificanteComplementariaSustitutiva.setBackground(activo ? Color.WHITE : JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	/**
	 * Habilita o desabilita el campo del "Justificante de la declaración sustitutiva"
	 * @param enabled	Si se activa la declaración "Sustitutiva" sí o no
	 */
	public void setEnabledSustitutiva(boolean enabled){
		// This method applies the same four settings as
		// activarJustificanteComplementariaSustitutiva, choosing the background with if/else
		// instead.
		this.jtxfJustificanteComplementariaSustitutiva.setEnabled(enabled);
		this.jtxfJustificanteComplementariaSustitutiva.setEditable(enabled);
		this.jtxfJustificanteComplementariaSustitutiva.setFocusable(enabled);
		if (enabled) {
			this.jtxfJustificanteComplementariaSustitutiva.setBackground(Color.WHITE);
		}
		else {
			this.jtxfJustificanteComplementariaSustitutiva.setBackground
				(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * @param item el itemListener item
	 */
	public void setItemListener(ItemListener item) {
		// This only stores the listener, and nothing is attached until
		// addItemListenerPanelEjercicio runs. A null here turns both the add and remove methods
		// into no-ops.
		itemListener = item;
	}
	
	/**
	 * Propiedad que nos devuelve el itemListener general
	 * @return el itemListener
	 */
	private ItemListener getItemListener() {
		return itemListener;
	}
	
	/**
	 * Añade el itemListener a las casillas del panel.
	 */
	public void addItemListenerPanelEjercicio(){
		// Only the five check boxes get the listener; the text fields get none. Calling this again
		// registers the listener a second time on each box, so it would then fire twice per
		// change.
		if(getItemListener() != null){
			getJchkSustitutiva().addItemListener(getItemListener());
			getJchkSustitutivaConcursoAcreedores().addItemListener(getItemListener());
			getJchkGranEmpresa().addItemListener(getItemListener());
			getJchkRegistroDevolucionMensual().addItemListener(getItemListener());
			getJchkRegimenEspecialPequenoEmpresario().addItemListener(getItemListener());
		}
	}
	
	/**
	 * Elimina el itemListener de las casillas del panel.
	 */
	public void removeItemListenerPanelEjercicio(){
		// This removes one registration from each of the five boxes, using the listener the field
		// currently holds.
		if(getItemListener() != null){
			getJchkSustitutiva().removeItemListener(getItemListener());
			getJchkSustitutivaConcursoAcreedores().removeItemListener(getItemListener());
			getJchkGranEmpresa().removeItemListener(getItemListener());
			getJchkRegistroDevolucionMensual().removeItemListener(getItemListener());
			getJchkRegimenEspecialPequenoEmpresario().removeItemListener(getItemListener());
		}
	}
}
