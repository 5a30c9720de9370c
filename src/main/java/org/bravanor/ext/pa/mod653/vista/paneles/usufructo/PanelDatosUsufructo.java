package org.bravanor.ext.pa.mod653.vista.paneles.usufructo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Dates, origin, type, duration and end of the usufruct, plus the panel for the document that
 * records its end. It uses fixed positions in a 902 x 286 px panel.
 */
public class PanelDatosUsufructo extends JPanel 
{

	private static final long serialVersionUID = 1L;
	
	private JLabel jlblFechaConstitucion = null;
	private JLabel jlblOrigen = null;
	private JLabel jlblNumeroExpediente = null;
	private JLabel jlblClaseUsufructo = null;
	private JLabel jlblFechaNacimiento = null;
	private JLabel jlblFechaNacimientoUsufructuario = null;
	private JLabel jlblDuracion = null;
	private JLabel jlblFechaExtincion = null;
	private JLabel jlblCausaExtincion = null;
	private JTextField jtxfNumeroExpediente = null;
	private JTextField jtxfDuracion = null;
	private JFormattedTextField jtxfFechaConstitucion = null;
	private JFormattedTextField jtxfFechaNacimiento = null;
	private JFormattedTextField jtxfFechaExtincion = null;
	private JComboBox jcmbOrigen = null;
	private JComboBox jcmbClaseUsufructo = null;
	private JComboBox jcmbCausaExtincion = null;
	
	/**
	 * Panel del documento donde consta la extincion del usufructo.
	 */
	private PanelDatosDocumento panelDatosDocumento = null; 

	
	
	/**
	 * Constructor por defecto.
	 */
	public PanelDatosUsufructo() 
	{
		inicializar();
	}

