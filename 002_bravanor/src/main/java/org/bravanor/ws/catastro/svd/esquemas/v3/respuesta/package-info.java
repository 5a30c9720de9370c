/**
 * Uses a namespace apart from the peticion package's, so same-named classes like Seguimiento map
 * to distinct elements.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/V3/respuesta", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd.esquemas.v3.respuesta;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
