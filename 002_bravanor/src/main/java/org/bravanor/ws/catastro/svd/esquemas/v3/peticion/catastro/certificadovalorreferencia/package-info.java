/**
 * Sets the XML namespace for this package's JAXB classes; QUALIFIED form makes local child
 * elements carry that namespace as well.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion/catastro/certificadoValorReferencia", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd.esquemas.v3.peticion.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
