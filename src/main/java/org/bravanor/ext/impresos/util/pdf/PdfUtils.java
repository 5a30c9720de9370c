/*
 * Stamps text onto existing PDF pages with the com.lowagie PDF library and builds the
 * electronic-verification text. Both stamping methods read the whole source PDF, copy each page
 * onto a new document of the same page size, draw text over page 1 or over every page, and write
 * the result to the given stream. incluirTextoValidacionElectronica chains two paragraph passes
 * through an in-memory buffer. getCSV groups a code into blocks of eight characters and wraps it
 * in one of two verification texts.
 */
package org.bravanor.ext.impresos.util.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.bravanor.ext.comunes.utils.FechaUtils;

public class PdfUtils {




	
	
	public static int ORIENTACION_TEXTO_HORIZONTAL = 0;
	public static int ORIENTACION_TEXTO_VERTICAL = 1;
	
	public static final String CODIGO_NOTIFICACIONES_COMPARECENCIA = "06";
	
	private static final String TEXTO_NDE_GENERICO = "El presente documento constituye copia del original "
			+ "firmado a través de firma electrónica reconocida. El original del documento está depositado "
			+ "en el archivo electrónico de la Administración Tributaria Canaria. "
			+ "Puede verificar la validez de la misma en www.gobiernodecanarias.org/tributos con el "
			+ "siguiente código : ";
	
	private static final String TEXTO_NDE_APLICACION_NOTIF_COMPARECENCIA = "Documento firmado electrónicamente"+ 
			" (Decreto 19/2011 de 10 de febrero, por el que se regula la utilización de los medios electrónicos en" + 
			" la Administración Pública de la Comunidad  Autónoma de Canarias). " 
			+ "Autenticidad verificable mediante Código Seguro Verificación : \n" + "CODIGO_CSV en https://sede.gobcan.es/tributos";
	
	
	/**
	 * One instance is shared by all callers, so it is used inside a synchronized block because
	 * SimpleDateFormat keeps mutable state and is not thread-safe.
	 */
	private static SimpleDateFormat sdfFirma = new SimpleDateFormat("dd/MM/yyyy HH:mm", 
			FechaUtils.LOCALE_POR_DEFECTO);
	
		
	/**
	 * Expects documento as Base64-encoded PDF bytes and returns plain PDF bytes, not Base64, or
	 * null if either pass fails. csv goes in a column topped at y=90, then the signature line in
	 * one topped at y=40, so the line lands below the code.
	 */
	public static byte[]incluirTextoValidacionElectronica(byte[] documento,
			String csv, boolean primeraPagina, boolean incluirNumPaginas, 
			String numRegistro, Date fechaFirma) {
		
				InputStream in = new ByteArrayInputStream(Base64.decodeBase64(documento));
		 
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ByteArrayOutputStream outpag = new ByteArrayOutputStream();
				
				String fechaFormateada;
				synchronized (sdfFirma) {
					sdfFirma.setTimeZone(FechaUtils.TIME_ZONE_POR_DEFECTO);
					fechaFormateada = sdfFirma.format(fechaFirma);
				}
				
				
				// Without a register number, spaces pad the start of the line. The page-number
				// words stay literal here and are replaced page by page in agregarParrafo.
				String linea = "" + (numRegistro != null ? 
						("Número registro de entrada: " + numRegistro) : "                                ") +
						"        Fecha y hora de firma : " +
						fechaFormateada +
						(incluirNumPaginas ? ". Pág. numPagina de totalPagina" : "");
				
				try {
					 PdfUtils.agregarParrafo(in, out, csv, 40, 90, 9, 1, 0, 0, 
							primeraPagina, FontFactory.getFont("Courier", 9, Font.NORMAL), 
							Element.ALIGN_JUSTIFIED_ALL);
					 // The second pass reads the first pass's output, so both texts end up in one
					 // PDF.
					 PdfUtils.agregarParrafo(new ByteArrayInputStream(out.toByteArray()), outpag, 
							 linea,40, 40, 9, 1, 0, 0, 
								primeraPagina, FontFactory.getFont("Courier", 9, Font.NORMAL), 
								Element.ALIGN_LEFT);
				} catch (DocumentException e) {
				
					return null;
				} catch (IOException e) {
					
					return null;
				}
				
				return outpag.toByteArray();
		
	}
	
		
	/**
	 *
	 * Agrega un texto en un pdf, especificando orientación, tamaño, etc.
	 * 	   
	 * @param in
	 * @param out
	 * @param texto
	 * @param x
	 * @param y
	 * @param tamanio
	 * @param orientacion
	 * @param soloPagina1
	 * @param tipoLetra
	 * @throws IOException
	 * @throws DocumentException
	 */
	public static void agregarTexto(InputStream in,
			OutputStream out, String texto, int x, int y, int tamanio,
			int orientacion, boolean soloPagina1, String tipoLetra) throws IOException, DocumentException {
		
		PdfReader reader = new PdfReader(in);
		
		Document pdf = new Document(reader.getPageSize(1));
		
		PdfWriter writer = null;;
		writer = PdfWriter.getInstance(pdf, out);
		
		
		pdf.open();
		PdfContentByte cb = writer.getDirectContent();
		PdfImportedPage pagina;
		int numPags = reader.getNumberOfPages();
		for (int i = 1; i <= numPags; i++) {
			
			
			// Each page's size is set before newPage, so documents with mixed page sizes keep
			// every page's own dimensions.
			pdf.setPageSize(reader.getPageSize(i));
			pdf.newPage();
			pagina = writer.getImportedPage(reader, i);
			cb.addTemplate(pagina, 0, 0);
			if (i == 1 || (i > 1 && !soloPagina1)) {
				cb.beginText();
				BaseFont bf = BaseFont.createFont(tipoLetra, "Cp1252", false);
				cb.setFontAndSize(bf, tamanio); //Tamaño de letra
				
				if (orientacion == PdfUtils.ORIENTACION_TEXTO_HORIZONTAL) {
					
					cb.setTextMatrix(x, y);
					
				} else {
					
					// The matrix (0,1,-1,0) rotates the text 90 degrees counterclockwise, so it
					// reads bottom to top starting at (x, y).
					cb.setTextMatrix(0, 1, -1, 0, x, y);
				}
				
				cb.showText(texto);
				cb.endText();
			}
		}
		
		pdf.close();
		
	}
	
	
	public static void agregarParrafo(InputStream in,
			OutputStream out, String texto, int x, int y, float disty, 
			float escala, int margenLeft, int margenTop, boolean soloPagina1, 
			Font fuente, int alinear) throws DocumentException, IOException {
		
		PdfReader reader = new PdfReader(in);
		
		Document pdf = new Document(reader.getPageSize(1));
		
		PdfWriter writer = null;;
		writer = PdfWriter.getInstance(pdf, out);
		
		
		pdf.open();
		PdfContentByte cb = writer.getDirectContent();
		PdfImportedPage pagina;
		int numPags = reader.getNumberOfPages();
		for (int i = 1; i <= numPags; i++) {
			
			String textoAux = texto;
			
			pdf.setPageSize(reader.getPageSize(i));
			pdf.newPage();
			pagina = writer.getImportedPage(reader, i);
			// The imported page is scaled by escala on both axes and shifted by the margins; with
			// escala 1 and margins 0 it is copied unchanged.
			cb.addTemplate(pagina, escala, 0, 0, escala, margenLeft, margenTop);
			if (i == 1 || (i > 1 && !soloPagina1)) {

				// Replacement needs both words present; e.g. on page 2 of 5, "Pág. numPagina de
				// totalPagina" becomes "Pág. 2 de 5".
				if (textoAux.contains("numPagina") && textoAux.contains("totalPagina")) {
					 textoAux = textoAux.replace("numPagina", i + "");
					 textoAux = textoAux.replace("totalPagina", numPags + "");
				}
				
				Phrase ph = new Phrase(disty, textoAux, fuente);
				ColumnText ct = new ColumnText(cb);
				
				final int[] valoresAlineacion = {
						Element.ALIGN_LEFT,
						Element.ALIGN_CENTER,
						Element.ALIGN_RIGHT,
						Element.ALIGN_JUSTIFIED
					};
				
				final int[] alineacion = valoresAlineacion;
				
				
				// alinear is used as an index into the array above, so only 0 to 3 pick left,
				// center, right or justified; any other value falls back to left.
				if (alinear < 0 || alinear >= alineacion.length) {
					alinear = 0;
				}
				
				// The column runs from x to the page width minus x, and from the bottom edge up to
				// y, with disty as leading, so text flows down from y; e.g. x=40 on a 595-point
				// page wraps lines between 40 and 555.
				ct.setSimpleColumn(ph, x,0,pagina.getWidth() - x,y, disty,
						alineacion[alinear]);
				ct.go();
				
			}
		}
		
		pdf.close();
		
	}
	
	
	
