/*
 * Manages model 660 declarations kept as files in a declarations directory, and answers questions
 * about one declaration's interested parties, assets, shares and life insurance policies.
 * Importing, saving, reading and summarising convert between the Declaracion DTO and the JAXB type
 * DEC660 through ObjectUtils, and use the inherited unmarshal, marshal, getNombreDir,
 * getDirDeclaraciones and generaIdFichero helpers. The query methods walk the in-memory lists, and
 * many of them return clones so callers can edit results without touching the declaration. The
 * last part produces 660 and 650 XML text through one cached Marshaller, stored in the marshaller
 * and claseDEC fields, feeding an XML 1.1 serializer in ISO-8859-1. For telematic output that text
 * is then encoded with Codificador.
 */
package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.item.Items660;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.mod660.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.DEC650;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.DEC660;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

/**
 * Extends the common declarations manager, so directory handling, file naming and generic
 * (un)marshalling come from the parent class, while model 660 rules live here.
 */
public class GestorDeclaraciones660Impl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones660 {

	/**
	 * Static and created on first use by getLog, so every instance shares one logger.
	 */
	private static Logger log = null;
	
	// objetos jaxb
	protected Marshaller marshaller = null;

	/**
	 * Class the cached marshaller was built for. getMarshaller compares it with the requested
	 * class to decide whether the marshaller can be reused.
	 */
	protected Class<?> claseDEC = null;

	protected LectorItems lector = null;
	


	/**
	 * Always returns null: this manager supplies no schema URL.
	 */
	@Override
	public URL getSchema() {
		return null;
	}
	/**
	 * Gives the Java package that holds DEC660 as the package list for this model's JAXB classes.
	 */
	@Override
	public String getPaquetesJAXB() {
		return DEC660.class.getPackage().getName();
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes) {
		
		// Collects only messages for files that failed, one per rejected entry. A file that
		// imports cleanly adds nothing, so an empty list means every file was saved.
		ArrayList<String> infoResultado = new ArrayList<String>();

		// Checks run in a fixed order: the .atc extension, a duplicate name among the summaries,
		// parsing, the model code, the exercise year, conversion, and finally saving. The first
		// check that fails decides the message.
		for (File fichero : ficherosAImportar) {

			// sólo se importan ficheros de extensión .atc
			if (fichero != null && fichero.getName().endsWith(".atc")) {
						
				// Compares against the summaries the caller already holds, so a duplicate is
				// rejected without the file being parsed.
				if (existeDeclaracion(fichero.getName(), resumenes)) {
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				} else {
					try {

						// A null result and a ModeloComunException from parsing both end up as the
						// same "formato incorrecto" message.
						DEC660 dec = (DEC660)unmarshal(fichero);
						
						if (dec == null) {
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						} else if (!Configuracion.MODELO.equals(dec.getMOD())) {
							infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
						} else if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
							infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
						} else {
							Declaracion declaracion = ObjectUtils.crearDeclaracion660(dec);
							if (declaracion == null) {
								infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");	
							} else {
								// Saving can also throw ModeloComunException, for example when the
								// NIF or name is empty. The catch below reports that as a format
								// error for this file.
								guardar(declaracion);
							}
						}
						
					} catch (ModeloComunException me) {
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					}
				}
			} else {
				// A null entry in the array still produces a message, with an empty name before
				// the dash.
				infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
			}
			
		}
		
