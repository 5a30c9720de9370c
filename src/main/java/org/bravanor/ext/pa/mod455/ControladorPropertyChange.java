package org.bravanor.ext.pa.mod455;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.dto.ResultadoOperaciones;
import org.bravanor.ext.pa.mod455.logica.managers.impl.CalculosModelo455;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Listener for property changes coming from the view and the declaration. Each event with a
 * property name runs through the active panel handlers, then the declaration recalculation, then
 * validation.
 */
public class ControladorPropertyChange implements PropertyChangeListener {


    /**
     * Shared by every instance and created on first use by getLog().
     */
    static Logger log = null;

    private PAModelo455Base paModelo455Base = null;

    /**
     * The frame, the bindings and the module are not stored here. They are read from
     * paModelo455Base on every call, so replacing them there takes effect on the next event.
     */
    public ControladorPropertyChange(
            PAModelo455Base paModelo455Base) {
        super();
        this.paModelo455Base = paModelo455Base;
    }


    /**
     * Tareas a realizar cada vez que se produce un cambio en una propiedad de
     * un componente de la vista.
     * <ul>
     * <li>actualizaciones específicas en función del panel activo
     * </li>
     * <li>relleno de entidades asociadas <i>(por ejemplo, al cambiar una
     * provincia, rellenar el combo de municipios)</i></li>
     * <li>actualizaciones para la entidad <code>Declaracion</code>:
     * <ul>
     * <li>propiedades asociadas</li>
     * <li>validación de la declaración <i>(cualquier cambio requiere la
     * validación, independientemente del objeto que la produzca) </i></li>
     * </ul>
     * </li>
     * </ul>
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {

        // Events with a null or empty property name are dropped entirely, so they trigger neither
        // recalculation nor validation. This also lets the handlers below call methods on the
        // property name without a null check.
        if (StringUtils.isEmpty(pce.getPropertyName())) {
            return;
        }

        getLog().debug(
                "source : " + pce.getSource() + ",\tpropertyName:"
                        + pce.getPropertyName());

        // The order matters: panel updates change the declaration first, then the amounts are
        // recalculated, and validation runs last so it sees the recalculated values.
        propertyChangePaneles(pce);

        actualizarCalculosDeclaracion();

        validarDeclaracion();

    }

    /**
     * Reparte el evento entre los paneles que estén activos.
     */
    private void propertyChangePaneles(PropertyChangeEvent pce) {
        // These checks are independent, not else-if, so one event reaches every panel reported as
        // active.
        if (getJFrame().isPanelDatosIdentificativos()) {
            propertyChangePanelDatosIdentificativos(pce);
        }

        if (getJFrame().isPanelDatosRepresentantes()) {
            propertyChangePanelDatosRepresentantes(pce);
        }

        if (getJFrame().isPanelRegimenGeneral()) {
            propertyChangePanelRegimenGeneral(pce);
        }

        if (getJFrame().isPanelRegimenSimplificado()) {
            propertyChangePanelRegimenSimplificado(pce);
        }

        if (getJFrame().isPanelOperaciones()) {
            propertyChangePanelOperaciones(pce);
        }
    }


