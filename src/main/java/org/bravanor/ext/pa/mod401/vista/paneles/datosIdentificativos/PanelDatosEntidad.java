/*
 * Builds the "Entidad Dominante" block, stacking fixed-position sub-panels top to bottom. In order
 * they are personal data (y 14), main address (y 86), the model 400 question (y 271), an
 * explanatory label (y 316), the principal establishment in Canarias (y 346), a second label (y
 * 540) and the notification address in Canarias (y 563). The two Canarias address panels are
 * created disabled, and habilitaPanelesEstablecimientoPermanenteDomicilioNotificaciones switches
 * them together. limpiar resets the four data panels but leaves the model 400 radio selection
 * alone. Each sub-panel is built lazily by its getter and then reused.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod401.vista.paneles.PanelPresentarModelo400;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosPersonales;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDireccion;

public class PanelDatosEntidad extends  JPanel
{
	private static final long serialVersionUID = 1L;
	
	private JLabel jlblDatosDomicilioEnCanarias 					 				= null;
	private JLabel jlblDesarrolloActividadFueraLocalDeterminado		= null;
	
	private PanelDatosPersonales		panelDatosPersonalesEntidad							= null;
	private PanelDireccion				panelDireccionEntidad												= null;
	private PanelDireccion				panelDireccionPrincipalCanarias							= null;
	private PanelDireccion				panelDireccionNotificacionesCanarias				= null;	
	private PanelPresentarModelo400	panelPresentarModelo400											= null;
	
	/**
	 * This is the default constructor
	 */
	public PanelDatosEntidad() 
	{
		super();
		inicializar();
	}

	private void inicializar()
	{
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Entidad Dominante", 0,0,null,null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));		
		titledBorder.setTitleColor(Color.black);
		
		// Null layout: placement comes only from the bounds or locations set in each getter, so
		// the add order below does not move anything.
		this.setLayout(null);
		this.setSize(1000, 753);
		this.setPreferredSize(new java.awt.Dimension(1000,753));
		this.setBorder(titledBorder);
		
		this.add(getPanelDireccionEntidad(), null);
		this.add(getPanelPresentarModelo400(), null);		
		this.add(getJlblDatosDomicilioEnCanarias(),null);

		this.add(getPanelDireccionPrincipalCanarias(), null);
		this.add(getjlblDesarrolloActividadFueraLocalDeterminado(),null);
		this.add(getPanelDireccionNotificacionesCanarias(), null);
		this.add(getPanelDatosPersonalesEntidad());
	}
	
	/**
	 * Private lazy getter; the label text refers to a negative answer, and the model 400 radio
	 * starts on NO.
	 */
	private JLabel getJlblDatosDomicilioEnCanarias()
	{
		if (jlblDatosDomicilioEnCanarias == null)
		{
			jlblDatosDomicilioEnCanarias = new JLabel();
			jlblDatosDomicilioEnCanarias.setText("Si ha contestado negativamente y no tiene domicilio fiscal en Canarias, consigne los siguientes datos:");
			jlblDatosDomicilioEnCanarias.setLocation(new java.awt.Point(15,316));
			// Width 574 at height 15 fits this single line; a longer text would be cut off because
			// nothing resizes it.
			jlblDatosDomicilioEnCanarias.setSize(new java.awt.Dimension(574,15));
			jlblDatosDomicilioEnCanarias.setFont(new java.awt.Font("Arial",java.awt.Font.PLAIN,12));
		}
		
		return jlblDatosDomicilioEnCanarias;
	}

	private JLabel getjlblDesarrolloActividadFueraLocalDeterminado()
	{
		if (jlblDesarrolloActividadFueraLocalDeterminado == null)
		{
			jlblDesarrolloActividadFueraLocalDeterminado = new JLabel();
			jlblDesarrolloActividadFueraLocalDeterminado.setText("Desarollo de la actividad fuera de local determinado o en locales indirectamente afectos a la actividad -almacenes, dep\u00f3sitos, centros de direcci\u00f3n ... - . Se\u00f1ale:");
			jlblDesarrolloActividadFueraLocalDeterminado.setLocation(new java.awt.Point(12,540));
			// Width 885 starting at x 12 ends at x 897, inside the 1000-pixel panel; text beyond
			// that width is cut off.
			jlblDesarrolloActividadFueraLocalDeterminado.setSize(new java.awt.Dimension(885,15));
			jlblDesarrolloActividadFueraLocalDeterminado.setFont(new java.awt.Font("Arial",java.awt.Font.PLAIN,12));
		}
		
		return jlblDesarrolloActividadFueraLocalDeterminado;
	}

	public PanelDatosPersonales getPanelDatosPersonalesEntidad()
	{
		if (panelDatosPersonalesEntidad == null)
		{
			panelDatosPersonalesEntidad = new PanelDatosPersonales(null, true);							
			// setBounds gives both position and size, 990x74, so this panel ends at y 88.
			panelDatosPersonalesEntidad.setBounds(5, 14, 990, 74);
		}
		
		return panelDatosPersonalesEntidad;
	}	
	
	public PanelDireccion getPanelDireccionEntidad()
	{
		if (panelDireccionEntidad == null)
		{
			panelDireccionEntidad = new PanelDireccion(null,true, true, true);
			
			// Only this address panel gets the relabelled locality field; the two Canarias panels
			// keep their default label.
			panelDireccionEntidad.getJlblLocalidad().setText("Localidad/Poblaci\u00f3n (si es distinta de municipio)");

			panelDireccionEntidad.setLocation(new Point(5,86));
		}
		
		return panelDireccionEntidad;
	}

	public PanelDireccion getPanelDireccionPrincipalCanarias()
	{
		if (panelDireccionPrincipalCanarias == null)
		{
			panelDireccionPrincipalCanarias = new PanelDireccion("Establecimiento permanente principal en Canarias", true, true, true);
			// Starts disabled, matching the NO selection made in getPanelPresentarModelo400.
			panelDireccionPrincipalCanarias.setEnabled(false);
			panelDireccionPrincipalCanarias.setLocation(new Point(5,346));
		}
		
		return panelDireccionPrincipalCanarias;
	}

	public PanelDireccion getPanelDireccionNotificacionesCanarias()
	{
		if (panelDireccionNotificacionesCanarias == null)
		{
			panelDireccionNotificacionesCanarias = new PanelDireccion("Domicilio a efectos de notificaciones en Canarias", true, true, true);
			panelDireccionNotificacionesCanarias.setEnabled(false);
			panelDireccionNotificacionesCanarias.setLocation(new Point(5,563));
		}
		
		return panelDireccionNotificacionesCanarias;
	}

	public PanelPresentarModelo400 getPanelPresentarModelo400()
	{
		if (panelPresentarModelo400 == null)
		{			
			panelPresentarModelo400 = new PanelPresentarModelo400();
			
			// Both radio buttons are set explicitly, so the starting state is NO whether or not
			// they share a button group.
			panelPresentarModelo400.getJrbtnObligacionPresentar400_NO().setSelected(true);
			panelPresentarModelo400.getJrbtnObligacionPresentar400_SI().setSelected(false);
			
			panelPresentarModelo400.setLocation(new Point(6,271));
		}
		
		return panelPresentarModelo400;
	}

	/**
	 * When disabling, both Canarias panels are emptied first and then receive the flag through
	 * habilitaLimpia. When enabling, this method clears nothing itself.
	 */
	public void habilitaPanelesEstablecimientoPermanenteDomicilioNotificaciones(boolean ihabilita)
	{
		if (!ihabilita)
		{
			getPanelDireccionPrincipalCanarias().limpiar();
			getPanelDireccionNotificacionesCanarias().limpiar();
		}
		
		getPanelDireccionPrincipalCanarias().habilitaLimpia(ihabilita);
		getPanelDireccionNotificacionesCanarias().habilitaLimpia(ihabilita);
	}
	
	/**
	 * The model 400 radio buttons are not reset here, so after clearing they keep whatever answer
	 * was selected.
	 */
	public void limpiar()
	{
		getPanelDatosPersonalesEntidad().limpiar();
		getPanelDireccionEntidad().limpiar();
		getPanelDireccionPrincipalCanarias().limpiar();
		getPanelDireccionNotificacionesCanarias().limpiar();
	}
}
