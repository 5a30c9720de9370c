/*
 * Builds the printed deferral or instalment request for one TFRACCIONAMIENTO node with
 * JasperReports. The interface methods and their static twins all go through generaImpreso. It
 * loads two images as parameters, rewrites the IMP and ING amounts for display, fills a first-page
 * template, then fills a second-page template chosen by whether EXP is an IGIC or AIEM model. It
 * then appends the second report's pages to the first. The byte-array methods export that combined
 * report to PDF.
 */
package org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.GeneradorImpresoSolicitudAF;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

public class GeneradorImpresoSolicitudAFImpl implements GeneradorImpresoSolicitudAF, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An amount equal to this text is treated like an empty one and is passed to the report as
	 * null.
	 */
	private static final String CEROS_IMPORTES_REQUERIDOS = "00";

	/**
	 * The encabezado parameter takes this text when EXP is an IGIC or AIEM model, and the next
	 * constant otherwise.
	 */
	private static final String ENCABEZADO_FRACCIONAMIENTO_IGIC_AIEM =
		"Solicitud de fraccionamiento de IGIC/AIEM";
	private static final String ENCABEZADO_FRACCIONAMIENTO_GENERAL =
		"Solicitud de fraccionamiento de deudas tributarias y no tributarias (excepto IGIC/AIEM)";


	@Override
	public JasperPrint obtenerJasperImpreso(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {
		return generaImpreso(nodo, oficial);
	}

	public static JasperPrint obtenerImpreso(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {
		return generaImpreso(nodo, oficial);
	}

	/**
	 * A JRException from the PDF export is rethrown wrapped in a plain Exception, with the
	 * JRException as its cause.
	 */
	@Override
	public byte[] obtenerImpresoSolicitud(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {


		JasperPrint jasper = generaImpreso(nodo, oficial);

		if (jasper != null) {

			try {

				return JasperExportManager.exportReportToPdf(jasper);

			} catch (JRException jre) {
				throw new Exception(jre);
			}
		}

		return null;

	}

	public static byte[] generaImpresoSolicitud(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {


		JasperPrint jasper = generaImpreso(nodo, oficial);

		if (jasper != null) {

			try {

				return JasperExportManager.exportReportToPdf(jasper);

			} catch (JRException jre) {
				throw new Exception(jre);
			}
		}

		return null;

	}


	private static JasperPrint generaImpreso(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {


		JasperPrint jasper = null;

		HashMap<String, Object> params = new HashMap<String, Object>();

		try {
			// A missing resource yields a null stream, which ImageIO.read rejects with
			// IllegalArgumentException rather than IOException, so that case is not turned into
			// ModeloComunException here.
			params.put("imagenAdministracion",
					ImageIO.read(GeneradorImpresoSolicitudAFImpl.class.getResourceAsStream(
							ConstantesBase.IMAGEN_ATC)));
			params.put("imagenBorrador",
					ImageIO.read(GeneradorImpresoSolicitudAFImpl.class.getResourceAsStream(
							ConstantesBase.IMAGEN_BORRADOR)));
		} catch (IOException e) {
			throw new ModeloComunException(
				"no se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");
		}

		// This modifies the caller's node while the report is filled. Empty values and "00" become
		// null, and anything else is replaced by its converted text. The original values are put
		// back once the report has been generated.
		String impOriginal = nodo.getIMP();
		String ingOriginal = nodo.getING();
		// StringUtils.isEmpty also covers null, so an absent amount stays null instead of reaching
		// the converter.
		nodo.setIMP(!StringUtils.isEmpty(nodo.getIMP()) && !CEROS_IMPORTES_REQUERIDOS.equals(nodo.getIMP()) ?
			ConversorNumerico.impA15TypeToString(nodo.getIMP()) : null);

		nodo.setING(!StringUtils.isEmpty(nodo.getING()) && !CEROS_IMPORTES_REQUERIDOS.equals(nodo.getING()) ?
			ConversorNumerico.impA15TypeToString(nodo.getING()) : null);

		Collection<TFRACCIONAMIENTO> lista = new ArrayList<TFRACCIONAMIENTO>();

		lista.add(nodo);

		params.put("oficial", oficial);
		params.put("encabezado",
			!ModelosUtils.isModeloIgic(nodo.getEXP()) && !ModelosUtils.isModeloAiem(nodo.getEXP()) ?
				ENCABEZADO_FRACCIONAMIENTO_GENERAL : ENCABEZADO_FRACCIONAMIENTO_IGIC_AIEM);


		try {

			// Both fills share one parameter map and one node list, and page one uses the same
			// template for every model.
			jasper = _generaJasper(lista, ConstantesBase.JASPER_FRACCIONAMIENTO_PAG1, params);

			if (!ModelosUtils.isModeloIgic(nodo.getEXP()) && !ModelosUtils.isModeloAiem(nodo.getEXP()))
				addJasperPrint(jasper, _generaJasper(lista, ConstantesBase.JASPER_FRACCIONAMIENTO_PAG2, params));
			else
				addJasperPrint(jasper, _generaJasper(lista, ConstantesBase.JASPER_FRACCIONAMIENTO_IGIC_PAG2, params));

			return jasper;

		} catch (Exception e) {
			// Any failure during the fills, including a JRException wrapped by _generaJasper,
			// surfaces as ModeloComunException with a fixed message.
			throw new ModeloComunException(
				"no se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");
		} finally {
			// Running in finally puts the caller's amounts back whether the fill succeeded or
			// threw.
			nodo.setIMP(impOriginal);
			nodo.setING(ingOriginal);
		}

	}

	private static JasperPrint _generaJasper(Collection<?> coleccion, String plantilla,
			HashMap<String, Object> parametros) throws Exception {

		try {

			InputStream is = GeneradorImpresoSolicitudAF.class
					.getResourceAsStream(ConstantesBase.RUTA_JASPERS + plantilla);

			// A new data source is created on each call because filling consumes it as it
			// iterates, while the underlying collection is reused for the second page.
			JRBeanCollectionDataSource jds = new JRBeanCollectionDataSource(coleccion);

			return JasperFillManager.fillReport(is, parametros, jds);

		} catch (JRException jre) {
			throw new Exception(jre);
		}
	}


	/**
	 * Appends the pages of origen after those of destino, keeping their order; a one-page report
	 * plus a two-page report leaves three pages in destino.
	 */
	private static void addJasperPrint(JasperPrint destino, JasperPrint origen) {
		List<JRPrintPage> paginas = origen.getPages();
		for (int i = 0; i < paginas.size(); i++)
			destino.addPage(paginas.get(i));

	}

}
