/**
 * Makes elements in this package qualified by the service namespace by default.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
