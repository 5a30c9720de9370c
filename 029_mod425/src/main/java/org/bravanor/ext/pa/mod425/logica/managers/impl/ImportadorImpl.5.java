package org.bravanor.ext.pa.mod425.logica.managers.impl;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.dto.OperacionDatosEstadisticos;
import org.bravanor.ext.pa.mod425.logica.managers.Importador;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Builds the print-module input as fixed-width text. The position of every field comes only from
 * the order of the appends and from each field's width.
 */
public class ImportadorImpl implements Importador {

    /**
     * Builds the fixed-width text used as input for the print module: one main line
     * followed by one line per statistical operation ("1") and per epigraph ("2").
     * Returns null when the declaration is null.
     */
    @Override
    public String generarRegistroImpresion(Declaracion declaracion) {

        // A null declaration returns null before anything is logged or built. Callers must handle
        // a null result.
        if (declaracion == null) {
            return null;
        }

        getLog().info("----- Generando fichero de entrada para el módulo de impresión del modelo -----");
        // One buffer holds all lines. Each line is closed by an explicit "\n", not by a separate
        // write per line.
        StringBuffer registroImpresion = new StringBuffer();
        
        // The "0" after the model code marks this as the main line. Lines from statistical
        // operations start with "1" and epigraph lines with "2", so a reader can tell them apart
        // by the first character after the model field.
        registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getModelo(), Declaracion.Campos.MODELO.tamano)).
        append("0").
        append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getEjercicio(), Declaracion.Campos.EJERCICIO.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getCodAdministracion(), Declaracion.Campos.COD_ADMINISTRACION.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getGranEmpresa()) ? "S" : "N", Declaracion.Campos.GRAN_EMPRESA.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getRegistroDevolucionMensual()) ? "S" : "N", Declaracion.Campos.REGISTRO_DEVOLUCION_MENSUAL.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getSustitutiva()) ? "S" : "N", Declaracion.Campos.SUSTITUTIVA.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getAcreedores()) ? "S" : "N", Declaracion.Campos.CONCURSO_ACREEDORES.tamano)).
        append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getJustificanteComplementariaSustitutiva(), Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano));

        // The declarant, its personal data and its address are dereferenced with no null check, so
        // all three must be present. Field order and widths define the record layout, and a
        // reordered or resized field moves every later field.
        registroImpresion.append(
                ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodSigla(), Direccion.Campos.COD_SIGLA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getNombreVia(), Direccion.Campos.NOMBRE_VIA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getNumero(), Direccion.Campos.NUMERO.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getEscalera(), Direccion.Campos.ESCALERA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getPiso(), Direccion.Campos.PISO.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getPuerta(), Direccion.Campos.PUERTA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getTelefono(), Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodProvincia(), Direccion.Campos.COD_PROVINCIA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodMunicipio(), Direccion.Campos.COD_MUNICIPIO.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getCodPostal(), Direccion.Campos.COD_POSTAL.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getDeclarante().getDireccion().getFax(), Direccion.Campos.FAX_LONGITUD_LARGA.tamano));

        // The joint-declaration taxpayer is dereferenced without a null check, so it must be
        // present even when its NIF and name are empty.
        registroImpresion.append(
                ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getOperacionesTercerasPersonas(), Declaracion.Campos.OPERACIONES_TERCERAS_PERSONAS.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRegimenCriterioCaja(), Declaracion.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getSujetoPasivoDeclaracionConjunta().getNif(), DatosPersonales.Campos.NIF.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getSujetoPasivoDeclaracionConjunta().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getRegimenEspecialBienesUsados()) ? "S" : "N", Declaracion.Campos.REGIMEN_ESPECIAL_BIENES_USADOS.tamano)).
        	append(ConversorNumerico.stringToStringEspaciosBlanco((declaracion.getRegimenEspecialObjetosArte()) ? "S" : "N", Declaracion.Campos.REGIMEN_ESPECIAL_BIENES_USADOS.tamano));
        
        // Declared outside the loop on purpose. Its value after the loop is the representative
        // count that the padding step at the "i<=2" check depends on.
        int i = 0;

        // Both null and empty lists take the same blank-filled path.
        if (declaracion.getRepresentantes()!=null && declaracion.getRepresentantes().size()>0){
            for (i=0; i<declaracion.getRepresentantes().size(); i++){
                // Only the first representative decides the shape of the fixed section. That
                // section is the address block, then the signing place, then the first slot. For
                // any later representative the representation type is never checked.
                if (i==0){
                	// The constant is compared first, so a null representation type does not throw
                	// and takes the non-"PF" branch. In the "PF" branch, this person's data and
                	// address fill the address block, and the first slot is left empty.
                	if("PF".equals(declaracion.getRepresentantes().get(i).getTipoRepresentacion())){//persona fisica
                		registroImpresion.append(
                        		ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodSigla(), Direccion.Campos.COD_SIGLA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getNombreVia(), Direccion.Campos.NOMBRE_VIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getNumero(), Direccion.Campos.NUMERO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getEscalera(), Direccion.Campos.ESCALERA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getPiso(), Direccion.Campos.PISO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getPuerta(), Direccion.Campos.PUERTA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getTelefono(), Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodProvincia(), Direccion.Campos.COD_PROVINCIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodMunicipio(), Direccion.Campos.COD_MUNICIPIO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getCodPostal(), Direccion.Campos.COD_POSTAL.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDireccion().getFax(), Direccion.Campos.FAX_LONGITUD_LARGA.tamano));
                		// The signing place is written right after the "PF" representative's
                		// address, in the same position it has in the other branches.
                		registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getLugarFirma(), Declaracion.Campos.LUGAR_FIRMA.tamano));
                		// The first slot is still written, blank with an all-zero date, so that
                		// three slots follow the signing place in every case.
                		registroImpresion.append(
                        		ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
                        			append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
                        			append(ConversorNumerico.stringToStringEspaciosBlanco("", Representante.Campos.NOTARIA.tamano)).
                        			append(StringUtils.leftPad("", 8, "0"));
                	}else{//no es persona fisica
                		// This blank address block uses the same field widths as the "PF" branch
                		// and the no-representative branch. That keeps every later field at the
                		// same offset whichever branch runs.
                		registroImpresion.append(
                        		ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_SIGLA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NOMBRE_VIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NUMERO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.ESCALERA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PISO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PUERTA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_PROVINCIA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_MUNICIPIO.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_POSTAL.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.FAX_LONGITUD_LARGA.tamano));
                		// The signing place comes between the address block and the first slot in
                		// all three branches. After it, this representative's NIF, name, notary
                		// and date fill the first slot.
                		registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getLugarFirma(), Declaracion.Campos.LUGAR_FIRMA.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
                			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
		        			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getNotaria(), Representante.Campos.NOTARIA.tamano));
		        		// The date is appended with its slashes removed and with no padding or
		        		// truncation. A value with two slashes in a 10-character form becomes 8
		        		// characters, the same width as the zero fill. Any other length shifts
		        		// every field after it.
		        		if(StringUtils.isNotEmpty(declaracion.getRepresentantes().get(i).getFechaPoder())){ 
		        			// Only slashes are removed. Any other separator is kept and counts
		        			// toward the field width.
		        			registroImpresion.append(declaracion.getRepresentantes().get(i).getFechaPoder().replace("/", ""));
		        		}else{
		        			// Eight zeros stand for an absent date and keep the slot at its fixed
		        			// width.
		        			registroImpresion.append(StringUtils.leftPad("", 8, "0"));
		        		}
                	}
                }else{//no es el primer representante
    				// Second and later representatives write only a slot. Their address and
    				// personal-data fields beyond NIF and name are never written.
    				registroImpresion.append(
                    		ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNif(), DatosPersonales.Campos.NIF.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getDatosPersonales().getNombre(), DatosPersonales.Campos.NOMBRE.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getRepresentantes().get(i).getNotaria(), Representante.Campos.NOTARIA.tamano));
                    // Same date rule as for the first representative: slashes are removed, there
                    // is no padding, and an empty or null value becomes eight zeros.
                    if(StringUtils.isNotEmpty(declaracion.getRepresentantes().get(i).getFechaPoder())){ 
                    	registroImpresion.append(declaracion.getRepresentantes().get(i).getFechaPoder().replace("/", ""));
                    }else{
                    	// The zero fill keeps a later representative's slot the same width as one
                    	// with a date.
                    	registroImpresion.append(StringUtils.leftPad("", 8, "0"));
                    }				
                }
            }
            
            // After the loop, i equals the number of representatives, because the loop variable is
            // declared outside it. The record always carries three representative slots. Each slot
            // is NIF, name, notary and an 8-character date. When fewer than three representatives
            // were written, the missing slots are padded here. For example, one representative
            // gives i = 1, so two blank slots are added. With three or more representatives
            // nothing is padded, and every representative already wrote its own slot.
            if(i<=2){//si no hay 3 representantes se rellena con blancos
            	// Always between 1 and 3 here, because this branch is reached only with a
            	// non-empty list.
            	int representantesACompletar = 3 - i;
            	// i is reused as a counter here, so after this loop it no longer holds the
            	// representative count.
            	for (i=0; i<representantesACompletar; i++){
            		// Each padded slot mirrors a written slot: blank NIF, name and notary, plus
            		// eight zeros in place of the date.
            		registroImpresion.append(
                            ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
                            append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
                            append(ConversorNumerico.stringToStringEspaciosBlanco("", Representante.Campos.NOTARIA.tamano)).
                            append(StringUtils.leftPad("", 8, "0"));
            	}
            }
            
        }else{//si no hay representantes se rellena con blancos
    		// A null or empty list gives the same layout as a first representative that is not
    		// "PF", with everything blank. That means a blank address block, the signing place,
    		// then three blank slots from the loop below.
    		registroImpresion.append(
                    ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_SIGLA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NOMBRE_VIA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.NUMERO.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.ESCALERA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PISO.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.PUERTA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_PROVINCIA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_MUNICIPIO.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.COD_POSTAL.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco("", Direccion.Campos.FAX_LONGITUD_LARGA.tamano)).
            			append(ConversorNumerico.stringToStringEspaciosBlanco(declaracion.getLugarFirma(), Declaracion.Campos.LUGAR_FIRMA.tamano));
    		// Three blank slots, the same number the padding step produces when representatives
    		// exist.
    		for (i=0; i<3; i++){    		
	    		registroImpresion.append(
	                    ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NIF.tamano)).
	        		append(ConversorNumerico.stringToStringEspaciosBlanco("", DatosPersonales.Campos.NOMBRE.tamano)).
	        		append(ConversorNumerico.stringToStringEspaciosBlanco("", Representante.Campos.NOTARIA.tamano)).
	        		append(StringUtils.leftPad("", 8, "0"));
    		}        
        }
        
        // These appends continue one chain, and their order is the field order of the main line.
        // Rates, then bases and quotas, then totals all sit at fixed positions. Adding or removing
        // an append shifts all following fields.
        registroImpresion.append(
                ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG01(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG02(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG03(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG04(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG05(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRG06(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS07(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS08(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS09(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS10(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREBUS11(), Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA12(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA13(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA14(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA15(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREOA16(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC17(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC18(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC19(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC20(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC21(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenRECC22(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.tamano, 2)).
        	append(ConversorNumerico.stringToImpCerosType(true, declaracion.getTipoGravamenREAV23(), Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.tamano, 2)).        	
                    
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG01())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG02())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG03())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG04())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG05())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG06())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG07())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG08())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG09())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG10())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRG11())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRG12())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS13())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS14())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS15())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS16())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS17())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS18())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS19())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS20())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREBUS21())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREBUS22())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA23())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA24())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA25())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA26())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA27())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA28())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA29())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA30())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREOA31())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREOA32())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC33())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC34())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC35())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC36())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC37())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC38())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC39())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC40())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC41())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC42())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleRECC43())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaRECC44())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseImponibleREAV45())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDevengadaREAV46())).        	

        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionBasesRepercutidas())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionCuotasRepercutidasRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionBasesAcreedoresIncobrables())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getModificacionCuotasAcreedoresIncobrables())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalBasesIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasInversionSujetoPasivo())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasOperacionesInterioresBienesCorrientes())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasOperacionesInterioresBienesInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasImportacionesBienesCorrientes())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasSoportadasImportacionesBienesInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCompensacionesRegimenAgriculturaGanaderia())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRegularizacionInversionesOCoutasInicioActividad())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevueltasRegimenViajeros())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRectificacionCuotasSoportadasDeducidas())).
            
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getSumaDeducciones())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasACompensarRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoAutoliquidacionesRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotaAnualRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasEntregasActivosFijosInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasDevengadasArrendamientosBienesInmuebles())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDeducibleImportacionActivosFijos())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaDeducibleArrendamientoBienesInmuebles())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalCuotasDeducibles())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasACompensarRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoAutoliquidacionesRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalIngresosIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalDevolucionesMensualesIGIC())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoUltimoAnyoACompensar())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getResultadoUltimoAnyoADevolver())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenGeneral())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getExportaciones())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRelativasAreasExentas())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesConDerechoDeduccion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesSinDerechoDeduccion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenSimplificado())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenAgriculturaGanaderia())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getTotalVolumenOperaciones())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesInversion())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getEntregasBienesInmueblesOperacionesNoHabituales())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getEntregasBienesInversionParaTransmitente())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getEntregasBienesInversionParaAdquiriente())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getImportacionesBienesInversionExentosArt25())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotasIGICSoportadoNoDeducible())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getOperacionesNoSujetasConDerechoDeduccion())).
        	
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseEntregasBienesPrestacionesServiciosRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaEntregasBienesPrestacionesServiciosRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getBaseAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja())).
        	append(ConversorNumerico.numberToImpA15CerosType(declaracion.getCuotaAdquisicionBienesPrestacionesServiciosRegimenCriterioCaja())).append("\n");

        // A null or empty list adds no lines, and the main line still ends with its newline.
        if (declaracion.getOperacionesDatosEstadisticos()!=null && declaracion.getOperacionesDatosEstadisticos().size()>0){
            for (OperacionDatosEstadisticos ope: declaracion.getOperacionesDatosEstadisticos()){
                // Each statistical line starts with "1". The activity code uses a literal width of
                // 5 rather than a value from Campos, so a change to the field size must be made
                // here too.
                registroImpresion.append("1").
                    append(ConversorNumerico.stringToImpCerosType(false, ope.getCodigoClave(), OperacionDatosEstadisticos.Campos.CODIGO_CLAVE.tamano, 0)).
                    append(ConversorNumerico.stringToStringEspaciosBlanco(ope.getCodigoActividad(), 5)).
                    append(ConversorNumerico.stringToImpCerosType(false, ope.getCodigoRegimen(), OperacionDatosEstadisticos.Campos.CODIGO_REGIMEN.tamano, 0));
                // The two prorrata percentages are each written with a width of 6 and 2 as the
                // last argument.
                registroImpresion.append(ConversorNumerico.stringToImpCerosType(true, ope.getProrrataProvisional(), 6, 2));
                registroImpresion.append(ConversorNumerico.stringToImpCerosType(true, ope.getProrrataDefinitiva(), 6, 2));
                // The special-prorrata flag is written as "S" or "N". The newline ends this
                // operation's line.
                registroImpresion.append(ConversorNumerico.stringToStringEspaciosBlanco((ope.getProrrataEspecial()) ? "S" : "N", OperacionDatosEstadisticos.Campos.PRORRATA_ESPECIAL.tamano)).
                    append("\n");
            }
        }

        // A null or empty list adds no epigraph lines.
        if (declaracion.getEpigrafes()!=null && declaracion.getEpigrafes().size()>0){
            for (Epigrafe epigrafe : declaracion.getEpigrafes()){
                // Each epigraph line starts with "2". The code again uses a literal width of 5,
                // and each of the seven module values uses width 8.
                registroImpresion.append("2").
                    append(ConversorNumerico.stringToStringEspaciosBlanco(epigrafe.getCodigoEpigrafe(), 5)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo01(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo02(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo03(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo04(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo05(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo06(), 8, 2)).
                    append(ConversorNumerico.numberToImpCerosType(false, epigrafe.getModulo07(), 8, 2)).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotaAnualDevengada())).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotasSoportadas())).
                    append(ConversorNumerico.stringToImpCerosType(true, epigrafe.getIndiceCorrector(), Epigrafe.Campos.INDICE_CORRECTOR.tamano, 2)).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getDiferencia())).
                    append(ConversorNumerico.numberToImpCerosType(true, epigrafe.getPorcentajeCuotaMinima(), Epigrafe.Campos.PORCENTAJE_CUOTA_MINIMA.tamano, 2)).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotaMinima())).
                    append(ConversorNumerico.numberToImpA15CerosType(epigrafe.getCuotaAnualDerivada())).append("\n");
            }
        }
        // Every line, including the last, ends with "\n", so the text always ends with a newline.
        return registroImpresion.toString();
    }

}
