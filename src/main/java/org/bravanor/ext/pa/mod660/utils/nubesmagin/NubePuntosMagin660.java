/*
 * Builds the MAGIN point-cloud images for a model 660 declaration. generaNubePuntosMagin turns the
 * declaration into an ordered list of text records using record builders inherited from
 * Registros660: first the parties (002), then the document data (100 to 102), then one kinship
 * record (104) per interested party, and finally every asset-related record produced by
 * registroBienesYDocAdjuntos. The records are split into blocks, a header is added to them using
 * the configured header identifier, each block is encoded with Codificador, and NubePuntosUtils
 * renders the encoded blocks into images. The declarations manager must be set through
 * setGestorDeclaraciones660 before generating, because the asset-per-party lookups, party names,
 * affected-property activities and charge lists all go through it.
 */
package org.bravanor.ext.pa.mod660.utils.nubesmagin;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.DocumentosAdjuntos;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Instances hold two configurable collaborators set through setters, so each generation uses
 * whatever manager and header identifier were last assigned to the instance.
 */
public class NubePuntosMagin660 extends Registros660 {

  /**
   * Stays null until setGestorDeclaraciones660 is called; if generation runs without it, the
   * resulting NullPointerException is caught in generaNubePuntosMagin and rethrown as
   * ModeloComunException.
   */
  private GestorDeclaraciones660 gestorDeclaraciones660 = null;
  /**
   * Read at generation time and passed to incluirCabecera for every cloud, so it must be set
   * before calling generaNubePuntosMagin for the header to carry it.
   */
  private String identificadorCabeceraNube = null;

  /**
   * Shared by all instances and created lazily by getLog on first use.
   */
  private static Logger log = null;

  /**
   * Recibe una declaracion del modelo 660 y genera una o mas imagenes
   * con la nube de puntos MAGIN
   * 
   * @param declaracion
   *          (Declaracion)
   * @return Lista de imagenes generadas (List<Image>)
   * @throws ModeloComunException
   */
  public List<Image> generaNubePuntosMagin(Declaracion declaracion) throws ModeloComunException {

    // Declared outside the try but filled only inside it, after the blocks have been built and the
    // header added.
    ArrayList<String> contenidoCodificadoMagin = null;

    getLog().info("generando nube puntos Magin 660");
    // Insertion order matters: generarBloques receives the records in exactly this sequence, so
    // the party records come first and the asset records last.
    List<String> registros = new ArrayList<String>();
    try {
      // Registro 002: Causante
      registros.add(registro002(declaracion.getCausante(), "CA"));
      getLog().debug("N660: generado registro002, causante");

      // Registro 002: Representante
      registros.add(registro002(declaracion.getRepresentante(), "PR"));
      getLog().debug("N660: generado registro002, representante");
      // Registros 002: Interesados
      for (Interesado interesado : declaracion.getInteresados()) {
        // Interested parties use role code SP, as opposed to CA for the causante and PR for the
        // representative above; one 002 record is added per party, in list order.
        registros.add(registro002(interesado.getContribuyente()
            .getPersona(), "SP"));
        getLog().debug("N660: generado registro002, interesado "
            + interesado.getContribuyente().getPersona().getDatosPersonales()
                .getNif());
      }
      // Registro 100: Datos complementaria
      registros.add(registro100(declaracion));
      getLog().debug("N660: generado registro100, datos complementaria");
      // Registro 101: Datos documento, notarios
      registros.add(registro101(declaracion.getDatosDocumento()));
      getLog().debug(
          "N660: generado registro101, datos documento, notarios");
      // Registro 102: Fecha fallecimientos
      registros.add(registro102(declaracion));
      getLog()
          .debug("N660: generado registro102, datos fecha fallecimiento");
      // Registro 104: Parentesco para cada interesado y regimen D.T.4
      for (Interesado interesado : declaracion.getInteresados()) {
        // This stays "N" unless an interested party has life insurance assets. If there are
        // several, any one of them under the transitional regime gives "S".
        String regimenDT4 = "N";
        // Only the assets attributed to this party are examined; the manager filters them out of
        // the declaration's full asset list.
        List<Bien> bienes = getGestorDeclaraciones660()
            .getBienesInteresado(interesado, declaracion.getBienes());
        for (Bien bien : bienes) {
          // The short-circuit && matters here: getSeguroVida is only dereferenced when the asset
          // is flagged as life insurance.
          if (bien.isBienSeguroVida() && bien.getSeguroVida().getBonificacion()
                .getRegimenDisposicionTransitoria()) {
            regimenDT4 = "S";
          }
        }
        // One 104 record per interested party, in the same order as their 002 records, carrying
        // the flag computed above.
        registros
            .add(registro104(interesado, regimenDT4));
        getLog().debug(
            "N660: generado registro104, datos parentesco interesado "
                + interesado.getContribuyente().getPersona()
                    .getDatosPersonales().getNif());
      }

      // Generar registros sobre bienes y documentos adjuntos
      registros.addAll(registroBienesYDocAdjuntos(declaracion));
      getLog().debug(
          "N660: generado registros bienes y documentos adjuntos");

      // generarBloques splits the flat record list into blocks, and incluirCabecera adds header
      // data taken from the declaration and the identifier; both are inherited, and the block
      // count they produce decides how many encoded strings follow.
      List<String> bloquesConCabecera = incluirCabecera(declaracion,
          generarBloques(registros),
          getIdentificadorCabeceraNube());
      contenidoCodificadoMagin = new ArrayList<String>();
      // Each block is encoded on its own, so the encoded list keeps one entry per block, in the
      // same order.
      for (String cadena : bloquesConCabecera) {
        contenidoCodificadoMagin.add(Codificador.codifica(cadena));
      }
      getLog().debug("N660: generada cabecera");

      // The encoded strings are rendered into images, and the returned list goes to the caller
      // unchanged.
      List<Image> imagenes = NubePuntosUtils
          .generaNubes(contenidoCodificadoMagin);
      getLog().debug("fin generacion nube puntos Magin 660");
      return imagenes;

    } catch (Exception e) {
      // Any failure, including a NullPointerException from a missing manager or missing part of
      // the declaration, is rethrown as ModeloComunException carrying the original exception's
      // message.
      throw new ModeloComunException(e.getMessage());
    }
  }