		return infoResultado;
	}


	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		
		// The directory text is joined directly to the identifier to build file paths, so it is
		// used exactly as getNombreDir returns it.
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		
		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}	
		
		// Both NIF and name are required before anything is written, because new file identifiers
		// are generated from the NIF.
		if (StringUtils.isEmpty(declaracion.getCausante().getDatosPersonales().getNif())
				|| StringUtils.isEmpty(declaracion.getCausante().getDatosPersonales().getNombre())) {
			getLog().info("NIF o nombre vacíos [nif=" + declaracion.getCausante().getDatosPersonales().getNif()
					+ ", nombre=" + declaracion.getCausante().getDatosPersonales().getNombre() + "]");
			throw new ModeloComunException(MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE, "No se puede guardar la declaración si no se establece NIF y nombre");
		}

		String nombreFichero;
		String newId = null;
		DEC660 dec = null;

		// An empty identifier marks a declaration that has never been saved. A file name is
		// created for it; otherwise the existing file is overwritten.
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {

			newId = generaIdFichero(declaracion.getCausante().getDatosPersonales().getNif());

			getLog().info("nuevo fichero con identificador " + newId);
			dec = ObjectUtils.crearDEC660GuardarDeclaracion(declaracion, false);
			nombreFichero = dirDeclaraciones + newId;

			if (!marshal(dec, new File(nombreFichero))) {
				getLog().error("no se pudo guardar el fichero con identificador " + newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			} else {
				// The identifier is set only after the write succeeds. A failed first save leaves
				// the declaration without one, and the next call takes the new-file path again.
				declaracion.setIdentificador(newId);
			}

		} else {

			dec = ObjectUtils.crearDEC660GuardarDeclaracion(declaracion, false);
			// Overwrites the existing file in place, under the identifier the declaration already
			// has.
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();

			if (!marshal(dec, new File(nombreFicheroActual))) {
				getLog().error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			} else if (!declaracion.getCausante().getDatosPersonales().getNif().equals(declaracion.getIdentificador().substring(0, 9))) {

				// The comparison above uses the first nine characters of the identifier as the NIF
				// it was created from. When the NIF has changed, the already rewritten file is
				// renamed to a fresh identifier derived from the new NIF. The identifier must be
				// at least nine characters long for that substring.
				newId = generaIdFichero(declaracion.getCausante().getDatosPersonales().getNif());
				String nombreFicheroNuevo = dirDeclaraciones + newId;

				// If the rename fails, the content is already saved under the old name and the
				// declaration keeps its old identifier.
				if (!(new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo)))) {
					throw new ModeloComunException("no se pudo actualizar el fichero");
				} else {
					declaracion.setIdentificador(newId);
				}

			}
			
			getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}
	@Override
	public Declaracion leerDeclaracion(String identificador) throws ModeloComunException {

		Declaracion declaracion = null;

		// An empty identifier is rejected before any file access.
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a leer");
		}

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		}

		// The identifier is the file name inside the declarations directory.
		File fdeclaracion = new File(dirDeclaraciones + identificador);

		if (!fdeclaracion.exists()) {
			getLog().info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		
		DEC660 dec = (DEC660)unmarshal(fdeclaracion);
		// A file that cannot be parsed yields a null declaration instead of an exception. The
		// identifier is taken from the argument because it is not part of the XML.
		if (dec != null) {
			declaracion = ObjectUtils.crearDeclaracion660(dec);
			declaracion.setIdentificador(identificador);
		}

		return declaracion;
	}
	
	//3.- obtener resúmenes de declaraciones
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

		// Builds one summary per readable file in the declarations directory that belongs to the
		// current exercise. Files that are unreadable or from another year are only logged.
		DeclaracionResumida declaracionResumida;

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

		// Lists only files whose extension appears in ConstantesBase.EXTENSIONES_FICHEROS_PA. The
		// false flag keeps the search to the top level of the directory.
		Collection<File> ficheros = FileUtils.listFiles(
				getDirDeclaraciones(),
				ConstantesBase.EXTENSIONES_FICHEROS_PA, false);

		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

		if (ficheros != null && ficheros.size() > 0) {

			for (File fichero : ficheros) {

				DEC660 dec = (DEC660)unmarshal(fichero);
				
				if (dec != null) {
					// procesar sólo fichero del ejercicio en curso
					if (Configuracion.EJERCICIO.equals(dec.getANY())) {
					
						getLog().info("  " + fichero.getName() + " => OK");
						declaracionResumida = new DeclaracionResumida();
						// The file name serves as the identifier, matching what leerDeclaracion
						// expects as its argument.
						declaracionResumida.setIdentificador(fichero.getName());
						declaracionResumida.setNif(dec.getCAU().getPER().getNIF());
						declaracionResumida.setNombre(dec.getCAU().getPER().getNRS());
						declaracionResumida.setTipo(PASucesionesUtils.getDescripcionTipoDocumento(dec.getDOC().getTIP()));
						declaracionResumida.setEjercicio(dec.getANY());
						// Complementary and substitutive are true only when the flag equals
						// SINOType.S; a missing flag counts as false.
						declaracionResumida.setComplementaria(SINOType.S.equals(dec.getCOM()));
						declaracionResumida.setSustitutiva(SINOType.S.equals(dec.getSUS()));
						// Model 660 has no period, so the summary always shows "-".
						declaracionResumida.setPeriodo("-");
						
						// A print date that cannot be parsed is logged, and the summary is still
						// added, just without a date.
						if (StringUtils.isNotEmpty(dec.getFIM())) {
							try {
								declaracionResumida.setFechaImpresion(ObjectUtilsComun.sdf_fim.parse(dec.getFIM()));
							} catch (ParseException pe) {
								getLog().error("  " + fichero.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
							}
						};

						getLog().info("resumen: " + declaracionResumida);

						resultado.add(declaracionResumida);
						
					} else {
						getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
					}

				} else {
					getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
				}

			}

		} else {
			
			getLog().info("no hay ficheros");
			
		}
		
		getLog().info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

		return resultado;
	}

	// INTERESADOS
	
	//7.1 .- items de combo-box de interesados
	// por el momento se admiten todos los que están
	@Override
	public List<Item> getListaItemsInteresados(List<Interesado> interesados) {

		// The list always starts with an empty item, giving the combo box a blank choice. Each
		// interested party with a NIF adds an entry labelled "NIF - name".
		List<Item> listaItem = new ArrayList<Item>();

		listaItem.add(new Item("", ""));

		if (interesados != null && interesados.size() > 0) {

			for (Interesado i : interesados) {

				if (StringUtils.isNotEmpty(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
					listaItem.add(new Item(i.getContribuyente().getPersona().getDatosPersonales().getNif(),
							i.getContribuyente().getPersona().getDatosPersonales().getNif() + " - " +
							i.getContribuyente().getPersona().getDatosPersonales().getNombre()));
				}

			}

		}
		return listaItem;
	}

	@Override
	public String getNombreInteresado(List<Interesado> interesados, String nifInteresado) {

		// Returns the name of the first interested party whose NIF matches. It returns null for a
		// null list, an empty NIF or no match.
		if (interesados == null) {
			return null;
		}

		if (StringUtils.isEmpty(nifInteresado)) {
			return null;
		}

		for (Interesado i : interesados) {
			if (nifInteresado.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
				return i.getContribuyente().getPersona().getDatosPersonales().getNombre();
			}
		}

		return null;
	}

	@Override
	public boolean existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(Declaracion declaracion,
			String nifBeneficiario) {

		// True when at least one life insurance asset in which this beneficiary holds a share
		// carries the terrorism or humanitarian mission flag. An unknown NIF gives an empty asset
		// list and so false.
		if (declaracion == null || StringUtils.isEmpty(nifBeneficiario)) {
			return false;
		}

		try {

			// obtenerInteresadoPorNif returns a clone or null. A null interested party makes
			// getBienesInteresado return an empty list, not fail.
			List<Bien> bienes = getBienesInteresado(
						obtenerInteresadoPorNif(declaracion.getInteresados(), nifBeneficiario),
						declaracion.getBienes());

			for (Bien b : bienes) {
				if (b.isBienSeguroVida()
						&& b.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias())
					return true;
			}
		} catch (ModeloComunException mce) {
			return false;
		}

		return false;
	}

	@Override
	public boolean existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(Declaracion declaracion,
			String nifBeneficiario, boolean soloFecha) {

		if (declaracion == null || StringUtils.isEmpty(nifBeneficiario)) {
			return false;
		}

		try {

			List<Bien> bienes = getBienesInteresado(
					obtenerInteresadoPorNif(declaracion.getInteresados(), nifBeneficiario),
					declaracion.getBienes());
			
			for (Bien b : bienes) {
				// Only the first of the beneficiary's policies with the RDT4 date counts. With
				// soloFecha the date alone gives true; otherwise the policy's transitional regime
				// flag decides, and a null flag gives false.
				if (b.isBienSeguroVida() && b.getSeguroVida().isFechaRDT4()) {
					return soloFecha ? true
							: b.getSeguroVida().getBonificacion().getRegimenDisposicionTransitoria() != null ?
									b.getSeguroVida().getBonificacion().getRegimenDisposicionTransitoria().booleanValue() : false;
				}
			}

		} catch (ModeloComunException mce) {
			return false;
		}

		return false;
	}

	@Override
	public boolean existeSeguroVidaRegimenTransitorioBeneficiario(Declaracion declaracion, SeguroVida seguroVida) {

		if (declaracion == null || seguroVida == null) {
			return false;
		}

		// A policy without a beneficiary cannot be grouped with the others, so the answer is
		// false.
		if (StringUtils.isEmpty(seguroVida.getBeneficiario())) {
			return false;
		}

		List<Bien> bienes = declaracion.getBienes();
		for (Bien b : bienes) {
			// The identity check (!=) leaves out the policy being examined, so only the
			// beneficiary's other policies are considered. The first of them with the RDT4 date
			// supplies the result.
			if (b.isBienSeguroVida() && seguroVida.getBeneficiario().equals(b.getSeguroVida().getBeneficiario())
					&& b.getSeguroVida() != seguroVida) {
				if (b.getSeguroVida().isFechaRDT4()) {
					return b.getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria();
				}
			}
		}
		return false;
	}
	
	@Override
	public Interesado obtenerInteresadoPorNif(List<Interesado> interesados, String nifInteresado) {
		
		// Returns a clone, so changes to the result do not reach the declaration's list.
		// getInteresadoReparto, by contrast, returns the original object.
		if (interesados == null || StringUtils.isEmpty(nifInteresado)) {
			return null;
		}
		for (Interesado i : interesados) {
			if (nifInteresado.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
				return i.clonar();
			}
		}
		return null;
	}

	@Override
	public void ajustarRegimenesBonificacionSeguroVidaSegunBien(Declaracion declaracion, Bien bien) {

		if (declaracion == null || bien == null) {
			return;
		}
 
		if (!bien.isBienSeguroVida()) {
			return;
		}
		
		// Policies are grouped by beneficiary, so a policy without one has nothing to align with.
		if (bien.getSeguroVida().getBeneficiario() == null) return;
		
		List<Bien> bienes = declaracion.getBienes();
		
		// Copies both bonus regimes from the given policy to every life insurance asset with the
		// same beneficiary, including that asset itself if it is in the list.
		for (Bien b : bienes) {
			if (b.isBienSeguroVida() && bien.getSeguroVida().getBeneficiario().equals(b.getSeguroVida().getBeneficiario())) {
				b.getSeguroVida().getBonificacion().setRegimenGeneral(bien.getSeguroVida().getBonificacion().getRegimenGeneral());
				b.getSeguroVida().getBonificacion().setRegimenDisposicionTransitoria(bien.getSeguroVida().getBonificacion().getRegimenDisposicionTransitoria());
			}
		}
		return;
		
	}
	
	@Override
	public void ajustarRegimenBonificacionGeneralSegurosVidaBeneficiario(Declaracion declaracion, String nifBeneficiario) {
		
		if (declaracion == null) return;
		
		if (StringUtils.isEmpty(nifBeneficiario)) return;
		
		// Nothing changes if any of the beneficiary's policies has the RDT4 date. Candidates are
		// collected first so that this early return leaves no policy half-updated.
		List<Bien> bienes = declaracion.getBienes();
		
		List<Bien> segurosVida = new ArrayList<Bien>();
		
		for (Bien b : bienes) {
			if (b.isBienSeguroVida() && nifBeneficiario.equals(b.getSeguroVida().getBeneficiario())) {
				if (b.getSeguroVida().isFechaRDT4()) {
					return;
				} else {
					segurosVida.add(b);
				}
			}
		}
		
		// Reached only when none of the beneficiary's policies has the RDT4 date. All of them are
		// then forced to the general regime and taken off the transitional one.
		for(Bien sv : segurosVida) {
			sv.getSeguroVida().getBonificacion().setRegimenDisposicionTransitoria(false);
			sv.getSeguroVida().getBonificacion().setRegimenGeneral(true);
		}
		
	}
	
	@Override
	public List<Item> leerBienesActividadesEmpresariales(List<Bien> bienes) {
		
		List<Item> listaItem = new ArrayList<Item>();
		
		// Starts with an empty item. Each business or professional activity asset (group C1) is
		// then keyed as "tipo-descripcion-epigrafe", trimmed at both ends, for example
		// "T-Taller-123". Property assets store this same text as their linked activity, and the
		// methods below match on it.
		listaItem.add(new Item("", ""));
		
		if (bienes != null && bienes.size() > 0) {
			for (Bien b : bienes) {
				if (Bien.GrupoBien.C1.value().equals(b.getGrupoBien())) {
					listaItem.add(new Item((b.getTipoBien()
											+ "-" + b.getDescripcionBien()
											+ "-" + b.getActividadEmpresarialProfesional().getEpigrafeIAE()).trim()
												, b.getDescripcionBien()));
				}
			}
		}

		return listaItem;
	}

	
	@Override
	public List<Bien> getBienesInteresado(Interesado interesado, List<Bien> bienes) throws ModeloComunException {
		
		// Each asset appears at most once, as a clone. Null or NIF-less interested parties and a
		// null asset list give an empty list rather than an exception.
		List<Bien> _bienes = new ArrayList<Bien>();
		
		if (interesado == null) {
			return _bienes;
		}
		if (StringUtils.isEmpty(interesado.getContribuyente().getPersona().getDatosPersonales().getNif())) {
			return _bienes;
		}
		if (bienes  == null) {
			return _bienes;
		}

		String nif = interesado.getContribuyente().getPersona().getDatosPersonales().getNif();
		
		for (Bien b : bienes) {
			for (Reparto r : b.getRepartos() ) {
				if (nif.equals(r.getNifInteresado())) {
					try {
						_bienes.add(b.clonar());
						// Stops scanning this asset's shares once one matches, so an asset with
						// several shares for the same NIF is not added twice.
						break;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} // fin interesado del reparto == interesado cb
			} // fin bucle repartos
		} // fin bucle bienes

		return _bienes;
	}
	
	@Override
	public Interesado getInteresadoReparto(String nif, List<Interesado> interesados)
			throws ModeloComunException {

		// An empty NIF or a null list is an error. A NIF that simply is not present returns null,
		// which getInteresadosBien relies on to skip unknown NIFs.
		if (StringUtils.isEmpty(nif)) { 
			throw new ModeloComunException("");
		}
		if (interesados == null) {
			throw new ModeloComunException("");
		}
		for (Interesado i : interesados ) {
			if (nif.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
				return i;
			}
		}

		return null;
	}
	
	@Override
	public String getItemConceptosReparto(Bien bien) {
		
		// The checks are ordered, and the first match wins. A group H asset of type UG gets the
		// "other assets" concepts even with bare ownership, and a group A asset under bare
		// ownership gets the bare ownership list rather than the property list.
		if (Bien.GrupoBien.H.value().equals(bien.getGrupoBien())
				&& "UG".equals(bien.getTipoBien())) {
			return Items660.ITEM_CONCEPTOS_REPARTO_OTROS_BIENES;
		} else if (Bien.TipoDerecho.NP.value().equals(bien.getDerecho())) {
			return Items660.ITEM_CONCEPTOS_REPARTO_NUDA_PROPIEDAD;
		} else if (Bien.GrupoBien.A.value().equals(bien.getGrupoBien())
				|| Bien.GrupoBien.B.value().equals(bien.getGrupoBien())) {
			return Items660.ITEM_CONCEPTOS_REPARTO_INMUEBLES;
		} else {
			return Items660.ITEM_CONCEPTOS_REPARTO_SIN_DERECHO;
		}
		
	}
	@Override
	public String getItemTitulosSucesorios(Bien bien) {
		
		// Groups M1, M2, O and N are treated as legacies. Every other group uses the distribution
		// titles.
		if (Bien.GrupoBien.M1.value().equals(bien.getGrupoBien())
				|| Bien.GrupoBien.M2.value().equals(bien.getGrupoBien())
				|| Bien.GrupoBien.O.value().equals(bien.getGrupoBien())
				|| Bien.GrupoBien.N.value().equals(bien.getGrupoBien()) ) {
			return Items660.ITEM_TITULOS_SUCESORIOS_LEGADO;
		}
		
		return Items660.ITEM_TITULOS_SUCESORIOS_REPARTO;
		
	}
	
	public List<Reparto> getRepartosSeparados(Reparto reparto) throws ModeloComunException {
		
		if (reparto == null) {
			throw new ModeloComunException("");
		}
		
		Reparto r = null;
		List<Reparto> repartos = new ArrayList<Reparto>();
		
		// Splits one share into a TI copy and, when it has an award part, a second AD copy. The
		// input is never modified, and the result holds one or two entries.
		r = reparto.clonar();
		r.setTipoReparto(Reparto.TipoReparto.TI);
		
		repartos.add(r);

		if (reparto.existeRepartoAdjudicacion()) {
			r = reparto.clonar();
			r.setTipoReparto(Reparto.TipoReparto.AD);
			repartos.add(r);
		}

		return repartos;

	}

	@Override
	public List<Reparto> getRepartosSeparadosInteresado(Bien bien, Interesado interesado) throws ModeloComunException {
		if (bien == null) {
			throw new ModeloComunException("");
		}
		if (interesado == null) {
			throw new ModeloComunException("");
		}
		// Keeps the asset's shares that belong to the interested party and splits each of them.
		// For example, two shares, one with an award part, give three entries.
		List<Reparto> repartos = new ArrayList<Reparto>();
		for (Reparto r : bien.getRepartos()) {
			if (interesado.getContribuyente().getPersona().getDatosPersonales().getNif().equals(r.getNifInteresado())) {
				repartos.add(r);
			}
		}
		return getRepartosSeparados(repartos);
	}
	
	public List<Reparto> getRepartosSeparadosInteresado(List<Bien> bienes, Interesado interesado) throws ModeloComunException {
		
		if (bienes == null || interesado == null) {
			throw new ModeloComunException("");
		}
			
		List<Reparto> repartos = new ArrayList<Reparto>();
		List<Reparto> ri = null;
		for (Bien b : bienes) {
			// Results are cloned again before being added, on top of the clones the split already
			// makes.
			ri = getRepartosSeparadosInteresado(b, interesado);
			if (ri != null && ri.size() > 0) {
				for (Reparto r : ri) {
					repartos.add(r.clonar());
				}
			}
		}
		
		return repartos;
	}
	
	@Override
	public List<Reparto> getRepartosInteresado(Bien bien, Interesado interesado) throws ModeloComunException {
		
		// Unlike the split variants, this returns one clone per matching share, with its type left
		// as it is.
		if (bien == null || interesado == null) {
			throw new ModeloComunException("No se pueden obtener los repartos, bien o interesado nulo");
		}
	
		List<Reparto> repartos = new ArrayList<Reparto>();
		
		for (Reparto r : bien.getRepartos()) {
			if (interesado.getContribuyente().getPersona().getDatosPersonales().getNif().equals(r.getNifInteresado())) {
				repartos.add(r.clonar());
			}
		}
		
		return repartos;
	}
	
	@Override
	public List<Reparto> getRepartosInteresado(List<Bien> bienes, Interesado interesado) throws ModeloComunException {
		
		// With an empty asset list this returns an empty list without checking the interested
		// party. The null check happens only in the per-asset overload.
		List<Reparto> repartos = new ArrayList<Reparto>();

		List<Reparto> r = null;
		for (Bien b : bienes) {
			r = getRepartosInteresado(b, interesado);
			if (r != null && r.size() > 0) {
				repartos.addAll(r);
			}
		}
		
		return repartos;
	}
	
	@Override
	public List<Reparto> getRepartosSeparadosInteresadoPorTipo(
			Bien bien, Interesado interesado, Reparto.TipoReparto tipo)
					throws ModeloComunException {
		
		if (bien == null || interesado == null || tipo == null) {
			throw new ModeloComunException("No se pueden obtener los repartos, bien o interesado nulo");
		}
		
		List<Reparto> repartosTipo = new ArrayList<Reparto>();
		
		// Splits first and then filters. Asking for AD therefore returns only the award copies of
		// shares that have an award part.
		List<Reparto> repartos = getRepartosSeparadosInteresado(bien, interesado);
			
		for (Reparto r : repartos) {
			if (tipo.equals(r.getTipoReparto())) {
				repartosTipo.add(r.clonar());
			}
		}
		
		return repartosTipo;
	}
	
	public List<Reparto> getRepartosSeparados(List<Reparto> repartos) throws ModeloComunException {
		
		Reparto _reparto = null;
		List<Reparto> repartosSeparados = new ArrayList<Reparto>();
		
		// An empty input gives an empty result. Each share contributes a TI copy and, when it has
		// an award part, an AD copy right after it.
		if (!repartos.isEmpty()) {
			
			for (Reparto r : repartos) {
				
				_reparto = r.clonar();
				_reparto.setTipoReparto(Reparto.TipoReparto.TI);
				repartosSeparados.add(_reparto);
				
				if (r.existeRepartoAdjudicacion()) {
					_reparto = r.clonar();
					_reparto.setTipoReparto(Reparto.TipoReparto.AD);
					repartosSeparados.add(_reparto);
				}
				
			}
		}

		return repartosSeparados;
	}
	
	@Override
	public Reparto getRepartoSeparadoTipo(Reparto reparto, Reparto.TipoReparto tipo) throws ModeloComunException {

		Reparto _reparto = null;
		// Only TI and AD produce a copy. Any other value, null included, returns null.
		if (Reparto.TipoReparto.TI.equals(tipo)) {
			_reparto = reparto.clonar();
			_reparto.setTipoReparto(Reparto.TipoReparto.TI);
		} else if (Reparto.TipoReparto.AD.equals(tipo)) {
			_reparto = reparto.clonar();
			_reparto.setTipoReparto(Reparto.TipoReparto.AD);
		}

		return _reparto;
	}

	@Override
	public void eliminaRepartosInteresado(String nif, List<Bien> bienes) {
		
		if (StringUtils.isEmpty(nif) || bienes == null || bienes.size() == 0) {
			return;
		}
		
		for (Bien b : bienes) {
			if (b.getRepartos() != null && b.getRepartos().size() > 0) {
				// Uses the iterator's remove so shares can be deleted from the live list during
				// traversal without a ConcurrentModificationException.
				Iterator<Reparto> iter = b.getRepartos().iterator();
				while (iter.hasNext()) {
					if (nif.equals(iter.next().getNifInteresado())) {
						iter.remove();
					}
				}
			}
		}
		
	}
	
	@Override
	public void actualizaNifRepartosInteresado(String nifActual, String nifNuevo,
			List<Bien> bienes) {
		
		if (StringUtils.isEmpty(nifActual) || StringUtils.isEmpty(nifNuevo)
				|| bienes == null || bienes.size() == 0) {
			return;
		}
		
		for (Bien b : bienes) {
			if (b.getRepartos() != null && b.getRepartos().size() > 0) {
				// Rewrites the NIF in place on the declaration's own share objects, so the assets
				// keep pointing at the interested party under the new NIF.
				for (Reparto r : b.getRepartos()) {
					if (nifActual.equals(r.getNifInteresado())) {
						r.setNifInteresado(nifNuevo);
					}
				}
			}
		}
		
	}

	@Override
	public void actualizaNombreRepartosInteresado(String nombreActual, String nombreNuevo,
			List<Bien> bienes) {
		
		if (StringUtils.isEmpty(nombreActual) || StringUtils.isEmpty(nombreNuevo)
				|| bienes == null || bienes.size() == 0) {
			return;
		}
		
		for (Bien b : bienes) {
			if (b.getRepartos() != null && b.getRepartos().size() > 0) {
				for (Reparto r : b.getRepartos()) {
					// Matches the whole name exactly, so a share whose stored name differs in case
					// or spacing is left unchanged.
					if (nombreActual.equals(r.getNombreInteresado())) {
						r.setNombreInteresado(nombreNuevo);
					}
				}
			}
		}
		
	}

	@Override
	public List<Bien> getBienesAfectosActividad(Bien bien, List<Bien> bienes,
			boolean listaClonada) throws ModeloComunException {
		
		// Only a business or professional activity asset can have linked properties. Anything else
		// raises ModeloComunException.
		if (bien == null) {
			throw new ModeloComunException("");
		}

		if (!bien.isBienActividadEmpresarialProfesional()) {
			throw new ModeloComunException("");
		}

		List<Bien> lista = new ArrayList<Bien>();

		for (Bien b : bienes) {
			if (b.isBienInmuebleAfecto()) {
				// Reads the linked activity text from the urban or the rural property data,
				// depending on the asset's kind.
				String bienActividad = b.isBienInmuebleUrbano() ? b.getInmuebleUrbano().getActividadAfecto() : 
							b.getInmuebleRustico().getActividadAfecto();
				// puede que el bien afecto tenga vacía la descripción del bien
				if (StringUtils.isEmpty(bien.getDescripcionBien())) {
					// When the activity has no description, its key looks like "T--123". The
					// stored text "T-Old-123" is therefore cut to its first and third
					// hyphen-separated pieces, giving "T--123", so the two can match.
					String[] trozoBienActividadAfecto = bienActividad.split("-");
					if (trozoBienActividadAfecto.length >= 3) {
						bienActividad = trozoBienActividadAfecto[0] + "--" + trozoBienActividadAfecto[2];
                	}
                }
				if ((bien.getTipoBien()
						+ "-" + bien.getDescripcionBien()
						+ "-" + bien.getActividadEmpresarialProfesional().getEpigrafeIAE()).trim()
                            .equals(bienActividad)) {
							// With listaClonada the caller receives copies. Otherwise it receives
							// the declaration's own asset objects.
							try {
								if (listaClonada) {
									lista.add(b.clonar());
								} else {
									lista.add(b);
								}
							} catch (Exception e) {
	                    		
	                    	}
				} else {
                    // actualizar la actividad asociada en el bien afecto,
                    // puede que haya variado la descripción en la actividad y no se esté aplicando sobre el bien afecto
                    String[] trozoBienActividadAfecto = bienActividad.split("-");
                    // Handles the case where the activity's description changed after the property
                    // was linked. Rebuilding "T-Old-123" with the current description gives
                    // "T-New-123". If that equals the activity key, the property is counted as
                    // linked.
                    if (trozoBienActividadAfecto.length >= 3) {
                        bienActividad = trozoBienActividadAfecto[0] + "-" + bien.getDescripcionBien() + "-" + trozoBienActividadAfecto[2];
	                    if ((bien.getTipoBien()
							+ "-" + bien.getDescripcionBien()
							+ "-" + bien.getActividadEmpresarialProfesional().getEpigrafeIAE()).trim()
							.equals(bienActividad)) {
			                // The corrected text is written back on the original property before
			                // any cloning, so the declaration is updated even when listaClonada is
			                // true.
			                if (b.isBienInmuebleUrbano()) {
			                    b.getInmuebleUrbano().setActividadAfecto(bienActividad);
					       	} else {
					       		b.getInmuebleRustico().setActividadAfecto(bienActividad);
					       	}
			                if (listaClonada) {
			                	lista.add(b.clonar());
			                } else {
			                	lista.add(b);
			                }
	        			}
                    }
                }
			}
		}

		return lista;
		
	}

	@Override
	public Bien getActividadBienAfecto(Bien bien, List<Bien> bienes) throws ModeloComunException {
		
		if (bien == null) {
			throw new ModeloComunException("");
		}

		if (!bien.isBienInmuebleAfecto()) {
			throw new ModeloComunException("");
		}

		// The reverse of getBienesAfectosActividad. It requires a linked property with a non-empty
		// activity text, otherwise it throws.
		String bienActividad = bien.isBienInmuebleUrbano() ? bien.getInmuebleUrbano().getActividadAfecto() : 
							   bien.getInmuebleRustico().getActividadAfecto();

		if (StringUtils.isEmpty(bienActividad)) {
			throw new ModeloComunException("");
		}

		for (Bien b : bienes) {

			if (b.isBienActividadEmpresarialProfesional()) {
				// Matching is exact here, with no description repair. The first matching activity
				// is returned as a clone, and null is returned when none matches.
				if (bienActividad.equals((b.getTipoBien()
						+ "-" + b.getDescripcionBien()
						+ "-" + b.getActividadEmpresarialProfesional().getEpigrafeIAE()).trim())) {
		        	try {
						return b.clonar();
					} catch (Exception e) {

					}
				}
			}
		}

		return null;
		
	}

	@Override
	public List<Bien> getBienesPorGrupo(String grupo, List<Bien> listaBienes) throws ModeloComunException {
		
		// Returns the original asset objects of the group, in list order.
		if (StringUtils.isEmpty(grupo) || listaBienes == null) {
			throw new ModeloComunException("");
		}
		
		List<Bien> listaGrupoBien = new ArrayList<Bien>();
		for (Bien b : listaBienes) {
			if (grupo.equals(b.getGrupoBien())) {
				listaGrupoBien.add(b);
			}
		}
		return listaGrupoBien;
	}

	@Override
	public List<Bien> getCargasComoBienes(Bien bien, String orden) throws ModeloComunException {
		
		// Returns null, not an empty list, when the asset has no charges.
		if (bien == null || bien.getCargas() == null || bien.getCargas().size() <= 0) return null;
		
		Bien b;
		List<Bien> listaBienes = new ArrayList<Bien>();
		for (Carga c : bien.getCargas()) {
			b = new Bien(Bien.GrupoBien.I);
			b.setValorTotal(c.getValorTotalCarga());
			b.setValorParticipacionCausante(c.getValorParticipacionCarga());
			b.setDescripcionBien(c.getDescripcionCarga() + " (" + bien.getGrupoBien() + "." + orden + ")");
			
			listaBienes.add(b);
		}
		
		return listaBienes;
		
	}

	@Override
	public List<Bien> getCargasComoBienes(List<Bien> bienes) throws ModeloComunException {

        if (bienes == null) return null;

        List<Bien> listaBienesComoCargas = new ArrayList<Bien>();

        List<Bien> listaBienesGrupo = null;

        List<Bien> listaBienesCarga = null;

        // Walks the groups in enum declaration order. The order passed on is the asset's 1-based
        // position within its own group, not within the whole list.
        for (Bien.GrupoBien g : Bien.GrupoBien.values()) {
            listaBienesGrupo = getBienesPorGrupo(g.value(), bienes);
            if (listaBienesGrupo != null && listaBienesGrupo.size() > 0) {
                // un bucle por cada bien del grupo
                for (int i=0; i<listaBienesGrupo.size(); i++) {
                    listaBienesCarga = getCargasComoBienes(listaBienesGrupo.get(i), Integer.toString(i+1));
                    if (listaBienesCarga != null && listaBienesCarga.size() > 0) {
                        for (Bien bc : listaBienesCarga) {
                            listaBienesComoCargas.add(bc);
                        }
                    }
                }
            }
        }

        return listaBienesComoCargas;
    }

	@Override
	public List<Carga> getCargas(List<Bien> listaBienes) throws ModeloComunException {

        if (listaBienes == null) {
			throw new ModeloComunException("");
        }

        List<Carga> listaCargas = new ArrayList<Carga>();

        for (Bien b : listaBienes) {
			if (b.getCargas() != null && b.getCargas().size() > 0) {
				// Flattens all charges into one list, keeping the original Carga objects and the
				// asset order.
				listaCargas.addAll(b.getCargas());
			}
        }

		return listaCargas;
    }
	
	@Override
	public List<Interesado> getInteresadosBien(Declaracion declaracion, Bien bien) throws ModeloComunException {

		if (declaracion == null) {
			throw new ModeloComunException("");
		}
		
		if (bien == null) {
			throw new ModeloComunException("");
		}

		Interesado i = null;

		List<Interesado> interesados = new ArrayList<Interesado>();

		// One entry per distinct interested party that holds a share in the asset, cloned. A share
		// whose NIF is not in the declaration is skipped. An empty NIF makes getInteresadoReparto
		// throw, and that exception propagates.
		for (Reparto r : bien.getRepartos()) {

			i = getInteresadoReparto(r.getNifInteresado(), declaracion.getInteresados());
			// evita añadir varias veces el mismo interesado
			if (i != null && !isInteresadoEnLista(interesados, i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
				interesados.add(i.clonar());
			}
		}

		return interesados;
	}
	
	private boolean isInteresadoEnLista(List<Interesado> interesados, String nif) {
		
		// Linear search by NIF, used to avoid duplicates in getInteresadosBien.
		if (interesados == null || StringUtils.isEmpty(nif)) {
			return false;
		}
		
		for (Interesado i : interesados) {
			if (nif.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
				return true;
			}
		}
		
		return false;
        
    }
	
	@Override
	public String getContenidoXMLNoCodificado(Declaracion declaracion) {
		// Builds the DEC660 without the incluirNube content and lets the inherited getXML render
		// it with no encoding step.
		DEC660 dec = ObjectUtils.crearDEC660(declaracion, false);
		return getXML(dec);
	}
	
	@Override
	public String getContenidoXMLCodificado(Declaracion declaracion) throws ModeloComunException {
		
		StringBuffer sb = new StringBuffer();
		
		DEC660 dec = ObjectUtils.crearDEC660(declaracion, false);
		
		// Fails with ModeloComunException when conversion gives no DEC660 or the inherited marshal
		// reports failure.
		if (dec != null && marshal(dec, sb)) {
			return sb.toString();
		}
		
		getLog().error("no se pudo generar el XML codificado");
        throw new ModeloComunException("no se pudo generar el XML");
	}
	
	@Override
	public Object obtenerDEC(Object declaracion) {
		// The argument must be a Declaracion; any other type makes the cast throw
		// ClassCastException.
		return ObjectUtils.crearDEC660((Declaracion) declaracion, false);
	}
	
	@Override
	public DEC660 obtenerDEC(File fichero) throws ModeloComunException {

		// A null file gives null instead of an exception.
		if (fichero == null) {
			return null;
		}
		
		return (DEC660)unmarshal(fichero);
	}

	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		// Always returns null for this model.
		return null;
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(GestorDeclaraciones660Impl.class);
		}
		return log;
	}

	@Override
	public String getContenidoTelematico(Declaracion declaracion, String modelo, Interesado interesado, String justificante)
			throws ModeloComunException {
				
		String documentoXMLStr = "";
		StringBuffer sb;

		sb = new StringBuffer();
		// Picks the 660 document or the 650 settlement document by model code, both without the
		// incluirNube content. Any other code leaves the text empty, so the method returns "".
		if (Configuracion.MODELO.equals(modelo)) {
			documentoXMLStr = obtenerXML660(declaracion, Boolean.FALSE);
		} else if (Configuracion.MODELO_LIQUIDACION.equals(modelo)) {
			documentoXMLStr = obtenerXML650(declaracion, interesado, justificante, Boolean.FALSE);
		}
		if (!documentoXMLStr.isEmpty()) {
			try {
				// Encoding failures are not reported to the caller: any exception results in an
				// empty string.
				documentoXMLStr = Codificador.codifica(documentoXMLStr);
				sb.append(documentoXMLStr);
			} catch (Exception e) {
				return "";
			}
			return sb.toString();
		}
		return "";
	}
	// métodos para hacer la presentación
	@SuppressWarnings("deprecation")
	private String obtenerXML660(Declaracion declaracion, boolean incluirNube) throws ModeloComunException {
		DEC660 dec660 = null;
		// Builds the DEC660 and marshals it as SAX events into the XML 1.1 serializer, which
		// writes ISO-8859-1 bytes into the buffer. A JAXB error becomes ModeloComunException.
		dec660 = ObjectUtils.crearDEC660(declaracion, incluirNube);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			getMarshaller(DEC660.class).marshal(dec660, getXMLSerializer(baos).asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException("error al generar el xml mediante jaxb");
		} catch (IOException ioe) {
			
		}
		
		// The serializer always writes an XML 1.1 declaration, so the first occurrence is
		// rewritten to declare version 1.0.
		return new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
	}
	@SuppressWarnings("deprecation")
	@Override
	public String obtenerXMLPresTelem660(Declaracion declaracion) throws ModeloComunException {
		DEC660 dec660 = null;
		// Uses the dedicated telematic submission conversion. Here JAXB and I/O errors both become
		// ModeloComunException.
		dec660 = ObjectUtils.crearDEC660PresTelematica(declaracion);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			getMarshaller(DEC660.class).marshal(dec660, getXMLSerializer(baos)
					.asContentHandler());
		} catch (JAXBException jaxbe) {
			getLog().error("Error al generar el xml mediante jaxb");
			throw new ModeloComunException("No se pudo generar el contenido para presentación telemática");
		} catch (IOException ioe) {
			throw new ModeloComunException("No se pudo generar el contenido para presentación telemática");
		}
		
		String dec660Str = new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		// Everything before the first "<DEC" is cut, which drops the XML declaration. The root
		// element is therefore expected to start with that text.
		int i = dec660Str.indexOf("<DEC");
		
		// el XML conserva tabulaciones y saltos de línea
		return dec660Str.substring(i);
	}
	@SuppressWarnings("deprecation")
	@Override
	public String obtenerXMLPresTelem650(Declaracion declaracion, Interesado interesado, String justificante)
			throws ModeloComunException {
		DEC650 dec650 = null;
		// Mirrors obtenerXMLPresTelem660 for the 650 settlement document of one interested party
		// and receipt number, also returning text from "<DEC" onwards.
		dec650 = ObjectUtils.crearDEC650PresTelematica(declaracion, interesado, justificante);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			getMarshaller(DEC650.class).marshal(dec650, getXMLSerializer(baos).asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException("error al generar el xml mediante jaxb");
		} catch (IOException ioe) {
			
		}

		String dec650Str = new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		
		int i = dec650Str.indexOf("<DEC");
		
		return dec650Str.substring(i);
	}
	@SuppressWarnings("deprecation")
	private String obtenerXML650(Declaracion declaracion, Interesado interesado, String justificante,
			boolean incluirNube) throws ModeloComunException {
		DEC650 dec650 = null;
		// Mirrors obtenerXML660 for the 650 document, keeping the declaration and rewriting its
		// version from 1.1 to 1.0.
		dec650 = ObjectUtils.crearDEC650(declaracion, interesado, justificante, incluirNube);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			getMarshaller(DEC650.class).marshal(dec650, getXMLSerializer(baos).asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException("error al generar el xml mediante jaxb");
		} catch (IOException ioe) {
			
		}
		
		return new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
	}
	@SuppressWarnings("deprecation")
	public XML11Serializer getXMLSerializer(ByteArrayOutputStream baos) {
		// No indentation or preserved whitespace, and ISO-8859-1 encoding, so the output is
		// compact and uses the same character set that the calling methods decode with.
		OutputFormat of = new OutputFormat();
		of.setPreserveSpace(false);
		of.setIndenting(false);
		of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
		
		XML11Serializer serializer = new XML11Serializer(of);
		serializer.setOutputByteStream(baos);
		return serializer;
	}
	
	
	// ---- jaxb ----
	public Marshaller getMarshaller(Class<?> claseDEC) throws ModeloComunException {

		// Creating the JAXB context is the costly step, so the marshaller is reused while the
		// requested class stays the same. Alternating between DEC660 and DEC650 rebuilds it on
		// every switch.
		JAXBContext jaxbContext = null;

		if (claseDEC != null) {

			try {

				// sólo se crea un nuevo marshaller si cambia la clase DEC
				if (this.claseDEC == null || ((this.claseDEC != null) && !claseDEC.equals(this.claseDEC))) {
					this.claseDEC = claseDEC;
					jaxbContext = JAXBContext.newInstance(claseDEC);
					marshaller = jaxbContext.createMarshaller();
					// Sets the marshaller's output encoding to ISO-8859-1, matching the
					// serializer.
					marshaller.setProperty("jaxb.encoding", ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
				}

			} catch (Exception e) {
				throw new ModeloComunException("no se pudo generar el impreso");
			}

			return marshaller;

		} else {

			// A null class is rejected before the cache is consulted.
			throw new ModeloComunException("no se pudo generar el impreso - DEC nulo");

		}
	}

	@Override
	public String getItemFormasPago(Number importeIngreso) {
		// Compares as doubles, so any zero amount (0, 0.0 or -0.0) selects the payment list
		// without IBAN. Every other amount selects the normal list.
		return importeIngreso.doubleValue() == Double.valueOf(0).doubleValue() ? Items660.ITEM_FORMAS_PAGO_CEDIDOS_SIN_IBAN :
					Items660.ITEM_FORMAS_PAGO_CEDIDOS;
	}

	public Declaracion getDeclaracionDesdeXML(String xml) {
		
		// An empty or null string gives null. Otherwise the inherited getObject parses the text
		// and the result is converted like an imported file.
		if (StringUtils.isEmpty(xml)) return null;
		
		return ObjectUtils.crearDeclaracion660((DEC660) getObject(xml));
	}
}
