package org.bravanor.ext.pa.mod660;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.mod660.vista.dialogos.DialogoGeneraPresentacionesConjunta;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesionesBase;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod660.logica.Configuracion;

/**
 * Screen logic for model 660. It shares one static ModuloPA660Impl across instances and creates
 * its Bindings660 lazily. It drives the tabs, the bienes and cargas editor, the repartos and the
 * joint presentations.
 */
public class PAModelo660Base extends PAModeloSucesionesBase {

	/** Índices para la identificación de, en qué pestaña se encuentra el usuario */
	protected static final int TAB_CAUSANTE = 0;
	/**
	 * These values are compared with JTabbedPane.getSelectedIndex() in obtenerComboMunicipio and
	 * obtenerComboCodigoPostal, so they must follow the order in which the tabs are added.
	 */
	protected static final int TAB_REPRESENTANTE = 1;
	protected static final int TAB_INTERESADOS = 2;
	protected static final int TAB_BIENES = 3;
	protected static final int TAB_REPARTO_BIENES = 4;
	protected static final int TAB_LIQUIDACIONES = 5;
	protected static final int TAB_DOCUMENTOS = 6;

	/** Acciones de posicionamiento en las cargas */
	protected static final int POSICION_CARGA_ANTERIOR = 0;
	protected static final int POSICION_CARGA_SIGUIENTE = 1;
	protected static final int POSICION_CARGA_FINAL = 2;

	/** Índices de ComboBoxAdapter del bindings */
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_CAUSANTE = 1;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_CAUSANTE = 2;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO = 3;
	protected static final int IDENTIFICACION_COMBO_NOTARIOS = 4;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE = 5;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE = 6;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_INTERESADO = 7;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_INTERESADO = 8;
	protected static final int IDENTIFICACION_COMBO_SUBCONCEPTO_REDUCCION = 9;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO = 10;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO = 11;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO = 12;
	protected static final int IDENTIFICACION_COMBO_ATRIBUCION_DONACIONES_INTERESADOS = 13;
	protected static final int IDENTIFICACION_COMBO_ADICION_BIENES_INTERESADOS = 14;
	protected static final int IDENTIFICACION_COMBO_BENEFICIARIO_SEGURO_INTERESADOS = 15;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES = 16;
	protected static final int IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES = 17;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO_AFECTO = 18;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO_AFECTO = 19;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO_AFECTO = 20;
	protected static final int IDENTIFICACION_COMBO_BIENES_ACTIVIDAD_EMPRESARIAL_INMUEBLE_URBANO = 21;
	protected static final int IDENTIFICACION_COMBO_BIENES_ACTIVIDAD_EMPRESARIAL_INMUEBLE_RUSTICO = 22;
	protected static final int IDENTIFICACION_COMBO_TIPOS_PRESTACION = 23;
	/**
	 * These are keys for getBindings().getComboBoxAdapter(). COMBO_FORMAS_PAGO continues the same
	 * sequence at 25 and is looked up the same way, so a new key must not reuse a number.
	 */
	protected static final int IDENTIFICACION_COMBO_REPARTO_INTERESADOS = 24;

	/** Índice para la obtención de las formas de pago usada por el combo */
	protected static final int COMBO_FORMAS_PAGO = 25;

	/** Identificación de los radio button tipo otorgamiento del título/adjudicación */
	protected static final int RADIO_ASIGNACION_PORCENTAJE_TITULO = 1;
	protected static final int RADIO_ASIGNACION_FRACCION_TITULO = 2;
	protected static final int RADIO_ASIGNACION_PORCENTAJE_ADJUDICACION = 3;
	protected static final int RADIO_ASIGNACION_FRACCION_ADJUDICACION = 4;

	/** Literales de los mensajes de errores */
	private static final String TEXTO_FORMAS_PAGO_INCOMPATIBLES_PRESENTACION_PRESENCIAL = "<html>La/s forma/s de pago seleccionada/s en la/s liquidación/es son incompatible/s con la generación del documento oficial</html>";
	private static final String TEXTO_FORMAS_PAGO_INCOMPATIBLES_PRESENTACION_TELEMATICA = "<html>La/s forma/s de pago seleccionada/s en la/s liquidación/es son incompatible/s con la presentación telemática</html>";

	/** Posición de la carga actual */
	private int posicionCargaActual;

	/** Flag que indica si se ha producido un cambio de carga */
	private boolean hayCambioCarga;

	/** Listas que contienen la selección de interesados y bienes en el panel reparto de bienes */
	private List<String> listaNifInteresadosSeleccionados = null;
	private List<String> listaBienesSeleccionados = null;

	/**
	 * Contiene la lógica de negocio, datos temporales de trabajo de pantalla,
	 * y la información actual sobre la declaración en edición.
	 */
	Bindings660 bindings = null;
	/**
	 * Static, so every instance shares one module. The first call to getModuloPASucesiones fixes
	 * its working directory, and later instances with another directory still get the first one.
	 */
	private static ModuloPA660Impl moduloPA = null;

