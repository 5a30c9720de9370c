/*
 * Collects the string keys that name the lookup groups of the 620 item catalogue, adding them to
 * whatever ItemsTransmisiones already defines by inheritance. Every member is a public static
 * final String with a literal value, so callers read them as Items620 constants and no instance
 * state is involved.
 */
package org.bravanor.ext.pa.mod620.logica.dto.item;

import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemsTransmisiones;

public class Items620
	extends ItemsTransmisiones {
	
	/**
	 * These are compile-time constants, so javac copies each literal into every class that uses
	 * it; changing a value here means the dependent classes must be recompiled too.
	 */
	public static final String ITEM_TIPOS_MEDIOS_TRANSPORTE = "TiposMediosDeTransporte";
	
	public static final String ITEM_TIPOS_VEHICULOS_ORMI = "TiposDeVehiculosORMI";
	
	public static final String ITEM_TIPOS_VEHICULOS_NO_ORMI = "TiposDeVehiculosNoORMI";
	
	public static final String ITEM_TIPOS_MOTOS = "TiposDeMotos";
	
	public static final String ITEM_TIPOS_EMBARCACIONES = "TiposDeEmbarcaciones";
	
	public static final String ITEM_TIPOS_EMBARCACION_IMPRESION = "TiposDeEmbarcacionImpresion";
	
	public static final String ITEM_TIPOS_USOS_VEHICULO_CON_AUTOTAXI = "TiposUsosVehiculoConAutotaxi";
	
	public static final String ITEM_TIPOS_USOS_VEHICULO_SIN_AUTOTAXI = "TiposUsosVehiculoSinAutotaxi";
	
	public static final String ITEM_REDUCCION_USO_MEDIO_TRANSPORTE = "ReduccionUsoMedioTransporte";
	
	public static final String ITEM_MARCAS_VEHICULOS = "MarcasVehiculos";
	
	public static final String ITEM_MARCAS_EMBARCACIONES = "MarcasEmbarcaciones";

    public static final String ITEM_TIPOS_OPERACION = "TiposDeOperacion";

    public static final String ITEM_MOTIVOS_EXENCION = "TiposMotivosExencion";
    public static final String ITEM_MOTIVOS_NO_SUJECION = "TiposMotivosNoSujecion";
    public static final String ITEM_CODIGOS_EXENCION_IMPRESION = "TiposExencionImpresion";

    /**
     * Fuel types have one key per kind of transport, plus a separate MAGIN key.
     */
    public static final String ITEM_TIPOS_COMBUSTIBLE_VEHICULO = "TiposDeCombustibleVehiculo";
    public static final String ITEM_TIPOS_COMBUSTIBLE_MOTO = "TiposDeCombustibleMoto";
    public static final String ITEM_TIPOS_COMBUSTIBLE_EMBARCACION = "TiposDeCombustibleEmbarcacion";
    public static final String ITEM_TIPOS_COMBUSTIBLE_MAGIN = "TiposDeCombustibleMAGIN";
    
    /**
     * These are the keys of the percentage valuation tables for motor vessels, sail vessels,
     * marine engines and vehicles.
     */
    public static final String ITEM_VALORACION_EMBARCACIONES_MOTOR = "PorcentajesValoracionEmbarcacionMotor";
    public static final String ITEM_VALORACION_EMBARCACIONES_VELA = "PorcentajesValoracionEmbarcacionVela";
    public static final String ITEM_VALORACION_MOTORES_MARINOS = "PorcentajesValoracionMotoresMarinosConTransmision";
    public static final String ITEM_VALORACION_VEHICULOS = "PorcentajesValoracionVehiculo";
    
    /**
     * Both keys name tables split by displacement band, one for the taxable base and one for the
     * fixed fee.
     */
    public static final String ITEM_BASE_IMPONIBLE_POR_CILINDRADA = "ValorBaseImponiblePorTramoCilindrada";
    public static final String ITEM_CUOTA_FIJA_POR_CILINDRADA = "ValorCuotaFijaPorTramoCilindrada";
    
    public static final String ITEM_NODOS_MODELO620MI = "NODOSmodelo620MI";
    
}
