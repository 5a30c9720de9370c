/*
 * Serves as the abstract base for declaration modules: each subclass supplies model, year,
 * version, dates and persistence, while this class builds two item readers over the data directory
 * derived from model and year and serves code lists through them. List methods read items, sort
 * them by description with a locale Collator and fall back to an empty list when the reader or the
 * input is missing. Two refresh methods download a remote table into a temporary file and swap it
 * in for the local copy, keeping a ".old" backup until the swap succeeds. The class also maps a
 * Contribuyente and DatosLiquidacion onto a DeclaracionBaseTributos, creates and null-safely
 * clones DTOs, and keeps a message list that is re-sorted by type each time it is read.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.managers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Deposito;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.LectorItemsSucesionesImpl;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public abstract class ModuloPASucesiones {
	
	/**
	 * General item reader for the data directory; almost every lookup and list method below goes
	 * through it.
	 */
	private LectorItemsWrapper lectorItemsWrapper = null;
	/**
	 * Succession-specific reader built over the wrapper in the constructor; replacing the wrapper
	 * later through its setter does not rebuild this reader, so the two can then point at
	 * different sources.
	 */
	private LectorItemsSucesiones lectorItemsSucesiones = null;
	
	/**
	 * Messages gathered by the module; stays null until getMensajes first runs, so direct readers
	 * of the field must handle null.
	 */
	protected List<Mensaje> mensajes = null;
	/**
	 * One logger shared by every subclass instance, created lazily by getLog rather than here.
	 */
	protected static Logger log = null;
	
	/**
	 * Never assigned in this class; only subclasses or same-package code can fill it before getDEC
	 * returns it.
	 */
	protected String dec = null;
	
	/**
	 * The abstract getModelo and getEjercicio are called here, before any subclass constructor
	 * body runs, so their overrides must return their values without relying on subclass instance
	 * fields. The wrapper has to exist first because the succession reader is built on top of it.
	 */
	public ModuloPASucesiones() {
		String rutaBase = PAUtils.getNombreDirectorioDatos(this.getModelo(), this.getEjercicio());
		this.setLectorItemsWrapper(new LectorItemsWrapper(rutaBase, true));
		this.setLectorItemsSucesiones(new LectorItemsSucesionesImpl(this.getLectorItemsWrapper(), true, rutaBase));
	}
	
	/* Métodos abstractos */
	
	public abstract String getModelo();
	
	/**
	 * Together with getModelo it names the data directory used by the constructor,
	 * actualizarFichero and existeFicheroInteresesDemoraDatos, and it is copied into the base
	 * declaration.
	 */
	public abstract String getEjercicio();
	
	/**
	 * Read here only to stamp the version on the DeclaracionBaseTributos built by
	 * obtenerDeclaracionBaseDesdePA.
	 */
	public abstract String getVersion();
	
	public abstract File getDirBase();
	
	public abstract void setDirBase(File dirBase);
	
	public abstract boolean eliminarDirectorioModelo();	
	
	public abstract String getFechaPresentacionPredeterminada();
	
	public abstract String getFechaFinPlazoPredeterminada(String fechaDevengo) throws ModeloComunException;
	
	public abstract String getFechaFinPlazoPredeterminada(String fechaDevengo, boolean usoPresentanLiquidacion) throws ModeloComunException;
	
	public abstract String getGrupoParentescoContribuyente(Contribuyente contribuyente);
	
	public abstract boolean isNifValido(String nif);

	public abstract boolean isNifValido(String nif, String tokenConfiguracion);
	
	public abstract boolean isJustificanteValido(String justificante, String modelo, String ejercicio, String dec);
	
	public abstract byte[] getImpreso();
	
	public abstract void guardar(Object origen) throws ModeloComunException;
	
	public abstract void borrar(String dec) throws ModeloComunException;
	
	/* Validaciones */
	
	public abstract boolean isTipoPresentacionSegunFormasPagoCedidosValida(String tipoPresentacion, String idFormaPago);
	
	/* Items */

	public List<Item> leerItems(String codigoItem) throws ModeloComunException {
		// Plain delegation; any ModeloComunException from the wrapper reaches the caller
		// unchanged.
		return this.getLectorItemsWrapper().leeItems(codigoItem);
	}
	
	/**
	 * Returns the position the wrapper reports for the code inside the named item file, not an
	 * index into any list held by this class.
	 */
	public int idxCodigo(String fileName, String codigo) throws ModeloComunException {
		return 	this.getLectorItemsWrapper().obtenerIndice(fileName, codigo);
	}
	
	public List<Item> leerListaItemOrdenada(String codigoItem) {
		return this.getLectorItemsSucesiones().leerListaItemOrdenada(codigoItem);
	}
	
	public void leerItemsNotarios() throws ModeloComunException {
		this.getLectorItemsWrapper().leerItemsNotarios();
	}
	
	/**
	 * A null devengo date returns the wrapper's empty list without a lookup. A
	 * ModeloComunException during the lookup is swallowed and also yields that empty list, so
	 * callers cannot tell "no notaries" from a read failure.
	 */
	public List<Item> leerNotarios(Date fechaDevengo, String provincia, String municipio) {
		List<Item> listaVacia = null;
		try {
			return fechaDevengo == null ? this.getLectorItemsWrapper().obtenerListaVacia() : this.getLectorItemsWrapper().leerNotarios(fechaDevengo, provincia, municipio);
		} catch (ModeloComunException fnfe) {
			listaVacia = this.getLectorItemsWrapper().obtenerListaVacia();
		}
		return listaVacia;
	}
	
	public String getProvinciaNotario(Date fechaDevengo, String codigo) throws ModeloComunException {
		return this.getLectorItemsWrapper().getProvinciaNotario(fechaDevengo, codigo);
	}
	
	public String getMunicipioNotario(Date fechaDevengo, String codigo) throws ModeloComunException {
		return this.getLectorItemsWrapper().getMunicipioNotario(fechaDevengo, codigo);
	}
	
	/**
	 * Null or empty codes and any exception from the lookup all yield false, so this never throws;
	 * obtenerListaMunicipios relies on it as its guard.
	 */
	public boolean isProvinciaValida(String codProvincia) {
		if (StringUtils.isEmpty(codProvincia))
			return false;
		try {
			return this.getLectorItemsWrapper().existeCodigo(ItemsSucesiones.ITEM_PROVINCIAS, codProvincia);	
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Validates a municipality code against the postal-code item list rather than a municipality
	 * list; empty input and any exception give false.
	 */
	public boolean isMunicipioValido(String codMunicipio) {
		if (StringUtils.isEmpty(codMunicipio))
			return false;
		try {
			return this.getLectorItemsWrapper().existeCodigo(ItemsSucesiones.ITEM_CODIGOS_POSTALES, codMunicipio);	
		} catch (Exception e) {
			return false;
		}
	}
	
	public List<Item> leerItemsParentesco() throws ModeloComunException {
		return this.getLectorItemsSucesiones().getItemsParentesco();
	}
	
	public List<Item> leerItemsParentesco(String ejercicio) throws ModeloComunException {
		return this.getLectorItemsSucesiones().getItemsParentesco(ejercicio);
	}
	
	public List<Item> getListaTiposPrestacion() throws ModeloComunException {
		return this.getLectorItemsSucesiones().getItemsTiposPrestacion();
	}
	
	public List<Item> leerFormasPago(String tipoAutoliquidacion) throws ModeloComunException {
		return this.getLectorItemsSucesiones().leerFormasPago(tipoAutoliquidacion);
	}
	
	/**
	 * A lookup failure is turned into an empty string instead of an exception, so callers must
	 * treat "" as "no bracket found".
	 */
	public String getTramoPatrimonioContribuyente(BigDecimal patrimonio) {
		try {
			return this.getLectorItemsSucesiones().getTramoPatrimonioContribuyente(patrimonio);
		} catch (ModeloComunException e) {
			return "";
		}
	}
	
	public List<Item> getListaVacia() {
		return this.getLectorItemsWrapper().obtenerListaVacia();
	}
	
	/**
	 * Only the exception's cause is logged, at info level; the boolean result is the only failure
	 * signal to the caller.
	 */
	public boolean actualizarItemsNotarios() {
		try {
			this.getLectorItemsWrapper().actualizarItemsNotarios(ItemsSucesiones.ITEM_NOTARIOS);
			return true;
		} catch (ModeloComunException fnfe) {
			getLog().info("No se ha podido actualizar la lista de 'items' notarios: " + fnfe.getCause());
			return false;
		}
	}
		
	public boolean actualizarFicheroNotarios () {
		// Refreshes the local notary table from a fixed remote resource; see actualizarFichero for
		// the download and swap rules.
		return actualizarFichero("Notarios.txt", "https://www.gobiernodecanarias.org/tributos/atc/estatico/asistencia_contribuyente/modelos/tablas/Notarios-TP.txt");
	}
	
	/**
	 * Same pattern as the notary refresh: reloads the interest items through the succession reader
	 * and reports failure as false after logging the cause.
	 */
	public boolean actualizarItemsInteresesDemora () {
		try {
			this.getLectorItemsSucesiones().actualizarItemsInteresesDemora(ItemsSucesiones.ITEM_INTERESES_DEMORA);
			return true;
		} catch (ModeloComunException fnfe) {
			getLog().info("No se ha podido actualizar los intereses de demora: " + fnfe.getCause());
			return false;
		}
	}
	
	/**
	 * Refreshes the local interest-rate table that existeFicheroInteresesDemoraDatos checks for.
	 */
	public boolean actualizarFicheroInteresesDemora () {
		return actualizarFichero("InteresesDemora.txt", "https://www.gobiernodecanarias.org/tributos/atc/estatico/asistencia_contribuyente/modelos/tablas/InteresesDemora.txt");
	}	
	
	/**
	 * Downloads urlRecurso line by line as ISO-8859-1 and rewrites each line with the platform
	 * line separator into a temporary file in the data directory. For "Notarios.txt" the temporary
	 * name starts with "Notarios.txt" plus the current millis, gets a generated suffix and ends in
	 * ".temp"; on success it becomes "Notarios.txt" and any earlier copy passes through
	 * "Notarios.txt.old". Every Exception and Error is caught and logged, so the method reports
	 * failure only by returning false.
	 */
	private boolean actualizarFichero(String nombreFichero, String urlRecurso) {
		
		File directorioDatos = new File(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio()));
		
		File ficheroTemporal = null;
		BufferedReader br = null;
		FileOutputStream fos = null;
		String linea = null;
		// Set only after the last line is written and flushed; the finally block uses it to decide
		// between swapping and discarding.
		boolean descargaCompleta = false;
		
		try {
			
			// The data directory may not exist yet on first use; forceMkdir creates missing
			// parents and throws IOException if it cannot.
			if (!directorioDatos.exists())
				FileUtils.forceMkdir(directorioDatos);
			
			// A null stream means the resource could not be opened; the method then logs and falls
			// through to the final false without creating a temporary file.
			InputStream is = PAModuloUtils.obtenerInputStreamURLRecurso(urlRecurso);
			if (is != null) {
			
				br = new BufferedReader(new InputStreamReader(is, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1));
	
				/* Generamos un archivo temporal con los datos del listado de códigos*/
	
				ficheroTemporal = File.createTempFile(nombreFichero + System.currentTimeMillis(), ".temp", directorioDatos);
				if (ficheroTemporal != null) {
	
					fos = new FileOutputStream(ficheroTemporal);
					
					while ((linea = br.readLine()) != null) {
						linea = linea + System.getProperty("line.separator");
						fos.write(linea
								.getBytes(ConstantesBase.JUEGO_CARACTERES_ISO_8859_1));
					}
					fos.flush();
					descargaCompleta = true;
				} else 
					getLog().error("El fichero temporal es nulo");
			} else 
				getLog().error("No se ha podido obtener el recurso: " + nombreFichero);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			getLog().error(ioe.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			getLog().error(e.getMessage());
		} catch (Error err) {
			err.printStackTrace();
			getLog().error(err.getMessage());
		} finally {
			// Closing the BufferedReader also closes the InputStreamReader and the underlying
			// download stream it wraps.
			if (br != null) {
				try {
					br.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					getLog().error(ioe.getMessage());
				}
			}
			// The swap runs only if the whole resource was written to the temp file. Otherwise the
			// temp file is deleted and the current file is left as it is.
			if (fos != null) {
				try {
					fos.close();
					if (!descargaCompleta) {
						ficheroTemporal.delete();
						return false;
					}

					final File fichero = new File(directorioDatos, nombreFichero);
					
					File ficheroOld = null;
					// The current file is moved aside first so it can be restored if the rename of
					// the temporary file fails.
					if (fichero.isFile()) {
						ficheroOld = new File(directorioDatos, nombreFichero + ".old");
						if (!fichero.renameTo(ficheroOld))
							return false;
					}

					if (!ficheroTemporal.renameTo(new File(directorioDatos, nombreFichero))) {
						getLog().info("El fichero temporal: " + ficheroTemporal.getAbsolutePath() + 
								" NO ha podido ser renombrado como: '" + nombreFichero + "'");
						ficheroTemporal.delete();
						// Se restaura el fichero anterior
						if (ficheroOld != null && ficheroOld.isFile())
							ficheroOld.renameTo(fichero);
						return false;
					}
					
					// The backup is removed only once the new file is in place.
					if (ficheroOld != null && ficheroOld.isFile())
						ficheroOld.delete();
					
					return true;
					
				} catch (IOException ioe) {
					ioe.printStackTrace();
					getLog().error(ioe.getMessage());
				}
			}
		}
		
		// Reached only when no output stream was opened: a null resource, or an exception before
		// the temporary file was opened for writing.
		return false;
	}

	public boolean existeFicheroInteresesDemoraDatos() {
		// The file name is appended directly to the directory string returned by PAUtils, so that
		// string must already end with a path separator for this to find the same file
		// actualizarFichero writes.
		final File ficheroInteresesDemora = new File(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio()) + "InteresesDemora.txt");
		return ficheroInteresesDemora.exists();
	}
	
	public String obtenerDescripcion(String codLista, String codItem) throws FileNotFoundException {
		
		return null;
	}
	
	/**
	 * Sin implementación en la clase base.
	 * @param contribuyente
	 * @throws FileNotFoundException
	 */
	public void anadirDescripciones (Contribuyente contribuyente) throws FileNotFoundException {
		
	}

	/* Listas */

	public List<Item> obtenerListaPaises() throws ModeloComunException {
		// The initial list is replaced by the reader's result; it serves only as a default.
		List<Item> itemsPaises = new ArrayList<Item>();
		
		if (this.getLectorItemsWrapper() != null) {
			itemsPaises = this.getLectorItemsWrapper().leeItems(ItemsSucesiones.ITEM_PAIS);
			if (itemsPaises != null) {
				
				// Sorts in place the list returned by leeItems, ordering by description with
				// primary Collator strength.
				java.util.Collections.sort(itemsPaises, this.comparaItemDescripcion);
						
				return itemsPaises;
			} else {
				getLog().error("No se puede obtener la lista de pa\u00edses");
				return this.getListaVacia();
			}
		} else {	
			getLog().error("LectorItemsWrapper es nulo");
			return this.getListaVacia();
		}
	}
	
	/**
	 * Reads provinces, sorts them by description, then moves the items with codes "35" and "38" to
	 * positions 1 and 2, leaving the alphabetically first item at position 0. Example: with "35"
	 * sorted at index 20 and "38" at index 30, the first move removes index 20 and inserts at 1,
	 * which leaves "38" still at 30; it is then moved to 2.
	 */
	public List<Item> obtenerListaProvincias() throws ModeloComunException {
		List<Item> itemsProvincias = new ArrayList<Item>();
		
		if (this.getLectorItemsWrapper() != null) {
			itemsProvincias = this.getLectorItemsWrapper().leeItems(ItemsSucesiones.ITEM_PROVINCIAS);
			
			if (itemsProvincias != null) {
				
				java.util.Collections.sort(itemsProvincias, this.comparaItemDescripcion);
				
				// Ponemos a principio de lista las provincias canarias
				int indice = 0;
				Item itemProvinciaCanaria;
				// Uses the wrapper's list overload of obtenerIndice, which returns -1 when the
				// code is absent; a missing code just skips its move.
				indice = this.getLectorItemsWrapper().obtenerIndice(itemsProvincias, "35");
				if (indice != -1) {
					itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(1, itemProvinciaCanaria);
				}
				indice = this.getLectorItemsWrapper().obtenerIndice(itemsProvincias, "38");
				if (indice != -1) {
					itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(2, itemProvinciaCanaria);
				}							
				
				return itemsProvincias;
			} else {
				getLog().error("No se puede obtener la lista de provincias");
				return this.getListaVacia();
			}
		} else {	
			getLog().error("LectorItemsWrapper es nulo");
			return this.getListaVacia();
		}
	}
	
	/**
	 * The province is checked through isProvinciaValida first, so an empty, unknown or unreadable
	 * province gives an empty list, logged, rather than an exception.
	 */
	public List<Item> obtenerListaMunicipios(String codProvincia) throws ModeloComunException {
		List<Item> itemsMunicipios = new ArrayList<Item>();
		
		if (this.isProvinciaValida(codProvincia)) {
			if (this.getLectorItemsWrapper() != null) {
				itemsMunicipios = this.getLectorItemsWrapper().leeMunicipios(codProvincia);		
				if (itemsMunicipios != null) {
					
					java.util.Collections.sort(itemsMunicipios, this.comparaItemDescripcion);
					
					return itemsMunicipios;
				} else {
					getLog().error("No se puede obtener la lista de municipios");
					return this.getListaVacia();
				}
			} else {	
				getLog().error("LectorItemsWrapper es nulo");
				return this.getListaVacia();
			}
		} else {
			getLog().error("No se puede obtener la lista de municipios - provincia:" + codProvincia);
			return this.getListaVacia();
		}
	}
	
	/**
	 * An invalid municipality code returns the empty list without reading postal codes;
	 * isMunicipioValido never throws, so only the read itself can raise ModeloComunException.
	 */
	public List<Item> obtenerListaCodigoPostal(String municipio) throws ModeloComunException {
		if (!this.isMunicipioValido(municipio)) {
			return this.getListaVacia();
		} else {
			return this.leerCodigosPostales(municipio );
		}
	}
	
	private List<Item> leerCodigosPostales(String municipio ) throws ModeloComunException {
		getLog().info("leerCodigosPostales (codMunicipio): " + municipio );
		
		return this.getLectorItemsWrapper().leerCodigosPostales(municipio );
	} 	
	
	/**
	 * Comparador que ordena alfabeticamente por descripcion.
	 */
	private Comparator<Item> comparaItemDescripcion = new Comparator<Item>() {
		public int compare(Item item1, Item item2) {
	        Collator comparador = Collator.getInstance();
	        comparador.setStrength(Collator.PRIMARY);
			return comparador.compare(item1.getDescripcion(), item2.getDescripcion());
		}
	};	
	
	/**
	 * Clears the Spanish-address fields and the foreign municipality and ZIP fields to empty
	 * strings, not null, for use when the country of an address changes.
	 */
	public void resetearDireccionPais(Direccion direccion) {
		
		direccion.setCodProvincia("");
		direccion.setCodMunicipio("");
		direccion.setDescMunicipio("");
		direccion.setCodPostal("");
		direccion.setMunicipioExtranjero("");
		direccion.setCodigoZip("");		
		
	}
	
	/**
	 * The document-identification fields are always cleared; the document date is cleared only
	 * when datosNotario is true.
	 */
	public void resetearDatosDocumento(DatosDocumento datosDocumento, boolean datosNotario) {
		
		datosDocumento.setCodigoMunicipio("");
		datosDocumento.setCodigoNotario("");
		datosDocumento.setCodigoProvincia("");
		datosDocumento.setDescripcionTipoDocumento("");
		datosDocumento.setNotarioAutoridad("");
		datosDocumento.setProtocolo("");
		
		if (datosNotario) {
			datosDocumento.setFechaDocumento("");
		}
	}	
	
	/**
	 * Returns null when either argument is null. Otherwise it assumes persona, its datos
	 * personales, its direccion and the liquidation's ibanIngreso are all non-null; a null
	 * anywhere in those chains throws NullPointerException.
	 */
	public DeclaracionBaseTributos obtenerDeclaracionBaseDesdePA(Contribuyente contribuyente, DatosLiquidacion datosLiquidacion) {
		
		if (contribuyente == null)
			return null;
		
		if (datosLiquidacion == null)
			return null;
		
		// Model, version and year come from the subclass; the rest is copied field by field from
		// the contribuyente's personal data and address.
		DeclaracionBaseTributos declaracionBaseTributos = ObjectUtilsComun.nuevaDeclaracionBaseTributos();
		
		declaracionBaseTributos.setModelo(this.getModelo());
		declaracionBaseTributos.setVersion(this.getVersion());
		declaracionBaseTributos.setEjercicio(this.getEjercicio());
		
		declaracionBaseTributos.setNif(contribuyente.getPersona().getDatosPersonales().getNif());
		
		declaracionBaseTributos.setNombre(contribuyente.getPersona().getDatosPersonales().getNombre());
		declaracionBaseTributos.setTelefono(contribuyente.getPersona().getDireccion().getTelefono());
		declaracionBaseTributos.setFax(contribuyente.getPersona().getDireccion().getFax());
		declaracionBaseTributos.setTelefonoMovil(contribuyente.getPersona().getDireccion().getTelefonoMovil());
		
		declaracionBaseTributos.setEmail(contribuyente.getPersona().getDireccion().getEmail());
		
		declaracionBaseTributos.setCodSigla(contribuyente.getPersona().getDireccion().getCodSigla());
		declaracionBaseTributos.setNombreVia(contribuyente.getPersona().getDireccion().getNombreVia());
		declaracionBaseTributos.setNumero(contribuyente.getPersona().getDireccion().getNumero());
		declaracionBaseTributos.setEscalera(contribuyente.getPersona().getDireccion().getEscalera());
		declaracionBaseTributos.setPiso(contribuyente.getPersona().getDireccion().getPiso());
		declaracionBaseTributos.setBloque(contribuyente.getPersona().getDireccion().getBloque());
		declaracionBaseTributos.setPuerta(contribuyente.getPersona().getDireccion().getPuerta());
		declaracionBaseTributos.setCodPostal(contribuyente.getPersona().getDireccion().getCodPostal());
		declaracionBaseTributos.setCodProvincia(contribuyente.getPersona().getDireccion().getCodProvincia());
		declaracionBaseTributos.setCodMunicipio(contribuyente.getPersona().getDireccion().getCodMunicipio());
		
		// The six IBAN groups are copied into the ibanIngreso object that the new declaration
		// already holds, so nuevaDeclaracionBaseTributos must create it.
		declaracionBaseTributos.getIbanIngreso().setCodigoIbanGrupo1(datosLiquidacion.getIbanIngreso().getCodigoIbanGrupo1());
		declaracionBaseTributos.getIbanIngreso().setCodigoIbanGrupo2(datosLiquidacion.getIbanIngreso().getCodigoIbanGrupo2());
		declaracionBaseTributos.getIbanIngreso().setCodigoIbanGrupo3(datosLiquidacion.getIbanIngreso().getCodigoIbanGrupo3());
		declaracionBaseTributos.getIbanIngreso().setCodigoIbanGrupo4(datosLiquidacion.getIbanIngreso().getCodigoIbanGrupo4());
		declaracionBaseTributos.getIbanIngreso().setCodigoIbanGrupo5(datosLiquidacion.getIbanIngreso().getCodigoIbanGrupo5());
		declaracionBaseTributos.getIbanIngreso().setCodigoIbanGrupo6(datosLiquidacion.getIbanIngreso().getCodigoIbanGrupo6());
		
		return declaracionBaseTributos;
	}
	
	/* Creadores POJOs */
	
	public Persona crearNuevaPersona() {
		// Each creator delegates to ObjectUtilsSucesiones, so subclasses and callers get DTOs
		// built the same way through the module.
		return ObjectUtilsSucesiones.nuevaPersona();
	}
	
	public Persona crearNuevaPersona(String tipoPersona) {
		return ObjectUtilsSucesiones.nuevaPersona(tipoPersona);
	}
	
	public DatosPersonales crearNuevosDatosPersonales() {
		return ObjectUtilsSucesiones.nuevosDatosPersonales();
	}
	
	public Contribuyente crearNuevoContribuyente(String tipoContribuyente, String fechaDevengo) {
		return ObjectUtilsSucesiones.nuevoContribuyente(tipoContribuyente, fechaDevengo);
	}
	
	public Inmueble crearNuevoInmueble(Inmueble.TipoInmueble tipoInmueble) {
		return ObjectUtilsSucesiones.nuevoInmueble(tipoInmueble);
	}
	
	public Direccion crearNuevaDireccion() {
		return ObjectUtilsSucesiones.nuevaDireccion();
	}
	
	public ActividadEmpresarialProfesional crearNuevaActividadEmpresarialProfesional() {
		return ObjectUtilsSucesiones.nuevaActividadEmpresarialProfesinal();		
	}
	
	public Deposito crearNuevoDeposito() {
		return ObjectUtilsSucesiones.nuevoDeposito();
	}
	
	public TitulosDeudaAccionesParticipaciones crearNuevoTitulosDeudaAccionesParticipaciones() {
		return ObjectUtilsSucesiones.nuevoTitulosDeudaAccionesParticipaciones();
	}
	
	public VehiculoEmbarcacionAeronave crearNuevoVehiculoEmbarcacionAeronave() {
		return ObjectUtilsSucesiones.nuevoVehiculoEmbarcacionAeronave();
	}
	
	public AjuarDomestico crearNuevoAjuarDomestico() {
		return ObjectUtilsSucesiones.nuevoAjuarDomestico();
	}
	
	public AdicionBienes crearNuevaAdicionBienes(AdicionBienes.TipoAdicionBienes tipoAdicionBienes) {
		return ObjectUtilsSucesiones.nuevaAdicionBienes(tipoAdicionBienes);
	}
	
	public SeguroVida crearNuevoSeguroVida() {
		return ObjectUtilsSucesiones.nuevoSeguroVida();
	}
	
	public Bonificacion crearNuevaBonificacion() {
		return ObjectUtilsSucesiones.nuevaBonificacion();
	}
	
	public AcumulacionDonaciones crearNuevaAcumulacionDonaciones() {
		return ObjectUtilsSucesiones.nuevaAcumulacionDonaciones();
	}
	
	public DatosDocumento crearNuevoDatosDocumento() {
		return ObjectUtilsSucesiones.nuevosDatosDocumento();
	}
	
	public DatosUsufructo crearNuevoDatosUsufructo() {
		return ObjectUtilsSucesiones.nuevoDatosUsufructo();
	}
	
	public Carga crearNuevaCarga() {
		// The no-argument form passes a null type to the same factory used by the typed overload.
		return ObjectUtilsSucesiones.nuevaCarga(null);
	}
	
	public Carga crearNuevaCarga(Carga.TipoCarga tipo) {
		return ObjectUtilsSucesiones.nuevaCarga(tipo);
	}
	
	public Reduccion crearNuevaReduccion() {
		return ObjectUtilsSucesiones.nuevaReduccion();
	}
	
	public Exencion crearNuevaExencion() {
		return ObjectUtilsSucesiones.nuevaExencion();
	}
	
	public SobreimposicionDecenal crearNuevaSobreimposicion() {
		return ObjectUtilsSucesiones.nuevaSobreimposicion();
	}
	
	public Iban crearNuevoIban() {
		return ObjectUtilsSucesiones.nuevoIban();
	}
	
	/* Clones */
	
	public DatosPersonales clonarDatosPersonales(DatosPersonales datosPersonales) {
		// Each clone helper returns null for null input and otherwise delegates to the object's
		// own clonar.
		return datosPersonales == null ? null : datosPersonales.clonar();
	}
	
	public Direccion clonarDireccion(Direccion direccion) {
		return direccion == null ? null : direccion.clonar();
	}

	public Inmueble clonarInmueble(Inmueble inmueble) {
		return inmueble == null ? null : inmueble.clonar();
	}
	
	public SeguroVida clonarSeguroVida(SeguroVida seguroVida) {
		return seguroVida == null ? null : seguroVida.clonar();
	}
	
	public TitulosDeudaAccionesParticipaciones clonarTitulosDeuda(TitulosDeudaAccionesParticipaciones titulosDeuda) {
		return titulosDeuda == null ? null : titulosDeuda.clonar();
	}
	
	public AcumulacionDonaciones clonarAcumulacionDonaciones(AcumulacionDonaciones acumulacionDonaciones) {
		return acumulacionDonaciones == null ? null : acumulacionDonaciones.clonar();
	}
	
	public DatosUsufructo clonarDatosUsufructo(DatosUsufructo datosUsufructo) {
		return datosUsufructo == null ? null : datosUsufructo.clonar();
	}
	
	public Carga clonarCarga(Carga carga) {
		return carga == null ? null : carga.clonar();
	}
	
	public Reduccion clonarReduccion(Reduccion reduccion) {
		return reduccion == null ? null : reduccion.clonar();
	}
	
	public Exencion clonarExencion(Exencion exencion) {
		return exencion == null ? null : exencion.clonar();
	}
	
	/**
	 * Creates the list on first call, then sorts it in place on every call so higher message types
	 * come first; example: types [1, 3, 2] become [3, 2, 1]. The sort is stable, so equal types
	 * keep insertion order. The live list is returned, so callers adding to it change the module's
	 * state.
	 */
	public List<Mensaje> getMensajes() {
		if (this.mensajes == null)
			this.mensajes = new ArrayList<Mensaje>();
		Collections.sort(this.mensajes, new OrdenaMensajesDescendente());
		return this.mensajes;
	}
	
	class OrdenaMensajesDescendente implements Comparator<Mensaje>{
		public int compare(Mensaje primero,Mensaje segundo){
			// Descending order comes from subtracting the first type from the second.
			return (segundo.getTipo() - primero.getTipo());
		}
	}
	
	public boolean contieneErrores(List<Mensaje> mensajes) {
		return GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Goes through getMensajes, so calling it also creates and re-sorts the list.
	 */
	public boolean contieneErrores() {
		return this.contieneErrores(this.getMensajes());
	}
	
	/**
	 * Reads the field without sorting, so which type-1 message is found first depends on whether
	 * getMensajes last re-sorted the list. Returns null when the list is null or has no type-1
	 * message.
	 */
	public Mensaje getPrimerMensaje() {
		if (mensajes != null) {
			for (Mensaje mensaje : mensajes){
				if (1 == mensaje.getTipo()) {
					return mensaje;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the last element in the list's current order; after getMensajes has sorted it, that
	 * is a message of the lowest type.
	 */
	public Mensaje getUltimoMensaje() {
		if (mensajes != null && !mensajes.isEmpty()) {
			return mensajes.get(mensajes.size() - 1);
		}
		return null;
	}

	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}

	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		this.lectorItemsWrapper = lectorItemsWrapper;
	}
	
	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}
	
	/**
	 * The static logger is created on first use with this base class as its category, so subclass
	 * log lines all appear under that category.
	 */
	protected Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ModuloPASucesiones.class);
		}
		return log;
	}

	public String getDEC() {
		return dec;
	}	
	
}
