/*
 * Shared state for model 422. It holds the bindings between the form and the current declaration,
 * the main frame and the business module, and keeps the refund panel in step with the declaration.
 * cargarDeclaracion swaps the bound declaration, recomputes the result panel and revalidates.
 * ControladorPropertyChange calls actualizarPanelResultado after each recalculation. The bindings
 * and the frame are per instance. moduloPA is static, so all instances in the JVM share the module
 * created with the working directory of the first caller.
 */
package org.bravanor.ext.pa.mod422;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.Configuracion;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class PAModelo422Base extends PAModeloBase{

	static Logger log = null;
	Bindings422 bindings = null;
	/**
	 * Static, unlike bindings: a second base instance reuses this module and ignores its own
	 * directory.
	 */
	private static ModuloPA422Impl moduloPA = null;
	
	public PAModelo422Base(File directorioTrabajo,
			File directorioDeclaraciones, 
			ArrayList<Image> imagenEscudo,
			boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
	}

	@Override
	public void cargarDeclaracion(Object declaracion) throws ModeloComunException {

		// Compared before setDeclaracion, since afterwards both sides would be the same object.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
		
		getBindings().setDeclaracion((Declaracion)declaracion);

		actualizarPanelResultado();
				
		if(seCambiaDeclaracion) {
			// Reloading an equal declaration keeps the modification date already set.
			setFechaUltimaModificacion(((Declaracion)declaracion).getFechaUltimaModificacion());
		}

		//isDeclaracionValida(Declaracion) debe ir siempre al final porque se actualizan los mensajes aqui
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		
	}

	@Override
	public void actualizarPanelIbanDevolucion(
			boolean enabled,
			boolean limpiar) {
		// enabled only toggles the IBAN fields. limpiar also resets the declaration's IBAN and the
		// panel's IBAN text.
		getJFrame().getPanelDevolucion().setIbanEnabled(enabled);
		
		if(limpiar) {
			getBindings().getDeclaracion().getIbanDevolucion().inicializa();
			getJFrame().getPanelDevolucion().limpiarIban();
		}
		
	}

	@Override
	public void actualizarPanelResultado() {
		
		// Without self-assessment data, the refund is fully reset: text empty, amount null, radio
		// off, IBAN disabled and cleared.
		if(!getModuloPA().existenDatosAutoliquidacion(getBindings().getDeclaracion())) {
			getJFrame().getPanelDevolucion().getJtxfDevolucion().setText("");
			getBindings().getDeclaracion().setImporteDevolucion(null);
			getJFrame().getPanelDevolucion().getJradioDevolucion().setSelected(false);
			actualizarPanelIbanDevolucion(false, true);
			return;
		}
		
		// Any non-null amount counts as a refund. It is cast to BigDecimal and stored as its
		// absolute value, so -150.25 becomes 150.25. The IBAN is enabled but its contents are
		// kept.
		Object bd = getBindings().getDeclaracion().getImporteReintegrar();
		
		if(bd != null) {
			getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
			getJFrame().getPanelDevolucion().getJradioDevolucion().setSelected(true);
			getBindings().getDeclaracion().setImporteDevolucion(((BigDecimal)getBindings().
					getDeclaracion().getImporteReintegrar()).abs());
			actualizarPanelIbanDevolucion(true, false);
		} else {
			getBindings().getDeclaracion().setImporteDevolucion(null);
			getJFrame().getPanelDevolucion().getJradioDevolucion().setSelected(false);
			actualizarPanelIbanDevolucion(false, true);
		}
		
	}

	@Override
	public boolean isPeriodoDeDevolucion() {
		// Comes from configuration, whatever the current date or period.
		return Configuracion.DEVOLUCION_CUALQUIER_PERIODO;
	}

	@Override
	public Bindings422 getBindings() {
		if(bindings == null) {
			// Built with the shared static module, so bindings and controllers validate through
			// the same object.
			bindings = new Bindings422(getModuloPA());
		}
		return bindings;
	}

	@Override
	public JFrameModelo422 getJFrame() {
		if(jframe == null)
			jframe = new JFrameModelo422(false, getImagenEscudo());
		return (JFrameModelo422)jframe;
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public Object getDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {
	}

	@Override
	public ModuloPA422Impl getModuloPA() {
		
		if (moduloPA == null) {
			moduloPA = new ModuloPA422Impl(getDirectorioTrabajo());
		}
		return moduloPA;
	}
	
	Logger getLog() {
		
		if (log == null) {
			log = LogManager.getLogger(PAModelo422Base.class);
		}
		return log;
	}
	
		
}
