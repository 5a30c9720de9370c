/*
 * Resolves icon base names to image resources on the classpath and loads them either as Swing
 * ImageIcons or as decoded Images. Both loaders go through the single instance created in the
 * static block, whose class serves as the anchor for getResource. A missing name, a missing
 * resource or a read failure gives null rather than an exception, so callers must check the
 * result.
 */
package org.bravanor.ext.pa.tributos.vista.utils;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.commons.lang.StringUtils;

/**
 * Loads icons from the classpath folder /org_bravanor_ext_pa/iconos/ by base name; the IMG_
 * constants are those base names.
 */
public class ImagenesUtils
{
	/**
	 * Held only to reach getClass() from the static methods; the static block at the end of the
	 * class sets it during class initialisation, which completes before any static method can be
	 * called.
	 */
	private static ImagenesUtils imagenesUtils = null;

	public static final String IMG_ABRIR = "abrir";
	public static final String IMG_GUARDAR = "guardar";
	public static final String IMG_ELIMINAR = "eliminar";
	public static final String IMG_IMPRIMIR = "imprimir";
	public static final String IMG_BORRADOR = "borrador";
	public static final String IMG_OFICIAL = "oficial";
	public static final String IMG_SALIR = "salir";
	public static final String IMG_ERROR = "error";
	public static final String IMG_ADVERTENCIA = "advertencia";
	public static final String IMG_INMUEBLE = "inmueble";
	public static final String IMG_NUEVA_DECLARACION = "nuevaDeclaracion";
	public static final String IMG_COPIA_DECLARACION = "copiaDeclaracion";
	public static final String IMG_COPIA_IDENTIFICATIVOS = "copiaIdentificativos";
	public static final String IMG_CORTAR = "cortar";
	public static final String IMG_COPIAR = "copiar";
	public static final String IMG_PEGAR = "pegar";
	public static final String IMG_REVISAR = "revisar";
	public static final String IMG_IMPORTAR = "importar";
	public static final String IMG_EXPORTAR = "exportar";
	public static final String IMG_IMPORTAR_DECLARACION = "importarDeclaracion";
	public static final String IMG_IMPORTAR_DECLARACIONES_ANTERIORES = "importarDeclaracionesAnteriores";
	public static final String IMG_IMPORTAR_DECLARADOS = "importarDeclarados";
	public static final String IMG_EXPORTAR_DECLARACION = "exportarDeclaracion";
	public static final String IMG_GENERAR = "generar";
	public static final String IMG_MAIL = "mail";
	public static final String IMG_AYUDA = "ayuda";
	public static final String IMG_ACERCA_DE = "acercaDe";
	public static final String IMG_PRES_TELEMATICA = "telematica";
	public static final String IMG_PRES_TELEMATICA_COLECTIVA = "telematicaColectiva";
	public static final String IMG_NUEVO_PRESENTADOR = "nuevoPresentador";
	public static final String IMG_SELECCIONAR_PRESENTADOR = "seleccionarPresentador";
	public static final String IMG_CAMBIAR_PRESENTADOR = "cambiarPresentador";
	public static final String IMG_CAMBIAR_A_COLECTIVA = "cambiarAColectiva";
	public static final String IMG_ELIMINAR_PRESENTADOR = "eliminarPresentador";
	public static final String IMG_NUEVO_DECLARANTE = "nuevoDeclarante";
	public static final String IMG_SELECCIONAR_DECLARANTE = "seleccionarDeclarante";
	public static final String IMG_ELIMINAR_DECLARANTE = "eliminarDeclarante";
	public static final String IMG_NUEVO_DECLARADO = "nuevoDeclarado";
	public static final String IMG_ELIMINAR_DECLARADO = "eliminarDeclarado";
	public static final String IMG_SELECCIONAR_DECLARADO = "seleccionarDeclarado";
	public static final String IMG_BTNERROR = "btnerror";
	public static final String IMG_VER_PRESENTACIONES = "verPresentaciones";
	/**
	 * These three names start with a capital letter and go into the resource path verbatim, so the
	 * file names must match that case wherever the classpath is case-sensitive, as inside a jar.
	 */
	public static final String IMG_PRESENTADOR = "Presentador";
	public static final String IMG_DECLARANTE = "Declarante";
	public static final String IMG_DECLARADOS = "Declarados";
	public static final String IMG_PORTADA = "portada";
	public static final String IMG_PORTADA_ATC = "portadaATC";
	public static final String IMG_CARGANDO = "cargando";
	public static final String IMG_IDENTIFICATIVOS = "identificativos";
	public static final String IMG_NOTARIOS = "notarios";
	public static final String IMG_CONFIGURAR_PROXY = "configuracionProxy";
	public static final String IMG_SERVICIO_ACTUALIZACION = "servicioActualizacion";
	public static final String IMG_INTERESES = "intereses";
	public static final String IMG_DECLARACION_INDIVIDUAL = "declaracionIndividual";
	public static final String IMG_DECLARACION_COLECTIVA = "declaracionColectiva";
	public static final String IMG_DECLARACION_PRESENTADOR = "declaracionPresentador";
	public static final String IMG_INDIVIDUAL_A_COLECTIVA = "individualAColectiva";
	public static final String IMG_PRESENCIAL_SOPORTE = "presencialSoporte";
	public static final String IMG_IMPRIMIR_DECLARADOS = "imprimirDeclarados";
	public static final String IMG_DOMICILIO_CANARIAS = "domicilioCanarias";
	public static final String IMG_DOMICILIO_RESIDENTE = "domicilioResidente";
	public static final String IMG_DOMICILIO_EXTRANJERO = "domicilioExtranjero";
	public static final String IMG_INFORMACION = "informacion";
	
	public static ImageIcon getIcono(String resource) {

		// A null or empty name returns null before any path is built.
		if (StringUtils.isEmpty(resource))
			return null;

		// Only portadaATC uses .png; every other name gets .gif, e.g. "abrir" becomes
		// /org_bravanor_ext_pa/iconos/abrir.gif.
		String recursoCompleto = "/org_bravanor_ext_pa/iconos/" + resource + (IMG_PORTADA_ATC.equals(resource) ? ".png" : ".gif");
		// The leading slash makes getResource resolve from the classpath root instead of from this
		// class's package; a missing file gives a null URL.
		URL url = imagenesUtils.getClass().getResource(recursoCompleto);

		// The ImageIcon loads the image from the URL while it is being constructed.
		return (url == null ? null: new ImageIcon(url));
	}
	
	public static Image getImagen(String resource) {

		if (StringUtils.isEmpty(resource))
			return null;

		// Unlike getIcono, this path always ends in .gif, so asking for IMG_PORTADA_ATC here looks
		// for portadaATC.gif.
		URL url = imagenesUtils.getClass().getResource("/org_bravanor_ext_pa/iconos/" + resource + ".gif");
		if (url == null)
			return null;

		try {

			// ImageIO.read decodes the whole image at once and itself returns null when no
			// installed reader accepts the format.
			return ImageIO.read(url);
		} catch (IOException ioe) {

			// A read error is swallowed and reaches the caller as null, the same result as a
			// missing resource.
			return null;
		}
	}
	
	static {
		imagenesUtils = new ImagenesUtils();
	}
}
