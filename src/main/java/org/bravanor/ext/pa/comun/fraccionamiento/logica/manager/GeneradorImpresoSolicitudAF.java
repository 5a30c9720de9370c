/*
 * Declares the two ways callers get the fractionation request form for a TFRACCIONAMIENTO node: as
 * a filled JasperPrint or as PDF bytes.
 */
package org.bravanor.ext.pa.comun.fraccionamiento.logica.manager;

import java.io.Serializable;

import net.sf.jasperreports.engine.JasperPrint;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;

public interface GeneradorImpresoSolicitudAF extends Serializable {

	JasperPrint obtenerJasperImpreso(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception;

	byte[] obtenerImpresoSolicitud(TFRACCIONAMIENTO nodo, boolean oficial) throws Exception;

}