	private void inicializar()
	{
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos del usufructo", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null );
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12)) ;
		titledBorder.setTitleColor(Color.black) ;
		setLayout(null) ;
		setSize(902, 286) ;
		setPreferredSize(new Dimension(902, 286)) ;
		setBorder(titledBorder) ;
		add(getJlblFechaConstitucion(), null) ;
		add(getJtxfFechaConstitucion(), null) ;
		add(getJlblOrigen(), null) ;
		add(getJcmbOrigen(), null) ;
		add(getJlblNumeroExpediente(), null) ;
		add(getJtxfNumeroExpediente(), null) ;
		// This getter backs the field jlblClaseUsufructo, the label of the type combo.
		add(getJlblTipoUsufructo(), null) ;
		add(getJcmbClaseUsufructo(), null) ;
		add(getJlblFechaNacimiento(), null) ;
		add(getJlblFechaNacimientoUsufructuario(), null) ;
		add(getJtxfFechaNacimiento(), null);
		add(getJlblDuracion(), null) ;
		add(getJtxfDuracion(), null);
		add(getJlblFechaExtincion(), null) ;
		add(getJtxfFechaExtincion(), null) ;
		add(getJlblCausaExtincion(), null) ;
		add(getJcmbCausaExtincion(), null) ;
		
		// Both fields start disabled. setEnabledFisicaJuridica later enables exactly one. This
		// must run after the getters create the fields, because it also sets their background.
		setEnabledFechaNacimiento(false) ;
		setEnabledDuracion(false);
		// Placed at y = 146, below the last field row (y 104–124).
		add( getPanelDatosDocumento(), null );
	}
	
	
	/**
	 * Obtencion del panel del documento donde consta la extincion
	 * del usufructo.
	 * 
	 * @return	El panel del documento donde consta la extincion del usufructo.
	 */
	public PanelDatosDocumento getPanelDatosDocumento() 
	{
	    if (panelDatosDocumento == null) 
	    {
	    	panelDatosDocumento = new PanelDatosDocumento();
	    	// Shrinks the shared panel's date field and the panel itself to fit this layout. The
	    	// cast needs the shared panel's border to be a TitledBorder; any other border throws
	    	// ClassCastException here.
	    	panelDatosDocumento.getJtxfFechaDocumento().setSize( 80, 20 );
	    	panelDatosDocumento.setSize( 895, 126 );
	    	((TitledBorder)panelDatosDocumento.getBorder()).setTitle("Datos del documento donde consta la extinción del usufructo");
	    	panelDatosDocumento.setLocation(new Point(3, 146));
	    }
	    
	    return panelDatosDocumento ;
	}
	
	
	/**
	 * Obtencion del JLabel con la etiqueta Fecha constitucion.
	 * 
	 * @return 	El JLabel con la etiqueta Fecha constitucion.
	 */
	public JLabel getJlblFechaConstitucion() 
	{
		if (jlblFechaConstitucion == null) 
		{
			jlblFechaConstitucion = new JLabel() ;
			jlblFechaConstitucion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblFechaConstitucion.setBounds(new Rectangle(10,24,115,15)) ;
			jlblFechaConstitucion.setText("Fecha constitución") ;
		}
		
		return jlblFechaConstitucion ;
	}
	

	/**
	 * Obtencion del JLabel con la etiqueta Origen.
	 * 
	 * @return 	El JLabel con la etiqueta Origen.
	 */
	public JLabel getJlblOrigen() 
	{
		if (jlblOrigen == null) 
		{
			jlblOrigen = new JLabel() ;
			jlblOrigen.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblOrigen.setBounds(new Rectangle(137,24,48,15)) ;
			jlblOrigen.setText("Origen") ;
		}
		
		return jlblOrigen ;
	}
	

	/**
	 * Obtencion del JLabel con la etiqueta Numero expediente.
	 * 
	 * @return 	El JLabel con la etiqueta Numero expediente.
	 */
	public JLabel getJlblNumeroExpediente() 
	{
		if (jlblNumeroExpediente == null) 
		{
			jlblNumeroExpediente = new JLabel() ;
			jlblNumeroExpediente.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblNumeroExpediente.setBounds(new Rectangle(370,24,269,15)) ;
			jlblNumeroExpediente.setText("Número de expediente en el que conste el acto") ;
		}
		
		return jlblNumeroExpediente ;
	}
	

	/**
	 * Obtencion del JLabel con la etiqueta Tipo usufructo.
	 * 
	 * @return 	El JLabel con la etiqueta Tipo usufructo.
	 */
	public JLabel getJlblTipoUsufructo() 
	{
		if (jlblClaseUsufructo == null) 
		{
			jlblClaseUsufructo = new JLabel() ;
			jlblClaseUsufructo.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblClaseUsufructo.setBounds(new Rectangle(10,86,104,15)) ;
			jlblClaseUsufructo.setText("Tipo de usufructo") ;
		}
		
		return jlblClaseUsufructo ;
	}
	

	/**
	 * Obtencion del JLabel con la etiqueta de la fecha de nacimiento del usufructuario.
	 * 
	 * @return 	El JLabel con la etiqueta de la fecha de nacimiento del usufructuario.
	 */
	public JLabel getJlblFechaNacimiento() 
	{
		if (jlblFechaNacimiento == null) 
		{
			jlblFechaNacimiento = new JLabel() ;
			jlblFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			// First line of a two-line label at y = 72. The second line, "usufructuario", is at y
			// = 86, level with the other labels in this row.
			jlblFechaNacimiento.setBounds(new Rectangle(292,72,115,15)) ;
			jlblFechaNacimiento.setText("Fecha nacimiento") ;
		}
		
		return jlblFechaNacimiento ;
	}
	

	/**
	 * Obtencion del JLabel, segunda linea, de la etiqueta de la fecha de nacimiento del usufructuario.
	 * 
	 * @return 	El JLabel, segunda linea, de la etiqueta de la fecha de nacimiento del usufructuario.
	 */
	public JLabel getJlblFechaNacimientoUsufructuario() 
	{
		if (jlblFechaNacimientoUsufructuario == null) 
		{
			jlblFechaNacimientoUsufructuario = new JLabel() ;
			jlblFechaNacimientoUsufructuario.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblFechaNacimientoUsufructuario.setBounds(new Rectangle(292,86,97,15)) ;
			jlblFechaNacimientoUsufructuario.setText("usufructuario") ;
		}
		
		return jlblFechaNacimientoUsufructuario ;
	}
	

	/**
	 * Obtencion del JLabel con la etiqueta Duracion.
	 * 
	 * @return 	El JLabel con la etiqueta Duracion.
	 */
	public JLabel getJlblDuracion() 
	{
		if (jlblDuracion == null) 
		{
			jlblDuracion = new JLabel() ;
			jlblDuracion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblDuracion.setBounds(new Rectangle(406,86,56,15)) ;
			jlblDuracion.setText("Duración") ;
		}
		
		return jlblDuracion ;
	}
	

	/**
	 * Obtencion del JLabel con la etiqueta de la fecha de extincion.
	 * 
	 * @return 	El JLabel con la etiqueta de la fecha de extincion.
	 */
	public JLabel getJlblFechaExtincion() 
	{
		if (jlblFechaExtincion == null) 
		{
			jlblFechaExtincion = new JLabel() ;
			jlblFechaExtincion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblFechaExtincion.setBounds(new Rectangle(495,86,89,15)) ;
			jlblFechaExtincion.setText("Fecha extinción") ;
		}
		
		return jlblFechaExtincion ;
	}
	

	/**
	 * Obtencion del JLabel con la etiqueta de la causa de extincion.
	 * 
	 * @return 	El JLabel con la etiqueta de la causa de extincion.
	 */
	public JLabel getJlblCausaExtincion() 
	{
		if (jlblCausaExtincion == null) 
		{
			jlblCausaExtincion = new JLabel() ;
			jlblCausaExtincion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblCausaExtincion.setBounds(new Rectangle(603,86,115,15)) ;
			jlblCausaExtincion.setText("Causa extinción") ;
		}
		
		return jlblCausaExtincion ;
	}

	
	/**
	 * Obtener el JFormattedTextField de la fecha de constitucion.
	 * 
	 * @return	El JFormattedTextField de la fecha de constitucion.
	 */
	public JFormattedTextField getJtxfFechaConstitucion() 
	{
		if (jtxfFechaConstitucion == null) 
		{
			jtxfFechaConstitucion = new JFormattedTextField( SwingUtils.getFormatoMascaraFecha() ) ;
			// PERSIST keeps whatever was typed when focus leaves, even if it does not fit the
			// mask. The value is neither committed nor reverted, so getValue() can lag behind the
			// text.
			jtxfFechaConstitucion.setFocusLostBehavior(JFormattedTextField.PERSIST) ;
			jtxfFechaConstitucion.setLocation(new Point(10,43)) ;
			jtxfFechaConstitucion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jtxfFechaConstitucion.setSize(new Dimension(80,20)) ;
			jtxfFechaConstitucion.setBackground(Color.white) ;
			jtxfFechaConstitucion.setHorizontalAlignment(JFormattedTextField.CENTER) ;
			jtxfFechaConstitucion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfFechaConstitucion ;
	}
	

	/**
	 * Obtencion del JTextField del numero expediente.
	 * 
	 * @return 	El JTextField del numero expediente.
	 */
	public JTextField getJtxfNumeroExpediente() 
	{
		if (jtxfNumeroExpediente == null) 
		{
			jtxfNumeroExpediente = new JTextField() ;
			jtxfNumeroExpediente.setLocation(new Point(370,43)) ;
			jtxfNumeroExpediente.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jtxfNumeroExpediente.setSize(new Dimension(518, 20)) ;
			jtxfNumeroExpediente.setBackground(Color.white) ;
			jtxfNumeroExpediente.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfNumeroExpediente ;
	}
	

	/**
	 * Obtencion del JFormattedTextField de la fecha de nacimiento.
	 * 
	 * @return El JFormattedTextField de la fecha de nacimiento.
	 */
	public JFormattedTextField getJtxfFechaNacimiento() 
	{
		if (jtxfFechaNacimiento == null) 
		{
			// No background is set here. setEnabledFechaNacimiento, called from inicializar, sets
			// it from the enabled state.
			jtxfFechaNacimiento = new JFormattedTextField( SwingUtils.getFormatoMascaraFecha() ) ;
			jtxfFechaNacimiento.setFocusLostBehavior(JFormattedTextField.PERSIST) ;
			jtxfFechaNacimiento.setLocation(new Point(292,104)) ;
			jtxfFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jtxfFechaNacimiento.setSize(new Dimension(80, 20)) ;
			jtxfFechaNacimiento.setHorizontalAlignment(JFormattedTextField.CENTER) ;
			jtxfFechaNacimiento.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfFechaNacimiento ;
	}
	

	/**
	 * Obtencion del JTextField de la duracion del usufructo.
	 * 
	 * @return 	El JTextField de la duracion del usufructo.
	 */
	public JTextField getJtxfDuracion() 
	{
		if (jtxfDuracion == null) 
		{
			// A plain JTextField with no mask, so duration input is not restricted here. Its
			// background comes from setEnabledDuracion.
			jtxfDuracion = new JTextField() ;
			jtxfDuracion.setLocation(new Point(406,104)) ;
			jtxfDuracion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jtxfDuracion.setSize(new Dimension(60, 20)) ;
			// CENTER is inherited from SwingConstants, so the JFormattedTextField constant works
			// for a plain JTextField.
			jtxfDuracion.setHorizontalAlignment(JFormattedTextField.CENTER) ;
			jtxfDuracion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfDuracion ;
	}
	

	/**
	 * Obtencion del JFormattedTextField de la fecha de extincion.
	 * 
	 * @return El JFormattedTextField de la fecha de extincion.
	 */
	public JFormattedTextField getJtxfFechaExtincion() 
	{
		if (jtxfFechaExtincion == null) 
		{
			jtxfFechaExtincion = new JFormattedTextField( SwingUtils.getFormatoMascaraFecha() ) ;
			jtxfFechaExtincion.setFocusLostBehavior(JFormattedTextField.PERSIST) ;
			jtxfFechaExtincion.setLocation(new Point(495,104)) ;
			jtxfFechaExtincion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jtxfFechaExtincion.setSize(new Dimension(80, 20)) ;
			jtxfFechaExtincion.setBackground(Color.white) ;
			jtxfFechaExtincion.setHorizontalAlignment(JFormattedTextField.CENTER) ;
			jtxfFechaExtincion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfFechaExtincion ;
	}
	

	/**
	 * Obtencion del JComboBox de seleccion del Origen del usufructo.
	 * 
	 * @return 	El JComboBox de seleccion del Origen del usufructo.
	 */
	public JComboBox getJcmbOrigen() 
	{
		if (jcmbOrigen == null) 
		{
			jcmbOrigen = new JComboBox();
			jcmbOrigen.setLocation(new Point(137,43)) ;
			jcmbOrigen.setSize(new Dimension(211, 20)) ;
			// Editable, so the user can type text that is not in the list. No items are added in
			// this class.
			jcmbOrigen.setEditable(true) ;
			jcmbOrigen.setFont(new Font("Arial", Font.PLAIN, 12)) ;
		}
		
		return jcmbOrigen ;
	}
	

	/**
	 * Obtencion del JComboBox de seleccion del tipo de Usufructo.
	 * 
	 * @return 	El JComboBox de seleccion del tipo de usufructo.
	 */
	public JComboBox getJcmbClaseUsufructo() 
	{
		if (jcmbClaseUsufructo == null) 
		{
			jcmbClaseUsufructo = new JComboBox();
			jcmbClaseUsufructo.setLocation(new Point(10,104)) ;
			jcmbClaseUsufructo.setSize(new Dimension(248, 20)) ;
			jcmbClaseUsufructo.setEditable(true) ;
			jcmbClaseUsufructo.setFont(new Font("Arial", Font.PLAIN, 12)) ;
		}
		
		return jcmbClaseUsufructo ;
	}
	

	/**
	 * Obtencion del JComboBox de seleccion del tipo de extincion.
	 * 
	 * @return 	El JComboBox de seleccion del tipo de extincion.
	 */
	public JComboBox getJcmbCausaExtincion() 
	{
		if (jcmbCausaExtincion == null) 
		{
			jcmbCausaExtincion = new JComboBox();
			jcmbCausaExtincion.setLocation(new Point(603,104)) ;
			jcmbCausaExtincion.setSize(new Dimension(285, 20)) ;
			jcmbCausaExtincion.setEditable(true) ;
			jcmbCausaExtincion.setFont(new Font("Arial", Font.PLAIN, 12)) ;
		}
		
		return jcmbCausaExtincion ;
	}
	

	/**
	 * Habilita la fecha de nacimiento y deshabilita la duracion del
	 * usufructo, o al reves.
	 * 
	 * @param habilita	Boolean (true -> habilita fecha de nacimiento,
	 * 					false -> habilita duracion).
	 */
	public void setEnabledFisicaJuridica( boolean habilita )
	{
		// Exactly one of the two fields is enabled after this call: birth date when true, duration
		// when false.
		setEnabledFechaNacimiento( habilita );
		setEnabledDuracion( !habilita );
	}

	/**
	 * Limpia los datos relativos a Tipo de usufructo,
	 * Fecha de nacimiento y Duracion del usufructo.
	 */
	public void limpiarFisicaJuridica()
	{
		// Index -1 clears the selection, so the selected item becomes null.
		getJcmbClaseUsufructo().setSelectedIndex(-1);
		limpiarFechaNacimiento();
		limpiarDuracion();
	}
	
	/**
	 * Limpia fecha de nacimiento.
	 */
	public void limpiarFechaNacimiento()
	{
		// Sets the value rather than the text, so the date formatter redraws the field. Duration
		// has no formatter and is cleared with setText.
		getJtxfFechaNacimiento().setValue("");
	}
	
	/**
	 * Limpia duracion.
	 */
	public void limpiarDuracion()
	{
		getJtxfDuracion().setText("");
	}
	
	/**
	 * Habilita o deshabilita la fecha de nacimiento.
	 * 
	 * @param habilita	Boolean (true -> habilita, false -> deshabilita).
	 */
	public void setEnabledFechaNacimiento( boolean habilita )
	{
		getJtxfFechaNacimiento().setEnabled( habilita );
		// A disabled field gets the same color as the read-only fields, so enabled fields stay
		// white and disabled ones look read-only.
		getJtxfFechaNacimiento().setBackground( habilita ? Color.white : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE );
	}
	
	/**
	 * Habilita o deshabilita la duracion.
	 * 
	 * @param habilita	Boolean (true -> habilita, false -> deshabilita).
	 */
	public void setEnabledDuracion( boolean habilita )
	{
		getJtxfDuracion().setEnabled( habilita );
		getJtxfDuracion().setBackground( habilita ? Color.white : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE );
	}
	
	
	/**
	 * Establecimiento de los tooltips de los componentes gráficos de usufructo.
	 * 
	 */
	public void estableceToolTipText()
	{
		// Of the components in this panel, only the document panel is given tooltips.
		getPanelDatosDocumento().estableceToolTipText();
	}
	

}
