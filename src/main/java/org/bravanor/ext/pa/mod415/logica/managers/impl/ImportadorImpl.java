/*
 * Converts fixed-length declaration files in the model 415 and 347 layouts into Declaracion trees,
 * and writes Declaracion trees back out as fixed-length text. On import, obtenerDataSet loads a
 * flatpack mapping XML named after the format and parses the content. importar then walks the
 * records in order and builds them with crearDeclaracion, crearDeclarado and crearInmueble into
 * either one individual declaration or a collective presentation with nested declarations. It
 * checks the header and summary totals and applies per-format adjustments. Each import call
 * replaces the shared mensajes list, which the helpers append to and getMensajes returns
 * afterwards. Generation walks a tree and emits one padded record per presenter, declarant,
 * declared party and property.
 */
package org.bravanor.ext.pa.mod415.logica.managers.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import net.sf.flatpack.DataError;
import net.sf.flatpack.DataSet;
import net.sf.flatpack.DefaultParserFactory;
import net.sf.flatpack.Parser;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.ResumenDeclaracion;
import org.bravanor.ext.pa.mod415.logica.dto.ResumenPresentacion;
import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;
import org.bravanor.ext.pa.mod415.logica.dto.item.Items415;
import org.bravanor.ext.pa.mod415.logica.managers.Importador;
import org.bravanor.ext.pa.mod415.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class ImportadorImpl implements Importador {
	
	/**
	 * Record-type characters written at the start of each generated line. On import, records are
	 * told apart by the flatpack record ids PRESENTACION, DECLARACION, DECLARADO and INMUEBLE from
	 * the mapping file, not by these constants.
	 */
	private static String REGISTRO_TIPO_PRESENTADOR  		= "0";
	private static String REGISTRO_TIPO_DECLARANTE  		= "1";
	private static String REGISTRO_TIPO_DECLARADO  			= "2";
	private static String REGISTRO_TIPO_INMUEBLE  			= "3";
	
	/** constante para el salto de línea */
	private static final String SALTO_LINEA = "\n";
	
	/** el lector de items */
	private LectorItems lectorItems = null;
	
	/** log4j */
	private static Logger log = LogManager.getLogger(ImportadorImpl.class);
	
	/** los últimos mensajes de ejecución */
	private List<Mensaje> mensajes = null;
	
	/** los formatos posibles de importación */
	private List<Item> formatos = null;
	
	/**
	 * @return el lector de items
	 */
	public LectorItems getLectorItems() {
		return lectorItems;
	}
	
	/**
	 * establece el lector de items
	 * @param lectorItems el lector de items a establecer
	 */
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	/**
	 * obtiene los formatos posibles para importar un contenido
	 */
	@Override
	public List<Item> getFormatosDisponibles() {
		
		// Lazy initialisation: the list is filled once and then reused, so callers that modify the
		// returned list change what later callers see.
		if (this.formatos == null) {
			
			this.formatos = new ArrayList<Item>();
			// Each Item gets the format id, which obtenerDataSet uses to find the mapping XML, and
			// the same text with underscores turned into spaces, e.g. Modelo_415_BOC_2015 gives
			// "Modelo 415 BOC 2015". The additional-data ids recognised by
			// isFormatoModelo415Adicional are not offered here.
			this.formatos.add(new Item("Modelo_415_BOC_2015", "Modelo_415_BOC_2015".replace("_", " ")));
			this.formatos.add(new Item("Modelo_415_BOC_2013", "Modelo_415_BOC_2013".replace("_", " ")));
			this.formatos.add(new Item("Modelo_415_BOC_2006", "Modelo_415_BOC_2006".replace("_", " ")));
			this.formatos.add(new Item("Modelo_347_BOE_2014", "Modelo_347_BOE_2014".replace("_", " ")));
			this.formatos.add(new Item("Modelo_347_BOE_2011", "Modelo_347_BOE_2011".replace("_", " ")));
			
		}
		
		return this.formatos;
		
	}

	/**
	 * @param contenido el contenido a leer
	 * @throws ModeloComunException en caso de error
	 */
	@Override
	public Declaracion importar(String contenido) throws ModeloComunException {
		
		// The single-argument form uses the 2015 model 415 layout, which also selects the 2015
		// amount comparison in compruebaResumenDeclaracion.
		return importar(contenido, "Modelo_415_BOC_2015");
		
	}

	/**
	 * @param contenido el contenido a leer
	 * @param formato el formato de modelo a importar
	 * @throws ModeloComunException en caso de error
	 */
	@Override
	public Declaracion importar(String contenido,
			String formato) throws ModeloComunException {
		
		// Reset for this call. Messages from the crear* helpers and from the checks below
		// accumulate here, and the list stays reachable through getMensajes whether this method
		// returns or throws.
		mensajes = new ArrayList<Mensaje>();
		
		// Three-state flag: null until the first presenter or declarant record, TRUE for a
		// collective presentation headed by a presenter record, FALSE for a single individual
		// declaration. It decides where later declarant records go and which totals are checked
		// after the loop.
		Boolean isColectiva = null;
		// numDeclaracion counts declarant records from 1, with 0 reserved for the presenter in
		// crearDeclaracion. The other two counters restart at every declarant, so message
		// positions are relative to the current declaration.
		int numDeclaracion = 0;
		int numDeclarado = 0;
		int numInmueble = 0;
		
		// variables para contener el resumen de los registros
		ResumenPresentacion resumenPresentacion = null;
		List<ResumenDeclaracion> resumenesDeclaracion = null;
		
		log.info("----- Importando fichero [ " + formato + " ] ------");
		// A null DataSet means empty content, empty format, no mapping resource or a parser that
		// could not be built. In that case this method returns null without adding any message.
		DataSet dataSet = this.obtenerDataSet(contenido, formato);
		
		if (dataSet == null) {
			
			return null;
			
		}
		
		// Parser errors are inspected before any record is read. Every serious error is first
		// turned into a message, and only then is the import aborted, so the caller sees all bad
		// lines at once rather than just the first.
		if (dataSet.getErrorCount() > 0) {
			
			// indica si se han producido errores en las líneas
			boolean hayErroresDeLineas = false;
			List<?> errors = dataSet.getErrors();
			
			for (int i = 0; i < errors.size(); i++) {
				
				DataError dataError = (DataError) errors.get(i);
				
				// Only errors above level 1 are counted; entries at level 1 or below are skipped
				// and do not stop the import.
				if (dataError.getErrorLevel() > 1) {
					
					hayErroresDeLineas = true;
					log.error("Error en línea [" + dataError + "]: " + dataError.getRawData());
					
					// The two lengths are extracted from the parser's free-text description. The
					// first token that parses as an int goes to actual and the second to esperado;
					// later numbers are ignored. For a description holding 300 and then 310,
					// actual is 300 and esperado 310. If fewer numbers appear, the missing ones
					// stay -1.
					String[] desc = dataError.getErrorDesc().split(" ");
					int actual = -1;
					int esperado = -1;
					
					for (int j = 0; j < desc.length; j++) {
						
						try {
							
							// Non-numeric tokens throw NumberFormatException, which the empty
							// catch swallows so that the scan moves on to the next token.
							int valor = Integer.parseInt(desc[j]);
							
							if (actual == -1) {
								
								actual = valor;
								
							} else if (esperado == -1) {
								
								esperado = valor;
								
							}
							
						} catch (Exception e1) {

						}
						
					}
					
					// The file indicator passed into the message is 1 for the additional-data
					// layouts and 0 for all the others.
					int indicaFichero = 0;
					
					if (this.isFormatoModelo415Adicional(formato)) {
						
						indicaFichero = 1;
						
					}
					
					// Reported under section "99", field tam_linea, with the parser's line number;
					// the two extracted lengths fill the message parameters in the order actual,
					// esperado.
					GeneradorMensajes.addError(this.mensajes, "99"
			    			, "tam_linea"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, indicaFichero
			    			, dataError.getLineNo()
			    			, new Object[] {
						    	actual
						    	, esperado
						    }
			    	);
					
				}
				
			}
			
			// Thrown only after the loop has recorded every line error. When every error has level
			// 1 or below, the import carries on with the records.
			if (hayErroresDeLineas) {
				
				throw new ModeloComunException("Existen líneas en el soporte que no cumplen el formato oficial");
				
			}
			
		}

		// declaracionPrincipal is the tree that will be returned. actual is the declaration that
		// declared-party and property records attach to. resumenesDeclaracion keeps one summary
		// per declarant, in file order, and is matched to the declarations by index after the
		// loop.
		Declaracion declaracionPrincipal = null;
		Declaracion actual = null;
		Declarado dactual = null;
		resumenesDeclaracion = new ArrayList<ResumenDeclaracion>();
		
		// Records are consumed in file order. A record id other than the four handled below
		// matches no branch and is skipped without a message.
		while (dataSet.next()) {
			
			// A presenter record is only allowed as the very first header: it becomes the root,
			// with number 0, and switches the file to collective mode.
			if (dataSet.isRecordID("PRESENTACION")) {
				
				if (isColectiva == null) {
					
					// Passing 0 makes crearDeclaracion report field errors under the presenter
					// section rather than the declaration section.
					actual = this.crearDeclaracion(0, dataSet);
					declaracionPrincipal = actual;
					
					if (this.isFormatoModelo415(formato)) {
						
						// Only the three 415 layouts read presenter totals. For 347 and additional
						// layouts resumenPresentacion stays null, and the totals checks after the
						// loop are skipped for the same formats.
						resumenPresentacion = this.crearResumenPresentacion(dataSet);
						
					}
					
					isColectiva = Boolean.TRUE;
					
				} else {
					
					// A second presenter is always rejected. The two branches add the same message
					// and differ only in the exception text: one names a repeated presenter, the
					// other a presenter placed after an individual declarant.
					if (Boolean.TRUE.equals(isColectiva)) {
						
						GeneradorMensajes.addError(this.mensajes, "99"
				    			, "registro"
				    			, GeneradorMensajes.CODIGO_ERRONEO
				    			, 0
				    			, dataSet.getRowNo()
				    			, new Object[] {
							    	"0"
							    	, "1,2,3"
							    }
				    	);

						throw new ModeloComunException("Existe más de un registro de tipo 0 en el soporte");
						
					} else {
						
						GeneradorMensajes.addError(this.mensajes, "99"
				    			, "registro"
				    			, GeneradorMensajes.CODIGO_ERRONEO
				    			, 0
				    			, dataSet.getRowNo()
				    			, new Object[] {
							    	"0"
							    	, "1,2,3"
							    }
				    	);
						
						throw new ModeloComunException("el registro de tipo 0 no puede situarse después de uno de tipo 1");
						
					}
					
				}
				
			} else if (dataSet.isRecordID("DECLARACION")) {
				
				// A new declarant restarts the declared-party and property numbering that
				// crearDeclarado and crearInmueble put into their messages.
				numDeclaracion++;
				numDeclarado = 0;
				numInmueble = 0;
				
				actual = this.crearDeclaracion(numDeclaracion, dataSet);
				
				// The first header of the file is a declarant, so the file is treated as an
				// individual declaration whose root is this object.
				if (isColectiva == null) {
					
					declaracionPrincipal = actual;
					isColectiva = Boolean.FALSE;
					
				} else {
					
					if (Boolean.TRUE.equals(isColectiva)) {
						
						// Collective mode: each declarant is added as a child of the presenter
						// root, in file order, which is also the order of resumenesDeclaracion.
						declaracionPrincipal.addDeclaracion(actual);
						
					} else {

						// en los ficheros del 347 puede existir más de una declaración,
						// se crean entonces niveles falsos de declaración
						if (this.isFormatoModelo347(formato)) {
							
							// Promotes the file to collective. A fresh root from ObjectUtils
							// receives the declaration read so far and the new one, and
							// isColectiva flips to TRUE, so a third declarant goes through the
							// branch above. For the 347 layouts no summaries are stored, so the
							// index matching of summaries is not involved.
							isColectiva = Boolean.TRUE;
							Declaracion aux = declaracionPrincipal;
							declaracionPrincipal = ObjectUtils.nuevaDeclaracion();
							declaracionPrincipal.addDeclaracion(aux);
							declaracionPrincipal.addDeclaracion(actual);
							
						} else {
							
							// Layouts other than 347 allow one individual declarant only; the
							// message points at the row of the second one.
							GeneradorMensajes.addError(this.mensajes, "99"
					    			, "registro"
					    			, GeneradorMensajes.CODIGO_ERRONEO
					    			, 0
					    			, dataSet.getRowNo()
					    			, new Object[] {
								    	"1"
								    	, "2,3"
								    }
					    	);

							throw new ModeloComunException("no puede existir más de 1 declaración individual");
							
						}
						
					}
					
				}

				// The summary is read from the same declarant record, for 415 layouts only, and
				// appended so that index i lines up with the i-th declaration during the checks
				// after the loop.
				if (this.isFormatoModelo415(formato)) {
					
					resumenesDeclaracion.add(this.crearResumenDeclaracion(numDeclaracion, dataSet));
					
				}
				
			} else if (dataSet.isRecordID("DECLARADO")) {
				
				// Aborts the import if no presenter or declarant has been seen. A presenter on its
				// own satisfies this check, because actual then points at the root, and the
				// declared party is attached to the presenter.
				this.compruebaDeclaracionActual(actual, dataSet);
				numDeclarado++;
				// crearDeclarado returns null when a flag or amount in the record fails to
				// convert; the reasons are already in mensajes.
				dactual = this.crearDeclarado(numDeclaracion
						, numDeclarado
						, dataSet);
				actual.addDeclarado(dactual);
				
			} else if (dataSet.isRecordID("INMUEBLE")) {
				
				// Here the counter is incremented and the property is built before the structural
				// check, so field messages for an orphan property are recorded before the
				// exception.
				numInmueble++;
				Inmueble inmueble = this.crearInmueble(numDeclaracion
						, numInmueble
						, dataSet);
				this.compruebaDeclaracionActual(actual, dataSet);
				actual.addInmueble(inmueble);
				
			}
			
		}
		
		// comprueba que coinciden las cabeceras y resumenes con el contenido
		if (Boolean.TRUE.equals(isColectiva)) {
			
			// The additional-data layouts skip the rule that a collective root must have at least
			// one child declaration.
			if (!this.isFormatoModelo415Adicional(formato)) {
				
				// A collective root with no child declarations is rejected with a message and an
				// exception.
				if (declaracionPrincipal.getNumDeclaraciones() == 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, Declaracion.Campos.TOTAL_DECLARACIONES.nombre
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, "0"
			    			, "al menos dos declarantes"
			    	);

					throw new ModeloComunException("una presentación colectiva debe tener algún declarante");
					
				}
				
			}
			
			// Presenter totals are compared with what was actually read. A mismatch only adds a
			// message, with the counted value first and the declared one second; the import is not
			// stopped.
			if (this.isFormatoModelo415(formato)) {
				
				// comprueba los totales de la presentación
				if (declaracionPrincipal.getNumTotalDeclarados() != resumenPresentacion.getTotalDeclarados()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_PRESENTADOR
			    			, "totalDeclarados"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, 0
			    			, 0
			    			, new Object[] {
						    	declaracionPrincipal.getNumTotalDeclarados()
						    	, resumenPresentacion.getTotalDeclarados()
						    }
			    	);
					
				}
				
				// Compares the number of child declarations with the declarant total from the
				// presenter record.
				if (declaracionPrincipal.getNumDeclaraciones() != resumenPresentacion.getTotalDeclarantes()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_PRESENTADOR
			    			, "totalDeclarantes"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, 0
			    			, 0
			    			, new Object[] {
						    	declaracionPrincipal.getNumDeclaraciones()
						    	, resumenPresentacion.getTotalDeclarantes()
						    }
			    	);
					
				}
				
				// para cada declaración comprueba los resúmenes
				for (int i = 0; i < declaracionPrincipal.getNumDeclaraciones(); i++) {
					
					// Summaries are paired with declarations by position; the declaration number
					// in the messages is 1-based.
					this.compruebaResumenDeclaracion(i + 1, declaracionPrincipal.getDeclaracion(i), resumenesDeclaracion.get(i)
							, formato);
					
				}
				
			}
			
		} else if (Boolean.FALSE.equals(isColectiva)) {
			
			// An individual file must contain at least one declared party, except in the
			// additional-data layouts.
			if (!this.isFormatoModelo415Adicional(formato)) {
				
				if (declaracionPrincipal.getNumTotalDeclarados() == 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declaracion.Campos.TOTAL_DECLARADOS.nombre
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, 1
			    			, "0"
			    			, "más de uno"
			    	);
					
					throw new ModeloComunException("no se ha definido declarados");
					
				}
				
			}
			
			if (this.isFormatoModelo415(formato)) {
				
				// The single declaration is checked against the first stored summary, which is the
				// only one an individual 415 file produces.
				this.compruebaResumenDeclaracion(1, declaracionPrincipal, resumenesDeclaracion.get(0)
						, formato);
				
			}
			
		} else {
			
			// isColectiva is still null: no presenter or declarant record was found, which also
			// covers files in which every record had an unhandled id.
			GeneradorMensajes.addError(this.mensajes, "99"
	    			, "registro"
	    			, GeneradorMensajes.CODIGO_ERRONEO
	    			, 0
	    			, 0
	    			, new Object[] {
				    	"no presenta una estructura correcta"
				    }
	    	);

			throw new ModeloComunException("no hay registros de tipo 0 ó 1 en el soporte");
			
		}
		
		// en el 347 se fusionan los declarados repetidos; en el 415 BOC 2006 se ajustan los trimestres
		if ("Modelo_347_BOE_2011".equals(formato)
				|| "Modelo_347_BOE_2014".equals(formato)) {
			
			// A 347 file that was promoted to collective is merged one child declaration at a
			// time; entries in different declarations are never merged together.
			if (declaracionPrincipal.isColectiva()) {
				
				for (int i = 0; i < declaracionPrincipal.getNumDeclaraciones(); i++) {
					
					this.fusionaRegistros347(declaracionPrincipal.getDeclaracion(i));
					
				}
				
			} else {
				
				this.fusionaRegistros347(declaracionPrincipal);
				
			}
			
		} else if ("Modelo_415_BOC_2006".equals(formato)) {
			
			// The 2006 quarter adjustment is applied to every child of a collective root, or to
			// the single declaration otherwise.
			if (declaracionPrincipal.isColectiva()) {
				
				for (int i = 0; i < declaracionPrincipal.getNumDeclaraciones(); i++) {
					
					this.ajustaTrimestres415(declaracionPrincipal.getDeclaracion(i));
					
				}
				
			} else {
				
				this.ajustaTrimestres415(declaracionPrincipal);
				
			}

		}
		
		log.info("----- Fin de la importación del fichero ------");
		
		// For a collective file the root is the presenter, or the synthetic root of a promoted 347
		// file, with declarations as children; otherwise it is the single declarant.
		return declaracionPrincipal;

	}

	/**
	 * comprueba si el resumen de declaración unido al declarante es correcto, ajustando sus importes relativos a las líneas
	 * de declarante
	 * @param numDeclaracion el indicador de número de declaración por el que se está procesando
	 * @param declaracion la declaración
	 * @param resumen el resúmen
	 * @param formato el formato del contenido
	 * @throws ModeloComunException en caso de error
	 */
	protected void compruebaResumenDeclaracion(int numDeclaracion
			, Declaracion declaracion
			, ResumenDeclaracion resumen
			, String formato) throws ModeloComunException {
		
		// Recomputes per-key totals from the declaration's declared parties and compares them with
		// the summary read from its declarant record. Counts and amounts are checked separately,
		// and a mismatch only adds a message. When an amount matches, the summary amount is
		// overwritten with the operation-based total.
		List<TotalClave> totales = null;
		
		// Without an item reader the key catalogue cannot be read, so the check stops with an
		// exception.
		if (this.getLectorItems() == null) {
			
			log.fatal("el lector de items es null!");
			throw new ModeloComunException("no se ha podido obtener la lista de claves");
			
		}
		
		try {
			
			// ObjectUtils.totalesClave groups the declaration's declared parties under each key of
			// the ITEM_CLAVES catalogue. The loop below reacts to keys A to G only; any other key
			// returned is passed over.
			totales = ObjectUtils.totalesClave(
					this.getLectorItems().leeItems(Items415.ITEM_CLAVES)
					, declaracion);
			
		} catch (ModeloComunException fnfe) {
			
			log.fatal("no se ha podido obtener los items de claves: " + ExceptionUtils.getFullStackTrace(fnfe));
			// The stack trace of the caught exception goes to the fatal log, and the caller
			// receives a new exception with a generic text.
			throw new ModeloComunException("No se ha podido obtener la lista de claves");
			
		}
		
		for (TotalClave total : totales) {
			
			BigDecimal valor1 = null;
			BigDecimal valor2 = null;
			BigDecimal nuevoTotal = null;
			// nuevoTotal is the operation-based total, with null read as zero. In every layout
			// this is the value written back into the summary on a match.
			nuevoTotal = (total.getTotalImporteSegunOperacion() == null ? ObjectUtils.CERO : total.getTotalImporteSegunOperacion());
			
			// en el formato 2015 se compara con el importe total según operación
			if ("Modelo_415_BOC_2015".equals(formato)) {
				
				valor1 = nuevoTotal;
				
			} else {
				
				valor1 = (total.getTotalImporte() == null ? ObjectUtils.CERO : total.getTotalImporte());
				
			}
			
			// Seven identical blocks follow, one per key. Amounts are compared with compareTo, so
			// 10.0 and 10.00 count as equal, which BigDecimal.equals would not do. A null summary
			// amount counts as zero.
			if ("A".equals(total.getClave())) {
				
				if (total.getTotalDeclarados() != resumen.getDeclaradosClaveA()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "declaradosClaveA"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	total.getTotalDeclarados()
						    	, resumen.getDeclaradosClaveA()
						    }
			    	);
					
				}
				
				valor2 = (resumen.getImporteClaveA() == null ? ObjectUtils.CERO : resumen.getImporteClaveA());
				
				// The amount message lists the summary amount first and the computed amount
				// second, the reverse of the order used in the count message above.
				if (valor1.compareTo(valor2) != 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "importeClaveA"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	valor2
						    	, valor1
						    }
			    	);
					
				} else {
					
					// Written only on a match. For layouts before 2015 this can differ from the
					// value that was just compared, as in the example above.
					resumen.setImporteClaveA(nuevoTotal);
					
				}
				
			} else if ("B".equals(total.getClave())) {
				
				if (total.getTotalDeclarados() != resumen.getDeclaradosClaveB()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "declaradosClaveB"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	total.getTotalDeclarados()
						    	, resumen.getDeclaradosClaveB()
						    }
			    	);
					
				}
				
				valor2 = (resumen.getImporteClaveB() == null ? ObjectUtils.CERO : resumen.getImporteClaveB());
				
				if (valor1.compareTo(valor2) != 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "importeClaveB"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	valor2
						    	, valor1
						    }
			    	);
					
				} else {
					
					resumen.setImporteClaveB(nuevoTotal);
					
				}
				
			} else if ("C".equals(total.getClave())) {
				
				if (total.getTotalDeclarados() != resumen.getDeclaradosClaveC()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "declaradosClaveC"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	total.getTotalDeclarados()
						    	, resumen.getDeclaradosClaveC()
						    }
			    	);
					
				}
				
				valor2 = (resumen.getImporteClaveC() == null ? ObjectUtils.CERO : resumen.getImporteClaveC());
				
				if (valor1.compareTo(valor2) != 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "importeClaveC"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	valor2
						    	, valor1
						    }
			    	);
					
				} else {
					
					resumen.setImporteClaveC(nuevoTotal);
					
				}
				
			} else if ("D".equals(total.getClave())) {
				
				if (total.getTotalDeclarados() != resumen.getDeclaradosClaveD()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "declaradosClaveD"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	total.getTotalDeclarados()
						    	, resumen.getDeclaradosClaveD()
						    }
			    	);
					
				}
				
				valor2 = (resumen.getImporteClaveD() == null ? ObjectUtils.CERO : resumen.getImporteClaveD());
				
				if (valor1.compareTo(valor2) != 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "importeClaveD"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	valor2
						    	, valor1
						    }
			    	);
					
				} else {
					
					resumen.setImporteClaveD(nuevoTotal);
					
				}
				
			} else if ("E".equals(total.getClave())) {
				
				if (total.getTotalDeclarados() != resumen.getDeclaradosClaveE()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "declaradosClaveE"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	total.getTotalDeclarados()
						    	, resumen.getDeclaradosClaveE()
						    }
			    	);
					
				}
				
				valor2 = (resumen.getImporteClaveE() == null ? ObjectUtils.CERO : resumen.getImporteClaveE());
				
				if (valor1.compareTo(valor2) != 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "importeClaveE"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	valor2
						    	, valor1
						    }
			    	);
					
				} else {
					
					resumen.setImporteClaveE(nuevoTotal);
					
				}
				
			} else if ("F".equals(total.getClave())) {
				
				if (total.getTotalDeclarados() != resumen.getDeclaradosClaveF()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "declaradosClaveF"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	total.getTotalDeclarados()
						    	, resumen.getDeclaradosClaveF()
						    }
			    	);
					
				}
				
				valor2 = (resumen.getImporteClaveF() == null ? ObjectUtils.CERO : resumen.getImporteClaveF());
				
				if (valor1.compareTo(valor2) != 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "importeClaveF"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	valor2
						    	, valor1
						    }
			    	);
					
				} else {
					
					resumen.setImporteClaveF(nuevoTotal);
					
				}
				
			} else if ("G".equals(total.getClave())) {
				
				if (total.getTotalDeclarados() != resumen.getDeclaradosClaveG()) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "declaradosClaveG"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	total.getTotalDeclarados()
						    	, resumen.getDeclaradosClaveG()
						    }
			    	);
					
				}
				
				valor2 = (resumen.getImporteClaveG() == null ? ObjectUtils.CERO : resumen.getImporteClaveG());
				
				if (valor1.compareTo(valor2) != 0) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION
			    			, "importeClaveG"
			    			, GeneradorMensajes.CODIGO_ERRONEO
			    			, numDeclaracion
			    			, 0
			    			, new Object[] {
						    	valor2
						    	, valor1
						    }
			    	);
					
				} else {
					
					resumen.setImporteClaveG(nuevoTotal);
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * @param declaracion la declaración a procesar
	 * @return el String con el contenido generado
	 * @throws ModeloComunException en caso de error
	 */
	@Override
	public String generarContenido(Declaracion declaracion) throws ModeloComunException {
		
		// Builds the main file. A collective root yields a presenter line followed by a declarant
		// block for each child; an individual declaration yields only its own block. Text fields
		// go through defaultString, so null becomes empty before padding.
		StringBuffer contenido = null;
		log.info("----- Generando fichero [ modelo 415 - Modelo_415_BOC_2015 ] ------");
		
		if (declaracion.isColectiva()) {
			
			// Presenter line: type 0, then the model id and year from Configuracion rather than
			// from the declaration, then fixed-width fields. Padding followed by substring(0, n)
			// gives exactly n characters: a 45-character name keeps its first 40, and "ABC"
			// becomes "ABC" plus 37 spaces.
			contenido = new StringBuffer(REGISTRO_TIPO_PRESENTADOR);							// tipo registro
			contenido.append(Configuracion.MODELO);															// identificador modelo
			contenido.append(Configuracion.EJERCICIO);														// ejercicio
			// The NIF is right-aligned: leftPad fills the front with spaces up to 9, and longer
			// values are cut to their first 9 characters.
			contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getNif())
					, 9, " ").substring(0, 9));													// nif
			contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getNombre())
					, 40, " ").substring(0, 40));												// nombre
			// Fields written without substring, such as the sigla code, street number and postal
			// code, are padded but never cut. A longer value therefore widens the line and shifts
			// every field after it.
			contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getCodSigla())
					, 2, " "));																	// código de sigla
			contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getNombreVia())
					, 25, " ").substring(0, 25));												// descripción de la vía
			// The street number is zero-filled on the left: "12" becomes "00012" and a missing
			// number "00000".
			contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getNumero())
					, 5, "0"));																	// número
			contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getCodPostal())
					, 5, " "));																	// código postal
			contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getDescMunicipio())
					, 12, " ").substring(0, 12));												// localidad
			contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getTelefono())
					, 10, " ").substring(0, 10));												// teléfono
			// Counts are taken from the tree itself, not from any summary read on import: 3
			// declarations give "00003" and 120 declared parties give "000000120".
			contenido.append(StringUtils.leftPad(declaracion.getNumDeclaraciones() + ""
					, 5, "0"));																	// núm. declaraciones
			contenido.append(StringUtils.leftPad(declaracion.getNumTotalDeclarados() + ""
					, 9, "0"));																	// núm. declarados
			
			// The length is logged before the separator is appended, so it measures the record
			// alone.
			log.debug("presentador generado [tam = " + contenido.length() + "]\n" + contenido.toString());
			contenido.append(SALTO_LINEA);
			
			for (int i = 0; i < declaracion.getNumDeclaraciones(); i++) {
				
				this.generaContenidoDeclaracion(contenido, declaracion.getDeclaracion(i));
				
			}
			
		} else {
			
			// Individual declaration: there is no presenter line, and the output starts with the
			// declarant record.
			contenido = new StringBuffer();
			this.generaContenidoDeclaracion(contenido, declaracion);
			
		}
		
		log.info("----- Fichero " + SALTO_LINEA + contenido.toString() + "-----");
		log.info("----- fin de la generación del fichero [ modelo 415 - Modelo_415_BOC_2015 ] ------" + SALTO_LINEA);
		
		return contenido.toString();
		
	}
	
	/**
	 * obtiene el contenido de una declaración (datos del declarante, declarados y otros)
	 * @param declaracion la declaración de la que obtener el contenido
	 * @param contenido el contenido a rellenar
	 * @throws ModeloComunException en caso de error
	 */
	protected void generaContenidoDeclaracion(StringBuffer contenido
			, Declaracion declaracion) throws ModeloComunException {
		
		// The declarant record is built in its own buffer so that its length can be logged. It is
		// then copied into the shared buffer, followed by the declared-party and property lines.
		StringBuffer contenidoDec = new StringBuffer();
		contenidoDec.append(REGISTRO_TIPO_DECLARANTE);												// tipo registro
		contenidoDec.append(Configuracion.MODELO);																	// identificador modelo
		contenidoDec.append(Configuracion.EJERCICIO);																// ejercicio
		contenidoDec.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getNif())
				, 9, " ").substring(0, 9));															// nif
		contenidoDec.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getNombre())
				, 40, " ").substring(0, 40));														// nombre
		
		// agrupación de declarados por cada clave
		List<TotalClave> totales = null;
		
		// The per-key blocks need the item reader. Without it generation stops, and contenido
		// keeps whatever an earlier call had already appended, such as the presenter line.
		if (this.getLectorItems() == null) {
			
			throw new ModeloComunException("No se ha podido obtener la lista de claves");
			
		}

		try {
			
			// One count/amount pair per key returned by totalesClave, so the length of the
			// declarant record grows with the number of keys in the catalogue.
			totales = ObjectUtils.totalesClave(
					this.getLectorItems().leeItems(Items415.ITEM_CLAVES)
					, declaracion);
			
		} catch (ModeloComunException fnfe) {
			
			throw new ModeloComunException("No se ha podido obtener la lista de claves");
			
		}
		
		for (TotalClave total : totales) {
			
			// The count is zero-filled to 9 digits, and the operation-based total is rendered by
			// convierteATexto in 16 positions with the true flag used for most amounts here.
			contenidoDec.append(StringUtils.leftPad(total.getTotalDeclarados() + ""
					, 9, "0"));																		// número de declarados de la clave
			contenidoDec.append(ObjectUtils.convierteATexto(total.getTotalImporteSegunOperacion()
					, 16, true));																		// importe total de la clave
			
		}
		
		// The modality takes one character; a missing value becomes a single space.
		contenidoDec.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getModalidad())
				, 1, " "));																			// modalidad
		
		// For modality C the substituted-receipt field is written as 13 zeros whatever value is
		// stored. Otherwise the stored receipt is zero-filled on the left and cut to 13
		// characters; crearDeclaracion reads all zeros back as unset.
		if ("C".equals(declaracion.getModalidad())) {
			
			contenidoDec.append(StringUtils.leftPad(StringUtils.defaultString("")
					, 13, "0").substring(0, 13));														// justificante/s sustituido/s (C)
			
		} else {

			contenidoDec.append(StringUtils.leftPad(StringUtils.defaultString(
					declaracion.getJustificanteSustituidoComplementaria())
					, 13, "0").substring(0, 13));														// justificante/s sustituido/s (C)
			
		}
		
		log.debug("declarante generado [tam = " + contenidoDec.length() + "]\n" + contenidoDec.toString());
		contenido.append(contenidoDec.toString());
		contenido.append(SALTO_LINEA);
		
		// ahora rellenamos los registros de tipo 2
		for (int i = 0; i < declaracion.getNumDeclarados(); i++) {
			
			Declarado declarado = declaracion.getDeclarado(i);
			StringBuffer contenidoDdo = new StringBuffer();
			contenidoDdo.append(REGISTRO_TIPO_DECLARADO);										// tipo registro
			contenidoDdo.append(Configuracion.MODELO);															// id modelo
			contenidoDdo.append(Configuracion.EJERCICIO);															// año del ejercicio
			contenidoDdo.append(StringUtils.leftPad(StringUtils.defaultString(declarado.getNif())
					, 9, " ").substring(0, 9));													// nif de la empresa
			contenidoDdo.append(StringUtils.leftPad(StringUtils.defaultString(declarado.getClave())
					, 1, " "));																	// clave
			contenidoDdo.append(StringUtils.leftPad(StringUtils.defaultString(declarado.getNifDeclarado())
					, 9, " ").substring(0, 9));													// nif del declarado
			contenidoDdo.append(StringUtils.rightPad(StringUtils.defaultString(declarado.getNombreDeclarado())
					, 40, " ").substring(0, 40));												// nombre del declarado
			contenidoDdo.append(StringUtils.leftPad(StringUtils.defaultString(declarado.getNifReprDeclarado())
					, 9, " ").substring(0, 9));													// nif del representante del declarado
			contenidoDdo.append(StringUtils.leftPad(StringUtils.defaultString(declarado.getCodPais())
					, 2, " ").substring(0, 2));													// código del país
			// Each flag becomes X when it is TRUE and a space when it is FALSE or null.
			contenidoDdo.append(Boolean.TRUE.equals(declarado.isOperacionIgicCaja()) ? "X" : " ");	// flag de operaciones a las que se les aplica el cálculo de devengo del IGIC
			contenidoDdo.append(Boolean.TRUE.equals(declarado.isOperacionInversionSujetoPasivo()) ? "X" : " ");	// flag de operaciones con inversión del sujeto pasivo
			contenidoDdo.append(Boolean.TRUE.equals(declarado.isOperacionExenta()) ? "X" : " ");	// flag de operaciones exentas
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteAnualOperacionesDevengadasIgicCaja()
					, 16, true));																// importe anual de las operaciones devengadas en IGIC caja
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteTotalOperaciones()
					, 16, true));																// importe total
			// The cash amount is the only declared-party amount written in 15 positions and with
			// the false flag of convierteATexto.
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteMetalico()
					, 15, false));																// importe metálico
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteArrendamientos()
					, 16, true));																// importe arrendamientos
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteTransmisiones()
					, 16, true));																// importe transmisiones
			// The cash year is zero-filled to 4 characters, so a missing year gives "0000"; on
			// import, zero leaves it unset.
			contenidoDdo.append(StringUtils.leftPad(StringUtils.defaultString(declarado.getEjercicioMetalico())
					, 4, "0").substring(0, 4));													// ejercicio metálico
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporte1T()
					, 16, true));																// importe 1T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteArrendamientos1T()
					, 16, true));																// importe arrendamientos 1T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteTransmisiones1T()
					, 16, true));																// importe transmisiones 1T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporte2T()
					, 16, true));																// importe 2T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteArrendamientos2T()
					, 16, true));																// importe arrendamientos 2T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteTransmisiones2T()
					, 16, true));																// importe transmisiones 2T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporte3T()
					, 16, true));																// importe 3T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteArrendamientos3T()
					, 16, true));																// importe arrendamientos 3T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteTransmisiones3T()
					, 16, true));																// importe transmisiones 3T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporte4T()
					, 16, true));																// importe 4T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteArrendamientos4T()
					, 16, true));																// importe arrendamientos 4T
			contenidoDdo.append(ObjectUtils.convierteATexto(declarado.getImporteTransmisiones4T()
					, 16, true));																// importe transmisiones 4T
			
			log.debug("declarado generado [tam = " + contenidoDdo.length() + "]\n" + contenidoDdo.toString());
			contenido.append(contenidoDdo.toString());
			contenido.append(SALTO_LINEA);
			
		}
		
		// ahora rellenamos los registros de tipo 3
		for (int i = 0; i < declaracion.getNumInmuebles(); i++) {
			
			Inmueble inmueble = declaracion.getInmueble(i);
			StringBuffer contenidoInm = new StringBuffer();
			contenidoInm.append(REGISTRO_TIPO_INMUEBLE);										// tipo registro
			contenidoInm.append(Configuracion.MODELO);															// id modelo
			contenidoInm.append(Configuracion.EJERCICIO);															// año del ejercicio
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getNif())
					, 9, " ").substring(0, 9));													// nif de la empresa
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getNifArrendatario())
					, 9, " ").substring(0, 9));													// nif del arrendatario
			contenidoInm.append(StringUtils.rightPad(StringUtils.defaultString(inmueble.getNombreArrendatario())
					, 40, " ").substring(0, 40));												// nombre del arrendatario
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getNifReprArrendatario())
					, 9, " ").substring(0, 9));													// nif del representante del arrendatario
			// The rental amount is written in 15 positions with the true flag.
			contenidoInm.append(ObjectUtils.convierteATexto(inmueble.getImporteArrendamiento()
					, 15, true));																// importe del arrendamiento
			
			// The cadastral indicator is S only when the flag is TRUE; FALSE and null both give N.
			if (Boolean.TRUE.equals(inmueble.getIndicadorRefCatastral())) {
				
				contenidoInm.append("S");	// indicador de referencia catastral
				
			} else {
				
				contenidoInm.append("N");
				
			}
			
			// Unlike the declarant address, the property text fields are left-padded with spaces,
			// so short values end up right-aligned.
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getReferenciaCatastral())
					, 25, " ").substring(0, 25));												// referencia catastral
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getCodSigla())
					, 5, " ").substring(0, 5));													// código de la sigla (5)
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getNombreVia())
					, 50, " ").substring(0, 50));												// descripción de la vía
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getTipoNumero())
					, 3, " ").substring(0, 3));													// tipo de número
			// The number is zero-filled and cut to 5 characters: "7" gives "00007".
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getNumero())
					, 5, "0").substring(0, 5));													// número
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getCalificadorNumero())
					, 3, " ").substring(0, 3));													// calificador de número
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getBloque())
					, 3, " ").substring(0, 3));													// bloque
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getPortal())
					, 3, " ").substring(0, 3));													// portal
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getEscalera())
					, 3, " ").substring(0, 3));													// escalera
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getPiso())
					, 3, " ").substring(0, 3));													// piso
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getPuerta())
					, 3, " ").substring(0, 3));													// puerta
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getComplemento())
					, 40, " ").substring(0, 40));												// complemento
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getLocalidad())
					, 30, " ").substring(0, 30));												// localidad
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getDescMunicipio())
					, 30, " ").substring(0, 30));												// descripción del municipio
			// The last three codes are padded without being cut, so longer values shift the end of
			// the line.
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getCodMunicipio())
					, 5, " "));																	// código del municipio (5)
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getCodProvincia())
					, 2, " "));																	// código de la provincia (2)
			contenidoInm.append(StringUtils.leftPad(StringUtils.defaultString(inmueble.getCodPostal())
					, 5, " "));																	// código postal (5)
			
			log.debug("inmueble generado [tam = " + contenidoInm.length() + "]\n" + contenidoInm.toString());
			contenido.append(contenidoInm.toString());
			contenido.append(SALTO_LINEA);
			
		}
		
	}

	/**
	 * @param declaracion la definición del contenido a crear
	 * @return el contenido generado
	 * @throws ModeloComunException en caso de error
	 */
	@Override
	public String generarContenidoAdicional(Declaracion declaracion) throws ModeloComunException {
		
		// The log label is chosen by comparing the declaration's year with
		// Configuracion.EJERCICIO; the content written does not depend on it.
		StringBuffer contenido = null;
		log.info("----- Generando contenido adicional [ "
				+ (Configuracion.EJERCICIO.equals(declaracion.getEjercicio()) ? "Modelo_415_BOC_2015_ADICIONAL" : "Modelo_415_BOC_2013_ADICIONAL")
				+ " ] ------");
		
		// Collective: a presenter record built from the root with type 0, then one declarant
		// record per child, each followed by a line feed. Individual: a single declarant record
		// with no trailing line feed.
		if (declaracion.isColectiva()) {
			
			contenido = new StringBuffer();
			generaDatosAdicionales(REGISTRO_TIPO_PRESENTADOR, declaracion, contenido);

			log.debug("presentador generado [tam = " + contenido.length() + "]\n" + contenido.toString());
			contenido.append(SALTO_LINEA);
			
			for (int i = 0; i < declaracion.getNumDeclaraciones(); i++) {

				generaDatosAdicionales(REGISTRO_TIPO_DECLARANTE, declaracion.getDeclaracion(i), contenido);
				contenido.append(SALTO_LINEA);				
				
			}
			
		} else {
			
			contenido = new StringBuffer();
			generaDatosAdicionales(REGISTRO_TIPO_DECLARANTE, declaracion, contenido);
			
		}
		
		log.info("----- Fichero " + SALTO_LINEA + contenido.toString() + "-----");
		log.info("----- fin de la generación del fichero adicional [ "
				+ (Configuracion.EJERCICIO.equals(declaracion.getEjercicio()) ? "Modelo_415_BOC_2015_ADICIONAL" : "Modelo_415_BOC_2013_ADICIONAL")
				+ " ] ------" + SALTO_LINEA);
		
		return contenido.toString();
		
	}
	
	/**
	 * Appends one additional-data record for the declaration, without a separator; the callers add
	 * the line feed. The seccion argument becomes the first character, followed by the model id
	 * and year from Configuracion and then the address, contact and representative fields in fixed
	 * widths.
	 */
	private void generaDatosAdicionales(String seccion, Declaracion declaracion, StringBuffer contenido) {

		contenido.append(seccion);															// tipo registro
		contenido.append(Configuracion.MODELO);															// id modelo
		contenido.append(Configuracion.EJERCICIO);															// año del ejercicio
		contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getNif())
				, 9, " ").substring(0, 9));													// nif de la empresa
		// The administration code is zero-filled to 5 and cut to 5, so a missing code gives
		// "00000"; crearDeclaracion treats all-zero codes as unset.
		contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getCodAdministracion())
				, 5, "0").substring(0, 5));													// código administración (5)
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getNombre())
				, 40, " ").substring(0, 40));												// nombre del declarante
		contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getCodSigla())
				, 2, " "));																	// código sigla
		// Text fields in this record are padded on the right (left-aligned), unlike the property
		// fields of the main file.
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getNombreVia())
				, 25, " ").substring(0, 25));												// descripción de la vía
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getTipoNumero())
				, 3, " ").substring(0, 3));													// tipo de número
		// The street number is zero-filled to 5 without being cut.
		contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getNumero())
				, 5, "0"));																	// número
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getCalificadorNumero())
				, 5, " ").substring(0, 5));													// calificador de número
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getBloque())
				, 3, " ").substring(0, 3));													// bloque
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getPortal())
				, 3, " ").substring(0, 3));													// portal
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getEscalera())
				, 3, " ").substring(0, 3));													// escalera
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getPiso())
				, 5, " ").substring(0, 5));													// piso
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getPuerta())
				, 5, " ").substring(0, 5));													// puerta
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getComplemento())
				, 40, " ").substring(0, 40));												// complemento
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getLocalidad())
				, 30, " ").substring(0, 30));												// localidad
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getCodMunicipio())
				, 5, " ").substring(0, 5));													// código del municipio
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getCodProvincia())
				, 2, " ").substring(0, 2));													// código de la provincia
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getCodPostal())
				, 5, " "));																	// código postal
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getTelefono())
				, 10, " ").substring(0, 10));												// teléfono de contacto
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getTelefonoMovil())
				, 15, " ").substring(0, 15));												// teléfono móvil de contacto
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getFax())
				, 15, " ").substring(0, 15));												// fax de contacto
		// The representative NIF is right-aligned in 9 positions, like the other NIFs.
		contenido.append(StringUtils.leftPad(StringUtils.defaultString(declaracion.getNifRepresentante())
				, 9, " ").substring(0, 9));													// nif del representante
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getNombreRepresentante())
				, 40, " ").substring(0, 40));												// nombre del representante
		contenido.append(StringUtils.rightPad(StringUtils.defaultString(declaracion.getCargo())
				, 30, " ").substring(0, 30));												// cargo del representante

	}
	
	/**
	 * importa una serie de declaraciones
	 * @param contenido el contenido a importar
	 * @param formato el formato del contenido
	 * @return la lista de declaraciones creadas
	 * @throws ModeloComunException en caso de error
	 */
	@Override
	public List<Declaracion> importarDeclaraciones(String contenido
			, String formato) throws ModeloComunException {

		// Looser import. Presenter records are skipped, each declarant becomes its own list entry,
		// and declared parties and properties attach to the latest declarant. Record order, header
		// totals and summaries are not checked, and parser errors are only logged.
		mensajes = new ArrayList<Mensaje>();
		// Records with unhandled ids are gathered here instead of in mensajes, so that they can
		// replace the messages as a whole below.
		List<Mensaje> mensajesErrorLinea = new ArrayList<Mensaje>();
		List<Declaracion> resultado = new ArrayList<Declaracion>();
		log.info("----- Importando fichero [ " + formato + " ] ------");
		DataSet dataSet = this.obtenerDataSet(contenido, formato);
		
		if (dataSet == null) {
			
			return null;
			
		}
		
		Declaracion declaracionActual = null;
		int numDeclaracion = 0;
		int numDeclarado = 0;
		int numInmueble = 0;
		
		while (dataSet.next()) {
			
			if (dataSet.isRecordID("PRESENTACION")) {
				
				// Presenter data is not kept in this variant.
				continue;
				
			} else if (dataSet.isRecordID("DECLARACION")) {
				
				// Each declarant restarts the per-declaration counters and becomes the target of
				// the records that follow it.
				numDeclaracion++;
				numDeclarado = 0;
				numInmueble = 0;
				
				declaracionActual = this.crearDeclaracion(numDeclaracion, dataSet);
				
				if (declaracionActual != null) {
					
					resultado.add(declaracionActual);
					
				}
				
			} else if (dataSet.isRecordID("DECLARADO")) {
				
				// Declared parties read before the first declarant are still parsed, so their
				// field messages are recorded, but they are not attached to anything.
				numDeclarado++;
				Declarado declarado = this.crearDeclarado(numDeclaracion
						, numDeclarado
						, dataSet);
				if (declaracionActual != null) {
					
					declaracionActual.addDeclarado(declarado);

				}
				
			} else if (dataSet.isRecordID("INMUEBLE")) {
				
				numInmueble++;
				Inmueble inmueble = this.crearInmueble(numDeclaracion
						, numInmueble
						, dataSet);
				if (declaracionActual != null) {
					
					declaracionActual.addInmueble(inmueble);
					
				}
				
			} else {
				
				// Any other record id is reported as a tam_linea error with its row number and no
				// parameters.
				GeneradorMensajes.addError(mensajesErrorLinea, "99"
		    			, "tam_linea"
		    			, GeneradorMensajes.CODIGO_ERRONEO
		    			, 0
		    			, dataSet.getRowNo()
		    			, new Object[] {
					    }
		    	);
				
			}
			
		}
		
		// One unrecognised record rejects the whole file. The line errors replace mensajes,
		// dropping the field messages from the crear* helpers, and null is returned.
		if (mensajesErrorLinea.size() > 0) {
			
			this.mensajes = mensajesErrorLinea;
			return null;
			
		}
		
		log.info("errores: " + dataSet.getErrors());
		log.info("--- Fin importación según  [ " + formato + " ] ----");
		
		// aplicamos las particularidades por cada formato
		this.aplicaParticularidades(resultado, formato);
		
		// The list is empty when the content parsed but held no declarant records.
		return resultado;
		
	}
	
	/**
	 * crea la declaración a partir del registro de una línea
	 * @param numDeclaracion el número de declaración
	 * @param dataSet el registro con los datos
	 * @return la declaración creada
	 */
	protected Declaracion crearDeclaracion(int numDeclaracion, DataSet dataSet) {
		
		// Starts from ObjectUtils.nuevaDeclaracion and copies each field that the record layout
		// contains and that is non-empty, trimmed. Absent or empty fields keep the defaults of the
		// new object. numDeclaracion 0 marks the presenter and selects the presenter section in
		// some messages.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion();
		boolean isPresentacion = numDeclaracion == 0;
		
		if (dataSet.contains(Declaracion.Campos.MODELO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.MODELO.nombre))) {
			
			declaracion.setModelo(StringUtils.trim(dataSet.getString(Declaracion.Campos.MODELO.nombre)));

		}
		
		if (dataSet.contains(Declaracion.Campos.EJERCICIO.nombre)) {
			
			try {
				
				// The year in the file is not read. The presence of the field alone sets the year
				// from Configuracion, so the catch is reached only if the setter itself throws.
				declaracion.setEjercicio(Configuracion.EJERCICIO);
				
			} catch (Exception e) {
				
				GeneradorMensajes.addError(this.mensajes, (isPresentacion ? ConstantesSeccionesModelo.SECCION_PRESENTADOR : ConstantesSeccionesModelo.SECCION_DECLARACION)
		    			, Declaracion.Campos.EJERCICIO.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    	);
				
			}
			
		}
		
		if (dataSet.contains(Declaracion.Campos.NIF.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.NIF.nombre))) {
			
			declaracion.setNif(StringUtils.trim(dataSet.getString(Declaracion.Campos.NIF.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.COD_ADMINISTRACION.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COD_ADMINISTRACION.nombre))) {
			
			String codAdministracion = StringUtils.trim(dataSet.getString(Declaracion.Campos.COD_ADMINISTRACION.nombre));
			
			// An all-zero administration code such as "00000" counts as absent and is not stored.
			if (!codAdministracion.matches("^0+$")) {
			
				declaracion.setCodAdministracion(codAdministracion);
				
			}
			
		}
		
		if (dataSet.contains(Declaracion.Campos.NOMBRE.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.NOMBRE.nombre))) {
			
			declaracion.setNombre(StringUtils.trim(dataSet.getString(Declaracion.Campos.NOMBRE.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.COD_SIGLA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COD_SIGLA.nombre))) {
			
			declaracion.setCodSigla(StringUtils.trim(dataSet.getString(Declaracion.Campos.COD_SIGLA.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.NOMBRE_VIA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.NOMBRE_VIA.nombre))) {
			
			declaracion.setNombreVia(StringUtils.trim(dataSet.getString(Declaracion.Campos.NOMBRE_VIA.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.TIPO_NUMERO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.TIPO_NUMERO.nombre))) {
			
			declaracion.setTipoNumero(StringUtils.trim(dataSet.getString(Declaracion.Campos.TIPO_NUMERO.nombre)));
			
		}
		
		// The number is parsed as an int: "00012" is stored as "12", zero leaves the field unset,
		// and a non-numeric or empty value fails the parse and adds a format message.
		if (dataSet.contains(Declaracion.Campos.NUMERO.nombre)) {
			
			try {
				
				String num = dataSet.getString(Declaracion.Campos.NUMERO.nombre);
				int numInt = Integer.parseInt(num);
				
				if (numInt != 0) {
					
					declaracion.setNumero(numInt + "");
					
				}
				
			} catch (Exception e) {
				
				GeneradorMensajes.addError(this.mensajes, (isPresentacion ? ConstantesSeccionesModelo.SECCION_PRESENTADOR : ConstantesSeccionesModelo.SECCION_DECLARACION)
		    			, Declaracion.Campos.NUMERO.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, Declaracion.Campos.NUMERO.formato
		    	);
				
			}
			
		}
		
		if (dataSet.contains(Declaracion.Campos.CALIFICADOR_NUMERO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.CALIFICADOR_NUMERO.nombre))) {
			
			declaracion.setCalificadorNumero(StringUtils.trim(dataSet.getString(Declaracion.Campos.CALIFICADOR_NUMERO.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.BLOQUE.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.BLOQUE.nombre))) {
			
			declaracion.setBloque(StringUtils.trim(dataSet.getString(Declaracion.Campos.BLOQUE.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.PORTAL.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.PORTAL.nombre))) {
			
			declaracion.setPortal(StringUtils.trim(dataSet.getString(Declaracion.Campos.PORTAL.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.ESCALERA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.ESCALERA.nombre))) {
			
			declaracion.setEscalera(StringUtils.trim(dataSet.getString(Declaracion.Campos.ESCALERA.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.PISO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.PISO.nombre))) {
			
			declaracion.setPiso(StringUtils.trim(dataSet.getString(Declaracion.Campos.PISO.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.PUERTA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.PUERTA.nombre))) {
			
			declaracion.setPuerta(StringUtils.trim(dataSet.getString(Declaracion.Campos.PUERTA.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.COMPLEMENTO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COMPLEMENTO.nombre))) {
			
			declaracion.setComplemento(StringUtils.trim(dataSet.getString(Declaracion.Campos.COMPLEMENTO.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.LOCALIDAD.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.LOCALIDAD.nombre))) {
			
			declaracion.setLocalidad(StringUtils.trim(dataSet.getString(Declaracion.Campos.LOCALIDAD.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.COD_PROVINCIA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COD_PROVINCIA.nombre))) {
			
			declaracion.setCodProvincia(StringUtils.trim(dataSet.getString(Declaracion.Campos.COD_PROVINCIA.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.COD_MUNICIPIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COD_MUNICIPIO.nombre))) {
			
			declaracion.setCodMunicipio(StringUtils.trim(dataSet.getString(Declaracion.Campos.COD_MUNICIPIO.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.COD_POSTAL.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.COD_POSTAL.nombre))) {
			
			declaracion.setCodPostal(StringUtils.trim(dataSet.getString(Declaracion.Campos.COD_POSTAL.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.DESC_MUNICIPIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.DESC_MUNICIPIO.nombre))) {
			
			declaracion.setDescMunicipio(StringUtils.trim(dataSet.getString(Declaracion.Campos.DESC_MUNICIPIO.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.TELEFONO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.TELEFONO.nombre))) {
			
			// A phone number that parses as an int loses its leading zeros, so "0012345" becomes
			// "12345". Values that do not parse are kept as trimmed text; this includes numbers
			// beyond int range such as "9999999999".
			String telefono = StringUtils.trim(dataSet.getString(Declaracion.Campos.TELEFONO.nombre));
			
			try {
			
				int tfNumerico = Integer.parseInt(telefono);
				declaracion.setTelefono(tfNumerico + "");
				
			} catch (Exception e) {

				declaracion.setTelefono(telefono);
				
			}
			
		}
		
		if (dataSet.contains(Declaracion.Campos.TELEFONO_MOVIL.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.TELEFONO_MOVIL.nombre))) {
			
			// The mobile number is normalised in the same way as the landline.
			String telefonoMovil = StringUtils.trim(dataSet.getString(Declaracion.Campos.TELEFONO_MOVIL.nombre));
			
			try {
			
				int tfNumerico = Integer.parseInt(telefonoMovil);
				declaracion.setTelefonoMovil(tfNumerico + "");
				
			} catch (Exception e) {

				declaracion.setTelefonoMovil(telefonoMovil);
				
			}
			
		}
		
		// The fax number is normalised in the same way as the phone numbers.
		if (dataSet.contains(Declaracion.Campos.FAX.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.FAX.nombre))) {
			
			String fax = StringUtils.trim(dataSet.getString(Declaracion.Campos.FAX.nombre));
			
			try {
			
				int faxNumerico = Integer.parseInt(fax);
				declaracion.setFax(faxNumerico + "");
				
			} catch (Exception e) {

				declaracion.setFax(fax);
				
			}
			
		}
		
		// Only C and S are stored. An empty value leaves the modality unset without a message;
		// anything else adds a format message quoting C|S and the declaration number.
		if (dataSet.contains(Declaracion.Campos.MODALIDAD.nombre)) {
			
			String modalidad = StringUtils.trim(dataSet.getString(Declaracion.Campos.MODALIDAD.nombre));
			
			if ("C".equals(modalidad)
					|| "S".equals(modalidad)) {
				
				declaracion.setModalidad(modalidad);
				
			} else {
				
				if (!StringUtils.isEmpty(modalidad)) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION, Declaracion.Campos.MODALIDAD.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion, 0
			    			, new Object[] {
						    	"C|S"
						    }
			    	);
					
				}
				
			}
			
		}
		
		if (dataSet.contains(Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.nombre))) {
			
			String justificanteSustituidoComplementaria = StringUtils.trim(dataSet.getString(Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.nombre));
			
			// All-zero receipt numbers count as absent, which matches the 13 zeros that
			// generaContenidoDeclaracion writes for them.
			if (!justificanteSustituidoComplementaria.matches("^0+$")) {
			
				declaracion.setJustificanteSustituidoComplementaria(justificanteSustituidoComplementaria);
				
			}
			
		}
		
		if (dataSet.contains(Declaracion.Campos.NIF_REPRESENTANTE.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.NIF_REPRESENTANTE.nombre))) {
			
			declaracion.setNifRepresentante(StringUtils.trim(dataSet.getString(Declaracion.Campos.NIF_REPRESENTANTE.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.NOMBRE_REPRESENTANTE.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.NOMBRE_REPRESENTANTE.nombre))) {
			
			declaracion.setNombreRepresentante(StringUtils.trim(dataSet.getString(Declaracion.Campos.NOMBRE_REPRESENTANTE.nombre)));
			
		}
		
		if (dataSet.contains(Declaracion.Campos.CARGO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declaracion.Campos.CARGO.nombre))) {
			
			declaracion.setCargo(StringUtils.trim(dataSet.getString(Declaracion.Campos.CARGO.nombre)));
			
		}
		
		// The model read at the start is always overwritten with Configuracion.MODELO, so the
		// returned declaration never carries the file's own model code.
		declaracion.setModelo(Configuracion.MODELO);
		
		return declaracion;

	}
	
	/**
	 * crea el resumen de presentación
	 * @param dataSet el dataset
	 * @return el resumen de la presentación
	 */
	protected ResumenPresentacion crearResumenPresentacion(DataSet dataSet) {
		
		// Reads the two presenter totals. A field missing from the layout leaves the summary
		// default in place; a value that fails conversion adds a format message quoting [0-9].
		ResumenPresentacion resumen = new ResumenPresentacion();
		
		if (dataSet.contains("totalDeclarantes")) {
			
			try {
				
				resumen.setTotalDeclarantes(dataSet.getInt("totalDeclarantes"));
				
			} catch (Exception e) {

				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_PRESENTADOR, "totalDeclarantes"
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, 0, 0, 
				    	new Object[] {
				    		"[0-9]"
				    	}

				);
				
			}
			
		}
		
		if (dataSet.contains("totalDeclarados")) {
			
			try {
				
				// The declared-party total is read as a long, while the declarant total above is
				// read as an int.
				resumen.setTotalDeclarados(dataSet.getLong("totalDeclarados"));
				
			} catch (Exception e) {

				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_PRESENTADOR, "totalDeclarados"
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, 0, 0, 
				    	new Object[] {
				    		"[0-9]"
				    	}

				);
				
			}
			
		}
		
		return resumen;
		
	}
	
	/**
	 * crea el resumen de declaración
	 * @param numDeclaracion el número de declaración a crear
	 * @param dataSet el dataset con el resumen
	 * @return el resumen de la declaración
	 */
	protected ResumenDeclaracion crearResumenDeclaracion(int numDeclaracion, DataSet dataSet) {
		
		// Reads the seven key pairs, A to G, through crearClaveImporte. The names given must be
		// both field names in the mapping file and bean properties of ResumenDeclaracion.
		ResumenDeclaracion resumen = new ResumenDeclaracion();
		
		this.crearClaveImporte(numDeclaracion, dataSet, resumen
				, "declaradosClaveA"
				, "importeClaveA");
		this.crearClaveImporte(numDeclaracion, dataSet, resumen
				, "declaradosClaveB"
				, "importeClaveB");
		this.crearClaveImporte(numDeclaracion, dataSet, resumen
				, "declaradosClaveC"
				, "importeClaveC");
		this.crearClaveImporte(numDeclaracion, dataSet, resumen
				, "declaradosClaveD"
				, "importeClaveD");
		this.crearClaveImporte(numDeclaracion, dataSet, resumen
				, "declaradosClaveE"
				, "importeClaveE");
		this.crearClaveImporte(numDeclaracion, dataSet, resumen
				, "declaradosClaveF"
				, "importeClaveF");
		this.crearClaveImporte(numDeclaracion, dataSet, resumen
				, "declaradosClaveG"
				, "importeClaveG");
		
		return resumen;

	}

	/**
	 * crea los datos de un par clave / importe de un resumen
	 * @param numDeclaracion el número de declaración
	 * @param dataSet el dataset
	 * @param resumen el resumen de declaración donde cargar los datos
	 * @param campoDeclarado el campo para los declarados
	 * @param campoImporte el campo para los importes
	 */
	protected void crearClaveImporte(int numDeclaracion, DataSet dataSet, ResumenDeclaracion resumen
			, String campoDeclarado
			, String campoImporte) {
		
		// Registers the shared BeanUtils converters on every call, with throwException false,
		// defaultNull true and defaultArraySize -1. This affects conversions across the whole
		// process, not just this class.
		BeanUtilsBean.getInstance().getConvertUtils().register(false, true, -1);
		
		// Unlike the presenter totals, a summary field missing from the layout is reported as a
		// mandatory-field error.
		if (dataSet.contains(campoDeclarado)) {
			
			try {
				
				// The property is set by name through reflection, so campoDeclarado must name a
				// writable property of ResumenDeclaracion.
				BeanUtils.setProperty(resumen, campoDeclarado, dataSet.getInt(campoDeclarado));
				
			} catch (Exception e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION, campoDeclarado
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
				    	, new Object[] {
					    }
				);
				
			}
			
		} else {
			
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION, campoDeclarado
	    			, GeneradorMensajes.CODIGO_OBLIGATORIO
	    			, numDeclaracion
			    	, new Object[] {
				    }
			);
			
		}
		
		if (dataSet.contains(campoImporte)) {
			
			try {
				
				// The amount text is converted by ObjectUtils.convierteADecimal. Only its
				// ParseException becomes a user message; reflection failures are only logged.
				BeanUtils.setProperty(resumen, campoImporte, ObjectUtils.convierteADecimal(dataSet.getString(campoImporte)));
				
			} catch (ParseException pe) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION, campoImporte
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
				    	, new Object[] {
					    }
				);
				
			} catch (IllegalAccessException e) {

				log.error("Illegal argument exception e");
				
			} catch (InvocationTargetException e) {

				log.error("invocation target exception e");
				
			}
			
		} else {
			
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION, campoImporte
					,	GeneradorMensajes.CODIGO_OBLIGATORIO
					, numDeclaracion
					, new Object[] {
				    }
			);
			
		}

		
	}
	
	/**
	 * crea el declarado a partir del registro de una línea
	 * @param numDeclaracion la declaración
	 * @param numDeclarado el número de declarado
	 * @param dataSet el registro con los datos
	 * @return declarado creada o <code>null</code> si ha habido error
	 */
	protected Declarado crearDeclarado(int numDeclaracion, int numDeclarado, DataSet dataSet) {
		
		// Builds a declared party from one record. A format error in a flag or an amount adds a
		// message and sets hayErrores, and the remaining fields are still read so that every
		// problem is recorded. The method then returns null. An unparsable cash year adds a
		// message but does not set hayErrores.
		Declarado declarado = ObjectUtils.nuevoDeclarado();
		boolean hayErrores = false;
		
		if (dataSet.contains(Declarado.Campos.MODELO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.MODELO.nombre))) {
			
			declarado.setModelo(StringUtils.trim(dataSet.getString(Declarado.Campos.MODELO.nombre)));

		}
		
		if (dataSet.contains(Declarado.Campos.EJERCICIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.EJERCICIO.nombre))) {
			
			// As in crearDeclaracion, the year comes from Configuracion, but here only a non-empty
			// field triggers it.
			declarado.setEjercicio(Configuracion.EJERCICIO);
			
		}
		
		if (dataSet.contains(Declarado.Campos.NIF.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.NIF.nombre))) {
			
			declarado.setNif(StringUtils.trim(dataSet.getString(Declarado.Campos.NIF.nombre)));
			
		}
		
		if (dataSet.contains(Declarado.Campos.CLAVE.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.CLAVE.nombre))) {
			
			declarado.setClave(StringUtils.trim(dataSet.getString(Declarado.Campos.CLAVE.nombre)));
			
		}
		
		if (dataSet.contains(Declarado.Campos.NIF_DECLARADO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.NIF_DECLARADO.nombre))) {
			
			declarado.setNifDeclarado(StringUtils.trim(dataSet.getString(Declarado.Campos.NIF_DECLARADO.nombre)));
			
		}
		
		if (dataSet.contains(Declarado.Campos.NOMBRE_DECLARADO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.NOMBRE_DECLARADO.nombre))) {
			
			declarado.setNombreDeclarado(StringUtils.trim(dataSet.getString(Declarado.Campos.NOMBRE_DECLARADO.nombre)));
			
		}
		
		if (dataSet.contains(Declarado.Campos.NIF_REPR_DECLARADO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.NIF_REPR_DECLARADO.nombre))) {
			
			declarado.setNifReprDeclarado(StringUtils.trim(dataSet.getString(Declarado.Campos.NIF_REPR_DECLARADO.nombre)));
			
		}
		
		if (dataSet.contains(Declarado.Campos.COD_PAIS.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.COD_PAIS.nombre))) {
			
			declarado.setCodPais(StringUtils.trim(dataSet.getString(Declarado.Campos.COD_PAIS.nombre)));
			
		}
		
		// The three one-character flags follow the same rule: empty means FALSE, X means TRUE,
		// anything else is a format error. If the layout lacks the field, the flag keeps its
		// default.
		if (dataSet.contains(Declarado.Campos.INDICADOR_OPERACION_IGIG_CAJA.nombre)) {
			
			String indicador = StringUtils.trim(dataSet.getString(Declarado.Campos.INDICADOR_OPERACION_IGIG_CAJA.nombre));
			
			if (StringUtils.isEmpty(indicador)) {
				
				declarado.setIndicadorOperacionIgicCaja(Boolean.FALSE);
				
			} else {
				
				if ("X".equals(indicador)) {
					
					declarado.setIndicadorOperacionIgicCaja(Boolean.TRUE);
					
				} else {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.INDICADOR_OPERACION_IGIG_CAJA.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    		Declarado.Campos.INDICADOR_OPERACION_IGIG_CAJA.formato
						    }
					);

					hayErrores = true;
					
				}
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.INDICADOR_OPERACION_INVERSION_SUJETO_PASIVO.nombre)) {
			
			String indicador = StringUtils.trim(dataSet.getString(Declarado.Campos.INDICADOR_OPERACION_INVERSION_SUJETO_PASIVO.nombre));
			
			if (StringUtils.isEmpty(indicador)) {

				declarado.setIndicadorOperacionInversionSujetoPasivo(Boolean.FALSE);
				
			} else {
				
				if ("X".equals(indicador)) {
					
					declarado.setIndicadorOperacionInversionSujetoPasivo(Boolean.TRUE);
					
				} else {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.INDICADOR_OPERACION_INVERSION_SUJETO_PASIVO.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    		Declarado.Campos.INDICADOR_OPERACION_INVERSION_SUJETO_PASIVO.formato
						    }
					);

					hayErrores = true;
					
				}
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.INDICADOR_OPERACION_EXENTA.nombre)) {
			
			String indicador = StringUtils.trim(dataSet.getString(Declarado.Campos.INDICADOR_OPERACION_EXENTA.nombre));
			
			if (StringUtils.isEmpty(indicador)) {
				
				declarado.setIndicadorOperacionExenta(Boolean.FALSE);
				
			} else {
				
				if ("X".equals(indicador)) {
					
					declarado.setIndicadorOperacionExenta(Boolean.TRUE);
					
				} else {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.INDICADOR_OPERACION_EXENTA.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    		Declarado.Campos.INDICADOR_OPERACION_EXENTA.formato
						    }
					);

					hayErrores = true;
					
				}
				
			}
			
		}
		
		// An amount is converted whenever the layout has the field, even if it is blank; how blank
		// text converts is decided by ObjectUtils.convierteADecimal.
		if (dataSet.contains(Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre)) {
			
			try {
				
				declarado.setImporteAnualOperacionesDevengadasIgicCaja(ObjectUtils.convierteADecimal(
						dataSet.getString(Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre)));
				
			} catch (ParseException pe) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_TOTAL_OPERACIONES.nombre)) {
			
			try {
				
				declarado.setImporteTotalOperaciones(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_TOTAL_OPERACIONES.nombre)));
				
			} catch (ParseException pe) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_TOTAL_OPERACIONES.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_METALICO.nombre)) {
			
			try {
				
				declarado.setImporteMetalico(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_METALICO.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_METALICO.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_ARRENDAMIENTOS.nombre)) {
			
			try {
				
				declarado.setImporteArrendamientos(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_ARRENDAMIENTOS.nombre)));
				
			} catch (ParseException pe) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_ARRENDAMIENTOS.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		// The cash year is parsed as an int, and zero leaves it unset. Unlike the other messages
		// here, this one carries no declaration or declared-party number.
		if (dataSet.contains(Declarado.Campos.EJERCICIO_METALICO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Declarado.Campos.EJERCICIO_METALICO.nombre))) {
			
			try {
				
				String num = dataSet.getString(Declarado.Campos.EJERCICIO_METALICO.nombre);
				int numInt = Integer.parseInt(num);
				
				if (numInt != 0) {
					
					declarado.setEjercicioMetalico(numInt + "");
					
				}
				
			} catch (Exception e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.EJERCICIO_METALICO.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    	);
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_1T.nombre)) {
			
			try {
				
				declarado.setImporte1T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_1T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_1T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre)) {
			
			try {
				
				declarado.setImporteArrendamientos1T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_2T.nombre)) {
			
			try {
				
				declarado.setImporte2T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_2T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_2T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre)) {
			
			try {
				
				declarado.setImporteArrendamientos2T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_3T.nombre)) {
			
			try {
				
				declarado.setImporte3T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_3T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_3T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre)) {
			
			try {
				
				declarado.setImporteArrendamientos3T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_4T.nombre)) {
			
			try {
				
				declarado.setImporte4T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_4T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_4T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre)) {
			
			try {
				
				declarado.setImporteArrendamientos4T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre)));
				
			} catch (ParseException e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
		    			, Declarado.Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numDeclarado
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		// Transfer amounts are read only for key B; for every other key they keep their defaults,
		// even if the record holds values.
		if ("B".equals(declarado.getClave())) {
			
			if (dataSet.contains(Declarado.Campos.IMPORTE_TRANSMISIONES.nombre)) {
				
				try {
					
					declarado.setImporteTransmisiones(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_TRANSMISIONES.nombre)));
					
				} catch (ParseException pe) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.IMPORTE_TRANSMISIONES.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    	}
					);

					hayErrores = true;
					
				}
				
			}
			
			if (dataSet.contains(Declarado.Campos.IMPORTE_TRANSMISIONES_1T.nombre)) {
				
				try {
					
					declarado.setImporteTransmisiones1T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_TRANSMISIONES_1T.nombre)));
					
				} catch (ParseException e) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.IMPORTE_TRANSMISIONES_1T.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    	}
					);

					hayErrores = true;
					
				}
				
			}
			
			if (dataSet.contains(Declarado.Campos.IMPORTE_TRANSMISIONES_2T.nombre)) {
				
				try {
					
					declarado.setImporteTransmisiones2T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_TRANSMISIONES_2T.nombre)));
					
				} catch (ParseException e) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.IMPORTE_TRANSMISIONES_2T.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    	}
					);

					hayErrores = true;
					
				}
				
			}
			
			if (dataSet.contains(Declarado.Campos.IMPORTE_TRANSMISIONES_3T.nombre)) {
				
				try {
					
					declarado.setImporteTransmisiones3T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_TRANSMISIONES_3T.nombre)));
					
				} catch (ParseException e) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.IMPORTE_TRANSMISIONES_3T.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    	}
					);

					hayErrores = true;
					
				}
				
			}
			
			if (dataSet.contains(Declarado.Campos.IMPORTE_TRANSMISIONES_4T.nombre)) {
				
				try {
					
					declarado.setImporteTransmisiones4T(ObjectUtils.convierteADecimal(dataSet.getString(Declarado.Campos.IMPORTE_TRANSMISIONES_4T.nombre)));
					
				} catch (ParseException e) {
					
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO
			    			, Declarado.Campos.IMPORTE_TRANSMISIONES_4T.nombre
			    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
			    			, numDeclaracion
			    			, numDeclarado
			    	    	, new Object[] {
					    	}
					);

					hayErrores = true;
					
				}
				
			}
			
		}
		
		// se ajustan los datos en caso de operaciones del 347 con arrendamientos
		if (declarado.getModelo().equals("347")
				&& dataSet.contains("INDICADOR_ARRENDAMIENTO")
				&& StringUtils.isNotEmpty(dataSet.getString("INDICADOR_ARRENDAMIENTO"))
				&& dataSet.getString("INDICADOR_ARRENDAMIENTO").equalsIgnoreCase("X")) {
			
			// For a 347 record whose rental flag is X, in either case, the total and quarterly
			// amounts move to the rental fields, and the general ones become null. A total of
			// 500.00 thus ends up as a rental amount of 500.00 with no general total. The test
			// uses the model read from the record, before it is overwritten below.
			declarado.setImporteArrendamientos(declarado.getImporteTotalOperaciones());
			declarado.setImporteArrendamientos1T(declarado.getImporte1T());
			declarado.setImporteArrendamientos2T(declarado.getImporte2T());
			declarado.setImporteArrendamientos3T(declarado.getImporte3T());
			declarado.setImporteArrendamientos4T(declarado.getImporte4T());
			
			declarado.setImporteTotalOperaciones(null);
			declarado.setImporte1T(null);
			declarado.setImporte2T(null);
			declarado.setImporte3T(null);
			declarado.setImporte4T(null);
			
		}
		
		// The model is normalised only after the 347-specific step that depended on the file's
		// value.
		declarado.setModelo(Configuracion.MODELO);
		
		// A record with any flagged error yields null; its messages remain in mensajes.
		if (hayErrores) {
			
			return null;
			
		}
		
		return declarado;
		
	}

	/**
	 * crea el inmueble a partir del registro de una línea
	 * @param numDeclaracion la declaración
	 * @param numInmueble el número de inmueble
	 * @param dataSet el registro con los datos
	 * @return inmueble creado o <code>null</code> si ha habido error
	 */
	protected Inmueble crearInmueble(int numDeclaracion, int numInmueble, DataSet dataSet) {
		
		// Builds a property from one record in the same way as crearDeclarado: copy non-empty
		// trimmed fields, convert the amount, check the cadastral indicator, apply the 347 rules,
		// and return null when hayErrores was set.
		Inmueble inmueble = ObjectUtils.nuevoInmueble();
		boolean hayErrores = false;
		
		if (dataSet.contains(Inmueble.Campos.MODELO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.MODELO.nombre))) {
			
			inmueble.setModelo(StringUtils.trim(dataSet.getString(Inmueble.Campos.MODELO.nombre)));

		}
		
		if (dataSet.contains(Inmueble.Campos.EJERCICIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.EJERCICIO.nombre))) {
			
			inmueble.setEjercicio(Configuracion.EJERCICIO);
			
		}
		
		if (dataSet.contains(Inmueble.Campos.NIF.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.NIF.nombre))) {
			
			inmueble.setNif(StringUtils.trim(dataSet.getString(Inmueble.Campos.NIF.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.NIF_ARRENDATARIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.NIF_ARRENDATARIO.nombre))) {
			
			inmueble.setNifArrendatario(StringUtils.trim(dataSet.getString(Inmueble.Campos.NIF_ARRENDATARIO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.NOMBRE_ARRENDATARIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.NOMBRE_ARRENDATARIO.nombre))) {
			
			inmueble.setNombreArrendatario(StringUtils.trim(dataSet.getString(Inmueble.Campos.NOMBRE_ARRENDATARIO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.NIF_REPR_ARRENDATARIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.NIF_REPR_ARRENDATARIO.nombre))) {
			
			inmueble.setNifReprArrendatario(StringUtils.trim(dataSet.getString(Inmueble.Campos.NIF_REPR_ARRENDATARIO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre)) {
			
			try {
				
				inmueble.setImporteArrendamiento(ObjectUtils.convierteADecimal(dataSet.getString(Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre)));
				
			} catch (ParseException pe) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_INMUEBLE
		    			, Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numInmueble
		    	    	, new Object[] {
				    	}
				);

				hayErrores = true;
				
			}
			
		}
		
		if (dataSet.contains(Inmueble.Campos.INDICADOR_REF_CATASTRAL.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.INDICADOR_REF_CATASTRAL.nombre))) {
			
			// The indicator is compared without trimming, so only exactly S or N is accepted; S
			// gives TRUE and N gives FALSE.
			String indicador = dataSet.getString(Inmueble.Campos.INDICADOR_REF_CATASTRAL.nombre);
			
			if (!indicador.equals("S")
					&& !indicador.equals("N")) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_INMUEBLE
		    			, Inmueble.Campos.INDICADOR_REF_CATASTRAL.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    			, numDeclaracion
		    			, numInmueble
		    	    	, new Object[] {
				    		Inmueble.Campos.INDICADOR_REF_CATASTRAL.formato
			    	    }
				);

				hayErrores = true;
				
			} else {

				inmueble.setIndicadorRefCatastral(indicador.equals("S"));
				
			}
			
		}
		
		if (dataSet.contains(Inmueble.Campos.REFERENCIA_CATASTRAL.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.REFERENCIA_CATASTRAL.nombre))) {
			
			inmueble.setReferenciaCatastral(StringUtils.trim(dataSet.getString(Inmueble.Campos.REFERENCIA_CATASTRAL.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.COD_SIGLA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.COD_SIGLA.nombre))) {
			
			inmueble.setCodSigla(StringUtils.trim(dataSet.getString(Inmueble.Campos.COD_SIGLA.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.NOMBRE_VIA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.NOMBRE_VIA.nombre))) {
			
			inmueble.setNombreVia(StringUtils.trim(dataSet.getString(Inmueble.Campos.NOMBRE_VIA.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.TIPO_NUMERO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.TIPO_NUMERO.nombre))) {
			
			String tipoNumero = StringUtils.trim(dataSet.getString(Inmueble.Campos.TIPO_NUMERO.nombre));
			
			try {
				
				// The number type is kept only if the ITEM_TIPOS_NUMERO catalogue knows the code.
				// An unknown code, or a failed lookup, falls back to the default of a fresh
				// ObjectUtils property.
				if (lectorItems.existeCodigo(ItemsTributos.ITEM_TIPOS_NUMERO, tipoNumero)) {
				
					inmueble.setTipoNumero(tipoNumero);
					
				} else {
					
					inmueble.setTipoNumero(ObjectUtils.nuevoInmueble().getTipoNumero());
					
				}
				
			} catch (ModeloComunException fnfe) {
				
				inmueble.setTipoNumero(ObjectUtils.nuevoInmueble().getTipoNumero());
				
			}

		}
		
		if (dataSet.contains(Inmueble.Campos.NUMERO.nombre)) {
			
			try {
				
				// The same int normalisation as for the declarant number. A parse failure adds a
				// message but does not mark the record as erroneous.
				String num = dataSet.getString(Inmueble.Campos.NUMERO.nombre);
				int numInt = Integer.parseInt(num);
				
				if (numInt != 0) {
					
					inmueble.setNumero(numInt + "");
					
				}
				
			} catch (Exception e) {
				
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesModelo.SECCION_INMUEBLE
		    			, Inmueble.Campos.NUMERO.nombre
		    			, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO
		    	);
				
			}
			
		}
		
		if (dataSet.contains(Inmueble.Campos.CALIFICADOR_NUMERO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.CALIFICADOR_NUMERO.nombre))) {
			
			inmueble.setCalificadorNumero(StringUtils.trim(dataSet.getString(Inmueble.Campos.CALIFICADOR_NUMERO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.BLOQUE.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.BLOQUE.nombre))) {
			
			inmueble.setBloque(StringUtils.trim(dataSet.getString(Inmueble.Campos.BLOQUE.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.ESCALERA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.ESCALERA.nombre))) {
			
			inmueble.setEscalera(StringUtils.trim(dataSet.getString(Inmueble.Campos.ESCALERA.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.PORTAL.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.PORTAL.nombre))) {
			
			inmueble.setPortal(StringUtils.trim(dataSet.getString(Inmueble.Campos.PORTAL.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.PISO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.PISO.nombre))) {
			
			inmueble.setPiso(StringUtils.trim(dataSet.getString(Inmueble.Campos.PISO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.PUERTA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.PUERTA.nombre))) {
			
			inmueble.setPuerta(StringUtils.trim(dataSet.getString(Inmueble.Campos.PUERTA.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.COMPLEMENTO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.COMPLEMENTO.nombre))) {
			
			inmueble.setComplemento(StringUtils.trim(dataSet.getString(Inmueble.Campos.COMPLEMENTO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.LOCALIDAD.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.LOCALIDAD.nombre))) {
			
			inmueble.setLocalidad(StringUtils.trim(dataSet.getString(Inmueble.Campos.LOCALIDAD.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.DESC_MUNICIPIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.DESC_MUNICIPIO.nombre))) {
			
			inmueble.setDescMunicipio(StringUtils.trim(dataSet.getString(Inmueble.Campos.DESC_MUNICIPIO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.COD_MUNICIPIO.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.COD_MUNICIPIO.nombre))) {
			
			inmueble.setCodMunicipio(StringUtils.trim(dataSet.getString(Inmueble.Campos.COD_MUNICIPIO.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.COD_PROVINCIA.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.COD_PROVINCIA.nombre))) {
			
			inmueble.setCodProvincia(StringUtils.trim(dataSet.getString(Inmueble.Campos.COD_PROVINCIA.nombre)));
			
		}
		
		if (dataSet.contains(Inmueble.Campos.COD_POSTAL.nombre)
				&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.COD_POSTAL.nombre))) {
			
			inmueble.setCodPostal(StringUtils.trim(dataSet.getString(Inmueble.Campos.COD_POSTAL.nombre)));
			
		}
		
		// particularidades del formato del modelo 347
		if (inmueble.getModelo().equals("347")) {
			
			// el indicador de referencia catastral se calcula mediante el campo Situación del inmueble
			if (dataSet.contains("SITUACION_INMUEBLE")
					&& StringUtils.isNotEmpty(dataSet.getString("SITUACION_INMUEBLE"))) {
				
				// In 347 files, SITUACION_INMUEBLE 1 or 2 sets the cadastral indicator to TRUE and
				// any other non-empty value sets it to FALSE, replacing whatever was read above.
				if (!dataSet.getString("SITUACION_INMUEBLE").equals("1")
						&& !dataSet.getString("SITUACION_INMUEBLE").equals("2")) {
					
					inmueble.setIndicadorRefCatastral(Boolean.FALSE);
					
				} else {
					
					inmueble.setIndicadorRefCatastral(Boolean.TRUE);
					
				}
				
			}
			
			// ahora las siglas se mapean con los ficheros de configuración
			if (dataSet.contains(Inmueble.Campos.COD_SIGLA.nombre)
					&& StringUtils.isNotEmpty(dataSet.getString(Inmueble.Campos.COD_SIGLA.nombre))) {
				
				try {
					
					// The 347 sigla code is replaced by the description that the SIGLA347_SIGLA415
					// catalogue gives for it, overwriting the raw code stored above. If the lookup
					// fails, the default sigla of a fresh property is used.
					inmueble.setCodSigla(lectorItems.obtenerDescripcion(Items415.SIGLA347_SIGLA415
							, StringUtils.trim(dataSet.getString(Inmueble.Campos.COD_SIGLA.nombre))));
					
				} catch (ModeloComunException e) {
					
					inmueble.setCodSigla(ObjectUtils.nuevoInmueble().getCodSigla());
					log.error("No se ha encontrado el fichero de conversiones de las siglas");
					
				}
				
			}
			
		}
		
		// As with declared parties, the model is normalised after the 347 rules that depended on
		// the file's value.
		inmueble.setModelo(Configuracion.MODELO);
		
		if (hayErrores) {
			
			return null;
			
		}
		
		return inmueble;

	}
	
	/**
	 * aplica las particularidades de los formatos de declaración
	 * @param listaDeclaraciones la lista de declaraciones
	 * @param formato el formato seleccionado
	 */
	private void aplicaParticularidades(List<Declaracion> listaDeclaraciones, String formato) {
		
		// para el formato 347 se unifican todos los declarados con el mismo nif de contraparte y la misma clave
		if ("Modelo_347_BOE_2011".equals(formato) || "Modelo_347_BOE_2014".equals(formato)) {
			
			// Merges within each declaration. For each i, j walks down from the end to i+1, and
			// every later entry with the same counterpart NIF (compared case-insensitively) and
			// the same key is summed into entry i and removed. Walking j downwards keeps the
			// indices still to be visited valid. Example: X/A 100, Y/A 50, X/A 30 become X/A 130,
			// Y/A 50.
			for (int d = 0; d < listaDeclaraciones.size(); d++) {
				
				List<Declarado> listaDeclarados = listaDeclaraciones.get(d).getDeclarados();
						
				for (int i = 0; i < listaDeclarados.size(); i++) {
					
					for (int j = listaDeclarados.size() - 1; j > i; j--) {
						
						// Empty or null NIFs are not excluded here, unlike in fusionaRegistros347,
						// so two entries without a counterpart NIF and with the same key are
						// merged as well.
						if (StringUtils.equalsIgnoreCase(listaDeclarados.get(i).getNifDeclarado(), listaDeclarados.get(j).getNifDeclarado())
								&& StringUtils.equals(listaDeclarados.get(i).getClave(), listaDeclarados.get(j).getClave())) {
							
							// Total, quarterly, rental, transfer and cash amounts are summed
							// through ObjectUtils.suma. The other fields of entry i, such as the
							// name, stay as they are.
							listaDeclarados.get(i).setImporteTotalOperaciones(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteTotalOperaciones(), (BigDecimal) listaDeclarados.get(j).getImporteTotalOperaciones()));
							listaDeclarados.get(i).setImporte1T(ObjectUtils.suma((BigDecimal) listaDeclarados.get(i).getImporte1T()
									, (BigDecimal) listaDeclarados.get(j).getImporte1T()));
							listaDeclarados.get(i).setImporte2T(ObjectUtils.suma((BigDecimal) listaDeclarados.get(i).getImporte2T()
									, (BigDecimal) listaDeclarados.get(j).getImporte2T()));
							listaDeclarados.get(i).setImporte3T(ObjectUtils.suma((BigDecimal) listaDeclarados.get(i).getImporte3T()
									, (BigDecimal) listaDeclarados.get(j).getImporte3T()));
							listaDeclarados.get(i).setImporte4T(ObjectUtils.suma((BigDecimal) listaDeclarados.get(i).getImporte4T()
									, (BigDecimal) listaDeclarados.get(j).getImporte4T()));
							
							listaDeclarados.get(i).setImporteArrendamientos(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteArrendamientos(), (BigDecimal) listaDeclarados.get(j).getImporteArrendamientos()));
							listaDeclarados.get(i).setImporteArrendamientos1T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteArrendamientos1T(), (BigDecimal) listaDeclarados.get(j).getImporteArrendamientos1T()));
							listaDeclarados.get(i).setImporteArrendamientos2T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteArrendamientos2T(), (BigDecimal) listaDeclarados.get(j).getImporteArrendamientos2T()));
							listaDeclarados.get(i).setImporteArrendamientos3T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteArrendamientos3T(), (BigDecimal) listaDeclarados.get(j).getImporteArrendamientos3T()));
							listaDeclarados.get(i).setImporteArrendamientos4T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteArrendamientos4T(), (BigDecimal) listaDeclarados.get(j).getImporteArrendamientos4T()));
							
							listaDeclarados.get(i).setImporteTransmisiones(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteTransmisiones(), (BigDecimal) listaDeclarados.get(j).getImporteTransmisiones()));
							listaDeclarados.get(i).setImporteTransmisiones1T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteTransmisiones1T(), (BigDecimal) listaDeclarados.get(j).getImporteTransmisiones1T()));
							listaDeclarados.get(i).setImporteTransmisiones2T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteTransmisiones2T(), (BigDecimal) listaDeclarados.get(j).getImporteTransmisiones2T()));
							listaDeclarados.get(i).setImporteTransmisiones3T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteTransmisiones3T(), (BigDecimal) listaDeclarados.get(j).getImporteTransmisiones3T()));
							listaDeclarados.get(i).setImporteTransmisiones4T(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteTransmisiones4T(), (BigDecimal) listaDeclarados.get(j).getImporteTransmisiones4T()));
							
							listaDeclarados.get(i).setImporteMetalico(ObjectUtils.suma(
									(BigDecimal) listaDeclarados.get(i).getImporteMetalico(), (BigDecimal) listaDeclarados.get(j).getImporteMetalico()));
							
							listaDeclarados.remove(j);
							listaDeclaraciones.get(d).removeDeclarado(j);
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * fusiona aquellos registros declarados del 347 que sean del mismo declarado.
	 * @param declaracion la declaración completa a aplicar
	 */
	private void fusionaRegistros347(Declaracion declaracion) {
		
		// The same merge as aplicaParticularidades, done through the Declaracion accessors, except
		// that an entry with an empty NIF is never used as the merge target. getNumDeclarados is
		// read again on every pass, so removals shorten both loops.
		for (int i = 0; i < declaracion.getNumDeclarados(); i++) {
			
			// j restarts from the current last index for each i and moves down, so a removal at j
			// never shifts an index that is still to be visited.
			for (int j = (int) (declaracion.getNumDeclarados() - 1); j > i; j--) {
				
				if ( !StringUtils.isEmpty(declaracion.getDeclarado(i).getNifDeclarado())
						&& StringUtils.equalsIgnoreCase(declaracion.getDeclarado(i).getNifDeclarado(), declaracion.getDeclarado(j).getNifDeclarado())
						&& StringUtils.equals(declaracion.getDeclarado(i).getClave(), declaracion.getDeclarado(j).getClave())) {
					
					declaracion.getDeclarado(i).setImporteTotalOperaciones(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteTotalOperaciones(), (BigDecimal) declaracion.getDeclarado(j).getImporteTotalOperaciones()));
					declaracion.getDeclarado(i).setImporte1T(ObjectUtils.suma((BigDecimal) declaracion.getDeclarado(i).getImporte1T()
							, (BigDecimal) declaracion.getDeclarado(j).getImporte1T()));
					declaracion.getDeclarado(i).setImporte2T(ObjectUtils.suma((BigDecimal) declaracion.getDeclarado(i).getImporte2T()
							, (BigDecimal) declaracion.getDeclarado(j).getImporte2T()));
					declaracion.getDeclarado(i).setImporte3T(ObjectUtils.suma((BigDecimal) declaracion.getDeclarado(i).getImporte3T()
							, (BigDecimal) declaracion.getDeclarado(j).getImporte3T()));
					declaracion.getDeclarado(i).setImporte4T(ObjectUtils.suma((BigDecimal) declaracion.getDeclarado(i).getImporte4T()
							, (BigDecimal) declaracion.getDeclarado(j).getImporte4T()));
					
					declaracion.getDeclarado(i).setImporteArrendamientos(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteArrendamientos(), (BigDecimal) declaracion.getDeclarado(j).getImporteArrendamientos()));
					declaracion.getDeclarado(i).setImporteArrendamientos1T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteArrendamientos1T(), (BigDecimal) declaracion.getDeclarado(j).getImporteArrendamientos1T()));
					declaracion.getDeclarado(i).setImporteArrendamientos2T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteArrendamientos2T(), (BigDecimal) declaracion.getDeclarado(j).getImporteArrendamientos2T()));
					declaracion.getDeclarado(i).setImporteArrendamientos3T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteArrendamientos3T(), (BigDecimal) declaracion.getDeclarado(j).getImporteArrendamientos3T()));
					declaracion.getDeclarado(i).setImporteArrendamientos4T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteArrendamientos4T(), (BigDecimal) declaracion.getDeclarado(j).getImporteArrendamientos4T()));
					
					declaracion.getDeclarado(i).setImporteTransmisiones(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteTransmisiones(), (BigDecimal) declaracion.getDeclarado(j).getImporteTransmisiones()));
					declaracion.getDeclarado(i).setImporteTransmisiones1T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteTransmisiones1T(), (BigDecimal) declaracion.getDeclarado(j).getImporteTransmisiones1T()));
					declaracion.getDeclarado(i).setImporteTransmisiones2T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteTransmisiones2T(), (BigDecimal) declaracion.getDeclarado(j).getImporteTransmisiones2T()));
					declaracion.getDeclarado(i).setImporteTransmisiones3T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteTransmisiones3T(), (BigDecimal) declaracion.getDeclarado(j).getImporteTransmisiones3T()));
					declaracion.getDeclarado(i).setImporteTransmisiones4T(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteTransmisiones4T(), (BigDecimal) declaracion.getDeclarado(j).getImporteTransmisiones4T()));
					
					declaracion.getDeclarado(i).setImporteMetalico(ObjectUtils.suma(
							(BigDecimal) declaracion.getDeclarado(i).getImporteMetalico(), (BigDecimal) declaracion.getDeclarado(j).getImporteMetalico()));
					
					// The later duplicate is removed after its amounts have been added; entry i
					// keeps its position.
					declaracion.removeDeclarado(j);
					
				}
				
			}
			
		}
		
	}

	/**
	 * ajusta el formato 415 BOC 2006 asignando el importe total al primer trimestre
	 * @param declaracion la declaración
	 */
	private void ajustaTrimestres415(Declaracion declaracion) {
		
		// For the 2006 layout, each declared party's first-quarter amount is set to its total
		// operations amount, replacing any value read; the other quarters are left alone.
		for (int i = 0; i < declaracion.getNumDeclarados(); i++) {
			
			declaracion.getDeclarado(i).setImporte1T(declaracion.getDeclarado(i).getImporteTotalOperaciones());
			
		}
		
	}
	
	/**
	 * @param contenido el contenido del cual se crea el DataSet
	 * @param formato el formato de declaración
	 * @return el DataSet con los datos a procesar
	 * @throws ModeloComunException en caso de error
	 */
	private DataSet obtenerDataSet(String contenido, String formato) throws ModeloComunException {
		
		// Returns null without a message for empty content, an empty format, a missing mapping
		// resource, or a parser that could not be built. Only an exception thrown while looking up
		// the resource becomes a ModeloComunException.
		Parser parser = null;

		if (StringUtils.isEmpty(contenido)) {
			
			log.info("contenido a importar vacío");
			return null;
			
		}
		
		if (StringUtils.isEmpty(formato)) {
			
			log.info("formato vacío");
			return null;
			
		}
		
		// se va a buscar el formato del fichero en el classpath
		InputStream map = null;
		
		try {
			
			// The mapping is an XML file on the classpath named after the format id. Every id
			// offered by getFormatosDisponibles, and every format a caller passes, needs a
			// matching file under /org_bravanor_ext_pa/importacion/.
			map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/importacion/" + formato + ".xml");
			// getResourceAsStream returns null when no resource has that name; the import then
			// ends in the same way as for an empty format.
			if (map == null) {
				
				log.error("formato no encontrado [ " + formato + " ]");
				return null;
				
			}
			
		} catch (Exception e) {
			
			log.error("formato no reconocido [ " + formato + " ] [\n"
					+ ExceptionUtils.getFullStackTrace(e) + "\n]");
			throw new ModeloComunException("formato de importación no reconocido");
			
		}
		
		try {

			// The content is turned into bytes and read back with the platform default charset on
			// both sides, since neither getBytes nor InputStreamReader is given a charset.
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido.getBytes());
			// A fixed-length parser built from the XML mapping and the content; the record ids and
			// field names used throughout this class come from that mapping.
			parser = DefaultParserFactory.getInstance().newFixedLengthParser(new InputStreamReader(map)
					, new InputStreamReader(bais));
			
		}  catch (Exception e) {
			
			log.error("no se pudo crear el parser [\n"
					+ ExceptionUtils.getFullStackTrace(e) + "\n]");

			return null;
			
		}
		
		// With extra columns not ignored, the parser reports lines that do not fit the mapped
		// layout as errors, which importar turns into tam_linea messages.
		parser.setIgnoreExtraColumns(false);
		// The parse errors are available through getErrors before iteration starts, which importar
		// relies on when it checks them before the first call to next().
		return parser.parse();
		
	}
	
	/**
	 * @param formato el formato de declaración
	 * @return <code>true</code> si el formato es para analizar los ficheros 415
	 */
	private boolean isFormatoModelo415(String formato) {
		
		// Exact, case-sensitive match on the three 415 ids; the _ADICIONAL ids do not match.
		if (StringUtils.isEmpty(formato)) {

			return false;
			
		}
		
		return formato.equals("Modelo_415_BOC_2006")
				|| formato.equals("Modelo_415_BOC_2013")
				|| formato.equals("Modelo_415_BOC_2015");
		
	}
	
	/**
	 * @param formatoAdicional el formato de declaración
	 * @return <code>true</code> si el formato es el de los datos adicionales del 415
	 */
	private boolean isFormatoModelo415Adicional(String formatoAdicional) {
		
		if (StringUtils.isEmpty(formatoAdicional)) {

			return false;
			
		}
		
		// Only the 2013 and 2015 additional-data ids are recognised.
		return formatoAdicional.equals("Modelo_415_BOC_2013_ADICIONAL")
				|| formatoAdicional.equals("Modelo_415_BOC_2015_ADICIONAL");
		
	}
	
	/**
	 * @param formato el formato de declaración
	 * @return <code>true</code> si el formato es para analizar los ficheros 347
	 */
	private boolean isFormatoModelo347(String formato) {
		
		if (StringUtils.isEmpty(formato)) {

			return false;
			
		}
		
		// Also accepts a 2008 id that getFormatosDisponibles does not offer. The merge step at the
		// end of importar and aplicaParticularidades tests only the 2011 and 2014 ids, so a 2008
		// file can be promoted to collective but its declared parties are not merged.
		return formato.equals("Modelo_347_BOE_2008")
				|| formato.equals("Modelo_347_BOE_2011")
				|| formato.equals("Modelo_347_BOE_2014");
		
	}

	/**
	 * comprueba que exista una declaración a la que asociar un registro de tipo 2 ó 3
	 * @param actual la declaración actual
	 * @param dataSet el registro en proceso
	 * @throws ModeloComunException si no existe declaración previa
	 */
	private void compruebaDeclaracionActual(Declaracion actual, DataSet dataSet) throws ModeloComunException {
		
		// Guards declared-party and property records: if there is no current declaration, the row
		// is reported and the import is aborted.
		if (actual == null) {
			
			GeneradorMensajes.addError(this.mensajes, "99"
	    			, "registro"
	    			, GeneradorMensajes.CODIGO_ERRONEO
	    			, 0
	    			, dataSet.getRowNo()
	    			, new Object[] {
				    	"no presenta una estructura correcta"
				    }
	    	);
			
			throw new ModeloComunException("los registros de tipo 2 ó 3 deben ir precedidos de uno de tipo 0 ó 1");
			
		}
		
	}

	/**
	 * The print-module input is the same text as generarContenido. A null declaration gives null,
	 * and so does a ModeloComunException, which is discarded without logging.
	 */
	@Override
	public String generarRegistroImpresion(Declaracion declaracion) {

		if (declaracion == null) {
			
			return null;
			
		}
		
		log.info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");
		
		try {
			
			return this.generarContenido(declaracion);
			
		} catch (ModeloComunException e) {
			
			return null;
			
		}
		
	}

	/**
	 * The additional print input is the same text as generarContenidoAdicional; a null declaration
	 * or a ModeloComunException gives null.
	 */
	@Override
	public String generarRegistroImpresionAdicional(Declaracion declaracion) {

		if (declaracion == null) {
			
			return null;
			
		}
		
		log.info("----- Generando fichero de entrada adicional para el módulo de impresión del modelo -----");
		
		try {
			
			return this.generarContenidoAdicional(declaracion);
			
		} catch (ModeloComunException e) {
			
			return null;
			
		}
		
	}

	/**
	 * Returns the list of the latest import itself, not a copy. It is null until importar or
	 * importarDeclaraciones has run, and generation calls leave it untouched.
	 */
	@Override
	public List<Mensaje> getMensajes() {

		return this.mensajes;
		
	}
	
}
