package org.bravanor.ext.pa.sucesiones.comun;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionComplementariaFueraPlazoProrroga;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Esta clase se emplea para definir un prototipo o superclase de los paneles
 * utilizados en los modelos
 * 
 */
public abstract class PAModeloSucesionesBase {
	// limpiar o no mensaje de error o informacion de los formularios
	public static final boolean LIMPIAR_MENSAJES = true;

	// LOG4J2
	protected static Logger log = null;

	// Portada
	private PortadaForm portada = null;

	// Ventana principal de la aplicacion
	protected JFrameModeloSucesiones jframe = null;

	// fecha ultima modificacion
	long fechaUltimaModificacion = 0L;

	// resumenes de las declaraciones
	List<DeclaracionResumida> resumenes = null;

	// directorio de trabajo
	File directorioTrabajo = null;

	// directorio para acceder y guardar la presentacion
	File directorioDeclaraciones = null;

	// Dialogo de progreso
	DialogoProgreso dialogoProgreso = null;

	// Opcion de eliminar directorio de trabajo al salir ("-oat")
	boolean oat = false;

	// URL telematica al servicio telematico
	private String urlTelematica = null;

	// Los iconos usados en el JFrame
	ArrayList<Image> imagenEscudo = null;

	// servicio de recursos
	ServicioRecursos servicio = null;

	/**
	 * The launcher's directories, icons and -oat flag are stored here. Null directories are
	 * accepted.
	 */
	public PAModeloSucesionesBase(File directorioTrabajo,
			File directorioDeclaraciones, ArrayList<Image> imagenEscudo,
			boolean oat) {
		this.directorioTrabajo = directorioTrabajo;
		this.directorioDeclaraciones = directorioDeclaraciones;
		this.imagenEscudo = imagenEscudo;
		this.oat = oat;
	}

	public ServicioRecursos getServicio() {
		// se crea de forma perezosa, al usarse por primera vez
		if (servicio == null) {
			// Created on first use. Creating it also creates the progress dialog and needs
			// getJFrame().
			servicio = new ServicioRecursosImpl(getJFrame(),
					getDialogoProgreso(), getEjercicio(), getImpuesto(),
					getModelo(), getVersion(),
					"");
		}
		return servicio;
	}

	public void setServicio(ServicioRecursos servicio) {
		this.servicio = servicio;
	}

	// impuesto del modelo
	public abstract String getImpuesto();

	// Ventana principal de la aplicacion
	public abstract JFrameModeloSucesiones getJFrame();

	// Objeto de bindings
	public abstract Object getBindings();

	// Objeto de la declaracion
	public abstract Object getObjetoDeclaracion();

	public abstract boolean requiereAccionGuardar();

	// generar presentacion del modelo
	public abstract void generarPresentacion(JFrameModeloComun.Accion accion);

	// modelo
	public abstract String getModelo();

	// ejercicio
	public abstract String getEjercicio();

	// version del programa
	public abstract String getVersion();

	// obtener el modulo de servicios del modelo
	public abstract ModuloPASucesiones getModuloPASucesiones();

