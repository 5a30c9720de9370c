/*
 * Holds the model 455 frame, bindings and module, building each on first request, and loads a
 * declaration into the form. Bindings need the module, so the first getBindings call also creates
 * the module. cargarDeclaracion is the main path: it enriches the declaration, binds it, fills the
 * entity panels and sets tab and editability before masking the date field, syncing the
 * modification date and validating. The actualiza methods take a statistical position code chosen
 * in the form and copy its looked-up data into the position currently held by the bindings. The
 * Posicion variants also refresh the rate combo and the description text area.
 */
package org.bravanor.ext.pa.mod455;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod455.vista.paneles.PanelHoja;

/**
 * Base del modelo 455: frame, bindings, módulo y operaciones sobre la declaración.
 */
public class PAModelo455Base extends PAModeloBase {
	/**
	 * Shared by all instances and created lazily by getLog.
	 */
	private static Logger log = null;
	
	// índices de los ComboBoxes en el formulario
	public static final int COMBO_MUNICIPIO_DECLARANTE = 4;
	public static final int COMBO_CODIGO_POSTAL_DECLARANTE = 5;
	public static final int COMBO_MUNICIPIO_REPRESENTANTE = 6;
	public static final int COMBO_CODIGO_POSTAL_REPRESENTANTE = 7;
	public static final int COMBO_POSICION_ESTADISTICA_REGIMEN_GENERAL = 8;
	public static final int COMBO_POSICION_ESTADISTICA_REGIMEN_SIMPLIFICADO = 9;
	/**
	 * Key of the combo adapter whose item list both actualizarComboTipo overloads replace.
	 */
	public static final int COMBO_TIPO_IMPOSITIVO_REGIMEN_GENERAL = 10;

	/**
	 * Created on first use by getModuloPA, rooted at the working directory.
	 */
	private ModuloPA455Impl moduloPA = null;
	
	// objetos para realizar los Bindings elementales
	private Bindings455 bindings = null;

