/*
 * Saves model 651 declarations as XML files in the declarations directory and reads them back,
 * converting between the Declaracion DTO and the JAXB DEC651 tree through ObjectUtils and the
 * inherited marshal and unmarshal helpers. guardar names a new file after an id generated from the
 * taxpayer's NIF, and renames the file when the NIF no longer matches the id. leerDeclaracion
 * reads a single file back, while leerResumenes summarises every file whose year matches
 * Configuracion.EJERCICIO. importarDeclaraciones checks external .atc files and stores them
 * through guardar. Other methods filter a Bien list by group, collect its Carga entries and build
 * the XML for telematic filing, and the logger is created lazily in a static field.
 */
package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.dto.item.Items651;
import org.bravanor.ext.pa.mod651.logica.managers.GestorDeclaraciones651;
import org.bravanor.ext.pa.mod651.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod651.logica.xml.jaxb.DEC651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

public class GestorDeclaraciones651Impl extends GestorDeclaracionesComunImpl
		implements GestorDeclaraciones651
{
	/**
	 * Static and created on first use by getLog, so all logging goes through getLog rather than
	 * this field.
	 */
	private static Logger log =  null;
	
	@Override
	public URL getSchema()
	{
		// No schema is supplied for this model, so callers always receive null.
		return null;
	}

	@Override
	public String getPaquetesJAXB()
	{
		return DEC651.class.getPackage().getName();
	}

	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException
	{
		// getNombreDir gives the directory string that file identifiers are appended to; a null
		// result aborts before anything is written.
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
		{
			throw new ModeloComunException(
					"no se pudo obtener el directorio de Declaraciones");
		}
		// validar NIF y nombre vacíos
		if (!StringUtils.isEmpty(declaracion.getContribuyente().getPersona()
				.getDatosPersonales().getNif())
				&& !StringUtils.isEmpty(declaracion.getContribuyente()
						.getPersona().getDatosPersonales().getNombre()))
		{
			DEC651 dec = null;
			// The justificante on the DTO is cleared before it is converted and written.
			declaracion.setJustificante("");
			String nombreFichero;
			// An empty identificador means the declaration has no file yet; the generated id is
			// stored on the DTO only after the write succeeds, so a failed write leaves the DTO
			// without an identifier.
			if (StringUtils.isEmpty(declaracion.getIdentificador()))
			{
				// elegir nombre fichero para que no se repita
				String newId = generaIdFichero(declaracion.getContribuyente()
						.getPersona().getDatosPersonales().getNif());
				getLog().info("nuevo fichero con identificador " + newId);
				dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion, false);
				nombreFichero = dirDeclaraciones + newId;
				if (!marshal(dec, new File(nombreFichero)))
				{
					getLog().error(
							"no se pudo guardar el fichero con identificador "
									+ newId);
					throw new ModeloComunException(
							"no se pudo guardar el fichero");
				}
				declaracion.setIdentificador(newId);
			} // if
			else
			{
				// For an existing declaration the file is overwritten under its current name
				// first, and renamed afterwards if needed.
				dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion, false);
				String nombreFicheroActual = dirDeclaraciones
						+ declaracion.getIdentificador();
				if (!marshal(dec, new File(nombreFicheroActual)))
				{
					getLog().error(
							"no se pudo guardar el fichero con identificador "
									+ declaracion.getIdentificador());
					throw new ModeloComunException(
							"no se pudo guardar el fichero");
				}
				// renombrar si el nif ha cambiado
				if (!(declaracion.getContribuyente().getPersona()
						.getDatosPersonales().getNif()).equals(declaracion
						.getIdentificador().substring(0,
								9)))
				{
					// The NIF is compared with the first nine characters of the identifier; e.g.
					// an identifier starting "12345678Z" with the NIF now "87654321X" differs, so
					// a fresh id is generated and the file just written is moved to that name.
					String newId = generaIdFichero(declaracion.getContribuyente().getPersona().getDatosPersonales().getNif());
					String nombreFicheroNuevo = dirDeclaraciones + newId;
					// If the rename fails the DTO keeps its old identifier and the new content
					// stays under the old file name.
					if (!new File(nombreFicheroActual).renameTo(new File(
							nombreFicheroNuevo)))
					{
						throw new ModeloComunException(
								"no se pudo actualizar el fichero");

					}
					declaracion.setIdentificador(newId);
				}
				getLog().info(
						"fichero guardado con identificador "
								+ declaracion.getIdentificador());
			} // else
		} // if
		else
		{
			// Both NIF and name must be non-empty; otherwise nothing is written and the exception
			// carries MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE.
			getLog().info(
					"NIF o nombre vacíos [nif="
							+ declaracion.getContribuyente().getPersona()
									.getDatosPersonales().getNif() + ", nombre="
							+ declaracion.getContribuyente().getPersona()
									.getDatosPersonales().getNombre() + "]");
			throw new ModeloComunException(MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE,
					"No se puede guardar la declaración si no se establece NIF y nombre");
		}
	} // guardar

	@Override
	public Declaracion leerDeclaracion(String identificador)
			throws ModeloComunException
	{
		Declaracion declaracion = null;
		if (StringUtils.isEmpty(identificador))
		{
			throw new ModeloComunException(
					"no se ha indicado la declaración a leer");
		}
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
		{
			throw new ModeloComunException(
					"no se pudo crear el directorio de declaraciones");

		}
		// The identifier is the file name inside the declarations directory.
		File fdeclaracion = new File(dirDeclaraciones + identificador);
		if (fdeclaracion.exists())
		{
			// A file that does not unmarshal makes the method return null, whereas a missing file
			// throws.
			DEC651 dec = (DEC651) unmarshal(fdeclaracion);
			if (dec != null)
			{
				declaracion = ObjectUtils.crearDeclaracion(dec);
				declaracion.setIdentificador(identificador);
			}
		}
		else
		{
			getLog().info("el fichero [ " + fdeclaracion.getAbsolutePath()
					+ " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		return declaracion;

	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException
	{
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
		{
			getLog().error(
					"No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException(
					"no se pudo obtener el directorio de Declaraciones");
		}
		getLog().info(
				"----- leyendo resúmenes de declaración [ dir = \""
						+ dirDeclaraciones + "\" ] ------");

		// Non-recursive listing of files whose extension is in EXTENSIONES_FICHEROS_PA; each
		// accepted file becomes a DeclaracionResumida whose identifier is the file name.
		@SuppressWarnings("unchecked")
		Collection<File> ficheros = FileUtils.listFiles(this
				.getDirDeclaraciones(),
				ConstantesBase.EXTENSIONES_FICHEROS_PA, false);
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		// Recorrer ficheros devolviendo los contribuyentes
		// en la lista con nombre de fichero (=identificador)
		// y contribuyente
		if (ficheros != null && ficheros.size() > 0)
		{
			for (File fichero : ficheros)
			{
				// Files that fail to unmarshal or belong to another year are only logged and left
				// out of the result; the caller is not told about them.
				DEC651 dec = (DEC651) unmarshal(fichero);
				if (dec != null)
				{
					if (Configuracion.EJERCICIO.equals(dec.getANY())) {
						getLog().info(
								"  " + fichero.getName() + " => OK");
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();
						declaracionResumida.setIdentificador(fichero.getName());
						declaracionResumida.setNif(dec.getCON().getOTP().getPER().getNIF());
						declaracionResumida.setNombre(dec.getCON().getOTP().getPER().getNRS());
						declaracionResumida.setComplementaria(SINOType.S.equals(dec.getDDE().getCOM()));
						declaracionResumida.setEjercicio(dec.getANY());
						// This model has no period, so every summary gets the fixed value "-".
						declaracionResumida.setPeriodo("-");
						declaracionResumida.setTipo(PASucesionesUtils.getDescripcionTipoDocumento(dec.getDOC().getTIP()));
						if (StringUtils.isNotEmpty(dec.getFIM()))
						{
							try
							{
								// An unparseable FIM date is only logged; the summary is still
								// added, without a print date.
								declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec
										.getFIM()));
							} catch (ParseException pe)
							{
								getLog().error(
										"  " + fichero.getName()
												+ " => ERR [analizando fecha impresión: "
												+ dec.getFIM() + " ]");

							}
						}
						getLog().info(
								"resumen: " + declaracionResumida);
						resultado.add(declaracionResumida);
					} else
					{
						getLog().error(
								"  " + fichero.getName()
										+ " => ERR [fichero de otro ejercicio]");
					}
				} else
				{
					getLog().error(
							"  " + fichero.getName() + " => ERR"
									+ " [fichero perdido]");
				}
			} // for
		} else
		{
			getLog().info("no hay ficheros");
		}
		getLog().info(
				"----- fin leyendo resúmenes de declaración [ dir = \""
						+ dirDeclaraciones + "\" ] ------");
		return resultado;
	}

	@Override
	public String getContenidoXMLNoCodificado(Declaracion declaracion)
	{
		// Uses the same conversion as obtenerDEC(Object) and turns the tree into text with the
		// inherited getXML.
		DEC651 dec = ObjectUtils.crearDEC(declaracion, false);
		return getXML(dec);
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes)
	{
		ArrayList<String> infoResultado = new ArrayList<String>();
		// One message is added per rejected file and none per imported file, so an empty result
		// means every non-null file was imported; null entries are skipped silently.
		for (File fichero : ficherosAImportar)
		{
			if (fichero == null)
				continue;
			// Only names ending in ".atc" are processed, and existeDeclaracion checks the name
			// against the given summaries so that an existing declaration is not imported twice.
			if (fichero.getName().endsWith(".atc"))
			{
				if (existeDeclaracion(fichero.getName(), resumenes))
				{
					infoResultado.add(fichero.getName()
							+ " - importación errónea - ya existe ");
				} // if
				else
				{
					try
					{
						DEC651 dec = obtenerDEC(fichero);
						if (dec != null)
						{
							// The checks run in order (module, then year, then conversion), and
							// the first one that fails decides the message.
							if (Configuracion.MODELO.equals(dec.getMOD()))
							{
											
								if (Configuracion.EJERCICIO.equals(dec.getANY()))
								{
									Declaracion declaracion = ObjectUtils
											.crearDeclaracion(dec);
									if (declaracion != null)
									{
										// Any ModeloComunException from guardar, including an
										// empty NIF or name, is reported by the catch below as
										// "formato incorrecto".
										this.guardar(declaracion);
									} // if
									else
									{
										infoResultado
												.add(fichero.getName()
														+ " - importación errónea - formato incorrecto");
									}
								} // if
								else
								{
									infoResultado
											.add(fichero.getName()
													+ " - importación errónea - ejercicio "
													+ dec.getANY()
													+ " incoherente con la versión del programa");
								}
							} // if
							else
							{
								infoResultado
										.add(fichero.getName()
												+ " - importación errónea - modelo "
												+ dec.getMOD() + " incorrecto");
							}
						} // if
						else
						{
							infoResultado
									.add(fichero.getName()
											+ " - importación errónea - formato incorrecto");
						}
					} // try
					catch (ModeloComunException me651)
					{
						infoResultado
								.add(fichero.getName()
										+ " - importación errónea - formato incorrecto");
					} // catch
				} // else
			} // if
			else
			{
				infoResultado.add(fichero.getName()
						+ " - importación errónea - fichero incorrecto");
			}
		} // for
		return infoResultado;
	}

	@Override
	public List<Bien> getBienesPorGrupo(String grupo, List<Bien> listaBienes)
			throws ModeloComunException
	{
			List<Bien> listaGrupoBien = null;
			// An empty group or a null list raises an exception with an empty message.
			if (StringUtils.isEmpty(grupo) || listaBienes == null) {
				throw new ModeloComunException("");
			} else {
				listaGrupoBien = new ArrayList<Bien>();
				for (Bien b : listaBienes) {
					// "H" is a combined group that matches both HU and HR goods; any other value
					// must equal getGrupoBien exactly. Input order is kept.
					if ("H".equals(grupo)) {
						if (Bien.GrupoBien.HU.value().equals(b.getGrupoBien())
								|| Bien.GrupoBien.HR.value().equals(
										b.getGrupoBien())) {
							listaGrupoBien.add(b);
						}

					} else {
						if (grupo.equals(b.getGrupoBien())) {
							listaGrupoBien.add(b);
						}
					}
				}
			}
			return listaGrupoBien;
	}

	@Override
	public List<Carga> getCargasDeudas(List<Bien> listaBienes)
			throws ModeloComunException
	{
		if (listaBienes == null) {
			throw new ModeloComunException("");
		}

		// The first pass adds the cargas of every Bien and the second pass adds all deudas, so the
		// result is grouped by kind rather than by Bien.
		List<Carga> listaCargasDeudas = new ArrayList<Carga>();

		for (Bien b : listaBienes) {
			if (b.getCargas() != null && b.getCargas().size() > 0) {
				for (Carga c : b.getCargas()) {
					if (c.isCarga()) {
						listaCargasDeudas.add(c);
					}
				}
			}
		}

		for (Bien b : listaBienes) {
			if (b.getCargas() != null && b.getCargas().size() > 0) {
				for (Carga c : b.getCargas()) {
					if (c.isDeuda()) {
						listaCargasDeudas.add(c);
					}
				}
			}
		}

		return listaCargasDeudas;
	}

	@Override
	public List<Carga> getCargasDeudasConDescripción(List<Bien> listaBienes)
			throws ModeloComunException
	{
		if (listaBienes == null) {
			throw new ModeloComunException("");
		}
		Carga c = null;
		List<Carga> listaCargasDeudas = new ArrayList<Carga>();

			List<Bien> listaBienesGrupo = null;
			int i;
			// Goods are walked group by group in GrupoBien declaration order, and within each
			// group the cargas come before the deudas.
			for (Bien.GrupoBien g : Bien.GrupoBien.values()) {
				listaBienesGrupo = getBienesPorGrupo(g.value(), listaBienes);

				for (i = 0; i < listaBienesGrupo.size(); i++) {
					if (listaBienesGrupo.get(i).hayCargas()) {
						for (Carga carga : listaBienesGrupo.get(i).getCargas()) {
							if (carga.isCarga()) {
								// The description is changed on the object returned by clonar,
								// with the group and the 1-based position of the Bien within that
								// group appended; e.g. a carga "Hipoteca" on the second HU good
								// becomes "Hipoteca (HU.2)".
								c = carga.clonar();
								c.setDescripcionCarga(c.getDescripcionCarga()
										+ " ("
										+ listaBienesGrupo.get(i).getGrupoBien()
										+ "."
										+ (i + 1)
										+ ")");
								listaCargasDeudas.add(c);
							}
						}
					}
				}

				for (i = 0; i < listaBienesGrupo.size(); i++) {
					if (listaBienesGrupo.get(i).hayCargas()) {
						for (Carga carga : listaBienesGrupo.get(i).getCargas()) {
							if (carga.isDeuda()) {
								c = carga.clonar();
								c.setDescripcionCarga(c.getDescripcionCarga()
										+ " ("
										+ listaBienesGrupo.get(i).getGrupoBien()
										+ "."
										+ (i + 1)
										+ ")");
								listaCargasDeudas.add(c);
							}
						}
					}
				}
			}
		return listaCargasDeudas;
	}

	@Override
	public Object obtenerDEC(Object declaracion)
	{
		// The argument must be a Declaracion, or the cast throws.
		return ObjectUtils.crearDEC((Declaracion) declaracion, false);
	}
	
	@Override
	public DEC651 obtenerDEC(File fichero) throws ModeloComunException
	{
		// A null file yields null, which importarDeclaraciones reports as "formato incorrecto".
		if (fichero == null) return null;
		
		return (DEC651) unmarshal(fichero);
	}
	
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException
	{
		// En este modelo no se utiliza
		return null;
	}

	public Declaracion getDeclaracionDesdeXML(String xml)
	{
		// A null or empty string yields null; otherwise the inherited getObject parses the XML
		// into a DEC651.
		if (StringUtils.isEmpty(xml))
		{
			return null;
		}
		
		return ObjectUtils.crearDeclaracion((DEC651) getObject(xml));
	}
	
	@Override
	public String getContenidoTelematico(Declaracion declaracion)
			throws ModeloComunException
	{
		// generar objeto para presentación telemática
		DEC651 dec = ObjectUtils.crearDECPresTelematica(declaracion);
		// generar contenido
		StringBuffer sb = new StringBuffer();
		// The telematic variant of the DEC651 tree is marshalled into the buffer; a false result
		// throws instead of returning the buffer.
		if (!marshal(dec, sb))
		{
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException(
					"no se pudo generar el contenido para presentación telemática");
		}
		return sb.toString();
	}

	@Override
	public String getItemFormasPago(Number importeIngreso)
	{
		// The amount is compared as a double, so any zero value (0, a BigDecimal 0.00 or -0.0)
		// selects the no-IBAN item and every other amount selects the standard one.
		return importeIngreso.doubleValue() == Double.valueOf(0.0).doubleValue() ? Items651.ITEM_FORMAS_PAGO_CEDIDOS_SIN_IBAN
				: Items651.ITEM_FORMAS_PAGO_CEDIDOS;
	}
	
	private Logger getLog()
	{
		if (log == null) log = LogManager.getLogger(GestorDeclaraciones651Impl.class);
		return log;
	}

}