    /**
     * Proceso los eventos del panel de datos identificativos
     *
     * @param pce
     *            el evento
     */
    private void propertyChangePanelDatosIdentificativos(
            PropertyChangeEvent pce) {

        if (StringUtils.equals(pce.getPropertyName(),
                "sustitutiva")) {
            // newValue must be a non-null Boolean here, because the cast result is unboxed.
            if (!Boolean.class.cast(pce.getNewValue())) {
                // SUSTITUTIVA
                // ha pasado a tener el valor false por lo que tengo
                // que vaciar el campo JUSTIFICANTE
                getBindings().getDeclaracion()
                .setJustificanteComplementariaSustitutiva("");
            }
        }

        // Si se ha modificado el NIF del declarante revisar si los paneles
        // de representante no están vacíos y avisar de su borrado para
        // adaptarse al tipo de NIF correspondiente a los datos del
        // declarante.
        if (DatosPersonales.Campos.NIF.nombre.equals(pce.getPropertyName())) {
            // The NIF held by the declaration is read back here, not the event value, so the
            // checks use whatever the bindings now contain.
            actualizarPanelesRepresentantes(pce);

        }

        if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())) {

            String nuevo = (String) pce.getNewValue();
            // The id selects which municipality combo the bindings return. The representative
            // panel uses 6 and 7 for its own combos.
            actualizarComboMunicipio(nuevo, 1);
        }

        if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())) {

            String nuevo = (String) pce.getNewValue();
            actualizarComboCodigoPostal(nuevo, 2);
        }

    }

    /**
     * All five flags are computed once, before any dialog, from the newly entered NIF. If the
     * calculator admits both kinds of representative, the first two blocks both run, and the
     * second one's editable flags are the ones left in place.
     */
    private void actualizarPanelesRepresentantes(PropertyChangeEvent pce) {
        boolean isNifValido = NifCifUtils.isValido(getBindings()
                .getDeclaracion().getNif());
        boolean isRepresentantesJuridicosVacios = getModuloPA()
                .getCalculosModelo455().isRepresentantesJuridicosVacios(
                        getBindings().getRepresentantesJuridicos());
        boolean isRepresentantePersonaFisicaVacio = CalculosModelo455
                .isRepresentanteVacio(getBindings().getRepresentante());
        boolean isNifConRepresentanteFisico = getModuloPA()
                .getCalculosModelo455().isAdmitidoRepresentantePersonaFisica(
                        getBindings().getDeclaracion().getDatosPersonales());
        boolean isNifConRepresentanteJuridico = getModuloPA()
                .getCalculosModelo455().isAdmitidoRepresentantePersonaJuridica(
                        getBindings().getDeclaracion().getDatosPersonales());

        // Si se ha modificado el NIF del declarante revisar si los paneles
        // de representante no están vacíos y avisar de su borrado para
        // adaptarse al tipo de NIF correspondiente a los datos del
        // declarante.
        if (isNifValido && isNifConRepresentanteFisico) {
            // The confirmation is asked only when there is legal-entity data to lose. With nothing
            // to lose, the panels are switched without asking.
            if (!isRepresentantesJuridicosVacios) {
                int opcion = SwingUtils
                        .mostrarDialogoSiNo(
                                getJFrame(),
                                "<html>Se van a borrar los datos del representante<br>(PERSONAS JURÍDICAS)<br>¿Desea continuar?</html>");

                if (opcion == JOptionPane.YES_OPTION) {
                    borrarRepresentantesJuridicos();

                    getJFrame().getPanelDatosRepresentante()
                    .setEditablePersonaJuridica(false);
                    getJFrame().getPanelDatosRepresentante()
                    .setEditablePersonaFisica(true);
                } else {
                    // On refusal, the previous NIF is put back so it stays consistent with the
                    // representative data that was kept. The panels are left as they were.
                    getBindings().getDeclaracion().getDatosPersonales()
                    .setNif((String) pce.getOldValue());
                }
            } else {
                getJFrame().getPanelDatosRepresentante()
                .setEditablePersonaJuridica(false);
                getJFrame().getPanelDatosRepresentante().setEditablePersonaFisica(true);
            }
        }

        // Si el NIF es válido y requiere representantes personas jurídicas,
        // si hay representante físico preguntar su borrado y activar el
        // panel de jurídicos desactivando el de físicos.
        if (isNifValido && isNifConRepresentanteJuridico) {
            if (!isRepresentantePersonaFisicaVacio) {
                int opcion = SwingUtils
                        .mostrarDialogoSiNo(
                                getJFrame(),
                                "<html>Se van a borrar los datos del representante<br>(PERSONAS FÍSICAS Y COMUNIDADES DE BIENES)<br>¿Desea continuar?</html>");

                if (opcion == JOptionPane.YES_OPTION) {
                    borrarRepresentanteFisico();

                    getJFrame().getPanelDatosRepresentante()
                    .setEditablePersonaFisica(false);
                    getJFrame().getPanelDatosRepresentante()
                    .setEditablePersonaJuridica(true);
                    getJFrame().getPanelDatosRepresentante()
                    .getPanelRepresentantesJuridicos()
                    .getPanelEntidadesPersonaJuridica()
                    .setEditando(false);
                } else {
                    getBindings().getDeclaracion().getDatosPersonales()
                    .setNif((String) pce.getOldValue());
                }
            } else {
                getJFrame().getPanelDatosRepresentante().setEditablePersonaFisica(false);
                getJFrame().getPanelDatosRepresentante().setEditablePersonaJuridica(true);
                getJFrame().getPanelDatosRepresentante()
                .getPanelRepresentantesJuridicos()
                .getPanelEntidadesPersonaJuridica().setEditando(false);
            }
        }

        // Para cualquier otro tipo de NIF en el declarante, no requerir
        // ni representante físico ni jurídico.
        if (!isNifValido
                || (!isNifConRepresentanteFisico && !isNifConRepresentanteJuridico)) {
            // With no representative data at all, everything is reset without asking. Both kinds
            // are then disabled, because this NIF admits neither.
            if (isRepresentantesJuridicosVacios
                    && isRepresentantePersonaFisicaVacio) {
                borrarRepresentantesJuridicos();
                borrarRepresentanteFisico();

                getJFrame().getPanelDatosRepresentante().setEditablePersonaFisica(false);
                getJFrame().getPanelDatosRepresentante().setEditablePersonaJuridica(false);
                getJFrame().getPanelDatosRepresentante()
                .getPanelRepresentantesJuridicos()
                .getPanelEntidadesPersonaJuridica().setEditando(false);
            } else {
                int opcion = SwingUtils
                        .mostrarDialogoSiNo(
                                getJFrame(),
                                "<html>Se van a borrar los datos del representante ¿Desea continuar?</html>");

                if (opcion == JOptionPane.YES_OPTION) {
                    borrarRepresentantesJuridicos();
                    borrarRepresentanteFisico();

                    getJFrame().getPanelDatosRepresentante()
                    .setEditablePersonaFisica(false);
                    getJFrame().getPanelDatosRepresentante()
                    .setEditablePersonaJuridica(false);
                    getJFrame().getPanelDatosRepresentante()
                    .getPanelRepresentantesJuridicos()
                    .getPanelEntidadesPersonaJuridica()
                    .setEditando(false);
                } else {
                    getBindings().getDeclaracion().getDatosPersonales()
                    .setNif((String) pce.getOldValue());
                }
            }
        }
    }

    /**
     * Borra los datos del representante (personas físicas) y deja los datos
     * para editar.
     */
    private void borrarRepresentanteFisico() {
        // The bound representative is reset, but the type is set on the declaration's own
        // representative. The form is cleared as well so the view does not keep the old values.
        getBindings().getRepresentante().inicializa();
        getBindings().getDeclaracion().getRepresentante().setTipoRepresentacion("PF");
        getJFrame().getPanelDatosRepresentante().getPanelDatosItentificativos().limpiar();
    }

    /**
     * Borra los datos de los representantes (personas jurídicas) y deja los
     * datos para editar.
     */
    private void borrarRepresentantesJuridicos() {
        // Fresh lists are assigned to the declaration and to the panel rather than cleared, so the
        // two no longer share any old list.
        getBindings().getDeclaracion().setLugarFirmaRepresentantesJuridicos("");
        getBindings().getDeclaracion().setRepresentantesJuridicos(new ArrayList<>());
        getJFrame().getPanelDatosRepresentante().getPanelRepresentantesJuridicos().
        getPanelEntidadesPersonaJuridica().setEntidades(new ArrayList<>());

        // The editing form is reset and tagged as a legal-entity representative, ready for a new
        // entry.
        getBindings().getRepresentanteJuridico().inicializa();
        getBindings().getRepresentanteJuridico().setTipoRepresentacion("PJ");
        getJFrame().getPanelDatosRepresentante().getPanelRepresentantesJuridicos().
        getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().limpiar();
    }

    /**
     * Proceso los eventos del panel de datos de los representantes
     *
     * @param pce
     *            el evento
     */
    private void propertyChangePanelDatosRepresentantes(
            PropertyChangeEvent pce) {

        // Same cascade as in the identification panel, using this panel's combo ids.
        if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())) {

            String nuevo = (String) pce.getNewValue();
            actualizarComboMunicipio(nuevo, 6);
        }

        if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())) {

            String nuevo = (String) pce.getNewValue();
            actualizarComboCodigoPostal(nuevo, 7);
        }

    }

    /**
     * Proceso los eventos del panel del régimen general
     *
     * @param pce el evento
     */
    private void propertyChangePanelRegimenGeneral(PropertyChangeEvent pce) {
        // Null values become "", so null and "" count as equal and do not trigger a recalculation.
        String nuevo = (pce.getNewValue() == null)? "" : pce.getNewValue().toString();
        String anterior = (pce.getOldValue() == null)? "" : pce.getOldValue().toString();

        if (PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre.equals(pce.getPropertyName())) {
            if (StringUtils.equals(anterior, nuevo) == false) {
                // Se crea una nueva posición estadística para el código seleccionado
                getBindings().setPosicionEstadisticaRegimenGeneral(
                        getModuloPA().crearNuevaPosicionEstadisticaRegimenGeneral());
                getPAModelo455Base().actualizaPosicionEstadisticaRegimenGeneral(nuevo);
                // The amount is recalculated only if the form still shows a base, an amount or a
                // selected rate. If all three are empty, the new position keeps whatever the
                // module created.
                if(!getJFrame().getPanelRegimenGeneral().getPanelEdicionEntidad().getJtxfBaseImponible().getText().equals("") ||
                        !getJFrame().getPanelRegimenGeneral().getPanelEdicionEntidad().getJtxfCuota().getText().equals("") ||
                        !org.apache.commons.lang.ObjectUtils.toString(getJFrame().getPanelRegimenGeneral().getPanelEdicionEntidad().getJcbTipoImpositivo().getSelectedItem()).
                        equals("")) {
                    getBindings().getPosicionEstadisticaRegimenGeneral().setCuota(getModuloPA().getCalculosModelo455().getCuotaPosicionEstadisticaRegimenGeneral(
                    getBindings().getPosicionEstadisticaRegimenGeneral()));
                }
                // The description is copied from the position after the update, so it matches the
                // new code.
                getJFrame().getPanelRegimenGeneral().getPanelEdicionEntidad().getJtxaDenominacion().setText(getBindings().getPosicionEstadisticaRegimenGeneral().getDescripcion());
            }
        // solo se actualiza la cuota cuando cambia la base imponible o el tipo impositivo
        } else if (PosicionEstadisticaRegimenGeneral.Campos.BASE_IMPONIBLE.nombre.equals(pce.getPropertyName())
                            || PosicionEstadisticaRegimenGeneral.Campos.TIPO_IMPOSITIVO.nombre.equals(pce.getPropertyName())) {
            if (StringUtils.equals(anterior, nuevo) == false) {
                getBindings().getPosicionEstadisticaRegimenGeneral().setCuota(getModuloPA().getCalculosModelo455().getCuotaPosicionEstadisticaRegimenGeneral(
                    getBindings().getPosicionEstadisticaRegimenGeneral()));
            }
        // si la cuota queda vacía o a cero, se vuelve a calcular
        } else if (PosicionEstadisticaRegimenGeneral.Campos.CUOTA.nombre.equals(pce.getPropertyName())) {
            // Only an empty value or the exact text "0.00" triggers the recalculation. For
            // example, "0.00" recalculates, while "0" or "0,00" keep what the user typed.
            if (StringUtils.isEmpty(nuevo) || StringUtils.equals(nuevo, "0.00")) {
                getBindings().getPosicionEstadisticaRegimenGeneral().setCuota(getModuloPA().getCalculosModelo455().getCuotaPosicionEstadisticaRegimenGeneral(
                        getBindings().getPosicionEstadisticaRegimenGeneral()));
            }
        }

    }

    /**
     * Proceso los eventos del panel del régimen simplificado
     *
     * @param pce el evento
     */
    private void propertyChangePanelRegimenSimplificado(PropertyChangeEvent pce) {
        String nuevo = (pce.getNewValue() == null)? "" : pce.getNewValue().toString();
        String anterior = (pce.getOldValue() == null)? "" : pce.getOldValue().toString();

        if (PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre.equals(pce.getPropertyName())) {
            if (StringUtils.equals(anterior, nuevo)==false) {
                // The modules and the total are cleared before the new code is applied, so values
                // from the previous code are not reused.
                getBindings().getPosicionEstadisticaRegimenSimplificado().setModulo01(null);
                getBindings().getPosicionEstadisticaRegimenSimplificado().setModulo02(null);
                getBindings().getPosicionEstadisticaRegimenSimplificado().setModulo03(null);
                getBindings().getPosicionEstadisticaRegimenSimplificado().setTotalAnualTrimestral(null);
                getPAModelo455Base().actualizaPosicionEstadisticaRegimenSimplificado(nuevo);
                // The module fields' editability is set from the position as it stands after the
                // update.
                getJFrame().getPanelRegimenSimplificado().setEditandoModulos(getBindings().getPosicionEstadisticaRegimenSimplificado());
                if(!getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJtxfModulo1().getText().equals("") ||
                        !getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJtxfModulo2().getText().equals("") ||
                        !getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJtxfModulo3().getText().equals("")) {
                    // The total is recalculated only if at least one module field in the form
                    // still has text.
                    getBindings().getPosicionEstadisticaRegimenSimplificado().setTotalAnualTrimestral((getModuloPA().getCalculosModelo455().
                                getTotalAnualModulosPosicionEstadisticaRegimenSimplificado(getBindings().getPosicionEstadisticaRegimenSimplificado())));
                }
                getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJtxaDenominacion().
                    setText(getBindings().getPosicionEstadisticaRegimenSimplificado().getDescripcion());
            }
                // solo se actualiza el total de los módulos cuando cambian cualquiera de los módulos
        } else if (PosicionEstadistica.Campos.MODULO_01.nombre.equals(pce.getPropertyName()) ||
                    PosicionEstadistica.Campos.MODULO_02.nombre.equals(pce.getPropertyName()) ||
                    PosicionEstadistica.Campos.MODULO_03.nombre.equals(pce.getPropertyName())) {
            if (StringUtils.equals(anterior, nuevo)==false) {
                getBindings().getPosicionEstadisticaRegimenSimplificado().setTotalAnualTrimestral((getModuloPA().getCalculosModelo455().
                        getTotalAnualModulosPosicionEstadisticaRegimenSimplificado(getBindings().getPosicionEstadisticaRegimenSimplificado())));
            }
        }
    }

    /**
     * Proceso los eventos del panel de las operaciones
     *
     * @param pce el evento
     */
    private void propertyChangePanelOperaciones(PropertyChangeEvent pce) {
        // A null value counts as empty, so clearing either amount re-enables the other.
        String valor = (pce.getNewValue() == null)? "" : pce.getNewValue().toString();

        // Amount to offset and amount to refund are mutually exclusive. A non-empty value in one
        // locks the other, and clearing it unlocks the other again.
        if(pce.getPropertyName().equals(ResultadoOperaciones.Campos.IMPORTE_COMPENSAR.nombre)) {
            // con importe a compensar no se puede editar el importe a devolver
            if(valor.equals("")) {
                // se activa la edición del importe a devolver
                getJFrame().setEditandoADevolver(true);
            } else {
                getJFrame().setEditandoADevolver(false);
            }
        }

        if(pce.getPropertyName().equals(ResultadoOperaciones.Campos.IMPORTE_DEVOLVER.nombre)) {
            // con importe a devolver no se puede editar el importe a compensar
            if(valor.equals("")) {
                getJFrame().setEditandoACompensar(true);
            } else {
                getJFrame().setEditandoACompensar(false);
            }
        }
    }


    /**
     * Realiza las llamadas necesarias para recalcular los importes de los
     * campos auxiliares de la declaración, si se requiere la acción de guardar.
     */
    private void actualizarCalculosDeclaracion() {
        // The recalculation runs only while requiereAccionGuardar() is true. Otherwise the
        // declaration's amounts are left untouched.
        if (getPAModelo455Base().requiereAccionGuardar()) {
            // *********************************************************************
            // Obligatorio para evitar provocar esta rutina para los eventos
            // lanzados tras cada llamada a propertyChange()
            getBindings().removePropertyChangeListenerDeclaracion();
            // *********************************************************************
            getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
            // *********************************************************************
            // Necesidad: fundamental volver a añadirlo como listener, ya que ha
            // sido borrado en la instrucción anterior:
            getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
            // *********************************************************************
        }
    }

    /**
     * Valida la declaración y actualiza el panel de mensajes con los mensajes
     * resultantes. En caso de error se muestra un diálogo con el mensaje.
     */
    private void validarDeclaracion() {
        try {

            // The boolean result is not used. The messages shown come from getMensajes() after the
            // validation call.
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

            // The selection is cleared before the message list is replaced, so no row stays
            // selected against the new list.
            getJFrame().getPanelMensajes().getJTable().clearSelection();
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

        } catch (ModeloComunException mce) {
            // On error only a dialog is shown, and the message panel keeps its previous contents.
            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        }
    }

    /**
     * Actualiza el combo de municipios indicado por "idCombo" en función de un
     * código de provincia.
     *
     * @param nuevo
     *            El nuevo código de provincia a considerar
     */
    private void actualizarComboMunicipio(final String nuevo, final int idCombo) {
        // obtener nueva sublista
        try {
            // An empty province code gives the empty list, so the municipality combo is emptied
            // instead of queried. The lookup runs on the calling thread, and only the combo update
            // is deferred.
            List<Item> sublista = StringUtils.isEmpty(nuevo) ? getModuloPA().getListaVacia() : getModuloPA()
                    .obtenerListaMunicipios(nuevo);

            final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(idCombo);
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // setItems runs later on the Swing event thread.
                    cba.setItems(sublista);
                }
            });
        } catch (ModeloComunException mce) {
            // If the lookup fails, the combo keeps its current items and only the stack trace is
            // printed.
            mce.printStackTrace();
        }
    }

    /**
     *
     * Actualiza el combo de códigos postales "cba" en función de un código de
     * municipio.
     *
     * @param nuevo
     *            El nuevo código de municipio a considerar
     */


    private void actualizarComboCodigoPostal(final String nuevo, final int idCombo) {
        {
            // obtener nueva sublista
            try {
                // An empty municipality code gives the empty list, so the postal code combo is
                // emptied instead of queried.
                List<Item> sublista = StringUtils.isEmpty(nuevo) ? getModuloPA().getListaVacia() : getModuloPA()
                        .obtenerListaCodigoPostal(nuevo);

                final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(idCombo);
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        cba.setItems(sublista);
                    }
                });
            } catch (ModeloComunException mce) {
                // If the lookup fails, the combo keeps its current items.
                mce.printStackTrace();
            }

        }
    }



    private PAModelo455Base getPAModelo455Base() {
        return paModelo455Base;
    }

    private JFrameModelo455 getJFrame() {
        // The frame is read from paModelo455Base on each call and is not cached here.
        return getPAModelo455Base().getJFrame();
    }

    private Bindings455 getBindings() {
        return getPAModelo455Base().getBindings();
    }

    private ModuloPA455Impl getModuloPA() {
        return getPAModelo455Base().getModuloPA();
    }

    Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ControladorKey.class);
        }
        return log;
    }
}