	/**
	 * Agrega un texto de prueba a un InputStream (documento PDF)
	 * 
	 * @param in
	 * @param out
	 * @param fuente
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static void addNDE(InputStream in, OutputStream out, Font fuente) throws DocumentException, IOException {
						
		// Stamps a fixed sample phrase on page 1 only, at the same spot as the verification code.
		agregarParrafo(in, out, "Texto de prueba", 40, 90, 9, 1, 0, 0, true,
				fuente, Element.ALIGN_LEFT);
		
	}
	
	
	/**
	 * Runs addNDE on fixed local files and prints any exception instead of throwing it.
	 */
	public static void main(String[] args) {
		
		
		try {
			
			FileInputStream fis = new FileInputStream("C:/temp/fich1.pdf");
			FileOutputStream fos = new FileOutputStream("C:/temp/fich2.pdf");
			
			addNDE(fis, fos, FontFactory.getFont("Courier", 10, Font.NORMAL));
			
		} catch (Exception e) {
			
			System.out.println("error : " + e);
		}
	}

	
	/**
	 * Inserts a space before each index that is a nonzero multiple of 8, except the last one; e.g.
	 * "ABCDEFGHIJKLMNOPQ" (17 characters) becomes "ABCDEFGH IJKLMNOPQ", because index 16 is the
	 * last.
	 */
	public static String getCSV(String csv, String codigoAplicacion) {
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < csv.length(); i++) {
			
			if (i != 0 && i != (csv.length() - 1)) {
				if (i % 8 == 0) {
					sb.append(" ");
				}
			}
			
			sb.append(csv.charAt(i));
		}
		
		// For code "06", "06-" plus the grouped code fills the notice text's placeholder. Any
		// other code appends a newline, the code, " - " and the grouped code to the generic text.
		if (CODIGO_NOTIFICACIONES_COMPARECENCIA.equals(codigoAplicacion)) {
		
			return TEXTO_NDE_APLICACION_NOTIF_COMPARECENCIA.replace("CODIGO_CSV", codigoAplicacion + "-" + sb.toString());
			
		} else {
			return TEXTO_NDE_GENERICO + "\n" + codigoAplicacion + " - " + sb.toString();
		}
	}
	
	
	
}
