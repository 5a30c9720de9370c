/*
 * Reacts to property changes from the model 421 form, its declaration bean and its epigraph beans,
 * keeping combos, panels, dependent fields and totals in step with each edit. Every event passes
 * through a chain of independent if-blocks keyed on the property name, so one event can trigger
 * more than one block. Several blocks end by recalculating the declaration through the logic
 * manager and refreshing the result panel. All access to the frame, bindings and manager goes
 * through the PAModelo421Base given to the constructor, and the valorAnterior field carries state
 * between period events so a rejected change can be rolled back. Each event ends by revalidating
 * the declaration and reloading the message table.
 */
package org.bravanor.ext.pa.mod421;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Listener whose only state is the base it was built with and the last accepted previous period.
 */
public class ControladorPropertyChange implements PropertyChangeListener {
    
    // Logger.
    private static Logger log = null;
    
    // Controlador.
    private PAModelo421Base paModelo421Base = null;
    
    /**
     * Periodo liquidación anterior.
     */
    private String valorAnterior = "";
    
    /**
     * The base must be non-null and must already expose its frame, bindings and manager when
     * events start to arrive, since every private getter below dereferences it directly.
     */
    public ControladorPropertyChange(PAModelo421Base paModelo421Base) {
	this.paModelo421Base = paModelo421Base;
    }
    
