/*
 * Builds the point-cloud images for a declaración in a fixed sequence. It writes three 002 person
 * records, then 003, 100, 110 and 111 built from the liquidación data, then one 160 record per
 * bien. The record list is split into blocks by the inherited generarBloques, and incluirCabecera
 * prefixes each block with a header carrying the beneficiario and declaración identifiers. Each
 * block is then encoded with Codificador, and NubePuntosUtils turns the encoded strings into
 * images. Any failure on the way is reported as a ModeloComunException.
 */
package org.bravanor.ext.pa.mod652.utils.nubesmagin;

import java.awt.Image;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import net.sf.flatpack.writer.FixedWriterFactory;
import net.sf.flatpack.writer.Writer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin.RegistrosComunes;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Genera las imágenes de la nube de puntos de una declaración del modelo 652: registros comunes
 * de las personas y de la liquidación, y un registro 160 por cada seguro de vida.
 */
public class NubePuntosMagin652 extends RegistrosComunes {

	/**
	 * Static and created lazily by getLog, so every instance shares one logger.
	 */
	private static Logger log = null;

	public List<Image> generaNubePuntosMagin(Declaracion declaracion) throws ModeloComunException {
		getLog().info("generando nube puntos Magin");
		// The current time in milliseconds becomes the header identifier. Two calls therefore give
		// different headers for the same declaración.
		String identificadorCabecera = String.valueOf(System.currentTimeMillis());
		List<String> registros = new ArrayList<String>();
		try {
			// The role codes SP, TO and PR mark which person each 002 record describes. The list
			// order set here is the order the records reach generarBloques.
			registros.add(registro002(declaracion.getBeneficiario().getPersona(), "SP"));
			registros.add(registro002(declaracion.getContratante(), "TO"));
			registros.add(registro002(declaracion.getRepresentante(), "PR"));
			registros.add(registro003(declaracion.getDatosLiquidacion652()));
			// Boolean flags become "S" for true and "N" for false. The fields this model does not
			// use are filled with NO_APLICA.
			registros.add(registro100(declaracion.getBeneficiario().getFechaDevengo(),
					declaracion.getDatosLiquidacion652().getNoSujeto() ? "S" : "N",
					declaracion.getDatosLiquidacion652().getPrescrito() ? "S" : "N",
					NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA, NO_APLICA));
			registros.add(registro110(NO_APLICA,
					declaracion.getDatosLiquidacion652().getLiquidacionComplementaria() ? "S" : "N",
					declaracion.getDatosLiquidacion652().getJustificanteComplementaria(),
					declaracion.getDatosLiquidacion652().getFechaComplementaria(),
					numberToStringSinPuntos(declaracion.getDatosLiquidacion652().getCuotaIngresadaComplementaria())));
			registros.add(registro111(declaracion.getDatosLiquidacion652().getFueraPlazo() ? "S" : "N",
					declaracion.getDatosLiquidacion652().getFechaFinPlazo(),
					declaracion.getDatosLiquidacion652().getFechaPresentacion()));
			// Pre-increment numbers the bienes from 1. With three bienes, the 160 records get
			// orden "1", "2" and "3". With no bienes, no 160 record is written.
			int orden = 0;
			for (Bien bien : declaracion.getBienes()) {
				registros.add(registro160(bien, String.valueOf(++orden)));
			}

			List<String> bloquesConCabecera = incluirCabecera(declaracion.getModelo(),
					declaracion.getBeneficiario().getPersona().getDatosPersonales().getNif(),
					declaracion.getBeneficiario().getPersona().getDatosPersonales().getNombre(),
					declaracion.getJustificante(), declaracion.getCodAdministracion(), identificadorCabecera, NO_APLICA,
					declaracion.getEjercicio(), declaracion.getVersion(), generarBloques(registros));

			// Each header-prefixed block is encoded on its own, so the image list has one entry
			// per block.
			ArrayList<String> contenidoCodificadoMagin = new ArrayList<String>();
			for (String cadena : bloquesConCabecera) {
				contenidoCodificadoMagin.add(Codificador.codifica(cadena));
			}
			return NubePuntosUtils.generaNubes(contenidoCodificadoMagin);
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		}
	}

	/**
	 * Registro 160: un seguro de vida, con su orden, póliza, entidad, fecha de contratación,
	 * beneficiarios e importes.
	 */
	protected String registro160(Bien bien, String orden) throws Exception {
		// The flatpack mapping file defines the position and width of each named field. It is
		// loaded anew on each call.
		InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro160.xml");
		StringWriter out = new StringWriter();
		Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
		writer.addRecordEntry("codigo", "160");
		writer.addRecordEntry("seguro_orden", stringToStringEspaciosBlancoIzq(orden, 2));
		writer.addRecordEntry("seguro_numeropoliza", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getNumeroPoliza(), 20));
		writer.addRecordEntry("seguro_entidadaseguradora", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getEntidadAseguradora(), 60));
		writer.addRecordEntry("seguro_fechacontratacion", convertirFechaYYYYMMdd(bien.getSeguroVida().getFechaContratacion()));
		writer.addRecordEntry("seguro_numerobeneficiarios", stringToStringEspaciosBlancoIzq(bien.getNumeroBeneficiarios(), 2));
		writer.addRecordEntry("seguro_valortotal", numberToStringSinPuntos(bien.getValorTotal()));
		writer.addRecordEntry("seguro_valorbeneficiario", numberToStringSinPuntos(bien.getSeguroVida().getValorBeneficiario()));
		writer.addRecordEntry("seguro_regimen", bien.getRegimenSeguro());
		// The record is finished, flushed and closed before the StringWriter is read. Reading it
		// earlier could return incomplete output.
		writer.nextRecord();
		writer.flush();
		writer.close();
		map.close();
		// Line breaks the writer adds are removed, so the returned record is a single line ready
		// to be joined into a block.
		return out.toString().replaceAll("\\r|\\n", "");
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(NubePuntosMagin652.class);
		}
		return log;
	}
}
