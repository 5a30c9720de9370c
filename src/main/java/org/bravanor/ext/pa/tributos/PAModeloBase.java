/*
 * Abstract base for a tax-form desktop application. It holds the main window, the working and
 * declarations directories, a lazily created progress dialog and resource service, and a
 * last-modification timestamp. Subclasses supply the model data, the frame, the bindings, the
 * module and the refund-period rule. salir decides whether to close: it refuses while a worker
 * dialog is visible, offers to save when the bindings' timestamp differs from the stored one, then
 * removes the lock, optionally deletes the model directory and exits. actualizarPanelResultado
 * matches the result panel to the declaration's result: no activity, payment when positive, and
 * compensation or refund when zero or negative. Along the way it turns the two IBAN sections on or
 * off and clears them through the IBAN helpers.
 */
package org.bravanor.ext.pa.tributos;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Añade algunos valores típicos de múltiples impresos
 * 
 * 
 */
public abstract class PAModeloBase
{
	/**
	 * Static, so every subclass shares one logger, created on first use by getLog.
	 */
	protected static Logger log = null;

	public final static int COMBO_MUNICIPIO = 1;

	public final static int COMBO_CODIGO_POSTAL = 2;

	PortadaForm portada = null;

	/**
	 * Ventana principal de la aplicación donde se cargan los formularios, las
	 * imagenes del escudo, los dialogos y se atienden a los eventos
	 */
	protected JFrameModeloComun jframe = null;

	/**
	 * Fecha de última modificación
	 */
	long fechaUltimaModificacion = 0;

	/**
	 * Resumenes de las declaraciones existentes en directorio de trabajo
	 */
	List<DeclaracionResumida> resumenes = null;

	/**
	 * Directorio de trabajo
	 */
	File directorioTrabajo = null;

	/**
	 * Directorio donde buscar declaraciones
	 */
	File directorioDeclaraciones = null;

	/**
	 * Diálogo de progreso de ejecución de workers
	 */
	DialogoProgreso dialogoProgreso = null;

	/**
	 * Indica si al salir se elimina el directorio del modelo
	 */
	boolean oat = false;

	/**
	 * URL desde la que se lanzará la GUÍA de autoliquidación Telemática
	 */
	private String urlTelematica = null;

	/**
	 * URL de la presentación telemática colectiva
	 */
	private String urlTelematicaColectiva = null;

	/**
	 * ArrayList de Image con el icono del escudo
	 */
	ArrayList<Image> imagenEscudo = null;

	/**
	 * Servicio de Actualizaciones
	 */
	ServicioRecursos servicio = null;

	/**
	 * Delegates with a null declarations directory.
	 */
	public PAModeloBase(File directorioTrabajo, ArrayList<Image> imagenEscudo, boolean oat)
	{
		this(directorioTrabajo, null, imagenEscudo, oat);
	}

	public PAModeloBase(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat)
	{
		this.directorioTrabajo = directorioTrabajo;
		this.directorioDeclaraciones = directorioDeclaraciones;
		this.imagenEscudo = imagenEscudo;
		this.oat = oat;
	}

	public ServicioRecursos getServicio()
	{
		// Built on the first call from the frame, the progress dialog (itself created on demand)
		// and the subclass getters, so those must already return usable values. Calling
		// setServicio beforehand skips this construction.
		if (servicio == null)
			servicio = new ServicioRecursosImpl(getJFrame(), getDialogoProgreso(), getEjercicio(), getImpuesto(), getModelo(), getVersion(), "");
		return servicio;
	}

	public void setServicio(ServicioRecursos servicio)
	{
		this.servicio = servicio;
	}

	/**
	 * @return si la fecha de la última modificación establecida en los bindings es diferente a la previa.
	 */
	public boolean requiereAccionGuardar()
	{

		// With no bindings or no declaration there is nothing to save.
		if ((getBindings() == null) || (getBindings().getDeclaracion() == null))
			return false;

		// Any difference counts as a change, whether the bindings' timestamp is newer or older
		// than the baseline held in fechaUltimaModificacion.
		if (getFechaUltimaModificacion() != getBindings().getFechaUltimaModificacion())
			return true;

		return false;
	}

