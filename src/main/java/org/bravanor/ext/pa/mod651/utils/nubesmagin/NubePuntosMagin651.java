/*
 * Builds the dot-cloud images for one donation declaration. It turns the declaration into a list
 * of record strings in a fixed order, groups them into blocks with a header, encodes each block,
 * and hands the encoded strings to NubePuntosUtils to draw the images. generaNubePuntosMagin adds
 * the personal, general, settlement and liquidation records, then appends the asset records built
 * by registroBienes. registroBienes sorts each Bien into a per-category list and links its charges
 * and taxable data to it through that category's ordinal. The record builders, block and header
 * helpers and number formatting are inherited from Registro651.
 */
package org.bravanor.ext.pa.mod651.utils.nubesmagin;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Adds only a logger of its own; every registroNNN builder, generarBloques, incluirCabecera,
 * numberToStringSinPuntos and constants such as NO_APLICA come from Registro651.
 */
public class NubePuntosMagin651 extends Registro651 {

	/**
	 * Static and null until getLog first runs, so every instance shares one logger.
	 */
	private static Logger log = null;
	
	/**
	 * Genera la nube de puntos en Image referente a un contribuyente.
	 * @throws ModeloComunException 
	 */
	
	public List<Image> generaNubePuntosMagin(Declaracion declaracion) throws ModeloComunException {
	    getLog().info("generando nube puntos Magin");
	     
		// The records reach generarBloques in the order they are added here, so moving an add
		// changes the layout of the encoded output.
		List<String> registros = new ArrayList<String>();
		
		// The current time in milliseconds serves as the header identifier, so two calls in the
		// same millisecond get the same identifier.
		String identificadorCabecera = String.valueOf(System.currentTimeMillis());
		
		// Any exception raised below, including a NullPointerException from a missing
		// contribuyente, donante or liquidation data, ends in the catch and is rethrown as
		// ModeloComunException.
		try {
		    	    
		// Montar los tipos de registro.
		// Contribuyente, Donante, Representante	
		    registros.add(registro002(declaracion.getContribuyente().getPersona(), "SP"));
		    // The three registro002 calls differ only in the person and the two-letter role code;
		    // the representative is passed as returned by getRepresentante, without a getPersona
		    // step.
		    registros.add(registro002(declaracion.getDonante().getPersona(), "DO"));
		    registros.add(registro002(declaracion.getRepresentante(), "PR"));
		    		// 003 Ficha 2 tabla 3 --> datos generales de la donacion
		    registros.add(registro003(declaracion.getDatosLiquidacion651()));//Ficha 2
		    		// 100 Ficha 2 tabla 6 --> donacion	       
		    registros.add(registro100(declaracion.getContribuyente().getFechaDevengo(),
		    		declaracion.getDatosLiquidacion651().getNoSujeto() ? "S" : "N",
		    		declaracion.getDatosLiquidacion651().getPrescrito() ? "S" : "N",		    		
		    		declaracion.getDatosLiquidacion651().getDonacionSometidaCondicionSuspensiva() ? "S" : "N",
		    		NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA));
	        	// 101 Ficha 3 tabla 7 --> escritura					
		    registros.add(registro101(declaracion.getDatosDocumento()));
		    
		    // 103 Ficha 5 --> donante
		    registros.add(registro103(declaracion.getDonante()));
	        
		 	// 104 Ficha 6 tabla 9 --> contribuyente
		    registros.add(registro104(declaracion.getContribuyente().getPersona().getDatosPersonales().isNifFisica(),
		    		declaracion.getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento(),
		    		declaracion.getContribuyente().getParentesco(),
		    		declaracion.getContribuyente().getGrupoParentescoEntero(),
		    		declaracion.getContribuyente().getPatrimonioPreexistente(),
		    		declaracion.getContribuyente().isMinusvalido()? "S" : "N",
		    		declaracion.getContribuyente().getGradoMinusvalia(),
		    		NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA));
		    
		 	//110	Ficha 7 --> donacion complementaria
		    registros.add(registro110(NO_APLICA,
		    		declaracion.getDatosLiquidacion651().getLiquidacionComplementaria()? "S" : "N",
		    		declaracion.getDatosLiquidacion651().getJustificanteComplementaria(),
		    		declaracion.getDatosLiquidacion651().getFechaComplementaria(),
		            numberToStringSinPuntos(declaracion.getDatosLiquidacion651().getCuotaIngresadaComplementaria())));
		    
		    
		 	//111	Ficha 9 --> Interes de demora
		    registros.add(registro111(declaracion.getDatosLiquidacion651().getFueraPlazo() ? "S" : "N", 
		    		declaracion.getDatosLiquidacion651().getFechaFinPlazo(),
		    		declaracion.getDatosLiquidacion651().getFechaPresentacion()));
		      
		    
		   	//122	Ficha 10
		    registros.add(registro122(declaracion.getLiquidacion651()));
		    
		   	//123	Ficha 10
		    registros.add(registro123(declaracion.getLiquidacion651()));
		      
		  	//124	Ficha 10
		    registros.add(registro124(declaracion.getLiquidacion651()));
		      
		  	//125	Ficha 1
		    registros.add(registro125(declaracion.getLiquidacion651()));
	      
		    //126	Ficha 1 y 10
		    registros.add(registro126(declaracion.getLiquidacion651()));
		    
		    //127	Ficha 1 y 10
		    registros.add(registro127(declaracion.getLiquidacion651()));
		      
		   	//128	Ficha 1 y 8
		    registros.add(registro128(declaracion.getDatosLiquidacion651(), declaracion.getLiquidacion651()));
		    
		    
		    // Montar los registros de bienes
		    registros.addAll(registroBienes(declaracion));
					
			// Header fields come from the declaration and the contribuyente's NIF and name; the
			// blocks it wraps come from the flat record list via generarBloques.
			List<String> bloquesConCabecera = incluirCabecera(
					declaracion.getModelo(), 
					declaracion.getContribuyente().getPersona().getDatosPersonales().getNif(), 
					declaracion.getContribuyente().getPersona().getDatosPersonales().getNombre(), 
					declaracion.getJustificante(), 
					declaracion.getCodAdministracion(), 
					identificadorCabecera, 
					NO_APLICA,
					declaracion.getEjercicio(),
					declaracion.getVersion(),
					generarBloques(registros));			
		
			
			// Crear la codificacion Ascii especifica de Magin a partir de 
			// los datos generados.

			ArrayList<String> contenidoCodificadoMagin = new ArrayList<String>();
			
			// Each headed block is encoded on its own and kept in list order, so the images come
			// out in block order.
			for (String cadena : bloquesConCabecera) {
				contenidoCodificadoMagin.add(Codificador.codifica(cadena));
				System.out.println(cadena + "\n");
			}
			
			// Generar la imagen y devolverla para ser mostrada por el declarante.			
			return NubePuntosUtils.generaNubes(contenidoCodificadoMagin);
			
		} catch (Exception e) {
			// Only the message is carried over; the caught exception is not attached as the cause.
			throw new ModeloComunException(e.getMessage());
		}
		
	}	