	/**
	 * Devuelve el modelo
	 */
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	/**
	 * Devuelve el ejercicio
	 */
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
		return "ISD";
	}

	@Override
	public JFrameModelo660 getJFrame() {
		if (jframe == null) {
			jframe = new JFrameModelo660(false, getImagenEscudo(), getModelo());
		}
		return (JFrameModelo660) jframe;
	}

	@Override
	public Bindings660 getBindings() {
		if (bindings == null) {
			bindings = new Bindings660(getModuloPASucesiones());
		}
		return bindings;
	}

	@Override
	public Object getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public boolean requiereAccionGuardar() {
		if (getBindings() != null && getBindings().getDeclaracion() != null) {
			// The baseline date is set when a different declaration is loaded or after a save. Any
			// edit that moves the declaration's date makes this true. With no declaration the
			// answer is false.
			return getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion();
		}
		return false;
	}

	@Override
	public ModuloPA660Impl getModuloPASucesiones() {
		if (moduloPA == null) {
			moduloPA = new ModuloPA660Impl(getDirectorioTrabajo());
		}
		return moduloPA;
	}

	public PAModelo660Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo,
			boolean oat) {
		// getModuloPASucesiones and getBindings can only run after super(...), so the SAF control
		// is wired up here in the body. It receives the same Bindings660 instance that the screen
		// uses.
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
		// Aseguramos una correcta configuración de la ventana adicional de carga del Bien para el SAF
		getModuloPASucesiones().getControlSAF().setImagenesEscudo(imagenEscudo);
		getModuloPASucesiones().getControlSAF().setBindings(getBindings());
	}


	/**
	 * Metodo que generar las presentaciones en papel de la declaración
	 *
	 * @param accion La acción que intenta realizar el usuario
	 * @return true si se ha lanzado la generación
	 */
	public boolean generarPresentacionesConjunta(Accion accion) {
		// A null dialog means the user cancelled or the default file could not be prepared. In
		// both cases nothing is launched and false is returned.
		DialogoGeneraPresentacionesConjunta dialogo = getSeleccionDialogoPresentacionesConjunta(accion);
		if (dialogo != null) {
			   // The worker reads the array positionally: PDF file, 660 flag, 650 flag, then one
			   // or two NIF lists. A draft carries only the interesados chosen for in-person
			   // filing. Paper-only sends an empty list. When 650 is chosen, the action is
			   // replaced by PRESENTACION_PRESENCIAL_Y_TELEMATICA and both lists are sent in the
			   // order in-person, online.
			   if (accion.equals(Accion.BORRADOR))  {
                   List<String> interesadosSeleccionadosBorrador = new ArrayList<String>();
                   if (dialogo.existenInteresadosPresentacionPresencial())
                   {
                       interesadosSeleccionadosBorrador.addAll(dialogo.getInteresadosSeleccionadosPresencial());
                   }
                   // Lanzamos el hilo generar borrador
                   new AccionWorker(this, accion, new Object[]
                   {dialogo.getFicheroPdf(), dialogo.isModelo660(), dialogo.isModelo650(), interesadosSeleccionadosBorrador}).execute();
		   }else  if (!dialogo.isModelo650())
            {
                // Lanzamos el hilo generar presentación papel
                new AccionWorker(this, accion, new Object[]
                { dialogo.getFicheroPdf(), dialogo.isModelo660(), dialogo.isModelo650(), new ArrayList<String>() }).execute();
            }
            else
            {
                // Lanzamos el hilo generar presentación papel y telemática
                new AccionWorker(this, Accion.PRESENTACION_PRESENCIAL_Y_TELEMATICA, new Object[]
                { dialogo.getFicheroPdf(), dialogo.isModelo660(), dialogo.isModelo650(),
                        dialogo.getInteresadosSeleccionadosPresencial(), dialogo.getInteresadosSeleccionadosTelematica() }).execute();
            }
			return true;
		}
		return false;
	}
	/**
	 * This is true when no interesado has a payment form valid for the requested filing type. An
	 * empty interesados list therefore counts as fully incompatible. Every action other than
	 * PRESENTACION_PRESENCIAL is checked as online ("2").
	 */
	private boolean isTodasLiquidacionesIncompatiblesConPresentacion(Accion accion)
	{
	    boolean incompatible = true;
        for (Interesado interesado : getBindings().getDeclaracion().getInteresados()) {
            // "1" presentación presencial, "2" presentación telemática
            if (getModuloPASucesiones().isTipoPresentacionSegunFormasPagoCedidosValida(interesado.getDatosLiquidacion660().getFormaPago(),
                             Accion.PRESENTACION_PRESENCIAL.equals(accion) ? "1"
                                       : "2"))
            {
                
                incompatible =false;
            }
        }
        return incompatible;
	}

	/**
	 * Muestra el diálogo de selección de las presentaciones conjuntas y devuelve el diálogo aceptado, o null si se cancela o falla.
	 */
	public DialogoGeneraPresentacionesConjunta getSeleccionDialogoPresentacionesConjunta(Accion accion) {
		// Creamos el diálogo
		DialogoGeneraPresentacionesConjunta dialogo = new DialogoGeneraPresentacionesConjunta(getImagenEscudo(), getBindings().getDeclaracion().getInteresados(), accion);
		// asignamos un nombre por defecto
		try {
			// The default name is built from the declaration's model with "-650" appended, plus
			// the exercise and the causante's NIF. The flag passed is false only for BORRADOR.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo() + "-" + Configuracion.MODELO_LIQUIDACION, getBindings()
					.getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getCausante().getDatosPersonales().getNif(), !Accion.BORRADOR.equals(accion),isOat()));
			// In OAT mode the printed-form option cannot be chosen from the dialog.
			if (isOat()) {
				dialogo.getJbtnImpreso().setEnabled(false);
			}
			// Posicionamos en el centro
			SwingUtils.centrar(getJFrame(), dialogo);
			// The dialog is modal, so execution waits here until the user closes it.
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacionesConjunta.ACCION_ACEPTAR != dialogo.getAccion())
				return null;
			// From this point the main frame stays disabled and the progress dialog visible after
			// this method returns. Nothing in this method restores them, so the code that consumes
			// the dialog must.
			getLog().info("PDF= '" + dialogo.getFicheroPdf() + "']");
			// bloqueamos el formulario principal desabilitando todos los elementos que hay en él.
			getJFrame().habilitarEdicion(false);
			// mostramos un diálogo de progreso o esperar.
			getDialogoProgreso().setVisible(true);
		} catch (Exception ex) {
			SwingUtils.mostrarDialogoError(getJFrame(),
					"<html>Error al generar el fichero de "+((accion ==Accion.PRESENTACION_PRESENCIAL)?"presentación":"borrador"));
			dialogo =null;
		}
		return dialogo;
	}

	/** Comprobamos la declaración en base a lo introducido */
	public boolean comprobarDeclaracion(Accion accion) {
	    // Validation runs first so the messages panel shows the current errors before any save
	    // prompt. A ModeloComunException is only printed, and the flow continues to the save step.
	    try {
			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
			if (getModuloPASucesiones().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
				return false;
			}
		} catch (ModeloComunException mse) {
			mse.printStackTrace();
		}
			
		// The user is asked to save only when requiereAccionGuardar reports pending changes.
		// Declining or a failed save stops the action.
		if (!guardarAntesAccion((Accion.PRESENTACION_TELEMATICA.equals(accion)) ? "<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>"
				: "<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return false;
		} else   if (!Accion.BORRADOR.equals(accion) && isTodasLiquidacionesIncompatiblesConPresentacion(accion)){
					SwingUtils.mostrarDialogoError(getJFrame(), (Accion.PRESENTACION_PRESENCIAL.equals(accion)) ? TEXTO_FORMAS_PAGO_INCOMPATIBLES_PRESENTACION_PRESENCIAL : TEXTO_FORMAS_PAGO_INCOMPATIBLES_PRESENTACION_TELEMATICA);
			return false;
		}
		return true;
	}

	/**
	 * Devuelve una lista de interesados que solo tiene la opción de este tipo de presentación
	 *
	 * @return interesados con forma de pago de presentación presencial
	 */
	public List<Interesado> getInteresadosPresencial() {
		List<Interesado> interesadosPresencial = new ArrayList<>();
		for (Interesado interesado : getBindings().getDeclaracion().getInteresados()) {
			// Null entries are skipped. The same filter with isFormaPagoCedidosPresTelematica
			// feeds getInteresadosTelematica.
			if (interesado != null && (PASucesionesUtils.isFormaPagoCedidosPresencial(interesado.getDatosLiquidacion660().getFormaPago()))) {
				interesadosPresencial.add(interesado);
			}
		}
		return interesadosPresencial;
	}

	/**
	 * @return interesados con forma de pago de presentación telemática
	 */
	public List<Interesado> getInteresadosTelematica() {
		List<Interesado> interesadosTelematica = new ArrayList<>();
		for (Interesado interesado : getBindings().getDeclaracion().getInteresados()) {
			if (interesado != null && PASucesionesUtils.isFormaPagoCedidosPresTelematica(interesado.getDatosLiquidacion660().getFormaPago())) {
				interesadosTelematica.add(interesado);
			}
		}
		return interesadosTelematica;
	}

	/**
	 * Comprobamos si todos los interesados tienen la forma de pago fraccionada o a plazos ("4" o "5").
	 *
	 * @return true si todos tienen forma de pago fraccionada
	 */
	public boolean isTodosFormaPagoFraccionado() {
		// This is true only when the list is non-empty and every entry is non-null with payment
		// form "4" or "5". The first null entry or other form returns false at once, and an empty
		// list returns false.
		boolean fraccionado = false;
		for (Interesado interesado : getBindings().getDeclaracion().getInteresados()) {
			if (interesado != null && (interesado.getDatosLiquidacion660().getFormaPago().equalsIgnoreCase("4")
					|| interesado.getDatosLiquidacion660().getFormaPago().equalsIgnoreCase("5"))) {
				fraccionado = true;
			} else {
				return false;
			}
		}
		return fraccionado;
	}

	List<Interesado> getInteresadosBorrador() {
		return getBindings().getDeclaracion().getInteresados();
	}

	/**
	 * interesadosOtraPresentacion is not read. Each interesado is added once for every selected
	 * NIF that differs from its own and matches the payment-form filter. For example, with NIFs A
	 * and B selected and an online interesado C, C is added twice.
	 */
	List<Interesado> getInteresadosPendientesTelematica(List<String> nifInteresadosSeleccionados, List<Interesado> interesadosOtraPresentacion) {
		List<Interesado> interesadosPendientes = new ArrayList<>();
		for (String nifInteresadoSeleccionado : nifInteresadosSeleccionados) {
			for (Interesado interesado : getBindings().getDeclaracion().getInteresados()) {
				if (interesado != null
						&& (!interesado.getContribuyente().getPersona().getNif().equals(nifInteresadoSeleccionado))
						&& PASucesionesUtils.isFormaPagoCedidosPresTelematica(interesado.getDatosLiquidacion660().getFormaPago())) {
					interesadosPendientes.add(interesado);
				}
			}
		}
		return interesadosPendientes;
	}

	List<Interesado> getInteresadosPendientesPresencial(List<String> nifInteresadosSeleccionados, List<Interesado> interesadosOtraPresentacion) {

		List<Interesado> interesadosPendientes = new ArrayList<>();
		for (String nifInteresadoSeleccionado : nifInteresadosSeleccionados) {
			for (Interesado interesado : getBindings().getDeclaracion().getInteresados()) {
				if (interesado != null
						&& (!interesado.getContribuyente().getPersona().getNif().equals(nifInteresadoSeleccionado))
						&& PASucesionesUtils.isFormaPagoCedidosPresencial(interesado.getDatosLiquidacion660().getFormaPago())) {
					interesadosPendientes.add(interesado);
				}
			}
		}
		return interesadosPendientes;
	}

	/**
	 * Comprueba si es necesario guardar antes de acometer la acción solicitada por el usuario.
	 *
	 * @return false si el usuario no guarda o el guardado falla
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		if (requiereAccionGuardar()) {
			// Only a dialog result of 0 continues to the save. Every other answer cancels the
			// action.
			if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != 0)
				return false;
			try {
				getModuloPASucesiones().guardar(getBindings().getDeclaracion());
				setResumenes(getModuloPASucesiones().leerResumenes());
				// The baseline date is refreshed after saving so requiereAccionGuardar reports no
				// pending changes until the next edit.
				setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
			} catch (ModeloComunException mce) {
				// The error is identified by comparing the exception's error code with this exact
				// literal text. Changing the text on the throwing side stops the specific dialog,
				// and the exception is printed and its message shown instead.
				if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
				} else {
					mce.printStackTrace();
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}
				// Any save failure cancels the pending action, whichever message was shown.
				return false;
			}
		}
		return true;
	}

	/**
	 * Actualiza la vista y el apuntador de la declaración actual utilizado para todo el
	 * código de logica.
	 * 
	 * @param declaracion
	 *            declaración a cargar
	 */
	public void cargarDeclaracion(Declaracion declaracion) throws ModeloComunException {
		// Se cambia de declaración cuando la entrante es distinta de la actual.
		boolean seCambiaDeclaracion = !(getBindings().getDeclaracion().equals(declaracion));

		// This must be computed before getBindings().setDeclaracion(declaracion), because
		// afterwards the two are the same object.
		setHayCambioCarga(false);

		// Limpiamos las selecciones.
		setListaNifInteresadosSeleccionados(null);
		// Both selection lists are cleared here at once, and again later inside the deferred body
		// of restablecerPanelBienesReparto.
		setListaBienesSeleccionados(null);

		// Ordenamos los bienes por defecto
		declaracion.setBienes(getModuloPASucesiones().ordenarBienes(declaracion.getBienes()));

		// Asignamos la identificación interna del bien.
		declaracion.addIdentificadoresBienes();

		// Completamos la declaración.
		getModuloPASucesiones().getCompletar660().completaDeclaracion(declaracion);

		// Sorting, internal identifiers and completion are done on the incoming object before it
		// is bound. Identifiers are therefore assigned on the sorted list, and the panels below
		// always see the completed declaration.
		getBindings().setDeclaracion(declaracion);

		// Habilitamos o deshabilitamos provincia, municipio y código postal del representante
		getJFrame().getPanelHoja().getPanelRepresentante()
				.setEnabledProvinciaMunicipioCodPostal("ES".equals(declaracion.getRepresentante().getDireccion().getCodPais()));

		// Datos del documento según su tipo
		if (StringUtils.isEmpty(declaracion.getDatosDocumento().getTipoDocumento())) {
			getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento().limpiar();
			getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento().setEnabled(false);
		} else if ("NT".equals(declaracion.getDatosDocumento().getTipoDocumento())) {
			// A notarial document ("NT") enables the notary fields. Any other non-empty type
			// disables them, and an empty type clears and disables the whole document panel.
			getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento().habilitarNotario(true);
		} else {
			getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento().habilitarNotario(false);
		}

		// Actualizamos la tabla de interesados.
		getJFrame().getPanelInteresados().setInteresados(declaracion.getInteresados());
		// The interesado editor is reset with a fresh interesado that takes the causante's date of
		// death. The liquidation editor below gets one built with null instead.
		getJFrame().getPanelInteresados().setEditando(false);
		// Se limpian los datos personales de interesado
		getBindings().setInteresado(getModuloPASucesiones().crearNuevoInteresado(declaracion.getCausante().getDatosPersonales().getFechaFallecimiento()));

		// Interesados de las liquidaciones y descripciones de cada interesado.
		getJFrame().getPanelLiquidaciones().setInteresados(declaracion.getInteresados());
		// A missing descriptions file for one interesado is only printed, and loading goes on with
		// the rest.
		if (!declaracion.getInteresados().isEmpty()) {
			for (Interesado interesado : declaracion.getInteresados()) {
				try {
					getModuloPASucesiones().anadirDescripciones(interesado);
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
			}
		}
		
		getJFrame().getPanelInteresados().setEditando(false);

		// Se limpian los datos de la liquidación del interesado
		getBindings().setInteresadoLiquidacion(getModuloPASucesiones().crearNuevoInteresado(null));

		// The reparto descriptions further down run before the deferred bodies of
		// restablecerPanelBienes and restablecerPanelBienesReparto. Those bodies execute later on
		// the event thread and sort the bienes again.
		getJFrame().getPanelBienes().setBienes(declaracion.getBienes());
		getBindings().setBien(getModuloPASucesiones().crearNuevoBien());

		// Descripciones de los bienes
		if (!declaracion.getBienes().isEmpty()) {
			for (Bien bien : declaracion.getBienes()) {
				try {
					getModuloPASucesiones().anadirDescripciones(bien);
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
			}
		}

		// Actualizamos listas de Notarios de la declaración
		getModuloPASucesiones().actualizaNotariosDeclaracion(declaracion);

		// Configuramos la vista para la declaración cargada.
		inicializarPaneles(getJFrame().getPanelHoja().getJTabbedPane());

		// Restablecemos el panel de bienes.
		restablecerPanelBienes();

		// Descripciones de los repartos de cada bien.
		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
			for (Bien b : declaracion.getBienes()) {
				for (final Reparto r : b.getRepartos()) {
					try {
						getModuloPASucesiones().anadirDescripciones(r, declaracion.getInteresados());
					} catch (FileNotFoundException fnfe) {
						fnfe.printStackTrace();
					}
				}
			}
		}

		// Limpiamos los reparto relacionados con el bien.
		restablecerPanelBienesReparto();

		// Cargamos los interesados de la declaración en todos los combobox que afectan a los interesados.
		cargarInteresadosCombos();

		// El resumen se queda sin selección
		getJFrame().getPanelResumen().setResumenBien(new ArrayList<>());
		getJFrame().getPanelResumen().getPanelRelacionResumenBienes().limpiarSeleccion(Boolean.TRUE);
		// The liquidaciones panel stays disabled until an interesado is chosen and its data loaded
		// through actualizarPanelLiquidacion660.
		getJFrame().getPanelResumen().setInteresados(declaracion.getInteresados());

		// La información tributaria del contribuyente deben estar deshabilitado para que no puedan realizar cambios sin cargar la información
		getJFrame().getPanelLiquidaciones().setEnabled(Boolean.FALSE);

		// Aplicamos las máscaras correspondientes en todos los formularios
		aplicaMascaraFechas(TAB_CAUSANTE);
		// The representative and documents tabs have no date masks, and aplicaMascaraFechas
		// ignores those indices.
		aplicaMascaraFechas(TAB_INTERESADOS);
		aplicaMascaraFechas(TAB_BIENES);
		aplicaMascaraFechas(TAB_REPARTO_BIENES);
		aplicaMascaraFechas(TAB_LIQUIDACIONES);

		// Establecemos el ToolTipText de los campos de las pestañas
		estableceToolTipText();

		// The baseline date changes only when a different declaration is loaded. Reloading the
		// same one keeps the previous baseline, so unsaved changes are still reported.
		if (seCambiaDeclaracion) {
			setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		}
		// Validation runs last so the messages panel reflects the fully loaded and completed
		// declaration.
		getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
	}

	/** Completa la lista de combo de notarios en base a la fecha documento y los combo de los lugares del documento. */
	public void actualizarCombosNotarios() {
		// Combo de notarios del documento de la declaración
		if (getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()) {
			// The document date is parsed with the "dd/MM/yyyy" pattern before the notary list is
			// filtered by date, province and municipality.
			actualizarListaComboNotarios(
					FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(),
					"dd/MM/yyyy"),
					getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(), getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio(),
					getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_NOTARIOS));
			// If the notary combo holds no selection after the refresh, the notary is left empty.
			// JComboBox.getSelectedItem() returns null when nothing is selected.
			getBindings().getDeclaracion().getDatosDocumento().setNotarioAutoridad(ObjectUtils.toString(getJFrame().getPanelCausante().getPanelDatosDocumento().getJcmbNotario().getSelectedItem(), ""));
		}
		// Combo de acumulación de bienes
		if (getBindings().getBien().isBienAcumulacionDonaciones() && getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()) {
			// The donation-accumulation branch reads the deed from getBien() but stores the chosen
			// notary on getBienActual().
			actualizarListaComboNotarios(
					FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
					"dd/MM/yyyy"),
					getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(),
					getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio(),
					getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES));
			getBindings().getBienActual().getAcumulacionDonaciones().getDatosEscritura()
			.setNotarioAutoridad(ObjectUtils.toString(getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().getJcmbNotario().getSelectedItem(), ""));
		}
	}

	public void actualizarPanelLiquidacion660(Interesado interesado) {
		getJFrame().getPanelLiquidaciones().setEnabledComplementaria(interesado.getDatosLiquidacion660().getLiquidacionComplementaria());
		getJFrame().getPanelLiquidaciones().setEnabledFechasPlazos(interesado.getDatosLiquidacion660().getFueraPlazo() || interesado.getDatosLiquidacion660().getFueraPlazoProrrogada());

		// Late-payment interest is always disabled here, whatever the interesado's data.
		getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().habilitaDemora(Boolean.FALSE);
		// Activamos las opciones de la liquidación de prescripción
		getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().setEnabledPrescrito(interesado.getDatosLiquidacion660().isPosiblePrescrito());

		// A legal entity is forced to "no sujeto" and the option is locked. A natural person gets
		// the option enabled. Any other NIF type leaves the control as it was.
		if (interesado.getContribuyente().getPersona().getDatosPersonales().isNifJuridica()) {
			getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionNoSujetaPrescritaParcial().getJchkNoSujeto().setSelected(true);
			getJFrame().getPanelLiquidaciones().setEnabledNoSujeto(false);
		} else if (interesado.getContribuyente().getPersona().getDatosPersonales().isNifFisica()) {
			getJFrame().getPanelLiquidaciones().setEnabledNoSujeto(true);
		}

		getJFrame().getPanelLiquidaciones().setEnabledAplicarRecargoReducido(interesado.getDatosLiquidacion660().hayRecargo());

		// A null amount is treated as zero and written back to the liquidation. A negative amount
		// skips this block, so the payment-form combo, IBAN field and instalment button keep their
		// previous state.
		if (interesado.getDatosLiquidacion660().getImporteIngreso() == null || ((BigDecimal) interesado.getDatosLiquidacion660().getImporteIngreso()).compareTo(BigDecimal.ZERO) >= 0) {
			getJFrame().getPanelLiquidaciones().setEnableFormaPago(Boolean.TRUE);
			getJFrame().getPanelLiquidaciones().setIbanEnabled(PASucesionesUtils.isRequeridoCodigoIban(interesado.getDatosLiquidacion660().getFormaPago()));

			BigDecimal importeIngreso = interesado.getDatosLiquidacion660().getImporteIngreso() == null ? BigDecimal.ZERO
					: (BigDecimal) interesado.getDatosLiquidacion660().getImporteIngreso();
			interesado.getDatosLiquidacion660().setImporteIngreso(importeIngreso);

			// Cargamos el combo de las formas de pago disponibles según el importe de ingreso o devolución.
			try {
				// The available payment forms depend on the amount. For example, zero and positive
				// amounts may get a different list from the one a refund would get. A read failure
				// is only shown to the user, and the old combo items remain.
				List<Item> sublista = getModuloPASucesiones().leerItems(getModuloPASucesiones().getItemFormasPago(importeIngreso));
				ComboBoxAdapter cba = getBindings().getComboBoxAdapter(COMBO_FORMAS_PAGO);
				cba.setItems(sublista);
			} catch (ModeloComunException m651e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m651e.getMessage());
			}

			// Gestionamos el panel en la pantalla principal para el fraccionamiento
			if (interesado.getDatosLiquidacion660().isFormaPagoFraccionado()) {
				// The instalment button is shown only for a split payment form and is hidden in
				// every other case.
				getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(true);
			} else {
				getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);
			}
		}
		// The liquidation masks are reapplied even when the block above was skipped for a negative
		// amount.
		aplicaMascaraFechas(TAB_LIQUIDACIONES);
	}

	public void aplicaMascaraFechas(int tab) {
		// The date masks are taken from the current values in the bindings, so the matching editor
		// (interesado, bien, bien reparto or liquidation) must already be bound. Indices with no
		// case do nothing.
		switch (tab) {
		case TAB_CAUSANTE:
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelCausante().getPanelDatosCausante().getJtxfFechaFallecimiento(), getBindings().getDeclaracion()
					.getCausante().getDatosPersonales().getFechaFallecimiento());
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento().getJtxfFechaDocumento(), getBindings().getDeclaracion()
					.getDatosDocumento().getFechaDocumento());
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelCausante().getPanelCabecera().getPanelEjercicio().getJtxfFechaDeclaracionAnterior(), getBindings()
					.getDeclaracion().getFechaDeclaracionAnterior());
			break;
		case TAB_INTERESADOS:
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelInteresados().getPanelEdicionInteresados().getJtxfFechaNacimiento(), getBindings().getInteresado()
					.getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento());
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelInteresados().getPanelEdicionInteresados().getJtxfFechaDevengo(),
					getBindings().getInteresado().getContribuyente().getFechaDevengo());
			break;
		case TAB_BIENES:
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelSobreimposicion().getJtxfFechaTransmisionAnterior(),
					getBindings().getBien().getSobreimposicionDecenal().getFechaTransmisionAnterior());
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida().getJtxfFechaContratacion(), getBindings()
					.getBien().getSeguroVida().getFechaContratacion());
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelVehiculoEmbarcacionAeronave().getJtxfFechaPrimeraMatriculacion(),
					getBindings().getBien().getVehiculoEmbarcacionAeronave().getFechaPrimeraMatriculacion());
			break;
		case TAB_REPARTO_BIENES:
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelReparto().getJtxfFechaNacimiento(), getBindings().getBienReparto().getFechaUsufructosSucesivos());
			break;
		case TAB_LIQUIDACIONES:
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga()
					.getJtxfFechaComplementaria(), getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaComplementaria());
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga()
					.getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(), getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaFinPlazo());
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga()
					.getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(), getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getFechaPresentacion());
			break;
		}
	}

	/**
	 * Actualiza el panel de edición de bienes.
	 *
	 * @param bien
	 * @param grupoBien,
	 *            elemento seleccionado en el panel relación bien que necesita ser comprobado bajo ciertas condiciones.
	 * @param habilitaSeleccionGrupoBien,
	 *            flag que habilita o no la selección por parte del usuario.
	 * @param vaciaSeleccionGrupoBien,
	 *            flag que obliga a reiniciar la selección.
	 */
	public void actualizaPanelEditorBienes(Bien bien, String grupoBien, boolean habilitaSeleccionGrupoBien, boolean vaciaSeleccionGrupoBien) {

		// Elimina el panel de datos del bien actual.
		getJFrame().getPanelBienes().getPanelEdicionBienes().eliminarPanelDatosBien();
		// Selecciona la entrada actual
		getJFrame().getPanelBienes().getPanelEdicionBienes().setGrupoBienSeleccionado(grupoBien);

		// Añadimos los nuevo paneles dependiendo del grupo seleccionado
		getJFrame().getPanelBienes().getPanelEdicionBienes().anadirPanelDatosBien();
		// Habilita o deshabilita los campos de entrada.
		if (StringUtils.isNotEmpty(grupoBien)) {
			// A non-empty group enables the panel and leaves edit mode. An empty or null group
			// takes the final else branch, which disables the editor and clears the cargas.
			getJFrame().getPanelBienes().setEditando(Boolean.FALSE);
			getJFrame().getPanelBienes().setEnabled(Boolean.TRUE);
			// Group N hides the deed and cargas panels and shows bonificaciones. The contratante
			// field is enabled only for the SC insurance type.
			if (Bien.GrupoBien.N.value().equals(grupoBien)) {
				getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelDatosEscritura(Boolean.FALSE);
				getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelCargas(Boolean.FALSE);
				getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelBonificacion(Boolean.TRUE);

				// Deshabilitamos el contratante.
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida().habilitaContratante(false);

				// En las prestaciones de tipo renta se habilita la duración
				if ("RT".equals(bien.getSeguroVida().getTipoPrestacion())) {
					// Prestación "RT" enables the duration field. Other types do not disable it
					// here.
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida().habilitaDuracion(true);
				}

				// Restringimos la disposición transitoria cuarta al primer beneficiario que la tenga marcado, si ninguno lo tiene, todos lo pueden seleccionar.
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(getModuloPASucesiones()
						.existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(getBindings().getDeclaracion(), bien.getSeguroVida().getBeneficiario(), true)
						&& !getModuloPASucesiones().existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(getBindings().getDeclaracion(), bien.getSeguroVida().getBeneficiario()));

				// Deshabilitamos panel de cargas y exenciones sobreimposición
				getJFrame().getPanelBienes().getPanelEdicionBienes().setPanelesReduccionExencionSobreimposicion(Boolean.FALSE);
				// The cargas panel is hidden a second time after
				// setPanelesReduccionExencionSobreimposicion, in case that call made it visible
				// again.
				getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelCargas(Boolean.FALSE);

				// Si es seguro colectivo como contratante se tiene que introducir.
				if (SeguroVida.TipoSeguro.SC.value().equals(bien.getTipoBien())) {
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida().habilitaContratante(true);
				} else {
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida().limpiarTextoContratante();
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida().habilitaContratante(false);
				}
			} else {
				// Group O shows the deed panel. Only type "BI" enables the cadastral reference and
				// document type. Any other type clears the reference and empties and disables the
				// deed fields.
				if (Bien.GrupoBien.O.value().equals(grupoBien)) {
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelBonificacion(Boolean.FALSE);
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelCargas(Boolean.FALSE);
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelDatosEscritura(Boolean.TRUE);
					if ("BI".equals(bien.getTipoBien())) {
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().habilitaTipoDocumento(Boolean.TRUE);
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(Boolean.TRUE);
					} else {
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(Boolean.FALSE);
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones().getJtxfReferenciaCatastral().setText("");
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().setEnabled(false);
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().habilitaTipoDocumento(Boolean.FALSE);
						getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().limpiar();
					}
					// Actualizamos segun el tipo de documento para la sección de datos escritura en acumulación de donaciones
					if (StringUtils.isEmpty(bien.getAcumulacionDonaciones().getDatosEscritura().getTipoDocumento())) {
						getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().setEnabled(false);
						getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().limpiar();
					} else if ("NT".equals(bien.getAcumulacionDonaciones().getDatosEscritura().getTipoDocumento())) {
						// The same deed-type rule is used for the causante document: an empty type
						// clears, "NT" enables the notary, and any other type disables it.
						getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().habilitarNotario(true);
					} else {
						getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura().habilitarNotario(false);
					}

					// Deshabilitamos panel de cargas y exenciones sobreimposición
					getJFrame().getPanelBienes().getPanelEdicionBienes().setPanelesReduccionExencionSobreimposicion(Boolean.FALSE);
				} else {
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelBonificacion(Boolean.FALSE);
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelDatosEscritura(Boolean.FALSE);
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelCargas(Boolean.TRUE);
					getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().setEnabled(Boolean.TRUE);

					// Habilitamos panel de cargas y exenciones sobreimposición
					getJFrame().getPanelBienes().getPanelEdicionBienes().setPanelesReduccionExencionSobreimposicion(Boolean.TRUE);

					// Habilitación de los municipios del bien.
					if (getBindings().getBien().hayPais()) {
						// The municipality, province and postcode fields are enabled only when the
						// country is "ES". The switch reads the group stored on the bound bien,
						// not the grupoBien parameter, and the groups it does not list change
						// nothing.
						getJFrame().getPanelBienes().getPanelEdicionBienes().setVisibleComboTextFieldMunicipio("ES".equals(getBindings().getBien().getPais()));
						switch (Bien.GrupoBien.valueOf(getBindings().getBien().getGrupoBien())) {
						case A:
							getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
									.setEnabledProvinciaMunicipioCodPostalInmuebleUrbano("ES".equals(getBindings().getBien().getPais()));
							break;
						case B:
							getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
									.setEnabledProvinciaMunicipioCodPostalInmuebleRustico("ES".equals(getBindings().getBien().getPais()));
							break;
						case C2U:
							getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
									.setEnabledProvinciaMunicipioCodPostalBienAfectoInmuebleUrbano("ES".equals(getBindings().getBien().getPais()));
							break;
						case C2R:
							getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
									.setEnabledProvinciaMunicipioCodPostalBienAfectoInmuebleRustico("ES".equals(getBindings().getBien().getPais()));
							break;
						}

					}
				}

				// Según el concepto de reducción se muestra el panel de reducción general o el de subconcepto
				if (!Reduccion.ConceptoReduccion.EA.value().equals(getBindings().getBien().getReduccion().getConceptoReduccion())
						&& !Reduccion.ConceptoReduccion.FR.value().equals(getBindings().getBien().getReduccion().getConceptoReduccion())) {
					// The concepts EA and FR use the subconcept panel. Every other concept,
					// including an empty one, uses the general reduction panel.
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelReduccionGeneral(true);
				} else {
					getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelSubconceptoReduccion(true);
				}
			}

			// Activo o desactivo los paneles según el tipo de Grupo de Bien
			getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaPanelesReduccionExencionSobreimposicion(Bien.GrupoBien.fromValue(grupoBien));

			// valueOf needs grupoBien to equal the enum constant's name. fromValue on the line
			// above matches the enum's value instead.
			getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaPanelCargas(Bien.GrupoBien.valueOf(grupoBien));

			// Se tiene que recuperar la información para poder añadir, editar o eliminar cargas
			situaPosicionCarga(POSICION_CARGA_FINAL);
		} else {
			// The cargas panel is left visible but disabled and empty, while the bonificaciones
			// and deed panels are hidden.
			getJFrame().getPanelBienes().setEnabled(Boolean.FALSE);
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().limpiarPanel();
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().setEnabled(false);
			getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelBonificacion(Boolean.FALSE);
			getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelDatosEscritura(Boolean.FALSE);
			getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelCargas(Boolean.TRUE);
		}

		if (vaciaSeleccionGrupoBien) {
			// An index of -1 clears the JComboBox selection, so no group is selected.
			getJFrame().getPanelBienes().getJcmbGrupoBienes().setSelectedIndex(-1);
		}
		getJFrame().getPanelBienes().getJcmbGrupoBienes().setEnabled(habilitaSeleccionGrupoBien);
		getJFrame().getPanelBienes().getPanelEdicionBienes().repaint();
	}

	/** Devuelve la carga para visualizar u operar con ella */
	protected void situaPosicionCarga(int accion) {
		switch (accion) {
		case POSICION_CARGA_ANTERIOR:
			// posicionCargaActual is a 0-based index into the cargas. Comparing it with
			// POSICION_CARGA_ANTERIOR (0) means "already on the first carga", so the back step
			// stops there.
			if (posicionCargaActual != POSICION_CARGA_ANTERIOR) {
				posicionCargaActual--;
				getJFrame().getPanelBienes().setEditandoCargas(Boolean.TRUE);
				// A clone is bound so that editing in the panel does not change the stored carga
				// until it is saved explicitly.
				Carga nuevaCarga = getBindings().getBien().getCarga(posicionCargaActual);
				getBindings().setCarga(getModuloPASucesiones().clonarCarga(nuevaCarga));
			} else {
				getJFrame().getPanelBienes().setEditandoCargas(Boolean.FALSE);
			}
			// Coloca el número de la carga que se puede modificar
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfNumeroCarga().setText(Integer.toString(posicionCargaActual + 1));

			// Activa o desactiva los botones de siguiente y anterior.
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().setEnabled(posicionCargaActual < getBindings().getBien().getCargas().size() + 1);
			// The field shows the position plus one. With 3 cargas at position 2, one step back
			// gives position 1 and shows "2", and Anterior stays enabled.
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().setEnabled(posicionCargaActual != POSICION_CARGA_ANTERIOR);
			break;
		case POSICION_CARGA_SIGUIENTE:
			// Si es la última
			if (posicionCargaActual == getBindings().getBien().getCargas().size() - 1) {
				// Se pasa a una carga nueva y coloca el número de la carga
				posicionCargaActual++;
				// Moving past the last stored carga goes to a new empty carga of type CD. With 3
				// cargas, position 2 becomes 3 and shows "4", and Siguiente is then disabled
				// because 3 is not below the size of 3.
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfNumeroCarga().setText(Integer.toString(getBindings().getBien().getCargas().size() + 1));
				getJFrame().getPanelBienes().setEditandoCargas(Boolean.FALSE);
				getBindings().setCarga(getModuloPASucesiones().crearNuevaCarga(Carga.TipoCarga.CD));
			} else {
				// Se pasa a la siguiente, pasa a ser la carga que se puede visualizar u operar y coloca el número de la carga
				posicionCargaActual++;
				// The number shown is always the position plus one.
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfNumeroCarga().setText(Integer.toString(posicionCargaActual + 1));
				getJFrame().getPanelBienes().setEditandoCargas(Boolean.TRUE);
				Carga nuevaCarga = getBindings().getBien().getCarga(posicionCargaActual);
				getBindings().setCarga(getModuloPASucesiones().clonarCarga(nuevaCarga));
			}
			// Activa o desactiva los botones de siguiente y anterior.
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().setEnabled(posicionCargaActual < getBindings().getBien().getCargas().size());
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().setEnabled(posicionCargaActual != POSICION_CARGA_ANTERIOR);
			break;
		case POSICION_CARGA_FINAL:
			// Asignamos como punto de referencia el fin de las cargas, siempre al final de la lista
			posicionCargaActual = getBindings().getBien().getCargas().size();
			// The position is one past the last carga. With 3 cargas it is 3 and the field shows
			// "4", ready for a new CD carga. Anterior is enabled only if the bien has cargas.
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJtxfNumeroCarga().setText(Integer.toString(posicionCargaActual + 1));

			// Activamos o desactivamos el botón de anterior para poder acceder a la anterior y desactivamos el de siguiente.
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().setEnabled(getBindings().getBien().hayCargas());
			getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().setEnabled(false);
			getJFrame().getPanelBienes().setEditandoCargas(Boolean.FALSE);
			getBindings().setCarga(getModuloPASucesiones().crearNuevaCarga(Carga.TipoCarga.CD));
			break;
		}
	}

	/**
	 * Activa las propiedades para realizas reparto indidual de los bienes.
	 */
	protected void activarReparto() {
		getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.TRUE);
		// Cargamos el combo de reparto de interesados.
		List<Item> sublista = getModuloPASucesiones().getListaItemsInteresados(getBindings().getDeclaracion().getInteresados());
		ComboBoxAdapter cba = getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_REPARTO_INTERESADOS);
		// The item list is built now from the current interesados, but the combo is filled later
		// on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				cba.setItems(sublista);
			}
		});
	}
	/** Actualiza el panel de las adjudicaciones con los mismo datos introducidos en los campos del título sucesorio. */
	protected void igualarRepartoPanelTituloPanelAdjudicacion() {
		// The reparto is cloned so the bound instance is not changed in place. The clone is bound
		// in its place before the usufruct fields are redrawn from it.
		Reparto reparto = getBindings().getReparto().clonar();
		reparto.igualaRepartosTituloAdjudicacion();
		getBindings().setReparto(reparto);		
		establecerPanelUsufructos(reparto);
	}

	protected void establecerPanelUsufructos(Reparto reparto) {
		// Only the concepts "US" and "UH" show duration and computation. Any other concept clears
		// the three fields, and the title and adjudication sides are checked independently.
		if ("US".equals(reparto.getConceptoAdquisicionTitulo()) || "UH".equals(reparto.getConceptoAdquisicionTitulo())) {
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfDuracionUsufructo()
					.setText(reparto.getDuracionTitulo());
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfComputoUsufructo()
					.setText(reparto.getComputoTitulo());
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfComputoDerechoUsoHabitacion()
					.setText(reparto.getComputoDerechoUsoHabitacionTitulo());
		} else {
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfDuracionUsufructo().setText("");
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfComputoUsufructo().setText("");
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoTituloSucesorio().getJtxfComputoDerechoUsoHabitacion()
					.setText("");
		}

		if ("US".equals(reparto.getConceptoAdquisicionAdjudicacion()) || "UH".equals(reparto.getConceptoAdquisicionAdjudicacion())) {
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfDuracionUsufructo()
					.setText(reparto.getDuracionAdjudicacion());
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfComputoUsufructo()
					.setText(reparto.getComputoAdjudicacion());
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfComputoDerechoUsoHabitacion()
					.setText(reparto.getComputoDerechoUsoHabitacionAdjudicacion());
		} else {
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfDuracionUsufructo().setText("");
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfComputoUsufructo().setText("");
			getJFrame().getPanelReparto().getPanelRepartoIndividual().getPanelEdicionRepartoIndividual().getPanelRepartoAdjudicacion().getJtxfComputoDerechoUsoHabitacion()
					.setText("");
		}
	}

	/** Contenido del ToolTipText para algunos de los campos de las pestañas causante, representante, interesados y bienes. */
	protected void estableceToolTipText() {
		getJFrame().getPanelCausante().estableceToolTipText();
		getJFrame().getPanelRepresentante().estableceToolTipText();
		// Establecemos el ToolTipText a los campos de la pestaña Interesados
		getJFrame().getPanelInteresados().getPanelEdicionInteresados().estableceToolTipText();
		// Establecemos el ToolTipText a los campos de la pestaña Bienes
		getJFrame().getPanelBienes().getPanelEdicionBienes().estableceToolTipText();
	}

	/** Reestablece el valor de algunos campos de bienes y repartos para el caso de 660 */
	protected void reiniciarPanelRepartos() {
		getJFrame().getPanelReparto().setRepartos(getBindings().getBienReparto().getRepartos());
		getJFrame().getPanelReparto().limpiarSeleccionReparto(Boolean.TRUE);
		getJFrame().getPanelReparto().setEnabled(Boolean.FALSE);
		getBindings().setReparto(getModuloPASucesiones().crearNuevoReparto());
		getJFrame().getPanelReparto().limpiar(); // Limpia panel reparto y reparto individual
		// Si existe usufructo en los repartos se permite activar usufructos sucesivos, si no, se desactiva.
		habilitarUsufructosSucesivos();
		// The usufruct check runs after the repartos are reloaded, so it sees the bien's current
		// repartos.
		getJFrame().getPanelReparto().setColorTablaRepartos(true);
	}

	/** Habilita el panel de usufructos sucesivos solo cuando existe un usufructo en los repartos del bien */
	protected void habilitarUsufructosSucesivos() {
		if (getBindings().getBienReparto().existeRepartoUsufructo()) {
			getJFrame().getPanelReparto().setEnabledUsufructosSucesivos(Boolean.TRUE);
		} else {
			getJFrame().getPanelReparto().setEnabledUsufructosSucesivos(Boolean.FALSE);
			getJFrame().getPanelReparto().limpiarUsufructosSucesivos();
			// With no usufruct among the repartos, the successive-usufruct flag, duration and date
			// are also reset on the bien itself, not just in the panel.
			getBindings().getBienReparto().setUsufructosSucesivos(Boolean.FALSE);
			getBindings().getBienReparto().setDuracionUsufructosSucesivos("");
			getBindings().getBienReparto().setFechaUsufructosSucesivos("");
		}

	}

	/**
	 * Limpia el panel de bienes y sitúa las cargas en una carga nueva.
	 */
	protected void restablecerPanelBienes() {
		// Only the body of this Runnable is deferred. The situaPosicionCarga(POSICION_CARGA_FINAL)
		// call after it runs first, on the bien bound before the new empty bien replaces it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// ordenamos listado por defecto
				getBindings().getDeclaracion().setBienes(getModuloPASucesiones().ordenarBienes(getBindings().getDeclaracion().getBienes()));

				// Limpiamos las selecciones.
				getJFrame().getPanelBienes().limpiarSeleccion(true);
				getJFrame().getPanelResumen().limpiarSeleccionInteresado(true);

				// Se vacía el panel de edición de bienes.
				getBindings().setBien(getModuloPASucesiones().crearNuevoBien());

				// A null group takes the disabled branch of actualizaPanelEditorBienes, which does
				// not reposition the cargas. The call made after this Runnable is what leaves them
				// at the end.
				actualizaPanelEditorBienes(null, null, true, true);

				getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());

				getJFrame().getPanelReparto().getPanelRelacionBienesReparto().setBienes(getBindings().getDeclaracion().getBienes());

				// The whole-reparto buttons follow whether the declaration has any bienes at all.
				habilitaBotonesRepartoTotal();

				// Formato para las fechas del bien.
				aplicaMascaraFechas(TAB_BIENES);
			}
		});
		// posicionamos al final de las cargas, preparados para una nueva carga.
		situaPosicionCarga(POSICION_CARGA_FINAL);
	}

	private void habilitaBotonesRepartoTotal() {
		if (getBindings().getDeclaracion().existenBienes()) {
			getJFrame().getPanelReparto().setEnabledBotonesRepartoTotal(true);
		} else {
			getJFrame().getPanelReparto().setEnabledBotonesRepartoTotal(false);
		}
	}

	/**
	 * Obtiene el combo de municipios adecuado en función de la pestaña seleccionada
	 * 
	 * @return el combo, o null si la pestaña no tiene
	 */
	protected ComboBoxAdapter obtenerComboMunicipio() {
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case TAB_CAUSANTE:
			return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_CAUSANTE);
		case TAB_REPRESENTANTE:
			return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE);
		case TAB_INTERESADOS:
			return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_INTERESADO);
		case TAB_BIENES:
			// El combo de grupos de bien tiene una entrada inicial antes de los grupos
			int indiceGrupoBienSeleccionado = getJFrame().getPanelBienes().getJcmbGrupoBienes().getSelectedIndex() - 1;
			// The first entry of the group combo is not a group, hence the -1. For example,
			// selected index 1 gives 0, which matches GrupoBien.A only while A is declared first.
			// Index 0 gives -1 and matches no group, so null is returned.
			if (Bien.GrupoBien.A.ordinal() == indiceGrupoBienSeleccionado) {
				return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO);
			} else if (Bien.GrupoBien.B.ordinal() == indiceGrupoBienSeleccionado) {
				return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO);
			} else if (Bien.GrupoBien.C2U.ordinal() == indiceGrupoBienSeleccionado) {
				return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO_AFECTO);
			} else if (Bien.GrupoBien.C2R.ordinal() == indiceGrupoBienSeleccionado) {
				return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO_AFECTO);
			} else if (Bien.GrupoBien.O.ordinal() == indiceGrupoBienSeleccionado) {
				return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES);
			}
			break;
		default:
			break;
		}
		return null;
	}

	/**
	 * Obtiene el combo de códigos postales adecuado en función de la pestaña seleccionada
	 * 
	 * @return el combo, o null si la pestaña no tiene
	 */
	protected ComboBoxAdapter obtenerComboCodigoPostal() {
		switch (getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
		case TAB_CAUSANTE:
			return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_CODIGO_POSTAL_CAUSANTE);
		case TAB_REPRESENTANTE:
			return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE);
		case TAB_INTERESADOS:
			return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_CODIGO_POSTAL_INTERESADO);
		case TAB_BIENES:
			int indiceGrupoBienSeleccionado = getJFrame().getPanelBienes().getJcmbGrupoBienes().getSelectedIndex() - 1;
			// Only the urban groups A and C2U have a postcode combo. Other groups and tabs return
			// null.
			if (Bien.GrupoBien.A.ordinal() == indiceGrupoBienSeleccionado) {
				return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO);
			} else if (Bien.GrupoBien.C2U.ordinal() == indiceGrupoBienSeleccionado) {
				return getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO_AFECTO);
			}
			break;
		default:
			break;
		}
		return null;
	}

	/**
	 * Restablece el panel de los repartos de bienes.
	 */
	protected void restablecerPanelBienesReparto() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The whole reset is deferred to the event thread, so a caller reading the reparto
				// bindings right after this call still sees the previous values.
				getBindings().setBienReparto(getModuloPASucesiones().crearNuevoBien());
				// Nuevo reparto vacío para el reparto individual.
				getBindings().setReparto(getModuloPASucesiones().crearNuevoReparto());
				getJFrame().getPanelReparto().setEnabledPanelEdicionRepartoIndividual(Boolean.FALSE);

				getJFrame().getPanelReparto().limpiarSeleccionBien(Boolean.TRUE);
				getJFrame().getPanelReparto().limpiarSeleccionReparto(Boolean.TRUE);
				getJFrame().getPanelResumen().limpiarSeleccionInteresado(Boolean.TRUE);

				// Debemos limpiar los repartos del último bien
				getJFrame().getPanelReparto().setRepartos(new ArrayList<Reparto>());
				getJFrame().getPanelReparto().limpiarUsufructosSucesivos();
				getJFrame().getPanelReparto().limpiar(); // Limpia panel reparto y repartoIndividual
				getJFrame().getPanelReparto().setEditandoBienReparto(Boolean.FALSE);
				getJFrame().getPanelReparto().setEditandoReparto(Boolean.FALSE, Boolean.FALSE);

				getJFrame().getPanelReparto().setEnabledAdjuntarBienesReparto(Boolean.FALSE);
				getJFrame().getPanelReparto().setColorTablaRepartos(Boolean.FALSE);

				setListaNifInteresadosSeleccionados(null);
				setListaBienesSeleccionados(null);
			}
		});
	}

	/** Carga las listas de interesados en todos los combobox del programa. */
	protected void cargarInteresadosCombos() {
		List<Item> sublista = getModuloPASucesiones().getListaItemsInteresados(getBindings().getDeclaracion().getInteresados());
		// All four combos receive the same item list instance, built from the interesados at call
		// time.
		final ComboBoxAdapter cbaReparto = getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_REPARTO_INTERESADOS);
		final ComboBoxAdapter cbaSeguros = getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_BENEFICIARIO_SEGURO_INTERESADOS);
		final ComboBoxAdapter cbaAtribucion = getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_ATRIBUCION_DONACIONES_INTERESADOS);
		final ComboBoxAdapter cbaAdicion = getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_ADICION_BIENES_INTERESADOS);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// COMBOBOX DE REPARTO
				cbaReparto.setItems(sublista);
				// COMBOBOX DE SEGUROS
				cbaSeguros.setItems(sublista);
				// ATRIBUCIÓN INTERESADOS
				cbaAtribucion.setItems(sublista);
				// ADICION INTERESADOS
				cbaAdicion.setItems(sublista);
			}
		});
	}

	public int getPosicionCargaActual() {
		return posicionCargaActual;
	}

	public void setPosicionCargaActual(int posicionCargaActual) {
		this.posicionCargaActual = posicionCargaActual;
	}

	public boolean isHayCambioCarga() {
		return hayCambioCarga;
	}

	public void setHayCambioCarga(boolean hayCambioCarga) {
		this.hayCambioCarga = hayCambioCarga;
	}

	/**
	 * @return the listaNifInteresadosSeleccionados
	 */
	protected List<String> getListaNifInteresadosSeleccionados() {
		return listaNifInteresadosSeleccionados;
	}

	/**
	 * @param listaNifInteresadosSeleccionados
	 *            the listaNifInteresadosSeleccionados to set
	 */
	protected void setListaNifInteresadosSeleccionados(List<String> listaNifInteresadosSeleccionados) {
		this.listaNifInteresadosSeleccionados = listaNifInteresadosSeleccionados;
	}

	/**
	 * @return the listaBienesSeleccionados
	 */
	protected List<String> getListaBienesSeleccionados() {
		return listaBienesSeleccionados;
	}

	/**
	 * @param listaBienesSeleccionados
	 *            the listaBienesSeleccionados to set
	 */
	protected void setListaBienesSeleccionados(List<String> listaBienesSeleccionados) {
		this.listaBienesSeleccionados = listaBienesSeleccionados;
	}

   Logger getLog() {
        // log is inherited. It is created on first use with this class as the logger name.
        if (log == null) {
            log = LogManager.getLogger(PAModelo660Base.class);
        }
        return log;
    }

    /**
     * This does nothing for model 660. Presentations are started through
     * generarPresentacionesConjunta.
     */
    @Override
    public void generarPresentacion(Accion accion) {
    }
}
