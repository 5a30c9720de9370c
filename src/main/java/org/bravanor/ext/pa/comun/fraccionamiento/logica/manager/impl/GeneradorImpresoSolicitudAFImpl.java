/*
 * Produces the printed request form for one TFRACCIONAMIENTO node, either as a JasperPrint or as
 * PDF bytes. All four public entry points go through generaImpreso. It loads two images, rewrites
 * the node's amounts, and fills a first-page and a second-page template from the same one-element
 * list and parameter map. It then appends the second result's pages to the first. The node's EXP
 * code selects both the header text and the second-page template. The node is changed during the
 * fill and restored in a finally block, so other code reading it mid-call sees converted amounts.
 */
package org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.impl;

import java.io.IOException;
import java.io.InputStream;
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

public class GeneradorImpresoSolicitudAFImpl implements GeneradorImpresoSolicitudAF {
	private static final String CEROS_IMPORTES_REQUERIDOS = "00";
	private static final String ENCABEZADO_FRACCIONAMIENTO_IGIC_AIEM = "Solicitud de fraccionamiento de IGIC/AIEM";
	private static final String ENCABEZADO_FRACCIONAMIENTO_GENERAL = "Solicitud de fraccionamiento de deudas tributarias y no tributarias (excepto IGIC/AIEM)";
	
	@Override
	public JasperPrint obtenerJasperImpreso(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {
		return generaImpreso(nodo, oficial);
	}
	public static JasperPrint obtenerImpreso(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {
		return generaImpreso(nodo, oficial);
	}
	
	/**
	 * Runs the same steps as obtenerJasperImpreso, then exports to PDF; a JRException from the
	 * export is wrapped in a plain Exception.
	 */
	@Override
	public byte[] obtenerImpresoSolicitud(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception {
		JasperPrint jasper = generaImpreso(nodo, oficial);
		if( jasper != null ) {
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
		if( jasper != null ) {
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
		HashMap<String, Object> params = new HashMap<>();
		
		try {
			// Both images go into the shared params map and so reach both template fills; an
			// IOException reading either one becomes a ModeloComunException.
			params.put("imagenAdministracion", ImageIO.read(GeneradorImpresoSolicitudAFImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
			params.put("imagenBorrador", ImageIO.read(GeneradorImpresoSolicitudAFImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_BORRADOR)));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");
		}
						
		// Rewrites the node's amounts in place from the fixed-width form to comma text, so
		// "123456" becomes "1234,56". An empty amount, or exactly "00", becomes null so the form
		// prints nothing; "00" is what ConversorNumerico emits for a null two-decimal amount.
		// "0000" is not matched and prints "0,00". The original amounts are put back once the
		// report has been generated, so the node holds raw amounts again for a later call.
		String impOriginal = nodo.getIMP();
		String ingOriginal = nodo.getING();
		nodo.setIMP(!StringUtils.isEmpty(nodo.getIMP()) && !CEROS_IMPORTES_REQUERIDOS.equals(nodo.getIMP()) ? ConversorNumerico.impA15TypeToString(nodo.getIMP()) : null);
		nodo.setING(!StringUtils.isEmpty(nodo.getING()) && !CEROS_IMPORTES_REQUERIDOS.equals(nodo.getING()) ? ConversorNumerico.impA15TypeToString(nodo.getING()) : null);
		
		Collection<TFRACCIONAMIENTO> lista = new ArrayList<>();
		lista.add(nodo);
		
		params.put("oficial", oficial);			
		// For example, EXP "410" passes isModeloIgic and "450" passes isModeloAiem, so both get
		// the IGIC/AIEM header; "600" passes neither and gets the general header. The same test
		// below picks the matching second page.
		params.put("encabezado", !(ModelosUtils.isModeloIgic(nodo.getEXP())) && !(ModelosUtils.isModeloAiem(nodo.getEXP())) 
				? ENCABEZADO_FRACCIONAMIENTO_GENERAL : ENCABEZADO_FRACCIONAMIENTO_IGIC_AIEM);

		try {
			// The page-1 print becomes the result and the page-2 pages are appended to it, so
			// page-1 pages come first.
			jasper = _generaJasper(lista, ConstantesBase.JASPER_FRACCIONAMIENTO_PAG1, params);			
			if(!(ModelosUtils.isModeloIgic(nodo.getEXP())) && !(ModelosUtils.isModeloAiem(nodo.getEXP()))) {
				addJasperPrint(jasper,  _generaJasper(lista, ConstantesBase.JASPER_FRACCIONAMIENTO_PAG2, params));
			} else {
				addJasperPrint(jasper,  _generaJasper(lista, ConstantesBase.JASPER_FRACCIONAMIENTO_IGIC_PAG2, params));
			}
			
			return jasper;
		}
		catch (Exception e) {
			throw new ModeloComunException("no se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");
		}
		finally {
			nodo.setIMP(impOriginal);
			nodo.setING(ingOriginal);
		}
	}
	
	private static JasperPrint _generaJasper(Collection<?> coleccion, String plantilla, HashMap<String, Object> parametros) throws Exception {
		try {
			InputStream is = GeneradorImpresoSolicitudAF.class.getResourceAsStream(ConstantesBase.RUTA_JASPERS + plantilla);
			// With one node in the list, each template gets one record, whose IMP and ING now hold
			// the converted text.
			JRBeanCollectionDataSource jds = new JRBeanCollectionDataSource(coleccion);
			return JasperFillManager.fillReport(is, parametros, jds);
		} catch (JRException jre) {
			throw new Exception(jre);
		}
	}
	
	/**
	 * Appends origen's pages to destino in order, adding the same page objects rather than copies.
	 */
	private static void addJasperPrint(JasperPrint destino, JasperPrint origen) {
		List<JRPrintPage> paginas = origen.getPages();
		for (int i = 0; i < paginas.size(); i++)
			destino.addPage(paginas.get(i));
	}
}
