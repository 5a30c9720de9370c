/**
 * Sets the default XML namespace for this package's JAXB classes and makes their local elements
 * namespace-qualified when reading and writing XML.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
