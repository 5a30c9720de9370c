/**
 * Binds this package's JAXB-mapped elements to one XML namespace, and QUALIFIED makes nested local
 * elements carry it too.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/V3/confirmacionPeticion", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd.esquemas.v3.confirmacionpeticion;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
