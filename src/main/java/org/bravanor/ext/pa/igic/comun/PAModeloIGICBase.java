package org.bravanor.ext.pa.igic.comun;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * IGIC model that holds the bindings and the main window and loads declarations into them.
 */
public class PAModeloIGICBase extends PAModeloBase {
	
	private static Logger log = null;
	
	private BindingsIGIC bindings = null;
	
	public PAModeloIGICBase(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo,
				oat);
		
	}

	@Override
	public void cargarDeclaracion(Object declaracion)
			throws ModeloComunException {

		// This comparison must happen before setDeclaracion replaces the reference. Afterwards
		// both sides would be the same object.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
		// actualizamos la referencia de la declaracion y solo borramos cambiamos cuando realmente
		// hemos cargado una declaración diferente en el modelo
		
		getBindings().setDeclaracion((Declaracion) declaracion);
		getModuloPA().cargarSolicitudAplazamientoFraccionamiento((Declaracion) declaracion);
		// The fraccionamiento button is shown only when forma de pago is "3". Comparing with the
		// literal first avoids a null pointer when forma de pago is null.
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible("3".equals(((Declaracion) declaracion).getFormaPago()));
		
		actualizarPanelResultado();
		
		// The last-modification date is only updated when a different declaration is loaded.
		// Reloading the same one keeps it.
		if (seCambiaDeclaracion){
			setFechaUltimaModificacion(((Declaracion) declaracion)
					.getFechaUltimaModificacion());
		}
		
		// TODO si la afirmación es verdadera mostrar se manda la validación
		// habilitar la presentación de la declaración
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

		// limpiar el panel de mensajes
		getJFrame().getPanelMensajes().getJTable().clearSelection();
		// mostrar los mensajes que hay en el módulo validador
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

	}

	@Override
	public BindingsIGIC getBindings() {
		if(this.bindings == null){
			this.bindings = new BindingsIGIC(getModuloPA());
		}
		return this.bindings;
	}

	@Override
	public JFrameModeloIGIC getJFrame() {
		// The frame is created once, on first request, and reused afterwards.
		if (null == jframe) {
			jframe = new JFrameModeloIGIC(false, getImagenEscudo(), getModelo());
		}
		return (JFrameModeloIGIC) jframe;
	}
	
	@Override
	public IGICModuloPAImpl getModuloPA() {
		return Locator.getPA();
	}
	
	@Override
	public String getModelo() {
		return getModuloPA().getModelo();
	}

	@Override
	public String getEjercicio() {
		return getModuloPA().getEjercicio();
	}

	@Override
	public String getVersion() {
		return getModuloPA().getVersion();
	}

	@Override
	public String getImpuesto() {
		return getModuloPA().getImpuesto();
	}

	@Override
	public Object getDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {
		
	}
	
	public Logger getLog() {
		if (log == null) {
			 log = Logger.getLogger(PAModeloIGICBase.class);
		}
		
		return log;
	}

	@Override
	public boolean isPeriodoDeDevolucion() {
		// Devolución is allowed in any periodo when the model permits it; otherwise only when the
		// validator judges the declaration's periodo to be the last one of the model's period type.
		return getModuloPA().isPermitirDevolucionPorPeriodo()
				|| getModuloPA().getValidadorImpl().isUltimoPeriodo(getModuloPA().getPeriodo(), getBindings().getDeclaracion().getPeriodo());
	}

}