	/**
	 * Cierra la aplicación, ofreciendo antes guardar la declaración si ha sido modificada
	 */
	public void salir()
	{
		Boolean salir = Boolean.TRUE;

		// Calling getDialogoProgreso here creates the dialog if none exists yet. While it is
		// visible, the exit request is ignored and only logged.
		if (getDialogoProgreso() != null && getDialogoProgreso().isVisible())
		{
			getLog().info("se pulsa salir pero no se ha terminado de ejecutar el worker");
			return;
		}

		// Si ha cambiado el formulario dar la opción de guardar los datos
		if (getModuloPA() != null && requiereAccionGuardar())
		{
			// Closing or cancelling the dialog keeps the application open, yes saves first, and
			// any other answer exits without saving.
			switch (SwingUtils.mostrarDialogo(jframe, "<html>La presentaci&oacute;n actual ha sido modificada<br/>&iquest;Desea guardar los cambios antes de salir?</html>"))
			{
			case JOptionPane.CLOSED_OPTION: // No cerrar
				salir = Boolean.FALSE;
				break;
			case JOptionPane.YES_OPTION: // Si, guardar
				try
				{
					salir = Boolean.TRUE;
					// If saving throws, the error is shown and salir becomes false, so the
					// application stays open.
					getModuloPA().guardar(getBindings().getDeclaracion());
				} catch (ModeloComunException mce)
				{
					salir = false;
					SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
				}
				break;
			case JOptionPane.CANCEL_OPTION: // Cancelar, no cerrar
				salir = Boolean.FALSE;
				break;
			default: // No, cerrar sin guardar
				break;
			}
		}

		// Eliminamos bloqueo si fuera necesario
		if (salir)
		{
			// The lock is removed before the optional deletion of the model directory and before
			// the exit is queued.
			PAUtils.eliminaBloqueo();
			if (isOat() && getModuloPA() != null)
				getModuloPA().eliminarDirectorioModelo();

			// Queuing the exit on the event thread lets events already in the queue run first.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					System.exit(0);
				}
			});
		}
	}

	public void actualizarPanelResultado()
	{
		// The split-payment button is visible only for a payment declaration whose payment form is
		// "3".
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(getDeclaracionBaseTributos().isIngreso() && "3".equals(getDeclaracionBaseTributos().getFormaPago()));
		// When the module reports no self-assessment data, the declaration is marked as having no
		// activity, its result and all three amounts are cleared, every option is deselected and
		// both IBAN sections are disabled and cleared.
		if (!getModuloPA().existenDatosAutoliquidacion(getDeclaracionBaseTributos()))
		{
			getDeclaracionBaseTributos().setSinActividad(Boolean.TRUE);
			getDeclaracionBaseTributos().setTipoResultado(DeclaracionBaseTributos.TIPO_SIN_ACTIVIDAD);
			getDeclaracionBaseTributos().setResultadoAutoliquidacion(null);

			getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso().setText("");
			getDeclaracionBaseTributos().setImporteIngreso(null);

			getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar().setText("");
			getDeclaracionBaseTributos().setImporteCompensar(null);

			getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setText("");
			getDeclaracionBaseTributos().setImporteDevolucion(null);

			getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
			getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
			getDeclaracionBaseTributos().setFormaPago(null);
			actualizarPanelIbanIngreso(false, true);

			getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
			getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);

			getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
			getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
			actualizarPanelIbanDevolucion(false, true);

		} else
		{
			// When the result is null, neither branch below runs, so only the no-activity flag
			// changes.
			getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad().setSelected(false);
			getDeclaracionBaseTributos().setSinActividad(Boolean.FALSE);

			// Si el importe es mayor que cero lo ponemos como ingreso
			if (getDeclaracionBaseTributos().getResultadoAutoliquidacion() != null
					&& getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() > 0D)
			{
				// A positive result such as 150.00 becomes a payment of 150.00, and the
				// compensation and refund amounts are cleared.
				getDeclaracionBaseTributos().setImporteIngreso(((BigDecimal) getDeclaracionBaseTributos().getResultadoAutoliquidacion()).abs());
				getDeclaracionBaseTributos().setTipoResultado(DeclaracionBaseTributos.TIPO_INGRESO);
				getDeclaracionBaseTributos().setImporteCompensar(null);
				getDeclaracionBaseTributos().setImporteDevolucion(null);
				getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
				getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
				getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(true);
				getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
				getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
				getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(true);
				// The payment IBAN is enabled without clearing only when the chosen payment form
				// requires it; otherwise it is disabled and cleared.
				if (PAModuloUtils.isRequeridoCodigoIban(getDeclaracionBaseTributos().getFormaPago()))
				{
					actualizarPanelIbanIngreso(true, false);
				} else
				{
					actualizarPanelIbanIngreso(false, true);
				}
				actualizarPanelIbanDevolucion(false, true);
			}
			// Resultado cero o negativo
			else if (getDeclaracionBaseTributos().getResultadoAutoliquidacion() != null
					&& getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() <= 0D)
			{

				// activar o deshabilitar compensar y devolución
				if (isPeriodoDeDevolucion() && getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() < 0D)
				{
					// Compensation and refund can be chosen only in a refund period with a
					// strictly negative result, so a result of zero leaves both disabled.
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(true);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(true);
				} else
				{
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
				}
				// Si ya hay importe de devolución y es periodo de devolución se marca devolución; si no, compensar
				if (getDeclaracionBaseTributos().getImporteDevolucion() != null && getDeclaracionBaseTributos().getResultadoAutoliquidacion().doubleValue() < 0D
						&& isPeriodoDeDevolucion())
				{
					// Refund is kept only when a refund amount was already set, the result is
					// negative and it is a refund period; for example, -80.00 gives a refund of
					// 80.00 and enables the refund IBAN. In every other case the result becomes
					// compensation, so 0 gives 0 to compensate and the refund IBAN is cleared.
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
					getDeclaracionBaseTributos().setImporteDevolucion(((BigDecimal) getDeclaracionBaseTributos().getResultadoAutoliquidacion()).abs());
					getDeclaracionBaseTributos().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
					actualizarPanelIbanDevolucion(true, false);
				} else
				{
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
					getDeclaracionBaseTributos().setImporteCompensar(((BigDecimal) getDeclaracionBaseTributos().getResultadoAutoliquidacion()).abs());
					getDeclaracionBaseTributos().setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);
					actualizarPanelIbanDevolucion(false, true);
				}
				// In both the zero and negative cases, the payment choice, amount, payment form
				// and IBAN are cleared.
				getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
				getDeclaracionBaseTributos().setImporteIngreso(null);
				getDeclaracionBaseTributos().setFormaPago(null);
				actualizarPanelIbanIngreso(false, true);
				getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
			}
		}
	}

	/**
	 * enabled and limpiar act independently: (true, false) enables the fields and keeps their
	 * data, while (false, true) disables them and resets both the declaration's IBAN and the panel
	 * fields.
	 */
	public void actualizarPanelIbanIngreso(boolean enabled, boolean limpiar)
	{
		getJFrame().getPanelResultado().getPanelIngreso().setIbanEnabled(enabled);
		if (limpiar)
		{
			getDeclaracionBaseTributos().getIbanIngreso().inicializa();
			getJFrame().getPanelResultado().getPanelIngreso().limpiarIban();
		}
	}

	public void actualizarPanelIbanDevolucion(boolean enabled, boolean limpiar)
	{
		getJFrame().getPanelResultado().getPanelDevolucion().setIbanEnabled(enabled);
		if (limpiar)
		{
			getDeclaracionBaseTributos().getIbanDevolucion().inicializa();
			getJFrame().getPanelResultado().getPanelDevolucion().limpiarIban();
		}
	}

	/**
	 * 
	 * @param seccion
	 *            sección, de la que se usan los 2 primeros dígitos
	 * @return número de sección, o 0 si está vacía o no es numérica
	 */
	public int obtenerSeccion(String seccion)
	{
		// Only the first two characters are parsed, so "0412" gives 4 and "7" gives 7. "A1" or "
		// 4" logs the error and gives 0, and "-5x" gives -5.
		if (StringUtils.isNotEmpty(seccion))
		{
			try
			{
				return Integer.parseInt(seccion.length() <= 2 ? seccion : seccion.substring(0, 2));
			} catch (NumberFormatException nfe)
			{
				getLog().error(nfe.getMessage());
				return 0;
			}
		} else
		{
			return 0;
		}

	}

	private DeclaracionBaseTributos getDeclaracionBaseTributos()
	{
		// There is no null check, so callers such as actualizarPanelResultado need bindings with a
		// declaration of this type.
		return (DeclaracionBaseTributos) getBindings().getDeclaracion();
	}

	// Operaciones que deben ser implementadas por las clases particulares, que serán las que contengan los datos de las versiones
	// de impuestos y modelos

	public abstract String getModelo();

	public abstract String getEjercicio();

	public abstract String getVersion();

	public abstract String getImpuesto();

	public abstract JFrameModeloComun getJFrame();

	public abstract BindingsComun getBindings();

	public abstract Object getDeclaracion();

	/**
	 * salir checks this for null, but actualizarPanelResultado calls it without a check.
	 */
	public abstract ModuloPAComun getModuloPA();

	/** Genera el fichero con la declaración de autoliquidación. */
	public abstract void generarPresentacion(JFrameModeloComun.Accion accion);

	protected abstract void cargarDeclaracion(Object declaracionActual) throws ModeloComunException;

	/**
	 * actualizarPanelResultado uses this to decide whether compensation and refund can be chosen
	 * and whether a refund is kept.
	 */
	public abstract boolean isPeriodoDeDevolucion();

	public PortadaForm getPortada()
	{
		return portada;
	}

	public void setPortada(PortadaForm portada)
	{
		this.portada = portada;
	}

	public ArrayList<Image> getImagenEscudo()
	{
		return imagenEscudo;
	}

	/**
	 * The baseline that requiereAccionGuardar compares with the bindings' timestamp, so it should
	 * be updated whenever the declaration is loaded or saved.
	 */
	public long getFechaUltimaModificacion()
	{
		return fechaUltimaModificacion;
	}

	public void setFechaUltimaModificacion(long fechaUltimaModificacion)
	{
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public List<DeclaracionResumida> getResumenes()
	{
		return resumenes;
	}

	public void setResumenes(List<DeclaracionResumida> resumenes)
	{
		this.resumenes = resumenes;
	}

	public DialogoProgreso getDialogoProgreso()
	{
		// Created on first use and owned by the subclass's frame. getServicio and salir also
		// trigger its creation.
		if (dialogoProgreso == null)
			dialogoProgreso = new DialogoProgreso(getJFrame());
		return dialogoProgreso;
	}

	public boolean isOat()
	{
		return oat;
	}

	public void setOat(boolean oat)
	{
		this.oat = oat;
	}

	public String getUrlTelematica()
	{
		return this.urlTelematica;
	}

	public void setUrlTelematica(String urlTelematica)
	{
		this.urlTelematica = urlTelematica;
	}

	public String getUrlTelematicaColectiva()
	{
		return this.urlTelematicaColectiva;
	}

	public void setUrlTelematicaColectiva(String urlTelematicaColectiva)
	{
		this.urlTelematicaColectiva = urlTelematicaColectiva;
	}

	public File getDirectorioTrabajo()
	{
		return directorioTrabajo;
	}

	public File getDirectorioDeclaraciones()
	{
		return directorioDeclaraciones;
	}

	private Logger getLog()
	{
		if (log == null)
		{
			log = LogManager.getLogger(PAModeloBase.class);
		}
		return log;
	}
}
