/*
 * Editor form for one legal person, with labelled fields for NIF, surname and name, notary and
 * power-of-attorney date laid out in two rows at fixed bounds. Every label and field is created on
 * the first call to its getter and reused, so addPaneles, limpiar and outside callers share the
 * same components. The no-argument constructor uses an 816 by 150 size; the other passes title and
 * size straight to PanelEdicionEntidad.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase que define el interfaz de usuario del panel donde se editan
 * los datos de una persona jurídica.
 */
public class PanelEdicionEntidadPersonaJuridica extends PanelEdicionEntidad {
	
  // Constantes.
  private static final long serialVersionUID = 3666311400972732443L;

  // Componentes de la clase.
  private JLabel jlblNif;
  private JLabel jlblNombre;
  private JLabel jlblNotaria;
  private JLabel jlblFechaPoder;
  
  private JTextField jtxfNif;
  private JTextField jtxfNombre;
  private JTextField jtxfNotaria;
  private JFormattedTextField jtxfFechaPoder;

  /**
   * Constructor.
   */
  public PanelEdicionEntidadPersonaJuridica() {
  	// 816 and 150 equal ANCHO_PANEL_RELACION_EDICION and ALTO_PANEL_EDICION in
  	// PanelEntidadesPersonaJuridica, which calls the three-argument constructor with those
  	// constants.
  	this(" Editor de persona jurídica ", 816, 150);
  }

  /**
   * Constructor.
   */
  public PanelEdicionEntidadPersonaJuridica(final String titulo, final int ancho, final int alto) {
    super(titulo, ancho, alto);
  }

  @Override
  public void addPaneles() {
    add(getJlblNif(), null);
    add(getJtxfNif(), null);
    add(getJlblNombre(), null);
    add(getJtxfNombre(), null);
    add(getJlblNotaria(), null);
    add(getJtxfNotaria(), null);
    add(getJlblFechaPoder(), null);
    add(getJtxfFechaPoder(), null);
  }

  @Override
  public void limpiar() {
  	// All four fields are emptied, including the formatted date field; labels are left unchanged.
  	getJtxfNif().setText("");
    getJtxfNombre().setText("");
    getJtxfNotaria().setText("");
    getJtxfFechaPoder().setText("");
  }

  @Override
  public String getNombreEntidad() {
  	return null;
  }


  public JLabel getJlblNif() {
    if (jlblNif == null) {
      jlblNif = new JLabel();
      jlblNif.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblNif.setText("NIF");
      jlblNif.setBounds(new Rectangle(21, 21, 28, 16));
    }
    return jlblNif;
  }
  
  public JTextField getJtxfNif() {
    if (jtxfNif == null) {
    	jtxfNif = new JTextField();
    	jtxfNif.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	jtxfNif.setBackground(Color.white);
    	// First row: NIF spans x 10 to 113 and the name field starts at 118, a 5-pixel gap.
    	jtxfNif.setBounds(new Rectangle(10, 39, 103, 20));
    }
    return jtxfNif;
  }
  
  public JLabel getJlblNombre() {
    if (jlblNombre == null) {
      jlblNombre = new JLabel();
      jlblNombre.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblNombre.setText("Apellidos y nombre");
      jlblNombre.setBounds(new Rectangle(129, 21, 120, 16));
    }
    return jlblNombre;
  }  
  
  public JTextField getJtxfNombre() {
  	if (jtxfNombre == null) {
  		jtxfNombre = new JTextField();
  		jtxfNombre.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
  		jtxfNombre.setBackground(Color.white);
  		// 118 + 688 = 806, leaving a 10-pixel margin inside the 816-pixel width.
  		jtxfNombre.setBounds(new Rectangle(118, 39, 688, 20));
    }
    return jtxfNombre;
  }
  
  public JLabel getJlblNotaria() {
    if (jlblNotaria == null) {
    	jlblNotaria = new JLabel();
    	jlblNotaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	jlblNotaria.setText("Notaría");
    	jlblNotaria.setBounds(new Rectangle(21, 67, 72, 16));
    }
    return jlblNotaria;
 }
	
 public JTextField getJtxfNotaria() {
    if (jtxfNotaria == null) {
    	jtxfNotaria = new JTextField();
    	jtxfNotaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    	jtxfNotaria.setBackground(Color.white);
    	// Second row: notary spans x 10 to 663 and the date field starts at 673, ending at 806
    	// like the name field above.
    	jtxfNotaria.setBounds(new Rectangle(10, 85, 653, 20));
    }
    return jtxfNotaria;
 }
   
  
  public JLabel getJlblFechaPoder() {
    if (jlblFechaPoder == null) {
      jlblFechaPoder = new JLabel();
      jlblFechaPoder.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblFechaPoder.setText("Fecha poder");
      jlblFechaPoder.setBounds(new Rectangle(684, 67, 72, 16));
    }
    return jlblFechaPoder;
  }
	  
  public JFormattedTextField getJtxfFechaPoder() {
  	if (jtxfFechaPoder == null) {
  		jtxfFechaPoder = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
      jtxfFechaPoder.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jtxfFechaPoder.setHorizontalAlignment(SwingConstants.CENTER);
      // PERSIST keeps the typed text when focus leaves, without committing it to the value or
      // reverting it, so a partly typed date stays visible.
      jtxfFechaPoder.setFocusLostBehavior(JFormattedTextField.PERSIST);
      jtxfFechaPoder.setBounds(new Rectangle(673, 85, 133, 20));
      // Of the four fields, only this one gets the popup menu from SwingUtils.
      jtxfFechaPoder.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfFechaPoder;
  }

}