	/**
	 * Constructor principal del módulo.
	 * 
	 * @param directorioTrabajo
	 *            directorio de trabajo del programa
	 * @param directorioDeclaraciones
	 *            directorio de las declaraciones
	 * @param imagenesEscudo
	 *            imágenes del escudo
	 * @param oat
	 *            indicador oat
	 */
	public PAModelo455Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenesEscudo,
			boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenesEscudo, oat);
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
		return "AIEM";
	}

	/**
	 * Getter del frame del programa, proporciona si no existe una instancia del
	 * mismo.
	 * 
	 * @return el frame principal del programa
	 */
	@Override
	public JFrameModelo455 getJFrame() {
		if (jframe == null) {
			jframe = new JFrameModelo455(false, getImagenEscudo());
		}
		return (JFrameModelo455) jframe;
	}

	/**
	 * Getter de los bindings de esta versión del programa, proporciona si no
	 * existe una instancia de la misma.
	 * 
	 * @return el controlador de bindings para este modelo
	 */
	@Override
	public Bindings455 getBindings() {
		if (bindings == null) {
			// The bindings are built from the module, so this call creates the module first if it
			// does not exist yet.
			bindings = new Bindings455(getModuloPA());
		}
		return bindings;
	}

	@Override
	public Declaracion getDeclaracion() {
		return getBindings().getDeclaracion();		
	}

	/**
	 * Getter del módulo.
	 * 
	 * @return el módulo para la versión 5 del modelo
	 */
	@Override
	public ModuloPA455Impl getModuloPA() {
		if (moduloPA == null) {
			moduloPA = new ModuloPA455Impl(getDirectorioTrabajo());
		}
		return moduloPA;
	}

	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {	
	
	}

	/**
	 * Lee el objeto declaración y se lo envía al objeto bindings para que
	 * actualice los valores del formulario. Carga los elementos sin bindings,
	 * actualiza el formulario, aplica la máscara de la fecha de poder, sincroniza
	 * la fecha de última modificación si cambia la declaración y valida la
	 * declaración mostrando sus mensajes.
	 * @param declaracion
	 *            objeto declaración del que cargar los datos
	 * @throws ModeloComunException
	 */
	@Override
	protected void cargarDeclaracion(Object declaracion) throws ModeloComunException {
		// Must be computed before setDeclaracion replaces the bound declaration, or the comparison
		// would always see the new one. The bindings must already hold a declaration, because
		// equals is called on it.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
		// The argument must be a model 455 Declaracion or the cast throws. Statistical info is
		// added before binding so the form shows the enriched data.
		getModuloPA().getCalculosModelo455().addInfoEstadistica((Declaracion) declaracion);
		getBindings().setDeclaracion((Declaracion)declaracion);
		cargarElementosSinBindings();
		actualizarFormulario();
		// Runs after cargarElementosSinBindings because the representative whose power date is
		// masked is the fresh one set there.
		SwingUtils.aplicaMascara(getJFrame().getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().getJtxfFechaPoder(),
				getBindings().getRepresentanteJuridico().getFechaPoder());
		// Reloading an equal declaration keeps the current last-modification date; only a
		// different one resyncs it.
		if (seCambiaDeclaracion) {
			setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		}
		// Last, so the messages panel reflects the data just loaded; a ModeloComunException from
		// validation reaches the caller.
		validarDeclaracion();
	}
	
	private void actualizarFormulario() {						
			// deja seleccionado el tab número 0
			getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);						
			// The first admitted kind wins. If the personal data admit both a natural-person and a
			// legal-entity representative, only the natural-person fields become editable.
			if (getModuloPA().getCalculosModelo455().isAdmitidoRepresentantePersonaFisica(getBindings().getDeclaracion().getDatosPersonales())) {
				getJFrame().getPanelDatosRepresentante().setEditablePersonaFisica(true);	
				getJFrame().getPanelDatosRepresentante().setEditablePersonaJuridica(false);
			} else if (getModuloPA().getCalculosModelo455().isAdmitidoRepresentantePersonaJuridica(getBindings().getDeclaracion().getDatosPersonales())) {
				getJFrame().getPanelDatosRepresentante().setEditablePersonaFisica(false);
				getJFrame().getPanelDatosRepresentante().setEditablePersonaJuridica(true);				
				// Leaves the legal-entity list panel in browse mode rather than editing an entry.
				getJFrame().getPanelDatosRepresentante().getPanelRepresentantesJuridicos().getPanelEntidadesPersonaJuridica().setEditando(false);
			} else {
				getJFrame().getPanelDatosRepresentante().setEditablePersonaFisica(false);
				getJFrame().getPanelDatosRepresentante().setEditablePersonaJuridica(false);				
			}
			// Either amount can be null and is then ignored. With compensate 150.0 and refund 0,
			// only refund editing is turned off. Neither setter is turned back on here, so zero or
			// null amounts leave the current state as it was.
			Number importeACompensar = getBindings().getDeclaracion().getDatosLiquidacion().getResultadoOperaciones().getImporteCompensar();
			Number importeADevolver = getBindings().getDeclaracion().getDatosLiquidacion().getResultadoOperaciones().getImporteDevolver();
			if(importeACompensar !=null && importeACompensar.doubleValue() > 0) {
				getJFrame().setEditandoADevolver(false);
			}
			if(importeADevolver !=null && importeADevolver.doubleValue() > 0) {
				getJFrame().setEditandoACompensar(false);
			}
	}
	
	/**
	 * Carga todos los elementos relacionados directamente sin la necesidad de
	 * usar los bindings ni de la declaración en si.
	 */
	private void cargarElementosSinBindings() {
		cargarRelacionesEntidadesRepresentantesJuridicos();

		cargarRelacionesEntidadesPanelPosicionesEstadisticasRegimenGeneral();
		cargarRelacionesEntidadesPanelPosicionesEstadisticasRegimenSimplificado();
	}

	/**
	 * Each load replaces the bound legal representative with a new "PJ" one, so the edit panel
	 * starts empty. It then lists the declaration's representatives and leaves the panel out of
	 * edit mode.
	 */
	private void cargarRelacionesEntidadesRepresentantesJuridicos() {
		getBindings().setRepresentanteJuridico(getModuloPA().crearNuevoRepresentante("PJ"));
		getJFrame().getPanelDatosRepresentante().getPanelRepresentantesJuridicos().getPanelEntidadesPersonaJuridica()
				.setEntidades(getBindings().getDeclaracion().getRepresentantesJuridicos());	
		getJFrame().getPanelDatosRepresentante().getPanelRepresentantesJuridicos().getPanelEntidadesPersonaJuridica().setEditando(false);
	}
	
	/**
	 * Same pattern for general-regime positions: fresh bound position, list from the declaration,
	 * panel not editing.
	 */
	private void cargarRelacionesEntidadesPanelPosicionesEstadisticasRegimenGeneral() {
		getBindings().setPosicionEstadisticaRegimenGeneral(getModuloPA().crearNuevaPosicionEstadisticaRegimenGeneral());
		getJFrame().getPanelRegimenGeneral()
		.setEntidades(getBindings().getDeclaracion().getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral());
		getJFrame().getPanelRegimenGeneral().setEditando(false);
	}
	private void cargarRelacionesEntidadesPanelPosicionesEstadisticasRegimenSimplificado() {
		getBindings().setPosicionEstadisticaRegimenSimplificado(getModuloPA().crearNuevaPosicionEstadisticaRegimenSimplificado());
		getJFrame().getPanelRegimenSimplificado()
		.setEntidades(getBindings().getDeclaracion().getDatosLiquidacion().getDatosRegimenSimplificado().getPosicionesEstadisticasRegimenSimplificado());
		getJFrame().getPanelRegimenSimplificado().setEditando(false);
	}
	
	private void validarDeclaracion() throws ModeloComunException {
		// The boolean result is not used; what the user sees comes from the module's messages
		// gathered by this call.
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
	}
	
	@Override
	public boolean isPeriodoDeDevolucion() {
		return false;
	}

	/**
	 * Copies only data into the bound position and leaves the combo and description area alone. An
	 * empty or null code, or a code the lookup does not find, changes nothing.
	 */
	public void actualizaInformacionEstadisticaRegimenGeneral(String nuevaPosicionEstadistica) {
		PosicionEstadisticaRegimenGeneral peFormulario = getBindings().getPosicionEstadisticaRegimenGeneral();
		if (StringUtils.isNotEmpty(nuevaPosicionEstadistica)) {
			PosicionEstadisticaRegimenGeneral peLeida = getModuloPA().getCalculosModelo455().getDatosPosicionEstadisticaRegimenGeneralDesdeItems(nuevaPosicionEstadistica);
			if (peLeida != null) {
				peLeida.copia(peFormulario);
			}
		}
	}
	
	/**
	 * A found code copies its data, rebuilds the rate combo and shows its description. An empty or
	 * null code clears the general-regime data and empties the combo and description. A non-empty
	 * code not found changes nothing.
	 */
	public void actualizaPosicionEstadisticaRegimenGeneral(String nuevaPosicionEstadistica) {
		PosicionEstadisticaRegimenGeneral peFormulario = getBindings().getPosicionEstadisticaRegimenGeneral();
		if (StringUtils.isNotEmpty(nuevaPosicionEstadistica)) {
			PosicionEstadisticaRegimenGeneral peLeida = getModuloPA().getCalculosModelo455().getDatosPosicionEstadisticaRegimenGeneralDesdeItems(nuevaPosicionEstadistica);
			if (peLeida != null) {
				peLeida.copia(peFormulario);
				actualizarComboTipo(peLeida);
				getJFrame().getPanelEdicionOperacionesRegGeneral().getJtxaDenominacion().setText(peLeida.getDescripcion());
			} 		
		}
		else {
			peFormulario.limpiaDatosRegimenGeneral();
			actualizarComboTipo("");
			peFormulario.setDescripcion("");
		}
	}
	
	/**
	 * Each entry becomes an item whose label and value are both the converted type, a space and
	 * the unit description. Entries of type "00000" are skipped, and the array slot at that list
	 * index stays null.
	 */
	private void actualizarComboTipo(PosicionEstadisticaRegimenGeneral peLeida) {
		List<DatosAiemRegimenGeneral> datosAiemRegimenGeneral = peLeida.getDatosAiemRegimenGeneral();
		int numeroTiposDiferentes = peLeida.getNumeroTiposDiferentes();
		final Item[] items = new Item[numeroTiposDiferentes];
		for(int i=0; i < datosAiemRegimenGeneral.size(); i++) {
			String tipo = datosAiemRegimenGeneral.get(i).getTipo();
			String descripcion = datosAiemRegimenGeneral.get(i).getDescripcionUnidad();
			// se omite el tipo 00000
			if(!StringUtils.equals(tipo, "00000")) {
				items[i] = new Item(ConversorNumerico.impA5TypeToString(tipo) + " " + descripcion, 
					ConversorNumerico.impA5TypeToString(tipo) + " " +  descripcion);
			}
		}
		// Replaces the whole item list of the general-regime rate combo.
		getBindings().getComboBoxAdapter(PAModelo455Base.COMBO_TIPO_IMPOSITIVO_REGIMEN_GENERAL).setItems(Arrays.asList(items));
	}

	/**
	 * Used with "" to reset the combo to a single entry whose label and value are the given text.
	 */
	public void actualizarComboTipo(String tipoImpositivo) {
		final Item[] items = new Item[1];
		items[0] = new Item(tipoImpositivo, tipoImpositivo); 
		getBindings().getComboBoxAdapter(PAModelo455Base.COMBO_TIPO_IMPOSITIVO_REGIMEN_GENERAL).setItems(Arrays.asList(items));
	}
	
	/**
	 * Simplified-regime counterpart of actualizaInformacionEstadisticaRegimenGeneral: data copy
	 * only, and nothing happens on an empty or unknown code.
	 */
	public void actualizaInformacionEstadisticaRegimenSimplificado(String nuevaPosicionEstadistica) {
		PosicionEstadistica peFormulario = getBindings().getPosicionEstadisticaRegimenSimplificado();
		if (StringUtils.isNotEmpty(nuevaPosicionEstadistica)) {
			PosicionEstadistica peLeida = getModuloPA().getCalculosModelo455().getDatosPosicionEstadisticaRegimenSimplicadoDesdeItems(nuevaPosicionEstadistica);
			// Unlike actualizaPosicionEstadisticaRegimenSimplificado, this only copies data.
			if(peLeida != null) {
				peLeida.copia(peFormulario);
			}
		}
	}
	
	/**
	 * Unlike the general-regime version, there is no combo to refresh. On a match the description
	 * is set explicitly before being shown. On an empty code the data and description are cleared,
	 * but the text area is not updated here.
	 */
	public void actualizaPosicionEstadisticaRegimenSimplificado(String nuevaPosicionEstadistica) {
		PosicionEstadistica peFormulario = getBindings().getPosicionEstadisticaRegimenSimplificado();
		if (StringUtils.isNotEmpty(nuevaPosicionEstadistica)) {
			PosicionEstadistica peLeida = getModuloPA().getCalculosModelo455().getDatosPosicionEstadisticaRegimenSimplicadoDesdeItems(nuevaPosicionEstadistica);
			if (peLeida != null) {
				peLeida.copia(peFormulario);
				peFormulario.setDescripcion(peLeida.getDescripcion());
				getJFrame().getPanelEdicionOperacionesRegSimplificado().getJtxaDenominacion().setText(peFormulario.getDescripcion());
			}
		} else {
			peFormulario.limpiaDatosRegimenSimplificado();
			peFormulario.setDescripcion("");
		}
	}
	
	/**
	 * Lazily creates the class logger on first call.
	 */
	Logger getLog() {
		if(log == null) {
			log = Logger.getLogger(PAModelo455Base.class);
		}
		return log;
	}
}
