/*
 * Keeps the Swing form for the 660 declaration and its bound data objects in step by reacting to
 * property-change events, choosing the reaction from the property name alone. propertyChange runs
 * one long if/else chain, and the first matching name wins. Address and notarial-document fields
 * reload dependent combo lists. Other fields enable, disable or clear panels, recompute derived
 * values through the module, or reapply date masks. Once a branch completes, it refreshes
 * tooltips, revalidates the whole declaration and reloads the message panel. All frame, bindings,
 * module and calculation objects are reached through the base object given to the constructor, and
 * combo reloads are often deferred with SwingUtilities.invokeLater so they run after the current
 * event.
 */
package org.bravanor.ext.pa.mod660;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.item.Items660;
import org.bravanor.ext.pa.mod660.logica.managers.impl.CalculosModelo660;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.mod660.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelReduccion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAControladorUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * A single listener serves many bound objects: it never inspects the event source, only the
 * property name. Branch order therefore matters, because a name matched by an earlier test never
 * reaches a later branch that tests the same name.
 */
public class ControladorPropertyChange implements PropertyChangeListener {
  /**
   * The logger is shared by every instance and is created lazily by getLog on its first use, not
   * when the class loads.
   */
  static Logger log = null;

  /**
   * Clase base del modelo
   */
  private PAModelo660Base paModelo660Base = null;

