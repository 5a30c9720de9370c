/**
 * Declares the package-level namespace JAXB uses here, so elements written without it are not
 * matched to these classes.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion/catastro/consultaValorReferencia", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd.esquemas.v3.peticion.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
