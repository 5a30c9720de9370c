/*
 * Validates the NIF and complementary justificante text fields when they lose focus, and selects
 * all the text of a watched text field when it gains focus. The constructor attaches this listener
 * to each component in the bindings' component map. focusLost finds its target field by comparing
 * the event source with map entries keyed by section and field name, such as "02:" plus the NIF
 * field name. An invalid entry is rolled back through the bindings' JGoodies trigger and reported
 * in a dialog, while an emptied field is committed through that trigger.
 */
package org.bravanor.ext.pa.igic.comun;

import com.jgoodies.binding.value.Trigger;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorFocus implements FocusListener {

	/**
	 * Shared by all instances and created lazily by getLog on first use.
	 */
	private static Logger log = null;
	
	private PAModeloIGICBase paModeloIGICBase = null;
	
	public ControladorFocus(PAModeloIGICBase paModeloIGICBase) {
		super();
		this.paModeloIGICBase = paModeloIGICBase;
		iniciaControladorFocus();
	}
	
	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		// Only components already in the map when the controller is built get this listener;
		// components put in the map later are not watched.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");
		// Selecting all the text lets typing replace the whole value instead of inserting into it.
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
	}

	@Override
	public void focusLost(FocusEvent fe) {
		getLog().trace("focusLost [" + fe.getSource() + "]");
		if (fe.getSource() instanceof JTextField) {
			final JTextField source = (JTextField) fe.getSource();
			// Read now because the deferred task clears the field before it builds the error
			// message.
			final String valorCampo = source.getText();
			// A trigger is non-null only when the source is the component stored under that key,
			// which picks the check to run; other text fields get no check.
			final Trigger triggerNIF = (source == getBindings().getComponentes().get("02:" + DeclaracionBaseTributos.Campos.NIF.nombre)) ? getPAModeloIGICBase().getBindings().getTrigger() : null;
			final Trigger triggerJustificante = (source == getBindings().getComponentes().get("02:" + DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre)) ? getBindings().getTrigger() : null;

			if (triggerNIF != null) {
				// A non-empty NIF that passes isNifValido takes no action here; only invalid or
				// emptied values are handled.
				if (!StringUtils.isEmpty(source.getText())) {
					if (!Locator.getPA().isNifValido(source.getText())) {
						// Deferred to the event queue so the flush, the clearing and requestFocus
						// run after the current focus transfer has finished rather than competing
						// with it.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								// triggerFlush makes the JGoodies buffered models driven by this
								// trigger drop their uncommitted value.
								triggerNIF.triggerFlush();
								source.setText(null);
								SwingUtils.mostrarDialogoError(getJFrame(), "<html>El NIF introducido [" + valorCampo + "] es incorrecto." + ((!StringUtils.isEmpty(source.getText())) ? "<br>Se ha restaurado el campo al valor anterior." : "") + "</html>");
								source.requestFocus();
							}
						});
					}
				} else {
					// An emptied field is committed, so the empty value is written through the
					// buffered models tied to the trigger.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							triggerNIF.triggerCommit();
						}
					});
				}
			}
			// Same rules as the NIF block, with the value checked by isJustificanteValido.
			if (triggerJustificante != null) {
				if (!StringUtils.isEmpty(source.getText())) {
					if (!Locator.getPA().isJustificanteValido(source.getText())) {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								triggerJustificante.triggerFlush();
								source.setText(null);
								SwingUtils.mostrarDialogoError(getJFrame(), "<html>El nímero de justificante introducido [" + valorCampo + "] es incorrecto." + ((!StringUtils.isEmpty(source.getText())) ? "<br>Se ha restaurado el campo al valor anterior." : "") + "</html>");
								source.requestFocus();
							}
						});
					}
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							triggerJustificante.triggerCommit();
						}
					});
				}
			}
		}
	}

	public PAModeloIGICBase getPAModeloIGICBase() {
		return paModeloIGICBase;
	}

	public JFrameModeloIGIC getJFrame() {
		return getPAModeloIGICBase().getJFrame();
	}

	public BindingsIGIC getBindings() {
		return getPAModeloIGICBase().getBindings();
	}

	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorFocus.class);
		}
		return log;
	}
}
