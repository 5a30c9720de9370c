/**
 * Gives Seguimiento, Funcionario and the other classes here one qualified XML namespace.
 */
@XmlSchema(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion", elementFormDefault = XmlNsForm.QUALIFIED)
package org.bravanor.ws.catastro.svd.esquemas.v3.peticion;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
