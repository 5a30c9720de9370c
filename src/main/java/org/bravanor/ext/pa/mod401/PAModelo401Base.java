package org.bravanor.ext.pa.mod401;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.Locator;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelRegimenesEntidad;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod401.vista.paneles.PanelHoja;

/**
 * 
 * Implementación base del modelo <em>401</em>. 
 * 
 *
 */
public class PAModelo401Base extends PAModeloBase {
	
	static Logger log = null;
	
	/**
	 *  Constante que identifica al combobox con la localidad de la entidad dominante.
	 */
	public static final int  COMBO_MUNICIPIO_ENTIDAD_DOMINANTE = 1;
	
	/**
	 * Constante que identifica al combobox con el código postal de la entidad dominante. 
	 */
	public static final int COMBO_CODIGO_POSTAL_ENTIDAD_DOMINANTE = 2;

	/**
	 * Constante que identifica al combobox con la localidad del establecimiento
	 * permanente de la entidad dominante.
	 */
	public static final int COMBO_MUNICIPIO_ESTABLECIMIENTO_PERMANENTE = 3;
	
	/**
	 * Constante que identifica al combobox con el código postal del establecimiento
	 * permanente de la entidad dominante.
	 */
	public static final int COMBO_CODIGO_POSTAL_ESTABLECIMIENTO_PERMANENTE = 4;

	/**
	 * Constante que identifica al combobox con la localidad del domicilio a efecto
	 * de notificaciones de la entidad dominante.
	 * 
	 */
	public static final int COMBO_MUNICIPIO_DOMICILIO_NOTIFICACIONES = 5;
	
	/**
	 * Constante que identifica al combobox con el código postal del domicilio a efecto
	 * de notificaciones de la entidad dominante.
	 */
	public static final int COMBO_CODIGO_POSTAL_DOMICILIO_NOTIFICACIONES = 6;



	/**
	 * Constante que identifica al combobox con la localidad del representante.
	 */
	public static final int COMBO_MUNICIPIO_REPRESENTANTE = 7;
	
	/**
	 * Constante que identifica al combobox con el código postal del representante.
	 */
	public static final int COMBO_CODIGO_POSTAL_REPRESENTANTE = 8;
	

	/**
	 * Constante que identifica al combobox con la localidad de la entidad dependiente.
	 */
	public static final int COMBO_MUNICIPIO_ENTIDAD_DEPENDIENTE = 9;
	
	/**
	 * Constante que identifica al combobox con el código postal de la entidad dependiente.
	 */
	public static final int COMBO_CODIGO_POSTAL_ENTIDAD_DEPENDIENTE = 10;

	
	Bindings401 bindings = null; 
	