    /**
     * El controlador de eventos a la hora de detectar un cambio en un
     * componente para actualizar sus datos.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent pce) {
	// Logs the source and property name of each event at debug level before any handling.
	getLog().debug(
		new StringBuilder("source : ").append(pce.getSource())
			.append(", propertyName:")
			.append(pce.getPropertyName()).toString());
	// Valores anterior y nuevo si el evento se realiza en un combo.
	String valorAnteriorCombo, valorNuevoCombo;
	// Old and new values are turned into strings, with null becoming an empty string, so the
	// period comparisons below always work on non-null values.
	if (pce.getOldValue() != null) {
	    valorAnteriorCombo = pce.getOldValue().toString();
	} else {
	    valorAnteriorCombo = "";
	}
	if (pce.getNewValue() != null) {
	    valorNuevoCombo = pce.getNewValue().toString();
	} else {
	    valorNuevoCombo = "";
	}
	// Province change: the municipality list for the new province code is read at once, in the
	// calling thread, and the combo items are replaced later on the Swing event thread; a null or
	// empty code leaves the combo untouched.
	if (pce.getPropertyName().equals(
		Direccion.Campos.COD_PROVINCIA.nombre)) {
	    // The new value is cast to String, so this property must carry a String or the cast
	    // throws.
	    final String nuevo = (String) pce.getNewValue();
	    // se recargan los municipios   
	    if (!StringUtils.isEmpty(nuevo)) {
		try {
		    // se recarga el combo choice
		    final List<Item> sublista = getModuloPA()
			    .obtenerListaMunicipios(nuevo);
		    final ComboBoxAdapter cba = getBindings()
			    .getComboBoxAdapter(PAModeloBase.COMBO_MUNICIPIO);
		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				cba.setItems(sublista);
			}
		    });
		} catch (ModeloComunException mce) {
		    // A lookup failure is only printed, and the municipality combo keeps its previous
		    // items.
		    mce.printStackTrace();
		}
	    }
	}
	// Municipality change: postal codes are reloaded only for a non-empty code, but the La Palma
	// panel update and the recalculation that follow run even when the new municipality is empty.
	if (pce.getPropertyName().equals(
		Direccion.Campos.COD_MUNICIPIO.nombre)) {
	    final String nuevo = (String) pce.getNewValue();
	    // se recargan los codigos postales
	    if (StringUtils.isNotEmpty(nuevo)) {
		try {
		    // se recarga el combo choice
		    final List<Item> sublista = getModuloPA()
			    .obtenerListaCodigoPostal(nuevo);
		    final ComboBoxAdapter cba = getBindings()
			    .getComboBoxAdapter(PAModeloBase.COMBO_CODIGO_POSTAL);
		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				cba.setItems(sublista);
			}
		    });
		} catch (ModeloComunException mce) {
		    mce.printStackTrace();
		}
	    }
	    // The La Palma condition is checked against the period stored in the declaration; when it
	    // fails the reductions panel is disabled and cleared so old reduction values do not remain
	    // in it.
	    if (getPAModelo421Base()
		    .isCondicionesReduccionesEspecialesLaPalmaUltimoTrimestre(
			    getBindings().getDeclaracion().getPeriodo())) {
		getJFrame().getPanelDatosGenerales()
			.activaPanelReduccionesLaPalma(true);
	    } else {
		getJFrame().getPanelDatosGenerales()
			.activaPanelReduccionesLaPalma(false);
		// Habrá que limpiar el panel.
		getJFrame().getPanelDatosGenerales()
			.getPanelReduccionesLaPalma().limpiar();
	    }
	    // Modulos de los epígrafes.
	    actualizaPorcentajeTrimestralYEditores(getBindings().getDeclaracion(), getBindings().getDeclaracion()
			    .getPeriodo());
	    // Recalculamos los totales.
	    getModuloPA().actualizarCalculosDeclaracion(
		    getBindings().getDeclaracion());
	    // Actualizamos el panel resultado.
	    getPAModelo421Base().actualizarPanelResultado();
	}
	// Period change: a confirmation dialog is shown when the change would discard data already
	// entered, and the choice decides whether the change is applied or rolled back.
	if (pce.getPropertyName().equals(
		DeclaracionBaseTributos.Campos.PERIODO.nombre)) {
	    boolean continuar = false;
	    // First case: the combo is at index 0 or has no selection (-1), so the period is being
	    // cleared, while quarter or last-quarter data exist; the valorAnterior check skips the
	    // dialog when the old value equals the one remembered from the previous event.
	    if (getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo()
		    .getSelectedIndex() < 1 && !StringUtils.equals(valorAnterior, valorAnteriorCombo)
		    && (getBindings().getDeclaracion().existenDatosTrimestre()
			    || getBindings().getDeclaracion()
				    .existenDatosUltimoTrimestre())) {
		// A return of 0 from the dialog counts as acceptance; any other result leaves continuar
		// false.
		if (SwingUtils
			.mostrarDialogoSiNo(
				getJFrame(),
				"<html>"
					+ " Si borra este campo, se eliminará toda la "
					+ "información relacionada con las casillas "
					+ "[06] a [11]. ¿Desea continuar?"
					+ "</html>") == 0) {
		    continuar = true;
		}
	    } else if (!getModuloPA().getUltimoPeriodo().equals(valorAnteriorCombo)
		    && getModuloPA().getUltimoPeriodo().equals(valorNuevoCombo)
		    && !StringUtils.equals(valorAnterior, valorAnteriorCombo)
		    && getBindings().getDeclaracion().existenDatosTrimestre()) {
		// Second case: with last period L, an old value other than L and a new value equal to L,
		// while quarter data exist, so moving onto the last period would discard box [06].
		if (SwingUtils
			.mostrarDialogoSiNo(
				getJFrame(),
				"<html>"
					+ " Si selecciona el último período, se eliminará "
					+ "la información relacionada con la casilla [06]. ¿Desea continuar?"
					+ "</html>") == 0) {
		    continuar = true;
		}
	    } else if (getModuloPA().getUltimoPeriodo().equals(valorAnteriorCombo)
		    && !StringUtils.equals(valorAnterior, valorAnteriorCombo)
		    && getBindings().getDeclaracion()
			    .existenDatosUltimoTrimestre()) {
		// Third case: the old value is the last period and last-quarter data exist, so moving away
		// from it would discard boxes [07] to [11].
		if (SwingUtils
			.mostrarDialogoSiNo(
				getJFrame(),
				"<html>"
					+ " Si cambia el último período, se eliminará toda la"
					+ " información relacionada con las casillaS [07] a [11]. ¿Desea continuar?"
					+ "</html>") == 0) {
		    continuar = true;
		}
	    } else {
		// No data would be lost, or the event repeats the remembered value, so the change is
		// accepted without asking.
		continuar = true;
	    }
	    // Panel de reducciones de las regiones especiales.
	    if (getPAModelo421Base()
		    .isCondicionesReduccionesEspecialesLaPalmaUltimoTrimestre(
			    getBindings().getDeclaracion().getPeriodo())) {
		// The reductions panel is set from the declaration period before the accept or reject
		// branch runs.
		getJFrame().getPanelDatosGenerales()
			.activaPanelReduccionesLaPalma(true);
	    } else {
		// Habrá que limpiar el panel.
		getJFrame().getPanelDatosGenerales()
			.getPanelReduccionesLaPalma().limpiar();
		getJFrame().getPanelDatosGenerales()
			.activaPanelReduccionesLaPalma(false);
	    }
	    // Accepted: boxes are enabled for the new period and the quarter epigraph boxes are
	    // cleared before percentages and totals are recomputed, so the totals are built from the
	    // cleared values.
	    if (continuar) {
		// Remembers the old value of this accepted change for the next period event.
		valorAnterior = valorAnteriorCombo;
		// Activamos las marcas habilitadas dependiendo del trimestre en que estemos.
		getPAModelo421Base().habilitarCasillasPeriodo(
			getBindings().getDeclaracion()
				.getEpigrafes(), valorNuevoCombo, getBindings()
				.getDeclaracion().getCodigoReduccionLaPalma());
		// Limpiamos algunos valores con nuevas marcas para preparar el cálculo.
		getModuloPA()
			.limpiarCasillasEpigrafeTrimestre(
				getBindings().getDeclaracion());
		// Porcentajes de los epígrafes.
		actualizaPorcentajeTrimestralYEditores(getBindings().getDeclaracion(), valorNuevoCombo);
		// Recalculamos los totales.
		getModuloPA().actualizarCalculosDeclaracion(
			getBindings().getDeclaracion());
		// Actualizamos el panel resultado.
		getPAModelo421Base().actualizarPanelResultado();
	    } else {
		// Rejected: valorAnterior takes the refused value before the combo and the declaration are
		// put back, e.g. old A, new B refused gives valorAnterior B; if the restore raises another
		// period event with old value B, every dialog case fails its valorAnterior check and the
		// restore is accepted without asking again.
		valorAnterior = valorNuevoCombo;
		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo()
			.setSelectedItem(valorAnteriorCombo);
		getBindings().getDeclaracion().setPeriodo(
			valorAnteriorCombo);
		// Por si había modificado los modulos de los epígrafes.
		actualizaPorcentajeTrimestralYEditores(getBindings().getDeclaracion(), valorAnteriorCombo);
		// Recalculamos los totales.
		getModuloPA().actualizarCalculosDeclaracion(
			getBindings().getDeclaracion());
		// Actualizamos el panel resultado.
		getPAModelo421Base().actualizarPanelResultado();
	    }
	}
	// Administration change: percentages, totals and the result panel are refreshed for the period
	// currently in the declaration.
	if (pce.getPropertyName().equals(
		DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre)) {
	    // Modulos de los epígrafes.
	    actualizaPorcentajeTrimestralYEditores(getBindings().getDeclaracion(), getBindings()
			    .getDeclaracion().getPeriodo());
	    // Recalculamos los totales.
	    getModuloPA().actualizarCalculosDeclaracion(
		    getBindings().getDeclaracion());
	    // Actualizamos el panel resultado.
	    getPAModelo421Base().actualizarPanelResultado();
	}
	if (pce.getPropertyName().equals(
		Declaracion.Campos.CODIGO_REDUCCION_LA_PALMA.nombre)) {
	    // Exact string match on 100,00 disables the earlier-quarter fields in the autoliquidación
	    // tab and clears their amounts; any other value, including empty, enables them again.
	    if ("100,00".equals(valorNuevoCombo)) {
		getJFrame().getPanelAutoliquidacion().habilitarTrimestresAnteriores(false);
		// También habrá que limpiar estos valores de la declaración.
		getPAModelo421Base().limpiarCantidadACuentaTrimestre();
	    } else {
		getJFrame().getPanelAutoliquidacion().habilitarTrimestresAnteriores(true);
	    }
	    // Modulos de los epígrafes.
	    actualizaPorcentajeTrimestralYEditores(getBindings().getDeclaracion(), getBindings()
			    .getDeclaracion().getPeriodo());
	    // Recalculamos los totales.
	    getModuloPA().actualizarCalculosDeclaracion(
		    getBindings().getDeclaracion());
	    // Actualizamos el panel resultado.
	    getPAModelo421Base().actualizarPanelResultado();
	}
	// Epigraph code change: only a non-empty code from an Epigrafe source reloads the sector
	// combo, using the code, the period date and the La Palma administration flag.
	if (pce.getPropertyName()
		.equals(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre)) {
	    final String nuevo = (String) pce.getNewValue();
	    if (StringUtils.isNotEmpty(nuevo)) {
		// VALOR DEL CAMPO MODIFICADO
		if (pce.getSource() instanceof Epigrafe) {
		    // En este caso, recargamos el combo del sector.
		    try {
			// se recarga el combo choice
			final List<Item> sublista = getModuloPA()
				.leerSectorDelEpigrafe(
					nuevo,
					getBindings().getDeclaracion()
						.getFechaPeriodo(),
					getBindings().getDeclaracion()
						.isAdministracionLaPalma());
			final ComboBoxAdapter cba = getBindings()
				.getComboBoxAdapter(PAModelo421Base.COMBO_EPIGRAFE);
			// Later, on the event thread, the combo gets the new list, the editing panel is
			// cleared and locked, and the module quotas of the bound epigraph are reset.
			SwingUtilities.invokeLater(new Runnable() {
			    @Override
			    public void run() {
				    // recargamos el combo para tener el nuevo epigrafe incorporado
				    cba.setItems(sublista);
				    // reseteamos el panel de edicion para que no se vea informacion
				    // del anterior epigrafe
				    getJFrame().getPanelEpigrafes()
					    .getPanelEdicionEntidad()
					    .limpiar();
				    // Inicializamos los modulos aplicables al epigrafe
				    getBindings().getEpigrafe()
					    .inicializaModulosCuotas();
				    // Desactivamos el panel de edición de epigrafes.
				    getJFrame().getPanelEpigrafes()
					    .getPanelEdicionEntidad()
					    .setEditable(false);
				    // verificamos la lista
				    if (sublista != null
					    && sublista.size() == 2) {
					// When the list has exactly two items, the code of the second one is set as
					// the sector without user selection.
					getBindings()
						.getEpigrafe()
						.setSector(
							sublista.get(1)
								.getCodigo());
				    }
			    }
			});
		    } catch (ModeloComunException e) {
			// A lookup failure is only printed, and nothing in the later runnable is scheduled.
			e.printStackTrace();
		    }
		}
	    }
	}
	// Sector change: the bound epigraph is replaced by one whose modules come from the manager,
	// chosen by an order number taken from the sector text.
	if (pce.getPropertyName().equals(Epigrafe.Campos.SECTOR.nombre)) {
	    final String nuevo = (String) pce.getNewValue();
	    if (!StringUtils.isEmpty(nuevo)) {
		try {
		    Epigrafe epi = getBindings().getEpigrafe();
		    getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
		    // Order is the count of whitespace characters removed by trim plus one, e.g. a sector
		    // of two spaces followed by "X" gives 3 - 1 + 1 = 3.
		    int orden = epi.getSector().length()
			    - epi.getSector().trim().length() + 1;
		    // For La Palma the module lookup also takes the municipality and the reduction code;
		    // otherwise only the epigraph, the order and the period date are used.
		    if (getBindings().getDeclaracion().isAdministracionLaPalma()) {
			getBindings().setEpigrafe(
				getModuloPA().getModuloLaPalma(epi, orden,
					getBindings().getDeclaracion().getFechaPeriodo(),
					getBindings().getDeclaracion().getCodMunicipio(), 
					getBindings().getDeclaracion().getCodigoReduccionLaPalma()
				));
		    } else {
			getBindings().setEpigrafe(
				getModuloPA().getModulo(epi, orden, getBindings()
				.getDeclaracion().getFechaPeriodo()));
		    }
		    // Modules are enabled now and again in the runnable, after the titles are loaded for
		    // agricultural or non-agricultural activity.
		    getJFrame().getPanelEpigrafes().getPanelEdicionEntidad()
			    .habilitarModulos();
		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
			    getJFrame()
				    .getPanelEpigrafes()
				    .getPanelEdicionEntidad()
				    .cargarTitulosModulos(
					    getBindings()
						    .getEpigrafe()
						    .isActividadAgricola());
			    getJFrame().getPanelEpigrafes()
				    .getPanelEdicionEntidad()
				    .habilitarModulos();
				
			    // The total uses the same inputs as the module-field handler below, but a null or
			    // zero total is stored as null so the field is left blank.
			    BigDecimal total = getModuloPA()
				    .getTotalCuotasDevengadasEpigrafe(
					    getBindings().getEpigrafe(),
					    getBindings().getDeclaracion()
						    .getPeriodo(),
						    getBindings().getDeclaracion().isAdministracionLaPalma(),
						    getBindings().getDeclaracion().getCodMunicipio(),
						    getBindings().getDeclaracion().getCodigoReduccionLaPalma());
			    if (total == null
				    || total.compareTo(BigDecimal.ZERO) == 0) {
				getBindings().getEpigrafe()
					.setTotalModulos(null);
			    } else {
				getBindings().getEpigrafe().setTotalModulos(
					total);
			    }
			}
		    });
		} catch (ModeloComunException mce) {
		    mce.printStackTrace();
		}
	    }
	}
	// Corrective index change: recomputes the quarter's resulting quota for any non-empty value,
	// whatever the event source.
	if (pce.getPropertyName()
		.equals(Epigrafe.Campos.INDICE_CORRECTOR.nombre)) {
	    final String nuevo = (String) pce.getNewValue();
	    if (!StringUtils.isEmpty(nuevo)) {
		getBindings()
			.getEpigrafe()
			.setCuotaResultanteTrimestre(
				getModuloPA()
					.getCuotaResultanteTrimestreCalculada(
						getBindings().getEpigrafe(),
						getBindings().getDeclaracion().getFechaPeriodo()));
	    }
	}
	// Payment method change: the IBAN fields are shown or hidden later on the event thread, and
	// the fractioning button is visible only for the code "3".
	if (pce.getPropertyName().equals(
		DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre)) {
	    final String nuevo = (String) pce.getNewValue();
	    if (StringUtils.isNotEmpty(nuevo)) {
		if (PAModuloUtils.isRequeridoCodigoIban(nuevo)) {
		    // IBAN requerido, hay que mostrar entidad y número código ibán
		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getPAModelo421Base().actualizarPanelIbanIngreso(
					true, false);
			}
		    });
		} else {
		    // IBAN no requerido, hay que ocultar entidad y número código ibán
		    SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getPAModelo421Base().actualizarPanelIbanIngreso(
					false, true);
			}
		    });
		}
		// Fraccionamiento.
		getJFrame().getPanelResultado()
			.getJbtnFraccionamiento().setVisible("3".equals(nuevo));
	    } else {
		// IBAN no requerido, hay que ocultar entidad y número código ibán
		SwingUtilities.invokeLater(new Runnable() {
		    @Override
		    public void run() {
			    getPAModelo421Base().actualizarPanelIbanIngreso(
				    false, true);
		    }
		});
	    }
	}
	/*EVENTOS DE MODULOS DE EPIGRAFES*/
	if (pce.getSource() instanceof Epigrafe) {
	    // Any of the seven quota or seven module fields of an epigraph recomputes its module
	    // total, storing the returned value as is.
	    if (pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_01.nombre)
		    || pce.getPropertyName()
			    .equals(Epigrafe.Campos.CUOTA_02.nombre)
		    || pce.getPropertyName()
			    .equals(Epigrafe.Campos.CUOTA_03.nombre)
		    || pce.getPropertyName()
			    .equals(Epigrafe.Campos.CUOTA_04.nombre)
		    || pce.getPropertyName()
			    .equals(Epigrafe.Campos.CUOTA_05.nombre)
		    || pce.getPropertyName()
			    .equals(Epigrafe.Campos.CUOTA_06.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.CUOTA_07.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.MODULO_01.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.MODULO_02.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.MODULO_03.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.MODULO_04.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.MODULO_05.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.MODULO_06.nombre)
		    || pce.getPropertyName().equals(Epigrafe.Campos.MODULO_07.nombre)) {
		getBindings()
		.getEpigrafe()
		.setTotalModulos(
			getModuloPA()
				.getTotalCuotasDevengadasEpigrafe(
					getBindings().getEpigrafe(),
					getBindings().getDeclaracion()
						.getPeriodo(),
						getBindings().getDeclaracion().isAdministracionLaPalma(),
						getBindings().getDeclaracion().getCodMunicipio(),
						getBindings().getDeclaracion().getCodigoReduccionLaPalma()));
	    } else if (pce.getPropertyName().equals(
		    Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre)
		    || pce.getPropertyName().equals(
			    Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre)
			    || pce.getPropertyName().equals(
				    Epigrafe.Campos.INDICE_CORRECTOR.nombre)) {
		// Day-count or index edits: each day field that PAUtils reports as zero is blanked on
		// screen and nulled in the model, the total-days field pairing with the previous-year days
		// and the year-days field with the current-quarter days, before the quarter's resulting
		// quota is recomputed.
		if (PAUtils
			.isCeroJTextField(getJFrame()
			.getPanelCalculoCasillasTrimestre()
			.getPanelEdicionEntidad()
			.getJtxfNumeroTotalDias())) {
		    getJFrame().getPanelCalculoCasillasTrimestre()
			    .getPanelEdicionEntidad().getJtxfNumeroTotalDias()
			    .setText("");
		    getBindings().getEpigrafe()
			    .setNumeroDiasEjercicioAnterior(null);
		}
		if (PAUtils.isCeroJTextField(getJFrame()
			.getPanelCalculoCasillasTrimestre()
			.getPanelEdicionEntidad().getJtxfNumeroDiasEjercicio())) {
		    getJFrame().getPanelCalculoCasillasTrimestre()
			    .getPanelEdicionEntidad()
			    .getJtxfNumeroDiasEjercicio().setText("");
		    getBindings().getEpigrafe()
			    .setNumeroDiasTrimestreEnCurso(null);
		}
		// Entonces recalculamos la cuota resultante del trimestre.
		getBindings()
			.getEpigrafe()
			.setCuotaResultanteTrimestre(
				getModuloPA()
					.getCuotaResultanteTrimestreCalculada(
							getBindings().getEpigrafe(), getBindings().getDeclaracion().getFechaPeriodo()));
	    }
	    // El índice corrector también afecta al último trimestre.
	    if (pce.getPropertyName().equals(
		    Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre)
		    || pce.getPropertyName().equals(
			    Epigrafe.Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE
				    .nombre)
				    || pce.getPropertyName().equals(
					    Epigrafe.Campos.INDICE_CORRECTOR.nombre)) {
		// Not an else branch, so a corrective index event runs here too: zero last-quarter fields
		// are blanked and nulled, then the last quarter's resulting quota is recomputed.
		if (PAUtils.isCeroJTextField(getJFrame()
			.getPanelCalculoCasillasUltimoTrimestre()
			.getPanelEdicionEntidad().getJtxfCuotaSoportada())) {
		    getJFrame().getPanelCalculoCasillasUltimoTrimestre()
			    .getPanelEdicionEntidad().getJtxfCuotaSoportada()
			    .setText("");
		    getBindings().getEpigrafe()
			    .setCuotaSoportadaUltimoTrimestre(null);
		}
		if (PAUtils.isCeroJTextField(getJFrame()
			.getPanelCalculoCasillasUltimoTrimestre()
			.getPanelEdicionEntidad().getJtxfNDiasEjercicio())) {
		    getJFrame().getPanelCalculoCasillasUltimoTrimestre()
			    .getPanelEdicionEntidad().getJtxfNDiasEjercicio()
			    .setText("");
		    getBindings().getEpigrafe()
			    .setNumeroDiasEjercicioEnCurso(null);
		}
		// Entonces recalculamos la cuota resultante del último trimestre.
		getBindings()
			.getEpigrafe()
			.setCuotaResultanteUltimoTrimestre(
				getModuloPA()
					.getCuotaResultanteUltimoTrimestreCalculada(
							getBindings().getEpigrafe(), getBindings().getDeclaracion().getFechaPeriodo()));
	    }
	}
	// DECLARACION
	if (pce.getSource() instanceof Declaracion
		&& (pce.getPropertyName()
			.equals(Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre)
			|| pce.getPropertyName().equals(
				Declaracion.Campos.DIFERENCIA.nombre)
			    || pce.getPropertyName()
				    .equals(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre)
			    || pce.getPropertyName()
				    .equals(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre)
			    || pce.getPropertyName()
				    .equals(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre)
			    || pce.getPropertyName()
				    .equals(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre)
			    || pce.getPropertyName()
				    .equals(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre)
			    || pce.getPropertyName()
				    .equals(Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre)
			    || pce.getPropertyName()
				    .equals(Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre)
			    || pce.getPropertyName().equals(
				    Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE01.nombre)
			    || pce.getPropertyName().equals(
				    Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE02.nombre)
			    || pce.getPropertyName().equals(
				    Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE03.nombre))) {
	    // Resto de campos de la pestaña Autoliquidación.
	    if (PAUtils.isCeroJTextField(getJFrame()
		    .getPanelAutoliquidacion().getJtxfCuotasDevengadasEntregasActivosFijos())) {
		// Any listed declaration field sweeps all the autoliquidación amount fields, not only the
		// one changed: each one PAUtils reports as zero is blanked and its model value set to
		// null, and totals are then recomputed.
		getJFrame().getPanelAutoliquidacion().getJtxfCuotasDevengadasEntregasActivosFijos()
			.setText("");
		getBindings().getDeclaracion()
			.setCuotasDevengadasEntregasActivosFijos(null);
	    }
	    if (PAUtils
		    .isCeroJTextField(getJFrame()
			    .getPanelAutoliquidacion()
			    .getJtxfCuotasDevengadasArrendamientoBienesInmuebles())) {
		getJFrame().getPanelAutoliquidacion()
			.getJtxfCuotasDevengadasArrendamientoBienesInmuebles()
			.setText("");
		getBindings()
			.getDeclaracion()
			.setCuotasDevengadasArrendamientoBienesInmuebles(null);
	    }
	    if (PAUtils
		    .isCeroJTextField(getJFrame()
			    .getPanelAutoliquidacion()
			    .getJtxfRectificacionCuotasImpositivasRepercutidas())) {
		getJFrame().getPanelAutoliquidacion()
			.getJtxfRectificacionCuotasImpositivasRepercutidas()
			.setText("");
		getBindings()
			.getDeclaracion()
			.setRectificacionCuotasImpositivasRepercutidas(null);
	    }
	    if (PAUtils
		    .isCeroJTextField(getJFrame()
			    .getPanelAutoliquidacion()
			    .getJtxfCuotasDeduciblesImportacionesActivosFijos())) {
		getJFrame().getPanelAutoliquidacion()
			.getJtxfCuotasDeduciblesImportacionesActivosFijos()
			.setText("");
		getBindings()
			.getDeclaracion()
			.setCuotasDeduciblesAdquisicionesActivosFijos(null);
	    }
	    if (PAUtils
		    .isCeroJTextField(getJFrame()
			    .getPanelAutoliquidacion()
			    .getJtxfCuotasDeduciblesArrendamientoBienesInmuebles())) {
		getJFrame().getPanelAutoliquidacion()
			.getJtxfCuotasDeduciblesArrendamientoBienesInmuebles()
			.setText("");
		getBindings()
			.getDeclaracion()
			.setCuotasDeduciblesArrendamientoBienesInmuebles(
				null);
	    }
	    // The same zero-to-blank rule applies to the three earlier-quarter amounts.
	    if (PAUtils.isCeroJTextField(getJFrame()
		    .getPanelAutoliquidacion().getJtxfTrimestre1())) {
		getJFrame().getPanelAutoliquidacion().getJtxfTrimestre1()
			.setText("");
		getBindings().getDeclaracion()
			.setCantidadACuentaTrimestre01(null);
	    }
	    if (PAUtils.isCeroJTextField(getJFrame()
		    .getPanelAutoliquidacion().getJtxfTrimestre2())) {
		getJFrame().getPanelAutoliquidacion().getJtxfTrimestre2()
			.setText("");
		getBindings().getDeclaracion()
			.setCantidadACuentaTrimestre02(null);
	    }
	    if (PAUtils.isCeroJTextField(getJFrame()
		    .getPanelAutoliquidacion().getJtxfTrimestre3())) {
		getJFrame().getPanelAutoliquidacion().getJtxfTrimestre3()
			.setText("");
		getBindings().getDeclaracion()
			.setCantidadACuentaTrimestre03(null);
	    }
	    if (PAUtils.isCeroJTextField(getJFrame()
		    .getPanelAutoliquidacion().getJtxfACompensar())) {
		getJFrame().getPanelAutoliquidacion().getJtxfACompensar()
			.setText("");
		getBindings()
			.getDeclaracion()
			.setCuotasIgicACompensarPeriodosAnteriores(null);
	    }
	    // Igual con A_DEDUCIR_COMPLEMENTARIA.
	    if (PAUtils.isCeroJTextField(getJFrame()
		    .getPanelAutoliquidacion().getJtxfADeducir())) {
		getJFrame().getPanelAutoliquidacion().getJtxfADeducir()
			.setText("");
		// Blanks the amount to deduct from a complementary declaration when it is zero.
		getBindings().getDeclaracion().setaDeducirComplementaria(null);
	    }
	    // Recalculamos los totales.
	    getModuloPA().actualizarCalculosDeclaracion(
		    getBindings().getDeclaracion());
	    // Actualizamos el panel resultado.
	    getPAModelo421Base().actualizarPanelResultado();
	}
	// Runs after every event, whichever blocks matched; the return value of the validation call is
	// not used, and the message table is cleared of selection and refilled from the manager's
	// messages.
	try {
	    // Comprobando validación de la declaración
	    getModuloPA().isDeclaracionValida(
		    getBindings().getDeclaracion());
	    // Limpiamos la selección del JTable de mensajes.
	    getJFrame().getPanelMensajes().getJTable().clearSelection();
	    // Se normaliza el panel con los mensajes;
	    getJFrame()
		    .getPanelMensajes().setMensajes(
			    getModuloPA().getMensajes());
	} catch (ModeloComunException m421) {
	    // A validation exception shows its message in an error dialog, and the message table is
	    // not refilled.
	    SwingUtils
		    .mostrarDialogoError(
			    getJFrame(),
			    m421.getMessage());
	}
    }
    
    /**
     * Actualizamos porcentajes trimestrales y editores y los repintamos.
     * @param declaracion declaración
     * @param valorNuevoCombo periodo
     */
    private void actualizaPorcentajeTrimestralYEditores(Declaracion declaracion, String valorNuevoCombo) {
	// Recomputes the other-activity percentages of the bound declaration's epigraphs for the given
	// period; a failure is only printed and the panels are still refreshed.
	try {
	    getModuloPA().getCalculosModelo421()
		    .actualizarPorcentajeTrimestralOtrasActividadesEpigrafes(getBindings().getDeclaracion(), 
			    valorNuevoCombo);
	} catch (ModeloComunException e) {
	    e.printStackTrace();
	}
	// Refrescamos los epígrafes en las pestañas.
	getJFrame().getPanelEpigrafes().setEntidades(getBindings().getDeclaracion().getEpigrafes());
	getJFrame().getPanelCalculoCasillasTrimestre()
		.setEntidades(getBindings().getDeclaracion().getEpigrafes());
	getJFrame().getPanelCalculoCasillasUltimoTrimestre()
		.setEntidades(getBindings().getDeclaracion().getEpigrafes());
    }
    
    /**
     * @return panel principal.
     */
    private PAModelo421Base getPAModelo421Base() {
	// Every helper below goes back through this base on each call, so nothing is cached here and a
	// replaced epigraph in the bindings is seen at once.
	return paModelo421Base;
    }
    
    /**
     * Obtenemos la vista.
     * @return vista.
     */
    private JFrameModelo421 getJFrame() {
	// Frame owned by the base, used for every panel and dialog parent.
	return getPAModelo421Base().getJFrame();
    }
    
    /**
     * Obtenemos los bindings.
     * @return bindings.
     */
    private Bindings421 getBindings() {
        // Bindings that hold the declaration, the current epigraph and the combo adapters.
        return getPAModelo421Base().getBindings();
    }
    
    /**
     * Obtenemos el manager de la lógica.
     * @return manager de la lógica.
     */
    private ModuloPA421Impl getModuloPA() {
	// Logic manager used for lookups, calculations and validation.
	return getPAModelo421Base().getModuloPA();
    }
    
    /**
     * Obtiene el logger, creándolo si no existe.
     */
    private Logger getLog() {
	// The logger is created on first use and shared by all instances through the static field.
	if (log == null) {
	    log = LogManager.getLogger(ControladorPropertyChange.class);
	}
	return log;
    }
    
}
