package org.bravanor.ext.pa.transmisiones.comun.vista.dialogos;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * 
 * Dialogo que muestra el progreso de la ejecución de una tarea
 *
 */
public class DialogoProgresoTransmisiones extends DialogoProgreso
{
	 
	private static final long serialVersionUID = 1L;	
	private JLabel jlblCargando;
	
	public static final String TEXTO_ACTUALIZANDO_PROGRAMA = "Espere por favor, actualizando el programa...";
	public static final String TEXTO_BUSCANDO_ACTUALIZACIONES = "Espere por favor, buscando actualizaciones...";
	public static final String TEXTO_EJECUTANDO_ACCION = "Espere por favor, ejecutando acción ...";

	
	// The label replaces the one DialogoProgreso adds at the same place, so only this one, whose
	// text the methods below set, is shown.
	public DialogoProgresoTransmisiones()	{	getContentPane().removeAll();	getContentPane().add(getJlblCargando());	}
	
	/**
	 * Obtiene el componente
	 * @return JLabel
	 */
	private JLabel getJlblCargando() 
	{
	        // Created on first use with TEXTO_EJECUTANDO_ACCION, the same text that
	        // setTextoPorDefecto restores.
	        if(jlblCargando == null)
	        {
	        	jlblCargando = new JLabel(TEXTO_EJECUTANDO_ACCION);
	        	jlblCargando.setHorizontalAlignment(SwingConstants.CENTER);
	        	jlblCargando.setFont(new Font("Arial", Font.ITALIC, 14));
	        	jlblCargando.setBounds(6, 20, 328, 50);
	        	jlblCargando.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CARGANDO));
	        }
	        return jlblCargando;
	}

   
	/**
	 * Pone el texto POR DEFECTO al componente
	 */
 	public void setTextoPorDefecto() 
	{
		getJlblCargando().setText(TEXTO_EJECUTANDO_ACCION);
	}
	
	/**
	 * Pone el texto al componente
	 */
	public void setTextoCargando(String texto) 
	{
		// Usually given one of the TEXTO_ constants; the label keeps this text until it is set
		// again.
		getJlblCargando().setText(texto);
	}
	 
	
}
