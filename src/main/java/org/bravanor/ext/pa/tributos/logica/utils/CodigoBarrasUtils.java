package org.bravanor.ext.pa.tributos.logica.utils;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;

/**
 * Im&aacute;genes de c&oacute;digos de barras (Code 39 y Code 128) para los impresos.
 */
public class CodigoBarrasUtils {

	/**
	 * Code 39 del c&oacute;digo (p.ej. el justificante).
	 * 
	 * @param conSuma si lleva el car&aacute;cter de control
	 * @param alto factor de alto de las barras (1 = alto normal)
	 */
	public static Image codigo39(boolean conSuma, String codigo, Float alto) {
		Barcode39 barcode = new Barcode39();
		barcode.setGenerateChecksum(conSuma);
		return imagen(barcode, codigo, alto);
	}

	/**
	 * Code 128 del c&oacute;digo (p.ej. el de entidades colaboradoras).
	 * 
	 * @param conSuma Code 128 lleva siempre su car&aacute;cter de control
	 * @param alto factor de alto de las barras; null es el alto normal
	 */
	public static Image codigo128(boolean conSuma, String codigo, Float alto) {
		return imagen(new Barcode128(), codigo, alto);
	}

	private static Image imagen(Barcode barcode, String codigo, Float alto) {
		if (codigo == null)
			return null;
		barcode.setCode(codigo);
		Image barras = barcode.createAwtImage(Color.BLACK, Color.WHITE);
		int ancho = barras.getWidth(null);
		int altura = Math.max(1, Math.round(barras.getHeight(null) * (alto == null ? 1f : alto)));
		BufferedImage imagen = new BufferedImage(ancho, altura, BufferedImage.TYPE_INT_RGB);
		imagen.getGraphics().drawImage(barras, 0, 0, ancho, altura, null);
		return imagen;
	}
}
