package org.bravanor.ext.pa.tributos.vista.utils;

import java.awt.Image;

/**
 * Pareja de nubes de puntos de una fila de la p&aacute;gina de nubes: nube1 en la primera columna
 * y nube2 (que puede ser null) en la segunda. El informe lee ambas por sus getters.
 */
public class NubeWrapper {

	private Image nube1 = null;
	private Image nube2 = null;

	public NubeWrapper(Image nube1, Image nube2) {
		this.nube1 = nube1;
		this.nube2 = nube2;
	}

	public Image getNube1() {
		return nube1;
	}

	public Image getNube2() {
		return nube2;
	}

	public void setNube2(Image nube2) {
		this.nube2 = nube2;
	}
}
