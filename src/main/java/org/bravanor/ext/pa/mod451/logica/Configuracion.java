package org.bravanor.ext.pa.mod451.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Constants for model 451, exercise 2021, added to the values inherited from ConfiguracionModelos.
 */
public class Configuracion extends ConfiguracionModelos {

	/** Año del modelo–clase. */
	public static final String EJERCICIO = "2021";
	/** Código del modelo–clase. */
	public static final String MODELO = "451";
	/** Versión del modelo–clase. */
	public static final String VERSION = "5.0.0";
	/** Cadena de identificación de Tipo de periodo */
	public static final String PERIODO = "0A";
	public final static int TIPO_PERIODO = 2;
	/**
	 * Boolean.TRUE is auto-unboxed, so this field holds the primitive true.
	 */
	public static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.TRUE;
	/**
	 * Header lines in display order. Every line after the first begins with a space.
	 */
	public static final String[] ENCABEZADOS = {
            "ARBITRIO SOBRE IMPORTACIONES",
            " Y ENTREGAS DE MERCANCÍAS",
            " EN LAS ISLAS CANARIAS",
            "SOLICITUD DEVOLUCIÓN"};
	public static final String JASPER_MODELO_451 = "modelo451.jasper";
	public static final String TEXTO_PORTADA = "<html><center>A.I.E.M.</center><center>Solicitud devolución de cuotas soportadas</center> </html>";
	/**
     * Nombres de los iconos del escudo para el modelo451 (16x16 y 32x32).
     */
    public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_451 = {
        "escudo451_16.gif",
		"escudo451_32.gif"};
	
}