  /**
   * Constructor
   * 
   * @param paModelo660Base Clase base del modelo
   */
  public ControladorPropertyChange(PAModelo660Base paModelo660Base) {
    // Every private getter dereferences this reference, and the validation step at the end of
    // propertyChange runs for each event with a name, so the base must not be null once events
    // arrive.
    this.paModelo660Base = paModelo660Base;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(PropertyChangeEvent pce) {
    // An event with a null or empty name is dropped before anything else runs, including the
    // tooltip refresh and validation at the end.
    if (StringUtils.isEmpty(pce.getPropertyName()))
      return;
    // Logs every handled event at debug level with its name and source, which helps trace which
    // bound object fired it.
    getLog().debug("propertyName:" + pce.getPropertyName() + ", source: " + pce.getSource());

    // campo filtro
    if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
      // The new value is cast to String, so a non-String value would throw ClassCastException
      // before any combo changes.
      final String nuevo = (String) pce.getNewValue();
      List<Item> sublista;
      try {
        if (StringUtils.isNotEmpty(nuevo)) {
          sublista = getModuloPASucesiones().obtenerListaMunicipios(nuevo);
        } else {
          sublista = getModuloPASucesiones().getListaVacia();
        }

        // obtener combos a modificar
        final ComboBoxAdapter cba = this.getPAModelo660Base().obtenerComboMunicipio();

        // setItems is posted to the event dispatch thread and runs after this event and the
        // validation below finish, so listeners fired by repopulating the combo do not nest inside
        // this call.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            cba.setItems(sublista);
          }
        });
      } catch (ModeloComunException fnfe) {
        // If the municipality lookup fails, the combo keeps its current items and only a stack
        // trace is printed.
        fnfe.printStackTrace();
      }

    } else if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {

      final String nuevo = (String) pce.getNewValue();
      List<Item> sublista;
      try {
        if (StringUtils.isNotEmpty(nuevo)) {
          sublista = getModuloPASucesiones().obtenerListaCodigoPostal(nuevo);
        } else {
          sublista = getModuloPASucesiones().getListaVacia();
        }
        final ComboBoxAdapter cba = this.getPAModelo660Base().obtenerComboCodigoPostal();
        // The postal-code combo may not exist on the current form, and in that case the list is
        // computed but nothing is updated.
        if (cba != null) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              cba.setItems(sublista);
            }
          });
        }
      } catch (ModeloComunException mce) {
        mce.printStackTrace();
      }
    } else if (pce.getPropertyName().equals(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre)) {
      // The tab is identified by comparing the selected index of the tabbed pane with the
      // PanelHoja constants, so the same property name is routed by where the user is, not by
      // which object fired.
      if (PanelHoja.TAB_CAUSANTE == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        // Notaries are read only for a notarial document, filtered by the document date parsed as
        // dd/MM/yyyy and by its province and municipality; otherwise the module's empty list is
        // used, so the notary combo clears.
        List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // The combo identifier, the computed list, the panel and the DTO are handed to the shared
        // controlTipoDocumento helper, which decides how the panel reacts to the new type.
        PAControladorUtils.controlTipoDocumento(getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS),
            listaNotarios,
            this.getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento(),
            getBindings().getDeclaracion().getDatosDocumento());
      } else if (PanelHoja.TAB_BIENES == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        // The same lookup as above, but it reads the date, province and municipality from the deed
        // of the bound asset's accumulated donations.
        List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura()
            .isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
                    "dd/MM/yyyy"),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // The assets tab uses its own notary combo identifier, so the deceased tab's notary list
        // is never overwritten from here.
        PAControladorUtils.controlTipoDocumento(getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES),
            listaNotarios,
            this.getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                .getPanelDatosEscritura(),
            getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
      }
    } else if (pce.getPropertyName().equals(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre)) {
      if (PanelHoja.TAB_CAUSANTE == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // controlFechaDocumento receives the freshly read list built from the updated date.
        PAControladorUtils.controlFechaDocumento(getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS),
            listaNotarios,
            this.getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento(),
            getBindings().getDeclaracion().getDatosDocumento());
      } else if (PanelHoja.TAB_BIENES == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura()
            .isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
                    "dd/MM/yyyy"),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // The same helper for the assets-tab deed, with its own notary combo identifier.
        PAControladorUtils.controlFechaDocumento(getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES),
            listaNotarios,
            this.getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                .getPanelDatosEscritura(),
            getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
      }
    } else if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_PROVINCIA.nombre)) {
      // The province of the document itself is handled here; the municipality list is computed
      // once and shared by both tabs below.
      final String nuevo = (String) pce.getNewValue();
      List<Item> listaMunicipios;
      try {
        // A null or empty province is passed straight to the module here, unlike the address
        // branch, which checks it first.
        listaMunicipios = getModuloPASucesiones().obtenerListaMunicipios(nuevo);
      } catch (ModeloComunException e) {
        // Any lookup failure falls back to the empty list, so the municipality combo is cleared
        // instead of keeping entries from the previous province.
        listaMunicipios = getModuloPASucesiones().getListaVacia();
      }
      if (PanelHoja.TAB_CAUSANTE == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        // The municipality is cleared before the notary lookup, so that lookup gets an empty
        // municipality and not one that belongs to the old province.
        getBindings().getDeclaracion().getDatosDocumento().setCodigoMunicipio("");
        // This list uses the new province (already in the DTO) and the just-cleared municipality.
        List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // controlProvinciaDocumento receives both the notary combo and the municipality combo,
        // because a province change affects both lists.
        PAControladorUtils.controlProvinciaDocumento(
            getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS),
            getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO), listaNotarios, listaMunicipios,
            this.getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento(),
            getBindings().getDeclaracion().getDatosDocumento());
      } else if (PanelHoja.TAB_BIENES == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        // Same reset of the municipality on the assets-tab deed before its notary list is built.
        getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().setCodigoMunicipio("");
        List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura()
            .isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
                    "dd/MM/yyyy"),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // The assets tab passes its own pair of combo identifiers for notaries and municipalities.
        PAControladorUtils.controlProvinciaDocumento(
            getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES),
            getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES), listaNotarios, listaMunicipios,
            this.getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                .getPanelDatosEscritura(),
            getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
      }
    } else if (pce.getPropertyName().equals(DatosDocumento.Campos.COD_MUNICIPIO.nombre)) {
      // A municipality change narrows the notary list; the list is rebuilt with the new
      // municipality, which is already stored in the DTO.
      if (PanelHoja.TAB_CAUSANTE == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        List<Item> listaNotarios = getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // controlMunicipioDocumento updates the deceased tab's notary combo and panel.
        PAControladorUtils.controlMunicipioDocumento(getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS),
            listaNotarios,
            this.getJFrame().getPanelHoja().getPanelCausante().getPanelDatosDocumento(),
            getBindings().getDeclaracion().getDatosDocumento());
      } else if (PanelHoja.TAB_BIENES == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
        List<Item> listaNotarios = getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura()
            .isDocumentoNotarial()
            ? getModuloPASucesiones().leerNotarios(FechaUtils.getFechaDesdeString(
                    getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
                    "dd/MM/yyyy"),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio())
            : getModuloPASucesiones().getListaVacia();
        // The assets-tab counterpart, using the deed of the accumulated donations.
        PAControladorUtils.controlMunicipioDocumento(getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES),
            listaNotarios,
            this.getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                .getPanelDatosEscritura(),
            getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura());
      }
    } else if (pce.getPropertyName().equals(DatosDocumento.Campos.CODIGO_NOTARIO.nombre)) {
      // Choosing a notary fills in the notary's province and municipality and copies the notary's
      // name into the authority field, so the three stay consistent with the chosen code.
      final String nuevo = (String) pce.getNewValue();
      try {
        if (PanelHoja.TAB_CAUSANTE == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
          // nuevo codigo de notario -> actualizo todo
          if (StringUtils.isNotEmpty(nuevo)) {
            // The province is looked up from the notary code stored in the DTO together with the
            // parsed document date, not from the event value, so the DTO must already hold the new
            // code.
            String provincia = getModuloPASucesiones().getProvinciaNotario(FechaUtils.getFechaDesdeString(
                getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
                getBindings().getDeclaracion().getDatosDocumento().getCodigoNotario());
            // idxCodigo gives the position of that province code in the provinces list, and
            // selecting it drives the combo the same way a user selection would.
            this.getJFrame().getPanelCausante().getPanelDatosDocumento().getJcmbProvincia()
                .setSelectedIndex(getModuloPASucesiones().idxCodigo(Items660.ITEM_PROVINCIAS, provincia));
            // The municipality combo is refilled for the notary's province only when it already
            // has entries; an empty combo is left as it is before the selection below.
            if (this.getJFrame().getPanelCausante().getPanelDatosDocumento().getJcmbMunicipio()
                .getItemCount() > 0) {
              ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO);
              cba.setItems(getModuloPASucesiones().obtenerListaMunicipios(provincia));
            }
            // Municipality indexes are looked up in a list keyed by province, for example province
            // code "07" gives the key "Municipios-07".
            this.getJFrame().getPanelCausante().getPanelDatosDocumento().getJcmbMunicipio()
                .setSelectedIndex(
                    getModuloPASucesiones().idxCodigo("Municipios-" + provincia,
                        getModuloPASucesiones().getMunicipioNotario(FechaUtils.getFechaDesdeString(
                            getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(),
                            "dd/MM/yyyy"),
                            getBindings().getDeclaracion().getDatosDocumento().getCodigoNotario())));
            // Deferred so the combo changes above settle first; it then copies the selected
            // notary's text into the authority field and the DTO and moves focus there. A null
            // selection at that point would throw NullPointerException.
            SwingUtilities.invokeLater(new Runnable() {

              @Override
              public void run() {
                ControladorPropertyChange.this.getJFrame().getPanelHoja().getPanelCausante()
                    .getPanelDatosDocumento().getJtxfAutoridad()
                    .setText(ControladorPropertyChange.this.getJFrame().getPanelHoja().getPanelCausante()
                        .getPanelDatosDocumento().getJcmbNotario().getSelectedItem().toString());
                ControladorPropertyChange.this.getBindings().getDeclaracion().getDatosDocumento()
                    .setNotarioAutoridad(ControladorPropertyChange.this.getJFrame().getPanelHoja()
                        .getPanelCausante().getPanelDatosDocumento().getJcmbNotario().getSelectedItem()
                        .toString());
                ControladorPropertyChange.this.getJFrame().getPanelHoja().getPanelCausante()
                    .getPanelDatosDocumento().getJtxfAutoridad().requestFocus();
              }
            });
          } else {
            // A cleared notary code on the deceased tab also clears the stored authority, so no
            // stale notary name remains; on the assets tab a cleared code changes nothing here.
            getBindings().getDeclaracion().getDatosDocumento().setCodigoNotario("");
            getBindings().getDeclaracion().getDatosDocumento().setNotarioAutoridad("");
          }
        } else {
          // Every tab other than the deceased tab is treated as the assets tab and works on the
          // deed of the bound asset's accumulated donations.
          if (StringUtils.isNotEmpty(nuevo)) {
            // The province comes from the deed's notary code and document date, as in the
            // deceased-tab branch.
            String provincia = getModuloPASucesiones().getProvinciaNotario(
                FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones()
                    .getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"),
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario());
            this.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura()
                .getJcmbProvincia()
                .setSelectedIndex(getModuloPASucesiones().idxCodigo(Items660.ITEM_PROVINCIAS, provincia));
            // As above, the municipality combo is refilled only when it already has entries.
            if (this.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura()
                .getJcmbMunicipio().getItemCount() > 0) {
              ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES);
              cba.setItems(getModuloPASucesiones().obtenerListaMunicipios(provincia));
            }
            this.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura()
                .getJcmbMunicipio()
                .setSelectedIndex(
                    getModuloPASucesiones().idxCodigo("Municipios-" + provincia,
                        getModuloPASucesiones().getMunicipioNotario(
                            FechaUtils.getFechaDesdeString(getBindings().getBien()
                                .getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
                                "dd/MM/yyyy"),
                            getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura()
                                .getCodigoNotario())));
            // Deferred copy of the selected notary into the deed's authority field and DTO,
            // followed by a focus request, in the same order as the deceased-tab version.
            SwingUtilities.invokeLater(new Runnable() {

              @Override
              public void run() {
                ControladorPropertyChange.this.getJFrame().getPanelBienes().getPanelEdicionBienes()
                    .getPanelDatosEscritura().getJtxfAutoridad()
                    .setText(ControladorPropertyChange.this.getJFrame().getPanelBienes()
                        .getPanelEdicionBienes().getPanelDatosEscritura().getJcmbNotario()
                        .getSelectedItem().toString());
                ControladorPropertyChange.this.getBindings().getBien().getAcumulacionDonaciones()
                    .getDatosEscritura()
                    .setNotarioAutoridad(ControladorPropertyChange.this.getJFrame().getPanelBienes()
                        .getPanelEdicionBienes().getPanelDatosEscritura().getJcmbNotario()
                        .getSelectedItem().toString());
                ControladorPropertyChange.this.getJFrame().getPanelBienes().getPanelEdicionBienes()
                    .getPanelDatosEscritura().getJtxfAutoridad().requestFocus();
              }
            });
          }
        }
      } catch (ModeloComunException mce) {
        // Lookup failures in either tab are only logged; the combos keep whatever state they
        // reached before the exception.
        getLog().error("error fichero codigo notario:  " + mce.getMessage());
      }

    }
    // fin campos filtro
    else if (!StringUtils.isEmpty(pce.getPropertyName())
        && !pce.getPropertyName().equals(Direccion.Campos.COD_PAIS.nombre)) {
      if (pce.getPropertyName().equals(DatosPersonales.Campos.NIF.nombre)) {
        // The NIF decides whether natural-person fields apply, but only while the interested-party
        // tab is selected.
        String nuevo = (String) pce.getNewValue();
        if (PanelHoja.TAB_INTERESADO == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
          // An empty NIF counts as a natural person, so the natural-person fields stay enabled
          // while the user is still typing it.
          if (StringUtils.isEmpty(nuevo) || NifCifUtils.isPersonaFisica(nuevo)) {
            getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.TRUE);
            if (StringUtils.isEmpty(getBindings().getInteresado().getContribuyente().getTramo())) {
              // The tramo defaults to "1" only when it is empty, so a value the user already chose
              // is kept.
              getBindings().getInteresado().getContribuyente().setTramo("1");
            }
          } else if (!StringUtils.isEmpty(nuevo) && !NifCifUtils.isPersonaFisica(nuevo)) {
            // For a NIF that is not a natural person, the natural-person fields are disabled and
            // every dependent value (tramo, kinship, disability degree, prior wealth, birth date)
            // is cleared so no hidden values stay in the model.
            getJFrame().getPanelInteresados().setEnabledFisicaJuridica(Boolean.FALSE);
            getJFrame().getPanelInteresados().limpiarFisicaJuridica();
            getBindings().getInteresado().getContribuyente().setTramo("");
            getBindings().getInteresado().getContribuyente().setParentesco("");
            getBindings().getInteresado().getContribuyente().setGradoMinusvalia("");
            getBindings().getInteresado().getContribuyente().setPatrimonioPreexistente(null);
            getBindings().getInteresado().getContribuyente().getPersona().getDatosPersonales()
                .setFechaNacimiento("");
          }
          // Date masks are reapplied because the clearing above can leave the formatted date
          // fields out of step with the model.
          this.getPAModelo660Base().aplicaMascaraFechas(2);
        }
      } else if (pce.getPropertyName().equals(Contribuyente.Campos.PARENTESCO.nombre)) {
        // The kinship group is recomputed from the contributor as a whole whenever the kinship
        // changes, so later calculations see the new group.
        getBindings().getInteresado().getContribuyente()
            .setGrupoParentesco(getModuloPASucesiones()
                .getGrupoParentescoContribuyente(getBindings().getInteresado().getContribuyente()));
        // The cohabitation checkbox is enabled only when the calculations allow it; otherwise it
        // is disabled and also unticked so no disallowed value is kept.
        if (getCalculosModelo660().isConvivenciaCausanteCompatible(getBindings().getInteresado())) {
          this.getJFrame().getPanelInteresados().getPanelEdicionInteresados()
              .getJchkConvivenciaCausante().setEnabled(true);
        } else {
          this.getJFrame().getPanelInteresados().getPanelEdicionInteresados()
              .getJchkConvivenciaCausante().setEnabled(false);
          this.getJFrame().getPanelInteresados().getPanelEdicionInteresados()
              .getJchkConvivenciaCausante().setSelected(false);
        }

      } else if (pce.getPropertyName().equals(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre)) {
        // The prior-wealth value is cast to BigDecimal and used to recompute the contributor's
        // tramo.
        getBindings().getInteresado().getContribuyente().setTramo(getModuloPASucesiones()
            .getTramoPatrimonioContribuyente(
                (BigDecimal) getBindings().getInteresado().getContribuyente().getPatrimonioPreexistente()));
      } else if (pce.getPropertyName().equals(Reparto.Campos.CONCEPTO_ADQUISICION_TITULO.nombre)) {
        // For the succession title, any concept other than "US" or "UH" resets the title's
        // usufruct data through inicializaUsufructo with TI and disables and clears every usufruct
        // control.
        String nuevo = (String) pce.getNewValue();
        if (!"US".equals(nuevo) && !"UH".equals(nuevo)) {
          getBindings().getReparto().inicializaUsufructo(Reparto.TipoReparto.TI);
          getJFrame().getPanelReparto().setEnabledClaseUsufructoTituloSucesorio(Boolean.FALSE);
          getJFrame().getPanelReparto().limpiarClaseUsufructoTituloSucesorio();
          getJFrame().getPanelReparto().limpiarComponentesUsufructoTituloSucesorio(Boolean.TRUE);
          getJFrame().getPanelReparto().setEnabledTituloSucesorio(Boolean.FALSE);
        } else {
          getJFrame().getPanelReparto().setEnabledClaseUsufructoTituloSucesorio(Boolean.TRUE);
          // With "UH" a computed value from the module is written both to the text field and to
          // the binding, so the view and the model agree without waiting for a focus event.
          if ("UH".equals(nuevo)) {
            final String computo = Integer
                .toString(getModuloPASucesiones().getComputoDerechoUsoHabitacionReparto());
            getJFrame().getPanelReparto()
                .getJtxfComputoDerechoUsoHabitacionUsufructoTitulo().setText(computo);
            getBindings().getReparto().setComputoDerechoUsoHabitacionTitulo(computo);
          } else {
            // With "US" the usufruct controls are enabled but their old contents are cleared.
            getJFrame().getPanelReparto()
                .limpiarComponentesUsufructoTituloSucesorio(Boolean.TRUE);
          }
        }
        // When the two distributions are set to be equal, the title panel is copied into the
        // adjudication panel after every title change.
        if (getBindings().getReparto().getRepartosIgualados()) {
          this.getPAModelo660Base().igualarRepartoPanelTituloPanelAdjudicacion();
        }
      } else if (pce.getPropertyName()
          .equals(Reparto.Campos.CONCEPTO_ADQUISICION_ADJUDICACION.nombre)) {
        // The adjudication side mirrors the title side, but with a different condition.
        String nuevo = (String) pce.getNewValue();
        // Because && binds tighter than ||, the disabling path runs when the concept is neither
        // "US" nor "UH" or when the equalise checkbox is ticked; for example "US" with the box
        // ticked still disables and resets the adjudication usufruct.
        if (!"US".equals(nuevo) && !"UH".equals(nuevo)
            || getJFrame().getPanelReparto().getJchkIgualarRepartos().isSelected()) {
          getJFrame().getPanelReparto().setEnabledClaseUsufructoAdjudicacion(Boolean.FALSE);
          getJFrame().getPanelReparto().limpiarClaseUsufructoAdjudicacion();
          getJFrame().getPanelReparto().setEnabledAdjudicacion(Boolean.FALSE);
          getJFrame().getPanelReparto().limpiarComponentesUsufructoAdjudicacion(Boolean.TRUE);
          // The adjudication usufruct data are reset with AD only after the panel has been
          // cleared, in the reverse order of the title branch.
          getBindings().getReparto().inicializaUsufructo(Reparto.TipoReparto.AD);
        } else {
          getJFrame().getPanelReparto().setEnabledClaseUsufructoAdjudicacion(Boolean.TRUE);
          if ("UH".equals(nuevo)) {
            final String computo = Integer
                .toString(getModuloPASucesiones().getComputoDerechoUsoHabitacionReparto());
            getJFrame().getPanelReparto()
                .getJtxfComputoDerechoUsoHabitacionUsufructoAdjudicacion().setText(computo);
            getBindings().getReparto().setComputoDerechoUsoHabitacionAdjudicacion(computo);
          } else {
            getJFrame().getPanelReparto()
                .limpiarComponentesUsufructoAdjudicacion(Boolean.TRUE);
          }
        }
      } else if (pce.getPropertyName().equals(Reparto.Campos.CLASE_USUFRUCTO_TITULO.nombre)) {
        // For the title's usufruct class, "V" disables the duration controls and clears the
        // duration in both the field and the model; any other non-empty class enables them.
        String nuevo = (String) pce.getNewValue();
        if (StringUtils.isNotEmpty(nuevo)) {
          if ("V".equals(nuevo)) {
            getJFrame().getPanelReparto()
                .setEnabledComponentesUsufructoTituloSucesorio(Boolean.FALSE);
            getJFrame().getPanelReparto().getJtxfDuracionUsufructoTituloSucesorio().setText("");
            getBindings().getReparto().setDuracionTitulo("");
          } else {
            getJFrame().getPanelReparto()
                .setEnabledComponentesUsufructoTituloSucesorio(Boolean.TRUE);
          }
          // The usufruct computo is recomputed from all interested parties, the distribution's
          // NIF, the class and the duration, then written to both the field and the binding.
          final String computo = Integer.toString(getModuloPASucesiones().getComputoReparto(
              getBindings().getDeclaracion().getInteresados(),
              getBindings().getReparto().getNifInteresado(),
              getBindings().getReparto().getClaseUsufructoTitulo(),
              getBindings().getReparto().getDuracionTitulo()));
          getJFrame().getPanelReparto().getJtxfComputoUsufructoTitulo().setText(computo);
          getBindings().getReparto().setComputoTitulo(computo);
        } else {
          // A cleared class also clears the duration and computo in the model, not only in the
          // panel.
          getBindings().getReparto().setDuracionTitulo("");
          getBindings().getReparto().setComputoTitulo("");
          getJFrame().getPanelReparto()
              .setEnabledComponentesUsufructoTituloSucesorio(Boolean.FALSE);
          getJFrame().getPanelReparto()
              .limpiarComponentesUsufructoTituloSucesorio(Boolean.FALSE);
        }
        // The equalised adjudication panel is refreshed after the title values change.
        if (getBindings().getReparto().getRepartosIgualados()) {
          this.getPAModelo660Base().igualarRepartoPanelTituloPanelAdjudicacion();
        }
      } else if (pce.getPropertyName().equals(Reparto.Campos.CLASE_USUFRUCTO_ADJUDICACION.nombre)) {
        String nuevo = (String) pce.getNewValue();
        // While the distributions are equalised, adjudication class changes are ignored, since the
        // adjudication side is driven from the title side.
        if (!getBindings().getReparto().getRepartosIgualados()) {
          if (StringUtils.isNotEmpty(nuevo)) {
            if ("V".equals(nuevo)) {
              getJFrame().getPanelReparto()
                  .setEnabledComponentesUsufructoAdjudicacion(Boolean.FALSE);
              getJFrame().getPanelReparto().getJtxfDuracionUsufructoAdjudicacion().setText("");
              getBindings().getReparto().setDuracionAdjudicacion("");
            } else {
              // The adjudication controls are enabled only if the equalise checkbox is not ticked.
              if (!getJFrame().getPanelReparto().getJchkIgualarRepartos().isSelected())
                getJFrame().getPanelReparto()
                    .setEnabledComponentesUsufructoAdjudicacion(Boolean.TRUE);
            }
            // comprobar si se igualo el reparto
            if (!getBindings().getReparto().getRepartosIgualados()) {
              // The computo uses the adjudication class and duration and the same party list and
              // NIF as the title calculation.
              final String computo = Integer.toString(getModuloPASucesiones().getComputoReparto(
                  getBindings().getDeclaracion().getInteresados(),
                  getBindings().getReparto().getNifInteresado(),
                  getBindings().getReparto().getClaseUsufructoAdjudicacion(),
                  getBindings().getReparto().getDuracionAdjudicacion()));
              getJFrame().getPanelReparto().getJtxfComputoUsufructoAdjudicacion().setText(computo);
              getBindings().getReparto().setComputoAdjudicacion(computo);
            }
          } else {
            // A cleared adjudication class disables and clears its controls but leaves the model's
            // duration and computo as they are.
            getJFrame().getPanelReparto()
                .setEnabledComponentesUsufructoAdjudicacion(Boolean.FALSE);
            getJFrame().getPanelReparto()
                .limpiarComponentesUsufructoAdjudicacion(Boolean.FALSE);
          }
        }
      } else if (pce.getPropertyName().equals(Reparto.Campos.DURACION_TITULO.nombre)) {
        // Only a non-empty title duration triggers a recalculation; clearing the duration leaves
        // the previous computo in place.
        if (StringUtils.isNotEmpty((String) pce.getNewValue())) {
          // The recalculation is deferred and reads the duration from the binding when it runs,
          // then copies the result to the equalised adjudication panel if needed.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              final String computo = Integer.toString(getModuloPASucesiones().getComputoReparto(
                  getBindings().getDeclaracion().getInteresados(),
                  getBindings().getReparto().getNifInteresado(),
                  getBindings().getReparto().getClaseUsufructoTitulo(),
                  getBindings().getReparto().getDuracionTitulo()));
              getJFrame().getPanelReparto().getJtxfComputoUsufructoTitulo().setText(computo);
              getBindings().getReparto().setComputoTitulo(computo);
              if (getBindings().getReparto().getRepartosIgualados()) {
                getPAModelo660Base().igualarRepartoPanelTituloPanelAdjudicacion();
              }
            }
          });
        }
      } else if (pce.getPropertyName().equals(Reparto.Campos.DURACION_ADJUDICACION.nombre)) {
        // Adjudication duration changes are ignored while the distributions are equalised;
        // otherwise a non-empty duration recomputes the adjudication computo immediately.
        if (!getBindings().getReparto().getRepartosIgualados()) {
          if (StringUtils.isNotEmpty((String) pce.getNewValue())) {
            // comprobar si se igualo el reparto
            if (!getBindings().getReparto().getRepartosIgualados()) {
              // Same calculation as for the class change, taking the duration from the binding.
              final String computo = Integer.toString(getModuloPASucesiones().getComputoReparto(
                  getBindings().getDeclaracion().getInteresados(),
                  getBindings().getReparto().getNifInteresado(),
                  getBindings().getReparto().getClaseUsufructoAdjudicacion(),
                  getBindings().getReparto().getDuracionAdjudicacion()));
              getJFrame().getPanelReparto().getJtxfComputoUsufructoAdjudicacion().setText(computo);
              getBindings().getReparto().setComputoAdjudicacion(computo);
            }

          }
        }
      } else if (pce.getPropertyName().equals(Carga.Campos.DESCRIPCION_CARGA.nombre)
          || pce.getPropertyName().equals(Carga.Campos.VALOR_TOTAL_CARGA.nombre)
          || pce.getPropertyName().equals(Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre)) {
        // cambio en el panel de cargas
        getPAModelo660Base().setHayCambioCarga(true);
      } else if (pce.getPropertyName().equals(Bien.Campos.GRUPO_BIEN.nombre)) {
        String nuevo = (String) pce.getNewValue();
        // Switching from one non-empty asset group clears the edit panel first, so no fields of
        // the old group are carried into the new asset.
        if (StringUtils.isNotEmpty((String) pce.getOldValue())) {
          this.getJFrame().getPanelBienes().getPanelEdicionBienes().limpiarPanelEdicion();
        }
        // An empty group skips creation and restores the assets panel instead.
        if (StringUtils.isNotEmpty(nuevo)) {
          // un bien C2 requiere un bien C1 previo y solo puede haber un ajuar
          if ((Bien.GrupoBien.C2R.toString().equals(nuevo) || Bien.GrupoBien.C2U.toString().equals(nuevo))
              && !getBindings().getDeclaracion().existeBienGrupoC1() || Bien.GrupoBien.J.toString().equals(nuevo)
                  && getModuloPASucesiones().isBienRepetido(getBindings().getDeclaracion().getBienes(), null,
                      Bien.GrupoBien.J.value())) {
            // A final copy of the group is needed for the anonymous Runnable below.
            final String grupo = nuevo;
            // The rejection is shown after the current event; the deferred task then clears the
            // group in the binding and deselects the group combo, which fires this listener again
            // with an empty group.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                if (Bien.GrupoBien.J.value().equals(grupo))
                  JOptionPane.showMessageDialog(ControladorPropertyChange.this.getJFrame(),
                      "Ya existe un ajuar en la declaración");
                else
                  JOptionPane.showMessageDialog(ControladorPropertyChange.this.getJFrame(),
                      "No se puede añadir un bien afecto C2 hasta incluir un bien C1 en la declaración");
                ControladorPropertyChange.this.getBindings().getBien().setGrupoBien("");
                ControladorPropertyChange.this.getJFrame().getPanelBienes().getJcmbGrupoBienes()
                    .setSelectedIndex(-1);
              }
            });
          } else {
            // Group J reuses the module's ajuar built from the declaration; any other group gets a
            // new asset from Bien.GrupoBien.valueOf, which throws IllegalArgumentException for a
            // name that is not a constant.
            if (Bien.GrupoBien.J.value().equals(nuevo)) {
              getBindings()
                  .setBien(getModuloPASucesiones().getAjuar(getBindings().getDeclaracion()));
            } else {
              getBindings().setBien(
                  getModuloPASucesiones().crearNuevoBien(Bien.GrupoBien.valueOf(nuevo)));
            }
            // The editor panel is rebuilt for the new asset and group before the C2 specific steps
            // below.
            this.getPAModelo660Base().actualizaPanelEditorBienes(getBindings().getBien(),
                nuevo, true, false);
            // The group is read back from the panel, not from the event, after the editor update.
            if (Bien.GrupoBien.C2U.equals(getJFrame().getPanelBienes().getGrupoBienSeleccionado())
                || Bien.GrupoBien.C2R
                    .equals(getJFrame().getPanelBienes().getGrupoBienSeleccionado())) {
              // C2U uses the urban-property business-activity combo and C2R the rural one.
              final ComboBoxAdapter cba = Bien.GrupoBien.C2U
                  .equals(getJFrame().getPanelBienes().getGrupoBienSeleccionado())
                      ? getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_BIENES_ACTIVIDAD_EMPRESARIAL_INMUEBLE_URBANO)
                      : getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_BIENES_ACTIVIDAD_EMPRESARIAL_INMUEBLE_RUSTICO);

              // Deferred: the chosen combo is filled with the business activities read from the
              // declaration's assets, and the reduction, exemption and surcharge panels are
              // disabled for these groups.
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  cba.setItems(getModuloPASucesiones().leerBienesActividadesEmpresariales(
                      getBindings().getDeclaracion().getBienes()));
                  ControladorPropertyChange.this.getJFrame().getPanelBienes()
                      .getPanelEdicionBienes().getPanelReduccion().setEnabled(false);
                  ControladorPropertyChange.this.getJFrame().getPanelBienes()
                      .getPanelEdicionBienes().getPanelExencion().setEnabled(false);
                  ControladorPropertyChange.this.getJFrame().getPanelBienes()
                      .getPanelEdicionBienes().getPanelSobreimposicion().setEnabled(false);
                }
              });

            }
          }
        } else {
          // sin grupo de bien: se restablece el panel de bienes
          this.getPAModelo660Base().restablecerPanelBienes();
        }

      } else if (pce.getPropertyName().equals(Bien.Campos.TIPO_BIEN.nombre)) {
        // The asset type is handled only for groups N and O, read from the panel's selected group;
        // other groups ignore it here.
        String nuevo = (String) pce.getNewValue();
        if (Bien.GrupoBien.N.equals(getJFrame().getPanelBienes().getGrupoBienSeleccionado())) {
          final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_BENEFICIARIO_SEGURO_INTERESADOS);
          final ComboBoxAdapter cbaTipoPrestacion = getBindings()
              .getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_TIPOS_PRESTACION);
          // For group N, an empty type disables the bonus and insurance panels, clears the
          // insurance panel, and empties the beneficiary and benefit-type combos on the event
          // thread.
          if (StringUtils.isEmpty(nuevo)) {
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
                .setEnabled(false);
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
                .limpiarPanel(true);
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                cba.setItems(getModuloPASucesiones().getListaVacia());
                cbaTipoPrestacion.setItems(getModuloPASucesiones().getListaVacia());
              }
            });
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
                .setEnabled(false);
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
                .habilitaContratante(false);
          }
          // This check also runs after the empty case; an empty type is not SC, so the contractor
          // text is cleared and disabled again.
          if (SeguroVida.TipoSeguro.SC.value().equals(nuevo)) {
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
                .habilitaContratante(true);
          } else {
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
                .limpiarTextoContratante();
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
                .habilitaContratante(false);
          }
        } else if (Bien.GrupoBien.O.equals(getJFrame().getPanelBienes().getGrupoBienSeleccionado())) {
          // For group O, only type "BI" enables the document type and the cadastral reference; any
          // other type clears the reference and the deed panel and disables both.
          if ("BI".equals(nuevo)) {
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura()
                .habilitaTipoDocumento(true);
            getJFrame().getPanelBienes().getPanelEdicionBienes()
                .getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(true);
          } else {
            getJFrame().getPanelBienes().getPanelEdicionBienes()
                .getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(false);
            getJFrame().getPanelBienes().getPanelEdicionBienes()
                .getPanelAcumulacionDonaciones().getJtxfReferenciaCatastral().setText("");
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura()
                .setEnabled(false);
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura()
                .habilitaTipoDocumento(false);
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosEscritura()
                .limpiar();
          }
        }
      } else if (pce.getPropertyName()
          .equals(ActividadEmpresarialProfesional.Campos.EPIGRAFE_IAE.nombre)) {
        // newValue().toString() is called directly, so a null epigraph would throw
        // NullPointerException before the empty check.
        if (StringUtils.isNotEmpty(pce.getNewValue().toString())) {
          try {
            // The epigraph description is read from the general-regime epigraph list and cut to
            // the size of the asset description field; for example, with a size of 10, a
            // 25-character description keeps only its first 10 characters.
            String descripcion = getModuloPASucesiones().getLectorItemsWrapper()
                .obtenerDescripcion(Items660.ITEM_EPIGRAFES_REGIMEN_GENERAL,
                    pce.getNewValue().toString());
            descripcion = StringUtils.left(descripcion,
                Bien.Campos.DESCRIPCION_BIEN.tamano);
            getJFrame().getPanelBienes().getPanelEdicionBienes()
                .getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.C1).getJtxfDescripcionBien()
                .setText(descripcion);
          } catch (ModeloComunException e) {
            // If the lookup fails, only the model's description is cleared; the text field keeps
            // its current text.
            getBindings().getBien().setDescripcionBien("");
          }

        } else {
          // An empty epigraph clears both the description field and the model value.
          getJFrame().getPanelBienes().getPanelEdicionBienes()
              .getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.C1).getJtxfDescripcionBien()
              .setText("");
          getBindings().getBien().setDescripcionBien("");
        }
      } else if (getBindings().getBien().isBienAjuarDomestico()) {
        // A change in cadastral value or in the contributor's estimate recalculates the ajuar
        // data.
        if (pce.getPropertyName().equals(Bien.Campos.VALOR_CATASTRAL.nombre)
            || pce.getPropertyName().equals(AjuarDomestico.Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre)) {
          getModuloPASucesiones().actualizarDatosAjuar(getBindings().getBien());
        }
        // A null calculation base rebuilds the ajuar from the declaration; any other value
        // triggers the full recalculation of the current one.
        if (pce.getPropertyName().equals(AjuarDomestico.Campos.BASE_CALCULO.nombre)) {
          if (pce.getNewValue() == null) {
            getBindings().setBien(getModuloPASucesiones().getAjuar(getBindings().getDeclaracion()));
          } else {
            getModuloPASucesiones().actualizarDatosAjuarCompleto(getBindings().getBien());
          }
        }
      } else if (pce.getPropertyName().equals(SeguroVida.Campos.BENEFICIARIO.nombre)) {
        // The transitional-regime radio is selected when the module finds a qualifying policy for
        // the new beneficiary; the general radio is then unselected.
        if (getModuloPASucesiones().existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(
            getBindings().getDeclaracion(), (String) pce.getNewValue(), false)) {
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegGeneral().setSelected(false);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(true);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(true);
        } else if (getBindings().getBien().getSeguroVida().isFechaRDT4()) {
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(true);
        } else {
          // Otherwise the transitional option is unselected and disabled and the general regime is
          // selected, so one of the two radios always ends up selected on this path.
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(false);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(false);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegGeneral().setSelected(true);
        }
      } else if (pce.getPropertyName().equals(SeguroVida.Campos.TIPO_PRESTACION.nombre)) {
        String nuevo = (String) pce.getNewValue();
        // Only benefit type "RT" enables the duration field.
        if ("RT".equals(nuevo)) {
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
              .habilitaDuracion(true);
        } else {
          // For any other type the duration is cleared and disabled.
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
              .limpiarTextoDuracion();
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelSeguroVida()
              .habilitaDuracion(false);
          // se notifica la perdida de foco a los listeners del campo duracion
          JTextField jtxfDuracion = getJFrame().getPanelBienes().getPanelEdicionBienes()
              .getPanelSeguroVida().getJtxfDuracion();
          // A synthetic FOCUS_LOST event is sent to each focus listener of the duration field, so
          // their focus-lost handling runs on the cleared text even though the field never had
          // focus.
          FocusEvent fe = new FocusEvent(jtxfDuracion, FocusEvent.FOCUS_LOST);
          for (FocusListener fl : jtxfDuracion.getFocusListeners()) {
            fl.focusLost(fe);
          }
        }
      } else if (pce.getPropertyName().equals(Reduccion.Campos.CONCEPTO_REDUCCION.nombre)) {
        String nuevo = (String) pce.getNewValue();
        // The reduction base and percentage are reset on every concept change, so no figure from
        // the previous concept carries over.
        getBindings().getBien().getReduccion().setBaseReduccion(null);
        getBindings().getBien().getReduccion().setPorcentajeReduccion(null);
        // An empty concept just shows the general reduction panel, leaving the percentage null.
        if (StringUtils.isEmpty(nuevo)) {
          getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelReduccionGeneral(true);
        } else if (Reduccion.ConceptoReduccion.EA.value().equals(nuevo)
            || Reduccion.ConceptoReduccion.FR.value().equals(nuevo)) {
          // EA loads the agrarian subconcept list and FR the forestal one into the subconcept
          // combo, and the label is set to match.
          final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo660Base.IDENTIFICACION_COMBO_SUBCONCEPTO_REDUCCION);
          List<Item> sublista = Reduccion.ConceptoReduccion.EA.value().equals(nuevo)
              ? getModuloPASucesiones().getItemsConceptoReduccionAgraria()
              : getModuloPASucesiones().getItemsConceptoReduccionForestal();
          // The list is loaded on the event thread after this event finishes.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              cba.setItems(sublista);
            }
          });
          getJFrame().getPanelBienes().getPanelEdicionBienes()
              .setVisiblePanelSubconceptoReduccion(true);
          // This selection happens before the deferred setItems above runs, so it applies to the
          // items the combo holds at this moment.
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelReduccion()
              .getJcmbSubconceptoReduccion().setSelectedIndex(0);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelReduccion()
              .getJlblSubconceptoReduccion()
              .setText(Reduccion.ConceptoReduccion.EA.value().equals(nuevo) ? PanelReduccion.TITULO_SUBCONCEPTO_EXPLOTACIONES_AGRARIAS
                  : PanelReduccion.TITULO_SUBCONCEPTO_FINCAS_RUSTICAS_FORESTALES);
        } else {
          // For any other concept the percentage comes straight from the module, based on the
          // reduction as it now stands.
          getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelReduccionGeneral(true);
          getBindings().getBien().getReduccion().setPorcentajeReduccion(getModuloPASucesiones()
              .getPorcentajeReduccion(getBindings().getBien().getReduccion()));
        }
      } else if (pce.getPropertyName().equals(Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre)) {
        ((JLabel) getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelReduccion()
            .getJcmbSubconceptoReduccion().getRenderer())
                .setHorizontalAlignment(SwingConstants.LEFT);
        // A new subconcept recalculates the percentage; the renderer's alignment is also reset to
        // left.
        getBindings().getBien().getReduccion().setPorcentajeReduccion(getModuloPASucesiones()
            .getPorcentajeReduccion(getBindings().getBien().getReduccion()));
      } else if (pce.getPropertyName().equals(Exencion.Campos.TIPO_EXENCION.nombre)) {
        String nuevo = (String) pce.getNewValue();
        // Clearing the exemption type clears the whole exemption panel; a non-empty type changes
        // nothing here.
        if (StringUtils.isEmpty(nuevo)) {
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelExencion().limpiarPanel();
        }
      } else if (pce.getPropertyName().equals(Reparto.Campos.ASIGNACION_TITULO.nombre)) {
        // In percentage mode the title assignment is reformatted by the module in a deferred task,
        // which writes it back to both the model and the text field.
        if (getBindings().getReparto().isAsignacionPorcentaje(Reparto.TipoReparto.TI)) {
          final String nuevo = (String) pce.getNewValue();
          // Tasks passed to invokeLater run in the order posted, so in percentage mode this runs
          // before the task below and the equalised copy may happen twice.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              getBindings().getReparto()
                  .setAsignacionTitulo(getModuloPASucesiones().getAsignacionPorcentaje(nuevo));
              getJFrame().getPanelReparto().getJtxfAsignacionTitulo().setText(getBindings()
                  .getReparto().getAsignacionTitulo());
              if (getBindings().getReparto().getRepartosIgualados()) {
                getPAModelo660Base().igualarRepartoPanelTituloPanelAdjudicacion();
              }
            }
          });
        }
        // The equalised adjudication panel is refreshed after every title assignment change, in
        // percentage mode or not.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            if (getBindings().getReparto().getRepartosIgualados()) {
              getPAModelo660Base().igualarRepartoPanelTituloPanelAdjudicacion();
            }
          }
        });
      } else if (pce.getPropertyName().equals(Reparto.Campos.ASIGNACION_ADJUDICACION.nombre)) {
        // The adjudication assignment is reformatted the same way in percentage mode, without any
        // equalising step.
        if (getBindings().getReparto().isAsignacionPorcentaje(Reparto.TipoReparto.AD)) {
          final String nuevo = (String) pce.getNewValue();
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              getBindings().getReparto().setAsignacionAdjudicacion(
                  getModuloPASucesiones().getAsignacionPorcentaje(nuevo));
              getJFrame().getPanelReparto().getJtxfAsignacionAdjudicacion().setText(getBindings()
                  .getReparto().getAsignacionAdjudicacion());
            }
          });
        }
      } else if (pce.getPropertyName().equals(DatosLiquidacion660.Campos660.LIQUIDACION_PARCIAL.nombre)) {
        try {
          // A partial-liquidation change fills the selected party's 660 liquidation from the 650
          // liquidator data before the panel is refreshed; failures are logged with the full stack
          // trace and the panel is left as it was.
          getModuloPASucesiones()
              .completarDatosLiquidacion660ConLiquidador650Interesado(
                  getBindings().getDeclaracion(), getBindings().getInteresadoLiquidacion());
          getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
        } catch (ModeloComunException e) {
          getLog().fatal("No se ha podido actualizar la liquidación por cambio en liquidación parcial: "
              + ExceptionUtils.getFullStackTrace(e));
        }
      } else if (pce.getPropertyName().equals(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre)) {
        // A change in late-payment interest is checked against the filing date by the base.
        getPAModelo660Base()
            .comprobarInteresesDemoraFechaPresentacion(getBindings().getInteresadoLiquidacion()
                .getDatosLiquidacion660());
      } else if (pce.getPropertyName()
          .equals(DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre)) {
        try {
          // A change in the supplementary amount paid recalculates the party's liquidation and
          // refreshes its panel.
          getModuloPASucesiones()
              .actualizarDatosLiquidacion660Interesado(getBindings().getInteresadoLiquidacion());
          getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
        } catch (ModeloComunException e) {
          getLog().fatal("No se ha podido actualizar la cuota complementaria de la liquidación: "
              + ExceptionUtils.getFullStackTrace(e));
        }
      } else if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre)) {
        // The supplementary date mask is reapplied with the new text.
        SwingUtils
            .aplicaMascara(
                getJFrame().getPanelHoja().getPanelLiquidaciones().getPanelEdicionLiquidaciones()
                    .getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(),
                (String) pce.getNewValue());
      } else if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre)) {
        // The prescribed checkbox is updated before the recalculation, and only from the party's
        // current data.
        actualizarPrescritoLiquidacion660(getBindings().getInteresadoLiquidacion());
        try {
          // The party's liquidation is then recalculated and its panel refreshed; on failure only
          // a fatal log entry is written.
          getModuloPASucesiones()
              .actualizarDatosLiquidacion660Interesado(getBindings().getInteresadoLiquidacion());
          getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
        } catch (ModeloComunException e) {
          getLog().fatal(
              "No se han podido actualizar los intereses de demora de la liquidación - fecha fin plazo: "
                  + ExceptionUtils.getFullStackTrace(e));
        }
      } else if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre)) {
        // A filing-date change follows the same two steps as the end-of-period date.
        actualizarPrescritoLiquidacion660(getBindings().getInteresadoLiquidacion());
        try {
          getModuloPASucesiones()
              .actualizarDatosLiquidacion660Interesado(getBindings().getInteresadoLiquidacion());
          getPAModelo660Base().actualizarPanelLiquidacion660(getBindings().getInteresadoLiquidacion());
        } catch (ModeloComunException mce) {
          getLog().fatal("No se han podido actualizar los intereses de demora de la liquidación fecha presentación: "
              + ExceptionUtils.getFullStackTrace(mce));
        }
      } else if (pce.getPropertyName().equals(DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre)) {
        // The accrual date is copied from the date of death only when the party has no NIF yet or
        // has no valid accrual date, so a valid date already entered for a known party is kept.
        if (StringUtils
            .isEmpty(getBindings().getInteresado().getContribuyente().getPersona().getDatosPersonales()
                .getNif())
            || !PAValidacionUtils
                .existeFecha(getBindings().getInteresado().getContribuyente().getFechaDevengo())) {
          getBindings().getInteresado().getContribuyente()
              .setFechaDevengo((String) pce.getNewValue());
        }
        // Both the date of death and the party's birth date masks are reapplied from the model.
        SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelCausante()
            .getPanelDatosCausante().getJtxfFechaFallecimiento(),
            getBindings().getDeclaracion().getCausante().getDatosPersonales().getFechaFallecimiento());
        SwingUtils.aplicaMascara(getJFrame().getPanelInteresados().getPanelEdicionInteresados()
            .getJtxfFechaNacimiento(),
            getBindings().getInteresado().getContribuyente().getPersona().getDatosPersonales()
                .getFechaNacimiento());
      } else if (pce.getPropertyName().equals(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre)) {
        SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelCausante()
            .getPanelDatosDocumento().getJtxfFechaDocumento(),
            getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento());
      } else if (pce.getPropertyName().equals(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre)) {
        // The birth date change reapplies the mask and recomputes the kinship group, which may
        // depend on it.
        SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelInteresados()
                .getPanelEdicionInteresados().getJtxfFechaNacimiento(),
            getBindings().getInteresado().getContribuyente().getPersona().getDatosPersonales()
                .getFechaNacimiento());
        getBindings().getInteresado().getContribuyente().setGrupoParentesco(
            getModuloPASucesiones().getGrupoParentescoContribuyente(
                getBindings().getInteresado().getContribuyente()));
        // An invalid birth date is cleared in the model; a valid one has its mask applied again.
        if (!PAValidacionUtils.existeFecha(getBindings().getInteresado().getContribuyente()
            .getPersona().getDatosPersonales().getFechaNacimiento())) {
          getBindings().getInteresado().getContribuyente().getPersona().getDatosPersonales()
              .setFechaNacimiento("");
        } else {
          SwingUtils.aplicaMascara(
              getJFrame().getPanelInteresados().getPanelEdicionInteresados()
                  .getJtxfFechaNacimiento(),
              getBindings().getInteresado().getContribuyente().getPersona().getDatosPersonales()
                  .getFechaNacimiento());
        }
        // The cohabitation checkbox follows the same rule as for a kinship change: disabled and
        // unticked when the calculations do not allow it.
        if (getCalculosModelo660().isConvivenciaCausanteCompatible(getBindings().getInteresado())) {
          this.getJFrame().getPanelInteresados().getPanelEdicionInteresados()
              .getJchkConvivenciaCausante().setEnabled(true);
        } else {
          this.getJFrame().getPanelInteresados().getPanelEdicionInteresados()
              .getJchkConvivenciaCausante().setEnabled(false);
          this.getJFrame().getPanelInteresados().getPanelEdicionInteresados()
              .getJchkConvivenciaCausante().setSelected(false);
        }
      } else if (pce.getPropertyName().equals(Contribuyente.Campos.FECHA_DEVENGO.nombre)) {
        // A new accrual date reapplies its mask and recomputes the kinship group.
        SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelInteresados()
            .getPanelEdicionInteresados().getJtxfFechaDevengo(),
            getBindings().getInteresado().getContribuyente().getFechaDevengo());
        getBindings().getInteresado().getContribuyente().setGrupoParentesco(
            getModuloPASucesiones().getGrupoParentescoContribuyente(
                getBindings().getInteresado().getContribuyente()));
      } else if (pce.getPropertyName()
          .equals(SobreimposicionDecenal.Campos.FECHA_TRANSMISION_ANTERIOR.nombre)) {
        // The field mask is reapplied from the new text.
        SwingUtils.aplicaMascara(getJFrame().getPanelBienes().getPanelEdicionBienes()
            .getPanelSobreimposicion().getJtxfFechaTransmisionAnterior(), (String) pce.getNewValue());
      } else if (pce.getPropertyName().equals(SeguroVida.Campos.FECHA_CONTRATACION.nombre)) {
        // After masking the contract date, the transitional regime is re-evaluated for the asset
        // selected in the list, or null when none is selected.
        SwingUtils.aplicaMascara(getJFrame().getPanelBienes().getPanelEdicionBienes()
            .getPanelSeguroVida().getJtxfFechaContratacion(), (String) pce.getNewValue());
        SeguroVida seguroVidaRelacionBienes = getJFrame().getPanelBienes().getBienSeleccionado() != null
            ? getJFrame().getPanelBienes().getBienSeleccionado().getSeguroVida()
            : null;
        // The three outcomes match the beneficiary branch above: select transitional, only enable
        // it, or fall back to the general regime.
        if (getModuloPASucesiones().existeSeguroVidaRegimenTransitorioBeneficiario(
            getBindings().getDeclaracion(), seguroVidaRelacionBienes)) {
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegGeneral().setSelected(false);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(true);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(true);
        } else if (getBindings().getBien().getSeguroVida().isFechaRDT4()) {
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(true);
        } else {
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(false);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(false);
          getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelBonificaciones()
              .getJradioRegGeneral().setSelected(true);
        }
      } else if (pce.getPropertyName()
          .equals(VehiculoEmbarcacionAeronave.Campos.FECHA_PRIMERA_MATRICULACION.nombre)) {
        // Mask reapplied from the new registration date.
        SwingUtils.aplicaMascara(getJFrame().getPanelBienes().getPanelEdicionBienes()
            .getPanelVehiculoEmbarcacionAeronave().getJtxfFechaPrimeraMatriculacion(),
            (String) pce.getNewValue());
      } else if (pce.getPropertyName().equals(Bien.Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre)) {
        // The successive-usufruct date mask is applied to a field of the distribution panel.
        SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelReparto().getJtxfFechaNacimiento(),
            (String) pce.getNewValue());

      } else if (pce.getPropertyName().equals(DatosLiquidacion.Campos.FORMA_PAGO.nombre)) {
        // The payment method decides whether an IBAN is needed; when it is not, the stored IBAN is
        // reset and the field cleared so no unused account data stay in the model.
        String nuevo = (String) pce.getNewValue();
        boolean isRequeridoIban = PASucesionesUtils.isRequeridoCodigoIban(nuevo);
        getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso()
            .setIbanEnabled(isRequeridoIban);
        if (!isRequeridoIban) {
          getBindings().getInteresadoLiquidacion().getDatosLiquidacion660().getIbanIngreso()
              .inicializa();
          getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso()
              .limpiarCodigoIban();
        }
        // Only methods "4" and "5" show the instalment button.
        if ("4".equals(nuevo) || "5".equals(nuevo)) {
          getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones()
              .getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(true);
        } else {
          getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones()
              .getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);
        }
      }
    } else {
      // codigo pais
      String nuevo = (String) pce.getNewValue();
      // With an empty country, only the representative tab gets "ES" written back into the model;
      // other tabs keep the empty value.
      if (StringUtils.isEmpty(nuevo)) {
        if (PanelHoja.TAB_REPRESENTANTE == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
          getBindings().getDeclaracion().getRepresentante().getDireccion().setCodPais("ES");
        }
      } else {
        // A non-empty country enables province, municipality and postal-code fields only for "ES",
        // and the module resets the address for the new country.
        if (PanelHoja.TAB_REPRESENTANTE == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
          getJFrame().getPanelHoja().getPanelRepresentante().setEnabledProvinciaMunicipioCodPostal(
              "ES".equals(nuevo));
          getModuloPASucesiones().resetearDireccionPais(
              getBindings().getDeclaracion().getRepresentante().getDireccion());
        } else if (PanelHoja.TAB_INTERESADO == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
          getJFrame().getPanelHoja().getPanelInteresados().setEnabledProvinciaMunicipioCodPostal(
              "ES".equals(nuevo));
          getModuloPASucesiones().resetearDireccionPais(
              getBindings().getInteresado().getContribuyente().getPersona().getDireccion());
        } else if (PanelHoja.TAB_BIENES == this.getJFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
          // Enum.valueOf needs the bound asset's group to name a constant; an empty or unknown
          // name throws IllegalArgumentException here.
          switch (Bien.GrupoBien.valueOf(getBindings().getBien().getGrupoBien())) {
            case A:
              getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                  .setEnabledProvinciaMunicipioCodPostalInmuebleUrbano(
                      "ES".equals(nuevo));
              getModuloPASucesiones()
                  .resetearDireccionPais(getBindings().getBien().getInmuebleUrbano().getDireccion());
              break;
            case B:
              getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                  .setEnabledProvinciaMunicipioCodPostalInmuebleRustico(
                      "ES".equals(nuevo));
              getModuloPASucesiones()
                  .resetearDireccionPais(getBindings().getBien().getInmuebleRustico().getDireccion());
              break;
            case C2U:
              getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                  .setEnabledProvinciaMunicipioCodPostalBienAfectoInmuebleUrbano(
                      "ES".equals(nuevo));
              getModuloPASucesiones()
                  .resetearDireccionPais(getBindings().getBien().getInmuebleUrbano().getDireccion());
              break;
            case C2R:
              getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                  .setEnabledProvinciaMunicipioCodPostalBienAfectoInmuebleRustico(
                      "ES".equals(nuevo));
              getModuloPASucesiones()
                  .resetearDireccionPais(getBindings().getBien().getInmuebleRustico().getDireccion());
              break;
            default:
              // No podemos localizar ninguna direccion por lo que no deshabilitamos nada.
              break;
          }
          // A repaint is asked for after the enable-state changes on the assets tab.
          getJFrame().getPanelBienes().getPanelEdicionBienes().repaint();
        }
      }
    }
    // Runs after whichever branch handled the event, so every named property change ends with
    // refreshed tooltips and a revalidated message list.
    try {
      getPAModelo660Base().estableceToolTipText();
      // Validation leaves its results in the module's message list, which is read right after.
      getModuloPASucesiones().isDeclaracionValida(this.getBindings().getDeclaracion());
      // The selection is cleared before the messages are replaced, so no row stays selected in the
      // new list.
      this.getJFrame().getPanelMensajes().getJTable().clearSelection();
      this.getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
    } catch (ModeloComunException mse) {
      // Only ModeloComunException is caught here and shown in an error dialog; any other exception
      // from the branches or this block propagates to the caller.
      SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
    }
  }

  /**
   * Allows the prescribed checkbox only when the party's liquidation may be prescribed; otherwise
   * the box is disabled and unticked.
   */
  private void actualizarPrescritoLiquidacion660(Interesado interesado) {
    if (interesado.getDatosLiquidacion660().isPosiblePrescrito()) {
      this.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones()
          .getPanelLiquidacionNoSujetaPrescritaParcial().getJchkPrescrito().setEnabled(true);
    } else {
      this.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones()
          .getPanelLiquidacionNoSujetaPrescritaParcial().getJchkPrescrito().setEnabled(false);
      this.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones()
          .getPanelLiquidacionNoSujetaPrescritaParcial().getJchkPrescrito().setSelected(false);
    }
  }

  /**
   * Single access point to the base given to the constructor; every other getter goes through it.
   */
  private PAModelo660Base getPAModelo660Base() {
    return paModelo660Base;
  }

  /**
   * The module is fetched from the base on each call, not cached.
   */
  private ModuloPA660Impl getModuloPASucesiones() {
    return getPAModelo660Base().getModuloPASucesiones();
  }

  /**
   * The frame is taken from the base each time, so a replaced frame is picked up on the next
   * event.
   */
  private JFrameModelo660 getJFrame() {
    return getPAModelo660Base().getJFrame();
  }

  /**
   * The bindings hold the currently edited declaration, party, asset, distribution and combos.
   */
  private Bindings660 getBindings() {
    return getPAModelo660Base().getBindings();
  }

  /**
   * The calculations are reached through the module, not the base.
   */
  private CalculosModelo660 getCalculosModelo660() {
    return getModuloPASucesiones().getCalculosModelo660();
  }

  /**
   * Creates the shared logger on first use and returns the same instance afterwards.
   */
  Logger getLog() {
    if (log == null) {
      log = LogManager.getLogger(ControladorPropertyChange.class);
    }
    return log;
  }
}
