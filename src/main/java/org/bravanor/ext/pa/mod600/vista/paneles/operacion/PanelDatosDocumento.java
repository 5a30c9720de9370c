/*
 * Builds a fixed-layout Swing panel for a document's data: a date with a calendar button, an
 * editable type combo, a notary/authority text field, a protocol or reference field, and province,
 * municipality and notary combos. The constructor builds every widget through lazy getters. Each
 * getter creates and positions its component on the first call and returns that same instance
 * afterwards. The setHabilitar methods switch the panel between modes by changing visibility,
 * editability and editor backgrounds, and the setLimpiar methods clear values. The protocol and
 * reference fields share the same bounds, so the current mode chooses which one is seen, and their
 * shared label is retitled to match.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosDocumento extends JPanel
{

	private static final long   serialVersionUID          = -1331311027308690537L;

	/**
	 * HTML tooltip that is put on the date label, the date field and the calendar button only when
	 * setEstablecerToolTipText receives the concept "VPO". The html wrapper makes Swing render it
	 * as formatted text.
	 */
	private String              toolDescripcionVPO        = "<html>Debe ser la fecha de la propuesta/resolución que acuerde de forma provisional la descalificación.</html>";

	// Fecha documento
	private JLabel              jlblFecha                 = null;

	/**
	 * Date entry field. It starts with underscore placeholder text and has no formatter, so this
	 * panel never parses what the user types.
	 */
	private JFormattedTextField jtxfFechaDocumento        = null;

	private JButton             jbtnCalendarioFechaDocumento;

	// Tipo de documento
	private JLabel              jlblTipo                  = null;

	/**
	 * Editable document-type combo. setHabilitarComboDocumento sets how it looks when enabled or
	 * disabled.
	 */
	private JComboBox           jcmbTipo                  = null;
	
	// Notario/Autoridad
	private JLabel              jlblAutoridad             = null;
	
	/**
	 * Notary/authority text field. Depending on the mode it is read-only and grey, or editable and
	 * white.
	 */
	private JTextField          jtxfAutoridad             = null;

	// Protocolo/Referencia
	private JLabel              jlblProtocoloReferencia   = null;

	/**
	 * Protocol field, shown in notary mode. It shares its bounds (795, 43, 92x20) with
	 * jtxfReferencia, and each mode method leaves exactly one of the two visible.
	 */
	private JTextField          jtxfProtocolo             = null;
	
	/**
	 * Reference field. It becomes visible only through setHabilitarNotario(false). In every other
	 * mode it stays hidden under the same bounds as the protocol field.
	 */
	private JTextField          jtxfReferencia            = null;

	// Selección de notario
	private JLabel              jlblSeleccionNotario      = null;
	
	private JLabel              jlblProvincia             = null;
	
	private JComboBox           jcmbProvincia             = null;
	
	private JLabel              jlblMunicipio             = null;
	
	private JComboBox           jcmbMunicipio             = null;
	
	private JLabel              jlblNotario               = null;
	
	private JComboBox           jcmbNotario               = null;

	/**
	 * Builds the whole component tree at once, so every field is non-null after construction.
	 * setHabilitarComboDocumento, setHabilitarComboNotario and setEstablecerToolTipText(String)
	 * read the fields directly and depend on this.
	 */
	public PanelDatosDocumento()
	{
		super();
		inicializar();
	}

	private void inicializar()
	{
		// Establecemos los bordes
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos del documento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With a null layout, each child keeps the location and size set in its getter. The
		// children occupy y 24 to 109, inside the 126-pixel height.
		this.setLayout(null);
		this.setSize(new Dimension(900, 126));
		// Parent layout managers read the preferred size. Setting both values keeps the panel at
		// 900x126 whether or not its parent uses a layout.
		this.setPreferredSize(new Dimension(900, 126));
		this.setBorder(titledBorder);
		// Add order is z-order. The date field is added before the calendar button, so it is drawn
		// over the button where the two overlap, from x 37 to 50.
		this.add(getJlblFecha(), null);
		this.add(getJtxfFechaDocumento(), null);
		this.add(getJbtnCalendarioFechaDocumento(), null);
		this.add(getJlblTipo(), null);
		this.add(getJcmbTipo(), null);
		this.add(getJlblAutoridad(), null);
		this.add(getJtxfAutoridad(), null);
		this.add(getJlblProtocoloReferencia(), null);
		this.add(getJtxfProtocolo(), null);
		this.add(getJtxfReferencia(), null);
		this.add(getJlblSeleccionNotario(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvincia(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		this.add(getJlblNotario(), null);
		this.add(getJcmbNotario(), null);
	}

	/**
	 * Lazy getter: the label is created and placed on the first call, and the cached instance is
	 * returned after that. Every component getter below follows the same pattern.
	 */
	public JLabel getJlblFecha()
	{
		if (jlblFecha == null)
		{
			jlblFecha = new JLabel();

			jlblFecha.setText("Fecha");
			jlblFecha.setLocation(new Point(10, 24));
			jlblFecha.setSize(new Dimension(92, 15));
			jlblFecha.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFecha;
	}

	public JFormattedTextField getJtxfFechaDocumento()
	{
		if (jtxfFechaDocumento == null)
		{
			// The (Object) cast selects the constructor that takes an initial value, so the field
			// starts with a null value and no formatter. The placeholder text is then set
			// directly.
			jtxfFechaDocumento = new JFormattedTextField((Object) null);
			jtxfFechaDocumento.setText("__/__/____");
			jtxfFechaDocumento.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaDocumento.setLocation(new Point(37, 43));
			jtxfFechaDocumento.setSize(new Dimension(90, 20));
			jtxfFechaDocumento.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaDocumento.setBackground(Color.WHITE);
			// The context menu comes from SwingUtils.getMenuEmergente. Every text field in this
			// panel gets it the same way.
			jtxfFechaDocumento.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaDocumento;
	}

	public JButton getJbtnCalendarioFechaDocumento()
	{
		if (jbtnCalendarioFechaDocumento == null)
		{
			jbtnCalendarioFechaDocumento = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The component name is the string form of the CALENDARIO action, and the text names
			// the date field. Both are set next to the calendar icon, with no filled background.
			jbtnCalendarioFechaDocumento.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaDocumento.setText("FechaDocumento");
			jbtnCalendarioFechaDocumento.setContentAreaFilled(false);
			jbtnCalendarioFechaDocumento.setLocation(10, 40);
			jbtnCalendarioFechaDocumento.setSize(40, 24);
			jbtnCalendarioFechaDocumento.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaDocumento;
	}

	public JLabel getJlblTipo()
	{
		if (jlblTipo == null)
		{
			jlblTipo = new JLabel();

			jlblTipo.setText("Tipo");
			jlblTipo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipo.setSize(new Dimension(46, 15));
			jlblTipo.setLocation(new Point(135, 24));
		}
		return jlblTipo;
	}

	public JComboBox getJcmbTipo()
	{
		if (jcmbTipo == null)
		{
			jcmbTipo = new JComboBox();
			jcmbTipo.setLocation(new Point(135, 43));
			jcmbTipo.setSize(new Dimension(145, 20));
			// Editable, so the combo shows an editor text field and accepts typed values. The
			// enable methods recolor that editor.
			jcmbTipo.setEditable(true);
			jcmbTipo.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jcmbTipo;
	}
	
	public JLabel getJlblAutoridad()
	{
		if (jlblAutoridad == null)
		{
			jlblAutoridad = new JLabel();
			
			jlblAutoridad.setText("Notario/Autoridad");
			jlblAutoridad.setSize(new Dimension(135, 15));
			jlblAutoridad.setLocation(new Point(287, 24));
			jlblAutoridad.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jlblAutoridad;
	}
	
	public JTextField getJtxfAutoridad()
	{
		if (jtxfAutoridad == null)
		{
			jtxfAutoridad = new JTextField();
			
			jtxfAutoridad.setLocation(new Point(287, 43));
			jtxfAutoridad.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfAutoridad.setSize(new Dimension(500, 20));
			jtxfAutoridad.setBackground(Color.WHITE);
			jtxfAutoridad.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfAutoridad;
	}
	
	public JLabel getJlblProtocoloReferencia()
	{
		if (jlblProtocoloReferencia == null)
		{
			jlblProtocoloReferencia = new JLabel();

			jlblProtocoloReferencia.setText("Protocolo");
			// One label serves both the protocol and the reference field. setHabilitarNotario
			// retitles it to match the visible field, and setHabilitarDatosDocumento blanks it.
			jlblProtocoloReferencia.setLocation(new Point(795, 24));
			jlblProtocoloReferencia.setSize(new Dimension(80, 15));
			jlblProtocoloReferencia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblProtocoloReferencia;
	}
	
	public JTextField getJtxfProtocolo()
	{
		if (jtxfProtocolo == null)
		{
			jtxfProtocolo = new JTextField();
			
			jtxfProtocolo.setLocation(new Point(795, 43));
			jtxfProtocolo.setSize(new Dimension(92, 20));
			jtxfProtocolo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfProtocolo.setBackground(Color.WHITE);
			jtxfProtocolo.setComponentPopupMenu(SwingUtils.getMenuEmergente());

		}
		return jtxfProtocolo;
	}
	
	public JTextField getJtxfReferencia()
	{
		if (jtxfReferencia == null)
		{
			jtxfReferencia = new JTextField();
			
			// Same position and size as the protocol field. Visibility decides which of the two is
			// seen.
			jtxfReferencia.setLocation(new Point(795, 43));
			jtxfReferencia.setSize(new Dimension(92, 20));
			jtxfReferencia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfReferencia.setBackground(Color.WHITE);
			jtxfReferencia.setComponentPopupMenu(SwingUtils.getMenuEmergente());

		}
		return jtxfReferencia;
	}
	
	/**
	 * Private because it is only used in the layout. It starts the second row: labels at y 70 and
	 * combos at y 89.
	 */
	private JLabel getJlblSeleccionNotario()
	{
		if(jlblSeleccionNotario == null)
		{
			jlblSeleccionNotario = new JLabel();
			
			jlblSeleccionNotario.setText("Selección de notario");
			jlblSeleccionNotario.setSize(new Dimension(127, 15));
			jlblSeleccionNotario.setLocation(new Point(10, 70));
			jlblSeleccionNotario.setFont(new Font("Arial", Font.BOLD, 12));

		}

		return jlblSeleccionNotario;
	}
	
	public JLabel getJlblProvincia()
	{
		if (jlblProvincia == null)
		{
			jlblProvincia = new JLabel();

			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(58, 15));
			jlblProvincia.setLocation(new Point(196, 70));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblProvincia;
	}
	
	public JComboBox getJcmbProvincia()
	{
		if (jcmbProvincia == null)
		{
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setSize(new Dimension(236, 20));
			jcmbProvincia.setLocation(new Point(10, 89));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jcmbProvincia;
	}
	
	public JLabel getJlblMunicipio()
	{
		if (jlblMunicipio == null)
		{
			jlblMunicipio = new JLabel();

			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setSize(new Dimension(58, 15));
			jlblMunicipio.setLocation(new Point(453, 70));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblMunicipio;
	}
	
	public JComboBox getJcmbMunicipio()
	{
		if (jcmbMunicipio == null)
		{
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setSize(new Dimension(252, 20));
			jcmbMunicipio.setLocation(new Point(255, 89));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jcmbMunicipio;
	}
	
	public JLabel getJlblNotario()
	{
		if (jlblNotario == null)
		{
			jlblNotario = new JLabel();

			jlblNotario.setText("Notario");
			jlblNotario.setSize(new Dimension(45, 15));
			jlblNotario.setLocation(new Point(845, 70));
			jlblNotario.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNotario;
	}
	
	public JComboBox getJcmbNotario()
	{
		if (jcmbNotario == null)
		{
			jcmbNotario = new JComboBox();
			jcmbNotario.setEditable(true);
			jcmbNotario.setLocation(new Point(517, 89));
			jcmbNotario.setSize(new Dimension(370, 20));
			jcmbNotario.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbNotario;
	}

	/**
	 * Enables or disables the type combo. Disabling also clears the selection and paints the
	 * editor in the non-focusable color. The editor is made opaque in both branches so its
	 * background is actually painted. The cast requires the editor component to be a JTextField.
	 */
	public void setHabilitarComboDocumento(boolean enabled)
	{
		jcmbTipo.setEditable(true);
		jcmbTipo.setEnabled(enabled);
		if (enabled)
		{
			jcmbTipo.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbTipo.getEditor().getEditorComponent()).setOpaque(true);
		}
		else
		{
			// Index -1 means no selection, which is valid even when the combo has no items.
			jcmbTipo.setSelectedIndex(-1);
			jcmbTipo.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbTipo.getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	/**
	 * The combo stays enabled in both branches. The flag only chooses a white or non-focusable
	 * editor background, and false also clears the selection.
	 */
	public void setHabilitarComboNotario(boolean enabled)
	{
		jcmbNotario.setEditable(true);
		jcmbNotario.setEnabled(true);
		if (enabled)
		{
			jcmbNotario.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbNotario.getEditor().getEditorComponent()).setOpaque(true);
		}
		else
		{
			jcmbNotario.setSelectedIndex(-1);
			jcmbNotario.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbNotario.getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	/**
	 * Switches between notary mode (true) and reference mode (false). Province and municipality
	 * stay enabled in both modes, while the notary combo follows the flag. In notary mode the
	 * authority field is grey and read-only, the protocol field is shown, and all three combo
	 * editors are white. In reference mode the reference field is shown and editable, the
	 * authority field is editable and white, and the notary combo is disabled with a grey editor.
	 */
	public void setHabilitarNotario(boolean enabled)
	{
		this.getJcmbProvincia().setEnabled(true);
		this.getJcmbMunicipio().setEnabled(true);
		this.getJcmbNotario().setEnabled(enabled);
		
		if(enabled)
		{
			this.getJtxfAutoridad().setEditable(false);
			this.getJtxfAutoridad().setVisible(enabled);
			this.getJtxfAutoridad().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);

			// The reference field is hidden so the protocol field, which sits at the same bounds,
			// is the one seen.
			this.getJtxfReferencia().setVisible(false);
			this.getJtxfReferencia().setEnabled(false);
			this.getJtxfReferencia().setEditable(false);
			
			this.getJlblProtocoloReferencia().setText("Protocolo");
			this.getJtxfProtocolo().setVisible(enabled);
			this.getJtxfProtocolo().setEnabled(enabled);
			this.getJtxfProtocolo().setEditable(enabled);
			this.getJtxfProtocolo().setBackground(Color.WHITE);
			
			this.getJcmbProvincia().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(true);
			
			this.getJcmbMunicipio().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.getJcmbMunicipio().getEditor().getEditorComponent()).setOpaque(true);
			
			this.getJcmbNotario().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.getJcmbNotario().getEditor().getEditorComponent()).setOpaque(true);
		}
		else
		{
			// The label is retitled before the reference field appears in the shared slot.
			this.getJlblProtocoloReferencia().setText("Referencia");
			this.getJtxfReferencia().setVisible(!enabled);
			this.getJtxfReferencia().setEnabled(!enabled);
			this.getJtxfReferencia().setEditable(!enabled);
			this.getJtxfReferencia().setBackground(Color.WHITE);

			this.getJtxfProtocolo().setVisible(enabled);
			this.getJtxfProtocolo().setEnabled(enabled);
			this.getJtxfProtocolo().setEditable(enabled);

			// In reference mode the authority is typed in by hand, so its field becomes editable
			// and white.
			this.getJtxfAutoridad().setVisible(!enabled);
			this.getJtxfAutoridad().setEnabled(!enabled);
			this.getJtxfAutoridad().setEditable(!enabled);
			this.getJtxfAutoridad().setBackground(Color.WHITE);
			
			this.getJcmbProvincia().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(true);
			
			this.getJcmbMunicipio().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.getJcmbMunicipio().getEditor().getEditorComponent()).setOpaque(true);
			
			this.getJcmbNotario().getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.getJcmbNotario().getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	/**
	 * Locks the authority and protocol fields grey and non-editable, hides the reference field,
	 * and blanks the shared label. Only the enabled state of the three combos follows the flag.
	 */
	public void setHabilitarDatosDocumento(boolean enabled)
	{
		// Debe estar deshabilitado y en gris.
		this.getJtxfAutoridad().setEditable(false);
		this.getJtxfAutoridad().setEnabled(false);
		this.getJtxfAutoridad().setVisible(true);
		this.getJtxfAutoridad().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);

		// Debe de estar invisible.
		this.getJtxfReferencia().setVisible(false);
		
		// Etiqueta sin texto.
		this.getJlblProtocoloReferencia().setText("");
		
		// Debe estar siempre deshabilitado y en gris, vacío.
		this.getJtxfProtocolo().setEditable(false);
		this.getJtxfProtocolo().setVisible(true);
		this.getJtxfProtocolo().setEnabled(false);
		this.getJtxfProtocolo().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
				
		this.getJcmbProvincia().setEnabled(enabled);
		this.getJcmbMunicipio().setEnabled(enabled);
		this.getJcmbNotario().setEnabled(enabled);
		
		// The combo editors are painted in the non-focusable color whatever the flag is, so an
		// enabled combo still shows a grey editor until another mode method repaints it.
		this.getJcmbProvincia().getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		((JTextField) this.getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(true);
		
		this.getJcmbMunicipio().getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		((JTextField) this.getJcmbMunicipio().getEditor().getEditorComponent()).setOpaque(true);
		
		this.getJcmbNotario().getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		((JTextField) this.getJcmbNotario().getEditor().getEditorComponent()).setOpaque(true);
		
		// Clearing comes last, so the locked and hidden fields keep no leftover values.
		this.setLimpiarDatosDocumento();
	}

	/**
	 * Clears the authority, protocol and reference texts and removes the combo selections. The
	 * type and date are not touched.
	 */
	public void setLimpiarDatosDocumento()
	{
		this.getJtxfAutoridad().setText("");
		this.getJtxfProtocolo().setText("");
		this.getJtxfReferencia().setText("");
		// Index -1 removes the selection and works even when a combo is empty.
		this.getJcmbProvincia().setSelectedIndex(-1);
		this.getJcmbMunicipio().setSelectedIndex(-1);
		this.getJcmbNotario().setSelectedIndex(-1);
	}
	
	/**
	 * Clears only the authority text and the notary selection. Province and municipality keep
	 * their values, so a new notary can be chosen within the same place.
	 */
	public void setLimpiarAutoridad()
	{
		this.getJtxfAutoridad().setText("");
		this.getJcmbNotario().setSelectedIndex(-1);
	}

	/**
	 * Empties the three text fields and selects the first entry of each combo instead of leaving
	 * them with no selection.
	 */
	public void setLimpiarTodoSalvoTipoDocumentoYFecha()
	{
		this.getJtxfAutoridad().setText("");
		this.getJtxfProtocolo().setText("");
		this.getJtxfReferencia().setText("");
		// Index 0 requires at least one item. JComboBox throws IllegalArgumentException when index
		// 0 is used on an empty model.
		this.getJcmbProvincia().setSelectedIndex(0);
		this.getJcmbMunicipio().setSelectedIndex(0);
		this.getJcmbNotario().setSelectedIndex(0);
	}
	
	/**
	 * Each combo's tooltip copies its selected item's text, or is empty when nothing is selected,
	 * so the full text of a long entry shows on hover.
	 */
	public void setEstablecerToolTipText() 
	{
		getJcmbNotario().setToolTipText(this.getJcmbNotario().getSelectedItem() != null ? this.getJcmbNotario().getSelectedItem().toString() : "");
		getJcmbProvincia().setToolTipText(this.getJcmbProvincia().getSelectedItem() != null ? this.getJcmbProvincia().getSelectedItem().toString() : "");
		getJcmbMunicipio().setToolTipText(this.getJcmbMunicipio().getSelectedItem() != null ? this.getJcmbMunicipio().getSelectedItem().toString() : "");

	}
	
	/**
	 * Only the concept "VPO" changes tooltips. Any other value, including null, leaves the
	 * existing ones, so the calendar button keeps "Calendario". The equals call on the literal
	 * avoids a NullPointerException.
	 */
	public void setEstablecerToolTipText(String concepto) 
	{
		if("VPO".equals(concepto))
		{
			jlblFecha.setToolTipText(toolDescripcionVPO);
			jtxfFechaDocumento.setToolTipText(toolDescripcionVPO);
			jbtnCalendarioFechaDocumento.setToolTipText(toolDescripcionVPO);
		}
	}
}