	public PAModelo401Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
	}


	@Override
    public void cargarDeclaracion(Object declaracion) throws ModeloComunException {
        // Compare before overwriting the bindings, otherwise the result would always be "same
        // declaration". Only when it differs is the last-modified date copied below, and
        // generarPresentacion later compares that stored date with the declaration's own.
        boolean seCambiaDeclaracion = getBindings().getDeclaracion() == null || !getBindings().getDeclaracion().equals(declaracion);
        // The argument must be a Declaracion; any other type fails with ClassCastException at this
        // cast.
        getBindings().setDeclaracion((Declaracion) declaracion);

        // Habilita los paneles de direcciones de la entidad dominante
        inicializaPanelDireccionesEnCanarias();

        // Reseteamos el panel de edición de representantes y se establecen los representantes
        inicializaPanelEditorRepresentantes();
        getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEntidades(((Declaracion) declaracion).getRepresentantes());
        // The other-description field is enabled only when the representation title is exactly
        // "OTR"; null or any other code disables it.
        getJFrame().getPanelOtrosDatosCensales().setEnabledOtrosDescripcionTitulo("OTR".equals(((Declaracion) declaracion).getTituloRepresentacion()));

        // Habilitamos las fechas del panel de regimenes de la entidad dominante
        habilitaFechasAcuerdoPanelRegimenes(((Declaracion) declaracion).getEntidadDominante());

        // Inicializamos el panel de la entidad dependiente y se establecen las entidades
        inicializaPanelEditorEntidades();
        getJFrame().getPanelEntidades401().setEntidades(((Declaracion) declaracion).getEntidadesDependientes());

        // Aplicamos la máscara de las fechas
        aplicaMascaraFechas(PanelHoja.TAB_CAUSA_PRESENTACION);


        // Creación de los toolTipText
        estableceToolTipText();

        // Si se ha cambiado de declaración, se vuelca la fecha de última modificación
        if (seCambiaDeclaracion) {
            // Volcamos la fecha de última modificación en la etiqueta correspondiente
            setFechaUltimaModificacion(((Declaracion) declaracion).getFechaUltimaModificacion());
        }

        // Recupera los mensajes de validación de la PA
        getModuloPA().isDeclaracionValida((Declaracion) declaracion, false);
        // isDeclaracionValida is called for its side effect of filling getMensajes(); its return
        // value is ignored, so it must run before the messages are read.
        getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
    }

    /**
     * Inicializa el panel de edición de los datos de la entidad.
     */
    protected void inicializaPanelEditorEntidades() {
        // Runs later on the event dispatch thread, so this reset happens after cargarDeclaracion
        // has returned and after its own aplicaMascaraFechas(1).
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                getJFrame().getPanelEntidades401().limpiarSeleccion(false);
                // Actualizamos la entidad
                getBindings().setEntidad(getModuloPA().crearNuevaEntidadDependiente());
                // Inicializamos edición de la fecha de adquisición en el panel de cuota de participación de la entidad
                getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelCuotaParticipacion().setEnabledFechaAdquisicion(false);
                // Inicializamos la habilitación de las fechas en el panel de regímenes de la entidad
                try {
                	// The fresh entity goes through the same date enabling as a loaded one; an
                	// exception here is ignored so the editing flag and date masks are still
                	// reset.
                	habilitaFechasAcuerdoPanelRegimenes(getBindings().getEntidad());
                } catch (ModeloComunException mce) {
                	// No hacemos nada
                }
                // Eliminamos el indicador de edición
                getJFrame().getPanelEntidades401().setEditando(false);
                // Aplicamos la máscara de las fechas
                aplicaMascaraFechas(PanelHoja.TAB_RELACION_ENTIDADES);
            }
        });
    }

    /**
     * Actualiza el panel de edición de la entidad independientemente del contexto.
     * @param entidad entidad a actualizar
     * @throws ModeloComunException en caso de error
     */
    public void actualizaPanelEditorEntidades(Entidad entidad) throws ModeloComunException {
    	// Rejects null with a checked exception before any panel is touched.
    	if (entidad == null) {
    		throw new ModeloComunException("La entidad es nula");
    	}

        // Actualizamos la habilitación del botón de limpiar en el panel de dirección de la entidad si la entidad no
        // está obligada a presentar el Modelo 400
        getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelDireccion()
                .habilitaLimpia(!entidad.isObligadoPresentarModelo400());


        // Actualizamos la habilitación del campo de fecha de adquisición en el panel de cuota de participación
        // de la entidad, según la cuota de participación de la entidad dominante
        getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelCuotaParticipacion()
                .setEnabledFechaAdquisicion(PAValidacionUtils.existeFecha(entidad.getCuotaParticipacionEntidadDominante()));

        // Actualizamos la habilitación de las fechas del panel de regímenes de la entidad
        habilitaFechasAcuerdoPanelRegimenes(entidad);

        // Aplicamos la máscara de las fechas
        aplicaMascaraFechas(PanelHoja.TAB_RELACION_ENTIDADES);
    }

    /**
     * Inicializa la edición de la dirección en los casos en que la entidad dominante haya elegido como tipo de dirección
     * tributaria establecimiento permanente/domicilio a efecto de notificaciones canario.
     */
    public void inicializaPanelDireccionesEnCanarias() {
    	// With no declaration loaded nothing is changed; the panels keep their current state.
    	if (getBindings().getDeclaracion() != null) {
	    	// Si la entidad tiene su domicilio en el resto de España.
	        if (getModuloPA().getValidador().isDomicilioEntidadRestoEspaña(getBindings().getDeclaracion().getEntidadDominante())) {
	        	// Habilitamos o inhabilitamos los paneles en función de si la entidad está obligada a presentar el Modelo 400
	            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().habilitaPanelesEstablecimientoPermanenteDomicilioNotificaciones(
	                    !getBindings().getDeclaracion().getEntidadDominante().isObligadoPresentarModelo400());
	        } else {
	        	// En caso contrario inhabilitamos dichos paneles
	        	getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().habilitaPanelesEstablecimientoPermanenteDomicilioNotificaciones(false);
	        }
    	}
    }

    /**
     * Habilita las fechas relacionadas con acuerdos en el panel de regímenes de la entidad declarante.
     * @param entidad entidad utilizada para habilitar las fechas
     * @throws ModeloComunException en caso de error
     */
    public void habilitaFechasAcuerdoPanelRegimenes(Entidad entidad) throws ModeloComunException {
    	if (entidad == null) {
    		throw new ModeloComunException("La entidad es nula");
    	}

        // Obtenemos el panel de regímenes a actualizar en función de si entidad es dominante o dependiente
        PanelRegimenesEntidad pre = null;

        // Dominant is tested first, so an entity flagged as both uses the dominant panel.
        if (entidad.isEntidadDominante()) {
            pre = getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad();
        } else if (entidad.isEntidadDependiente()) {
            pre = getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad();
        } else {
            // An entity with neither flag is logged and rejected, and no panel is modified.
            String msg = "La entidad no posee un tipo (dominante/dependiente) definido";
            getLog().error(msg);
            throw new ModeloComunException(msg);
        }

        // Actualizamos la habilitación de los campos de fecha del panel de regímenes de la entidad
        pre.setEnabledFechaRegimenEspecial(StringUtils.isNotEmpty(entidad.getRegimenEspecialGrupoEntidades()));
        // Each date field is enabled only when its matching value is non-empty; null and "" both
        // disable it.
        pre.setEnabledFechaOpcionArt98(StringUtils.isNotEmpty(entidad.getOpcionArt98Ley4()));
        pre.setEnabledFechaRegistroDevolucionMensual(StringUtils.isNotEmpty(entidad.getInscripcionRegistroDevolucionMensual()));

    }

    /**
     * Inicializa el panel de edición de los representantes.
     */
    protected void inicializaPanelEditorRepresentantes() {
        // Deferred to the event dispatch thread like the entity reset, so the representative is
        // replaced after the caller returns.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().limpiarEdicion();
                // Actualizamos el representante
                getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());                
            }
        });
    }


    @Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {
        // Verificamos los errores de la declaración actual
        try {
            // Refreshes the messages before the checks below; if validation throws, it is
            // logged and generation does not go ahead.
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion(), false);
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException mce) {
            getLog().error(mce.getMessage());
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
            return;
        }

        // Comprobamos que la declaración se ha guardado antes de generar la presentación
        if (getBindings().getDeclaracion().getFechaUltimaModificacion() != getFechaUltimaModificacion()) {
            // Checks run in order: unsaved changes first, then validation errors, and only then
            // the file dialog. Any action other than PRESENTACION_PRESENCIAL gets the draft
            // wording.
            String msg = "<html>No se puede generar "
                    + (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL ? "la presentación oficial" : "el borrador")
                    + " hasta que no guarde la declaración</html>";
            SwingUtils.mostrarDialogoError(getJFrame(), msg);
        }

        // Verificamos que la declaración actual no presenta errores
        else if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
            // Mostrar mensaje de error
            String msg = "<html>La declaración actual presenta errores</html>";
            SwingUtils.mostrarDialogoError(getJFrame(), msg);
        }

        else {
            // Pedimos el nombre del fichero a generar (.pdf)
            DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
            // Only BORRADOR changes the title; other actions keep the dialog's own title.
            if (accion == JFrameModeloComun.Accion.BORRADOR) {
                dialogo.setTitle("Generar borrador");
            }
            try {
                // The suggested file name is built from model, fiscal year, the dominant entity's
                // NIF, whether it is an in-person presentation, and the OAT flag.
                dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(),
                        getBindings().getDeclaracion().getEjercicio(),
                        getBindings().getDeclaracion().getEntidadDominante().getDatosPersonales().getNif(),
                        accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL,
                        isOat()));
                // Si se trata de un dispositivo OAT, se deshabilita 
                // el botón de generar impreso
                if (isOat()) {
                    // On an OAT device the user can only accept the PDF; the print button stays
                    // disabled.
                    dialogo.getJBtnImpreso().setEnabled(false);
                }
                // mostramos el dialogo
                SwingUtils.centrar(getJFrame(),dialogo);
                dialogo.setVisible(true);
                // Comprobamos el boton pulsado
                if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
                    // On accept, editing is disabled and the progress dialog shown before the
                    // background worker starts with the chosen PDF file as its only argument.
                    getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
                    // Deshabilita la edición
    				getJFrame().habilitarEdicion(false);
                    // Mostramos el dialogo de progreso
                    getDialogoProgreso().setVisible(true);
                    // Ejecutamos la acción en segundo plano
                    new AccionWorker(this, accion, new Object[]{dialogo.getFicheroPdf()}).execute();
                }
            } catch (Exception ex) {
                // Any exception from building the default file or running the dialog ends here; it
                // is not logged, only shown to the user.
                String msg = "<html>Error al generar el fichero de "
                        + (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL ? "presentación" : "borrador");
                SwingUtils.mostrarDialogoError(getJFrame(), msg);
            }
        }
    }

    /**
     * Aplica las máscaras de las fechas en los campos de texto correspondientes a cada 
     * panel de la declaración.
     * 
     * @param tab indica el panel sobre el que se debe aplciar la máscara de fecha
     *            (1: hoja, 3: entidades dependientes)
     */
    public void aplicaMascaraFechas(int tab) {
    	// Comprobamos de qué panel se quiere aplicar las máscaras de las fechas
    	switch(tab) {
    	// Tab 1 masks only the effect date of the declaration.
    	case PanelHoja.TAB_CAUSA_PRESENTACION:
    		// Fecha de efecto
            SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelCausaPresentacion().getJtxfFechaEfecto(),
                    getBindings().getDeclaracion().getFechaEfecto());    		
    		break;
    	// Tab 3 masks the dominant entity's regime dates and the dates of the entity being edited,
    	// so getBindings().getEntidad() must already be set. Any tab other than 1 or 3 does
    	// nothing.
    	case PanelHoja.TAB_RELACION_ENTIDADES:
    		// Entidad dominante
    		// Panel regímenes
    		SwingUtils.aplicaMascara(getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad()
                    .getJtxfFechaRegimenEspecial(), getBindings().getDeclaracion().getEntidadDominante().getFechaRegimenEspecialGrupoEntidades());
    		SwingUtils.aplicaMascara(getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad()
                    .getJtxfFechaOpcionArt98(), getBindings().getDeclaracion().getEntidadDominante().getFechaOpcionArt98Ley4());
    		SwingUtils.aplicaMascara(getJFrame().getPanelEntidades401().getPanelDatosEntidadDominante().getPanelRegimenesEntidad()
                    .getJtxfFechaInscripcionRegDevolucionMensual(), getBindings().getDeclaracion().getEntidadDominante().getFechaInscripcionRegistroDevolucionMensual());
    		
    		// Entidad dependiente
    		// Panel cuota de participación de la entidad
    		SwingUtils.aplicaMascara(getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelCuotaParticipacion().getJtxfFechaAdquisicion(),
                    getBindings().getEntidad().getFechaAdquisicionPerdidaDominio());
    		// Panel regímenes de la entidad
    		SwingUtils.aplicaMascara(getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad()
                    .getJtxfFechaRegimenEspecial(), getBindings().getEntidad().getFechaRegimenEspecialGrupoEntidades());
    		SwingUtils.aplicaMascara(getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad()
                    .getJtxfFechaOpcionArt98(), getBindings().getEntidad().getFechaOpcionArt98Ley4());
    		SwingUtils.aplicaMascara(getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelRegimenesEntidad()
                    .getJtxfFechaInscripcionRegDevolucionMensual(), getBindings().getEntidad().getFechaInscripcionRegistroDevolucionMensual());
    	}
    }

	/**
     * Establece los <code>ToolTipText</code> en los combobox de municipio, código postal, operaciones y regímenes 
     */
    protected void estableceToolTipText() {
    }
    

    @Override
    public boolean isPeriodoDeDevolucion() {
    	// This model never has a refund period.
    	return false;
    }

    @Override
    public int obtenerSeccion(String seccion) {
    	if (StringUtils.isNotEmpty(seccion)) {
    		try {
    			// Only the first two characters are parsed: "123" gives 12, "7" gives 7, "-5"
    			// gives -5. Non-numeric input such as "A1" is logged and falls through to 0.
    			return Integer.parseInt((seccion.length() > 2) ? seccion.substring(0,2) : seccion);
    		} catch (NumberFormatException nfe) {
    			getLog().error(nfe.getMessage());
    		}
    
    	}
    	// Null, empty and unparsable sections all give 0.
    	return 0;
    }

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}


	@Override
	public String getEjercicio() {
		// The fiscal year is fixed for this class.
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
	public JFrameModelo401 getJFrame() {
		// Created on first use; the cast below assumes jframe is never set to a frame of another
		// type.
		if (jframe == null) {
			jframe = new JFrameModelo401(false, getImagenEscudo());
		}
		return (JFrameModelo401) jframe;
	}


	@Override
	public Bindings401 getBindings() {
		if (bindings == null) {
			// Created on first use with the current module; later calls reuse the same instance.
			bindings = new Bindings401(getModuloPA());
		}
		return bindings;
	}


	@Override
	public Declaracion getDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public ModuloPA401Impl getModuloPA() {
		// Not cached here; every call asks the Locator.
		return  Locator.getPA();
	}

    Logger getLog() {
        // Created on first use and reused afterwards.
        if (log == null) {
            log = Logger.getLogger(PAModelo401Base.class);
        }
        return log;
    }

}
