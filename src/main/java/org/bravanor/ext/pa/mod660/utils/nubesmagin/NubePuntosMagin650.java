/*
 * Turns one interested party's 650 liquidation into images. It first builds text records in a
 * fixed order: three person records, then records 003, 100–102, 104 and 110–118. It then groups
 * them into blocks with a header, encodes each block and renders the results as images. The record
 * builders, the block and header helpers and NO_APLICA are inherited from Registros650. The
 * declaration manager must be set before generation, because it picks the assets of this party.
 * Any failure is rethrown as ModeloComunException.
 */
package org.bravanor.ext.pa.mod660.utils.nubesmagin;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;
import org.bravanor.ext.pa.mod660.logica.Configuracion;

/**
 * The record builders and helpers such as registro002, incluirCabecera and generarBloques come
 * from this superclass, so this class only chooses their inputs and their order.
 */
public class NubePuntosMagin650 extends Registros650 {

	private GestorDeclaraciones660 gestorDeclaraciones660 = null;
	private String identificadorCabeceraNube = null;
	/**
	 * A single static logger serves all instances. It is created lazily by getLog.
	 */
	private static Logger log = null;
	
	/**
	 * The order of the registros.add calls is the order of the records in the output. Moving a
	 * call moves its record inside the encoded blocks.
	 */
	public List<Image> generaNubePuntosMagin(Declaracion declaracion, Interesado interesado, String justificanteLiquidacion) throws ModeloComunException {
		getLog().debug("generando nube puntos Magin 650");
		List<String> registros = new ArrayList<String>();
		try {
			// REGISTROS
			registros.add(registro002(declaracion.getCausante(), "CA"));
			getLog().debug("N650: generado registro002, causante: " + declaracion.getCausante().getDatosPersonales().getNif());
			
			registros.add(registro002(declaracion.getRepresentante(), "PR"));
			// This log line reads the representative's NIF, so the declaration needs a
			// representative here. Otherwise the exception is wrapped below.
			getLog().debug("N650: generado registro002, representante: " + declaracion.getRepresentante().getDatosPersonales().getNif());
			
			registros.add(registro002(interesado.getContribuyente().getPersona(), "SP"));
			getLog().debug("N650: generado registro002, sujeto pasivo: " + interesado.getContribuyente().getPersona().getDatosPersonales().getNif());
			
			registros.add(registro003(interesado.getDatosLiquidacion660()));
			getLog().debug("N650: generado registro003, datos liquidacion");
			
			// The two flags become "S" or "N", and the remaining six fields of record 100 are
			// always NO_APLICA for this model.
			registros.add(registro100(interesado.getContribuyente().getFechaDevengo(), interesado.getDatosLiquidacion660().getNoSujeto() ? "S" : "N", interesado.getDatosLiquidacion660().getPrescrito() ? "S" : "N", 
													  NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA));
			getLog().debug("N650: generado registro100, no sujeto/prescrito");
			
			registros.add(registro101(declaracion.getDatosDocumento()));
			getLog().debug("N650: generado registro101, datos documento, notarios");
			
			registros.add(registro102(declaracion));
			getLog().debug("N650: generado registro102, fecha fallecimiento");
			
			// The default is "N". Any life-insurance asset under the transitional regime gives "S".
			String regimenDT4 = "N";
			// Only the assets assigned to this party are checked. This call throws if
			// setGestorDeclaraciones660 was never called.
			List<Bien> bienes = getGestorDeclaraciones660().getBienesInteresado(interesado, declaracion.getBienes());
		    for (Bien bien: bienes) {
		    	// The && stops before getSeguroVida for assets that are not life insurance. There
		    	// is no break, so one match is enough to make the value "S".
		    	if (bien.isBienSeguroVida() && bien.getSeguroVida().getBonificacion().getRegimenDisposicionTransitoria()) 
		    		regimenDT4 = "S"; 
		    }
			registros.add(registro104(interesado.getContribuyente().getPersona().getDatosPersonales().isNifFisica(), interesado.getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento(), interesado.getContribuyente().getParentesco(), interesado.getContribuyente().getGrupoParentescoEntero(), interesado.getContribuyente().getPatrimonioPreexistente(), interesado.getContribuyente().isMinusvalido() ? "S" : "N", 
					                  interesado.getContribuyente().getGradoMinusvalia(), interesado.getContribuyente().getTituloSucesorio(), interesado.getContribuyente().getConvivenciaCausante() ? "S" : "N", interesado.getContribuyente().getPersona().getDatosPersonales().getNif(), regimenDT4));
			getLog().debug("N650: generado registro104, datos parentesco");
			
			// An empty partial-liquidation value becomes "N", while any other value passes through
			// unchanged. For example, "" gives "N" and "S" stays "S".
			registros.add(registro110(interesado.getDatosLiquidacion660().getLiquidacionParcial().isEmpty() ? "N" : interesado.getDatosLiquidacion660().getLiquidacionParcial(), interesado.getDatosLiquidacion660().getLiquidacionComplementaria() ? "S" : "N", 
					                  interesado.getDatosLiquidacion660().getJustificanteComplementaria(), interesado.getDatosLiquidacion660().getFechaComplementaria(), numberToStringSinPuntos(interesado.getDatosLiquidacion660().getCuotaIngresadaComplementaria())));
			getLog().debug("N650: generado registro110, datos complementaria");
			
			registros.add(registro111(interesado.getDatosLiquidacion660()));
			getLog().debug("N650: generado registro111, datos liquidacion");
			
			registros.add(registro112(interesado.getLiquidacion650()));
			getLog().debug("N650: generado registro112, datos liquidacion");

			registros.add(registro113(interesado.getLiquidacion650()));
			getLog().debug("N650: generado registro113, datos liquidacion");
			
			registros.add(registro114(interesado.getLiquidacion650()));
			getLog().debug("N650: generado registro114, datos liquidacion");
			
			registros.add(registro115(interesado.getLiquidacion650()));
			getLog().debug("N650: generado registro115, datos liquidacion");
			
			// Records 116 and 117 receive opposite flags. When the real taxable base is non-null,
			// 116 gets true and 117 false, and when it is null it is the other way round.
			registros.add(registro116(interesado.getLiquidacion650(), interesado.getLiquidacion650().getBaseImponibleReal() != null));
			getLog().debug("N650: generado registro116, datos liquidacion");
			
			registros.add(registro117(interesado.getLiquidacion650(), interesado.getLiquidacion650().getBaseImponibleReal() == null));
			getLog().debug("N650: generado registro117, datos liquidacion");
			
			registros.add(registro118(interesado.getDatosLiquidacion660(), interesado.getLiquidacion650()));
			getLog().debug("N650: generado registro118, datos liquidacion");
			
			// CABECERA
	        List<String> bloquesConCabecera = incluirCabecera(Configuracion.MODELO_LIQUIDACION, interesado.getContribuyente().getPersona().getDatosPersonales().getNif(), 
	        													  interesado.getContribuyente().getPersona().getDatosPersonales().getNombre(), justificanteLiquidacion, 
	        													  declaracion.getCodAdministracion(), getIdentificadorCabeceraNube(), declaracion.getCausante().getDatosPersonales().getNif(), 
	        													  declaracion.getEjercicio(), declaracion.getVersion(), generarBloques(registros));
	        // CODIFICACION
	        ArrayList<String> contenidoCodificadoMagin = new ArrayList<String>();
			// Each block, header included, is encoded on its own and added in order, so the images
			// follow the order of the blocks.
			for (String cadena: bloquesConCabecera) {
				contenidoCodificadoMagin.add(Codificador.codifica(cadena));	  
			}
			getLog().debug("N650: generada cabecera");
			
			// NUBES
			List<Image> imagenes = NubePuntosUtils.generaNubes(contenidoCodificadoMagin);				
			
			return imagenes;
			
		} catch (Exception e) {
			// Only the message is carried over, so the original exception type and stack trace are
			// lost. A NullPointerException may also give a null message.
			throw new ModeloComunException(e.getMessage());
		}
	}
	
	
	/**
	 * NubePuntosMagin sets this before each generation, so the header uses its latest value.
	 */
	public String getIdentificadorCabeceraNube() {
		return identificadorCabeceraNube;
	}
	public void setIdentificadorCabeceraNube(String identificadorCabeceraNube) {
		this.identificadorCabeceraNube = identificadorCabeceraNube;
	}
	private GestorDeclaraciones660 getGestorDeclaraciones660() {
		return gestorDeclaraciones660;
	}
	public void setGestorDeclaraciones660(GestorDeclaraciones660 gestorDeclaraciones660) {
		this.gestorDeclaraciones660 = gestorDeclaraciones660;
	}
	/**
	 * The logger is created the first time a message is logged and stored in the static field, so
	 * later calls reuse it.
	 */
	private Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(NubePuntosMagin650.class);
		return log;
	}
	
	
}
