package org.bravanor.ext.pa.mod620;

import com.jgoodies.binding.value.Trigger;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

@SuppressWarnings("serial")
public class PAModelo620 extends PAModeloTransmisiones {

	static Logger log = Logger.getLogger(PAModelo620.class);
    protected Bindings620	bindings = null;	
    JFrameModelo620 	    jframe = null;


	/**
	 * keyTyped and keyReleased are left empty; all key handling happens in keyPressed.
	 */
	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e) {}

	/**
	 * Selecting all the text on focus means the next keystroke replaces the whole value. Only text
	 * fields are selected, but every component is passed to mostrarComponenteVisible.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		log.trace("focusGained [" + e.getSource() + "]");
		if (e.getSource() instanceof JTextField)
			((JTextField) e.getSource()).selectAll();
		jframe.mostrarComponenteVisible(e.getComponent());
	}

	@Override
	public void keyPressed(KeyEvent e) {

	    //******************************************************************
        //Si estamos en el panel del resultado de la autoliquidación pasamos
        //al siguiente campo del IBAN cuando este se completa. 
        //******************************************************************
	    final String componente = e.getComponent().getName();
	    // Deferred because keyPressed fires before the typed character reaches the field, so the
	    // length check must run after the text is updated. When a group reaches its declared size,
	    // focus moves on to the next group; the sixth group has no successor.
	    SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_1.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01()
                            .getText().length() == Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_1.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02()
                                .requestFocusInWindow();
                    }
                } else if (Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_2.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02()
                            .getText().length() == Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_2.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03()
                                .requestFocusInWindow();
                    }
                } else if (Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_3.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03()
                            .getText().length() == Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_3.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04()
                                .requestFocusInWindow();
                    }
                } else if (Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_4.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04()
                            .getText().length() == Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_4.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05()
                                .requestFocusInWindow();
                    }
                } else if (Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_5.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05()
                            .getText().length() == Autoliquidacion.Campos.CODIGO_IBAN_GRUPO_5.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06()
                                .requestFocusInWindow();
                    }
                }
            }
        });

		// Ctrl+V on an IBAN field is handed to the shared IBAN paste action instead of the default
		// paste, and only when the field is enabled.
		if (e.getKeyCode() == KeyEvent.VK_V 
                && (e.getModifiers() & InputEvent.CTRL_MASK) != 0){
            
		    JTextField jtxfCampoIban = (JTextField)e.getSource();
            
            if ((e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06()) &&
                jtxfCampoIban.isEnabled()){
                // The list order, group 01 to 06, is the order the paste action receives the six
                // IBAN fields.
                ArrayList<JTextField> jtxfIban = new ArrayList<JTextField>();
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06());
                
                SwingUtils.accionMenuEmergenteIban(jtxfCampoIban,jtxfIban,SwingUtils.Accion.MENU_PEGAR_IBAN.ordinal());
            }
        }
		
		//******************************************************************
		//Copia al portapapeles el XML correspondiente a la declaracion
		//(Ctrl + Shift + X)
		//******************************************************************
		if (e.getKeyCode() == KeyEvent.VK_X && 
		        (e.getModifiers() & InputEvent.CTRL_MASK)!=0 && (e.getModifiers() & InputEvent.SHIFT_MASK)!=0){
		    try {
		        PAUtils.copiarAlPortapapeles(Locator.getPA().generaXML(bindings.getDeclaracion()));
		    }catch (ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
            }
		}
	}

	@Override
	public void focusLost(final FocusEvent e) {
		log.trace("focusLost [" + e.getSource() + "]");
		
		if (e.getSource() instanceof JTextField) {
			
		    final JTextField source = (JTextField) e.getSource();
			final String valorCampo = source.getText();
			Trigger triggerNIF = null; 

			// Only tabs 1 to 3 have a NIF field, keyed by the prefixes "01:" to "03:". On any
			// other tab, or for any other field, the trigger stays null and no check runs.
			switch (jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {
			case 1: triggerNIF = source == bindings.getComponentes().get("01:" + DatosPersonales.Campos.NIF.nombre) ? bindings.getTrigger("01") : null; break;
			case 2: triggerNIF = source == bindings.getComponentes().get("02:" + DatosPersonales.Campos.NIF.nombre) ? bindings.getTrigger("02") : null; break;
			case 3: triggerNIF = source == bindings.getComponentes().get("03:" + DatosPersonales.Campos.NIF.nombre) ? bindings.getTrigger("03") : null; break;
			}

			if(triggerNIF != null){
				final Trigger trig = triggerNIF;
				// An empty NIF is committed without validation. A non-empty one is checked, and
				// nothing is committed or discarded while it is valid.
				if (!StringUtils.isEmpty(source.getText())){ 
					if (!Locator.getPA().isNIFValido(source.getText())){
				    	// An invalid NIF flushes the buffered edit, clears the field, reports the
				    	// rejected value and puts focus back on the field. This runs later so it
				    	// happens after the focus change has finished.
				    	SwingUtilities.invokeLater(new Runnable() {
				        	public void run() {
				        		trig.triggerFlush();
								source.setText(null);
								SwingUtils.mostrarDialogoError(jframe,
								"<html>El NIF introducido ["	+ valorCampo	+ "] es incorrecto."
								+ (StringUtils.isNotEmpty(source.getText()) ? "<br>Se ha restaurado el campo al valor anterior." : "") + "</html>");
								source.requestFocus();
				        	}
						});
					}
				}else {
					// The commit is also deferred, so it runs after the focus change has finished.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							trig.triggerCommit();
						}
					});
				}
			}
		}
	}
	
}