	// salida del programa
	public void salir() {
		// flag
		Boolean salir = Boolean.TRUE;

		// antes de salir de la aplicacion
		if (getDialogoProgreso() != null && getDialogoProgreso().isVisible()) {
			// solo informamos, no salimos
			getLog()
					.info("se pulsa salir pero no se ha terminado de ejecutar el worker");
			// Exit is refused while a background task's progress dialog is visible.
			// getDialogoProgreso() creates the dialog if needed, so the null test never sees null.
			return;
		}

		// comprobar cambios, preguntar
		if (getModuloPASucesiones() != null && requiereAccionGuardar()) {
			// Dialog answers: 0 saves and exits, 1 exits without saving, 2 and -1 (dialog closed)
			// stay in the program, and any other value exits.
			switch (SwingUtils
					.mostrarDialogo(
							getJFrame(),
							"<html>La presentaci"
									+ '\u00f3'
									+ "n actual ha sido modificada<br/>"
									+ '\u00bf'
									+ "Desea guardar los cambios antes de salir?"
									+ "</html>")) {
			case 0:
				try {
					// opcion afirmativa, guardamos y salimos
					salir = Boolean.TRUE;

					// guardar
					getModuloPASucesiones().guardar(
							getObjetoDeclaracion());
				} catch (ModeloComunException mse) {
					// no salimos
					salir = false;
					// A failed save keeps the program open so the changes are not lost.
					SwingUtils.mostrarDialogoError(getJFrame(),
							mse.getMessage());
				}
				break;
			case 1:
				// opcion negativa, salimos sin guardar
				break;
			case 2:
				// no salir
				salir = Boolean.FALSE;
				break;
			case -1:
				// cancelada, no salir
				salir = Boolean.FALSE;
				break;
			default:
				break;
			}
		}

		// desea salir
		if (salir) {
			// eliminar bloqueo
			PAUtils.eliminaBloqueo();

			// borrar directorio de trabajo
			if (oat && directorioTrabajo != null) {
				// eliminar el directorio de trabajo
				getModuloPASucesiones()
						.eliminarDirectorioModelo();
			}
			// salimos desde el hilo de eventos
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// Exit is queued on the event thread, after the events already pending.
					// salir() itself returns at once.
					System.exit(0);
				}
			});
		}
	}

	// ponemos el scroll arriba y oculto el primer panel
	public void inicializarPaneles(JTabbedPane panelPrincipal) {
		// el panel inicial es el 0
		panelPrincipal.setSelectedIndex(0);

		// ocultar paneles
		getJFrame().mostrarComponenteVisibleInicio(
				panelPrincipal);
	}

	// lista de notarios donde se filtra la provincia seleccionada
	protected void actualizarListaComboNotarios(Date fechaDocumento,
			String codigoProvincia, String codigoMunicipio,
			ComboBoxAdapter cba) {
		// referencia combo (se comprueba por si es llamada antes de tiempo)
		if (cba != null) {
			// obtenemos la lista resultante
			List<Item> sublista = getModuloPASucesiones()
					.leerNotarios(fechaDocumento, codigoProvincia,
							codigoMunicipio);

			// asociamos el lista de items al combo
			cba.setItems(sublista);

			// mantener la seleccion actual
			if (cba.getJComboBox() != null) {
				// indicamos que ese valor debe estar seleccionado
				cba.getJComboBox().setSelectedItem(
						cba.getJComboBox().getSelectedItem());
			}
		}
	}

	/**
	 * cargar pais por defecto -> espana
	 * 
	 * @param pais
	 */
	public void activaPaisEspanaPorDefecto(String pais) {
		// Only the local parameter changes. Nothing outside this method sees the new value.
		pais = "ES";
	}

	// comprobar que los intereses de demora son correctos
	public void comprobarInteresesDemoraFechaPresentacion(
			DatosLiquidacion datosLiquidacion) {
		// tiene intereses de demora?
		if (datosLiquidacion != null && datosLiquidacion.existeInteresesDemora()) {
			// ejercicio a extraer de la fecha de presentacion
			int ejercicioFechaPresentacion = FechaUtils
					.getEjercicio(FechaUtils
							.getFechaDesdeString(datosLiquidacion
									.getFechaPresentacion()));

			// existe el fichero de intereses de demora?
			if (!getModuloPASucesiones()
					.existeFicheroInteresesDemoraDatos()) {
				// The two warnings are independent, and both can appear.
				SwingUtils.mostrarDialogoAceptar(
						getJFrame(),
						"<html>El fichero de los intereses de demora debe ser actualizado.</html>");
			}

			// ejercicio actual menor al de la fecha de la presentacion?
			if (FechaUtils.getEjercicio(Calendar.getInstance()
					.getTime()) < ejercicioFechaPresentacion) {
				// Shown when the presentation date falls in a later year than today, e.g. current
				// year N and presentation in N+1.
				SwingUtils
						.mostrarDialogoAceptar(
								getJFrame(),
								"<html>"
										+ "<p>El tipo de inter"
										+ '\u00e9'
										+ "s de demora puede verse modificado en ejercicios posteriores. Debe verificar si se producen</p>"
										+ "cambios, de lo contrario, esta autoliquidaci"
										+ '\u00f3'
										+ "n puede ser objeto de comprobaci"
										+ '\u00f3'
										+ "n por la Administraci"
										+ '\u00f3'
										+ "n." + "</html>");
			}
		}
	}

	/**
	 * Metodo ir poniendo en el label la fecha de fin de plazo predeterminada
	 * para el ejercicio en curso. Hay que tener en cuenta si se ha producido
	 * prorroga
	 * 
	 * @param contribuyente
	 */
	public synchronized void actualizaFechaFinPlazo(
			DatosLiquidacion datosLiquidacion,
			Contribuyente contribuyente,
			PanelLiquidacionComplementariaFueraPlazoProrroga panel) {
		// inicialmente vacia
		String fechaFinPlazo = "";

		// If this lookup fails, an empty string is still written to the field and to the data.
		// Null arguments are not handled.
		try {
			// tomar fecha segun fechaDevengo y prorroga
			fechaFinPlazo = getModuloPASucesiones()
					.getFechaFinPlazoPredeterminada(
							contribuyente.getFechaDevengo(),
							datosLiquidacion.getFueraPlazoProrrogada());
		} catch (ModeloComunException mce) {
			getLog()
					.error("error al obtener fecha fin plazo predeterminada: "
							+ mce.getMessage());
		}

		// asignamos la fecha de fin de plazo
		SwingUtils.aplicaMascara(panel
				.getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(),
				fechaFinPlazo);

		// asignamos el dato a los datos de la liquidacion
		datosLiquidacion.setFechaFinPlazo(fechaFinPlazo);
	}

	// get dialogo progreso
	public DialogoProgreso getDialogoProgreso() {
		// Created with the current frame on first use. The frame may still be null if this is
		// called before getJFrame() can return one.
		if (dialogoProgreso == null) {
			dialogoProgreso = new DialogoProgreso(getJFrame());
		}
		return dialogoProgreso;
	}

	// obtener portada
	public PortadaForm getPortada() {
		return portada;
	}

	// asignar portada
	public void setPortada(PortadaForm portada) {
		this.portada = portada;
	}

	// fecha ultima modificacion
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	// fecha ultima modificacion
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	// resumenes de los modelos
	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}

	// resumenes de los modelos
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		this.resumenes = resumenes;
	}

	// directorio de trabajo
	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}

	// directorio de declaraciones
	public File getDirectorioDeclaraciones() {
		return directorioDeclaraciones;
	}

	// dialogo progreso
	public void setDialogoProgreso(DialogoProgreso dialogoProgreso) {
		// sino existe, crearlo
		if (dialogoProgreso == null) {
			// A null argument is replaced by a new dialog, so the field is never null after this
			// call.
			dialogoProgreso = new DialogoProgreso(getJFrame());
		}

		// asignamos
		this.dialogoProgreso = dialogoProgreso;
	}

	// eliminar directorio de trabajo al salir
	public boolean isOat() {
		return oat;
	}

	// eliminar directorio de trabajo al salir
	public void setOat(boolean oat) {
		this.oat = oat;
	}

	// URL telematica
	public String getUrlTelematica() {
		return urlTelematica;
	}

	// URL telematica
	public void setUrlTelematica(String urlTelematica) {
		this.urlTelematica = urlTelematica;
	}

	// get escudo
	public ArrayList<Image> getImagenEscudo() {
		return imagenEscudo;
	}

	// log
	private Logger getLog() {
		if (log == null) {
			// This static logger is created on first use and shared by all instances.
			log = LogManager.getLogger(PAModeloSucesionesBase.class);
		}
		return log;
	}

}
