/**
 * Puts every JAXB-mapped element in this package into one XML namespace, including nested child
 * elements as well as root elements.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