  /**
   * Genera lineas con los datos de los bienes y docs adjuntos de una
   * declaracion
   * 
   * @param declaracion
   *          (Declaracion)
   * @return registros de bienes y documentos adjuntos (List<String>)
   */
  private List<String> registroBienesYDocAdjuntos(Declaracion declaracion)
      throws Exception {

    // The asset list is walked once to sort each asset into its group's list; the records are then
    // concatenated in a fixed group order, not in the declaration's order.
    List<Bien> bienes = declaracion.getBienes();
    DocumentosAdjuntos docAdjuntos = declaracion.getDocumentosAdjuntos();

    // Reassigned for each asset; it holds the 1-based position of the asset within its own group
    // list, not its position across all assets.
    String ordenAbsoluto = new String();
    // Maps an activity's description to its order so that properties tied to that activity can
    // reference it later; two activities with the same description leave only the later order in
    // the map.
    HashMap<String, String> actividadAfectoOrden = new HashMap<String, String>();
    // Group C2U and C2R properties are held back until all activities have been numbered, because
    // their record needs the activity's order.
    List<Bien> bienesInmueblesAfectos = new ArrayList<Bien>();

    List<String> bienesTodos = new ArrayList<String>();
    // Registros Valoracion Bienes
    List<String> bienesInmuebleUrbanos = new ArrayList<String>();
    List<String> bienesInmuebleRusticos = new ArrayList<String>();
    List<String> actividades = new ArrayList<String>();
    List<String> inmueblesAfectos = new ArrayList<String>();
    List<String> depositos = new ArrayList<String>();
    List<String> obligacionesNegociadas = new ArrayList<String>();
    List<String> obligacionesNoNegociadas = new ArrayList<String>();
    List<String> accionesNegociadas = new ArrayList<String>();
    List<String> accionesNoNegociadas = new ArrayList<String>();
    List<String> vehiculos = new ArrayList<String>();
    List<String> otrosBienes = new ArrayList<String>();

    // Filled by registrosComunesBien; charges are numbered across all assets rather than per
    // group.
    List<String> cargasDeducibles = new ArrayList<String>();
    List<String> deudasDeducibles = new ArrayList<String>();
    // A single household-goods record is kept; if several group J assets exist, the last one
    // processed replaces the earlier ones.
    String ajuar = new String();
    List<String> gastosDeducibles = new ArrayList<String>();
    List<String> adicionCabal = new ArrayList<String>();
    List<String> adicionInteresados = new ArrayList<String>();
    List<String> seguros = new ArrayList<String>();
    List<String> donaciones = new ArrayList<String>();
    // The caudal summary and attached-documents records are built before the loop and appended
    // near the end of the list.
    String resumenCabal = registro160(declaracion.getResumenCaudal());
    String documentosAdjuntos = registro161(docAdjuntos);

    // These six lists are filled by registrosComunesBien for every asset, each entry built with
    // that asset's order within its group.
    List<String> atribuciones = new ArrayList<String>();
    List<String> usufructosSucesivos = new ArrayList<String>();
    List<String> atribucionesTitulo = new ArrayList<String>();
    List<String> exenciones = new ArrayList<String>();
    List<String> reducciones = new ArrayList<String>();
    List<String> sobreimposiciones = new ArrayList<String>();

    // Each asset matches at most one group by comparing its group string with the enum constant
    // names; an asset whose group matches none of them produces no record of any kind.
    for (Bien bien : bienes) {
      // Aqui se apilan los ordenes absolutos segun los bienes, por
      // subgrupo
      if (Bien.GrupoBien.A.name().equals(bien.getGrupoBien())) {
        // Example: the third urban property gets order "3", because two entries are already in the
        // list when size() + 1 is computed.
        ordenAbsoluto = String.valueOf(bienesInmuebleUrbanos.size() +
            1);
        bienesInmuebleUrbanos.add(registro140(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo A - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.B.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(bienesInmuebleRusticos.size()
            + 1);
        bienesInmuebleRusticos.add(registro141(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo B - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.C1.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(actividades.size() + 1);
        actividades.add(registro142(bien, ordenAbsoluto));
        actividadAfectoOrden.put(bien.getDescripcionBien(), ordenAbsoluto);

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo C1 - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ||
          Bien.GrupoBien.C2R.name().equals(bien.getGrupoBien())) {
        // No record is written yet; these properties are handled after the loop, once every
        // activity has an order.
        bienesInmueblesAfectos.add(bien);
      } else if (Bien.GrupoBien.D.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(depositos.size() + 1);
        depositos.add(registro143(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo D - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.E1.name().equals(bien.getGrupoBien())) {
        // E1, E2, F1 and F2 share the builder registro144 but keep separate lists, so each
        // subgroup numbers its assets from 1 on its own.
        ordenAbsoluto = String.valueOf(obligacionesNegociadas.size() +
            1);
        obligacionesNegociadas.add(registro144(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo E1 - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.E2.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(obligacionesNoNegociadas.size() +
            1);
        obligacionesNoNegociadas.add(registro144(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo E2 - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.F1.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(accionesNegociadas.size() + 1);
        accionesNegociadas.add(registro144(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo F1 - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.F2.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(accionesNoNegociadas.size() + 1);
        accionesNoNegociadas.add(registro144(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo F2 - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.G.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(vehiculos.size() + 1);
        vehiculos.add(registro145(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo G - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.H.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(otrosBienes.size() + 1);
        otrosBienes.add(registro146(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo H - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.J.name().equals(bien.getGrupoBien())) {
        // The household goods always use order "1", which matches keeping a single record for
        // them.
        ordenAbsoluto = "1";
        ajuar = registro149(bien);

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug("N660: generado registro bien grupo J");
      } else if (Bien.GrupoBien.K.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(deudasDeducibles.size() + 1);
        deudasDeducibles.add(registro148(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo K - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.L.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(gastosDeducibles.size() + 1);
        gastosDeducibles.add(registro150(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo L - Importe gasto: "
                + bien.getImporteGasto());
      } else if (Bien.GrupoBien.M1.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(adicionCabal.size() + 1);
        adicionCabal.add(registro151(bien, ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo M1 - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.M2.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(adicionInteresados.size() + 1);
        // The attributed party stored on the asset is resolved to a name through the declaration's
        // interested parties, and that name goes into the 152 record.
        String nombreAtribucionAdicionAfectaInteresado = getGestorDeclaraciones660()
            .getNombreInteresado(declaracion.getInteresados(),
                bien.getAtribucionInteresado());
        adicionInteresados.add(registro152(bien, ordenAbsoluto,
            nombreAtribucionAdicionAfectaInteresado));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo M2 - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.N.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(seguros.size() + 1);
        // For life insurance, the beneficiary identifier comes from the policy and is resolved to
        // a name among the interested parties.
        String nifBeneficiario = bien.getSeguroVida()
            .getBeneficiario();
        String nombreBeneficiario = getGestorDeclaraciones660()
            .getNombreInteresado(declaracion.getInteresados(),
                nifBeneficiario);
        seguros.add(registro153(bien, nombreBeneficiario,
            ordenAbsoluto));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo N - Valor total: "
                + bien.getValorTotal());
      } else if (Bien.GrupoBien.O.name().equals(bien.getGrupoBien())) {
        ordenAbsoluto = String.valueOf(donaciones.size() + 1);
        // Donations pass both the attributed-party identifier and its resolved name to
        // registro155.
        String nombreAtribucionAdicionAfectaInteresado = getGestorDeclaraciones660()
            .getNombreInteresado(declaracion.getInteresados(),
                bien.getAtribucionInteresado());
        donaciones.add(registro155(bien, ordenAbsoluto,
            bien.getAtribucionInteresado(),
            nombreAtribucionAdicionAfectaInteresado));

        registrosComunesBien(bien, ordenAbsoluto, exenciones,
            reducciones, sobreimposiciones, usufructosSucesivos,
            cargasDeducibles, atribuciones, atribucionesTitulo);
        getLog().debug(
            "N660: generado registro bien grupo O - Valor Comprobado: "
                + bien.getValorParticipacionCausante());
      }
    }

    // Inmuebles afectos
    for (Bien bien : bienesInmueblesAfectos) {
      // Affected properties get their own numbering from 1, in the order they were collected in
      // the loop above.
      String orden = String.valueOf(inmueblesAfectos.size() + 1);
      // The manager finds, among all the declaration's assets, the activity this property belongs
      // to; that activity's description is the key into the map built in the loop and recovers the
      // activity's order.
      Bien bienActividad = gestorDeclaraciones660.getActividadBienAfecto(
          bien, declaracion.getBienes());
      String ordenActividad = actividadAfectoOrden.get(bienActividad
          .getDescripcionBien());
      // The 162 record carries the property's own order, the order of its activity and the
      // activity's IAE epigraph.
      inmueblesAfectos.add(registro162(bien, orden, ordenActividad,
          bienActividad.getActividadEmpresarialProfesional()
              .getEpigrafeIAE()));

      // Common records for affected properties use the property's order within inmueblesAfectos;
      // registrosComunesBien writes no attribution records for them.
      registrosComunesBien(bien, orden, exenciones, reducciones,
          sobreimposiciones, usufructosSucesivos, cargasDeducibles,
          atribuciones, atribucionesTitulo);
      getLog().debug(
          "N660: generado registro bien grupo C2 - Valor total: "
              + bien.getValorTotal());
    }

    // Registro 140 - Inmuebles Urbanos
    bienesTodos.addAll(bienesInmuebleUrbanos);
    // Registro 141 - Inmuebles Rusticos
    bienesTodos.addAll(bienesInmuebleRusticos);
    // Registro 142 - Actividades Empresariales
    bienesTodos.addAll(actividades);
    // Registro 162 - Inmuebles Afectos
    bienesTodos.addAll(inmueblesAfectos);
    // Registro 143 - Depositos y Cuentas
    bienesTodos.addAll(depositos);
    // Registro 144 - Obligaciones Negociadas
    bienesTodos.addAll(obligacionesNegociadas);
    // Registro 144 - Obligaciones No Negociadas
    bienesTodos.addAll(obligacionesNoNegociadas);
    // Registro 144 - Acciones Negociadas
    bienesTodos.addAll(accionesNegociadas);
    // Registro 144 - Acciones No Negociadas
    bienesTodos.addAll(accionesNoNegociadas);
    // Registro 145 - Vehiculos
    bienesTodos.addAll(vehiculos);
    // Registro 146 - Otros Bienes Muebles
    bienesTodos.addAll(otrosBienes);
    // Registro 147 - Cargas De Deducibles
    bienesTodos.addAll(cargasDeducibles);
    // Registro 148 - Deudas Deducibles
    bienesTodos.addAll(deudasDeducibles);
    // Registro 149 - Ajuar Familiar
    bienesTodos.add(ajuar);
    // Registro 150 - Gastos Deducibles
    bienesTodos.addAll(gastosDeducibles);
    // Registro 151 - Adicion al Caudal Hereditario
    bienesTodos.addAll(adicionCabal);
    // Registro 152 - Adicion al Caudal Hereditario
    bienesTodos.addAll(adicionInteresados);
    // Registro 153 - Seguro de Vida y Contratos de Renta
    bienesTodos.addAll(seguros);
    // Registro 155 - Donaciones y Entregas a Cuenta
    bienesTodos.addAll(donaciones);
    // Registro 160 - Resumen del Caudal Hereditario
    bienesTodos.add(resumenCabal);
    // Registro 161 - Documentos Adjuntos
    bienesTodos.add(documentosAdjuntos);

    // Registros comunes a los diferentes bienes:
    bienesTodos.addAll(atribuciones);
    // Each of these lists holds entries from every group in the order the assets were processed:
    // first the main loop, then the affected properties.
    bienesTodos.addAll(usufructosSucesivos);
    bienesTodos.addAll(atribucionesTitulo);
    bienesTodos.addAll(exenciones);
    bienesTodos.addAll(reducciones);
    bienesTodos.addAll(sobreimposiciones);

    // generaNubePuntosMagin appends this list after the 104 records, so asset records always close
    // the record sequence.
    return bienesTodos;
  }

  /**
   * Adds the shared records for one asset to lists owned by the caller, which concatenates them
   * later; orden is the asset's order within its group and is written into each record. Affected
   * properties get no 170 or 172 records.
   */
  private void registrosComunesBien(Bien bien, String orden,
      List<String> exenciones, List<String> reducciones,
      List<String> sobreimposiciones, List<String> usufructosSucesivos,
      List<String> cargasDeducibles, List<String> atribuciones,
      List<String> atribucionesTitulo) throws Exception {

    // Atribuciones
    if (!bien.isBienInmuebleAfecto()) {
      // Each separated distribution of the asset adds one 170 record; a distribution flagged as by
      // title also adds a 172 record that includes the asset's group.
      for (Reparto reparto : bien.getRepartosSeparadosBien()) {
        atribuciones.add(registro170(bien, orden, reparto));
        if (reparto.isRepartoTitulo()) {
          atribucionesTitulo.add(registro172(bien,
              bien.getGrupoBien(), orden, reparto));
        }
      }
    }

    // Usufructos Sucesivos
    if (bien.getUsufructosSucesivos()) {
      // Each of the following optional records is added only when the asset reports the matching
      // condition, using the same group order.
      usufructosSucesivos.add(registro171(bien, orden));
      getLog().debug(
          "N660: generado registro171 - usufructos, bien  "
              + bien.getGrupoBien());
    }

    // Exenciones Fiscales
    if (bien.hayExencion()) {
      exenciones.add(registro173(bien, orden));
      getLog().debug(
          "N660: generado registro173 - exencion, bien  "
              + bien.getGrupoBien());
    }

    // Reducciones Fiscales
    if (bien.hayReduccion()) {
      reducciones.add(registro174(bien, orden));
      getLog().debug(
          "N660: generado registro174 - reduccion, bien  "
              + bien.getGrupoBien());
    }

    // Sobreimposiciones Decenales
    if (bien.haySobreimposicionDecenal()) {
      sobreimposiciones.add(registro175(bien, orden));
      getLog().debug(
          "N660: generado registro175 - sobreimposicion, bien  "
              + bien.getGrupoBien());
    }

    // Cargas Deducibles
    if (bien.hayCargas()) {
      // The manager turns this asset's charges into assets; each charge takes a global order from
      // the shared list, so if two charges were already recorded for earlier assets, this asset's
      // first charge gets "3".
      List<Bien> listaCargas = getGestorDeclaraciones660()
          .getCargasComoBienes(bien, orden);
      for (Bien carga : listaCargas) {
        String ordenCarga = String.valueOf(cargasDeducibles.size() + 1);
        // The 147 record links the charge to its parent asset through the parent's group and the
        // parent's order.
        cargasDeducibles
            .add(registro147(carga, ordenCarga,
                bien.getGrupoBien(), orden));
        // Each charge adds exemption, reduction and surcharge records unconditionally, keyed by
        // the charge order rather than by the parent asset's order.
        exenciones.add(registro173(carga, ordenCarga));
        reducciones.add(registro174(carga, ordenCarga));
        sobreimposiciones.add(registro175(carga, ordenCarga));
        getLog().debug(
            "N660: generado registro cargas, bien  "
                + bien.getGrupoBien() + " valor carga: "
                + carga.getValorTotal());
      }
    }
  }

  /**
   * Returns the identifier that incluirCabecera receives for every cloud generated by this
   * instance.
   */
  public String getIdentificadorCabeceraNube() {
    return identificadorCabeceraNube;
  }

  /**
   * Takes effect for the next call to generaNubePuntosMagin; no check is made on the value.
   */
  public void setIdentificadorCabeceraNube(
      String identificadorCabeceraNube) {
    this.identificadorCabeceraNube = identificadorCabeceraNube;
  }

  /**
   * Returns null until a manager has been set.
   */
  private GestorDeclaraciones660 getGestorDeclaraciones660() {
    return gestorDeclaraciones660;
  }

  /**
   * Must be called before generaNubePuntosMagin, since nearly every asset lookup and party-name
   * resolution depends on the manager.
   */
  public void setGestorDeclaraciones660(
      GestorDeclaraciones660 gestorDeclaraciones660) {
    this.gestorDeclaraciones660 = gestorDeclaraciones660;
  }

  /**
   * Creates the logger on first call and reuses it for all instances afterwards.
   */
  private Logger getLog() {
    if (log == null) {
      log = LogManager.getLogger(NubePuntosMagin660.class);
    }
    return log;
  }
}
