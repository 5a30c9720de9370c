package org.bravanor.ext.pa.tributos.logica.managers;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Clase base de la que deben heredar todos los módulos para realizar una autoliquidación. Es una clase abstracta que
 * extiende ModuloComun. Proporciona los métodos necesarios para gestionar las cargas, cancelaciones, bajas, altas,
 * modificaciones y en definitiva todo el ciclo de vida de una autoliquidación.
 * 
 */
public abstract class ModuloPAComun extends ModuloComun {
	// Fichero de trazas logger
	private static Logger log = null;
	/** Lista de iconos. */
	protected ArrayList<Image> listaIconos = null;
	/**
	 * Constructor sin argumentos.
	 */
	public ModuloPAComun() {
		super();
		// The wrapper reads from the data directory of the current modelo and ejercicio. These
		// getters run before any subclass field initializer, so an override must not rely on
		// subclass fields.
		setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio()), true));
	}

	// ==================================================================================================
	// 'Abstract' methods
	// ==================================================================================================
	/**
	 * Obtiene el directorio base.
	 * @return El directorio base.
	 */
	public abstract File getDirBase();
	/**
	 * Establece el directorio base.
	 * @param dirBase El directorio base.
	 */
	public abstract void setDirBase(File dirBase);
	/**
	 * Elimina el modelo concreto que se esté usando, esto es, los ficheros de datos del modelo en cuestión y el
	 * directorio de ficheros de datos propio del modelo, p.ej. "../022/012".
	 * @return <code>true</code> si proceso ha ido bien, <code>false</code> en caso contrario.
	 */
	public abstract boolean eliminarDirectorioModelo();
	/**
	 * Guardar las declaraciones.
	 * @param obj La declaración.
	 * @throws ModeloComunException
	 */
	public abstract void guardar(Object obj) throws ModeloComunException;
	/**
	 * Borrar las declaraciones.
	 * @param clave La clave de la declaración.
	 * @throws ModeloComunException
	 */
	public abstract void borrar(String clave) throws ModeloComunException;
	/**
	 * Comprueba si el NIF pasado como parámetro es válido.
	 * @param nif El número de NIF a verificar.
	 * @return <code>true</code> si el NIF es correcto, <code>false</code> en caso contrario.
	 */
	public abstract boolean isNifValido(String nif);
	/**
	 * Comprueba si el nº de justificante pasado como parámetro es válido.
	 * @param justificante Descripción del justificante.
	 * @return <code>true</code> si justificante es correcto, <code>false</code> en caso contrario.
	 */
	public abstract boolean isJustificanteValido(String justificante);
	/**
	 * Comprueba si el tipo de presentación pasado como parámetro es correcto
	 * considerando la forma de pago establecida.
	 * 
	 * @param tipoPresentacion Tipo de presentación. 
	 * @param formaPago Forma de pago.
	 * @return true si el tipo de presentación es válido. 
	 */
	public abstract boolean isTipoPresentacionSegunFormaPagoValida(String tipoPresentacion, String formaPago);
	/**
	 * Comprueba si el tipo de presentación pasado como parámetro es correcto
	 * considerando la entidad a la que se habrá de realizar la presentación.
	 * 
	 * @param tipoPresentacion Tipo de presentación
	 * @param entidad Entidad a la que se presenta la liquidación.
	 * @return true si el tipo de presentación es válido.
	 */
	public abstract boolean isTipoPresentacionSegunEntidadValida(String tipoPresentacion, String entidad);
	/**
	 * Metodo para cargar el formulario de aplazamiento y fraccionamiento.
	 * @param nombreAgencia nombre de la agencia con la que se adhiere.
	 * @param imagenes iconos para mostrar en la ventana.
	 */
	@Deprecated
	public abstract void crearNuevoFormularioFraccionamiento(String nombreAgencia, ArrayList<Image> imagenes);
	/**
	 * Metodo para cargar el fraccionamiento a vuelo.
	 * @param datosAutoliquidacion DatosPA declaración.
	 */
	@Deprecated
	public abstract void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos datosAutoliquidacion);
	/**
	 * Método para actualizar los datos del formulario de Fraccionamiento.
	 * @param datosAutoliquidacion DatosPA declaración.
	 */
	@Deprecated
	public abstract void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos datosAutoliquidacion);
	/**
	 * Método para establecer la visibilidad del formulario de fraccionamiento.
	 * @param visible <code>true</code> formulario visible, <code>false</code> en caso contrario.
	 */
	@Deprecated
	public abstract void mostrarFormularioFraccionamiento(boolean visible);
	/**
	 * Método que informa la ficha tributaria con los datos del fraccionamiento.
	 * @param datosAutoliquidacion DatosPA Objeto con los datos del fraccionamiento.
	 */
	@Deprecated
	public abstract void establecerFraccionamiento(DeclaracionBaseTributos datosAutoliquidacion);

	/**
	 * Método que establece la propiedad visible del componente igual al valor de la propiedad habilitado del componente.
	 * @param grupoRadio Grupo de botones de radio.
	 * @param radioSeleccionado Botón de radio seleccionado.
	 */
	@Deprecated
	public abstract void seleccionaComponenteVisibleFraccionamiento(String grupoRadio, String radioSeleccionado);

	/**
	 * Método para cargar las variables con los datos de la liquidación actual.
	 * @param reinicializaFechaExclusion indica si es necesario reinicializar 
	 */
	public abstract void cargarDatosFraccionamiento(boolean reinicializaFechaExclusion, Mensaje mensaje);

	/**
	 * Funcion que comprueba que los datos para el fraccionamiento son válidos o no
	 * @return true si es valido, false en caso contrario
	 */
	public abstract boolean isFraccionamientoSAFValido();

	/**
	 * Método que carga en el Map de fraccionamiento los valores de las listas desplegables y la cuota devengada
	 * @return Devuelve un objeto de Fraccionamiento sin convertir a hash_map
	 */
	public abstract Fraccionamiento generaFraccionamientoSAF();

	/**
	 * Método que devuelve la lista de errores detectados sobre el aplazamiento y fraccionamiento
	 * @return listaErrores
	 */
	public abstract List<Mensaje> getMensajesFraccionamientoSAF();

	/**
	 * Método que identifica si para el ejercicio, modelo actual hay datos de autoliquidacion cargados.
	 * @return true si hay datos cargados
	 */
	public abstract boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracionPA);

	// ==================================================================================================
	// 'Public' methods
	// ==================================================================================================
	
	/**
	 * Establece el origen PA en el objeto declaracionBase
	 * @param declaracionBase
	 */
	public void estableceProcedenciaProgramaAyuda(DeclaracionBaseTributos declaracionBase) {
		// A null declaration is ignored.
		if (declaracionBase != null) {
			declaracionBase.setOrigen(PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		}
	}
	/**
	 * Comprueba si en la lista pasada a la función hay mensajes de error de obligado cumplimiento.
	 * @param mensajesError Mensajes a comprobar.
	 * @return <code>true</code> si hay errores, <code>false</code> en otro caso.
	 */
	@Override
	public boolean contieneErrores(List<Mensaje> mensajesError) {
		return GeneradorMensajes.contieneErrores(mensajesError);
	}
	
	/**
	 * Devuelve los item del tercer nivel por clave Codigo.
	 * @param codigoItem Clave del primer nivel por la cual se obtendrán los item.
	 * @return List<Item> item del segundo nivel.
	 */
	public List<Item> leerItems(final String codigoItem) throws ModeloComunException {
		getLog().info("leerItems (codigoItem): " + codigoItem);
		return getLectorItemsWrapper().leeItems(codigoItem);
	}
	
	/**
	 * Obtiene el índice del tercer nivel por clave Codigo.
	 * @param codigoListaItems código de la lista de items donde debe buscarse.
	 * @param codigo El código del item.
	 * @return Un entero con el índice o -1 si no se encuentra.
	 */
	public int obtenerIndice(String codigoListaItems, String codigo) throws ModeloComunException {
		getLog().info("idxCodigo (codigoListaItems): " + codigoListaItems + ", (codigo): " + codigo);
		return getLectorItemsWrapper().obtenerIndice(codigoListaItems, codigo);
	}
	
	/**
	 * Determina si la provincia con el código pasado como parámetro lo encuentra en la lista del tercer nivel con clave Codigo.
	 * @param codProvincia Código a buscar.
	 * @return <code>true</code> si la provincia es válida, <code>false</code> en caso contrario.
	 */
	public boolean isProvinciaValida(String codProvincia) {
		// An empty code is rejected without a lookup, and any exception from the lookup is also
		// treated as not valid.
		if (StringUtils.isEmpty(codProvincia))
			return false;
		
		try {
			return getLectorItemsWrapper().existeCodigo(ItemsTributos.ITEM_PROVINCIAS, codProvincia);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Determina si el municipio con el código pasado como parámetro lo encuentra en la lista del tercer nivel con clave Codigo.
	 * @param codMunicipio código del municipio a buscar.
	 * @return <code>true</code> si lo encuentra, <code>false</code> en caso contrario.
	 */
	public boolean isMunicipioValido(String codMunicipio) {
		if (StringUtils.isEmpty(codMunicipio))
			return false;
		
		try {
			// Municipality codes are checked against the "CodigosPostales" list.
			return getLectorItemsWrapper().existeCodigo(ItemsTributos.ITEM_CODIGOS_POSTALES, codMunicipio);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Obtiene una lista de items vacía.
	 * @return Lista de items vacía.
	 */
	public List<Item> getListaVacia() {
		return getLectorItemsWrapper().obtenerListaVacia();
	}
	
	/**
	 * Obtiene la lista de paises.
	 * @return Una lista de item con la lista de países.
	 */
	public List<Item> obtenerListaPaises() throws ModeloComunException {
		List<Item> itemsPaises = new ArrayList<Item>();
		
		// Every failure path logs and falls back to getListaVacia instead of returning null.
		if (getLectorItemsWrapper() != null) {
			itemsPaises = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_PAIS);
			if (itemsPaises != null) {
				// Sorts in place the list obtained from the wrapper.
				Collections.sort(itemsPaises, comparaItemDescripcion);
				return itemsPaises;
			} else
				getLog().error("No se puede obtener la lista de países");
		} else
			getLog().error("LectorItemsWrapper es nulo");
		
		return getListaVacia();
	}

	/**
	 * Obtiene la lista de provincias ordenada, con las provincias canarias (35 y 38) en las posiciones 1 y 2.
	 * @return Una lista de item con la lista de provincias
	 */
	public List<Item> obtenerListaProvincias() throws ModeloComunException {
		List<Item> itemsProvincias = new ArrayList<Item>();
				
		if (getLectorItemsWrapper() != null) {
			itemsProvincias = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_PROVINCIAS);
			if (itemsProvincias != null) {
				Collections.sort(itemsProvincias, comparaItemDescripcion);
				// After sorting by description, the item with code 35 is moved to index 1 and then
				// the item with code 38 to index 2, so index 0 keeps whatever sorts first. add(1,
				// ...) needs at least one other item left after the removal, and add(2, ...) needs
				// at least two.
				int indice = getLectorItemsWrapper().obtenerIndice(itemsProvincias, PROVINCIA_LAS_PALMAS);
				if (indice != -1) {
					Item itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(1, itemProvinciaCanaria);
					
				}
				// The index is looked up again because moving code 35 shifted the positions of the
				// items that were behind it.
				indice = getLectorItemsWrapper().obtenerIndice(itemsProvincias, PROVINCIA_TENERIFE);
				if (indice != -1) {
					Item itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(2, itemProvinciaCanaria);
				}
				return itemsProvincias;
			} else
				getLog().error("No se puede obtener la lista de provincias");
		} else
			getLog().error("LectorItemsWrapper es nulo");
		
		return getListaVacia();
	}
	
	/**
	 * Obtiene la lista de provincias NO CANARIAS
	 * @return Una lista de item con la lista de provincias
	 */
	public List<Item> obtenerListaProvinciasNoCanarias() throws ModeloComunException {
		List<Item> provincias = obtenerListaProvincias();
		// obtenerListaProvincias returns an empty list on failure, which leads to the null below.
		if (provincias != null && provincias.size() > 0) {
			List<Item> provinciasResultado = new ArrayList<Item> ();
			for (Item item : provincias) {
				if (item.getCodigo() != null && StringUtils.isNotEmpty(item.getCodigo())) {
					if (!PROVINCIA_LAS_PALMAS.equals(item.getCodigo()) && !PROVINCIA_TENERIFE.equals(item.getCodigo())) { 
						provinciasResultado.add(item);
					}
				} else {
					// Items with no code are not dropped but replaced by a new Item with empty
					// code and description, which keeps a blank entry in the list.
					provinciasResultado.add(new Item("", ""));
				}
			}
			return provinciasResultado;
		}
		// Null, not an empty list, is returned when no provinces could be read, unlike the other
		// list methods of this class.
		return null;
	}

	/**
	 * Obtiene la lista de municipios.
	 * @param codProvincia Provincia en la que se encuentran los municipios que se quieren obtener.
	 * @return Lista de municipios.
	 */
	public List<Item> obtenerListaMunicipios(String codProvincia) throws ModeloComunException {
		List<Item> itemsMunicipios = new ArrayList<Item>();	
		// isProvinciaValida turns lookup errors into false, so an unreadable province list gives
		// an empty result here rather than an exception.
		if (isProvinciaValida(codProvincia)) {
			if (getLectorItemsWrapper() != null) {
				itemsMunicipios = getLectorItemsWrapper().leeMunicipios(codProvincia);
				if (itemsMunicipios != null) {
					Collections.sort(itemsMunicipios, comparaItemDescripcion);
					return itemsMunicipios;
				} else
					getLog().error("No se puede obtener la lista de municipios");
			} else
				getLog().error("LectorItemsWrapper es nulo");
		} else 
			getLog().error("No se puede obtener la lista de municipios - provincia:" + codProvincia);
		
		return getListaVacia();
	}
	
	/**
	 * Obtiene la lista de codigo postal
	 * @param codMunicipio Municipio.
	 * @return Lista de codigo postal.
	 */
	public List<Item> obtenerListaCodigoPostal(String codMunicipio) throws ModeloComunException {
		// An empty or unknown municipality gives the empty list without reading postal codes.
		return isMunicipioValido(codMunicipio) ? leerCodigosPostales(codMunicipio) : getListaVacia();
	}
	
	/**
	 * Devuelve los códigos postales según el Municipio.
	 * @param codMunicipio Municipio.
	 * @return List<Item> Codigo Postales para el municipio.
	 */
	private List<Item> leerCodigosPostales(final String codMunicipio) throws ModeloComunException {
		getLog().info("leerCodigosPostales (codMunicipio): " + codMunicipio);
		return getLectorItemsWrapper().leerCodigosPostales(codMunicipio);
	}
	
	/**
	 * Descarga el fichero de notarios en un fichero temporal y lo guarda como 'Notarios.txt' en el directorio de datos.
	 * @return Devuelve true si se ejecuta todo el procedimiento correctamente.
	 */
	public boolean actualizarFicheroNotarios() {
		final File directorioDatos = new File(PAUtils.getNombreDirectorioDatos(this.getModelo(), this.getEjercicio()));
		File ficheroNotariosTemporal = null;
		BufferedReader br = null;
		FileOutputStream fos = null;
		String linea = null;
		boolean descargaCompleta = false;
		
		try {
			// 1º Comprobamos si el directorio de base de datos existe, si no se crea.
			if (!directorioDatos.exists()) {
				// forceMkdir also creates any missing parent directories and throws IOException if
				// it cannot.
				FileUtils.forceMkdir(directorioDatos);
			}
			// 2º Se crea el fichero temporal 'Notarios' para ir almacenando los datos.
			ficheroNotariosTemporal = File.createTempFile("notarios", ".temp", directorioDatos);
			// 3º Si se ha podido crear el fichero temporal entoces se leen las líneas del fichero de la dirección y se escribe en el fichero temporal.
			if (ficheroNotariosTemporal != null) {
				// The system property pa.tablas.url (a folder address ending in "/") takes the place of the tables' site.
				final URL url = new URL(System.getProperty("pa.tablas.url", "https://www.gobiernodecanarias.org/tributos/portal/recursos/app/tablas/") + "Notarios-TP.txt");
				br = new BufferedReader(new InputStreamReader(url.openStream()));
				// Se crea un objeto de flujo de datos para poder ir escribiendo las líneas del fichero.
				fos = new FileOutputStream(ficheroNotariosTemporal);
				while ((linea = br.readLine()) != null) {
					// readLine strips the line terminator, so each line is written back with the
					// platform separator, and a last line without a terminator also gets one. The
					// bytes use the platform default charset, which is the same one the reader
					// decodes with.
					linea += System.getProperty("line.separator");
					// Escribimos la línea en el fichero temporal.
					fos.write(linea.getBytes());
				}
				fos.flush();
				descargaCompleta = true;
				
			} else {
				getLog().error("El fichero temporal de 'notarios' es nulo");
			}
			
		} catch (final IOException ioe) {
			ioe.printStackTrace();
			getLog().error(ioe.getMessage());
		} catch (final Exception e) {
			e.printStackTrace();
			getLog().error(e.getMessage());
		} catch (final Error err) {
			err.printStackTrace();
			getLog().error(err.getMessage());
		} finally {
			// Cerramos el flujo de datos.
			if (br != null) {
				try {
					br.close();
				} catch (final IOException ioe) {
					ioe.printStackTrace();
					getLog().error(ioe.getMessage());
				}
			}
			// Cerramos el flujo de datos tanto se produzca
			// una excepción como si no.
			if (fos != null) {
				try {
					fos.close();
					// An interrupted download leaves the current Notarios.txt untouched.
					if (!descargaCompleta) {
						ficheroNotariosTemporal.delete();
						return false;
					}
					
					// The new file replaces Notarios.txt only here, after fos has been closed, so
					// no open handle remains on the temporary file during the rename.
					final File ficheroNotarios = new File(directorioDatos, PAUtils.NOMBRE_FICHERO_NOTARIOS);
					File ficheroNotariosOld = null;

					// Si existe el fichero de notarios se renombra como ...
					if (ficheroNotarios.isFile()) {
						// The current file is first moved to Notarios.txt.old so it can be put
						// back if the temporary file cannot take its name.
						ficheroNotariosOld = new File(directorioDatos, "Notarios.txt.old");
						
						// Si no se puede renombrar el fichero de notarios actual salgo inmediatamente.
						if (!ficheroNotarios.renameTo(ficheroNotariosOld)) 
							return false;
					}
					// Ahora debemos renombrar el fichero de notarios temporal como 'Notarios.txt'.
					if (!ficheroNotariosTemporal.renameTo(new File(directorioDatos, PAUtils.NOMBRE_FICHERO_NOTARIOS))) {
						getLog().info("El fichero de notarios temporal: " + ficheroNotariosTemporal.getAbsolutePath()
								+ " no ha podido ser renombrado " + "como: '" + PAUtils.NOMBRE_FICHERO_NOTARIOS + "'");
						// Eliminamos el temporal y restauramos el fichero que había antes.
						ficheroNotariosTemporal.delete();
						// Puts the previous file back, so a failed rename leaves the directory
						// with the old Notarios.txt.
						if ((ficheroNotariosOld != null) && ficheroNotariosOld.isFile()) {
							ficheroNotariosOld.renameTo(ficheroNotarios);
						}
						return false;
					}
					// Eliminamos el fichero de notarios anterior.
					if ((ficheroNotariosOld != null) && ficheroNotariosOld.isFile()) {
						// The backup is removed only once the new file is in place under its final
						// name.
						ficheroNotariosOld.delete();
					}
					return true;
				} catch (final IOException ioe) {
					ioe.printStackTrace();
					getLog().error(ioe.getMessage());
				}
			}
		}
		// Reached when no output stream was opened (e.g. the site did not answer), or when closing
		// the stream threw: the temporary file is not kept.
		if (ficheroNotariosTemporal != null)
			ficheroNotariosTemporal.delete();
		return false;
	}
	
	/**
	 * Comparador de Item por descripcion.
	 */
	private Comparator<Item> comparaItemDescripcion = new Comparator<Item>() {
		/**
		 * Metodo de comparación de dos Item según descripción.
		 * @param item1 Item para comparar.
		 * @param item2 Item para comparar.
		 * @return Devuelve un entero según el orden.
		 */
		@Override
		public int compare(final Item item1, final Item item2) {
			// Uses a Collator for the default locale with PRIMARY strength, so case and accents
			// are ignored. For example, "Ávila" and "avila" compare equal and keep their previous
			// relative order, since Collections.sort is stable. Descriptions must not be null.
			final Collator comparador = Collator.getInstance();
			comparador.setStrength(Collator.PRIMARY);
			return comparador.compare(item1.getDescripcion(), item2.getDescripcion());
		}
	};
	
	/**
	 * Obtiene la base de la cuota según el tipo, o null si no existe.
	 * @param idx Indice del conjunto de cuota.
	 * @return La base de la cuota o null si no se encuentra.
	 */
	public BaseCuota getBaseTipoCuota(Devengado dev, int idx) throws ModeloComunException {
		try {
			// The getter name is built from the index with a fixed "0" prefix. For example, idx 3
			// gives getDevengado03, idx 12 gives getDevengado012, and idx -1 gives
			// getDevengado0-1. Only methods declared on Devengado itself are found, and any name
			// that does not exist yields null through NoSuchMethodException.
			final Method m = Devengado.class.getDeclaredMethod("getDevengado0" + Integer.toString(idx));
			// The getter must return a BaseCuota, because the result is cast without a type check.
			return (BaseCuota) m.invoke(dev);
		} catch (final SecurityException e) {
			throw new ModeloComunException("Error al obtener la cuota devengada");
		} catch (final NoSuchMethodException e) {
			return null;
		} catch (final IllegalArgumentException e) {
			throw new ModeloComunException("Error al obtener la cuota devengada");
		} catch (final IllegalAccessException e) {
			throw new ModeloComunException("Error al obtener la cuota devengada");
		} catch (final InvocationTargetException e) {
			throw new ModeloComunException("Error al obtener la cuota devengada");
		}
	}
	
	/**
	 * Obtiene una instancia al fichero de trazas logger.
	 * @return Logger asociado a la clase <code>ModuloPAComun</code>
	 */
	protected Logger getLog() {
		// Lazy initialization without synchronization. Logger.getLogger returns the same logger
		// for the same class, so a concurrent second assignment stores the same instance.
		if (log == null) {
			log = Logger.getLogger(ModuloPAComun.class);
		}
		return log;
	}
}
