/*
 * Adds to the inherited ImagenesUtils constants the image names that the transfer screens use:
 * four vehicle-type icons and one calendar icon.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.utils;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class ImagenesUtilsTransmisiones extends ImagenesUtils {

	public static final String IMG_VEHICULO = "Coche620_32";
	public static final String IMG_MOTO = "Moto620_32";
	public static final String IMG_EMBARCACION = "Barco620_32";
	public static final String IMG_AERONAVE = "Avion620_32";

	public static final String IMG_CALENDARIO = "calendario_20";

}