	/**
	 * Returns the asset records grouped by category rather than by input order: urban, rustic,
	 * fund shares, other assets, deductible charges, debts, accumulated donations, properties
	 * outside Canarias, then the taxable, exemption and reduction records. Exceptions from the
	 * builders propagate to the caller.
	 */
	private List<String> registroBienes(Declaracion declaracion) throws Exception {
		// The contribuyente's NIF and name are used only by the accumulated-donation and
		// taxable-asset records.
		String nif = declaracion.getContribuyente().getPersona().getDatosPersonales().getNif();
		String nombre = declaracion.getContribuyente().getPersona().getDatosPersonales().getNombre();
		
		// An empty list yields an empty result; a null list makes the for-each throw
		// NullPointerException.
		List<Bien> bienes = declaracion.getBienes();
		
		// Definir el orden de los bienes. 
		String ordenAbsoluto = new String();
		
		
		// Listas para almacenar los registros de bienes 
		List<String> bienesTodos = new ArrayList<String>();
		// Each category has its own list, so each numbers its records from 1 independently.
		List<String> bienesInmuebleUrbanos = new ArrayList<String>();
		List<String> bienesInmuebleRusticos = new ArrayList<String>();
		List<String> fondosPropios = new ArrayList<String>();
		List<String> otrosBienes = new ArrayList<String>();
		List<String> cargasDeducibles = new ArrayList<String>();
		List<String> deudasDeducibles = new ArrayList<String>();
		List<String> acumulacionDonaciones = new ArrayList<String>();
		List<String> inmueblesExtranjeros = new ArrayList<String>();
	    List<String> bienesGravables = new ArrayList<String>();
	    List<String> excepciones = new ArrayList<String>();
	    List<String> reducciones = new ArrayList<String>();
		
		
	    
		/**********************/
		/* GENERAR REGISTROS  */
		/**********************/

		// Generar los bienes
		for (Bien bien : bienes) {
			
			// BIENES
			if (bien.isBienInmuebleUrbano()) {
				// ordenAbsoluto is the 1-based position within the asset's own category. For
				// example, with two rustic assets already seen, the first urban asset still gets
				// "1". It is not reset per asset, so a Bien matching none of the six branches
				// keeps the previous asset's value, or the empty string if it is the first.
				ordenAbsoluto = String.valueOf(bienesInmuebleUrbanos.size() + 1);
				bienesInmuebleUrbanos.add(registro140(
						bien.getGrupoBien(),
						ordenAbsoluto,
						bien.getTipoBien(),
						bien.isDerechoDonadoNudaPropiedadDonanteNudoPropietario() ? "NN" : bien.getDerechoDonado(),
						bien.getReferenciaCatastral(),
						numberToStringSinPuntos(bien.getInmuebleUrbano().getSuperficie()),
						bien.getInmuebleUrbano().getDireccion().getCodSigla(),
						bien.getInmuebleUrbano().getDireccion().getNombreVia(),
						bien.getInmuebleUrbano().getDireccion().getNumero(),
						bien.getInmuebleUrbano().getDireccion().getEscalera(),
						bien.getInmuebleUrbano().getDireccion().getPiso(),
						bien.getInmuebleUrbano().getDireccion().getPuerta(),
						bien.getInmuebleUrbano().getDireccion().getCodPostal(),
						bien.getInmuebleUrbano().getDireccion().getDescMunicipio(),
						bien.getInmuebleUrbano().getDireccion().getCodProvincia(),
						bien.getInmuebleUrbano().getDireccion().getCodPais(),
						numberToStringSinPuntos(bien.getValorCatastral()),
						numberToStringSinPuntos(bien.getValorTotal()),
						numberToStringSinPuntos(bien.getValorDeclaradoDonacion()),
						bien.getClaveBeneficioFiscal1(),
						bien.getClaveBeneficioFiscal2(),
						CLAVE_BENEFICIO_FISCAL_3,
						bien.getGanancial()));
				
			} else if (bien.isBienInmuebleRustico()) {
				ordenAbsoluto = String.valueOf(bienesInmuebleRusticos.size() + 1);
				// Unlike the urban branch, the surface here is formatted with the extra argument
				// 4.
				bienesInmuebleRusticos.add(registro141(
						bien.getGrupoBien(),
						ordenAbsoluto,
						bien.getTipoBien(),
						bien.isDerechoDonadoNudaPropiedadDonanteNudoPropietario() ? "NN" : bien.getDerechoDonado(),
						bien.getReferenciaCatastral(),
						numberToStringSinPuntos(bien.getInmuebleRustico().getSuperficie(), 4),
						bien.getInmuebleRustico().getNombreParaje(),
						bien.getInmuebleRustico().getPoligono(),
						bien.getInmuebleRustico().getParcela(),
						bien.getInmuebleRustico().getDireccion().getCodPostal(),
						bien.getInmuebleRustico().getDireccion().getDescMunicipio(),
						bien.getInmuebleRustico().getDireccion().getCodProvincia(),
						bien.getInmuebleRustico().getDireccion().getCodPais(),
						numberToStringSinPuntos(bien.getValorCatastral()),
						numberToStringSinPuntos(bien.getValorTotal()),
						numberToStringSinPuntos(bien.getValorDeclaradoDonacion()),
						bien.getClaveBeneficioFiscal1(),
						bien.getClaveBeneficioFiscal2(),
						CLAVE_BENEFICIO_FISCAL_3,
						bien.getGanancial()));
			
			} else if (bien.isBienParticipacionFondos()) {
				// The fund-share builder receives the whole Bien plus its ordinal instead of
				// separate fields.
				ordenAbsoluto = String.valueOf(fondosPropios.size() + 1);
				fondosPropios.add(registro144(
						bien,
						ordenAbsoluto));
	
			} else if (bien.isBienOtrosBienesYDerechos()) {
				ordenAbsoluto = String.valueOf(otrosBienes.size() + 1);
				otrosBienes.add(registro146(
						bien.getGrupoBien(),
						ordenAbsoluto,
						bien.getTipoBien(),
						bien.getSubtipoBien(),
						bien.isDerechoDonadoNudaPropiedadDonanteNudoPropietario() ? "NN" : bien.getDerechoDonado(),
						bien.getDescripcionBien(), // introducida
						numberToStringSinPuntos(bien.getValorTotal()),
						numberToStringSinPuntos(bien.getValorDeclaradoDonacion()),
						bien.getClaveBeneficioFiscal1(),
						bien.getClaveBeneficioFiscal2(),
						CLAVE_BENEFICIO_FISCAL_3,
						bien.getGanancial()));
				
			} else if (bien.isBienAcumulacionDonaciones()) {
				ordenAbsoluto = String.valueOf(acumulacionDonaciones.size() + 1);
				// Accumulated-donation records carry the contribuyente's NIF and name, and the
				// notary data of the earlier deed.
				acumulacionDonaciones.add(registro155(
						bien.getGrupoBien(),
						ordenAbsoluto,
						bien.getTipoBien(),
						bien.isDerechoDonadoNudaPropiedadDonanteNudoPropietario() ? "NN" : bien.getDerechoDonado(),
						bien.getDescripcionBien(),
						nif,
						nombre,
						bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario(),
						bien.getAcumulacionDonaciones().getDatosEscritura().getNotarioAutoridad(),                                             
						bien.getAcumulacionDonaciones().getDatosEscritura().getProtocolo(),
						bien.getReferenciaCatastral(),
						bien.getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
						numberToStringSinPuntos(bien.getValorDeclaradoDonacion()),
						bien.getClaveBeneficioFiscal1(),
						bien.getClaveBeneficioFiscal2(),
						CLAVE_BENEFICIO_FISCAL_3,
						bien.getGanancial()));
				
			} else if (bien.isBienInmuebleFueraCanarias()) {
				ordenAbsoluto = String.valueOf(inmueblesExtranjeros.size() + 1);
				// As with fund shares, the whole Bien is passed to registro158 with its ordinal.
				inmueblesExtranjeros.add(registro158(
						bien,
						ordenAbsoluto));
			}
			
			
			// CARGAS
			String orden = new String();
			// Charges are processed for every asset, whatever its category. They reuse
			// ordenAbsoluto to point back to their owning asset.
			if (bien.hayCargas()) {
				
				for (Carga carga : bien.getCargas()) {
					
					// Cargas deducibles
					if (Carga.TipoCarga.CD.value().equals(carga.getTipoCarga())) {
						// Charges have their own running number across all assets. For example,
						// two assets with one CD charge each give orden "1" and "2", each paired
						// with its asset's group and category ordinal.
						orden = String.valueOf(cargasDeducibles.size() + 1);
						cargasDeducibles.add(registro147(
								carga.getTipoCarga(),
								orden,
								carga.getDescripcionCarga(),
								numberToStringSinPuntos(carga.getValorTotalCarga()),
								numberToStringSinPuntos(carga.getValorParticipacionCarga()),
								bien.getGrupoBien(),
								ordenAbsoluto));
						
						// Deudas
					} else if (Carga.TipoCarga.DT.value().equals(carga.getTipoCarga())) {
						// Debts are numbered in a separate sequence from charges, so the first
						// debt is "1" even after several charges.
						orden = String.valueOf(deudasDeducibles.size() + 1);
						deudasDeducibles.add(registro148(
								carga.getTipoCarga(),
								orden,
								carga.getDescripcionCarga(),
								numberToStringSinPuntos(carga.getValorTotalCarga()),
								numberToStringSinPuntos(carga.getValorParticipacionCarga()),
								bien.getGrupoBien(),
								ordenAbsoluto));
					}
				}
			}
					
			// DATOS DEL BIEN GRAVABLE
			if (Bien.isBienGravable(bien.getGrupoBien())) {
				bienesGravables.add(registro172(bien, ordenAbsoluto, nif));
				// The exemption and reduction records are built even when the flag is false; the
				// flag is passed to the builder.
				excepciones.add(registro173(bien, ordenAbsoluto, bien.hayExencion()));
				reducciones.add(registro174(bien, ordenAbsoluto, bien.hayReduccion()));
			}
		} // end for (Bien bien : bienes)
		
		// Agrupar todos los registros de bienes en una <lista>
		bienesTodos.addAll(bienesInmuebleUrbanos);
		bienesTodos.addAll(bienesInmuebleRusticos);
		bienesTodos.addAll(fondosPropios);
		bienesTodos.addAll(otrosBienes);
		bienesTodos.addAll(cargasDeducibles);
		bienesTodos.addAll(deudasDeducibles);
		bienesTodos.addAll(acumulacionDonaciones);
		bienesTodos.addAll(inmueblesExtranjeros);
		bienesTodos.addAll(bienesGravables);
		bienesTodos.addAll(excepciones);
		bienesTodos.addAll(reducciones);
		
		return bienesTodos;
	}
	
	private Logger getLog(){
		// Creates the logger on first use and returns the same one afterwards.
		if(log==null){
			log = LogManager.getLogger(NubePuntosMagin651.class);
		}
		return log;
	}

}
